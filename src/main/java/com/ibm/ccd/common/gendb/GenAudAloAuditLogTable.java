/*
 * Reads one audit-log row and adds new ones through QueryExec, converting between the string cells
 * QueryExec returns and GenAudAloAuditLog values; lookups are limited to the company of the
 * context.
 */
package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

import java.sql.Timestamp;

/**
 * The audit log, table taud_alo_audit_log (alo_id, alo_company_id, alo_user_id, alo_event_name,
 * alo_description, alo_timestamp).
 */
public class GenAudAloAuditLogTable
{
    /** The signed-in user's company's row with the id, or null. */
    public static GenAudAloAuditLog getById(AustinContext ctx, int id)
    {
        // Matching on both alo_id and the context's company means an id that belongs to another
        // company finds nothing, so null is returned rather than that row.
        String[][] rows = QueryExec.executeQuery(ctx, "select alo_company_id, alo_user_id, alo_event_name, alo_description,"
                + " alo_timestamp from taud_alo_audit_log where alo_id = ? and alo_company_id = ?",
                new Object[] { new Integer(id), new Integer(ctx.getCompanyId()) });
        if (rows.length == 0)
        {
            return null;
        }
        // Cells come back as strings: the ids go through Integer.parseInt and the time through
        // Timestamp.valueOf, which expects the yyyy-mm-dd hh:mm:ss[.f] form and throws
        // IllegalArgumentException otherwise.
        return new GenAudAloAuditLog(Integer.parseInt(rows[0][0]), Integer.parseInt(rows[0][1]), rows[0][2], rows[0][3],
                Timestamp.valueOf(rows[0][4]));
    }

    /** Adds the row. */
    public static void insert(AustinContext ctx, GenAudAloAuditLog log)
    {
        // No alo_id is supplied; the java.util.Date is rewrapped as a java.sql.Timestamp from its
        // millisecond value, so a null timestamp fails with NullPointerException before the update
        // runs.
        QueryExec.executeUpdate(ctx, "insert into taud_alo_audit_log (alo_company_id, alo_user_id, alo_event_name,"
                + " alo_description, alo_timestamp) values (?, ?, ?, ?, ?)",
                new Object[] { new Integer(log.getCompanyId()), new Integer(log.getUserId()), log.getEventName(),
                               log.getDescription(), new Timestamp(log.getTimestamp().getTime()) });
    }
}
