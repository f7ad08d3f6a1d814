package com.ibm.ccd.scheduler.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;

import java.sql.Timestamp;
import java.util.Date;

/**
 * A completed run of a schedule (table tsch_scc_schedule_completion), numbered by its index:
 * which scheduler and worker thread ran it, its start and completion, how it ended (completed,
 * failed or stopped), the executable's return value, its debug log and its performance profile.
 */
public class ScheduleStatus
{
    public static final ScheduleStatus[] EMPTY_ARRAY = new ScheduleStatus[0];

    public static final char COMPLETED = 'C';
    public static final char FAILED = 'F';
    public static final char STOPPED = 'S';

    private static final String COLUMNS = "c.scc_index, c.scc_sch_id, c.scc_job_id, c.scc_svc_name, c.scc_thread_index,"
            + " c.scc_start_time, c.scc_completion_time, c.scc_status, c.scc_return_value, c.scc_perf_profile_id";

    private int index;
    private int scheduleId;
    private int jobId;
    private String svcShortName;
    private int threadIndex;
    private Date startTime;
    private Date completionTime;
    private char status;
    private String returnValue;
    private int perfProfileId;
    private String debugLog;

    /** The runs of the schedule, newest first, with their debug logs when withLogs. */
    static ScheduleStatus[] getBySchedule(AustinContext ctx, int scheduleId, boolean withLogs) throws AustinException
    {
        return load(ctx, withLogs, "c.scc_sch_id = ? order by c.scc_index desc", new Object[] { new Integer(scheduleId) });
    }

    /** The newest run of the schedule, or null. */
    public static ScheduleStatus getLastRunByScheduleId(AustinContext ctx, int scheduleId) throws AustinException
    {
        ScheduleStatus[] runs = getBySchedule(ctx, scheduleId, false);
        return runs.length == 0 ? null : runs[0];
    }

    /** The newest run of any schedule of the job, or null. */
    public static ScheduleStatus getLastRunByJobId(AustinContext ctx, int jobId) throws AustinException
    {
        ScheduleStatus[] runs = getByJobId(ctx, jobId);
        return runs.length == 0 ? null : runs[0];
    }

    /** The runs of every schedule of the job, newest first. */
    public static ScheduleStatus[] getByJobId(AustinContext ctx, int jobId) throws AustinException
    {
        return load(ctx, false, "c.scc_job_id = ? order by c.scc_index desc", new Object[] { new Integer(jobId) });
    }

    /** The run of that index of the schedule, with its debug log, or null. */
    public static ScheduleStatus getByIdIndex(AustinContext ctx, int scheduleId, int index) throws AustinException
    {
        ScheduleStatus[] runs = load(ctx, true, "c.scc_sch_id = ? and c.scc_index = ?",
                new Object[] { new Integer(scheduleId), new Integer(index) });
        return runs.length == 0 ? null : runs[0];
    }

    /** The run of that index, with its debug log, or null. */
    public static ScheduleStatus getByIndex(AustinContext ctx, int index) throws AustinException
    {
        ScheduleStatus[] runs = load(ctx, true, "c.scc_index = ?", new Object[] { new Integer(index) });
        return runs.length == 0 ? null : runs[0];
    }

    /** The runs of jobs of the context's company that match the condition on c (the run). */
    private static ScheduleStatus[] load(AustinContext ctx, boolean withLogs, String where, Object[] params) throws AustinException
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select " + COLUMNS + (withLogs ? ", c.scc_debug_log" : "")
                + " from tsch_scc_schedule_completion c join tsch_job_job j on j.job_id = c.scc_job_id and j.job_company_id = ?"
                + " where " + where, Job.withCompany(ctx, params));
        ScheduleStatus[] runs = new ScheduleStatus[rows.length];
        for (int i = 0; i < runs.length; i++)
        {
            String[] row = rows[i];
            ScheduleStatus s = new ScheduleStatus();
            s.index = Integer.parseInt(row[0]);
            s.scheduleId = Integer.parseInt(row[1]);
            s.jobId = Integer.parseInt(row[2]);
            s.svcShortName = row[3];
            s.threadIndex = StringUtils.checkInt(row[4], 0);
            s.startTime = Timestamp.valueOf(row[5]);
            s.completionTime = Timestamp.valueOf(row[6]);
            s.status = row[7].charAt(0);
            s.returnValue = row[8];
            s.perfProfileId = StringUtils.checkInt(row[9], -1);
            s.debugLog = withLogs ? row[10] : null;
            runs[i] = s;
        }
        return runs;
    }

    /**
     * Writes the completed run: the running record's scheduler, thread, start, debug log and
     * progress, with its end (status), return value and performance profile (-1: none).
     * Returns the run's index.
     */
    static int insert(AustinContext ctx, RunningInfoPlus run, char status, String returnValue, int perfProfileId)
            throws AustinException
    {
        int index = QueryExec.executeInsert(ctx, "insert into tsch_scc_schedule_completion (scc_sch_id, scc_job_id, scc_svc_name,"
                + " scc_thread_index, scc_start_time, scc_completion_time, scc_status, scc_return_value, scc_debug_log,"
                + " scc_perf_profile_id) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] { new Integer(run.getScheduleId()), new Integer(run.getJobId()), run.getSvcShortName(),
                               new Integer(run.getThreadIndex()), run.getStartTime(), new Date(), String.valueOf(status),
                               returnValue, run.getDebugLogText(), perfProfileId < 0 ? null : new Integer(perfProfileId) });
        run.getSchDetail().insert(ctx, index);
        return index;
    }

    /** How the run ended, in words. */
    public String getStatusText(AustinContext ctx)
    {
        return getStatusText(ctx, status);
    }

    /** How a run with the status ended, in words. */
    static String getStatusText(AustinContext ctx, char status)
    {
        int id = status == COMPLETED ? ResourceList.SCHEDULER_INFO_STATUS_COMPLETED
                : status == STOPPED ? ResourceList.SCHEDULER_INFO_STATUS_STOPPED : ResourceList.SCHEDULER_INFO_STATUS_FAILED;
        return ctx.getMessage(id);
    }

    public int getIndex()
    {
        return index;
    }

    public int getScheduleId()
    {
        return scheduleId;
    }

    public int getJobId()
    {
        return jobId;
    }

    public String getSvcShortName()
    {
        return svcShortName;
    }

    public int getThreadIndex()
    {
        return threadIndex;
    }

    public Date getStartTime()
    {
        return startTime;
    }

    public Date getCompletionTime()
    {
        return completionTime;
    }

    /** COMPLETED, FAILED or STOPPED. */
    public char getStatus()
    {
        return status;
    }

    public String getReturnValue()
    {
        return returnValue;
    }

    /** The run's performance profile (ppi), or -1. */
    public int getPerfProfileId()
    {
        return perfProfileId;
    }

    /** The debug log, when it was read with the run. */
    public String getDebugLog()
    {
        return debugLog;
    }
}
