package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.LookupTableBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step that sends the user to the page that uploads the file of a lookup table's
 * entries (importUrl), naming the table; lkp_add tells that page the table is being made by the
 * new lookup table wizard.
 */
public class SelectDocUpload implements ISelectBean
{
    /** True when the step is part of the new lookup table wizard. */
    public boolean lkp_add;

    private final LookupTableBean bean;
    private final String importUrl;

    public SelectDocUpload(AustinContext ctx, LookupTableBean bean, String importUrl)
    {
        this.bean = bean;
        this.importUrl = importUrl;
    }

    public String getTitle()
    {
        return "File to import";
    }

    /** The file goes to the import page, so nothing is taken here. */
    public String doSelect(HttpServletRequest request)
    {
        return null;
    }

    public String getSelectHTML()
    {
        try
        {
            return "<a href=\"" + StringUtils.escapeForHTML(importUrl + "?lkp_add=" + lkp_add + "&lookup_table_name="
                   + URLEncoder.encode(StringUtils.checkString(bean.getName()), "UTF-8")) + "\">Upload the file</a> ";
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException("UTF-8 missing: " + e);
        }
    }

    public String getSelectedHTML()
    {
        return "";
    }
}
