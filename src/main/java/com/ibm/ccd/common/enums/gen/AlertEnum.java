package com.ibm.ccd.common.enums.gen;

/**
 * The states of an alert subscription, each with the flag it is stored under (db).
 */
public class AlertEnum extends AbstractEnum
{
    public static final AlertEnum ENABLED_ENUM = new AlertEnum("Y", 0, "Enabled");
    public static final AlertEnum DISABLE_ENUM = new AlertEnum("N", 1, "Disabled");

    private AlertEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
