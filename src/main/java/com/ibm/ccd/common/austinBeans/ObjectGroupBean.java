package com.ibm.ccd.common.austinBeans;

import com.ibm.ccd.common.gendb.GenSecObgObjectGroup;

/**
 * The access control group chosen in a wizard, kept in the session between its steps.
 */
public class ObjectGroupBean {

    private GenSecObgObjectGroup group;

    public GenSecObgObjectGroup getBean() {
        return group;
    }

    public void setBean(GenSecObgObjectGroup group) {
        this.group = group;
    }
}
