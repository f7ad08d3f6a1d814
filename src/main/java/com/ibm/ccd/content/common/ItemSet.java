package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ISelection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * A set of items of a catalog given by their ids (CatalogMgr.getItemSet): those of them the
 * catalog holds at its version, which its id source gives in the order of their primary keys; or
 * a set of items given as they are, changes not saved included.
 */
public class ItemSet {

    private final AustinContext ctx;
    private final ICatalog catalog;
    private final int[] itemIds;
    /** The items as given, or null for a set read from the catalog. */
    private ArrayList given;

    ItemSet(AustinContext ctx, ICatalog catalog, int[] itemIds) {
        this.ctx = ctx;
        this.catalog = catalog;
        this.itemIds = itemIds;
    }

    /**
     * A set of the items: when asIs, the items themselves as they stand in memory; otherwise those
     * of their ids the catalog holds, read from it.
     */
    public ItemSet(AustinContext ctx, ICatalog catalog, Item[] items, boolean asIs) {
        this(ctx, catalog, new int[items.length]);
        for (int i = 0; i < items.length; i++) {
            itemIds[i] = items[i].getId();
        }
        if (asIs) {
            given = new ArrayList(Arrays.asList(items));
        }
    }

    /** The items of the selection, of its catalog at the catalog's version. */
    public static ItemSet fromSelection(AustinContext ctx, ISelection selection) {
        ArrayList ids = selection.getItemIds();
        int[] itemIds = new int[ids.size()];
        for (int i = 0; i < itemIds.length; i++) {
            itemIds[i] = ((Integer) ids.get(i)).intValue();
        }
        return new ItemSet(ctx, selection.getContainer(), itemIds);
    }

    public IdSource getIdSource() {
        return new IdSource();
    }

    /** The set's items (IItem) the catalog holds, in the order of their primary keys: what a script walks. */
    public ArrayList getItems() throws AustinException {
        if (given != null) {
            return new ArrayList(given);
        }
        int[] ids = getIdSource().getIds();
        ArrayList items = new ArrayList();
        for (int i = 0; i < ids.length; i++) {
            items.add(catalog.getItemById(ids[i]));
        }
        return items;
    }

    /** The ids of the set's items. */
    public class IdSource {

        /** The ids of the items the catalog holds, in the order of their primary keys. */
        public int[] getIds() {
            HashSet wanted = new HashSet();
            for (int i = 0; i < itemIds.length; i++) {
                wanted.add(new Integer(itemIds[i]));
            }
            ArrayList ids = new EntireCatalogSelection(ctx, catalog).getItemIds();
            ids.retainAll(wanted);
            int[] result = new int[ids.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = ((Integer) ids.get(i)).intValue();
            }
            return result;
        }
    }
}
