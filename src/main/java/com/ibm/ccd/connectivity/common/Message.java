package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenQueMsgMessage;

/**
 * A message of a company's queue as scripts see it (the variable message), by its content.
 */
public class Message
{
    private final GenQueMsgMessage msg;

    public Message(AustinContext ctx, GenQueMsgMessage msg)
    {
        this.msg = msg;
    }

    public String getContent()
    {
        return msg.getContent();
    }
}
