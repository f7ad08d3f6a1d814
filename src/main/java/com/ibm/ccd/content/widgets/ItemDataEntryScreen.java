/*
 * Steps through a list of item ids, collected in open from explicit ids, else from a category's
 * items, else from the whole catalog, and shows one item at a time as an editable ItemNodeView
 * form. The WorkListHolder is registered as a widget property in the constructor and activated
 * with each item shown, so code reading that property finds the current item. A save runs
 * ItemAction.submit_individual in one transaction, committing on success and otherwise rolling
 * back and rereading the item. The save's errors go both to the errors field, which marks invalid
 * attributes in the form, and to the work list's active holder.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CatalogViewEnum;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.content.common.CategorySelection;
import com.ibm.ccd.content.common.CtgSubView;
import com.ibm.ccd.content.common.EntireCatalogSelection;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.view.ItemAction;
import com.ibm.ccd.content.view.ItemNodeView;
import com.ibm.ccd.content.view.LocationAttributesUiHelper;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.rendering.common.StandAloneWidget;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * The item data entry screen (widget type content/ItemDataEntryScreen): the items of a catalog
 * (ctg_id or catalog_id), those of item_ids ("|"-joined) or item_id when given, else those of
 * the category cat_id of the hierarchy ctr_id when given, else all of them; one at a time with
 * its attributes to change and save (action save), and links to the others (action goto with
 * index). The item shown is the one its work list
 * (WorkflowStepScreen.PROPERTY_WORKLIST_HOLDER) holds, with the errors of its last save, and the
 * screen links to the editor of its location attributes.
 */
public class ItemDataEntryScreen extends StandAloneWidget {

    private ICatalog catalog;
    /**
     * Item ids as Integer in display order; index is the position in this list of the item shown.
     */
    private final ArrayList itemIds = new ArrayList();
    private int index;
    private IItem item;
    /**
     * Errors of the last save, which render passes to the view; show resets them whenever an item
     * is shown.
     */
    private EntryValidationErrors errors = new EntryValidationErrors();
    private final WorkListHolder workList = new WorkListHolder();

    public ItemDataEntryScreen(AustinContext ctx, String type, String name, int pageId) {
        super(ctx, type, name, pageId);
        // Registered at construction, so the property exists before open activates the first item.
        setProperty(WorkflowStepScreen.PROPERTY_WORKLIST_HOLDER, workList);
    }

    protected void open(HttpServletRequest request) throws Exception {
        int catalogId = Checks.checkCatalogId(StringUtils.checkString(request.getParameter("ctg_id"), request.getParameter("catalog_id")));
        catalog = ctx.getCatalogMgr().getCatalogById(catalogId);
        String ids = StringUtils.checkString(request.getParameter("item_ids"), StringUtils.checkString(request.getParameter("item_id")));
        String[] fields = StringUtils.getFields(ids, "|");
        // Each "|"-separated field is kept only when it passes the item id check, so "12|7" gives
        // the ids 12 and 7, and fields failing the check are dropped without an error.
        for (int i = 0; i < fields.length; i++) {
            if (Checks.isItemIdValid(Checks.checkItemId(fields[i]))) {
                itemIds.add(Integer.valueOf(fields[i].trim()));
            }
        }
        int categoryId = Checks.checkCategoryId(request.getParameter("cat_id"));
        // A category's items are used only when no explicit id survived; with neither, the whole
        // catalog is listed.
        if (itemIds.isEmpty() && Checks.isCategoryIdValid(categoryId)) {
            itemIds.addAll(new CategorySelection(ctx, catalog, Checks.checkCategoryTreeId(request.getParameter("ctr_id")), categoryId).getItemIds());
        } else if (itemIds.isEmpty()) {
            itemIds.addAll(new EntireCatalogSelection(ctx, catalog).getItemIds());
        }
        show(0);
    }

