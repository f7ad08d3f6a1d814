/*
 * Renders an administration page that lists one directory of the document store as a paged table
 * and handles the form posts made from that page. A request runs straight through _jspService. It
 * loads or creates the session context, sends unauthenticated users to the login page and checks
 * page access. It then writes a header with a session-keepalive script and a menu breadcrumb,
 * deletes a file if asked, lists subdirectories and visible files with action links, and emits the
 * hidden forms those links submit. Static markup goes through writeText, which sends pre-encoded
 * ISO-8859-1 bytes while the response charset allows it.
 */
package jsp_servlet._ccd_docstore;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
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
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.PersistUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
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

public final class __adm_browse_docstore extends JspBase implements StaleIndicator {
	/**
	 * Shared by every chunk and request: getBytes clears it if ISO-8859-1 encoding fails at class
	 * load, and from then on writeText always prints strings instead of pre-encoded bytes.
	 */
	private static boolean encodedBytesOk = true;

	/**
	 * Both the charset every textChunkNBytes array is encoded with and the reference charset
	 * hasEncodingChanged compares the live response charset against; the Content-Type header set
	 * in _jspService uses the same charset, so the byte path is normally taken.
	 */
	private static final String originalEncoding = "ISO-8859-1";

	private static final String textChunk0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";

	/**
	 * Each text chunk is paired with its bytes, encoded once when the class loads, so writeText
	 * can copy them to the output without encoding them again on every request.
	 */
	private static final byte[] textChunk0Bytes = getBytes(textChunk0);

	private static final String textChunk1 = "\n";

	private static final byte[] textChunk1Bytes = getBytes(textChunk1);

	private static final String textChunk2 = "\n\n";

	private static final byte[] textChunk2Bytes = getBytes(textChunk2);

	private static final String textChunk3 = "\n\n\n";

	private static final byte[] textChunk3Bytes = getBytes(textChunk3);

	private static final String textChunk4 = "\n<html ";

	private static final byte[] textChunk4Bytes = getBytes(textChunk4);

	private static final String textChunk5 = " dir=\"RTL\" ";

	private static final byte[] textChunk5Bytes = getBytes(textChunk5);

	private static final String textChunk6 = ">\n";

	private static final byte[] textChunk6Bytes = getBytes(textChunk6);

	private static final String textChunk7 = "<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";

	private static final byte[] textChunk7Bytes = getBytes(textChunk7);

	private static final String textChunk8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";

	private static final byte[] textChunk8Bytes = getBytes(textChunk8);

	private static final String textChunk9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";

	private static final byte[] textChunk9Bytes = getBytes(textChunk9);

	/**
	 * This chunk stops inside the opening td tag of the popup script, so that fontInGB18030 can be
	 * printed into that tag before textChunk11 closes it with its style attribute.
	 */
	private static final String textChunk10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";

	private static final byte[] textChunk10Bytes = getBytes(textChunk10);

	private static final String textChunk11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";

	private static final byte[] textChunk11Bytes = getBytes(textChunk11);

	private static final String textChunk12 = "\n\n<html ";

	private static final byte[] textChunk12Bytes = getBytes(textChunk12);

	private static final String textChunk13 = ">\n<head>\n<title>";

	private static final byte[] textChunk13Bytes = getBytes(textChunk13);

	private static final String textChunk14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";

	private static final byte[] textChunk14Bytes = getBytes(textChunk14);

	private static final String textChunk15 = "\">\n\n";

	private static final byte[] textChunk15Bytes = getBytes(textChunk15);

	private static final String textChunk16 = "\n<script src=\"/js/tools.js\"></script>\n\n";

	private static final byte[] textChunk16Bytes = getBytes(textChunk16);

	private static final String textChunk17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";

	private static final byte[] textChunk17Bytes = getBytes(textChunk17);

	/**
	 * Here and in the chunks up to textChunk28, the session-timer script is split at each spot
	 * where a millisecond threshold or the localized timeout message is printed in between.
	 */
	private static final String textChunk18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

	private static final byte[] textChunk18Bytes = getBytes(textChunk18);

	private static final String textChunk19 = ")\n        {\n            if (window.confirm(\"";

	private static final byte[] textChunk19Bytes = getBytes(textChunk19);

	private static final String textChunk20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";

	private static final byte[] textChunk20Bytes = getBytes(textChunk20);

	private static final String textChunk21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";

	private static final byte[] textChunk21Bytes = getBytes(textChunk21);

	private static final String textChunk22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

	private static final byte[] textChunk22Bytes = getBytes(textChunk22);

	private static final String textChunk23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";

	private static final byte[] textChunk23Bytes = getBytes(textChunk23);

	private static final String textChunk24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";

	private static final byte[] textChunk24Bytes = getBytes(textChunk24);

	private static final String textChunk25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";

	private static final byte[] textChunk25Bytes = getBytes(textChunk25);

	private static final String textChunk26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";

	private static final byte[] textChunk26Bytes = getBytes(textChunk26);

	private static final String textChunk27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";

	private static final byte[] textChunk27Bytes = getBytes(textChunk27);

	private static final String textChunk28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";

	private static final byte[] textChunk28Bytes = getBytes(textChunk28);

	private static final String textChunk29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";

	private static final byte[] textChunk29Bytes = getBytes(textChunk29);

	private static final String textChunk30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";

	private static final byte[] textChunk30Bytes = getBytes(textChunk30);

	private static final String textChunk31 = "\n   page_bookmark_mylinks_submenu_id = '";

	private static final byte[] textChunk31Bytes = getBytes(textChunk31);

	/**
	 * Ends inside the addLink call: the numeric page id, then a separator chunk, then the
	 * JS-escaped page link are printed before textChunk34 closes the call.
	 */
	private static final String textChunk32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";

	private static final byte[] textChunk32Bytes = getBytes(textChunk32);

	private static final String textChunk33 = "', '";

	private static final byte[] textChunk33Bytes = getBytes(textChunk33);

	private static final String textChunk34 = "');\n           }\n        }\n    }\n";

	private static final byte[] textChunk34Bytes = getBytes(textChunk34);

	private static final String textChunk35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";

	private static final byte[] textChunk35Bytes = getBytes(textChunk35);

	private static final String textChunk36 = "\";\n    }\n}\n\n</script>\n\n";

	private static final byte[] textChunk36Bytes = getBytes(textChunk36);

	private static final String textChunk37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";

	private static final byte[] textChunk37Bytes = getBytes(textChunk37);

	private static final String textChunk38 = "\";\n  this.ITEM_MODIFIED_JS = \"";

	private static final byte[] textChunk38Bytes = getBytes(textChunk38);

	private static final String textChunk39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";

	private static final byte[] textChunk39Bytes = getBytes(textChunk39);

	private static final String textChunk40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";

	private static final byte[] textChunk40Bytes = getBytes(textChunk40);

	private static final String textChunk41 = ";\n\n</script>\n";

	private static final byte[] textChunk41Bytes = getBytes(textChunk41);

