/*
 * Builds a spec-picking wizard step: getSelectHTML queries the spc table for the ids and names of
 * the context company's specs of the given type, ordered by name, and renders them in a drop-down
 * under the field sel_spec_ plus name. doSelect turns the posted id into a spec through the
 * catalog manager and stores that spec object in the SpecBean, and getSelectedHTML shows its name
 * escaped for HTML. The name argument only shapes the field name, so steps built with distinct
 * names post separate fields.
 */
package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.SpecBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.SpecTypeEnum;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which one of the company's specs of a type is chosen; the spec is kept in a
 * SpecBean.
 */
public class SelectSpec implements ISelectBean {

    private final AustinContext ctx;
    private final SpecBean bean;
    private final String name;
    private final SpecTypeEnum type;
    private final String title;

    /** The step named title offering the specs of the type, posted under the field sel_spec_&lt;name&gt;. */
    public SelectSpec(AustinContext ctx, SpecBean bean, String name, SpecTypeEnum type, String title) {
        this.ctx = ctx;
        this.bean = bean;
        this.name = name;
        this.type = type;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String doSelect(HttpServletRequest request) {
        String value = request.getParameter(fieldName());
        if (value == null) {
            return null;
        }
        int specId = StringUtils.checkInt(value, -1);
        // -1 is the fallback passed to checkInt and is refused before any lookup; any other id
        // must resolve to a spec in the catalog manager.
        if (specId == -1 || ctx.getCatalogMgr().getSpecById(specId) == null) {
            return "Please choose a " + title + ".";
        }
        // The spec is looked up again here instead of reusing the result of the check above.
        bean.setBean(ctx.getCatalogMgr().getSpecById(specId));
        return null;
    }

    public String getSelectHTML() {
        // The parameters bind in order: the company id to spc_company_id and the type's db value
        // to spc_type. Each row holds the id, then the name, as strings.
        String[][] rows = QueryExec.executeQuery(ctx, "select spc_id, spc_name from spc where spc_company_id = ?"
                + " and spc_type = ? order by spc_name", new Object[] {new Integer(ctx.getCompanyId()), type.db});
        String[] ids = new String[rows.length];
        String[] names = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            ids[i] = rows[i][0];
            names[i] = rows[i][1];
        }
        // With no spec chosen yet, null is passed as the selected value.
        String selected = bean.getBean() == null ? null : String.valueOf(bean.getBean().getId());
        return UtilBean.dropDown(ctx, fieldName(), ids, names, selected, null) + " ";
    }

    public String getSelectedHTML() {
        return bean.getBean() == null ? "" : StringUtils.escapeForHTML(bean.getBean().getName());
    }

    private String fieldName() {
        return "sel_spec_" + name;
    }
}
