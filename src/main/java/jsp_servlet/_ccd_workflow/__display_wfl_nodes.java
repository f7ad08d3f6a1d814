/*
 * Renders a popup HTML page that lists the nodes of one workflow, chosen by the wfl_id request
 * parameter, in a scrolling drop-down. The list sits inside the shared page header,
 * session-timeout script, breadcrumb path and footer. _jspService does all the work: it gets or
 * creates the session's AustinContext, forwards to the login page when the security context is not
 * valid, and checks page access. It then writes the fixed text blocks through _writeText,
 * interleaved with values computed from the context. At the end it commits or rolls back the DB
 * context and may forward to a URL queued on the GUI context. Each fixed block is kept as a String
 * and as ISO-8859-1 bytes encoded once at class load by _getBytes. The emitted returnToParent
 * script calls opener.postWflNodesRes, so the page expects to be opened from another window that
 * defines that function.
 */
package jsp_servlet._ccd_workflow;

import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.perf.common.AustinPerformance;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import weblogic.utils.http.HttpParsing;

/**
 * Servlet for the page resource /ccd_workflow/display_wfl_nodes.jsp. It holds no per-request
 * fields, so all request state lives in locals of _jspService and in the session's AustinContext.
 */
public final class __display_wfl_nodes extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Page identifier used for the menu lookup, the access check, the perf log labels, the activity
   * log row and the hidden pageId input. It is static and not final, so every request and thread
   * reads the same value.
   */
  static  int subMenu =com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_DISPLAY_WFL_NODES;
  /**
   * Answers the StaleIndicator contract by passing this servlet's context, cast to StaleChecker,
   * to the static check.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
  }
 /**
  * Checks the page resource and then its five included fragments, each against its recorded
  * timestamp. It returns true at the first one the checker reports as stale, and false only when
  * none is stale.
  */
 public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker _context) {
    if (_context.isResourceStale("/ccd_workflow/display_wfl_nodes.jsp", 1196976797000l, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (_context.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (_context.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (_context.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (_context.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (_context.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
        return true;
    return false;
 }
  private static javelin.jsp.JspFunctionMapper  _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();


  /**
   * Charset used to pre-encode every text block. It matches the Content-Type header set at the
   * start of _jspService, which is what lets the byte path in _writeText be used.
   */
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

  /**
   * Declared before the block fields on purpose: static initializers run in textual order, so this
   * true is set before any _getBytes call. A call that fails can then clear it without being
   * overwritten afterwards.
   */
  private static boolean _WL_ENCODED_BYTES_OK =true;


  /**
   * Each text block is stored twice, as a String and as bytes from _getBytes. _writeText writes
   * the bytes when the response charset still matches and falls back to the String otherwise.
   */
  private static final String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte[]  _wl_block0Bytes = _getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n");



  private static final String  _wl_block1 ="\n";
  private static final byte[]  _wl_block1Bytes = _getBytes("\n");



  private static final String  _wl_block2 ="\n\n";
  private static final byte[]  _wl_block2Bytes = _getBytes("\n\n");



  private static final String  _wl_block3 ="\n\n\n";
  private static final byte[]  _wl_block3Bytes = _getBytes("\n\n\n");



  private static final String  _wl_block4 ="\n<html ";
  private static final byte[]  _wl_block4Bytes = _getBytes("\n<html ");



  private static final String  _wl_block5 =" dir=\"RTL\" ";
  private static final byte[]  _wl_block5Bytes = _getBytes(" dir=\"RTL\" ");



  private static final String  _wl_block6 =">\n";
  private static final byte[]  _wl_block6Bytes = _getBytes(">\n");



  private static final String  _wl_block7 ="<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";
  private static final byte[]  _wl_block7Bytes = _getBytes("<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n");



  /**
   * Loads the shared tools script include near the top of the page, before the popup and menu
   * scripts that follow.
   */
  private static final String  _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[]  _wl_block8Bytes = _getBytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n");



  private static final String  _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[]  _wl_block9Bytes = _getBytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n");



  /**
   * Opens the script that defines show(obj). The fontSpec value is printed between this block and
   * block 11, so it lands inside the td tag of the popup markup.
   */
  private static final String  _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private static final byte[]  _wl_block10Bytes = _getBytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ");



  /**
   * Closes the td tag and the show(obj) function. show() measures the popup width at a fixed
   * height of 25, then redisplays the popup near the mouse event.
   */
  private static final String  _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte[]  _wl_block11Bytes = _getBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n");



  private static final String  _wl_block12 ="\n\n<html ";
  private static final byte[]  _wl_block12Bytes = _getBytes("\n\n<html ");



  private static final String  _wl_block13 =">\n<head>\n<title>";
  private static final byte[]  _wl_block13Bytes = _getBytes(">\n<head>\n<title>");



  private static final String  _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[]  _wl_block14Bytes = _getBytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");



  private static final String  _wl_block15 ="\">\n\n";
  private static final byte[]  _wl_block15Bytes = _getBytes("\">\n\n");



  private static final String  _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
  private static final byte[]  _wl_block16Bytes = _getBytes("\n<script src=\"/js/tools.js\"></script>\n\n");



  private static final String  _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private static final byte[]  _wl_block17Bytes = _getBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");



  /**
   * Opens the session-timeout script. The warning delay in milliseconds, computed from
   * max_inactive_interval, is printed after this block and again after blocks 20, 21, 22, 24, 25,
   * 26 and 27.
   */
  private static final String  _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[]  _wl_block18Bytes = _getBytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");



  /**
   * Text that sits between the delay value and the localized timeout message shown in
   * window.confirm.
   */
  private static final String  _wl_block19 =")\n        {\n            if (window.confirm(\"";
  private static final byte[]  _wl_block19Bytes = _getBytes(")\n        {\n            if (window.confirm(\"");



  private static final String  _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block20Bytes = _getBytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ");



  private static final String  _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block21Bytes = _getBytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ");



  private static final String  _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[]  _wl_block22Bytes = _getBytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");



  /**
   * Popup variant of the timeout warning. It writes a small window with its own form and confirm
   * prompt, which submits to /blank.jsp and asks the opener to re-arm the timer.
   */
  private static final String  _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte[]  _wl_block23Bytes = _getBytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"");



  private static final String  _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  _wl_block24Bytes = _getBytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ");



  private static final String  _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  _wl_block25Bytes = _getBytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ");



  /**
   * Chooses the hidden-iframe form reset when IE4 is true and the popup reset otherwise. Each
   * branch arms its timer with the delay printed next.
   */
  private static final String  _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block26Bytes = _getBytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ");



  private static final String  _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  _wl_block27Bytes = _getBytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ");



  private static final String  _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private static final byte[]  _wl_block28Bytes = _getBytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n");



  private static final String  _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[]  _wl_block29Bytes = _getBytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n");



  /**
   * Starts the content div and declares the bookmark globals. Blocks 31 to 34 fill them only when
   * the page can be added or bookmarked.
   */
  private static final String  _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte[]  _wl_block30Bytes = _getBytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n");



  private static final String  _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte[]  _wl_block31Bytes = _getBytes("\n   page_bookmark_mylinks_submenu_id = '");



  /**
   * When the nested frames exist, registers this page with the left frame's LastVisitedModule. The
   * call's arguments are the subMenu number and the escaped link markup, printed between blocks
   * 32, 33 and 34.
   */
  private static final String  _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[]  _wl_block32Bytes = _getBytes("';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('");



  private static final String  _wl_block33 ="', '";
  private static final byte[]  _wl_block33Bytes = _getBytes("', '");



  private static final String  _wl_block34 ="');\n           }\n        }\n    }\n";
  private static final byte[]  _wl_block34Bytes = _getBytes("');\n           }\n        }\n    }\n");



  /**
   * Writes the breadcrumb table built in _jspService into the parent's path_of_active_page
   * element. The markup is placed inside a double-quoted script string.
   */
  private static final String  _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[]  _wl_block35Bytes = _getBytes("\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"");



  private static final String  _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
  private static final byte[]  _wl_block36Bytes = _getBytes("\";\n    }\n}\n\n</script>\n\n");



  /**
   * Defines SMARTRENDERER with two localized, script-escaped messages, then the isBidiUser and
   * ignoreLengthCheck flags printed after blocks 39 and 40.
   */
  private static final String  _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private static final byte[]  _wl_block37Bytes = _getBytes("\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"");



  private static final String  _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
  private static final byte[]  _wl_block38Bytes = _getBytes("\";\n  this.ITEM_MODIFIED_JS = \"");



  private static final String  _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private static final byte[]  _wl_block39Bytes = _getBytes("\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ");



  private static final String  _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private static final byte[]  _wl_block40Bytes = _getBytes(";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ");



  private static final String  _wl_block41 =";\n\n</script>\n";
  private static final byte[]  _wl_block41Bytes = _getBytes(";\n\n</script>\n");



  /**
   * Defines isHere and returnToParent. The alert text printed between this block and block 43 is
   * the localized source-window-closed message.
   */
  private static final String  _wl_block42 ="\n\n<script language='JavaScript'>\n\n    function isHere() {\n        if (opener == null || opener.closed)\n            return false;\n        return true;\n    }\n\n    function returnToParent() {\n        if (!isHere())\n            //alert(\"Source window closed. Operation canceled\");\n\t\t    alert('";
  private static final byte[]  _wl_block42Bytes = _getBytes("\n\n<script language='JavaScript'>\n\n    function isHere() {\n        if (opener == null || opener.closed)\n            return false;\n        return true;\n    }\n\n    function returnToParent() {\n        if (!isHere())\n            //alert(\"Source window closed. Operation canceled\");\n\t\t    alert('");



  private static final String  _wl_block43 ="');\n        else\n        {\n            opener.postWflNodesRes();\n        }\n    }\n\n</script>\n\n";
  private static final byte[]  _wl_block43Bytes = _getBytes("');\n        else\n        {\n            opener.postWflNodesRes();\n        }\n    }\n\n</script>\n\n");



  private static final String  _wl_block44 ="\n</form>\n";
  private static final byte[]  _wl_block44Bytes = _getBytes("\n</form>\n");



  private static final String  _wl_block45 ="\n\n\n<!-- start footer -->\n\n";
  private static final byte[]  _wl_block45Bytes = _getBytes("\n\n\n<!-- start footer -->\n\n");



  private static final String  _wl_block46 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[]  _wl_block46Bytes = _getBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n");



  private static final String  _wl_block47 ="\n// alert(sPerformance);\n</script>\n\n";
  private static final byte[]  _wl_block47Bytes = _getBytes("\n// alert(sPerformance);\n</script>\n\n");



  private static final String  _wl_block48 ="\n\n</body>\n</html>\n";
  private static final byte[]  _wl_block48Bytes = _getBytes("\n\n</body>\n</html>\n");


	/**
	 * Walks from the given tag up its parent chain. Classic Tags are released with any exception
	 * ignored; SimpleTags are only stepped over to their parent. A null argument ends the loop at
	 * once.
	 */
	private static void _releaseTags( javax.servlet.jsp.tagext.JspTag  _tag_releaser) {
		for (javax.servlet.jsp.tagext.JspTag _tag= _tag_releaser; _tag!=null;)
		{
			if (_tag instanceof javax.servlet.jsp.tagext.Tag)
			{
				javax.servlet.jsp.tagext.Tag _current = (javax.servlet.jsp.tagext.Tag) _tag;
				 // The parent is read before release() because release resets the tag's state, and
				 // the walk needs the parent to keep going.
				 _tag= _current.getParent();
				try {
					_current.release();
				} catch (java.lang.Exception _releaseException)
				{
				}
				continue ;
			}
			 _tag= ((javax.servlet.jsp.tagext.SimpleTag) _tag).getParent();
		} //end of for
	} // end of _releaseTags




  /**
   * Writes a text block. The pre-encoded bytes go through the writer cast to weblogic ByteWriter
   * only while encoding succeeded at class load and the response charset is still Latin-1
   * compatible. Otherwise the String is printed and the writer encodes it for the current charset.
   */
  private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String text, byte[] bytes)
       throws java.io.IOException
       {
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged( response)){
       ((weblogic.servlet.jsp.ByteWriter) out).write(bytes,text);
    }
    else {

    out.print(text);
    }
  }
  /**
   * Returns false only for the four Latin-1 or ASCII charset names listed. Any other value, such
   * as "UTF-8" or a null encoding, returns true, which sends _writeText to the String path.
   */
  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response)
  {
    String encoding = response.getCharacterEncoding();
    if  ("ISO-8859-1".equals(encoding) || "Cp1252".equals(encoding) ||
         "ISO8859_1".equals(encoding) || "ASCII".equals(encoding))
      return false;
    if ("ISO-8859-1".equals(encoding)) return false;
    return true;
  }

  /**
   * Encodes a block as ISO-8859-1. If that charset is unsupported it clears _WL_ENCODED_BYTES_OK
   * and returns null; because the flag is then false, _writeText never reads the null array.
   */
  private static byte[] _getBytes(String s){
      try {
          return s.getBytes(_WL_ORIGINAL_ENCODING);
      } catch (java.io.UnsupportedEncodingException uee) {
          _WL_ENCODED_BYTES_OK = false;
          return null;
      }
  }

  /**
   * Handles one request from start to finish. Outer try: session context, login check, then an
   * inner try whose catch prints an error redirect and whose finally closes the DB transaction.
   * After that comes a possible queued forward. Anything that escapes goes to the outer catch,
   * which hands it to the page context.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException {
    final javax.servlet.ServletConfig config = this.getServletConfig();    final javax.servlet.ServletContext application = config.getServletContext();
    javax.servlet.jsp.JspWriter out= null;
    javax.servlet.jsp.JspWriter _originalOut;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.jsp.tagext.JspTag  _activeTag = null; // To maintain  the active Tag in the stack.
    Object  page = this;
    // Creates the page context with a session, an 8192-character buffer and auto-flush. The buffer
    // matters: the later out.clear() calls before forwarding work only while nothing has been
    // flushed yet.
    pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response,null, true, 8192, true);

    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");

    _originalOut = out =pageContext.getOut();
    final javax.servlet.jsp.PageContext _pagecontext = pageContext;

    // Creates the session if needed. The synchronized block below locks on it, and the "ctx"
    // attribute is stored in session scope.
    javax.servlet.http.HttpSession session = request.getSession(true);

    try {
      
      _writeText(response,out,_wl_block0, _wl_block0Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block2, _wl_block2Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block2, _wl_block2Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block2, _wl_block2Bytes);
      
_writeText(response,out,_wl_block2, _wl_block2Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block2, _wl_block2Bytes);
      // Sets the HTML response headers after some text has been written. This works because that
      // text is still in the page buffer, not yet committed.
      com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      
_writeText(response,out,_wl_block2, _wl_block2Bytes);
      
_writeText(response,out,_wl_block3, _wl_block3Bytes);

        com.ibm.ccd.common.context.AustinContext austinContext = null ;
      com.ibm.ccd.common.util.ButtonList list = null ;
      // Locking on the session means two concurrent requests in one session cannot each create an
      // AustinContext; the second one finds the first one's "ctx".
      synchronized (session ) {
          austinContext = (com.ibm.ccd.common.context.AustinContext) _pagecontext.getAttribute( "ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
          if (austinContext == null ){
             austinContext= new com.ibm.ccd.common.context.AustinContext();
          _pagecontext.setAttribute("ctx", austinContext ,javax.servlet.jsp.PageContext.SESSION_SCOPE);
      }
      }
      
_writeText(response,out,_wl_block4, _wl_block4Bytes);
       // Adds dir="RTL" to the first html tag when the context locale is in a bidi region. The
       // locale parameter has not been applied yet at this point.
       if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())){ 
      
_writeText(response,out,_wl_block5, _wl_block5Bytes);
       } 
      
_writeText(response,out,_wl_block6, _wl_block6Bytes);
      // All parameters and URIs below are read through this wrapper, not the raw request.
      javax.servlet.http.HttpServletRequest request1 = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
    
      // whether we need to display performance info at bottom
      boolean showPerfPopup = true;
    
      // A non-null trigo_login marks a login submission, and the context initializes itself from
      // the request before validity is tested.
      String trigo_login = com.ibm.ccd.common.util.StringUtils.checkString(request1.getParameter("trigo_login"), null);
      if (null != trigo_login) { // need to authenticate
          austinContext.initializeContextFromRequest(request1);
      }
    
    // delay this till here so we're logged on before we generate the menu
      if(! austinContext.getSecurityContext().isValid())  {
          // only remember the requested page for a fresh login or the secure invoker
          String targeturi = (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == trigo_login) ? null
                  : request1.getRequestURI() + "?" + request1.getQueryString();
          // Stores the URL to come back to after login, or null. The target is built only for the
          // secure-invoker page or a login submission, as the request URI plus "?" plus the query
          // string.
          austinContext.getGUIContext().setJSPForwardURL(targeturi);
          
_writeText(response,out,_wl_block1, _wl_block1Bytes);
          // Discards everything buffered so far, so the forwarded login page starts with an empty
          // response.
          out.clear();
          String logonPgUrl = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN) ;
          // With this zero-length parameter array the first branch below is taken, forwarding to
          // the bare login URL.
          String[][] pageParams  = new String[0][] ;
          String charSet = request1.getCharacterEncoding();
          if(charSet == null) charSet="ISO-8859-1";
          if (pageParams.length == 0)
              pageContext.forward(logonPgUrl);
          else
              pageContext.forward(HttpParsing.makeURI(logonPgUrl, pageParams, charSet));
          // Returns before the inner try starts, so its catch and finally do not run. There is no
          // DB commit or cleanup and no FuzaoThread unregister, matching the fact that registerJSP
          // was never called.
          return;
      }
    
      try {
          // register thread to get all errors
          FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));
          austinContext.getPerfLog().reset();
          austinContext.getPerfLog().begin( "Page::" + austinContext.getPageURL(subMenu));
          // The view permission name is the page id with "__view" appended. ObjectActionInfo maps
          // it to the numeric id that hasAccess checks.
          String  pageStrId =austinContext.getPageId(subMenu) + "__view";
          
          int pageObjId = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(pageStrId);
          boolean has_access = austinContext.getSecurityContext().hasAccess(pageObjId);
          // We change logic for main page of the trigo enterprise to avoid lost access on page display
          // pane is always enabled for any user at the moment.
          if(com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageObjId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
             com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageObjId).endsWith("PANE__view") ||
             com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageObjId).endsWith("SERVER__view"))
          {
            // Pages named PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
            // SERVER__view, get access whatever the security context says.
            has_access = true;
          }         
          // Denied only when the user lacks access and subMenu is none of the exempt pages listed:
          // no-privilege, sign-out, effective company, renderer or item workflow step.
          boolean denied = (
                     (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
                     (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT) &&
                     (!has_access) &&
                     (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
                     (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER) &&
                     (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
                     (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT)
                     );
              // Second denial rule: the page is flagged as Austin-only and the current user is not
              // an Austin user.
              boolean denied2 = (austinContext.getPageAustinOnlyFlag(subMenu) && austinContext.isAustin() == false);
                   // Marks the context invalid on either denial unless the page id starts with
                   // "HELP_". For example, "HELP_X" gives indexOf 0 and stays valid. An invalid
                   // context makes the body section print a warning in place of the node list.
                   if ( (denied ||denied2 ) && (austinContext.getPageId(subMenu).indexOf("HELP_")!=0)) // to make sure we don't invalidate help
              austinContext.setValid(false);
          austinContext.getGUIContext().setCurrentSubMenu(subMenu);
          int companyId = austinContext.getCompanyId();
      
_writeText(response,out,_wl_block2, _wl_block2Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block7, _wl_block7Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block8, _wl_block8Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
 // Stays empty unless the GB18030_enabled setting is "on" (default "off"). When it is on, a
 // font-family style attribute is injected into the popup cell markup.
 String fontSpec = ""; 
    
          if(com.ibm.ccd.common.util.Configuration.getValue("GB18030_enabled","off").equals("on"))
              fontSpec="style=\"font-family:宋体-18030\"";
    
      
_writeText(response,out,_wl_block9, _wl_block9Bytes);
      
_writeText(response,out,_wl_block10, _wl_block10Bytes);
      out.print( String.valueOf( fontSpec));
      _writeText(response,out,_wl_block11, _wl_block11Bytes);






          java.util.Locale requestLocale;
          // The timer starts here; it is stopped after the body to report and record server time
          // for this page.
          com.ibm.ccd.perf.common.AustinTimer t = new com.ibm.ccd.perf.common.AustinTimer();
    
          String localeString  = request1.getParameter("locale");
          // Ignores a missing, empty or literal "null" locale parameter. Otherwise it splits on
          // "_" into at most language, country and variant. For example, "fr_CA" gives language
          // "fr", country "CA" and variant "". Tokens after the third are ignored.
          if (null != localeString && !localeString.equals("") && !localeString.equals("null") ) {
              String locale = "";
              String locale_country = "";
              String locale_variant = "";
              StringTokenizer st = new StringTokenizer(localeString, "_");
              if (st.hasMoreTokens()) {
                  locale = st.nextToken();
                  if (st.hasMoreTokens()) {
                      locale_country = st.nextToken();
                      if (st.hasMoreTokens()) {
                          locale_variant = st.nextToken();
                      }
                  }
               }
                  
              requestLocale = new java.util.Locale(locale, locale_country, locale_variant);
              // The new locale takes effect before the second html tag, the title and all
              // messages. The first html tag above was written with the earlier locale.
              austinContext.getLocaleContext().setLocale(requestLocale);
          }  
          
          // Perform logging, if any.
    
        if ( (1 & austinContext.getSecurityContext().getLogFlag() ) == 1 )  {
           int internalUserId = austinContext.getSecurityContext().getUserId();
           // Get COMPANY_ID for AUSTIN or External Users
           // If Austin, we grab company Id from parameters; if External user, we take it from  custID
           int useCustID = austinContext.isAustin() ? companyId : austinContext.getSecurityContext().getCompanyId();
        GenSecLogUseractivityTable.insert(austinContext, new GenSecLogUseractivity(internalUserId,useCustID , subMenu ,new java.util.Date()));
        }
    
        austinContext.getLocalContext().setPage(subMenu);
    
          // Opens the header timing section, which is closed right before the body section begins.
          austinContext.getPerfLog().begin( "Page::Header::" + austinContext.getPageURL(subMenu));
    
          // The look is rebuilt before the stylesheet, fonts and bottom row are read from it, so a
          // display_look parameter changes this very page.
          String display_look = request1.getParameter("display_look");
          if(null != display_look)
          {
              //we need set look according to display_look before render page
              austinContext.getGUIContext().buildLook(request1.getParameter("display_look"));
          }
          
      
_writeText(response,out,_wl_block12, _wl_block12Bytes);
       // Second html tag, now tested against the locale that may have been set from the request
       // parameter.
       if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(austinContext.getLocaleContext() .getLocale())){ 
      
_writeText(response,out,_wl_block5, _wl_block5Bytes);
       } 
      
_writeText(response,out,_wl_block13, _wl_block13Bytes);
      // Title, charset meta value and head font come from the context, Const and UtilBean, and are
      // printed between the fixed head blocks.
      out.print( String.valueOf( Tools.displayTitle(austinContext, subMenu)));
      _writeText(response,out,_wl_block14, _wl_block14Bytes);
      out.print( String.valueOf( Const.CHARSET_VALUE));
      _writeText(response,out,_wl_block15, _wl_block15Bytes);
      out.print( String.valueOf( com.ibm.ccd.common.jspTools.UtilBean.getHeadFont()));
      
_writeText(response,out,_wl_block16, _wl_block16Bytes);
      
_writeText(response,out,_wl_block17, _wl_block17Bytes);
      
_writeText(response,out,_wl_block2, _wl_block2Bytes);
      // Stylesheet markup of the current look, possibly just rebuilt from display_look.
      out.print( String.valueOf( austinContext.getGUIContext().getLook().getStyleSheet() ));
      
_writeText(response,out,_wl_block2, _wl_block2Bytes);
      out.print( String.valueOf( com.ibm.ccd.common.jspTools.UtilBean.getAppFont(austinContext)));
      
_writeText(response,out,_wl_block2, _wl_block2Bytes);
      


        // Session length in seconds, 1800 when the setting is missing. The warning comes one sixth
        // of it before expiry: with 1800, time_left_to_warn is 300 and the script delay is (1800 -
        // 300) * 1000 = 1500000 ms. The message shows 300 / 60 = 5 minutes; integer division makes
        // a 100-second warning read 1.
        int max_inactive_interval = com.ibm.ccd.common.util.StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 30 * 60);
        int time_left_to_warn = max_inactive_interval / 6;


      
_writeText(response,out,_wl_block18, _wl_block18Bytes);
      // The same millisecond delay is printed at each setTimeout and comparison point of the
      // timeout script; all of them must use the same value.
      out.print( String.valueOf( (max_inactive_interval - time_left_to_warn) * 1000));
      _writeText(response,out,_wl_block19, _wl_block19Bytes);
      // Localized timeout prompt with the warning time in whole minutes as its only argument.
      out.print( String.valueOf( austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[]{ time_left_to_warn/60 + ""})));
      _writeText(response,out,_wl_block20, _wl_block20Bytes);
      out.print( String.valueOf( (max_inactive_interval - time_left_to_warn) * 1000));
      _writeText(response,out,_wl_block21, _wl_block21Bytes);
      out.print( String.valueOf( (max_inactive_interval - time_left_to_warn) * 1000));
      _writeText(response,out,_wl_block22, _wl_block22Bytes);
      out.print( String.valueOf( (max_inactive_interval - time_left_to_warn) * 1000));
      _writeText(response,out,_wl_block23, _wl_block23Bytes);
      out.print( String.valueOf( austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[]{ time_left_to_warn/60 + ""})));
      _writeText(response,out,_wl_block24, _wl_block24Bytes);
      out.print( String.valueOf( (max_inactive_interval - time_left_to_warn) * 1000));
      _writeText(response,out,_wl_block25, _wl_block25Bytes);
      out.print( String.valueOf( (max_inactive_interval - time_left_to_warn) * 1000));
      _writeText(response,out,_wl_block26, _wl_block26Bytes);
      out.print( String.valueOf( (max_inactive_interval - time_left_to_warn) * 1000));
      _writeText(response,out,_wl_block27, _wl_block27Bytes);
      out.print( String.valueOf( (max_inactive_interval - time_left_to_warn) * 1000));
      _writeText(response,out,_wl_block28, _wl_block28Bytes);
      // Toolbar position value from UtilBean, printed into the head script.
      out.print( String.valueOf( UtilBean.getToolbarPos(austinContext)));
      _writeText(response,out,_wl_block29, _wl_block29Bytes);
       // This is the location of the path of the current page in the page-hierarchy.
          StringBuffer strLoc = new StringBuffer();
          StringBuffer strLoc2 = new StringBuffer();
    
          TopMenu2 currentPage = austinContext.getMenu(subMenu);
    
              // The colour scheme comes from the leaf page only, and its separator image is used
              // between every pair of path entries.
              IColorScheme colorScheme = austinContext.getGUIContext().getColorScheme(currentPage.getColorSchemeName());
          strLoc.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
          strLoc2.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
          strLoc2.append("<b><font color='#111111'>");
          strLoc2.append(currentPage.getMainPageName(austinContext));
          strLoc2.append("</font></b></td>");
          while  (currentPage.getParentMenu() != null) {
                  currentPage = currentPage.getParentMenu();
                  // This is basically, whatever entry in Page that is on the top
                  // of the list. If  you are in the subpage defined inside the page, always display
                  // the name of the page. Else dispay the leaf name inside the page's hierarchy
                  String curName=null ;
    
                  // The top-level ancestor shows its plain name; middle ancestors show their main
                  // page name.
                  if  (currentPage .getParentMenu() == null) {
                      curName = currentPage.getName();
                  }
                  else {
                      curName = currentPage.getMainPageName(austinContext);
                  }
                  // Keeps the path built so far so it can be appended after the new ancestor cell,
                  // which puts the ancestor first.
                  StringBuffer tmpBuffer = strLoc2;
                  strLoc2 = new StringBuffer() ;
                  // Page List Name
                  strLoc2.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                  strLoc2.append(austinContext.getPageURL(currentPage.getMainPageId()));
                  strLoc2.append("'><b><font color='#111111'>");
                  strLoc2.append(curName);
                   strLoc2.append("</font></b></a></td>");
                  strLoc2.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(austinContext) + "</td>");
                  strLoc2.append(tmpBuffer);
    
              }
          strLoc.append(strLoc2);
          // The end of the path directory entries
          strLoc.append("</tr></table>");
      
_writeText(response,out,_wl_block30, _wl_block30Bytes);
       // The bookmark script is emitted only for pages that can be added or bookmarked.
       // displayEntry is escaped for a script string before it is printed as the addLink argument.
       if(austinContext.getPageAddFlag( subMenu ) || austinContext.getPageBookmarkableFlag( subMenu )) { 
          String displayEntry ="<a class=popupMenu target=rightframe href=\"" + austinContext.getPageURL(subMenu) +"\">" +
          "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
          austinContext.getPageTitle( subMenu ) +
          "</td></a>";
      
_writeText(response,out,_wl_block31, _wl_block31Bytes);
      out.print( String.valueOf( austinContext.getPageId(subMenu)));
      _writeText(response,out,_wl_block32, _wl_block32Bytes);
      out.print( String.valueOf( subMenu));
      _writeText(response,out,_wl_block33, _wl_block33Bytes);
      out.print( String.valueOf( com.ibm.ccd.common.util.StringUtils.escapeForJS(displayEntry)));
      _writeText(response,out,_wl_block34, _wl_block34Bytes);
       } 
      
_writeText(response,out,_wl_block35, _wl_block35Bytes);
      out.print(String.valueOf( strLoc.toString () ));
      _writeText(response,out,_wl_block36, _wl_block36Bytes);

    // Hidden inputs carry the numeric page id and its string id.
    out.println ("<input type=hidden name=pageId value='" + subMenu + "'>") ;
    out.println ("<input type=hidden name=pageStr value='" + austinContext.getPageId(subMenu) + "'>");

          // Closes the header timing and opens the body timing section, which is closed after both
          // branches of the validity test.
          austinContext.getPerfLog().end( "Page::Header::" + austinContext.getPageURL(subMenu));
          austinContext.getPerfLog().begin( "Page::Body::" + austinContext.getPageURL(subMenu));
          // For an invalid context, only a warning paragraph is printed in place of the body. The
          // context is then set valid again, so the denial affects only this request.
          if ( !  austinContext.isValid ())  {
            out.println(austinContext.getGUIContext().getLook().startParagraph(subMenu, austinContext.getMessage(ResourceList.ADMIN_INFO_WARNING). toString() , -1 ));
            out.println(austinContext.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS) .toString() +"<br>");
            out.println(austinContext.getGUIContext().getLook().endParagraph());
            austinContext.setValid( true);
          }
          else   {
      
_writeText(response,out,_wl_block37, _wl_block37Bytes);
      out.print( String.valueOf( com.ibm.ccd.common.util.StringUtils.escapeForJS(austinContext.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
      _writeText(response,out,_wl_block38, _wl_block38Bytes);
      out.print( String.valueOf( com.ibm.ccd.common.util.StringUtils.escapeForJS(austinContext.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
      _writeText(response,out,_wl_block39, _wl_block39Bytes);
      out.print( String.valueOf( com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale()) ? "true" : "false"));
      _writeText(response,out,_wl_block40, _wl_block40Bytes);
      // ignoreLengthCheck is true only when the default locale constant equals "ja_JP".
      out.print( String.valueOf( com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
      _writeText(response,out,_wl_block41, _wl_block41Bytes);
      
_writeText(response,out,_wl_block42, _wl_block42Bytes);
      out.print( String.valueOf( austinContext.getMessage(ResourceList.WORKFLOW_INFO_SOURCE_WINDOW_CLOSED).toString()));
      _writeText(response,out,_wl_block43, _wl_block43Bytes);


    // Hidden back-link fields built from the request are printed just before the closing form tag.
    com.ibm.ccd.common.selectBeans.BackLink b = new com.ibm.ccd.common.selectBeans.BackLink(request1);
    com.ibm.ccd.common.util.ButtonList l = new com.ibm.ccd.common.util.ButtonList();
    int wfl_id;

    String doit = StringUtils.checkString(request1.getParameter("doit"), "-1");
    // The workflow id falls back to -1 when the parameter is absent.
    wfl_id = StringUtils.checkInt(request1.getParameter("wfl_id"), -1);
    int comp_id = austinContext.getCompanyId();

    // Get Union node for this workflow
    int whichWorkflow = 0;
    // Fetches the union of all nodes of the workflow with that id. Copying them into a HashSet
    // drops duplicates by equals and hashCode, and its iteration order is unspecified, so the
    // drop-down order is arbitrary.
    ArrayList lst = austinContext.getWorkflowMgr().getWorkflowById(wfl_id).getUnionOfAllNodes();
    HashSet hbrsSetOfNodes = new HashSet();
    
    for (int i = 0; i < lst.size(); i++)
        hbrsSetOfNodes.add(lst.get(i));

    // get all the names w/ its code value.        
    String nodeCodesList[] = new String[hbrsSetOfNodes.size()];
    String nodeNamesList[] = new String[hbrsSetOfNodes.size()];
    int idx =0;        
    for (Iterator itr = hbrsSetOfNodes.iterator() ; itr.hasNext();) {

        INode node1 = (INode) itr.next();
        String nodeName  = node1.getPath();
        String nodeCode  = node1.getId()+"";
        // nodeCodesList receives each node's path and nodeNamesList its id as a string. For a node
        // with id 42 and path "/a/b", slot i holds "/a/b" and "42". The arrays are passed to
        // dropDownCtrl in the order nodeNamesList, nodeCodesList.
        nodeCodesList[idx] = nodeName; 
        nodeNamesList[idx++] =    nodeCode;
    }


    // One-table layout titled with the workflow-nodes message. The no-nodes message is set as the
    // text shown when the table has no rows.
    TableBean ttable = new TableBean(request1, austinContext,subMenu, austinContext.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW_NODES).toString(), 1,null, null, "");
    ttable.setMsgIfEmpty(austinContext.getMessage(ResourceList.WORKFLOW_INFO_NO_NODES_AVAILABLE).toString());
    // Drop-down named nodes_userList, built from the two arrays with empty strings for the
    // remaining text arguments.
    SelectInputCtrl drdwnImg = UtilBean.dropDownCtrl( austinContext,  "nodes_userList", nodeNamesList, nodeCodesList, "" , "",true);
    drdwnImg.setSize(20);
    drdwnImg.setStyle(2);


    // The table always gets exactly one row: the drop-down markup when any node exists, otherwise
    // the no-nodes message as text.
    if (nodeCodesList.length > 0)
        ttable.addRow(new String [] {drdwnImg.toString()  });
    else
        ttable.addRow(new String [] {austinContext.getMessage(ResourceList.WORKFLOW_INFO_NO_NODES_AVAILABLE).toString() });

    out.println(ttable.displayTable() +"<p>");


    // The only button closes the popup. Its onclick returns false, so the submit behaviour of the
    // button does not fire.
    l.addButton(UtilBean.getSubmitButtonJS(austinContext, (austinContext.getMap(ResourceList.COMMON_MAP_CLOSE_WINDOW)), (austinContext.getMessage(ResourceList.WORKFLOW_INFO_RETURN_TO_MAIN_WINDOW)).toString(), "onclick='self.close(); return false'", true,null));

      
_writeText(response,out,_wl_block2, _wl_block2Bytes);
      out.print( String.valueOf( b.getIntoForm()));
      _writeText(response,out,_wl_block44, _wl_block44Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      // The look's scroller for the button list is printed, followed by the list itself.
      out.print( String.valueOf( austinContext.getGUIContext().getLook().getScroller(subMenu, l)));
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      out.print( String.valueOf( l));
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block45, _wl_block45Bytes);
          }
          austinContext.getPerfLog().end( "Page::Body::" + austinContext.getPageURL(subMenu));
      
// Closes the footer script's client-side timing, then appends server time. Timer or statistics
// failures are printed and swallowed so the footer is still written.
_writeText(response,out,_wl_block46, _wl_block46Bytes);

      try{t.stop();
          out.println("sPerformance += \"[Server (ms): " + t.getDiff() + "]\";" );
          AustinPerformance.update(subMenu, t.getDiff()) ; } catch(Throwable T) {T.printStackTrace();};

      
_writeText(response,out,_wl_block47, _wl_block47Bytes);
       // Bottom row from the look, followed by the closing body and html tags.
       out.println(austinContext.getGUIContext().getLook().displayBottomRow(subMenu)); 
      
_writeText(response,out,_wl_block48, _wl_block48Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block2, _wl_block2Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
    }
    catch(Throwable t)
   {
      // Default error output: a script that sends the top window to the static error page, with
      // the user's locale setting as the locale parameter.
      String url = com.ibm.ccd.common.util.StringUtils.checkString(austinContext.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
      String s = "<script language=\"JavaScript\">\n" +
                  "top.document.location.href = \"" + Tools.getURL(austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + url + "\"\n" +
          "</script>\n";
      try {
         // Only exceptions that are not AustinException are logged here.
         if (!(t instanceof com.ibm.ccd.common.error.AustinException))
           Logger.getLogger("jsp.footer").error("Not an AustinException", t);

          // When exception_visible is "true" and the user is an Austin user, the redirect is
          // replaced by the stack trace rendered through UtilBean.showError.
          if ("true".equals(Configuration.getValue("exception_visible","")) && austinContext.isAustin())
          {
              CharArrayWriter cw = new CharArrayWriter(1000);
              PrintWriter pw = new PrintWriter(cw);
              t.printStackTrace(pw);
              s = UtilBean.showError(austinContext,cw.toString());
              pw.close();
          }
       } catch (Throwable e)
       {
       }
       finally
       {
          // Printed in finally, so the redirect or the trace is written even if logging or
          // formatting throws.
          out.println(s);
       }
   }
   finally
   {
      // Cleans up the DB context, closes the page timing entry, then starts a transaction so that
      // the perf dump and popup step run before the commit. If anything in this block throws, the
      // transaction is rolled back, and cleanUp runs either way.
      try {
         austinContext.getDBContext().cleanUp();
         austinContext.getPerfLog().end( "Page::" + austinContext.getPageURL(subMenu));
         austinContext.getDBContext().useTransaction();
         int profileId = austinContext.getPerfLog().dump();
          try {
              // Offers a link to the profile analysis page only when the session holds PERF_POPUP.
              // Failures here are logged and not rethrown, so the commit below still runs.
              if (austinContext.getSessionContext().getFromSession("PERF_POPUP") != null && showPerfPopup) { 
                  String popupURL = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
                  String profileButton = UtilBean.getSubmitButtonJS(austinContext,"<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + popupURL + "'); return false;\"", false,null );
                  out.println (UtilBean.showResult( austinContext, "Profile info for " + profileId + " ready at " + profileButton));
              }
          }
          catch(Throwable t2)
          {
              Logger.getLogger("jsp.footer").error("Could not display popup",t2);
          }
         austinContext.getDBContext().commit(); 
     } catch(Throwable t)
     {
         austinContext.getDBContext().rollback();
         t.printStackTrace();
        Logger.getLogger("jsp.footer").error("Performance: rollback", t);
     }
     finally
     {
         austinContext.getDBContext().cleanUp();
     }
     // Runs after the DB block on every path through the inner try, ending the registration made
     // with registerJSP.
     FuzaoThread.unregisterThread();
   }

      // A forward queued on the GUI context during the page replaces the whole rendered output. It
      // runs after both the normal and the error path of the inner try.
      if (null != austinContext && null != austinContext.getGUIContext() && austinContext.getGUIContext().isJSPForwardSet() )
      {
          StringBuffer paramter = new StringBuffer("");
          String targeturi ;
          HashMap params = austinContext.getGUIContext().getJSPForwardParams();
          String parameterName;
          String parameterValue;
          int i=0;
          // Builds the query string from the parameter map: "?" before the first entry and "&"
          // before each later one. For {a=1, b=2} it gives "?a=1&b=2", in map iteration order.
          // Names and values are appended as they are.
          if(null != params && params.size() >0)
          {                       
             for(Iterator it = params.entrySet().iterator();
                it.hasNext(); )
            {
                Map.Entry entry = (Map.Entry) it.next(); 
                parameterName = (String)entry.getKey() ;
                parameterValue = (String)entry.getValue();
                if(i==0)
                    paramter.append("?"+parameterName+"="+parameterValue+"");
                else
                    paramter.append("&"+parameterName+"="+parameterValue+"");
                i++;
            }        
         }      
            // The query's UTF-8 bytes are read back as ISO8859-1, one character per byte, before
            // being appended to the forward URL.
            targeturi = austinContext.getGUIContext().getJSPForwardURL()+ new String(paramter.toString().getBytes("UTF-8"),"ISO8859-1")  ;
            // The stored URL is cleared so a later request does not forward again.
            austinContext.getGUIContext().setJSPForwardURL(null)   ;       
            // Clearing works only while the 8192-character buffer has not been flushed. If it has
            // been flushed, clear() throws an IOException, which the outer catch passes on.
            out.clear();
            pageContext.forward(targeturi);
            return;
      }

      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
      
_writeText(response,out,_wl_block1, _wl_block1Bytes);
    } 
    catch (java.lang.Throwable t) {
        // A SkipPageException ends the request silently.
        if (t instanceof javax.servlet.jsp.SkipPageException)
            return;
        // Pops any nested body writers until out is the page's base writer again, so the exception
        // page writes to the real response.
        while (out != null && out != _originalOut) {
              out = pageContext.popBody();
        }
          _releaseTags(_activeTag);
  
        // Passes any other throwable to the page context's exception handling.
        pageContext.handlePageException(t);
    }
  }
}
