/*
 * Serves a help page about signing out: it writes fixed ISO-8859-1 HTML fragments and fills in a
 * localized intro title and the help search URL. Before rendering, _jspService gets or creates a
 * session-scoped AustinContext. If its security context is not valid, the request is forwarded to
 * the login page and the method returns. Otherwise it registers the thread, times the page with
 * the context's perf log and checks view access, and then in a finally block commits or rolls back
 * the DB context and unregisters the thread. _writeText writes the pre-encoded byte arrays
 * directly while the response charset still matches, and _staticIsStale reports to the container
 * when this page or any of its four include files is stale.
 */
package jsp_servlet._help._home;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * Help page explaining how to sign out.
 */
public
final class __signout_home_help
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{


	/**
	 * Every per-page lookup on the context is keyed by this value: page URL, page id, the
	 * view-access action and the current sub-menu.
	 */
	static int subMenu = ResourceList.HELP_SYSTEM_SIGNOUT;

   static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/home/signout_home_help.jsp#1 $";
   static final String cvsTagName = "$Name$";
   private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();




	/**
	 * Passed unchanged as the third argument of every isResourceStale call below.
	 */
	private static final String _wl_block0Time = "9.2.2.0";

	/**
	 * This and the next two longs are the per-resource times handed to isResourceStale; the help
	 * header and footer includes share one value, and the login footer and login includes share
	 * another.
	 */
	private static final long _wl_block1Time = 1196976799000L;

	private static final long _wl_block2Time = 1196976837000L;

	private static final long _wl_block3Time = 1196976798000L;

    /**
     * Walks from the given tag up through its parents. Each classic Tag is released, and any
     * exception is swallowed so the walk continues. SimpleTag nodes are only stepped over, because
     * that interface has no release method. A null tag, as passed from _jspService, makes the loop
     * do nothing.
     */
    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
        javax.servlet.jsp.tagext.JspTag parent = tag;
        while (parent != null) {
            if (parent instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)parent;
                // The parent is read before release() so that the walk does not depend on any
                // state that release resets.
                parent = t.getParent();
                try {
                    t.release();
                } catch (Exception e) {
                    // ignore, just make sure we release all the tags we can..
                }
            } else {
                javax.servlet.jsp.tagext.SimpleTag t = (javax.servlet.jsp.tagext.SimpleTag)parent;
                parent = t.getParent();
            }
        }
    }

    /**
     * Casts the servlet context to StaleChecker, so the container's context must implement that
     * interface or this throws ClassCastException.
     */
    public boolean _isStale() {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)
                              getServletConfig().getServletContext());
    }

    /**
     * Checks the page itself and then four include files, returning true at the first stale one,
     * so any single changed file marks the whole page stale.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker wls_sc) {
        if (wls_sc.isResourceStale("/help/home/signout_home_help.jsp", _wl_block1Time, _wl_block0Time, "America/Los_Angeles"))
			return true;

		if (wls_sc.isResourceStale("//utils/login_footer.jsp.include", _wl_block2Time, _wl_block0Time, "America/Los_Angeles"))
			return true;

		if (wls_sc.isResourceStale("//help/help_header.jsp.include", _wl_block3Time, _wl_block0Time, "America/Los_Angeles"))
			return true;

		if (wls_sc.isResourceStale("//help/help_footer.jsp.include", _wl_block3Time, _wl_block0Time, "America/Los_Angeles"))
			return true;

		if (wls_sc.isResourceStale("//utils/login.jsp.include", _wl_block2Time, _wl_block0Time, "America/Los_Angeles"))
			return true;

        return false;
    }





	/**
	 * Constant for the NewLine string and its bytes...
	 */
	private static final String newline = "\n";
	/**
	 * Each byte array is built once during static initialization by _getBytes, in the fixed
	 * ISO-8859-1 encoding.
	 */
	private static final byte[] newlineBytes = _getBytes(newline);

	/**
	 * Constant for the DoubleNewLine string and its bytes...
	 */
	private static final String doubleNewline = "\n\n";
	private static final byte[] doubleNewlineBytes = _getBytes(doubleNewline);

	/**
	 * Constant for the TripleNewLine string and its bytes...
	 */
	private static final String tripleNewline = "\n\n\n";
	private static final byte[] tripleNewlineBytes = _getBytes(tripleNewline);

	/**
	 * Constants for the html open and close tags and attributes
	 */
	private static final String htmlOpen = "\n<html ";
	/**
	 * The html start tag is left unclosed so that rtlAttribute can be written between it and
	 * htmlClose for bidi locales.
	 */
	private static final byte[] htmlOpenBytes = _getBytes(htmlOpen);
	private static final String rtlAttribute = " dir=\"RTL\" ";
	private static final byte[] rtlAttributeBytes = _getBytes(rtlAttribute);
	private static final String htmlClose = ">\n";
	private static final byte[] htmlCloseBytes = _getBytes(htmlClose);

	/**
	 * Constants for the search script and header.
	 */
	private static final String searchScriptAndHeader = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
	/**
	 * The fragment ends inside the bold title cell, and _jspService prints the localized help
	 * intro there before writing searchFormStart.
	 */
	private static final byte[] searchScriptAndHeaderBytes = _getBytes(searchScriptAndHeader);
	/**
	 * The fragment ends inside the form's action attribute, and the help search URL is printed
	 * next; searchFormEnd then closes the quote. The whole search block sits inside an HTML
	 * comment, so browsers do not display it.
	 */
	private static final String searchFormStart = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
	private static final byte[] searchFormStartBytes = _getBytes(searchFormStart);
	private static final String searchFormEnd = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
	private static final byte[] searchFormEndBytes = _getBytes(searchFormEnd);

   
	/**
	 * Help text for signing out.
	 */
	private static final String signOutHelpContent = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>How can I log out of Example Suite?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n\tAt the top of the screen, to the right of the main navigation tabs, a Sign Out link/button is provided, to exit the application\n    from any product page. For security reasons it is important to always use the Sign Out function to quit the application.\n      </p>\n    </td>\n  </tr>\n\n</table>\n\n";
	private static final byte[] signOutHelpContentBytes = _getBytes(signOutHelpContent);


   
	/**
	 * Trailing spacer paragraph.
	 */
	private static final String trailingSpacer = "\n\n\n\n            <p>&nbsp;</p>\n";
	private static final byte[] trailingSpacerBytes = _getBytes(trailingSpacer);

   


	/**
	 * Read by _writeText; when false, every fragment is printed as a String instead of being
	 * written as raw bytes.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * Every byte array in the class is encoded with this charset, and it matches the charset in
	 * the Content-Type header set by _jspService.
	 */
	private static final String originalEncoding = "ISO-8859-1";
	private static final String copyrightComment = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
	private static final byte[] copyrightCommentBytes = _getBytes(copyrightComment);

    /**
     * This method will check to see if we are using the original encoding
     */
	private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
		// Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for anything else.
		// For example, "UTF-8" gives true, and so does a null encoding, because none of the equals
		// checks match null.
		String encoding = response.getCharacterEncoding();
		if (!originalEncoding.equals(encoding) && 
			!"Cp1252".equals(encoding) && 
			!"ISO8859_1".equals(encoding) && 
			!"ASCII".equals(encoding)) {
			if (originalEncoding.equals(encoding)) 
				return false;
			return true;
		}
		return false;
	}

    /**
    * Returns the bytes of the text in the original encoding, or null if that encoding is unsupported
    */
	private static byte[] _getBytes(String chars) {
		try {
			// String.getBytes(String) throws UnsupportedEncodingException when the JVM lacks the
			// charset; the flag is then cleared and null is returned.
			return chars.getBytes(originalEncoding);
		} catch (java.io.UnsupportedEncodingException usee) {
			encodedBytesOk = false;
		}
		return null;
	}
	
    /**
     * Method to write text into the output stream
     */
    private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String text, byte[] textBytes)
    throws java.io.IOException
    {
        // The fast path casts out to ByteWriter and hands it both the bytes and the text.
        // Otherwise the text is printed and the writer encodes it in the response's current
        // charset.
        if (encodedBytesOk && !_hasEncodingChanged(response)) {
            ((weblogic.servlet.jsp.ByteWriter)out).write(textBytes, text);
        } else {
            out.print(text);
        }
    }


    public void _jspService(javax.servlet.http.HttpServletRequest request, 
                            javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException
    {
		getServletConfig().getServletContext();
        javax.servlet.jsp.tagext.JspTag __current = null;
        // Arguments: no error page URL, a session is needed, an 8192-byte buffer, and autoflush is
        // on. The later out.clear() calls can only discard output that is still in this buffer.
        javax.servlet.jsp.PageContext pageContext = 
                              javax.servlet.jsp.JspFactory.getDefaultFactory()
                                  .getPageContext(this, request, response, 
                                  null, true, 8192, true);
        // Fixes the charset to ISO-8859-1 so the pre-encoded fragments match what the browser
        // decodes.
        response.setHeader("Content-Type",
                           "text/html; charset=ISO-8859-1");
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        // Keeps the root writer so the outer error handler can pop nested body writers back down
        // to it.
        final javax.servlet.jsp.JspWriter out_ = out;

			// The session is created if absent, because it serves as the lock and the home of the
			// context below.
			javax.servlet.http.HttpSession session           = request.getSession(true);

      try
      {
    _writeText(response, out, copyrightComment, copyrightCommentBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, doubleNewline, doubleNewlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, tripleNewline, tripleNewlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, doubleNewline, doubleNewlineBytes);

			// Header setup is delegated to HTTPUtils, and this call runs while the response is
			// still buffered.
			HTTPUtils.setHttpServletResponseHeadersForHTML(response);

    _writeText(response, out, doubleNewline, doubleNewlineBytes);
    _writeText(response, out, tripleNewline, tripleNewlineBytes);

			AustinContext ctx = null;

			// get or create the session ctx.
           synchronized (session) 
			{
				// The lookup and creation happen under the session lock, so two concurrent
				// requests in one session cannot each create a context and overwrite the other's.
				ctx = (AustinContext)pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE);
				if(ctx == null)
				{
					ctx = new AustinContext();
					pageContext.setAttribute("ctx", ctx, pageContext.SESSION_SCOPE);
				}
           }

    _writeText(response, out, htmlOpen, htmlOpenBytes);
    // Adds dir="RTL" to the html tag only when the context's locale is a bidi region.
    if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
		{
    _writeText(response, out, rtlAttribute, rtlAttributeBytes);
		}
    _writeText(response, out, htmlClose, htmlCloseBytes);
 
			HttpServletRequest req    = new FuzaoRequest(request);
			int debugFlag             = 1;
			// trigoLogin is true when StringUtils.checkString returns non-null for the trigo_login
			// parameter. The context is then initialized from this request before its validity is
			// checked.
			boolean trigoLogin        = StringUtils.checkString(req.getParameter("trigo_login"),null) != null;

			if ( trigoLogin )
			{
				ctx.initializeContextFromRequest(req);
			}

			// check and see if the user is logged in
			if (!ctx.getSecurityContext().isValid())
			{
				String loginForwardUrl = null;

				// A return URL is recorded only for the secure-invoker page or a trigo_login
				// request. For example, a request to
				// /help/home/signout_home_help.jsp?trigo_login=x records that path plus
				// "?trigo_login=x".
				if ( subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || trigoLogin )
				{
					loginForwardUrl = req.getRequestURI() + "?" + req.getQueryString();
				}

				// Otherwise null is stored, which replaces any forward URL an earlier request may
				// have left.
				ctx.getGUIContext().setJSPForwardURL(loginForwardUrl);

    _writeText(response, out, newline, newlineBytes);

				// Discards the buffered page output so that the forward starts from an empty
				// response. JspWriter.clear throws IOException if the buffer has already been
				// flushed.
				out.clear();

				String forward = Tools.getURL( ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN );

				String   forwardFields[][] = new String[0][];
				String   charset            = req.getCharacterEncoding();

				if (charset == null)
				{
					charset = "ISO-8859-1";
				}

				// With zero forward fields, the plain login URL is forwarded. makeURI would only
				// be used with fields, encoding them in the request charset or ISO-8859-1.
				if (forwardFields.length == 0)
				{
					pageContext.forward(forward);
				}
				else
				{
					pageContext.forward(HttpParsing.makeURI(forward,forwardFields,charset));
				}

				// Returning here happens before thread registration and perf timing, so the
				// cleanup finally below is not needed on this path.
				return; // get out.
			}

			// ctx is valid, run with it...
			try {

				// Every registration made here is matched by unregisterThread in the finally
				// block, including when rendering throws.
				FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

				// start the timer for this page
				ctx.getPerfLog().reset();
				// The label "Page::" plus the page URL must match the one passed to end() in the
				// finally block.
				ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

				// The view action id is built from the page id plus "__view". Access is granted if
				// the security context allows it, or if the action name is
				// PAGE_OBJ_TRIGO_ENTERPRISE__view or ends with PANE__view or SERVER__view.
				int viewPageActionId = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) +"__view");
				boolean hasReadAccess = ctx.getSecurityContext().hasAccess(viewPageActionId);

				if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(viewPageActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
				{
					hasReadAccess = true;
				}
				if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(viewPageActionId).endsWith("PANE__view"))
				{
					hasReadAccess = true;
				}
				if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(viewPageActionId).endsWith("SERVER__view"))
				{
					hasReadAccess = true;
				}

				
				// pages the user has no access to, apart from the listed exceptions
				boolean disablePage = ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
															 (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && 
															 (hasReadAccess == false) && 
															 (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && 
															 (subMenu != ResourceList.PAGE_OBJ_RENDERER) && 
															 (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && 
															 (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
															 );

				// austin-only flag
				boolean austinOnlyBlocked = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

				// help pages are never invalidated
				if ( ( disablePage || austinOnlyBlocked ) && ctx.getPageId(subMenu).indexOf("HELP_") != 0 )
				{
					// indexOf("HELP_") != 0 means the page id does not start with HELP_. For
					// example, a blocked id "ADM_X" gives -1 and invalidates the context, while
					// "HELP_X" gives 0 and leaves it valid.
					ctx.setValid(false);
				}

				// Records this page as the context's current sub-menu before output starts.
				ctx.getGUIContext().setCurrentSubMenu(subMenu);
				ctx.getCompanyId();

    _writeText(response, out, doubleNewline, doubleNewlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);

    _writeText(response, out,searchScriptAndHeader,searchScriptAndHeaderBytes);
    // The message is converted with toString(). A null message throws here, and the catch below
    // turns that into the error-page script.
    out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
    _writeText(response, out, searchFormStart, searchFormStartBytes);
    out.print(String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
    _writeText(response, out, searchFormEnd, searchFormEndBytes);
    _writeText(response, out, signOutHelpContent, signOutHelpContentBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);

    _writeText(response, out, trailingSpacer, trailingSpacerBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, doubleNewline, doubleNewlineBytes);
    _writeText(response, out, newline, newlineBytes);
			} 
			catch (Throwable t) {
				// The error script sends the top window to the static error page. Its locale
				// parameter comes from the user's locale setting, passed through
				// StringUtils.checkString with an empty default.
				String err = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
				String errorPage = "<script language=\"JavaScript\">\n" +
					"top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + err + "\"\n" + 
					"</script>\n";

				try{

					// Only throwables that are not AustinException are logged here.
					if (!(t instanceof AustinException)) {	
						Logger.getLogger("jsp.footer").error("Not an AustinException", t);
					}
					// The redirect script is replaced by a rendered stack trace only when the
					// exception_visible setting is "true" and ctx.isAustin() holds.
					if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible","")) && ctx.isAustin()){
						java.io.CharArrayWriter chw = new java.io.CharArrayWriter(1000);
						java.io.PrintWriter pw = new java.io.PrintWriter(chw);
						t.printStackTrace(pw);
						errorPage = UtilBean.showError(ctx, chw.toString());
						pw.close();
					}
				}
				catch (Throwable t2)
				{
				}
				finally{
					// Runs even if building the trace failed, because t2 is swallowed, so some
					// error output is always written.
					out.println(errorPage);
				}
			}
			finally {

				try{
					// The order is: clean up, stop the timer, open a transaction, dump the profile
					// to get its id, and commit. Any failure rolls back, and the outer finally
					// cleans up again.
					ctx.getDBContext().cleanUp();
					ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
					ctx.getDBContext().useTransaction();
					int profileId = ctx.getPerfLog().dump();

					try {
						// The profile link appears only when the session holds PERF_POPUP and
						// debugFlag is nonzero. A failure here is logged and does not prevent the
						// commit.
						if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && debugFlag != 0) {

							String profileUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) +"?profile_id="+ profileId;
							String profileLink = UtilBean.getSubmitButtonJS
								(
								 ctx,
								 "<b><u> Page Profile </u></b>",
								 "onClick=\"openTrigoPopupWin('"+profileUrl+"'); return false;\"",
								 false,
								 null
								 );

							out.println(UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + profileLink));
						}
					}catch (Throwable t) {
						Logger.getLogger("jsp.footer").error("Could not display popup", t);
					}
					ctx.getDBContext().commit();
				}
				catch (Throwable t2) {
					ctx.getDBContext().rollback();
					t2.printStackTrace();
					Logger.getLogger("jsp.footer").error("Performance: rollback", t2);
				}
				finally{
					ctx.getDBContext().cleanUp();
				}

				// Runs after the DB work whether rendering succeeded or failed.
				FuzaoThread.unregisterThread();


			}

              {

            // Page code may set a forward target on the GUI context during rendering. When one is
            // set, the request is forwarded there instead of finishing the page.
            if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
            {
            	StringBuffer  queryString = new StringBuffer("");
            	HashMap       qsMap = ctx.getGUIContext().getJSPForwardParams();

            	if ((null != qsMap) && (qsMap.size() > 0))
            	{
            		Map.Entry od = null;
            		Iterator        i    = qsMap.entrySet().iterator();
            		int             z    = 0;

            		while(i.hasNext())
            		{
            			od = (Map.Entry)(i.next());

            			String field     = (String)od.getKey();
            			String fval      = (String)od.getValue();

							// The first pair gets "?" and later pairs get "&". For example, a=1
							// and b=2 become "?a=1&b=2", in the HashMap's iteration order.
							if ( z == 0)
								queryString.append("?" + field + "="+fval + "");
							else
								queryString.append("&" + field + "="+fval + "");

            			z++;
            		}
            	}

            	String pageSet = ctx.getGUIContext().getJSPForwardURL();

				// Re-reads the UTF-8 bytes as ISO8859-1, so each byte becomes one char. For
				// example, "é" (two UTF-8 bytes) becomes two characters.
				String ss = new String(queryString.toString().getBytes("UTF-8"), "ISO8859-1");
				pageSet = pageSet + ss;
				// Cleared before forwarding so that the next request in this session does not
				// forward again.
				ctx.getGUIContext().setJSPForwardURL(null);

            	// Buffered page output is dropped so that the forward target renders into an empty
            	// response.
            	out.clear();

            	pageContext.forward(pageSet);
            	return;
            }

      }

    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
    _writeText(response, out, newline, newlineBytes);
      }
      catch( java.lang.Throwable __ee )
      {
        // A SkipPageException ends the page without error handling.
        if( __ee instanceof javax.servlet.jsp.SkipPageException )
        {
        }
        else
        {
            // Pops any nested body writers until out is the root writer again, so the container's
            // error handling writes to the real response.
            while ( out != null && out != out_ )
            {
                out = pageContext.popBody();
            }
					  _releaseTags(__current);
            // The page context was created without an error page URL, so the container's own
            // handling applies.
            pageContext.handlePageException(__ee);
            
        }
      }
    }
}
