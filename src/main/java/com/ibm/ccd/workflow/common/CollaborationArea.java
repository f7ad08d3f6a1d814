package com.ibm.ccd.workflow.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenWflCoaCollaborationArea;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflow;

/**
 * A collaboration area as WorkflowMgr loads it; its workflow is loaded when first asked for.
 */
public class CollaborationArea implements ICollaborationArea {

    private final AustinContext ctx;
    private final GenWflCoaCollaborationArea row;
    private IWorkflow workflow;

    public CollaborationArea(AustinContext ctx, GenWflCoaCollaborationArea row) {
        this.ctx = ctx;
        this.row = row;
    }

    public int getId() {
        return row.getId();
    }

    public IWorkflow getWorkflow() {
        if (workflow == null) {
            workflow = ctx.getWorkflowMgr().getWorkflowById(row.getWorkflowId());
        }
        return workflow;
    }
}
