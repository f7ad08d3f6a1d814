/*
 * Renders a page where a signed-in user picks a catalog, a selection, a preview script and, when
 * the script needs them, input parameters, and then opens the preview in a new window. _jspService
 * streams fixed markup through writeText, which writes each block either as pre-encoded bytes or
 * as a string. Dynamic values come from an AustinContext kept in the session and created on first
 * use. The request passes a login check and a view-privilege check before the header,
 * session-timeout script and breadcrumb are written, and a SelectBeanManager then runs the four
 * selection steps and decides whether the preview form appears. Finally blocks always close the
 * performance log, commit or roll back the database context and unregister the thread, and a
 * forward URL set on the GUI context replaces the output at the end.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.CatalogBean;
import com.ibm.ccd.common.austinBeans.InputParamsDocBean;
import com.ibm.ccd.common.austinBeans.ScriptBean;
import com.ibm.ccd.common.austinBeans.SelectionBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DocAttrsEnum;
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
import com.ibm.ccd.common.selectBeans.ISelectBean;
import com.ibm.ccd.common.selectBeans.SelectBeanManager;
import com.ibm.ccd.common.selectBeans.SelectCtg;
import com.ibm.ccd.common.selectBeans.SelectCtgSelection;
import com.ibm.ccd.common.selectBeans.SelectScript;
import com.ibm.ccd.common.selectBeans.SelectScriptInputParamsValues;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICatalog;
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
 * Each request runs through _jspService. The static blocks and flags below are shared by every
 * request and thread.
 */
