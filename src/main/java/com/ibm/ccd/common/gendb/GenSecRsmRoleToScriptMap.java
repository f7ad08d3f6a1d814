package com.ibm.ccd.common.gendb;

/**
 * A row of tsec_rsm_role_to_script_map: a role of a company may run the named application
 * script.
 */
public class GenSecRsmRoleToScriptMap {

    private final int companyId;
    private final int roleId;
    private final String scriptName;

    public GenSecRsmRoleToScriptMap(int companyId, int roleId, String scriptName) {
        this.companyId = companyId;
        this.roleId = roleId;
        this.scriptName = scriptName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getRoleId() {
        return roleId;
    }

    public String getScriptName() {
        return scriptName;
    }
}
