/*
 * Lists, finds and adds a company's staging areas through QueryExec. The reads share COLUMNS and
 * the query helper, and because only sta_name is selected, each GenDocStaStagingArea carries just
 * the name.
 */
package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The staging areas, table tdoc_sta_staging_area (sta_id, sta_company_id, sta_name).
 */
public class GenDocStaStagingAreaTable
{
    private static final String COLUMNS = "select sta_name from tdoc_sta_staging_area";

    /** The company's staging areas by name. */
    public static GenDocStaStagingArea[] getByCmpId(AustinContext ctx, int companyId)
    {
        return query(ctx, COLUMNS + " where sta_company_id = ? order by sta_name", new Object[] { new Integer(companyId) });
    }

    /** The company's staging area of that name, or null. */
    public static GenDocStaStagingArea getByName(AustinContext ctx, int companyId, String name)
    {
        GenDocStaStagingArea[] found = query(ctx, COLUMNS + " where sta_company_id = ? and sta_name = ?",
                new Object[] { new Integer(companyId), name });
        // Null when no row matches; if several of the company's areas share the name, the first
        // row the database yields is kept.
        return found.length == 0 ? null : found[0];
    }

    /** Adds the company's staging area of that name. */
    public static void insert(AustinContext ctx, int companyId, String name)
    {
        // The insert supplies only the company and the name, with no sta_id.
        QueryExec.executeUpdate(ctx, "insert into tdoc_sta_staging_area (sta_company_id, sta_name) values (?, ?)",
                new Object[] { new Integer(companyId), name });
    }

    private static GenDocStaStagingArea[] query(AustinContext ctx, String sql, Object[] params)
    {
        String[][] rows = QueryExec.executeQuery(ctx, sql, params);
        GenDocStaStagingArea[] areas = new GenDocStaStagingArea[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            // Column 0 is sta_name, the only column COLUMNS selects, and no rows gives an empty
            // array.
            areas[i] = new GenDocStaStagingArea(rows[i][0]);
        }
        return areas;
    }
}
