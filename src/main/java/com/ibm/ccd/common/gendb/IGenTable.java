package com.ibm.ccd.common.gendb;

/**
 * A table whose rows a query (QueryExec.execute) hands back as objects of the table's row class.
 */
public interface IGenTable {

    /** The rows, each a String per selected column, as an array of the table's row class. */
    Object fromRows(String[][] rows);
}
