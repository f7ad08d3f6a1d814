/*
 * Loads an item of a catalog at the catalog's version, edits it in memory and writes it back. load
 * runs four queries: the item row, attribute values, category placements and location values. Each
 * keeps only the rows of the highest version. Values are stored as text under "node id#occurrence"
 * keys, both globally and per category. Edits change only these in-memory structures until toDB:
 * it closes the item's open rows under a new version and then, except for a delete, inserts every
 * row again at that version. Location values are written only for categories the item is still
 * placed in.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.enums.gen.CtgVersionEnum;
import com.ibm.ccd.common.enums.gen.ScriptContextEnum;
import com.ibm.ccd.common.enums.gen.UsageReportDataTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.event.CountUsage;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.util.interfaces.IAttributes;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.common.enums.gen.MapTypeEnum;
import com.ibm.ccd.common.util.ArraySet;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.element.common.DbEntryToEntryMap;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.common.Spec;
import com.ibm.ccd.element.common.SpecLoader;
import com.ibm.ccd.element.common.TypeConversionException;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.serialized.common.EntryNode;
import com.ibm.ccd.serialized.common.EntryNodeManager;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.workflow.common.CollaborationArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * An item of a catalog as it was at the catalog's version: its row (tctg_itm_item), its values
 * by node and occurrence (tctg_ita_item_attributes), its categories by hierarchy
 * (tctg_icm_item_category_map) and its location attributes in them
 * (tctg_ila_item_location_attributes).
 */
public class Item implements IItem {

    private final AustinContext ctx;
    private final Catalog catalog;
    /**
     * Stays -1 until load sets it or toDB with mode 0 draws one from the sequence; clones start at
     * -1 too.
     */
    private int id = -1;
    private String primaryKey;
    /** The values by "node id#occurrence". */
    private final LinkedHashMap values = new LinkedHashMap();
    /** The item's places: int[] {hierarchy id, category id}, category -3 for none in that hierarchy. */
    private final ArrayList places = new ArrayList();
    /** The location attributes: category id (Integer) to the values there by "node id#occurrence". */
    private final HashMap locations = new HashMap();

    Item(AustinContext ctx, Catalog catalog) {
        this.ctx = ctx;
        this.catalog = catalog;
    }

    /**
     * The item as it was at the catalog's version. Each save writes all the item's rows at its
     * version, so the item is the rows of the latest version among those that hold.
     */
    static Item load(AustinContext ctx, Catalog catalog, int itemId) throws AustinException {
        // Item id, catalog id, then the catalog's version twice for the holdsBetween condition.
        // The same array serves all four queries.
        Object[] at = new Object[] {new Integer(itemId), new Integer(catalog.getId()), new Integer(catalog.getVersionId()),
                new Integer(catalog.getVersionId())};
        String[][] rows = QueryExec.executeQuery(ctx, "select itm_primary_key from tctg_itm_item where itm_id = ?"
                + " and itm_container_id = ? and" + QueryExec.holdsBetween("itm") + "order by itm_version_id desc", at);
        // No row holds at the catalog's version: the item did not exist then, or it was deleted.
        if (rows.length == 0) {
            throw new AustinException("No item " + itemId + " in catalog " + catalog.getName());
        }
        Item item = new Item(ctx, catalog);
        item.id = itemId;
        // The rows are ordered by version descending, so the first row carries the latest primary
        // key.
        item.primaryKey = rows[0][0];
        // latest drops rows from older versions that still hold, so a value removed in a later
        // save does not reappear.
        rows = latest(QueryExec.executeQuery(ctx, "select ita_version_id, ita_node_id, ita_occurrence, ita_value"
                + " from tctg_ita_item_attributes where ita_item_id = ? and ita_catalog_id = ? and" + QueryExec.holdsBetween("ita")
                + "order by ita_node_id, ita_occurrence", at));
        for (int i = 0; i < rows.length; i++) {
            item.values.put(rows[i][1] + "#" + rows[i][2], rows[i][3]);
        }
        rows = latest(QueryExec.executeQuery(ctx, "select icm_version_id, icm_category_tree_id, icm_category_id"
                + " from tctg_icm_item_category_map where icm_item_id = ? and icm_catalog_id = ? and" + QueryExec.holdsBetween("icm")
                + "order by icm_category_tree_id, icm_category_id", at));
        for (int i = 0; i < rows.length; i++) {
            item.places.add(new int[] {Integer.parseInt(rows[i][1]), Integer.parseInt(rows[i][2])});
        }
        rows = latest(QueryExec.executeQuery(ctx, "select ila_version_id, ila_category_id, ila_node_id, ila_occurrence, ila_value"
                + " from tctg_ila_item_location_attributes where ila_item_id = ? and ila_catalog_id = ? and"
                + QueryExec.holdsBetween("ila") + "order by ila_category_id, ila_node_id, ila_occurrence", at));
        for (int i = 0; i < rows.length; i++) {
            // getLocationValues creates the category's map on its first row.
            item.getLocationValues(Integer.parseInt(rows[i][1])).put(rows[i][2] + "#" + rows[i][3], rows[i][4]);
        }
        return item;
    }

