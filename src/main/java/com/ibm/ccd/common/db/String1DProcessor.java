package com.ibm.ccd.common.db;

import com.ibm.ccd.common.gendb.IGenTable;

/**
 * Hands back the first column of a query's rows as a String[] (a null column as null).
 */
public class String1DProcessor implements IGenTable {

    private static final String1DProcessor INSTANCE = new String1DProcessor();

    public static String1DProcessor inst() {
        return INSTANCE;
    }

    public Object fromRows(String[][] rows) {
        String[] column = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            column[i] = rows[i][0];
        }
        return column;
    }
}
