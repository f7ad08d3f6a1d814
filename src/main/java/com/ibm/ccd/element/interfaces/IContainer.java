package com.ibm.ccd.element.interfaces;

import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;

/**
 * A container of entries, read at one version: a catalog holds items, a hierarchy categories.
 * Both are built on a spec, which gives the attributes of their entries.
 */
public interface IContainer {

    int getId();

    String getName();

    /** The version the container was read at; 999999999 for the current one. */
    int getVersionId();

    /** The spec of the container's entries, or null when it has none. */
    ISpec getSpec();

    /** A catalog's CATALOG, a hierarchy's CATEGORY_TREE. */
    ContainerTypeEnum getContainerType();
}
