package com.ibm.ccd.common.enums.gen;

/**
 * The states of an entry processor run, each with the code kept as the run's status (db).
 */
public class EntryProcessorStatusEnum extends AbstractEnum
{
    public static final EntryProcessorStatusEnum COMPLETED_ENUM = new EntryProcessorStatusEnum("C", 0, "Completed");
    public static final EntryProcessorStatusEnum RUNNING_ENUM = new EntryProcessorStatusEnum("R", 1, "Running");
    public static final EntryProcessorStatusEnum ERROR_ENUM = new EntryProcessorStatusEnum("E", 2, "Error");

    private static final EntryProcessorStatusEnum[] values = { COMPLETED_ENUM, RUNNING_ENUM, ERROR_ENUM };

    private EntryProcessorStatusEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static EntryProcessorStatusEnum getEnumFromDbName(String db)
    {
        return (EntryProcessorStatusEnum) find(values, db);
    }
}
