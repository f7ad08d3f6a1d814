package com.ibm.ccd.common.gendb;

import java.util.Date;

/**
 * A row of tevt_act_actionables: what a user may act on, an alert that fired or a queue's
 * message (getDescSubId the alert's or the message's id), with its event's group, name, level
 * and message.
 */
public class GenEvtActActionables
{
    private final int companyId;
    private final int userId;
    private final String type;
    private final int descSubId;
    private final String eventGroupName;
    private final String eventName;
    private final String level;
    private final String text;
    private final Date timeStamp;

    public GenEvtActActionables(int companyId, int userId, String type, int descSubId, String eventGroupName,
                                String eventName, String level, String text, Date timeStamp)
    {
        this.companyId = companyId;
        this.userId = userId;
        this.type = type;
        this.descSubId = descSubId;
        this.eventGroupName = eventGroupName;
        this.eventName = eventName;
        this.level = level;
        this.text = text;
        this.timeStamp = timeStamp;
    }

    public int getCompanyId()
    {
        return companyId;
    }

    public int getUserId()
    {
        return userId;
    }

    /** The type, an ActionableTypeEnum db name for an alert. */
    public String getType()
    {
        return type;
    }

    public int getDescSubId()
    {
        return descSubId;
    }

    public String getEventGroupName()
    {
        return eventGroupName;
    }

    public String getEventName()
    {
        return eventName;
    }

    /** The level: an AlertLevelEnum db name, or ACT for one that waits on the user. */
    public String getLevel()
    {
        return level;
    }

    public String getText()
    {
        return text;
    }

    public Date getTimeStamp()
    {
        return timeStamp;
    }
}
