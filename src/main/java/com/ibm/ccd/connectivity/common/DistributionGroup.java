package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;

import java.util.ArrayList;

/**
 * A named group of a company's distributions (tables tdis_dgr_distribution_group and
 * tdis_dgm_dist_group_member), so that files can be sent to all of them at once. The members are
 * kept as distribution ids in the order they were added; an id of -1 marks a group that is not in
 * the database yet.
 */
public class DistributionGroup
{
    private int distributionGroupId = -1;
    private final int companyId;
    private String distributionGroupName;
    private ArrayList distributionIds = new ArrayList();

    /** A new, empty group of the signed-in user's company. */
    public DistributionGroup(AustinContext ctx)
    {
        this.companyId = ctx.getCompanyId();
    }

    /** Loads the company's group with the id, its name and its members. */
    public void setById(AustinContext ctx, int id) throws AustinException
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select dgr_name from tdis_dgr_distribution_group"
                + " where dgr_company_id = ? and dgr_id = ?", new Object[] { new Integer(companyId), new Integer(id) });
        if (rows.length == 0)
        {
            throw new AustinException("No distribution group with the id " + id);
        }
        distributionGroupId = id;
        distributionGroupName = rows[0][0];
        clearList();
        rows = QueryExec.executeQuery(ctx, "select dgm_distribution_id from tdis_dgm_dist_group_member"
                + " where dgm_group_id = ? order by dgm_order", new Object[] { new Integer(id) });
        for (int i = 0; i < rows.length; i++)
        {
            distributionIds.add(Integer.valueOf(rows[i][0]));
        }
    }

    /** The signed-in user's company's group with the id, its name and its members. */
    public static DistributionGroup getById(AustinContext ctx, int id) throws AustinException
    {
        DistributionGroup group = new DistributionGroup(ctx);
        group.setById(ctx, id);
        return group;
    }

    public int getDistributionGroupId()
    {
        return distributionGroupId;
    }

    public String getDistributionGroupName()
    {
        return distributionGroupName;
    }

    public void setDistributionGroupName(String name)
    {
        this.distributionGroupName = name;
    }

    /** Takes every distribution out of the group (until it is committed). */
    public void clearList()
    {
        distributionIds.clear();
    }

    /** Adds the distribution with the id at the end of the group; an id that is not valid is left out. */
    public void addDistribution(int distributionId)
    {
        if (Checks.isDistIdValid(distributionId))
        {
            distributionIds.add(new Integer(distributionId));
        }
    }

    /** The group's distributions that exist, in the group's order. */
    public Distribution[] getDistributions(AustinContext ctx)
    {
        if (!Checks.isGroupIdValid(distributionGroupId))
        {
            return new Distribution[0];
        }
        return Distribution.getByGroup(ctx, distributionGroupId);
    }

    /** Writes the group's name and members: a new group is added and gets its id. */
    public void commitToDb(AustinContext ctx) throws AustinException
    {
        if (StringUtils.isEmpty(distributionGroupName))
        {
            throw new AustinException("A distribution group needs a name.");
        }
        if (Checks.isGroupIdValid(distributionGroupId))
        {
            QueryExec.executeUpdate(ctx, "update tdis_dgr_distribution_group set dgr_name = ? where dgr_company_id = ? and dgr_id = ?",
                    new Object[] { distributionGroupName, new Integer(companyId), new Integer(distributionGroupId) });
            QueryExec.executeUpdate(ctx, "delete from tdis_dgm_dist_group_member where dgm_group_id = ?",
                    new Object[] { new Integer(distributionGroupId) });
        }
        else
        {
            distributionGroupId = QueryExec.executeInsert(ctx, "insert into tdis_dgr_distribution_group (dgr_company_id, dgr_name)"
                    + " values (?, ?)", new Object[] { new Integer(companyId), distributionGroupName });
        }
        for (int i = 0; i < distributionIds.size(); i++)
        {
            QueryExec.executeUpdate(ctx, "insert into tdis_dgm_dist_group_member (dgm_group_id, dgm_distribution_id, dgm_order)"
                    + " values (?, ?, ?)", new Object[] { new Integer(distributionGroupId), distributionIds.get(i), new Integer(i) });
        }
    }

    /** The signed-in user's company's groups by name, or null when it has none. */
    public static DistributionGroup[] getByCompany(AustinContext ctx) throws AustinException
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select dgr_id from tdis_dgr_distribution_group where dgr_company_id = ?"
                + " order by dgr_name, dgr_id", new Object[] { new Integer(ctx.getCompanyId()) });
        if (rows.length == 0)
        {
            return null;
        }
        DistributionGroup[] groups = new DistributionGroup[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            groups[i] = new DistributionGroup(ctx);
            groups[i].setById(ctx, Integer.parseInt(rows[i][0]));
        }
        return groups;
    }

    /** Deletes the signed-in user's company's group with the id; its distributions stay. */
    public static void deleteById(AustinContext ctx, int id)
    {
        if (QueryExec.executeUpdate(ctx, "delete from tdis_dgr_distribution_group where dgr_company_id = ? and dgr_id = ?",
                new Object[] { new Integer(ctx.getCompanyId()), new Integer(id) }) > 0)
        {
            QueryExec.executeUpdate(ctx, "delete from tdis_dgm_dist_group_member where dgm_group_id = ?",
                    new Object[] { new Integer(id) });
        }
    }
}
