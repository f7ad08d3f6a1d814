/*
 * Renders an HTML status page for one scheduled job, picked by the job_id, sch_id and scc_index
 * request parameters, showing whether it is running and how its last or chosen run ended.
 * _jspService writes fixed HTML and JavaScript chunks through _writeText and mixes in values read
 * from an AustinContext kept in the session. It forwards to the login page when the security
 * context is invalid, and shows a warning body when view access is missing. Otherwise it emits the
 * header, session-timeout script, breadcrumb, status table, buttons and a performance footer. A
 * finally block closes the perf log, dumps it inside a DB transaction and cleans up. After that, a
 * pending JSP forward URL on the GUI context, if one is set, causes a forward.
 */
package jsp_servlet._ccd_scheduler;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.RunningInfo;
import com.ibm.ccd.scheduler.common.Schedule;
import com.ibm.ccd.scheduler.common.ScheduleStatus;
import com.ibm.ccd.scheduler.view.ViewStatus;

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

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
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
 *  This page allows a user to view the status of a schedule.
 *  Submenu: PAGE_OBJ_SCHEDULE_POPUP
 */
public final class __schedule_popup extends JspBase implements StaleIndicator {
  /**
   * Every static text block is kept twice, as a String and as ISO-8859-1 bytes, so _writeText can
   * write the bytes directly. _WL_ENCODED_BYTES_OK is declared before the byte arrays, so its true
   * initializer runs first. A false set by _getBytes during later field initialization is
   * therefore not overwritten. Block 0 is an HTML comment banner written once at the very start of
   * the response.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true; private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1"; private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind\n- 5724-I68\n-\n- (C) Copyright Northwind 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind.\n- {COPYRIGHT-END} -->\n\n"; private static final byte[] _wl_block0Bytes = _getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind\n- 5724-I68\n-\n- (C) Copyright Northwind 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind.\n- {COPYRIGHT-END} -->\n\n");

/**
 * Blocks 1, 2 and 3 hold one, two and three newlines. They are written many times between code
 * sections to reproduce the page's whitespace.
 */
private static final String _wl_block1 ="\n"; private static final byte[] _wl_block1Bytes = _getBytes("\n");

private static final String _wl_block2 ="\n\n"; private static final byte[] _wl_block2Bytes = _getBytes("\n\n");

private static final String _wl_block3 ="\n\n\n"; private static final byte[] _wl_block3Bytes = _getBytes("\n\n\n");

/**
 * Leaves the html start tag open, so block 5's right-to-left dir attribute can be inserted for
 * bidi locales before block 6 closes the tag.
 */
private static final String _wl_block4 ="\n<html "; private static final byte[] _wl_block4Bytes = _getBytes("\n<html ");

private static final String _wl_block5 =" dir=\"RTL\" "; private static final byte[] _wl_block5Bytes = _getBytes(" dir=\"RTL\" ");

private static final String _wl_block6 =">\n"; private static final byte[] _wl_block6Bytes = _getBytes(">\n");

/**
 * A second HTML comment banner, written only after the login and access checks have passed.
 */
private static final String _wl_block7 ="<!-- \n-- Northwind Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Northwind 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Northwind.\n-->\n"; private static final byte[] _wl_block7Bytes = _getBytes("<!-- \n-- Northwind Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Northwind 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Northwind.\n-->\n");

private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n"; private static final byte[] _wl_block8Bytes = _getBytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n");

private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n"; private static final byte[] _wl_block9Bytes = _getBytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n");

/**
 * Opens the script that defines the option popup and ends inside a td start tag. The optional
 * GB18030 font style in cnEncoding is printed at that point, before block 11 finishes the tag.
 */
private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap "; private static final byte[] _wl_block10Bytes = _getBytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ");

/**
 * The popup shows the selected option's text, or an empty cell when selectedIndex is -1. It is
 * shown once at width 0 so scrollWidth gives the real width, then hidden and shown again at the
 * mouse event offsets with a fixed height of 25.
 */
private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n"; private static final byte[] _wl_block11Bytes = _getBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n");

private static final String _wl_block12 ="\n\n<html "; private static final byte[] _wl_block12Bytes = _getBytes("\n\n<html ");

/**
 * Closes the second html start tag and opens the head. The page title from Tools.displayTitle goes
 * between this block and block 14.
 */
private static final String _wl_block13 =">\n<head>\n<title>"; private static final byte[] _wl_block13Bytes = _getBytes(">\n<head>\n<title>");

/**
 * Links the help and tab stylesheets and leaves the meta charset value open for
 * Const.CHARSET_VALUE.
 */
private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset="; private static final byte[] _wl_block14Bytes = _getBytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");

private static final String _wl_block15 ="\">\n\n"; private static final byte[] _wl_block15Bytes = _getBytes("\">\n\n");

private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n"; private static final byte[] _wl_block16Bytes = _getBytes("\n<script src=\"/js/tools.js\"></script>\n\n");

/**
 * Loads the menu scripts and skins and sets the menu show and close delays to 250 ms.
 */
private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n"; private static final byte[] _wl_block17Bytes = _getBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");

/**
 * Starts the session keep-alive script. It stamps the last post time in this window, in the
 * parent's top window and in the opener's top window, so frame and popup timers agree.
 * resetTrigoSessionIE4 compares the elapsed time with a millisecond threshold printed right after
 * this block.
 */
private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "; private static final byte[] _wl_block18Bytes = _getBytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");

private static final String _wl_block19 =")\n        {\n            if (window.confirm(\""; private static final byte[] _wl_block19Bytes = _getBytes(")\n        {\n            if (window.confirm(\"");

/**
 * When the user confirms, the hidden reset_session_form is submitted and the check is scheduled
 * again after the full threshold. The threshold value is printed after this block.
 */
private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", "; private static final byte[] _wl_block20Bytes = _getBytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ");

/**
 * When the threshold has not been reached, the next check waits for the threshold minus the
 * elapsed time. For example, a threshold of 1500000 ms with 400000 ms elapsed gives a delay of
 * 1100000 ms.
 */
private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", "; private static final byte[] _wl_block21Bytes = _getBytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ");

private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "; private static final byte[] _wl_block22Bytes = _getBytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");

