package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The users of the companies, table tsec_scu_user.
 */
public class GenSecScuUserTable {

    /** The company id of a row that names no company. */
    public static final int COMPANY_ID_DEFAULT_VALUE = GenSecCmpCompanyTable.COMPANY_ID_DEFAULT_VALUE;

    private static final String SELECT = "select scu_user_id, scu_company_id, scu_username, scu_first_name,"
            + " scu_last_name, scu_log_flag, scu_title, scu_email, scu_address, scu_phone, scu_fax,"
            + " scu_notify_email, scu_enabled from tsec_scu_user";

    /** The users of the company, by user name. */
    public static GenSecScuUser[] getByCompanyOrderedUsername(AustinContext ctx, int companyId) {
        return select(ctx, SELECT + " where scu_company_id = ? order by scu_username", new Object[] {new Integer(companyId)});
    }

    /** The user of the id, or null. */
    public static GenSecScuUser getById(AustinContext ctx, int userId) {
        GenSecScuUser[] users = select(ctx, SELECT + " where scu_user_id = ?", new Object[] {new Integer(userId)});
        return users.length == 0 ? null : users[0];
    }

    /** The users holding the role, by user name. */
    public static GenSecScuUser[] getByRoleOrderedUsername(AustinContext ctx, int roleId) {
        return select(ctx, SELECT + " where scu_user_id in (select urm_user_id from tsec_urm_user_role_map"
                + " where urm_role_id = ?) order by scu_username", new Object[] {new Integer(roleId)});
    }

    /** The company's user of the user name, or null. */
    public static GenSecScuUser getByCompanyUsername(AustinContext ctx, int companyId, String username) {
        GenSecScuUser[] users = select(ctx, SELECT + " where scu_company_id = ? and scu_username = ?",
                new Object[] {new Integer(companyId), username});
        return users.length == 0 ? null : users[0];
    }

    /**
     * Adds the user (its company, user name, names and profile) with the password kept as
     * passwordHash, and returns the new user's id.
     */
    public static int insert(AustinContext ctx, GenSecScuUser user, String passwordHash) {
        return QueryExec.executeInsert(ctx, "insert into tsec_scu_user (scu_company_id, scu_username, scu_password, scu_first_name,"
                + " scu_last_name, scu_title, scu_email, scu_address, scu_phone, scu_fax) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] {new Integer(user.getCompanyId()), user.getUsername(), passwordHash,
                    user.getFirstName(), user.getLastName(), user.getUserTitle(), user.getUserEmail(),
                    user.getUserAddress(), user.getUserPhone(), user.getUserFax()});
    }

    /** Saves the user's names and profile; returns the number of rows changed. */
    public static int update(AustinContext ctx, GenSecScuUser user) {
        return QueryExec.executeUpdate(ctx, "update tsec_scu_user set scu_first_name = ?, scu_last_name = ?, scu_title = ?, scu_email = ?,"
                + " scu_address = ?, scu_phone = ?, scu_fax = ? where scu_user_id = ?",
                new Object[] {user.getFirstName(), user.getLastName(), user.getUserTitle(), user.getUserEmail(),
                    user.getUserAddress(), user.getUserPhone(), user.getUserFax(), new Integer(user.getUserId())});
    }

    /** Replaces the user's password by the one kept as passwordHash. */
    public static int updPassword(AustinContext ctx, int userId, String passwordHash) {
        return QueryExec.executeUpdate(ctx, "update tsec_scu_user set scu_password = ? where scu_user_id = ?",
                new Object[] {passwordHash, new Integer(userId)});
    }

    /** Enables or disables the user. */
    public static int setEnabled(AustinContext ctx, int userId, boolean enabled) {
        return QueryExec.executeUpdate(ctx, "update tsec_scu_user set scu_enabled = ? where scu_user_id = ?",
                new Object[] {Boolean.valueOf(enabled), new Integer(userId)});
    }

    /** Deletes the user's row. */
    public static int delete(AustinContext ctx, int userId) {
        return QueryExec.executeUpdate(ctx, "delete from tsec_scu_user where scu_user_id = ?", new Object[] {new Integer(userId)});
    }

    /** Sets the log flag of the user (its id) to the user's; returns the number of rows changed. */
    public static int setActivityLogging(AustinContext ctx, GenSecScuUser user) {
        return QueryExec.executeUpdate(ctx, "update tsec_scu_user set scu_log_flag = ? where scu_user_id = ?",
                new Object[] {new Integer(user.getLogFlag()), new Integer(user.getUserId())});
    }

    /** Sets the log flag of every user of every company to the user's. */
    public static int setActivityLoggingForAll(AustinContext ctx, GenSecScuUser user) {
        return QueryExec.executeUpdate(ctx, "update tsec_scu_user set scu_log_flag = ?", new Object[] {new Integer(user.getLogFlag())});
    }

    /** Sets the log flag of every user of the user's company to the user's. */
    public static int setActivityLoggingForCompany(AustinContext ctx, GenSecScuUser user) {
        return QueryExec.executeUpdate(ctx, "update tsec_scu_user set scu_log_flag = ? where scu_company_id = ?",
                new Object[] {new Integer(user.getLogFlag()), new Integer(user.getCompanyId())});
    }

    /** Sets the notification e-mail of the user (its id) to the user's. */
    public static int updNotifyEmail(AustinContext ctx, GenSecScuUser user) {
        return QueryExec.executeUpdate(ctx, "update tsec_scu_user set scu_notify_email = ? where scu_user_id = ?",
                new Object[] {user.getNotifyEmail(), new Integer(user.getUserId())});
    }

    private static GenSecScuUser[] select(AustinContext ctx, String sql, Object[] params) {
        String[][] rows = QueryExec.executeQuery(ctx, sql, params);
        GenSecScuUser[] users = new GenSecScuUser[rows.length];
        for (int i = 0; i < rows.length; i++) {
            String[] row = rows[i];
            users[i] = new GenSecScuUser(Integer.parseInt(row[0]), Integer.parseInt(row[1]), row[2], row[3], row[4],
                    Integer.parseInt(row[5]));
            users[i].setUserTitle(row[6]);
            users[i].setUserEmail(row[7]);
            users[i].setUserAddress(row[8]);
            users[i].setUserPhone(row[9]);
            users[i].setUserFax(row[10]);
            users[i].setNotifyEmail(row[11]);
            users[i].setEnabled(Boolean.valueOf(row[12]).booleanValue());
        }
        return users;
    }
}
