package com.ibm.ccd.common.enums.gen;

import com.ibm.ccd.common.locale.ResourceList;

/**
 * The kinds of containers of entries, each with the name it is stored and posted under (db).
 */
public class ContainerTypeEnum extends AbstractEnum
{
    public static final ContainerTypeEnum CATALOG_ENUM = new ContainerTypeEnum("CATALOG", 0, ResourceList.GENERAL_INFO_CATALOG);
    public static final ContainerTypeEnum CATEGORY_TREE_ENUM = new ContainerTypeEnum("CATEGORY_TREE", 1, "Category tree");

    private static final ContainerTypeEnum[] values = { CATALOG_ENUM, CATEGORY_TREE_ENUM };

    private ContainerTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    private ContainerTypeEnum(String db, int num, int msgId)
    {
        super(db, num, msgId);
    }

    /** The value stored under the given name, or null. */
    public static ContainerTypeEnum getEnumFromDbName(String db)
    {
        return (ContainerTypeEnum) find(values, db);
    }

    /** The value of the given number, or null. */
    public static ContainerTypeEnum getEnumFromNum(int num)
    {
        return (ContainerTypeEnum) find(values, num);
    }
}
