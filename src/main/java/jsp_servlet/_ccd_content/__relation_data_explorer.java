/*
 * Writes the location explorer frame: the categories of the entry chosen by the request, grouped
 * under the names of their hierarchies. Each category is a link. Clicking it calls
 * browseToCategory, which fills dataForm in the parent frameset's detail-bottom frame and submits
 * it with doit=edit. The database context is cleaned up in a finally block, whether or not the
 * page is written in full.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.modules.common.LocationExplorerServer;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The location explorer, /ccd_content/relation_data_explorer.jsp, the frame explorer of the
 * location attributes editor (/ccd_content/edit_mapping_attributes.jsp), which passes it its own
 * parameters: the categories of the entry of the screen that sTopWidgetType and sTopWidgetName
 * name, under the name of their hierarchy. A click on one, and browseToCategory(ctrId, catId,
 * tabName, path) of the validation errors frame, post the editor frame (detail-bottom) on that
 * location, with the tab and the attribute path to show.
 */
public final class __relation_data_explorer extends weblogic.servlet.jsp.JspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        AustinContext ctx = AustinContext.getSignedIn(request, response);
        if (ctx == null) {
            return;
        }
        HTTPUtils.setHttpServletResponseHeadersForHTML(response);
        PrintWriter out = response.getWriter();
        try {
            out.println("<html>");
            out.println("<head>");
            out.println("<title>" + StringUtils.escapeForHTML(ctx.getMessage(ResourceList.GENERAL_INFO_RELATION_DATA_EXPLORER)) + "</title>");
            out.println(ctx.getGUIContext().getLook().getStyleSheet());
            out.println("<script>");
            // The page lives in a frameset, so the editor form is reached through window.parent
            // and then the frame named detail-bottom.
            out.println("var framework = window.parent;");
            out.println("function browseToCategory(ctrId, catId, tabName, path)");
            out.println("{");
            out.println("    var form = framework.frames['detail-bottom'].document.getElementById('dataForm');");
            out.println("    form.doit.value = 'edit';");
            out.println("    form.ctrId.value = ctrId;");
            out.println("    form.catId.value = catId;");
            // The list links call this function with only two arguments. tabName and path are then
            // undefined, which == null, so both fields are sent as empty strings.
            out.println("    form.tabName.value = tabName == null ? '' : tabName;");
            out.println("    form.enPath.value = path == null ? '' : path;");
            out.println("    form.submit();");
            out.println("}");
            out.println("</script>");
            out.println("</head>");
            out.println("<body>");
            out.println("<div style=\"height:100%; width:100%; overflow:auto\">");
            // When no entry is found the category list is empty, and the body shows only the empty
            // scrolling div.
            IItem item = (IItem) LocationExplorerServer.getItem(ctx, request);
            // A LinkedHashMap keeps the hierarchies in the order their first category appears. For
            // example, categories in hierarchies 5, 7, 5 give the groups 5 → [first, third] and 7
            // → [second].
            LinkedHashMap byTree = new LinkedHashMap();
            ArrayList categories = item == null ? new ArrayList() : item.getCategories();
            for (int i = 0; i < categories.size(); i++) {
                ICategory category = (ICategory) categories.get(i);
                Integer ctrId = new Integer(category.getCategoryTreeId());
                if (!byTree.containsKey(ctrId)) {
                    byTree.put(ctrId, new ArrayList());
                }
                ((ArrayList) byTree.get(ctrId)).add(category);
            }
            for (Iterator it = byTree.keySet().iterator(); it.hasNext();) {
                Integer ctrId = (Integer) it.next();
                // The hierarchy's name is looked up by id once per group, not once per category.
                out.println("<b>" + StringUtils.escapeForHTML(ctx.getCatalogMgr().getCategoryTreeNameById(ctrId.intValue())) + "</b>");
                out.println("<ul>");
                ArrayList inTree = (ArrayList) byTree.get(ctrId);
                for (int i = 0; i < inTree.size(); i++) {
                    ICategory category = (ICategory) inTree.get(i);
                    // The ids are numbers, so they go into the script call unquoted. Returning
                    // false stops the browser from following the "#" href.
                    out.println("<li><a href=\"#\" onclick=\"browseToCategory(" + ctrId + ", " + category.getId() + "); return false;\">"
                            + StringUtils.escapeForHTML((String) category.getFullPaths("/", false).get(0)) + "</a></li>");
                }
                out.println("</ul>");
            }
            out.println("</div>");
            out.println("</body>");
            out.println("</html>");
        } finally {
            // This runs even if rendering throws, so the database context is released on every
            // path after sign-in.
            ctx.getDBContext().cleanUp();
        }
    }
}
