package com.ibm.ccd.common.web.webobjects.controls;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;

/**
 * A line to build an expression in; the page can take its value into another control
 * (getValueExp).
 */
public class ExpressionBuilderCtrl extends InputCtrl {

    public ExpressionBuilderCtrl(AustinContext ctx, String name, String value) {
        super(ctx, name, value);
    }

    /** A script expression for the control's current value. */
    public String getValueExp() {
        return getJSHandle() + ".value";
    }

    public String toString() {
        return "<input type=\"text\" class=\"form\"" + getCommonAttributes() + " value=\""
               + StringUtils.escapeForHTML(value) + "\" style=\"width: 100%; font-family: monospace\">";
    }
}
