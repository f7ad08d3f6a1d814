package com.ibm.ccd.common.menu;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.LookEnum;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * A look: how the pages draw their style sheet, their paragraphs (a box with a title bar in the
 * colour scheme of the page's menu), their tables' colours, their button bar and their bottom row.
 */
public class Look
{
    private AustinContext ctx;
    private LookEnum lookEnum;

    public Look(AustinContext ctx, LookEnum lookEnum)
    {
        this.ctx = ctx;
        this.lookEnum = lookEnum;
    }

    /** The name of the look (its LookEnum db name). */
    public String getName()
    {
        return lookEnum.db;
    }

    /** The colour of the text of the title bars. */
    public String getFontColor()
    {
        return "#ffffff";
    }

    /** The background colour of the pages. */
    public String getBodyBackGround()
    {
        return "#ffffff";
    }

    /** The background colour of popup pages' main cell. */
    public String getMainCellBackGround()
    {
        return getBodyBackGround();
    }

    /** The colour behind a table's cells, showing as the lines between them. */
    public String getTableBackGroundColor()
    {
        return "#b1bbcc";
    }

    /** The style element the header of every page writes into its head. */
    public String getStyleSheet()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<style type=\"text/css\">\n");
        sb.append("body { background-color: ").append(getBodyBackGround()).append("; }\n");
        sb.append("table.paragraph { border-collapse: collapse; margin-bottom: 6px; }\n");
        sb.append("td.paragraphTitle { font-weight: bold; padding: 2px 4px; }\n");
        sb.append("td.paragraphTitle a { color: ").append(getFontColor()).append("; }\n");
        sb.append("td.paragraphBody { padding: 4px; }\n");
        sb.append("</style>\n");
        return sb.toString();
    }

    private IColorScheme getColorScheme(int subMenu)
    {
        return ColorScheme.get(PageRegistry.getColorScheme(subMenu));
    }

    /**
     * Opens a paragraph of the page subMenu titled title. When pageId is a page (not -1), the
     * title bar ends with a link to that page.
     */
    public String startParagraph(int subMenu, String title, int pageId)
    {
        String titleHtml = "<font color='" + getFontColor() + "'>&nbsp;" + title + "</font>";
        return startNamedParagraph(subMenu, titleHtml, pageId, "");
    }

    /**
     * Opens a paragraph whose title bar holds titleHtml as given, followed by the cells of
     * cellTemplate (zero or more td elements) and, when pageId is a page, a link to that page.
     */
    public String startNamedParagraph(int subMenu, String titleHtml, int pageId, String cellTemplate)
    {
        IColorScheme scheme = getColorScheme(subMenu);
        StringBuffer sb = new StringBuffer();
        sb.append("<table class='paragraph' border='0' cellspacing='0' cellpadding='0' width='100%' style='border: 1px solid ")
          .append(scheme.getBorderColor()).append(";'>\n");
        sb.append("<tr><td bgcolor='").append(scheme.getHeaderColor()).append("' background='")
          .append(scheme.getHeaderImgSrc(ctx)).append("'>\n");
        sb.append("<table border='0' cellspacing='0' cellpadding='0' width='100%'><tr>\n");
        sb.append("<td class='paragraphTitle' nowrap width='100%'>").append(titleHtml).append("</td>\n");
        sb.append(cellTemplate == null ? "" : cellTemplate);
        if (pageId != -1 && PageRegistry.getMenu(pageId) != null)
        {
            String pageTitle = StringUtils.escapeForHTML(PageRegistry.getTitle(ctx, pageId));
            sb.append("<td class='paragraphTitle' nowrap align='right'><a target='rightframe' href='")
              .append(PageRegistry.getURL(pageId)).append("' title='").append(pageTitle).append("'><font color='")
              .append(getFontColor()).append("'>&raquo;</font></a>&nbsp;</td>\n");
        }
        sb.append("</tr></table>\n");
        sb.append("</td></tr>\n");
        sb.append("<tr><td class='paragraphBody' bgcolor='").append(scheme.getBodyColor()).append("'>\n");
        return sb.toString();
    }

    /**
     * Opens a paragraph of the page subMenu whose title links to the page pageId, which leads
     * back to the page of the request.
     */
    public String startParagraph(int subMenu, String title, int pageId, HttpServletRequest request)
    {
        String url = UtilBean.addBackLink(PageRegistry.getURL(pageId), request);
        String titleHtml = "<a target='rightframe' href='" + StringUtils.escapeForHTML(url) + "'><font color='"
                           + getFontColor() + "'>&nbsp;" + title + "</font></a>";
        return startNamedParagraph(subMenu, titleHtml, -1, "");
    }

    /** A whole paragraph of the page subMenu: the title, then text (HTML). */
    public String displayParagraph(int subMenu, String title, String text)
    {
        return startParagraph(subMenu, title, -1) + text + endParagraph();
    }

    /**
     * Opens a paragraph whose body (the element id) shows and hides on a click on its title;
     * expanded tells whether it starts shown.
     */
    public String startExpandableParagraph(int subMenu, String title, String id, int pageId, boolean expanded)
    {
        String titleHtml = "<a href='#' onclick=\"var b = document.getElementById('" + id
                           + "'); b.style.display = (b.style.display == 'none') ? '' : 'none'; return false;\"><font color='"
                           + getFontColor() + "'>&nbsp;" + title + "</font></a>";
        return startNamedParagraph(subMenu, titleHtml, pageId, "") + "<div id='" + id + "'"
               + (expanded ? "" : " style='display: none'") + ">\n";
    }

    /** Closes the paragraph opened by startExpandableParagraph. */
    public String endExpandableParagraph()
    {
        return "</div>\n" + endParagraph();
    }

    /**
     * The style that keeps the button list in view at the top or the bottom of the window, as
     * the user's toolbar position setting says, on a bar in the colours of the page subMenu.
     */
    public String getScroller(int subMenu, ButtonList buttons)
    {
        IColorScheme scheme = getColorScheme(subMenu);
        boolean bottom = UtilBean.isToolbarAtBottom(ctx);
        return "<style type=\"text/css\">\n#" + buttons.getId() + " { position: sticky; " + (bottom ? "bottom" : "top")
               + ": 0; z-index: 10; padding: 3px; background-color: " + scheme.getBodyColor() + "; border-"
               + (bottom ? "top" : "bottom") + ": 1px solid " + scheme.getBorderColor() + "; }\n</style>\n";
    }

    /** Closes the paragraph opened by startParagraph or startNamedParagraph. */
    public String endParagraph()
    {
        return "</td></tr>\n</table>\n";
    }

    /**
     * The bottom row of the page subMenu: a bar in the colour of its menu, closing the content
     * division the header opened.
     */
    public String displayBottomRow(int subMenu)
    {
        IColorScheme scheme = getColorScheme(subMenu);
        return "<table border='0' cellspacing='0' cellpadding='0' width='100%'><tr><td height='3' bgcolor='"
               + scheme.getBorderColor()
               + "'><img src='/images/newlook/spacer.gif' width='1' height='3' border='0'></td></tr></table>\n"
               + "</div>\n";
    }
}
