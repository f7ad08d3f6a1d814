/*
 * Serves an admin help page, explaining how to see a company's users, as HTML. Each request takes
 * a session-scoped AustinContext. If its security context is invalid, the page stores a post-login
 * forward URL and forwards to the login page. Otherwise it works out view access for the page's
 * sub-menu and writes fixed markup blocks around a localized title and a help-search URL. A
 * finally block then closes the performance log, commits or rolls back the DB context and may
 * print a profile link. Last, any JSP forward recorded on the GUI context is followed, after the
 * buffered output is discarded.
 */
package jsp_servlet._help._admin;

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
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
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

/**
 * The class implements StaleIndicator so the container can ask, through _isStale, whether the page
 * or any of its included fragments has changed.
 */
public final class __view_users_admin_help extends JspBase implements StaleIndicator {

    /**
     * This must be declared before the block fields. Static initializers run in textual order, so
     * _getBytes can clear it while the blocks are built. Declared later, its initializer would set
     * it back to true. Once false, _writeText always prints strings instead of writing bytes.
     */
    private static boolean encodedBytesOk = true;
    /**
     * The same encoding is used to pre-encode every block and to set the charset in the
     * Content-Type header at 164, so the raw bytes match what the header declares.
     */
    private static final String  originalEncoding = "ISO-8859-1";
    private static final String  block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Each blockN holds a literal HTML fragment, and blockNBytes holds its bytes, encoded once at
     * class load. The bytes are null if the encoding is unsupported.
     */
    private static final byte[]  block0Bytes = _getBytes( block0 );

    private static final String  block1 ="\n";
    private static final byte[]  block1Bytes = _getBytes( block1 );

    private static final String  block2 ="\n\n";
    private static final byte[]  block2Bytes = _getBytes( block2 );

    private static final String  block3 ="\n\n\n";
    private static final byte[]  block3Bytes = _getBytes( block3 );

    private static final String  block4 ="\n<html ";
    private static final byte[]  block4Bytes = _getBytes( block4 );

    private static final String  block5 =" dir=\"RTL\" ";
    private static final byte[]  block5Bytes = _getBytes( block5 );

    private static final String  block6 =">\n";
    private static final byte[]  block6Bytes = _getBytes( block6 );

    /**
     * The script's search_text upper-cases the keyword and submits search_form, or shows an alert
     * when the field is empty. The block ends inside an open <b>, which the title printed at 311
     * fills and block8 closes.
     */
    private static final String  block7 ="\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
    private static final byte[]  block7Bytes = _getBytes( block7 );

    /**
     * This block ends inside the form's action attribute, so the help-search URL printed at 313
     * becomes the action and block9 closes the quote.
     */
    private static final String  block8 ="</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
    private static final byte[]  block8Bytes = _getBytes( block8 );

    private static final String  block9 ="'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
    private static final byte[]  block9Bytes = _getBytes( block9 );

    private static final String  block10 ="\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>How can I see all the users associated with a company?</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nLook into <b>Management | Users | Administer Users</b>.\n<br>\n<br>\nThe Administer Users screen lists all existing company users. Users can be enabled\nand disabled by the simple click of a mouse button, by clicking on the icon in\nthe Enabled column. A red cross means that the selected user will not be able\nto log into the application, while a green check mark means that the user has\nbeen granted access.\n<br>\n<br>\nThe user list can be sorted by any of the displayed fields by clicking on the\nappropriate column header.\n<br>\n<br>\nAdditionally, the user profile can be updated by clicking on the username hyperlink.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
    private static final byte[]  block10Bytes = _getBytes( block10 );

    private static final String  block11 ="\n\n\n\n            <p>&nbsp;</p>\n";
    private static final byte[]  block11Bytes = _getBytes( block11 );



  /**
   * The value identifies this page to the context for its URL, page id, access checks and current
   * sub-menu.
   */
  static int subMenu = ResourceList.HELP_SYSTEM_VIEW_USERS;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/admin/view_users_admin_help.jsp#1 $";
  static final String cvsTagName = "$Name$";

  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

