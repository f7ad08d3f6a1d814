package com.ibm.ccd.content.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.common.ItemDataSource;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.common.Spec;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * The HTML of sets of items.
 */
public class ItemSetView {

    /** The type of the nodes that only group others and hold no value. */
    private static final String GROUPING = "GROUPING";

    /**
     * The items of an item popup, for the page pageId: into table the table titled title, one row
     * per item with its check box (itm_chkbox, the item's id), primary key and the values of the
     * catalog spec's attributes, paged and sorted by the request; into attributes the forms its
     * scripts post (itm_list_form with the hidden inputs, action_items_form and the table's own
     * form). The flag (false for every caller) is not used; the buttons and scripts are left as
     * they are.
     */
    public static void displayItemPopupAttributes(HttpServletRequest request, ICatalog catalog, AustinContext ctx,
                                                  ItemDataSource items, int pageId, String title, boolean flag,
                                                  ButtonList buttons, StringBuffer table, StringBuffer attributes,
                                                  StringBuffer hiddenInputs, StringBuffer scripts)
            throws AustinException {
        ArrayList nodes = new ArrayList();
        Spec spec = (Spec) catalog.getSpec();
        ArrayList all = spec == null ? new ArrayList() : spec.getNodeList();
        for (int i = 0; i < all.size(); i++) {
            Node node = (Node) all.get(i);
            if (!GROUPING.equals(node.getAttributeValue("TYPE")) && node.getId() != spec.getPrimaryKeyNodeId()) {
                nodes.add(node);
            }
        }
        String[] headers = new String[nodes.size() + 2];
        headers[0] = "&nbsp;";
        headers[1] = StringUtils.escapeForHTML(spec == null || spec.getPrimaryKeyNodeId() < 0 ? "Primary key"
                : spec.getINode(spec.getPrimaryKeyNodeId()).getName());
        for (int i = 0; i < nodes.size(); i++) {
            headers[i + 2] = StringUtils.escapeForHTML(((Node) nodes.get(i)).getName());
        }
        TableBean tb = new TableBean(request, ctx, pageId, title, headers.length, headers, null, "width=\"100%\"");
        for (int r = 0; r < items.size(); r++) {
            IItem item = items.getItem(r);
            String[] row = new String[headers.length];
            row[0] = "<input type=checkbox name=itm_chkbox value=\"" + item.getId() + "\">";
            row[1] = StringUtils.escapeForHTML(StringUtils.checkString(item.getPrimaryKey()));
            for (int i = 0; i < nodes.size(); i++) {
                Object value = item.getGlobalAttribute(((Node) nodes.get(i)).getPath());
                row[i + 2] = value == null ? "&nbsp;" : StringUtils.escapeForHTML(value.toString());
            }
            tb.addRow(row);
        }
        table.append("<form method=post name=itm_list_form action='#' onsubmit='return true;'>\n");
        table.append("<input type=hidden name=doit value=''>\n<input type=hidden name=pipe_delim_item_ids value=''>\n");
        table.append(hiddenInputs);
        table.append(tb.displayTable());
        table.append("</form>\n");
        attributes.append("<form method=post name=action_items_form action='#'>\n")
                .append("<input type=hidden name=action_doit value=''>\n")
                .append("<input type=hidden name=pipe_delim_item_ids value=''>\n")
                .append("<input type=hidden name=catalog_id value='").append(catalog.getId()).append("'>\n")
                .append("<input type=hidden name=version_id value='").append(catalog.getVersionId()).append("'>\n")
                .append("</form>\n");
        attributes.append(TableBean.displayForm(ctx, request, pageId));
    }
}
