package com.ibm.ccd.serialized.common;

/**
 * Where a value of an entry stands: the path of its spec node and its occurrence, written
 * "Spec/attribute#occurrence" as IItem.getGlobalAttribute reads it.
 */
public class EntryPath {

    private final String nodePath;
    private final int occurrence;

    public EntryPath(String nodePath, int occurrence) {
        this.nodePath = nodePath;
        this.occurrence = occurrence;
    }

    public int getOccurrence() {
        return occurrence;
    }

    public String toString() {
        return nodePath + "#" + occurrence;
    }

    public boolean equals(Object o) {
        return o instanceof EntryPath && toString().equals(o.toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }
}
