package com.ibm.ccd.common.audit;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.util.Checks;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

/**
 * An entry of a company's audit log (taud_alo_audit_log) as the audit log search finds it: its
 * time as the database gives it, the user, the event's name and its message.
 */
public class AuditLog
{
    private final String timestamp;
    private final int userId;
    private final String eventName;
    private final String description;

    private AuditLog(String[] row)
    {
        timestamp = row[0];
        userId = Integer.parseInt(row[1]);
        eventName = row[2];
        description = row[3];
    }

    /**
     * The company's entries from from to the end of the day to, the latest first: of the user
     * (every user's when userId is not a valid id) and of the events named (every event's when
     * eventNames is null).
     */
    public static AuditLog[] getAuditLogs(AustinContext ctx, int companyId, int userId, String[] eventNames, Date from, Date to)
    {
        StringBuffer sql = new StringBuffer("select alo_timestamp, alo_user_id, alo_event_name, alo_description"
                + " from taud_alo_audit_log where alo_company_id = ? and alo_timestamp >= ?"
                + " and alo_timestamp < dateadd(day, 1, cast(? as timestamp))");
        ArrayList params = new ArrayList();
        params.add(new Integer(companyId));
        params.add(new Timestamp(from.getTime()));
        params.add(new Timestamp(to.getTime()));
        if (Checks.isUserIdValid(userId))
        {
            sql.append(" and alo_user_id = ?");
            params.add(new Integer(userId));
        }
        if (eventNames != null)
        {
            sql.append(" and alo_event_name in (");
            for (int i = 0; i < eventNames.length; i++)
            {
                sql.append(i == 0 ? "?" : ", ?");
                params.add(eventNames[i]);
            }
            sql.append(eventNames.length == 0 ? "null)" : ")");
        }
        sql.append(" order by alo_timestamp desc, alo_id desc");
        String[][] rows = QueryExec.executeQuery(ctx, sql.toString(), params.toArray());
        AuditLog[] logs = new AuditLog[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            logs[i] = new AuditLog(rows[i]);
        }
        return logs;
    }

    /** The time, as the database gives it. */
    public String getTimestamp()
    {
        return timestamp;
    }

    public int getUserId()
    {
        return userId;
    }

    public String getEventName()
    {
        return eventName;
    }

    public String getDescription()
    {
        return description;
    }
}
