package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.ScriptBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.interpreter.util.ScriptManager;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.docstore.interfaces.IDoc;

import javax.servlet.http.HttpServletRequest;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * A wizard step in which one of the company's scripts of the bean's type is picked from a
 * drop-down, posted as sel_script_name; the name is kept in the ScriptBean with the spec of the
 * script's input parameters. A filter (filterByAttributes) offers only the scripts whose documents
 * hold the given attribute values.
 */
public class SelectScript implements ISelectBean
{
    private final AustinContext ctx;
    private final ScriptBean bean;
    private String[] filterNames = new String[0];
    private String[] filterValues = new String[0];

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
        bean.readInputSpecId(ctx);
        return null;
    }

    /** Offers only the scripts whose document attributes names[i] hold values[i]. */
    public void filterByAttributes(String[] names, String[] values)
    {
        filterNames = names;
        filterValues = values;
    }

    /** True when the document of the script name holds the filter's values. */
    private boolean keepsFilter(String name)
    {
        if (filterNames.length == 0)
        {
            return true;
        }
        IDoc doc = ctx.getDocStoreMgr().get(bean.getDir() + name);
        for (int i = 0; i < filterNames.length; i++)
        {
            if (doc == null || !filterValues[i].equals(doc.getAttribute(filterNames[i])))
            {
                return false;
            }
        }
        return true;
    }

    public String getSelectHTML()
    {
        String[] names;
        try
        {
            String[] all = new ScriptManager(ctx).getScriptNames(bean.getType());
            ArrayList kept = new ArrayList();
            for (int i = 0; i < all.length; i++)
            {
                if (keepsFilter(all[i]))
                {
                    kept.add(all[i]);
                }
            }
            names = (String[]) kept.toArray(new String[kept.size()]);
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
