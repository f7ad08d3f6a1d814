/*
 * Builds the web action that sends one attribute collection id, as grp_id, to the same attribute
 * collection page that EditAttributeGroupWA targets, but without a doit value. getFormAndJS writes
 * that page's form and script.
 */
package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the attribute collection grp_id, where the spec nodes it groups are chosen.
 */
public class EditNodeGroupAssociationsWA extends WebAction
{
    private static final String NAME = "editnodegroupassociations";
    private static final String[] FIELDS = { "grp_id" };

    public EditNodeGroupAssociationsWA(AustinContext ctx, int groupId)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_EDIT_BUTTON);
        // The only argument, at index 0, matches the single entry in FIELDS.
        setArg(0, new Integer(groupId));
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_EDIT_ATTRIBUTE_GROUP, FIELDS);
    }
}
