/*
 * Builds the new-button action for workflows. The constructor sets doit to a fixed value, and
 * getFormAndJS writes the form for the workflow setup page under the same NAME and FIELDS.
 */
package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the workflow setup page on a new workflow.
 */
public class NewWorkflowWA extends WebAction
{
    private static final String NAME = "newworkflow";
    private static final String[] FIELDS = { "doit" };

    public NewWorkflowWA(AustinContext ctx)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_NEW_BUTTON);
        // A fixed value: every button of this action posts the same doit.
        setArg(0, "new_wfl");
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_WORKFLOW_SETUP, FIELDS);
    }
}
