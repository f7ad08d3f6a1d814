package com.ibm.ccd.element.interfaces;

/**
 * An entry of a container: an item of a catalog or a category of a hierarchy.
 */
public interface IEntry {

    /** The entry's id, the same in every version of it. */
    int getId();

    /** The catalog or hierarchy the entry belongs to. */
    IContainer getContainer();
}
