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
 * The actions on items: what the item lists do to the items checked in them (doAction), and the
 * saving of one item as the item page posts it (submit_individual). The list's action_items_form
 * posts action_doit, the item ids (pipe_delim_item_ids, joined by '|') and the catalog
 * (catalog_id), whose current items are changed, each saved as a new version:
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

    /**
     * Saves one item as the item page posts it (doit): submit_del_item deletes it (returns 2);
     * submit_item_changes saves the posted attribute values as a new version (1), and with
     * recategorize=YES takes the item out of every category of the hierarchy category_tree_id (of
     * every hierarchy of the catalog when none is posted) and places it in the categories of
     * category_id_list (ids joined by '|' or ','); submit_add_item and submit_clone_item insert it
     * with them (0), placed in the category categoryId of categoryTree too when it has one. Values
     * that break the rules of their nodes are not saved: their errors go to errcodes by node path
     * and to errorInfo, and -1 is returned. What was done is told in info. The caller commits.
     */
    public static int submit_individual(HttpServletRequest request, AustinContext ctx, ICatalog catalog,
                                        ICategoryTree categoryTree, int categoryId, IItem item, String doit,
                                        StringBuffer errorInfo, StringBuffer info, EntryValidationErrors errcodes)
            throws AustinException {
        if ("submit_del_item".equals(doit)) {
            item.toDB(1);
            info.append(ctx.getMessage(ResourceList.ITEM_INFO_ITEM_DELETED, new Object[] {item.getPrimaryKey()}));
            return 2;
        }
        ItemNodeView.readAttributeValues(item, request, ctx, -1, true, null, errorInfo, errcodes);
        if (errcodes.size() > 0) {
            return -1;
        }
        if ("submit_item_changes".equals(doit)) {
            if ("YES".equals(request.getParameter("recategorize"))) {
                recategorize(request, catalog, item);
            }
            item.toDB(2);
            info.append(ctx.getMessage(ResourceList.ITEM_INFO_ITEM_SAVED, new Object[] {item.getPrimaryKey()}));
            return 1;
        }
        ICategory category = categoryTree.getCategory(categoryId);
        if (category != null) {
            item.addToCategoryMapAndCCMCategories(category);
        }
        item.toDB(0);
        info.append(ctx.getMessage(ResourceList.ITEM_INFO_ITEM_ADDED, new Object[] {item.getPrimaryKey()}));
        return 0;
    }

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
            ICategoryTree tree = getPostedTree(request, catalog);
            if (tree == null) {
                return UtilBean.showError(ctx, "Catalog " + StringUtils.escapeForHTML(catalog.getName())
                        + " has no hierarchy " + StringUtils.escapeForHTML(request.getParameter("category_tree_id")) + ".");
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
                takeOut(item, trees);
            }
            for (int c = 0; c < categories.size(); c++) {
                item.addToCategoryMapAndCCMCategories((ICategory) categories.get(c));
            }
            item.toDB(2);
        }
        String done = copy ? "copied" : move ? "moved" : "recategorized";
        return UtilBean.showResult(ctx, items.size() + " items were " + done + " to " + categories.size() + " categories.");
    }

    /** Places the item as the item page's recategorize fields say (see submit_individual). */
    private static void recategorize(HttpServletRequest request, ICatalog catalog, IItem item) throws AustinException {
        ICategoryTree tree = getPostedTree(request, catalog);
        ArrayList trees = new ArrayList();
        if (tree != null) {
            trees.add(tree);
        } else {
            trees.addAll(catalog.getCategoryTreeList());
        }
        takeOut(item, trees);
        for (StringTokenizer st = new StringTokenizer(StringUtils.checkString(request.getParameter("category_id_list")), "|,");
             st.hasMoreTokens();) {
            ICategory category = findCategory(trees, Checks.checkCategoryId(st.nextToken().trim()));
            if (category != null) {
                item.addToCategoryMapAndCCMCategories(category);
            }
        }
    }

    /** The catalog's hierarchy of the posted category_tree_id (what follows a '|' aside), or null. */
    private static ICategoryTree getPostedTree(HttpServletRequest request, ICatalog catalog) throws AustinException {
        String treeId = StringUtils.checkString(request.getParameter("category_tree_id"));
        int bar = treeId.indexOf('|');
        return catalog.getCategoryTree(Checks.checkCategoryTreeId(bar < 0 ? treeId : treeId.substring(0, bar)));
    }

    /** Takes the item out of its categories of the hierarchies. */
    private static void takeOut(IItem item, ArrayList trees) {
        ArrayList old = item.getCategories();
        for (int c = 0; c < old.size(); c++) {
            ICategory category = (ICategory) old.get(c);
            if (findCategory(trees, category.getId()) != null) {
                item.removeCategory(category);
            }
        }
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
