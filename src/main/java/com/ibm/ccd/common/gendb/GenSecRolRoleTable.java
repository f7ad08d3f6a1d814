package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The roles of the companies, table tsec_rol_role. New roles take their ids from the sequence
 * tsec_rol_seq (getSequence), which the table's id column also defaults to.
 */
public class GenSecRolRoleTable {

    /** The id of no role. */
    public static final int ROLE_ID_DEFAULT_VALUE = -1;

    private static final String COLUMNS = "select rol_role_id, rol_role_name, rol_role_desc, rol_company_id from tsec_rol_role";

    /** The company's role of that name, or null. */
    public static GenSecRolRole getByRoleName(AustinContext ctx, String roleName, int companyId) {
        GenSecRolRole[] roles = query(ctx, COLUMNS + " where rol_role_name = ? and rol_company_id = ?",
                new Object[] {roleName, new Integer(companyId)});
        return roles.length == 0 ? null : roles[0];
    }

    /** The role of that id, or null. */
    public static GenSecRolRole getById(AustinContext ctx, int roleId) {
        GenSecRolRole[] roles = query(ctx, COLUMNS + " where rol_role_id = ?", new Object[] {new Integer(roleId)});
        return roles.length == 0 ? null : roles[0];
    }

    /** The roles of the company (id and name), by name. */
    public static GenSecRolRole[] getByCompanyOrderedName(AustinContext ctx, int companyId) {
        return getByCompany(ctx, companyId);
    }

    /** The roles of the company with their descriptions, by name. */
    public static GenSecRolRole[] getByCompany(AustinContext ctx, int companyId) {
        return query(ctx, COLUMNS + " where rol_company_id = ? order by rol_role_name", new Object[] {new Integer(companyId)});
    }

    /** The id for a new role. */
    public static int getSequence(AustinContext ctx) {
        return Integer.parseInt(QueryExec.executeQuery(ctx, "select next value for tsec_rol_seq", new Object[0])[0][0]);
    }

    /** Adds the role with its id, name, description and company (without full access). */
    public static int insertAll(AustinContext ctx, GenSecRolRole role) {
        return QueryExec.executeUpdate(ctx, "insert into tsec_rol_role (rol_role_id, rol_company_id, rol_role_name, rol_role_desc)"
                + " values (?, ?, ?, ?)", new Object[] {new Integer(role.getRoleId()), new Integer(role.getCompanyId()),
                    role.getRoleName(), role.getRoleDesc()});
    }

    /** Saves the role's name and description. */
    public static int update(AustinContext ctx, GenSecRolRole role) {
        return QueryExec.executeUpdate(ctx, "update tsec_rol_role set rol_role_name = ?, rol_role_desc = ?"
                + " where rol_role_id = ? and rol_company_id = ?", new Object[] {role.getRoleName(), role.getRoleDesc(),
                    new Integer(role.getRoleId()), new Integer(role.getCompanyId())});
    }

    /** Deletes the role of the company. */
    public static int delete(AustinContext ctx, GenSecRolRole role) {
        return QueryExec.executeUpdate(ctx, "delete from tsec_rol_role where rol_role_id = ? and rol_company_id = ?",
                new Object[] {new Integer(role.getRoleId()), new Integer(role.getCompanyId())});
    }

    private static GenSecRolRole[] query(AustinContext ctx, String sql, Object[] params) {
        String[][] rows = QueryExec.executeQuery(ctx, sql, params);
        GenSecRolRole[] roles = new GenSecRolRole[rows.length];
        for (int i = 0; i < rows.length; i++) {
            roles[i] = new GenSecRolRole(Integer.parseInt(rows[i][0]), rows[i][1]);
            roles[i].setRoleDesc(rows[i][2] == null ? "" : rows[i][2]);
            roles[i].setCompanyId(Integer.parseInt(rows[i][3]));
        }
        return roles;
    }
}
