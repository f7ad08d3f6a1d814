package com.ibm.ccd.common.enums.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;

/**
 * The protocols of message queues, each with the name kept as the queue's protocol (db).
 */
public class MsgQueueProtocolEnum extends AbstractEnum
{
    public static final MsgQueueProtocolEnum JMS_POINT_TO_POINT_ENUM = new MsgQueueProtocolEnum("JMS_POINT_TO_POINT", 0, "JMS point-to-point");
    public static final MsgQueueProtocolEnum JMS_PUBLISH_SUBSCRIBE_ENUM = new MsgQueueProtocolEnum("JMS_PUBLISH_SUBSCRIBE", 1, "JMS publish-subscribe");
    public static final MsgQueueProtocolEnum HTTP_ENUM = new MsgQueueProtocolEnum("HTTP", 2, "HTTP");
    public static final MsgQueueProtocolEnum HTTPS_ENUM = new MsgQueueProtocolEnum("HTTPS", 3, "HTTPS");

    private static final MsgQueueProtocolEnum[] values = { JMS_POINT_TO_POINT_ENUM, JMS_PUBLISH_SUBSCRIBE_ENUM, HTTP_ENUM, HTTPS_ENUM };

    private MsgQueueProtocolEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The protocol stored under the given name, or null. */
    public static MsgQueueProtocolEnum getEnumFromDbName(String db)
    {
        return (MsgQueueProtocolEnum) find(values, db);
    }

    /** A drop-down named name of the protocols, with the one stored under selected chosen. */
    public static SelectInputCtrl newDropDown(AustinContext ctx, String name, String selected)
    {
        return newDropDown(ctx, values, name, selected);
    }
}
