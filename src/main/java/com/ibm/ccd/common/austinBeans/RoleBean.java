package com.ibm.ccd.common.austinBeans;

/**
 * The role a wizard works on, kept in the session between its steps.
 */
public class RoleBean {

    private int roleId = -1;
    private String roleName;

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
