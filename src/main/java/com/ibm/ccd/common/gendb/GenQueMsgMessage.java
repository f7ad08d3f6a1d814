package com.ibm.ccd.common.gendb;

/**
 * A row of tque_msg_message: a message of a company's queue, by its content.
 */
public class GenQueMsgMessage
{
    private final String content;

    public GenQueMsgMessage(String content)
    {
        this.content = content;
    }

    public String getContent()
    {
        return content;
    }
}
