package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens a user of an organization on the user details page (user_id).
 */
public class ModifyUserInDataEntryScreenWA extends WebAction {

    private static final String NAME = "modifyuserindataentryscreen";
    private static final String[] FIELDS = {"user_id"};

    /** The pages use only the action's form and script. */
    private ModifyUserInDataEntryScreenWA() {
        super(null, NAME, FIELDS, -1);
    }

    /** The hidden form of the action, posting into the window or frame target. */
    public static String getForm(AustinContext ctx, BackLink bl, String target) {
        return getForm(ctx, bl, target, NAME, ResourceList.PAGE_OBJ_ADM_USER_DETAILS, FIELDS);
    }

    public static String getJSAction() {
        return getJSAction(NAME, FIELDS);
    }
}
