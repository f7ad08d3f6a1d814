package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Lists the items of a category of a catalog (category_id, catalog_id, selection_id, ctr_id, version_id).
 */
public class CatItemListWA extends WebAction {

    private static final String NAME = "catitemlist";
    private static final String[] FIELDS = {"category_id", "catalog_id", "selection_id", "ctr_id", "version_id"};

    /** The pages use only the action's form and script. */
    private CatItemListWA() {
        super(null, NAME, FIELDS, -1);
    }

    /** The hidden form of the action, posting into the window or frame target. */
    public static String getForm(AustinContext ctx, BackLink bl, String target) {
        return getForm(ctx, bl, target, NAME, ResourceList.PAGE_OBJ_CAT_ITEM_LIST, FIELDS);
    }

    public static String getJSAction() {
        return getJSAction(NAME, FIELDS);
    }
}
