package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
 * The way back through the pages a user came by. Each link is a page's URL, its name and the
 * hidden inputs (HTML) that bring the page back as it was. A page receives the chain in the
 * parameter sBackLink, adds itself with addNewLink and writes the longer chain into its forms with
 * getIntoForm, so the pages it leads to can offer the way back (displayBackTable,
 * displayBackButton).
 *
 * As text the chain is "url||name||inputs", newest link first, the links joined by "$$", with each
 * single quote written \' so that the text fits in a script string (getCurrent). Scripts may build
 * such text too.
 */
public class BackLink {

    private static final String PARAMETER = "sBackLink";
    private static final String LINK_SEPARATOR = "$$";
    private static final String PART_SEPARATOR = "||";

    /** One input of a link's inputs: hidden, with no attribute but type, name and value. */
    private static final Pattern HIDDEN_INPUT = Pattern.compile("\\G\\s*<input(\\s+(type\\s*=\\s*(hidden|\"hidden\"|'hidden')"
            + "|(name|value)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s\"'=<>`]*)))*\\s*/?>", Pattern.CASE_INSENSITIVE);

    /** The links, newest first; each is { url, name, inputs }. */
    private final ArrayList links;

    /** The chain the request carries in sBackLink (none when it is absent). */
    public BackLink(HttpServletRequest request) {
        this(request.getParameter(PARAMETER));
    }

    /** The chain written as text (see the class); a plain URL is a chain of one link to it. */
    public BackLink(String chain) {
        links = new ArrayList();
        if (chain == null) {
            return;
        }
        String text = chain.replace("\\'", "'");
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(LINK_SEPARATOR, start);
            if (end < 0) {
                end = text.length();
            }
            String[] link = { "", "", "" };
            String[] parts = text.substring(start, end).split("\\|\\|", 3);
            System.arraycopy(parts, 0, link, 0, parts.length);
            links.add(link);
            start = end + LINK_SEPARATOR.length();
        }
    }

    private BackLink(ArrayList links) {
        this.links = links;
    }

    /**
     * A new chain: this one with the page at url (titled name, brought back by the hidden inputs
     * of form) as its newest link. This chain stays as it was.
     */
    public BackLink addNewLink(String url, String name, String form) {
        ArrayList longer = new ArrayList(links);
        longer.add(0, new String[] { url, name, form });
        return new BackLink(longer);
    }

    /** The chain as text (see the class). */
    public String getCurrent() {
        return chainFrom(0);
    }

    /** The hidden input sBackLink that carries the chain in a form. */
    public String getIntoForm() {
        return "<input type=hidden name=" + PARAMETER + " value=\"" + StringUtils.escapeForHTML(getCurrent()) + "\">";
    }

    /** A button back to the newest page of the chain; none when the chain is empty. */
    public String displayBackButton(AustinContext ctx) {
        return links.isEmpty() ? "" : linkForm(ctx, 0, "Back");
    }

    /** A table with a button back to each page of the chain, newest first; none when it is empty. */
    public String displayBackTable(AustinContext ctx) {
        if (links.isEmpty()) {
            return "";
        }
        StringBuffer sb = new StringBuffer("<table border=0 cellspacing=0 cellpadding=2><tr>");
        for (int i = 0; i < links.size(); i++) {
            String name = ((String[]) links.get(i))[1].trim();
            sb.append("<td>").append(linkForm(ctx, i, "&laquo; " + StringUtils.escapeForHTML(name))).append("</td>");
        }
        return sb.append("</tr></table>\n").toString();
    }

    /**
     * Hidden inputs holding every parameter of the request (but the chain itself), to bring a page
     * back with the parameters it was asked with.
     */
    public static String makeHiddenOutOfRequestParameters(HttpServletRequest request) {
        return makeHiddenOutOfRequestParameters(request, Collections.singleton(PARAMETER));
    }

    /** Hidden inputs holding every parameter of the request but those named in skipped. */
    public static String makeHiddenOutOfRequestParameters(HttpServletRequest request, Collection skipped) {
        StringBuffer sb = new StringBuffer();
        for (Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            if (skipped.contains(name)) {
                continue;
            }
            String[] values = request.getParameterValues(name);
            for (int i = 0; i < values.length; i++) {
                sb.append("<input type=hidden name='").append(StringUtils.escapeForHTML(name)).append("' value='")
                  .append(StringUtils.escapeForHTML(values[i])).append("'>");
            }
        }
        return sb.toString();
    }

    /** The links from index on as text. */
    private String chainFrom(int index) {
        StringBuffer sb = new StringBuffer();
        for (int i = index; i < links.size(); i++) {
            String[] link = (String[]) links.get(i);
            if (i > index) {
                sb.append(LINK_SEPARATOR);
            }
            sb.append(link[0]).append(PART_SEPARATOR).append(link[1]).append(PART_SEPARATOR).append(link[2]);
        }
        return sb.toString().replace("'", "\\'");
    }

    /**
     * A form posting link index's inputs to its page, together with the older links as that
     * page's chain, and a button labelled label that submits it.
     */
    private String linkForm(AustinContext ctx, int index, String label) {
        String[] link = (String[]) links.get(index);
        return "<form method=post style='display:inline; margin:0' action=\"" + StringUtils.escapeForHTML(webUrl(link[0])) + "\">"
               + hiddenInputs(link[2]) + new BackLink(new ArrayList(links.subList(index + 1, links.size()))).getIntoForm()
               + formButton(ctx, label) + "</form>";
    }

    /**
     * The inputs when they are hidden inputs alone, as the pages write them; otherwise none, since
     * the chain comes with the request and its other markup is not the pages'.
     */
    private static String hiddenInputs(String inputs) {
        Matcher input = HIDDEN_INPUT.matcher(inputs);
        int end = 0;
        while (input.find()) {
            end = input.end();
        }
        return inputs.substring(end).trim().length() == 0 ? inputs : "";
    }

    /** The url when it is relative or http(s); otherwise none, so the form posts back to this page. */
    private static String webUrl(String url) {
        int colon = url.indexOf(':');
        if (colon < 0) {
            return url;
        }
        String before = url.substring(0, colon);
        if (before.indexOf('/') >= 0 || before.indexOf('?') >= 0 || before.indexOf('#') >= 0) {
            return url;
        }
        String scheme = before.trim();
        return scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https") ? url : "";
    }

    /** A button labelled label that submits the form it is placed in (directly, not nested). */
    static String formButton(AustinContext ctx, Object label) {
        return UtilBean.getSubmitButtonJS(ctx, label, "onClick='this.parentNode.submit(); return false;'", true, null);
    }
}
