package com.ibm.ccd.common.web.webobjects.validators;

import com.ibm.ccd.common.web.webobjects.controls.InputCtrl;

/**
 * The rule that a control has a value other than blanks; msg is the message when it has none.
 */
public class RequiredValidator implements IInputValidator {

    private final InputCtrl ctrl;
    private final String msg;

    public RequiredValidator(InputCtrl ctrl, String msg) {
        this.ctrl = ctrl;
        this.msg = msg;
    }

    public void render(StringBuffer sb) {
        sb.append("function() { var c = ").append(ctrl.getJSHandle())
          .append("; if (c != null && c.value.replace(/^[ ]+|[ ]+$/g, '') == '') return ")
          .append(InputCtrl.toJSString(msg)).append("; return ''; }");
    }

    public String validate(String value) {
        return value.trim().length() == 0 ? msg : null;
    }
}
