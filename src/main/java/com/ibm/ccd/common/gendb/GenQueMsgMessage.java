package com.ibm.ccd.common.gendb;

/**
 * A row of tque_msg_message: a message of a company's queue and its content.
 */
public class GenQueMsgMessage
{
    private final int messageId;
    private final int queueId;
    private final String content;

    public GenQueMsgMessage(int messageId, int queueId, String content)
    {
        this.messageId = messageId;
        this.queueId = queueId;
        this.content = content;
    }

    public int getMessageId()
    {
        return messageId;
    }

    public int getQueueId()
    {
        return queueId;
    }

    public String getContent()
    {
        return content;
    }
}
