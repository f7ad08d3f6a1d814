package com.ibm.ccd.common.db;

import com.ibm.ccd.common.error.AustinException;

/**
 * A query of the request's connection (DBContext.newQuery) that can be counted, ordered and cut
 * to a range of rows before it runs; each of those gives a new query and leaves this one as it
 * is.
 */
public interface IQuery {

    /** Runs the query; the processor makes the result of its rows. A database error fails it. */
    Object execute(IProcessor processor) throws AustinException;

    /** The query of the number of rows of this one, in one row of one column. */
    IQuery getCountQuery();

    /** This query ordered by the column (0 for the first), ascending or not. */
    IQuery getOrderByQuery(int column, boolean ascending);

    /** The rows of this query from start (0 for the first) up to end, end not included. */
    IQuery getRangeQuery(int start, int end);
}
