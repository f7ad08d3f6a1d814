package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.ISelection;

import java.util.ArrayList;

/**
 * The items of a selection, or those of a list of ids that a catalog holds, as the item lists page
 * through them: their ids are read once, when they are first asked for (so a page that changes
 * items after making the source lists them as changed), each item when it is asked for.
 */
public class ItemDataSource {

    private final ICatalog catalog;
    private final ISelection selection;
    private ArrayList itemIds;

    public ItemDataSource(AustinContext ctx, ISelection selection) {
        this.catalog = selection.getContainer();
        this.selection = selection;
    }

    /** The items with the ids that the catalog holds at its version, in the order of their primary keys. */
    public ItemDataSource(AustinContext ctx, ICatalog catalog, int[] itemIds) {
        this.catalog = catalog;
        this.selection = null;
        this.itemIds = new ArrayList();
        int[] held = new ItemSet(ctx, catalog, itemIds).getIdSource().getIds();
        for (int i = 0; i < held.length; i++) {
            this.itemIds.add(new Integer(held[i]));
        }
    }

    private ArrayList getItemIds() {
        if (itemIds == null) {
            itemIds = selection.getItemIds();
        }
        return itemIds;
    }

    public int size() {
        return getItemIds().size();
    }

    /** The item at the index, counted from 0, read from the catalog. */
    public IItem getItem(int index) throws AustinException {
        return catalog.getItemById(((Integer) getItemIds().get(index)).intValue());
    }
}
