package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The message queues, table tque_mqu_queue (mqu_id, mqu_company_id, mqu_name).
 */
public class GenQueMquQueueTable
{
    /** The company's queues by name. */
    public static GenQueMquQueue[] getByCompany(AustinContext ctx, int companyId)
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select mqu_id, mqu_name from tque_mqu_queue where mqu_company_id = ?"
                + " order by mqu_name, mqu_id", new Object[] { new Integer(companyId) });
        GenQueMquQueue[] queues = new GenQueMquQueue[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            queues[i] = new GenQueMquQueue(Integer.parseInt(rows[i][0]), rows[i][1]);
        }
        return queues;
    }
}
