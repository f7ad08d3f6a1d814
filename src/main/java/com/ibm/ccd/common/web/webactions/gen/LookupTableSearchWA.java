package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the entries of a lookup table (catalog_id) to look values up in. The pages write its form and script (getFormAndJS).
 */
public class LookupTableSearchWA extends WebAction
{
    private static final String NAME = "lookuptablesearch";
    private static final String[] FIELDS = { "catalog_id" };

    private LookupTableSearchWA(AustinContext ctx)
    {
        super(ctx, NAME, FIELDS, -1);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_LKP_TABLE_POPUP, FIELDS);
    }
}
