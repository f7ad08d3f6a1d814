/*
 * Serves the help page for order reports, writing fixed HTML blocks around a few values looked up
 * through a session-scoped AustinContext. Each request first finds or creates that context, then
 * either forwards to the login page when its security context is invalid, or registers the page,
 * starts a performance log, settles view privilege and writes the header, search form and help
 * text. A finally block then closes out the database context, ends and dumps the performance log,
 * and commits or rolls back. Afterwards, any forward URL left in the GUI context is completed with
 * its parameters and the request is forwarded there instead.
 */
package jsp_servlet._help._analysis;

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
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

import weblogic.utils.http.HttpParsing;

/**
 * The two servlet-container interfaces let the container render through _jspService and ask
 * through _isStale whether the page or any of its includes has changed since this class was built.
 */
public final class __order_report_analysis_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Resource id for this page; it picks the page URL, page id, privilege action name and current
   * sub-menu, and is compared against several special page ids below.
   */
  static int subMenu = ResourceList.HELP_SYSTEM_ORDER_REPORT;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/analysis/order_report_analysis_help.jsp#1 $";
  static final String cvsTagName = "$Name$";

/**
 * Shared by every request: once _getBytes fails to encode with ISO-8859-1 it turns false for good,
 * and _writeText then always prints the text instead of writing the stored bytes.
 */
