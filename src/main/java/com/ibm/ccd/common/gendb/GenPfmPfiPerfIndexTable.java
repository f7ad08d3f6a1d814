package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The result sets of flushed page timings, table pfi (pfi_index, pfi_info); their rows are in
 * pfm.
 */
public class GenPfmPfiPerfIndexTable {

    /** Every result set, the oldest first. */
    public static GenPfmPfiPerfIndex[] getAll(AustinContext ctx) {
        String[][] rows = QueryExec.executeQuery(ctx, "select pfi_index, pfi_info from pfi order by pfi_index", new Object[0]);
        GenPfmPfiPerfIndex[] sets = new GenPfmPfiPerfIndex[rows.length];
        for (int i = 0; i < rows.length; i++) {
            sets[i] = new GenPfmPfiPerfIndex(Integer.parseInt(rows[i][0]), rows[i][1]);
        }
        return sets;
    }

    /** Adds a result set with the info; returns its index. */
    public static int insert(AustinContext ctx, String info) {
        return QueryExec.executeInsert(ctx, "insert into pfi (pfi_info) values (?)", new Object[] {info});
    }
}
