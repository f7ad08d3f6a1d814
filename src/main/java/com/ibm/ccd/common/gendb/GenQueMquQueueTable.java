/*
 * Reads and writes a company's message queues in tque_mqu_queue through QueryExec, always binding
 * values as parameters. The three lookups share one select (COLUMNS) and one row mapper (query),
 * so the column order in the select must match the constructor arguments that query passes.
 * Single-queue lookups return null when nothing matches, while the writes return nothing to the
 * caller. Deleting a queue removes its messages from tque_msg_message before the queue row itself.
 */
package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.MsgQueueProtocolEnum;

/**
 * The message queues, table tque_mqu_queue, with the values a queue form starts from.
 */
public class GenQueMquQueueTable
{
    public static final int QUEUE_ID_DEFAULT_VALUE = -1;
    public static final String NAME_DEFAULT_VALUE = "";
    public static final String DESC_DEFAULT_VALUE = "";
    /**
     * Stored in mqu_protocol as the enum's db name, the same form getProtocol returns.
     */
    public static final String PROTOCOL_DEFAULT_VALUE = MsgQueueProtocolEnum.JMS_POINT_TO_POINT_ENUM.db;
    public static final String SYNC_SCRIPT_PATH_DEFAULT_VALUE = "";

    /**
     * The column order fixes the indexes query reads: 0 the id (parsed as an int), 1 the name, 2
     * the description, 3 the protocol and 4 the sync script path.
     */
    private static final String COLUMNS = "select mqu_id, mqu_name, mqu_desc, mqu_protocol, mqu_sync_script_path"
            + " from tque_mqu_queue";

    /** The company's queues by name. */
    public static GenQueMquQueue[] getByCompany(AustinContext ctx, int companyId)
    {
        // mqu_id breaks ties, so queues with the same name come back in a fixed order.
        return query(ctx, COLUMNS + " where mqu_company_id = ? order by mqu_name, mqu_id",
                new Object[] { new Integer(companyId) });
    }

    /** The company's queue of the id, or null. */
    public static GenQueMquQueue getByCompanyAndId(AustinContext ctx, int companyId, int queueId)
    {
        GenQueMquQueue[] found = query(ctx, COLUMNS + " where mqu_company_id = ? and mqu_id = ?",
                new Object[] { new Integer(companyId), new Integer(queueId) });
        return found.length == 0 ? null : found[0];
    }

    /** The company's queue of the name, or null. */
    public static GenQueMquQueue getByCompanyAndName(AustinContext ctx, int companyId, String name)
    {
        GenQueMquQueue[] found = query(ctx, COLUMNS + " where mqu_company_id = ? and mqu_name = ?",
                new Object[] { new Integer(companyId), name });
        // If several queues share the name, only the first row is returned, and with no order by
        // here, which one is not fixed.
        return found.length == 0 ? null : found[0];
    }

    /** Adds the company's queue; returns its id. */
    public static int insert(AustinContext ctx, int companyId, String name, String desc, String protocol,
                             String syncScriptPath)
    {
        // mqu_id is not written here, and the returned id is whatever executeInsert gives back.
        return QueryExec.executeInsert(ctx, "insert into tque_mqu_queue (mqu_company_id, mqu_name, mqu_desc, mqu_protocol,"
                + " mqu_sync_script_path) values (?, ?, ?, ?, ?)",
                new Object[] { new Integer(companyId), name, desc, protocol, syncScriptPath });
    }

    /** Writes the name, description, protocol and sync script of the company's queue of the id. */
    public static void update(AustinContext ctx, int companyId, int queueId, String name, String desc, String protocol,
                              String syncScriptPath)
    {
        // Matching on the company as well as the id means an id of another company's queue changes
        // no row, and since the update count is ignored, no error is raised.
        QueryExec.executeUpdate(ctx, "update tque_mqu_queue set mqu_name = ?, mqu_desc = ?, mqu_protocol = ?,"
                + " mqu_sync_script_path = ? where mqu_id = ? and mqu_company_id = ?",
                new Object[] { name, desc, protocol, syncScriptPath, new Integer(queueId), new Integer(companyId) });
    }

    /** Deletes the company's queue of the id and its messages. */
    public static void delByCompanyAndId(AustinContext ctx, int companyId, int queueId)
    {
        // One params array serves both deletes because both where clauses bind the company first
        // and the queue id second; reordering either clause would break it.
        Object[] params = new Object[] { new Integer(companyId), new Integer(queueId) };
        QueryExec.executeUpdate(ctx, "delete from tque_msg_message where msg_company_id = ? and msg_queue_id = ?", params);
        QueryExec.executeUpdate(ctx, "delete from tque_mqu_queue where mqu_company_id = ? and mqu_id = ?", params);
    }

    private static GenQueMquQueue[] query(AustinContext ctx, String sql, Object[] params)
    {
        String[][] rows = QueryExec.executeQuery(ctx, sql, params);
        GenQueMquQueue[] queues = new GenQueMquQueue[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            // Integer.parseInt throws NumberFormatException if mqu_id comes back null or
            // non-numeric.
            queues[i] = new GenQueMquQueue(Integer.parseInt(rows[i][0]), rows[i][1], rows[i][2], rows[i][3], rows[i][4]);
        }
        return queues;
    }
}
