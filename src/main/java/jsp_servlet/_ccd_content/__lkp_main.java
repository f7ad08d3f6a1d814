/*
 * Renders the main lookup-table page as HTML: it checks login and page access, emits the page
 * header with menus and a session-timeout script, then the lookup table list with its New, Search
 * and Delete buttons and their forms. Static text goes out as precomputed Latin-1 byte blocks
 * through writeText, falling back to plain string printing whenever those bytes are unusable or
 * the response encoding differs. Per-user state lives in a session-scoped context object that
 * _jspService creates on first use and reads throughout. Performance timing, database cleanup and
 * thread registration are always closed in a finally block. A forward requested during rendering
 * is carried out only after that cleanup.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.BrowseLookupTableWA;
import com.ibm.ccd.common.web.webactions.gen.LookupTableDeleteWA;
import com.ibm.ccd.common.web.webactions.gen.LookupTableNewWA;
import com.ibm.ccd.common.web.webactions.gen.LookupTableSearchWA;
import com.ibm.ccd.common.web.webactions.gen.ViewSpecWA;
import com.ibm.ccd.console.interfaces.IConsole;
import com.ibm.ccd.console.lookupTable.LookupTableConsole;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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
import weblogic.utils.http.HttpParsing;

/**
 * Page servlet for one fixed page id (subMenu), and a stale indicator so the container can tell
 * when the page or its included files have changed.
 */
