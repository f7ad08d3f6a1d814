package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of error a value of an entry can have on its save.
 */
public class ValidationErrorEnum extends AbstractEnum
{
    public static final ValidationErrorEnum REQUIRED_ENUM = new ValidationErrorEnum("REQUIRED", 0, "Value required");
    public static final ValidationErrorEnum INVALID_VALUE_ENUM = new ValidationErrorEnum("INVALID_VALUE", 1, "Invalid value");

    private ValidationErrorEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
