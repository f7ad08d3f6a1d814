/*
 * Shows a lookup table's entries as an HTML table and makes that table the session's catalog. open
 * loads the catalog from the request and stores it both in the field and in the session basket.
 * render reads that field, so open must run first. render builds one column per value node of the
 * catalog's spec and one row per item, links the primary key cell to the item page, and adds a
 * button for a new entry. act handles no actions.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.common.EntireCatalogSelection;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.common.Spec;
import com.ibm.ccd.rendering.common.StandAloneWidget;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * The lookup table screen (widget type content/LookupTablePopup): the entries of a lookup table
 * (catalog_id) with their values, each opened for editing on the item page, and the button that
 * adds an entry there. The table becomes the session's catalog (SessionBeanBasket.getCtg).
 */
public class LookupTablePopup extends StandAloneWidget {

    private ICatalog lookupTable;

    public LookupTablePopup(AustinContext ctx, String type, String name, int pageId) {
        super(ctx, type, name, pageId);
    }

    protected void open(HttpServletRequest request) throws Exception {
        // The request's catalog_id goes through Checks.checkCatalogId before the lookup; render
        // dereferences lookupTable without a null check.
        lookupTable = ctx.getCatalogMgr().getCatalogById(Checks.checkCatalogId(request.getParameter("catalog_id")));
        // the catalog the item page's Add another works in, as the item list sets it
        SessionBeanBasket.getCtg(ctx).setBean(lookupTable);
    }

    /**
     * The screen posts no actions, so there is nothing to handle.
     */
    protected void act(HttpServletRequest request, String action) {
    }

    protected String render(HttpServletRequest request) throws Exception {
        Spec spec = (Spec) lookupTable.getSpec();
        ArrayList nodes = new ArrayList();
        ArrayList all = spec.getNodeList();
        for (int i = 0; i < all.size(); i++) {
            // Only value nodes become columns; headers and cells both index this same filtered
            // list, so cell i of every row lines up with header i.
            if (((Node) all.get(i)).isValue()) {
                nodes.add(all.get(i));
            }
        }
        String[] headers = new String[nodes.size()];
        for (int i = 0; i < headers.length; i++) {
            headers[i] = StringUtils.escapeForHTML(((Node) nodes.get(i)).getName());
        }
        ArrayList table = new ArrayList();
        // The base URL already carries "?catalog_id=...", so the row links and the add button
        // append their parameters with "&".
        String itemPage = Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_ADD_MOD_ITEM) + "?catalog_id=" + lookupTable.getId();
        // Every item id of the catalog is listed, and each entry is then fetched one at a time by
        // its Integer id.
        ArrayList ids = new EntireCatalogSelection(ctx, lookupTable).getItemIds();
        for (int r = 0; r < ids.size(); r++) {
            IItem entry = lookupTable.getItemById(((Integer) ids.get(r)).intValue());
            String[] cells = new String[nodes.size()];
            for (int i = 0; i < cells.length; i++) {
                Node node = (Node) nodes.get(i);
                Object value = entry.getGlobalAttribute(node.getPath());
                // A missing value becomes a non-breaking space so the cell still renders; any
                // other value is HTML-escaped.
                cells[i] = value == null ? "&nbsp;" : StringUtils.escapeForHTML(value.toString());
                // Only the primary key column links to the item page; for entry id 42 the link is
                // itemPage + "&doit=modify_item&item_id=42", and its text is the already escaped
                // value.
                if (node.getId() == spec.getPrimaryKeyNodeId()) {
                    cells[i] = "<a href='" + itemPage + "&doit=modify_item&item_id=" + entry.getId() + "'>" + cells[i] + "</a>";
                }
            }
            table.add(cells);
        }
        // The no-items message shows when there are no rows; the add button navigates to the item
        // page with doit=add_item instead of submitting a form.
        return displayTable(StringUtils.escapeForHTML(lookupTable.getName()), headers, table,
                ctx.getMessage(ResourceList.ITEM_INFO_NO_ITEMS_RETURNED))
                + UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON),
                        "onclick=\"document.location.href='" + itemPage + "&doit=add_item'; return false;\"", true, null);
    }
}
