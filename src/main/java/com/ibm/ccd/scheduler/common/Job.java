package com.ibm.ccd.scheduler.common;

import com.ibm.ccd.admin.common.RootAdmin;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.AdminCmdEnum;
import com.ibm.ccd.common.enums.gen.ExecutableEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.common.Attributes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * A job of the scheduler (table tsch_job_job): the executable it runs, for which company and
 * user, its description, whether it is recurring ('R') or made to run once ('N'), and the
 * scheduler it is bound to, and the named values its executable reads (job_attributes). Its
 * schedules say when it runs; a new job or schedule is written by insertToDb.
 */
public class Job
{
    private final AustinContext ctx;
    private int jobId = -1;
    private final ExecutableEnum executable;
    private final String description;
    private final int userId;
    private final int companyId;
    private final char recurring;
    private String runOnSvc;
    private Attributes attributes = new Attributes();
    /** Schedules added and not yet written. */
    private final ArrayList newSchedules = new ArrayList();

    /** A new job of the company companyId, made by the user userId; recurring is 'R' or 'N'. */
    public Job(AustinContext ctx, ExecutableEnum executable, String description, int userId, int companyId, char recurring)
    {
        this.ctx = ctx;
        this.executable = executable;
        this.description = description;
        this.userId = userId;
        this.companyId = companyId;
        this.recurring = recurring;
    }

    /** A new job as above, handing its executable the values of attributes. */
    public Job(AustinContext ctx, ExecutableEnum executable, String description, int userId, int companyId,
               Attributes attributes, char recurring)
    {
        this(ctx, executable, description, userId, companyId, recurring);
        this.attributes = attributes;
    }

    /** The job of that id in the context's company; AustinException when there is none. */
    public static Job getById(AustinContext ctx, int jobId) throws AustinException
    {
        Job[] jobs = load(ctx, "job_id = ? and job_company_id = ?", new Object[] { new Integer(jobId), new Integer(ctx.getCompanyId()) });
        if (jobs.length == 0)
        {
            throw new AustinException("There is no job " + jobId + ".");
        }
        return jobs[0];
    }

    /** The jobs of the context's company, newest first. */
    public static Job[] getAll(AustinContext ctx) throws AustinException
    {
        return load(ctx, "job_company_id = ? order by job_id desc", new Object[] { new Integer(ctx.getCompanyId()) });
    }

