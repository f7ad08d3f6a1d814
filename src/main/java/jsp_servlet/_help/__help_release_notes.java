/*
 * Renders a help page that shows a release-notes PDF in a full-window iframe, but only for a
 * session whose security context is valid. Static markup is held as string blocks that are encoded
 * to ISO-8859-1 bytes once at class load. _writeText emits each block either as those bytes or as
 * text, depending on the response charset. _jspService first gets or creates a session-scoped
 * context. It then forwards to the login page if the context is not valid; otherwise it runs
 * access checks and the page body inside a try whose finally closes the perf log and commits or
 * rolls back the database context. A forward URL left on the GUI context can still redirect the
 * request at the end. _staticIsStale lets the container detect changes to the page or its two
 * included files.
 */
package jsp_servlet._help;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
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
 * Implements StaleIndicator so the container can call _isStale to learn whether the page or either
 * included file has changed since the recorded timestamps.
 */
public final class __help_release_notes extends JspBase
    implements StaleIndicator {
  /**
   * Cleared by _getBytes if the charset cannot be used for encoding; once false, _writeText prints
   * every block as a string.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * The charset used both to pre-encode the static blocks and in the Content-Type header that
   * _jspService sets.
   */
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

  /**
   * Returns true at the first resource the checker reports as stale, checking the page itself
   * before the two includes; it returns false only when all three are current.
   */
  public static boolean _staticIsStale(StaleChecker sc) {

    if(sc.isResourceStale("/help/help_release_notes.jsp"  // name of this JSP
                            , 1196976798000L // last modified time stamp of this JSP
                            , "9.2.2.0"  // weblogic version
                            , "America/Los_Angeles" // timezone
                            ) ) {
      return true;
    }

    if(sc.isResourceStale("//utils/login_footer.jsp.include"  // name of included file
                            , 1196976837000L // last modified time stamp of included file
                            , "9.2.2.0"  // weblogic version
                            , "America/Los_Angeles" // timezone
                            ) ) {
      return true;
    }

    if(sc.isResourceStale("//utils/login.jsp.include"  // name of included file
                            , 1196976837000L // last modified time stamp of included file
                            , "9.2.2.0"  // weblogic version
                            , "America/Los_Angeles" // timezone
                            ) ) {
      return true;
    }

    return false;
  }

  /**
   * Delegates to the static check; the cast requires the servlet context to also implement
   * StaleChecker.
   */
  public boolean _isStale() {
    return this._staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Uses the pre-encoded bytes only while encoding succeeded at class load and the response
   * charset still counts as compatible, so the bytes match what the writer would produce;
   * otherwise the string is printed. The cast assumes out is a ByteWriter.
   */
  private static void _writeText(ServletResponse response, JspWriter out, String block, byte[] superBlockBytes)
    throws IOException {
    if(_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response) ) {
      ((ByteWriter) out).write(superBlockBytes, block);
    }
    else
      out.print(block);
  }

  /**
   * Returns false for the original charset and for Cp1252, ISO8859_1 and ASCII; any other value,
   * including null, counts as changed. Example: a UTF-8 response makes this return true, so blocks
   * are printed as strings.
   */
  private static boolean _hasEncodingChanged(ServletResponse response) {
    String encoding = response.getCharacterEncoding();
    if( (!_WL_ORIGINAL_ENCODING.equals(encoding))
    && (!"Cp1252".equals(encoding))
    && (!"ISO8859_1".equals(encoding))
    && (!"ASCII".equals(encoding)) ) {
      if(_WL_ORIGINAL_ENCODING.equals(encoding)) {
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * Runs during static initialization for each block; on an unsupported charset it returns null
   * and clears the flag, so _writeText never takes the byte path with a null array.
   */
  private static byte[] _getBytes(String s) {
    try {
      return s.getBytes(_WL_ORIGINAL_ENCODING);
    } catch(UnsupportedEncodingException e) {
  _WL_ENCODED_BYTES_OK = false;
  return null;
    }
  }

final static String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/help_release_notes.jsp#1 $";
final static String cvsTagName = "$Name$";
private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

 /**
  * Walks from the given tag up through its parents. It calls release on classic Tag instances and
  * ignores any exception so that the ancestors are still visited; SimpleTag instances are only
  * stepped over. A null argument does nothing.
  */
 private static void _releaseTags(JspTag odds) {
  while(odds != null)
  {
	 JspTag jspTag =  odds;
     if( jspTag instanceof Tag ) {
	   odds = ((Tag)jspTag).getParent();
	   try { ((Tag)jspTag).release(); } catch(Exception e) {}
     }
     else {
	   odds = ((SimpleTag)jspTag).getParent();
	 }
   }
 }

/***    JSP - help_release_notes.jsp
 ***/
 private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n- {COPYRIGHT-END} -->\n\n"
                           ,_wl_block1 ="\n"
                                                      ,_wl_block2 ="\n\n"
                                                                                                        ,_wl_block3 ="\n\n\n"
                                                            ,_wl_block4 ="\n<html "
           ,_wl_block5 =" dir=\"RTL\" "
                                                        ,_wl_block6 =">\n"
     ,_wl_block7 ="\n<html>\n<head>\n<title>Trigo Enterprise v4.2 Release Notes</title>\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\">\n<iframe width=100% height=100% scrolling=no framespacing=0 frameborder=0 border=0 src='../help/TrigoRN_4.2_2004Jan07a.pdf' topmargin=0 leftmargin=0 rightmargin=0 bottommargin=0 marginheight=0 marginwidth=0></iframe>\n</body>\n</html>\n"
     ;
 /**
  * Each block is encoded once at class load, and the array is passed with its string so _writeText
  * can pick either form.
  */
 private static final byte[] _wl_block0Bytes = _getBytes( _wl_block0 );
 private static final byte[] _wl_block1Bytes = _getBytes( _wl_block1 );
 private static final byte[] _wl_block2Bytes = _getBytes( _wl_block2 );
 private static final byte[] _wl_block3Bytes = _getBytes( _wl_block3 );
 private static final byte[] _wl_block4Bytes = _getBytes( _wl_block4 );
 private static final byte[] _wl_block5Bytes = _getBytes( _wl_block5 );
 private static final byte[] _wl_block6Bytes = _getBytes( _wl_block6 );
 private static final byte[] _wl_block7Bytes = _getBytes( _wl_block7 );


 /**
  * Page identifier used for URL lookup, access checks, perf logging and as the current submenu;
  * because it is static, all requests share it.
  */
 static int subMenu = ResourceList.PAGE_OBJ_HELP_INTRO; 

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    JspTag _jspx_th_import_0 = null;
    Object page = this;
    // Uses an 8192-byte buffer with autoflush; this buffering is what lets out.clear() later
    // discard text already written before a forward.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    // out is the current writer, _jspx_out the page's own writer
    JspWriter out = pageContext.getOut();
    JspWriter _jspx_out = out;
    // Creates a session if none exists, so the session-scoped context below always has a session
    // to live in.
    HttpSession session= request.getSession(true);
      try {

	_writeText( response,_jspx_out,_wl_block0,_wl_block0Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block2,_wl_block2Bytes);

	_writeText( response,_jspx_out,_wl_block2,_wl_block2Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block2,_wl_block2Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block2,_wl_block2Bytes);


HTTPUtils.setHttpServletResponseHeadersForHTML(response);

	_writeText( response,_jspx_out,_wl_block2,_wl_block2Bytes);

	_writeText( response,_jspx_out,_wl_block3,_wl_block3Bytes);

      AustinContext ctx = null;
      // Locking on the session makes look-up-or-create atomic, so concurrent requests in one
      // session share a single context instead of each storing its own.
      synchronized (session)
      {
	ctx =
      (AustinContext) pageContext.getAttribute(
      "ctx", PageContext.SESSION_SCOPE);

	if (ctx == null)
	{
  ctx = new AustinContext();
  pageContext.setAttribute(
      "ctx", ctx, PageContext.SESSION_SCOPE);

	}
      }

	_writeText( response,_jspx_out,_wl_block4,_wl_block4Bytes);


      // For locales in a bidirectional region, a right-to-left dir attribute is inserted into the
      // html tag between blocks 4 and 6.
      if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
      {

	  _writeText( response,_jspx_out,_wl_block5,_wl_block5Bytes);

      }

	_writeText( response,_jspx_out,_wl_block6,_wl_block6Bytes);

// Wraps the request before any parameter is read; every later request call in this method goes
// through the wrapper.
request = new FuzaoRequest(request);
boolean perf_popup_visible = true;
String logoutPage = null;
String login = StringUtils.checkString(request.getParameter("trigo_login"), null);

if (null != login)
{
	ctx.initializeContextFromRequest(request);
}
// An invalid security context stops rendering. The forward URL is set (to this request's URI and
// query when a login parameter was sent or the page is the secure invoker, otherwise to null), the
// buffer is cleared, and the request is forwarded to the login page.
if (!ctx.getSecurityContext().isValid())
{
	if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != login)
	{
	// Example: URI /help/x.jsp with query a=1 gives /help/x.jsp?a=1.
	logoutPage = (request.getRequestURI() + "?" + request.getQueryString());
	}


		ctx.getGUIContext().setJSPForwardURL(logoutPage);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	// Discards everything buffered so far, including the header markup, so the forward target
	// starts with an empty response.
	out.clear();
	String x_url = "";
	x_url = Tools.getURL (ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
	// The parameter array has length zero, so the first branch forwards to the plain login URL and
	// the encoding is read only for the other branch.
	String [][] x_params = new String[0][];
	String x_encoding = request.getCharacterEncoding();
	if (x_encoding == null) {
		x_encoding = "ISO-8859-1";
	} // if
	if (x_params.length == 0) {
		pageContext.forward(x_url);
		return;
	}
	else {
		pageContext.forward(HttpParsing.makeURI(x_url,  x_params, x_encoding));
		return;
	} // if
}
// Registration, access checks and the page body all run inside this try, so the finally below ends
// the perf log and settles the database context even when rendering throws.
try
{
	FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
	ctx.getPerfLog().reset();
	ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

// Begin Initialization
boolean hasAccess = false;

// The view action id is looked up from the page id plus the __view suffix. Names for the
// enterprise page, or names ending in PANE__view or SERVER__view, grant access whatever the
// security context says.
int page_object_action_id = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
hasAccess = ctx.getSecurityContext().hasAccess(page_object_action_id);
if (ObjectActionInfo.getObjectActionName(page_object_action_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
 || ObjectActionInfo.getObjectActionName(page_object_action_id).endsWith("PANE__view")
 || ObjectActionInfo.getObjectActionName(page_object_action_id).endsWith("SERVER__view")
 ) {
	hasAccess = true;
}
boolean realHasAccess = hasAccess;

// Denial is considered only when the user lacks access and the page is not one of the listed
// exempt pages.
boolean checkHelpPage = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)&&
						(subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
						(realHasAccess == false) &&
						(subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
						(subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
						(subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
						(subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

// Separately, pages whose only-flag is set are denied when ctx.isAustin() is false.
boolean checkAustinAccess = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());

// Either condition marks the context invalid unless the page id starts with HELP_, since an
// indexOf result of zero is a prefix test. Example: an id beginning HELP_ keeps the context valid
// even without access.
if ((checkHelpPage || checkAustinAccess) && (ctx.getPageId(subMenu)).indexOf("HELP_") != 0)
{
	ctx.setValid(false);
}
ctx.getGUIContext().setCurrentSubMenu(subMenu);
ctx.getCompanyId();

// End Initialization

	_writeText( response,_jspx_out,_wl_block2,_wl_block2Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	// Block 7 is the visible page: a minimal document whose body is a full-size iframe that shows
	// a PDF.
	_writeText( response,_jspx_out,_wl_block7,_wl_block7Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block2,_wl_block2Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);
}
catch (Throwable x_err)
{
	// The user's locale setting, defaulting to an empty string, is appended as the locale
	// parameter of a script that redirects the top window to the static error page.
	String login_page_url = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(
  		UserSettingEnum.LOCALE_ENUM.db,
  			"DEFAULT_INSTANCE"),"");
	String urlError = "<script language=\"JavaScript\">\n" +
		"top.document.location.href = \"" + Tools.getURL (ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + login_page_url + "\"\n" +
		"</script>\n";
	try
	{
		// Only throwables that are not AustinException are logged here.
		if ( ! ( x_err instanceof AustinException ) )
		{
			Logger footerLogger = Logger.getLogger("jsp.footer");
			footerLogger.error("Not an AustinException", x_err);
		}
		// The redirect script is replaced by the rendered stack trace only when the
		// exception_visible setting is the string true and ctx.isAustin() holds. Any failure while
		// logging or formatting is swallowed.
		if ("true".equals(Configuration.getValue("exception_visible", ""))
		&&  ctx.isAustin())
		{
    			CharArrayWriter exceptWriter = new CharArrayWriter(1000);
    			PrintWriter exceptionPrintWriter = new PrintWriter(exceptWriter);
    			x_err.printStackTrace(exceptionPrintWriter);
    			urlError = UtilBean.showError(ctx, exceptWriter.toString());
    			exceptionPrintWriter.close();
		}
	}
	catch (Throwable x_error)
	{
	}
	finally
	{
    	// Runs even if logging failed, so the client receives either the redirect script or the
    	// error display.
    	out.println(urlError);
	}
}
finally
{
	try
	{
		// The steps run in order: the context is cleaned up, the perf log is ended, a transaction
		// is started, the profile is dumped to get its id, and only then is the work committed. A
		// failure at any step leads to the rollback below instead.
		ctx.getDBContext().cleanUp();
		ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
		ctx.getDBContext().useTransaction();
		int site_profile_id = ctx.getPerfLog().dump();
		try
		{
		// The profile link is shown only when the session holds PERF_POPUP; failures here are
		// logged and do not prevent the commit.
		if (ctx.getSessionContext().getFromSession("PERF_POPUP")!= null && perf_popup_visible==true)
		{
			String logFileUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + site_profile_id;
			String popupButton = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + logFileUrl + "'); return false;\"", false, null);
			out.println(UtilBean.showResult(ctx, "Profile info for " + site_profile_id + " ready at " + popupButton ));
		}
		}catch(Throwable x_err)
		{
			Logger footerLogger = Logger.getLogger("jsp.footer");
			footerLogger.error("Could not display popup", x_err);
		};
		ctx.getDBContext().commit();
	}
	catch(Throwable x_err)
	{
		// Commit or rollback does not cleaup object
		ctx.getDBContext().rollback();
		x_err.printStackTrace();
		Logger footerLogger = Logger.getLogger("jsp.footer");
		footerLogger.error("Performance: rollback", x_err);
	}
	finally
	{
		// Cleans up again after either the commit or the rollback.
		ctx.getDBContext().cleanUp();
	}
	// Pairs with registerJSP at the top of the try; it runs after the database handling but sits
	// outside that handling's finally.
	FuzaoThread.unregisterThread();
}


   // A forward URL set on the GUI context takes over the response. Its parameters are appended as
   // a query string, the URL is reset to null so it is not reused, the buffer is cleared, and the
   // request is forwarded.
   if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet() ) {
      StringBuffer params = new StringBuffer("");
      HashMap hashmap = ctx.getGUIContext().getJSPForwardParams();
      if(null != hashmap && hashmap.size()> 0 ) {
	int paramCount = 0;
	// paramCount separates the first entry, prefixed with ?, from the rest, prefixed with &.
	// Example: entries a=1 and b=2 give ?a=1&b=2, in the map's iteration order, with keys and
	// values appended unencoded.
	for (Iterator it = hashmap.entrySet().iterator(); it.hasNext(); paramCount++) {
	  Map.Entry entry = (Map.Entry) it.next();
	  String key = (String) entry.getKey();
	  String value = (String) entry.getValue();
	  if(paramCount == 0){
	    params.append("?"+key+"="+value+"");
	  }else{
	    params.append("&"+key+"="+value+"");
	  }
	}
      }
      // The query text is encoded as UTF-8 bytes, and those bytes are read back as ISO8859-1, so
      // each non-ASCII character becomes one character per UTF-8 byte in the forward URL.
      String jspURL = ctx.getGUIContext().getJSPForwardURL() +
        new String( params.toString().getBytes("UTF-8"), "ISO8859-1");
      ctx.getGUIContext().setJSPForwardURL(null);
      out.clear();
      pageContext.forward(jspURL);
      return;
    }

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

	_writeText( response,_jspx_out,_wl_block1,_wl_block1Bytes);

      } catch (Throwable t) {
        // A SkipPageException ends the page silently. Any other throwable unwinds nested body
        // writers back to the page's own writer, releases tags starting from the import tag
        // variable, and passes the error to the page context.
        if (!(t instanceof SkipPageException)){
          while ( out != null && out != _jspx_out )
            out = pageContext.popBody();
          _releaseTags( _jspx_th_import_0) ;

          pageContext.handlePageException(t);
        }
      }
    }
 }
