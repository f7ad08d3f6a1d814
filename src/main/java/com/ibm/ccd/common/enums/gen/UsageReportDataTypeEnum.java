/*
 * Names the kinds of figures the usage report counts. Each has a name kept in the report data,
 * which CountUsage.count writes to usg_type, a number from 0 to 7 in declaration order, and a
 * display text. getEnumFromDbName maps a stored name back to its constant, and CountUsage.change
 * relies on it to show a usage event's text.
 */
package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of figures of the usage report, each with the name kept in the report data (db).
 */
public class UsageReportDataTypeEnum extends AbstractEnum
{
    public static final UsageReportDataTypeEnum DB_TO_MKT_ENUM = new UsageReportDataTypeEnum("DB_TO_MKT", 0, "Catalogs exported");
    public static final UsageReportDataTypeEnum CTG_FILE_TO_DB_UPLOADED_ENUM = new UsageReportDataTypeEnum("CTG_FILE_TO_DB_UPLOADED", 1, "Feeds imported");
    public static final UsageReportDataTypeEnum PO_STATUS_NEW_ENUM = new UsageReportDataTypeEnum("PO_STATUS_NEW", 2, "New purchase orders");
    public static final UsageReportDataTypeEnum PO_STATUS_CLOSED_ENUM = new UsageReportDataTypeEnum("PO_STATUS_CLOSED", 3, "Closed purchase orders");
    public static final UsageReportDataTypeEnum ITEM_ADDED_ENUM = new UsageReportDataTypeEnum("ITEM_ADDED", 4, "Items added");
    public static final UsageReportDataTypeEnum ITEM_DELETED_ENUM = new UsageReportDataTypeEnum("ITEM_DELETED", 5, "Items deleted");
    public static final UsageReportDataTypeEnum ITEM_MODIFIED_ENUM = new UsageReportDataTypeEnum("ITEM_MODIFIED", 6, "Items modified");
    public static final UsageReportDataTypeEnum CATALOG_ITEMS_ENUM = new UsageReportDataTypeEnum("CATALOG_ITEMS", 7, "Catalog items");

    /**
     * getEnumFromDbName searches only this array, so a constant added above must also be listed
     * here, or its stored name is never found.
     */
    private static final UsageReportDataTypeEnum[] values = { DB_TO_MKT_ENUM, CTG_FILE_TO_DB_UPLOADED_ENUM,
        PO_STATUS_NEW_ENUM, PO_STATUS_CLOSED_ENUM, ITEM_ADDED_ENUM, ITEM_DELETED_ENUM, ITEM_MODIFIED_ENUM, CATALOG_ITEMS_ENUM };

    private UsageReportDataTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static UsageReportDataTypeEnum getEnumFromDbName(String db)
    {
        // An unknown name such as "FOO" gives null, and CountUsage.change then shows the raw name;
        // "ITEM_ADDED" gives ITEM_ADDED_ENUM.
        return (UsageReportDataTypeEnum) find(values, db);
    }
}
