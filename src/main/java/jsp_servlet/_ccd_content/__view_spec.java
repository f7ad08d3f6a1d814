/*
 * Renders a page listing two groups of specifications, those of the current company and the system
 * ones, each in a drop-down that posts the chosen id to the spec tree page. _jspService gets or
 * creates an AustinContext stored in the session and forwards to the login page when its security
 * context is invalid. It then checks view access and writes the shared header, a session-timeout
 * script, a breadcrumb, the spec form and a footer with timing data. Fixed markup is kept as
 * string constants with bytes encoded in ISO-8859-1 in advance, and _writeText sends those bytes
 * directly while the response encoding is in the Latin-1 family. A finally block ends and saves
 * the performance profile, then a pending forward URL held in the context is followed.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenCtgSpcSpecification;
import com.ibm.ccd.common.gendb.GenCtgSpcSpecificationTable;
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
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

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
 * Per-request state lives in local variables of _jspService; the static fields are shared by every
 * request this class serves.
 */
public final class __view_spec extends JspBase implements StaleIndicator {
  /**
   * Page id that drives the lookups below: page URL, page id string, title, access check, menu,
   * activity log and performance records. It is static and not final, so an assignment to it would
   * change it for all concurrent requests.
   */
  static int subMenu = ResourceList.PAGE_OBJ_VIEW_SPEC;
  static final String cvsHeader =
    "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/view_spec.jsp#1 $";
  static final String cvsTagName = "$Name:  $";
  private static JspFunctionMapper functionMapper =
    JspFunctionMapper.getInstance();
  /**
   * Walks from the given tag up through its parents, calling release() on each classic Tag and
   * only stepping past SimpleTag instances, which have no release method. Exceptions from release
   * are swallowed so the walk reaches the root; a null start returns at once.
   */
  private static void _releaseTags(JspTag tag) {
    JspTag current = tag;
    
    while (current != null) {
      
      if (current instanceof Tag) {
        Tag t = (Tag) current;
        // The parent is read before release() because releasing may drop the reference to it.
        current = ((Tag) current).getParent();
        try {
          // A tag might hold onto a parent or any
          // object reference, so need to clean up!
          // If any Throwable is thrown during the release,
          // its ignored since tag objects should never be kept
          // when the tag is not being used.
          t.release();
        } catch(Exception e) {
          // continue...
        }
      } else {
        current = ((SimpleTag) current).getParent();
      }
    }
  }
  public boolean _isStale() {
    // The servlet context must implement StaleChecker, or this cast throws.
    return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
  }
  /**
   * Returns true at the first stale resource, checking the page itself and then its five included
   * fragments in order; false only when every check passes.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale(
    "/ccd_content/view_spec.jsp", 1196976796000L,
    "9.2.2.0", "America/Los_Angeles")) { return true; }
    if (checker.isResourceStale(
    "//utils/login_footer.jsp.include", 1196976837000L,
    "9.2.2.0", "America/Los_Angeles")) { return true; }
    if (checker.isResourceStale(
    "//utils/header.jsp.include", 1196976837000L,
    "9.2.2.0", "America/Los_Angeles")) { return true; }
    if (checker.isResourceStale(
    "//utils/footer.jsp.include", 1196976837000L,
    "9.2.2.0", "America/Los_Angeles")) { return true; }
    if (checker.isResourceStale(
    "//utils/menus.jsp.include", 1196976837000L,
    "9.2.2.0", "America/Los_Angeles")) { return true; }
    if (checker.isResourceStale(
    "//utils/login.jsp.include", 1196976837000L,
    "9.2.2.0", "America/Los_Angeles")) { return true; }
    return false;
  }
  /**
   * Cleared by _getBytes if the Latin-1 charset is unsupported, which makes _writeText print every
   * chunk through the writer instead of sending bytes. It must be declared above the first
   * byte-array field: static initializers run in source order, and an initializer placed after
   * them would turn a false back into true.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Charset every textNBytes array is encoded in; those bytes only match a response using the same
   * or a compatible encoding.
   */
  private static final String originalEncoding = "ISO-8859-1";
  private static final String text0 =
    "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n- {COPYRIGHT-END} -->\n\n"; 
      private static final byte[] text0Bytes = _getBytes( text0 );
  /**
   * Sends a fixed chunk: the stored bytes go to the ByteWriter when they were encoded without
   * error and the response encoding is still in the Latin-1 family; otherwise the String is
   * printed and the writer encodes it itself. Both paths emit the same characters.
   */
  private static void _writeText(ServletResponse response, JspWriter writer, String text, byte[] bytes)
    throws IOException
  {
    if (encodedBytesOk && !_hasEncodingChanged(response)) {
      ((ByteWriter) writer).write(bytes, text);
    } else {
      // the page or config encoding has changed
      writer.print(text);
    }
  }
  private static boolean _hasEncodingChanged(ServletResponse response) {
    // Returns false only for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, for which the stored Latin-1
    // bytes are written as they are; any other value, including null, returns true.
    String declaredEncoding = response.getCharacterEncoding();

    if ("ISO-8859-1".equals(declaredEncoding) ||
        "Cp1252".equals(declaredEncoding) ||
        "ISO8859_1".equals(declaredEncoding) ||
        "ASCII".equals(declaredEncoding))
    {
      return false;
    } else if ("ISO-8859-1".equals(declaredEncoding)) {
      return false;
    }

    return true;
  }
  /**
   * text1, text2 and text3 hold one, two and three newlines and are written many times between
   * blocks of the page.
   */
  private static final String text1 =
    "\n"; 
      private static final byte[] text1Bytes = _getBytes( text1 );
  private static final String text2 =
    "\n\n"; 
      private static final byte[] text2Bytes = _getBytes( text2 );
  private static final String text3 =
    "\n\n\n"; 
      private static final byte[] text3Bytes = _getBytes( text3 );
  /**
   * Encodes s in ISO-8859-1 for the static byte fields; on UnsupportedEncodingException it returns
   * null and clears encodedBytesOk, so _writeText never takes the byte path for the null arrays.
   */
  private static byte[] _getBytes(String s) {
    byte[] bytes = null;

    try {
      bytes = s.getBytes( originalEncoding );
    } catch (UnsupportedEncodingException e) {
      encodedBytesOk = false;
    }

    return bytes;
  }
  private static final String text4 =
    "\n<html "; 
      private static final byte[] text4Bytes = _getBytes( text4 );
  private static final String text5 =
    " dir=\"RTL\" "; 
      /**
       * Written into both <html> openings when the context locale is in a bidi region.
       */
      private static final byte[] text5Bytes = _getBytes( text5 );
  private static final String text6 =
    ">\n"; 
      private static final byte[] text6Bytes = _getBytes( text6 );
  private static final String text7 =
    "<!-- \n-- Acme Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Ltd.\n-->\n"; 
      private static final byte[] text7Bytes = _getBytes( text7 );
  private static final String text8 =
    "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n"; 
      private static final byte[] text8Bytes = _getBytes( text8 );
  private static final String text9 =
    "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n"; 
      private static final byte[] text9Bytes = _getBytes( text9 );
  /**
   * text10 and text11 surround the optional font style from perfPopup inside the show() script,
   * which displays the selected option text of a drop-down in a popup whose width is measured by a
   * first, hidden show.
   */
  private static final String text10 =
    "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap "; 
      private static final byte[] text10Bytes = _getBytes( text10 );
  private static final String text11 =
    " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n"; 
      private static final byte[] text11Bytes = _getBytes( text11 );
  private static final String text12 =
    "\n\n<html "; 
      private static final byte[] text12Bytes = _getBytes( text12 );
  private static final String text13 =
    ">\n<head>\n<title>"; 
      private static final byte[] text13Bytes = _getBytes( text13 );
  private static final String text14 =
    "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset="; 
      private static final byte[] text14Bytes = _getBytes( text14 );
  private static final String text15 =
    "\">\n\n"; 
      private static final byte[] text15Bytes = _getBytes( text15 );
  private static final String text16 =
    "\n<script src=\"/js/tools.js\"></script>\n\n"; 
      private static final byte[] text16Bytes = _getBytes( text16 );
  private static final String text17 =
    "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n"; 
      private static final byte[] text17Bytes = _getBytes( text17 );
  /**
   * text18 through text27 are pieces of the session-timeout script; _jspService prints the warning
   * threshold in milliseconds and the localized warning message between them, so their order must
   * match the print calls.
   */
  private static final String text18 =
    "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "; 
      private static final byte[] text18Bytes = _getBytes( text18 );
  private static final String text19 =
    ")\n        {\n            if (window.confirm(\""; 
      private static final byte[] text19Bytes = _getBytes( text19 );
  private static final String text20 =
    "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", "; 
      private static final byte[] text20Bytes = _getBytes( text20 );
  private static final String text21 =
    ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", "; 
      private static final byte[] text21Bytes = _getBytes( text21 );
  private static final String text22 =
    "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "; 
      private static final byte[] text22Bytes = _getBytes( text22 );
  private static final String text23 =
    ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\""; 
      private static final byte[] text23Bytes = _getBytes( text23 );
  private static final String text24 =
    "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", "; 
      private static final byte[] text24Bytes = _getBytes( text24 );
  private static final String text25 =
    ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", "; 
      private static final byte[] text25Bytes = _getBytes( text25 );
  private static final String text26 =
    "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", "; 
      private static final byte[] text26Bytes = _getBytes( text26 );
  private static final String text27 =
    ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", "; 
      private static final byte[] text27Bytes = _getBytes( text27 );
  private static final String text28 =
    ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n"; 
      private static final byte[] text28Bytes = _getBytes( text28 );
  private static final String text29 =
    "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n"; 
      private static final byte[] text29Bytes = _getBytes( text29 );
  /**
   * Opens the content div and declares the bookmark variables that the optional text31 to text34
   * block fills.
   */
  private static final String text30 =
    "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n"; 
      private static final byte[] text30Bytes = _getBytes( text30 );
  private static final String text31 =
    "\n   page_bookmark_mylinks_submenu_id = '"; 
      private static final byte[] text31Bytes = _getBytes( text31 );
  private static final String text32 =
    "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('"; 
      private static final byte[] text32Bytes = _getBytes( text32 );
  private static final String text33 =
    "', '"; 
      private static final byte[] text33Bytes = _getBytes( text33 );
  private static final String text34 =
    "');\n           }\n        }\n    }\n"; 
      private static final byte[] text34Bytes = _getBytes( text34 );
  /**
   * text35 and text36 wrap the breadcrumb HTML in a JavaScript string assigned to
   * path_of_active_page in the parent window.
   */
  private static final String text35 =
    "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \""; 
      private static final byte[] text35Bytes = _getBytes( text35 );
  private static final String text36 =
    "\";\n    }\n}\n\n</script>\n\n"; 
      private static final byte[] text36Bytes = _getBytes( text36 );
  /**
   * text37 to text41 define the smartrenderer messages and the isBidiUser and ignoreLengthCheck
   * flags as script globals.
   */
  private static final String text37 =
    "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \""; 
      private static final byte[] text37Bytes = _getBytes( text37 );
  private static final String text38 =
    "\";\n  this.ITEM_MODIFIED_JS = \""; 
      private static final byte[] text38Bytes = _getBytes( text38 );
  private static final String text39 =
    "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = "; 
      private static final byte[] text39Bytes = _getBytes( text39 );
  private static final String text40 =
    ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = "; 
      private static final byte[] text40Bytes = _getBytes( text40 );
  private static final String text41 =
    ";\n\n</script>\n"; 
      private static final byte[] text41Bytes = _getBytes( text41 );
  /**
   * checkViewForm copies the value of the company drop-down (argument true) or the system
   * drop-down (false) into the hidden specid field and submits view_form.
   */
  private static final String text42 =
    "\n\n<script language=\"JavaScript\">\n    function checkViewForm(bool) {\n        var f = document.view_form;\n        var sel = \"\";\n        if (bool) {\n            sel = getSelectedValue(f.sel_cmp_spec_id).value;\n        }\n        else {\n            sel = getSelectedValue(f.sel_all_spec_id).value;\n        }\n        f.specid.value = sel;\n        f.submit();\n        return true;\n    }\n</script>\n"; 
      private static final byte[] text42Bytes = _getBytes( text42 );
  private static final String text43 =
    "\n<p>\n"; 
      private static final byte[] text43Bytes = _getBytes( text43 );
  private static final String text44 =
    "\n\n\n<!-- start footer -->\n\n"; 
      private static final byte[] text44Bytes = _getBytes( text44 );
  private static final String text45 =
    "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n"; 
      private static final byte[] text45Bytes = _getBytes( text45 );
  private static final String text46 =
    "\n// alert(sPerformance);\n</script>\n\n"; 
      private static final byte[] text46Bytes = _getBytes( text46 );
  private static final String text47 =
    "\n\n</body>\n</html>\n"; 
      private static final byte[] text47Bytes = _getBytes( text47 );
  /**
   * Serves one request in phases: context setup and login check, access check, header, spec list
   * body, footer and timing, then profile saving and an optional forward. Errors inside the main
   * phases become an error-page redirect script; anything escaping past that goes to the page
   * context's exception handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    JspTag currentTag = null;
    __view_spec page = this;
    // Session is requested and output is buffered in 8192 chars with autoflush; out.clear() before
    // each forward below only works while nothing has been flushed, that is while the page so far
    // fits in this buffer.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // initialize the default page implicit variables.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out__ = pageContext.getOut(); // implicit var: out
    // out can be replaced by pushed body writers; out__ keeps the original so the outer handler
    // can pop back to it.
    JspWriter out = out__;
    // Creates the session when absent, since the context below is stored in it.
    HttpSession session = request.getSession(true); // implicit varib: session
    try {

        _writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n- {COPYRIGHT-END} -->\n\n", text0Bytes);
        
        _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
      
      _writeText(response, out, "\n\n", text2Bytes);
      
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n\n", text2Bytes);
      
      _writeText(response, out, "\n", text1Bytes);
      
      _writeText(response, out, "\n", text1Bytes);
      
      _writeText(response, out, "\n", text1Bytes);
      
      _writeText(response, out, "\n", text1Bytes);
      
      _writeText(response, out, "\n", text1Bytes);
      
      _writeText(response, out, "\n", text1Bytes);
      
      _writeText(response, out, "\n", text1Bytes);
      
      _writeText(response, out, "\n", text1Bytes);
      
      _writeText(response, out, "\n\n", text2Bytes);
      
    // **** Environment sequence ****
    
  HTTPUtils.setHttpServletResponseHeadersForHTML(response);

    // **** Ending environment sequence ****
      
      _writeText(response, out, "\n\n", text2Bytes);
        
      _writeText(response, out, "\n\n\n", text3Bytes);
        
  
	// One AustinContext per session, created on first use inside a lock on the session so that
	// concurrent requests of that session do not each create and store their own.
	AustinContext ctx = null;
	//to reduce latency for each jsp invocation to create AustinContext object, we put
	//AustinContext into HTTP session to avoid re-creation if it already exists.
	synchronized (session)
	{
		ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
		if (null == ctx)
		{
			ctx = new AustinContext();
			//put AustinContext object into session so that we can re-use it for the same
			//session without creating it again and again
			pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
		}
	}
	
	// Add dir=RTL for users in bidi regions
        
      _writeText(response, out, "\n<html ", text4Bytes);
      
		// This check uses the locale already in the context, before any locale parameter of this
		// request is applied further down.
		if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
		{
			
      _writeText(response, out, " dir=\"RTL\" ", text5Bytes);
  
		}
	
        
      _writeText(response, out, ">\n", text6Bytes);
      
  
	// Request wrapper used for every parameter read below; the page context and the forwards still
	// work on the original request.
	HttpServletRequest jspRequest = new FuzaoRequest(request);
 	// Never changed in this page, so the profile popup in the finally block depends only on the
 	// PERF_POPUP session value.
 	boolean bPopupPerfFlag = true;
    	
	// Non-null only when a trigo_login parameter is present; null is passed as the fallback.
	String trigoLoginExists = StringUtils.checkString(jspRequest.getParameter("trigo_login"), null);
	
	// a login request initializes the context from its parameters
	if (null != trigoLoginExists)
	{
 	     	ctx.initializeContextFromRequest(jspRequest);	
	} 
	
    	// Without a valid security context nothing more is rendered: a return URL is recorded and
    	// the request is forwarded to the login page.
    	if(!ctx.getSecurityContext().isValid())
    	{	
    	// if the servlet is supposed to be rendered in pane, it can be inferenced via the url param
    		String redirectURL = (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLoginExists ) 
        	? jspRequest.getRequestURI() + "?" + jspRequest.getQueryString() : null;
                
        // Receives the request URI plus '?' plus the query string only for the secure-invoker page
        // or a login request; otherwise null is stored.
        ctx.getGUIContext().setJSPForwardURL(redirectURL); 
            
      _writeText(response, out, "\n", text1Bytes);
        
	    	// Drops the markup buffered so far so the forward starts on an empty response.
	    	out.clear();
	    	
			String link_url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
			// paramList is created empty, so the first branch below is taken and the login page is
			// forwarded to by its plain URL; makeURI is reached only with entries in the array.
			String[][] paramList = new String[0][];
			String charEncoding = jspRequest.getCharacterEncoding();
			if(charEncoding == null)
			{
				// Fallback charset for makeURI when the request declares none.
				charEncoding = "ISO-8859-1";
			}
			if (paramList.length == 0)
			{
				pageContext.forward(link_url);
				// Returning here skips thread registration, the performance log and the cleanup
				// block, none of which have started yet.
				return;
			}
			else
			{
				pageContext.forward(HttpParsing.makeURI(link_url, paramList,charEncoding));
				return;
			}
 	} 
    
    try{
		// Undone by unregisterThread after the inner finally block, which runs even when the page
		// body throws.
		FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
		// The log is reset per request because it belongs to the context, which is shared across
		// the session; the matching end and dump happen in the finally block.
		ctx.getPerfLog().reset();
	  	ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
		
		// Access is checked on the action named after the page id with __view appended, e.g. page
		// id X gives action X__view.
		int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+ "__view");
		boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionId);
		
		// enterprise, pane and server pages are always viewable
    	if(ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view" )
    		|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view" )
    		|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view" ))
		{
			hasAccess = true;
		}
		// A privilege warning is needed only when none of these hold: the page is the
		// no-privilege, sign-out, effective-company, renderer or workflow-step page, or access was
		// granted.
		boolean bNeedCheckViewPriv = !(subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE
				 || subMenu == ResourceList.PAGE_OBJ_SIGN_OUT
				 || hasAccess 
				 || subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
				 || subMenu == ResourceList.PAGE_OBJ_RENDERER
				 || subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
				 || subMenu == ResourceList.PAGE_OBJ_SIGN_OUT );
         
        // Pages flagged for Austin only are also refused to a context whose isAustin() is false.
        boolean bPageAustinOnly = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());

         // Page ids starting with HELP_ (indexOf returns 0) are exempt from both checks. Marking
         // the context invalid does not stop rendering; it swaps the body below for the warning.
         if ((bNeedCheckViewPriv || bPageAustinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0 )
		{
			ctx.setValid(false); // shows the no-privilege warning below
		}

        ctx.getGUIContext().setCurrentSubMenu(subMenu);
	 	int companyId = ctx.getCompanyId();
        
      _writeText(response, out, "\n\n", text2Bytes);
              
      _writeText(response, out, "\n", text1Bytes);
            
      _writeText(response, out, "\n", text1Bytes);
          
		
      _writeText(response, out, "<!-- \n-- Acme Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Ltd.\n-->\n", text7Bytes);
          
      _writeText(response, out, "\n", text1Bytes);
            
      _writeText(response, out, "\n", text1Bytes);
            
      _writeText(response, out, "\n", text1Bytes);
            
      _writeText(response, out, "\n", text1Bytes);
            
      _writeText(response, out, "\n", text1Bytes);
            
      _writeText(response, out, "\n", text1Bytes);
            
      _writeText(response, out, "\n", text1Bytes);
            
      _writeText(response, out, "\n", text1Bytes);
            
      _writeText(response, out, "\n", text1Bytes);
            
      _writeText(response, out, "\n", text1Bytes);
            
      _writeText(response, out, "\n", text1Bytes);
            
      _writeText(response, out, "\n", text1Bytes);
            
      _writeText(response, out, "\n", text1Bytes);
            
      _writeText(response, out, "\n", text1Bytes);
          
      _writeText(response, out, "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n", text8Bytes);
          
      _writeText(response, out, "\n", text1Bytes);
            
      _writeText(response, out, "\n", text1Bytes);
          
		
		// define Chinese GB18030 font style if GB18030 is enabled;
		String perfPopup = "";
		// Reads GB18030_enabled with off as the default; only the exact value on adds a
		// font-family style to the popup cell written into the show() script.
		String CHINESE_GB18030_FONT = Configuration.getValue("GB18030_enabled", "off");
		
		if (CHINESE_GB18030_FONT.equals("on"))
		{
			perfPopup = "style=\"font-family:\u5b8b\u4f53-18030\"";
		}

		
      _writeText(response, out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n", text9Bytes);
          
      _writeText(response, out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ", text10Bytes);
            out.print( String.valueOf( perfPopup ) );
      _writeText(response, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n", text11Bytes);
          
		// Timer whose difference is reported as server time in the footer script and to
		// AustinPerformance.
		AustinTimer oTimer = new AustinTimer();
		//  Handle locale
		String locale = jspRequest.getParameter("locale");
		  
		// A locale parameter that is absent, empty or the text null leaves the context locale
		// unchanged. Otherwise it is split on underscores: fr_CA gives language fr, country CA and
		// an empty variant; de gives language de with empty country and variant.
		if (null != locale && !locale.equals("") && !locale.equals("null"))
		{
			String country = "", languagecode = "", variant = "";
			//locale is defined
			StringTokenizer oToken = new StringTokenizer(locale,"_");
			if (oToken.hasMoreTokens())
			{
            	languagecode = oToken.nextToken();
				
				if (oToken.hasMoreTokens())
				{
                	country = oToken.nextToken();
		      		if (oToken.hasMoreTokens())
					{
                	  	variant = oToken.nextToken();
		        	}
				}
			}
			// Applied after the first <html> tag was written, so the first bidi check used the
			// previous locale while the second one below uses this one.
			ctx.getLocaleContext().setLocale( new Locale( languagecode, country, variant ) );
		}
		
		// Log user activity
		if ( ( 1 & ctx.getSecurityContext().getLogFlag() ) == 1 )
		{
       		int userId = ctx.getSecurityContext().getUserId();
       		// When isAustin() is true the company the page works on is logged; otherwise the
       		// signed-in user's company.
       		int lgCompanyId = ctx.isAustin()?companyId:ctx.getSecurityContext().getCompanyId();
 			GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, lgCompanyId, subMenu, new Date()));
		}
		ctx.getLocalContext().setPage(subMenu);
		ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
		
	 	String look;

		// A display_look parameter rebuilds the look before its stylesheet is written into the
		// header below, so the requested look applies to this same response.
		if (null != jspRequest.getParameter("display_look"))
		{
			look = jspRequest.getParameter("display_look");
			ctx.getGUIContext().buildLook(look);
		}

	 
		// Do page header
      
      _writeText(response, out, "\n\n<html ", text12Bytes);
      
		if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
		{
			
      _writeText(response, out, " dir=\"RTL\" ", text5Bytes);
  
		
		}
		
      _writeText(response, out, ">\n<head>\n<title>", text13Bytes);
	out.print( String.valueOf( Tools.displayTitle(ctx, subMenu) ) );
      _writeText(response, out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", text14Bytes);
	 
	    out.print( String.valueOf( Const.CHARSET_VALUE ) );
      _writeText(response, out, "\">\n\n", text15Bytes);
            
	out.print( String.valueOf( UtilBean.getHeadFont() ) );
      _writeText(response, out, "\n<script src=\"/js/tools.js\"></script>\n\n", text16Bytes);
          
      _writeText(response, out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n", text17Bytes);
          
      _writeText(response, out, "\n\n", text2Bytes);
        
	out.print( String.valueOf( ctx.getGUIContext().getLook().getStyleSheet() ) );
      _writeText(response, out, "\n\n", text2Bytes);
        
	out.print( String.valueOf( UtilBean.getAppFont(ctx) ) );
      _writeText(response, out, "\n\n", text2Bytes);
          
      // Session timeout warning script


      _writeText(response, out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", text18Bytes);
	 // Session length in seconds from configuration, with 30*60 = 1800 passed as the fallback.
	 int max_inactive_interval;	max_inactive_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),30 * 60);
        /*
                The warning is shown one sixth of the interval before the session times out.
        */
	 int fifthUnit;
        // For 1800 seconds this gives 300, so the warning threshold printed below is
        // (1800-300)*1000 = 1500000 ms and the message shows 300/60 = 5 minutes.
        fifthUnit=max_inactive_interval/6;  
	 out.print( String.valueOf( (max_inactive_interval-fifthUnit)*1000 ) );
      _writeText(response, out, ")\n        {\n            if (window.confirm(\"", text19Bytes);
	 // Minutes use integer division, so intervals under 360 seconds show 0; e.g. 300 seconds gives
	 // 50/60 = 0.
	 out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, 
                                                   new Object[] { ((fifthUnit)/60)+""})));
      _writeText(response, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ", text20Bytes);
	 out.print( String.valueOf( (max_inactive_interval-fifthUnit)*1000 ) );
      _writeText(response, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ", text21Bytes);
	 // In the else branches the script re-arms its timer for the threshold minus the time already
	 // passed since the last post.
	 out.print( String.valueOf( (max_inactive_interval-fifthUnit)*1000 ) );
      _writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", text22Bytes);
	 out.print( String.valueOf( (max_inactive_interval-fifthUnit)*1000 ) );
          /* In a popup, the session is reset through a small window that submits a form
          and makes the opener restart its timer.
          */
      _writeText(response, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"", text23Bytes);
            out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, 
    	                                                new Object[] { ((fifthUnit)/60)+""})));
      _writeText(response, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", text24Bytes);
            out.print( String.valueOf( (max_inactive_interval-fifthUnit)*1000 ) );
      _writeText(response, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ", text25Bytes);
            out.print( String.valueOf( (max_inactive_interval-fifthUnit)*1000 ) );
      _writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ", text26Bytes);
       // The first timer is armed with the full threshold: IE4 uses the hidden iframe form written
       // just above it, other browsers the popup route.
       out.print( String.valueOf( (max_inactive_interval-fifthUnit)*1000 ) );
      _writeText(response, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ", text27Bytes);
	 out.print( String.valueOf( (max_inactive_interval-fifthUnit)*1000 ) );
      _writeText(response, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n", text28Bytes);
      
	out.print( String.valueOf( UtilBean.getToolbarPos(ctx) ) );
      _writeText(response, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n", text29Bytes);
        	//  History line
		StringBuffer historyLine = new StringBuffer();
		StringBuffer historyLine2 = new StringBuffer();
		// The page's menu and its parent menus build a breadcrumb; historyLine2 starts with the
		// current page's name as an unlinked, full-width cell.
		TopMenu2 menu2 = ctx.getMenu(subMenu);
			
		IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(menu2.getColorSchemeName());
		
		historyLine.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
    historyLine2.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
		historyLine2.append("<b><font color='#111111'>");
		historyLine2.append(menu2.getMainPageName(ctx));
		historyLine2.append("</font></b></td>");
		
		// each parent menu is put in front of the cells collected so far
		while ( menu2.getParentMenu() != null)
		{
			// Each step up puts a linked cell and a separator in front of the cells so far, so the
			// result reads from the top menu down. For page C under B under A: [C], then
			// [B][sep][C], then [A][sep][B][sep][C].
			menu2 = menu2.getParentMenu();	
			String text;
		
			// The topmost menu is labelled with its own name, menus between it and the page with
			// their main page name.
			if (null == menu2.getParentMenu())
			{
				text = menu2.getName();
			}
			else
			{
				text = menu2.getMainPageName(ctx);
			}
			StringBuffer previousCells = historyLine2;
			historyLine2 = new StringBuffer();
	        historyLine2.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='" +ctx.getPageURL(menu2.getMainPageId()) + "'><b><font color='#111111'>" + text + "</font></b></a></td>");
			historyLine2.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
			
historyLine2.append(previousCells);
				}
		historyLine.append(historyLine2);
		historyLine.append("</tr></table>");
		
      
      _writeText(response, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n", text30Bytes);
          
		// The bookmark script is written only for pages flagged as addable or bookmarkable; in the
		// browser it registers this page with the left frame's LastVisitedModule when the nested
		// frames exist.
		if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))	//if bookmarkable
		{
			
			String extra = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" + 
		    	"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + ctx.getPageTitle(subMenu) + "</td></a>";
			
			
      _writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '", text31Bytes);
        
	out.print( String.valueOf( ctx.getPageId(subMenu) ) );
      _writeText(response, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", text32Bytes);
	out.print( String.valueOf( subMenu ) );
      _writeText(response, out, "', '", text33Bytes);
	// extra is HTML placed inside a single-quoted JavaScript string, hence escapeForJS.
	out.print( String.valueOf( StringUtils.escapeForJS(extra) ) );
      _writeText(response, out, "');\n           }\n        }\n    }\n", text34Bytes);
  
		}
	
      _writeText(response, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"", text35Bytes);
	out.print( String.valueOf( historyLine.toString() ) );
      _writeText(response, out, "\";\n    }\n}\n\n</script>\n\n", text36Bytes);
        		
		 // Hidden fields carry the numeric page id and its string form.
		 out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
		 out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) +"'>"); 
		       		
		
		// Done page header
		ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu)); 
		 
		// Do Page body
		
	ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu)); 

	/* check begins */	    
	if (! ctx.isValid())
	{
		out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
		out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");	
		out.println(ctx.getGUIContext().getLook().endParagraph());
		ctx.setValid(true);
	}
	
	else
	{ 
		
	/* Start display list of specs */
	     
      _writeText(response, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", text37Bytes);
            // Messages are escaped for the double-quoted JavaScript literals they are printed
            // into.
            out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) ) );
      _writeText(response, out, "\";\n  this.ITEM_MODIFIED_JS = \"", text38Bytes);
            out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) ) );
      _writeText(response, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ", text39Bytes);
            out.print( String.valueOf( (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false" )  ) );
      _writeText(response, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", text40Bytes);
            // ignoreLengthCheck is true only when the configured default locale is ja_JP.
            out.print( String.valueOf( ( Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false" )  ) );
      _writeText(response, out, ";\n\n</script>\n", text41Bytes);
      
      _writeText(response, out, "\n\n<script language=\"JavaScript\">\n    function checkViewForm(bool) {\n        var f = document.view_form;\n        var sel = \"\";\n        if (bool) {\n            sel = getSelectedValue(f.sel_cmp_spec_id).value;\n        }\n        else {\n            sel = getSelectedValue(f.sel_all_spec_id).value;\n        }\n        f.specid.value = sel;\n        f.submit();\n        return true;\n    }\n</script>\n", text42Bytes);
        
		 // Back link built from the incoming request; newLink adds this page's URL under the
		 // view-specs title.
		 BackLink link = new BackLink(jspRequest);
		 BackLink newLink = link.addNewLink(Tools.getURL(ctx, subMenu), " " + ctx.getMessage(ResourceList.CATEGORY_INFO_VIEW_SPECS).toString(), "");

		 out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.CATEGORY_INFO_VIEW_SPECS).toString(), -1));
			 
		 try
		 {	
			 // Both lookups run inside the try, so a failure in either shows the error message in
			 // place of the form.
			 GenCtgSpcSpecification specs[] = GenCtgSpcSpecificationTable.getByCompany(ctx, ctx.getCompanyId());
			 // system specs are stored under company id -2
			 GenCtgSpcSpecification systemSpecs[] = GenCtgSpcSpecificationTable.getByCompany(ctx, -2);
			
			 // The form posts to the spec tree page with doit=view; specid starts empty and is
			 // filled by checkViewForm before submitting.
			 out.println("<form method=post name=view_form action='" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_SPEC_TREE) + "'>");
			 out.println("    <input type=hidden name=doit value=\"view\">");
			 out.println("    <input type=hidden name=specid value=\"\">");
			 out.println("<table> ");
	 
			 if (specs != null)
			 {	
				 // Ids and names go into parallel arrays at matching indexes for the drop-down,
				 // e.g. spec id 12 named Foo gives specIds[0]="12" and specNames[0]="Foo".
				 String specIds[] = new String[specs.length];
				 String specNames[] = new String[specs.length];
			 	
				 for( int index = 0; index < specs.length; index ++)
				 {
					 specIds[index] = Integer.toString(specs[index].getId());
					 specNames[index] = specs[index].getName();
				 }

				 // An empty company list writes no row; with both lists empty the table has no
				 // rows.
				 if (specs.length > 0)
				 {
					 out.println("<tr>");
					 out.println("<td> " +  ctx.getMessage(ResourceList.CATEGORY_INFO_VIEW_SPECS).toString() + "</td>");
					 // The select name sel_cmp_spec_id is the one checkViewForm(true) reads; the
					 // button's onclick returns false so only the script's own submit happens.
					 out.println("<td>" + UtilBean.dropDown(ctx, "sel_cmp_spec_id", specIds,specNames, null,null) + "</td>");
					 out.println("<td>" + UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.COMMON_MAP_DETAILS), "onclick='checkViewForm(true); return false;'",true) + "</td>");
					 out.println("</tr>");	
				 }
			 }
			
			 if (systemSpecs != null)
			 {	
				 String sysSpecIds[] = new String[systemSpecs.length];
				 String sysSpecNames[] = new String[systemSpecs.length];
			 	
				 for( int index = 0; index < systemSpecs.length; index ++)
				 {
					 sysSpecIds[index] = Integer.toString(systemSpecs[index].getId());
					 sysSpecNames[index] = systemSpecs[index].getName();
				 }

				 if (systemSpecs.length > 0)
				 {
					 out.println("<tr>");
					 out.println("<td> " +  ctx.getMessage(ResourceList.CATEGORY_INFO_AVAILABLE_SYSTEM_SPECS).toString() + "</td>");
					 // sel_all_spec_id is the field checkViewForm(false) reads.
					 out.println("<td>" + UtilBean.dropDown(ctx,"sel_all_spec_id", sysSpecIds,sysSpecNames,null, null) + "</td>");// Dropdown list for system spec
					 out.println("<td>" + UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.COMMON_MAP_DETAILS), "onclick='checkViewForm(false); return false;'",true) + "</td>");
					 out.println("</tr>");	
				 }
			 }
			 // Written before the form closes, so whatever fields newLink produces are posted with
			 // it.
			 out.println(newLink.getIntoForm());
			 out.println("</form>");
			 out.println("</table>");
			
		 } 
		 catch ( Exception e) 
		 {
			 // Any exception while loading or listing specs becomes a generic error message;
			 // endParagraph below runs in both cases.
			 out.println(UtilBean.showResult(ctx,ctx.getMessage(ResourceList.SCHEDULER_INFO_ERROR_PROCESSING).toString()));
		 }
		 
		 out.println(ctx.getGUIContext().getLook().endParagraph());
				
      _writeText(response, out, "\n", text1Bytes);
            
	// The back table comes from the original link, not from newLink.
	out.print( String.valueOf( link.displayBackTable(ctx) ) );
      _writeText(response, out, "\n<p>\n", text43Bytes);
       
      _writeText(response, out, "\n", text1Bytes);
          
      _writeText(response, out, "\n", text1Bytes);
            
      _writeText(response, out, "\n", text1Bytes);
          
		
      _writeText(response, out, "\n\n\n<!-- start footer -->\n\n", text44Bytes);
  
		}
		
		// Done page Body
		
	ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu)); 
          
      _writeText(response, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", text45Bytes);
          
        	// for the correct perf report
		try 
		{
			// Stopping and reporting the timer is wrapped so a failure only prints a stack trace
			// and the script block is still closed.
			oTimer.stop();
			// Server time is appended to the client-side sPerformance string, e.g. [Server (ms):
			// 120].
			out.println("sPerformance += \"[Server (ms): " + oTimer.getDiff() + "]\";");
			
			// To be used by the performance tool
			AustinPerformance.update(subMenu, oTimer.getDiff());
		}
		
		catch (Throwable t)
		{
			// Not important
			t.printStackTrace();
		}
		
      _writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n", text46Bytes);
        
		out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
		
      _writeText(response, out, "\n\n</body>\n</html>\n", text47Bytes);
      
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n\n", text2Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
  	  	// END  - Application JSP code
	    }
	    catch(Throwable t)
	    {
	    	// the user's locale setting is passed on to the error page
	    	String user = ctx.getSecurityContext().getUserSettingValue( UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE");
	    	user = StringUtils.checkString(user, "");
		
		String errScript = "<script language=\"JavaScript\">\n" + "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + user + "\"\n" + "</script>\n";
		try
		{
			// Only exceptions other than AustinException are logged here.
			if (! (t instanceof AustinException))
		    	{
		    		Logger.getLogger("jsp.footer").error("Not an AustinException",t);
		    	}
 			// The stack trace replaces the redirect script only when exception_visible is exactly
 			// true and the context's isAustin() is true.
 			if( "true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) 
			{
				CharArrayWriter sw = new CharArrayWriter(1000);
				PrintWriter pw = new PrintWriter(sw);
				t.printStackTrace(pw);
				
				errScript = UtilBean.showError(ctx, sw.toString());
				pw.close();
			}
		}
		catch(Throwable t2)
		{
			// Can't do anything
		}
		finally
		{
			// Printed in finally, so the user gets the redirect or the trace even if logging
			// throws.
			out.println(errScript);
		}
	    }
	    finally
	    {
		try
		{
			// Database state is cleaned up before the profile is written in a new transaction, so
			// saving the profile does not depend on the page's own work.
			ctx.getDBContext().cleanUp();
			ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
			
			// start a new transaction to get the profile saved;
			ctx.getDBContext().useTransaction();
		
			// dump returns the id of the saved profile, which the analysis link below uses.
			int profile_id = ctx.getPerfLog().dump();
			
			// Display the popup only if the preference is set in session
			// Also the jsp has to allow perf popup to be initiated
			try
			{	
				// The profile link appears only when PERF_POPUP is present in the session; a
				// failure here is logged and does not prevent the commit.
				if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && bPopupPerfFlag == true)
				{
					String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profile_id;
					
					String popupButton = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",
									"onClick=\"openTrigoPopupWin('" + url +"'); return false;\"", false, null );
					out.println(UtilBean.showResult(ctx, "Profile info for " + profile_id + " ready at " + popupButton));
				}
			}
			catch (Throwable t3)
			{
				Logger.getLogger("jsp.footer").error("Could not display popup", t3);
			}
			// Commits the profile transaction; any failure in this block rolls back instead, and
			// cleanUp runs either way.
			ctx.getDBContext().commit();
	
		}
		catch (Throwable th)
		{
			ctx.getDBContext().rollback();
			th.printStackTrace();
			Logger.getLogger("jsp.footer").error("Performance: rollback", th);
		}
		finally
		{
			ctx.getDBContext().cleanUp();
		}
        

        // Pairs with registerJSP and runs after the inner cleanup whatever happened above.
        FuzaoThread.unregisterThread();
	    }
	    
		// A forward URL held in the session's GUI context is followed here, after cleanup is done.
		if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
		{
			StringBuffer queryString = new StringBuffer("");
			HashMap jsphashmap = ctx.getGUIContext().getJSPForwardParams(); 
       		// Parameters are joined with ? before the first and & before the rest, in the map's
       		// iteration order, e.g. {a=1, b=2} gives ?a=1&b=2; keys and values are appended as
       		// they are.
       		if (null != jsphashmap && jsphashmap.size() > 0 )  // create the request string to forward
			{
				Set entries = jsphashmap.entrySet();

        		int i = 0;
				for(Iterator iterator = entries.iterator(); iterator.hasNext();)
				{
					Map.Entry entry = (Map.Entry) iterator.next();
					String key =(String) entry.getKey();
					String value= (String) entry.getValue();
					if (i == 0)
           		    	{
						queryString.append("?" + key + "=" + value + "" );
           			}
					else // subsequent queries
		            {
       		             	queryString.append("&" + key + "=" + value + "" );
					}
					i++;
				}
			}
			// The query string's UTF-8 bytes are read back as ISO8859-1 characters, one per byte,
			// so a character taking two UTF-8 bytes becomes two characters in the URL.
			String queryURL= ctx.getGUIContext().getJSPForwardURL() + new String(queryString.toString().getBytes("UTF-8"), "ISO8859-1");
			// Clearing the URL keeps the session-held context from forwarding again on its next
			// request.
			ctx.getGUIContext().setJSPForwardURL(null);
	    	// clear() discards the buffered page and throws if part of it has already been
	    	// flushed.
	    	out.clear();
	    	pageContext.forward( queryURL );
	    	return;
		}
	    
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);
        
      _writeText(response, out, "\n", text1Bytes);

    } catch(Throwable t4) {
      // SkipPageException ends the page without error handling. Otherwise pushed writers are
      // popped until the original is back, tag release runs (currentTag is never assigned in this
      // page, so nothing is released) and the page context handles the error.
      if (!(t4 instanceof SkipPageException)){
        while (out != null && out != out__) {
          out = pageContext.popBody();
        }
        _releaseTags(currentTag);
        pageContext.handlePageException(t4);
      }
    }
  }
}
