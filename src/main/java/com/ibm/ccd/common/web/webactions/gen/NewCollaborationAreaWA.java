/*
 * Builds the new-button action for collaboration areas. The constructor fixes its one posted value
 * and sets its alt text from a localized message. The static getFormAndJS writes the matching form
 * for the setup page under the same NAME and FIELDS.
 */
package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the collaboration area setup page to make a new area (doit "new_col_area").
 */
public class NewCollaborationAreaWA extends WebAction
{
    private static final String NAME = "newcollaborationarea";
    /**
     * The constructor's argument and the form share this list, so both stay in step.
     */
    private static final String[] FIELDS = { "doit" };

    public NewCollaborationAreaWA(AustinContext ctx)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_NEW_BUTTON);
        setArg(0, "new_col_area");
        setAlt(ctx.getMessage(ResourceList.WORKFLOW_INFO_NEW_COLLABORATION_AREA));
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_COLLABORATION_AREA_SETUP, FIELDS);
    }
}
