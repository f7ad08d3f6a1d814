/*
 * Loads a workflow in two stages. Performers, views and exits are first read into maps keyed by
 * step id (as the database string). Step rows are then read in id order and each one is built with
 * Workflow.createStep. A last pass over the exits sets the next steps once every step's name is
 * known. Collaboration areas by id are cached per company and read under a lock. Deleting a
 * workflow is refused while an area uses it; otherwise child rows, steps and the definition are
 * deleted in one transaction.
 */
package com.ibm.ccd.workflow.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.WorkflowPerformerTypeEnum;
import com.ibm.ccd.common.enums.gen.WorkflowStepTypeEnum;
import com.ibm.ccd.common.gendb.GenWflCoaCollaborationArea;
import com.ibm.ccd.common.gendb.GenWflCoaCollaborationAreaTable;
import com.ibm.ccd.common.gendb.GenWflWfdWorkflowDef;
import com.ibm.ccd.common.gendb.GenWflWfdWorkflowDefTable;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.workflow.common.steps.AbstractStep;
import com.ibm.ccd.workflow.common.steps.NestedWorkflowStep;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflow;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * The workflows and collaboration areas of the session's company (ctx.getWorkflowMgr()): loads a
 * workflow with its steps, exit values, performers and views from the workflow tables
 * (twfl_wfd_workflow_def, twfl_wfs_workflow_step, twfl_wse_step_exit, twfl_wsp_step_performer,
 * twfl_wsa_step_attr_group), makes a new one and deletes one. Each call loads afresh, but for
 * the collaboration areas by id, which are kept until clearCollaborationAreaCache (or an area's
 * save) drops them.
 */
public class WorkflowMgr {

    /**
     * A subquery with one parameter, the workflow id. It selects that workflow's step ids for the
     * deletes and reads here and in Workflow.toDB.
     */
    static final String STEP_IDS = "(select wfs_id from twfl_wfs_workflow_step where wfs_workflow_id = ?)";

    private final AustinContext ctx;
    /** The collaboration areas read by "company id:area id", while they are kept. */
    private final HashMap areas = new HashMap();

    public WorkflowMgr(AustinContext ctx) {
        this.ctx = ctx;
    }

    /** The company's workflow with the id, or null. */
    public IWorkflow getWorkflowById(int id) {
        // load passes a null row on as null.
        return load(GenWflWfdWorkflowDefTable.getById(ctx, id, ctx.getCompanyId()));
    }

    /** The company's workflow of that name, or null. */
    public IWorkflow getWorkflowByName(String name) {
        return load(GenWflWfdWorkflowDefTable.getByName(ctx, name, ctx.getCompanyId()));
    }

    /** A new workflow of the company with the default steps, saved by its toDB(0). */
    public IWorkflow newWorkflow(String name, String desc, String containerType) {
        // Id -1 so that toDB(0) inserts the row; no object group (-1); 'T' for available in the
        // GUI.
        Workflow workflow = new Workflow(ctx, new GenWflWfdWorkflowDef(-1, name, desc, containerType, -1, 'T'));
        String[] types = Workflow.getDefaultStepTypeDBEnumValues();
        for (int i = 0; i < types.length; i++) {
            // Each default step is named with its type's db value. Null exit values make
            // createStep give it the type's defaults.
            workflow.addStep(types[i], "", WorkflowStepTypeEnum.getEnumFromDbName(types[i]), null, null, null, null, null,
                    null, null, null, null, false, false, false, -1);
        }
        return workflow;
    }

    /** The company's collaboration area with the id, or null. */
    public ICollaborationArea getCollaborationAreaById(int id) {
        // The lock makes each lookup and its store happen together. The key includes the company,
        // so company 3 and area 12 give "3:12" and never another company's area.
        synchronized (areas) {
            String key = ctx.getCompanyId() + ":" + id;
            ICollaborationArea area = (ICollaborationArea) areas.get(key);
            if (area == null) {
                GenWflCoaCollaborationArea row = GenWflCoaCollaborationAreaTable.getById(ctx, id, ctx.getCompanyId());
                area = row == null ? null : new CollaborationArea(ctx, row);
                // A missing area is not cached, so each call looks it up again.
                if (area != null) {
                    areas.put(key, area);
                }
            }
            return area;
        }
    }

    /** Drops the collaboration areas kept, so that they are read again. */
    public void clearCollaborationAreaCache() {
        synchronized (areas) {
            areas.clear();
        }
    }

