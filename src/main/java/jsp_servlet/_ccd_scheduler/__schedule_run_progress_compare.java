/*
 * Renders the page that compares scheduler run progress, for a job or a schedule and for current
 * or historical runs, as HTML inside a frameset. Fixed markup is held in paired static text
 * blocks, as strings and as pre-encoded bytes, and is written in order by the service method, with
 * dynamic values printed in between. The session-scoped AustinContext is found or created first,
 * and the login redirect and the access check run before any page body. The header,
 * session-timeout script, breadcrumb, comparison table and action forms follow. A finally block
 * then commits or rolls back the context's database work, and a pending forward set during
 * rendering replaces the output at the very end.
 */
package jsp_servlet._ccd_scheduler;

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
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForJobCurrentCompareWA;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForJobHistoricalCompareWA;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForScheduleCurrentCompareWA;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForScheduleHistoricalCompareWA;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.perf.view.ScheduleDetailViewer;
import com.ibm.ccd.scheduler.common.JobStatus;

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
 * Besides serving requests, the class answers the container's staleness query through _isStale.
 * All of its static state is shared by every request and is written only during class
 * initialisation.
 */
public final class __schedule_run_progress_compare extends JspBase  implements StaleIndicator {
	/**
	 * Shared switch between byte and string output. It starts true, and getBytes clears it if the
	 * encoding is unsupported, so one failure sends every later write through out.print. It is
	 * declared before the block fields so that its initialiser runs first; placed after them, it
	 * would reset to true after a failure.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * The encoding in which every blockNBytes array is built. It is also the reference that
	 * hasEncodingChanged checks the response encoding against.
	 */
	private static final String originalEncoding = "ISO-8859-1";
	/**
	 * Each blockN string has a matching blockNBytes array holding the same text. writeText sends
	 * the bytes when the response encoding is Latin-1 compatible and the string otherwise, so an
	 * edit to one of the pair must be made to the other as well, or the output will differ by
	 * encoding.
	 */
	private static final String block0 =  "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of ExampleCo\n- 5724-I68\n-\n- (C) Copyright ExampleCo Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.\n- {COPYRIGHT-END} -->\n\n";
	private static final byte[] block0Bytes = getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of ExampleCo\n- 5724-I68\n-\n- (C) Copyright ExampleCo Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.\n- {COPYRIGHT-END} -->\n\n");
	private static final String block1 =  "\n";
	private static final byte[] block1Bytes = getBytes("\n");
	private static final String block2 =  "\n\n";
	private static final byte[] block2Bytes = getBytes("\n\n");
	private static final String block3 =  "\n\n\n";
	private static final byte[] block3Bytes = getBytes("\n\n\n");
	/**
	 * block4, the optional block5 and block6 together form the opening html tag. block5 is written
	 * only for bidirectional locales and adds the right-to-left attribute.
	 */
	private static final String block4 =  "\n<html ";
	private static final byte[] block4Bytes = getBytes("\n<html ");
	private static final String block5 =  " dir=\"RTL\" ";
	private static final byte[] block5Bytes = getBytes(" dir=\"RTL\" ");
	private static final String block6 =  ">\n";
	private static final byte[] block6Bytes = getBytes(">\n");
	private static final String block7 =  "<!-- \n-- ExampleCo Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright ExampleCo Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with ExampleCo Corp.\n-->\n";
	private static final byte[] block7Bytes = getBytes("<!-- \n-- ExampleCo Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright ExampleCo Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with ExampleCo Corp.\n-->\n");
	private static final String block8 =  "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	private static final byte[] block8Bytes = getBytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n");
	private static final String block9 =  "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private static final byte[] block9Bytes = getBytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n");
	/**
	 * block10 and block11 enclose the GB18030 font style that is printed between them. The style
	 * lands inside the td tag of the popup markup that the show() script builds.
	 */
	private static final String block10 =  "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private static final byte[] block10Bytes = getBytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ");
	private static final String block11 =  " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private static final byte[] block11Bytes = getBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n");
	private static final String block12 =  "\n\n<html ";
	private static final byte[] block12Bytes = getBytes("\n\n<html ");
	private static final String block13 =  ">\n<head>\n<title>";
	private static final byte[] block13Bytes = getBytes(">\n<head>\n<title>");
	private static final String block14 =  "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte[] block14Bytes = getBytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
	private static final String block15 =  "\">\n\n";
	private static final byte[] block15Bytes = getBytes("\">\n\n");
	private static final String block16 =  "\n<script src=\"/js/tools.js\"></script>\n\n";
	private static final byte[] block16Bytes = getBytes("\n<script src=\"/js/tools.js\"></script>\n\n");
	private static final String block17 =  "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private static final byte[] block17Bytes = getBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");
	/**
	 * Blocks 18 to 28 form the session keep-alive script. Between each pair the service method
	 * prints either the warning delay in milliseconds or the localised timeout message, so their
	 * order must match the order of the out.print calls.
	 */
	private static final String block18 =  "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] block18Bytes = getBytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
	private static final String block19 =  ")\n        {\n            if (window.confirm(\"";
	private static final byte[] block19Bytes = getBytes(")\n        {\n            if (window.confirm(\"");
	private static final String block20 =  "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] block20Bytes = getBytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ");
	private static final String block21 =  ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] block21Bytes = getBytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ");
	private static final String block22 =  "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] block22Bytes = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
	private static final String block23 =  ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte[] block23Bytes = getBytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"");
	private static final String block24 =  "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] block24Bytes = getBytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ");
	private static final String block25 =  ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] block25Bytes = getBytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ");
	private static final String block26 =  "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] block26Bytes = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ");
	private static final String block27 =  ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] block27Bytes = getBytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ");
	private static final String block28 =  ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private static final byte[] block28Bytes = getBytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n");
	private static final String block29 =  "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private static final byte[] block29Bytes = getBytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n");
	/**
	 * block30 opens the content div and declares the bookmark variables. Blocks 31 to 34 fill them
	 * only when the page can be bookmarked or added.
	 */
	private static final String block30 =  "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private static final byte[] block30Bytes = getBytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n");
	private static final String block31 =  "\n   page_bookmark_mylinks_submenu_id = '";
	private static final byte[] block31Bytes = getBytes("\n   page_bookmark_mylinks_submenu_id = '");
	private static final String block32 =  "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte[] block32Bytes = getBytes("';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('");
	private static final String block33 =  "', '";
	private static final byte[] block33Bytes = getBytes("', '");
	private static final String block34 =  "');\n           }\n        }\n    }\n";
	private static final byte[] block34Bytes = getBytes("');\n           }\n        }\n    }\n");
	private static final String block35 =  "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte[] block35Bytes = getBytes("\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"");
	private static final String block36 =  "\";\n    }\n}\n\n</script>\n\n";
	private static final byte[] block36Bytes = getBytes("\";\n    }\n}\n\n</script>\n\n");
	private static final String block37 =  "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private static final byte[] block37Bytes = getBytes("\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"");
	private static final String block38 =  "\";\n  this.ITEM_MODIFIED_JS = \"";
	private static final byte[] block38Bytes = getBytes("\";\n  this.ITEM_MODIFIED_JS = \"");
	private static final String block39 =  "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private static final byte[] block39Bytes = getBytes("\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ");
	private static final String block40 =  ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private static final byte[] block40Bytes = getBytes(";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ");
	private static final String block41 =  ";\n\n</script>\n";
	private static final byte[] block41Bytes = getBytes(";\n\n</script>\n");
	/**
	 * Blocks 42 to 48 build detail_form, which holds hidden fields for doit, job_id, schedule_id
	 * and schedule_index. The submitDetailForm script sets the schedule fields and then posts the
	 * form back to this page.
	 */
	private static final String block42 =  "\n<form method=post name=detail_form action='";
	private static final byte[] block42Bytes = getBytes("\n<form method=post name=detail_form action='");
	private static final String block43 =  "'>\n    <input type=hidden name=doit value='";
	private static final byte[] block43Bytes = getBytes("'>\n    <input type=hidden name=doit value='");
	private static final String block44 =  "'>\n    <input type=hidden name=job_id value='";
	private static final byte[] block44Bytes = getBytes("'>\n    <input type=hidden name=job_id value='");
	private static final String block45 =  "'>\n    <input type=hidden name=schedule_id value='";
	private static final byte[] block45Bytes = getBytes("'>\n    <input type=hidden name=schedule_id value='");
	private static final String block46 =  "'>\n    <input type=hidden name=schedule_index value='";
	private static final byte[] block46Bytes = getBytes("'>\n    <input type=hidden name=schedule_index value='");
	private static final String block47 =  "'>\n    ";
	private static final byte[] block47Bytes = getBytes("'>\n    ");
	private static final String block48 =  "\n</form>\n\n<script language=\"JavaScript\">\nfunction submitDetailForm(schedule_id, schedule_index)\n{\n    formObj = document.detail_form;\n    formObj.schedule_id.value = schedule_id;\n    formObj.schedule_index.value = schedule_index;\n    formObj.submit();\n}\n</script>\n\n";
	private static final byte[] block48Bytes = getBytes("\n</form>\n\n<script language=\"JavaScript\">\nfunction submitDetailForm(schedule_id, schedule_index)\n{\n    formObj = document.detail_form;\n    formObj.schedule_id.value = schedule_id;\n    formObj.schedule_index.value = schedule_index;\n    formObj.submit();\n}\n</script>\n\n");
	private static final String block49 =  "\n\n\n<!-- start footer -->\n\n";
	private static final byte[] block49Bytes = getBytes("\n\n\n<!-- start footer -->\n\n");
	/**
	 * block50 starts a script that measures client time. The service method appends the server
	 * time inside the same script before block51 closes it.
	 */
	private static final String block50 =  "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private static final byte[] block50Bytes = getBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n");
	private static final String block51 =  "\n// alert(sPerformance);\n</script>\n\n";
	private static final byte[] block51Bytes = getBytes("\n// alert(sPerformance);\n</script>\n\n");
	private static final String block52 =  "\n\n</body>\n</html>\n";
	private static final byte[] block52Bytes = getBytes("\n\n</body>\n</html>\n");



	/**
	 * Page identifier used for URL lookup, access checks, activity logging, menu lookup and
	 * performance keys. It is static and shared by all requests to this page.
	 */
	static int subMenu=ResourceList.PAGE_OBJ_SCHEDULE_RUN_PROGRESS_COMPARE;
	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_scheduler/schedule_run_progress_compare.jsp#1 $";
	
	static final String cvsTagName = "$Name:  $";

	/** 
	 * <p>Releases the given tag and all of its parents, ignoring exceptions thrown by release methods.</p>
	 * 
	 * @param	tag			JSP tag to be released
	 */
	private static void releaseTags(final JspTag tag) {
		// Walks from the given tag up through its ancestors. Classic tags are released, while
		// simple tags are only stepped over. A null argument ends the walk at once.
		JspTag parentTag = tag;
		while (parentTag != null) {
			if (parentTag instanceof Tag) {
				Tag releaseTag = (Tag) parentTag;
				// The parent is read before release() is called, so the next step of the walk does
				// not depend on the tag's state after release.
				parentTag = ((Tag) parentTag).getParent();
		
				// Classic tag
				
				try {
					// A failure to release one tag is swallowed so that the remaining ancestors
					// are still released.
					releaseTag.release();
				} catch (Exception e) {
					// Ignore the exception and proceed to the next available tag.
				}				
			} else {
				// SimpleTag has no release method, so the walk only moves to its parent.
				parentTag = ((SimpleTag) parentTag).getParent();
			}
		}
	}

