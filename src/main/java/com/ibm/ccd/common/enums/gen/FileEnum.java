/*
 * Gathers one file type, the generated catalog, and three attribute names of such files as
 * constants, told apart only by their TYPE_ and ATTR_ prefixes. There is no values array and no
 * lookup from a stored name.
 */
package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of generated files and the names of their attributes (db).
 */
public class FileEnum extends AbstractEnum
{
    public static final FileEnum TYPE_GENERATED_CATALOG_ENUM = new FileEnum("GENERATED_CATALOG", 0, "Generated catalog");
    public static final FileEnum ATTR_MKTPLACE_SPEC_NAME_ENUM = new FileEnum("MKTPLACE_SPEC_NAME", 1, "Destination spec");
    public static final FileEnum ATTR_DATE_CREATED_ENUM = new FileEnum("DATE_CREATED", 2, "Date created");
    public static final FileEnum ATTR_SUMMARY_ENUM = new FileEnum("SUMMARY", 3, "Summary");

    private FileEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
