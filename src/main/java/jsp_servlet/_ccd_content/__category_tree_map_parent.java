/*
 * Renders one HTML menu page from a per-session context object that is kept in session scope and
 * shared by every request in that session. A request first fetches or creates that context and
 * sends users who are not logged in to the login page. It then checks the page privilege, writes
 * the page head with its scripts and session-timeout warnings, and writes a breadcrumb trail of
 * parent menus. The body holds one titled paragraph for each of three related pages the user may
 * view, plus a back link. A finally block commits or rolls back database work, dumps the
 * performance log and releases thread registration, and a pending forward URL stored in the
 * context may then replace the whole response.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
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
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

@SuppressWarnings("unchecked")
public final class __category_tree_map_parent extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

	/**
	 * Function mapper instance for expression-language calls; no code in this class reads it.
	 */
	private static JspFunctionMapper _jsp_functionMapper = JspFunctionMapper.getInstance();

	/**
	 * Page identifier for this page. It is used for URLs, titles, privilege lookups, activity
	 * logging, performance keys and the hidden pageId field, so changing it changes all of them.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_CATEGORY_TREE_MAP_PARENT;
	
	/**
	 * Releases a chain of tags from the given tag up through its parents, used when a request
	 * fails part way through.
	 */
	private static void _releaseTags(javax.servlet.jsp.tagext.JspTag page) {
		javax.servlet.jsp.tagext.JspTag t = page;
		while (t != null) {
			// Classic tags expose release(); simple tags only link to a parent, so the two kinds
			// are walked differently.
			if (t instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag t2 = (javax.servlet.jsp.tagext.Tag)t;
				// The parent is read before release() runs, so the walk can continue even if
				// release clears the tag's state.
				t = ((javax.servlet.jsp.tagext.Tag)t).getParent();
				try {
					// A failing release is swallowed so the tags above it are still released.
					t2.release();
				} catch (Exception e) {
				}
			} else {
				// Simple tags have no release step; the walk just climbs to the parent.
				t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
			}		
		}
	}
	


/* _isStale()
		Returns true if the JSP page or one of the files it includes
		is newer than this compiled page, i.e. the page needs to be recompiled.
*/
public boolean _isStale() {
    // The servlet context doubles as the stale checker here, which is why it is cast directly.
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
}

/**
 * Checks the page resource and then each of its five include resources in turn, returning true at
 * the first stale one; false means none of the six changed.
 */
