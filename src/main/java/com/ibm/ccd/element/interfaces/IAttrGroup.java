package com.ibm.ccd.element.interfaces;

/**
 * An attribute group (attribute collection): a named set of spec nodes.
 */
public interface IAttrGroup {

    int getId();

    String getName();
}
