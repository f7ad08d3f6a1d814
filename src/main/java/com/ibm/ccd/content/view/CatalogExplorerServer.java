package com.ibm.ccd.content.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.gendb.GenSecUomUserOrganizationMapTable;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.common.CatalogMgr;
import com.ibm.ccd.content.common.CategorySelection;
import com.ibm.ccd.content.common.CategoryTree;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.EntryValidationErrors;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * The server side of a catalog explorer (/ccd_content/catalogExplorerServer.jsp): it answers the
 * explorer with script statements on its object ctgExplorer. The explorer names what it shows by
 * the request parameters ctgName (a catalog, with its items, or a hierarchy alone),
 * ctr_id (the hierarchy, by default the catalog's primary one), ver_id (the version, by default
 * the current one), cat_id (the category whose contents it asks for; none for the top) and
 * elt_id (the element that shows them, handed back as it came). The statements are
 * <pre>
 * ctgExplorer.setContainer({ctgId, ctgName, ctrId, ctrName, verId, ctrs: [{id, name}, ...]});
 * ctgExplorer.addNodes(catId, eltId, [node, ...]);
 * </pre>
 * where the top (catId -1) holds the root category and, in a catalog, the unassigned items'
 * category -3; a category's nodes are its child categories, then its items. A category node is
 * {type: "cat", id, pk, name, path, hasChildren, itemCount, categoryCount}, an item node
 * {type: "itm", id, pk, name, path}. The items of an organization hierarchy's categories are their
 * users, each node with isDisabled.
 * <p>
 * A doit among ACTIONS changes the hierarchy, the catalog or a user first (see act). When the
 * request names the categories whose nodes the explorer holds (open, ids joined by commas), as
 * those actions and browse do, the answer gives the top and the nodes of each of them; it alerts
 * the message of a refused action.
 */
public class CatalogExplorerServer {

    private static final List ACTIONS = Arrays.asList(new String[] {"add_category", "remove_category", "delete_category",
            "remove_item", "delete_item", "move", "add_parent", "set_user_active", "set_user_inactive"});

    private final AustinContext ctx;
    private final ICatalog catalog;
    private final boolean users;
    private final ICategoryTree tree;
    /** The ids (Integer) of the categories whose nodes the answer gives, -1 for the top. */
    private final ArrayList shown = new ArrayList();
    private final String elementId;
    private String message;

    CatalogExplorerServer(AustinContext ctx, HttpServletRequest request, boolean withItems, boolean users) throws AustinException {
        this.ctx = ctx;
        this.users = users;
        int versionId = StringUtils.checkInt(request.getParameter("ver_id"), CatalogMgr.CURRENT_VERSION);
        int treeId = Checks.checkCategoryTreeId(request.getParameter("ctr_id"));
        if (withItems) {
            ICatalog named = ctx.getCatalogMgr().getCatalogByName(StringUtils.checkString(request.getParameter("ctgName")));
            catalog = ctx.getCatalogMgr().getCatalogByIdVersion(named.getId(), versionId);
            if (!Checks.isCategoryTreeIdValid(treeId)) {
                treeId = catalog.getPrimaryCategoryTree().getId();
            }
        } else {
            catalog = null;
            if (!Checks.isCategoryTreeIdValid(treeId)) {
                treeId = ctx.getCatalogMgr().getCategoryTreeIdByName(StringUtils.checkString(request.getParameter("ctgName")));
                if (treeId == -1) {
                    throw new AustinException("No hierarchy " + request.getParameter("ctgName"));
                }
            }
        }
        String doit = StringUtils.checkString(request.getParameter("doit"));
        if (ACTIONS.contains(doit)) {
            message = act(doit, (CategoryTree) ctx.getCatalogMgr().getCategoryTreeById(treeId), request);
        }
        if (request.getParameter("open") != null) {
            List open = StringUtils.split("-1," + request.getParameter("open"), ",");
            for (int i = 0; i < open.size(); i++) {
                shown.add(new Integer(StringUtils.checkInt((String) open.get(i), -1)));
            }
        } else {
            shown.add(new Integer(StringUtils.checkInt(request.getParameter("cat_id"), -1)));
        }
        tree = ctx.getCatalogMgr().getCategoryTreeByIdVersion(treeId, versionId);
        elementId = StringUtils.checkString(request.getParameter("elt_id"));
    }