    /** A new collaboration area of the company running the container's entries through the workflow, saved by its toDB(0). */
    public ICollaborationArea newCollaborationArea(String name, IWorkflow workflow, IContainer container) {
        CollaborationArea area = new CollaborationArea(ctx, new GenWflCoaCollaborationArea(-1, name, -1));
        area.setWorkflow(workflow);
        area.setSrcContainer(container);
        return area;
    }

    /** The company's collaboration area of that name, or null. */
    public ICollaborationArea getCollaborationAreaByName(String name) {
        // Not cached: each call reads the row and makes a new area.
        GenWflCoaCollaborationArea row = GenWflCoaCollaborationAreaTable.getByName(ctx, name, ctx.getCompanyId());
        return row == null ? null : new CollaborationArea(ctx, row);
    }

    /**
     * Deletes the workflow with its steps and their scripts, unless a collaboration area uses it.
     * Returns the message telling what was done.
     */
    public String cleanUpWorkflowById(int id) {
        GenWflWfdWorkflowDef def = GenWflWfdWorkflowDefTable.getById(ctx, id, ctx.getCompanyId());
        if (def == null) {
            return ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW_NOT_FOUND);
        }
        // Escaped because the name goes into the returned message.
        String name = StringUtils.escapeForHTML(def.getName());
        GenWflCoaCollaborationArea[] areas = GenWflCoaCollaborationAreaTable.getByWflId(ctx, id);
        if (areas.length > 0) {
            StringBuffer names = new StringBuffer();
            for (int i = 0; i < areas.length; i++) {
                names.append(i > 0 ? ", " : "").append(StringUtils.escapeForHTML(areas[i].getName()));
            }
            return ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW_IN_USE_BY_COLLABORATION_AREAS,
                    new Object[] {name, names.toString()});
        }
        Object[] wflId = {new Integer(id)};
        // Script paths are read before the transaction, while the step rows that hold them still
        // exist.
        String[][] scripts = QueryExec.executeQuery(ctx, "select wfs_script_path from twfl_wfs_workflow_step"
                + " where wfs_workflow_id = ? and wfs_script_path is not null", wflId);
        ctx.getDBContext().useTransaction();
        try {
            // Child rows are deleted first, because STEP_IDS finds them through the step rows
            // deleted next.
            QueryExec.executeUpdate(ctx, "delete from twfl_wse_step_exit where wse_step_id in " + STEP_IDS, wflId);
            QueryExec.executeUpdate(ctx, "delete from twfl_wsp_step_performer where wsp_step_id in " + STEP_IDS, wflId);
            QueryExec.executeUpdate(ctx, "delete from twfl_wsa_step_attr_group where wsa_step_id in " + STEP_IDS, wflId);
            QueryExec.executeUpdate(ctx, "delete from twfl_wfs_workflow_step where wfs_workflow_id = ?", wflId);
            GenWflWfdWorkflowDefTable.delById(ctx, id);
            for (int i = 0; i < scripts.length; i++) {
                ctx.getDocStoreMgr().delete(scripts[i][0], false);
            }
            ctx.getDBContext().commit();
        } catch (RuntimeException e) {
            ctx.getDBContext().rollback();
            throw e;
        }
        return ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW_DELETED, new Object[] {name});
    }

    private IWorkflow load(GenWflWfdWorkflowDef def) {
        if (def == null) {
            return null;
        }
        Workflow workflow = new Workflow(ctx, def);
        Object[] wflId = {new Integer(def.getId())};
        HashMap performers = new HashMap();
        // Joins the user or role name that matches each performer's type. Rows are ordered by type
        // descending, then by that name (column 4).
        String[][] rows = QueryExec.executeQuery(ctx, "select wsp_step_id, wsp_type, wsp_performer_id,"
                + " coalesce(scu_username, rol_role_name) from twfl_wsp_step_performer"
                + " left join tsec_scu_user on wsp_type = 'USER' and scu_user_id = wsp_performer_id"
                + " left join tsec_rol_role on wsp_type = 'ROLE' and rol_role_id = wsp_performer_id"
                + " where wsp_step_id in " + STEP_IDS + " order by wsp_type desc, 4", wflId);
        for (int i = 0; i < rows.length; i++) {
            // Any type value other than the user type's db value is read as a role.
            WorkflowPerformerTypeEnum type = WorkflowPerformerTypeEnum.USER_ENUM.db.equals(rows[i][1])
                    ? WorkflowPerformerTypeEnum.USER_ENUM : WorkflowPerformerTypeEnum.ROLE_ENUM;
            listOf(performers, rows[i][0]).add(new WorkflowPerformer(ctx, Integer.parseInt(rows[i][2]), rows[i][3], type));
        }
        HashMap views = new HashMap();
        rows = QueryExec.executeQuery(ctx, "select wsa_step_id, wsa_view, wsa_attr_group_id from twfl_wsa_step_attr_group"
                + " where wsa_step_id in " + STEP_IDS + " order by wsa_step_id, wsa_view, wsa_attr_group_id", wflId);
        for (int i = 0; i < rows.length; i++) {
            // Step id to (view number to attribute group ids), in the order the query sorts them.
            HashMap stepViews = (HashMap) views.get(rows[i][0]);
            if (stepViews == null) {
                stepViews = new HashMap();
                views.put(rows[i][0], stepViews);
            }
            listOf(stepViews, new Integer(rows[i][1])).add(new Integer(rows[i][2]));
        }

        // Kept by step id for the pass over the steps. The rows themselves are used again for the
        // next steps after every step is loaded.
        HashMap exitValues = new HashMap();
        String[][] exits = QueryExec.executeQuery(ctx, "select wse_step_id, wse_exit_value, wse_next_step_id"
                + " from twfl_wse_step_exit where wse_step_id in " + STEP_IDS, wflId);
        for (int i = 0; i < exits.length; i++) {
            listOf(exitValues, exits[i][0]).add(exits[i][1]);
        }
        HashMap namesById = new HashMap();
        HashMap stepsById = new HashMap();
        rows = QueryExec.executeQuery(ctx, "select wfs_id, wfs_name, wfs_desc, wfs_type, wfs_script_path,"
                + " wfs_entry_notification, wfs_deadline_notification, wfs_add_entries, wfs_recategorize,"
                + " wfs_reserve_entries, wfs_view_id, wfs_deadline_date, wfs_deadline_duration, wfs_nested_workflow_id"
                + " from twfl_wfs_workflow_step where wfs_workflow_id = ? order by wfs_id", wflId);
        for (int i = 0; i < rows.length; i++) {
            String[] r = rows[i];
            int stepId = Integer.parseInt(r[0]);
            WorkflowStepTypeEnum type = WorkflowStepTypeEnum.getEnumFromDbName(r[3]);
            // A stored date makes a date deadline; otherwise a positive duration makes a duration
            // deadline. Otherwise WorkflowDeadline.of gives null.
            WorkflowDeadline deadline = WorkflowDeadline.of(r[11] == null ? null : Timestamp.valueOf(r[11]), Long.parseLong(r[12]));
            // The row id is passed so that toDB updates this step. The set collapses an exit value
            // stored once per next step into one. Views are set just below, so none are passed
            // here.
            AbstractStep step = (AbstractStep) workflow.createStep(r[1], r[2], type, listOf(performers, r[0]),
                    new LinkedHashSet(listOf(exitValues, r[0])), deadline, null, null, null, r[4], r[5], r[6],
                    Boolean.valueOf(r[7]).booleanValue(), Boolean.valueOf(r[8]).booleanValue(),
                    Boolean.valueOf(r[9]).booleanValue(), Integer.parseInt(r[10]), stepId);
            step.setViews(views.containsKey(r[0]) ? (HashMap) views.get(r[0]) : new HashMap());
            // The nested workflow's definition is read by the stored id within the company.
            if (step instanceof NestedWorkflowStep) {
                ((NestedWorkflowStep) step).setNestedWorkflow(
                        GenWflWfdWorkflowDefTable.getById(ctx, Integer.parseInt(r[13]), ctx.getCompanyId()));
            }
            // Step id to name, so that exits, which store the next step's id, can name it.
            namesById.put(r[0], r[1]);
            stepsById.put(r[0], step);
            workflow.add(step);
        }
        // Runs after all steps exist, so an exit to any step resolves. A null or unknown next step
        // id gives an empty list.
        for (int i = 0; i < exits.length; i++) {
            AbstractStep step = (AbstractStep) stepsById.get(exits[i][0]);
            ArrayList next = new ArrayList();
            if (exits[i][2] != null && namesById.containsKey(exits[i][2])) {
                next.add(namesById.get(exits[i][2]));
            }
            step.setNextStepsForExitValue(exits[i][1], next, false);
        }
        return workflow;
    }

    /** The list kept under key in map, made empty when there is none. */
    private static ArrayList listOf(HashMap map, Object key) {
        // On a miss an empty list is stored and returned, so callers can add to it and a lookup
        // for a step without rows still gives a list.
        ArrayList list = (ArrayList) map.get(key);
        if (list == null) {
            list = new ArrayList();
            map.put(key, list);
        }
        return list;
    }
}
