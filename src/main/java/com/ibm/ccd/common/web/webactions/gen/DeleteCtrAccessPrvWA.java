package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Deletes the privilege of the role role_id on the hierarchy category_tree_id: posts doit delete_access_prv
 * to the hierarchy access console, which deletes it (CatalogAccessConsole).
 */
public class DeleteCtrAccessPrvWA extends WebAction
{
    private static final String NAME = "deletectraccessprv";
    private static final String[] FIELDS = { "doit", "category_tree_id", "role_id" };

    public DeleteCtrAccessPrvWA(AustinContext ctx, int id, int roleId)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_DELETE_BUTTON);
        setArg(0, "delete_access_prv");
        setArg(1, new Integer(id));
        setArg(2, new Integer(roleId));
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_CTR_ACCESS_CONSOLE, FIELDS);
    }
}
