package com.ibm.ccd.search.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.content.common.ItemSet;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ISelection;

import java.util.ArrayList;

/**
 * The items of a catalog, at the catalog's version, that have a value matching a search: the
 * value of one attribute (a node of the catalog's spec) or of any, compared without regard to
 * case by one of the OPERATORS. The items come in the order of their primary keys.
 */
public class ItemSearch implements ISelection {

    /** The operators, as posted: the value contains, equals or starts with the text searched for. */
    public static final String[] OPERATORS = {"contains", "equals", "starts_with"};

    /** The conditions of the operators on ita_value, of the same index; one parameter, the text. */
    private static final String[] CONDITIONS = {"locate(lower(?), lower(ita_value)) > 0", "lower(ita_value) = lower(?)",
            "locate(lower(?), lower(ita_value)) = 1"};

    private final AustinContext ctx;
    private final ICatalog catalog;
    private final int nodeId;
    private final String operator;
    private final String text;

    /** The search for text by operator in the node nodeId of the catalog's items, in any node for -1. */
    public ItemSearch(AustinContext ctx, ICatalog catalog, int nodeId, String operator, String text) {
        this.ctx = ctx;
        this.catalog = catalog;
        this.nodeId = nodeId;
        this.operator = operator;
        this.text = text;
    }

    public ICatalog getContainer() {
        return catalog;
    }

    /** A search is not stored. */
    public int getId() {
        return -1;
    }

    /** The text searched for. */
    public String getName() {
        return text;
    }

    /** The search holds the catalog's items, so it is in the catalog's access control group. */
    public int getObjectGroupId() {
        return catalog.getObjectGroupId();
    }

    /** A search is not stored: it is in its catalog's access control group. */
    public void setObjectGroupId(int objectGroupId) {
        throw new UnsupportedOperationException("A search is in its catalog's access control group");
    }

    public void toDB() {
        throw new UnsupportedOperationException("A search is not stored");
    }

    public ItemSet getItemSet(boolean flag) {
        return ItemSet.fromSelection(ctx, this);
    }

    public ArrayList getItemIds() {
        String condition = CONDITIONS[0];
        for (int i = 0; i < OPERATORS.length; i++) {
            if (OPERATORS[i].equals(operator)) {
                condition = CONDITIONS[i];
            }
        }
        Integer v = new Integer(catalog.getVersionId());
        ArrayList params = new ArrayList();
        params.add(new Integer(catalog.getId()));
        params.add(v);
        params.add(v);
        params.add(v);
        params.add(v);
        params.add(text);
        String node = "";
        if (nodeId != -1) {
            node = "and ita_node_id = ? ";
            params.add(new Integer(nodeId));
        }
        String[][] rows = QueryExec.executeQuery(ctx, "select distinct itm_id, itm_primary_key from tctg_itm_item,"
                + " tctg_ita_item_attributes where ita_item_id = itm_id and ita_catalog_id = itm_container_id"
                + " and itm_container_id = ? and" + QueryExec.holdsBetween("itm") + "and" + QueryExec.holdsBetween("ita")
                + "and " + condition + " " + node + "order by itm_primary_key, itm_id", params.toArray());
        ArrayList ids = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            ids.add(Integer.valueOf(rows[i][0]));
        }
        return ids;
    }
}
