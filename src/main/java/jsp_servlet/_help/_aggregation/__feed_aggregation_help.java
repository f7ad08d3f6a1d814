/*
 * Serves a static help page about feeds in aggregation. _jspService runs one fixed sequence per
 * request: get or create the session-scoped context, send users with an invalid security context
 * to the login page, check view permission, then write the header, help text and footer. A finally
 * block closes the performance log and database work, and a forward URL left on the GUI context is
 * followed last. Static text goes out through _writeText, which sends bytes pre-encoded in
 * ISO-8859-1 while the response encoding is still Latin-1 compatible. _isStale and _staticIsStale
 * let the container ask whether the page or its included fragments changed.
 */
package jsp_servlet._help._aggregation;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.FuzaoThread;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.utils.http.HttpParsing;

/**
 * Output is built by interleaving the constant text blocks below with a few dynamic values, so the
 * order of the _writeText calls in _jspService is the page layout.
 */
public final class __feed_aggregation_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Cleared by _getBytes when ISO-8859-1 is unsupported; from then on _writeText always prints the
   * String form. It must stay declared above the block fields, because static initializers run top
   * to bottom and a later initializer would reset it to true after _getBytes cleared it.
   */
  private static boolean _WL_ENCODED_BYTES_OK=true;
  /**
   * Charset used both to pre-encode every block and as the first accepted value in
   * _hasEncodingChanged, so the cached bytes match the response only while these agree.
   */
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
  private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Each text block is paired with its bytes, encoded once at class load by _getBytes; the array
   * is null if that encoding failed, which is why _writeText checks the flag before using it.
   */
  private static final byte[]  _wl_block0Bytes = _getBytes(_wl_block0);


  private static final String _wl_block1 ="\n";
  private static final byte[]  _wl_block1Bytes = _getBytes(_wl_block1);


  private static final String _wl_block2 ="\n\n";
  private static final byte[]  _wl_block2Bytes = _getBytes(_wl_block2);


  private static final String _wl_block3 ="\n\n\n";
  private static final byte[]  _wl_block3Bytes = _getBytes(_wl_block3);


  private static final String _wl_block4 ="\n<html ";
  private static final byte[]  _wl_block4Bytes = _getBytes(_wl_block4);


  /**
   * Written only for bidirectional locales, between block4 and block6, so the tag becomes <html
   * dir="RTL" > for those users and plain <html > otherwise.
   */
  private static final String _wl_block5 =" dir=\"RTL\" ";
  private static final byte[]  _wl_block5Bytes = _getBytes(_wl_block5);


  private static final String _wl_block6 =">\n";
  private static final byte[]  _wl_block6Bytes = _getBytes(_wl_block6);


  /**
   * Ends inside the title cell; the localized help intro message printed by _jspService is the
   * title text, and block8 closes the cell.
   */
  private static final String _wl_block7 ="\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
  private static final byte[]  _wl_block7Bytes = _getBytes(_wl_block7);


  /**
   * Ends with an open action attribute; the help search URL printed next fills it in, and block9
   * closes the quote and the form markup.
   */
  private static final String _wl_block8 ="</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
  private static final byte[]  _wl_block8Bytes = _getBytes(_wl_block8);


  private static final String _wl_block9 ="'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
  private static final byte[]  _wl_block9Bytes = _getBytes(_wl_block9);


  /**
   * Main body of the page: the explanation of feeds shown to the user.
   */
  private static final String _wl_block10 ="\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>What is a feed?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n\tAggregation is one of those areas of the application that makes heavy use of a Trigo concept: the Feed.\nThe idea behind the concept of a feed is that there are some actions that a user must perform repeatedly and\nthat involve a high number of parameters that must be specified by the user. Thanks to the concept of feed,\nthose actions can be specified once, saved, and can be reused thereafter by the simple click of a button.\n<br>\n<br>\nAggregation is one good application of that concept. Within the aggregation section, users can identify where\nexternal data is stored and in which format it is, and then specify to Trigo how to retrieve the data and how\nto populate a catalog with it. Hence, once all that information has been provided to Trigo, it can be saved\nin a feed and triggered thereafter either through a schedule or manually.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
  private static final byte[]  _wl_block10Bytes = _getBytes(_wl_block10);


  private static final String _wl_block11 ="\n\n\n\n            <p>&nbsp;</p>\n";
  private static final byte[]  _wl_block11Bytes = _getBytes(_wl_block11);


