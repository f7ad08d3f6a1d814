package com.ibm.ccd.element.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.content.interfaces.IItem;

import java.util.ArrayList;

/**
 * Fills the values of an entry that its spec computes. The specs here compute values only from
 * the DEFAULT_VALUE attribute of a node; the first four flags ask for kinds of computed values
 * (value rules, non-persisted attributes, scripts, their defaults) that no spec here holds.
 */
public class EntryPopulator {

    private final boolean defaultValues;
    private final boolean onlyEmpty;

    /** defaultValues fills each node's DEFAULT_VALUE; onlyEmpty leaves the values the entry has. */
    public EntryPopulator(AustinContext ctx, boolean valueRules, boolean nonPersisted, boolean scripts,
                          boolean scriptDefaults, boolean defaultValues, boolean onlyEmpty) {
        this.defaultValues = defaultValues;
        this.onlyEmpty = onlyEmpty;
    }

    /** Fills the values of the item's nodes (Node) given, of all its spec's nodes when null. */
    public void populateEntry(IItem item, ArrayList nodes) {
        if (!defaultValues) {
            return;
        }
        ArrayList list = nodes == null ? ((Spec) item.getCatalog().getSpec()).getNodeList() : nodes;
        for (int i = 0; i < list.size(); i++) {
            Node node = (Node) list.get(i);
            String value = node.getAttributeValue("DEFAULT_VALUE");
            if (node.isValue() && value != null && (!onlyEmpty || item.getGlobalAttribute(node.getPath()) == null)) {
                item.setGlobalAttribute(node.getPath(), value);
            }
        }
    }
}
