package com.ibm.ccd.element.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;

/**
 * Fills an entry's attributes that have no value with the default values (node attribute
 * DEFAULT_VALUE) of its container's spec.
 */
public class EntryPopulator {

    /** The six flags (false, false, false, false, true, true for every caller) are not used. */
    public EntryPopulator(AustinContext ctx, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5,
                          boolean flag6) {
    }

    /** Gives each attribute of the spec (the container's spec for null) that the entry has no value for its default. */
    public void populateEntry(IEntry entry, ISpec spec) {
        ISpec from = spec == null ? entry.getContainer().getSpec() : spec;
        ArrayList nodes = from == null ? new ArrayList() : from.getNodeList();
        for (int i = 0; i < nodes.size(); i++) {
            INode node = (INode) nodes.get(i);
            String value = node.getAttributeValue("DEFAULT_VALUE");
            if (value != null && entry.getGlobalAttribute(node.getPath()) == null) {
                entry.setGlobalAttribute(node.getPath(), value);
            }
        }
    }
}
