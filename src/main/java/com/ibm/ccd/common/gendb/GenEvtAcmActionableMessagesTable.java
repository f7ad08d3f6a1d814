package com.ibm.ccd.common.gendb;

/**
 * The actionables of queue messages: rows of event group and level, from the actionables whose
 * act_desc_sub_id is a message of tque_msg_message (QueryExec.getOrderedActionablesForCompanyQueueExternalQ).
 */
public class GenEvtAcmActionableMessagesTable implements IGenTable
{
    private static final GenEvtAcmActionableMessagesTable INSTANCE = new GenEvtAcmActionableMessagesTable();

    public static GenEvtAcmActionableMessagesTable inst()
    {
        return INSTANCE;
    }

    /** Rows of event group and level. */
    public Object fromRows(String[][] rows)
    {
        GenEvtAcmActionableMessages[] acts = new GenEvtAcmActionableMessages[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            acts[i] = new GenEvtAcmActionableMessages(rows[i][0], rows[i][1]);
        }
        return acts;
    }
}
