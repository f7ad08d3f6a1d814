package com.ibm.ccd.perf.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenPfmPfiPerfIndexTable;
import com.ibm.ccd.common.gendb.GenPfmPfmPerformance;
import com.ibm.ccd.common.gendb.GenPfmPfmPerformanceTable;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.DateUtils;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * Server times of the pages since the program started or the figures were last flushed, kept in
 * urlPerf by page id (a ResourceList id): how often the page ran, its total, longest and shortest
 * time in milliseconds. flushToDb stores them as a result set (pfi, pfm) and starts them anew.
 */
public class AustinPerformance {

    /** The figures of one page. */
    public static class UrlPerf {
        public int count;
        public int total;
        public int max;
        public int min;
    }

    /** The figures of each page, indexed by its page id. */
    public static final UrlPerf[] urlPerf = new UrlPerf[largestResourceId() + 1];

    static {
        for (int i = 0; i < urlPerf.length; i++) {
            urlPerf[i] = new UrlPerf();
        }
    }

    private static int largestResourceId() {
        int largest = 0;
        Field[] fields = ResourceList.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            try {
                if (fields[i].getType() == int.class) {
                    largest = Math.max(largest, fields[i].getInt(null));
                }
            } catch (IllegalAccessException e) {
                throw new ExceptionInInitializerError(e);
            }
        }
        return largest;
    }

    /** Adds one run of the page that took the given milliseconds. */
    public static void update(int pageId, long millis) {
        synchronized (urlPerf) {
            UrlPerf perf = urlPerf[pageId];
            if (perf.count == 0 || millis < perf.min) {
                perf.min = (int) millis;
            }
            if (millis > perf.max) {
                perf.max = (int) millis;
            }
            perf.count++;
            perf.total += millis;
        }
    }

    /**
     * Stores the figures of the pages visited as a new result set, named after the time of the
     * flush, and starts every page's figures anew.
     */
    public static void flushToDb() {
        AustinContext ctx = new AustinContext();
        try {
            ctx.getDBContext().useTransaction();
            synchronized (urlPerf) {
                int index = GenPfmPfiPerfIndexTable.insert(ctx, DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                for (int i = 0; i < urlPerf.length; i++) {
                    UrlPerf perf = urlPerf[i];
                    if (perf.count > 0) {
                        GenPfmPfmPerformanceTable.insert(ctx, new GenPfmPfmPerformance(index, i, perf.max, perf.min, perf.total, perf.count));
                    }
                }
                ctx.getDBContext().commit();
                for (int i = 0; i < urlPerf.length; i++) {
                    urlPerf[i] = new UrlPerf();
                }
            }
        } finally {
            ctx.getDBContext().cleanUp();
        }
    }
}
