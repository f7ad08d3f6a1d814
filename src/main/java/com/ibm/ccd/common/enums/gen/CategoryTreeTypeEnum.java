package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of category trees, each with the name it is stored under (db).
 */
public class CategoryTreeTypeEnum extends AbstractEnum
{
    public static final CategoryTreeTypeEnum ORGANIZATION_TREE_ENUM = new CategoryTreeTypeEnum("ORGANIZATION_TREE", 0, "Organization tree");

    private CategoryTreeTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
