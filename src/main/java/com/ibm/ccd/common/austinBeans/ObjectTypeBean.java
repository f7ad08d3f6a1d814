package com.ibm.ccd.common.austinBeans;

import com.ibm.ccd.common.gendb.GenSecObtObjectType;

/**
 * The object type a wizard works on, kept in the session between its steps; none chosen is a type
 * of id 0.
 */
public class ObjectTypeBean {

    private GenSecObtObjectType objectType = new GenSecObtObjectType();

    public GenSecObtObjectType getBean() {
        return objectType;
    }

    public void setBean(GenSecObtObjectType objectType) {
        this.objectType = objectType;
    }
}
