/*
 * Collects the first column of each row into an int[] in row order; inst() hands out one shared
 * instance, which keeps no state between calls.
 */
package com.ibm.ccd.common.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The first column of a query's rows as an int[].
 */
public class Int1DProcessor implements IProcessor {

    private static final Int1DProcessor instance = new Int1DProcessor();

    public static Int1DProcessor inst() {
        return instance;
    }

    public Object process(ResultSet rs) throws SQLException {
        ArrayList values = new ArrayList();
        while (rs.next()) {
            // JDBC getInt gives 0 for SQL NULL, so a null value reads 0 here.
            values.add(new Integer(rs.getInt(1)));
        }
        int[] column = new int[values.size()];
        for (int i = 0; i < column.length; i++) {
            column[i] = ((Integer) values.get(i)).intValue();
        }
        return column;
    }
}
