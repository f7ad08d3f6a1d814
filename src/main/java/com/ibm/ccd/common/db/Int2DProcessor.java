package com.ibm.ccd.common.db;

import com.ibm.ccd.common.gendb.IGenTable;

/**
 * Hands back a query's rows as an int[][]; a null column reads -1.
 */
public class Int2DProcessor implements IGenTable {

    private static final Int2DProcessor INSTANCE = new Int2DProcessor();

    public static Int2DProcessor inst() {
        return INSTANCE;
    }

    public Object fromRows(String[][] rows) {
        int[][] values = new int[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            values[i] = new int[rows[i].length];
            for (int j = 0; j < rows[i].length; j++) {
                values[i][j] = rows[i][j] == null ? -1 : (int) Double.parseDouble(rows[i][j]);
            }
        }
        return values;
    }
}
