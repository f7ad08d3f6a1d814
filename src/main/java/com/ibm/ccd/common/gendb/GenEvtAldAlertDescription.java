package com.ibm.ccd.common.gendb;

/**
 * A row of tevt_ald_alert_description: an alert a user subscribed to, on an event, with its
 * description, its condition and whether it is enabled (an AlertEnum db name).
 */
public class GenEvtAldAlertDescription
{
    private final int arlDescId;
    private final String enabled;
    private final int userId;
    private final int companyId;
    private final String eventName;
    private final String alertDescription;
    private final String condition;

    public GenEvtAldAlertDescription(int arlDescId, String enabled, int userId, int companyId, String eventName,
                                     String alertDescription, String condition)
    {
        this.arlDescId = arlDescId;
        this.enabled = enabled;
        this.userId = userId;
        this.companyId = companyId;
        this.eventName = eventName;
        this.alertDescription = alertDescription;
        this.condition = condition;
    }

    public int getArlDescId()
    {
        return arlDescId;
    }

    public String getEnabled()
    {
        return enabled;
    }

    public int getUserId()
    {
        return userId;
    }

    public int getCompanyId()
    {
        return companyId;
    }

    public String getEventName()
    {
        return eventName;
    }

    public String getAlertDescription()
    {
        return alertDescription;
    }

    /** The condition: name=value lines the event's data must all hold. */
    public String getCondition()
    {
        return condition;
    }
}
