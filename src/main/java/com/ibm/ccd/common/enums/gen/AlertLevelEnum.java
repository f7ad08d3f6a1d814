package com.ibm.ccd.common.enums.gen;

/**
 * The levels of alerts and events. Each db name is the level's number as text, so it reads the same
 * whatever case the callers compare it in.
 */
public class AlertLevelEnum extends AbstractEnum
{
    public static final AlertLevelEnum ERROR_ENUM = new AlertLevelEnum("1", 1, "Error");
    public static final AlertLevelEnum WARNING_ENUM = new AlertLevelEnum("2", 2, "Warning");
    public static final AlertLevelEnum INFORMATION_ENUM = new AlertLevelEnum("3", 3, "Information");
    public static final AlertLevelEnum SYSTEM_ENUM = new AlertLevelEnum("4", 4, "System");

    private static final AlertLevelEnum[] values = { ERROR_ENUM, WARNING_ENUM, INFORMATION_ENUM, SYSTEM_ENUM };

    private AlertLevelEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static AlertLevelEnum getEnumFromDbName(String db)
    {
        return (AlertLevelEnum) find(values, db);
    }
}
