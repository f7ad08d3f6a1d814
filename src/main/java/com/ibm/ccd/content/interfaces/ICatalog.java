package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.common.enums.gen.SessionBeanEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;

/**
 * A catalog read at one version: its items, built on its spec, are placed in the categories of
 * its hierarchies.
 */
public interface ICatalog extends IContainer {

    /** Builds the catalog's items on the spec (a new catalog's). */
    void setSpec(ISpec spec);

    /** The kind of object the catalog's views are kept under: CTG. */
    SessionBeanEnum getTypeEnum();

    /** The hierarchies of the catalog (ICategoryTree), the primary one first. */
    ArrayList getCategoryTreeList();

    /** The hierarchy every item of the catalog is placed in. */
    ICategoryTree getPrimaryCategoryTree();

    /** The item of that id as it was at the catalog's version. */
    IItem getItemById(int itemId) throws AustinException;

    /** A new item of the catalog, in no category, saved by its toDB(0). */
    IItem newItem();

    /** The catalog's hierarchy of that id, or null when the catalog has none. */
    ICategoryTree getCategoryTree(int categoryTreeId);

    /** The access control group of the catalog. */
    int getObjectGroupId();

    /** Puts the catalog in the access control group; toDB saves it. */
    void setObjectGroupId(int objectGroupId);

    /** Saves the stored catalog's access control group (the mode is 2, a change, for every caller). */
    void toDB(int mode);

    /** True for a lookup table: a catalog of another type than CATALOG, or built on a lookup spec. */
    boolean isLookupTable();

    /** True when the catalog is read at its current version. */
    boolean isLatest();

    /** True when its items may be changed: only the current version may. */
    boolean isModifiable();
}
