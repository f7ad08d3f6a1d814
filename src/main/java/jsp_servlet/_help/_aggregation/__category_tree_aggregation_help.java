/*
 * Serves a help page that explains why a category tree must be chosen for an item-to-category map
 * feed during aggregation. Each request gets or creates a session-scoped AustinContext and
 * forwards to the login page when its security context is invalid. Otherwise it checks page access
 * for the static subMenu id and streams fixed HTML blocks, filling in a localized title and a help
 * search URL. Static text goes through writeText, which sends pre-encoded ISO-8859-1 bytes while
 * the response encoding stays Latin-1 compatible. Errors become a redirect script, a finally block
 * closes performance logging and the DB transaction, and a forward URL stored in the GUI context
 * is followed last.
 */
package jsp_servlet._help._aggregation;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public final class __category_tree_aggregation_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Walks from the given tag up through its parents, calling release on each classic Tag and only
   * stepping past SimpleTags, with release failures swallowed so every ancestor is still visited;
   * a null start does nothing.
   */
  private static void releaseTags(javax.servlet.jsp.tagext.JspTag t) {

    while (t != null) {

      if (!(t instanceof javax.servlet.jsp.tagext.Tag)) {

        t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();

      } else {

        javax.servlet.jsp.tagext.Tag th = (javax.servlet.jsp.tagext.Tag)t;
        t = th.getParent();

        try {
          th.release();
        } catch (Exception ex) { }

      }
    }

  }

  /**
   * Casts the servlet context to a StaleChecker, so this only works in a container whose context
   * implements that interface.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Returns true as soon as any listed page or include resource reports stale against its recorded
   * timestamp, version and time zone; the checks run in order and false comes only when all five
   * pass.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {

    if (checker.isResourceStale("/help/aggregation/category_tree_aggregation_help.jsp", 1196976798000l, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//help/help_header.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
      return true;

    return false;
  }


  /**
   * Declared before the block byte arrays so it is already true when their initializers run; a
   * failed encoding in getBytes turns it false for the whole class, and static initializers run
   * top to bottom, so a later declaration would overwrite that.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "ISO-8859-1";

  /**
   * Each blockN string is a fixed slice of page markup and blockNBytes is its ISO-8859-1 form;
   * _jspService writes them in a set order, so a slice may open a tag or attribute that the next
   * dynamic value or block closes.
   */
  private static final String  block0 ="\n\n";
  private static final byte[] block0Bytes = getBytes(block0);
  private static final String  block1 ="\n";
  private static final byte[] block1Bytes = getBytes(block1);
  private static final String  block2 ="\n\n";
  private static final byte[] block2Bytes = getBytes(block2);
  private static final String  block3 ="\n\n\n";
  private static final byte[] block3Bytes = getBytes(block3);
  private static final String  block4 ="\n<html ";
  private static final byte[] block4Bytes = getBytes(block4);
  /**
   * Written between block4 and block6 only for bidi locales, giving "<html  dir="RTL" >" instead
   * of "<html >".
   */
  private static final String  block5 =" dir=\"RTL\" ";
  private static final byte[] block5Bytes = getBytes(block5);
  private static final String  block6 =">\n";
  private static final byte[] block6Bytes = getBytes(block6);
  /**
   * Ends inside an open <b> in the title cell; the localized help intro message is printed right
   * after it and block8 begins with the closing </b>.
   */
  private static final String  block7 ="\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
  private static final byte[] block7Bytes = getBytes(block7);
  /**
   * Ends inside the quoted action attribute of the search form, so the help search URL printed
   * next becomes the action and block9 starts with the closing quote.
   */
  private static final String  block8 ="</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
  private static final byte[] block8Bytes = getBytes(block8);
  private static final String  block9 ="'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
  private static final byte[] block9Bytes = getBytes(block9);
  private static final String  block10 ="\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>Why do I have to choose a category tree during an aggregation?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\nThis only occurs if you chose to do an \"Item to category map feed\". While this step may seem confusing,\nit is actually quite intuitive. Since multiple category trees can be used for one catalog, it is necessary to\nspecify which of the category trees currently associated to the catalog should be used during this\nspecific import (feed). This means that the feed, when executed, will update all the items in the\ncatalog and make any necessary modification to the categorization of the items using the selected\ncategory tree (and none other).\n<br>\n<br>\nFor example, if an update was to modify the short description of all the items in a catalog that uses\ntwo category trees, the feed would update the short description of all the items, and modify the\ncategorization of the items relative the selected category tree only, leaving the categorization\nusing the other category trees untouched. Since in our example, no category tree has been specified\nfor this catalog, only the default category tree is available for selection.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
  private static final byte[] block10Bytes = getBytes(block10);
  private static final String  block11 ="\n\n\n\n            <p>&nbsp;</p>\n";
  private static final byte[] block11Bytes = getBytes(block11);
  
  /**
   * Takes the byte path only when every block encoded at class load and the response still uses a
   * Latin-1 compatible charset; otherwise it prints the String and the JspWriter encodes it. The
   * charset is checked again on every call, so a change made mid-page switches later writes to the
   * text path.
   */
  private static void writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String text, byte[] bytes) throws java.io.IOException {
    if (encodedBytesOk && !hasEncodingChanged(response))
      ((weblogic.servlet.jsp.ByteWriter) out).write(bytes, text);
    else
      out.print(text);
  }

  // Returns true if the response's character encoding has changed from what was set in the page directive
  private static boolean hasEncodingChanged(javax.servlet.ServletResponse response) {
    // A null encoding matches none of the names below, so it counts as changed and sends writeText
    // to out.print.
    String newEncoding = response.getCharacterEncoding();
    if ("ISO-8859-1".equals(newEncoding))
      return false;
    if ("Cp1252".equals(newEncoding))
      return false;
    if ("ISO8859_1".equals(newEncoding))
      return false;
    if ("ASCII".equals(newEncoding))
      return false;
    if ("ISO-8859-1".equals(newEncoding))
      return false;
    return true;
  }
  
  /**
   * On UnsupportedEncodingException this returns null and clears encodedBytesOk, so writeText
   * never passes the null array to the byte writer.
   */
  private static byte[] getBytes(String text) {
    try {
      return text.getBytes(originalEncoding); //$NON-NLS-1$
    } catch (java.io.UnsupportedEncodingException uee) {
      encodedBytesOk = false;
      return null;
    }
  }

  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
	throws java.io.IOException, javax.servlet.ServletException {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();

    javax.servlet.jsp.tagext.JspTag __jsp_tag_stack = null;
    javax.servlet.jsp.JspWriter out = null;
    java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext pageContext = null;

    // Asks for a page context with a session, an 8192-char buffer and autoflush; the buffer keeps
    // output uncommitted, which the later header change, out.clear calls and forwards need.
    pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // Fixes the content type to ISO-8859-1, which is the charset the block byte arrays were
    // encoded with.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    _jspx_out = out = pageContext.getOut();

    // Creates a session if none exists, because the session-scoped context lookup below and its
    // synchronized block need one.
    javax.servlet.http.HttpSession session = request.getSession(true);
    try {

      {
        final javax.servlet.jsp.JspWriter copyrightTopOut = out;
        final javax.servlet.http.HttpServletResponse copyrightTopResponse = response;
        writeText(copyrightTopResponse, copyrightTopOut, block0, block0Bytes);
    
      }

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);



      writeText(response, out, block2, block2Bytes);


      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block3, block3Bytes);


      writeText(response, out, block1, block1Bytes);




      writeText(response, out, block1, block1Bytes);



      writeText(response, out, block1, block1Bytes);



      writeText(response, out, block1, block1Bytes);



      writeText(response, out, block1, block1Bytes);



      writeText(response, out, block1, block1Bytes);



      writeText(response, out, block1, block1Bytes);



      writeText(response, out, block1, block1Bytes);



      writeText(response, out, block2, block2Bytes);

    // Runs after some whitespace has been written, which works only because that output is still
    // in the uncommitted buffer.
    HTTPUtils.setHttpServletResponseHeadersForHTML(response);

 
      writeText(response, out, block2, block2Bytes);


      writeText(response, out, block3, block3Bytes);

  AustinContext ctx=null;
