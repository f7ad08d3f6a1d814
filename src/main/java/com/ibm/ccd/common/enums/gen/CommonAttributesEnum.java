package com.ibm.ccd.common.enums.gen;

/**
 * The attributes every spec has, each with the name it is stored under (db).
 */
public class CommonAttributesEnum extends AbstractEnum
{
    public static final CommonAttributesEnum PRIMARY_KEY_ENUM = new CommonAttributesEnum("PRIMARY_KEY", 0, "Primary key");

    private CommonAttributesEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
