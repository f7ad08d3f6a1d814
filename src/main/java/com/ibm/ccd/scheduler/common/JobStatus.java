package com.ibm.ccd.scheduler.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.StringUtils;

import java.util.ArrayList;

/**
 * The runs in progress on the schedulers of the program, and the forms the scheduler pages
 * reach each other with.
 */
public class JobStatus
{
    /** The live records of the runs in progress. */
    private static final ArrayList running = new ArrayList();

    static void addRunning(RunningInfoPlus run)
    {
        synchronized (running)
        {
            running.add(run);
        }
    }

    static void removeRunning(RunningInfoPlus run)
    {
        synchronized (running)
        {
            running.remove(run);
        }
    }

    /** The runs of the job in progress, or null when it has none. */
    public static RunningInfo[] getRunningByJobId(int jobId)
    {
        return find(jobId, -1);
    }

    /** The runs of the schedule in progress, or null when it has none. */
    public static RunningInfo[] getRunningBySchId(int scheduleId)
    {
        return find(-1, scheduleId);
    }

    /** The live record of a run of the job in progress (the oldest), or null. */
    public static RunningInfoPlus getRunningInfoPlusByJobId(int jobId)
    {
        RunningInfo[] runs = find(jobId, -1);
        return runs == null ? null : (RunningInfoPlus) runs[0];
    }

    private static RunningInfo[] find(int jobId, int scheduleId)
    {
        ArrayList found = new ArrayList();
        synchronized (running)
        {
            for (int i = 0; i < running.size(); i++)
            {
                RunningInfo run = (RunningInfo) running.get(i);
                if (run.getJobId() == jobId || run.getScheduleId() == scheduleId)
                {
                    found.add(run);
                }
            }
        }
        return found.isEmpty() ? null : (RunningInfo[]) found.toArray(new RunningInfo[found.size()]);
    }

    /**
     * A link, titled title, to the runs of the job (the form of getJobForm) that tells how the
     * job stands: running when running holds a run, else the status and completion time of its
     * last run, or the title when it has not run yet.
     */
    public static String getHTMLforJob(AustinContext ctx, int jobId, String title, RunningInfo[] running) throws AustinException
    {
        String text = StringUtils.escapeForHTML(title);
        ScheduleStatus last = ScheduleStatus.getLastRunByJobId(ctx, jobId);
        if (running != null && running.length > 0)
        {
            text = ctx.getMessage(ResourceList.SCHEDULER_INFO_STATUS_RUNNING);
        }
        else if (last != null)
        {
            text = last.getStatusText(ctx) + " " + ctx.getDateContext().formatDateAsUserSpecified(last.getCompletionTime(), true);
        }
        return "<a href='#' title='" + StringUtils.escapeForHTML(title) + "' onClick='submit_job_run_form(\"" + jobId
               + "\"); return false'>" + text + "</a>";
    }

    /**
     * The hidden forms, each with the back link bl, and the functions that post them: to a job's
     * details (submit_job_detail_form(job_id)) and runs (submit_job_run_form(job_id)); to a run's
     * information, performance, debug log and progress (submit_schedule_run_info,
     * submit_schedule_run_perf_info, submit_schedule_run_debug_info,
     * submit_schedule_run_progress_info, each (job_id, sch_id, sch_index)); to a schedule's
     * status (submit_schedule_popup(job_id, sch_id, scc_index)); and to stop a schedule's run
     * (submit_schedule_stop(schedule_id)).
     */
    public static String getJobForm(AustinContext ctx, BackLink bl)
    {
        String[] job = { "job_id" };
        String[] run = { "job_id", "sch_id", "sch_index" };
        StringBuffer forms = new StringBuffer();
        StringBuffer js = new StringBuffer("<script language=\"JavaScript\">\n");
        add(ctx, bl, forms, js, "job_detail_form", ResourceList.PAGE_OBJ_JOB_DETAILS, job);
        add(ctx, bl, forms, js, "job_run_form", ResourceList.PAGE_OBJ_COMPLETE_STATUS, job);
        add(ctx, bl, forms, js, "schedule_run_info", ResourceList.PAGE_OBJ_SCHEDULE_RUN_INFO, run);
        add(ctx, bl, forms, js, "schedule_run_perf_info", ResourceList.PAGE_OBJ_SCHEDULE_RUN_PERF_INFO, run);
        add(ctx, bl, forms, js, "schedule_run_debug_info", ResourceList.PAGE_OBJ_SCHEDULE_RUN_DEBUG_INFO, run);
        add(ctx, bl, forms, js, "schedule_run_progress_info", ResourceList.PAGE_OBJ_SCHEDULE_RUN_PROGRESS_INFO, run);
        add(ctx, bl, forms, js, "schedule_popup", ResourceList.PAGE_OBJ_SCHEDULE_POPUP, new String[] { "job_id", "sch_id", "scc_index" });
        add(ctx, bl, forms, js, "schedule_stop", ResourceList.PAGE_OBJ_SCHEDULE_STOP, new String[] { "schedule_id" });
        return forms.append(js).append("</script>\n").toString();
    }

    /** The form name (with "_form" at its end) posting the fields to the page, and its function submit_name. */
    private static void add(AustinContext ctx, BackLink bl, StringBuffer forms, StringBuffer js, String name, int pageId, String[] fields)
    {
        String form = name.endsWith("_form") ? name : name + "_form";
        forms.append("<form method=post name=").append(form).append(" action='").append(Tools.getURL(ctx, pageId)).append("'>\n");
        js.append("function submit_").append(name).append('(');
        StringBuffer body = new StringBuffer();
        for (int i = 0; i < fields.length; i++)
        {
            forms.append("<input type=hidden name=").append(fields[i]).append(" value=''>\n");
            js.append(i == 0 ? "" : ", ").append(fields[i]);
            body.append("    f.").append(fields[i]).append(".value = ").append(fields[i]).append(";\n");
        }
        forms.append(bl.getIntoForm()).append("\n</form>\n");
        js.append(")\n{\n    var f = document.").append(form).append(";\n").append(body).append("    f.submit();\n    return false;\n}\n");
    }
}
