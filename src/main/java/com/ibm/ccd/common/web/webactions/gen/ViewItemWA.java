/*
 * Builds the view-button action for items. The constructor boxes the four ids into arguments in
 * FIELDS order. getFormAndJS writes the form for the item add and modify page under the same NAME,
 * so both must keep FIELDS in step.
 */
package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens an item read-only on the item page: its catalog, id, catalog version and the tab to show.
 */
public class ViewItemWA extends WebAction {

    private static final String NAME = "viewitem";
    private static final String[] FIELDS = {"catalog_id", "item_id", "version_id", "active_tab"};

    public ViewItemWA(AustinContext ctx, int catalogId, int itemId, int versionId, int activeTab) {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_VIEW_BUTTON);
        // The indexes follow FIELDS, from 0 for catalog_id to 3 for active_tab.
        setArg(0, new Integer(catalogId));
        setArg(1, new Integer(itemId));
        setArg(2, new Integer(versionId));
        setArg(3, new Integer(activeTab));
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl) {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_CAT_ADD_MOD_ITEM, FIELDS);
    }
}
