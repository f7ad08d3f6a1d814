package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.ISelection;

import java.util.ArrayList;

/**
 * The items of a selection, as the item lists page through them: their ids are read once, each
 * item when it is asked for.
 */
public class ItemDataSource {

    private final ISelection selection;
    private final ArrayList itemIds;

    public ItemDataSource(AustinContext ctx, ISelection selection) {
        this.selection = selection;
        this.itemIds = selection.getItemIds();
    }

    public int size() {
        return itemIds.size();
    }

    /** The item at the index, counted from 0, read from the selection's catalog. */
    public IItem getItem(int index) throws AustinException {
        return selection.getContainer().getItemById(((Integer) itemIds.get(index)).intValue());
    }
}
