package com.ibm.ccd.common.web.webobjects;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.web.webobjects.controls.InputCtrl;
import com.ibm.ccd.common.web.webobjects.validators.IInputValidator;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * The controls of an HTML form of a page, by the form's name. It fills them from a posted
 * request, and writes the script function check_&lt;name&gt;() that checks the rules of all its
 * controls in the browser: it shows the messages of the broken rules and returns false, or
 * returns true. validate() checks the same rules on the server.
 */
public class Form {

    private final String name;
    private final ArrayList ctrls = new ArrayList();

    public Form(AustinContext ctx, String name) {
        this.name = name;
    }

    /** A form of the given controls, filled from the request. */
    public Form(AustinContext ctx, HttpServletRequest request, String name, InputCtrl[] ctrls) {
        this(ctx, name);
        for (int i = 0; i < ctrls.length; i++) {
            addCtrl(ctrls[i]);
        }
        populateCtrls(request);
    }

    public String getName() {
        return name;
    }

    public void addCtrl(InputCtrl ctrl) {
        ctrls.add(ctrl);
        ctrl.setForm(this);
    }

    /** The controls, in the order they were added. */
    public ArrayList getCtrls() {
        return ctrls;
    }

    /** Gives each control the values posted under its name; a control with none keeps its own. */
    public void populateCtrls(HttpServletRequest request) {
        for (int i = 0; i < ctrls.size(); i++) {
            InputCtrl ctrl = (InputCtrl) ctrls.get(i);
            String[] values = request.getParameterValues(ctrl.getName());
            if (values != null) {
                ctrl.init(values);
            }
        }
    }

    /** The call of the form's check function, true when the controls keep their rules. */
    public String getJSCheckFunction() {
        return "check_" + name + "()";
    }

    /** The script (without script tags) defining the check function. */
    public String getJSValidationCode() {
        StringBuffer sb = new StringBuffer();
        sb.append("function ").append(getJSCheckFunction()).append(" {\n    var s = '';\n    var e;\n");
        for (int i = 0; i < ctrls.size(); i++) {
            ArrayList validators = ((InputCtrl) ctrls.get(i)).getValidators();
            for (int j = 0; j < validators.size(); j++) {
                sb.append("    e = (");
                ((IInputValidator) validators.get(j)).render(sb);
                sb.append(")();\n    if (e != '') { s += e + '\\n'; }\n");
            }
        }
        sb.append("    if (s != '') { alert(s); return false; }\n    return true;\n}\n");
        return sb.toString();
    }

    /** The messages of the rules the controls' values break, one a line; "" when they keep them all. */
    public String validate() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ctrls.size(); i++) {
            sb.append(((InputCtrl) ctrls.get(i)).validate());
        }
        return sb.toString();
    }
}
