package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ISelection;

import java.util.ArrayList;

/**
 * A stored selection whose items were picked one by one in a hierarchy of its catalog
 * (tctg_sel_selection of type STATIC, its items in tctg_sit_selection_item): those of them the
 * catalog holds at the selection's version, in the order of their primary keys.
 */
public class StaticSelection implements ISelection {

    private final AustinContext ctx;
    private final ICatalog catalog;
    private final int id;
    private final String name;
    private int objectGroupId;
    private final int categoryTreeId;

    StaticSelection(AustinContext ctx, ICatalog catalog, int id, String name, int objectGroupId, int categoryTreeId) {
        this.ctx = ctx;
        this.catalog = catalog;
        this.id = id;
        this.name = name;
        this.objectGroupId = objectGroupId;
        this.categoryTreeId = categoryTreeId;
    }

    public ICatalog getContainer() {
        return catalog;
    }

    public ArrayList getItemIds() {
        Integer v = new Integer(catalog.getVersionId());
        String[][] rows = QueryExec.executeQuery(ctx, "select itm_id, itm_primary_key from tctg_itm_item,"
                + " tctg_sit_selection_item where sit_item_id = itm_id and sit_selection_id = ? and itm_container_id = ?"
                + " and" + QueryExec.holdsBetween("itm") + "order by itm_primary_key, itm_id",
                new Object[] {new Integer(id), new Integer(catalog.getId()), v, v});
        return EntireCatalogSelection.ids(rows);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getObjectGroupId() {
        return objectGroupId;
    }

    public void setObjectGroupId(int objectGroupId) {
        this.objectGroupId = objectGroupId;
    }

    public void toDB() {
        QueryExec.executeUpdate(ctx, "update tctg_sel_selection set sel_object_group_id = ? where sel_id = ? and sel_company_id = ?",
                new Object[] {new Integer(objectGroupId), new Integer(id), new Integer(ctx.getCompanyId())});
    }

    public ItemSet getItemSet(boolean flag) {
        return ItemSet.fromSelection(ctx, this);
    }

    /** The hierarchy the items were picked in, at the selection's version. */
    public ICategoryTree getCategoryTree() throws AustinException {
        return ctx.getCatalogMgr().getCategoryTreeByIdVersion(categoryTreeId, catalog.getVersionId());
    }
}
