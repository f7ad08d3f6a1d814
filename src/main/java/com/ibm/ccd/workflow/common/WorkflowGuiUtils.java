package com.ibm.ccd.workflow.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The script data of the workflow graph page: a function init_steps() returning the steps, each
 * an object with its name, display name, type and exits (exit value to the names of the next
 * steps), for the graph's scripts to draw.
 */
public class WorkflowGuiUtils {

    /** The init_steps() function of the workflow's steps. */
    public static String getInitStepsFunction(AustinContext ctx, IWorkflow workflow) {
        StringBuffer sb = new StringBuffer("function init_steps()\n{\n    var steps = new Array();\n    var step;\n");
        for (Iterator it = workflow.getOuterSteps().iterator(); it.hasNext();) {
            IWorkflowStep step = (IWorkflowStep) it.next();
            sb.append("    step = new Object();\n")
              .append("    step.name = '").append(StringUtils.escapeForJS(step.getName())).append("';\n")
              .append("    step.display_name = '").append(StringUtils.escapeForJS(step.getDisplayName())).append("';\n")
              .append("    step.type = '").append(StringUtils.escapeForJS(step.getStepType().db)).append("';\n")
              .append("    step.exits = new Object();\n");
            for (Iterator ev = step.getExitValues().iterator(); ev.hasNext();) {
                String exitValue = (String) ev.next();
                ArrayList next = step.getNextStepsForExitValue(exitValue);
                sb.append("    step.exits['").append(StringUtils.escapeForJS(exitValue)).append("'] = [");
                for (int i = 0; i < next.size(); i++) {
                    sb.append(i > 0 ? ", " : "").append('\'').append(StringUtils.escapeForJS((String) next.get(i))).append('\'');
                }
                sb.append("];\n");
            }
            sb.append("    steps[steps.length] = step;\n");
        }
        return sb.append("    return steps;\n}\n").toString();
    }

    /** The init_steps() function of the steps of the collaboration area's workflow. */
    public static String getInitStepsFunction(AustinContext ctx, ICollaborationArea ca) {
        return getInitStepsFunction(ctx, ca.getWorkflow());
    }
}
