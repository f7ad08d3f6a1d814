/*
 * Runs a server-side script named by the "script" request parameter from the secure
 * trigger-scripts directory, once the session's AustinContext holds a valid login and view access
 * to this page. _jspService drives the whole flow. It writes fixed markup through _writeText, gets
 * or creates the context in the session, and forwards to the login page when the security context
 * is invalid. It then checks page access, builds a script context from the connection details,
 * request parameters and request body, and runs the script inside a DB transaction. With
 * bUserOutput=true the script output is captured and shown in HTML tables with the request
 * details; otherwise the script writes into the page. A finally block then cleans up the DB
 * context, dumps the performance log and unregisters the thread, and any forward URL held by the
 * GUI context is followed last.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DirectoriesEnum;
import com.ibm.ccd.common.enums.gen.ScriptContextEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.event.Enqueue;
import com.ibm.ccd.common.interpreter.engine.Script;
import com.ibm.ccd.common.interpreter.util.ScriptUtils;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.AustinNode;
import com.ibm.ccd.common.util.AustinReader;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.MultipartRequest;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.util.XMLUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.BufferedReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.w3c.dom.Document;

import weblogic.utils.http.HttpParsing;

/**
 * Holds no per-request data in fields: request data lives in locals of _jspService and in the
 * session's AustinContext, while the static fields hold fixed markup and page settings shared by
 * all requests.
 */
public final class __secure_invoker extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Cleared by _getBytes when ISO-8859-1 encoding fails while the block bytes are built at class
     * load; once false, _writeText prints the text of every block instead of writing the byte
     * arrays, which may then be null.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
    /**
     * Each _wl_blockN string is a fixed piece of page markup, and the matching _wl_blockNBytes
     * holds it encoded as ISO-8859-1 once at class load, so _writeText can write raw bytes without
     * encoding them on each request.
     */
    private static final String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

    private static final String  _wl_block1 ="\n";
    private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

    private static final String  _wl_block2 ="\n\n";
    private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

    private static final String  _wl_block3 ="\n\n\n";
    private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

    private static final String  _wl_block4 ="\n<html ";
    private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

    private static final String  _wl_block5 =" dir=\"RTL\" ";
    private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

    private static final String  _wl_block6 =">\n";
    private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

    /**
     * Besides the comment, this block holds a script that stamps the current time as lastPostTime
     * on the top window, and on parent and opener when they exist.
     */
    private static final String  _wl_block7 ="<!-- \r\n-- Example Confidential\r\n-- OCO Source Materials\r\n-- 5724-I68.\r\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\r\n-- US Government Users Restricted Rights - Use, duplication or disclosure \r\n-- restricted by GSA ADP Schedule Contract with Example Corp.\r\n-->\r\n\r\n \r\n<script language=\"JavaScript\">\r\n\r\ntop.lastPostTime = (new Date()).valueOf();\r\nif (parent){\r\n\tparent.top.lastPostTime = (new Date()).valueOf();\r\n}\r\nif (opener){\r\n\topener.top.lastPostTime = (new Date()).valueOf();\r\n}\r\n\r\n</script>\r\n";
    private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

    /**
     * Blocks 8 to 12 frame the debug tables written when bUserOutput is true, block 13 with block
     * 12 wraps the exception table in debug mode, and block 14 closes the debug document.
     */
    private static final String  _wl_block8 ="\n<html>\n<body>\n<table border=0 with=\"100%\">\n<tr>\n<td>\n";
    private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

    private static final String  _wl_block9 ="\n</td>\n</tr>\n\n<tr>\n<td>\n";
    private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

    private static final String  _wl_block10 ="\n</td>\n</tr>\n\n<tr>\n<td>\n<tr>\n<td>\n";
    private static final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );

    private static final String  _wl_block11 ="\n</td>\n</tr>\n\n<tr>\n<td>\n\n";
    private static final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );

    private static final String  _wl_block12 ="\n</td>\n</tr>\n";
    private static final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );

    private static final String  _wl_block13 ="\n<tr>\n<td>\n";
    private static final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );

    private static final String  _wl_block14 ="\n</td>\n</tr>\n</body>\n</html>\n";
    private static final byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );

    /**
     * Page id of this invoker; it drives the login forward decision, the view-access object id,
     * the HELP_ check, the perf-log labels and every TableBean on the page.
     */
    static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER ;
    /**
     * Receives one info line per script run, written after the commit, with the same message that
     * is enqueued as an event.
     */
    static Logger logger                 = Logger.getLogger( "jsp.invoker" );

    private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();

    /**
     * Walks from the given handler up the parent chain. Classic Tag handlers are released, with
     * the parent read before release so the walk does not depend on state after release, and any
     * failure is ignored so the walk continues; SimpleTag handlers are only stepped over. A null
     * start does nothing.
     */
    private static final void _releaseTags(javax.servlet.jsp.tagext.JspTag t) {
        while (t != null) {
            if (t instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag t2 = (javax.servlet.jsp.tagext.Tag)t;
                t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
                try {
                     t2.release();
                } catch (Exception rte) {
                    // ignore
                }
            }
            else {
                t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
            }
        }
    }



