package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.WorkflowStepExitValueEnum;
import com.ibm.ccd.common.enums.gen.WorkflowStepTypeEnum;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.workflow.common.Workflow;
import com.ibm.ccd.workflow.common.WorkflowDeadline;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The common part of the workflow steps, and what each step type allows. The per-type maps give
 * each WorkflowStepTypeEnum name the shared Boolean.TRUE or Boolean.FALSE, so that callers may
 * compare them by identity.
 */
public abstract class AbstractStep implements IWorkflowStep {

    private static final String GENERAL = WorkflowStepTypeEnum.GENERAL_ENUM.db;
    private static final String INITIAL = WorkflowStepTypeEnum.INITIAL_ENUM.db;
    private static final String SUCCESS = WorkflowStepTypeEnum.SUCCESS_ENUM.db;
    private static final String FAILURE = WorkflowStepTypeEnum.FAILURE_ENUM.db;
    private static final String FIXIT = WorkflowStepTypeEnum.FIXIT_ENUM.db;
    private static final String NESTED = WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db;

    /** The step types in the order of the flags below. */
    private static final String[] TYPES = { GENERAL, INITIAL, SUCCESS, FAILURE, FIXIT, NESTED };

    private static final HashMap stepCanHaveNodes = typeMap(new boolean[] { true, false, false, false, true, false });
    private static final HashMap stepCanAddEntries = typeMap(new boolean[] { true, false, false, false, true, false });
    private static final HashMap stepCanRecategorize = typeMap(new boolean[] { true, false, false, false, true, false });
    private static final HashMap stepCanReserveEntries = typeMap(new boolean[] { true, false, false, false, true, false });
    private static final HashMap stepReserveEntriesRequired = typeMap(new boolean[] { false, false, false, false, false, false });
    private static final HashMap stepCanHavePerformers = typeMap(new boolean[] { true, false, false, false, true, false });
    private static final HashMap stepCanAddNewExitValues = typeMap(new boolean[] { true, false, false, false, false, false });
    private static final HashMap stepShouldHaveAtleastOneNode = typeMap(new boolean[] { false, false, false, false, false, false });
    private static final HashMap stepCanHaveDeadline = typeMap(new boolean[] { true, false, false, false, true, false });
    private static final HashMap stepCanDeleteDefaultExitValues = typeMap(new boolean[] { true, false, false, false, false, false });

    /** The exit values each type starts with. */
    private static final HashMap stepDefaultExitValues = new HashMap();

    static {
        String done = WorkflowStepExitValueEnum.DONE_ENUM.db;
        stepDefaultExitValues.put(GENERAL, new String[] { done });
        stepDefaultExitValues.put(INITIAL, new String[] { done });
        stepDefaultExitValues.put(SUCCESS, new String[0]);
        stepDefaultExitValues.put(FAILURE, new String[0]);
        stepDefaultExitValues.put(FIXIT, new String[] { done });
        stepDefaultExitValues.put(NESTED, new String[] { WorkflowStepExitValueEnum.SUCCESS_ENUM.db,
                WorkflowStepExitValueEnum.FAILURE_ENUM.db });
    }

    protected final AustinContext ctx;
    private int id;
    private String name;
    private String desc;
    private WorkflowStepTypeEnum type;
    /** Exit value to the names of the steps it leads to, in the order the values were added. */
    private final LinkedHashMap exits = new LinkedHashMap();
    private ArrayList performers = new ArrayList();
    private WorkflowDeadline deadline = new WorkflowDeadline();
    private HashMap views = new HashMap();
    private HashMap locationHierarchyAvailabilities = new HashMap();
    private String scriptPath;
    private String entryNotifications;
    private String deadlineNotifications;
    private boolean addEntries;
    private boolean recategorize;
    private boolean reserveEntries;
    private int viewId = -1;

    protected AbstractStep(AustinContext ctx, int id, String name, String desc, WorkflowStepTypeEnum type) {
        this.ctx = ctx;
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.type = type;
    }

    private static HashMap typeMap(boolean[] flags) {
        HashMap map = new HashMap();
        for (int i = 0; i < TYPES.length; i++) {
            map.put(TYPES[i], flags[i] ? Boolean.TRUE : Boolean.FALSE);
        }
        return map;
    }

    /** Whether a step of each type may have attribute collections. */
    public static Map getStepCanHaveNodes() {
        return stepCanHaveNodes;
    }

    /** Whether entries may be imported into a step of each type. */
    public static Map getStepCanAddEntries() {
        return stepCanAddEntries;
    }

    /** Whether entries may be recategorized in a step of each type. */
    public static Map getStepCanRecategorize() {
        return stepCanRecategorize;
    }

    /** Whether a step of each type may reserve its entries for their editors. */
    public static Map getStepCanReserveEntries() {
        return stepCanReserveEntries;
    }

    /** Whether a step of each type must reserve its entries. */
    public static Map getStepReserveEntriesRequired() {
        return stepReserveEntriesRequired;
    }

    /** Whether a step of each type has performers; those that have need at least one. */
    public static Map getStepCanHavePerformers() {
        return stepCanHavePerformers;
    }

    /** Whether a step of each type may have exit values besides its default ones. */
    public static Map getStepCanAddNewExitValues() {
        return stepCanAddNewExitValues;
    }

    /** Whether a step of each type needs at least one attribute collection. */
    public static Map getStepShouldHaveAtleastOneNode() {
        return stepShouldHaveAtleastOneNode;
    }

    /** Whether a step of each type may have a deadline. */
    public static Map getStepCanHaveDeadline() {
        return stepCanHaveDeadline;
    }

