package com.ibm.ccd.common.event;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.util.StringUtils;

import java.sql.Timestamp;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The company's events of a month (its audit log), for the events the user chooses by group: a
 * form to choose them with the month and the view, the month as a calendar whose days list their
 * events (each opening its details, /ccd_report/event_details.jsp), and a summary of how many
 * times each event happened. The month is 0 for January, as Calendar.MONTH. The company's
 * preference (table tevt_ccp_calendar_company_pref) names the events its calendar shows.
 */
public class EventsCalendar
{
    /** doit of the calendar view. */
    private static final int CALENDAR = 1;
    /** doit of the summary view. */
    private static final int SUMMARY = 3;

    /** The events nothing in the program fires, which the company's preference does not offer. */
    public static final Set non_fired_events = EventXML.notFired;

    private final AustinContext ctx;
    private final int subMenu;
    private final int month;
    private final int year;

    public EventsCalendar(AustinContext ctx, int subMenu, int month, int year)
    {
        this.ctx = ctx;
        this.subMenu = subMenu;
        this.month = month;
        this.year = year;
    }

    /** The calendar of this month, for the page subMenu. */
    public EventsCalendar(AustinContext ctx, int subMenu)
    {
        this(ctx, subMenu, new GregorianCalendar().get(Calendar.MONTH), new GregorianCalendar().get(Calendar.YEAR));
    }

    /** The names of the events the company's calendar shows. */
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
     * Makes the calendar show exactly the events named; an AustinException, with nothing changed,
     * when one of them is not an event of the program.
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

    /**
     * The inside of the form formName: the month, the year and the view (doit), then the events of
     * each group as checkboxes named after the group's abbreviation and "_events", whose values
     * are the event names; the ones in selected are checked.
     */
    public String getUserEventsSelectionForm(Set selected, String formName, int doit)
    {
        StringBuffer html = new StringBuffer();
        html.append("<script language='JavaScript'>\n")
            .append("function setupForSubmit() { return true; }\n")
            .append("var evtDetailsWin = null;\n")
            .append("function openEvtDetails(id) { evtDetailsWin = window.open('")
            .append(Tools.getURL(ctx, ResourceList.PAGE_OBJ_EVENT_DETAILS))
            .append("?alo_id=' + id, 'evt_details', 'width=500,height=300,scrollbars=yes,resizable=yes'); }\n")
            .append("function closeEvtDetails() { if (evtDetailsWin != null) evtDetailsWin.close(); }\n")
            .append("</script>\n");

        String[] monthValues = new String[12];
        for (int m = 0; m < monthValues.length; m++)
        {
            monthValues[m] = String.valueOf(m);
        }
        String months = UtilBean.dropDown(ctx, "month", monthValues,
                new DateFormatSymbols(ctx.getLocaleContext().getLocale()).getMonths(), String.valueOf(month), null);
        int thisYear = new GregorianCalendar().get(Calendar.YEAR);
        int firstYear = Math.min(year, thisYear) - 5;
        String[] yearValues = new String[Math.max(year, thisYear) - firstYear + 1];
        for (int y = 0; y < yearValues.length; y++)
        {
            yearValues[y] = String.valueOf(firstYear + y);
        }
        String years = UtilBean.dropDown(ctx, "year", yearValues, yearValues, String.valueOf(year), null);
        String views = UtilBean.dropDown(ctx, "doit", new String[] { String.valueOf(CALENDAR), String.valueOf(SUMMARY) },
                new String[] { ctx.getMessage(ResourceList.EVENTS_INFO_CALENDAR), ctx.getMessage(ResourceList.EVENTS_INFO_SUMMARY) },
                String.valueOf(doit == SUMMARY ? SUMMARY : CALENDAR), null);

        TableBean form = new TableBean(null, ctx, subMenu, ctx.getMessage(ResourceList.EVENTS_INFO_SELECT_EVENT_TYPES), 2, null, null);
        form.addRow(new String[] { ctx.getMessage(ResourceList.EVENTS_INFO_MONTH), months + " " + years });
        form.addRow(new String[] { ctx.getMessage(ResourceList.EVENTS_INFO_SHOW), views });
        for (int g = 0; g < EventXML.groups.length; g++)
        {
            String name = EventXML.groupsAbbr[g] + "_events";
            StringBuffer boxes = new StringBuffer();
            for (int e = 0; e < EventXML.eventName.length; e++)
            {
                if (EventXML.eventGroup[e].equals(EventXML.groups[g]))
                {
                    boxes.append("<input type=checkbox name=").append(name).append(" value=").append(EventXML.eventName[e])
                         .append(selected.contains(EventXML.eventName[e]) ? " checked>" : ">")
                         .append(StringUtils.escapeForHTML(describe(e))).append("<br>\n");
                }
            }
            form.addRow(new String[] { UtilBean.getAllCheckBox("<b>" + StringUtils.escapeForHTML(
                    ctx.getMessage(ResourceList.getId(EventXML.groupsIndex[g]))) + "</b>", name), boxes.toString() });
        }
        return html.append(form.displayTable()).toString();
    }

