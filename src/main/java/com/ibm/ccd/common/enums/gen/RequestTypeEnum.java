package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of approval requests, each with the name kept as the request's type (db).
 */
public class RequestTypeEnum extends AbstractEnum
{
    public static final RequestTypeEnum AGGREGATION_ENUM = new RequestTypeEnum("AGGREGATION", 0, "Import");
    public static final RequestTypeEnum SYNDICATION_ENUM = new RequestTypeEnum("SYNDICATION", 1, "Export");

    private static final RequestTypeEnum[] values = { AGGREGATION_ENUM, SYNDICATION_ENUM };

    private RequestTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static RequestTypeEnum getEnumFromDbName(String db)
    {
        return (RequestTypeEnum) find(values, db);
    }
}
