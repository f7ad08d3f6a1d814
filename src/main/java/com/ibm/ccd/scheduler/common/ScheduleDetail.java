package com.ibm.ccd.scheduler.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;

import java.util.ArrayList;

/**
 * The progress of a run, in the order its executable reported it: for each report the
 * milliseconds since the run started, the number of things done so far and a message. A live
 * run keeps it in its running record; a completed run's is kept in tsch_srp_sch_run_progress.
 */
public class ScheduleDetail
{
    /** One progress report. */
    public static class Progress
    {
        public final long elapsed;
        public final int done;
        public final String message;

        Progress(long elapsed, int done, String message)
        {
            this.elapsed = elapsed;
            this.done = done;
            this.message = message;
        }
    }

    private final ArrayList progress = new ArrayList();

    /** The progress of the completed run of that index (empty when it reported none). */
    public static ScheduleDetail getByIndex(AustinContext ctx, int index) throws AustinException
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select srp_elapsed, srp_done, srp_message from tsch_srp_sch_run_progress"
                + " where srp_scc_index = ? order by srp_seq", new Object[] { new Integer(index) });
        ScheduleDetail detail = new ScheduleDetail();
        for (int i = 0; i < rows.length; i++)
        {
            detail.add(Long.parseLong(rows[i][0]), Integer.parseInt(rows[i][1]), rows[i][2]);
        }
        return detail;
    }

    /** Adds a report made elapsed milliseconds into the run. */
    synchronized void add(long elapsed, int done, String message)
    {
        progress.add(new Progress(elapsed, done, message));
    }

    /** The reports so far, oldest first. */
    public synchronized Progress[] getProgress()
    {
        return (Progress[]) progress.toArray(new Progress[progress.size()]);
    }

    /** The last report, or null. */
    public synchronized Progress getLast()
    {
        return progress.isEmpty() ? null : (Progress) progress.get(progress.size() - 1);
    }

    /** Writes the reports as those of the completed run of that index. */
    void insert(AustinContext ctx, int index) throws AustinException
    {
        Progress[] all = getProgress();
        for (int i = 0; i < all.length; i++)
        {
            QueryExec.executeUpdate(ctx, "insert into tsch_srp_sch_run_progress (srp_scc_index, srp_seq, srp_elapsed, srp_done, srp_message)"
                    + " values (?, ?, ?, ?, ?)", new Object[] { new Integer(index), new Integer(i), new Long(all[i].elapsed),
                                                                 new Integer(all[i].done), all[i].message });
        }
    }
}
