package weblogic.servlet.jsp;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspApplicationContext;
import javax.servlet.jsp.JspEngineInfo;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

/**
 * Stand-in for the application server the pages were compiled for: the JspFactory the pages get
 * from JspFactory.getDefaultFactory(). It hands out PageContextImpl objects and keeps, per thread,
 * those not yet released, so that the server can release what a page left open (the pages never
 * call releasePageContext themselves).
 */
public class JspFactoryImpl extends JspFactory {

    private static final ThreadLocal openContexts = new ThreadLocal() {
        protected Object initialValue() {
            return new ArrayList();
        }
    };

    /** Makes this the default factory, unless it already is. */
    public static synchronized void install() {
        if (!(JspFactory.getDefaultFactory() instanceof JspFactoryImpl)) {
            JspFactory.setDefaultFactory(new JspFactoryImpl());
        }
    }

    public PageContext getPageContext(Servlet servlet, ServletRequest request,
            ServletResponse response, String errorPageURL, boolean needsSession, int bufferSize,
            boolean autoFlush) {
        PageContextImpl pageContext = new PageContextImpl();
        try {
            pageContext.initialize(servlet, request, response, errorPageURL, needsSession,
                    bufferSize, autoFlush);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ((ArrayList) openContexts.get()).add(pageContext);
        return pageContext;
    }

    /** Sends what the page left in its buffer and releases its context. */
    public void releasePageContext(PageContext pageContext) {
        ((ArrayList) openContexts.get()).remove(pageContext);
        pageContext.release();
    }

    /** Returns how many page contexts this thread holds open, to be passed to releaseOpen later. */
    public static int countOpen() {
        return ((ArrayList) openContexts.get()).size();
    }

    /**
     * Releases, newest first, the page contexts this thread opened since countOpen returned mark:
     * their buffers go to the client when the page completed, and are dropped when it failed.
     */
    public static void releaseOpen(int mark, boolean completed) {
        ArrayList open = (ArrayList) openContexts.get();
        while (open.size() > mark) {
            PageContextImpl pageContext = (PageContextImpl) open.remove(open.size() - 1);
            if (completed) {
                pageContext.release();
            } else {
                pageContext.discard();
            }
        }
    }

    public JspEngineInfo getEngineInfo() {
        return new JspEngineInfo() {
            public String getSpecificationVersion() {
                return "2.3";
            }
        };
    }

    public JspApplicationContext getJspApplicationContext(ServletContext context) {
        return null;
    }
}
