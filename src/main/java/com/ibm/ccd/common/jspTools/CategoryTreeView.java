package com.ibm.ccd.common.jspTools;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.common.CategoryTree;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The categories of a hierarchy as the script of a drill-down tree (tree.js): each category a
 * CatNode made from its flattened attributes (id, name, hasChildren, isLatest, isLocalized,
 * hasLocalizedName, dst_ids), the root in the variable cnroot, and the children of each category
 * that is open hung under it with addChild.
 */
public class CategoryTreeView
{
    /**
     * The script making the tree of srcTree, with the children of the categories whose ids are in
     * openIds shown. extraAttribs holds by category id (String) a list whose first element is the
     * category's dst_ids: the ids of the categories of dstTree it is mapped onto, each after a "|".
     */
    public static String displayDrillDown(AustinContext ctx, ICategoryTree srcTree, String[] openIds, HashMap extraAttribs,
                                          ICategoryTree dstTree)
    {
        HashSet open = new HashSet(Arrays.asList(openIds));
        ICategory root = srcTree.getRootCategory();
        StringBuffer sb = new StringBuffer("var cnroot = ").append(newNode((CategoryTree) srcTree, root, extraAttribs)).append(";\n");
        addChildren(sb, (CategoryTree) srcTree, root, open, extraAttribs);
        return sb.toString();
    }

    private static void addChildren(StringBuffer sb, CategoryTree tree, ICategory parent, HashSet open, HashMap extraAttribs)
    {
        if (!open.contains(String.valueOf(parent.getId())))
        {
            return;
        }
        ArrayList children = tree.getChildCategories(parent.getId());
        for (int i = 0; i < children.size(); i++)
        {
            ICategory child = (ICategory) children.get(i);
            sb.append("cnList[").append(parent.getId()).append("].addChild(").append(newNode(tree, child, extraAttribs)).append(");\n");
            addChildren(sb, tree, child, open, extraAttribs);
        }
    }

    private static String newNode(CategoryTree tree, ICategory category, HashMap extraAttribs)
    {
        ArrayList dst = (ArrayList) extraAttribs.get(String.valueOf(category.getId()));
        String flattened = "id=" + category.getId() + "&name=" + encode(StringUtils.escapeForHTML(category.getName()))
                + "&hasChildren=" + !tree.getChildCategories(category.getId()).isEmpty() + "&isLatest=" + tree.isLatest()
                + "&isLocalized=false&hasLocalizedName=true&dst_ids=" + encode(dst == null || dst.isEmpty() ? "" : (String) dst.get(0));
        return "new CatNode(\"" + StringUtils.escapeForJS(flattened) + "\")";
    }

    private static String encode(String s)
    {
        try
        {
            return URLEncoder.encode(StringUtils.checkString(s), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException("UTF-8 missing: " + e);
        }
    }
}