// Locking on the session stops two concurrent requests in one session from each creating an
// AustinContext and one overwriting the other's attribute.
synchronized ( session ) {
  // if there isn't one
  ctx = (AustinContext)pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
  if (ctx==null)  {
    ctx = new AustinContext();
    pageContext.setAttribute("ctx", ctx, javax.servlet.jsp.PageContext.SESSION_SCOPE);
  } // End of if
}

      writeText(response, out, block4, block4Bytes);

          // Adds the RTL direction attribute to the html tag when the context locale is a bidi
          // region.
          if ( LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale() ) )
            writeText(response, out, block5, block5Bytes);
        
      writeText(response, out, block6, block6Bytes);

  // Request parameters are read through this FuzaoRequest wrapper from here on.
  HttpServletRequest fzReq = new FuzaoRequest(request);
  // Always true here, so only the PERF_POPUP session entry decides whether the profile link is
  // shown.
  boolean tracing = true;

  String useNTUserId;
  // A non-null result for the trigo_login parameter makes the context initialize itself from the
  // request before its validity is checked.
  useNTUserId = com.ibm.ccd.common.util.StringUtils.checkString(fzReq.getParameter("trigo_login"), null);
  if ( null != useNTUserId )
    ctx.initializeContextFromRequest(fzReq);

    if ( !ctx.getSecurityContext().isValid() ) {
      String continueUrl = null;
      // Keeps a return URL only for the secure-invoker page or a trigo_login request, and
      // otherwise passes null; for example "/x.jsp" with query "a=1" gives "/x.jsp?a=1".
      if ( (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != useNTUserId) ) 
        continueUrl = fzReq.getRequestURI() + "?" + fzReq.getQueryString();
      ctx.getGUIContext().setJSPForwardURL(continueUrl);
      
      writeText(response, out, block1, block1Bytes);

      // Drops the buffered output so the forward to the login page can replace the response.
      out.clear();
      String forwardTarget = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
      // Always empty, so the branch below forwards to the bare login URL without building a query.
      String[][] attributes = new String[0][];
      String ce = fzReq.getCharacterEncoding();
      if (ce == null)
        ce = "ISO-8859-1";
      if (attributes.length == 0)
       pageContext.forward(forwardTarget);
      else
       pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(forwardTarget, attributes, ce));

