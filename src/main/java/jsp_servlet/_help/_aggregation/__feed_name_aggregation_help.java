/*
 * Serves a fixed help page explaining why an aggregation feed needs a name, wrapped in the shared
 * help header and footer markup. _jspService writes constant HTML blocks through writeText, which
 * sends each block's pre-encoded ISO-8859-1 bytes unless the response charset has moved to another
 * encoding, in which case it prints the string instead. Before the body it fetches or creates a
 * per-session context, forwards to the login page when that context's security is not valid, and
 * then checks page access and starts a timing log. After output it commits or rolls back the
 * context's database work, and it follows any forward URL set on the context instead of finishing
 * the page.
 */
package jsp_servlet._help._aggregation;

import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.StringUtils;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import weblogic.utils.http.HttpParsing;

/**
 * Implementing StaleIndicator lets the servlet container call _isStale to learn whether the page
 * or the fragments it includes have changed.
 */
public final class __feed_name_aggregation_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


/**
 * Walks from the given tag up through its parents, calling release on classic Tag instances and
 * ignoring their failures; SimpleTag instances are only stepped over. A null start does nothing,
 * and activeTag is never assigned in _jspService, so the call there passes null.
 */
private static void releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
  while(tag != null) {
     if (tag instanceof javax.servlet.jsp.tagext.Tag) {
       javax.servlet.jsp.tagext.Tag _oldTag = (javax.servlet.jsp.tagext.Tag) tag;
       // The parent is read before release so the walk can still continue after the tag is
       // released.
       tag = ((javax.servlet.jsp.tagext.Tag) tag).getParent();
       try {
         _oldTag.release();
       } catch (Exception exception) {
       }
     } else {
       tag = ((javax.servlet.jsp.tagext.SimpleTag) tag).getParent();
     }
  }
 }

/**
 * The servlet context must also be a StaleChecker, or the cast throws ClassCastException.
 */
public boolean _isStale() {
  return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
}

/**
 * Returns true as soon as the checker reports any of the five resources stale, the page first and
 * then its four included fragments, checked in this order; it returns false only if none is stale.
 */
