/*
 * Builds the new-button action for scripts. The constructor and getFormAndJS share NAME and
 * FIELDS, so the values each button sets fill the form that getFormAndJS writes for the script
 * editor page.
 */
package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the script editor on a new script of a type (ScriptTypeEnum number).
 */
public class NewScriptWA extends WebAction
{
    private static final String NAME = "newscript";
    private static final String[] FIELDS = { "doit", "script_type" };

    public NewScriptWA(AustinContext ctx, int scriptType)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_NEW_BUTTON);
        // The fixed "new" goes to doit; only script_type varies from button to button.
        setArg(0, "new");
        setArg(1, new Integer(scriptType));
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_EDIT_SCRIPT, FIELDS);
    }
}
