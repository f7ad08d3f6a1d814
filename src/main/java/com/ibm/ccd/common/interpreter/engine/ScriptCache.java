package com.ibm.ccd.common.interpreter.engine;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ScriptContextEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.error.LocalizedException;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.element.interfaces.INode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ErrorReporter;
import org.mozilla.javascript.EvaluatorException;

/**
 * Compiles scripts (JavaScript, run by Rhino) and keeps the compiled scripts of the document
 * store by company and path, so that a script is compiled again only when its text changed.
 */
public class ScriptCache
{
    private static final ScriptCache instance = new ScriptCache();

    /** Compiled scripts by "company id:path". */
    private final HashMap scripts = new HashMap();

    public static ScriptCache getInstance()
    {
        return instance;
    }

    /**
     * Compiles text, the script at path. Each error and warning the compiler reports is added
     * to warnings (when not null) as a ScriptError; an error, or a warning when bStrict, fails
     * the compilation with an AustinException. When bCache the script is kept for path, and a
     * script already kept for path with the same text is returned without compiling.
     */
    public Script buildScript(AustinContext ctx, String text, boolean bCache, List warnings, String path,
                              boolean bStrict) throws AustinException
    {
        String key = ctx.getCompanyId() + ":" + path;
        if (bCache)
        {
            synchronized (scripts)
            {
                Script kept = (Script) scripts.get(key);
                if (kept != null && kept.getText().equals(text))
                {
                    return kept;
                }
            }
        }
        final ArrayList errors = new ArrayList();
        Context cx = Script.enter();
        try
        {
            cx.setErrorReporter(new ErrorReporter()
            {
                public void warning(String message, String sourceName, int line, String lineSource, int lineOffset)
                {
                    errors.add(new ScriptError(true, message, line, lineOffset, lineSource));
                }

                public void error(String message, String sourceName, int line, String lineSource, int lineOffset)
                {
                    errors.add(new ScriptError(false, message, line, lineOffset, lineSource));
                }

                public EvaluatorException runtimeError(String message, String sourceName, int line,
                                                       String lineSource, int lineOffset)
                {
                    return new EvaluatorException(message, sourceName, line, lineSource, lineOffset);
                }
            });
            org.mozilla.javascript.Script compiled = null;
            try
            {
                compiled = cx.compileString(text, path, 1, null);
            }
            catch (EvaluatorException e)
            {
                if (errors.isEmpty())
                {
                    errors.add(new ScriptError(false, e.details(), e.lineNumber(), e.columnNumber(), e.lineSource()));
                }
            }
            if (warnings != null)
            {
                warnings.addAll(errors);
            }
            int failures = 0;
            for (int i = 0; i < errors.size(); i++)
            {
                if (bStrict || !((ScriptError) errors.get(i)).isWarning())
                {
                    failures++;
                }
            }
            if (compiled == null || failures > 0)
            {
                throw new LocalizedException(ResourceList.GENERAL_INFO_INVALID_SCRIPT, null,
                        path + ": " + failures + " error(s), the first: " + firstFailure(errors, bStrict), null);
            }
            Script script = new Script(path, text, compiled);
            if (bCache)
            {
                synchronized (scripts)
                {
                    scripts.put(key, script);
                }
            }
            return script;
        }
        finally
        {
            Context.exit();
        }
    }

    /**
     * Compiles text, a rule script of the kind type of the spec node, as buildScript does (kept,
     * when bCache, for the node and kind). An attribute's path in brackets ([Spec/attribute]) stands
     * for its value in the entry bound as item, and the script's value is that of res at its end.
     * When it does not compile, the compiler's errors are followed in errors by one that sums them up.
     */
    public Script getScriptFromNode(AustinContext ctx, String text, List errors, INode node,
                                    Script.NodeScriptType type, boolean bCache) throws AustinException
    {
        String script = text.replaceAll("\\[([^\\[\\]/\"'\\\\\\r\\n]+(/[^\\[\\]/\"'\\\\\\r\\n]+)+)\\]",
                "item.getGlobalAttribute(\"$1\")") + "\n" + ScriptContextEnum.RULE_RESULT_ENUM.db + ";";
        try
        {
            return buildScript(ctx, script, bCache, errors, "node:" + node.getId() + ":" + type, false);
        }
        catch (AustinException e)
        {
            errors.add(new ScriptError(false, e.getMessage(), 0, 0, null));
            throw e;
        }
    }

    private static String firstFailure(ArrayList errors, boolean bStrict)
    {
        for (int i = 0; i < errors.size(); i++)
        {
            ScriptError error = (ScriptError) errors.get(i);
            if (bStrict || !error.isWarning())
            {
                return error.toString();
            }
        }
        return "";
    }
}
