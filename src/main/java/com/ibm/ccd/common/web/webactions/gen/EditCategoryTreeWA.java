/*
 * Builds the web action that sends a hierarchy id with doit "edit". An instance holds the
 * arguments, and the static getFormAndJS writes the form and script that use the same NAME and
 * FIELDS.
 */
package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the hierarchy details page on the hierarchy ctr_id.
 */
public class EditCategoryTreeWA extends WebAction
{
    private static final String NAME = "editcategorytree";
    private static final String[] FIELDS = { "doit", "ctr_id" };

    public EditCategoryTreeWA(AustinContext ctx, int ctrId)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_EDIT_BUTTON);
        // Arguments follow the order of FIELDS: doit first, then ctr_id.
        setArg(0, "edit");
        setArg(1, new Integer(ctrId));
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_CATEGORY_TREE_DETAIL, FIELDS);
    }
}
