package com.ibm.ccd.scheduler.common;

import com.ibm.ccd.common.util.DateUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.perf.common.PerfLog;

import java.util.Date;

/**
 * The live record of a run: besides what RunningInfo tells, its debug log, its performance log
 * and its progress, which the executable adds to while it runs (debug, progress, the context's
 * perf log), and whether a stop was asked for. It becomes the completed run's record at its end.
 */
public class RunningInfoPlus extends RunningInfo
{
    private final StringBuffer debugLog = new StringBuffer();
    private final ScheduleDetail detail = new ScheduleDetail();
    private PerfLog perfInfo;
    private volatile boolean stopRequested;
    /** The run of the current worker thread; none on other threads. */
    static final ThreadLocal current = new ThreadLocal();

    RunningInfoPlus(String svcShortName, int threadIndex, Job job, Schedule schedule)
    {
        super(svcShortName, threadIndex, job, schedule);
    }

    /** Adds a line to the debug log, after the time. */
    public void debug(String line)
    {
        String time = DateUtils.formatDate(new Date(), "HH:mm:ss.SSS");
        synchronized (debugLog)
        {
            debugLog.append(time).append(' ').append(line).append('\n');
        }
    }

    /** Reports progress: done things done so far, with a message. */
    public void progress(int done, String message)
    {
        detail.add(System.currentTimeMillis() - getStartTime().getTime(), done, message);
    }

    /**
     * True once a stop of the run was asked for: the executable looks at it as it goes and
     * returns; the run then counts as stopped.
     */
    public boolean isStopRequested()
    {
        return stopRequested;
    }

    /** True when the run of the current thread was asked to stop (a script run looks at it as it goes). */
    public static boolean isStopRequestedOnThisThread()
    {
        RunningInfoPlus run = (RunningInfoPlus) current.get();
        return run != null && run.stopRequested;
    }

    /** Asks the run to stop. */
    void requestStop()
    {
        stopRequested = true;
        debug("Stop requested.");
    }

    /** The performance log of the run's thread, set when the run starts. */
    void setPerfInfo(PerfLog perfInfo)
    {
        this.perfInfo = perfInfo;
    }

    /** The debug log as it is now. */
    String getDebugLogText()
    {
        synchronized (debugLog)
        {
            return debugLog.toString();
        }
    }

    /** The debug log as HTML. */
    public String getDebugLog()
    {
        return "<pre>" + StringUtils.escapeForHTML(getDebugLogText()) + "</pre>";
    }

    /** The run's performance log. */
    public PerfLog getPerfInfo()
    {
        return perfInfo;
    }

    /** The run's progress so far. */
    public ScheduleDetail getSchDetail()
    {
        return detail;
    }
}
