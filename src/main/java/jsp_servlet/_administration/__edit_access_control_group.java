/*
 * Serves the administration page that edits an access control group (an object group) and the
 * object actions each attached role holds in it. _jspService writes fixed HTML fragments around
 * dynamic values, takes or creates the session's AustinContext, forwards users without a valid
 * security context to login, checks page access, then writes header, breadcrumb and
 * session-timeout scripts. In the body, an obg_save post from a user with modify rights saves the
 * group and role actions in one transaction before the form and privilege grid are drawn.
 * getCheckBoxName names the grid's checkboxes and buildAccess reads them back. Cleanup and
 * performance logging always run in finally.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenSecOacObjectAction;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroup;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroupTable;
import com.ibm.ccd.common.gendb.GenSecObtObjectType;
import com.ibm.ccd.common.gendb.GenSecRolRole;
import com.ibm.ccd.common.gendb.GenSecRolRoleTable;
import com.ibm.ccd.common.generate.GenLocale;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.security.ObjectTypeInfo;
import com.ibm.ccd.common.security.gui.common.ObjectTypeActionsView;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.common.CtgView;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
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
 * Servlet for the page; each fixed HTML fragment textN below is paired with textNBytes, its
 * ISO-8859-1 bytes computed once in the static block, and the two are always written together
 * through writeText.
 */
public final class __edit_access_control_group extends JspBase implements StaleIndicator {

	/**
	 * Page object id for this page; it keys every context lookup made here (page id, URL, menu,
	 * title, access flags) and is stored in the user-activity log entry.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP;

	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/edit_access_control_group.jsp#1 $";

	static final String cvsTagName = "$Name$";

	/**
	 * Leading part of every privilege checkbox name; getCheckBoxName adds the role id or "new" and
	 * the action name after it.
	 */
	static final String sPREFIX = "obg_cb";

	private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

	/**
	 * Walks from the given tag up through its parents, calling release on each classic Tag and
	 * ignoring any exception so one failing tag does not stop the rest; SimpleTag parents are only
	 * stepped through, not released. A null argument ends the walk at once.
	 */
	private static void releaseTags(JspTag t) {
		while (t != null) {
			if (t instanceof Tag) {
				Tag t2 = (Tag) t;
				t = t2.getParent();
				try {
					t2.release();
				} catch (Exception e) {
				}
			} else {
				SimpleTag st = (SimpleTag) t;
				t = st.getParent();
			}
		}
	}

	/**
	 * Reports whether the page must be reloaded by handing the servlet context, as a StaleChecker,
	 * to _staticIsStale.
	 */
	public boolean _isStale() {
		return _staticIsStale((StaleChecker) getServletConfig()
			.getServletContext());
	}

	/**
	 * Returns true as soon as the page source or any of its five included fragments (login footer,
	 * header, footer, menus, login) is stale against the modification time recorded with it,
	 * checking in that order; false only when all six are current.
	 */
	public static boolean _staticIsStale(StaleChecker checker) {
		if (checker.isResourceStale(
			"/administration/edit_access_control_group.jsp",
			1196976795000L,
			"9.2.2.0",
			"America/Los_Angeles")) return true;
		if (checker.isResourceStale(
			"//utils/login_footer.jsp.include",
			1196976837000L,
			"9.2.2.0",
			"America/Los_Angeles")) return true;
		if (checker.isResourceStale(
			"//utils/header.jsp.include",
			1196976837000L,
			"9.2.2.0",
			"America/Los_Angeles")) return true;
		if (checker.isResourceStale(
			"//utils/footer.jsp.include",
			1196976837000L,
			"9.2.2.0",
			"America/Los_Angeles")) return true;
		if (checker.isResourceStale(
			"//utils/menus.jsp.include",
			1196976837000L,
			"9.2.2.0",
			"America/Los_Angeles")) return true;
		if (checker.isResourceStale(
			"//utils/login.jsp.include",
			1196976837000L,
			"9.2.2.0",
			"America/Los_Angeles")) return true;
		return false;
	}

