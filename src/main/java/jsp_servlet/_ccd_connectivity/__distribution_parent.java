/*
 * Renders an HTML landing page for the distribution area. It fetches or creates a session-scoped
 * AustinContext, sends users with an invalid security context to the login page, and checks the
 * page permission. It then writes the header, a session-timeout script and a breadcrumb trail,
 * followed by up to three section blurbs, each gated by its own view permission. Fixed markup is
 * held twice, as a String and as ISO-8859-1 bytes, and writeText picks one form per call. Perf-log
 * begin/end pairs nest around header and body, while the database cleanup and commit and the
 * thread unregistration happen in a finally block. A forward target left in the context is honored
 * last, discarding the buffered output.
 */
package jsp_servlet._ccd_connectivity;

import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletException;

/**
 * Servlet for the page: the container calls _isStale to decide whether the page must be reloaded,
 * and _jspService for each request; all other members are static helpers or constants shared by
 * every request.
 */
public final class __distribution_parent extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator
{
	

	/**
	 * Cleared by toBytes when ISO-8859-1 encoding is unavailable, which makes writeText fall back
	 * to printing Strings. It must stay declared above the byte-array fields, because static
	 * initializers run in textual order: declared later, its "= true" would run after the toBytes
	 * calls and overwrite a false they had set.
	 */
	private static boolean encodedBytesOk = true;
	private static final String originalEncoding = "ISO-8859-1";
	/**
	 * Every textBlockN String is paired with textBlockNBytes holding the same text pre-encoded as
	 * ISO-8859-1, so writeText can push raw bytes when the response encoding matches and print the
	 * String otherwise; the two forms of a pair must be edited together.
	 */
	private static final String textBlock0 = "<!---- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Example Corp. 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n\n";
	private static final byte[]  textBlock0Bytes = toBytes( "<!---- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Example Corp. 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n\n" );
	private static final String textBlock1 = "\n";
	private static final byte[]  textBlock1Bytes = toBytes( "\n" );
	private static final String textBlock2 = "\n\n";
	private static final byte[]  textBlock2Bytes = toBytes( "\n\n" );
	private static final String textBlock3 = "\n\n\n";
	private static final byte[]  textBlock3Bytes = toBytes( "\n\n\n" );
	private static final String textBlock4 = "\n<html ";
	private static final byte[]  textBlock4Bytes = toBytes( "\n<html " );
	private static final String textBlock5 = " dir=\"RTL\" ";
	private static final byte[]  textBlock5Bytes = toBytes( " dir=\"RTL\" " );
	private static final String textBlock6 = ">\n";
	private static final byte[]  textBlock6Bytes = toBytes( ">\n" );
	private static final String textBlock7 = "<!-- \n-- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";
	private static final byte[]  textBlock7Bytes = toBytes( "<!-- \n-- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n" );
	private static final String textBlock8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	private static final byte[]  textBlock8Bytes = toBytes( "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n" );
	private static final String textBlock9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private static final byte[]  textBlock9Bytes = toBytes( "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n" );
	/**
	 * textBlock10 and textBlock11 wrap the GB18030 font style that _jspService prints between
	 * them; together they define a client-side show(obj) that displays the selected option's text
	 * of a select box in a popup sized from a hidden first show.
	 */
	private static final String textBlock10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private static final byte[]  textBlock10Bytes = toBytes( "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap " );
	private static final String textBlock11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private static final byte[]  textBlock11Bytes = toBytes( " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n" );
	private static final String textBlock12 = "\n\n<html ";
	private static final byte[]  textBlock12Bytes = toBytes( "\n\n<html " );
	private static final String textBlock13 = ">\n<head>\n<title>";
	private static final byte[]  textBlock13Bytes = toBytes( ">\n<head>\n<title>" );
	private static final String textBlock14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte[]  textBlock14Bytes = toBytes( "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=" );
	private static final String textBlock15 = "\">\n\n";
	private static final byte[]  textBlock15Bytes = toBytes( "\">\n\n" );
	private static final String textBlock16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
	private static final byte[]  textBlock16Bytes = toBytes( "\n<script src=\"/js/tools.js\"></script>\n\n" );
	private static final String textBlock17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private static final byte[]  textBlock17Bytes = toBytes( "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n" );
	/**
	 * textBlock18 through textBlock28 are fragments of the session-timeout script; _jspService
	 * prints the timeout in milliseconds or the localized confirm message between each consecutive
	 * pair, so the fragments only form valid JavaScript when written in order with those values.
	 */
	private static final String textBlock18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[]  textBlock18Bytes = toBytes( "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= " );
	private static final String textBlock19 = ")\n        {\n            if (window.confirm(\"";
	private static final byte[]  textBlock19Bytes = toBytes( ")\n        {\n            if (window.confirm(\"" );
	private static final String textBlock20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[]  textBlock20Bytes = toBytes( "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", " );
	private static final String textBlock21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[]  textBlock21Bytes = toBytes( ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", " );
	private static final String textBlock22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[]  textBlock22Bytes = toBytes( "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= " );
	private static final String textBlock23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte[]  textBlock23Bytes = toBytes( ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"" );
	private static final String textBlock24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[]  textBlock24Bytes = toBytes( "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", " );
	private static final String textBlock25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[]  textBlock25Bytes = toBytes( ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", " );
	private static final String textBlock26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[]  textBlock26Bytes = toBytes( "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", " );
	private static final String textBlock27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[]  textBlock27Bytes = toBytes( ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", " );
	private static final String textBlock28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private static final byte[]  textBlock28Bytes = toBytes( ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n" );
	private static final String textBlock29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private static final byte[]  textBlock29Bytes = toBytes( "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n" );
	/**
	 * Opens the contentDiv and declares the bookmark variables with empty defaults, so later
	 * script can read them even when the page is not bookmarkable and the block that assigns them
	 * is skipped.
	 */
	private static final String textBlock30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private static final byte[]  textBlock30Bytes = toBytes( "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n" );
	private static final String textBlock31 = "\n   page_bookmark_mylinks_submenu_id = '";
	private static final byte[]  textBlock31Bytes = toBytes( "\n   page_bookmark_mylinks_submenu_id = '" );
	private static final String textBlock32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte[]  textBlock32Bytes = toBytes( "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('" );
	private static final String textBlock33 = "', '";
	private static final byte[]  textBlock33Bytes = toBytes( "', '" );
	private static final String textBlock34 = "');\n           }\n        }\n    }\n";
	private static final byte[]  textBlock34Bytes = toBytes( "');\n           }\n        }\n    }\n" );
	private static final String textBlock35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte[]  textBlock35Bytes = toBytes( "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"" );
	private static final String textBlock36 = "\";\n    }\n}\n\n</script>\n\n";
	private static final byte[]  textBlock36Bytes = toBytes( "\";\n    }\n}\n\n</script>\n\n" );
	private static final String textBlock37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private static final byte[]  textBlock37Bytes = toBytes( "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"" );
	private static final String textBlock38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
	private static final byte[]  textBlock38Bytes = toBytes( "\";\n  this.ITEM_MODIFIED_JS = \"" );
	private static final String textBlock39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private static final byte[]  textBlock39Bytes = toBytes( "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = " );
	private static final String textBlock40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private static final byte[]  textBlock40Bytes = toBytes( ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = " );
	private static final String textBlock41 = ";\n\n</script>\n";
	private static final byte[]  textBlock41Bytes = toBytes( ";\n\n</script>\n" );
	private static final String textBlock42 = "\n\n\n<!-- start footer -->\n\n";
	private static final byte[]  textBlock42Bytes = toBytes( "\n\n\n<!-- start footer -->\n\n" );
	private static final String textBlock43 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private static final byte[]  textBlock43Bytes = toBytes( "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n" );
	private static final String textBlock44 = "\n// alert(sPerformance);\n</script>\n\n";
	private static final byte[]  textBlock44Bytes = toBytes( "\n// alert(sPerformance);\n</script>\n\n" );
	private static final String textBlock45 = "\n\n</body>\n</html>\n";
	private static final byte[]  textBlock45Bytes = toBytes( "\n\n</body>\n</html>\n" );
	/**
	 * Page object id for this page; it keys the page URL, page id, permission lookup, menu,
	 * activity log entry and performance statistics throughout _jspService.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_DISTRIBUTION_PARENT;
	private static javelin.jsp.JspFunctionMapper fnMap = javelin.jsp.JspFunctionMapper.getInstance();

	
	/**
	 * Walks from the given tag up its parent chain, calling release on classic Tag instances and
	 * only stepping past SimpleTag ones. The parent is read before release so that the walk can
	 * still move up even if release clears the tag's state; an exception from release is swallowed
	 * so the remaining ancestors are still released.
	 */
	private static void releaseTags(javax.servlet.jsp.tagext.JspTag t)
	{
		while (t != null)
		{
			if (t instanceof javax.servlet.jsp.tagext.Tag)
			{
				javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag)t;
				t = tag.getParent();
				try 
				{
					tag.release();
				} catch (Exception x) { }
			}
			else
			{
				t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
			}
		}
	}

	/**
	 * Asks the servlet context, acting as the container's stale checker, whether this page or any
	 * of its included fragments has changed.
	 */
	public boolean _isStale()
	{
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker)this.getServletConfig().getServletContext());
	}
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker)
	{
		// Checks run in order and stop at the first stale resource; the page counts as current
		// only when the page and all five included fragments pass.
		if (checker.isResourceStale("/ccd_connectivity/distribution_parent.jsp",1196979708000L,"9.2.2.0","America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/header.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/menus.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;

		return false;
	}

	
	/**
	 * Fast path writes the pre-encoded bytes through the container's ByteWriter, valid only while
	 * both the byte encoding succeeded at class load and the response still uses a Latin-1 or
	 * ASCII charset. Otherwise the String is printed so the writer encodes it for the actual
	 * charset.
	 */
	private static void writeText(javax.servlet.ServletResponse res, javax.servlet.jsp.JspWriter out, String s, byte[] b) throws IOException
	{
		if (encodedBytesOk && !hasEncodingChanged( res )){
			((weblogic.servlet.jsp.ByteWriter)out).write(b, s);
		}else{
			((javax.servlet.jsp.JspWriter)out).print(s);
		}
	}

	
	/**
	 * Returns false only for the four listed charset names, for which the ISO-8859-1 bytes are
	 * written unchanged; any other name, including a null encoding, returns true and forces the
	 * String path in writeText.
	 */
	private static boolean hasEncodingChanged(javax.servlet.ServletResponse res)
	{
		String encoding = res.getCharacterEncoding();

		if(    "ISO-8859-1".equals(encoding)
				|| "Cp1252"    .equals(encoding)
				|| "ISO8859_1" .equals(encoding)
				|| "ASCII"     .equals(encoding))
		{
			return false;
		}

		if("ISO-8859-1".equals(encoding))
			return false;
		return true;
	}

	
	/**
	 * Encodes a text block once at class load. On UnsupportedEncodingException it returns null and
	 * clears encodedBytesOk, so writeText never reaches the null array.
	 */
	private static byte[] toBytes(String s)
	{
		byte[] b = null;
		try
		{
			b = s.getBytes("ISO-8859-1");
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			encodedBytesOk = false;
		}

		return b;
	}

	/**
	 * Handles one request. In order it sets up the session context and login check, renders
	 * header, body and footer inside a try whose finally settles the perf log and database
	 * transaction, honors any pending forward, and hands unexpected throwables to the page
	 * context.
	 */
	public void _jspService(javax.servlet.http.HttpServletRequest request,  javax.servlet.http.HttpServletResponse response)  throws ServletException, java.io.IOException
	{
		javax.servlet.ServletContext application = this.getServletConfig().getServletContext();

		// Innermost tag for releaseTags during error handling; no tags are opened in this page, so
		// it stays null.
		javax.servlet.jsp.tagext.JspTag __current = null;

		// Creates the page context with session support, an 8192-character output buffer and
		// autoflush on; the buffer is what lets the login and forward paths discard already
		// written output with out.clear().
		javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, (String)null, true, 8192, true);

		// Fixes the charset to ISO-8859-1 so hasEncodingChanged normally returns false and
		// writeText can send the pre-encoded bytes.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		Object oldout = out;
		// Creating the session here guarantees the synchronized block below has a session object
		// to lock.
		javax.servlet.http.HttpSession session = request.getSession(true);

		try
		{
            writeText(response, out, "<!---- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Example Corp. 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n\n", textBlock0Bytes);
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n\n", textBlock2Bytes);



com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);

writeText(response, out, "\n\n", textBlock2Bytes);

com.ibm.ccd.common.context.AustinContext ctx = null;

// Locking on the session keeps two concurrent requests of the same user from each creating an
// AustinContext and one overwriting the other's attribute.
synchronized(session) {
                           ctx = (com.ibm.ccd.common.context.AustinContext)pageContext.getAttribute("ctx",pageContext.SESSION_SCOPE);
                          if(ctx == null){
                                ctx = new com.ibm.ccd.common.context.AustinContext();
                                pageContext.setAttribute("ctx", ctx , pageContext.SESSION_SCOPE);
    
                            }
                        }


			
			writeText(response, out, "\n\n\n", textBlock3Bytes);
            // Opens an html element, adding dir="RTL" when the context locale belongs to a bidi
            // region; a second html opening with the same rule is written again before the head.
            writeText(response, out, "\n<html ", textBlock4Bytes); 
            if(com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){
                writeText(response, out, " dir=\"RTL\" ", textBlock5Bytes); 
            }
            writeText(response, out, ">\n", textBlock6Bytes);

// All later parameter, URI and encoding reads go through this wrapper instead of the raw request.
com.ibm.ccd.common.appsvr.current.context.FuzaoRequest oFuzaoRequest = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
boolean showPerf = true;
// A non-null trigo_login value marks a login submission; the context is then initialized from the
// request before its security context is tested.
String trigoLogin = com.ibm.ccd.common.util.StringUtils.checkString(oFuzaoRequest.getParameter("trigo_login"), null);
if (null != trigoLogin)
{
    ctx.initializeContextFromRequest(oFuzaoRequest);
}

// A user without a valid security context never gets the page: the buffered output is cleared and
// the request is forwarded to the login page, returning before the perf log or thread registration
// below begins.
if (!ctx.getSecurityContext().isValid())
{
            String redirectPageURL = null;
            // The return URL is kept only for the secure invoker page or a login request; for this
            // page otherwise it stays null, and storing null clears any earlier forward target in
            // the context.
            if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER	|| (null != trigoLogin)) {
              redirectPageURL = oFuzaoRequest.getRequestURI() +"?"+oFuzaoRequest.getQueryString() ;
            }
            
            ctx.getGUIContext().setJSPForwardURL(redirectPageURL);
            // Clearing the buffer drops the header text written so far so that the forwarded login
            // page starts from an empty response.
            writeText(response, out, "\n", textBlock1Bytes); out.clear();
	{
		String pageString_JSP_HEADER = com.ibm.ccd.common.menu.Tools.getURL(ctx,
													 ResourceList.PAGE_OBJ_ENTER_LOGIN);

		String[][] file_JSP_HEADER = {};
		String encoding_JSP_HEADER = oFuzaoRequest.getCharacterEncoding();

		// Falls back to ISO-8859-1 when the request carries no character encoding, so makeURI
		// always gets an encoding.
		if (encoding_JSP_HEADER == null) encoding_JSP_HEADER = "ISO-8859-1";
		
		
		// With the parameter array empty this branch is the one taken: it forwards to the login
		// URL as is and returns.
		if (file_JSP_HEADER.length == 0 ) { pageContext.forward(pageString_JSP_HEADER); return; }
		pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(pageString_JSP_HEADER, file_JSP_HEADER, encoding_JSP_HEADER));
		return;

	} 

}

try
{
    // Registration here is matched by FuzaoThread.unregisterThread in the finally block below,
    // which is why everything after this point sits inside this try.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
    // The perf log is reset per request; the "Page::" entry begun here is ended in the finally
    // block, enclosing the Header and Body entries begun and ended later.
    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

    
    // The view permission is looked up by the action named after the page id plus "__view"; for
    // example a page id "X" maps to the action "X__view".
    int pageObjAction = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
    boolean bhasAccess = ctx.getSecurityContext().hasAccess(pageObjAction);
    // Access is forced to true for the enterprise page and any page whose action name ends in
    // PANE__view or SERVER__view, whatever the security context says.
    if(com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageObjAction).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
           ||com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageObjAction).endsWith("PANE__view")
           ||com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageObjAction).endsWith("SERVER__view") ) bhasAccess = true;

    // The no-rights flag is raised only when access is denied and the page is none of the listed
    // exempt pages, so those exempt pages render even without the view permission.
    boolean bNoRights = (subMenu !=  ResourceList.PAGE_OBJ_NO_PRIVILEGE)
                        && (subMenu !=  ResourceList.PAGE_OBJ_SIGN_OUT)
                        && !bhasAccess
                        && (subMenu !=  ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
                        && (subMenu !=  ResourceList.PAGE_OBJ_RENDERER)
                        //need to exclude the workflow step pane.
                        && (subMenu !=  ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
                        && (subMenu !=  ResourceList.PAGE_OBJ_SIGN_OUT)
                        ;

    // A page flagged as Austin-only is refused when the context is not in Austin mode.
    boolean bNotOnline = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());

    // help pages stay reachable
    if (bNoRights || bNotOnline){
      // indexOf(...) != 0 means the page id does not start with "HELP_"; only such pages are
      // marked invalid, so help pages keep rendering even without rights.
      if(ctx.getPageId(subMenu).indexOf("HELP_") != 0){
      ctx.setValid(false);
    }
    }

	// Recorded before the header is built, so the menu and look code reading the GUI context sees
	// this page as current.
	ctx.getGUIContext().setCurrentSubMenu(subMenu);

	

	// Read once here and reused as the logged company id when the context is in Austin mode.
	int companyId = ctx.getCompanyId();
            writeText(response, out, "\n\n", textBlock2Bytes);

            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "<!-- \n-- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n", textBlock7Bytes);

            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n", textBlock8Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 

// Stays empty unless the configuration value GB18030_enabled is exactly "on"; it is spliced into
// the popup cell's markup written just below.
String GB18030_style = "";
String sGB18030 = com.ibm.ccd.common.util.Configuration.getValue("GB18030_enabled", "off");
if(sGB18030.equals("on"))
{
 	GB18030_style = "style=\"font-family:\u5b8b\u4f53-18030\"";
}


            writeText(response, out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n", textBlock9Bytes);
            // The GB18030 style is printed between textBlock10 and textBlock11 so it lands as an
            // attribute of the popup's td element.
            writeText(response, out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ", textBlock10Bytes); out.print( String.valueOf( GB18030_style )); writeText(response, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n", textBlock11Bytes);

// The timer starts here and is stopped near the footer, so the reported server time leaves out the
// login check and context setup above.
AustinTimer timer = new com.ibm.ccd.perf.common.AustinTimer(); // time how long it takes to generate this page
/**********************************************
 *
 *          Stuff to run on every page
 *
 **********************************************/
//To render the page in required language. It supports 4 types of locales.
// en, en_US, en_US_posix, ar_SA_posix where the first is only language specification and second language+country specification
String nlsLocale = oFuzaoRequest.getParameter("locale");
// Empty values and the literal text "null" are treated like a missing locale parameter and leave
// the context locale unchanged.
if (null != nlsLocale&& (!nlsLocale.equals("")) &&
     (!nlsLocale.equals("null")))

{
  // Splits on underscores: "en_US_posix" gives language "en", country "US", variant "posix"; "en"
  // alone gives Locale("en", "", ""), with the unused parts left as empty strings.
  StringTokenizer lang =  new StringTokenizer(nlsLocale,"_");
  String country = "";
  String variant = "";
  String lan = "";

  if(lang.hasMoreTokens()){
    lan = lang.nextToken();
    if(lang.hasMoreTokens()){
      country = lang.nextToken();
      if(lang.hasMoreTokens()){
        variant = lang.nextToken();
      }
    }
  }
  // The parsed locale replaces the context locale before the header is rendered, so the title and
  // messages below use the requested language.
  Locale langLoc = new Locale(lan,country,variant);
  ctx.getLocaleContext().setLocale(langLoc);
}
// bit 1 of the log flag turns on page view logging
if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
{
    // Logged only when bit 1 of the log flag is set: a flag of 3 gives 3 & 1 = 1 and logs, a flag
    // of 2 gives 0 and does not.
    int userId = ctx.getSecurityContext().getUserId();
    int companyId1 = 0;
    // In Austin mode the company id captured earlier from the context is logged; otherwise the
    // security context's company id is logged.
    if (ctx.isAustin())
    {
        companyId1 = companyId;
    }
    else
    {
        companyId1 = ctx.getSecurityContext().getCompanyId();
    }

    // write an entry to the user activity log
    GenSecLogUseractivityTable.insert(
      ctx, new com.ibm.ccd.common.gendb.GenSecLogUseractivity(userId, companyId1, subMenu, new java.util.Date())
    );

}

// record the page being viewed
ctx.getLocalContext().setPage(subMenu);

// The header timing covers everything until the matching end after the hidden inputs are written.
ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

// A display_look parameter rebuilds the look before the header reads its stylesheet and paragraph
// helpers, so the requested look applies to this response.
if (null != oFuzaoRequest.getParameter("display_look"))
{
  ctx.getGUIContext().buildLook(oFuzaoRequest.getParameter("display_look"));
}


            // Writes the head: title from Tools.displayTitle, a content-type meta tag with
            // Const.CHARSET_VALUE, the head font markup and the tools script.
            writeText(response, out, "\n\n<html ", textBlock12Bytes); if(com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){ writeText(response, out, " dir=\"RTL\" ", textBlock5Bytes); } writeText(response, out, ">\n<head>\n<title>", textBlock13Bytes); out.print( String.valueOf( com.ibm.ccd.common.menu.Tools.displayTitle(ctx, subMenu) )); writeText(response, out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", textBlock14Bytes); out.print( String.valueOf( Const.CHARSET_VALUE )); writeText(response, out, "\">\n\n", textBlock15Bytes); out.print( String.valueOf( com.ibm.ccd.common.jspTools.UtilBean.getHeadFont() )); writeText(response, out, "\n<script src=\"/js/tools.js\"></script>\n\n", textBlock16Bytes);

            writeText(response, out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n", textBlock17Bytes);
	// generate the javascript to deal with session time out:
	// once 5/6 of the maximum inactive interval has passed without a post,
	// the user is asked whether to reset the session
	int iMaxInActiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),1800);	
    
    // With the default of 1800 seconds this gives 300; the script below then waits (1800 - 300) *
    // 1000 = 1500000 ms of no posts before asking, and the message shows 300 / 60 = 5 minutes. The
    // integer divisions truncate, so 1000 seconds gives 166 and a message of 2.
    int iResetTime = iMaxInActiveInterval/6;

            // The look's stylesheet and the application font are written into the head before the
            // session script.
            writeText(response, out, "\n\n", textBlock2Bytes); out.print( String.valueOf( ctx.getGUIContext().getLook().getStyleSheet() )); writeText(response, out, "\n\n", textBlock2Bytes); out.print( String.valueOf( com.ibm.ccd.common.jspTools.UtilBean.getAppFont(ctx)));

            writeText(response, out, "\n\n", textBlock2Bytes); 
            // Both client checks reuse the same threshold: resetTrigoSessionIE4 submits a hidden
            // form into an iframe after confirmation, resetTrigoSessionPopup builds a small popup
            // window to do the same, and either reschedules itself for the remaining time when the
            // threshold is not yet reached. The script then picks the variant by the IE4 flag.
            writeText(response, out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", textBlock18Bytes); out.print( String.valueOf( (iMaxInActiveInterval - iResetTime)*1000 )); writeText(response, out, ")\n        {\n            if (window.confirm(\"", textBlock19Bytes); out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {iResetTime/60+""}) )); writeText(response, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ", textBlock20Bytes); out.print( String.valueOf( (iMaxInActiveInterval - iResetTime)*1000 )); writeText(response, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ", textBlock21Bytes); out.print( String.valueOf( (iMaxInActiveInterval - iResetTime)*1000 )); writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", textBlock22Bytes); out.print( String.valueOf( (iMaxInActiveInterval - iResetTime)*1000 )); writeText(response, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"", textBlock23Bytes); out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {iResetTime/60+""}) )); writeText(response, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", textBlock24Bytes); out.print( String.valueOf( (iMaxInActiveInterval - iResetTime)*1000 )); writeText(response, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ", textBlock25Bytes); out.print( String.valueOf( (iMaxInActiveInterval - iResetTime)*1000 )); writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ", textBlock26Bytes); out.print( String.valueOf( (iMaxInActiveInterval - iResetTime)*1000 )); writeText(response, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ", textBlock27Bytes); out.print( String.valueOf( (iMaxInActiveInterval - iResetTime)*1000 )); writeText(response, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n", textBlock28Bytes); out.print( String.valueOf( com.ibm.ccd.common.jspTools.UtilBean.getToolbarPos(ctx) )); writeText(response, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n", textBlock29Bytes);
// now we are going to write the contentDiv

StringBuffer menuHtml = new StringBuffer();
// Holds the trail cells built so far; each loop pass replaces it with a fresh buffer holding the
// parent cell, a separator and the previous trail.
StringBuffer trailHtml = new StringBuffer();
String trail = null;
// Starts at this page's menu and walks upward through getParentMenu to build the breadcrumb from
// right to left.
TopMenu2 tmpTopMenu = ctx.getMenu(subMenu);
// The color scheme of this page's own menu supplies the separator image for every level of the
// trail.
IColorScheme tmpCS =
  ctx.getGUIContext().getColorScheme(tmpTopMenu.getColorSchemeName());
  
// The trail is wrapped in a one-row table whose cells are the breadcrumb items.
menuHtml.append("<table cellspacing=0 cellpadding=1 border=0>");
menuHtml.append(" <tr> ");
// The current page is the rightmost cell and the only one without a link; its width of 100% pushes
// the trail to the left.
trailHtml.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
// the current page is the last item of the path; the parent menus are put in front of it
trailHtml.append("<b><font color='#111111'>");
trailHtml.append(tmpTopMenu.getMainPageName(ctx));
trailHtml.append("</font></b></td>");


// For a page C under menu B under top menu A, the first pass yields link B, separator, C; the
// second yields link A, separator, link B, separator, C; the loop ends when A has no parent.
while (tmpTopMenu.getParentMenu() != null)
{
  tmpTopMenu = tmpTopMenu.getParentMenu();
  String stmpTopMenu = null ;
  // Intermediate menus show their main page name, while the top menu, which has no parent, shows
  // its own name.
  if(null != tmpTopMenu.getParentMenu())
  {
    stmpTopMenu = tmpTopMenu.getMainPageName(ctx);
  }
  else
  {
   // the top-level menu shows its own name
    stmpTopMenu = tmpTopMenu.getName();
  }
  // The previous trail is saved before the buffer is replaced so that it can be appended after the
  // new parent cell.
  trail = trailHtml.toString();
  trailHtml = new StringBuffer();
  trailHtml.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
  trailHtml.append(ctx.getPageURL(tmpTopMenu.getMainPageId()));
  trailHtml.append("'><b><font color='#111111'>");
  trailHtml.append(stmpTopMenu);
  trailHtml.append("</font></b></a></td>");
  trailHtml.append("<td valign='middle'>"
                   + tmpCS.getSeparatorImgTag(ctx)
                   + "</td>");
  trailHtml.append(trail);
}
// The finished trail is copied into the table once the walk reaches the top menu.
menuHtml.append(trailHtml);
menuHtml.append("</tr></table>");


            writeText(response, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n", textBlock30Bytes);
// The bookmark script is emitted only when the page allows adding or bookmarking; otherwise the
// bookmark variables keep their empty defaults.
if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
{
    // add the addToFavorites JS stuff:
    String mylinksLink =
       "<a class=popupMenu target=rightframe href=\"" +
        ctx.getPageURL(subMenu) +
        "\"><td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
         ctx.getPageTitle(subMenu) +
        "</td></a>";

            // The link markup is escaped for JavaScript because it is placed inside a
            // single-quoted script string; addLink runs in the browser only when the nested frames
            // and the LastVisitedModule instance exist.
            writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '", textBlock31Bytes); out.print( String.valueOf( ctx.getPageId(subMenu) )); writeText(response, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", textBlock32Bytes); out.print( String.valueOf( subMenu )); writeText(response, out, "', '", textBlock33Bytes); out.print( String.valueOf( StringUtils.escapeForJS(mylinksLink) )); writeText(response, out, "');\n           }\n        }\n    }\n", textBlock34Bytes);
}


            // The breadcrumb table replaces the content of the parent window's path_of_active_page
            // element when that element exists; the markup sits inside a double-quoted script
            // string.
            writeText(response, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"", textBlock35Bytes); out.print( String.valueOf( menuHtml.toString() )); writeText(response, out, "\";\n    }\n}\n\n</script>\n\n", textBlock36Bytes);

	// write a hidden input with the ID of the current screen
	out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
	// Hidden inputs expose both the numeric page object id and its page id string to client
	// script.
	out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
    //-- Performance monitoring --//
		// stop the time to generate the header
    ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
    // Body timing begins here and ends after the footer marker, covering either the warning or the
    // page sections.
    ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
	// A context marked invalid by the rights check above gets a warning paragraph instead of the
	// body. valid is then set back to true because the context lives in the session and would
	// otherwise block the user's next page too. On the valid path, the script that follows defines
	// the localized sync-fail and item-modified messages, isBidiUser and ignoreLengthCheck.
	if (!ctx.isValid())
	{
		// give a friendly message as to why users cannot access this
		// page
		
		out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,
                                                                 ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),
                                                                 -1));
		out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");

		out.println(ctx.getGUIContext().getLook().endParagraph());
		ctx.setValid(true);
	}
	else{

		// write the body of the page

            writeText(response, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", textBlock37Bytes); out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) )); writeText(response, out, "\";\n  this.ITEM_MODIFIED_JS = \"", textBlock38Bytes); out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())) ); writeText(response, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ", textBlock39Bytes); out.print( String.valueOf( (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) ? "true" : "false" )); writeText(response, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", textBlock40Bytes); out.print( String.valueOf( (Const.DEFAULT_LOCALE.equals("ja_JP")) ? "true" : "false" )); writeText(response, out, ";\n\n</script>\n", textBlock41Bytes);


            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 

                // Built from the request before the sections so its back-link table can be written
                // after them.
                com.ibm.ccd.common.selectBeans.BackLink pageBackLink = new com.ibm.ccd.common.selectBeans.BackLink(oFuzaoRequest);
	{

            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            // Each of the three sections is written only when the user has that page's own view
            // permission, as a paragraph with the page title and description; a user with none of
            // them sees only the back link.
            if (ctx.getSecurityContext().hasAccess(com.ibm.ccd.common.security.ObjectActionInfo.PAGE_OBJ_DISTRIBUTION_TABLE__view)) {
            writeText(response, out, "\n", textBlock1Bytes); 
            out.print( String.valueOf( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_DISTRIBUTION_TABLE,ctx.getPageTitle(ResourceList.PAGE_OBJ_DISTRIBUTION_TABLE),ResourceList.PAGE_OBJ_DISTRIBUTION_TABLE,oFuzaoRequest)));
            out.print( String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_DISTRIBUTION_TABLE)));
            writeText(response, out, "\n", textBlock1Bytes); 
            out.print( String.valueOf( ctx.getGUIContext().getLook().endParagraph()));
            writeText(response, out, "\n", textBlock1Bytes); 
            
            } 
            writeText(response, out, "\n", textBlock1Bytes); 
            if (ctx.getSecurityContext().hasAccess(com.ibm.ccd.common.security.ObjectActionInfo.PAGE_OBJ_DISTRIBUTION__view)) {
            writeText(response, out, "\n", textBlock1Bytes); 
            out.print( String.valueOf( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_DISTRIBUTION,ctx.getPageTitle(ResourceList.PAGE_OBJ_DISTRIBUTION),ResourceList.PAGE_OBJ_DISTRIBUTION,oFuzaoRequest)));
            out.print( String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_DISTRIBUTION)));
            writeText(response, out, "\n", textBlock1Bytes); 
            out.print( String.valueOf( ctx.getGUIContext().getLook().endParagraph()));
            writeText(response, out, "\n", textBlock1Bytes); 
            
            } 
            writeText(response, out, "\n", textBlock1Bytes); 
            if (ctx.getSecurityContext().hasAccess(com.ibm.ccd.common.security.ObjectActionInfo.PAGE_OBJ_DISTRIBUTION_GROUP__view)) {
            writeText(response, out, "\n", textBlock1Bytes); 
            out.print( String.valueOf( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_DISTRIBUTION_GROUP,ctx.getPageTitle(ResourceList.PAGE_OBJ_DISTRIBUTION_GROUP),ResourceList.PAGE_OBJ_DISTRIBUTION_GROUP,oFuzaoRequest)));
            out.print( String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_DISTRIBUTION_GROUP)));
            writeText(response, out, "\n", textBlock1Bytes); 
            out.print( String.valueOf( ctx.getGUIContext().getLook().endParagraph()));
            writeText(response, out, "\n", textBlock1Bytes); 
            
            } 

		// create a link back to the previous pane if that
		// is what was asked for
            writeText(response, out, "\n", textBlock1Bytes); 
            // Writes the link back to the previous pane when the request asked for one.
            out.print( String.valueOf( pageBackLink.displayBackTable(ctx)));

            writeText(response, out, "\n", textBlock1Bytes); 



            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            // The footer marker is written only on the valid path; the warning path skips it.
            writeText(response, out, "\n\n\n<!-- start footer -->\n\n", textBlock42Bytes);
	}
}
    
	//-- Performance monitoring --//
		ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

            // Opens the footer script that computes the client-side load time from initialTime,
            // set earlier in the head.
            writeText(response, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", textBlock43Bytes);
// Stopping the timer and recording statistics are wrapped on their own, so a failure here is only
// printed and the footer is still written.
try {

	timer.stop();  // the time spent from the beginning to now
	// The server time is appended to sPerformance inside the still-open footer script, which
	// textBlock44 closes.
	out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
	// Adds this request's generation time to the statistics kept for this page id.
	com.ibm.ccd.perf.common.AustinPerformance.update(subMenu, timer.getDiff());
} catch (java.lang.Throwable f)
{f.printStackTrace();}
            writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n", textBlock44Bytes);

 		 // Writes the look's bottom row before the body and html close.
 		 out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

            writeText(response, out, "\n\n</body>\n</html>\n", textBlock45Bytes);
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n\n", textBlock2Bytes);
            writeText(response, out, "\n", textBlock1Bytes); 
}
catch (java.lang.Throwable f)
{
    // Any throwable from the page body lands here; the default output is a script that sends the
    // top window to the static error page, with the user's locale setting, or an empty string if
    // unset, as locale parameter.
    String sShowException = "";
        String sLang = com.ibm.ccd.common.util.StringUtils.checkString(
                    ctx.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db,
                    "DEFAULT_INSTANCE"), "");
        String sUrl = com.ibm.ccd.common.menu.Tools.getURL(ctx,
							 ResourceList.PAGE_OBJ_STATIC_ERROR);
        sShowException = "<script language=\"JavaScript\">\n"
                      + "top.document.location.href = \"" + sUrl
                      +"?locale=" + sLang + "\"\n"
                      + "</script>\n"
                      ;
    
	// Building the message is guarded on its own so a second failure still lets the finally block
	// print the redirect script.
	try
	{
		// Exceptions other than AustinException are logged with their stack trace under the
		// jsp.footer logger.
		if (!(f instanceof AustinException))
		{
			Logger.getLogger("jsp.footer").error("Not an AustinException", f);
		}

		// The stack trace replaces the redirect only when exception_visible is exactly "true" and
		// the context is in Austin mode.
		String sExceptionVisible = com.ibm.ccd.common.util.Configuration.getValue("exception_visible", "");
		// show the full stack trace only when exception_visible is on
		if ("true".equals(sExceptionVisible) && ctx.isAustin())
		{
 			// The trace is gathered into memory and passed to showError, which makes the markup
 			// that is printed.
 			CharArrayWriter charWriter = new CharArrayWriter(1000);
			PrintWriter printWriter = new PrintWriter(charWriter);
 			f.printStackTrace(printWriter);
			sShowException = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, charWriter.toString());
			printWriter.close();
		}
	}
	catch (Throwable g)
	{
		// errors while building the message are ignored
	}
	finally
	{
        // Printed whether or not building the message failed: the redirect script, or the trace
        // markup when it was built.
        out.println(sShowException);
	}
}
finally
{
	// Runs after the page or its error output. Database cleanup comes first, then the "Page::"
	// perf entry is ended and the log is dumped inside a transaction, the result is committed, and
	// any failure rolls it back.
	try
	{
		// clean up before starting the transaction
		ctx.getDBContext().cleanUp();

		//-- Performance monitoring --//
			ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
		// The perf log dump runs inside this transaction; its returned profile id feeds the
		// optional profile link.
		ctx.getDBContext().useTransaction();
	    // The id of the stored profile, used to build the link to the profile analysis page.
	    int currentProfile = ctx.getPerfLog().dump();

		try
		{
			// show a link to the profile info when PERF_POPUP is set in the session
			if ((null != ctx.getSessionContext().getFromSession("PERF_POPUP")) && showPerf)
			{
				// display a message with a link to the performance profile
				// information
				String pageString = com.ibm.ccd.common.menu.Tools.getURL(ctx,
														 ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
				// For example, a profile id of 42 gives the analysis page URL followed by
				// "?profile_id=42".
				pageString += "?profile_id=" + currentProfile;

				// The button opens the profile analysis page in a popup; it is shown only when the
				// session holds a PERF_POPUP value.
				String outputString = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",
                                                               						"onClick=\"openTrigoPopupWin('" + pageString + "'); return false;\"", false, null);
				out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx, "Profile info for " + currentProfile + " ready at " + outputString));
			}
		}
		catch (java.lang.Throwable f)
		{
			Logger.getLogger("jsp.footer").error("Could not display popup", f);
		}

		// Commits the dumped profile only after the optional link is written; a failure in the
		// link part is logged and does not prevent the commit.
		ctx.getDBContext().commit();
	}
	catch (java.lang.Throwable f)
	{
		// Any failure in cleanup, dump or commit rolls back the transaction and is logged under
		// jsp.footer.
		ctx.getDBContext().rollback();
               f.printStackTrace();
		Logger.getLogger("jsp.footer").error("Performance: rollback", f);
	}
	finally
	{
		// A second cleanUp runs after commit or rollback.
		ctx.getDBContext().cleanUp();
	}
	// Unregisters the thread registered at the start of the main try, after the database work has
	// ended.
	FuzaoThread.unregisterThread();
}	