    private static Job[] load(AustinContext ctx, String where, Object[] params) throws AustinException
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select job_id, job_executable, job_description, job_user_id, job_company_id,"
                + " job_recurring, job_run_on_svc, job_attributes from tsch_job_job where " + where, params);
        Job[] jobs = new Job[rows.length];
        for (int i = 0; i < jobs.length; i++)
        {
            String[] row = rows[i];
            jobs[i] = new Job(ctx, ExecutableEnum.getEnumFromDbName(row[1]), row[2], Integer.parseInt(row[3]),
                    Integer.parseInt(row[4]), row[5].charAt(0));
            jobs[i].jobId = Integer.parseInt(row[0]);
            jobs[i].runOnSvc = row[6];
            jobs[i].attributes = Attributes.fromText(row[7]);
        }
        return jobs;
    }

    /**
     * The context's company followed by the params, for a statement on the runs or schedules of
     * jobs whose first value is the jobs' company.
     */
    static Object[] withCompany(AustinContext ctx, Object[] params)
    {
        Object[] all = new Object[params.length + 1];
        all[0] = new Integer(ctx.getCompanyId());
        System.arraycopy(params, 0, all, 1, params.length);
        return all;
    }

    /** Adds a schedule, written with the job by insertToDb. */
    public void addSchedule(Schedule schedule)
    {
        newSchedules.add(schedule);
    }

    /** Adds a named value for the job's executable (see getAttributes), written by insertToDb with a new job. */
    public void addParam(String name, String value)
    {
        attributes.addToValues(name, value);
    }

    /**
     * Writes the job: a new job is added and gets its id, a stored one has its scheduler
     * binding saved. Then the schedules added since are written for it.
     */
    public void insertToDb() throws AustinException
    {
        if (jobId < 0)
        {
            jobId = QueryExec.executeInsert(ctx, "insert into tsch_job_job (job_company_id, job_user_id, job_executable, job_description,"
                    + " job_recurring, job_run_on_svc, job_attributes) values (?, ?, ?, ?, ?, ?, ?)",
                    new Object[] { new Integer(companyId), new Integer(userId), executable.db, description,
                                   String.valueOf(recurring), runOnSvc, attributes.toText() });
        }
        else
        {
            QueryExec.executeUpdate(ctx, "update tsch_job_job set job_run_on_svc = ? where job_id = ?",
                    new Object[] { runOnSvc, new Integer(jobId) });
        }
        for (int i = 0; i < newSchedules.size(); i++)
        {
            ((Schedule) newSchedules.get(i)).insert(jobId);
        }
        newSchedules.clear();
    }

    /** The stored schedules of the job, oldest first. */
    public Schedule[] getSchedules() throws AustinException
    {
        return Schedule.getByJobId(ctx, jobId);
    }

    /**
     * Disables every schedule of the job and stops its runs on the schedulers; returns the job's
     * id.
     */
    public static int stopAllSchedules(AustinContext ctx, int jobId) throws AustinException
    {
        Job job = getById(ctx, jobId);
        QueryExec.executeUpdate(ctx, "update tsch_sch_schedule set sch_enabled = 'D' where sch_job_id = ?", new Object[] { new Integer(jobId) });
        RunningInfo[] running = JobStatus.getRunningByJobId(job.getJobId());
        for (int i = 0; running != null && i < running.length; i++)
        {
            RootAdmin.execCmdOnSvc(running[i].getSvcShortName(), AdminCmdEnum.STOP_THREAD_ENUM, null, null, running[i].getThreadIndex());
        }
        return jobId;
    }

    /**
     * The job's runs in a month (0 for January) of a year for CalendarBean: a line a run, the
     * day of the month, a tab and the run's HTML (its time and schedule). The runs are the
     * completed ones, then those the enabled schedules have ahead.
     */
    public String getScheduledActivityString(int month, int year) throws AustinException
    {
        Calendar from = Calendar.getInstance();
        from.clear();
        from.set(year, month, 1);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.MONTH, 1);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        StringBuffer sb = new StringBuffer();
        Schedule[] schedules = getSchedules();
        for (int i = 0; i < schedules.length; i++)
        {
            ScheduleStatus[] done = schedules[i].getStatus(false);
            for (int j = 0; j < done.length; j++)
            {
                appendActivity(sb, done[j].getStartTime(), from, to, time, schedules[i]);
            }
            Date next = schedules[i].getEnabled() == 'E' ? schedules[i].getNextRunningTime() : null;
            while (next != null && next.before(to.getTime()))
            {
                appendActivity(sb, next, from, to, time, schedules[i]);
                next = schedules[i].getSchTypeEnum().isOnce() ? null : schedules[i].nextAfter(next);
            }
        }
        return sb.toString();
    }

    private static void appendActivity(StringBuffer sb, Date date, Calendar from, Calendar to, SimpleDateFormat time, Schedule schedule)
    {
        if (date.before(from.getTime()) || !date.before(to.getTime()))
        {
            return;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        sb.append(day.get(Calendar.DAY_OF_MONTH)).append('\t').append(time.format(date)).append(' ')
          .append(schedule.getDescription()).append('\n');
    }

    /** The named values the job's executable reads. */
    public Attributes getAttributes()
    {
        return attributes;
    }

    public int getJobId()
    {
        return jobId;
    }

    public ExecutableEnum getExecutableEnum()
    {
        return executable;
    }

    public String getDescription()
    {
        return description;
    }

    public int getUserId()
    {
        return userId;
    }

    /** 'R' for a recurring job, 'N' for one made to run once. */
    public char getRecurring()
    {
        return recurring;
    }

    /** The short name of the only scheduler that may run the job; null or empty: any. */
    public String getRunOnSvc()
    {
        return runOnSvc;
    }

    public void setRunOnSvc(String runOnSvc)
    {
        this.runOnSvc = runOnSvc;
    }
}
