package com.ibm.ccd.common.enums.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;

/**
 * The kinds of category trees, each with the name it is stored under (db).
 */
public class CategoryTreeTypeEnum extends AbstractEnum
{
    public static final CategoryTreeTypeEnum ORGANIZATION_TREE_ENUM = new CategoryTreeTypeEnum("ORGANIZATION_TREE", 0, "Organization tree");
    public static final CategoryTreeTypeEnum CATEGORY_TREE_ENUM = new CategoryTreeTypeEnum("CATEGORY_TREE", 1, "Hierarchy");

    private static final CategoryTreeTypeEnum[] values = { CATEGORY_TREE_ENUM, ORGANIZATION_TREE_ENUM };

    private CategoryTreeTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static CategoryTreeTypeEnum getEnumFromDbName(String db)
    {
        return (CategoryTreeTypeEnum) find(values, db);
    }

    /** A drop-down named name of the kinds, posting their db names, with selected chosen. */
    public static String getDropDown(AustinContext ctx, String name, String selected)
    {
        return UtilBean.dropDown(ctx, name, dbNames(values), labels(ctx, values), selected, null);
    }
}
