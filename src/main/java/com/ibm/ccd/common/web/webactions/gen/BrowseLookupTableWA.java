package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Browses the entries of a lookup table (catalog_id): the table's name on the lookup table console makes this call. The pages write its form and script (getFormAndJS).
 */
public class BrowseLookupTableWA extends WebAction
{
    private static final String NAME = "browselookuptable";
    private static final String[] FIELDS = { "catalog_id" };

    /** The call for the lookup table catalogId. */
    public BrowseLookupTableWA(AustinContext ctx, int catalogId)
    {
        super(ctx, NAME, FIELDS, -1);
        setArg(0, new Integer(catalogId));
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_LKP_TABLE_POPUP, FIELDS);
    }
}
