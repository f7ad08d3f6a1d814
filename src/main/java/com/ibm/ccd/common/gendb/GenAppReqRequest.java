package com.ibm.ccd.common.gendb;

/**
 * A row of tapp_req_request: an approval request of a company, with its status (a
 * RequestStatusEnum db name).
 */
public class GenAppReqRequest
{
    private final String status;

    public GenAppReqRequest(String status)
    {
        this.status = status;
    }

    public String getStatus()
    {
        return status;
    }
}
