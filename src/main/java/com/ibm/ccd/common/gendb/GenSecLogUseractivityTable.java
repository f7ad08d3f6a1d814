package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * The user activity log, table tsec_log_useractivity (log_id, log_user_id, log_company_id,
 * log_page_id, log_date).
 */
public class GenSecLogUseractivityTable {

    /** Adds the row through the request's DBContext and returns the number of rows added. */
    public static int insert(AustinContext ctx, GenSecLogUseractivity activity) {
        return QueryExec.executeUpdate(ctx, "insert into tsec_log_useractivity (log_user_id, log_company_id, log_page_id, log_date)"
                + " values (?, ?, ?, ?)", new Object[] {new Integer(activity.getUserId()), new Integer(activity.getCompanyId()),
                    new Integer(activity.getPageId()), new Timestamp(activity.getDate().getTime())});
    }

    /** The pages the user opened, the latest first. */
    public static GenSecLogUseractivity[] getByUser(AustinContext ctx, int userId) {
        try {
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                    "select log_company_id, log_page_id, log_date from tsec_log_useractivity"
                    + " where log_user_id = ? order by log_date desc, log_id desc");
            try {
                ps.setInt(1, userId);
                ResultSet rs = ps.executeQuery();
                ArrayList rows = new ArrayList();
                while (rs.next()) {
                    rows.add(new GenSecLogUseractivity(userId, rs.getInt(1), rs.getInt(2), rs.getTimestamp(3)));
                }
                return (GenSecLogUseractivity[]) rows.toArray(new GenSecLogUseractivity[rows.size()]);
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Cannot read the activity of user " + userId + ": " + e.getMessage(), e);
        }
    }

    /** Deletes the user's log; returns the number of rows deleted. */
    public static int delByUser(AustinContext ctx, int userId) {
        return QueryExec.executeUpdate(ctx, "delete from tsec_log_useractivity where log_user_id = ?",
                new Object[] {new Integer(userId)});
    }
}
