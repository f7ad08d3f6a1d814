/*
 * Serves the alerts help page of the admin help section by writing fixed HTML blocks in order
 * around a few computed values. It first ensures a session-scoped AustinContext exists and
 * forwards to the login page when that context's security is not valid. With a valid context it
 * registers the page with FuzaoThread, starts a performance log entry, works out access, and
 * renders the help header, a localized title and the alerts text. A failure in the body is
 * replaced by a script that redirects to the static error page, or by a stack trace display when
 * configured. Afterwards it ends the performance log, commits or rolls back the DB context, may
 * print a profile link, and lets a pending forward URL on the GUI context take over the response.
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
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;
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

public final class __alerts_admin_help  extends JspBase implements StaleIndicator {
  /**
   * Must be declared before the byte-array fields: static initializers run in textual order, so a
   * false set by _getBytes would be overwritten by this true if it came later.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * Serves both to build every block's bytes and as the baseline that _hasEncodingChanged compares
   * the response encoding against.
   */
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
  private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Each text block is paired with its bytes, built once at class load, so a write can skip
   * encoding; the bytes are null if the encoding is unsupported.
   */
  private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

  private static final String _wl_block1 ="\n";
  private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

  private static final String _wl_block2 ="\n\n";
  private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);

  private static final String _wl_block3 ="\n\n\n";
  private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);

  private static final String _wl_block4 ="\n<html ";
  private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);

  private static final String _wl_block5 =" dir=\"RTL\" ";
  private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);

  private static final String _wl_block6 =">\n";
  private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);

  /**
   * Besides opening the title cell, this block carries the client script that rejects an empty
   * keyword and uppercases it before submitting the search form.
   */
  private static final String _wl_block7 ="\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
  private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

  private static final String _wl_block8 ="</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
  private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);

  private static final String _wl_block9 ="'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
  private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);

  /**
   * The help body for this page; it is written unchanged on every successful request.
   */
  private static final String _wl_block10 ="\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>What are alerts?</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nAlerts are in essence Trigo's messaging system.\n<br>\n<br>\nAlerts can be tied to any type of event in Trigo and can be used to notify specific users or\ngroups of users that a specific event has occurred. Events can range from a\nsuccessful syndication to a problem during aggregation or a new order that\nsurpasses a predetermined dollar amount. Trigo supports a number of different\nalerts that accommodate a wide variety of events.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
  private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);

  private static final String _wl_block11 ="\n\n\n\n            <p>&nbsp;</p>\n";
  private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);

/**
 * Identifies this page for the page URL, page id, access check and current sub menu; it is static
 * and shared by all requests.
 */
