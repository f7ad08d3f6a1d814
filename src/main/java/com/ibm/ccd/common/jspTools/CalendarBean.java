package com.ibm.ccd.common.jspTools;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.menu.ColorScheme;
import com.ibm.ccd.common.menu.PageRegistry;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * A month as a calendar of the page's colours: a row of weekday names, then a row a week, each
 * day's cell with its number and the day's activity.
 */
public class CalendarBean
{
    private final AustinContext ctx;
    private final int subMenu;

    public CalendarBean(AustinContext ctx, int subMenu)
    {
        this.ctx = ctx;
        this.subMenu = subMenu;
    }

    /**
     * The calendar of the month (0 for January) of the year; activity holds a line an entry,
     * the day of the month, a tab and the entry's HTML, shown in that day's cell. Today is
     * marked.
     */
    public String CalendarTableDetail(int month, int year, String activity)
    {
        String[] days = new String[32];
        String[] lines = activity == null ? new String[0] : activity.split("\n");
        for (int i = 0; i < lines.length; i++)
        {
            int tab = lines[i].indexOf('\t');
            if (tab > 0)
            {
                int day = Integer.parseInt(lines[i].substring(0, tab));
                days[day] = (days[day] == null ? "" : days[day] + "<br>") + lines[i].substring(tab + 1);
            }
        }
        IColorScheme scheme = ColorScheme.get(PageRegistry.getColorScheme(subMenu));
        Calendar today = Calendar.getInstance();
        Calendar c = Calendar.getInstance(ctx.getLocaleContext().getLocale());
        c.clear();
        c.set(year, month, 1);
        int firstDay = c.getFirstDayOfWeek();
        String[] weekdays = new DateFormatSymbols(ctx.getLocaleContext().getLocale()).getShortWeekdays();

        StringBuffer sb = new StringBuffer("<table border='0' cellspacing='1' cellpadding='3' width='100%' bgcolor='")
                .append(scheme.getBorderColor()).append("'>\n<tr bgcolor='").append(scheme.getHeaderColor()).append("'>");
        for (int i = 0; i < 7; i++)
        {
            sb.append("<td align='center' width='14%'><b>").append(weekdays[(firstDay - 1 + i) % 7 + 1]).append("</b></td>");
        }
        sb.append("</tr>\n<tr>");
        int blanks = (c.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
        for (int i = 0; i < blanks; i++)
        {
            sb.append("<td bgcolor='#f4f4f4'>&nbsp;</td>");
        }
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= last; day++)
        {
            boolean isToday = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month
                              && today.get(Calendar.DAY_OF_MONTH) == day;
            sb.append("<td valign='top' height='50' bgcolor='").append(isToday ? "#fff3c4" : "#ffffff").append("'><b>").append(day)
              .append("</b>").append(days[day] == null ? "" : "<br><font size='1'>" + days[day] + "</font>").append("</td>");
            if ((blanks + day) % 7 == 0 && day < last)
            {
                sb.append("</tr>\n<tr>");
            }
        }
        for (int i = (blanks + last) % 7; i > 0 && i < 7; i++)
        {
            sb.append("<td bgcolor='#f4f4f4'>&nbsp;</td>");
        }
        return sb.append("</tr>\n</table>\n").toString();
    }
}