// Returns before the main try, so the performance, DB and thread-registration cleanup in its
// finally does not run on this path.
return;
    }

try {
  

  // Registers the page URL for this thread; the outer finally unregisters it whether or not the
  // page body fails.
  FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

  // Resets and starts the performance log under "Page::" plus the page URL; the finally block ends
  // it with the same label before dumping it.
  ctx.getPerfLog().reset();
  ctx.getPerfLog().begin("Page::"+ ctx.getPageURL(subMenu) );


 String pageObjectAction = ctx.getPageId(subMenu) + "__view";
    int pageObjectActionId = ObjectActionInfo.getObjectActionId( pageObjectAction );
    // Holds the hasAccess result, forced to true below for the enterprise page and for ids ending
    // in PANE__view or SERVER__view, so those never count as violations.
    boolean accessNotGranted = ctx.getSecurityContext().hasAccess( pageObjectActionId );
    if ( ObjectActionInfo.getObjectActionName( pageObjectActionId ).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
         ObjectActionInfo.getObjectActionName( pageObjectActionId ).endsWith("PANE__view") ||
       ObjectActionInfo.getObjectActionName( pageObjectActionId ).endsWith("SERVER__view") ) 
    accessNotGranted = true;

    // A violation requires a false access flag and a subMenu outside the exempt pages listed here.
    boolean accessViolation = ( ( subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE ) && 
                (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
                !accessNotGranted && 
                (subMenu!=ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && 
                (subMenu!=ResourceList.PAGE_OBJ_RENDERER) && 
                (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && 
                (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) ); 
    // True when the page is marked Austin-only and the current context is not Austin.
    boolean isTMC_SpecificCheckRequired = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());
    if (accessViolation || isTMC_SpecificCheckRequired ){
      // Only invalidates the context when the page id does not start with "HELP_"; an id like
      // "HELP_X" gives indexOf 0 and the context stays valid.
      if ( ctx.getPageId(subMenu).indexOf( "HELP_" ) != 0 )
        ctx.setValid( false );
      }

    ctx.getGUIContext().setCurrentSubMenu(subMenu);

    int companyId = ctx.getCompanyId();

 
      writeText(response, out, block2, block2Bytes);

  writeText(response, out, block1, block1Bytes);

  writeText(response, out, block1, block1Bytes);

      writeText(response, out, block7, block7Bytes);
      // Fills the title cell left open by block7.
      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString() );
      writeText(response, out, block8, block8Bytes);
      // Becomes the search form's action attribute, between the quote that ends block8 and the one
      // that opens block9.
      out.print( com.ibm.ccd.common.help.HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH) );
      writeText(response, out, block9, block9Bytes);

      writeText(response, out, block10, block10Bytes);
      writeText(response, out, block1, block1Bytes);

  writeText(response, out, block1, block1Bytes);

  writeText(response, out, block1, block1Bytes);

  writeText(response, out, block1, block1Bytes);

  writeText(response, out, block1, block1Bytes);

  writeText(response, out, block1, block1Bytes);

  writeText(response, out, block1, block1Bytes);

      writeText(response, out, block11, block11Bytes);


  writeText(response, out, block1, block1Bytes);

  writeText(response, out, block1, block1Bytes);

  writeText(response, out, block1, block1Bytes);

  writeText(response, out, block1, block1Bytes);

  writeText(response, out, block1, block1Bytes);

  writeText(response, out, block1, block1Bytes);

  writeText(response, out, block1, block1Bytes);

  writeText(response, out, block1, block1Bytes);

  writeText(response, out, block1, block1Bytes);

  writeText(response, out, block1, block1Bytes);




  writeText(response, out, block2, block2Bytes);

  writeText(response, out, block1, block1Bytes);

} // end of main try
catch (Throwable connEx) {
  // Default error output: a script sending the top window to the static error page with the user's
  // locale setting as a query parameter, falling back to an empty value when checkString gives
  // nothing.
  String logoutURL = "<script language=\"JavaScript\">\n"+
                     "top.document.location.href = \"" + Tools.getURL( ctx, ResourceList.PAGE_OBJ_STATIC_ERROR ) +
                     "?locale="+ com.ibm.ccd.common.util.StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "" ) + "\"\n" +
                     "</script>\n";
  try {
    // Only non-AustinException throwables are logged here.
    if (!(connEx instanceof com.ibm.ccd.common.error.AustinException)) {
       com.ibm.ccd.common.logger.Logger logger = com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer");
      logger.error("Not an AustinException", connEx);
    }
    // When the exception_visible setting is "true" and the context is Austin, the stack trace is
    // shown through showError instead of the redirect script.
    String developerMode = com.ibm.ccd.common.util.Configuration.getValue("exception_visible", "");
    if ( "true".equals(developerMode) && ctx.isAustin()) {
      java.io.CharArrayWriter charArray=new java.io.CharArrayWriter(1000);
      java.io.PrintWriter pw = new java.io.PrintWriter(charArray);
      connEx.printStackTrace(pw);
      logoutURL = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, charArray.toString());
      pw.close();
    }
  }
  catch (Throwable e) {
  } finally {
    // Prints whichever text was chosen even if building the developer view failed, since that
    // failure is swallowed above.
    out.println(logoutURL);
  }
 
} finally {
  // Cleans up the DB context, closes and dumps the performance log inside a transaction, and
  // commits; any failure rolls back, and cleanUp runs again in the finally either way.
  try{
    ctx.getDBContext().cleanUp();
    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu) );

    ctx.getDBContext().useTransaction();
    // The returned profile id is used to build the popup link below.
    int searchID = ctx.getPerfLog().dump();

    try {

      // For example, a dump id of 42 produces a link to the profile analysis page with
      // "?profile_id=42" that opens in a popup.
      if ( (ctx.getSessionContext().getFromSession("PERF_POPUP") != null )  && tracing ) {
          String adminURL = Tools.getURL( ctx , ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
          adminURL += "?" + "profile_id" + "=" + searchID;
          String pageProfile = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + adminURL + "'); return false;\"", false, null);
          String profileResult = "Profile info for "+ searchID + " ready at "+pageProfile;
          out.println(UtilBean.showResult(ctx, profileResult));
      }
    } catch ( Throwable otherEx ) {
      com.ibm.ccd.common.logger.Logger logger = com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer");
      logger.error("Could not display popup", otherEx);
    }

    ctx.getDBContext().commit();
  }
  catch (Throwable ex1) {
   ctx.getDBContext().rollback();
   ex1.printStackTrace();
   com.ibm.ccd.common.logger.Logger logger = com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer");
   logger.error("Performance: rollback", ex1);
  }
  finally {
    ctx.getDBContext().cleanUp();
  }

    // make sure that even if there was an error, this information gets removed
    FuzaoThread.unregisterThread();
  }

