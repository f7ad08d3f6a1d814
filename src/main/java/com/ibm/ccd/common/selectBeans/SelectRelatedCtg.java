package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.CatalogBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.interfaces.ICatalog;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which a catalog related to a source catalog is chosen (field sel_ctg_id): the
 * source itself and the catalogs that share one of its hierarchies, or every catalog of the
 * company when there is no source; only those on whose access control group the user holds the
 * step's object action. The catalog chosen is kept in a CatalogBean.
 */
public class SelectRelatedCtg implements ISelectBean {

    private static final String FIELD = "sel_ctg_id";

    /** The hierarchies of a catalog (one parameter: its id, twice). */
    private static final String TREES_OF_CATALOG = "select ctg_primary_ctr_id from tctg_ctg_catalog where ctg_id = ?"
            + " union select ccr_category_tree_id from tctg_ccr_catalog_category_tree where ccr_catalog_id = ?";

    private final AustinContext ctx;
    private final ICatalog source;
    private final CatalogBean bean;
    private final int objectActionId;

    /** securityObject is what SecurityContext.getSelectBeanSecurityObject gave for the action. */
    public SelectRelatedCtg(AustinContext ctx, ICatalog source, CatalogBean bean, Object securityObject) {
        this.ctx = ctx;
        this.source = source;
        this.bean = bean;
        this.objectActionId = ((Integer) securityObject).intValue();
    }

    public String getTitle() {
        return ctx.getMessage(ResourceList.GENERAL_INFO_CATALOG);
    }

    public String doSelect(HttpServletRequest request) {
        String value = request.getParameter(FIELD);
        if (value == null) {
            return null;
        }
        int catalogId = Checks.checkCatalogId(value);
        if (!getIds().contains(String.valueOf(catalogId))) {
            return "Please choose a catalog.";
        }
        try {
            bean.setBean(ctx.getCatalogMgr().getCatalogById(catalogId));
        } catch (AustinException e) {
            return e.getMessage();
        }
        return null;
    }

    /** The ids, names and access control groups of the catalogs offered, by name. */
    private String[][] getCatalogs() {
        String[][] rows;
        if (source == null) {
            rows = QueryExec.executeQuery(ctx, "select ctg_id, ctg_name, ctg_object_group_id from tctg_ctg_catalog"
                    + " where ctg_company_id = ? order by ctg_name", new Object[] {new Integer(ctx.getCompanyId())});
        } else {
            Integer id = new Integer(source.getId());
            rows = QueryExec.executeQuery(ctx, "select ctg_id, ctg_name, ctg_object_group_id from tctg_ctg_catalog"
                    + " where ctg_company_id = ? and (ctg_id = ? or ctg_primary_ctr_id in (" + TREES_OF_CATALOG + ")"
                    + " or ctg_id in (select ccr_catalog_id from tctg_ccr_catalog_category_tree where ccr_category_tree_id in ("
                    + TREES_OF_CATALOG + "))) order by ctg_name",
                    new Object[] {new Integer(ctx.getCompanyId()), id, id, id, id, id});
        }
        ArrayList catalogs = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            if (ctx.getSecurityContext().hasAccess(objectActionId, Integer.parseInt(rows[i][2]))) {
                catalogs.add(rows[i]);
            }
        }
        return (String[][]) catalogs.toArray(new String[catalogs.size()][]);
    }

    private ArrayList getIds() {
        String[][] catalogs = getCatalogs();
        ArrayList ids = new ArrayList();
        for (int i = 0; i < catalogs.length; i++) {
            ids.add(catalogs[i][0]);
        }
        return ids;
    }

    public String getSelectHTML() {
        String[][] catalogs = getCatalogs();
        String[] ids = new String[catalogs.length];
        String[] names = new String[catalogs.length];
        for (int i = 0; i < catalogs.length; i++) {
            ids[i] = catalogs[i][0];
            names[i] = catalogs[i][1];
        }
        String selected = bean.getBean() == null ? null : String.valueOf(bean.getBean().getId());
        return UtilBean.dropDown(ctx, FIELD, ids, names, selected, null) + " ";
    }

    public String getSelectedHTML() {
        return bean.getBean() == null ? "" : StringUtils.escapeForHTML(bean.getBean().getName());
    }
}
