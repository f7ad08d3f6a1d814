package com.ibm.ccd.workflow.interfaces;

import com.ibm.ccd.common.enums.gen.WorkflowPerformerTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.workflow.common.WorkflowDeadline;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A collaboration area: a place where the entries of a container go through a workflow. Entries
 * checked out into the area enter the workflow's initial step; an exit value chosen for entries
 * in a step moves them to the steps it leads to, running the steps' scripts. The area's
 * definition is saved by toDB; the moves are written as they happen.
 */
public interface ICollaborationArea {

    int getId();

    String getName();

    void setName(String name);

    String getDesc();

    void setDesc(String desc);

    /** The workflow the area's entries go through. */
    IWorkflow getWorkflow();

    void setWorkflow(IWorkflow workflow);

    /** The catalog or hierarchy whose entries the area holds, or null when it has none. */
    IContainer getSrcContainer() throws AustinException;

    void setSrcContainer(IContainer container);

    int getObjectGroupId();

    void setObjectGroupId(int objectGroupId);

    /** True when the area is deleted as its last entry leaves it. */
    boolean getDeleteOnExitFlag();

    void setDeleteOnExitFlag(boolean deleteOnExit);

    /** The deadline of each entry, counted from its check-out; null for none. */
    WorkflowDeadline getDeadline();

    void setDeadline(WorkflowDeadline deadline);

    /** The administrators (WorkflowPerformer), users first. */
    ArrayList getAdminPerformers();

    /** Makes the WorkflowPerformers the administrators of the type (users or roles). */
    void setAdminPerformers(ArrayList performers, WorkflowPerformerTypeEnum type);

    /** True when the user of that name is an administrator or holds an administrator role. */
    boolean isUserAdmin(String userName);

    /** True when a step of the workflow takes entries added to the area. */
    boolean getAddEntriesAllowedFlag();

    /** Saves the area: mode 0 inserts it, 1 deletes it with its entries, 2 updates it. */
    void toDB(int mode);

    boolean hasEntries();

    /** The number of entries (Integer) in each step, by step id (Integer). */
    HashMap getEntryCountsByStep();

    /** The ids (Integer) of the entries in the step, in the order they entered it. */
    ArrayList getEntryIdsInStep(IWorkflowStep step);

    /** True when the signed-in user may work on the step's entries: a performer of it or an administrator. */
    boolean isStepAccessible(IWorkflowStep step);

    /**
     * Checks the container's entries out into the area: each that is not there yet enters the
     * initial step. Returns the number of entries checked out.
     */
    int checkoutEntries(ArrayList entryIds) throws AustinException;

    /** Moves the entries in the step out by the exit value, into the steps it leads to. */
    void moveEntries(IWorkflowStep step, ArrayList entryIds, String exitValue) throws AustinException;

    /**
     * Brings the entries in line with the workflow as it is now: those in a step it no longer has
     * enter its initial step again, and those whose deadline passed leave by the timeout exit value.
     */
    void refresh() throws AustinException;
}
