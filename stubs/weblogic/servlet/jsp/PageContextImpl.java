package weblogic.servlet.jsp;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.el.ELContext;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ExpressionEvaluator;
import javax.servlet.jsp.el.VariableResolver;

/**
 * Stand-in for the application server the pages were compiled for: the page's "pageContext".
 * Holds the page's attributes and reaches those of the request, session and application; its
 * writer is a JspWriterImpl; forward and include go through the context's RequestDispatcher.
 */
public class PageContextImpl extends PageContext {

    private static final int MIN_BUFFER = 256 * 1024;

    private Servlet servlet;
    private ServletRequest request;
    private ServletResponse response;
    private HttpSession session;
    private JspWriterImpl out;
    private final Map pageAttributes = new HashMap();

    public void initialize(Servlet servlet, ServletRequest request, ServletResponse response,
            String errorPageURL, boolean needsSession, int bufferSize, boolean autoFlush)
            throws IOException {
        this.servlet = servlet;
        this.request = request;
        this.response = response;
        if (needsSession && request instanceof HttpServletRequest) {
            this.session = ((HttpServletRequest) request).getSession(true);
        }
        // A page's buffer size is the least it gets; the pages' shared header alone outgrows
        // their 8192, and they still clear and forward after it.
        this.out = new JspWriterImpl(response, Math.max(bufferSize, MIN_BUFFER), autoFlush);
        pageAttributes.clear();
        pageAttributes.put(PAGE, servlet);
        pageAttributes.put(PAGECONTEXT, this);
        pageAttributes.put(REQUEST, request);
        pageAttributes.put(RESPONSE, response);
        pageAttributes.put(OUT, out);
        pageAttributes.put(CONFIG, servlet.getServletConfig());
        pageAttributes.put(APPLICATION, getServletContext());
        if (session != null) {
            pageAttributes.put(SESSION, session);
        }
    }

    /** Sends what is left in the writer's buffer to the client and drops the references. */
    public void release() {
        try {
            if (out != null) {
                out.flushBuffer();
            }
        } catch (IOException e) {
            // the client went away; nothing left to do with this page
        } catch (IllegalStateException e) {
            // the page wrote its answer through the output stream
        }
        discard();
    }

    /** Drops the references without sending the buffer (the page failed). */
    void discard() {
        servlet = null;
        request = null;
        response = null;
        session = null;
        out = null;
        pageAttributes.clear();
    }

    public HttpSession getSession() {
        if (session == null && request instanceof HttpServletRequest) {
            session = ((HttpServletRequest) request).getSession(false);
        }
        return session;
    }

    public Object getPage() {
        return servlet;
    }

    public ServletRequest getRequest() {
        return request;
    }

    public ServletResponse getResponse() {
        return response;
    }

    public Exception getException() {
        Object t = request.getAttribute(EXCEPTION);
        if (t == null) {
            t = request.getAttribute(RequestDispatcher.ERROR_EXCEPTION);
        }
        if (t instanceof Exception) {
            return (Exception) t;
        }
        if (t instanceof Throwable) {
            return new Exception((Throwable) t);
        }
        return null;
    }

    public ServletConfig getServletConfig() {
        return servlet.getServletConfig();
    }

    public ServletContext getServletContext() {
        return servlet.getServletConfig().getServletContext();
    }

    public JspWriter getOut() {
        return out;
    }

    /**
     * Drops the page's buffered output and hands the request to relativeUrlPath; a path without a
     * leading slash is relative to the current page's folder. Afterwards this page's writer sends
     * nothing more.
     */
    public void forward(String relativeUrlPath) throws ServletException, IOException {
        out.forwarded();
        getServletContext().getRequestDispatcher(resolve(relativeUrlPath)).forward(request, response);
    }

    public void include(String relativeUrlPath) throws ServletException, IOException {
        include(relativeUrlPath, true);
    }

    public void include(String relativeUrlPath, boolean flush) throws ServletException, IOException {
        out.flushBuffer();
        if (flush) {
            response.flushBuffer();
        }
        getServletContext().getRequestDispatcher(resolve(relativeUrlPath)).include(request, response);
    }

