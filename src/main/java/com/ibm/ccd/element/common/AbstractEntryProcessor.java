package com.ibm.ccd.element.common;

import com.ibm.ccd.common.context.AustinContext;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The base of the entry processors, which save the entries of a container or run a macro on them
 * and record each run (GenCtgEprEntryProcessorRun). A run writes its log to the document store at
 * the path buildDocPath gives.
 */
public abstract class AbstractEntryProcessor
{
    /**
     * The document store path of the log of the run runId of the type (an EntryProcessorTypeEnum
     * name) started at startTime for the user userName, e.g.
     * "/entry_processor/admin/ITEM_SAVE/20240131_142501_17.log".
     */
    public static String buildDocPath(AustinContext ctx, String userName, String type, Date startTime, int runId)
    {
        return "/entry_processor/" + userName + "/" + type + "/" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(startTime)
               + "_" + runId + ".log";
    }
}
