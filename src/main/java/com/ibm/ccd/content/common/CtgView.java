package com.ibm.ccd.content.common;

/**
 * The catalog views' shared state.
 */
public class CtgView {

    /**
     * Forgets the access control groups the views have read for selections, after a group's
     * privileges changed. The views here read them anew each time, so none are kept.
     */
    public static void clearSelectionACGCache() {
    }
}
