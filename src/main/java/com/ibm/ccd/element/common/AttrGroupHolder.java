package com.ibm.ccd.element.common;

/**
 * An attribute collection (attribute group) picked by id.
 */
public class AttrGroupHolder {

    private final int id;

    public AttrGroupHolder(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
