/*
 * Serves the page that takes an uploaded environment file and schedules an immediate import job
 * for it, wrapped in the usual header, breadcrumb, session-timeout script and footer. _jspService
 * streams fixed HTML and script fragments through _writeText, which writes each as a String or as
 * its ISO-8859-1 byte form, and fills the gaps between fragments with values from the session's
 * AustinContext. Control runs in a fixed order: context lookup, the login check (which forwards to
 * the login page), the page-right check, the header, the body, the footer, and finally a block
 * that commits or rolls back the context's database work. The body is either the upload and
 * scheduling or a no-privilege warning. Errors in the main block replace the page with a redirect
 * script or a stack trace. A forward requested through the GUI context replaces all output once
 * everything else has run.
 */
package jsp_servlet._ccd_envexpimp;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ExecutableEnum;
import com.ibm.ccd.common.enums.gen.ScheduleTypeEnum;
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
import com.ibm.ccd.common.screen.UploadHandler;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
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
 * All rendering state lives in locals of _jspService, so requests share only the static blocks,
 * the page constant and the encoding flag; _isStale lets the container ask whether the page or its
 * includes changed.
 */
public final class __fetch_execute extends JspBase implements StaleIndicator {

/**
 * Declared before every _getBytes call, so its true initializer runs first during static
 * initialization. A failing _getBytes then sets it false for good, and every later _writeText
 * prints Strings. Placed after the byte arrays, this initializer would run later and overwrite
 * that false.
 */
private static boolean _encodedBytesOk = true;
/**
 * This is the charset the byte blocks are encoded in and the one declared in the Content-Type
 * header; _hasEncodingChanged compares the response encoding against it.
 */
private static final String _originalEncoding = "ISO-8859-1";

/**
 * Each blockN String is paired with _blockNBytes, which holds the same text in ISO-8859-1;
 * _writeText decides which of the two reaches the output.
 */
private static final String block0 =
    "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";

private static final byte _block0Bytes[] =
    _getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n");

private static final String block1 =
    "\n";

private static final byte _block1Bytes[] =
    _getBytes("\n");

private static final String block2 =
    "\n\n";

private static final byte _block2Bytes[] =
    _getBytes("\n\n");

private static final String block3 =
    "\n\n\n";

private static final byte _block3Bytes[] =
    _getBytes("\n\n\n");

/**
 * block4, the optional block5 and block6 together open the html tag, adding dir="RTL" only for
 * bidi locales.
 */
private static final String block4 =
    "\n<html ";

private static final byte _block4Bytes[] =
    _getBytes("\n<html ");

private static final String block5 =
    " dir=\"RTL\" ";

private static final byte _block5Bytes[] =
    _getBytes(" dir=\"RTL\" ");

private static final String block6 =
    ">\n";

private static final byte _block6Bytes[] =
    _getBytes(">\n");

private static final String block7 =
    "<!-- \n-- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";

private static final byte _block7Bytes[] =
    _getBytes("<!-- \n-- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n");

private static final String block8 =
    "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";

private static final byte _block8Bytes[] =
    _getBytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n");

private static final String block9 =
    "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";

private static final byte _block9Bytes[] =
    _getBytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n");

/**
 * block10 and block11 are split at the point where the font attribute from fontSource goes into
 * the popup's td tag.
 */
private static final String block10 =
    "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";

private static final byte _block10Bytes[] =
    _getBytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ");

private static final String block11 =
    " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";

private static final byte _block11Bytes[] =
    _getBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n");

private static final String block12 =
    "\n\n<html ";

private static final byte _block12Bytes[] =
    _getBytes("\n\n<html ");

private static final String block13 =
    ">\n<head>\n<title>";

private static final byte _block13Bytes[] =
    _getBytes(">\n<head>\n<title>");

private static final String block14 =
    "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";

private static final byte _block14Bytes[] =
    _getBytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");

private static final String block15 =
    "\">\n\n";

private static final byte _block15Bytes[] =
    _getBytes("\">\n\n");

private static final String block16 =
    "\n<script src=\"/js/tools.js\"></script>\n\n";

private static final byte _block16Bytes[] =
    _getBytes("\n<script src=\"/js/tools.js\"></script>\n\n");

private static final String block17 =
    "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";

private static final byte _block17Bytes[] =
    _getBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");

/**
 * block18 to block28 form the session-timeout script. Each gap between them is filled either with
 * the warning delay in milliseconds or with the localized timeout message computed in _jspService.
 */
private static final String block18 =
    "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

private static final byte _block18Bytes[] =
    _getBytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");

private static final String block19 =
    ")\n        {\n            if (window.confirm(\"";

private static final byte _block19Bytes[] =
    _getBytes(")\n        {\n            if (window.confirm(\"");

private static final String block20 =
    "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";

private static final byte _block20Bytes[] =
    _getBytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ");

private static final String block21 =
    ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";

private static final byte _block21Bytes[] =
    _getBytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ");

private static final String block22 =
    "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

private static final byte _block22Bytes[] =
    _getBytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");

private static final String block23 =
    ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";

private static final byte _block23Bytes[] =
    _getBytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"");

