/*
 * Serves the catalog report help page. It writes fixed HTML chunks and takes a session-scoped
 * context object, creating it on first use. If the context's security check fails, it forwards to
 * the login page. Otherwise it renders a localized title bar, a search URL, the help body and a
 * footer, with performance logging and a database context bracketed around that output. After the
 * finally block, a forward URL left pending in the GUI context is followed with its parameters
 * appended. Static text goes out as pre-encoded ISO-8859-1 bytes while the response charset allows
 * it, and as characters otherwise.
 */
package jsp_servlet._help._analysis;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.FuzaoThread;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.http.HttpParsing;

public final class __catalog_report_analysis_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

/**
 * Must be declared before the byte arrays below: if it came after them, its initializer would run
 * later and reset to true a false value set by a failing _getBytes call. Once false, every
 * _writeText call uses the character path.
 */
private static boolean encodedBytesOk = true;
private final static java.lang.String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";

/**
 * Each byte array holds the same text as the string above it, encoded once at class load; it is
 * null if encoding failed, which is why encodedBytesOk guards its use.
 */
private final static byte[]   _wl_block0Bytes = _getBytes( _wl_block0 );

private final static java.lang.String  _wl_block1 ="\n";

private final static byte[]   _wl_block1Bytes = _getBytes( _wl_block1 );

private final static java.lang.String  _wl_block2 ="\n\n";

private final static byte[]   _wl_block2Bytes = _getBytes( _wl_block2 );

private final static java.lang.String  _wl_block3 ="\n\n\n";

private final static byte[]   _wl_block3Bytes = _getBytes( _wl_block3 );

private final static java.lang.String  _wl_block4 ="\n<html ";

private final static byte[]   _wl_block4Bytes = _getBytes( _wl_block4 );

/**
 * Written only for bidi locales, between block4 and block6, so the tag becomes "<html  dir=\"RTL\"
 * >" instead of "<html >".
 */
private final static java.lang.String  _wl_block5 =" dir=\"RTL\" ";

private final static byte[]   _wl_block5Bytes = _getBytes( _wl_block5 );

private final static java.lang.String  _wl_block6 =">\n";

private final static byte[]   _wl_block6Bytes = _getBytes( _wl_block6 );

/**
 * Ends inside the title cell's <b> element; the localized intro message is printed right after it
 * and block8 closes the element.
 */
private final static java.lang.String  _wl_block7 ="\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '\')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style=\'border-style:solid; border-width:1px; border-color:646464\'>\n        <tr>\n          <td bgcolor=\'ffffff\' width=\'100%\' valign=\'top\' span class=\'body\'>\n            <table width=\'100%\' height=\'41\' border=\'0\' cellspacing=\'0\' cellpadding=\'0\' bgcolor=\'#CCCCCC\'>\n              <tr>\n\t\t\t\t        <td valign=\'middle\'><img src=\'/help/images/spacer.gif\' width=\'1\' height=\'41\'></td>\n                <td valign=\'middle\' span class=\'title\' width=\'100%\' height=\'41\'><b>";

private final static byte[]   _wl_block7Bytes = _getBytes( _wl_block7 );

/**
 * Ends inside the form's action attribute, where the help search URL is printed before block9
 * closes the quote.
 */
private final static java.lang.String  _wl_block8 ="</b><br></td>\n                <td>\n<!--\n                <table height=\'40\' border=\'0\' cellspacing=\'0\' cellpadding=\'0\'>\n                  <tr>\n                    <td nowrap><a href=\'/help/help_release_notes.jsp\'>release notes</a></td>\n                    <td width=\'10\' nowrap>&nbsp;&nbsp;</td>\n                    <td valign=\'middle\' width=\'10\' nowrap>\n                        <form name=\'search_form\' method=post action=\'";

private final static byte[]   _wl_block8Bytes = _getBytes( _wl_block8 );

