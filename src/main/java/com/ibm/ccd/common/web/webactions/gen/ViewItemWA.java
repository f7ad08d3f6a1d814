package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Shows an item of a catalog at a version, on a tab. The pages write its form and script (getFormAndJS).
 */
public class ViewItemWA extends WebAction
{
    private static final String NAME = "viewitem";
    private static final String[] FIELDS = { "catalog_id", "item_id", "version_id", "active_tab" };

    private ViewItemWA(AustinContext ctx)
    {
        super(ctx, NAME, FIELDS, -1);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_CAT_ADD_MOD_ITEM, FIELDS);
    }
}
