/*
 * Loads one category of a hierarchy in open, at the requested version or at the current one when
 * the version id is not valid, and keeps the tree and category that act and render then read, so
 * open must run before either. act writes a trimmed primary key in one transaction, and only when
 * the key is non-empty and the tree is its latest version. render shows the category's path and
 * key, which can be edited only at the latest version. It then lists the items mapped to the
 * category, read at the tree's version with a query joining the item-category map, items and
 * catalogs.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.controls.TextInputCtrl;
import com.ibm.ccd.content.common.CatalogMgr;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.rendering.common.StandAloneWidget;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * The category data entry screen (widget type content/CategoryDataEntryScreen): a category
 * (category_id, its hierarchy's root when none) of a hierarchy (ctr_id) at a version
 * (version_id, the current one when none) with its path, its primary key to change and save
 * (action save) at the current version, and the items placed in it, each opened on the item page.
 */
public class CategoryDataEntryScreen extends StandAloneWidget {

    /**
     * Both set by open and read by act and render; they stay null until open has run.
     */
    private ICategoryTree tree;
    private ICategory category;

    public CategoryDataEntryScreen(AustinContext ctx, String type, String name, int pageId) {
        super(ctx, type, name, pageId);
    }

    protected void open(HttpServletRequest request) throws Exception {
        // A missing or invalid version_id fails isVersionIdValid, so the hierarchy is then read at
        // CatalogMgr.CURRENT_VERSION.
        int versionId = Checks.checkVersionId(request.getParameter("version_id"));
        tree = ctx.getCatalogMgr().getCategoryTreeByIdVersion(Checks.checkCategoryTreeId(request.getParameter("ctr_id")),
                Checks.isVersionIdValid(versionId) ? versionId : CatalogMgr.CURRENT_VERSION);
        category = tree.getCategory(Checks.checkCategoryId(request.getParameter("category_id")));
        // When the hierarchy has no category of the requested id, the screen falls back to the
        // root category rather than failing.
        if (category == null) {
            category = tree.getRootCategory();
        }
    }

    protected void act(HttpServletRequest request, String action) throws Exception {
        // Trimming makes a key of only blanks empty, so it is handled like no key at all.
        String primaryKey = StringUtils.checkString(request.getParameter("primary_key")).trim();
        // A save is written only for a non-empty key and only on the latest version of the tree.
        if ("save".equals(action) && primaryKey.length() > 0 && tree.isLatest()) {
            EntryValidationErrors errors = new EntryValidationErrors();
            ctx.getDBContext().useTransaction();
            try {
                category.setPrimaryKey(primaryKey);
                tree.toDB(2, errors);
                ctx.getDBContext().commit();
                info.append(ctx.getMessage(ResourceList.GENERAL_INFO_ATTRIBUTES_SAVED_SUCCESSFULLY));
            } finally {
                // Reached on every path, including an exception thrown by setPrimaryKey or toDB
                // before the commit.
                ctx.getDBContext().rollback();
            }
        } else if ("save".equals(action)) {
            errorInfo.append(ctx.getMessage(ResourceList.CATEGORY_INFO_FIELD_MUST_HAVE_VALUE));
        }
    }

    protected String render(HttpServletRequest request) throws Exception {
        StringBuffer sb = new StringBuffer(getMessages());
        // The first of the category's full paths, with its parts joined by " > ", heads the screen
        // and the items table.
        String path = (String) category.getFullPaths(" > ", true).get(0);
        boolean current = tree.isLatest();
        sb.append("<form method=post name=category_data_entry_form action='").append(getActionURL("save")).append("'>\n");
        sb.append(ctx.getGUIContext().getLook().startParagraph(pageId, StringUtils.escapeForHTML(path), -1));
        sb.append("<table border=0 cellpadding=2 cellspacing=0>\n<tr><td>")
                .append(ctx.getMessage(ResourceList.SPEC_INFO_ITEM_PRIMARY_KEY)).append("</td><td>")
                .append(current ? new TextInputCtrl(ctx, "primary_key", category.getPrimaryKey()).toString()
                        : StringUtils.escapeForHTML(category.getPrimaryKey()))
                .append("</td></tr>\n</table>\n");
        sb.append(ctx.getGUIContext().getLook().endParagraph());
        sb.append("</form>\n");
        // Only the latest version gets the commit button, matching the field shown as plain text
        // for older versions.
        if (current) {
            sb.append(UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
                    "category_data_entry_form", true));
        }
        String[] headers = {ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_NAME),
                ctx.getMessage(ResourceList.SPEC_INFO_ITEM_PRIMARY_KEY)};
        ArrayList items = new ArrayList();
        // The columns are ctg_id, ctg_name, itm_id and itm_primary_key, in that order. The first
        // two parameters are the category and tree ids, and the four remaining ones, all the
        // tree's version id, fill the placeholders of the two holdsBetween clauses.
        String[][] rows = QueryExec.executeQuery(ctx, "select distinct ctg_id, ctg_name, itm_id, itm_primary_key"
                + " from tctg_icm_item_category_map, tctg_itm_item, tctg_ctg_catalog where icm_category_id = ?"
                + " and icm_category_tree_id = ? and itm_id = icm_item_id and itm_container_id = icm_catalog_id"
                + " and ctg_id = icm_catalog_id and" + QueryExec.holdsBetween("icm") + "and" + QueryExec.holdsBetween("itm")
                + "order by ctg_name, itm_primary_key", new Object[] {new Integer(category.getId()), new Integer(tree.getId()),
                new Integer(tree.getVersionId()), new Integer(tree.getVersionId()), new Integer(tree.getVersionId()),
                new Integer(tree.getVersionId())});
        for (int i = 0; i < rows.length; i++) {
            // Catalog name in the first column and the item's key in the second, linked to the
            // item page with the same version id, so the item opens at the version of the
            // hierarchy shown.
            items.add(new String[] {StringUtils.escapeForHTML(rows[i][1]), "<a href='"
                    + Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_ADD_MOD_ITEM) + "?doit=modify_item&catalog_id=" + rows[i][0]
                    + "&item_id=" + rows[i][2] + "&version_id=" + tree.getVersionId() + "'>"
                    + StringUtils.escapeForHTML(rows[i][3]) + "</a>"});
        }
        // The heading carries the row count and the category path, for example 3 items in "Root >
        // Shoes".
        sb.append(displayTable(ctx.getMessage(ResourceList.ITEM_INFO_ITEMS_IN_HIERARCHY,
                new Object[] {new Integer(rows.length), StringUtils.escapeForHTML(path)}), headers, items,
                ctx.getMessage(ResourceList.ITEM_INFO_NO_ITEMS_RETURNED)));
        return sb.toString();
    }
}
