package com.ibm.ccd.common.db;

import com.ibm.ccd.common.context.AustinContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * A query of the program's database, made by one of the static *Q methods and run with
 * execute() through the request's DBContext: the rows, each column as a string.
 */
public class QueryExec
{
    private final AustinContext ctx;
    private final String sql;
    private final Object[] params;

    private QueryExec(AustinContext ctx, String sql, Object[] params)
    {
        this.ctx = ctx;
        this.sql = sql;
        this.params = params;
    }

    /** The path of the company's document of the id (a script's document). */
    public static QueryExec getScriptNameFromIdQ(AustinContext ctx, Integer docId)
    {
        return new QueryExec(ctx, "select doc_path from tdoc_doc_document where doc_id = ? and doc_company_id = ?",
                new Object[] { docId, new Integer(ctx.getCompanyId()) });
    }

    /** The id of the company's document at the path (a script's document). */
    public static QueryExec getScriptIdFromNameQ(AustinContext ctx, int companyId, String path)
    {
        return new QueryExec(ctx, "select doc_id from tdoc_doc_document where doc_company_id = ? and doc_path = ?",
                new Object[] { new Integer(companyId), path });
    }

    /** Runs the query: a String[][] of its rows. */
    public Object execute() throws SQLException
    {
        PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(sql);
        try
        {
            for (int i = 0; i < params.length; i++)
            {
                ps.setObject(i + 1, params[i]);
            }
            ResultSet rs = ps.executeQuery();
            int columns = rs.getMetaData().getColumnCount();
            ArrayList rows = new ArrayList();
            while (rs.next())
            {
                String[] row = new String[columns];
                for (int i = 0; i < columns; i++)
                {
                    row[i] = rs.getString(i + 1);
                }
                rows.add(row);
            }
            return (String[][]) rows.toArray(new String[rows.size()][]);
        }
        finally
        {
            ps.close();
        }
    }
}