private static final String block24 =
    "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";

private static final byte _block24Bytes[] =
    _getBytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ");

private static final String block25 =
    ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";

private static final byte _block25Bytes[] =
    _getBytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ");

private static final String block26 =
    "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";

private static final byte _block26Bytes[] =
    _getBytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ");

private static final String block27 =
    ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";

private static final byte _block27Bytes[] =
    _getBytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ");

private static final String block28 =
    ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";

private static final byte _block28Bytes[] =
    _getBytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n");

private static final String block29 =
    "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";

private static final byte _block29Bytes[] =
    _getBytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n");

private static final String block30 =
    "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";

private static final byte _block30Bytes[] =
    _getBytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n");

/**
 * block31 to block34 leave gaps for the page id, the numeric page constant and the JS-escaped
 * bookmark link that registers this page with the left frame.
 */
private static final String block31 =
    "\n   page_bookmark_mylinks_submenu_id = '";

private static final byte _block31Bytes[] =
    _getBytes("\n   page_bookmark_mylinks_submenu_id = '");

private static final String block32 =
    "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";

private static final byte _block32Bytes[] =
    _getBytes("';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('");

private static final String block33 =
    "', '";

private static final byte _block33Bytes[] =
    _getBytes("', '");

private static final String block34 =
    "');\n           }\n        }\n    }\n";

private static final byte _block34Bytes[] =
    _getBytes("');\n           }\n        }\n    }\n");

private static final String block35 =
    "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";

