package com.ibm.ccd.content.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.DynamicRuleTypeEnum;
import com.ibm.ccd.common.enums.gen.SchemaFacetEnum;
import com.ibm.ccd.common.enums.gen.ScriptContextEnum;
import com.ibm.ccd.common.enums.gen.ValidationErrorEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecCviCtgView;
import com.ibm.ccd.common.gendb.GenSecCviCtgViewTable;
import com.ibm.ccd.common.interpreter.engine.Script;
import com.ibm.ccd.common.interpreter.engine.ScriptCache;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.ViewItemWA;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.content.common.CatalogMgr;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.common.Spec;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * The data entry view of an item (see EntryNodeView) on the item page, and the add buttons of
 * the item lists.
 */
public class ItemNodeView extends EntryNodeView {

    private final IItem item;

    /** prefix is kept for the screens that show several entries; the item page gives "". */
    public ItemNodeView(AustinContext ctx, HttpServletRequest request, IItem item, String prefix, ICtgView view, Form form) {
        super(ctx, request, view, form);
        this.item = item;
    }

    protected Object getValue(String path) {
        return item.getGlobalAttribute(path);
    }

    protected ISpec getSpec() {
        return item.getCatalog().getSpec();
    }

    /**
     * The item's attribute table titled title, its fields editable when modify, in a paragraph of
     * the page subMenu with the catalog view chooser; the back button goes first in buttons.
     */
    public String displayViewTable(String title, boolean modify, boolean clone, ButtonList buttons, int subMenu,
                                   HttpServletRequest request, BackLink backLink) {
        buttons.addFirstButton(backLink.displayBackButton(ctx));
        StringBuffer sb = new StringBuffer();
        if (isTabView()) {
            sb.append(getTabViewExtras());
        }
        sb.append(ctx.getGUIContext().getLook().startParagraph(subMenu, title, -1));
        sb.append("<table border=0 cellpadding=2 cellspacing=0 width='100%'>\n");
        String views = getSwitchCtgViewCtrl2();
        if (views.length() > 0) {
            sb.append("<tr><td colspan=2 align=right>").append(views).append("</td></tr>\n");
        }
        sb.append(getAttributeRows(modify));
        sb.append("</table>\n");
        sb.append(ctx.getGUIContext().getLook().endParagraph());
        return sb.toString();
    }

