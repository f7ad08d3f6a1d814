package com.ibm.ccd.common.util;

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

    /** Clears the page registered for the current thread. */
    public static void unregisterThread() {
        currentJSP.remove();
    }

    /** The page the current thread runs, or null outside a page. */
    public static String getCurrentJSP() {
        return (String) currentJSP.get();
    }
}
