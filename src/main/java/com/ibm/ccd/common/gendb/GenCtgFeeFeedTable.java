/*
 * Looks up feeds by id, by job or by data source through one private query helper. COLUMNS already
 * ends in the company filter, so each lookup appends an and-clause, and query binds exactly two
 * ints: the company id first and the lookup id second. first then reduces the single-row lookups
 * to a feed or null.
 */
package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.util.StringUtils;

/**
 * The feeds, table tfed_fed_feed, of the context's company.
 */
public class GenCtgFeeFeedTable
{
    private static final String COLUMNS = "select fed_id, fed_name, fed_dso_id, fed_job_id, fed_file_spec_id, fed_request_id,"
            + " fed_catalog_id, fed_script_path from tfed_fed_feed where fed_company_id = ?";

    /** The feed of the id, or null. */
    public static GenCtgFeeFeed getById(AustinContext ctx, int feedId)
    {
        return first(query(ctx, COLUMNS + " and fed_id = ?", ctx.getCompanyId(), feedId));
    }

    /** The feed fetched by the job, or null. */
    public static GenCtgFeeFeed getByJobId(AustinContext ctx, int jobId)
    {
        // If several feeds share the job, first keeps whichever row the database returns first,
        // because the query has no order by.
        return first(query(ctx, COLUMNS + " and fed_job_id = ?", ctx.getCompanyId(), jobId));
    }

    /** The company's feeds that fetch from the data source. */
    public static GenCtgFeeFeed[] getByDataSrcId(AustinContext ctx, int companyId, int dataSourceId)
    {
        return query(ctx, COLUMNS + " and fed_dso_id = ? order by fed_name", companyId, dataSourceId);
    }

    private static GenCtgFeeFeed first(GenCtgFeeFeed[] feeds)
    {
        return feeds.length == 0 ? null : feeds[0];
    }

    private static GenCtgFeeFeed[] query(AustinContext ctx, String sql, int companyId, int id)
    {
        String[][] rows = QueryExec.executeQuery(ctx, sql, new Object[] { new Integer(companyId), new Integer(id) });
        GenCtgFeeFeed[] feeds = new GenCtgFeeFeed[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            // The data source and job ids go through StringUtils.checkInt with -1, while the feed,
            // file spec, request and catalog ids use Integer.parseInt, which throws on an empty or
            // non-numeric cell.
            feeds[i] = new GenCtgFeeFeed(Integer.parseInt(rows[i][0]), rows[i][1], StringUtils.checkInt(rows[i][2], -1),
                    StringUtils.checkInt(rows[i][3], -1), Integer.parseInt(rows[i][4]), Integer.parseInt(rows[i][5]),
                    Integer.parseInt(rows[i][6]), rows[i][7]);
        }
        return feeds;
    }
}
