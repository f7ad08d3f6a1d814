package com.ibm.ccd.common.appsvr.current.context;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * The request as the pages see it: a wrapper of the container's request that every page makes
 * first and reads its parameters, URI and query from. The thread keeps the last one made, for the
 * classes a page hands its work to (getCurrent).
 */
public class FuzaoRequest extends HttpServletRequestWrapper {

    private static final ThreadLocal current = new ThreadLocal();

    public FuzaoRequest(HttpServletRequest request) {
        super(request);
        current.set(this);
    }

    /** The request the page running on this thread wrapped, or null. */
    public static HttpServletRequest getCurrent() {
        return (HttpServletRequest) current.get();
    }
}
