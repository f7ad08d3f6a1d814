/*
 * Renders the category data entry page as a servlet. It checks the session's login state and view
 * rights, writes the shared HTML head, breadcrumb and session-timeout scripts, hands the body to a
 * stand-alone rendering widget, and ends with a footer and timing script. One AustinContext object
 * kept in the HTTP session carries security, locale, GUI, performance-log and database state
 * through these steps. Static markup goes through writeText, which sends cached ISO-8859-1 bytes
 * while the response charset allows it and plain strings otherwise. Body failures become an
 * error-page redirect script, and database work is committed or rolled back in a finally block. A
 * forward URL left on the GUI context causes a server-side forward once the page is built.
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
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.rendering.interfaces.IStandAloneWidget;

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
 * Servlet class for the page. Extending JspBase gives it the container's JSP request lifecycle,
 * and StaleIndicator lets the container ask through _isStale whether the page or any of its
 * included fragments has changed and must be rebuilt.
 */
public final class __category_data_entry extends JspBase implements StaleIndicator {


    /*
    ** STATIC INITIALIZER
    */
    private static boolean encodedBytesOk;

    static {
        // Static initializers run in textual order, so this assignment happens before the
        // blockNBytes fields below call getBytes; a failure recorded by getBytes is therefore not
        // overwritten back to true.
        encodedBytesOk = true;
    }
    /**
     * Charset used to pre-encode every block. It matches the charset named in the Content-Type
     * header set in _jspService, so for normal requests hasEncodingChanged returns false and
     * writeText takes the cached-byte path.
     */
    private static final String originalEncoding = "ISO-8859-1";
    /**
     * Each blockN string is paired with blockNBytes, the same text encoded once at class load, so
     * every request writes ready-made bytes instead of encoding the same markup again; the pairs
     * must stay identical in content or the two write paths would emit different pages.
     */
    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[] block0Bytes = getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n");
    private static final String block1 = "\n";
    private static final byte[] block1Bytes = getBytes("\n");
    private static final String block2 = "\n\n";
    private static final byte[] block2Bytes = getBytes("\n\n");
    private static final String block3 = "\n\n\n";
    private static final byte[] block3Bytes = getBytes("\n\n\n");
    private static final String block4 = "\n<html ";
    private static final byte[] block4Bytes = getBytes("\n<html ");
    private static final String block5 = " dir=\"RTL\" ";
    private static final byte[] block5Bytes = getBytes(" dir=\"RTL\" ");
    private static final String block6 = ">\n";
    private static final byte[] block6Bytes = getBytes(">\n");
    private static final String block7 = "<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";
    private static final byte[] block7Bytes = getBytes("<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n");
    private static final String block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] block8Bytes = getBytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n");
    private static final String block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] block9Bytes = getBytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n");
    /**
     * block10 and block11 are written with an optional font attribute printed between them,
     * producing a show() function that displays the selected option's text of a select element in
     * a popup sized to the text's measured width.
     */
    private static final String block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] block10Bytes = getBytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ");
    private static final String block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] block11Bytes = getBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n");
    private static final String block12 = "\n\n<html ";
    private static final byte[] block12Bytes = getBytes("\n\n<html ");
    private static final String block13 = ">\n<head>\n<title>";
    private static final byte[] block13Bytes = getBytes(">\n<head>\n<title>");
    private static final String block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] block14Bytes = getBytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
    private static final String block15 = "\">\n\n";
    private static final byte[] block15Bytes = getBytes("\">\n\n");
    private static final String block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] block16Bytes = getBytes("\n<script src=\"/js/tools.js\"></script>\n\n");
    private static final String block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] block17Bytes = getBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");
    /**
     * From this block through block28 the fragments form the session-timeout script; _jspService
     * prints between them the warning threshold in milliseconds and the localized timeout message,
     * so the gaps between fragments must stay where the printed values belong.
     */
    private static final String block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] block18Bytes = getBytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
    private static final String block19 = ")\n        {\n            if (window.confirm(\"";
    private static final byte[] block19Bytes = getBytes(")\n        {\n            if (window.confirm(\"");
    private static final String block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block20Bytes = getBytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ");
    private static final String block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block21Bytes = getBytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ");
    private static final String block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] block22Bytes = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
    /**
     * The popup variant opens a small centered window, writes a form posting to /blank.jsp into
     * it, asks the user to confirm, and on confirmation submits the form and schedules the next
     * check from the opener window.
     */
    private static final String block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] block23Bytes = getBytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"");
    private static final String block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block24Bytes = getBytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ");
    private static final String block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block25Bytes = getBytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ");
    private static final String block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block26Bytes = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ");
    private static final String block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block27Bytes = getBytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ");
    private static final String block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] block28Bytes = getBytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n");
    private static final String block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] block29Bytes = getBytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n");
    /**
     * Declares the four bookmark variables with empty defaults so later scripts can read them even
     * when the page is neither addable nor bookmarkable and block31 to block34 are skipped.
     */
    private static final String block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] block30Bytes = getBytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n");
    private static final String block31 = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] block31Bytes = getBytes("\n   page_bookmark_mylinks_submenu_id = '");
    private static final String block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] block32Bytes = getBytes("';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('");
    private static final String block33 = "', '";
    private static final byte[] block33Bytes = getBytes("', '");
    private static final String block34 = "');\n           }\n        }\n    }\n";
    private static final byte[] block34Bytes = getBytes("');\n           }\n        }\n    }\n");
    private static final String block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] block35Bytes = getBytes("\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"");
    private static final String block36 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] block36Bytes = getBytes("\";\n    }\n}\n\n</script>\n\n");
    /**
     * Opens the smartrenderer object whose two message strings are printed between block37,
     * block38 and block39 as escaped localized text.
     */
    private static final String block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] block37Bytes = getBytes("\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"");
    private static final String block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] block38Bytes = getBytes("\";\n  this.ITEM_MODIFIED_JS = \"");
    private static final String block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] block39Bytes = getBytes("\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ");
    private static final String block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] block40Bytes = getBytes(";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ");
    private static final String block41 = ";\n\n</script>\n";
    private static final byte[] block41Bytes = getBytes(";\n\n</script>\n");
    private static final String block42 = "\n<script language=\"JavaScript\" src=\"/js/includefiles/js/textarea_htc_include.jsp\"></script>\n<link rel=stylesheet href=\"/ccd_content/data_entry.css\" type=\"text/css\">\n";
    private static final byte[] block42Bytes = getBytes("\n<script language=\"JavaScript\" src=\"/js/includefiles/js/textarea_htc_include.jsp\"></script>\n<link rel=stylesheet href=\"/ccd_content/data_entry.css\" type=\"text/css\">\n");
    private static final String block43 = "\n<!--i18n_end                            -->\n";
    private static final byte[] block43Bytes = getBytes("\n<!--i18n_end                            -->\n");
    private static final String block44 = "\n<script src=\"/js/includefiles/ccd_content/data_entry_exit_js_include.jsp\" ></script>\n<script src=\"/js/includefiles/ccd_rendering/abstractbuttonwidget_js_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_content/categorypicker_js_include.jsp\" ></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/menu_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/catalogExplorer_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/LeftPaneCatalogExplorer_jsp_include.jsp\"></script>\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/toggleAttributeOptionsWidget.js\"></script>\n<script src=\"/js/toggleEndDateWidget.js\"></script>\n\n\n\n";
    private static final byte[] block44Bytes = getBytes("\n<script src=\"/js/includefiles/ccd_content/data_entry_exit_js_include.jsp\" ></script>\n<script src=\"/js/includefiles/ccd_rendering/abstractbuttonwidget_js_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_content/categorypicker_js_include.jsp\" ></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/menu_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/catalogExplorer_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/LeftPaneCatalogExplorer_jsp_include.jsp\"></script>\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/toggleAttributeOptionsWidget.js\"></script>\n<script src=\"/js/toggleEndDateWidget.js\"></script>\n\n\n\n");
    private static final String block45 = "\n<script>\npage_bookmark_mylinks_groupid = ";
    private static final byte[] block45Bytes = getBytes("\n<script>\npage_bookmark_mylinks_groupid = ");
    private static final String block46 = ";\n</script>\n<script src=\"/js/uicomponents/editors.js\"></script>\n";
    private static final byte[] block46Bytes = getBytes(";\n</script>\n<script src=\"/js/uicomponents/editors.js\"></script>\n");
    private static final String block47 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] block47Bytes = getBytes("\n\n\n<!-- start footer -->\n\n");
    private static final String block48 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] block48Bytes = getBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n");
    private static final String block49 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] block49Bytes = getBytes("\n// alert(sPerformance);\n</script>\n\n");
    private static final String block50 = "\n\n</body>\n</html>\n";
    private static final byte[] block50Bytes = getBytes("\n\n</body>\n</html>\n");
    /**
     * Page key for this servlet; page URL, id, title, menu, flags, access checks, activity logging
     * and performance statistics below are all looked up by this one value.
     */
    static int subMenu;
    static {
        subMenu = ResourceList.PAGE_OBJ_CATEGORY_DATA_ENTRY;
    }
    Logger logger = Logger.getLogger("jsp.renderer");

    static int SEQ = 1000000;

    /**
     * Walks from the given tag up its parent chain, calling release on each classic Tag and
     * ignoring any exception it throws, and stepping past SimpleTags without releasing them; with
     * a null argument the loop body never runs.
     */
    private static void releaseTags(JspTag t) {
		for (JspTag c = t; c != null;) {
            if (c instanceof Tag) {
                Tag toRelease = (Tag)c;
                // The parent is read before release is called, so the walk can continue even if
                // release clears the tag's own fields.
                c = ((Tag)c).getParent();
                try {
                    toRelease.release();
                } catch (Exception e) {
                }
            } else {
                c = ((SimpleTag)c).getParent();
            }
		}
	}

    /**
     * Assigned once by the static block at the end of the class from
     * JspFunctionMapper.getInstance().
     */
    private static JspFunctionMapper fnMap;

    /*
    ** STALE CHECKER
    */
    public boolean _isStale() {
        // Delegates to _staticIsStale, passing the servlet context cast to StaleChecker so the
        // container can compare its resource timestamps.
        return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }
    /**
     * Returns true as soon as any of six resources, the page itself or one of the five included
     * utility fragments, reports a change against the timestamp recorded for it here; returns
     * false only when none of the six has changed.
     */
    public static boolean _staticIsStale(StaleChecker wlc) {
        if (wlc.isResourceStale("/ccd_content/category_data_entry.jsp", 1196976796000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (wlc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (wlc.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (wlc.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (wlc.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (wlc.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        return false;
    }

    /**
     * Writes one static block. When encoding succeeded at class load and the response still uses
     * one of the accepted Latin-1 style charsets, the cached bytes go straight to the ByteWriter
     * along with the text; otherwise the text is printed so the writer encodes it in the
     * response's own charset.
     */
    private static void writeText(ServletResponse response, JspWriter writer, String text, byte[] bytes)
                                                                    throws IOException {
        if(encodedBytesOk && !hasEncodingChanged(response)) {
            ((ByteWriter)writer).write(bytes, text);
        } else {
            writer.print(text);
        }
    }

    /**
     * Treats four charset names as unchanged: ISO-8859-1, its Java alias ISO8859_1, Cp1252 and
     * ASCII; any other value, null included, returns true and forces the string path. Example: a
     * response switched to UTF-8 returns true, so writeText prints the text rather than writing
     * ISO-8859-1 bytes.
     */
    private static boolean hasEncodingChanged(ServletResponse response) {
        String encoding = response.getCharacterEncoding();
        if ("ISO-8859-1".equals(encoding) ||
            "Cp1252".equals(encoding) ||
            "ISO8859_1".equals(encoding) ||
            "ASCII".equals(encoding)) {
            return false;
        } else if (originalEncoding.equals(encoding)) {
            return false;
        }
        return true;
    }

    /**
     * Encodes text with originalEncoding. ISO-8859-1 is a charset every Java platform must
     * support, so the catch branch exists only to record a failure in encodedBytesOk and return
     * null, which writeText then avoids.
     */
    private static byte[] getBytes(String text) {
        byte[] bytes = null;
        try {
            bytes = text.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException e) {
            encodedBytesOk = false;
        }
        return bytes;
    }

    /*
    ** JSPSERVICE
    */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
                                                throws ServletException, IOException {
        // Local setup for one request: the page context, writer and session are obtained before
        // the outer try so its catch can use them.
        getServletConfig().getServletContext();
        JspFactory factory = JspFactory.getDefaultFactory();
        JspTag topTag = null;
        Object page = this;
        PageContext pageContext = null;
        // Creates the page context with an 8192-character buffer and auto-flush. The buffer is
        // what lets out.clear() discard markup already written before the login and JSP forwards
        // below, since a forward fails once output has been committed to the client.
        pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        // Declares ISO-8859-1 so the response charset matches originalEncoding and writeText can
        // use the cached bytes.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
        // Kept so the final catch can pop any nested body writers back to this one before handing
        // the exception to the page context.
        JspWriter _originalOut = out;
        // Creates a session when none exists; the session stores the shared AustinContext and is
        // also the lock used while creating it.
        HttpSession session = request.getSession(true);
        try {

            // Each static fragment is written through writeText with the literal and its matching
            // cached bytes, in document order.
            writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n",block0Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n\n",block2Bytes);

            // PREVENT CACHING
            response.setHeader("Pragma", "No-Cache");
            // Together with the two No-Cache headers, an Expires date of zero (the epoch) tells
            // browsers and proxies not to reuse a stored copy, so each visit is fetched again from
            // the server.
            response.setDateHeader("Expires", 0);
            response.setHeader("Cache-Control", "no-Cache");
            writeText(response, out, "\n\n",block2Bytes);

            // INCLUDE THE HEADER
            writeText(response, out, "\n\n",block2Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n\n",block2Bytes);

           // Applies the shared HTML response headers; it runs after the cache headers above,
           // before the html element is opened.
           HTTPUtils.setHttpServletResponseHeadersForHTML(response);

            writeText(response, out, "\n\n",block2Bytes);
            writeText(response, out, "\n\n\n",block3Bytes);

        Object StaleCheck_1_1 = null;

		// Looks up the session-scoped AustinContext, creating and storing one when absent; doing
		// the lookup and the store inside synchronized(session) keeps two concurrent requests on
		// the same session object from each creating their own context.
		AustinContext ctx;
		synchronized (session) {
		    ctx = (AustinContext) pageContext.getAttribute("ctx",pageContext.SESSION_SCOPE);
			if (ctx == null) {
				ctx = new AustinContext();
				pageContext.setAttribute("ctx",ctx,pageContext.SESSION_SCOPE);
			}
	    }

            writeText(response, out, "\n<html ",block4Bytes);
            // Right-to-left direction is added only for users whose locale falls in a bidi region;
            // the same check is repeated for the second html tag and for isBidiUser in the body
            // script.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
            {
              writeText(response, out, " dir=\"RTL\" ",block5Bytes);
            }
            writeText(response, out, ">\n",block6Bytes);


        // Wraps the servlet request; every parameter read below, and the widget's own input, goes
        // through this wrapper.
        FuzaoRequest parameters = new FuzaoRequest(request);
        // perf_popup stays true throughout, so the profile link at page end depends only on the
        // PERF_POPUP session attribute.
        boolean perf_popup = true;

        // When checkString yields a value for trigo_login, the context is initialized from the
        // request before the validity check, so the check below sees the newly set-up security
        // context.
        if (StringUtils.checkString(parameters.getParameter("trigo_login"), null) != null)
        {
          ctx.initializeContextFromRequest(parameters);
        }
        // Users without a valid security context are forwarded to the login page. The current URI
        // and query are stored as the forward target only for the secure-invoker page or when
        // trigo_login was sent; in every other case the stored target is set to null.
        if (!ctx.getSecurityContext().isValid())
        {
          String redirectURL;
          if ((subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER) && (StringUtils.checkString(parameters.getParameter("trigo_login"), null) == null))
          {
            redirectURL = null;
          }
          else
            redirectURL = parameters.getRequestURI() + "?" + parameters.getQueryString();
          ctx.getGUIContext().setJSPForwardURL(redirectURL);
          writeText(response, out, "\n",block1Bytes);
          // Discards the buffered markup written so far so the forward starts from an empty
          // response body.
          out.clear();
          // Login page URL is resolved through the context from its page key rather than
          // hard-coded.
          String loginURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
		  String[][] forwardParams = new String[0][];
          String encoding = parameters.getCharacterEncoding();
          if (encoding == null)
            encoding = "ISO-8859-1";
          if (forwardParams.length == 0)
            pageContext.forward(loginURL);
          else
            pageContext.forward(HttpParsing.makeURI(loginURL, forwardParams, encoding));
          // Returns at once so none of the page body, perf logging or database work runs for an
          // invalid session.
          return;
        }
        try
        {
          // Registers this page's URL with the current thread; the matching unregisterThread call
          // is in the finally block below, so it is undone after rendering whether or not the body
          // throws.
          FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
          // Resets the session's perf log and opens the whole-page span that the finally block
          // closes after database cleanup.
          ctx.getPerfLog().reset();
          ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

          // View permission is the object action named by the page id with the suffix __view,
          // checked against the user's security context.
          int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
          boolean canView = ctx.getSecurityContext().hasAccess(objectActionId);
          // Actions named PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
          // SERVER__view, are granted regardless of the access check.
          if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view"))
          {
            canView = true;
          }

          // The ternary negates the whole OR chain, so okToView ends up true only when the user
          // lacks view access and the page is none of the listed exempt pages. Example: a user
          // without view access to this page gets true here, which marks the context invalid
          // below.
          boolean okToView = ((subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE) ||
                               (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)       ||
                               (canView)  ||
                               (subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) ||
                               (subMenu == ResourceList.PAGE_OBJ_RENDERER) ||
                               (subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) ||
                               (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT) ? false : true );

          // True when the page is flagged as available to Austin users only and the current user
          // is not one.
          boolean austinOnly = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin()) ? true : false;

          // Pages whose id starts with HELP_ are never blocked. For other pages either condition
          // marks the context invalid, which later makes the body print a no-privilege warning
          // instead of the data entry widget.
          if ((okToView || austinOnly) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0))
          {
            ctx.setValid(false);
          }

          // Records this page as the current submenu on the GUI context before the header and menu
          // are built.
          ctx.getGUIContext().setCurrentSubMenu(subMenu);

          // cid is the context's company id, used below when logging activity for Austin users.
          int cid = ctx.getCompanyId();

            writeText(response, out, "\n\n",block2Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n",block7Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);

            writeText(response, out, "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n",block8Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
          // Extra attribute for the popup's table cell; it stays empty unless the GB18030_enabled
          // setting is exactly "on", defaulting to "off" when missing.
          String GB18030_font = "";
          if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
          {
            GB18030_font = "style=\"font-family:\u5b8b\u4f53-18030\"";
          }
          writeText(response, out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n",block9Bytes);
          writeText(response, out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ",block10Bytes);
          // Printed between block10 and block11 so the attribute lands inside the popup's td tag.
          out.print( GB18030_font );
          writeText(response, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n",block11Bytes);

        // Server time reported in the footer is measured from here, after authentication and the
        // access check, until the timer is stopped just before the footer script.
        AustinTimer austinTimer = new AustinTimer();

        // An explicit locale parameter overrides the context locale; empty strings and the literal
        // text "null" are ignored.
        if(null != parameters.getParameter("locale"))
        {
          String localeString = parameters.getParameter("locale");

          if(null != localeString && !localeString.equals("") && !localeString.equals("null"))
          {
            String language = "";
            String country = "";
            String variant = "";
            // Splits on underscores into at most language, country and variant, leaving missing
            // parts empty. Example: "en_US" gives language en, country US and an empty variant;
            // "fr" gives only language fr; extra tokens after the third are dropped.
            StringTokenizer tokenizer = new StringTokenizer(localeString, "_");
            if( tokenizer.hasMoreTokens() )
            {
              language = tokenizer.nextToken();
              if( tokenizer.hasMoreTokens() )
              {
                country = tokenizer.nextToken();
                if( tokenizer.hasMoreTokens() )
                {
                  variant = tokenizer.nextToken();
                }
              }
            }
            // The context lives in session scope, so this locale stays on that same context object
            // for later requests in the session.
            ctx.getLocaleContext().setLocale( new Locale(language, country, variant) );
          }
        }

        // log user activity when the lowest log flag bit is set
        if( (1 & ctx.getSecurityContext().getLogFlag()) == 1 )
        {
          // Example: a log flag of 3 has the low bit set and logs this visit; a flag of 2 does
          // not. Austin users are logged under the context company id cid, other users under the
          // company id of their security context.
          GenSecLogUseractivity useractivity = new GenSecLogUseractivity(
              ctx.getSecurityContext().getUserId(),
              ctx.isAustin()?cid:ctx.getSecurityContext().getCompanyId(),
              subMenu,
              new Date());

          // One activity row is inserted per rendering of the page through the session context.
          GenSecLogUseractivityTable.insert(ctx, useractivity);
        }

        TopMenu2 mainMenu = null;
        // set common objects
        ctx.getLocalContext().setPage(subMenu);

        // Header span of the perf log; it is closed right after the two hidden inputs are written.
        ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

        // A display_look parameter rebuilds the look before its style sheet is printed a few lines
        // below, so the new look applies to this response.
        if (parameters.getParameter("display_look") != null)
        {
          ctx.getGUIContext().buildLook(parameters.getParameter("display_look"));
        }

            // Opens the html element again with the same bidi rule, followed by the head and the
            // page title looked up for this page key.
            writeText(response, out, "\n\n<html ",block12Bytes);
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
            {
              writeText(response, out, " dir=\"RTL\" ",block5Bytes);
            }
            writeText(response, out, ">\n<head>\n<title>",block13Bytes);
            out.print( Tools.displayTitle(ctx, subMenu) );
            writeText(response, out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=",block14Bytes);
            out.print( Const.CHARSET_VALUE );
            writeText(response, out, "\">\n\n",block15Bytes);

            out.print( UtilBean.getHeadFont() );

            writeText(response, out, "\n<script src=\"/js/tools.js\"></script>\n\n",block16Bytes);
            writeText(response, out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n",block17Bytes);
            writeText(response, out, "\n\n",block2Bytes);
            // Style sheet, application font and toolbar position come from the context and look,
            // so they follow the user's session settings.
            out.print( ctx.getGUIContext().getLook().getStyleSheet() );
            writeText(response, out, "\n\n",block2Bytes);
            out.print( UtilBean.getAppFont(ctx) );
            writeText(response, out, "\n\n",block2Bytes);

      // Session timeout in seconds, with 1800 as the fallback passed to checkInt; the warning
      // comes one sixth of the timeout before expiry. Example: 1800 gives a 300-second warning
      // interval, so the scripts wait 1500 seconds, printed as 1500000 milliseconds, and the
      // message says 5 minutes.
      int max_inactive_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
      int reset_session_warning_interval = max_inactive_interval / 6;

            writeText(response, out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ",block18Bytes);
            // Every timer value in this script is that same threshold, timeout minus warning
            // interval, multiplied by 1000 because JavaScript Date arithmetic and setTimeout work
            // in milliseconds.
            out.print( (max_inactive_interval - reset_session_warning_interval) * 1000 );
            writeText(response, out, ")\n        {\n            if (window.confirm(\"",block19Bytes);
            // The warning interval is shown in whole minutes; integer division drops the
            // remainder, so an interval of 250 seconds displays as 4.
            out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[] {(reset_session_warning_interval / 60)+""}) );
            writeText(response, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ",block20Bytes);
            out.print( (max_inactive_interval - reset_session_warning_interval) * 1000 );
            writeText(response, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ",block21Bytes);
            // When the threshold has not yet passed, the next check is scheduled for the remaining
            // time, threshold minus the time since the last post.
            out.print( (max_inactive_interval - reset_session_warning_interval) * 1000 );
            writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ",block22Bytes);
            out.print( (max_inactive_interval - reset_session_warning_interval) * 1000 );
            writeText(response, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"",block23Bytes);
            out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[] {(reset_session_warning_interval / 60)+""}) );
            writeText(response, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ",block24Bytes);
            out.print( (max_inactive_interval - reset_session_warning_interval) * 1000 );
            writeText(response, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ",block25Bytes);
            out.print( (max_inactive_interval - reset_session_warning_interval) * 1000 );
            // The IE4 path writes a hidden iframe and a GET form that targets it, so the session
            // can be kept alive without leaving the page; other browsers use the popup path. Both
            // schedule their first check after the same threshold.
            writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ",block26Bytes);
            out.print( (max_inactive_interval - reset_session_warning_interval) * 1000 );
            writeText(response, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ",block27Bytes);
            out.print( (max_inactive_interval - reset_session_warning_interval) * 1000 );
            writeText(response, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n",block28Bytes);

            // Toolbar position markup is emitted right before dockbar.js and the end of the head.
            out.print( UtilBean.getToolbarPos(ctx) );

            writeText(response, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n",block29Bytes);

        // Builds the breadcrumb shown in the parent frame: the current menu's page name in bold,
        // preceded by one linked cell and one separator cell for each ancestor menu.
        StringBuffer menupath = new StringBuffer();
        StringBuffer subentries = new StringBuffer();
        mainMenu = ctx.getMenu(subMenu);
        // The separator image comes from the colour scheme of the current page's own menu, read
        // before mainMenu is reassigned while walking upward.
        IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(mainMenu.getColorSchemeName());

        menupath.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

        subentries.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
        subentries.append("<b><font color='#111111'>");
        subentries.append(mainMenu.getMainPageName(ctx));
        subentries.append("</font></b></td>");
        // prepend each parent menu as a link followed by a separator
        while (mainMenu.getParentMenu() != null)
        {
          mainMenu = mainMenu.getParentMenu();
          String tempUrl;
          // The top-level menu is labelled by its name, intermediate menus by their main page
          // name. Example: for a chain A, B, C with C current, the loop first prepends a link for
          // B's page name, then one for A's name, giving A, B, C from left to right.
          if (mainMenu.getParentMenu() == null)
          {
            tempUrl = mainMenu.getName();
          }
          else
          {
            tempUrl = mainMenu.getMainPageName(ctx);
          }
          // Keeps the cells built so far so the new ancestor link and its separator can be placed
          // in front of them.
          StringBuffer previousEntries = subentries;
          subentries = new StringBuffer().append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe " + "href='" + ctx.getPageURL(mainMenu.getMainPageId()) + "'><b><font color='#111111'>" + tempUrl + "</font></b></a></td>");
          subentries.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>").append(previousEntries);
        }

        // The finished cells are wrapped in a single-row table, one row for the whole path.
        menupath.append(subentries);
        menupath.append("</tr></table>");

        writeText(response, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n",block30Bytes);

// Only pages flagged as addable or bookmarkable register a link; otherwise the bookmark variables
// keep the empty values declared in block30.
if(ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) { 

        // Anchor markup for this page's link; it is escaped for JavaScript when printed because it
        // is placed inside a single-quoted script string.
        String urlst = "<a class=popupMenu" +
                       " target=rightframe" +
                       " href=\"" + ctx.getPageURL(subMenu) + "\">" +
                       "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
                       ctx.getPageTitle(subMenu) +
                       "</td></a>";
            writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '",block31Bytes);
            out.print( ctx.getPageId(subMenu) );
            writeText(response, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('",block32Bytes);
            // The numeric page key and the link markup are passed to addLink of the left frame's
            // last-visited module, and only when the nested frames and module instance exist.
            out.print( subMenu );
            writeText(response, out, "', '",block33Bytes);
            out.print( StringUtils.escapeForJS(urlst) );
            writeText(response, out, "');\n           }\n        }\n    }\n",block34Bytes);

}

            // Writes the breadcrumb into the parent document's path_of_active_page element, and
            // only when that element exists.
            writeText(response, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"",block35Bytes);
            out.print( menupath.toString() );
            writeText(response, out, "\";\n    }\n}\n\n</script>\n\n",block36Bytes);

          // Hidden inputs carry the numeric page key and the page id string for scripts and forms
          // on the page.
          out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
          out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");
          ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

          // Body span of the perf log, closed after the body or the warning has been written.
          ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

          // An invalid context, set by the access check above, gets a warning paragraph instead of
          // the data entry body; setValid(true) then resets the flag on the session-shared context
          // so the next request starts valid.
          if (!ctx.isValid())
          {
            out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
            out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
            out.println(ctx.getGUIContext().getLook().endParagraph());
            ctx.setValid(true);
          }
          else
          {

            writeText(response, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"",block37Bytes);
            // Localized messages are escaped for JavaScript because they are placed inside
            // double-quoted script strings.
            out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
            writeText(response, out, "\";\n  this.ITEM_MODIFIED_JS = \"",block38Bytes);
            out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
            writeText(response, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ",block39Bytes);
            out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false" );
            writeText(response, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ",block40Bytes);
            // ignoreLengthCheck is true only when the default locale constant equals ja_JP, so
            // client-side length checks are turned off for that locale alone.
            out.print( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false" );
            writeText(response, out, ";\n\n</script>\n",block41Bytes);
            writeText(response, out, "\n<script language=\"JavaScript\" src=\"/js/includefiles/js/textarea_htc_include.jsp\"></script>\n<link rel=stylesheet href=\"/ccd_content/data_entry.css\" type=\"text/css\">\n",block42Bytes);
            writeText(response, out, "\n\n",block2Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n<!--i18n_end                            -->\n",block43Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n<script src=\"/js/includefiles/ccd_content/data_entry_exit_js_include.jsp\" ></script>\n<script src=\"/js/includefiles/ccd_rendering/abstractbuttonwidget_js_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_content/categorypicker_js_include.jsp\" ></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/menu_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/catalogExplorer_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/LeftPaneCatalogExplorer_jsp_include.jsp\"></script>\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/toggleAttributeOptionsWidget.js\"></script>\n<script src=\"/js/toggleEndDateWidget.js\"></script>\n\n\n\n",block44Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
          // alternate the default widget name between two sequence values per session
          String ps_topwidget = "category_data_entry_top_widget_seq";
          // Reads the per-session counter with 0 as checkInt's fallback, stores the other value,
          // and names the widget CATEGORY plus the value read. Example: the first request reads 0,
          // stores 1 and uses CATEGORY0; the next reads 1, stores 0 and uses CATEGORY1.
          int ti_ctr =  StringUtils.checkInt((String)ctx.getSessionContext().getFromSession(ps_topwidget),0);
          ctx.getSessionContext().saveIntoSession(ps_topwidget, "" + (ti_ctr + 1) % 2 );
          String ps_defaultname = "CATEGORY"+ti_ctr;
          String ps_widget = "content/CategoryDataEntryScreen";
          // A name parameter replaces the default name; either value is joined with "/" by
          // concatPath before the widget is looked up.
          String ps_widgetname = StringUtils.concatPath("/", StringUtils.checkString(parameters.getParameter("name"),ps_defaultname));
          // Creates the stand-alone CategoryDataEntryScreen widget for this page key, with
          // renderer debug output switched off.
          IStandAloneWidget widget = ctx.getRenderingMgr().getNewStandAloneWidget(ps_widget, ps_widgetname, subMenu);
          widget.getRenderer().setDebug(false);
          // plug receives the wrapped request parameters and the page writer, so the widget's
          // markup lands between the scripts written above and the group id script below.
          widget.plug(parameters, out);
            writeText(response, out, "\n<script>\npage_bookmark_mylinks_groupid = ",block45Bytes);
            String groupId = parameters.getParameter("group_id");
            // Only an optional minus sign followed by digits is printed as is; anything else,
            // including a missing group_id, becomes the JavaScript null. Example: "42" and "-7"
            // pass through, "4a" prints null.
            out.print( groupId != null && groupId.matches("-?\\d+") ? groupId : "null" );
            writeText(response, out, ";\n</script>\n<script src=\"/js/uicomponents/editors.js\"></script>\n",block46Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n\n\n<!-- start footer -->\n\n",block47Bytes);
          }

          // Closes the body span whether the widget or the no-privilege warning was rendered.
          ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

            writeText(response, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n",block48Bytes);

        // Failures while stopping the timer or updating statistics are printed and swallowed so
        // the footer script is still closed.
        try
        {
          // Stop the Austin timer for server time and display it on the client

          // Get the elapsed time in milliseconds
          austinTimer.stop();

          // Appends the server time in milliseconds to sPerformance, which block48 started with
          // the client time.
          out.println("sPerformance += \"[Server (ms): " + austinTimer.getDiff() + "]\";");

          // Update the performance statistics
          AustinPerformance.update(subMenu, austinTimer.getDiff());

        }
        catch (Throwable t)
        {
           t.printStackTrace();
        }

            writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n",block49Bytes);

          // DISPLAY BOTTOM ROW //
          out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

            // Closes body and html, followed by the trailing newlines of the included footer.
            writeText(response, out, "\n\n</body>\n</html>\n",block50Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n\n",block2Bytes);
            writeText(response, out, "\n",block1Bytes);

        } // end try
        catch (Throwable t)
        {
          // The error page locale comes from the user's DEFAULT_INSTANCE locale setting, or empty
          // when none; the default output is a script sending the top window to the static error
          // page.
          String error_str = StringUtils.checkString((String)ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");
          String showerror= "<script language=\"JavaScript\">\n" +
                              "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) +
                              "?locale=" + error_str + "\"\n" +
                              "</script>\n";
          try
          {
            // Failures that are not AustinException are logged to jsp.footer with their stack
            // trace.
            if (!(t instanceof AustinException))
              Logger.getLogger("jsp.footer").error("Not an AustinException", t);
            // Only when exception_visible is the string "true" and the user is an Austin user is
            // the redirect replaced by the stack trace rendered through UtilBean.showError.
            if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
            {
              CharArrayWriter stackTrace = new CharArrayWriter(1000);
              PrintWriter stackTraceStream = new PrintWriter(stackTrace);
              t.printStackTrace(stackTraceStream);
              showerror = UtilBean.showError(ctx, stackTrace.toString());
              stackTraceStream.close();
            }
          }
          catch (Throwable th)
          {
          }
          finally
          {
            // Printed in finally so the user receives either the redirect or the stack trace even
            // if logging or building the trace failed.
            out.println(showerror);
          }
        }
        finally
        {
          // End-of-page work in order: database cleanup, closing the whole-page span, switching to
          // transaction use, dumping the perf log for a profile id, an optional profile link, then
          // commit; any failure rolls back, and cleanUp runs once more in the inner finally.
          try
          {
            ctx.getDBContext().cleanUp();
            ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

            ctx.getDBContext().useTransaction();

            // performance timer
            int profile_id = ctx.getPerfLog().dump();

            try
            {
              // With the PERF_POPUP session attribute present, a button opening the profile
              // analysis page for this profile id is printed; errors here are logged and do not
              // prevent the commit below.
              if (null != ctx.getSessionContext().getFromSession("PERF_POPUP") && perf_popup)
              {
                String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profile_id;
                url = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
                out.println(UtilBean.showResult(ctx, "Profile info for " + profile_id + " ready at " + url));
              }
            }
            catch (Throwable t)
            {
              Logger.getLogger("jsp.footer").error("Could not display popup", t);
            }
            ctx.getDBContext().commit();
          }
          catch (Throwable t)
          {
            // A failure anywhere in the cleanup, perf dump or commit rolls the database context
            // back and is both printed and logged.
            ctx.getDBContext().rollback();
            t.printStackTrace();
            Logger.getLogger("jsp.footer").error("Performance: rollback", t);
          }
          finally
          {
            ctx.getDBContext().cleanUp();
          }

          // Runs after the database work, whether the page body succeeded or failed, pairing with
          // registerJSP near the start.
          FuzaoThread.unregisterThread();
        }
        // HANDLE JSP FORWARD 

        if( null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet() )
        {
          // A forward URL set on the GUI context during rendering triggers a server-side forward
          // once the page is built, with any stored parameters appended as a query string.
          String action = null;
          StringBuffer buf = new StringBuffer("");
          HashMap set = ctx.getGUIContext().getJSPForwardParams();

          // Example: parameters {a=1, b=2} become ?a=1&b=2, in the HashMap's iteration order; the
          // first entry gets "?" and each later one "&", with keys and values appended as stored.
          int i = 0;
          if( null != set && set.size() > 0 ) {
              Set myset = set.entrySet();
              Iterator it = myset.iterator();
              while( it.hasNext() )
              {
                  Map.Entry me = (Map.Entry) it.next();
                  String key = (String)me.getKey();
                  String value = (String)me.getValue();
                  if( i == 0 )
                      buf.append( "?"+key+"="+value+"" );
                  else
                      buf.append( "&"+key+"="+value+"" );
                  i++;
              }
          }

          // The query string is encoded as UTF-8 and those bytes are read back as ISO8859-1, so
          // each UTF-8 byte becomes one character of the forward URL.
          action = ctx.getGUIContext().getJSPForwardURL() + new String(buf.toString().getBytes("UTF-8"), "ISO8859-1");
          // Clearing the URL on the session-shared context keeps the next request from forwarding
          // again; out.clear() drops the rendered page so the forward target writes a fresh
          // response.
          ctx.getGUIContext().setJSPForwardURL(null);
          out.clear();
          pageContext.forward(action);
          // Returns so none of the trailing newlines are written after the forward.
          return;
        }

            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);
            writeText(response, out, "\n",block1Bytes);

        } catch (Throwable _t) {
            // SkipPageException ends the page quietly; any other throwable has nested body writers
            // popped back to the original, tags released, and is then passed to the page context's
            // exception handling.
            if (!(_t instanceof SkipPageException)){
                while(out != null && out != _originalOut){
                    out = pageContext.popBody();
                }
                releaseTags(topTag);
                pageContext.handlePageException(_t);
            }
        }
    }

    static {
               // Caches the JSP function mapper once when the class is loaded.
               fnMap = JspFunctionMapper.getInstance();

    }
}
