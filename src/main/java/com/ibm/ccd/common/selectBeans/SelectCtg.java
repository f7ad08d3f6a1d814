package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.CatalogBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which one of the company's catalogs is chosen from a drop-down (field
 * sel_ctg_id): those whose access control group the user holds the step's object action on. The
 * catalog, at its current version, is kept in a CatalogBean.
 */
public class SelectCtg implements ISelectBean {

    private static final String FIELD = "sel_ctg_id";

    protected final AustinContext ctx;
    private final CatalogBean bean;
    private final int objectActionId;

    /** securityObject is what SecurityContext.getSelectBeanSecurityObject gave for the action. */
    public SelectCtg(AustinContext ctx, CatalogBean bean, Object securityObject) {
        this.ctx = ctx;
        this.bean = bean;
        this.objectActionId = ((Integer) securityObject).intValue();
    }

    public String getTitle() {
        return "Catalog";
    }

    public String doSelect(HttpServletRequest request) {
        String value = request.getParameter(FIELD);
        if (value == null) {
            return null;
        }
        int catalogId = Checks.checkCatalogId(value);
        if (!isOffered(catalogId)) {
            return "Please choose a catalog.";
        }
        try {
            bean.setBean(ctx.getCatalogMgr().getCatalogById(catalogId));
            return null;
        } catch (AustinException e) {
            return "Please choose a catalog.";
        }
    }

    /** Whether the catalog is one of those offered in the drop-down. */
    private boolean isOffered(int catalogId) {
        String[][] rows = getCatalogs();
        for (int i = 0; i < rows.length; i++) {
            if (Integer.parseInt(rows[i][0]) == catalogId
                    && ctx.getSecurityContext().hasAccess(objectActionId, Integer.parseInt(rows[i][2]))) {
                return true;
            }
        }
        return false;
    }

    /** The catalogs that may be offered: id, name and access control group of each, by name. */
    protected String[][] getCatalogs() {
        return QueryExec.executeQuery(ctx, "select ctg_id, ctg_name, ctg_object_group_id from tctg_ctg_catalog"
                + " where ctg_company_id = ? order by ctg_name", new Object[] {new Integer(ctx.getCompanyId())});
    }

    public String getSelectHTML() {
        String[][] rows = getCatalogs();
        ArrayList ids = new ArrayList();
        ArrayList names = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            if (ctx.getSecurityContext().hasAccess(objectActionId, Integer.parseInt(rows[i][2]))) {
                ids.add(rows[i][0]);
                names.add(rows[i][1]);
            }
        }
        String selected = bean.getBean() == null ? null : String.valueOf(bean.getBean().getId());
        return UtilBean.dropDown(ctx, FIELD, (String[]) ids.toArray(new String[ids.size()]),
                (String[]) names.toArray(new String[names.size()]), selected, null) + " ";
    }

    public String getSelectedHTML() {
        return bean.getBean() == null ? "" : StringUtils.escapeForHTML(bean.getBean().getName());
    }
}
