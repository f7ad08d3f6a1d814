package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the access control group page to make a new group (doit2 "new_obg").
 */
public class NewObjectGroupWA extends WebAction
{
    private static final String NAME = "newobjectgroup";
    private static final String[] FIELDS = { "doit2" };

    public NewObjectGroupWA(AustinContext ctx)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_NEW_BUTTON);
        setArg(0, "new_obg");
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP, FIELDS);
    }

    /** The form and script; when inPopup the form opens the page in a new window, so the page it is on stays. */
    public static String getFormAndJS(AustinContext ctx, BackLink bl, boolean inPopup)
    {
        return getForm(ctx, bl, inPopup ? "_blank" : null, NAME, ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP, FIELDS)
                + getJSAction(NAME, FIELDS);
    }
}
