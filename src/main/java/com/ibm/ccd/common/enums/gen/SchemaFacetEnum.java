/*
 * Defines the fourteen node attributes as constants, each with a stored name, a number and a
 * label. They are kept in one array that both getEnumFromDbName and getDbNames read. Because the
 * lookup and the name list share that array, a facet added as a constant but left out of it is
 * neither found by name nor listed.
 */
package com.ibm.ccd.common.enums.gen;

/**
 * The attributes of a spec node, each with the name it is kept under (db) and its number.
 */
public class SchemaFacetEnum extends AbstractEnum
{
    public static final SchemaFacetEnum TYPE_ENUM = new SchemaFacetEnum("TYPE", 0, "Type");
    public static final SchemaFacetEnum MIN_OCCURRENCE_ENUM = new SchemaFacetEnum("MIN_OCCURRENCE", 1, "Minimum occurrence");
    public static final SchemaFacetEnum MAX_OCCURRENCE_ENUM = new SchemaFacetEnum("MAX_OCCURRENCE", 2, "Maximum occurrence");
    public static final SchemaFacetEnum MAX_LENGTH_ENUM = new SchemaFacetEnum("MAX_LENGTH", 3, "Maximum length");
    public static final SchemaFacetEnum DEFAULT_VALUE_ENUM = new SchemaFacetEnum("DEFAULT_VALUE", 4, "Default value");
    public static final SchemaFacetEnum PRECISION_ENUM = new SchemaFacetEnum("PRECISION", 5, "Precision");
    public static final SchemaFacetEnum LOCALIZED_ENUM = new SchemaFacetEnum("LOCALIZED", 6, "Localized");
    /**
     * The numbers jump here from 6 to 16, and later to 20 and 30, so they are not positions in
     * values and cannot serve as indexes into values or into the array from getDbNames.
     */
    public static final SchemaFacetEnum NUMBER_ENUMERATION_ENUM = new SchemaFacetEnum("NUMBER_ENUMERATION", 16, "Number enumeration");
    public static final SchemaFacetEnum STRING_ENUMERATION_ENUM = new SchemaFacetEnum("STRING_ENUMERATION", 20, "String enumeration");
    /**
     * The five rule facets take 30 to 34 in a row, after the plain attributes and the two
     * enumerations.
     */
    public static final SchemaFacetEnum VALIDATION_RULE_ENUM = new SchemaFacetEnum("VALIDATION_RULE", 30, "Validation rule");
    public static final SchemaFacetEnum VALUE_RULE_ENUM = new SchemaFacetEnum("VALUE_RULE", 31, "Value rule");
    public static final SchemaFacetEnum DEFAULT_VALUE_RULE_ENUM = new SchemaFacetEnum("DEFAULT_VALUE_RULE", 32, "Default value rule");
    public static final SchemaFacetEnum STRING_ENUMERATION_RULE_ENUM = new SchemaFacetEnum("STRING_ENUMERATION_RULE", 33, "String enumeration rule");
    public static final SchemaFacetEnum NON_PERSISTED_ATTRIBUTE_RULE_ENUM = new SchemaFacetEnum("NON_PERSISTED_ATTRIBUTE_RULE", 34, "Non-persisted attribute rule");

    private static final SchemaFacetEnum[] values = { TYPE_ENUM, MIN_OCCURRENCE_ENUM, MAX_OCCURRENCE_ENUM, MAX_LENGTH_ENUM, DEFAULT_VALUE_ENUM, PRECISION_ENUM, LOCALIZED_ENUM, NUMBER_ENUMERATION_ENUM, STRING_ENUMERATION_ENUM, VALIDATION_RULE_ENUM, VALUE_RULE_ENUM, DEFAULT_VALUE_RULE_ENUM, STRING_ENUMERATION_RULE_ENUM, NON_PERSISTED_ATTRIBUTE_RULE_ENUM };

    private SchemaFacetEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static SchemaFacetEnum getEnumFromDbName(String db)
    {
        return (SchemaFacetEnum) find(values, db);
    }

    /** The names of the node attributes, in their order. */
    public static String[] getDbNames()
    {
        // Builds the list from the same values array the lookup searches, so a facet appears here
        // exactly when getEnumFromDbName can find it.
        return dbNames(values);
    }
}
