package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of services of the program, each with the name a service reports as its type (db).
 */
public class AdminSvcTypeEnum extends AbstractEnum
{
    public static final AdminSvcTypeEnum APPSVR_ENUM = new AdminSvcTypeEnum("appsvr", 0, "Application server");

    private AdminSvcTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The type name of the service, the same in every language. */
    public String getNonLocalizedString()
    {
        return db;
    }
}
