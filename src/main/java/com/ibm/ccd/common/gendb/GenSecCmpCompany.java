package com.ibm.ccd.common.gendb;

/**
 * A row of tsec_cmp_company, a company of the installation (cmp_company_id, cmp_code, cmp_name).
 */
public class GenSecCmpCompany {

    private final int companyId;
    private final String companyName;

    public GenSecCmpCompany(int companyId, String companyName) {
        this.companyId = companyId;
        this.companyName = companyName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
