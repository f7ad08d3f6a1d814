/*
 * Builds the web action that sends a collaboration area id with doit "edit_col_area" to the
 * collaboration area setup view. The constructor fills the arguments in FIELDS order, and
 * getFormAndJS writes the form and script for that page.
 */
package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the view of the collaboration area col_area_id (its setup, with its refresh).
 */
public class EditColAreaWA extends WebAction
{
    private static final String NAME = "editcolarea";
    private static final String[] FIELDS = { "doit", "col_area_id" };

    public EditColAreaWA(AustinContext ctx, int colAreaId)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_EDIT_BUTTON);
        // The doit value comes before the id, as in FIELDS.
        setArg(0, "edit_col_area");
        setArg(1, new Integer(colAreaId));
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_VIEW_COLLABORATION_AREA_SETUP, FIELDS);
    }
}
