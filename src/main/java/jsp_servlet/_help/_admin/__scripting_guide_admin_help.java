/*
 * Serves the administrator help page for the scripting guide: it writes fixed HTML fragments, adds
 * a right-to-left attribute for bidirectional locales, and fills in a localized title and the help
 * search URL. A context object kept in the session holds locale, security, performance-log and
 * database state for the request. An invalid security context forwards to the login page before
 * any page content is rendered; otherwise an access check may mark the context invalid unless the
 * page id starts with "HELP_". A failure while rendering the body prints a script that sends the
 * top window to a static error page. Cleanup then ends the performance log and commits or rolls
 * back the database context, and a forward URL stored in the GUI context, with its parameters
 * appended, replaces the output.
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
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * Page servlet that also answers the container's stale check, so the page can be reloaded when its
 * source or any included fragment changes.
 */
public final class __scripting_guide_admin_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  public __scripting_guide_admin_help() {
  }

  /**
   * Walks from the given tag up its parent chain, releasing each classic Tag and ignoring any
   * exception from release; simple tags are only stepped over. A null argument does nothing, which
   * is the case for the only caller here, since __parentTag stays null.
   */
  private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {

    Object parentTag = tag;
    for (; parentTag != null;) {

      if (parentTag instanceof javax.servlet.jsp.tagext.Tag) {

        javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag) parentTag;
        // The parent is read before release so the walk does not depend on state that release
        // resets.
        parentTag = ((javax.servlet.jsp.tagext.Tag) parentTag).getParent();

        try {
          t.release();
        } catch (Exception e) {
          }

      } else {

        // Anything that is not a classic Tag is cast to SimpleTag, so another JspTag type would
        // throw ClassCastException here.
        parentTag = ((javax.servlet.jsp.tagext.SimpleTag) parentTag).getParent();
      }
    }
  }

  public boolean _isStale() {

    // The servlet context must implement StaleChecker or this cast throws.
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) this.getServletConfig().getServletContext());
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker __sc) {
    // Returns true at the first resource the checker reports stale, checking the page and then its
    // four included fragments in this order; false only when none is stale.
    if (__sc.isResourceStale("/help/admin/scripting_guide_admin_help.jsp", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (__sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (__sc.isResourceStale("//help/help_header.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (__sc.isResourceStale("//help/help_footer.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (__sc.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    return false;
  }

  /**
   * Writes the cached ISO-8859-1 bytes through the ByteWriter view of out when they are usable,
   * which requires out to be a ByteWriter; otherwise prints the string and lets the writer encode
   * it.
   */
  private static void writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String text, byte[] bytes) throws java.io.IOException {
    if (!encodedBytesOk || hasEncodingChanged(response)) {
      out.print(text);
    } else {
      ((weblogic.servlet.jsp.ByteWriter) out).write(bytes, text);
    }
  }

  private static boolean hasEncodingChanged(javax.servlet.ServletResponse response) {

    String encoding = response.getCharacterEncoding();
    // Only these Latin-1 and ASCII names keep the byte path; any other charset, such as "UTF-8",
    // or a null encoding returns true and forces the character path.
    if ("ISO-8859-1".equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) ||
        "ASCII".equals(encoding)) {

      return false;
    } else if ("ISO-8859-1".equals(encoding)) {

      return false;
    } else {

      return true;
    }
  }

  private static byte[] _getBytes(String s) {

    try {
      // Encodes each fragment once when the class loads, so each request writes bytes without
      // re-encoding.
      return s.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException e) {

      // One encoding failure turns off the byte path for every fragment for the life of the class,
      // and the null returned here is then never written.
      encodedBytesOk = false;
      return null;
    }
  }

  /**
   * Declared before the fragment fields on purpose: static initializers run in textual order, so a
   * later declaration would reset this flag to true after _getBytes had cleared it.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "ISO-8859-1";
  private final static java.lang.String _block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
  private final static byte[] _block0Bytes = _getBytes(_block0);

  private final static java.lang.String _block1 = "\n";
  private final static byte[] _block1Bytes = _getBytes(_block1);

  private final static java.lang.String _block2 = "\n\n";
  private final static byte[] _block2Bytes = _getBytes(_block2);

  private final static java.lang.String _block3 = "\n\n\n";
  private final static byte[] _block3Bytes = _getBytes(_block3);

  private final static java.lang.String _block4 = "\n<html ";
  private final static byte[] _block4Bytes = _getBytes(_block4);

  /**
   * Written between _block4 and _block6 only for bidirectional locales, giving an html tag with
   * dir="RTL".
   */
  private final static java.lang.String _block5 = " dir=\"RTL\" ";
  private final static byte[] _block5Bytes = _getBytes(_block5);

  private final static java.lang.String _block6 = ">\n";
  private final static byte[] _block6Bytes = _getBytes(_block6);

  /**
   * Holds the head script and title table; it ends inside a bold cell where the localized intro
   * message is printed.
   */
  private final static java.lang.String _block7 = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
  private final static byte[] _block7Bytes = _getBytes(_block7);

  /**
   * Ends inside the search form's action attribute, where the help search URL is printed; the
   * whole form sits inside an HTML comment in the output.
   */
  private final static java.lang.String _block8 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
  private final static byte[] _block8Bytes = _getBytes(_block8);

  private final static java.lang.String _block9 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
  private final static byte[] _block9Bytes = _getBytes(_block9);

  /**
   * Static body text with download links to the guide in three formats.
   */
  private final static java.lang.String _block10 = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br><br>\n\nThe Scripting Engine in Trigo has been introduced to allow for very advanced\ncontent manipulations within Trigo that are not available through the Trigo\nUser Interface. Using the Scripting Engine, it is possible to perform extremely\nsophisticated data manipulations during aggregations and syndications, and\nwhenever pulling information to and from Trigo.\n\n<br><br>\n\nThe Scripting Guide is a detailed document that deals with all aspects of the\nScripting Engine and might be downloaded for viewing in these formats:\n\n<ul>\n<li><a href=Trigo_Scripting_Guide_PDF.pdf>PDF Scripting Guide [recommended]</a>\n<li><a href=Trigo_Scripting_Guide.doc>Word 2000 Document</a>\n<li><a href=Trigo_Scripting_Guide_Page_HTML.html>HTML Page</a>\n</ul>\n\n</td></tr></table>\n<br><br>\n\n";
  private final static byte[] _block10Bytes = _getBytes(_block10);

  private final static java.lang.String _block11 = "\n\n\n\n            <p>&nbsp;</p>\n";
  private final static byte[] _block11Bytes = _getBytes(_block11);

    /**
     * Page constant that keys every per-page lookup in the context: page URL, page id, the
     * austin-only flag and the current submenu.
     */
    static int subMenu = ResourceList.HELP_SYSTEM_SCRIPTING;


  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/admin/scripting_guide_admin_help.jsp#1 $";
  static final String cvsTagName = "$Name$";

  private static JspFunctionMapper jspFunctionMap = JspFunctionMapper.getInstance();

public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    this.getServletConfig().getServletContext();
    javax.servlet.jsp.tagext.JspTag __parentTag = null;
	__scripting_guide_admin_help __jsp_base_tag0=this;

    // The buffered writer (8192 bytes) is what lets out.clear() and a later forward discard
    // content, as long as the buffer has not already been flushed.
    PageContext __context = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, (String) null, true, 8192, true);
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
		javax.servlet.jsp.JspWriter out = __context.getOut();
JspWriter __out = out;
    // A session is created if absent because the context is stored in session scope and the
    // session is used as the lock.
    HttpSession session = request.getSession(true);

    try {
      writeText(response, out, _block0, _block0Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block2, _block2Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block3, _block3Bytes);
      writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block2, _block2Bytes);
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
writeText(response, out, _block2, _block2Bytes);
writeText(response, out, _block3, _block3Bytes);

    AustinContext ctx = null;
    // Locking the session keeps two concurrent requests in one session from each creating and
    // storing a separate context.
    synchronized (session) {

      ctx = (AustinContext) __context.getAttribute("ctx", PageContext.SESSION_SCOPE);
      if (ctx == null) {
        ctx = new AustinContext();
        __context.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
      }
    }


writeText(response, out, _block4, _block4Bytes);
if ( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
writeText(response, out, _block5, _block5Bytes);
}
writeText(response, out, _block6, _block6Bytes);
 // Later parameter reads and the forward URL go through this wrapper rather than the raw request.
 request = new FuzaoRequest(request);
    boolean perf_popup = true;
    // When checkString yields a value, the context is re-initialized from the request before the
    // security check reads it.
    String trigo_login = StringUtils.checkString(request.getParameter("trigo_login"), null);
    if (null != trigo_login)
      ctx.initializeContextFromRequest(request);
    String forwardURL = null;
    if (!ctx.getSecurityContext().isValid()) {

      // The return URL is kept only for the secure-invoker page or a login request; for this page
      // that means only with the login parameter, and otherwise null is stored, clearing any
      // earlier value.
      if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login)
        forwardURL = request.getRequestURI() + "?" + request.getQueryString();
      ctx.getGUIContext().setJSPForwardURL(forwardURL);
writeText(response, out, _block1, _block1Bytes);
  // The buffer is cleared because a forward needs an uncommitted response and must not carry text
  // already written.
  out.clear();String loginJSP = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
    String[][] forwardParams = {};

    String charset = request.getCharacterEncoding();
    // The charset matters only to makeURI; with the empty parameter array the plain forward is
    // taken.
    if(charset == null) charset = "ISO-8859-1";

    if (forwardParams.length == 0)
      __context.forward(loginJSP);
    else
      __context.forward(HttpParsing.makeURI(loginJSP, forwardParams, charset));

// Returning here skips all page content and the cleanup below, since that cleanup belongs to the
// other branch.
return;
  } else {
		try {
		 // Thread registration and the performance-log begin are paired with the end and
		 // unregister calls in the finally below.
		 FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
		 ctx.getPerfLog().reset();
		 ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

      // The view permission id is the page id plus "__view"; the enterprise page and ids ending in
      // PANE__view or SERVER__view are granted access whatever the security context says.
      int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
      boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionId);
      if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
          ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view") ||
          ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {
        hasAccess = true;
      }

      // True only when access is missing and the page is not one of the listed exempt pages.
      boolean noPrivilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
          subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !hasAccess &&
          subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
          subMenu != ResourceList.PAGE_OBJ_RENDERER &&
          subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
          subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
      boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
      // indexOf(...) != 0 means the id does not start with "HELP_"; an id such as "HELP_X" gives 0
      // and leaves the context valid even without privilege.
      if (noPrivilege || austinOnly)
        // check that it is not a help page
        if (ctx.getPageId(subMenu).indexOf("HELP_") != 0)
            // page is valid if it's a HELP page
          ctx.setValid(false);

      ctx.getGUIContext().setCurrentSubMenu(subMenu);
      ctx.getCompanyId();



writeText(response, out, _block2, _block2Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block7, _block7Bytes);
// Fills the bold title cell opened at the end of _block7.
out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()) );
writeText(response, out, _block8, _block8Bytes);
// Fills the form action attribute opened at the end of _block8.
out.print(  String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
writeText(response, out, _block9, _block9Bytes);
writeText(response, out, _block10, _block10Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block11, _block11Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block2, _block2Bytes);
writeText(response, out, _block1, _block1Bytes);

    } catch (Throwable t) {
    	// err_message first holds the user's locale setting, defaulting to empty, and is then
    	// reused to build the redirect script with that locale as a query parameter.
    	String err_message = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(
    			UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"), "");
      err_message = "<script language=\"JavaScript\">\n" +
          "top.document.location.href = \"" +
          Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) +
          "?locale="+err_message +
          "\"\n" +
          "</script>\n";
      try {
        // Only throwables that are not AustinException are logged here.
        if (!(t instanceof AustinException))
          Logger.getLogger("jsp.footer").error("Not an AustinException", t);

        // The raw stack trace replaces the redirect script only when the configuration value
        // exception_visible is "true" and the context reports isAustin.
        if ("true".equals(Configuration.getValue("exception_visible", "")) &&
            ctx.isAustin()) {
          // Only the starting capacity; the writer grows to fit the whole trace.
          int size = 1000;
          CharArrayWriter charW = new CharArrayWriter(size);
          PrintWriter writer = new PrintWriter(charW);
          t.printStackTrace(writer);


          err_message = UtilBean.showError(ctx, charW.toString());
          writer.close();
        }
      } catch (Throwable er) {
      } finally {
        // Prints whichever message was built last, even if building the stack trace view failed.
        out.println(err_message);
      }
    } finally {
      // Closes the page's database work in order: clean up, end the page timing, start a
      // transaction, dump the profile to get its id, optionally show the popup, then commit; any
      // failure rolls back, and cleanUp runs once more in the finally.
      try {
		   				ctx.getDBContext().cleanUp();
		   				ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
		   				ctx.getDBContext().useTransaction();
		   				int perfProfileId = ctx.getPerfLog().dump();
		   				try {
		   				 // The local perf_popup flag is set to true and never changed, so only the
		   				 // PERF_POPUP session entry decides whether the link is shown.
		   				 if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && perf_popup) {
		   				 String perfAnalysisJSP = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+perfProfileId;
		   				 String button = UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>","onClick=\"openTrigoPopupWin('"+perfAnalysisJSP+"'); return false;\"",false,null);
		   				 out.println (UtilBean.showResult(ctx,"Profile info for " + perfProfileId+" ready at " + button));
		   				}
		   				}catch(Throwable t) {
		   					Logger.getLogger("jsp.footer").error("Could not display popup",t);
		   				}
		   				ctx.getDBContext().commit();
	    			} catch (Throwable t) {
	    			  ctx.getDBContext().rollback();
	    			  t.printStackTrace();
		   			 Logger.getLogger("jsp.footer").error("Performance: rollback",t);
		   			
		   			}finally{
		   				ctx.getDBContext().cleanUp();
		   			}
		   			// Unregisters the thread that was registered at the start of the rendering
		   			// block.
		   			FuzaoThread.unregisterThread();
    }
	}
    // Runs after rendering when some code set a forward URL in the GUI context; the page output is
    // then discarded in favor of the forward.
    if (null != ctx &&
        null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
      StringBuffer params = new StringBuffer("");
      HashMap hashMap = ctx.getGUIContext().getJSPForwardParams();
      // The first entry gets "?" and later ones "&", with keys and values appended unencoded; a
      // map of a=1 and b=2 gives "?a=1&b=2" or "?b=2&a=1", depending on HashMap iteration order.
      if (null != hashMap && hashMap.size() > 0) {
        int index = 0;
        for (Iterator it = hashMap.entrySet().iterator(); it.hasNext(); ) {
          Map.Entry entry = (Map.Entry) it.next();
          String key = (String) entry.getKey();
          String value = (String) entry.getValue();
          if (index == 0)
            params.append("?" + key + "=" + value + "");
          else
            params.append("&" + key + "=" + value + "");
          index++;
        }
      }
      String forwardTo = ctx.getGUIContext().getJSPForwardURL();
      // The UTF-8 bytes of the query are re-read as ISO8859-1 characters, one character per byte,
      // so "é" (two UTF-8 bytes) becomes two characters.
      forwardTo += new String(params.toString().getBytes("UTF-8"), "ISO8859-1");
      // The forward URL is cleared so it does not trigger again on the next page that uses this
      // session context.
      ctx.getGUIContext().setJSPForwardURL(null);
      out.clear();
      __context.forward(forwardTo);

return;
    }
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);
writeText(response, out, _block1, _block1Bytes);

    } catch (Throwable t) {
      // SkipPageException ends the page silently; any other throwable unwinds nested body writers
      // back to the top writer, releases tags and goes to the container's error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
          while (out != null && out != __out) {
              out = __context.popBody();
          }
          _releaseTags(__parentTag);

        __context.handlePageException(t);
      }
    }

  }
}
