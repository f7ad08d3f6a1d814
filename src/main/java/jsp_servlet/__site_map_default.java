/*
 * Builds the site map page for a signed-in user. It walks the context's top menus and,
 * recursively, their submenus, and writes one nested HTML list item for each menu or page the user
 * may open. Pages whose add flag is off are left out. A top menu links to its main page; a submenu
 * links to its own page. Every URL and name is HTML-escaped before it is written.
 */
package jsp_servlet;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.SubMenu2;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jsp_servlet._utils.__ccdMain;

/**
 * The default site map, /site_map_default.jsp, where /site_map.jsp forwards: every menu of the
 * menu bar and the pages under it that the signed-in user may open, as nested lists of links. A
 * user who has not signed in is sent to the login page.
 */
public final class __site_map_default extends weblogic.servlet.jsp.JspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        AustinContext ctx = AustinContext.getSignedIn(request, response);
        // A null context means getSignedIn has already dealt with the response, so nothing more
        // may be written.
        if (ctx == null) {
            return;
        }
        HTTPUtils.setHttpServletResponseHeadersForHTML(response);
        String title = ctx.getPageTitle(ResourceList.PAGE_OBJ_SITE_MAP);

        PrintWriter out = response.getWriter();
        out.println("<html>");
        out.println("<head>");
        out.println("<title>" + StringUtils.escapeForHTML(title) + "</title>");
        out.println("<link rel=\"stylesheet\" type=\"text/css\" href=\"/css/pa.css\">");
        out.println("</head>");
        out.println("<body>");
        out.println("<h2>" + StringUtils.escapeForHTML(title) + "</h2>");
        out.println("<ul class=\"site_map\">");
        ArrayList topMenus = ctx.getTopMenus();
        for (Iterator it = topMenus.iterator(); it.hasNext();) {
            TopMenu2 topMenu = (TopMenu2) it.next();
            // A top menu the user may not open is skipped together with everything under it,
            // because printSubMenus is only reached from inside this branch.
            if (__ccdMain.hasPageAccess(ctx, topMenu)) {
                out.println("<li>" + link(ctx, topMenu.getMainPageId(), topMenu.getName()));
                printSubMenus(ctx, topMenu, out);
                out.println("</li>");
            }
        }
        out.println("</ul>");
        out.println("</body>");
        out.println("</html>");
    }

    /** Lists the pages under menu that the user may open and that are shown in menus. */
    private static void printSubMenus(AustinContext ctx, TopMenu2 menu, PrintWriter out) {
        // The nested <ul> is opened lazily, on the first visible child, so a menu with no visible
        // pages gets no empty list.
        boolean opened = false;
        for (Iterator it = menu.getSubMenus().iterator(); it.hasNext();) {
            SubMenu2 subMenu = (SubMenu2) it.next();
            if (ctx.getPageAddFlag(subMenu.getPageId()) && __ccdMain.hasPageAccess(ctx, subMenu)) {
                if (!opened) {
                    out.println("<ul>");
                    opened = true;
                }
                out.println("<li>" + link(ctx, subMenu.getPageId(), subMenu.getMainPageName(ctx)));
                // A SubMenu2 is passed where a TopMenu2 is expected, so submenus can hold their
                // own submenus and the recursion goes to any depth.
                printSubMenus(ctx, subMenu, out);
                out.println("</li>");
            }
        }
        if (opened) {
            out.println("</ul>");
        }
    }

    private static String link(AustinContext ctx, int pageId, String name) {
        // Both the page URL and the label are escaped, so a quote in the URL cannot end the href
        // attribute.
        return "<a href=\"" + StringUtils.escapeForHTML(ctx.getPageURL(pageId)) + "\">"
                + StringUtils.escapeForHTML(name) + "</a>";
    }
}
