package com.ibm.ccd.common.enums.gen;

import com.ibm.ccd.common.context.AustinContext;

/**
 * The basic types of spec nodes, each with the name kept in the node's TYPE attribute (db).
 */
public class BasicTypeEnum extends AbstractEnum
{
    public static final BasicTypeEnum STRING_ENUM = new BasicTypeEnum("STRING", 0, "String");
    public static final BasicTypeEnum NUMBER_ENUM = new BasicTypeEnum("NUMBER", 1, "Number");
    public static final BasicTypeEnum DATE_ENUM = new BasicTypeEnum("DATE", 2, "Date");
    public static final BasicTypeEnum GROUPING_ENUM = new BasicTypeEnum("GROUPING", 3, "Grouping");
    public static final BasicTypeEnum INTEGER_ENUM = new BasicTypeEnum("INTEGER", 4, "Integer");

    private static final BasicTypeEnum[] values = { STRING_ENUM, NUMBER_ENUM, DATE_ENUM, GROUPING_ENUM, INTEGER_ENUM };

    private BasicTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static BasicTypeEnum getEnumFromDbName(String db)
    {
        return (BasicTypeEnum) find(values, db);
    }

    /** A drop-down named name of the types, with selected chosen. */
    public static String dropDown(AustinContext ctx, String name, String selected)
    {
        return newDropDown(ctx, values, name, selected).toString();
    }
}
