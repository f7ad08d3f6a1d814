package com.ibm.ccd.content.common;

import com.ibm.ccd.common.enums.gen.CatalogViewEnum;

/**
 * The screen a catalog view is asked for (item edit, category edit, ...) and its tab.
 */
public class CtgSubView {

    private final CatalogViewEnum screen;
    private final int tab;

    public CtgSubView(CatalogViewEnum screen, int tab) {
        this.screen = screen;
        this.tab = tab;
    }
}
