package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.AlertEnum;
import com.ibm.ccd.common.error.AustinException;

/**
 * The alerts users subscribed to, table tevt_ald_alert_description (ald_id, ald_company_id,
 * ald_user_id, ald_event_name, ald_description, ald_condition, ald_enabled).
 */
public class GenEvtAldAlertDescriptionTable
{
    private static final String COLUMNS = "select ald_id, ald_enabled, ald_user_id, ald_company_id, ald_event_name,"
                                          + " ald_description, ald_condition from tevt_ald_alert_description";

    /** The user's alerts in the company, in the order they were made. */
    public static GenEvtAldAlertDescription[] getByUserCmp(AustinContext ctx, int userId, int companyId)
    {
        return query(ctx, COLUMNS + " where ald_user_id = ? and ald_company_id = ? order by ald_id",
                new Object[] { new Integer(userId), new Integer(companyId) });
    }

    /** The enabled alerts of the company on the event. */
    public static GenEvtAldAlertDescription[] getEnabledByEvent(AustinContext ctx, int companyId, String eventName)
    {
        return query(ctx, COLUMNS + " where ald_company_id = ? and ald_event_name = ? and ald_enabled = ? order by ald_id",
                new Object[] { new Integer(companyId), eventName, AlertEnum.ENABLED_ENUM.db });
    }

    /** The alert of the signed-in user's company with the id. */
    public static GenEvtAldAlertDescription getById(AustinContext ctx, int id) throws AustinException
    {
        GenEvtAldAlertDescription[] found = query(ctx, COLUMNS + " where ald_id = ? and ald_company_id = ?",
                new Object[] { new Integer(id), new Integer(ctx.getCompanyId()) });
        if (found.length == 0)
        {
            throw new AustinException("No alert with the id " + id);
        }
        return found[0];
    }

    /** Sets the enabled flag of the signed-in user's company's alert with the description's id. */
    public static void updateEnabled(AustinContext ctx, GenEvtAldAlertDescription desc) throws AustinException
    {
        if (QueryExec.executeUpdate(ctx, "update tevt_ald_alert_description set ald_enabled = ? where ald_id = ?"
                + " and ald_company_id = ?", new Object[] { desc.getEnabled(), new Integer(desc.getArlDescId()),
                                                             new Integer(ctx.getCompanyId()) }) == 0)
        {
            throw new AustinException("No alert with the id " + desc.getArlDescId());
        }
    }

    /** Deletes the signed-in user's company's alert with the id. */
    public static void delById(AustinContext ctx, int id) throws AustinException
    {
        if (QueryExec.executeUpdate(ctx, "delete from tevt_ald_alert_description where ald_id = ? and ald_company_id = ?",
                new Object[] { new Integer(id), new Integer(ctx.getCompanyId()) }) == 0)
        {
            throw new AustinException("No alert with the id " + id);
        }
    }

    private static GenEvtAldAlertDescription[] query(AustinContext ctx, String sql, Object[] params)
    {
        String[][] rows = QueryExec.executeQuery(ctx, sql, params);
        GenEvtAldAlertDescription[] descs = new GenEvtAldAlertDescription[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            descs[i] = new GenEvtAldAlertDescription(Integer.parseInt(rows[i][0]), rows[i][1], Integer.parseInt(rows[i][2]),
                    Integer.parseInt(rows[i][3]), rows[i][4], rows[i][5], rows[i][6]);
        }
        return descs;
    }
}
