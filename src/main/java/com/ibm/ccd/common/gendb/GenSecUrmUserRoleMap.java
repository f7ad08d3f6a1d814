package com.ibm.ccd.common.gendb;

/**
 * A row of tsec_urm_user_role_map: a user of a company holds a role.
 */
public class GenSecUrmUserRoleMap {

    private final int userId;
    private final int roleId;
    private final int companyId;

    public GenSecUrmUserRoleMap(int userId, int roleId, int companyId) {
        this.userId = userId;
        this.roleId = roleId;
        this.companyId = companyId;
    }

    public int getUserId() {
        return userId;
    }

    public int getRoleId() {
        return roleId;
    }

    public int getCompanyId() {
        return companyId;
    }
}
