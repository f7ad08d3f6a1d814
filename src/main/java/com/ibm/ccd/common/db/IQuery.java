package com.ibm.ccd.common.db;

import com.ibm.ccd.common.error.AustinException;

/**
 * A statement to run on the request's connection, with the message its failure is reported by.
 * A query can be counted, ordered and cut to a range of rows before it runs; each of those gives
 * a new query and leaves this one as it is.
 */
public interface IQuery {

    /** The message of the AustinException a failure of execute() throws. */
    void setErrMsg(String errMsg);

    /** Runs the statement: the rows (String[][]) of a query, the number of rows (Integer) of an update. */
    Object execute() throws AustinException;

    /** Runs the query; the processor makes the result of its rows. A database error fails it. */
    Object execute(IProcessor processor) throws AustinException;

    /** The query of the number of rows of this one, in one row of one column. */
    IQuery getCountQuery();

    /** This query ordered by the column (0 for the first), ascending or not. */
    IQuery getOrderByQuery(int column, boolean ascending);

    /** The rows of this query from start (0 for the first) up to end, end not included. */
    IQuery getRangeQuery(int start, int end);
}
