package com.ibm.ccd.serialized.common;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * One place of an entry's data: a spec node at one occurrence. Two entry nodes are the same when
 * their paths are. An entry node of an item's location attributes also knows the item and the
 * category (location) its value stands in; the root of those (IItem.getLocationRootEntryNode)
 * has no node.
 */
public class EntryNode {

    private final Node node;
    private final EntryPath entryPath;
    private final IItem item;
    private final ICategory location;

    public EntryNode(Node node, int occurrence) {
        this(null, null, node, occurrence);
    }

    /** A place of the item's location attributes in the category; node null for their root. */
    public EntryNode(IItem item, ICategory location, Node node, int occurrence) {
        this.node = node;
        this.entryPath = new EntryPath(node == null ? "" : node.getPath(), occurrence);
        this.item = item;
        this.location = location;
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

    /** The path of the place, "Spec/attribute#occurrence"; "" for the root. */
    public String getExactPath() {
        return node == null ? "" : entryPath.toString();
    }

    /**
     * The place of the location attributes at the exact path ("Spec/attribute#n", or without
     * "#n" for occurrence 0) in the same location; this node for "", null for no such attribute.
     */
    public EntryNode getEntryNode(String path) {
        if (path.length() == 0) {
            return this;
        }
        int hash = path.lastIndexOf('#');
        String nodePath = hash < 0 ? path : path.substring(0, hash);
        for (Iterator it = item.getLocationSpecs(location).iterator(); it.hasNext();) {
            INode found = ((ISpec) it.next()).getINode(nodePath);
            if (found != null) {
                return new EntryNode(item, location, (Node) found, hash < 0 ? 0 : Integer.parseInt(path.substring(hash + 1)));
            }
        }
        return null;
    }

    /** True for an attribute that may hold several values (occurrences). */
    public boolean isMultiDir() {
        return node != null && node.isMultiOccurrence();
    }

    /** True for the root node of a spec or a grouping node: a group of attributes. */
    public boolean isGroup() {
        return node.getPath().indexOf('/') < 0 || !node.isValue();
    }

    /** The key of the place among the location's values: "node id#occurrence". */
    private String getKey() {
        return node.getId() + "#" + entryPath.getOccurrence();
    }

    private Map getValues() {
        return item.getLocationValues(location.getId());
    }

    /** The value in the location, that of the parent category where the place's group is inherited. */
    public Object getValue() {
        return item.getLocationAttribute(location, getExactPath());
    }

    public void setValue(Object value) {
        getValues().put(getKey(), value == null ? null : value.toString());
    }

    /**
     * True when the values of the group (for a group) or of the group holding the attribute are
     * inherited from the parent category: a group is marked so by an entry of its node.
     */
    public boolean isInherited() {
        String path = node.getPath();
        for (int slash = path.length(); slash > 0; slash = path.lastIndexOf('/', slash - 1)) {
            EntryNode group = getEntryNode(path.substring(0, slash));
            if (group.isGroup() && getValues().containsKey(group.getKey())) {
                return true;
            }
        }
        return false;
    }

    /** Marks the group's values as inherited from the parent category, or as the location's own. */
    public void setInherited(boolean inherited) {
        if (inherited) {
            getValues().put(getKey(), null);
        } else {
            getValues().remove(getKey());
        }
    }

    /** The number of values of the attribute in the location: one more than the last occurrence, at least 1. */
    public int getOccurrenceCount() {
        int count = 1;
        String prefix = node.getId() + "#";
        for (Iterator it = getValues().keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            if (key.startsWith(prefix)) {
                count = Math.max(count, Integer.parseInt(key.substring(prefix.length())) + 1);
            }
        }
        return count;
    }

    /** Adds an empty value after the attribute's last one, while it may hold more. */
    public void addOccurrence() {
        int count = getOccurrenceCount();
        if (count < node.getMaxOccurrence()) {
            getValues().put(node.getId() + "#" + count, null);
        }
    }

    /** Deletes the value of the occurrence, the later ones moving up; returns the number of values left. */
    public int deleteOccurrence(int occurrence) {
        int count = getOccurrenceCount();
        if (occurrence < 0 || occurrence >= count) {
            return count;
        }
        Map values = getValues();
        ArrayList later = new ArrayList();
        for (int i = occurrence + 1; i < count; i++) {
            later.add(values.remove(node.getId() + "#" + i));
        }
        values.remove(node.getId() + "#" + occurrence);
        for (int i = 0; i < later.size(); i++) {
            values.put(node.getId() + "#" + (occurrence + i), later.get(i));
        }
        return Math.max(1, count - 1);
    }

    public boolean equals(Object o) {
        return o instanceof EntryNode && entryPath.equals(((EntryNode) o).entryPath);
    }

    public int hashCode() {
        return entryPath.hashCode();
    }
}
