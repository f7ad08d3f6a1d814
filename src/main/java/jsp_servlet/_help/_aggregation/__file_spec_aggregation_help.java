/*
 * Serves a help page that explains file specifications for aggregation. It writes fixed HTML
 * blocks around a few dynamic values: a right-to-left flag, a localized title and the help search
 * URL. _jspService gets or creates a session-scoped AustinContext, forwards users who are not
 * logged in to the login page, and checks view access before writing the body. A failure replaces
 * the page with a script that redirects to a static error page, and a finally block closes the
 * performance log and the database transaction. Every fixed block goes through _writeText, which
 * uses bytes encoded once when the class loads whenever the response charset allows it.
 */
package jsp_servlet._help._aggregation;

import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.FuzaoThread;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;

import javelin.jsp.JspFunctionMapper;

public final class __file_spec_aggregation_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

  /**
   * Cleared by _getBytes if ISO-8859-1 encoding is unavailable. Once it is false, _writeText
   * always prints the String form, because the byte arrays may then be null.
   */
  private static boolean _encodedBytesOk = true;
  private static final String _originalEncoding = "ISO-8859-1";
    private static final java.lang.String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Each block is kept both as text and as ISO-8859-1 bytes. Static initializers run in textual
     * order, so _encodedBytesOk gets its true value before any _getBytes call can clear it.
     * Declaring the flag below these fields would let its initializer undo a false set by
     * _getBytes.
     */
    private static final byte[]   _wl_block0Bytes = _getBytes( _wl_block0 );

        private static final java.lang.String  _wl_block1 ="\n";
    private static final byte[]   _wl_block1Bytes = _getBytes( _wl_block1 );

        private static final java.lang.String  _wl_block2 ="\n\n";
    private static final byte[]   _wl_block2Bytes = _getBytes( _wl_block2 );

        private static final java.lang.String  _wl_block3 ="\n\n\n";
    private static final byte[]   _wl_block3Bytes = _getBytes( _wl_block3 );

        private static final java.lang.String  _wl_block4 ="\n<html ";
    private static final byte[]   _wl_block4Bytes = _getBytes( _wl_block4 );

        /**
         * Written inside the html tag only for bidi locales, so the page renders right-to-left.
         */
        private static final java.lang.String  _wl_block5 =" dir=\"RTL\" ";
    private static final byte[]   _wl_block5Bytes = _getBytes( _wl_block5 );

        private static final java.lang.String  _wl_block6 =">\n";
    private static final byte[]   _wl_block6Bytes = _getBytes( _wl_block6 );

        /**
         * Holds the search script and opens the title cell. The bold title text is printed between
         * this block and block 8.
         */
        private static final java.lang.String  _wl_block7 ="\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == \'\')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style=\'border-style:solid; border-width:1px; border-color:646464\'>\n        <tr>\n          <td bgcolor=\'ffffff\' width=\'100%\' valign=\'top\' span class=\'body\'>\n            <table width=\'100%\' height=\'41\' border=\'0\' cellspacing=\'0\' cellpadding=\'0\' bgcolor=\'#CCCCCC\'>\n              <tr>\n\t\t\t\t        <td valign=\'middle\'><img src=\'/help/images/spacer.gif\' width=\'1\' height=\'41\'></td>\n                <td valign=\'middle\' span class=\'title\' width=\'100%\' height=\'41\'><b>";
    private static final byte[]   _wl_block7Bytes = _getBytes( _wl_block7 );

        /**
         * Ends inside an open action attribute. The help search URL is printed before block 9
         * closes the quote. The form sits inside an HTML comment, so the browser does not render
         * it.
         */
        private static final java.lang.String  _wl_block8 ="</b><br></td>\n                <td>\n<!--\n                <table height=\'40\' border=\'0\' cellspacing=\'0\' cellpadding=\'0\'>\n                  <tr>\n                    <td nowrap><a href=\'/help/help_release_notes.jsp\'>release notes</a></td>\n                    <td width=\'10\' nowrap>&nbsp;&nbsp;</td>\n                    <td valign=\'middle\' width=\'10\' nowrap>\n                        <form name=\'search_form\' method=post action=\'";
    private static final byte[]   _wl_block8Bytes = _getBytes( _wl_block8 );

        private static final java.lang.String  _wl_block9 ="\'>\n                        <input class=\'form\' type=\'text\' name=\'input_text\' size=\'25\' maxlength=\'200\'>\n                    </td>\n                    <td width=\'10\' NOWRAP valign=\'middle\'><input type=\'hidden\' name=\'casecheck\' value=\'true\'><img src=\'/images/newlook/prof_separator_arrow.gif\' border=\'0\'></td>\n\t\t\t\t            <td>&nbsp;<a href=\'#\' onclick=\'search_text(); return false;\'>search</a></td>\n                    <td width=\'10\' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color=\'ffffff\' size=\'3\'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
    private static final byte[]   _wl_block9Bytes = _getBytes( _wl_block9 );

        private static final java.lang.String  _wl_block10 ="\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>What is a file specification?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\nIt is necessary to provide Northwind with the exact format in which the file will reach it.\nSimply put, a file specification defines that, for instance, a file contains one item per line,\nthat all fields are separated by a TAB character, and that the first entry on every line is the item number,\nthe second is the price, the third is the unit of measure, and so on.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
    private static final byte[]   _wl_block10Bytes = _getBytes( _wl_block10 );

        private static final java.lang.String  _wl_block11 ="\n\n\n\n            <p>&nbsp;</p>\n";
    private static final byte[]   _wl_block11Bytes = _getBytes( _wl_block11 );

  /**
   * Identifies this page to the context. It is used for the page URL, the page id, the perf log
   * label and the comparisons in the access check.
   */
  static int subMenu = ResourceList.HELP_SYSTEM_FILE_SPEC;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/file_spec_aggregation_help.jsp#1 $";
  static final String cvsTagName = "$Name$";
  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

  /**
   * Walks from the given tag up through its parents. It calls release on classic Tag instances,
   * ignores any exception from release, and steps over SimpleTag instances without releasing them.
   * The walk stops at a null parent.
   */
  private static void _releaseTags(javax.servlet.jsp.tagext.JspTag t)
        {
        while (t != null)
        {
          if (t instanceof javax.servlet.jsp.tagext.Tag)  {
            javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) t;
            // the parent is taken before release, which may reset it
            t = tag.getParent();
            try {
              tag.release();
            }
            catch (Exception e) {}
            continue;
          } else  {
            t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
            continue;
          }
        }
      }

  public boolean _isStale() {
    // Works only when the servlet context implements StaleChecker, because the cast would fail
    // otherwise.
    return _staticIsStale(((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext()));
  }

  /**
   * Checks the page and four included fragments against their recorded timestamps. It returns true
   * at the first stale resource and false only when all five are current.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
    if (sc.isResourceStale("/help/aggregation/file_spec_aggregation_help.jsp", 1196976798000L,  "9.2.2.0",  "America/Los_Angeles"))
         return true;
    if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L,  "9.2.2.0",  "America/Los_Angeles"))
         return true;
    if (sc.isResourceStale("//help/help_header.jsp.include", 1196976798000L,  "9.2.2.0",  "America/Los_Angeles"))
         return true;
    if (sc.isResourceStale("//help/help_footer.jsp.include", 1196976798000L,  "9.2.2.0",  "America/Los_Angeles"))
         return true;
    if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L,  "9.2.2.0",  "America/Los_Angeles"))
         return true;
    return false;
  }

  /**
   * Prints the String when the precomputed bytes cannot be used, either because encoding failed at
   * load or because the response charset is not one of the single-byte names listed. Otherwise it
   * hands the bytes straight to the ByteWriter, which skips encoding on each request. The cast
   * requires the page writer to be a ByteWriter.
   */
  private static void _writeText(javax.servlet.ServletResponse out_, JspWriter w, java.lang.String s, byte[] bytes) throws java.io.IOException {
    if (!_encodedBytesOk || _hasEncodingChanged(out_))
      w.print(s);
    else
      ((weblogic.servlet.jsp.ByteWriter) w).write(bytes, s);
  }

  /**
   * Returns false only for ISO-8859-1, Cp1252, ISO8859_1 or ASCII, meaning the ISO-8859-1 bytes
   * match the output. For example, "UTF-8" gives true and a null charset also gives true, so both
   * take the print path.
   */
  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
      String encoding = response.getCharacterEncoding();
      if("ISO-8859-1".equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) || "ASCII".equals(encoding) )
          return false;
      else if("ISO-8859-1".equals(encoding))
          return false;
    return true;
  }

  /**
   * On failure it returns null and clears the flag, so a null array is never handed to the writer.
   */
  private static byte[] _getBytes(String s) {
    try {
      return s.getBytes("ISO-8859-1");
    } catch (java.io.UnsupportedEncodingException e) {
      _encodedBytesOk = false;
      return null;
    }
  }


  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    javax.servlet.ServletConfig config = this.getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    JspTag __currentTag = null;
    __file_spec_aggregation_help page = this;
    // The 8192-character buffer lets out.clear() below discard already written text before a
    // forward. This works only while nothing has been flushed to the client.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // The declared charset matches the ISO-8859-1 bytes that _writeText writes directly.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter toBeReleasedOut = out;
    // A session is created if missing, because the context is stored in session scope and the
    // session object is used as a lock.
    javax.servlet.http.HttpSession session = request.getSession(true);

    try {

      _writeText(response, out, _wl_block0 , _wl_block0Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block2 , _wl_block2Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block3 , _wl_block3Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block2 , _wl_block2Bytes);
      com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      _writeText(response, out, _wl_block2 , _wl_block2Bytes);
      _writeText(response, out, _wl_block3 , _wl_block3Bytes);
      com.ibm.ccd.common.context.AustinContext ctx= null;

      // Locking the session stops two concurrent requests of one user from each creating and
      // storing a separate context.
      synchronized (session) {
        ctx = (com.ibm.ccd.common.context.AustinContext)
                   pageContext.getAttribute("ctx",
                                            PageContext.SESSION_SCOPE);
        if (ctx == null) {
          ctx = new com.ibm.ccd.common.context.AustinContext();
          pageContext.setAttribute("ctx", ctx,
                                                   PageContext.SESSION_SCOPE);
                }
            }
      _writeText(response, out, _wl_block4 , _wl_block4Bytes);
      // The locale comes from the session context, so the RTL attribute follows the user's locale
      // rather than the request headers.
      if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      _writeText(response, out, _wl_block5 , _wl_block5Bytes);
}
      _writeText(response, out, _wl_block6 , _wl_block6Bytes);
      
        javax.servlet.http.HttpServletRequest req_ = 
		new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
 	boolean showPerfPopup = true;

 	// checkString with a null default leaves trigoLogin null when the parameter is absent. When
 	// the parameter is present, the context is initialized from the request before the validity
 	// check below.
 	String trigoLogin = com.ibm.ccd.common.util.StringUtils.checkString(req_.getParameter("trigo_login"), null);
 	if (trigoLogin != null)
 	{
     	ctx.initializeContextFromRequest(req_);
 	}

 	// not logged in: remember the requested page and forward to the login page
 	if (! ctx.getSecurityContext().isValid())
	{
 	  // The return URL is kept only for the secure invoker page or a trigo_login request. For
 	  // example, /p.jsp with query a=b gives "/p.jsp?a=b"; in every other case null is stored.
 	  String referer_url_ =
 	  ((subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin)) ?
 	    req_.getRequestURI() + "?" + req_.getQueryString() :
 	    null;

 	  // Passing null clears any forward target left from earlier.
 	  ctx.getGUIContext().setJSPForwardURL(referer_url_); 

	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	// Buffered page output is discarded, because a forward after output has been committed would
	// fail.
	out.clear();
	String url_ =
	  com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
	// With an empty parameter table the plain URL is forwarded. makeURI would otherwise append the
	// parameters, encoded in the request charset or ISO-8859-1 when the request has none.
	String[][] params_=new String[][]{ };
	String contextEncoding_=req_.getCharacterEncoding();
	if (contextEncoding_==null)
	  contextEncoding_="ISO-8859-1";
	if (params_.length==0)
	  pageContext.forward(url_);
	else
	  pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(url_, params_,
	    contextEncoding_));

	// The method returns before the inner try begins, so the perf log end, the database commit and
	// FuzaoThread.unregisterThread do not run on this path. Matching that, registerJSP has not
	// been called yet.
	return;
	}

      try
	{
	// Registration is paired with unregisterThread in the finally block below, so every request
	// that reaches this try also unregisters.
	FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
	ctx.getPerfLog().reset();
	ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

	// pages without view access are invalidated, except the always visible ones and help pages
	int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
	boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionId);
	if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
	    || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
	    || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view"))
	{
	  hasAccess = true;
	}
	// True only when access is missing and subMenu is not one of the listed exempt pages.
	boolean noPrivilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
	    && !hasAccess && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
	    && subMenu != ResourceList.PAGE_OBJ_RENDERER
	    && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
	    && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
	boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
	// indexOf equal to 0 means the id starts with "HELP_". An id that contains HELP_ later on
	// still counts as a non-help page.
	if ((noPrivilege || austinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
	{
	  // Marking the context invalid does not stop this request, and the page below is still
	  // written.
	  ctx.setValid(false);
	}
	ctx.getGUIContext().setCurrentSubMenu(subMenu);
	ctx.getCompanyId();
	_writeText(response, out, _wl_block2 , _wl_block2Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block7 , _wl_block7Bytes);
	// The title is the localized help intro message from the context.
	out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
	_writeText(response, out, _wl_block8 , _wl_block8Bytes);
	// Fills the open action attribute left at the end of block 8.
	out.print(String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
	_writeText(response, out, _wl_block9 , _wl_block9Bytes);
	_writeText(response, out, _wl_block10 , _wl_block10Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block11 , _wl_block11Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
	_writeText(response, out, _wl_block2 , _wl_block2Bytes);
	_writeText(response, out, _wl_block1 , _wl_block1Bytes);
}
catch (Throwable ex) {

	// A missing locale setting becomes an empty string, giving a redirect URL ending in
	// "?locale=".
	String localeString = com.ibm.ccd.common.util.StringUtils.checkString(
		ctx.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
	java.lang.StringBuffer redir_url = 
		new java.lang.StringBuffer("<script language=\"JavaScript\">\n");
	redir_url.append("top.document.location.href = \"");
	redir_url.append(com.ibm.ccd.common.menu.Tools.getURL(ctx, 
			   com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR));
	redir_url.append("?locale=");
	redir_url.append(localeString);
	redir_url.append("\"\n");
	redir_url.append("</script>\n");
        java.lang.String stripped_content = redir_url.toString();
        try
        {
        	// AustinException is not logged here, and every other throwable is logged with its
        	// stack.
        	if (!(ex instanceof com.ibm.ccd.common.error.AustinException))
        	{
        		com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException",ex);
        	}
        	// The stack trace replaces the redirect script only when the exception_visible setting
        	// is exactly "true" and the context reports isAustin.
        	if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible","")) && ctx.isAustin())
        	{
        		java.io.CharArrayWriter caw = new java.io.CharArrayWriter(1000); 
			java.io.PrintWriter pw = new java.io.PrintWriter(caw); 
	                ex.printStackTrace(pw);
	                String stack = caw.toString();
        	        stripped_content = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, stack);
        	        pw.close();
        	}
        }
        catch (Throwable e1)
        {
                // the error output below is written regardless
        }
        finally
        {
		// Runs even if logging or formatting the stack fails, so the client always gets either the
		// redirect script or the error view.
		out.println(stripped_content);
	}
}
        finally
        {
		try
		{
	        	// The perf log is ended and then dumped under useTransaction. That transaction is
	        	// committed below if everything succeeds, or rolled back by the catch.
	        	ctx.getDBContext().cleanUp();
			ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

      			ctx.getDBContext().useTransaction();
			// The id returned by the dump names the stored profile in the popup link.
			int id = ctx.getPerfLog().dump();

            		// Show a popup profile link
            		try
            		{
                		// The profile link appears only when the session holds a PERF_POPUP entry.
                		if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && showPerfPopup)
                		{
                    			java.lang.String profile_link = 
					com.ibm.ccd.common.menu.Tools.getURL(ctx, 
                				com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + 
                			"?profile_id=" + id;					

                    			// For id 42, profile_link ends in "?profile_id=42", and the
                    			// onClick opens that URL in a popup window and cancels the default
                    			// action.
                    			java.lang.String popup_script = "onClick=\"openTrigoPopupWin('" + profile_link + "'); return false;\"";

                    			java.lang.String profile_hyperlink = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", popup_script, false, null);		

                    			out.println(
					com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx, "Profile info for " + id + " ready at " + profile_hyperlink)
						);
                		}
            		}
            		catch (Throwable ex) 
           		{
		   		// A popup failure is only logged, so the commit below still runs.
		   		com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup",ex);
            		}

			ctx.getDBContext().commit();
		}
		catch (Throwable e)
		{
			// Any failure in cleanup, perf logging or commit rolls back the transaction. The
			// exception is logged and not rethrown, so the response continues.
			ctx.getDBContext().rollback();
			e.printStackTrace();
			com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback",e);
		}
		finally
		{
	        	// Runs after either the commit or the rollback, so the database context is cleaned
	        	// up on both paths.
	        	ctx.getDBContext().cleanUp();
		}

		FuzaoThread.unregisterThread();	
        }

	// Forwards to a target URL if one is set on the GUI context when the page ends. The parameters
	// stored with it are appended as a query string.
	if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) // JSP: redirect after being forwarded to login page	
	{
		StringBuffer paramsBuffer = new StringBuffer("");
		HashMap parameterMap = ctx.getGUIContext().getJSPForwardParams();
		if (null != parameterMap && parameterMap.size()>0)
		{
			java.util.Iterator iter = parameterMap.entrySet().iterator();
			int i=0;			
			while(iter.hasNext())
			{
				Map.Entry entry = (Map.Entry)iter.next();
				String key = (String) entry.getKey();
				String value = (String)entry.getValue();
				// The first entry gets "?" and the rest get "&". For example, a map {a=1, b=2}
				// gives "?a=1&b=2", with the order following HashMap iteration.
				if (i==0)
					paramsBuffer.append("?" +key + "=" + value + "");
				else
					paramsBuffer.append("&" +key + "=" + value + "");
				i++;
			}
		}

		// The query is encoded as UTF-8 and decoded as ISO8859-1, so each byte becomes one char.
		// For example, "é" becomes two chars.
		String url_= ctx.getGUIContext().getJSPForwardURL() + new String(paramsBuffer.toString().getBytes("UTF-8"), "ISO8859-1");

		// reset so that a later request is not redirected again
		ctx.getGUIContext().setJSPForwardURL(null);
		// Discards the page output so that only the forward target's response is sent.
		out.clear();
		pageContext.forward(url_);
		return;
	}

      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
      _writeText(response, out, _wl_block1 , _wl_block1Bytes);
    } catch( Throwable __ex ) {
        // SkipPageException ends the page silently. Any other throwable unwinds the nested body
        // writers back to the page writer, releases tags and goes to handlePageException.
        if (__ex instanceof javax.servlet.jsp.SkipPageException) { 
	}
	else {
	  // Pops pushed body contents until out is again the page writer captured at the start.
	  while ((out != null) && (out != toBeReleasedOut)) {
		out = pageContext.popBody();
	}
	_releaseTags(__currentTag);
        pageContext.handlePageException(__ex);
	}
    }
}
}
