package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.content.common.ItemSet;

import java.util.ArrayList;

/**
 * A selection: a set of items of one catalog.
 */
public interface ISelection {

    /** The catalog whose items the selection holds. */
    ICatalog getContainer();

    /** The ids (Integer) of the selection's items, in their order. */
    ArrayList getItemIds();

    /** The selection's id; -1 for one that is not stored. */
    int getId();

    String getName();

    /** The access control group of the selection. */
    int getObjectGroupId();

    /** Puts a stored selection in the access control group; one not stored keeps its catalog's. */
    void setObjectGroupId(int objectGroupId);

    /** Saves a stored selection's access control group. */
    void toDB();

    /** The selection's items as a set, e.g. for a script. The flag (true for every caller) is not used. */
    ItemSet getItemSet(boolean flag);
}
