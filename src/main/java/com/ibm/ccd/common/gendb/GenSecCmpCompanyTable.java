package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The companies of the installation, table tsec_cmp_company.
 */
public class GenSecCmpCompanyTable {

    /** The company id of a row that names no company. */
    public static final int COMPANY_ID_DEFAULT_VALUE = -1;

    private static final String COLUMNS = "select cmp_company_id, cmp_name from tsec_cmp_company";

    /** Every company, by name (the companies of this installation have no type to order by). */
    public static GenSecCmpCompany[] getAllOrderByTypeName(AustinContext ctx) {
        return query(ctx, COLUMNS + " order by cmp_name, cmp_code", new Object[0]);
    }

    /** The company of the code, or null. */
    public static GenSecCmpCompany getByCode(AustinContext ctx, String code) {
        GenSecCmpCompany[] companies = query(ctx, COLUMNS + " where cmp_code = ?", new Object[] {code});
        return companies.length == 0 ? null : companies[0];
    }

    private static GenSecCmpCompany[] query(AustinContext ctx, String sql, Object[] params) {
        String[][] rows = QueryExec.executeQuery(ctx, sql, params);
        GenSecCmpCompany[] companies = new GenSecCmpCompany[rows.length];
        for (int i = 0; i < rows.length; i++) {
            companies[i] = new GenSecCmpCompany(Integer.parseInt(rows[i][0]), rows[i][1]);
        }
        return companies;
    }
}
