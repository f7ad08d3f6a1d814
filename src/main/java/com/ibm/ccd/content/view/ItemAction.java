package com.ibm.ccd.content.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.content.common.Item;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.EntryValidationErrors;

import javax.servlet.http.HttpServletRequest;

/**
 * The actions on items that the item pages post.
 */
public class ItemAction {

    /**
     * Saves one item as the item page posts it (doit): submit_del_item deletes it (returns 2);
     * submit_item_changes saves the posted attribute values as a new version (1);
     * submit_add_item and submit_clone_item insert it with them (0). Values that break the rules
     * of their nodes are not saved: their errors go to errcodes by node path and to errorInfo,
     * and -1 is returned. What was done is told in info. The caller commits.
     */
    public static int submit_individual(HttpServletRequest request, AustinContext ctx, ICatalog catalog,
                                        ICategoryTree categoryTree, int categoryId, IItem item, String doit,
                                        StringBuffer errorInfo, StringBuffer info, EntryValidationErrors errcodes) {
        if ("submit_del_item".equals(doit)) {
            ((Item) item).toDB(1);
            info.append(ctx.getMessage(ResourceList.ITEM_INFO_ITEM_DELETED, new Object[] {item.getPrimaryKey()}));
            return 2;
        }
        ItemNodeView.readAttributeValues(item, request, ctx, -1, true, null, errorInfo, errcodes);
        if (errcodes.size() > 0) {
            return -1;
        }
        if ("submit_item_changes".equals(doit)) {
            ((Item) item).toDB(2);
            info.append(ctx.getMessage(ResourceList.ITEM_INFO_ITEM_SAVED, new Object[] {item.getPrimaryKey()}));
            return 1;
        }
        ((Item) item).toDB(0);
        info.append(ctx.getMessage(ResourceList.ITEM_INFO_ITEM_ADDED, new Object[] {item.getPrimaryKey()}));
        return 0;
    }
}