    /** Makes path absolute within the context, taking a relative one from the current page's folder. */
    private String resolve(String path) {
        if (path.startsWith("/")) {
            return path;
        }
        String current = (String) request.getAttribute(RequestDispatcher.INCLUDE_SERVLET_PATH);
        if (current == null) {
            current = ((HttpServletRequest) request).getServletPath();
        }
        return current.substring(0, current.lastIndexOf('/') + 1) + path;
    }

    public void handlePageException(Exception e) throws ServletException, IOException {
        handlePageException((Throwable) e);
    }

    /** Passes the page's failure on to the server as a ServletException. */
    public void handlePageException(Throwable t) throws ServletException, IOException {
        if (t instanceof ServletException) {
            throw (ServletException) t;
        }
        if (t instanceof IOException) {
            throw (IOException) t;
        }
        throw new ServletException(t);
    }

    public void setAttribute(String name, Object value) {
        setAttribute(name, value, PAGE_SCOPE);
    }

    public void setAttribute(String name, Object value, int scope) {
        if (value == null) {
            removeAttribute(name, scope);
            return;
        }
        switch (scope) {
        case PAGE_SCOPE:
            pageAttributes.put(name, value);
            break;
        case REQUEST_SCOPE:
            request.setAttribute(name, value);
            break;
        case SESSION_SCOPE:
            sessionForScope().setAttribute(name, value);
            break;
        case APPLICATION_SCOPE:
            getServletContext().setAttribute(name, value);
            break;
        default:
            throw new IllegalArgumentException("Invalid scope " + scope);
        }
    }

    public Object getAttribute(String name) {
        return getAttribute(name, PAGE_SCOPE);
    }

    public Object getAttribute(String name, int scope) {
        switch (scope) {
        case PAGE_SCOPE:
            return pageAttributes.get(name);
        case REQUEST_SCOPE:
            return request.getAttribute(name);
        case SESSION_SCOPE:
            return sessionForScope().getAttribute(name);
        case APPLICATION_SCOPE:
            return getServletContext().getAttribute(name);
        default:
            throw new IllegalArgumentException("Invalid scope " + scope);
        }
    }

    public Object findAttribute(String name) {
        int scope = getAttributesScope(name);
        return scope == 0 ? null : getAttribute(name, scope);
    }

    public void removeAttribute(String name) {
        pageAttributes.remove(name);
        request.removeAttribute(name);
        if (getSession() != null) {
            session.removeAttribute(name);
        }
        getServletContext().removeAttribute(name);
    }

    public void removeAttribute(String name, int scope) {
        switch (scope) {
        case PAGE_SCOPE:
            pageAttributes.remove(name);
            break;
        case REQUEST_SCOPE:
            request.removeAttribute(name);
            break;
        case SESSION_SCOPE:
            sessionForScope().removeAttribute(name);
            break;
        case APPLICATION_SCOPE:
            getServletContext().removeAttribute(name);
            break;
        default:
            throw new IllegalArgumentException("Invalid scope " + scope);
        }
    }

    /** Returns the first scope, page to application, that holds name, or 0. */
    public int getAttributesScope(String name) {
        if (pageAttributes.get(name) != null) {
            return PAGE_SCOPE;
        }
        if (request.getAttribute(name) != null) {
            return REQUEST_SCOPE;
        }
        if (getSession() != null && session.getAttribute(name) != null) {
            return SESSION_SCOPE;
        }
        if (getServletContext().getAttribute(name) != null) {
            return APPLICATION_SCOPE;
        }
        return 0;
    }

    public Enumeration getAttributeNamesInScope(int scope) {
        switch (scope) {
        case PAGE_SCOPE:
            return Collections.enumeration(pageAttributes.keySet());
        case REQUEST_SCOPE:
            return request.getAttributeNames();
        case SESSION_SCOPE:
            return sessionForScope().getAttributeNames();
        case APPLICATION_SCOPE:
            return getServletContext().getAttributeNames();
        default:
            throw new IllegalArgumentException("Invalid scope " + scope);
        }
    }

    private HttpSession sessionForScope() {
        if (getSession() == null) {
            throw new IllegalStateException("The page has no session");
        }
        return session;
    }

    public ExpressionEvaluator getExpressionEvaluator() {
        return null;
    }

    public VariableResolver getVariableResolver() {
        return null;
    }

    public ELContext getELContext() {
        return null;
    }
}
