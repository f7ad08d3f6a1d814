package com.ibm.ccd.perf.common;

/**
 * Times a page: started when made, stopped by stop(); getDiff() gives the milliseconds in
 * between (up to now while it runs).
 */
public class AustinTimer {

    private final long start;
    private long stop = -1;

    public AustinTimer() {
        start = System.currentTimeMillis();
    }

    public void stop() {
        stop = System.currentTimeMillis();
    }

    public long getDiff() {
        return (stop < 0 ? System.currentTimeMillis() : stop) - start;
    }
}
