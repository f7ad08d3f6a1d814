/*
 * Lists the selections the user may list and handles a delete posted back to the console. The
 * constructor carries out a requested delete once the selection exists and the user holds the
 * delete action on its object group, and keeps the outcome in result. display writes result, then
 * builds the table from the full selection rows, checking the list action row by row. endTableForm
 * closes the table form and adds the form that the table's paging posts.
 */
package com.ibm.ccd.console.item;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.SelectionTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenCtgSelSelectionTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.EditObjectGroupWA;
import com.ibm.ccd.common.web.webactions.gen.EditSelectionItemsWA;
import com.ibm.ccd.console.common.BasicConsole;
import com.ibm.ccd.content.interfaces.ICatalog;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * The selections console: the company's selections the user may list (Selection__list), but the
 * visible selections of the catalog views, by name, each with its catalog, type, version and
 * description, linked to its preview and offering edit, its items (static ones), its access
 * control group and delete as the user may. The page's scripts catPreviewForm,
 * submitSelectionsForm and submitSelectionDelete make those calls; a delete posts doit=del_sel
 * with selection_id back to the console, which deletes the selection when made.
 */
public class ItemSelectionConsole extends BasicConsole {

    /**
     * HTML outcome of a delete made in the constructor; it is empty when no delete was asked.
     */
    private String result = "";

    public ItemSelectionConsole(AustinContext ctx, HttpServletRequest request, JspWriter out, int subMenu) {
        super(ctx, request, out, subMenu, "selections_table_form");
        // The delete runs while the console is built, so result is ready before display writes it.
        if ("del_sel".equals(request.getParameter("doit"))) {
            delete(Checks.checkSelectionId(request.getParameter("selection_id")));
        }
    }

    private void delete(int selectionId) {
        // Columns used here: index 5 holds the object group id checked for the delete action, and
        // index 2 the name shown in the message.
        String[] row = GenCtgSelSelectionTable.getById(ctx, selectionId);
        if (row == null) {
            result = UtilBean.showError(ctx, "There is no selection " + selectionId + ".");
        } else if (!ctx.getSecurityContext().hasAccess(ObjectActionInfo.Selection__delete, Integer.parseInt(row[5]))) {
            result = UtilBean.showError(ctx, ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS));
        } else {
            GenCtgSelSelectionTable.delete(ctx, selectionId);
            result = UtilBean.showResult(ctx, "Selection " + StringUtils.escapeForHTML(row[2]) + " was deleted.");
        }
    }

    public void display() throws IOException {
        out.write(result);
        String[] headers = {ctx.getMessage(ResourceList.GENERAL_INFO_NAME), "Catalog", "Type", "Version",
                            ctx.getMessage(ResourceList.ACG_INFO_DESCRIPTION), "&nbsp;"};
        TableBean tb = new TableBean(request, ctx, subMenu, getTitle(), headers.length, headers, null, "width=\"100%\"");
        // Sorting is offered on name, catalog, type and description, but not on version or the
        // actions column.
        tb.setSortColumns(new boolean[] {true, true, true, false, true, false});
        tb.setMsgIfEmpty("No selections.");
        // Columns read below: 0 catalog id, 2 name, 3 selection id, 4 description, 5 type, 6 the
        // version passed to getVersionDisplayName, 8 object group id.
        String[][] rows = QueryExec.getSelectionsFullInfoByCompanyHiddenOrderByName(ctx, ctx.getCompanyId(),
                SelectionTypeEnum.VISIBLESELECTION_ENUM.db);
        // Only rows that pass the list check are counted, so selections hidden from the user do
        // not add to the total.
        totalRows = 0;
        for (int i = 0; i < rows.length; i++) {
            int groupId = Integer.parseInt(rows[i][8]);
            if (!ctx.getSecurityContext().hasAccess(ObjectActionInfo.Selection__list, groupId)) {
                continue;
            }
            totalRows++;
            String id = rows[i][3];
            String type = rows[i][5];
            String catalogName;
            ICatalog catalog = null;
            try {
                // If the catalog lookup throws AustinException the row is still shown, with
                // (deleted) as the catalog; catalog then stays null, which leaves the version cell
                // empty.
                catalog = ctx.getCatalogMgr().getCatalogById(Integer.parseInt(rows[i][0]));
                catalogName = StringUtils.escapeForHTML(catalog.getName());
            } catch (AustinException e) {
                catalogName = "(deleted)";
            }
            StringBuffer actions = new StringBuffer();
            // The Edit, Items and Access buttons all depend on the edit_rule action, and Items is
            // added only for static selections.
            if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Selection__edit_rule, groupId)) {
                actions.append(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON),
                        "onclick=\"submitSelectionsForm('edit', '" + StringUtils.escapeForJS(type) + "', '" + id + "', '"
                        + rows[i][0] + "', '" + rows[i][6] + "'); return false\"", true, "Edit")).append(' ');
                if (SelectionTypeEnum.STATICSELECTION_ENUM.db.equals(type)) {
                    EditSelectionItemsWA items = new EditSelectionItemsWA(ctx, Integer.parseInt(id),
                            Integer.parseInt(rows[i][0]), Integer.parseInt(rows[i][6]));
                    actions.append(items.getSubmit("Items")).append(' ');
                }
                actions.append(new EditObjectGroupWA(ctx, groupId).getSubmit("Access")).append(' ');
            }
            // Delete needs its own action and asks the user to confirm before
            // submitSelectionDelete posts the id.
            if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Selection__delete, groupId)) {
                actions.append(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
                        "onclick=\"if (confirm('Delete the selection?')) submitSelectionDelete('" + id + "'); return false\"",
                        true, "Delete"));
            }
            tb.addRow(new String[] {
                "<a href='#' onclick=\"catPreviewForm('" + id + "'); return false\">"
                        + StringUtils.escapeForHTML(rows[i][2]) + "</a>",
                catalogName,
                StringUtils.escapeForHTML(type),
                catalog == null ? "" : StringUtils.escapeForHTML(
                        ctx.getCatalogMgr().getVersionDisplayName(catalog, Integer.parseInt(rows[i][6]))),
                StringUtils.escapeForHTML(StringUtils.checkString(rows[i][4])),
                actions.toString()});
        }
        out.write(tb.displayTable());
    }

    /** Closes the table's form and writes the form its paging posts. */
    public void endTableForm() throws IOException {
        // The paging form is written after the table's form is closed so it stands outside it; it
        // carries getBackLinkParameters, which this console inherits as an empty string.
        out.write("</form>\n" + TableBean.displayForm(ctx, subMenu, getBackLinkParameters()));
    }

    public String getTitle() {
        return ctx.getMessage(ResourceList.ITEM_INFO_SELECTION_CONSOLE);
    }
}
