package com.ibm.ccd.common.event;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The events calendar of the session's company: the event types it shows (the company's
 * preference, table tevt_ccp_calendar_company_pref).
 */
public class EventsCalendar
{
    /** The event types nothing in the program fires, which the calendar does not offer. */
    public static final Set non_fired_events = EventXML.notFired;

    private final AustinContext ctx;

    /** The calendar of the company the session works in, for the page pageId. */
    public EventsCalendar(AustinContext ctx, int pageId)
    {
        this.ctx = ctx;
    }

    /** The names of the event types the company's calendar shows. */
    public ArrayList getCompanyPreference()
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select ccp_event_name from tevt_ccp_calendar_company_pref"
                + " where ccp_company_id = ? order by ccp_event_name", new Object[] {new Integer(ctx.getCompanyId())});
        ArrayList names = new ArrayList();
        for (int i = 0; i < rows.length; i++)
        {
            names.add(rows[i][0]);
        }
        return names;
    }

    /**
     * Makes the calendar show exactly the event types named; an AustinException, with nothing
     * changed, when one of them is not an event type of the program.
     */
    public void setCompanyPreference(String[] eventNames) throws AustinException
    {
        HashSet known = new HashSet(Arrays.asList(EventXML.eventName));
        for (int i = 0; i < eventNames.length; i++)
        {
            if (!known.contains(eventNames[i]))
            {
                throw new AustinException("No event type " + eventNames[i]);
            }
        }
        Integer companyId = new Integer(ctx.getCompanyId());
        QueryExec.executeUpdate(ctx, "delete from tevt_ccp_calendar_company_pref where ccp_company_id = ?",
                new Object[] {companyId});
        HashSet saved = new HashSet();
        for (int i = 0; i < eventNames.length; i++)
        {
            if (saved.add(eventNames[i]))
            {
                QueryExec.executeUpdate(ctx, "insert into tevt_ccp_calendar_company_pref (ccp_company_id, ccp_event_name)"
                        + " values (?, ?)", new Object[] {companyId, eventNames[i]});
            }
        }
    }
}