public final class __cat_run_preview_script extends JspBase implements StaleIndicator {

// boolean that turns off the use of 8-bit encoded byte arrays.
// set to false if encoding the blocks fails.
private static boolean			encodedBytesOk = true;

// charset used to encode strings as byte arrays.
private static final String		originalEncoding = "ISO-8859-1";

/**
 * Each blockNStr and blockN pair holds the same markup as a string and as bytes in
 * originalEncoding. writeText gets both so it can use either without encoding again on each
 * request.
 */
private static final String		block0Str = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind Systems\n- 5724-I68\n-\n- (C) Copyright Northwind Systems 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n- {COPYRIGHT-END} -->\n\n";
/**
 * These initialisers run after encodedBytesOk is set to true, because it is declared first, so a
 * failure recorded by getBytes here is not overwritten later.
 */
private static final byte[]		block0 = getBytes(block0Str);

private static final String		block1Str = "\n";
private static final byte[]		block1 = getBytes(block1Str);

private static final String		block2Str = "\n\n";
private static final byte[]		block2 = getBytes(block2Str);

private static final String		block3Str = "\n\n\n";
private static final byte[]		block3 = getBytes(block3Str);

private static final String		block4Str = "\n<html ";
private static final byte[]		block4 = getBytes(block4Str);

/**
 * Printed into the opening html tag only when the user's locale is in a bidi region.
 */
private static final String		block5Str = " dir=\"RTL\" ";
private static final byte[]		block5 = getBytes(block5Str);

private static final String		block6Str = ">\n";
private static final byte[]		block6 = getBytes(block6Str);

private static final String		block7Str = "<!-- \n-- Northwind Systems Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Northwind Systems 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Northwind Systems.\n-->\n";
private static final byte[]		block7 = getBytes(block7Str);

private static final String		block8Str = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
private static final byte[]		block8 = getBytes(block8Str);

private static final String		block9Str = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
private static final byte[]		block9 = getBytes(block9Str);

/**
 * block10 and block11 surround the bTTStyle attribute printed between them, which completes the td
 * tag of the popup tooltip built by show().
 */
private static final String		block10Str = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
private static final byte[]		block10 = getBytes(block10Str);

private static final String		block11Str = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
private static final byte[]		block11 = getBytes(block11Str);

private static final String		block12Str = "\n\n<html ";
private static final byte[]		block12 = getBytes(block12Str);

private static final String		block13Str = ">\n<head>\n<title>";
private static final byte[]		block13 = getBytes(block13Str);

private static final String		block14Str = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
private static final byte[]		block14 = getBytes(block14Str);

private static final String		block15Str = "\">\n\n";
private static final byte[]		block15 = getBytes(block15Str);

private static final String		block16Str = "\n<script src=\"/js/tools.js\"></script>\n\n";
private static final byte[]		block16 = getBytes(block16Str);

private static final String		block17Str = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
private static final byte[]		block17 = getBytes(block17Str);

/**
 * block18 to block28 form the session-timeout script. The gaps between them receive millisecond
 * delays and the localized warning text computed in _jspService.
 */
private static final String		block18Str = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[]		block18 = getBytes(block18Str);

private static final String		block19Str = ")\n        {\n            if (window.confirm(\"";
private static final byte[]		block19 = getBytes(block19Str);

private static final String		block20Str = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[]		block20 = getBytes(block20Str);

private static final String		block21Str = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[]		block21 = getBytes(block21Str);

private static final String		block22Str = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[]		block22 = getBytes(block22Str);

private static final String		block23Str = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
private static final byte[]		block23 = getBytes(block23Str);

private static final String		block24Str = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[]		block24 = getBytes(block24Str);

private static final String		block25Str = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[]		block25 = getBytes(block25Str);

private static final String		block26Str = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[]		block26 = getBytes(block26Str);

private static final String		block27Str = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[]		block27 = getBytes(block27Str);

private static final String		block28Str = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
private static final byte[]		block28 = getBytes(block28Str);

private static final String		block29Str = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
private static final byte[]		block29 = getBytes(block29Str);

private static final String		block30Str = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
private static final byte[]		block30 = getBytes(block30Str);

/**
 * Followed by the page id, then block32 with subMenu, block33, and the escaped dockbar link, which
 * together make one addLink call.
 */
private static final String		block31Str = "\n   page_bookmark_mylinks_submenu_id = '";
private static final byte[]		block31 = getBytes(block31Str);

private static final String		block32Str = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
private static final byte[]		block32 = getBytes(block32Str);

private static final String		block33Str = "', '";
private static final byte[]		block33 = getBytes(block33Str);

private static final String		block34Str = "');\n           }\n        }\n    }\n";
private static final byte[]		block34 = getBytes(block34Str);

/**
 * The breadcrumb HTML is printed between this block and block36, inside a double-quoted JavaScript
 * string.
 */
private static final String		block35Str = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
private static final byte[]		block35 = getBytes(block35Str);

private static final String		block36Str = "\";\n    }\n}\n\n</script>\n\n";
private static final byte[]		block36 = getBytes(block36Str);

/**
 * The gaps after block37, block38, block39 and block40 receive two escaped messages and the
 * isBidiUser and ignoreLengthCheck flags.
 */
private static final String		block37Str = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
private static final byte[]		block37 = getBytes(block37Str);

private static final String		block38Str = "\";\n  this.ITEM_MODIFIED_JS = \"";
private static final byte[]		block38 = getBytes(block38Str);

private static final String		block39Str = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
private static final byte[]		block39 = getBytes(block39Str);

private static final String		block40Str = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
private static final byte[]		block40 = getBytes(block40Str);

private static final String		block41Str = ";\n\n</script>\n";
private static final byte[]		block41 = getBytes(block41Str);

private static final String		block42Str = "\n\n\n\n\n";
private static final byte[]		block42 = getBytes(block42Str);

/**
 * block43 to block48 write a form action of the form
 * URL?catalog_id=..&selection_id=..&preview_script_path=..&input_params_path=.., with each value
 * printed between the blocks.
 */
private static final String		block43Str = "\n\n<script language=\"JavaScript\">\n\nfunction submit_preview_container_form()\n{\n    var f = document.preview_container_form;\n    f.action = '";
private static final byte[]		block43 = getBytes(block43Str);

private static final String		block44Str = "?catalog_id=";
private static final byte[]		block44 = getBytes(block44Str);

private static final String		block45Str = "&selection_id=";
private static final byte[]		block45 = getBytes(block45Str);

private static final String		block46Str = "&preview_script_path=";
private static final byte[]		block46 = getBytes(block46Str);

private static final String		block47Str = "&input_params_path=";
private static final byte[]		block47 = getBytes(block47Str);

private static final String		block48Str = "';\n    f.submit();\n    return false;\n}\n\n</script>\n\n           <form method=\"post\" name=preview_container_form\n";
private static final byte[]		block48 = getBytes(block48Str);

private static final String		block49Str = "\n                onsubmit='return true;' TARGET='_blank'>\n              </form>\n\n<table><tr><td>";
private static final byte[]		block49 = getBytes(block49Str);

private static final String		block50Str = "</td><td>\n\n\n";
private static final byte[]		block50 = getBytes(block50Str);

private static final String		block51Str = "\n</td></tr></table>\n        ";
private static final byte[]		block51 = getBytes(block51Str);

private static final String		block52Str = "\n\n\n<!-- start footer -->\n\n";
private static final byte[]		block52 = getBytes(block52Str);

/**
 * Client timing is started here. The server-time line printed before block54 is appended to the
 * same sPerformance string.
 */
private static final String		block53Str = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
private static final byte[]		block53 = getBytes(block53Str);

private static final String		block54Str = "\n// alert(sPerformance);\n</script>\n\n";
private static final byte[]		block54 = getBytes(block54Str);

private static final String		block55Str = "\n\n</body>\n</html>\n";
private static final byte[]		block55 = getBytes(block55Str);

/**
 * Page identifier used for the page URL, page id, privilege lookup, menu and performance keys. It
 * is static and not final, so every request shares the one value.
 */
static int subMenu = ResourceList.PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT;
	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/cat_run_preview_script.jsp#1 $";
	// CVS Tag
	static final String cvsTagName = "$Name$";

private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

/**
 * Walks from the given tag up through its parents. It reads the parent before calling release, and
 * any exception from release is ignored so the walk carries on. SimpleTags are stepped over
 * without a release call.
 */
private static void releaseTags(JspTag t) {
	while (t != null) {
		if (t instanceof Tag) {
			Tag tag = (Tag)t;
			t = ((Tag)t).getParent();
			try {
				tag.release();
			} catch (Exception e) {
			}
		} else {
			t = ((SimpleTag)t).getParent();
		}
	}
}


/**
 * Casts the servlet context to StaleChecker, so the container's context must implement that
 * interface.
 */
public boolean _isStale() {
	return _staticIsStale((StaleChecker)(getServletConfig().getServletContext()));
}
/**
 * Returns true as soon as the page or any one of its included fragments is reported stale, so a
 * change to any of them marks the whole page stale.
 */
public static boolean _staticIsStale(StaleChecker checker) {
	if (checker.isResourceStale("/ccd_content/cat_run_preview_script.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles")) return true;
	if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
	if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
	if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
	if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
	if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;

	return false;
}

/**
 * Write string as bytes to body or byte stream (depending on implementation).
 */

private static void writeText(ServletResponse res,JspWriter out, String str, byte[] b) throws IOException { 
	// Bytes are written only when every block encoded and the response charset matches the one the
	// bytes were made in. Otherwise the writer encodes the string itself.
	if (encodedBytesOk && !hasEncodingChanged(res))
		((ByteWriter)out).write(b, str);
	else
		out.print(str);
}

/**
 * Tells whether the response charset differs from the one the byte blocks were encoded with.
 */
private static boolean hasEncodingChanged(ServletResponse res) { 
	// Returns false only for these names: for example "Cp1252" keeps byte output, while "UTF-8",
	// or a null charset where every equals call fails, returns true and forces string output.
	String encodingStr = res.getCharacterEncoding();
	if(originalEncoding.equals(encodingStr) || "Cp1252".equals(encodingStr) || "ISO8859_1".equals(encodingStr) || "ASCII".equals(encodingStr))
		return false;
	else if(originalEncoding.equals(encodingStr))	
		return false;
	else
		return true;
}

/**
 * Encodes the string in the original charset.
 * If encoding fails, byte output is turned off for all later writes.
 */
private static byte[] getBytes(String str) {
	// On an unsupported charset this returns null and clears encodedBytesOk, so writeText never
	// passes the null array to the byte writer.
	byte[] b = null;
	try {
		b = str.getBytes(originalEncoding);
	} catch (UnsupportedEncodingException uee) {
		encodedBytesOk = false;
	} 
	return b;
}

/**
 * Works in stages: context setup, login check, privilege check, header, body, footer. The
 * fatal-error handler, the cleanup finally and the optional forward follow, and the outer catch
 * hands any other failure to the page context.
 */
public void _jspService(HttpServletRequest request_, HttpServletResponse response) throws ServletException, java.io.IOException {

		getServletConfig().getServletContext();
		JspTag __jspx_parent_tag = null;

		final __cat_run_preview_script page = this;
		// Opens the session with an 8192-byte buffer. The out.clear() calls before each forward
		// work only while the output written so far still fits in this buffer and nothing has been
		// flushed.
		final PageContext _pageContext = JspFactory.getDefaultFactory().getPageContext(this, request_, response, null, true, 8192, true);
		// This charset matches originalEncoding, so writeText takes the byte path unless the
		// header is later changed.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1"); 
		JspWriter out = _pageContext.getOut();
		final JspWriter writer = out;
		final HttpSession session = request_.getSession(true);
		try {

writeText(response,out, block0Str,block0);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block2Str,block2);
writeText(response,out, block1Str,block1);
writeText(response,out, block2Str,block2);
writeText(response,out, block1Str,block1);
writeText(response,out, block3Str,block3);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block1Str,block1);
writeText(response,out, block2Str,block2);

