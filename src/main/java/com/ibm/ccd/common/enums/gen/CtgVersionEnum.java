package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of catalog versions, each with the name kept in the version's type column (db).
 */
public class CtgVersionEnum extends AbstractEnum
{
    public static final CtgVersionEnum CURRENT_ENUM = new CtgVersionEnum("CURRENT", 0, "Current");
    public static final CtgVersionEnum BACKUP_ENUM = new CtgVersionEnum("BACKUP", 1, "Backup");
    public static final CtgVersionEnum IMPORT_ENUM = new CtgVersionEnum("IMPORT", 2, "Import");
    public static final CtgVersionEnum EXPORT_ENUM = new CtgVersionEnum("EXPORT", 3, "Export");
    public static final CtgVersionEnum ROLLBACK_ENUM = new CtgVersionEnum("ROLLBACK", 4, "Rollback");

    private static final CtgVersionEnum[] values = { CURRENT_ENUM, BACKUP_ENUM, IMPORT_ENUM, EXPORT_ENUM, ROLLBACK_ENUM };

    private CtgVersionEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static CtgVersionEnum getEnumFromDbName(String db)
    {
        return (CtgVersionEnum) find(values, db);
    }
}