private final static java.lang.String  _wl_block9 ="\'>\n                        <input class=\'form\' type=\'text\' name=\'input_text\' size=\'25\' maxlength=\'200\'>\n                    </td>\n                    <td width=\'10\' NOWRAP valign=\'middle\'><input type=\'hidden\' name=\'casecheck\' value=\'true\'><img src=\'/images/newlook/prof_separator_arrow.gif\' border=\'0\'></td>\n\t\t\t\t            <td>&nbsp;<a href=\'#\' onclick=\'search_text(); return false;\'>search</a></td>\n                    <td width=\'10\' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color=\'ffffff\' size=\'3\'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";

private final static byte[]   _wl_block9Bytes = _getBytes( _wl_block9 );

private final static java.lang.String  _wl_block10 ="\n\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>How can I create a catalog report?</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nHelp on this topic is in construction.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";

private final static byte[]   _wl_block10Bytes = _getBytes( _wl_block10 );

private final static java.lang.String  _wl_block11 ="\n\n\n\n            <p>&nbsp;</p>\n";

private final static byte[]   _wl_block11Bytes = _getBytes( _wl_block11 );


  /**
   * Page resource id; it drives the page URL, page id, view action id and current submenu, and is
   * compared with the exempt page constants in the access checks.
   */
  static int subMenu = com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_CATALOG_REPORT;
  

    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/analysis/catalog_report_analysis_help.jsp#1 $";
    static final String cvsTagName = "$Name$";


  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  /**
   * Walks from the given tag up its parent chain and releases each classic Tag, ignoring release
   * failures; a SimpleTag is only stepped past. A null argument ends the loop at once.
   */
  private static void releaseTags(JspTag jt) {
    JspTag curr = jt;

    while (curr != null) {

      if (curr instanceof Tag) {
	Tag t = (Tag)curr;
	curr = t.getParent();
	try {
	  t.release();
	} catch (Exception e) {
	}
      } else {
	SimpleTag t = (SimpleTag)curr;
	curr = t.getParent();
      }
    }
  }

  public boolean _isStale() {
    // The servlet context is cast to StaleChecker, so this works only when the container's context
    // implements that interface.
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
  }

  /**
   * Checks the page itself and then four included fragments against recorded timestamps; the first
   * stale one returns true, and false means none of the five changed.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale("/help/analysis/catalog_report_analysis_help.jsp", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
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
 * Uses the cached bytes only while encoding at load succeeded and the response charset is still
 * byte-compatible; otherwise it prints the string and lets the writer encode it.
 */
private static void _writeText(ServletResponse response, JspWriter out,
                             java.lang.String text, byte[] b)
  throws java.io.IOException
{
    if (encodedBytesOk && !_hasEncodingChanged(response))
        ((ByteWriter)out).write(b, text);
    else
        out.print(text);
}

/**
 * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII. Any other value, including null,
 * reaches the else branch, where the first test has already failed, so it yields true. For example
 * "UTF-8" gives true, and the text is printed as characters.
 */
private static boolean _hasEncodingChanged(ServletResponse response)
{
    java.lang.String charset = response.getCharacterEncoding();

    /*
     * Check to see if the charset is one that can be encoded as Bytes.
     */
    if (originalEncoding.equals(charset) ||
        "Cp1252".equals(charset) ||
        "ISO8859_1".equals(charset) ||
        "ASCII".equals(charset)
    )
        return false;
    else
        return !originalEncoding.equals(charset);
}

/**
 * A compile-time constant, so its value is already available when the byte arrays above are built,
 * even though it is declared after them.
 */
private final static String originalEncoding = "ISO-8859-1";

/**
 * Returns null and clears encodedBytesOk when the JVM lacks the charset, instead of failing class
 * initialization.
 */
