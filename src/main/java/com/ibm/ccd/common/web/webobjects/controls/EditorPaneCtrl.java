package com.ibm.ccd.common.web.webobjects.controls;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;

/**
 * A pane to type a script or other text in: a text area of the given rows, led by its title.
 */
public class EditorPaneCtrl extends InputCtrl {

    private int rows = 10;
    private String title;

    public EditorPaneCtrl(AustinContext ctx, String name, String value) {
        super(ctx, name, value);
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** A script statement that sets the pane's text to the value of the expression exp. */
    public String setValueExp(String exp) {
        return getJSHandle() + ".value = " + exp + ";";
    }

    public String toString() {
        return (title == null ? "" : "<b>" + StringUtils.escapeForHTML(title) + "</b><br>")
               + "<textarea class=\"form\"" + getCommonAttributes() + " rows=" + rows
               + " style=\"width: 100%; font-family: monospace\">" + StringUtils.escapeForHTML(value) + "</textarea>";
    }
}
