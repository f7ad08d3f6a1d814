package com.ibm.ccd.common.context.common;

/**
 * What the session's current request is about: the page (its ResourceList page id) that it
 * shows, set by the page's shared header code.
 */
public class LocalContext {

    private int page;

    /** Records the page the current request shows. */
    public void setPage(int pageId) {
        page = pageId;
    }
}
