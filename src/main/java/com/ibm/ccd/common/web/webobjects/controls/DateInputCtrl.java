package com.ibm.ccd.common.web.webobjects.controls;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.validators.IInputValidator;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A date field in the user's date input format (IDateContext.getInputPattern): type 1 takes a
 * date and time, type 2 a date only. Its own rule (getCtrlValidator) checks the format and, for
 * DATES_PAST or DATES_FUTURE, that the date is not after or not before the current one. Dates are
 * the user's wall-clock dates (see IDateContext.addDateForJava).
 */
public class DateInputCtrl extends InputCtrl {

    public static final int DATES_ALL = 0;
    public static final int DATES_PAST = 1;
    public static final int DATES_FUTURE = 2;

    /** The form of a date in database comparisons, dd-MM-yyyy. */
    public static final SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("dd-MM-yyyy");

    private final int type;
    private final IInputValidator ctrlValidator;

    public DateInputCtrl(AustinContext ctx, String name, Date date, int type) {
        this(ctx, name, date, type, DATES_ALL);
    }

    public DateInputCtrl(AustinContext ctx, String name, Date date, int type, int dates) {
        super(ctx, name, formatDate(ctx, type, date));
        this.type = type;
        ctrlValidator = newDateValidator(this, type, dates);
        addValidator(ctrlValidator);
    }

    /** The rule of the control's own: its format and its range of dates. */
    public IInputValidator getCtrlValidator() {
        return ctrlValidator;
    }

    private static String getPattern(AustinContext ctx, int type) {
        return ctx.getDateContext().getInputPattern(type != 2);
    }

    /** The date in the user's input format of the type; "" for null. */
    public static String formatDate(AustinContext ctx, int type, Date date) {
        return date == null ? "" : new SimpleDateFormat(getPattern(ctx, type), ctx.getLocaleContext().getLocale()).format(date);
    }

    /** Reads s in the user's input format of the type. */
    public static Date parseDate(AustinContext ctx, int type, String s) throws AustinException {
        String pattern = getPattern(ctx, type);
        SimpleDateFormat format = new SimpleDateFormat(pattern, ctx.getLocaleContext().getLocale());
        format.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date date = format.parse(s.trim(), pos);
        if (date == null || pos.getIndex() != s.trim().length()) {
            throw new AustinException("The date " + s + " does not have the format " + pattern + ".");
        }
        return date;
    }

    /**
     * A rule that the value is a date in the user's input format of the type and, for
     * DATES_PAST or DATES_FUTURE, not after or not before now (today for a date without time).
     * An empty value keeps it.
     */
    public static IInputValidator newDateValidator(final InputCtrl ctrl, final int type, final int dates) {
        return new IInputValidator() {
            public void render(StringBuffer sb) {
                String pattern = getPattern(ctrl.ctx, type);
                int[] fields = new int[pattern.length()];
                String regExp = toRegExp(pattern, fields);
                // The script checks the range only when it reads the month and the hour of the pattern in full.
                boolean fullFields = pattern.indexOf("MMM") < 0 && pattern.indexOf('h') < 0 && pattern.indexOf('K') < 0;
                sb.append("function() { var c = ").append(ctrl.getJSHandle()).append("; if (c == null || c.value == '') return ''; ")
                  .append("var v = c.value; var m = new RegExp(").append(toJSString(regExp)).append(").exec(v); ")
                  .append("if (m == null) return 'The date ' + v + ").append(toJSString(" does not have the format " + pattern + "."))
                  .append("; var t = [2000, 1, 1, 0, 0, 0]; ");
                for (int i = 0; i < fields.length && fields[i] >= 0; i++) {
                    sb.append("t[").append(fields[i]).append("] = +m[").append(i + 1).append("]; ");
                }
                sb.append("if (t[0] < 100) t[0] += 2000; var d = new Date(t[0], t[1] - 1, t[2], t[3], t[4], t[5]); ")
                  .append("if (d.getMonth() != t[1] - 1 || d.getDate() != t[2] || d.getHours() != t[3] || d.getMinutes() != t[4]) ")
                  .append("return 'The date ' + v + ' is not a valid date.'; ");
                if (dates != DATES_ALL && fullFields) {
                    sb.append(type == 2 ? "var now = new Date(); now.setHours(0, 0, 0, 0); " : "var now = new Date(); ");
                    sb.append(dates == DATES_FUTURE ? "if (d < now) return 'The date ' + v + ' must not be in the past.'; "
                                                    : "if (d > now) return 'The date ' + v + ' must not be in the future.'; ");
                }
                sb.append("return ''; }");
            }

            public String validate(String value) {
                if (value.length() == 0) {
                    return null;
                }
                Date date;
                try {
                    date = parseDate(ctrl.ctx, type, value);
                } catch (AustinException e) {
                    return e.getMessage();
                }
                Calendar now = Calendar.getInstance();
                now.setTime(ctrl.ctx.getDateContext().addDateForDisplay(now.getTime()));
                if (type == 2) {
                    now.set(Calendar.HOUR_OF_DAY, 0);
                    now.set(Calendar.MINUTE, 0);
                    now.set(Calendar.SECOND, 0);
                    now.set(Calendar.MILLISECOND, 0);
                }
                if (dates == DATES_FUTURE && date.before(now.getTime())) {
                    return "The date " + value + " must not be in the past.";
                }
                if (dates == DATES_PAST && date.after(now.getTime())) {
                    return "The date " + value + " must not be in the future.";
                }
                return null;
            }
        };
    }

    /**
     * A regular expression (written without backslashes) matching the dates of the
     * SimpleDateFormat pattern. Each numeric year, month, day, hour, minute and second is a group;
     * fields receives, group by group, the place of its field in {year, month, day, hour, minute,
     * second}, and -1 after the last group.
     */
    static String toRegExp(String pattern, int[] fields) {
        StringBuffer sb = new StringBuffer("^");
        int groups = 0;
        for (int i = 0; i < pattern.length();) {
            char c = pattern.charAt(i);
            int run = 1;
            while (i + run < pattern.length() && pattern.charAt(i + run) == c) {
                run++;
            }
            int field = "yMdHkhKms".indexOf(c);
            if (c == '\'') {
                int end = pattern.indexOf('\'', i + 1);
                end = end < 0 ? pattern.length() : end;
                for (int j = i + 1; j < end; j++) {
                    sb.append('[').append(pattern.charAt(j)).append(']');
                }
                i = end + 1;
                continue;
            } else if (c == 'M' && run > 2 || Character.isLetter(c) && field < 0) {
                sb.append("[^ 0-9]+");
            } else if (field >= 0) {
                sb.append(c == 'y' ? "([0-9]{2,4})" : "([0-9]{1,2})");
                fields[groups++] = new int[] { 0, 1, 2, 3, 3, 3, 3, 4, 5 }[field];
            } else {
                for (int j = 0; j < run; j++) {
                    sb.append(c == ' ' ? " " : "[" + c + "]");
                }
            }
            i += run;
        }
        if (groups < fields.length) {
            fields[groups] = -1;
        }
        return sb.append('$').toString();
    }

    public String toString() {
        return "<input class=\"form\" type=text" + getCommonAttributes() + " value=\"" + StringUtils.escapeForHTML(value)
                + "\" size=" + (getPattern(ctx, type).length() + 4) + "> <font size=1>" + StringUtils.escapeForHTML(getPattern(ctx, type))
                + "</font>";
    }
}
