/*
 * Renders the item workflow step page as an HTML response. It fetches or creates the per-session
 * AustinContext and forwards to the login page when the security context is not valid. Otherwise
 * it checks view rights and page flags, then writes the head, the session-timeout scripts, the
 * breadcrumb and the bookmark script before a stand-alone widget of type
 * content/WorkflowStepScreen renders the body. Static markup goes through writeText, which picks
 * between preencoded ISO-8859-1 bytes and plain printing according to the response encoding. Once
 * the inner try is entered, its finally block cleans up and commits or rolls back the DB context,
 * dumps the performance log and unregisters the thread; a forward URL set during rendering is then
 * followed.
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
import com.ibm.ccd.element.common.SpecLoader;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.rendering.interfaces.IStandAloneWidget;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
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

import javelin.jsp.JspFunctionMapper;

/**
 * Servlet class for the page; per-request data lives in locals of _jspService and in the
 * session-scoped context, not in instance fields.
 */
public final class __item_workflow_step extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

	/**
	 * Page identifier passed to every ctx lookup (page URL, page id, title, menu, flags) and to
	 * the access checks in _jspService.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP;
	Logger logger = Logger.getLogger("jsp.renderer");


	/**
	 * Starts true and is set to false by _getBytes if ISO-8859-1 is unsupported; it is declared
	 * above the byte-array fields because static initializers run in textual order, and an
	 * initializer running after them would set it back to true after a failure.
	 */
	private static boolean _initEncoded = true;
	/**
	 * Each static markup block is held twice, as text and as its ISO-8859-1 bytes from _getBytes,
	 * so writeText can emit the bytes directly when the response encoding matches and fall back to
	 * printing the text otherwise.
	 */
	private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n                                           \n";
	private static final byte[] _wl_block0Bytes = _getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n                                           \n");
	
	private static final String _wl_block1 ="\n";
	private static final byte[] _wl_block1Bytes = _getBytes("\n");
	private static final String _wl_block2 ="\n\n";
	private static final byte[] _wl_block2Bytes = _getBytes("\n\n");
	private static final String _wl_block3 ="\n\n\n";
	private static final byte[] _wl_block3Bytes = _getBytes("\n\n\n");
	/**
	 * Blocks 4 to 6 wrap the opening html tag, with block 5 written between them only for bidi
	 * locales to add the right-to-left attribute; blocks 12, 5 and 13 repeat the same pattern
	 * further on.
	 */
	private static final String _wl_block4 ="\n<html ";
	private static final byte[] _wl_block4Bytes = _getBytes("\n<html ");
	private static final String _wl_block5 =" dir=\"RTL\" ";
	private static final byte[] _wl_block5Bytes = _getBytes(" dir=\"RTL\" ");
	private static final String _wl_block6 =">\n";
	private static final byte[] _wl_block6Bytes = _getBytes(">\n");
	
	private static final String _wl_block7 ="<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";
	private static final byte[] _wl_block7Bytes = _getBytes("<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n");
	private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	private static final byte[] _wl_block8Bytes = _getBytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n");
	private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private static final byte[] _wl_block9Bytes = _getBytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n");
	/**
	 * Blocks 10 and 11 form a script whose show function fills a popup with the selected option's
	 * text; sTitleFontStyle is printed between them, inside the popup cell's td tag.
	 */
	private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private static final byte[] _wl_block10Bytes = _getBytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ");
	private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private static final byte[] _wl_block11Bytes = _getBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n");
	private static final String _wl_block12 ="\n\n<html ";
	private static final byte[] _wl_block12Bytes = _getBytes("\n\n<html ");
	private static final String _wl_block13 =">\n<head>\n<title>";
	private static final byte[] _wl_block13Bytes = _getBytes(">\n<head>\n<title>");
	private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte[] _wl_block14Bytes = _getBytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
	private static final String _wl_block15 ="\">\n\n";
	private static final byte[] _wl_block15Bytes = _getBytes("\">\n\n");
	private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
	private static final byte[] _wl_block16Bytes = _getBytes("\n<script src=\"/js/tools.js\"></script>\n\n");
	private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private static final byte[] _wl_block17Bytes = _getBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");
	/**
	 * Blocks 18 through 28 make up the session-timeout script; each gap between two blocks is
	 * filled in _jspService with either the warning delay in milliseconds or the localized timeout
	 * message, so the number and order of the prints there must match these fragments.
	 */
	private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] _wl_block18Bytes = _getBytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
	private static final String _wl_block19 =")\n        {\n            if (window.confirm(\"";
	private static final byte[] _wl_block19Bytes = _getBytes(")\n        {\n            if (window.confirm(\"");
	private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _wl_block20Bytes = _getBytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ");
	private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _wl_block21Bytes = _getBytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ");
	private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] _wl_block22Bytes = _getBytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
	private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte[] _wl_block23Bytes = _getBytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"");
	private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _wl_block24Bytes = _getBytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ");
	private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _wl_block25Bytes = _getBytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ");
	private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _wl_block26Bytes = _getBytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ");
	private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _wl_block27Bytes = _getBytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ");
	private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private static final byte[] _wl_block28Bytes = _getBytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n");
	private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private static final byte[] _wl_block29Bytes = _getBytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n");
	/**
	 * Opens the content div and declares the bookmark variables that blocks 31 to 34 fill in when
	 * the page is addable or bookmarkable.
	 */
	private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private static final byte[] _wl_block30Bytes = _getBytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n");
	private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
	private static final byte[] _wl_block31Bytes = _getBytes("\n   page_bookmark_mylinks_submenu_id = '");
	private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte[] _wl_block32Bytes = _getBytes("';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('");
	private static final String _wl_block33 ="', '";
	private static final byte[] _wl_block33Bytes = _getBytes("', '");
	private static final String _wl_block34 ="');\n           }\n        }\n    }\n";
	private static final byte[] _wl_block34Bytes = _getBytes("');\n           }\n        }\n    }\n");
	/**
	 * Blocks 35 and 36 surround the breadcrumb HTML, which the script copies into the parent
	 * window's path_of_active_page element when that element exists.
	 */
	private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte[] _wl_block35Bytes = _getBytes("\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"");
	private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
	private static final byte[] _wl_block36Bytes = _getBytes("\";\n    }\n}\n\n</script>\n\n");
	/**
	 * Blocks 37 to 41 define the smartrenderer script object and the isBidiUser and
	 * ignoreLengthCheck flags; the values printed between them complete each assignment.
	 */
	private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private static final byte[] _wl_block37Bytes = _getBytes("\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"");
	private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
	private static final byte[] _wl_block38Bytes = _getBytes("\";\n  this.ITEM_MODIFIED_JS = \"");
	private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private static final byte[] _wl_block39Bytes = _getBytes("\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ");
	private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private static final byte[] _wl_block40Bytes = _getBytes(";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ");
	private static final String _wl_block41 =";\n\n</script>\n";
	private static final byte[] _wl_block41Bytes = _getBytes(";\n\n</script>\n");
	private static final String _wl_block42 ="\n<script language=\"JavaScript\" src=\"/js/includefiles/js/textarea_htc_include.jsp\"></script>\n<link rel=stylesheet href=\"/ccd_content/data_entry.css\" type=\"text/css\">\n\n<!-- WPC00018764 jc abstractbuttonwidget.js (used for menus in workflow step such\nas hierarchy button) needs abstractbuttonwidget_js_include.jsp to be here.  See \nccd_content/item_data_entry.jsp -->\n<script src=\"/js/includefiles/ccd_content/data_entry_exit_js_include.jsp\" ></script>\n<script src=\"/js/includefiles/ccd_rendering/abstractbuttonwidget_js_include.jsp\"></script>\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/modules/utils.js'></script>\n<script type=\"text/javascript\" src='/js/tabs.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/light_ui_location.js\"></script>\n<script src=\"/js/toggleAttributeOptionsWidget.js\"></script>\n<script src=\"/js/toggleEndDateWidget.js\"></script>\n";
	private static final byte[] _wl_block42Bytes = _getBytes("\n<script language=\"JavaScript\" src=\"/js/includefiles/js/textarea_htc_include.jsp\"></script>\n<link rel=stylesheet href=\"/ccd_content/data_entry.css\" type=\"text/css\">\n\n<!-- WPC00018764 jc abstractbuttonwidget.js (used for menus in workflow step such\nas hierarchy button) needs abstractbuttonwidget_js_include.jsp to be here.  See \nccd_content/item_data_entry.jsp -->\n<script src=\"/js/includefiles/ccd_content/data_entry_exit_js_include.jsp\" ></script>\n<script src=\"/js/includefiles/ccd_rendering/abstractbuttonwidget_js_include.jsp\"></script>\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/modules/utils.js'></script>\n<script type=\"text/javascript\" src='/js/tabs.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/light_ui_location.js\"></script>\n<script src=\"/js/toggleAttributeOptionsWidget.js\"></script>\n<script src=\"/js/toggleEndDateWidget.js\"></script>\n");
	/**
	 * Blocks 43 and 44 assign page_bookmark_mylinks_groupid, with the group id printed unquoted
	 * between them, then include the editors script.
	 */
	private static final String _wl_block43 ="\n<script>\npage_bookmark_mylinks_groupid = ";
	private static final byte[] _wl_block43Bytes = _getBytes("\n<script>\npage_bookmark_mylinks_groupid = ");
	private static final String _wl_block44 =";\n</script>\n<script src=\"/js/uicomponents/editors.js\"></script>\n";
	private static final byte[] _wl_block44Bytes = _getBytes(";\n</script>\n<script src=\"/js/uicomponents/editors.js\"></script>\n");
	private static final String _wl_block45 ="\n\n\n<!-- start footer -->\n\n";
	private static final byte[] _wl_block45Bytes = _getBytes("\n\n\n<!-- start footer -->\n\n");
	/**
	 * Starts the client timing script; the server-time line printed after it appends to the same
	 * sPerformance variable.
	 */
	private static final String _wl_block46 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private static final byte[] _wl_block46Bytes = _getBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n");
	private static final String _wl_block47 ="\n// alert(sPerformance);\n</script>\n\n";
	private static final byte[] _wl_block47Bytes = _getBytes("\n// alert(sPerformance);\n</script>\n\n");
	private static final String _wl_block48 ="\n\n</body>\n</html>\n";
	private static final byte[] _wl_block48Bytes = _getBytes("\n\n</body>\n</html>\n");

	/**
	 * Walks from the given tag up through its parents and calls release on classic tags; the
	 * parent is read before release, so an exception from release does not stop the walk. A null
	 * tag, as passed from _jspService, ends the loop at once.
	 */
	private void releaseTags(javax.servlet.jsp.tagext.JspTag tag){
		javax.servlet.jsp.tagext.JspTag currentTag = tag;
		while (currentTag != null) {
			try {
				if (currentTag instanceof javax.servlet.jsp.tagext.Tag) {
					javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag) currentTag;
					currentTag = t.getParent();
					t.release();
				} else {
					// Simple tags have no release method, so they are only stepped past to their
					// parent.
					javax.servlet.jsp.tagext.SimpleTag t = (javax.servlet.jsp.tagext.SimpleTag) currentTag;
					currentTag = t.getParent();
				}
			}
			catch (Exception e) {
				                }
		}

	}

	/**
	 * Reports whether this page must be reloaded, using the servlet context as the stale checker.
	 */
	public boolean _isStale(){ return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext()); }

	/**
	 * Returns true as soon as the checker reports the page source or any of its five included
	 * fragments stale against its recorded timestamp, and false only when all six pass.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker){

		if (checker.isResourceStale("/ccd_content/item_workflow_step.jsp",1196976796000l,"9.2.2.0","America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/header.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/menus.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/login.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
		return false;
	}


	/**
	 * Encoding the block bytes are built in, and the charset named in the Content-Type header set
	 * in _jspService.
	 */
	private static final String _originalEncoding = "ISO-8859-1";
	
	/**
	 * Writes one static block: the preencoded bytes go straight to the ByteWriter when they were
	 * built and the response encoding is byte-compatible; otherwise the text is printed and the
	 * writer encodes it. The byte path casts the page writer to a weblogic ByteWriter.
	 */
	private static void writeText(javax.servlet.ServletResponse response,
			JspWriter writer,
			String text,
			byte[] bytes) 
		throws IOException 
	{
		if (!_initEncoded || 
				hasEncodingChanged(response))
		{
			writer.print(text);
		}
		else
		{
			((weblogic.servlet.jsp.ByteWriter) writer).write(bytes, text);
		}
	}
	
	/**
	 * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, whose bytes are taken as matching
	 * the preencoded blocks, and true for any other name, including a null encoding, since equals
	 * with a null argument is false.
	 */
	private static boolean hasEncodingChanged(ServletResponse response) 
	{
		String encoding = response.getCharacterEncoding();
		if (_originalEncoding.equals(encoding) ||
			"Cp1252".equals(encoding) ||
			"ISO8859_1".equals(encoding) || 
			"ASCII".equals(encoding))
		{
			return false;
		}
		if (_originalEncoding.equals(encoding))
		{
			return false;
		}
		return true;
	}

	/**
	 * Encodes a block in ISO-8859-1; on failure it returns null and clears _initEncoded, so
	 * writeText takes the text path and never touches the null array.
	 */
	private static byte[] _getBytes(String str)
	{
		byte[] bytes = null;
		try
		{
			bytes = str.getBytes(_originalEncoding);
		}
		catch (java.io.UnsupportedEncodingException usee)
		{
			_initEncoded = false;
		}
		return bytes;
	}
	
    /**
     * Obtain a JspFunctionMapper for Evaluating Javelin expressions
     */
    private static JspFunctionMapper 
    	functionMapper = JspFunctionMapper.getInstance();

	/**
	 * Handles one request in this order: context lookup, login check, access checks, header, body,
	 * error output, DB cleanup, then any pending forward.
	 */
	public void 
	_jspService(HttpServletRequest request,
			HttpServletResponse response)
			throws ServletException, IOException {
		this.getServletConfig().getServletContext();
		javax.servlet.jsp.tagext.JspTag _jspx_resourceInjectionTag = null;
		JspFactory          _jspxFactory = JspFactory.getDefaultFactory();
		// Page context with session support, an 8192-character buffer and auto flush; the buffer
		// is what lets out.clear() drop already written markup before a forward, which works only
		// while nothing has been flushed.
		PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
		// Names ISO-8859-1 as the response charset, which is one of the encodings
		// hasEncodingChanged accepts for the byte path of writeText.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		JspWriter 			out = pageContext.getOut();
		JspWriter _jspx_out = out;
		// Creates a session if none exists, so the session-scoped context below always has a place
		// to live.
		HttpSession 		session = request.getSession(true);
		try { 

			// Static blocks are written in page order; the runs of blocks 1 and 2 write only line
			// breaks.
			writeText(response,out,_wl_block0,_wl_block0Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block2,_wl_block2Bytes);
  // keep browsers and proxies from caching the page
  response.setHeader("Pragma", "No-Cache");
  // An Expires date of 0 marks the page as already expired.
  response.setDateHeader("Expires", 0);
  response.setHeader("Cache-Control", "no-Cache");
  
			writeText(response,out,_wl_block2,_wl_block2Bytes);
			writeText(response,out,_wl_block2,_wl_block2Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block2,_wl_block2Bytes);

  HTTPUtils.setHttpServletResponseHeadersForHTML(response);
  
			writeText(response,out,_wl_block2,_wl_block2Bytes);
			writeText(response,out,_wl_block3,_wl_block3Bytes);

TopMenu2 menu = null;
AustinContext ctx = null;

// the context is kept in session scope
synchronized (session)
{
	// The lock keeps two concurrent requests of one session from each creating a context, where
	// the later setAttribute would replace the first and split their state.
	ctx = (AustinContext)pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
	if (ctx == null)
	{
		ctx = new AustinContext();
		pageContext.setAttribute("ctx",ctx,PageContext.SESSION_SCOPE);
	}
}
       
			writeText(response,out,_wl_block4,_wl_block4Bytes);

	// Bidi locales get the right-to-left attribute on the html tag.
	if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
	{

			writeText(response,out,_wl_block5,_wl_block5Bytes);

	}

			writeText(response,out,_wl_block6,_wl_block6Bytes);
             
  // All later parameter reads go through this wrapper instead of the raw request, and the widget
  // receives it as well.
  HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
  // Not changed later in this method; it is one of the two conditions for printing the profile
  // link in the finally block.
  boolean  popupFlag = true;
  
  // A trigo_login parameter makes the context reinitialize from this request before the validity
  // check.
  String trigoLogin=StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),null);

  if(null != trigoLogin) {
    ctx.initializeContextFromRequest(fuzaoRequest);
  }

  // An invalid security context ends the request here with a forward to the login page; the URL
  // stored in the GUI context records the page to return to.
  if (!ctx.getSecurityContext().isValid())
  {
     String strForward = null;
     // The return URL is kept only for the secure invoker page or a login request; otherwise null
     // is stored.
     if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin) {
       strForward = (fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString());
     }
     ctx.getGUIContext().setJSPForwardURL(strForward);
  
			writeText(response,out,_wl_block1,_wl_block1Bytes);
	
    // Discards the buffered markup so the login page starts a fresh response.
    out.clear();
    pageContext.forward(Tools.getURL(ctx,ResourceList.PAGE_OBJ_ENTER_LOGIN));
	  // This return comes before the inner try, so the DB cleanup, profile dump and thread
	  // unregistration of its finally block do not run for a login redirect.
	  return;
  }
  
  try
    {
    // Paired with FuzaoThread.unregisterThread after the DB finally block.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
  
    // Clears earlier entries from the perf log before opening the page-level entry that the
    // finally block closes and dumps.
    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" +  ctx.getPageURL(subMenu) );
  
    // Looks up the view action by appending __view to the page id; the name checks that follow
    // grant view rights to the enterprise page and to pages whose action ends in PANE__view or
    // SERVER__view regardless of the security context.
    int iId =  ObjectActionInfo.getObjectActionId( ctx.getPageId(subMenu) + "__view");
  
    boolean hasViewRights = ctx.getSecurityContext().hasAccess(iId);
    	
		// these pages have public view access
    if(((ObjectActionInfo.getObjectActionName(iId)).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))||((ObjectActionInfo.getObjectActionName(iId)).endsWith("PANE__view"))||((ObjectActionInfo.getObjectActionName(iId)).endsWith("SERVER__view")))
			hasViewRights = true;

		
    // pages without view rights, except the ones listed here, are marked invalid
    boolean noViewRights = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
        (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
        (!hasViewRights)   &&
        (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
        (subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
        (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
        (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
  
    // an aUStin-only page is invalid for users of other companies
    boolean austinOnlyPage = ctx.getPageAustinOnlyFlag(subMenu) && (!ctx.isAustin());

    // help pages stay valid in any case
    if ((noViewRights || austinOnlyPage) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0))
    {
      // Marks the context invalid when view rights are missing or the page is Austin-only for a
      // non-Austin context, unless the page id starts with HELP_ (indexOf is 0). The exclusion
      // list includes PAGE_OBJ_ITEM_WORKFLOW_STEP, so with subMenu at that value noViewRights is
      // false and only the Austin-only test can invalidate this page. The body section reads this
      // flag to print a warning instead of the widget.
      ctx.setValid(false);
    }

  // Records this page as the current submenu in the session GUI context.
  ctx.getGUIContext().setCurrentSubMenu(subMenu);

  // Company id of the context, used below as the logged company for Austin contexts.
  int iCompanyId = ctx.getCompanyId();
  
  
			writeText(response,out,_wl_block2,_wl_block2Bytes);
             
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block7,_wl_block7Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block8,_wl_block8Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
//if GB18030 is on, tag the title with "style="font-family:宋体-18030",
//o.w. no style settings
  String sTitleFontStyle = "";
  // With GB18030_enabled set to on, the popup cell gets a font-family style; any other value,
  // including the default off, leaves it empty.
  if (Configuration.getValue("GB18030_enabled","off").equals("on") ) {
  	sTitleFontStyle = "style=\"font-family:宋体-18030\""; 	
  }//end if
  
			writeText(response,out,_wl_block9,_wl_block9Bytes);
			writeText(response,out,_wl_block10,_wl_block10Bytes);
			out.print( String.valueOf(sTitleFontStyle));
			writeText(response,out,_wl_block11,_wl_block11Bytes);
 String paramName;
  // Server-time timer for this page, stopped near the end of the body; work done before this line
  // is not counted.
  AustinTimer timer = new AustinTimer();
  paramName = "locale";

	//if locale is set via URL as parameter, then set it immediately
	String sLocale = fuzaoRequest.getParameter(paramName);
	// A locale parameter that is present, non-empty and not the literal string null replaces the
	// context locale right away, so the title and messages below use it.
	if(null != sLocale && !sLocale.equals("") && !sLocale.equals("null"))
	{
		String strLocale = "";
		String strCountry = "";
		String strVariant = "";
        
		// Splits on underscores into language, country and variant: fr_CA gives Locale(fr, CA,
		// empty), a single token such as de leaves country and variant empty, and tokens past the
		// third are ignored.
		StringTokenizer st = new StringTokenizer(sLocale,"_");
       
		if (st.hasMoreTokens())
		{
			strLocale = st.nextToken();
			if (st.hasMoreTokens())	{
				strCountry = st.nextToken();
				if (st.hasMoreTokens()) {
					strVariant = st.nextToken();
				}//end if
			}//end if				
		}//end if 
       
		ctx.getLocaleContext().setLocale(new Locale(strLocale, strCountry, strVariant));
        
	}//end if 

	// log page access for profiling
	if( (1&ctx.getSecurityContext().getLogFlag()) == 1){
		// Reached only when the lowest bit of the log flag is set: a flag of 3 logs the access, 2
		// does not. Each row holds the user, company, page id and current time.
		int _userid = ctx.getSecurityContext().getUserId();
		// Austin contexts log the context's company id, others the company of the security
		// context.
		int _companyid =  ctx.isAustin()?iCompanyId:ctx.getSecurityContext().getCompanyId();
		GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(_userid, _companyid, subMenu, new java.util.Date()));
	}

	ctx.getLocalContext().setPage(subMenu);
  
  // Opens the header perf entry, closed once the hidden page inputs are written.
  ctx.getPerfLog().begin("Page::Header::" +  ctx.getPageURL(subMenu) );
      
  // save look value if it's in a request parameter
  if( null !=  fuzaoRequest.getParameter("display_look")  )
	{  ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));  }
	
			writeText(response,out,_wl_block12,_wl_block12Bytes);

	if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
	{

			writeText(response,out,_wl_block5,_wl_block5Bytes);

	}

			writeText(response,out,_wl_block13,_wl_block13Bytes);
			// Page title from Tools.displayTitle; Const.CHARSET_VALUE then fills the meta charset.
			out.print( String.valueOf(Tools.displayTitle(ctx,subMenu)));
			writeText(response,out,_wl_block14,_wl_block14Bytes);
			out.print( String.valueOf(Const.CHARSET_VALUE));
			writeText(response,out,_wl_block15,_wl_block15Bytes);
			out.print( String.valueOf(UtilBean.getHeadFont()));
			writeText(response,out,_wl_block16,_wl_block16Bytes);
			writeText(response,out,_wl_block17,_wl_block17Bytes);
			writeText(response,out,_wl_block2,_wl_block2Bytes);
			// Style sheet of the current look, then the application font, each between blank-line
			// blocks.
			out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
			writeText(response,out,_wl_block2,_wl_block2Bytes);
			out.print( String.valueOf(UtilBean.getAppFont(ctx)));
			writeText(response,out,_wl_block2,_wl_block2Bytes);

	// Session lifetime in seconds from max_inactive_interval, 1800 when checkInt cannot use the
	// value; the warning window is a sixth of it by integer division, so 1800 gives 300.
	int lastPostTimeout = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
	int expirationWarningTimeout = lastPostTimeout / 6;

			writeText(response,out,_wl_block18,_wl_block18Bytes);
			// Delay before the timeout warning in milliseconds: with 1800 seconds this is (1800 -
			// 300) * 1000 = 1500000, and the same value fills every timer gap of the script.
			out.print( String.valueOf(( lastPostTimeout - expirationWarningTimeout ) * 1000));
			writeText(response,out,_wl_block19,_wl_block19Bytes);
			// The message argument is the warning window in whole minutes, 300 / 60 = 5 with the
			// default.
			out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                            new Object[]{(expirationWarningTimeout / 60) + ""})));
			writeText(response,out,_wl_block20,_wl_block20Bytes);
			out.print( String.valueOf(( lastPostTimeout - expirationWarningTimeout ) * 1000));
			writeText(response,out,_wl_block21,_wl_block21Bytes);
			out.print( String.valueOf(( lastPostTimeout - expirationWarningTimeout ) * 1000));
			writeText(response,out,_wl_block22,_wl_block22Bytes);
			out.print( String.valueOf(( lastPostTimeout - expirationWarningTimeout ) * 1000));
			writeText(response,out,_wl_block23,_wl_block23Bytes);
			out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                            new Object[]{(expirationWarningTimeout / 60) + ""})));
			writeText(response,out,_wl_block24,_wl_block24Bytes);
			out.print( String.valueOf(( lastPostTimeout - expirationWarningTimeout ) * 1000));
			writeText(response,out,_wl_block25,_wl_block25Bytes);
			out.print( String.valueOf(( lastPostTimeout - expirationWarningTimeout ) * 1000));
			writeText(response,out,_wl_block26,_wl_block26Bytes);
			// Initial delay for the IE4 timer; block 27 then gives the same delay to the popup
			// variant used for other browsers.
			out.print( String.valueOf(( lastPostTimeout - expirationWarningTimeout ) * 1000));
			writeText(response,out,_wl_block27,_wl_block27Bytes);
			out.print( String.valueOf(( lastPostTimeout - expirationWarningTimeout ) * 1000));
			writeText(response,out,_wl_block28,_wl_block28Bytes);
			// Toolbar position printed between the coolbuttons and dockbar script includes.
			out.print( String.valueOf(UtilBean.getToolbarPos(ctx)));
			writeText(response,out,_wl_block29,_wl_block29Bytes);

