package com.ibm.ccd.element.interfaces;

import java.util.List;
import java.util.Map;

/**
 * A node of a spec read for editing (IMutableSpec); it is saved with its spec.
 */
public interface IMutableNode extends INode {

    void setName(String name);

    /**
     * Sets the attribute to the value; for an enumeration attribute, adds the value to its list.
     * False when the value is refused (a value the enumeration holds, or not a number in a
     * number enumeration).
     */
    boolean addToAttributeValues(String name, String value);

    /** The attributes by name, to be read and changed: a String, or a Collection for an enumeration. */
    Map getAttributes();

    /** The digits after the decimal point of the node's numbers, -1 when not set. */
    int getPrecision();

    /** The nodes under this one (IMutableNode), in their order. */
    List getChildren();

    /** Moves the node one place up among its siblings. */
    void moveUp();

    /** Moves the node one place down among its siblings. */
    void moveDown();

    /** Moves the node to just before the other node. */
    void moveBefore(IMutableNode other);
}
