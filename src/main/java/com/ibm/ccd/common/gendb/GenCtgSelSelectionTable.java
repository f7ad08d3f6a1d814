package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The selections of the companies, table tctg_sel_selection, with the items of the static ones in
 * tctg_sit_selection_item.
 */
public class GenCtgSelSelectionTable {

    /** The id that names a catalog's default selection: all its items. */
    public static final int SELECTION_ID_DEFAULT_VALUE = -1;

    /**
     * The company's selection of that id as sel_id, sel_catalog_id, sel_name, sel_type,
     * sel_version_id, sel_object_group_id, sel_category_tree_id; null when there is none.
     */
    public static String[] getById(AustinContext ctx, int selectionId) {
        String[][] rows = QueryExec.executeQuery(ctx, "select sel_id, sel_catalog_id, sel_name, sel_type, sel_version_id,"
                + " sel_object_group_id, sel_category_tree_id from tctg_sel_selection where sel_id = ? and sel_company_id = ?",
                new Object[] {new Integer(selectionId), new Integer(ctx.getCompanyId())});
        return rows.length == 0 ? null : rows[0];
    }

    /** Deletes the company's selection of that id with its items; returns the number of selections deleted. */
    public static int delete(AustinContext ctx, int selectionId) {
        Object[] params = new Object[] {new Integer(selectionId), new Integer(ctx.getCompanyId())};
        QueryExec.executeUpdate(ctx, "delete from tctg_sit_selection_item where sit_selection_id in (select sel_id"
                + " from tctg_sel_selection where sel_id = ? and sel_company_id = ?)", params);
        return QueryExec.executeUpdate(ctx, "delete from tctg_sel_selection where sel_id = ? and sel_company_id = ?", params);
    }
}
