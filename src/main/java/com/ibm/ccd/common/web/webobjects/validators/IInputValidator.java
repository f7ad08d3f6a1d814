package com.ibm.ccd.common.web.webobjects.validators;

/**
 * A rule on the value of a control, checked in the browser before its form is posted and on the
 * server on the posted value.
 */
public interface IInputValidator {

    /**
     * Appends a JavaScript function expression that returns '' when the control's value in the
     * page keeps the rule and the error message otherwise, on one line with single-quoted
     * strings, so that a page can also put it inside a double-quoted string.
     */
    void render(StringBuffer sb);

    /** The error message for the value, or null when it keeps the rule. */
    String validate(String value);
}
