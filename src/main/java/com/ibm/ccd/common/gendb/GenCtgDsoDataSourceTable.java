/*
 * Reads, adds, changes and deletes a company's data sources through QueryExec. All reads share
 * COLUMNS and the private query helper, which turns each string row into a GenCtgDsoDataSource,
 * and the single-row lookups keep the first row or return null. Each statement filters on a
 * company id, which callers pass in everywhere except delById, where it comes from the context.
 */
package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The data sources, table tctg_dso_data_source.
 */
public class GenCtgDsoDataSourceTable
{
    /**
     * The column order here is the order query reads by index: id at 0, then name, protocol, host,
     * username and password, with path at 6.
     */
    private static final String COLUMNS = "select dso_id, dso_name, dso_protocol_id, dso_host, dso_username, dso_password,"
            + " dso_path from tctg_dso_data_source";

    /** The company's data sources by name. */
    public static GenCtgDsoDataSource[] getDataSourcesList(AustinContext ctx, int companyId)
    {
        return query(ctx, COLUMNS + " where dso_company_id = ? order by dso_name", new Object[] { new Integer(companyId) });
    }

    /** The company's data source of the id, or null. */
    public static GenCtgDsoDataSource getById(AustinContext ctx, int companyId, int id)
    {
        GenCtgDsoDataSource[] found = query(ctx, COLUMNS + " where dso_company_id = ? and dso_id = ?",
                new Object[] { new Integer(companyId), new Integer(id) });
        return found.length == 0 ? null : found[0];
    }

    /** The company's data source of the name, or null. */
    public static GenCtgDsoDataSource getByName(AustinContext ctx, int companyId, String name)
    {
        GenCtgDsoDataSource[] found = query(ctx, COLUMNS + " where dso_company_id = ? and dso_name = ?",
                new Object[] { new Integer(companyId), name });
        // Null when nothing matches; with no order by, if several rows share the name, the one
        // returned is whichever the database yields first.
        return found.length == 0 ? null : found[0];
    }

    /** Adds the company's data source; returns its id. */
    public static int insert(AustinContext ctx, int companyId, String name, String protocolId, String host, String username,
                             String password, String path)
    {
        // The new id is whatever QueryExec.executeInsert returns; the insert itself supplies no
        // dso_id.
        return QueryExec.executeInsert(ctx, "insert into tctg_dso_data_source (dso_company_id, dso_name, dso_protocol_id,"
                + " dso_host, dso_username, dso_password, dso_path) values (?, ?, ?, ?, ?, ?, ?)",
                new Object[] { new Integer(companyId), name, protocolId, host, username, password, path });
    }

    /** Writes the name, type and details of the company's data source of the id. */
    public static void update(AustinContext ctx, int companyId, int id, String name, String protocolId, String host,
                              String username, String password, String path)
    {
        // Every field is overwritten, so a null argument is written as null. An id of another
        // company matches no row, and since the update count is not checked, nothing changes and
        // no error is raised.
        QueryExec.executeUpdate(ctx, "update tctg_dso_data_source set dso_name = ?, dso_protocol_id = ?, dso_host = ?,"
                + " dso_username = ?, dso_password = ?, dso_path = ? where dso_id = ? and dso_company_id = ?",
                new Object[] { name, protocolId, host, username, password, path, new Integer(id), new Integer(companyId) });
    }

    /** Deletes the data source of the id of the context's company. */
    public static void delById(AustinContext ctx, int id)
    {
        QueryExec.executeUpdate(ctx, "delete from tctg_dso_data_source where dso_id = ? and dso_company_id = ?",
                new Object[] { new Integer(id), new Integer(ctx.getCompanyId()) });
    }

    private static GenCtgDsoDataSource[] query(AustinContext ctx, String sql, Object[] params)
    {
        String[][] rows = QueryExec.executeQuery(ctx, sql, params);
        GenCtgDsoDataSource[] sources = new GenCtgDsoDataSource[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            // Only dso_id is parsed, with Integer.parseInt; the other six cells are kept as the
            // strings QueryExec returns.
            sources[i] = new GenCtgDsoDataSource(Integer.parseInt(rows[i][0]), rows[i][1], rows[i][2], rows[i][3], rows[i][4],
                    rows[i][5], rows[i][6]);
        }
        return sources;
    }
}
