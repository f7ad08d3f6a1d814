package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.content.interfaces.ICatalog;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A set of items of a catalog given by their ids (CatalogMgr.getItemSet): those of them the
 * catalog holds at its version, which its id source gives in the order of their primary keys.
 */
public class ItemSet {

    private final AustinContext ctx;
    private final ICatalog catalog;
    private final int[] itemIds;

    ItemSet(AustinContext ctx, ICatalog catalog, int[] itemIds) {
        this.ctx = ctx;
        this.catalog = catalog;
        this.itemIds = itemIds;
    }

    public IdSource getIdSource() {
        return new IdSource();
    }

    /** The ids of the set's items. */
    public class IdSource {

        /** The ids of the items the catalog holds, in the order of their primary keys. */
        public int[] getIds() {
            Integer v = new Integer(catalog.getVersionId());
            String[][] rows = QueryExec.executeQuery(ctx, "select itm_id, itm_primary_key from tctg_itm_item"
                    + " where itm_container_id = ? and" + QueryExec.holdsBetween("itm") + "order by itm_primary_key, itm_id",
                    new Object[] {new Integer(catalog.getId()), v, v});
            HashSet wanted = new HashSet();
            for (int i = 0; i < itemIds.length; i++) {
                wanted.add(new Integer(itemIds[i]));
            }
            ArrayList ids = CatalogSelection.ids(rows);
            ids.retainAll(wanted);
            int[] result = new int[ids.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = ((Integer) ids.get(i)).intValue();
            }
            return result;
        }
    }
}
