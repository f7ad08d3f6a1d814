/*
 * Builds the view-button action for a workflow's graph. The constructor sets a fixed doit and the
 * workflow id, and getFormAndJS writes the matching form for the workflow graph page under the
 * same NAME and FIELDS.
 */
package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the graph of the workflow wfl_id.
 */
public class ViewWorkflowWA extends WebAction
{
    private static final String NAME = "viewworkflow";
    private static final String[] FIELDS = { "doit", "wfl_id" };

    public ViewWorkflowWA(AustinContext ctx, int wflId)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_VIEW_BUTTON);
        // A fixed value; only wfl_id changes from button to button.
        setArg(0, "view_wfl");
        setArg(1, new Integer(wflId));
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_WORKFLOW_VIEW_GUI, FIELDS);
    }
}
