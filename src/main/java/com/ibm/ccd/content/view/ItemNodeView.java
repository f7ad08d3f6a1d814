package com.ibm.ccd.content.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.content.interfaces.ICatalog;

/**
 * The HTML of single items.
 */
public class ItemNodeView {

    /**
     * Adds to buttons, for a user who may modify the catalog's items, the add button (a new item
     * on the add or modify item page, doit add_item) and the bulk add button (as many new items
     * as chosen on the item data entry screen, doit bulk_add, items_to_add), both for the
     * hierarchy ctrId and category categoryId, each coming back to the page of the back link.
     */
    public static void displayAddBulkAddButton(AustinContext ctx, ButtonList buttons, BackLink backLink, ICatalog catalog,
                                               int ctrId, int categoryId) {
        if (!ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__modify_items, catalog.getObjectGroupId())) {
            return;
        }
        String fields = "<input type=hidden name=catalog_id value='" + catalog.getId() + "'>"
                + "<input type=hidden name=ctr_id value='" + ctrId + "'>"
                + "<input type=hidden name=selected_category value='" + categoryId + "'>" + backLink.getIntoForm();
        String submit = "onClick='this.parentNode.submit(); return false;'";
        buttons.addButton("<form method=post style='display:inline; margin:0' action='"
                + Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_ADD_MOD_ITEM) + "'>" + fields
                + "<input type=hidden name=doit value='add_item'>"
                + UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON), submit, true) + "</form>");
        buttons.addButton("<form method=post style='display:inline; margin:0' action='"
                + Tools.getURL(ctx, ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY) + "'>" + fields
                + "<input type=hidden name=doit value='bulk_add'>"
                + UtilBean.dropDown(ctx, "items_to_add", new String[] {"1", "5", "10", "20"},
                        new String[] {"1", "5", "10", "20"}, "5", null)
                + UtilBean.getSubmitButtonJS(ctx, "Bulk Add", submit, true) + "</form>");
    }
}