private static byte[] _getBytes(String s)
{
    try {
        return s.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException usee) {
        encodedBytesOk = false;
        return null;
    }
}

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    getServletConfig().getServletContext();
    javax.servlet.jsp.tagext.JspTag        __jsp_taghandler_1 = null;
    __catalog_report_analysis_help page = this;
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    _jspxFactory = JspFactory.getDefaultFactory();
    // Session participation on, an 8192-byte buffer and autoflush; the buffer is what lets
    // out.clear() discard output before the forwards below.
    pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
    // Declares ISO-8859-1, matching originalEncoding, so the byte path is normally taken.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter _wl_out = out;
    // Passing true creates a session when none exists, so the synchronized block below always has
    // a lock object.
    HttpSession session = request.getSession(true);
    try {


_writeText(response, out,_wl_block0,_wl_block0Bytes);
_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block2,_wl_block2Bytes);
_writeText(response, out,_wl_block1,_wl_block1Bytes);


_writeText(response, out,_wl_block1,_wl_block1Bytes);


_writeText(response, out,_wl_block1,_wl_block1Bytes);


_writeText(response, out,_wl_block1,_wl_block1Bytes);


_writeText(response, out,_wl_block1,_wl_block1Bytes);


_writeText(response, out,_wl_block1,_wl_block1Bytes);


_writeText(response, out,_wl_block1,_wl_block1Bytes);


_writeText(response, out,_wl_block1,_wl_block1Bytes);


_writeText(response, out,_wl_block2,_wl_block2Bytes);


com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);

_writeText(response, out,_wl_block2,_wl_block2Bytes);


_writeText(response, out,_wl_block3,_wl_block3Bytes);

AustinContext ctx= null;
// Locks the session so two concurrent requests cannot each create a context and have one overwrite
// the other in session scope.
synchronized(session)
{
    ctx = (AustinContext)pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
    if(ctx == null )
    {
        ctx = new AustinContext();
        pageContext.setAttribute("ctx",ctx,PageContext.SESSION_SCOPE);
    }
}



_writeText(response, out,_wl_block4,_wl_block4Bytes);

boolean isBidi = com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale());
                                  if (isBidi) {
                              
_writeText(response, out,_wl_block5,_wl_block5Bytes);

}
                              
_writeText(response, out,_wl_block6,_wl_block6Bytes);

// All later parameter and URI reads go through this wrapper rather than the raw request.
HttpServletRequest fuzaoRequest = new FuzaoRequest(request);

boolean showPerf = true;

String trigoLoginAttr = com.ibm.ccd.common.util.StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),null);

// A trigo_login parameter means a login attempt, so the context is rebuilt from the request before
// the validity test.
if (null != trigoLoginAttr) {
    ctx.initializeContextFromRequest(fuzaoRequest);
}

if (!ctx.getSecurityContext().isValid()) {

    String afterLoginPageURL = null;
    // A return URL is kept only for the secure invoker page or a login attempt; in every other
    // case null is stored, replacing any forward URL set earlier.
    if ((subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER)
        || (trigoLoginAttr != null)) {
        afterLoginPageURL = fuzaoRequest.getRequestURI()+"?"+fuzaoRequest.getQueryString();
    }

    ctx.getGUIContext().setJSPForwardURL(afterLoginPageURL);
  

_writeText(response, out,_wl_block1,_wl_block1Bytes);

  
    // Must come before the forward: the buffer still holds the header HTML written so far, and
    // forward needs an uncommitted response.
    out.clear(); // Clear out the current buffer, since this is an invalid page, before forwarding
 
    String attr_login_url = Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);

    String[][] tempArray = new String[0][];

    String requestThreadLocale = fuzaoRequest.getCharacterEncoding();
    if (requestThreadLocale==null) {
        requestThreadLocale = "ISO-8859-1";
    }
   
    // tempArray is created with length zero, so this test picks the plain login URL and
    // requestThreadLocale is not used for the forward.
    if (tempArray.length == 0) {
        pageContext.forward( attr_login_url);
    } 
    else 
    {
        pageContext.forward(HttpParsing.makeURI(attr_login_url, tempArray, requestThreadLocale));
    }
    // Returns before the try at the next statement, so on this path the thread is never registered
    // and no perf log, DB cleanup or unregistration happens.
    return;
  }  // !valid