/**
 * resetTrigoSessionPopup opens a 100 by 100 window centred on the screen. It writes a form and a
 * confirm script into that window, and the localized timeout message is printed into the confirm
 * call.
 */
private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\""; private static final byte[] _wl_block23Bytes = _getBytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"");

private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", "; private static final byte[] _wl_block24Bytes = _getBytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ");

private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", "; private static final byte[] _wl_block25Bytes = _getBytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ");

/**
 * For IE4, a zero-size iframe and a form targeting it are written, so the keep-alive submit does
 * not leave the page. The first IE4 check is then scheduled after the threshold printed next.
 */
private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", "; private static final byte[] _wl_block26Bytes = _getBytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ");

/**
 * Browsers that are not IE4 start the popup-based check instead, again after the printed
 * threshold.
 */
private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", "; private static final byte[] _wl_block27Bytes = _getBytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ");

private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n"; private static final byte[] _wl_block28Bytes = _getBytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n");

/**
 * Closes the head and opens the body. The body's onload handler calls doInitialStuff.
 */
private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n"; private static final byte[] _wl_block29Bytes = _getBytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n");

/**
 * Opens the content div and declares empty bookmark variables. Blocks 31 to 34 fill these in only
 * for bookmarkable pages.
 */
private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n"; private static final byte[] _wl_block30Bytes = _getBytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n");

private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '"; private static final byte[] _wl_block31Bytes = _getBytes("\n   page_bookmark_mylinks_submenu_id = '");

/**
 * Walks top.frames[0].frames[0].frames[0] and checks each level for null. It calls addLink with
 * the page number and the escaped link only when that frame's LastVisitedModule instance exists.
 */
