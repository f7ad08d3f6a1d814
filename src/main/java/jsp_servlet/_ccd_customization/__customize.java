/*
 * Renders the customize form for one home page. A try block, whose finally cleans up the database
 * context, reads the user's pages to find the page's name and whether it exists. It also reads the
 * page's modules and builds the "add module" options from the menus the user may open. The HTML is
 * written after that cleanup. In the browser, setupForSubmit turns the remove boxes, position
 * lists and add list into the comma lists save_customize.jsp expects. The remove_i and move_i
 * element ids are what tie the rows to that script.
 */
package jsp_servlet._ccd_customization;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.PageRegistry;
import com.ibm.ccd.common.menu.SubMenu2;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.customization.common.MyHome;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jsp_servlet._utils.__ccdMain;

/**
 * The customize page, /ccd_customization/customize.jsp (PAGE_OBJ_CUSTOMIZE), which the home
 * page's New (page_id 0) and Customize buttons open, and where save_customize.jsp returns a
 * change it cannot save, with its errorMsg. A plain form shows the page's name, its modules, each
 * with a position and a remove box, the modules the user may add (the pages of the menus the user
 * may open) and, for a page that exists, a button that deletes it. On submit a script puts the
 * choices into the lists save_customize.jsp reads: remove (instance ids), move (instance ids in
 * their new order) and add (module names), comma separated, "-1" for none. A user who has not
 * signed in is sent to the login page.
 */
