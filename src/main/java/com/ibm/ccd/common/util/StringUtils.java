package com.ibm.ccd.common.util;

/**
 * String helpers the pages use on request values and on text they write into HTML and
 * JavaScript.
 */
public class StringUtils {

    /** Returns s, or "" when s is null. */
    public static String checkString(String s) {
        return checkString(s, "");
    }

    /** Returns s, or defaultValue when s is null. */
    public static String checkString(String s, String defaultValue) {
        return s == null ? defaultValue : s;
    }

    /** Returns true when s is null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Returns s read as an int, or defaultValue when s is null or not a number. */
    public static int checkInt(String s, int defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Returns true for "true" and false for "false" (any case), otherwise defaultValue. */
    public static boolean checkBoolean(String s, boolean defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        String v = s.trim();
        if ("true".equalsIgnoreCase(v)) {
            return true;
        }
        if ("false".equalsIgnoreCase(v)) {
            return false;
        }
        return defaultValue;
    }

    /**
     * Escapes s for a JavaScript string literal in either quote style: backslash, both quotes,
     * line breaks and "</" (so the text cannot close the script element). Null gives "".
     */
    public static String escapeForJS(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '/':
                    if (i > 0 && s.charAt(i - 1) == '<') {
                        sb.append("\\/");
                    } else {
                        sb.append(c);
                    }
                    break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Escapes s for HTML text and quoted attribute values. Null gives "". */
    public static String escapeForHTML(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Replaces every '<' with "&lt;", so text taken from a request or the database cannot open
     * a tag when it is written into the page. Null gives "".
     */
    public static String getRidOfLessThan(String s) {
        if (s == null) {
            return "";
        }
        int i = s.indexOf('<');
        if (i < 0) {
            return s;
        }
        StringBuffer sb = new StringBuffer(s.length() + 16);
        int start = 0;
        while (i >= 0) {
            sb.append(s.substring(start, i)).append("&lt;");
            start = i + 1;
            i = s.indexOf('<', start);
        }
        sb.append(s.substring(start));
        return sb.toString();
    }
}
