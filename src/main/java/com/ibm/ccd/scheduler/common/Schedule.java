package com.ibm.ccd.scheduler.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.ScheduleTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.locale.ResourceList;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

/**
 * A schedule of a job (table tsch_sch_schedule): its kind, when it first runs (its start time),
 * whether it is enabled ('E') or disabled ('D'), and the time of its next run, which the
 * scheduler waits for. A schedule that runs once is disabled by its run; the others get their
 * next time from their start time, a day, a week or a month apart.
 */
public class Schedule
{
    private final AustinContext ctx;
    private int scheduleId;
    private int jobId;
    private int userId;
    private final String description;
    private final ScheduleTypeEnum type;
    private char enabled = 'E';
    private Date startTime = new Date();
    private Date nextRunningTime;

    /**
     * A new schedule of the kind type made by the context's user, starting now; scheduleId is
     * -1 until the job writes it.
     */
    public Schedule(AustinContext ctx, int scheduleId, String description, ScheduleTypeEnum type)
    {
        this.ctx = ctx;
        this.scheduleId = scheduleId;
        this.description = description;
        this.type = type;
        this.userId = ctx.getSecurityContext().getUserId();
    }

    /** The schedule of that id of a job of the context's company; AustinException when there is none. */
    public static Schedule getById(AustinContext ctx, int scheduleId) throws AustinException
    {
        Schedule[] schedules = load(ctx, "s.sch_id = ?", new Object[] { new Integer(scheduleId) });
        if (schedules.length == 0)
        {
            throw new AustinException("There is no schedule " + scheduleId + ".");
        }
        return schedules[0];
    }

    /** The schedules of the job, oldest first. */
    static Schedule[] getByJobId(AustinContext ctx, int jobId) throws AustinException
    {
        return load(ctx, "s.sch_job_id = ? order by s.sch_id", new Object[] { new Integer(jobId) });
    }