	/**
	 * Walks from the given tag up its parent chain and calls release on each classic Tag. A
	 * SimpleTag is only stepped past. Exceptions from release are swallowed so one failure doesn't
	 * stop the walk. With null, as passed at 451, the loop does nothing.
	 */
	private static void _releaseTags(JspTag tag) {
		java.lang.Object curTag;
		curTag = tag;

		while (curTag != null) {
			if (curTag instanceof Tag) {
				Tag t = (Tag) curTag;

				// The parent is read before release is called, because release may reset the tag's
				// state, including its parent link.
				curTag = ((Tag) curTag).getParent();
				try {
					t.release();
				} catch (Exception e) {
				}
			} else
				curTag = ((SimpleTag) curTag).getParent();
		}
	}
    /**
     * The servlet context is cast to StaleChecker, so this relies on the container's context
     * implementing that interface.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    }
    /**
     * Returns true at the first resource reported stale: the page itself, then each included
     * fragment in turn. It returns false only when none is.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/help/admin/view_users_admin_help.jsp", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return false;
    }
    /**
     * The fast path hands the pre-encoded bytes to the ByteWriter, but only when encoding
     * succeeded at load and the response charset still counts as compatible. Otherwise the string
     * is printed and the writer encodes it. Example: if the response charset is UTF-8,
     * _hasEncodingChanged returns true and print(str) is used.
     */
    private static void _writeText(ServletResponse response, JspWriter responseWriter, String str, byte[] bytes) throws IOException {
        if (encodedBytesOk && !_hasEncodingChanged(response))
            ((ByteWriter) responseWriter).write(bytes, str);
        else
            responseWriter.print(str);
    }
    /**
     * Only ISO-8859-1, Cp1252, ISO8859_1 and ASCII count as unchanged. Any other value, including
     * a null charset, makes this return true, which sends _writeText down the print path.
     */
    private static boolean _hasEncodingChanged(ServletResponse response) {
        String currentEncoding = response.getCharacterEncoding();
        if ((originalEncoding.equals(currentEncoding) ||
            "Cp1252".equals(currentEncoding)) ||
            "ISO8859_1".equals(currentEncoding) || "ASCII".equals(currentEncoding))
            return false;
        else if (originalEncoding.equals(currentEncoding))
            return false;
        return true;
    }
    /**
     * On UnsupportedEncodingException it returns null and turns off the byte fast path for every
     * block, not just this one.
     */
    private static byte[] _getBytes(String str) {
        try {
            return str.getBytes(originalEncoding);
        }
        catch (java.io.UnsupportedEncodingException uee) {
            encodedBytesOk = false;
            return null;
        }
    }


    public void _jspService(HttpServletRequest request,
                  HttpServletResponse response)
        throws ServletException, IOException {

        getServletConfig().getServletContext();
        JspTag _activeTag__jsp = null;
        __view_users_admin_help page = this;
        // The page context asks for a session, an 8192-character buffer and autoflush. The later
        // out1.clear() calls only work while no output has been flushed. Per the JSP spec, clear
        // throws IOException once the buffer has been flushed.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=" + originalEncoding);
	JspWriter out1 = pageContext.getOut();
	// This keeps the base page writer, so the error handler at 450 can pop pushed body writers
	// until out1 is back to it.
	JspWriter javax_servlet_jsp_JspWriter = out1;

        // The session is created if absent. The context is stored at session scope, and the
        // session also serves as the lock at 215.
        HttpSession session = request.getSession(true);

	  try {
	    _writeText(response, out1, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n- {COPYRIGHT-END} -->\n\n",block0Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n\n",block2Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n\n\n",block3Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n\n",block2Bytes);

      HTTPUtils.setHttpServletResponseHeadersForHTML(response);      _writeText(response, out1, "\n\n",block2Bytes);

      _writeText(response, out1, "\n\n\n",block3Bytes);

	Object dummy = null;
	AustinContext ctx;
	// Locking on the session stops two concurrent requests in one session from each creating and
	// storing a separate AustinContext. Scope 3 is PageContext.SESSION_SCOPE.
	synchronized (session) {
ctx=(AustinContext)pageContext.getAttribute("ctx",3);
if(ctx==null){ctx=new AustinContext();pageContext.setAttribute("ctx",ctx,3);};
	}
      // The opening html tag gets dir="RTL" only when the context locale is in a bidi region; 226
      // closes the tag either way.
      _writeText(response, out1, "\n<html ",block4Bytes);

			//  RTL language support
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      _writeText(response, out1, " dir=\"RTL\" ",block5Bytes);

			}
      _writeText(response, out1, ">\n",block6Bytes);

	//  create an instance of fuzaorequest from the servlet stream and use that for page rather than passing the incoming request
	HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
	// Stays true here, so the profile popup at 389 depends only on the session's PERF_POPUP entry.
	boolean displayPerfPopup = true;

	// If a login parameter is passed, initialize the context from the request
	String tpcm_login = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),null);
	if( null != tpcm_login ){
		ctx.initializeContextFromRequest(fuzaoRequest);
	}
	if (!ctx.getSecurityContext().isValid()) {
		// save the url for post-login  ...
		String url = null;
		// The original URI and query string are saved for after login only when this page is the
		// secure-invoker page or a login parameter came with the request. Otherwise the saved
		// forward URL is set to null.
		if (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == tpcm_login) {
			url = null;
		} else {
			url = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
		}
		ctx.getGUIContext().setJSPForwardURL(url);
      _writeText(response, out1, "\n",block1Bytes);
    // Drops the markup buffered so far, so the login page starts with an empty response.
    out1.clear();

	String loginURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);

		// With paramArr empty, the check at 256 always picks the plain forward to loginURL,
		// without building a URI.
		String paramArr[][] = new String[][] {};

