package com.ibm.ccd.common.web.webactions;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.MessageBundle;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.StringUtils;

/**
 * The base of the web actions (the *WA classes): a request to another page with a few
 * parameters. A page writes the action's hidden form &lt;name&gt;_webaction_form, which posts to the
 * target page with the back link, and its script function &lt;name&gt;_webaction(f, arg0, ...),
 * which fills the form's fields with the arguments and posts it (getFormAndJS). An instance
 * holds the arguments of one call and gives the button or link that makes it (getSubmit).
 * The name is the action's class name in lower case without "WA".
 *
 * A subclass gives its name, target page, fields and button image to the constructor, sets its
 * arguments with setArg, and offers the static getForm, getJSAction and getFormAndJS with its
 * own name, page and fields.
 */
public abstract class WebAction {

    protected final AustinContext ctx;
    private final String name;
    private final int imageId;
    private final Object[] args;
    private String alt;

    /** imageId is the ResourceList id of the button's image. */
    protected WebAction(AustinContext ctx, String name, String[] fields, int imageId) {
        this.ctx = ctx;
        this.name = name;
        this.imageId = imageId;
        this.args = new Object[fields.length];
    }

    /** Sets argument i: a value, or an Exp taken in the page. An argument not set is null, and the call does nothing. */
    protected void setArg(int i, Object arg) {
        args[i] = arg;
    }

    /** The tooltip of the button. */
    public void setAlt(String alt) {
        this.alt = alt;
    }

    /** The script that makes the call, for an onclick handler in single quotes. */
    public String getJsSubmit() {
        StringBuffer sb = new StringBuffer(name).append("_webaction(document.").append(name).append("_webaction_form");
        for (int i = 0; i < args.length; i++) {
            sb.append(", ");
            if (args[i] == null || args[i] instanceof Exp) {
                // an Exp's script as it is, HTML-escaped so that its quotes do not end the single-quoted onclick
                sb.append(StringUtils.escapeForHTML(String.valueOf(args[i])));
            } else {
                sb.append('"').append(StringUtils.escapeForHTML(StringUtils.escapeForJS(String.valueOf(args[i])))).append('"');
            }
        }
        return sb.append("); return false;").toString();
    }

    /** The action's image button; a cool button when coolButton. */
    public String getSubmit(boolean coolButton) {
        return UtilBean.getSubmitButtonJS(ctx, ctx.getImage(imageId), "onclick='" + getJsSubmit() + "'", coolButton, alt);
    }

    /** The action's button with the image given in place of its own; a cool button when coolButton. */
    public String getSubmit(MessageBundle.Image image, boolean coolButton) {
        return UtilBean.getSubmitButtonJS(ctx, image, "onclick='" + getJsSubmit() + "'", coolButton, alt);
    }

    /** A link labelled label (text) that makes the call. */
    public String getSubmit(String label) {
        return "<a href='#' onclick='" + getJsSubmit() + "'>" + StringUtils.escapeForHTML(label) + "</a>";
    }

    /**
     * The hidden form of the action name: the fields, posting to the page pageId, into the
     * window or frame target when it is not null, with the back link bl when it is not null.
     */
    protected static String getForm(AustinContext ctx, BackLink bl, String target, String name, int pageId, String[] fields) {
        StringBuffer sb = new StringBuffer("<form method=post name=").append(name).append("_webaction_form action='")
                .append(Tools.getURL(ctx, pageId)).append('\'');
        if (target != null) {
            sb.append(" target='").append(target).append('\'');
        }
        sb.append(">\n");
        for (int i = 0; i < fields.length; i++) {
            sb.append("<input type=hidden name=").append(fields[i]).append(">\n");
        }
        if (bl != null) {
            sb.append(bl.getIntoForm()).append('\n');
        }
        return sb.append("</form>\n").toString();
    }

    /** The script function of the action name, filling the fields in order. */
    protected static String getJSAction(String name, String[] fields) {
        StringBuffer sb = new StringBuffer("<script language=\"JavaScript\">\nfunction ").append(name).append("_webaction(f");
        for (int i = 0; i < fields.length; i++) {
            sb.append(", arg").append(i);
        }
        sb.append(")\n{\n");
        for (int i = 0; i < fields.length; i++) {
            sb.append("    if(arg").append(i).append(" == null) return false;        f.").append(fields[i]).append(".value=arg")
              .append(i).append(";\n");
        }
        return sb.append("    f.submit();return false;\n}\n</script>\n").toString();
    }

    /** The form and the script function of the action name. */
    protected static String getFormAndJS(AustinContext ctx, BackLink bl, String name, int pageId, String[] fields) {
        return getForm(ctx, bl, null, name, pageId, fields) + getJSAction(name, fields);
    }
}