    private static Schedule[] load(AustinContext ctx, String where, Object[] params) throws AustinException
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select s.sch_id, s.sch_job_id, s.sch_user_id, s.sch_description, s.sch_type,"
                + " s.sch_enabled, s.sch_start_time, s.sch_next_running_time from tsch_sch_schedule s"
                + " join tsch_job_job j on j.job_id = s.sch_job_id and j.job_company_id = ? where " + where, Job.withCompany(ctx, params));
        Schedule[] schedules = new Schedule[rows.length];
        for (int i = 0; i < schedules.length; i++)
        {
            String[] row = rows[i];
            Schedule s = new Schedule(ctx, Integer.parseInt(row[0]), row[3], ScheduleTypeEnum.getEnumFromDbName(row[4]));
            s.jobId = Integer.parseInt(row[1]);
            s.userId = Integer.parseInt(row[2]);
            s.enabled = row[5].charAt(0);
            s.startTime = Timestamp.valueOf(row[6]);
            s.nextRunningTime = Timestamp.valueOf(row[7]);
            schedules[i] = s;
        }
        return schedules;
    }

    /** Writes the new schedule for the job; it then has its id and its first running time. */
    void insert(int forJobId) throws AustinException
    {
        jobId = forJobId;
        nextRunningTime = computeNextRunningTime();
        scheduleId = QueryExec.executeInsert(ctx, "insert into tsch_sch_schedule (sch_job_id, sch_user_id, sch_description, sch_type,"
                + " sch_enabled, sch_start_time, sch_next_running_time) values (?, ?, ?, ?, ?, ?, ?)",
                new Object[] { new Integer(jobId), new Integer(userId), description, type.db, String.valueOf(enabled),
                               startTime, nextRunningTime });
    }

    /** Deletes the schedule with the record of its runs. */
    public void delete() throws AustinException
    {
        Object[] id = new Object[] { new Integer(scheduleId) };
        QueryExec.executeUpdate(ctx, "delete from tsch_srp_sch_run_progress where srp_scc_index in"
                + " (select scc_index from tsch_scc_schedule_completion where scc_sch_id = ?)", id);
        QueryExec.executeUpdate(ctx, "delete from tsch_scc_schedule_completion where scc_sch_id = ?", id);
        QueryExec.executeUpdate(ctx, "delete from tsch_sch_schedule where sch_id = ?", id);
    }

    /** Enables ('E') or disables ('D') the schedule of that id of the context's company. */
    public static void enableDisableSchedule(AustinContext ctx, int scheduleId, char enabled) throws AustinException
    {
        getById(ctx, scheduleId).setEnabled(enabled);
    }

    /** Enables ('E') or disables ('D') the schedule. */
    void setEnabled(char enabled)
    {
        this.enabled = enabled;
        QueryExec.executeUpdate(ctx, "update tsch_sch_schedule set sch_enabled = ? where sch_id = ?",
                new Object[] { String.valueOf(enabled), new Integer(scheduleId) });
    }

    /** Sets the next running time anew from now: the first time of the schedule still ahead. */
    public void updateNextRunningTime() throws AustinException
    {
        nextRunningTime = computeNextRunningTime();
        QueryExec.executeUpdate(ctx, "update tsch_sch_schedule set sch_next_running_time = ? where sch_id = ?",
                new Object[] { nextRunningTime, new Integer(scheduleId) });
    }

    /**
     * The time the schedule runs next, from now: its start time for one that runs once, else
     * its first time after now.
     */
    Date computeNextRunningTime()
    {
        return type.isOnce() ? startTime : nextAfter(new Date());
    }

    /** The first time of a recurring schedule after the date: its start time, plus days, weeks or months. */
    Date nextAfter(Date date)
    {
        int field = type == ScheduleTypeEnum.MONTHLY_ENUM ? Calendar.MONTH : Calendar.DAY_OF_MONTH;
        int step = type == ScheduleTypeEnum.WEEKLY_ENUM ? 7 : 1;
        Calendar c = Calendar.getInstance();
        c.setTime(startTime);
        for (int k = 1; !c.getTime().after(date); k++)
        {
            c.setTime(startTime);
            c.add(field, k * step);
        }
        return c.getTime();
    }

    /** Explains in words when the schedule runs. */
    public String explainSchedule()
    {
        String start = ctx.getDateContext().formatDateAsUserSpecified(startTime, true);
        int id;
        if (type == ScheduleTypeEnum.IMMEDIATE_ENUM)
        {
            id = ResourceList.SCHEDULER_INFO_EXPLAIN_IMMEDIATE;
        }
        else if (type == ScheduleTypeEnum.ONE_TIME_ENUM)
        {
            id = ResourceList.SCHEDULER_INFO_EXPLAIN_ONE_TIME;
        }
        else if (type == ScheduleTypeEnum.DAILY_ENUM)
        {
            id = ResourceList.SCHEDULER_INFO_EXPLAIN_DAILY;
        }
        else if (type == ScheduleTypeEnum.WEEKLY_ENUM)
        {
            id = ResourceList.SCHEDULER_INFO_EXPLAIN_WEEKLY;
        }
        else
        {
            id = ResourceList.SCHEDULER_INFO_EXPLAIN_MONTHLY;
        }
        return ctx.getMessage(id, new Object[] { start });
    }

    /** The completed runs of the schedule, newest first; with their debug logs when withLogs. */
    public ScheduleStatus[] getStatus(boolean withLogs) throws AustinException
    {
        return ScheduleStatus.getBySchedule(ctx, scheduleId, withLogs);
    }

    public int getScheduleId()
    {
        return scheduleId;
    }

    public int getJobId()
    {
        return jobId;
    }

    public int getUserId()
    {
        return userId;
    }

    public String getDescription()
    {
        return description;
    }

    public ScheduleTypeEnum getSchTypeEnum()
    {
        return type;
    }

    /** 'E' when enabled, 'D' when disabled. */
    public char getEnabled()
    {
        return enabled;
    }

    public Date getNextRunningTime()
    {
        return nextRunningTime;
    }
}
