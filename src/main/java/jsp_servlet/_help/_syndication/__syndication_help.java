/*
 * Serves the syndication help page as HTML: it writes fixed text blocks, sets the page direction
 * from the user's locale, checks the session's security context and then either forwards to the
 * login page or renders the help body. A session-scoped context object stored under "ctx" is
 * shared across requests and carries login state, performance logging, database work and any
 * pending forward. After the body is rendered, a finally block closes out the database work and
 * the performance log, and a pending forward, if one was set, is followed last. Static text goes
 * out through __writeText, which writes raw Latin-1 bytes or prints the text, depending on the
 * response encoding.
 */
package jsp_servlet._help._syndication;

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
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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
 * Implements StaleIndicator so the container can ask, through _isStale, whether the page or any
 * included fragment changed since the recorded timestamps.
 */
public final class __syndication_help extends JspBase implements StaleIndicator  {

	/**
	 * Must stay declared before the byte-array constants. Static fields initialize in text order,
	 * so if this came later, its "true" initializer would run after __getBytes and undo a false
	 * set by an encoding failure.
	 */
	private static boolean __encodedBytesOk = true;
	/**
	 * Each text block is pre-encoded with this encoding, and the response charset is checked
	 * against it. The Content-Type header set in _jspService names the same charset.
	 */
	private static final String _originalEncoding = "ISO-8859-1";
	
	private static final String _static__stringConstant__ = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme Software\n- 5724-I68\n-\n- (C) Copyright Acme Software 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n- {COPYRIGHT-END} -->\n\n";
	/**
	 * Each text block is held twice: as a String for printing and as pre-encoded bytes for the
	 * fast write path. __getBytes returns null here if the encoding is unavailable.
	 */
	private static final byte[] _static__stringConstantBytes__ = __getBytes(_static__stringConstant__);
	
	private static final String _static__stringConstant__0 = "\n";
	private static final byte[] _static__stringConstantBytes__0 = __getBytes(_static__stringConstant__0);
	
	private static final String _static__stringConstant__1 = "\n\n";
	private static final byte[] _static__stringConstantBytes__1 = __getBytes(_static__stringConstant__1);
	
	private static final String _static__stringConstant__2 = "\n\n\n";
	private static final byte[]  _static__stringConstantBytes__2 = __getBytes(_static__stringConstant__2);
	
	private static final String _static__stringConstant__3 = "\n<html ";
	private static final byte[] _static__stringConstantBytes__3 = __getBytes(_static__stringConstant__3);
	
	private static final String _static__stringConstant__4 = " dir=\"RTL\" ";
	private static final byte[] _static__stringConstantBytes__4 = __getBytes(_static__stringConstant__4);
	
	private static final String _static__stringConstant__5 = ">\n";
	private static final byte[] _static__stringConstantBytes__5 = __getBytes(_static__stringConstant__5);
	
	/**
	 * Opens the page with a client-side search helper. Its last part opens the bold title cell
	 * that the intro heading is written into.
	 */
	private static final String _static__stringConstant__6 = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
	private static final byte[] _static__stringConstantBytes__6 = __getBytes(_static__stringConstant__6);
	
	/**
	 * The search form between this block and the next sits inside an HTML comment. The action URL
	 * written between them therefore reaches the page source, but the browser does not render the
	 * form.
	 */
	private static final String _static__stringConstant__7 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
	private static final byte[] _static__stringConstantBytes__7 = __getBytes(_static__stringConstant__7);

	private static final String _static__stringConstant__8 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
	private static final byte[] _static__stringConstantBytes__8 = __getBytes(_static__stringConstant__8);
	
	private static final String _static__stringConstant__9 = "\n\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br><br>\nSyndication is the method that a supplier uses to distribute their product catalog to\ncustomers. Catalogix allows the supplier to connect to multiple marketplaces with multiple\ncatalogs using a single repository of data within Catalogix.\n<br>\n<br>\nThe syndication module is composed of 3 different components:\n<br>\n<br>\n<b>Console</b><br>\nThe console in the Syndication module, similar to its role in the Aggregation module,\nprovides a general view of all previously created syndications and allows viewing of\nseveral of the steps.  The console also permits the user to add new syndications.\n<br>\n<br>\n<b>Generated files</b><br>\nThis component of Syndication allows the user to search all catalog files that were generated\nfor syndication to marketplaces.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
	private static final byte[] _static__stringConstantBytes__9 = __getBytes(_static__stringConstant__9);
	
