/*
 * Holds one row of tapp_req_request in memory. Id, company, type, requester, approver and request
 * date are final and set once by the constructor. Status, both texts and the response date have
 * setters, and these four are exactly the columns GenAppReqRequestTable.updateAll writes back. A
 * response is therefore recorded by setting them on an object from getById and then calling
 * updateAll.
 */
package com.ibm.ccd.common.gendb;

import java.util.Date;

/**
 * A row of tapp_req_request: a request a user made for another user's approval, of a type (a
 * RequestTypeEnum db name) and in a status (a RequestStatusEnum db name), with the request's and
 * the response's text and dates.
 */
public class GenAppReqRequest
{
    private final int requestId;
    private final int companyId;
    private final String type;
    /**
     * Mutable, like the texts and the response date, because answering a request changes it after
     * the row is read.
     */
    private String status;
    /**
     * GenAppReqRequestTable.getById passes -1 as the checkInt fallback for this field and for
     * approverId when it reads the row.
     */
    private final int requesterId;
    private final int approverId;
    private String requestTxt;
    private String responseTxt;
    private final Date requestDate;
    /**
     * Null while the row has no response date; updateAll then writes a null column.
     */
    private Date responseDate;

    public GenAppReqRequest(int requestId, int companyId, String type, String status, int requesterId, int approverId,
                            String requestTxt, String responseTxt, Date requestDate, Date responseDate)
    {
        this.requestId = requestId;
        this.companyId = companyId;
        this.type = type;
        this.status = status;
        this.requesterId = requesterId;
        this.approverId = approverId;
        this.requestTxt = requestTxt;
        this.responseTxt = responseTxt;
        this.requestDate = requestDate;
        this.responseDate = responseDate;
    }

    public int getRequestId()
    {
        return requestId;
    }

    public int getCompanyId()
    {
        return companyId;
    }

    public String getType()
    {
        return type;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public int getRequesterId()
    {
        return requesterId;
    }

    public int getApproverId()
    {
        return approverId;
    }

    public String getRequestTxt()
    {
        return requestTxt;
    }

    public void setRequestTxt(String requestTxt)
    {
        this.requestTxt = requestTxt;
    }

    public String getResponseTxt()
    {
        return responseTxt;
    }

    public void setResponseTxt(String responseTxt)
    {
        this.responseTxt = responseTxt;
    }

    public Date getRequestDate()
    {
        return requestDate;
    }

    public Date getResponseDate()
    {
        return responseDate;
    }

    public void setResponseDate(Date responseDate)
    {
        this.responseDate = responseDate;
    }
}
