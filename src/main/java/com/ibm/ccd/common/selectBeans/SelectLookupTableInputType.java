package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.LookupTableBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step choosing how the entries of a new lookup table come in (field
 * sel_lookup_table_input_type_value): typed in one by one (MANUAL) or imported from a file
 * (IMPORT); the choice is kept in the LookupTableBean.
 */
public class SelectLookupTableInputType implements ISelectBean
{
    private static final String[] VALUES = { "MANUAL", "IMPORT" };
    private static final String[] LABELS = { "Enter the entries", "Import the entries from a file" };

    private final AustinContext ctx;
    private final LookupTableBean bean;

    public SelectLookupTableInputType(AustinContext ctx, LookupTableBean bean)
    {
        this.ctx = ctx;
        this.bean = bean;
    }

    public String getTitle()
    {
        return "Input type";
    }

    public String doSelect(HttpServletRequest request)
    {
        String value = request.getParameter("sel_lookup_table_input_type_value");
        if (value == null)
        {
            return null;
        }
        for (int i = 0; i < VALUES.length; i++)
        {
            if (VALUES[i].equals(value))
            {
                bean.setInputType(value);
                return null;
            }
        }
        return "Please choose an input type.";
    }

    public String getSelectHTML()
    {
        return UtilBean.dropDown(ctx, "sel_lookup_table_input_type_value", VALUES, LABELS, bean.getInputType(), null) + " ";
    }

    public String getSelectedHTML()
    {
        for (int i = 0; i < VALUES.length; i++)
        {
            if (VALUES[i].equals(bean.getInputType()))
            {
                return LABELS[i];
            }
        }
        return "";
    }
}
