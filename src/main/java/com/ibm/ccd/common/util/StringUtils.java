package com.ibm.ccd.common.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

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
        return s == null ? "" : s.replace("<", "&lt;");
    }

    /** Returns s read as a long, or defaultValue when s is null or not a number. */
    public static long checkLong(String s, long defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The characters a name (of an attribute group, say) may not hold. */
    private static final String INVALID_NAME_CHARS = "[]{}:\\/\"'#@<>,*|";

    /** Returns true when s holds none of the characters []{}:\/"'#@<>,*| . */
    public static boolean checkValidChars(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (INVALID_NAME_CHARS.indexOf(s.charAt(i)) >= 0) {
                return false;
            }
        }
        return true;
    }

    /** Joins two parts of a path with exactly one "/" between them: ("/", "a") and ("/", "/a") give "/a". */
    public static String concatPath(String first, String second) {
        boolean endsWithSlash = first.endsWith("/");
        boolean startsWithSlash = second.startsWith("/");
        if (endsWithSlash && startsWithSlash) {
            return first + second.substring(1);
        }
        if (endsWithSlash || startsWithSlash) {
            return first + second;
        }
        return first + "/" + second;
    }

    /** Replaces each character a file name may not hold (\ / : * ? " < > | and control characters) with '_'. */
    public static String escapeFileName(String name) {
        StringBuffer sb = new StringBuffer(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            sb.append(c < ' ' || "\\/:*?\"<>|".indexOf(c) >= 0 ? '_' : c);
        }
        return sb.toString();
    }

    /**
     * Escapes s for HTML text and quoted attribute values like escapeForHTML; white space and line
     * breaks are left as they are, not turned into markup. Null gives "".
     */
    public static String escapeForHTMLNoPreserve(String s) {
        return escapeForHTML(s);
    }

    /**
     * Makes a search text fit the quoted pattern of "upper(column) like '...'": upper case, with
     * each single quote doubled.
     */
    public static String escapeSqlSearch(String s) {
        return s.toUpperCase().replace("'", "''");
    }

    /**
     * Writes the HTML specials (&amp; &lt; &gt; " ') and every character beyond ASCII as numeric
     * entities (&amp;#38;), so s can sit in any attribute; unescapeEntities reads it back. Null gives "".
     */
    public static String escapeWithEntities(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c > 126 || "&<>\"'".indexOf(c) >= 0) {
                sb.append("&#").append((int) c).append(';');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Turns the entities of s back into characters: &amp;lt; &amp;gt; &amp;amp; &amp;quot; &amp;apos;
     * and numeric ones (&amp;#39; &amp;#x27;). Anything else is kept as it is; null stays null.
     */
    public static String unescapeEntities(String s) {
        if (s == null || s.indexOf('&') < 0) {
            return s;
        }
        StringBuffer sb = new StringBuffer(s.length());
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            int semi = c == '&' ? s.indexOf(';', i) : -1;
            String decoded = semi > i ? decodeEntity(s.substring(i + 1, semi)) : null;
            if (decoded == null) {
                sb.append(c);
                i++;
            } else {
                sb.append(decoded);
                i = semi + 1;
            }
        }
        return sb.toString();
    }

    /** The character of the entity named name (the text between '&' and ';'), or null. */
    private static String decodeEntity(String name) {
        if (name.equals("lt")) return "<";
        if (name.equals("gt")) return ">";
        if (name.equals("amp")) return "&";
        if (name.equals("quot")) return "\"";
        if (name.equals("apos")) return "'";
        if (name.startsWith("#")) {
            try {
                boolean hex = name.startsWith("#x") || name.startsWith("#X");
                return new String(Character.toChars(Integer.parseInt(name.substring(hex ? 2 : 1), hex ? 16 : 10)));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    /** The non-empty fields of s between the delimiter's characters, or null when s is null. */
    public static String[] getFields(String s, String delimiter) {
        if (s == null) {
            return null;
        }
        List fields = split(s, delimiter);
        return (String[]) fields.toArray(new String[fields.size()]);
    }

    /** The non-empty fields of s between the delimiter's characters: "12/34/57" by "/" gives 12, 34, 57. */
    public static List split(String s, String delimiter) {
        ArrayList fields = new ArrayList();
        StringTokenizer st = new StringTokenizer(s, delimiter);
        while (st.hasMoreTokens()) {
            fields.add(st.nextToken());
        }
        return fields;
    }

    /** The last part of a path, after its last "/": "/a/b/c.txt" gives "c.txt". */
    public static String getNameFromPath(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The path up to its last "/", without it: "/a/b/c.txt" and "/a/b/" give "/a/b"; "" when there is none. */
    public static String getParentPath(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    /**
     * Packs a query string ("a=1&amp;b=2") into one value that can travel as a single request
     * parameter and sit in a quoted script string (URL-encoded, UTF-8); unpackQueryString gives
     * it back.
     */
    public static String packQueryString(String query) {
        try {
            return URLEncoder.encode(query, Const.CHARSET_VALUE);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /** The query string packQueryString packed. */
    public static String unpackQueryString(String packed) {
        try {
            return URLDecoder.decode(packed, Const.CHARSET_VALUE);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /** s with every occurrence of from replaced by to; null for null. */
    public static String replaceString(String s, String from, String to) {
        return s == null ? null : s.replace(from, to);
    }

    /** Writes a script element loading each of the paths. */
    public static void writeScriptTags(Writer out, String[] paths) throws IOException {
        for (int i = 0; i < paths.length; i++) {
            out.write("<script language=\"JavaScript\" src=\"" + escapeForHTML(paths[i]) + "\"></script>\n");
        }
    }
}
