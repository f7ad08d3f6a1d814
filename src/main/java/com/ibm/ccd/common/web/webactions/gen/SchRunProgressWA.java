package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * The base of the actions that open the comparison of the progress of runs (the run progress
 * compare page) for a job or a schedule, and for its current or a past run: each posts its
 * doit with the job, schedule and run index.
 */
abstract class SchRunProgressWA extends WebAction
{
    private static final String[] FIELDS = { "doit", "job_id", "schedule_id", "schedule_index" };

    /** An action named name posting doit for the job, schedule and run index; its button is imageId. */
    SchRunProgressWA(AustinContext ctx, String name, String doit, int imageId, int jobId, int scheduleId, int scheduleIndex)
    {
        super(ctx, name, FIELDS, imageId);
        setArg(0, doit);
        setArg(1, String.valueOf(jobId));
        setArg(2, String.valueOf(scheduleId));
        setArg(3, String.valueOf(scheduleIndex));
        setAlt(ctx.getMessage(ResourceList.SCHEDULER_INFO_COMPARE_PROGRESS_FOR_RUNS));
    }

    /** The form and function of the action name. */
    static String getFormAndJS(AustinContext ctx, BackLink bl, String name)
    {
        return getFormAndJS(ctx, bl, name, ResourceList.PAGE_OBJ_SCHEDULE_RUN_PROGRESS_COMPARE, FIELDS);
    }
}
