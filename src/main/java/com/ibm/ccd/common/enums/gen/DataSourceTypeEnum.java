package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of data sources, each with the name kept as the source's protocol (db).
 */
public class DataSourceTypeEnum extends AbstractEnum
{
    public static final DataSourceTypeEnum DOC_STORE_ENUM = new DataSourceTypeEnum("DOC_STORE", 0, "Document store");
    public static final DataSourceTypeEnum PULL_FTP_ENUM = new DataSourceTypeEnum("PULL_FTP", 1, "FTP (pull)");
    public static final DataSourceTypeEnum PUSH_WWW_ENUM = new DataSourceTypeEnum("PUSH_WWW", 2, "Upload from a browser");
    public static final DataSourceTypeEnum STAGING_AREA_ENUM = new DataSourceTypeEnum("STAGING_AREA", 3, "Staging area");

    private static final DataSourceTypeEnum[] values = { DOC_STORE_ENUM, PULL_FTP_ENUM, PUSH_WWW_ENUM, STAGING_AREA_ENUM };

    private DataSourceTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static DataSourceTypeEnum getEnumFromDbName(String db)
    {
        return (DataSourceTypeEnum) find(values, db);
    }
}
