package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.NameValuePairBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.StringUtils;

import java.nio.charset.Charset;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which the character set of a file to read is chosen among those of the
 * running Java (field sel_charset); the name is kept as the value of the NameValuePairBean.
 */
public class SelectCharset implements ISelectBean
{
    private final AustinContext ctx;
    private final NameValuePairBean bean;

    public SelectCharset(AustinContext ctx, NameValuePairBean bean)
    {
        this.ctx = ctx;
        this.bean = bean;
    }

    public String getTitle()
    {
        return "Character set";
    }

    public String doSelect(HttpServletRequest request)
    {
        String value = request.getParameter("sel_charset");
        if (value == null)
        {
            return null;
        }
        if (!Charset.isSupported(value))
        {
            return "Please choose a character set.";
        }
        bean.setValue(value);
        return null;
    }

    public String getSelectHTML()
    {
        String[] names = Charset.availableCharsets().keySet().toArray(new String[0]);
        return UtilBean.dropDown(ctx, "sel_charset", names, names, StringUtils.checkString(bean.getValue(), Const.CHARSET_VALUE), null) + " ";
    }

    public String getSelectedHTML()
    {
        return StringUtils.escapeForHTML(StringUtils.checkString(bean.getValue(), Const.CHARSET_VALUE));
    }
}
