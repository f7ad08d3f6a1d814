package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The statement runner the user, role map and organization map tables share.
 */
class GenTableUtils {

    /** Runs the insert, update or delete with the parameters on the request's connection; returns the rows changed. */
    static int update(AustinContext ctx, String sql, Object[] params) {
        try {
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(sql);
            try {
                setParameters(ps, params);
                return ps.executeUpdate();
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Cannot change the users, their roles or organizations: " + e.getMessage(), e);
        }
    }

    static void setParameters(PreparedStatement ps, Object[] params) throws SQLException {
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
    }
}
