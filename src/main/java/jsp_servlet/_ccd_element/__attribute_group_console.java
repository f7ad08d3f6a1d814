/*
 * Renders the attribute collection console page as a servlet: fixed HTML fragments are written in
 * order, and values computed from the session's AustinContext are placed between them. The body
 * itself comes from AttrCollectionConsole, followed by back, new and delete buttons. Each request
 * finds or creates the AustinContext in the session, sends users with an invalid security context
 * to the login page, and checks view permission, showing a warning instead of the body when the
 * check fails. Static text goes through writeText, which writes pre-encoded ISO-8859-1 bytes when
 * the response encoding allows it and plain characters otherwise. A finally block cleans up the DB
 * context, stores the perf log and unregisters the thread, and a forward URL set on the GUI
 * context during rendering then replaces the page output.
 */
package jsp_servlet._ccd_element;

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
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.EditAttributeGroupWA;
import com.ibm.ccd.common.web.webactions.gen.NewAttributeGroupWA;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.console.attrCollection.AttrCollectionConsole;
import com.ibm.ccd.console.interfaces.IConsole;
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
 * Single-instance page servlet: all per-request state lives in locals of _jspService, and only the
 * static fields below are shared between concurrent requests.
 */
public final class __attribute_group_console extends JspBase implements StaleIndicator {


/**
 * Shared by every request and never reset to true; toBytes clears it when a template string cannot
 * be encoded, after which writeText always takes the char-based path.
 */
private static boolean _encodedBytesOk = true;

/**
 * Encoding used to turn each template string into bytes; hasEncodingChanged treats it and its
 * listed aliases as matching, so the pre-encoded bytes can be sent as they are.
 */
private static final String _originalEncoding = "ISO-8859-1";

// global string constant
private static final String _html_1 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft Inc. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n- {COPYRIGHT-END} -->\n\n";
/**
 * Each _html_N_bytes field pairs with the string above it and is passed alongside it to writeText.
 * These initializers run in declaration order during class initialization, so any encoding failure
 * is recorded in _encodedBytesOk before the first request.
 */
private static final byte[] _html_1_bytes = toBytes(_html_1);

// global string constant
private static final String _html_2 = "\n";
private static final byte[] _html_2_bytes = toBytes(_html_2);

// global string constant
private static final String _html_3 = "\n\n";
private static final byte[] _html_3_bytes = toBytes(_html_3);

// global string constant
private static final String _html_4 = "\n\n\n";
private static final byte[] _html_4_bytes = toBytes(_html_4);

// global string constant
private static final String _html_5 = "\n<html ";
private static final byte[] _html_5_bytes = toBytes(_html_5);

// global string constant
private static final String _html_6 = " dir=\"RTL\" ";
private static final byte[] _html_6_bytes = toBytes(_html_6);

// global string constant
private static final String _html_7 = ">\n";
private static final byte[] _html_7_bytes = toBytes(_html_7);

// global string constant
private static final String _html_8 = "<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n-->\n";
private static final byte[] _html_8_bytes = toBytes(_html_8);

// global string constant
private static final String _html_9 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
private static final byte[] _html_9_bytes = toBytes(_html_9);

// global string constant
private static final String _html_10 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
private static final byte[] _html_10_bytes = toBytes(_html_10);

// global string constant
private static final String _html_11 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
/**
 * The popup script is split across _html_11 and _html_12 so the optional font style computed at
 * request time can be printed inside the td tag between them.
 */
private static final byte[] _html_11_bytes = toBytes(_html_11);

// global string constant
private static final String _html_12 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
private static final byte[] _html_12_bytes = toBytes(_html_12);

// global string constant
private static final String _html_13 = "\n\n<html ";
private static final byte[] _html_13_bytes = toBytes(_html_13);

// global string constant
private static final String _html_14 = ">\n<head>\n<title>";
private static final byte[] _html_14_bytes = toBytes(_html_14);

// global string constant
private static final String _html_15 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
private static final byte[] _html_15_bytes = toBytes(_html_15);

// global string constant
private static final String _html_16 = "\">\n\n";
private static final byte[] _html_16_bytes = toBytes(_html_16);

// global string constant
private static final String _html_17 = "\n<script src=\"/js/tools.js\"></script>\n\n";
private static final byte[] _html_17_bytes = toBytes(_html_17);

// global string constant
private static final String _html_18 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
private static final byte[] _html_18_bytes = toBytes(_html_18);

// global string constant
private static final String _html_19 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
/**
 * _html_19 through _html_29 form one session-timeout script; _jspService prints the warning delay
 * in milliseconds and the localized warning text into the gaps between these fragments.
 */
private static final byte[] _html_19_bytes = toBytes(_html_19);

// global string constant
private static final String _html_20 = ")\n        {\n            if (window.confirm(\"";
private static final byte[] _html_20_bytes = toBytes(_html_20);

// global string constant
private static final String _html_21 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] _html_21_bytes = toBytes(_html_21);

