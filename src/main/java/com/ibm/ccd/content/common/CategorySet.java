/*
 * Holds the list of categories it is given and hands out an iterator over it; the list is kept as
 * passed, not copied.
 */
package com.ibm.ccd.content.common;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The categories (ICategory) of a category tree.
 */
public class CategorySet
{
    private final ArrayList categories;

    public CategorySet(ArrayList categories)
    {
        this.categories = categories;
    }

    public Iterator getIterator()
    {
        return categories.iterator();
    }
}
