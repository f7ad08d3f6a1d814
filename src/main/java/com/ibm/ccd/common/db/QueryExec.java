package com.ibm.ccd.common.db;

import com.ibm.ccd.common.context.AustinContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Queries run on the request's connection (ctx.getDBContext()): the counts the catalog pages
 * show, and the plain query and update the catalog model is built on. Results come back as rows
 * of strings, a null column as null.
 * <p>
 * A catalog row holds in the versions from fromVersion to toVersion when it was written at
 * toVersion or before and superseded after fromVersion (see schema.sql).
 */
public class QueryExec {

    /** Where the row of the table's prefix holds between two versions (two int parameters). */
    public static String holdsBetween(String prefix) {
        return " " + prefix + "_version_id <= ? and (" + prefix + "_next_version_id > ? or "
                + prefix + "_next_version_id = 999999999) ";
    }

    /** The number of items of the catalog that hold between the versions, in one cell. */
    public static String[][] getItemCountInCtgVer(AustinContext ctx, int companyId, int catalogId,
                                                  int fromVersion, int toVersion) {
        return executeQuery(ctx, "select count(distinct itm_id) from tctg_itm_item where itm_company_id = ?"
                + " and itm_container_id = ? and" + holdsBetween("itm"),
                new Object[] {new Integer(companyId), new Integer(catalogId), new Integer(toVersion), new Integer(fromVersion)});
    }

    /** The number of items of the catalog in categories of the hierarchy between the versions. */
    public static String[][] getItemCountInCtgCtrVer(AustinContext ctx, int companyId, int catalogId,
                                                     int categoryTreeId, int fromVersion, int toVersion) {
        return countInCategories(ctx, "icm_item_id", companyId, catalogId, categoryTreeId, fromVersion, toVersion);
    }

    /** The number of categories of the hierarchy holding items of the catalog between the versions. */
    public static String[][] getCategoryCountInCtgCtrVer(AustinContext ctx, int companyId, int catalogId,
                                                         int categoryTreeId, int fromVersion, int toVersion) {
        return countInCategories(ctx, "icm_category_id", companyId, catalogId, categoryTreeId, fromVersion, toVersion);
    }

    private static String[][] countInCategories(AustinContext ctx, String column, int companyId, int catalogId,
                                                int categoryTreeId, int fromVersion, int toVersion) {
        return executeQuery(ctx, "select count(distinct " + column + ") from tctg_icm_item_category_map"
                + " where icm_company_id = ? and icm_catalog_id = ? and icm_category_tree_id = ?"
                + " and icm_category_id <> -3 and" + holdsBetween("icm"),
                new Object[] {new Integer(companyId), new Integer(catalogId), new Integer(categoryTreeId),
                        new Integer(toVersion), new Integer(fromVersion)});
    }

    /** The rows of the query with its parameters, each a String per column. */
    public static String[][] executeQuery(AustinContext ctx, String sql, Object[] params) {
        try {
            PreparedStatement ps = prepare(ctx, sql, params);
            try {
                return readRows(ps.executeQuery());
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Query failed: " + e.getMessage() + " [" + sql + "]", e);
        }
    }

    /** The rows of the result, each a String per column. */
    public static String[][] readRows(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        ArrayList rows = new ArrayList();
        while (rs.next()) {
            String[] row = new String[md.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = rs.getString(i + 1);
            }
            rows.add(row);
        }
        return (String[][]) rows.toArray(new String[rows.size()][]);
    }

    /** Runs the insert, update or delete with its parameters; returns the number of rows. */
    public static int executeUpdate(AustinContext ctx, String sql, Object[] params) {
        try {
            PreparedStatement ps = prepare(ctx, sql, params);
            try {
                return ps.executeUpdate();
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Update failed: " + e.getMessage() + " [" + sql + "]", e);
        }
    }

    /** Runs the insert with its parameters; returns the id the database generated for the row. */
    public static int executeInsert(AustinContext ctx, String sql, Object[] params) {
        try {
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            try {
                for (int i = 0; i < params.length; i++) {
                    ps.setObject(i + 1, params[i]);
                }
                ps.executeUpdate();
                ResultSet keys = ps.getGeneratedKeys();
                keys.next();
                return keys.getInt(1);
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Insert failed: " + e.getMessage() + " [" + sql + "]", e);
        }
    }

    private static PreparedStatement prepare(AustinContext ctx, String sql, Object[] params) throws SQLException {
        PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }
}
