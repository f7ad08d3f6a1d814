package com.ibm.ccd.content.widgets;

import com.ibm.ccd.workflow.interfaces.IStepAtPath;

/**
 * The work list of the workflow step screen: the entries of one step of a collaboration area.
 */
public class WorkflowWorkListHolder extends WorkListHolder {

    private final IStepAtPath step;

    public WorkflowWorkListHolder(IStepAtPath step) {
        this.step = step;
    }

    /** The step the list's entries stand in. */
    public IStepAtPath getWorkflowStep() {
        return step;
    }
}
