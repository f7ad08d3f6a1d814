package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Deletes a lookup table (delete_lkp_id) on the lookup table console, which does the deletion. The pages write its form and script (getFormAndJS).
 */
public class LookupTableDeleteWA extends WebAction
{
    private static final String NAME = "lookuptabledelete";
    private static final String[] FIELDS = { "delete_lkp_id" };

    private LookupTableDeleteWA(AustinContext ctx)
    {
        super(ctx, NAME, FIELDS, -1);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_LKP_MAIN, FIELDS);
    }
}