private static final byte _block35Bytes[] =
    _getBytes("\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"");

private static final String block36 =
    "\";\n    }\n}\n\n</script>\n\n";

private static final byte _block36Bytes[] =
    _getBytes("\";\n    }\n}\n\n</script>\n\n");

/**
 * block37 to block41 wrap the escaped sync-fail and item-modified messages and the two boolean
 * flags isBidiUser and ignoreLengthCheck.
 */
private static final String block37 =
    "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";

private static final byte _block37Bytes[] =
    _getBytes("\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"");

private static final String block38 =
    "\";\n  this.ITEM_MODIFIED_JS = \"";

private static final byte _block38Bytes[] =
    _getBytes("\";\n  this.ITEM_MODIFIED_JS = \"");

private static final String block39 =
    "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";

private static final byte _block39Bytes[] =
    _getBytes("\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ");

private static final String block40 =
    ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";

private static final byte _block40Bytes[] =
    _getBytes(";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ");

private static final String block41 =
    ";\n\n</script>\n";

private static final byte _block41Bytes[] =
    _getBytes(";\n\n</script>\n");

private static final String block42 =
    "\n\n\n<script language=\"JavaScript\">\nfunction check_status_form(id) {\n    document.status_sch_form.sch_id.value = id;\n    document.status_sch_form.submit();\n    return true;\n}\n</script>\n\n\n";

private static final byte _block42Bytes[] =
    _getBytes("\n\n\n<script language=\"JavaScript\">\nfunction check_status_form(id) {\n    document.status_sch_form.sch_id.value = id;\n    document.status_sch_form.submit();\n    return true;\n}\n</script>\n\n\n");

private static final String block43 =
    "  \n";

private static final byte _block43Bytes[] =
    _getBytes("  \n");

private static final String block44 =
    "\n\n\n<!-- start footer -->\n\n";

private static final byte _block44Bytes[] =
    _getBytes("\n\n\n<!-- start footer -->\n\n");

/**
 * block45 and block46 surround the line that appends the server time to sPerformance.
 */
private static final String block45 =
    "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";

private static final byte _block45Bytes[] =
    _getBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n");

private static final String block46 =
    "\n// alert(sPerformance);\n</script>\n\n";

private static final byte _block46Bytes[] =
    _getBytes("\n// alert(sPerformance);\n</script>\n\n");

private static final String block47 =
    "\n\n</body>\n</html>\n";

private static final byte _block47Bytes[] =
    _getBytes("\n\n</body>\n</html>\n");


  /**
   * Identifies this page to every context lookup below; its URL, id, title, menu, flags, access
   * right and performance entry all derive from this value.
   */
  static int subMenu = ResourceList.PAGE_OBJ_FETCH_EXECUTE;

  //fn maps
  private static JspFunctionMapper  fnMap = JspFunctionMapper.getInstance();

  /**
   * Walks from the given tag up through its parents. It calls release() on classic tags and only
   * steps past simple tags. An exception from release() is swallowed so the walk still reaches the
   * root. A null tag releases nothing.
   */
  private static void releaseTags(JspTag tag) {
    Object current = tag;
    while (current != null) {
      // simple tags have no release()
      if (current instanceof Tag)
      {
        Tag tmp = (Tag) current;
        current = tmp.getParent();
        try { tmp.release(); } catch (Exception e){}
      }
      else
      {
        current = ((SimpleTag) current).getParent();
      }
    }
  }
   /**
    * The container calls this to decide whether the page must be reloaded; it casts the servlet
    * context to a StaleChecker and delegates to the static check.
    */
   public boolean _isStale() {
     return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
   }
   /**
    * Checks the page and then each of its five included fragments against the recorded
    * modification time, returning true at the first stale one; it returns false only when none has
    * changed.
    */
   public static boolean _staticIsStale( StaleChecker checker) {
     if (checker.isResourceStale("/ccd_envexpimp/fetch_execute.jsp", 1196976797000L, "9.2.2.0", "America/Los_Angeles"))
       return true;
     if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
       return true;
     if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
       return true;
     if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
       return true;
     if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
       return true;
     if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
       return true;
     return false;
   }

/**
 * Writes one fixed fragment. When every block encoded and the response still uses a
 * Latin-1-compatible charset, the pre-encoded bytes go straight to the ByteWriter. Otherwise the
 * String is printed so the writer encodes it in the response's actual charset. For example, after
 * the response switches to UTF-8, the text path is used.
 */
private static void _writeText(ServletResponse response, JspWriter out, String text, byte[] bytes) throws IOException{
  if (!_encodedBytesOk || _hasEncodingChanged(response)){
    out.print(text);
  } else {
    ((ByteWriter)out).write(bytes, text);
  }
}
/**
 * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for anything else. That
 * includes a null encoding, since equals(null) is false. With "UTF-8" it returns true and
 * _writeText prints the String.
 */
private static boolean _hasEncodingChanged(ServletResponse response){
  String respEncoding = response.getCharacterEncoding();
  if( (_originalEncoding.equals(respEncoding)) ||
     ("Cp1252".equals(respEncoding))  ||
     ("ISO8859_1".equals(respEncoding)) ||
     ("ASCII".equals(respEncoding))){
      //not changed (yet);
      return false;
    }
  if( _originalEncoding.equals(respEncoding)){
    return false;
  }
  return true;
}
/**
 * Encodes a block during static initialization. On UnsupportedEncodingException it returns null
 * and clears _encodedBytesOk, so _writeText takes the String path and never hands the null array
 * to the ByteWriter.
 */
private static byte[] _getBytes(String text){
  byte[] bytes = null;
  try{
    bytes = text.getBytes("ISO-8859-1");
  }catch(UnsupportedEncodingException e){
    _encodedBytesOk = false;
  }
  return bytes;
}
/**
 * Replaces the five HTML-special characters with entities and leaves everything else unchanged;
 * null stays null. Example: a<b&'c' becomes a&lt;b&amp;&#39;c&#39;.
 */
private static String _htmlText(String text){
  if (text == null) return null;
  StringBuilder sb = new StringBuilder(text.length());
  for (int i = 0; i < text.length(); i++) {
    char c = text.charAt(i);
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
   * Renders the whole page for one request. The login forward happens before the main try, so only
   * requests that pass the login check reach the thread registration, the error page and the
   * commit logic.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
{
    getServletConfig().getServletContext();
    PageContext    pageContext = null;

    JspTag inputTag = null;
    JspWriter out = null;
    __fetch_execute thisJsp = this;

    // Creates the page context with session support, an 8192-character buffer and auto-flush. The
    // buffer is what lets the two forwards below clear earlier output, as long as it has not been
    // flushed yet.
    pageContext =JspFactory.getDefaultFactory().getPageContext(this, request, response,
                    null, true, 8192, true);
    // The declared charset matches the ISO-8859-1 encoding of the byte blocks, which is what
    // _writeText relies on when it writes bytes directly.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

    out = pageContext.getOut();
    // Keeps the original writer so the outer catch can pop any nested body writers back to it.
    final JspWriter _jsp_PrintWriter = out;
    // Creating the session here guarantees there is a place to store the context below.
    HttpSession session = request.getSession(true);

    try
    {


    _writeText(response, out, block0, _block0Bytes);

    // Each block1 write emits one newline; these runs only shape whitespace in the HTML.
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);

    _writeText(response, out, block2, _block2Bytes);

    HTTPUtils.setHttpServletResponseHeadersForHTML(response);

    _writeText(response, out, block2, _block2Bytes);


    _writeText(response, out, block3, _block3Bytes);



    AustinContext ctx = null;

    // Lookup and creation happen under the session lock, so two concurrent requests sharing this
    // session object cannot each create and store their own AustinContext. Later requests reuse
    // the stored one.
    synchronized(session) {
       ctx = (AustinContext) pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
       if (null == ctx) {
          ctx = new AustinContext();
          pageContext.setAttribute("ctx",ctx,PageContext.SESSION_SCOPE);
       }
    }


    _writeText(response, out, block4, _block4Bytes);

// Adds dir="RTL" to the opening html tag when the context locale is in a bidi region.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 

    _writeText(response, out, block5, _block5Bytes);

} 

    _writeText(response, out, block6, _block6Bytes);


    // All parameter reads below go through this wrapper rather than the raw request.
    HttpServletRequest request1 = new FuzaoRequest(request);

  // Never changed on this page, so the performance popup in the finally block depends only on the
  // session flag.
  boolean NOT_LOGIN = true;
  // A trigo_login parameter marks a login submission, so the context is initialized from the
  // request before validity is checked.
  String loginStr = StringUtils.checkString(request1.getParameter("trigo_login"), null);
  if (null != loginStr) {
    ctx.initializeContextFromRequest(request1);
  }

  // not logged in (or session timed out): remember the page and go to the login page
  if(!ctx.getSecurityContext().isValid()) {
    // Only the secure-invoker page or a login attempt stores the current URI and query as the page
    // to return to; in every other case the stored forward URL is reset to null.
    String url = null;
    if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != loginStr) {     
      url = request1.getRequestURI() + "?" + request1.getQueryString();
    }
    ctx.getGUIContext().setJSPForwardURL(url);


    _writeText(response, out, block1, _block1Bytes);

// Drops everything buffered so far, so the forward to the login page starts from an empty
// response.
out.clear();
       String urlTmp1 = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
       // The parameter array is always empty, so the plain login URL is always used and the
       // makeURI branch is never taken. The return ends the request before the main try, so its
       // finally never runs on this path.
       String[][] pairTmp1 = new String[0][];
       String tmpFuzaoCharset1 = request1.getCharacterEncoding();
       // Falls back to ISO-8859-1 when the request names no character encoding.
       if(tmpFuzaoCharset1 == null) tmpFuzaoCharset1 = "ISO-8859-1";
       final String uniTmp15 = tmpFuzaoCharset1;
       if(pairTmp1.length == 0){
         	{ pageContext.forward(urlTmp1); return;}
       }
       else{
         	{ pageContext.forward(HttpParsing.makeURI(urlTmp1, pairTmp1, uniTmp15)); return;}
       }

  }
  
  try {
    // Registers the page with the current thread; the finally block after the main try calls
    // unregisterThread, so the two are paired however the try ends.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

    // The page-level timing opened here is ended and dumped in the finally block.
    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

     //check the user right for the page
    int objId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");

    // Access is checked against the object action named by the page id plus "__view". The
    // enterprise view action and any action ending in PANE__view or SERVER__view are treated as
    // allowed, whatever hasAccess returned.
    boolean hasRightToViewPage = ctx.getSecurityContext().hasAccess(objId);
    if (ObjectActionInfo.getObjectActionName(objId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
        ObjectActionInfo.getObjectActionName(objId).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(objId).endsWith("SERVER__view"))
          hasRightToViewPage = true;

    // True when the user lacks the view right and the page is none of the listed exempt pages:
    // no-privilege, sign-out, effective company, renderer or item workflow step.
    boolean privilegeFlag = ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
                              subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
                              hasRightToViewPage == false &&
                              subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
                              subMenu != ResourceList.PAGE_OBJ_RENDERER &&
                              subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
                              subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
                             );


    // A page flagged with getPageAustinOnlyFlag is off-limits to a context whose isAustin() is
    // false.
    boolean isActive = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
    // help pages are never marked invalid
    if ((privilegeFlag || isActive) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
      ctx.setValid(false);
    }


    ctx.getGUIContext().setCurrentSubMenu(subMenu);

    // Captured for the activity log, where a context with isAustin() true logs this session
    // company instead of the security context's company.
    int sessionCompanyId = ctx.getCompanyId();

    _writeText(response, out, block2, _block2Bytes);


    _writeText(response, out, block1, _block1Bytes);


    _writeText(response, out, block1, _block1Bytes);


    _writeText(response, out, block7, _block7Bytes);

    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);


    _writeText(response, out, block8, _block8Bytes);


    _writeText(response, out, block1, _block1Bytes);


    _writeText(response, out, block1, _block1Bytes);


    // Stays empty unless GB18030_enabled is set to on, so by default the popup td gets no font
    // attribute.
    String fontSource = "";
    if (Configuration.getValue("GB18030_enabled", "off").equals("on")){
      fontSource = "style=\"font-family:\u5b8b\u4f53-18030\"";
    }


    _writeText(response, out, block9, _block9Bytes);


    _writeText(response, out, block10, _block10Bytes);

out.print(  fontSource );

    _writeText(response, out, block11, _block11Bytes);



  // Starts the server timing that is stopped after the body and reported as [Server (ms): n]. Work
  // done before this line, including the access checks, is not counted.
  AustinTimer timer = new AustinTimer();

  //  Locale given in the request overrides the context locale
  String localeTxt = request1.getParameter("locale");
  // An empty value or the literal "null" leaves the context locale untouched.
  if( null != localeTxt && !localeTxt.equals("") && !localeTxt.equals("null")) {
     String language = "";
     String country = "";
     String variant = "";
     // Splits on underscores into language, country and variant, leaving missing parts empty and
     // ignoring any fourth part. For example, fr_CA gives Locale("fr", "CA", "").
     StringTokenizer st = new StringTokenizer(localeTxt, "_");
     if(st.hasMoreTokens()) language = st.nextToken();
     if(st.hasMoreTokens()) country = st.nextToken();
     if(st.hasMoreTokens()) variant = st.nextToken();

    ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
  }


  // if enabled this flag, we will log which page a user visited.
  if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
    // Only bit 0 of the log flag decides this: a flag of 3 logs, while 2 does not. The value held
    // in userCompanyId is the user id.
    int userCompanyId = ctx.getSecurityContext().getUserId();

    // A context with isAustin() true logs the session company captured above; any other context
    // logs its security context's company.
    int viewCompanyId = ctx.isAustin() ? sessionCompanyId : ctx.getSecurityContext().getCompanyId();

    //insert log info
    GenSecLogUseractivity genseluser= new GenSecLogUseractivity(userCompanyId, viewCompanyId,
                                                   subMenu, new Date());
    GenSecLogUseractivityTable.insert(ctx, genseluser);
  }

  ctx.getLocalContext().setPage(subMenu);

  // The header timing opened here is closed once the hidden page inputs have been written.
  ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

   //
   //  If the user pressed the reset look button..
   //

if  ( null != request1.getParameter("display_look") ) { 

   // Rebuilding the look before any header output matters, because the style sheet printed below
   // comes from getLook(); the newly chosen look therefore applies to this same response.
   ctx.getGUIContext().buildLook(request1.getParameter("display_look")); 

}


    // A second html tag, with the same optional RTL attribute, opens the head section.
    _writeText(response, out, block12, _block12Bytes);

if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 

    _writeText(response, out, block5, _block5Bytes);

} 

    _writeText(response, out, block13, _block13Bytes);

out.print( Tools.displayTitle(ctx, subMenu) );

    _writeText(response, out, block14, _block14Bytes);

// The meta charset comes from Const.CHARSET_VALUE, the same charset used below to URL-encode the
// doc store path.
out.print( Const.CHARSET_VALUE );

    _writeText(response, out, block15, _block15Bytes);

out.print( UtilBean.getHeadFont() );

    _writeText(response, out, block16, _block16Bytes);


    _writeText(response, out, block17, _block17Bytes);

    //write the style sheet of the current look

    _writeText(response, out, block2, _block2Bytes);

out.print( ctx.getGUIContext().getLook().getStyleSheet() );

    _writeText(response, out, block2, _block2Bytes);

out.print( UtilBean.getAppFont(ctx) );

    _writeText(response, out, block2, _block2Bytes);


// The session length comes from configuration in seconds, with 1800 as the fallback handed to
// checkInt; the warning fires one sixth before the end. With 1800, the margin is 300 seconds, each
// timer gap gets (1800 - 300) * 1000 = 1500000 ms, and the message says 300 / 60 = 5 minutes.
int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
int seconds_before_entire_timeout_to_warn_user = maxInactiveInterval / 6;

    // The same delay is printed into every timer gap, so the iframe path used for IE4 and the
    // popup path fire at the same point.
    _writeText(response, out, block18, _block18Bytes);

out.print( (maxInactiveInterval - seconds_before_entire_timeout_to_warn_user) * 1000 );

    _writeText(response, out, block19, _block19Bytes);

// Integer division truncates the minutes, so a 100-second margin prints 1.
out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(seconds_before_entire_timeout_to_warn_user/60)+""}) );

    _writeText(response, out, block20, _block20Bytes);

