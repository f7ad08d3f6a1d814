/*
 * Reads one company hierarchy at a version: load reads its header row, then readCategories fills
 * the id-ordered category map and picks the root, the category whose parent id is -1. Lookups such
 * as getCategory, getChildCategories and getCategoryIdsBelow work on that map in memory, while
 * getObjectGroupId, checkIfCanDelete and getDisplayPathsForCategories query the database on each
 * call. Changes go through toDB, whose mode picks creating the tree with a root category (0),
 * ending every row of the tree (1), or validating and rewriting the changed categories (2); each
 * save takes a new version first. rollback rereads the categories and drops the cached spec.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.BasicTypeEnum;
import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.enums.gen.CtgVersionEnum;
import com.ibm.ccd.common.enums.gen.LockObjectEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.web.webobjects.validators.TypeValidator;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICategoryTreeMap;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.common.Spec;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A hierarchy of the company (tctg_ctr_category_tree) with its categories (tctg_cat_category) as
 * they were at one version; each category's attribute values (tctg_caa_category_attributes) and
 * item specs (tctg_cis_category_item_spec) are read with it when first asked for.
 */
public class CategoryTree implements ICategoryTree {

    private final AustinContext ctx;
    /**
     * Stays -1 until load sets it or toDB in mode 0 inserts the tree row; rollback skips rereading
     * while it is -1.
     */
    private int id = -1;
    private String name;
    private String type;
    private int specId = -1;
    private String displayAttribute;
    private String pathAttribute;
    private int objectGroupId = -1;
    /**
     * Starts at the current version; load sets the version asked for, and toDB sets it back to the
     * current one after a save.
     */
    private int versionId = CatalogMgr.CURRENT_VERSION;
    /** The categories by id (Integer). */
    private final LinkedHashMap categories = new LinkedHashMap();
    /**
     * Set by readCategories to the category whose parent id is -1; if several rows have -1, the
     * last in id order wins, and it stays null when none has.
     */
    private Category root;
    /** The spec at the version, read on first use until the next rollback or save. */
    private ISpec spec;

    /**
     * Builds a tree that is not stored yet: id stays -1 and the category map stays empty until
     * load or toDB fills them.
     */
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

    /**
     * Throws when no row has that id for the context's company, so a hierarchy of another company
     * is reported as missing.
     */
    static CategoryTree load(AustinContext ctx, int categoryTreeId, int versionId) throws AustinException {
        String[][] rows = QueryExec.executeQuery(ctx, "select ctr_name, ctr_type, ctr_spec_id, ctr_display_attr,"
                + " ctr_path_attr, ctr_object_group_id from tctg_ctr_category_tree where ctr_id = ? and ctr_company_id = ?",
                new Object[] {new Integer(categoryTreeId), new Integer(ctx.getCompanyId())});
        if (rows.length == 0) {
            throw new AustinException("No hierarchy " + categoryTreeId);
        }
        CategoryTree tree = new CategoryTree(ctx, rows[0][0], rows[0][1], Integer.parseInt(rows[0][2]), rows[0][3],
                rows[0][4], Integer.parseInt(rows[0][5]));
        // id and versionId must be set before readCategories, because its query binds both.
        tree.id = categoryTreeId;
        tree.versionId = versionId;
        tree.readCategories();
        return tree;
    }

    private void readCategories() {
        // Clearing first drops categories added or edited in memory, so after a reread only the
        // stored rows are held.
        categories.clear();
        root = null;
        // The version is bound twice, for the holdsBetween clause on cat; ordering by cat_id keeps
        // the map, and so getChildCategories and getCategorySet, in id order.
        String[][] rows = QueryExec.executeQuery(ctx, "select cat_id, cat_parent_id, cat_primary_key, cat_name from tctg_cat_category"
                + " where cat_category_tree_id = ? and" + QueryExec.holdsBetween("cat") + "order by cat_id",
                new Object[] {new Integer(id), new Integer(versionId), new Integer(versionId)});
        for (int i = 0; i < rows.length; i++) {
            Category category = new Category(this, Integer.parseInt(rows[i][0]), Integer.parseInt(rows[i][1]),
                    rows[i][2], rows[i][3]);
            categories.put(new Integer(category.getId()), category);
            if (category.getParentId() == -1) {
                root = category;
            }
        }
    }

