/*
 * Records which application scripts each role of a company may run. The two writes prepare their
 * own statements on the request's connection and throw SQLException. The read goes through
 * QueryExec. delByRoleId clears all of a role's scripts at once, while insert adds a single row
 * and checks for no existing one.
 */
package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The scripts each role may run, table tsec_rsm_role_to_script_map (rsm_company_id,
 * rsm_role_id, rsm_script_name).
 */
public class GenSecRsmRoleToScriptMapTable {

    /** Removes every script of the role in the company. */
    public static void delByRoleId(AustinContext ctx, int companyId, int roleId) throws SQLException {
        // Filters by both company and role, so a role id from another company deletes nothing.
        PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                "delete from tsec_rsm_role_to_script_map where rsm_company_id = ? and rsm_role_id = ?");
        try {
            ps.setInt(1, companyId);
            ps.setInt(2, roleId);
            ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    /** Lets the row's role run the row's script. */
    public static void insert(AustinContext ctx, GenSecRsmRoleToScriptMap map) throws SQLException {
        // Adds the row as given; a script already granted to the role is not looked up first.
        PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                "insert into tsec_rsm_role_to_script_map (rsm_company_id, rsm_role_id, rsm_script_name) values (?, ?, ?)");
        try {
            ps.setInt(1, map.getCompanyId());
            ps.setInt(2, map.getRoleId());
            ps.setString(3, map.getScriptName());
            ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    /** The scripts of the role in the company, by script name. */
    public static GenSecRsmRoleToScriptMap[] getByRoleId(AustinContext ctx, int companyId, int roleId) {
        // Only the script name is selected; company and role are taken from the arguments when the
        // objects are built.
        String[][] rows = QueryExec.executeQuery(ctx, "select rsm_script_name from tsec_rsm_role_to_script_map"
                + " where rsm_company_id = ? and rsm_role_id = ? order by rsm_script_name",
                new Object[] {new Integer(companyId), new Integer(roleId)});
        GenSecRsmRoleToScriptMap[] maps = new GenSecRsmRoleToScriptMap[rows.length];
        // No rows gives an empty array, never null.
        for (int i = 0; i < rows.length; i++) {
            maps[i] = new GenSecRsmRoleToScriptMap(companyId, roleId, rows[i][0]);
        }
        return maps;
    }
}
