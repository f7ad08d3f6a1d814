package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of objects a user can lock, each with the name it is stored under (db).
 */
public class LockObjectEnum extends AbstractEnum
{
    public static final LockObjectEnum ITEM_ENUM = new LockObjectEnum("ITEM", 0, "Item");
    public static final LockObjectEnum CATEGORY_TREE_ENUM = new LockObjectEnum("CATEGORY_TREE", 1, "Category tree");

    private LockObjectEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
