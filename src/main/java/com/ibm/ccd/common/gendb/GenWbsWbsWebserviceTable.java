package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The web services, table twbs_wbs_webservice, and the transactions they served
 * (twbs_wtx_transaction).
 */
public class GenWbsWbsWebserviceTable
{
    private static final String COLUMNS = "select wbs_id, wbs_name, wbs_desc, wbs_protocol from twbs_wbs_webservice";

    /** The company's web services by name. */
    public static GenWbsWbsWebservice[] getByCompany(AustinContext ctx, int companyId)
    {
        return query(ctx, COLUMNS + " where wbs_company_id = ? order by wbs_name, wbs_id", new Object[] { new Integer(companyId) });
    }

    /** The company's web service of the id, or null. */
    public static GenWbsWbsWebservice getByCompanyAndId(AustinContext ctx, int companyId, int id)
    {
        GenWbsWbsWebservice[] found = query(ctx, COLUMNS + " where wbs_company_id = ? and wbs_id = ?",
                new Object[] { new Integer(companyId), new Integer(id) });
        return found.length == 0 ? null : found[0];
    }

    /** Deletes the company's web service of the id and its transactions. */
    public static void delByCompanyAndId(AustinContext ctx, int companyId, int id)
    {
        Object[] params = new Object[] { new Integer(companyId), new Integer(id) };
        QueryExec.executeUpdate(ctx, "delete from twbs_wtx_transaction where wtx_company_id = ? and wtx_wbs_id = ?", params);
        QueryExec.executeUpdate(ctx, "delete from twbs_wbs_webservice where wbs_company_id = ? and wbs_id = ?", params);
    }

    private static GenWbsWbsWebservice[] query(AustinContext ctx, String sql, Object[] params)
    {
        String[][] rows = QueryExec.executeQuery(ctx, sql, params);
        GenWbsWbsWebservice[] services = new GenWbsWbsWebservice[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            services[i] = new GenWbsWbsWebservice(Integer.parseInt(rows[i][0]), rows[i][1], rows[i][2], rows[i][3]);
        }
        return services;
    }
}