private static JspFunctionMapper jspFunctionMap = JspFunctionMapper.getInstance();




/**
 * Passes the servlet context, cast to StaleChecker, to the static check. The container uses the
 * result to decide whether the page must be reloaded.
 */
public boolean _isStale() {
	return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
}

/**
 * Returns true as soon as the page itself or any of the five included fragments reports a change
 * since the recorded timestamp. It returns false only when all six are current.
 */
public static boolean _staticIsStale(StaleChecker sci) {
	
	if (sci.isResourceStale("/ccd_scheduler/schedule_run_progress_compare.jsp", 1196976797000L, "9.2.2.0", "America/Los_Angeles")) return true;
	if (sci.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
	if (sci.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
	if (sci.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
	if (sci.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
	if (sci.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;

	return false;
}

	/**
	 * Writes one static block. It uses the pre-encoded bytes through ByteWriter when they exist
	 * and the response still uses a Latin-1 family encoding, and otherwise prints the string so
	 * that the writer encodes it itself.
	 */
	private static void writeText(ServletResponse res, JspWriter out,
		String text, byte[] bytes) throws IOException {

		// The cast to ByteWriter is reached only while encodedBytesOk holds, so a null bytes array
		// is never handed to write.
		if (!encodedBytesOk || hasEncodingChanged(res)) {
			out.print(text);
		} else {
			((ByteWriter)out).write(bytes, text);
		}
	}

	/**
	 * Returns false for the four names that denote the encoding used to build the byte arrays, and
	 * true for every other value, including null. For example, "Cp1252" gives false and "UTF-8"
	 * gives true.
	 */
	private static boolean hasEncodingChanged(ServletResponse response) {
		String currentEncoding = response.getCharacterEncoding();
		if ("ISO-8859-1".equals(currentEncoding) ||
			"Cp1252".equals(currentEncoding) ||
			"ISO8859_1".equals(currentEncoding) ||
			"ASCII".equals(currentEncoding)) {
			return false;
		} else {
			// In this branch the encoding has already failed the ISO-8859-1 comparison, so the
			// expression always yields true.
			return (!"ISO-8859-1".equals(currentEncoding));
		}
	}

	/**
	 * Runs during static initialisation, once for each block field, in declaration order.
	 */
	private static byte[] getBytes(String text) {

		try {
			byte[] bytes = text.getBytes(originalEncoding);
			return bytes;
		} catch (UnsupportedEncodingException e) {
			// Returns null for this block and disables byte output for the whole class, so
			// writeText falls back to strings everywhere.
			encodedBytesOk = false;
			return null;
		}
	}

	// Escapes a value for use inside a single-quoted HTML attribute.
	private static String escapeHtmlAttribute(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder escaped = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}


    /**
     * Serves one request. It writes the header, runs the login and privilege checks, and then
     * renders the body inside an inner try. After that comes the commit-or-rollback finally and,
     * last, a pending forward. Any throwable that escapes goes to the page context's exception
     * handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
	{
		javax.servlet.ServletConfig config = getServletConfig();
		javax.servlet.ServletContext application = config.getServletContext();
		JspTag __jsptag__tagStack = null;
		__schedule_run_progress_compare page = this;

		JspFactory _jspxFactory = JspFactory.getDefaultFactory();
		// The page context owns a session and an 8192-character buffer with autoflush. Buffering
		// is what lets out.clear() throw away the text already written before a forward.
		PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
		// Declares the response as ISO-8859-1 text. writeText checks this encoding before it sends
		// pre-encoded bytes.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
	
		JspWriter out = pageContext.getOut();
		JspWriter __strout = out;
		
		// Creates a session when none exists, because the context object is kept in session scope.
		HttpSession session = request.getSession(true);
		try {
		writeText(response, out,
			block0, block0Bytes);



writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block2, block2Bytes);

writeText(response, out,
		block2, block2Bytes);

writeText(response, out,
		block2, block2Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block2, block2Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block2, block2Bytes);

// ---------------------------------------------------------------------
HTTPUtils.setHttpServletResponseHeadersForHTML(response);
// ---------------------------------------------------------------------



writeText(response, out,
		block2, block2Bytes);

writeText(response, out,
		block3, block3Bytes);


		AustinContext ctx = null;

		// Locking on the session makes lookup and creation one step. Two concurrent requests in
		// the same session therefore end up sharing a single AustinContext.
		synchronized(session) {
			ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
			if (ctx == null) {
				ctx = new AustinContext();
				pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
			}
		}
	
writeText(response, out,
		block4, block4Bytes);

// The locale check decides whether block5 adds the right-to-left attribute to the html tag.
if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){

writeText(response, out,
		block5, block5Bytes);

}

writeText(response, out,
		block6, block6Bytes);


		// Every request parameter after this point is read through this wrapper and not through
		// the raw request.
		HttpServletRequest r = new FuzaoRequest(request);
	

	// Never set to false in this method, so the profile link shown in the finally block depends
	// only on the PERF_POPUP session value.
	boolean needToDumpPerf = true;

 // A non-null trigo_login marks a login submission. The context is then initialised from the
 // request before validity is checked.
 String trigo_login = StringUtils.checkString(r.getParameter("trigo_login"), null);

	if (null != trigo_login) { 
		ctx.initializeContextFromRequest(r);
	}

	// When the security context is not valid, nothing of the page is rendered and the request is
	// forwarded to the login page.
	if(!ctx.getSecurityContext().isValid()){
	
		// only keep the forward url for the secure invoker page or a login request

		String forwardPath = null;
		// The return URL is kept only when this page is the secure invoker or the request is a
		// login submission. In all other cases null is stored, which clears any earlier forward
		// URL.
		if (!(subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER
		 && null == trigo_login)) {
			forwardPath = r.getRequestURI() + "?" + r.getQueryString();
		}

		ctx.getGUIContext().setJSPForwardURL(forwardPath);
	
 writeText(response, out,
		block1, block1Bytes);
	// Discards the buffered text so that the forward below can still take place.
	out.clear();
	
	String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
	// params is empty, so the first branch always forwards to the plain login URL, and makeURI and
	// the encoding are not used.
	String[][] params = new String[][]{
		};

	String encoding = r.getCharacterEncoding();
	
	if (encoding == null)
		encoding = "ISO-8859-1";
	
	if (params.length == 0) {
		pageContext.forward(url);
		return;
	}
	pageContext.forward(HttpParsing.makeURI(url, params, encoding));
	return;
	
	
	
}


	

		// The inner try covers all rendering. Its catch prints an error script in place of the
		// page, and its finally always runs the database cleanup and the thread unregistration.
		try {

			// Register the thread for this page
			FuzaoThread.registerJSP(ctx.getPageURL(subMenu));		
	

	// reset performance log
	ctx.getPerfLog().reset();
	// Opens the whole-page timing entry, which the finally block closes with the same key.
	ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

String pageId = ctx.getPageId(subMenu);

	// The view permission is looked up by the name formed from the page id followed by __view.
	int viewAction = ObjectActionInfo.getObjectActionId(pageId + "__view");
	boolean isValid = ctx.getSecurityContext().hasAccess(viewAction);

	

	// These pages are always viewable

	if (ObjectActionInfo.getObjectActionName(viewAction).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) {
		// Pages whose view action is the enterprise page, or whose name ends in PANE__view or
		// SERVER__view, are viewable without the permission.
		isValid  = true;
	} else if (ObjectActionInfo.getObjectActionName(viewAction).endsWith("PANE__view")) {
		isValid = true;
	}else if (ObjectActionInfo.getObjectActionName(viewAction).endsWith("SERVER__view")) {
		isValid = true;
	}
	

	// True only when the user lacks view access and the page is not one of the listed exempt
	// pages.
	boolean noPrivilege = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
							&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
							&& (! isValid)
							&& subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
							&& subMenu != ResourceList.PAGE_OBJ_RENDERER
							&& subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
							&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
								); 

	// mark the context invalid for pages the user may not view

	boolean needAustinAccess = ctx.getPageAustinOnlyFlag(subMenu);

	// canAccess fails only when the page is flagged as Austin-only and the current user is not
	// Austin.
	boolean canAccess = needAustinAccess == false || ctx.isAustin();

	

	// An indexOf of 0 means the page id starts with HELP_. Such pages are never marked invalid.
	if (
		(noPrivilege
		 || (!canAccess))
		&& (0 != ctx.getPageId(subMenu).indexOf("HELP_"))
	) {
		// An invalid context makes the body print a privilege warning instead of the comparison.
		// The body then sets the flag back to valid.
		ctx.setValid(false);
	}

		ctx.getGUIContext().setCurrentSubMenu(subMenu);
	
	// Stored now because activity logging uses it when the user is Austin.
	int companyId = ctx.getCompanyId();

		
	

writeText(response, out,
		block2, block2Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block7, block7Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block8, block8Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

	String fontStyle = "";
	// Unless the configuration value is exactly on, fontStyle stays empty and the popup cell gets
	// no font-family.
	String gb18030_enabled = Configuration.getValue("GB18030_enabled", "off");
	if (gb18030_enabled.equals("on")){
		fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
	}

writeText(response, out,
		block9, block9Bytes);

writeText(response, out,
		block10, block10Bytes);
	
	out.print(String.valueOf(fontStyle));

writeText(response, out,
		block11, block11Bytes);

//
// measure time
//

        AustinTimer at = new AustinTimer();  
        
	// optional locale override from the request
	
	String locale = r.getParameter("locale");

	// The override is applied only when the parameter is present, not empty and not the literal
	// text null.
	if (null != locale && !locale.equals("") && !locale.equals("null")) {
		
		String language = "";
		String country = "";
		String variant = "";
		
		// The value is split on underscores into language, country and variant. For example, en_US
		// gives en, US and an empty variant, and fr gives only the language.
		StringTokenizer st = new StringTokenizer(locale, "_");

		if (st.hasMoreTokens())
			language = st.nextToken();
		if (st.hasMoreTokens()) {
			country = st.nextToken();
			if (st.hasMoreTokens()) {
				variant = st.nextToken();
			}
		}
		// The new locale is set on the session's context object, so later steps, such as the
		// second bidi check and the message lookups, use it.
		ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
	}

	// log the user activity when enabled

	if (0 != (1 & ctx.getSecurityContext().getLogFlag())) {
		// Only the lowest bit of the log flag enables activity logging. A flag of 3 logs, and a
		// flag of 2 does not.
		int loggerId = ctx.getSecurityContext().getUserId();
		// For Austin users the row records the context's current company. For everyone else it
		// records the company from the security context.
		int loggerCompanyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();

		GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(loggerId, loggerCompanyId, subMenu, new Date()));
	}

	// ---------------------
	// set page context
	
	ctx.getLocalContext().setPage(subMenu);

// ------------------------------------------
// begin to calculate the resource
// ------------------------------------------
//
		ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
// ------------------------------------------;

// --------------------------------------------
// hack to change the look;
// --------------------------------------------
//
if (null != r.getParameter("display_look")) {
	// Rebuilds the GUI look from the display_look parameter before any style sheet or paragraph
	// markup is taken from it.
	ctx.getGUIContext().buildLook(r.getParameter("display_look"));
}

writeText(response, out,
		block12, block12Bytes);

// A second html tag is opened here with the same right-to-left choice as the first one.
if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){

writeText(response, out,
		block5, block5Bytes);

}

writeText(response, out,
		block13, block13Bytes);

	// The printed title text sits between block13 and block14.
	out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));

writeText(response, out,
		block14, block14Bytes);

	// The charset value completes the meta content-type attribute that block14 leaves open.
	out.print(String.valueOf(Const.CHARSET_VALUE));

writeText(response, out,
		block15, block15Bytes);
 

	// ---------------------------------------
	// begin to output header font information
	// ---------------------------------------
	//

 

	out.print(String.valueOf(UtilBean.getHeadFont()));

writeText(response, out,
		block16, block16Bytes);

writeText(response, out,
		block17, block17Bytes);

writeText(response, out,
		block2, block2Bytes);

//
// get stylesheet from look interface
//
 

	out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));

writeText(response, out,
		block2, block2Bytes);

	// ---------------------------------------
	// begin to output app font information
	// ---------------------------------------
	//

 

	out.print(String.valueOf(UtilBean.getAppFont(ctx)));

writeText(response, out,
		block2, block2Bytes);

// Session length in seconds, read from configuration, with 1800 used when the value is missing or
// not a number.
int mInt = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
	int timeout = mInt;

	// Integer sixth of the timeout. With 1800 seconds the threshold is 300, so the warning is
	// scheduled after (1800 - 300) * 1000 = 1500000 milliseconds.
	int threshold = timeout / 6; // popup to warn

writeText(response, out,
		block18, block18Bytes);

// Milliseconds until the warning. The same value is printed at each place in blocks 18 to 28 that
// needs it.
out.print(String.valueOf((timeout - threshold) * 1000));

writeText(response, out,
		block19, block19Bytes);

// The message receives the threshold in whole minutes, 300 / 60 = 5 in the default case. A
// threshold under 60 seconds shows 0.
out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(threshold / 60) + ""})));

writeText(response, out,
		block20, block20Bytes);

out.print(String.valueOf((timeout - threshold) * 1000));

writeText(response, out,
		block21, block21Bytes);

out.print(String.valueOf((timeout - threshold) * 1000));

writeText(response, out,
		block22, block22Bytes);

out.print(String.valueOf((timeout - threshold) * 1000));

writeText(response, out,
		block23, block23Bytes);

out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(threshold / 60) + ""})));

writeText(response, out,
		block24, block24Bytes);

out.print(String.valueOf((timeout - threshold) * 1000));

writeText(response, out,
		block25, block25Bytes);

out.print(String.valueOf((timeout - threshold) * 1000));

writeText(response, out,
		block26, block26Bytes);

out.print(String.valueOf((timeout - threshold) * 1000));

writeText(response, out,
		block27, block27Bytes);

out.print(String.valueOf((timeout - threshold) * 1000));

writeText(response, out,
		block28, block28Bytes);

	// The toolbar position is printed after block28 and before block29 closes the head and opens
	// the body.
	out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));

writeText(response, out,
		block29, block29Bytes);


	// sb2 holds the breadcrumb table. sb3 holds its cells and is rebuilt for each menu level.
	StringBuffer sb2 = new StringBuffer();

	StringBuffer sb3 = new StringBuffer();

	TopMenu2 top = ctx.getMenu(subMenu);
	
	
	// Separator images in the breadcrumb come from the colour scheme of the current page's top
	// menu.
	IColorScheme colorData = ctx.getGUIContext().getColorScheme(top.getColorSchemeName());


	    sb2.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
		    sb3.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
		    sb3.append("<b><font color='#111111'>");


		    // The innermost cell names the current page and is not a link.
		    sb3.append(top.getMainPageName(ctx));
		sb3.append("</font></b></td>");
	
        // Each parent is put in front of the cells built so far, so the root ends up leftmost. For
        // example, with parents B and then A, the first pass gives B, current and the second gives
        // A, B, current, with separators in between.
        while (top.getParentMenu() != null) {

          top = top.getParentMenu();
		StringBuffer sb = sb3;
		sb3 = new StringBuffer();
			    sb3.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");





		    sb3.append(ctx.getPageURL(top.getMainPageId()));
		    sb3.append("'><b><font color='#111111'>");
		    // The root level shows the menu name. Lower levels show the name of their main page.
		    sb3.append((null == top.getParentMenu()) ? top.getName() : top.getMainPageName(ctx));
		    sb3.append("</font></b></a></td>");
		sb3.append("<td valign='middle'>" + colorData.getSeparatorImgTag(ctx) + "</td>");
		sb3.append(sb);
	}
	// The finished cells are placed inside the table row that was opened above.
	sb2.append(sb3);



	sb2.append("</tr></table>");

writeText(response, out,
		block30, block30Bytes);
 // display bookmark link

if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) { 
	// Builds the anchor for the user's link list. It is escaped for JavaScript before it goes into
	// the addLink call.
	String page_bookmark_mylinks_link = new StringBuilder()
					.append("<a class=popupMenu target=rightframe href=\"").append(ctx.getPageURL(subMenu)).append("\">")
					.append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">")
					.append(ctx.getPageTitle(subMenu)).append("</td></a>").toString();

writeText(response, out,
		block31, block31Bytes);

	// The page id string, the numeric subMenu and the escaped link become the three arguments of
	// addLink through blocks 31 to 34.
	out.print(String.valueOf(ctx.getPageId(subMenu)));

writeText(response, out,
		block32, block32Bytes);

	out.print(String.valueOf(subMenu));

writeText(response, out,
		block33, block33Bytes);

	out.print(String.valueOf(StringUtils.escapeForJS(page_bookmark_mylinks_link)));

writeText(response, out,
		block34, block34Bytes);
}

writeText(response, out,
		block35, block35Bytes);

	// The breadcrumb table becomes the content of the parent frame's path_of_active_page element
	// when that element exists.
	out.print(String.valueOf(sb2.toString()));

writeText(response, out,
		block36, block36Bytes);

	// Hidden fields that carry the numeric page id and its string id in the output.
	out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
	out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

// ------------------------------------------
// end calculate the header page
// ------------------------------------------
//
		ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
// ------------------------------------------;

	// ------------------------------------------
	// begin to calculate the resource
	// ------------------------------------------
	//
	ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
	// ------------------------------------------;



			if(!ctx.isValid()){
				// Shown when the access check at the top marked the context invalid. It prints a
				// warning paragraph in place of the comparison and its forms.
				out.println(
					ctx.getGUIContext().getLook().startParagraph(subMenu,
					ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), 
					-1));
				out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
				out.println(ctx.getGUIContext().getLook().endParagraph());
				// The flag is reset so that the invalid mark from this request does not carry over
				// to the next one.
				ctx.setValid(true);
			}else{

	            
writeText(response, out,
		block37, block37Bytes);

	// Both localised messages are escaped for JavaScript because they go inside double-quoted
	// string literals.
	out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));

writeText(response, out,
		block38, block38Bytes);

	out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));

writeText(response, out,
		block39, block39Bytes);

	// Writes true or false into isBidiUser according to the current locale.
	out.print(String.valueOf((LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false")));

writeText(response, out,
		block40, block40Bytes);

	// Client-side length checks are switched off only when the default locale is ja_JP.
	out.print(String.valueOf((Const.DEFAULT_LOCALE.equals("ja_JP") ?"true":"false")));

writeText(response, out,
		block41, block41Bytes);

writeText(response, out,
		block2, block2Bytes);

 

	   // One BackLink built from the wrapped request is shared by the job form, the four action
	   // forms and the detail form.
	   BackLink backLink = new BackLink(r);// shared by the forms below

 


		// The main content is the run-progress comparison built from the context and the request
		// parameters.
		out.println(ScheduleDetailViewer.getRunProgressComparision(ctx, r, subMenu));

writeText(response, out,
		block2, block2Bytes);

out.print(String.valueOf(JobStatus.getJobForm(ctx, backLink)));

writeText(response, out,
		block1, block1Bytes);

// Each of the four compare actions contributes its own form and script. They are printed one after
// another, separated by newlines.
out.print(String.valueOf(SchRunProgressForJobHistoricalCompareWA.getFormAndJS(ctx, backLink)));

writeText(response, out,
		block1, block1Bytes);

out.print(String.valueOf(SchRunProgressForScheduleHistoricalCompareWA.getFormAndJS(ctx, backLink)));

writeText(response, out,
		block1, block1Bytes);

out.print(String.valueOf( SchRunProgressForJobCurrentCompareWA.getFormAndJS(ctx, backLink)));

writeText(response, out,
		block1, block1Bytes);

out.print(String.valueOf( SchRunProgressForScheduleCurrentCompareWA.getFormAndJS(ctx, backLink)));

writeText(response, out,
		block42, block42Bytes);

	// detail_form posts back to this page's own URL.
	out.print(String.valueOf(Tools.getURL(ctx, subMenu)));

writeText(response, out,
		block43, block43Bytes);

	// The request's doit, job_id, schedule_id and schedule_index values are echoed into the hidden
	// fields after HTML attribute escaping.
	out.print(String.valueOf(escapeHtmlAttribute(StringUtils.checkString(r.getParameter("doit")))));

writeText(response, out,
		block44, block44Bytes);

	out.print(String.valueOf(escapeHtmlAttribute(StringUtils.checkString(r.getParameter("job_id")))));

writeText(response, out,
		block45, block45Bytes);

	out.print(String.valueOf(escapeHtmlAttribute(StringUtils.checkString(r.getParameter("schedule_id")))));

writeText(response, out,
		block46, block46Bytes);

	out.print(String.valueOf(escapeHtmlAttribute(StringUtils.checkString(r.getParameter("schedule_index")))));

writeText(response, out,
		block47, block47Bytes);

	// The back-link state is placed inside detail_form, so a detail submission carries it along.
	out.print(String.valueOf(backLink.getIntoForm()));

writeText(response, out,
		block48, block48Bytes);

writeText(response, out,
		block1, block1Bytes);

	

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block49, block49Bytes);

	}  // if (!ctx.isValid()) 
// end content

// ------------------------------------------
// end calculate the resource
// ------------------------------------------
//
	ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
// ------------------------------------------;

writeText(response, out,
		block50, block50Bytes);



		// Append server performance
	
		try {

			// Server time is measured from the timer created before the locale handling. A failure
			// here is printed and does not stop the rest of the page.
			at.stop();
			// This line lands inside the script opened by block50, so sPerformance ends up holding
			// both the client and the server timings.
			out.println("sPerformance += \"[Server (ms): " + at.getDiff() + "]\";");
			// Update admin performance
			AustinPerformance.update(subMenu, at.getDiff());
		} catch (Throwable th) {th.printStackTrace();};

writeText(response, out,
		block51, block51Bytes);

	

//
// footer
//
out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

writeText(response, out,
		block52, block52Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block2, block2Bytes);

writeText(response, out,
		block1, block1Bytes);

		} catch (Throwable th) {
			// We should redirect user to static error cause something went wrong
			String error = new StringBuilder()				
				.append("<script language=\"JavaScript\">\n")
				.append("top.document.location.href = \"").append(Tools.getURL(ctx,
					ResourceList.PAGE_OBJ_STATIC_ERROR)).append("?locale=").append(StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "")).append("\"\n")
				.append("</script>\n")
				.toString(); 
			// The default error output is a script that sends the top window to the static error
			// page with the user's locale setting. Failures while preparing a more detailed
			// message are swallowed, and the finally block prints whichever error text is set.
			try {
				// AustinException is treated as expected and is not logged here. Any other
				// throwable is logged with its stack trace.
				if (!(th instanceof AustinException))  {
					Logger.getLogger("jsp.footer").error("Not an AustinException", th);
				}

				// The stack trace replaces the redirect only when exception_visible is exactly
				// true and the user is Austin.
				if ("true".equals(Configuration.getValue("exception_visible", "")) &&
					ctx.isAustin()) {

					CharArrayWriter buffer = new CharArrayWriter(1000);
					PrintWriter writer = new PrintWriter(buffer);
					th.printStackTrace(writer);

					// The trace is captured through a PrintWriter into a char buffer and then
					// formatted as an error display.
					error = UtilBean.showError(ctx, buffer.toString());
					writer.close();
				}

			} catch (Throwable thx) {
			} finally {
				// print out the error message
				out.println(error);
			}
		} finally {
			// Cleans up, closes the page timing entry, opens a transaction and dumps the
			// performance log, then commits. If any step throws, the work is rolled back, and
			// cleanUp runs in every case.
			try {
				ctx.getDBContext().cleanUp();
				ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));				

				// Everything from here to the commit, the log dump included, runs inside one
				// transaction, so it is committed or rolled back together.
				ctx.getDBContext().useTransaction();
                
                // The returned id is used in the profile analysis URL when the popup link is
                // shown.
                int profileId = ctx.getPerfLog().dump();
                
                // Offer a link to the page profile when the profiling popup is enabled
                try {
					Object link = ctx.getSessionContext().getFromSession("PERF_POPUP");
					// The link is shown only when PERF_POPUP is present in the session. A failure
					// while building it is logged and does not reach the rollback.
					if (null != link && needToDumpPerf) {
                    	String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
                		link = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", 
					"onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
                    	
                    	// The message is built from the profile id and a submit button whose click
                    	// opens the analysis page in a popup.
                    	String message = "Profile info for " + profileId + " ready at " + link;
                    	out.println(UtilBean.showResult(ctx, message));
                    }
				} catch (Throwable th) {
					Logger.getLogger("jsp.footer").error("Could not display popup", th);
				}
				
                // The commit is reached only when every step above it succeeded.
                ctx.getDBContext().commit();

			} catch (Throwable th) {
				// Now rollback
				ctx.getDBContext().rollback();
				th.printStackTrace();
				Logger.getLogger("jsp.footer").error("Performance: rollback", th);
			} finally {
				ctx.getDBContext().cleanUp();
			}
			// Unregisters the thread after the database cleanup, whether rendering succeeded or
			// not.
			FuzaoThread.unregisterThread();
		}

	


	// A forward URL set on the GUI context during rendering takes priority over everything written
	// so far. The query parameters are appended, the buffer is cleared and the request is
	// forwarded.
	if (null != ctx) {
		if (null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {

			StringBuffer appendedParams = new StringBuffer("");
			 HashMap hm = ctx.getGUIContext().getJSPForwardParams();
			if (null != hm) {
				if (hm.size() > 0) {
					int count = 0;
					Set s = hm.entrySet();
					Iterator itr = s.iterator();
					while (itr.hasNext()) {
						Map.Entry entry = (Map.Entry) itr.next();
						String key = (String)entry.getKey();
						String value = (String)entry.getValue();
						// The first entry gets a question mark and each later one an ampersand.
						// For example, {a=1, b=2} may give ?a=1&b=2, in whatever order the HashMap
						// iterates.
						if (count==0) {
							appendedParams.append("?"+key+"="+value+"");
						} else {
							appendedParams.append("&"+key+"="+value+"");
						}
						count++;
					}
				}

			} 
			String currJSPForwardURL = ctx.getGUIContext().getJSPForwardURL();
			// The parameter string is turned into UTF-8 bytes and those bytes are read back as
			// ISO8859-1 characters. ASCII text stays the same, while a character such as é becomes
			// two characters.
			String forwardUrl = currJSPForwardURL + new String(appendedParams.toString().getBytes("UTF-8"),"ISO8859-1");
			// Cleared before forwarding, so the target page does not find the same forward still
			// pending.
			ctx.getGUIContext().setJSPForwardURL(null); // clear it before forwarding
			
			out.clear();
			pageContext.forward(forwardUrl);
			return;
		}
	}

// Reached only when no forward was pending.
writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block1, block1Bytes);

writeText(response, out,
		block2, block2Bytes);

		} catch (Throwable t) {
	     // A SkipPageException ends the request quietly, without error handling.
	     if (t instanceof SkipPageException) return;
	     while ((out != null) && (out != __strout)) out = pageContext.popBody();
	     // __jsptag__tagStack is never assigned anything but null in this method, so this call
	     // returns at once.
	     releaseTags (__jsptag__tagStack);
	    	// Any other throwable goes to the page context's standard error handling.
	    	pageContext.handlePageException(t);
		}
		
	}


}
