package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the new lookup table wizard. The pages write its form and script (getFormAndJS).
 */
public class LookupTableNewWA extends WebAction
{
    private static final String NAME = "lookuptablenew";
    private static final String[] FIELDS = {};

    /** The call, made by the action's New button (getSubmit). */
    public LookupTableNewWA(AustinContext ctx)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_NEW_BUTTON);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_LKP_ADD, FIELDS);
    }
}