// global string constant
private static final String _html_22 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] _html_22_bytes = toBytes(_html_22);

// global string constant
private static final String _html_23 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[] _html_23_bytes = toBytes(_html_23);

// global string constant
private static final String _html_24 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
private static final byte[] _html_24_bytes = toBytes(_html_24);

// global string constant
private static final String _html_25 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] _html_25_bytes = toBytes(_html_25);

// global string constant
private static final String _html_26 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] _html_26_bytes = toBytes(_html_26);

// global string constant
private static final String _html_27 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] _html_27_bytes = toBytes(_html_27);

// global string constant
private static final String _html_28 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] _html_28_bytes = toBytes(_html_28);

// global string constant
private static final String _html_29 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
private static final byte[] _html_29_bytes = toBytes(_html_29);

// global string constant
private static final String _html_30 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
private static final byte[] _html_30_bytes = toBytes(_html_30);

// global string constant
private static final String _html_31 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
/**
 * Opens the bookmark script; the submenu id and the addLink arguments are filled in by _html_32 to
 * _html_35 only when the page is addable or bookmarkable.
 */
private static final byte[] _html_31_bytes = toBytes(_html_31);

// global string constant
private static final String _html_32 = "\n   page_bookmark_mylinks_submenu_id = '";
private static final byte[] _html_32_bytes = toBytes(_html_32);

// global string constant
private static final String _html_33 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
private static final byte[] _html_33_bytes = toBytes(_html_33);

// global string constant
private static final String _html_34 = "', '";
private static final byte[] _html_34_bytes = toBytes(_html_34);

// global string constant
private static final String _html_35 = "');\n           }\n        }\n    }\n";
private static final byte[] _html_35_bytes = toBytes(_html_35);

// global string constant
private static final String _html_36 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
/**
 * Leaves a JavaScript string literal open so the breadcrumb table built in tfHeader can be printed
 * straight into the parent's path_of_active_page element.
 */
private static final byte[] _html_36_bytes = toBytes(_html_36);

// global string constant
private static final String _html_37 = "\";\n    }\n}\n\n</script>\n\n";
private static final byte[] _html_37_bytes = toBytes(_html_37);

// global string constant
private static final String _html_38 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
/**
 * _html_38 to _html_42 define the SMARTRENDERER messages and the isBidiUser and ignoreLengthCheck
 * flags; the values are printed between the fragments, and all of it is written only for a valid
 * page.
 */
private static final byte[] _html_38_bytes = toBytes(_html_38);

// global string constant
private static final String _html_39 = "\";\n  this.ITEM_MODIFIED_JS = \"";
private static final byte[] _html_39_bytes = toBytes(_html_39);

// global string constant
private static final String _html_40 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
private static final byte[] _html_40_bytes = toBytes(_html_40);

// global string constant
private static final String _html_41 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
private static final byte[] _html_41_bytes = toBytes(_html_41);

// global string constant
private static final String _html_42 = ";\n\n</script>\n";
private static final byte[] _html_42_bytes = toBytes(_html_42);

// global string constant
private static final String _html_43 = "\n<script src=\"/js/includefiles/ccd_element/attribute_group_console_jsp_include.jsp\"></script>\n";
private static final byte[] _html_43_bytes = toBytes(_html_43);

// global string constant
private static final String _html_44 = "\n\n<script>\nfunction del()\n{\n    var f = document.table_bean_form;\n    if (checkAtLeastOneCheckBoxIsCheckedOrPopError(f.del_grp_ids, ATTRIBUTE_GROUP_CONSOLE.CHECK_ATTRIBUTE_COLLECTIONS_TO_DELETE_JS))\n    {\n        if (confirm(ATTRIBUTE_GROUP_CONSOLE.DELETE_SELECTED_ATTRIBUTE_COLLECTIONS_JS))\n        {\n            f.doit.value='del';\n            f.submit();\n        }\n    }\n}\n</script>\n\n";
/**
 * The del() script asks for at least one checked del_grp_ids box, confirms, then submits
 * table_bean_form with doit set to 'del'.
 */
private static final byte[] _html_44_bytes = toBytes(_html_44);

// global string constant
private static final String _html_45 = "\n\n\n<!-- start footer -->\n\n";
private static final byte[] _html_45_bytes = toBytes(_html_45);

