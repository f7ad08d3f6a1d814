package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.ScriptBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.interpreter.util.ScriptManager;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;
import java.sql.SQLException;

/**
 * A wizard step in which one of the company's scripts of the bean's type is picked from a
 * drop-down, posted as sel_script_name; the name is kept in the ScriptBean.
 */
public class SelectScript implements ISelectBean
{
    private final AustinContext ctx;
    private final ScriptBean bean;

    /** The step choosing the script kept in bean. The mode (1 for every caller) is not used. */
    public SelectScript(AustinContext ctx, ScriptBean bean, int mode)
    {
        this.ctx = ctx;
        this.bean = bean;
    }

    public String getTitle()
    {
        return bean.getType().toString(ctx);
    }

    public String doSelect(HttpServletRequest request)
    {
        String name = request.getParameter("sel_script_name");
        if (name == null)
        {
            return null;
        }
        if (name.length() == 0)
        {
            return "Please choose a " + getTitle() + ".";
        }
        bean.setName(name);
        return null;
    }

    public String getSelectHTML()
    {
        String[] names;
        try
        {
            names = new ScriptManager(ctx).getScriptNames(bean.getType());
        }
        catch (SQLException e)
        {
            throw new RuntimeException("Cannot list the scripts: " + e.getMessage(), e);
        }
        if (names.length == 0)
        {
            return "There is no " + StringUtils.escapeForHTML(getTitle()) + " in the document store. ";
        }
        return UtilBean.dropDown(ctx, "sel_script_name", names, names, bean.getName(), null) + " ";
    }

    public String getSelectedHTML()
    {
        return StringUtils.escapeForHTML(bean.getName());
    }
}
