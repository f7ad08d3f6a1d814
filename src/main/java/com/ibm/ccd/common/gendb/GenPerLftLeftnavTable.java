package com.ibm.ccd.common.gendb;

/**
 * The users' left pane windows, table tper_lft_leftnav; its rows are read with
 * QueryExec.getLeftNavWindowsQ.
 */
public class GenPerLftLeftnavTable implements IGenTable {

    private static final GenPerLftLeftnavTable INSTANCE = new GenPerLftLeftnavTable();

    public static GenPerLftLeftnavTable inst() {
        return INSTANCE;
    }

    /** Rows of lft_window_id, lft_module_moniker, lft_window_maximized, lft_module_state. */
    public Object fromRows(String[][] rows) {
        GenPerLftLeftnav[] windows = new GenPerLftLeftnav[rows.length];
        for (int i = 0; i < rows.length; i++) {
            windows[i] = new GenPerLftLeftnav(Integer.parseInt(rows[i][0]), rows[i][1], rows[i][2], rows[i][3]);
        }
        return windows;
    }
}
