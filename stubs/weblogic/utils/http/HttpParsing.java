package weblogic.utils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Stand-in for the application server the pages were compiled for: builds a URL with its query
 * parameters encoded in the request's character encoding.
 */
public final class HttpParsing {

    private HttpParsing() {
    }

    /** Appends each {name, value} pair of params to url as an encoded query parameter. */
    public static String makeURI(String url, String[][] params, String encoding) {
        StringBuffer sb = new StringBuffer(url);
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        for (int i = 0; i < params.length; i++) {
            if (params[i] == null || params[i][0] == null) {
                continue;
            }
            sb.append(sep).append(encode(params[i][0], encoding)).append('=');
            if (params[i].length > 1 && params[i][1] != null) {
                sb.append(encode(params[i][1], encoding));
            }
            sep = '&';
        }
        return sb.toString();
    }

    private static String encode(String s, String encoding) {
        try {
            return URLEncoder.encode(s, encoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
