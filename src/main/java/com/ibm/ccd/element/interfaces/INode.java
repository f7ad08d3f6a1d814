package com.ibm.ccd.element.interfaces;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.BasicTypeEnum;

/**
 * A node of a spec: an attribute, or a grouping of attributes.
 */
public interface INode {

    /** The node's id, the same in every version of the spec. */
    int getId();

    String getName();

    /** The names from the root node (named after the spec) down to this node, joined by "/". */
    String getPath();

    /** The value of the node attribute of that name (e.g. "TYPE"), or null. */
    String getAttributeValue(String name);

    /** The basic type of the node's TYPE attribute, or null for a node without one (the root). */
    BasicTypeEnum getBasicType();

    /** The name the entry screens show for the node. */
    String getEntryNodeDisplayName(AustinContext ctx);
}
