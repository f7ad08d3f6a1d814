package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Deletes the privilege of the role role_id on the catalog catalog_id: posts doit delete_access_prv
 * to the catalog access console, which deletes it (CatalogAccessConsole).
 */
public class DeleteCtgAccessPrvWA extends WebAction
{
    private static final String NAME = "deletectgaccessprv";
    private static final String[] FIELDS = { "doit", "catalog_id", "role_id" };

    public DeleteCtgAccessPrvWA(AustinContext ctx, int id, int roleId)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_DELETE_BUTTON);
        setArg(0, "delete_access_prv");
        setArg(1, new Integer(id));
        setArg(2, new Integer(roleId));
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_CTG_ACCESS_CONSOLE, FIELDS);
    }
}
