package com.ibm.ccd.common.enums.gen;

/**
 * The fields of a data source, each with the name it is kept under (db).
 */
public class DataSourceEnum extends AbstractEnum
{
    public static final DataSourceEnum SOURCE_NAME_ENUM = new DataSourceEnum("SOURCE_NAME", 0, "Name");
    public static final DataSourceEnum SOURCE_TYPE_ENUM = new DataSourceEnum("SOURCE_TYPE", 1, "Type");
    /** The details of the type: an FTP server's host (host or host:port), user and password, and the file's path. */
    public static final DataSourceEnum SOURCE_HOST_ENUM = new DataSourceEnum("SOURCE_HOST", 2, "Host");
    public static final DataSourceEnum SOURCE_USER_ENUM = new DataSourceEnum("SOURCE_USER", 3, "User");
    public static final DataSourceEnum SOURCE_PASSWORD_ENUM = new DataSourceEnum("SOURCE_PASSWORD", 4, "Password");
    public static final DataSourceEnum SOURCE_PATH_ENUM = new DataSourceEnum("SOURCE_PATH", 5, "Path");

    private DataSourceEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
