package com.ibm.ccd.common.enums.gen;

import com.ibm.ccd.common.locale.ResourceList;

/**
 * The kinds of item differences between two catalog versions. A chosen list of kinds is kept as
 * their db names joined together, so no db name occurs inside another.
 */
public class DiffTypeEnum extends AbstractEnum
{
    public static final DiffTypeEnum ADDED_ENUM = new DiffTypeEnum("ADDED", 0, "Added");
    public static final DiffTypeEnum DELETED_ENUM = new DiffTypeEnum("DELETED", 1, "Deleted");
    public static final DiffTypeEnum MODIFIED_ENUM = new DiffTypeEnum("MODIFIED", 2, "Modified");
    public static final DiffTypeEnum UNCHANGED_ENUM = new DiffTypeEnum("UNCHANGED", 3, "Unchanged");
    /** Every kind at once. */
    public static final DiffTypeEnum ALL_ENUM = new DiffTypeEnum("ALL", 4, ResourceList.SEARCH_INFO_ALL);

    private static final DiffTypeEnum[] values = { ADDED_ENUM, DELETED_ENUM, MODIFIED_ENUM, UNCHANGED_ENUM, ALL_ENUM };

    private DiffTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    private DiffTypeEnum(String db, int num, int msgId)
    {
        super(db, num, msgId);
    }

    /** The kind stored under the given name, or null. */
    public static DiffTypeEnum getEnumFromDbName(String db)
    {
        return (DiffTypeEnum) find(values, db);
    }

    /** The kind numbered num, or null. */
    public static DiffTypeEnum getEnumFromIntValue(int num)
    {
        return (DiffTypeEnum) find(values, num);
    }
}
