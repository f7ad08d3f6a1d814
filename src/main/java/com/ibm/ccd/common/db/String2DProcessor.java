package com.ibm.ccd.common.db;

import com.ibm.ccd.common.gendb.IGenTable;

/**
 * Hands back a query's rows as they are, a String[][] (a null column as null).
 */
public class String2DProcessor implements IGenTable {

    private static final String2DProcessor INSTANCE = new String2DProcessor();

    public static String2DProcessor inst() {
        return INSTANCE;
    }

    public Object fromRows(String[][] rows) {
        return rows;
    }
}
