/*
 * Lists every job of the company in a table whose rows call page scripts, and those scripts post
 * either the console's own form to the job details page or forms that the page supplies. display
 * loads all jobs, and row builds each line by finding the soonest enabled schedule and the current
 * or last run. getJS gives the script functions the rows call, getButtons gives the status button,
 * and displayReloadForm adds the table's paging form after the reload form. If loading fails, an
 * error message takes the place of the table.
 */
package com.ibm.ccd.console.job;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForJobWA;
import com.ibm.ccd.console.common.BasicConsole;
import com.ibm.ccd.scheduler.common.ExecutableCache;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.Schedule;
import com.ibm.ccd.scheduler.common.ScheduleStatus;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * The jobs console: the jobs of the company, newest first, each with its kind, maker,
 * schedules, next and last run and buttons to add a schedule, see its runs and compare their
 * progress. A job's description opens its details through the table's form (job_console_form,
 * posting job_id and doit to the job details page); the schedules link and the add button post
 * the page's view_schedules_form and update_schedule_form, and the status button its
 * search_stat_form.
 */
public class JobConsole extends BasicConsole
{
    public JobConsole(AustinContext ctx, HttpServletRequest request, JspWriter out, int subMenu)
    {
        // The form name must stay job_console_form, since startTableForm writes that name and
        // submit_job_console_form in getJS looks it up.
        super(ctx, request, out, subMenu, "job_console_form");
    }

