/*
 * Reads and writes the user-to-role rows of tsec_urm_user_role_map through QueryExec. The two
 * lookups build GenSecUrmUserRoleMap objects, taking the key they were queried by from the
 * argument instead of from the result. The insert and deletes return the row count from
 * QueryExec.executeUpdate.
 */
package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The roles users hold, table tsec_urm_user_role_map (urm_user_id, urm_role_id, urm_company_id).
 */
public class GenSecUrmUserRoleMapTable {

    /** The roles the user holds, by role id. */
    public static GenSecUrmUserRoleMap[] getByUser(AustinContext ctx, int userId) {
        // Only role and company are selected; each built map gets the userId argument as its user.
        String[][] rows = QueryExec.executeQuery(ctx, "select urm_role_id, urm_company_id from tsec_urm_user_role_map"
                + " where urm_user_id = ? order by urm_role_id", new Object[] {new Integer(userId)});
        GenSecUrmUserRoleMap[] maps = new GenSecUrmUserRoleMap[rows.length];
        for (int i = 0; i < rows.length; i++) {
            // Column 0 is the role and column 1 the company; Integer.parseInt throws
            // NumberFormatException on a null or non-numeric cell.
            maps[i] = new GenSecUrmUserRoleMap(userId, Integer.parseInt(rows[i][0]), Integer.parseInt(rows[i][1]));
        }
        return maps;
    }

    /** The users holding the role, by user id. */
    public static GenSecUrmUserRoleMap[] getByRole(AustinContext ctx, int roleId) {
        // Selects user and company in that order; the roleId argument fills in the role.
        String[][] rows = QueryExec.executeQuery(ctx, "select urm_user_id, urm_company_id"
                + " from tsec_urm_user_role_map where urm_role_id = ? order by urm_user_id", new Object[] {new Integer(roleId)});
        GenSecUrmUserRoleMap[] maps = new GenSecUrmUserRoleMap[rows.length];
        for (int i = 0; i < rows.length; i++) {
            maps[i] = new GenSecUrmUserRoleMap(Integer.parseInt(rows[i][0]), roleId, Integer.parseInt(rows[i][1]));
        }
        return maps;
    }

    /** Gives the user the role. */
    public static int insert(AustinContext ctx, GenSecUrmUserRoleMap map) {
        return QueryExec.executeUpdate(ctx,
                "insert into tsec_urm_user_role_map (urm_user_id, urm_role_id, urm_company_id) values (?, ?, ?)",
                new Object[] {new Integer(map.getUserId()), new Integer(map.getRoleId()), new Integer(map.getCompanyId())});
    }

    /** Takes every role from the user. */
    public static int delByUser(AustinContext ctx, int userId) {
        // No company condition, so the user loses the role rows of every company.
        return QueryExec.executeUpdate(ctx, "delete from tsec_urm_user_role_map where urm_user_id = ?",
                new Object[] {new Integer(userId)});
    }

    /** Takes the role from the user. */
    public static int delByUserRole(AustinContext ctx, int userId, int roleId) {
        // The company is not matched, so every row of this user and role goes.
        return QueryExec.executeUpdate(ctx, "delete from tsec_urm_user_role_map where urm_user_id = ? and urm_role_id = ?",
                new Object[] {new Integer(userId), new Integer(roleId)});
    }
}