public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
  if(checker.isResourceStale("/help/aggregation/feed_name_aggregation_help.jsp", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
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

/**
 * When every block encoded successfully and the charset is unchanged, the stored bytes go straight
 * to the writer, saving an encode per request; that path requires out to be a ByteWriter, or the
 * cast fails.
 */
private static void writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String txt, byte[] chars)
      throws java.io.IOException {
    if (encodedBytesOk && !hasEncodingChanged(response)) {
      ((weblogic.servlet.jsp.ByteWriter) out).write(chars, txt);
    } else {
      out.print(txt);
    }
  }

  /**
   * ISO-8859-1 and the names Cp1252, ISO8859_1 and ASCII all count as unchanged, so the byte path
   * stays in use for them; any other value, including null, returns true. For example, a response
   * switched to UTF-8 returns true and writeText falls back to print.
   */
  private static boolean hasEncodingChanged(javax.servlet.ServletResponse response) {
    String currentEnc = response.getCharacterEncoding();
    if (!originalEncoding.equals(currentEnc) && !"Cp1252".equals(currentEnc) && !"ISO8859_1".equals(currentEnc) && !"ASCII".equals(currentEnc))
      return !originalEncoding.equals(currentEnc)?true:false;
    else
      return false;
  }

  /**
   * Shared by all requests; only toBytes sets it false, during class loading, after which every
   * writeText prints strings.
   */
  private static boolean encodedBytesOk = true;

  /**
   * On UnsupportedEncodingException it returns null and turns off the byte path, so the null
   * arrays are never passed to the ByteWriter.
   */
  private static final byte[] toBytes(String txt) {
    try {
      return txt.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException tbe) {
      encodedBytesOk = false;
      return null;
    }
  }

 /**
  * Must agree with the charset in the Content-Type header set in _jspService, since the byte
  * blocks are encoded with it.
  */
 private static final String originalEncoding = "ISO-8859-1";
 
/**
 * Comment banner written first on every response.
 */
private static final String block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme Software\n- 5724-I68\n-\n- (C) Copyright Acme Software 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Software\n- {COPYRIGHT-END} -->\n\n"
  ;
/**
 * Each blockN string has a matching byte array filled by the static initializer; writeText gets
 * both so it can choose either path per call.
 */
private static final byte[] block0Bytes;

private static final String block1 ="\n"
  ;
private static final byte[] block1Bytes;

private static final String block2 ="\n\n"
  ;
private static final byte[] block2Bytes;

private static final String block3 ="\n\n\n"
  ;
private static final byte[] block3Bytes;

/**
 * Blocks 4, 5 and 6 build the opening html tag; block5 is written only for bidirectional locales,
 * and block6 closes the tag.
 */
private static final String block4 ="\n<html "
  ;
private static final byte[] block4Bytes;

private static final String block5 =" dir=\"RTL\" "
  ;
private static final byte[] block5Bytes;

private static final String block6 =">\n"
  ;
private static final byte[] block6Bytes;

/**
 * Header markup with a small search script; it ends inside a bold title cell, so the localized
 * intro message printed next becomes the title.
 */
private static final String block7 ="\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>"
  ;
private static final byte[] block7Bytes;

/**
 * Closes the title and opens a commented-out search form whose action attribute is left open for
 * the help-search URL.
 */
private static final String block8 ="</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='"
  ;
private static final byte[] block8Bytes;

/**
 * Finishes the form's action attribute and closes the header tables.
 */
private static final String block9 ="'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>"
  ;
private static final byte[] block9Bytes;

/**
 * The help content itself: a fixed English question and answer about naming feeds.
 */
private static final String block10 ="\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>Why do I need to enter a name for an aggregation feed?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\nA feed name must be provided. This is how this specific feed will be easily distinguished from other feeds.\nThe name chosen should hence describe as well as possible what this feed will accomplish.\n<br>\n<br>\nFor example, the names \"Item Attributes from Mainframe\" or \"Images for Catalog X\" are good names.\n      </p>\n    </td>\n  </tr>\n</table>\n\n"
  ;
private static final byte[] block10Bytes;

private static final String block11 ="\n\n\n\n            <p>&nbsp;</p>\n"
  ;
private static final byte[] block11Bytes;
 static {
   block0Bytes = toBytes(block0);
   block1Bytes = toBytes(block1);
   block2Bytes = toBytes(block2);
   block3Bytes = toBytes(block3);
   block4Bytes = toBytes(block4);
   block5Bytes = toBytes(block5);
   block6Bytes = toBytes(block6);
   block7Bytes = toBytes(block7);
   block8Bytes = toBytes(block8);
   block9Bytes = toBytes(block9);
   block10Bytes = toBytes(block10);
   block11Bytes = toBytes(block11);
 }
 /**
  * Resource id of this page; it drives the page URL, page id, access checks and the saved current
  * submenu below, and being static and not final it is shared by every request.
  */
 static int subMenu = com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_FEED_NAME;
 static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/feed_name_aggregation_help.jsp#1 $";
 static final String cvsTagName = "$Name$";

    private static javelin.jsp.JspFunctionMapper functionMapper = javelin.jsp.JspFunctionMapper.getInstance();

public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws javax.servlet.ServletException, java.io.IOException {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    javax.servlet.jsp.tagext.JspTag activeTag = null;
    javax.servlet.jsp.PageContext pageContext;
    java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _originalOut = null;
    javax.servlet.jsp.JspWriter out = null;
    // Gets a page context with a session and an 8192-character buffer with autoflush; the buffer
    // is what lets out.clear() discard output before a forward.
    pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

    // Fixes the response charset to the one the byte blocks were encoded with; writeText compares
    // against it on each call.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    out = pageContext.getOut();
    _originalOut = out;
    javax.servlet.http.HttpSession session = request.getSession(true);

    try {

 // These blocks write the banner and the blank lines that come before the real markup.
 writeText(response, out, block0, block0Bytes);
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

                com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);

  writeText(response, out, block2, block2Bytes);
  writeText(response, out, block3, block3Bytes);
  
            com.ibm.ccd.common.context.AustinContext ctx = null;
        
            // Locking on the session stops two concurrent requests in one session from each
            // creating and storing their own context; later requests reuse the stored one.
            synchronized(session)
        {
                ctx = (com.ibm.ccd.common.context.AustinContext)pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE);
                if (ctx == null) 
                {     
                        ctx = new com.ibm.ccd.common.context.AustinContext();
                        pageContext.setAttribute("ctx", ctx, pageContext.SESSION_SCOPE);
                }
        }

 writeText(response, out, block4, block4Bytes);
 
// Adds the right-to-left attribute when the context's locale falls in a bidi region.
if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
{

 writeText(response, out, block5, block5Bytes);
 
}

 writeText(response, out, block6, block6Bytes);
   
        //------------------------------------------
        //  GET REQUEST PARAMETERS
        //------------------------------------------

        request = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
    // Never changed below, so the profile popup depends only on the PERF_POPUP session entry.
    boolean doPerfPopUp = true;             // if TRUE display profile info in a popup window

    // With null as the fallback, a trigo_login parameter makes the context initialize itself from
    // this request before the security check below.
    String trigoLogin = com.ibm.ccd.common.util.StringUtils.checkString(request.getParameter("trigo_login"),null);
        if(null != trigoLogin)
        {
                ctx.initializeContextFromRequest(request);
        }

        //--------------------------------------------
    //  1)  AUTHORIZE USER, if invalid FORWARD to login page
    //--------------------------------------------
    if (!ctx.getSecurityContext().isValid()) 
    {
      //--------------------------------------
      //--  if the page requires login then save the
      //-- request prior to forwarding to login.
      //-- after login forward back to the requested page
      //--------------------------------------
      String pgNum;
      // Only the secure invoker page or a request carrying trigo_login saves its own URL and query
      // as the forward URL; otherwise the forward URL is set to null.
      if(subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER)
      {
        pgNum = request.getRequestURI()+"?"+request.getQueryString();
      }
      else if(null != trigoLogin)
      {
        pgNum = request.getRequestURI()+"?"+request.getQueryString();
      }
      else
      {
        pgNum = null;
      }
      ((com.ibm.ccd.common.context.AustinContext) ctx).getGUIContext().setJSPForwardURL(pgNum);
      // prms is empty, so the login forward below always takes the plain URL branch.
      java.lang.String prms[][] = {};
        
        

 writeText(response, out, block1, block1Bytes);
 
          // Discards buffered output so the forward starts from an empty response body.
          out.clear();
          
      java.lang.String urlStr = com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
      java.lang.String encoding = request.getCharacterEncoding();
      if (encoding == null)  encoding = "ISO-8859-1";
      if (prms.length == 0) {
        pageContext.forward(urlStr);
      }
      else {
        pageContext.forward(HttpParsing.makeURI(urlStr, prms, encoding));
      }

      // Stops the page here; the timing and database cleanup further down belongs to the inner try
      // and is not reached on this path.
      return;
    }
       
    //---------------------------------------------------
    //  2) authorize user for requested page
    //--------------------------------------------------
    try 
    {
            // Tag the thread with the current page
                FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
                // Resets the timing log and opens a section named after the page URL; the finally
                // block closes a section built from the same expression, so both names must match.
                ctx.getPerfLog().reset();     
                ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
               
            //------------------------------------------------
            //  page level authorization
            //------------------------------------------------
            boolean hasAccess = false;
            // The view action is the page id with "__view" appended; for a page id P the lookup
            // uses "P__view".
            int objActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view"); 
            hasAccess = ctx.getSecurityContext().hasAccess(objActionId);

            
        // Pages whose view action is the enterprise view, or ends in PANE__view or SERVER__view,
        // are allowed regardless of the check above.
        if(ObjectActionInfo.getObjectActionName(objActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
           || ObjectActionInfo.getObjectActionName(objActionId).endsWith("PANE__view")
           || ObjectActionInfo.getObjectActionName(objActionId).endsWith("SERVER__view"))
                hasAccess = true;           

            // Access is denied only when the user lacks the view action and the page is none of
            // the listed exempt pages: no privilege, sign out, effective company, renderer or
            // workflow step.
            boolean accessDenied = (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE) ? false : (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT) ? false : (hasAccess) ? false : (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) ? false : (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER) ? false : (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) ? false : (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT) ? false : true;
        boolean austinOnly = (!ctx.getPageAustinOnlyFlag(subMenu)) ? false : true;
        // Authorization also fails for a page flagged Austin-only when ctx.isAustin() is false.
        boolean authFailed = (austinOnly && !(ctx).isAustin()) ? true : false;
        // Page ids starting with HELP_ skip this, so a help page still renders after a denial; for
        // other pages the context is marked invalid.
        if((accessDenied || authFailed) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
        {
                ctx.setValid(false);
        } 
        
            //------------------------------------------------
            //  save current page
            //------------------------------------------------
            ctx.getGUIContext().setCurrentSubMenu(subMenu);    
            int companyId = ctx.getCompanyId();

 writeText(response, out, block2, block2Bytes);
  writeText(response, out, block1, block1Bytes);
  writeText(response, out, block1, block1Bytes);
  writeText(response, out, block7, block7Bytes);
// Prints the localized help intro into the bold title cell left open by block7.
out.print( String.valueOf( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_HELP_INTRO).toString()) );
 writeText(response, out, block8, block8Bytes);
// The help-search URL fills the form action attribute that block8 leaves open.
out.print( String.valueOf( com.ibm.ccd.common.help.HelpTools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_HELP_SEARCH)) );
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
 
    }
  catch (Throwable t) 
  {     
    // Reads the user's locale setting, with an empty fallback, so the error page URL below can
    // carry it.
    java.lang.String loc = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"") ;
    // Default error output: a script that sends the top window to the static error page with that
    // locale.
    java.lang.String strExp = "<script language=\"JavaScript\">\n" + 
                              "top.document.location.href = \"" + com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale="+loc + "\"\n" +
                              "</script>\n";
    
    try
    {
            // Exceptions other than AustinException are logged with their stack trace.
            if(!(t instanceof AustinException))  
            {
                    com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException", t);
            }
          // When the exception_visible setting is exactly "true" and ctx.isAustin() holds, the
          // formatted stack trace replaces the redirect script.
          if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible","")) && ctx.isAustin())
          {
            CharArrayWriter buffer = new CharArrayWriter(1000);
            PrintWriter pw = new PrintWriter(buffer);
            t.printStackTrace(pw);
            strExp = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, buffer.toString());          
            pw.close();
          }

    }
    catch(Throwable t2)
    {}
    finally 
    {
      // Written from finally, so even a failure while building the detailed message still sends
      // the redirect script.
      out.println(strExp);
    }   
  }
    finally 
    {     
    try
    {
      // The timing dump runs between useTransaction and commit, so any failure in this block rolls
      // back the database work.
      ctx.getDBContext().cleanUp();    
      ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
      ctx.getDBContext().useTransaction();
            // The returned log id is the one the profile link below points at.
            int logId = ctx.getPerfLog().dump();
          try
          {
              // Shown only when the session holds a PERF_POPUP entry; a failure here is only
              // logged, so the commit still runs.
              if(ctx.getSessionContext().getFromSession("PERF_POPUP") != null && doPerfPopUp)
              {
                  // For log id 42 the link is the profile analysis page URL followed by
                  // "?profile_id=42".
                  String strUrl = com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + logId;
                  String button = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + strUrl + "'); return false;\"", false, null );                  
                  out.println( com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx, "Profile info for " + logId + " ready at " + button) );                      
              }
          }
          catch(Throwable t2)
          {
              com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup", t2);
          }
          ctx.getDBContext().commit();
    }
    catch(Throwable t)
    {
      ctx.getDBContext().rollback();
      t.printStackTrace();
      com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback", t);
    } 
    finally
    {
      // Runs whether the commit or the rollback happened.
      ctx.getDBContext().cleanUp();              
    }
          
          // Clears the thread tag set by registerJSP; it is reached after the inner try completes
          // normally or through its catch.
          FuzaoThread.unregisterThread();
    }

        if(null != ctx)
        {       
                // If a forward URL has been set on the GUI context, the page forwards there
                // instead of writing its last blocks.
                boolean forwardJSP = null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet();
                if (forwardJSP) 
                {
                    StringBuffer buffer = new StringBuffer("");
                  HashMap map = ((com.ibm.ccd.common.context.AustinContext) ctx).getGUIContext().getJSPForwardParams();
                  // Builds a query string from the forward params: the first pair gets "?", later
                  // ones "&"; for entries a=1 and b=2 it yields "?a=1&b=2" in the map's iteration
                  // order.
                  if(null != map && map.size() > 0) 
                  {
                                int iCounter = 0;
                    Set eKey = map.entrySet();
                    for (Iterator iterator = eKey.iterator(); iterator.hasNext();) 
                        {
                        Map.Entry object = (Map.Entry)iterator.next();
                        String aKey = (String)object.getKey();
                        String aValue = (String) object.getValue();
                        if(iCounter == 0)
                               buffer.append("?" + aKey + "=" + aValue + "");
                        else
                                     buffer.append("&" + aKey + "=" + aValue + "");
                                  iCounter ++;
                    }
                  }
            // Re-reads the query's UTF-8 bytes as ISO8859-1, one char per byte, so a character
            // taking two UTF-8 bytes becomes two chars; the forward URL is then cleared so it is
            // not followed again.
            String forwardUrl  =  ((com.ibm.ccd.common.context.AustinContext) ctx).getGUIContext().getJSPForwardURL() + new String(buffer.toString().getBytes("UTF-8"), "ISO8859-1");
            
            ((com.ibm.ccd.common.context.AustinContext) ctx).getGUIContext().setJSPForwardURL(null);                
            // JspWriter.clear throws IOException if the buffer has already been flushed, so the
            // forward relies on output still being buffered.
            out.clear();
                // forward to the target jsp
                pageContext.forward(forwardUrl);
                return;
                }
        }

 writeText(response, out, block1, block1Bytes);
    
  writeText(response, out, block1, block1Bytes);
  writeText(response, out, block1, block1Bytes);
  }
  catch (Throwable t) {
     // SkipPageException ends the page quietly; any other error unwinds pushed body writers back
     // to the original writer, releases tags and goes to the page context's error handling.
     if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
        while (out != null && out != _originalOut)
           out = pageContext.popBody();
        releaseTags(activeTag);
        pageContext.handlePageException(t);
        return;
     }
  }
  }

}
