package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.WorkflowStepTypeEnum;
import com.ibm.ccd.common.gendb.GenWflWfdWorkflowDef;

/**
 * A step that runs its entries through another workflow, leaving by SUCCESS or FAILURE as they
 * leave that workflow.
 */
public class NestedWorkflowStep extends AbstractStep {

    private GenWflWfdWorkflowDef nestedWorkflow;

    public NestedWorkflowStep(AustinContext ctx, int id, String name, String desc) {
        super(ctx, id, name, desc, WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM);
    }

    /** The definition of the workflow the step runs, or null when none is set. */
    public GenWflWfdWorkflowDef getNestedWorkflowDb() {
        return nestedWorkflow;
    }

    public void setNestedWorkflow(GenWflWfdWorkflowDef nestedWorkflow) {
        this.nestedWorkflow = nestedWorkflow;
    }
}