private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('"; private static final byte[] _wl_block32Bytes = _getBytes("';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('");

private static final String _wl_block33 ="', '"; private static final byte[] _wl_block33Bytes = _getBytes("', '");

private static final String _wl_block34 ="');\n           }\n        }\n    }\n"; private static final byte[] _wl_block34Bytes = _getBytes("');\n           }\n        }\n    }\n");

/**
 * Writes the breadcrumb table into the parent document's path_of_active_page element when that
 * element exists. The breadcrumb markup is printed inside the double-quoted string.
 */
private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \""; private static final byte[] _wl_block35Bytes = _getBytes("\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"");

private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n"; private static final byte[] _wl_block36Bytes = _getBytes("\";\n    }\n}\n\n</script>\n\n");

/**
 * Defines SMARTRENDERER with two localized messages, escaped for JavaScript. It also defines the
 * isBidiUser and ignoreLengthCheck flags, whose values are printed between blocks 39 to 41.
 */
private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \""; private static final byte[] _wl_block37Bytes = _getBytes("\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"");

private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \""; private static final byte[] _wl_block38Bytes = _getBytes("\";\n  this.ITEM_MODIFIED_JS = \"");

private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = "; private static final byte[] _wl_block39Bytes = _getBytes("\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ");

private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = "; private static final byte[] _wl_block40Bytes = _getBytes(";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ");

private static final String _wl_block41 =";\n\n</script>\n"; private static final byte[] _wl_block41Bytes = _getBytes(";\n\n</script>\n");

/**
 * A meta refresh whose delay, in seconds, is REFRESH. When it fires, it submits page_refresh_form
 * rather than reloading the URL, so the ids are posted again.
 */
private static final String _wl_block42 ="<META HTTP-EQUIV=\"refresh\" CONTENT=\""; private static final byte[] _wl_block42Bytes = _getBytes("<META HTTP-EQUIV=\"refresh\" CONTENT=\"");

private static final String _wl_block43 =";URL='javascript:document.page_refresh_form.submit();'\">"; private static final byte[] _wl_block43Bytes = _getBytes(";URL='javascript:document.page_refresh_form.submit();'\">");

private static final String _wl_block44 ="\n<p>\n\n"; private static final byte[] _wl_block44Bytes = _getBytes("\n<p>\n\n");

/**
 * The refresh form posts back to this page's URL with the current job_id, sch_id and scc_index,
 * followed by the back-link fields.
 */
private static final String _wl_block45 ="\n\n<form method=post name=page_refresh_form action='"; private static final byte[] _wl_block45Bytes = _getBytes("\n\n<form method=post name=page_refresh_form action='");

private static final String _wl_block46 ="'>\n     <input type=hidden name=job_id value='"; private static final byte[] _wl_block46Bytes = _getBytes("'>\n     <input type=hidden name=job_id value='");

private static final String _wl_block47 ="'>\n     <input type=hidden name=sch_id value='"; private static final byte[] _wl_block47Bytes = _getBytes("'>\n     <input type=hidden name=sch_id value='");

private static final String _wl_block48 ="'>\n     <input type=hidden name=scc_index value='"; private static final byte[] _wl_block48Bytes = _getBytes("'>\n     <input type=hidden name=scc_index value='");

private static final String _wl_block49 ="'>\n     "; private static final byte[] _wl_block49Bytes = _getBytes("'>\n     ");

private static final String _wl_block50 ="\n</form>\n\n\n\n"; private static final byte[] _wl_block50Bytes = _getBytes("\n</form>\n\n\n\n");

private static final String _wl_block51 ="\n\n\n<!-- start footer -->\n\n"; private static final byte[] _wl_block51Bytes = _getBytes("\n\n\n<!-- start footer -->\n\n");

/**
 * Measures client render time from the initialTime stamp set near the top of the page. The server
 * time is appended by a println in the ender block.
 */
private static final String _wl_block52 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n"; private static final byte[] _wl_block52Bytes = _getBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n");

private static final String _wl_block53 ="\n// alert(sPerformance);\n</script>\n\n"; private static final byte[] _wl_block53Bytes = _getBytes("\n// alert(sPerformance);\n</script>\n\n");

private static final String _wl_block54 ="\n\n</body>\n</html>\n"; private static final byte[] _wl_block54Bytes = _getBytes("\n\n</body>\n</html>\n");

/**
 * Page number used for every context lookup on this page: URL, page id, menu, title, access check,
 * perf labels and the user-activity log.
 */
static int subMenu = ResourceList.PAGE_OBJ_SCHEDULE_POPUP;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_scheduler/schedule_popup.jsp#1 $";
  static final String cvsTagName = "$Name$";

  
  /**
   * Number of seconds between automatic refreshes while the job runs. It comes from the
   * job_status_refresh setting, with 3 passed to StringUtils.checkInt as the default.
   */
  private static final int REFRESH = StringUtils.checkInt(Configuration.getValue("job_status_refresh"), 3);

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();


  /**
   * Walks from the given tag up through its parents and calls release on each classic Tag. An
   * exception from one release is ignored, so the remaining parents are still released. A null
   * argument ends the loop at once.
   */
  private static void _releaseTags(JspTag t){
    JspTag parent = t;
    while (parent != null) {
      if (parent instanceof Tag) {
        Tag tag = (Tag)parent;
        parent = tag.getParent();
        try {
          tag.release();
        } catch (Exception ignore) {
          // keep releasing the remaining parents
        }
      } else {
        // Any JspTag that is not a classic Tag is cast to SimpleTag and only its parent is
        // followed, because SimpleTag has no release method.
        parent = ((SimpleTag)parent).getParent();
      }
    }
  }

  /**
   * Casts the servlet context to WebLogic's StaleChecker and delegates to the static check.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Asks the checker about the page itself and each of its five included fragments. It returns
   * true at the first stale resource, and false only when all six pass.
   */
  public static boolean _staticIsStale(
    StaleChecker checker) {
    if (checker.isResourceStale("/ccd_scheduler/schedule_popup.jsp", 1196976797000L, "9.2.2.0", "America/Los_Angeles"))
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
 * Takes the byte path only while the static byte arrays exist and the response encoding is still
 * one of the accepted single-byte names. Otherwise it prints the String and lets the writer encode
 * it. The cast assumes the writer is WebLogic's ByteWriter.
 */
private static void _writeText(ServletResponse resp,JspWriter writer,String text,byte[] bytes) throws IOException {
  if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(resp)) {
    ((ByteWriter) writer).write(bytes, text);
  } else {
    writer.print(text);
  }
}

/**
 * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for anything else. A null
 * encoding also returns true, because equals(null) is false. For example, UTF-8 returns true and
 * forces _writeText to print the String.
 */
private static boolean _hasEncodingChanged(ServletResponse resp) {
  String enc = resp.getCharacterEncoding();
  if (_WL_ORIGINAL_ENCODING.equals(enc) || "Cp1252".equals(enc) || "ISO8859_1".equals(enc) || "ASCII".equals(enc)) {
    return false;
  } else if (_WL_ORIGINAL_ENCODING.equals(enc)) {
    return false;
  }
    return true;
}

/**
 * Runs during static initialization for every block. If the encoding is unsupported, it clears
 * _WL_ENCODED_BYTES_OK and returns null, so _writeText never reaches the null byte arrays.
 */
private static byte[] _getBytes(String out) {
  try {
    return out.getBytes(_WL_ORIGINAL_ENCODING);
  } catch(UnsupportedEncodingException ue) {
    _WL_ENCODED_BYTES_OK = false;
    return null;
  }
}


  /**
   * Handles one request from start to finish. Every exit either forwards or writes the complete
   * page, except when a Throwable reaches the outer handler.
   */
  public void _jspService(HttpServletRequest request,
                HttpServletResponse response)
                throws IOException, ServletException
  {
    ServletConfig config       = getServletConfig();
    ServletContext application = config.getServletContext();
    
    JspTag __jsptag = null;
    __schedule_popup page = this;
    PageContext pageContext = null;
    // Buffers 8192 characters with auto-flush on. The out.clear calls before each forward only
    // work while nothing has been flushed, which means while the output written so far still fits
    // in this buffer.
    pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null,true, 8192, true);
    // Fixes the charset to ISO-8859-1, the same encoding the byte blocks were built with. On the
    // normal path, _hasEncodingChanged therefore returns false and the byte path is used.
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter writer = out;
	  // Creates a session when none exists, because the AustinContext below is stored in session
	  // scope.
	  HttpSession session=request.getSession(true);

  

  try
  {
    // The run of newline blocks reproduces the whitespace between the page's directives. It goes
    // into the buffer before anything that depends on the context.
    _writeText(response,out, _wl_block0,  _wl_block0Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block2,  _wl_block2Bytes);
    _writeText(response,out, _wl_block2,  _wl_block2Bytes);
    _writeText(response,out, _wl_block2,  _wl_block2Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block2,  _wl_block2Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block2,  _wl_block2Bytes);
    HTTPUtils.setHttpServletResponseHeadersForHTML(response);
    _writeText(response,out, _wl_block2,  _wl_block2Bytes);
    _writeText(response,out, _wl_block3,  _wl_block3Bytes);
     
    Object obj = null;
     		AustinContext ctx;
        // Holding the session lock makes the lookup and creation one atomic step. Two concurrent
        // requests that synchronize on the same session object cannot each create and store their
        // own context.
        synchronized (session) {
          ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
          if (ctx == null) {
            ctx = new AustinContext();
            pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
          }
				}	    
     
    _writeText(response,out, _wl_block4,  _wl_block4Bytes);

  // Uses the locale already stored in the context. A locale request parameter takes effect later
  // and only affects the second html tag and what comes after it.
  if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {

      _writeText(response,out, _wl_block5,  _wl_block5Bytes);
     }

      _writeText(response,out, _wl_block6,  _wl_block6Bytes);

    HttpServletRequest  rquest = new FuzaoRequest(request);
    boolean showPerf = true;
    String trigo_login = null;
	  // A non-null trigo_login parameter makes the context initialize itself from the request
	  // before the validity check. The check then sees whatever that initialization set.
	  trigo_login = StringUtils.checkString(rquest.getParameter("trigo_login"),null);
	  if(null != trigo_login)
	  {
	    ctx.initializeContextFromRequest(rquest);
	  }
      if (!ctx.getSecurityContext().isValid())
      {
        //trap submenu for which user came straight from bookmark
        String relaystate = null;
        // The request URI plus query string is saved only for the secure-invoker page or when
        // trigo_login was sent. In every other case relaystate stays null, which clears any
        // earlier forward URL on the GUI context.
        if(subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER
          || null != trigo_login
          )
        {
          relaystate = rquest.getRequestURI() + "?" +
                  rquest.getQueryString();
        }
        ctx.getGUIContext().setJSPForwardURL( relaystate );

        _writeText(response,out, _wl_block1,  _wl_block1Bytes);
        	// Discards the buffered banner and html tag, so the forwarded login page starts with
        	// an empty response.
        	out.clear();
        String guiurl = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ENTER_LOGIN);
        // guivar is always empty, so the plain forward is always taken. The makeURI branch would
        // encode parameters with the request encoding, or ISO-8859-1 when the request has none.
        String[][] guivar = new String[][] {
        };
        String enc = rquest.getCharacterEncoding();
        if (enc == null) {
          enc = "ISO-8859-1";
        }
        if (guivar.length == 0) { 
          pageContext.forward(guiurl); 
        } else {
          pageContext.forward(HttpParsing.makeURI(guiurl, guivar, enc)); 
        }
        // This return happens before the inner try, so the perf-log finally block and the
        // pending-forward handling further down do not run for an unauthenticated request.
        return;
      }

    try
      {
        //add profiling info (dump to DB)
        FuzaoThread.registerJSP( ctx.getPageURL(subMenu));
        // Resets the perf log and opens the outer "Page::" section. The finally block closes it,
        // and the Header and Body sections are nested inside it.
        ctx.getPerfLog().reset();
        ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

        // Builds the view action id from the page id with "__view" appended, and takes its access
        // result as the first value of recordFlag.
        int actionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
        boolean recordFlag = false;
        recordFlag = ctx.getSecurityContext().hasAccess(actionId);

        // Allow certain pages to bypass the security check
        if (!((ObjectActionInfo.getObjectActionName(actionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
          || (ObjectActionInfo.getObjectActionName(actionId).endsWith("PANE__view"))
          || (ObjectActionInfo.getObjectActionName(actionId).endsWith("SERVER__view")))){
        }
        else{
          // recordFlag is forced true when the action name is PAGE_OBJ_TRIGO_ENTERPRISE__view or
          // ends in PANE__view or SERVER__view. Because the then-branch is empty, every other name
          // keeps the hasAccess result.
          recordFlag = true;
        }
        // noaccess is false when recordFlag is true or when subMenu equals one of the listed
        // exempt pages.
        boolean noaccess = !((subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE) ||
                             (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT) ||
                             (recordFlag) || (subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) ||
                              (subMenu == ResourceList.PAGE_OBJ_RENDERER) ||
                              (subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) ||
                              (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT));
        // austinonly is true when the page is flagged as Austin-only and the context's isAustin
        // check is false.
        boolean austinonly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

        // The test indexOf("HELP_") != 0 exempts only page ids that start with "HELP_". For
        // example, "HELP_X" is exempt, while "X_HELP_" can still be invalidated.
        if ((noaccess || austinonly) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0))
        {
          // Marking the context invalid does not stop rendering. The header is still written, and
          // the body block later shows a warning instead of the status table.
          ctx.setValid(false);
        }
  			ctx.getGUIContext().setCurrentSubMenu(subMenu);

		    // Used only for the user-activity log, and only when the context is Austin.
		    int enterprise_id = ctx.getCompanyId();
       		
      _writeText(response,out, _wl_block2,  _wl_block2Bytes);
            _writeText(response,out, _wl_block1,  _wl_block1Bytes);
            _writeText(response,out, _wl_block1,  _wl_block1Bytes);
             
      _writeText(response,out, _wl_block7,  _wl_block7Bytes);
      _writeText(response,out, _wl_block1,  _wl_block1Bytes);
      _writeText(response,out, _wl_block1,  _wl_block1Bytes);
      _writeText(response,out, _wl_block1,  _wl_block1Bytes);
      _writeText(response,out, _wl_block1,  _wl_block1Bytes);
      _writeText(response,out, _wl_block1,  _wl_block1Bytes);
      _writeText(response,out, _wl_block1,  _wl_block1Bytes);
      _writeText(response,out, _wl_block1,  _wl_block1Bytes);
      _writeText(response,out, _wl_block1,  _wl_block1Bytes);
      _writeText(response,out, _wl_block1,  _wl_block1Bytes);
      _writeText(response,out, _wl_block1,  _wl_block1Bytes);
      _writeText(response,out, _wl_block1,  _wl_block1Bytes);
      _writeText(response,out, _wl_block1,  _wl_block1Bytes);
      _writeText(response,out, _wl_block1,  _wl_block1Bytes);
      _writeText(response,out, _wl_block1,  _wl_block1Bytes);
      _writeText(response,out, _wl_block8,  _wl_block8Bytes);
      _writeText(response,out, _wl_block1,  _wl_block1Bytes);
      _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    
    // Stays empty unless GB18030_enabled is "on". A missing setting is read as "off", so no font
    // style is added to the popup cell.
    String cnEncoding = "";    
    if(Configuration.getValue("GB18030_enabled", "off").equals("on"))
    {
      // use the GB18030 font for the popup text
	    cnEncoding = "style=\"" + "font-family:" + "\u5b8b\u4f53-18030" + "\"";    
    }
    
    _writeText(response,out, _wl_block9,  _wl_block9Bytes);
     
      _writeText(response,out, _wl_block10,  _wl_block10Bytes);
      out.print(String.valueOf(cnEncoding));
      _writeText(response,out, _wl_block11,  _wl_block11Bytes);

    // Server-side timer. It is stopped in the ender block, where its difference is reported to the
    // client script and to AustinPerformance.
    AustinTimer atimer = new AustinTimer();

    // Splits the locale parameter on "_" into language, country and variant, leaving missing parts
    // empty. For example, "fr_CA" becomes Locale("fr","CA","") and "en_US_POSIX" fills all three
    // parts. Tokens after the third are ignored, and an empty value or "null" keeps the context's
    // locale.
    String locale = rquest.getParameter("locale");
    if (null != locale && !locale.equals("") && !locale.equals("null"))
    {
      String c =  "";
      String v = "";
      String l = "";
      StringTokenizer st = new StringTokenizer(locale, "_");
      if (st.hasMoreTokens()) {
        l = st.nextToken();
        if (st.hasMoreTokens()) {
          c = st.nextToken();
          if (st.hasMoreTokens())
          {
            v = st.nextToken();
          }
        }
      }
      ctx.getLocaleContext().setLocale(new Locale(l, c, v));
    }

    //log stuff
    if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
    {
      // The activity row is inserted only when the lowest bit of the log flag is set. For example,
      // a flag of 3 logs and a flag of 2 does not.
      int log_user_id = ctx.getSecurityContext().getUserId();
      // An Austin context logs under its current company id, while any other context logs under
      // the security context's company.
      int log_enterprise_id = ctx.isAustin() ? enterprise_id : ctx.getSecurityContext().getCompanyId();
      GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(log_user_id, log_enterprise_id, subMenu, new Date()));
    }
      
    ctx.getLocalContext().setPage(subMenu);

    ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu));

		// Rebuilds the look from display_look before the stylesheet and fonts below are read from
		// it.
		if(null!=rquest.getParameter("display_look"))
			ctx.getGUIContext().buildLook(rquest.getParameter("display_look"));

		
      _writeText(response,out, _wl_block12,  _wl_block12Bytes);

  if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {

      _writeText(response,out, _wl_block5,  _wl_block5Bytes);
     }

      _writeText(response,out, _wl_block13,  _wl_block13Bytes);
      out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));
      _writeText(response,out, _wl_block14,  _wl_block14Bytes);
      out.print(String.valueOf(Const.CHARSET_VALUE));
      _writeText(response,out, _wl_block15,  _wl_block15Bytes);
      out.print(String.valueOf(UtilBean.getHeadFont()));
      _writeText(response,out, _wl_block16,  _wl_block16Bytes);
      _writeText(response,out, _wl_block17,  _wl_block17Bytes);
      _writeText(response,out, _wl_block2,  _wl_block2Bytes);
      // The look's stylesheet and the application font are written after the fixed menu scripts,
      // so they come later in the head.
      out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
      _writeText(response,out, _wl_block2,  _wl_block2Bytes);
      out.print(String.valueOf(UtilBean.getAppFont(ctx)));
      _writeText(response,out, _wl_block2,  _wl_block2Bytes);

    // Session length in seconds, from max_inactive_interval with 1800 as the default. The warning
    // is shown one sixth of that length before expiry.
    int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 30*60);
    // Integer division applies here. 1800 gives 300 seconds, so the threshold is (1800-300)*1000 =
    // 1500000 ms and the message argument is 300/60 = "5". 100 gives 16 seconds and a message
    // argument of "0".
    int showCnfDialogBeforeRefreshInSeconds = maxInactiveInterval / 6;
    
      _writeText(response,out, _wl_block18,  _wl_block18Bytes);
      // The same millisecond threshold fills every numeric slot of the keep-alive script, in both
      // the IE4 variant and the popup variant.
      out.print(String.valueOf((maxInactiveInterval - showCnfDialogBeforeRefreshInSeconds) * 1000));
      _writeText(response,out, _wl_block19,  _wl_block19Bytes);
      // The localized timeout message is given the warning time in whole minutes, as a string.
      out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(showCnfDialogBeforeRefreshInSeconds/60)+""})));
      _writeText(response,out, _wl_block20,  _wl_block20Bytes);
      out.print(String.valueOf((maxInactiveInterval - showCnfDialogBeforeRefreshInSeconds) * 1000));
      _writeText(response,out, _wl_block21,  _wl_block21Bytes);
      out.print(String.valueOf((maxInactiveInterval - showCnfDialogBeforeRefreshInSeconds) * 1000));
      _writeText(response,out, _wl_block22,  _wl_block22Bytes);
      out.print(String.valueOf((maxInactiveInterval - showCnfDialogBeforeRefreshInSeconds) * 1000));
      _writeText(response,out, _wl_block23,  _wl_block23Bytes);
      out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(showCnfDialogBeforeRefreshInSeconds/60)+""})));
      _writeText(response,out, _wl_block24,  _wl_block24Bytes);
      out.print(String.valueOf((maxInactiveInterval - showCnfDialogBeforeRefreshInSeconds) * 1000));
      _writeText(response,out, _wl_block25,  _wl_block25Bytes);
      out.print(String.valueOf((maxInactiveInterval - showCnfDialogBeforeRefreshInSeconds) * 1000));
      _writeText(response,out, _wl_block26,  _wl_block26Bytes);
      out.print(String.valueOf((maxInactiveInterval - showCnfDialogBeforeRefreshInSeconds) * 1000));
      _writeText(response,out, _wl_block27,  _wl_block27Bytes);
      out.print(String.valueOf((maxInactiveInterval - showCnfDialogBeforeRefreshInSeconds) * 1000));
      _writeText(response,out, _wl_block28,  _wl_block28Bytes);
      // The toolbar position value is printed between the coolbuttons script and the block that
      // closes the head.
      out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));
      _writeText(response,out, _wl_block29,  _wl_block29Bytes);



	//output header menus
	StringBuffer pathBuf1 = new StringBuffer();
    // The breadcrumb is built from this page outward. pathBuf2 collects the cells by prepending
    // each ancestor, and pathBuf1 wraps the finished cells in a one-row table.
    StringBuffer pathBuf2 = new StringBuffer();
    TopMenu2 menuObj = ctx.getMenu(subMenu);

    // The menu's colour scheme supplies the separator image placed between breadcrumb cells.
    IColorScheme scheme = ctx.getGUIContext().getColorScheme(menuObj.getColorSchemeName());

    pathBuf1.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
    // The cell for the current page is plain bold text rather than a link, and takes the rest of
    // the row's width.
    pathBuf2.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
    pathBuf2.append("<b><font color='#111111'>");
    pathBuf2.append(menuObj.getMainPageName(ctx));
    pathBuf2.append("</font></b></td>");
    
	// prepend one link cell per parent menu
	while (menuObj.getParentMenu() != null)
    {
      // Each ancestor becomes a link to its main page, followed by a separator. The topmost
      // ancestor shows getName, while intermediate ones show getMainPageName. For example, the
      // chain Root, Scheduler, this page produces: Root link, separator, Scheduler link,
      // separator, page name.
      menuObj = menuObj.getParentMenu();
      String name = (null == menuObj.getParentMenu()) ? menuObj.getName() : menuObj.getMainPageName(ctx);

      // Prepending is done by keeping the old buffer in tmp, writing the new cell into a fresh
      // buffer, and then appending tmp after it.
      StringBuffer tmp = pathBuf2;
      pathBuf2 = new StringBuffer();
      pathBuf2.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='"); 
      pathBuf2.append(ctx.getPageURL(menuObj.getMainPageId()));
      pathBuf2.append("'><b><font color='#111111'>");
      pathBuf2.append(name);
      pathBuf2.append("</font></b></a></td>");
      pathBuf2.append("<td valign='middle'>" + scheme.getSeparatorImgTag(ctx) + "</td>");
      pathBuf2.append(tmp);
    }

    pathBuf1.append(pathBuf2);
    pathBuf1.append("</tr></table>");

     
      _writeText(response,out, _wl_block30,  _wl_block30Bytes);

    // The bookmark registration script is written only when the page is flagged as addable or
    // bookmarkable. The link HTML is escaped for JavaScript because it is placed inside a quoted
    // argument.
    if ((ctx.getPageAddFlag(subMenu))
                   || ctx.getPageBookmarkableFlag(subMenu))
    {
      String link = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" +
                    "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + ctx.getPageTitle(subMenu) + "</td></a>";

        _writeText(response,out, _wl_block31,  _wl_block31Bytes);
        out.print(String.valueOf(ctx.getPageId(subMenu)));
        _writeText(response,out, _wl_block32,  _wl_block32Bytes);
        out.print(String.valueOf(subMenu));
        _writeText(response,out, _wl_block33,  _wl_block33Bytes);
        out.print(String.valueOf(StringUtils.escapeForJS(link)));
        _writeText(response,out, _wl_block34,  _wl_block34Bytes);

    }
    
      _writeText(response,out, _wl_block35,  _wl_block35Bytes);
      // The attributes built for the breadcrumb use single quotes, which leaves the surrounding
      // double-quoted script string intact.
      out.print(String.valueOf(pathBuf1.toString()));
      _writeText(response,out, _wl_block36,  _wl_block36Bytes);

    //put pageId as a hidden variable
    out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
    // pageStr holds the page's string id and pageId its number. Both inputs are written directly
    // into the body, outside any form.
    out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
    
    ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));

    ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));
    
    
    { /** outputting body **/

      // When access was denied, only a warning paragraph is written. Validity is then restored
      // because the context lives in the session and would otherwise stay invalid for the next
      // page.
      if (!ctx.isValid() ){
      
          out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
          out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
          out.println(ctx.getGUIContext().getLook().endParagraph());
            
          ctx.setValid(true);
      }
      else
      {
      // ignoreLengthCheck is printed as true only when the default locale is ja_JP. isBidiUser
      // uses the locale as it stands after any locale parameter was applied.
      _writeText(response,out, _wl_block37,  _wl_block37Bytes);
      out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
      _writeText(response,out, _wl_block38,  _wl_block38Bytes);
      out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
      _writeText(response,out, _wl_block39,  _wl_block39Bytes);
      out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false"));
      _writeText(response,out, _wl_block40,  _wl_block40Bytes);
      out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
      _writeText(response,out, _wl_block41,  _wl_block41Bytes);
      _writeText(response,out, _wl_block2,  _wl_block2Bytes);
      _writeText(response,out, _wl_block2,  _wl_block2Bytes);

          BackLink nbl = new BackLink(rquest);
          // The parameters are only converted here. Whether each value is usable is tested later
          // with the matching Checks.is...Valid call.
          int job_id = Checks.checkJobId(rquest.getParameter("job_id"));
          int sch_id = Checks.checkScheduleId(rquest.getParameter("sch_id"));
          int scc_index = Checks.checkScheduleIndex(rquest.getParameter("scc_index"));
          
          // Adds a back-link entry pointing to this page, with hidden inputs carrying the three
          // ids as they were requested. It is passed to JobStatus.getJobForm, while nbl itself
          // supplies the Back button and the refresh form's fields.
          BackLink tempBL = nbl.addNewLink(
                  Tools.getURL(ctx,subMenu),
                  ctx.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULE_STATUS).toString(),
                  "<input type=hidden name=job_id value=" + job_id + ">" +
                  "<input type=hidden name=sch_id value=" + sch_id + ">" +
                  "<input type=hidden name=scc_index value=" + scc_index + ">"
                  );
          
          // Becomes true only when the schedule lookup succeeds. It selects whether the completed
          // run is found through the schedule or through the job.
          boolean gotSchId = false;
          
          // The list starts with the back link and Refresh. The job details and job runs buttons
          // are added only after the table renders without an exception.
          ButtonList buttonList = new ButtonList();
          buttonList.addButton(ctx, nbl);
          buttonList.addButton(
                  UtilBean.getSubmitButtonJS(ctx,
                                             ctx.getMap(ResourceList.SCHEDULER_MAP_REFRESH),
                                             "onClick='document.page_refresh_form.submit(); return false'", 
                                             true));

          
          // A valid sch_id replaces job_id with that schedule's job. For example, job_id=7 with
          // schedule 12 belonging to job 9 shows job 9. If the lookup throws AustinException, the
          // requested job_id is kept and gotSchId stays false.
          if (Checks.isScheduleIdValid(sch_id))
          {
            try{
                   // Get the corresponding 'job id'
        	      job_id = Schedule.getById(ctx,sch_id).getJobId();
        	      gotSchId = true;
            }
            catch(AustinException ex)
            {
              // fall back to the job id from the request
            }
          }

          // For an invalid job id, only a message is shown. The job form, the buttons and the
          // refresh form are still written below.
          if (!Checks.isJobIdValid(job_id))
          {
        	    out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_INFORMATION_FOR_JOB).toString()));
          }
          else
          {
            // Job.getById is called only to confirm the job exists. Any exception from it or from
            // the status code after it lands in the generic catch, so no table is printed.
            try
            {
              // make sure the job exists
              Job.getById(ctx, job_id);

              //hardcode the voice of the table headers
              String [] colName = new String[] { ctx.getMessage(ResourceList.SCHEDULER_INFO_JOB_INFORMATION).toString(),
                                                 ctx.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULE_INFORMATION).toString(),
                                                 ctx.getMessage(ResourceList.SCHEDULER_INFO_RUNNING_TIME).toString(),
                                                 ctx.getMessage(ResourceList.SCHEDULER_INFO_STATUS).toString(),
                                                 ctx.getMessage(ResourceList.SCHEDULER_INFO_RETURN_VALUE).toString()
                                                 };
              String [] colWidth = new String[] { "width=\"30%\"",
                                                  "width=\"15%\"",
                                                  "width=\"25%\"",
                                                  "width=\"8%\"",
                                                  "width=\"22%\""
                                                 };
         
              // Creates a five-column table, one column per header in colName. No column widths
              // are passed.
              TableBean table = new TableBean(rquest, ctx, subMenu, ctx.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULE_STATUS_INFORMATION).toString(), colName.length, colName, null);
          
              table.setMsgIfEmpty(ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_JOBS_FOUND).toString());
              
              // Make the view for the running and completed stuff...
              ViewStatus helper = new ViewStatus(ctx);

              // Check on the currently running stuff
              RunningInfo [] rinfo = JobStatus.getRunningByJobId( job_id );
              // A null result prints the not-running message. A non-null array, even an empty one,
              // is passed to showRunningStatus.
              if (rinfo != null)
              {
                helper.showRunningStatus(table, rinfo);
              }
              else //not running....
              {
                out.println( ctx.getMessage(ResourceList.SCHEDULER_INFO_JOB_NOT_RUNNING).toString() );
              }

              out.println("<p>");
              // The meta refresh is added only while at least one running entry exists, so the
              // page stops reloading once the job has finished.
              if (rinfo != null && rinfo.length > 0)
              {
                // refresh the page while the job is running
                _writeText(response,out, _wl_block42,  _wl_block42Bytes);
                out.print(String.valueOf(REFRESH));
                _writeText(response,out, _wl_block43,  _wl_block43Bytes);
              }

              // Starts as the shared empty array, so the display check below skips completed rows
              // unless a run is found.
              ScheduleStatus[] completed = ScheduleStatus.EMPTY_ARRAY;
              if (gotSchId)
                           // did user send a schedule id?
                           // if not then do it old style
              {
                ScheduleStatus oneShot = null;
                // A valid scc_index selects that specific run of the schedule. Otherwise the
                // schedule's latest run is used, and a null result leaves completed empty.
                if (Checks.isScheduleIndexValid(scc_index))
                {
                    oneShot = ScheduleStatus.getByIdIndex(ctx, sch_id, scc_index);
                }
                else
                {
                    // Get the latest one
                    oneShot = ScheduleStatus.getLastRunByScheduleId(ctx, sch_id);
                }
                if(oneShot != null)
                {
                  completed = new ScheduleStatus[]{oneShot};
                }
                
              }
              else
              {
                // Used when no schedule was resolved. The array may hold a single null, which the
                // check below catches.
                completed = new ScheduleStatus[] { ScheduleStatus.getLastRunByJobId( ctx, job_id) };
              }
              
              // Completed rows are shown only when the array exists, is non-empty and its first
              // element is not null.
              if (completed != null && completed.length > 0 && completed[0] != null)
              {
                helper.showCompletedStatus(table, completed, true);
              }
              
              // The table is printed once, after both the running rows and the completed rows have
              // been added to it.
              out.println(table.displayTable());

              // Both extra buttons pass the resolved job_id, which may be the schedule's job
              // rather than the requested one.
              buttonList.addButton(UtilBean.getSubmitButtonJS(ctx,
                                                             ctx.getMap(ResourceList.SCHEDULER_MAP_JOBDETAILS),
                                                             "onClick='submit_job_detail_form(\"" + job_id + "\"); return false'", true));
              buttonList.addButton(UtilBean.getSubmitButtonJS(ctx,
                                                             ctx.getMap(ResourceList.SCHEDULER_MAP_JOBRUNS),
                                                             "onClick='submit_job_run_form(\"" + job_id + "\"); return false'", true));
            }
            catch(Exception ex)
            {
        	    // The localized error text is shown in place of the table, and the stack trace
        	    // goes to standard error.
        	    out.println( ctx.getMessage(ResourceList.SCHEDULER_INFO_ERROR_RETRIEVING_JOB_INFORMATION).toString());
        	    ex.printStackTrace();
            }
          }
          
          //add buttons to go to other pages for results
          out.println(JobStatus.getJobForm(ctx, tempBL));
      
      
        ///// start buttons and messages   
        
          _writeText(response,out, _wl_block44,  _wl_block44Bytes);
          // The buttons are rendered only at this point, so the list already includes any buttons
          // added inside the try.
          out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttonList));
          _writeText(response,out, _wl_block2,  _wl_block2Bytes);
          out.print(String.valueOf(buttonList.toString()));
        ///// end buttons and messages 
        
          _writeText(response,out, _wl_block1,  _wl_block1Bytes);
          out.print(String.valueOf(TableBean.displayForm(ctx, rquest,subMenu)));
          // The refresh form carries the resolved job_id together with the requested sch_id and
          // scc_index. The meta refresh and the Refresh button both submit this form.
          _writeText(response,out, _wl_block45,  _wl_block45Bytes);
          out.print(String.valueOf(Tools.getURL(ctx,subMenu)));
          _writeText(response,out, _wl_block46,  _wl_block46Bytes);
          out.print(String.valueOf(job_id));
          _writeText(response,out, _wl_block47,  _wl_block47Bytes);
          out.print(String.valueOf(sch_id));
          _writeText(response,out, _wl_block48,  _wl_block48Bytes);
          out.print(String.valueOf(scc_index));
          _writeText(response,out, _wl_block49,  _wl_block49Bytes);
          // The back-link state is written into the form, so a refresh keeps the navigation
          // history.
          out.print(String.valueOf(nbl.getIntoForm()));
          _writeText(response,out, _wl_block50,  _wl_block50Bytes);
          _writeText(response,out, _wl_block1,  _wl_block1Bytes);
          _writeText(response,out, _wl_block1,  _wl_block1Bytes);
          _writeText(response,out, _wl_block1,  _wl_block1Bytes);
          _writeText(response,out, _wl_block51,  _wl_block51Bytes);

      }
    } /** end outputting body **/
    
    ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu));

    
    { /** outputting ender **/        			
					// Opens the client timing script. The server time is appended before block 53
					// closes the script.
					_writeText(response,out, _wl_block52,  _wl_block52Bytes);					
          try					
          {						
            // Any Throwable from stopping the timer or updating the statistics is printed and
            // ignored, so the footer is still written.
            atimer.stop();						
            out.println("sPerformance += \"[Server (ms): " + atimer.getDiff() + "]\";");						
            AustinPerformance.update(subMenu, atimer.getDiff());					
          }					
          catch (Throwable localThrowable1)					
          {									
            localThrowable1.printStackTrace();
          }					
    _writeText(response,out, _wl_block53,  _wl_block53Bytes);
    // The look's bottom row is written before the closing body and html tags.
    out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
    _writeText(response,out, _wl_block54,  _wl_block54Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
    _writeText(response,out, _wl_block2,  _wl_block2Bytes);
    _writeText(response,out, _wl_block1,  _wl_block1Bytes);
             
    } /** end outputting ender **/
    
    
  } catch (Throwable t)
  {
    // Builds a script that sends the top window to the static error page, carrying the user's
    // locale setting (an empty string when it is null).
    String localeParam = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");	
    
    String scriptlet = ("<script language=\"JavaScript\">\n" + 
                        "top.document.location.href = \"" + 
                         Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + 
                         "?locale=" + localeParam + "\"\n" + 
                        "</script>\n");
    try
    {
      // Only exceptions that are not AustinException are logged here.
      if (!(t instanceof AustinException))
      {
        Logger.getLogger("jsp.footer").error("Not an AustinException", t);
      }

      // The stack trace replaces the redirect only when exception_visible is "true" and the
      // context is Austin.
      if ("true".equals(Configuration.getValue("exception_visible", "")))
      {
        if (ctx.isAustin())
        {
          // Captures the stack trace as text so UtilBean.showError can render it into the page.
          CharArrayWriter innercaw = new CharArrayWriter(1000);
          PrintWriter ipw = new PrintWriter(innercaw);
          t.printStackTrace(ipw);
          String stringstack = innercaw.toString();
		  scriptlet = UtilBean.showError(ctx, stringstack);
          ipw.close();
        }
      }
    }
    catch (Throwable e)
    {
      // If for some reason THIS throws THEN we're in deep trouble...so we'll just do nothing
    }
    finally
    {
      // The redirect or error script is written from the finally block, so it is output even if
      // the logging above throws.
      out.println(scriptlet);
    }
  }

  finally
  {
    try 
	{
	  // Releases the page's DB state before the perf dump opens a transaction of its own.
	  ctx.getDBContext().cleanUp();		
	
	  ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
 
	  ctx.getDBContext().useTransaction();
	  // dump returns the profile id used in the optional Page Profile button.
	  int profile_id = ctx.getPerfLog().dump(); 
	  try 
	  {
	    // The profile button appears only when the session holds PERF_POPUP. showPerf is always
	    // true on this page.
	    if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && showPerf)
	    {
	      String urlJobProfile = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profile_id;
		  String tempButton = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", 
				                                         "onClick=\"openTrigoPopupWin('" + urlJobProfile + "'); return false;\"", false, null);
	      out.println(UtilBean.showResult(ctx, "Profile info for " + profile_id + " ready at " + tempButton));
	    }
	  } 
	  catch (Throwable t) 
	  {
		// A failure while showing the button is only logged, so the commit below still runs.
		Logger.getLogger("jsp.footer").error("Could not display popup", t);
      }
	  ctx.getDBContext().commit();
    }  
	catch (Throwable t) 
	{
        // Any failure in the dump or commit rolls the transaction back. The finally block cleans
        // up the DB context on every path.
        ctx.getDBContext().rollback();
		t.printStackTrace();
		Logger.getLogger("jsp.footer").error("Performance: rollback", t);
    }
	finally 
	{
		ctx.getDBContext().cleanUp();			
    }
   
    // Unregisters the thread registered at the start of the inner try. It runs after the DB
    // cleanup, whether the page succeeded or failed.
    FuzaoThread.unregisterThread();
  }

    // Runs after the page is complete. A forward URL left on the GUI context sends the request
    // there instead, and the page's buffered output is discarded.
    if (ctx != null && ctx.getGUIContext() != null && ctx.getGUIContext().isJSPForwardSet())
    {
    	StringBuffer traioLoginParam = new StringBuffer("");
		HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
		
		// The first parameter is prefixed with "?" and the rest with "&". For example, a=1 and b=2
		// give "?a=1&b=2", although HashMap iteration order is not fixed.
		if (null != jspForwardParams && jspForwardParams.size() > 0)
		{
		  int i = 0;
		  for (Iterator iter = jspForwardParams.entrySet().iterator(); iter.hasNext();){

			  Map.Entry entry = (Map.Entry)iter.next();
			  String paramName = (String)entry.getKey();
			  String paramValue = (String)entry.getValue();
			  if (i == 0)
			  {
			    traioLoginParam.append("?" + paramName + "=" + paramValue + "");
			  }
			  else
			  {
			    traioLoginParam.append("&" + paramName + "=" + paramValue + "");
			  }
			  i++;
			}
		}

		// The parameter string is encoded as UTF-8 bytes and read back as ISO8859-1, so each
		// non-ASCII character becomes one character per UTF-8 byte. For example, "é" becomes two
		// characters.
		String redirectUrl = ctx.getGUIContext().getJSPForwardURL() + 
		                     new String(traioLoginParam.toString().getBytes("UTF-8"),"ISO8859-1");
      	// The forward URL is cleared before forwarding, so a later page does not forward again.
      	ctx.getGUIContext().setJSPForwardURL(null);
        out.clear();
        pageContext.forward(redirectUrl); 
        return;
    }

                        _writeText(response,out, _wl_block1,  _wl_block1Bytes);
                   
                       _writeText(response,out, _wl_block1,  _wl_block1Bytes);
                 
                       _writeText(response,out, _wl_block1,  _wl_block1Bytes);
                 
  } catch (Throwable t) {
    // SkipPageException ends the page without any error handling. Any other Throwable unwinds
    // nested body writers back to the original writer and hands off to the page context's error
    // page. __jsptag is never assigned on this page, so _releaseTags returns at once.
    if (!(t instanceof SkipPageException)) {
      while (out != null && out != writer) {
        out = pageContext.popBody();
      }
      _releaseTags(__jsptag);
      pageContext.handlePageException(t);
    }
  }
}

}
