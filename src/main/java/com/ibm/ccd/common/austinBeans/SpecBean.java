package com.ibm.ccd.common.austinBeans;

import com.ibm.ccd.element.interfaces.ISpec;

/**
 * The spec chosen in a wizard, kept in the session between its steps.
 */
public class SpecBean {

    private ISpec spec;

    public SpecBean() {
    }

    /** A bean holding the spec. */
    public SpecBean(ISpec spec) {
        this.spec = spec;
    }

    public ISpec getBean() {
        return spec;
    }

    public void setBean(ISpec spec) {
        this.spec = spec;
    }
}
