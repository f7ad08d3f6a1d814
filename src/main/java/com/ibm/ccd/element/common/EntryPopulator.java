package com.ibm.ccd.element.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.ISpec;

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

    /** Fills the values of the entry for the attributes of the spec (its container's spec for null). */
    public void populateEntry(IEntry entry, ISpec spec) {
        if (!defaultValues) {
            return;
        }
        ISpec from = spec == null ? entry.getContainer().getSpec() : spec;
        ArrayList nodes = from == null ? new ArrayList() : from.getNodeList();
        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node) nodes.get(i);
            String value = node.getAttributeValue("DEFAULT_VALUE");
            if (node.isValue() && value != null && (!onlyEmpty || entry.getGlobalAttribute(node.getPath()) == null)) {
                entry.setGlobalAttribute(node.getPath(), value);
            }
        }
    }
}
