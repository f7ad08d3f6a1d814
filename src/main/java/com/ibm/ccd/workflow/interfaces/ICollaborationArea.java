package com.ibm.ccd.workflow.interfaces;

/**
 * A collaboration area: a place where the entries of a container go through a workflow.
 */
public interface ICollaborationArea {

    int getId();

    /** The workflow the area's entries go through. */
    IWorkflow getWorkflow();
}
