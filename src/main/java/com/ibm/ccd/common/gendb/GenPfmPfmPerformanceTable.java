package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The flushed page timings, table pfm (pfm_index, pfm_nref, pfm_max, pfm_min, pfm_total,
 * pfm_count); pfm_index is the result set's row in pfi.
 */
public class GenPfmPfmPerformanceTable {

    /** The index that names no stored result set (the live figures). */
    public static final int INDEX_DEFAULT_VALUE = -1;

    /** The timings of the result set index, by page id. */
    public static GenPfmPfmPerformance[] getById(AustinContext ctx, int index) {
        String[][] rows = QueryExec.executeQuery(ctx, "select pfm_nref, pfm_max, pfm_min, pfm_total, pfm_count from pfm"
                + " where pfm_index = ? order by pfm_nref", new Object[] {new Integer(index)});
        GenPfmPfmPerformance[] perf = new GenPfmPfmPerformance[rows.length];
        for (int i = 0; i < rows.length; i++) {
            perf[i] = new GenPfmPfmPerformance(index, Integer.parseInt(rows[i][0]), Integer.parseInt(rows[i][1]),
                    Integer.parseInt(rows[i][2]), Integer.parseInt(rows[i][3]), Integer.parseInt(rows[i][4]));
        }
        return perf;
    }

    /** Adds the row. */
    public static void insert(AustinContext ctx, GenPfmPfmPerformance perf) {
        QueryExec.executeUpdate(ctx, "insert into pfm (pfm_index, pfm_nref, pfm_max, pfm_min, pfm_total, pfm_count)"
                + " values (?, ?, ?, ?, ?, ?)", new Object[] {new Integer(perf.getIndex()), new Integer(perf.getNref()),
                new Integer(perf.getMax()), new Integer(perf.getMin()), new Integer(perf.getTotal()), new Integer(perf.getCount())});
    }
}
