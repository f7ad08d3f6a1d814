package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The collaboration areas, table twfl_coa_collaboration_area.
 */
public class GenWflCoaCollaborationAreaTable {

    private static final String COLUMNS = "select coa_id, coa_name, coa_workflow_id from twfl_coa_collaboration_area";

    /** The collaboration areas that use the workflow, by name. */
    public static GenWflCoaCollaborationArea[] getByWflId(AustinContext ctx, int workflowId) {
        return query(ctx, COLUMNS + " where coa_workflow_id = ? order by coa_name", new Object[] {new Integer(workflowId)});
    }

    /** The company's collaboration area with the id, or null. */
    public static GenWflCoaCollaborationArea getById(AustinContext ctx, int id, int companyId) {
        GenWflCoaCollaborationArea[] rows = query(ctx, COLUMNS + " where coa_id = ? and coa_company_id = ?",
                new Object[] {new Integer(id), new Integer(companyId)});
        return rows.length == 0 ? null : rows[0];
    }

    /** The company's collaboration area of that name, or null. */
    public static GenWflCoaCollaborationArea getByName(AustinContext ctx, String name, int companyId) {
        GenWflCoaCollaborationArea[] rows = query(ctx, COLUMNS + " where coa_name = ? and coa_company_id = ?",
                new Object[] {name, new Integer(companyId)});
        return rows.length == 0 ? null : rows[0];
    }

    private static GenWflCoaCollaborationArea[] query(AustinContext ctx, String sql, Object[] params) {
        String[][] rows = QueryExec.executeQuery(ctx, sql, params);
        GenWflCoaCollaborationArea[] areas = new GenWflCoaCollaborationArea[rows.length];
        for (int i = 0; i < rows.length; i++) {
            areas[i] = new GenWflCoaCollaborationArea(Integer.parseInt(rows[i][0]), rows[i][1], Integer.parseInt(rows[i][2]));
        }
        return areas;
    }
}
