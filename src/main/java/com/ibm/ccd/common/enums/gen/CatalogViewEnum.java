package com.ibm.ccd.common.enums.gen;

/**
 * The screens a catalog view applies to, each with the name it is stored under (db).
 */
public class CatalogViewEnum extends AbstractEnum
{
    public static final CatalogViewEnum ITEM_EDIT_ENUM = new CatalogViewEnum("ITEM_EDIT", 0, "Item edit");
    public static final CatalogViewEnum ITEM_LOCATION_ENUM = new CatalogViewEnum("ITEM_LOCATION", 1, "Item location");
    public static final CatalogViewEnum CATEGORY_EDIT_ENUM = new CatalogViewEnum("CATEGORY_EDIT", 2, "Category edit");

    private CatalogViewEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
