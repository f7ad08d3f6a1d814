/*
 * Keeps a workflow's definition row and its steps, keyed by name in the order they were added, and
 * builds, replaces, saves and renders those steps. Steps come in through addStep for new ones or
 * add for loaded ones, both building on createStep. toDB first writes the definition and one row
 * per step, collecting each step's database id by name. A second pass then writes performers,
 * views and exits, which need the ids of the steps they point to. getGUIString and
 * getUnionOfAllNodes read the same map, so they share its order.
 */
package com.ibm.ccd.workflow.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.WorkflowDeadlineTypeEnum;
import com.ibm.ccd.common.enums.gen.WorkflowStepTypeEnum;
import com.ibm.ccd.common.gendb.GenWflWfdWorkflowDef;
import com.ibm.ccd.common.gendb.GenWflWfdWorkflowDefTable;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.element.common.AttrGroupDataGatherer;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.workflow.common.steps.AbstractStep;
import com.ibm.ccd.workflow.common.steps.NestedWorkflowStep;
import com.ibm.ccd.workflow.common.steps.WorkflowStep;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A workflow definition with its steps by name, as WorkflowMgr loads or makes it; toDB saves it
 * whole, a step keeping its row (and the entries standing in it) by its id. Every workflow has the
 * default steps, named after their types: INITIAL, where entries start, SUCCESS and FAILURE,
 * where they end, and FIXIT, where failed entries are mended.
 */
public class Workflow implements IWorkflow {

    /** The characters a step name or an exit value may not hold, for a JavaScript string. */
    public static final String EXCLUDE_CHARS_FOR_WORKFLOW_STEP_EXIT_NAME_IN_JS = StringUtils.escapeForJS("[]{}:\\\\/\"'#@<>,*|&.");

    /**
     * The order here is the order in which WorkflowMgr.newWorkflow adds the default steps, through
     * getDefaultStepTypeDBEnumValues.
     */
    private static final WorkflowStepTypeEnum[] DEFAULT_STEP_TYPES = { WorkflowStepTypeEnum.INITIAL_ENUM,
            WorkflowStepTypeEnum.SUCCESS_ENUM, WorkflowStepTypeEnum.FAILURE_ENUM, WorkflowStepTypeEnum.FIXIT_ENUM };

    private final AustinContext ctx;
    private GenWflWfdWorkflowDef def;
    /**
     * LinkedHashMap keeps insertion order for every listing and for toDB. Putting a name that is
     * already there replaces that step but keeps its position.
     */
    private LinkedHashMap steps = new LinkedHashMap();

    public Workflow(AustinContext ctx, GenWflWfdWorkflowDef def) {
        this.ctx = ctx;
        this.def = def;
    }

    /** The db names of the default step types. */
    public static String[] getDefaultStepTypeDBEnumValues() {
        // Parallel to DEFAULT_STEP_TYPES, one db name per type.
        String[] names = new String[DEFAULT_STEP_TYPES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = DEFAULT_STEP_TYPES[i].db;
        }
        return names;
    }

