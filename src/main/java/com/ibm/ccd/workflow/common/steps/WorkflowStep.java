package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.WorkflowStepTypeEnum;

/**
 * A workflow step of any type but a nested workflow: what it allows follows from its type (see
 * AbstractStep).
 */
public class WorkflowStep extends AbstractStep {

    public WorkflowStep(AustinContext ctx, int id, String name, String desc, WorkflowStepTypeEnum type) {
        super(ctx, id, name, desc, type);
    }
}
