/*
 * Renders an administration page where a user picks which application scripts a role may run, and
 * on a "save" post replaces that role's stored mapping. _jspService writes fixed markup fragments,
 * each held as a String and as ISO-8859-1 bytes, interleaved with values taken from the
 * AustinContext kept in the HTTP session. Before the body it makes sure that context exists,
 * forwards unauthenticated users to the login page, checks the view privilege and may log user
 * activity. On save, the role's mapping rows for the company are deleted and reinserted in one
 * transaction, and then the two list boxes (all scripts, scripts mapped to the role) are rebuilt
 * from the database. A finally block dumps the performance log and unregisters the thread, and a
 * forward URL left on the GUI context redirects the request at the end.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ScriptTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenSecRsmRoleToScriptMap;
import com.ibm.ccd.common.gendb.GenSecRsmRoleToScriptMapTable;
import com.ibm.ccd.common.interpreter.util.ScriptManager;
import com.ibm.ccd.common.jspTools.TableBean;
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
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.JspBase;

/**
 * Servlet for the role-to-script page; all per-request state lives in locals of _jspService and in
 * the session context, while the static fields are shared by every request.
 */
public final class __role_to_script_map extends JspBase implements weblogic.servlet.jsp.StaleIndicator {

	public boolean _isStale() {
		// The servlet context is cast to the container's StaleChecker so the static check can be
		// reused without an instance.
		weblogic.servlet.jsp.StaleChecker checker = (weblogic.servlet.jsp.StaleChecker) getServletConfig()
				.getServletContext();
		return __role_to_script_map._staticIsStale(checker);
	}

	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
		// Returns true as soon as the page or any of its five included fragments reports a newer
		// timestamp than the one recorded here, and false only when all six are current; the
		// container uses this to decide whether the page must be reloaded.
		if (checker.isResourceStale("/administration/role_to_script_map.jsp", 1196976795000L, "9.2.2.0",
				"America/Los_Angeles")) {
			return true;
		}
		if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		return false;
	}

	/**
	 * Shared by all requests; it is cleared only by getBytes when ISO-8859-1 encoding fails, after
	 * which writeText always falls back to printing the String.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * Charset the textNBytes arrays were encoded in; hasEncodingChanged compares the response
	 * charset against it.
	 */
	private static final String originalEncoding = "ISO-8859-1";

	static private void releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
		// Walks from the given tag up through its parents, releasing each classic Tag and ignoring
		// errors so one failing release doesn't stop the rest; a SimpleTag is only stepped over to
		// reach its parent.
		while (tag != null) {
			if (tag instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag) tag;
				tag = t.getParent();
				try {
					t.release();
				} catch (Exception ignore) {
				}
			} else {
				javax.servlet.jsp.tagext.SimpleTag st = (javax.servlet.jsp.tagext.SimpleTag) tag;
				tag = st.getParent();
			}
		}
	}

	/**
	 * Write text to the output.
	 * 
	 * @param response
	 *          is the javax.servlet.http.HttpServletResponse passed into
	 *          _jspService
	 * @param writer
	 *          is the javax.servlet.jsp.JspWriter passed into _jspService
	 * @param str
	 *          is the unencoded string variant
	 * @param encstr
	 *          is the ISO-8859-1 encoded byte[] variant, written directly when
	 *          the response encoding has not changed
	 * @exception java.io.IOException
	 *              if an I/O error occurs
	 */
	static private void writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter writer, String str,
			byte[] encstr) throws java.io.IOException {
		// The raw bytes are written only when they were encoded and the response charset is still
		// byte-compatible; if getBytes failed, encstr is null but encodedBytesOk is false, so the
		// null array is never passed to the writer.
		if (encodedBytesOk && !hasEncodingChanged(response)) {
			((weblogic.servlet.jsp.ByteWriter) writer).write(encstr, str);
		} else {
			writer.print(str);
		}
	}

	/*
	 * Returns true if the current response encoding doesn't match the original
	 * compile encoding for this JSP file.
	 */
	static private boolean hasEncodingChanged(javax.servlet.ServletResponse response) {
		String responseEncoding = response.getCharacterEncoding();
		// ISO-8859-1, Cp1252, ISO8859_1 and ASCII count as unchanged; for example "UTF-8" returns
		// true and the text is printed through the writer instead. A null response encoding
		// matches none of the names and also returns true.
		if (!originalEncoding.equals(responseEncoding) && !"Cp1252".equals(responseEncoding)
				&& !"ISO8859_1".equals(responseEncoding) && !"ASCII".equals(responseEncoding)) {
			if ("ISO-8859-1".equals(responseEncoding)) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	static private byte[] getBytes(String chars) {
		try {
			// Runs once per fragment during class initialisation; on failure it clears the shared
			// flag and returns null rather than throwing.
			return chars.getBytes("ISO-8859-1");
		} catch (java.io.UnsupportedEncodingException usee) {
			encodedBytesOk = false;
		}
		return null;
	}

	// escapes a value for use inside a quoted HTML attribute
	static private String escapeHtmlAttribute(String value) {
		// A null value is returned as null rather than as an empty string.
		if (value == null)
			return null;
		// The ampersand is replaced first so the entities added by the later replacements are not
		// escaped again; for example a"<b becomes a&quot;&lt;b.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;")
				.replace("\"", "&quot;");
	}

	/**
	 * Fixed markup fragments in the order the page first needs them; text1 and text2 are reused
	 * wherever blank lines are written, and each fragment's Bytes twin is what writeText sends on
	 * the fast path.
	 */
	private static final String text0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
	private static final byte[] text0Bytes = getBytes(text0);
	private static final String text1 = "\n";
	private static final byte[] text1Bytes = getBytes(text1);
	private static final String text2 = "\n\n";
	private static final byte[] text2Bytes = getBytes(text2);
	private static final String text3 = "\n\n\n";
	private static final byte[] text3Bytes = getBytes(text3);
	private static final String text4 = "\n<html ";
	private static final byte[] text4Bytes = getBytes(text4);
	/**
	 * Written only for bidi locales, so the html element gets a right-to-left direction inside the
	 * tag opened by text4 and closed by text6.
	 */
	private static final String text5 = " dir=\"RTL\" ";
	private static final byte[] text5Bytes = getBytes(text5);
	private static final String text6 = ">\n";
	private static final byte[] text6Bytes = getBytes(text6);
	private static final String text7 = "<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";
	private static final byte[] text7Bytes = getBytes(text7);
	private static final String text8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	private static final byte[] text8Bytes = getBytes(text8);
	private static final String text9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private static final byte[] text9Bytes = getBytes(text9);
	/**
	 * Opens the popup script; tmpString (the optional GB18030 font style) is printed between this
	 * fragment and text11, inside the popup's td tag.
	 */
	private static final String text10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private static final byte[] text10Bytes = getBytes(text10);
	private static final String text11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private static final byte[] text11Bytes = getBytes(text11);
	private static final String text12 = "\n\n<html ";
	private static final byte[] text12Bytes = getBytes(text12);
	private static final String text13 = ">\n<head>\n<title>";
	private static final byte[] text13Bytes = getBytes(text13);
	private static final String text14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte[] text14Bytes = getBytes(text14);
	private static final String text15 = "\">\n\n";
	private static final byte[] text15Bytes = getBytes(text15);
	private static final String text16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
	private static final byte[] text16Bytes = getBytes(text16);
	private static final String text17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private static final byte[] text17Bytes = getBytes(text17);
	/**
	 * text18 through text28 form the session-timeout script; every gap between them is filled with
	 * either the warning delay in milliseconds or the localized timeout message.
	 */
	private static final String text18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] text18Bytes = getBytes(text18);
	private static final String text19 = ")\n        {\n            if (window.confirm(\"";
	private static final byte[] text19Bytes = getBytes(text19);
	private static final String text20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] text20Bytes = getBytes(text20);
	private static final String text21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] text21Bytes = getBytes(text21);
	private static final String text22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] text22Bytes = getBytes(text22);
	private static final String text23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte[] text23Bytes = getBytes(text23);
	private static final String text24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] text24Bytes = getBytes(text24);
	private static final String text25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] text25Bytes = getBytes(text25);
	private static final String text26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] text26Bytes = getBytes(text26);
	private static final String text27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] text27Bytes = getBytes(text27);
	private static final String text28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private static final byte[] text28Bytes = getBytes(text28);
	private static final String text29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private static final byte[] text29Bytes = getBytes(text29);
	private static final String text30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private static final byte[] text30Bytes = getBytes(text30);
	/**
	 * text31 to text34 build the bookmark call, filled in turn with the page id, the numeric
	 * subMenu and the JS-escaped anchor tag.
	 */
	private static final String text31 = "\n   page_bookmark_mylinks_submenu_id = '";
	private static final byte[] text31Bytes = getBytes(text31);
	private static final String text32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte[] text32Bytes = getBytes(text32);
	private static final String text33 = "', '";
	private static final byte[] text33Bytes = getBytes(text33);
	private static final String text34 = "');\n           }\n        }\n    }\n";
	private static final byte[] text34Bytes = getBytes(text34);
	private static final String text35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte[] text35Bytes = getBytes(text35);
	private static final String text36 = "\";\n    }\n}\n\n</script>\n\n";
	private static final byte[] text36Bytes = getBytes(text36);
	private static final String text37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private static final byte[] text37Bytes = getBytes(text37);
	private static final String text38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
	private static final byte[] text38Bytes = getBytes(text38);
	private static final String text39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private static final byte[] text39Bytes = getBytes(text39);
	private static final String text40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private static final byte[] text40Bytes = getBytes(text40);
	private static final String text41 = ";\n\n</script>\n";
	private static final byte[] text41Bytes = getBytes(text41);
	/**
	 * setupForSubmit skips option 0 of selected_apps, the header row whose value is -1, and joins
	 * the remaining values with commas; the save branch splits selected_script_names on those
	 * commas.
	 */
	private static final String text42 = "\n\n<script language=\"JavaScript\">\n\n// given formobject, setup the form for submit by getting the values from individual objects\nfunction setupForSubmit()\n{\n    var formObj = document.submit_trigo_app_map_form;\n\n    var pos = 0;\n    var selected = new Array(formObj['selected_apps'].length - 1);\n\n    // go through the selected list of attributes\n    for (i=1; i < formObj['selected_apps'].length; i++)\n    {\n        selected[i-1] = formObj['selected_apps'].options[i].value;\n    }\n\n    formObj.selected_script_names.value = selected.toString();\n\n    formObj.submit();\n    return true;\n}\n\n</script>\n\n<!-- i18n_begin by jchen, 2004-07-17 -->\n";
	private static final byte[] text42Bytes = getBytes(text42);
	private static final String text43 = "\n<script src=\"/js/includefiles/js/perSelectListPlay_js_include.jsp\"></script>\n\n<!-- i18n_end -->\n\n<script src=\"/js/perSelectListPlay.js\">\n</script>\n\n";
	private static final byte[] text43Bytes = getBytes(text43);
	/**
	 * The form posts back to this page with doit=save, carrying the role name and id so the same
	 * role is shown again after saving.
	 */
	private static final String text44 = "\n\n    <form method='post' name='submit_trigo_app_map_form'>\n    <input type=hidden name='doit' value='save'>\n    <input type=hidden name='selected_script_names'>\n    <input type=hidden name='role_name' value='";
	private static final byte[] text44Bytes = getBytes(text44);
	private static final String text45 = "'>\n    <input type=hidden name='role_id' value='";
	private static final byte[] text45Bytes = getBytes(text45);
	private static final String text46 = "'>\n\n    ";
	private static final byte[] text46Bytes = getBytes(text46);
	private static final String text47 = "\n    ";
	private static final byte[] text47Bytes = getBytes(text47);
	private static final String text48 = "\n    </form>\n    ";
	private static final byte[] text48Bytes = getBytes(text48);
	private static final String text49 = "\n   ";
	private static final byte[] text49Bytes = getBytes(text49);
	private static final String text50 = "\n\n\n<!-- start footer -->\n\n";
	private static final byte[] text50Bytes = getBytes(text50);
	private static final String text51 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private static final byte[] text51Bytes = getBytes(text51);
	private static final String text52 = "\n// alert(sPerformance);\n</script>\n\n";
	private static final byte[] text52Bytes = getBytes(text52);
	private static final String text53 = "\n\n</body>\n</html>\n";
	private static final byte[] text53Bytes = getBytes(text53);

	/**
	 * Page identifier for this screen; it keys the URL, privilege lookup, menu, activity log and
	 * performance statistics throughout _jspService.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_ROLE_TO_SCRIPT_MAP;

	private static JspFunctionMapper jspxFnMap = JspFunctionMapper.getInstance();
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, javax.servlet.ServletException {
		javax.servlet.ServletConfig config = getServletConfig();
		javax.servlet.ServletContext application = config.getServletContext();
		javax.servlet.jsp.tagext.JspTag __jsptag = null;

		__role_to_script_map page = this;
		// Session is required and the output is buffered (8192 bytes, auto-flush), which is what
		// lets out.clear() discard markup already written before a forward.
		javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
				null, true, 8192, true);

		// The charset here matches originalEncoding, so writeText normally takes the byte path.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		JspWriter _jspx_original_out = out;

		// The session is created if absent because the AustinContext is stored in it.
		HttpSession session = request.getSession(true);
		try {
			writeText(response, out, text0, text0Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text2, text2Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text2, text2Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text2, text2Bytes);
			writeText(response, out, text2, text2Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text2, text2Bytes);
			HTTPUtils.setHttpServletResponseHeadersForHTML(response);
			writeText(response, out, text2, text2Bytes);
			writeText(response, out, text3, text3Bytes);

			AustinContext ctx = null;
			/* SYNCHRONIZED SESSION OBJECT */
			synchronized (session) {
				ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
				if (ctx == null) {
					ctx = new AustinContext();
					pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
				}
			}
			writeText(response, out, text4, text4Bytes);
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
				writeText(response, out, text5, text5Bytes);
			writeText(response, out, text6, text6Bytes);

			// Every request parameter from here on is read through this wrapper rather than the
			// raw request.
			HttpServletRequest _request = new FuzaoRequest(request);

			final String AUTO_LOGIN_FLAG = "trigo_login";
			// Stays 1 in this page, so only the PERF_POPUP session entry decides whether the
			// profile link is shown.
			int popupFlag = 1;

			String autoLogin = StringUtils.checkString(_request.getParameter(AUTO_LOGIN_FLAG), null);
			// When the trigo_login parameter yields a value, the context is initialised from the
			// request before the validity check, so such a request can pass the login test below.
			if (null != autoLogin)
				ctx.initializeContextFromRequest(_request);

			if (!ctx.getSecurityContext().isValid()) {
				// The original URI is kept only for the secure-invoker page or an auto-login
				// request; otherwise null is stored, so no stale forward target survives.
				String originalURI = null;
				if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != autoLogin)
					originalURI = _request.getRequestURI() + "?" + _request.getQueryString();

				ctx.getGUIContext().setJSPForwardURL(originalURI);
				writeText(response, out, text1, text1Bytes);

				// Discards the markup buffered so far so the login page's output is not prefixed
				// by this page's header; forwarding after a flushed response would throw.
				out.clear();

				String jsp = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
				// params is always empty here, so the plain login URL is forwarded and the
				// encoding is not used to build a URI.
				String[][] params = new String[0][];

				String enc = _request.getCharacterEncoding();
				if (enc == null)
					enc = "ISO-8859-1";
				if (params.length == 0)
					pageContext.forward(jsp);
				else
					pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(jsp, params, enc));
				// Returns before the inner try, so the finally that unregisters the thread and
				// dumps the perf log is not reached; the thread was never registered on this path.
				return;
			}
			try {
				// Paired with FuzaoThread.unregisterThread in the inner finally, which runs even
				// when rendering throws.
				FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
				ctx.getPerfLog().reset();
				// The "Page::" timer opened here is closed in the inner finally, after the header
				// and body timers nested inside it.
				ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

				//
				// Check authorization of this JSP.
				//

				//
				// Look up this pages ObjectActionId and check privileges for 
				// it.
				//
				int objActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
				boolean authorized = ctx.getSecurityContext().hasAccess(objActionId);

				// NOTE It might be dangerous to do this in general as it
				// doesn't follow principle of least privilege.

				if (ObjectActionInfo.getObjectActionName(objActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
						|| ObjectActionInfo.getObjectActionName(objActionId).endsWith("PANE__view")
						|| ObjectActionInfo.getObjectActionName(objActionId).endsWith("SERVER__view"))
					// assume view access for these pages
					authorized = true;

				// If the user isn't authorized to view this page and the current
				// page is not "No security privilege".
				boolean authviolation = false;
				// A violation needs the user to lack access and the page to be outside the listed
				// exempt pages such as no-privilege, sign-out, renderer and workflow-step.
				if (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !authorized
						&& subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != ResourceList.PAGE_OBJ_RENDERER
						&& subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
					authviolation = true;

				// or the page is an Austin-only feature but the user is not
				// entitled
				if ((authviolation || (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin()))
						&& (ctx.getPageId(subMenu).indexOf("HELP_") != 0))
					// help pages are never disabled
					ctx.setValid(false);

				//
				// Persist page id of current written page.
				//
				ctx.getGUIContext().setCurrentSubMenu(subMenu);

				// The user id default of 1 is only replaced, and only used, when activity logging
				// is switched on below.
				int currUserId = 1;
				int currCompanyId = ctx.getCompanyId();

				writeText(response, out, text2, text2Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text7, text7Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text8, text8Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				String tmpString = "";
				// When GB18030_enabled is "on", a font style is inserted into the popup cell;
				// otherwise tmpString stays empty and nothing is added.
				if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
					tmpString = ("style=\"font-family:\u5b8b\u4f53-18030\"");

				writeText(response, out, text9, text9Bytes);
				writeText(response, out, text10, text10Bytes);
				out.print(tmpString);
				writeText(response, out, text11, text11Bytes);

				// The server-time figure printed in the footer is measured from here, so the
				// authorization and context setup above are not counted.
				AustinTimer timer = new AustinTimer();

				// set the locale given as language_country_variant
				String tmpLocale = _request.getParameter("locale");
				// An absent, empty or literal "null" locale parameter leaves the locale unchanged;
				// the value stays on the session context for later pages.
				if (null != tmpLocale && !tmpLocale.equals("") && !tmpLocale.equals("null")) {
					String lng = "";
					String country = "";
					String variant = "";

					// Splits on underscores: "fr_CA" gives Locale("fr","CA",""), "de" gives
					// Locale("de","",""), and tokens after the third are ignored.
					StringTokenizer tmp = new StringTokenizer(tmpLocale, "_");
					if (tmp.hasMoreTokens()) {
						lng = tmp.nextToken();
						if (tmp.hasMoreTokens()) {
							country = tmp.nextToken();
							if (tmp.hasMoreTokens()) {
								variant = tmp.nextToken();
							}
						}
					}
					ctx.getLocaleContext().setLocale(new Locale(lng, country, variant));
				}

				//log the user activity if the log flag of current user is set
				if ((0x01 & ctx.getSecurityContext().getLogFlag()) == 0x01)
					{
					currUserId = ctx.getSecurityContext().getUserId();
					// Austin users are logged under the context's company id, others under the
					// company of their security context.
					if (ctx.isAustin() == true)
						currCompanyId = currCompanyId;
					else
						currCompanyId = ctx.getSecurityContext().getCompanyId();
					GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(currUserId, currCompanyId, subMenu,
							new java.util.Date()));
					}

				ctx.getLocalContext().setPage(subMenu);

				ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
				// A display_look parameter rebuilds the look before its stylesheet is printed, so
				// the change shows on this same response.
				if (null != _request.getParameter("display_look"))
					ctx.getGUIContext().buildLook(_request.getParameter("display_look"));
				writeText(response, out, text12, text12Bytes);
				if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
					writeText(response, out, text5, text5Bytes);
				writeText(response, out, text13, text13Bytes);
				out.print(Tools.displayTitle(ctx, subMenu));
				writeText(response, out, text14, text14Bytes);
				out.print(Const.CHARSET_VALUE);
				writeText(response, out, text15, text15Bytes);
				out.print(UtilBean.getHeadFont());
				writeText(response, out, text16, text16Bytes);
				writeText(response, out, text17, text17Bytes);
				writeText(response, out, text2, text2Bytes);
				out.print(ctx.getGUIContext().getLook().getStyleSheet());
				writeText(response, out, text2, text2Bytes);

				out.print(UtilBean.getAppFont(ctx));
				writeText(response, out, text2, text2Bytes);

				{
					// max_inactive_interval is read in seconds and falls back to 1800 when it is
					// missing or not an integer.
					int temp = com.ibm.ccd.common.util.StringUtils.checkInt(com.ibm.ccd.common.util.Configuration
							.getValue("max_inactive_interval"), 1800);
					int session_time_out = temp;

					// the javascript window timer warns a sixth of the session time
					// before the session expires

					int warn_before_expire = session_time_out / 6;

					writeText(response, out, text18, text18Bytes);
					// The same delay fills every timer slot in the script, for both the IE4
					// hidden-frame path and the popup-window path.
					out.print((session_time_out - warn_before_expire) * 1000);
					writeText(response, out, text19, text19Bytes);
					out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
							new Object[] { (warn_before_expire / 60) + "" }));
					writeText(response, out, text20, text20Bytes);
					out.print((session_time_out - warn_before_expire) * 1000);
					writeText(response, out, text21, text21Bytes);
					out.print((session_time_out - warn_before_expire) * 1000);
					writeText(response, out, text22, text22Bytes);
					out.print((session_time_out - warn_before_expire) * 1000);
					writeText(response, out, text23, text23Bytes);
					out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
							new Object[] { (warn_before_expire / 60) + "" }));
					writeText(response, out, text24, text24Bytes);
					out.print((session_time_out - warn_before_expire) * 1000);
					writeText(response, out, text25, text25Bytes);
					out.print((session_time_out - warn_before_expire) * 1000);
					writeText(response, out, text26, text26Bytes);
					out.print((session_time_out - warn_before_expire) * 1000);
					writeText(response, out, text27, text27Bytes);
					out.print((session_time_out - warn_before_expire) * 1000);
					writeText(response, out, text28, text28Bytes);
				}
				out.print(UtilBean.getToolbarPos(ctx));
				writeText(response, out, text29, text29Bytes);
				{
					// menu collects the final breadcrumb table; breadCrumb starts with the current
					// page as bold, unlinked text filling the remaining width.
					StringBuffer menu = new StringBuffer();
					StringBuffer breadCrumb = new StringBuffer();

					// calculate breadcrumb
					TopMenu2 _menu = ctx.getMenu(subMenu);
					IColorScheme _colorScheme = ctx.getGUIContext().getColorScheme(_menu.getColorSchemeName());
					menu.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
					
					breadCrumb.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");	
					breadCrumb.append("<b><font color='#111111'>");
					breadCrumb.append(_menu.getMainPageName(ctx));
					breadCrumb.append("</font></b></td>");

					// Each step up wraps the crumb built so far, prefixing the parent's link and a
					// separator; for page C under B under A the result reads A, separator, B,
					// separator, C. The top-level entry shows its menu name, the others their main
					// page name.
					while (_menu.getParentMenu() != null) {
						_menu = _menu.getParentMenu();
						String displayLink = (null == _menu.getParentMenu()) ? _menu.getName() : _menu.getMainPageName(ctx);

						StringBuffer singleNode = breadCrumb;
						breadCrumb = new StringBuffer();

						breadCrumb.append("<td valign='middle' nowrap style='font-size:7pt'>");
						breadCrumb.append("<a target=rightframe href='");
						breadCrumb.append(ctx.getPageURL(_menu.getMainPageId()));
						breadCrumb.append("'><b><font color='#111111'>");
						breadCrumb.append(displayLink);
						breadCrumb.append("</font></b></a></td>");	
						breadCrumb.append("<td valign='middle'>" + _colorScheme.getSeparatorImgTag(ctx) + "</td>");
						breadCrumb.append(singleNode);
					}
					menu.append(breadCrumb);
					menu.append("</tr></table>");
					writeText(response, out, text30, text30Bytes);
					//javascript call in right frame to add_link of leftframe

					if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
						String anchorTag;
						//add popup up menu to bookmark link
						StringBuilder tmp = new StringBuilder();

						tmp.append("<a class=popupMenu target=rightframe ");
						tmp.append("href=\"" + ctx.getPageURL(subMenu) + "\">");
						tmp.append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">");
						tmp.append(ctx.getPageTitle(subMenu));
						tmp.append("</td></a>");

						anchorTag = tmp.toString();

						writeText(response, out, text31, text31Bytes);
						out.print(ctx.getPageId(subMenu));
						writeText(response, out, text32, text32Bytes);
						out.print(subMenu);
						writeText(response, out, text33, text33Bytes);
						// The anchor markup goes inside a single-quoted JS string, so it is
						// escaped for JavaScript rather than for HTML.
						out.print(StringUtils.escapeForJS(anchorTag));
						writeText(response, out, text34, text34Bytes);
					}

					writeText(response, out, text35, text35Bytes);
					// The breadcrumb table is placed in the parent document's path_of_active_page
					// element when that element exists.
					out.print(menu.toString());
					writeText(response, out, text36, text36Bytes);
				}

				/*
				 * display hidden value for menu
				 */
				out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
				out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
				ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
				ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

				//
				// If not valid it means they don't have right to view this page.
				//
				if (!ctx.isValid()) {
					out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,
							ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
					out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
					out.println(ctx.getGUIContext().getLook().endParagraph());

					ctx.setValid(true);
				} else {
					writeText(response, out, text37, text37Bytes);
					out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));
					writeText(response, out, text38, text38Bytes);
					out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
					writeText(response, out, text39, text39Bytes);
					out.print(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false");
					writeText(response, out, text40, text40Bytes);
					// ignore the client-side length check for the Japanese default
					// locale
					out.print(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false");
					writeText(response, out, text41, text41Bytes);

					writeText(response, out, text42, text42Bytes);
					writeText(response, out, text43, text43Bytes);
					/*
					 * This page maps applications (scripts) to roles
					 */

					String doIt = StringUtils.checkString(_request.getParameter("doit"), "edit");
					String roleName = StringUtils.checkString(_request.getParameter("role_name"));
					int roleId = com.ibm.ccd.common.util.Checks.checkRoleId(_request.getParameter("role_id"));
					// The back link is both a toolbar button and a set of hidden fields written
					// into the form, so it survives the save post.
					BackLink back = new BackLink(_request);
					ButtonList buttons = new ButtonList();
					buttons.addButton(ctx, back);

					boolean valid_role_name = false;
					boolean valid_role_id = false;
					int companyId = ctx.getCompanyId();

					// The save runs before the lists are read, so the lists rendered below already
					// reflect the new mapping.
					if ("save".equals(doIt)) {
						String result = "";
						ctx.getDBContext().useTransaction();
						try {
							//
							// Retrieve request parameters
							//

							String selectedApps = StringUtils.checkString(_request.getParameter("selected_script_names"));
							// StringTokenizer skips empty tokens, so "a,,b" saves a and b, and an
							// empty selection saves nothing, leaving the role with no scripts
							// after the delete.
							StringTokenizer st = new StringTokenizer(selectedApps, ",");

							//Delete all entries for the role id
							GenSecRsmRoleToScriptMapTable.delByRoleId(ctx, companyId, roleId);

							ctx.getDBContext().useBatch();
							// Get all the objects that are to be set.
							while (st.hasMoreTokens()) {
								String scriptName = st.nextToken();

								//Create a new entry in the table for the role id and script
								// name
								GenSecRsmRoleToScriptMapTable.insert(ctx, new GenSecRsmRoleToScriptMap(companyId, roleId,
										scriptName));

							}

							// The delete and all inserts are committed together; any exception
							// rolls all of them back.
							ctx.getDBContext().commit();
							result = ctx.getMessage(ResourceList.SPEC_INFO_MAPPING_SUCCESSFULLY_UPDATED).toString();

							// On success the user is asked whether to reload the top frame so
							// menus pick up the changed mapping.
							out.println("<script>");
							out.println("if(confirm(\""
									+ ctx.getMessage(ResourceList.SECURITY_INFO_ROLE_TO_SCRIPT_MAP_MODIFIED).toString()
									+ "\"))");
							out.println("{");
							out.println("  top.frames[0].trigoReload();");
							out.println("}");
							out.println("</script>");

						} catch (Exception e) {
							// Unitary transaction: if an error occurs, the whole group is
							// rolled back
							ctx.getDBContext().rollback();
							result = ctx.getMessage(ResourceList.SECURITY_INFO_ERROR_SAVING_MAPPING).toString();
							e.printStackTrace();
						} finally {
							// Runs after both commit and rollback, so database resources are
							// released on every save outcome.
							ctx.getDBContext().cleanUp();
						}
						// print out the result of the query
						out.println(UtilBean.showResult(ctx, result));
					}

					writeText(response, out, text44, text44Bytes);
					out.print(escapeHtmlAttribute(roleName));
					writeText(response, out, text45, text45Bytes);
					out.print(roleId);
					writeText(response, out, text46, text46Bytes);

					// Each list has a header row at index 0 with value -1 followed by sorted
					// script names; for scripts b and a, the labels are header, a, b and the
					// values -1, a, b.
					String[] possibleValues;
					String[] possibleLabels;
					String[] populatedValues;
					String[] populatedLabels;

					// we need to get some objects to feed into the form
					{
						// collect the names of all available application scripts
						ScriptManager scriptMgr = new ScriptManager(ctx);
						ArrayList availableObjects = new ArrayList();

						// A null result from getScriptNames leaves only the header row in the
						// available list.
						String[] scriptNames = scriptMgr.getScriptNames(ScriptTypeEnum.TRIGO_APP_ENUM);
						if (scriptNames != null)
							for (int j = 0; j < scriptNames.length; j++) {
								availableObjects.add(scriptNames[j]);
							}
						// Sorting happens before the header is inserted so the header always stays
						// first.
						Collections.sort(availableObjects);
						availableObjects.add(0, ctx.getMessage(ResourceList.SECURITY_INFO_AVAILABLE_APPLICATIONS).toString());
						// The labels array is taken before index 0 is overwritten with -1, so
						// labels and values differ only at the header row.
						possibleLabels = (String[]) availableObjects.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
						availableObjects.set(0, "-1");
						possibleValues = (String[]) availableObjects.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
					}

					{
						// Reads the stored mapping for the same company and role that a save just
						// wrote.
						GenSecRsmRoleToScriptMap[] maps = GenSecRsmRoleToScriptMapTable.getByRoleId(ctx,
								ctx.getCompanyId(), roleId);
						ArrayList populatedObjects = new ArrayList();
						if (maps != null) {
							for (int j = 0; j < maps.length; j++) {
								populatedObjects.add(maps[j].getScriptName());
							}
						}
						Collections.sort(populatedObjects);
						populatedObjects.add(0, ctx.getMessage(ResourceList.SECURITY_INFO_SELECTED_APPLICATIONS).toString());
						populatedLabels = (String[]) populatedObjects.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
						populatedObjects.set(0, "-1");
						populatedValues = (String[]) populatedObjects.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
					}

					int initalItemId = 1;
					// The table title embeds the HTML-escaped role name.
					TableBean tb = new TableBean(_request, ctx, subMenu, ctx.getMessage(
							ResourceList.SECURITY_INFO_APP_MAPPED_TO_ROLE, new Object[] { escapeHtmlAttribute(roleName) }).toString(),
							initalItemId, null, null, "");

					// add the two selection lists to the table
					String contents[] = new String[2];
					SelectInputCtrl allAttributeCtrls = null;
					allAttributeCtrls = UtilBean.dropDownCtrl(ctx, "available_apps", possibleValues,
							possibleLabels, "", "", false);
					// Both controls show fifteen rows, so they render as list boxes rather than
					// single-line drop-downs.
					allAttributeCtrls.setSize(15);
					allAttributeCtrls.setStyle(2);

					SelectInputCtrl populatedAttributeCtrls = null;
					populatedAttributeCtrls = UtilBean.dropDownCtrl(ctx, "selected_apps",
							populatedValues, populatedLabels, "", "", false);
					populatedAttributeCtrls.setSize(15);
					populatedAttributeCtrls.setStyle(2);

					contents[0] = allAttributeCtrls.toString();
					contents[1] = populatedAttributeCtrls.toString();
					tb.addRow(contents);

					//Both buttons insert into the table

					StringBuffer bfr = new StringBuffer();
					// The Add and Remove buttons only move options between the two lists in the
					// browser and return false so the form is not submitted; nothing is stored
					// until setupForSubmit runs.
					bfr.append("<table><tr><td>"
							+ UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.PER_MAP_ADD),
									"onclick='copyOptionHorizUnique(document.submit_trigo_app_map_form.available_apps, document.submit_trigo_app_map_form.selected_apps, true); return false'",
									true) + "</td>");
					bfr.append("<td>"
							+ UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.PER_MAP_REMOVE),
									"onclick='removeMultipleSelectedOption(document.submit_trigo_app_map_form.selected_apps); return false'",
									true) + "</td>");
					bfr.append("</tr></table>");

					String tempHTML[] = new String[1];
					tempHTML[0] = bfr.toString();

					tb.addRow(tempHTML, new String[] { "colspan='2' align=center" });
					out.println(tb.displayTable() + "<p>");

					writeText(response, out, text47, text47Bytes);
					out.print(back.getIntoForm());
					writeText(response, out, text48, text48Bytes);

					// The commit button calls setupForSubmit, which packs the selected list into
					// selected_script_names and posts the form with doit=save.
					buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx
							.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), ctx.getMessage(
							ResourceList.SECURITY_INFO_SAVE_APP_MAPPINGS).toString(),
							"onclick='setupForSubmit(); return false'", true, null));
					writeText(response, out, text49, text49Bytes);
					// The scroller and the plain button list are written one after another from
					// the same ButtonList, which holds the back link and the save button.
					out.print(ctx.getGUIContext().getLook().getScroller(subMenu, buttons));
					writeText(response, out, text49, text49Bytes);
					out.print(buttons);
					writeText(response, out, text2, text2Bytes);
					writeText(response, out, text1, text1Bytes);
					writeText(response, out, text1, text1Bytes);
					writeText(response, out, text1, text1Bytes);
					writeText(response, out, text50, text50Bytes);
				}
				// Closes the body timer opened after the header; it is not reached when an
				// exception skips to the catch below.
				ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
				writeText(response, out, text51, text51Bytes);
				// A timing failure is logged and swallowed so the footer markup is still written.
				try {
					timer.stop();
					// The server time is appended to the client-side sPerformance string that
					// text51 started.
					out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");

					AustinPerformance.update(subMenu, timer.getDiff());
				} catch (Throwable t) {
					t.printStackTrace();
				}
				writeText(response, out, text52, text52Bytes);
				out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
				writeText(response, out, text53, text53Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text1, text1Bytes);
				writeText(response, out, text2, text2Bytes);
				writeText(response, out, text1, text1Bytes);
			} catch (Throwable t) {
				// By default the error response is a script that sends the whole window to the
				// static error page, passing the user's locale setting.
				String redirectText = "";
				String languageCode = StringUtils
						.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,
								"DEFAULT_INSTANCE"), "");

				redirectText = "<script language=\"JavaScript\">\n"
						+ "top.document.location.href = \""
						+ Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + languageCode + "\"\n"
						+ "</script>\n";

				try {
					// dump error message
					if (!(t instanceof AustinException))
						Logger.getLogger("jsp.footer").error("Not an AustinException", t);

					// this is only for internal austin debugging, no message for
					// business user
					if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
						// Only when exception_visible is "true" and the user is an Austin user is
						// the redirect replaced with the stack trace.
						CharArrayWriter buff = new CharArrayWriter(1000);
						PrintWriter writer = new PrintWriter(buff);
						t.printStackTrace(writer);

						redirectText = UtilBean.showError(ctx, buff.toString());
						writer.close();
					}
				} catch (Throwable x) {
					//ignore
				} finally {
					// return back with a nice info page
					out.println(redirectText);
				}
			} finally {
				try {
					// The page's own database work is cleaned up before a new transaction is
					// opened for storing the performance dump.
					ctx.getDBContext().cleanUp();
					ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
					ctx.getDBContext().useTransaction();
					// The dump's id is what the profile link below points to.
					int _id = ctx.getPerfLog().dump();

					//
					// If switch is turned on
					//
					try {
						// The profile link is shown only when the PERF_POPUP entry exists in the
						// session; a failure here is logged without undoing the dump.
						if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && (popupFlag != 0)) {
							String toBeDisplayed = Tools.getURL(ctx,
									ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
									+ "?profile_id=" + _id;
							String buttonHTML = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",
									"onClick=\"openTrigoPopupWin('" + toBeDisplayed + "'); return false;\"", false, null);

							String result = "Profile info for " + _id + " ready at " + buttonHTML;
							out.println(UtilBean.showResult(ctx, result));
						}
					} catch (Throwable t2) {
						Logger.getLogger("jsp.footer").error("Could not display popup", t2);
					}
					// Commits the perf dump; a failure anywhere in this block rolls it back, and
					// cleanUp runs either way.
					ctx.getDBContext().commit();
				} catch (Throwable t) {
					ctx.getDBContext().rollback();
					t.printStackTrace();
					Logger.getLogger("jsp.footer").error("Performance: rollback", t);
				} finally {
					ctx.getDBContext().cleanUp();
				}
				FuzaoThread.unregisterThread();
			}
			// A forward URL left on the GUI context during the request replaces this page's output
			// with a forward.
			if ((null != ctx) && (null != ctx.getGUIContext()) && (ctx.getGUIContext().isJSPForwardSet())) {
				StringBuffer args = new StringBuffer("");
				/* pass parameters to jsp for forward */
				HashMap params = ctx.getGUIContext().getJSPForwardParams();
				// Parameters are appended as a query string; a map of a=1 and b=2 gives
				// "?a=1&b=2", in whatever order the HashMap iterates.
				if ((null != params) && params.size() > 0) {
					int x = 0;
					Set s = params.entrySet();
					for (Iterator it = s.iterator(); it.hasNext();) {
						Map.Entry m = (Map.Entry) it.next();
						String key = (String) m.getKey();
						String value = (String) m.getValue();
						if (x == 0)
							args.append("?" + key + "=" + value + "");
						else
							args.append("&" + key + "=" + value + "");
						x++;
					}
				}
				// The argument string is encoded as UTF-8 and each byte is turned into one
				// ISO8859-1 character before it is appended to the forward URL.
				String tmpJSPForwardURL = ctx.getGUIContext().getJSPForwardURL()
						+ new String(args.toString().getBytes("UTF-8"), "ISO8859-1");
				// Cleared so the same forward is not repeated on a later request of this session.
				ctx.getGUIContext().setJSPForwardURL(null);

				// Discards the buffered page so only the forwarded page's output reaches the
				// client.
				out.clear();

				pageContext.forward(tmpJSPForwardURL);
				return;
			}
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
			writeText(response, out, text1, text1Bytes);
		} catch (Throwable t) {
			// A SkipPageException ends the page quietly; anything else unwinds pushed body writers
			// back to the original writer, releases tags and goes to the page context's error
			// handling.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
				while (out != null && out != _jspx_original_out)
					out = pageContext.popBody();
				releaseTags(__jsptag);
				pageContext.handlePageException(t);
			}
		}
	}
}
