package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The specs, table spc (spc_id, spc_company_id, spc_name, spc_type, spc_version_id); company -2
 * holds the system specs.
 */
public class GenCtgSpcSpecificationTable {

    /** The specs of the company, by name. */
    public static GenCtgSpcSpecification[] getByCompany(AustinContext ctx, int companyId) {
        String[][] rows = QueryExec.executeQuery(ctx, "select spc_id, spc_name from spc where spc_company_id = ?"
                + " order by spc_name", new Object[] {new Integer(companyId)});
        GenCtgSpcSpecification[] specs = new GenCtgSpcSpecification[rows.length];
        for (int i = 0; i < rows.length; i++) {
            specs[i] = new GenCtgSpcSpecification(Integer.parseInt(rows[i][0]), rows[i][1]);
        }
        return specs;
    }
}
