package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The approval requests, table tapp_req_request.
 */
public class GenAppReqRequestTable
{
    /** The company's request of the id, or null. */
    public static GenAppReqRequest getById(AustinContext ctx, int companyId, int requestId)
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select req_status from tapp_req_request"
                + " where req_company_id = ? and req_id = ?", new Object[] { new Integer(companyId), new Integer(requestId) });
        return rows.length == 0 ? null : new GenAppReqRequest(rows[0][0]);
    }
}
