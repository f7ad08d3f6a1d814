/*
 * Maps rows of twfl_coa_collaboration_area to GenWflCoaCollaborationArea objects and back. All
 * lookups share the COLUMNS select and the query method, which reads cells by position. Insert and
 * update share values, whose array order matches the placeholders of both statements. Insert
 * stores the database-generated id back into the row, so the caller's object carries it
 * afterwards.
 */
package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

import java.sql.Timestamp;

/**
 * The collaboration areas, table twfl_coa_collaboration_area.
 */
public class GenWflCoaCollaborationAreaTable {

    /**
     * query reads these columns by index (0 id, 1 name, 2 workflow, 3 company, and so on), so any
     * change to this order must be matched there.
     */
    private static final String COLUMNS = "select coa_id, coa_name, coa_workflow_id, coa_company_id, coa_desc,"
            + " coa_container_id, coa_object_group_id, coa_delete_on_exit, coa_deadline_date, coa_deadline_duration"
            + " from twfl_coa_collaboration_area";

    /** The collaboration areas that use the workflow, by name. */
    public static GenWflCoaCollaborationArea[] getByWflId(AustinContext ctx, int workflowId) {
        // No company condition here, so areas of any company using the workflow are returned.
        return query(ctx, COLUMNS + " where coa_workflow_id = ? order by coa_name", new Object[] {new Integer(workflowId)});
    }

    /** The company's collaboration areas by name. */
    public static GenWflCoaCollaborationArea[] getByCompany(AustinContext ctx, int companyId) {
        return query(ctx, COLUMNS + " where coa_company_id = ? order by coa_name", new Object[] {new Integer(companyId)});
    }

    /** The company's collaboration area with the id, or null. */
    public static GenWflCoaCollaborationArea getById(AustinContext ctx, int id, int companyId) {
        // The company is matched too, so an id that belongs to another company gives null.
        GenWflCoaCollaborationArea[] rows = query(ctx, COLUMNS + " where coa_id = ? and coa_company_id = ?",
                new Object[] {new Integer(id), new Integer(companyId)});
        // When more than one row matches, only the first is returned.
        return rows.length == 0 ? null : rows[0];
    }

    /** The company's collaboration area of that name, or null. */
    public static GenWflCoaCollaborationArea getByName(AustinContext ctx, String name, int companyId) {
        GenWflCoaCollaborationArea[] rows = query(ctx, COLUMNS + " where coa_name = ? and coa_company_id = ?",
                new Object[] {name, new Integer(companyId)});
        return rows.length == 0 ? null : rows[0];
    }

    /** Writes the row as a new area and gives it the id the database made. */
    public static void insert(AustinContext ctx, GenWflCoaCollaborationArea row) {
        // values(row, false) gives the nine values without the id; any id the row held before is
        // overwritten by the generated one.
        row.setId(QueryExec.executeInsert(ctx, "insert into twfl_coa_collaboration_area (coa_company_id, coa_name,"
                + " coa_workflow_id, coa_desc, coa_container_id, coa_object_group_id, coa_delete_on_exit, coa_deadline_date,"
                + " coa_deadline_duration) values (?, ?, ?, ?, ?, ?, ?, ?, ?)", values(row, false)));
    }

    /** Writes the row over the area of its id. */
    public static void update(AustinContext ctx, GenWflCoaCollaborationArea row) {
        // values(row, true) gives ten values, ending with the id that fills the where clause.
        QueryExec.executeUpdate(ctx, "update twfl_coa_collaboration_area set coa_company_id = ?, coa_name = ?,"
                + " coa_workflow_id = ?, coa_desc = ?, coa_container_id = ?, coa_object_group_id = ?, coa_delete_on_exit = ?,"
                + " coa_deadline_date = ?, coa_deadline_duration = ? where coa_id = ?", values(row, true));
    }

    /** Deletes the area's row. */
    public static void delById(AustinContext ctx, int id) {
        // Deletes by id alone, with no company condition.
        QueryExec.executeUpdate(ctx, "delete from twfl_coa_collaboration_area where coa_id = ?", new Object[] {new Integer(id)});
    }

    /**
     * Builds the bind values in the column order of the insert and update statements.
     */
    private static Object[] values(GenWflCoaCollaborationArea row, boolean withId) {
        // The id is put last so that the insert values are a plain prefix of this array.
        Object[] values = {new Integer(row.getCompanyId()), row.getName(), new Integer(row.getWorkflowId()), row.getDesc(),
                new Integer(row.getContainerId()), new Integer(row.getObjectGroupId()), Boolean.valueOf(row.getDeleteOnExit()),
                row.getDeadlineDate(), new Long(row.getDeadlineDuration()), new Integer(row.getId())};
        if (withId) {
            return values;
        }
        // Drops the trailing id; for example ten values become nine, copied from indices 0 through
        // 8.
        Object[] insert = new Object[values.length - 1];
        System.arraycopy(values, 0, insert, 0, insert.length);
        return insert;
    }

    private static GenWflCoaCollaborationArea[] query(AustinContext ctx, String sql, Object[] params) {
        String[][] rows = QueryExec.executeQuery(ctx, sql, params);
        GenWflCoaCollaborationArea[] areas = new GenWflCoaCollaborationArea[rows.length];
        for (int i = 0; i < rows.length; i++) {
            String[] r = rows[i];
            // The constructor takes id, name and workflow, which are columns 0, 1 and 2.
            GenWflCoaCollaborationArea area = new GenWflCoaCollaborationArea(Integer.parseInt(r[0]), r[1], Integer.parseInt(r[2]));
            area.setCompanyId(Integer.parseInt(r[3]));
            area.setDesc(r[4]);
            area.setContainerId(Integer.parseInt(r[5]));
            area.setObjectGroupId(Integer.parseInt(r[6]));
            // Boolean.valueOf is true only for "true", ignoring case; any other text, null
            // included, gives false.
            area.setDeleteOnExit(Boolean.valueOf(r[7]).booleanValue());
            // A null cell stays null; otherwise Timestamp.valueOf needs the yyyy-mm-dd
            // hh:mm:ss[.f] form and throws IllegalArgumentException on any other.
            area.setDeadlineDate(r[8] == null ? null : Timestamp.valueOf(r[8]));
            // Long.parseLong throws on a null cell, so the column must hold a number, -1 meaning
            // no duration.
            area.setDeadlineDuration(Long.parseLong(r[9]));
            areas[i] = area;
        }
        return areas;
    }
}
