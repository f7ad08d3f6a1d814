package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Shows a spec. The pages write its form and script (getFormAndJS).
 */
public class ViewSpecWA extends WebAction
{
    private static final String NAME = "viewspec";
    private static final String[] FIELDS = { "spec_id" };

    /** The call showing the spec specId. */
    public ViewSpecWA(AustinContext ctx, int specId)
    {
        super(ctx, NAME, FIELDS, -1);
        setArg(0, new Integer(specId));
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_VIEW_SPEC, FIELDS);
    }
}