out.print( (maxInactiveInterval - seconds_before_entire_timeout_to_warn_user) * 1000 );

    _writeText(response, out, block21, _block21Bytes);

out.print( (maxInactiveInterval - seconds_before_entire_timeout_to_warn_user) * 1000 );

    _writeText(response, out, block22, _block22Bytes);

out.print( (maxInactiveInterval - seconds_before_entire_timeout_to_warn_user) * 1000 );

    _writeText(response, out, block23, _block23Bytes);

out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(seconds_before_entire_timeout_to_warn_user/60)+""}) );

    _writeText(response, out, block24, _block24Bytes);

out.print( (maxInactiveInterval - seconds_before_entire_timeout_to_warn_user) * 1000 );

    _writeText(response, out, block25, _block25Bytes);

out.print( (maxInactiveInterval - seconds_before_entire_timeout_to_warn_user) * 1000 );

    _writeText(response, out, block26, _block26Bytes);

out.print( (maxInactiveInterval - seconds_before_entire_timeout_to_warn_user) * 1000 );

    _writeText(response, out, block27, _block27Bytes);

out.print( (maxInactiveInterval - seconds_before_entire_timeout_to_warn_user) * 1000 );

    _writeText(response, out, block28, _block28Bytes);

out.print( UtilBean.getToolbarPos(ctx) );

    _writeText(response, out, block29, _block29Bytes);


   // breadcrumbs
   StringBuffer breadCrumbs = new StringBuffer(); 
 
   // Breadcrumbs are built right to left. subMenuLinks starts with this page's name as plain bold
   // text, and each parent menu is then put in front as a link followed by a separator.
   StringBuffer subMenuLinks = new StringBuffer(); 

   TopMenu2 m = ctx.getMenu(subMenu);
 
   IColorScheme cs = ctx.getGUIContext().getColorScheme(m.getColorSchemeName());

   breadCrumbs.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

   subMenuLinks.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");     
   subMenuLinks.append("<b>"); 
   subMenuLinks.append("<font color='#111111'>");

   subMenuLinks.append(m.getMainPageName(ctx));

   subMenuLinks.append("</font>");
   subMenuLinks.append("</b>"); 
   subMenuLinks.append("</td>");


   // each parent menu is put in front of the links collected so far
   while (m.getParentMenu() != null) { 
     // Swapping in a fresh buffer and appending tmpBuf last places the parent in front. For a
     // chain Root > Mid > Page, the result reads Root, separator, Mid, separator, Page, with only
     // Page unlinked.
     m = m.getParentMenu();
        
     StringBuffer tmpBuf = subMenuLinks;
     subMenuLinks = new StringBuffer();

     subMenuLinks.append("<td valign='middle' nowrap style='font-size:7pt'>");

     subMenuLinks.append("<a target=rightframe href='");
     subMenuLinks.append(ctx.getPageURL(m.getMainPageId()));
     subMenuLinks.append("'>");
     subMenuLinks.append("<b>"); 
     subMenuLinks.append("<font color='#111111'>");
     String linkMenuTitle;
     // The topmost menu, which has no parent, is labeled with its own name; intermediate menus use
     // their main page name.
     if (null == m.getParentMenu()) 
        linkMenuTitle = m.getName();
     else 
        linkMenuTitle = m.getMainPageName(ctx);
     subMenuLinks.append(linkMenuTitle);

     subMenuLinks.append("</font>");
     subMenuLinks.append("</b>"); 

     subMenuLinks.append("</a>");
     subMenuLinks.append("</td>");

     // The separator image comes from the color scheme of this page's own menu, fetched once
     // before the loop.
     subMenuLinks.append("<td valign='middle'>"+cs.getSeparatorImgTag(ctx)+"</td>");
     subMenuLinks.append(tmpBuf);
   }


   // now, stuff it all together..
   //
   breadCrumbs.append(subMenuLinks);
    breadCrumbs.append("</tr></table>"); 


    _writeText(response, out, block30, _block30Bytes);


    // Only addable or bookmarkable pages emit the script that registers this page's link with the
    // left frame's LastVisitedModule.
    if  ( ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu) ) { 

      StringBuilder link = new StringBuilder();
      link.append("<a class=popupMenu target=rightframe href=\"").append(ctx.getPageURL(subMenu)).append("\">");
      link.append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">");
      link.append(ctx.getPageTitle(subMenu)).append("</td>");
      link.append("</a>");

      String text = link.toString();


    _writeText(response, out, block31, _block31Bytes);

