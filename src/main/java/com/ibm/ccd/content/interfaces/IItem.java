package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.ArraySet;
import com.ibm.ccd.element.common.TypeConversionException;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.serialized.common.EntryNode;
import com.ibm.ccd.serialized.common.EntryNodeManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * An item of a catalog: a value for the attributes of the catalog's spec, placed in categories.
 */
public interface IItem extends IEntry {

    ICatalog getCatalog();

    /** The value of the spec's primary key attribute. */
    String getPrimaryKey();

    /** The categories (ICategory) the item is in, in every hierarchy of its catalog. */
    ArrayList getCategories();

    /** Takes the item out of the category; saved by toDB. */
    void removeCategory(ICategory category);

    /** The value at a node path ("Spec/attribute", "Spec/attribute#2" for an occurrence), or null. */
    Object getGlobalAttribute(String path);

    /** Sets the value at a node path as getGlobalAttribute reads it. */
    void setGlobalAttribute(String path, Object value);

    int getCatalogId();

    /** The ids (as text) of the value nodes of the catalog's spec, in the spec's order. */
    ArrayList getOrderedAttributeList();

    /**
     * Sets the value at a node path as setGlobalAttribute does; a value of a number node
     * (INTEGER, NUMBER) that is not a number is refused.
     */
    void setAttributeValueUsingPathAndThrowExceptionForInvalidTypeConversion(String path, String value)
            throws TypeConversionException;

    /** A new item of the catalog with this item's values, in its categories when withCategories. */
    IEntry cloneEntry(boolean withCategories);

    /** Places the item in the category too (when it is not there yet); saved by toDB. */
    void addToCategoryMapAndCCMCategories(ICategory category) throws AustinException;

    /**
     * True when the user may see the item through the access control group of a selection
     * holding it, without the catalog's view access.
     */
    boolean isAccessibleAfterFilteredWithSelectionACGs();

    /**
     * The places (EntryNode) that hold a value in this item or in other, in the order of the spec's
     * nodes. Only value nodes hold values, so the union has no grouping node either way of
     * withGroupings.
     */
    ArraySet getUnionOfAttributes(IItem other, boolean withGroupings);

    /** Reads the item's values by entry path. */
    EntryNodeManager getEntryNodeManager();

    /** True when the item is in the category: a location where it has location attributes. */
    boolean isAvailableInLocation(int categoryId);

    /**
     * The specs (ISpec) of the item's location attributes in the category: the item specs, for the
     * item's catalog, of the category and of its ancestors, the root category's first.
     */
    ArrayList getLocationSpecs(ICategory category);

    /**
     * The root of the item's location attributes in the category, under which the root node of
     * each location spec stands; null when the item holds none there and create is false.
     */
    EntryNode getLocationRootEntryNode(ICategory category, boolean create);

    /**
     * The item's values in the category (its location), by "node id#occurrence"; a group's node
     * among them marks the group inherited (EntryNode.isInherited).
     */
    Map getLocationValues(int categoryId);

    /**
     * The value of the location attribute at the exact path ("Spec/attribute#n") in the
     * category; where its group is inherited, the value in the parent category.
     */
    Object getLocationAttribute(ICategory category, String exactPath);

    /**
     * Saves the item: mode 0 inserts it, 1 deletes it, 2 saves it as a new version. Each save is a
     * new version.
     */
    void toDB(int mode);
}
