package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.content.common.CategorySet;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.element.interfaces.IContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A hierarchy (category tree) read at one version: its categories under one root category named
 * after it.
 */
public interface ICategoryTree extends IContainer {

    /** The category of that id as it was at the hierarchy's version, or null. */
    ICategory getCategory(int categoryId);

    ICategory getRootCategory();

    /** The context the hierarchy was read in. */
    AustinContext getContext();

    /** The hierarchy's categories at its version, its root category among them. */
    CategorySet getCategorySet();

    /** The access control group of the hierarchy. */
    int getObjectGroupId();

    /** Puts the hierarchy in the access control group; toDB(2) saves it. */
    void setObjectGroupId(int objectGroupId);

    /** True when the hierarchy was read at its current version. */
    boolean isLatest();

    /** True when its categories may be changed: it is the current version and not master-locked. */
    boolean isModifiable();

    /**
     * Why the hierarchy cannot be saved in the mode (1: deleted), in words, or null when it can:
     * a hierarchy that is the primary hierarchy of a catalog cannot be deleted.
     */
    String checkIfCanDelete(int mode);

    /**
     * A new category of the hierarchy with the primary key and name under the first of parents,
     * not yet in the hierarchy: ICategory.addChild places it, toDB(2) saves it. The three flags
     * (false, true, false for every caller) are not used.
     */
    ICategory newCategory(String primaryKey, String name, boolean flag1, boolean flag2, boolean flag3,
                          Collection parents);

    /**
     * The paths of the categories whose ids (strings) are given, at the version, one String[] each:
     * the primary keys from the root category down joined by delimiter, the same joined by
     * keyDelimiter, and the ids joined by idDelimiter.
     */
    List getDisplayPathsForCategories(ArrayList categoryIds, int versionId, String delimiter, String keyDelimiter,
                                      String idDelimiter);

    /** The map of this hierarchy's categories onto those of the destination hierarchy. */
    ICategoryTreeMap getCategoryTreeMap(ICategoryTree destination);

    /**
     * Saves the hierarchy: mode 0 inserts it with its root category, 1 deletes it, 2 saves the
     * categories changed since it was read as a new version. What cannot be saved (an empty name,
     * a value not a number for a number attribute) is added to errors, nothing is written and an
     * AustinException is thrown; a name another hierarchy of the company has is refused with
     * an AustinException whose message is CATALOG_ERROR_DUPLICATE_CATEGORY_TREE_NAME's. Mode 2
     * saves its access control group too.
     */
    void toDB(int mode, EntryValidationErrors errors) throws AustinException;
}
