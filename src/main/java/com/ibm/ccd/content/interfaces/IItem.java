package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.IEntry;

import java.util.ArrayList;

/**
 * An item of a catalog: a value for the attributes of the catalog's spec, placed in categories.
 */
public interface IItem extends IEntry {

    ICatalog getCatalog();

    /** The value of the spec's primary key attribute. */
    String getPrimaryKey();

    /** The categories (ICategory) the item is in, in every hierarchy of its catalog. */
    ArrayList getCategories();

    /** Places the item in the category too (when it is not there yet); saved by toDB. */
    void addCategory(ICategory category);

    /** Takes the item out of the category; saved by toDB. */
    void removeCategory(ICategory category);

    /** The value at a node path ("Spec/attribute", "Spec/attribute#2" for an occurrence), or null. */
    Object getGlobalAttribute(String path);

    /** Sets the value at a node path as getGlobalAttribute reads it. */
    void setGlobalAttribute(String path, Object value);

    /**
     * Saves the item: mode 0 inserts it, 1 deletes it, 2 saves it as a new version. Each save is a
     * new version.
     */
    void toDB(int mode);
}
