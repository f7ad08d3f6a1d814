package com.ibm.ccd.common.gendb;

import java.util.Date;

/**
 * A row of taud_alo_audit_log: an event delivered from the event queue, with the user who
 * raised it, its time and its message.
 */
public class GenAudAloAuditLog
{
    private final int companyId;
    private final int userId;
    private final String eventName;
    private final String description;
    private final Date timestamp;

    public GenAudAloAuditLog(int companyId, int userId, String eventName, String description, Date timestamp)
    {
        this.companyId = companyId;
        this.userId = userId;
        this.eventName = eventName;
        this.description = description;
        this.timestamp = timestamp;
    }

    public int getCompanyId()
    {
        return companyId;
    }

    public int getUserId()
    {
        return userId;
    }

    public String getEventName()
    {
        return eventName;
    }

    public String getDescription()
    {
        return description;
    }

    public Date getTimestamp()
    {
        return timestamp;
    }
}
