/*
 * Defines five spec attributes, numbered 0 to 4, as constants, with no values array or lookup.
 * TYPE_ENUM has the same stored name, TYPE, as SchemaFacetEnum.TYPE_ENUM, but it is a distinct
 * object of another class.
 */
package com.ibm.ccd.common.enums.gen;

/**
 * The attributes of a spec, each with the name it is kept under (db).
 */
public class SpecAttributeEnum extends AbstractEnum
{
    public static final SpecAttributeEnum TYPE_ENUM = new SpecAttributeEnum("TYPE", 0, "Type");
    public static final SpecAttributeEnum FILE_TYPE_ENUM = new SpecAttributeEnum("FILE_TYPE", 1, "File type");
    public static final SpecAttributeEnum DELIMITER_ENUM = new SpecAttributeEnum("DELIMITER", 2, "Delimiter");
    public static final SpecAttributeEnum IGNORE_HEADER_ENUM = new SpecAttributeEnum("IGNORE_HEADER", 3, "Ignore header");
    public static final SpecAttributeEnum LINK_TYPE_ENUM = new SpecAttributeEnum("LINK_TYPE", 4, "Link type");

    private SpecAttributeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
