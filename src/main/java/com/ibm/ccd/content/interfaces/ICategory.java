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

    /**
     * The category's paths as pairs String[] {display path, raw path}, sorted by display path: the
     * names below the root joined by displayDelimiter, and the primary keys joined by
     * rawDelimiter. The third delimiter (the same as the second for every caller) is not used.
     */
    ArrayList getFullDisplayPathsAndRawPathsSorted(String displayDelimiter, String rawDelimiter, String delimiter);

    String getPrimaryKey();

    /** Changes the primary key; the change is saved with the hierarchy (ICategoryTree.toDB). */
    void setPrimaryKey(String primaryKey);
}
