package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.common.util.MultiTypeList;
import com.ibm.ccd.element.interfaces.IEntry;

import java.util.ArrayList;

/**
 * A category of a hierarchy: its primary key, its values for the attributes of the hierarchy's
 * spec, and its item specs. Changes are saved with the hierarchy (ICategoryTree.toDB(2)).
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

    /** True for a category made by ICategoryTree.newCategory or setIdForClone and not yet saved. */
    boolean isNewCategory();

    /** Places the child category under this one, in this category's hierarchy. */
    void addChild(ICategory child);

    /** Makes the category a new one, with a new id and its values, to be saved beside the original. */
    void setIdForClone();

    /** Has the next save write the category's attribute values. */
    void markForAttribUpdate();

    /** Has the next save write the category's place in the hierarchy. */
    void markForPathUpdate(boolean flag);

    /** The ids (Integer) of the item specs of the category, in their order. */
    ArrayList getItemSpecIds();

    /** The catalogs (ids, -1 for every catalog) whose items in the category take the item spec. */
    MultiTypeList getCtgIdsForItemSpecId(int specId);

    /** Gives the category the item spec for the catalogs catalogIds (as getCtgIdsForItemSpecId gives them). */
    void addItemSpecById(int specId, MultiTypeList catalogIds);
}
