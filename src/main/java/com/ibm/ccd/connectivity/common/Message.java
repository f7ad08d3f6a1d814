package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenQueMsgMessage;

/**
 * A message of a company's queue as scripts see it (the variable message): its id, its queue and
 * its content.
 */
public class Message
{
    private final GenQueMsgMessage msg;

    public Message(AustinContext ctx, GenQueMsgMessage msg)
    {
        this.msg = msg;
    }

    public int getId()
    {
        return msg.getMessageId();
    }

    public int getQueueId()
    {
        return msg.getQueueId();
    }

    public String getContent()
    {
        return msg.getContent();
    }
}
