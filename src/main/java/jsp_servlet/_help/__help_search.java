/*
 * Renders the help search page: it writes fixed HTML fragments, keeps one context object per
 * session, sends users without a valid security context to the login page, runs a help search on
 * the posted input_text and lists the matching help pages as numbered links. After the page body
 * it cleans up the context's database work and performance log, then forwards to any URL that the
 * context asked for. All fixed text goes through _writeText, which writes either precomputed
 * ISO-8859-1 bytes or the String, depending on the response encoding. _isStale and _staticIsStale
 * let the container ask whether the page or any of its included fragments changed and the servlet
 * must be reloaded.
 */
package jsp_servlet._help;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.AustinHelpPage;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

public final class __help_search
extends JspBase
implements StaleIndicator {
    /**
     * Must be declared before the byte-array constants: static initializers run in order, so
     * _getBytes may clear this flag while building them, and an initializer placed after them
     * would set it back to true.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * The byte arrays are encoded with this charset, and the Content-Type header set in
     * _jspService names the same charset, so raw bytes and declared encoding agree.
     */
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
    /**
     * Each String constant is paired with a byte array built by _getBytes from the same text;
     * _writeText takes both and may send either one, so the two must stay identical.
     */
    private static final String COPYRIGHT_HEADER = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[] COPYRIGHT_HEADER_BYTES = __help_search._getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n- {COPYRIGHT-END} -->\n\n");
    private static final String NEWLINE = "\n";
    private static final byte[] NEWLINE_BYTES = __help_search._getBytes("\n");
    private static final String DOUBLE_NEWLINE = "\n\n";
    private static final byte[] DOUBLE_NEWLINE_BYTES = __help_search._getBytes("\n\n");
    private static final String TRIPLE_NEWLINE = "\n\n\n";
    private static final byte[] TRIPLE_NEWLINE_BYTES = __help_search._getBytes("\n\n\n");
    private static final String HTML_OPEN = "\n<html ";
    private static final byte[] HTML_OPEN_BYTES = __help_search._getBytes("\n<html ");
    private static final String RTL_ATTRIBUTE = " dir=\"RTL\" ";
    private static final byte[] RTL_ATTRIBUTE_BYTES = __help_search._getBytes(" dir=\"RTL\" ");
    private static final String HTML_OPEN_END = ">\n";
    private static final byte[] HTML_OPEN_END_BYTES = __help_search._getBytes(">\n");
    /**
     * The script checks only for null or empty input, uppercases the keyword and then submits; the
     * fragment ends inside an open bold tag that the help intro message printed in _jspService
     * fills.
     */
    private static final String SEARCH_SCRIPT_HEADER = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
    private static final byte[] SEARCH_SCRIPT_HEADER_BYTES = __help_search._getBytes("\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>");
    /**
     * Ends inside the form's action attribute quote, so the next write must be the search URL;
     * SEARCH_FORM_END then closes the quote.
     */
    private static final String SEARCH_FORM_START = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
    private static final byte[] SEARCH_FORM_START_BYTES = __help_search._getBytes("</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='");
    private static final String SEARCH_FORM_END = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
    private static final byte[] SEARCH_FORM_END_BYTES = __help_search._getBytes("'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>");
    private static final String RESULTS_START = "\n<br>\n    ";
    private static final byte[] RESULTS_START_BYTES = __help_search._getBytes("\n<br>\n    ");
    /**
     * Written only when the search returns an empty list; otherwise the numbered result lines take
     * its place.
     */
    private static final String NO_RESULTS = "\n------------------------------------------------------------------------------------------------------------------------------------------------------------------\nno search results found\n------------------------------------------------------------------------------------------------------------------------------------------------------------------\n";
    private static final byte[] NO_RESULTS_BYTES = __help_search._getBytes("\n------------------------------------------------------------------------------------------------------------------------------------------------------------------\nno search results found\n------------------------------------------------------------------------------------------------------------------------------------------------------------------\n");
    private static final String RESULTS_END = "\n\n<br>\n";
    private static final byte[] RESULTS_END_BYTES = __help_search._getBytes("\n\n<br>\n");
    private static final String PAGE_TRAILER = "\n\n\n\n            <p>&nbsp;</p>\n";
    private static final byte[] PAGE_TRAILER_BYTES = __help_search._getBytes("\n\n\n\n            <p>&nbsp;</p>\n");
    /**
     * Resource id of this page; it keys the page URL, page id, access checks, the perf log label
     * and the current submenu, and is compared with several page ids to pick special cases.
     */
    static int subMenu = ResourceList.HELP_SYSTEM_HELP_SEARCH;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/help_search.jsp#1 $";
    static final String cvsTagName = "$Name$";
    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up through its parents, calling release on classic Tag handlers and
     * ignoring any exception they throw; SimpleTag handlers are only stepped past, and anything
     * that is not a Tag is cast to SimpleTag. A null start tag ends the loop at once.
     */
    private static void _releaseTags(JspTag tag) {
        Object parentTag = tag;
        while (parentTag != null) {
            if (parentTag instanceof Tag) {
                Tag t = (Tag)parentTag;
                // The parent is read before release is called so that the walk does not depend on
                // the handler's state after it has been released.
                parentTag = ((Tag)parentTag).getParent();
                try {
                    t.release();
                    continue;
                }
                catch (Exception e) {
                    continue;
                }
            }
            parentTag = ((SimpleTag)parentTag).getParent();
        }
    }

    /**
     * Works only when the servlet context implements StaleChecker, because it is cast directly to
     * that type.
     */
    public boolean _isStale() {
        return __help_search._staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
    }

    /**
     * Checks the page itself and then each of the four included fragments against its recorded
     * timestamp, returning true at the first stale one; false means none of the five changed.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/help/help_search.jsp", 1196976799000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        return false;
    }

    /**
     * The byte path needs both the flag still set, meaning every byte array was built, and a
     * Latin-1 compatible response encoding; it also requires out to be a ByteWriter. Any other
     * case prints the String and leaves encoding to the writer.
     */
    private static void _writeText(ServletResponse response, JspWriter out, String str, byte[] bytes) throws IOException {
        if (_WL_ENCODED_BYTES_OK && !__help_search._hasEncodingChanged(response)) {
            ((ByteWriter)out).write(bytes, str);
        } else {
            out.print(str);
        }
    }

    /**
     * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, whose bytes match the precomputed
     * arrays for this text; any other name, including a null encoding, returns true. For example,
     * UTF-8 yields true, so _writeText prints the String.
     */
    private static boolean _hasEncodingChanged(ServletResponse response) {
        String encoding = response.getCharacterEncoding();
        if ("ISO-8859-1".equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) || "ASCII".equals(encoding)) {
            return false;
        }
        if ("ISO-8859-1".equals(encoding)) {
            return false;
        }
        return true;
    }

    /**
     * On UnsupportedEncodingException it clears _WL_ENCODED_BYTES_OK and returns null, which keeps
     * _writeText on the printing path so the null array is never written.
     */
    private static byte[] _getBytes(String The_Value) {
        try {
            return The_Value.getBytes(_WL_ORIGINAL_ENCODING);
        }
        catch (UnsupportedEncodingException ue) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }

    /**
     * Order of work: open the page context, write the header text, get or create the session
     * context, forward to login if it is not valid, otherwise render the search results, then
     * always clean up, and finally forward if the context requested it.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        this.getServletConfig().getServletContext();
        // Asks for a session, an 8192-character buffer and autoflush; the later out.clear() and
        // forward calls only work while the output is still buffered and nothing has been flushed.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter writer = pageContext.getOut();
        // out starts as the page writer and may be replaced in the outer catch while nested body
        // writers are popped until it equals writer again.
        JspWriter out = writer;
        // Creates a session if none exists, because the context object below lives in session
        // scope.
        HttpSession session = request.getSession(true);
        try {
            __help_search._writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n- {COPYRIGHT-END} -->\n\n", COPYRIGHT_HEADER_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n\n", DOUBLE_NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n\n\n", TRIPLE_NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n\n", DOUBLE_NEWLINE_BYTES);
            // Runs while the written text is still far below the buffer size, so the response is
            // not yet committed and headers can still be changed.
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            __help_search._writeText(response, out, "\n\n", DOUBLE_NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n\n\n", TRIPLE_NEWLINE_BYTES);
            AustinContext ctx = null;
            Object object = session;
            // Locking the session makes concurrent requests of one session share a single context
            // instead of each creating and storing its own.
            synchronized (object) {
                ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
                if (ctx == null) {
                    ctx = new AustinContext();
                    pageContext.setAttribute("ctx", (Object)ctx, PageContext.SESSION_SCOPE);
                }
            }
            __help_search._writeText(response, out, "\n<html ", HTML_OPEN_BYTES);
            // Adds the right-to-left direction attribute to the html tag when the context locale
            // is a bidi region.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                __help_search._writeText(response, out, " dir=\"RTL\" ", RTL_ATTRIBUTE_BYTES);
            }
            __help_search._writeText(response, out, ">\n", HTML_OPEN_END_BYTES);
            StringBuffer loginJSPForward = null;
            HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
            // Stays 1 in this code, so the performance popup in the cleanup block depends only on
            // the PERF_POPUP session entry.
            int perfPopup = 1;
            String isTrigoLogin = null;
            // A trigo_login parameter, after checkString with a null default, makes the context
            // initialize itself from the request and also makes the login step keep this URL for
            // later.
            isTrigoLogin = fuzaoRequest.getParameter("trigo_login");
            isTrigoLogin = StringUtils.checkString(isTrigoLogin, null);
            if (null != isTrigoLogin) {
                ctx.initializeContextFromRequest(fuzaoRequest);
            }
            // With an invalid security context the page body is never rendered; the request is
            // forwarded to the login page instead.
            if (!ctx.getSecurityContext().isValid()) {
                loginJSPForward = null;
                // The return URL is kept only for the secure-invoker page or a trigo_login
                // request; for example, /help/help_search.jsp?trigo_login=1 is stored as is.
                // Otherwise the stored forward URL is reset to null.
                if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != isTrigoLogin) {
                    loginJSPForward = new StringBuffer(fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString());
                }
                ctx.getGUIContext().setJSPForwardURL(loginJSPForward == null ? null : loginJSPForward.toString());
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                // Discards the buffered header and html opening text so the login page's output
                // starts clean; this would fail if the buffer had already been flushed.
                out.clear();
                String redirectURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String[][] paramMapArgs = new String[][]{};
                String encodingString = fuzaoRequest.getCharacterEncoding();
                String encoding = encodingString;
                if (encodingString == null) {
                    encoding = "ISO-8859-1";
                }
                // paramMapArgs is empty, so this branch is taken and the login URL is forwarded
                // without added parameters.
                if (paramMapArgs.length == 0) {
                    pageContext.forward(redirectURL);
                    // Returning here, before the inner try, means the cleanup finally block below
                    // does not run for requests that go to login.
                    return;
                }
                pageContext.forward(HttpParsing.makeURI(redirectURL, paramMapArgs, encoding));
                return;
            }
            try {
                // Pairs with FuzaoThread.unregisterThread after the cleanup block, so the thread
                // is registered only while the page body and cleanup run.
                FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
                ctx.getPerfLog().reset();
                // The label must match the one passed to end in the cleanup block, or the timing
                // is not closed under the same key.
                ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
                // The view permission is looked up by the page id with "__view" appended.
                int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
                boolean accessAllowed = ctx.getSecurityContext().hasAccess(objectActionId);
                // Action names equal to PAGE_OBJ_TRIGO_ENTERPRISE__view or ending in PANE__view or
                // SERVER__view are allowed whatever the security context says.
                if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {
                    accessAllowed = true;
                }
                // 1 only when access is denied and the page is none of the listed exempt pages;
                // this page's subMenu is not among them.
                int noPrivilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !accessAllowed && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != ResourceList.PAGE_OBJ_RENDERER && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT ? 1 : 0;
                // 1 when the page is flagged as limited to isAustin contexts and the current
                // context is not one.
                int austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin() ? 1 : 0;
                // help pages (ids starting with HELP_) never invalidate the context
                if ((noPrivilege != 0 || austinOnly != 0) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
                    ctx.setValid(false);
                }
                ctx.getGUIContext().setCurrentSubMenu(subMenu);
                ctx.getCompanyId();
                __help_search._writeText(response, out, "\n\n", DOUBLE_NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, SEARCH_SCRIPT_HEADER, SEARCH_SCRIPT_HEADER_BYTES);
                // Fills the bold title cell left open at the end of SEARCH_SCRIPT_HEADER.
                out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
                __help_search._writeText(response, out, SEARCH_FORM_START, SEARCH_FORM_START_BYTES);
                // Fills the form action attribute left open by SEARCH_FORM_START.
                out.print(String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
                __help_search._writeText(response, out, SEARCH_FORM_END, SEARCH_FORM_END_BYTES);
                __help_search._writeText(response, out, RESULTS_START, RESULTS_START_BYTES);
                // A missing input_text is searched as "-1", and the case flag is true only when
                // casecheck is exactly "1"; a missing casecheck becomes "-1", giving false.
                ArrayList helpList = HelpTools.search(ctx, StringUtils.checkString(fuzaoRequest.getParameter("input_text"), "-1"), StringUtils.checkString(fuzaoRequest.getParameter("casecheck"), "-1").equals("1"));
                // Each hit prints a 1-based numbered link to its help page, then its description
                // indented and in italics; three hits give lines numbered 1, 2 and 3.
                for (int i = 0; i < helpList.size(); ++i) {
                    AustinHelpPage page = (AustinHelpPage)helpList.get(i);
                    out.println((i + 1) + ". <a href='" + HelpTools.getURL(ctx, page.getIntRef()) + "'>" + page.getTitle() + "</a> <br>");
                    out.println("&nbsp; &nbsp; &nbsp; &nbsp; <i>" + page.getDescription() + "</i><br><br>");
                }
                if (helpList.size() == 0) {
                    __help_search._writeText(response, out, NO_RESULTS, NO_RESULTS_BYTES);
                }
                __help_search._writeText(response, out, RESULTS_END, RESULTS_END_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, PAGE_TRAILER, PAGE_TRAILER_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n\n", DOUBLE_NEWLINE_BYTES);
                __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            }
            catch (Throwable ex) {
                String loginJsp_locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                String script = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + loginJsp_locale + "\"\n" + "</script>\n";
                try {
                    // Only exceptions that are not AustinException are logged here.
                    if (!(ex instanceof AustinException)) {
                        Logger.getLogger("jsp.footer").error("Not an AustinException", ex);
                    }
                    // When the exception_visible setting is "true" and the context is an isAustin
                    // one, the stack trace shown through UtilBean.showError replaces the redirect
                    // script.
                    if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
                        CharArrayWriter caw = new CharArrayWriter(1000);
                        PrintWriter pw = new PrintWriter(caw);
                        ex.printStackTrace(pw);
                        script = UtilBean.showError(ctx, caw.toString());
                        pw.close();
                    }
                }
                catch (Throwable t) {}
                finally {
                    // In finally, so the script is printed even if logging or building the stack
                    // trace fails.
                    out.println(script);
                }
            }
            finally {
                // Runs after both success and failure of the page body. The perf log dump happens
                // between useTransaction and commit, so whatever it stores is committed, or rolled
                // back if any step throws.
                try {
                    ctx.getDBContext().cleanUp();
                    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                    ctx.getDBContext().useTransaction();
                    int profileId = ctx.getPerfLog().dump();
                    try {
                        // A failure while building the popup is logged and caught here so that it
                        // cannot roll back the perf dump.
                        if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && perfPopup != 0) {
                            String profileAnalysisURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
                            String profileAnalysisLink = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + profileAnalysisURL + "'); return false;\"", false, null);
                            out.println(UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + profileAnalysisLink));
                        }
                    }
                    catch (Throwable t) {
                        Logger.getLogger("jsp.footer").error("Could not display popup", t);
                    }
                    ctx.getDBContext().commit();
                }
                catch (Throwable onfe) {
                    ctx.getDBContext().rollback();
                    onfe.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", onfe);
                }
                finally {
                    // cleanUp runs again whether commit or rollback happened, so the database
                    // context is left cleaned up.
                    ctx.getDBContext().cleanUp();
                }
                FuzaoThread.unregisterThread();
            }
            // Another component may have set a forward URL on the GUI context while the page ran;
            // if so, the rendered output is dropped and the request forwarded there.
            if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
                StringBuffer jspFwdParams = new StringBuffer("");
                HashMap fwdParams = ctx.getGUIContext().getJSPForwardParams();
                // Parameters are appended as ?k=v&k2=v2 in HashMap iteration order, which is
                // unspecified; {a=1, b=2} may give either "?a=1&b=2" or "?b=2&a=1".
                if (null != fwdParams && fwdParams.size() > 0) {
                    int count = 0;
                    Set s = fwdParams.entrySet();
                    Iterator iterator = s.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry m = (Map.Entry)iterator.next();
                        String key = (String)m.getKey();
                        String value = (String)m.getValue();
                        if (count == 0) {
                            jspFwdParams.append("?" + key + "=" + value + "");
                        } else {
                            jspFwdParams.append("&" + key + "=" + value + "");
                        }
                        ++count;
                    }
                }
                // The query text is encoded as UTF-8 and those bytes are read back as ISO8859-1
                // characters, so each non-ASCII character becomes one character per UTF-8 byte;
                // "é" becomes two characters.
                String encodingString = ctx.getGUIContext().getJSPForwardURL() + new String(jspFwdParams.toString().getBytes("UTF-8"), "ISO8859-1");
                // Cleared first so the stored URL is not used again by a later page of this
                // session.
                ctx.getGUIContext().setJSPForwardURL(null);
                // Drops the buffered page so only the target's output is sent; this needs the
                // buffer not to have been flushed.
                out.clear();
                pageContext.forward(encodingString);
                return;
            }
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
            __help_search._writeText(response, out, "\n", NEWLINE_BYTES);
        }
        catch (Throwable t) {
            // SkipPageException just ends the page quietly; any other error has nested body
            // writers popped back to the page writer and is passed to the container's error page
            // handling.
            if (!(t instanceof SkipPageException)) {
                while (out != null && out != writer) {
                    out = pageContext.popBody();
                }
                __help_search._releaseTags(null);
                pageContext.handlePageException(t);
            }
        }
    }
}
