package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The scripts each role may run, table tsec_rsm_role_to_script_map (rsm_company_id,
 * rsm_role_id, rsm_script_name).
 */
public class GenSecRsmRoleToScriptMapTable {

    /** Removes every script of the role in the company. */
    public static void delByRoleId(AustinContext ctx, int companyId, int roleId) throws SQLException {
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
        try {
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                    "select rsm_script_name from tsec_rsm_role_to_script_map"
                    + " where rsm_company_id = ? and rsm_role_id = ? order by rsm_script_name");
            try {
                ps.setInt(1, companyId);
                ps.setInt(2, roleId);
                ResultSet rs = ps.executeQuery();
                ArrayList maps = new ArrayList();
                while (rs.next()) {
                    maps.add(new GenSecRsmRoleToScriptMap(companyId, roleId, rs.getString(1)));
                }
                return (GenSecRsmRoleToScriptMap[]) maps.toArray(new GenSecRsmRoleToScriptMap[maps.size()]);
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Cannot read the scripts of role " + roleId + ": " + e.getMessage(), e);
        }
    }
}
