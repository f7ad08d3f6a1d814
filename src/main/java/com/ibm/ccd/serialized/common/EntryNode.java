package com.ibm.ccd.serialized.common;

import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.interfaces.INode;

/**
 * One place of an entry's data: a spec node at one occurrence. Two entry nodes are the same when
 * their paths are.
 */
public class EntryNode {

    private final Node node;
    private final EntryPath entryPath;

    public EntryNode(Node node, int occurrence) {
        this.node = node;
        this.entryPath = new EntryPath(node.getPath(), occurrence);
    }

    public INode getNode() {
        return node;
    }

    public EntryPath getEntryPath() {
        return entryPath;
    }

    /** True when the node holds a value, false for a node that only groups others. */
    public boolean isValue() {
        return node.isValue();
    }

    public boolean equals(Object o) {
        return o instanceof EntryNode && entryPath.equals(((EntryNode) o).entryPath);
    }

    public int hashCode() {
        return entryPath.hashCode();
    }
}
