package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of schedules, each with the code it is stored under (db).
 */
public class ScheduleTypeEnum extends AbstractEnum
{
    public static final ScheduleTypeEnum IMMEDIATE_ENUM = new ScheduleTypeEnum("I", 0, "Immediate");

    private ScheduleTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
