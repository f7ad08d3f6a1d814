/*
 * Renders the environment-import page as a servlet. It writes a fixed HTML skeleton from
 * pre-encoded text blocks, interleaved with values computed per request from a session-scoped
 * AustinContext. _jspService first finds or creates that context and forwards unauthenticated
 * users to the login page. It then checks page access and writes the head: title, styles, the
 * session-timeout script and a menu breadcrumb. When access is allowed, it writes a multipart form
 * that posts a .zip file to the fetch-execute page. Every block passes through _writeText, and a
 * finally block always closes performance logging and the database context before any forward URL
 * stored on the context is followed.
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
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

/**
 * Implements StaleIndicator so the container can ask _isStale whether the page or its included
 * fragments changed. Per-request state lives only in local variables and the session-scoped
 * context. The statics are assigned only during class initialization in the shown code.
 */
public final class __import_env_main extends weblogic.servlet.jsp.JspBase
		implements
			StaleIndicator {
	/**
	 * Starts true and is cleared by _getBytes if ISO-8859-1 encoding is unavailable. It is
	 * declared above every byte-array field, so its initializer runs before theirs during class
	 * initialization. Moved below them, it would be reset to true after a failure had already been
	 * recorded.
	 */
	private static boolean encodedBytesOk = true;

	/**
	 * Charset of every cached byte array and of the Content-Type header set at the start of
	 * _jspService; _writeText relies on the two agreeing.
	 */
	private static final String ORIGINAL_ENCODING = "ISO-8859-1";

	/**
	 * Each text block is paired with a byte array encoded once at class load, and the pair is
	 * always passed together to _writeText so that either form can be emitted.
	 */
	private static final String copyrightBlock = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";

	private static final byte[] copyrightBlockBytes = _getBytes(copyrightBlock);

	private static final String newlineBlock = "\n";

	private static final byte[] newlineBlockBytes = _getBytes(newlineBlock);

	private static final String twoNewlinesBlock = "\n\n";

	private static final byte[] twoNewlinesBlockBytes = _getBytes(twoNewlinesBlock);

	private static final String threeNewlinesBlock = "\n\n\n";

	private static final byte[] threeNewlinesBlockBytes = _getBytes(threeNewlinesBlock);

	private static final String htmlOpenBlock = "\n<html ";

	private static final byte[] htmlOpenBlockBytes = _getBytes(htmlOpenBlock);

	private static final String rtlAttributeBlock = " dir=\"RTL\" ";

	private static final byte[] rtlAttributeBlockBytes = _getBytes(rtlAttributeBlock);

	private static final String htmlCloseBlock = ">\n";

	private static final byte[] htmlCloseBlockBytes = _getBytes(htmlCloseBlock);

	private static final String ibmConfidentialBlock = "<!-- \n-- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";

	private static final byte[] ibmConfidentialBlockBytes = _getBytes(ibmConfidentialBlock);

	private static final String toolsJsIncludeBlock = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";

	private static final byte[] toolsJsIncludeBlockBytes = _getBytes(toolsJsIncludeBlock);

	private static final String initialTimeBlock = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";

	private static final byte[] initialTimeBlockBytes = _getBytes(initialTimeBlock);

	/**
	 * Ends inside the opening td tag, so the optional font style printed at runtime lands as an
	 * attribute before popupScriptTailBlock closes that tag.
	 */
	private static final String popupScriptHeadBlock = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";

	private static final byte[] popupScriptHeadBlockBytes = _getBytes(popupScriptHeadBlock);

	/**
	 * Completes the popup helper, which first shows a hidden popup to measure the selected
	 * option's text width and then shows it at the event offset. It also records initialTime for
	 * the client timing reported in the footer.
	 */
	private static final String popupScriptTailBlock = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";

	private static final byte[] popupScriptTailBlockBytes = _getBytes(popupScriptTailBlock);

	private static final String htmlTagStartBlock = "\n\n<html ";

	private static final byte[] htmlTagStartBlockBytes = _getBytes(htmlTagStartBlock);

	private static final String headTitleStartBlock = ">\n<head>\n<title>";

	private static final byte[] headTitleStartBlockBytes = _getBytes(headTitleStartBlock);

	/**
	 * Stops inside the meta content attribute, so the charset value printed after it completes the
	 * tag before charsetEndBlock closes it.
	 */
	private static final String titleEndCharsetBlock = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";

	private static final byte[] titleEndCharsetBlockBytes = _getBytes(titleEndCharsetBlock);

	private static final String charsetEndBlock = "\">\n\n";

	private static final byte[] charsetEndBlockBytes = _getBytes(charsetEndBlock);

	private static final String toolsJsBlock = "\n<script src=\"/js/tools.js\"></script>\n\n";

	private static final byte[] toolsJsBlockBytes = _getBytes(toolsJsBlock);

	private static final String menuScriptsBlock = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";

	private static final byte[] menuScriptsBlockBytes = _getBytes(menuScriptsBlock);

	/**
	 * The session-timeout script is split into fragments, each ending where a millisecond
	 * threshold or a localized message is printed. _jspService writes them in this field order,
	 * and reordering either side produces broken JavaScript.
	 */
	private static final String sessionTimerStartBlock = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

	private static final byte[] sessionTimerStartBlockBytes = _getBytes(sessionTimerStartBlock);

	private static final String sessionConfirmBlock = ")\n        {\n            if (window.confirm(\"";

	private static final byte[] sessionConfirmBlockBytes = _getBytes(sessionConfirmBlock);

	private static final String sessionResetIE4Block = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";

	private static final byte[] sessionResetIE4BlockBytes = _getBytes(sessionResetIE4Block);

	private static final String sessionElseIE4Block = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";

	private static final byte[] sessionElseIE4BlockBytes = _getBytes(sessionElseIE4Block);

	/**
	 * Opens with a subtraction that turns the threshold printed just before it into the remaining
	 * delay for the next timer. The number printed before it must therefore be the same threshold
	 * used in the comparison.
	 */
	private static final String sessionPopupStartBlock = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

	private static final byte[] sessionPopupStartBlockBytes = _getBytes(sessionPopupStartBlock);

	private static final String sessionPopupConfirmBlock = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";

	private static final byte[] sessionPopupConfirmBlockBytes = _getBytes(sessionPopupConfirmBlock);

	private static final String sessionPopupSubmitBlock = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";

	private static final byte[] sessionPopupSubmitBlockBytes = _getBytes(sessionPopupSubmitBlock);

	private static final String sessionPopupElseBlock = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";

	private static final byte[] sessionPopupElseBlockBytes = _getBytes(sessionPopupElseBlock);

	/**
	 * Picks the hidden-iframe reset form or the popup-window reset based on the client-side IE4
	 * flag, and schedules each with the threshold printed after the fragment.
	 */
	private static final String sessionFrameBlock = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";

	private static final byte[] sessionFrameBlockBytes = _getBytes(sessionFrameBlock);

	private static final String sessionFrameElseBlock = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";

	private static final byte[] sessionFrameElseBlockBytes = _getBytes(sessionFrameElseBlock);

	private static final String sessionScriptEndBlock = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";

	private static final byte[] sessionScriptEndBlockBytes = _getBytes(sessionScriptEndBlock);

	private static final String headEndBodyStartBlock = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";

	private static final byte[] headEndBodyStartBlockBytes = _getBytes(headEndBodyStartBlock);

	/**
	 * The bookmark variables default to empty strings and are overwritten only when the page is
	 * addable or bookmarkable.
	 */
	private static final String contentDivBlock = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";

	private static final byte[] contentDivBlockBytes = _getBytes(contentDivBlock);

	private static final String bookmarkSubmenuBlock = "\n   page_bookmark_mylinks_submenu_id = '";

	private static final byte[] bookmarkSubmenuBlockBytes = _getBytes(bookmarkSubmenuBlock);

	/**
	 * addLink runs only when the frame chain top.frames[0].frames[0].frames[0] exists and exposes
	 * LastVisitedModule.instance. Its arguments are the page number and the escaped link HTML.
	 */
	private static final String bookmarkLinkBlock = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";

	private static final byte[] bookmarkLinkBlockBytes = _getBytes(bookmarkLinkBlock);

	private static final String bookmarkSeparatorBlock = "', '";

	private static final byte[] bookmarkSeparatorBlockBytes = _getBytes(bookmarkSeparatorBlock);

	private static final String bookmarkCloseBlock = "');\n           }\n        }\n    }\n";

	private static final byte[] bookmarkCloseBlockBytes = _getBytes(bookmarkCloseBlock);

	/**
	 * The breadcrumb is assigned to innerHTML of the parent document's path_of_active_page element
	 * as the body of a double-quoted JavaScript string.
	 */
	private static final String pathActivePageBlock = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";

	private static final byte[] pathActivePageBlockBytes = _getBytes(pathActivePageBlock);

	private static final String pathActivePageEndBlock = "\";\n    }\n}\n\n</script>\n\n";

	private static final byte[] pathActivePageEndBlockBytes = _getBytes(pathActivePageEndBlock);

	private static final String smartRendererStartBlock = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";

	private static final byte[] smartRendererStartBlockBytes = _getBytes(smartRendererStartBlock);

	private static final String itemModifiedBlock = "\";\n  this.ITEM_MODIFIED_JS = \"";

	private static final byte[] itemModifiedBlockBytes = _getBytes(itemModifiedBlock);

	/**
	 * isBidiUser is followed by a bare true or false literal printed by _jspService, then
	 * ignoreLengthBlock continues the script.
	 */
	private static final String bidiUserBlock = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";

	private static final byte[] bidiUserBlockBytes = _getBytes(bidiUserBlock);

	private static final String ignoreLengthBlock = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";

	private static final byte[] ignoreLengthBlockBytes = _getBytes(ignoreLengthBlock);

	private static final String scriptEndBlock = ";\n\n</script>\n";

	private static final byte[] scriptEndBlockBytes = _getBytes(scriptEndBlock);

	/**
	 * Client-side validation first runs checkText on the file field, using the localized label
	 * printed after this block as the field name.
	 */
	private static final String uploadScriptStartBlock = "\n\n<script language=\"JavaScript\">\n\nfunction check_status_form(id) {\n    document.status_sch_form.sch_id.value = id;\n    document.status_sch_form.submit();\n    return true;\n}\n\nfunction check_upload_file() {\n\n    var s = \"\";\n    var f = document.upload_file;\n    var fileName = f.file.value;\n    s += checkText(f.file, \"";

	private static final byte[] uploadScriptStartBlockBytes = _getBytes(uploadScriptStartBlock);

	/**
	 * Accepts a file only when its last four characters, lowercased, equal ".zip". For example,
	 * "ENV.ZIP" passes, while "env.tar.gz" gets the localized error printed next.
	 */
	private static final String uploadZipCheckBlock = "\");\n    if (s == \"\")\n    {\n        var name = fileName.substring(fileName.length-4).toLowerCase();\n        if(name == \".zip\")\n        {\n            return true;\n        }\n        else\n        {\n            showFormError('";

	private static final byte[] uploadZipCheckBlockBytes = _getBytes(uploadZipCheckBlock);

	private static final String uploadScriptEndBlock = "');\n            return false;\n        }\n    }\n    else\n    {\n        showFormError(s);\n        return false;\n    }\n\n\n}\n</script>\n";

	private static final byte[] uploadScriptEndBlockBytes = _getBytes(uploadScriptEndBlock);

	/**
	 * The form action URL is printed between this block and uploadFormBodyBlock. The form is
	 * multipart and carries the hidden field doit=upload_file.
	 */
	private static final String uploadFormStartBlock = "\n<form method=post name=\"upload_file\" action=\"";

	private static final byte[] uploadFormStartBlockBytes = _getBytes(uploadFormStartBlock);

	private static final String uploadFormBodyBlock = "\" enctype='multipart/form-data' onsubmit='return check_upload_file()'>\n   <table border=0>\n      <tr>\n         <td colspan=2>";

	private static final byte[] uploadFormBodyBlockBytes = _getBytes(uploadFormBodyBlock);

	private static final String uploadLabelBlock = "</td>\n      </tr>\n      <tr>\n         <td>";

	private static final byte[] uploadLabelBlockBytes = _getBytes(uploadLabelBlock);

	private static final String uploadFileInputBlock = " </td>\n         <td><input class='form' type=file name=file>   \n      </tr>\n   </table>\n   <input type=hidden name=doit value=\"upload_file\">\n   ";

	private static final byte[] uploadFileInputBlockBytes = _getBytes(uploadFileInputBlock);

	private static final String uploadSpacerBlock = "\n   ";

	private static final byte[] uploadSpacerBlockBytes = _getBytes(uploadSpacerBlock);

	private static final String uploadFormEndBlock = "\n</form>\n";

	private static final byte[] uploadFormEndBlockBytes = _getBytes(uploadFormEndBlock);

	private static final String footerStartBlock = "\n\n\n<!-- start footer -->\n\n";

	private static final byte[] footerStartBlockBytes = _getBytes(footerStartBlock);

	/**
	 * Client time is measured from initialTime, and _jspService prints the server time between
	 * this block and clientPerfEndBlock.
	 */
	private static final String clientPerfBlock = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";

	private static final byte[] clientPerfBlockBytes = _getBytes(clientPerfBlock);

	private static final String clientPerfEndBlock = "\n// alert(sPerformance);\n</script>\n\n";

	private static final byte[] clientPerfEndBlockBytes = _getBytes(clientPerfEndBlock);

	private static final String bodyEndBlock = "\n\n</body>\n</html>\n";

	private static final byte[] bodyEndBlockBytes = _getBytes(bodyEndBlock);

	/**
	 * Page number of this screen. Every lookup of page URL, page id, menu, access flags, log entry
	 * and performance record is keyed on it.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_IMPORT_ENV_MAIN;

	static final String cvsHeader = "$Header: //depot/dev/main/src/java/trigo_connectivity/jsp/import_env_main.jsp#4 $";

	static final String cvsTagName = "$Name:  $";

	private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

	/**
	 * Walks from t up the parent chain, releasing each classic Tag and swallowing its exceptions
	 * so that one failing release doesn't stop the rest. SimpleTag instances are only stepped
	 * over, and a null start does nothing.
	 */
	private static void _releaseTags(JspTag t) {
		JspTag n = t;
		while (n != null) {
			if (n instanceof Tag) {
				Tag tag = (Tag) n;
				// The parent is fetched before release is called, so the walk doesn't depend on
				// tag state after release.
				n = ((Tag) n).getParent();
				try {
					tag.release();
				} catch (Exception e) {
				}
			} else {
				n = ((SimpleTag) n).getParent();
			}
		}
	}

	public boolean _isStale() {
		// Casts the servlet context to StaleChecker, so this throws ClassCastException in a
		// context that doesn't implement it.
		return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
	}

	public static boolean _staticIsStale(StaleChecker checker) {
		// Returns true as soon as the page source or any of the five included fragments is
		// reported stale against its recorded timestamp, checking in this order. It returns false
		// only when all six are current.
		if (checker
				.isResourceStale(
						"/ccd_envexpimp/import_env_main.jsp",
						1196976797000L,
						"9.2.2.0",
						"America/Los_Angeles"))
			return true;
		if (checker
				.isResourceStale(
						"//utils/login_footer.jsp.include",
						1196976837000L,
						"9.2.2.0",
						"America/Los_Angeles"))
			return true;
		if (checker.isResourceStale(
				"//utils/header.jsp.include",
				1196976837000L,
				"9.2.2.0",
				"America/Los_Angeles"))
			return true;
		if (checker.isResourceStale(
				"//utils/footer.jsp.include",
				1196976837000L,
				"9.2.2.0",
				"America/Los_Angeles"))
			return true;
		if (checker.isResourceStale(
				"//utils/menus.jsp.include",
				1196976837000L,
				"9.2.2.0",
				"America/Los_Angeles"))
			return true;
		if (checker.isResourceStale(
				"//utils/login.jsp.include",
				1196976837000L,
				"9.2.2.0",
				"America/Los_Angeles"))
			return true;
		return false;
	}

	private static void _writeText(ServletResponse response, JspWriter writer, String text, byte[] bytes)
			throws IOException {
		// Prefers the pre-encoded bytes through the ByteWriter cast, avoiding per-request
		// encoding. It falls back to print when class-load encoding failed or the response charset
		// no longer yields the same bytes. For example, a Cp1252 response gets the bytes, while a
		// UTF-8 response gets the printed string.
		if (encodedBytesOk && !_hasEncodingChanged(response)) {
			((ByteWriter) writer).write(bytes, text);
		} else {
			writer.print(text);
		}
	}

	private static boolean _hasEncodingChanged(ServletResponse response) {
		String newEncoding = response.getCharacterEncoding();
		// Treats ISO-8859-1, Cp1252, ISO8859_1 and ASCII as unchanged and returns false for them.
		// Any other name returns true, and so does null, because no equals call matches it.
		if (!ORIGINAL_ENCODING.equals(newEncoding) && !"Cp1252".equals(newEncoding)
				&& !"ISO8859_1".equals(newEncoding) && !("ASCII").equals(newEncoding)) {
			if (ORIGINAL_ENCODING.equals(newEncoding)) {
				return false;
			}
			return true;
		}
		return false;
	}

	private static byte[] _getBytes(String s) {
		byte[] bytes = null;
		try {
			// On UnsupportedEncodingException this returns null and clears encodedBytesOk.
			// _writeText then always prints the string, so the null arrays are never handed to the
			// ByteWriter.
			bytes = s.getBytes(ORIGINAL_ENCODING);
		} catch (UnsupportedEncodingException e) {
			encodedBytesOk = false;
		}
		return bytes;
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException,
			IOException {
		getServletConfig().getServletContext();
		JspTag parentTag = null;
		__import_env_main page = this;
		// The page context is created with a session and an 8192-character buffer that
		// auto-flushes. Each later out.clear() before a forward works only while less than that
		// has been written, because clearing a flushed buffer throws IllegalStateException.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true,
				8192, true);
		// Set before any output, so the browser decodes the cached ISO-8859-1 bytes with the
		// charset they were encoded in.
		response.setHeader("Content-Type", "text/html; charset=" + ORIGINAL_ENCODING);
		JspWriter out = pageContext.getOut();
		JspWriter originalOut = out;
		// Creates a session when none exists, so the context lookup below always has a session
		// scope to read and write.
		HttpSession session = request.getSession(true);
		try {
			_writeText(response, out, copyrightBlock, copyrightBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, threeNewlinesBlock, threeNewlinesBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
			// Extra response headers can still be set here, because the whitespace written so far
			// sits in the unflushed buffer.
			HTTPUtils.setHttpServletResponseHeadersForHTML(response);
			_writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
			_writeText(response, out, threeNewlinesBlock, threeNewlinesBlockBytes);
			AustinContext ctx = null;
			// The lookup and creation happen under the session lock, so concurrent requests in one
			// session end up sharing a single AustinContext instead of each storing its own.
			synchronized (session) {
				ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
				if (ctx == null) {
					ctx = new AustinContext();
					pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
				}
			}
			_writeText(response, out, htmlOpenBlock, htmlOpenBlockBytes);
			// Adds dir="RTL" to the html tag when the context locale belongs to a bidirectional
			// region.
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
				_writeText(response, out, rtlAttributeBlock, rtlAttributeBlockBytes);
			}
			_writeText(response, out, htmlCloseBlock, htmlCloseBlockBytes);
			HttpServletRequest fzReq = new FuzaoRequest(request);
			boolean traceOn = true;
			String tag = null;
			// A non-empty trigo_login parameter marks a login submission, and the context is
			// initialized from that request before the validity check.
			tag = StringUtils.checkString(fzReq.getParameter("trigo_login"), null);
			if (null != tag) {
				ctx.initializeContextFromRequest(fzReq);
			}
			if (!ctx.getSecurityContext().isValid()) {
				// The original URI and query are remembered only for a login submission or the
				// secure-invoker page. For example, /p.jsp?trigo_login=x&a=1 is stored whole,
				// while an ordinary invalid request stores null.
				boolean redirect = (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != tag);
				String path = redirect ? fzReq.getRequestURI() + "?" + fzReq.getQueryString() : null;
				ctx.getGUIContext().setJSPForwardURL(path);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				// Discards the buffered page start so the login page's output replaces it cleanly.
				out.clear();
				path = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
				String[][] params = {};
				String encoding = (fzReq.getCharacterEncoding() != null) ? fzReq.getCharacterEncoding()
						: ORIGINAL_ENCODING;
				// The parameter array is empty, so the plain login path is what gets forwarded.
				if (params.length == 0) {
					pageContext.forward(path);
				} else {
					pageContext.forward(HttpParsing.makeURI(path, params, encoding));
				}
				// Returns before the inner try, so this path skips the perf logging, database
				// cleanup and thread unregistration in its finally block.
				return;
			}
			try {
				// Registers the thread for this page; it is paired with the unregisterThread call
				// in the finally block, which runs on both success and error.
				FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
				// Clears earlier entries, then opens the "Page::" record that the finally block
				// closes and dumps.
				ctx.getPerfLog().reset();
				ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
				// View permission comes from the action named by the page id plus "__view".
				int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
				boolean checkEtn = ctx.getSecurityContext().hasAccess(objectActionId);
				// The enterprise page and any action ending in PANE__view or SERVER__view are
				// always treated as accessible, whatever hasAccess returned.
				if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
						|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
						|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {
					checkEtn = true;
				}
				// Access is denied only when the user lacks view rights and the page isn't one of
				// the listed exempt pages; for this screen the result depends on checkEtn.
				boolean deny = ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
						&& (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
						&& !checkEtn
						&& (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
						&& (subMenu != ResourceList.PAGE_OBJ_RENDERER)
						&& (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT));
				boolean austinOnlyDeny = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
				// Page ids starting with "HELP_" are never flagged. setValid(false) doesn't stop
				// rendering; it selects the warning branch of the body instead of the form.
				if ((deny || austinOnlyDeny) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0)) {
					ctx.setValid(false);
				}
				ctx.getGUIContext().setCurrentSubMenu(subMenu);
				// Captured before the body runs; the activity log uses it only for Austin users.
				int tradingPartnerId = ctx.getCompanyId();
				_writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, ibmConfidentialBlock, ibmConfidentialBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, toolsJsIncludeBlock, toolsJsIncludeBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				// Stays empty unless the GB18030_enabled setting is exactly "on", so by default no
				// font attribute is inserted into the popup cell.
				String simpFontUse = "";
				if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
					simpFontUse = "style=\"font-family:\u5b8b\u4f53-18030\"";
				}
				_writeText(response, out, initialTimeBlock, initialTimeBlockBytes);
				_writeText(response, out, popupScriptHeadBlock, popupScriptHeadBlockBytes);
				out.print(simpFontUse);
				_writeText(response, out, popupScriptTailBlock, popupScriptTailBlockBytes);
				AustinTimer timer = new AustinTimer();
				// Splits the locale parameter on underscores into language, country and variant.
				// "fr" gives ("fr","",""), and "en_US_POSIX" gives ("en","US","POSIX"). The
				// parameter is ignored when it is empty or the literal "null".
				String localeValue = fzReq.getParameter("locale");
				if (null != localeValue && !localeValue.equals("") && !localeValue.equals("null")) {
					String locCountry = "", locLang = "", locVariant = "";
					StringTokenizer tokenizer = new StringTokenizer(localeValue, "_");
					if (tokenizer.hasMoreTokens()) {
						locLang = tokenizer.nextToken();
						if (tokenizer.hasMoreTokens()) {
							locCountry = tokenizer.nextToken();
							if (tokenizer.hasMoreTokens()) {
								locVariant = tokenizer.nextToken();
							}
						}
					}
					ctx.getLocaleContext().setLocale(new Locale(locLang, locCountry, locVariant));
				}
				// Only bit 0 of the log flag matters. A flag of 3 writes an activity row, while 2
				// writes none.
				if (1 == (1 & ctx.getSecurityContext().getLogFlag())) {
					int userId = ctx.getSecurityContext().getUserId();
					// Austin users are logged against the context company id, and other users
					// against their security context company.
					int logTradingPartnerId = ctx.isAustin() ? tradingPartnerId : ctx.getSecurityContext()
							.getCompanyId();
					GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, logTradingPartnerId,
							subMenu, new Date()));
				}
				ctx.getLocalContext().setPage(subMenu);
				ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
				// Must run before the stylesheet is printed, so a requested look already controls
				// this page's styles.
				if (null != fzReq.getParameter("display_look")) ctx.getGUIContext().buildLook(
						fzReq.getParameter("display_look"));
				// Opens the html tag of the page head, again adding dir="RTL" for bidi locales.
				_writeText(response, out, htmlTagStartBlock, htmlTagStartBlockBytes);
				if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
					_writeText(response, out, rtlAttributeBlock, rtlAttributeBlockBytes);
				}
				_writeText(response, out, headTitleStartBlock, headTitleStartBlockBytes);
				out.print(Tools.displayTitle(ctx, subMenu));
				_writeText(response, out, titleEndCharsetBlock, titleEndCharsetBlockBytes);
				out.print(Const.CHARSET_VALUE);
				_writeText(response, out, charsetEndBlock, charsetEndBlockBytes);
				out.print(UtilBean.getHeadFont());
				_writeText(response, out, toolsJsBlock, toolsJsBlockBytes);
				_writeText(response, out, menuScriptsBlock, menuScriptsBlockBytes);
				_writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
				out.print(ctx.getGUIContext().getLook().getStyleSheet());
				_writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
				out.print(UtilBean.getAppFont(ctx));
				_writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
				// The inactivity interval is in seconds and defaults to 1800 when the setting is
				// missing or not a number.
				int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
				// the session warning is shown when a sixth of the inactivity interval is left
				int minidle2warn = maxInactiveInterval / 6;
				_writeText(response, out, sessionTimerStartBlock, sessionTimerStartBlockBytes);
				// With the default 1800 seconds, minidle2warn is 300 and this prints 1500000. The
				// same threshold is printed at every point the session script expects one.
				out.print((maxInactiveInterval - minidle2warn) * 1000);
				_writeText(response, out, sessionConfirmBlock, sessionConfirmBlockBytes);
				// The message receives whole minutes left as a string: 300 / 60 gives "5", and
				// integer division drops any remainder.
				out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{minidle2warn / 60 + ""}));
				_writeText(response, out, sessionResetIE4Block, sessionResetIE4BlockBytes);
				out.print((maxInactiveInterval - minidle2warn) * 1000);
				_writeText(response, out, sessionElseIE4Block, sessionElseIE4BlockBytes);
				out.print((maxInactiveInterval - minidle2warn) * 1000);
				_writeText(response, out, sessionPopupStartBlock, sessionPopupStartBlockBytes);
				out.print((maxInactiveInterval - minidle2warn) * 1000);
				_writeText(response, out, sessionPopupConfirmBlock, sessionPopupConfirmBlockBytes);
				out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{minidle2warn / 60 + ""}));
				_writeText(response, out, sessionPopupSubmitBlock, sessionPopupSubmitBlockBytes);
				out.print((maxInactiveInterval - minidle2warn) * 1000);
				_writeText(response, out, sessionPopupElseBlock, sessionPopupElseBlockBytes);
				out.print((maxInactiveInterval - minidle2warn) * 1000);
				_writeText(response, out, sessionFrameBlock, sessionFrameBlockBytes);
				out.print((maxInactiveInterval - minidle2warn) * 1000);
				_writeText(response, out, sessionFrameElseBlock, sessionFrameElseBlockBytes);
				out.print((maxInactiveInterval - minidle2warn) * 1000);
				_writeText(response, out, sessionScriptEndBlock, sessionScriptEndBlockBytes);
				// Prints the toolbar position markup between the session script and the end of the
				// head.
				out.print(UtilBean.getToolbarPos(ctx));
				_writeText(response, out, headEndBodyStartBlock, headEndBodyStartBlockBytes);
				// breadcrumb of the menu path, built from the current page up to the root menu
				StringBuffer mainSubMenuBuf = new StringBuffer();
				// Built from the current page upward, with each parent prepended as a link and a
				// separator image. For C under B under root A, the result is cells for A link,
				// separator, B link, separator and plain bold C.
				StringBuffer subMenuBuf = new StringBuffer();
				TopMenu2 submenu = ctx.getMenu(subMenu);
				// One color scheme, taken from the current page's menu, supplies every separator
				// image in the breadcrumb.
				IColorScheme cs = ctx.getGUIContext().getColorScheme(submenu.getColorSchemeName());
				mainSubMenuBuf.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
				subMenuBuf.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
				subMenuBuf.append("<b><font color='#111111'>");
				subMenuBuf.append(submenu.getMainPageName(ctx));
				subMenuBuf.append("</font></b></td>");
				// Stops at the menu with no parent, and each step wraps the previous buffer, so
				// the root ends up leftmost.
				while (submenu.getParentMenu() != null) {
					submenu = submenu.getParentMenu();
					// The root menu shows its own name; intermediate menus show their main page
					// name.
					String pageName = (null == submenu.getParentMenu()) ? submenu.getName() : submenu
							.getMainPageName(ctx);
					StringBuffer tempBuf = subMenuBuf;
					subMenuBuf = new StringBuffer();
					subMenuBuf
							.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
					subMenuBuf.append(ctx.getPageURL(submenu.getMainPageId()));
					subMenuBuf.append("'><b><font color='#111111'>");
					subMenuBuf.append(pageName);
					subMenuBuf.append("</font></b></a></td>");
					subMenuBuf.append("<td valign='middle'>" + cs.getSeparatorImgTag(ctx) + "</td>");
					subMenuBuf.append(tempBuf);
				}
				mainSubMenuBuf.append(subMenuBuf);
				mainSubMenuBuf.append("</tr></table>");
				_writeText(response, out, contentDivBlock, contentDivBlockBytes);
				// The bookmark script is emitted only for pages flagged as addable or
				// bookmarkable; otherwise the empty defaults remain.
				if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
					// localeValue is reused here to hold the link HTML and no longer holds the
					// locale parameter.
					localeValue = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">"
							+ "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
							+ ctx.getPageTitle(subMenu) + "</td></a>";
					_writeText(response, out, bookmarkSubmenuBlock, bookmarkSubmenuBlockBytes);
					out.print(ctx.getPageId(subMenu));
					_writeText(response, out, bookmarkLinkBlock, bookmarkLinkBlockBytes);
					out.print(subMenu);
					_writeText(response, out, bookmarkSeparatorBlock, bookmarkSeparatorBlockBytes);
					// Escaped because the link HTML goes inside a single-quoted JavaScript
					// argument.
					out.print(StringUtils.escapeForJS(localeValue));
					_writeText(response, out, bookmarkCloseBlock, bookmarkCloseBlockBytes);
				}
				_writeText(response, out, pathActivePageBlock, pathActivePageBlockBytes);
				out.print(mainSubMenuBuf.toString());
				_writeText(response, out, pathActivePageEndBlock, pathActivePageEndBlockBytes);
				// Prints the page number and page id as hidden inputs after the breadcrumb script.
				out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
				out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
				// Closes the header timing record and opens the body record, which ends after the
				// chosen branch.
				ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
				ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
				// A denied page gets a warning paragraph instead of the upload form. The flag is
				// set back to true because the context lives in the session and would otherwise
				// deny the next page as well.
				if (!ctx.isValid()) {
					out.println(ctx.getGUIContext()
							.getLook()
							.startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
					out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
					out.println(ctx.getGUIContext().getLook().endParagraph());
					ctx.setValid(true);
				} else {
					_writeText(response, out, smartRendererStartBlock, smartRendererStartBlockBytes);
					out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL)
							.toString()));
					_writeText(response, out, itemModifiedBlock, itemModifiedBlockBytes);
					out.print(StringUtils.escapeForJS(ctx.getMessage(
							ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
					_writeText(response, out, bidiUserBlock, bidiUserBlockBytes);
					out.print(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false");
					_writeText(response, out, ignoreLengthBlock, ignoreLengthBlockBytes);
					// Length checks are skipped on the client only when the default locale is
					// exactly ja_JP.
					out.print((Const.DEFAULT_LOCALE.equals("ja_JP")) ? "true" : "false");
					_writeText(response, out, scriptEndBlock, scriptEndBlockBytes);
					_writeText(response, out, uploadScriptStartBlock, uploadScriptStartBlockBytes);
					out.print(ctx.getMessage(ResourceList.FILE_INFO_FILE).toString());
					_writeText(response, out, uploadZipCheckBlock, uploadZipCheckBlockBytes);
					out.print(ctx.getMessage(ResourceList.IMPEXP_ERROR_ZIP_FILE).toString());
					_writeText(response, out, uploadScriptEndBlock, uploadScriptEndBlockBytes);
					out.print(ctx
							.getGUIContext()
							.getLook()
							.startParagraph(subMenu,
									ctx.getMessage(ResourceList.ENVEXPIMP_INFO_IMPORT_COMP_ENV).toString(), -1));
					_writeText(response, out, uploadFormStartBlock, uploadFormStartBlockBytes);
					// The upload form posts to the fetch-execute page, not back to this one.
					out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_FETCH_EXECUTE));
					_writeText(response, out, uploadFormBodyBlock, uploadFormBodyBlockBytes);
					out.print(ctx.getMessage(ResourceList.ENVEXPIMP_INFO_SELECT_FILE).toString());
					_writeText(response, out, uploadLabelBlock, uploadLabelBlockBytes);
					out.print(ctx.getMessage(ResourceList.ENVEXPIMP_INFO_FILE).toString());
					_writeText(response, out, uploadFileInputBlock, uploadFileInputBlockBytes);
					_writeText(response, out, uploadSpacerBlock, uploadSpacerBlockBytes);
					// The submit button uses the import map and the name upload_file, which
					// matches the form name used by check_upload_file.
					out.print(UtilBean.getSubmitButton(ctx,
							ctx.getMap(ResourceList.ENVEXPIMP_MAP_IMPORT_ENV), "upload_file", true));
					_writeText(response, out, uploadFormEndBlock, uploadFormEndBlockBytes);
					out.print(ctx.getGUIContext().getLook().endParagraph());
					_writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
					_writeText(response, out, newlineBlock, newlineBlockBytes);
					_writeText(response, out, newlineBlock, newlineBlockBytes);
					_writeText(response, out, newlineBlock, newlineBlockBytes);
					_writeText(response, out, footerStartBlock, footerStartBlockBytes);
				}
				ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
				_writeText(response, out, clientPerfBlock, clientPerfBlockBytes);
				// Wrapped so a timing or statistics failure is printed and ignored rather than
				// aborting the rest of the page.
				try {
					timer.stop();
					// Appends the server time to the sPerformance string started by
					// clientPerfBlock.
					out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
					AustinPerformance.update(subMenu, timer.getDiff());
				} catch (Throwable th) {
					th.printStackTrace();
				}
				_writeText(response, out, clientPerfEndBlock, clientPerfEndBlockBytes);
				// Prints the look's bottom row after the performance script and before the body
				// and html end tags.
				out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
				_writeText(response, out, bodyEndBlock, bodyEndBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
				_writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
				_writeText(response, out, newlineBlock, newlineBlockBytes);
			} catch (Throwable t) {
				// The user's locale setting, or an empty string, is carried to the static error
				// page.
				String str = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(
						UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
				// By default the error output is a script that moves the top window to the static
				// error page.
				String stopJS = "<script language=\"JavaScript\">\ntop.document.location.href = \""
						+ Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + str + "\"\n"
						+ "</script>\n";
				try {
					// AustinException instances are not logged here; every other throwable is
					// logged with its stack trace.
					if (!(t instanceof AustinException)) {
						Logger.getLogger("jsp.footer").error("Not an AustinException", t);
					}
					// Only when exception_visible is "true" and the user is an Austin user is the
					// redirect replaced by a rendered stack trace.
					if ("true".equals(Configuration.getValue("exception_visible", ""))) {
						if (ctx.isAustin()) {
							CharArrayWriter caw = new CharArrayWriter(1000);
							PrintWriter pr = new PrintWriter(caw);
							t.printStackTrace(pr);
							stopJS = UtilBean.showError(ctx, caw.toString());
							pr.close();
						}
					}
				} catch (Throwable thr) {
				} finally {
					// Printed in the finally block, so the redirect or trace is written even if
					// logging or formatting fails.
					out.println(stopJS);
				}
			} finally {
				try {
					// Cleans up the page's database work first, then opens a transaction for
					// storing the performance dump.
					ctx.getDBContext().cleanUp();
					ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
					ctx.getDBContext().useTransaction();
					// dump stores the collected records and returns the profile id linked from the
					// popup button.
					int profileId = ctx.getPerfLog().dump();
					try {
						// The profile button appears only when PERF_POPUP is set in the session;
						// traceOn is always true in this method.
						if ((null != ctx.getSessionContext().getFromSession("PERF_POPUP"))
								&& traceOn) {
							String classResUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
									+ "?profile_id=" + profileId;
							String buttonPopupProfile = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",
									"onClick=\"openTrigoPopupWin('" + classResUrl + "'); return false;\"", false,
									(String) null);
							out
									.println(UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at "
											+ buttonPopupProfile));
						}
					} catch (Throwable t) {
						Logger.getLogger("jsp.footer").error("Could not display popup", t);
					}
					// Commits the dump; any failure before this point rolls back instead and is
					// logged.
					ctx.getDBContext().commit();
				} catch (Throwable t) {
					ctx.getDBContext().rollback();
					t.printStackTrace();
					Logger.getLogger("jsp.footer").error("Performance: rollback", t);
				} finally {
					// Runs after the commit or rollback, so the database context is always cleaned
					// up.
					ctx.getDBContext().cleanUp();
				}
				// Always runs once the inner try has started, ending the registration made at page
				// start.
				FuzaoThread.unregisterThread();
			}
			if (null != ctx) {
				if (null != ctx.getGUIContext()) {
					// A forward URL set on the GUI context during rendering replaces the rendered
					// page with that target.
					if (ctx.getGUIContext().isJSPForwardSet()) {
						StringBuffer params = new StringBuffer("");
						int cnt = 0;
						HashMap hm = ctx.getGUIContext().getJSPForwardParams();
						if (null != hm && hm.size() > 0) {
							Iterator iter = hm.entrySet().iterator();
							while (iter.hasNext()) {
								Map.Entry mapEntry = (Map.Entry) iter.next();
								String paramNameValue = (String) mapEntry.getKey();
								String paramValue = (String) mapEntry.getValue();
								// The first pair gets "?" and later pairs get "&". For example,
								// {a=1, b=2} gives "?a=1&b=2", with the order set by HashMap
								// iteration.
								if (cnt == 0) {
									params.append("?" + paramNameValue + "=" + paramValue + "");
								} else {
									params.append("&" + paramNameValue + "=" + paramValue + "");
								}
								cnt++;
							}
						}
						String browserURL = ctx.getGUIContext().getJSPForwardURL();
						// Reinterprets the UTF-8 bytes of the query as ISO-8859-1 characters, one
						// character per byte, so "é" becomes two characters.
						browserURL += new String(params.toString().getBytes("UTF-8"), ORIGINAL_ENCODING);
						// Cleared so the next request in this session doesn't forward again.
						ctx.getGUIContext().setJSPForwardURL(null);
						// Drops the rendered output so only the forward target's content is sent.
						out.clear();
						pageContext.forward(browserURL);
						return;
					}
				}
			}
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
			_writeText(response, out, newlineBlock, newlineBlockBytes);
		} catch (Throwable t) {
			// SkipPageException ends the page quietly. Any other throwable first pops nested body
			// writers back to the original writer so the error handler writes to the real
			// response.
			if (!(t instanceof SkipPageException)) {
				while (out != null && out != originalOut) {
					out = pageContext.popBody();
				}
				_releaseTags(parentTag);
				pageContext.handlePageException(t);
			}
		}
	}
}
