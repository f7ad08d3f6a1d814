package com.ibm.ccd.common.util;

import com.ibm.ccd.common.context.AustinContext;

import javax.servlet.http.HttpServletRequest;

/**
 * Request parameters a page remembers for the session, so that it opens again where the user
 * left it (e.g. the folder of the document store browser). A value is kept under its name,
 * within the scope given, if any.
 */
public class PersistUtils
{
    private static String key(AustinContext ctx, String scope, String name)
    {
        return "PERSIST_" + (scope != null ? scope + "_" : "") + name;
    }

    /** The request's value of the parameter, or the value kept for it when the request has none. */
    public static String getParameter(HttpServletRequest request, AustinContext ctx, String scope, String name)
    {
        String value = request.getParameter(name);
        return value != null ? value : (String) ctx.getSessionContext().getFromSession(key(ctx, scope, name));
    }

    /** Keeps the value of the parameter for the session. */
    public static void saveParameter(AustinContext ctx, String scope, String name, String value)
    {
        ctx.getSessionContext().saveIntoSession(key(ctx, scope, name), value);
    }
}
