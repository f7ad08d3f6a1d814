package com.ibm.ccd.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * SQL expressions in the form of the program's database, for the SQL the pages build as text.
 */
public class DBConst
{
    /** The date part of the timestamp column (its time of day dropped). */
    public static String getTimeStampDatePartStr(String column)
    {
        return "CAST(" + column + " AS DATE)";
    }

    /**
     * The text date, written in the format (of DD, MM and YYYY, e.g. DD-MM-YYYY), as a date
     * literal of the database.
     */
    public static String getDateFormatStr(String date, String format)
    {
        String pattern = format.replace("DD", "dd").replace("YYYY", "yyyy");
        try
        {
            SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.US);
            in.setLenient(false);
            return "DATE '" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(in.parse(date)) + "'";
        }
        catch (ParseException e)
        {
            throw new IllegalArgumentException("The date " + date + " is not of the form " + format + ".");
        }
    }
}
