package com.ibm.ccd.common.web.webobjects.controls;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.JSEventHandler;
import com.ibm.ccd.common.web.webobjects.validators.IInputValidator;

import java.util.ArrayList;

/**
 * The base of the form controls: a named field with its value, the rules its value must keep
 * (validators), its JavaScript event handlers and a disabled flag. toString() gives its HTML.
 * The element carries the id getElementId() gives, so getJSHandle() reaches it from any script of the
 * page.
 */
public abstract class InputCtrl {

    /** The events of addJSEventHandler, by number. */
    private static final String[] EVENT_NAMES = { "onchange", "ondblclick", "onblur", "onclick" };

    protected final AustinContext ctx;
    protected final String name;
    protected String value;
    protected boolean disabled;
    protected Form form;
    private final ArrayList validators = new ArrayList();
    private final ArrayList[] handlers = new ArrayList[EVENT_NAMES.length];

    protected InputCtrl(AustinContext ctx, String name, String value) {
        this.ctx = ctx;
        this.name = name;
        this.value = StringUtils.checkString(value);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = StringUtils.checkString(value);
    }

    /** Takes the posted values of the field; a single-valued control keeps the first. */
    public void init(String[] values) {
        setValue(values.length == 0 ? "" : values[0]);
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    public void addValidator(IInputValidator validator) {
        validators.add(validator);
    }

    public ArrayList getValidators() {
        return validators;
    }

    /** Runs handler's code on the event: 0 change, 1 double click, 2 blur, 3 click. */
    public void addJSEventHandler(int event, JSEventHandler handler) {
        if (handlers[event] == null) {
            handlers[event] = new ArrayList();
        }
        handlers[event].add(handler);
    }

    /** The id of the HTML element. */
    public String getElementId() {
        return name;
    }

    /** A JavaScript expression for the control's element. */
    public String getJSHandle() {
        return "document.getElementById('" + StringUtils.escapeForJS(getElementId()) + "')";
    }

    /** The messages of the rules the value breaks, each followed by a line break; "" when none. */
    public String validate() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < validators.size(); i++) {
            String msg = ((IInputValidator) validators.get(i)).validate(value);
            if (msg != null) {
                sb.append(msg).append('\n');
            }
        }
        return sb.toString();
    }

    /** The attributes every control writes: name, id, the event handlers and disabled. */
    protected String getCommonAttributes() {
        StringBuffer sb = new StringBuffer();
        sb.append(" name=\"").append(StringUtils.escapeForHTML(name)).append("\" id=\"")
          .append(StringUtils.escapeForHTML(getElementId())).append('"');
        for (int i = 0; i < handlers.length; i++) {
            if (handlers[i] != null) {
                StringBuffer code = new StringBuffer();
                for (int j = 0; j < handlers[i].size(); j++) {
                    ((JSEventHandler) handlers[i].get(j)).render(code);
                }
                sb.append(' ').append(EVENT_NAMES[i]).append("=\"").append(StringUtils.escapeForHTML(code.toString())).append('"');
            }
        }
        if (disabled) {
            sb.append(" disabled");
        }
        return sb.toString();
    }

    /** s as a single-quoted JavaScript string. */
    public static String toJSString(String s) {
        return "'" + StringUtils.escapeForJS(s) + "'";
    }

    /** The control's HTML. */
    public abstract String toString();
}
