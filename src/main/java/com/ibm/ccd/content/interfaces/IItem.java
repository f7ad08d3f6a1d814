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

    /** The value at a node path ("Spec/attribute", "Spec/attribute#2" for an occurrence), or null. */
    Object getGlobalAttribute(String path);

    /** Sets the value at a node path as getGlobalAttribute reads it. */
    void setGlobalAttribute(String path, Object value);
}
