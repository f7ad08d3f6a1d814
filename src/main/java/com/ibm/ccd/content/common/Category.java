/*
 * Holds one category of a CategoryTree: its id, parent id, primary key and stored name. Its
 * attribute values and item specs are read lazily at the tree's version by readDetails and then
 * cached. Each mutator calls markChanged, which sets changed and registers the category with its
 * tree through tree.put. writeDetails, given the new version, closes the category's current
 * attribute and item spec rows and inserts all cached ones as rows of that version. It does
 * nothing unless the category is new or marked for an attribute update. setChanged(false) resets
 * every flag after a save.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.enums.gen.ScriptContextEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.MultiTypeList;
import com.ibm.ccd.common.util.interfaces.IAttributes;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.workflow.common.CollaborationArea;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A category of a hierarchy (tctg_cat_category) as read with it, with its values for the
 * attributes of the hierarchy's spec by "node id#occurrence" (tctg_caa_category_attributes) and
 * its item specs with their catalogs (tctg_cis_category_item_spec); a change is saved with the
 * hierarchy.
 */
public class Category implements ICategory {

    /**
     * Not final: addChild moves a category into the tree of its new parent.
     */
    private CategoryTree tree;
    private int id;
    /**
     * A parent id of -1 marks a top category; both path methods stop below such a category unless
     * fromRoot is set.
     */
    private int parentId;
    private String primaryKey;
    private String name;
    private boolean changed;
    private boolean newCategory;
    private boolean attribUpdate;
    /** The values and item specs (spec id to MultiTypeList of catalog ids), null until read. */
    private LinkedHashMap values;
    /**
     * Keyed by Integer spec id; each list holds catalog ids without repeats when built through
     * addItemSpecById.
     */
    private LinkedHashMap itemSpecs;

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

    public INode getNode(int nodeId) {
        // Null when the tree has no spec or the spec has no such node.
        return getContainer().getSpec() == null ? null : getContainer().getSpec().getINode(nodeId);
    }

    public IAttributes getColAreaInfoNodes() {
        return CollaborationArea.getColAreaInfoNodes(tree.getContext(), this, ContainerTypeEnum.CATEGORY_TREE_ENUM);
    }

    int getParentId() {
        return parentId;
    }

    /** The category's name; its primary key when it has none. */
    public ScriptContextEnum getScriptContextType() {
        return ScriptContextEnum.CATEGORY_ENUM;
    }

    public String getName() {
        // Falls back to the primary key, so a clone whose name was cleared shows its key.
        return name == null ? primaryKey : name;
    }

    /**
     * May be null, unlike getName.
     */
    String getStoredName() {
        return name;
    }

    public int getCategoryTreeId() {
        return tree.getId();
    }

