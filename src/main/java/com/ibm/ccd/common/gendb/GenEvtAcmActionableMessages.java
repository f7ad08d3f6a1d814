package com.ibm.ccd.common.gendb;

/**
 * An actionable of a queue's message as the alerts module counts it: its type (the event group)
 * and its state (the level).
 */
public class GenEvtAcmActionableMessages
{
    private final String type;
    private final String state;

    public GenEvtAcmActionableMessages(String type, String state)
    {
        this.type = type;
        this.state = state;
    }

    public String getType()
    {
        return type;
    }

    public String getState()
    {
        return state;
    }
}
