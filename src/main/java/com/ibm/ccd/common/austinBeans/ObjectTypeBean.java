package com.ibm.ccd.common.austinBeans;

import com.ibm.ccd.common.gendb.GenSecObtObjectType;

/**
 * The kind of object (hierarchy, catalog, ...) a wizard works on, kept in the session.
 */
public class ObjectTypeBean {

    private GenSecObtObjectType type;

    public GenSecObtObjectType getBean() {
        return type;
    }

    public void setBean(GenSecObtObjectType type) {
        this.type = type;
    }
}
