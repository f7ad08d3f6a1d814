package com.ibm.ccd.rendering.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.rendering.interfaces.IStandAloneWidget;

import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * The base of the stand-alone widgets: the first request a widget gets opens its screen (open),
 * each later one, posted through the renderer page, does the action it names (act); both then
 * write the screen (render).
 */
public abstract class StandAloneWidget extends Widget implements IStandAloneWidget {

    protected final AustinContext ctx;
    private final String type;
    private final String name;
    protected final int pageId;
    private final Renderer renderer = new Renderer();
    private boolean opened;
    /** What the last action did, and what went wrong, shown atop the screen. */
    protected final StringBuffer info = new StringBuffer();
    protected final StringBuffer errorInfo = new StringBuffer();

    protected StandAloneWidget(AustinContext ctx, String type, String name, int pageId) {
        this.ctx = ctx;
        this.type = type;
        this.name = name;
        this.pageId = pageId;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /** The widget itself: it is the top of its screen. */
    public Widget getTopWidget() {
        return this;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void plug(HttpServletRequest request, Writer out) throws Exception {
        long start = System.currentTimeMillis();
        if (!opened) {
            open(request);
            opened = true;
        } else {
            info.setLength(0);
            errorInfo.setLength(0);
            act(request, StringUtils.checkString(request.getParameter("action"), ""));
        }
        renderer.write(out, type, name, render(request), System.currentTimeMillis() - start);
    }

    /** Reads what the screen shows from the request that opens it. */
    protected abstract void open(HttpServletRequest request) throws Exception;

    /** Does the action posted to the screen. */
    protected abstract void act(HttpServletRequest request, String action) throws Exception;

    /** The screen's html. */
    protected abstract String render(HttpServletRequest request) throws Exception;

    /** The boxes telling what the last action did and what went wrong, if anything. */
    protected String getMessages() {
        return (info.length() > 0 ? UtilBean.showResult(ctx, StringUtils.escapeForHTML(info.toString())) : "")
                + (errorInfo.length() > 0 ? UtilBean.showError(ctx, StringUtils.escapeForHTML(errorInfo.toString())) : "");
    }

    /**
     * A table of rows (String[] of html cells) under the headers, in a paragraph titled title
     * (html); msgIfEmpty stands in for no rows.
     */
    protected String displayTable(String title, String[] headers, ArrayList rows, String msgIfEmpty) {
        StringBuffer sb = new StringBuffer(ctx.getGUIContext().getLook().startParagraph(pageId, title, -1));
        sb.append("<table border=0 cellpadding=2 cellspacing=1 width='100%'>\n<tr>");
        for (int i = 0; i < headers.length; i++) {
            sb.append("<th align=left>").append(headers[i]).append("</th>");
        }
        sb.append("</tr>\n");
        if (rows.isEmpty()) {
            sb.append("<tr><td colspan=").append(headers.length).append('>').append(msgIfEmpty).append("</td></tr>\n");
        }
        for (int r = 0; r < rows.size(); r++) {
            String[] cells = (String[]) rows.get(r);
            sb.append("<tr>");
            for (int i = 0; i < cells.length; i++) {
                sb.append("<td>").append(cells[i]).append("</td>");
            }
            sb.append("</tr>\n");
        }
        return sb.append("</table>\n").append(ctx.getGUIContext().getLook().endParagraph()).toString();
    }

    /** The address that posts the action to this widget through the renderer page. */
    protected String getActionURL(String action) {
        try {
            return Tools.getURL(ctx, ResourceList.PAGE_OBJ_RENDERER) + "?type=" + URLEncoder.encode(type, "UTF-8") + "&name="
                    + URLEncoder.encode(name, "UTF-8") + (action == null ? "" : "&action=" + action);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
