/*
 * Serves the Content Management help page by writing fixed HTML text blocks with a few
 * request-dependent values between them: an RTL direction attribute, a localized title and a
 * search URL. Before rendering, it takes or creates a session-scoped AustinContext, forwards a
 * caller without a valid security context to the login page, and checks view access for the page
 * id in subMenu. Rendering runs inside a try/catch/finally that turns any failure into an error
 * script, then ends the performance log and commits or rolls back the DB context. After that, a
 * forward URL left in the GUI context replaces the page output. Static text goes out as bytes
 * encoded in advance, unless the response charset differs from ISO-8859-1.
 */
package jsp_servlet._help._content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import weblogic.utils.http.HttpParsing;

/**
 * Servlet page class: the container calls _jspService once per request and _isStale to learn
 * whether the page or any file it includes has changed.
 */
public final class __content_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator{

    /**
     * Starts true and is set to false by _getBytes during class initialization if ISO-8859-1
     * cannot be encoded; from then on _writeText prints strings instead of writing byte arrays.
     */
    private static boolean _encodedBytesOk = true;
private static final String ___static_encoded0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind Software\n- 5724-I68\n-\n- (C) Copyright Northwind Software 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Software\n- {COPYRIGHT-END} -->\n\n";
/**
 * Each text block is paired with its bytes, computed once here. originalEncoding is a compile-time
 * constant, so _getBytes can use it even though it is declared on the next line.
 */
private static final byte[]  ___static_encoded0Bytes  = _getBytes( ___static_encoded0 );
/**
 * Charset of every byte array above; _hasEncodingChanged compares the response charset against it.
 */
private static final String originalEncoding = "ISO-8859-1";
private static final String ___static_encoded1 = "\n";
private static final byte[]  ___static_encoded1Bytes  = _getBytes( ___static_encoded1 );
private static final String ___static_encoded5 = "\n\n";
private static final byte[]  ___static_encoded5Bytes  = _getBytes( ___static_encoded5 );
private static final String ___static_encoded10 = "\n\n\n";
private static final byte[]  ___static_encoded10Bytes  = _getBytes( ___static_encoded10 );
private static final String ___static_encoded11 = "\n<html ";
private static final byte[]  ___static_encoded11Bytes  = _getBytes( ___static_encoded11 );
/**
 * Written only for a bidi locale, inside the opening html tag started by the previous block.
 */
private static final String ___static_encoded12 = " dir=\"RTL\" ";
private static final byte[]  ___static_encoded12Bytes  = _getBytes( ___static_encoded12 );
private static final String ___static_encoded13 = ">\n";
private static final byte[]  ___static_encoded13Bytes  = _getBytes( ___static_encoded13 );
/**
 * Ends inside a b element of the header table; _jspService prints the localized intro message
 * right after it and closes the element with the next block.
 */
private static final String ___static_encoded16 = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
private static final byte[]  ___static_encoded16Bytes  = _getBytes( ___static_encoded16 );
/**
 * Ends inside the form's action attribute; _jspService writes the help search URL between this
 * block and the next.
 */
private static final String ___static_encoded17 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
private static final byte[]  ___static_encoded17Bytes  = _getBytes( ___static_encoded17 );
private static final String ___static_encoded18 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
private static final byte[]  ___static_encoded18Bytes  = _getBytes( ___static_encoded18 );
private static final String ___static_encoded19 = "\n\n\n<p>&nbsp;</p>\nThe Content Management module is where all the data (also known as content) stored in a catalog can be tailored to\nfit the needs of customers and marketplaces. Content Management is composed of the following 3 components:<br><br>\n<b>\u00b7 console </b><br>\nThe Catalog Console is the initial component the user sees when entering Content Management.  The console displays a list of all of the catalogs stored within Catalogix. The Console acts as the center of operations within Content Management in Catalogix.  Not only does it list all catalogs stored within Catalogix, but it can also be used to view and modify all aspects of the catalogs design, content and structure.<br><br>\n<b>\u00b7 content </b><br>\nContent provides the user with a list of tools to manage the data that is stored within catalogs in Catalogix.<br><br>\n<b>\u00b7 specs and mappings </b><br>\nThis component provides the user with a series of consoles that allow them to view, add and/or modify specifications, data maps and category tree maps.\n\n<br><br>";
private static final byte[]  ___static_encoded19Bytes  = _getBytes( ___static_encoded19 );
private static final String ___static_encoded22 = "\n\n\n\n            <p>&nbsp;</p>\n";
private static final byte[]  ___static_encoded22Bytes  = _getBytes( ___static_encoded22 );

/**
 * Page id for this page. It selects the page URL, the view privilege, the perf log label and the
 * current submenu, and it is compared against several page constants during the security checks.
 */
static int subMenu = com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_CONTENT;
static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/content/content_help.jsp#1 $";
static final String cvsTagName = "$Name$";
private static javelin.jsp.JspFunctionMapper _jspx_functionMap= javelin.jsp.JspFunctionMapper.getInstance();
/**
 * Walks up from the given tag through its parents, releasing each classic Tag and ignoring any
 * exception from release, so one failing tag does not stop the rest. SimpleTags are only stepped
 * past. A null tag ends the walk at once.
 */
private static void __jspTagCleanup(javax.servlet.jsp.tagext.JspTag tag) {
    Object parent = tag;
    while (parent != null) {
        if (parent instanceof javax.servlet.jsp.tagext.Tag) {
            javax.servlet.jsp.tagext.Tag srcTag = (javax.servlet.jsp.tagext.Tag) parent;
            // The parent is read before release, so moving to the next tag does not depend on the
            // tag's state after release.
            parent = ((javax.servlet.jsp.tagext.Tag) parent).getParent();
            try {
                srcTag.release();
            } catch (Exception e) {}
        }
        else {
            // Any JspTag that is not a Tag is cast to SimpleTag; another JspTag type would throw
            // ClassCastException here.
            parent = ((javax.servlet.jsp.tagext.SimpleTag) parent).getParent();
        }
    }
}
public boolean _isStale() {
    // The servlet context is cast to StaleChecker, so this works only in a container whose context
    // implements it.
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
}

/**
 * Checks the page itself and then four included files. The first stale resource returns true;
 * false means none has changed.
 */
public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
    if(sc.isResourceStale("/help/content/content_help.jsp",1196976798000l,"9.2.2.0","America/Los_Angeles")) {
        return true;
    }
    if(sc.isResourceStale("//utils/login_footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) {
        return true;
    }
    if(sc.isResourceStale("//help/help_header.jsp.include",1196976798000l,"9.2.2.0","America/Los_Angeles")) {
        return true;
    }
    if(sc.isResourceStale("//help/help_footer.jsp.include",1196976798000l,"9.2.2.0","America/Los_Angeles")) {
        return true;
    }
    if(sc.isResourceStale("//utils/login.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) {
        return true;
    }
    return false;
}
/**
 * Writes one text block. Bytes are used only while they can match the response charset. For
 * example, a response charset of UTF-8 makes _hasEncodingChanged true, so out.print lets the
 * writer encode the text. For ISO-8859-1, the bytes go straight to the ByteWriter, which requires
 * the page writer to be one.
 */
private static void _writeText(javax.servlet.ServletResponse _resp, javax.servlet.jsp.JspWriter out, String str, byte[] b) throws java.io.IOException {
    if(!_encodedBytesOk || _hasEncodingChanged(_resp)) {
        out.print(str);
    }
    else {
        ((weblogic.servlet.jsp.ByteWriter)out).write(b, str);
    }
}
/**
 * Returns false for four Latin-1 or ASCII charset names and for originalEncoding, and true
 * otherwise. A null charset fails every equals check, so it also returns true and the text is
 * printed.
 */
private static boolean _hasEncodingChanged(javax.servlet.ServletResponse resp) {
    String charset = resp.getCharacterEncoding();
    if ("ISO-8859-1".equals(charset) || "Cp1252".equals(charset)
        || "ISO8859_1".equals(charset) || "ASCII".equals(charset)) {
        return false;
    }
    if(originalEncoding.equals(charset)) {
        return false;
    }
    return true;
}
/**
 * Encodes the text in originalEncoding. If that fails, it returns null and clears _encodedBytesOk,
 * so _writeText never passes a null array to write.
 */
private static byte[] _getBytes(String str) {
    try {
        return str.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException usee) {
        _encodedBytesOk=false;
        return null;
    }
}
public void _jspService(HttpServletRequest _request, HttpServletResponse _response)
    throws javax.servlet.ServletException, java.io.IOException{

    getServletConfig().getServletContext();
    javax.servlet.jsp.tagext.JspTag __jspx_parent = null;
    __content_help _jspx_page = this;
        // The page context creates a session if needed and uses an 8192-char buffer with
        // autoflush. The later out.clear calls only succeed while nothing has been flushed yet;
        // clear throws IOException once data has left the buffer.
        javax.servlet.jsp.PageContext pageContext =
            javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, _request,  _response,  null, true,  8192, true);
        // The declared charset matches originalEncoding, the charset the pre-encoded byte arrays
        // use.
        _response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        javax.servlet.jsp.JspWriter _jspx_out = pageContext.getOut();
        javax.servlet.jsp.JspWriter out = _jspx_out;
        // Creates the session when absent. It is needed both as the lock and as the home of ctx.
        HttpSession _jspx_session = _request.getSession(true);

    try {
    _writeText(_response, _jspx_out, ___static_encoded0, ___static_encoded0Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded5, ___static_encoded5Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded5, ___static_encoded5Bytes);
    // Headers can still be set here because the text written so far is held in the page buffer.
    HTTPUtils.setHttpServletResponseHeadersForHTML(_response);
    _writeText(_response, _jspx_out, ___static_encoded5, ___static_encoded5Bytes);
    _writeText(_response, _jspx_out, ___static_encoded10, ___static_encoded10Bytes);

        AustinContext ctx;
        // Locking on the session makes the get-or-create of ctx atomic, so two concurrent requests
        // in one session cannot each create a context and overwrite the other's.
        synchronized (_jspx_session) {
            ctx = (AustinContext) pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
            if (ctx == null){
                ctx = new AustinContext();
                pageContext.setAttribute("ctx", ctx, javax.servlet.jsp.PageContext.SESSION_SCOPE);
            }
        }

    _writeText(_response, _jspx_out, ___static_encoded11, ___static_encoded11Bytes);
      if(com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
    _writeText(_response, _jspx_out, ___static_encoded12, ___static_encoded12Bytes);
        }
    _writeText(_response, _jspx_out, ___static_encoded13, ___static_encoded13Bytes);

        // All parameter and URI reads below go through this wrapper, not the raw request.
        HttpServletRequest fuzaoRequest = new FuzaoRequest(_request);
        boolean myPopup = true;
        // A trigo_login parameter makes the context initialize itself from the request before the
        // validity check, so a login can be carried in the query string.
        String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
        // login using query parameters
        if (null != trigoLogin) {
            ctx.initializeContextFromRequest(fuzaoRequest);
        }
        // An invalid security context sends the request to the login page, and nothing more of
        // this page is rendered.
        if (!ctx.getSecurityContext().isValid()) {
            // remember the requested page only for the login page itself or an explicit login request
            String forwardURL = subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == trigoLogin ? null
                    : fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
            ctx.getGUIContext().setJSPForwardURL(forwardURL);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
            // Drops the text buffered so far, so the login page is the only output.
            out.clear();
            String loginURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
            // With no parameters the login URL is forwarded as is. Otherwise the parameters would
            // be encoded onto it with the request charset, or ISO-8859-1 when the request gives
            // none.
            String[][] loginParams = new String[0][];
            String characterEncoding = fuzaoRequest.getCharacterEncoding();
            if (characterEncoding == null) {
                characterEncoding = "ISO-8859-1";
            }
            if (loginParams.length == 0) {
                pageContext.forward(loginURL);
                // Returning right after the forward keeps this page from writing into the
                // forwarded response.
                return;
            }
            pageContext.forward(HttpParsing.makeURI(loginURL, loginParams, characterEncoding));
            return;
        }
        try {
            // Pairs with unregisterThread in the finally below, which runs whether rendering
            // succeeds or fails.
            FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
            // The log is reset before begin, so the profile dumped in the finally covers only this
            // request; end uses the same label.
            ctx.getPerfLog().reset();
            ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
            // The view privilege is looked up by appending "__view" to the page id, so a page id P
            // maps to the action "P__view".
            int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
            boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionId);
            // Whatever the security context says, access is granted for the one named enterprise
            // action and for any action ending in PANE__view or SERVER__view.
            if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                    || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
                    || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {
                hasAccess = true;
            }
            // True only when access was denied and subMenu is none of the listed exempt pages.
            boolean noPrivilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
                    && !hasAccess && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
                    && subMenu != ResourceList.PAGE_OBJ_RENDERER
                    && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
                    && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
            // True when the page is flagged for Austin only and the context is not Austin.
            boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
            // help pages stay reachable without the page privilege
            if ((noPrivilege || austinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
                ctx.setValid(false);
            }
            // Records this page as the current submenu in the GUI context.
            ctx.getGUIContext().setCurrentSubMenu(subMenu);
            ctx.getCompanyId();

    _writeText(_response, _jspx_out, ___static_encoded5, ___static_encoded5Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded16, ___static_encoded16Bytes);
      // Title text inside the b element opened by the previous block.
      out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
    _writeText(_response, _jspx_out, ___static_encoded17, ___static_encoded17Bytes);
      // Fills the search form's action attribute opened by the previous block.
      out.print(String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
    _writeText(_response, _jspx_out, ___static_encoded18, ___static_encoded18Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded5, ___static_encoded5Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded19, ___static_encoded19Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded22, ___static_encoded22Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded5, ___static_encoded5Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
        } catch (Throwable th) {
            // The user's locale setting, passed through checkString with an empty-string default,
            // becomes the locale query parameter of the error page URL.
            String locale = StringUtils.checkString(ctx.getSecurityContext()
                    .getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
            // The default error output is a script that sends the top window to the static error
            // page.
            String errorScript = new StringBuilder()
                    .append("<script language=\"JavaScript\">\ntop.document.location.href = \"")
                    .append(Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)).append("?locale=")
                    .append(locale).append("\"\n").append("</script>\n").toString();
            try {
                // Only errors that are not AustinException are logged here.
                if (!(th instanceof AustinException)) {
                    Logger.getLogger("jsp.footer").error("Not an AustinException", th);
                }
                // When configuration value exception_visible is "true" and the context is Austin,
                // the redirect script is replaced by an error display holding the full stack
                // trace.
                if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
                    CharArrayWriter stackTrace = new CharArrayWriter(1000);
                    PrintWriter stackTraceWriter = new PrintWriter(stackTrace);
                    th.printStackTrace(stackTraceWriter);
                    errorScript = UtilBean.showError(ctx, stackTrace.toString());
                    stackTraceWriter.close();
                }
            } catch (Throwable ignored) {
            } finally {
                // At least the redirect script is written, whatever happened in the block above.
                out.println(errorScript);
            }
        } finally {
            try {
                // The DB context is cleaned up before the log is ended, so the profile is stored
                // in the fresh transaction opened by useTransaction. commit makes it durable, and
                // rollback undoes it if any step fails.
                ctx.getDBContext().cleanUp();
                ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                ctx.getDBContext().useTransaction();
                // Profile id of the stored log, used in the popup URL below.
                int profileId = ctx.getPerfLog().dump();
                try {
                    // The popup is shown only when the session holds a PERF_POPUP entry. For
                    // profile id 42, the URL ends in "?profile_id=42".
                    if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && myPopup) {
                        String popupURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
                                + "?profile_id=" + profileId;
                        String buttonJS = UtilBean.getSubmitButtonJS(ctx,
                                "<b><u> Page Profile </u></b>",
                                "onClick=\"openTrigoPopupWin('" + popupURL + "'); return false;\"", false, null);
                        out.println(UtilBean.showResult(ctx,
                                "Profile info for " + profileId + " ready at " + buttonJS));
                    }
                } catch (Throwable th) {
                    // A popup failure is only logged, so the commit still runs.
                    Logger.getLogger("jsp.footer").error("Could not display popup", th);
                }
                ctx.getDBContext().commit();
            } catch (Throwable th) {
                ctx.getDBContext().rollback();
                th.printStackTrace();
                Logger.getLogger("jsp.footer").error("Performance: rollback", th);
            } finally {
                // cleanUp runs after either commit or rollback.
                ctx.getDBContext().cleanUp();
            }
            // Unregisters the thread after all DB work, pairing with registerJSP above.
            FuzaoThread.unregisterThread();
        }
        // A forward URL set in the GUI context during rendering replaces everything this page
        // wrote.
        if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()){
            java.lang.StringBuffer uri = new java.lang.StringBuffer("");
            java.util.HashMap params = ctx.getGUIContext().getJSPForwardParams();
            // append the pending forward parameters as a query string
            if  ((null != params) && (params.size() > 0)){
                boolean first = true;
                java.util.Set keys = params.entrySet();
                java.util.Iterator iterator = keys.iterator();
                  while  (iterator.hasNext()){
                    java.util.Map.Entry mapEntry = (java.util.Map.Entry) iterator.next();
                    String key = (String) mapEntry.getKey();
                    String value = (String) mapEntry.getValue();
                    if  (first){
                      uri.append( "?" + key + "=" + value + "");
                    }else{
                      uri.append( "&" + key + "=" + value + "");
                    }
                    first = false;
                  }
            }
            // The query string is turned into UTF-8 bytes and read back as ISO8859-1, one char per
            // byte, so "é" becomes two chars before being joined to the forward URL.
            java.lang.String myURI = ctx.getGUIContext().getJSPForwardURL()
                    + new String(uri.toString().getBytes("UTF-8"), "ISO8859-1");
            // Clearing the URL keeps the session-scoped context from forwarding again on the next
            // request.
            ctx.getGUIContext().setJSPForwardURL(null);
            // clear throws IOException if part of the page has already been flushed; the outer
            // catch then handles it.
            out.clear();
            pageContext.forward(myURI);
            return;
        }
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    _writeText(_response, _jspx_out, ___static_encoded1, ___static_encoded1Bytes);
    } catch( Throwable t ) {
        // SkipPageException ends the page silently. Any other error first unwinds nested body
        // writers back to the page writer, then releases tags, then goes to the page context's
        // error handling.
        if (!(t instanceof javax.servlet.jsp.SkipPageException)){
            // Pops body writers until out is the page's own writer again.
            for (; out != null && out != _jspx_out; out = pageContext.popBody()) {}
            __jspTagCleanup(__jspx_parent);
            pageContext.handlePageException(t);
        }
    }
}
}