	/**
	 * Ends inside a JavaScript line comment, so the delete-confirmation message printed after it
	 * is inert; only the copy printed after textChunk43 becomes the live msg value.
	 */
	private static final String textChunk42 = "\n\n<script language='JavaScript'>\nfunction submit_sel_directory_form_by_path(sPath)\n{\n    var f = document.sel_directory_form;\n    f.docstore_selected_path.value = sPath;\n    f.submit();\n}\n\nfunction submit_sel_file_form_by_path(sPath)\n{\n    var f = document.sel_file_form;\n    f.docstore_selected_path.value = sPath;\n    f.submit();\n}\n\nfunction submit_del_file_form_by_path(sPath)\n{\n    var f = document.del_file_form;\n    //var msg = \"";

	private static final byte[] textChunk42Bytes = getBytes(textChunk42);

	private static final String textChunk43 = " \"  + sPath + \"?\";\n    var msg = \"";

	private static final byte[] textChunk43Bytes = getBytes(textChunk43);

	private static final String textChunk44 = " \" ;\n    var args_arr=new Array();\n    args_arr[0]=sPath;\n\n\n   msg = formatMessage(msg,args_arr);\n\n    f.docstore_selected_path.value = sPath;\n    if (confirm(msg))\n    f.submit();\n}\n\nfunction submit_access_form_by_path(sPath)\n{\n    var f = document.access_form;\n    f.doc_path.value = sPath;\n    f.submit();\n}\n</script>\n\n";

	private static final byte[] textChunk44Bytes = getBytes(textChunk44);

	private static final String textChunk45 = "\n<p>\n\n";

	private static final byte[] textChunk45Bytes = getBytes(textChunk45);

	private static final String textChunk46 = "\n\n\n\n<form method=post name=sel_directory_form action='";

	private static final byte[] textChunk46Bytes = getBytes(textChunk46);

	private static final String textChunk47 = "' onsubmit='return true'>\n<input type=hidden name=doit value=\"browse\">\n<input type=hidden name=docstore_selected_path>\n";

	private static final byte[] textChunk47Bytes = getBytes(textChunk47);

	private static final String textChunk48 = "\n</form>\n\n<form method=post name=del_file_form action='";

	private static final byte[] textChunk48Bytes = getBytes(textChunk48);

	private static final String textChunk49 = "' onsubmit='return true'>\n<input type=hidden name=doit value=\"delete\">\n<input type=hidden name=docstore_selected_path>\n";

	private static final byte[] textChunk49Bytes = getBytes(textChunk49);

	/**
	 * Used only when the file table holds more than 26 rows, so the value of the hidden field
	 * follows this chunk directly.
	 */
	private static final String textChunk50 = "\n<input type=hidden name='table_start_at_row' value=";

	private static final byte[] textChunk50Bytes = getBytes(textChunk50);

	private static final String textChunk51 = "\n</form>\n\n<form method=post name=access_form action='";

	private static final byte[] textChunk51Bytes = getBytes(textChunk51);

	private static final String textChunk52 = "' onsubmit='return true'>\n<input type=hidden name=doit value=\"edit\">\n<input type=hidden name=doc_path>\n";

	private static final byte[] textChunk52Bytes = getBytes(textChunk52);

	private static final String textChunk53 = "\n</form>\n\n<form method=post name=sel_file_form action='";

	private static final byte[] textChunk53Bytes = getBytes(textChunk53);

	private static final String textChunk54 = "' onsubmit='return true'>\n<input type=hidden name=docstore_selected_path>\n";

	private static final byte[] textChunk54Bytes = getBytes(textChunk54);

	private static final String textChunk55 = "\n</form>\n\n<p>\n";

	private static final byte[] textChunk55Bytes = getBytes(textChunk55);

	private static final String textChunk56 = "\n\n\n<!-- start footer -->\n\n";

	private static final byte[] textChunk56Bytes = getBytes(textChunk56);

	private static final String textChunk57 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";

	private static final byte[] textChunk57Bytes = getBytes(textChunk57);

	private static final String textChunk58 = "\n// alert(sPerformance);\n</script>\n\n";

	private static final byte[] textChunk58Bytes = getBytes(textChunk58);

	private static final String textChunk59 = "\n\n</body>\n</html>\n";

	private static final byte[] textChunk59Bytes = getBytes(textChunk59);

	/**
	 * Page id of this screen; it drives the page URL, access checks, menu lookup, user-activity
	 * logging and performance keys for the whole request.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_ADM_BROWSE_DOCSTORE;;

	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_docstore/adm_browse_docstore.jsp#1 $";

	static final String cvsTagName = "$Name:  $";

	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

	/**
	 * Walks from the given tag up its parent chain: classic Tags are released, with any exception
	 * ignored, and SimpleTags, which have no release method, are only stepped over. With the null
	 * parent passed from _jspService the loop body never runs.
	 */
	private static void _releaseTags(JspTag tag) {
		while (tag != null) {
			if (tag instanceof Tag) {
				Tag t = (Tag)tag;
				tag = t.getParent();
				try {
					t.release(); } catch (Exception x) {}
				} else {
				SimpleTag st = (SimpleTag)tag;
				tag = st.getParent();
			}
		}
	}

	/**
	 * The servlet context is cast to StaleChecker, so this only works in a container whose context
	 * implements that interface.
	 */
	public boolean _isStale() {
		return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
	}

