package com.ibm.ccd.common.gendb;

/**
 * A row of tque_mqu_queue: a message queue of a company, by id and name.
 */
public class GenQueMquQueue
{
    private final int queueId;
    private final String name;

    public GenQueMquQueue(int queueId, String name)
    {
        this.queueId = queueId;
        this.name = name;
    }

    public int getQueueId()
    {
        return queueId;
    }

    public String getName()
    {
        return name;
    }
}
