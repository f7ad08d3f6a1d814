package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens items of a catalog on the item data entry screen: the catalog and the item ids, joined
 * by "|".
 */
public class ModifyItemsInDataEntryScreenWA extends WebAction {

    private static final String NAME = "modifyitemsindataentryscreen";
    private static final String[] FIELDS = {"ctg_id", "item_ids"};

    private ModifyItemsInDataEntryScreenWA(AustinContext ctx) {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_EDIT_BUTTON);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl) {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY, FIELDS);
    }
}
