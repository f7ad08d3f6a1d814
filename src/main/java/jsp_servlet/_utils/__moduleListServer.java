/*
 * Writes the signed-in user's module list as plain text, one tab-separated line per entry, in
 * three passes: catalogs, then hierarchies from the category tree summary, then organization
 * trees. Each pass hands its containers to write, which builds the line from the module type and
 * the container's name. Only the catalog pass checks the user's access. An AustinException from
 * any pass becomes a ServletException, and the database context is cleaned up in every case once a
 * context was found.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CategoryTreeTypeEnum;
import com.ibm.ccd.common.enums.gen.LeftPaneModuleTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IContainer;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The explorers the left pane's module list offers, /utils/moduleListServer.jsp, asked for by
 * leftPaneInst.refreshModuleList (framework.js): a line "moniker&lt;tab&gt;title" for each
 * catalog the user may list (CatalogExplorer::&lt;name&gt;), each hierarchy
 * (CategoryTreeExplorer::&lt;name&gt;) and each organization hierarchy
 * (OrganizationExplorer::&lt;name&gt;) of the company.
 */
public final class __moduleListServer extends weblogic.servlet.jsp.JspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // A null context ends the request here with nothing written by this method; getSignedIn
        // was given the response for that case.
        AustinContext ctx = AustinContext.getSignedIn(request, response);
        if (ctx == null) {
            return;
        }
        HTTPUtils.setHttpServletResponseHeadersForHTML(response);
        PrintWriter out = response.getWriter();
        try {
            ICatalog[] catalogs = ctx.getCatalogMgr().getCatalogs();
            for (int i = 0; i < catalogs.length; i++) {
                // A catalog is listed only if the user holds Catalog__list on the catalog's object
                // group; hierarchies and organization trees below are written without any such
                // check.
                if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__list, catalogs[i].getObjectGroupId())) {
                    write(ctx, out, LeftPaneModuleTypeEnum.CATALOGEXPLORER_ENUM, catalogs[i]);
                }
            }
            Object[] trees = ctx.getCatalogMgr().getCategoryTreeSummary(true, true).toArray();
            for (int i = 0; i < trees.length; i++) {
                write(ctx, out, LeftPaneModuleTypeEnum.CATEGORYTREEEXPLORER_ENUM, (IContainer) trees[i]);
            }
            // The same array variable is reused for the organization trees, which come back
            // already as an array, so no toArray call is needed.
            trees = ctx.getCatalogMgr().getCategoryTreesByType(CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM);
            for (int i = 0; i < trees.length; i++) {
                write(ctx, out, LeftPaneModuleTypeEnum.ORGANIZATIONEXPLORER_ENUM, (IContainer) trees[i]);
            }
        } catch (AustinException e) {
            throw new ServletException(e.getMessage(), e);
        } finally {
            ctx.getDBContext().cleanUp();
        }
    }

    private static void write(AustinContext ctx, PrintWriter out, LeftPaneModuleTypeEnum type, IContainer container) {
        // A catalog named Footwear gives "CatalogExplorer::Footwear", a tab, then "Footwear ("
        // plus the type's label for this context plus ")". print with "\n" ends each line with a
        // bare newline whatever the server's line separator.
        out.print(type.db + "::" + container.getName() + "\t" + container.getName() + " (" + type.toString(ctx) + ")\n");
    }
}
