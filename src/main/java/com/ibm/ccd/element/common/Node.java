package com.ibm.ccd.element.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.BasicTypeEnum;
import com.ibm.ccd.element.interfaces.IMutableNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A node of a spec (table nod), with its attributes (noa) and its place in the node tree (noh).
 */
public class Node implements IMutableNode {

    private final int id;
    private final String name;
    private final String type;
    final LinkedHashMap attributes = new LinkedHashMap();
    Node parent;
    final ArrayList children = new ArrayList();

    Node(int id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The node's type column: ROOTNODE for the root node, NODE for the others. */
    String getType() {
        return type;
    }

    public String getPath() {
        return parent == null ? name : parent.getPath() + "/" + name;
    }

    public String getAttributeValue(String attributeName) {
        return (String) attributes.get(attributeName);
    }

    /** The node's name: the specs of this program keep no other display name. */
    public String getEntryNodeDisplayName(AustinContext ctx) {
        return name;
    }

    /** True for a node that holds a value, false for one that only groups others. */
    public boolean isValue() {
        return !BasicTypeEnum.GROUPING_ENUM.db.equals(getAttributeValue("TYPE"));
    }
}
