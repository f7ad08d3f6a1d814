package com.ibm.ccd.common.security;

import com.ibm.ccd.common.gendb.GenSecObtObjectType;

/**
 * The kinds of objects access is granted on, by id.
 */
public class ObjectTypeInfo {

    public static final int Hierarchy = 2;

    private static final String[] NAMES = {null, null, "Hierarchy"};

    /** The kind of object of that id. */
    public static GenSecObtObjectType getObjectType(int id) {
        GenSecObtObjectType type = new GenSecObtObjectType();
        type.setId(id);
        type.setName(id >= 0 && id < NAMES.length ? NAMES[id] : String.valueOf(id));
        return type;
    }
}
