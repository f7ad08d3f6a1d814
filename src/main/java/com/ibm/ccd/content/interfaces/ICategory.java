package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.IEntry;

import java.util.ArrayList;

/**
 * A category of a hierarchy.
 */
public interface ICategory extends IEntry {

    String getName();

    int getCategoryTreeId();

    /**
     * The paths of the category (String), its ancestors' names and its own joined by delimiter;
     * fromRoot starts each path at the root category, which bears the hierarchy's name.
     */
    ArrayList getFullPaths(String delimiter, boolean fromRoot);

    String getPrimaryKey();

    /** Changes the primary key; the change is saved with the hierarchy (ICategoryTree.toDB). */
    void setPrimaryKey(String primaryKey);
}
