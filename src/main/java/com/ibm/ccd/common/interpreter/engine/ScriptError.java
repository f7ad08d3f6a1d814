package com.ibm.ccd.common.interpreter.engine;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;

/**
 * An error or warning the script compiler reported: its text and where in the script it is.
 */
public class ScriptError
{
    private final boolean bWarning;
    private final String message;
    private final int line;
    private final int column;
    private final String lineSource;

    public ScriptError(boolean bWarning, String message, int line, int column, String lineSource)
    {
        this.bWarning = bWarning;
        this.message = message;
        this.line = line;
        this.column = column;
        this.lineSource = lineSource;
    }

    public boolean isWarning()
    {
        return bWarning;
    }

    /** "Error" or "Warning", the line and column and the message, with the line's text, as HTML. */
    public String toString(AustinContext ctx)
    {
        return StringUtils.escapeForHTML(toString());
    }

    public String toString()
    {
        return (bWarning ? "Warning" : "Error") + " at line " + line + ", column " + column + ": " + message
               + (lineSource == null || lineSource.length() == 0 ? "" : " [" + lineSource.trim() + "]");
    }
}
