package com.ibm.ccd.common.context.common;

import java.util.HashMap;

/**
 * Values the session keeps by name for its pages, such as "PERF_POPUP", which asks each page
 * to offer a link to its performance profile.
 */
public class SessionContext {

    private final HashMap values = new HashMap();

    /** The value kept under the name, or null. */
    public Object getFromSession(String name) {
        synchronized (values) {
            return values.get(name);
        }
    }
}
