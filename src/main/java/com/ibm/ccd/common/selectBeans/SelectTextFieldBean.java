package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.StringBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;

/**
 * A wizard step in which a name, such as that of a new input parameters document, is typed into
 * the text field of the given name; the name is kept as the bean's, and a name that is empty or
 * holds one of the refused characters is not taken.
 */
public class SelectTextFieldBean extends SelectStringBean {

    private final AustinContext ctx;
    private final String fieldName;

    public SelectTextFieldBean(AustinContext ctx, StringBean bean, String fieldName, String refusedChars) {
        super(ctx, bean, refusedChars, "name");
        this.ctx = ctx;
        this.fieldName = fieldName;
    }

    /** Sets the name kept. */
    public void setElementValue(String value) {
        setText(value);
    }

    public String getTitle() {
        return ctx.getMessage(ResourceList.GENERAL_INFO_NAME).toString();
    }

    protected String fieldName() {
        return fieldName;
    }
}