public final class __lkp_main extends JspBase implements
		weblogic.servlet.jsp.StaleIndicator {

	/**
	 * Cleared by getBytes if Latin-1 encoding is unavailable. It is declared before every block
	 * byte field because static initializers run in textual order; placed after them, its
	 * initializer would run later and reset it to true after a failure.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * Charset used both to pre-encode every static block and in the Content-Type header, so the
	 * bytes written by writeText match what the browser is told.
	 */
	private static final String originalEncoding = "ISO-8859-1";

	private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";

	/**
	 * Every blockN string has a matching blockNBytes array encoded once at class load. writeText
	 * receives both, so either form can be written depending on the response encoding.
	 */
	private static final byte[] block0Bytes = getBytes(block0);

	private static final String block1 = "\n";

	private static final byte[] block1Bytes = getBytes(block1);

	private static final String block2 = "\n\n";

	private static final byte[] block2Bytes = getBytes(block2);

	private static final String block3 = "\n\n\n";

	private static final byte[] block3Bytes = getBytes(block3);

	private static final String block4 = "\n<html ";

	private static final byte[] block4Bytes = getBytes(block4);

	/**
	 * Emitted inside the html tag only for bidirectional-script locales, once for each of the two
	 * html tags the page writes.
	 */
	private static final String block5 = " dir=\"RTL\" ";

	private static final byte[] block5Bytes = getBytes(block5);

	private static final String block6 = ">\n";

	private static final byte[] block6Bytes = getBytes(block6);

	private static final String block7 = "<!-- \n-- Example Corp. Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";

	private static final byte[] block7Bytes = getBytes(block7);

	private static final String block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";

	private static final byte[] block8Bytes = getBytes(block8);

	private static final String block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";

	private static final byte[] block9Bytes = getBytes(block9);

	/**
	 * The show() script is cut here so that the optional font-family style can be printed into the
	 * popup's td before block11 continues it.
	 */
	private static final String block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";

	private static final byte[] block10Bytes = getBytes(block10);

	private static final String block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";

	private static final byte[] block11Bytes = getBytes(block11);

	private static final String block12 = "\n\n<html ";

	private static final byte[] block12Bytes = getBytes(block12);

	private static final String block13 = ">\n<head>\n<title>";

	private static final byte[] block13Bytes = getBytes(block13);

	private static final String block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";

	private static final byte[] block14Bytes = getBytes(block14);

	private static final String block15 = "\">\n\n";

	private static final byte[] block15Bytes = getBytes(block15);

	private static final String block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";

	private static final byte[] block16Bytes = getBytes(block16);

	private static final String block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";

	private static final byte[] block17Bytes = getBytes(block17);

	/**
	 * Blocks 18 through 27 make up the session-timeout script, split at every point where the
	 * server prints either the warning delay in milliseconds or the localized timeout message.
	 */
	private static final String block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

	private static final byte[] block18Bytes = getBytes(block18);

	private static final String block19 = ")\n        {\n            if (window.confirm(\"";

	private static final byte[] block19Bytes = getBytes(block19);

	private static final String block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";

	private static final byte[] block20Bytes = getBytes(block20);

	private static final String block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";

	private static final byte[] block21Bytes = getBytes(block21);

	private static final String block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

	private static final byte[] block22Bytes = getBytes(block22);

	private static final String block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";

	private static final byte[] block23Bytes = getBytes(block23);

	private static final String block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";

	private static final byte[] block24Bytes = getBytes(block24);

	private static final String block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";

	private static final byte[] block25Bytes = getBytes(block25);

	private static final String block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";

	private static final byte[] block26Bytes = getBytes(block26);

	private static final String block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";

	private static final byte[] block27Bytes = getBytes(block27);

	private static final String block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";

	private static final byte[] block28Bytes = getBytes(block28);

	private static final String block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";

	private static final byte[] block29Bytes = getBytes(block29);

	private static final String block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";

	private static final byte[] block30Bytes = getBytes(block30);

	private static final String block31 = "\n   page_bookmark_mylinks_submenu_id = '";

	private static final byte[] block31Bytes = getBytes(block31);

	private static final String block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";

	private static final byte[] block32Bytes = getBytes(block32);

	private static final String block33 = "', '";

	private static final byte[] block33Bytes = getBytes(block33);

	private static final String block34 = "');\n           }\n        }\n    }\n";

	private static final byte[] block34Bytes = getBytes(block34);

	private static final String block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";

	private static final byte[] block35Bytes = getBytes(block35);

	private static final String block36 = "\";\n    }\n}\n\n</script>\n\n";

	private static final byte[] block36Bytes = getBytes(block36);

	/**
	 * Blocks 37 to 41 define client-side globals: two JS-escaped messages for SMARTRENDERER and
	 * the isBidiUser and ignoreLengthCheck flags, each filled with a literal true or false.
	 */
	private static final String block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";

	private static final byte[] block37Bytes = getBytes(block37);

	private static final String block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";

	private static final byte[] block38Bytes = getBytes(block38);

	private static final String block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";

	private static final byte[] block39Bytes = getBytes(block39);

	private static final String block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";

	private static final byte[] block40Bytes = getBytes(block40);

	private static final String block41 = ";\n\n</script>\n";

	private static final byte[] block41Bytes = getBytes(block41);

	/**
	 * The hidden ctg_version value is printed between block42 and block43, inside the table form
	 * opened by the console.
	 */
	private static final String block42 = "\n\n    <input type=\"hidden\" name=\"ctg_id\">\n    <input type=\"hidden\" name=\"ctg_version\" value='";

	private static final byte[] block42Bytes = getBytes(block42);

	private static final String block43 = "'>\n\n";

	private static final byte[] block43Bytes = getBytes(block43);

	/**
	 * Blocks 44 to 47 hold the client-side delete and search checks. An unselected radio, or one
	 * whose value is -1, shows a localized error instead of calling the web-action function.
	 */
	private static final String block44 = "\n\n<script language=\"JavaScript\">\n\nfunction checked_delete_lkp()\n{\n    var f = document.table_bean_form;\n    // check button\n    var id = get_selected_radio(f.radio_lkp_id)\n    if (null == id || id.value == -1)\n    {\n        showError('";

	private static final byte[] block44Bytes = getBytes(block44);

	private static final String block45 = "');\n        return false;\n    }\n\n    if (!confirm('";

	private static final byte[] block45Bytes = getBytes(block45);

	private static final String block46 = "'))\n    {\n        return false;\n    }\n    else\n    {\n        lookuptabledelete_webaction(lookuptabledelete_webaction_form, id.value);\n        return true;\n    }\n}\n\nfunction checked_search_lkp()\n{\n    var f = document.table_bean_form;\n    var id = get_selected_radio(f.radio_lkp_id);\n\n    if (null == id || id.value == -1)\n    {\n        showError('";

	private static final byte[] block46Bytes = getBytes(block46);

	/**
	 * Ends with the opening of the schedule form's action attribute. The schedule popup URL is
	 * printed next, and block48 closes it.
	 */
	private static final String block47 = "');\n        return false;\n    }\n    \n    lookuptablesearch_webaction(lookuptablesearch_webaction_form, id.value);\n    return true;\n}\n\nfunction submit_schedule_information_form(id)\n{\n    var f = document.schedule_information_form;\n    f.sch_id.value = id;\n    f.submit();\n    return true;\n}\n\n</script>\n\n<form method=post name=schedule_information_form action='";

	private static final byte[] block47Bytes = getBytes(block47);

	private static final String block48 = " '>\n    <input type=hidden name=sch_id>\n    ";

	private static final byte[] block48Bytes = getBytes(block48);

	private static final String block49 = "\n</form>\n\n";

	private static final byte[] block49Bytes = getBytes(block49);

	private static final String block50 = "\n\n\n<!-- start footer -->\n\n";

	private static final byte[] block50Bytes = getBytes(block50);

	private static final String block51 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";

	private static final byte[] block51Bytes = getBytes(block51);

	private static final String block52 = "\n// alert(sPerformance);\n</script>\n\n";

	private static final byte[] block52Bytes = getBytes(block52);

	private static final String block53 = "\n\n</body>\n</html>\n";

	private static final byte[] block53Bytes = getBytes(block53);

	/**
	 * Page id that drives the title, menu, access checks, activity log entry, performance keys and
	 * every Tools.getURL call on this page.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_LKP_MAIN;

	static String sSEARCH = "search_lkp";

	private static JspFunctionMapper functionMapper = JspFunctionMapper
			.getInstance();

	/**
	 * Walks from a tag up through its parents. Classic Tags are released and any exception from
	 * release is ignored so the walk goes on; SimpleTags have no release method and are only used
	 * to reach the parent.
	 */
	private static void releaseTags(JspTag t) {
		while (t != null) {
			if (t instanceof Tag) {
				Tag otherOldTag = (Tag) t;
				t = ((Tag) t).getParent();
				try {
					otherOldTag.release();
				} catch (Exception ex) {
				}
			} else {
				t = ((SimpleTag) t).getParent();
			}
		}
	}

	/**
	 * Lets the container decide whether to reload the page; the servlet context is cast to the
	 * container's stale checker.
	 */
	public boolean _isStale() {
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker) this
				.getServletConfig().getServletContext());
	}

	/**
	 * Checks the page source and each included fragment against its recorded timestamp and returns
	 * true at the first stale one; it returns false only when all six are current.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
		if (sc.isResourceStale("/ccd_content/lkp_main.jsp",
				1196976796000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (sc.isResourceStale("//utils/login_footer.jsp.include",
				1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (sc.isResourceStale("//utils/header.jsp.include", 1196976837000L,
				"9.2.2.0", "America/Los_Angeles"))
			return true;
		if (sc.isResourceStale("//utils/footer.jsp.include", 1196976837000L,
				"9.2.2.0", "America/Los_Angeles"))
			return true;
		if (sc.isResourceStale("//utils/menus.jsp.include", 1196976837000L,
				"9.2.2.0", "America/Los_Angeles"))
			return true;
		if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L,
				"9.2.2.0", "America/Los_Angeles"))
			return true;
		return false;
	}

	/**
	 * Writes the pre-encoded bytes only when every block encoded at load time and the response
	 * still uses a Latin-1 compatible charset. Otherwise it prints the string and lets the writer
	 * encode it, so a null byte array is never passed to the writer.
	 */
	private static void writeText(ServletResponse resp, JspWriter out,
			String block, byte[] blockBytes) throws IOException {
		if (encodedBytesOk && !hasEncodingChanged(resp)) {
			((ByteWriter) out).write(blockBytes, block);
		} else {
			out.print(block);
		}
	}

	/**
	 * Returns false for the listed charset names that agree with the Latin-1 encoding used for the
	 * blocks. Any other name, including a null encoding, returns true and sends writeText down the
	 * string path.
	 */
	private static boolean hasEncodingChanged(ServletResponse resp) {
		String currEncoding = resp.getCharacterEncoding();

		if ("ISO-8859-1".equals(currEncoding) || "Cp1252".equals(currEncoding)
				|| "ISO8859_1".equals(currEncoding)
				|| "ASCII".equals(currEncoding)) {
			return false;
		} else if ("ISO-8859-1".equals(currEncoding)) {
			return false;
		}
		return true;
	}

	/*
	 * Catches UnsupportedEncodingException; once it happens the page stops
	 * using the byte blocks and always writes the strings.
	 */
	private static byte[] getBytes(String blockString) {
		// Returns null on failure, which is harmless only because writeText checks encodedBytesOk
		// before it uses any byte array.
		try {

			return blockString.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException e) {
			encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Request handling runs in this order: get or create the session context, redirect to login if
	 * not signed in, check access, write header and menus, write the body or an access warning,
	 * then always finish perf logging, commit or roll back and clean up. An optional forward
	 * requested during rendering is performed last.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		this.getServletConfig().getServletContext();

		JspTag tag = null;

		// The output buffer is 8192 characters with autoflush. Output written before a forward
		// must still be buffered so that out.clear() can discard it.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
				this, request, response, null, true, 8192, true);
		// The header names the same charset the static byte blocks were encoded with, so the
		// pre-encoded bytes decode correctly in the browser.
		response.setHeader("Content-Type",
				"text/html; charset=" + originalEncoding);

		JspWriter out = pageContext.getOut();
		JspWriter originalOut = out;

		// Creates a session if none exists, because the page context object is kept in session
		// scope.
		HttpSession session = request.getSession(true);

		try {

			writeText(response,out, block0, block0Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block2, block2Bytes);
			writeText(response,out, block2, block2Bytes);
			writeText(response,out, block2, block2Bytes);
			writeText(response,out, block2, block2Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block2, block2Bytes);

			com.ibm.ccd.connectivity.common.HTTPUtils
					.setHttpServletResponseHeadersForHTML(response);
			writeText(response,out, block2, block2Bytes);

			writeText(response,out, block3, block3Bytes);

			com.ibm.ccd.common.context.AustinContext ctx = null;
			// Locking the session means that two concurrent first requests in the same session
			// cannot each create and store their own context.
			synchronized (session) {
				ctx = (com.ibm.ccd.common.context.AustinContext) pageContext
						.getAttribute("ctx",
								PageContext.SESSION_SCOPE);
				if (ctx == null) {
					ctx = new com.ibm.ccd.common.context.AustinContext();

					pageContext.setAttribute(
							"ctx", ctx,
							PageContext.SESSION_SCOPE);
				}
			}
			writeText(response,out, block4, block4Bytes);
			// The locale is read from the context before any login or locale parameter is applied,
			// so the dir attribute reflects the context's earlier locale.
			if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx
					.getLocaleContext().getLocale())) {

				writeText(response,out, block5, block5Bytes);
			}
			writeText(response,out, block6, block6Bytes);

			HttpServletRequest wrappedRequest = new FuzaoRequest(request);
			boolean perfPopupAllowed = true;

			// A non-empty trigo_login parameter makes the context re-initialize itself from the
			// request. It also makes the login redirect keep a return URL.
			String trigoLogin = StringUtils.checkString(
					wrappedRequest.getParameter("trigo_login"), null);
			if (null != trigoLogin) {
				ctx.initializeContextFromRequest(wrappedRequest);
			}

			// not logged in: remember the page to come back to and go to the login page
			if (!ctx.getSecurityContext().isValid()) {
				// The return URL stays null unless this page is the secure invoker or trigo_login
				// was sent. In either of those cases it is the request URI plus "?" plus the query
				// string.
				String returnUrl = subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER
						&& null == trigoLogin ? null
						: wrappedRequest.getRequestURI() + "?"
								+ wrappedRequest.getQueryString();
				ctx.getGUIContext().setJSPForwardURL(returnUrl);
				writeText(response,out, block1, block1Bytes);
				// Discards the header text already buffered so the forward to the login page
				// starts with an empty response.
				out.clear();
				String loginUrl = Tools.getURL(ctx,
						ResourceList.PAGE_OBJ_ENTER_LOGIN);
				String[][] loginParams = new String[0][];
				String encoding = wrappedRequest.getCharacterEncoding();
				if (encoding == null) {
					encoding = "ISO-8859-1";
				}
				if (loginParams.length == 0) {
					// With no login parameters, the request forwards to the plain login URL and
					// page rendering stops here.
					pageContext.forward(loginUrl);
					return;
				}
				pageContext.forward(HttpParsing.makeURI(loginUrl, loginParams,
						encoding));
				return;
			}

			try {

				// The thread registration made here is undone by FuzaoThread.unregisterThread in
				// the outer finally, on both the normal and the failing path.
				FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
				ctx.getPerfLog().reset();
				ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

				// page access check
				int objectActionId = ObjectActionInfo.getObjectActionId(ctx
						.getPageId(subMenu) + "__view");
				// The view permission is looked up by appending "__view" to this page's id.
				boolean hasAccess = ctx.getSecurityContext().hasAccess(
						objectActionId);
				// Actions named exactly PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view
				// or SERVER__view, are granted regardless of the security context.
				if (ObjectActionInfo.getObjectActionName(objectActionId).equals(
						"PAGE_OBJ_TRIGO_ENTERPRISE__view")
						|| ObjectActionInfo.getObjectActionName(objectActionId)
								.endsWith("PANE__view")
						|| ObjectActionInfo.getObjectActionName(objectActionId)
								.endsWith("SERVER__view")) {
					hasAccess = true;
				}
				// Lack of access counts only for pages outside the listed exempt page ids.
				boolean noPrivilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
						&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
						&& !hasAccess
						&& subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
						&& subMenu != ResourceList.PAGE_OBJ_RENDERER
						&& subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
						&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
				// A page flagged Austin-only is denied when the context says the user is not
				// Austin.
				boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu)
						&& !ctx.isAustin();
				// Help pages, whose id starts with "HELP_" (indexOf equals 0), are never marked
				// invalid. For others, the invalid flag makes the body show a warning instead of
				// the table.
				if ((noPrivilege || austinOnly)
						&& ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
					ctx.setValid(false);
				}
				// The company id is read after the access check and is used later for the activity
				// log entry.
				ctx.getGUIContext().setCurrentSubMenu(subMenu);
				int companyId = ctx.getCompanyId();

				writeText(response,out, block2, block2Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block7, block7Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block8, block8Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);

				String fontStyle = "";
				// Only the exact configuration value "on" enables the fixed font-family style. The
				// default "off", or any other value, leaves fontStyle empty, so the popup td gets
				// no style attribute.
				if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
					fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
				}

				writeText(response,out, block9, block9Bytes);
				writeText(response,out, block10, block10Bytes);
				out.print(String.valueOf(fontStyle));
				writeText(response,out, block11, block11Bytes);

				// Server-side timing starts here. It is stopped after the body is written, and the
				// elapsed value is printed into the page's sPerformance script.
				AustinTimer timer = new AustinTimer();

				// optional locale override given as language_country_variant
				String localeParam = wrappedRequest.getParameter("locale");
				// A locale parameter that is missing, empty or the literal text "null" leaves the
				// context locale unchanged.
				if (null != localeParam && !localeParam.equals("")
						&& !localeParam.equals("null")) {
					String country = "";
					String language = "";
					String variant = "";
					// Splits on "_": "fr_CA_X" gives language fr, country CA, variant X, and "de"
					// gives language de with empty country and variant. StringTokenizer skips
					// empty tokens, so "_CA" yields language CA.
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
					// The new locale applies to the title, messages and everything else rendered
					// after this point. The earlier dir attribute in the first html tag already
					// used the previous locale.
					ctx.getLocaleContext().setLocale(
							new Locale(language, country, variant));
				}

				// user activity logging
				if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
					// Activity is logged only when bit 0 of the log flag is set: a flag of 3 logs,
					// a flag of 2 does not.
					int userId = ctx.getSecurityContext().getUserId();
					// For an Austin user the company id from the context is logged; otherwise the
					// security context's own company id is used.
					int logCompanyId = ctx.isAustin() ? companyId : ctx
							.getSecurityContext().getCompanyId();
					GenSecLogUseractivityTable.insert(ctx,
							new GenSecLogUseractivity(userId, logCompanyId,
									subMenu, new Date()));
				}

				ctx.getLocalContext().setPage(subMenu);
				ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
				// A display_look parameter rebuilds the GUI look before any of the look's style
				// sheet or paragraph output is written.
				if (null != wrappedRequest.getParameter("display_look")) {
					ctx.getGUIContext().buildLook(
							wrappedRequest.getParameter("display_look"));
				}

				writeText(response,out, block12, block12Bytes);
				if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx
						.getLocaleContext().getLocale())) {

					writeText(response,out, block5, block5Bytes);
				}
				writeText(response,out, block13, block13Bytes);
				out.print(String.valueOf(Tools.displayTitle(ctx,
						subMenu)));
				writeText(response,out, block14, block14Bytes);
				out.print(String.valueOf(com.ibm.ccd.common.util.Const.CHARSET_VALUE));
				writeText(response,out, block15, block15Bytes);
				out.print(String.valueOf(UtilBean.getHeadFont()));

				writeText(response,out, block16, block16Bytes);

				writeText(response,out, block17, block17Bytes);

				writeText(response,out, block2, block2Bytes);
				out.print(String.valueOf(ctx.getGUIContext().getLook()
						.getStyleSheet()));
				writeText(response,out, block2, block2Bytes);
				out.print(String.valueOf(UtilBean.getAppFont(ctx)));
				writeText(response,out, block2, block2Bytes);

				// A missing or non-numeric setting falls back to 1800. The script below treats
				// this value as seconds, since it multiplies by 1000 for setTimeout.
				int maxTime = StringUtils.checkInt(Configuration.getValue(
						"max_inactive_interval"), 1800);
				// A sixth of the interval is reserved as the warning margin. With 1800, x is 300,
				// the script fires after (1800 - 300) * 1000 = 1500000 ms, and the message is
				// given x / 60 = 5.
				int x = maxTime / 6;

				writeText(response,out, block18, block18Bytes);
				out.print(String.valueOf((maxTime - x) * 1000));
				writeText(response,out, block19, block19Bytes);
				// The localized timeout message receives the margin in whole minutes as its single
				// argument, computed by integer division.
				out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
										new Object[] { x / 60 + "" }).toString())));
				writeText(response,out, block20, block20Bytes);
				out.print(String.valueOf((maxTime - x) * 1000));
				writeText(response,out, block21, block21Bytes);
				out.print(String.valueOf((maxTime - x) * 1000));
				writeText(response,out, block22, block22Bytes);
				out.print(String.valueOf((maxTime - x) * 1000));
				writeText(response,out, block23, block23Bytes);
				out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
										new Object[] { x / 60 + "" }).toString())));
				writeText(response,out, block24, block24Bytes);
				out.print(String.valueOf((maxTime - x) * 1000));
				writeText(response,out, block25, block25Bytes);
				out.print(String.valueOf((maxTime - x) * 1000));
				writeText(response,out, block26, block26Bytes);
				out.print(String.valueOf((maxTime - x) * 1000));
				writeText(response,out, block27, block27Bytes);
				out.print(String.valueOf((maxTime - x) * 1000));

				writeText(response,out, block28, block28Bytes);
				// The toolbar position string is printed just before block29 closes the head and
				// opens the body.
				out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));

				writeText(response,out, block29, block29Bytes);

				StringBuffer completeMenu = new StringBuffer();
				StringBuffer addLeftArray = new StringBuffer();
				// Starts the breadcrumb from this page's own menu. The current page name is
				// written bold and without a link, and it stays the rightmost cell.
				com.ibm.ccd.common.menu.TopMenu2 m = ctx
						.getMenu(subMenu);
				String colorScheme = m.getColorSchemeName();
				IColorScheme schemeObj = ctx
						.getGUIContext().getColorScheme(colorScheme);

				// completeMenu is a one-row table whose cells come from addLeftArray once the
				// parent walk ends.
				completeMenu
						.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
				addLeftArray
						.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
				addLeftArray.append("<b><font color='#111111'>");
				addLeftArray.append(m.getMainPageName(ctx));
				addLeftArray.append("</font></b></td>");

				// breadcrumb: prepend each parent menu
				while (m.getParentMenu() != null) {
					// Each pass moves one level up, so the loop ends at the root menu, the one
					// whose parent is null.
					m = m.getParentMenu();

					String name = null;

					// The root menu is labelled with its own name; intermediate menus use the name
					// of their main page.
					if (null == m.getParentMenu())
						name = m.getName();
					else
						name = m.getMainPageName(ctx);

					// Each parent's link and separator are built in a fresh buffer, and the
					// earlier cells are appended after them. For root > A > this page, the row
					// reads root, separator, A, separator, this page.
					StringBuffer old = addLeftArray;
					addLeftArray = new StringBuffer();

					addLeftArray
							.append("<td valign='middle' nowrap style='font-size:7pt'>");
					addLeftArray.append("<a target=rightframe ");
					addLeftArray.append("href='");
					addLeftArray.append(ctx.getPageURL(m.getMainPageId()));
					addLeftArray.append("'>");
					addLeftArray.append("<b><font color='#111111'>");
					addLeftArray.append(name);
					addLeftArray.append("</font></b>");
					addLeftArray.append("</a></td>");
					addLeftArray.append("<td valign='middle'>"
							+ schemeObj.getSeparatorImgTag(ctx) + "</td>");
					// Appending the old buffer last is what puts parents to the left of their
					// children.
					addLeftArray.append(old);
				}
				completeMenu.append(addLeftArray);

				completeMenu.append("</tr></table>");

				writeText(response,out, block30, block30Bytes);

				// The bookmark and add-link script is emitted only for pages flagged as addable or
				// bookmarkable. It registers the page id, page number and an escaped link with the
				// left frame's LastVisitedModule when that frame exists.
				if (ctx.getPageAddFlag(subMenu)
						|| ctx.getPageBookmarkableFlag(subMenu)) {

					StringBuffer sb = new StringBuffer();

					sb
							.append("<a class=popupMenu target=rightframe href=\"")
							.append(ctx.getPageURL(subMenu)).append("\">").append(
									"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" ").append(
									"onMouseOut=this.style.backgroundColor=\"\">").append(
									ctx.getPageTitle(subMenu))
							.append("</td></a>");
					String addLink = sb.toString();

					writeText(response,out, block31, block31Bytes);
					out.print(String.valueOf(ctx.getPageId(subMenu)));
					writeText(response,out, block32, block32Bytes);
					out.print(String.valueOf(subMenu));
					writeText(response,out, block33, block33Bytes);
					// The link HTML contains quotes, so it is escaped before being placed inside
					// the single-quoted JS argument of addLink.
					out.print(String.valueOf(StringUtils.escapeForJS(addLink)));
					writeText(response,out, block34, block34Bytes);
				}

				writeText(response,out, block35, block35Bytes);
				out.print(String.valueOf(completeMenu.toString()));
				writeText(response,out, block36, block36Bytes);
				// Hidden fields carry both the numeric page id and its string id.
				out.println("<input type=hidden name=pageId value='" + subMenu
						+ "'>");
				out.println("<input type=hidden name=pageStr value='"
						+ ctx.getPageId(subMenu) + "'>");

				ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

				ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

				// An invalid context, set by the access check above, shows only a warning
				// paragraph. The lookup table, buttons and forms are not written.
				if (!ctx.isValid()) {
					out
																		.println(ctx
																				.getGUIContext()
																				.getLook()
																				.startParagraph(
																						subMenu,
																						ctx
																								.getMessage(
																										ResourceList.ADMIN_INFO_WARNING)
                                                                                        										.toString(),
																						-1));

					out
																		.println(ctx
																				.getMessage(
																										ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS)
                                                                                        								.toString()
																				+ "<br>");

					out.println(ctx.getGUIContext().getLook().endParagraph());
					// The context is session-scoped, so the flag is reset here; otherwise later
					// pages in the same session would also show the warning.
					ctx.setValid(true);
				} else {

					// The normal body writes the client-side script globals, the table form from
					// the console, the buttons, the web-action forms and their checking scripts,
					// in that order.
					writeText(response,out, block37, block37Bytes);
					out.print(String.valueOf(StringUtils.escapeForJS(ctx
												.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL)
												.toString())));
					writeText(response,out, block38, block38Bytes);
					out.print(String.valueOf(StringUtils.escapeForJS(ctx
												.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED)
												.toString())));
					writeText(response,out, block39, block39Bytes);
					// Printed as the literal text true or false because it becomes a JS boolean
					// value.
					out.print(String.valueOf(com.ibm.ccd.common.util.LocaleUtils
									.isBidiRegion(ctx.getLocaleContext()
											.getLocale()) ? "true"
									: "false"));
					writeText(response,out, block40, block40Bytes);
					out.print(String.valueOf(com.ibm.ccd.common.util.Const.DEFAULT_LOCALE
									.equals("ja_JP") ? "true" : "false"));
					writeText(response,out, block41, block41Bytes);

					writeText(response,out, block3, block3Bytes);

					// The console writes the lookup-table listing straight to out. startTableForm
					// must come before display, and endTableForm after the hidden inputs, so that
					// those inputs land inside the table form.
					IConsole console = new LookupTableConsole(ctx, wrappedRequest,
							out, subMenu);
					console.startTableForm(true);
					console.display();

					// Built from the request. getIntoForm output is written into both the table
					// form and the schedule form.
					BackLink backLink = new BackLink(wrappedRequest);
					//- Add Form
					out.write(backLink.getIntoForm());

					writeText(response,out, block42, block42Bytes);
					// The fixed number printed here is the value of the hidden ctg_version field.
					out.print(String.valueOf(999999999));
					writeText(response,out, block43, block43Bytes);

					console.endTableForm();

					// The back link and the New button are always present. Search and Delete are
					// added only when the console reports at least one row, since their scripts
					// need a selected radio.
					ButtonList bl = new ButtonList();

					bl.addButton(ctx, backLink);

					bl
							.addButton(new LookupTableNewWA(ctx)
									.getSubmit(true));

					//lookup search functionality

					if (console.getTotalRows() > 0) {
						// Add search key
						bl
								.addButton(UtilBean
										.getSubmitButtonJS(
												ctx,
												ctx
												.getImage(ResourceList.COMMON_IMAGE_SEARCH_BUTTON),
												ctx
												.getMessage(ResourceList.LOOKUP_INFO_SEARCH_LOOKUP_TABLE)
                                                                        					.toString(),
										"onClick='checked_search_lkp(); return false'",
										true,
																				ctx
																						.getMessage(
																										ResourceList.CATALOG_INFO_BUTTON_STRING_SEARCH)
			                                                                    								.toString()));

						//lookup delete functionality

						// Add delete key
						bl
								.addButton(UtilBean
										.getSubmitButtonJS(
												ctx,
												ctx
												.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON_LONG),
												ctx
												.getMessage(ResourceList.LOOKUP_INFO_DELETE_LOOKUP_TABLE)
                                                                        					.toString(),
										"onClick='checked_delete_lkp(); return false'",
										true,
																				ctx
																						.getMessage(
																										ResourceList.CATALOG_INFO_BUTTON_STRING_DELETE)
			                                                                    								.toString()));

					}

					// Adds this page as a new back-link entry, using the console's title and
					// parameters. Every web-action form below gets this extended link.
					BackLink newBackLink = backLink
							.addNewLink(Tools.getURL(ctx, subMenu), console
									.getTitle(), console
									.getBackLinkParameters());

					// The look's scroller for this page is printed first, and then the button list
					// itself.
					out.println(ctx.getGUIContext().getLook().getScroller(
							subMenu, bl));

					out.println(bl);

					writeText(response,out, block2, block2Bytes);
					// Each web action contributes its own form and JS. The
					// lookuptabledelete_webaction and lookuptablesearch_webaction functions called
					// by the client-side check functions come from these forms.
					out.print(String.valueOf(ViewSpecWA
									.getFormAndJS(ctx, newBackLink)));
					writeText(response,out, block1, block1Bytes);
					out.print(String.valueOf(LookupTableNewWA
									.getFormAndJS(ctx, newBackLink)));
					writeText(response,out, block1, block1Bytes);
					out.print(String.valueOf(LookupTableSearchWA
									.getFormAndJS(ctx, newBackLink)));
					writeText(response,out, block1, block1Bytes);
					out.print(String.valueOf(LookupTableDeleteWA
									.getFormAndJS(ctx, newBackLink)));
					writeText(response,out, block1, block1Bytes);
					out.print(String.valueOf(BrowseLookupTableWA
									.getFormAndJS(ctx, newBackLink)));

					// The error messages for the checks are JS-escaped because they are placed
					// inside single-quoted showError calls.
					writeText(response,out, block44, block44Bytes);
					out.print(String.valueOf(StringUtils
									.escapeForJS(ctx
											.getMessage(ResourceList.LOOKUP_INFO_SELECT_LOOKUP_FOR_DELETE)
                                                                                		.toString())));
					writeText(response,out, block45, block45Bytes);
					out.print(String.valueOf(StringUtils.escapeForJS(ctx
									.getMessage(ResourceList.LOOKUP_INFO_CONFIRM_DELETE_LOOKUP_TABLE)
                                                                        			.toString())));
					writeText(response,out, block46, block46Bytes);
					out.print(String.valueOf(StringUtils
									.escapeForJS(ctx
											.getMessage(ResourceList.LOOKUP_INFO_SELECT_LOOKUP_TABLE)
                                                                                		.toString())));
					writeText(response,out, block47, block47Bytes);
					// The schedule form posts to the schedule popup page, and
					// submit_schedule_information_form puts the chosen id into its hidden sch_id
					// field.
					out.print(String.valueOf(Tools.getURL(ctx,
									ResourceList.PAGE_OBJ_SCHEDULE_POPUP)));
					writeText(response,out, block48, block48Bytes);
					out.print(String.valueOf(backLink.getIntoForm()));
					writeText(response,out, block49, block49Bytes);
					// The table bean form for this page closes the body output, followed by the
					// footer marker.
					out.print(String.valueOf(TableBean.displayForm(ctx,
                                                wrappedRequest,
                                                subMenu)));

					writeText(response,out, block2, block2Bytes);
					writeText(response,out, block1, block1Bytes);
					writeText(response,out, block1, block1Bytes);
					writeText(response,out, block1, block1Bytes);
					writeText(response,out, block50, block50Bytes);
				}

				// Closes the body perf section opened before the access check branch. It runs for
				// both the warning and the table output.
				ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

				writeText(response,out, block51, block51Bytes);

				try {
					// Timing failures are only printed, so a timer or performance-update error
					// cannot break the rest of the footer.
					timer.stop();

					out
							.println("sPerformance += \"[Server (ms): "
									+ timer.getDiff() + "]\";");

					// The same elapsed value that was printed to the client is recorded against
					// this page id.
					AustinPerformance
							.update(subMenu, timer.getDiff());
				} catch (Throwable t) {
					t.printStackTrace();
				}

				writeText(response,out, block52, block52Bytes);
				// The bottom row is written after the performance script closes and before the
				// final body and html tags.
				out.println(ctx.getGUIContext().getLook().displayBottomRow(
						subMenu));

				writeText(response,out, block53, block53Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block1, block1Bytes);
				writeText(response,out, block2, block2Bytes);

				writeText(response,out, block1, block1Bytes);

			} catch (Throwable t) {
				// On any failure while rendering, the user's locale setting, or an empty string if
				// it has none, is read so the error page can be localized.
				String locale = StringUtils.checkString(ctx
						.getSecurityContext().getUserSettingValue(
								UserSettingEnum.LOCALE_ENUM.db,
								"DEFAULT_INSTANCE"), "");

				// The default reply is a script that sends the top window to the static error page
				// with the URL-encoded locale appended.
				String script = "<script language=\"JavaScript\">\n" + "top.document.location.href = \""
						+ Tools.getURL(ctx,
										ResourceList.PAGE_OBJ_STATIC_ERROR)
						+ "?locale=" + URLEncoder.encode(locale, "UTF-8") + "\"\n" + "</script>\n";
				try {
					// Throwables that are not AustinException are logged, and only then is the
					// visible error built.
					if (!(t instanceof AustinException))
						Logger.getLogger("jsp.footer").error(
								"Not an AustinException", t);
					// Only when exception_visible is exactly "true" and the user is Austin does
					// the redirect script get replaced by a displayed stack trace.
					if ("true".equals(Configuration.getValue("exception_visible",
							"")) && ctx.isAustin()) {
						CharArrayWriter caw = new CharArrayWriter(1000);
						PrintWriter pw = new PrintWriter(caw);
						t.printStackTrace(pw);
						script = UtilBean.showError(ctx, caw.toString());
						pw.close();
					}

				} catch (Throwable t2) {
				} finally {
					// The finally clause prints the script even if logging or building the stack
					// trace fails, so the page always ends with either the redirect or the error
					// display.
					out.println(script);
				}

			} finally {

				try {

					// The database work after this cleanUp, such as dump, runs in a transaction
					// that is committed below, or rolled back if anything here throws.
					ctx.getDBContext().cleanUp();
					ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
					// The Page perf section begun after login is ended before dump, so dump
					// receives a complete record; dump's return value becomes the profile_id of
					// the link below.
					ctx.getDBContext().useTransaction();
					// Dump perf info
					int err = ctx.getPerfLog().dump();
					// Display profile link

					try {
						// The profile link is shown only when the session holds a PERF_POPUP
						// value. A failure while building it is logged and does not stop the
						// commit.
						if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null
								&& perfPopupAllowed) {
							// Get url
							String url = Tools
									.getURL(
											ctx,
											ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
									+ "?profile_id=" + err;
							// Create a link
							String profileLink = UtilBean
									.getSubmitButtonJS(
											ctx,
											"<b><u> Page Profile </u></b>",
											"onClick=\"openTrigoPopupWin('" + url
													+ "'); return false;\"", false,
											null);

							// The message embeds the submit button that opens the profile analysis
							// popup for the dumped record.
							String msg = "Profile info for " + err + " ready at " + profileLink;
							out.println(UtilBean.showResult(ctx, msg));
						}
					} catch (Throwable t) {
						Logger.getLogger("jsp.footer").error(
								"Could not display popup", t);
					}
					// Commit comes only after dump and the optional popup, so a failure in dump
					// rolls back.
					ctx.getDBContext().commit();
				} catch (Throwable t) {
					// Rollback runs for any failure in the cleanup block, including the commit
					// itself.
					ctx.getDBContext().rollback();
					t.printStackTrace();
					Logger.getLogger("jsp.footer").error("Performance: rollback", t);
				} finally {
					// cleanUp runs again whether commit or rollback ran.
					ctx.getDBContext().cleanUp();
				}

				//
				// always clean up the registration of this thread
				//
				FuzaoThread.unregisterThread();
			}
			// A forward URL set in the GUI context during rendering is honored only after the
			// cleanup above, and it replaces everything the page wrote.
			if (null != ctx && null != ctx.getGUIContext()
					&& ctx.getGUIContext().isJSPForwardSet()) {
				StringBuffer qryStringSb = new StringBuffer("");
				HashMap hm = ctx.getGUIContext().getJSPForwardParams();
				// A null or empty parameter map leaves the query string empty, so the forward goes
				// to the bare URL.
				if (null != hm && hm.size() > 0) {
					Map.Entry entry = null;
					Iterator i = hm.entrySet().iterator();
					int count = 0;
					while (i.hasNext()) {
						entry = (Map.Entry) i.next();
						String key = (String) entry.getKey();
						String value = (String) entry.getValue();
						// The first pair is prefixed with "?" and later ones with "&": a map of
						// a=1 and b=2 gives "?a=1&b=2", in the map's iteration order.
						if (count == 0) {
							qryStringSb.append("?" + key + "=" + value + "");
						} else {
							qryStringSb.append("&" + key + "=" + value + "");
						}
						count++;
					}
				}
				// The query is encoded as UTF-8 and each byte is read back as one ISO8859-1
				// character, so a non-ASCII value arrives as its UTF-8 byte sequence.
				String forwardUrl = ctx.getGUIContext().getJSPForwardURL()
						+ new String(qryStringSb.toString().getBytes("UTF-8"),
								"ISO8859-1");
				// reset the forward url
				ctx.getGUIContext().setJSPForwardURL(null);
				// The URL is cleared first so the next request in this session does not forward
				// again. The buffered output is discarded before the forward.
				out.clear();
				pageContext.forward(forwardUrl);
				return;
			}

			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);
			writeText(response,out, block1, block1Bytes);

		} catch (Throwable t) {
			// SkipPageException is swallowed here; any other throwable goes to the page exception
			// handler.
			if (!(t instanceof SkipPageException)) {
				// Pops nested body writers until out is the page's original writer again, so the
				// error output goes to the real response.
				for (; out != null && out != originalOut; out = pageContext.popBody()) {
				}
				releaseTags(tag);
				// Lets the container's page exception handling produce the error response.
				pageContext.handlePageException(t);
			}
		}
	}

}
