package com.ibm.ccd.common.gendb;

/**
 * A row of tsec_rol_role, a role of a company that users hold (rol_role_id, rol_company_id,
 * rol_role_name, rol_role_desc, rol_full_access).
 */
public class GenSecRolRole {

    private int roleId;
    private int companyId;
    private String roleName;
    private String roleDesc;

    public GenSecRolRole() {
        this(GenSecRolRoleTable.ROLE_ID_DEFAULT_VALUE);
    }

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

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    /** The role's name; null when the role was read by id only. */
    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleDesc() {
        return roleDesc;
    }

    public void setRoleDesc(String roleDesc) {
        this.roleDesc = roleDesc;
    }
}
