package com.ibm.ccd.scheduler.common;

import com.ibm.ccd.common.context.AustinContext;

/**
 * The work of a kind of job (an ExecutableEnum), registered in ExecutableCache. The scheduler
 * runs it on a worker thread for each due schedule of a job of that kind.
 */
public interface Executable
{
    /**
     * Does the job's work in ctx, which acts for the job's company and user; reports to run
     * (debug, progress, isStopRequested) and returns the run's return value. An exception fails
     * the run.
     */
    String execute(AustinContext ctx, Job job, RunningInfoPlus run) throws Exception;
}
