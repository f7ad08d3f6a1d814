/*
 * Renders the catalog access console administration page. It gets or creates the session's
 * AustinContext and sends the user to the login page when the security context is invalid.
 * Otherwise it checks the page view privilege and writes the HTML head, session-timeout script and
 * breadcrumb header, then either a no-privilege warning or the CatalogAccessConsole table with its
 * buttons and forms. Static markup lives in String/byte field pairs written by _writeText between
 * the printed dynamic values, so the write order is the page order. After the database work is
 * committed or rolled back, a pending forward URL replaces the rendered output.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.DeleteCtgAccessPrvWA;
import com.ibm.ccd.common.web.webactions.gen.EditCtgAccessPrvWA;
import com.ibm.ccd.common.web.webactions.gen.NewCtgAccessPrvWA;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.console.interfaces.IConsole;
import com.ibm.ccd.console.security.CatalogAccessConsole;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * Implements StaleIndicator so the container can ask, through _isStale, whether the page or any of
 * its included fragments changed. All per-request work happens in _jspService, and the class keeps
 * no per-request fields, so one instance can serve concurrent requests.
 */
public final class __ctg_access_console extends weblogic.servlet.jsp.JspBase
		implements weblogic.servlet.jsp.StaleIndicator {

	/**
	 * Cleared by _getBytes when ISO-8859-1 encoding fails, after which _writeText always prints
	 * the String form. It must be declared above the byte-array fields: static initializers run in
	 * textual order, and an initializer placed later would reset the flag to true after a failure.
	 */
	private static boolean _encodedBytesOk = true;
	/**
	 * A compile-time constant, so it is usable by the _getBytes calls in the field initializers
	 * below. hasEncodingChanged compares the response encoding against it.
	 */
	private static final String originalEncoding = "ISO-8859-1";

	/**
	 * Each static text block is kept twice, as a String and as the bytes _getBytes makes once at
	 * class load. _writeText chooses one form per write, and a block with no dynamic value, such
	 * as _block1, is reused wherever the same text recurs.
	 */
	private static final java.lang.String _block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
	/**
	 * Null if encoding failed, but then _encodedBytesOk is false and _writeText never reads this
	 * array.
	 */
	private static final byte[] _block0Bytes = _getBytes(_block0);

	private static final java.lang.String _block1 = "\n";
	private static final byte[] _block1Bytes = _getBytes(_block1);

	private static final java.lang.String _block2 = "\n\n";
	private static final byte[] _block2Bytes = _getBytes(_block2);

	private static final java.lang.String _block3 = "\n\n\n";
	private static final byte[] _block3Bytes = _getBytes(_block3);

	private static final java.lang.String _block4 = "\n<html ";
	private static final byte[] _block4Bytes = _getBytes(_block4);

	private static final java.lang.String _block5 = " dir=\"RTL\" ";
	private static final byte[] _block5Bytes = _getBytes(_block5);

	private static final java.lang.String _block6 = ">\n";
	private static final byte[] _block6Bytes = _getBytes(_block6);

	private static final java.lang.String _block7 = "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
	private static final byte[] _block7Bytes = _getBytes(_block7);

	private static final java.lang.String _block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	private static final byte[] _block8Bytes = _getBytes(_block8);

	private static final java.lang.String _block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private static final byte[] _block9Bytes = _getBytes(_block9);

	private static final java.lang.String _block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private static final byte[] _block10Bytes = _getBytes(_block10);

	private static final java.lang.String _block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private static final byte[] _block11Bytes = _getBytes(_block11);

	private static final java.lang.String _block12 = "\n\n<html ";
	private static final byte[] _block12Bytes = _getBytes(_block12);

	private static final java.lang.String _block13 = ">\n<head>\n<title>";
	private static final byte[] _block13Bytes = _getBytes(_block13);

	private static final java.lang.String _block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte[] _block14Bytes = _getBytes(_block14);

	private static final java.lang.String _block15 = "\">\n\n";
	private static final byte[] _block15Bytes = _getBytes(_block15);

	private static final java.lang.String _block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
	private static final byte[] _block16Bytes = _getBytes(_block16);

	private static final java.lang.String _block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private static final byte[] _block17Bytes = _getBytes(_block17);

	private static final java.lang.String _block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] _block18Bytes = _getBytes(_block18);

	private static final java.lang.String _block19 = ")\n        {\n            if (window.confirm(\"";
	private static final byte[] _block19Bytes = _getBytes(_block19);

	private static final java.lang.String _block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _block20Bytes = _getBytes(_block20);

	private static final java.lang.String _block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _block21Bytes = _getBytes(_block21);

	private static final java.lang.String _block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] _block22Bytes = _getBytes(_block22);

	private static final java.lang.String _block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte[] _block23Bytes = _getBytes(_block23);

	private static final java.lang.String _block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _block24Bytes = _getBytes(_block24);

	private static final java.lang.String _block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _block25Bytes = _getBytes(_block25);

	private static final java.lang.String _block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _block26Bytes = _getBytes(_block26);

	private static final java.lang.String _block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _block27Bytes = _getBytes(_block27);

	private static final java.lang.String _block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private static final byte[] _block28Bytes = _getBytes(_block28);

	private static final java.lang.String _block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private static final byte[] _block29Bytes = _getBytes(_block29);

	private static final java.lang.String _block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private static final byte[] _block30Bytes = _getBytes(_block30);

	private static final java.lang.String _block31 = "\n   page_bookmark_mylinks_submenu_id = '";
	private static final byte[] _block31Bytes = _getBytes(_block31);

	private static final java.lang.String _block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte[] _block32Bytes = _getBytes(_block32);

	private static final java.lang.String _block33 = "', '";
	private static final byte[] _block33Bytes = _getBytes(_block33);

	private static final java.lang.String _block34 = "');\n           }\n        }\n    }\n";
	private static final byte[] _block34Bytes = _getBytes(_block34);

	private static final java.lang.String _block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte[] _block35Bytes = _getBytes(_block35);

	private static final java.lang.String _block36 = "\";\n    }\n}\n\n</script>\n\n";
	private static final byte[] _block36Bytes = _getBytes(_block36);

	private static final java.lang.String _block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private static final byte[] _block37Bytes = _getBytes(_block37);

	private static final java.lang.String _block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
	private static final byte[] _block38Bytes = _getBytes(_block38);

	private static final java.lang.String _block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private static final byte[] _block39Bytes = _getBytes(_block39);

	private static final java.lang.String _block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private static final byte[] _block40Bytes = _getBytes(_block40);

	private static final java.lang.String _block41 = ";\n\n</script>\n";
	private static final byte[] _block41Bytes = _getBytes(_block41);

	private static final java.lang.String _block42 = "\n\n\n<!-- start footer -->\n\n";
	private static final byte[] _block42Bytes = _getBytes(_block42);

	private static final java.lang.String _block43 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private static final byte[] _block43Bytes = _getBytes(_block43);

	private static final java.lang.String _block44 = "\n// alert(sPerformance);\n</script>\n\n";
	private static final byte[] _block44Bytes = _getBytes(_block44);

	private static final java.lang.String _block45 = "\n\n</body>\n</html>\n";
	private static final byte[] _block45Bytes = _getBytes(_block45);

	/**
	 * Key for every per-page lookup here: title, URL, menu, page id, access flags, activity log
	 * and performance timing. Changing it makes the same code serve another page's identity.
	 */
	private static int subMenu = ResourceList.PAGE_OBJ_CTG_ACCESS_CONSOLE; // used for the common menu

	private static JspFunctionMapper functionMap = JspFunctionMapper
			.getInstance();

	/**
	 * Walks from the given tag up through its ancestors, calling release on classic Tag handlers.
	 * SimpleTag handlers are only stepped past. A null tag does nothing.
	 */
	private static void releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
		while (tag != null) {
			// Handlers that are neither Tag nor SimpleTag are not expected. The else branch casts
			// unconditionally, so such a handler would throw ClassCastException.
			if (tag instanceof javax.servlet.jsp.tagext.Tag) {
				Tag t = (javax.servlet.jsp.tagext.Tag) tag;
				tag = t.getParent();
				// The parent is read before release, because release may clear the handler's
				// state, including its parent link.
				try {
					t.release();
				} catch (Exception e) {
				}
			} else {
				// SimpleTag has no release method, so only its parent is followed.
				javax.servlet.jsp.tagext.SimpleTag st = (javax.servlet.jsp.tagext.SimpleTag) tag;
				tag = st.getParent();
			}
		}
	}

	/**
	 * Delegates to the static check, using the servlet context as the StaleChecker. The cast
	 * assumes the container's context implements that interface.
	 */
	public boolean _isStale() {
		weblogic.servlet.jsp.StaleChecker sc = (weblogic.servlet.jsp.StaleChecker) this
				.getServletConfig().getServletContext();
		return _staticIsStale(sc);
	}

	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
		// Returns true as soon as the page itself or any listed include fragment is reported
		// stale. The numeric arguments are recorded timestamps passed as they stand, and false
		// means none of the six resources changed.
		if (sc.isResourceStale(
				"/administration/ctg_access_console.jsp",
				1196976795000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		// Each included fragment is checked separately, because a change to any of them alters the
		// rendered markup just as a change to the page would.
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
	 * Writes a static block either as precomputed bytes through the ByteWriter, or as text through
	 * the JspWriter. The byte path is used only when the bytes exist and the response encoding is
	 * one of the ISO-8859-1-compatible names that hasEncodingChanged accepts.
	 */
	private static void _writeText(javax.servlet.ServletResponse response,
			javax.servlet.jsp.JspWriter out, java.lang.String text, byte[] bytes)
			throws java.io.IOException {
		// For a response in UTF-8, for example, hasEncodingChanged returns true and the text is
		// printed, so the writer performs the right conversion instead of emitting Latin-1 bytes.
		if (!_encodedBytesOk || hasEncodingChanged(response)) {
			out.print(text);
		} else {
			((weblogic.servlet.jsp.ByteWriter) out).write(bytes, text);
		}
	}

	/**
	 * Checks if the response encoding differs from the JSP compilation
	 * encoding.
	 */
	private static boolean hasEncodingChanged(
			javax.servlet.ServletResponse response) {
		// May be null if no encoding is set. That case falls through every equals check and counts
		// as changed, so text is printed.
		String responseEncoding = response.getCharacterEncoding();
		// Cp1252, ISO8859_1 and ASCII are treated as equivalent to ISO-8859-1 for these blocks, so
		// their precomputed bytes are accepted as-is.
		if (originalEncoding.equals(responseEncoding)
				|| "Cp1252".equals(responseEncoding)
				|| "ISO8859_1".equals(responseEncoding)
				|| "ASCII".equals(responseEncoding)) {
			return false;
		}
		if (originalEncoding.equals(responseEncoding))
			return false;
		return true;
	}

	/**
	 * Runs only during static initialization. It returns the ISO-8859-1 bytes of a block, or null
	 * after clearing _encodedBytesOk if the platform rejects the charset name.
	 */
	private static byte[] _getBytes(java.lang.String str) {
		try {
			byte[] bytes = str.getBytes(originalEncoding);
			return bytes;
		} catch (java.io.UnsupportedEncodingException e) {
			// Clearing the flag makes every later _writeText call take the print path, so null
			// arrays are never written.
			_encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Request flow: get the session context, handle login and trigo_login, check privileges,
	 * render header and body inside a try, and always clean up the DB context. Then either forward
	 * to a pending JSP forward URL or finish the page. Any throwable escaping all of this goes to
	 * handlePageException unless it is a SkipPageException.
	 */
	public void _jspService(javax.servlet.http.HttpServletRequest request,
			javax.servlet.http.HttpServletResponse response)
			throws java.io.IOException, javax.servlet.ServletException {
		javax.servlet.ServletConfig config = this.getServletConfig();
		javax.servlet.ServletContext application = config
				.getServletContext();
		javax.servlet.jsp.tagext.JspTag _activeTag = null;
		__ctg_access_console page = this;
		javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory
				.getDefaultFactory();
		// Creates a session-bound page context with an 8192-character buffer and autoflush on. The
		// out.clear and forward calls below work only while the output written so far has not
		// overflowed this buffer.
		javax.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
				null, true, 8192, true);
		// The content type is fixed to ISO-8859-1. This matches the encoding of the precomputed
		// blocks, so _writeText normally takes the byte path.
		java.lang.String contentType = "text/html; charset=ISO-8859-1";
		response.setHeader( "Content-Type", contentType );
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		javax.servlet.jsp.JspWriter _originalOut = out;
		// Creates the session if it is missing, so the synchronized block and the session-scope
		// ctx lookup below always have a session.
		javax.servlet.http.HttpSession session = request.getSession(true);

		try {
			// Leading whitespace and comment blocks come first; only HTTPUtils and the ctx lookup
			// come between them and the html tag.
			_writeText(response, _originalOut, _block0, _block0Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block2, _block2Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block2, _block2Bytes);
			_writeText(response, _originalOut, _block2, _block2Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block1, _block1Bytes);
			_writeText(response, _originalOut, _block2, _block2Bytes);
			// Further HTML response headers are set here, before any dynamic content is produced.
			HTTPUtils.setHttpServletResponseHeadersForHTML(response);
			_writeText(response, _originalOut, _block2, _block2Bytes);
			_writeText(response, _originalOut, _block3, _block3Bytes);

			Object lock = null;
			AustinContext ctx;
			// Locks the session so that concurrent requests from one session cannot each create a
			// separate AustinContext and overwrite one another in session scope.
			synchronized (session) {
				ctx = (AustinContext) pageContext.getAttribute("ctx",
						PageContext.SESSION_SCOPE);
				// The first request of a session stores a new context. Every later request, and
				// every page sharing the "ctx" attribute, reuses that same object, so state set
				// here, such as validity, locale and forward URL, carries over between requests.
				if (ctx == null) {
					// If not, create it
					ctx = new AustinContext();
					// And, put it into session scope !
					pageContext.setAttribute("ctx", ctx,
							PageContext.SESSION_SCOPE);
				}
			}

			/* handle RTL region begin */
			_writeText(response, _originalOut, _block4, _block4Bytes);
			// Adds dir="RTL" to the first html tag when the context locale is a bidi region.
			// Otherwise the tag is written as just "<html >".
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
				_writeText(response, _originalOut, _block5, _block5Bytes);
			}
			_writeText(response, _originalOut, _block6, _block6Bytes);
			/* handle RTL region end */

			HttpServletRequest fuzaoRequest = new FuzaoRequest(request);

			// Never changed, so the performance popup in the finally block depends only on the
			// PERF_POPUP session entry.
			boolean use_popups = true;

			//
			// 1- Check if the sessionContext is valid.
			// If it is not, send the user to the Login Page
			//
			String trigoLogin = StringUtils.checkString(fuzaoRequest
					.getParameter("trigo_login"), null);
			// StringUtils.checkString is given null as its default, so a null value, and whatever
			// else it turns into that default, skips the context initialization. Only a request
			// that really carries trigo_login rebuilds the context from the request.
			if (null != trigoLogin) {
				//
				// Initialize the context from request
				//
				ctx.initializeContextFromRequest(fuzaoRequest);
			}

			// An invalid security context ends the request here with a forward to the login page.
			// The forward comes before the try block, so FuzaoThread registration and the DB
			// cleanup in its finally are never reached on this path.
			if (!ctx.getSecurityContext().isValid()) {

				// Remember the requested page so that it can be shown after the login
				String forward_to_link = subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == trigoLogin
						? null
						: fuzaoRequest.getRequestURI() + '?' + fuzaoRequest.getQueryString();
				// The URL to return to after login is kept only when the page is the secure
				// invoker or the request carried trigo_login. For this page, visited without
				// trigo_login, the stored value is null, which clears any earlier target.
				ctx.getGUIContext().setJSPForwardURL(forward_to_link);

				_writeText(response, _originalOut, _block1, _block1Bytes);
				// Discards the markup buffered so far, so the login page's output is not preceded
				// by this page's head; forward requires the buffer not yet flushed.
				out.clear();
				// Built with no extra parameters, so the length check below is always true and the
				// plain login URL is forwarded.
				String loginUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
				String[][] loginParams = new String[0][];
				String encoding = fuzaoRequest.getCharacterEncoding();
				if (encoding == null) {
					encoding = "ISO-8859-1";
				}
				if (loginParams.length == 0) {
					pageContext.forward(loginUrl);
					return;
				}
				pageContext.forward(HttpParsing.makeURI(loginUrl, loginParams, encoding));
				return;
			}

			try {
				// Registered here and unregistered at the very end of the finally block, so the
				// thread registration covers exactly the rendering and cleanup phase.
				FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
				ctx.getPerfLog().reset();
				// Starts the whole-page timing entry. The matching end runs in the finally block,
				// so it is recorded even when rendering throws.
				ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
				//
				// 2- Check if the user is allowed to access the page
				// If he is not, the context is marked as not valid
				//
				int pageObjViewID = ObjectActionInfo
						.getObjectActionId(ctx.getPageId(subMenu)
								+ "__view");

				// The view privilege id is derived from the page id plus "__view". The user's
				// security context decides the result.
				boolean bHasAccess = ctx.getSecurityContext().hasAccess(
						pageObjViewID);

				// Enterprise, pane and server view privileges are always granted, whatever the
				// security context says. For example, an action name ending in "SERVER__view"
				// forces bHasAccess to true.
				if (ObjectActionInfo.getObjectActionName(pageObjViewID)
						.equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
						|| ObjectActionInfo.getObjectActionName(
								pageObjViewID).endsWith("PANE__view")
								|| ObjectActionInfo.getObjectActionName(
										pageObjViewID).endsWith("SERVER__view")) {
					bHasAccess = true;
				}

				// Denial applies only when access is missing and the page is not one of the exempt
				// pages. No-privilege, sign-out, effective-company, renderer and workflow-step
				// pages are never denied by this check.
				boolean bNoAccessAllowed = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
				&& !bHasAccess;

				bNoAccessAllowed &= (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != ResourceList.PAGE_OBJ_RENDERER)
				&& (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
				&& (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

				// True when the page is flagged Austin-only but the current context is not Austin,
				// which is a second, independent reason to deny the page.
				boolean bAustinFlagAllowed = ctx
						.getPageAustinOnlyFlag(subMenu)
						&& !ctx.isAustin();

				//
				// If the page has no access flag OR Austin only flag, then
				// Only the HELP_ xxx pages are allowed ...
				//
				if ((bNoAccessAllowed || bAustinFlagAllowed)
						&& ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
					// Only marks the context invalid; rendering continues, and the body section
					// later shows a warning instead of the console. Pages whose id starts with
					// "HELP_" are never blocked.
					ctx.setValid(false);
				}

				// Recorded before the header is built, so menu and look code reading the GUI
				// context sees this page as current.
				ctx.getGUIContext().setCurrentSubMenu(subMenu);

				// Captured before any other processing; the activity log below uses it as the
				// company id when the context is Austin.
				int nativeCompanyID = ctx.getCompanyId();

				_writeText(response, _originalOut, _block2, _block2Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block7, _block7Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block8, _block8Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				// Empty unless GB18030 support is on. It is inserted into the td tag of the
				// hover-popup script written by _block10 and _block11.
				String headerFontStyle = "";

				// Any value other than exactly "on", including a missing setting that defaults to
				// "off", leaves the font style empty.
				boolean gb18030Enabled = com.ibm.ccd.common.util.Configuration
						.getValue("GB18030_enabled", "off").equals("on");

				if (gb18030Enabled) {
					headerFontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
				}

				_writeText(response, _originalOut, _block9, _block9Bytes);

				// Popup window that shows the full text of a select item

				_writeText(response, _originalOut, _block10, _block10Bytes);
				_originalOut.print(headerFontStyle);
				_writeText(response, _originalOut, _block11, _block11Bytes);

				// Starts the server-side page timer. It is stopped near the end of the body, and
				// its difference goes into the client performance string and AustinPerformance.
				AustinTimer timer = new AustinTimer();

				//
				// Checking the locale to allow
				// switching between locales
				//
				String locale = fuzaoRequest.getParameter("locale");
				// Empty, missing and literal "null" values are ignored. Otherwise the value is
				// split on underscores into language, country and variant: "fr_CA" gives fr and
				// CA, "en" gives only a language. StringTokenizer skips empty tokens, so "_US"
				// gives language "US".
				if (null != locale && !locale.equals("") && !locale.equals("null")) {
					String language = "", country = "", variant = "";
					StringTokenizer st = new StringTokenizer(locale, "_");
					if (st.hasMoreTokens()) {
						language = st.nextToken();
						if (st.hasMoreTokens()) {
							country = st.nextToken();
							if (st.hasMoreTokens()) {
								variant = st.nextToken();
							}
						}
					}
					// Stored in the session context, so the new locale also applies to later
					// requests, not just this page.
					Locale new_locale = new Locale(language, country, variant);
					ctx.getLocaleContext().setLocale(new_locale);
				}

				// Log the page visit if user activity logging is on
				int isLogged =  1 & ctx.getSecurityContext().getLogFlag();

				// Only the lowest bit of the log flag enables activity logging. Flag 3 logs a
				// visit; flag 2 does not.
				if (isLogged == 1) {
					int userId = ctx
							.getSecurityContext().
							getUserId();

					// An Austin context logs against the company captured at the start, while any
					// other context logs against the security context's company.
					int companyId =  ctx.isAustin() ? nativeCompanyID : ctx
							.getSecurityContext()
							.getCompanyId();

					// Writes one user-activity row per page view, keyed by user, company, this
					// page's id and the current time.
					com.ibm.ccd.common.gendb.GenSecLogUseractivityTable.insert(ctx,
							new GenSecLogUseractivity(userId,companyId, subMenu,
									new java.util.Date()));
				}

				//
				// record the current Page ID in the local
				// context
				//
				ctx.getLocalContext().setPage(subMenu);

				// Header timing begins here and ends after the hidden inputs are written, so it
				// covers only head and breadcrumb rendering.
				ctx.getPerfLog().begin(
						"Page::Header::" + ctx.getPageURL(subMenu));

				/**************************************************/
				/** We might toggle the view ***/
				/**************************************************/
				if (null != fuzaoRequest.getParameter("display_look")) {
					//
					// rebuild the look data depending of the user
					// par.
					//
					ctx.getGUIContext().buildLook(
							fuzaoRequest.getParameter("display_look"));
				}

				// Opens a second html element for the page head. The same bidi check as above
				// decides whether dir="RTL" is added.
				_writeText(response, _originalOut, _block12, _block12Bytes);

				/* handle RTL region begin */
				if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
					_writeText(response, _originalOut, _block5, _block5Bytes);
				}
				/* handle RTL region end */
				_writeText(response, _originalOut, _block13, _block13Bytes);
				// Each printed value fills the gap between two static blocks, so the blocks and
				// prints must stay in this order for the markup to be well-formed.
				_originalOut.print(Tools.displayTitle(ctx, subMenu));

				_writeText(response, _originalOut, _block14, _block14Bytes);
				_originalOut.print(Const.CHARSET_VALUE);
				_writeText(response, _originalOut, _block15, _block15Bytes);
				_originalOut.print(UtilBean.getHeadFont());
				_writeText(response, _originalOut, _block16, _block16Bytes);
				_writeText(response, _originalOut, _block17, _block17Bytes);

				_writeText(response, _originalOut, _block2, _block2Bytes);

				// The style sheet comes from the current look, which a display_look request
				// parameter may just have rebuilt.
				_originalOut.print(ctx.getGUIContext().getLook().getStyleSheet());

				_writeText(response, _originalOut, _block2, _block2Bytes);

				_originalOut.print(UtilBean.getAppFont(ctx));

				_writeText(response, _originalOut, _block2, _block2Bytes);

				// The inactivity timeout falls back to 1800 when the setting is missing or not an
				// integer. A sixth of it is the warning lead: 1800 / 6 = 300.
				int timeout = StringUtils.checkInt(com.ibm.ccd.common.util.Configuration
						.getValue("max_inactive_interval"), 30 * 60);
				int minutes_to_warn_user_before_timeout = timeout / 6;
				// The script warns the user once the time since the last post reaches timeout
				// minus lead, multiplied by 1000 and used as milliseconds. With 1800 this is (1800
				// - 300) * 1000 = 1,500,000. The script then either confirms in the page through a
				// hidden form and iframe, or opens a small popup window to confirm.
				_writeText(response, _originalOut, _block18, _block18Bytes);
				_originalOut.print((timeout - minutes_to_warn_user_before_timeout) * 1000);
				_writeText(response, _originalOut, _block19, _block19Bytes);
				// The message argument is the lead divided by 60 with integer division: 300 / 60
				// gives "5", and a timeout of 100 gives a lead of 16, which prints "0".
				_originalOut.print(ctx
						.getMessage(
								com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
								new Object[] { "" + minutes_to_warn_user_before_timeout / 60 }));
				_writeText(response, _originalOut, _block20, _block20Bytes);
				_originalOut.print((timeout - minutes_to_warn_user_before_timeout) * 1000);
				_writeText(response, _originalOut, _block21, _block21Bytes);
				_originalOut.print((timeout - minutes_to_warn_user_before_timeout) * 1000);
				_writeText(response, _originalOut, _block22, _block22Bytes);
				_originalOut.print((timeout - minutes_to_warn_user_before_timeout) * 1000);
				_writeText(response, _originalOut, _block23, _block23Bytes);
				_originalOut.print(ctx
						.getMessage(
								com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
								new Object[] { "" + minutes_to_warn_user_before_timeout / 60 }));
				_writeText(response, _originalOut, _block24, _block24Bytes);
				_originalOut.print((timeout - minutes_to_warn_user_before_timeout) * 1000);
				_writeText(response, _originalOut, _block25, _block25Bytes);
				_originalOut.print((timeout - minutes_to_warn_user_before_timeout) * 1000);
				_writeText(response, _originalOut, _block26, _block26Bytes);
				_originalOut.print((timeout - minutes_to_warn_user_before_timeout) * 1000);
				_writeText(response, _originalOut, _block27, _block27Bytes);
				_originalOut.print((timeout - minutes_to_warn_user_before_timeout) * 1000);
				_writeText(response, _originalOut, _block28, _block28Bytes);
				// Toolbar position for the coolbuttons and dockbar scripts, printed just before
				// the head closes and the body opens.
				_originalOut.print( UtilBean.getToolbarPos(ctx));
				_writeText(response, _originalOut, _block29, _block29Bytes);

				StringBuffer header_buf = new StringBuffer();
				StringBuffer inner_buf = new StringBuffer();

				// Builds the breadcrumb from this page's menu up to the top menu. The current page
				// name is plain bold text, and every ancestor becomes a link into rightframe
				// followed by a separator image.
				TopMenu2 topMenu = ctx.getMenu(subMenu);
				IColorScheme scheme = ctx.getGUIContext().getColorScheme(
						topMenu.getColorSchemeName());
				header_buf
				.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

				// Initialization with the main page
				inner_buf
				.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
				inner_buf.append("<b><font color='#111111'>");
				// The innermost cell carries width 100% so the breadcrumb takes the full row, with
				// the ancestor links packed to its left.
				inner_buf.append(topMenu.getMainPageName(ctx));
				inner_buf.append("</font></b></td>");

				/**
				 * Collect menu and separator data for each level
				 */
				while (true) {
					// Each pass moves one level up; the loop ends when there is no parent.
					topMenu = topMenu.getParentMenu();
					if (topMenu == null) {
						break;
					}

					String menuName = null;
					// The top menu shows its own name, while intermediate menus show their main
					// page's name.
					if (topMenu.getParentMenu() == null) {
						menuName = topMenu.getName();
					} else {
						menuName = topMenu.getMainPageName(ctx);
					}
					// Each ancestor is placed in front of what was built so far, so the final
					// order runs from the top menu down to the current page. For example, Root >
					// Admin > this page.
					StringBuffer inner_buf_temp = inner_buf;
					inner_buf = new StringBuffer();
					inner_buf
					.append("<td valign='middle' nowrap style='font-size:7pt'>");
					inner_buf
					.append("<a target=rightframe href='");
					inner_buf.append(ctx.getPageURL(topMenu
							.getMainPageId()));
					inner_buf.append("'>");
					inner_buf.append("<b><font color='#111111'>"
							+ menuName + "</font></b>");
					inner_buf.append("</a></td>");
					inner_buf.append("<td valign='middle'>"
							+ scheme.getSeparatorImgTag(ctx)
							+ "</td>");
					inner_buf.append(inner_buf_temp);
				}
				// Wraps the assembled cells in a single-row table; this string is printed later
				// into the parent frame's path_of_active_page element.
				header_buf.append(inner_buf);
				header_buf.append("</tr></table>");

				_writeText(response, _originalOut, _block30, _block30Bytes);

				// Offer the page to the last visited links of the left frame
				if (ctx.getPageAddFlag(subMenu)
						|| ctx.getPageBookmarkableFlag(subMenu)) {
					// Markup for the left frame's last-visited list. It is escaped for JavaScript
					// because it is printed inside a single-quoted argument of addLink.
					String tempToNotifyUser = "<a class=popupMenu target=rightframe href=\""
						+ ctx.getPageURL(subMenu)
						+"\">"
						+ "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
						+ ctx.getPageTitle(subMenu)
						+"</td>"
						+ "</a>";

					// Only pages flagged as addable or bookmarkable emit this script. It sets the
					// bookmark submenu id and adds the link through the left frame's
					// LastVisitedModule, but only if every frame in that chain exists.
					_writeText(response, _originalOut, _block31, _block31Bytes);
					_originalOut.print(ctx.getPageId(subMenu));
					_writeText(response, _originalOut, _block32, _block32Bytes);
					_originalOut.print(subMenu);
					_writeText(response, _originalOut, _block33, _block33Bytes);
					_originalOut.print(StringUtils.escapeForJS(tempToNotifyUser));
					_writeText(response, _originalOut, _block34, _block34Bytes);
				}

				// The breadcrumb HTML is inserted into a double-quoted JavaScript string
				// unescaped, so the header markup it contains must not hold double quotes.
				_writeText(response, _originalOut, _block35, _block35Bytes);
				_originalOut.print(header_buf.toString());
				_writeText(response, _originalOut, _block36, _block36Bytes);

				// out and _originalOut are the same writer here, because no body content is
				// pushed, so these lines fall in order with the static blocks.
				out.println("<input type=hidden name=pageId value='" + subMenu
						+ "'>");
				out.println("<input type=hidden name=pageStr value='"
						+ ctx.getPageId(subMenu) + "'>");

				ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

				ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

				// Reached when the access checks above marked the context invalid. A warning
				// paragraph replaces the whole console body.
				if (!ctx.isValid()) {
					/*
					 * The current user does not have access to the page
					 */

					out.println(ctx.getGUIContext().getLook()
							.startParagraph(
									subMenu,
									ctx.getMessage(ResourceList.ADMIN_INFO_WARNING)
									.toString(), -1));
					out.println(ctx.getMessage(
							ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS)
							.toString()
							+ "<br>");
					out.println(ctx.getGUIContext().getLook()
							.endParagraph());

					// The context lives in the session, so validity is restored after the warning.
					// Otherwise the next page visited would also show as denied.
					ctx.setValid(true);
				}

				else
				/*
				 * The current user has access to the page
				 */

				{
					// Localized messages for the smart renderer script, escaped because each is
					// printed inside a double-quoted JavaScript string.
					_writeText(response, _originalOut, _block37, _block37Bytes);
					_originalOut
					.print(StringUtils
							.escapeForJS(ctx
									.getMessage(
											com.ibm.ccd.common.locale.ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL)
											.toString()));
					_writeText(response, _originalOut, _block38, _block38Bytes);
					_originalOut
					.print(StringUtils
							.escapeForJS(ctx
									.getMessage(
											com.ibm.ccd.common.locale.ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED)
											.toString()));
					// Tells the client whether the locale is bidi; the value is printed as a bare
					// JavaScript boolean literal.
					_writeText(response, _originalOut, _block39, _block39Bytes);
					_originalOut
					.print(LocaleUtils.isBidiRegion(ctx
							.getLocaleContext().getLocale()) ? "true"
									: "false");

					// the client-side length check is ignored for a Japanese default locale
                    _writeText(response, _originalOut, _block40, _block40Bytes);
                    // The client-side length check is skipped only when the default locale is
                    // exactly "ja_JP".
                    _originalOut.print(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false" );
                    _writeText(response, _originalOut, _block41, _block41Bytes);

					_writeText(response, _originalOut, _block2, _block2Bytes);

					/***********************************************************************
					 * 
					 * JSP invokation of the catalog access console
					 * 
					 **********************************************************************/
					IConsole console =

						new CatalogAccessConsole(ctx, fuzaoRequest, out,subMenu);

					// The console writes its table directly to out. Start, display and end must
					// run in this order so the form it opens is closed after its rows.
					console.startTableForm();
					console.display();
					console.endTableForm();

					// Back link built from the current request. The list's first button uses it,
					// and the delete form gets it unchanged.
					com.ibm.ccd.common.selectBeans.BackLink backLink = new BackLink(
							fuzaoRequest);

					ButtonList buttonList = new ButtonList();
					buttonList.addButton(ctx, backLink);

					// The "new" web action is given -1 as its id; its submit button follows the
					// back button in the list.
					buttonList
					.addButton(new NewCtgAccessPrvWA(ctx, -1)
					.getSubmit(true));

					// A child back link that records this page's URL, the console title and the
					// console's back-link parameters. It goes to the edit and new forms, while
					// delete uses the plain backLink.
					BackLink backLinkForChild = backLink
					.addNewLink(
							Tools.getURL(ctx, subMenu),
							console.getTitle(),
							console
							.getBackLinkParameters());

					_writeText(response, _originalOut, _block2, _block2Bytes);
					// Written between the console table and the scroller and buttons, so the
					// reload form sits outside the console's table form.
					console.displayReloadForm();
					_writeText(response, _originalOut, _block2, _block2Bytes);

					// The scroller is built from the same button list that is printed right after
					// it.
					_originalOut.print(ctx.getGUIContext().getLook().getScroller(
							subMenu, buttonList));

					_writeText(response, _originalOut, _block1, _block1Bytes);
					_originalOut.print(buttonList);
					_writeText(response, _originalOut, _block2, _block2Bytes);
					// Each web action contributes its own hidden form and script; the console's
					// rows and buttons submit through them.
					_originalOut.print(EditCtgAccessPrvWA.getFormAndJS(ctx,
							backLinkForChild));
					_writeText(response, _originalOut, _block1, _block1Bytes);
					_originalOut.print(NewCtgAccessPrvWA.getFormAndJS(ctx,
							backLinkForChild));
					_writeText(response, _originalOut, _block1, _block1Bytes);
					_originalOut.print(DeleteCtgAccessPrvWA.getFormAndJS(ctx,
							backLink));
					_writeText(response, _originalOut, _block2, _block2Bytes);
					_writeText(response, _originalOut, _block1, _block1Bytes);
					_writeText(response, _originalOut, _block1, _block1Bytes);
					_writeText(response, _originalOut, _block1, _block1Bytes);
					_writeText(response, _originalOut, _block42, _block42Bytes);
				}

				ctx
				.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

				// Completes the client-side performance string started by the initialTime script
				// near the top of the page.
				_writeText(response, _originalOut, _block43, _block43Bytes);
				// A timing or statistics failure is only printed, so the page footer is still
				// written.
				try {
					timer.stop();
					// Appends the server time as a JavaScript statement inside the script block
					// opened by _block43.
					out.println("sPerformance += \"[Server (ms): "
							+ timer.getDiff() + "]\";");
					AustinPerformance.update(subMenu, timer.getDiff());
				} catch (Throwable th) {
					th.printStackTrace();
				}
				_writeText(response, _originalOut, _block44, _block44Bytes);
				// The bottom row comes from the current look, before the closing body and html
				// tags.
				out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
				_writeText(response, _originalOut, _block45, _block45Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block2, _block2Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
			} catch (Throwable th) {
				// Runs when anything in rendering throws. The user's locale setting, or an empty
				// string, is passed to the static error page.
				String user_locale = StringUtils.checkString(ctx
				.getSecurityContext().getUserSettingValue(
						com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db,
						"DEFAULT_INSTANCE"), "");

				// By default the page emits a script that sends the whole top window to the static
				// error page.
				String exception_script = "<script language=\"JavaScript\">\n";
				exception_script += "top.document.location.href = \"";
				exception_script += Tools.getURL(ctx,
						com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR);

				exception_script += "?locale=" + user_locale + "\"\n";
				exception_script += "</script>\n";
				try {
					// AustinException is treated as expected; anything else is logged as an error
					// before the error output is chosen.
					if (!(th instanceof AustinException))
						Logger.getLogger("jsp.footer").error("Not an AustinException",
								th);

					// Only when exception_visible is "true" and the context is Austin is the
					// redirect replaced by a display of the full stack trace.
					if ("true".equals(Configuration.getValue(
							"exception_visible", ""))
							&& ctx.isAustin()) {
						CharArrayWriter caw = new CharArrayWriter(1000);
						PrintWriter pw = new PrintWriter(caw);
						th.printStackTrace(pw);
						exception_script = UtilBean.showError(ctx, caw.toString());
						pw.close();
					}
				} catch (Throwable thInner) {
				} finally {
					// Printed in finally, so the redirect script is still written even if logging
					// or building the stack-trace view throws.
					out.println(exception_script);
				}
			} finally {
				// Runs on every path once rendering has started. It closes the page timing, dumps
				// the performance log, optionally shows the profile popup, and commits any pending
				// transaction. On failure it rolls back and logs, and the nested finally always
				// cleans up connections.
				try {

					// Connections are cleaned up before the performance log is dumped;
					// useTransaction then prepares a transaction for the dump, which the commit
					// below completes.
					ctx.getDBContext().cleanUp();
					ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

					ctx.getDBContext().useTransaction();
					// The returned profile id links the popup to this request's performance data.
					int profileId = ctx.getPerfLog().dump();
					try {

						//
						// Checking if the performance popup should be
						// displayed or not
						//
						if (null != ctx.getSessionContext().getFromSession(
								"PERF_POPUP")
								&& use_popups) {
							// Shown only when the session holds a PERF_POPUP entry. It offers a
							// button that opens the profile analysis page for this profile id.
							String url = Tools.getURL(ctx,
									ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
									+ "?profile_id=" + profileId;
							url = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",
                                "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"" , false,null);
							out.println(UtilBean.showResult(ctx, "Profile info for "
									+ profileId + " ready at " + url));
						}
					} catch (Throwable th) {
						// A popup failure is only logged, so the commit still runs.
						Logger.getLogger("jsp.footer").error(
								"Could not display popup", th);
					}

					//
					// If a pending transaction exists, we commit it.
					//
					ctx.getDBContext().commit();

				} catch (Throwable th) {
					//
					// If a pending transaction exists, we roll it back.
					//
					ctx.getDBContext().rollback();
					// Reached only when cleanup, dump or commit throws; the rollback keeps a
					// failed dump from leaving a transaction open.
					th.printStackTrace();
					Logger.getLogger("jsp.footer")
					.error("Performance: rollback", th);
				} finally {
					//
					// Finally we cleanup all datasource connections
					// that are in use by the current execution thread
					//
					ctx.getDBContext().cleanUp();
				}

				// Pairs with registerJSP above. It runs after both DB cleanup paths, though not if
				// the rollback or cleanup itself throws.
				FuzaoThread.unregisterThread();
			}

			//
			// ******************************************************************************************
			// JAVASCRIPT FORWARD management
			//
			// If the Context contains a JS forward URL while the
			// displaying/forwarding is over, it means that we are
			// supposed to forward the whole window.
			//
			// If we are in the case, we do not render the page but we
			// forward it to the proper location
			//
			// ******************************************************************************************
			//
			if (null != ctx && null != ctx.getGUIContext()
					&& ctx.getGUIContext().isJSPForwardSet()) {

				// A forward URL left in the GUI context after rendering, for example one set by a
				// web action during display, turns this response into a forward. Extra parameters
				// become a query string: the first uses "?" and the rest "&", so {a=1, b=2} gives
				// "?a=1&b=2". The order follows HashMap iteration.
				StringBuffer params = new StringBuffer("");
				// Keys and values are cast to String and appended as they stand, without URL
				// encoding.
				java.util.HashMap extraParams = ctx.getGUIContext().getJSPForwardParams();

				if (null != extraParams && extraParams.size() > 0) {
					int i = 0;
					String key = null;
					String val = null;
					for (java.util.Iterator it = extraParams.entrySet().iterator(); it
					.hasNext(); ++i) {
						java.util.Map.Entry entry = (java.util.Map.Entry) it.next();

						key = (String) entry.getKey();
						val = (String) entry.getValue();

						if (i == 0) {
							params.append("?" + key + "=" + val + "");
						} else {
							params.append("&" + key + "=" + val + "");
						}
					}
				}

				{ // Re-encode the URL parameters from their UTF-8 bytes

					String fwdUrlVal = null;

					// The query string's UTF-8 bytes are read back as ISO-8859-1, one char per
					// byte. For example, a two-byte UTF-8 character becomes two Latin-1 chars.
					fwdUrlVal = ctx.getGUIContext().getJSPForwardURL()
					+ new String(params.toString().getBytes("UTF-8"),"ISO8859-1");
					//
					// Reseting the jsp_forward_url
					//
					ctx.getGUIContext().setJSPForwardURL(null);
					// The URL is cleared first so the next request does not forward again. The
					// rendered page is then discarded from the buffer, which must not have been
					// flushed, and replaced by the forward target.
					out.clear();
					pageContext.forward(fwdUrlVal);
					return;
				}
			} else {
				// Trailing newlines end the page when no forward is pending.
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
				_writeText(response, _originalOut, _block1, _block1Bytes);
			}
		} catch (Throwable t) {

			// SkipPageException ends processing quietly; every other throwable goes to the
			// container's page-exception handling.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
				// Pops any nested body writers until out is the original writer again, so the
				// error output goes to the real response.
				for (; out != null && out != _originalOut; out = pageContext.popBody()) {
				}
				// Releases the active tag and its ancestors. _activeTag is never set in this page,
				// so this call has no effect here.
				releaseTags(_activeTag);
				pageContext.handlePageException(t);
			}
		}

	}// _jspService
}// class
