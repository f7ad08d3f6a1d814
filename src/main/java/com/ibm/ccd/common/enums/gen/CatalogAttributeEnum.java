package com.ibm.ccd.common.enums.gen;

import com.ibm.ccd.common.context.AustinContext;

/**
 * The kinds of lookup tables, each with the name it is stored under (db): a lookup table is a
 * catalog whose type (ctg_type) is one of these.
 */
public class CatalogAttributeEnum extends AbstractEnum
{
    public static final CatalogAttributeEnum LOOKUP_STRING_RANGE_ENUM = new CatalogAttributeEnum("LOOKUP_STRING_RANGE", 0, "String range");
    public static final CatalogAttributeEnum LOOKUP_NUMBER_RANGE_ENUM = new CatalogAttributeEnum("LOOKUP_NUMBER_RANGE", 1, "Number range");
    /** A lookup table whose entries are found by their primary key alone. */
    public static final CatalogAttributeEnum LOOKUP_SINGLE_KEY_ENUM = new CatalogAttributeEnum("LOOKUP_SINGLE_KEY", 2, "Single key");

    private static final CatalogAttributeEnum[] values = { LOOKUP_SINGLE_KEY_ENUM, LOOKUP_STRING_RANGE_ENUM, LOOKUP_NUMBER_RANGE_ENUM };

    private CatalogAttributeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The kind stored under the given name, or null. */
    public static CatalogAttributeEnum getEnumFromDbName(String db)
    {
        return (CatalogAttributeEnum) find(values, db);
    }

    /** The db names of the kinds, in their order. */
    public static String[] getDbNames()
    {
        return dbNames(values);
    }

    /** The display texts of the kinds, in the order of getDbNames. */
    public static String[] getLabels(AustinContext ctx)
    {
        return labels(ctx, values);
    }
}
