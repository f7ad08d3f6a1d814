package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.gendb.GenCtgSelSelectionTable;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ISelection;

import java.util.ArrayList;

/**
 * A catalog's default selection: all the items it holds at its version, in the order of their
 * primary keys.
 */
public class EntireCatalogSelection implements ISelection {

    private final AustinContext ctx;
    private final ICatalog catalog;

    public EntireCatalogSelection(AustinContext ctx, ICatalog catalog) {
        this.ctx = ctx;
        this.catalog = catalog;
    }

    public ICatalog getContainer() {
        return catalog;
    }

    public ArrayList getItemIds() {
        Integer v = new Integer(catalog.getVersionId());
        String[][] rows = QueryExec.executeQuery(ctx, "select itm_id, itm_primary_key from tctg_itm_item where itm_container_id = ?"
                + " and" + QueryExec.holdsBetween("itm") + "order by itm_primary_key, itm_id",
                new Object[] {new Integer(catalog.getId()), v, v});
        return ids(rows);
    }

    /**
     * The ids (Integer) in the first column of the rows, each once: an item rollback can leave two
     * rows of an item open.
     */
    static ArrayList ids(String[][] rows) {
        ArrayList ids = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            if (!ids.contains(Integer.valueOf(rows[i][0]))) {
                ids.add(Integer.valueOf(rows[i][0]));
            }
        }
        return ids;
    }

    public int getId() {
        return GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE;
    }

    public String getName() {
        return "All Items";
    }

    public int getObjectGroupId() {
        return catalog.getObjectGroupId();
    }

    /** The default selection of a catalog is not stored: it is in its catalog's access control group. */
    public void setObjectGroupId(int objectGroupId) {
        throw new UnsupportedOperationException("The default selection of a catalog is in its catalog's access control group");
    }

    public void toDB() {
        throw new UnsupportedOperationException("The default selection of a catalog is not stored");
    }

    public ItemSet getItemSet(boolean flag) {
        return ItemSet.fromSelection(ctx, this);
    }
}
