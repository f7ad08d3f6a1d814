package com.ibm.ccd.common.enums.gen;

import com.ibm.ccd.common.locale.ResourceList;

/**
 * The sorting orders of a table column, each with the name it is kept under in a user's console
 * setting (db).
 */
public class SortingOrderEnum extends AbstractEnum
{
    public static final SortingOrderEnum ASCENDING_ENUM = new SortingOrderEnum("ASC", 0, ResourceList.TABLE_INFO_ASCENDING);
    public static final SortingOrderEnum DESCENDING_ENUM = new SortingOrderEnum("DESC", 1, ResourceList.TABLE_INFO_DESCENDING);

    private SortingOrderEnum(String db, int num, int msgId)
    {
        super(db, num, msgId);
    }
}