private static boolean _WL_ENCODED_BYTES_OK = true;
private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

  private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();

  /**
   * Walks upward from the given tag through its parents, calling release on classic tags and
   * ignoring any exception they throw; simple tags are only passed through to reach their parent.
   * The walk ends at the first null parent.
   */
  private static void _releaseTags(javax.servlet.jsp.tagext.JspTag t) {
      javax.servlet.jsp.tagext.JspTag parent;
      while (t != null) {
          if (t instanceof javax.servlet.jsp.tagext.Tag) {
              javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) t;
              parent = tag.getParent();
              try {
                  tag.release();
              } catch (Exception e) {}
          } else {
              javax.servlet.jsp.tagext.SimpleTag tag = (javax.servlet.jsp.tagext.SimpleTag) t;
              parent = tag.getParent();
          }
          t = parent;
      }
  }

  public boolean _isStale() {
    // Hands the servlet context, cast to the container's stale checker, to the static check.
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Returns true as soon as the page itself or any one of its four included fragments is reported
   * stale against the recorded timestamp; false only when all five pass.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
    if (sc.isResourceStale("/help/analysis/order_report_analysis_help.jsp", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (sc.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (sc.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    return false;
  }

/**
 * Writes one static block, using the bytes encoded at class load when that encoding still fits the
 * response and otherwise printing the string so the writer encodes it itself.
 */
private static void _writeText(javax.servlet.ServletResponse resp, javax.servlet.jsp.JspWriter out, String text, byte[] bytes) throws java.io.IOException {
  if(_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(resp))
    ((weblogic.servlet.jsp.ByteWriter)out).write(bytes,text);
  else out.print(text);
}

/**
 * Returns false when the response encoding is ISO-8859-1, Cp1252, ISO8859_1 or ASCII, and true for
 * any other name. For example "UTF-8" gives true, so _writeText prints text; a null encoding
 * matches none of the names and also gives true.
 */
private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
  final String responseEncoding = response.getCharacterEncoding();
  if((!_WL_ORIGINAL_ENCODING.equals(responseEncoding)) && !"Cp1252".equals(responseEncoding) && !"ISO8859_1".equals(responseEncoding) && !"ASCII".equals(responseEncoding)){
    if(_WL_ORIGINAL_ENCODING.equals(responseEncoding)){
      return false;
    }
    return true;
  }
  return false;
}

/**
 * Encodes a block once, at class initialisation; if the charset is unsupported it returns null and
 * clears the shared flag, so _writeText never reaches those null arrays.
 */
private static byte[] _getBytes(String block) {
  try {
    return block.getBytes(_WL_ORIGINAL_ENCODING);
  } catch (java.io.UnsupportedEncodingException u) {
    _WL_ENCODED_BYTES_OK = false;
    return null;
  }
}

/**
 * Each block is kept twice, as a string and as its ISO-8859-1 bytes, so _writeText can choose
 * either form per request.
 */
private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
private static final byte[] _wl_block0Bytes = _getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n");

private static final String _wl_block1 ="\n";
private static final byte[] _wl_block1Bytes = _getBytes("\n");

private static final String _wl_block2 ="\n\n";
private static final byte[] _wl_block2Bytes = _getBytes("\n\n");

private static final String _wl_block3 ="\n\n\n";
private static final byte[] _wl_block3Bytes = _getBytes("\n\n\n");

/**
 * Blocks 4, 5 and 6 form the opening html tag: block 5 adds a right-to-left direction attribute
 * only for bidirectional locales, and block 6 closes the tag.
 */
private static final String _wl_block4 ="\n<html ";
private static final byte[] _wl_block4Bytes = _getBytes("\n<html ");

private static final String _wl_block5 =" dir=\"RTL\" ";
private static final byte[] _wl_block5Bytes = _getBytes(" dir=\"RTL\" ");

private static final String _wl_block6 =">\n";
private static final byte[] _wl_block6Bytes = _getBytes(">\n");

/**
 * Holds the client-side search script, which upper-cases the keyword before submitting
 * search_form, and opens the title cell; the localized title is printed right after this block.
 */
private static final String _wl_block7 ="\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
private static final byte[] _wl_block7Bytes = _getBytes("\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>");

/**
 * Ends with an open action attribute, so the search URL printed next becomes the form's target
 * before block 9 closes the quote.
 */
private static final String _wl_block8 ="</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
private static final byte[] _wl_block8Bytes = _getBytes("</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='");

private static final String _wl_block9 ="'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
private static final byte[] _wl_block9Bytes = _getBytes("'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>");

private static final String _wl_block10 ="\n\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>How can I create a report on purchase orders?</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nHelp on this topic is in construction.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
private static final byte[] _wl_block10Bytes = _getBytes("\n\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>How can I create a report on purchase orders?</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nHelp on this topic is in construction.\n      </p>\n    </td>\n  </tr>\n</table>\n\n");

private static final String _wl_block11 ="\n\n\n\n            <p>&nbsp;</p>\n";
private static final byte[] _wl_block11Bytes = _getBytes("\n\n\n\n            <p>&nbsp;</p>\n");



  /**
   * Renders one request. The guard branch returns early after forwarding to login, so neither the
   * render branch's cleanup nor the trailing forward step runs in that case.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    java.lang.Object page = this;
    javax.servlet.jsp.JspWriter out = null;
    // Page context with an 8192-character buffer, automatic flushing and a session; the buffer is
    // what lets out.clear() drop earlier output before a forward.
    javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response,null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    out = pageContext.getOut();
    javax.servlet.jsp.JspWriter _originalOut = out;
    // Creates a session when none exists, so the session-scoped context lookup below always has a
    // session to synchronize on.
    javax.servlet.http.HttpSession session = request.getSession(true);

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
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      _writeText(response, out,_wl_block2,_wl_block2Bytes);
      _writeText(response, out,_wl_block3,_wl_block3Bytes);

  Object synchronizer = null;
  AustinContext austinContext = null;
  // Locking on the session keeps two concurrent requests from the same session from each creating
  // and storing their own AustinContext.
  synchronized(session)
  {
    austinContext = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
    if (austinContext == null)
    {
      austinContext = new AustinContext();
      pageContext.setAttribute("ctx", austinContext, PageContext.SESSION_SCOPE);
    }
  }

      _writeText(response, out,_wl_block4,_wl_block4Bytes);
// Only locales that LocaleUtils reports as bidirectional get the right-to-left attribute.
if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) { 
      _writeText(response, out,_wl_block5,_wl_block5Bytes);
 } 
      _writeText(response, out,_wl_block6,_wl_block6Bytes);


  boolean pageLogEntry = true;
  HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
  // A trigo_login parameter means the request carries login data, so the context is initialised
  // from the request before validity is checked.
  String strTrigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),null);
  if (null != strTrigoLogin)
  {
    austinContext.initializeContextFromRequest(fuzaoRequest);
  }
  if (!(austinContext.getSecurityContext().isValid()))
  {

  // The URL to return to after login is kept only for the secure-invoker page or when trigo_login
  // was sent; for example /help/x.jsp with query trigo_login=a gives "/help/x.jsp?trigo_login=a".
  // Otherwise null is stored.
  String srvltPath = subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != strTrigoLogin ?
                          fuzaoRequest.getRequestURI() + "?" +
                                  fuzaoRequest.getQueryString():
                          null;

     austinContext.getGUIContext().setJSPForwardURL(srvltPath);


      _writeText(response, out,_wl_block1,_wl_block1Bytes);

      // Discards everything buffered so far; the forward to the login page must start from an
      // uncommitted, empty response.
      out.clear();
      String url = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN);
      // With zero parameter rows, the branch below forwards to the plain login URL.
      String[][] para = new String[0][];
      String encoding = fuzaoRequest.getCharacterEncoding();
      if (encoding == null) encoding = "ISO-8859-1";
      if (para.length == 0)
        pageContext.forward(url);
      else
        pageContext.forward(HttpParsing.makeURI(url,para,encoding));
      return;
  }
  else
  {
    try
    {
      // Registration here is paired with unregisterThread in the finally block below, which runs
      // even when rendering throws.
      FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));
      austinContext.getPerfLog().reset();
      austinContext.getPerfLog().begin("Page::"+austinContext.getPageURL(subMenu));
      // The view privilege is looked up by the page id plus the "__view" suffix.
      int actionId = ObjectActionInfo.getObjectActionId( austinContext.getPageId(subMenu) + "__view" );
      boolean hasPriv = austinContext.getSecurityContext().hasAccess( actionId );

      // these pages are always accessible
      if (ObjectActionInfo.getObjectActionName(actionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
          ObjectActionInfo.getObjectActionName(actionId).endsWith("PANE__view") ||
          ObjectActionInfo.getObjectActionName(actionId).endsWith("SERVER__view") ) {
        hasPriv = true;
      }

      // True only for a page that is neither the no-privilege nor the sign-out page and that the
      // user has no privilege for, unless it is one of the listed pages that are let through.
      boolean externalPage =  subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
                           subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
                           !(hasPriv ||
                             subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY  ||
                             subMenu == ResourceList.PAGE_OBJ_RENDERER  ||
                             subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP  ||
                             subMenu == ResourceList.PAGE_OBJ_SIGN_OUT);
      // Invalidates the context for such a page, or for a page flagged as Austin-only when the
      // user isn't, but never when the page id begins with "HELP_": an id such as "HELP_X" keeps
      // the context valid even without privilege.
      if ((externalPage || austinContext.getPageAustinOnlyFlag(subMenu) && !(austinContext.isAustin())) &&
          austinContext.getPageId(subMenu).indexOf("HELP_") != 0) {
        austinContext.setValid(false);
      }

      austinContext.getGUIContext().setCurrentSubMenu(subMenu);
      int compId = austinContext.getCompanyId();

      _writeText(response, out,_wl_block2,_wl_block2Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block7,_wl_block7Bytes);
      // Localized title text placed inside the bold title cell opened by block 7.
      out.print( String.valueOf(austinContext.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()) );
      _writeText(response, out,_wl_block8,_wl_block8Bytes);
      // Search page URL, written inside the action attribute of the search form.
      out.print( String.valueOf(HelpTools.getURL(austinContext, ResourceList.HELP_SYSTEM_HELP_SEARCH)) );
      _writeText(response, out,_wl_block9,_wl_block9Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block2,_wl_block2Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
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
    }
    catch (Throwable ex)
    {
      // Get locale information
      String defLocale = StringUtils.checkString(austinContext.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
      // Built before any logging so the client is still sent to the static error page, with the
      // user's default locale, even if what follows fails.
      String redirectUrl =
              "<script language=\"JavaScript\">\n" +
              "top.document.location.href = \"" + Tools.getURL(austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR) +
              "?locale=" + defLocale +"\"\n" +
              "</script>\n" ;

      try
      {
        // Exceptions other than AustinException are logged with their stack trace.
        if (!( ex instanceof  AustinException))
          Logger.getLogger("jsp.footer").error("Not an AustinException", ex);
        // Only when the exception_visible setting is "true" and the user is Austin does the stack
        // trace replace the redirect script, shown through UtilBean.showError.
        if ("true".equals(Configuration.getValue("exception_visible","")) &&
            austinContext.isAustin())
        {
          CharArrayWriter writer = new CharArrayWriter(1000);
          PrintWriter printer = new PrintWriter( writer );
          ex.printStackTrace(printer);
          redirectUrl = UtilBean.showError(austinContext, writer.toString());
          printer.close();
        }
      }
      catch (Throwable exc)
      {
      }
      finally
      {
        // Runs in finally so either the redirect script or the error display is written even if
        // logging or formatting threw.
        out.println(redirectUrl);
      }
    }
    finally
    {
      try
      {
        // Cleanup is done before the perf log ends and the transaction is reused, leaving the
        // database context fresh for the profile dump that follows.
        austinContext.getDBContext().cleanUp();
        austinContext.getPerfLog().end("Page::"+austinContext.getPageURL(subMenu));
        austinContext.getDBContext().useTransaction();

        // The dump returns the profile id that the optional popup link refers to.
        int profileId = austinContext.getPerfLog().dump();
        try
        {

          // The profile link appears only when the session holds a PERF_POPUP entry; a failure
          // here is logged and doesn't stop the commit below.
          if (austinContext.getSessionContext().getFromSession("PERF_POPUP")!=null && pageLogEntry)
          {

            String param = Tools.getURL(austinContext,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
              + "?profile_id="
              + profileId;
            // Link markup that opens the profile analysis page in a popup window when clicked.
            String js = "onClick=\"openTrigoPopupWin('" + param + "'); return false;\"";
            String link = UtilBean.getSubmitButtonJS(austinContext, "<b><u> Page Profile </u></b>",js,false,null);
            out.println(UtilBean.showResult(austinContext, "Profile info for " + profileId + " ready at " + link));
          }
        }
        catch (Throwable e)
        {
          Logger.getLogger("jsp.footer").error("Could not display popup", e);
        }

        // Commits only after the dump and popup step succeed; any failure in this block rolls back
        // instead.
        austinContext.getDBContext().commit();

      }
      catch (Throwable ex1)
      {
        austinContext.getDBContext().rollback();
        ex1.printStackTrace();
        Logger.getLogger("jsp.footer").error("Performance: rollback", ex1);
      }
      finally
      {
        // Runs whether the commit or the rollback path was taken.
        austinContext.getDBContext().cleanUp();
      }

      FuzaoThread.unregisterThread();
    }
  }

// Runs after rendering when some step during the request set a forward URL in the GUI context; the
// page output so far is then dropped and the request goes to that URL instead.
if (null != austinContext &&
    null != austinContext.getGUIContext() &&
    austinContext.getGUIContext().isJSPForwardSet()) {
  String forwardUrl = "";
  StringBuffer encodedParams = new StringBuffer(forwardUrl);
  int paramCount = 0;
  HashMap paramMap = austinContext.getGUIContext().getJSPForwardParams();
  // Joins the parameters into a query string, the first with "?" and the rest with "&". For
  // example a=1 and b=2 give "?a=1&b=2", though the order follows the HashMap and isn't fixed.
  if (null != paramMap && paramMap.size() > 0) {
    Set entrySet = paramMap.entrySet();
    Iterator it = entrySet.iterator();

    while (it.hasNext()) {
      Map.Entry e = (Map.Entry) it.next();
      String strName = (String)e.getKey();
      String strValue = (String)e.getValue();
      if (paramCount == 0)
        encodedParams.append("?" + strName + "=" + strValue + "");
      else
        encodedParams.append("&" + strName + "=" + strValue + "");
      paramCount ++;
    }
  }
  // The query string is encoded as UTF-8 and the bytes are read back as ISO8859-1, so each
  // non-ASCII character becomes several single-byte characters; "é", for example, turns into two.
  forwardUrl = austinContext.getGUIContext().getJSPForwardURL() +
               (new String((encodedParams.toString()).getBytes("UTF-8"), "ISO8859-1"));
  // Clearing the stored URL keeps later requests in the same session from forwarding again.
  austinContext.getGUIContext().setJSPForwardURL(null);
  out.clear();
  pageContext.forward(forwardUrl);
  return;
}


      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);

    } catch( Throwable t ) {
      // A SkipPageException ends the page quietly; any other throwable is passed to the page
      // context's error handling.
      if( !(t instanceof javax.servlet.jsp.SkipPageException) ) {
        // Pops nested body writers until the page's own writer is current again, so error output
        // goes to the real response.
        while (out != null && out != _originalOut)
          out = pageContext.popBody();
        _releaseTags(null);
        pageContext.handlePageException(t);
      }
    }
  }
}
