package com.ibm.ccd.common.enums.gen;

/**
 * The parts of an item that the item differences of two catalog versions can show.
 */
public class CatDifferenceEnum extends AbstractEnum
{
    public static final CatDifferenceEnum ATTRIBUTES_ENUM = new CatDifferenceEnum("ATTRIBUTES", 0, "Attribute differences");
    public static final CatDifferenceEnum CATEGORIES_ENUM = new CatDifferenceEnum("CATEGORIES", 1, "Category differences");

    private static final CatDifferenceEnum[] values = { ATTRIBUTES_ENUM, CATEGORIES_ENUM };

    private CatDifferenceEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The part numbered num, or null. */
    public static CatDifferenceEnum getEnumFromIntValue(int num)
    {
        return (CatDifferenceEnum) find(values, num);
    }
}
