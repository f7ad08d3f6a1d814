package com.ibm.ccd.element.interfaces;

import com.ibm.ccd.common.enums.gen.ScriptContextEnum;
import com.ibm.ccd.common.util.interfaces.IAttributes;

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

    /** The node of that id of the container's spec, or null. */
    INode getNode(int nodeId);

    /** The entry's attributes checked out into collaboration areas: node ids to the ids of the areas. */
    IAttributes getColAreaInfoNodes();

    /** The variable a script is given the entry in: item for an item, category for a category. */
    ScriptContextEnum getScriptContextType();
}
