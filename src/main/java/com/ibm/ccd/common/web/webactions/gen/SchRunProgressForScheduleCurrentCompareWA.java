package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;

/**
 * Opens the comparison of the progress of a job's current run with the completed runs of its schedule.
 */
public class SchRunProgressForScheduleCurrentCompareWA extends SchRunProgressWA
{
    private static final String NAME = "schrunprogressforschedulecurrentcompare";

    public SchRunProgressForScheduleCurrentCompareWA(AustinContext ctx, int jobId, int scheduleId, int scheduleIndex)
    {
        super(ctx, NAME, "schedule_current", ResourceList.SCHEDULER_IMAGE_COMPARE_SCHEDULE_RUNS, jobId, scheduleId, scheduleIndex);
    }

    /** The action's hidden form, with the back link bl, and its function. */
    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME);
    }
}
