package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * The user activity log, table tsec_log_useractivity (log_id, log_user_id, log_company_id,
 * log_page_id, log_date).
 */
public class GenSecLogUseractivityTable {

    /** Adds the row through the request's DBContext and returns the number of rows added. */
    public static int insert(AustinContext ctx, GenSecLogUseractivity activity) {
        try {
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                    "insert into tsec_log_useractivity (log_user_id, log_company_id, log_page_id, log_date)"
                    + " values (?, ?, ?, ?)");
            try {
                ps.setInt(1, activity.getUserId());
                ps.setInt(2, activity.getCompanyId());
                ps.setInt(3, activity.getPageId());
                ps.setTimestamp(4, new Timestamp(activity.getDate().getTime()));
                return ps.executeUpdate();
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Cannot log user activity: " + e.getMessage(), e);
        }
    }
}
