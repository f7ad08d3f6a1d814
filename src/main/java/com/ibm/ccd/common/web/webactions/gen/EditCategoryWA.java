package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens a category of a hierarchy on the category attributes page (ctr_id, category_id, version_id, active_tab).
 */
public class EditCategoryWA extends WebAction {

    private static final String NAME = "editcategory";
    private static final String[] FIELDS = {"ctr_id", "category_id", "version_id", "active_tab"};

    /** The pages use only the action's form and script. */
    private EditCategoryWA() {
        super(null, NAME, FIELDS, -1);
    }

    /** The hidden form of the action, posting into the window or frame target. */
    public static String getForm(AustinContext ctx, BackLink bl, String target) {
        return getForm(ctx, bl, target, NAME, ResourceList.PAGE_OBJ_CATEGORY_ATTR, FIELDS);
    }

    public static String getJSAction() {
        return getJSAction(NAME, FIELDS);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl) {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_CATEGORY_ATTR, FIELDS);
    }
}
