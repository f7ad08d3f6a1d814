package com.ibm.ccd.common.db;

import com.ibm.ccd.common.context.AustinContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Queries of the activity log pages, each row its columns' values as strings. The user rows are
 * user id, company name, log flag, e-mail and notification e-mail.
 */
public class QueryExec
{
    private static final String USERS = "select u.scu_user_id, c.cmp_name, u.scu_log_flag, u.scu_email, u.scu_notify_email"
            + " from tsec_scu_user u join tsec_cmp_company c on c.cmp_company_id = u.scu_company_id";
    private static final String BY_LAST_NAME = " order by u.scu_last_name, u.scu_first_name, u.scu_username";
    private static final String BY_COMPANY = " order by c.cmp_name, u.scu_last_name, u.scu_first_name, u.scu_username";
    private static final String LOGGED_IN = "select distinct lot_user_id from tsec_lot_login_times where lot_logout_time is null";

    /** The ids of the users signed in now, of every company. */
    public static String[][] getLoggedinUsers(AustinContext ctx)
    {
        return query(ctx, LOGGED_IN, new int[0]);
    }

    /** The ids of the company's users signed in now. */
    public static String[][] getLoggedinUsersCompany(AustinContext ctx, int companyId)
    {
        return query(ctx, LOGGED_IN + " and lot_company_id = ?", new int[] {companyId});
    }

    /** The users of every company, by last name. */
    public static String[][] getAllUserOrderbyLastname(AustinContext ctx)
    {
        return query(ctx, USERS + BY_LAST_NAME, new int[0]);
    }

    /** The company's users, by last name. */
    public static String[][] getCompanyUserOrderbyLastname(AustinContext ctx, int companyId)
    {
        return query(ctx, USERS + " where u.scu_company_id = ?" + BY_LAST_NAME, new int[] {companyId});
    }

    /** The users of every company, by company name. */
    public static String[][] getAllUserOrderbyCompany(AustinContext ctx)
    {
        return query(ctx, USERS + BY_COMPANY, new int[0]);
    }

    /** The company's users, by company name. */
    public static String[][] getCompanyUserOrderbyCompany(AustinContext ctx, int companyId)
    {
        return query(ctx, USERS + " where u.scu_company_id = ?" + BY_COMPANY, new int[] {companyId});
    }

    /** The pages the user opened with the number of times each, the most opened first. */
    public static String[][] getLogActivitySumm(AustinContext ctx, int userId)
    {
        return query(ctx, "select log_page_id, count(*) from tsec_log_useractivity where log_user_id = ?"
                + " group by log_page_id order by count(*) desc, log_page_id", new int[] {userId});
    }

    private static String[][] query(AustinContext ctx, String sql, int[] params)
    {
        try
        {
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(sql);
            try
            {
                for (int i = 0; i < params.length; i++)
                {
                    ps.setInt(i + 1, params[i]);
                }
                return getRows(ps.executeQuery());
            }
            finally
            {
                ps.close();
            }
        }
        catch (SQLException e)
        {
            throw new RuntimeException("Query failed: " + e.getMessage(), e);
        }
    }

    /** The rows of the result, each its columns' values as strings. */
    public static String[][] getRows(ResultSet rs) throws SQLException
    {
        int columns = rs.getMetaData().getColumnCount();
        ArrayList rows = new ArrayList();
        while (rs.next())
        {
            String[] row = new String[columns];
            for (int i = 0; i < columns; i++)
            {
                row[i] = rs.getString(i + 1);
            }
            rows.add(row);
        }
        return (String[][]) rows.toArray(new String[rows.size()][]);
    }
}