// Builds the breadcrumb table from the current menu up to its root: the current page is plain bold
// text, and each ancestor becomes a rightframe link plus a separator image, prepended to what was
// built so far.
StringBuffer sbLinks = null;
StringBuffer sbResult = new StringBuffer();
IColorScheme cs=null;
StringBuffer strLinks = new StringBuffer();
String sLinkName=null;
menu = ctx.getMenu(subMenu);
cs =  ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());
sbResult.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
strLinks.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
strLinks.append("<b><font color='#111111'>");
strLinks.append(menu.getMainPageName(ctx));
strLinks.append("</font></b></td>")  ;
// Trace for menus A, B, C with C current: start with C; B gives B link, separator, C; A gives A
// link, separator, B link, separator, C, and the loop stops since A has no parent. The root shows
// its menu name, the others their main page name.
while (menu.getParentMenu() != null)
{
	menu = menu.getParentMenu();

	sLinkName = (null == menu.getParentMenu())? menu.getName(): menu.getMainPageName(ctx);
	sbLinks = strLinks;
	strLinks = new StringBuffer() ;

	strLinks.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='")
	               .append(ctx.getPageURL(menu.getMainPageId()))
	               .append("'><b><font color='#111111'>")
		           .append(sLinkName)
	               .append("</font></b></a></td>");

	// The separator comes from the color scheme of the current page's menu, read before the loop
	// moved menu upward.
	strLinks.append("<td valign='middle'>" + cs.getSeparatorImgTag(ctx) + "</td>");
	strLinks.append( sbLinks );
}

