package com.ibm.ccd.common.gendb;

/**
 * An object action, such as "Catalog__view_items": the action (view_items) on objects of one
 * object type (Catalog), which roles are granted (see ObjectActionInfo).
 */
public class GenSecOacObjectAction {

    private final int id;
    private final String name;
    private final int objectTypeId;

    public GenSecOacObjectAction(int id, String name, int objectTypeId) {
        this.id = id;
        this.name = name;
        this.objectTypeId = objectTypeId;
    }

    public int getId() {
        return id;
    }

    /** The full name, "type__action". */
    public String getName() {
        return name;
    }

    public int getObjectTypeId() {
        return objectTypeId;
    }
}
