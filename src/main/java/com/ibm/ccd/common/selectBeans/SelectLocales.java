/*
 * The step draws a multiple select of the available locales next to a hidden marker field, and
 * reads the posted choices back into the bean as one comma separated string, which getSelectHTML
 * then searches to mark options as selected. doSelect acts only when the marker is posted: a
 * request from another step leaves the bean alone, while a post of this step with nothing chosen
 * clears it.
 */
package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.StringBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step choosing some of the available locales (field sel_locales, several values), kept
 * comma separated in a StringBean; none chosen is kept as "".
 */
public class SelectLocales implements ISelectBean {

    private final AustinContext ctx;
    private final String[] available;
    private final StringBean bean;

    /** The step choosing among the locales of the comma separated availableLocales. */
    public SelectLocales(AustinContext ctx, String availableLocales, StringBean bean) {
        this.ctx = ctx;
        // Entries are split on commas without trimming, so any spaces around a locale stay part of
        // its value.
        this.available = availableLocales.split(",");
        this.bean = bean;
    }

    public String getTitle() {
        return ctx.getMessage(ResourceList.SECURITY_INFO_LOCALES);
    }

    public String doSelect(HttpServletRequest request) {
        // A browser sends no sel_locales at all when no option is selected, so only the hidden
        // marker tells a post of this step with none chosen apart from a request without this
        // step.
        if (request.getParameter("sel_locales_posted") == null) {
            return null;
        }
        String[] chosen = request.getParameterValues("sel_locales");
        // Example: choosing en_US and de_DE stores "en_US,de_DE"; choosing none stores "".
        bean.setName(chosen == null ? "" : String.join(",", chosen));
        return null;
    }

    public String getSelectHTML() {
        // Wrapping the stored list in commas makes indexOf match whole entries only: ",en," is not
        // found in ",en_US,de_DE," while ",de_DE," is.
        String chosen = "," + StringUtils.checkString(bean.getName()) + ",";
        StringBuffer sb = new StringBuffer("<input type=hidden name=sel_locales_posted value=1>"
                                           + "<select name=sel_locales multiple size=5>\n");
        for (int i = 0; i < available.length; i++) {
            sb.append("<option value=\"").append(StringUtils.escapeForHTML(available[i])).append("\"")
              .append(chosen.indexOf("," + available[i] + ",") >= 0 ? " selected" : "").append(">")
              .append(StringUtils.escapeForHTML(LocaleUtils.getDisplayName(ctx, available[i]))).append("</option>\n");
        }
        return sb.append("</select>").toString();
    }

    public String getSelectedHTML() {
        // An empty value is shown as the message for all available locales rather than as a blank.
        return StringUtils.isEmpty(bean.getName()) ? ctx.getMessage(ResourceList.SECURITY_INFO_ALL_AVAILABLE_LOCALES)
               : LocaleUtils.viewLocalesForUserSetting(ctx, bean.getName());
    }
}
