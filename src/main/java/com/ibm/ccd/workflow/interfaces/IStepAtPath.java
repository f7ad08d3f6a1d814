package com.ibm.ccd.workflow.interfaces;

/**
 * A step as a collaboration area reaches it through its workflow: the step of an id.
 */
public interface IStepAtPath {

    /** The step's id (twfl_wfs_workflow_step). */
    int getId();

    IWorkflowStep getStep();
}
