package com.ibm.ccd.common.util;

/**
 * Splits a string at a delimiter character. Unlike java.util.StringTokenizer it keeps empty
 * tokens: "a||b" split at '|' gives "a", "" and "b".
 */
public class AustinTokenizer
{
    private final String s;
    private final char delimiter;
    private int pos;

    public AustinTokenizer(String s, char delimiter)
    {
        this.s = s;
        this.delimiter = delimiter;
        this.pos = s == null || s.length() == 0 ? -1 : 0;
    }

    public boolean hasMoreTokens()
    {
        return pos >= 0;
    }

    /** The next token; the part after the last delimiter comes last. */
    public String nextToken()
    {
        int end = s.indexOf(delimiter, pos);
        String token = end < 0 ? s.substring(pos) : s.substring(pos, end);
        pos = end < 0 ? -1 : end + 1;
        return token;
    }
}
