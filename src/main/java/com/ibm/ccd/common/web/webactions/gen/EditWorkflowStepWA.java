/*
 * Builds the web action that sends doit "edit_wfl_step", a workflow id, the workflow name and the
 * step name to the workflow step setup page. getFormAndJS writes that page's form and script.
 */
package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the workflow step setup page on the step wfl_step_name of the workflow wfl_id.
 */
public class EditWorkflowStepWA extends WebAction
{
    private static final String NAME = "editworkflowstep";
    private static final String[] FIELDS = { "doit", "wfl_id", "wfl_name", "wfl_step_name" };

    public EditWorkflowStepWA(AustinContext ctx, int wflId, String wflName, String stepName)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_EDIT_BUTTON);
        setArg(0, "edit_wfl_step");
        setArg(1, new Integer(wflId));
        // The names are set as strings. The step has no id field and is given only by its name.
        setArg(2, wflName);
        setArg(3, stepName);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_WORKFLOW_STEP_SETUP, FIELDS);
    }
}
