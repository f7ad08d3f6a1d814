package com.ibm.ccd.scheduler.common;

import java.util.Date;

/**
 * What is known of a run in progress: the scheduler (its short name) and numbered worker thread
 * running it, the job and schedule, and when it started.
 */
public class RunningInfo
{
    private final String svcShortName;
    private final int threadIndex;
    private final Job job;
    private final Schedule schedule;
    private final Date startTime = new Date();

    RunningInfo(String svcShortName, int threadIndex, Job job, Schedule schedule)
    {
        this.svcShortName = svcShortName;
        this.threadIndex = threadIndex;
        this.job = job;
        this.schedule = schedule;
    }

    public String getSvcShortName()
    {
        return svcShortName;
    }

    public int getThreadIndex()
    {
        return threadIndex;
    }

    public int getJobId()
    {
        return job.getJobId();
    }

    public int getScheduleId()
    {
        return schedule.getScheduleId();
    }

    public String getJobDescription()
    {
        return job.getDescription();
    }

    public String getScheduleDescription()
    {
        return schedule.getDescription();
    }

    public Date getStartTime()
    {
        return startTime;
    }
}
