package com.ibm.ccd.common.gendb;

/**
 * A kind of object access is granted on (hierarchy, catalog, ...): its id and its name.
 */
public class GenSecObtObjectType {

    private int id = -1;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
