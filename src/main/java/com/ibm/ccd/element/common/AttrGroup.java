package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IAttrGroup;

/**
 * An attribute group of the company (tctg_atg_attr_group) as AttrGroupDataGatherer reads it.
 */
public class AttrGroup implements IAttrGroup {

    private final int id;
    private final String name;

    AttrGroup(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
