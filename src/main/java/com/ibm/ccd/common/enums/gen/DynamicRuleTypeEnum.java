/*
 * Names the kinds of rule the expression editor handles. Each constant pairs the name it is posted
 * under (db) with a number and a plain, untranslated label. getEnumFromDbName maps a posted name
 * back to its constant through AbstractEnum.find.
 */
package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of rules the expression editor edits, each with the name it is posted under (db).
 */
public class DynamicRuleTypeEnum extends AbstractEnum
{
    public static final DynamicRuleTypeEnum EXPRESSION_ENUM = new DynamicRuleTypeEnum("EXPRESSION", 0, "Expression");
    public static final DynamicRuleTypeEnum SCRIPTLET_ENUM = new DynamicRuleTypeEnum("SCRIPTLET", 1, "Scriptlet");
    public static final DynamicRuleTypeEnum VALIDATION_RULE_ENUM = new DynamicRuleTypeEnum("VALIDATION_RULE", 2, "Validation rule");
    public static final DynamicRuleTypeEnum VALUE_RULE_ENUM = new DynamicRuleTypeEnum("VALUE_RULE", 3, "Value rule");
    public static final DynamicRuleTypeEnum DEFAULT_VALUE_RULE_ENUM = new DynamicRuleTypeEnum("DEFAULT_VALUE_RULE", 4, "Default value rule");
    public static final DynamicRuleTypeEnum STRING_ENUMERATION_RULE_ENUM = new DynamicRuleTypeEnum("STRING_ENUMERATION_RULE", 5, "String enumeration rule");
    public static final DynamicRuleTypeEnum NON_PERSISTED_ATTRIBUTE_RULE_ENUM = new DynamicRuleTypeEnum("NON_PERSISTED_ATTRIBUTE_RULE", 6, "Non-persisted attribute rule");

    /**
     * Lookup by name searches only this array, so a new constant must also be listed here or
     * getEnumFromDbName returns null for it.
     */
    private static final DynamicRuleTypeEnum[] values = { EXPRESSION_ENUM, SCRIPTLET_ENUM, VALIDATION_RULE_ENUM, VALUE_RULE_ENUM, DEFAULT_VALUE_RULE_ENUM, STRING_ENUMERATION_RULE_ENUM, NON_PERSISTED_ATTRIBUTE_RULE_ENUM };

    private DynamicRuleTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static DynamicRuleTypeEnum getEnumFromDbName(String db)
    {
        // The match uses String.equals and is case-sensitive, so "expression" gives null, and a
        // null name matches nothing and also gives null.
        return (DynamicRuleTypeEnum) find(values, db);
    }
}
