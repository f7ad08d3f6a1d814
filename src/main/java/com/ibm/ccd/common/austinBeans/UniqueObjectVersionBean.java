package com.ibm.ccd.common.austinBeans;

/**
 * The version chosen of an object, kept in the session between the steps of a wizard.
 */
public class UniqueObjectVersionBean {

    private int id = -1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
