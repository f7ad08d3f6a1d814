package com.ibm.ccd.common.enums.gen;

import com.ibm.ccd.common.context.AustinContext;

/**
 * The looks a user can choose on the change look page, each with the name it is posted and kept
 * under (db, the display_look parameter).
 */
public class LookEnum
{
    /** The business display style: plain colour schemes and static button lists. */
    public static final LookEnum PROF_LOOK_ENUM = new LookEnum("prof", "Business Display Style");

    private static final LookEnum[] values = { PROF_LOOK_ENUM };

    /** The name of the look as posted in display_look. */
    public final String db;

    private final String label;

    private LookEnum(String db, String label)
    {
        this.db = db;
        this.label = label;
    }

    /** The name of the look shown to the user. */
    public String toString(AustinContext ctx)
    {
        return label;
    }

    /** The look posted under the given name, or null when there is none. */
    public static LookEnum getEnumFromDbName(String db)
    {
        for (int i = 0; i < values.length; i++)
        {
            if (values[i].db.equals(db))
            {
                return values[i];
            }
        }
        return null;
    }
}
