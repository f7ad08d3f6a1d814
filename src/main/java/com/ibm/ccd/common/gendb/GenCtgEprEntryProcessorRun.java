package com.ibm.ccd.common.gendb;

import java.util.Date;

/**
 * A row of tctg_epr_entry_processor_run: one run of an entry processor, which saves the entries
 * of a container or runs a macro on them (epr_type, an EntryProcessorTypeEnum name), with its
 * status (an EntryProcessorStatusEnum name), the number of entries, the digest of what it did,
 * and when it started and completed.
 */
public class GenCtgEprEntryProcessorRun
{
    private final int runId;
    private final String type;
    private final String status;
    private final int containerId;
    private final String containerType;
    private final int entryCnt;
    private final String digest;
    private final Date startTime;
    private final Date completionTime;

    public GenCtgEprEntryProcessorRun(int runId, String type, String status, int containerId, String containerType,
                                      int entryCnt, String digest, Date startTime, Date completionTime)
    {
        this.runId = runId;
        this.type = type;
        this.status = status;
        this.containerId = containerId;
        this.containerType = containerType;
        this.entryCnt = entryCnt;
        this.digest = digest;
        this.startTime = startTime;
        this.completionTime = completionTime;
    }

    public int getRunId()
    {
        return runId;
    }

    public String getType()
    {
        return type;
    }

    public String getStatus()
    {
        return status;
    }

    public int getContainerId()
    {
        return containerId;
    }

    /** A ContainerTypeEnum name. */
    public String getContainerType()
    {
        return containerType;
    }

    public int getEntryCnt()
    {
        return entryCnt;
    }

    public String getDigest()
    {
        return digest;
    }

    public Date getStartTime()
    {
        return startTime;
    }

    /** Null while the run goes on. */
    public Date getCompletionTime()
    {
        return completionTime;
    }
}
