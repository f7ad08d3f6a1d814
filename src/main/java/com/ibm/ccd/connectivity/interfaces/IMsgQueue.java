package com.ibm.ccd.connectivity.interfaces;

import com.ibm.ccd.common.enums.gen.MsgQueueProtocolEnum;

/**
 * A message queue of a company: its name, description, protocol and the document store path of
 * the script that processes its messages.
 */
public interface IMsgQueue
{
    int getQueueId();

    String getName();

    String getDesc();

    MsgQueueProtocolEnum getProtocol();

    String getSyncScriptPath();
}
