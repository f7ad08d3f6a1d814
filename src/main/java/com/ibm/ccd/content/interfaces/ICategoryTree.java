package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.content.common.CategorySet;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.element.interfaces.IContainer;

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

    /**
     * Saves the hierarchy: mode 0 inserts it with its root category, 1 deletes it, 2 saves the
     * categories changed since it was read as a new version. What cannot be saved is added to
     * errors.
     */
    void toDB(int mode, EntryValidationErrors errors);
}
