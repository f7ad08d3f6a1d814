package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.util.StringUtils;

/**
 * The users' settings of configurable tables, table tper_ucs_user_console_setting
 * (ucs_company_id, ucs_user_id, ucs_page_id, ucs_page_size, ucs_sort_data, ucs_hide_columns).
 */
public class GenPerUcsUserConsoleSettingTable {

    /** The user's setting of the table of page pageId; a new one with the defaults when none is stored. */
    public static GenPerUcsUserConsoleSetting getUserConsoleSetting(AustinContext ctx, int companyId, int userId, String pageId) {
        GenPerUcsUserConsoleSetting setting = new GenPerUcsUserConsoleSetting(companyId, userId, pageId);
        String[][] rows = QueryExec.executeQuery(ctx, "select ucs_page_size, ucs_sort_data, ucs_hide_columns"
                + " from tper_ucs_user_console_setting where ucs_company_id = ? and ucs_user_id = ? and ucs_page_id = ?",
                new Object[] {new Integer(companyId), new Integer(userId), pageId});
        if (rows.length > 0) {
            setting.setPageSize(Integer.parseInt(rows[0][0]));
            setting.setSortData(StringUtils.checkString(rows[0][1]));
            setting.setHideColumns(StringUtils.checkString(rows[0][2]));
        }
        return setting;
    }

    /** Stores the setting, replacing the one the user had for the same table. */
    public static void updateUserConsoleSetting(AustinContext ctx, GenPerUcsUserConsoleSetting setting) {
        QueryExec.executeUpdate(ctx, "merge into tper_ucs_user_console_setting (ucs_company_id, ucs_user_id, ucs_page_id,"
                + " ucs_page_size, ucs_sort_data, ucs_hide_columns) key (ucs_company_id, ucs_user_id, ucs_page_id)"
                + " values (?, ?, ?, ?, ?, ?)", new Object[] {new Integer(setting.getCompanyId()), new Integer(setting.getUserId()),
                    setting.getPageId(), new Integer(setting.getPageSize()), setting.getSortData(), setting.getHideColumns()});
    }
}
