package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;

/**
 * Opens the comparison of the progress of the runs of a job.
 */
public class SchRunProgressForJobWA extends SchRunProgressWA
{
    private static final String NAME = "schrunprogressforjob";

    public SchRunProgressForJobWA(AustinContext ctx, int jobId, int scheduleId, int scheduleIndex)
    {
        super(ctx, NAME, "job", ResourceList.SCHEDULER_IMAGE_COMPARE_JOB_RUNS, jobId, scheduleId, scheduleIndex);
    }

    /** The action's hidden form, with the back link bl, and its function. */
    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME);
    }
}
