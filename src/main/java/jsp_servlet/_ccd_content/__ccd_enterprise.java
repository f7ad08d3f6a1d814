/*
 * Renders the enterprise page as a two-column frameset. The left frame shows the navigation pane,
 * and the right frame shows the user's start-page setting or, if that is empty, the collaboration
 * console. Each request gets or creates a session-scoped AustinContext, initializes it from the
 * request when a trigo_login parameter is present, and forwards to the login page when its
 * security context is not valid. For a logged-in user the page opens a perf-log span, checks view
 * access, writes the title and resolves both frame URLs; a failure there prints a script that
 * redirects the top window to a static error page. A finally block then closes the perf log and
 * its transaction, and a forward URL still set on the GUI context takes priority over writing the
 * frameset.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;

import weblogic.servlet.jsp.JspBase;
import weblogic.utils.http.HttpParsing;

public final class __ccd_enterprise extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
 {


       /**
        * Page id used for every lookup on the context: page URL, page id, access action name,
        * perf-log label and current sub-menu. Being static, it is shared by all requests to this
        * page.
        */
       static int  subMenu = ResourceList.PAGE_OBJ_TRIGO_ENTERPRISE;
       static String leftframeurl = "";
       static String rightframeurl = "";
       
  /**
   * Cleared by _getBytes when the ISO-8859-1 charset is unavailable; once false, _writeText prints
   * the strings instead of writing the precomputed byte arrays.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * Charset the byte arrays are encoded with; _hasEncodingChanged also accepts the response
   * charset when it equals this value.
   */
  private static final String _WL_ORIGINAL_ENCODING ="ISO-8859-1";
  private static final String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

  private static final String  _wl_block1 ="\n";
  private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

  /**
   * The meta tag is left open here and completed by the charset value printed between this block
   * and _wl_block3.
   */
  private static final String  _wl_block2 ="\n<html>\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

  private static final String  _wl_block3 ="\">\n";
  private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

  private static final String  _wl_block4 ="\n\n";
  private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

  private static final String  _wl_block5 ="\n\n\n";
  private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

  /**
   * A second html start tag; _wl_block7 adds a right-to-left direction attribute between this
   * block and _wl_block8 for bidi locales.
   */
  private static final String  _wl_block6 ="\n<html ";
  private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

  private static final String  _wl_block7 =" dir=\"RTL\" ";
  private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

  private static final String  _wl_block8 =">\n";
  private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

  private static final String  _wl_block9 ="\n<title>";
  private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

  private static final String  _wl_block10 ="</title>\n</head>\n";
  private static final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );

  /**
   * The left column is 230 pixels wide and the right column takes the rest. The left frame's src
   * value is printed next and closed by the quote at the start of _wl_block12.
   */
  private static final String  _wl_block11 ="\n\n<FRAMESET name=\"top_frameset\" framespacing=\"3\" cols=\"230,*\" id=\"topframeset\">\n\t<FRAME name=\"leftframe\" src='";
  private static final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );

  private static final String  _wl_block12 ="' application=yes topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" frameborder=\"1\" border=\"0\"></FRAME>\n\t<FRAME name=\"rightframe\" src='";
  private static final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );

  private static final String  _wl_block13 ="' application=yes topmargin=\"0\" leftmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" border=\"0\" frameborder=\"0\" bordercolor=\"#D4D0C8\"></FRAME>\n\t<NOFRAMES>\n\t    <BODY>\n\t\t\t  <P>This page uses frames, but your browser doesn't support them.</P>\n\t\t</BODY>\n\t</NOFRAMES>\n</FRAMESET>\n";
  private static final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );

  

  private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up through its ancestors via getParent, calling release on each
     * classic Tag and ignoring any exception it throws. SimpleTag nodes are stepped over without
     * release, and a null argument does nothing.
     */
    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag t) {
	JspTag curr;
	if (t == null) return;
	curr = t;
        while (curr != null) {
            if (curr instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag)curr;
                curr = ((javax.servlet.jsp.tagext.Tag)curr).getParent();
                try {
                    tag.release();
                } catch (Exception ex) {
                }
            } else {
                curr = ((javax.servlet.jsp.tagext.SimpleTag)curr).getParent();
            }
        }
    }
  /**
   * Asks the servlet context, cast to a StaleChecker, whether this page or either of its two
   * included fragments has changed.
   */
  public boolean _isStale(){
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }
  /**
   * Returns true as soon as any one of the three listed resources is reported stale against its
   * recorded timestamp, so a single changed include is enough.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker ){
    if(checker.isResourceStale("/ccd_content/ccd_enterprise.jsp", 1196976796000l,"9.2.2.0" ,"America/Los_Angeles")) return true;
     if(checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l,"9.2.2.0" ,"America/Los_Angeles")) return true;
     if(checker.isResourceStale("//utils/login.jsp.include", 1196976837000l,"9.2.2.0" ,"America/Los_Angeles")) return true;
    return false;
  }

  /**
   * The fast path writes the pre-encoded bytes through out cast to ByteWriter. This holds only
   * while the response charset still matches the one those bytes were made with; otherwise the
   * string is printed and encoded by the writer.
   */
  private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String _wl_html_block, byte[] _wl_html_blockBytes) throws java.io.IOException {
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) (( weblogic.servlet.jsp.ByteWriter) out).write(_wl_html_blockBytes, _wl_html_block);
    else out.print(_wl_html_block);
  }

  /**
   * Treats the response charset as unchanged for the ISO-8859-1 spellings, Cp1252 and ASCII, or
   * when it equals _WL_ORIGINAL_ENCODING. Any other value, null included, counts as changed.
   */
  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response){
    String currentEncoding = response.getCharacterEncoding();
    if ("ISO-8859-1".equals(currentEncoding) || "Cp1252".equals(currentEncoding) || "ISO8859_1".equals(currentEncoding) || "ASCII".equals(currentEncoding))  return false;
    else if(_WL_ORIGINAL_ENCODING.equals(currentEncoding))  return false;
    return true;
  }

  /**
   * Escapes the five HTML-special characters so a value can sit inside a quoted attribute; for
   * example a&b'c becomes a&amp;b&#39;c. The frame src values are quoted with single quotes, so
   * they rely on the apostrophe case. Callers pass String.valueOf results, so the argument is
   * never null.
   */
  private static String _encodeAttribute(String s) {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * On a missing charset this returns null and clears _WL_ENCODED_BYTES_OK, so the byte arrays are
   * used only if every conversion succeeded.
   */
  private static byte[] _getBytes(String s) {
    try { 
      return s.getBytes(_WL_ORIGINAL_ENCODING); 
    } catch(java.io.UnsupportedEncodingException e) { 
      // If Original encoding is not supported, do not optimize the writes.
      _WL_ENCODED_BYTES_OK = false; return null;
    }
  } 



  public void  _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    // Fixed at 1, so the profile button below depends only on the PERF_POPUP session entry.
    int showPerfPopup = 1;
    javax.servlet.ServletContext application = getServletConfig().getServletContext();
    javax.servlet.jsp.tagext.JspTag __jsp_tag_0 = null;
    JspBase __page   = this;
    PageContext pageContext;
    javax.servlet.jsp.JspWriter out = null;
     // Requests an 8 KB autoflushing buffer and a session; the buffer lets out.clear() discard
     // markup already written before a forward, as long as it has not been flushed.
     pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request,
        response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    out = pageContext.getOut();
    javax.servlet.jsp.JspWriter  writer = out;
    javax.servlet.jsp.PageContext __page_context = pageContext;
    javax.servlet.http.HttpSession session = request.getSession(true);
    try{
      _writeText( response,out,_wl_block0 ,_wl_block0Bytes);
      _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
      _writeText( response,out,_wl_block2 ,_wl_block2Bytes);
       // Charset value from a shared constant, completing the meta tag opened by _wl_block2.
       out.print(String.valueOf(com.ibm.ccd.common.util.Const.CHARSET_VALUE));
      _writeText( response,out,_wl_block3 ,_wl_block3Bytes);
      _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
      _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
      _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
      _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
      _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
      _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
      _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
      _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
      _writeText( response,out,_wl_block4 ,_wl_block4Bytes);
       HTTPUtils.setHttpServletResponseHeadersForHTML(response); 
      _writeText( response,out,_wl_block4 ,_wl_block4Bytes);
      _writeText( response,out,_wl_block5 ,_wl_block5Bytes);
       

  // - Get or create the AustinContext kept in the session
  AustinContext austinContext = null;
  // Locking on the session keeps two concurrent requests from the same session from each creating
  // and storing their own context, which could lose one of them.
  synchronized (session) {
    austinContext = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
    if (austinContext == null) {
      austinContext = new AustinContext();
      pageContext.setAttribute("ctx", austinContext, PageContext.SESSION_SCOPE);
    }
  }
  // Wraps the request; every parameter, URI, query string and encoding below is read through this
  // wrapper.
  HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
  String leftframeurl = "";
  String rightframeurl = "";

  _writeText( response,out,_wl_block6 ,_wl_block6Bytes);
  // The context's locale decides whether dir="RTL" is added to the html tag.
  if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) {
     _writeText( response,out,_wl_block7 ,_wl_block7Bytes); 
  }
  _writeText( response,out,_wl_block8 ,_wl_block8Bytes);
   
  // A present trigo_login parameter makes the context initialize itself from the request before
  // the security check, so a login submission can yield a valid context within this same request.
  String token = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),null);  
  if (null != token) {
    austinContext.initializeContextFromRequest(fuzaoRequest);
  }

  if (!austinContext.getSecurityContext().isValid()) {
    String jspForwardUrl = null;
    // Only a secure-invoker page or a login request stores its own URI and query string as the
    // forward URL for after login; otherwise the forward URL is set to null.
    if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER 
        || null != token) { // - transform (secure) invoker URL to JSPForward URL
      jspForwardUrl = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();  
    }
    austinContext.getGUIContext().setJSPForwardURL(jspForwardUrl);
  
  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
  // Discards everything buffered so far so the forwarded login page starts with an empty body.
  out.clear();
	
    String forwardURL = Tools.getURL(austinContext,ResourceList.PAGE_OBJ_ENTER_LOGIN);  
    String[][] params = {}; // - create a two-dimensional array of {name,value} pairs
    String encoding = fuzaoRequest.getCharacterEncoding();  
    // The request encoding defaults to ISO-8859-1 when building a URI that carries parameters.
    if (encoding == null) {encoding = "ISO-8859-1";}
    if (params.length == 0) {
      pageContext.forward(forwardURL);
    } else {    
      pageContext.forward(HttpParsing.makeURI(forwardURL, params, encoding));
    }
    // Returning here skips the page body and the perf-log finally block, which only logged-in
    // users reach.
    return;
  }

  // - User is logged in so load page specific objects
  try {
    // Registers this page URL with the current thread; unregisterThread in the finally block below
    // is its counterpart.
    com.ibm.ccd.common.util.FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));

    // Resets the perf log and begins a span labelled Page:: plus the page URL; the end call in the
    // finally block uses the same label.
    austinContext.getPerfLog().reset();
    austinContext.getPerfLog().begin("Page::" +austinContext.getPageURL(subMenu));

    // The view permission is looked up by the page id with __view appended.
    int objActionId = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(austinContext.getPageId(subMenu)+"__view"); 
    boolean hasAccess = austinContext.getSecurityContext().hasAccess(objActionId);
    // Access is granted regardless of the security check when the action name is
    // PAGE_OBJ_TRIGO_ENTERPRISE__view or ends in PANE__view or SERVER__view.
    if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
	com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objActionId).endsWith("PANE__view") || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objActionId).endsWith("SERVER__view")) hasAccess = true;

    // The listed page ids are exempt; any other page is denied when hasAccess is false.
    boolean noAccess = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
                          && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
                          && !hasAccess
                          && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
                          && subMenu != ResourceList.PAGE_OBJ_RENDERER
                          && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
                          && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
    
    // True for a page flagged Austin-only when the context is not Austin.
    boolean austinOnly = (austinContext.getPageAustinOnlyFlag(subMenu) && !austinContext.isAustin());

    // Either condition invalidates the context unless the page id starts with HELP_ (indexOf
    // returning 0 means a prefix match). Rendering continues below in both cases.
    if ((noAccess || austinOnly) && austinContext.getPageId(subMenu).indexOf("HELP_") != 0) {
      austinContext.setValid(false);
    }  

    austinContext.getGUIContext().setCurrentSubMenu(subMenu);
    austinContext.getCompanyId();
        _writeText( response,out,_wl_block4 ,_wl_block4Bytes);

  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);

        _writeText( response,out,_wl_block9 ,_wl_block9Bytes);
          // The window title comes from the localized administration title message.
          out.print(String.valueOf( austinContext.getMessage(ResourceList.ADMINISTRATION_INFO_WPC_TITLE).toString() )); 
        _writeText( response,out,_wl_block10 ,_wl_block10Bytes);

  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);

  
    // set left pane
    // set right pane
    rightframeurl = StringUtils.checkString(
                    austinContext.getSecurityContext()
                                 .getUserSettingValue(UserSettingEnum.TRIGO_APPLICATIONS_AS_START_PAGE_ENUM.db, "DEFAULT_INSTANCE"),
                    "");
    // The left frame always gets the navigation pane URL. The right frame keeps the user's
    // start-page setting read above with DEFAULT_INSTANCE and falls back to the collaboration
    // console when that setting is empty.
    leftframeurl = Tools.getURL(austinContext,ResourceList.PAGE_OBJ_CTG_LEFT_NAV_PANE);
    if( StringUtils.isEmpty(rightframeurl) )
      rightframeurl = Tools.getURL(austinContext,ResourceList.PAGE_OBJ_COLLABORATION_CONSOLE);
  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
  _writeText( response,out,_wl_block4 ,_wl_block4Bytes);

  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
  }
  catch( Throwable t_e ) 
  {
    // - Prepare error message
    String errString = StringUtils.checkString(austinContext.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");
    // errString first holds the user's locale setting, or an empty string. It is then replaced by
    // a script that sends the top window to the static error page with that value as the locale
    // parameter.
    errString = "<script language=\"JavaScript\">\n"+
                "top.document.location.href = \"" + 
                 Tools.getURL(austinContext,ResourceList.PAGE_OBJ_STATIC_ERROR) +
                "?locale=" + errString + "\"\n" +
                "</script>\n";
    
    try {

      // Only failures that are not AustinException are logged here.
      if (!(t_e instanceof AustinException))
        Logger.getLogger("jsp.footer").error("Not an AustinException", t_e); 

      // When exception_visible is configured as true and the context is Austin, the redirect
      // script is swapped for the formatted stack trace.
      if ("true".equals(Configuration.getValue("exception_visible", "")) && austinContext.isAustin()) {
        java.io.CharArrayWriter cw = new java.io.CharArrayWriter(1000);
        java.io.PrintWriter pw = new java.io.PrintWriter(cw);
        t_e.printStackTrace(pw);
        errString = UtilBean.showError(austinContext, cw.toString());
        pw.close();
      }
    } catch (Throwable fi_t) {    
    } finally {
      // Printed from finally so the redirect script or stack trace still reaches the page even if
      // logging or formatting throws.
      out.println(errString);
    }
  } 
  finally {
    try {
      // Cleans up the database context, then starts a fresh transaction so the perf log can be
      // stored in it.
      austinContext.getDBContext().cleanUp();
      austinContext.getPerfLog().end("Page::" + austinContext.getPageURL(subMenu)); // - End PerfLog Logging Point
      // - Start a new transaction before dumping the PerfLog
      austinContext.getDBContext().useTransaction();
      // dump returns the id of the stored profile, used below as profile_id in the analysis link.
      int perfLogId = austinContext.getPerfLog().dump();

      try {
        Object win1 = austinContext.getSessionContext().getFromSession("PERF_POPUP");
        // A PERF_POPUP session entry adds a Page Profile button that opens the analysis page in a
        // popup. Errors here are only logged and do not prevent the commit.
        if (win1 != null && showPerfPopup == 1) {
          String url = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+perfLogId;    

          String btnHtml = UtilBean.getSubmitButtonJS(austinContext,"<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+url+"'); return false;\"", false, null);
          out.println(UtilBean.showResult(austinContext, "Profile info for " + perfLogId + " ready at " + btnHtml));
	} 
      } catch (Throwable t_ppi) {
        Logger.getLogger("jsp.footer").error("Could not display popup", t_ppi);
      }

      // Commits the perf-log transaction; the catch below rolls it back if any step of this block
      // threw.
      austinContext.getDBContext().commit();
    }
    catch (Throwable performance_logging_exception) {
      austinContext.getDBContext().rollback();
      performance_logging_exception.printStackTrace();
      Logger.getLogger("jsp.footer").error("Performance: rollback", performance_logging_exception);
    }
    finally {
      // Cleans up the database context whether or not the commit succeeded.
      austinContext.getDBContext().cleanUp();
    }  

    // Pairs with registerJSP and runs after the perf-log block, whose own catch keeps its failures
    // from skipping this call.
    com.ibm.ccd.common.util.FuzaoThread.unregisterThread();
  }

  // A forward URL still set on the GUI context replaces the frameset output with a forward.
  if( (austinContext != null) && (austinContext.getGUIContext() != null) 
    && austinContext.getGUIContext().isJSPForwardSet()) {
    StringBuffer params = new StringBuffer("");
    HashMap forwParams = austinContext.getGUIContext().getJSPForwardParams();
    if( (forwParams != null) && (forwParams.size() > 0) ) {
      Set entries = forwParams.entrySet();
      Iterator iter = entries.iterator();
      int cntr = 0;          
      while(iter.hasNext()) {
        Map.Entry entry = (Map.Entry)iter.next();
        String key = (String) entry.getKey();
        String val = (String) entry.getValue();
        // The first entry is prefixed with ? and the rest with &, so {a=1, b=2} gives ?a=1&b=2 in
        // the map's iteration order. Keys and values are appended without encoding.
        if( cntr == 0)
          params.append(("?"+key+"="+val+""));
        else
          params.append(("&"+key+"="+val+""));
        ++cntr;
      }
    }    
    // The query string is converted to UTF-8 bytes and read back as ISO-8859-1, one char per byte,
    // so é becomes the two chars Ã©.
    String forwardURL = austinContext.getGUIContext().getJSPForwardURL() + 
      new String(params.toString().getBytes("UTF-8"), "ISO8859-1");
    // Cleared before forwarding so the stored URL is not used again by a later request.
    austinContext.getGUIContext().setJSPForwardURL(null);
    out.clear();
    pageContext.forward(forwardURL);
    return;
  }

      _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
  _writeText( response,out,_wl_block1 ,_wl_block1Bytes);
      _writeText( response,out,_wl_block11 ,_wl_block11Bytes);
          // Both URLs are attribute-encoded because they sit inside single-quoted src attributes.
          out.print(_encodeAttribute(String.valueOf( leftframeurl ))); 
      _writeText( response,out,_wl_block12 ,_wl_block12Bytes);
          out.print(_encodeAttribute(String.valueOf( rightframeurl ))); 
      _writeText( response,out,_wl_block13 ,_wl_block13Bytes);
    }
    catch(Throwable t){
      // SkipPageException ends the page quietly. Any other error pops nested body writers back to
      // the page's own writer, releases tags and goes to the page context's error handling.
      if(!(t instanceof javax.servlet.jsp.SkipPageException)){
        while (out != null && out != writer) out = __page_context.popBody();
      _releaseTags(__jsp_tag_0);
        __page_context.handlePageException(t);
      }
    } 
  }
}