out.print( ctx.getPageId(subMenu) );

    _writeText(response, out, block32, _block32Bytes);

out.print( subMenu );

    _writeText(response, out, block33, _block33Bytes);

// The link HTML contains quotes, so it is escaped for the single-quoted JavaScript string it lands
// in.
out.print( StringUtils.escapeForJS(text) );

    _writeText(response, out, block34, _block34Bytes);


    } 

    _writeText(response, out, block35, _block35Bytes);

// The breadcrumb table is placed inside a double-quoted JavaScript string that becomes the
// innerHTML of path_of_active_page in the parent document.
out.print( breadCrumbs.toString() );

    _writeText(response, out, block36, _block36Bytes);


    // These hidden inputs carry the numeric page constant and its page id string.
    out.println("<input type=hidden name=pageId value='" + subMenu + "'>"); 

    out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
    ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));



    ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));


// The context is invalid when the privilege or getPageAustinOnlyFlag check above, or earlier code,
// marked it so. In that case the warning replaces the whole body, including the upload, and
// validity is restored so the next request starts valid.
if ( ! ctx.isValid() ) { 

      out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
      out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
      out.println(ctx.getGUIContext().getLook().endParagraph());

      // make context remain valid..
      ctx.setValid(true);

} else { 

    _writeText(response, out, block37, _block37Bytes);

out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );

    _writeText(response, out, block38, _block38Bytes);

