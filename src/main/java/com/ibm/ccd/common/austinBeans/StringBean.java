package com.ibm.ccd.common.austinBeans;

/**
 * A text a wizard keeps in the session between its steps, such as the name typed for a new
 * hierarchy.
 */
public class StringBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
