package com.ibm.ccd.scheduler.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;

import java.sql.Clob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

/**
 * The scheduler's statements on its tables, run through the context's DBContext: each takes its
 * values as parameters (a Date is stored as a timestamp) and a failure becomes an
 * AustinException.
 */
class Rows
{
    /** The rows of the query, each an Object[] of its columns (a CLOB read as a String). */
    static ArrayList query(AustinContext ctx, String sql, Object[] params) throws AustinException
    {
        try
        {
            PreparedStatement ps = prepare(ctx, sql, params, false);
            try
            {
                ResultSet rs = ps.executeQuery();
                int columns = rs.getMetaData().getColumnCount();
                ArrayList rows = new ArrayList();
                while (rs.next())
                {
                    Object[] row = new Object[columns];
                    for (int i = 0; i < columns; i++)
                    {
                        row[i] = rs.getObject(i + 1);
                        if (row[i] instanceof Clob)
                        {
                            row[i] = rs.getString(i + 1);
                        }
                    }
                    rows.add(row);
                }
                return rows;
            }
            finally
            {
                ps.close();
            }
        }
        catch (SQLException e)
        {
            throw failure(e);
        }
    }

    /** Runs an update or delete; returns the number of rows changed. */
    static int update(AustinContext ctx, String sql, Object[] params) throws AustinException
    {
        return execute(ctx, sql, params, false);
    }

    /** Runs an insert; returns the id the database gave the new row. */
    static int insert(AustinContext ctx, String sql, Object[] params) throws AustinException
    {
        return execute(ctx, sql, params, true);
    }

    /** Runs the statement; returns the new row's id when keys, else the number of rows changed. */
    private static int execute(AustinContext ctx, String sql, Object[] params, boolean keys) throws AustinException
    {
        try
        {
            PreparedStatement ps = prepare(ctx, sql, params, keys);
            try
            {
                int count = ps.executeUpdate();
                if (!keys)
                {
                    return count;
                }
                ResultSet generated = ps.getGeneratedKeys();
                generated.next();
                return generated.getInt(1);
            }
            finally
            {
                ps.close();
            }
        }
        catch (SQLException e)
        {
            throw failure(e);
        }
    }

    private static PreparedStatement prepare(AustinContext ctx, String sql, Object[] params, boolean keys) throws SQLException
    {
        PreparedStatement ps = keys
                ? ctx.getDBContext().getConnection().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)
                : ctx.getDBContext().getConnection().prepareStatement(sql);
        for (int i = 0; i < params.length; i++)
        {
            Object p = params[i] instanceof Date ? new Timestamp(((Date) params[i]).getTime()) : params[i];
            ps.setObject(i + 1, p);
        }
        return ps;
    }

    private static AustinException failure(SQLException e)
    {
        AustinException ae = new AustinException("The scheduler's database work failed: " + e.getMessage());
        ae.initCause(e);
        return ae;
    }

    /** The context's company followed by the params, for a statement whose first value is the company. */
    static Object[] withCompany(AustinContext ctx, Object[] params)
    {
        Object[] all = new Object[params.length + 1];
        all[0] = new Integer(ctx.getCompanyId());
        System.arraycopy(params, 0, all, 1, params.length);
        return all;
    }

    /** The int of a column (0 when null). */
    static int toInt(Object value)
    {
        return value == null ? 0 : ((Number) value).intValue();
    }

    /** The first character of a column ('\0' when null or empty). */
    static char toChar(Object value)
    {
        String s = (String) value;
        return s == null || s.length() == 0 ? '\0' : s.charAt(0);
    }
}