public final class __customize extends weblogic.servlet.jsp.JspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        AustinContext ctx = AustinContext.getSignedIn(request, response);
        if (ctx == null) {
            return;
        }
        HTTPUtils.setHttpServletResponseHeadersForHTML(response);
        // A missing or unreadable page_id becomes 0, which is the value the New button sends.
        int pageId = StringUtils.checkInt(request.getParameter("page_id"), 0);
        String errorMsg = StringUtils.checkString(request.getParameter("errorMsg"));
        String pageName = "";
        boolean pageFound = false;
        String[][] modules;
        StringBuffer addOptions = new StringBuffer();
        try {
            int userId = ctx.getSecurityContext().getUserId();
            String[][] pages = MyHome.getUserPages(ctx, userId);
            for (int i = 0; i < pages.length; i++) {
                // The page ids arrive as strings, so the number is compared in string form.
                // pageFound is set only when the id is one of this user's pages. The loop does not
                // stop early, so the last match supplies the name.
                if (String.valueOf(pageId).equals(pages[i][0])) {
                    pageName = pages[i][1];
                    pageFound = true;
                }
            }
            // Each module row holds its instance id at index 0 and its module name at index 1. The
            // name is turned into a title through ResourceList.getId when the table is drawn.
            modules = MyHome.getPageModules(ctx, ctx.getCompanyId(), userId, pageId);
            for (Iterator it = ctx.getTopMenus().iterator(); it.hasNext();) {
                TopMenu2 topMenu = (TopMenu2) it.next();
                if (__ccdMain.hasPageAccess(ctx, topMenu)) {
                    addModuleOptions(ctx, topMenu, addOptions);
                }
            }
        } finally {
            ctx.getDBContext().cleanUp();
        }
        // A page_name in the request wins over the stored one, so a change that save_customize.jsp
        // sent back keeps what the user typed.
        pageName = StringUtils.checkString(request.getParameter("page_name"), pageName);
        String title = ctx.getPageTitle(ResourceList.PAGE_OBJ_CUSTOMIZE);

        PrintWriter out = response.getWriter();
        out.println("<html>");
        out.println("<head>");
        out.println("<title>" + StringUtils.escapeForHTML(title) + "</title>");
        out.println("<link rel=\"stylesheet\" type=\"text/css\" href=\"/css/pa.css\">");
        out.println("<script>");
        out.println("function setupForSubmit(f) {");
        out.println("  var removed = [], kept = [], order = [], added = [], box;");
        // Rows are numbered from 0 without gaps, so the loop stops at the first index that has no
        // remove box.
        out.println("  for (var i = 0; (box = document.getElementById('remove_' + i)) != null; i++) {");
        out.println("    var at = document.getElementById('move_' + i).value - 1;");
        out.println("    // a module moved up goes before the one at its new position, one moved down after it");
        out.println("    if (box.checked) removed.push(box.value);");
        // Worked example with modules 0, 1 and 2. If module 2 is set to position 1, at = 0, which
        // is less than i = 2, so its key is -0.5 and it sorts before module 0 (key 0); the order
        // becomes 2, 0, 1. If module 0 is set to position 3, its key is 2.5, after module 2's key
        // of 2; the order becomes 1, 2, 0.
        out.println("    else kept.push({id: box.value, at: at + (at < i ? -0.5 : at > i ? 0.5 : 0)});");
        out.println("  }");
        out.println("  kept.sort(function (a, b) { return a.at - b.at; });");
        out.println("  for (var i = 0; i < kept.length; i++) order.push(kept[i].id);");
        out.println("  var list = document.getElementById('add_list');");
        out.println("  for (var i = 0; i < list.options.length; i++)");
        out.println("    if (list.options[i].selected) added.push(list.options[i].value);");
        // All three hidden fields fall back to "-1" when their list is empty, and their initial
        // value is also "-1".
        out.println("  f.remove.value = removed.length > 0 ? removed.join(',') : '-1';");
        out.println("  f.move.value = order.length > 0 ? order.join(',') : '-1';");
        out.println("  f.add.value = added.length > 0 ? added.join(',') : '-1';");
        out.println("  return true;");
        out.println("}");
        out.println("</script>");
        out.println("</head>");
        out.println("<body>");
        out.println("<h2>" + StringUtils.escapeForHTML(title) + "</h2>");
        if (errorMsg.length() > 0) {
            // errorMsg comes from the request, so it is escaped before it is handed to showError.
            out.println(UtilBean.showError(ctx, StringUtils.escapeForHTML(errorMsg)));
        }
        out.println("<form name=\"customize_form\" method=\"post\" action=\""
                + StringUtils.escapeForHTML(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SAVE_CUSTOMIZE))
                + "\" onsubmit=\"return setupForSubmit(this)\">");
        out.println("<input type=\"hidden\" name=\"page_id\" value=\"" + pageId + "\">");
        out.println("<input type=\"hidden\" name=\"remove\" value=\"-1\">");
        out.println("<input type=\"hidden\" name=\"move\" value=\"-1\">");
        out.println("<input type=\"hidden\" name=\"add\" value=\"-1\">");
        out.println("<p><label for=\"page_name\">Page name</label>"
                + " <input type=\"text\" id=\"page_name\" name=\"page_name\" value=\""
                + StringUtils.escapeForHTML(pageName) + "\"></p>");
        // A page with no modules gets no table. setupForSubmit then finds no remove_0 and sends
        // "-1" for both remove and move.
        if (modules.length > 0) {
            out.println("<table border=\"0\" cellpadding=\"3\">");
            out.println("<tr><th align=\"left\">Module</th><th>Position</th><th>Remove</th></tr>");
            for (int m = 0; m < modules.length; m++) {
                out.print("<tr><td>" + StringUtils.escapeForHTML(PageRegistry.getTitle(ctx, ResourceList.getId(modules[m][1])))
                        + "</td><td><select id=\"move_" + m + "\">");
                for (int p = 0; p < modules.length; p++) {
                    // Each row's position list offers 1 to n, with the row's current place
                    // selected. So a module left alone keeps at == i and a key equal to its own
                    // index.
                    out.print("<option" + (p == m ? " selected" : "") + ">" + (p + 1) + "</option>");
                }
                out.println("</select></td><td><input type=\"checkbox\" id=\"remove_" + m + "\" value=\""
                        + StringUtils.escapeForHTML(modules[m][0]) + "\"></td></tr>");
            }
            out.println("</table>");
        }
        out.println("<p><label for=\"add_list\">Add modules</label><br>");
        out.println("<select id=\"add_list\" multiple size=\"10\">");
        // The options were built inside the try block, while the database context was still open.
        out.print(addOptions);
        out.println("</select></p>");
        out.print("<p><input type=\"submit\" value=\"Save\">");
        // Only a page found among the user's pages can be deleted. New pages and unknown ids get
        // no delete button.
        if (pageFound) {
            out.print(" <button type=\"submit\" name=\"delete_page\" value=\"1\">Delete page</button>");
        }
        out.println("</p>");
        out.println("</form>");
        out.println("</body>");
        out.println("</html>");
    }

    /** Adds an option for each page under menu that the menus list and the user may open. */
    private static void addModuleOptions(AustinContext ctx, TopMenu2 menu, StringBuffer options) {
        // This recurses through submenus in menu order, so the options appear depth-first in the
        // same order as the menu bar.
        for (Iterator it = menu.getSubMenus().iterator(); it.hasNext();) {
            SubMenu2 subMenu = (SubMenu2) it.next();
            if (ctx.getPageAddFlag(subMenu.getPageId()) && __ccdMain.hasPageAccess(ctx, subMenu)) {
                // the home page holds the modules, and the sign-out page would end the session
                if (subMenu.getPageId() != ResourceList.PAGE_OBJ_MY_HOME
                        && subMenu.getPageId() != ResourceList.PAGE_OBJ_SIGN_OUT) {
                    // The option's value is the submenu id, which is what setupForSubmit collects
                    // into the add list.
                    options.append("<option value=\"" + StringUtils.escapeForHTML(subMenu.getId()) + "\">"
                            + StringUtils.escapeForHTML(subMenu.getMainPageName(ctx)) + "</option>\n");
                }
                // The recursion also runs for the home and sign-out entries that were left out, so
                // the pages beneath them can still be offered.
                addModuleOptions(ctx, subMenu, options);
            }
        }
    }
}
