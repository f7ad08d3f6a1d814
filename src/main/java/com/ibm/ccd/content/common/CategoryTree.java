package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.CtgVersionEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.element.common.Spec;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A hierarchy of the company (tctg_ctr_category_tree) with its categories (tctg_cat_category) as
 * they were at one version.
 */
public class CategoryTree implements ICategoryTree {

    private final AustinContext ctx;
    private int id = -1;
    private String name;
    private String type;
    private int specId = -1;
    private String displayAttribute;
    private String pathAttribute;
    private int objectGroupId = -1;
    private int versionId = CatalogMgr.CURRENT_VERSION;
    /** The categories by id (Integer). */
    private final LinkedHashMap categories = new LinkedHashMap();
    private Category root;

    CategoryTree(AustinContext ctx, String name, String type, int specId, String displayAttribute,
                 String pathAttribute, int objectGroupId) {
        this.ctx = ctx;
        this.name = name;
        this.type = type;
        this.specId = specId;
        this.displayAttribute = displayAttribute;
        this.pathAttribute = pathAttribute;
        this.objectGroupId = objectGroupId;
    }

    static CategoryTree load(AustinContext ctx, int categoryTreeId, int versionId) throws AustinException {
        String[][] rows = QueryExec.executeQuery(ctx, "select ctr_name, ctr_type, ctr_spec_id, ctr_display_attr,"
                + " ctr_path_attr, ctr_object_group_id from tctg_ctr_category_tree where ctr_id = ? and ctr_company_id = ?",
                new Object[] {new Integer(categoryTreeId), new Integer(ctx.getCompanyId())});
        if (rows.length == 0) {
            throw new AustinException("No hierarchy " + categoryTreeId);
        }
        CategoryTree tree = new CategoryTree(ctx, rows[0][0], rows[0][1], Integer.parseInt(rows[0][2]), rows[0][3],
                rows[0][4], Integer.parseInt(rows[0][5]));
        tree.id = categoryTreeId;
        tree.versionId = versionId;
        rows = QueryExec.executeQuery(ctx, "select cat_id, cat_parent_id, cat_primary_key, cat_name from tctg_cat_category"
                + " where cat_category_tree_id = ? and" + QueryExec.holdsBetween("cat") + "order by cat_id",
                new Object[] {new Integer(categoryTreeId), new Integer(versionId), new Integer(versionId)});
        for (int i = 0; i < rows.length; i++) {
            Category category = new Category(tree, Integer.parseInt(rows[i][0]), Integer.parseInt(rows[i][1]),
                    rows[i][2], rows[i][3]);
            tree.categories.put(new Integer(category.getId()), category);
            if (category.getParentId() == -1) {
                tree.root = category;
            }
        }
        return tree;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getVersionId() {
        return versionId;
    }

    public ISpec getSpec() {
        return specId == -1 ? null : Spec.load(ctx, specId, versionId);
    }

    public ICategory getCategory(int categoryId) {
        return (ICategory) categories.get(new Integer(categoryId));
    }

    public ICategory getRootCategory() {
        return root;
    }

    public AustinContext getContext() {
        return ctx;
    }

    public CategorySet getCategorySet() {
        return new CategorySet(new ArrayList(categories.values()));
    }

    /**
     * The paths of the company's categories whose ids (strings) are given, at the version, one
     * String[] for each category found: the primary keys from the root category down joined by
     * delimiter, the same joined by keyDelimiter, and the ids joined by idDelimiter.
     */
    public static List getDisplayPathsForCategories(AustinContext ctx, ArrayList categoryIds, int versionId,
                                                    String delimiter, String keyDelimiter, String idDelimiter) {
        String[][] rows = QueryExec.executeQuery(ctx, "select cat_id, cat_parent_id, cat_primary_key from tctg_cat_category"
                + " where cat_company_id = ? and" + QueryExec.holdsBetween("cat"),
                new Object[] {new Integer(ctx.getCompanyId()), new Integer(versionId), new Integer(versionId)});
        HashMap byId = new HashMap();
        for (int i = 0; i < rows.length; i++) {
            byId.put(rows[i][0], rows[i]);
        }
        ArrayList paths = new ArrayList();
        for (int i = 0; i < categoryIds.size(); i++) {
            String[] row = (String[]) byId.get(String.valueOf(categoryIds.get(i)));
            if (row == null) {
                continue;
            }
            String keys = row[2];
            String keyPath = row[2];
            String ids = row[0];
            for (String[] parent = (String[]) byId.get(row[1]); parent != null; parent = (String[]) byId.get(parent[1])) {
                keys = parent[2] + delimiter + keys;
                keyPath = parent[2] + keyDelimiter + keyPath;
                ids = parent[0] + idDelimiter + ids;
            }
            paths.add(new String[] {keys, keyPath, ids});
        }
        return paths;
    }

    /** The categories (ICategory) right under the category of that id, in the order of their ids. */
    public ArrayList getChildCategories(int categoryId) {
        ArrayList children = new ArrayList();
        for (Iterator it = categories.values().iterator(); it.hasNext();) {
            Category category = (Category) it.next();
            if (category.getParentId() == categoryId) {
                children.add(category);
            }
        }
        return children;
    }

    public void toDB(int mode, EntryValidationErrors errors) {
        if (mode == 0 && QueryExec.executeQuery(ctx, "select ctr_id from tctg_ctr_category_tree where ctr_company_id = ?"
                + " and ctr_name = ?", new Object[] {new Integer(ctx.getCompanyId()), name}).length > 0) {
            errors.add("A hierarchy named " + name + " exists already");
            return;
        }
        int version = ctx.getCatalogMgr().newVersion(CtgVersionEnum.CURRENT_ENUM);
        Integer v = new Integer(version);
        if (mode == 0) {
            id = QueryExec.executeInsert(ctx, "insert into tctg_ctr_category_tree (ctr_company_id, ctr_name, ctr_spec_id,"
                    + " ctr_type, ctr_display_attr, ctr_path_attr, ctr_object_group_id) values (?, ?, ?, ?, ?, ?, ?)",
                    new Object[] {new Integer(ctx.getCompanyId()), name, new Integer(specId), type, displayAttribute,
                    pathAttribute, new Integer(objectGroupId)});
            root = new Category(this, ctx.getCatalogMgr().nextId("tctg_cat_seq"), -1, name, name);
            categories.put(new Integer(root.getId()), root);
            insert(root, v);
        } else if (mode == 1) {
            QueryExec.executeUpdate(ctx, "update tctg_cat_category set cat_next_version_id = ? where cat_category_tree_id = ?"
                    + " and cat_next_version_id = 999999999", new Object[] {v, new Integer(id)});
            QueryExec.executeUpdate(ctx, "delete from tctg_ctr_category_tree where ctr_id = ?", new Object[] {new Integer(id)});
        } else {
            for (Iterator it = categories.values().iterator(); it.hasNext();) {
                Category category = (Category) it.next();
                if (category.isChanged()) {
                    QueryExec.executeUpdate(ctx, "update tctg_cat_category set cat_next_version_id = ? where cat_id = ?"
                            + " and cat_next_version_id = 999999999", new Object[] {v, new Integer(category.getId())});
                    insert(category, v);
                }
            }
        }
        versionId = CatalogMgr.CURRENT_VERSION;
    }

    /** Writes the category as a row of the version. */
    private void insert(Category category, Integer version) {
        QueryExec.executeUpdate(ctx, "insert into tctg_cat_category (cat_id, cat_company_id, cat_category_tree_id,"
                + " cat_parent_id, cat_primary_key, cat_name, cat_version_id) values (?, ?, ?, ?, ?, ?, ?)",
                new Object[] {new Integer(category.getId()), new Integer(ctx.getCompanyId()), new Integer(id),
                new Integer(category.getParentId()), category.getPrimaryKey(), category.getStoredName(), version});
        category.setChanged(false);
    }
}
