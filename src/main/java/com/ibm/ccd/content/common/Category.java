package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.MultiTypeList;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.element.interfaces.IContainer;

import java.util.ArrayList;

/**
 * A category of a hierarchy (tctg_cat_category) as read with it; a change is saved with the
 * hierarchy.
 */
public class Category implements ICategory {

    private final CategoryTree tree;
    private final int id;
    private final int parentId;
    private String primaryKey;
    private final String name;
    private boolean changed;

    Category(CategoryTree tree, int id, int parentId, String primaryKey, String name) {
        this.tree = tree;
        this.id = id;
        this.parentId = parentId;
        this.primaryKey = primaryKey;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public IContainer getContainer() {
        return tree;
    }

    int getParentId() {
        return parentId;
    }

    /** The category's name; its primary key when it has none. */
    public String getName() {
        return name == null ? primaryKey : name;
    }

    String getStoredName() {
        return name;
    }

    public int getCategoryTreeId() {
        return tree.getId();
    }

    public ArrayList getFullPaths(String delimiter, boolean fromRoot) {
        StringBuffer path = new StringBuffer(getName());
        Category parent = (Category) tree.getCategory(parentId);
        while (parent != null && (fromRoot || parent.parentId != -1)) {
            path.insert(0, parent.getName() + delimiter);
            parent = (Category) tree.getCategory(parent.parentId);
        }
        ArrayList paths = new ArrayList();
        paths.add(path.toString());
        return paths;
    }

    /**
     * The paths of the categories of the ids (see getFullPaths), each read in its hierarchy as it
     * was at the version; an id that is no category there gives none.
     */
    public static ArrayList getFullPaths(AustinContext ctx, int versionId, MultiTypeList categoryIds, String delimiter,
                                         boolean fromRoot) throws AustinException {
        ArrayList paths = new ArrayList();
        for (int i = 0; i < categoryIds.size(); i++) {
            String[][] rows = QueryExec.executeQuery(ctx, "select distinct cat_category_tree_id from tctg_cat_category"
                    + " where cat_id = ? and cat_company_id = ?", new Object[] {categoryIds.get(i), new Integer(ctx.getCompanyId())});
            if (rows.length > 0) {
                ICategory category = ctx.getCatalogMgr().getCategoryTreeByIdVersion(Integer.parseInt(rows[0][0]), versionId)
                        .getCategory(categoryIds.getInt(i));
                if (category != null) {
                    paths.addAll(category.getFullPaths(delimiter, fromRoot));
                }
            }
        }
        return paths;
    }

    public ArrayList getFullDisplayPathsAndRawPathsSorted(String displayDelimiter, String rawDelimiter, String delimiter) {
        StringBuffer display = new StringBuffer(getName());
        StringBuffer raw = new StringBuffer(primaryKey);
        Category parent = (Category) tree.getCategory(parentId);
        while (parent != null && parent.parentId != -1) {
            display.insert(0, parent.getName() + displayDelimiter);
            raw.insert(0, parent.primaryKey + rawDelimiter);
            parent = (Category) tree.getCategory(parent.parentId);
        }
        ArrayList paths = new ArrayList();
        paths.add(new String[] {display.toString(), raw.toString()});
        return paths;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
        changed = true;
    }

    boolean isChanged() {
        return changed;
    }

    void setChanged(boolean changed) {
        this.changed = changed;
    }
}
