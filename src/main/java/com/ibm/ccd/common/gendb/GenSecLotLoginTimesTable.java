package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

/**
 * The sign-ins, table tsec_lot_login_times (lot_session_id, lot_user_id, lot_company_id,
 * lot_login_time, lot_logout_time, lot_logout_method, lot_service_name).
 */
public class GenSecLotLoginTimesTable {

    /** Adds the sign-in (its logout time and method are left open) and returns its session id. */
    public static int insert(AustinContext ctx, GenSecLotLoginTimes login) throws SQLException {
        PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                "insert into tsec_lot_login_times (lot_user_id, lot_company_id, lot_login_time, lot_service_name)"
                + " values (?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS);
        try {
            ps.setInt(1, login.getUserId());
            ps.setInt(2, login.getCompanyId());
            ps.setTimestamp(3, new Timestamp(login.getLoginTime().getTime()));
            ps.setString(4, login.getServiceName());
            ps.executeUpdate();
            ResultSet keys = ps.getGeneratedKeys();
            keys.next();
            return keys.getInt(1);
        } finally {
            ps.close();
        }
    }

    /** Ends the sign-in of the session id at the time, the way method tells ("U" or "T"). */
    public static int updLogout(AustinContext ctx, int sessionId, java.util.Date time, String method)
            throws SQLException {
        PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                "update tsec_lot_login_times set lot_logout_time = ?, lot_logout_method = ?"
                + " where lot_session_id = ? and lot_logout_time is null");
        try {
            ps.setTimestamp(1, new Timestamp(time.getTime()));
            ps.setString(2, method);
            ps.setInt(3, sessionId);
            return ps.executeUpdate();
        } finally {
            ps.close();
        }
    }
}
