package com.ibm.ccd.content.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.common.CatalogMgr;
import com.ibm.ccd.content.common.CategorySelection;
import com.ibm.ccd.content.common.CategoryTree;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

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
 * {type: "itm", id, pk, name, path}.
 */
public class CatalogExplorerServer {

    private final AustinContext ctx;
    private final ICatalog catalog;
    private final ICategoryTree tree;
    private final int categoryId;
    private final String elementId;

    CatalogExplorerServer(AustinContext ctx, HttpServletRequest request, boolean withItems) throws AustinException {
        this.ctx = ctx;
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
        tree = ctx.getCatalogMgr().getCategoryTreeByIdVersion(treeId, versionId);
        categoryId = StringUtils.checkInt(request.getParameter("cat_id"), -1);
        elementId = StringUtils.checkString(request.getParameter("elt_id"));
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
                IItem item = catalog.getItemById(((Integer) items.get(i)).intValue());
                String pk = quote(item.getPrimaryKey());
                nodes.add("{type: \"itm\", id: " + item.getId() + ", pk: " + pk + ", name: " + pk + ", path: " + pk + "}");
            }
        }
        js.append("ctgExplorer.addNodes(").append(categoryId).append(", ").append(quote(elementId)).append(", [");
        for (int i = 0; i < nodes.size(); i++) {
            js.append(i == 0 ? "\n    " : ",\n    ").append(nodes.get(i));
        }
        js.append("]);\n");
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

    /** The number (Integer) of the catalog's items in each category (Integer id) of the hierarchy. */
    private HashMap countItems() {
        HashMap counts = new HashMap();
        if (catalog == null) {
            return counts;
        }
        Integer v = new Integer(catalog.getVersionId());
        String[][] rows = QueryExec.executeQuery(ctx, "select icm_category_id, count(distinct icm_item_id)"
                + " from tctg_icm_item_category_map, tctg_itm_item where icm_item_id = itm_id and icm_catalog_id = ?"
                + " and itm_container_id = icm_catalog_id and icm_category_tree_id = ? and" + QueryExec.holdsBetween("icm")
                + "and" + QueryExec.holdsBetween("itm") + "group by icm_category_id",
                new Object[] {new Integer(catalog.getId()), new Integer(tree.getId()), v, v, v, v});
        for (int i = 0; i < rows.length; i++) {
            counts.put(Integer.valueOf(rows[i][0]), Integer.valueOf(rows[i][1]));
        }
        return counts;
    }

    /** The ids of the catalog's items in the category (none without a catalog). */
    private ArrayList items(int id) {
        return catalog == null ? new ArrayList() : new CategorySelection(ctx, catalog, tree.getId(), id).getItemIds();
    }

    private static String quote(String s) {
        return "\"" + StringUtils.escapeForJS(s) + "\"";
    }
}
