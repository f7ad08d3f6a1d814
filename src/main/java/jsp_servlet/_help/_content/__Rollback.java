/*
 * Renders the Catalog Rollback help page. Each request gets or creates a session-scoped
 * AustinContext and writes fixed HTML. If the security context is not valid, the request is
 * forwarded to the login page. For a valid user the page registers the thread, opens a perf-log
 * entry, checks the page's view privilege and writes the help header, body and footer, turning any
 * failure into an error script. A finally block then closes the perf entry, may print a profile
 * link, commits or rolls back the DB context and unregisters the thread; a pending forward URL set
 * on the GUI context then replaces the output.
 */
package jsp_servlet._help._content;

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

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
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
 * Page servlet for the rollback help topic; implementing StaleIndicator lets the container ask,
 * through _isStale, whether the page or any of its included fragments has changed.
 */
public final class __Rollback
  extends JspBase
  implements StaleIndicator
{
  /**
   * Cleared by getBytes when ISO-8859-1 encoding is unsupported; once false, writeText always
   * prints the String form, which matters because the byte arrays would then be null.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Names the charset that getBytes, the Content-Type header and the login forward fallback all
   * spell out as literals.
   */
  private static final String originalEncoding = "ISO-8859-1";
  /**
   * Each Text constant below is paired with a Bytes array that holds its ISO-8859-1 encoding,
   * filled once by the static block, so writeText can take whichever form suits the response
   * charset.
   */
  private static final String copyrightText = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte[] copyrightBytes;
  private static final String newlineText = "\n";
  private static final byte[] newlineBytes;
  private static final String doubleNewlineText = "\n\n";
  private static final byte[] doubleNewlineBytes;
  private static final String tripleNewlineText = "\n\n\n";
  private static final byte[] tripleNewlineBytes;
  private static final String htmlOpenText = "\n<html ";
  private static final byte[] htmlOpenBytes;
  private static final String rtlAttrText = " dir=\"RTL\" ";
  private static final byte[] rtlAttrBytes;
  private static final String htmlCloseText = ">\n";
  private static final byte[] htmlCloseBytes;
  /**
   * Ends inside an open bold cell; _jspService prints the localized help intro message right after
   * it, and searchFormOpenText closes that cell.
   */
  private static final String searchScriptText = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
  private static final byte[] searchScriptBytes;
  /**
   * Ends inside the quoted form action attribute; the help search URL is printed between this
   * chunk and searchFormCloseText, and the whole search table sits inside an HTML comment so
   * browsers do not render it.
   */
  private static final String searchFormOpenText = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
  private static final byte[] searchFormOpenBytes;
  private static final String searchFormCloseText = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
  private static final byte[] searchFormCloseBytes;
  /**
   * Static body of the rollback help topic, written unchanged for every authorized request.
   */
  private static final String rollbackBodyText = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>Catalog Rollback</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nThe Catalog Rollback function allows a catalog to be reverted to an previous version. Catalog Rollback\nwithin ExampleSuite will perform the following functions in rolling your catalog back:\n<ul>\n  <li>Reverts back all item attributes and item category assignments.</li>\n  <li>WILL NOT revert to previous versions of the catalog specification or of the category tree(s) associated with the catalog.</li>\n</ul>\nAccording to the screen shot below, the user needs to only select the catalog and the version to rollback to.\nChoosing the version restores the catalog to that point in time.\n<br>\n<br>\nFor example:\n<ul>\n  <li>Choosing \"First Version\" will restore the catalog to an empty initial state.</li>\n  <li>Choosing \"Catalog upload to database from file\" will restore the catalog to the state immediately after an aggregation.</li>\n  <li>Choosing \"Manual changes on catalog on ...\" will restore the catalog to the state immediately after that time period.</li>\n</ul>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n\t\t<img src='../images/content/rollback.gif' width=\"465\" height=\"199\">\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
  private static final byte[] rollbackBodyBytes;
  /**
   * Padding paragraph written after the body and before the closing blank lines.
   */
  private static final String trailingText = "\n\n\n\n            <p>&nbsp;</p>\n";
  private static final byte[] trailingBytes;
  /**
   * Page identifier assigned once in the static block; it selects the page URL, page id, privilege
   * checks and the perf-log label used by _jspService.
   */
  static int subMenu;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/content/Rollback.jsp#1 $";
  static final String cvsTagName = "$Name$";
  private static JspFunctionMapper functionMapper;
  
  /**
   * Walks from the given tag up through its parents. Classic Tag objects get release() with any
   * exception ignored, so one failing tag does not stop the walk; passing null, as _jspService
   * does, returns at once.
   */
  private static void releaseTags(JspTag list)
  {
    JspTag curr = list;
    while (curr != null)
    {
      SimpleTag t;
      if ((curr instanceof Tag))
      {
        Tag tag = (Tag)curr;
        curr = ((Tag)curr).getParent();
        try
        {
          tag.release();
        }
        catch (Exception localException) {}
      }
      else
      {
        // SimpleTag has no release method, so the walk only steps to its parent.
        t = (SimpleTag)curr;
        
        curr = t.getParent();
      }
    }
  }
  
  /**
   * Delegates to the static check, casting the servlet context to StaleChecker, so the context
   * must implement that interface.
   */
  public boolean _isStale()
  {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }
  
  /**
   * Checks the page and then four included fragments against their recorded timestamps, returning
   * true at the first one reported stale and false only when all five are current.
   */
  public static boolean _staticIsStale(StaleChecker sc)
  {
    if (sc.isResourceStale("/help/content/Rollback.jsp", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (sc.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (sc.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    return false;
  }
  
  /**
   * Prints the String when pre-encoded bytes are unusable or the response charset is outside the
   * Latin-1 family; otherwise hands both forms to the ByteWriter. Example: a response charset of
   * UTF-8 makes hasEncodingChanged true, so the text goes through out.print and the writer encodes
   * it. The cast assumes the page writer is a ByteWriter.
   */
  private static void writeText(ServletResponse response, JspWriter out, String text, byte[] bytes)
    throws IOException
  {
    if ((!encodedBytesOk) || (hasEncodingChanged(response))) {
      out.print(text);
    } else {
      ((ByteWriter)out).write(bytes, text);
    }
  }
  
  /**
   * Returns false only for the four charset names that match the ISO-8859-1 byte arrays; any other
   * value, null included, returns true, because "ISO-8859-1".equals(null) is false.
   */
  private static boolean hasEncodingChanged(ServletResponse response)
  {
    String encoding = response.getCharacterEncoding();
    if (("ISO-8859-1".equals(encoding)) || ("Cp1252".equals(encoding)) || ("ISO8859_1".equals(encoding)) || ("ASCII".equals(encoding))) {
      return false;
    }
    if ("ISO-8859-1".equals(encoding)) {
      return false;
    }
    return true;
  }
  
  /**
   * Encodes with ISO-8859-1; on failure it clears encodedBytesOk and returns null, so writeText
   * falls back to printing Strings for every chunk.
   */
  private static byte[] getBytes(String text)
  {
    try
    {
      return text.getBytes("ISO-8859-1");
    }
    catch (UnsupportedEncodingException e)
    {
      encodedBytesOk = false;
    }
    return null;
  }
  
  /**
   * Serves one request: session context setup, login redirect, privilege check, page output,
   * cleanup, then an optional forward. Each stage depends on the context set up before it.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    

    JspTag _jspx_lastTags = null;
    

    __Rollback page = this;
    
    // Session-enabled page context with an 8192-character buffer and autoflush; the buffer is what
    // lets out.clear() discard already-written text before a forward.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    
    // Set before any output so the header is sent with the response.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    
    JspWriter out = pageContext.getOut();
    JspWriter dbgOut = out;
    
    // Creates a session when none exists; the session object also serves as the lock for context
    // setup below.
    HttpSession session = request.getSession(true);
    try
    {

      writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n", copyrightBytes);writeText(response, out, "\n", newlineBytes);writeText(response, out, "\n", newlineBytes);writeText(response, out, "\n", newlineBytes);writeText(response, out, "\n", newlineBytes);writeText(response, out, "\n", newlineBytes);writeText(response, out, "\n\n", doubleNewlineBytes);writeText(response, out, "\n\n", doubleNewlineBytes);writeText(response, out, "\n", newlineBytes);writeText(response, out, "\n\n", doubleNewlineBytes);writeText(response, out, "\n", newlineBytes);writeText(response, out, "\n", newlineBytes);writeText(response, out, "\n", newlineBytes);writeText(response, out, "\n", newlineBytes);writeText(response, out, "\n", newlineBytes);writeText(response, out, "\n", newlineBytes);writeText(response, out, "\n", newlineBytes);writeText(response, out, "\n", newlineBytes);writeText(response, out, "\n\n", doubleNewlineBytes);
      com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      
      writeText(response, out, "\n\n", doubleNewlineBytes);
      writeText(response, out, "\n\n\n", tripleNewlineBytes);
      




      AustinContext austinContext = null;
      // Locking on the session stops two concurrent requests in one session from each creating
      // their own context; scope 3 is PageContext.SESSION_SCOPE, so the context outlives this
      // request.
      synchronized (session)
      {
        austinContext = (AustinContext)pageContext.getAttribute("ctx", 3);
        if (austinContext == null)
        {
          austinContext = new AustinContext();
          pageContext.setAttribute("ctx", austinContext, 3);
        }
      }
      writeText(response, out, "\n<html ", htmlOpenBytes);
      // The RTL direction attribute is added only when the context's locale is in a bidi region.
      if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) {
        writeText(response, out, " dir=\"RTL\" ", rtlAttrBytes);
      }
      writeText(response, out, ">\n", htmlCloseBytes);
      
      // From here on every request read goes through the FuzaoRequest wrapper.
      request = new FuzaoRequest(request);
      
      boolean doStats = true;
      
      String checkStr = null;
      // When the trigo_login parameter gives a non-null value from checkString, the context is
      // re-initialized from this request before the validity check.
      checkStr = StringUtils.checkString(request.getParameter("trigo_login"), null);
      if (null != checkStr) {
        austinContext.initializeContextFromRequest(request);
      }
      // Not logged in: remember where to come back to and forward to the login page
      if (!austinContext.getSecurityContext().isValid())
      {
        String originalURI = null;
        // The return URI is kept only for the secure-invoker page or a login request; otherwise
        // null is stored, which replaces any forward URL set earlier.
        if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != checkStr)) {
          originalURI = request.getRequestURI() + "?" + request.getQueryString();
        }
        austinContext.getGUIContext().setJSPForwardURL(originalURI);
        writeText(response, out, "\n", newlineBytes);
        // Clears buffered output so the forward starts from an uncommitted, empty response.
        out.clear();
        
        String url = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN);
        // With an empty parameter array the first branch forwards the bare login URL; the encoding
        // fallback is only read by the makeURI branch.
        String[][] params = new String[0][];
        String encoding = request.getCharacterEncoding();
        if (encoding == null) {
          encoding = "ISO-8859-1";
        }
        if (params.length == 0) {
          pageContext.forward(url);
        } else {
          pageContext.forward(HttpParsing.makeURI(url, params, encoding));
        }
        // Returning here skips the perf, transaction and thread cleanup below, since that try
        // block has not been entered.
        return;
      }
      try
      {
        // Registration is undone by FuzaoThread.unregisterThread at the end of the finally block.
        FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));
        
        // Reset before begin so the dump in the finally block holds only this page's timings; the
        // end call there uses the same "Page::" label.
        austinContext.getPerfLog().reset();
        austinContext.getPerfLog().begin("Page::" + austinContext.getPageURL(subMenu));
        
        // The action key is the page id joined to "view" with a double underscore; for a page id P
        // the lookup key is "P__view".
        int actionID = ObjectActionInfo.getObjectActionId(austinContext.getPageId(subMenu) + "__" + "view");
        boolean authorized = austinContext.getSecurityContext().hasAccess(actionID);
        // The enterprise page and any action ending in PANE__view or SERVER__view are treated as
        // authorized whatever hasAccess returned.
        if ((ObjectActionInfo.getObjectActionName(actionID).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) || (ObjectActionInfo.getObjectActionName(actionID).endsWith("PANE__view")) || (ObjectActionInfo.getObjectActionName(actionID).endsWith("SERVER__view"))) {
          authorized = true;
        }
        // A privilege error needs the user to lack access and the page to be none of the listed
        // exempt pages.
        boolean bPrivilegeError = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && 
          (!authorized) && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && 
          (subMenu != ResourceList.PAGE_OBJ_RENDERER) && 
          (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && 
          (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
        
        // Set when the page is flagged for Austin only and the current context is not Austin.
        boolean bAustinOnly = (austinContext.getPageAustinOnlyFlag(subMenu)) && (!austinContext.isAustin());
        // Help pages stay valid even without the page privilege
        if (((bPrivilegeError) || (bAustinOnly)) && (austinContext.getPageId(subMenu).indexOf("HELP_") != 0)) {
          // indexOf != 0 means the page id does not start with HELP_, so only non-help pages mark
          // the context invalid.
          austinContext.setValid(false);
        }
        austinContext.getGUIContext().setCurrentSubMenu(subMenu);
        
        austinContext.getCompanyId();
        // Writes the help header, then the localized intro message and the search URL via
        // out.print because they vary per context, then the body, the padding and closing blank
        // lines.
        writeText(response, out,  "\n\n",  doubleNewlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out, "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>", searchScriptBytes);out.print(String.valueOf(austinContext.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));writeText(response, out,"</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='", searchFormOpenBytes);out.print(String.valueOf(HelpTools.getURL(austinContext, ResourceList.HELP_SYSTEM_HELP_SEARCH)));writeText(response, out,"'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>", searchFormCloseBytes);writeText(response, out,  "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>Catalog Rollback</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nThe Catalog Rollback function allows a catalog to be reverted to an previous version. Catalog Rollback\nwithin ExampleSuite will perform the following functions in rolling your catalog back:\n<ul>\n  <li>Reverts back all item attributes and item category assignments.</li>\n  <li>WILL NOT revert to previous versions of the catalog specification or of the category tree(s) associated with the catalog.</li>\n</ul>\nAccording to the screen shot below, the user needs to only select the catalog and the version to rollback to.\nChoosing the version restores the catalog to that point in time.\n<br>\n<br>\nFor example:\n<ul>\n  <li>Choosing \"First Version\" will restore the catalog to an empty initial state.</li>\n  <li>Choosing \"Catalog upload to database from file\" will restore the catalog to the state immediately after an aggregation.</li>\n  <li>Choosing \"Manual changes on catalog on ...\" will restore the catalog to the state immediately after that time period.</li>\n</ul>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n\t\t<img src='../images/content/rollback.gif' width=\"465\" height=\"199\">\n      </p>\n    </td>\n  </tr>\n</table>\n\n", rollbackBodyBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out, "\n\n\n\n            <p>&nbsp;</p>\n", trailingBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n\n",  doubleNewlineBytes);writeText(response, out,  "\n",  newlineBytes);
      } catch (Throwable t) {
        // Default error output: a script that sends the top window to the static error page,
        // passing the user's locale setting (empty when unset).
        String errorHTML = null;
        String sLocale = StringUtils.checkString(austinContext.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
        
        errorHTML = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + sLocale + "\"\n" + "</script>\n";
        


        try
        {
          // Only errors that are not AustinException are logged here.
          if (!(t instanceof AustinException)) {
            Logger.getLogger("jsp.footer").error("Not an AustinException", t);
          }
          // The stack trace replaces the redirect script only when the exception_visible setting
          // is exactly "true" and the context is Austin.
          if (("true".equals(Configuration.getValue("exception_visible", ""))) && (austinContext.isAustin()))
          {
            CharArrayWriter cw = new CharArrayWriter(1000);
            PrintWriter pw = new PrintWriter(cw);
            t.printStackTrace(pw);
            errorHTML = UtilBean.showError(austinContext, cw.toString());
            pw.close();
          }
        } catch (Throwable localThrowable1) {} finally {
          // Runs even if building the detailed error failed, so the client always gets either the
          // redirect script or the trace page.
          out.println(errorHTML);
        }
      } finally {
        // Runs after both normal output and error output: closes the perf entry, handles the
        // profile popup and settles the DB transaction.
        String popupUrl = null;
        int beginProfileID = 0;String submitButton = null;
        try
        {
          // Cleans up first, ends the perf entry, then opens a transaction so dump can record the
          // profile; dump returns the profile id used for the popup link.
          austinContext.getDBContext().cleanUp();
          austinContext.getPerfLog().end("Page::" + austinContext.getPageURL(subMenu));
          
          austinContext.getDBContext().useTransaction();
          beginProfileID = austinContext.getPerfLog().dump();
          try
          {
            // The profile link appears only when the session holds a PERF_POPUP entry; doStats is
            // true at this point.
            if ((austinContext.getSessionContext().getFromSession("PERF_POPUP") != null) && (doStats == true))
            {
              // Example: profile id 42 gives the analysis page URL followed by "?profile_id=42".
              popupUrl = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?" + "profile_id=" + beginProfileID;
              
              submitButton = UtilBean.getSubmitButtonJS(austinContext, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + popupUrl + "'); return false;\"", false, null);
              


              out.println(UtilBean.showResult(austinContext, "Profile info for " + beginProfileID + " ready at " + submitButton));
            }
          }
          catch (Throwable t) {
            // A failure while showing the popup is only logged, so the commit below still runs.
            Logger.getLogger("jsp.footer").error("Could not display popup", t);
          }
          // Any failure in this block, including the commit, rolls back and logs; the DB context
          // is cleaned up either way.
          austinContext.getDBContext().commit();
        }
        catch (Throwable t)
        {
          austinContext.getDBContext().rollback();
          t.printStackTrace();
          Logger.getLogger("jsp.footer").error("Performance: rollback", t);
        }
        finally
        {
          austinContext.getDBContext().cleanUp();
        }
        // Pairs with registerJSP at the top of the inner try and runs whether the page body
        // succeeded or failed.
        FuzaoThread.unregisterThread();
      }
      // Forward to the pending URL with its parameters appended as a query string
      if ((null != austinContext) && (null != austinContext.getGUIContext()) && (austinContext.getGUIContext().isJSPForwardSet())) {
        // The first pair gets "?" and every later one "&", in the map's iteration order; for
        // example a map holding a=1 and b=2 can yield "?a=1&b=2".
        StringBuffer params = new StringBuffer("");
        
        HashMap formParams = austinContext.getGUIContext().getJSPForwardParams();
        if ((null != formParams) && (formParams.size() > 0))
        {
          int idx = 0;
          Set entryPair = formParams.entrySet();
          Iterator it = entryPair.iterator();
          while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            String key = (String)pair.getKey();
            
            String value = (String)pair.getValue();
            if (idx == 0) {
              params.append("?" + key + "=" + value + "");
            } else {
              params.append("&" + key + "=" + value + "");
            }
            idx++;
          }
        }
        // The query string's UTF-8 bytes are reread as ISO8859-1 characters, so each non-ASCII
        // character becomes one character per UTF-8 byte; "é" turns into two characters.
        String url = austinContext.getGUIContext().getJSPForwardURL() + new String(params.toString().getBytes("UTF-8"), "ISO8859-1");
        



        // The stored URL is cleared before forwarding so a later page does not forward again; the
        // buffer is cleared so the target starts with an empty response.
        austinContext.getGUIContext().setJSPForwardURL(null);
        out.clear();
        
        pageContext.forward(url);
      }
      else
      {
        // Closing blank lines, written only when no forward takes place.
        writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);writeText(response, out,  "\n",  newlineBytes);
      }
    } catch (Throwable t) { if (!(t instanceof SkipPageException)) {
        while ((out != null) && (out != dbgOut)) out = pageContext.popBody();
        // Reached for any throwable but SkipPageException: nested body writers are popped back to
        // the page writer before tags are released and the container's page error handling takes
        // over.
        releaseTags(_jspx_lastTags);
        pageContext.handlePageException(t);
      }
    }
  }
  
  /**
   * Encodes every text constant once at class load; if encoding fails, the byte arrays stay null
   * and encodedBytesOk is false for all writes.
   */
  static
  {
    copyrightBytes = getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n");
    
    newlineBytes = getBytes("\n");
    
    doubleNewlineBytes = getBytes("\n\n");
    
    tripleNewlineBytes = getBytes("\n\n\n");
    
    htmlOpenBytes = getBytes("\n<html ");
    
    rtlAttrBytes = getBytes(" dir=\"RTL\" ");
    
    htmlCloseBytes = getBytes(">\n");
    
    searchScriptBytes = getBytes("\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>");
    
    searchFormOpenBytes = getBytes("</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='");
    
    searchFormCloseBytes = getBytes("'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>");
    
    rollbackBodyBytes = getBytes("\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>Catalog Rollback</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nThe Catalog Rollback function allows a catalog to be reverted to an previous version. Catalog Rollback\nwithin ExampleSuite will perform the following functions in rolling your catalog back:\n<ul>\n  <li>Reverts back all item attributes and item category assignments.</li>\n  <li>WILL NOT revert to previous versions of the catalog specification or of the category tree(s) associated with the catalog.</li>\n</ul>\nAccording to the screen shot below, the user needs to only select the catalog and the version to rollback to.\nChoosing the version restores the catalog to that point in time.\n<br>\n<br>\nFor example:\n<ul>\n  <li>Choosing \"First Version\" will restore the catalog to an empty initial state.</li>\n  <li>Choosing \"Catalog upload to database from file\" will restore the catalog to the state immediately after an aggregation.</li>\n  <li>Choosing \"Manual changes on catalog on ...\" will restore the catalog to the state immediately after that time period.</li>\n</ul>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n\t\t<img src='../images/content/rollback.gif' width=\"465\" height=\"199\">\n      </p>\n    </td>\n  </tr>\n</table>\n\n");
    
    trailingBytes = getBytes("\n\n\n\n            <p>&nbsp;</p>\n");
    

    // Fixes which page this class stands for in the privilege, URL and perf-log lookups.
    subMenu = ResourceList.HELP_SYSTEM_ROLLBACK;
    
    functionMapper = JspFunctionMapper.getInstance();
  }
}
