package com.ibm.ccd.admin.common;

import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.StringUtils;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * A background service of the program, started with the web application (a listener named in
 * the setting startup_listeners): its daemon thread looks for work (poll), then waits the
 * seconds of its interval setting, read anew each time, and so on until the application stops.
 * A look that fails is logged; the next look comes at its time.
 */
public abstract class PollingService implements ServletContextListener
{
    private final String intervalSetting;
    private final int defaultInterval;
    private final Object wakeUp = new Object();
    private volatile boolean stopping;

    /** A service waiting the seconds of the setting intervalSetting (defaultInterval when unset) between its looks. */
    protected PollingService(String intervalSetting, int defaultInterval)
    {
        this.intervalSetting = intervalSetting;
        this.defaultInterval = defaultInterval;
    }

    /** One look for work. */
    protected abstract void poll() throws Exception;

    /** Starts the thread of the name; a failed look is logged to logger as failure. */
    protected void startPolling(String threadName, final Logger logger, final String failure)
    {
        Thread poller = new Thread(threadName)
        {
            public void run()
            {
                while (!stopping)
                {
                    try
                    {
                        poll();
                    }
                    catch (Throwable t)
                    {
                        logger.error(failure, t);
                    }
                    synchronized (wakeUp)
                    {
                        try
                        {
                            if (!stopping)
                            {
                                wakeUp.wait(1000L * StringUtils.checkInt(Configuration.getValue(intervalSetting), defaultInterval));
                            }
                        }
                        catch (InterruptedException e)
                        {
                            return;
                        }
                    }
                }
            }
        };
        poller.setDaemon(true);
        poller.start();
    }

    /** True once the application stops: a look in progress leaves the rest of its work. */
    protected boolean isStopping()
    {
        return stopping;
    }

    /** Stops looking: the thread ends after the look in progress. */
    public void contextDestroyed(ServletContextEvent event)
    {
        stopping = true;
        synchronized (wakeUp)
        {
            wakeUp.notifyAll();
        }
    }
}
