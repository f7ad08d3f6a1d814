package com.ibm.ccd.common.gendb;

/**
 * A row of the specs table spc: the spec's id and name.
 */
public class GenCtgSpcSpecification {

    private final int id;
    private final String name;

    public GenCtgSpcSpecification(int id, String name) {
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
