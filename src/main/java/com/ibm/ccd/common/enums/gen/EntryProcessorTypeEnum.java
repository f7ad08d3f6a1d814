package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of entry processor runs, each with the name kept as the run's type (db).
 */
public class EntryProcessorTypeEnum extends AbstractEnum
{
    public static final EntryProcessorTypeEnum ITEM_SAVE_ENUM = new EntryProcessorTypeEnum("ITEM_SAVE", 0, "Item save");
    public static final EntryProcessorTypeEnum ITEM_MACRO_ENUM = new EntryProcessorTypeEnum("ITEM_MACRO", 1, "Item macro");

    private static final EntryProcessorTypeEnum[] values = { ITEM_SAVE_ENUM, ITEM_MACRO_ENUM };

    private EntryProcessorTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static EntryProcessorTypeEnum getEnumFromDbName(String db)
    {
        return (EntryProcessorTypeEnum) find(values, db);
    }
}