    /**
     * Does the action of the explorer's context menu on the current hierarchy t, its catalog or a
     * user: add_category (a category named name under cat_id); delete_category and remove_category
     * (the category id with those under it: a category has one parent, so taken out of it, it
     * leaves the hierarchy); move (id, of type category or item, from from_id to to_id) and
     * add_parent (the item or user into to_id too, a copy of the category under to_id);
     * remove_item (the item or user id out of cat_id) and delete_item; set_user_active and
     * set_user_inactive. Returns the message of a refused action, or null.
     */
    private String act(String doit, CategoryTree t, HttpServletRequest request) {
        int id = StringUtils.checkInt(request.getParameter("id"), -1);
        int catId = StringUtils.checkInt(request.getParameter(doit.equals("move") ? "from_id" : "cat_id"), -1);
        int toId = StringUtils.checkInt(request.getParameter("to_id"), -1);
        EntryValidationErrors errors = new EntryValidationErrors();
        ctx.getDBContext().useTransaction();
        try {
            if (doit.startsWith("set_user_")) {
                GenSecScuUserTable.setEnabled(ctx, id, doit.equals("set_user_active"));
            } else if (doit.equals("add_category")) {
                ArrayList parents = new ArrayList();
                parents.add(category(t, catId));
                ICategory category = t.newCategory("", "", false, true, false, parents);
                category.setPrimaryKey(StringUtils.checkString(request.getParameter("name")));
                category(t, catId).addChild(category);
                t.toDB(2, errors);
            } else if (doit.endsWith("_category") || "category".equals(request.getParameter("type"))) {
                ICategory category = category(t, id);
                ArrayList below = t.getCategoryIdsBelow(id);
                if (doit.equals("add_parent")) {
                    category.setIdForClone();
                    category(t, toId).addChild(category);
                    t.toDB(2, errors);
                } else if (below.contains(new Integer(doit.equals("move") ? toId : t.getRootCategory().getId()))) {
                    throw new AustinException(doit.equals("move") ? "A category cannot be moved under itself or a category under it."
                            : "The root category of a hierarchy cannot be removed.");
                } else if (doit.equals("move")) {
                    category(t, toId).addChild(category);
                    t.toDB(2, errors);
                } else {
                    t.deleteCategories(below);
                }
            } else if (users) {
                if (!doit.equals("add_parent")) {
                    GenSecUomUserOrganizationMapTable.delByUserOrganization(ctx, id, catId);
                }
                if (!doit.equals("remove_item")
                        && !GenSecUomUserOrganizationMapTable.getOrganizationIds(ctx, id).contains(String.valueOf(category(t, toId).getId()))) {
                    GenSecUomUserOrganizationMapTable.insert(ctx, id, toId, ctx.getCompanyId());
                }
            } else {
                IItem item = catalog.getItemById(id);
                if (doit.equals("delete_item")) {
                    item.toDB(1);
                } else {
                    if (!doit.equals("add_parent") && t.getCategory(catId) != null) {
                        item.removeCategory(t.getCategory(catId));
                    }
                    if (!doit.equals("remove_item")) {
                        item.addToCategoryMapAndCCMCategories(category(t, toId));
                    }
                    item.toDB(2);
                }
            }
            ctx.getDBContext().commit();
            return null;
        } catch (AustinException e) {
            ctx.getDBContext().rollback();
            return e.getMessage();
        }
    }

    /** The category of that id in the hierarchy; an AustinException tells of none. */
    private static ICategory category(CategoryTree t, int id) throws AustinException {
        if (t.getCategory(id) == null) {
            throw new AustinException("There is no category " + id + " in hierarchy " + t.getName() + ".");
        }
        return t.getCategory(id);
    }

    /** Writes the statements that hand the explorer the container and the nodes it asked for. */
    public void genJavaScript(Writer out) throws IOException, AustinException {
        StringBuffer js = new StringBuffer("ctgExplorer.setContainer({ctgId: ");
        js.append(catalog == null ? -1 : catalog.getId()).append(", ctgName: ").append(quote(catalog == null ? "" : catalog.getName()))
          .append(", ctrId: ").append(tree.getId()).append(", ctrName: ").append(quote(tree.getName()))
          .append(", verId: ").append(tree.getVersionId()).append(", ctrs: [");
        ArrayList trees = new ArrayList();
        if (catalog == null) {
            trees.add(tree);
        } else {
            trees = catalog.getCategoryTreeList();
        }
        for (int i = 0; i < trees.size(); i++) {
            ICategoryTree t = (ICategoryTree) trees.get(i);
            js.append(i == 0 ? "" : ", ").append("{id: ").append(t.getId()).append(", name: ").append(quote(t.getName())).append("}");
        }
        js.append("]});\n");

        HashMap itemCounts = countItems();
        for (int s = 0; s < shown.size(); s++) {
            int categoryId = ((Integer) shown.get(s)).intValue();
            if (categoryId != -1 && categoryId != CategorySelection.UNASSIGNED && tree.getCategory(categoryId) == null) {
                continue;
            }
            ArrayList nodes = new ArrayList();
            if (categoryId == -1) {
                nodes.add(categoryNode(tree.getRootCategory(), itemCounts));
                if (catalog != null) {
                    nodes.add("{type: \"cat\", id: " + CategorySelection.UNASSIGNED + ", pk: \"\", name: \"Unassigned\", path: \"\","
                            + " hasChildren: false, itemCount: " + items(CategorySelection.UNASSIGNED).size() + ", categoryCount: 0}");
                }
            } else {
                if (categoryId != CategorySelection.UNASSIGNED) {
                    ArrayList children = ((CategoryTree) tree).getChildCategories(categoryId);
                    for (int i = 0; i < children.size(); i++) {
                        nodes.add(categoryNode((ICategory) children.get(i), itemCounts));
                    }
                }
                ArrayList items = items(categoryId);
                for (int i = 0; i < items.size(); i++) {
                    nodes.add(itemNode(((Integer) items.get(i)).intValue()));
                }
            }
            js.append("ctgExplorer.addNodes(").append(categoryId).append(", ").append(quote(elementId)).append(", [");
            for (int i = 0; i < nodes.size(); i++) {
                js.append(i == 0 ? "\n    " : ",\n    ").append(nodes.get(i));
            }
            js.append("]);\n");
        }
        if (message != null) {
            js.append("alert(").append(quote(message)).append(");\n");
        }
        out.write(js.toString());
    }

