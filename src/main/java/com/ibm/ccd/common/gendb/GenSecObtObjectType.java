package com.ibm.ccd.common.gendb;

/**
 * An object type, such as Catalog, whose actions roles are granted (see ObjectTypeInfo). Its
 * default-group flag is "Y" for a system-wide type, whose actions hold in every access control
 * group, and "N" for a type whose objects each belong to a group.
 */
public class GenSecObtObjectType {

    private int id;
    private String name;
    private String desc;
    private String defaultObg = "Y";

    public GenSecObtObjectType() {
    }

    public GenSecObtObjectType(int id, String name, String desc, String defaultObg) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.defaultObg = defaultObg;
    }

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

    public String getDesc() {
        return desc;
    }

    /** "Y" for a system-wide type, "N" for a type granted per access control group. */
    public String getDefaultObg() {
        return defaultObg;
    }
}
