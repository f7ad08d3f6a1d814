package com.ibm.ccd.common.event;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.gendb.GenAudAloAuditLog;
import com.ibm.ccd.common.gendb.GenAudAloAuditLogTable;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.StringUtils;

import java.io.StringReader;
import java.sql.Timestamp;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Delivers the events Enqueue puts on the queue (tevt_evq_event_queue), started with the web
 * application (a listener named in the setting startup_listeners). Every event_poll_interval
 * seconds it takes the events not yet delivered, in their order, and for each, in one
 * transaction acting for the event's company and user: writes its row of the audit log, fires
 * the alerts subscribed to it (Alerts.fireAlerts) and marks it delivered. An event whose
 * delivery fails stays on the queue for the next look.
 */
public class EventProcessor implements ServletContextListener
{
    private static final Logger logger = Logger.getLogger("event");

    private Timer timer;

    public void contextInitialized(ServletContextEvent event)
    {
        long interval = 1000L * StringUtils.checkInt(Configuration.getValue("event_poll_interval"), 1);
        timer = new Timer("Event processor", true);
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                deliverQueued();
            }
        }, interval, interval);
    }

    public void contextDestroyed(ServletContextEvent event)
    {
        timer.cancel();
    }

    private void deliverQueued()
    {
        AustinContext ctx = new AustinContext();
        String[][] events;
        try
        {
            events = QueryExec.executeQuery(ctx, "select evq_id, evq_company_id, evq_user_id, evq_type, evq_message, evq_data,"
                    + " evq_date from tevt_evq_event_queue where evq_delivered = false order by evq_id", new Object[0]);
        }
        catch (RuntimeException e)
        {
            logger.error("Cannot read the event queue", e);
            return;
        }
        finally
        {
            ctx.getDBContext().cleanUp();
        }
        for (int i = 0; i < events.length; i++)
        {
            deliver(events[i]);
        }
    }

    /** Delivers the event of the row evq_id, evq_company_id, evq_user_id, evq_type, evq_message, evq_data, evq_date. */
    private void deliver(String[] row)
    {
        int companyId = Integer.parseInt(row[1]);
        int userId = Integer.parseInt(row[2]);
        Timestamp date = Timestamp.valueOf(row[6]);
        AustinContext ctx = new AustinContext();
        ctx.getSecurityContext().runAs(userId, companyId);
        try
        {
            Properties data = new Properties();
            data.load(new StringReader(StringUtils.checkString(row[5])));
            ctx.getDBContext().useTransaction();
            GenAudAloAuditLogTable.insert(ctx, new GenAudAloAuditLog(companyId, userId, row[3], row[4], date));
            Alerts.fireAlerts(ctx, companyId, row[3], row[4], data, date);
            QueryExec.executeUpdate(ctx, "update tevt_evq_event_queue set evq_delivered = true where evq_id = ?",
                    new Object[] { Integer.valueOf(row[0]) });
            ctx.getDBContext().commit();
        }
        catch (Exception e)
        {
            logger.error("Cannot deliver the event " + row[0] + " (" + row[3] + ")", e);
        }
        finally
        {
            ctx.getDBContext().cleanUp();
        }
    }
}
