package com.ibm.ccd.common.gendb;

/**
 * A row of pfm: the timings of one page (its ResourceList id, nref) in the flushed result set
 * index: its longest, shortest and total milliseconds and its number of visits.
 */
public class GenPfmPfmPerformance {

    private final int index;
    private final int nref;
    private final int max;
    private final int min;
    private final int total;
    private final int count;

    public GenPfmPfmPerformance(int index, int nref, int max, int min, int total, int count) {
        this.index = index;
        this.nref = nref;
        this.max = max;
        this.min = min;
        this.total = total;
        this.count = count;
    }

    public int getIndex() {
        return index;
    }

    public int getNref() {
        return nref;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }
}
