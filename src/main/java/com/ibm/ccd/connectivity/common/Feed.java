package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenCtgFeeFeed;
import com.ibm.ccd.common.gendb.GenCtgFeeFeedTable;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;

/**
 * The feeds of a company (table tfed_fed_feed): files brought in from outside, kept in the
 * document store under the feed's folder (getDocStoreDir) with the feed's id as their attribute
 * FEED_ID.
 */
public class Feed
{
    /** The name of the attribute of a fetched document that holds its feed's id. */
    public static final String FEED_ID_ATTRIBUTE = "FEED_ID";

    /** The type (a FeedTypeEnum db name) of the company's feed, or null. */
    public static String getFeedTypeById(AustinContext ctx, int companyId, int feedId)
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select fed_type from tfed_fed_feed where fed_company_id = ? and fed_id = ?",
                new Object[] { new Integer(companyId), new Integer(feedId) });
        return rows.length > 0 ? rows[0][0] : null;
    }

    /** The document store folder the feed's fetched files are kept in, ending in "/". */
    public static String getDocStoreDir(int feedId)
    {
        return "/feed_files/" + feedId + "/";
    }

    /**
     * Deletes the feed of the context's company, and the job that fetches it with the job's
     * schedules when the job still stands.
     */
    public static void deleteById(AustinContext ctx, int feedId) throws AustinException
    {
        GenCtgFeeFeed feed = GenCtgFeeFeedTable.getById(ctx, feedId);
        if (feed == null)
        {
            return;
        }
        Job job = null;
        try
        {
            job = Job.getById(ctx, feed.getJobId());
        }
        catch (AustinException e)
        {
            // the job is gone already
        }
        if (job != null)
        {
            Schedule[] schedules = job.getSchedules();
            for (int i = 0; i < schedules.length; i++)
            {
                schedules[i].delete();
            }
            QueryExec.executeUpdate(ctx, "delete from tsch_job_job where job_id = ?", new Object[] { new Integer(job.getJobId()) });
        }
        QueryExec.executeUpdate(ctx, "delete from tfed_fed_feed where fed_id = ?", new Object[] { new Integer(feedId) });
    }
}