try {
    // Paired with FuzaoThread.unregisterThread() at the end of the finally block, which runs
    // whether rendering succeeds or fails.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

	int menuItemToShow = subMenu;
	// The view action name is the page id plus "__view"; a page id P gives "P__view".
	int actionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
	boolean hasAccess = ctx.getSecurityContext().hasAccess(actionId);

    // The enterprise page and pane and server views are always accessible.
    if (ObjectActionInfo.getObjectActionName(actionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
        (ObjectActionInfo.getObjectActionName(actionId).endsWith("PANE__view")) ||
        (ObjectActionInfo.getObjectActionName(actionId).endsWith("SERVER__view"))) {
        hasAccess = true;
    }
    // True when the user lacks view access and the page is none of the listed exempt pages; the
    // sign-out page is tested twice, which changes nothing.
    boolean noPrivilegeCheck = ((menuItemToShow != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
            (menuItemToShow != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT) && !hasAccess &&
    	    (menuItemToShow != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && (menuItemToShow != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER) &&
    	    (menuItemToShow != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
    	    (menuItemToShow != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT));

    boolean temp = ctx.getPageAustinOnlyFlag(subMenu);
    // Austin-only pages are hidden from non-Austin users.
    boolean austinCheckOnly = temp &&
	  ((ctx.isAustin()) == false);

    // Either failed check marks the page as not allowed.
    boolean nopage =
	    (noPrivilegeCheck ||
		  (austinCheckOnly));

	// Help pages stay valid even when the page would otherwise be hidden.
	if (nopage && (ctx.getPageId(subMenu).indexOf("HELP_") != 0)) {
        // Only invalidates the context; the page content below is still written.
        ctx.setValid(false);
    }

    ctx.getGUIContext().setCurrentSubMenu(subMenu);

    long companyId = ctx.getCompanyId();

    


_writeText(response, out,_wl_block2,_wl_block2Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);


_writeText(response, out,_wl_block7,_wl_block7Bytes);
// Fills the title cell opened by block7 with the localized intro message.
out.print(String.valueOf(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
_writeText(response, out,_wl_block8,_wl_block8Bytes);
// Becomes the action attribute of the search form; the form sits inside an HTML comment, so the
// browser does not render it.
out.print(String.valueOf(com.ibm.ccd.common.help.HelpTools.getURL(ctx,com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_HELP_SEARCH)));
_writeText(response, out,_wl_block9,_wl_block9Bytes);


_writeText(response, out,_wl_block1,_wl_block1Bytes);


_writeText(response, out,_wl_block2,_wl_block2Bytes);


_writeText(response, out,_wl_block1,_wl_block1Bytes);


// The help topic body itself.
_writeText(response, out,_wl_block10,_wl_block10Bytes);


_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);


_writeText(response, out,_wl_block11,_wl_block11Bytes);


_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);



_writeText(response, out,_wl_block1,_wl_block1Bytes);
_writeText(response, out,_wl_block2,_wl_block2Bytes);
_writeText(response, out,_wl_block1,_wl_block1Bytes);

			} catch (Throwable ex) {
                // Default output on failure is a script that sends the top window to the static
                // error page with the user's locale, for example "?locale=" when checkString
                // yields an empty string.
                java.lang.String err_jsp = null;
                java.lang.String tempLocale = com.ibm.ccd.common.util.StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
				err_jsp = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR) + "?" +
                "locale=" + tempLocale + "\"\n" +
                "</script>\n";

                try {
                    // Only exceptions outside the application's own exception type are logged
                    // here.
                    if (!(ex instanceof com.ibm.ccd.common.error.AustinException)) {
                        com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException", ex);
                    }
                    String sex = com.ibm.ccd.common.util.Configuration.getValue("exception_visible", "");

                    // The stack trace replaces the redirect only when the exception_visible
                    // setting is exactly "true" and ctx.isAustin() holds.
                    if ("true".equals(sex)==true && (ctx.isAustin()==true)) {
                        java.io.CharArrayWriter charWriter = new java.io.CharArrayWriter(1000);
                        PrintWriter p = new PrintWriter(charWriter);
                        ex.printStackTrace(p);
                        err_jsp = UtilBean.showError(ctx, charWriter.toString());
                        p.close();
                    }                
                } catch (java.lang.Throwable t) {          
                } finally {
                    out.println(err_jsp);
                }     
                                
            }  finally {
                // Order matters: the DB context is cleaned, the perf timer is ended, a transaction
                // is used so the perf log can be dumped, and the popup is written before commit;
                // any failure rolls back, and cleanUp runs in every case.
                try  {	
					ctx.getDBContext().cleanUp();
                    ctx.getPerfLog().end("Page::"+ ctx.getPageURL(subMenu));
                    ctx.getDBContext().useTransaction();
                    int perfId = ctx.getPerfLog().dump();
                    try {
                    // show the perf popup if it is enabled in the session
                        if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && (showPerf)) {
                            String url = Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                            // For example, a dump id of 42 gives the URL suffix "?profile_id=42".
                            url = url + "?profile_id=" + perfId;
                            String retValue = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
                            out.println(UtilBean.showResult(ctx, "Profile info for " + perfId + " ready at " + retValue));
                        }
                    } catch  (java.lang.Throwable x) {
                        com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup", x);
                    }
                    ctx.getDBContext().commit();
                } catch (java.lang.Throwable x) {
                    ctx.getDBContext().rollback();
                    x.printStackTrace();
                    com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback", x);
                    
                } finally {
                   	ctx.getDBContext().cleanUp();
                }
                FuzaoThread.unregisterThread();
            }


            // Forward to a pending JSP forward URL, with its parameters appended
            if ((ctx != null) && (ctx.getGUIContext() != null) && (ctx.getGUIContext().isJSPForwardSet())) {
                java.lang.StringBuffer params = new java.lang.StringBuffer("");
                java.util.HashMap hm = ctx.getGUIContext().getJSPForwardParams();
                if ((hm != null) && (hm.size() > 0)) {
                    java.util.Set set = hm.entrySet();
                    java.util.Iterator iter = set.iterator();
                    int size = 0;
        
                    // The first entry gets "?" and the rest "&". For example {a=1, b=2} gives
                    // "?a=1&b=2", though HashMap iteration order may differ.
                    while(iter.hasNext()) {
                        java.util.Map.Entry me = (java.util.Map.Entry)iter.next();
                        String key = (String)me.getKey();
                        String value = (String)me.getValue();
        
                        if (size == 0) {
                            params.append("?" + key + "=" + value + "");
                        } else {
                            params.append("&" + key + "=" + value + "");
                        }
                        size += 1;
                    }
        
                }
                
                // The UTF-8 bytes are read back as ISO8859-1, one char per byte; a non-ASCII
                // character such as é becomes two chars.
                String forwardURL = ctx.getGUIContext().getJSPForwardURL()+ new String(params.toString().getBytes("UTF-8"), "ISO8859-1");

                // Cleared so a later request in the same session does not forward again.
                ctx.getGUIContext().setJSPForwardURL(null);
                // Drops this page's buffered output so only the target page's content is sent.
                out.clear();
                pageContext.forward(forwardURL);
                return;
            }
        






_writeText(response, out,_wl_block1,_wl_block1Bytes);
_writeText(response, out,_wl_block1,_wl_block1Bytes);
_writeText(response, out,_wl_block1,_wl_block1Bytes);

    } catch (Throwable e) {
      // SkipPageException ends the page quietly; for anything else, nested body writers are popped
      // until out is the original writer again, tags are released, and the container's
      // page-exception handling takes over.
      if (!(e instanceof javax.servlet.jsp.SkipPageException)){
        for (; out != null && out != _wl_out; out = pageContext.popBody()) {
        }
        releaseTags(__jsp_taghandler_1);
        pageContext.handlePageException(e);
      }
    }
  }
}
