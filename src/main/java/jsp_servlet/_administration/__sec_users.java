/*
 * Serves the users administration page: it writes fixed markup, obtains a session-scoped context,
 * and sends unauthenticated requests to the login page. It then checks page privilege and lets
 * UserView and UsersTable act on the request. A forward target is chosen from the fixed action
 * "display_users" and the doit2 value. A finally block closes the performance log and commits or
 * rolls back the DB context. Any pending forward URL then gets the stored parameters appended, and
 * the request is forwarded to it. The static initializer fills the byte blocks and subMenu before
 * any request is served.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.security.gui.UserView;
import com.ibm.ccd.common.security.gui.UsersTable;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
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

public final class __sec_users extends JspBase implements StaleIndicator {
    /**
     * Cleared by _getBytes when ISO-8859-1 encoding fails; once false, _writeText prints strings
     * instead of the byte blocks, which may then be null.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
    private static final String _wl_block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Each _wl_block string has a matching byte array, encoded once in the static initializer and
     * passed with its string to _writeText.
     */
    private static final byte[] _wl_block0Bytes;
    private static final String _wl_block1 = "\n\n";
    private static final byte[] _wl_block1Bytes;
    private static final String _wl_block2 = "\n";
    private static final byte[] _wl_block2Bytes;
    private static final String _wl_block3 = "\n\n\n";
    private static final byte[] _wl_block3Bytes;
    private static final String _wl_block4 = "\n<html ";
    private static final byte[] _wl_block4Bytes;
    private static final String _wl_block5 = " dir=\"RTL\" ";
    private static final byte[] _wl_block5Bytes;
    private static final String _wl_block6 = ">\n";
    private static final byte[] _wl_block6Bytes;
    /**
     * Set in the static initializer to PAGE_OBJ_ADM_SEC_USERS; it drives page URLs, performance
     * log names, the view privilege check and the forward-URL rule for invalid sessions.
     */
    static int subMenu;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/sec_users.jsp#1 $";
    static final String cvsTagName = "$Name$";
    /**
     * These instance fields are shared by every request this servlet instance serves;
     * getInitialParameters writes doit, doit2, request and ctx, and _jspService reads doit2 inside
     * the same synchronized(this) block.
     */
    BackLink bl = null;
    ButtonList buttonList = null;
    String doit = null;
    String doit2 = null;
    HttpServletRequest request = null;
    AustinContext ctx = null;
    private static JspFunctionMapper _jspx_fnmap;
    
    /**
     * Walks up the parent chain from the given tag. For a classic Tag the parent is read before
     * release() so the walk still continues after release; exceptions from release are ignored.
     * Any other tag is treated as a SimpleTag and only moved past. A null tag returns at once,
     * which is the case in _jspService, where jspTag stays null.
     */
    private static void _releaseTags(final JspTag tag) {
        final Object start = tag;
        JspTag jspTag = (JspTag)start;
        while (jspTag != null) {
            if (jspTag instanceof Tag) {
                final Tag tagInstance = (Tag)jspTag;
                jspTag = ((Tag)jspTag).getParent();
                try {
                    tagInstance.release();
                    continue;
                }
                catch (Exception ex) {
                    continue;
                }
            }
            jspTag = ((SimpleTag)jspTag).getParent();
        }
    }
    
    /**
     * Uses the servlet context as the StaleChecker; the cast throws if the context does not
     * implement that interface.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
    }
    
    /**
     * Returns true as soon as the page or any of its three included fragments is reported stale
     * against the recorded values, checking the page first.
     */
    public static boolean _staticIsStale(final StaleChecker staleChecker) {
        if (staleChecker.isResourceStale("/administration/sec_users.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (staleChecker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (staleChecker.isResourceStale("//administration/user_controller.jsp.include", 1196976795000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (staleChecker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        return false;
    }
    
    /**
     * Fast path hands both the bytes and the string to the ByteWriter. It falls back to print when
     * bytes could not be built or when the response encoding is not one of the accepted
     * single-byte names.
     */
    private static void _writeText(final ServletResponse servletResponse, final JspWriter jspWriter, final String s, final byte[] array) throws IOException {
        if (!__sec_users._WL_ENCODED_BYTES_OK || _hasEncodingChanged(servletResponse)) {
            jspWriter.print(s);
            return;
        }
        ((ByteWriter)jspWriter).write(array, s);
    }
    
    /**
     * True only when the encoding matches none of the four names. For example, "UTF-8" gives true
     * and "Cp1252" gives false. A null encoding also gives true, because every equals call on a
     * literal returns false for null and the final XOR turns false into true.
     */
    private static boolean _hasEncodingChanged(final ServletResponse servletResponse) {
        final String characterEncoding = servletResponse.getCharacterEncoding();
        return (!"ISO-8859-1".equals(characterEncoding) && !"Cp1252".equals(characterEncoding) && !"ISO8859_1".equals(characterEncoding) && !"ASCII".equals(characterEncoding)) ? (("ISO-8859-1".equals(characterEncoding) ^ true)) : false;
    }
    
    /**
     * On failure it returns null and clears the encoded-bytes flag, so no later write touches the
     * missing arrays.
     */
    private static byte[] _getBytes(final String s) {
        try {
            return s.getBytes("ISO-8859-1");
        }
        catch (UnsupportedEncodingException ex) {
            __sec_users._WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }
    
    /**
     * A request parameter wins over a request attribute. The attribute is consulted only when
     * checkString yields the "-1" default for the parameter. This is how the "doit" attribute set
     * in _jspService reaches doit when no doit parameter is sent.
     */
    private void getInitialParameters(final AustinContext austinContext, final HttpServletRequest httpServletRequest) throws Exception {
        this.ctx = austinContext;
        this.request = httpServletRequest;
        this.doit = StringUtils.checkString(this.request.getParameter("doit"), "-1");
        this.doit2 = StringUtils.checkString(this.request.getParameter("doit2"), "-1");
        if (this.doit.equals("-1")) {
            this.doit = StringUtils.checkString((String)this.request.getAttribute("doit"), "-1");
        }
        if (this.doit2.equals("-1")) {
            this.doit2 = StringUtils.checkString((String)this.request.getAttribute("doit2"), "-1");
        }
    }
    
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        this.getServletConfig().getServletContext();
        JspTag jspTag = null;
        // The page context is created with a session, an 8192 buffer and autoflush. Text written
        // so far stays in the buffer, which is why jspWriter.clear() can discard it before a
        // forward.
        final PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out;
        final JspWriter jspWriter = out = pageContext.getOut();
        final HttpSession session = request.getSession(true);
        try {
            _writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n", __sec_users._wl_block0Bytes);
            _writeText(response, out, "\n\n", __sec_users._wl_block1Bytes);
            _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
            _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
            _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
            _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
            _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
            _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
            _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
            _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
            _writeText(response, out, "\n\n", __sec_users._wl_block1Bytes);
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            _writeText(response, out, "\n\n", __sec_users._wl_block1Bytes);
            _writeText(response, out, "\n\n\n", __sec_users._wl_block3Bytes);
            AustinContext ctx = null;
            // Locking on the session stops two concurrent requests in one session from each
            // creating and storing a context; scope 3 is PageContext.SESSION_SCOPE.
            synchronized (session) {
                ctx = (AustinContext)pageContext.getAttribute("ctx", 3);
                if (ctx == null) {
                    ctx = new AustinContext();
                    pageContext.setAttribute("ctx", ctx, 3);
                }
            }
            _writeText(response, out, "\n<html ", __sec_users._wl_block4Bytes);
            // The right-to-left attribute is written inside the html tag only for locales that
            // LocaleUtils reports as bidi.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                _writeText(response, out, " dir=\"RTL\" ", __sec_users._wl_block5Bytes);
            }
            _writeText(response, out, ">\n", __sec_users._wl_block6Bytes);
            // All later parameter and attribute access goes through this wrapper rather than the
            // raw request.
            final HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
            final boolean perfPopupEnabled = true;
            final String loginParam = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
            // A present trigo_login parameter makes the context initialize itself from the request
            // before the validity check below.
            if (null != loginParam) {
                ctx.initializeContextFromRequest(fuzaoRequest);
            }
            if (!ctx.getSecurityContext().isValid()) {
                // The current URI plus query string is kept as the forward URL only when this page
                // is the secure invoker or a login parameter was sent; otherwise null is stored,
                // clearing any earlier value.
                final String forwardUrl = (__sec_users.subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != loginParam) ? (fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString()) : null;
                ctx.getGUIContext().setJSPForwardURL(forwardUrl);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                // Buffered output is discarded so the forward to the login page starts clean. The
                // return then skips the page body and its finally block, so no performance or DB
                // cleanup runs for this path.
                jspWriter.clear();
                final String loginUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                final String[][] newPairs = new String[0][];
                String encoding = fuzaoRequest.getCharacterEncoding();
                if (encoding == null) {
                    encoding = "ISO-8859-1";
                }
                if (newPairs.length == 0) {
                    pageContext.forward(loginUrl);
                }
                else {
                    pageContext.forward(HttpParsing.makeURI(loginUrl, newPairs, encoding));
                }
                return;
            }
            try {
                // The thread registration made here is undone by FuzaoThread.unregisterThread() at
                // the end of the finally block below.
                FuzaoThread.registerJSP(ctx.getPageURL(__sec_users.subMenu));
                ctx.getPerfLog().reset();
                ctx.getPerfLog().begin("Page::" + ctx.getPageURL(__sec_users.subMenu));
                // The view action id is the page id plus "__view". Access is granted if the
                // security context allows it, or if the action is the enterprise page or ends with
                // PANE__view or SERVER__view.
                final int pageActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(__sec_users.subMenu) + "__view");
                int accessGranted = ctx.getSecurityContext().hasAccess(pageActionId) ? 1 : 0;
                if (ObjectActionInfo.getObjectActionName(pageActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(pageActionId).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(pageActionId).endsWith("SERVER__view")) {
                    accessGranted = 1;
                }
                // The value is 1 only when access was denied and subMenu is none of the exempt
                // pages. Either this flag or the Austin-only check invalidates the context, unless
                // the page id starts with "HELP_" (indexOf returns 0). Rendering continues below
                // either way.
                int noPagePrivilege = (__sec_users.subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && __sec_users.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && accessGranted == 0 && __sec_users.subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && __sec_users.subMenu != ResourceList.PAGE_OBJ_RENDERER && __sec_users.subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && __sec_users.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) ? 1 : 0;
                final int austinOnlyPage = (ctx.getPageAustinOnlyFlag(__sec_users.subMenu) && !ctx.isAustin()) ? 1 : 0;
                if ((noPagePrivilege != 0 || austinOnlyPage != 0) && ctx.getPageId(__sec_users.subMenu).indexOf("HELP_") != 0) {
                    ctx.setValid(false);
                }
                ctx.getGUIContext().setCurrentSubMenu(__sec_users.subMenu);
                ctx.getCompanyId();
                _writeText(response, out, "\n\n", __sec_users._wl_block1Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n\n", __sec_users._wl_block1Bytes);
                _writeText(response, out, "\n\n", __sec_users._wl_block1Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n\n\n", __sec_users._wl_block3Bytes);
                // The action is fixed and stored as the "doit" request attribute;
                // getInitialParameters falls back to it when no doit parameter is sent.
                final String action = "display_users";
                fuzaoRequest.setAttribute("doit", action);
                _writeText(response, out, "\n\n", __sec_users._wl_block1Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n\n", __sec_users._wl_block1Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n\n\n", __sec_users._wl_block3Bytes);
                _writeText(response, out, "\n\n", __sec_users._wl_block1Bytes);
                // The message attribute is reset to empty before the views act on the request.
                fuzaoRequest.setAttribute("showMessage", "");
                final String doit2;
                // The lock makes the doit2 read back the value this request just wrote into the
                // shared field; the local copy is used from here on.
                synchronized (this) {
                    this.getInitialParameters(ctx, fuzaoRequest);
                    doit2 = this.doit2;
                }
                // UserView acts first and UsersTable second, both on the same wrapped request and
                // context, before any forward target is chosen.
                final UserView userView = new UserView();
                userView.doAction(fuzaoRequest, ctx);
                out.println(" after user view do action ");
                // Because action is always "display_users", only the doit2 test here can pass. For
                // example, doit2 "add_new_user" sets the user-view URL and organization
                // parameters, but the next block then replaces the URL with the users-table page.
                if (doit2.equals("add_new_user") || action.equals("add_new_user") || action.equals("modify_user_roles") || action.equals("save_usr_info") || action.equals("modify_usr_profile") || action.equals("reset_password") || action.equals("view_user") || action.equals("new_user") || action.equals("usr_profile")) {
                    out.println("forwarding to jsp user view");
                    ctx.getGUIContext().setJSPForwardParam("doit", action);
                    ctx.getGUIContext().setJSPForwardParam("doit2", doit2);
                    ctx.getGUIContext().setJSPForwardParam("organization_tree_id", fuzaoRequest.getParameter("organization_tree_id"));
                    ctx.getGUIContext().setJSPForwardParam("organization_id", fuzaoRequest.getParameter("organization_id"));
                    ctx.getGUIContext().setJSPForwardURL(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_USER_VIEW));
                }
                final UsersTable usersTable = new UsersTable();
                usersTable.doAction(fuzaoRequest, ctx);
                out.println(" after users table do action ");
                // With action fixed to "display_users" this test always passes, so the users-table
                // URL is set on every request that reaches this point.
                if (action.equals("ok_delete_user") || action.equals("display_users") || action.equals("delete_users") || action.equals("enable_user") || action.equals("disable_user") || action.equals("enable_users") || action.equals("disable_users")) {
                    out.println("forwarding to jsp users table");
                    ctx.getGUIContext().setJSPForwardParam("doit", action);
                    ctx.getGUIContext().setJSPForwardParam("doit2", doit2);
                    ctx.getGUIContext().setJSPForwardURL(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS));
                }
                // doit2 "display_users_for_role" passes, since action is not in the exclusion
                // list. The role page URL then replaces the one set above, because the last
                // setJSPForwardURL call wins.
                if (doit2.equals("display_users_for_role") && !action.equals("view_user") && !action.equals("modify_user_roles") && !action.equals("modify_usr_profile") && !action.equals("save_usr_info") && !action.equals("reset_password") && !action.equals("usr_profile") && !action.equals("add_user")) {
                    ctx.getGUIContext().setJSPForwardParam("doit", action);
                    ctx.getGUIContext().setJSPForwardParam("doit2", doit2);
                    ctx.getGUIContext().setJSPForwardURL(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS_FOR_ROLE));
                }
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
                _writeText(response, out, "\n\n", __sec_users._wl_block1Bytes);
                _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
            }
            catch (Throwable exception) {
                // The default error script sends the top window to the static error page, with the
                // user's locale setting as a query value (an empty string when absent).
                final String language = ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE");
                String locale = StringUtils.checkString(language, "");
                String errorScript = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + locale + "\"\n" + "</script>\n";
                try {
                    // Exceptions other than AustinException are logged. When the exception_visible
                    // setting is "true" and the context is Austin, the script is replaced with a
                    // stack-trace display. Failures while doing this are swallowed, and the
                    // finally block still prints the script.
                    if (!(exception instanceof AustinException)) {
                        final Logger logger = Logger.getLogger("jsp.footer");
                        logger.error("Not an AustinException", exception);
                    }
                    if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
                        final CharArrayWriter charWriter = new CharArrayWriter(1000);
                        final PrintWriter printWriter = new PrintWriter(charWriter);
                        exception.printStackTrace(printWriter);
                        errorScript = UtilBean.showError(ctx, charWriter.toString());
                        printWriter.close();
                    }
                }
                catch (Throwable ignored) {}
                finally {
                    out.println(errorScript);
                }
            }
            finally {
                try {
                    // The DB context is cleaned up, the page's performance entry is closed and a
                    // transaction is started. Then the log is dumped to obtain a profile id, and a
                    // popup link is shown when the session holds PERF_POPUP. The work is
                    // committed, or rolled back on any failure, and cleaned up again in the inner
                    // finally.
                    ctx.getDBContext().cleanUp();
                    ctx.getPerfLog().end("Page::" + ctx.getPageURL(__sec_users.subMenu));
                    ctx.getDBContext().useTransaction();
                    final int profileId = ctx.getPerfLog().dump();
                    try {
                        if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && perfPopupEnabled) {
                            final String profileUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                            final String href = profileUrl + "?profile_id=" + profileId;
                            final String buttonLabel = "<b><u> Page Profile </u></b>";
                            final String buttonJS = "onClick=\"openTrigoPopupWin('" + href + "'); " + "return false;\"";
                            final String button = UtilBean.getSubmitButtonJS(ctx, buttonLabel, buttonJS, false, null);
                            final String message = "Profile info for " + profileId + " ready at " + button;
                            out.println(UtilBean.showResult(ctx, message));
                        }
                    }
                    catch (Throwable popupError) {
                        final Logger popupLogger = Logger.getLogger("jsp.footer");
                        popupLogger.error("Could not display popup", popupError);
                    }
                    ctx.getDBContext().commit();
                }
                catch (Throwable t) {
                    ctx.getDBContext().rollback();
                    t.printStackTrace();
                    final Logger rollbackLogger = Logger.getLogger("jsp.footer");
                    rollbackLogger.error("Performance: rollback", t);
                }
                finally {
                    ctx.getDBContext().cleanUp();
                }
                FuzaoThread.unregisterThread();
            }
            // The forward runs after the finally block, so a URL set by the views or the branches
            // above is acted on only once DB work has been committed or rolled back.
            if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
                // append the pending forward parameters as a query string
                final StringBuffer paramStr = new StringBuffer("");
                final HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
                if (null != jspForwardParams && jspForwardParams.size() > 0) {
                    int paramCount = 0;
                    // HashMap iteration order is unspecified, so parameter order in the query
                    // string may vary. The first entry gets "?" and each later one "&". For
                    // example, doit=display_users and doit2=-1 give "?doit=display_users&doit2=-1"
                    // or the reverse. Names and values are appended as-is, and a null value
                    // becomes the text "null".
                    final Set<Map.Entry> entrySet = (Set<Map.Entry>)jspForwardParams.entrySet();
                    for (final Map.Entry entry : entrySet) {
                        final String name = (String)entry.getKey();
                        final String value = (String)entry.getValue();
                        if (paramCount == 0) {
                            paramStr.append("?" + name + "=" + value + "");
                        }
                        else {
                            paramStr.append("&" + name + "=" + value + "");
                        }
                        ++paramCount;
                    }
                }
                // The query text is encoded as UTF-8 and the bytes are read back as ISO8859-1, one
                // char per byte. ASCII is unchanged, while a two-byte character such as "é"
                // becomes two chars.
                final String forwardURL = ctx.getGUIContext().getJSPForwardURL() + new String(paramStr.toString().getBytes("UTF-8"), "ISO8859-1");
                // The stored URL is cleared before forwarding, so it is not acted on again by a
                // later request using the same session context.
                ctx.getGUIContext().setJSPForwardURL(null);
                jspWriter.clear();
                pageContext.forward(forwardURL);
                return;
            }
            _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
            _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
            _writeText(response, out, "\n", __sec_users._wl_block2Bytes);
        }
        catch (Throwable throwable) {
            // SkipPageException ends the request quietly. Anything else unwinds pushed body
            // writers back to the page writer, releases tags and hands the throwable to the page
            // context.
            if (throwable instanceof SkipPageException) {
                return;
            }
            while (out != null && out != jspWriter) {
                out = pageContext.popBody();
            }
            _releaseTags(jspTag);
            pageContext.handlePageException(throwable);
        }
    }
    
    static {
        // The byte blocks are encoded once per class load; a failure leaves them null and clears
        // _WL_ENCODED_BYTES_OK through _getBytes.
        _wl_block0Bytes = _getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n");
        _wl_block1Bytes = _getBytes("\n\n");
        _wl_block2Bytes = _getBytes("\n");
        _wl_block3Bytes = _getBytes("\n\n\n");
        _wl_block4Bytes = _getBytes("\n<html ");
        _wl_block5Bytes = _getBytes(" dir=\"RTL\" ");
        _wl_block6Bytes = _getBytes(">\n");
        // subMenu must be set before the first request, since every privilege check and page URL
        // in _jspService reads it.
        __sec_users.subMenu = ResourceList.PAGE_OBJ_ADM_SEC_USERS;
        _jspx_fnmap = JspFunctionMapper.getInstance();
    }
}
