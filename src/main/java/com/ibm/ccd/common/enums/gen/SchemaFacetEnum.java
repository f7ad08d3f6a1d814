package com.ibm.ccd.common.enums.gen;

/**
 * The attributes of a spec node, each with the name it is kept under (db) and its number.
 */
public class SchemaFacetEnum extends AbstractEnum
{
    public static final SchemaFacetEnum TYPE_ENUM = new SchemaFacetEnum("TYPE", 0, "Type");
    public static final SchemaFacetEnum NUMBER_ENUMERATION_ENUM = new SchemaFacetEnum("NUMBER_ENUMERATION", 16, "Number enumeration");
    public static final SchemaFacetEnum STRING_ENUMERATION_ENUM = new SchemaFacetEnum("STRING_ENUMERATION", 20, "String enumeration");
    public static final SchemaFacetEnum VALIDATION_RULE_ENUM = new SchemaFacetEnum("VALIDATION_RULE", 30, "Validation rule");
    public static final SchemaFacetEnum VALUE_RULE_ENUM = new SchemaFacetEnum("VALUE_RULE", 31, "Value rule");
    public static final SchemaFacetEnum DEFAULT_VALUE_RULE_ENUM = new SchemaFacetEnum("DEFAULT_VALUE_RULE", 32, "Default value rule");
    public static final SchemaFacetEnum STRING_ENUMERATION_RULE_ENUM = new SchemaFacetEnum("STRING_ENUMERATION_RULE", 33, "String enumeration rule");
    public static final SchemaFacetEnum NON_PERSISTED_ATTRIBUTE_RULE_ENUM = new SchemaFacetEnum("NON_PERSISTED_ATTRIBUTE_RULE", 34, "Non-persisted attribute rule");

    private static final SchemaFacetEnum[] values = { TYPE_ENUM, NUMBER_ENUMERATION_ENUM, STRING_ENUMERATION_ENUM, VALIDATION_RULE_ENUM, VALUE_RULE_ENUM, DEFAULT_VALUE_RULE_ENUM, STRING_ENUMERATION_RULE_ENUM, NON_PERSISTED_ATTRIBUTE_RULE_ENUM };

    private SchemaFacetEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static SchemaFacetEnum getEnumFromDbName(String db)
    {
        return (SchemaFacetEnum) find(values, db);
    }
}
