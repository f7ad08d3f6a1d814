/*
 * Serves an HTML page where a signed-in user searches the recorded runs of item processors by
 * status, processor type, date range and, with the right privilege, creating user, and sees the
 * matching runs as a table. _jspService does the work in one pass: it finds or creates the
 * session's AustinContext, forwards to the login page when the security context is invalid, checks
 * page access, writes the head with session-timeout scripts and a breadcrumb, then the search form
 * and results, then a footer with timing data. Fixed markup goes out through writeText, which
 * sends pre-encoded ISO-8859-1 bytes when the response encoding allows and prints text otherwise.
 * Once access checking starts, a finally block cleans up the database context and performance log,
 * and a forward recorded in the GUI context is carried out last. _staticIsStale tells the
 * container whether the page or any included fragment has changed.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.enums.gen.EntryProcessorStatusEnum;
import com.ibm.ccd.common.enums.gen.EntryProcessorTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenCtgEprEntryProcessorRun;
import com.ibm.ccd.common.gendb.GenCtgEprEntryProcessorRunTable;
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
import com.ibm.ccd.common.security.ctrls.SecurityCtrls;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.DBConst;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SQLConstJSP;
import com.ibm.ccd.common.util.SQLConstJava;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.ViewDocStoreDocWA;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.controls.DateInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.SelectIdCtrl;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.element.common.AbstractEntryProcessor;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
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
 * Servlet for the page; JspBase supplies the servlet plumbing and StaleIndicator lets the
 * container call _isStale to decide whether the loaded class must be replaced.
 */
public final class __item_processor_runs extends JspBase
    implements StaleIndicator
{

    /**
     * Static initializers run in declaration order, so this flag is set to true before any
     * getBytes call below can clear it; placed after the byte arrays, its initializer would
     * overwrite a false value. Once false, writeText never reads the byte arrays, which are then
     * null.
     */
    private static boolean encodedBytesOk = true;

    /**
     * Charset in which every textBlockNBytes array is encoded and which the response Content-Type
     * names; writeText uses the bytes only while the response charset is one that
     * hasEncodingChanged accepts as compatible with it.
     */
    private static final String ORIGINAL_ENCODING = "ISO-8859-1";

    /**
     * Each textBlockN string holds one fixed chunk of page markup and textBlockNBytes holds the
     * same chunk pre-encoded; the two must keep identical content, because writeText sends the
     * bytes or prints the string depending on the response encoding, and a mismatch would make the
     * page differ between those two paths.
     */
    private static final String textBlock0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind\n- 5724-I68\n-\n- (C) Copyright Northwind Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n- {COPYRIGHT-END} -->\n\n"
;

    /**
     * Encoded once when the class loads; getBytes returns null here only after clearing
     * encodedBytesOk, so writeText never writes a null array.
     */
    private static final byte textBlock0Bytes[] = getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind\n- 5724-I68\n-\n- (C) Copyright Northwind Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n- {COPYRIGHT-END} -->\n\n")
;

    /**
     * Single newline chunk, written many times between the larger blocks so the emitted page keeps
     * the blank lines of its layout.
     */
    private static final String textBlock1 = "\n"
;

    private static final byte textBlock1Bytes[] = getBytes("\n")
;

    private static final String textBlock2 = "\n\n"
;

    private static final byte textBlock2Bytes[] = getBytes("\n\n")
;

    private static final String textBlock3 = "\n\n\n"
;

    private static final byte textBlock3Bytes[] = getBytes("\n\n\n")
;

    /**
     * Opening of the first html tag; textBlock5 is written between this and textBlock6 only for
     * users whose locale is a bidirectional region, giving right-to-left layout.
     */
    private static final String textBlock4 = "\n<html "
;

    private static final byte textBlock4Bytes[] = getBytes("\n<html ")
;

    /**
     * Shared by both html tags the page writes; each time it is guarded by the same
     * LocaleUtils.isBidiRegion test on the context locale.
     */
    private static final String textBlock5 = " dir=\"RTL\" "
;

    private static final byte textBlock5Bytes[] = getBytes(" dir=\"RTL\" ")
;

    private static final String textBlock6 = ">\n"
;

    private static final byte textBlock6Bytes[] = getBytes(">\n")
;

    private static final String textBlock7 = "<!-- \n-- Northwind Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Northwind Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Northwind Ltd.\n-->\n"
;

    private static final byte textBlock7Bytes[] = getBytes("<!-- \n-- Northwind Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Northwind Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Northwind Ltd.\n-->\n")
;

    private static final String textBlock8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n"
;

    private static final byte textBlock8Bytes[] = getBytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n")
;

    private static final String textBlock9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n"
;

    private static final byte textBlock9Bytes[] = getBytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n")
;

    /**
     * Starts the client script whose show function draws a popup with the selected option's text;
     * the configurable font style is printed right after this chunk, inside the table cell tag,
     * before textBlock11 closes that tag.
     */
    private static final String textBlock10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap "
;

    private static final byte textBlock10Bytes[] = getBytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ")
;

    /**
     * Rest of the popup script; it ends by resetting initialTime, which the footer script
     * subtracts from the current time to report client load time.
     */
    private static final String textBlock11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n"
;

    private static final byte textBlock11Bytes[] = getBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n")
;

    /**
     * Second html tag opening, used by the header section; it is followed by the optional
     * right-to-left attribute and then textBlock13, after which the localized page title is
     * printed.
     */
    private static final String textBlock12 = "\n\n<html "
;

    private static final byte textBlock12Bytes[] = getBytes("\n\n<html ")
;

    private static final String textBlock13 = ">\n<head>\n<title>"
;

    private static final byte textBlock13Bytes[] = getBytes(">\n<head>\n<title>")
;

    /**
     * Ends the title and starts the charset meta tag; Const.CHARSET_VALUE is printed between this
     * chunk and textBlock15, which closes the attribute.
     */
    private static final String textBlock14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset="
;

    private static final byte textBlock14Bytes[] = getBytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=")
;

    private static final String textBlock15 = "\">\n\n"
;

    private static final byte textBlock15Bytes[] = getBytes("\">\n\n")
;

    /**
     * Loads the general tool script; the head font markup from UtilBean is printed just before it.
     */
    private static final String textBlock16 = "\n<script src=\"/js/tools.js\"></script>\n\n"
;

    private static final byte textBlock16Bytes[] = getBytes("\n<script src=\"/js/tools.js\"></script>\n\n")
;

    /**
     * Menu scripts and skins, plus the shared menu show and close delays of 250 milliseconds.
     */
    private static final String textBlock17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n"
;

    private static final byte textBlock17Bytes[] = getBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n")
;

    /**
     * Session keep-alive script, split into chunks at every point where a server value goes in:
     * the millisecond threshold after which the warning fires, the localized timeout message, and
     * the delays passed to setTimeout. The chunks from here to textBlock28 must be written in this
     * order with those values between them.
     */
    private static final String textBlock18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "
;

    private static final byte textBlock18Bytes[] = getBytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ")
;

    private static final String textBlock19 = ")\n        {\n            if (window.confirm(\""
;

    private static final byte textBlock19Bytes[] = getBytes(")\n        {\n            if (window.confirm(\"")
;

    /**
     * After the user confirms, the hidden reset form is submitted and the check is scheduled again
     * after the full threshold.
     */
    private static final String textBlock20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", "
;

    private static final byte textBlock20Bytes[] = getBytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ")
;

    /**
     * When the threshold is not reached yet, the next check waits only for the remaining time, the
     * threshold minus the time since the last post.
     */
    private static final String textBlock21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", "
;

    private static final byte textBlock21Bytes[] = getBytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ")
;

    /**
     * Closes the IE4 reset function and starts the popup variant, which instead opens a small
     * centred window holding a confirm prompt and a reset form.
     */
    private static final String textBlock22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "
;

    private static final byte textBlock22Bytes[] = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ")
;

    private static final String textBlock23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\""
;

    private static final byte textBlock23Bytes[] = getBytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"")
