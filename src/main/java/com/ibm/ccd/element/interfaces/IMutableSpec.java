package com.ibm.ccd.element.interfaces;

import java.util.Map;

/**
 * A spec that can be changed and saved.
 */
public interface IMutableSpec extends ISpec {

    void setName(String name);

    /** Sets the spec's type, a SpecTypeEnum name. */
    void setType(String type);

    void setCompanyId(int companyId);

    void setAttributeValue(String name, String value);

    /** The spec's attributes (String values) by name. */
    Map getAttributes();

    /**
     * Saves the spec: mode 0 inserts it, 1 deletes it, 2 saves it as a new version. Returns the
     * spec's id.
     */
    int toDB(int mode);

    /** The root node, which bears the spec's name and holds the other nodes. */
    IMutableNode getRootNode();

    /** A new node named name, the last under the node of parentPath; null when there is no such node. */
    IMutableNode addNode(String parentPath, String name);

    /** Takes the node of the path, with the nodes under it, out of the spec. */
    void removeNode(String path);
}
