package com.ibm.ccd.common.enums.gen;

import com.ibm.ccd.common.locale.ResourceList;

/**
 * The kinds of distributions, each with the name kept as the distribution's type (db). The
 * distribution table shows the fields of each kind by its number.
 */
public class LocModeEnum extends AbstractEnum
{
    public static final LocModeEnum FTP_ENUM = new LocModeEnum("FTP", 0, "Ftp");
    public static final LocModeEnum EMAIL_ENUM = new LocModeEnum("EMAIL", 1, ResourceList.DISTRIBUTION_INFO_EMAIL);
    public static final LocModeEnum HTTP_POST_ENUM = new LocModeEnum("HTTP_POST", 2, "Http Post");
    public static final LocModeEnum CATALOG_UPLOAD_ENUM = new LocModeEnum("CATALOG_UPLOAD", 3, "Catalog Upload");
    public static final LocModeEnum INCOMING_FTP_ENUM = new LocModeEnum("INCOMING_FTP", 4, "Incoming Ftp");
    public static final LocModeEnum SCRIPT_ENUM = new LocModeEnum("SCRIPT", 5, ResourceList.DISTRIBUTION_INFO_SCRIPT);
    public static final LocModeEnum STAGING_AREA_ENUM = new LocModeEnum("STAGING_AREA", 6, "Staging Area");

    private static final LocModeEnum[] values = { FTP_ENUM, EMAIL_ENUM, HTTP_POST_ENUM, CATALOG_UPLOAD_ENUM, INCOMING_FTP_ENUM, SCRIPT_ENUM, STAGING_AREA_ENUM };

    private LocModeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    private LocModeEnum(String db, int num, int msgId)
    {
        super(db, num, msgId);
    }

    /** The value stored under the given name, or null. */
    public static LocModeEnum getEnumFromDbName(String db)
    {
        return (LocModeEnum) find(values, db);
    }
}