    /** The rows whose version (first column) is the highest of them. */
    private static String[][] latest(String[][] rows) {
        // max starts at -1, so no rows give an empty result. For versions 4, 7, 7, max is 7 and
        // the two rows of version 7 are kept.
        int max = -1;
        for (int i = 0; i < rows.length; i++) {
            max = Math.max(max, Integer.parseInt(rows[i][0]));
        }
        ArrayList kept = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            if (Integer.parseInt(rows[i][0]) == max) {
                kept.add(rows[i]);
            }
        }
        return (String[][]) kept.toArray(new String[kept.size()][]);
    }

    public int getId() {
        return id;
    }

    public IContainer getContainer() {
        return catalog;
    }

    public INode getNode(int nodeId) {
        return getContainer().getSpec() == null ? null : getContainer().getSpec().getINode(nodeId);
    }

    public IAttributes getColAreaInfoNodes() {
        return CollaborationArea.getColAreaInfoNodes(ctx, this, ContainerTypeEnum.CATALOG_ENUM);
    }

    public ScriptContextEnum getScriptContextType() {
        return ScriptContextEnum.CURRENT_ENTRY_ENUM;
    }

    public ICatalog getCatalog() {
        return catalog;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Only pairs whose hierarchy is one of the catalog's and whose category that hierarchy can
     * resolve are returned. Each trees entry is checked, so a hierarchy listed twice yields its
     * category twice.
     */
    public ArrayList getCategories() {
        ArrayList categories = new ArrayList();
        ArrayList trees = catalog.getCategoryTreeList();
        for (int i = 0; i < places.size(); i++) {
            int[] place = (int[]) places.get(i);
            for (int t = 0; t < trees.size(); t++) {
                ICategoryTree tree = (ICategoryTree) trees.get(t);
                if (tree.getId() == place[0] && tree.getCategory(place[1]) != null) {
                    categories.add(tree.getCategory(place[1]));
                }
            }
        }
        return categories;
    }

    public void removeCategory(ICategory category) {
        // Removes only the first matching pair, and only in memory. The category's location values
        // are kept but are no longer written by toDB, because the item is no longer placed there.
        int i = indexOf(category);
        if (i >= 0) {
            places.remove(i);
        }
    }

    private int indexOf(ICategory category) {
        for (int i = 0; i < places.size(); i++) {
            int[] place = (int[]) places.get(i);
            if (place[0] == category.getCategoryTreeId() && place[1] == category.getId()) {
                return i;
            }
        }
        return -1;
    }

    public Object getGlobalAttribute(String path) {
        // Null both for a path with no node in the spec and for a value never set.
        String key = valueKey(path);
        return key == null ? null : values.get(key);
    }

    public void setGlobalAttribute(String path, Object value) {
        String key = valueKey(path);
        if (key == null) {
            throw new IllegalArgumentException("The spec of catalog " + catalog.getName() + " has no node " + path);
        }
        // Values are kept as text. Setting the primary key node at occurrence 0 also updates
        // primaryKey, which toDB writes to the item row.
        String text = value == null ? null : value.toString();
        values.put(key, text);
        if (key.equals(catalog.getSpec().getPrimaryKeyNodeId() + "#0")) {
            primaryKey = text;
        }
    }

    /** "node id#occurrence" of a path "Spec/attribute" or "Spec/attribute#n", or null for no node. */
    private String valueKey(String path) {
        // The last '#' splits off the occurrence. "Spec/price#2" gives the key "<node id of
        // Spec/price>#2", and a path without '#' gives occurrence 0.
        int hash = path.lastIndexOf('#');
        INode node = catalog.getSpec().getINode(hash < 0 ? path : path.substring(0, hash));
        return node == null ? null : node.getId() + "#" + (hash < 0 ? 0 : StringUtils.checkInt(path.substring(hash + 1), 0));
    }

    public int getCatalogId() {
        return catalog.getId();
    }

    public ArrayList getOrderedAttributeList() {
        // Node ids are returned as strings, in spec order. Only value nodes are included, whether
        // or not this item holds a value for them.
        ArrayList ids = new ArrayList();
        ArrayList nodes = catalog.getSpec().getNodeList();
        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node) nodes.get(i);
            if (node.isValue()) {
                ids.add(String.valueOf(node.getId()));
            }
        }
        return ids;
    }

    public void setAttributeValueUsingPathAndThrowExceptionForInvalidTypeConversion(String path, String value)
            throws TypeConversionException {
        int hash = path.lastIndexOf('#');
        Node node = (Node) catalog.getSpec().getINode(hash < 0 ? path : path.substring(0, hash));
        // Only a non-blank value for a numeric node is checked. It must parse as a double, for
        // example "3.5" but not "3,5". The value is still stored as the text given. An unknown
        // node passes the check, and setGlobalAttribute then throws IllegalArgumentException.
        if (value != null && value.trim().length() > 0 && node != null && node.isNumber()) {
            try {
                Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                throw new TypeConversionException(path + ": not a number: " + value);
            }
        }
        setGlobalAttribute(path, value);
    }

    public IEntry cloneEntry(boolean withCategories) {
        // The clone keeps id -1, so saving it with mode 0 creates a new item. Each category's
        // location map is copied, so edits to the clone do not reach the original. The place
        // arrays are shared, but nothing here changes one in place.
        Item clone = new Item(ctx, catalog);
        clone.primaryKey = primaryKey;
        clone.values.putAll(values);
        if (withCategories) {
            clone.places.addAll(places);
            for (Iterator it = locations.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                clone.locations.put(e.getKey(), new LinkedHashMap((Map) e.getValue()));
            }
        }
        return clone;
    }

    /** Places the item in the category; category-to-category maps are kept by no table here, so it maps to no other. */
    public void addToCategoryMapAndCCMCategories(ICategory category) throws AustinException {
        if (category == null) {
            throw new AustinException("No category to place item " + primaryKey + " in");
        }
        // Walking backward keeps the indices valid while pairs are removed. The method returns
        // early if the category id is already placed. Otherwise it drops the unassigned marker of
        // the same hierarchy: places [(10,-3)] plus category 42 of hierarchy 10 become [(10,42)].
        for (int i = places.size() - 1; i >= 0; i--) {
            int[] place = (int[]) places.get(i);
            if (place[1] == category.getId()) {
                return;
            }
            if (place[0] == category.getCategoryTreeId() && place[1] == CategorySelection.UNASSIGNED) {
                places.remove(i);
            }
        }
        places.add(new int[] {category.getCategoryTreeId(), category.getId()});
    }

    /** False: no selection here carries an access control group of its own. */
    public boolean isAccessibleAfterFilteredWithSelectionACGs() {
        // With this false, the check that filters items by selection access groups does not count
        // the item as accessible.
        return false;
    }

    public ArraySet getUnionOfAttributes(IItem other, boolean withGroupings) {
        // The key is the node's position in the spec times 100000 plus the occurrence, so a node
        // and occurrence held by both items appear once. The order is spec order, then occurrence:
        // position 3, occurrence 2 gives 300002.
        TreeMap byNodeOrder = new TreeMap();
        addEntryNodes(this, byNodeOrder);
        // other must be an Item, or the cast throws ClassCastException.
        addEntryNodes((Item) other, byNodeOrder);
        ArraySet union = new ArraySet();
        for (Iterator it = byNodeOrder.values().iterator(); it.hasNext();) {
            union.add(it.next());
        }
        return union;
    }

    /** Puts an entry node for each value of the item, keyed by its node's place in the spec and its occurrence. */
    private static void addEntryNodes(Item item, TreeMap byNodeOrder) {
        // The positions come from the spec of each item's own catalog, so values whose node is not
        // in that spec are left out.
        ArrayList nodes = ((Spec) item.catalog.getSpec()).getNodeList();
        for (Iterator it = item.values.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            int hash = key.indexOf('#');
            int nodeId = Integer.parseInt(key.substring(0, hash));
            int occurrence = Integer.parseInt(key.substring(hash + 1));
            for (int i = 0; i < nodes.size(); i++) {
                Node node = (Node) nodes.get(i);
                if (node.getId() == nodeId) {
                    byNodeOrder.put(new Long(i * 100000L + occurrence), new EntryNode(node, occurrence));
                }
            }
        }
    }

    /**
     * Matches the category id in any hierarchy. The unassigned marker is matched like any other
     * id.
     */
    public boolean isAvailableInLocation(int categoryId) {
        for (int i = 0; i < places.size(); i++) {
            if (((int[]) places.get(i))[1] == categoryId) {
                return true;
            }
        }
        return false;
    }

    public ArrayList getLocationSpecs(ICategory category) {
        ArrayList ancestry = new ArrayList();
        // Walks parent links up to the root and prepends each category, so ancestry runs from the
        // root down to the category.
        for (Category c = (Category) category; c != null; c = getParent(c)) {
            ancestry.add(0, c);
        }
        ArrayList specs = new ArrayList();
        ArrayList specIds = new ArrayList();
        for (int i = 0; i < ancestry.size(); i++) {
            Category c = (Category) ancestry.get(i);
            ArrayList ids = c.getItemSpecIds();
            for (int s = 0; s < ids.size(); s++) {
                Integer specId = (Integer) ids.get(s);
                ArrayList catalogs = c.getCtgIdsForItemSpecId(specId.intValue());
                // Each item spec is taken once, from the highest category that names it, and only
                // if its catalog list holds -1 or this catalog. Each spec is loaded as its current
                // version.
                if (!specIds.contains(specId) && (catalogs.contains(new Integer(-1)) || catalogs.contains(new Integer(catalog.getId())))) {
                    specIds.add(specId);
                    specs.add(SpecLoader.getCurrentSpec(ctx, specId.intValue()));
                }
            }
        }
        return specs;
    }

    /** The parent category in its hierarchy, or null for the root. */
    private static Category getParent(Category category) {
        // Asks the category's own hierarchy for the parent id; a null there ends the walk in
        // getLocationSpecs and getLocationAttribute.
        return (Category) ((ICategoryTree) category.getContainer()).getCategory(category.getParentId());
    }

    public EntryNode getLocationRootEntryNode(ICategory category, boolean create) {
        // With create false, a category without stored location values gives null. Otherwise an
        // empty map for it is ensured before the entry node is built over it.
        if (!create && !locations.containsKey(new Integer(category.getId()))) {
            return null;
        }
        getLocationValues(category.getId());
        return new EntryNode(this, category, null, 0);
    }

    public Map getLocationValues(int categoryId) {
        Map values = (Map) locations.get(new Integer(categoryId));
        if (values == null) {
            values = new LinkedHashMap();
            locations.put(new Integer(categoryId), values);
        }
        return values;
    }

    public Object getLocationAttribute(ICategory category, String exactPath) {
        // This path uses create true, so asking also leaves an empty map for the category.
        EntryNode place = getLocationRootEntryNode(category, true).getEntryNode(exactPath);
        if (place == null) {
            return null;
        }
        // An inherited value is read from the parent, recursively, until a category holds it. If
        // the chain reaches the root still inherited, the result is null.
        if (place.isInherited()) {
            Category parent = getParent((Category) category);
            return parent == null ? null : getLocationAttribute(parent, exactPath);
        }
        return getLocationValues(category.getId()).get(place.getNode().getId() + "#" + place.getEntryPath().getOccurrence());
    }

    public EntryNodeManager getEntryNodeManager() {
        return new EntryNodeManager(this);
    }

    /** The item's places in categories (DbEntryToEntryMap), at the catalog's version. */
    public ArrayList __getEEMs() {
        // Unassigned markers are skipped. The catalog's version is passed for both version
        // arguments, and -1 for the first argument.
        ArrayList maps = new ArrayList();
        for (int i = 0; i < places.size(); i++) {
            int[] place = (int[]) places.get(i);
            if (place[1] != CategorySelection.UNASSIGNED) {
                maps.add(new DbEntryToEntryMap(-1, catalog.getId(), id, place[0], place[1], catalog.getVersionId(),
                        catalog.getVersionId(), MapTypeEnum.ICM_ENUM.db));
            }
        }
        return maps;
    }

    /**
     * Saves the item: mode 0 inserts it, 1 deletes it, 2 saves it as a new version. Each save is a
     * new version: the item's current rows are closed at it and, but for a delete, written anew.
     * The save is recorded as a usage event (item added, deleted or modified).
     */
    public void toDB(int mode) {
        // The version is drawn first, so the closing updates and every insert of this save share
        // it.
        int version = ctx.getCatalogMgr().newVersion(CtgVersionEnum.CURRENT_ENUM);
        Integer v = new Integer(version);
        if (mode == 0) {
            id = ctx.getCatalogMgr().nextId("tctg_itm_seq");
            // A new item with no places gets the unassigned marker in the catalog's primary
            // hierarchy, so it is written in at least one hierarchy.
            if (places.isEmpty()) {
                places.add(new int[] {catalog.getPrimaryCategoryTree().getId(), CategorySelection.UNASSIGNED});
            }
        } else {
            // Any mode other than 0 closes the open rows of all four tables; for example mode 2
            // closes them before writing the rows again.
            String[] tables = {"tctg_itm_item", "tctg_ita_item_attributes", "tctg_icm_item_category_map",
                    "tctg_ila_item_location_attributes"};
            String[] itemColumns = {"itm_id", "ita_item_id", "icm_item_id", "ila_item_id"};
            for (int i = 0; i < tables.length; i++) {
                // The column's first three letters are the table's column prefix: "ita_item_id"
                // gives "ita", and so "ita_next_version_id".
                String p = itemColumns[i].substring(0, 3);
                QueryExec.executeUpdate(ctx, "update " + tables[i] + " set " + p + "_next_version_id = ? where "
                        + itemColumns[i] + " = ? and " + p + "_next_version_id = 999999999", new Object[] {v, new Integer(id)});
            }
        }
        // The usage event is recorded before the rows are written. Modes other than 0 and 1 count
        // as a modification.
        new CountUsage(ctx).count(mode == 0 ? UsageReportDataTypeEnum.ITEM_ADDED_ENUM : mode == 1
                ? UsageReportDataTypeEnum.ITEM_DELETED_ENUM : UsageReportDataTypeEnum.ITEM_MODIFIED_ENUM,
                "Item " + primaryKey + " of catalog " + catalog.getName());
        // A delete only closes the rows, so the item stops holding from this version on.
        if (mode == 1) {
            return;
        }
        Integer company = new Integer(ctx.getCompanyId());
        Integer catalogId = new Integer(catalog.getId());
        Integer itemId = new Integer(id);
        QueryExec.executeUpdate(ctx, "insert into tctg_itm_item (itm_id, itm_company_id, itm_container_id, itm_primary_key,"
                + " itm_version_id) values (?, ?, ?, ?, ?)", new Object[] {itemId, company, catalogId, primaryKey, v});
        for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String key = (String) e.getKey();
            int hash = key.indexOf('#');
            // The key is split at its '#' into node id and occurrence; "12#0" becomes node 12,
            // occurrence 0.
            QueryExec.executeUpdate(ctx, "insert into tctg_ita_item_attributes (ita_company_id, ita_catalog_id, ita_item_id,"
                    + " ita_node_id, ita_occurrence, ita_value, ita_version_id) values (?, ?, ?, ?, ?, ?, ?)",
                    new Object[] {company, catalogId, itemId, Integer.valueOf(key.substring(0, hash)),
                    Integer.valueOf(key.substring(hash + 1)), e.getValue(), v});
        }
        for (int i = 0; i < places.size(); i++) {
            int[] place = (int[]) places.get(i);
            QueryExec.executeUpdate(ctx, "insert into tctg_icm_item_category_map (icm_company_id, icm_catalog_id, icm_item_id,"
                    + " icm_category_tree_id, icm_category_id, icm_version_id) values (?, ?, ?, ?, ?, ?)",
                    new Object[] {company, catalogId, itemId, new Integer(place[0]), new Integer(place[1]), v});
        }
        for (Iterator it = locations.entrySet().iterator(); it.hasNext();) {
            Map.Entry location = (Map.Entry) it.next();
            // Location values kept for a category the item is no longer placed in are skipped, so
            // they drop out at this version.
            if (!isAvailableInLocation(((Integer) location.getKey()).intValue())) {
                continue;
            }
            for (Iterator vt = ((Map) location.getValue()).entrySet().iterator(); vt.hasNext();) {
                Map.Entry e = (Map.Entry) vt.next();
                String key = (String) e.getKey();
                int hash = key.indexOf('#');
                QueryExec.executeUpdate(ctx, "insert into tctg_ila_item_location_attributes (ila_company_id, ila_catalog_id,"
                        + " ila_item_id, ila_category_id, ila_node_id, ila_occurrence, ila_value, ila_version_id)"
                        + " values (?, ?, ?, ?, ?, ?, ?, ?)", new Object[] {company, catalogId, itemId, location.getKey(),
                        Integer.valueOf(key.substring(0, hash)), Integer.valueOf(key.substring(hash + 1)), e.getValue(), v});
            }
        }
    }
}