    public String getPreviewEntryCtrl2() {
        if (item.getId() == -1) {
            return "";
        }
        String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTRY_PREVIEW) + "?catalog_id=" + item.getCatalogId()
                + "&item_id=" + item.getId();
        return UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_PREVIEW_BUTTON),
                "onclick=\"openTrigoPopupWin('" + url + "'); return false;\"", true, null);
    }

    /**
     * The chooser of the catalog's views, which shows the item in the view chosen; "" when the
     * catalog has only its default view.
     */
    public String getSwitchCtgViewCtrl2() {
        GenSecCviCtgView[] views = GenSecCviCtgViewTable.getByCmpObject(ctx, ctx.getCompanyId(), item.getCatalogId(), "CTG");
        if (views.length == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer("<select name=ctg_view_chooser onchange=\"var f = this.form; f.ctg_view_id.value"
                + " = this.value; f.doit.value = '" + StringUtils.escapeForJS(getDoit()) + "'; f.submit();\">");
        sb.append("<option value=-1>").append(StringUtils.escapeForHTML(ctx.getMessage(ResourceList.ITEM_INFO_DEFAULT_VIEW)))
                .append("</option>");
        for (int i = 0; i < views.length; i++) {
            sb.append("<option value=").append(views[i].cvi_id).append(views[i].cvi_id == view.getViewId() ? " selected>" : ">")
                    .append(StringUtils.escapeForHTML(views[i].cvi_name)).append("</option>");
        }
        return sb.append("</select>").toString();
    }

    /**
     * Takes the values posted for the attributes of the view into the item (see
     * readAttributeValues); the errors are added to errorInfo, one a line, and returned.
     */
    public static EntryValidationErrors setAttributeValues(IItem item, HttpServletRequest request, AustinContext ctx,
                                                           int nodeId, StringBuffer errorInfo, StringBuffer info,
                                                           boolean checkRequired, ICtgView view) {
        EntryValidationErrors errors = new EntryValidationErrors();
        readAttributeValues(item, request, ctx, nodeId, checkRequired, view, errorInfo, errors);
        return errors;
    }

    /**
     * Takes the values posted for the attributes of the view into the item (those of the whole
     * spec when view is null, or of node nodeId alone when it is not -1) and checks them against
     * the rules of their nodes; an empty value is checked only when checkRequired. The errors go
     * to errors by node path and to errorInfo, one a line.
     */
    public static void readAttributeValues(IItem item, HttpServletRequest request, AustinContext ctx, int nodeId,
                                           boolean checkRequired, ICtgView view, StringBuffer errorInfo,
                                           EntryValidationErrors errors) {
        Spec spec = (Spec) item.getCatalog().getSpec();
        ArrayList nodes = view == null ? spec.getNodeList() : view.getNodeList();
        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node) nodes.get(i);
            if (!node.isValue() || (nodeId != -1 && node.getId() != nodeId)) {
                continue;
            }
            String path = node.getPath();
            String posted = request.getParameter(path);
            if (posted != null) {
                item.setGlobalAttribute(path, posted.trim().length() == 0 ? null : posted);
            }
            Object value = item.getGlobalAttribute(path);
            if (value == null && !checkRequired) {
                continue;
            }
            String text = value == null ? "" : value.toString();
            String message = newValueCtrl(ctx, spec, node, text).validate();
            if (message.length() == 0 && value != null && isUnique(spec, node) && QueryExec.executeQuery(ctx, "select 1 from"
                    + " tctg_ita_item_attributes where ita_catalog_id = ? and ita_node_id = ? and ita_value = ?"
                    + " and ita_item_id <> ? and ita_next_version_id = 999999999", new Object[] {new Integer(item.getCatalogId()),
                    new Integer(node.getId()), text, new Integer(item.getId())}).length > 0) {
                message = ctx.getMessage(ResourceList.ITEM_INFO_VALUE_NOT_UNIQUE, new Object[] {node.getName(), text}) + "\n";
            }
            if (message.length() > 0) {
                errors.add(path, message.trim());
                errorInfo.append(message);
            }
        }
        // the validation rules of the values read, run once the item holds all of them
        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node) nodes.get(i);
            String rule = node.getAttributeValue(SchemaFacetEnum.VALIDATION_RULE_ENUM.db);
            if (StringUtils.isEmpty(rule) || !node.isValue() || (nodeId != -1 && node.getId() != nodeId)
                    || item.getGlobalAttribute(node.getPath()) == null || errors.getError(node.getPath()) != null) {
                continue;
            }
            String message = node.getName() + ": " + ValidationErrorEnum.INVALID_VALUE_ENUM.toString(ctx) + " ("
                    + DynamicRuleTypeEnum.VALIDATION_RULE_ENUM.toString(ctx) + ")";
            HashMap context = new HashMap();
            context.put("item", item);
            context.put(ScriptContextEnum.RULE_RESULT_ENUM.db, null);
            try {
                if (Boolean.TRUE.equals(ScriptCache.getInstance().getScriptFromNode(ctx, rule, new ArrayList(), node,
                        Script.NodeScriptType.VALIDATION_RULE, true).run(ctx, context))) {
                    continue;
                }
            } catch (AustinException e) {
                message = node.getName() + ": " + e.getMessage();
            }
            errors.add(node.getPath(), message);
            errorInfo.append(message).append('\n');
        }
    }

    /**
     * Fills table with the current items of the company that link to the item: those whose link
     * attribute (a node with attribute LINK_CATALOG, the id of the catalog it links to) holds the
     * item's primary key; each row the catalog's name and the item's primary key, which views it.
     */
    public static void displayLinkTable(AustinContext ctx, IItem item, TableBean table, String doit) {
        if (item.getId() == -1) {
            return;
        }
        String[][] rows = QueryExec.executeQuery(ctx, "select distinct ctg_id, ctg_name, itm_id, itm_primary_key"
                + " from tctg_ita_item_attributes, noa, tctg_itm_item, tctg_ctg_catalog"
                + " where ita_company_id = ? and ita_value = ? and ita_next_version_id = 999999999"
                + " and noa_node_id = ita_node_id and noa_name = 'LINK_CATALOG' and noa_value = ?"
                + " and noa_next_version_id = 999999999 and itm_id = ita_item_id and itm_next_version_id = 999999999"
                + " and ctg_id = itm_container_id order by ctg_name, itm_primary_key",
                new Object[] {new Integer(ctx.getCompanyId()), item.getPrimaryKey(), String.valueOf(item.getCatalogId())});
        for (int i = 0; i < rows.length; i++) {
            table.addRow(new String[] {StringUtils.escapeForHTML(rows[i][1]),
                    new ViewItemWA(ctx, Integer.parseInt(rows[i][0]), Integer.parseInt(rows[i][2]), CatalogMgr.CURRENT_VERSION, -1)
                            .getSubmit(rows[i][3])});
        }
    }

    /**
     * Adds to buttons, for a user who may modify the catalog's items, the add button (a new item
     * on the add or modify item page, doit add_item) and the bulk add button (as many new items
     * as chosen on the item data entry screen, doit bulk_add, items_to_add), both for the
     * hierarchy ctrId and category categoryId, each coming back to the page of the back link.
     */
    public static void displayAddBulkAddButton(AustinContext ctx, ButtonList buttons, BackLink backLink, ICatalog catalog,
                                               int ctrId, int categoryId) {
        if (!ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__modify_items, catalog.getObjectGroupId())) {
            return;
        }
        String fields = "<input type=hidden name=catalog_id value='" + catalog.getId() + "'>"
                + "<input type=hidden name=ctr_id value='" + ctrId + "'>"
                + "<input type=hidden name=selected_category value='" + categoryId + "'>" + backLink.getIntoForm();
        String submit = "onClick='this.parentNode.submit(); return false;'";
        buttons.addButton("<form method=post style='display:inline; margin:0' action='"
                + Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_ADD_MOD_ITEM) + "'>" + fields
                + "<input type=hidden name=doit value='add_item'>"
                + UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON), submit, true) + "</form>");
        buttons.addButton("<form method=post style='display:inline; margin:0' action='"
                + Tools.getURL(ctx, ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY) + "'>" + fields
                + "<input type=hidden name=doit value='bulk_add'>"
                + UtilBean.dropDown(ctx, "items_to_add", new String[] {"1", "5", "10", "20"},
                        new String[] {"1", "5", "10", "20"}, "5", null)
                + UtilBean.getSubmitButtonJS(ctx, "Bulk Add", submit, true) + "</form>");
    }
}
