package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of links between specs, each with the name it is kept under (db).
 */
public class SpecLinkTypeEnum extends AbstractEnum
{
    public static final SpecLinkTypeEnum MASTER_ENUM = new SpecLinkTypeEnum("MASTER", 0, "Master");

    private SpecLinkTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
