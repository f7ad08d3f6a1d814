package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The users of the companies, table tsec_scu_user.
 */
public class GenSecScuUserTable {

    private static final String SELECT = "select scu_user_id, scu_company_id, scu_username, scu_first_name,"
            + " scu_last_name, scu_log_flag from tsec_scu_user";

    /** The users of the company, by user name. */
    public static GenSecScuUser[] getByCompanyOrderedUsername(AustinContext ctx, int companyId) {
        return select(ctx, SELECT + " where scu_company_id = ? order by scu_username", companyId);
    }

    /** The user of the id, or null. */
    public static GenSecScuUser getById(AustinContext ctx, int userId) {
        GenSecScuUser[] users = select(ctx, SELECT + " where scu_user_id = ?", userId);
        return users.length == 0 ? null : users[0];
    }

    private static GenSecScuUser[] select(AustinContext ctx, String sql, int param) {
        try {
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(sql);
            try {
                ps.setInt(1, param);
                ResultSet rs = ps.executeQuery();
                ArrayList users = new ArrayList();
                while (rs.next()) {
                    users.add(new GenSecScuUser(rs.getInt(1), rs.getInt(2), rs.getString(3), rs.getString(4),
                            rs.getString(5), rs.getInt(6)));
                }
                return (GenSecScuUser[]) users.toArray(new GenSecScuUser[users.size()]);
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Cannot read the users: " + e.getMessage(), e);
        }
    }
}
