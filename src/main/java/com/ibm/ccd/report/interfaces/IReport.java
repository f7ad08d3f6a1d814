package com.ibm.ccd.report.interfaces;

import com.ibm.ccd.common.error.AustinException;

/**
 * A report of a company: a named run of a report script (its type) whose output is sent to a
 * distribution (its destination), by the scheduler job of the report.
 */
public interface IReport
{
    int getId();

    String getName();

    /** The name of the report's script, in the document store folder of the report scripts. */
    String getType();

    /** The scheduler job that runs the report; -1 before its first run. */
    int getJobId();

    /** The document store path of the report's input parameters, or null. */
    String getParamsPath();

    /** The spec of the input parameters; -1 for none. */
    int getSpecId();

    /** The id of the distribution the output is sent to. */
    int getDestinationId();

    /** The name of that distribution; null when it no longer exists. */
    String getDestinationName();

    /** Has the scheduler run the report at once: an immediate schedule is added to its job. */
    void scheduleNow() throws AustinException;
}