sbResult.append(strLinks);
sbResult.append("</tr></table>");

			writeText(response,out,_wl_block30,_wl_block30Bytes);

        // Only addable or bookmarkable pages register a link in the left frame's last-visited
        // module, through the script in blocks 31 to 34.
        if ( ctx.getPageAddFlag(subMenu)
		|| ctx.getPageBookmarkableFlag(subMenu) ) {

	// Anchor markup for that link; it is escaped for JavaScript before going into the
	// single-quoted addLink argument.
	StringBuffer strLink = new StringBuffer("");
	strLink.append("<a class=");
	strLink.append(("popupMenu"));
	strLink.append(" target=rightframe href=\"")
           .append(ctx.getPageURL(subMenu))
	       .append("\">")
		   .append("<td")
		   .append(" onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">")
	       .append(ctx.getPageTitle(subMenu))
		   .append("</td></a>");

			writeText(response,out,_wl_block31,_wl_block31Bytes);
			
			// Page id string goes into the submenu id variable, and subMenu itself becomes
			// addLink's first argument.
			out.print(String.valueOf(ctx.getPageId(subMenu)));

			writeText(response,out,_wl_block32,_wl_block32Bytes);
			
			out.print(String.valueOf(subMenu));

			writeText(response,out,_wl_block33,_wl_block33Bytes);
			
    		out.print(String.valueOf(StringUtils.escapeForJS(strLink.toString())));

			writeText(response,out,_wl_block34,_wl_block34Bytes);

	}


			writeText(response,out,_wl_block35,_wl_block35Bytes);
			// The breadcrumb HTML built above goes between blocks 35 and 36.
			out.print(String.valueOf(sbResult.toString()));
			writeText(response,out,_wl_block36,_wl_block36Bytes);

// Hidden inputs carrying the numeric page id and its string id.
out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
out.println("<input type=hidden name=pageStr value='" +  ctx.getPageId(subMenu) + "'>");
  
  
  
	// Closes the header perf entry and opens the body entry, which is closed after the body.
	ctx.getPerfLog().end("Page::Header::" +  ctx.getPageURL(subMenu) );
	ctx.getPerfLog().begin("Page::Body::"  +  ctx.getPageURL(subMenu) );
  
      
  // A context marked invalid gets a warning paragraph instead of the page body; setting it back to
  // valid keeps the flag from carrying over to the next request, since the context lives in the
  // session.
  if (! ctx.isValid() ) 
  {
     
    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
    out.println( ctx.getGUIContext().getLook().endParagraph());
    ctx.setValid(true);
  }
  else
  {
  
			// Valid context: the two messages are escaped for JavaScript before going into the
			// smartrenderer script.
			writeText(response,out,_wl_block37,_wl_block37Bytes);
			out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
			writeText(response,out,_wl_block38,_wl_block38Bytes);
			out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
			writeText(response,out,_wl_block39,_wl_block39Bytes);
			// Flags printed as JavaScript literals; the bidi test is the same one used for the
			// html tag.
			out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false"));
			writeText(response,out,_wl_block40,_wl_block40Bytes);
			// true only when the default locale constant is exactly ja_JP.
			out.print( String.valueOf(com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false"));
			writeText(response,out,_wl_block41,_wl_block41Bytes);
			// The script and style includes of block 42 are written before the widget renders.
			writeText(response,out,_wl_block42,_wl_block42Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
		    
    // **************************
    // ***** REAL PAGE HERE *****

	// alternates the default widget name between two values per session
	String sRandomName = "item_workflow_step_top_widget_seq";

	// Reads the previous sequence from the session, 0 when absent or not a number, and stores the
	// next value modulo 2, so successive requests in a session get ITEMWFL0, ITEMWFL1, ITEMWFL0
	// and so on.
	int prevSeq = StringUtils.checkInt((String)ctx.getSessionContext().getFromSession(sRandomName), 0);

	ctx.getSessionContext().saveIntoSession(sRandomName, "" + ((prevSeq + 1) % 2));

	SpecLoader.preFetchCachedSpecCurrentVersionIds(ctx);

	String sDefaultName = "ITEMWFL" + prevSeq;   
	String strWidgetType = "content/WorkflowStepScreen";
	// A name parameter overrides the default widget name; the chosen name is joined with / through
	// concatPath.
	String sName = StringUtils.concatPath("/", StringUtils.checkString(fuzaoRequest.getParameter("name"), sDefaultName));
	// Creates the workflow step widget for this page, switches its renderer debug off and hands it
	// the wrapped request and the page writer.
	IStandAloneWidget widget = ctx.getRenderingMgr().getNewStandAloneWidget(strWidgetType, sName, subMenu);
	
	widget.getRenderer().setDebug(false);
	widget.plug(fuzaoRequest, out);

			writeText(response,out,_wl_block43,_wl_block43Bytes);
			// A group_id of 42 is printed as 42; a value such as 4a, or no parameter at all,
			// prints null, since String.valueOf turns a null reference into that word.
			String groupId = fuzaoRequest.getParameter("group_id");
			// only a plain number goes unquoted into the script
			out.print( String.valueOf((groupId != null && groupId.matches("-?\\d+")) ? groupId : null));
			writeText(response,out,_wl_block44,_wl_block44Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block45,_wl_block45Bytes);
  }
      
  // Closes the body perf entry; when the body throws, this line is skipped and the error path runs
  // instead.
  ctx.getPerfLog().end("Page::Body::" +  ctx.getPageURL(subMenu));
  
			writeText(response,out,_wl_block46,_wl_block46Bytes);
// Timing failures are printed and swallowed so the footer still renders.
try{
	timer.stop();
	// Appends the server time in milliseconds to the client-side sPerformance string.
	out.println( "sPerformance += \"[Server (ms): " +  timer.getDiff() + "]\";");
	
	// Records the same time against this page id.
	AustinPerformance.update(subMenu, timer.getDiff());
} catch(Throwable tt) {
tt.printStackTrace();
}   
			writeText(response,out,_wl_block47,_wl_block47Bytes);
// Bottom-row markup of the current look, written before the closing body and html tags.
out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

			writeText(response,out,_wl_block48,_wl_block48Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block2,_wl_block2Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
  
} 
catch (Throwable tt)
{
  // Error path for anything thrown in the page body; the user's locale setting, or an empty
  // string, is passed to the static error page.
  String sLang = ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE");
  sLang = StringUtils.checkString(sLang,"");                
  
  // Default output is a script that sends the top window to the static error page.
  String strScriptLines = "<script language=\"JavaScript\">\n"
                      + "top.document.location.href = \"" +  Tools.getURL(ctx,ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + sLang + "\"\n"
                      + "</script>\n";
  
  String strDisplayError = strScriptLines;
  try
  {
    // Exceptions other than AustinException are logged with their stack trace.
    if (!(tt instanceof AustinException))
    {
      Logger.getLogger("jsp.footer").error("Not an AustinException", tt);
    }


    // Only when exception_visible is exactly true and the context is Austin does the stack trace
    // display replace the redirect script.
    if ( "true".equals(Configuration.getValue("exception_visible","")) &&
           ctx.isAustin()  )
    {
	    final CharArrayWriter ss = new CharArrayWriter(1000);
	
	    final PrintWriter pw = new PrintWriter(ss);
	    tt.printStackTrace(pw);
	    strDisplayError = UtilBean.showError(ctx,ss.toString());
	    pw.close();
    }
  }
  catch (Throwable tt2)  // additional insurance
  {
  }
  finally
  {
    // Prints the redirect script or the stack trace display; a failure while building the latter
    // is swallowed above, leaving the script.
    out.println(strDisplayError);  // display error or script lines
  }
  
  
  }
  finally
  {
    ////////////////////////////////////////////////////////////////////////////////////////////
    // finally close the connection before wrapping it up
    
    try
    {
      // Runs whether the body finished or threw: cleans up the DB context and closes the page perf
      // entry, then calls useTransaction before the profile dump and commit.
      ctx.getDBContext().cleanUp();
      ctx.getPerfLog().end("Page::" +  ctx.getPageURL(subMenu));
  
      ctx.getDBContext().useTransaction();
      ////////////////////////////////////////////////////////////////////////////////////////////
      // To load the performance profile
                      
          String strLink = "";
          int iProfileId = -1;
      
          // dump returns the profile id used in the link below.
          iProfileId = ctx.getPerfLog().dump();

          try {
          
            // The profile link is shown only when PERF_POPUP is present in the session; a failure
            // here is logged without stopping the commit.
            if ((ctx.getSessionContext().getFromSession("PERF_POPUP")) != null && popupFlag)
            {
              strLink = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + iProfileId;
              
              strLink = UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>","onClick=\"openTrigoPopupWin('" + strLink + "'); return false;\"",false,null);
              
              out.println(UtilBean.showResult(ctx,"Profile info for " + iProfileId + " ready at " + strLink));
              
            }
          
          } catch(Throwable t) {
            Logger.getLogger("jsp.footer").error("Could not display popup", t);
          }
      
          
        // commit and release the connection
        ctx.getDBContext().commit();
        
    
    } catch(Throwable t) {
      // Any failure in cleanup, dump or commit rolls back and is logged; the finally below cleans
      // up the DB context in every case.
      ctx.getDBContext().rollback();
      t.printStackTrace();
      Logger.getLogger("jsp.footer").error("Performance: rollback", t);
      
    }
  
    finally
    {
      ctx.getDBContext().cleanUp();
    }
    // Ends the registration made at the start of the inner try, after the DB finally block.
    FuzaoThread.unregisterThread();
  
    } // finally
  
  
// if a forward URL was set while rendering this page, forward to it now

if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
  // A forward URL set on the GUI context during rendering is followed after cleanup, with a query
  // string built from its parameters.
  int i = 0;
  String strForward;                  
  StringBuffer parameter_string = new StringBuffer("");
  HashMap params = ctx.getGUIContext().getJSPForwardParams();
  //to avoid NPE
  if(null != params && params.size() > 0)
      {
      Iterator it = params.entrySet().iterator();
	for ( ; it.hasNext(); i++)
	{
	  Map.Entry entry = (Map.Entry)it.next();
	  String key = (String)entry.getKey();
	  String value = (String)entry.getValue();
	  if (i == 0) {
	    // The first entry starts the query with ?, later ones add &; for a=1 and b=2 this gives
	    // ?a=1&b=2, in HashMap iteration order.
	    parameter_string.append("?" + key + "=" + value + "");
	  } else {
	    parameter_string.append("&" + key + "=" + value + "");
	  }
	}
      }
  // The query is turned into UTF-8 bytes and read back as ISO8859-1, one char per byte, so a
  // non-ASCII char such as é becomes two chars while ASCII stays unchanged.
  strForward = ctx.getGUIContext().getJSPForwardURL() + 
	 new String(parameter_string.toString().getBytes("UTF-8"),"ISO8859-1");
  // Clears the stored URL before forwarding so a later request of this session does not forward
  // again.
  ctx.getGUIContext().setJSPForwardURL(null);
  // Drops buffered markup before the forward; clear fails if part of the buffer was already
  // flushed.
  out.clear();
  pageContext.forward(strForward);
  return;
}

  
      
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
			writeText(response,out,_wl_block1,_wl_block1Bytes);
		} catch( Throwable t ) {
			// SkipPageException ends the page quietly; anything else pops nested body writers back
			// to the page writer, releases tags and goes to the container's page exception
			// handling.
			if( !( t instanceof SkipPageException)) {
				for (; out != null && out != _jspx_out; out = pageContext.popBody()) {
				}
				
				releaseTags(_jspx_resourceInjectionTag);
				pageContext.handlePageException(t);
			}
		}
	}
}
