package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of schedules, each with the code it is stored under (db). An immediate schedule
 * runs once as soon as a scheduler is free, a one-time schedule once at its start time; the
 * others run at their start time and then every day, week or month after it.
 */
public class ScheduleTypeEnum extends AbstractEnum
{
    public static final ScheduleTypeEnum IMMEDIATE_ENUM = new ScheduleTypeEnum("I", 0, "Immediate");
    public static final ScheduleTypeEnum ONE_TIME_ENUM = new ScheduleTypeEnum("O", 1, "One time");
    public static final ScheduleTypeEnum DAILY_ENUM = new ScheduleTypeEnum("D", 2, "Daily");
    public static final ScheduleTypeEnum WEEKLY_ENUM = new ScheduleTypeEnum("W", 3, "Weekly");
    public static final ScheduleTypeEnum MONTHLY_ENUM = new ScheduleTypeEnum("M", 4, "Monthly");

    private static final ScheduleTypeEnum[] values = { IMMEDIATE_ENUM, ONE_TIME_ENUM, DAILY_ENUM, WEEKLY_ENUM, MONTHLY_ENUM };

    private ScheduleTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given code, or null. */
    public static ScheduleTypeEnum getEnumFromDbName(String db)
    {
        return (ScheduleTypeEnum) find(values, db);
    }

    /** True for the kinds that run once (immediate and one-time). */
    public boolean isOnce()
    {
        return this == IMMEDIATE_ENUM || this == ONE_TIME_ENUM;
    }
}
