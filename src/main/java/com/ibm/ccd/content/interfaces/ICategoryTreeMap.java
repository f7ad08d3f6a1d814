package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.MultiTypeList;

import java.util.ArrayList;
import java.util.Set;

/**
 * The map of the categories of a source hierarchy onto categories of a destination hierarchy
 * (table tctg_ccm_category_category_map), as it is now.
 */
public interface ICategoryTreeMap {

    /** The source hierarchy's id. */
    int getSrcId();

    /** The destination hierarchy's id. */
    int getDstId();

    /** The ids (Integer) of the source categories that are mapped. */
    Set getSrcCategoryIdSet();

    /** The ids of the destination categories the source category is mapped onto; empty for none. */
    MultiTypeList getDstCategoryIdList(int srcCategoryId);

    /**
     * Maps the source category onto the destination categories (ICategory) instead of those it was
     * mapped onto, as a new version; an empty list leaves it unmapped.
     */
    void setMappings(ICategory srcCategory, ArrayList dstCategories) throws AustinException;
}
