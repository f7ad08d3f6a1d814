package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.CatalogBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.content.interfaces.ICatalog;

/**
 * The catalog step of SelectCtg over the catalogs related to a source catalog: the source itself
 * and the catalogs that share one of its hierarchies, or every catalog of the company when there
 * is no source.
 */
public class SelectRelatedCtg extends SelectCtg {

    /** The hierarchies of a catalog (one parameter: its id, twice). */
    private static final String TREES_OF_CATALOG = "select ctg_primary_ctr_id from tctg_ctg_catalog where ctg_id = ?"
            + " union select ccr_category_tree_id from tctg_ccr_catalog_category_tree where ccr_catalog_id = ?";

    private final ICatalog source;

    /** securityObject is what SecurityContext.getSelectBeanSecurityObject gave for the action. */
    public SelectRelatedCtg(AustinContext ctx, ICatalog source, CatalogBean bean, Object securityObject) {
        super(ctx, bean, securityObject);
        this.source = source;
    }

    protected String[][] getCatalogs() {
        if (source == null) {
            return super.getCatalogs();
        }
        Integer id = new Integer(source.getId());
        return QueryExec.executeQuery(ctx, "select ctg_id, ctg_name, ctg_object_group_id from tctg_ctg_catalog"
                + " where ctg_company_id = ? and (ctg_id = ? or ctg_primary_ctr_id in (" + TREES_OF_CATALOG + ")"
                + " or ctg_id in (select ccr_catalog_id from tctg_ccr_catalog_category_tree where ccr_category_tree_id in ("
                + TREES_OF_CATALOG + "))) order by ctg_name", new Object[] {new Integer(ctx.getCompanyId()), id, id, id, id, id});
    }
}