	/**
	 * Fixed HTML and script fragments written between the dynamic values; splits such as text18 to
	 * text28 leave gaps where the timeout value and the localized session message are printed, so
	 * the order of writes in _jspService must follow the order of these pieces.
	 */
	private static final byte[] text0Bytes;
	private static final String text0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
	private static final byte[] text1Bytes;
	private static final String text1 = "\n";
	private static final byte[] text2Bytes;
	private static final String text2 = "\n\n";
	private static final byte[] text3Bytes;
	private static final String text3 = "\n\n\n";
	private static final byte[] text4Bytes;
	private static final String text4 = "\n<html ";
	private static final byte[] text5Bytes;
	private static final String text5 = " dir=\"RTL\" ";
	private static final byte[] text6Bytes;
	private static final String text6 = ">\n";
	private static final byte[] text7Bytes;
	private static final String text7 = "<!-- \n-- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";
	private static final byte[] text8Bytes;
	private static final String text8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	private static final byte[] text9Bytes;
	private static final String text9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private static final byte[] text10Bytes;
	private static final String text10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private static final byte[] text11Bytes;
	private static final String text11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private static final byte[] text12Bytes;
	private static final String text12 = "\n\n<html ";
	private static final byte[] text13Bytes;
	private static final String text13 = ">\n<head>\n<title>";
	private static final byte[] text14Bytes;
	private static final String text14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte[] text15Bytes;
	private static final String text15 = "\">\n\n";
	private static final byte[] text16Bytes;
	private static final String text16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
	private static final byte[] text17Bytes;
	private static final String text17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private static final byte[] text18Bytes;
	private static final String text18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] text19Bytes;
	private static final String text19 = ")\n        {\n            if (window.confirm(\"";
	private static final byte[] text20Bytes;
	private static final String text20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] text21Bytes;
	private static final String text21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] text22Bytes;
	private static final String text22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] text23Bytes;
	private static final String text23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte[] text24Bytes;
	private static final String text24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] text25Bytes;
	private static final String text25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] text26Bytes;
	private static final String text26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] text27Bytes;
	private static final String text27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] text28Bytes;
	private static final String text28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private static final byte[] text29Bytes;
	private static final String text29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private static final byte[] text30Bytes;
	private static final String text30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private static final byte[] text31Bytes;
	private static final String text31 = "\n   page_bookmark_mylinks_submenu_id = '";
	private static final byte[] text32Bytes;
	private static final String text32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte[] text33Bytes;
	private static final String text33 = "', '";
	private static final byte[] text34Bytes;
	private static final String text34 = "');\n           }\n        }\n    }\n";
	private static final byte[] text35Bytes;
	private static final String text35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte[] text36Bytes;
	private static final String text36 = "\";\n    }\n}\n\n</script>\n\n";
	private static final byte[] text37Bytes;
	private static final String text37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private static final byte[] text38Bytes;
	private static final String text38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
	private static final byte[] text39Bytes;
	private static final String text39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private static final byte[] text40Bytes;
	private static final String text40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private static final byte[] text41Bytes;
	private static final String text41 = ";\n\n</script>\n";
	private static final byte[] text42Bytes;
	private static final String text42 = "\n\n<script language=\"JavaScript\">\nfunction submitOBGForm(doit, doit2)\n{\n    var f = document.obg_form;\n    var s = \"\";\n    s += checkInvalidString(f.obg_name, \"";
	private static final byte[] text43Bytes;
	private static final String text43 = "\");\n    s += checkText(f.obg_desc, \"";
	private static final byte[] text44Bytes;
	private static final String text44 = "\");\n    if (doit == \"new_obg\" || doit2 == \"new_obg\" || doit == \"new\" || doit2 == \"new\" )\n    {\n        var List = f.new_role;\n        var role_options = new Array(0);\n        if (null != List)\n        {\n            role_options = List.options;\n        }\n        var bRoleSelected = false;\n        for (var i = 0; i < role_options.length; i++)\n        {\n            if (role_options[i].selected && role_options[i].value != \"-1\")\n            {\n                bRoleSelected = true;\n            }\n        }\n        if (!bRoleSelected && role_options.length > 0)\n        {\n            s += \"";
	private static final byte[] text45Bytes;
	private static final String text45 = "\"+\"\\n\";\n        }\n    }\n\n    if ((doit == \"new\" || doit == \"new_obg\") && f.obg_name.value == \"Default\")\n    {\n        //s = \"You cannot create an ObjectGroup with a name 'Default'. Please choose a different name for the ObjectGroup\";\n    s = \"";
	private static final byte[] text46Bytes;
	private static final String text46 = "\";\n    }\n    if (s != \"\")\n    {\n        showFormError(s);\n        return false;\n    }\n    f.submit();\n    return true;\n}\n\nvar window_edit_screens_popup = null;\nfunction edit_screens(doit, role_id, role_name, role_desc, view_all_screens)\n{\n    var f = document.edit_screens_form;\n    var s = \"\";\n    if (s != \"\")\n    {\n      showFormError(s);\n      return false;\n    }\n   f.doit.value = \"edit_role\";\n   f.role_id.value = role_id;\n   f.role_name.value = role_name;\n   f.role_desc.value = role_desc;\n   f.view_all_screens.value = view_all_screens;\n   f.submit();\n}\n</script>\n\n";
	private static final byte[] text47Bytes;
	private static final String text47 = "\n<form method=post name=obg_form action=\"";
	private static final byte[] text48Bytes;
	private static final String text48 = "\" onsubmit='return true'>\n<input type=hidden name=doit value=obg_save>\n<input type=hidden name=doit2 value=\"";
	private static final byte[] text49Bytes;
	private static final String text49 = "\">\n<input type=hidden name=obg_id value=";
	private static final byte[] text50Bytes;
	private static final String text50 = "\n</form>\n\n<form method=\"post\" name=edit_screens_form action=\"";
	private static final byte[] text51Bytes;
	private static final String text51 = "\" onsubmit='return true'>\n<input type=hidden name=doit value=''>\n<input type=hidden name=view_all_screens value=''>\n";
	private static final byte[] text52Bytes;
	private static final String text52 = "\n<input type=hidden name=role_id value=''>\n<input type=hidden name=role_name value=''>\n<input type=hidden name=role_desc value=''>\n</form>\n";
	private static final byte[] text53Bytes;
	private static final String text53 = "\n\n\n<!-- start footer -->\n\n";
	private static final byte[] text54Bytes;
	private static final String text54 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private static final byte[] text55Bytes;
	private static final String text55 = "\n// alert(sPerformance);\n</script>\n\n";
	private static final byte[] text56Bytes;
	private static final String text56 = "\n\n</body>\n</html>\n";
	/**
	 * Shared by all requests; cleared by encodeBytes if the Latin-1 charset is unsupported, which
	 * sends every later writeText call down the print path so the null byte arrays are never
	 * written.
	 */
	private static boolean encodedBytesOk = true;

	// the aliased encoding name of ISO-8859-1
	private static final String originalEncoding = "ISO-8859-1";

	// writeText method
	private static void writeText(ServletResponse res, JspWriter out, String chars,
			byte[] bytes) throws IOException {
		// Writes the pre-encoded bytes straight through the ByteWriter only when encoding
		// succeeded and the response still uses a Latin-1 compatible charset; otherwise the
		// characters go through print so the writer encodes them for the current charset. For
		// example, a response switched to UTF-8 takes the print path.
		if (encodedBytesOk && !hasEncodingChanged(res)) {
			((ByteWriter) out).write(bytes, chars);
		} else {
			out.print(chars);
		}
	}

	// has encoding changed methods
	private static boolean hasEncodingChanged(ServletResponse res) {
		// Treats ISO-8859-1, its Java alias ISO8859_1, Cp1252 and ASCII as unchanged and any other
		// name as changed; a null charset matches none of them and also counts as changed.
		String currentEncoding = res.getCharacterEncoding();

		// comparing aliased strings
		if ("ISO-8859-1".equals(currentEncoding)
				|| "Cp1252".equals(currentEncoding) || "ISO8859_1".equals(currentEncoding)
				|| "ASCII".equals(currentEncoding)) {
			return false;
		}

		// comparing canonical strings
		// if equivalent to canonical form, return that we are ok
		if ("ISO-8859-1".equals(currentEncoding)) {
			return false;
		}
		return true;
	}

	// encodeBytes method
	private static byte[] encodeBytes(String s) {
		// Encodes a fragment as ISO-8859-1; if the JVM lacks that charset it clears encodedBytesOk
		// and returns null, leaving the fragment to be printed as characters.
		try {
			return s.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException x) {
			encodedBytesOk = false;
		}
		return null;
	}

	static {
		// Assign the byte[] versions of the Strings
		text0Bytes = encodeBytes(text0);

		// Every fragment is encoded here once at class load, before any request, so requests only
		// copy bytes; a failure on any one fragment clears encodedBytesOk for all of them.
		text1Bytes = encodeBytes(text1);

		text2Bytes = encodeBytes(text2);

		text3Bytes = encodeBytes(text3);

		text4Bytes = encodeBytes(text4);

		text5Bytes = encodeBytes(text5);

		text6Bytes = encodeBytes(text6);

		text7Bytes = encodeBytes(text7);

		text8Bytes = encodeBytes(text8);

		text9Bytes = encodeBytes(text9);

		text10Bytes = encodeBytes(text10);

		text11Bytes = encodeBytes(text11);

		text12Bytes = encodeBytes(text12);

		text13Bytes = encodeBytes(text13);

		text14Bytes = encodeBytes(text14);

		text15Bytes = encodeBytes(text15);

		text16Bytes = encodeBytes(text16);

		text17Bytes = encodeBytes(text17);

		text18Bytes = encodeBytes(text18);

		text19Bytes = encodeBytes(text19);

		text20Bytes = encodeBytes(text20);

		text21Bytes = encodeBytes(text21);

		text22Bytes = encodeBytes(text22);

		text23Bytes = encodeBytes(text23);

		text24Bytes = encodeBytes(text24);

		text25Bytes = encodeBytes(text25);

		text26Bytes = encodeBytes(text26);

		text27Bytes = encodeBytes(text27);

		text28Bytes = encodeBytes(text28);

		text29Bytes = encodeBytes(text29);

		text30Bytes = encodeBytes(text30);

		text31Bytes = encodeBytes(text31);

		text32Bytes = encodeBytes(text32);

		text33Bytes = encodeBytes(text33);

		text34Bytes = encodeBytes(text34);

		text35Bytes = encodeBytes(text35);

		text36Bytes = encodeBytes(text36);

		text37Bytes = encodeBytes(text37);

		text38Bytes = encodeBytes(text38);

		text39Bytes = encodeBytes(text39);

		text40Bytes = encodeBytes(text40);

		text41Bytes = encodeBytes(text41);

		text42Bytes = encodeBytes(text42);

		text43Bytes = encodeBytes(text43);

		text44Bytes = encodeBytes(text44);

		text45Bytes = encodeBytes(text45);

		text46Bytes = encodeBytes(text46);

		text47Bytes = encodeBytes(text47);

		text48Bytes = encodeBytes(text48);

		text49Bytes = encodeBytes(text49);

		text50Bytes = encodeBytes(text50);

		text51Bytes = encodeBytes(text51);

		text52Bytes = encodeBytes(text52);

		text53Bytes = encodeBytes(text53);

		text54Bytes = encodeBytes(text54);

		text55Bytes = encodeBytes(text55);

		text56Bytes = encodeBytes(text56);

	}

	// name of the checkbox holding an object action for a role (or "new")
	static String getCheckBoxName(String actionName, String roleId) {
		// Builds the request parameter name for one privilege checkbox: action name "A" and role
		// id "12" give "obg_cb_12_A", and the unsaved role column uses "new" as the role id,
		// giving "obg_cb_new_A". The grid renders names with this method and buildAccess reads
		// them back with it, so both must pass the role id in the same string form.
		return sPREFIX + "_" + roleId + "_" + actionName;
	}

	// given the list of object actions which could be included
	// in the access control, and a role id, build the list
	// of object actions whose checkboxes were ticked for that role
	static GenSecOacObjectAction[] buildAccess(GenSecOacObjectAction[] allObjectActions,
			String roleid, HttpServletRequest request) {
		// Keeps, in the order of allObjectActions, each action whose checkbox for the given role
		// was posted as "on", the value browsers send for a ticked checkbox without a value
		// attribute. Unticked and disabled checkboxes are not posted, so they are left out; with
		// no ticks the result is an empty array, never null.
		ArrayList objectActionList = new ArrayList(allObjectActions.length);
		for (int i = 0; i < allObjectActions.length; i++) {
			GenSecOacObjectAction oa = allObjectActions[i];
			String name = oa.getName();
			String cbname = getCheckBoxName(name, roleid);
			String cbvalue = request.getParameter(cbname);
			if ("on".equals(cbvalue)) {
				objectActionList.add(oa);
			}
		}
		return (GenSecOacObjectAction[]) objectActionList
				.toArray(new GenSecOacObjectAction[0]);
	}

	// escapes text for an HTML attribute value
	private static String escapeHtmlAttr(String s) {
		// Replaces the ampersand first so the entities added by the later replacements are not
		// escaped a second time; for example a<"b becomes a&lt;&quot;b. Null passes through as
		// null.
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	// escapes text for a double-quoted JavaScript string inside an HTML attribute
	private static String escapeJsInAttr(String s) {
		// Doubles backslashes first so the escapes added afterwards are not doubled again; quotes,
		// ampersand and angle brackets become \xNN escapes, which the HTML parser leaves alone and
		// JavaScript turns back into the characters, so the value ends neither the attribute nor
		// the string. For example O'Neil becomes O\x27Neil.
		if (s == null) {
			return null;
		}
		return s.replace("\\", "\\\\").replace("\"", "\\x22").replace("'", "\\x27")
				.replace("&", "\\x26").replace("<", "\\x3c").replace(">", "\\x3e")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * Handles one request: the outer try hands any Throwable except SkipPageException to the page
	 * context, the inner try renders the page, its catch turns failures into an error-page
	 * redirect script, and its finally releases the database context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

	getServletConfig().getServletContext();

	// Page context with no error page, a session, an 8192-character buffer and auto-flush; the
	// buffer is what lets out.clear drop earlier output before a forward, as long as it has not
	// been flushed yet.
	PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request,
			response, null, true, 8192, true);

	HttpSession session = request.getSession(true);

	// Declares the ISO-8859-1 charset that the pre-encoded fragment bytes assume; writeText still
	// checks the charset on each write in case it is changed later.
	response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

	JspWriter out = pageContext.getOut();

	JspWriter pageOut = out;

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

		writeText(response, out, text2, text2Bytes);

		writeText(response, out, text2, text2Bytes);

		writeText(response, out, text1, text1Bytes);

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

		AustinContext ctx;
		writeText(response, out, text2, text2Bytes);

		writeText(response, out, text3, text3Bytes);

		// get austin context
		synchronized (session) {
			// Reads the session's AustinContext under the session lock so two concurrent requests
			// of one session cannot each create and store a separate context; the first request
			// creates it and later ones reuse it.
			ctx = (AustinContext) pageContext
					.getAttribute("ctx", PageContext.SESSION_SCOPE);
			if (ctx == null) {
				ctx = new AustinContext();
				pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
			}
		}

		writeText(response, out, text4, text4Bytes);

		// Right-to-left locales get dir="RTL" on the html element; the same test is repeated for
		// the second html tag written in the header.
		if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
			writeText(response, out, text5, text5Bytes);
		}

		writeText(response, out, text6, text6Bytes);

		// From here on the request is the FuzaoRequest wrapper, and all later parameter reads go
		// through it.
		request = new FuzaoRequest(request);

		// initialize
		boolean perf_popup = true;

		// A trigo_login parameter makes the context initialize itself from this request before the
		// validity check below.
		String forced_login = StringUtils.checkString(request
				.getParameter("trigo_login"), null);

		if (null != forced_login) {
			ctx.initializeContextFromRequest(request);
		}

		// Without a valid security context the page forwards to the login page and stops. The
		// return URL (path plus query string) is kept only for the secure-invoker page or a forced
		// login; otherwise null is stored, so login does not lead back here.
		if (!ctx.getSecurityContext().isValid()) {
			// Login...
			String redirectURL = (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER
					|| null != forced_login ? request.getRequestURI() + "?" + request
					.getQueryString()
					: null);
			ctx.getGUIContext().setJSPForwardURL(redirectURL);

			writeText(response, out, text1, text1Bytes);

			// Discards the output written so far; a forward needs an uncommitted response, which
			// holds while the 8192-character buffer has not been flushed.
			out.clear();
			String nextURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);

			// get any possible parameters to pass to next page
			String[][] mParams = null;
			// No parameters are passed on, so the first forward below goes straight to the login
			// URL; makeURI would be used only with a non-empty list, encoding it with the
			// request's charset or ISO-8859-1 when the request has none.
			mParams = new String[][] {};
			{
				String old_charset = request.getCharacterEncoding();
				if (null == old_charset) {
					old_charset = "ISO-8859-1";
				}
				String[][] nParams = (mParams != null) ? mParams : new String[][] {};

				if (nParams.length == 0) {
					pageContext.forward(nextURL);
					return;
				}

				String url = HttpParsing.makeURI(nextURL, nParams, old_charset);
				pageContext.forward(url);
				return;
			}

		}

		try {

			// Registers the page URL with the current thread; the finally block of this try
			// unregisters it after cleanup.
			FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

			// Restarts the performance log for this request; the begin on the next line is closed
			// by the matching end in finally, and the header and body sections nested inside it
			// are closed in between.
			ctx.getPerfLog().reset();

			ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

			// The view action for this page is named by the page id plus "__view", so page id P
			// gives "P__view". Pages whose view action is the enterprise one or ends in PANE__view
			// or SERVER__view are let through whatever the user holds.
			int hasPageAccess = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)
					+ "__view");
			boolean hasValidAccess = ctx.getSecurityContext().hasAccess(hasPageAccess);

			if (ObjectActionInfo.getObjectActionName(hasPageAccess).equals(
					"PAGE_OBJ_TRIGO_ENTERPRISE__view")
					|| ObjectActionInfo.getObjectActionName(hasPageAccess).endsWith(
							"PANE__view")
					|| ObjectActionInfo.getObjectActionName(hasPageAccess).endsWith(
							"SERVER__view")) {
				hasValidAccess = true;
			}

			// If the user is not valid and the page is not austin only.
			boolean hasAccess = subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE
					|| subMenu == ResourceList.PAGE_OBJ_SIGN_OUT || hasValidAccess
					|| subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
					|| subMenu == ResourceList.PAGE_OBJ_RENDERER
					|| subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
					|| subMenu == ResourceList.PAGE_OBJ_SIGN_OUT ? true : false;
			// Set when the page carries the AustinOnly flag and the context's isAustin is false.
			boolean isAustinOnly = ctx.getPageAustinOnlyFlag(subMenu)
					&& !ctx.isAustin();
			// Missing access or an AustinOnly page marks the context invalid, except for pages
			// whose id begins with HELP_; the body then shows only a warning and resets the flag.
			if ((!hasAccess || isAustinOnly)
					&& ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
				ctx.setValid(false);
			}

			// point to correct look at this time
			ctx.getGUIContext().setCurrentSubMenu(subMenu);

			// this is the company id to use by default
			int user_companyid = ctx.getCompanyId();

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

			writeText(response, out, text1, text1Bytes);

			writeText(response, out, text1, text1Bytes);

			writeText(response, out, text1, text1Bytes);

			writeText(response, out, text1, text1Bytes);

			writeText(response, out, text8, text8Bytes);

			writeText(response, out, text1, text1Bytes);

			writeText(response, out, text1, text1Bytes);

			String styleRangeShort = "";
			// When the GB18030_enabled setting is "on", the popup table cell in the show script
			// gets a font style for that character set; otherwise the style text is empty.
			if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
				styleRangeShort = "style=\"font-family:\u5b8b\u4f53-18030\"";
			}

			writeText(response, out, text9, text9Bytes);

			writeText(response, out, text10, text10Bytes);
			out.print(String.valueOf(styleRangeShort));

			writeText(response, out, text11, text11Bytes);

			// Its difference is printed as server time in the footer script and recorded with
			// AustinPerformance for this page.
			AustinTimer timer = new AustinTimer();

			// check the locale from the parameter list
			{
				// A locale parameter such as "en_US_X" is split on underscores into language,
				// country and variant; "fr" gives language "fr" with empty country and variant.
				// Empty values and the literal "null" are ignored, and the parsed locale is set on
				// the session's context, so it stays for later pages.
				String localeStr = request.getParameter("locale");

				if (null != localeStr && !localeStr.equals("")
						&& !localeStr.equals("null")) {
					// setup the default values for the variable
					String country = "";
					String language = "";
					String variant = "";

					// make the token so we can pull apart the string passed through in
					// the url.
					StringTokenizer token = new StringTokenizer(
							localeStr, "_");

					// check to see if we even have any values to pull out
					if (token.hasMoreTokens()) {
						language = token.nextToken();
						if (token.hasMoreTokens()) {
							country = token.nextToken();
							if (token.hasMoreTokens())
								variant = token.nextToken();
						}
					}
					// pass back the parsed values
					ctx.getLocaleContext().setLocale(
							new Locale(language, country, variant));
				}
			}

			// Log information about the client request.
			{
				// Bit 0 of the user's log flag turns on activity logging: a flag of 3 logs (3 & 1
				// = 1), a flag of 2 does not. When isAustin holds, the entry records the context's
				// company id instead of the security context's.
				if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
					int log_user_id = ctx.getSecurityContext().getUserId();

					int log_company_id = ctx.isAustin() ? user_companyid : ctx
							.getSecurityContext().getCompanyId();

					GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(
							log_user_id, log_company_id,
							(subMenu),
							(new Date())));
				}

			}

			// this is for the local context
			ctx.getLocalContext().setPage(subMenu);

			// take care of header & body class
			ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

			// retrieve display preference from parameter
			if (null != request.getParameter("display_look")) {
				// A display_look parameter rebuilds the look before any style sheet or bottom row
				// is taken from it.
				ctx.getGUIContext().buildLook(request.getParameter("display_look"));
			}

			writeText(response, out, text12, text12Bytes);

			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
				writeText(response, out, text5, text5Bytes);
			}

			writeText(response, out, text13, text13Bytes);
			out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));

			writeText(response, out, text14, text14Bytes);
			out.print(String.valueOf(Const.CHARSET_VALUE));

			writeText(response, out, text15, text15Bytes);
			out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean.getHeadFont()));

			writeText(response, out, text16, text16Bytes);

			writeText(response, out, text17, text17Bytes);

			writeText(response, out, text2, text2Bytes);
			out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));

			writeText(response, out, text2, text2Bytes);
			out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean
					.getAppFont(ctx)));

			writeText(response, out, text2, text2Bytes);

			// session timeout warning is shown after five sixths of max_inactive_interval
			int timeoutInitialPrompt = 1800;
			// Session warning timing in seconds: max_inactive_interval, default 1800, less one
			// sixth of it. With 1800 the confirm window is 300, the scripts wait (1800 - 300) *
			// 1000 = 1500000 ms before asking, and the message offers 300 / 60 = 5 minutes.
			timeoutInitialPrompt = StringUtils.checkInt(Configuration
					.getValue("max_inactive_interval"), timeoutInitialPrompt);
			int timeoutConfirmPrompt = timeoutInitialPrompt / 6;

			writeText(response, out, text18, text18Bytes);
			// Every numeric gap in the timeout script, through the final setTimeout, receives this
			// same millisecond value; the two message gaps receive the localized timeout text.
			out.print(String.valueOf((timeoutInitialPrompt - timeoutConfirmPrompt) * 1000));

			writeText(response, out, text19, text19Bytes);
			out.print(String.valueOf(ctx.getMessage(
					ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
					new Object[] {
						(new Integer(timeoutConfirmPrompt / 60).toString()) })));

			writeText(response, out, text20, text20Bytes);
			out.print(String.valueOf((timeoutInitialPrompt - timeoutConfirmPrompt) * 1000));

			writeText(response, out, text21, text21Bytes);
			out.print(String.valueOf((timeoutInitialPrompt - timeoutConfirmPrompt) * 1000));

			writeText(response, out, text22, text22Bytes);
			out.print(String.valueOf((timeoutInitialPrompt - timeoutConfirmPrompt) * 1000));

			writeText(response, out, text23, text23Bytes);
			out.print(String.valueOf(ctx.getMessage(
					ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
					new Object[] {
						(new Integer(timeoutConfirmPrompt / 60).toString()) })));

			writeText(response, out, text24, text24Bytes);
			out.print(String.valueOf((timeoutInitialPrompt - timeoutConfirmPrompt) * 1000));

			writeText(response, out, text25, text25Bytes);
			out.print(String.valueOf((timeoutInitialPrompt - timeoutConfirmPrompt) * 1000));

			writeText(response, out, text26, text26Bytes);
			out.print(String.valueOf((timeoutInitialPrompt - timeoutConfirmPrompt) * 1000));

			writeText(response, out, text27, text27Bytes);
			out.print(String.valueOf((timeoutInitialPrompt - timeoutConfirmPrompt) * 1000));

			writeText(response, out, text28, text28Bytes);
			out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean
					.getToolbarPos(ctx)));

			writeText(response, out, text29, text29Bytes);

			StringBuffer menuBuffer = new StringBuffer();
			StringBuffer redMenuBuffer = new StringBuffer();
			// Builds the breadcrumb from the current menu up to the root: the current page's name
			// is plain bold text, and each ancestor, linked to its main page, is put in front
			// together with a separator image. With root R, child M and current page C the row
			// reads R, separator, M, separator, C; the root shows its menu name, other ancestors
			// their main page name.
			TopMenu2 tempMenu = ctx.getMenu(subMenu);
			IColorScheme cs = ctx.getGUIContext()
					.getColorScheme(tempMenu.getColorSchemeName());
			menuBuffer.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
			redMenuBuffer
					.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
			redMenuBuffer.append("<b><font color='#111111'>");
			redMenuBuffer.append(tempMenu.getMainPageName(ctx));
			redMenuBuffer.append("</font></b></td>");
			while (tempMenu.getParentMenu() != null) {
				tempMenu = tempMenu.getParentMenu();
				String title = "";
				if (null == tempMenu.getParentMenu()) {
					title = tempMenu.getName();
				} else {
					title = tempMenu.getMainPageName(ctx);
				}

				// Starting a new buffer and appending the old one after the ancestor is what
				// places each ancestor before the parts already built.
				StringBuffer tempBuffer = redMenuBuffer;
				redMenuBuffer = new StringBuffer();
				redMenuBuffer
						.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
				redMenuBuffer.append(ctx.getPageURL(tempMenu.getMainPageId()));
				redMenuBuffer.append("'><b><font color='#111111'>");
				redMenuBuffer.append(title);
				redMenuBuffer.append("</font></b></a></td>");
				// place Separator Image between the Nodes
				redMenuBuffer.append("<td valign='middle'>" + cs.getSeparatorImgTag(ctx) + "</td>");
				redMenuBuffer.append(tempBuffer);
			}
			menuBuffer.append(redMenuBuffer);
			menuBuffer.append("</tr></table>");

			writeText(response, out, text30, text30Bytes);

			// Only pages flagged addable or bookmarkable write the script that passes the page id,
			// page number and JS-escaped title link to the last-visited module in the left frame.
			if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {

				String pageTitle = "<a class=popupMenu target=rightframe href=\""
						+ ctx.getPageURL(subMenu)
						+ "\">"
						+ "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
						+ ctx.getPageTitle(subMenu) + "</td></a>";

				writeText(response, out, text31, text31Bytes);
				out.print(String.valueOf(ctx.getPageId(subMenu)));

				writeText(response, out, text32, text32Bytes);
				out.print(String.valueOf(subMenu));

				writeText(response, out, text33, text33Bytes);
				out.print(String.valueOf(StringUtils.escapeForJS(pageTitle)));

				writeText(response, out, text34, text34Bytes);

			}

			writeText(response, out, text35, text35Bytes);
			// The breadcrumb HTML becomes the body of a JavaScript string that the script assigns
			// to the parent window's path_of_active_page element.
			out.print(String.valueOf(menuBuffer.toString()));

			writeText(response, out, text36, text36Bytes);

			// Set page ID & String into the HTML, so that
			// they can be read in java script
			out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
			out.println("<input type=hidden name=pageStr value='"
					+ ctx.getPageId(subMenu) + "'>");

			// move on to page body...
			ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
			ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

			// render page
			if (!ctx.isValid()) {
				out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,
						ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
				out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS)
						.toString()
						+ "<br>");
				out.println(ctx.getGUIContext().getLook().endParagraph());
				ctx.setValid(true);
			} else {
				writeText(response, out, text37, text37Bytes);
				out.print(String.valueOf(StringUtils
						.escapeForJS(ctx
								.getMessage(
										ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL)
								.toString())));

				writeText(response, out, text38, text38Bytes);
				out.print(String.valueOf(StringUtils
						.escapeForJS(ctx
								.getMessage(
										ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED)
								.toString())));

				writeText(response, out, text39, text39Bytes);
				// isBidiUser and ignoreLengthCheck are written as JavaScript booleans; the second
				// is true only when the default locale is ja_JP.
				out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx
						.getLocaleContext().getLocale()) ? "true" : "false"));

				writeText(response, out, text40, text40Bytes);
				out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true"
						: "false"));

				writeText(response, out, text41, text41Bytes);

				writeText(response, out, text1, text1Bytes);

				writeText(response, out, text1, text1Bytes);

				// The localized names and messages fill the gaps of submitOBGForm, which checks
				// name and description, requires a role other than "-1" when creating, and rejects
				// the name "Default" for a new group before submitting obg_form.
				writeText(response, out, text42, text42Bytes);
				out.print(String.valueOf(ctx.getMessage(ResourceList.ACG_INFO_NAME)
						.toString()));

				writeText(response, out, text43, text43Bytes);
				out.print(String.valueOf(ctx
						.getMessage(ResourceList.ACG_INFO_DESCRIPTION).toString()));

				writeText(response, out, text44, text44Bytes);
				out.print(String.valueOf(ctx.getMessage(
						ResourceList.ACG_INFO_ATLEAST_ONE_ROLE_SELECTED).toString()));

				writeText(response, out, text45, text45Bytes);
				out.print(String.valueOf(ctx.getMessage(
						ResourceList.ACG_INFO_NAME_FOR_OBJECTGROUP).toString()));

				writeText(response, out, text46, text46Bytes);

				// The back link starts the button list; the commit button is added later only for
				// users with modify rights.
				BackLink backLink = new BackLink(request);
				ButtonList buttonList = new ButtonList();
				buttonList.addButton(ctx, backLink);

				// doit names the action of this post; doit2 carries the form mode between posts,
				// and "-1" marks it absent so it takes doit's value. Opening the page with
				// doit2=new_obg and no valid obg_id starts a new group.
				String doit = StringUtils.checkString(request.getParameter("doit"),
						"-1");
				String doit2 = StringUtils
						.checkString(request.getParameter("doit2"), "-1");
				if (doit2.equals("-1")) {
					doit2 = doit;
				}
				// An invalid id together with doit2 new_obg means a new group; a valid id that
				// finds no row still leaves an empty group object, so the form renders blank
				// fields.
				int obgid = Checks.checkObjectGroupId(request.getParameter("obg_id"));

				// Sub-link for the screen-access form, carrying the group id as a hidden field so
				// that page can return here.
				BackLink subBackLink = backLink.addNewLink(
						Tools.getURL(ctx, subMenu),
						ctx.getMessage(ResourceList.ACG_INFO_EDIT_ACG).toString(),
						"<input type=hidden name=obg_id value=" + obgid + ">");

				GenSecObgObjectGroup obg = new GenSecObgObjectGroup();

				// Modify rights gate both saving and enabling the checkboxes; isAdmin decides
				// whether roles with Admin access appear as columns.
				boolean isModifyAccess = ctx.getSecurityContext().hasAccess(
						ObjectActionInfo.Security__modify_roles_access);
				boolean doingNew = false;
				boolean adminAdmin = ctx.getSecurityContext().isAdmin();
				if (!Checks.isObjectGroupIdValid(obgid)) {
					if (doit2.equals("new_obg")) {
						doingNew = true;
					}
				} else {
					obg = GenSecObgObjectGroupTable.getById(ctx, obgid);

					if (obg == null) {
						obg = new GenSecObgObjectGroup();
					}
				}

				// Every known object action; buildAccess tests each one's checkbox, so an action
				// absent from this array is never saved.
				GenSecOacObjectAction[] allObjectActions = com.ibm.ccd.common.security.ObjectActionInfo
						.getObjectActions();

				//
				// SAVE
				//
				if ("obg_save".equals(doit) && isModifyAccess) {
					// Saving runs only for a posted obg_save from a user with modify rights; other
					// requests go straight to rendering. A missing name or description falls back
					// to the stored value for an existing group or to the none-available message
					// for a new one.
					boolean saveChanges = true;
					String obg_name = StringUtils
							.checkString(
									request.getParameter("obg_name"),
									Checks.isObjectGroupIdValid(obgid) ? obg.getName()
											: ctx
													.getMessage(
															ResourceList.ACG_INFO_NONE_AVAILABLE)
													.toString());

					String obg_desc = StringUtils
							.checkString(
									request.getParameter("obg_desc"),
									Checks.isObjectGroupIdValid(obgid) ? obg
											.getDescription() : ctx.getMessage(
											ResourceList.ACG_INFO_NONE_AVAILABLE)
											.toString());

					// For a new group the name is looked up within the company first: no match
					// gives a fresh object and clears doit2 so the next form leaves create mode,
					// while a match, with doit2 still new_obg, blocks the save and shows the
					// choose-different-name error.
					if (doingNew) {
						obg = GenSecObgObjectGroupTable.getByName(ctx, obg_name,
								user_companyid);
						if (null == obg) {
							obg = new GenSecObgObjectGroup();
							doingNew = true;
							if (doit2.equals("new_obg")) {
								doit2 = "";
							}
						} else if (doit2.equals("new_obg")) {
							// an object group with this name already exists
							saveChanges = false;
						}
					}
					if (saveChanges) {
						boolean error = false;
						String privilegeChanges = "";
						// All changes run in one transaction: any exception rolls everything back
						// and sets error, which selects the problem message; otherwise the commit
						// is followed by clearing the ACG selection cache.
						try {
							obg.setCompanyId(user_companyid);
							obg.setName(obg_name);
							obg.setDescription(obg_desc);
							ctx.getDBContext().useTransaction();

							//
							// Formulate the message for changes in rights
							// If existing objectgroup, replace the object actions
							// of its attached roles
							if (Checks.isObjectGroupIdValid(obg.getId())) {
								// For an existing group each attached role row is read and roles
								// holding Admin access are left unchanged. Only the last row of a
								// run of rows with the same role id does the update, so a role
								// listed on adjacent rows is rewritten once.
								String[][] roles = QueryExec.getOrmByObgId(ctx, obgid,
										user_companyid);
								int[] roleidlist = new int[roles.length];
								for (int currowi = 0; currowi < roles.length; currowi++) {
									String roleid = roles[currowi][0];
									int roleidnum = Checks.checkRoleId(roleid);
									// does not alter anything in admin role
									if (!ctx.getSecurityContext()
											.hasAccessToObjectActionForRole(roleidnum,
													ObjectActionInfo.Admin__access)) {
										int lastObjectAction = -1;
										String objectAction = roles[currowi][2];
										if ((currowi < roles.length - 1)
												&& roleid.equals(roles[currowi + 1][0])) {
											objectAction = roles[currowi][2]
													+ objectAction;
										} else {
											// Starts from the role's current system-wide actions
											// and puts the actions ticked in this role's column in
											// front of them. generatePrivilegeMessages receives
											// only the ticked list, so it runs before the current
											// actions are appended. The combined array replaces
											// the role's actions for this group, and the group's
											// object-type table is refreshed from the same array
											// for runtime checks.
											GenSecOacObjectAction[] currObjectActions = ctx
													.getSecurityContext()
													.getSystemWideObjectTypeActionsForRole(
															Checks.checkRoleId(roleid));
											ArrayList objectActionList = new ArrayList(
													currObjectActions.length);
											GenSecOacObjectAction[] objectActions = buildAccess(
													allObjectActions, roleid, request);
											for (int j = 0; j < objectActions.length; j++) {
												GenSecOacObjectAction oa = objectActions[j];
												objectActionList.add(oa);
											}

											String roleprivilegechange = ctx
													.getSecurityContext()
													.generatePrivilegeMessages(
															Checks.checkRoleId(roleid),
															obgid, objectActionList);
											// Messages from several roles are joined with <br>
											// into one block shown after the save result.
											if (!roleprivilegechange.equals("")) {
												if (!privilegeChanges.equals("")) {
													privilegeChanges += "<br>";
												}
												privilegeChanges += roleprivilegechange;
											}

											objectActionList.addAll(Arrays
													.asList(currObjectActions));

											try {
												currObjectActions = (GenSecOacObjectAction[]) objectActionList
														.toArray(new GenSecOacObjectAction[0]);
											} catch (Exception e) {
												e.printStackTrace();
											}

											ctx.getSecurityContext()
													.replaceObjectActionsForRole(
															user_companyid,
															Checks.checkRoleId(roleid),
															currObjectActions, obgid);

											// maintain table of system wide object actions
											// per object group so that we can do quick
											// checks at runtime
											ctx.getSecurityContext()
													.updateObjectTypesForObjectGroup(
															user_companyid,
															currObjectActions, obgid);

										}
									}
								}
								// Name and description of an existing group are written after its
								// roles are handled, inside the same transaction.
								ctx.getSecurityContext().updateObjectGroup(obg);
							}

							//
							// Connect roles to this guy
							//
							int newRoleId = Checks.checkRoleId(request
									.getParameter("new_role"));
							// A role chosen in the new-role dropdown, or a new group, leads to
							// insertObjectGroup, whose returned id is then used for that role's
							// actions and for the object-type table; the actions are the ticked
							// checkboxes of the "new" column.
							if (Checks.isRoleIdValid(newRoleId) || doingNew) {
								obgid = ctx.getSecurityContext().insertObjectGroup(
										obg);

								// Note: we assume after having built the ObjectGroup by
								// insert,
								// we now have a ObjectGroup id to use.
								//
								GenSecOacObjectAction[] addedActions = buildAccess(
										allObjectActions, "new", request);
								ctx.getSecurityContext().updateObjectActionsForRole(
										user_companyid, newRoleId, buildAccess(
												allObjectActions, "new", request), obgid);

								// maintain table of system wide object actions per
								// object group so that we can do quick checks at runtime
								ctx.getSecurityContext()
										.updateObjectTypesForObjectGroup(user_companyid,
												addedActions, obgid);
							}
							ctx.getDBContext().commit();
							CtgView.clearSelectionACGCache();
						} catch (Exception e) {
							error = true;
							ctx.getDBContext().rollback();
						}

						// Whether obgid is valid here reflects the id returned by
						// insertObjectGroup when that ran, which picks between the updated and
						// saved wording.
						if (error) {
							if (Checks.isObjectGroupIdValid(obgid)) {
								out.println(com.ibm.ccd.common.jspTools.UtilBean
										.showError(
												ctx,
												ctx
														.getMessage(ResourceList.ACG_INFO_PROBLEM_UPDATING_ACG)
														.toString()));
							} else {
								out.println(com.ibm.ccd.common.jspTools.UtilBean
										.showError(
												ctx,
												ctx
														.getMessage(ResourceList.ACG_INFO_PROBLEM_SAVING_ACG)
														.toString()));
							}
						} else {
							if (Checks.isObjectGroupIdValid(obgid)) {
								out.println(com.ibm.ccd.common.jspTools.UtilBean
										.showResult(
												ctx,
												ctx
														.getMessage(ResourceList.ACG_INFO_ACG_SUCCESSFULLY_UPDATED)
														.toString()));
							} else {
								out.println(com.ibm.ccd.common.jspTools.UtilBean
										.showResult(
												ctx,
												ctx
														.getMessage(ResourceList.ACG_INFO_ACG_SUCCESSFULLY_SAVED)
														.toString()));
							}
						}
						if (null != privilegeChanges && !privilegeChanges.equals("")) {
							out.println(com.ibm.ccd.common.jspTools.UtilBean
									.showResult(ctx, privilegeChanges));
						}
					} else {
						// Shown when a group with the posted name already exists in the company;
						// nothing is written and the name is inserted into the message.
						out
								.println(com.ibm.ccd.common.jspTools.UtilBean
										.showError(
												ctx,
												ctx
														.getMessage(
																ResourceList.ACG_INFO_CHOOSE_DIFFERENT_ROLE_NAME,
																new Object[] { obg_name })
														.toString()));
					}

				}

				// Opens obg_form posting back to this page; the back link, the name and
				// description fields and the whole privilege grid written below all lie inside
				// this form until text50 closes it, so the checkboxes are posted with it.
				writeText(response, out, text47, text47Bytes);
				out.print(String.valueOf(Tools.getURL(ctx, subMenu)));

				writeText(response, out, text48, text48Bytes);
				// doit2 comes from the request and is escaped for the quoted attribute.
				out.print(String.valueOf(escapeHtmlAttr(doit2)));

				writeText(response, out, text49, text49Bytes);
				// obgid is the id after any save, so a newly inserted group keeps its id on the
				// next post; the unquoted value is followed by text6, which closes the input tag.
				out.print(String.valueOf("" + obgid));

				writeText(response, out, text6, text6Bytes);
				out.print(String.valueOf(backLink.getIntoForm()));

				writeText(response, out, text1, text1Bytes);

				// Attached roles are read again after any save, so the grid shows the stored
				// state. The first pass only counts rows to show and the second fills vals and
				// roleIndex under the same test, so both tests must stay identical or the arrays
				// are sized wrongly. Roles with Admin access are shown only to an admin user.
				String[][] ormVals = QueryExec.getOrmByObgId(ctx, obgid, user_companyid);
				ArrayList sosvals = new ArrayList(ormVals.length);
				for (int i = 0; i < ormVals.length; i++) {
					// get role id by role name
					int roleIdNum = Checks.checkRoleId(ormVals[i][0]);
					// Don't allow trigo or trigoadmins to edit admin acg
					if (!ctx
							.getSecurityContext()
							.hasAccessToObjectActionForRole(roleIdNum,
									ObjectActionInfo.Admin__access)
							|| adminAdmin) {
						sosvals.add(roleIdNum + "");
					}
				}
				int nrowcols = sosvals.size();
				int[] roleIndex = new int[nrowcols];
				// Each kept row copies columns 0 to 3: column 0 is the role id, column 1 the
				// heading text, and column 2 the value passed to hasAccessToObjectAction for that
				// role's checkboxes.
				String[][] vals = new String[nrowcols][5];
				int ridx = 0;
				for (int i = 0; i < ormVals.length; i++) {
					// get role id by role name
					int roleIdNum = Checks.checkRoleId(ormVals[i][0]);
					// Don't allow trigo or trigoadmins to edit admin acg
					if (!ctx
							.getSecurityContext()
							.hasAccessToObjectActionForRole(roleIdNum,
									ObjectActionInfo.Admin__access)
							|| adminAdmin) {
						vals[ridx] = new String[5];
						roleIndex[ridx] = roleIdNum;
						for (int j = 0; j < 4; j++) {
							vals[ridx][j] = ormVals[i][j];
						}
						ridx++;
					}
				}

				//
				// Create a selection of roles not connected
				//

				GenSecRolRole[] roles = GenSecRolRoleTable.getByCompany(ctx,
						user_companyid);
				// Dropdown candidates are the company's roles that hold no Admin access and are
				// not already a column here; membership is found by a linear scan of roleIndex.
				ArrayList reslist = new ArrayList(roles.length);
				for (int i = 0; i < roles.length; i++) {

					GenSecRolRole role = (GenSecRolRole) roles[i];

					// get role id by role name
					int roleIdNum = role.getRoleId();

					// Don't allow trigo or trigoadmins to edit admin acg
					if (!ctx
							.getSecurityContext()
							.hasAccessToObjectActionForRole(roleIdNum,
									ObjectActionInfo.Admin__access)) {
						boolean exists = false;
						for (int j = 0; j < nrowcols; j++) {
							if (roleIndex[j] == roleIdNum) {
								exists = true;
							}
						}
						if (!exists) {
							reslist.add(role);
						}

					}
				}

				// Columns are one label column, one per shown role, and one for the new role when
				// any role can still be added; two shown roles plus a free role give 1 + 2 + 1 =
				// 4. With neither, the count of 1 is raised to 2 so the name and description rows
				// keep an input column.
				int numNewRoles = reslist.size();
				boolean hasNewRoleColumn = 0 != numNewRoles;
				// Define number of columns the table
				int ncolshere = 1 + nrowcols + (hasNewRoleColumn ? 1 : 0);
				if (ncolshere == 1) {
					// Must be at least 2!
					ncolshere = 2;
				}
				TableBean table = new TableBean(
						null,
						ctx,
						subMenu,
						ctx.getMessage(ResourceList.ACG_INFO_ACG_DETAILS).toString(),
						ncolshere, null, null, "");

				table.startTable(false);

				// The default group's name and description are shown but disabled; disabled fields
				// are not posted, so a save falls back to their stored values.
				String disableinput = "";
				if (obg.getId() == ctx.getSecurityContext()
						.getDefaultObjectGroupId()) {
					disableinput = "disabled";
				}

				String tds[] = new String[2];
				// Name and description rows use a label cell plus one cell spanning all remaining
				// columns.
				String tdargs[] = { "", "colspan=" + (ncolshere - 1) };

				tds[0] = ctx.getMessage(ResourceList.ACG_INFO_NAME).toString()
						+ "&nbsp"
						+ ctx
								.getImageString(
										ResourceList.ADMINISTRATION_IMAGE_NODE_ATTRIB_REQUIRED,
										ctx.getMessage(ResourceList.ACG_INFO_NAME)
												.toString(), 16, 16, "absmiddle", 0)
						+ "&nbsp";
				// The name is escaped for the single-quoted value attribute; the description has
				// less-than signs removed before HTML escaping.
				tds[1] = "<input class=\"form\" type=text name=obg_name size=80 value='"
						+ escapeHtmlAttr(obg.getName())
						+ "' "
						+ disableinput
						+ ">";

				table.addRow(tds, tdargs);

				tds[0] = ctx.getMessage(ResourceList.ACG_INFO_DESCRIPTION).toString()
						+ "&nbsp"
						+ ctx
								.getImageString(
										ResourceList.ADMINISTRATION_IMAGE_NODE_ATTRIB_REQUIRED,
										ctx.getMessage(
												ResourceList.ACG_INFO_DESCRIPTION)
												.toString(), 16, 16, "absmiddle", 0)
						+ "&nbsp";
				tds[1] = "<textarea class=\"form\" cols=60 rows=5 name=obg_desc "
						+ disableinput
						+ ">"
						+ StringUtils.escapeForHTML(StringUtils.getRidOfLessThan(obg
								.getDescription())) + "</textarea>";

				table.addRow(tds, tdargs);

				// Derive privilege info
				String tds2[] = new String[ncolshere];

				// Set the column headings
				for (int i = 0; i < nrowcols; i++) {
					// Heading cells for the shown roles sit after the label column; the tooltip
					// message is built only when the role name is present.
					tds2[i + 1] = "<map title=\""
							+ (null == vals[i][1] ? "" : ctx
									.getMessage(
											ResourceList.ACG_INFO_PRIVILEGES_FOR_ROLE,
											new Object[] { vals[i][1], obg.getName() })
									.toString()) + "\">" + vals[i][1] + "</map>";
				}

				if (hasNewRoleColumn) {

					// Construct list of roles not already associated w/an acg
					// (labels are displayed in the dropdown menu,
					// values are the role ids)
					String labels[] = new String[numNewRoles + 1];
					// Entry 0 of the dropdown is a blank label carrying ROLE_ID_DEFAULT_VALUE,
					// which is also preselected; the other entries follow reslist order, giving
					// numNewRoles + 1 options.
					String values[] = new String[numNewRoles + 1];

					labels[0] = "";
					values[0] = "" + GenSecRolRoleTable.ROLE_ID_DEFAULT_VALUE;
					for (int i = 0; i < numNewRoles; i++) {
						GenSecRolRole tmpRole = (GenSecRolRole) reslist.get(i);
						labels[i + 1] = tmpRole.getRoleName();
						values[i + 1] = "" + tmpRole.getRoleId();
					}

					// Create the column headings
					String js = "new";
					// The last heading cell holds the role label, the new_role dropdown and the
					// required marker.
					tds2[ncolshere - 1] = ctx.getMessage(ResourceList.ACG_INFO_ROLE)
							.toString()
							+ UtilBean.dropDown(ctx, "new_role", values, labels, ""
									+ GenSecRolRoleTable.ROLE_ID_DEFAULT_VALUE, "")
							+ "&nbsp"
							+ ctx
									.getImageString(
											ResourceList.ADMINISTRATION_IMAGE_NODE_ATTRIB_REQUIRED,
											ctx.getMessage(ResourceList.ACG_INFO_ROLE)
													.toString(), 16, 16, "absmiddle", 0)
							+ "&nbsp";
				}

				// One heading row per object type and one row per action below it. Admin and
				// ObjectType types, unknown types, page types whose names begin PAGE_OBJ_ and
				// types with DefaultObg "Y" are left out.
				ArrayList objectTypeIds = ObjectTypeInfo.getObjectTypeIds();
				for (int i = 0; i < objectTypeIds.size(); i++) {

					int otid = ((Integer) (objectTypeIds.get(i))).intValue();
					if (otid == com.ibm.ccd.common.security.ObjectTypeInfo.Admin
							|| otid == com.ibm.ccd.common.security.ObjectTypeInfo.ObjectType) {
						// if Admin or ObjectType skip it
						continue;
					}
					GenSecObtObjectType ot = com.ibm.ccd.common.security.ObjectTypeInfo
							.getObjectType(otid);
					if (null == ot || ot.getName().indexOf("PAGE_OBJ_") == 0
							|| ot.getDefaultObg().equals("Y")) {
						continue;
					}
					String tmpstr = ot.getDesc();
					String tmpname = ctx.getMessage(
							ResourceList.getId(GenLocale.getObjectTypeNameMsg(ot
									.getName()))).toString();
					tds2[0] = "<map title=\"" + (null == tmpstr ? "" : tmpstr) + "\">"
							+ tmpname + "</map>";

					// write the class heading, and initialize the values
					table.addHeader(tds2);
					// Remove "new role" from first column...
					if (i != 0 && hasNewRoleColumn) {
						tds2[ncolshere - 1] = "";
					}
					// tds2 is replaced after the first heading row is added, so the role headings
					// and the dropdown set before the loop appear only in the first heading
					// written; later headings carry just the type name.
					tds2 = new String[ncolshere];
					ArrayList objectActions = com.ibm.ccd.common.security.ObjectTypeInfo
							.getObjectActionsForObjectType(otid);
					for (int j = 0; j < objectActions.size(); j++) {
						int aid = ((Integer) (objectActions.get(j))).intValue();
						GenSecOacObjectAction oa = com.ibm.ccd.common.security.ObjectActionInfo
								.getObjectAction(aid);
						// Action ids that resolve to no action are skipped.
						if (null == oa) {
							continue;
						}
						String oName = oa.getName();
						tds2[0] = ObjectTypeActionsView
								.getDisplayNameForObjectAction(oName, ctx);

						// Adjacent rows with the same role id are merged: the earlier cell stays
						// empty and its value is put in front of the next row's, so only the last
						// column of a run gets a checkbox. For role 5 with values "ab" then "cd",
						// the first column is blank and the second checks access against "abcd".
						String oi_prev = null;
						for (int k = 0; k < nrowcols; k++) {
							// Don't allow trigo or trigoadmins to edit admin acg
							String role_id = vals[k][0];
							String oi = "-1";
							String oi_default = vals[k][2];
							if (null != oi_prev) {
								oi_default = oi_prev + oi_default;
								oi_prev = null;
							}
							if ((k < nrowcols - 1)
									&& role_id.equals(vals[k + 1][0])) {
								oi_prev = oi_default;
								tds2[k + 1] = "";
								continue;
							}
							int rid = Integer.parseInt(role_id);
							boolean isAdminRole = ctx.getSecurityContext()
									.hasAccessToObjectActionForRole(rid,
											ObjectActionInfo.Admin__access);

							// A box is ticked when the row's access value grants this action id;
							// it is editable only for users with modify rights and only on roles
							// without Admin access, and its name is the one buildAccess reads for
							// that role id.
							String curOi = oi_default;
							String checkbox = ctx.getSecurityContext()
									.hasAccessToObjectAction(curOi, aid) ? " checked"
									: "";

							String name = getCheckBoxName(oName, role_id);
							if (isModifyAccess && !isAdminRole) {
								tds2[k + 1] = "<input type=checkbox name="
										+ name
										+ checkbox
										+ ">";
							} else {
								tds2[k + 1] = "<input type=checkbox name="
										+ name
										+ checkbox + " disabled>";
							}

						}
						// The new-role column gives users with modify rights blank, editable
						// checkboxes named for "new", and others empty cells.
						if (hasNewRoleColumn) {
							if (isModifyAccess) {
								String name = getCheckBoxName(oName, "new");
								tds2[ncolshere - 1] = "<input type=checkbox name="
										+ name
										+ ">";
							} else {
								tds2[ncolshere - 1] = "";
							}

						}

						// now display the row
						table.addRow(tds2);
						// Re-initialize the values
						tds2 = new String[ncolshere];
					}

				}

				out.println(table.displayTable());

				// The commit button calls submitOBGForm with the current doit and doit2, escaped
				// so request values cannot end the onclick attribute or the JavaScript strings.
				if (isModifyAccess) {
					String label = ctx.getMessage(
							ResourceList.ACG_INFO_COMMIT_ACG_TO_ROLE_MAPPING).toString();
					buttonList
							.addButton(UtilBean.getSubmitButtonJS(
									ctx,
									ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
									label, "onclick='submitOBGForm(\"" + escapeJsInAttr(doit)
											+ "\", \"" + escapeJsInAttr(doit2)
											+ "\"); return false'", true, null));
				}

				// Closes obg_form and opens edit_screens_form, which posts to the screen-access
				// popup page with the hidden role fields that edit_screens fills in.
				writeText(response, out, text50, text50Bytes);
				out.print(String.valueOf(Tools.getURL(ctx,
						ResourceList.PAGE_OBJ_EDIT_SCREEN_ACCESS_POPUP)));

				writeText(response, out, text51, text51Bytes);
				out.print(String.valueOf(subBackLink.getIntoForm()));

				writeText(response, out, text52, text52Bytes);

				// The same button list goes to the look's scroller and is then printed on its own.
				out.println(ctx.getGUIContext().getLook().getScroller(subMenu,
						buttonList));

				writeText(response, out, text1, text1Bytes);

				out.print(String.valueOf(buttonList));

				writeText(response, out, text2, text2Bytes);

				writeText(response, out, text1, text1Bytes);

				writeText(response, out, text1, text1Bytes);

				writeText(response, out, text1, text1Bytes);

				writeText(response, out, text53, text53Bytes);
			}
			// write closing footer
			ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

			// Footer script: client time since initialTime, then the server time from the timer,
			// which is also recorded for this page; a timing failure is only printed so the footer
			// still completes.
			writeText(response, out, text54, text54Bytes);

			try {
				timer.stop();
				out.println("sPerformance += \"[Server (ms): " + timer.getDiff()
						+ "]\";");

				AustinPerformance.update(subMenu, timer.getDiff());
			} catch (Throwable t) {
				t.printStackTrace();
			}

			writeText(response, out, text55, text55Bytes);

			out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

			writeText(response, out, text56, text56Bytes);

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
		} catch (Throwable E) {

			// Any failure while rendering is answered with a script sending the top window to the
			// static error page, passing the user's default-instance locale setting or an empty
			// string. Only errors that are not AustinException are logged. When exception_visible
			// is "true" and isAustin holds, the stack trace is shown in an error box instead. The
			// message is printed in finally, so a failure while preparing it still sends the
			// redirect.
			String defaultLocale = StringUtils.checkString(ctx.getSecurityContext()
					.getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,
							"DEFAULT_INSTANCE"), "");

			String errorMsg = "<script language=\"JavaScript\">\n" + "top.document.location.href = \""
					+ Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
					+ "?locale=" + defaultLocale + "\"\n"
					+ "</script>\n";
			try {
				if (!(E instanceof AustinException)) {
					Logger.getLogger("jsp.footer").error("Not an AustinException", E);
				}
				if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {

					CharArrayWriter cw = new CharArrayWriter(1000);
					PrintWriter pw = new PrintWriter(cw);
					E.printStackTrace(pw);
					errorMsg = UtilBean.showError(ctx, cw.toString());
					pw.close();
				}
			} catch (Throwable e) {
			} finally {
				out.println(errorMsg);
			}
		} finally {
			try {

				// Runs on every outcome of the render: cleans up the database context, ends the
				// page timing, then opens a new transaction only to store the performance dump and
				// commit it; a failure rolls back and is logged, and the context is cleaned up
				// again either way.
				ctx.getDBContext().cleanUp();

				ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

				ctx.getDBContext().useTransaction();

				int profileId = ctx.getPerfLog().dump();

				// optionally display performance popup window
				try {
					// A PERF_POPUP session entry adds a link to the profile analysis page for the
					// dumped profile id; perf_popup is true throughout this page, so the session
					// entry alone decides. Errors here are logged and do not stop the page.
					Object obj = ctx.getSessionContext().getFromSession("PERF_POPUP");
					if (obj != null && perf_popup) {
						String profileUrl = Tools.getURL(ctx,
								ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
								+ "?profile_id=" + profileId;
						String javascript = "openTrigoPopupWin('" + profileUrl + "'); return false;";
						String link = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\""
								+ javascript + "\"", false, null);
						out.println(UtilBean.showResult(ctx, "Profile info for "
								+ profileId + " ready at " + link));
					}
				} catch (Throwable t) {
					// if an error occurs, we will not display the popup, but
					// we certainly don't want to stall the jsp page because of it

					Logger.getLogger("jsp.footer").error("Could not display popup", t);
				}

				ctx.getDBContext().commit();

			} catch (Throwable e) {

				ctx.getDBContext().rollback();

				e.printStackTrace();
				Logger.getLogger("jsp.footer")
						.error("Performance: rollback", e);
			} finally {
				ctx.getDBContext().cleanUp();
			}
			FuzaoThread.unregisterThread();
		}

		// forward to the page set in the GUI context, if any
		if (null != ctx && null != ctx.getGUIContext()
				&& ctx.getGUIContext().isJSPForwardSet()) {

			// A forward URL set in the GUI context during rendering replaces the page: its
			// parameters are appended as ?a=1&b=2 in the map's iteration order without URL
			// encoding, so a character such as é turns into two characters, one per UTF-8 byte.
			// The URL is then cleared so the next request does not forward again.
			StringBuffer parameters = new StringBuffer("");

			HashMap forwardParams = ctx.getGUIContext().getJSPForwardParams();
			if (null != forwardParams && forwardParams.size() > 0) {
				int i = 0;
				for (Object entry : forwardParams.entrySet()) {
					Map.Entry element = (Map.Entry) entry;
					String paramName = (String) element.getKey();
					String paramValue = (String) element.getValue();
					if (i == 0) {
						parameters.append("?" + paramName + "=" + paramValue + "");
					} else {
						parameters.append("&" + paramName + "=" + paramValue + "");
					}
					i++;
				}
			}

			// parameters are passed on as UTF-8 bytes read as ISO-8859-1
			String address = ctx.getGUIContext().getJSPForwardURL()
					+ new String(parameters.toString().getBytes("UTF-8"), "ISO8859-1");
			ctx.getGUIContext().setJSPForwardURL(null);

			// clear page and forward
			out.clear();
			// Buffered page output was cleared just before, so only the forwarded page reaches the
			// client.
			pageContext.forward(address);
			return;
		}

		writeText(response, out, text1, text1Bytes);

		writeText(response, out, text1, text1Bytes);

		writeText(response, out, text1, text1Bytes);

	} catch (Throwable t) {
		// SkipPageException ends the page quietly. Anything else unwinds nested body writers back
		// to the page writer and hands the error to the page context; releaseTags gets null here,
		// so its loop does not run.
		if (!(t instanceof SkipPageException)) {
			while (out != null && out != pageOut) {
				out = pageContext.popBody();
			}
			releaseTags(null);
			pageContext.handlePageException(t);
		}
	}

}

}
