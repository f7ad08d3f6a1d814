package com.ibm.ccd.common.interpreter.engine;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ScriptContextEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.scheduler.common.RunningInfoPlus;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspWriter;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.WrappedException;

/**
 * A compiled script (JavaScript, run by Rhino). A run binds each entry of the caller's context
 * map as a variable of the script (ctx, out, in, request ...); the context ctx is bound as "ctx"
 * when the map has none. A writer given as "out", "err" or "wrn" is bound as a PrintWriter, so
 * the script can print to it.
 */
public class Script
{
    /** The kinds of rule scripts a spec node holds. */
    public enum NodeScriptType
    {
        VALIDATION_RULE
    }

    private final String path;
    private final String text;
    private final org.mozilla.javascript.Script compiled;

    Script(String path, String text, org.mozilla.javascript.Script compiled)
    {
        this.path = path;
        this.text = text;
        this.compiled = compiled;
    }

    /** Makes the scripts' contexts: a script run by a scheduled job that was asked to stop ends. */
    private static final ContextFactory FACTORY = new ContextFactory()
    {
        protected Context makeContext()
        {
            Context cx = super.makeContext();
            cx.setInstructionObserverThreshold(100);
            return cx;
        }

        protected void observeInstructionCount(Context cx, int instructionCount)
        {
            if (RunningInfoPlus.isStopRequestedOnThisThread())
            {
                throw new Error("The run was asked to stop.");
            }
        }
    };

    /** Enters a Rhino context for this thread, set up for the scripts: call Context.exit() after. */
    static Context enter()
    {
        Context cx = FACTORY.enterContext();
        cx.setLanguageVersion(Context.VERSION_ES6);
        // interpreted: compiling to classes would load a class for each script
        cx.setOptimizationLevel(-1);
        return cx;
    }

    /**
     * The script kept in the company's document store at path, compiled (see
     * ScriptCache.buildScript; the compiler's errors and warnings go to warnings), or null when
     * there is no such document. When bCache the compiled script is kept until its text changes.
     */
    public static Script getScriptFromDocstore(AustinContext ctx, List warnings, String path, boolean bCache)
            throws AustinException, IOException
    {
        IDoc doc = ctx.getDocStoreMgr().get(path);
        if (doc == null)
        {
            return null;
        }
        return ScriptCache.getInstance().buildScript(ctx, doc.getContent(), bCache, warnings, doc.getPath(), false);
    }

    public String getText()
    {
        return text;
    }

    /** Runs the script with the variables of context; see run(ctx, title, context). */
    public Object run(AustinContext ctx, Map context) throws AustinException
    {
        return run(ctx, path, context);
    }

    /**
     * Runs the script with the variables of context and returns its value (the value of its
     * last statement) as a Java object. An error of the script fails the run with an
     * AustinException naming title, whose source is the script's error.
     */
    public Object run(AustinContext ctx, String title, Map context) throws AustinException
    {
        Context cx = enter();
        ArrayList printWriters = new ArrayList();
        try
        {
            ScriptableObject scope = cx.initStandardObjects();
            if (!context.containsKey(ScriptContextEnum.CTX_ENUM.db))
            {
                ScriptableObject.putProperty(scope, ScriptContextEnum.CTX_ENUM.db, Context.javaToJS(ctx, scope));
            }
            for (Iterator it = context.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry e = (Map.Entry) it.next();
                Object value = e.getValue();
                if (value instanceof Writer && !(value instanceof PrintWriter) && !(value instanceof JspWriter))
                {
                    value = new PrintWriter((Writer) value);
                    printWriters.add(value);
                }
                ScriptableObject.putProperty(scope, String.valueOf(e.getKey()), Context.javaToJS(value, scope));
            }
            Object result = compiled.exec(cx, scope);
            return result instanceof Undefined ? null : Context.jsToJava(result, Object.class);
        }
        catch (WrappedException e)
        {
            throw new AustinException(title + " (" + path + ", line " + e.lineNumber() + "): "
                                      + e.getWrappedException(), e.getWrappedException());
        }
        catch (RhinoException e)
        {
            throw new AustinException(title + " (" + path + ", line " + e.lineNumber() + "): " + e.details(), e);
        }
        finally
        {
            for (int i = 0; i < printWriters.size(); i++)
            {
                ((PrintWriter) printWriters.get(i)).flush();
            }
            Context.exit();
        }
    }
}