    public ArrayList getFullPaths(String delimiter, boolean fromRoot) {
        StringBuffer path = new StringBuffer(getName());
        Category parent = (Category) tree.getCategory(parentId);
        // For Root (parent -1) > A > B, B with "/" and fromRoot false gives "A/B", since Root has
        // parent -1. With fromRoot true it gives "Root/A/B", continuing until no parent is found.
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
            // One query per id finds the id's hierarchy in the company; with several rows, only
            // the first hierarchy is used.
            String[][] rows = QueryExec.executeQuery(ctx, "select distinct cat_category_tree_id from tctg_cat_category"
                    + " where cat_id = ? and cat_company_id = ?", new Object[] {categoryIds.get(i), new Integer(ctx.getCompanyId())});
            if (rows.length > 0) {
                // Each hierarchy is loaded at the version, so the path shows names as they were
                // then.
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
        // Always leaves out the top category. For Root > A > B with "/" and ">", B gives {"A/B",
        // "keyA>keyB"}: display names in the first string, primary keys in the second.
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
        // Marks the category changed but not for an attribute update, so writeDetails writes
        // nothing for it unless it is new.
        markChanged();
    }

    public boolean isNewCategory() {
        return newCategory;
    }

    void setNew() {
        // Reads the details before marking it new, so values read at the tree's version are
        // inserted on save without closing any rows.
        readDetails();
        newCategory = true;
    }

    public void addChild(ICategory child) {
        Category category = (Category) child;
        // Only the child is marked; this category itself is not.
        category.tree = tree;
        category.parentId = id;
        category.markChanged();
    }

    public void setIdForClone() {
        // Must read the details before the id changes, because readDetails queries by id; the
        // source's values and item specs are then written under the new id.
        readDetails();
        id = tree.getContext().getCatalogMgr().nextId("tctg_cat_seq");
        // With the name cleared, getName returns the primary key.
        name = null;
        newCategory = true;
        attribUpdate = true;
        markChanged();
    }

    public void markForAttribUpdate() {
        readDetails();
        attribUpdate = true;
        markChanged();
    }

    public void markForPathUpdate(boolean flag) {
        markChanged();
    }

    /** Marks the category to be written by its hierarchy's next save, as the one of its id there. */
    private void markChanged() {
        changed = true;
        // Registers with the tree on every change; the flag alone would not get the category
        // written.
        tree.put(this);
    }

    boolean isChanged() {
        return changed;
    }

    void setChanged(boolean changed) {
        this.changed = changed;
        // Clearing also resets the new and attribute flags, so writeDetails does nothing until the
        // category is marked again.
        if (!changed) {
            newCategory = false;
            attribUpdate = false;
        }
    }

    public Object getGlobalAttribute(String path) {
        String key = valueKey(path);
        // Returns the stored String, or null when the path names no node or the value is absent.
        return key == null ? null : readDetails().get(key);
    }

    public void setGlobalAttribute(String path, Object value) {
        String key = valueKey(path);
        if (key != null) {
            // Stored as a String. This does not mark the category, so the value is saved only if
            // another call has set the attribute or new flag.
            readDetails().put(key, value == null ? null : String.valueOf(value));
        }
    }

    /** The "node id#occurrence" of a node path of the hierarchy's spec, or null for no such node. */
    private String valueKey(String path) {
        // With node "size" of id 12, "size#2" gives "12#2" and "size" gives "12#0"; a missing '#'
        // means occurrence 0.
        int hash = path.indexOf('#');
        ISpec spec = tree.getSpec();
        INode node = spec == null ? null : spec.getINode(hash < 0 ? path : path.substring(0, hash));
        return node == null ? null : node.getId() + "#" + (hash < 0 ? "0" : path.substring(hash + 1));
    }

    public ArrayList getItemSpecIds() {
        readDetails();
        // A new list, so changing it does not change the category.
        return new ArrayList(itemSpecs.keySet());
    }

    public MultiTypeList getCtgIdsForItemSpecId(int specId) {
        readDetails();
        MultiTypeList catalogs = (MultiTypeList) itemSpecs.get(new Integer(specId));
        // With no entry, returns a new empty list that is not stored.
        return catalogs == null ? new MultiTypeList() : catalogs;
    }

    public void addItemSpecById(int specId, MultiTypeList catalogIds) {
        readDetails();
        MultiTypeList catalogs = (MultiTypeList) itemSpecs.get(new Integer(specId));
        if (catalogs == null) {
            catalogs = new MultiTypeList();
            itemSpecs.put(new Integer(specId), catalogs);
        }
        for (int i = 0; i < catalogIds.size(); i++) {
            // Skips catalog ids already listed, so repeated calls add no duplicates.
            if (!catalogs.contains(catalogIds.get(i))) {
                catalogs.addInt(catalogIds.getInt(i));
            }
        }
        attribUpdate = true;
        markChanged();
    }

    /** Reads the values and item specs at the hierarchy's version, once; returns the values. */
    private LinkedHashMap readDetails() {
        // Read once; later changes in the database are not seen by this object.
        if (values != null) {
            return values;
        }
        values = new LinkedHashMap();
        itemSpecs = new LinkedHashMap();
        AustinContext ctx = tree.getContext();
        Integer v = new Integer(tree.getVersionId());
        // Bound in order: category id, tree id, then the version twice for holdsBetween. Both
        // queries use these same parameters.
        Object[] at = new Object[] {new Integer(id), new Integer(tree.getId()), v, v};
        String[][] rows = QueryExec.executeQuery(ctx, "select caa_node_id, caa_occurrence, caa_value from"
                + " tctg_caa_category_attributes where caa_category_id = ? and caa_category_tree_id = ? and"
                + QueryExec.holdsBetween("caa") + "order by caa_node_id, caa_occurrence", at);
        for (int i = 0; i < rows.length; i++) {
            // Key in the same "node id#occurrence" form that valueKey builds.
            values.put(rows[i][0] + "#" + rows[i][1], rows[i][2]);
        }
        rows = QueryExec.executeQuery(ctx, "select cis_spec_id, cis_catalog_id from tctg_cis_category_item_spec"
                + " where cis_category_id = ? and cis_category_tree_id = ? and" + QueryExec.holdsBetween("cis")
                + "order by cis_spec_id, cis_catalog_id", at);
        for (int i = 0; i < rows.length; i++) {
            MultiTypeList catalogs = new MultiTypeList();
            catalogs.addInt(Integer.parseInt(rows[i][1]));
            // Rows for the same spec are merged into one list by addItemSpec.
            addItemSpec(Integer.valueOf(rows[i][0]), catalogs);
        }
        return values;
    }

    private void addItemSpec(Integer specId, MultiTypeList catalogs) {
        MultiTypeList had = (MultiTypeList) itemSpecs.get(specId);
        if (had == null) {
            itemSpecs.put(specId, catalogs);
        } else {
            had.addAll(catalogs);
        }
    }

    /** Writes the values and item specs as rows of the version, closing the rows they had, when they changed. */
    void writeDetails(Integer version) {
        // Categories neither new nor marked for an attribute update keep their stored rows
        // untouched.
        if (!attribUpdate && !newCategory) {
            return;
        }
        // Loads the stored details even if they were never read, so unchanged values are written
        // again after the old rows are closed.
        readDetails();
        AustinContext ctx = tree.getContext();
        Integer catId = new Integer(id);
        Integer treeId = new Integer(tree.getId());
        Integer company = new Integer(ctx.getCompanyId());
        // A new category has no current rows to close.
        if (!newCategory) {
            // Rows whose next version is 999999999 (CatalogMgr.CURRENT_VERSION) are current;
            // setting it to the new version makes them hold only before it.
            QueryExec.executeUpdate(ctx, "update tctg_caa_category_attributes set caa_next_version_id = ? where caa_category_id = ?"
                    + " and caa_category_tree_id = ? and caa_next_version_id = 999999999", new Object[] {version, catId, treeId});
            QueryExec.executeUpdate(ctx, "update tctg_cis_category_item_spec set cis_next_version_id = ? where cis_category_id = ?"
                    + " and cis_category_tree_id = ? and cis_next_version_id = 999999999", new Object[] {version, catId, treeId});
        }
        for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String key = (String) e.getKey();
            int hash = key.indexOf('#');
            // The key is split at '#': "12#0" becomes node 12, occurrence 0. A null value is
            // inserted as a null value.
            QueryExec.executeUpdate(ctx, "insert into tctg_caa_category_attributes (caa_company_id, caa_category_tree_id,"
                    + " caa_category_id, caa_node_id, caa_occurrence, caa_value, caa_version_id) values (?, ?, ?, ?, ?, ?, ?)",
                    new Object[] {company, treeId, catId, Integer.valueOf(key.substring(0, hash)),
                    Integer.valueOf(key.substring(hash + 1)), e.getValue(), version});
        }
        for (Iterator it = itemSpecs.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            MultiTypeList catalogs = (MultiTypeList) e.getValue();
            for (int i = 0; i < catalogs.size(); i++) {
                // One row is inserted for each pair of spec and catalog.
                QueryExec.executeUpdate(ctx, "insert into tctg_cis_category_item_spec (cis_company_id, cis_category_tree_id,"
                        + " cis_category_id, cis_spec_id, cis_catalog_id, cis_version_id) values (?, ?, ?, ?, ?, ?)",
                        new Object[] {company, treeId, catId, e.getKey(), catalogs.get(i), version});
            }
        }
    }
}
