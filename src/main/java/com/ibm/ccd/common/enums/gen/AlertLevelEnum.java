package com.ibm.ccd.common.enums.gen;

/**
 * The levels of alerts and events, each with the code it is stored under (db), as events.xml
 * and the actionables keep it.
 */
public class AlertLevelEnum extends AbstractEnum
{
    public static final AlertLevelEnum ERROR_ENUM = new AlertLevelEnum("ERR", 1, "Error");
    public static final AlertLevelEnum WARNING_ENUM = new AlertLevelEnum("WAR", 2, "Warning");
    public static final AlertLevelEnum INFORMATION_ENUM = new AlertLevelEnum("INF", 3, "Information");
    public static final AlertLevelEnum SYSTEM_ENUM = new AlertLevelEnum("SYS", 4, "System");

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
