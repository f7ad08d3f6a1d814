package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.ObjectBean;
import com.ibm.ccd.common.austinBeans.ObjectTypeBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectTypeInfo;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.element.interfaces.IContainer;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step choosing one of the company's catalogs or hierarchies (field sel_object), as the
 * type of the ObjectTypeBean says, kept in an ObjectBean with its name.
 */
public class SelectObject implements ISelectBean {

    private final AustinContext ctx;
    private final ObjectTypeBean typeBean;
    private final ObjectBean bean;

    public SelectObject(AustinContext ctx, ObjectTypeBean typeBean, ObjectBean bean) {
        this.ctx = ctx;
        this.typeBean = typeBean;
        this.bean = bean;
    }

    private boolean isCatalog() {
        return typeBean.getBean().getId() == ObjectTypeInfo.Catalog;
    }

    public String getTitle() {
        return ctx.getMessage(ResourceList.SECURITY_INFO_CONTAINER);
    }

    public String doSelect(HttpServletRequest request) {
        String value = request.getParameter("sel_object");
        if (value == null) {
            return null;
        }
        int id = StringUtils.checkInt(value, -1);
        try {
            IContainer container = isCatalog() ? (IContainer) ctx.getCatalogMgr().getCatalogById(id)
                                   : ctx.getCatalogMgr().getCategoryTreeById(id);
            bean.setBean(container);
            bean.setName(container.getName());
            return null;
        } catch (AustinException e) {
            return e.getMessage();
        } catch (RuntimeException e) {
            return e.getMessage();
        }
    }

    /** The company's catalogs or hierarchies by name. */
    public String getSelectHTML() {
        String[][] rows = isCatalog()
            ? QueryExec.executeQuery(ctx, "select ctg_id, ctg_name from tctg_ctg_catalog where ctg_company_id = ? order by ctg_name",
                                     new Object[] {new Integer(ctx.getCompanyId())})
            : QueryExec.executeQuery(ctx, "select ctr_id, ctr_name from tctg_ctr_category_tree where ctr_company_id = ? order by ctr_name",
                                     new Object[] {new Integer(ctx.getCompanyId())});
        String[] values = new String[rows.length];
        String[] labels = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            values[i] = rows[i][0];
            labels[i] = rows[i][1];
        }
        IContainer chosen = bean.getBean() instanceof IContainer ? (IContainer) bean.getBean() : null;
        return UtilBean.dropDown(ctx, "sel_object", values, labels, chosen == null ? "" : String.valueOf(chosen.getId()), "");
    }

    public String getSelectedHTML() {
        return StringUtils.escapeForHTML(StringUtils.checkString(bean.getName()));
    }
}
