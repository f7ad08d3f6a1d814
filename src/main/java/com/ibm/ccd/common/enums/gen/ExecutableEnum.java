/*
 * Fixes the six background job kinds as shared constants, numbered 0 to 5. The db name, number and
 * label of each go to AbstractEnum. getEnumFromDbName turns a stored name back into its constant
 * by searching the values array.
 */
package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of background jobs, each with the name it is stored under (db).
 */
public class ExecutableEnum extends AbstractEnum
{
    /**
     * The numbers follow declaration order, so each matches the constant's position in values.
     */
    public static final ExecutableEnum CTR_DELETE_ENUM = new ExecutableEnum("CTR_DELETE", 0, "Delete a category tree");
    public static final ExecutableEnum CTR_ROLLBACK_ENUM = new ExecutableEnum("CTR_ROLLBACK", 1, "Roll back a category tree");
    public static final ExecutableEnum CCMUPDATEITEMS_ENUM = new ExecutableEnum("CCMUPDATEITEMS", 2, "Update items from a category map");
    public static final ExecutableEnum IMPORTCOMPANYENV_ENUM = new ExecutableEnum("IMPORTCOMPANYENV", 3, "Import a company environment");
    public static final ExecutableEnum AGGREGATION_ENUM = new ExecutableEnum("AGGREGATION", 4, "Fetch the file of a feed");
    public static final ExecutableEnum REPORT_ENUM = new ExecutableEnum("REPORT", 5, "Run a report");

    /**
     * getEnumFromDbName looks only in this array, so a new constant left out of it would read back
     * from storage as null.
     */
    private static final ExecutableEnum[] values = { CTR_DELETE_ENUM, CTR_ROLLBACK_ENUM, CCMUPDATEITEMS_ENUM, IMPORTCOMPANYENV_ENUM, AGGREGATION_ENUM, REPORT_ENUM };

    private ExecutableEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static ExecutableEnum getEnumFromDbName(String db)
    {
        return (ExecutableEnum) find(values, db);
    }
}
