package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the hierarchy access privilege page to make a new privilege on the hierarchy category_tree_id (-1: to be chosen).
 */
public class NewCtrAccessPrvWA extends WebAction
{
    private static final String NAME = "newctraccessprv";
    private static final String[] FIELDS = { "category_tree_id" };

    public NewCtrAccessPrvWA(AustinContext ctx, int id)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_NEW_BUTTON);
        setArg(0, new Integer(id));
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_CTR_ACCESS_PRV, FIELDS);
    }
}