public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker stChecker) {
	if (stChecker.isResourceStale("/ccd_content/category_tree_map_parent.jsp", 1196979708000L, "9.2.2.0", "America/Los_Angeles")) return true;
	if (stChecker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
	if (stChecker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
	if (stChecker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
	if (stChecker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
	if (stChecker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
	return false;
}

// Template text is pre-encoded so it can be written as bytes while the
// response encoding still matches the original one.
private static boolean _encodedBytesOk = true;

/**
 * Charset the template bytes are encoded in and the charset named in the Content-Type header set
 * for each response.
 */
private static final String _originalEncoding = "ISO-8859-1";

/**
 * Leading HTML comment block, written once at the start of every response, including the
 * login-redirect path before the buffer is cleared.
 */
private static final String _text0 =
	"<!---- Acme Confidential\n" + 
	"-- OCO Source Materials\n" + 
	"-- 5724-I68.\n" + 
	"-- \u00a9 Copyright Acme Software 2000, 2007 - All Rights Reserved.\n" + 
	"-- US Government Users Restricted Rights - Use, duplication or disclosure\n" + 
	" -- restricted by GSA ADP Schedule Contract with Acme Software.\n" + 
	"-->\n" + 
	"\n" ;
/**
 * Each template string gets a byte twin, filled once at class load; if encoding fails it is null
 * and _writeText falls back to printing the string.
 */
private static final byte[] _text0Bytes = _getBytes(_text0);

/**
 * A single newline, written many times between the pieces of the page.
 */
private static final String _text1 =
	"\n" ;
private static final byte[] _text1Bytes = _getBytes(_text1);

private static final String _text2 =
	"\n" + 
	"\n" ;
private static final byte[] _text2Bytes = _getBytes(_text2);

private static final String _text3 =
	"\n" + 
	"\n" + 
	"\n" ;
private static final byte[] _text3Bytes = _getBytes(_text3);

private static final String _text4 =
	"\n" + 
	"<html " ;
private static final byte[] _text4Bytes = _getBytes(_text4);

/**
 * Spliced into the html opening tag only when the user's locale is in a bidirectional region,
 * giving right-to-left layout.
 */
private static final String _text5 =
	" dir=\"RTL\" " ;
private static final byte[] _text5Bytes = _getBytes(_text5);

private static final String _text6 =
	">\n" ;
private static final byte[] _text6Bytes = _getBytes(_text6);

private static final String _text7 =
	"<!-- \n" + 
	"-- Acme Confidential\n" + 
	"-- OCO Source Materials\n" + 
	"-- 5724-I68.\n" + 
	"-- (C) Copyright Acme Software 2000, 2004 - All Rights Reserved.\n" + 
	"-- US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
	"-- restricted by GSA ADP Schedule Contract with Acme Software.\n" + 
	"-->\n" ;
private static final byte[] _text7Bytes = _getBytes(_text7);

private static final String _text8 =
	"\n" + 
	"\n" + 
	"<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n" + 
	"\n" ;
private static final byte[] _text8Bytes = _getBytes(_text8);

private static final String _text9 =
	"\n" + 
	"\n" + 
	"<script>var initialTime = (new Date()).valueOf();</script>\n" + 
	"\n" ;
private static final byte[] _text9Bytes = _getBytes(_text9);

/**
 * Opens a script whose show(obj) function builds a popup table cell; the optional GB18030 font
 * style is printed between this piece and the next, inside the td tag.
 */
private static final String _text10 =
	"\n" + 
	"<script language=\"JavaScript\">\n" + 
	"var pagectx = new Object();\n" + 
	"var oPopup = window.createPopup();\n" + 
	"\n" + 
	"function show(obj)\n" + 
	"{   \n" + 
	"    \n" + 
	"    var display='<table><tr><td nowrap " ;
private static final byte[] _text10Bytes = _getBytes(_text10);

/**
 * Finishes the popup script. The popup is shown once off-screen to measure the text width, then
 * shown again at that width next to the select element.
 */
private static final String _text11 =
	" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n" + 
	"\n" + 
	"    var selectedIndex = obj.selectedIndex;\n" + 
	"\n" + 
	"    // If nothing is selected the index will be -1\n" + 
	"    // which we don't want to attempt to retrieve the text for...\n" + 
	"    if (selectedIndex >= 0)\n" + 
	"    {\n" + 
	"        display+=obj.options[obj.selectedIndex].text;\n" + 
	"    }\n" + 
	"\n" + 
	"    display+='</td></tr></table>';\n" + 
	"    oPopup.document.body.innerHTML =display; \n" + 
	"    var popupBody = oPopup.document.body; \n" + 
	"    // The following popup object is used only to detect what height the\n" + 
	"    // displayed popup object should be using the scrollHeight property.\n" + 
	"    // This is important because the size of the popup object varies\n" + 
	"    // depending on the length of the definition text. This first\n" + 
	"    // popup object is not seen by the user.\n" + 
	"    oPopup.show(0, 0, 0, 25); \n" + 
	"    var realWidth= popupBody.scrollWidth;\n" + 
	"    // Hides the dimension detector popup object.\n" + 
	"    oPopup.hide(); \n" + 
	"    \n" + 
	"    var lefter2 = event.offsetY+0;\n" + 
	"    var topper2 = event.offsetX+0; \n" + 
	"    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n" + 
	"}\n" + 
	"</script>\n" + 
	"\n" + 
	"<script>var initialTime = (new Date()).valueOf();</script>\n" ;
private static final byte[] _text11Bytes = _getBytes(_text11);

private static final String _text12 =
	"\n" + 
	"\n" + 
	"<html " ;
private static final byte[] _text12Bytes = _getBytes(_text12);

private static final String _text13 =
	">\n" + 
	"<head>\n" + 
	"<title>" ;
private static final byte[] _text13Bytes = _getBytes(_text13);

private static final String _text14 =
	"</title>\n" + 
	"<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n" + 
	"<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n" + 
	"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=" ;
private static final byte[] _text14Bytes = _getBytes(_text14);

private static final String _text15 =
	"\">\n" + 
	"\n" ;
private static final byte[] _text15Bytes = _getBytes(_text15);

private static final String _text16 =
	"\n" + 
	"<script src=\"/js/tools.js\"></script>\n" + 
	"\n" ;
private static final byte[] _text16Bytes = _getBytes(_text16);

private static final String _text17 =
	"\n" + 
	"<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n" + 
	"<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n" + 
	"<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n" + 
	"<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n" + 
	"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n" + 
	"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n" + 
	"\n" + 
	"<script>\n" + 
	"function nyi() { alert('not yet implemented');}\n" + 
	"Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n" + 
	"//Menu.prototype.mouseHoverDisabled = true;\n" + 
	"Menu.prototype.showTimeout = 250;\n" + 
	"Menu.prototype.closeTimeout = 250;\n" + 
	"</script>\n" + 
	"\n" + 
	"\n" ;
private static final byte[] _text17Bytes = _getBytes(_text17);

/**
 * First piece of the session-timeout script. The warning delay in milliseconds is printed after
 * this piece and at several later splice points, and the localized warning text is printed into
 * the confirm() calls.
 */
private static final String _text18 =
	"\n" + 
	"<script language=\"JavaScript\">\n" + 
	"\n" + 
	"\n" + 
	"    setLastPostTime();\n" + 
	"    \n" + 
	"    if (parent){\n" + 
	"\t        parent.top.lastPostTime = (new Date()).valueOf();\n" + 
	"        }//This will take care of any child and parent frame timer issues.\n" + 
	"    if (opener){\n" + 
	"\t        opener.top.lastPostTime = (new Date()).valueOf();\n" + 
	"        }// This will take care of the scenario where current window is opened as a popup \n" + 
	"    \n" + 
	"    function resetTrigoSessionIE4()\n" + 
	"    {\n" + 
	"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n" + 
	"        if (timeSinceLastPost >= " ;
private static final byte[] _text18Bytes = _getBytes(_text18);

/**
 * Closes the time comparison and opens the confirm() prompt, into which the timeout message is
 * printed.
 */
private static final String _text19 =
	")\n" + 
	"        {\n" + 
	"            if (window.confirm(\"" ;
private static final byte[] _text19Bytes = _getBytes(_text19);

private static final String _text20 =
	"\"))\n" + 
	"            {\n" + 
	"                var f = document.reset_session_form;\n" + 
	"                f.submit();\n" + 
	"                window.setTimeout(\"resetTrigoSessionIE4()\", " ;
private static final byte[] _text20Bytes = _getBytes(_text20);

private static final String _text21 =
	");\n" + 
	"            }\n" + 
	"        }\n" + 
	"        else\n" + 
	"        {\n" + 
	"            window.setTimeout(\"resetTrigoSessionIE4()\", " ;
private static final byte[] _text21Bytes = _getBytes(_text21);

/**
 * The printed delay minus the elapsed time is how long the next check waits when the warning is
 * not yet due.
 */
private static final String _text22 =
	"-timeSinceLastPost);\n" + 
	"        }\n" + 
	"    }\n" + 
	"\n" + 
	"    function resetTrigoSessionPopup(a) {\n" + 
	"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n" + 
	"        if (timeSinceLastPost >= " ;
private static final byte[] _text22Bytes = _getBytes(_text22);

/**
 * For non-IE4 browsers a small popup window hosts the reset form and the confirm prompt; the
 * timeout message is printed into its confirm() call.
 */
private static final String _text23 =
	")\n" + 
	"        {\n" + 
	"            h = 100;\n" + 
	"            w = 100;\n" + 
	"            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n" + 
	"            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n" + 
	"            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n" + 
	"\n" + 
	"            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n" + 
	"            reset_session_window.document.writeln('<html><body>');\n" + 
	"            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n" + 
	"            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n" + 
	"            reset_session_window.document.writeln('    if (window.confirm(\"" ;
private static final byte[] _text23Bytes = _getBytes(_text23);

private static final String _text24 =
	"\"))');\n" + 
	"            reset_session_window.document.writeln('    {');\n" + 
	"            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n" + 
	"            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", " ;
private static final byte[] _text24Bytes = _getBytes(_text24);

private static final String _text25 =
	");');\n" + 
	"            reset_session_window.document.writeln('    }');\n" + 
	"            reset_session_window.document.writeln('<\\/script>');\n" + 
	"            reset_session_window.document.writeln('</body></html>');\n" + 
	"            reset_session_window.close();\n" + 
	"        }\n" + 
	"        else\n" + 
	"        {\n" + 
	"            window.setTimeout(\"resetTrigoSessionPopup()\", " ;
private static final byte[] _text25Bytes = _getBytes(_text25);

/**
 * On IE4 a hidden iframe is the form target, so confirming resets the session without opening a
 * window.
 */
private static final String _text26 =
	"-timeSinceLastPost);\n" + 
	"        }\n" + 
	"    }\n" + 
	"\n" + 
	"    if (IE4)\n" + 
	"    {\n" + 
	"        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n" + 
	"        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n" + 
	"        document.writeln(\" action='/blank.jsp'></form>\");\n" + 
	"        window.setTimeout(\"resetTrigoSessionIE4()\", " ;
private static final byte[] _text26Bytes = _getBytes(_text26);

private static final String _text27 =
	");\n" + 
	"    }\n" + 
	"    else\n" + 
	"    {\n" + 
	"        window.setTimeout(\"resetTrigoSessionPopup()\", " ;
private static final byte[] _text27Bytes = _getBytes(_text27);

private static final String _text28 =
	");\n" + 
	"    }\n" + 
	"</script>\n" + 
	"\n" + 
	"<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n" + 
	"\n" ;
private static final byte[] _text28Bytes = _getBytes(_text28);

private static final String _text29 =
	"\n" + 
	"\n" + 
	"<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n" + 
	"\n" + 
	"<style type=\"text/css\">\n" + 
	".coolButton\t{width: 20; height: 20; margin: 1px;}\n" + 
	"</style>\n" + 
	"\n" + 
	"</head>\n" + 
	"\n" + 
	"<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n" ;
private static final byte[] _text29Bytes = _getBytes(_text29);

private static final String _text30 =
	"\n" + 
	"\n" + 
	"<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n" + 
	"\n" + 
	"<script language='JavaScript'>\n" + 
	"\n" + 
	"var page_bookmark_mylinks_extra = '';\n" + 
	"var page_bookmark_mylinks_title = '';\n" + 
	"var page_bookmark_mylinks_submenu_id = '';\n" + 
	"var page_bookmark_mylinks_groupid = '';\n" ;
private static final byte[] _text30Bytes = _getBytes(_text30);

/**
 * Opens the bookmark script; the page id string is printed right after this piece, followed by the
 * numeric page id and the escaped link row.
 */
private static final String _text31 =
	"\n" + 
	"   page_bookmark_mylinks_submenu_id = '" ;
private static final byte[] _text31Bytes = _getBytes(_text31);

/**
 * Registers a link with the LastVisitedModule found in the nested frames, but only when every
 * frame and object on that path exists.
 */
private static final String _text32 =
	"';\n" + 
	"   var trigoframe = top.frames[0];\n" + 
	"    if (trigoframe != null)\n" + 
	"    {\n" + 
	"        var contentframe = trigoframe.frames[0];\n" + 
	"        if (contentframe != null)\n" + 
	"        {\n" + 
	"           var leftfrm = contentframe.frames[0];\n" + 
	"           if (leftfrm != null\n" + 
	"               && leftfrm.LastVisitedModule != null\n" + 
	"               && leftfrm.LastVisitedModule.instance != null)\n" + 
	"           {\n" + 
	"               leftfrm.LastVisitedModule.instance.addLink('" ;
private static final byte[] _text32Bytes = _getBytes(_text32);

private static final String _text33 =
	"', '" ;
private static final byte[] _text33Bytes = _getBytes(_text33);

private static final String _text34 =
	"');\n" + 
	"           }\n" + 
	"        }\n" + 
	"    }\n" ;
private static final byte[] _text34Bytes = _getBytes(_text34);

/**
 * Writes the breadcrumb HTML into the parent window's path_of_active_page element when that
 * element exists.
 */
private static final String _text35 =
	"\n" + 
	"\n" + 
	"if (window.parent)\n" + 
	"{\n" + 
	"    if (window.parent.document.getElementById(\"path_of_active_page\"))\n" + 
	"    {\n" + 
	"        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"" ;
private static final byte[] _text35Bytes = _getBytes(_text35);

private static final String _text36 =
	"\";\n" + 
	"    }\n" + 
	"}\n" + 
	"\n" + 
	"</script>\n" + 
	"\n" ;
private static final byte[] _text36Bytes = _getBytes(_text36);

/**
 * Opens the smartrenderer script; two localized messages escaped for JavaScript are printed into
 * its string fields.
 */
private static final String _text37 =
	"\n" + 
	"\n" + 
	"<script>\n" + 
	"function smartrenderer()\n" + 
	"{\n" + 
	"  this.SYNC_FAIL_JS = \"" ;
private static final byte[] _text37Bytes = _getBytes(_text37);

private static final String _text38 =
	"\";\n" + 
	"  this.ITEM_MODIFIED_JS = \"" ;
private static final byte[] _text38Bytes = _getBytes(_text38);

/**
 * After the renderer fields, declares isBidiUser; the boolean literal for it is printed right
 * after this piece.
 */
private static final String _text39 =
	"\";\n" + 
	"  return this;\n" + 
	"}\n" + 
	"\n" + 
	"var  SMARTRENDERER = smartrenderer();\n" + 
	"\n" + 
	"//to indicate if current user is in bidi region. \n" + 
	"var isBidiUser = " ;
private static final byte[] _text39Bytes = _getBytes(_text39);

/**
 * Declares ignoreLengthCheck; its boolean literal is printed after this piece.
 */
private static final String _text40 =
	";\n" + 
	"\n" + 
	"//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n" + 
	"//input more chars and then convert them to the final string.\n" + 
	"var ignoreLengthCheck = " ;
private static final byte[] _text40Bytes = _getBytes(_text40);

private static final String _text41 =
	";\n" + 
	"\n" + 
	"</script>\n" ;
private static final byte[] _text41Bytes = _getBytes(_text41);

private static final String _text42 =
	"\n" + 
	"\n" + 
	"\n" + 
	"<!-- start footer -->\n" + 
	"\n" ;
private static final byte[] _text42Bytes = _getBytes(_text42);

/**
 * Computes client-side render time from initialTime; the server time line is printed after this
 * piece.
 */
private static final String _text43 =
	"\n" + 
	"\n" + 
	"<script>\n" + 
	"if (null != initialTime)\n" + 
	"{\n" + 
	"  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n" + 
	"}\n" ;
private static final byte[] _text43Bytes = _getBytes(_text43);

private static final String _text44 =
	"\n" + 
	"// alert(sPerformance);\n" + 
	"</script>\n" + 
	"\n" ;
private static final byte[] _text44Bytes = _getBytes(_text44);

/**
 * Closes the body and html elements opened earlier.
 */
private static final String _text45 =
	"\n" + 
	"\n" + 
	"</body>\n" + 
	"</html>\n" ;
private static final byte[] _text45Bytes = _getBytes(_text45);

	
	
	/**
	 * Encodes a template string in the original charset. It returns null and clears
	 * _encodedBytesOk if the charset is unsupported, which turns off the byte path for every later
	 * write.
	 */
	private static byte[] _getBytes(String s) {
	    try {
	        return s.getBytes(_originalEncoding);
	    } catch (java.io.UnsupportedEncodingException ex) {
	        _encodedBytesOk = false;
	        return null;
	    }
	}
	
	/**
	 * Returns false for the original charset and for Cp1252, ISO8859_1 and ASCII; any other
	 * response charset counts as changed, including a null one.
	 */
	private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
	    String current = response.getCharacterEncoding();
	    if (_originalEncoding.equals(current) ||
	        "Cp1252".equals(current) ||
	        "ISO8859_1".equals(current) ||
	        "ASCII".equals(current)) return false;
	    if (_originalEncoding.equals(current)) return false;
	    return true;
	}
	
	/**
	 * Writes prepared bytes when they exist and the response charset is still compatible;
	 * otherwise prints the string so the writer encodes it. The byte path relies on out being a
	 * ByteWriter.
	 */
	private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String s, byte[] data) throws java.io.IOException {
	    if (_encodedBytesOk && !_hasEncodingChanged(response))
	        ((weblogic.servlet.jsp.ByteWriter) out).write(data, s);
	    else
	            out.print(s);
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {
	 

	// Standard JSP implicit objects; the page context is created with an 8192-character buffer and
	// autoflush, which is what lets out.clear() discard output later.
	javax.servlet.ServletConfig config = getServletConfig();
	javax.servlet.ServletContext application = config.getServletContext();
	javax.servlet.jsp.tagext.JspTag __tag = null;
	// Refers to this servlet under the name page; nothing below reads it.
	__category_tree_map_parent page = this;
	javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().
		getPageContext(this, request, response, null, true, 8192, true);


    // Sets the header directly so the declared charset matches the one the template bytes were
    // encoded with.
    response.setHeader("Content-Type", "text/html; charset=" + _originalEncoding);
	

	javax.servlet.jsp.JspWriter out = pageContext.getOut();

    // Remembers the top-level writer so the outer catch can pop any nested body writers back to
    // it.
    final javax.servlet.jsp.JspWriter javax_servlet_jsp_JspWriter = out;
	// Creates the session if none exists, since the shared context is stored in it.
	final javax.servlet.http.HttpSession javax_servlet_http_HttpSession = request.getSession(true);
	try {

            _writeText(response,out, 
               _text0,_text0Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text2,_text2Bytes);
            // Lets the shared helper set HTML response headers before any content that matters has
            // been written.
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            _writeText(response,out, 
               _text2,_text2Bytes);
            _writeText(response,out, 
               _text3,_text3Bytes);

    // Shared per-session context used by every step below.
    com.ibm.ccd.common.context.AustinContext ctx=null;

    // Locking on the session means two concurrent requests can't each create and store a separate
    // context.
    synchronized(javax_servlet_http_HttpSession) {
        ctx = (com.ibm.ccd.common.context.AustinContext)pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
        if (ctx == null){
           ctx = new com.ibm.ccd.common.context.AustinContext();
           pageContext.setAttribute("ctx",ctx,PageContext.SESSION_SCOPE);
        }
    }

            _writeText(response,out, 
               _text4,_text4Bytes);

 // Adds the right-to-left attribute to the first html tag only for bidirectional-region locales.
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
{

            _writeText(response,out, 
               _text5,_text5Bytes);

}

            _writeText(response,out, 
               _text6,_text6Bytes);

	// The wrapped request is used for all parameter reads below.
	HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
	boolean showPerfPopup = true;

	// Reads trigo_login through checkString, passing null as its fallback. A present value marks
	// the request as a login submission.
	String trigo_login =com.ibm.ccd.common.util.StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),null); 
	
		// On a login submission the context is filled from the request before the security check
		// runs.
		if(trigo_login != null){
 ctx.initializeContextFromRequest(fuzaoRequest);
		}

		// Without a valid security context the page never renders; the user is forwarded to the
		// login page.
		if (!ctx.getSecurityContext().isValid()) {
			String redirURL = null;
			boolean doRedir = false;
			
			// A redirect back is recorded only for the secure invoker page or a login submission.
			// Otherwise the forward URL is set to null, clearing any earlier one.
			if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) {
				doRedir = true;
			} else if (null != trigo_login) {
				doRedir = true;
			}

			if (doRedir) {
				// For example, a request to /a.jsp with query x=1 records /a.jsp?x=1 as the
				// post-login target.
				redirURL = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
			}		

			ctx.getGUIContext().setJSPForwardURL(redirURL);

            _writeText(response,out, 
               _text1,_text1Bytes);

			// Not logged in: forward to the login page.
			out.clear();
			String loginURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
			String[][] forwardParams = new String[0][];
			String forwardEncoding = fuzaoRequest.getCharacterEncoding();
			if (forwardEncoding == null) {
				// Falls back to ISO-8859-1 when the request names no character encoding.
				forwardEncoding = "ISO-8859-1";
			}
			if (forwardParams.length == 0) {
				// With no extra parameters the login URL is forwarded to unchanged.
				pageContext.forward(loginURL);
				return;
			}
			pageContext.forward(HttpParsing.makeURI(loginURL, forwardParams, forwardEncoding));
			return;
		}

		try {
			// Registers this page for the current thread; the matching unregisterThread call sits
			// in the finally block so it runs even on failure.
			FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
			// Resets and starts the page-level performance entry, which is ended in the finally
			// block before the log is dumped.
			ctx.getPerfLog().reset();
			ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

			// Looks up the view action for this page by appending __view to its page id.
			int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
			boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionId);
			// Actions named PAGE_OBJ_TRIGO_ENTERPRISE__view or ending in PANE__view or
			// SERVER__view grant access regardless of the user's privileges.
			if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
					|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
					|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {
				hasAccess = true;
			}
			// Pages used for sign-out, no-privilege notices, company switching, rendering and
			// workflow steps never count as lacking privilege.
			boolean noPrivilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
					&& !hasAccess && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
					&& subMenu != ResourceList.PAGE_OBJ_RENDERER
					&& subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
					&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
			// Austin-only pages are blocked for contexts where isAustin() is false.
			boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
			// Help pages stay reachable even without the page privilege.
			if ((noPrivilege || austinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
				// An invalid context does not stop rendering here; the body below checks it, shows
				// a warning instead and restores it.
				ctx.setValid(false);
			}
			ctx.getGUIContext().setCurrentSubMenu(subMenu);
			// Company id of the context, used for the activity log when isAustin() is true.
			int companyId = ctx.getCompanyId();

            _writeText(response,out, 
               _text2,_text2Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text7,_text7Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text8,_text8Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);

			String gbFontStyle = "";
			// When GB18030_enabled is on, the popup text gets a specific font-family style;
			// otherwise the empty string is printed.
			if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
				gbFontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
			}

            _writeText(response,out, 
               _text9,_text9Bytes);
            _writeText(response,out, 
               _text10,_text10Bytes);

            out.print(String.valueOf(gbFontStyle));

            _writeText(response,out, 
               _text11,_text11Bytes);

			// Started here, so the server time reported at the end covers everything from this
			// point on.
			AustinTimer timer = new AustinTimer();

			// Locale parameter has the form language_country_variant.
			String localeParam = fuzaoRequest.getParameter("locale");
			// Empty values and the literal text null are ignored, so the session locale stays as
			// it was.
			if (null != localeParam && !localeParam.equals("") && !localeParam.equals("null")) {
				String country = "";
				String language = "";
				String variant = "";
				StringTokenizer tokenizer = new StringTokenizer(localeParam, "_");
				if (tokenizer.hasMoreTokens()) {
					language = tokenizer.nextToken();
					if (tokenizer.hasMoreTokens()) {
						country = tokenizer.nextToken();
						if (tokenizer.hasMoreTokens()) {
							variant = tokenizer.nextToken();
						}
					}
				}
				// The new locale is stored in the shared context and so affects later requests in
				// this session too.
				ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
			}

			// Bit 0 of the log flag turns on user-activity logging; for example, flag 3 logs and
			// flag 2 does not.
			if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
				int userId = ctx.getSecurityContext().getUserId();
				// Austin contexts log under the context's company; other users log under their own
				// security company.
				int logCompanyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
				GenSecLogUseractivityTable.insert(ctx,
						new GenSecLogUseractivity(userId, logCompanyId, subMenu, new Date()));
			}
			// Records this page as the current one in the local context.
			ctx.getLocalContext().setPage(subMenu);
			ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
			// A display_look parameter rebuilds the look before it is used for the style sheet and
			// paragraphs below.
			if (null != fuzaoRequest.getParameter("display_look")) {
				ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
			}

            _writeText(response,out, 
               _text12,_text12Bytes);

			// The second html tag gets the same right-to-left handling as the first.
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
            _writeText(response,out, 
               _text5,_text5Bytes);
			}

            _writeText(response,out, 
               _text13,_text13Bytes);

            out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));

            _writeText(response,out, 
               _text14,_text14Bytes);

            // The meta charset comes from a constant, which is set apart from the Content-Type
            // header set earlier.
            out.print(String.valueOf(Const.CHARSET_VALUE));

            _writeText(response,out, 
               _text15,_text15Bytes);

            out.print(String.valueOf(UtilBean.getHeadFont()));

            _writeText(response,out, 
               _text16,_text16Bytes);
            _writeText(response,out, 
               _text17,_text17Bytes);
            _writeText(response,out, 
               _text2,_text2Bytes);

            out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));

            _writeText(response,out, 
               _text2,_text2Bytes);

            out.print(String.valueOf(UtilBean.getAppFont(ctx)));

            _writeText(response,out, 
               _text2,_text2Bytes);

            // The timeout is treated as seconds, since it is multiplied by 1000 for browser
            // timers; 1800 is used when the setting is absent or not a number.
            int timeoutInt = com.ibm.ccd.common.util.StringUtils.checkInt(
               // Default used when max_inactive_interval is not configured.
               com.ibm.ccd.common.util.Configuration.getValue("max_inactive_interval"),
               (1800));
            // The warning appears one sixth of the timeout before expiry. With 1800,
            // popupTimeoutInt is 300, the warning delay is (1800-300)*1000 = 1500000 ms and the
            // message shows 300/60 = 5 minutes.
            int popupTimeoutInt = timeoutInt/(6);

            _writeText(response,out, 
                   _text18,_text18Bytes);

            out.print(String.valueOf((timeoutInt - popupTimeoutInt) * 1000));

            _writeText(response,out, 
                   _text19,_text19Bytes);

            out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[]{popupTimeoutInt/(60) + ""})));

            _writeText(response,out, 
                   _text20,_text20Bytes);

            out.print(String.valueOf((timeoutInt - popupTimeoutInt) * 1000));

            _writeText(response,out, 
                   _text21,_text21Bytes);

            out.print(String.valueOf((timeoutInt- popupTimeoutInt) * 1000));

            _writeText(response,out, 
                   _text22,_text22Bytes);

            out.print(String.valueOf((timeoutInt- popupTimeoutInt) * 1000));

            _writeText(response,out, 
                   _text23,_text23Bytes);

            out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[]{popupTimeoutInt/(60) + ""})));

            _writeText(response,out, 
                   _text24,_text24Bytes);

            out.print(String.valueOf((timeoutInt- popupTimeoutInt) * 1000));

            _writeText(response,out, 
                   _text25,_text25Bytes);

            out.print(String.valueOf((timeoutInt- popupTimeoutInt) * 1000));

            _writeText(response,out, 
                   _text26,_text26Bytes);

            out.print(String.valueOf((timeoutInt- popupTimeoutInt) * 1000));

            _writeText(response,out, 
                   _text27,_text27Bytes);

            out.print(String.valueOf((timeoutInt- popupTimeoutInt) * 1000));

            _writeText(response,out, 
                   _text28,_text28Bytes);

            out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean.getToolbarPos(ctx)));

            _writeText(response,out, 
                   _text29,_text29Bytes);

			// Builds the breadcrumb: the current page in bold on the right, and each ancestor menu
			// as a link to its main page, placed in front.
			StringBuffer nav = new StringBuffer();
			StringBuffer htmlTree = new StringBuffer();
			TopMenu2 menu = ctx.getMenu(subMenu);
			
			IColorScheme colorScheme = ctx.getGUIContext().
				getColorScheme(menu.getColorSchemeName());

			nav.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
			// The starting cell is width 100% so the current page name takes up the rest of the
			// row.
			htmlTree.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
			
			htmlTree.append("<b><font color='#111111'>"); 

			htmlTree.append(menu.getMainPageName(ctx)).append("</font></b></td>");
			// Each pass wraps the trail built so far. For menus A, B and C, where A is the root
			// and C is current, the result reads A link, separator, B link, separator, C.
			while (menu.getParentMenu() != null) {
				menu = menu.getParentMenu();
				// The topmost menu is labeled with its own name; every other ancestor uses its
				// main page name.
				String menuName = null == menu.getParentMenu() ? menu.getName() : 
					menu.getMainPageName(ctx);
				// The new cell and separator are written first and then the old trail is appended,
				// which puts ancestors to the left.
				StringBuffer prevHtmlTree = htmlTree;
				htmlTree = new StringBuffer();

				htmlTree.append("<td valign='middle' nowrap style='font-size:7pt'");
				htmlTree.append("><a target=rightframe href='").
							append(ctx.getPageURL(menu.getMainPageId())).
							append("'><b><font color='#111111'>").
							append(menuName).append("</font></b></a></td>");

				htmlTree.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");

				htmlTree.append(prevHtmlTree);
			}
			nav.append(htmlTree);
			nav.append("</tr></table>");
            _writeText(response,out, 
                   _text30,_text30Bytes);

            // Pages that can be added or bookmarked register a link row with the last-visited
            // module; others skip that script block.
            if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
            {
                // The row is escaped for JavaScript before printing because it is placed inside a
                // single-quoted script string.
                String row = "<a class=popupMenu target=rightframe" +
                            " href=\"" + ctx.getPageURL(subMenu) + "\">" +
                            "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
                            ctx.getPageTitle(subMenu) +
                            "</td></a>";

                _writeText(response,out, 
                   _text31,_text31Bytes);

                out.print(String.valueOf(ctx.getPageId(subMenu)));

            _writeText(response,out, 
                   _text32,_text32Bytes);

                out.print(String.valueOf(subMenu));

            _writeText(response,out, 
                   _text33,_text33Bytes);

                out.print(String.valueOf(com.ibm.ccd.common.util.StringUtils.escapeForJS(row)));

            _writeText(response,out, 
                   _text34,_text34Bytes);

            }

            _writeText(response,out, 
                   _text35,_text35Bytes);

            out.print(String.valueOf(nav.toString()));

            _writeText(response,out, 
                   _text36,_text36Bytes);

			// Hidden fields carry the numeric page id and the page id string.
			out.println("<input type=hidden name=pageId value='" + subMenu +
				"'>");
			out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) +
				"'>");
			// Ends the header performance entry that was started before the header output.
			ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));


			ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
			// The invalid state set by the privilege check shows a warning paragraph in place of
			// the body, and is reset so the context is valid for later requests.
			if (!ctx.isValid()) {

				out.println(ctx.getGUIContext().getLook().startParagraph(

					subMenu,
					ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),-1));

				out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+
				"<br>");
				out.println(ctx.getGUIContext().getLook().endParagraph());
				ctx.setValid(true);
			} else {
            _writeText(response,out, 
                   _text37,_text37Bytes);

                out.print(String.valueOf(com.ibm.ccd.common.util.StringUtils.escapeForJS((ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()))));

            _writeText(response,out, 
                   _text38,_text38Bytes);

                out.print(String.valueOf(com.ibm.ccd.common.util.StringUtils.escapeForJS((ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()))));

            _writeText(response,out, 
                   _text39,_text39Bytes);

                // Prints the boolean as a JavaScript literal for isBidiUser.
                out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));

            _writeText(response,out, 
                   _text40,_text40Bytes);

                // ignoreLengthCheck is true only when the default locale constant is ja_JP.
                out.print(String.valueOf(com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false"));

            _writeText(response,out, 
                   _text41,_text41Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);

				// Built from the wrapped request; its table is printed after the section
				// paragraphs.
				BackLink backLink = new BackLink(fuzaoRequest);

            _writeText(response,out, 
               _text1,_text1Bytes);

				// Each of the three sections is written only when the user may view that target
				// page, so a user with none of these privileges sees only the back link.
				if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CATEGORY_TREE_MAP_CONSOLE__view)) {
            _writeText(response,out, 
               _text1,_text1Bytes);
					// Opens a paragraph titled with the target page's title and linked to it,
					// followed by that page's description.
					out.print(String.valueOf(ctx.getGUIContext().getLook()
							.startParagraph(ResourceList.PAGE_OBJ_CATEGORY_TREE_MAP_CONSOLE,
							ctx.getPageTitle(ResourceList.PAGE_OBJ_CATEGORY_TREE_MAP_CONSOLE),
							ResourceList.PAGE_OBJ_CATEGORY_TREE_MAP_CONSOLE, fuzaoRequest)));
					out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_CATEGORY_TREE_MAP_CONSOLE)));
            _writeText(response,out, 
               _text1,_text1Bytes);
					out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
            _writeText(response,out, 
               _text1,_text1Bytes);
				}

            _writeText(response,out, 
               _text1,_text1Bytes);

				if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CAT_MAP_CAT_GENERIC__view)) {
            _writeText(response,out, 
               _text1,_text1Bytes);
					out.print(String.valueOf(ctx.getGUIContext().getLook()
							.startParagraph(ResourceList.PAGE_OBJ_CAT_MAP_CAT_GENERIC,
							ctx.getPageTitle(ResourceList.PAGE_OBJ_CAT_MAP_CAT_GENERIC),
							ResourceList.PAGE_OBJ_CAT_MAP_CAT_GENERIC, fuzaoRequest)));
					out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_CAT_MAP_CAT_GENERIC)));
            _writeText(response,out, 
               _text1,_text1Bytes);
					out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
            _writeText(response,out, 
               _text1,_text1Bytes);
				}

            _writeText(response,out, 
               _text1,_text1Bytes);

				if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_LOAD_CCM_MAP__view)) {
            _writeText(response,out, 
               _text1,_text1Bytes);
					out.print(String.valueOf(ctx.getGUIContext().getLook()
							.startParagraph(ResourceList.PAGE_OBJ_LOAD_CCM_MAP,
							ctx.getPageTitle(ResourceList.PAGE_OBJ_LOAD_CCM_MAP),
							ResourceList.PAGE_OBJ_LOAD_CCM_MAP, fuzaoRequest)));
					out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_LOAD_CCM_MAP)));
            _writeText(response,out, 
               _text1,_text1Bytes);
					out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
            _writeText(response,out, 
               _text1,_text1Bytes);
				}

            _writeText(response,out, 
               _text1,_text1Bytes);

				out.print(String.valueOf(backLink.displayBackTable(ctx)));

            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text42,_text42Bytes);
			}

		// Runs only when no exception was thrown above, since a throw jumps straight to the catch.
		ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

            _writeText(response,out, 
                   _text43,_text43Bytes);

			// A failure in timing or statistics is only printed to the console so the page can
			// still finish.
			try {
				timer.stop();
				// Completes the sPerformance script line with the milliseconds measured since the
				// timer was created.
				out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
				AustinPerformance.update(subMenu, timer.getDiff());
			} catch (Throwable t) {
				t.printStackTrace();
			}

            _writeText(response,out, 
                   _text44,_text44Bytes);

			// The look's bottom row is written just before the closing body and html tags.
			out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

            _writeText(response,out, 
                   _text45,_text45Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);
            _writeText(response,out, 
               _text2,_text2Bytes);
            _writeText(response,out, 
               _text1,_text1Bytes);

           }  catch (Throwable ex) 
		{
				// Takes the user's locale setting, with an empty string as the fallback, for the
				// error page link.
				String locale = com.ibm.ccd.common.util.StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
				// By default the error response is a script that sends the top window to the
				// static error page.
				String sExtra = "<script language=\"JavaScript\">\n" +
					"top.document.location.href = \"" + com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" +  locale + "\"\n" +
					"</script>\n";
				try
				{
					// Exceptions other than AustinException are logged with their stack trace.
					if (!(ex instanceof AustinException)) {
						Logger.getLogger("jsp.footer").error("Not an AustinException", ex);
					}	
						
					// When exception_visible is true and isAustin() is true, the stack trace is
					// shown in place of the redirect.
					if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
					java.io.CharArrayWriter  outCaw = new java.io.CharArrayWriter(1000);
					java.io.PrintWriter caw = new java.io.PrintWriter(outCaw);
					ex.printStackTrace(caw);
					sExtra = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx , outCaw.toString());
					
					caw.close();
					}
				}
				catch (Throwable ignored)
				{
					// the error page redirect below is written regardless
				}
				finally
				{
				// Printed in a finally block so the redirect or error text is written even if
				// logging failed.
				out.println(sExtra);
				}
		}finally {
      // Runs for both success and failure: clean up, end and dump the performance log inside a
      // transaction, then commit.
      try {
			// Cleans up before the log dump opens its own transaction.
			ctx.getDBContext().cleanUp();
			ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
				
			ctx.getDBContext().useTransaction();
			// The dump returns the id that the optional profile link points to.
			int perfId = ctx.getPerfLog().dump();
				
			try {
				// The profile link appears only when the session holds a PERF_POPUP value; a
				// failure here is logged and does not stop the commit.
				if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && showPerfPopup) {
					String perfSummary = "Page Profile";
					String profileCall = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + perfId;
					String perfInfo = "<b><u> " + perfSummary + " </u></b>";
					perfInfo = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx,perfInfo, "onClick=\"openTrigoPopupWin('"+profileCall+"'); return false;\"" ,false,null);
					out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx,"Profile info for " + perfId + 
						" ready at " + perfInfo));
				}								
			} catch (Throwable t) {
				Logger.getLogger("jsp.footer").error("Could not display popup", t);
			}
	
			ctx.getDBContext().commit();
      } catch (Throwable tt) {
			// Any failure in the steps above rolls back the transaction, and cleanUp still runs
			// after.
			ctx.getDBContext().rollback();
			tt.printStackTrace();				
			Logger.getLogger("jsp.footer").error("Performance: rollback", tt);
      } finally {
			ctx.getDBContext().cleanUp();
      }
						
			// release thread-local structures
			com.ibm.ccd.common.util.FuzaoThread.unregisterThread();
			}
			