	// Setting headers here still takes effect because the output written so far is in the buffer
	// and not yet committed.
	HTTPUtils.setHttpServletResponseHeadersForHTML(response);
	writeText(response,out, block2Str,block2);

AustinContext ctx = null;
writeText(response,out, block3Str,block3);

//	get context
synchronized (session) {
	ctx = (AustinContext)_pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
	if (ctx == null) {
		ctx = new AustinContext();
		_pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
	}
}
writeText(response,out, block4Str,block4);
	if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
	writeText(response,out, block5Str,block5);
writeText(response,out, block6Str,block6);

	// All later parameter reads go through this wrapper, not through request_.
	FuzaoRequest request = new FuzaoRequest(request_);
	// Always true here. It only gates the profile popup in the cleanup finally, together with the
	// PERF_POPUP session flag.
	boolean perf = true;

	// A non-null trigo_login means login data came with this request, so the context is
	// initialised from the request before its validity is checked.
	String trigoLogin = StringUtils.checkString(request.getParameter("trigo_login"), null);

	if (null != trigoLogin)	{
		ctx.initializeContextFromRequest(request);
	}

	// If the security context is not valid, forward to the login page
	if (!ctx.getSecurityContext().isValid())  {
		// The return URL is kept only for secure-invoker pages or login attempts. Otherwise null
		// is stored, which clears any earlier target.
		String jspForwardURL = null;
		// The following 2 cases remember the requested URL so the user can return to it
		if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != trigoLogin))
			jspForwardURL = request.getRequestURI() + "?" + request.getQueryString();
		ctx.getGUIContext().setJSPForwardURL(jspForwardURL);
		writeText(response,out, block1Str,block1);

		// Discards the markup buffered so far so the login page starts with an empty response.
		out.clear();
		String loginURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
		// allParams has no entries, so the forward goes to loginURL unchanged, and the return ends
		// the page before the try whose finally blocks do cleanup.
		String[][] allParams = new String[0][];
		String encoding = request.getCharacterEncoding();
		if (encoding == null) {
			encoding = "ISO-8859-1";
		}
		if (allParams.length == 0) {
			_pageContext.forward(loginURL);
			return;
		} else {
			_pageContext.forward(HttpParsing.makeURI(
				loginURL, 
				allParams, 
				encoding));
			return;
		}
	}

	try {
		// Paired with FuzaoThread.unregisterThread in the finally below, which runs however the
		// body ends.
		FuzaoThread.registerJSP((ctx.getPageURL(subMenu)));

		ctx.getPerfLog().reset();
		// Opens the whole-page span. The finally block closes it and dumps the log.
		ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

		// Check whether the current user may view this page
		boolean __priv = false;


		// The view action is looked up by the page id with "__view" added to the end.
		int actionId = ObjectActionInfo.getObjectActionId(	ctx.getPageId(subMenu) + "__view");

		__priv = ctx.getSecurityContext().hasAccess(actionId);
		// View actions for the enterprise page and for any pane or server page are granted
		// whatever the security context says.
		if (ObjectActionInfo.getObjectActionName(actionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
			ObjectActionInfo.getObjectActionName(actionId).endsWith("PANE__view") 
			|| ObjectActionInfo.getObjectActionName(actionId).endsWith("SERVER__view") 				) {
			__priv = true;
		}


		// __priv stays false only when the user lacks the privilege and subMenu is none of the
		// exempt pages listed. Any exempt page, or a real privilege, sets it to true.
		if (((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && !__priv) &&
			(subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
			(subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
			(subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
			(subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
		)       
		{
			__priv = false;
		}
		else {
			__priv = true;
		}


		// Pages flagged Austin-only are refused to non-Austin contexts. Pages whose id starts with
		// HELP_ are never marked invalid. Marking invalid does not stop rendering: the header is
		// still drawn and the body shows a warning.
		boolean issc = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
		if((!__priv || issc)  && (ctx.getPageId(subMenu).indexOf("HELP_") != 0 )){
			ctx.setValid(false);
		}

		ctx.getGUIContext().setCurrentSubMenu(subMenu);
		int companyId = ctx.getCompanyId();
		writeText(response,out, block2Str,block2);
		writeText(response,out, block1Str,block1);

		writeText(response,out, block1Str,block1);
		writeText(response,out, block7Str,block7);
		writeText(response,out, block1Str,block1);
		writeText(response,out, block1Str,block1);
		writeText(response,out, block1Str,block1);
		writeText(response,out, block1Str,block1);
		writeText(response,out, block1Str,block1);
		writeText(response,out, block1Str,block1);
		writeText(response,out, block1Str,block1);
		writeText(response,out, block1Str,block1);
		writeText(response,out, block1Str,block1);
		writeText(response,out, block1Str,block1);
		writeText(response,out, block1Str,block1);
		writeText(response,out, block1Str,block1);
		writeText(response,out, block1Str,block1);
		writeText(response,out, block1Str,block1);
		writeText(response,out, block8Str,block8);
		writeText(response,out, block1Str,block1);



		writeText(response,out, block1Str,block1);

		String bTTStyle="";
		// When GB18030_enabled is "on", the tooltip td gets an extra font-family style. Otherwise
		// the empty string leaves the tag unchanged.
		if(Configuration.getValue("GB18030_enabled","off").equals("on")) {
			bTTStyle="style=\"font-family:宋体-18030\"";
		}
		writeText(response,out, block9Str,block9);

		writeText(response,out, block10Str,block10);
		out.print( String.valueOf(bTTStyle) );
		writeText(response,out, block11Str,block11);

		// Server time is measured from here until timer.stop() in the footer, so the login and
		// privilege work above is not counted.
		AustinTimer timer = new AustinTimer();

	// A locale parameter overrides the context locale. Empty or the literal "null" is ignored,
	// "fr_CA" gives Locale("fr","CA",""), and "en" gives Locale("en","",""). Tokens after the
	// third are dropped, and repeated underscores count as one separator.
	String lid = request.getParameter("locale");
		if ((null != lid) && !lid.equals("") && !lid.equals("null"))
	{
				String lang = "";
				String country = "";
				String variant = "";
				// Tokenize locale to a language, country and variant
		StringTokenizer st = new StringTokenizer(lid, "_");
				if (st.hasMoreTokens()) {
					lang = st.nextToken();
					if (st.hasMoreTokens()) {
						country = st.nextToken();
						if (st.hasMoreTokens()) {
							variant = st.nextToken();
						}
					}
				}
			ctx.getLocaleContext().setLocale(new Locale(lang, country, variant));
	}

	// Only bit 1 of the log flag enables activity logging. Austin contexts log the context's
	// company id, and others log the security context's company.
	if ((1&ctx.getSecurityContext().getLogFlag()) == 1) {
		int user = ctx.getSecurityContext().getUserId();
		int logCompanyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
		GenSecLogUseractivityTable.insert(ctx,
			new GenSecLogUseractivity(user, logCompanyId, subMenu, new Date()));
	}

	ctx.getLocalContext().setPage(subMenu);

	ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

	// The look must be rebuilt before its stylesheet is printed a few steps later, or the old look
	// would be used.
	if (null != request.getParameter("display_look"))
		{
			ctx.getGUIContext().buildLook(request.getParameter("display_look"));
		}
writeText(response,out, block12Str,block12);
	if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
	writeText(response,out, block5Str,block5);
writeText(response,out, block13Str,block13);
out.print( String.valueOf(Tools.displayTitle(ctx, subMenu)) );
writeText(response,out, block14Str,block14);
out.print( String.valueOf(Const.CHARSET_VALUE) );
writeText(response,out, block15Str,block15);
	out.print( String.valueOf(UtilBean.getHeadFont()) );
	writeText(response,out, block16Str,block16);
writeText(response,out, block17Str,block17);
writeText(response,out, block2Str,block2);
	out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()) );
	writeText(response,out, block2Str,block2);
	out.print( String.valueOf(UtilBean.getAppFont(ctx)) );
	writeText(response,out, block2Str,block2);

			{
			// With the fallback of 1800 seconds, warning_num is 300, so the warning fires after
			// 1000*(1800-300) = 1500000 ms and the message shows 300/60 = 5 minutes. The int
			// product overflows only past about 2.57 million seconds.
			int num = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
			int warning_num = num/6; 
			writeText(response,out, block18Str,block18);
			out.print( String.valueOf(1000*(num-warning_num)) );
			writeText(response,out, block19Str,block19);
			out.print( String.valueOf(ctx.getMessage(
					ResourceList.GENERAL_INFO_SESSION_TIME_OUT, 
					new Object[] {(warning_num/60)+""})) );
			writeText(response,out, block20Str,block20);
			out.print( String.valueOf(1000*(num-warning_num)) );
			writeText(response,out, block21Str,block21);
			out.print( String.valueOf(1000*(num-warning_num)) );
			writeText(response,out, block22Str,block22);
			out.print( String.valueOf(1000*(num-warning_num)) );
			writeText(response,out, block23Str,block23);
			out.print( String.valueOf(ctx.getMessage(
					ResourceList.GENERAL_INFO_SESSION_TIME_OUT,  
					new Object[] {(warning_num/60)+""})) );
			writeText(response,out, block24Str,block24);
			out.print( String.valueOf(1000*(num-warning_num)) );
			writeText(response,out, block25Str,block25);
			out.print( String.valueOf(1000*(num-warning_num)) );
			writeText(response,out, block26Str,block26);
			out.print( String.valueOf(1000*(num-warning_num)) );
			writeText(response,out, block27Str,block27);
			out.print( String.valueOf(1000*(num-warning_num)) );
			writeText(response,out, block28Str,block28);
		}
	out.print( String.valueOf(UtilBean.getToolbarPos(ctx)) );
	writeText(response,out, block29Str,block29);


	// The breadcrumb starts as the current page name in bold. Each loop pass wraps it in a new
	// buffer that puts a parent link and separator in front. For parents A then B it ends as A,
	// separator, B, separator, current.
	StringBuffer submenuHTMLBuffer = new StringBuffer();
	StringBuffer submenuHTMLCrumbs = new StringBuffer();
	TopMenu2 menu = ctx.getMenu(subMenu);
	IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

	submenuHTMLBuffer.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

	submenuHTMLCrumbs.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
	submenuHTMLCrumbs.append("<b><font color='#111111'>");
	submenuHTMLCrumbs.append(menu.getMainPageName(ctx));
	submenuHTMLCrumbs.append("</font></b></td>");
	// prepend a link for every parent menu to build the breadcrumb trail
	while (menu.getParentMenu() != null) 
	{
		menu = menu.getParentMenu();
		String crumbTitle = 
			(null == menu.getParentMenu()) ? menu.getName() : menu.getMainPageName(ctx);
		StringBuffer previous = submenuHTMLCrumbs;
		submenuHTMLCrumbs = new StringBuffer();
		submenuHTMLCrumbs.append("<td valign='middle' nowrap style='font-size:7pt'>");
		submenuHTMLCrumbs.append("<a target=rightframe href='");
		submenuHTMLCrumbs.append(ctx.getPageURL(menu.getMainPageId()));
		submenuHTMLCrumbs.append("'>");
		submenuHTMLCrumbs.append("<b><font color='#111111'>");
		submenuHTMLCrumbs.append(crumbTitle);
		submenuHTMLCrumbs.append("</font></b></a>");
		submenuHTMLCrumbs.append("</td>");
			{
			submenuHTMLCrumbs.append("<td valign='middle'>"
				+ colorScheme.getSeparatorImgTag(ctx)
				+ "</td>");
		}
		submenuHTMLCrumbs.append(previous);
	}
	submenuHTMLBuffer.append(submenuHTMLCrumbs);
	submenuHTMLBuffer.append("</tr></table>");

		{
			writeText(response,out, block30Str,block30);
			// The dockbar link script is emitted only for pages flagged as addable or
			// bookmarkable.
			if (
				(ctx.getPageAddFlag(subMenu)
				|| ctx.getPageBookmarkableFlag(subMenu))) {
				String add_to_trigo_dockbar_link = 
					"<a class=popupMenu target=rightframe href=\""
					+ ctx.getPageURL(subMenu)
					+
					"\"><td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
					+ ctx.getPageTitle(subMenu)
					+ "</td></a>";
				writeText(response,out, block31Str,block31);
				out.print( String.valueOf(ctx.getPageId(subMenu)) );
				writeText(response,out, block32Str,block32);
				out.print( String.valueOf(subMenu) );
				writeText(response,out, block33Str,block33);
				// The link holds double quotes and lands inside a single-quoted JavaScript
				// argument, so it is escaped first.
				out.print( String.valueOf(StringUtils.escapeForJS(add_to_trigo_dockbar_link)) );
				writeText(response,out, block34Str,block34);
			}

			writeText(response,out, block35Str,block35);
			out.print( String.valueOf(submenuHTMLBuffer.toString()) );
			writeText(response,out, block36Str,block36);
		}
	
		out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
		out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

		ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
		ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));


		// An invalid context shows only a warning instead of the selection steps. The flag is then
		// set back to true, so the next request in this session starts valid.
		if (!ctx.isValid()) 
		{
			out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,
				ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), 
				-1));
			out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() +"<br>");
			out.println(ctx.getGUIContext().getLook().endParagraph());
			ctx.setValid(true);
		}
		else 
		{
				writeText(response,out, block37Str,block37);
				out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())) );
				writeText(response,out, block38Str,block38);
				out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())) );
				writeText(response,out, block39Str,block39);
				out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? ("true"):("false")) );
				writeText(response,out, block40Str,block40);
				// ignoreLengthCheck is true only when the default locale is exactly "ja_JP".
				out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")?("true"):("false")) );
				writeText(response,out, block41Str,block41);

      		writeText(response,out, block42Str,block42);
				// The selection, catalog, script and input-parameter beans come from
				// SessionBeanBasket for this context. The select beans built below read and update
				// them.
				SelectionBean selbn = SessionBeanBasket.getSelectionBean(ctx);
 				CatalogBean ctg = SessionBeanBasket.getCtg(ctx);
				ICatalog bean = ctg.getBean();

				Object selSec = ctx.getSecurityContext().getSelectBeanSecurityObject(ObjectActionInfo.Catalog__run_preview_script);
				ScriptBean scriptBn = SessionBeanBasket.getScriptBean(ctx, 6);

				InputParamsDocBean inputBn = SessionBeanBasket.getInputParamsDocBean(ctx);
				
				//create the following objects that will be needed to allow a user to run a preview script.
				ISelectBean[] beans = null;
				SelectCtg selectCtg = new SelectCtg(ctx, ctg, selSec);
				SelectCtgSelection selection = new SelectCtgSelection(ctx, ctg, selbn); 
				SelectScript selectScriptPreview = new SelectScript(ctx, scriptBn, 1);
				// Only scripts whose catalog-id attribute equals the current catalog's id are
				// offered. For example, catalog 42 filters on the string "42".
				selectScriptPreview.filterByAttributes(new String[] { DocAttrsEnum.CATALOG_ID_ENUM.db },
							new String[] { bean == null ? "" : bean.getId()+"" });
				SelectScriptInputParamsValues selectInputParams = new SelectScriptInputParamsValues(ctx, inputBn);
				// ctg, selection, script preview, input params
				beans = new ISelectBean[] { selectCtg, selection, selectScriptPreview, selectInputParams};
		
				final ButtonList bl = new ButtonList();
				
				// The back link points at this same page under the run-preview title, and the
				// button list printed after the form carries it.
				BackLink backLink = new BackLink(request);
				bl.addButton(ctx, backLink);
				backLink.addNewLink(Tools.getURL(ctx, subMenu), ctx.getMessage(ResourceList.CATALOG_INFO_RUN_CATALOG_PREVIEW_SCRIPT).toString(), "");
				SelectBeanManager manager = new SelectBeanManager(ctx, request, subMenu,
					ctx.getMessage(ResourceList.CATALOG_INFO_RUN_CATALOG_PREVIEW_SCRIPT).toString(), "", false, beans);
			 				
				// Once a script is chosen, the input-parameter bean is bound to it so its fields
				// match that script.
				if(manager.isBeanSelected(selectScriptPreview)){
					inputBn.setForScript(ctx, scriptBn);
				}
				// Scripts without parameters skip the fourth step, so the sequence ends after the
				// script choice.
				if( !scriptBn.needInputParameters()){
					// hide the input parameters bean
					manager.hideBean(3);
				}
				
    			// Rendering comes after setForScript and hideBean so the output reflects both.
    			out.println(manager.render((subMenu), ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_PREVIEW).toString(), ""+ctx.getMessage(ResourceList.CATALOG_INFO_LONG_MESSAGE).toString()));
	 
	// show the preview button once every selection is made, or once a preview script
	// that needs no input parameters is selected
	if (manager.isCurrentSequence(beans.length+1)
		|| manager.isBeanSelected(selectScriptPreview) && !scriptBn.needInputParameters()) {
				int selectionID = selbn.getBean().getId();
				int ctgID = bean.getId();
				String scriptPath = scriptBn.getPath();
				// For a script with no parameters this path may be null, and String.valueOf then
				// prints the text "null" into the URL.
				String inputParamsPath = inputBn.getPath();
	// With catalog 7 and selection 12, the action becomes the container-preview URL followed by
	// ?catalog_id=7&selection_id=12&preview_script_path= and the script path, then the
	// input-parameter path.
	writeText(response,out, block43Str,block43);
	out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CONTAINER_PREVIEW)) );
	writeText(response,out, block44Str,block44);
	out.print( String.valueOf(ctgID) );
	writeText(response,out, block45Str,block45);
	out.print( String.valueOf(selectionID) );
	writeText(response,out, block46Str,block46);
	out.print( String.valueOf(scriptPath) );
	writeText(response,out, block47Str,block47);
	out.print( String.valueOf(inputParamsPath) );
	writeText(response,out, block48Str,block48);
	writeText(response,out, block49Str,block49);
	out.print( String.valueOf(ctx.getMessage(ResourceList.CATALOG_INFO_RUN_CATALOG_PREVIEW_SCRIPT).toString()) );
	writeText(response,out, block50Str,block50);
		// The button calls submit_preview_container_form, which posts the empty form to that URL
		// with target _blank, so the preview opens in a new window.
		out.println (
			UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_PREVIEW_BUTTON),
				ctx.getMessage(ResourceList.CATALOG_INFO_PREVIEW_IN_A_POPUP_WINDOW).toString(), "onClick='submit_preview_container_form(); return false;'", true, null)
		);
	writeText(response,out, block51Str,block51);
	}
	writeText(response,out, block2Str,block2);
	// String.valueOf prints the button list through its toString, which includes the back link
	// added above.
	out.print( String.valueOf(bl) );
	writeText(response,out, block2Str,block2);
	writeText(response,out, block1Str,block1);
	writeText(response,out, block1Str,block1);
	writeText(response,out, block1Str,block1);
	writeText(response,out, block52Str,block52);
	}


		// Closes the body span whether the selection steps or the warning were shown.
		ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
		//adding javaScript call to handle the calculation of Javascript Performance.
		writeText(response,out, block53Str,block53);

		// Timing has its own try so a timer failure is only printed and does not reach the
		// fatal-error handler.
		try {
			timer.stop();
			out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
			AustinPerformance.update(subMenu, timer.getDiff());
		}catch(Throwable t) {
			t.printStackTrace();
		}
		writeText(response,out, block54Str,block54);

