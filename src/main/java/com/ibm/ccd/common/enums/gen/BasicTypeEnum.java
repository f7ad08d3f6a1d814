package com.ibm.ccd.common.enums.gen;

/**
 * The basic types of spec nodes, each with the name kept in the node's TYPE attribute (db).
 */
public class BasicTypeEnum extends AbstractEnum
{
    public static final BasicTypeEnum STRING_ENUM = new BasicTypeEnum("STRING", 0, "String");
    public static final BasicTypeEnum NUMBER_ENUM = new BasicTypeEnum("NUMBER", 1, "Number");
    public static final BasicTypeEnum DATE_ENUM = new BasicTypeEnum("DATE", 2, "Date");
    public static final BasicTypeEnum GROUPING_ENUM = new BasicTypeEnum("GROUPING", 3, "Grouping");

    private static final BasicTypeEnum[] values = { STRING_ENUM, NUMBER_ENUM, DATE_ENUM, GROUPING_ENUM };

    private BasicTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static BasicTypeEnum getEnumFromDbName(String db)
    {
        return (BasicTypeEnum) find(values, db);
    }
}
