package com.ibm.ccd.common.jspTools;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.PageRegistry;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * HTML pieces the pages share: the message boxes, the buttons, the drop-downs and the fonts and
 * toolbar position of the header.
 */
public class UtilBean
{
    private static final String DEFAULT_INSTANCE = "DEFAULT_INSTANCE";
    private static final int DEFAULT_BASE_FONT_SIZE = 8;

    private static String messageBox(String text, String color, String background)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<table border='0' cellspacing='0' cellpadding='4' width='100%'><tr>");
        sb.append("<td bgcolor='").append(background).append("' style='border: 1px solid ").append(color).append(";'>");
        sb.append("<font color='").append(color).append("'>");
        sb.append(text == null ? "" : text.replace("\n", "<br>\n"));
        sb.append("</font></td></tr></table>\n");
        return sb.toString();
    }

    /** A box showing an error; the text is HTML, its line breaks are kept. */
    public static String showError(AustinContext ctx, String text)
    {
        return messageBox(text, "#cc0000", "#fdeaea");
    }

    /** A box showing the result of an action; the text is HTML, its line breaks are kept. */
    public static String showResult(AustinContext ctx, String text)
    {
        return messageBox(text, "#1f5e1f", "#ecf6ec");
    }

    /** A box showing an error: the text (HTML), then the message of the exception. */
    public static String showError(AustinContext ctx, String text, Exception e)
    {
        String message = e.getMessage() == null ? e.toString() : e.getMessage();
        return showError(ctx, text + "\n" + StringUtils.escapeForHTML(message));
    }

    /** A box showing what is wrong with the values entered in a form; the text is HTML. */
    public static String showFormError(String text)
    {
        return showError(null, text);
    }

    /** A result box: the text (HTML) and a link, labelled with message linkMsgId, to the page pageId. */
    public static String showResultWithLink(AustinContext ctx, String text, int pageId, int linkMsgId)
    {
        return showResult(ctx, text + " <a href='" + Tools.getURL(ctx, pageId) + "'>"
                               + ctx.getMessage(linkMsgId) + "</a>");
    }

    /** A result box: message msgId and a link, labelled with message linkMsgId, to the page pageId. */
    public static String showResultWithLink(AustinContext ctx, int msgId, int pageId, int linkMsgId)
    {
        return showResultWithLink(ctx, ctx.getMessage(msgId), pageId, linkMsgId);
    }

    /** A warning box led by the warning icon; the text is HTML. */
    public static String displayHTMLWarningWithIcon(String text, AustinContext ctx)
    {
        return messageBox("<img src='/images/newlook/alert_icon.gif' border='0' align='absmiddle'>&nbsp;" + text,
                          "#8a5a00", "#fff6dd");
    }

    /**
     * A button: label (an image or HTML text) in a link whose attributes are given by
     * attributes (for example an onClick handler). A cool button is drawn flat until the mouse is
     * over it; caption, when given, is the tooltip.
     */
    public static String getSubmitButtonJS(AustinContext ctx, Object label, String attributes, boolean coolButton, Object caption)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<a href='#'");
        if (coolButton)
        {
            sb.append(" class='coolButton'");
        }
        if (caption != null)
        {
            sb.append(" title=\"").append(StringUtils.escapeForHTML(caption.toString())).append("\"");
        }
        if (attributes != null)
        {
            sb.append(" ").append(attributes);
        }
        sb.append(">").append(String.valueOf(label)).append("</a>");
        return sb.toString();
    }

    /** A button as the 5-argument getSubmitButtonJS without a caption. */
    public static String getSubmitButtonJS(AustinContext ctx, Object label, String attributes, boolean coolButton)
    {
        return getSubmitButtonJS(ctx, label, attributes, coolButton, null);
    }

    /** A button whose tooltip is title, or the caption when title is empty. */
    public static String getSubmitButtonJS(AustinContext ctx, Object label, String title, String attributes,
                                           boolean coolButton, Object caption)
    {
        return getSubmitButtonJS(ctx, label, attributes, coolButton, StringUtils.isEmpty(title) ? caption : title);
    }

    /**
     * A button showing image (an img tag) width x height pixels (its own size where -1), aligned
     * by align.
     */
    public static String getSubmitButtonJS(AustinContext ctx, Object image, String title, int width, int height,
                                           String align, String attributes, boolean coolButton, Object caption)
    {
        String label = String.valueOf(image);
        if (label.startsWith("<img"))
        {
            label = "<img" + (width >= 0 ? " width=\"" + width + "\"" : "") + (height >= 0 ? " height=\"" + height + "\"" : "")
                    + (StringUtils.isEmpty(align) ? "" : " align=\"" + align + "\"") + label.substring(4);
        }
        return getSubmitButtonJS(ctx, label, title, attributes, coolButton, caption);
    }

    /**
     * A button that submits the form formName: its onsubmit handler runs first, and the form is
     * submitted only when the handler returns true (a handler that posts elsewhere returns
     * nothing).
     */
    public static String getSubmitButton(AustinContext ctx, Object label, String formName, boolean coolButton, Object caption)
    {
        return getSubmitButton(ctx, label, null, formName, coolButton, caption);
    }

    public static String getSubmitButton(AustinContext ctx, Object label, String formName, boolean coolButton)
    {
        return getSubmitButton(ctx, label, null, formName, coolButton, null);
    }

    public static String getSubmitButton(AustinContext ctx, Object label, String title, String formName, boolean coolButton)
    {
        return getSubmitButton(ctx, label, title, formName, coolButton, null);
    }

    /** A button submitting the form formName whose tooltip is title, or the caption when title is empty. */
    public static String getSubmitButton(AustinContext ctx, Object label, String title, String formName,
                                         boolean coolButton, Object caption)
    {
        String submit = "var f = document.forms['" + formName + "']; if (!f.onsubmit || f.onsubmit()) { f.submit(); } return false;";
        return getSubmitButtonJS(ctx, label, title, "onclick=\"" + submit + "\"", coolButton, caption);
    }

    /**
     * A select named name with an option per value, labelled by the label of the same index;
     * selected is the value chosen, attributes (e.g. an onChange handler) go into the select.
     */
    public static String dropDown(AustinContext ctx, String name, String[] values, String[] labels, String selected,
                                  String attributes, boolean multiple)
    {
        StringBuffer sb = new StringBuffer("<select name='").append(name).append("'");
        sb.append(multiple ? " multiple" : "").append(StringUtils.isEmpty(attributes) ? "" : " " + attributes).append(">\n");
        for (int i = 0; i < values.length; i++)
        {
            sb.append("<option value=\"").append(StringUtils.escapeForHTML(values[i])).append("\"")
              .append(values[i] != null && values[i].equals(selected) ? " selected" : "").append(">")
              .append(StringUtils.escapeForHTML(labels[i])).append("</option>\n");
        }
        return sb.append("</select>").toString();
    }

    /** A single select: dropDown with multiple false. */
    public static String dropDown(AustinContext ctx, String name, String[] values, String[] labels, String selected,
                                  String attributes)
    {
        return dropDown(ctx, name, values, labels, selected, attributes, false);
    }

    /**
     * The drop-down of dropDown as a control of a form; attributes (e.g. an onchange handler) go
     * into the select.
     */
    public static SelectInputCtrl dropDownCtrl(AustinContext ctx, String name, String[] values, String[] labels,
                                               String selected, String attributes, boolean multiple)
    {
        SelectInputCtrl ctrl = new SelectInputCtrl(ctx, name, labels, values);
        ctrl.setValue(selected);
        ctrl.setAttributes(attributes);
        if (multiple)
        {
            ctrl.setStyle(SelectInputCtrl.STYLE_MULTIPLE);
        }
        return ctrl;
    }

    /** A drop-down of the locales of the user interface; withEmpty adds a first, empty choice. */
    public static String dropDownLocales(AustinContext ctx, String name, String selected, boolean withEmpty,
                                         String attributes)
    {
        String[] locales = LocaleUtils.getAvailableLocales();
        String[] labels = new String[locales.length];
        for (int i = 0; i < locales.length; i++)
        {
            labels[i] = LocaleUtils.getDisplayName(ctx, locales[i]);
        }
        return dropDownWithEmpty(ctx, name, locales, labels, selected, withEmpty, attributes);
    }

    /** A drop-down of the locales the items' and categories' data is shown in. */
    public static String dropDownEntryLocales(AustinContext ctx, String name, String selected, boolean withEmpty,
                                              String attributes)
    {
        return dropDownLocales(ctx, name, selected, withEmpty, attributes);
    }

    /**
     * A drop-down of the pages of the menus the user may open, by URL, to choose the page the
     * program starts with.
     */
    public static String dropDownTrigoApplications(AustinContext ctx, String name, String selected, boolean withEmpty,
                                                   String attributes)
    {
        ArrayList urls = new ArrayList();
        ArrayList titles = new ArrayList();
        ArrayList ids = PageRegistry.getPageIds();
        Collections.sort(ids);
        for (int i = 0; i < ids.size(); i++)
        {
            int id = ((Integer) ids.get(i)).intValue();
            if (ctx.getPageAddFlag(id)
                && ctx.getSecurityContext().hasAccess(ObjectActionInfo.getObjectActionId(ctx.getPageId(id) + "__view")))
            {
                urls.add(ctx.getPageURL(id));
                titles.add(ctx.getPageTitle(id));
            }
        }
        return dropDownWithEmpty(ctx, name, (String[]) urls.toArray(new String[urls.size()]),
                                 (String[]) titles.toArray(new String[titles.size()]), selected, withEmpty, attributes);
    }

    private static String dropDownWithEmpty(AustinContext ctx, String name, String[] values, String[] labels,
                                            String selected, boolean withEmpty, String attributes)
    {
        if (withEmpty)
        {
            values = concat("", values);
            labels = concat("", labels);
        }
        return dropDown(ctx, name, values, labels, selected, attributes);
    }

    private static String[] concat(String first, String[] rest)
    {
        String[] all = new String[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }

    /** The numbers from first to last, step apart, as strings for a drop-down. */
    public static ArrayList getNumberDropDownValues(int first, int last, int step)
    {
        ArrayList values = new ArrayList();
        for (int i = first; i <= last; i += step)
        {
            values.add(String.valueOf(i));
        }
        return values;
    }

    /** A checkbox, followed by label (HTML), that checks or clears every checkbox called name in its form. */
    public static String getAllCheckBox(String label, String name)
    {
        return "<input type=checkbox onclick=\"var e = this.form.elements; for (var i = 0; i < e.length; i++)"
               + " { if (e[i].name == '" + name + "') { e[i].checked = this.checked; } }\">" + label;
    }

    /** The user's name (displayUser with the names), or the id when there is no such user. */
    public static String displayUser(AustinContext ctx, int userId)
    {
        GenSecScuUser user = GenSecScuUserTable.getById(ctx, userId);
        if (user == null)
        {
            return String.valueOf(userId);
        }
        String name = (StringUtils.checkString(user.getFirstName()) + " " + StringUtils.checkString(user.getLastName())).trim();
        return displayUser(ctx, userId, name.length() == 0 ? user.getUsername() : user.getFirstName(),
                           name.length() == 0 ? "" : user.getLastName());
    }

    /** The user's first and last name, escaped, as a link to the user's summary page. */
    public static String displayUser(AustinContext ctx, int userId, String firstName, String lastName)
    {
        return userLink(Tools.getURL(ctx, ResourceList.PAGE_OBJ_USER_BRIEF_VIEW) + "?user_id=" + userId, firstName, lastName);
    }

    /**
     * The link of displayUser, whose page leads back to the page of the request; with no names
     * given, the user's own.
     */
    public static String displayUser(AustinContext ctx, int userId, String firstName, String lastName,
                                     HttpServletRequest request)
    {
        GenSecScuUser user = firstName == null && lastName == null ? GenSecScuUserTable.getById(ctx, userId) : null;
        if (user != null)
        {
            firstName = user.getFirstName();
            lastName = user.getLastName();
        }
        return userLink(addBackLink(Tools.getURL(ctx, ResourceList.PAGE_OBJ_USER_BRIEF_VIEW) + "?user_id=" + userId, request),
                        firstName, lastName);
    }

    private static String userLink(String url, String firstName, String lastName)
    {
        String name = (StringUtils.checkString(firstName) + " " + StringUtils.checkString(lastName)).trim();
        return "<a href=\"" + StringUtils.escapeForHTML(url) + "\">" + StringUtils.escapeForHTML(name) + "</a>";
    }

    /**
     * The url with the parameter sBackLink: the request's back link with the request's page (its
     * URI and parameters) as newest link, so the page at url leads back to it.
     */
    public static String addBackLink(String url, HttpServletRequest request)
    {
        String uri = request.getRequestURI();
        String chain = new BackLink(request).addNewLink(uri, uri, BackLink.makeHiddenOutOfRequestParameters(request)).getCurrent();
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "sBackLink=" + StringUtils.packQueryString(chain);
    }

    /** A bar filled to percent (0 to 100), followed by the number. */
    public static String displayPercentComplete(double percent)
    {
        long filled = Math.round(percent);
        return "<table border='0' cellspacing='0' cellpadding='0' width='100' style='display: inline-table; border: 1px solid #808080;'>"
               + "<tr><td width='" + filled + "%' height='8' bgcolor='#3c8c3c'></td><td width='" + (100 - filled) + "%' height='8'></td></tr>"
               + "</table>&nbsp;" + filled + "%";
    }

    /** The font family of the pages, for the head of every page. */
    public static String getHeadFont()
    {
        return "<style type=\"text/css\">\n"
               + "body, td, th, p, input, select, textarea { font-family: Arial, Helvetica, sans-serif; }\n"
               + "</style>\n";
    }

    /** The font size the user chose in the user settings (BASE_FONT_SIZE, points). */
    public static String getAppFont(AustinContext ctx)
    {
        int size = StringUtils.checkInt(
                ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.BASE_FONT_SIZE_ENUM.db, DEFAULT_INSTANCE),
                DEFAULT_BASE_FONT_SIZE);
        return "<style type=\"text/css\">\n"
               + "body, td, th, p, input, select, textarea { font-size: " + size + "pt; }\n"
               + "</style>\n";
    }

    /** Whether the user chose the toolbar at the bottom of the window (else it is at the top). */
    public static boolean isToolbarAtBottom(AustinContext ctx)
    {
        return "bottom".equals(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.TOOLBAR_POS_ENUM.db, DEFAULT_INSTANCE));
    }

    /** The toolbar position the user chose ("top" or "bottom"), as the script variable toolbarPos. */
    public static String getToolbarPos(AustinContext ctx)
    {
        String pos = isToolbarAtBottom(ctx) ? "bottom" : "top";
        return "<script language=\"JavaScript\">var toolbarPos = \"" + pos + "\";</script>\n";
    }

    /** The locale the entry screens show values in: the user's. */
    public static Locale getEntryDisplayLocale(AustinContext ctx)
    {
        return ctx.getLocaleContext().getLocale();
    }
}
