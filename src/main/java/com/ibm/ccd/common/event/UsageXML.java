package com.ibm.ccd.common.event;

/**
 * The usages of the usage report and the usage events each counts: "usage:type", the usage
 * being the heading of the report's figures in capitals and the type the UsageReportDataTypeEnum
 * name the events are recorded under (CountUsage).
 */
public class UsageXML
{
    public static final String[] usgEvtMap = {
        "AGGREGATIONS:CTG_FILE_TO_DB_UPLOADED",
        "SYNDICATIONS:DB_TO_MKT",
        "SYNDICATIONS:CATALOG_ITEMS",
        "SKUS:ITEM_ADDED",
        "SKUS:ITEM_MODIFIED",
        "SKUS:ITEM_DELETED",
        "ORDERS:PO_STATUS_NEW",
        "ORDERS:PO_STATUS_CLOSED"
    };
}