public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
}

/**
 * Reports stale as soon as the page or any of its three included fragments reports stale, skipping
 * the later checks; it returns false only when all four are current.
 */
public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
   if (checker.isResourceStale("/utils/secure_invoker.jsp", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
   if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
   if (checker.isResourceStale("//utils/session_timer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
   if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
   return false;
}


    /**
     * The fast path writes the pre-encoded bytes through the container's ByteWriter. It is taken
     * only when every block encoded at class load and the response still uses a Latin-1 or ASCII
     * charset, so the bytes match what the writer would produce; otherwise the text is printed and
     * the writer encodes it for the current charset.
     */
    private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String text, byte[] bytes) throws java.io.IOException {
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
            ((weblogic.servlet.jsp.ByteWriter)out).write(bytes, text);
        } else {
            out.print(text);
        }
    }

    /**
     * Answers true for any charset other than the four Latin-1 and ASCII names listed, including
     * null when no charset is set. Example: "UTF-8" matches none of the names, so the result is
     * true and _writeText prints text.
     */
    private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
        String encoding = response.getCharacterEncoding();
        if ("ISO-8859-1".equals(encoding) ||
            "Cp1252".equals(encoding) ||
            "ISO8859_1".equals(encoding) ||
            "ASCII".equals(encoding)) {
            return false;
        } else {
            if ("ISO-8859-1".equals(encoding)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Builds the script path by plain concatenation of dir and name, after rejecting any name with
     * a segment, split on slashes or backslashes, that trims to "..". Examples: "reports/run"
     * gives dir + "reports/run"; "a/ ../b" throws IllegalArgumentException; an empty name gives
     * dir itself.
     */
    private static String _scriptPathInDir(String dir, String name) {
        String[] parts = name.split("[/\\\\]");
        for (int k = 0; k < parts.length; k++) {
            if ("..".equals(parts[k].trim())) {
                throw new IllegalArgumentException("Invalid script name");
            }
        }
        return dir + name;
    }

    /**
     * Encodes one block as ISO-8859-1 at class load. If the charset is unsupported it clears
     * _WL_ENCODED_BYTES_OK and returns null, and _writeText then never reads the byte arrays.
     */
    private static byte[] _getBytes(String s) {
        try {
            return s.getBytes( "ISO-8859-1" );
        } catch (java.io.UnsupportedEncodingException e) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }

    /**
     * Serves one request in this order: fixed header, session context, login check, page access
     * check, script run, event logging, optional debug tables, cleanup and an optional forward.
     * Any Throwable escaping the body goes to handlePageException, unless it is a
     * SkipPageException, which ends the page quietly.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws javax.servlet.ServletException, java.io.IOException{
        getServletConfig().getServletContext();
        javax.servlet.jsp.tagext.JspTag __jsp_taghandler_0=null;

        // Script loaded from the docstore; it stays null if the lookup throws, and the inner catch
        // then reports the failure.
        com.ibm.ccd.common.interpreter.engine.Script sc                           = null;

        HttpServletRequest fuzaoRequest           = null;
        AustinContext austinContext = null;
        // Gates the performance popup in the finally block, which is the only place it is read.
        boolean perfPopup = true;

        // Buffered at 8192 characters, with autoflush and a session. The buffer lets out.clear()
        // drop markup already written before the login forward and the final forward, as long as
        // the buffer has not yet been flushed.
        javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Declares Latin-1, which keeps _hasEncodingChanged false so that _writeText can use the
        // pre-encoded block bytes.
        response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
        JspWriter writer = pageContext.getOut();
        JspWriter out = writer;
        // Creates a session if none exists, so the block below always has a session to lock and to
        // store the context in.
        HttpSession session = ((HttpServletRequest)request).getSession(true);
        try {

	_writeText(response,out,"<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n",_wl_block0Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n\n",_wl_block2Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n\n",_wl_block2Bytes);
	_writeText(response,out,"\n\n",_wl_block2Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n\n",_wl_block2Bytes);
	HTTPUtils.setHttpServletResponseHeadersForHTML(response);	_writeText(response,out,"\n\n",_wl_block2Bytes);
	_writeText(response,out,"\n\n\n",_wl_block3Bytes);

    // Locking the session makes lookup and creation one step, so two concurrent requests of the
    // same session cannot each create and store their own AustinContext under "ctx".
    synchronized(session){
        austinContext = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
        if (austinContext == null) {
            austinContext = new AustinContext();
            pageContext.setAttribute("ctx", austinContext, PageContext.SESSION_SCOPE);
        }
    }

	_writeText(response,out,"\n<html ",_wl_block4Bytes);
    // Right-to-left locales get dir="RTL" on the html tag; the locale is read from the session
    // context.
    if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) {
	_writeText(response,out," dir=\"RTL\" ",_wl_block5Bytes);
    }
	_writeText(response,out,">\n",_wl_block6Bytes);

// All later reads go through this wrapper, which may be replaced further down by a
// MultipartRequest for form uploads.
fuzaoRequest = new FuzaoRequest( (HttpServletRequest)request );

        int objId = 0;
        boolean isInvalidPage= false;
        // a trigo_login parameter comes from the login page
        String trigo_login = StringUtils.checkString( (String)fuzaoRequest.getParameter("trigo_login"), null);
        // Only requests carrying trigo_login reinitialize the context; every other request reuses
        // the session's context as it is.
        if (null != trigo_login)
          austinContext.initializeContextFromRequest( fuzaoRequest );
        if (!austinContext.getSecurityContext().isValid())
            {
                // remember this request so it can be resumed after login
                String subMenuName = null;
                // The stored target is this request's URI plus its query string; it is null only
                // when subMenu is some other page and no trigo_login came in.
                String redirectParams = ((subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER) || (trigo_login != null)) ? fuzaoRequest.getRequestURI()+"?"+fuzaoRequest.getQueryString() : null;
                austinContext.getGUIContext().setJSPForwardURL(redirectParams);

	_writeText(response,out,"\n",_wl_block1Bytes);

                // Drops the buffered markup so that the login page is forwarded to with an empty
                // body.
                out.clear();


                subMenuName = Tools.getURL(austinContext, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
                // The array is empty, so the check below always forwards to the plain login URL
                // and makeURI is not reached.
                String[][] paramsStrArr = {};
                String reenter_login=subMenuName;
                String enc = fuzaoRequest.getCharacterEncoding();
                if(enc==null) enc = "ISO-8859-1";
                if(paramsStrArr.length == 0){
                    pageContext.forward(reenter_login);
                } else {
                    pageContext.forward( HttpParsing.makeURI(reenter_login, paramsStrArr,enc));
                }
                // Returns before the try that follows, so none of its cleanup runs on this path.
                return;
            }
        try // finally cleans up the DB context and the performance log
        {

            // This registration is matched by unregisterThread at the end of the finally block
            // below, which also runs after the early return for an invalid page.
            FuzaoThread.registerJSP( austinContext.getPageURL( subMenu ) );
            austinContext.getPerfLog().reset();
            austinContext.getPerfLog().begin("Page::"+ austinContext.getPageURL( subMenu ));

            // Access is checked against the object action named "<page id>__view" for this page.
            objId = ObjectActionInfo.getObjectActionId(austinContext
                                                       .getPageId( subMenu ) + "__view");
            boolean canAccess = austinContext.getSecurityContext().hasAccess(objId);
            // Pages whose view action is PAGE_OBJ_TRIGO_ENTERPRISE__view, or ends with PANE__view
            // or SERVER__view, pass whatever the user's rights are.
            if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objId).endsWith("PANE__view")
                || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objId).endsWith("SERVER__view"))
                canAccess = true;
            // A page without view access is invalid unless subMenu is one of the listed exempt
            // pages: no privilege, sign out, company admin, renderer or item workflow step.
            if( (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE) && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT) && 
                !canAccess && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER)&&
                (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT)) {
                isInvalidPage = true;
            }
						
            // Pages flagged as Austin-only are also invalid when the context is not Austin, even
            // if access was granted.
            if ((austinContext.getPageAustinOnlyFlag( subMenu )) && 
                (!austinContext.isAustin())) {
                isInvalidPage = true;
            }
			
            // Only page ids starting with HELP_ escape an invalid result; otherwise the context is
            // marked invalid and the request ends with nothing more written, while the finally
            // block still cleans up.
            if ( isInvalidPage &&
                 (austinContext.getPageId( subMenu ).indexOf("HELP_") != 0) ){       // HELP_ PAGES ARE ALWAYS OK!
                    austinContext.setValid(false);
                    return;
                }

            austinContext.getGUIContext().setCurrentSubMenu(subMenu);

            austinContext.getCompanyId();
	_writeText(response,out,"\n\n",_wl_block2Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n\n",_wl_block2Bytes);
	_writeText(response,out,"<!-- \r\n-- Example Confidential\r\n-- OCO Source Materials\r\n-- 5724-I68.\r\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\r\n-- US Government Users Restricted Rights - Use, duplication or disclosure \r\n-- restricted by GSA ADP Schedule Contract with Example Corp.\r\n-->\r\n\r\n \r\n<script language=\"JavaScript\">\r\n\r\ntop.lastPostTime = (new Date()).valueOf();\r\nif (parent){\r\n\tparent.top.lastPostTime = (new Date()).valueOf();\r\n}\r\nif (opener){\r\n\topener.top.lastPostTime = (new Date()).valueOf();\r\n}\r\n\r\n</script>\r\n",_wl_block7Bytes);
	_writeText(response,out,"\n\n\n",_wl_block3Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);

////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // Now just process the parameters

    boolean boolTypeOutput = false;
    // Failures from here through the script run and the event logging are caught below and shown
    // as an Exception table, so they do not reach the outer error handler.
    try
    {
        // Form page sends the named script as the "script" parameter
        String secureDir  = DirectoriesEnum.SECURE_TRIGGER_SCRIPTS_DIR_ENUM.str;
        boolean doWeHavePostData=false;
        // A null content type skips multipart parsing and leaves doWeHavePostData false, so the
        // body is read as text further down.
        String mimeType = fuzaoRequest.getContentType();
        MultipartRequest multiRequest = null;
        if (null != mimeType)
            if( mimeType.toLowerCase().startsWith("multipart/form-data") ) {
                String tmpFolder = Configuration.getValue("tmp_dir");
                // The configured tmp_dir is handed to MultipartRequest. After this swap every
                // getParameter call goes to the multipart wrapper, and the plain body reading
                // further down is skipped.
                multiRequest = new MultipartRequest(fuzaoRequest, austinContext, tmpFolder, true);
                fuzaoRequest = (HttpServletRequest)multiRequest;
                doWeHavePostData=true;
            }
        
        // Only the exact value "true" turns on debug output; a missing parameter falls back to
        // "false".
        boolTypeOutput = "true".equals(StringUtils.checkString((String)fuzaoRequest.getParameter("bUserOutput"), "false"));

        // A missing script parameter becomes an empty name, so the docstore lookup below gets the
        // bare secure directory path.
        String fname   = StringUtils.checkString((String)fuzaoRequest.getParameter("script"), "");
        String sname   = _scriptPathInDir(secureDir, fname);

        // Loads the script at sname from the docstore; an exception here, or one from the ".."
        // check above, lands in the inner catch.
        sc =
            Script.getScriptFromDocstore(austinContext, null, sname, true);

        // Script context starts with the connection info of the request
        HashMap params = new HashMap();
        // Connection details are stored before the user parameters, so a request parameter with
        // the same key, such as "scheme", replaces them.
        params.put("remote_addr",   fuzaoRequest.getRemoteAddr());
        params.put("remote_host",   fuzaoRequest.getRemoteAddr());
        params.put("scheme",   fuzaoRequest.getScheme());
        params.put("protocol", fuzaoRequest.getProtocol());
        params.put("is_secure", new Boolean(fuzaoRequest.isSecure()));


        // add all user params first
        HashMap pg_params = new HashMap();
        Enumeration paramsEnum = fuzaoRequest.getParameterNames();
        String key = null;
        while (paramsEnum.hasMoreElements())
            {
                key = (String)paramsEnum.nextElement();
                String[] vals = fuzaoRequest.getParameterValues( key );
                // A parameter with one value is stored as that String; with several values it
                // becomes the map that ScriptUtils builds from the array. Example: ?a=1&b=2&b=3
                // stores a as "1" and b as a map built from {"2","3"}.
                Object value = (vals.length == 1? vals[0] : ScriptUtils.buildHashMapFromArray( vals ));
                // Each parameter goes into pg_params, which scripts get under REQUEST_ENUM, and
                // also straight into the top-level script context.
                pg_params.put( key, value);
                params.put( key, value);
            }

        // set global context
        params.put( ScriptContextEnum.HTTP_RESPONSE_ENUM.db, response); // http response object
        params.put( ScriptContextEnum.REQUEST_ENUM.db,  pg_params);       // user params map
        params.put( ScriptContextEnum.HTTP_REQUEST_ENUM.db,fuzaoRequest);
        if (doWeHavePostData)
            {
                // For multipart requests the wrapper is exposed under both HTTP_REQUEST_ENUM and
                // MULTI_REQUEST_ENUM.
                params.put( ScriptContextEnum.MULTI_REQUEST_ENUM.db,fuzaoRequest);
            }


        if (!doWeHavePostData)
            {
                // set the input reader (xml)
                // this reads the POST data into a string
                String inStr = "";
                // A zero or unknown (-1) content length leaves inStr empty, so the script still
                // gets a reader, but one with no lines.
                if (fuzaoRequest.getContentLength() > 0) {
                    com.ibm.ccd.common.util.AustinReader reader = new AustinReader(fuzaoRequest.getInputStream());
                    String line = null; 
                    StringBuffer content = new StringBuffer();         
                    // A newline is appended after every line returned, the last one included.
                    while (null != (line = reader.readLine())) {
                        content.append(line);
                        content.append("\n");
                    }                    
                    inStr = content.toString();
                }
                // The script's input reader and the XML parse each get their own reader over the
                // same string, so parsing does not consume what the script reads.
                BufferedReader rdr = new BufferedReader(new StringReader(inStr));
                params.put(ScriptContextEnum.IN_ENUM.db, rdr);

                // also set xml root node
                // if not xml, the exception is only printed
                try
                    {
                        BufferedReader doc_rdr = new BufferedReader(new StringReader(inStr));

                        // A body that is not XML, an empty one included, ends either in the catch
                        // or with a null document; in both cases XML_ROOT_ENUM stays unset.
                        Document doc = XMLUtils.read(doc_rdr,false,true);
                        if(doc != null) {
                            AustinNode node = new AustinNode(doc.getDocumentElement());
                            params.put(ScriptContextEnum.XML_ROOT_ENUM.db, node);
                        }
                    }
                catch(Throwable t) {
                    t.printStackTrace();
                }
            }
        StringWriter bufOut = null;
        // bufOut stays null outside debug mode, and it is read only inside the debug branch below.
        if (boolTypeOutput) {
            // true is interactive web page debug
            bufOut = new StringWriter();
            params.put(ScriptContextEnum.OUT_ENUM.db, bufOut);
        }
        else {
            // otherwise the script writes straight to the page
            params.put(ScriptContextEnum.OUT_ENUM.db, out);
        }
        // The run is bracketed by a transaction and by a perf-log iteration labelled with the
        // script path. If run throws, endIteration and commit are skipped and control goes to the
        // inner catch, with cleanup left to the finally block.
        austinContext.getDBContext().useTransaction();
        austinContext.getPerfLog().beginIteration("INVOKER_SCRIPT::"+ sname );
        sc.run(austinContext, sname, params);
        austinContext.getPerfLog().endIteration("INVOKER_SCRIPT::"+ sname  );
        austinContext.getDBContext().commit();

                    
        // log and enqueue the invocation event
        String userName      = austinContext.getSecurityContext().getUsername();
        // Identifies the caller in the form user@remoteHost:remoteAddr, and this id goes into both
        // the message and the event.
        String fauTokonId        = userName + "@" + fuzaoRequest.getRemoteHost() + ":" + fuzaoRequest.getRemoteAddr();
        String fauLocalTime     = new Date() + "";
        Object msgArgs[] = {sname, fauTokonId, fauLocalTime};
        // The message is built from the script path, the caller id and the local time string, then
        // logged and enqueued with the same values.
        String eventMessage = austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.ENQUEUE_INFO_TRIGGERSCRIPTINVOKED , msgArgs);
        logger.info(eventMessage);
        Enqueue.enQueueTriggerScriptInvoked(austinContext, eventMessage, fauTokonId, sname, fauLocalTime, null);

        if (boolTypeOutput)
        {
	_writeText(response,out,"\n<html>\n<body>\n<table border=0 with=\"100%\">\n<tr>\n<td>\n",_wl_block8Bytes);

            // Each TableBean renders one table. The debug tables follow in the order Client,
            // Server, Request, Parameters, Script Context and Script Output, each wrapped in table
            // cell markup.
            TableBean tBean = new TableBean(null, austinContext, subMenu,"Client",2, null, null, "width=\"100%\"");
            tBean.addRow( new String[]{ "Remote Addr",     fuzaoRequest.getRemoteAddr()});
            tBean.addRow( new String[]{ "Remote Host",     fuzaoRequest.getRemoteHost()});
            out.println(tBean.displayTable());

	_writeText(response,out,"\n</td>\n</tr>\n\n<tr>\n<td>\n",_wl_block9Bytes);

            tBean = new TableBean(null, austinContext, subMenu,"Server",2, null, null, "width=\"100%\"");
            tBean.addRow( new String[]{ "Server Name",     fuzaoRequest.getServerName()});
            tBean.addRow( new String[]{ "Server Port",     fuzaoRequest.getServerPort()+""});
            out.println(tBean.displayTable());

	_writeText(response,out,"\n</td>\n</tr>\n\n<tr>\n<td>\n",_wl_block9Bytes);

            tBean = new TableBean(null, austinContext, subMenu,"Request",2, null, null, "width=\"100%\"");
            tBean.addRow( new String[]{ "Protocol",     fuzaoRequest.getProtocol()});
            tBean.addRow( new String[]{ "Scheme",       fuzaoRequest.getScheme()});
            tBean.addRow( new String[]{ "IsSecure",     fuzaoRequest.isSecure()+""});
            out.println(tBean.displayTable());

	_writeText(response,out,"\n</td>\n</tr>\n\n<tr>\n<td>\n",_wl_block9Bytes);

            tBean = new TableBean(null, austinContext, subMenu,"Parameters",2, null, null, "width=\"100%\"");
            // Shows only the first value of each parameter, while the script received all of them.
            Enumeration enm = fuzaoRequest.getParameterNames();
            String s = null;
            while (enm.hasMoreElements())
            {
                s = (String)enm.nextElement();
                tBean.addRow( new String[]{ s,      fuzaoRequest.getParameter(s)});
            }
            out.println(tBean.displayTable());

	_writeText(response,out,"\n</td>\n</tr>\n\n<tr>\n<td>\n<tr>\n<td>\n",_wl_block10Bytes);

            tBean = new TableBean(null, austinContext, subMenu,"Script Context",2, null, null, "width=\"100%\"");
            // Lists every entry of the script context, including the response, request and reader
            // objects, rendered by string concatenation so that nulls show as "null".
            Iterator i = params.keySet().iterator();
            while (i.hasNext())
            {
                Object next = i.next();
                tBean.addRow( new String[]{ next+"",      params.get(next)+""});
            }
            out.println(tBean.displayTable());

	_writeText(response,out,"\n</td>\n</tr>\n\n<tr>\n<td>\n\n",_wl_block11Bytes);

            tBean = new TableBean(null, austinContext, subMenu,"Script Output",1, null, null, "width=\"100%\"");
            // bufOut is non-null here because this branch runs only when boolTypeOutput is true,
            // which is when it was created.
            tBean.addRow( new String[]{ bufOut.toString()});
            out.println(tBean.displayTable());

	_writeText(response,out,"\n</td>\n</tr>\n",_wl_block12Bytes);

        }
    }
    catch (Throwable t)
    {
            // Write the exception out to the UI
            if (boolTypeOutput) {
	// Row markup wraps the exception table only in debug mode; otherwise the table is written bare
	// into the page, after any script output.
	_writeText(response,out,"\n<tr>\n<td>\n",_wl_block13Bytes);
	 }
            if (null != austinContext) {
                TableBean tBean = new TableBean(null, austinContext, subMenu,"Exception",1,null, null, "width=\"100%\"");
                tBean.addRow( new String[]{""+t });
                out.println(tBean.displayTable());
            }
	if (boolTypeOutput) {
	_writeText(response,out,"\n</td>\n</tr>\n",_wl_block12Bytes);
	 }
        t.printStackTrace();
    }  
    // Closes the cell, row, body and html opened by the debug branch; this is also written after
    // an exception, since the catch above does not rethrow.
    if (boolTypeOutput)
	_writeText(response,out,"\n</td>\n</tr>\n</body>\n</html>\n",_wl_block14Bytes);

	_writeText(response,out,"\n\n",_wl_block2Bytes);

////////////////////////////////////////////////////////////////////////////////////////////////////////////

	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n\n",_wl_block2Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);

        }
        catch(Throwable t) {
            
            // Runs only for failures outside the inner script try, such as context, access or
            // perf-log errors. By default the page sends the top window to the static error page,
            // with the user's locale setting as a parameter.
            String globalOptions = StringUtils.checkString(austinContext.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");
            String errorStr = "<script language=\"JavaScript\">\n"+
                "top.document.location.href = \""+Tools.getURL(austinContext, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+globalOptions+"\""+
                "\n"+
                "</script>\n";
            try {
                if (! (t instanceof AustinException))
                    Logger.getLogger("jsp.footer").error("Not an AustinException", t);


                // write out exception when necessary
                if (("true".equals(Configuration.getValue("exception_visible","")))
                    && austinContext.isAustin()) {
                        // With exception_visible configured as "true" and an Austin context, the
                        // stack trace is rendered through showError and replaces the redirect
                        // script.
                        java.io.CharArrayWriter cw = new java.io.CharArrayWriter(1000);
                        java.io.PrintWriter pw = new java.io.PrintWriter(cw);
                        t.printStackTrace(pw);
                        errorStr = com.ibm.ccd.common.jspTools.UtilBean.showError(austinContext,cw.toString());
                        pw.close();

                    }
            } catch (Throwable tt) {
                // ignored, the error script is still written below
            } finally {
                // The finally block prints whichever errorStr is current, so the redirect is still
                // written if logging or showError fails.
                out.println( errorStr);
            }


        } finally
            {

                try {
                    // Cleans up, ends the page perf entry and opens a new transaction, so the dump
                    // and the popup run in their own transaction, committed below or rolled back
                    // on failure.
                    austinContext.getDBContext().cleanUp();
                    austinContext.getPerfLog().end("Page::"+ austinContext.getPageURL( subMenu ));
                    austinContext.getDBContext().useTransaction();
                    // dump returns the profile id, which the popup link below passes as
                    // profile_id.
                    int iter = austinContext.getPerfLog().dump();
                    try {
                        // The popup link is added only when PERF_POPUP is in the session; a
                        // failure to render it is logged and does not stop the commit.
                        if ((austinContext.getSessionContext().getFromSession("PERF_POPUP")!= null) 
                            && perfPopup) {
                            //Display report
                            String eStr = Tools.getURL(austinContext, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id="+iter;
                            eStr = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(austinContext, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + eStr + "'); return false;\"", false, null);
                            out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(austinContext,"Profile info for "+iter+" ready at "+eStr));

                        }

                    }catch (Throwable t) {
                        Logger.getLogger("jsp.footer").error("Could not display popup", t);
                    }

                    austinContext.getDBContext().commit();

                } catch(Throwable t2) {
                    // Any failure in cleanup, perf end, dump or commit rolls back the transaction,
                    // and cleanUp then runs again in the inner finally.
                    austinContext.getDBContext().rollback();
                    t2.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", t2);
                } finally {
                    austinContext.getDBContext().cleanUp();
                }
                // Pairs with the registerJSP call at the start of this try.
                FuzaoThread.unregisterThread();
            }

        // When the GUI context holds a forward URL, it is followed here after cleanup instead of
        // writing the page tail.
        if ((null != austinContext) && (null != austinContext.getGUIContext()) && (austinContext.getGUIContext().isJSPForwardSet())) {
            String forwardUrl = austinContext.getGUIContext().getJSPForwardURL();
            StringBuffer forwardURLBuf = new StringBuffer("");
            String charset = "UTF-8";
            HashMap param = austinContext.getGUIContext().getJSPForwardParams();
            if ((null != param) && (param.size() > 0)) {
                Map.Entry pairs;
                int paramIndex = 0;
                // Appends the parameters in the map's iteration order, with "?" before the first
                // and "&" before the rest, and names and values copied as they are. Example:
                // {id=5} turns "x.jsp" into "x.jsp?id=5".
                for(Iterator paramItor = param.entrySet().iterator(); paramItor.hasNext();) {
                    pairs = (Map.Entry)paramItor.next();
                    String paramName  = (String)pairs.getKey();
                    String paramValue = (String)pairs.getValue();
                    if (paramIndex == 0) {
                        forwardURLBuf.append("?"+paramName+"="+paramValue+"");
                    }
                    else {
                        forwardURLBuf.append("&"+paramName+"="+paramValue+"");
                    }
                    paramIndex++;
                }
            }
            String forwardURLBufStr = forwardURLBuf.toString();
            // Encodes the query as UTF-8 and decodes those bytes as ISO8859-1, so each UTF-8 byte
            // becomes one char; for example "é" becomes the two chars for bytes C3 and A9.
            forwardUrl += new String(forwardURLBufStr.getBytes(charset),"ISO8859-1");
            // Clearing the URL makes the forward one-time, so a later request on this session does
            // not forward again.
            austinContext.getGUIContext().setJSPForwardURL((String)null);

            // Discards the buffered output, since the forward target writes the response.
            out.clear();

            pageContext.forward(forwardUrl);
            return;
        }
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n",_wl_block1Bytes);
	_writeText(response,out,"\n\n",_wl_block2Bytes);
} catch( Throwable t ) {
// SkipPageException ends the page quietly. Any other Throwable first unwinds pushed body writers
// back to the page writer and releases tags, then goes to the container's error handling.
if( !(t instanceof SkipPageException)){
    for (; out != null && out != writer; out = pageContext.popBody()) {}
    _releaseTags(__jsp_taghandler_0);
    pageContext.handlePageException( t );
  }
}
      }
      
      }
