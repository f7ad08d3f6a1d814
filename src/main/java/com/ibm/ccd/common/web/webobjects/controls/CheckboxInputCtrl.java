package com.ibm.ccd.common.web.webobjects.controls;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;

/**
 * A check box that posts its value when checked. Posted values check it when they hold its
 * value.
 */
public class CheckboxInputCtrl extends RadioInputCtrl {

    public CheckboxInputCtrl(AustinContext ctx, String name, String value, boolean checked) {
        super(ctx, name, value, checked);
    }

    public String getElementId() {
        return name;
    }

    public String toString() {
        return "<input type=checkbox" + getCommonAttributes() + " value=\"" + StringUtils.escapeForHTML(value) + "\""
                + (isChecked() ? " checked" : "") + ">";
    }
}