    /** Shows the item at the index, read anew; changes not saved are dropped. */
    private void show(int i) throws Exception {
        // Clamps into range: with 5 ids, 9 becomes 4 and -3 becomes 0. With no ids, max(0, -1)
        // gives 0 and item stays null.
        index = Math.max(0, Math.min(i, itemIds.size() - 1));
        item = itemIds.isEmpty() ? null : catalog.getItemById(((Integer) itemIds.get(index)).intValue());
        errors = new EntryValidationErrors();
        if (item != null) {
            workList.activate(item);
        }
    }

    protected void act(HttpServletRequest request, String action) throws Exception {
        if ("goto".equals(action)) {
            // A missing or unparsable index parameter falls back to the current index, so the same
            // item is read again.
            show(StringUtils.checkInt(request.getParameter("index"), index));
        } else if ("save".equals(action) && item != null) {
            errors = new EntryValidationErrors();
            ctx.getDBContext().useTransaction();
            try {
                // A result of -1 means the save was refused, and the errors it found are left in
                // errors.
                if (ItemAction.submit_individual(request, ctx, catalog, catalog.getPrimaryCategoryTree(), -1, item,
                        "submit_item_changes", errorInfo, info, errors) == -1) {
                    ctx.getDBContext().rollback();
                    workList.activate(item = catalog.getItemById(item.getId())); // a refused save leaves the item as stored
                } else {
                    ctx.getDBContext().commit();
                }
            } finally {
                // Reached on every path, including an exception thrown by submit_individual before
                // either branch ends the transaction.
                ctx.getDBContext().rollback();
            }
            ((WorkEntryHolder) workList.getProperty(WorkListHolder.PROPERTY_ACTIVE_HOLDER)).setValidationErrors(errors);
        }
    }

    protected String render(HttpServletRequest request) throws Exception {
        StringBuffer sb = new StringBuffer(getMessages());
        // An empty id list leaves item null, so the screen shows the no-items message instead of a
        // form.
        if (item == null) {
            sb.append(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.ITEM_INFO_NO_ITEMS_RETURNED)));
            return sb.toString();
        }
        sb.append("<p>");
        for (int i = 0; i < itemIds.size(); i++) {
            // Labels are 1-based while the index parameter is 0-based: the third item shows "3"
            // and posts index=2.
            sb.append(i == index ? "<b>" + (i + 1) + "</b>" : "<a href='" + getActionURL("goto") + "&index=" + i + "'>" + (i + 1) + "</a>");
            sb.append(' ');
        }
        sb.append("</p>\n");
        // The form is given to the view, and its check function and validation script are written
        // after the view table so they cover the controls placed in it.
        Form form = new Form(ctx, "item_data_entry_form");
        ItemNodeView view = new ItemNodeView(ctx, request, item, "",
                ctx.getCtgViewMgr().getDefault(catalog, new CtgSubView(CatalogViewEnum.ITEM_EDIT_ENUM, 0)), form);
        view.setInvalidAttribs(errors);
        ButtonList buttons = new ButtonList();
        sb.append("<form method=post name=item_data_entry_form action='").append(getActionURL("save"))
                .append("' onsubmit='return ").append(form.getJSCheckFunction()).append(";'>\n");
        sb.append(view.displayViewTable(StringUtils.escapeForHTML(catalog.getName() + ": " + item.getPrimaryKey()), true, false,
                buttons, pageId, request, new BackLink(request)));
        sb.append("</form>\n<script language=\"JavaScript\">\n").append(form.getJSValidationCode()).append("</script>\n");
        // The commit button submits the form only when the form's check function passes.
        buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
                "onclick='if (" + form.getJSCheckFunction() + ") document.item_data_entry_form.submit(); return false;'", true, null));
        sb.append(buttons.display());
        // Passing -1 for both the collaboration area and the step makes the location editor open
        // the item in its catalog.
        sb.append(LocationAttributesUiHelper.getLocationLinks(ctx, this, item, -1, -1));
        return sb.toString();
    }
}
