/*
 * Renders one admin help page, about where stored incoming and outgoing documents can be browsed,
 * as ISO-8859-1 HTML. For each request, `_jspService` reads or creates a context object kept in
 * the session under "ctx" and forwards to the login page when that context's security context is
 * not valid. Otherwise it registers the page with the thread, starts a perf log entry and computes
 * page access. It then writes the header, the localized intro, a search table and the help body.
 * Its finally block closes the perf entry and commits or rolls back the DB context, and afterwards
 * any forward URL queued on the GUI context is followed. Fixed text goes through `_writeText`,
 * which writes prebuilt byte arrays while the response encoding still matches, while `_isStale`
 * reports whether the page or any of its four included fragments has changed.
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
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * The container calls `_isStale` to decide whether the page must be rebuilt and calls
 * `_jspService` once per request; all other members are static helpers and constants shared by
 * every instance.
 */
public final class __document_store_admin_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

  /**
   * Walks up the parent chain from the given tag, releasing each classic Tag and ignoring any
   * exception it throws, while a SimpleTag is only stepped past to its parent; with a null
   * argument, as `_jspService` passes, the loop does nothing.
   */
  private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag)
  {
    while (tag != null) {
      if (tag instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tag;
        // The parent is read before release is called, since release resets the handler's state
        // and the walk must still reach the next tag.
        tag = ((javax.servlet.jsp.tagext.Tag)tag).getParent();
        try {
          t.release();
        }
        catch (Exception e) {}
      } else {
        tag = ((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
      }
    }
  }

  /**
   * Delegates to the static check, using the servlet context as the StaleChecker that compares
   * each resource against its recorded stamp.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Checks the page and then its four included fragments in order, returning true at the first
   * stale one; false is returned only when none of the five is stale.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
    if (sci.isResourceStale("/help/admin/document_store_admin_help.jsp", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) return true;
    if (sci.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
    if (sci.isResourceStale("//help/help_header.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) return true;
    if (sci.isResourceStale("//help/help_footer.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) return true;
    if (sci.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
    return false;
  }

  /**
   * Encoding used to build every byte array below; it matches the charset written into the
   * Content-Type header at the start of `_jspService`.
   */
  private static final String originalEncoding = "ISO-8859-1";

  /**
   * Chooses between two output paths: if any byte conversion failed at class load, or the response
   * now uses another encoding, the string is printed so the writer encodes it; otherwise the
   * prebuilt bytes are written through the ByteWriter, which must then be the writer's type.
   */
  private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String str, byte[] chars) throws java.io.IOException
  {
    if (!encodedBytesOk || _hasEncodingChanged(response)) {
      out.print(str);
    } else {
      ((weblogic.servlet.jsp.ByteWriter)out).write(chars, str);
    }
  }

  /**
   * Returns false for the four names treated as compatible with the byte arrays: "ISO-8859-1",
   * "Cp1252", "ISO8859_1" and "ASCII". Any other name, for example "UTF-8", returns true, so
   * `_writeText` falls back to printing characters.
   */
  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response)
  {
    String currentEncoding = response.getCharacterEncoding();
    if ((originalEncoding.equals(currentEncoding)) || ("Cp1252".equals(currentEncoding))
      || ("ISO8859_1".equals(currentEncoding)) || ("ASCII".equals(currentEncoding)))
    {
      return false;
    }
    if (originalEncoding.equals(currentEncoding)) {
      return false;
    }

    return true;
  }

  /**
   * Shared static state read by `_writeText`; once `_getBytes` clears it, every later write uses
   * strings. It must stay declared above the byte-array fields, because static initializers run in
   * text order and a later "= true" would reset a false set by an earlier `_getBytes` call.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Returns null when the encoding is unsupported; that null never reaches the ByteWriter because
   * the same failure clears `encodedBytesOk`.
   */
  private static byte[] _getBytes(String str) {
    try {
      return str.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException e) {
      encodedBytesOk = false;
      return null;
    }
  }

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {

    javax.servlet.ServletContext application = getServletConfig().getServletContext();
    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.tagext.JspTag parent = null;
    javax.servlet.jsp.JspWriter out;
    __document_store_admin_help page = this;
    javax.servlet.jsp.JspWriter _originalOut;
    javax.servlet.jsp.PageContext pageContext = null;
    _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    // Page context with session support, an 8192-character buffer and autoflush; the `out.clear()`
    // calls before each forward only discard output still held in this buffer.
    pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

    // Declares the same charset as `originalEncoding`, so `_hasEncodingChanged` normally returns
    // false and the byte path is used.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

    out = pageContext.getOut();
    _originalOut = out;

    // Creates a session when none exists, since the page context object below lives in session
    // scope.
    javax.servlet.http.HttpSession session = request.getSession(true);


    try {

      {
          _writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n", copyrightBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
      {
          _writeText(response, out, "\n\n", twoNewlinesBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n\n\n", threeNewlinesBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n\n", twoNewlinesBlockBytes);
        }
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
        {
          _writeText(response, out, "\n\n", twoNewlinesBlockBytes);
        }
        {
          _writeText(response, out, "\n\n\n", threeNewlinesBlockBytes);
        }
 
  AustinContext application_review = null;
  // Lookup and store happen under the session lock, so two concurrent requests in one session
  // cannot each create and store a separate context.
  synchronized(session) {
    application_review = (AustinContext)pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
    if (application_review == null){
      application_review = new AustinContext();
            pageContext.setAttribute("ctx",application_review, javax.servlet.jsp.PageContext.SESSION_SCOPE);
    }
  }

  
      {
          _writeText(response, out, "\n<html ", htmlTagStartBlockBytes);
        }
 
  // Adds a right-to-left direction attribute to the html tag when the context locale belongs to a
  // bidi region.
  if (LocaleUtils.isBidiRegion(application_review.getLocaleContext().getLocale()) == true) {
      
      {
          _writeText(response, out, " dir=\"RTL\" ", rtlAttrBlockBytes);
        }
 
  } 

  
      {
          _writeText(response, out, ">\n", htmlTagEndBlockBytes);
        }

// All request parameters below are read through this wrapper rather than the raw request.
HttpServletRequest rNew = new FuzaoRequest(request);
// Fixed at 1, so whether the profile popup appears depends only on the PERF_POPUP session value
// checked in the finally block.
int display_popup = 1;
/** check if login is being performed */
String loginParam = StringUtils.checkString(rNew.getParameter("trigo_login"),null);
    // When the "trigo_login" parameter is present, the context is initialized from the request
    // before its validity is checked, so a login submitted to this page can succeed here.
    if (loginParam!=null){
     application_review.initializeContextFromRequest(rNew);
    } /* end of if */

/** check if a valid user is in the session **/
    if (!application_review.getSecurityContext().isValid()){
      String requestURI = null;
      String url_jsp;
      String[][] result;
/* remember the requested page when it must be resumed after login */
      if( ( subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER  || (loginParam!=null)) ){
        requestURI = rNew.getRequestURI() + "?" + rNew.getQueryString();
      }
/* set the forward url for later execution */
      application_review.getGUIContext().setJSPForwardURL(requestURI);
/* forward to login page */
    
      {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
 url_jsp = Tools.getURL( application_review,ResourceList.PAGE_OBJ_ENTER_LOGIN ); 
      out.clear();
      result = new String[][] {};
/** forward to the new page */
      String sEnc =  rNew.getCharacterEncoding();
      if (sEnc==null) {
        sEnc="ISO-8859-1";
      }
      // `result` is built empty just above, so length 0 selects the forward without added
      // parameters.
      if(result.length==0){
      /* run the page without parameters in the request */
        pageContext.forward(url_jsp);
      }else{
      /* run the page with the parameters in the request */
        pageContext.forward(HttpParsing.makeURI(url_jsp, result,sEnc));
      }
      // Returning here skips the page body and the finally handling of the main try block, which
      // has not yet been entered.
      return;
    } /* if the securityContext is not valid */
    
    try {

      // Registers the page URL with the current thread; the matching `unregisterThread` call runs
      // in the finally block.
      FuzaoThread.registerJSP(application_review.getPageURL(subMenu));

      /* get a profile for the page */
      application_review.getPerfLog().reset();
      // The key "Page::" plus the page URL must match the one passed to end in the finally block,
      // or the entry is not closed.
      application_review.getPerfLog().begin("Page::" + application_review.getPageURL(subMenu));

      boolean bAccess = true;
      // The action name is the page id plus "__view", so a page id "X" looks up the action
      // "X__view".
      int iObjectActionIndex = ObjectActionInfo.getObjectActionId(application_review.getPageId(subMenu) + "__view");
      bAccess = application_review.getSecurityContext().hasAccess(iObjectActionIndex);
      // Access is forced to true for the enterprise view action and for any action name ending in
      // "PANE__view" or "SERVER__view", whatever the security context said.
      if (ObjectActionInfo.getObjectActionName(iObjectActionIndex).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
          ObjectActionInfo.getObjectActionName(iObjectActionIndex).endsWith("PANE__view")    ||
          ObjectActionInfo.getObjectActionName(iObjectActionIndex).endsWith("SERVER__view") ) {
          bAccess = true;
      }// if

      /* check if the action to execute this page has been already authorized on each page */
      boolean noPrivilegePage = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
                                (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
                                (!bAccess) &&
                                (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
                                (subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
                                (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
                                (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) ;

      // True when the page is flagged for that mode only and the context is not in it.
      boolean austinOnlyPage = (application_review.getPageAustinOnlyFlag(subMenu) &&
                                !application_review.isAustin()) ;

      // Pages whose id starts with "HELP_" are never invalidated. Rendering continues either way,
      // since only the context's valid flag changes.
      if( (noPrivilegePage || austinOnlyPage) && (!application_review.getPageId(subMenu).startsWith("HELP_")) )
        application_review.setValid(false);

      // Records this page as the current sub-menu in the GUI context for later lookups.
      application_review.getGUIContext().setCurrentSubMenu(subMenu);
      application_review.getCompanyId();
      
      {
          _writeText(response, out, "\n\n", twoNewlinesBlockBytes);
        }
      {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
{
        // Writes the search script and the title table up to an open bold tag, so the intro
        // message printed next lands inside the bold title cell. The script uppercases a non-empty
        // keyword before submitting the form.
        _writeText(response, out,
          "\n\n<script>\n" +
          "// check if string has a space in it!\n" +
          "// returns true if sText is a valid string\n" +
          "function isStringValid(sText) {\n" +
          "\tif (sText == null || sText == \"\")\n" +
          "        return false;\n"+
          "\n" +
          "    //    for (var i=0; i<sText.length; i++) {\n" +
          "    //        var c = sText.charAt(i);\n" +
          "    //        if (c == '')\n" +
          "    //            return false;\n" +
          "    //    }\n" +
          "    return true;\n" +
          "}\n" +
          "\n" +
          "function search_text() {\n" +
          "    var f = document.search_form;\n" +
          "    var text = f.input_text.value;\n" +
          "    if (isStringValid(text)) {\n" +
          "        f.input_text.value = text.toUpperCase();\n" +
          "        f.submit();\n" +
          "    }\n" +
          "    else {\n" +
          "        alert(\"Please provide a keyword to perform a search\");;\n" +
          "    }\n" +
          "    return false;\n" +
          "\n" +
          "}\n" +
          "</script>\n" +
          "\n" +
          "      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n" +
          "        <tr>\n" +
          "          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n" +
          "            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n" +
          "              <tr>\n" +
          "\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n" +
          "                <td valign='middle' span class='title' width='100%' height='41'><b>",
          searchScriptHeaderBlockBytes);
      }
 // Localized intro text is printed as is between the bold tag opened above and the "</b>" that
 // starts the next block.
 out.print(String.valueOf( application_review.getMessage( ResourceList.GENERAL_INFO_HELP_INTRO).toString() )); 
      {
        // From here to the "-->" in the next block the search table sits inside an HTML comment,
        // so browsers do not display it.
        _writeText(response, out,
          "</b><br></td>\n" +
          "                <td>\n" +
          "<!--\n" +
          "                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n" +
          "                  <tr>\n" +
          "                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n" +
          "                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n" +
          "                    <td valign='middle' width='10' nowrap>\n" +
          "                        <form name='search_form' method=post action='",
          searchFormStartBlockBytes);
      }
 // The help search URL is inserted as the form action value, between the quote that ends the
 // previous block and the "'>" that starts the next one.
 out.print(String.valueOf( HelpTools.getURL( application_review, ResourceList.HELP_SYSTEM_HELP_SEARCH) )); 
      {
        _writeText(response, out,
          "'>\n" +
          "                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n" +
          "                    </td>\n" +
          "                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n" +
          "\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n" +
          "                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n" +
          "                  </tr>\n" +
          "                </table>\n" +
          "\n" +
          "-->\n" +
          "                </td>\n" +
          "              </tr>\n" +
          "            </table>\n" +
          "<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n" +
          "          </td>\n" +
          "        </tr>\n" +
          "      </table>\n" +
          "<br>",
          searchFormEndBlockBytes);
      }

      
        {
          // The help body string and its byte array share one constant, so the two output paths
          // stay identical.
          _writeText(response, out, browseHelpBodyBlock, browseHelpBodyBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n\n\n\n            <p>&nbsp;</p>\n", trailingSpacerBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n\n", twoNewlinesBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
 
    } catch (Throwable err_page) {
      // The user's locale setting becomes the "locale" parameter of the error page URL; with no
      // setting it is the empty string, giving "?locale=".
      String l = StringUtils.checkString((application_review.getSecurityContext()).getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"), "");
      String err_msg = "<script language=\"JavaScript\">\n" +
                       "top.document.location.href = \"" + Tools.getURL(application_review, ResourceList.PAGE_OBJ_STATIC_ERROR ) + "?locale=" + l + "\"\n" +
                       "</script>\n" ;
      try {
        // Only throwables that are not AustinException are logged here.
        if (! (err_page instanceof AustinException) )
          Logger.getLogger("jsp.footer").error("Not an AustinException", err_page);
        // The stack trace replaces the redirect script only when the "exception_visible" setting
        // is exactly "true" and the context reports `isAustin`; otherwise the client receives the
        // redirect script.
        if("true".equals(Configuration.getValue("exception_visible", "")) && application_review.isAustin()) {
          
          CharArrayWriter exception_writer = new CharArrayWriter(1000);
          PrintWriter exception_out = new PrintWriter(exception_writer) ;
          err_page.printStackTrace(exception_out) ;
          err_msg = UtilBean.showError(application_review,exception_writer.toString());
          exception_out.close();
        }
      }
      catch (Throwable t) {
      }
      finally {
        // Runs even when building the error text failed, so the response always gets either the
        // redirect script or the formatted trace.
        out.println(err_msg);
      }
    } finally {
      try {
          // Order matters: the DB context is cleaned, the perf entry closed, a transaction
          // started, the profile dumped and the optional popup written before commit. Any
          // throwable from these steps rolls back instead.
          application_review.getDBContext().cleanUp();
          application_review.getPerfLog().end("Page::" + application_review.getPageURL(subMenu));
          application_review.getDBContext().useTransaction();

          // The dumped profile id is used in the report link below.
          int profile_id = application_review.getPerfLog().dump();

          try {
            // The popup needs a PERF_POPUP value in the session; for profile id 42 the link opens
            // the profile analysis page with "?profile_id=42".
            if ((application_review.getSessionContext().getFromSession("PERF_POPUP") != null) 
                   && display_popup == 1) {
                  String profile_report = Tools.getURL(application_review,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+profile_id;
                  String url_button = UtilBean.getSubmitButtonJS(application_review,"<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+profile_report+"'); return false;\"", false, null);
                  out.println(UtilBean.showResult(application_review,"Profile info for " +profile_id + " ready at "+url_button));
            } // end of if
          }
          catch (Throwable t1) {
            // A popup failure is only logged, so the commit that follows still runs.
            Logger.getLogger("jsp.footer").error("Could not display popup", t1);
          } // end try -catch block
          application_review.getDBContext().commit();
      } catch (Throwable t) {
        // Rolls back when any cleanup, perf or commit step threw; the trace is printed and logged,
        // and cleanUp still runs in the finally block.
        application_review.getDBContext().rollback();
        t.printStackTrace();
        Logger.getLogger("jsp.footer").error("Performance: rollback", t);

      } finally {
        application_review.getDBContext().cleanUp();
      } // end of try-catch block

      // Runs after commit or rollback, pairing with `registerJSP` above for every request that
      // reached the main try block.
      FuzaoThread.unregisterThread();
    }

        // Runs after the page body, so a forward queued on the GUI context during this request
        // replaces the rendered output.
        if (null != application_review){
          if (null != application_review.getGUIContext()) {
/* check for the forward request */
            if(application_review.getGUIContext().isJSPForwardSet()){
              String forward_url;
              String jsp_param_to_append = "";
              String jsp_param_key = "";
              String jsp_param_value = "";
/* get the forward param */
              HashMap app_form_bean = application_review.getGUIContext().getJSPForwardParams();
              int i = 0;

              // Builds the query string from the forward parameters: the first entry gets "?" and
              // later ones "&", so {a=1, b=2} gives "?a=1&b=2" in the map's iteration order.
              if ((null!= app_form_bean) && (app_form_bean.size() > 0)) {
              /** Get parameters from the HashMap **/
                Iterator jsp_iter = app_form_bean.entrySet().iterator();
                while(jsp_iter.hasNext()){
                  Map.Entry jsp_mapping_entry = (Map.Entry)jsp_iter.next();
                  jsp_param_key = (String)jsp_mapping_entry.getKey();
                  jsp_param_value = (String)jsp_mapping_entry.getValue();

                  if (i == 0) jsp_param_to_append = jsp_param_to_append + "?" + jsp_param_key + "=" + jsp_param_value+ "";
                  else jsp_param_to_append = jsp_param_to_append + "&" + jsp_param_key + "=" + jsp_param_value + "";
/* add a flag to append the correct parameter ? or & */
                  i++;
                } /* end of while */
              } /* end of if */

/* encoding the url in utf-8 */
              String str = new String(jsp_param_to_append.getBytes("UTF-8"),"ISO8859-1");
              // The query string's UTF-8 bytes are read back as ISO8859-1 characters, one
              // character per byte, so a two-byte character such as "é" becomes two characters
              // before being appended to the forward URL.
              forward_url = application_review.getGUIContext().getJSPForwardURL() + str;

/* make the jsp forward empty */
              application_review.getGUIContext().setJSPForwardURL(null);
              // The stored forward URL is cleared just before this line so it is not followed
              // again, and the buffer is cleared so the forwarded page starts an empty response.
              out.clear();
			  pageContext.forward(forward_url); // execute the forward
			  // Nothing after the forward is written to the response.
			  return;

            } /* if the ward was set */
          } /* if the GUIContext is not null */
        } /* if the applicationContext is not null */

    
      {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
        {
          _writeText(response, out, "\n", newlineBlockBytes);
        }
      
    } catch (Throwable t) {
      // SkipPageException ends the page silently; any other throwable first pops nested body
      // writers back to the original writer, then releases tags and goes to the container's error
      // handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        while ((out != null) && (out != _originalOut)) out = pageContext.popBody();
        _releaseTags(parent);
        pageContext.handlePageException(t);
      }
    }
  }

  /**
   * Each byte array holds the ISO-8859-1 bytes of the exact string passed beside it to
   * `_writeText`; the text and the bytes must be changed together, or the byte and string output
   * paths produce different pages.
   */
  private static final byte[] copyrightBlockBytes = _getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n");

  private static final byte[] newlineBlockBytes = _getBytes("\n");

  private static final byte[] twoNewlinesBlockBytes = _getBytes("\n\n");

  private static final byte[] threeNewlinesBlockBytes = _getBytes("\n\n\n");

  private static final byte[] htmlTagStartBlockBytes = _getBytes("\n<html ");

  private static final byte[] rtlAttrBlockBytes = _getBytes(" dir=\"RTL\" ");

  private static final byte[] htmlTagEndBlockBytes = _getBytes(">\n");

  /**
   * Bytes of the script and title-table text written before the intro message.
   */
  private static final byte[] searchScriptHeaderBlockBytes = _getBytes("\n\n<script>\n" +
          "// check if string has a space in it!\n" +
          "// returns true if sText is a valid string\n" +
          "function isStringValid(sText) {\n" +
          "\tif (sText == null || sText == \"\")\n" +
          "        return false;\n"+
          "\n" +
          "    //    for (var i=0; i<sText.length; i++) {\n" +
          "    //        var c = sText.charAt(i);\n" +
          "    //        if (c == '')\n" +
          "    //            return false;\n" +
          "    //    }\n" +
          "    return true;\n" +
          "}\n" +
          "\n" +
          "function search_text() {\n" +
          "    var f = document.search_form;\n" +
          "    var text = f.input_text.value;\n" +
          "    if (isStringValid(text)) {\n" +
          "        f.input_text.value = text.toUpperCase();\n" +
          "        f.submit();\n" +
          "    }\n" +
          "    else {\n" +
          "        alert(\"Please provide a keyword to perform a search\");;\n" +
          "    }\n" +
          "    return false;\n" +
          "\n" +
          "}\n" +
          "</script>\n" +
          "\n" +
          "      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n" +
          "        <tr>\n" +
          "          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n" +
          "            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n" +
          "              <tr>\n" +
          "\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n" +
          "                <td valign='middle' span class='title' width='100%' height='41'><b>");

  /**
   * Bytes of the text between the intro message and the search action URL, which opens the
   * commented-out search table.
   */
  private static final byte[] searchFormStartBlockBytes = _getBytes("</b><br></td>\n" +
          "                <td>\n" +
          "<!--\n" +
          "                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n" +
          "                  <tr>\n" +
          "                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n" +
          "                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n" +
          "                    <td valign='middle' width='10' nowrap>\n" +
          "                        <form name='search_form' method=post action='");

  /**
   * Bytes of the text after the search action URL, which closes the search table and the outer
   * title table.
   */
  private static final byte[] searchFormEndBlockBytes = _getBytes("'>\n" +
          "                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n" +
          "                    </td>\n" +
          "                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n" +
          "\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n" +
          "                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n" +
          "                  </tr>\n" +
          "                </table>\n" +
          "\n" +
          "-->\n" +
          "                </td>\n" +
          "              </tr>\n" +
          "            </table>\n" +
          "<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n" +
          "          </td>\n" +
          "        </tr>\n" +
          "      </table>\n" +
          "<br>");

  private static final String browseHelpBodyBlock = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n" +
          "  <tr>\n" +
          "    <td span class=\"subtitle\">\n" +
          "      <br><br><p>Where can I browse through the documents that are going\n" +
          "in and out of Trigo?</p>\n" +
          "    </td>\n" +
          "  </tr>\n" +
          "  <tr>\n" +
          "    <td span class=\"body\">\n" +
          "      <p>\n" +
          "<br>\n" +
          "Look into <b>Management | Document Store</b>.\n" +
          "<br>\n" +
          "<br>\n" +
          "The Document Store is the area within Trigo where every incoming and every outgoing\n" +
          "file is stored. There isn't a single type of document that is not kept in the document\n" +
          "store. Every file that at some point during a flow has to go through Trigo is copied and\n" +
          "stored into the Document Store.\n" +
          "<br>\n" +
          "<br>\n" +
          "This powerful feature of Trigo allows to monitor files such as catalogs\n" +
          "and requisitions coming in and out of the application. If errors are detected\n" +
          "somewhere in the process, it is easy to go into the Document Store and attempt\n" +
          "to detect if the error is located within the file itself.\n" +
          "<br>\n" +
          "<br>\n" +
          "The Document Store can also serve as a useful backup engine.\n" +
          "      </p>\n" +
          "    </td>\n" +
          "  </tr>\n" +
          "</table>\n" +
          "\n";
  private static final byte[] browseHelpBodyBlockBytes = _getBytes(browseHelpBodyBlock);

  private static final byte[] trailingSpacerBlockBytes = _getBytes("\n\n\n\n            <p>&nbsp;</p>\n");

  /**
   * Page id used for the URL lookups, access check, perf log key and sub-menu setting above. It is
   * static and not final, so it is shared by every instance of this page.
   */
  static int subMenu = ResourceList.HELP_SYSTEM_DOCSTORE;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/admin/document_store_admin_help.jsp#1 $";
  static final String cvsTagName = "$Name$";
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
}