// write footer 


out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

	writeText(response,out, block55Str,block55);
	writeText(response,out, block1Str,block1);
	writeText(response,out, block1Str,block1);
	writeText(response,out, block1Str,block1);
	writeText(response,out, block1Str,block1);
	writeText(response,out, block1Str,block1);
	writeText(response,out, block1Str,block1);
	writeText(response,out, block1Str,block1);
	writeText(response,out, block1Str,block1);
	writeText(response,out, block1Str,block1);
	writeText(response,out, block1Str,block1);
	writeText(response,out, block1Str,block1);
	writeText(response,out, block2Str,block2);
	writeText(response,out, block1Str,block1);
} catch (Throwable t) { 
// By default a failure sends the top window to the static error page, passing the user's locale
// setting or an empty string.
String fatalError = 
			"<script language=\"JavaScript\">\n"
		+ "top.document.location.href = \""
		+ Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
		+ "?locale=" 
		+ StringUtils.checkString(
		ctx.getSecurityContext().getUserSettingValue(
		UserSettingEnum.LOCALE_ENUM.db, 
		"DEFAULT_INSTANCE"),
		"")
		+ "\"\n"
		+ "</script>\n";
	try {
		// Only exceptions other than AustinException are logged here.
		if (!(t instanceof AustinException) ) {
			Logger.getLogger("jsp.footer").error("Not an AustinException", t);
		}
		// The stack trace is shown in the page only when exception_visible is "true" and the
		// context is Austin.
		if ("true".equals(Configuration.getValue("exception_visible","") 	)
			&& ctx.isAustin()) {
			 CharArrayWriter caw = new CharArrayWriter(1000);
			 PrintWriter pw = new PrintWriter(caw);
			 t.printStackTrace(pw);
			fatalError = UtilBean.showError(ctx, caw.toString());
			pw.close();
		}
	} catch (Throwable th) {
	}
	finally {
			// Printed in a finally so the error output appears even if logging or formatting the
			// trace fails.
			out.println(fatalError);
   	}
} finally {
	try {
	        // The database context is cleaned up before the performance log is written. The log is
	        // then written in its own transaction, committed on success and rolled back on any
	        // failure.
	        ctx.getDBContext().cleanUp();
		ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
		ctx.getDBContext().useTransaction();
		// dump returns the profile id that the optional popup link below uses.
		int profileId = ctx.getPerfLog().dump();
			try {
				// The profile link appears only when PERF_POPUP is in the session and perf is set.
				// A failure here is logged and does not stop the commit.
				if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && perf) {
					String url = 
						Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) 
						+ "?profile_id=" + profileId;
					String linkToPopup = 
						UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+url+"'); return false;\"", false, null);
					out.println(UtilBean.showResult(ctx,"Profile info for "+profileId+" ready at " 
								+ linkToPopup));
				}
			} catch (Throwable ignore) {
				Logger.getLogger("jsp.footer").error("Could not display popup", ignore);
			}
		ctx.getDBContext().commit();
	} catch (Throwable tt) {ctx.getDBContext().rollback(); tt.printStackTrace(); Logger.getLogger("jsp.footer").error("Performance: rollback", tt);} finally {
		ctx.getDBContext().cleanUp();
	}
	// Runs after the database work and matches the registerJSP call at the start of the body.
	FuzaoThread.unregisterThread();
} 

				// A forward URL set on the GUI context during this request replaces everything
				// written so far.
				if ((null != ctx) && (null != ctx.getGUIContext()) && (ctx.getGUIContext().isJSPForwardSet())) {
					StringBuffer jspForwardParamStrBuf = new StringBuffer("");
					int index = 0;
					HashMap resultParams = ctx.getGUIContext().getJSPForwardParams();
					// Parameters are joined in HashMap iteration order, the first with "?" and the
					// rest with "&". For example, a=1 and b=2 give "?a=1&b=2" or "?b=2&a=1".
					if ((null != resultParams) && (resultParams.size() > 0)) {
						for(Iterator iter = resultParams.entrySet().iterator(); iter.hasNext();) {
 							Map.Entry entry = (Map.Entry) iter.next();
 							String paramName = (String) entry.getKey();
 							String paramValue = (String) entry.getValue();
 							if (index == 0)
 								jspForwardParamStrBuf.append("?" + paramName + "=" + paramValue + "");
 							else
 								jspForwardParamStrBuf.append("&" + paramName + "=" + paramValue + "");
							
							index++;

 						}
					}
					// The query's UTF-8 bytes are read back as ISO8859-1, one char per byte. A
					// non-ASCII character such as "é" therefore becomes two chars.
					String forwardUrl = ctx.getGUIContext().getJSPForwardURL() + new String (jspForwardParamStrBuf.toString().getBytes("UTF-8"), "ISO8859-1");
					// Cleared before forwarding so a later request does not forward again.
					ctx.getGUIContext().setJSPForwardURL(null);
					// Throws if the response has already been flushed past the buffer. The outer
					// catch then hands that exception to the page context.
					out.clear();
					_pageContext.forward(forwardUrl);
					return;
				}


	writeText(response,out, block1Str,block1);

	writeText(response,out, block1Str,block1);
	writeText(response,out, block1Str,block1);

			} catch (Throwable __t) {
				// SkipPageException ends the page quietly. Any other failure pops nested body
				// writers back to the page writer and goes to the container's error handling.
				if (!(__t instanceof SkipPageException)) {
					while (out != null && out != writer) out = _pageContext.popBody();
					// __jspx_parent_tag is always null here, so this call releases nothing.
					releaseTags(__jspx_parent_tag);
					_pageContext.handlePageException(__t);
				}
			}
	
}

}
