/*
 * Serves an administration page that creates, edits and saves an input-parameters document whose
 * attributes are defined by a spec. `_jspService` validates the session's shared context. It then
 * branches on the `doit` request parameter (`new`, `edit`, `save`) to set up the session-held
 * `InputParamsDocBean`. Next it builds an in-memory catalog item from the spec, filled either from
 * that bean or from posted `ita_` fields, and renders the item through `ItemView` into a
 * `TableBean` inside a form that posts back to this same page. Fixed markup is written through
 * `_writeText`, which sends the pre-encoded bytes when the response charset is Latin-1 compatible
 * and prints the text otherwise. A final block ends the performance log in its own transaction,
 * and a forward URL left on the GUI context redirects the request after the page body.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.InputParamsDocBean;
import com.ibm.ccd.common.enums.gen.BasicTypeEnum;
import com.ibm.ccd.common.enums.gen.SchemaFacetEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.TableBean;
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
import com.ibm.ccd.common.selectBeans.SelectTextFieldBean;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.DateUtils;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.EditSpecWA;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.controls.DateInputCtrl;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.view.ItemView;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Implements StaleIndicator so the container can call `_isStale` to learn whether the page or any
 * of its included fragments has changed since this class was built.
 */
public final class __edit_input_params extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


	/**
	 * Starts true and is set false by `_getBytes` if ISO-8859-1 cannot be encoded. That happens
	 * while the static blocks are initialised, and from then on `_writeText` prints text for every
	 * block instead of writing bytes.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
	/**
	 * Every block's byte array is encoded with this charset. The Content-Type header set in
	 * `_jspService` names the same charset, so the raw bytes match what the browser is told.
	 */
	private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
	/**
	 * Page id for this screen. It selects the menu, title, privilege action, perf-log labels,
	 * activity-log entry and the URL the form posts to.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_EDIT_INPUT_PARAMS;
	final static java.lang.String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/edit_input_params.jsp#1 $";
	final static java.lang.String cvsTagName = "$Name:  $";
	private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper
			.getInstance();
	/**
	 * Walks from the given tag up through its parents, calling `release` on each classic Tag. A
	 * null argument ends the loop at once, which is the case for the tag stack variable
	 * `_jspService` passes, since it stays null.
	 */
	private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
		javax.servlet.jsp.tagext.JspTag parent = tag;
		while (parent != null) {
			if (parent instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag) parent;
				// The parent is read before `release` is called, so the walk can continue even if
				// releasing clears the tag's state.
				parent = t.getParent();
				try {
					// Each release failure is swallowed so one faulty tag does not stop the
					// ancestors above it from being released.
					t.release();
				} catch (Exception e) {
				}
			} else {
				// Any non-Tag in the chain is cast to SimpleTag; only its parent is followed,
				// because SimpleTag has no release method.
				javax.servlet.jsp.tagext.SimpleTag t = (javax.servlet.jsp.tagext.SimpleTag) parent;
				parent = t.getParent();
			}
		}
	}

	/**
	 * The servlet context is cast to StaleChecker, so this works only where the container's
	 * context implements that interface.
	 */
	public boolean _isStale() {
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig()
				.getServletContext());
	}

	/**
	 * Asks the checker about the page itself and then five included fragments, in that order, and
	 * returns true at the first one reported stale.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
		if (checker.isResourceStale("/administration/edit_input_params.jsp",
				1196976795000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (checker.isResourceStale("//utils/login_footer.jsp.include",
				1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}

		if (checker.isResourceStale("//utils/header.jsp.include",
				1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}

		if (checker.isResourceStale("//utils/footer.jsp.include",
				1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}

		if (checker.isResourceStale("//utils/menus.jsp.include",
				1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}

		if (checker.isResourceStale("//utils/login.jsp.include",
				1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}

		// Reached only when all six resources are reported current.
		return false;
	}

	/**
	 * The fast path writes the pre-encoded bytes through the container's ByteWriter; the cast
	 * assumes `out` is that writer type. When the bytes were not encoded, or the response charset
	 * is not Latin-1 compatible, the text is printed and the writer encodes it with the response
	 * charset.
	 */
	private static void _writeText(javax.servlet.ServletResponse response,
			javax.servlet.jsp.JspWriter out, String text, byte[] utf8)
			throws java.io.IOException {
		if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
			((weblogic.servlet.jsp.ByteWriter) out).write(utf8, text);
		} else {
			out.print(text);
		}
	}

	/**
	 * Returns false only for the listed charset names, whose bytes for this page's text match
	 * ISO-8859-1. Any other name, such as "UTF-8", or a null encoding, returns true and sends
	 * `_writeText` down the text path.
	 */
	private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
		String currentEncoding = response.getCharacterEncoding();
		if ("ISO-8859-1".equals(currentEncoding)) { return false; }
		if ("Cp1252".equals(currentEncoding)) { return false; }
		if ("ISO8859_1".equals(currentEncoding)) { return false; }
		if ("ASCII".equals(currentEncoding)) { return false; }
		if ("ISO-8859-1".equals(currentEncoding)) { return false; }
		return true;
	}

	/**
	 * Encodes each static block once, when the class is initialised. On an unsupported charset it
	 * clears the shared flag and returns null, so the null array is never handed to the byte path.
	 */
	private static byte[] _getBytes(String text) {
		try {
			return text.getBytes(_WL_ORIGINAL_ENCODING);
		} catch (java.io.UnsupportedEncodingException e) {
			_WL_ENCODED_BYTES_OK = false;
			return null;
		}
	}

	/**
	 * Each `_wl_blockN` string is a fixed run of page markup or script, paired with its
	 * pre-encoded bytes. `_jspService` writes these runs in order and prints dynamic values
	 * between them.
	 */
	private final static String _wl_block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
	private final static byte[] _wl_block0Bytes = _getBytes(_wl_block0);

	private final static String _wl_block1 = "\n";
	private final static byte[] _wl_block1Bytes = _getBytes(_wl_block1);

	private final static String _wl_block2 = "\n\n";
	private final static byte[] _wl_block2Bytes = _getBytes(_wl_block2);

	private final static String _wl_block3 = "\n\n\n";
	private final static byte[] _wl_block3Bytes = _getBytes(_wl_block3);

	private final static String _wl_block4 = "\n<html ";
	private final static byte[] _wl_block4Bytes = _getBytes(_wl_block4);

	private final static String _wl_block5 = " dir=\"RTL\" ";
	private final static byte[] _wl_block5Bytes = _getBytes(_wl_block5);

	private final static String _wl_block6 = ">\n";
	private final static byte[] _wl_block6Bytes = _getBytes(_wl_block6);

	private final static String _wl_block7 = "\n<script src=\"/js/invokeCal.js\"></script>\n\n";
	private final static byte[] _wl_block7Bytes = _getBytes(_wl_block7);

	private final static String _wl_block8 = "\n\n\n\n";
	private final static byte[] _wl_block8Bytes = _getBytes(_wl_block8);

	private final static String _wl_block9 = "<!-- \n-- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";
	private final static byte[] _wl_block9Bytes = _getBytes(_wl_block9);

	private final static String _wl_block10 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	private final static byte[] _wl_block10Bytes = _getBytes(_wl_block10);

	private final static String _wl_block11 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private final static byte[] _wl_block11Bytes = _getBytes(_wl_block11);

	/**
	 * This fragment and the next one together make the tooltip popup script; the optional GB18030
	 * font style is printed between them, inside the popup's table cell.
	 */
	private final static String _wl_block12 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private final static byte[] _wl_block12Bytes = _getBytes(_wl_block12);

	private final static String _wl_block13 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private final static byte[] _wl_block13Bytes = _getBytes(_wl_block13);

	private final static String _wl_block14 = "\n\n<html ";
	private final static byte[] _wl_block14Bytes = _getBytes(_wl_block14);

	private final static String _wl_block15 = ">\n<head>\n<title>";
	private final static byte[] _wl_block15Bytes = _getBytes(_wl_block15);

	private final static String _wl_block16 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private final static byte[] _wl_block16Bytes = _getBytes(_wl_block16);

	private final static String _wl_block17 = "\">\n\n";
	private final static byte[] _wl_block17Bytes = _getBytes(_wl_block17);

	private final static String _wl_block18 = "\n<script src=\"/js/tools.js\"></script>\n\n";
	private final static byte[] _wl_block18Bytes = _getBytes(_wl_block18);

	private final static String _wl_block19 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private final static byte[] _wl_block19Bytes = _getBytes(_wl_block19);

	/**
	 * Blocks 20 to 29 form the session keep-alive script; the warning threshold in milliseconds
	 * and the localized timeout message are printed into the gaps between them.
	 */
	private final static String _wl_block20 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private final static byte[] _wl_block20Bytes = _getBytes(_wl_block20);

	private final static String _wl_block21 = ")\n        {\n            if (window.confirm(\"";
	private final static byte[] _wl_block21Bytes = _getBytes(_wl_block21);

	private final static String _wl_block22 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private final static byte[] _wl_block22Bytes = _getBytes(_wl_block22);

	private final static String _wl_block23 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private final static byte[] _wl_block23Bytes = _getBytes(_wl_block23);

	private final static String _wl_block24 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private final static byte[] _wl_block24Bytes = _getBytes(_wl_block24);

	private final static String _wl_block25 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private final static byte[] _wl_block25Bytes = _getBytes(_wl_block25);

	private final static String _wl_block26 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private final static byte[] _wl_block26Bytes = _getBytes(_wl_block26);

	private final static String _wl_block27 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private final static byte[] _wl_block27Bytes = _getBytes(_wl_block27);

	private final static String _wl_block28 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private final static byte[] _wl_block28Bytes = _getBytes(_wl_block28);

	private final static String _wl_block29 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private final static byte[] _wl_block29Bytes = _getBytes(_wl_block29);

	private final static String _wl_block30 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private final static byte[] _wl_block30Bytes = _getBytes(_wl_block30);

	private final static String _wl_block31 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private final static byte[] _wl_block31Bytes = _getBytes(_wl_block31);

	private final static String _wl_block32 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private final static byte[] _wl_block32Bytes = _getBytes(_wl_block32);

	/**
	 * Blocks 33 to 36 add the page to the "last visited" links of the left frame; the page id,
	 * page number and escaped link markup fill the gaps.
	 */
	private final static String _wl_block33 = "\n   page_bookmark_mylinks_submenu_id = '";
	private final static byte[] _wl_block33Bytes = _getBytes(_wl_block33);

	private final static String _wl_block34 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private final static byte[] _wl_block34Bytes = _getBytes(_wl_block34);

	private final static String _wl_block35 = "', '";
	private final static byte[] _wl_block35Bytes = _getBytes(_wl_block35);

	private final static String _wl_block36 = "');\n           }\n        }\n    }\n";
	private final static byte[] _wl_block36Bytes = _getBytes(_wl_block36);

	private final static String _wl_block37 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private final static byte[] _wl_block37Bytes = _getBytes(_wl_block37);

	private final static String _wl_block38 = "\";\n    }\n}\n\n</script>\n\n";
	private final static byte[] _wl_block38Bytes = _getBytes(_wl_block38);

	private final static String _wl_block39 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private final static byte[] _wl_block39Bytes = _getBytes(_wl_block39);

	private final static String _wl_block40 = "\";\n  this.ITEM_MODIFIED_JS = \"";
	private final static byte[] _wl_block40Bytes = _getBytes(_wl_block40);

	private final static String _wl_block41 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private final static byte[] _wl_block41Bytes = _getBytes(_wl_block41);

	private final static String _wl_block42 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private final static byte[] _wl_block42Bytes = _getBytes(_wl_block42);

	private final static String _wl_block43 = ";\n\n</script>\n";
	private final static byte[] _wl_block43Bytes = _getBytes(_wl_block43);

	private final static String _wl_block44 = "\n<script>\nfunction submit_edit_input_params_form()\n{\n    var f = document.edit_input_params_form;\n    f.doit.value='save';\n    if (f.onsubmit())\n        f.submit();\n}\n\n";
	private final static byte[] _wl_block44Bytes = _getBytes(_wl_block44);

	private final static String _wl_block45 = "\n</script>\n<form method=post\n       name=edit_input_params_form\n       action=\"";
	private final static byte[] _wl_block45Bytes = _getBytes(_wl_block45);

	private final static String _wl_block46 = "\"\n       onsubmit='return check_edit_input_params_form();'>\n<input type=hidden name=doit>\n";
	private final static byte[] _wl_block46Bytes = _getBytes(_wl_block46);

	private final static String _wl_block47 = "\n</form>\n";
	private final static byte[] _wl_block47Bytes = _getBytes(_wl_block47);

	private final static String _wl_block48 = "\n\n\n<!-- start footer -->\n\n";
	private final static byte[] _wl_block48Bytes = _getBytes(_wl_block48);

	private final static String _wl_block49 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private final static byte[] _wl_block49Bytes = _getBytes(_wl_block49);

	private final static String _wl_block50 = "\n// alert(sPerformance);\n</script>\n\n";
	private final static byte[] _wl_block50Bytes = _getBytes(_wl_block50);

	private final static String _wl_block51 = "\n\n</body>\n</html>\n";
	private final static byte[] _wl_block51Bytes = _getBytes(_wl_block51);

	/**
	 * Handles every request: context and login check, privilege check, the new/edit/save
	 * processing, header and menu rendering, the body or an access-denied notice, the footer with
	 * timings, error handling, transaction cleanup and finally an optional forward.
	 */
	public void _jspService(javax.servlet.http.HttpServletRequest request,
			javax.servlet.http.HttpServletResponse response) throws java.io.IOException,
			javax.servlet.ServletException {
		getServletConfig().getServletContext();
		javax.servlet.jsp.tagext.JspTag __jsp_tag_stack_0 = null;
		final javax.servlet.jsp.PageContext pageContext;
		javax.servlet.http.HttpSession session;
		// The page context buffers output in 8192 bytes with autoflush; the buffering is what lets
		// `out.clear()` drop earlier output before the forwards further down, as long as the
		// buffer has not yet been flushed.
		pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this,
				request, response, null, true, 8192, true);
		// The charset named here must match `_WL_ORIGINAL_ENCODING`, because the static blocks are
		// sent as bytes in that encoding.
		response.setHeader("Content-Type", "text/html; charset=" + "ISO-8859-1");
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		// Kept so the outer catch can pop any nested body writers back to the page's own writer
		// before handing the error on.
		final javax.servlet.jsp.JspWriter _jspx_originalOut = out;
		// The session is created if missing, because the context is stored in it and the session
		// object is used as the lock below.
		session = request.getSession(true);
		try {

			_writeText(response, out, _wl_block0, _wl_block0Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);

			_writeText(response, out, "\n\n", _wl_block2Bytes);

			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);

			_writeText(response, out, "\n\n", _wl_block2Bytes);

			_writeText(response, out, "\n\n", _wl_block2Bytes);

			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n\n", _wl_block2Bytes);

			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n\n", _wl_block2Bytes);

			// Sets the HTML response headers while only a few bytes are buffered, so the response
			// is not yet committed and the headers still apply.
			com.ibm.ccd.connectivity.common.HTTPUtils
					.setHttpServletResponseHeadersForHTML(response);

			_writeText(response, out, "\n\n", _wl_block2Bytes);

			_writeText(response, out, "\n\n\n", _wl_block3Bytes);

			com.ibm.ccd.common.context.AustinContext ctx = null;
			// Locking on the session keeps two concurrent requests in the same session from each
			// creating a context. Scope 3 is PageContext's session scope, so one context object is
			// shared by every page request in the session.
			synchronized (session) {
				ctx = (com.ibm.ccd.common.context.AustinContext) pageContext.getAttribute(
						"ctx", 3);
				if (ctx == null) {
					ctx = new com.ibm.ccd.common.context.AustinContext();
					pageContext.setAttribute("ctx", ctx, 3);
				}
			}

			_writeText(response, out, "\n<html ", _wl_block4Bytes);
			// Adds a right-to-left direction to this first html tag for bidi locales; the same
			// test is repeated for the second html tag written in the header section.
			if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext()
					.getLocale()))
				_writeText(response, out, " dir=\"RTL\" ", _wl_block5Bytes);

			_writeText(response, out, ">\n", _wl_block6Bytes);

			// All later parameter reads go through this wrapper rather than the raw request.
			HttpServletRequest req2 = new FuzaoRequest(request);

			// Always true, so whether the profile link is shown depends only on the PERF_POPUP
			// session value.
			boolean profile = true; // it profiles the jsp/servlet

			// A `trigo_login` parameter, when present, makes the context re-initialise itself from
			// the request before its validity is checked.
			String tempTrigoLogin = com.ibm.ccd.common.util.StringUtils.checkString(req2
					.getParameter("trigo_login"), null);
			if (null != tempTrigoLogin) {
				ctx.initializeContextFromRequest(req2);
			}

			// For an invalid security context the page forwards to the login page. The current URI
			// and query string are kept as the return target only for the secure-invoker page or a
			// login request; otherwise null is stored, which clears any earlier target.
			if (!ctx.getSecurityContext().isValid()) {
				String jspForwardURL = null;
				if (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER
						|| tempTrigoLogin != null) {
					jspForwardURL = req2.getRequestURI() + "?" + req2.getQueryString();
				}
				ctx.getGUIContext().setJSPForwardURL(jspForwardURL);
				_writeText(response, out, "\n", _wl_block1Bytes);

				// Drops the buffered html tag and whitespace, because a forward cannot follow
				// output that was already sent.
				out.clear();

				String loginURL = com.ibm.ccd.common.menu.Tools.getURL(ctx,
						com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);

				// With no extra parameters the forward goes straight to the login URL, and the
				// query-building branch is skipped.
				String[][] call_params = {};
				String encoding = req2.getCharacterEncoding();
				if (encoding == null) {
					encoding = "ISO-8859-1";
				}
				if (call_params.length == 0) {
					pageContext.forward(loginURL);
				} else {
					pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(loginURL,
							call_params, encoding));
				}
				// This return leaves before the inner try, so the transaction cleanup, perf dump
				// and thread unregistering in its finally do not run, and neither does the forward
				// check that follows it.
				return;
			} else {
				// Everything from thread registration to the footer sits in this try. Any
				// Throwable becomes the error-page script, and the finally always ends the perf
				// log and cleans up the DB context.
				try {
					/** set up thread so it can be debugged from the debugger */
					FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

					// The reset and the "Page::" begin are paired with the matching end in the
					// finally, so the whole request is timed even when it fails.
					ctx.getPerfLog().reset();
					ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

					// check privileges accordingly
					int aoaid = ObjectActionInfo.getObjectActionId(ctx
							.getPageId(subMenu)
							+ "__view");

					// Privilege is checked against the page's "<pageId>__view" action. It is
					// forced to true for the enterprise page and for any action name ending in
					// "PANE__view" or "SERVER__view".
					boolean temp = ctx.getSecurityContext().hasAccess(aoaid);

					// these pages are always accessible
					if (ObjectActionInfo.getObjectActionName(aoaid).equals(
							"PAGE_OBJ_TRIGO_ENTERPRISE__view")
							|| ObjectActionInfo.getObjectActionName(aoaid).endsWith(
									"PANE__view")
							|| ObjectActionInfo.getObjectActionName(aoaid).endsWith(
									"SERVER__view")) {
						temp = true;
					}

					// True only when the user lacks the view privilege and the page is none of the
					// listed exempt pages, such as sign-out or no-privilege.
					boolean no_priviledges = (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE
							&& subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT
							&& temp != true
							&& subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
							&& subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER
							&& subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT);

					// An Austin-only page opened from a non-Austin context is treated like a
					// privilege failure.
					boolean not_austin = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx
							.isAustin());

					// Pages whose id starts with "HELP_" are never marked invalid. Marking the
					// context invalid does not stop processing: it skips the save and render step,
					// and the body then shows the denial notice and restores validity.
					if ((no_priviledges || not_austin)
							&& ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
						ctx.setValid(false);
					}

					ctx.getGUIContext().setCurrentSubMenu(subMenu);
					// Used only for the activity-log entry, where Austin contexts log this company
					// instead of the user's own.
					int company_id = ctx.getCompanyId();

					_writeText(response, out, "\n\n", _wl_block2Bytes);

					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out,
							"\n<script src=\"/js/invokeCal.js\"></script>\n\n",
							_wl_block7Bytes);

					// Opens the transaction that is committed after a successful render; if the
					// request fails first, it is left to the cleanup in the finally.
					ctx.getDBContext().useTransaction();

					TableBean tableBean = null;
					ItemView itemView = null;
					Form form = null;
					BackLink backlink = new BackLink(req2);
					ButtonList buttonList = new ButtonList();
					// A missing `doit` means "new". "new" resets the bean, "edit" loads it from
					// the database, and "save" stores posted values. Any other value still builds
					// and renders the item from whatever the session bean already holds.
					String doit = StringUtils.checkString(req2.getParameter("doit"),
							"new");
					String params_doc_path = StringUtils.checkString(req2
							.getParameter("params_doc_path"), "");
					// The bean lives in the session, so its dir, name, spec id and attributes
					// carry over between requests. A save post relies on the state left by the
					// earlier new or edit request.
					InputParamsDocBean inputParamsDocBean = SessionBeanBasket
							.getInputParamsDocBean(ctx);
					// Falls back to the bean's stored spec id when the request has none; for
					// example, a save post without `input_spec_id` reuses the id stored during the
					// earlier new or edit request.
					int int_input_spec_id = StringUtils.checkInt(req2
							.getParameter("input_spec_id"),
							Checks.SPEC_ID_DEFAULT_VALUE);
					if (int_input_spec_id == Checks.SPEC_ID_DEFAULT_VALUE) {
						int_input_spec_id = StringUtils.checkInt(inputParamsDocBean
								.getInputSpecId(), Checks.SPEC_ID_DEFAULT_VALUE);
					}

					// These characters are rejected by the name text field bean as part of a
					// document name.
					String illegal = "[]{}:\\\\/\"'#@<>,*|";

					SelectTextFieldBean selectParamsDocNameBean = new SelectTextFieldBean(
							ctx, inputParamsDocBean, "sel_params_doc_name", illegal);

					// For "new", the attributes are cleared and the requested path becomes the
					// directory with an empty name. Then every spec node with a non-null default
					// value is seeded into the bean under its attribute path, so the first render
					// shows the defaults.
					if ("new".equals(doit)) {
						inputParamsDocBean.setAttributes(new HashMap());
						inputParamsDocBean.setDir(params_doc_path);
						inputParamsDocBean.setName("");
						inputParamsDocBean.setInputSpecId("" + int_input_spec_id);
						selectParamsDocNameBean.setElementValue("");

						// Set default values
						ISpec spec = ctx.getCatalogMgr().getSpecById(int_input_spec_id);
						Set pathKeys = spec.getPathMap().keySet();
						for (String attrPath : (Set<String>) pathKeys) {
							INode node = spec.getINode(attrPath);
							String defaultValue = node.getDefaultValue();
							if (defaultValue != null) {
								inputParamsDocBean.setAttribute(attrPath, defaultValue);
							}
						}
					}

					else if ("edit".equals(doit)) {
						// For "edit", the path is split into its parent (with "/" appended) as the
						// directory and its last part as the name. `fromDb` is called only after
						// dir, name and spec id are set on the bean.
						inputParamsDocBean.setDir(com.ibm.ccd.common.util.StringUtils
								.getParentPath(params_doc_path)
								+ "/");
						inputParamsDocBean
								.setName(com.ibm.ccd.common.util.StringUtils
										.getNameFromPath(params_doc_path));
						selectParamsDocNameBean.setElementValue(inputParamsDocBean
								.getName());
						inputParamsDocBean.setInputSpecId("" + int_input_spec_id);
						inputParamsDocBean.fromDb(ctx);
					}

					// The name field is the only selection bean, so completing the selection means
					// supplying a document name.
					ISelectBean[] beans = { selectParamsDocNameBean };

					SelectBeanManager selection = new SelectBeanManager(ctx, req2,
							subMenu,
							ctx.getMessage(
									com.ibm.ccd.common.locale.ResourceList.SELECTBEANS_INFO_CREATE_EDIT,
									new Object[] { inputParamsDocBean.getType() })
									.toString(), "", false, beans);

					// Any request other than "new" advances the selection manager to sequence 2.
					if (!"new".equals(doit)) {
						selection.setSequence(2);
					}

					// The item, table and form are built only when the name has been supplied and
					// access is valid. The body reads `tableBean`, `form` and `itemView` only
					// under the same two conditions, since they stay null otherwise.
					if (selection.isComplete() && ctx.isValid()) {
						// The name comes from the text field with "/" replaced by nothing, so a
						// typed "a/b" becomes "ab" and cannot point into a subdirectory; the
						// updated path is used later in the modify link.
						inputParamsDocBean
								.setName(com.ibm.ccd.common.util.StringUtils
										.replaceString(
												selectParamsDocNameBean.getElementValue(),
												"/", ""));
						params_doc_path = inputParamsDocBean.getPath();

						HashMap objAttribs = inputParamsDocBean.getAttributes();

						// The catalog and item are built in memory from the spec, to render the
						// attributes and convert their types; the document itself is written
						// through `inputParamsDocBean.toDB`.
						ICatalog catalog = ctx.getCatalogMgr().newCatalog();
						ISpec spec = ctx.getCatalogMgr().getSpecById(int_input_spec_id);
						catalog.setSpec(spec);

						IItem item = catalog.newItem();

						// For "save", a map from node id, as a string, to spec path is built
						// first, so each posted field can be stored in the bean under its path;
						// for example, node 42 at path "Spec/attr" gives "42" → "Spec/attr".
						if ("save".equals(doit)) {
							// Iterate through bean and save node values from request to the item
							HashMap map = spec.getPathMap();
							HashMap pathMap = new HashMap();
							Set keys = map.keySet();
							for (String path : (Set<String>) keys) {
								pathMap.put("" + (((INode) map.get(path)).getId()), path);
							}

							ArrayList acs = (ArrayList) item.getOrderedAttributeList();
							for (String attrPath : (ArrayList<String>) acs) {
								// Each entry of the item's ordered attribute list is turned into a
								// node id, which names both the request field and the pathMap key.
								int nodeId = Checks.checkNodeId(attrPath);
								INode node = item.getNode(nodeId);
								// The node's TYPE facet is read as a BasicTypeEnum so that date
								// fields can be told apart and normalised.
								BasicTypeEnum nodeType = BasicTypeEnum
										.getEnumFromDbName(node
												.getAttributeValue(SchemaFacetEnum.TYPE_ENUM.db));
								// A multi-occurrence node reads one field per possible occurrence:
								// for node 42 with a maximum of 3, that is `ita_42_0` to
								// `ita_42_2`. Each falls back to the same name with "_date"
								// appended and is stored as "path#index".
								if (node.isMultiOccurrence()) {
									for (int index = 0; index < node.getMaxOccurrence(); index++) {
										String key = "ita_" + nodeId + "_" + index;
										String value = (String) req2.getParameter(key);
										if (value == null)
											value = req2.getParameter(key + "_date");
										// A non-blank date is parsed in date-only or date-time
										// mode, depending on the node, and re-formatted to
										// "dd-MMM-yyyy HH:mm:ss", so stored dates share one format
										// whatever the input layout was.
										if (nodeType == BasicTypeEnum.DATE_ENUM
												&& StringUtils.checkString(value, null) != null) {
											value = DateUtils
													.formatDate(
															DateInputCtrl
																	.parseDate(
																			ctx,
																			item.getNode(nodeId)
																					.isDateOnly() ? 2
																					: 1,
																			value),
															"dd-MMM-yyyy HH:mm:ss");
										}
										// The value, even null for an absent field, is written to
										// both the item and the bean, so the item shows what will
										// be saved.
										item
												.setGlobalAttribute(node.getPath() + "#"
														+ index, value);
										inputParamsDocBean.setAttribute((String) pathMap
												.get("" + nodeId)
												+ "#" + index, value);
									}
								} else {
									// A single-occurrence node reads `ita_<id>`, then
									// `ita_<id>_date`, and is stored under its plain path.
									String key = "ita_" + nodeId;
									String value = (String) req2.getParameter(key);
									if (value == null)
										value = req2.getParameter(key + "_date");
									if (nodeType == BasicTypeEnum.DATE_ENUM
											&& StringUtils.checkString(value, null) != null) {
										value = DateUtils
												.formatDate(
														DateInputCtrl
																.parseDate(
																		ctx,
																		item.getNode(nodeId)
																				.isDateOnly() ? 2
																				: 1,
																		value),
														"dd-MMM-yyyy HH:mm:ss");
									}
									item.setGlobalAttribute(node.getPath(), value);
									inputParamsDocBean.setAttribute((String) pathMap
											.get("" + nodeId), value);
								}
							}
							// The bean is persisted only after every attribute has been read, so a
							// conversion failure part-way through saves nothing.
							inputParamsDocBean.toDB(ctx);
						} else {
							// For non-save requests the bean's stored values are copied into the
							// item. A key not found as a path is retried up to its "#", so
							// "Spec/attr#1" resolves through "Spec/attr". Keys that still give no
							// valid node id are skipped, and a value that fails type conversion
							// throws into the error handler.
							Set pathKeys = objAttribs.keySet();

							for (String path : (Set<String>) pathKeys) {
								int nodeId = spec.getNodeIdFromPath(path);
								// simplified attribute name: can be id#no
								if (nodeId == Checks.NODE_ID_DEFAULT_VALUE) {
									int delimiterPos = path.indexOf("#");
									if (delimiterPos != -1) {
										nodeId = spec
												.getNodeIdFromPath(path
														.substring(0, delimiterPos));
									}
								}
								if (Checks.isNodeIdValid(nodeId)) {
									item
											.setAttributeValueUsingPathAndThrowExceptionForInvalidTypeConversion(
													path, (String) objAttribs
															.get(path));
								}
							}
						}

						itemView = new ItemView(ctx, null, item);

						// Three localized column headings, name, type and value, and their count
						// fix the table's width.
						String[] col_headings = {
								ctx
										.getMessage(
												com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_NAME)
										.toString(),
								ctx
										.getMessage(
												com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_TYPE)
										.toString(),
								ctx
										.getMessage(
												com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_VALUE)
										.toString() };

						tableBean = new TableBean(null, ctx, subMenu, ctx.getMessage(
								com.ibm.ccd.common.locale.ResourceList.AUSTINBEANS_INFO_ENTER_VALUES)
								.toString(), col_headings.length, col_headings, null, "");

						// The back link comes first, then a commit button that calls
						// `submit_edit_input_params_form`. That script sets `doit` to "save" and
						// submits only when the validation function returns true.
						buttonList.addButton(ctx, backlink);
						buttonList.addButton(UtilBean.getSubmitButtonJS(ctx, ctx
								.getImage(com.ibm.ccd.common.locale.ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
								"onClick='submit_edit_input_params_form(); return false'",
								true, null));
						// The form name must match the "edit_input_params_form" used by the submit
						// script and the form tag written in the body.
						form = new Form(ctx, "edit_input_params_form");
						// A rendering failure is printed and rethrown, so the transaction is not
						// committed and the error page is shown.
						try {
							itemView.displayHierarchalAddModTable(tableBean, form);
						} catch (AustinException e) {
							e.printStackTrace();
							throw e;
						}

						// Committed only after rendering succeeds; a save whose page then fails to
						// render is not committed here.
						ctx.getDBContext().commit();
					}

					_writeText(response, out, "\n\n\n\n", _wl_block8Bytes);

					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out,
							"<!-- \n-- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n",
							_wl_block9Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);

					_writeText(
							response,
							out,
							"\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n",
							_wl_block10Bytes);

					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);

					// Stays empty unless configuration has "GB18030_enabled" set to "on"; the
					// default is "off". When set, the font style is printed into the popup cell
					// markup.
					String gb18030Style = "";

					String GB18030_enabled = Configuration.getValue("GB18030_enabled",
							"off");
					if (GB18030_enabled.equals("on")) {
						gb18030Style = "style=\"font-family:\u5b8b\u4f53-18030\"";
					}

					_writeText(response, out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n",
							_wl_block11Bytes);

					_writeText(
							response,
							out,
							"\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ",
							_wl_block12Bytes);
					out.print(gb18030Style);
					_writeText(
							response,
							out,
							" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n",
							_wl_block13Bytes);

					// Server time is measured from here to the footer, so the work done earlier in
					// the request is not included.
					AustinTimer timer = new AustinTimer();

					// The locale parameter is split on "_" as language, country and variant:
					// "fr_CA" gives fr, CA and an empty variant. It is set on the session-wide
					// context, so later pages keep it; an empty value or the text "null" is
					// ignored.
					String locale = req2.getParameter("locale");
					if (null != locale && !locale.equals("") && !locale.equals("null")) {
						String country = "";
						String language = "";
						String variant = "";
						/** process variants which are of the form lang_Country_Variant */
						StringTokenizer st1 = new StringTokenizer(locale, "_");
						if (st1.hasMoreTokens()) {
							language = st1.nextToken();
							if (st1.hasMoreTokens()) {
								country = st1.nextToken();
								if (st1.hasMoreTokens()) {
									variant = st1.nextToken();
								}
							}
						}
						Locale newLoc = new Locale(language, country, variant);
						ctx.getLocaleContext().setLocale(newLoc);
					}

					// Activity is logged only when bit 0 of the user's log flag is set: flag 3
					// logs, flag 2 does not.
					if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
						int iUserId = ctx.getSecurityContext().getUserId();
						int iCompanyId = (ctx.isAustin() ? company_id : ctx
								.getSecurityContext().getCompanyId());
						GenSecLogUseractivityTable.insert(ctx,
								new GenSecLogUseractivity(iUserId, iCompanyId, subMenu,
										new Date()));
					}

					ctx.getLocalContext().setPage(subMenu);

					ctx.getPerfLog().begin(
							"Page::Header::" + ctx.getPageURL(subMenu));

					// substitute user display look if needed
					if (null != req2.getParameter("display_look")) {
						ctx.getGUIContext().buildLook(req2.getParameter("display_look"));
					}

					// A second html and head section begins here, carrying the title, style
					// sheets, menu scripts and session-timeout script.
					_writeText(response, out, "\n\n<html ", _wl_block14Bytes);

					// right-to-left for Bidi languages
					if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
						_writeText(response, out, " dir=\"RTL\" ", _wl_block5Bytes);
					}
					_writeText(response, out, ">\n<head>\n<title>", _wl_block15Bytes);
					out.print(com.ibm.ccd.common.menu.Tools.displayTitle(ctx, subMenu));
					_writeText(
							response,
							out,
							"</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=",
							_wl_block16Bytes);
					out.print(Const.CHARSET_VALUE);
					_writeText(response, out, "\">\n\n", _wl_block17Bytes);

					out.print(UtilBean.getHeadFont());
					_writeText(response, out,
							"\n<script src=\"/js/tools.js\"></script>\n\n",
							_wl_block18Bytes);

					_writeText(
							response,
							out,
							"\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n",
							_wl_block19Bytes);

					_writeText(response, out, "\n\n", _wl_block2Bytes);
					out.print(ctx.getGUIContext().getLook().getStyleSheet());
					_writeText(response, out, "\n\n", _wl_block2Bytes);

					out.print(UtilBean.getAppFont(ctx));

					_writeText(response, out, "\n\n", _wl_block2Bytes);

					/** get after how many seconds user is asked for reset session confirmation */
					int max_inactive_interval = StringUtils.checkInt(Configuration
							.getValue("max_inactive_interval"), 1800);
					int value_sec = (max_inactive_interval) / 6;
					// Include a hidden HTML frame with JavaScript to reset the session if IE4
					_writeText(response, out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", _wl_block20Bytes);
					// The same threshold is printed into every comparison and timer of both script
					// variants, so all of them agree.
					out.print((max_inactive_interval - value_sec) * 1000);
					_writeText(response, out, ")\n        {\n            if (window.confirm(\"", _wl_block21Bytes);
					out
							.print(ctx
									.getMessage(
											com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
											new Object[] { value_sec / 60 + "" }));
					_writeText(response, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ", _wl_block22Bytes);
					out.print((max_inactive_interval - value_sec) * 1000);
					_writeText(response, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ", _wl_block23Bytes);
					out.print((max_inactive_interval - value_sec) * 1000);
					_writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", _wl_block24Bytes);
					out.print((max_inactive_interval - value_sec) * 1000);
					_writeText(response, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"", _wl_block25Bytes);
					out
							.print(ctx
									.getMessage(
											com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
											new Object[] { value_sec / 60 + "" }));
					_writeText(response, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", _wl_block26Bytes);
					out.print((max_inactive_interval - value_sec) * 1000);
					_writeText(response, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ", _wl_block27Bytes);
					out.print((max_inactive_interval - value_sec) * 1000);
					_writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ", _wl_block28Bytes);
					out.print((max_inactive_interval - value_sec) * 1000);
					_writeText(response, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ", _wl_block29Bytes);
					out.print((max_inactive_interval - value_sec) * 1000);
					_writeText(response, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n", _wl_block30Bytes);
					out.print(UtilBean.getToolbarPos(ctx));
					_writeText(response, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n", _wl_block31Bytes); {

						// The breadcrumb is built from the current menu outward. With C under B
						// under A, the result is a link to A (named by its own name), a separator,
						// a link to B's main page, a separator, and then C's main page name in
						// bold without a link.
						StringBuffer style1 = new StringBuffer();
						StringBuffer style2 = new StringBuffer();

						/** calculate and set the top part containing the menu line of links */
						TopMenu2 tm = ctx.getMenu(subMenu);
						String scheme_name = tm.getColorSchemeName();
						IColorScheme scheme = ctx.getGUIContext().getColorScheme(
								scheme_name);
						style1
								.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
						style2
								.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
						style2.append("<b><font color='#111111'>");
						style2.append(tm.getMainPageName(ctx));
						style2.append("</font></b></td>");

						while (tm.getParentMenu() != null) {
							tm = tm.getParentMenu();
							String name = (null == tm.getParentMenu() ? tm.getName() : tm
									.getMainPageName(ctx));

							// Each parent is placed in front of what was built so far, by starting
							// a new buffer and appending the previous one at the end.
							StringBuffer previous = style2;
							style2 = new StringBuffer();
							style2
									.append("<td valign='middle' nowrap style='font-size:7pt'>"
											+ "<a target=rightframe href='");
							style2.append(ctx.getPageURL(tm.getMainPageId()));
							style2.append("'><b><font color='#111111'>");
							style2.append(name);
							style2.append("</font></b></a></td>");
							style2.append("<td valign='middle'>"
									+ scheme.getSeparatorImgTag(ctx) + "</td>");
							style2.append(previous);
						}
						style1.append(style2);
						style1.append("</tr></table>");

						_writeText(
								response,
								out,
								"\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n",
								_wl_block32Bytes);

						// The bookmark script is written only for pages flagged addable or
						// bookmarkable; the link markup is escaped for JavaScript because it is
						// placed inside a single-quoted script string.
						if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
							String userbookmark = "<a class=popupMenu target=rightframe href=\""
									+ ctx.getPageURL(subMenu)
									+ "\">"
									+ "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
									+ ctx.getPageTitle(subMenu) + "</td></a>";

							_writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '", _wl_block33Bytes);

							out.print(ctx.getPageId(subMenu));
							_writeText(response, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", _wl_block34Bytes);

							out.print(subMenu);
							_writeText(response, out, "', '", _wl_block35Bytes);
							out.print(StringUtils.escapeForJS(userbookmark));
							_writeText(response, out, "');\n           }\n        }\n    }\n", _wl_block36Bytes);

						}

						_writeText(response, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"",
								_wl_block37Bytes);
						// The breadcrumb markup uses single-quoted attributes, which lets it sit
						// inside this double-quoted script string without ending it.
						out.print(style1.toString());
						_writeText(response, out, "\";\n    }\n}\n\n</script>\n\n",
								_wl_block38Bytes);

						out.println("<input type=hidden name=pageId value='" + subMenu
								+ "'>");
						out.println("<input type=hidden name=pageStr value='"
								+ ctx.getPageId(subMenu) + "'>");

						// Closes the header timing segment and opens the body segment, which is
						// closed just before the footer.
						ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

						ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

						// When access was denied, a warning paragraph replaces the body, and
						// validity is restored so the session-shared context does not deny the
						// next page as well.
						if (!ctx.isValid()) { // access is denied

							out
									.println(ctx
											.getGUIContext()
											.getLook()
											.startParagraph(
													subMenu,
													ctx
															.getMessage(
																	com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_WARNING)
															.toString(),
													-1));
							out
									.println(ctx
											.getMessage(
													com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS)
											.toString()
											+ "<br>");

							out.println(ctx.getGUIContext().getLook().endParagraph());
							
							ctx.setValid(true);

						} else {

							_writeText(response, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", _wl_block39Bytes);
							out
									.print(StringUtils.escapeForJS(ctx
											.getMessage(
													com.ibm.ccd.common.locale.ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL)
											.toString()));
							_writeText(response, out, "\";\n  this.ITEM_MODIFIED_JS = \"", _wl_block40Bytes);
							out
									.print(StringUtils.escapeForJS(ctx
											.getMessage(
													com.ibm.ccd.common.locale.ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED)
											.toString()));
							_writeText(response, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ",
									_wl_block41Bytes);
							// These flags tell the client scripts whether the user's locale is
							// bidi and whether client-side length checks should be skipped; they
							// are skipped only when the default locale is "ja_JP".
							out
									.print(LocaleUtils.isBidiRegion(ctx.getLocaleContext()
											.getLocale()) ? "true" : "false");
							_writeText(response, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", _wl_block42Bytes);
							out.print(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true"
									: "false");
							_writeText(response, out, ";\n\n</script>\n", _wl_block43Bytes);

							_writeText(response, out, "\n", _wl_block1Bytes);

							// render the selection beans
							out
									.write(selection
											.render(
													subMenu,
													ctx
															.getMessage(
																	com.ibm.ccd.common.locale.ResourceList.AUSTINBEANS_INFO_PARAMATERS_VALUE_SET)
															.toString(), ""));
							if (selection.isComplete()) {

								_writeText(response, out, "\n<script>\nfunction submit_edit_input_params_form()\n{\n    var f = document.edit_input_params_form;\n    f.doit.value='save';\n    if (f.onsubmit())\n        f.submit();\n}\n\n", _wl_block44Bytes);
								// The validation script comes from the Form that
								// `displayHierarchalAddModTable` filled, and defines the
								// `check_edit_input_params_form` function named in the form's
								// onsubmit.
								out.print(form.getJSValidationCode());
								_writeText(response, out, "\n</script>\n<form method=post\n       name=edit_input_params_form\n       action=\"", _wl_block45Bytes);
								// The form posts back to this same page, where the hidden `doit`
								// set to "save" selects the save branch.
								out
										.print(com.ibm.ccd.common.menu.Tools.getURL(ctx,
												com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_EDIT_INPUT_PARAMS));
								_writeText(response, out, "\"\n       onsubmit='return check_edit_input_params_form();'>\n<input type=hidden name=doit>\n", _wl_block46Bytes);
								out.println(tableBean.displayTable());
								out.println("<p>");
								// The success message is shown only on "save", and is reached only
								// after `toDB` and the commit, because any failure jumps to the
								// error handler first.
								if ("save".equals(doit))
									out
											.println(UtilBean
													.showResult(
															ctx,
															ctx
																	.getMessage(
																			com.ibm.ccd.common.locale.ResourceList.SELECTBEANS_INFO_SUCCESSFULLY_SAVED)
																	.toString()));

								out.println(itemView.getFormHidden());

								_writeText(response, out, "\n", _wl_block1Bytes);
								out.print(backlink.getIntoForm());
								_writeText(response, out, "\n</form>\n", _wl_block47Bytes);

								// escape the path for use inside an HTML attribute value
								String escapedPath = params_doc_path == null ? null
										: params_doc_path.replace("&", "&amp;")
												.replace("\"", "&quot;").replace("<", "&lt;")
												.replace(">", "&gt;");

								// These hidden fields make the modify link reopen this document in
								// edit mode, with its current path and spec id.
								String hiddenHtml = "<input type=\"hidden\" name=\"doit\" value=\"edit\">"
										+ "<input type=\"hidden\" name=\"params_doc_path\" value=\""
										+ escapedPath
										+ "\">"
										+ "<input type=\"hidden\" name=\""
										+ "input_spec_id"
										+ "\" value=\""
										+ int_input_spec_id + "\">";

								// The modify link is added on top of the request's back-link trail
								// and rendered with the spec-editing form and script.
								BackLink bl_modification = (new BackLink(req2))
										.addNewLink(Tools.getURL(ctx, subMenu), ctx
												.getMessage(
														com.ibm.ccd.common.locale.ResourceList.SELECTBEANS_INFO_MODIFY_INPUT_PARAMETERS)
												.toString(), hiddenHtml);
								String htmlOut = EditSpecWA.getForm(ctx, bl_modification)
										+ EditSpecWA.getJSAction();
								out.println(htmlOut);
							}

							_writeText(response, out, "\n\n", _wl_block2Bytes);
							// The button list is passed to the look's scroller and is then printed
							// after it.
							out.println(ctx.getGUIContext().getLook().getScroller(subMenu,
									buttonList));

							_writeText(response, out, "\n\n", _wl_block2Bytes);
							out.print(buttonList);

							_writeText(response, out, "\n", _wl_block1Bytes);
							_writeText(response, out, "\n", _wl_block1Bytes);
							_writeText(response, out, "\n", _wl_block1Bytes);
							_writeText(response, out, "\n", _wl_block1Bytes);

							_writeText(response, out, "\n\n\n<!-- start footer -->\n\n", _wl_block48Bytes);

						} // eo if valid_users

					}

					// contains jsp body (end) and the rest of the footer ( start)
					ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
					// The client-side elapsed time is taken from the initialTime variable set in
					// the page head.
					_writeText(response, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n",
							_wl_block49Bytes);
					// Failures while stopping the timer or recording the time are only printed, so
					// the footer still renders.
					try {
						timer.stop();
						out.println("sPerformance += \"[Server (ms): " + timer.getDiff()
								+ "]\";");
						// Records this page's server time under its page id.
						AustinPerformance.update(subMenu, timer.getDiff());
					} catch (Throwable t) {
						t.printStackTrace();
					}

					_writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n",
							_wl_block50Bytes);

					out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

					_writeText(response, out, "\n\n</body>\n</html>\n", _wl_block51Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);
					_writeText(response, out, "\n\n", _wl_block2Bytes);
					_writeText(response, out, "\n", _wl_block1Bytes);

				}
				catch (Throwable t) {
					// On any failure the default output is a script that sends the top window to
					// the static error page, passing the user's locale setting. When configuration
					// has "exception_visible" set to "true" and the context is Austin, the stack
					// trace is shown instead.
					String localeValue = StringUtils.checkString(ctx
							.getSecurityContext().getUserSettingValue(
									UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),
							"");
					String script = "<script language=\"JavaScript\">\n"
							+ "top.document.location.href = \""
							+ com.ibm.ccd.common.menu.Tools.getURL(ctx,
									com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR)
							+ "?locale=" + localeValue + "\"\n"
							+ "</script>\n";
					try {
						// log anything that is not an AustinException
						if (!(t instanceof AustinException)) {
							// Only throwables other than AustinException are logged here; an
							// AustinException from rendering has already been printed where it was
							// thrown.
							Logger.getLogger("jsp.footer").error("Not an AustinException",
									t);
						}
						String exception_visible = com.ibm.ccd.common.util.Configuration
								.getValue("exception_visible", "");
						if ("true".equals(exception_visible) && ctx.isAustin()) {
							CharArrayWriter carr = new CharArrayWriter(1000);
							PrintWriter pwriter = new PrintWriter(carr);
							t.printStackTrace(pwriter);
							script = UtilBean.showError(ctx, carr.toString());
							pwriter.close();
						}
					} catch (Throwable ignore) {
						// if it fails try to display an error page
					} finally {
						// Printed in the finally, so the redirect script is still written when
						// building the stack-trace view fails.
						out.println(script);

					}
				}

				finally {
					// The page's DB context is cleaned up before a new transaction is opened for
					// the perf-log dump. As a result, a failure in the dump rolls back only that
					// second transaction, and the cleanup in the inner finally runs after either
					// outcome.
					try {
						ctx.getDBContext().cleanUp();
						ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
						ctx.getDBContext().useTransaction();

						// The dump returns the id that the profile analysis URL uses to find this
						// request's timings.
						int id = ctx.getPerfLog().dump();
						try {
							// The profile link is shown only when the session holds a PERF_POPUP
							// value; a failure while building it is logged without affecting the
							// commit.
							if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null
									&& profile) {

								String perfProfileURL = Tools.getURL(
										ctx,
										com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
										+ "?profile_id=" + id;
								String perfProfileLink = UtilBean.getSubmitButtonJS(ctx,
										"<b><u> Page Profile </u></b>",
										"onClick=\"openTrigoPopupWin('" + perfProfileURL
												+ "'); return false;\"", false, null);
								out
										.println(UtilBean.showResult(ctx,
												"Profile info for " + id + " ready at "
														+ perfProfileLink));
							}
						} catch (Throwable tt) {
							Logger.getLogger("jsp.footer").error("Could not display popup",
									tt);
						}
						ctx.getDBContext().commit();
					} catch (Throwable tb) {
						// roll back the update, make sure the main transaction to complete.
						ctx.getDBContext().rollback();
						tb.printStackTrace();
						Logger.getLogger("jsp.footer").error("Performance: rollback", tb);
					} finally {
						ctx.getDBContext().cleanUp();
					}
					// Pairs with `registerJSP` at the start of the valid-session branch and runs
					// after every outcome of that branch.
					FuzaoThread.unregisterThread();
				}

			} // eo if (context is broken)

			// When page code left a forward URL on the GUI context, the stored parameters are
			// appended as a query. For {a=1, b=2} that gives "?a=1&b=2", in HashMap iteration
			// order and without URL encoding. The URL is then cleared before forwarding, so the
			// next request is not forwarded again.
			if (null != ctx && null != ctx.getGUIContext()
					&& ctx.getGUIContext().isJSPForwardSet()) {
				StringBuffer fstr = new StringBuffer("");
				HashMap htParams = ctx.getGUIContext().getJSPForwardParams();
				if (null != htParams && htParams.size() > 0) {
					int idx = 0;
					for (Map.Entry entry : (Set<Map.Entry>) htParams.entrySet()) {
						String name = (String) entry.getKey();
						String value = (String) entry.getValue();
						if (idx == 0) {
							fstr.append("?" + name + "=" + value + "");
						} else {
							fstr.append("&" + name + "=" + value + "");
						}
						idx++;
					}
				}

				// The query string is converted to its UTF-8 bytes and then read back one
				// character per byte, so a non-ASCII character such as "é" turns into two
				// characters before it is appended.
				String finalURL = ctx.getGUIContext().getJSPForwardURL()
						+ new String(fstr.toString().getBytes("UTF-8"), "ISO8859-1");
				ctx.getGUIContext().setJSPForwardURL(null);
				// Drops the page already buffered so the forward can send the target's output
				// instead.
				out.clear();
				pageContext.forward(finalURL);
				return;
			}

			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n", _wl_block1Bytes);
			_writeText(response, out, "\n\n\n\n", _wl_block8Bytes);
		} catch (Throwable t) {
			// SkipPageException means the page ended on purpose and is ignored. For anything else,
			// nested body writers are popped back to the page writer, tags are released, and the
			// container's error-page handling takes over.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
				while (out != null && out != _jspx_originalOut)
					out = pageContext.popBody();
				_releaseTags(__jsp_tag_stack_0);
				pageContext.handlePageException(t);
			}
		}
	}

}
