package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the entries of a step of a collaboration area (col_area_id, step_id) on the workflow step
 * screen; doit "VIEW_ALL_RECORDS_IN_STEP" shows all of them.
 */
public class EditColAreaItemsWA extends WebAction
{
    private static final String NAME = "editcolareaitems";
    private static final String[] FIELDS = { "col_area_id", "step_id", "doit" };

    public EditColAreaItemsWA(AustinContext ctx, int colAreaId, int stepId)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_VIEW_BUTTON);
        setArg(0, new Integer(colAreaId));
        setArg(1, new Integer(stepId));
        setArg(2, "VIEW_ALL_RECORDS_IN_STEP");
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP, FIELDS);
    }
}
