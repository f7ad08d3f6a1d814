package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.StringBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which a text, such as the name of a new hierarchy, is typed into a field. The
 * text is kept in a StringBean; a text that is empty or holds one of the refused characters is
 * not taken.
 */
public class SelectStringBean implements ISelectBean {

    private final StringBean bean;
    private final String refusedChars;
    private final String type;

    /** The step for the text of the kind type (its name and field), kept in bean. */
    public SelectStringBean(AustinContext ctx, StringBean bean, String refusedChars, String type) {
        this.bean = bean;
        this.refusedChars = refusedChars;
        this.type = type;
    }

    /** The text taken. */
    public String getElementValue() {
        return getText();
    }

    /** The text kept (in the StringBean). */
    protected String getText() {
        return bean.getName();
    }

    /** Keeps the text taken. */
    protected void setText(String text) {
        bean.setName(text);
    }

    public String getTitle() {
        return type;
    }

    public String doSelect(HttpServletRequest request) {
        String value = request.getParameter(fieldName());
        if (value == null) {
            return null;
        }
        value = value.trim();
        if (value.length() == 0) {
            return "Please enter the " + type + ".";
        }
        for (int i = 0; i < refusedChars.length(); i++) {
            if (value.indexOf(refusedChars.charAt(i)) >= 0) {
                return "The " + type + " may not contain any of these characters: " + refusedChars;
            }
        }
        setText(value);
        return null;
    }

    public String getSelectHTML() {
        return "<input type=text size=40 name=\"" + StringUtils.escapeForHTML(fieldName()) + "\" value=\""
               + StringUtils.escapeForHTML(getText()) + "\"> ";
    }

    public String getSelectedHTML() {
        return StringUtils.escapeForHTML(getText());
    }

    protected String fieldName() {
        return "sel_" + type;
    }
}
