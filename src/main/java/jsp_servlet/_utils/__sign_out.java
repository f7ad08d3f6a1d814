/*
 * Signs the user out in two steps, recording the sign-out through the session's context and then
 * invalidating the session, and it always answers with a small page linking back to the login
 * page. Neither step runs when the request has no session, and the recording step is also skipped
 * when the session holds no context.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The sign-out page, /utils/sign_out.jsp (PAGE_OBJ_SIGN_OUT), of the menus: it ends the user's
 * sign-in as signed out ("U" in the login history), ends the session and offers to sign in again.
 */
public final class __sign_out extends weblogic.servlet.jsp.JspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        HTTPUtils.setHttpServletResponseHeadersForHTML(response);
        // getSession(false) returns null rather than creating a session, so a visitor with none
        // gets the page without any sign-out work.
        HttpSession session = request.getSession(false);
        if (session != null) {
            AustinContext ctx = (AustinContext) session.getAttribute("ctx");
            if (ctx != null) {
                try {
                    // A failure to record the sign-out is only logged, so the session is still
                    // invalidated below and the page is still drawn.
                    ctx.getSecurityContext().logout("U");
                } catch (Exception e) {
                    Logger.getLogger("security").error("Cannot record the sign-out", e);
                } finally {
                    ctx.getDBContext().cleanUp();
                }
            }
            // Runs even when the session held no context, so any leftover session is ended.
            session.invalidate();
        }
        PrintWriter out = response.getWriter();
        out.println("<html>");
        out.println("<head>");
        out.println("<title>Signed out</title>");
        out.println("<link rel=\"stylesheet\" type=\"text/css\" href=\"/css/pa.css\">");
        out.println("</head>");
        out.println("<body>");
        out.println("<h2>You have signed out</h2>");
        // target _top loads the login page in the whole window rather than inside the frame that
        // showed this page.
        out.println("<p><a href=\"/utils/enterLogin.jsp\" target=\"_top\">Sign in</a></p>");
        out.println("</body>");
        out.println("</html>");
    }
}
