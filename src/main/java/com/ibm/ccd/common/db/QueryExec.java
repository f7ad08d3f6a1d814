package com.ibm.ccd.common.db;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ActionableTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenEvtActActionablesTable;
import com.ibm.ccd.common.gendb.IGenTable;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Queries run on the request's connection (ctx.getDBContext()): the counts the catalog pages
 * show, and the plain query and update the catalog model is built on. Results come back as rows
 * of strings, a null column as null. The *Q methods make a query that execute() runs later.
 * The queries and updates run with a context are timed in its performance log, as
 * "DB::Query::PreparedStatement::" and their SQL, and "DB::Update::GEN".
 * <p>
 * A catalog row holds in the versions from fromVersion to toVersion when it was written at
 * toVersion or before and superseded after fromVersion (see schema.sql).
 */
public class QueryExec {

    private final AustinContext ctx;
    private final String sql;
    private final Object[] params;

    /** A query to run later with execute. */
    private QueryExec(AustinContext ctx, String sql, Object[] params) {
        this.ctx = ctx;
        this.sql = sql;
        this.params = params;
    }

    /** The path of the company's document of the id (a script's document). */
    public static QueryExec getScriptNameFromIdQ(AustinContext ctx, Integer docId) {
        return new QueryExec(ctx, "select doc_path from tdoc_doc_document where doc_id = ? and doc_company_id = ?",
                new Object[] { docId, new Integer(ctx.getCompanyId()) });
    }

    /** The id of the company's document at the path (a script's document). */
    public static QueryExec getScriptIdFromNameQ(AustinContext ctx, int companyId, String path) {
        return new QueryExec(ctx, "select doc_id from tdoc_doc_document where doc_company_id = ? and doc_path = ?",
                new Object[] { new Integer(companyId), path });
    }

    /** Runs the query: a String[][] of its rows. */
    public Object execute() throws SQLException {
        return executeQuery(ctx, sql, params);
    }

    /** The role's attributes (rat_role_id, rat_name, rat_attr_value) whose names are like namePattern, by name. */
    public static QueryExec getAllRoleLocalesQ(AustinContext ctx, int companyId, int roleId, String namePattern) {
        return new QueryExec(ctx, "select rat_role_id, rat_name, rat_attr_value from tsec_rat_role_attributes"
                + " where rat_company_id = ? and rat_role_id = ? and rat_name like ? order by rat_name",
                new Object[] {new Integer(companyId), new Integer(roleId), namePattern});
    }

    /**
     * The access control groups the role holds actions in: obg_id, obg_name and the actions as
     * "|name|name|", one row a group, by group name.
     */
    public static String[][] getOrmByRoleId(AustinContext ctx, int roleId, int companyId) {
        return executeQuery(ctx, "select g.obg_id, g.obg_name, '|' || listagg(o.orm_object_action_name, '|')"
                + " within group (order by o.orm_object_action_name) || '|'"
                + " from tsec_orm_obg_role_map o join tsec_obg_object_group g on g.obg_id = o.orm_obg_id"
                + " where o.orm_role_id = ? and o.orm_company_id = ? group by g.obg_id, g.obg_name order by g.obg_name",
                new Object[] {new Integer(roleId), new Integer(companyId)});
    }

    /**
     * The roles that hold actions in the access control group: rol_role_id, rol_role_name, the
     * actions as "|name|name|" and the group's id, one row a role, by role name.
     */
    public static String[][] getOrmByObgId(AustinContext ctx, int obgId, int companyId) {
        return executeQuery(ctx, "select r.rol_role_id, r.rol_role_name, '|' || listagg(o.orm_object_action_name, '|')"
                + " within group (order by o.orm_object_action_name) || '|', o.orm_obg_id"
                + " from tsec_orm_obg_role_map o join tsec_rol_role r on r.rol_role_id = o.orm_role_id"
                + " join tsec_obg_object_group g on g.obg_id = o.orm_obg_id"
                + " where o.orm_obg_id = ? and o.orm_company_id = ? group by r.rol_role_id, r.rol_role_name, o.orm_obg_id"
                + " order by r.rol_role_name", new Object[] {new Integer(obgId), new Integer(companyId)});
    }

