package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The roles users hold, table tsec_urm_user_role_map (urm_user_id, urm_role_id, urm_company_id).
 */
public class GenSecUrmUserRoleMapTable {

    /** The roles the user holds, by role id. */
    public static GenSecUrmUserRoleMap[] getByUser(AustinContext ctx, int userId) {
        try {
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                    "select urm_role_id, urm_company_id from tsec_urm_user_role_map where urm_user_id = ? order by urm_role_id");
            try {
                ps.setInt(1, userId);
                ResultSet rs = ps.executeQuery();
                ArrayList maps = new ArrayList();
                while (rs.next()) {
                    maps.add(new GenSecUrmUserRoleMap(userId, rs.getInt(1), rs.getInt(2)));
                }
                return (GenSecUrmUserRoleMap[]) maps.toArray(new GenSecUrmUserRoleMap[maps.size()]);
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Cannot read the roles of user " + userId + ": " + e.getMessage(), e);
        }
    }

    /** The users holding the role, by user id. */
    public static GenSecUrmUserRoleMap[] getByRole(AustinContext ctx, int roleId) {
        String[][] rows = com.ibm.ccd.common.db.QueryExec.executeQuery(ctx, "select urm_user_id, urm_company_id"
                + " from tsec_urm_user_role_map where urm_role_id = ? order by urm_user_id", new Object[] {new Integer(roleId)});
        GenSecUrmUserRoleMap[] maps = new GenSecUrmUserRoleMap[rows.length];
        for (int i = 0; i < rows.length; i++) {
            maps[i] = new GenSecUrmUserRoleMap(Integer.parseInt(rows[i][0]), roleId, Integer.parseInt(rows[i][1]));
        }
        return maps;
    }

    /** Gives the user the role. */
    public static int insert(AustinContext ctx, GenSecUrmUserRoleMap map) {
        return GenTableUtils.update(ctx,
                "insert into tsec_urm_user_role_map (urm_user_id, urm_role_id, urm_company_id) values (?, ?, ?)",
                new Object[] {new Integer(map.getUserId()), new Integer(map.getRoleId()), new Integer(map.getCompanyId())});
    }

    /** Takes every role from the user. */
    public static int delByUser(AustinContext ctx, int userId) {
        return GenTableUtils.update(ctx, "delete from tsec_urm_user_role_map where urm_user_id = ?",
                new Object[] {new Integer(userId)});
    }

    /** Takes the role from the user. */
    public static int delByUserRole(AustinContext ctx, int userId, int roleId) {
        return GenTableUtils.update(ctx, "delete from tsec_urm_user_role_map where urm_user_id = ? and urm_role_id = ?",
                new Object[] {new Integer(userId), new Integer(roleId)});
    }
}