//Check if there is jsp forward is set 

 if ( (null != ctx) && (null != ctx.getGUIContext()) && ctx.getGUIContext().isJSPForwardSet() ) {
  
  // The first map entry is prefixed with "?" and the rest with "&"; a map {a=1, b=2} gives
  // "?a=1&b=2", in the HashMap's iteration order.
  StringBuffer paramList = new StringBuffer("");
  HashMap fwdParamMap = ctx.getGUIContext().getJSPForwardParams();
  int i = 0;
  if ((null != fwdParamMap) && (fwdParamMap.size()>0)) {
    for (Iterator mapItr = fwdParamMap.entrySet().iterator() ; mapItr.hasNext();) {
      Object obj = mapItr.next();
      Map.Entry fwdParam = (Map.Entry) obj;
      String paramName = (String) fwdParam.getKey();
			String paramValue = (String) fwdParam.getValue();
    //Build the param list string
  if (i==0)
    paramList.append("?"+paramName+"="+paramValue+"");
  else
    paramList.append("&"+paramName+"="+paramValue+"");
  i++;
    }
  }
 	// Encodes the parameter string as UTF-8 bytes and reads them back as ISO8859-1, so each UTF-8
 	// byte becomes one char; "é" becomes the two chars "Ã©".
 	String pageForward = ctx.getGUIContext().getJSPForwardURL() + new String(paramList.toString().getBytes("UTF-8"), "ISO8859-1"); 
  
 	// Clears the stored URL before forwarding, so a later request on the same session does not
 	// forward again.
 	ctx.getGUIContext().setJSPForwardURL(null);
 	// Drops the page already buffered so the forward target writes the whole response.
 	out.clear();
  pageContext.forward(pageForward); 
return;
	} 

      writeText(response, out, block1, block1Bytes);



      writeText(response, out, block1, block1Bytes);



      writeText(response, out, block1, block1Bytes);

  } catch (Throwable t) {
    // SkipPageException ends the page quietly; anything else first unwinds nested body writers
    // back to the original one and releases tags before the page context handles the error.
    if (!(t instanceof javax.servlet.jsp.SkipPageException)){
      while (out != null && out != _jspx_out)
        out = pageContext.popBody();
      releaseTags(__jsp_tag_stack);
      pageContext.handlePageException(t);
    }
  }
  }
  static final String cvsHeader ="$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/category_tree_aggregation_help.jsp#1 $";
  static final String cvsTagName="$Name$";
  /**
   * Page id used for the login return, access check, perf label, thread registration and current
   * submenu; it is static and not final, so a change affects every request.
   */
  static int           subMenu  = com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_CATEGORY_TREE;
  private static javelin.jsp.JspFunctionMapper _jspxFnMap = javelin.jsp.JspFunctionMapper.getInstance();
}
