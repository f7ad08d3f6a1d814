package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A category tree of a company (tctg_ctr_category_tree) and its categories (tctg_cat_category,
 * by version: version 999999999 reads the current rows, whose cat_next_version_id is 999999999;
 * another version the rows in force then).
 */
public class CategoryTree implements ICategoryTree
{
    private static final int CURRENT_VERSION = 999999999;

    /** A category as the tree reads it: id, key and parent (-1 for a top category). */
    private static class Category implements ICategory
    {
        final int id;
        final String primaryKey;
        final int parentId;

        Category(int id, String primaryKey, int parentId)
        {
            this.id = id;
            this.primaryKey = primaryKey;
            this.parentId = parentId;
        }

        public int getId()
        {
            return id;
        }

        public String getPrimaryKey()
        {
            return primaryKey;
        }
    }

    private final AustinContext ctx;
    private final int id;
    private final String name;

    CategoryTree(AustinContext ctx, int id, String name)
    {
        this.ctx = ctx;
        this.id = id;
        this.name = name;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public CategorySet getCategorySet()
    {
        return new CategorySet(new ArrayList(readCategories(ctx, "cat_category_tree_id", id, CURRENT_VERSION).values()));
    }

    /**
     * The paths of the categories whose ids (strings) are given, at the version, one String[]
     * each of the categories found: the path of keys from the top joined by delimiter, the same
     * joined by keyDelimiter, and the path of ids joined by idDelimiter.
     */
    public static List getDisplayPathsForCategories(AustinContext ctx, ArrayList categoryIds, int versionId,
                                                    String delimiter, String keyDelimiter, String idDelimiter)
    {
        HashMap categories = readCategories(ctx, "cat_company_id", ctx.getCompanyId(), versionId);
        ArrayList paths = new ArrayList();
        for (int i = 0; i < categoryIds.size(); i++)
        {
            Category category = (Category) categories.get(new Integer(StringUtils.checkInt(String.valueOf(categoryIds.get(i)), -1)));
            if (category == null)
            {
                continue;
            }
            String keys = category.primaryKey;
            String ids = String.valueOf(category.id);
            for (Category c = (Category) categories.get(new Integer(category.parentId)); c != null;
                 c = (Category) categories.get(new Integer(c.parentId)))
            {
                keys = c.primaryKey + "\u0000" + keys;
                ids = c.id + idDelimiter + ids;
            }
            paths.add(new String[] {keys.replace("\u0000", delimiter), keys.replace("\u0000", keyDelimiter), ids});
        }
        return paths;
    }

    /** The categories whose column (tree or company) has the value, at the version, by id. */
    private static HashMap readCategories(AustinContext ctx, String column, int value, int versionId)
    {
        String version = versionId == CURRENT_VERSION ? "cat_next_version_id = ?"
                : "cat_version_id <= ? and cat_next_version_id > ?";
        try
        {
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                    "select cat_id, cat_primary_key, cat_parent_id from tctg_cat_category where " + column + " = ? and "
                    + version + " order by cat_primary_key");
            try
            {
                ps.setInt(1, value);
                ps.setInt(2, versionId);
                if (versionId != CURRENT_VERSION)
                {
                    ps.setInt(3, versionId);
                }
                ResultSet rs = ps.executeQuery();
                HashMap categories = new LinkedHashMap();
                while (rs.next())
                {
                    categories.put(new Integer(rs.getInt(1)), new Category(rs.getInt(1), rs.getString(2), rs.getInt(3)));
                }
                return categories;
            }
            finally
            {
                ps.close();
            }
        }
        catch (SQLException e)
        {
            throw new RuntimeException("Cannot read the categories: " + e.getMessage(), e);
        }
    }
}
