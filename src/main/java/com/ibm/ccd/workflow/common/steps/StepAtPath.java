package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import java.util.Iterator;

/**
 * A step of a workflow of the company, found by its id.
 */
public class StepAtPath implements IStepAtPath {

    private final IWorkflowStep step;

    public StepAtPath(IWorkflowStep step) {
        this.step = step;
    }

    /** The company's step of the id, in the workflow it belongs to, or null when there is none. */
    public static IStepAtPath getById(AustinContext ctx, int stepId) {
        String[][] rows = QueryExec.executeQuery(ctx, "select wfs_workflow_id from twfl_wfs_workflow_step where wfs_id = ?"
                + " and wfs_company_id = ?", new Object[] {new Integer(stepId), new Integer(ctx.getCompanyId())});
        if (rows.length == 0) {
            return null;
        }
        for (Iterator it = ctx.getWorkflowMgr().getWorkflowById(Integer.parseInt(rows[0][0])).getOuterSteps().iterator(); it.hasNext();) {
            IWorkflowStep step = (IWorkflowStep) it.next();
            if (step.getId() == stepId) {
                return new StepAtPath(step);
            }
        }
        return null;
    }

    public int getId() {
        return step.getId();
    }

    public IWorkflowStep getStep() {
        return step;
    }
}
