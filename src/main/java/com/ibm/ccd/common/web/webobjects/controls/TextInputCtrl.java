package com.ibm.ccd.common.web.webobjects.controls;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.util.StringUtils;

/**
 * A text field. A field longer than the user's text area threshold (user setting
 * TEXT_FIELD_THRESHHOLD, 80 characters by default) is shown as a text area, unless text areas
 * are not allowed for it.
 */
public class TextInputCtrl extends InputCtrl {

    private static final int DEFAULT_LENGTH = 40;
    private static final int DEFAULT_TEXTAREA_THRESHOLD = 80;

    private int length;
    private int maxLength = -1;
    private boolean textAreaAllowed = true;
    private String hiddenValue;

    public TextInputCtrl(AustinContext ctx, String name, String value) {
        this(ctx, name, value, DEFAULT_LENGTH);
    }

    public TextInputCtrl(AustinContext ctx, String name, String value, int length) {
        super(ctx, name, value);
        this.length = length;
    }

    /** The width of the field, in characters. */
    public void setLength(int length) {
        this.length = length;
    }

    /** The most characters the field takes. */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setTextAreaAllowed(boolean textAreaAllowed) {
        this.textAreaAllowed = textAreaAllowed;
    }

    /**
     * A value posted under the field's name in place of the one shown, for a disabled field
     * (which the browser does not post).
     */
    public void setHiddenValue(String hiddenValue) {
        this.hiddenValue = hiddenValue;
    }

    public String toString() {
        String hidden = hiddenValue == null ? ""
                : "<input type=hidden name=\"" + StringUtils.escapeForHTML(name) + "\" value=\"" + StringUtils.escapeForHTML(hiddenValue) + "\">";
        String maxAttr = maxLength < 0 ? "" : " maxlength=" + maxLength;
        int threshold = StringUtils.checkInt(ctx.getSecurityContext().getUserSettingValue(
                UserSettingEnum.TEXT_FIELD_THRESHHOLD_ENUM.db, "DEFAULT_INSTANCE"), DEFAULT_TEXTAREA_THRESHOLD);
        if (textAreaAllowed && length > threshold) {
            return "<textarea class=\"form\"" + getCommonAttributes() + " rows=5 cols=85" + maxAttr + ">"
                    + StringUtils.escapeForHTML(value) + "</textarea>" + hidden;
        }
        return "<input class=\"form\" type=text" + getCommonAttributes() + " value=\"" + StringUtils.escapeForHTML(value)
                + "\" size=" + length + maxAttr + ">" + hidden;
    }
}
