package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens an access control group on the edit access control group page (object_group_id).
 */
public class EditObjectGroupWA extends WebAction {

    private static final String NAME = "editobjectgroup";
    private static final String[] FIELDS = {"object_group_id"};

    /** The call that opens the group. */
    public EditObjectGroupWA(AustinContext ctx, int objectGroupId) {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_EDIT_BUTTON);
        setArg(0, new Integer(objectGroupId));
    }

    /** The action's form, with the back link bl, and its script. */
    public static String getFormAndJS(AustinContext ctx, BackLink bl) {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP, FIELDS);
    }
}
