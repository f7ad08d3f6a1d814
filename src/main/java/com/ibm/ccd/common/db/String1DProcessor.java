/*
 * Builds a String[] holding each row's first column, in row order, after QueryExec.getRows reads
 * every row of the result; inst() returns a shared instance.
 */
package com.ibm.ccd.common.db;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The first column of a query's rows as a String[].
 */
public class String1DProcessor implements IProcessor {

    private static final String1DProcessor instance = new String1DProcessor();

    public static String1DProcessor inst() {
        return instance;
    }

    public Object process(ResultSet rs) throws SQLException {
        String[][] rows = QueryExec.getRows(rs);
        // The array has one slot per row, so an empty result gives an empty array.
        String[] column = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            column[i] = rows[i][0];
        }
        return column;
    }
}
