/*
 * Serves an HTML page that compares one item across two versions of the session's current catalog,
 * side by side. _jspService first gets or creates the session-scoped AustinContext and forwards to
 * the login page when its security context is invalid. It then checks page access and writes a
 * shared header: the title, stylesheets, a session-timeout warning script and a breadcrumb path.
 * If the context is still valid, it builds a three-column table of attribute values, plus one row
 * of category paths that getCategoriesTable renders. Fixed markup goes through writeText, which
 * sends bytes pre-encoded as ISO-8859-1 when the response charset allows it. After the login
 * check, a finally block ends the perf log, commits or rolls back the DB context and unregisters
 * the thread, and then any forward URL pending on the GUI context is followed.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.CatalogBean;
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
import com.ibm.ccd.common.util.ArraySet;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.ViewItemDiffsWA;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.serialized.common.EntryNode;
import com.ibm.ccd.serialized.common.EntryPath;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import weblogic.utils.http.HttpParsing;

/**
 * Implementing StaleIndicator lets the container call _isStale to learn whether this page or any
 * of its included fragments has changed since the page was built.
 */
public final class __cat_item_differences  extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

    /**
     * Starts false by default, is set true by the static block below, and is set back to false by
     * getBytes if ISO-8859-1 encoding fails. While false, writeText always prints strings instead
     * of writing pre-encoded bytes.
     */
    private static boolean encodedBytesOk;
    /**
     * Charset that every staticTextNBytes array is encoded with. It must match the charset in the
     * Content-Type header set in _jspService, or the byte fast path would send text in the wrong
     * encoding.
     */
    private static final String originalEncoding = "ISO-8859-1";

    static {
	// This block must come before the byte-array initializers, because static initializers run in
	// textual order. A getBytes failure that sets the flag to false therefore happens after this
	// assignment and is not overwritten.
	encodedBytesOk = true;
    }

    /**
     * Each staticTextN string is paired with a staticTextNBytes array that holds the same text
     * encoded once at class load. _jspService passes an identical literal and the matching array
     * to writeText, which picks one of the two.
     */
    private static final String staticText0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte staticText0Bytes[] = getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n");
    private static final String staticText1 = "\n\n";
    private static final byte staticText1Bytes[] = getBytes("\n\n");
    private static final String staticText2 = "\n";
    private static final byte staticText2Bytes[] = getBytes("\n");
    private static final String staticText3 = "\n\n\n";
    private static final byte staticText3Bytes[] = getBytes("\n\n\n");
    private static final String staticText4 = "\n<html ";
    private static final byte staticText4Bytes[] = getBytes("\n<html ");
    /**
     * Right-to-left attribute fragment, written inside both opening html tags when the user's
     * locale is a bidi region.
     */
    private static final String staticText5 = " dir=\"RTL\" ";
    private static final byte staticText5Bytes[] = getBytes(" dir=\"RTL\" ");
    private static final String staticText6 = ">\n";
    private static final byte staticText6Bytes[] = getBytes(">\n");
    private static final String staticText7 = "<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";
    private static final byte staticText7Bytes[] = getBytes("<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n");
    private static final String staticText8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte staticText8Bytes[] = getBytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n");
    private static final String staticText9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte staticText9Bytes[] = getBytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n");
    /**
     * Ends inside a JavaScript string literal. _jspService prints the optional font style between
     * this fragment and staticText11, so the popup cell built by show() carries that style.
     */
    private static final String staticText10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte staticText10Bytes[] = getBytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ");
    /**
     * The client-side show() function first displays the popup at zero size to measure the
     * rendered text width, hides it, and then shows it again at that width next to the mouse
     * position.
     */
    private static final String staticText11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte staticText11Bytes[] = getBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n");
    private static final String staticText12 = "\n\n<html ";
    private static final byte staticText12Bytes[] = getBytes("\n\n<html ");
    private static final String staticText13 = ">\n<head>\n<title>";
    private static final byte staticText13Bytes[] = getBytes(">\n<head>\n<title>");
    private static final String staticText14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte staticText14Bytes[] = getBytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
    private static final String staticText15 = "\">\n\n";
    private static final byte staticText15Bytes[] = getBytes("\">\n\n");
    private static final String staticText16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte staticText16Bytes[] = getBytes("\n<script src=\"/js/tools.js\"></script>\n\n");
    private static final String staticText17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte staticText17Bytes[] = getBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");
    /**
     * Fragments 18 through 28 form the session-timeout script. They are split at each point where
     * _jspService splices in a millisecond threshold or the localized warning message, so their
     * order must match the print calls exactly.
     */
    private static final String staticText18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte staticText18Bytes[] = getBytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
    private static final String staticText19 = ")\n        {\n            if (window.confirm(\"";
    private static final byte staticText19Bytes[] = getBytes(")\n        {\n            if (window.confirm(\"");
    private static final String staticText20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte staticText20Bytes[] = getBytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ");
    private static final String staticText21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte staticText21Bytes[] = getBytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ");
    /**
     * The client computes the next check as the threshold minus the time since the last post, so
     * the timer fires when the threshold would be reached.
     */
    private static final String staticText22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte staticText22Bytes[] = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
    private static final String staticText23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte staticText23Bytes[] = getBytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"");
    private static final String staticText24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte staticText24Bytes[] = getBytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ");
    private static final String staticText25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte staticText25Bytes[] = getBytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ");
    /**
     * The IE4 path submits a hidden form into a zero-size iframe to touch the session. The other
     * path opens a small popup window that holds the confirm and the form.
     */
    private static final String staticText26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte staticText26Bytes[] = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ");
    private static final String staticText27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte staticText27Bytes[] = getBytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ");
    private static final String staticText28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte staticText28Bytes[] = getBytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n");
    private static final String staticText29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte staticText29Bytes[] = getBytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n");
    /**
     * Declares the empty bookmark variables up front, so later scripts can read them even when the
     * page is not bookmarkable and the assignment block is skipped.
     */
    private static final String staticText30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte staticText30Bytes[] = getBytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n");
    private static final String staticText31 = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte staticText31Bytes[] = getBytes("\n   page_bookmark_mylinks_submenu_id = '");
    /**
     * Walks down the frame tree to reach the left frame's LastVisitedModule. addLink is called
     * only when every frame and object on that path exists.
     */
    private static final String staticText32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte staticText32Bytes[] = getBytes("';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('");
    private static final String staticText33 = "', '";
    private static final byte staticText33Bytes[] = getBytes("', '");
    private static final String staticText34 = "');\n           }\n        }\n    }\n";
    private static final byte staticText34Bytes[] = getBytes("');\n           }\n        }\n    }\n");
    /**
     * Ends inside a double-quoted JavaScript string into which the breadcrumb markup is printed.
     * The parent document's path_of_active_page element then receives it as innerHTML.
     */
    private static final String staticText35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte staticText35Bytes[] = getBytes("\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"");
    private static final String staticText36 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte staticText36Bytes[] = getBytes("\";\n    }\n}\n\n</script>\n\n");
    private static final String staticText37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte staticText37Bytes[] = getBytes("\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"");
    private static final String staticText38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte staticText38Bytes[] = getBytes("\";\n  this.ITEM_MODIFIED_JS = \"");
    /**
     * Followed by a bare true or false printed by _jspService, so the client sees a boolean
     * literal and not a string.
     */
    private static final String staticText39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte staticText39Bytes[] = getBytes("\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ");
    private static final String staticText40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte staticText40Bytes[] = getBytes(";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ");
    private static final String staticText41 = ";\n\n</script>\n";
    private static final byte staticText41Bytes[] = getBytes(";\n\n</script>\n");
    private static final String staticText42 = "\n\n\n\n\n\n\n\n";
    private static final byte staticText42Bytes[] = getBytes("\n\n\n\n\n\n\n\n");
    private static final String staticText43 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte staticText43Bytes[] = getBytes("\n\n\n<!-- start footer -->\n\n");
    private static final String staticText44 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte staticText44Bytes[] = getBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n");
    private static final String staticText45 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte staticText45Bytes[] = getBytes("\n// alert(sPerformance);\n</script>\n\n");
    private static final String staticText46 = "\n\n</body>\n</html>\n";
    private static final byte staticText46Bytes[] = getBytes("\n\n</body>\n</html>\n");
    /**
     * Page key passed to ResourceList-keyed lookups across the page: security action names, menu,
     * page URL and title, perf logging and the activity log. It is static, so it is shared by
     * every instance of this servlet.
     */
    static int pageId = ResourceList.PAGE_OBJ_CAT_ITEM_DIFFERENCES;

    /**
     * Walks from the given tag up its parent chain and releases each classic Tag. A SimpleTag has
     * no release and is only stepped over to its parent. On null the loop does nothing.
     */
    private static void releaseTags(javax.servlet.jsp.tagext.JspTag aJspTag)
	{
	javax.servlet.jsp.tagext.JspTag tempJspTag = aJspTag;
	while (tempJspTag != null)
	{
		if (tempJspTag instanceof javax.servlet.jsp.tagext.Tag)
		{
			javax.servlet.jsp.tagext.Tag tempTag = (javax.servlet.jsp.tagext.Tag)tempJspTag;
			// The parent is read before release is called, so the walk can continue even if
			// release resets the tag's state.
			tempJspTag = ((javax.servlet.jsp.tagext.Tag)tempJspTag).getParent();
			try {
				// An exception from one release is swallowed, so every remaining ancestor still
				// gets released.
				tempTag.release();
			} catch(Exception ex){}
		}
		else
		{
			tempJspTag = ((javax.servlet.jsp.tagext.SimpleTag)tempJspTag).getParent();
		}
	}
	}

    private static javelin.jsp.JspFunctionMapper functionMapper = javelin.jsp.JspFunctionMapper.getInstance();;

    /**
     * Uses the servlet context as the StaleChecker, which requires the container's context to
     * implement that interface.
     */
    public boolean _isStale()
	{
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
	}

    /**
     * Returns true as soon as the main page or any of its five included fragments is reported
     * stale, and false only when all six checks pass.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker stalechecker)
	{
		if (stalechecker.isResourceStale("/ccd_content/cat_item_differences.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))
		{
			return true;
		}
		if (stalechecker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
		{
			return true;
		}
		if (stalechecker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
		{
			return true;
		}
		if (stalechecker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
		{
			return true;
		}
		if (stalechecker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
		{
			return true;
		}
		if (stalechecker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
		{
			return true;
		}
		return false;
	}

    /**
     * Fast path: when the bytes were encoded at class load and the response still uses a
     * compatible charset, the cached bytes are written through the container's ByteWriter, with
     * the text passed along as well. Otherwise the writer encodes the string itself. The cast
     * requires the JspWriter to be a ByteWriter.
     */
    private static void writeText(javax.servlet.ServletResponse servletresponse, javax.servlet.jsp.JspWriter jspwriter, String text, byte thisTextBytes[])
		throws java.io.IOException
	{
		if(encodedBytesOk && !hasEncodingChanged(servletresponse)){
			((weblogic.servlet.jsp.ByteWriter)jspwriter).write(thisTextBytes, text);
		}else{
			jspwriter.print(text);
		}
	}

    /**
     * Returns false for ISO-8859-1 and for the three names treated as compatible with it. Every
     * other value returns true, which sends writeText down the print path. For example, "UTF-8"
     * gives true, and a null encoding also gives true because no equals check matches it.
     */
    private static boolean hasEncodingChanged(javax.servlet.ServletResponse servletresponse)
	{
		String responseEncoding = servletresponse.getCharacterEncoding();
		if (
			!"ISO-8859-1".equals(responseEncoding) && // Most common case
			!"Cp1252".equals(responseEncoding) && // Common alias
			!"ISO8859_1".equals(responseEncoding) && // Common alias
			!"ASCII".equals(responseEncoding)// ISO-8859-1 is super-set of US-ASCII
		)
		{
			if("ISO-8859-1".equals(responseEncoding))
			{
				return false;
			}
			return true;
		}
		return false;
	}

    /**
     * Encodes with originalEncoding. On UnsupportedEncodingException it clears encodedBytesOk and
     * returns null, and writeText then never reads the null array because the flag is false.
     */
    private static byte[] getBytes(String text)
	{
		try {
		return text.getBytes(originalEncoding);
		}catch (java.io.UnsupportedEncodingException ueex) {
			encodedBytesOk = false;
	        return null;
	        }
	}

    /**
     * Builds a one-column table with one row for each full path of each category in the list, so a
     * category reachable by three paths adds three rows. A null or empty list gives a single row
     * holding the no-category-mappings message. The result is the table's HTML from displayTable.
     */
    private String getCategoriesTable(AustinContext context, HttpServletRequest req, ArrayList list)
									    throws AustinException
    {

		// The table has an empty title and no header row. setType below fixes its rendering type
		// before any rows are added.
		TableBean catPathsTable = new TableBean(req, context, pageId, "", 3, null, null, "");
		catPathsTable.setType(1);

		if(list != null && list.size() > 0)
		{
			for(int i=0; i < list.size(); i++ )
			{
				ICategory category = (ICategory)list.get(i);
				// Paths are joined with U+F8FF, a private-use character that is unlikely to appear
				// in category names, so it can be found again after escaping.
				ArrayList categoryPaths = category.getFullPaths("\uf8ff", true);
				for(int j =0; j < categoryPaths.size(); j++)
				{
				String path = (String) categoryPaths.get(j);
				// Escaping happens before the delimiter is replaced, so category names are escaped
				// for HTML while the image markup inserted next is left intact.
				path = StringUtils.escapeForHTML(path);
				// Every delimiter becomes the category-path image tag, vertically centered. For
				// example, three names joined by two delimiters render as name, arrow, name,
				// arrow, name.
				String pathWithArrows = StringUtils.replaceString(path, "\uf8ff", context.getImage(ResourceList.CATALOG_IMAGE_CATEGORY_FULL_PATH_DELIMITER).toString(-1, -1, "absmiddle"));
				// Each path sits in its own nested one-cell table inside the row.
				catPathsTable.addRow(new String[] {"<table cellspacing=1><tr><td>"+pathWithArrows+"</td></tr></table>"});
				}
			}
		}
		else
		{
			// Table with error message
			catPathsTable.addRow(new String[] {context.getMessage(ResourceList.WORKFLOW_INFO_NO_CATEGORY_MAPPINGS_FOUND).toString()});
		}
		return catPathsTable.displayTable();
     }

    /**
     * Writes the whole page. Errors inside the main body are turned into an error-page redirect
     * script by the inner catch. Anything that escapes, such as a failed forward, reaches the
     * outermost catch and goes to the container's page-exception handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws javax.servlet.ServletException, java.io.IOException
	{
		javax.servlet.ServletContext servletcontext = getServletConfig().getServletContext();
		javax.servlet.jsp.tagext.JspTag jspTag = null;
		__cat_item_differences _curPageObj = this;
		// The page context needs a session and uses an 8 KB buffer with autoflush. out.clear
		// before each forward only works while that buffer has not yet been flushed to the client.
		javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext((javax.servlet.Servlet)_curPageObj, request, response, null, true, 8192, true);
		// The ISO-8859-1 charset here matches originalEncoding, which keeps hasEncodingChanged
		// false and lets writeText use the cached bytes.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		// outer remembers the top-level writer, so the outermost catch can pop any nested body
		// writers back down to it.
		javax.servlet.jsp.JspWriter outer = out;
		// Passing true creates a session if none exists, because the context below is stored in
		// session scope.
		HttpSession session = request.getSession(true);
		try
		{
		// The writeText calls emit their fixed text strictly in order. The long runs of newline
		// writes only add whitespace to the response.
		writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n", staticText0Bytes);
		writeText(response, out, "\n\n", staticText1Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n\n", staticText1Bytes);
		writeText(response, out, "\n\n\n", staticText3Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n\n", staticText1Bytes);

		  // Sets the HTML response headers while output is still buffered, before any body reaches
		  // the client.
		  HTTPUtils.setHttpServletResponseHeadersForHTML(response);

		writeText(response, out, "\n\n", staticText1Bytes);
		writeText(response, out, "\n\n\n", staticText3Bytes);
		Object _optManager = null;
		AustinContext context;
		// Synchronizing on the session keeps two concurrent requests from the same session from
		// each creating a context with one then overwriting the other. Scope 3 is
		// PageContext.SESSION_SCOPE.
		synchronized(session){
		context = (AustinContext)pageContext.getAttribute("ctx", 3);
			if(context == null){
				context = new AustinContext();
				pageContext.setAttribute("ctx", context, 3);
			}
		}
		writeText(response, out, "\n<html ", staticText4Bytes);
		
		// add dir="RTL" for right-to-left languages
		if( LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale()) ) {
		    writeText(response, out, " dir=\"RTL\" ", staticText5Bytes);
		} 	

		writeText(response, out, ">\n", staticText6Bytes);
		// All later parameter reads use this wrapped request, not the raw one.
		HttpServletRequest fzreq = new FuzaoRequest(request);
		// Being a constant true, it leaves the perf popup in the finally block controlled only by
		// the PERF_POPUP session attribute.
		final boolean perfPopupEnabled = true;
		// When the trigo_login parameter yields a non-null value, the context is initialized from
		// this request before the security check below.
		String unregisteredUser = StringUtils.checkString(fzreq.getParameter("trigo_login"), null);//?trigo_login=1&
		if( null != unregisteredUser )
		{
		   context.initializeContextFromRequest(fzreq);
		}

		// An invalid security context sends the user to the login page. This path returns before
		// the inner try, so its finally cleanup does not run.
		if (!context.getSecurityContext().isValid())
		{
		String forwardURL = null;
		// A return URL is kept only for the secure-invoker page or for a trigo_login request. For
		// example, a request to /p.jsp?trigo_login=1&x=2 stores /p.jsp?trigo_login=1&x=2. In every
		// other case null is stored, which clears any earlier value.
		if (pageId == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != unregisteredUser)
		{
			forwardURL = fzreq.getRequestURI() + "?" + fzreq.getQueryString();
		}
		context.getGUIContext().setJSPForwardURL(forwardURL);
		writeText(response, out, "\n", staticText2Bytes);
		// Discards the buffered output, because a forward needs an uncommitted response.
		out.clear();
		String forwardResult = Tools.getURL(context, ResourceList.PAGE_OBJ_ENTER_LOGIN);
		// forwardParams is empty, so the plain forward branch is taken. enc would only matter for
		// the branch that builds a query string.
		String forwardParams[][] = new String[0][];
		String enc = fzreq.getCharacterEncoding();
		if (enc == null)
		{
		    enc = "ISO-8859-1";
		}
		if (forwardParams.length == 0)
		{
			pageContext.forward(forwardResult);
		} else
		{
		    pageContext.forward(HttpParsing.makeURI(forwardResult, forwardParams, enc));
		}
		return;
		}
		try
		{
		// Registers the current thread under this page's URL. The matching unregisterThread call
		// runs in the finally block near the end.
		FuzaoThread.registerJSP(context.getPageURL(pageId));
		// The perf log is reset, so each request's profile starts empty. The "Page::" entry begun
		// here is ended in the finally block before the dump.
		context.getPerfLog().reset();
		context.getPerfLog().begin("Page::" + context.getPageURL(pageId));
		ObjectActionInfo oai = null;
		boolean isValidPage = false;
		boolean isBlockedPage = false;
		// The view action is looked up by the page's string id plus "__view". The security context
		// then decides whether the user may view the page.
		int pageObjAction = oai.getObjectActionId( context.getPageId(pageId) + "__view");
		isValidPage = context.getSecurityContext().hasAccess(pageObjAction);

		// The enterprise page and any action ending in PANE__view or SERVER__view are treated as
		// viewable whatever the user's access.
		if ( oai.getObjectActionName( pageObjAction ).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
				oai.getObjectActionName( pageObjAction ).endsWith("PANE__view") ||
				oai.getObjectActionName( pageObjAction ).endsWith("SERVER__view") )
		{
			isValidPage = true;
		}
		// A page the user cannot view is blocked, except for the no-privilege, sign-out,
		// effective-company, renderer and item-workflow-step pages.
		if ( pageId != ResourceList.PAGE_OBJ_NO_PRIVILEGE && pageId != ResourceList.PAGE_OBJ_SIGN_OUT )
		{
			if ( isValidPage == false )
			{
			if ( pageId != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
			&& pageId != ResourceList.PAGE_OBJ_RENDERER
			&& pageId != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
			&& pageId != ResourceList.PAGE_OBJ_SIGN_OUT )
			{
				isBlockedPage = true;
			}
			}
		}

		// Pages flagged Austin-only are also blocked for users whose context is not Austin.
		boolean isBlockedAustinOnlyUser = context.getPageAustinOnlyFlag(pageId) && !context.isAustin();
		// Pages whose id starts with HELP_ are never invalidated. setValid(false) makes the body
		// section show an access warning instead of the item comparison.
		if( (isBlockedPage || isBlockedAustinOnlyUser) && context.getPageId(pageId).indexOf("HELP_") != 0)
		{
			context.setValid(false);
		}

		context.getGUIContext().setCurrentSubMenu(pageId);
		int companyId = context.getCompanyId();
		writeText(response, out, "\n\n", staticText1Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n", staticText7Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n", staticText8Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		// The style stays empty unless GB18030_enabled is on. In that case a font-family
		// declaration is added to the popup cell written by show().
		String style = "";
		if( Configuration.getValue("GB18030_enabled", "off").equals("on") )
		{
			style = "style=\"font-family:\u5B8B\u4F53-18030\"";
		}
	
		writeText(response, out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n", staticText9Bytes);
		writeText(response, out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ", staticText10Bytes);
		out.print( String.valueOf(style) );
		writeText(response, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n", staticText11Bytes);


		// Server-side timer for the whole page. It is stopped after the body, and the elapsed
		// milliseconds go to the client's sPerformance string and to AustinPerformance.
		AustinTimer t = new AustinTimer();
		String urlLocale = fzreq.getParameter("locale");
		// An absent or empty locale parameter, or the literal text "null", leaves the current
		// locale unchanged.
		if( (null != urlLocale) && !urlLocale.equals("") && !urlLocale.equals("null") )
		{
		    String language = "";
		    String country = "";
		    String variant = "";
		    // Splits on underscores into language, country and variant, and any part not present
		    // stays empty. For example, "fr_CA" gives Locale("fr", "CA", ""), and tokens after the
		    // third are ignored.
		    StringTokenizer st = new StringTokenizer(urlLocale, "_");
		    if( st.hasMoreTokens() )
		    {
			language = st.nextToken();
			if( st.hasMoreTokens() )
			{
			    country = st.nextToken();
			    if( st.hasMoreTokens() )
			    {
				variant = st.nextToken();
			    }
			}
		    }
			Locale newLocale = new Locale(language, country, variant);
			context.getLocaleContext().setLocale(newLocale);
		}

		
		// Only bit 0 of the log flag turns on the user-activity record for this page view.
		if( (0x1 & context.getSecurityContext().getLogFlag()) == 1 )
		{
		int currentUserId = context.getSecurityContext().getUserId();
		// Austin users are logged under the context's company id, and all other users under the
		// company of their security context.
		int myCompanyId = context.isAustin() ? companyId : context.getSecurityContext().getCompanyId();
		GenSecLogUseractivity gsluTable = new GenSecLogUseractivity(currentUserId, myCompanyId, pageId, new Date());
		GenSecLogUseractivityTable.insert(context, gsluTable);
		}

		context.getLocalContext().setPage(pageId);
		// The condition is the constant true, so the header is always written.
		if( true )
		{
			context.getPerfLog().begin("Page::Header::" + context.getPageURL(pageId));
				// A display_look parameter rebuilds the GUI look before any styling is printed, so
				// the stylesheet below reflects it.
				String look = fzreq.getParameter("display_look");
		if( null != look )
		{
			context.getGUIContext().buildLook(fzreq.getParameter("display_look"));
		}

		writeText(response, out, "\n\n<html ", staticText12Bytes);
		if( LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale()) ) {
    	                 writeText(response, out, " dir=\"RTL\" ", staticText5Bytes);
                } 
		writeText(response, out, ">\n<head>\n<title>", staticText13Bytes);
		out.print( String.valueOf(Tools.displayTitle(context, pageId)) );
		writeText(response, out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", staticText14Bytes);
		out.print( String.valueOf(Const.CHARSET_VALUE) );
		writeText(response, out, "\">\n\n", staticText15Bytes);
		out.print( String.valueOf(UtilBean.getHeadFont()) );
		writeText(response, out, "\n<script src=\"/js/tools.js\"></script>\n\n", staticText16Bytes);
		writeText(response, out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n", staticText17Bytes);
		writeText(response, out, "\n\n", staticText1Bytes);
		out.print( String.valueOf(context.getGUIContext().getLook().getStyleSheet()) );
		writeText(response, out, "\n\n", staticText1Bytes);
		out.print( String.valueOf(UtilBean.getAppFont(context)) );
		writeText(response, out, "\n\n", staticText1Bytes);

		// Session timeout in seconds; 30 minutes unless configured.
		int sessionTimeoutInSecs = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 30*60);

		// The user is warned when 1/6 of the session timeout is left.
		int numSecsBeforeTimeout = sessionTimeoutInSecs/6;
		writeText(response, out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", staticText18Bytes);
		// The client compares elapsed milliseconds against this threshold, so seconds are
		// multiplied by 1000 here.
		out.print( String.valueOf((sessionTimeoutInSecs - numSecsBeforeTimeout) * 1000) );
		writeText(response, out, ")\n        {\n            if (window.confirm(\"", staticText19Bytes);
		// The minute count uses integer division, so a configured 600-second timeout gives 100
		// seconds and a message of 1 minute.
		out.print( String.valueOf(context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{ numSecsBeforeTimeout/60 + ""})) );
		writeText(response, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ", staticText20Bytes);
		out.print( String.valueOf((sessionTimeoutInSecs - numSecsBeforeTimeout) * 1000) );
		writeText(response, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ", staticText21Bytes);
		out.print( String.valueOf((sessionTimeoutInSecs - numSecsBeforeTimeout) * 1000) );
		// The same threshold is printed in every spot of the script, so the IE4 and popup variants
		// warn at the same moment.
		writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", staticText22Bytes);
		out.print( String.valueOf((sessionTimeoutInSecs - numSecsBeforeTimeout) * 1000) );
		writeText(response, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"", staticText23Bytes);
		out.print( String.valueOf(context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{ numSecsBeforeTimeout/60 + ""})) );
		writeText(response, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", staticText24Bytes);
		out.print( String.valueOf((sessionTimeoutInSecs - numSecsBeforeTimeout) * 1000) );
		writeText(response, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ", staticText25Bytes);
		out.print( String.valueOf((sessionTimeoutInSecs - numSecsBeforeTimeout) * 1000) );
		writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ", staticText26Bytes);
		out.print( String.valueOf((sessionTimeoutInSecs - numSecsBeforeTimeout) * 1000) );
		writeText(response, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ", staticText27Bytes);
		out.print( String.valueOf((sessionTimeoutInSecs - numSecsBeforeTimeout) * 1000) );
		writeText(response, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n", staticText28Bytes);
		// The toolbar position is emitted just before the dockbar script that uses it.
		out.print( String.valueOf(UtilBean.getToolbarPos(context)) );
				writeText(response, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n", staticText29Bytes);
		//to build the path of the active page
		StringBuffer sbPath = new StringBuffer();
		// sbPred holds the breadcrumb cells. It starts with the current page's name in bold
		// without a link, and each ancestor is prepended as the loop climbs the menu tree.
		StringBuffer sbPred = new StringBuffer();
		TopMenu2 menu = context.getMenu(this.pageId);
		// The color scheme comes from the starting menu and supplies the separator image placed
		// between breadcrumb cells.
		IColorScheme color = context.getGUIContext().getColorScheme( menu.getColorSchemeName() );
		sbPath.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
		sbPred.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
		sbPred.append("<b><font color='#111111'>" );
		sbPred.append( menu.getMainPageName(context) );
		sbPred.append("</font></b></td>");
		// Each step builds a new buffer with the parent's linked cell and a separator, then
		// appends the old buffer, so the final order runs from root to current page. For example,
		// root R, parent P and current C become R > P > C.
		while(menu.getParentMenu() != null){
		    menu = menu.getParentMenu();
		    // The topmost menu is shown by its own name. Intermediate menus use their main page
		    // name.
		    String menuName = (null == menu.getParentMenu())?menu.getName():menu.getMainPageName(context);
		    StringBuffer tempBuff = sbPred;
		    sbPred = new StringBuffer();
		    sbPred.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
		    sbPred.append(context.getPageURL( menu.getMainPageId() ));
		    sbPred.append("'><b><font color='#111111'>");
		    sbPred.append(menuName);
		    sbPred.append("</font></b></a></td>");
		    sbPred.append("<td valign='middle'>" + color.getSeparatorImgTag(context) + "</td>");
		    sbPred.append(tempBuff);

		}
		sbPath.append(sbPred);
		sbPath.append("</tr></table>");
		// The literal parts of the breadcrumb markup use single-quoted attributes, which lets it
		// be printed inside the double-quoted JavaScript string that follows.
		writeText(response, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n", staticText30Bytes);
		// The left-frame bookmark link is registered only for pages flagged as addable or
		// bookmarkable.
		if( 	context.getPageAddFlag( pageId ) ||
			context.getPageBookmarkableFlag( pageId )
		){
			String linkStr = "<a class=popupMenu target=rightframe href=\"" + context.getPageURL(pageId) + "\">"
			+ "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
			+ context.getPageTitle( pageId ) + "</td></a>";
			writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '", staticText31Bytes);
			out.print( String.valueOf(context.getPageId(pageId)) );
			writeText(response, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", staticText32Bytes);
			out.print( String.valueOf(pageId) );
			writeText(response, out, "', '", staticText33Bytes);
			// linkStr is escaped for JavaScript because it is placed inside a single-quoted script
			// string.
			out.print( String.valueOf(StringUtils.escapeForJS(linkStr)) );
			writeText(response, out, "');\n           }\n        }\n    }\n", staticText34Bytes);
		}
		writeText(response, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"", staticText35Bytes);
		out.print( String.valueOf(sbPath.toString()) );
		writeText(response, out, "\";\n    }\n}\n\n</script>\n\n", staticText36Bytes);
out.println("<input type=hidden name=pageId value='" + pageId + "'>");
out.println("<input type=hidden name=pageStr value='" + context.getPageId(pageId) + "'>");
			// Closes the header perf section begun at the start of the header block.
			context.getPerfLog().end("Page::Header::" + context.getPageURL(pageId));
		}

		context.getPerfLog().begin("Page::Body::" + context.getPageURL(pageId));
		// When the page was invalidated during the access checks, only a warning paragraph is
		// shown.
		if( !context.isValid() )
		{
		out.println( context.getGUIContext().getLook().startParagraph(pageId, context.getMessage( ResourceList.ADMIN_INFO_WARNING ).toString(), -1) );
		out.println( context.getMessage( ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS ).toString() + "<br>" );
		out.println( context.getGUIContext().getLook().endParagraph() );
		// The context lives in the session, so it is marked valid again here. Otherwise the next
		// page view in this session would also show the warning.
		context.setValid(true);
		}
		else
		{
			writeText(response, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", staticText37Bytes);
			// Both messages are escaped for JavaScript because they become double-quoted string
			// values in the client-side SMARTRENDERER object.
			out.print( String.valueOf(StringUtils.escapeForJS(context.getMessage( ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL ).toString())) );
			writeText(response, out, "\";\n  this.ITEM_MODIFIED_JS = \"", staticText38Bytes);
			out.print( String.valueOf(StringUtils.escapeForJS(context.getMessage( ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED ).toString())) );
			writeText(response, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ", staticText39Bytes);
			out.print( String.valueOf(LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale()) ? "true":"false") );
			writeText(response, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", staticText40Bytes);
			// Client-side length checks are turned off only when the default locale is ja_JP.
			out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true":"false") );
			writeText(response, out, ";\n\n</script>\n", staticText41Bytes);
			writeText(response, out, "\n\n", staticText1Bytes);
			writeText(response, out, "\n\n", staticText1Bytes);
		// The web action reads the item id and the two version ids to compare from the request.
		ViewItemDiffsWA viewItemDiffsWA = new ViewItemDiffsWA(context, fzreq);
		int itemId = viewItemDiffsWA.getItemId();
		int versionId1 = viewItemDiffsWA.getVersionId1();
		int versionId2 = viewItemDiffsWA.getVersionId2();

		// Built from the request here and rendered after the comparison table.
		BackLink backLink = new BackLink(fzreq);

		// The catalog comes from the session's catalog bean, not the request, and both versions
		// are loaded from this same catalog id.
		CatalogBean ctgBean = (CatalogBean)SessionBeanBasket.getCtg(context);
		int catalogId = ctgBean.getBean().getId();

		// Each version is fetched as its own catalog object, and the item is then looked up by the
		// same id in each of them.
		ICatalog catalog1 = context.getCatalogMgr().getCatalogByIdVersion(catalogId, versionId1);
		ICatalog catalog2 = context.getCatalogMgr().getCatalogByIdVersion(catalogId, versionId2);
		String versionName1 = context.getCatalogMgr().getVersionDisplayName(catalog1,  versionId1);
		IItem item1 = catalog1.getItemById(itemId);
		String versionName2 = context.getCatalogMgr().getVersionDisplayName(catalog2,  versionId2);
		IItem item2 =  catalog2.getItemById(itemId);
		// The attribute set is the union over both versions. An attribute present in only one of
		// them still gets a row.
		ArraySet commonAttribsList = item1.getUnionOfAttributes( item2, false);

		Iterator it = commonAttribsList.iterator();
		// This array first serves as the header row: an attribute label and the two version
		// display names. It is then overwritten for each data row.
		String[] tempDiffRow = new String[]{ ""+ context.getMessage(ResourceList.CATALOG_INFO_ITEM_DIFF_ATTRIBUTE_TXT, null) + "", versionName1, versionName2};

		TableBean itemDiffTable = new TableBean(fzreq, context, pageId, ""+ context.getMessage(ResourceList.CATALOG_INFO_ITEM_DIFFERENCES_TXT, null) +"", 3, tempDiffRow, null, "");
		EntryPath entryPath;
		EntryNode entryNode;
		// Asks the security context for the user's valid locales for the first version's catalog.
		context.getSecurityContext().getValidLocalesForUserForCatalog( catalog1.getId());
		while(it.hasNext()){
			entryNode = (EntryNode)it.next();
			// Only value nodes produce rows. Other nodes in the attribute set are skipped.
			if (entryNode.isValue()){
				entryPath = entryNode.getEntryPath();
				// Column 0 holds the attribute's display name and columns 1 and 2 hold the two
				// versions' values.
				tempDiffRow[0] = entryNode.getNode().getEntryNodeDisplayName( context);
				tempDiffRow[1] =  item1.getGlobalAttribute(entryNode.getNode().getPath()) + "";
				tempDiffRow[2] =  item2.getGlobalAttribute(entryNode.getNode().getPath()) + "";
				// The final cell values come from each item's entry node manager at the node's
				// entry path. Appending "" turns a null value into text, and the result is escaped
				// for HTML.
				tempDiffRow[1] = StringUtils.escapeForHTML(item1.getEntryNodeManager().getValue(entryPath) + "");
				tempDiffRow[2] = StringUtils.escapeForHTML(item2.getEntryNodeManager().getValue(entryPath) + "");
				if(tempDiffRow[1] == null && tempDiffRow[2] == null) {
					tempDiffRow[1] = "";
					tempDiffRow[2] ="";
				} else if( tempDiffRow[1] == null ) {
					tempDiffRow[1] = "";
					tempDiffRow[2] = "<b>" + tempDiffRow[2] +"</b>";
				} else if (tempDiffRow[1] == null ){
					tempDiffRow[1] = "<b>" + tempDiffRow[1] +"</b>";
					tempDiffRow[2] = "";
				}else if (!tempDiffRow[1].equals(tempDiffRow[2])){
					tempDiffRow[1] = "<b>" + tempDiffRow[1] +"</b>";
					tempDiffRow[2] = "<b>" + tempDiffRow[2] +"</b>";
				}
				itemDiffTable.addRow(tempDiffRow);
			}
		}

		//displaying the categories of the two version
		try {
			tempDiffRow[0] = "<b>" + context.getMessage(ResourceList.CATALOG_INFO_ITEM_DIFF_LIST_OF_CATEGORIES_TXT, null) + "</b> ";
				ArrayList cat1List = item1.getCategories();
				ArrayList cat2List = item2.getCategories();
				// Each version cell holds a nested table of that item's category paths, or the
				// no-mappings message.
				tempDiffRow[1] = getCategoriesTable(context, fzreq, cat1List);
				tempDiffRow[2] =  getCategoriesTable(context, fzreq,cat2List);
				itemDiffTable.addRow(tempDiffRow);
		} catch (Exception ac) {
			Logger LOG = Logger.getLogger("jsp.cat_add_mod_item");
			LOG.error("Error displaying categories in item differences", ac);
		}
		// The table is rendered only after every row has been added.
		out.println( itemDiffTable.displayTable() );
		writeText(response, out, "\n\n\n\n\n\n\n\n", staticText42Bytes);
		out.print( String.valueOf(backLink.displayBackTable(context)) );
		writeText(response, out, "\n", staticText2Bytes);
		// The table form is emitted after the back link. It takes the request and the page id.
		out.print( String.valueOf(TableBean.displayForm(context, fzreq, pageId)) );
		writeText(response, out, "\n\n", staticText1Bytes);

		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n\n\n<!-- start footer -->\n\n", staticText43Bytes);
		}

		// Runs whether the body showed the comparison or the access warning, so the Body section
		// begun earlier is always closed on this path.
		context.getPerfLog().end("Page::Body::" + context.getPageURL(pageId));
		writeText(response, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", staticText44Bytes);
		// Stopping the timer and recording the time are wrapped so that a failure there cannot
		// break the page output.
		try
		{
		t.stop();
		// Appends the server time to the client's sPerformance string, after the client time
		// written just above.
		out.println("sPerformance += \"[Server (ms): " + t.getDiff() + "]\";");
		AustinPerformance.update(pageId, t.getDiff());
		}
		catch(Throwable ex)
		{
		ex.printStackTrace();
		}
		writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n", staticText45Bytes);
		// The look's bottom row is written just before the closing body and html tags.
		out.println( context.getGUIContext().getLook().displayBottomRow(pageId) );
		writeText(response, out, "\n\n</body>\n</html>\n", staticText46Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n\n", staticText1Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		}
		catch(Throwable t)
		{
		String footerScript = null;
		footerScript = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(context, ResourceList.PAGE_OBJ_STATIC_ERROR);
		String selectedLocale = StringUtils.checkString(context.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
		footerScript += "?locale=" + selectedLocale +"\"\n" + "</script>\n";
		try
		{
		// AustinException failures are not logged here. Every other throwable is logged under
		// jsp.footer.
		if(!(t instanceof AustinException))
		{
			Logger.getLogger("jsp.footer").error("Not an AustinException", t);
		}
		// Only when exception_visible is "true" and the user is Austin is the redirect replaced by
		// the formatted stack trace.
		if("true".equals(Configuration.getValue("exception_visible", "")) && context.isAustin())
		{
			CharArrayWriter cw = new CharArrayWriter(1000);
			PrintWriter pw = new PrintWriter(cw);
			t.printStackTrace(pw);
			footerScript = UtilBean.showError(context, cw.toString());
			pw.close();
		}
		}
		catch(Throwable ex) { }
		finally
		{
			// Printed in finally, so the redirect or the stack trace is emitted even if the
			// logging above throws.
			out.println(footerScript);
		}
		}
		finally
		{
			// Ends the page perf entry, then dumps the perf log within a transaction and commits.
			// Any failure rolls back instead, and cleanUp runs both before and after this
			// sequence.
			try
			{
			// Cleans the DB context from the page's work before starting the transaction that
			// holds the perf dump.
			context.getDBContext().cleanUp();
			context.getPerfLog().end("Page::" + context.getPageURL(pageId));
			context.getDBContext().useTransaction();
			// dump returns the id of the stored profile, which the popup link uses as profile_id.
			int currentReadId = context.getPerfLog().dump();
			try
			{
			// The profile link is shown only when PERF_POPUP is in the session. A failure here is
			// logged and does not prevent the commit.
			if((context.getSessionContext().getFromSession("PERF_POPUP") != null) && perfPopupEnabled)
			{
			String perfURL = Tools.getURL(context, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + currentReadId;
			String perfButton = UtilBean.getSubmitButtonJS(context, "<b><u> Page Profile </u></b>", "onClick=\"" + "openTrigoPopupWin('" + perfURL + "'); return false;\"", false, null);
			out.println(UtilBean.showResult(context, "Profile info for " + currentReadId + " ready at " + perfButton));
			}
			}
			catch(Throwable t)
			{
			Logger.getLogger("jsp.footer").error("Could not display popup", t);
			}
			context.getDBContext().commit();
			}
			catch(Throwable t)
			{
			context.getDBContext().rollback();
			t.printStackTrace();
			Logger.getLogger("jsp.footer").error("Performance: rollback", t);
			}
			finally
			{
				// Runs after both commit and rollback, so the DB context is always left cleaned
				// up.
				context.getDBContext().cleanUp();
			}
			// Pairs with registerJSP at the start of the page work.
			FuzaoThread.unregisterThread();
		}

		// A forward URL may be set on the GUI context while the page is being built. It is
		// followed after cleanup, replacing the page output.
		if( null != context && null != context.getGUIContext() && context.getGUIContext().isJSPForwardSet() )
		{
			StringBuffer buf = new StringBuffer("");
			// Append the forward parameters as a query string
			HashMap paramMap = context.getGUIContext().getJSPForwardParams();
			// The first parameter gets "?" and each later one "&". For example, {a=1, b=2} gives
			// ?a=1&b=2 in whatever order the HashMap iterates.
			if( null != paramMap && paramMap.size() > 0 )
			{
				// Iterate over the Hashmap entries and add
				// the parameters from here
				   boolean firstParamAdded = false;
				   Iterator entries = paramMap.entrySet().iterator();
				   while( entries.hasNext() )
				   {
					 Map.Entry entry = (Map.Entry)entries.next();
					 String pName = (String)entry.getKey();
					 String pValue = (String)entry.getValue();
					 if(!firstParamAdded)
					 {
						 firstParamAdded = true;
						 buf.append( "?" + pName + "=" + pValue + "" );
					 }
					 else
					 {
						 buf.append( "&" + pName + "=" + pValue + "" );
					 }
				   }
			}
			// The query string is converted to UTF-8 bytes read as ISO8859-1
			String forward_url =((context.getGUIContext().getJSPForwardURL() + new String((buf.toString()).getBytes("UTF-8"), "ISO8859-1"))) ;
			// Cleared before forwarding, so the stored URL is not followed again on a later
			// request in the same session.
			context.getGUIContext().setJSPForwardURL(null);
			// Drops the buffered page output, because the forwarded resource produces the
			// response.
			out.clear();
			pageContext.forward(forward_url);
			return;
		}

		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		writeText(response, out, "\n", staticText2Bytes);
		}
		catch(Throwable ext)
		{
			// SkipPageException is ignored on purpose. For any other throwable, nested body
			// writers are popped back to the top-level writer and tags are released before the
			// page context handles the error.
			if(!(ext instanceof javax.servlet.jsp.SkipPageException))
			{
				for(; out != null && out != outer; out = pageContext.popBody())
					;
				releaseTags(jspTag);
				pageContext.handlePageException(ext);
			}
		}
	}

}