    /** The rows of the query as rows of the table (an array of the table's row class). */
    public Object execute(IGenTable table) {
        return table.fromRows(executeQuery(ctx, sql, params));
    }

    /**
     * The left pane windows of a user (GenPerLftLeftnavTable), one for each module: the first
     * window the user opened on it. The company and user are given once for the windows and once
     * for the module's first window.
     */
    public static QueryExec getLeftNavWindowsQ(AustinContext ctx, int companyId, int userId, int firstCompanyId,
                                               int firstUserId) {
        return new QueryExec(ctx, "select lft_window_id, lft_module_moniker, lft_window_maximized, lft_module_state"
                + " from tper_lft_leftnav l where lft_company_id = ? and lft_user_id = ? and lft_window_id ="
                + " (select min(f.lft_window_id) from tper_lft_leftnav f where f.lft_company_id = ? and f.lft_user_id = ?"
                + " and f.lft_module_moniker = l.lft_module_moniker) order by lft_window_id",
                new Object[] {new Integer(companyId), new Integer(userId), new Integer(firstCompanyId), new Integer(firstUserId)});
    }

    /**
     * The selections of the company but those of the hidden type, by name: catalog id, company
     * id, name, id, description, type, version, owner and access control group of each.
     */
    public static String[][] getSelectionsFullInfoByCompanyHiddenOrderByName(AustinContext ctx, int companyId,
                                                                             String hiddenType) {
        return executeQuery(ctx, "select sel_catalog_id, sel_company_id, sel_name, sel_id, sel_desc, sel_type,"
                + " sel_version_id, sel_owner_id, sel_object_group_id from tctg_sel_selection where sel_company_id = ?"
                + " and sel_type <> ? order by sel_name", new Object[] {new Integer(companyId), hiddenType});
    }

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

    /**
     * The specs (id, name, by name) of the company and of the second company (-2 holds the system
     * specs) whose type, the spec attribute typeAttribute (SpecAttributeEnum.TYPE_ENUM, kept in
     * spc_type), is type.
     */
    public static String[][] getSpecsByCompanyAndType(AustinContext ctx, int companyId, int otherCompanyId,
                                                      String typeAttribute, String type) {
        return executeQuery(ctx, "select spc_id, spc_name from spc where spc_company_id in (?, ?) and spc_type = ?"
                + " order by spc_name", new Object[] {new Integer(companyId), new Integer(otherCompanyId), type});
    }

    /**
     * The company's spec maps that hold between the versions, by name: id, name, type (a
     * SpecMapType name), the map's catalog (the source's when it is one, else the
     * destination's; -1 for none), the names of the source catalog, of the source spec and of
     * the destination catalog, then the id and name of the source spec and of the destination
     * spec (a catalog side's spec is the catalog's).
     */
    public static String[][] getSpecMapList(AustinContext ctx, int companyId, int fromVersion, int toVersion) {
        return executeQuery(ctx, "select m.spm_id, m.spm_name, m.spm_type,"
                + " case when m.spm_src_ctg_id <> -1 then m.spm_src_ctg_id else m.spm_dst_ctg_id end,"
                + " sc.ctg_name, ss.spc_name, dc.ctg_name, ss.spc_id, ss.spc_name, ds.spc_id, ds.spc_name"
                + " from tctg_spm_spec_map m"
                + " left join tctg_ctg_catalog sc on sc.ctg_id = m.spm_src_ctg_id"
                + " left join tctg_ctg_catalog dc on dc.ctg_id = m.spm_dst_ctg_id"
                + " left join spc ss on ss.spc_id = coalesce(sc.ctg_spec_id, m.spm_src_spec_id)"
                + " left join spc ds on ds.spc_id = coalesce(dc.ctg_spec_id, m.spm_dst_spec_id)"
                + " where m.spm_company_id = ? and" + holdsBetween("m.spm") + "order by m.spm_name",
                new Object[] {new Integer(companyId), new Integer(toVersion), new Integer(fromVersion)});
    }

