package com.ibm.ccd.common.enums.gen;

/**
 * The fields of a data source, each with the name it is kept under (db).
 */
public class DataSourceEnum extends AbstractEnum
{
    public static final DataSourceEnum SOURCE_NAME_ENUM = new DataSourceEnum("SOURCE_NAME", 0, "Name");
    public static final DataSourceEnum SOURCE_TYPE_ENUM = new DataSourceEnum("SOURCE_TYPE", 1, "Type");

    private DataSourceEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
