/*
 * Validates the posted name and added module names before any database work, so a
 * StayOnCustomizeThisPage leaves the tables untouched. It then runs every change in one
 * transaction, in a fixed order: delete the whole page, or rename or create it, then remove
 * modules, reorder them and append new ones. The helpers turn the posted lists into lists and wrap
 * QueryExec for updates and single-number queries.
 */
package com.ibm.ccd.customization.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.gendb.GenPerPrfPreferencesTable;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.PageRegistry;
import com.ibm.ccd.common.util.StringUtils;

import java.util.List;

/**
 * Saves what the customize page posts for one of the user's home pages (tper_prf_preferences):
 * its name, the modules removed (remove: their instance ids), the new order of its modules
 * (move: instance ids, first to last), the modules added at its end (add: page id names
 * "PAGE_OBJ_..."), or its deletion (delete_page "1"). Lists are comma separated; "-1" means none.
 * Page id 0 makes a new page.
 */
public class SaveCustomize
{
    /**
     * The marker for an empty list; split maps it to the empty string before splitting.
     */
    private static final String NONE = "-1";

    /** The changes cannot be saved as posted; the user corrects them on the customize page. */
    public static class StayOnCustomizeThisPage extends Exception
    {
        public StayOnCustomizeThisPage(String message)
        {
            super(message);
        }

        /** The message alone, as the customize page shows it. */
        public String toString()
        {
            return getMessage();
        }
    }

