package com.ibm.ccd.common.db;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The rows of a query as a String[][], each its columns' values.
 */
public class String2DProcessor implements IProcessor {

    private static final String2DProcessor instance = new String2DProcessor();

    public static String2DProcessor inst() {
        return instance;
    }

    public Object process(ResultSet rs) throws SQLException {
        return QueryExec.getRows(rs);
    }
}
