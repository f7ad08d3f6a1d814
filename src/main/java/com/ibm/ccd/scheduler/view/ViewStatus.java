/*
 * Turns scheduler runs into HTML rows of a five-cell table: the running runs and the completed
 * runs each go through their own method, while the private helpers build the job, schedule, time
 * and button markup that both use. A completed run holds only ids, so its job and schedule
 * descriptions are read through two maps that live as long as the instance. One instance used for
 * many rows therefore reads each job and schedule once, and the same context formats every
 * message, date and button.
 */
package com.ibm.ccd.scheduler.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.RunningInfo;
import com.ibm.ccd.scheduler.common.RunningInfoPlus;
import com.ibm.ccd.scheduler.common.Schedule;
import com.ibm.ccd.scheduler.common.ScheduleDetail;
import com.ibm.ccd.scheduler.common.ScheduleStatus;

import java.util.Date;
import java.util.HashMap;

/**
 * Adds runs to a table of the scheduler pages, a row each of five columns: the job, the
 * schedule (and the scheduler and thread that run it), the running time, the status and the
 * return value. The links in the rows call the functions of JobStatus.getJobForm.
 */
public class ViewStatus
{
    private final AustinContext ctx;
    /** Jobs and schedules already read, by id. */
    private final HashMap jobs = new HashMap();
    private final HashMap schedules = new HashMap();

    public ViewStatus(AustinContext ctx)
    {
        this.ctx = ctx;
    }

    /** Adds the runs in progress, with buttons that stop each and show its information. */
    public void showRunningStatus(TableBean table, RunningInfo[] running)
    {
        // Elapsed time is measured against the clock at the moment the page is built, so it grows
        // with every reload of the page.
        for (int i = 0; i < running.length; i++)
        {
            RunningInfo run = running[i];
            String status = ctx.getMessage(ResourceList.SCHEDULER_INFO_STATUS_RUNNING);
            // Only a RunningInfoPlus carries progress, so other RunningInfo kinds, or a run with
            // no progress yet, show just the running text.
            ScheduleDetail.Progress last = run instanceof RunningInfoPlus ? ((RunningInfoPlus) run).getSchDetail().getLast() : null;
            if (last != null)
            {
                status += "<br>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_PROGRESS_DONE, new Object[] { new Integer(last.done) })
                          + " " + StringUtils.escapeForHTML(StringUtils.checkString(last.message));
            }
            // The run-info button passes -1 as the run index because a run in progress has no
            // completion row. ScheduleStatus.insert assigns the index only when the run ends.
            status += "<br>" + button(ResourceList.SCHEDULER_IMAGE_STOP, "submit_schedule_stop(\"" + run.getScheduleId() + "\")")
                      + button(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_INFO,
                               "submit_schedule_run_info(\"" + run.getJobId() + "\", \"" + run.getScheduleId() + "\", \"-1\")");
            table.addRow(new String[] {
                jobCell(run.getJobId(), run.getJobDescription()),
                scheduleCell(run.getScheduleDescription(), run.getSvcShortName(), run.getThreadIndex()),
                time(ResourceList.SCHEDULER_INFO_STARTED, run.getStartTime())
                    + "<br>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_ELAPSED) + duration(new Date().getTime() - run.getStartTime().getTime()),
                status,
                "&nbsp;"
            });
        }
    }

