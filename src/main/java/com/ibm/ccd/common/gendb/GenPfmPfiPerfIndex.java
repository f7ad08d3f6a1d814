package com.ibm.ccd.common.gendb;

/**
 * A row of pfi: a result set of flushed page timings, numbered index, with its info (when it
 * was flushed).
 */
public class GenPfmPfiPerfIndex {

    private final int index;
    private final String info;

    public GenPfmPfiPerfIndex(int index, String info) {
        this.index = index;
        this.info = info;
    }

    public int getIndex() {
        return index;
    }

    public String getInfo() {
        return info;
    }
}
