package com.ibm.ccd.content.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenPerUcsUserConsoleSetting;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.common.ItemDataSource;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.common.Spec;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * The HTML of sets of items.
 */
public class ItemSetView {

    /**
     * The items of an item popup, for the page pageId: into table the table titled title, one row
     * per item with its check box (itm_chkbox, the item's id), primary key and the values of the
     * catalog spec's attributes, paged and sorted by the request; into attributes the forms its
     * scripts post (itm_list_form with the hidden inputs, action_items_form and the table's own
     * form). The flag is not used; the buttons and scripts are left as
     * they are.
     */
    public static void displayItemPopupAttributes(HttpServletRequest request, ICatalog catalog, AustinContext ctx,
                                                  ItemDataSource items, int pageId, String title, boolean flag,
                                                  ButtonList buttons, StringBuffer table, StringBuffer attributes,
                                                  StringBuffer hiddenInputs, StringBuffer scripts)
            throws AustinException {
        ArrayList nodes = valueNodes(catalog);
        String[] headers = headers(catalog, nodes);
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

    /** The nodes of the catalog's spec that hold values, but the primary key. */
    private static ArrayList valueNodes(ICatalog catalog) {
        ArrayList nodes = new ArrayList();
        Spec spec = (Spec) catalog.getSpec();
        ArrayList all = spec == null ? new ArrayList() : spec.getNodeList();
        for (int i = 0; i < all.size(); i++) {
            Node node = (Node) all.get(i);
            if (node.isValue() && node.getId() != spec.getPrimaryKeyNodeId()) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    /** The headers of an item table: the check box column, the primary key and the nodes. */
    private static String[] headers(ICatalog catalog, ArrayList nodes) {
        Spec spec = (Spec) catalog.getSpec();
        String[] headers = new String[nodes.size() + 2];
        headers[0] = "&nbsp;";
        headers[1] = StringUtils.escapeForHTML(spec == null || spec.getPrimaryKeyNodeId() < 0 ? "Primary key"
                : spec.getINode(spec.getPrimaryKeyNodeId()).getName());
        for (int i = 0; i < nodes.size(); i++) {
            headers[i + 2] = StringUtils.escapeForHTML(((Node) nodes.get(i)).getName());
        }
        return headers;
    }

    /**
     * The number of items an item list shows a page: the user's rows per page setting, 20 without
     * one; it is the same for every catalog.
     */
    public static int getPageSize(AustinContext ctx, ICatalog catalog) {
        int size = StringUtils.checkInt(ctx.getSecurityContext().getUserSettingValue(
                UserSettingEnum.TABLE_ROWS_PER_PAGE_ENUM.db, "DEFAULT_INSTANCE"), GenPerUcsUserConsoleSetting.DEFAULT_PAGE_SIZE);
        return size > 0 ? size : GenPerUcsUserConsoleSetting.DEFAULT_PAGE_SIZE;
    }

    /**
     * The items of a selection on the page pageId (see listItems), with the buttons for what the
     * user may do to the checked items into buttons and the forms they post into form: the
     * action_items_form posts back to the page with the selection and catalog, so the page shows
     * the same selection after the action. The hidden fields bring the page back as it is.
     */
    public static void displaySelectionListAttributes(HttpServletRequest request, ICatalog catalog, AustinContext ctx,
                                                      ItemDataSource items, ISelection selection, int pageId, String title,
                                                      boolean canView, boolean canModify, boolean canDelete,
                                                      ButtonList buttons, StringBuffer list, StringBuffer form,
                                                      StringBuffer hiddenFields, StringBuffer script) throws AustinException {
        listItems(request, catalog, ctx, items, pageId, title, canModify || canDelete, canModify, -1, hiddenFields, list, script);
        actions(request, ctx, catalog, pageId, canModify, canDelete, "<input type=hidden name=selection_id value='"
                + selection.getId() + "'>", buttons, form);
    }

    /**
     * The items on the page pageId (see listItems), their values marked where they differ from
     * the catalog at compareVersionId when highlightChanges, with the buttons for what the user
     * may do to the checked items into buttons and the forms they post into buttonsHtml. The
     * hidden fields bring the page back as it is. The hierarchy, selection, category and the two
     * flags (true and false for every caller) are not used.
     */
    public static void displayItemListAttributes(HttpServletRequest request, ICatalog catalog, ICategoryTree categoryTree,
                                                 AustinContext ctx, ItemDataSource items, ISelection selection, int pageId,
                                                 String title, boolean canView, boolean canModify, boolean canDelete,
                                                 boolean flag, boolean flag2, boolean highlightChanges, int compareVersionId,
                                                 ICategory category, ButtonList buttons, StringBuffer list,
                                                 StringBuffer buttonsHtml, StringBuffer hiddenFields, StringBuffer script)
            throws AustinException {
        listItems(request, catalog, ctx, items, pageId, title, canModify || canDelete, canModify,
                highlightChanges ? compareVersionId : -1, hiddenFields, list, script);
        actions(request, ctx, catalog, pageId, canModify, canDelete, hiddenFields.toString(), buttons, buttonsHtml);
    }

    /**
     * Into list, one page of the items (from the request's repaginate_start_at_row, counted from
     * 0, getPageSize at a time) in a table titled title inside the itm_list_form: a row per item
     * with its check box (itm_chkbox, the item's id) when checkBoxes, its primary key linking to
     * the item (modify_item when canModify, else view_item, through view_edit_item_form; a
     * catalog that may not be changed has neither check boxes nor modify_item) and its
     * values, those that differ from the item at compareVersionId (not -1) marked. Then the links
     * to the other pages, which post repaginate_form with the hidden fields; its script goes into
     * script.
     */
    private static void listItems(HttpServletRequest request, ICatalog catalog, AustinContext ctx, ItemDataSource items,
                                  int pageId, String title, boolean checkBoxes, boolean canModify, int compareVersionId,
                                  StringBuffer hiddenFields, StringBuffer list, StringBuffer script) throws AustinException {
        ArrayList nodes = valueNodes(catalog);
        String[] headers = headers(catalog, nodes);
        int pageSize = getPageSize(ctx, catalog);
        int start = StringUtils.checkInt(request.getParameter("repaginate_start_at_row"), 0);
        if (start < 0 || start >= items.size()) {
            start = 0;
        }
        int end = Math.min(items.size(), start + pageSize);
        ICatalog compare = compareVersionId == -1 ? null
                : ctx.getCatalogMgr().getCatalogByIdVersion(catalog.getId(), compareVersionId);
        checkBoxes = checkBoxes && catalog.isModifiable();
        String doit = canModify && catalog.isModifiable() ? "modify_item" : "view_item";
        TableBean tb = new TableBean(null, ctx, pageId, title, headers.length, headers, null, "width=\"100%\"");
        for (int r = start; r < end; r++) {
            IItem item = items.getItem(r);
            IItem old = compare == null ? null : compare.getItemById(item.getId());
            String[] row = new String[headers.length];
            row[0] = checkBoxes ? "<input type=checkbox name=itm_chkbox value=\"" + item.getId() + "\">" : "&nbsp;";
            row[1] = "<a href='#' onclick='submit_edit_view_item_form(\"" + doit + "\", " + item.getId() + ", "
                    + catalog.getVersionId() + "); return false;'>"
                    + mark(StringUtils.escapeForHTML(StringUtils.checkString(item.getPrimaryKey())),
                           old != null && !StringUtils.checkString(item.getPrimaryKey()).equals(old.getPrimaryKey())) + "</a>";
            for (int i = 0; i < nodes.size(); i++) {
                String path = ((Node) nodes.get(i)).getPath();
                Object value = item.getGlobalAttribute(path);
                boolean changed = old != null && !String.valueOf(value).equals(String.valueOf(old.getGlobalAttribute(path)));
                row[i + 2] = mark(value == null ? "&nbsp;" : StringUtils.escapeForHTML(value.toString()), changed);
            }
            tb.addRow(row);
        }
        list.append("<form method=post name=itm_list_form action='#' onsubmit='return true;'>\n")
            .append("<input type=hidden name=doit value=''>\n<input type=hidden name=pipe_delim_item_ids value=''>\n")
            .append(tb.displayTable()).append("</form>\n");
        if (end - start < items.size()) {
            list.append("<table border='0' cellspacing='0' cellpadding='3' width='100%'><tr><td align='right'>");
            if (start > 0) {
                list.append("<a href='#' onclick='repaginate(").append(Math.max(0, start - pageSize))
                    .append("); return false'>&laquo; Previous</a>&nbsp;&nbsp;");
            }
            list.append("Items ").append(start + 1).append("-").append(end).append(" of ").append(items.size());
            if (end < items.size()) {
                list.append("&nbsp;&nbsp;<a href='#' onclick='repaginate(").append(end).append("); return false'>Next &raquo;</a>");
            }
            list.append("</td></tr></table>\n");
        }
        list.append("<form method=post name=repaginate_form action='").append(Tools.getURL(ctx, pageId)).append("'>\n")
            .append(hiddenFields).append(new BackLink(request).getIntoForm())
            .append("<input type=hidden name=repaginate_start_at_row value='0'>\n</form>\n")
            .append("<form method=post name=view_edit_item_form action='")
            .append(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_ADD_MOD_ITEM)).append("'>\n")
            .append("<input type=hidden name=catalog_id value='").append(catalog.getId()).append("'>\n")
            .append("<input type=hidden name=doit value=''>\n<input type=hidden name=item_id value=''>\n")
            .append("<input type=hidden name=version_id value=''>\n</form>\n");
        script.append("function repaginate(start)\n{\n    var f = document.repaginate_form;\n")
              .append("    f.repaginate_start_at_row.value = start;\n    f.submit();\n}\n");
    }

    /** The cell's HTML, marked as changed when changed. */
    private static String mark(String html, boolean changed) {
        return changed ? "<span style='background-color:#ffff99'><b>" + html + "</b></span>" : html;
    }

    /**
     * The buttons for what the user may do to the checked items (delete when canDelete; move, copy
     * and recategorize in the hierarchy chosen in category_tree_id_form when canModify, only on a
     * catalog that may be changed) into buttons, and into forms the forms the page's scripts post
     * for them: category_tree_id_form with the catalog's hierarchies and action_items_form, which
     * posts the action (ItemAction) back to the page pageId with the catalog, the given hidden
     * fields and the request's back link.
     */
    private static void actions(HttpServletRequest request, AustinContext ctx, ICatalog catalog, int pageId, boolean canModify, boolean canDelete,
                                String hiddenFields, ButtonList buttons, StringBuffer forms) {
        if (!catalog.isModifiable()) {
            return;
        }
        if (canDelete) {
            buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
                    "onclick='submit_rm_items_form(); return false;'", true));
        }
        if (canModify) {
            String[] actions = {"move", "copy", "recategorize"};
            String[] labels = {"Move", "Copy", "Recategorize"};
            for (int i = 0; i < actions.length; i++) {
                buttons.addButton(UtilBean.getSubmitButtonJS(ctx, labels[i],
                        "onclick='submit_mv_cp_items_form(\"" + actions[i] + "\"); return false;'", true));
            }
            ArrayList trees = catalog.getCategoryTreeList();
            String[] ids = new String[trees.size()];
            String[] names = new String[trees.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = String.valueOf(((ICategoryTree) trees.get(i)).getId());
                names[i] = ((ICategoryTree) trees.get(i)).getName();
            }
            forms.append("<form name=category_tree_id_form onsubmit='return false;'>Hierarchy: ")
                 .append(UtilBean.dropDown(ctx, "category_tree_id", ids, names, null, null)).append("</form>\n");
        }
        forms.append("<form method=post name=action_items_form action='").append(Tools.getURL(ctx, pageId)).append("'>\n")
             .append("<input type=hidden name=action_doit value=''>\n")
             .append("<input type=hidden name=pipe_delim_item_ids value=''>\n")
             .append("<input type=hidden name=category_tree_id value=''>\n")
             .append("<input type=hidden name=category_id_list value=''>\n")
             .append("<input type=hidden name=catalog_id value='").append(catalog.getId()).append("'>\n")
             .append("<input type=hidden name=version_id value='").append(catalog.getVersionId()).append("'>\n")
             .append(hiddenFields).append(new BackLink(request).getIntoForm()).append("</form>\n");
    }
}