String encoding = fuzaoRequest.getCharacterEncoding();
if (null == encoding)
  encoding = "ISO-8859-1";
if (paramArr.length == 0)
pageContext.forward(loginURL);
else	pageContext.forward(HttpParsing.makeURI(loginURL, paramArr, encoding));

      // Returning here skips all rendering. It also skips the DB and performance finally block,
      // since that try starts only at 262.
      return;
	}
	try {
		// The page URL is registered with the current thread and is unregistered at 409, after the
		// DB work finishes.
		FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

		ctx.getPerfLog().reset();
		// The label opened here must match the one passed to end at 383, so both are built the
		// same way from the page URL.
		ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

		// authorization check...

		int ACTION_VIEW_ID = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
		boolean authz = ctx.getSecurityContext().hasAccess(ACTION_VIEW_ID);
								// allow everyone access to the enterprise page, panes and servers
		if(ObjectActionInfo.getObjectActionName(ACTION_VIEW_ID).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
								 || ObjectActionInfo.getObjectActionName(ACTION_VIEW_ID).endsWith("PANE__view")
								 || ObjectActionInfo.getObjectActionName(ACTION_VIEW_ID).endsWith("SERVER__view")){
			// Pages whose view action is the enterprise page, or whose action name ends in
			// PANE__view or SERVER__view, are granted view access whatever the security context
			// says.
			authz = true;
		}

    	//////////// Prima donna cases: //////////////////////////////////
    	//
    	   // pages that require neither authz nor login:
	boolean noAuthzOK = (subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE) ||
			(subMenu == ResourceList.PAGE_OBJ_SIGN_OUT);
	//
    	   // pages that require login but not necessarily authz:
	boolean loginOK = noAuthzOK || authz ||
			(subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) ||
			(subMenu == ResourceList.PAGE_OBJ_RENDERER) ||
			(subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) ||
			(subMenu == ResourceList.PAGE_OBJ_SIGN_OUT);
	//
    if ((!noAuthzOK && !loginOK) || (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin())) {
      		// Failing the login/authorization rules, or opening an Austin-only page without Austin
      		// access, marks the context invalid only when the page id doesn't start with "HELP_".
      		// indexOf == 0 is a prefix test. Help pages keep a valid context, and rendering
      		// continues either way.
      		if (ctx.getPageId(subMenu).indexOf("HELP_")!=0)
              ctx.setValid(false);
    }
    //////////////////////////////////////////////////////////////////


		ctx.getGUIContext().setCurrentSubMenu(subMenu);

		int cid = ctx.getCompanyId();


      _writeText(response, out1, "\n\n",block2Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, block7,block7Bytes);
      // A null message would throw here. The catch below would then turn that into the error-page
      // script.
      out1.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
      _writeText(response, out1, block8,block8Bytes);
      out1.print(String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
      _writeText(response, out1, block9,block9Bytes);

      // block10 holds the fixed help text about the Administer Users screen.
      _writeText(response, out1, block10,block10Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, block11,block11Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n\n",block2Bytes);

      _writeText(response, out1, "\n",block1Bytes);

	} catch (Throwable th) {
// redirect to the static error page in the user's locale
String newValue_ = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"), "");
// The fallback output is a script that sends the top window to the static error page, with the
// user's LOCALE setting as the locale parameter. An empty value is used when the setting is
// missing.
String newURL_ =  "<script language=\"JavaScript\">\n"+ "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + newValue_ + "\"\n" + "</script>\n";
	try {
		// Only throwables that aren't AustinException are logged, as unexpected.
		if (!(th instanceof AustinException)) {
			Logger.getLogger("jsp.footer").error("Not an AustinException", th);
		}

		// When the exception_visible setting is exactly "true" and the context is Austin, the
		// script is replaced by the rendered stack trace from UtilBean.showError.
		if ("true".equals(Configuration.getValue("exception_visible", "")) &&
				ctx.isAustin()) {
			CharArrayWriter caw = new CharArrayWriter(1000);
			PrintWriter pw = new PrintWriter(caw);
			th.printStackTrace(pw);
			newURL_ = UtilBean.showError(ctx, caw.toString());
			pw.close();
		}
	} catch (Throwable th2) {
	} finally {
		// Sits in a finally, so whatever newURL_ holds is printed even when logging or showError
		// threw. Those errors are swallowed at 375.
		out1.println(newURL_);
	} } finally {
	// Order of teardown: clean up the DB context, end the perf log, switch to a transaction, dump
	// the profile, show the popup, then commit. Any failure rolls back and is logged, and cleanUp
	// runs again in every case.
	try {
		// cleanup
		ctx.getDBContext().cleanUp();

		ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
		ctx.getDBContext().useTransaction();

		// The id returned by dump is what the popup's analysis link points at.
		int profId = ctx.getPerfLog().dump();

		try {
			// The popup appears only when the session holds a PERF_POPUP entry. A failure while
			// building it is logged at 396 and does not stop the commit.
			if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && displayPerfPopup) {
				// prepare popup window results
				String  p_url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profId;
				String  profileLnk = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + p_url + "'); return false;\"", false, null);
				out1.println(UtilBean.showResult(ctx, "Profile info for " + profId + " ready at " + profileLnk));
			}
		} catch (Throwable display) {
			Logger.getLogger("jsp.footer").error("Could not display popup", display);
		}

		// commit
		ctx.getDBContext().commit();
	} catch (Throwable th) {
		ctx.getDBContext().rollback();
		th.printStackTrace();
		Logger.getLogger("jsp.footer").error("Performance: rollback", th);
	} finally {
		// cleanup
		ctx.getDBContext().cleanUp();
	}
	// Runs after the whole try/finally, so it is reached only when that block did not throw.
	FuzaoThread.unregisterThread();
} // END of AUTHORIZATION REQUIRED CHECK
// Checked after rendering, so a forward URL set on the GUI context while the page ran still wins
// over the rendered output.
if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
	String urlParam = "";
	HashMap hashMap = ctx.getGUIContext().getJSPForwardParams();
	// Builds "?k1=v1&k2=v2" from the forward parameters, in HashMap iteration order, which is
	// unspecified. Keys and values are appended exactly as stored. Example: a map {a=1, b=2}
	// yields "?a=1&b=2" or "?b=2&a=1".
	if (null != hashMap && hashMap.size() > 0) {
		Set set = hashMap.entrySet();
		java.util.Iterator iter = set.iterator();
		int count = 0;
		StringBuffer urlParamBuff = new StringBuffer("");
		while (iter.hasNext()) {
			Map.Entry me = (Map.Entry) iter.next();
			String key = (String)me.getKey();
			String val = (String)me.getValue();
			if (count == 0) {
				urlParamBuff.append("?" + key+"="+val + "");
				count++;
			} else {
				urlParamBuff.append("&" + key+"="+val + "");
				count++;
			}
		}
// The string is encoded as UTF-8 and decoded as ISO8859-1, so each UTF-8 byte becomes one char.
// Example: "é" (two UTF-8 bytes) becomes two chars.
urlParam = new String(urlParamBuff.toString().getBytes("UTF-8"),"ISO8859-1");
	}

	String url = ctx.getGUIContext().getJSPForwardURL() + urlParam;

	// The forward URL is cleared before forwarding so a later request doesn't follow it again.
	ctx.getGUIContext().setJSPForwardURL(null);
	out1.clear();

	pageContext.forward(url);
	return;
}
      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);

      _writeText(response, out1, "\n",block1Bytes);
			} catch (Throwable t) {
			// A SkipPageException just ends the page quietly. Any other throwable unwinds the
			// writers and tags, then goes to handlePageException.
			if (!(t instanceof SkipPageException)){
				// unwind any pushed body writers back to the page writer
				for (; out1 != null && out1 != javax_servlet_jsp_JspWriter; out1 = pageContext.popBody()) {}
				_releaseTags(_activeTag__jsp);
				pageContext.handlePageException(t);
			}
		}
	}

}
