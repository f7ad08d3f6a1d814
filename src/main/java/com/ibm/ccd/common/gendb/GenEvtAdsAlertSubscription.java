package com.ibm.ccd.common.gendb;

/**
 * A row of tevt_ads_alert_subscription: where an alert goes besides its subscriber, as lists of
 * ids separated by '|': distribution groups, distributions and more users.
 */
public class GenEvtAdsAlertSubscription
{
    private final String distGrps;
    private final String dists;
    private final String userIdList;

    public GenEvtAdsAlertSubscription(String distGrps, String dists, String userIdList)
    {
        this.distGrps = distGrps;
        this.dists = dists;
        this.userIdList = userIdList;
    }

    public String getDistGrps()
    {
        return distGrps;
    }

    public String getDists()
    {
        return dists;
    }

    public String getUserIdList()
    {
        return userIdList;
    }
}