    public void startTableForm(boolean withRequestParameters) throws IOException
    {
        // Unlike the base form, this one posts to the job details page rather than to the
        // console's own page.
        out.println("<form method=post name=job_console_form action='" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_JOB_DETAILS) + "'>");
        if (withRequestParameters)
        {
            // sBackLink, job_id and doit are left out so stale request values are not carried
            // along with the fields that the details post uses.
            out.println(BackLink.makeHiddenOutOfRequestParameters(request, Arrays.asList(new String[] { "sBackLink", "job_id", "doit" })));
        }
    }

    public void display() throws IOException
    {
        String[] headers = { ctx.getMessage(ResourceList.SCHEDULER_INFO_DESCRIPTION), ctx.getMessage(ResourceList.SCHEDULER_INFO_TYPE),
                             ctx.getMessage(ResourceList.SCHEDULER_INFO_CREATED_BY), ctx.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULES),
                             ctx.getMessage(ResourceList.SCHEDULER_INFO_NEXT_RUN), ctx.getMessage(ResourceList.SCHEDULER_INFO_LAST_RUN),
                             ctx.getMessage(ResourceList.SCHEDULER_INFO_ACTION) };
        TableBean table = new TableBean(request, ctx, subMenu, getTitle(), headers.length, headers, null);
        // Only the first three columns, description, type and maker, can be sorted.
        table.setSortColumns(new boolean[] { true, true, true });
        table.setMsgIfEmpty(ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_JOBS_FOUND));
        try
        {
            // An AustinException from loading or from any row stops the whole table; since
            // displayTable runs only after the loop, no partial table is printed, only the error.
            Job[] jobs = Job.getAll(ctx);
            // totalRows is set before the rows are built, so it holds the job count even when a
            // row then fails.
            totalRows = jobs.length;
            for (int i = 0; i < jobs.length; i++)
            {
                table.addRow(row(jobs[i]));
            }
            out.println(table.displayTable());
        }
        catch (AustinException e)
        {
            out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.SCHEDULER_ERROR_ERROR_RETRIEVING_JOB_INFO), e));
        }
    }

    private String[] row(Job job) throws AustinException
    {
        // The id is wrapped in double quotes so it becomes a string literal in the onClick
        // handlers, e.g. job 42 becomes "42".
        String id = "\"" + job.getJobId() + "\"";
        Schedule[] schedules = job.getSchedules();
        Date next = null;
        // Keeps the earliest next running time among enabled schedules ('E') and ignores the
        // others; e.g. enabled schedules due at 10:00 and 09:00 with a disabled one at 08:00 give
        // 09:00, and with none enabled the cell stays blank.
        for (int i = 0; i < schedules.length; i++)
        {
            Date time = schedules[i].getNextRunningTime();
            if (schedules[i].getEnabled() == 'E' && (next == null || time.before(next)))
            {
                next = time;
            }
        }
        String last = "&nbsp;";
        ScheduleStatus lastRun = ScheduleStatus.getLastRunByJobId(ctx, job.getJobId());
        // A run in progress takes precedence, and then the last finished run is not shown.
        if (JobStatus.getRunningByJobId(job.getJobId()) != null)
        {
            last = ctx.getMessage(ResourceList.SCHEDULER_INFO_STATUS_RUNNING);
        }
        else if (lastRun != null)
        {
            // Status text and completion time go on two lines, the time in the user's chosen
            // format.
            last = lastRun.getStatusText(ctx) + "<br>" + ctx.getDateContext().formatDateAsUserSpecified(lastRun.getCompletionTime(), true);
        }
        ButtonList actions = new ButtonList();
        // Only recurring jobs ('R') get the button that adds a schedule.
        if (job.getRecurring() == 'R')
        {
            actions.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON),
                    "onClick='submit_update_schedule(" + id + "); return false'", true, null));
        }
        actions.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.SCHEDULER_MAP_JOBRUNS),
                "onClick='submit_job_run_form(" + id + "); return false'", true));
        actions.addButton(new SchRunProgressForJobWA(ctx, job.getJobId(), -1, -1).getSubmit(true));
        return new String[] {
            "<a href='#' onClick='submit_job_console_form(\"view\", " + id + "); return false'>" + job.getDescription() + "</a>",
            ExecutableCache.getDescription(job.getExecutableEnum(), ctx),
            UtilBean.displayUser(ctx, job.getUserId()),
            "<a href='#' onClick='submit_view_schedules_form(" + id + "); return false'>"
                + ctx.getMessage(ResourceList.SCHEDULER_INFO_ASSOCIATED_SCHEDULES, new Object[] { String.valueOf(schedules.length) }) + "</a>",
            next == null ? "&nbsp;" : ctx.getDateContext().formatDateAsUserSpecified(next, true),
            last,
            actions.toString()
        };
    }

    /** The button to the schedules' status. */
    public ButtonList getButtons()
    {
        ButtonList buttons = new ButtonList();
        // The button only submits search_stat_form, so the page must provide a form of that name.
        buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON_LONG),
                ctx.getPageTitle(ResourceList.PAGE_OBJ_SCH_SCHEDULE_STATUS), "onClick='document.search_stat_form.submit(); return false'",
                true, null));
        return buttons;
    }

    /** The functions the rows call to post the console's and the page's forms. */
    public String getJS()
    {
        // Each function fills the fields of its target form and submits it;
        // submit_job_console_form needs doit and job_id fields inside job_console_form.
        return "<script language=\"JavaScript\">\n"
               + "function submit_job_console_form(doit, id)\n{\n"
               + "    var f = document.job_console_form;\n    f.doit.value = doit;\n    f.job_id.value = id;\n    f.submit();\n    return false;\n}\n"
               + "function submit_view_schedules_form(id)\n{\n"
               + "    var f = document.view_schedules_form;\n    f.job_id.value = id;\n    f.submit();\n    return false;\n}\n"
               + "function submit_update_schedule(id)\n{\n"
               + "    var f = document.update_schedule_form;\n    f.job_id.value = id;\n    f.submit();\n    return false;\n}\n"
               + "</script>\n";
    }

    public void displayReloadForm() throws IOException
    {
        // The base reload form comes first, followed by the paging form that TableBean builds from
        // the request.
        super.displayReloadForm();
        out.println(TableBean.displayForm(ctx, request, subMenu));
    }

    public String getTitle()
    {
        return ctx.getMessage(ResourceList.SCHEDULER_INFO_JOBS_SCHEDULE);
    }

    /** The console shows the same jobs whenever it comes back; it needs no fields. */
    public String getBackLinkParameters()
    {
        return "";
    }
}