    private static final String USERS = "select u.scu_user_id, c.cmp_name, u.scu_log_flag, u.scu_email, u.scu_notify_email"
            + " from tsec_scu_user u join tsec_cmp_company c on c.cmp_company_id = u.scu_company_id";
    private static final String BY_LAST_NAME = " order by u.scu_last_name, u.scu_first_name, u.scu_username";
    private static final String BY_COMPANY = " order by c.cmp_name, u.scu_last_name, u.scu_first_name, u.scu_username";
    private static final String LOGGED_IN = "select distinct lot_user_id from tsec_lot_login_times where lot_logout_time is null";

    /** The ids of the users signed in now, of every company. */
    public static String[][] getLoggedinUsers(AustinContext ctx) {
        return executeQuery(ctx, LOGGED_IN, new Object[0]);
    }

    /** The ids of the company's users signed in now. */
    public static String[][] getLoggedinUsersCompany(AustinContext ctx, int companyId) {
        return executeQuery(ctx, LOGGED_IN + " and lot_company_id = ?", new Object[] {new Integer(companyId)});
    }

    /**
     * The users of every company, by last name. The user rows of the activity log pages are user
     * id, company name, log flag, e-mail and notification e-mail.
     */
    public static String[][] getAllUserOrderbyLastname(AustinContext ctx) {
        return executeQuery(ctx, USERS + BY_LAST_NAME, new Object[0]);
    }

    /** The company's users, by last name. */
    public static String[][] getCompanyUserOrderbyLastname(AustinContext ctx, int companyId) {
        return executeQuery(ctx, USERS + " where u.scu_company_id = ?" + BY_LAST_NAME, new Object[] {new Integer(companyId)});
    }

    /** The users of every company, by company name. */
    public static String[][] getAllUserOrderbyCompany(AustinContext ctx) {
        return executeQuery(ctx, USERS + BY_COMPANY, new Object[0]);
    }

    /** The company's users, by company name. */
    public static String[][] getCompanyUserOrderbyCompany(AustinContext ctx, int companyId) {
        return executeQuery(ctx, USERS + " where u.scu_company_id = ?" + BY_COMPANY, new Object[] {new Integer(companyId)});
    }

    /** The pages the user opened with the number of times each, the most opened first. */
    public static String[][] getLogActivitySumm(AustinContext ctx, int userId) {
        return executeQuery(ctx, "select log_page_id, count(*) from tsec_log_useractivity where log_user_id = ?"
                + " group by log_page_id order by count(*) desc, log_page_id", new Object[] {new Integer(userId)});
    }

    /**
     * The usage events of the session's company from one day to another (yyyy-MM-dd, both
     * included), counted by day and type: company id, day, type (a UsageReportDataTypeEnum name)
     * and number.
     */
    public static String[][] getBetweenDates(AustinContext ctx, String fromDate, String toDate) {
        return executeQuery(ctx, "select usg_company_id, cast(usg_date as date), usg_type, count(*) from tusg_usg_usage"
                + " where usg_company_id = ? and cast(usg_date as date) between cast(? as date) and cast(? as date)"
                + " group by usg_company_id, cast(usg_date as date), usg_type order by 2, 3",
                new Object[] {new Integer(ctx.getCompanyId()), fromDate, toDate});
    }

    /**
     * The company's usage events of the type, in the order they happened: type, time,
     * description, user id and user name.
     */
    public static String[][] getFromUsgScu(AustinContext ctx, int companyId, String type) {
        return executeQuery(ctx, "select u.usg_type, u.usg_date, u.usg_description, u.usg_user_id, s.scu_username"
                + " from tusg_usg_usage u left join tsec_scu_user s on s.scu_user_id = u.usg_user_id"
                + " where u.usg_company_id = ? and u.usg_type = ? order by u.usg_date, u.usg_id",
                new Object[] {new Integer(companyId), type});
    }

    private static final String QUEUE_ACTIONABLES = " from tevt_act_actionables a join tque_msg_message m"
            + " on m.msg_id = a.act_desc_sub_id and m.msg_company_id = a.act_company_id"
            + " where a.act_company_id = ? and m.msg_queue_id = ? and a.act_type <> ?";

    /** The event groups of the actionables of the queue's messages, by name, one a row. */
    public static String[][] getEventGroupsForQueue(AustinContext ctx, int companyId, int queueId) throws AustinException {
        return alertRows(ctx, "select distinct a.act_event_group_name" + QUEUE_ACTIONABLES + " order by 1",
                new Object[] {new Integer(companyId), new Integer(queueId), ActionableTypeEnum.TRIGO_EVENT_ALERT_ENUM.db});
    }

