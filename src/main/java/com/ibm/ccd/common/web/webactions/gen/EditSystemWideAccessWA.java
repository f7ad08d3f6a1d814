/*
 * Builds the web action for the system-wide access page. It carries no arguments, so an instance
 * needs only the context, and getFormAndJS writes the form and script from an empty FIELDS array.
 */
package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the page of the system-wide access of the roles.
 */
public class EditSystemWideAccessWA extends WebAction
{
    private static final String NAME = "editsystemwideaccess";
    /**
     * Empty, so the constructor sets no arguments.
     */
    private static final String[] FIELDS = {};

    public EditSystemWideAccessWA(AustinContext ctx)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_EDIT_BUTTON);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_EDIT_SYSTEM_WIDE_ACCESS, FIELDS);
    }
}
