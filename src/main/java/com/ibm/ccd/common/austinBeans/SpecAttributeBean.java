package com.ibm.ccd.common.austinBeans;

/**
 * An attribute of a spec chosen in a wizard (its node path), kept in the session between its
 * steps.
 */
public class SpecAttributeBean {

    private String attribute;

    /** The path of the attribute chosen, or null. */
    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }
}
