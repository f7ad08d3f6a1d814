package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of lookup tables, each with the name it is stored under (db).
 */
public class CatalogAttributeEnum extends AbstractEnum
{
    public static final CatalogAttributeEnum LOOKUP_STRING_RANGE_ENUM = new CatalogAttributeEnum("LOOKUP_STRING_RANGE", 0, "String range");
    public static final CatalogAttributeEnum LOOKUP_NUMBER_RANGE_ENUM = new CatalogAttributeEnum("LOOKUP_NUMBER_RANGE", 1, "Number range");

    private CatalogAttributeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