    /** Whether the default exit values of a step of each type may be deleted. */
    public static Map getStepCanDeleteDefaultExitValues() {
        return stepCanDeleteDefaultExitValues;
    }

    /** The default exit values (String[]) of each type. */
    public static Map getStepDefaultExitValues() {
        return stepDefaultExitValues;
    }

    /** The name shown for a step: a default step (named after its type) shows its type in words. */
    public static String getStepDisplayName(String name, AustinContext ctx) {
        if (Workflow.isDefaultStepTypeDBEnumValue(name)) {
            return WorkflowStepTypeEnum.getEnumFromDbName(name).toString(ctx);
        }
        return name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return getStepDisplayName(name, ctx);
    }

    public String getDesc() {
        return desc;
    }

    public WorkflowStepTypeEnum getStepType() {
        return type;
    }

    public boolean getAddEntriesFlag() {
        return addEntries;
    }

    public boolean getRecategorizeFlag() {
        return recategorize;
    }

    public boolean getReserveEntriesFlag() {
        return reserveEntries;
    }

    public int getViewId() {
        return viewId;
    }

    public Set getExitValues() {
        return new LinkedHashSet(exits.keySet());
    }

    public void addExitValue(String exitValue) {
        if (!exits.containsKey(exitValue)) {
            exits.put(exitValue, new ArrayList());
        }
    }

    public ArrayList getNextStepsForExitValue(String exitValue) {
        ArrayList next = (ArrayList) exits.get(exitValue);
        return next == null ? new ArrayList() : new ArrayList(next);
    }

    public void setNextStepsForExitValue(String exitValue, ArrayList nextSteps, boolean replace) {
        addExitValue(exitValue);
        ArrayList next = (ArrayList) exits.get(exitValue);
        if (replace) {
            next.clear();
        }
        for (Iterator it = nextSteps.iterator(); it.hasNext();) {
            Object step = it.next();
            if (!next.contains(step)) {
                next.add(step);
            }
        }
    }

    /** Makes the exit values that lead to the step named oldName lead to newName. */
    public void renameNextStep(String oldName, String newName) {
        for (Iterator it = exits.values().iterator(); it.hasNext();) {
            ArrayList next = (ArrayList) it.next();
            int i = next.indexOf(oldName);
            if (i >= 0) {
                next.set(i, newName);
            }
        }
    }

    public ArrayList getPerformers() {
        return performers;
    }

    public WorkflowDeadline getDeadline() {
        return deadline;
    }

    public void setDeadline(WorkflowDeadline deadline) {
        this.deadline = deadline == null ? new WorkflowDeadline() : deadline;
    }

    public String getEntryNotifications() {
        return entryNotifications;
    }

    public String getDeadlineNotifications() {
        return deadlineNotifications;
    }

    public HashMap getViews() {
        return views;
    }

    public void setViews(HashMap views) {
        this.views = views;
    }

    public void getHashMapsOfAttrGroupsFromStepViews(HashMap view1, HashMap view2, HashMap view3) {
        HashMap[] maps = { view1, view2, view3 };
        for (int v = 0; v < maps.length; v++) {
            ArrayList ids = getView(v + 1);
            for (int i = 0; i < ids.size(); i++) {
                String[][] rows = QueryExec.executeQuery(ctx, "select atg_name from tctg_atg_attr_group where atg_id = ?",
                        new Object[] {ids.get(i)});
                if (rows.length > 0) {
                    maps[v].put(rows[0][0], String.valueOf(ids.get(i)));
                }
            }
        }
    }

    public void getArrayListsOfAttrGroupsFromStepViews(ArrayList view1, ArrayList view2, ArrayList view3) {
        view1.addAll(getView(1));
        view2.addAll(getView(2));
        view3.addAll(getView(3));
    }

    /** The attribute collection ids of the view; empty when the view has none. */
    ArrayList getView(int view) {
        ArrayList ids = (ArrayList) views.get(new Integer(view));
        return ids == null ? new ArrayList() : ids;
    }

    public HashMap getLocationHierarchyAvailabilities() {
        return locationHierarchyAvailabilities;
    }

    public void setLocationHierachyAvailabilities(HashMap availabilities) {
        this.locationHierarchyAvailabilities = availabilities;
    }

    public String getScriptPath() {
        return scriptPath;
    }

    public void renameScript(String path) {
        try {
            IDoc old = StringUtils.isEmpty(scriptPath) ? null : ctx.getDocStoreMgr().get(scriptPath);
            if (old != null && !scriptPath.equals(path)) {
                String content = old.getContent();
                ctx.getDocStoreMgr().create(path, true).setContent(content);
                ctx.getDocStoreMgr().delete(scriptPath, false);
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot move the script " + scriptPath + " to " + path + ": " + e.getMessage(), e);
        }
        scriptPath = path;
    }

    /** Sets the fields createStep and the loading from the database give. */
    public void init(ArrayList performers, WorkflowDeadline deadline, HashMap views, String scriptPath,
            String entryNotifications, String deadlineNotifications, boolean addEntries, boolean recategorize,
            boolean reserveEntries, int viewId) {
        this.performers = performers;
        setDeadline(deadline);
        this.views = views;
        this.scriptPath = scriptPath;
        this.entryNotifications = entryNotifications;
        this.deadlineNotifications = deadlineNotifications;
        this.addEntries = addEntries;
        this.recategorize = recategorize;
        this.reserveEntries = reserveEntries;
        this.viewId = viewId;
    }
}
