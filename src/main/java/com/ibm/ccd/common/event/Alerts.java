package com.ibm.ccd.common.event;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ActionableTypeEnum;
import com.ibm.ccd.common.enums.gen.LocModeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenEvtActActionables;
import com.ibm.ccd.common.gendb.GenEvtActActionablesTable;
import com.ibm.ccd.common.gendb.GenEvtAdsAlertSubscription;
import com.ibm.ccd.common.gendb.GenEvtAdsAlertSubscriptionTable;
import com.ibm.ccd.common.gendb.GenEvtAldAlertDescription;
import com.ibm.ccd.common.gendb.GenEvtAldAlertDescriptionTable;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.EmailNotification;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.Distribution;
import com.ibm.ccd.connectivity.common.DistributionGroup;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * The alerts users subscribed to: firing them on an event, counting the ones fired and showing
 * their conditions. An alert's condition is name=value lines (java.util.Properties) that the
 * event's data must all hold; an alert without one fires on every event of its kind. A fired
 * alert becomes an actionable of its subscriber and of each user of its subscription, and an
 * e-mail to each e-mail distribution of it and of its distribution groups.
 */
public class Alerts
{
    /** The number of times the alert fired for the signed-in user. */
    public static int checkAlertForDescriptionID(AustinContext ctx, int descId)
    {
        return GenEvtActActionablesTable.countByTypeDescIdUser(ctx, ctx.getCompanyId(), ActionableTypeEnum.TRIGO_EVENT_ALERT_ENUM.db,
                descId, ctx.getSecurityContext().getUserId());
    }

    /** Refuses an alert that is not the signed-in user's as if it did not exist. */
    public static void checkOwnsAlert(AustinContext ctx, int alertId) throws AustinException
    {
        if (GenEvtAldAlertDescriptionTable.getById(ctx, alertId).getUserId() != ctx.getSecurityContext().getUserId())
        {
            throw new AustinException("No alert with the id " + alertId);
        }
    }

    /** The condition as HTML, one "name is value" a line; the text for none when it is empty. */
    public static String displayCondition(AustinContext ctx, String condition) throws AustinException
    {
        TreeMap sorted = new TreeMap(parse(condition));
        if (sorted.isEmpty())
        {
            return ctx.getMessage(ResourceList.ALERTS_INFO_NONE_AVAILABLE);
        }
        StringBuffer html = new StringBuffer();
        for (Iterator it = sorted.keySet().iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            html.append(StringUtils.escapeForHTML(ctx.getMessage(ResourceList.ALERTS_INFO_CONDITION_EQUALS,
                    new Object[] { name, sorted.get(name) })));
            html.append(it.hasNext() ? "<br>" : "");
        }
        return html.toString();
    }

    /**
     * Fires the company's enabled alerts on the event whose conditions its data holds: adds their
     * actionables and sends their e-mails.
     */
    public static void fireAlerts(AustinContext ctx, int companyId, String eventName, String message, Properties data,
                                  Date date) throws AustinException
    {
        int eventId = EventXML.getEventId(eventName);
        if (eventId < 0)
        {
            return;
        }
        GenEvtAldAlertDescription[] alerts = GenEvtAldAlertDescriptionTable.getEnabledByEvent(ctx, companyId, eventName);
        for (int i = 0; i < alerts.length; i++)
        {
            if (!holds(parse(alerts[i].getCondition()), data))
            {
                continue;
            }
            GenEvtAdsAlertSubscription sub = GenEvtAdsAlertSubscriptionTable.getById(ctx, alerts[i].getArlDescId(), companyId);
            LinkedHashSet users = new LinkedHashSet();
            users.add(new Integer(alerts[i].getUserId()));
            users.addAll(ids(sub.getUserIdList()));
            for (Iterator it = users.iterator(); it.hasNext();)
            {
                GenEvtActActionablesTable.insert(ctx, new GenEvtActActionables(companyId, ((Integer) it.next()).intValue(),
                        ActionableTypeEnum.TRIGO_EVENT_ALERT_ENUM.db, alerts[i].getArlDescId(), EventXML.eventGroup[eventId],
                        eventName, EventXML.eventLevel[eventId], message, date));
            }
            String addresses = getEmails(ctx, sub);
            if (addresses.length() > 0)
            {
                EmailNotification.sendNotification(ctx, ctx.getMessage(ResourceList.getId(EventXML.eventDesc[eventId])) + "\n\n"
                        + StringUtils.checkString(message), addresses,
                        ctx.getMessage(ResourceList.ALERTS_INFO_ALERT_MAIL_SUBJECT, new Object[] { alerts[i].getAlertDescription() }));
            }
        }
    }

    /** The e-mail addresses of the subscription's e-mail distributions and of those of its groups, separated by ";". */
    private static String getEmails(AustinContext ctx, GenEvtAdsAlertSubscription sub) throws AustinException
    {
        ArrayList dists = new ArrayList();
        for (Iterator it = ids(sub.getDists()).iterator(); it.hasNext();)
        {
            Distribution dist = Distribution.getById(ctx, ((Integer) it.next()).intValue());
            if (dist != null)
            {
                dists.add(dist);
            }
        }
        for (Iterator it = ids(sub.getDistGrps()).iterator(); it.hasNext();)
        {
            Distribution[] members = DistributionGroup.getById(ctx, ((Integer) it.next()).intValue()).getDistributions(ctx);
            for (int i = 0; i < members.length; i++)
            {
                dists.add(members[i]);
            }
        }
        StringBuffer addresses = new StringBuffer();
        for (int i = 0; i < dists.size(); i++)
        {
            Distribution dist = (Distribution) dists.get(i);
            if (LocModeEnum.EMAIL_ENUM.db.equals(dist.getDistributionType()) && !StringUtils.isEmpty(dist.getEmail()))
            {
                addresses.append(addresses.length() > 0 ? ";" : "").append(dist.getEmail());
            }
        }
        return addresses.toString();
    }

    /** The ids of a list separated by '|'. */
    private static ArrayList ids(String list)
    {
        ArrayList ids = new ArrayList();
        StringTokenizer st = new StringTokenizer(StringUtils.checkString(list), "|");
        while (st.hasMoreTokens())
        {
            int id = StringUtils.checkInt(st.nextToken().trim(), -1);
            if (id >= 0)
            {
                ids.add(new Integer(id));
            }
        }
        return ids;
    }

    private static Properties parse(String condition) throws AustinException
    {
        Properties props = new Properties();
        try
        {
            props.load(new StringReader(StringUtils.checkString(condition)));
        }
        catch (IOException e)
        {
            throw new AustinException("Cannot read the alert's condition: " + e.getMessage(), e);
        }
        return props;
    }

    private static boolean holds(Properties condition, Properties data)
    {
        for (Iterator it = condition.keySet().iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            if (!condition.getProperty(name).equals(data.getProperty(name)))
            {
                return false;
            }
        }
        return true;
    }
}
