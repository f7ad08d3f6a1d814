package com.ibm.ccd.perf.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.RunningInfoPlus;
import com.ibm.ccd.scheduler.common.Schedule;
import com.ibm.ccd.scheduler.common.ScheduleDetail;
import com.ibm.ccd.scheduler.common.ScheduleStatus;
import com.ibm.ccd.scheduler.view.ViewStatus;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * Shows the details of a run of a schedule: its progress as a chart and as a table, its debug
 * log, and the progress of a job's or a schedule's runs compared with each other. The progress
 * of a run in progress comes from its running record, that of a completed run (given by its
 * index) from the database.
 */
public class ScheduleDetailViewer
{
    /** The widest bar of a chart, in pixels. */
    private static final int BAR_WIDTH = 300;

    /** The progress of a run as bars, one a report, as long as the number done. */
    public static String getRunProgressInfoChart(AustinContext ctx, HttpServletRequest request, int subMenu, ScheduleDetail detail)
    {
        ScheduleDetail.Progress[] progress = detail.getProgress();
        StringBuffer sb = new StringBuffer(ctx.getGUIContext().getLook().startParagraph(subMenu,
                ctx.getMessage(ResourceList.ADMIN_INFO_BUTTON_STRING_PROGRESS_CHART), -1));
        if (progress.length == 0)
        {
            sb.append(ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_PROGRESS));
        }
        else
        {
            int most = 1;
            for (int i = 0; i < progress.length; i++)
            {
                most = Math.max(most, progress[i].done);
            }
            sb.append("<table border='0' cellspacing='2' cellpadding='0'>\n");
            for (int i = 0; i < progress.length; i++)
            {
                sb.append("<tr><td nowrap>").append(ViewStatus.duration(progress[i].elapsed)).append("&nbsp;</td><td nowrap>")
                  .append("<span style='display: inline-block; height: 10px; background-color: #3c8c3c; width: ")
                  .append(Math.max(1, (long) progress[i].done * BAR_WIDTH / most)).append("px'></span>&nbsp;")
                  .append(progress[i].done).append("</td></tr>\n");
            }
            sb.append("</table>\n");
        }
        return sb.append(ctx.getGUIContext().getLook().endParagraph()).toString();
    }

    /** The chart of the completed run of that index. */
    public static String getRunProgressInfoChart(AustinContext ctx, HttpServletRequest request, int subMenu, int index)
            throws AustinException
    {
        ScheduleDetail detail = getCompletedDetail(ctx, index);
        return detail == null ? noInfo(ctx) : getRunProgressInfoChart(ctx, request, subMenu, detail);
    }

    /** The progress of a run of the job's schedule as a table: time, number done, message. */
    public static String getRunProgressInfo(AustinContext ctx, HttpServletRequest request, int subMenu, int jobId, int scheduleId,
                                            ScheduleDetail detail)
    {
        String[] headers = { ctx.getMessage(ResourceList.SCHEDULER_INFO_ELAPSED_TIME), ctx.getMessage(ResourceList.SCHEDULER_INFO_DONE),
                             ctx.getMessage(ResourceList.SCHEDULER_INFO_MESSAGE) };
        TableBean table = new TableBean(request, ctx, subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_BUTTON_STRING_PROGRESS_TABLE),
                headers.length, headers, null);
        table.startTable(false);
        table.setMsgIfEmpty(ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_PROGRESS));
        ScheduleDetail.Progress[] progress = detail.getProgress();
        for (int i = 0; i < progress.length; i++)
        {
            table.addRow(new String[] { ViewStatus.duration(progress[i].elapsed), String.valueOf(progress[i].done),
                                        StringUtils.escapeForHTML(StringUtils.checkString(progress[i].message)) });
        }
        return table.displayTable();
    }

    /** The progress table of the completed run of that index. */
    public static String getRunProgressInfo(AustinContext ctx, HttpServletRequest request, int subMenu, int jobId, int scheduleId,
                                            int index) throws AustinException
    {
        ScheduleDetail detail = getCompletedDetail(ctx, index);
        return detail == null ? noInfo(ctx) : getRunProgressInfo(ctx, request, subMenu, jobId, scheduleId, detail);
    }

    /** The debug log of the completed run of that index, as HTML. */
    public static String getDebugLog(AustinContext ctx, int index) throws AustinException
    {
        ScheduleStatus run = ScheduleStatus.getByIndex(ctx, index);
        return run == null ? noInfo(ctx) : "<pre>" + StringUtils.escapeForHTML(StringUtils.checkString(run.getDebugLog())) + "</pre>";
    }

    /**
     * The runs of a job (doit starting with "job") or of a schedule ("schedule"), of the
     * request's job_id and schedule_id, compared with a selected run: the job's run in progress
     * when doit ends with "_current", else the completed run schedule_index. Each run shows its
     * start, duration and number done, the number it had done at the selected run's elapsed
     * time, and its duration against the selected run's; a run's number selects it
     * (submitDetailForm).
     */
    public static String getRunProgressComparision(AustinContext ctx, HttpServletRequest request, int subMenu) throws AustinException
    {
        String doit = StringUtils.checkString(request.getParameter("doit"));
        int jobId = Checks.checkJobId(request.getParameter("job_id"));
        int scheduleId = Checks.checkScheduleId(request.getParameter("schedule_id"));
        int index = Checks.checkScheduleIndex(request.getParameter("schedule_index"));
        boolean forSchedule = doit.startsWith("schedule");
        if (!Checks.isJobIdValid(jobId) || (forSchedule && !Checks.isScheduleIdValid(scheduleId)))
        {
            return noInfo(ctx);
        }
        String title;
        ScheduleStatus[] runs;
        if (forSchedule)
        {
            Schedule schedule = Schedule.getById(ctx, scheduleId);
            title = schedule.getDescription();
            runs = schedule.getStatus(false);
        }
        else
        {
            title = Job.getById(ctx, jobId).getDescription();
            runs = ScheduleStatus.getByJobId(ctx, jobId);
        }
        RunningInfoPlus live = doit.endsWith("_current") ? JobStatus.getRunningInfoPlusByJobId(jobId) : null;
        if (live != null && forSchedule && live.getScheduleId() != scheduleId)
        {
            live = null;
        }

        ScheduleDetail[] details = new ScheduleDetail[runs.length];
        long[] durations = new long[runs.length];
        ScheduleDetail selected = live == null ? null : live.getSchDetail();
        long selectedDuration = live == null ? -1 : new Date().getTime() - live.getStartTime().getTime();
        for (int i = 0; i < runs.length; i++)
        {
            details[i] = ScheduleDetail.getByIndex(ctx, runs[i].getIndex());
            durations[i] = runs[i].getCompletionTime().getTime() - runs[i].getStartTime().getTime();
            if (live == null && runs[i].getIndex() == index)
            {
                selected = details[i];
                selectedDuration = durations[i];
            }
        }

        String[] headers = { ctx.getMessage(ResourceList.SCHEDULER_INFO_RUN), ctx.getMessage(ResourceList.SCHEDULER_INFO_STATUS),
                             ctx.getMessage(ResourceList.ITEM_INFO_START_TIME), ctx.getMessage(ResourceList.PERFORMANCE_INFO_DURATION),
                             ctx.getMessage(ResourceList.SCHEDULER_INFO_DONE),
                             ctx.getMessage(ResourceList.SCHEDULER_INFO_DONE_AT_SELECTED_TIME),
                             ctx.getMessage(ResourceList.SCHEDULER_INFO_DURATION_AGAINST_SELECTED) };
        TableBean table = new TableBean(request, ctx, subMenu, ctx.getMessage(ResourceList.SCHEDULER_INFO_COMPARE_PROGRESS_FOR_RUNS)
                + ": " + StringUtils.checkString(title), headers.length, headers, null);
        table.startTable(false);
        table.setMsgIfEmpty(ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_JOBS_FOUND));
        if (live != null)
        {
            table.addRow(compareRow(ctx, "<b>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_CURRENT_RUN) + "</b>",
                    ctx.getMessage(ResourceList.SCHEDULER_INFO_STATUS_RUNNING), live.getStartTime(), selectedDuration,
                    selected, selected, selectedDuration));
        }
        for (int i = 0; i < runs.length; i++)
        {
            String run = "<a href='#' onClick='submitDetailForm(\"" + runs[i].getScheduleId() + "\", \"" + runs[i].getIndex()
                         + "\"); return false'>" + runs[i].getIndex() + "</a>";
            if (details[i] == selected)
            {
                run = "<b>" + run + " (" + ctx.getMessage(ResourceList.SCHEDULER_INFO_SELECTED) + ")</b>";
            }
            table.addRow(compareRow(ctx, run, runs[i].getStatusText(ctx), runs[i].getStartTime(), durations[i], details[i],
                    selected, selectedDuration));
        }
        return table.displayTable();
    }

    /** A row of the comparison; the last two cells are empty without a selected run. */
    private static String[] compareRow(AustinContext ctx, String run, String status, Date start, long duration,
                                       ScheduleDetail detail, ScheduleDetail selected, long selectedDuration)
    {
        ScheduleDetail.Progress last = detail.getLast();
        String doneAtSelected = "&nbsp;";
        String against = "&nbsp;";
        if (selected != null)
        {
            doneAtSelected = String.valueOf(doneAt(detail, selectedDuration));
            against = selectedDuration <= 0 ? "&nbsp;" : (duration * 100 / selectedDuration) + "%";
        }
        return new String[] { run, status, ctx.getDateContext().formatDateAsUserSpecified(start, true), ViewStatus.duration(duration),
                              last == null ? "0" : String.valueOf(last.done), doneAtSelected, against };
    }

    /** The number the run had done elapsed milliseconds after its start. */
    private static int doneAt(ScheduleDetail detail, long elapsed)
    {
        ScheduleDetail.Progress[] progress = detail.getProgress();
        int done = 0;
        for (int i = 0; i < progress.length && progress[i].elapsed <= elapsed; i++)
        {
            done = progress[i].done;
        }
        return done;
    }

    /** The progress of the completed run of that index of a job of the context's company, or null. */
    private static ScheduleDetail getCompletedDetail(AustinContext ctx, int index) throws AustinException
    {
        return ScheduleStatus.getByIndex(ctx, index) == null ? null : ScheduleDetail.getByIndex(ctx, index);
    }

    private static String noInfo(AustinContext ctx)
    {
        return UtilBean.showResult(ctx, ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_INFO_AVAILABLE_FOR_THIS_JOB));
    }
}
