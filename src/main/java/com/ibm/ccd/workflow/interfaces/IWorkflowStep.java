package com.ibm.ccd.workflow.interfaces;

import com.ibm.ccd.common.enums.gen.WorkflowStepTypeEnum;
import com.ibm.ccd.workflow.common.WorkflowDeadline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * A step of a workflow: its type, the exit values it leaves by and the next steps of each, its
 * performers, the attribute collections of its three views, its deadline, notifications and
 * script.
 */
public interface IWorkflowStep {

    /** The step's id; -1 for a step not stored yet. */
    int getId();

    String getName();

    /** The name shown: a default step's type in words, otherwise its name. */
    String getDisplayName();

    String getDesc();

    WorkflowStepTypeEnum getStepType();

    /** True when entries may be imported into the step. */
    boolean getAddEntriesFlag();

    /** True when entries may be recategorized in the step. */
    boolean getRecategorizeFlag();

    /** True when an entry is reserved by the user who edits it. */
    boolean getReserveEntriesFlag();

    int getViewId();

    /** The exit value names. */
    Set getExitValues();

    void addExitValue(String exitValue);

    /** The names of the steps the exit value leads to. */
    ArrayList getNextStepsForExitValue(String exitValue);

    /** Sets (replace) or adds to the names of the steps the exit value leads to. */
    void setNextStepsForExitValue(String exitValue, ArrayList nextSteps, boolean replace);

    /** The WorkflowPerformers of the step. */
    ArrayList getPerformers();

    WorkflowDeadline getDeadline();

    void setDeadline(WorkflowDeadline deadline);

    /** The comma-separated addresses told when an entry enters the step. */
    String getEntryNotifications();

    /** The comma-separated addresses told when an entry's deadline in the step passes. */
    String getDeadlineNotifications();

    /** The views: view number (Integer 1 to 3) to the ids (Integers) of its attribute collections. */
    HashMap getViews();

    void setViews(HashMap views);

    /** Fills each map with the attribute collections of one view, name to id (as a String). */
    void getHashMapsOfAttrGroupsFromStepViews(HashMap view1, HashMap view2, HashMap view3);

    /** Fills each list with the attribute collection ids (Integers) of one view. */
    void getArrayListsOfAttrGroupsFromStepViews(ArrayList view1, ArrayList view2, ArrayList view3);

    /** Which location hierarchies the step makes available, by hierarchy. */
    HashMap getLocationHierarchyAvailabilities();

    void setLocationHierachyAvailabilities(HashMap availabilities);

    /** The document store path of the step's script, or null. */
    String getScriptPath();

    /** Moves the step's script to the path. */
    void renameScript(String path);
}
