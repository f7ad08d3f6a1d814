package com.ibm.ccd.common.gendb;

/**
 * A row of tper_lft_leftnav: a module window a user keeps in the left pane (lft_window_id,
 * lft_module_moniker, lft_window_maximized, lft_module_state).
 */
public class GenPerLftLeftnav {

    private final int windowId;
    private final String moduleMoniker;
    private final String windowMaximized;
    private final String moduleState;

    public GenPerLftLeftnav(int windowId, String moduleMoniker, String windowMaximized, String moduleState) {
        this.windowId = windowId;
        this.moduleMoniker = moduleMoniker;
        this.windowMaximized = windowMaximized;
        this.moduleState = moduleState;
    }

    public int getWindowId() {
        return windowId;
    }

    /** The module shown, e.g. "CatalogExplorer::Shoes". */
    public String getModuleMoniker() {
        return moduleMoniker;
    }

    /** "Y" when the window is maximized, else "N". */
    public String getWindowMaximized() {
        return windowMaximized;
    }

    public String getModuleState() {
        return moduleState;
    }
}