    /**
     * Compares db strings, so a null or unknown type gives false.
     */
    public static boolean isDefaultStepTypeDBEnumValue(String type) {
        for (int i = 0; i < DEFAULT_STEP_TYPES.length; i++) {
            if (DEFAULT_STEP_TYPES[i].db.equals(type)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDefaultStepTypeEnum(WorkflowStepTypeEnum type) {
        return type != null && isDefaultStepTypeDBEnumValue(type.db);
    }

    public int getId() {
        return def.getId();
    }

    public String getName() {
        return def.getName();
    }

    public String getDesc() {
        return def.getDesc();
    }

    public String getContainerType() {
        return def.getContainerType();
    }

    public void setDefinition(String name, String desc, String containerType) {
        // A new definition object replaces the old one; it keeps the id, object group and GUI flag
        // and changes only the three given values.
        def = new GenWflWfdWorkflowDef(def.getId(), name, desc, containerType, def.getObjectGroupId(), def.getGuiAvailable());
    }

    public void setObjectGroupId(int objectGroupId) {
        def.setObjectGroupId(objectGroupId);
    }

    public void toDB(int mode) {
        int id = def.getId();
        // Mode 0 inserts a new definition row, and every row below then uses the id returned. Any
        // other mode updates the row under the current id.
        if (mode == 0) {
            id = GenWflWfdWorkflowDefTable.insert(ctx, def, ctx.getCompanyId());
        } else {
            GenWflWfdWorkflowDefTable.update(ctx, def);
        }
        // The one parameter both of WorkflowMgr.STEP_IDS and of the last value of each step row.
        Object[] wflId = {new Integer(id)};
        // Clears the exits, performers and attribute groups of the workflow's current steps so
        // that the second pass can write them afresh. The step rows themselves are kept and
        // updated by id.
        QueryExec.executeUpdate(ctx, "delete from twfl_wse_step_exit where wse_step_id in " + WorkflowMgr.STEP_IDS, wflId);
        QueryExec.executeUpdate(ctx, "delete from twfl_wsp_step_performer where wsp_step_id in " + WorkflowMgr.STEP_IDS, wflId);
        QueryExec.executeUpdate(ctx, "delete from twfl_wsa_step_attr_group where wsa_step_id in " + WorkflowMgr.STEP_IDS, wflId);
        // Step name to database id. Exits name their next steps, and a new step's id exists only
        // after its insert.
        HashMap ids = new HashMap();
        for (Iterator it = steps.values().iterator(); it.hasNext();) {
            IWorkflowStep step = (IWorkflowStep) it.next();
            WorkflowDeadline deadline = step.getDeadline();
            // A date is stored only for a date deadline that has one, and a duration only for a
            // duration deadline. Otherwise the columns get null and -1.
            boolean date = deadline.getType() == WorkflowDeadlineTypeEnum.DATE_ENUM && deadline.getDate() != null;
            boolean duration = deadline.getType() == WorkflowDeadlineTypeEnum.DURATION_ENUM;
            // -1 is stored as the nested workflow id when the step is not nested or has no nested
            // definition.
            GenWflWfdWorkflowDef nested = step instanceof NestedWorkflowStep ? ((NestedWorkflowStep) step).getNestedWorkflowDb() : null;
            // the last two values: the company (insert) or the step's id (update), and the workflow
            Object[] values = {step.getName(), step.getDesc(), step.getStepType().db, step.getScriptPath(),
                    step.getEntryNotifications(), step.getDeadlineNotifications(), Boolean.valueOf(step.getAddEntriesFlag()),
                    Boolean.valueOf(step.getRecategorizeFlag()), Boolean.valueOf(step.getReserveEntriesFlag()),
                    new Integer(step.getViewId()), date ? new Timestamp(deadline.getDate().getTime()) : null,
                    new Long(duration ? deadline.getDuration() : -1), new Integer(nested == null ? -1 : nested.getId()),
                    new Integer(step.getId() < 0 ? ctx.getCompanyId() : step.getId()), wflId[0]};
            // A negative id marks a step that was never saved; addStep makes them with -1. The
            // insert returns the new row's id.
            if (step.getId() < 0) {
                ids.put(step.getName(), new Integer(QueryExec.executeInsert(ctx, "insert into twfl_wfs_workflow_step (wfs_name,"
                        + " wfs_desc, wfs_type, wfs_script_path, wfs_entry_notification, wfs_deadline_notification,"
                        + " wfs_add_entries, wfs_recategorize, wfs_reserve_entries, wfs_view_id, wfs_deadline_date,"
                        + " wfs_deadline_duration, wfs_nested_workflow_id, wfs_company_id, wfs_workflow_id)"
                        + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", values)));
            } else {
                // The last two values fill the where clause, so only the row of this step in this
                // workflow changes.
                QueryExec.executeUpdate(ctx, "update twfl_wfs_workflow_step set wfs_name = ?, wfs_desc = ?, wfs_type = ?,"
                        + " wfs_script_path = ?, wfs_entry_notification = ?, wfs_deadline_notification = ?, wfs_add_entries = ?,"
                        + " wfs_recategorize = ?, wfs_reserve_entries = ?, wfs_view_id = ?, wfs_deadline_date = ?,"
                        + " wfs_deadline_duration = ?, wfs_nested_workflow_id = ? where wfs_id = ? and wfs_workflow_id = ?", values);
                ids.put(step.getName(), new Integer(step.getId()));
            }
        }
        // Runs after every step row exists, so an exit can point to a step that comes later in the
        // map.
        for (Iterator it = steps.values().iterator(); it.hasNext();) {
            IWorkflowStep step = (IWorkflowStep) it.next();
            Object stepId = ids.get(step.getName());
            for (Iterator p = step.getPerformers().iterator(); p.hasNext();) {
                WorkflowPerformer performer = (WorkflowPerformer) p.next();
                QueryExec.executeUpdate(ctx, "insert into twfl_wsp_step_performer (wsp_step_id, wsp_type, wsp_performer_id)"
                        + " values (?, ?, ?)", new Object[] {stepId, performer.getType().db, new Integer(performer.getId())});
            }
            for (Iterator v = step.getViews().entrySet().iterator(); v.hasNext();) {
                Map.Entry view = (Map.Entry) v.next();
                // The set drops repeated attribute group ids of a view and keeps their order, so
                // [5, 7, 5] writes rows for 5 and 7.
                for (Iterator g = new LinkedHashSet((ArrayList) view.getValue()).iterator(); g.hasNext();) {
                    QueryExec.executeUpdate(ctx, "insert into twfl_wsa_step_attr_group (wsa_step_id, wsa_view, wsa_attr_group_id)"
                            + " values (?, ?, ?)", new Object[] {stepId, view.getKey(), g.next()});
                }
            }
            for (Iterator ev = step.getExitValues().iterator(); ev.hasNext();) {
                String exitValue = (String) ev.next();
                ArrayList next = step.getNextStepsForExitValue(exitValue);
                // Runs at least once. An exit value with no next steps still gets one row, with a
                // null next step. Three next steps give three rows. A next step name not among the
                // steps also gives null.
                for (int i = 0; i == 0 || i < next.size(); i++) {
                    QueryExec.executeUpdate(ctx, "insert into twfl_wse_step_exit (wse_step_id, wse_exit_value, wse_next_step_id)"
                            + " values (?, ?, ?)", new Object[] {stepId, exitValue, next.isEmpty() ? null : ids.get(next.get(i))});
                }
            }
        }
        // the new id only once every row is written, so that a save rolled back leaves the workflow new
        def = new GenWflWfdWorkflowDef(id, def.getName(), def.getDesc(), def.getContainerType(), def.getObjectGroupId(),
                def.getGuiAvailable());
        // Cached collaboration areas are dropped so that they read the saved workflow again.
        ctx.getWorkflowMgr().clearCollaborationAreaCache();
    }

    /**
     * Null when no step has that name.
     */
    public IWorkflowStep getStep(String name) {
        return (IWorkflowStep) steps.get(name);
    }

    public Collection getOuterSteps() {
        // A copy, so changes to the returned list leave the steps alone.
        return new ArrayList(steps.values());
    }

    public String getDefaultScriptForStep() {
        return "// The script of a workflow step. Each function is called with the entries concerned.\n"
                + "function IN(entries) {\n    // entries entered the step\n}\n\n"
                + "function OUT(entries) {\n    // entries left the step\n}\n\n"
                + "function TIMEOUT(entries) {\n    // the deadline of entries in the step passed\n}\n";
    }

    /**
     * Builds a step without adding it. The id is -1 for a new step or the row id for a loaded one.
     * The nested workflow type gets a NestedWorkflowStep and every other type a WorkflowStep.
     */
    public IWorkflowStep createStep(String name, String desc, WorkflowStepTypeEnum type, ArrayList performers,
            Set exitValues, WorkflowDeadline deadline, ArrayList attrGroups1, ArrayList attrGroups2,
            ArrayList attrGroups3, String scriptPath, String entryNotifications, String deadlineNotifications,
            boolean addEntries, boolean recategorize, boolean reserveEntries, int viewId, int id) {
        AbstractStep step = type == WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM
                ? (AbstractStep) new NestedWorkflowStep(ctx, id, name, desc)
                : new WorkflowStep(ctx, id, name, desc, type);
        // Views are numbered 1 to 3 after attrGroups1 to attrGroups3. Null or empty lists are left
        // out and the rest are copied, so attrGroups2 = [4] alone gives {2: [4]}.
        HashMap views = new HashMap();
        ArrayList[] groups = { attrGroups1, attrGroups2, attrGroups3 };
        for (int v = 0; v < groups.length; v++) {
            if (groups[v] != null && !groups[v].isEmpty()) {
                views.put(new Integer(v + 1), new ArrayList(groups[v]));
            }
        }
        step.init(performers == null ? new ArrayList() : performers, deadline, views, scriptPath, entryNotifications,
                deadlineNotifications, addEntries, recategorize, reserveEntries, viewId);
        // With no exit values given, the type's default exit values are used, or none if the type
        // has no defaults.
        if (exitValues == null || exitValues.isEmpty()) {
            String[] defaults = (String[]) AbstractStep.getStepDefaultExitValues().get(type.db);
            for (int i = 0; defaults != null && i < defaults.length; i++) {
                step.addExitValue(defaults[i]);
            }
        } else {
            for (Iterator it = exitValues.iterator(); it.hasNext();) {
                step.addExitValue((String) it.next());
            }
        }
        return step;
    }

    public IWorkflowStep addStep(String name, String desc, WorkflowStepTypeEnum type, ArrayList performers,
            Set exitValues, WorkflowDeadline deadline, ArrayList attrGroups1, ArrayList attrGroups2,
            ArrayList attrGroups3, String scriptPath, String entryNotifications, String deadlineNotifications,
            boolean addEntries, boolean recategorize, boolean reserveEntries, int viewId) {
        IWorkflowStep step = createStep(name, desc, type, performers, exitValues, deadline, attrGroups1, attrGroups2,
                attrGroups3, scriptPath, entryNotifications, deadlineNotifications, addEntries, recategorize,
                reserveEntries, viewId, -1);
        // Keyed by the given name; a step of the same name is replaced in place.
        steps.put(name, step);
        return step;
    }

    /** Adds a step loaded from the database. */
    void add(IWorkflowStep step) {
        steps.put(step.getName(), step);
    }

    /**
     * Rebuilds the map in the same order, so the new step takes the old step's position even under
     * a new name. Every other step's exits to the old name are renamed to the new one. Steps are
     * matched by identity, so if oldStep is not present, newStep is not added.
     */
    public void replaceStep(IWorkflowStep oldStep, IWorkflowStep newStep) {
        LinkedHashMap replaced = new LinkedHashMap();
        for (Iterator it = steps.values().iterator(); it.hasNext();) {
            AbstractStep step = (AbstractStep) it.next();
            if (step == oldStep) {
                replaced.put(newStep.getName(), newStep);
            } else {
                step.renameNextStep(oldStep.getName(), newStep.getName());
                replaced.put(step.getName(), step);
            }
        }
        steps = replaced;
    }

    /**
     * Passing one list three times gathers the attribute group ids of all three views into it.
     */
    public ArrayList getUnionOfAllNodes() {
        AttrGroupDataGatherer gatherer = new AttrGroupDataGatherer(ctx);
        LinkedHashMap nodes = new LinkedHashMap();
        for (Iterator it = steps.values().iterator(); it.hasNext();) {
            IWorkflowStep step = (IWorkflowStep) it.next();
            ArrayList groups = new ArrayList();
            step.getArrayListsOfAttrGroupsFromStepViews(groups, groups, groups);
            for (int i = 0; i < groups.size(); i++) {
                ArrayList groupNodes = gatherer.getNodesOfAttrGroup(((Integer) groups.get(i)).intValue());
                for (int j = 0; j < groupNodes.size(); j++) {
                    INode node = (INode) groupNodes.get(j);
                    // Keyed by node id, so a node reached through several groups or steps is
                    // listed once, at its first position.
                    nodes.put(new Integer(node.getId()), node);
                }
            }
        }
        return new ArrayList(nodes.values());
    }

    public String getGUIString() {
        // Null, not an empty table, when there are no steps.
        if (steps.isEmpty()) {
            return null;
        }
        StringBuffer sb = new StringBuffer("<table class=wfl_graph border=1 cellspacing=0 cellpadding=4>\n<tr><th>")
                .append(ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_NAME)).append("</th><th>")
                .append(ctx.getMessage(ResourceList.GENERAL_INFO_TYPE)).append("</th><th>")
                .append(ctx.getMessage(ResourceList.WORKFLOW_INFO_EXIT_VALUES)).append("</th></tr>\n");
        for (Iterator it = steps.values().iterator(); it.hasNext();) {
            IWorkflowStep step = (IWorkflowStep) it.next();
            // Every name and value written into the HTML is escaped.
            sb.append("<tr id='step_").append(StringUtils.escapeForHTML(step.getName())).append("'><td>")
              .append(StringUtils.escapeForHTML(step.getDisplayName())).append("</td><td>")
              .append(StringUtils.escapeForHTML(step.getStepType().toString(ctx))).append("</td><td>");
            for (Iterator ev = step.getExitValues().iterator(); ev.hasNext();) {
                String exitValue = (String) ev.next();
                sb.append(StringUtils.escapeForHTML(exitValue)).append(" &rarr; ");
                ArrayList next = step.getNextStepsForExitValue(exitValue);
                for (int i = 0; i < next.size(); i++) {
                    // Next steps appear after the arrow as display names, separated by commas.
                    sb.append(i > 0 ? ", " : "")
                      .append(StringUtils.escapeForHTML(AbstractStep.getStepDisplayName((String) next.get(i), ctx)));
                }
                sb.append("<br>");
            }
            sb.append("</td></tr>\n");
        }
        return sb.append("</table>\n").toString();
    }
}
