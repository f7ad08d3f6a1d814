package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;

/**
 * The messages of the queues, table tque_msg_message (msg_id, msg_company_id, msg_queue_id,
 * msg_content, msg_date).
 */
public class GenQueMsgMessageTable
{
    /** The company's message with the id. */
    public static GenQueMsgMessage getByCompanyAndId(AustinContext ctx, int companyId, int id) throws AustinException
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select msg_content from tque_msg_message"
                + " where msg_company_id = ? and msg_id = ?", new Object[] { new Integer(companyId), new Integer(id) });
        if (rows.length == 0)
        {
            throw new AustinException("No message with the id " + id);
        }
        return new GenQueMsgMessage(rows[0][0]);
    }
}
