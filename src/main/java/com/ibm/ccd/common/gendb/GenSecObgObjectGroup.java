package com.ibm.ccd.common.gendb;

/**
 * A row of tsec_obg_object_group: an access control group of a company, which documents and
 * other objects belong to.
 */
public class GenSecObgObjectGroup {

    private int id;
    private int companyId;
    private String name;
    private String description;

    /** A group not yet saved (id -1), with no name yet. */
    public GenSecObgObjectGroup() {
        this(-1, 0, "", null);
    }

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

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
