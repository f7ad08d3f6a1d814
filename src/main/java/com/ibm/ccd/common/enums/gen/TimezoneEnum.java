package com.ibm.ccd.common.enums.gen;

import java.util.TimeZone;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;

/**
 * The time zones a user can choose, one per whole hour from GMT-12:00 to GMT+14:00, each with its
 * id as stored in the user's TIMEZONE setting (db, e.g. "GMT+05:00") and its offset in hours (num).
 */
public class TimezoneEnum extends AbstractEnum
{
    private static final TimezoneEnum[] values = new TimezoneEnum[27];

    static
    {
        for (int i = 0; i < values.length; i++)
        {
            int hours = i - 12;
            String id = "GMT" + (hours < 0 ? "-" : "+") + (Math.abs(hours) < 10 ? "0" : "") + Math.abs(hours) + ":00";
            values[i] = new TimezoneEnum(id, hours, "(" + id + ")");
        }
    }

    private TimezoneEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /**
     * The time zone stored under the given id; for an id that is not one of them (no setting yet),
     * the one of the server's own offset.
     */
    public static TimezoneEnum getEnumFromDbName(String db)
    {
        TimezoneEnum zone = (TimezoneEnum) find(values, db);
        if (zone == null)
        {
            zone = (TimezoneEnum) find(values, TimeZone.getDefault().getRawOffset() / 3600000);
        }
        return zone;
    }

    /**
     * A drop-down named name of the time zones, with the one stored under selected chosen (for
     * no setting yet, the one getEnumFromDbName gives).
     */
    public static SelectInputCtrl newDropDown(AustinContext ctx, String name, String selected)
    {
        return newDropDown(ctx, values, name, getEnumFromDbName(selected).db);
    }
}
