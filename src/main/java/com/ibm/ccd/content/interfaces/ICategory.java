package com.ibm.ccd.content.interfaces;

/**
 * A category of a category tree, e.g. an organization of an organization tree.
 */
public interface ICategory
{
    int getId();

    /** The category's key, unique in its tree. */
    String getPrimaryKey();
}