    private String categoryNode(ICategory category, HashMap itemCounts) {
        int children = ((CategoryTree) tree).getChildCategories(category.getId()).size();
        Integer count = (Integer) itemCounts.get(new Integer(category.getId()));
        String path = ((String[]) category.getFullDisplayPathsAndRawPathsSorted("/", "/", "/").get(0))[1];
        return "{type: \"cat\", id: " + category.getId() + ", pk: " + quote(category.getPrimaryKey()) + ", name: "
                + quote(category.getName()) + ", path: " + quote(path) + ", hasChildren: " + (children > 0)
                + ", itemCount: " + (count == null ? 0 : count.intValue()) + ", categoryCount: " + children + "}";
    }

    /** An item's node, or a user's in an organization hierarchy. */
    private String itemNode(int id) throws AustinException {
        if (users) {
            GenSecScuUser user = GenSecScuUserTable.getById(ctx, id);
            String name = quote(user.getUsername());
            return "{type: \"itm\", id: " + id + ", pk: " + name + ", name: " + name + ", path: " + name + ", isDisabled: "
                    + !user.isEnabled() + "}";
        }
        String pk = quote(catalog.getItemById(id).getPrimaryKey());
        return "{type: \"itm\", id: " + id + ", pk: " + pk + ", name: " + pk + ", path: " + pk + "}";
    }

    /**
     * The number (Integer) of the catalog's items in each category (Integer id) of the hierarchy,
     * or of the users in each organization.
     */
    private HashMap countItems() {
        HashMap counts = new HashMap();
        String[][] rows = new String[0][];
        if (users) {
            rows = QueryExec.executeQuery(ctx, "select uom_organization_id, count(*) from tsec_uom_user_organization_map"
                    + " where uom_company_id = ? group by uom_organization_id", new Object[] {new Integer(ctx.getCompanyId())});
        } else if (catalog != null) {
            Integer v = new Integer(catalog.getVersionId());
            rows = QueryExec.executeQuery(ctx, "select icm_category_id, count(distinct icm_item_id)"
                    + " from tctg_icm_item_category_map, tctg_itm_item where icm_item_id = itm_id and icm_catalog_id = ?"
                    + " and itm_container_id = icm_catalog_id and icm_category_tree_id = ? and" + QueryExec.holdsBetween("icm")
                    + "and" + QueryExec.holdsBetween("itm") + "group by icm_category_id",
                    new Object[] {new Integer(catalog.getId()), new Integer(tree.getId()), v, v, v, v});
        }
        for (int i = 0; i < rows.length; i++) {
            counts.put(Integer.valueOf(rows[i][0]), Integer.valueOf(rows[i][1]));
        }
        return counts;
    }

    /** The ids (Integer) of the catalog's items in the category, or of the organization's users (none for a hierarchy). */
    private ArrayList items(int id) {
        if (users) {
            ArrayList ids = new ArrayList();
            ArrayList userIds = GenSecUomUserOrganizationMapTable.getUserIds(ctx, id);
            for (int i = 0; i < userIds.size(); i++) {
                ids.add(Integer.valueOf((String) userIds.get(i)));
            }
            return ids;
        }
        return catalog == null ? new ArrayList() : new CategorySelection(ctx, catalog, tree.getId(), id).getItemIds();
    }

    private static String quote(String s) {
        return "\"" + StringUtils.escapeForJS(s) + "\"";
    }
}
