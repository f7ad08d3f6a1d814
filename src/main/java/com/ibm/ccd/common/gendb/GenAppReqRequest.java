package com.ibm.ccd.common.gendb;

/**
 * A row of tapp_req_request: an approval request of a company, with its status (a
 * RequestStatusEnum db name).
 */
public class GenAppReqRequest
{
    private final int id;
    private final String status;

    public GenAppReqRequest(int id, String status)
    {
        this.id = id;
        this.status = status;
    }

    public int getId()
    {
        return id;
    }

    public String getStatus()
    {
        return status;
    }
}
