package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ISelection;

import java.util.ArrayList;

/**
 * The items of a catalog that are in one category, at the catalog's version, in the order of
 * their primary keys.
 */
public class CategorySelection implements ISelection {

    private final AustinContext ctx;
    private final ICatalog catalog;
    private final ICategory category;

    public CategorySelection(AustinContext ctx, ICatalog catalog, ICategory category) {
        this.ctx = ctx;
        this.catalog = catalog;
        this.category = category;
    }

    public ICatalog getContainer() {
        return catalog;
    }

    public ArrayList getItemIds() {
        Integer v = new Integer(catalog.getVersionId());
        String[][] rows = QueryExec.executeQuery(ctx, "select distinct itm_id, itm_primary_key from tctg_itm_item,"
                + " tctg_icm_item_category_map where icm_item_id = itm_id and icm_catalog_id = itm_container_id"
                + " and itm_container_id = ? and icm_category_tree_id = ? and icm_category_id = ? and"
                + QueryExec.holdsBetween("itm") + "and" + QueryExec.holdsBetween("icm") + "order by itm_primary_key, itm_id",
                new Object[] {new Integer(catalog.getId()), new Integer(category.getCategoryTreeId()),
                new Integer(category.getId()), v, v, v, v});
        ArrayList ids = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            ids.add(Integer.valueOf(rows[i][0]));
        }
        return ids;
    }
}
