package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.SpecTypeBean;
import com.ibm.ccd.common.context.AustinContext;

/**
 * The step of the new-spec wizard in which the spec's name is typed; the name is the root
 * node's and begins every node path, so a name holding one of the refused characters (among
 * them "/") is not taken.
 */
public class SelectSpecName extends SelectStringBean {

    private final SpecTypeBean bean;

    /** The step of the kind type (AvailableBeanTypes.TYPE_SPEC_NAME), keeping the name in bean. */
    public SelectSpecName(AustinContext ctx, SpecTypeBean bean, String type) {
        super(ctx, null, "[]{}:\\/\"'#@<>,*|", type);
        this.bean = bean;
    }

    protected String getText() {
        return bean.name;
    }

    protected void setText(String text) {
        bean.name = text;
    }
}
