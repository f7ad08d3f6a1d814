package jsp_servlet._ccd_content;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The category picker, /ccd_content/select_mkt_category.jsp (PAGE_OBJ_SELECT_MKT_CATEGORY), that
 * the item list's Copy, Move and Recategorize and the item page open in a window: the categories
 * of the hierarchy dst_ctr_id as an indented list of check boxes, those of dst_ids (ids joined by
 * '|') ticked, and with ctgId and itemId those the item is in. Its button hands the ticked ids,
 * each after a '|' ("" for none), to the opener's postRes(src_id, ids), with the src_id it was
 * given (the hierarchy map page's source category) or else the item id, and closes the window.
 * Without a hierarchy it shows the error message of a missing one.
 */
public final class __select_mkt_category extends weblogic.servlet.jsp.JspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        AustinContext ctx = AustinContext.getSignedIn(request, response);
        if (ctx == null) {
            return;
        }
        HTTPUtils.setHttpServletResponseHeadersForHTML(response);
        String treeId = StringUtils.checkString(request.getParameter("dst_ctr_id"));
        if (treeId.indexOf('|') >= 0) {
            // the hierarchy choice of the item list may carry more after a '|'
            treeId = treeId.substring(0, treeId.indexOf('|'));
        }
        int itemId = Checks.checkItemId(request.getParameter("itemId"));
        int srcId = request.getParameter("src_id") == null ? itemId : Checks.checkCategoryId(request.getParameter("src_id"));
        HashSet ticked = new HashSet();
        for (StringTokenizer st = new StringTokenizer(StringUtils.checkString(request.getParameter("dst_ids")), "|,");
             st.hasMoreTokens();) {
            ticked.add(st.nextToken().trim());
        }
        ICategoryTree tree = null;
        // the categories by their paths below the root, the names joined by the character U+0001
        // so that children follow their parent
        TreeMap categories = new TreeMap();
        try {
            tree = ctx.getCatalogMgr().getCategoryTreeById(Checks.checkCategoryTreeId(treeId));
            if (Checks.isItemIdValid(itemId)) {
                ArrayList in = ctx.getCatalogMgr().getCatalogById(Checks.checkCatalogId(request.getParameter("ctgId")))
                        .getItemById(itemId).getCategories();
                for (int i = 0; i < in.size(); i++) {
                    ticked.add(String.valueOf(((ICategory) in.get(i)).getId()));
                }
            }
            for (Iterator it = tree.getCategorySet().getIterator(); it.hasNext();) {
                ICategory category = (ICategory) it.next();
                if (category != tree.getRootCategory()) {
                    ArrayList paths = category.getFullPaths("\u0001", false);
                    for (int i = 0; i < paths.size(); i++) {
                        categories.put(paths.get(i) + "\u0000" + category.getId(), category);
                    }
                }
            }
        } catch (AustinException e) {
            if (tree != null) {
                throw new ServletException(e.getMessage(), e);
            }
        } finally {
            ctx.getDBContext().cleanUp();
        }
        String title = ctx.getPageTitle(ResourceList.PAGE_OBJ_SELECT_MKT_CATEGORY);

        PrintWriter out = response.getWriter();
        out.println("<html>");
        out.println("<head>");
        out.println("<title>" + StringUtils.escapeForHTML(title) + "</title>");
        out.println("<link rel=\"stylesheet\" type=\"text/css\" href=\"/css/pa.css\">");
        out.println("<script language=\"JavaScript\">");
        out.println("function post_selected_categories() {");
        out.println("    var boxes = document.select_category_form.category_id;");
        out.println("    if (boxes != null && boxes.length == null) boxes = [boxes];");
        out.println("    var ids = '';");
        out.println("    for (var i = 0; boxes != null && i < boxes.length; i++) {");
        out.println("        if (boxes[i].checked) ids += '|' + boxes[i].value;");
        out.println("    }");
        out.println("    opener.postRes(" + srcId + ", ids);");
        out.println("    window.close();");
        out.println("}");
        out.println("</script>");
        out.println("</head>");
        out.println("<body>");
        if (tree == null) {
            out.println("<h2>" + StringUtils.escapeForHTML(title) + "</h2>");
            out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATEGORY_ERROR_CATEGORY_TREE_NOT_AVAILABLE,
                    new Object[] {String.valueOf(Checks.checkCategoryTreeId(treeId))})));
            out.println("</body>");
            out.println("</html>");
            return;
        }
        out.println("<h2>" + StringUtils.escapeForHTML(title) + ": " + StringUtils.escapeForHTML(tree.getName()) + "</h2>");
        out.println("<form name=\"select_category_form\" onsubmit=\"post_selected_categories(); return false;\">");
        for (Iterator it = categories.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String path = (String) e.getKey();
            ICategory category = (ICategory) e.getValue();
            int depth = path.length() - path.replace("\u0001", "").length();
            String id = String.valueOf(category.getId());
            out.println("<div style=\"padding-left:" + (20 * depth) + "px\"><input type=\"checkbox\" name=\"category_id\" id=\"cat_"
                    + id + "\" value=\"" + id + "\"" + (ticked.contains(id) ? " checked" : "") + "> <label for=\"cat_" + id
                    + "\">" + StringUtils.escapeForHTML(category.getName()) + "</label></div>");
        }
        out.println("<p><input type=\"submit\" value=\"Select\"></p>");
        out.println("</form>");
        out.println("</body>");
        out.println("</html>");
    }
}