	private static final String _static__stringConstant__10 = "\n\n\n\n            <p>&nbsp;</p>\n";
	private static final byte[] _static__stringConstantBytes__10 = __getBytes(_static__stringConstant__10);

  /**
   * Menu id of this page. It selects the page URL, the page id, the Austin-only flag and the
   * current sub-menu, and it is compared against the exempt pages in the access check.
   */
  static int subMenu = ResourceList.HELP_SYSTEM_SYNDICATION;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/syndication/syndication_help.jsp#1 $";
  static final String cvsTagName = "$Name$";

  // Jsp Function Map
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

	// Release a tag and all its parents, ignoring release failures
  private static void releaseTag(JspTag tag)
  {
    // Walks from the given tag up through its parents until it reaches a null parent. Classic tags
    // are released on the way; simple tags are only stepped over, because they have no release
    // call here.
    while (tag != null) {
      if (tag instanceof Tag) {
        Tag current = (Tag) tag;
        tag = current.getParent();
        // A failing release must not stop the walk, so that later parents still get released.
        try {
          current.release();
        } catch (Exception e) {
          // ignore
        }
      } else {
        tag = ((SimpleTag) tag).getParent();
      }
    }
  }

  //
  // Java Source File Staleness indicator method.
  // Returns true if any of the .jsp files or the tag files that
  // this jsp page depend on are have changed from the time this
  // jsp page was last compiled
  //
  public boolean _isStale()
  {
    // Works only where the servlet context implements StaleChecker, as the cast requires.
    return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
  }

  public static boolean _staticIsStale(StaleChecker sc)
  {
    // Checks the page and each of its four included fragments in turn, and returns true at the
    // first one reported stale. The long values are the timestamps each resource is compared
    // against.
    if (sc.isResourceStale("/help/syndication/syndication_help.jsp", 1196976801000L,"9.2.2.0","America/Los_Angeles")) return true;
    if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
    if (sc.isResourceStale("//help/help_header.jsp.include", 1196976798000L,"9.2.2.0","America/Los_Angeles")) return true;
    if (sc.isResourceStale("//help/help_footer.jsp.include", 1196976798000L,"9.2.2.0","America/Los_Angeles")) return true;
    if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
    return false;
  }

	private static void __writeText(ServletResponse res,
			JspWriter out,
			String text, byte[] bytes)
			throws IOException {
		// The fast path writes the stored bytes directly. It is taken only when every constant
		// encoded and the response still uses a Latin-1 compatible charset; otherwise the bytes
		// would not match the writer's encoding.
		if (__encodedBytesOk && !__hasEncodingChanged(res)) {
			((ByteWriter) out).write(bytes, text);
		} else {
			// The fallback prints the String so the writer encodes it in the response's own
			// charset. This is also the path taken when the byte array is null.
			out.print(text);
		}
	}
	
	private static boolean __hasEncodingChanged(ServletResponse _response) {
		String responseEnc = _response.getCharacterEncoding();
		// These four names count as matching the stored bytes. For example, "Cp1252" returns false
		// (the bytes are usable), while "UTF-8" falls through and returns true.
		if( "ISO-8859-1".equals(responseEnc) || "Cp1252".equals(responseEnc) ||
			"ISO8859_1".equals(responseEnc)  || "ASCII".equals(responseEnc) ) {
				return false;
		} else if(_originalEncoding.equals(responseEnc)) {
				return false;
		}
		// A null encoding also reaches here, because equals with a null argument is false, so a
		// null encoding counts as changed.
		return true;
	}

	private static byte[] __getBytes(String str) {
		byte [] bytes = null;
		try {
			// On an unsupported encoding the flag is cleared for the whole class, sending every
			// later write through print, and null is returned for this constant.
			bytes = str.getBytes(_originalEncoding);
		}catch(UnsupportedEncodingException e) {
			__encodedBytesOk = false;
		}
		return bytes;
	}
  