    /** The actionables of the queue's messages (GenEvtAcmActionableMessagesTable), the oldest first. */
    public static QueryExec getOrderedActionablesForCompanyQueueExternalQ(AustinContext ctx, int companyId, int queueId) {
        return new QueryExec(ctx, "select a.act_event_group_name, a.act_level" + QUEUE_ACTIONABLES
                + " order by a.act_time_stamp, a.act_id",
                new Object[] {new Integer(companyId), new Integer(queueId), ActionableTypeEnum.TRIGO_EVENT_ALERT_ENUM.db});
    }

    /** The event groups of the alerts fired for the user, by name, one a row. */
    public static String[][] getEventGroups(AustinContext ctx, int companyId, int userId) throws AustinException {
        return alertRows(ctx, "select distinct act_event_group_name from tevt_act_actionables where act_company_id = ?"
                + " and act_user_id = ? and act_type = ? order by 1",
                new Object[] {new Integer(companyId), new Integer(userId), ActionableTypeEnum.TRIGO_EVENT_ALERT_ENUM.db});
    }

    /** The alerts fired for the user (GenEvtActActionablesTable), the oldest first. */
    public static QueryExec getOrderedActionablesForCompanyNonQueueQ(AustinContext ctx, int companyId, int userId) {
        return new QueryExec(ctx, GenEvtActActionablesTable.COLUMNS + " where act_company_id = ? and act_user_id = ?"
                + " and act_type = ? order by act_time_stamp, act_id",
                new Object[] {new Integer(companyId), new Integer(userId), ActionableTypeEnum.TRIGO_EVENT_ALERT_ENUM.db});
    }

    private static String[][] alertRows(AustinContext ctx, String sql, Object[] params) throws AustinException {
        try {
            return executeQuery(ctx, sql, params);
        } catch (RuntimeException e) {
            throw new AustinException("Cannot read the alerts: " + e.getMessage(), e);
        }
    }

    /** Deletes the entries (value and category) of the company's categorization map. */
    public static int delCmCategoriesByCategmapId(AustinContext ctx, int categmapId, int companyId) {
        return executeUpdate(ctx, "delete from tctg_cmc_categmap_category where cmc_categmap_id = ? and cmc_company_id = ?",
                new Object[] {new Integer(categmapId), new Integer(companyId)});
    }

    /**
     * The categories below the category catId of hierarchy ctr of company cmp, at any depth, each
     * row its parent's id and its own: the category's children held between fromVersion and
     * toVersion, and under them the categories of company cmp2 and hierarchy ctr2 held between
     * fromVersion2 and toVersion2.
     */
    public static String[][] getChiBelowCatId(AustinContext ctx, int cmp2, int ctr2, int toVersion2, int fromVersion2,
                                              int cmp, int ctr, int catId, int toVersion, int fromVersion) {
        return executeQuery(ctx, "with recursive below(parent_id, cat_id) as (select cat_parent_id, cat_id"
                + " from tctg_cat_category where cat_company_id = ? and cat_category_tree_id = ? and cat_parent_id = ? and"
                + holdsBetween("cat") + "union all select c.cat_parent_id, c.cat_id from tctg_cat_category c join below b"
                + " on c.cat_parent_id = b.cat_id where c.cat_company_id = ? and c.cat_category_tree_id = ? and"
                + holdsBetween("c.cat") + ") select parent_id, cat_id from below",
                new Object[] {new Integer(cmp), new Integer(ctr), new Integer(catId), new Integer(toVersion),
                new Integer(fromVersion), new Integer(cmp2), new Integer(ctr2), new Integer(toVersion2), new Integer(fromVersion2)});
    }

    /** The names of the company's feeds that fetch from the data source, by name. */
    public static String[][] getFeedsUsingDataSrc(AustinContext ctx, int companyId, int dataSourceId) {
        return executeQuery(ctx, "select fed_name from tfed_fed_feed where fed_company_id = ? and fed_dso_id = ? order by fed_name",
                new Object[] {new Integer(companyId), new Integer(dataSourceId)});
    }

