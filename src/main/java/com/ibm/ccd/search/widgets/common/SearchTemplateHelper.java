/*
 * Writes the search page: it first prints a form for the catalog, attribute, operator and text,
 * then, only when the request carries search=1, the items an ItemSearch finds. The catalog comes
 * from ctg_id among the company's catalogs, and the attribute choices come from that catalog's
 * spec through getNodeChoices. An empty node_id becomes -1, which means any attribute. The hidden
 * search field decides whether results appear: both the button and the form's onsubmit set it to
 * 1, but the catalog drop-down calls form.submit(), which in browsers skips onsubmit. Changing
 * catalog therefore redraws the form without running a search.
 */
package com.ibm.ccd.search.widgets.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Look;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.common.ItemDataSource;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.view.ItemSetView;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.common.Spec;
import com.ibm.ccd.search.common.ItemSearch;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * The body of the search page: a form that searches the items of one of the company's catalogs
 * (ctg_id) for a text (search_value) in one attribute of its spec (node_id, every attribute when
 * empty) by an operator (ItemSearch.OPERATORS), and, once the form is searched (search=1), the
 * items found. Choosing another catalog redraws the form with that catalog's attributes.
 */
public class SearchTemplateHelper {

    private static final String FORM = "search_form";
    /**
     * These are labels for ItemSearch.OPERATORS, matched by index, so both arrays must keep the
     * same order and length.
     */
    private static final String[] OPERATOR_LABELS = {"contains", "equals", "starts with"};

    public static void handleRequest(AustinContext ctx, int subMenu, HttpServletRequest request, JspWriter out)
            throws Exception {
        Look look = ctx.getGUIContext().getLook();
        ICatalog[] catalogs = ctx.getCatalogMgr().getCatalogs();
        // The first catalog is the default. A missing or unknown ctg_id keeps it, and with no
        // catalogs the page draws the form without searching.
        ICatalog catalog = catalogs.length == 0 ? null : catalogs[0];
        int catalogId = StringUtils.checkInt(request.getParameter("ctg_id"), -1);
        String[] catalogIds = new String[catalogs.length];
        String[] catalogNames = new String[catalogs.length];
        for (int i = 0; i < catalogs.length; i++) {
            catalogIds[i] = String.valueOf(catalogs[i].getId());
            catalogNames[i] = catalogs[i].getName();
            if (catalogs[i].getId() == catalogId) {
                catalog = catalogs[i];
            }
        }
        String nodeId = StringUtils.checkString(request.getParameter("node_id"));
        // The operator defaults to contains. An unknown posted value is treated as contains by
        // ItemSearch.getItemIds.
        String operator = StringUtils.checkString(request.getParameter("operator"), ItemSearch.OPERATORS[0]);
        String text = StringUtils.checkString(request.getParameter("search_value"));

        out.println(look.startParagraph(subMenu, ctx.getMessage(ResourceList.GENERAL_INFO_SEARCH), -1));
        out.println("<form method=post name=" + FORM + " action='" + Tools.getURL(ctx, subMenu)
                + "' onsubmit='this.search.value=1'>");
        // The field starts empty on every render, so a result appears only for the submit that set
        // it.
        out.println("<input type=hidden name=search value=''>");
        out.println("<table border=0 cellspacing=0 cellpadding=3><tr>");
        out.println("<td>" + ctx.getMessage(ResourceList.GENERAL_INFO_CATALOG) + "</td><td>"
                + UtilBean.dropDown(ctx, "ctg_id", catalogIds, catalogNames, catalog == null ? "" : String.valueOf(catalog.getId()),
                "onchange='this.form.submit()'") + "</td>");
        // nodes[0] holds the posted values and nodes[1] the visible labels.
        String[][] nodes = getNodeChoices(catalog, ctx.getMessage(ResourceList.SEARCH_INFO_ALL));
        out.println("<td>" + UtilBean.dropDown(ctx, "node_id", nodes[0], nodes[1], nodeId, null) + "</td>");
        out.println("<td>" + UtilBean.dropDown(ctx, "operator", ItemSearch.OPERATORS, OPERATOR_LABELS, operator, null)
                + "</td>");
        // The text is escaped because it is echoed back into a double-quoted attribute.
        out.println("<td><input type=text name=search_value size=30 value=\"" + StringUtils.escapeForHTML(text) + "\"></td>");
        out.println("<td>" + UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_SEARCH_BUTTON),
                "onclick='f=document." + FORM + "; f.search.value=1; f.submit(); return false'", true) + "</td>");
        out.println("</tr></table>\n</form>");
        out.println(look.endParagraph());

        // Results need both a catalog and search=1, so the first visit and a change of catalog
        // show only the form.
        if (catalog == null || !"1".equals(request.getParameter("search"))) {
            return;
        }
        ItemDataSource items = new ItemDataSource(ctx, new ItemSearch(ctx, catalog,
                StringUtils.checkInt(nodeId, -1), operator, text));
        // An empty result prints one message in place of the table.
        if (items.size() == 0) {
            out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.CATEGORY_INFO_NO_ITEMS_FOUND)));
            return;
        }
        StringBuffer table = new StringBuffer();
        StringBuffer forms = new StringBuffer();
        // The view fills the table and forms buffers, which are printed in that order. The last
        // two buffers are passed but never printed.
        ItemSetView.displayItemPopupAttributes(request, catalog, ctx, items, subMenu,
                ctx.getMessage(ResourceList.SYNDICATION_INFO_SEARCH_RESULTS) + " (" + items.size() + ")", false, null,
                table, forms, new StringBuffer(), new StringBuffer());
        out.println(table);
        out.println(forms);
    }

    /**
     * The values and labels of the attribute drop-down of the catalog's spec: first all, for every
     * attribute, then each node that holds a value, its id as value and its path as label.
     */
    private static String[][] getNodeChoices(ICatalog catalog, String all) {
        ArrayList values = new ArrayList();
        ArrayList labels = new ArrayList();
        // The empty value for all turns into -1 through checkInt in handleRequest.
        values.add("");
        labels.add(all);
        Spec spec = catalog == null ? null : (Spec) catalog.getSpec();
        ArrayList nodes = spec == null ? new ArrayList() : spec.getNodeList();
        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node) nodes.get(i);
            // Only nodes that hold a value are listed. The other nodes in the spec's list are left
            // out.
            if (node.isValue()) {
                values.add(String.valueOf(node.getId()));
                labels.add(node.getPath());
            }
        }
        return new String[][] {(String[]) values.toArray(new String[values.size()]),
                (String[]) labels.toArray(new String[labels.size()])};
    }
}
