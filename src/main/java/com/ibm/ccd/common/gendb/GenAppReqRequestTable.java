/*
 * Moves approval requests between tapp_req_request and GenAppReqRequest through QueryExec. getById
 * turns the string row of one request into an object, and updateAll writes back only its status,
 * texts and response date. Both match on company and request id, so a request of another company
 * is neither found nor changed.
 */
package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.util.StringUtils;

import java.sql.Timestamp;
import java.util.Date;

/**
 * The approval requests, table tapp_req_request (req_id, req_company_id, req_type, req_status,
 * req_requester_id, req_approver_id, req_request_txt, req_response_txt, req_request_date,
 * req_response_date).
 */
public class GenAppReqRequestTable
{
    /** The company's request with the id, or null. */
    public static GenAppReqRequest getById(AustinContext ctx, int companyId, int requestId)
    {
        // The column order here fixes the indexes r[0] to r[9] used below.
        String[][] rows = QueryExec.executeQuery(ctx, "select req_id, req_company_id, req_type, req_status, req_requester_id,"
                + " req_approver_id, req_request_txt, req_response_txt, req_request_date, req_response_date"
                + " from tapp_req_request where req_company_id = ? and req_id = ?",
                new Object[] { new Integer(companyId), new Integer(requestId) });
        if (rows.length == 0)
        {
            return null;
        }
        String[] r = rows[0];
        // Integer.parseInt throws NumberFormatException on a null or non-numeric id, while
        // requester and approver fall back to -1.
        return new GenAppReqRequest(Integer.parseInt(r[0]), Integer.parseInt(r[1]), r[2], r[3], StringUtils.checkInt(r[4], -1),
                StringUtils.checkInt(r[5], -1), r[6], r[7], toDate(r[8]), toDate(r[9]));
    }

    /** Writes the request's status, texts and response date. */
    public static void updateAll(AustinContext ctx, GenAppReqRequest req)
    {
        // A null response date is passed as null rather than converted, so the column can be
        // cleared.
        QueryExec.executeUpdate(ctx, "update tapp_req_request set req_status = ?, req_request_txt = ?, req_response_txt = ?,"
                + " req_response_date = ? where req_company_id = ? and req_id = ?",
                new Object[] { req.getStatus(), req.getRequestTxt(), req.getResponseTxt(),
                               req.getResponseDate() == null ? null : new Timestamp(req.getResponseDate().getTime()),
                               new Integer(req.getCompanyId()), new Integer(req.getRequestId()) });
    }

    private static Date toDate(String s)
    {
        // Timestamp.valueOf needs the JDBC escape form of date and time and throws
        // IllegalArgumentException on any other form.
        return s == null ? null : Timestamp.valueOf(s);
    }
}
