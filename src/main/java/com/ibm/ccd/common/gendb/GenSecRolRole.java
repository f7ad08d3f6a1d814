package com.ibm.ccd.common.gendb;

/**
 * A row of tsec_rol_role, a role of a company that users hold (rol_role_id, rol_company_id,
 * rol_role_name, rol_role_desc, rol_full_access).
 */
public class GenSecRolRole {

    private final int roleId;
    private String roleName;

    public GenSecRolRole(int roleId) {
        this.roleId = roleId;
    }

    public GenSecRolRole(int roleId, String roleName) {
        this.roleId = roleId;
        this.roleName = roleName;
    }

    public int getRoleId() {
        return roleId;
    }

    /** The role's name; null when the role was read by id only. */
    public String getRoleName() {
        return roleName;
    }
}
