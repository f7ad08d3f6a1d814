package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.common.util.Const;

import javax.servlet.http.HttpServletResponse;

/**
 * HTTP response helpers.
 */
public class HTTPUtils {

    /**
     * Sets the headers of a generated HTML page: the content type in the pages' character set
     * (Const.CHARSET_VALUE) and no caching, since every page shows the current state.
     */
    public static void setHttpServletResponseHeadersForHTML(HttpServletResponse response) {
        response.setContentType("text/html; charset=" + Const.CHARSET_VALUE);
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0);
    }
}
