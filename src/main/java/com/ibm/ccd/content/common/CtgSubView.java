package com.ibm.ccd.content.common;

import com.ibm.ccd.common.enums.gen.CatalogViewEnum;

/**
 * The screen a catalog view is asked for: item edit, item location (in one hierarchy) or
 * category edit.
 */
public class CtgSubView {

    private final CatalogViewEnum type;
    private final int categoryTreeId;

    /** categoryTreeId is the hierarchy of an item location screen, 0 for the others. */
    public CtgSubView(CatalogViewEnum type, int categoryTreeId) {
        this.type = type;
        this.categoryTreeId = categoryTreeId;
    }

    public CatalogViewEnum getType() {
        return type;
    }

    public int getCategoryTreeId() {
        return categoryTreeId;
    }
}
