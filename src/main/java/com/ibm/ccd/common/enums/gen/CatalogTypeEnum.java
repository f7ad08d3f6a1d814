package com.ibm.ccd.common.enums.gen;

import com.ibm.ccd.common.locale.ResourceList;

/**
 * The kinds of catalogs, each with the name kept in the catalog's type column (db).
 */
public class CatalogTypeEnum extends AbstractEnum
{
    public static final CatalogTypeEnum CATALOG_ENUM = new CatalogTypeEnum("CATALOG", 0, ResourceList.GENERAL_INFO_CATALOG);

    private CatalogTypeEnum(String db, int num, int msgId)
    {
        super(db, num, msgId);
    }
}
