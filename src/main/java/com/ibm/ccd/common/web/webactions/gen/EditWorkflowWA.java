/*
 * Builds the web action that sends doit "edit_wfl", a workflow id and the workflow's name to the
 * workflow setup page. getFormAndJS writes the form and script for that page.
 */
package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the workflow setup page on the workflow wfl_id.
 */
public class EditWorkflowWA extends WebAction
{
    private static final String NAME = "editworkflow";
    private static final String[] FIELDS = { "doit", "wfl_id", "wfl_name" };

    public EditWorkflowWA(AustinContext ctx, int wflId, String wflName)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_EDIT_BUTTON);
        setArg(0, "edit_wfl");
        setArg(1, new Integer(wflId));
        // wflName is set as the given string, after the id, in FIELDS order.
        setArg(2, wflName);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_WORKFLOW_SETUP, FIELDS);
    }
}
