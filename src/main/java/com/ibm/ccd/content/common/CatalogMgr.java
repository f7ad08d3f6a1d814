package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CategoryTreeTypeEnum;
import com.ibm.ccd.content.interfaces.ICategoryTree;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The catalog model of the session's company (ctx.getCatalogMgr()): here its category trees
 * (tctg_ctr_category_tree).
 */
public class CatalogMgr
{
    private final AustinContext ctx;

    public CatalogMgr(AustinContext ctx)
    {
        this.ctx = ctx;
    }

    /** The company's category trees of the type, by name. */
    public ICategoryTree[] getCategoryTreesByType(CategoryTreeTypeEnum type)
    {
        try
        {
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                    "select ctr_id, ctr_name from tctg_ctr_category_tree where ctr_company_id = ? and ctr_type = ? order by ctr_name");
            try
            {
                ps.setInt(1, ctx.getCompanyId());
                ps.setString(2, type.db);
                ResultSet rs = ps.executeQuery();
                ArrayList trees = new ArrayList();
                while (rs.next())
                {
                    trees.add(new CategoryTree(ctx, rs.getInt(1), rs.getString(2)));
                }
                return (ICategoryTree[]) trees.toArray(new ICategoryTree[trees.size()]);
            }
            finally
            {
                ps.close();
            }
        }
        catch (SQLException e)
        {
            throw new RuntimeException("Cannot read the category trees: " + e.getMessage(), e);
        }
    }
}