    /** The number of messages in the company's queue. */
    public static int getMessageCountForQueue(AustinContext ctx, int queueId, int companyId) {
        return Integer.parseInt(executeQuery(ctx, "select count(*) from tque_msg_message where msg_queue_id = ? and msg_company_id = ?",
                new Object[] {new Integer(queueId), new Integer(companyId)})[0][0]);
    }

    /** The number of transactions the company's web service served. */
    public static int getTransactionCountForWbs(AustinContext ctx, int wbsId, int companyId) {
        return Integer.parseInt(executeQuery(ctx, "select count(*) from twbs_wtx_transaction where wtx_wbs_id = ? and wtx_company_id = ?",
                new Object[] {new Integer(wbsId), new Integer(companyId)})[0][0]);
    }

    /**
     * The stored performance profiles of the company whose name is like pattern and not like
     * filterPattern and whose outermost span took at least elapsed milliseconds, the latest
     * first: user name, profile name, profile id, start time (milliseconds) and duration of each.
     */
    public static String[][] getPerfProfileList(AustinContext ctx, int companyId, int elapsed, String pattern,
                                                String filterPattern) {
        return executeQuery(ctx, "select coalesce(u.scu_username, ''), i.ppi_profile_name, i.ppi_profile_id,"
                + " i.ppi_start_time, r.ppr_elapsed_time from ppi i join ppr r on r.ppr_profile_id = i.ppi_profile_id"
                + " and r.ppr_name = i.ppi_profile_name and r.ppr_depth = 0 left join tsec_scu_user u on u.scu_user_id = i.ppi_user_id"
                + " where i.ppi_company_id = ? and i.ppi_profile_name like ? and i.ppi_profile_name not like ?"
                + " and r.ppr_elapsed_time >= ? order by i.ppi_start_time desc, i.ppi_profile_id desc",
                new Object[] {new Integer(companyId), pattern, filterPattern, new Integer(elapsed)});
    }

    /** Deletes the company's stored performance profiles whose name is like pattern (not their spans). */
    public static int delPerfProfiles(AustinContext ctx, int companyId, String pattern) {
        return executeUpdate(ctx, "delete from ppi where ppi_company_id = ? and ppi_profile_name like ?",
                new Object[] {new Integer(companyId), pattern});
    }

    /** Deletes the spans of the performance profiles that were deleted. */
    public static int purgePerfProfiles(AustinContext ctx) {
        return executeUpdate(ctx, "delete from ppr where not exists (select 1 from ppi where ppi_profile_id = ppr_profile_id)",
                new Object[0]);
    }

    /** The rows of the query with its parameters, each a String per column. */
    public static String[][] executeQuery(AustinContext ctx, String sql, Object[] params) {
        String span = "DB::Query::PreparedStatement::" + (sql.length() > 900 ? sql.substring(0, 900) : sql);
        ctx.getPerfLog().begin(span);
        try {
            PreparedStatement ps = prepare(ctx, sql, params);
            try {
                return getRows(ps.executeQuery());
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Query failed: " + e.getMessage() + " [" + sql + "]", e);
        } finally {
            ctx.getPerfLog().end(span);
        }
    }

    /** The rows of the result, each its columns' values as strings. */
    public static String[][] getRows(ResultSet rs) throws SQLException {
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
        ctx.getPerfLog().begin(UPDATE_SPAN);
        try {
            PreparedStatement ps = prepare(ctx, sql, params);
            try {
                return ps.executeUpdate();
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Update failed: " + e.getMessage() + " [" + sql + "]", e);
        } finally {
            ctx.getPerfLog().end(UPDATE_SPAN);
        }
    }

    /** Runs the insert with its parameters; returns the id the database generated for the row. */
    public static int executeInsert(AustinContext ctx, String sql, Object[] params) {
        ctx.getPerfLog().begin(UPDATE_SPAN);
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
        } finally {
            ctx.getPerfLog().end(UPDATE_SPAN);
        }
    }

    private static final String UPDATE_SPAN = "DB::Update::GEN";

    private static PreparedStatement prepare(AustinContext ctx, String sql, Object[] params) throws SQLException {
        PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }
}