;

    /**
     * Inside the popup, confirming submits the reset form and asks the opener to schedule the next
     * check after the full threshold.
     */
    private static final String textBlock24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", "
;

    private static final byte textBlock24Bytes[] = getBytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ")
;

    private static final String textBlock25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", "
;

    private static final byte textBlock25Bytes[] = getBytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ")
;

    /**
     * On IE4 a hidden iframe and a form targeting it are written so the session can be refreshed
     * without leaving the page; other browsers use the popup function. Both branches are first
     * scheduled with the threshold printed after this chunk and after textBlock27.
     */
    private static final String textBlock26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", "
;

    private static final byte textBlock26Bytes[] = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ")
;

    private static final String textBlock27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", "
;

    private static final byte textBlock27Bytes[] = getBytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ")
;

    /**
     * Closes the keep-alive script; the toolbar position markup from UtilBean is printed after the
     * button script.
     */
    private static final String textBlock28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n"
;

    private static final byte textBlock28Bytes[] = getBytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n")
;

    /**
     * Ends the head and opens the body, whose onload handler calls doInitialStuff.
     */
    private static final String textBlock29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n"
;

    private static final byte textBlock29Bytes[] = getBytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n")
;

    /**
     * Declares the bookmark variables empty so the script below is valid even when this page is
     * not bookmarkable.
     */
    private static final String textBlock30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n"
;

    private static final byte textBlock30Bytes[] = getBytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n")
;

    /**
     * Bookmark script pieces: the page id goes between this chunk and textBlock32, and the numeric
     * sub-menu id and the escaped bookmark link go into the addLink call, split by textBlock33 and
     * closed by textBlock34. The call runs only when the nested frames and the LastVisitedModule
     * instance exist.
     */
    private static final String textBlock31 = "\n   page_bookmark_mylinks_submenu_id = '"
;

    private static final byte textBlock31Bytes[] = getBytes("\n   page_bookmark_mylinks_submenu_id = '")
