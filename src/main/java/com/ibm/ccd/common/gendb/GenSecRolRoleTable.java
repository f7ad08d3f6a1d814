package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The roles of the companies, table tsec_rol_role.
 */
public class GenSecRolRoleTable {

    /** The roles of the company (id and name). */
    public static GenSecRolRole[] getByCompany(AustinContext ctx, int companyId) {
        return getByCompanyOrderedName(ctx, companyId);
    }

    /** The roles of the company (id and name), by name. */
    public static GenSecRolRole[] getByCompanyOrderedName(AustinContext ctx, int companyId) {
        try {
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                    "select rol_role_id, rol_role_name from tsec_rol_role where rol_company_id = ? order by rol_role_name");
            try {
                ps.setInt(1, companyId);
                ResultSet rs = ps.executeQuery();
                ArrayList roles = new ArrayList();
                while (rs.next()) {
                    roles.add(new GenSecRolRole(rs.getInt(1), rs.getString(2)));
                }
                return (GenSecRolRole[]) roles.toArray(new GenSecRolRole[roles.size()]);
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Cannot read the roles of company " + companyId + ": " + e.getMessage(), e);
        }
    }
}
