package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of maps of an item, each with the name it is stored under (db).
 */
public class MapTypeEnum extends AbstractEnum
{
    public static final MapTypeEnum ICM_ENUM = new MapTypeEnum("ICM", 0, "Item to category map");

    private MapTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
