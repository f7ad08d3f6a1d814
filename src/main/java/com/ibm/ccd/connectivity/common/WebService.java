package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenWbsWbsWebservice;
import com.ibm.ccd.common.gendb.GenWbsWbsWebserviceTable;
import com.ibm.ccd.common.util.Configuration;

/**
 * A web service of the company configured for web services. The SOAP service acts for one
 * company and user, named by the settings soap_company (a company code) and soap_user (a user
 * name of that company); its context (getContextForWebServices) is made once for them and kept,
 * its database work on each thread's own connection as a session's is.
 */
public class WebService
{
    private static AustinContext context;
    private static String contextKey;

    private final AustinContext ctx;
    private final GenWbsWbsWebservice row;

    private WebService(AustinContext ctx, GenWbsWbsWebservice row)
    {
        this.ctx = ctx;
        this.row = row;
    }

    /**
     * The context of the web services, acting for the configured company and user; refused when
     * none is configured or the settings name no such user.
     */
    public static synchronized AustinContext getContextForWebServices() throws AustinException
    {
        String company = Configuration.getValue("soap_company", "").trim();
        String user = Configuration.getValue("soap_user", "").trim();
        if (company.length() == 0 || user.length() == 0)
        {
            throw new AustinException("No company is configured for web services: set soap_company and soap_user.");
        }
        String key = company + "/" + user;
        if (!key.equals(contextKey))
        {
            AustinContext made = new AustinContext();
            try
            {
                String[][] rows = QueryExec.executeQuery(made, "select c.cmp_company_id, u.scu_user_id from tsec_cmp_company c"
                        + " join tsec_scu_user u on u.scu_company_id = c.cmp_company_id where c.cmp_code = ? and u.scu_username = ?",
                        new Object[] { company, user });
                if (rows.length == 0)
                {
                    throw new AustinException("The web services' user " + user + " of company " + company + " does not exist.");
                }
                made.getSecurityContext().runAs(Integer.parseInt(rows[0][1]), Integer.parseInt(rows[0][0]));
            }
            finally
            {
                made.getDBContext().cleanUp();
            }
            context = made;
            contextKey = key;
        }
        return context;
    }

    /** The web service of the id of the configured company, or null. */
    public static WebService getWebServiceById(int id) throws AustinException
    {
        AustinContext wbsCtx = getContextForWebServices();
        GenWbsWbsWebservice found = GenWbsWbsWebserviceTable.getByCompanyAndId(wbsCtx, wbsCtx.getCompanyId(), id);
        return found == null ? null : new WebService(wbsCtx, found);
    }

    /** Deletes the web service and its transactions. */
    public void delete()
    {
        GenWbsWbsWebserviceTable.delByCompanyAndId(ctx, ctx.getCompanyId(), row.getId());
    }
}
