package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the categories under a category on the category data entry screen (category_id, catalog_id, ctr_id, version_id).
 */
public class CategoryDataEntryWA extends WebAction {

    private static final String NAME = "categorydataentry";
    private static final String[] FIELDS = {"category_id", "catalog_id", "ctr_id", "version_id"};

    /** The pages use only the action's form and script. */
    private CategoryDataEntryWA() {
        super(null, NAME, FIELDS, -1);
    }

    /** The hidden form of the action, posting into the window or frame target. */
    public static String getForm(AustinContext ctx, BackLink bl, String target) {
        return getForm(ctx, bl, target, NAME, ResourceList.PAGE_OBJ_CATEGORY_DATA_ENTRY, FIELDS);
    }

    public static String getJSAction() {
        return getJSAction(NAME, FIELDS);
    }
}
