/*
 * Writes the title bar frame of the location attributes editor. It shows the page title and, when
 * the request names an entry, that entry's primary key and catalog name. The lookup happens inside
 * a try block whose finally cleans up the database context.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.modules.common.LocationExplorerServer;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The header, /ccd_content/relation_data_header.jsp, the frame header of the location attributes
 * editor (/ccd_content/edit_mapping_attributes.jsp), which passes it its own parameters: the
 * page's title and the entry of the screen that sTopWidgetType and sTopWidgetName name, by its
 * primary key and catalog.
 */
public final class __relation_data_header extends weblogic.servlet.jsp.JspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        AustinContext ctx = AustinContext.getSignedIn(request, response);
        if (ctx == null) {
            return;
        }
        HTTPUtils.setHttpServletResponseHeadersForHTML(response);
        PrintWriter out = response.getWriter();
        try {
            String title = ctx.getPageTitle(ResourceList.PAGE_OBJ_ITEM_LOCATION_ATTRIBUTES);
            // The entry is looked up before any output, so the header line can be built in one
            // piece.
            IItem item = (IItem) LocationExplorerServer.getItem(ctx, request);
            out.println("<html>");
            out.println("<head>");
            out.println("<title>" + StringUtils.escapeForHTML(title) + "</title>");
            out.println(ctx.getGUIContext().getLook().getStyleSheet());
            out.println("</head>");
            out.println("<body>");
            // The title, key and catalog name are escaped as one string. If no entry is found,
            // only the bare title is shown.
            out.println("<b>" + StringUtils.escapeForHTML(title + (item == null ? "" : ": " + item.getPrimaryKey()
                    + " (" + item.getCatalog().getName() + ")")) + "</b>");
            out.println("</body>");
            out.println("</html>");
        } finally {
            // This runs after success or failure, so the database context is always cleaned up
            // once the user is signed in.
            ctx.getDBContext().cleanUp();
        }
    }
}
