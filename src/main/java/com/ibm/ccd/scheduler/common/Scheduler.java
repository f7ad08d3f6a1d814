package com.ibm.ccd.scheduler.common;

import com.ibm.ccd.admin.common.PollingService;
import com.ibm.ccd.admin.common.RootAdmin;
import com.ibm.ccd.admin.util.RemoteValue;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.AdminCmdEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.perf.common.PerfLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

import javax.servlet.ServletContextEvent;

/**
 * The scheduler service, started with the web application (a listener named in the setting
 * startup_listeners). Every scheduler_poll_interval seconds it looks for enabled schedules
 * whose next running time has passed, of jobs that may run on it (job_run_on_svc empty or its
 * short name, the setting scheduler_name), and runs each on a free one of its
 * scheduler_threads numbered worker threads: it sets the schedule's next running time (a
 * schedule that runs once is disabled), runs the job's executable with a live running record,
 * and writes the completed run. It takes the administration command STOP_THREAD for a worker.
 */
public class Scheduler extends PollingService implements RootAdmin.Svc
{
    private static final Logger logger = Logger.getLogger("scheduler");

    private String shortName;
    /** The run of each worker thread (number i + 1), null when it is free. */
    private RunningInfoPlus[] workers;

    public Scheduler()
    {
        super("scheduler_poll_interval", 10);
    }

    public void contextInitialized(ServletContextEvent event)
    {
        shortName = Configuration.getValue("scheduler_name", "scheduler");
        workers = new RunningInfoPlus[StringUtils.checkInt(Configuration.getValue("scheduler_threads"), 2)];
        RootAdmin.registerSvc(this);
        startPolling("Scheduler " + shortName, logger, "Scheduler " + shortName + " could not look for due schedules");
        logger.info("Scheduler " + shortName + " started with " + workers.length + " worker threads");
    }

    /** Stops looking for schedules and asks the runs in progress to stop. */
    public void contextDestroyed(ServletContextEvent event)
    {
        super.contextDestroyed(event);
        RootAdmin.unregisterSvc(this);
        synchronized (workers)
        {
            for (int i = 0; i < workers.length; i++)
            {
                if (workers[i] != null)
                {
                    workers[i].requestStop();
                }
            }
        }
    }

    public String getShortName()
    {
        return shortName;
    }

    /** STOP_THREAD asks the run of worker thread threadIndex to stop. */
    public RemoteValue execCmd(AdminCmdEnum cmd, String arg1, String arg2, int threadIndex)
    {
        if (cmd != AdminCmdEnum.STOP_THREAD_ENUM)
        {
            return new RemoteValue(false, "The scheduler does not take the command " + cmd.db + ".");
        }
        synchronized (workers)
        {
            if (threadIndex < 1 || threadIndex > workers.length || workers[threadIndex - 1] == null)
            {
                return new RemoteValue(false, "Thread " + threadIndex + " of scheduler " + shortName + " runs no job.");
            }
            workers[threadIndex - 1].requestStop();
        }
        return new RemoteValue(true, "Thread " + threadIndex + " of scheduler " + shortName + " is asked to stop.");
    }

    /** Starts the due schedules on the free worker threads. */
    protected void poll() throws AustinException
    {
        AustinContext ctx = new AustinContext();
        String[][] due;
        try
        {
            due = QueryExec.executeQuery(ctx, "select s.sch_id, j.job_id, j.job_company_id, j.job_user_id from tsch_sch_schedule s"
                    + " join tsch_job_job j on j.job_id = s.sch_job_id where s.sch_enabled = 'E' and s.sch_next_running_time <= ?"
                    + " and coalesce(j.job_run_on_svc, '') in ('', ?) order by s.sch_next_running_time, s.sch_id",
                    new Object[] { new Date(), shortName });
        }
        finally
        {
            ctx.getDBContext().cleanUp();
        }
        for (int i = 0; i < due.length && !isStopping(); i++)
        {
            int worker = freeWorker();
            if (worker < 0)
            {
                return;
            }
            int scheduleId = Integer.parseInt(due[i][0]);
            if (JobStatus.getRunningBySchId(scheduleId) == null)
            {
                start(worker, scheduleId, Integer.parseInt(due[i][1]), Integer.parseInt(due[i][2]), Integer.parseInt(due[i][3]));
            }
        }
    }

    private int freeWorker()
    {
        synchronized (workers)
        {
            for (int i = 0; i < workers.length; i++)
            {
                if (workers[i] == null)
                {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Sets the schedule's next running time and starts its run on the worker, in a context
     * acting for the job's company and user.
     */
    private void start(int worker, int scheduleId, int jobId, int companyId, int userId) throws AustinException
    {
        final AustinContext ctx = new AustinContext();
        ctx.getSecurityContext().runAs(userId, companyId);
        final Job job;
        Schedule schedule;
        try
        {
            job = Job.getById(ctx, jobId);
            schedule = Schedule.getById(ctx, scheduleId);
            if (schedule.getSchTypeEnum().isOnce())
            {
                schedule.setEnabled('D');
            }
            else
            {
                schedule.updateNextRunningTime();
            }
        }
        finally
        {
            ctx.getDBContext().cleanUp();
        }
        final RunningInfoPlus run = new RunningInfoPlus(shortName, worker + 1, job, schedule);
        Thread thread = new Thread("Scheduler " + shortName + " thread " + (worker + 1))
        {
            public void run()
            {
                RunningInfoPlus.current.set(run);
                execute(ctx, job, run);
            }
        };
        thread.setDaemon(true);
        synchronized (workers)
        {
            workers[worker] = run;
        }
        JobStatus.addRunning(run);
        thread.start();
    }

    /** Runs the job's executable on the current worker thread and writes the completed run. */
    private void execute(AustinContext ctx, Job job, RunningInfoPlus run)
    {
        PerfLog perf = ctx.getPerfLog();
        perf.reset();
        run.setPerfInfo(perf);
        String span = "Executable::" + job.getDescription();
        perf.begin(span);
        run.debug("Run of schedule " + run.getScheduleId() + " of job " + job.getJobId() + " started on scheduler " + shortName
                  + ", thread " + run.getThreadIndex() + ".");
        char status;
        String returnValue;
        try
        {
            Executable executable = ExecutableCache.getExecutable(job.getExecutableEnum());
            if (executable == null)
            {
                throw new AustinException("No executable is registered for jobs of the kind "
                                          + (job.getExecutableEnum() == null ? "unknown" : job.getExecutableEnum().db) + ".");
            }
            returnValue = executable.execute(ctx, job, run);
            status = run.isStopRequested() ? ScheduleStatus.STOPPED : ScheduleStatus.COMPLETED;
        }
        catch (Throwable t)
        {
            status = run.isStopRequested() ? ScheduleStatus.STOPPED : ScheduleStatus.FAILED;
            returnValue = t.getMessage() == null ? t.toString() : t.getMessage();
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            run.debug(trace.toString());
        }
        perf.end(span);
        run.debug("Run ended: " + ScheduleStatus.getStatusText(ctx, status) + ".");
        try
        {
            ctx.getDBContext().rollback();
            ScheduleStatus.insert(ctx, run, status, returnValue, perf.dump());
        }
        catch (Throwable t)
        {
            logger.error("Scheduler " + shortName + " could not record the run of schedule " + run.getScheduleId(), t);
        }
        finally
        {
            ctx.getDBContext().cleanUp();
            JobStatus.removeRunning(run);
            synchronized (workers)
            {
                workers[run.getThreadIndex() - 1] = null;
            }
        }
    }
}
