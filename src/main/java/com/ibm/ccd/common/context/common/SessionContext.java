package com.ibm.ccd.common.context.common;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Values the session keeps by name for its pages, such as "PERF_POPUP", which asks each page
 * to offer a link to its performance profile, or the beans of SessionBeanBasket.
 */
public class SessionContext {

    private final HashMap values = new HashMap();

    /** The value kept under the name, or null. */
    public Object getFromSession(String name) {
        synchronized (values) {
            return values.get(name);
        }
    }

    /** Keeps the value under the name, replacing the one kept there before. */
    public void saveIntoSession(String name, Object value) {
        synchronized (values) {
            values.put(name, value);
        }
    }

    /**
     * Drops the values whose names start with type: the one kept under type itself and, for a
     * family of values named type + something, all of them.
     */
    public void flushSessionCacheByType(String type) {
        synchronized (values) {
            for (Iterator it = values.keySet().iterator(); it.hasNext();) {
                if (((String) it.next()).startsWith(type)) {
                    it.remove();
                }
            }
        }
    }
}
