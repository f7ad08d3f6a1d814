/*
 * Builds the web action that carries a catalog id and a role id, with the edit button image, to
 * the catalog access privilege page. Unlike the delete action for the same privilege, it sends no
 * doit value.
 */
package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the catalog access privilege page on the privilege of the role role_id on the catalog catalog_id.
 */
public class EditCtgAccessPrvWA extends WebAction
{
    private static final String NAME = "editctgaccessprv";
    private static final String[] FIELDS = { "catalog_id", "role_id" };

    public EditCtgAccessPrvWA(AustinContext ctx, int id, int roleId)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_EDIT_BUTTON);
        // The id parameter fills catalog_id, the first field, and roleId fills role_id.
        setArg(0, new Integer(id));
        setArg(1, new Integer(roleId));
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_CTG_ACCESS_PRV, FIELDS);
    }
}
