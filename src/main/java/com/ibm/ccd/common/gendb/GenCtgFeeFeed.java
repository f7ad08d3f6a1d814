package com.ibm.ccd.common.gendb;

/**
 * A row of tfed_fed_feed: a feed of a company, the data source it fetches from, the job that
 * fetches it, its file spec, the approval request its load waits for, the catalog it loads into
 * and its import script.
 */
public class GenCtgFeeFeed
{
    private final int feedId;
    private final String name;
    private final int dataSourceId;
    private final int jobId;
    private final int fileSpecId;
    private final int requestId;
    private final int catalogId;
    private final String scriptPath;

    public GenCtgFeeFeed(int feedId, String name, int dataSourceId, int jobId, int fileSpecId, int requestId, int catalogId,
                         String scriptPath)
    {
        this.feedId = feedId;
        this.name = name;
        this.dataSourceId = dataSourceId;
        this.jobId = jobId;
        this.fileSpecId = fileSpecId;
        this.requestId = requestId;
        this.catalogId = catalogId;
        this.scriptPath = scriptPath;
    }

    public int getFeedId()
    {
        return feedId;
    }

    public String getName()
    {
        return name;
    }

    public int getDataSourceId()
    {
        return dataSourceId;
    }

    public int getJobId()
    {
        return jobId;
    }

    public int getFileSpecId()
    {
        return fileSpecId;
    }

    /** The approval request the feed's load waits for, -1 when none. */
    public int getRequestId()
    {
        return requestId;
    }

    public int getCatalogId()
    {
        return catalogId;
    }

    /** The document store path of the import script, or null. */
    public String getScriptPath()
    {
        return scriptPath;
    }
}
