package com.ibm.ccd.common.context.interfaces;

import java.util.Date;

/**
 * The dates of a session: the user's date formats and time zone (user settings DATETIMEINPUTFORMAT,
 * DATETIMEOUTPUTFORMAT and TIMEZONE), and the forms dates take in the database and in file names.
 * A "display" date holds the user's wall-clock time, a "Java" date the server's.
 */
public interface IDateContext {

    /** The user's date input pattern (SimpleDateFormat), or its date part when withTime is false. */
    String getInputPattern(boolean withTime);

    /** The date in the user's output format and time zone; without its time part when withTime is false. */
    String formatDateAsUserSpecified(Date date, boolean withTime);

    /** Turns a date entered in the user's time zone into server time. */
    Date addDateForJava(Date date);

    /** Turns a server time into the user's wall-clock time. */
    Date addDateForDisplay(Date date);

    /** Reads a date written dd-MM-yyyy. */
    Date parseCurrentDate(String s);

    /** Reads a date as the database gives it; null for null or "". */
    Date dateFromDB(String s);

    /** Reads a stored date, written as the database gives it. */
    Date parseDate(String s);

    /** The date as yyyy-MM-dd, for database comparisons. */
    String formatJava4DBDate(Date date);

    /** The date and time as yyyy-MM-dd HH:mm:ss. */
    String formatJava4DBDateTime(Date date);

    /** The date and time for a file or job name: yyyyMMdd_HHmmss. */
    String formatAustinFilename(Date date);

    /** True when pattern is a usable SimpleDateFormat pattern. */
    boolean checkDatePattern(String pattern);
}
