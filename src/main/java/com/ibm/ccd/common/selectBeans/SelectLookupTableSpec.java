package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.LookupTableBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.SpecTypeEnum;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which the lookup spec (a spec of type LKP_SPEC) of a new lookup table is
 * chosen from the drop-down dd_sel; the spec's id is kept in the LookupTableBean. Beside it stand
 * the buttons of the page's scripts new_spec() and edit_spec(), which read the choice from the
 * step's form, named lookup_table_spec_sel_form.
 */
public class SelectLookupTableSpec implements ISelectBean
{
    private final AustinContext ctx;
    private final LookupTableBean bean;
    private final String type;

    /** The step named type (e.g. AvailableBeanTypes.TYPE_SPEC). */
    public SelectLookupTableSpec(AustinContext ctx, LookupTableBean bean, String type)
    {
        this.ctx = ctx;
        this.bean = bean;
        this.type = type;
    }

    public String getTitle()
    {
        return type;
    }

    public String doSelect(HttpServletRequest request)
    {
        String value = request.getParameter("dd_sel");
        if (value == null)
        {
            return null;
        }
        if (ctx.getCatalogMgr().getSpecById(StringUtils.checkInt(value, -1)) == null)
        {
            return ctx.getMessage(ResourceList.LOOKUP_INFO_SELECT_VALID_SPECIFICATION);
        }
        bean.setLkpSpec(value);
        return null;
    }

    public String getSelectHTML()
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select spc_id, spc_name from spc where spc_company_id = ?"
                + " and spc_type = ? order by spc_name", new Object[] {new Integer(ctx.getCompanyId()), SpecTypeEnum.LKP_SPEC_ENUM.db});
        String[] ids = new String[rows.length + 1];
        String[] names = new String[rows.length + 1];
        ids[0] = "-1";
        names[0] = "";
        for (int i = 0; i < rows.length; i++)
        {
            ids[i + 1] = rows[i][0];
            names[i + 1] = rows[i][1];
        }
        return UtilBean.dropDown(ctx, "dd_sel", ids, names, bean.getLkpSpec(), null) + " "
               + "<script language='JavaScript'>document.forms[document.forms.length - 1].name = 'lookup_table_spec_sel_form';</script>"
               + UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON), "onclick='new_spec(); return false'", true)
               + UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON), "onclick='edit_spec(); return false'", true);
    }

    public String getSelectedHTML()
    {
        return StringUtils.escapeForHTML(ctx.getCatalogMgr().getSpecNameById(StringUtils.checkInt(bean.getLkpSpec(), -1)));
    }
}