// global string constant
private static final String _html_46 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
/**
 * Computes the client-side load time from initialTime; the server time line printed after this
 * fragment appends to the same sPerformance variable.
 */
private static final byte[] _html_46_bytes = toBytes(_html_46);

// global string constant
private static final String _html_47 = "\n// alert(sPerformance);\n</script>\n\n";
private static final byte[] _html_47_bytes = toBytes(_html_47);

// global string constant
private static final String _html_48 = "\n\n</body>\n</html>\n";
private static final byte[] _html_48_bytes = toBytes(_html_48);

// declarations
static int subMenu = ResourceList.PAGE_OBJ_ATTRIBUTE_GROUP_CONSOLE;
	private static final JspFunctionMapper functionMap = JspFunctionMapper.getInstance();
	
	/**
	 * Walks from the given tag up through its ancestors, calling release() on each classic Tag and
	 * ignoring any exception it throws; SimpleTag nodes are only stepped over. A null argument
	 * does nothing.
	 */
	private static void releaseTags(JspTag hTag) {
		
		// Release any Tag objects associated with this page
		Object hObj = hTag;
		while(hObj != null) { 
			if (hObj instanceof Tag) {
				Tag t = (Tag)hObj;
				// The parent is read before release() runs, so the walk can go on even if release
				// clears the tag's parent reference.
				hObj = ((Tag)hObj).getParent(); 
				try { t.release(); } catch (Exception ex) {}
			} else {
				// Any node that is not a Tag is cast to SimpleTag, the only other JspTag kind this
				// walk expects.
				hObj = ((SimpleTag)hObj).getParent();
			};
		};
	}

	/**
	 * Delegates to the static check, using the servlet context as the StaleChecker.
	 */
	public boolean _isStale() {
		return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
	}

	/**
	 * Reports the page as stale when the main page or any of its included files has changed
	 * against the stamp recorded for it; the checks return on the first stale resource.
	 */
	public static boolean _staticIsStale(StaleChecker checker) {

		// Check to see if this JSP has changed since it was compiled
		
		if (checker.isResourceStale("/ccd_element/attribute_group_console.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles")) return true;
		// The remaining checks cover the files included into this page; a change to any of them
		// also marks the page stale.
		if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
		// Reached only when none of the six resources is stale.
		return false;
	}

	/**
	 * Converts a (JSP template) String constant to a matching
	 * byte array; disables the byte-based writing if the encoding is unsupported.
	 */
	private static byte[] toBytes(String s) {

		// Returns null instead of throwing, so a failing encoding leaves the byte field null and
		// only switches off the byte path.
		try {
			return s.getBytes(_originalEncoding);
		} catch (UnsupportedEncodingException ex) {
			// Setting the flag here is what keeps writeText from ever passing a null byte array to
			// ByteWriter.
			_encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Prints a String constant, using either a fast or slow path (depending
	 * on whether the output encoding has been changed since the template
	 * was compiled).
	 */
	private static void writeText(ServletResponse res, JspWriter out,
	    String s, byte[] bytes) throws IOException {

		// The byte path needs both a successful encoding at class load and a response encoding
		// that matches it; it also assumes the JspWriter is a ByteWriter, and otherwise the string
		// is printed as characters.
		if (_encodedBytesOk && !hasEncodingChanged(res)) {
			((ByteWriter) out).write(bytes, s);
		} else
			out.print(s);
	}

	/**
	 * Determines if the encoding of the JspWriter has changed after the
	 * template was compiled.  This allows us to fall back to the old
	 * "char-based" writing of the template so the changed encoding can
	 * be properly applied.
	 */
	private static boolean hasEncodingChanged(ServletResponse res) {

		// Read on every writeText call, so a charset change made partway through the page switches
		// later fragments to the char-based path.
		String enc = res.getCharacterEncoding();
		
		// If we don't know the current encoding, we can't take a chance
		// and continue with "byte-based" writing
		if (enc == null)
			return true;

		// Normalize the aliases of common encodings used in Java VMs.
		// The original string constant in this template was originated as ISO-8859-1,
		// so it is safe to treat the known aliases of ISO-8859-1 encoding as the
		// same (to eliminate the writeText "slow path" if it is not necessary).
		if (enc.equals(_originalEncoding) || enc.equals("Cp1252") || 
				enc.equals("ISO8859_1") || enc.equals ("ASCII")) {
			// For example, a response encoding of "Cp1252" counts as unchanged here and keeps the
			// byte path.
			return false;
		}

		if (enc.equals (_originalEncoding))
			return false;
		
		// We don't know how to handle the current encoding, so avoid "byte-wise"
		// writing and continue with "char-based" rendering
		return true;
	}

	/**
	 * Builds the whole page in the buffered JspWriter. Order matters: the context and login checks
	 * run before any body output, permission is checked before the console renders, cleanup runs
	 * in a finally, and a pending forward clears the buffer at the end.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		javax.servlet.ServletContext application = null;
		JspWriter out = null;
		PageContext pageContext = null;
		__attribute_group_console page  = this;

		JspFactory factory = JspFactory.getDefaultFactory();

		application = this.getServletConfig().getServletContext();
		// Asks for a session and an 8192-char autoflush buffer; the out.clear() calls before each
		// forward only work while the output so far has not been flushed out of this buffer.
		pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);

		// The header is set before any text is written, so it is in place before the response can
		// be committed.
		String contentType = "text/html; charset=ISO-8859-1";
		response.setHeader("Content-Type", contentType);

		JspWriter fout = pageContext.getOut();
		JspTag __tag_tmp = null;  // tmp for catch
		// Kept separate from fout so the outer catch can pop nested body writers until it is back
		// at the page writer.
		out = fout;

		// The session is created if missing because it holds the AustinContext and serves as the
		// lock for creating it.
		HttpSession session0 = request.getSession(true);

		try {
				writeText (response, fout, _html_1, _html_1_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_3, _html_3_bytes);
				writeText (response, fout, _html_4, _html_4_bytes);
				writeText (response, fout, _html_4, _html_4_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_3, _html_3_bytes);
				// Response headers for HTML are set here, after some template text, and depend on
				// the response not having been committed yet.
				HTTPUtils.setHttpServletResponseHeadersForHTML(response);
				writeText (response, fout, _html_3, _html_3_bytes);
				writeText (response, fout, _html_4, _html_4_bytes);

				AustinContext ctx;
				Object ctx_lock0 = null;
				ctx_lock0  = (session0);
				// Locking on the session makes concurrent requests of one session share a single
				// AustinContext rather than each storing a new one.
				synchronized (ctx_lock0)
				{
						ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
						if(null == ctx)
						{
							ctx = new AustinContext();
							pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
						}
				}

				writeText (response, fout, _html_5, _html_5_bytes);

				// Bidi locales get dir="RTL" on the html element; the same test is repeated for
				// the second html tag further down.
				if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
				{
				writeText (response, fout, _html_6, _html_6_bytes);
				}
				writeText (response, fout, _html_7, _html_7_bytes);

				// All later parameter reads go through this wrapper rather than the raw request.
				HttpServletRequest fuzao_request = new FuzaoRequest(request);

				// Never changed in this method, so the profile popup in the finally block depends
				// only on the PERF_POPUP session entry.
				boolean ifPopupEnabled = true;

				String trigoLogin = StringUtils.checkString(fuzao_request.getParameter("trigo_login"), null);
				if (null != trigoLogin) {
					// A non-null trigo_login value makes the context initialize itself from the
					// request, before the security check that follows.
					ctx.initializeContextFromRequest(fuzao_request);
				}

				// For an invalid security context, the URL to return to after login is stored on
				// the GUI context and the request is forwarded to the login page.
				if (!ctx.getSecurityContext().isValid()) {
					String uri;
					// The current URL is kept only for the secure-invoker page or a request
					// carrying trigo_login; otherwise a null forward URL is stored.
					if(subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER
						|| trigoLogin != null)
					{
						uri = fuzao_request.getRequestURI() + "?" + fuzao_request.getQueryString();
					}
					else
					{
						uri = null;
					}
					ctx.getGUIContext().setJSPForwardURL(uri);

				writeText (response, fout, _html_2, _html_2_bytes);
					// Discards the template text buffered so far so that only the login page's
					// output reaches the client.
					out.clear();
				
					String forwardURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
					String[][] forwardParams = new String[0][];
						 String requestEncoding = fuzao_request.getCharacterEncoding();
							 if (requestEncoding == null) requestEncoding = "ISO-8859-1";
				
					// forwardParams is always empty here, so the forward goes to the plain login
					// URL and this method returns at once.
					if (forwardParams.length == 0) { pageContext.forward(forwardURL); return; }
					else { pageContext.forward(HttpParsing.makeURI(forwardURL, forwardParams, requestEncoding)); return; }
				}
				// Once entered, the finally block of this try always cleans up the DB context and
				// unregisters the thread.
				try {
					// Paired with FuzaoThread.unregisterThread in the finally block below.
					FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

					// Resets the perf log for this request; the "Page::" entry begun here is ended
					// in the finally block.
					ctx.getPerfLog().reset();
					ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

					// The action name is the page id plus "__view"; for a page id X the lookup
					// uses "X__view".
					int oaid = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
					boolean permission = ctx.getSecurityContext().hasAccess(oaid);

					// special processing for the special pages
					if (ObjectActionInfo.getObjectActionName(oaid).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || 
						ObjectActionInfo.getObjectActionName(oaid).endsWith("PANE__view")||
						ObjectActionInfo.getObjectActionName(oaid).endsWith("SERVER__view"))
						permission = true;
					// Missing permission counts only for pages outside the listed exempt pages.
					boolean noPermission = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
							subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !permission &&
							subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
							subMenu != ResourceList.PAGE_OBJ_RENDERER &&
							subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
							subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
					
					// Flags a page marked for isAustin contexts only when the current context is
					// not one.
					boolean austinOnlyPage = (((ctx.getPageAustinOnlyFlag(subMenu)) && (!ctx.isAustin())));

					// indexOf("HELP_") != 0 means the page id does not start with "HELP_", so help
					// pages stay valid even without permission. An invalid context makes the body
					// below print a warning instead of the console.
					if ((noPermission || austinOnlyPage) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
						ctx.setValid(false);
					}
					ctx.getGUIContext().setCurrentSubMenu(subMenu);

					// Captured for the audit entry, which uses it when isAustin() is true.
					int subCompanyId = ctx.getCompanyId();

				writeText (response, fout, _html_3, _html_3_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_8, _html_8_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_9, _html_9_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);

				String style = "";
				// With GB18030_enabled set to on, a font-family style is printed into the popup's
				// td tag; otherwise the empty string is printed.
				if(Configuration.getValue("GB18030_enabled","off").equals("on"))
				{
					style = "style=\"font-family:宋体-18030\"";
				}
				writeText (response, fout, _html_10, _html_10_bytes);
				writeText (response, fout, _html_11, _html_11_bytes);
				out.print( style );
				writeText (response, fout, _html_12, _html_12_bytes);

				// Server time is measured from here until timer.stop() near the end of the page
				// body.
				AustinTimer timer = new AustinTimer();
				String locale1 = fuzao_request.getParameter("locale");

				// A null, empty or literal "null" locale parameter leaves the context locale
				// unchanged.
				if (null != locale1 && !locale1.equals("") && !locale1.equals("null"))
				{
					String language = "";
					String country = "";
					String variant = "";

					// Splits on underscores: "en_US" gives language "en", country "US" and variant
					// "", and "de" gives language "de" with the other two empty.
					StringTokenizer localeToken = new StringTokenizer(locale1, "_");
					if (localeToken.hasMoreTokens())
					{
						language = localeToken.nextToken();
						if (localeToken.hasMoreTokens())
						{
							country = localeToken.nextToken();
							if (localeToken.hasMoreTokens())
							{
								variant = localeToken.nextToken();
							}
						}
					}
					ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
				}

				// inserting activity audit log
				if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
				{
					int user_id = ctx.getSecurityContext().getUserId();
					// For isAustin contexts the activity is booked to the current company id read
					// earlier; otherwise it goes to the security context's company id.
					int companyId4UsrAct = ctx.isAustin() ? subCompanyId : ctx.getSecurityContext().getCompanyId();
					GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(user_id, companyId4UsrAct, subMenu, new Date()));
				}

				ctx.getLocalContext().setPage(subMenu);
				ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

				String look = fuzao_request.getParameter("display_look");
				// A display_look parameter rebuilds the look before the header, so the stylesheet
				// printed below already reflects it.
				if (null != look) {
					ctx.getGUIContext().buildLook(look);
				}
				writeText (response, fout, _html_13, _html_13_bytes);

				if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
				{
				writeText (response, fout, _html_6, _html_6_bytes);
				}
				writeText (response, fout, _html_14, _html_14_bytes);
				out.print( Tools.displayTitle(ctx, subMenu) );
				writeText (response, fout, _html_15, _html_15_bytes);
				out.print( Const.CHARSET_VALUE );
				writeText (response, fout, _html_16, _html_16_bytes);
				out.print( UtilBean.getHeadFont() );
				writeText (response, fout, _html_17, _html_17_bytes);
				writeText (response, fout, _html_18, _html_18_bytes);
				writeText (response, fout, _html_3, _html_3_bytes);
				out.print( ctx.getGUIContext().getLook().getStyleSheet() );
				writeText (response, fout, _html_3, _html_3_bytes);
				out.print( UtilBean.getAppFont(ctx) );
				writeText (response, fout, _html_3, _html_3_bytes);

				// Falls back to 1800 when the setting cannot be read as an int; the warning comes
				// one sixth of the timeout before the end.
				int timeout = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),1800);
				int prewarnTime = timeout / 6;

				writeText (response, fout, _html_19, _html_19_bytes);
				// With the default timeout of 1800, prewarnTime is 300 and the script waits
				// (1800-300)*1000 = 1500000 ms before warning.
				out.print(String.valueOf( (timeout-prewarnTime)*1000 ));
				writeText (response, fout, _html_20, _html_20_bytes);
				// The message receives the warning lead in whole minutes: 300/60 gives "5".
				out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {prewarnTime/60+""}));
				writeText (response, fout, _html_21, _html_21_bytes);
				out.print(String.valueOf( (timeout-prewarnTime)*1000 ));
				writeText (response, fout, _html_22, _html_22_bytes);
				out.print(String.valueOf( (timeout-prewarnTime)*1000 ));
				writeText (response, fout, _html_23, _html_23_bytes);
				out.print(String.valueOf( (timeout-prewarnTime)*1000 ));
				writeText (response, fout, _html_24, _html_24_bytes);
				out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {prewarnTime/60+""}));
				writeText (response, fout, _html_25, _html_25_bytes);
				out.print(String.valueOf( (timeout-prewarnTime)*1000 ));
				writeText (response, fout, _html_26, _html_26_bytes);
				out.print(String.valueOf( (timeout-prewarnTime)*1000 ));
				writeText (response, fout, _html_27, _html_27_bytes);
				out.print(String.valueOf( (timeout-prewarnTime)*1000 ));
				writeText (response, fout, _html_28, _html_28_bytes);
				out.print(String.valueOf( (timeout-prewarnTime)*1000 ));
				writeText (response, fout, _html_29, _html_29_bytes);
				out.print( UtilBean.getToolbarPos(ctx) );
				writeText (response, fout, _html_30, _html_30_bytes);

				// tfHeader wraps the breadcrumb row, and tfTitle collects its cells from right to
				// left.
				StringBuffer tfHeader = new StringBuffer();
				StringBuffer tfTitle = new StringBuffer();

				TopMenu2 current_subMenu = ctx.getMenu(subMenu);

				IColorScheme tfColorScheme = ctx.getGUIContext().getColorScheme(current_subMenu.getColorSchemeName());

				tfHeader.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

				// The rightmost cell is the current page's name, bold and not a link.
				tfTitle.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
				tfTitle.append("<b><font color='#111111'>");
				tfTitle.append(current_subMenu.getMainPageName(ctx));
				tfTitle.append("</font></b></td>");

				// prepend one breadcrumb cell per parent menu
				while (current_subMenu.getParentMenu() != null)
				{
					
					current_subMenu = current_subMenu.getParentMenu();
					// The topmost menu, which has no parent, shows its name; intermediate menus
					// show their main page name.
					String htmlText = (null == current_subMenu.getParentMenu()) ? current_subMenu.getName() :
							current_subMenu.getMainPageName(ctx);

					// Saves the cells built so far so they can be appended after the new link cell
					// and its separator.
					StringBuffer tfTitle2 = tfTitle;
					tfTitle = new StringBuffer();
					tfTitle.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
					// Each breadcrumb link opens the parent menu's main page in rightframe.
					tfTitle.append(ctx.getPageURL(current_subMenu.getMainPageId()));
					tfTitle.append("'><b><font color='#111111'>");

					tfTitle.append(htmlText);

					tfTitle.append("</font></b></a></td>");

					tfTitle.append("<td valign='middle'>" + tfColorScheme.getSeparatorImgTag(ctx) + "</td>");

					tfTitle.append(tfTitle2);
				}
			
				tfHeader.append(tfTitle);
				tfHeader.append("</tr></table>");
				writeText (response, fout, _html_31, _html_31_bytes);
				
				// The bookmark link is registered only for pages flagged as addable or
				// bookmarkable.
				if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
				{

					String hrefAddBookmarksMyLinks = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">";
					hrefAddBookmarksMyLinks += "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+ctx.getPageTitle(subMenu)+"</td></a>";
					
				writeText (response, fout, _html_32, _html_32_bytes);
				out.print(String.valueOf( ctx.getPageId(subMenu) ));
				writeText (response, fout, _html_33, _html_33_bytes);
				out.print(String.valueOf( subMenu ));
				writeText (response, fout, _html_34, _html_34_bytes);
				// The anchor HTML is escaped for a JavaScript string because it is printed inside
				// the quoted addLink argument.
				out.print( StringUtils.escapeForJS(hrefAddBookmarksMyLinks) );
				writeText (response, fout, _html_35, _html_35_bytes);

				}

				writeText (response, fout, _html_36, _html_36_bytes);
				// Closes the JavaScript string opened by _html_36, so the breadcrumb row replaces
				// the parent's path element.
				out.print(String.valueOf( tfHeader.toString() ));
				writeText (response, fout, _html_37, _html_37_bytes);
				// Hidden fields carry the numeric page id and its string id.
				out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
				out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

				ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
				ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

				// An invalid context, set by the permission check above, shows only the warning
				// paragraph and skips the console and buttons.
				if (!ctx.isValid()) { 	 // check if this is a valid page
					out.println(ctx.getGUIContext().getLook().startParagraph(
						subMenu,
						ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),
						-1));

					out.println(ctx.getMessage(
						ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");

					out.println(ctx.getGUIContext().getLook().endParagraph());
					// Restores the flag so the session's context starts valid on the next request.
					ctx.setValid(true);

				}
				else
				{
				writeText (response, fout, _html_38, _html_38_bytes);
				// Messages are escaped because they land inside double-quoted JavaScript strings
				// in the smartrenderer script.
				out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
				writeText (response, fout, _html_39, _html_39_bytes);
				out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
				writeText (response, fout, _html_40, _html_40_bytes);
				out.print(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false");
				writeText (response, fout, _html_41, _html_41_bytes);
				// ignoreLengthCheck is true only when the default locale is exactly "ja_JP".
				out.print(Const.DEFAULT_LOCALE.equals("ja_JP") ?"true":"false");
				writeText (response, fout, _html_42, _html_42_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_43, _html_43_bytes);
				writeText (response, fout, _html_3, _html_3_bytes);

				// The console writes straight to out, so startTableForm, display and endTableForm
				// must run in this order to produce a well-formed form.
				IConsole ib = new AttrCollectionConsole(ctx, fuzao_request, out,subMenu);
				ib.startTableForm(true);
				ib.display();
				ib.endTableForm();

				// The back link is taken from the current request and becomes the first button.
				BackLink backLink = new BackLink(fuzao_request);
				ButtonList buttonList = new ButtonList();

				buttonList.addButton(ctx, backLink);
			
				buttonList.addButton((new NewAttributeGroupWA(ctx)).getSubmit(true));

				// The delete button, which calls the del() script written below, is added only
				// when the console shows at least one row.
				if (ib.getTotalRows() > 0) {
					buttonList.addButton(
						UtilBean.getSubmitButtonJS(
							ctx,
							ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON_LONG),
							"onclick='del(); return false;'", true,
							ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_DELETE).toString()));
				}

				// The new back link records this page's URL, title and parameters; the edit and
				// new forms below use it so that they can return here.
				BackLink newBackLink = backLink.addNewLink(Tools.getURL(ctx, subMenu), ib.getTitle(), ib.getBackLinkParameters());
					
				out.println(ctx.getGUIContext().getLook().getScroller(subMenu,buttonList));
				out.println(buttonList);

				writeText (response, fout, _html_44, _html_44_bytes);
				// Writes the edit and new attribute group forms with their scripts after the del()
				// script, so that the buttons above have their targets on the page.
				out.print(String.valueOf( EditAttributeGroupWA.getFormAndJS(ctx,newBackLink) ));
				writeText (response, fout, _html_2, _html_2_bytes);
				out.print(String.valueOf( NewAttributeGroupWA.getFormAndJS(ctx, newBackLink) ));
				writeText (response, fout, _html_3, _html_3_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_45, _html_45_bytes);
				}
				// Ended for both valid and invalid pages, matching the begin before the validity
				// check.
				ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
			
				writeText (response, fout, _html_46, _html_46_bytes);

				// Timing failures are printed and ignored so they cannot break the footer; the
				// server time is appended to sPerformance and stored for this page.
				try{
					timer.stop();
					out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
					AustinPerformance.update(subMenu, timer.getDiff());
				}
				catch(Throwable t){
					t.printStackTrace();
				}
			
				writeText (response, fout, _html_47, _html_47_bytes);
				// The look's bottom row comes just before the closing body and html tags.
				out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
				writeText (response, fout, _html_48, _html_48_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_3, _html_3_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
							
								}
			
				catch(Throwable t)
				{
					
					// The user's locale setting, with "" when checkString supplies its fallback,
					// is passed to the error page.
					String localeSetting = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
 
					// By default the client is redirected to the static error page through a
					// script that sets top.document.location.
					String s = "<script language=\"JavaScript\">\n" 
									+ "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) 
									+ "?locale=" + localeSetting + "\"\n" 
								+ "</script>\n";
					try 
					{
						// Only non-AustinException throwables are logged here.
						if(!(t instanceof AustinException))
						{
							Logger.getLogger("jsp.footer").error("Not an AustinException", t);
						}
						// The stack trace is shown instead of the redirect only when
						// exception_visible is "true" and the context is isAustin.
						if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
						{
							CharArrayWriter cbuf = new CharArrayWriter(1000);
							PrintWriter pout=new PrintWriter(cbuf);
							t.printStackTrace(pout);
							s = UtilBean.showError(ctx, cbuf.toString());
							pout.close();
						}
					}
					catch (Throwable tt){
					}
					finally {
						// Printed from a finally block, so the redirect or stack trace reaches the
						// page even if the logging or formatting above fails.
						out.println(s);
					}
				}
				finally 
				{
					try {
					// Cleans the DB context before the perf log is stored in its own transaction
					// below.
					ctx.getDBContext().cleanUp();
							
					ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

					//Performance logging
					ctx.getDBContext().useTransaction();
			        // dump() stores the request's perf log and returns its profile id, which the
			        // popup link uses.
			        int profileId = ctx.getPerfLog().dump();
					try{
						// Shows a link to the profile analysis page only when the session holds a
						// PERF_POPUP entry.
						if(ctx.getSessionContext().getFromSession("PERF_POPUP") != null && ifPopupEnabled )
						{
				
							String profileUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
									

							profileUrl = UtilBean.getSubmitButtonJS(ctx, "<b><u> " + "Page Profile" + " </u></b>", "onClick=\"openTrigoPopupWin(" + "'" + profileUrl + "'" + "); return false;\"" , false, null);
							out.println(UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + profileUrl));
						}
					}
					catch(Throwable t){
						Logger.getLogger("jsp.footer").error("Could not display popup", t);
					}
					
					// Commits the perf log transaction; any failure in this block rolls it back
					// instead.
					ctx.getDBContext().commit();
				} 
				catch (Throwable t1){

					ctx.getDBContext().rollback();
					t1.printStackTrace();
					Logger.getLogger("jsp.footer").error("Performance: rollback", t1);
				} finally {
					// Runs after both commit and rollback, so the DB context is always cleaned up
					// before the thread is unregistered.
					ctx.getDBContext().cleanUp();
				} 
					FuzaoThread.unregisterThread();

				}

			
				// A forward requested on the GUI context while the page was rendering (for example
				// by the console or a web action) takes over here and discards the whole page
				// output.
				if ( (null != ctx) && (null != ctx.getGUIContext()) && (ctx.getGUIContext().isJSPForwardSet()) )
				{
					StringBuffer paramsToString= new StringBuffer("");
					HashMap params = ctx.getGUIContext().getJSPForwardParams();
					if( null != params  && params.size() >  0)
					{
						// Builds the query string in map iteration order: {a=1, b=2} can give
						// "?a=1&b=2" or "?b=2&a=1", since a HashMap has no fixed order.
						int count = 0;
						
						Set set = params.entrySet();
						Iterator it1 = set.iterator();
						while(it1.hasNext()) 
						{
							Map.Entry entry = (Map.Entry)it1.next();
							String key = (String)entry.getKey();
							String value = (String)entry.getValue();

							if (count==0)
								paramsToString.append("?"+key+"=" + value + "" );
							else
								paramsToString.append("&"+key+"=" + value + "" );
							++count;
						}
						
					}
					// The query is encoded as UTF-8 bytes and read back as ISO8859-1, which turns
					// each byte into one char; for example "é" becomes two chars before being
					// added to the stored URL.
					String forwardURL = ctx.getGUIContext().getJSPForwardURL() + new String(paramsToString.toString().getBytes("UTF-8"), "ISO8859-1");

					// Clearing the URL keeps the next request from forwarding again.
					ctx.getGUIContext().setJSPForwardURL(null);
					// Empties the buffered page so only the forward target's output is sent; this
					// depends on nothing having been flushed yet.
					out.clear();
					pageContext.forward(forwardURL);
					return;
				}

				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_2, _html_2_bytes);
				writeText (response, fout, _html_3, _html_3_bytes);
		}
		catch(Throwable t)
		{
			// SkipPageException ends the page quietly; any other throwable unwinds nested body
			// writers, releases tags and goes to the page context's error handling.
			if (!  (t instanceof SkipPageException)) {

				while (out != null && out != fout) out = pageContext.popBody();
				releaseTags(__tag_tmp);
				
				pageContext.handlePageException(t);
			}		

		}

	}

}
