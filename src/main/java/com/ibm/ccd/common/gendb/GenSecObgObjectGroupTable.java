/*
 * Reads and writes access control groups with plain JDBC on the request's connection, and each
 * method prepares and closes its own statement. Every read goes through query with the COLUMNS
 * select and maps columns by position. A new group gets its real id only from insert, which writes
 * the generated key into the object through package-private setId and so replaces the -1 of an
 * unsaved group; update on such a group matches no row. SQLException reaches the caller unwrapped.
 */
package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * The access control groups, table tsec_obg_object_group (obg_id, obg_company_id, obg_name,
 * obg_desc).
 */
public class GenSecObgObjectGroupTable {

    /**
     * query reads columns 1 to 4 by position as id, company, name and description, so reordering
     * this list breaks the mapping.
     */
    private static final String COLUMNS = "select obg_id, obg_company_id, obg_name, obg_desc from tsec_obg_object_group";

    /** The group with the id, or null. */
    public static GenSecObgObjectGroup getById(AustinContext ctx, int id) throws SQLException {
        GenSecObgObjectGroup[] groups = query(ctx, COLUMNS + " where obg_id = ?", new Object[] {new Integer(id)});
        return groups.length == 0 ? null : groups[0];
    }

    /** The company's group of that name, or null. */
    public static GenSecObgObjectGroup getByName(AustinContext ctx, String name, int companyId) throws SQLException {
        GenSecObgObjectGroup[] groups = query(ctx, COLUMNS + " where obg_name = ? and obg_company_id = ?",
                new Object[] {name, new Integer(companyId)});
        // The select has no order, so if several rows share the name, the one kept is whichever
        // the database returns first.
        return groups.length == 0 ? null : groups[0];
    }

    /** The company's groups by name. */
    public static GenSecObgObjectGroup[] getByCompanyId(AustinContext ctx, int companyId) throws SQLException {
        return query(ctx, COLUMNS + " where obg_company_id = ? order by obg_name", new Object[] {new Integer(companyId)});
    }

    /** The company's groups by name (as getByCompanyId). */
    public static GenSecObgObjectGroup[] getAll(AustinContext ctx, int companyId) throws SQLException {
        return getByCompanyId(ctx, companyId);
    }

    /** Saves the group's name and description. */
    public static void update(AustinContext ctx, GenSecObgObjectGroup obg) throws SQLException {
        // The where clause includes the company, so an id belonging to another company matches no
        // row. The row count is not returned, so a call that changes nothing gives no sign.
        PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                "update tsec_obg_object_group set obg_name = ?, obg_desc = ? where obg_id = ? and obg_company_id = ?");
        try {
            ps.setString(1, obg.getName());
            ps.setString(2, obg.getDescription());
            ps.setInt(3, obg.getId());
            ps.setInt(4, obg.getCompanyId());
            ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    /** Adds the group and gives it its new id. */
    public static void insert(AustinContext ctx, GenSecObgObjectGroup obg) throws SQLException {
        PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                "insert into tsec_obg_object_group (obg_company_id, obg_name, obg_desc) values (?, ?, ?)",
                Statement.RETURN_GENERATED_KEYS);
        try {
            ps.setInt(1, obg.getCompanyId());
            ps.setString(2, obg.getName());
            ps.setString(3, obg.getDescription());
            ps.executeUpdate();
            ResultSet keys = ps.getGeneratedKeys();
            // The insert adds exactly one row, so one key row is read. Its value becomes the
            // group's id.
            keys.next();
            obg.setId(keys.getInt(1));
        } finally {
            ps.close();
        }
    }

    /**
     * Binds the parameters in order with setObject, so Integer and String values go as their SQL
     * types; JDBC numbers parameters from 1, hence i + 1.
     */
    private static GenSecObgObjectGroup[] query(AustinContext ctx, String sql, Object[] params) throws SQLException {
        PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(sql);
        try {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ResultSet rs = ps.executeQuery();
            ArrayList groups = new ArrayList();
            while (rs.next()) {
                // getString gives null for a null obg_desc, so a group's description may be null.
                groups.add(new GenSecObgObjectGroup(rs.getInt(1), rs.getInt(2), rs.getString(3), rs.getString(4)));
            }
            return (GenSecObgObjectGroup[]) groups.toArray(new GenSecObgObjectGroup[groups.size()]);
        } finally {
            ps.close();
        }
    }
}
