package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the spec editor on a new spec of a type. The pages write its form and script (getFormAndJS).
 */
public class NewSpecWA extends WebAction
{
    private static final String NAME = "newspec";
    private static final String[] FIELDS = { "spec_type" };

    private NewSpecWA(AustinContext ctx)
    {
        super(ctx, NAME, FIELDS, -1);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_SPEC_TREE, FIELDS);
    }

    /** The form and script, with the back link bl in the form when withBackLink. */
    public static String getFormAndJS(AustinContext ctx, BackLink bl, boolean withBackLink)
    {
        return getFormAndJS(ctx, withBackLink ? bl : null);
    }
}
