package com.ibm.ccd.common.db;

import com.ibm.ccd.common.error.AustinException;

/**
 * A statement to run on the request's connection, with the message its failure is reported by.
 */
public interface IQuery {

    /** The message of the AustinException a failure of execute() throws. */
    void setErrMsg(String errMsg);

    /** Runs the statement: the rows (String[][]) of a query, the number of rows (Integer) of an update. */
    Object execute() throws AustinException;
}
