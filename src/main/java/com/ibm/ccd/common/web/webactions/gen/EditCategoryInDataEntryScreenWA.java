package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens a category of a hierarchy on the category data entry screen: its hierarchy, id, the
 * hierarchy's version and the tab to show (ctr_id, category_id, version_id, active_tab).
 */
public class EditCategoryInDataEntryScreenWA extends WebAction {

    private static final String NAME = "editcategoryindataentryscreen";
    private static final String[] FIELDS = {"ctr_id", "category_id", "version_id", "active_tab"};

    public EditCategoryInDataEntryScreenWA(AustinContext ctx, int categoryTreeId, int categoryId, int versionId,
                                           int activeTab) {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_EDIT_BUTTON);
        setArg(0, new Integer(categoryTreeId));
        setArg(1, new Integer(categoryId));
        setArg(2, new Integer(versionId));
        setArg(3, new Integer(activeTab));
    }

    /** The hidden form of the action, posting into the window or frame target. */
    public static String getForm(AustinContext ctx, BackLink bl, String target) {
        return getForm(ctx, bl, target, NAME, ResourceList.PAGE_OBJ_CATEGORY_DATA_ENTRY, FIELDS);
    }

    public static String getJSAction() {
        return getJSAction(NAME, FIELDS);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl) {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_CATEGORY_DATA_ENTRY, FIELDS);
    }
}
