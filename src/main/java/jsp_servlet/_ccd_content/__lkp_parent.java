/*
 * Serves an HTML menu page that shows a titled, described section for each of four related pages
 * the current user may view, plus a breadcrumb, a back link and session-timeout scripts. Static
 * text blocks are encoded once at class load and streamed by _writeText, while _jspService
 * interleaves them with values taken from the session-scoped AustinContext. A request first gets
 * or creates that context, is forwarded to the sign-in page if it is not authenticated, and
 * otherwise passes an access check that decides between a warning and the page body. A footer adds
 * client and server timing, a Throwable handler writes a redirect script, a finally block cleans
 * up the database context and stores the performance profile, and a pending JSP forward may
 * replace the output. _isStale reports whether the page or any of its five included fragments has
 * changed, so the container can reload the servlet.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

public final class __lkp_parent extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {
  /**
   * Declared before every textNBytes field on purpose: static initializers run in textual order,
   * so a false set by _getBytes during their initialization is not overwritten back to true
   * afterwards.
   */
  private static boolean encodedBytesOk = true;

  /**
   * Charset used to pre-encode every text block; _hasEncodingChanged compares the live response
   * charset against it.
   */
  private static final java.lang.String originalEncoding = "ISO-8859-1";
  private static final java.lang.String text0 = "<!---- Example Co. Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- © Copyright Example Co. 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Example Co.\n-->\n\n";
  /**
   * Each textN string has a textNBytes twin encoded once here, so _writeText can send raw bytes
   * instead of re-encoding the same markup on every request.
   */
  private static final byte[] text0Bytes = _getBytes(text0);
  private static final java.lang.String text1 = "\n";
  private static final byte[] text1Bytes = _getBytes(text1);
  private static final java.lang.String text2 = "\n\n";
  private static final byte[] text2Bytes = _getBytes(text2);
  private static final java.lang.String text3 = "\n\n\n";
  private static final byte[] text3Bytes = _getBytes(text3);
  private static final java.lang.String text4 = "\n<html ";
  private static final byte[] text4Bytes = _getBytes(text4);
  private static final java.lang.String text5 = " dir=\"RTL\" ";
  private static final byte[] text5Bytes = _getBytes(text5);
  private static final java.lang.String text6 = ">\n";
  private static final byte[] text6Bytes = _getBytes(text6);
  private static final java.lang.String text7 = "<!-- \n-- Example Co. Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Co. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Co.\n-->\n";
  private static final byte[] text7Bytes = _getBytes(text7);
  private static final java.lang.String text8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[] text8Bytes = _getBytes(text8);
  private static final java.lang.String text9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[] text9Bytes = _getBytes(text9);
  private static final java.lang.String text10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private static final byte[] text10Bytes = _getBytes(text10);
  private static final java.lang.String text11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte[] text11Bytes = _getBytes(text11);
  private static final java.lang.String text12 = "\n\n<html ";
  private static final byte[] text12Bytes = _getBytes(text12);
  private static final java.lang.String text13 = ">\n<head>\n<title>";
  private static final byte[] text13Bytes = _getBytes(text13);
  private static final java.lang.String text14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[] text14Bytes = _getBytes(text14);
  private static final java.lang.String text15 = "\">\n\n";
  private static final byte[] text15Bytes = _getBytes(text15);
  private static final java.lang.String text16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
  private static final byte[] text16Bytes = _getBytes(text16);
  private static final java.lang.String text17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private static final byte[] text17Bytes = _getBytes(text17);
  /**
   * Opens the session-timeout script; the numbers printed between this block and text28 are
   * millisecond delays and the quoted gaps are filled with the localized warning message.
   */
  private static final java.lang.String text18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[] text18Bytes = _getBytes(text18);
  private static final java.lang.String text19 = ")\n        {\n            if (window.confirm(\"";
  private static final byte[] text19Bytes = _getBytes(text19);
  private static final java.lang.String text20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] text20Bytes = _getBytes(text20);
  private static final java.lang.String text21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] text21Bytes = _getBytes(text21);
  private static final java.lang.String text22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[] text22Bytes = _getBytes(text22);
  private static final java.lang.String text23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte[] text23Bytes = _getBytes(text23);
  private static final java.lang.String text24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] text24Bytes = _getBytes(text24);
  private static final java.lang.String text25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] text25Bytes = _getBytes(text25);
  private static final java.lang.String text26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] text26Bytes = _getBytes(text26);
  private static final java.lang.String text27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] text27Bytes = _getBytes(text27);
  private static final java.lang.String text28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private static final byte[] text28Bytes = _getBytes(text28);
  private static final java.lang.String text29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[] text29Bytes = _getBytes(text29);
  private static final java.lang.String text30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte[] text30Bytes = _getBytes(text30);
  private static final java.lang.String text31 = "\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte[] text31Bytes = _getBytes(text31);
  private static final java.lang.String text32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[] text32Bytes = _getBytes(text32);
  private static final java.lang.String text33 = "', '";
  private static final byte[] text33Bytes = _getBytes(text33);
  private static final java.lang.String text34 = "');\n           }\n        }\n    }\n";
  private static final byte[] text34Bytes = _getBytes(text34);
  private static final java.lang.String text35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[] text35Bytes = _getBytes(text35);
  private static final java.lang.String text36 = "\";\n    }\n}\n\n</script>\n\n";
  private static final byte[] text36Bytes = _getBytes(text36);
  private static final java.lang.String text37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private static final byte[] text37Bytes = _getBytes(text37);
  private static final java.lang.String text38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
  private static final byte[] text38Bytes = _getBytes(text38);
  private static final java.lang.String text39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private static final byte[] text39Bytes = _getBytes(text39);
  private static final java.lang.String text40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private static final byte[] text40Bytes = _getBytes(text40);
  private static final java.lang.String text41 = ";\n\n</script>\n";
  private static final byte[] text41Bytes = _getBytes(text41);
  private static final java.lang.String text42 = "\n\n\n<!-- start footer -->\n\n";
  private static final byte[] text42Bytes = _getBytes(text42);
  private static final java.lang.String text43 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[] text43Bytes = _getBytes(text43);
  private static final java.lang.String text44 = "\n// alert(sPerformance);\n</script>\n\n";
  private static final byte[] text44Bytes = _getBytes(text44);
  private static final java.lang.String text45 = "\n\n</body>\n</html>\n";
  private static final byte[] text45Bytes = _getBytes(text45);

  /**
   * Page identifier passed to nearly every context call below (URL, page id, menu, access checks,
   * activity log and performance timing), so changing it changes which page this servlet claims to
   * be.
   */
  static int subMenu = ResourceList.PAGE_OBJ_LKP_PARENT;

  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  /**
   * Walks from the given tag up through its ancestors; classic Tag instances are released with any
   * exception ignored, and SimpleTag instances are only stepped over, since they have no release
   * method. A null start does nothing.
   */
  private static void _releaseTags(javax.servlet.jsp.tagext.JspTag jsptag) {
    for (javax.servlet.jsp.tagext.JspTag jspTag1 = jsptag; jspTag1 != null;) {
      if (jspTag1 instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) jspTag1;
        jspTag1 = ((javax.servlet.jsp.tagext.Tag) jspTag1).getParent();
        try {
          tag.release();
        } catch (java.lang.Exception e) {
        }
      } else {
        jspTag1 = ((javax.servlet.jsp.tagext.SimpleTag) jspTag1).getParent();
      }
    }

  }
  /**
   * Takes the StaleChecker from the servlet context and delegates to the static check.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
  }
  /**
   * Returns true as soon as one resource reports stale, checking the page first and then its five
   * included fragments, so later checks are skipped once one matches; false only when all six are
   * current.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale("/ccd_content/lkp_parent.jsp", 1196979708000l, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    return false;
  }
  /**
   * Chooses between the cached bytes and printing the string as characters.
   */
  private static void _writeText(javax.servlet.ServletResponse resp, javax.servlet.jsp.JspWriter out,
      java.lang.String text, byte[] textBytes) throws java.io.IOException {
    // Raw bytes are valid only if encoding succeeded at class load and the response still uses a
    // charset compatible with ISO-8859-1; otherwise the writer re-encodes the text itself.
    if (encodedBytesOk && !_hasEncodingChanged(resp)) {
      ((weblogic.servlet.jsp.ByteWriter) out).write(textBytes, text);
    } else
      out.print(text);
  }
  /**
   * Treats ISO-8859-1 and its compatible aliases as unchanged. For example "Cp1252" or "ASCII"
   * gives false, while "UTF-8" gives true; a null charset matches none of the names and also gives
   * true, so the text is printed rather than written as bytes.
   */
  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse resp) {
    java.lang.String newEnc = resp.getCharacterEncoding();
    return !originalEncoding.equals(newEnc) && !"Cp1252".equals(newEnc) && !"ISO8859_1".equals(newEnc)
        && !"ASCII".equals(newEnc) ? !originalEncoding.equals(newEnc) : false;
  }
  /**
   * Returns the ISO-8859-1 bytes of a text block, or null after clearing encodedBytesOk if the
   * charset is unsupported; the cleared flag makes _writeText never touch the null arrays.
   */
  private static byte[] _getBytes(java.lang.String s) {
    try {
      return s.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException e) {
      encodedBytesOk = false;
    }
    return null;
  }
  /**
   * Renders one request; see the file overview for the order of stages, which matters because
   * later stages read state set by earlier ones on the shared context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    getServletConfig().getServletContext();
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.tagext.JspTag  __jsp_tag_starteval = null;
    __lkp_parent  _jsp = this;
    PageContext  pageContext = null;
    HttpSession  session = null;
    _jspxFactory = JspFactory.getDefaultFactory();

    // Creates the page context with session support, an 8192-character buffer and auto-flush; the
    // buffer is what lets out.clear() discard already written text before the forwards below, as
    // long as it has not been flushed yet.
    pageContext =
      _jspxFactory.getPageContext(_jsp, request, response,
      		null, true, 8192, true);

    // Fixes the response charset to ISO-8859-1, which keeps _hasEncodingChanged false so the
    // pre-encoded bytes can be used.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1"); 

    JspWriter out = pageContext.getOut();

    JspWriter _jspx_out = out;

    // Passing true creates a session when none exists, so the session-scoped context lookup below
    // always has a session to lock on.
    session = request.getSession(true);

    try {

      _writeText(response,out, text0, text0Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text2, text2Bytes);
      // Adds the shared HTML response headers after the leading text blocks have gone into the
      // buffer.
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      _writeText(response,out, text2, text2Bytes);

      _writeText(response,out, text3, text3Bytes);

  // initializing the context can be done without synchronization,
  // but synchronization makes sure only ONE gets created

  
  AustinContext ctx = null;
  // The context is shared by every page of the session and mutated later in this request (valid
  // flag, current sub menu, locale), so all requests of one session must end up holding the same
  // instance.
  synchronized (session) {
    ctx = (AustinContext) pageContext.getAttribute(
      "ctx", PageContext.SESSION_SCOPE);
    if (ctx == null) {
      ctx = new AustinContext();
      pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
    } // if (ctx == null)
  } // synchronized (session)

      // Opens the html element and adds dir="RTL" when the context locale belongs to a
      // bidirectional region.
      _writeText(response,out, text4, text4Bytes);
  if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
    _writeText(response,out, text5, text5Bytes);
  }
      _writeText(response,out, text6, text6Bytes);

  // wrap the servlet request

  HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
  // Gates the page-profile popup in the final cleanup block.
  boolean isPerformanceLog = true;

  // The trigo_login parameter marks a sign-in submission; only then is the context re-initialized
  // from the request (for example with credentials), before the validity check below.
  String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
  if (null != trigoLogin) {
    ctx.initializeContextFromRequest(fuzaoRequest);
  } // if (null != trigoLogin)

  // An unauthenticated context is sent to the sign-in page before any thread registration or
  // performance timing starts, so the cleanup block further down is not needed on this path.
  if (!ctx.getSecurityContext().isValid()) {

    // remember the requested page, then go to the sign in page
    String returnURL = (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == trigoLogin) ? null
      : fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
    // Stores the return URL (URI plus query string) only for the secure-invoker page or a sign-in
    // submission; in every other case null is stored.
    ctx.getGUIContext().setJSPForwardURL(returnURL);
      _writeText(response,out, text1, text1Bytes);
    // Discards everything written so far so the forwarded sign-in page is the only output; this
    // requires the buffer not to have been flushed yet.
    out.clear();
    String loginURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
    String[][] forwardParams = new String[0][];
    // Request encoding, defaulting to ISO-8859-1, used only when extra parameters must be encoded
    // into the forward URL.
    String encoding = fuzaoRequest.getCharacterEncoding();
    if (encoding == null) {
      encoding = "ISO-8859-1";
    }
    // With no extra parameters the sign-in URL is forwarded as is; the return after the forward
    // stops this page from writing more.
    if (forwardParams.length == 0) {
      pageContext.forward(loginURL);
      return;
    }
    pageContext.forward(HttpParsing.makeURI(loginURL, forwardParams, encoding));
    return;

  } // on bad login

    // Everything from here runs with the thread registered and the page timer started; the
    // matching finally block ends the timer, closes database work and unregisters the thread.
    try {

      // Register the thread:
      FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

      // performance (start)
      ctx.getPerfLog().reset();
      // Starts the outermost timing span, ended in the finally block under the same "Page::" name.
      ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

      // The view privilege for this page is looked up by the page id with "__view" appended.
      int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
      // Access is granted regardless of the privilege when the action name is the enterprise view
      // or ends with PANE__view or SERVER__view.
      boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionId);
      // enterprise, pane and server pages are not checked for the view privilege
      if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
      		|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
      		|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) hasAccess = true;
      // True only when the user lacks the view privilege and the page is none of the listed exempt
      // pages (no-privilege, sign-out, effective company, renderer, workflow step).
      boolean noAccessFlag =
        ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
        && !hasAccess) && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
        && (subMenu != ResourceList.PAGE_OBJ_RENDERER) && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
        && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
      // A page flagged for Austin users only is refused to anyone else, independent of privileges.
      boolean austinOnlyFlag = (ctx.getPageAustinOnlyFlag(subMenu)) && (!ctx.isAustin());
      // Pages whose id starts with "HELP_" are never marked invalid here; any other refused page
      // clears the valid flag, which the body section reads to show a warning instead of content.
      if ((noAccessFlag || austinOnlyFlag) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0)) {
        ctx.setValid(false);
      }
      
      // Records this page as the current sub menu in the GUI context.
      ctx.getGUIContext().setCurrentSubMenu(subMenu);

      // Read before the body so the activity log below can use the context company for Austin
      // users.
      int companyId = ctx.getCompanyId();

      _writeText(response,out, text2, text2Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text7, text7Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text8, text8Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);

    String fontStyle = "";
    // When GB18030 support is switched on in the configuration, a font-family style is placed into
    // the tooltip cell of the popup script in text10.
    if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
      fontStyle = "style=\"font-family:宋体-18030\"";
    }
      _writeText(response,out, text9, text9Bytes);
      _writeText(response,out, text10, text10Bytes);
      out.print( fontStyle );
      _writeText(response,out, text11, text11Bytes);

  // The timer starts here and is stopped in the footer, so the reported server time covers the
  // header and body rendering.
  AustinTimer timer = new AustinTimer();
  // An optional locale parameter overrides the context locale for this and later requests of the
  // session; empty and the literal "null" are ignored.
  String locale = fuzaoRequest.getParameter("locale");
  if (null != locale && !locale.equals("") && !locale.equals("null")) {
    String language = "";
    String region = "";
    String variant = "";

    // Splits on underscores into at most three parts; "en_US" gives language "en", region "US" and
    // an empty variant, while "fr" gives "fr" with empty region and variant. Any tokens after the
    // third are ignored.
    StringTokenizer st = new StringTokenizer(locale, "_");
    if (st.hasMoreTokens()) {
      language = st.nextToken();
      if (st.hasMoreTokens()) {
        region = st.nextToken();
        if (st.hasMoreTokens()) {
          variant = st.nextToken();
        }
      }
    }

    ctx.getLocaleContext().setLocale(new Locale(language, region, variant));
  } // if (null != locale && !locale.equals("") && !locale.equals("null"))

  // If we need to log activity
  if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
    int userId = ctx.getSecurityContext().getUserId();
    // Austin users are logged under the context company read above; others under the company of
    // their security context.
    int companyId2 = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();

    // Writes one activity row per page view with the user, company, this page id and the current
    // time.
    GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, companyId2, subMenu, new Date()));
  } // if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)

  // Let the current pane know what the page is
  ctx.getLocalContext().setPage(subMenu);

  // Header timing span, ended just before the body span begins.
  ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

  // when the display_look parameter is supplied we buildLook with it

  if (null != fuzaoRequest.getParameter("display_look")) {
    // A display_look parameter rebuilds the look before the style sheet and fonts below are taken
    // from it.
    ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
  } // if (null != fuzaoRequest.getParameter("display_look"))
      // Second html opening tag, again marked RTL for bidirectional locales.
      _writeText(response,out, text12, text12Bytes);
  if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
    _writeText(response,out, text5, text5Bytes);
  }
      _writeText(response,out, text13, text13Bytes);
      out.print( Tools.displayTitle(ctx, subMenu) );
      _writeText(response,out, text14, text14Bytes);
      // The meta charset value comes from Const.CHARSET_VALUE, independent of the ISO-8859-1
      // header set at the top.
      out.print( Const.CHARSET_VALUE );
      _writeText(response,out, text15, text15Bytes);
      out.print( UtilBean.getHeadFont() );
      _writeText(response,out, text16, text16Bytes);
      _writeText(response,out, text17, text17Bytes);
      _writeText(response,out, text2, text2Bytes);
      out.print( ctx.getGUIContext().getLook().getStyleSheet() );
      _writeText(response,out, text2, text2Bytes);
      out.print( UtilBean.getAppFont(ctx) );
      _writeText(response,out, text2, text2Bytes);

    // Session length in seconds from configuration, falling back to 30 * 60 = 1800 when checkInt
    // gives the default.
    int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 30 * 60);
    // The timeout warning is scheduled one sixth of the session length before expiry: with 1800
    // seconds, timeoutInterval is 300, the printed delay is (1800 - 300) * 1000 = 1500000 ms, and
    // the message receives 300 / 60 = "5".
    int timeoutInterval = maxInactiveInterval / 6;
      _writeText(response,out, text18, text18Bytes);
      // The same millisecond value fills every numeric gap in the script; where the text that
      // follows is "-timeSinceLastPost", the script reschedules itself for the time still
      // remaining.
      out.print( (maxInactiveInterval - timeoutInterval) * 1000 );
      _writeText(response,out, text19, text19Bytes);
      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]
        {(timeoutInterval / 60) + ""}) );
      _writeText(response,out, text20, text20Bytes);
      out.print( (maxInactiveInterval - timeoutInterval) * 1000 );
      _writeText(response,out, text21, text21Bytes);
      out.print( (maxInactiveInterval - timeoutInterval) * 1000 );
      _writeText(response,out, text22, text22Bytes);
      out.print( (maxInactiveInterval - timeoutInterval) * 1000 );
      _writeText(response,out, text23, text23Bytes);
      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]
        {(timeoutInterval / 60) + ""}) );
      _writeText(response,out, text24, text24Bytes);
      out.print( (maxInactiveInterval - timeoutInterval) * 1000 );
      _writeText(response,out, text25, text25Bytes);
      out.print( (maxInactiveInterval - timeoutInterval) * 1000 );
      _writeText(response,out, text26, text26Bytes);
      out.print( (maxInactiveInterval - timeoutInterval) * 1000 );
      _writeText(response,out, text27, text27Bytes);
      out.print( (maxInactiveInterval - timeoutInterval) * 1000 );
      _writeText(response,out, text28, text28Bytes);
      // Toolbar position from the user's settings is inserted between the coolbuttons and dockbar
      // scripts.
      out.print( UtilBean.getToolbarPos(ctx) );
      _writeText(response,out, text29, text29Bytes);

  // Builds the breadcrumb: the icon buffer is the outer table and the link buffer holds the cells,
  // grown from the current page back to the root menu.
  StringBuffer bookmarkediconbuffer = new StringBuffer();
  StringBuffer bookmarkedlinkbuffer = new StringBuffer();

  String tmp_txt = null;

  // The menu of this page supplies both the colour scheme (and with it the separator image) and
  // the starting point of the parent walk.
  TopMenu2 topParent = ctx.getMenu(subMenu);

  IColorScheme scheme = ctx.getGUIContext().getColorScheme(topParent.getColorSchemeName());

  bookmarkediconbuffer.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

  // The current page is the rightmost cell and is shown bold without a link.
  bookmarkedlinkbuffer.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
  bookmarkedlinkbuffer.append("<b><font color='#111111'>");
  bookmarkedlinkbuffer.append(topParent.getMainPageName(ctx));
  bookmarkedlinkbuffer.append("</font></b></td>");

  // Each step prepends a linked cell and a separator for the parent, so for a chain root > section
  // > page the result reads root, separator, section, separator, page. The topmost menu shows its
  // own name; intermediate menus show their main page name.
  while (topParent.getParentMenu() != null) {
    topParent = topParent.getParentMenu();
    if (null == topParent.getParentMenu()) {
      tmp_txt = topParent.getName();
    } else {
      tmp_txt = topParent.getMainPageName(ctx);
    }
    // Prepending is done by swapping in a fresh buffer and appending the previous cells after the
    // new link.
    StringBuffer templinkbuffer = bookmarkedlinkbuffer;
    bookmarkedlinkbuffer = new StringBuffer();
    bookmarkedlinkbuffer.append(
      "<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='" + ctx.getPageURL(topParent.getMainPageId())
      + "'><b><font color='#111111'>" + tmp_txt + "</font></b></a></td>");
    bookmarkedlinkbuffer.append("<td valign='middle'>" + scheme.getSeparatorImgTag(ctx) + "</td>");
    bookmarkedlinkbuffer.append(templinkbuffer);
  }
  bookmarkediconbuffer.append(bookmarkedlinkbuffer);
  bookmarkediconbuffer.append("</tr></table>");
      _writeText(response,out, text30, text30Bytes);

  // Only pages flagged as addable or bookmarkable register a link with the LastVisitedModule of
  // the left frame; the link HTML is escaped for a JavaScript string before it is printed.
  if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
    String link = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">"
      + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
      + ctx.getPageTitle(subMenu) + "</td></a>";

      _writeText(response,out, text31, text31Bytes);
      out.print( ctx.getPageId(subMenu) );
      _writeText(response,out, text32, text32Bytes);
      out.print( subMenu );
      _writeText(response,out, text33, text33Bytes);
      out.print( StringUtils.escapeForJS(link) );
      _writeText(response,out, text34, text34Bytes);
  } // if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
      // The finished breadcrumb table is copied into the parent window's path_of_active_page
      // element when that element exists.
      _writeText(response,out, text35, text35Bytes);
      out.print( bookmarkediconbuffer.toString() );
      _writeText(response,out, text36, text36Bytes);

  // Hidden fields expose the numeric page id and the page id string to scripts and forms on the
  // page.
  out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
  out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

  // Page header
  ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
  // Body timing span, ended after either branch below.
  ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

  // If user does not have security permissions
  if (!ctx.isValid()) {

    // print the message that they can't be here
    out.println(ctx.getGUIContext().getLook().startParagraph(
      subMenu,
      ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),
      -1));
    // Warning shown instead of the body when the access check above cleared the valid flag.
    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
    out.println(ctx.getGUIContext().getLook().endParagraph());
    
    // The flag lives on the session context, so it is set back to true here; otherwise every later
    // page of the session would also show this warning.
    ctx.setValid(true);

  } else {

    // Utilities provide a way to communicate back to Javascript
    
      _writeText(response,out, text37, text37Bytes);
      // Localized messages are escaped for JavaScript strings before being embedded in the
      // smartrenderer object.
      out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
      _writeText(response,out, text38, text38Bytes);
      out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
      _writeText(response,out, text39, text39Bytes);
      out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false" );
      _writeText(response,out, text40, text40Bytes);
      // ignoreLengthCheck is true only when the default locale is "ja_JP".
      out.print( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false" );
      _writeText(response,out, text41, text41Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);


// Back link derived from the request, rendered after the sections below.
BackLink link = new BackLink(fuzaoRequest);
      _writeText(response,out, text1, text1Bytes);

  // Each of the four sections is written only when the user holds the view privilege of the page
  // it describes; a user with none of them sees only the back link.
  if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_LKP_MAIN__view)) {
      _writeText(response,out, text1, text1Bytes);
      out.print( ctx.getGUIContext().getLook().startParagraph(
      		ResourceList.PAGE_OBJ_LKP_MAIN, 
      		ctx.getPageTitle(ResourceList.PAGE_OBJ_LKP_MAIN), 
	    	ResourceList.PAGE_OBJ_LKP_MAIN, 
	    	fuzaoRequest) );
      out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_LKP_MAIN) );
      _writeText(response,out, text1, text1Bytes);
      out.print( ctx.getGUIContext().getLook().endParagraph() );
      _writeText(response,out, text1, text1Bytes);
  }
      _writeText(response,out, text1, text1Bytes);
  if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_LKP_ADD__view)) {
      _writeText(response,out, text1, text1Bytes);
      out.print( ctx.getGUIContext().getLook().startParagraph(
      		ResourceList.PAGE_OBJ_LKP_ADD, 
      		ctx.getPageTitle(ResourceList.PAGE_OBJ_LKP_ADD),
      		ResourceList.PAGE_OBJ_LKP_ADD, 
      		fuzaoRequest) );
      out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_LKP_ADD) );
      _writeText(response,out, text1, text1Bytes);
      out.print( ctx.getGUIContext().getLook().endParagraph() );
      _writeText(response,out, text1, text1Bytes);
  }
      _writeText(response,out, text1, text1Bytes);
  if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_LKP_TABLE_POPUP__view)) {
      _writeText(response,out, text1, text1Bytes);
      out.print( ctx.getGUIContext().getLook().startParagraph(
      		ResourceList.PAGE_OBJ_LKP_TABLE_POPUP, 
      		ctx.getPageTitle(ResourceList.PAGE_OBJ_LKP_TABLE_POPUP), 
	    	ResourceList.PAGE_OBJ_LKP_TABLE_POPUP,
			fuzaoRequest) );
      out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_LKP_TABLE_POPUP) );
      _writeText(response,out, text1, text1Bytes);
      out.print( ctx.getGUIContext().getLook().endParagraph() );
      _writeText(response,out, text1, text1Bytes);
  }
      _writeText(response,out, text1, text1Bytes);
  if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_LKP_IMPORT_RES__view)) {
      _writeText(response,out, text1, text1Bytes);
      out.print( ctx.getGUIContext().getLook().startParagraph(
      		ResourceList.PAGE_OBJ_LKP_IMPORT_RES, 
      		ctx.getPageTitle(ResourceList.PAGE_OBJ_LKP_IMPORT_RES), 
	    	ResourceList.PAGE_OBJ_LKP_IMPORT_RES,
			fuzaoRequest) );
      out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_LKP_IMPORT_RES) );
      _writeText(response,out, text1, text1Bytes);
      out.print( ctx.getGUIContext().getLook().endParagraph() );
      _writeText(response,out, text1, text1Bytes);
  }
      _writeText(response,out, text1, text1Bytes);
      out.print( link.displayBackTable(ctx) );
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      // Footer marker is written only in the valid branch; the footer script that follows is
      // written in both cases.
      _writeText(response,out, text42, text42Bytes);

  } // if (!ctx.isValid()) else

  // Ends the body timing span for both the warning and the normal branch.
  ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

      // begin javascript (footer)
      _writeText(response,out, text43, text43Bytes);

  // Timing failures are printed and otherwise ignored so they cannot break the page output.
  try {
    timer.stop();

    // Appends the server time to the sPerformance variable started in the footer script, which
    // already holds the client time.
    out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
    // update the performance values
    AustinPerformance.update(subMenu, timer.getDiff());
  } catch (Throwable t) {
    t.printStackTrace();
  }

      // end javascript (footer)
      _writeText(response,out, text44, text44Bytes);
    // Bottom row of the current look, written before the closing body and html tags.
    out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

      _writeText(response,out, text45, text45Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text1, text1Bytes);
      _writeText(response,out, text2, text2Bytes);

      _writeText(response,out, text1, text1Bytes);
    } catch (Throwable t) {
      // Locale passed to the static error page, taken from the user's LOCALE setting, defaulting
      // to an empty string.
      String _JSP_LOCALE_SETTING = StringUtils.checkString(
        ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
      // Default error output is a script that sends the top window to the static error page.
      String errorText =
        "<script language=\"JavaScript\">\n" + "top.document.location.href = \""
          + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + _JSP_LOCALE_SETTING + "\"\n"
          + "</script>\n";
      try {
        // Non-AustinException errors are logged with their stack trace.
        if (!(t instanceof AustinException)) {
          Logger.getLogger("jsp.footer").error("Not an AustinException", t);
        }
        String exceptionVisible = Configuration.getValue("exception_visible", "");
        // When exception_visible is "true" in the configuration and the user is an Austin user,
        // the redirect is replaced by the formatted stack trace.
        if (("true".equals(exceptionVisible)) && ctx.isAustin()) {
          CharArrayWriter writer = new CharArrayWriter(1000);
          PrintWriter pr = new PrintWriter(writer);
          t.printStackTrace(pr);
          errorText = UtilBean.showError(ctx, writer.toString());
          pr.close();
        }
      } catch (Throwable tt) {
        // don't worry about it
      } finally {
        // Printed in finally so that either the redirect or the stack trace is written even if
        // building the detailed text fails.
        out.println(errorText);
      }
    } finally {

      // Closes the database work of the request whether rendering succeeded or not; the profile
      // dump and popup run in a transaction that is committed, or rolled back on any failure.
      try {
        // Cleans up before ending the page span, so the profile dump below starts from a clean
        // database context.
        ctx.getDBContext().cleanUp();
        // Ends the outermost timing span started after the sign-in check.
        ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
        // Opens a transaction for storing the profile; dump() returns the id used in the analysis
        // link below.
        ctx.getDBContext().useTransaction();
        int profileDumped = ctx.getPerfLog().dump();
        try {
          // The page-profile link is shown only when PERF_POPUP is set in the session; a failure
          // here is logged and does not stop the commit.
          if ((null != ctx.getSessionContext().getFromSession("PERF_POPUP")) && isPerformanceLog) {
            String url =
              Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileDumped;
            String popupLink =
              UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url
                + "'); return false;\"", false, null);
            out.println(UtilBean.showResult(ctx, "Profile info for " + profileDumped + " ready at " + popupLink));
          }
        } catch (Throwable t) {
          Logger.getLogger("jsp.footer").error("Could not display popup", t);
        }
        ctx.getDBContext().commit();
      } catch (Throwable t) {
        // Any failure in the dump or commit rolls back the profile transaction.
        ctx.getDBContext().rollback();
        t.printStackTrace();
        Logger.getLogger("jsp.footer").error("Performance: rollback", t);
      } finally {
        // Runs on success and failure, so the database context is always cleaned up before the
        // thread is unregistered.
        ctx.getDBContext().cleanUp();
      } // finally

      // Unregister the thread
      FuzaoThread.unregisterThread();

    } // finally

  //Check if a forward is to be done from jsp
  if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()){
    // Builds the query string of a pending JSP forward from the parameter map. With entries a=1
    // and b=2 the result is "?a=1&b=2", in the iteration order of the HashMap. A null or empty map
    // leaves the forward URL without a query string.
    StringBuffer paramList = new StringBuffer("");
    HashMap forwardParamMap = ctx.getGUIContext().getJSPForwardParams();
    if(null != forwardParamMap && forwardParamMap.size() > 0){
      int iCnt = 0;
      Set forwardParamSet = forwardParamMap.entrySet();
      Iterator it = forwardParamSet.iterator();
      while(it.hasNext()){
        Map.Entry me = (Map.Entry)it.next();
        String key = (String) me.getKey();
        String value = (String) me.getValue();
        if(0 == iCnt){//first param
          paramList.append("?" + key + "=" + value + "");
        }else{ // subsequent params
          paramList.append("&" + key + "=" + value + "");
        }
        iCnt++;
      }
    }
    // forwardparamlist will contain initial '?' char. simply append it to jsp forward URL
    String forwardURL = (ctx.getGUIContext().getJSPForwardURL() + new String(paramList.toString().getBytes("UTF-8"), "ISO8859-1"));
    // The forward URL is cleared first, so the next page of the session does not forward again.
    ctx.getGUIContext().setJSPForwardURL(null);// clean up before forwarding
    // Discards the rendered page so only the forward target is sent; this needs the buffer to be
    // still unflushed.
    out.clear();
    pageContext.forward(forwardURL);
    return;
  }
    _writeText(response,out, text1, text1Bytes);
    _writeText(response,out, text1, text1Bytes);
    _writeText(response,out, text1, text1Bytes);
    } catch (Throwable t) {
      // SkipPageException only ends the page and is not an error; any other Throwable unwinds
      // nested body writers back to the original writer, releases tags (none are in use here, so
      // this does nothing) and is handed to the container's error handling.
      if (!(t instanceof SkipPageException)){
        // unwind any nested body writers
        while (out != null && out != _jspx_out) {
          out = pageContext.popBody();
        }
        _releaseTags(__jsp_tag_starteval);
        pageContext.handlePageException(t);
      }
    }
  }
}
