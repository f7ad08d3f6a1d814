package com.ibm.ccd.common.web.webobjects.validators;

import com.ibm.ccd.common.enums.gen.BasicTypeEnum;
import com.ibm.ccd.common.web.webobjects.controls.DateInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.InputCtrl;

/**
 * The rule that a control's value, when it has one, is of a basic type: a number, or a date and
 * time in the user's input format. Other types take any value. msg is the message for a number
 * that is not one; a date gives its own message.
 */
public class TypeValidator implements IInputValidator {

    private final InputCtrl ctrl;
    private final BasicTypeEnum type;
    private final String msg;
    private final IInputValidator dateValidator;

    public TypeValidator(InputCtrl ctrl, BasicTypeEnum type, String msg) {
        this.ctrl = ctrl;
        this.type = type;
        this.msg = msg;
        dateValidator = type == BasicTypeEnum.DATE_ENUM ? DateInputCtrl.newDateValidator(ctrl, 1, DateInputCtrl.DATES_ALL) : null;
    }

    public void render(StringBuffer sb) {
        if (dateValidator != null) {
            dateValidator.render(sb);
        } else if (type == BasicTypeEnum.NUMBER_ENUM) {
            sb.append("function() { var c = ").append(ctrl.getJSHandle())
              .append("; if (c != null && c.value.replace(/^[ ]+|[ ]+$/g, '') != '' && isNaN(Number(c.value))) return ")
              .append(InputCtrl.toJSString(msg)).append("; return ''; }");
        } else {
            sb.append("function() { return ''; }");
        }
    }

    public String validate(String value) {
        if (dateValidator != null) {
            return dateValidator.validate(value);
        }
        if (type == BasicTypeEnum.NUMBER_ENUM && value.trim().length() > 0) {
            try {
                Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                return msg;
            }
        }
        return null;
    }
}
