package com.ibm.ccd.common.interpreter.util;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ScriptContextEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.StringUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Properties;

/**
 * Helpers for the callers of scripts.
 */
public class ScriptUtils
{
    /**
     * A writer for a script's errors or warnings ("err", "wrn"): each line written is added to
     * buffer led by "[title: name] ".
     */
    public static PrintWriter getPrintWriter(final StringBuffer buffer, final String title, final String name)
    {
        return new PrintWriter(new Writer()
        {
            private boolean lineStart = true;

            public void write(char[] cbuf, int off, int len)
            {
                synchronized (buffer)
                {
                    for (int i = off; i < off + len; i++)
                    {
                        if (lineStart)
                        {
                            buffer.append('[').append(title).append(": ").append(name).append("] ");
                            lineStart = false;
                        }
                        buffer.append(cbuf[i]);
                        lineStart = cbuf[i] == '\n';
                    }
                }
            }

            public void flush()
            {
            }

            public void close()
            {
            }
        }, true);
    }

    /**
     * The values of a request parameter given more than once, as a map from each value's
     * position ("0", "1" ...) to the value.
     */
    public static HashMap buildHashMapFromArray(String[] values)
    {
        HashMap map = new HashMap();
        for (int i = 0; i < values.length; i++)
        {
            map.put(String.valueOf(i), values[i]);
        }
        return map;
    }

    /**
     * Binds the input parameters of a script in its variables: the name=value lines of the
     * document at path in the document store (none when path is empty, or the text "null" the
     * preview wizard writes for a script without input parameters) as request.
     */
    public static void readParamsDoc(AustinContext ctx, String path, HashMap variables) throws AustinException, IOException
    {
        Properties params = new Properties();
        if (!StringUtils.isEmpty(path) && !"null".equals(path))
        {
            params.load(new StringReader(ctx.getDocStoreMgr().get(path, true).getContent()));
        }
        variables.put(ScriptContextEnum.REQUEST_ENUM.db, params);
    }
}
