package com.ibm.ccd.perf.common;

import java.util.HashMap;

/**
 * Server times of the pages since the program started, kept per page id: how often the page
 * ran, its total and its longest time in milliseconds.
 */
public class AustinPerformance {

    private static final HashMap statsByPage = new HashMap();

    /** Adds one run of the page that took the given milliseconds. */
    public static void update(int pageId, long millis) {
        synchronized (statsByPage) {
            Integer key = new Integer(pageId);
            long[] stats = (long[]) statsByPage.get(key);
            if (stats == null) {
                stats = new long[3];
                statsByPage.put(key, stats);
            }
            stats[0]++;
            stats[1] += millis;
            if (millis > stats[2]) {
                stats[2] = millis;
            }
        }
    }
}
