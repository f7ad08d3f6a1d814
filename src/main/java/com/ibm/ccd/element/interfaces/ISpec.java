package com.ibm.ccd.element.interfaces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * A spec: a named tree of nodes (the attributes of the entries built on it, or of a file), with
 * attributes of its own such as its primary key node.
 */
public interface ISpec {

    int getId();

    String getName();

    int getCompanyId();

    /** The spec's type, a SpecTypeEnum name. */
    String getType();

    /** The value of the spec attribute of that name (e.g. "PRIMARY_KEY"), or null. */
    String getAttributeValue(String name);

    /** The node of that id, or null. */
    INode getINode(int nodeId);

    /** The node of that path ("Spec/group/attribute"), or null. */
    INode getINode(String path);

    /** The id of the node of that path, or Checks.NODE_ID_DEFAULT_VALUE when there is none. */
    int getNodeIdFromPath(String path);

    /** Every node of the spec by its path. */
    HashMap getPathMap();

    /** The id of the primary key node, or -1 when the spec names none. */
    int getPrimaryKeyNodeId();

    /** True when the spec's values are kept per locale. */
    boolean isLocalized();

    /** The locale of the values of a spec that is not localized. */
    Locale getDefaultLocale();

    /** The nodes (INode) below the root node, each before the nodes under it, in their order. */
    ArrayList getNodeList();
}
