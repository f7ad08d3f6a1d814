package com.ibm.ccd.element.interfaces;

/**
 * A cache of objects read from the database, emptied when they change.
 */
public interface ICache {

    /** Forgets every object kept, so that each is read anew. */
    void flushCache();
}
