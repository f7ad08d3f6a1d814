package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The workflow definitions, table twfl_wfd_workflow_def.
 */
public class GenWflWfdWorkflowDefTable {

    private static final String COLUMNS = "select wfd_id, wfd_name, wfd_desc, wfd_container_type,"
            + " wfd_object_group_id, wfd_gui_available from twfl_wfd_workflow_def";

    /** The company's workflows by name. */
    public static GenWflWfdWorkflowDef[] getByCompany(AustinContext ctx, int companyId) {
        return query(ctx, COLUMNS + " where wfd_company_id = ? order by wfd_name", new Object[] {new Integer(companyId)});
    }

    /** The company's workflow with the id, or null. */
    public static GenWflWfdWorkflowDef getById(AustinContext ctx, int id, int companyId) {
        GenWflWfdWorkflowDef[] rows = query(ctx, COLUMNS + " where wfd_id = ? and wfd_company_id = ?",
                new Object[] {new Integer(id), new Integer(companyId)});
        return rows.length == 0 ? null : rows[0];
    }

    /** The company's workflow of that name, or null. */
    public static GenWflWfdWorkflowDef getByName(AustinContext ctx, String name, int companyId) {
        GenWflWfdWorkflowDef[] rows = query(ctx, COLUMNS + " where wfd_name = ? and wfd_company_id = ?",
                new Object[] {name, new Integer(companyId)});
        return rows.length == 0 ? null : rows[0];
    }

    /** Inserts the workflow definition for the company; returns the id it was given. */
    public static int insert(AustinContext ctx, GenWflWfdWorkflowDef def, int companyId) {
        return QueryExec.executeInsert(ctx, "insert into twfl_wfd_workflow_def (wfd_company_id, wfd_name, wfd_desc,"
                + " wfd_container_type, wfd_object_group_id, wfd_gui_available) values (?, ?, ?, ?, ?, ?)",
                new Object[] {new Integer(companyId), def.getName(), def.getDesc(), def.getContainerType(),
                        new Integer(def.getObjectGroupId()), String.valueOf(def.getGuiAvailable())});
    }

    /** Writes the access control group of the row over the workflow definition of its id. */
    public static int update(AustinContext ctx, GenWflWfdWorkflowDef def) {
        return QueryExec.executeUpdate(ctx, "update twfl_wfd_workflow_def set wfd_object_group_id = ? where wfd_id = ?",
                new Object[] {new Integer(def.getObjectGroupId()), new Integer(def.getId())});
    }

    /** Deletes the workflow definition; returns the number of rows deleted. */
    public static int delById(AustinContext ctx, int id) {
        return QueryExec.executeUpdate(ctx, "delete from twfl_wfd_workflow_def where wfd_id = ?", new Object[] {new Integer(id)});
    }

    private static GenWflWfdWorkflowDef[] query(AustinContext ctx, String sql, Object[] params) {
        String[][] rows = QueryExec.executeQuery(ctx, sql, params);
        GenWflWfdWorkflowDef[] defs = new GenWflWfdWorkflowDef[rows.length];
        for (int i = 0; i < rows.length; i++) {
            String[] r = rows[i];
            defs[i] = new GenWflWfdWorkflowDef(Integer.parseInt(r[0]), r[1], r[2], r[3], Integer.parseInt(r[4]),
                    r[5].charAt(0));
        }
        return defs;
    }
}