out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );

    _writeText(response, out, block39, _block39Bytes);

out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false" );

    _writeText(response, out, block40, _block40Bytes);

// True only when the default locale is ja_JP, which tells client scripts to skip length checks.
out.print( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false" );

    _writeText(response, out, block41, _block41Bytes);


    _writeText(response, out, block42, _block42Bytes);


/* ############Body Section Start#################### */
/* Schedules an import job for the uploaded environment file */

final BackLink backLink = new BackLink(Tools.getURL(ctx,ResourceList.PAGE_OBJ_IMPORT_ENV_MAIN));
// processRequest handles the upload from the wrapped request and reports whether it succeeded. The
// display file name and docStorePath are read from the handler afterwards.
UploadHandler uploadHandler = new UploadHandler(ctx);
boolean uploadStatus = uploadHandler.processRequest(request1);
String filename = uploadHandler.getDisplayFileName();
String paragraph = null;
// The back button to the environment import main page is shown whether or not the upload
// succeeded.
ButtonList buttons = new ButtonList(); 
buttons.addButton(ctx, backLink);

if (uploadStatus) {

   // The job name is envexpimp followed by the current date formatted for file names.
   String datetime = ctx.getDateContext().formatAustinFilename(new Date());
   
   String jobName = "envexpimp" + datetime;
    // The job runs the company environment import under the current user and company.
    Job scheduleJob = new Job(ctx, ExecutableEnum.IMPORTCOMPANYENV_ENUM, jobName, ctx.getSecurityContext().getUserId(), ctx.getCompanyId(), 'R');
   Schedule scheduleImmediate = new Schedule(ctx, -1, ctx.getMessage(ResourceList.ENVEXPIMP_INFO_LOGENVEXPIMP).toString(), ScheduleTypeEnum.IMMEDIATE_ENUM);

   // The immediate schedule and both parameters are attached before insertToDb is called.
   scheduleJob.addSchedule(scheduleImmediate);
   // The job receives the doc store location where the handler put the file, and its own name as
   // its description.
   scheduleJob.addParam("doc_store_path", uploadHandler.docStorePath);
   scheduleJob.addParam("job_desc", jobName);
   scheduleJob.insertToDb();

   // Message arguments are the HTML-escaped base name of the file, a doc store browse link with
   // the path URL-encoded in Const.CHARSET_VALUE, and the schedule popup URL with the schedule id
   // read after insertToDb.
   Object[] uploadList = new Object[] {_htmlText(StringUtils.getNameFromPath(filename)), ctx.getPageURL(ResourceList.PAGE_OBJ_ADM_BROWSE_DOCSTORE)+"?docstore_selected_path="+URLEncoder.encode(uploadHandler.docStorePath, Const.CHARSET_VALUE), Tools.getURL(ctx, ResourceList.PAGE_OBJ_SCHEDULE_POPUP) + "?sch_id=" + scheduleImmediate.getScheduleId() };
   // On a failed upload, paragraph stays null and no job is created.
   paragraph = ctx.getMessage(ResourceList.ENVEXPIMP_INFO_ENVIRONMENT_IMPORT_SCHEDULED, uploadList);
}

    _writeText(response, out, block1, _block1Bytes);
// A paragraph frame titled with the import message holds the result text, followed by the scroller
// and the button list.
out.print( ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ENVEXPIMP_INFO_IMPORT_COMP_ENV).toString(), -1) );

    _writeText(response, out, block1, _block1Bytes);
