package com.ibm.ccd.common.appsvr.current.context;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * The request as the pages see it: a wrapper of the container's request that every page makes
 * first and reads its parameters, URI and query from.
 */
public class FuzaoRequest extends HttpServletRequestWrapper {

    public FuzaoRequest(HttpServletRequest request) {
        super(request);
    }
}
