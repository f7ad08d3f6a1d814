package com.ibm.ccd.common.gendb;

/**
 * A row of tsec_obg_object_group: an access control group of a company, which documents and
 * other objects belong to.
 */
public class GenSecObgObjectGroup {

    private int id;
    private final int companyId;
    private final String name;
    private final String description;

    public GenSecObgObjectGroup(int id, int companyId, String name, String description) {
        this.id = id;
        this.companyId = companyId;
        this.name = name;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    void setId(int id) {
        this.id = id;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
