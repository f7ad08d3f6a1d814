package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ISelection;

import java.util.ArrayList;

/**
 * The items of a catalog that are in one category, at the catalog's version, in the order of
 * their primary keys. Category -3 stands for the items in no category of the hierarchy.
 */
public class CategorySelection implements ISelection {

    /** The category id of the items in no category of a hierarchy. */
    public static final int UNASSIGNED = -3;

    private final AustinContext ctx;
    private final ICatalog catalog;
    private final int categoryTreeId;
    private final int categoryId;
    private final String name;

    public CategorySelection(AustinContext ctx, ICatalog catalog, ICategory category) {
        this.ctx = ctx;
        this.catalog = catalog;
        this.categoryTreeId = category.getCategoryTreeId();
        this.categoryId = category.getId();
        this.name = category.getName();
    }

    /** The items of the category of that id in the hierarchy; -3 for the items in none of its categories. */
    public CategorySelection(AustinContext ctx, ICatalog catalog, int categoryTreeId, int categoryId) {
        this.ctx = ctx;
        this.catalog = catalog;
        this.categoryTreeId = categoryTreeId;
        this.categoryId = categoryId;
        this.name = categoryId == UNASSIGNED ? "Unassigned Items" : String.valueOf(categoryId);
    }

    public ICatalog getContainer() {
        return catalog;
    }

    public ArrayList getItemIds() {
        Integer v = new Integer(catalog.getVersionId());
        Integer ctg = new Integer(catalog.getId());
        Integer ctr = new Integer(categoryTreeId);
        String[][] rows;
        if (categoryId == UNASSIGNED) {
            rows = QueryExec.executeQuery(ctx, "select itm_id, itm_primary_key from tctg_itm_item where itm_container_id = ?"
                    + " and" + QueryExec.holdsBetween("itm") + "and not exists (select 1 from tctg_icm_item_category_map"
                    + " where icm_item_id = itm_id and icm_catalog_id = itm_container_id and icm_category_tree_id = ?"
                    + " and icm_category_id <> -3 and" + QueryExec.holdsBetween("icm") + ") order by itm_primary_key, itm_id",
                    new Object[] {ctg, v, v, ctr, v, v});
        } else {
            rows = QueryExec.executeQuery(ctx, "select distinct itm_id, itm_primary_key from tctg_itm_item,"
                    + " tctg_icm_item_category_map where icm_item_id = itm_id and icm_catalog_id = itm_container_id"
                    + " and itm_container_id = ? and icm_category_tree_id = ? and icm_category_id = ? and"
                    + QueryExec.holdsBetween("itm") + "and" + QueryExec.holdsBetween("icm") + "order by itm_primary_key, itm_id",
                    new Object[] {ctg, ctr, new Integer(categoryId), v, v, v, v});
        }
        return EntireCatalogSelection.ids(rows);
    }

    public int getId() {
        return -1;
    }

    public String getName() {
        return name;
    }

    public int getObjectGroupId() {
        return catalog.getObjectGroupId();
    }

    /** The selection of a category is not stored: it is in its catalog's access control group. */
    public void setObjectGroupId(int objectGroupId) {
        throw new UnsupportedOperationException("The selection of a category is in its catalog's access control group");
    }

    public void toDB() {
        throw new UnsupportedOperationException("The selection of a category is not stored");
    }

    public ItemSet getItemSet(boolean flag) {
        return ItemSet.fromSelection(ctx, this);
    }
}
