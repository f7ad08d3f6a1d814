package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the attributes of a category of a hierarchy at a version, on a tab. The pages write its form and script (getFormAndJS).
 */
public class EditCategoryWA extends WebAction
{
    private static final String NAME = "editcategory";
    private static final String[] FIELDS = { "ctr_id", "category_id", "version_id", "active_tab" };

    private EditCategoryWA(AustinContext ctx)
    {
        super(ctx, NAME, FIELDS, -1);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_CATEGORY_ATTR, FIELDS);
    }
}
