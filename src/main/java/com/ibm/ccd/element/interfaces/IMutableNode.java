package com.ibm.ccd.element.interfaces;

/**
 * A node of a spec read for editing (IMutableSpec); it is saved with its spec.
 */
public interface IMutableNode extends INode {
}