    /** Drops the changes not saved: the categories are read again as they are stored at the version. */
    public void rollback() {
        // The spec is dropped so the next getSpec reloads it; a tree never stored has no rows to
        // reread and keeps what it holds in memory.
        spec = null;
        if (id != -1) {
            readCategories();
        }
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

    /** The group as stored, read on each call so that a hierarchy kept in a session follows a move to another group. */
    public int getObjectGroupId() {
        // When the tree row is gone, the group held in memory is returned instead.
        String[][] rows = QueryExec.executeQuery(ctx, "select ctr_object_group_id from tctg_ctr_category_tree where ctr_id = ?",
                new Object[] {new Integer(id)});
        return rows.length == 0 ? objectGroupId : Integer.parseInt(rows[0][0]);
    }

    public void setObjectGroupId(int objectGroupId) {
        this.objectGroupId = objectGroupId;
    }

    public boolean isLatest() {
        return versionId == CatalogMgr.CURRENT_VERSION;
    }

    public boolean isModifiable() {
        // Only the current version can be changed, and only while the tree's master lock is not
        // held.
        return isLatest() && !ctx.getLockMgr().isMasterLocked(LockObjectEnum.CATEGORY_TREE_ENUM, id);
    }

    public ContainerTypeEnum getContainerType() {
        return ContainerTypeEnum.CATEGORY_TREE_ENUM;
    }

    public ISpec getSpec() {
        // Loaded once at the tree's version and then cached; stays null when the tree has no spec
        // (spec id -1).
        if (spec == null && specId != -1) {
            spec = Spec.load(ctx, specId, versionId);
        }
        return spec;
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
        // The set gets a new list of the values in id order, so changing that list leaves the map
        // untouched.
        return new CategorySet(new ArrayList(categories.values()));
    }

    /** Puts the category into the hierarchy under its id, so that the next save writes it. */
    void put(Category category) {
        // Replaces any category already held under the same id.
        categories.put(new Integer(category.getId()), category);
    }

    public ICategory newCategory(String primaryKey, String name, boolean flag1, boolean flag2, boolean flag3,
                                 Collection parents) {
        // Only the first parent of the collection is used; an empty collection gives parent -1, as
        // for the root. An empty name is stored as null, and the id comes from the tctg_cat_seq
        // sequence.
        Iterator it = parents.iterator();
        ICategory parent = it.hasNext() ? (ICategory) it.next() : null;
        Category category = new Category(this, ctx.getCatalogMgr().nextId("tctg_cat_seq"),
                parent == null ? -1 : parent.getId(), primaryKey, name.length() == 0 ? null : name);
        category.setNew();
        return category;
    }

    public ICategoryTreeMap getCategoryTreeMap(ICategoryTree destination) {
        return new CategoryTreeMap(ctx, id, destination.getId());
    }

    public String checkIfCanDelete(int mode) {
        // Finds the company's catalogs whose primary hierarchy is this tree, by name. Only mode 1
        // reports them: any other mode, or no such catalog, gives null, which callers take as
        // leave to delete.
        String[][] rows = QueryExec.executeQuery(ctx, "select ctg_name from tctg_ctg_catalog where ctg_company_id = ?"
                + " and ctg_primary_ctr_id = ? order by ctg_name", new Object[] {new Integer(ctx.getCompanyId()), new Integer(id)});
        if (mode != 1 || rows.length == 0) {
            return null;
        }
        StringBuffer names = new StringBuffer();
        // Joins the names with ", ": catalogs A and B give "A, B" in the message.
        for (int i = 0; i < rows.length; i++) {
            names.append(i == 0 ? "" : ", ").append(rows[i][0]);
        }
        return ctx.getMessage(ResourceList.CATEGORY_ERROR_HIERARCHY_IS_PRIMARY_OF_CATALOGS, new Object[] {name, names});
    }

    /**
     * The paths of the company's categories whose ids (strings) are given, at the version, one
     * String[] for each category found: the primary keys from the root category down joined by
     * delimiter, the same joined by keyDelimiter, and the ids joined by idDelimiter.
     */
    public static List getDisplayPathsForCategories(AustinContext ctx, ArrayList categoryIds, int versionId,
                                                    String delimiter, String keyDelimiter, String idDelimiter) {
        // Reads every category of the company at the version, across all its trees, in one query,
        // and keys the rows by id string so each path is walked upward without further queries.
        String[][] rows = QueryExec.executeQuery(ctx, "select cat_id, cat_parent_id, cat_primary_key from tctg_cat_category"
                + " where cat_company_id = ? and" + QueryExec.holdsBetween("cat"),
                new Object[] {new Integer(ctx.getCompanyId()), new Integer(versionId), new Integer(versionId)});
        HashMap byId = new HashMap();
        for (int i = 0; i < rows.length; i++) {
            byId.put(rows[i][0], rows[i]);
        }
        ArrayList paths = new ArrayList();
        for (int i = 0; i < categoryIds.size(); i++) {
            // Ids are looked up by their string form, so Integer and String ids both match; an id
            // with no row at the version is skipped, so the result can be shorter than
            // categoryIds.
            String[] row = (String[]) byId.get(String.valueOf(categoryIds.get(i)));
            if (row == null) {
                continue;
            }
            String keys = row[2];
            String keyPath = row[2];
            String ids = row[0];
            // Walks up by parent id until no row matches, as for the root's parent -1. Example:
            // root R (id 1) over A (id 5) over B (id 9), with delimiters "/", ">" and "-": B gives
            // {"R/A/B", "R>A>B", "1-5-9"}.
            for (String[] parent = (String[]) byId.get(row[1]); parent != null; parent = (String[]) byId.get(parent[1])) {
                keys = parent[2] + delimiter + keys;
                keyPath = parent[2] + keyDelimiter + keyPath;
                ids = parent[0] + idDelimiter + ids;
            }
            paths.add(new String[] {keys, keyPath, ids});
        }
        return paths;
    }

    /** The paths of the categories of the ids (see the static getDisplayPathsForCategories). */
    public List getDisplayPathsForCategories(ArrayList categoryIds, int versionId, String delimiter, String keyDelimiter,
                                             String idDelimiter) {
        // Uses the version passed in, not the version this tree was read at.
        return getDisplayPathsForCategories(ctx, categoryIds, versionId, delimiter, keyDelimiter, idDelimiter);
    }

    /** The categories (ICategory) right under the category of that id, in the order of their ids. */
    public ArrayList getChildCategories(int categoryId) {
        // Scans every category held in memory on each call, so children come out in the map's id
        // order.
        ArrayList children = new ArrayList();
        for (Iterator it = categories.values().iterator(); it.hasNext();) {
            Category category = (Category) it.next();
            if (category.getParentId() == categoryId) {
                children.add(category);
            }
        }
        return children;
    }

    /** The ids (Integer) of the category of that id and of the categories under it, at any depth. */
    public ArrayList getCategoryIdsBelow(int categoryId) {
        ArrayList ids = new ArrayList();
        // Breadth-first: the list is both result and queue, growing while i walks it, so the given
        // id comes first and each level follows the one above. An id with no children comes back
        // alone.
        ids.add(new Integer(categoryId));
        for (int i = 0; i < ids.size(); i++) {
            ArrayList children = getChildCategories(((Integer) ids.get(i)).intValue());
            for (int c = 0; c < children.size(); c++) {
                ids.add(new Integer(((ICategory) children.get(c)).getId()));
            }
        }
        return ids;
    }

    /**
     * Deletes the categories of the ids (Integer) as a new version: their rows, values and item
     * specs end, and so do the places of items in them and their maps to other categories.
     */
    public void deleteCategories(ArrayList ids) {
        // One new version serves the whole call; each id's rows in the four tables of this tree,
        // and its category maps in either direction, are ended at it.
        Integer v = new Integer(ctx.getCatalogMgr().newVersion(CtgVersionEnum.CURRENT_ENUM));
        String[] columns = {"cat_id", "caa_category_id", "cis_category_id", "icm_category_id"};
        String[] names = {"tctg_cat_category", "tctg_caa_category_attributes", "tctg_cis_category_item_spec",
                "tctg_icm_item_category_map"};
        for (int i = 0; i < ids.size(); i++) {
            for (int t = 0; t < names.length; t++) {
                // The first three letters of the id column are the table's column prefix:
                // caa_category_id gives caa_next_version_id and caa_category_tree_id.
                String p = columns[t].substring(0, 3);
                QueryExec.executeUpdate(ctx, "update " + names[t] + " set " + p + "_next_version_id = ? where " + columns[t]
                        + " = ? and " + p + "_category_tree_id = ? and " + p + "_next_version_id = 999999999",
                        new Object[] {v, ids.get(i), new Integer(id)});
            }
            // The category maps are matched by category id alone, as source or destination,
            // without a tree condition.
            QueryExec.executeUpdate(ctx, "update tctg_ccm_category_category_map set ccm_next_version_id = ? where"
                    + " (ccm_src_category_id = ? or ccm_dst_category_id = ?) and ccm_next_version_id = 999999999",
                    new Object[] {v, ids.get(i), ids.get(i)});
            // The map is keyed by Integer, so ids must hold Integer values for the category to
            // leave memory as well.
            categories.remove(ids.get(i));
        }
    }

    public void toDB(int mode, EntryValidationErrors errors) throws AustinException {
        // Mode 0 refuses a name another tree already has, before anything is written.
        if (mode == 0 && ctx.getCatalogMgr().getCategoryTreeIdByName(name) != -1) {
            throw new AustinException(ctx.getMessage(ResourceList.CATALOG_ERROR_DUPLICATE_CATEGORY_TREE_NAME, null));
        }
        LinkedHashSet changed = new LinkedHashSet();
        // Only mode 2 collects categories; the LinkedHashSet keeps the map's id order for the
        // writes that follow.
        for (Iterator it = categories.values().iterator(); it.hasNext();) {
            Category category = (Category) it.next();
            if (mode == 2 && category.isChanged()) {
                changed.add(category);
            }
        }
        // Validation runs only in mode 2; on failure it throws with the formatted errors before a
        // version is taken or a row is written.
        if (mode == 2 && !validate(changed, errors)) {
            throw new AustinException(EntryValidationErrors.formatErrors(errors));
        }
        // Every mode takes a new version here, mode 2 included even when no category changed.
        int version = ctx.getCatalogMgr().newVersion(CtgVersionEnum.CURRENT_ENUM);
        Integer v = new Integer(version);
        if (mode == 0) {
            // The insert returns the new tree id, which insert then binds as the root's
            // cat_category_tree_id.
            id = QueryExec.executeInsert(ctx, "insert into tctg_ctr_category_tree (ctr_company_id, ctr_name, ctr_spec_id,"
                    + " ctr_type, ctr_display_attr, ctr_path_attr, ctr_object_group_id) values (?, ?, ?, ?, ?, ?, ?)",
                    new Object[] {new Integer(ctx.getCompanyId()), name, new Integer(specId), type, displayAttribute,
                    pathAttribute, new Integer(objectGroupId)});
            // The root takes the tree's name as both primary key and name, with parent -1.
            root = new Category(this, ctx.getCatalogMgr().nextId("tctg_cat_seq"), -1, name, name);
            categories.put(new Integer(root.getId()), root);
            insert(root, v);
        } else if (mode == 1) {
            // Ends the tree's rows in the four tables and its category maps at the new version,
            // then deletes its catalog links and its header row outright.
            String[] tables = {"cat", "caa", "cis", "icm"};
            String[] names = {"tctg_cat_category", "tctg_caa_category_attributes", "tctg_cis_category_item_spec",
                    "tctg_icm_item_category_map"};
            for (int i = 0; i < tables.length; i++) {
                QueryExec.executeUpdate(ctx, "update " + names[i] + " set " + tables[i] + "_next_version_id = ? where "
                        + tables[i] + "_category_tree_id = ? and " + tables[i] + "_next_version_id = 999999999",
                        new Object[] {v, new Integer(id)});
            }
            QueryExec.executeUpdate(ctx, "update tctg_ccm_category_category_map set ccm_next_version_id = ? where"
                    + " (ccm_src_category_tree_id = ? or ccm_dst_category_tree_id = ?) and ccm_next_version_id = 999999999",
                    new Object[] {v, new Integer(id), new Integer(id)});
            QueryExec.executeUpdate(ctx, "delete from tctg_ccr_catalog_category_tree where ccr_category_tree_id = ?",
                    new Object[] {new Integer(id)});
            QueryExec.executeUpdate(ctx, "delete from tctg_ctr_category_tree where ctr_id = ?", new Object[] {new Integer(id)});
        } else {
            // Saves the group held in memory, then rewrites each changed category as a row of the
            // new version.
            QueryExec.executeUpdate(ctx, "update tctg_ctr_category_tree set ctr_object_group_id = ? where ctr_id = ?",
                    new Object[] {new Integer(objectGroupId), new Integer(id)});
            for (Iterator it = changed.iterator(); it.hasNext();) {
                Category category = (Category) it.next();
                // A new category has no stored row to end, so it is only inserted.
                if (!category.isNewCategory()) {
                    QueryExec.executeUpdate(ctx, "update tctg_cat_category set cat_next_version_id = ? where cat_id = ?"
                            + " and cat_next_version_id = 999999999", new Object[] {v, new Integer(category.getId())});
                }
                insert(category, v);
            }
        }
        // After any save the tree reads as current, and its spec is reloaded on next use.
        versionId = CatalogMgr.CURRENT_VERSION;
        spec = null;
    }

    /** Adds to errors what keeps the changed categories from being saved; true when nothing does. */
    private boolean validate(Collection changed, EntryValidationErrors errors) {
        // Counts the errors already present, so only those added here decide the result.
        int before = errors.size();
        // Without a spec there are no nodes, and only the key checks run.
        ArrayList nodes = getSpec() == null ? new ArrayList() : getSpec().getNodeList();
        for (Iterator it = changed.iterator(); it.hasNext();) {
            Category category = (Category) it.next();
            String key = category.getPrimaryKey();
            // A missing or blank primary key is reported and skips the other checks for that
            // category.
            if (key == null || key.trim().length() == 0) {
                errors.add(ctx.getMessage(ResourceList.CATEGORY_ERROR_CATEGORY_NAME_IS_EMPTY));
                continue;
            }
            for (int i = 0; i < nodes.size(); i++) {
                Node node = (Node) nodes.get(i);
                Object value = category.getGlobalAttribute(node.getPath());
                // Only number nodes with a value are checked, by validating the value's string
                // form; a non-null result from the validator counts as a failure under the node's
                // path.
                if (node.isNumber() && value != null) {
                    String msg = node.getPath() + ": " + ctx.getMessage(ResourceList.CATEGORY_INFO_ONLY_NUMBER_ALLOWED);
                    if (new TypeValidator(null, BasicTypeEnum.NUMBER_ENUM, msg).validate(String.valueOf(value)) != null) {
                        errors.add(node.getPath(), msg);
                    }
                }
            }
            for (Iterator others = categories.values().iterator(); others.hasNext();) {
                Category other = (Category) others.next();
                // A category of the tree with the same parent and primary key is a clash; the
                // object and id checks keep a category from matching itself.
                if (other != category && other.getId() != category.getId() && other.getParentId() == category.getParentId()
                        && key.equals(other.getPrimaryKey())) {
                    errors.add(ctx.getMessage(ResourceList.CATEGORY_ERROR_CATEGORY_NAME_EXISTS_UNDER_PARENT, new Object[] {key}));
                }
            }
        }
        return errors.size() == before;
    }

    /** Writes the category as a row of the version, with its values and item specs when they changed. */
    private void insert(Category category, Integer version) {
        // Binds this tree's id and the category's stored name; the changed flag is cleared
        // afterwards so the next mode 2 save does not pick the category up again.
        QueryExec.executeUpdate(ctx, "insert into tctg_cat_category (cat_id, cat_company_id, cat_category_tree_id,"
                + " cat_parent_id, cat_primary_key, cat_name, cat_version_id) values (?, ?, ?, ?, ?, ?, ?)",
                new Object[] {new Integer(category.getId()), new Integer(ctx.getCompanyId()), new Integer(id),
                new Integer(category.getParentId()), category.getPrimaryKey(), category.getStoredName(), version});
        category.writeDetails(version);
        category.setChanged(false);
    }
}
