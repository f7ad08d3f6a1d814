package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.DiffTypeEnum;
import com.ibm.ccd.content.interfaces.ICatalogDifferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The differences of a catalog's items between two versions (CatalogMgr.getCatalogDifferences).
 * An item is told by its id; one in both versions is modified when its primary key, any value
 * (node, occurrence and value) or any category it is in differs.
 */
public class CatalogDifferences implements ICatalogDifferences {

    /** The items of each kind (by DiffTypeEnum num): id (Integer) to primary key. */
    private final LinkedHashMap[] items = new LinkedHashMap[4];

    CatalogDifferences(AustinContext ctx, int catalogId, int olderVersionId, int newerVersionId) {
        for (int i = 0; i < items.length; i++) {
            items[i] = new LinkedHashMap();
        }
        LinkedHashMap older = readItems(ctx, catalogId, olderVersionId);
        LinkedHashMap newer = readItems(ctx, catalogId, newerVersionId);
        for (Iterator it = newer.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            ArrayList before = (ArrayList) older.get(e.getKey());
            DiffTypeEnum type = before == null ? DiffTypeEnum.ADDED_ENUM
                    : before.equals(e.getValue()) ? DiffTypeEnum.UNCHANGED_ENUM : DiffTypeEnum.MODIFIED_ENUM;
            items[type.num].put(e.getKey(), ((ArrayList) e.getValue()).get(0));
        }
        for (Iterator it = older.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (!newer.containsKey(e.getKey())) {
                items[DiffTypeEnum.DELETED_ENUM.num].put(e.getKey(), ((ArrayList) e.getValue()).get(0));
            }
        }
    }

    /**
     * The items the catalog holds at the version, in primary key order, each with what tells it
     * apart: its primary key first, then each value's node, occurrence and value, then each
     * hierarchy and category it is in.
     */
    private static LinkedHashMap readItems(AustinContext ctx, int catalogId, int versionId) {
        Object[] params = new Object[] {new Integer(catalogId), new Integer(versionId), new Integer(versionId)};
        LinkedHashMap byId = new LinkedHashMap();
        String[][] rows = QueryExec.executeQuery(ctx, "select itm_id, itm_primary_key from tctg_itm_item where itm_container_id = ?"
                + " and" + QueryExec.holdsBetween("itm") + "order by itm_primary_key, itm_id", params);
        for (int i = 0; i < rows.length; i++) {
            ArrayList state = new ArrayList();
            state.add(rows[i][1]);
            byId.put(Integer.valueOf(rows[i][0]), state);
        }
        add(byId, QueryExec.executeQuery(ctx, "select ita_item_id, ita_node_id, ita_occurrence, ita_value"
                + " from tctg_ita_item_attributes where ita_catalog_id = ? and" + QueryExec.holdsBetween("ita")
                + "order by ita_item_id, ita_node_id, ita_occurrence", params));
        add(byId, QueryExec.executeQuery(ctx, "select icm_item_id, icm_category_tree_id, icm_category_id"
                + " from tctg_icm_item_category_map where icm_catalog_id = ? and" + QueryExec.holdsBetween("icm")
                + "and icm_category_id <> -3 order by icm_item_id, icm_category_tree_id, icm_category_id", params));
        return byId;
    }

    /** Adds the columns after the first (the item id) to the state of that item. */
    private static void add(LinkedHashMap byId, String[][] rows) {
        for (int i = 0; i < rows.length; i++) {
            ArrayList state = (ArrayList) byId.get(Integer.valueOf(rows[i][0]));
            if (state != null) {
                for (int c = 1; c < rows[i].length; c++) {
                    state.add(rows[i][c]);
                }
            }
        }
    }

    public Map getItems(AustinContext ctx, DiffTypeEnum type) {
        return items[type.num];
    }

    public int getItemsCount(AustinContext ctx, DiffTypeEnum type) {
        return items[type.num].size();
    }
}
