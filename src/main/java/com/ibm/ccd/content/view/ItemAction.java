package com.ibm.ccd.content.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.EntryValidationErrors;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * What the item lists do to the items checked in them. The list's action_items_form posts
 * action_doit, the item ids (pipe_delim_item_ids, joined by '|') and the catalog (catalog_id),
 * whose current items are changed, each saved as a new version:
 * <ul>
 * <li>rm_items deletes the items;</li>
 * <li>cp_items places them in the categories of category_id_list (ids joined by '|' or ',') of
 * the hierarchy category_tree_id too;</li>
 * <li>mv_items takes them out of every category of that hierarchy and places them in those
 * categories (none leaves them in no category of it);</li>
 * <li>recategorize_items takes them out of every category of every hierarchy of the catalog and
 * places them in the categories of category_id_list, of any of its hierarchies.</li>
 * </ul>
 */
public class ItemAction {

    /** Runs the posted action and returns its result or error (HTML); "" when none was posted. */
    public static String doAction(HttpServletRequest request, AustinContext ctx) throws AustinException {
        String action = StringUtils.checkString(request.getParameter("action_doit"));
        boolean remove = action.equals("rm_items");
        boolean copy = action.equals("cp_items");
        boolean move = action.equals("mv_items");
        boolean recategorize = action.equals("recategorize_items");
        if (!remove && !copy && !move && !recategorize) {
            return "";
        }
        ICatalog catalog = ctx.getCatalogMgr().getCatalogById(Checks.checkCatalogId(request.getParameter("catalog_id")));
        int right = remove ? ObjectActionInfo.Catalog__delete_items : ObjectActionInfo.Catalog__modify_items;
        if (!ctx.getSecurityContext().hasAccess(right, catalog.getObjectGroupId())) {
            return UtilBean.showError(ctx, ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS));
        }
        ArrayList items = new ArrayList();
        for (StringTokenizer st = new StringTokenizer(StringUtils.checkString(request.getParameter("pipe_delim_item_ids")), "|");
             st.hasMoreTokens();) {
            items.add(catalog.getItemById(Checks.checkItemId(st.nextToken())));
        }
        if (items.isEmpty()) {
            return UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATEGORY_ERROR_SELECT_ATLEAST_ONE_ITEM));
        }
        if (remove) {
            for (int i = 0; i < items.size(); i++) {
                ((IItem) items.get(i)).toDB(1);
            }
            return UtilBean.showResult(ctx, items.size() + " items were deleted.");
        }

        // the hierarchies whose categories may be given, and out of which the items are taken
        ArrayList trees = new ArrayList();
        if (recategorize) {
            trees.addAll(catalog.getCategoryTreeList());
        } else {
            String treeId = StringUtils.checkString(request.getParameter("category_tree_id"));
            int bar = treeId.indexOf('|');
            ICategoryTree tree = findTree(catalog, Checks.checkCategoryTreeId(bar < 0 ? treeId : treeId.substring(0, bar)));
            if (tree == null) {
                return UtilBean.showError(ctx, "Catalog " + StringUtils.escapeForHTML(catalog.getName())
                        + " has no hierarchy " + StringUtils.escapeForHTML(treeId) + ".");
            }
            trees.add(tree);
        }
        ArrayList categories = new ArrayList();
        for (StringTokenizer st = new StringTokenizer(StringUtils.checkString(request.getParameter("category_id_list")), "|,");
             st.hasMoreTokens();) {
            String id = st.nextToken().trim();
            ICategory category = findCategory(trees, Checks.checkCategoryId(id));
            if (category == null) {
                return UtilBean.showError(ctx, "There is no category " + StringUtils.escapeForHTML(id) + " to place the items in.");
            }
            categories.add(category);
        }
        if (copy && categories.isEmpty()) {
            return UtilBean.showError(ctx, ctx.getMessage(ResourceList.ITEM_INFO_NO_CATEGORIES_SELECTED));
        }
        for (int i = 0; i < items.size(); i++) {
            IItem item = (IItem) items.get(i);
            if (!copy) {
                ArrayList old = item.getCategories();
                for (int c = 0; c < old.size(); c++) {
                    ICategory category = (ICategory) old.get(c);
                    if (findCategory(trees, category.getId()) != null) {
                        item.removeCategory(category);
                    }
                }
            }
            for (int c = 0; c < categories.size(); c++) {
                item.addCategory((ICategory) categories.get(c));
            }
            item.toDB(2);
        }
        String done = copy ? "copied" : move ? "moved" : "recategorized";
        return UtilBean.showResult(ctx, items.size() + " items were " + done + " to " + categories.size() + " categories.");
    }

    private static ICategoryTree findTree(ICatalog catalog, int categoryTreeId) {
        ArrayList trees = catalog.getCategoryTreeList();
        for (int i = 0; i < trees.size(); i++) {
            if (((ICategoryTree) trees.get(i)).getId() == categoryTreeId) {
                return (ICategoryTree) trees.get(i);
            }
        }
        return null;
    }

    /** The category of that id in one of the hierarchies, or null. */
    private static ICategory findCategory(ArrayList trees, int categoryId) {
        for (int i = 0; i < trees.size(); i++) {
            ICategory category = ((ICategoryTree) trees.get(i)).getCategory(categoryId);
            if (category != null) {
                return category;
            }
        }
        return null;
    }

    /** The messages of the errors as HTML, one a line. */
    public static String renderAllErrors(AustinContext ctx, EntryValidationErrors errors) {
        return StringUtils.escapeForHTML(EntryValidationErrors.formatErrors(errors));
    }
}
