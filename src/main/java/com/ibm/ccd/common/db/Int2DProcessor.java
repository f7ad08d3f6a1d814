/*
 * Turns every column of each row into an int[] and returns the rows as an int[][] in order; inst()
 * hands out one shared instance, which keeps no state.
 */
package com.ibm.ccd.common.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * A query's rows as an int[][]; a null column reads -1.
 */
public class Int2DProcessor implements IProcessor {

    private static final Int2DProcessor instance = new Int2DProcessor();

    public static Int2DProcessor inst() {
        return instance;
    }

    public Object process(ResultSet rs) throws SQLException {
        int columns = rs.getMetaData().getColumnCount();
        ArrayList rows = new ArrayList();
        while (rs.next()) {
            int[] row = new int[columns];
            for (int i = 0; i < columns; i++) {
                row[i] = rs.getInt(i + 1);
                // getInt gives 0 for NULL, so wasNull, checked right after it, tells a null from a
                // stored 0; a stored -1 then reads the same as a null.
                if (rs.wasNull()) {
                    row[i] = -1;
                }
            }
            rows.add(row);
        }
        return (int[][]) rows.toArray(new int[rows.size()][]);
    }
}
