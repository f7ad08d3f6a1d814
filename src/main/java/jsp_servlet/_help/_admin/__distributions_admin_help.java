/*
 * Serves a help page on creating distribution lists, wrapped in a login check, a privilege check,
 * and an error and performance-log footer. `_jspService` gets or creates a session-scoped
 * `AustinContext` and forwards to the login page if its security context is not valid. Otherwise
 * it registers the page and starts a performance-log section, then writes the static HTML blocks
 * and two localized values. In its `finally` block it closes the log section, then commits or
 * rolls back the database context. All static text goes through `writeText`, which sends
 * pre-encoded ISO-8859-1 bytes when the response encoding allows it and prints the String
 * otherwise. `_isStale` reports whether the page or its included resources have changed.
 */
package jsp_servlet._help._admin;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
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

public final class __distributions_admin_help extends JspBase implements StaleIndicator {
  /**
   * Must stay declared before the `block*Bytes` fields. Static initializers run in text order, so
   * a later declaration would reset to true any false that `getBytes` set. Once false, `writeText`
   * always prints Strings.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "ISO-8859-1";

  /**
   * Each `blockN` String is paired with `blockNBytes`, its ISO-8859-1 encoding, built once at
   * class load. `_jspService` passes the same literal text together with the matching byte array.
   */
  private static final String  block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Null if ISO-8859-1 is unsupported. In that case `encodedBytesOk` is false, so `writeText`
   * takes the print branch and never reads the array.
   */
  private static final byte[]  block0Bytes = getBytes( block0 );

  private static final String  block1 = "\n";
  private static final byte[]  block1Bytes = getBytes( block1 );

  private static final String  block2 = "\n\n";
  private static final byte[]  block2Bytes = getBytes( block2 );

  private static final String  block3 = "\n\n\n";
  private static final byte[]  block3Bytes = getBytes( block3 );

  private static final String  block4 = "\n<html ";
  private static final byte[]  block4Bytes = getBytes( block4 );

  private static final String  block5 = " dir=\"RTL\" ";
  private static final byte[]  block5Bytes = getBytes( block5 );

  private static final String  block6 = ">\n";
  private static final byte[]  block6Bytes = getBytes( block6 );

