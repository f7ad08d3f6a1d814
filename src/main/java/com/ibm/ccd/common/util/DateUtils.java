package com.ibm.ccd.common.util;

import com.ibm.ccd.common.context.AustinContext;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers: formatting with a pattern, the date part of a date and time pattern, and the
 * month names in the user's language.
 */
public class DateUtils {

    /** The names of the months, January first, in the session's locale. */
    public final String[] months;

    public DateUtils(AustinContext ctx) {
        months = new DateFormatSymbols(ctx.getLocaleContext().getLocale()).getMonths();
    }

    /** The date written with the SimpleDateFormat pattern, in the server's time zone. */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * The pattern without its time fields: cut before the first hour, minute, second, am/pm or
     * zone letter outside quotes, and without the separators that were left at its end
     * ("MM/dd/yyyy HH:mm" gives "MM/dd/yyyy"). A pattern that starts with the time is kept whole.
     */
    public static String getDatePart(String pattern) {
        boolean quoted = false;
        int end = pattern.length();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && "HhKkmsSaZzX".indexOf(c) >= 0) {
                end = i;
                break;
            }
        }
        while (end > 0 && !Character.isLetter(pattern.charAt(end - 1)) && pattern.charAt(end - 1) != '\'') {
            end--;
        }
        return end == 0 ? pattern : pattern.substring(0, end);
    }
}
