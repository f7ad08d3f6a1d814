/*
 * Resolves a posted selection id against the catalog in the CatalogBean and stores the result in
 * the SelectionBean. getSelectHTML lists an all-items entry followed by the company's static
 * selections of that catalog, and getSelectedHTML shows the stored selection's name. Both doSelect
 * and getSelectHTML depend on catalogBean already holding a catalog, so the catalog step has to be
 * filled before this one.
 */
package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.CatalogBean;
import com.ibm.ccd.common.austinBeans.SelectionBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.SelectionTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenCtgSelSelectionTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.interfaces.ICatalog;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which a selection of the catalog the CatalogBean holds is chosen (field
 * sel_selection_id): all its items, or one of its stored static selections. The selection is
 * kept in the SelectionBean.
 */
public class SelectCtgSelection implements ISelectBean
{
    private final AustinContext ctx;
    private final CatalogBean catalogBean;
    private final SelectionBean bean;

    public SelectCtgSelection(AustinContext ctx, CatalogBean catalogBean, SelectionBean bean)
    {
        this.ctx = ctx;
        this.catalogBean = catalogBean;
        this.bean = bean;
    }

    public String getTitle()
    {
        return "Selection";
    }

    public String doSelect(HttpServletRequest request)
    {
        String value = request.getParameter("sel_selection_id");
        // A missing parameter means this step's field was not posted; the bean is left as it is
        // and no error is reported.
        if (value == null)
        {
            return null;
        }
        ICatalog catalog = catalogBean.getBean();
        // Without a catalog no selection id can be looked up, so the step is refused.
        if (catalog == null)
        {
            return "Please choose a catalog first.";
        }
        try
        {
            // checkInt falls back to SELECTION_ID_DEFAULT_VALUE, which is the same value the first
            // drop-down entry posts for all items.
            bean.setBean(ctx.getCatalogMgr().getSelectionById(catalog, StringUtils.checkInt(value, GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE)));
            return null;
        }
        catch (AustinException e)
        {
            // If the lookup throws, setBean is never reached, so the bean keeps its earlier
            // selection and the exception's message becomes the step's error.
            return e.getMessage();
        }
    }

    public String getSelectHTML()
    {
        ICatalog catalog = catalogBean.getBean();
        // With no catalog the query is skipped and the list holds only the all-items entry;
        // otherwise only static selections of this company and catalog are listed, sorted by name.
        String[][] rows = catalog == null ? new String[0][] : QueryExec.executeQuery(ctx, "select sel_id, sel_name from tctg_sel_selection"
                + " where sel_company_id = ? and sel_catalog_id = ? and sel_type = ? order by sel_name",
                new Object[] {new Integer(ctx.getCompanyId()), new Integer(catalog.getId()), SelectionTypeEnum.STATICSELECTION_ENUM.db});
        // The arrays are one longer than the rows, so entry 0 is all items and row i goes to i+1;
        // for example, two static selections give three entries.
        String[] ids = new String[rows.length + 1];
        String[] names = new String[rows.length + 1];
        ids[0] = String.valueOf(GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE);
        names[0] = "All Items";
        for (int i = 0; i < rows.length; i++)
        {
            ids[i + 1] = rows[i][0];
            names[i + 1] = rows[i][1];
        }
        // Nothing is preselected until the bean holds a selection; after that its id is
        // preselected.
        String selected = bean.getBean() == null ? null : String.valueOf(bean.getBean().getId());
        return UtilBean.dropDown(ctx, "sel_selection_id", ids, names, selected, null) + " ";
    }

    public String getSelectedHTML()
    {
        return bean.getBean() == null ? "" : StringUtils.escapeForHTML(bean.getBean().getName());
    }
}
