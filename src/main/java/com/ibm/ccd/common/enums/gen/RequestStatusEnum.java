package com.ibm.ccd.common.enums.gen;

/**
 * The states of an approval request, each with the name kept as the request's status (db).
 */
public class RequestStatusEnum extends AbstractEnum
{
    public static final RequestStatusEnum PENDING_ENUM = new RequestStatusEnum("PENDING", 0, "Pending");
    public static final RequestStatusEnum REJECTED_ENUM = new RequestStatusEnum("REJECTED", 1, "Rejected");
    public static final RequestStatusEnum APPROVED_ENUM = new RequestStatusEnum("APPROVED", 2, "Approved");
    public static final RequestStatusEnum CANCELED_ENUM = new RequestStatusEnum("CANCELED", 3, "Canceled");

    private static final RequestStatusEnum[] values = { PENDING_ENUM, REJECTED_ENUM, APPROVED_ENUM, CANCELED_ENUM };

    private RequestStatusEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static RequestStatusEnum getEnumFromDbName(String db)
    {
        return (RequestStatusEnum) find(values, db);
    }
}
