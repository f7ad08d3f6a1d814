package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.LookupTableBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which the name of a new lookup table is typed (field sel_lookup_table_name);
 * the name is kept in the LookupTableBean.
 */
public class SelectLookupTableName implements ISelectBean
{
    private final LookupTableBean bean;
    private final String type;

    /** The step named type (e.g. AvailableBeanTypes.TYPE_LOOKUP_TABLE). */
    public SelectLookupTableName(AustinContext ctx, LookupTableBean bean, String type)
    {
        this.bean = bean;
        this.type = type;
    }

    public String getTitle()
    {
        return type;
    }

    public String doSelect(HttpServletRequest request)
    {
        String value = request.getParameter("sel_lookup_table_name");
        if (value == null)
        {
            return null;
        }
        if (value.trim().length() == 0)
        {
            return "Please enter the " + type + ".";
        }
        bean.setName(value.trim());
        return null;
    }

    public String getSelectHTML()
    {
        return "<input type=text size=40 maxlength=255 name=sel_lookup_table_name value=\""
               + StringUtils.escapeForHTML(StringUtils.checkString(bean.getName())) + "\"> ";
    }

    public String getSelectedHTML()
    {
        return StringUtils.escapeForHTML(StringUtils.checkString(bean.getName()));
    }
}