out.print( paragraph == null ? "" : paragraph );

    _writeText(response, out, block43, _block43Bytes);
out.print( ctx.getGUIContext().getLook().endParagraph() );

    _writeText(response, out, block1, _block1Bytes);
out.print( ctx.getGUIContext().getLook().getScroller(subMenu, buttons) );

    _writeText(response, out, block1, _block1Bytes);
out.print( buttons );

    _writeText(response, out, block1, _block1Bytes);


    _writeText(response, out, block1, _block1Bytes);


    _writeText(response, out, block1, _block1Bytes);


    _writeText(response, out, block1, _block1Bytes);

/* ############Body End Section#################### */


    _writeText(response, out, block44, _block44Bytes);


} // else 

    // Closes the body timing on both the warning path and the import path.
    ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

    _writeText(response, out, block45, _block45Bytes);

    // Timer failures are only printed, so the footer still completes.
    try {
      timer.stop();
      // Printed inside the open script block, so the client-side string ends up holding both the
      // client and the server times.
      out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
      AustinPerformance.update(subMenu, timer.getDiff());
    } catch (Throwable t) {
      t.printStackTrace();
    }

    _writeText(response, out, block46, _block46Bytes);


    out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

    _writeText(response, out, block47, _block47Bytes);

    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);
    _writeText(response, out, block1, _block1Bytes);

    _writeText(response, out, block2, _block2Bytes);

    _writeText(response, out, block1, _block1Bytes);


}  // try


  catch(Throwable t){


// The default error output is a script that sends the top window to the static error page, passing
// the user's locale setting.
String buffer = "<script language=\"JavaScript\">\n";
buffer += "top.document.location.href = \"" + Tools.getURL(ctx,ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"") + "\"\n";
buffer += "</script>\n";



    String errorMessage = buffer;
      try {
        // Only exceptions outside the AustinException family are logged here.
        if (!(t instanceof AustinException)) {
          Logger log = Logger.getLogger("jsp.footer");
          log.error("Not an AustinException",t);
        }
        // The stack trace replaces the redirect only when exception_visible is exactly "true" and
        // the context's isAustin() is true.
        boolean OUR_EXCEPTION_VISIBLE = "true".equals(Configuration.getValue("exception_visible",""));
        if (OUR_EXCEPTION_VISIBLE && ctx.isAustin()) {
          CharArrayWriter caw = new CharArrayWriter(1000);
          PrintWriter pw = new PrintWriter(caw);
          t.printStackTrace(pw);
          errorMessage = UtilBean.showError(ctx,caw.toString());
          pw.close();

        }
      }
      catch (Throwable e) { /* ignored, the error page is shown anyway */ }
    // Any failure while logging or formatting the trace leaves the redirect script as the output.
    out.println(errorMessage);
  }

  finally {
    try {
    // cleanUp runs before the profile is dumped, and again in the inner finally whether the commit
    // succeeded or not.
    ctx.getDBContext().cleanUp();

    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
    ctx.getDBContext().useTransaction();
    // The profile is dumped after useTransaction, and the commit below follows it unless something
    // fails first.
    int profileID = ctx.getPerfLog().dump();

     try { // Display the profile information
       // The profile link appears only when PERF_POPUP is in the session; a display failure is
       // logged and does not stop the commit.
       if (null != ctx.getSessionContext().getFromSession("PERF_POPUP") && NOT_LOGIN) {
         String url = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileID;
         String link = UtilBean.getSubmitButtonJS(ctx,  "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url +"'); return false;\"", false, null);
         out.println(UtilBean.showResult(ctx, "Profile info for " + profileID + " ready at " + link));
       }
    }
     catch (Throwable t) { Logger.getLogger("jsp.footer").error("Could not display popup",t); }

    ctx.getDBContext().commit();

    } catch (Throwable t) {
      // Any failure rolls back the context's database work and is logged; the inner finally still
      // cleans up.
      ctx.getDBContext().rollback();
      t.printStackTrace();
      Logger.getLogger("jsp.footer").error("Performance: rollback", t);
    } finally {
        ctx.getDBContext().cleanUp();
    }
    // Runs however the main try ended, matching the registerJSP call at its start.
    FuzaoThread.unregisterThread();
  }

    // A forward requested through the GUI context during the page overrides everything written so
    // far.
    if (ctx != null && ctx.getGUIContext() != null && ctx.getGUIContext().isJSPForwardSet()) {
        StringBuffer any = new StringBuffer("");
        HashMap hm = ctx.getGUIContext().getJSPForwardParams();

        if (hm != null && hm.size() > 0) {
          int i = 0;
          // Builds the query string from the params, with ? before the first entry and & before
          // the rest: {a=1, b=2} gives ?a=1&b=2 in the map's iteration order. Keys and values are
          // appended as they are.
          for (Map.Entry entry : (Set<Map.Entry>) hm.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if (i == 0) {
                any.append("?" + key + "=" + value +"");
            }
            else {
                any.append("&" + key + "=" + value + "");
            }
            i++;
          }
        }
        // The UTF-8 bytes of the query string are read back as ISO-8859-1, so each byte becomes
        // one character; for example, é becomes two characters.
        String any1 = ctx.getGUIContext().getJSPForwardURL() + new String(any.toString().getBytes("UTF-8"), "ISO8859-1");
        // Cleared before forwarding, so a later request on this context does not forward again.
        ctx.getGUIContext().setJSPForwardURL(null);
        out.clear();
        pageContext.forward(any1); return;
    }


    _writeText(response, out, block1, _block1Bytes);


    _writeText(response, out, block1, _block1Bytes);


    _writeText(response, out, block1, _block1Bytes);

}
 catch( Throwable t ) {
 // SkipPageException ends the page quietly. Anything else unwinds nested body writers back to the
 // original writer, releases open tags and passes to the container's error handling.
 if( t instanceof SkipPageException ) ; else {
     while (out!=_jsp_PrintWriter && out!=null) out = pageContext.popBody();
     releaseTags(inputTag);
     pageContext.handlePageException(t);
 }
 }

}
}
