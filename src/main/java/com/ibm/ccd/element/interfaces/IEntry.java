package com.ibm.ccd.element.interfaces;

/**
 * An entry of a container: an item of a catalog or a category of a hierarchy.
 */
public interface IEntry {

    /** The entry's id, the same in every version of it. */
    int getId();

    /** The catalog or hierarchy the entry belongs to. */
    IContainer getContainer();

    /** The value at a node path of the container's spec ("Spec/attribute", "#2" for an occurrence), or null. */
    Object getGlobalAttribute(String path);

    /** Sets the value at a node path as getGlobalAttribute reads it. */
    void setGlobalAttribute(String path, Object value);
}
