package weblogic.servlet.jsp;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.HttpJspPage;

/**
 * Stand-in for the application server the pages were compiled for: the base class of every
 * compiled page. service() hands each request to the page's _jspService. Loading it installs the
 * server's JspFactory, so a page used in-process always finds one.
 */
public abstract class JspBase extends HttpServlet implements HttpJspPage {

    static {
        JspFactoryImpl.install();
    }

    public void jspInit() {
    }

    public void jspDestroy() {
    }

    public void init() throws ServletException {
        jspInit();
    }

    public void destroy() {
        jspDestroy();
    }

    protected void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        _jspService(request, response);
    }

    public abstract void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException;
}