    /**
     * Makes the changes in one transaction and returns the id of the page (of the new page when
     * pageId is 0; 0 once the page is deleted).
     */
    public static int makePageChanges(AustinContext ctx, int userId, int companyId, int pageId, String pageName,
                                      String remove, String move, String add, String deletePage)
            throws StayOnCustomizeThisPage
    {
        List removed = split(remove);
        List order = split(move);
        List added = split(add);
        if (pageName.trim().length() == 0)
        {
            throw new StayOnCustomizeThisPage("Enter a name for the page.");
        }
        for (int i = 0; i < added.size(); i++)
        {
            // A module name is accepted only when its resource id maps to a page with a non-empty
            // URL.
            if (PageRegistry.getURL(ResourceList.getId((String) added.get(i))).length() == 0)
            {
                throw new StayOnCustomizeThisPage("There is no module " + added.get(i) + ".");
            }
        }

        // The rollback in the finally block undoes every step of this transaction when any of them
        // throws; on the normal paths commit has already run before it.
        ctx.getDBContext().useTransaction();
        try
        {
            // Holds company id, user id and page id as bind values for the statements below;
            // page[2] is replaced when a new page is created.
            Object[] page = new Object[] { new Integer(companyId), new Integer(userId), new Integer(pageId) };
            if ("1".equals(deletePage))
            {
                // Parameters go first because this subquery finds the page's instance ids through
                // the preference rows, which the next statement deletes.
                update(ctx, "delete from tper_pap_parameters where pap_company_id = ? and pap_user_id = ? and pap_instance_id in"
                       + " (select prf_instance_id from tper_prf_preferences where prf_company_id = ? and prf_user_id = ?"
                       + " and prf_page_id = ?)", new Object[] { page[0], page[1], page[0], page[1], page[2] });
                update(ctx, "delete from tper_prf_preferences where prf_company_id = ? and prf_user_id = ? and prf_page_id = ?",
                       page);
                ctx.getDBContext().commit();
                return 0;
            }
            Integer noInstance = new Integer(GenPerPrfPreferencesTable.INSTANCE_ID_DEFAULT_VALUE);
            // Renames the page's own row, the one with the default instance id. When pageId is 0
            // or less, or no such row matches, renamed stays 0 and a new page is created instead.
            int renamed = pageId <= 0 ? 0 : update(ctx, "update tper_prf_preferences set prf_page_name = ?"
                    + " where prf_company_id = ? and prf_user_id = ? and prf_page_id = ? and prf_instance_id = ?",
                    new Object[] { pageName, page[0], page[1], page[2], noInstance });
            if (renamed == 0)
            {
                // The new page id is one above the user's highest: with pages 1 and 3, the new
                // page gets 4; with no pages, 1.
                pageId = queryInt(ctx, "select coalesce(max(prf_page_id), 0) + 1 from tper_prf_preferences"
                                  + " where prf_company_id = ? and prf_user_id = ?", new Object[] { page[0], page[1] });
                page[2] = new Integer(pageId);
                update(ctx, "insert into tper_prf_preferences (prf_company_id, prf_user_id, prf_page_id, prf_page_name,"
                       + " prf_instance_id) values (?, ?, ?, ?, ?)", new Object[] { page[0], page[1], page[2], pageName, noInstance });
            }
            for (int i = 0; i < removed.size(); i++)
            {
                // An id that is not a number becomes 0.
                Integer instanceId = new Integer(StringUtils.checkInt((String) removed.get(i), 0));
                update(ctx, "delete from tper_pap_parameters where pap_company_id = ? and pap_user_id = ? and pap_instance_id = ?",
                       new Object[] { page[0], page[1], instanceId });
                // The default-instance guard keeps the page's own row even if its instance id is
                // posted for removal.
                update(ctx, "delete from tper_prf_preferences where prf_company_id = ? and prf_user_id = ? and prf_page_id = ?"
                       + " and prf_instance_id = ? and prf_instance_id <> ?", new Object[] { page[0], page[1], page[2], instanceId, noInstance });
            }
            for (int i = 0; i < order.size(); i++)
            {
                // Positions count from 1 in posted order: move "12,7" gives instance 12 position 1
                // and instance 7 position 2. Ids that belong to no module of this page match no
                // row.
                update(ctx, "update tper_prf_preferences set prf_position = ? where prf_company_id = ? and prf_user_id = ?"
                       + " and prf_page_id = ? and prf_instance_id = ? and prf_instance_id <> ?",
                       new Object[] { new Integer(i + 1), page[0], page[1], page[2],
                                      new Integer(StringUtils.checkInt((String) order.get(i), 0)), noInstance });
            }
            for (int i = 0; i < added.size(); i++)
            {
                // Computed again for each added module, so each lands after the one before: with
                // positions up to 3, two added modules get 4 and 5.
                int position = queryInt(ctx, "select coalesce(max(prf_position), 0) + 1 from tper_prf_preferences"
                                        + " where prf_company_id = ? and prf_user_id = ? and prf_page_id = ?", page);
                // Each added module gets a fresh instance id from the sequence and starts shown,
                // with minimized set to '0'.
                int instanceId = queryInt(ctx, "select next value for tper_prf_instance_seq", new Object[0]);
                update(ctx, "insert into tper_prf_preferences (prf_company_id, prf_user_id, prf_page_id, prf_instance_id,"
                       + " prf_module_name, prf_position, prf_minimized) values (?, ?, ?, ?, ?, ?, '0')",
                       new Object[] { page[0], page[1], page[2], new Integer(instanceId), added.get(i), new Integer(position) });
            }
            ctx.getDBContext().commit();
            return pageId;
        }
        finally
        {
            ctx.getDBContext().rollback();
        }
    }

    /** The comma separated values of a list, none for "-1". */
    private static List split(String list)
    {
        return StringUtils.split(NONE.equals(list) ? "" : list, ", ");
    }

    private static int update(AustinContext ctx, String sql, Object[] params)
    {
        return QueryExec.executeUpdate(ctx, sql, params);
    }

    private static int queryInt(AustinContext ctx, String sql, Object[] params)
    {
        // Reads the first column of the first row; the queries passed here are aggregates or a
        // sequence value, so each returns a row.
        return Integer.parseInt(QueryExec.executeQuery(ctx, sql, params)[0][0]);
    }
}
