package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.common.enums.gen.SpecMapType;
import com.ibm.ccd.element.interfaces.IContainer;

/**
 * A spec map: how the attributes of a source (a spec or a catalog) become those of a
 * destination (a spec or a catalog); its type (SpecMapType) tells which the two sides are.
 */
public interface ISpecMap {

    String getName();

    /** The type's name, a SpecMapType db name. */
    String getType();

    SpecMapType getMapType();

    /** The source: an ICatalog, or a spec as a container whose getSpec() is the spec. */
    IContainer getSrcObject();

    /** The destination: an ICatalog, or a spec as a container whose getSpec() is the spec. */
    IContainer getDstObject();

    /** The version the map was read at; 999999999 for the current one. */
    int getVersionId();

    /** Saves the map: mode 1 deletes it. Returns the map's id. */
    int toDB(int mode);
}
