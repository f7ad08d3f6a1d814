package com.ibm.ccd.content.common;

/**
 * A tab of a catalog view: a named part of its attributes shown on a page of their own.
 */
public class CtgTab {

    private final String tabName;

    public CtgTab(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }
}
