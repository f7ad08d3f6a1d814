package com.ibm.ccd.common.util;

import com.ibm.ccd.common.context.common.DBContext;

/**
 * Records which page the current request thread is running, from registerJSP at the start of
 * the page's work to unregisterThread in its finally block. The logger writes it on each line.
 */
public class FuzaoThread {

    private static final ThreadLocal currentJSP = new ThreadLocal();

    /** Marks the current thread as running the page at the given URL. */
    public static void registerJSP(String url) {
        currentJSP.set(url);
    }

    /**
     * Clears the page registered for the current thread, and hands back the database connection
     * the thread still holds (a page that ends its request here without DBContext.cleanUp).
     */
    public static void unregisterThread() {
        currentJSP.remove();
        DBContext.cleanUpThread();
    }

    /** The page the current thread runs, or null outside a page. */
    public static String getCurrentJSP() {
        return (String) currentJSP.get();
    }
}