// A forward URL stored in the GUI context during the request, for example by the login path, takes
// over the response: its parameters are added, the buffered page is discarded and the request is
// forwarded.
if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet() )
{
		StringBuffer sbUrl = new StringBuffer("");
		String sRel = null;
		String sValue = null ;
		// The forward parameters come from a HashMap, so their order in the query string follows
		// the map's iteration order.
		HashMap params = ctx.getGUIContext().getJSPForwardParams();
		if (null != params && (params.size() > 0))
		{
			Set set = params.entrySet();
    		int    i     = 0;

    		// The counter only decides the separator: {a=1, b=2} becomes "?a=1&b=2". Keys and
    		// values are appended as they are, without URL encoding.
    		for (java.util.Iterator it = set.iterator(); it.hasNext(); i++)
	    	{
	        	Map.Entry me = (Map.Entry) it.next();
	        	sRel = (String) me.getKey();
    	    	sValue = (String)me.getValue();
        		// The first pair gets "?" and every later pair "&", so the forward URL must not
        		// already contain a query string.
        		if( i == 0 )
        		{
          			sbUrl.append("?"+ sRel + "=" + sValue + "");
        		}
        		else
        		{
			         sbUrl.append("&"+ sRel + "=" + sValue + "");
        		}
    		}
    	}
    // the parameters are passed on re-encoded from UTF-8 bytes as ISO8859-1
		String strPage = ctx.getGUIContext().getJSPForwardURL() + new String(sbUrl.toString().getBytes("UTF-8"),"ISO8859-1");
	
		// The query is re-read from its UTF-8 bytes as ISO8859-1, so ASCII text is unchanged and
		// each non-ASCII character becomes one character per UTF-8 byte. The stored URL is cleared
		// before forwarding so the session-scoped context does not forward the user's next request
		// again.
		ctx.getGUIContext().setJSPForwardURL(null);
	
		// Discards the rendered page so that only the forward target writes the response;
		// JspWriter.clear throws an IOException when the buffer has already been flushed, which
		// then reaches the outer catch.
		out.clear();
		
		// Returns right after forwarding so that no trailing text is written to a response now
		// owned by the target.
		pageContext.forward(strPage);
		return;
}


            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
            writeText(response, out, "\n", textBlock1Bytes); 
		}
		catch (Throwable t)
            {
			
			// SkipPageException is ignored by design of the JSP API; any other throwable unwinds
			// nested body writers back to the page's own writer, releases tags and is handed to
			// the page context.
			if (!(t instanceof javax.servlet.jsp.SkipPageException))
				{
					// pop the bodies of any tags in body content so that the page body content
					// is available to be cleared
					while (out != null && out != oldout) out = pageContext.popBody();

					//clear any tags on the pageContext tags stack
					releaseTags(__current);

					// handlePageException forwards to the page's error handling, or rethrows when
					// none is set; this page context was created with no error page URL.
					pageContext.handlePageException(t);
				}
			}

	}

}
