package com.ibm.ccd.common.gendb;

/**
 * A row of tque_mqu_queue: a message queue of a company, with its description, its protocol (a
 * MsgQueueProtocolEnum db name) and the document store path of its sync script.
 */
public class GenQueMquQueue
{
    private final int queueId;
    private final String name;
    private final String desc;
    private final String protocol;
    private final String syncScriptPath;

    public GenQueMquQueue(int queueId, String name, String desc, String protocol, String syncScriptPath)
    {
        this.queueId = queueId;
        this.name = name;
        this.desc = desc;
        this.protocol = protocol;
        this.syncScriptPath = syncScriptPath;
    }

    public int getQueueId()
    {
        return queueId;
    }

    public String getName()
    {
        return name;
    }

    public String getDesc()
    {
        return desc;
    }

    public String getProtocol()
    {
        return protocol;
    }

    public String getSyncScriptPath()
    {
        return syncScriptPath;
    }
}