  private static final String  block7 = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n	if (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n				        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
  private static final byte[]  block7Bytes = getBytes( block7 );

  private static final String  block8 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
  private static final byte[]  block8Bytes = getBytes( block8 );

  private static final String  block9 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n				            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
  private static final byte[]  block9Bytes = getBytes( block9 );

  private static final String  block10 = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>How can I create distribution lists?</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nLook into <b>Management | Distributions</b>.\n<br>\n<br>\nDistributions are designed to permit the notification of individuals inside and\noutside of the application itself. A distribution is similar to an email alias.\nBuilding these sorts of distributions lists within Samplix makes it possible to\nreach people outside of Samplix.\n<br>\n<br>\n<b>Distribution Console</b><br>\nThe Distribution Console displays all of the previously created distributions\nstored within Samplix. From here, a user can modify or delete any current\ndistributions and create new distributions or distribution group. A distribution\ngroup is simply a named group of previously built distributions.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
  private static final byte[]  block10Bytes = getBytes( block10 );

  private static final String  block11 = "\n\n\n\n            <p>&nbsp;</p>\n";
  private static final byte[]  block11Bytes = getBytes( block11 );

  /**
   * Resource id used to look up this page's URL, page id, view privilege and Austin-only flag. It
   * is also stored as the GUI's current sub-menu.
   */
  static int subMenu = ResourceList.HELP_SYSTEM_DISTRIBUTIONS;

static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/admin/distributions_admin_help.jsp#1 $";
static final String cvsTagName = "$Name$";

  private static JspFunctionMapper jspxFnmap = JspFunctionMapper.getInstance();
  /**
   * Walks from the given tag up through its parents. Classic `Tag` handlers are released and any
   * exception from `release` is swallowed. `SimpleTag` handlers are only stepped past, since they
   * have no `release`.
   */
  private static void releaseTags(JspTag tag) {
    for(JspTag current = tag; current != null; ) {
      if(current instanceof Tag) {
        Tag t = (Tag)current;
        // The parent is read before `release` is called, because `release` may reset the handler's
        // state, including its parent link.
        current = ((Tag)current).getParent();
        try {
          t.release();
        }
        catch(Exception e) {
        }
      }
      else{
        current = ((SimpleTag)current).getParent();
      }
    }
  }


  /**
   * Casts the servlet context to `StaleChecker`, so the container's context must implement that
   * interface.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
  }

  /**
   * Checks the page and four included resources against their recorded timestamps, returning true
   * at the first stale one and false only if all are current.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if(checker.isResourceStale("/help/admin/distributions_admin_help.jsp", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if(checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if(checker.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if(checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if(checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    return false;
  }

  // Write block text. Handle the case of double byte encoding.
  private static void writeText(ServletResponse response, JspWriter out, String blockStr, byte[] blockBytes)
          throws IOException
  {
     // Bytes are written only when every block encoded at class load and the response still uses a
     // single-byte encoding matching those bytes. The cast assumes the container's `JspWriter` is
     // a `ByteWriter`.
     if (!encodedBytesOk || hasEncodingChanged(response))
       out.print(blockStr);
     else
       ((ByteWriter)out).write( blockBytes, blockStr );
  } // writeText()

// Tells whether the response encoding differs from the single-byte encodings of the blocks.
private static boolean hasEncodingChanged(ServletResponse response) {
    // Starts from "changed" and clears it only on an exact, case-sensitive match with one of four
    // names. For example, "ISO-8859-1" gives false, while "UTF-8" or "iso-8859-1" gives true and
    // so forces the print path.
    boolean encodingChanged = true;
    String newEncoding = response.getCharacterEncoding();
    if ("ISO-8859-1".equals (newEncoding)) {
       encodingChanged = false;   }
    else {
        if ("Cp1252".equals (newEncoding)) {
        encodingChanged = false;   }
         else {
              if ("ISO8859_1".equals (newEncoding)) {
              encodingChanged = false;   }
              else {
                   if ("ASCII".equals (newEncoding)) {
                   encodingChanged = false; }}}}
                   return encodingChanged;
} // hasEncodingChanged()

// Converts String into a byte array. Handle the case of an
// unsupported encoding
private static byte[] getBytes(String blockStr) {
// Stays null if the encoding is unsupported. The failure is recorded in `encodedBytesOk` rather
// than thrown, so class loading still succeeds.
byte []retBytes = null;

try {
     retBytes = blockStr.getBytes(originalEncoding);
    }
catch (UnsupportedEncodingException uee) {
       encodedBytesOk = false;
    }
return retBytes;
} // getBytes

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    getServletConfig().getServletContext();
    JspTag __previousTag = null;
    Object page = this;
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();;
    // Page context with a session, an 8192-character buffer and autoflush. Headers can be changed
    // until that buffer first flushes.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, (null), true, 8192, true);;
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out=pageContext.getOut();;
    // Kept so the outer exception handler can pop any nested body writers back to this one.
    JspWriter _originalOut=out;
    HttpSession session = request.getSession(true);
    try {

    writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n- {COPYRIGHT-END} -->\n\n", block0Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n\n", block2Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n\n\n", block3Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n\n", block2Bytes);

   // Runs while the little text written so far is still buffered, so the headers it sets can still
   // reach the response.
   HTTPUtils.setHttpServletResponseHeadersForHTML(response);
    writeText(response, out, "\n\n", block2Bytes);
    writeText(response, out, "\n\n\n", block3Bytes);

    // grab the ctx or create one!
    AustinContext ctx = null;
    // Locking the session keeps two concurrent requests in one session from each creating and
    // storing their own context. Scope 3 is session scope.
    synchronized(session) {
      ctx = (AustinContext) pageContext.getAttribute("ctx", 3);
      if (null == ctx) {
        ctx = new AustinContext();
        pageContext.setAttribute("ctx",  ctx, 3);
      }
    }

    writeText(response, out, "\n<html ", block4Bytes);
       // For bidirectional-script locales the opening `html` tag gets `dir="RTL"`, so the browser
       // lays the page out right to left.
       if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
      { 
    writeText(response, out, " dir=\"RTL\" ", block5Bytes);
     } 
    writeText(response, out, ">\n", block6Bytes);

    // Every later parameter and URI read goes through this wrapper, not the raw request.
    HttpServletRequest req = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);

    boolean perfPopup = true;

    // A non-null `trigo_login` parameter makes the context initialize itself from the request
    // before the validity check, so a request carrying it can pass the check.
    String trigoLogin = com.ibm.ccd.common.util.StringUtils.checkString(req.getParameter("trigo_login"), null);
    if (null != trigoLogin) {
      ctx.initializeContextFromRequest(req);
    }

    String __jspForward = null;

    // validate the context
    if (!ctx.getSecurityContext().isValid()) {

      // A return URL is stored only for the secure-invoker page or when `trigo_login` was given.
      // For this page's `subMenu` that means only the `trigo_login` case. Otherwise null is
      // stored, clearing any earlier forward URL.
      String postLoginResource = null;
      if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != trigoLogin))
        postLoginResource = req.getRequestURI() + "?" + req.getQueryString();
      ctx.getGUIContext().setJSPForwardURL(postLoginResource);
    writeText(response, out, "\n", block1Bytes);

      // Drops the buffered output, since a forward needs an uncommitted response with an empty
      // buffer.
      out.clear();
      String login_resource = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
      // Always empty, so the check below always takes the plain forward and `makeURI` is never
      // reached.
      String[][] __jsp_forward_params = new String[0][];
      String encoding = req.getCharacterEncoding();
      if (encoding == null) {
    encoding = "ISO-8859-1";
  }
      if (__jsp_forward_params.length == 0) {
    pageContext.forward(login_resource);
  } else {
    pageContext.forward(
      HttpParsing.makeURI(login_resource, __jsp_forward_params, 
        encoding));
  }
      // The return happens before the inner `try`, so none of its `finally` work runs for this
      // path. That skips the performance log, the database commit or cleanup, and thread
      // unregistering.
      return;
    }

    try {
      // Ties the current thread to this page's URL. The matching `unregisterThread` is the last
      // step of the `finally` block below.
      FuzaoThread.registerJSP( ctx.getPageURL(subMenu) );

      // initialize the trigo performance log for this page
      ctx.getPerfLog().reset();
      // use this section of the perf log for the page.
      ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

      // get the  access priv
      int page_access_priv_id = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
      // The view privilege id comes from the page id plus `__view`. Access is then forced on for
      // the enterprise page and for any privilege name ending in `PANE__view` or `SERVER__view`.
      boolean hasAccess = ctx.getSecurityContext().hasAccess(page_access_priv_id);
      if ((ObjectActionInfo.getObjectActionName(page_access_priv_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) || 
            (ObjectActionInfo.getObjectActionName(page_access_priv_id).endsWith("PANE__view")) ||
              (ObjectActionInfo.getObjectActionName(page_access_priv_id).endsWith("SERVER__view"))) {
        hasAccess = true;
      }

      // decide if privilege is needed
      boolean priv_needed = false;
      // Privilege is needed only when the user lacks access and `subMenu` is not one of the listed
      // exempt pages.
      if ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
          (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
          (!hasAccess) &&
          (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
          (subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
          (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
          (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)) {
        priv_needed = true;
      }

      // decide if austin only
      boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

      // `indexOf` returning 0 means the page id starts with `HELP_`. Such pages never invalidate
      // the context, even when the privilege or Austin-only checks fail.
      if ((priv_needed || austinOnly) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0)) {
        ctx.setValid(false);
      }

	  ctx.getGUIContext().setCurrentSubMenu(subMenu);

      int companyId = ctx.getCompanyId();

    writeText(response, out, "\n\n", block2Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n	if (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n				        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>", block7Bytes);
   // Page title text, taken from the localized message resource via `getMessage`.
   out.print( (ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO)).toString() ); 
    writeText(response, out, "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='", block8Bytes);
   // Search form action URL, resolved through the help URL lookup.
   out.print( HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH) );
    writeText(response, out, "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n				            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>", block9Bytes);
    writeText(response, out, "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>How can I create distribution lists?</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nLook into <b>Management | Distributions</b>.\n<br>\n<br>\nDistributions are designed to permit the notification of individuals inside and\noutside of the application itself. A distribution is similar to an email alias.\nBuilding these sorts of distributions lists within Samplix makes it possible to\nreach people outside of Samplix.\n<br>\n<br>\n<b>Distribution Console</b><br>\nThe Distribution Console displays all of the previously created distributions\nstored within Samplix. From here, a user can modify or delete any current\ndistributions and create new distributions or distribution group. A distribution\ngroup is simply a named group of previously built distributions.\n      </p>\n    </td>\n  </tr>\n</table>\n\n", block10Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n\n\n\n            <p>&nbsp;</p>\n", block11Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n\n", block2Bytes);
    writeText(response, out, "\n", block1Bytes);


    } catch (Throwable __t) {

      // send the browser to the static error page
      String dfltlocale = com.ibm.ccd.common.util.StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");

      String __errorStr = "<script language=\"JavaScript\">\n" +
                          "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" +
                          dfltlocale + "\"\n" +
                          "</script>\n";

      try {
        // Only non-`AustinException` failures are logged here.
        if (!(__t instanceof com.ibm.ccd.common.error.AustinException))
          com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException", __t);
        // The stack trace is shown in place of the redirect only when the configuration value
        // `exception_visible` is exactly "true" and the context reports `isAustin`.
        if (("true".equals(Configuration.getValue("exception_visible", "")) && (ctx.isAustin()))) {
          CharArrayWriter stackTraceChars = new CharArrayWriter( 1000 );
          PrintWriter pw = new PrintWriter( stackTraceChars );
          __t.printStackTrace( pw );
          __errorStr = UtilBean.showError(ctx, stackTraceChars.toString());
          pw.close();
        }
      } catch (Throwable __t2) { } finally {
        out.println( __errorStr );
      }

    } finally {
      // Order matters: clean up, close the log section opened before the page ran, open a
      // transaction, then dump. The dump returns the id used in the profile link.
      try {
        ctx.getDBContext().cleanUp();
        // always dump the perf log
        ctx.getPerfLog().end( "Page::" + ctx.getPageURL(subMenu) );
        ctx.getDBContext().useTransaction();
        int perfLogId = ctx.getPerfLog().dump();

       try {
          // The profile link is printed only when the session holds a `PERF_POPUP` entry.
          // `perfPopup` is always true in this method.
          if ((null != ctx.getSessionContext().getFromSession("PERF_POPUP")) && perfPopup) {
            // show message
            String profileURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + 
                                "?profile_id=" + perfLogId;
            String openProfileLink = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", 
                                                                "onClick=\"openTrigoPopupWin('" + profileURL + "'); return false;\"", false, null);
            String profileResult =  "Profile info for " + perfLogId + " ready at " + openProfileLink;
            out.println(UtilBean.showResult(ctx, profileResult));
          }
        } catch (Throwable e) { 
          com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup", e); 
        }

        // Commits the performance-log write. Any failure in the steps above rolls back and is
        // logged instead, and `cleanUp` runs on both paths.
        ctx.getDBContext().commit();
      } catch (Throwable t) {
        ctx.getDBContext().rollback();
        t.printStackTrace();
        com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback", t);
      } finally {
        ctx.getDBContext().cleanUp();
      }
      // Runs after the database work whether it succeeded or failed.
      FuzaoThread.unregisterThread();
    }
  // Honors a forward URL that was set on the GUI context while the page ran. The body output is
  // discarded in favor of the forward.
  if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
    StringBuffer buf = new StringBuffer("");
    HashMap params = ctx.getGUIContext().getJSPForwardParams();
	  if (null != params && params.size() > 0) {
        int i = 0;
	    Iterator iterator     = params.entrySet().iterator();
        while (iterator.hasNext()) {
          Map.Entry mapEntry = (Map.Entry) iterator.next();
          String key = (String) mapEntry.getKey();
          String value = (String) mapEntry.getValue();
          // The first entry gets "?" and the rest "&". For example, a map holding a=1 and b=2
          // yields "?a=1&b=2", though `HashMap` iteration order can put b first. Keys and values
          // are appended as they are.
          if (i == 0) {
            buf.append("?" + key + "=" + value + "");
          } else {
            buf.append("&" + key + "=" + value + "");
          }
          i++;
       }
	  }
      {
      // The query text is encoded as UTF-8 and decoded back as ISO-8859-1, so each UTF-8 byte
      // becomes one char. For example, "é" becomes two chars.
      __jspForward = ctx.getGUIContext().getJSPForwardURL() + new String(buf.toString().getBytes("UTF-8"), "ISO8859-1");
      // Cleared before forwarding. The context lives in the session, so a URL left in place would
      // forward the next request as well.
      ctx.getGUIContext().setJSPForwardURL(null);

         // Like the login forward, this needs the buffer emptied and the response uncommitted.
         out.clear();
         pageContext.forward(__jspForward);
        return;
      }
    }
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);
    writeText(response, out, "\n", block1Bytes);

    } catch( Throwable e) {
      // A skip-page signal ends the request quietly. Any other throwable unwinds nested body
      // writers to the page's own writer, releases tags, and goes to the container's error
      // handling.
      if( e instanceof SkipPageException) return;
      while (out != null && out != _originalOut)
        out = pageContext.popBody();
      releaseTags( __previousTag );
      pageContext.handlePageException(e);
    }
  }
}
