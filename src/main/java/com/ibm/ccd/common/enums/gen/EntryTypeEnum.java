package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of entries, each with the name it is stored and posted under (db).
 */
public class EntryTypeEnum extends AbstractEnum
{
    public static final EntryTypeEnum ITEM_ENUM = new EntryTypeEnum("ITEM", 0, "Item");
    public static final EntryTypeEnum CATEGORY_ENUM = new EntryTypeEnum("CATEGORY", 1, "Category");

    private EntryTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
