package com.ibm.ccd.common.context.common;

import java.util.HashMap;

/**
 * What the session's current request is about: the page (its ResourceList page id) that it
 * shows, set by the page's shared header code, and the objects a page keeps by name for the
 * session's next requests (such as the request it shows).
 */
public class LocalContext {

    private int page;

    private final HashMap objects = new HashMap();

    /** Records the page the current request shows. */
    public void setPage(int pageId) {
        page = pageId;
    }

    /** Keeps the object under the name. */
    public void put(String name, Object value) {
        objects.put(name, value);
    }

    /** The object kept under the name, or null. */
    public Object get(String name) {
        return objects.get(name);
    }
}
