package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;

/**
 * Where the alerts go, table tevt_ads_alert_subscription (ads_ald_id, ads_company_id,
 * ads_dist_grps, ads_dists, ads_user_id_list), one row for each alert.
 */
public class GenEvtAdsAlertSubscriptionTable
{
    /** The subscription of the company's alert with the id. */
    public static GenEvtAdsAlertSubscription getById(AustinContext ctx, int descId, int companyId) throws AustinException
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select ads_dist_grps, ads_dists, ads_user_id_list"
                + " from tevt_ads_alert_subscription where ads_ald_id = ? and ads_company_id = ?",
                new Object[] { new Integer(descId), new Integer(companyId) });
        if (rows.length == 0)
        {
            throw new AustinException("No subscription of the alert " + descId);
        }
        return new GenEvtAdsAlertSubscription(rows[0][0], rows[0][1], rows[0][2]);
    }

    /** Deletes the subscription of the company's alert with the id. */
    public static void delById(AustinContext ctx, int descId, int companyId)
    {
        QueryExec.executeUpdate(ctx, "delete from tevt_ads_alert_subscription where ads_ald_id = ? and ads_company_id = ?",
                new Object[] { new Integer(descId), new Integer(companyId) });
    }
}