  //  Main service method
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
	  JspTag __jsptag__ = null;
	  getServletConfig().getServletContext();
	  // Uses an 8192-character buffer with autoflush, and asks for a session, so the session
	  // lookup below always gets one.
	  PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
	              null, true, 8192, true);
	  // Fixes the charset to the one the pre-encoded bytes use, so __hasEncodingChanged normally
	  // lets the byte path run.
	  response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
	  JspWriter out = pageContext.getOut();
	  // Kept so the outer catch can pop any nested body writers back to this one.
	  JspWriter _originalWriter = out;
	  final HttpSession session = request.getSession(true);
    try {
			__writeText(response, out, _static__stringConstant__, _static__stringConstantBytes__);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);

			__writeText(response, out, _static__stringConstant__1, _static__stringConstantBytes__1);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);

			__writeText(response, out, _static__stringConstant__1, _static__stringConstantBytes__1);

			HTTPUtils.setHttpServletResponseHeadersForHTML( response );
			__writeText(response, out, _static__stringConstant__1, _static__stringConstantBytes__1);
			__writeText(response, out, _static__stringConstant__2, _static__stringConstantBytes__2);

			AustinContext contxt = null;
			// Locking on the session makes the read-then-create step atomic, so two concurrent
			// requests in one session cannot each create and store a separate context.
			synchronized ( session )
			{
					contxt = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
					if ( contxt == null )
					{				
						contxt = new AustinContext();
						pageContext.setAttribute("ctx", contxt, PageContext.SESSION_SCOPE);
					}
			}

			__writeText(response, out, _static__stringConstant__3, _static__stringConstantBytes__3);
			// For locales of a bidirectional region, the html tag gets a right-to-left dir
			// attribute before it is closed.
			if (LocaleUtils.isBidiRegion(contxt.getLocaleContext().getLocale())) {
				__writeText(response, out, _static__stringConstant__4, _static__stringConstantBytes__4);
			}
			__writeText(response, out, _static__stringConstant__5, _static__stringConstantBytes__5);

			// Wrap the request
			HttpServletRequest filteredRequest = new FuzaoRequest(request);

			boolean showProfilePopup = true;
			String login_id = null;

			// a login parameter initializes the context from the request
			login_id = StringUtils.checkString(filteredRequest.getParameter("trigo_login"), null);
			// When a login id is present, the context is initialized from the wrapped request
			// before the validity check, so that check sees the state built from this request.
			if (null != login_id) {
				contxt.initializeContextFromRequest(filteredRequest);
			}
						
			if (!contxt.getSecurityContext().isValid())
			{
				// The target URL is recorded only when this page is the secure invoker or a login
				// id came in; otherwise null is stored as the forward URL.
				String targetURL = null;
				
				// store the target URL if this is a page in its own right
				if (ResourceList.PAGE_OBJ_SECURE_INVOKER == subMenu
					|| login_id != null)
						targetURL = filteredRequest.getRequestURI() + "?" + filteredRequest.getQueryString();
					
				contxt.getGUIContext().setJSPForwardURL(targetURL);
 				__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
				// Discards the text buffered so far, so the forward starts from an empty response
				// buffer.
				out.clear();
				// real ForwardAction replacement to allow filtered request
				final String ENTERLOGINURL = Tools.getURL( contxt, ResourceList.PAGE_OBJ_ENTER_LOGIN );
				final String queryString[][] = new String[0][];
				String enc;
				enc = filteredRequest.getCharacterEncoding();
				if(enc == null){
					enc = _originalEncoding;
				}
				//If no queryString, use original pageContext forward
				if ( queryString.length == 0){
					// This branch is taken whenever queryString has length zero, which holds for
					// the empty array built above.
					pageContext.forward(ENTERLOGINURL);
				} else {
					pageContext.forward(HttpParsing.makeURI(ENTERLOGINURL, queryString, enc));
				}
				// Returning here leaves before the try that holds the performance and database
				// cleanup, so none of that runs on the login path.
				return;
			}
			try
			{
				// Registers the page URL with the current thread. It is unregistered at the end of
				// the finally block below.
				FuzaoThread.registerJSP(contxt.getPageURL(subMenu));

				// Start performance logging...
				contxt.getPerfLog().reset();
				contxt.getPerfLog().begin("Page::" + contxt.getPageURL(subMenu));

				// The view action id is looked up by the page id plus "__view". Its name is also
				// tested below for pages that are always accessible.
				int objActId = ObjectActionInfo.getObjectActionId(contxt.getPageId(subMenu) + "__view");

				boolean access = contxt.getSecurityContext().hasAccess(objActId);

				// enterprise, pane and server pages are always accessible
				if (ObjectActionInfo.getObjectActionName(objActId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
					|| ObjectActionInfo.getObjectActionName(objActId).endsWith("PANE__view")
					|| ObjectActionInfo.getObjectActionName(objActId).endsWith("SERVER__view"))
				{
					access = true;
				}

				// true when access is denied
				access =
					(
						(subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
							&& (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
							&& !access
							&& (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
							&& (subMenu != ResourceList.PAGE_OBJ_RENDERER)
							&& (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
							&& (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT));

				// True when the page is marked Austin-only and the context is not an Austin one.
				boolean austinPage =
					(contxt.getPageAustinOnlyFlag(subMenu) && (!contxt.isAustin()));

				// Either condition invalidates the context, except for pages whose id begins with
				// "HELP_". An indexOf result of 0 is the starts-with test.
				if ((access || austinPage) && !(contxt.getPageId(subMenu).indexOf("HELP_") == 0))
				{
						contxt.setValid(false);
				}

				contxt.getGUIContext().setCurrentSubMenu(subMenu);

				contxt.getCompanyId();

				__writeText(response, out, _static__stringConstant__1, _static__stringConstantBytes__1);
				__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
				__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
				__writeText(response, out, _static__stringConstant__6, _static__stringConstantBytes__6);
			
		// Writes the localized intro heading inside the bold title cell opened by the previous
		// block.
		out.print(String.valueOf(contxt.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
			__writeText(response, out, _static__stringConstant__7, _static__stringConstantBytes__7);
			
		// Writes the help search URL as the action of the commented-out search form.
		out.print(String.valueOf(HelpTools.getURL( contxt, ResourceList.HELP_SYSTEM_HELP_SEARCH )));
			__writeText(response, out, _static__stringConstant__8, _static__stringConstantBytes__8);

			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__1, _static__stringConstantBytes__1);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);

			// Writes the body text of the help page.
			__writeText(response, out, _static__stringConstant__9, _static__stringConstantBytes__9);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);

			__writeText(response, out, _static__stringConstant__10, _static__stringConstantBytes__10);

			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);

			__writeText(response, out, _static__stringConstant__1, _static__stringConstantBytes__1);
			__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);

		} // end main try block
		catch (Throwable contentException) 
		{
			// The user's locale setting, or empty text, is passed as the locale parameter of the
			// error page URL.
			String locale = StringUtils.checkString(contxt.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
			String errorPage = Tools.getURL(contxt, ResourceList.PAGE_OBJ_STATIC_ERROR);
			// The default response on failure: a script that sends the top-level window to the
			// static error page.
			String errorString = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + errorPage
				+ "?locale=" + locale +"\"\n"
				+ "</script>\n";
			try
			{
				// AustinException is not logged here; any other throwable is logged together with
				// its stack trace.
				if (!(contentException instanceof AustinException))
				{
					Logger.getLogger("jsp.footer").error("Not an AustinException", contentException);
				}

				// The stack trace replaces the redirect script only when the configuration value
				// exception_visible is exactly "true" and the context is Austin.
				if (
					"true".equals(Configuration.getValue("exception_visible", ""))
						&& contxt.isAustin())
				{
					// Use a faster CharArrayWriter, not threadsafe
					CharArrayWriter carray_writer = new CharArrayWriter(1000);
					// To get stack trace out of exception
					PrintWriter print_writer = new PrintWriter(carray_writer);
					// The trace is collected into a character buffer through the PrintWriter so it
					// can be handed to UtilBean.showError as a String.
					contentException.printStackTrace(print_writer);
					errorString =UtilBean.showError(contxt, carray_writer.toString());
					print_writer.close();
				}
			}catch(Throwable t)
			{
				// ignore
			}
			finally
			{
				// Runs even if logging or trace formatting failed, so either the redirect script
				// or the trace output is always written.
				out.println(errorString);
			}
		}
		finally // so that we always cleanup contxt
		{
			// Database work is cleaned up, and the performance log is closed and then written
			// inside a fresh transaction. That transaction is committed at the end, or rolled back
			// on any failure.
			try
			{
				// Release all resources
				contxt.getDBContext().cleanUp();
				contxt.getPerfLog().end("Page::" + contxt.getPageURL(subMenu));
				// lets log performance data now to database.
				contxt.getDBContext().useTransaction();

				// dump returns the id of the stored profile, which the popup link below uses.
				int profileId = contxt.getPerfLog().dump();

				// Show popup for performance data Show
				try
				{
					Object perfPopup = contxt.getSessionContext().getFromSession("PERF_POPUP");
					// The popup shows only when the session holds a PERF_POPUP entry;
					// showProfilePopup was set true earlier in this method.
					if (perfPopup != null && showProfilePopup)
					{
						// For example, profile id 42 gives the analysis page URL followed by
						// "?profile_id=42".
						String profileAnalysisDOM =
							Tools.getURL(
								contxt,
								ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
								+ "?profile_id=" + profileId;
						String perfLink =
							UtilBean.getSubmitButtonJS(
								contxt,
								"<b><u> Page Profile </u></b>",
								"onClick=\"openTrigoPopupWin('" + profileAnalysisDOM + "'); return false;\"",
								false,null);

						String pageProfileDOM =
							UtilBean.showResult(
								contxt,
								"Profile info for " + profileId + " ready at " + perfLink);
						out.println(pageProfileDOM);
					}
				}
				catch (Throwable t1)
				{
					// A popup failure is logged and does not prevent the commit below.
					Logger.getLogger("jsp.footer").error("Could not display popup", t1);
				}

				contxt.getDBContext().commit();
			}
			catch (Throwable t)
			{
				// Rollback undoes the performance data written in this transaction.
				contxt.getDBContext().rollback();
				t.printStackTrace();
				Logger.getLogger("jsp.footer").error("Performance: rollback", t);
			}
			finally
			{
				// Cleanup runs whether the commit or the rollback happened.
				contxt.getDBContext().cleanUp();
			}
			// Pairs with registerJSP at the start of the rendering try.
			FuzaoThread.unregisterThread();
		} // end finally block
		
		//  if this is a JSP forward, append the forward parameters and forward
		if ((null != contxt) && (null != contxt.getGUIContext()) && (contxt.getGUIContext().isJSPForwardSet()) )
		{
		 // i counts the pairs, so only the first one gets "?" and every later one gets "&". For
		 // example, params a=1 and b=2 give "?a=1&b=2" or "?b=2&a=1", since HashMap iteration
		 // order is not fixed.
		 int i=0;
		 StringBuffer fwdUrl = new StringBuffer("");
		 HashMap hmParams = contxt.getGUIContext().getJSPForwardParams();
		 Iterator iterParams;
	 	
		 if ((null != hmParams) && (hmParams.size() > 0))
		 {
		 	Map.Entry entry;
			String paramName, paramVal;
			iterParams = hmParams.entrySet().iterator();
		 	
		 	while ( iterParams.hasNext() )
		 	{
		 		entry = (Map.Entry) iterParams.next();
				paramName = (String) entry.getKey();
				paramVal = (String) entry.getValue();

				// add key/value pairs to the url
				if (i==0)
		 		{
		 			fwdUrl.append("?" + paramName + "=" + paramVal + "");
		 		}else
		 		{
		 			fwdUrl.append("&" + paramName + "=" + paramVal + "");
		 		}
		 		i++;
		 	}
		 }
		 
		// The query part is turned into UTF-8 bytes, and each byte is read back as one ISO8859-1
		// character. For example, "é" becomes the two characters "Ã©".
		String forwardUrl = contxt.getGUIContext().getJSPForwardURL()
			+ new String(fwdUrl.toString().getBytes("UTF-8"), "ISO8859-1");

 		// Clearing the stored URL keeps the next request using this session context from
 		// forwarding again.
 		contxt.getGUIContext().setJSPForwardURL(null);

 		// Buffered page output is dropped first, because a forward needs a response that is not
 		// yet committed.
 		out.clear(); // clear the output stream
 		pageContext.forward(forwardUrl);
		return;
		}
      	
      	__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
      	__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
      	__writeText(response, out, _static__stringConstant__0, _static__stringConstantBytes__0);
      } 
      catch (Throwable t) {
        // A SkipPageException ends the page silently; anything else is handled after the writer
        // stack is restored.
        if (!(t instanceof SkipPageException)){
          // pop out of any nested buffers
          while (out != null && out!= _originalWriter) {
              // popBody returns the enclosing writer, so looping until the original writer is
              // reached undoes any nested body content.
              out = pageContext.popBody();
          }
          releaseTag( __jsptag__ );
          // Hands the throwable to the page context's error handling.
          pageContext.handlePageException(t);
        }
      }
  }
  
}