/**
 * Selects this page's id, URL and view permission through the context, and is compared against
 * page constants to decide the login redirect URL and whether the context is invalidated.
 */
static int subMenu = com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_FEEDS;
static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/feed_aggregation_help.jsp#1 $";
static final String cvsTagName = "$Name$"; 
  /**
   * Walks from the given tag up through its parents. Classic tags are released, with release
   * errors ignored; simple tags are only stepped through. The parent is read before release so the
   * walk can go on even if release clears it. On null it returns at once.
   */
  private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
    while(tag != null) {
      if(tag instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag classicTag = (javax.servlet.jsp.tagext.Tag) tag;
        tag = classicTag.getParent();
        try {
          classicTag.release();
        }
        catch(Exception e) {
        }
      }
      else {
        tag = ((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
      }
    }
  }



  public boolean _isStale(){
    // Relies on the servlet context also implementing StaleChecker.
    return _staticIsStale(((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext()));
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker){
                // Returns true as soon as the page itself or any of its four included fragments
                // reports stale, so a change in a shared header or footer also counts.
                if (checker.isResourceStale("/help/aggregation/feed_aggregation_help.jsp",1196976798000l,"9.2.2.0","America/Los_Angeles")) return true;
if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
if (checker.isResourceStale("//help/help_header.jsp.include",1196976798000l,"9.2.2.0","America/Los_Angeles")) return true;
if (checker.isResourceStale("//help/help_footer.jsp.include",1196976798000l,"9.2.2.0","America/Los_Angeles")) return true;
if (checker.isResourceStale("//utils/login.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
    return false;
  }
private static void _writeText(javax.servlet.ServletResponse  _resp, javax.servlet.jsp.JspWriter  _out, String text, byte[] bytes) throws java.io.IOException{
   // Uses the cached bytes only when encoding them succeeded and the response charset still
   // matches; otherwise printing the String lets the writer encode it in the current charset.
   if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(_resp)) {
     ((weblogic.servlet.jsp.ByteWriter) _out).write(bytes, text);
   } else {
     _out.print(text);
   }
}
/**
 * Returns false only for the four Latin-1 compatible names checked below, true for anything else.
 * For example, "UTF-8" gives true, and so does a null encoding, since equals(null) is false for
 * every name.
 */
private static boolean _hasEncodingChanged(javax.servlet.ServletResponse  _resp){
  String encoding = _resp.getCharacterEncoding();
  if (!_WL_ORIGINAL_ENCODING.equals(encoding) && !"Cp1252".equals(encoding) && !"ISO8859_1".equals(encoding)
    && !"ASCII".equals(encoding)  ) {
    // can do this if original encoding is ISO-8859-1
    if (_WL_ORIGINAL_ENCODING.equals(encoding)) return false;
    return true;
  }
  return false;
}
/**
 * On failure it clears _WL_ENCODED_BYTES_OK as a side effect and returns null, so every later
 * write falls back to text.
 */
private static byte[]  _getBytes(String chars) {
  try {
    return chars.getBytes(_WL_ORIGINAL_ENCODING);
  } catch (java.io.UnsupportedEncodingException e) {
    _WL_ENCODED_BYTES_OK=false;
    return null;
  }
}

private static javelin.jsp.JspFunctionMapper _jspx_fnmap=javelin.jsp.JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest  request, HttpServletResponse  response)
    throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.ServletContext application = getServletConfig().getServletContext();
    javax.servlet.jsp.tagext.JspTag __jsptag0 = null;
    __feed_aggregation_help  page = this;


    // Page context with a session and an 8192-byte buffer. The buffer is what lets out.clear()
    // before each forward discard earlier output; clear fails once content has been flushed.
    javax.servlet.jsp.PageContext        pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);;
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");    javax.servlet.jsp.JspWriter out = null;
    out = pageContext.getOut();
    // Kept so the outer catch can pop any nested body writers back to the page's own writer.
    javax.servlet.jsp.JspWriter _originalOut = out;
    // Creates a session when absent; the context below is stored in it and the session object is
    // the lock.
    javax.servlet.http.HttpSession session = request.getSession(true);

    try {



      _writeText(response, out, _wl_block0,_wl_block0Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block2,_wl_block2Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block3,_wl_block3Bytes);



      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block2,_wl_block2Bytes);
      com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      _writeText(response, out, _wl_block2,_wl_block2Bytes);
      _writeText(response, out, _wl_block3,_wl_block3Bytes);




      com.ibm.ccd.common.context.AustinContext ctx=null;

      // Locking the session keeps two concurrent requests on the same session from each creating
      // and storing a separate context.
      synchronized (session) {
        com.ibm.ccd.common.context.AustinContext tmpCtx
                    = (com.ibm.ccd.common.context.AustinContext)
                      pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
        if (tmpCtx == null) {
              tmpCtx = new com.ibm.ccd.common.context.AustinContext();
              pageContext.setAttribute("ctx", tmpCtx, javax.servlet.jsp.PageContext.SESSION_SCOPE);
        }
        ctx = tmpCtx;
      }
      // Block5 is inserted between block4 and block6 only when the context locale is a bidi
      // region.
      _writeText(response, out, _wl_block4,_wl_block4Bytes);        if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
        _writeText(response, out, _wl_block5,_wl_block5Bytes);        }
      _writeText(response, out, _wl_block6,_wl_block6Bytes);
      HttpServletRequest request1 = new FuzaoRequest(request);
      boolean showProfile = true;
       String tmpTrigoLogin  =null;
      // A trigo_login parameter makes the context initialize itself from the request before the
      // validity check below, and also marks the request URL for return after login.
      tmpTrigoLogin = com.ibm.ccd.common.util.StringUtils.checkString( request1.getParameter("trigo_login"), null);        if ( null !=  tmpTrigoLogin) {
      ctx.initializeContextFromRequest(request1);      }
       // if this security context is not valid, redirect to login page
      if ( ! ctx.getSecurityContext().isValid() ) {
       String tmpNewURLAdded  =null;
      // add new url stuff if page is the secure invoker, or the page is a Link and the trigo_login parameter was found
      if( subMenu ==  com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER ||  null !=  tmpTrigoLogin) {
      // E.g. URI /help/aggregation/feed_aggregation_help.jsp with query trigo_login=x gives
      // /help/aggregation/feed_aggregation_help.jsp?trigo_login=x.
      tmpNewURLAdded =  request1.getRequestURI() + "?" +  request1.getQueryString();      }
        ctx.getGUIContext().setJSPForwardURL(tmpNewURLAdded);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
        // page is reset to avoid that the table get appended to the result
      out.clear();
      // calculate the login page url and forward to it
      java.lang.String _jspx_url_0 = com.ibm.ccd.common.menu.Tools.getURL(ctx,
                          com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
          // es_0 holds no parameter pairs, so the branch just below forwards to the login URL
          // unchanged and returns.
          String es_0[][]=new String[0][];

          String charSet=request1.getCharacterEncoding();
          if (charSet==null) charSet="ISO-8859-1";

          if (es_0.length == 0) {
            pageContext.forward(_jspx_url_0);
            return;
          }

      pageContext.forward(HttpParsing.makeURI(_jspx_url_0,es_0,charSet));      return;
      }
      // Everything from here to the page body is guarded; any Throwable is turned into the error
      // script in the catch below, and the finally block still ends the performance log and
      // database work.
      try{
        // Paired with FuzaoThread.unregisterThread after the finally block.
        FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
        int pageObjectActionId;
        boolean canDoAtCompany;
        boolean unsecuredPage;
        boolean unvisiblePage;
        //reset performance results
        ctx.getPerfLog().reset();
        // Closed by the matching end call in the finally block, using the same "Page::" plus page
        // URL label.
        ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
        // The view permission is looked up by name, built as the page id followed by "__view".
        pageObjectActionId = ObjectActionInfo.getObjectActionId( ctx.getPageId(subMenu) + "__view");
        canDoAtCompany = ctx.getSecurityContext().hasAccess(pageObjectActionId);
        /* these pages are always viewable */
        if ( ObjectActionInfo.getObjectActionName(pageObjectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
        || ObjectActionInfo.getObjectActionName(pageObjectActionId).endsWith("PANE__view")
        || ObjectActionInfo.getObjectActionName(pageObjectActionId).endsWith("SERVER__view")) {
          // Pages whose permission name matches these patterns are shown regardless of granted
          // access.
          canDoAtCompany = true;
        }
        // This is the list of page that should never be accessed, or everyone will lose its security context.
        unsecuredPage = subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT && !canDoAtCompany && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER && subMenu!= com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu !=  com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT;
        // A page flagged for that restricted user group is treated as not visible to other users.
        unvisiblePage = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
       // indexOf != 0 means the page id does not start with HELP_; an id such as HELP_X gives 0,
       // so help pages never invalidate the context even without access.
       if( (unsecuredPage || unvisiblePage) && ctx.getPageId(subMenu).indexOf("HELP_") != 0 ) {
        ctx.setValid(false);      }

        ctx.getGUIContext().setCurrentSubMenu(subMenu);
        long tmpCompanyId  =0;
        tmpCompanyId = ctx.getCompanyId();
        _writeText(response, out, _wl_block2,_wl_block2Bytes);
        _writeText(response, out, _wl_block1,_wl_block1Bytes);
        _writeText(response, out, _wl_block1,_wl_block1Bytes);
        _writeText(response, out, _wl_block7,_wl_block7Bytes);
        // Fills the title cell left open by block7.
        out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
        _writeText(response, out, _wl_block8,_wl_block8Bytes);
      // Fills the search form's action attribute left open by block8.
      out.print( HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH));
      _writeText(response, out, _wl_block9,_wl_block9Bytes);
      _writeText(response, out, _wl_block10,_wl_block10Bytes);




      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block11,_wl_block11Bytes);

      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block2,_wl_block2Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      }
        catch (Throwable t){

          java.lang.String result;

          // The user's locale setting, defaulting to an empty string, is passed to the error page
          // so it can render in that locale.
          String customizedLocale = com.ibm.ccd.common.util.StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
          // Default error output: a script that sends the top window to the static error page.
          result = "<script language=\"JavaScript\">\ntop.document.location.href = \""
                  + com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
                  + "?locale=" + customizedLocale + "\"\n"
                  +                 "</script>\n";
          try {

            // Only exceptions outside the application's own exception type are logged here.
            if(!(t instanceof com.ibm.ccd.common.error.AustinException)) {

              // this exception is not planned
              com.ibm.ccd.common.logger.Logger logger = com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer" );
              logger.error( "Not an AustinException", t);
            }
            // check Trigo property
            if( "true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible", "" ) ) && ctx.isAustin() ) {

              // means that the property is true, show the stack trace as the error message
              java.io.CharArrayWriter cbuf = new java.io.CharArrayWriter(1000);
              java.io.PrintWriter pw = new java.io.PrintWriter(cbuf);
              t.printStackTrace(pw);

              result = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, cbuf.toString());

              pw.close();
            }
          }
          catch ( Throwable t2 ) {
            // ignored
          }
          finally {
              out.println("" + result);
         }

      }
      finally {
          try {
              // Clean up all connections.
              ctx.getDBContext().cleanUp();

              // Ends the performance entry begun before the page body, under the same label.
              ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
              ctx.getDBContext().useTransaction();

              // The returned id keys the profile link built below.
              int profile_id=ctx.getPerfLog().dump();

              // show the link to open the performance popup window
                try {
                    // The link appears only when PERF_POPUP is in the session. A failure here is
                    // logged and does not block the commit.
                    if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && (showProfile)) {
                        // E.g. profile_id 42 gives the analysis page URL followed by
                        // ?profile_id=42.
                        String url = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profile_id;
                        String js = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx,
                        "<b><u> Page Profile </u></b>",
                        "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);

                        out.println( com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx,
                        "Profile info for " + profile_id + " ready at " + js ));
                    }
                }
                catch (Throwable t) {
                    com.ibm.ccd.common.logger.Logger logger = com.ibm.ccd.common.logger.Logger.getLogger( "jsp.footer");
                    logger.error( "Could not display popup",t);
                }

              // Now commit the performance stats.
              ctx.getDBContext().commit();
          }
          catch(Throwable t) {

              // Any failure while closing out undoes the uncommitted database work, and the
              // finally block still cleans up.
              ctx.getDBContext().rollback();
              t.printStackTrace();
              com.ibm.ccd.common.logger.Logger logger = com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer" );
              logger.error( "Performance: rollback", t);
          }
          finally {
              ctx.getDBContext().cleanUp();
          }

          // Runs after the cleanup whether or not the page body threw, pairing with registerJSP.
          FuzaoThread.unregisterThread();
      }
      // A forward URL set on the GUI context is followed after the page has been produced,
      // replacing that output.
      if(null != ctx && (null != ctx.getGUIContext()) && ctx.getGUIContext().isJSPForwardSet())
      {
        StringBuffer params = new StringBuffer("");
        HashMap jsp_parameters=ctx.getGUIContext().getJSPForwardParams();
        if (null != jsp_parameters && jsp_parameters.size() > 0)
        {
          // j counts entries, so the first one gets "?" and the rest "&"; e.g. {a=1, b=2} gives
          // ?a=1&b=2 or ?b=2&a=1, because HashMap order is not fixed.
          Iterator it=jsp_parameters.entrySet().iterator(); int j=0;
          while(it.hasNext())
          {
            Map.Entry param=(Map.Entry)it.next();
            String sName=(String)param.getKey();
            String sValue=(String)param.getValue();
            if (j==0){
              params.append("?"+sName+"="+sValue+"");
            }else{
             params.append("&"+sName+"="+sValue+"");
            }
            j+=1;
          }
        }
        // The parameter text is encoded as UTF-8 and its bytes are read back as ISO8859-1
        // characters, so each non-ASCII character becomes several; e.g. é becomes the two
        // characters Ã©.
        String new_jspurl = ctx.getGUIContext().getJSPForwardURL()+ new String(params.toString().getBytes("UTF-8"), "ISO8859-1");
        // Cleared before forwarding, because the GUI context lives in the session and would
        // otherwise trigger the same forward on the next page.
        ctx.getGUIContext().setJSPForwardURL(null);
        // Drops the page output buffered so far so the forwarded page starts with an empty
        // response.
        out.clear();
        pageContext.forward(new_jspurl);
        return;
      }
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
      _writeText(response, out, _wl_block1,_wl_block1Bytes);
    } catch( Throwable t ) {
      // A SkipPageException ends the request quietly. Anything else unwinds nested body writers,
      // releases tags and goes to the container's error handling.
      if( !(  t instanceof javax.servlet.jsp.SkipPageException ) ){
        while (out != null && out != _originalOut) out = pageContext.popBody();
        _releaseTags( __jsptag0 );
        pageContext.handlePageException( t );
      }
    }
  }


}
