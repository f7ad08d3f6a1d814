/*
 * Stores, lists and removes users' bookmarks in tsec_lnk_mylinks, keyed by company and user. The
 * insert and delete run through QueryExec with bound parameters. The read prepares its own
 * statement on the request's connection and builds GenSecLnkMylinks objects, taking company and
 * user from its arguments.
 */
package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * The users' bookmarks, table tsec_lnk_mylinks (lnk_id, lnk_company_id, lnk_user_id, lnk_link,
 * lnk_date).
 */
public class GenSecLnkMylinksTable {

    /** Adds the bookmark and returns the number of rows added. */
    public static int insert(AustinContext ctx, GenSecLnkMylinks link) {
        // lnk_id is left to the database, and getByUser orders by it to return insertion order.
        // The Date becomes a Timestamp so the time of day is kept; a null date throws
        // NullPointerException here.
        return QueryExec.executeUpdate(ctx, "insert into tsec_lnk_mylinks (lnk_company_id, lnk_user_id, lnk_link, lnk_date)"
                + " values (?, ?, ?, ?)", new Object[] {new Integer(link.getCompanyId()), new Integer(link.getUserId()),
                    link.getLink(), new Timestamp(link.getDate().getTime())});
    }

    /** The user's bookmarks, in the order they were added. */
    public static GenSecLnkMylinks[] getByUser(AustinContext ctx, int companyId, int userId) {
        try {
            // The finally block closes the statement, which also closes its ResultSet; the
            // connection belongs to the context and stays open.
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                    "select lnk_link, lnk_date from tsec_lnk_mylinks where lnk_company_id = ? and lnk_user_id = ? order by lnk_id");
            try {
                ps.setInt(1, companyId);
                ps.setInt(2, userId);
                ResultSet rs = ps.executeQuery();
                ArrayList links = new ArrayList();
                while (rs.next()) {
                    links.add(new GenSecLnkMylinks(companyId, userId, rs.getString(1), rs.getTimestamp(2)));
                }
                return (GenSecLnkMylinks[]) links.toArray(new GenSecLnkMylinks[links.size()]);
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            // The SQLException is wrapped unchecked, so callers need no throws clause; the message
            // keeps the user id and the cause.
            throw new RuntimeException("Cannot read the bookmarks of user " + userId + ": " + e.getMessage(), e);
        }
    }

    /** Deletes the user's bookmarks with this link; returns the number of rows deleted. */
    public static int delByUserLink(AustinContext ctx, int companyId, int userId, String link) {
        // Deletes every row whose link matches exactly, so duplicates of one link go together;
        // returns 0 when none match.
        return QueryExec.executeUpdate(ctx, "delete from tsec_lnk_mylinks where lnk_company_id = ? and lnk_user_id = ? and lnk_link = ?",
                new Object[] {new Integer(companyId), new Integer(userId), link});
    }
}