;

    private static final String textBlock32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('"
;

    private static final byte textBlock32Bytes[] = getBytes("';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('")
;

    private static final String textBlock33 = "', '"
;

    private static final byte textBlock33Bytes[] = getBytes("', '")
;

    private static final String textBlock34 = "');\n           }\n        }\n    }\n"
;

    private static final byte textBlock34Bytes[] = getBytes("');\n           }\n        }\n    }\n")
;

    /**
     * Writes the breadcrumb markup into the parent window's path_of_active_page element when both
     * exist; the markup is printed between this chunk and textBlock36, inside a double-quoted
     * script string.
     */
    private static final String textBlock35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \""
;

    private static final byte textBlock35Bytes[] = getBytes("\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"")
;

    private static final String textBlock36 = "\";\n    }\n}\n\n</script>\n\n"
;

    private static final byte textBlock36Bytes[] = getBytes("\";\n    }\n}\n\n</script>\n\n")
;

    /**
     * Defines client messages for sync failure and modified items, then the bidi and length-check
     * flags; the escaped messages and the two true or false values are printed between these
     * chunks in this order.
     */
    private static final String textBlock37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \""
;

    private static final byte textBlock37Bytes[] = getBytes("\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"")
;

    private static final String textBlock38 = "\";\n  this.ITEM_MODIFIED_JS = \""
;

    private static final byte textBlock38Bytes[] = getBytes("\";\n  this.ITEM_MODIFIED_JS = \"")
;

    private static final String textBlock39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = "
;

    private static final byte textBlock39Bytes[] = getBytes("\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ")
;

    private static final String textBlock40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = "
;

    private static final byte textBlock40Bytes[] = getBytes(";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ")
;

    private static final String textBlock41 = ";\n\n</script>\n"
;

    private static final byte textBlock41Bytes[] = getBytes(";\n\n</script>\n")
;

    private static final String textBlock42 = "\n\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/modules/utils.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/light_ui_location.js\"></script>\n<script src=\"/js/uicomponents/editors.js\"></script>\n<script>Editor.writeFrames();</script>\n"
;

    private static final byte textBlock42Bytes[] = getBytes("\n\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/modules/utils.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/light_ui_location.js\"></script>\n<script src=\"/js/uicomponents/editors.js\"></script>\n<script>Editor.writeFrames();</script>\n")
;

    /**
     * Opens the search form; its action, the URL of this page, is printed between this chunk and
     * textBlock44, so submitting posts the filters back here.
     */
    private static final String textBlock43 = "\n\n<form method=post name=srch_form action=\""
;

    private static final byte textBlock43Bytes[] = getBytes("\n\n<form method=post name=srch_form action=\"")
;

    private static final String textBlock44 = "\" onsubmit='return check_srch_form()'>\n"
;

    private static final byte textBlock44Bytes[] = getBytes("\" onsubmit='return check_srch_form()'>\n")
;

    /**
     * check_srch_form, called by the form's onsubmit, returns true, so the browser submits the
     * form without a client-side date check.
     */
    private static final String textBlock45 = "\n\n<script language=\"JavaScript\">\n    function check_srch_form() {\n        // need to add date check to prevent \"search from date\" to be later than \"search to date\"\n        return true;\n        //        var f = document.srch_form;\n        //        var s = \"\"\n        //        + checkDate(f, \"srch_from\", \"\", \"Date From\")\n        //        + checkDate(f, \"srch_to\", \"\", \"Date To\");\n        //        if (s == \"\")\n        //        return true;\n        //        showFormError(s);\n        //        return false;\n    }\n</script>\n\n"
;

    private static final byte textBlock45Bytes[] = getBytes("\n\n<script language=\"JavaScript\">\n    function check_srch_form() {\n        // need to add date check to prevent \"search from date\" to be later than \"search to date\"\n        return true;\n        //        var f = document.srch_form;\n        //        var s = \"\"\n        //        + checkDate(f, \"srch_from\", \"\", \"Date From\")\n        //        + checkDate(f, \"srch_to\", \"\", \"Date To\");\n        //        if (s == \"\")\n        //        return true;\n        //        showFormError(s);\n        //        return false;\n    }\n</script>\n\n")
;

    private static final String textBlock46 = "\n\n\n<!-- start footer -->\n\n"
;

    private static final byte textBlock46Bytes[] = getBytes("\n\n\n<!-- start footer -->\n\n")
;

    /**
     * Footer script that computes client load time from initialTime; the server time line is
     * printed after this chunk and textBlock48 closes the script.
     */
    private static final String textBlock47 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n"
;

    private static final byte textBlock47Bytes[] = getBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n")
;

    private static final String textBlock48 = "\n// alert(sPerformance);\n</script>\n\n"
;

    private static final byte textBlock48Bytes[] = getBytes("\n// alert(sPerformance);\n</script>\n\n")
;

    /**
     * Closes body and html after the look's bottom row has been printed.
     */
    private static final String textBlock49 = "\n\n</body>\n</html>\n"
;

    private static final byte textBlock49Bytes[] = getBytes("\n\n</body>\n</html>\n")
;

    /**
     * Page identifier passed to nearly every context lookup in _jspService: URLs, page ids,
     * titles, menus, access checks, activity logging and performance records all key on it.
     */
    static int subMenu = ResourceList.PAGE_OBJ_ENTRY_PROCESSOR_RUNS;

    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/item_processor_runs.jsp#1 $";

    static final String cvsTagName = "$Name$";

    /**
     * Localized label for the all choice, reloaded from the context message on every body render
     * before the status and type label arrays read it; it is an instance field, so every request
     * served by this servlet instance writes the same field.
     */
    String _xALL;

    /**
     * Sentinel value meaning no filter: request parameters default to it, and the query adds a
     * status or type condition only when the parameter differs from it.
     */
    static String _ALL = "ALL";

    /**
     * Filled by the static initializer at the end of the class.
     */
    private static JspFunctionMapper functionMapper;

    /**
     * Walks from the given tag up through its ancestors, calling release on each classic Tag and
     * ignoring anything it throws, while SimpleTag instances are only stepped over. A null start
     * returns at once.
     */
    private static void releaseTags(JspTag jsptag)
    {
        Object current = jsptag;
        do
        {
            if(current == null)
                break;
            if(current instanceof Tag)
            {
                Tag tag = (Tag)current;
                // The parent is read before release is called, so the walk does not depend on
                // fields that release may reset.
                current = ((Tag) (current)).getParent();
                try
                {
                    tag.release();
                }
                catch(Exception ignored) { }
                continue;
            }
            // Anything that is not a Tag is cast to SimpleTag to reach its parent without
            // releasing it.
            current = ((SimpleTag) (current)).getParent();
        } while(true);
    }

    /**
     * The servlet context is cast to StaleChecker, so this works only in a container whose context
     * implements that interface.
     */
    public boolean _isStale()
    {
        return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Checks the page itself first and then each of the five included fragments against the fixed
     * reference values recorded for it; the first stale resource returns true, so the page counts
     * as out of date when any of the six has changed.
     */
    public static boolean _staticIsStale(StaleChecker staleChecker)
    {
        if(staleChecker.isResourceStale("/ccd_content/item_processor_runs.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if(staleChecker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if(staleChecker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if(staleChecker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if(staleChecker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return staleChecker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles");
    }

    /**
     * The fast path writes the pre-encoded bytes through ByteWriter, which requires the JspWriter
     * to be one; it is taken only when encoding succeeded at class load and the response still
     * uses a Latin-1 compatible charset. Otherwise the string is printed and the writer encodes it
     * with the response charset.
     */
    private static void writeText(ServletResponse servletresponse, JspWriter jspwriter, String s, byte bytes[])
        throws IOException
    {
        if(encodedBytesOk && !hasEncodingChanged(servletresponse))
            ((ByteWriter)jspwriter).write(bytes, s);
        else
            jspwriter.print(s);
    }

    /**
     * Returns false only for the four names ISO-8859-1, Cp1252, ISO8859_1 and ASCII. Any other
     * name, for example UTF-8, returns true and sends writeText down the print path. A null
     * encoding also returns true, since none of the equals checks matches null.
     */
    private static boolean hasEncodingChanged(ServletResponse servletresponse)
    {
        String s = servletresponse.getCharacterEncoding();
        if("ISO-8859-1".equals(s))
            return false;
        if("Cp1252".equals(s))
            return false;
        if("ISO8859_1".equals(s))
            return false;
        if("ASCII".equals(s))
            return false;
        return !"ISO-8859-1".equals(s);
    }

    private static byte[] getBytes(String s)
    {
        try
        {
            // Every string passed here is a literal chunk of markup, so the resulting arrays are
            // fixed for the life of the class.
            return s.getBytes("ISO-8859-1");
        }
        catch(UnsupportedEncodingException e)
        {
            // Clearing the shared flag switches every later writeText call to the print path, so
            // the null returned below is never written.
            encodedBytesOk = false;
        }
        return null;
    }

    // Escapes a request value for use inside a quoted HTML attribute
    private static String escapeAttribute(String s)
    {
        // A null value passes through as null.
        if(s == null)
            return null;
        // The ampersand is replaced first so that entities made by the later replacements are not
        // escaped again; for example a'<b becomes a&#39;&lt;b, and the result can sit inside
        // single- or double-quoted attributes.
        return s.replace("&", "&amp;").replace("'", "&#39;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Handles each request from start to finish, writing into the page context's buffer; this
     * matters because the login and forward paths clear that buffer before forwarding. Errors
     * inside the page body become a redirect script, and anything escaping that reaches the
     * container through handlePageException.
     */
    public void _jspService(HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
        throws ServletException, IOException
    {
        getServletConfig().getServletContext();
        JspTag jsptag = null;
        // An 8192-character buffer with autoflush on; out.clear before a forward works only while
        // nothing has been flushed, so the markup written before those forwards must fit in this
        // buffer.
        PageContext pagecontext = JspFactory.getDefaultFactory().getPageContext(this, httpservletrequest, httpservletresponse, null, true, 8192, true);
        // Declares ISO-8859-1, the charset of the pre-encoded blocks, so hasEncodingChanged
        // normally lets writeText take the byte path.
        httpservletresponse.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out = pagecontext.getOut();
        JspWriter writer = out;
        // Creates the session if needed, because the AustinContext for this user is kept there.
        HttpSession session = httpservletrequest.getSession(true);
        try
        {
            writeText(httpservletresponse, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind\n- 5724-I68\n-\n- (C) Copyright Northwind Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n- {COPYRIGHT-END} -->\n\n", textBlock0Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n\n", textBlock2Bytes);
            writeText(httpservletresponse, out, "\n\n", textBlock2Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n\n", textBlock2Bytes);
            HTTPUtils.setHttpServletResponseHeadersForHTML(httpservletresponse);
            writeText(httpservletresponse, out, "\n\n", textBlock2Bytes);
            writeText(httpservletresponse, out, "\n\n\n", textBlock3Bytes);
            AustinContext austincontext;
            // Scope 3 is PageContext.SESSION_SCOPE. Locking the session makes lookup and creation
            // one step, so two concurrent requests of one session cannot each create and store a
            // different context.
            synchronized(session)
            {
                austincontext = (AustinContext)pagecontext.getAttribute("ctx", 3);
                if(austincontext == null)
                {
                    austincontext = new AustinContext();
                    pagecontext.setAttribute("ctx", austincontext, 3);
                }
            }
            writeText(httpservletresponse, out, "\n<html ", textBlock4Bytes);
            // The same bidi test is repeated for the second html tag and for the isBidiUser script
            // flag, so all three agree for one request.
            if(LocaleUtils.isBidiRegion(austincontext.getLocaleContext().getLocale()))
                writeText(httpservletresponse, out, " dir=\"RTL\" ", textBlock5Bytes);
            writeText(httpservletresponse, out, ">\n", textBlock6Bytes);
            // All parameter reads below go through this wrapper rather than the raw request.
            HttpServletRequest wrappedRequest = new FuzaoRequest(httpservletrequest);
            boolean showProfilePopup = true;
            // When trigo_login is supplied, the context is initialized from the request before the
            // security check below reads it.
            String trigoLogin = StringUtils.checkString(wrappedRequest.getParameter("trigo_login"), null);
            if(null != trigoLogin)
                austincontext.initializeContextFromRequest(wrappedRequest);
            // An invalid security context sends the user to the login page and nothing after this
            // block runs for the request.
            if(!austincontext.getSecurityContext().isValid())
            {
                String forwardUrl = null;
                // The current URL with its query string becomes the forward target only for the
                // secure invoker page or when trigo_login was supplied; otherwise null is stored,
                // clearing any earlier target.
                if(subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin)
                    forwardUrl = wrappedRequest.getRequestURI() + "?" + wrappedRequest.getQueryString();
                austincontext.getGUIContext().setJSPForwardURL(forwardUrl);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                // Discards everything buffered so far so the login page starts with an empty
                // response.
                out.clear();
                String loginUrl = Tools.getURL(austincontext, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                // With an empty parameter array the first branch forwards to the plain login URL;
                // HttpParsing.makeURI is used only when parameters are present, encoding them with
                // the request charset or ISO-8859-1 when the request names none.
                String loginParams[][] = new String[0][];
                String encoding = wrappedRequest.getCharacterEncoding();
                if(null == encoding)
                    encoding = "ISO-8859-1";
                if(loginParams.length == 0)
                {
                    pagecontext.forward(loginUrl);
                    return;
                }
                pagecontext.forward(HttpParsing.makeURI(loginUrl, loginParams, encoding));
                return;
            }
            try
            {
                // Registers the page URL with the current thread; unregisterThread runs after the
                // finally block below, so each normal or failing exit from this section passes
                // through it.
                FuzaoThread.registerJSP(austincontext.getPageURL(subMenu));
                // Resets the performance log and opens the Page scope, which the finally block
                // closes before dumping the log; the Header and Body scopes are nested inside it.
                austincontext.getPerfLog().reset();
                austincontext.getPerfLog().begin("Page::" + austincontext.getPageURL(subMenu));
                // The view permission is looked up by the page id plus __view. Pages whose action
                // name is PAGE_OBJ_TRIGO_ENTERPRISE__view or ends in PANE__view or SERVER__view
                // count as accessible whatever the user's rights.
                int objectActionId = ObjectActionInfo.getObjectActionId(austincontext.getPageId(subMenu) + "__view");
                boolean hasAccess = austincontext.getSecurityContext().hasAccess(objectActionId);
                if(ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view"))
                    hasAccess = true;
                // Access is denied only when the user lacks the view right and the page is not one
                // of the listed exempt pages.
                boolean noAccess = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !hasAccess && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != ResourceList.PAGE_OBJ_RENDERER && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
                // Flags pages marked as Austin-only when the current user is not an Austin user.
                boolean austinOnly = austincontext.getPageAustinOnlyFlag(subMenu) && !austincontext.isAustin();
                // indexOf != 0 means the id does not start with HELP_, so help pages are never
                // invalidated here. An invalid context does not stop rendering: the body shows a
                // no-privilege warning instead of the search form.
                if((noAccess || austinOnly) && austincontext.getPageId(subMenu).indexOf("HELP_") != 0)
                    austincontext.setValid(false);
                austincontext.getGUIContext().setCurrentSubMenu(subMenu);
                int companyId = austincontext.getCompanyId();
                writeText(httpservletresponse, out, "\n\n", textBlock2Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "<!-- \n-- Northwind Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Northwind Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Northwind Ltd.\n-->\n", textBlock7Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n", textBlock8Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                // With GB18030_enabled set to on, the popup cell gets a fixed font-family style;
                // with the setting missing or any other value the style is empty and nothing is
                // added.
                String fontStyle = "";
                if(Configuration.getValue("GB18030_enabled", "off").equals("on"))
                    fontStyle = "style=\"font-family:\u5B8B\u4F53-18030\"";
                writeText(httpservletresponse, out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n", textBlock9Bytes);
                writeText(httpservletresponse, out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ", textBlock10Bytes);
                out.print(String.valueOf(fontStyle));
                writeText(httpservletresponse, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n", textBlock11Bytes);
                // Starts the server-side timer read in the footer; the value printed there and
                // recorded through AustinPerformance covers the work from here to the footer.
                AustinTimer austintimer = new AustinTimer();
                // A locale parameter, when present and neither empty nor the text null, overrides
                // the context locale for this and later requests of the session.
                String localeParam = wrappedRequest.getParameter("locale");
                if(null != localeParam && !localeParam.equals("") && !localeParam.equals("null"))
                {
                    String country = "";
                    String variant = "";
                    String language = "";
                    // Splits on underscores into language, country and variant: en_US gives
                    // language en, country US and an empty variant, fr gives only a language, and
                    // tokens after the third are ignored.
                    StringTokenizer stringtokenizer = new StringTokenizer(localeParam, "_");
                    if(stringtokenizer.hasMoreTokens())
                    {
                        language = stringtokenizer.nextToken();
                        if(stringtokenizer.hasMoreTokens())
                        {
                            country = stringtokenizer.nextToken();
                            if(stringtokenizer.hasMoreTokens())
                                variant = stringtokenizer.nextToken();
                        }
                    }
                    Locale locale = new Locale(language, country, variant);
                    austincontext.getLocaleContext().setLocale(locale);
                }
                // Activity is logged only when the lowest bit of the user's log flag is set.
                if((austincontext.getSecurityContext().getLogFlag() & 1) == 1)
                {
                    int userId = austincontext.getSecurityContext().getUserId();
                    // For an Austin user the company id read from the context above is stored;
                    // otherwise the security context's own company id is.
                    int logCompanyId = austincontext.isAustin() ? companyId : austincontext.getSecurityContext().getCompanyId();
                    GenSecLogUseractivityTable.insert(austincontext, new GenSecLogUseractivity(userId, logCompanyId, subMenu, new Date()));
                }
                austincontext.getLocalContext().setPage(subMenu);
                austincontext.getPerfLog().begin("Page::Header::" + austincontext.getPageURL(subMenu));
                // A display_look parameter rebuilds the look before its style sheet, fonts and
                // bottom row are written.
                if(null != wrappedRequest.getParameter("display_look"))
                    austincontext.getGUIContext().buildLook(wrappedRequest.getParameter("display_look"));
                writeText(httpservletresponse, out, "\n\n<html ", textBlock12Bytes);
                if(LocaleUtils.isBidiRegion(austincontext.getLocaleContext().getLocale()))
                    writeText(httpservletresponse, out, " dir=\"RTL\" ", textBlock5Bytes);
                writeText(httpservletresponse, out, ">\n<head>\n<title>", textBlock13Bytes);
                // The localized page title for this sub-menu goes between the title tags.
                out.print(String.valueOf(Tools.displayTitle(austincontext, subMenu)));
                writeText(httpservletresponse, out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", textBlock14Bytes);
                out.print(String.valueOf(Const.CHARSET_VALUE));
                writeText(httpservletresponse, out, "\">\n\n", textBlock15Bytes);
                out.print(String.valueOf(UtilBean.getHeadFont()));
                writeText(httpservletresponse, out, "\n<script src=\"/js/tools.js\"></script>\n\n", textBlock16Bytes);
                writeText(httpservletresponse, out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n", textBlock17Bytes);
                writeText(httpservletresponse, out, "\n\n", textBlock2Bytes);
                // Style sheet of the current look, which display_look may just have changed.
                out.print(String.valueOf(austincontext.getGUIContext().getLook().getStyleSheet()));
                writeText(httpservletresponse, out, "\n\n", textBlock2Bytes);
                out.print(String.valueOf(UtilBean.getAppFont(austincontext)));
                writeText(httpservletresponse, out, "\n\n", textBlock2Bytes);
                // Timeout in seconds from configuration, with 1800 passed as the default. For
                // 1800, warningInterval is 300, the scripts get a threshold of (1800 - 300) * 1000
                // = 1500000 milliseconds, and the message says 300 / 60 = 5 minutes.
                int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
                // The warning comes one sixth of the timeout before expiry; integer division
                // rounds down, so a 100-second timeout gives a warning interval of 16 and a
                // message of 0 minutes.
                int warningInterval = maxInactiveInterval / 6;
                writeText(httpservletresponse, out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", textBlock18Bytes);
                // The same threshold value is printed at every numeric gap of the keep-alive
                // script, so the IE4 and popup variants and the first scheduling all use one
                // interval.
                out.print(String.valueOf((maxInactiveInterval - warningInterval) * 1000));
                writeText(httpservletresponse, out, ")\n        {\n            if (window.confirm(\"", textBlock19Bytes);
                // The localized timeout message receives the warning time in whole minutes as its
                // only argument; it is written again for the popup variant below.
                out.print(String.valueOf(austincontext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {
                    (warningInterval / 60) + ""
                })));
                writeText(httpservletresponse, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ", textBlock20Bytes);
                out.print(String.valueOf((maxInactiveInterval - warningInterval) * 1000));
                writeText(httpservletresponse, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ", textBlock21Bytes);
                out.print(String.valueOf((maxInactiveInterval - warningInterval) * 1000));
                writeText(httpservletresponse, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", textBlock22Bytes);
                out.print(String.valueOf((maxInactiveInterval - warningInterval) * 1000));
                writeText(httpservletresponse, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"", textBlock23Bytes);
                out.print(String.valueOf(austincontext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {
                    (warningInterval / 60) + ""
                })));
                writeText(httpservletresponse, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", textBlock24Bytes);
                out.print(String.valueOf((maxInactiveInterval - warningInterval) * 1000));
                writeText(httpservletresponse, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ", textBlock25Bytes);
                out.print(String.valueOf((maxInactiveInterval - warningInterval) * 1000));
                writeText(httpservletresponse, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ", textBlock26Bytes);
                out.print(String.valueOf((maxInactiveInterval - warningInterval) * 1000));
                writeText(httpservletresponse, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ", textBlock27Bytes);
                out.print(String.valueOf((maxInactiveInterval - warningInterval) * 1000));
                writeText(httpservletresponse, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n", textBlock28Bytes);
                out.print(String.valueOf(UtilBean.getToolbarPos(austincontext)));
                writeText(httpservletresponse, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n", textBlock29Bytes);
                // The breadcrumb is built from the current menu upward: each loop pass makes a new
                // cell for the parent and then, in the update step, appends the crumbs built so
                // far, so parents end up in front. For menus A, B and C with C current, the first
                // pass gives B, separator, C, and the second A, separator, B, separator, C.
                String previousCrumbs = "";
                StringBuffer pathBuffer = new StringBuffer();
                StringBuffer crumbBuffer = new StringBuffer();
                TopMenu2 topmenu = austincontext.getMenu(subMenu);
                // The color scheme of the current menu supplies the separator image put after each
                // parent crumb.
                IColorScheme icolorscheme = austincontext.getGUIContext().getColorScheme(topmenu.getColorSchemeName());
                pathBuffer.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                crumbBuffer.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                crumbBuffer.append("<b><font color='#111111'>");
                // The current page's crumb is bold text without a link and takes the remaining
                // width.
                crumbBuffer.append(topmenu.getMainPageName(austincontext));
                crumbBuffer.append("</font></b></td>");
                // Prepends each parent menu to the breadcrumb path
                for(; topmenu.getParentMenu() != null; crumbBuffer.append(previousCrumbs))
                {
                    topmenu = topmenu.getParentMenu();
                    // The root menu shows its plain name; other parents show their main page
                    // names.
                    String menuName = null == topmenu.getParentMenu() ? topmenu.getName() : topmenu.getMainPageName(austincontext);
                    previousCrumbs = crumbBuffer.toString();
                    crumbBuffer = new StringBuffer();
                    crumbBuffer.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                    // Each parent crumb links to that menu's main page in the frame named
                    // rightframe.
                    crumbBuffer.append(austincontext.getPageURL(topmenu.getMainPageId()));
                    crumbBuffer.append("'><b><font color='#111111'>");
                    crumbBuffer.append(menuName);
                    crumbBuffer.append("</font></b></a></td>");
                    crumbBuffer.append("<td valign='middle'>" + icolorscheme.getSeparatorImgTag(austincontext) + "</td>");
                }

                // The finished crumbs go into a single-row table that the script below places in
                // the parent window.
                pathBuffer.append(crumbBuffer);
                pathBuffer.append("</tr></table>");
                writeText(httpservletresponse, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n", textBlock30Bytes);
                // The bookmark script is written only for pages flagged as addable or
                // bookmarkable.
                if(austincontext.getPageAddFlag(subMenu) || austincontext.getPageBookmarkableFlag(subMenu))
                {
                    String bookmarkLink = "<a class=popupMenu target=rightframe href=\"" + austincontext.getPageURL(subMenu) + "\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + austincontext.getPageTitle(subMenu) + "</td></a>";
                    writeText(httpservletresponse, out, "\n   page_bookmark_mylinks_submenu_id = '", textBlock31Bytes);
                    out.print(String.valueOf(austincontext.getPageId(subMenu)));
                    writeText(httpservletresponse, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", textBlock32Bytes);
                    out.print(String.valueOf(subMenu));
                    writeText(httpservletresponse, out, "', '", textBlock33Bytes);
                    // The link markup is escaped for a JavaScript string before it goes into the
                    // single-quoted addLink argument.
                    out.print(String.valueOf(StringUtils.escapeForJS(bookmarkLink)));
                    writeText(httpservletresponse, out, "');\n           }\n        }\n    }\n", textBlock34Bytes);
                }
                writeText(httpservletresponse, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"", textBlock35Bytes);
                out.print(String.valueOf(pathBuffer.toString()));
                writeText(httpservletresponse, out, "\";\n    }\n}\n\n</script>\n\n", textBlock36Bytes);
                out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
                out.println("<input type=hidden name=pageStr value='" + austincontext.getPageId(subMenu) + "'>");
                // Closes the header timing scope and opens the body scope, which is closed after
                // the body whichever branch runs.
                austincontext.getPerfLog().end("Page::Header::" + austincontext.getPageURL(subMenu));
                austincontext.getPerfLog().begin("Page::Body::" + austincontext.getPageURL(subMenu));
                // The validity flag was cleared above when access was denied; the warning replaces
                // the whole search body.
                if(!austincontext.isValid())
                {
                    out.println(austincontext.getGUIContext().getLook().startParagraph(subMenu, austincontext.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
                    out.println(austincontext.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
                    out.println(austincontext.getGUIContext().getLook().endParagraph());
                    // Resetting the flag keeps the session's context from staying invalid for the
                    // next page the user opens.
                    austincontext.setValid(true);
                } else
                {
                    // Messages are escaped for use inside the double-quoted script strings.
                    writeText(httpservletresponse, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", textBlock37Bytes);
                    out.print(String.valueOf(StringUtils.escapeForJS(austincontext.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
                    writeText(httpservletresponse, out, "\";\n  this.ITEM_MODIFIED_JS = \"", textBlock38Bytes);
                    out.print(String.valueOf(StringUtils.escapeForJS(austincontext.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
                    writeText(httpservletresponse, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ", textBlock39Bytes);
                    out.print(String.valueOf(LocaleUtils.isBidiRegion(austincontext.getLocaleContext().getLocale()) ? "true" : "false"));
                    writeText(httpservletresponse, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", textBlock40Bytes);
                    // ignoreLengthCheck is true only when the default locale is ja_JP.
                    out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
                    writeText(httpservletresponse, out, ";\n\n</script>\n", textBlock41Bytes);
                    writeText(httpservletresponse, out, "\n\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/modules/utils.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/light_ui_location.js\"></script>\n<script src=\"/js/uicomponents/editors.js\"></script>\n<script>Editor.writeFrames();</script>\n", textBlock42Bytes);
                    writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                    writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                    writeText(httpservletresponse, out, "\n\n", textBlock2Bytes);
                    writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                    writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                    // Reloaded here because the status and type label arrays below read it.
                    _xALL = austincontext.getMessage(ResourceList.ITEM_INFO_ALL).toString();
                    // Missing filters default to the _ALL sentinel for status, type and user and
                    // to an empty string for the two dates.
                    String statusParam = StringUtils.checkString(wrappedRequest.getParameter("srch_by_status"), _ALL);
                    String typeParam = StringUtils.checkString(wrappedRequest.getParameter("srch_by_type"), _ALL);
                    String fromDateParam = StringUtils.checkString(wrappedRequest.getParameter("srch_from_date"), "");
                    String toDateParam = StringUtils.checkString(wrappedRequest.getParameter("srch_to_date"), "");
                    String userIdParam = StringUtils.checkString(wrappedRequest.getParameter("srch_by_userid"), _ALL);
                    Date fromDate = null;
                    Date toDate = null;
                    try
                    {
                        // An empty date string leaves the date null so a default is filled in
                        // below; a string that fails to parse falls back to the current moment
                        // instead.
                        fromDate = fromDateParam.length() != 0 ? DateInputCtrl.parseDate(austincontext, 2, fromDateParam) : null;
                    }
                    catch(AustinException e)
                    {
                        fromDate = new Date();
                    }
                    try
                    {
                        toDate = toDateParam.length() != 0 ? DateInputCtrl.parseDate(austincontext, 2, toDateParam) : null;
                    }
                    catch(AustinException e)
                    {
                        toDate = new Date();
                    }
                    // firstVisit is true when no from date came in and reload is not true, for
                    // example on the first open of the page; then only the form is shown and no
                    // query runs.
                    boolean firstVisit = fromDateParam.length() == 0 && !"true".equals(wrappedRequest.getParameter("reload"));
                    // The incoming filter values, escaped for single-quoted attributes, are kept
                    // as hidden fields and handed to TableBean.displayForm after the results.
                    String hiddenFields = "<input type=hidden name=srch_by_status value='" + escapeAttribute(statusParam) + "'>\n" + "<input type=hidden name=srch_by_type value='" + escapeAttribute(typeParam) + "'>\n" + "<input type=hidden name=srch_from_date value='" + escapeAttribute(fromDateParam) + "'>\n" + "<input type=hidden name=srch_to_date value='" + escapeAttribute(toDateParam) + "'>\n" + "<input type=hidden name=srch_by_userid value='" + escapeAttribute(userIdParam) + "'>\n";
                    Calendar calendar = Calendar.getInstance();
                    // Without dates the search covers the last seven days
                    if(fromDate == null)
                    {
                        calendar.setTime(new Date());
                        // Field 5 is Calendar.DATE, so this steps back seven days from now: on the
                        // 15th of a month the default from date is the 8th.
                        calendar.add(5, -7);
                        fromDate = austincontext.getDateContext().addDateForDisplay(calendar.getTime());
                    }
                    if(toDate == null)
                    {
                        // The same calendar is reused; it is reset to now before computing the
                        // default to date.
                        calendar.setTime(new Date());
                        toDate = austincontext.getDateContext().addDateForDisplay(calendar.getTime());
                    }
                    // Only users with the company-jobs view right can search other users' runs.
                    boolean canViewCompanyJobs = false;
                    if(austincontext.getSecurityContext().hasAccess(ObjectActionInfo.Scheduler__view_company_jobs))
                        canViewCompanyJobs = true;
                    // Without that right, the user filter is forced to the caller's own id
                    // whatever srch_by_userid says, and the user drop-down row is left out of the
                    // form below.
                    if(!canViewCompanyJobs)
                        userIdParam = String.valueOf(austincontext.getSecurityContext().getUserId());
                    Form form = new Form(austincontext, "srch_form");
                    // Labels and values are parallel arrays, each label at the same index as its
                    // database value, with the all entry last.
                    String statusLabels[] = {
                        EntryProcessorStatusEnum.COMPLETED_ENUM.toString(austincontext), EntryProcessorStatusEnum.RUNNING_ENUM.toString(austincontext), EntryProcessorStatusEnum.ERROR_ENUM.toString(austincontext), _xALL
                    };
                    String statusValues[] = {
                        EntryProcessorStatusEnum.COMPLETED_ENUM.db, EntryProcessorStatusEnum.RUNNING_ENUM.db, EntryProcessorStatusEnum.ERROR_ENUM.db, _ALL
                    };
                    SelectInputCtrl statusCtrl = new SelectInputCtrl(austincontext, "srch_by_status", statusLabels, statusValues);
                    // Controls start empty and are filled from the request by populateCtrls after
                    // all have been added, so the form shows the filters the user submitted.
                    statusCtrl.setValue("");
                    form.addCtrl(statusCtrl);
                    String typeLabels[] = {
                        EntryProcessorTypeEnum.ITEM_SAVE_ENUM.toString(austincontext), EntryProcessorTypeEnum.ITEM_MACRO_ENUM.toString(austincontext), _xALL
                    };
                    String typeValues[] = {
                        EntryProcessorTypeEnum.ITEM_SAVE_ENUM.db, EntryProcessorTypeEnum.ITEM_MACRO_ENUM.db, _ALL
                    };
                    SelectInputCtrl typeCtrl = new SelectInputCtrl(austincontext, "srch_by_type", typeLabels, typeValues);
                    typeCtrl.setValue("");
                    form.addCtrl(typeCtrl);
                    DateInputCtrl fromDateCtrl = new DateInputCtrl(austincontext, "srch_from_date", fromDate, 2, DateInputCtrl.DATES_PAST);
                    form.addCtrl(fromDateCtrl);
                    DateInputCtrl toDateCtrl = new DateInputCtrl(austincontext, "srch_to_date", toDate, 2, DateInputCtrl.DATES_ALL);
                    form.addCtrl(toDateCtrl);
                    // The user drop-down starts at the current user and offers the all choice with
                    // id -1.
                    SelectIdCtrl userCtrl = SecurityCtrls.newDropDownUsers(austincontext, "srch_by_userid", austincontext.getSecurityContext().getUserId());
                    userCtrl.setSelectStr(austincontext.getMessage(ResourceList.ITEM_INFO_ALL).toString());
                    // -1 is also the value for which the query adds no user condition, so choosing
                    // all removes the user filter.
                    userCtrl.setIdDefaultValue(-1);
                    form.addCtrl(userCtrl);
                    // Must follow every addCtrl call, since only controls added to the form are
                    // filled from the request.
                    form.populateCtrls(wrappedRequest);
                    writeText(httpservletresponse, out, "\n\n<form method=post name=srch_form action=\"", textBlock43Bytes);
                    out.print(String.valueOf(Tools.getURL(austincontext, subMenu)));
                    writeText(httpservletresponse, out, "\" onsubmit='return check_srch_form()'>\n", textBlock44Bytes);
                    String row[] = new String[2];
                    // Two-column table of label and control, one row per filter.
                    TableBean searchTable = new TableBean(wrappedRequest, austincontext, subMenu, austincontext.getMessage(ResourceList.ITEM_INFO_ENTRY_PROCESSOR_STATUS_SEARCH).toString(), row.length, null, null, "");
                    row[0] = austincontext.getMessage(ResourceList.ITEM_INFO_CURRENT_STATUS).toString();
                    row[1] = statusCtrl.toString();
                    searchTable.addRow(row);
                    row[0] = austincontext.getMessage(ResourceList.ITEM_INFO_PROCESSOR_TYPE).toString();
                    row[1] = typeCtrl.toString();
                    searchTable.addRow(row);
                    row[0] = austincontext.getMessage(ResourceList.ITEM_INFO_DATE_FROM).toString();
                    row[1] = fromDateCtrl + "";
                    searchTable.addRow(row);
                    row[0] = austincontext.getMessage(ResourceList.ITEM_INFO_DATE_TO).toString();
                    row[1] = toDateCtrl + "";
                    searchTable.addRow(row);
                    // The user row appears only for users allowed to see company jobs, matching
                    // the forced user filter above.
                    if(canViewCompanyJobs)
                    {
                        row[0] = austincontext.getMessage(ResourceList.ITEM_INFO_CREATED_BY).toString();
                        row[1] = userCtrl.toString();
                        searchTable.addRow(row);
                    }
                    String buttonRow[] = new String[1];
                    buttonRow[0] = "<center>" + UtilBean.getSubmitButton(austincontext, austincontext.getImage(ResourceList.COMMON_IMAGE_SEARCH_BUTTON), "srch_form", true, null) + "</center>";
                    // The search button row has one cell that spans both columns.
                    searchTable.addRow(buttonRow, new String[] {
                        "colspan=2"
                    });
                    out.println(searchTable.displayTable());
                    out.println("</form>");
                    // Stays false only when no search runs, since the to date is filled by the
                    // defaults above.
                    boolean filterByEndDate = false;
                    if(!firstVisit)
                    {
                        // toDate is not null here, so the end-date filter is applied whenever a
                        // search runs.
                        if(toDate != null)
                        {
                            filterByEndDate = true;
                            calendar.setTime(toDate);
                            // Moving one day past the to date lets runs completed at any time on
                            // that day match: a to date of the 10th gives completion before the
                            // 11th, and runs with no completion time also match.
                            calendar.add(5, 1);
                        }
                        // Builds the select on tctg_epr_entry_processor_run from fragments: the
                        // company is always fixed, the user only when the id is not -1, status and
                        // type only when they differ from _ALL, with single quotes doubled inside
                        // the literal, and start date on or after the from date; rows come newest
                        // first by start time.
                        GenCtgEprEntryProcessorRun runs[] = GenCtgEprEntryProcessorRunTable.execDynQuery(austincontext, SQLConstJSP.getSelectQuery(new String[] {
                            "*"
                        }, "tctg_epr_entry_processor_run", true, false, null, new String[] {
                            "epr_company_id = " + austincontext.getCompanyId(), StringUtils.checkInt(userIdParam, -1) != -1 ? " AND epr_user_id = " + StringUtils.checkInt(userIdParam, -1) + "" : "", !_ALL.equals(statusParam) ? " AND epr_status = '" + statusParam.replace("'", "''") + "'" : "", !_ALL.equals(typeParam) ? " AND epr_type = '" + typeParam.replace("'", "''") + "'" : "", fromDate != null ? " AND " + DBConst.getTimeStampDatePartStr("epr_start_time") + " >= " + DBConst.getDateFormatStr(SQLConstJava.getComparatorDateFormat(austincontext, DateInputCtrl.dateOnlyFormat.format(austincontext.getDateContext().addDateForJava(fromDate))), "DD-MM-YYYY") : "", filterByEndDate ? " AND (" + DBConst.getTimeStampDatePartStr("epr_completion_time") + " < " + DBConst.getDateFormatStr(SQLConstJava.getComparatorDateFormat(austincontext, DateInputCtrl.dateOnlyFormat.format(austincontext.getDateContext().addDateForJava(calendar.getTime()))), "DD-MM-YYYY") + " OR epr_completion_time IS NULL)" : ""
                        }, false, null, false, null, true, new String[] {
                            " epr_start_time DESC "
                        }));
                        // Ten headers; each row added below supplies ten cells in the same order.
                        String headers[] = {
                            austincontext.getMessage(ResourceList.ITEM_INFO_ID).toString(), austincontext.getMessage(ResourceList.ITEM_INFO_TYPE).toString(), austincontext.getMessage(ResourceList.GENERAL_INFO_STATUS).toString(), austincontext.getMessage(ResourceList.WORKFLOW_INFO_CONTAINER).toString(), austincontext.getMessage(ResourceList.ITEM_INFO_ENTRY_SIZE).toString(), austincontext.getMessage(ResourceList.ITEM_INFO_PROCESSOR_LOG).toString(), austincontext.getMessage(ResourceList.ITEM_INFO_START_TIME).toString(), austincontext.getMessage(ResourceList.ITEM_INFO_END_TIME).toString(), austincontext.getMessage(ResourceList.ITEM_INFO_EXECUTION_TIME).toString(), austincontext.getMessage(ResourceList.ITEM_INFO_ERROR_LOG).toString()
                        };
                        TableBean runsTable = new TableBean(wrappedRequest, austincontext, subMenu, austincontext.getMessage(ResourceList.ITEM_INFO_ENTRY_PROCESSOR_RUNS).toString(), headers.length, headers, null);
                        // Marks the results table as configurable through TableBean.
                        runsTable.setConfigurable(true);
                        // Shown instead of rows when the query matched nothing.
                        runsTable.setMsgIfEmpty(austincontext.getMessage(ResourceList.ITEM_INFO_NO_ENTRY_PROCESSOR_STATUS_FOUND).toString());
                        for(int index = 0; index < runs.length; index++)
                        {
                            Date completionTime = runs[index].getCompletionTime();
                            // Start time is always shown, formatted as the user specified, with
                            // time included.
                            String startTime = austincontext.getDateContext().formatDateAsUserSpecified(runs[index].getStartTime(), true);
                            String endTime = "";
                            // Running rows have no end or execution time; their digest column
                            // shows progress instead.
                            if(!EntryProcessorStatusEnum.RUNNING_ENUM.db.equals(String.valueOf(runs[index].getStatus())))
                                endTime = austincontext.getDateContext().formatDateAsUserSpecified(completionTime, true);
                            int runId = runs[index].getRunId();
                            String executionTime = "";
                            if(!EntryProcessorStatusEnum.RUNNING_ENUM.db.equals(String.valueOf(runs[index].getStatus())))
                                executionTime = new Double(completionTime.getTime() - runs[index].getStartTime().getTime() + "").doubleValue() / 1000D + "";
                            String digest = runs[index].getDigest();
                            // For a running run the digest becomes the percentage from the status
                            // manager followed by the current and total entry counts, for example
                            // [40/200].
                            if(EntryProcessorStatusEnum.RUNNING_ENUM.db.equals(String.valueOf(runs[index].getStatus())))
                                digest = UtilBean.displayPercentComplete(austincontext.getEntryProcessorStatusMgr().getPercentage(runId)) + "&nbsp; [" + austincontext.getEntryProcessorStatusMgr().getCurrentEntry(runId) + "/" + austincontext.getEntryProcessorStatusMgr().getTotalEntries(runId) + "]";
                            // Defaults to the not-applicable text; catalog and category tree
                            // containers show their type and their name, looked up by container
                            // id.
                            String container = austincontext.getMessage(ResourceList.APPROVALS_INFO_NA).toString();
                            if(ContainerTypeEnum.CATALOG_ENUM.db.equals(runs[index].getContainerType()))
                                container = ContainerTypeEnum.CATALOG_ENUM.toString(austincontext) + " [" + austincontext.getCatalogMgr().getCatalogById(runs[index].getContainerId()).getName() + "]";
                            else
                            if(ContainerTypeEnum.CATEGORY_TREE_ENUM.db.equals(runs[index].getContainerType()))
                                container = ContainerTypeEnum.CATEGORY_TREE_ENUM.toString(austincontext) + " [" + austincontext.getCatalogMgr().getCategoryTreeById(runs[index].getContainerId()).getName() + "]";
                            // The log button's document path is built from the current user's
                            // name, the run type, its start time and the run id.
                            ViewDocStoreDocWA viewdocstoredocwa = new ViewDocStoreDocWA(austincontext, AbstractEntryProcessor.buildDocPath(austincontext, austincontext.getSecurityContext().getUsername(), runs[index].getType(), runs[index].getStartTime(), runId));
                            // Rows whose type has no matching enum value are left out of the
                            // table.
                            if(null != EntryProcessorTypeEnum.getEnumFromDbName(runs[index].getType()))
                                runsTable.addRow(new String[] {
                                    runId + "", EntryProcessorTypeEnum.getEnumFromDbName(runs[index].getType()).toString(austincontext), EntryProcessorStatusEnum.getEnumFromDbName(String.valueOf(runs[index].getStatus())).toString(austincontext), container, runs[index].getEntryCnt() + "", digest, startTime, endTime, executionTime, 
                                    viewdocstoredocwa.getSubmit(true)
                                });
                        }

                        // Printed only when a search ran; on a first visit only the form appears.
                        out.println(runsTable.displayTable());
                    }
                    writeText(httpservletresponse, out, "\n\n", textBlock2Bytes);
                    // Prints the form TableBean builds for this page, carrying the saved filter
                    // values as hidden fields.
                    out.print(String.valueOf(TableBean.displayForm(austincontext, subMenu, hiddenFields)));
                    writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                    // Adds the form and script that ViewDocStoreDocWA supplies for the log buttons
                    // written into the rows.
                    out.print(String.valueOf(ViewDocStoreDocWA.getFormAndJS(austincontext, null)));
                    writeText(httpservletresponse, out, "\n\n<script language=\"JavaScript\">\n    function check_srch_form() {\n        // need to add date check to prevent \"search from date\" to be later than \"search to date\"\n        return true;\n        //        var f = document.srch_form;\n        //        var s = \"\"\n        //        + checkDate(f, \"srch_from\", \"\", \"Date From\")\n        //        + checkDate(f, \"srch_to\", \"\", \"Date To\");\n        //        if (s == \"\")\n        //        return true;\n        //        showFormError(s);\n        //        return false;\n    }\n</script>\n\n", textBlock45Bytes);
                    writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                    writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                    writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                    writeText(httpservletresponse, out, "\n\n\n<!-- start footer -->\n\n", textBlock46Bytes);
                }
                // Closes the body timing scope on both the warning and the search branch.
                austincontext.getPerfLog().end("Page::Body::" + austincontext.getPageURL(subMenu));
                writeText(httpservletresponse, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", textBlock47Bytes);
                try
                {
                    // Timing is best effort: any failure is printed and skipped so the footer
                    // script is still closed.
                    austintimer.stop();
                    // Appends the server time to the client script's sPerformance string.
                    out.println("sPerformance += \"[Server (ms): " + austintimer.getDiff() + "]\";");
                    // Records the server time for this page in AustinPerformance.
                    AustinPerformance.update(subMenu, austintimer.getDiff());
                }
                catch(Throwable t)
                {
                    t.printStackTrace();
                }
                writeText(httpservletresponse, out, "\n// alert(sPerformance);\n</script>\n\n", textBlock48Bytes);
                // Bottom row of the current look, written after the footer script.
                out.println(austincontext.getGUIContext().getLook().displayBottomRow(subMenu));
                writeText(httpservletresponse, out, "\n\n</body>\n</html>\n", textBlock49Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
                writeText(httpservletresponse, out, "\n\n", textBlock2Bytes);
                writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            }
            catch(Throwable throwable)
            {
                // Any error in the page body is replaced by a script that sends the top window to
                // the static error page, passing the user's locale setting, or an empty value when
                // none is set.
                String localeSetting = StringUtils.checkString(austincontext.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                String errorScript = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(austincontext, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + localeSetting + "\"\n" + "</script>\n";
                try
                {
                    // Errors other than AustinException are logged before the script is chosen.
                    if(!(throwable instanceof AustinException))
                        Logger.getLogger("jsp.footer").error("Not an AustinException", throwable);
                    // With exception_visible set to true and an Austin user, the stack trace is
                    // shown through UtilBean.showError instead of the redirect.
                    if("true".equals(Configuration.getValue("exception_visible", "")) && austincontext.isAustin())
                    {
                        CharArrayWriter chararraywriter = new CharArrayWriter(1000);
                        PrintWriter printwriter = new PrintWriter(chararraywriter);
                        throwable.printStackTrace(printwriter);
                        errorScript = UtilBean.showError(austincontext, chararraywriter.toString());
                        printwriter.close();
                    }
                }
                catch(Throwable ignored) { }
                finally
                {
                    // Failures while preparing the script are ignored, and whichever script was
                    // chosen is printed in every case.
                    out.println(errorScript);
                }
            }
            finally
            {
                try
                {
                    // Cleanup order: the database context is cleaned, the Page scope closed, a
                    // transaction started, the performance log dumped for a profile id, and the
                    // work committed; any failure in these steps rolls back instead.
                    austincontext.getDBContext().cleanUp();
                    austincontext.getPerfLog().end("Page::" + austincontext.getPageURL(subMenu));
                    austincontext.getDBContext().useTransaction();
                    int profileId = austincontext.getPerfLog().dump();
                    try
                    {
                        // A profile link is shown only when PERF_POPUP is in the session;
                        // showProfilePopup stays true in this page. A failure here is logged and
                        // does not stop the commit.
                        if(austincontext.getSessionContext().getFromSession("PERF_POPUP") != null && showProfilePopup)
                        {
                            String profileUrl = Tools.getURL(austincontext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
                            String profileButton = UtilBean.getSubmitButtonJS(austincontext, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + profileUrl + "'); " + "return false;\"", false, null);
                            out.println(UtilBean.showResult(austincontext, "Profile info for " + profileId + " ready at " + profileButton));
                        }
                    }
                    catch(Throwable e)
                    {
                        Logger.getLogger("jsp.footer").error("Could not display popup", e);
                    }
                    austincontext.getDBContext().commit();
                }
                catch(Throwable t)
                {
                    // Rollback is followed by printing and logging of the failure; the page output
                    // already written is kept.
                    austincontext.getDBContext().rollback();
                    t.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", t);
                }
                finally
                {
                    // cleanUp runs again in every case, after the commit or the rollback.
                    austincontext.getDBContext().cleanUp();
                }
                // Pairs with registerJSP above so the thread carries no page registration into its
                // next request.
                FuzaoThread.unregisterThread();
            }
            // A forward recorded in the GUI context during the page is carried out after cleanup.
            if(null != austincontext && null != austincontext.getGUIContext() && austincontext.getGUIContext().isJSPForwardSet())
            {
                StringBuffer params = new StringBuffer("");
                HashMap forwardParams = austincontext.getGUIContext().getJSPForwardParams();
                // Parameters are joined as ?k1=v1&k2=v2 in HashMap iteration order, which is
                // unspecified; keys and values are appended as they are.
                if(null != forwardParams && forwardParams.size() > 0)
                {
                    int count = 0;
                    for(Map.Entry entry : (Set<Map.Entry>)forwardParams.entrySet())
                    {
                        String key = (String)entry.getKey();
                        String value = (String)entry.getValue();
                        if(count == 0)
                            params.append("?" + key + "=" + value + "");
                        else
                            params.append("&" + key + "=" + value + "");
                        count++;
                    }

                }
                String forwardUrl = austincontext.getGUIContext().getJSPForwardURL();
                // The parameter string is encoded as UTF-8 and each byte read back as one
                // ISO8859-1 character, so a non-ASCII character such as é becomes two characters
                // in the URL.
                forwardUrl = forwardUrl + new String(params.toString().getBytes("UTF-8"), "ISO8859-1");
                // The target is cleared before forwarding so a later page using the same session
                // context does not forward again.
                austincontext.getGUIContext().setJSPForwardURL(null);
                // Discards the page output so only the target's response is sent; this needs the
                // buffer not yet flushed.
                out.clear();
                pagecontext.forward(forwardUrl);
                return;
            }
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n", textBlock1Bytes);
            writeText(httpservletresponse, out, "\n\n", textBlock2Bytes);
        }
        catch(Throwable throwable)
        {
            // SkipPageException means the page stopped on purpose and is ignored.
            if(!(throwable instanceof SkipPageException))
            {
                // Nested body writers are popped until out is the top-level writer again, so the
                // error output goes to the real response.
                for(; out != null && out != writer; out = pagecontext.popBody()) { }
                releaseTags(jsptag);
                // After tags are released, the container's error handling takes over the response.
                pagecontext.handlePageException(throwable);
            }
        }
    }

    static 
    {
        // Runs once when the class loads, after the static fields declared above it.
        functionMapper = JspFunctionMapper.getInstance();
    }

}