// A forward URL set during the request replaces the whole response; forwardParams are added as
// query parameters.
if (null != ctx)
	if (null != ctx.getGUIContext())
		if (ctx.getGUIContext().isJSPForwardSet())
		{
			
			StringBuffer arguments = new StringBuffer("");
			
			// The parameter map from the GUI context; a null or empty map adds no query string.
			HashMap jspFwdParams = ctx.getGUIContext().getJSPForwardParams();

			if (null != jspFwdParams)
				if (jspFwdParams.size()>0)
				{
					Set mapSet = jspFwdParams.entrySet();
							
					Iterator it = mapSet.iterator();
							
					Map.Entry entry;
					int i = 0;

					while (it.hasNext())
					{
						entry = (Map.Entry) it.next();
									 
						String paramName = (String)entry.getKey();
						String paramVal = (String)entry.getValue();
									 
						// The first pair gets ?, the rest &. For example, a=1 and b=2 become
						// ?a=1&b=2, in the map's iteration order.
						if (i==0){
							arguments.append("?" + paramName + "="+paramVal+"");
						}
						else{
							arguments.append("&" + paramName + "="+paramVal+"");
						}
									  						
						i++;
							
					}
				}
			
				// The query text is turned into UTF-8 bytes and read back as ISO8859-1, so each
				// byte becomes one character; for example, é becomes two characters.
				String url = ctx.getGUIContext().getJSPForwardURL()+(new String(arguments.toString().getBytes("UTF-8"), "ISO8859-1"));
			
				// Cleared so the next request in this session does not forward again.
				ctx.getGUIContext().setJSPForwardURL(null);

				// Discards buffered output before forwarding; JspWriter.clear throws IOException
				// if part of the buffer was already flushed, and that lands in the outer catch.
				out.clear();
				pageContext.forward(url);
				return;
			
		}

            _writeText(response,out, 
               _text1,_text1Bytes);

            _writeText(response,out, 
               _text1,_text1Bytes);

            _writeText(response,out, 
               _text1,_text1Bytes);

           }   catch (Throwable t) {
		 // A skipped page ends quietly, without error handling.
		 if (t instanceof javax.servlet.jsp.SkipPageException) return;
		 while (out != null && out != javax_servlet_jsp_JspWriter) out = pageContext.popBody();
		 _releaseTags(__tag);
		 // Hands the failure to the page context's standard error handling.
		 pageContext.handlePageException(t) ;
	}
       
} 	

}
