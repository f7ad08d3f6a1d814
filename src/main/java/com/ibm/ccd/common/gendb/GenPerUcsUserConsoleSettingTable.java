package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The users' settings of configurable tables, table tper_ucs_user_console_setting
 * (ucs_company_id, ucs_user_id, ucs_page_id, ucs_page_size, ucs_sort_data, ucs_hide_columns).
 */
public class GenPerUcsUserConsoleSettingTable {

    /** The user's setting of the table of page pageId; a new one with the defaults when none is stored. */
    public static GenPerUcsUserConsoleSetting getUserConsoleSetting(AustinContext ctx, int companyId, int userId, String pageId) {
        GenPerUcsUserConsoleSetting setting = new GenPerUcsUserConsoleSetting(companyId, userId, pageId);
        try {
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                    "select ucs_page_size, ucs_sort_data, ucs_hide_columns from tper_ucs_user_console_setting"
                    + " where ucs_company_id = ? and ucs_user_id = ? and ucs_page_id = ?");
            try {
                ps.setInt(1, companyId);
                ps.setInt(2, userId);
                ps.setString(3, pageId);
                ResultSet rs = ps.executeQuery();
                if (rs.next()) {
                    setting.setPageSize(rs.getInt(1));
                    setting.setSortData(rs.getString(2) == null ? "" : rs.getString(2));
                    setting.setHideColumns(rs.getString(3) == null ? "" : rs.getString(3));
                }
                return setting;
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Cannot read the console setting of " + pageId + ": " + e.getMessage(), e);
        }
    }

    /** Stores the setting, replacing the one the user had for the same table. */
    public static void updateUserConsoleSetting(AustinContext ctx, GenPerUcsUserConsoleSetting setting) {
        try {
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                    "merge into tper_ucs_user_console_setting (ucs_company_id, ucs_user_id, ucs_page_id,"
                    + " ucs_page_size, ucs_sort_data, ucs_hide_columns) key (ucs_company_id, ucs_user_id, ucs_page_id)"
                    + " values (?, ?, ?, ?, ?, ?)");
            try {
                ps.setInt(1, setting.getCompanyId());
                ps.setInt(2, setting.getUserId());
                ps.setString(3, setting.getPageId());
                ps.setInt(4, setting.getPageSize());
                ps.setString(5, setting.getSortData());
                ps.setString(6, setting.getHideColumns());
                ps.executeUpdate();
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Cannot store the console setting of " + setting.getPageId() + ": " + e.getMessage(), e);
        }
    }
}
