package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.content.common.CategorySet;

/**
 * A category tree (hierarchy) of a company.
 */
public interface ICategoryTree
{
    int getId();

    String getName();

    /** The tree's current categories. */
    CategorySet getCategorySet();
}
