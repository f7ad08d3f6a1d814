package com.ibm.ccd.workflow.interfaces;

import com.ibm.ccd.common.enums.gen.WorkflowStepTypeEnum;
import com.ibm.ccd.workflow.common.WorkflowDeadline;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * A workflow definition: the steps entries go through, each step's exit values leading to next
 * steps. The pages edit a copy kept in the session; changes to it stay there until toDB saves it.
 */
public interface IWorkflow {

    int getId();

    String getName();

    /** Puts the workflow in the access control group; toDB saves it. */
    void setObjectGroupId(int objectGroupId);

    /**
     * Saves the workflow (mode 0 a new one, 2 a change) with its access control group and its
     * steps: their exit values and the steps each leads to, performers, views, deadlines and scripts.
     */
    void toDB(int mode);

    String getDesc();

    /** Sets the name, description and container type of a workflow not stored yet. */
    void setDefinition(String name, String desc, String containerType);

    /** The ContainerTypeEnum name of the containers the workflow's collaboration areas hold. */
    String getContainerType();

    /** The step of that name, or null. */
    IWorkflowStep getStep(String name);

    /** The steps of this workflow itself, in their order (not those of nested workflows). */
    Collection getOuterSteps();

    /** The script a step is given when a script is added to it. */
    String getDefaultScriptForStep();

    /**
     * A new step, not yet part of the workflow. performers holds WorkflowPerformers, exitValues
     * the exit value names (the type's default exit values when empty), attrGroups1 to 3 the
     * attribute collection ids (Integers) of the step's three views; id is the step's id (-1
     * for a step not stored yet).
     */
    IWorkflowStep createStep(String name, String desc, WorkflowStepTypeEnum type, ArrayList performers,
            Set exitValues, WorkflowDeadline deadline, ArrayList attrGroups1, ArrayList attrGroups2,
            ArrayList attrGroups3, String scriptPath, String entryNotifications, String deadlineNotifications,
            boolean addEntries, boolean recategorize, boolean reserveEntries, int viewId, int id);

    /** Creates a new step (see createStep) and adds it to the workflow. */
    IWorkflowStep addStep(String name, String desc, WorkflowStepTypeEnum type, ArrayList performers,
            Set exitValues, WorkflowDeadline deadline, ArrayList attrGroups1, ArrayList attrGroups2,
            ArrayList attrGroups3, String scriptPath, String entryNotifications, String deadlineNotifications,
            boolean addEntries, boolean recategorize, boolean reserveEntries, int viewId);

    /** Puts newStep in the place of oldStep; the exit values leading to oldStep lead to newStep. */
    void replaceStep(IWorkflowStep oldStep, IWorkflowStep newStep);

    /** The spec nodes (INodes) of the attribute collections of all the steps' views, each once. */
    ArrayList getUnionOfAllNodes();

    /** The workflow's graph as HTML: each step with its exit values and the steps they lead to. */
    String getGUIString();
}
