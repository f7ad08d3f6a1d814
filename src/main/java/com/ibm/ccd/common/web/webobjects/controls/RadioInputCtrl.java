package com.ibm.ccd.common.web.webobjects.controls;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;

/**
 * One radio button of a group: the buttons of a group share the name and differ by value.
 * Posted values check the button whose value was posted.
 */
public class RadioInputCtrl extends InputCtrl {

    private boolean checked;

    public RadioInputCtrl(AustinContext ctx, String name, String value, boolean checked) {
        super(ctx, name, value);
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void init(String[] values) {
        checked = false;
        for (int i = 0; i < values.length; i++) {
            checked |= value.equals(values[i]);
        }
    }

    /** The buttons of a group share the name, so the value makes the id. */
    public String getElementId() {
        return name + "_" + value;
    }

    public String toString() {
        return "<input type=radio" + getCommonAttributes() + " value=\"" + StringUtils.escapeForHTML(value) + "\""
                + (checked ? " checked" : "") + ">";
    }
}
