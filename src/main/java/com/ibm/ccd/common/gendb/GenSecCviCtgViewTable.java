package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The catalog views, table tsec_cvi_ctg_view, with the nodes each shows (tsec_cvn_ctg_view_node).
 */
public class GenSecCviCtgViewTable {

    /** The view of the id of the company, or null. */
    public static GenSecCviCtgView getById(AustinContext ctx, int companyId, int viewId) {
        String[][] rows = QueryExec.executeQuery(ctx, "select cvi_object_id, cvi_object_type, cvi_name from tsec_cvi_ctg_view"
                + " where cvi_id = ? and cvi_company_id = ?", new Object[] {new Integer(viewId), new Integer(companyId)});
        return rows.length == 0 ? null
                : new GenSecCviCtgView(viewId, companyId, Integer.parseInt(rows[0][0]), rows[0][1], rows[0][2]);
    }

    /** The views of the object of the type (e.g. a catalog, "CTG") of the company, by name. */
    public static GenSecCviCtgView[] getByCmpObject(AustinContext ctx, int companyId, int objectId, String objectType) {
        String[][] rows = QueryExec.executeQuery(ctx, "select cvi_id, cvi_name from tsec_cvi_ctg_view where cvi_company_id = ?"
                + " and cvi_object_id = ? and cvi_object_type = ? order by cvi_name",
                new Object[] {new Integer(companyId), new Integer(objectId), objectType});
        GenSecCviCtgView[] views = new GenSecCviCtgView[rows.length];
        for (int i = 0; i < rows.length; i++) {
            views[i] = new GenSecCviCtgView(Integer.parseInt(rows[i][0]), companyId, objectId, objectType, rows[i][1]);
        }
        return views;
    }

    /** The ids of the nodes the view shows, in their order. */
    public static int[] getNodeIds(AustinContext ctx, int viewId) {
        String[][] rows = QueryExec.executeQuery(ctx, "select cvn_node_id from tsec_cvn_ctg_view_node where cvn_view_id = ?"
                + " order by cvn_order, cvn_node_id", new Object[] {new Integer(viewId)});
        int[] ids = new int[rows.length];
        for (int i = 0; i < rows.length; i++) {
            ids[i] = Integer.parseInt(rows[i][0]);
        }
        return ids;
    }
}
