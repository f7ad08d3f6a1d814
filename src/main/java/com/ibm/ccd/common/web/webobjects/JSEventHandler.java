package com.ibm.ccd.common.web.webobjects;

/**
 * JavaScript run on an event of a control (see InputCtrl.addJSEventHandler). The code is given
 * to the constructor, or written by a subclass's render.
 */
public class JSEventHandler {

    private final String code;

    public JSEventHandler() {
        this("");
    }

    public JSEventHandler(String code) {
        this.code = code;
    }

    /** Appends the handler's code to sb. */
    public void render(StringBuffer sb) {
        sb.append(code);
    }
}
