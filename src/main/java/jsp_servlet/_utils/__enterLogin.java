package jsp_servlet._utils;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The login page, /utils/enterLogin.jsp (PAGE_OBJ_ENTER_LOGIN), where every page sends a user
 * who has not signed in. A plain form posts trigo_login with the company code, user name and
 * password to the main page /utils/ccdMain.jsp, which signs the user in and draws the main window
 * (shown outside the root page's frame, the login page first sends the window to the root page),
 * or to the page that asked for the sign-in when it left its URL as the session's JSP forward URL
 * (a sign-in posted to a page, or the secure invoker); the page takes
 * that URL over, so it does not forward again once the user is signed in. When the last sign-in
 * of the session failed, the page shows why, once, and fills in the company code and user name
 * that were sent.
 */
public final class __enterLogin extends weblogic.servlet.jsp.JspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        HTTPUtils.setHttpServletResponseHeadersForHTML(response);

        String message = null;
        String action = "/utils/ccdMain.jsp";
        HttpSession session = request.getSession(false);
        if (session != null) {
            AustinContext ctx = (AustinContext) session.getAttribute("ctx");
            if (ctx != null) {
                message = ctx.getLoginMessage();
                ctx.clearLoginMessage();
                String target = ctx.getGUIContext().getJSPForwardURL();
                ctx.getGUIContext().setJSPForwardURL(null);
                if (target != null && target.endsWith("?null")) {
                    // a posted sign-in has no query string
                    target = target.substring(0, target.length() - "?null".length());
                }
                if (target != null && target.length() > 0) {
                    action = target;
                }
            }
        }
        String companyCode = StringUtils.checkString(request.getParameter("company_code"));
        String userName = StringUtils.checkString(request.getParameter("user_name"));

        PrintWriter out = response.getWriter();
        out.println("<html>");
        out.println("<head>");
        out.println("<title>Sign in</title>");
        out.println("<link rel=\"stylesheet\" type=\"text/css\" href=\"/css/pa.css\">");
        if (action.equals("/utils/ccdMain.jsp")) {
            out.println("<script>if (top.frames[0] != self) top.location.replace('/');</script>");
        }
        out.println("</head>");
        out.println("<body onload=\"document.login_form." + (companyCode.length() == 0 ? "company_code" : "password") + ".focus()\">");
        out.println("<h2>Sign in</h2>");
        if (message != null) {
            out.println("<p class=\"login_message\" style=\"color:#cc0000\"><b>" + StringUtils.escapeForHTML(message) + "</b></p>");
        }
        out.println("<form name=\"login_form\" method=\"post\" action=\"" + StringUtils.escapeForHTML(action) + "\">");
        out.println("<input type=\"hidden\" name=\"trigo_login\" value=\"1\">");
        out.println("<table border=\"0\" cellpadding=\"3\">");
        out.println("<tr><td><label for=\"company_code\">Company code</label></td>"
                + "<td><input type=\"text\" id=\"company_code\" name=\"company_code\" value=\""
                + StringUtils.escapeForHTML(companyCode) + "\"></td></tr>");
        out.println("<tr><td><label for=\"user_name\">User name</label></td>"
                + "<td><input type=\"text\" id=\"user_name\" name=\"user_name\" value=\""
                + StringUtils.escapeForHTML(userName) + "\"></td></tr>");
        out.println("<tr><td><label for=\"password\">Password</label></td>"
                + "<td><input type=\"password\" id=\"password\" name=\"password\"></td></tr>");
        out.println("<tr><td></td><td><input type=\"submit\" value=\"Sign in\"></td></tr>");
        out.println("</table>");
        out.println("</form>");
        out.println("</body>");
        out.println("</html>");
    }
}
