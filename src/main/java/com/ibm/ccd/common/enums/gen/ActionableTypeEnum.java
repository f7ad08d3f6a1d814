package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of actionables a user can act on from an alert, each with the name it is stored under (db).
 */
public class ActionableTypeEnum extends AbstractEnum
{
    public static final ActionableTypeEnum TRIGO_EVENT_ALERT_ENUM = new ActionableTypeEnum("TRIGO_EVENT_ALERT", 0, "Event alert");

    private ActionableTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