    /** The month as a calendar, a week a row, each day with its events of the given names. */
    public String displayEventsCalendar(List events)
    {
        String[][] rows = getEvents(events);
        HashMap byDay = new HashMap();
        Calendar cal = new GregorianCalendar();
        for (int i = 0; i < rows.length; i++)
        {
            cal.setTime(Timestamp.valueOf(rows[i][1]));
            Integer day = new Integer(cal.get(Calendar.DAY_OF_MONTH));
            StringBuffer cell = (StringBuffer) byDay.get(day);
            if (cell == null)
            {
                cell = new StringBuffer();
                byDay.put(day, cell);
            }
            int eventId = EventXML.getEventId(rows[i][2]);
            cell.append("<br><a href='' onclick='openEvtDetails(").append(rows[i][0]).append("); return false'>")
                .append(StringUtils.escapeForHTML(eventId < 0 ? rows[i][2] : describe(eventId))).append("</a>");
        }

        DateFormatSymbols symbols = new DateFormatSymbols(ctx.getLocaleContext().getLocale());
        String[] dayNames = new String[7];
        for (int d = 0; d < 7; d++)
        {
            dayNames[d] = symbols.getShortWeekdays()[Calendar.SUNDAY + d];
        }
        TableBean table = new TableBean(null, ctx, subMenu, symbols.getMonths()[month] + " " + year, 7, dayNames, null);
        table.startTable(false);
        Calendar first = new GregorianCalendar(year, month, 1);
        int lead = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] week = new String[7];
        for (int cellIndex = 0; cellIndex < lead + days || cellIndex % 7 != 0; cellIndex++)
        {
            int day = cellIndex - lead + 1;
            StringBuffer cell = (StringBuffer) byDay.get(new Integer(day));
            week[cellIndex % 7] = day < 1 || day > days ? "&nbsp;" : "<b>" + day + "</b>" + (cell == null ? "" : cell.toString());
            if (cellIndex % 7 == 6)
            {
                table.addRow(week.clone());
            }
        }
        return table.displayTable();
    }

    /** How many times each of the events of the given names happened in the month, with their total when withTotal. */
    public String getCalendarTableSummary(boolean withTotal, int doit, List events)
    {
        String[][] rows = getEvents(events);
        TableBean table = new TableBean(null, ctx, subMenu, ctx.getMessage(ResourceList.EVENTS_INFO_SUMMARY), 2,
                new String[] { ctx.getMessage(ResourceList.EVENTS_INFO_EVENT_NAME),
                               ctx.getMessage(ResourceList.EVENTS_INFO_NUMBER_OF_EVENTS) }, null);
        table.startTable(false);
        for (int i = 0; i < events.size(); i++)
        {
            int count = 0;
            for (int r = 0; r < rows.length; r++)
            {
                count += rows[r][2].equals(events.get(i)) ? 1 : 0;
            }
            int eventId = EventXML.getEventId((String) events.get(i));
            table.addRow(new String[] { StringUtils.escapeForHTML(eventId < 0 ? (String) events.get(i) : describe(eventId)),
                                        String.valueOf(count) });
        }
        if (withTotal)
        {
            table.addRow(new String[] { "<b>" + ctx.getMessage(ResourceList.EVENTS_INFO_TOTAL) + "</b>",
                                        "<b>" + rows.length + "</b>" });
        }
        return table.displayTable();
    }

    /** The company's audit log rows (alo_id, alo_timestamp, alo_event_name) of the month for the events named. */
    private String[][] getEvents(List events)
    {
        if (events.isEmpty())
        {
            return new String[0][];
        }
        Calendar from = new GregorianCalendar(year, month, 1);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.MONTH, 1);
        ArrayList params = new ArrayList();
        params.add(new Integer(ctx.getCompanyId()));
        params.add(new Timestamp(from.getTimeInMillis()));
        params.add(new Timestamp(to.getTimeInMillis()));
        StringBuffer in = new StringBuffer();
        for (int i = 0; i < events.size(); i++)
        {
            in.append(i == 0 ? "?" : ", ?");
            params.add(events.get(i));
        }
        return QueryExec.executeQuery(ctx, "select alo_id, alo_timestamp, alo_event_name from taud_alo_audit_log"
                + " where alo_company_id = ? and alo_timestamp >= ? and alo_timestamp < ? and alo_event_name in (" + in
                + ") order by alo_timestamp, alo_id", params.toArray());
    }

    private String describe(int eventId)
    {
        return ctx.getMessage(ResourceList.getId(EventXML.eventDesc[eventId]));
    }
}
