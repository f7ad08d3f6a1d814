package com.ibm.ccd.common.enums.gen;

/**
 * The tables whose number of rows a user sets on the settings page. Each db name is the instance
 * of the TABLE_ROWS_PER_PAGE user setting, the request parameter and the settings key of the
 * default.
 */
public class TableRowsPerPageEnum extends AbstractEnum
{
    public static final TableRowsPerPageEnum SCRIPTS_CONSOLE_ENUM = new TableRowsPerPageEnum("scripts_console", 0, "Scripts console");
    public static final TableRowsPerPageEnum MULTI_EDIT_ENUM = new TableRowsPerPageEnum("multi_edit", 1, "Items per page in multi-edit");
    public static final TableRowsPerPageEnum TEXTAREA_ROWS_ENUM = new TableRowsPerPageEnum("textarea_rows", 2, "Rows of a text area");
    public static final TableRowsPerPageEnum TEXTAREA_COLS_ENUM = new TableRowsPerPageEnum("textarea_cols", 3, "Columns of a text area");

    private static final TableRowsPerPageEnum[] values = { SCRIPTS_CONSOLE_ENUM, MULTI_EDIT_ENUM, TEXTAREA_ROWS_ENUM, TEXTAREA_COLS_ENUM };

    /** The db names of all the tables, in display order. */
    public static final String[] dbNames = dbNames(values);

    private TableRowsPerPageEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The table stored under the given name, or null. */
    public static TableRowsPerPageEnum getEnumFromDbName(String db)
    {
        return (TableRowsPerPageEnum) find(values, db);
    }
}
