package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.InputParamsDocBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which one of the input parameters documents of a script (the values its input
 * spec is run with) is chosen from a drop-down (field sel_input_params_doc); the document is kept
 * in the InputParamsDocBean, which InputParamsDocBean.setForScript points at the script's documents.
 */
public class SelectScriptInputParamsValues implements ISelectBean
{
    private final AustinContext ctx;
    private final InputParamsDocBean bean;

    public SelectScriptInputParamsValues(AustinContext ctx, InputParamsDocBean bean)
    {
        this.ctx = ctx;
        this.bean = bean;
    }

    public String getTitle()
    {
        return "Input parameters";
    }

    /** The names of the documents of the bean's folder. */
    private String[] getNames()
    {
        String[][] files = ctx.getDocStoreMgr().getFilesInDirWithPriv(bean.getDir());
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++)
        {
            names[i] = StringUtils.getNameFromPath(files[i][0]);
        }
        return names;
    }

    public String doSelect(HttpServletRequest request)
    {
        String value = request.getParameter("sel_input_params_doc");
        if (value == null)
        {
            return null;
        }
        if (ctx.getDocStoreMgr().get(bean.getDir() + value) == null)
        {
            return "Please choose the input parameters.";
        }
        bean.setName(value);
        return null;
    }

    public String getSelectHTML()
    {
        String[] names = getNames();
        if (names.length == 0)
        {
            return "The script has no input parameters documents in " + StringUtils.escapeForHTML(bean.getDir()) + ". ";
        }
        return UtilBean.dropDown(ctx, "sel_input_params_doc", names, names, bean.getName(), null) + " ";
    }

    public String getSelectedHTML()
    {
        return StringUtils.escapeForHTML(StringUtils.checkString(bean.getName()));
    }
}
