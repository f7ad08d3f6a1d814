package com.ibm.ccd.serialized.common;

import com.ibm.ccd.content.interfaces.IItem;

/**
 * Reads an item's values by entry path.
 */
public class EntryNodeManager {

    private final IItem item;

    public EntryNodeManager(IItem item) {
        this.item = item;
    }

    /** The value at the path, or null when the item has none there. */
    public Object getValue(EntryPath path) {
        return item.getGlobalAttribute(path.toString());
    }
}
