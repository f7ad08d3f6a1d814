package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of attribute collections, each with the name it is stored under (db).
 */
public class AttributeGroupTypeEnum extends AbstractEnum
{
    public static final AttributeGroupTypeEnum GENERAL_ENUM = new AttributeGroupTypeEnum("GENERAL", 0, "General");

    private static final AttributeGroupTypeEnum[] values = { GENERAL_ENUM };

    private AttributeGroupTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value numbered num, or null. */
    public static AttributeGroupTypeEnum getEnumFromNum(int num)
    {
        return (AttributeGroupTypeEnum) find(values, num);
    }
}