static int subMenu = ResourceList.HELP_SYSTEM_ALERTS;
static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/admin/alerts_admin_help.jsp#1 $";
static final String cvsTagName = "$Name:  $";

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

  /**
   * Walks from the given tag up through its parents until null, calling release on classic Tag
   * instances and ignoring their exceptions; SimpleTag has no release, so only its parent is
   * followed.
   */
  private static void _releaseTags(JspTag tag) {
    while (tag != null) {
      if (tag instanceof Tag) {
        Tag t = (Tag)tag;
        tag = t.getParent();
        try {
          t.release();
        } catch (Exception e) {}
      } else {
        tag = ((SimpleTag)tag).getParent();
      }
    }
  }
  /**
   * Relies on the container's ServletContext also implementing StaleChecker; otherwise the cast
   * throws ClassCastException.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }
  /**
   * Checks the page and then each of its four included fragments, returning true at the first one
   * the checker reports stale and false only when none is.
   */
  public static boolean _staticIsStale(StaleChecker sci) {
    if (sci.isResourceStale("/help/admin/alerts_admin_help.jsp", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (sci.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (sci.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (sci.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (sci.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    return false;
  }

  /**
   * Takes the fast path of writing the prebuilt bytes only while all blocks encoded and the
   * response encoding still matches; otherwise the writer encodes the string itself.
   */
  private static void _writeText(ServletResponse res, JspWriter out, String text, byte[] textBytes) throws IOException {
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(res))
      ((ByteWriter)out).write(textBytes, text); 
    else
      out.print(text); 
  }

  /**
   * ISO-8859-1, Cp1252, ISO8859_1 and ASCII count as compatible with the prebuilt bytes; any other
   * value, including null (equals(null) is false), counts as changed.
   */
  private static boolean _hasEncodingChanged(ServletResponse res) {
    String currentEncoding = res.getCharacterEncoding();
    if (_WL_ORIGINAL_ENCODING.equals(currentEncoding) || "Cp1252".equals(currentEncoding) || "ISO8859_1".equals(currentEncoding) || "ASCII".equals(currentEncoding)) {
      return false;
    }
    return _WL_ORIGINAL_ENCODING.equals(currentEncoding) ? false : true;
  }

  /**
   * On an unsupported encoding this flips the shared flag, so every later _writeText falls back to
   * printing strings instead of using the null bytes.
   */
  private static byte[] _getBytes(String s) {
    try {
      return s.getBytes(_WL_ORIGINAL_ENCODING); 
    } catch (UnsupportedEncodingException e) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

  /**
   * The outer try covers all output, so any Throwable other than SkipPageException reaches the
   * container's page error handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletContext application = getServletConfig().getServletContext();
    JspTag _activeTag = null;
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out=null;
    JspWriter _originalOut=null;

    _jspxFactory=JspFactory.getDefaultFactory();
    // Uses a session, an 8192-character buffer and autoflush; the later out.clear() calls only
    // succeed while the buffer has not yet been flushed to the client.
    pageContext=_jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
     // Declaring ISO-8859-1 keeps _hasEncodingChanged returning false, so the prebuilt bytes match
     // what the client is told.
     response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

    out=pageContext.getOut();
    _originalOut=out;
 // Passing true creates a session when none exists, so the synchronized block below always has a
 // lock object.
 session=request.getSession(true);
    try {
      _writeText(response, out, _wl_block0, _wl_block0Bytes);


      FuzaoRequest fuzaoRequest;
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block3, _wl_block3Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
     HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block3, _wl_block3Bytes);

AustinContext ctx;
// Locking the session makes the get-then-set atomic, so two concurrent requests in one session
// cannot each create and store their own AustinContext.
synchronized (session) {
    ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
    if (ctx == null)
    {
      ctx = new AustinContext();
    
      pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
    }
 }

      _writeText(response, out, _wl_block4, _wl_block4Bytes);
// The dir attribute is written only for bidi-region locales; otherwise the html tag has none.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){   
      _writeText(response, out, _wl_block5, _wl_block5Bytes);
}  
      _writeText(response, out, _wl_block6, _wl_block6Bytes);

 // wrap the servlet request:
  fuzaoRequest =
    new FuzaoRequest(request);
  // Stays true throughout; the profile link at the end therefore depends only on the PERF_POPUP
  // session value.
  boolean popupFlag = true;

  // A non-null trigo_login value marks a login submission and makes the context initialize itself
  // from this request.
  String selectTag = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);

  if(null != selectTag)
  {
    ctx.initializeContextFromRequest(fuzaoRequest);
  }
  if (!ctx.getSecurityContext().isValid())
  {
      // determine redirect URL:

      String forwardURL = null;

      // do not preserve request parameters for login or public pages
      if(subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != selectTag)
        forwardURL = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();

      // The forward URL is set only for the secure invoker page or a login submission, otherwise
      // null is stored; e.g. a request to /x?trigo_login=a stores "/x?trigo_login=a".
      ctx.getGUIContext().setJSPForwardURL(forwardURL);

      _writeText(response, out, _wl_block1, _wl_block1Bytes);
 
    // Discards the buffered output so the forward can send the login page instead.
    out.clear();
 
 	String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
	String[][] defaultParams = new String[0][];
	String enc = fuzaoRequest.getCharacterEncoding();
        if(enc == null)
            enc = "ISO-8859-1";
        // With an empty parameter array the plain login URL is forwarded, and the method returns
        // before any page content is rendered.
        if(defaultParams.length == 0)
        {
            pageContext.forward(url);
            return;
        }
        pageContext.forward(HttpParsing.makeURI(url, defaultParams, enc));
        return;
  }  

// Failures in the page body are caught below and turned into fallback output, while the finally
// block always closes the performance log and DB work.
try 
 {
	// Paired with FuzaoThread.unregisterThread at the end of the finally block.
	FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
	//enable performance counter
	ctx.getPerfLog().reset();
	// The same "Page::" plus page URL key is passed to end in the finally block; reset clears
	// earlier entries first.
	ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

	// The view action id is derived from the page id plus "__view"; the checks below grant access
	// regardless for PAGE_OBJ_TRIGO_ENTERPRISE__view and for names ending in PANE__view or
	// SERVER__view.
	int action = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
	boolean hasAccess = ctx.getSecurityContext().hasAccess(action);
	if (ObjectActionInfo.getObjectActionName(action).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
	{
	hasAccess = true;
	}
	else if(ObjectActionInfo.getObjectActionName(action).endsWith("PANE__view"))
	{
	  hasAccess = true;
	}
        else if(ObjectActionInfo.getObjectActionName(action).endsWith("SERVER__view"))
        {
          hasAccess = true;
        }
	boolean accessDenied = false;

	// Note: We allow for not critical pages (PRIVLEDGE_DENIED, logout, setting's error messages...) to be viewed

        if ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
            && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
	    && !hasAccess
	    && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
            && (subMenu != ResourceList.PAGE_OBJ_RENDERER)
            && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
	    && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT))
	{ 
	    // Access is denied only when hasAccess is false and the page is not one of the listed
	    // pages that may always be shown.
	    accessDenied = true;
	}
	// Austin-only pages are private for other users; help pages stay valid
        boolean isPrivate = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

	// indexOf returning 0 means the page id starts with HELP_, so a help page never invalidates
	// the context; neither flag stops the rendering below.
	if((accessDenied || isPrivate) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0))
	{
	  ctx.setValid(false);
	}

	ctx.getGUIContext().setCurrentSubMenu(subMenu);




 int companyId = ctx.getCompanyId();

      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block7, _wl_block7Bytes);
// The localized help title is written between the two blocks that open and close the title cell.
out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
      _writeText(response, out, _wl_block8, _wl_block8Bytes);
// Written into the search form's action attribute.
out.print( String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
      _writeText(response, out, _wl_block9, _wl_block9Bytes);
      _writeText(response, out, _wl_block10, _wl_block10Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block11, _wl_block11Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);

 }
catch (Throwable e)
{
	// Uses the user's locale setting, or "" when absent, as the locale parameter of the static
	// error page URL.
	String localeStr = StringUtils.checkString((String)ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"), "");
	String fallbackStr = "<script language=\"JavaScript\">\ntop.document.location.href = \""+ Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+localeStr+"\"\n</script>\n";

	try
	{

         // AustinException failures are not logged here; every other Throwable is logged with its
         // stack trace.
         if (!(e instanceof AustinException)) 
	  {
	   Logger.getLogger("jsp.footer").error("Not an AustinException", e);
          }
	  // The stack trace replaces the redirect script only when exception_visible is configured as
	  // "true" (the default "" keeps it off) and ctx.isAustin() holds.
	  if("true".equals(Configuration.getValue("exception_visible","")) && ctx.isAustin()) 
		{
			CharArrayWriter out1 = new CharArrayWriter(1000);
	        	PrintWriter prw = new PrintWriter(out1);
        		e.printStackTrace(prw);

                      fallbackStr = UtilBean.showError(ctx, out1.toString());
			prw.close();	
		}
        }
	catch (Throwable trash)
	{
	}
	finally {
      // Printed in finally, so the user always gets fallback output even when logging or showError
      // fails and the catch above swallows that failure.
      out.println(fallbackStr);
    }
}

finally
 {
try
{
  // The page's DB work is cleaned up first; the performance dump then runs in its own transaction,
  // committed below or rolled back on failure.
  ctx.getDBContext().cleanUp();

  ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

  ctx.getDBContext().useTransaction();
  // The id returned by dump identifies the saved profile in the link below.
  int id = ctx.getPerfLog().dump();
	try 
	{

        Object perfpopup = ctx.getSessionContext().getFromSession("PERF_POPUP");
        // A failure while building the profile link is only logged and does not prevent the
        // commit.
        if ((perfpopup != null) && popupFlag)
	{
	  String pageurl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + id;
	  String pagename = "<b><u> Page Profile </u></b>";
	  String onClick = "onClick=\"openTrigoPopupWin('" + pageurl + "'); return false;\"";
	  String buttontext = UtilBean.getSubmitButtonJS(ctx, pagename, onClick, false, null);
					
	  out.println(UtilBean.showResult(ctx,"Profile info for " + id + " ready at " + buttontext ));
	}
	}
	catch(Throwable t)
	{
		Logger.getLogger("jsp.footer").error("Could not display popup",t); 
	}

  ctx.getDBContext().commit();
}
catch (Throwable e1)
{
  // Rolls back the performance transaction; the finally block then cleans up the DB context in
  // either case.
  ctx.getDBContext().rollback();
   e1.printStackTrace();
    Logger.getLogger("jsp.footer").error("Performance: rollback",e1);
}
finally
{
  ctx.getDBContext().cleanUp();
}
 // Runs after the DB handling whether the page body succeeded or failed.
 FuzaoThread.unregisterThread();
}
   // A forward URL stored on the GUI context while the page ran takes over the response, with its
   // parameters appended as a query string.
   if( null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet() )
   {
     StringBuffer postUrl = new StringBuffer("");

     HashMap paramsMap = ctx.getGUIContext().getJSPForwardParams();
     if( null != paramsMap && paramsMap.size() > 0 )
     {
       boolean first = true;
       Set eSet = paramsMap.entrySet();
       Iterator it = eSet.iterator();
       while( it.hasNext() )
       {
         Map.Entry entry = (Map.Entry)it.next();
         String key = (String)entry.getKey();
         String value = (String)entry.getValue();

         // The first entry gets "?" and later ones "&": {a=1, b=2} gives "?a=1&b=2", in HashMap
         // iteration order, which is unspecified.
         if(first)
         {
            postUrl.append( "?" + key + "=" + value + "" );
            first = false;
         }
         else
           postUrl.append( "&" + key + "=" + value + "" );
       }
     }

     // Reading the UTF-8 bytes back as ISO8859-1 yields one char per byte, so "é" (two UTF-8
     // bytes) becomes two chars in the URL.
     String newUrl = ctx.getGUIContext().getJSPForwardURL() + new String(postUrl.toString().getBytes("UTF-8"),"ISO8859-1");
     // Cleared so a later request in this session does not forward to the same target again.
     ctx.getGUIContext().setJSPForwardURL(null);
     out.clear();
     pageContext.forward(newUrl);
     return;
   }

      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);

    } catch( Throwable t )
    {
      // SkipPageException ends the page quietly; anything else first unwinds nested body writers
      // back to the original one, releases tags and then goes to the container's error handling.
      if( ! (t instanceof SkipPageException) ) {
        while( out != null && out!= _originalOut ) out = pageContext.popBody();
        _releaseTags(_activeTag);
        pageContext.handlePageException(t);
      }
    }
  }
}
