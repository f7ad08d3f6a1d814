package com.ibm.ccd.content.common;

import com.ibm.ccd.common.enums.gen.CatalogViewEnum;

/**
 * The screen a catalog view is asked for: item edit, item location (in one hierarchy) or
 * category edit. A view here shows the same attributes on each of them (see CtgViewMgr).
 */
public class CtgSubView {

    private final CatalogViewEnum screen;
    private final int categoryTreeId;

    /** categoryTreeId is the hierarchy of an item location screen, 0 for the others. */
    public CtgSubView(CatalogViewEnum screen, int categoryTreeId) {
        this.screen = screen;
        this.categoryTreeId = categoryTreeId;
    }
}