    /**
     * Adds the completed runs; withLinks adds buttons to each run's status, information,
     * performance, debug log and progress.
     */
    public void showCompletedStatus(TableBean table, ScheduleStatus[] completed, boolean withLinks)
    {
        for (int i = 0; i < completed.length; i++)
        {
            ScheduleStatus run = completed[i];
            String returnValue = StringUtils.escapeForHTML(StringUtils.checkString(run.getReturnValue()));
            // Without links, the return-value cell holds only the escaped return value.
            if (withLinks)
            {
                // The three quoted ids are built once and shared by all five buttons, each of
                // which calls a different page function.
                String ids = "\"" + run.getJobId() + "\", \"" + run.getScheduleId() + "\", \"" + run.getIndex() + "\"";
                returnValue += "<br>" + button(ResourceList.SCHEDULER_INFO_SCHEDULE_STATUS, "submit_schedule_popup(" + ids + ")")
                               + button(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_INFO, "submit_schedule_run_info(" + ids + ")")
                               + button(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_PERF, "submit_schedule_run_perf_info(" + ids + ")")
                               + button(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_DEBUG, "submit_schedule_run_debug_info(" + ids + ")")
                               + button(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_PROG, "submit_schedule_run_progress_info(" + ids + ")");
            }
            table.addRow(new String[] {
                jobCell(run.getJobId(), getJobDescription(run.getJobId())),
                scheduleCell(getScheduleDescription(run.getScheduleId()), run.getSvcShortName(), run.getThreadIndex()),
                time(ResourceList.SCHEDULER_INFO_STARTED, run.getStartTime()) + "<br>"
                    + time(ResourceList.SCHEDULER_INFO_ENDED, run.getCompletionTime()) + "<br>"
                    + ctx.getMessage(ResourceList.SCHEDULER_INFO_ELAPSED)
                    + duration(run.getCompletionTime().getTime() - run.getStartTime().getTime()),
                run.getStatusText(ctx),
                returnValue
            });
        }
    }

    /** Milliseconds as h:mm:ss. */
    public static String duration(long millis)
    {
        // Division truncates, so fractions of a second are dropped. Hours do not wrap: 3725000 ms
        // gives s = 3725, hours 1, minutes 62 % 60 = 2 padded to "02", and seconds 5 padded to
        // "05", which prints "1:02:05". 90000 s prints "25:00:00".
        long s = millis / 1000;
        return (s / 3600) + ":" + (s / 60 % 60 < 10 ? "0" : "") + (s / 60 % 60) + ":" + (s % 60 < 10 ? "0" : "") + (s % 60);
    }

    private String time(int labelId, Date date)
    {
        return ctx.getMessage(labelId) + ctx.getDateContext().formatDateAsUserSpecified(date, true);
    }

    private String button(int labelId, String call)
    {
        // The call ends with "return false", so clicking the button runs only the named function
        // and does not also submit the page's surrounding form.
        return UtilBean.getSubmitButtonJS(ctx, ctx.getImage(labelId), "onClick='" + call + "; return false'", true,
                                          ctx.getMessage(labelId));
    }

    private String jobCell(int jobId, String description)
    {
        return StringUtils.checkString(description) + "<br><a href='#' onClick='submit_job_detail_form(\"" + jobId
               + "\"); return false'>" + ctx.getMessage(ResourceList.SCHEDULER_MAP_JOBDETAILS) + "</a>";
    }

    private String scheduleCell(String description, String svcShortName, int threadIndex)
    {
        return StringUtils.escapeForHTML(StringUtils.checkString(description)) + "<br>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_RUN_ON_THREAD,
                new Object[] { StringUtils.escapeForHTML(StringUtils.checkString(svcShortName)), new Integer(threadIndex) });
    }

    private String getJobDescription(int jobId)
    {
        Integer key = new Integer(jobId);
        // containsKey is tested rather than a null result, so a job whose read failed is stored as
        // null and not read again for the following rows.
        if (!jobs.containsKey(key))
        {
            String description = null;
            try
            {
                description = Job.getById(ctx, jobId).getDescription();
            }
            catch (AustinException e)
            {
                // a run of a job that is gone shows no description
            }
            // The description is stored even when it is null, which makes the lookup once-only for
            // every id.
            jobs.put(key, description);
        }
        return (String) jobs.get(key);
    }

    private String getScheduleDescription(int scheduleId)
    {
        Integer key = new Integer(scheduleId);
        // This works like the job lookup. A missing schedule is cached as null and shows an empty
        // description.
        if (!schedules.containsKey(key))
        {
            String description = null;
            try
            {
                description = Schedule.getById(ctx, scheduleId).getDescription();
            }
            catch (AustinException e)
            {
                // a run of a schedule that is gone shows no description
            }
            schedules.put(key, description);
        }
        return (String) schedules.get(key);
    }
}
