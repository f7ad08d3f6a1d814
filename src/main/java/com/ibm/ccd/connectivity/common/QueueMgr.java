package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.MsgQueueProtocolEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenQueMquQueue;
import com.ibm.ccd.common.gendb.GenQueMquQueueTable;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.interfaces.IMsgQueue;

/**
 * The message queues of the context's company (ctx.getQueueMgr()). A queue needs a name of its
 * own within the company.
 */
public class QueueMgr
{
    private final AustinContext ctx;

    public QueueMgr(AustinContext ctx)
    {
        this.ctx = ctx;
    }

    /** Adds a queue; refuses an empty name or one another queue of the company has. */
    public void createMsgQueue(String name, String desc, MsgQueueProtocolEnum protocol, String syncScriptPath)
            throws AustinException
    {
        checkName(-1, name);
        GenQueMquQueueTable.insert(ctx, ctx.getCompanyId(), name.trim(), desc, protocol.db, syncScriptPath);
    }

    /** Changes the queue of the id; refuses a name as createMsgQueue does. */
    public void updateMsgQueue(int queueId, String name, String desc, MsgQueueProtocolEnum protocol, String syncScriptPath)
            throws AustinException
    {
        checkName(queueId, name);
        GenQueMquQueueTable.update(ctx, ctx.getCompanyId(), queueId, name.trim(), desc, protocol.db,
                syncScriptPath);
    }

    /** The company's queue of the id, or null. */
    public IMsgQueue getMsgQueueById(int queueId)
    {
        return wrap(GenQueMquQueueTable.getByCompanyAndId(ctx, ctx.getCompanyId(), queueId));
    }

    /** The company's queue of the name, or null. */
    public IMsgQueue getMsgQueueByName(String name)
    {
        return wrap(GenQueMquQueueTable.getByCompanyAndName(ctx, ctx.getCompanyId(), StringUtils.checkString(name, "").trim()));
    }

    private void checkName(int queueId, String name) throws AustinException
    {
        if (name == null || name.trim().length() == 0)
        {
            throw new AustinException("A queue needs a name.");
        }
        IMsgQueue other = getMsgQueueByName(name);
        if (other != null && other.getQueueId() != queueId)
        {
            throw new AustinException("A queue named " + name.trim() + " already exists.");
        }
    }

    private static IMsgQueue wrap(final GenQueMquQueue row)
    {
        if (row == null)
        {
            return null;
        }
        return new IMsgQueue()
        {
            public int getQueueId()
            {
                return row.getQueueId();
            }

            public String getName()
            {
                return row.getName();
            }

            public String getDesc()
            {
                return row.getDesc();
            }

            public MsgQueueProtocolEnum getProtocol()
            {
                return MsgQueueProtocolEnum.getEnumFromDbName(row.getProtocol());
            }

            public String getSyncScriptPath()
            {
                return row.getSyncScriptPath();
            }
        };
    }
}
