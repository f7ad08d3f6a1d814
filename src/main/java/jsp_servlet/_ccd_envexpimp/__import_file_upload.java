/*
 * Renders the selective-import upload page: a multipart form that posts a chosen zip file to
 * import_obj_types.jsp, wrapped in a shared header (session-timeout script, menu breadcrumb,
 * bookmark link) and footer (timing script, bottom row). Each fixed piece of text is held twice,
 * as UTF-8 bytes and as a String, and writeText picks one copy depending on whether the response
 * charset is still UTF-8. _jspService gets or creates the session's AustinContext and forwards
 * unauthenticated users to the login page. It then checks view privilege, logs user activity, and
 * writes the header, body and footer. In finally blocks it ends the performance log, commits or
 * rolls back the DB context and unregisters the thread, and only after that honors a forward URL
 * left in the GUI context.
 */
package jsp_servlet._ccd_envexpimp;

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
 * Compiled page for /ccd_envexpimp/import_file_upload.jsp: the upload form for a selective import zip file.
 */
public final class __import_file_upload extends JspBase implements StaleIndicator {
	/**
	 * Declared before the byte constants so its true value is set before their static initializers
	 * run; getBytes clears it if UTF-8 cannot be encoded, and from then on writeText always prints
	 * the String copy because every byte array is then null.
	 */
	private static boolean _casperEncBytesOk = true;
	/**
	 * Used both to pre-encode every byte constant and by hasEncodingChanged to compare against the
	 * response charset; the two uses must agree, or the byte path would write text in an encoding
	 * the response does not declare.
	 */
	static private final String _casperEncoding = "UTF-8";
	/**
	 * Each fragment comes in a pair: the _0 field holds the UTF-8 bytes for the ByteWriter path
	 * and the _1 field holds the same text as a String for the print path; calls always pass a
	 * matching pair, so an edit to one field must be repeated in the other.
	 */
	static private final byte[] _casperStr_0_0 = getBytes("\n\n");
	static private final String _casperStr_0_1 = "\n\n";
	static private final byte[] _casperStr_1_0 = getBytes("\n");
	static private final String _casperStr_1_1 = "\n";
	static private final byte[] _casperStr_2_0 = getBytes("\n\n\n");
	static private final String _casperStr_2_1 = "\n\n\n";
	/**
	 * The opening html tag is split here so that _jspService can insert the RTL direction
	 * attribute between this fragment and the closing ">" when the user's locale is a bidi region.
	 */
	static private final byte[] _casperStr_3_0 = getBytes("\n<html ");
	static private final String _casperStr_3_1 = "\n<html ";
	static private final byte[] _casperStr_4_0 = getBytes(" dir=\"RTL\" ");
	static private final String _casperStr_4_1 = " dir=\"RTL\" ";
	static private final byte[] _casperStr_5_0 = getBytes(">\n");
	static private final String _casperStr_5_1 = ">\n";
	/**
	 * Fixed HTML comment block written into the header of every page; it is markup only and
	 * changes nothing the browser renders.
	 */
	static private final byte[] _casperStr_6_0 = getBytes("<!-- \n-- Acme Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Ltd.\n-->\n");
	static private final String _casperStr_6_1 = "<!-- \n-- Acme Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Ltd.\n-->\n";
	static private final byte[] _casperStr_7_0 = getBytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n");
	static private final String _casperStr_7_1 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	static private final byte[] _casperStr_8_0 = getBytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n");
	static private final String _casperStr_8_1 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	/**
	 * Starts the script with the show(obj) popup function, which displays the selected option text
	 * of a select box; the fragment ends inside a td tag so the optional GB18030 font style can be
	 * printed there before fragment 10 continues the tag.
	 */
	static private final byte[] _casperStr_9_0 = getBytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ");
	static private final String _casperStr_9_1 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	/**
	 * Completes the show function: it first opens the popup at zero width to measure scrollWidth,
	 * hides it, and then reopens it at the measured width near the mouse position, so long option
	 * texts are not cut off.
	 */
	static private final byte[] _casperStr_10_0 = getBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n");
	static private final String _casperStr_10_1 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	static private final byte[] _casperStr_11_0 = getBytes("\n\n<html ");
	static private final String _casperStr_11_1 = "\n\n<html ";
	static private final byte[] _casperStr_12_0 = getBytes(">\n<head>\n<title>");
	static private final String _casperStr_12_1 = ">\n<head>\n<title>";
	static private final byte[] _casperStr_13_0 = getBytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
	static private final String _casperStr_13_1 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	static private final byte[] _casperStr_14_0 = getBytes("\">\n\n");
	static private final String _casperStr_14_1 = "\">\n\n";
	static private final byte[] _casperStr_15_0 = getBytes("\n<script src=\"/js/tools.js\"></script>\n\n");
	static private final String _casperStr_15_1 = "\n<script src=\"/js/tools.js\"></script>\n\n";
	static private final byte[] _casperStr_16_0 = getBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");
	static private final String _casperStr_16_1 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	/**
	 * Opens the session keep-alive script, which stamps the last post time on this window, its
	 * parent and its opener, and defines the IE4 handler; the fragment ends right after ">=" so
	 * the idle threshold in milliseconds can be printed as the comparison value.
	 */
	static private final byte[] _casperStr_17_0 = getBytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
	static private final String _casperStr_17_1 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	static private final byte[] _casperStr_18_0 = getBytes(")\n        {\n            if (window.confirm(\"");
	static private final String _casperStr_18_1 = ")\n        {\n            if (window.confirm(\"";
	/**
	 * After the user confirms, the hidden reset form is submitted and the check is rescheduled;
	 * the fragment ends inside setTimeout so the same threshold can be printed as the delay.
	 */
	static private final byte[] _casperStr_19_0 = getBytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ");
	static private final String _casperStr_19_1 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	static private final byte[] _casperStr_20_0 = getBytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ");
	static private final String _casperStr_20_1 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	/**
	 * Begins with "-timeSinceLastPost", so the number printed just before it forms the JavaScript
	 * expression threshold minus elapsed, for example 1500000-timeSinceLastPost, which reschedules
	 * the check for exactly the idle time that remains.
	 */
	static private final byte[] _casperStr_21_0 = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
	static private final String _casperStr_21_1 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	/**
	 * Popup variant for browsers other than IE4: it opens a small centered window, writes a form
	 * posting to /blank.jsp and a confirm prompt into it, and the server inserts the timeout
	 * message where the confirm text ends.
	 */
	static private final byte[] _casperStr_22_0 = getBytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"");
	static private final String _casperStr_22_1 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	static private final byte[] _casperStr_23_0 = getBytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ");
	static private final String _casperStr_23_1 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	static private final byte[] _casperStr_24_0 = getBytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ");
	static private final String _casperStr_24_1 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	/**
	 * Chooses the variant at load time: IE4 writes a hidden iframe plus a form targeting it and
	 * schedules the IE4 handler, while other browsers schedule the popup handler; each delay is
	 * the printed threshold.
	 */
	static private final byte[] _casperStr_25_0 = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ");
	static private final String _casperStr_25_1 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	static private final byte[] _casperStr_26_0 = getBytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ");
	static private final String _casperStr_26_1 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	static private final byte[] _casperStr_27_0 = getBytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n");
	static private final String _casperStr_27_1 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	/**
	 * Closes the head and opens a body with zero margins that calls doInitialStuff() on load; the
	 * toolbar position printed just before this fragment comes from UtilBean.getToolbarPos.
	 */
	static private final byte[] _casperStr_28_0 = getBytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n");
	static private final String _casperStr_28_1 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	/**
	 * Declares the bookmark variables as empty strings so the script that follows still runs when
	 * the page is neither addable nor bookmarkable and fragments 30 to 33 are skipped.
	 */
	static private final byte[] _casperStr_29_0 = getBytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n");
	static private final String _casperStr_29_1 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	static private final byte[] _casperStr_30_0 = getBytes("\n   page_bookmark_mylinks_submenu_id = '");
	static private final String _casperStr_30_1 = "\n   page_bookmark_mylinks_submenu_id = '";
	/**
	 * Walks the frame tree (top frame, its first child, then that frame's first child) and calls
	 * addLink only when every level and the LastVisitedModule instance exist, so the page also
	 * works outside the usual frameset.
	 */
	static private final byte[] _casperStr_31_0 = getBytes("';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('");
	static private final String _casperStr_31_1 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	static private final byte[] _casperStr_32_0 = getBytes("', '");
	static private final String _casperStr_32_1 = "', '";
	static private final byte[] _casperStr_33_0 = getBytes("');\n           }\n        }\n    }\n");
	static private final String _casperStr_33_1 = "');\n           }\n        }\n    }\n";
	/**
	 * Writes the breadcrumb HTML into the parent's path_of_active_page element when that element
	 * exists; the markup is printed between this fragment and fragment 35 inside a double-quoted
	 * string.
	 */
	static private final byte[] _casperStr_34_0 = getBytes("\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"");
	static private final String _casperStr_34_1 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	static private final byte[] _casperStr_35_0 = getBytes("\";\n    }\n}\n\n</script>\n\n");
	static private final String _casperStr_35_1 = "\";\n    }\n}\n\n</script>\n\n";
	/**
	 * Defines the smartrenderer object with two localized messages, inserted after JavaScript
	 * escaping, and then the isBidiUser and ignoreLengthCheck flags, each printed as the literal
	 * true or false.
	 */
	static private final byte[] _casperStr_36_0 = getBytes("\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"");
	static private final String _casperStr_36_1 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	static private final byte[] _casperStr_37_0 = getBytes("\";\n  this.ITEM_MODIFIED_JS = \"");
	static private final String _casperStr_37_1 = "\";\n  this.ITEM_MODIFIED_JS = \"";
	static private final byte[] _casperStr_38_0 = getBytes("\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ");
	static private final String _casperStr_38_1 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	static private final byte[] _casperStr_39_0 = getBytes(";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ");
	static private final String _casperStr_39_1 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	static private final byte[] _casperStr_40_0 = getBytes(";\n\n</script>\n");
	static private final String _casperStr_40_1 = ";\n\n</script>\n";
	static private final byte[] _casperStr_41_0 = getBytes("\n<html>\n<head>\n<title>");
	static private final String _casperStr_41_1 = "\n<html>\n<head>\n<title>";
	/**
	 * Upload body with its own head; check_upload_file rejects an empty file field and otherwise
	 * compares the last four characters in lower case with ".zip", so "DATA.ZIP" passes while
	 * "data.zi" or "archive.tar" shows the localized zip error and cancels the submit.
	 */
	static private final byte[] _casperStr_42_0 = getBytes("</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<link rel=stylesheet href=\"/css/imp_exp_style.css\" type=\"text/css\">\n<script>\nfunction check_upload_file() {\n\tif(document.getElementById('fileName')){\n\t\tif(document.getElementById('fileName').value == \"\" ){\n\t\t\t\tshowFormError('");
	static private final String _casperStr_42_1 = "</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<link rel=stylesheet href=\"/css/imp_exp_style.css\" type=\"text/css\">\n<script>\nfunction check_upload_file() {\n\tif(document.getElementById('fileName')){\n\t\tif(document.getElementById('fileName').value == \"\" ){\n\t\t\t\tshowFormError('";
	static private final byte[] _casperStr_43_0 = getBytes("');\n\t\t\t\treturn false;\n\t\t} else {\n\t\t\tvar fileName = document.getElementById('fileName').value;\n\t\t\tvar name = fileName.substring(fileName.length-4).toLowerCase();\n\t\t\tif(name == \".zip\"){\n\t\t\t\treturn true\n\t\t\t} else {\n\t\t\t\tshowFormError('");
	static private final String _casperStr_43_1 = "');\n\t\t\t\treturn false;\n\t\t} else {\n\t\t\tvar fileName = document.getElementById('fileName').value;\n\t\t\tvar name = fileName.substring(fileName.length-4).toLowerCase();\n\t\t\tif(name == \".zip\"){\n\t\t\t\treturn true\n\t\t\t} else {\n\t\t\t\tshowFormError('";
	/**
	 * The form posts multipart data to import_obj_types.jsp only when check_upload_file returns
	 * true; the title cell text and the toolbar with the submit button are printed between the
	 * fragments that follow.
	 */
	static private final byte[] _casperStr_44_0 = getBytes("');\n\t\t\t\treturn false;\n\t\t\t}\n\t\t}\n\t}\n\treturn false;\n}\n</script>\n</head>\n<body>\n<form method=post name=\"myform\" action=\"import_obj_types.jsp\" enctype='multipart/form-data'\nonsubmit='return check_upload_file()'>\n<input type=hidden name=\"ACTION\" value=\"\">\n<input type=hidden name=\"ACTION\" value=\"\">\n\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"borderbox\">\n  <tr>\n    <td class=\"table_title\"><span class=\"table_title_icon\">&nbsp;</span>&nbsp;");
	static private final String _casperStr_44_1 = "');\n\t\t\t\treturn false;\n\t\t\t}\n\t\t}\n\t}\n\treturn false;\n}\n</script>\n</head>\n<body>\n<form method=post name=\"myform\" action=\"import_obj_types.jsp\" enctype='multipart/form-data'\nonsubmit='return check_upload_file()'>\n<input type=hidden name=\"ACTION\" value=\"\">\n<input type=hidden name=\"ACTION\" value=\"\">\n\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"borderbox\">\n  <tr>\n    <td class=\"table_title\"><span class=\"table_title_icon\">&nbsp;</span>&nbsp;";
	static private final byte[] _casperStr_45_0 = getBytes("</td>\n  </tr>\n   <tr>\n    <td class=\"table_toolbar\">\n\t ");
	static private final String _casperStr_45_1 = "</td>\n  </tr>\n   <tr>\n    <td class=\"table_toolbar\">\n\t ";
	static private final byte[] _casperStr_46_0 = getBytes("\n\t</td>\n  </tr>\n  <tr>\n\t    <td class=\"tablecontent_padded\">&nbsp;<em>");
	static private final String _casperStr_46_1 = "\n\t</td>\n  </tr>\n  <tr>\n\t    <td class=\"tablecontent_padded\">&nbsp;<em>";
	/**
	 * The file input's id "fileName" must match the id that check_upload_file looks up; if it is
	 * renamed, the function reaches its final return false and every submit is blocked.
	 */
	static private final byte[] _casperStr_47_0 = getBytes("</em>&nbsp;<input id=\"fileName\" type=\"file\" name=\"fileName\" class=\"form\" size=\"40\"></td>\n  </tr>\n\n</table>\n</form>\n</body>\n<html>\n");
	static private final String _casperStr_47_1 = "</em>&nbsp;<input id=\"fileName\" type=\"file\" name=\"fileName\" class=\"form\" size=\"40\"></td>\n  </tr>\n\n</table>\n</form>\n</body>\n<html>\n";
	static private final byte[] _casperStr_48_0 = getBytes("\n\n\n<!-- start footer -->\n\n");
	static private final String _casperStr_48_1 = "\n\n\n<!-- start footer -->\n\n";
	/**
	 * Footer script: client time is the current time minus initialTime, which an earlier header
	 * fragment sets; the server adds a second entry with the server time right after this
	 * fragment.
	 */
	static private final byte[] _casperStr_49_0 = getBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n");
	static private final String _casperStr_49_1 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	static private final byte[] _casperStr_50_0 = getBytes("\n// alert(sPerformance);\n</script>\n\n");
	static private final String _casperStr_50_1 = "\n// alert(sPerformance);\n</script>\n\n";
	static private final byte[] _casperStr_51_0 = getBytes("\n\n</body>\n</html>\n");
	static private final String _casperStr_51_1 = "\n\n</body>\n</html>\n";

	/**
	 * Page id shared by every request, used to resolve the page URL, page id string, view
	 * privilege name, menu, title, activity log entry and all performance-log keys; a different
	 * value makes this page render and authorize as another page.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_SELECTIVE_IMPORT;

	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

	/**
	 * Walks from the given tag up through its parents, calling release() on each classic Tag and
	 * only stepping past SimpleTags; a failure while releasing one tag does not stop the walk, and
	 * a null argument ends the loop at once.
	 */
	static private void releaseTags(JspTag t)
	{
		for (;t != null;)
		{
			if (t instanceof Tag)
			{
				Tag current = (Tag)t;
				// The parent is read before release() so the walk can continue even if release
				// clears the tag's state.
				t = ((Tag)t).getParent();
				try {
					current.release();
				}
				catch (Exception e) {
					// Error in releasing tag - but try to release the others
				}
			}
			else
			{
				t = ((SimpleTag)t).getParent();
			}
		}
	}

	/**
	 * Delegates to the static check, using the servlet context as the StaleChecker; the cast
	 * requires the container's context to implement that interface.
	 */
	public boolean _isStale() {
		return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
	}

	/**
	 * Returns true as soon as the page source or any of its five included fragments is reported
	 * stale against its recorded timestamp, so any changed include forces the page to be rebuilt.
	 */
	public static boolean _staticIsStale(StaleChecker jspStaleChecker) {
		if (jspStaleChecker.isResourceStale("/ccd_envexpimp/import_file_upload.jsp",1196976797000l, "9.2.2.0", "America/Los_Angeles")) return true;
		if (jspStaleChecker.isResourceStale("//utils/login_footer.jsp.include",1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
		if (jspStaleChecker.isResourceStale("//utils/header.jsp.include",1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
		if (jspStaleChecker.isResourceStale("//utils/footer.jsp.include",1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
		if (jspStaleChecker.isResourceStale("//utils/menus.jsp.include",1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
		if (jspStaleChecker.isResourceStale("//utils/login.jsp.include",1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
		return false;
	}

	/**
	 * Fast path writes the pre-encoded bytes through the container's ByteWriter, which requires
	 * the JspWriter to be one; it is taken only while the byte constants exist and the response
	 * charset is still exactly UTF-8.
	 */
	private static void writeText(ServletResponse res, JspWriter pageOut, String text, byte[] bytes) throws IOException {
		if (_casperEncBytesOk && !hasEncodingChanged(res)) {
			((ByteWriter) pageOut).write(bytes,text);
		}
		else {
			// Fallback lets the writer encode the text in whatever charset the response now uses,
			// which keeps the output correct at some extra cost.
			pageOut.print(text);
		}
	}

	/**
	 * Exact, case-sensitive comparison: a null encoding or a spelling such as "utf-8" counts as
	 * changed and sends writeText to the print path.
	 */
	private static boolean hasEncodingChanged(ServletResponse res) {
		String encoding = res.getCharacterEncoding();
		if (_casperEncoding.equals(encoding)) {
			return false;
		}
		return true;
	}

	/**
	 * Runs once per constant during class initialization; on an unsupported encoding it returns
	 * null and clears _casperEncBytesOk, so writeText never dereferences the null arrays.
	 */
	private static byte[] getBytes(String str) {
		try {
			return str.getBytes(_casperEncoding);
		}
		catch (UnsupportedEncodingException e) {
			_casperEncBytesOk = false;
			return null;
		}
	}

	/**
	 * Writes the page, or forwards to login, an error handler or a stored forward URL; the outer
	 * catch hands any uncaught failure to the container, while the inner try around the page body
	 * does its own error output and DB cleanup.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		getServletConfig().getServletContext();
		JspTag bodyPJTag = null;
		// Session-backed page context with an 8192-character auto-flushing buffer; the later
		// out.clear() calls before forwarding only work while the output so far still fits in the
		// buffer and nothing has been committed.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
		// Both the header and the content type declare UTF-8, matching _casperEncoding, which
		// keeps writeText on the byte path unless a later call changes the charset.
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		JspWriter out = pageContext.getOut();
		JspWriter _jspx_out = out;
		// Creates the session when none exists, because the AustinContext is stored in session
		// scope.
		HttpSession session = request.getSession(true);

		try
		{
			response.setContentType("text/html; charset=UTF-8");
writeText(response, out, _casperStr_0_1, _casperStr_0_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_0_1, _casperStr_0_0);
HTTPUtils.setHttpServletResponseHeadersForHTML(response);
writeText(response, out, _casperStr_0_1, _casperStr_0_0);
writeText(response, out, _casperStr_2_1, _casperStr_2_0);
AustinContext ctx = null;
// Lookup and creation happen as one step under the session lock, so two concurrent requests in one
// session cannot each create and store a separate context.
synchronized (session) {
	ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
	if (ctx == null) {
		ctx = new AustinContext();
		pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
	}
}
writeText(response, out, _casperStr_3_1, _casperStr_3_0);
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
writeText(response, out, _casperStr_4_1, _casperStr_4_0);
}
writeText(response, out, _casperStr_5_1, _casperStr_5_0);

    // Every request parameter after this point is read through the FuzaoRequest wrapper rather
    // than the raw request.
    HttpServletRequest request1 = new FuzaoRequest(request);

    boolean showPerf = true;
    // A login request carries trigo_login; the context is then initialised from the request
    // parameters before the security check below, so valid credentials let this same request
    // render the page.
    String login = StringUtils.checkString(request1.getParameter("trigo_login"), null);
    if (null != login)  {
        ctx.initializeContextFromRequest(request1);
    }
        // getting back to the page user asked before logged-out in session
    if(!ctx.getSecurityContext().isValid()) {
        // The current URI and query are kept only for the secure-invoker page or a login request;
        // for this page that means only when trigo_login was given, for example
        // "/x.jsp?trigo_login=u&p=1" is stored as is, and otherwise null clears any stored URL.
        String jspForwardURL = (subMenu ==  ResourceList.PAGE_OBJ_SECURE_INVOKER || null != login) ? request1.getRequestURI() + "?" +request1.getQueryString() : null;
        
        ctx.getGUIContext().setJSPForwardURL(jspForwardURL);
        

writeText(response, out, _casperStr_1_1, _casperStr_1_0);

        // Discards everything buffered so far, including the html opening tag, so the login page's
        // output is not preceded by this page's text.
        out.clear();

        String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
        // The array is empty, so the forward goes to the login URL itself; charEnc, ISO-8859-1
        // when the request declares none, matters only to the makeURI branch.
        String[][] parameterValueArray = new String [0][];
        String target = url;
        String charEnc = request1.getCharacterEncoding();
        if( charEnc == null ) {
            charEnc = "ISO-8859-1";
        }

        if( parameterValueArray.length == 0 ) {
            pageContext.forward(target);
        }
        else {
            pageContext.forward(HttpParsing.makeURI(target, parameterValueArray, charEnc));
        }

        // Returning here skips the whole page and the later finally blocks, so no JSP
        // registration, performance log or DB commit happens for unauthenticated requests.
        return;
    }

    // start of jsp
    try {
        
        // Register the JSP
    
        FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
    
        // The log is reset for each request; "Page::" is ended in the finally block, while the
        // Header and Body sections are ended along the normal path.
        ctx.getPerfLog().reset();
        ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
        
        // Validate priviledge
        
        int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
        boolean have_priv = ctx.getSecurityContext().hasAccess( objectActionId );
        
        if(ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
         have_priv = true;
        if (ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")) 
            have_priv = true;
        
        if (ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) 
            have_priv = true;
        // noPriv is false when the privilege is held or subMenu is one of the listed system pages,
        // whose names stay reachable without the view right.
        boolean noPriv = !( subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE  ||
                      subMenu == ResourceList.PAGE_OBJ_SIGN_OUT      ||
                      have_priv ||
                      (subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)||
                      (subMenu == ResourceList.PAGE_OBJ_RENDERER)       ||
                      (subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) || 
                      (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT) );
		// Austin-only pages are blocked for any context where isAustin() is false.
		boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
		// help pages stay accessible
		if ((noPriv || austinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
		    // Marking the context invalid does not stop rendering: the header is still drawn, and
		    // the body step sees the flag, shows a warning instead of the form and resets the
		    // flag; page ids starting with "HELP_" are never invalidated.
		    ctx.setValid(false);
		}

        
        // Recorded before the header is built, so the menu and breadcrumb below refer to this
        // page.
        ctx.getGUIContext().setCurrentSubMenu(subMenu);
        
        // Read before any locale change; it becomes the logged company for Austin users.
        int currentCompanyId = ctx.getCompanyId();
        
        // Display the header
        

writeText(response, out, _casperStr_0_1, _casperStr_0_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_6_1, _casperStr_6_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_7_1, _casperStr_7_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);

            //  Define font style for GB18030 characters in JavaScript variable
            String style = "";
            // Only the exact value "on" enables the GB18030 font; the default "off" or any other
            // value leaves style empty, so the popup cell gets no extra attribute.
            String value = Configuration.getValue("GB18030_enabled", "off");
            if(value.equals("on")) {
                style = "style=\"font-family:\u5b8b\u4f53-18030\"";
            }

writeText(response, out, _casperStr_8_1, _casperStr_8_0);
writeText(response, out, _casperStr_9_1, _casperStr_9_0);
out.print(String.valueOf(  style));
writeText(response, out, _casperStr_10_1, _casperStr_10_0);
 
		// The footer stops this timer and reports getDiff() as the server time, both in the page
		// script and to AustinPerformance for this page id.
		AustinTimer timer = new AustinTimer();
		
         // An absent value, an empty string or the literal "null" leaves the locale unchanged;
         // otherwise the value is split on underscores into language, country and variant.
         String sLocale = request1.getParameter("locale");
		  if (null != sLocale && !sLocale.equals("") && !sLocale.equals("null")) {
			String lang = "";
			String cty = "";
			String var = "";
			// StringTokenizer skips empty tokens and only the first three are read, so "fr_CA"
			// gives ("fr","CA",""), "en" gives ("en","",""), "_US" gives ("US","",""), and
			// "a_b_c_d" drops "d".
			StringTokenizer token = new StringTokenizer(sLocale, "_");
			if(token.hasMoreTokens()) {
				lang = token.nextToken();
				if(token.hasMoreTokens()) {
					cty = token.nextToken();
					if(token.hasMoreTokens()) {
						var = token.nextToken();
					}
				}
			}
			ctx.getLocaleContext().setLocale(new Locale(lang, cty, var));
		  }
		// Bit 0 of the user's log flag turns on activity logging, which inserts one row per page
		// view with the user, company, page id and current time.
		if ( (1 & ctx.getSecurityContext().getLogFlag()) == 1 ) {
			int userId = ctx.getSecurityContext().getUserId();
			// Austin users are logged under the company they are working in, other users under
			// their own company.
			int logCompanyId = ctx.isAustin() ? currentCompanyId : ctx.getSecurityContext().getCompanyId();
			GenSecLogUseractivityTable.insert
			    (ctx, new GenSecLogUseractivity(userId, logCompanyId
			    , subMenu, new Date()));
		}

                // The Header performance section starts here and is ended once the header's hidden
                // inputs are written.
                ctx.getLocalContext().setPage(subMenu);
 		        ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
		        // A display_look parameter rebuilds the GUI look before any of its style sheet or
		        // paragraph markup is printed.
		        if (null != (String)request1.getParameter("display_look")) {
			        ctx.getGUIContext().buildLook((String)request1.getParameter("display_look"));
		        }


writeText(response, out, _casperStr_11_1, _casperStr_11_0);
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
writeText(response, out, _casperStr_4_1, _casperStr_4_0);
}
writeText(response, out, _casperStr_12_1, _casperStr_12_0);
// The title, charset and font values are printed between header fragments; their order must match
// the fragment order, or markup lands in the wrong tag.
out.print(String.valueOf(  Tools.displayTitle(ctx, subMenu)));
writeText(response, out, _casperStr_13_1, _casperStr_13_0);
out.print(String.valueOf(  Const.CHARSET_VALUE));
writeText(response, out, _casperStr_14_1, _casperStr_14_0);
out.print(String.valueOf(  UtilBean.getHeadFont()));
writeText(response, out, _casperStr_15_1, _casperStr_15_0);
writeText(response, out, _casperStr_16_1, _casperStr_16_0);
writeText(response, out, _casperStr_0_1, _casperStr_0_0);
out.print(String.valueOf(  ctx.getGUIContext().getLook().getStyleSheet()));
writeText(response, out, _casperStr_0_1, _casperStr_0_0);
out.print(String.valueOf(  UtilBean.getAppFont(ctx)));
writeText(response, out, _casperStr_0_1, _casperStr_0_0);


            // The idle limit in seconds defaults to 1800; a warning is shown one sixth of it
            // before expiry, so 1800 gives confirm_intv 300 and a threshold of (1800-300)*1000 =
            // 1,500,000 ms, with "5" minutes in the message.
            int max_intv = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
            // Integer division: a limit of 100 gives confirm_intv 16 and a threshold of 84,000 ms,
            // and the message then reads "0" minutes because 16/60 is 0.
            int confirm_intv = max_intv / 6;

writeText(response, out, _casperStr_17_1, _casperStr_17_0);
// Every threshold and timer delay in the keep-alive script gets this same millisecond value,
// printed eight times between fragments 17 and 27.
out.print(String.valueOf(  (max_intv - confirm_intv) * 1000));
writeText(response, out, _casperStr_18_1, _casperStr_18_0);
// The timeout message takes the warning lead time in whole minutes as its single argument and
// appears in both the IE4 confirm and the popup confirm.
out.print(String.valueOf(  ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                         new Object[] {confirm_intv / 60 + ""})));
writeText(response, out, _casperStr_19_1, _casperStr_19_0);
out.print(String.valueOf(  (max_intv - confirm_intv) * 1000));
writeText(response, out, _casperStr_20_1, _casperStr_20_0);
out.print(String.valueOf(  (max_intv - confirm_intv) * 1000));
writeText(response, out, _casperStr_21_1, _casperStr_21_0);
out.print(String.valueOf(  (max_intv - confirm_intv) * 1000));
writeText(response, out, _casperStr_22_1, _casperStr_22_0);
out.print(String.valueOf(  ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                    new Object[] {confirm_intv / 60 + ""})));
writeText(response, out, _casperStr_23_1, _casperStr_23_0);
out.print(String.valueOf(  (max_intv - confirm_intv) * 1000));
writeText(response, out, _casperStr_24_1, _casperStr_24_0);
out.print(String.valueOf(  (max_intv - confirm_intv) * 1000));
writeText(response, out, _casperStr_25_1, _casperStr_25_0);
out.print(String.valueOf(  (max_intv - confirm_intv) * 1000));
writeText(response, out, _casperStr_26_1, _casperStr_26_0);
out.print(String.valueOf(  (max_intv - confirm_intv) * 1000));
writeText(response, out, _casperStr_27_1, _casperStr_27_0);
// Printed right before the head closes; fragment 28 follows with the body start.
out.print(String.valueOf(  UtilBean.getToolbarPos(ctx)));
writeText(response, out, _casperStr_28_1, _casperStr_28_0);

// Builds the breadcrumb from the current menu up to the root, each step prepending a parent link
// and a separator; for menus A (root) > B > C (current) the row reads A-link, separator, B-link,
// separator, then C in bold.
StringBuffer menuTable = new StringBuffer();
StringBuffer prevPath = new StringBuffer();
TopMenu2 menu = ctx.getMenu(subMenu);
IColorScheme colors = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());
menuTable.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
// The current page's cell is the only one at 100% width and the only one without a link.
prevPath.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
prevPath.append("<b><font color='#111111'>");
prevPath.append(menu.getMainPageName(ctx));
prevPath.append("</font></b></td>");
// Each loop moves one level up; the root menu shows its own name and every other menu shows its
// main page name, linked to that page in the right frame.
while (menu.getParentMenu() != null) {
 menu = menu.getParentMenu();

 // The top-level menu shows its own name instead of a main page name.
 String parentMenuTitle;
 if (null == menu.getParentMenu()) {
     parentMenuTitle = menu.getName();
 } else {
     parentMenuTitle =   menu.getMainPageName(ctx);
 }

 // The path built so far is moved after the new parent cell, so older cells stay to the right and
 // the root ends up leftmost.
 StringBuffer currPath = prevPath;
 prevPath = new StringBuffer();
 prevPath.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
 prevPath.append(ctx.getPageURL(menu.getMainPageId()));
 prevPath.append("'><b><font color='#111111'>");
 prevPath.append(parentMenuTitle);
 prevPath.append("</font></b></a></td>");
 prevPath.append("<td valign='middle'>" + colors.getSeparatorImgTag(ctx) + "</td>");
 prevPath.append(currPath);
}
menuTable.append(prevPath);
menuTable.append("</tr></table>");

// Writes the bookmark variables and the script that adds this page to the last-visited module's
// link list.
writeText(response, out, _casperStr_29_1, _casperStr_29_0);

            // The link is offered only when the page is addable or bookmarkable; its HTML is
            // JavaScript-escaped before it goes into the single-quoted addLink argument.
            if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
                String output =  
                 new StringBuilder().append("<a class=popupMenu target=rightframe href=\"")
                 .append(ctx.getPageURL(subMenu))
                 .append("\">")
                 .append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">")
                 .append(ctx.getPageTitle(subMenu))
                 .append("</td></a>").toString();

writeText(response, out, _casperStr_30_1, _casperStr_30_0);
out.print(String.valueOf(  ctx.getPageId(subMenu)));
writeText(response, out, _casperStr_31_1, _casperStr_31_0);
out.print(String.valueOf(  subMenu));
writeText(response, out, _casperStr_32_1, _casperStr_32_0);
out.print(String.valueOf(  StringUtils.escapeForJS(output)));
writeText(response, out, _casperStr_33_1, _casperStr_33_0);
}

// The breadcrumb table is sent to the parent frame's path element rather than drawn on this page.
writeText(response, out, _casperStr_34_1, _casperStr_34_0);
out.print(String.valueOf(  menuTable.toString()));
writeText(response, out, _casperStr_35_1, _casperStr_35_0);


// Both the numeric page id and its string form are written as hidden inputs after the header
// script.
out.println( "<input type=hidden name=pageId value='" + subMenu + "'>");
out.println( "<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");        

// end of HEADER
 		        ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
 		        // The Body performance section is ended just before the footer, on both the
 		        // warning path and the form path.
 		        ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
						
						// Display the BODY
						
          if (!ctx.isValid()) {
  	        // An invalid context gets a warning paragraph instead of the upload form; resetting
  	        // the flag afterward keeps the session-scoped context from blocking the next page the
  	        // user opens.
  	        out.println( ctx.getGUIContext().getLook().startParagraph(subMenu,
	                           ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1) );
            out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
	        	out.println( ctx.getGUIContext().getLook().endParagraph());
		        ctx.setValid(true);
          }
          else

          {


// Localized messages are JavaScript-escaped because they are placed inside double-quoted script
// strings.
writeText(response, out, _casperStr_36_1, _casperStr_36_0);
out.print(String.valueOf(  StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
writeText(response, out, _casperStr_37_1, _casperStr_37_0);
out.print(String.valueOf(  StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
writeText(response, out, _casperStr_38_1, _casperStr_38_0);
// Prints the literal true or false for isBidiUser, from the same locale check that adds the RTL
// attribute.
out.print(String.valueOf(  LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false"));
writeText(response, out, _casperStr_39_1, _casperStr_39_0);
// ignoreLengthCheck is true only when the default locale is exactly "ja_JP".
out.print(String.valueOf(  Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false"));
writeText(response, out, _casperStr_40_1, _casperStr_40_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_41_1, _casperStr_41_0);
// The upload section writes its own html and head, with the title message and the client-side zip
// check.
out.print(String.valueOf(  ctx.getMessage(ResourceList.ENVEXPIMP_INFO_SELECTIVE_IMPORT_UPLOAD_FILE_TITLE)));
writeText(response, out, _casperStr_42_1, _casperStr_42_0);
// The same zip error message is printed twice, once for an empty file field and once for a wrong
// extension.
out.print(String.valueOf(  ctx.getMessage(ResourceList.IMPEXP_ERROR_ZIP_FILE).toString()));
writeText(response, out, _casperStr_43_1, _casperStr_43_0);
out.print(String.valueOf(  ctx.getMessage(ResourceList.IMPEXP_ERROR_ZIP_FILE).toString()));
writeText(response, out, _casperStr_44_1, _casperStr_44_0);
out.print(String.valueOf(  ctx.getMessage(ResourceList.ENVEXPIMP_INFO_IMPORT_FILE)));
writeText(response, out, _casperStr_45_1, _casperStr_45_0);
// The submit button comes from the selective-import upload map and targets the form named myform,
// so a rename of either breaks the button.
out.print(String.valueOf(  UtilBean.getSubmitButton(ctx,ctx.getMap(ResourceList.ENVEXPIMP_MAP_SELECTIVE_IMPORT_UPLOAD),"myform",true)));
writeText(response, out, _casperStr_46_1, _casperStr_46_0);
// Prompt text shown before the file input.
out.print(String.valueOf(  ctx.getMessage(ResourceList.ENVEXPIMP_INFO_SELECT_FILE_TO_UPLOAD_TO_DOCSTORE)));
writeText(response, out, _casperStr_47_1, _casperStr_47_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_48_1, _casperStr_48_0);

}

// end of BODY
			ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
						

               // Display the FOOTER
               
// Start of FOOTER

writeText(response, out, _casperStr_49_1, _casperStr_49_0);


// Timing runs in its own try so a failure only prints a stack trace and does not send the page to
// the error handler below.
try {
		timer.stop();
		// getDiff() is printed into the footer script after the client entry and also recorded
		// against this page id.
		out.println( "sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
		 AustinPerformance.update(subMenu, timer.getDiff());
	} catch (Throwable tt) {
		tt.printStackTrace();
	}
	writeText(response, out, _casperStr_50_1, _casperStr_50_0);

// The look's bottom row closes the page content before the final body and html tags.
out.println( ctx.getGUIContext().getLook().displayBottomRow(subMenu) );

writeText(response, out, _casperStr_51_1, _casperStr_51_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_0_1, _casperStr_0_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);

// end of FOOTER

               
    } catch(Throwable throwable){
        // On any failure in the page, the error script sends the top window to the static error
        // page, passing the user's locale setting for DEFAULT_INSTANCE, or an empty value when
        // none is stored.
        String s = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
        String s1 =  "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + s + "\"\n</script>\n";
        String errorJS = s1;
        try {
         // Exceptions other than AustinException are logged with their stack trace before the
         // error output is built.
         if (!(throwable instanceof AustinException)) Logger.getLogger("jsp.footer").error("Not an AustinException", throwable);
            // Only when exception_visible is "true" and the user is an Austin user is the redirect
            // replaced by a page showing the full stack trace.
            if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
	            
				// The trace is captured in memory so UtilBean.showError can format it as page
				// output.
				CharArrayWriter caw = new CharArrayWriter(1000);
				PrintWriter pw = new PrintWriter(caw);
				throwable.printStackTrace(pw);
				
				errorJS = UtilBean.showError(ctx, caw.toString());
				pw.close();
            }
        } catch (Throwable t) {
        } finally {
            // Printed in finally, so the redirect or the trace display is written even when
            // logging or formatting the trace fails.
            out.println( errorJS );
        }
    } finally {
        // Cleanup runs on success and on failure: DB cleanup, ending the page timing, dumping the
        // performance log, an optional profile link, then commit, with a rollback and a final
        // cleanUp when anything throws.
        try {
            ctx.getDBContext().cleanUp();
            
            // performance
    		ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
    		// The transaction is opened before the dump, so the performance rows are written in
    		// the transaction committed below or rolled back on failure.
    		ctx.getDBContext().useTransaction();
    		// The dump returns the profile id used in the profile analysis link.
    		int profileId = ctx.getPerfLog().dump();
    
    		try {
    			// showPerf is always true here, so only the PERF_POPUP session entry decides
    			// whether the profile link is shown; a failure there is logged and does not
    			// prevent the commit.
    			if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null
    			&& showPerf ) {
    				String URL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
    				String s = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>"
    					, "onClick=\"openTrigoPopupWin('" + URL + "'); return false;\"", false, null);
    				out.println( UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + s) );
    			}
    		} catch (Throwable tt){
    			Logger.getLogger("jsp.footer").error("Could not display popup", tt);
    		}
    		// Commit happens only after the dump and the optional link have succeeded; any throw
    		// in this block leads to the rollback.
    		ctx.getDBContext().commit();
        } catch (Throwable t) {
            // Rollback covers the performance rows and any other pending work in this DB context.
            ctx.getDBContext().rollback();
            t.printStackTrace();
            Logger.getLogger("jsp.footer").error("Performance: rollback", t);
        } finally {
            // cleanUp runs again in finally, so it happens whether the commit or the rollback path
            // was taken.
            ctx.getDBContext().cleanUp();
        }

		// cleanup
		FuzaoThread.unregisterThread();
    }
    
    // Forward to the URL stored in the GUI context, with its parameters, if one was set
    if (null != ctx  && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
        // Runs after all cleanup: a forward URL set in the GUI context during the page is honored,
        // with its parameters appended as a query string.
        StringBuffer params = new StringBuffer("");
        HashMap map = ctx.getGUIContext().getJSPForwardParams();
        // A null or empty map leaves params empty, and the URL is then forwarded unchanged.
        if ((null != map) && (map.size() > 0)) {
            Iterator it = null; 
            Map.Entry pairs = null;
            int cntr = 0 ;
            
            // The first pair starts the query with "?" and later ones use "&"; {a=1, b=2} gives
            // "?a=1&b=2", in HashMap iteration order.
            for (it = map.entrySet().iterator(); it.hasNext(); cntr++) {
                pairs = (Map.Entry)it.next();
                String paramName = (String) pairs.getKey();
                String paramValue = (String) pairs.getValue();
                if (cntr == 0) {
                    params.append("?" + paramName + "=" + paramValue + "");
                } else {
                    params.append("&" + paramName + "=" + paramValue + ""); 
                }
            }
        }
        
        // The query is encoded as UTF-8 and the bytes are read back as ISO8859-1, one character
        // per byte, so "é" becomes the two characters "Ã©" in the forward URL.
        String forwardURL = ctx.getGUIContext().getJSPForwardURL() + 
                    new String(params.toString().getBytes("UTF-8"), "ISO8859-1");
        // Clearing the URL in the session-scoped GUI context keeps the next page from forwarding
        // again.
        ctx.getGUIContext().setJSPForwardURL(null);               
        // The rendered page is discarded from the buffer so that only the forward target's output
        // is sent.
        out.clear();
        pageContext.forward(forwardURL);
        return;
    }

writeText(response, out, _casperStr_1_1, _casperStr_1_0);
writeText(response, out, _casperStr_1_1, _casperStr_1_0);
		} catch (Throwable throwable) {
			// A SkipPageException ends the request quietly, without error handling.
			if (throwable   instanceof SkipPageException){
				return;
			}
			// Pops any nested body writers until out is back to the page's own writer, so the
			// error output goes to the response.
			while (out != null && out != _jspx_out) {
				out = pageContext.popBody();
			}

			// handle the error
			releaseTags(bodyPJTag);
			// Releases tags and then passes the failure to the container's page exception
			// handling.
			pageContext.handlePageException(throwable);
		}

	}

}
