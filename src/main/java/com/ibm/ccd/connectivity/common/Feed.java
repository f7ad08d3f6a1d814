package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.common.context.AustinContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The feeds of a company (table tfed_fed_feed): files brought in from outside, kept in the
 * document store with the feed's id as their attribute FEED_ID.
 */
public class Feed
{
    /** The type (a FeedTypeEnum db name) of the company's feed, or null. */
    public static String getFeedTypeById(AustinContext ctx, int companyId, int feedId) throws SQLException
    {
        PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                "select fed_type from tfed_fed_feed where fed_company_id = ? and fed_id = ?");
        try
        {
            ps.setInt(1, companyId);
            ps.setInt(2, feedId);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        }
        finally
        {
            ps.close();
        }
    }
}