	/**
	 * Reports the page stale as soon as the checker flags the page source or any one of its five
	 * include fragments; the checks run in order and stop at the first hit.
	 */
	public static boolean _staticIsStale(StaleChecker checker) {
		if (checker.isResourceStale("/ccd_docstore/adm_browse_docstore.jsp", 1196976796000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		return false;
	}

	/**
	 * Picks one of two output paths. While the bytes exist and the response charset is still one
	 * of the ISO-8859-1 compatible names, the pre-encoded bytes go straight to the ByteWriter.
	 * Otherwise the string is printed, so the writer encodes it in the current charset. The cast
	 * assumes the page writer is a ByteWriter.
	 */
	private static void writeText(ServletResponse res, JspWriter out, String text, byte[] bText) throws IOException {
		if ((!encodedBytesOk) || (hasEncodingChanged(res))) {
			out.print(text);
		} else {
			((ByteWriter)out).write(bText,text);
		}
	}

	/**
	 * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for anything else. For
	 * example UTF-8 gives true, and so does a null charset, because every equals call here is made
	 * on a literal. A true result sends writeText to the character path.
	 */
	private static boolean hasEncodingChanged(ServletResponse res) {
		String currentEncoding = res.getCharacterEncoding();
		if ((originalEncoding.equals(currentEncoding)) || ("Cp1252".equals(currentEncoding)) || ("ISO8859_1".equals(currentEncoding)) || ("ASCII".equals(currentEncoding))) {
			return false;
		} else if (originalEncoding.equals(currentEncoding)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns null on failure, and because the flag it clears is static, a single failure turns
	 * off the byte path for every chunk, not just this one.
	 */
	private static byte[] getBytes(String text) {
		byte[] textb = null;
		try {
			textb = text.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException uee) {
			encodedBytesOk = false;
		}
		return textb;
	}

	/**
	 * Handles every request in one pass. The outer try routes any Throwable to the page-exception
	 * handler. An inner try/catch/finally renders an error script on failure and always closes out
	 * the database work and performance log. After that, a pending forward set on the GUI context
	 * can still replace the output.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {
			ServletConfig config = getServletConfig();
			ServletContext application = config.getServletContext();
			Object page = this;
			final JspTag _jspx_parent = null;
			// Uses an 8192-character buffer with autoflush. The out.clear calls before each
			// forward only discard the page output while nothing has been flushed yet.
			PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
					this, request, response,
					null, true, 8192, true);
			// Fixes the charset to ISO-8859-1, the same one the static chunks were encoded with,
			// so hasEncodingChanged normally returns false.
			response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
			JspWriter out = pageContext.getOut();
			JspWriter _oldOut = out;
			// Creates the session if needed, because the context below is stored in it and the
			// lookup synchronizes on it.
			HttpSession session = request.getSession(true);
			try {
			writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n", textChunk0Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n\n", textChunk2Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n\n", textChunk2Bytes); 
			writeText(response, out, "\n\n", textChunk2Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n\n\n", textChunk3Bytes); 

		/******************************Header******************************/

			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n\n", textChunk2Bytes); 
HTTPUtils.setHttpServletResponseHeadersForHTML(response);
			writeText(response, out, "\n\n", textChunk2Bytes); 
			writeText(response, out, "\n\n\n", textChunk3Bytes); 

			AustinContext austinCtx;

			// Locking the session makes the check-then-create atomic, so two concurrent requests
			// in one session cannot each store a different context; the first one stored is the
			// one every later request reuses.
			synchronized (session) {

				austinCtx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
				if (null == austinCtx) {
					austinCtx = new AustinContext();
					pageContext.setAttribute("ctx", austinCtx, PageContext.SESSION_SCOPE);
				}
			}

			writeText(response, out, "\n<html ", textChunk4Bytes); 
// Right-to-left locales get dir="RTL" on the html tag; the same test is repeated for the second
// html tag and for the isBidiUser script flag.
if (LocaleUtils.isBidiRegion(austinCtx.getLocaleContext().getLocale())) {
			writeText(response, out, " dir=\"RTL\" ", textChunk5Bytes); 
}
			writeText(response, out, ">\n", textChunk6Bytes); 
	
		/******************************Get Parameters******************************/

	/************* FUZAO HACK to make context available in jsp **************/
	FuzaoRequest fr = new FuzaoRequest(request);
	// Always true here; it controls the stopwatch, the server-time line in the footer script and
	// the profile popup link at the end.
	boolean timerOn = true;

	/************* Log into trigo on landing from other sites *****************/
	String loginViaTrigo = StringUtils.checkString(fr.getParameter("trigo_login"),null);
	if (null != loginViaTrigo)
	{
		austinCtx.initializeContextFromRequest(fr);
	}
	

	// An invalid security context ends the request here: nothing of the page body is sent and
	// control passes to the login page.
	if (!austinCtx.getSecurityContext().isValid()) {
		/**** only the secure invoker or a trigo login returns to this page after login ****/
		boolean jspForward = (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != loginViaTrigo);
		// The forward URL is remembered only when the user should come back to this exact request
		// after logging in; otherwise it is cleared so a stale URL is not reused.
		austinCtx.getGUIContext().setJSPForwardURL(jspForward ? (fr.getRequestURI() + "?" + fr.getQueryString()) : null);
		writeText(response, out, "\n", textChunk1Bytes); 
		// Discards the markup buffered so far, because a forward needs an uncommitted response;
		// this depends on the buffer not having been flushed yet.
		out.clear();
		String nextpage = Tools.getURL(austinCtx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
		// The parameter array is empty, so the plain forward is taken and the character encoding
		// computed just above is used only by the makeURI branch.
		String[][] params = {};
		String requestCharacterEncoding = fr.getCharacterEncoding();
		if (requestCharacterEncoding == null) {
			requestCharacterEncoding = "ISO-8859-1";
		}
		if (params.length == 0) pageContext.forward(nextpage);
		else pageContext.forward(HttpParsing.makeURI(nextpage, params, requestCharacterEncoding));
		// Returning here skips the try/finally below, so no thread registration, performance log
		// or database cleanup happens for a login redirect.
		return;
	}
	
	try {	

		// Registers this page's URL for the current thread; the matching unregisterThread call
		// sits at the end of the inner finally so every later path releases it.
		FuzaoThread.registerJSP(austinCtx.getPageURL(subMenu));

		// The log is reset before the outer "Page::" segment starts; that segment is closed in the
		// finally block just before the log is dumped.
		austinCtx.getPerfLog().reset();
		austinCtx.getPerfLog().begin("Page::" + austinCtx.getPageURL(subMenu));		

		// The view permission is looked up by name, built from the page id plus "__view"; for
		// example page id X becomes the action X__view.
		int objectAction = ObjectActionInfo.getObjectActionId(austinCtx.getPageId(subMenu) + "__view");
	    boolean shdBeValid = austinCtx.getSecurityContext().hasAccess(objectAction);
			// Actions named exactly PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
			// SERVER__view, count as viewable whatever hasAccess said.
			if (ObjectActionInfo.getObjectActionName(objectAction).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || (ObjectActionInfo.getObjectActionName(objectAction).endsWith("PANE__view")) || (ObjectActionInfo.getObjectActionName(objectAction).endsWith("SERVER__view")))  {
			shdBeValid = true;
		}
		         
	// The pages listed below are open to every user; any other page needs view access
		boolean noPageAccess = ( (subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE) 
		    || (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)
			|| (shdBeValid)
			|| (subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
			|| (subMenu == ResourceList.PAGE_OBJ_RENDERER) 
			|| (subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) 
			|| (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT) ) 
		    	== false;

		// Denies the page when it is flagged as restricted to Austin users and the current context
		// is not one.
		boolean austinOnlyDenied = (austinCtx.getPageAustinOnlyFlag(subMenu)) && (!austinCtx.isAustin());

	/* Help pages stay accessible */
	if ((noPageAccess || austinOnlyDenied) && austinCtx.getPageId(subMenu).indexOf("HELP_") != 0) {
			// Rather than stopping the request, the context is only marked invalid; the body
			// section below then prints a warning instead of the listing and sets the flag back to
			// true. Page ids that start with HELP_ (indexOf equal to 0) are never marked.
			austinCtx.setValid(false);
	}	
	austinCtx.getGUIContext().setCurrentSubMenu(subMenu);
	
	// Read before the logging block, where it stands in for the company id when the context is an
	// Austin one.
	int costcenterId = austinCtx.getCompanyId();

			writeText(response, out, "\n\n", textChunk2Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n", textChunk7Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 

			writeText(response, out, "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n", textChunk8Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
	
	/****************************** font in GB18030 environment *****************************/

	String fontInGB18030 = "";

	// Off unless the configuration value is exactly "on"; when enabled, the style attribute is
	// inserted into the popup cell written by the show() script below.
	if ( Configuration.getValue("GB18030_enabled", "off").equals("on") ) {
		fontInGB18030 = "style=\"font-family:\u5b8b\u4f53-18030\"";	
	}

			writeText(response, out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n", textChunk9Bytes); 
			writeText(response, out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ", textChunk10Bytes); 
out.print(String.valueOf(fontInGB18030));
			writeText(response, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n", textChunk11Bytes); 

	/*********************** StopWatch Timestamp Start *****************************/
	
	AustinTimer stopWatch = null;
	if (timerOn)
	stopWatch = new AustinTimer();

	{
		// Splits a locale parameter on underscores into language, country and variant. For example
		// "fr_CA" gives ("fr","CA",""), "en" gives ("en","","") and "a_b_c_d" gives variant "c",
		// because a fourth token is ignored. A null, empty or literal "null" value leaves the
		// context locale unchanged.
		String locale = fr.getParameter("locale");
		if (null != locale && !locale.equals("") && !locale.equals("null"))
		{
			String country = "", language = "", variant = "";
			StringTokenizer st = new StringTokenizer(locale, "_");
			
			if (st.hasMoreTokens())
			{
				language = st.nextToken();
				if (st.hasMoreTokens())
				{
					country = st.nextToken();
					if (st.hasMoreTokens())
					{
						variant = st.nextToken();
					}
				}
			}

			austinCtx.getLocaleContext().setLocale(new Locale(language, country, variant));
		}
	}

	/********************************* Logging ***********************************/

	if ((1 & austinCtx.getSecurityContext().getLogFlag()) == 1) {
		int userId = austinCtx.getSecurityContext().getUserId();
		// Austin contexts are logged against the effective company read earlier, and other users
		// against their own security company.
		int thisCompanyId = (austinCtx.isAustin()) ? costcenterId : austinCtx.getSecurityContext().getCompanyId();
		GenSecLogUseractivity genSecLogUseractivity = new GenSecLogUseractivity(userId, thisCompanyId, subMenu, new Date());
		GenSecLogUseractivityTable.insert(austinCtx, genSecLogUseractivity);
	}

	austinCtx.getLocalContext().setPage(subMenu);

	// Opens the header timing segment, which is closed after the hidden pageId/pageStr inputs are
	// written.
	austinCtx.getPerfLog().begin("Page::Header::" + austinCtx.getPageURL(subMenu));

	String localDisplayLook = fr.getParameter("display_look");

	// A display_look parameter rebuilds the look before any look-dependent markup (the stylesheet,
	// and later the paragraphs, scroller and bottom row) is written.
	if (null != localDisplayLook) {
		austinCtx.getGUIContext().buildLook(fr.getParameter("display_look"));
	}

			writeText(response, out, "\n\n<html ", textChunk12Bytes); 
if (LocaleUtils.isBidiRegion(austinCtx.getLocaleContext().getLocale())) {
			writeText(response, out, " dir=\"RTL\" ", textChunk5Bytes); 
}
			writeText(response, out, ">\n<head>\n<title>", textChunk13Bytes); 
out.print(String.valueOf(Tools.displayTitle(austinCtx, subMenu)));
			writeText(response, out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", textChunk14Bytes); 
out.print(String.valueOf(Const.CHARSET_VALUE));
			writeText(response, out, "\">\n\n", textChunk15Bytes); 
out.print(String.valueOf(UtilBean.getHeadFont()));
			writeText(response, out, "\n<script src=\"/js/tools.js\"></script>\n\n", textChunk16Bytes); 
			writeText(response, out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n", textChunk17Bytes); 
			writeText(response, out, "\n\n", textChunk2Bytes); 
out.print(String.valueOf(austinCtx.getGUIContext().getLook().getStyleSheet()));
			writeText(response, out, "\n\n", textChunk2Bytes); 
out.print(String.valueOf(UtilBean.getAppFont(austinCtx)));
			writeText(response, out, "\n\n", textChunk2Bytes); 

	/************************* Session Timer **************************************/
	int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800/* default to 30 minutes */);
	int refreshInterval = maxInactiveInterval / 6;

			writeText(response, out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", textChunk18Bytes); 
// The same threshold serves as both the comparison and the retry delay. When it has not yet been
// reached, the script waits for the remainder, e.g. 1,500,000 - 600,000 = 900,000 ms after 10
// minutes of inactivity.
out.print(String.valueOf((maxInactiveInterval - refreshInterval) * 1000));
			writeText(response, out, ")\n        {\n            if (window.confirm(\"", textChunk19Bytes); 
// The lead time is passed to the message in whole minutes by integer division, so 300 seconds
// shows 5 and 250 seconds would show 4.
out.print(String.valueOf(austinCtx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{"" + (refreshInterval / 60)})));
			writeText(response, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ", textChunk20Bytes); 
out.print(String.valueOf((maxInactiveInterval - refreshInterval) * 1000));
			writeText(response, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ", textChunk21Bytes); 
out.print(String.valueOf((maxInactiveInterval - refreshInterval) * 1000));
			writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", textChunk22Bytes); 
out.print(String.valueOf((maxInactiveInterval - refreshInterval) * 1000));
			writeText(response, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"", textChunk23Bytes); 
out.print(String.valueOf(austinCtx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{"" + (refreshInterval / 60)})));
			writeText(response, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", textChunk24Bytes); 
out.print(String.valueOf((maxInactiveInterval - refreshInterval) * 1000));
			writeText(response, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ", textChunk25Bytes); 
out.print(String.valueOf((maxInactiveInterval - refreshInterval) * 1000));
			// Browsers where the script's IE4 flag is set submit a hidden form into an invisible
			// iframe to keep the session alive; the others use the popup-window variant defined
			// above.
			writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ", textChunk26Bytes); 
out.print(String.valueOf((maxInactiveInterval - refreshInterval) * 1000));
			writeText(response, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ", textChunk27Bytes); 
out.print(String.valueOf((maxInactiveInterval - refreshInterval) * 1000));
			writeText(response, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n", textChunk28Bytes); 
out.print(String.valueOf(UtilBean.getToolbarPos(austinCtx)));
			writeText(response, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n", textChunk29Bytes); 

	/***************** Path of this Page ******************/

	StringBuffer menuAndTitle = new StringBuffer();
	// The breadcrumb is built back to front: this buffer always holds the cells from the current
	// level down to this page, and each parent level is put in front of it.
	StringBuffer menuAndTitle_Temp = new StringBuffer();
	// The colour scheme comes from this page's own menu and only supplies the separator image
	// drawn between breadcrumb levels.
	TopMenu2 menu_Temp = austinCtx.getMenu(subMenu);
	IColorScheme scheme_Temp = austinCtx.getGUIContext().getColorScheme(menu_Temp.getColorSchemeName());


	menuAndTitle.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
	// The current page is the last cell, drawn bold without a link; it takes width 100% so the
	// links and separators before it stay compact.
	menuAndTitle_Temp.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
	menuAndTitle_Temp.append("<b><font color='#111111'>");
	menuAndTitle_Temp.append(menu_Temp.getMainPageName(austinCtx));
	menuAndTitle_Temp.append("</font></b></td>");


	// Each pass moves one menu up and prepends a linked cell plus a separator. For a page P under
	// menu M under root R, the first pass gives "M > P" and the second "R > M > P".
	while (menu_Temp.getParentMenu() != null) {

		menu_Temp = menu_Temp.getParentMenu(); /* next menu */
		
		// The topmost menu, which has no parent, is labelled by its own name; intermediate menus
		// are labelled by their main page's name.
		String menuItemText = (null == menu_Temp.getParentMenu()) ? menu_Temp.getName() : menu_Temp.getMainPageName(austinCtx);
		// Keeps the cells built so far, starts a fresh buffer, writes the new parent cell and
		// separator into it, then appends the kept cells so the parent lands in front.
		StringBuffer menuPathBuffer = menuAndTitle_Temp; 
		menuAndTitle_Temp = new StringBuffer(); 
		menuAndTitle_Temp.append("<td valign='middle' nowrap style='font-size:7pt'>" + "<a target=rightframe href='"+austinCtx.getPageURL(menu_Temp.getMainPageId())+"'><b><font color='#111111'>" + menuItemText + "</font></b></a></td>");
		
		menuAndTitle_Temp.append("<td valign='middle'>" + scheme_Temp.getSeparatorImgTag(austinCtx) + "</td>");

		menuAndTitle_Temp.append(menuPathBuffer);
	}

	menuAndTitle.append(menuAndTitle_Temp);
	menuAndTitle.append("</tr></table>");

	

			writeText(response, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n", textChunk30Bytes); 

// The bookmark script is written only for pages flagged as addable or bookmarkable; it passes the
// numeric page id and a JS-escaped link to the left frame's recently-visited list, if that frame
// exists.
if (austinCtx.getPageAddFlag(subMenu) || austinCtx.getPageBookmarkableFlag(subMenu)) {
	String pageName = "<a class=popupMenu target=rightframe href=\"" + austinCtx.getPageURL(subMenu) + "\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + austinCtx.getPageTitle(subMenu) + "</td></a>";
			writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '", textChunk31Bytes); 
out.print(String.valueOf(austinCtx.getPageId(subMenu)));
			writeText(response, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", textChunk32Bytes); 
out.print(String.valueOf(subMenu));
			writeText(response, out, "', '", textChunk33Bytes); 
out.print(String.valueOf(StringUtils.escapeForJS(pageName)));
			writeText(response, out, "');\n           }\n        }\n    }\n", textChunk34Bytes); 
}
			writeText(response, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"", textChunk35Bytes); 
// The breadcrumb HTML is printed into a double-quoted JavaScript string that the script writes
// into the parent window's path_of_active_page element.
out.print(String.valueOf(menuAndTitle.toString()));
			writeText(response, out, "\";\n    }\n}\n\n</script>\n\n", textChunk36Bytes); 
// These hidden inputs are written outside any form element that this page opens.
out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
out.println("<input type=hidden name=pageStr value='"+austinCtx.getPageId(subMenu)+"'>");
	austinCtx.getPerfLog().end("Page::Header::" + austinCtx.getPageURL(subMenu));
	
	austinCtx.getPerfLog().begin("Page::Body::" + austinCtx.getPageURL(subMenu));

	/**************************** Page Body *******************************************/

	if (!austinCtx.isValid()) {
		out.println(austinCtx.getGUIContext().getLook().startParagraph(subMenu, austinCtx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
		out.println(austinCtx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
		out.println(austinCtx.getGUIContext().getLook().endParagraph());
		austinCtx.setValid(true);
	} 
	else {

			writeText(response, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", textChunk37Bytes); 
// Localized messages are escaped for JavaScript because they are placed inside double-quoted
// string literals of the smartrenderer object.
out.print(String.valueOf(StringUtils.escapeForJS(austinCtx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
			writeText(response, out, "\";\n  this.ITEM_MODIFIED_JS = \"", textChunk38Bytes); 
out.print(String.valueOf(StringUtils.escapeForJS(austinCtx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
			writeText(response, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ", textChunk39Bytes); 
out.print(String.valueOf((LocaleUtils.isBidiRegion(austinCtx.getLocaleContext().getLocale()))?"true":"false"));
			writeText(response, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", textChunk40Bytes); 
// Client-side length checks are switched off only when the default locale is exactly "ja_JP".
out.print(String.valueOf((Const.DEFAULT_LOCALE.equals("ja_JP"))?"true":"false"));
			writeText(response, out, ";\n\n</script>\n", textChunk41Bytes); 
			writeText(response, out, "\n\n<script language='JavaScript'>\nfunction submit_sel_directory_form_by_path(sPath)\n{\n    var f = document.sel_directory_form;\n    f.docstore_selected_path.value = sPath;\n    f.submit();\n}\n\nfunction submit_sel_file_form_by_path(sPath)\n{\n    var f = document.sel_file_form;\n    f.docstore_selected_path.value = sPath;\n    f.submit();\n}\n\nfunction submit_del_file_form_by_path(sPath)\n{\n    var f = document.del_file_form;\n    //var msg = \"", textChunk42Bytes); 
out.print(String.valueOf(austinCtx.getMessage(ResourceList.DOCSTORE_INFO_SURE_DELETE).toString()));
			writeText(response, out, " \"  + sPath + \"?\";\n    var msg = \"", textChunk43Bytes); 
// This message becomes the live confirmation text; in the browser, formatMessage fills its first
// argument with the selected path before confirm() is shown.
out.print(String.valueOf(austinCtx.getMessage(ResourceList.DOCSTORE_INFO_SURE_DELETE).toString()));
			writeText(response, out, " \" ;\n    var args_arr=new Array();\n    args_arr[0]=sPath;\n\n\n   msg = formatMessage(msg,args_arr);\n\n    f.docstore_selected_path.value = sPath;\n    if (confirm(msg))\n    f.submit();\n}\n\nfunction submit_access_form_by_path(sPath)\n{\n    var f = document.access_form;\n    f.doc_path.value = sPath;\n    f.submit();\n}\n</script>\n\n", textChunk44Bytes); 
	
		/************************** Back Link *******************************/
	
		BackLink backLink = new BackLink(fr);

		// Adds a link back to this browse page; the file-detail and access forms carry it so the
		// pages they open can link back here.
		BackLink accessBackLink = backLink.addNewLink(Tools.getURL(austinCtx, subMenu), " " + austinCtx.getMessage(ResourceList.DOCSTORE_INFO_BROWSE_DOC_STORE).toString(), "");
	
		// Any value other than "delete", including the default "browse", only lists the directory.
		String doit = StringUtils.checkString(fr.getParameter("doit"), "browse");

		// The selected path is read through PersistUtils, defaults to "/", has HTML entities
		// unescaped and is forced to start with a slash; e.g. "docs/a.txt" becomes "/docs/a.txt".
		String docstore_selected_path = StringUtils.unescapeEntities(StringUtils.checkString(PersistUtils.getParameter(fr, austinCtx, null, "docstore_selected_path"), "/"));
		if (!docstore_selected_path.startsWith("/")) {
			docstore_selected_path = "/" + docstore_selected_path;
		}
		// The listed directory is the parent path of the selection, also forced to begin with a
		// slash; the delete lookup, the breadcrumb and both listings all use it.
		String selected_dir_path = StringUtils.getParentPath(docstore_selected_path);				
		if (!selected_dir_path.startsWith("/")) {
			selected_dir_path = "/" + selected_dir_path;
		}
			
		// A delete succeeds only for an exact path match in the listed directory whose row grants
		// DocStore delete access for its group and is not flagged as protected. The loop stops at
		// the first match, and a path that matches no row deletes nothing.
		if ("delete".equals(doit)) {
			String[][] del_arr = austinCtx.getDocStoreMgr().getFilesInDirWithPriv(selected_dir_path);
			for (int i=0; i<del_arr.length; i++) {
				if (docstore_selected_path.equals(del_arr[i][0])) {
					// Each row holds {path, group id, protected flag}. A group id that does not
					// parse as an int, including a null that becomes "null", falls back to the
					// user's default object group.
					int delGroupId = StringUtils.checkInt("" + del_arr[i][1], austinCtx.getSecurityContext().getDefaultObjectGroupId());
					if (austinCtx.getSecurityContext().hasAccess(ObjectActionInfo.DocStore__delete_files, delGroupId)
						&& !Boolean.valueOf(del_arr[i][2]).booleanValue()) {
						austinCtx.getDocStoreMgr().delete(docstore_selected_path, true); /* will delete file(s) */
					}
					break;
				}
			}
		}
		// Stores the normalized path under the same key PersistUtils read it from, after any
		// deletion has run.
		PersistUtils.saveParameter(austinCtx, null, "docstore_selected_path", docstore_selected_path);

		// Builds the directory breadcrumb by jumping from slash to slash. For "/a/b" the first
		// pass (index 0) links "/" under the company name, the next index is 2 so "/a" links "/a/"
		// labelled "a", and then indexOf returns -1 so the index becomes the length 4 and "/a/b"
		// is labelled "b", which ends the loop.
		StringBuffer path_buff = new StringBuffer();
		boolean path_buff_done = false;
		int path_buff_l_index = 0;
		int path_buff_r_index = 0;
		while (!path_buff_done) {
			String l_path = selected_dir_path.substring(0, path_buff_l_index);
			// The path is escaped for JavaScript first and for HTML entities second, because it
			// sits in a JS string inside a single-quoted onclick attribute.
			path_buff.append("<a href='' onclick='submit_sel_directory_form_by_path(\"" + StringUtils.escapeWithEntities(StringUtils.escapeForJS(l_path)) + "/\"); return false;'>");
			if (path_buff_l_index == 0)
				path_buff.append(austinCtx.getSecurityContext().getEffCmpName() + "</a>&nbsp;/&nbsp;");
			else if (!"/".equals(l_path))
				path_buff.append(StringUtils.escapeForHTML(StringUtils.getNameFromPath(l_path)) + "</a>&nbsp;/&nbsp;");
			if (path_buff_l_index == selected_dir_path.length()) {
				path_buff_done = true;
			} else {
				path_buff_r_index = selected_dir_path.indexOf("/", path_buff_l_index+1);
				path_buff_l_index = (path_buff_r_index < 0) ? selected_dir_path.length() : path_buff_r_index;
			}
		}
		
		// A single-column table whose header is the clickable breadcrumb, showing 25 rows per
		// page, with a message shown when the directory has neither folders nor visible files.
		TableBean tBeanFileList = new TableBean(fr, austinCtx, subMenu, austinCtx.getMessage(ResourceList.GENERAL_INFO_DOCUMENTS).toString(), 1, new String[]{path_buff.toString()}, new String[]{""});
		tBeanFileList.setPageSize(25);
		tBeanFileList.setMsgIfEmpty(austinCtx.getMessage(ResourceList.DOCSTORE_INFO_NO_DOC_FOUND).toString());
		// A set removes duplicate directory names. The ".." entry is added everywhere except at
		// the root, and null entries from the store are skipped.
		HashSet subdirSet = new HashSet();
		String[] subdir_arr = austinCtx.getDocStoreMgr().getDirsInDir(selected_dir_path);
		if (!"/".equals(selected_dir_path)) {
			subdirSet.add("..");
		}
		for (int i=0 ; i<subdir_arr.length ; i++) {
			if (null != subdir_arr[i]) {
				subdirSet.add(subdir_arr[i]);
			}
		}
		subdir_arr = (String[]) subdirSet.toArray(new String[0]);
		// Sorting the array gives a stable alphabetical order by String natural order; the ".."
		// entry is sorted in with the other names rather than pinned first.
		Arrays.sort(subdir_arr);
		for (int i=0 ; i<subdir_arr.length ; i++) {
			String dir_subdir = null;
			String dir_path = null;
			// The ".." row points at the parent of the listed directory rather than at a stored
			// entry.
			if ("..".equals(subdir_arr[i])) {
				dir_subdir =  ".."; 
				dir_path = StringUtils.getParentPath(selected_dir_path);
			} else {
				dir_path = subdir_arr[i];
				if (subdir_arr[i].length() > 0) {
					// Entries are treated as paths with a trailing separator, so the last
					// character is dropped before the display name is taken; an empty entry leaves
					// the name null.
					dir_subdir = StringUtils.getNameFromPath(subdir_arr[i].substring(0, subdir_arr[i].length()-1));
				}
			}
			// Entries whose name is null or only whitespace get no row.
			if (null == dir_subdir || "".equals(dir_subdir.trim())) {
				continue;
			}
			// Forces a trailing slash so that clicking the folder submits a directory path, whose
			// parent path is the folder itself.
			if (dir_path.lastIndexOf('/') != (dir_path.length()-1)) {
				dir_path += "/";
			}
			StringBuffer buff = new StringBuffer();
			buff.append("<img align='absmiddle' src='"+austinCtx.getImageSrc(ResourceList.SPECS_IMAGE_IMG_FOLDER_CLOSED)+"' border='0'>");
			buff.append("&nbsp;");
			buff.append("<a href='' onclick='submit_sel_directory_form_by_path(\"" + StringUtils.escapeWithEntities(StringUtils.escapeForJS(dir_path)) + "\"); return false;'>");
			buff.append(dir_subdir);
			buff.append("</a>");
			tBeanFileList.addRow(new String[]{buff.toString()});
		}
		// The files are fetched again after any delete, so a file removed by this request no
		// longer appears in the listing.
		String[][] filegroup_arr = austinCtx.getDocStoreMgr().getFilesInDirWithPriv(selected_dir_path);
		HashMap filenameMap = new HashMap();
		HashMap is_protectedMap = new HashMap();
		for (int i=0; i<filegroup_arr.length; i++) {
			// Entries with a null path, or whose path plus "/" is one of the subdirectories, are
			// skipped. The map is keyed by path, so a repeated path keeps the values of its last
			// row.
			if (null != filegroup_arr[i][0] && !subdirSet.contains(filegroup_arr[i][0]+"/")) {
				filenameMap.put(filegroup_arr[i][0], filegroup_arr[i][1]);
				is_protectedMap.put(filegroup_arr[i][0], Boolean.valueOf(filegroup_arr[i][2]));
			}
		}
		// The group and protected maps are always filled together, so every name sorted here has
		// an entry in both of them.
		String[] filename_arr = (String[]) filenameMap.keySet().toArray(new String[0]);
		Arrays.sort(filename_arr);
		for (int i=0 ; i<filename_arr.length ; i++) {
			int aGroupId = StringUtils.checkInt("" + filenameMap.get(filename_arr[i]), austinCtx.getSecurityContext().getDefaultObjectGroupId());
			// The delete icon needs delete access on the file's group and a row not flagged
			// protected. Files the user cannot view, or whose display name is empty, get no row at
			// all.
			boolean isActionOk = austinCtx.getSecurityContext().hasAccess(ObjectActionInfo.DocStore__delete_files, aGroupId)
			&& !((Boolean) is_protectedMap.get(filename_arr[i])).booleanValue();
			boolean canViewFile = austinCtx.getSecurityContext().hasAccess(ObjectActionInfo.DocStore__view_files, aGroupId);
			String path_disp = filename_arr[i];
			String show_disp = StringUtils.escapeForHTML(StringUtils.getNameFromPath(filename_arr[i]));
			String path_disp_js = StringUtils.escapeForJS(StringUtils.escapeWithEntities(path_disp));
			if (!canViewFile || "".equals(show_disp)) {
				continue;
			}
			StringBuffer buff = new StringBuffer();
			// Each row defines a JavaScript variable path_i holding the escaped path, and all
			// three action links pass that variable by name. i is the index in the sorted array,
			// so skipped files leave gaps but names never clash.
			buff.append("<script>var path_" + i + " = \"" + path_disp_js + "\";</script>\n");
			// Opens the document itself in a new window through its document URL, separately from
			// the detail link that posts sel_file_form.
			buff.append("<a target=_blank href='" + Tools.getDocURL(austinCtx, path_disp) + "'>");
			buff.append("<img align='absmiddle' src='"+austinCtx.getImageSrc(ResourceList.SPECS_IMAGE_IMG_LEAF)+"' border='0'>&nbsp;");
			buff.append(show_disp + "</a>");
			buff.append("<a href='' onclick='submit_sel_file_form_by_path(path_" + i + "); return false;'>" +
					"<img align=absmiddle src='"+austinCtx.getImageSrc(ResourceList.SPECS_IMAGE_SPEC_NODE_DETAILS)+"' border='0'>" +
					"</a>");
			if (isActionOk) {
				buff.append("&nbsp;<a href='' onclick='submit_del_file_form_by_path(path_" + i + "); return false;'>" +
				"<img align='absmiddle' src='"+austinCtx.getImageSrc(ResourceList.SPECS_IMAGE_REMOVE_SPEC_NODE)+"' border='0'>" +
						"</a>");
			}
			// Shown for every visible file regardless of delete rights; it posts access_form to
			// the edit-document-access page.
			buff.append("&nbsp;<a href='' onclick='submit_access_form_by_path(path_" + i + "); return false;'>" +
			"<img align='absmiddle' src='"+austinCtx.getImageSrc(ResourceList.SECURITY_IMAGE_EDIT_ACCESS)+"' border=0>" +
					"</a>");
			tBeanFileList.addRow(new String[]{buff.toString()});
		}
	
		out.println(tBeanFileList.displayTable());	
		// TableBean supplies its own form after the table, which is presumably what drives paging
		// between its 25-row pages.
		out.println(TableBean.displayForm(austinCtx, fr, subMenu));

			writeText(response, out, "\n<p>\n\n", textChunk45Bytes); 
		// The button row holds the back link built from the request, and the look's scroller wraps
		// it.
		ButtonList buttons = new ButtonList();
		buttons.addButton(austinCtx, backLink);
		out.println(austinCtx.getGUIContext().getLook().getScroller(subMenu, buttons));
		out.println(buttons.toString());
	
			// These four hidden forms are the targets of the client functions written earlier:
			// directory clicks post doit=browse here, delete posts doit=delete here, access posts
			// doit=edit to the access page, and file details go to the view-document page.
			writeText(response, out, "\n\n\n\n<form method=post name=sel_directory_form action='", textChunk46Bytes); 
out.print(String.valueOf(Tools.getURL(austinCtx, subMenu)));
			writeText(response, out, "' onsubmit='return true'>\n<input type=hidden name=doit value=\"browse\">\n<input type=hidden name=docstore_selected_path>\n", textChunk47Bytes); 
out.print(String.valueOf(backLink.getIntoForm()));
			writeText(response, out, "\n</form>\n\n<form method=post name=del_file_form action='", textChunk48Bytes); 
out.print(String.valueOf(Tools.getURL(austinCtx, subMenu)));
			writeText(response, out, "' onsubmit='return true'>\n<input type=hidden name=doit value=\"delete\">\n<input type=hidden name=docstore_selected_path>\n", textChunk49Bytes); 
	// The current start row is carried in the delete form only when the table has more than 26
	// rows, so after a delete the listing can reopen on the same page.
	if (tBeanFileList.getNumberOfRows() > 26) {
			writeText(response, out, "\n<input type=hidden name='table_start_at_row' value=", textChunk50Bytes); 
out.print(String.valueOf(tBeanFileList.getTableStartAtRow()));
			writeText(response, out, "\n", textChunk1Bytes); 
	}
			writeText(response, out, "\n", textChunk1Bytes); 
out.print(String.valueOf(backLink.getIntoForm()));
			writeText(response, out, "\n</form>\n\n<form method=post name=access_form action='", textChunk51Bytes); 
out.print(String.valueOf(Tools.getURL(austinCtx, ResourceList.PAGE_OBJ_EDIT_DOC_ACCESS)));
			writeText(response, out, "' onsubmit='return true'>\n<input type=hidden name=doit value=\"edit\">\n<input type=hidden name=doc_path>\n", textChunk52Bytes); 
// The access and file-view forms carry accessBackLink rather than the page's own back link, so the
// pages they open link back to this browse page.
out.print(String.valueOf(accessBackLink.getIntoForm()));
			writeText(response, out, "\n</form>\n\n<form method=post name=sel_file_form action='", textChunk53Bytes); 
out.print(String.valueOf(Tools.getURL(austinCtx, ResourceList.PAGE_OBJ_ADM_VIEW_DOCUMENT)));
			writeText(response, out, "' onsubmit='return true'>\n<input type=hidden name=docstore_selected_path>\n", textChunk54Bytes); 
out.print(String.valueOf(accessBackLink.getIntoForm()));
			writeText(response, out, "\n</form>\n\n<p>\n", textChunk55Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n\n\n<!-- start footer -->\n\n", textChunk56Bytes); 
	}
	
	// Closes the body timing segment. Both the listing and the access-warning branch pass through
	// here.
	austinCtx.getPerfLog().end("Page::Body::" + austinCtx.getPageURL(subMenu));

	
			// The client script measures elapsed time from initialTime; the server duration is
			// appended to the same sPerformance string just below.
			writeText(response, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", textChunk57Bytes); 
	
	/********************************* Stop StopWatch Timestamp *******************************/
	
	if (timerOn)
	{
		// Any failure while stopping or recording the timer is only printed, so timing problems
		// never turn into the error-page redirect.
		try {
			stopWatch.stop();
	
			out.println("sPerformance += \"[Server (ms): " + stopWatch.getDiff() + "]\";");
				AustinPerformance.update(subMenu, stopWatch.getDiff());
		} catch (Throwable t) { t.printStackTrace(); }
	}
	
			writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n", textChunk58Bytes); 
	/************************ Footer ****************************************************/
	
out.println(austinCtx.getGUIContext().getLook().displayBottomRow(subMenu));


			writeText(response, out, "\n\n</body>\n</html>\n", textChunk59Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n\n", textChunk2Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
} catch (Throwable t) {
	// The user's locale setting, or "" when checkString returns nothing, is appended to the static
	// error page URL as a query parameter.
	String locale = StringUtils.checkString(austinCtx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
    // By default the response ends with a script that sends the top window to the static error
    // page.
    String jsString = "<script language=\"JavaScript\">\n" +
    	"top.document.location.href = \"" + Tools.getURL(austinCtx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + locale + "\"\n" +
    	"</script>\n"; 
	try {
		// Throwables other than AustinException are logged with their stack trace under the
		// jsp.footer logger.
		if (!(t instanceof AustinException)) {
			Logger.getLogger("jsp.footer").error("Not an AustinException", t);
		}

		// When exception_visible is "true" and the context is an Austin one, the redirect is
		// replaced by the full stack trace rendered through showError.
		if ("true".equals(Configuration.getValue("exception_visible", "")) && (austinCtx.isAustin())) {
			CharArrayWriter caw = new CharArrayWriter(1000);
			PrintWriter pw = new PrintWriter(caw);
			t.printStackTrace(pw);
			jsString = UtilBean.showError(austinCtx, caw.toString());
			pw.close();
		}
	} catch(Throwable te) { 
	} finally { 
        // Runs even if building the error output failed, so some error script is always written.
        out.println(jsString);	
    }
} finally { try { 

	// Cleans up the database context from the page work before a transaction is started for
	// dumping the performance log. On success that dump is committed; on failure it is rolled
	// back, and the database context is cleaned up again in either case.
	austinCtx.getDBContext().cleanUp();

	austinCtx.getPerfLog().end("Page::" + austinCtx.getPageURL(subMenu));

	austinCtx.getDBContext().useTransaction();
	// The dump returns an id for the log entry just written; the profile link below uses it.
	int txnLogId = austinCtx.getPerfLog().dump();
	try {		
		// A PERF_POPUP entry in the session, together with the timer being on, adds a link that
		// opens the profile analysis for this request.
		if ((null != austinCtx.getSessionContext().getFromSession("PERF_POPUP")) && timerOn) {
			Integer profile_id = new Integer(txnLogId);
			String profileLink = Tools.getURL(austinCtx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profile_id;
			String js = UtilBean.getSubmitButtonJS(austinCtx,"<b><u> Page Profile </u></b>","onClick=\"openTrigoPopupWin('"+profileLink+"'); return false;\"",false,null);
			out.println(UtilBean.showResult(austinCtx, "Profile info for " + profile_id + " ready at " + js));
		}
	} catch (Throwable t) {
		// Failure to build the popup is logged but does not stop the commit that follows.
		Logger.getLogger("jsp.footer").error("Could not display popup", t);
	}
	austinCtx.getDBContext().commit();
		
} catch (Throwable t) { 
	austinCtx.getDBContext().rollback();
	t.printStackTrace();
	Logger.getLogger("jsp.footer").error("Performance: rollback", t);
} finally { austinCtx.getDBContext().cleanUp(); }
// Releases the thread registration made at the start of the try, whichever path the page took.
FuzaoThread.unregisterThread(); } 
		// Runs after the whole page has been rendered. If any call during the request set a
		// forward on the GUI context, all output so far is replaced by a forward.
		if ((null != austinCtx) && (null !=  austinCtx.getGUIContext()) &&(austinCtx.getGUIContext().isJSPForwardSet())) {

			// Builds the query string in the map's iteration order: the first pair is prefixed
			// with "?" and later ones with "&". For example {a=1, b=2} gives "?a=1&b=2" or
			// "?b=2&a=1". Keys and values are appended without URL encoding.
			StringBuffer paramStrBuf = new StringBuffer("");
			HashMap params = austinCtx.getGUIContext().getJSPForwardParams();
			if (null != params && params.size() > 0) {
				int cnt = 0;
				for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					String key = (String) entry.getKey();
					String value = (String) entry.getValue();
					if (cnt == 0) { 
						paramStrBuf.append("?" + key + "=" + value + "");
					} else {
						paramStrBuf.append("&" + key + "=" + value + "");
					}
					cnt++;
				}
			}
	
			// The query string is turned into UTF-8 bytes and read back as ISO8859-1, so each
			// UTF-8 byte becomes one character before the forward URL is formed.
			String jspForwardUrl = austinCtx.getGUIContext().getJSPForwardURL() + (new String(paramStrBuf.toString().getBytes("UTF-8"),"ISO8859-1")) ;
			// Clearing the stored URL makes the forward happen once, so the next request on this
			// session context does not repeat it.
			austinCtx.getGUIContext().setJSPForwardURL(null);
			out.clear();
			pageContext.forward(jspForwardUrl);
			return;
		}
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			writeText(response, out, "\n", textChunk1Bytes); 
			} catch( Throwable __ie ){
				// A SkipPageException only ends the page. Any other Throwable first pops nested
				// body writers back to the original writer, then releases tags and goes to the
				// container's page-exception handling.
				if (__ie instanceof SkipPageException)
					; // do nothing
				else {
					while ((out != null) && (out != _oldOut)) out = pageContext.popBody();
					_releaseTags(_jspx_parent);
					pageContext.handlePageException( __ie );
				}
			}
		}
	}
