/*
 * Serves the activity-log administration page. It makes sure the session has a logged-in context
 * and page access, then applies any posted changes: logging flags, notify flags, log deletion and
 * notification e-mail addresses. It then renders the monitored-users table and a form for
 * e-mailing either all listed users or only those currently logged in. One session-scoped
 * AustinContext stored under "ctx" carries security, locale, GUI, database and performance-log
 * state through every step. Fixed markup goes out through writeText with pre-encoded byte blocks.
 * A finally block always cleans up the database and performance log, and afterwards the page may
 * forward to a URL the GUI context asks for.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.EmailNotification;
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
 * The container calls _jspService once per request and calls _isStale to learn whether the page or
 * its includes changed. Request state lives only in locals and in the session context. The statics
 * hold the page id, the fixed text blocks and the encodedBytesOk flag.
 */
public final class __activitylog_main extends JspBase implements StaleIndicator {



/**
 * Page id that keys every per-page lookup in the service method: URL, title, page id string,
 * access rights, menu, performance timing and the activity record written for the visit.
 */
static int subMenu = ResourceList.PAGE_OBJ_ADM_ALG_MAIN;

static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/activitylog_main.jsp#1 $";
static final String cvsTagName = "$Name:  $";

static private JspFunctionMapper fnMap = JspFunctionMapper.getInstance();
/**
 * Walks from the given tag up through its parents and releases each classic Tag, ignoring any
 * exception from release. SimpleTag parents are only stepped through and are not released. When
 * called with null, as in the final catch, the loop body does not run.
 */
private static void releaseTags(JspTag t) {
	for (JspTag p=t; p!=null;) {
		if (p instanceof Tag) {
			Tag tag = (Tag) p;
			p = tag.getParent();
			try {
				tag.release();
			} catch (Exception e) {
			}
		} else {
			p = ((SimpleTag) p).getParent();
		}
	}
}
/**
 * Delegates to the static check, casting the servlet context to the container's StaleChecker
 * interface.
 */
public boolean _isStale() {
	return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
}

/**
 * Checks the page and its five included fragments one at a time against their recorded timestamps.
 * It returns true as soon as any one is reported stale, and false only when none is.
 */
public static boolean _staticIsStale(StaleChecker wlcontext) {
	 if (wlcontext.isResourceStale("/administration/activitylog_main.jsp", 1196976795000l, "9.2.2.0", "America/Los_Angeles")) {
	 	return true; }
	 if (wlcontext.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
	 	return true; }
	 if (wlcontext.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
	 	return true; }
	 if (wlcontext.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
	 	return true; }
	 if (wlcontext.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
	 	return true; }
	 if (wlcontext.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
	 	return true; }
			return false;
}



/**
 * Starts true and flips to false for good the first time any block fails to encode. From then on
 * every writeText call prints the string instead of writing bytes.
 */
private static boolean encodedBytesOk = true;
/**
 * Charset used to pre-encode every byte block. The same charset is declared in the Content-Type
 * header, and it is the fallback request charset when forwarding to the login page.
 */
private static final String originalEncoding = "ISO-8859-1";

/**
 * Writes the pre-encoded bytes through the ByteWriter only while they are known good and the
 * response charset still matches the one they were encoded with. Otherwise it prints the string
 * and lets the writer encode it. The cast assumes the page writer is a ByteWriter whenever the
 * fast path is taken.
 */
private static void writeText(ServletResponse response, JspWriter out, String s, byte[] bytes) throws IOException {
	if (encodedBytesOk && !hasEncodingChanged(response)) {
		((ByteWriter) out).write(bytes, s);
	} else {
		out.print(s);
	}
}


/**
 * Four charset names count as unchanged: ISO-8859-1, Cp1252, ISO8859_1 and ASCII. Any other name
 * returns true, and so does a null charset, because none of the equals checks match null.
 */
private static boolean hasEncodingChanged(ServletResponse response) {
	String curEncoding = response.getCharacterEncoding();
	if (originalEncoding.equals(curEncoding) || "Cp1252".equals(curEncoding) || "ISO8859_1".equals(curEncoding) || "ASCII".equals(curEncoding)) {
		return false;
	} else if (originalEncoding.equals(curEncoding)) {
		return false;
	}
	return true;
}

/**
 * On an UnsupportedEncodingException this clears encodedBytesOk and returns null. The null array
 * is never written, because writeText checks the flag before it touches the bytes.
 */
private static byte[] getBytes(String s) {
	try {
		return s.getBytes(originalEncoding);
	} catch (UnsupportedEncodingException e) {
		encodedBytesOk = false;
		return null;
	}
}

/**
 * Each blockN string is paired with blockNBytes, and the service method passes the same literal
 * text along with the bytes. The two must stay identical, because the encoding check decides per
 * call which of them reaches the client.
 */
private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
private static final byte[] block0Bytes = getBytes(block0);
    private static final String block1 = "\n";
    private static final byte[] block1Bytes = getBytes(block1);
    private static final String block2 = "\n\n";
    private static final byte[] block2Bytes = getBytes(block2);
    private static final String block3 = "\n\n\n\n";
    private static final byte[] block3Bytes = getBytes(block3);
    private static final String block4 = "\n\n\n";
    private static final byte[] block4Bytes = getBytes(block4);
    private static final String block5 = "\n<html ";
    private static final byte[] block5Bytes = getBytes(block5);
    /**
     * Right-to-left direction attribute, inserted into the html tag only when the user's locale is
     * in a bidi region.
     */
    private static final String block6 = " dir=\"RTL\" ";
    private static final byte[] block6Bytes = getBytes(block6);
    private static final String block7 = ">\n";
    private static final byte[] block7Bytes = getBytes(block7);
    /**
     * Opening of the do_submit script. The form action URL is printed between this block and
     * block9, and the confirmation message is printed between block9 and block10.
     */
    private static final String block8 = "\n\n<script language=\"JavaScript\">\n\nfunction do_submit()\n{\n   var f = document.frmMain;\n   f.action= '";
    private static final byte[] block8Bytes = getBytes(block8);
    private static final String block9 = "';\n   if ( !confirm(\"";
    private static final byte[] block9Bytes = getBytes(block9);
    /**
     * Client helpers that turn each checkbox group into an array. A group with one checkbox is a
     * single element with no length, so it is wrapped in a one-element array; for example, a table
     * with one user row gives f["cb"] without a length. Each master checkbox copies its checked
     * state to every box in its group.
     */
    private static final String block10 = "\") ) return;\n   f.submit();\n}\n\nfunction GetCheckBoxes(f)\n{\n    var aCbs;\n\n    if (f[\"cb\"] && f[\"cb\"].length)\n    {\n        aCbs = f[\"cb\"];\n    }\n    else\n    {\n        aCbs = new Array();\n        if (f[\"cb\"])\n        {\n            aCbs[0] = f[\"cb\"];\n        }\n    }\n\n    return aCbs;\n}\n\nfunction GetDelCheckBoxes(f)\n{\n    var aCbs;\n\n    if (f[\"del_cb\"] && f[\"del_cb\"].length)\n    {\n        aCbs = f[\"del_cb\"];\n    }\n    else\n    {\n        aCbs = new Array();\n        if (f[\"del_cb\"])\n        {\n            aCbs[0] = f[\"del_cb\"];\n        }\n    }\n\n    return aCbs;\n}\n\n\nfunction GetNfyCheckBoxes(f)\n{\n    var aCbs;\n\n    if (f[\"nfy_cb\"] && f[\"nfy_cb\"].length)\n    {\n        aCbs = f[\"nfy_cb\"];\n    }\n    else\n    {\n        aCbs = new Array();\n        if (f[\"nfy_cb\"])\n        {\n            aCbs[0] = f[\"nfy_cb\"];\n        }\n    }\n\n    return aCbs;\n}\n\nfunction GetUpdateNfyEmailCheckBoxes(f)\n{\n    var aCbs;\n\n    if (f[\"upd_nfy_cb\"] && f[\"upd_nfy_cb\"].length)\n    {\n        aCbs = f[\"upd_nfy_cb\"];\n    }\n    else\n    {\n        aCbs = new Array();\n        if (f[\"upd_nfy_cb\"])\n        {\n            aCbs[0] = f[\"upd_nfy_cb\"];\n        }\n    }\n\n    return aCbs;\n}\n\nfunction CheckAll(f)\n{\n    var aCbs = GetCheckBoxes(f);\n\n    for (var i = 0; i < aCbs.length; i++)\n    {\n        aCbs[i].checked = f.cbMaster.checked;\n    }\n}\n\nfunction CheckDelAll(f)\n{\n    var delCbs = GetDelCheckBoxes(f);\n    for ( var i = 0; i < delCbs.length; i++)\n    {\n        delCbs[i].checked = f.delMaster.checked;\n    }\n}\n\n\nfunction CheckNotifyAll(f)\n{\n    var aCbs = GetNfyCheckBoxes(f);\n\n    for (var i = 0; i < aCbs.length; i++)\n    {\n        aCbs[i].checked = f.notifyMaster.checked;\n    }\n}\n\nfunction CheckUpdateNotifyEmailAll(f)\n{\n    var aCbs = GetUpdateNfyEmailCheckBoxes(f);\n\n    for (var i = 0; i < aCbs.length; i++)\n    {\n        aCbs[i].checked = f.updateNotifyEmailMaster.checked;\n    }\n}\n\n</script>\n\n";
    private static final byte[] block10Bytes = getBytes(block10);
    private static final String block11 = "<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";
    private static final byte[] block11Bytes = getBytes(block11);
    private static final String block12 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] block12Bytes = getBytes(block12);
    private static final String block13 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] block13Bytes = getBytes(block13);
    /**
     * Popup script that shows the selected option text of a dropdown. The optional font style held
     * in act4 is printed between this block and block15.
     */
    private static final String block14 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] block14Bytes = getBytes(block14);
    private static final String block15 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] block15Bytes = getBytes(block15);
    private static final String block16 = "\n\n<html ";
    private static final byte[] block16Bytes = getBytes(block16);
    private static final String block17 = ">\n<head>\n<title>";
    private static final byte[] block17Bytes = getBytes(block17);
    private static final String block18 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] block18Bytes = getBytes(block18);
    private static final String block19 = "\">\n\n";
    private static final byte[] block19Bytes = getBytes(block19);
    private static final String block20 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] block20Bytes = getBytes(block20);
    private static final String block21 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] block21Bytes = getBytes(block21);
    /**
     * Session-timeout script. The warning threshold in milliseconds and the timeout message are
     * printed into the gaps between blocks 22 and 32.
     */
    private static final String block22 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] block22Bytes = getBytes(block22);
    private static final String block23 = ")\n        {\n            if (window.confirm(\"";
    private static final byte[] block23Bytes = getBytes(block23);
    private static final String block24 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block24Bytes = getBytes(block24);
    private static final String block25 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block25Bytes = getBytes(block25);
    private static final String block26 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] block26Bytes = getBytes(block26);
    private static final String block27 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] block27Bytes = getBytes(block27);
    private static final String block28 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block28Bytes = getBytes(block28);
    private static final String block29 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block29Bytes = getBytes(block29);
    private static final String block30 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block30Bytes = getBytes(block30);
    private static final String block31 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block31Bytes = getBytes(block31);
    private static final String block32 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] block32Bytes = getBytes(block32);
    private static final String block33 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] block33Bytes = getBytes(block33);
    /**
     * Bookmark variables for the client menu. Blocks 35 to 38 fill them only when the page can be
     * added or bookmarked.
     */
    private static final String block34 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] block34Bytes = getBytes(block34);
    private static final String block35 = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] block35Bytes = getBytes(block35);
    private static final String block36 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] block36Bytes = getBytes(block36);
    private static final String block37 = "', '";
    private static final byte[] block37Bytes = getBytes(block37);
    private static final String block38 = "');\n           }\n        }\n    }\n";
    private static final byte[] block38Bytes = getBytes(block38);
    private static final String block39 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] block39Bytes = getBytes(block39);
    private static final String block40 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] block40Bytes = getBytes(block40);
    /**
     * Blocks 41 to 45 emit the smart renderer messages and the isBidiUser and ignoreLengthCheck
     * flags computed in the service method.
     */
    private static final String block41 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] block41Bytes = getBytes(block41);
    private static final String block42 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] block42Bytes = getBytes(block42);
    private static final String block43 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] block43Bytes = getBytes(block43);
    private static final String block44 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] block44Bytes = getBytes(block44);
    private static final String block45 = ";\n\n</script>\n";
    private static final byte[] block45Bytes = getBytes(block45);
    /**
     * The main form posts back to this same page. Its hidden fields update, notify, delete and
     * update_emails have no value but are still submitted as empty strings, so getParameter
     * returns non-null for all four. Any post of frmMain therefore runs all four update branches
     * below.
     */
    private static final String block46 = "\n\n<form method=post name=\"frmMain\" action=\"";
    private static final byte[] block46Bytes = getBytes(block46);
    private static final String block47 = "\" onsubmit=\"return true\">\n<input type=hidden name=update>\n<input type=hidden name=notify>\n<input type=hidden name=delete>\n<input type=hidden name=update_emails>\n";
    private static final byte[] block47Bytes = getBytes(block47);
    private static final String block48 = "\n\n<p>\n";
    private static final byte[] block48Bytes = getBytes(block48);
    private static final String block49 = "\n<p>\n";
    private static final byte[] block49Bytes = getBytes(block49);
    private static final String block50 = "\n\n</form>\n\n";
    private static final byte[] block50Bytes = getBytes(block50);
    private static final String block51 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] block51Bytes = getBytes(block51);
    private static final String block52 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] block52Bytes = getBytes(block52);
    private static final String block53 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] block53Bytes = getBytes(block53);
    private static final String block54 = "\n\n</body>\n</html>\n";
    private static final byte[] block54Bytes = getBytes(block54);



    /**
     * Handles each request. It resolves the session context, forwards to login when the security
     * context is not valid, checks access and writes the header. It then applies posted changes
     * inside database transactions, renders the user and notify tables, sends any requested e-mail
     * and writes the footer. Cleanup and a possible JSP forward come last. Errors from the body
     * become an error-page redirect script or a visible stack trace.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

		getServletConfig().getServletContext();
		JspFactory _jspxFactory = JspFactory.getDefaultFactory();
		// Page context with session support, an 8192-character buffer and auto-flush. The buffer
		// is what lets out.clear and forward discard output that has already been written.
		PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
		// Declares the same charset the byte blocks were encoded with, so hasEncodingChanged
		// normally keeps the byte path.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		JspWriter out=pageContext.getOut();
		// Keeps the base writer so that the final catch can pop any nested body writers back down
		// to it.
		JspWriter _jspx_out=out;
		// Creates the session if absent. It also serves as the lock when the context is created
		// below.
		HttpSession session = request.getSession(true);
		try {
			writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n", block0Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n\n", block2Bytes);
			writeText(response, out, "\n\n", block2Bytes);
			writeText(response, out, "\n\n", block2Bytes);
			writeText(response, out, "\n\n\n\n", block3Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n\n", block2Bytes);

// Lets the shared helper set the HTML response headers before any page content is decided.
HTTPUtils.setHttpServletResponseHeadersForHTML(response); 

			writeText(response, out, "\n\n", block2Bytes);

  // One AustinContext per session, stored in session scope under "ctx". Every later step reads and
  // updates this same object.
  AustinContext austinContext;
  // Locking on the session makes the check and insert atomic, so two concurrent first requests in
  // one session cannot each create and store a separate context.
  synchronized (session) {
    austinContext = (AustinContext) 
	pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
    if (austinContext == null) {
      austinContext = new AustinContext();
      pageContext.setAttribute("ctx", austinContext, PageContext.SESSION_SCOPE);
    }
  }

			writeText(response, out, "\n\n\n", block4Bytes);

			writeText(response, out, "\n<html ", block5Bytes);

// The bidi check repeats before the second html tag and again for the isBidiUser script flag. All
// three read the same locale context, which the locale parameter handling below can still change.
if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) {

			writeText(response, out, " dir=\"RTL\" ", block6Bytes);
}

			writeText(response, out, ">\n", block7Bytes);


// From here on, every parameter is read through this wrapper, never through the raw request.
HttpServletRequest request1 = new FuzaoRequest(request);
      boolean useCache = true;

      //if user login with non-Austin side, need to rebuild context
      String trigoLogin = StringUtils.checkString(request1.getParameter("trigo_login"),null);
      // A non-null trigo_login value rebuilds the context from the request before the login check.
      // Its presence also decides below whether the post-login return URL is kept.
      if (null != trigoLogin)
      {
        austinContext.initializeContextFromRequest(request1);
      }
// check login session info

      if (!austinContext.getSecurityContext().isValid()) {
        // Post-login redirect
	useCache = subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || 
	null != trigoLogin;

	// Reached when the security context is not valid. The return URL is kept only for the
	// secure-invoker page or a trigo_login request; otherwise it is cleared to null. For example,
	// a request for /page.jsp with query order_by=company stores "/page.jsp?order_by=company".
	String forwardTo = (useCache ? 
		request1.getRequestURI() + "?" + request1.getQueryString()
		: null );
	austinContext.getGUIContext().setJSPForwardURL(forwardTo);

			writeText(response, out, "\n", block1Bytes);
 
    // Drops the text already buffered so the forward starts from a clean response. This works only
    // while the buffer has not been flushed.
    out.clear();

    String login_url = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN);
    // Because the array is created empty, the plain forward branch below is the one taken. The
    // makeURI branch runs only if parameters are added here.
    String loginParameters[][] = new String[0][];

// Charset for building the login URI with parameters, falling back to ISO-8859-1 when the request
// declares none.
String charset = request1.getCharacterEncoding();
if (charset == null) charset = originalEncoding; // default to ISO-8859-1
if (loginParameters.length == 0) {
	pageContext.forward(login_url);
} else pageContext.forward(HttpParsing.makeURI(login_url, loginParameters, charset));
	
    // Returning here skips the body try entirely. None of its cleanup, performance dump, thread
    // unregistering or JSP-forward handling runs on the login path.
    return;
      }
 
        // Everything from here to the footer runs under the catch and finally below, so any
        // failure is reported and the database and performance log are always cleaned up.
        try 
        {
 
	      // Registers this page with the current thread. The finally block undoes it with
	      // unregisterThread.
	      FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));
	      // Resets the performance log and opens the "Page::" section. The finally block closes
	      // that section just before dumping the log.
	      austinContext.getPerfLog().reset();
     
	      austinContext.getPerfLog().begin(new StringBuffer("Page::").append(austinContext.getPageURL(subMenu)).toString());
 	boolean ok = true;
  	// The access right is looked up by the page id with "__view" appended.
  	int group_id = ObjectActionInfo.getObjectActionId(austinContext.getPageId(subMenu) + "__view");
   	ok = austinContext.getSecurityContext().hasAccess(group_id);

	  // these pages are always accessible
	  if(ObjectActionInfo.getObjectActionName(group_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
		  ok = true; 
	  // Any view right whose name ends in PANE__view or SERVER__view is allowed regardless of
	  // hasAccess.
	  if(ObjectActionInfo.getObjectActionName(group_id).endsWith("PANE__view") ||
			ObjectActionInfo.getObjectActionName(group_id).endsWith("SERVER__view"))
	  		ok = true;

	 // After this line ok is false only when the access check failed and the page is none of the
	 // five exempt pages: no-privilege, sign-out, effective company, renderer and item workflow
	 // step. For example, a page outside that list with hasAccess false gives ok false.
	 ok = !(subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !ok &&
        (ResourceList.PAGE_OBJ_ADM_EFF_COMPANY != subMenu) && (ResourceList.PAGE_OBJ_RENDERER != subMenu) &&
 	(ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP != subMenu) && ResourceList.PAGE_OBJ_SIGN_OUT != subMenu);

	 // True only when the page is flagged as restricted to an Austin context and the current
	 // context is not one.
	 boolean noAustinAccess = ((austinContext.getPageAustinOnlyFlag(subMenu)) && (false == austinContext.isAustin())) ? true : false;

      if ((!ok) || (noAustinAccess))
      {
        // indexOf != 0 means the page id does not start with "HELP_", so help pages are never
        // marked invalid.
        if (austinContext.getPageId(subMenu).indexOf("HELP_") != 0)
        {
          // Marking the context invalid does not stop the page. The body later shows a
          // no-privilege warning in place of the content and then sets the flag back to true.
          austinContext.setValid(false);
        }
      }


			// Records this page as the current submenu and reads the company id used for activity
			// records.
			austinContext.getGUIContext().setCurrentSubMenu(subMenu);
  		int companyId = austinContext.getCompanyId();

			writeText(response, out, "\n\n", block2Bytes);



			writeText(response, out, "\n", block1Bytes);

			// The submit URL and the confirmation message are printed straight into the JavaScript
			// string literals of do_submit.
			writeText(response, out, "\n\n<script language=\"JavaScript\">\n\nfunction do_submit()\n{\n   var f = document.frmMain;\n   f.action= '", block8Bytes);

			out.print( Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_ALG_MAIN) );

			writeText(response, out, "';\n   if ( !confirm(\"", block9Bytes);

			out.print( austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_SEND_NOTIFICATION).toString() );

			writeText(response, out, "\") ) return;\n   f.submit();\n}\n\nfunction GetCheckBoxes(f)\n{\n    var aCbs;\n\n    if (f[\"cb\"] && f[\"cb\"].length)\n    {\n        aCbs = f[\"cb\"];\n    }\n    else\n    {\n        aCbs = new Array();\n        if (f[\"cb\"])\n        {\n            aCbs[0] = f[\"cb\"];\n        }\n    }\n\n    return aCbs;\n}\n\nfunction GetDelCheckBoxes(f)\n{\n    var aCbs;\n\n    if (f[\"del_cb\"] && f[\"del_cb\"].length)\n    {\n        aCbs = f[\"del_cb\"];\n    }\n    else\n    {\n        aCbs = new Array();\n        if (f[\"del_cb\"])\n        {\n            aCbs[0] = f[\"del_cb\"];\n        }\n    }\n\n    return aCbs;\n}\n\n\nfunction GetNfyCheckBoxes(f)\n{\n    var aCbs;\n\n    if (f[\"nfy_cb\"] && f[\"nfy_cb\"].length)\n    {\n        aCbs = f[\"nfy_cb\"];\n    }\n    else\n    {\n        aCbs = new Array();\n        if (f[\"nfy_cb\"])\n        {\n            aCbs[0] = f[\"nfy_cb\"];\n        }\n    }\n\n    return aCbs;\n}\n\nfunction GetUpdateNfyEmailCheckBoxes(f)\n{\n    var aCbs;\n\n    if (f[\"upd_nfy_cb\"] && f[\"upd_nfy_cb\"].length)\n    {\n        aCbs = f[\"upd_nfy_cb\"];\n    }\n    else\n    {\n        aCbs = new Array();\n        if (f[\"upd_nfy_cb\"])\n        {\n            aCbs[0] = f[\"upd_nfy_cb\"];\n        }\n    }\n\n    return aCbs;\n}\n\nfunction CheckAll(f)\n{\n    var aCbs = GetCheckBoxes(f);\n\n    for (var i = 0; i < aCbs.length; i++)\n    {\n        aCbs[i].checked = f.cbMaster.checked;\n    }\n}\n\nfunction CheckDelAll(f)\n{\n    var delCbs = GetDelCheckBoxes(f);\n    for ( var i = 0; i < delCbs.length; i++)\n    {\n        delCbs[i].checked = f.delMaster.checked;\n    }\n}\n\n\nfunction CheckNotifyAll(f)\n{\n    var aCbs = GetNfyCheckBoxes(f);\n\n    for (var i = 0; i < aCbs.length; i++)\n    {\n        aCbs[i].checked = f.notifyMaster.checked;\n    }\n}\n\nfunction CheckUpdateNotifyEmailAll(f)\n{\n    var aCbs = GetUpdateNfyEmailCheckBoxes(f);\n\n    for (var i = 0; i < aCbs.length; i++)\n    {\n        aCbs[i].checked = f.updateNotifyEmailMaster.checked;\n    }\n}\n\n</script>\n\n", block10Bytes);


			writeText(response, out, "<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n", block11Bytes);


			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);


			writeText(response, out, "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n", block12Bytes);

			writeText(response, out, "\n", block1Bytes);


			writeText(response, out, "\n", block1Bytes);

				// act4 stays empty unless the GB18030_enabled setting is exactly "on". In that
				// case it holds a font-family style attribute that is printed into the popup cell.
				String act4 = "";
			if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
				{act4 = "style=\"font-family:\u5b8b\u4f53-18030\"" ;} 
			writeText(response, out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n", block13Bytes);
 
			writeText(response, out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ", block14Bytes);

	out.print( act4 );

			writeText(response, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n", block15Bytes);
 
 // Server-side timer for the whole page. It is stopped in the footer script, where the elapsed
 // milliseconds are printed and passed to AustinPerformance.
 AustinTimer _timer = new AustinTimer();
 // Check the Austin-specific locale query param, if specified...
 // then set the locale in the context from the the specified
 // value.
 String langParam = request1.getParameter("locale");

 // Empty values and the literal text "null" are ignored, so the locale only changes for a real
 // value. StringTokenizer skips empty tokens and ignores anything past three, so "en_US" gives
 // language en and country US, "ja" gives language ja, and "en__X" gives country X.
 if (null != langParam && !langParam.equals("") && !langParam.equals("null"))
 {
   String localeCountry = "";
   String localeLanguage = "";
   String localeVariant = "";
   StringTokenizer st = new StringTokenizer(langParam, "_");
  
   if (st.hasMoreTokens())
   {
     localeLanguage = st.nextToken();
    
     if (st.hasMoreTokens())
     {
       localeCountry = st.nextToken();

       if (st.hasMoreTokens())
       {
         localeVariant = st.nextToken();
       }
     }
   }

   // Changes the session's locale before the title, messages and bidi checks that follow are
   // rendered.
   austinContext.getLocaleContext().setLocale(new Locale(localeLanguage, localeCountry, localeVariant));
 }

 // Bit 0 of the user's log flag turns on activity logging. Each page view then inserts one record
 // with the user, company, this page id and the current time.
 if (1 == (austinContext.getSecurityContext().getLogFlag() & 1))
 {
   GenSecLogUseractivity newRecord = null;
   int logUserId = austinContext.getSecurityContext().getUserId();
   int logCompanyId = companyId;

   // In a context that is not Austin, the record takes the company id from the security context
   // instead of the context company id read earlier.
   if (!austinContext.isAustin())
   {
     logCompanyId = austinContext.getSecurityContext().getCompanyId();
   }

   newRecord = new GenSecLogUseractivity(logUserId, logCompanyId, subMenu, new Date());
   GenSecLogUseractivityTable.insert(austinContext, newRecord);
 }

 // now that the user has been initialized (assuming they successfully logged in)
 // we can set the current page in the local context
 austinContext.getLocalContext().setPage(subMenu);
 

 // The header section opened here is closed just before the body section is opened.
 austinContext.getPerfLog().begin(new StringBuffer("Page::Header::").append(austinContext.getPageURL(subMenu)).toString());

        // A display_look parameter rebuilds the look before its stylesheet is printed into the
        // head.
        if (null != request1.getParameter("display_look"))
        {
          austinContext.getGUIContext().buildLook(request1.getParameter("display_look"));
        }

			writeText(response, out, "\n\n<html ", block16Bytes);

if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) {

			writeText(response, out, " dir=\"RTL\" ", block6Bytes);
}

			writeText(response, out, ">\n<head>\n<title>", block17Bytes);

			out.print( Tools.displayTitle(austinContext, subMenu) );

			writeText(response, out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", block18Bytes);

			out.print( Const.CHARSET_VALUE );

			writeText(response, out, "\">\n\n", block19Bytes);

			out.print( UtilBean.getHeadFont() );

			writeText(response, out, "\n<script src=\"/js/tools.js\"></script>\n\n", block20Bytes);

			writeText(response, out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n", block21Bytes);

			writeText(response, out, "\n\n", block2Bytes);

			out.print( austinContext.getGUIContext().getLook().getStyleSheet() );

			writeText(response, out, "\n\n", block2Bytes);

			out.print( UtilBean.getAppFont(austinContext) );

			writeText(response, out, "\n\n", block2Bytes);
 
// The logout interval comes from max_inactive_interval, defaulting to 1800 seconds, and the
// warning is given one sixth of that. For 1800 the warning time is 300 seconds, so 1500000 ms is
// printed as the threshold and the message says 5 minutes. For 100 the values are 16 seconds,
// 84000 ms and 0 minutes, because of integer division.
int secondsBeforeLogout = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 30*60);
int secondsBeforeWarning = secondsBeforeLogout / 6;

			writeText(response, out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", block22Bytes);

			// The same threshold value is printed into all seven timer and comparison spots, so
			// the IE and popup paths warn at the same moment.
			out.print( (secondsBeforeLogout - secondsBeforeWarning) * 1000 );

			writeText(response, out, ")\n        {\n            if (window.confirm(\"", block23Bytes);

			// The message argument is the warning time in whole minutes, secondsBeforeWarning
			// divided by 60.
			out.print( austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(secondsBeforeWarning/60)+""}) );

			writeText(response, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ", block24Bytes);

			out.print( (secondsBeforeLogout - secondsBeforeWarning) * 1000 );

			writeText(response, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ", block25Bytes);

			out.print( (secondsBeforeLogout - secondsBeforeWarning) * 1000 );

			writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", block26Bytes);

			out.print( (secondsBeforeLogout - secondsBeforeWarning) * 1000 );

			writeText(response, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"", block27Bytes);

			out.print( austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(secondsBeforeWarning/60)+""}) );

			writeText(response, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", block28Bytes);

			out.print( (secondsBeforeLogout - secondsBeforeWarning) * 1000 );

			writeText(response, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ", block29Bytes);

			out.print( (secondsBeforeLogout - secondsBeforeWarning) * 1000 );

			writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ", block30Bytes);

			out.print( (secondsBeforeLogout - secondsBeforeWarning) * 1000 );

			writeText(response, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ", block31Bytes);

			out.print( (secondsBeforeLogout - secondsBeforeWarning) * 1000 );

			writeText(response, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n", block32Bytes);

			out.print( UtilBean.getToolbarPos(austinContext) );

			writeText(response, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n", block33Bytes);




				// Builds the breadcrumb shown in the parent frame's path_of_active_page element.
				// It starts with the current page name in bold, without a link.
				StringBuffer titleSection = new StringBuffer();
				StringBuffer menuHeaderText = new StringBuffer();

				// The menu is looked up for this page. Its color scheme supplies the separator
				// image placed between breadcrumb cells.
				TopMenu2 menu = austinContext.getMenu(subMenu);
				IColorScheme colorScheme = austinContext.getGUIContext().getColorScheme(menu.getColorSchemeName());


        // Determine the full menu
				titleSection.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");


				// open TD for the page's menu item
				menuHeaderText.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");

				// add the page's name to the header
				menuHeaderText.append("<b><font color='#111111'>");
				
				menuHeaderText.append(menu.getMainPageName(austinContext));


				menuHeaderText.append("</font></b></td>");

				StringBuffer nextHeaderText;


             			// Each pass moves up one menu level and puts that level's linked cell and
             			// a separator in front of the text built so far. For page P under menu B
             			// under root R, the result reads R link, separator, B link, separator, P.
             			while(menu.getParentMenu() != null)
             			{
				 menu = menu.getParentMenu();
				// The top-level menu shows its own name. Lower levels show the name of their main
				// page.
				String menuName = null==menu.getParentMenu()?menu.getName():menu.getMainPageName(austinContext);
				

				// change it back so menuHeaderText is the old stuff and the nextheadertext is the new stuff.
				nextHeaderText = menuHeaderText;
				// Swapping buffers is what makes each parent go in front. The old text is saved in
				// nextHeaderText and appended after the new parent cell.
				menuHeaderText = new StringBuffer();
				

				// now add the page information 
				menuHeaderText.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
				menuHeaderText.append(austinContext.getPageURL(menu.getMainPageId()));
				menuHeaderText.append("'><b><font color='#111111'>");
				menuHeaderText.append(menuName);
				menuHeaderText.append("</font></b></a></td>");
				// The separator comes after each parent cell, so it always sits between that
				// parent and the level below it.
				menuHeaderText.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(austinContext) + "</td>" );

				if(nextHeaderText != null)
				{
					menuHeaderText.append(nextHeaderText);
				}
			}
			titleSection.append(menuHeaderText);
			titleSection.append("</tr></table>");


			writeText(response, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n", block34Bytes);
 // The client menu gets a bookmark link only when the page has the add or bookmarkable flag set.
 if (austinContext.getPageAddFlag(subMenu) || austinContext.getPageBookmarkableFlag(subMenu)) {
								String thisLink = "<a class=popupMenu target=rightframe " + "href=\"" + austinContext.getPageURL(subMenu) + "\">" + 	
										      "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + austinContext.getPageTitle(subMenu)+ "</td></a>";
																 

			writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '", block35Bytes);
 
			out.print( austinContext.getPageId(subMenu) );

			writeText(response, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", block36Bytes);
 
			out.print( subMenu );

			writeText(response, out, "', '", block37Bytes);

			// The link markup is escaped for JavaScript before it goes inside the single-quoted
			// addLink argument.
			out.print( StringUtils.escapeForJS(thisLink) );

			writeText(response, out, "');\n           }\n        }\n    }\n", block38Bytes);
   				    }

			// The breadcrumb HTML is written into the parent frame only if that frame has an
			// element with id path_of_active_page.
			writeText(response, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"", block39Bytes);

			out.print( titleSection.toString() );

			writeText(response, out, "\";\n    }\n}\n\n</script>\n\n", block40Bytes);
    out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
    out.println("<input type=hidden name=pageStr value='" + austinContext.getPageId(subMenu) + "'>");
				
			austinContext.getPerfLog().end(new StringBuffer("Page::Header::").append(austinContext.getPageURL(subMenu)).toString());
  			austinContext.getPerfLog().begin(new StringBuffer("Page::Body::").append(austinContext.getPageURL(subMenu)).toString());
   

    // Set by the access check above. The warning replaces the whole body, including the updates,
    // the tables and the e-mail send.
    if (!austinContext.isValid()) {

      out.println(austinContext.getGUIContext().getLook().startParagraph(subMenu, austinContext.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
      out.println(austinContext.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
      out.println(austinContext.getGUIContext().getLook().endParagraph());
      // Clears the flag again so that the next request on this session context goes through the
      // access check afresh.
      austinContext.setValid(true);
    }
    else
    {

			writeText(response, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", block41Bytes);
 
			out.print( StringUtils.escapeForJS(austinContext.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );

			writeText(response, out, "\";\n  this.ITEM_MODIFIED_JS = \"", block42Bytes);
 
			out.print( StringUtils.escapeForJS(austinContext.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
			writeText(response, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ", block43Bytes);

			out.print( (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())?"true":"false") );

			writeText(response, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", block44Bytes);

			// The client length check is skipped only when the default locale is exactly ja_JP.
			out.print( (Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false") );

			writeText(response, out, ";\n\n</script>\n", block45Bytes);

			writeText(response, out, "\n", block1Bytes);
 
						
      
      
      									// Only the update and notify branches set this flag, so
      									// the changes-saved message shows only when one of them
      									// has run.
      									boolean updated=false;
									
										// The order of the branches matters. This one first sets
										// every in-scope user's flag to 0, then sets it to exactly
										// 1 for each checked id, which also clears bit 1. The
										// notify branch runs next and ORs 3 back in, so a user
										// with both boxes checked goes 0, then 1, then 3.
										if (null!= request1.getParameter("update"))
										{
										// getParameterValues returns null when no cb box is
										// checked. In that case every user in scope is left with
										// logging off.
										String selected_id[] = request1.getParameterValues("cb");
										// set log flag to zero
										GenSecScuUser newUser = new GenSecScuUser();
										// The reset and every per-user update share one
										// transaction. A zero-row update throws before the commit,
										// and the exception goes to the page's catch block.
										austinContext.getDBContext().useTransaction();
										// The same GenSecScuUser is reused: the company id scopes
										// the reset, and the user id is filled in per checked row.
										newUser.setLogFlag(0);
										newUser.setCompanyId(austinContext.getCompanyId());

										// An Austin context resets logging for all users. Any
										// other context resets only the users of its own company.
										if(austinContext.isAustin())
											GenSecScuUserTable.setActivityLoggingForAll(austinContext,newUser);
										else
										GenSecScuUserTable.setActivityLoggingForCompany(austinContext,newUser);

										if (null != selected_id)

										{
										

										for (int j=0;j<selected_id.length;j++) 
											{		
											// Each checked user gets flag value 1, logging only.
											// Any other bits were already cleared by the reset
											// above.
											newUser.setLogFlag(1);
											newUser.setUserId(Checks.checkUserId(selected_id[j]));
											// A zero row count means no user matched the id. The
											// whole update is then aborted with a generic error.
											if (0 == GenSecScuUserTable.setActivityLogging(austinContext,newUser))
												throw new AustinException(austinContext.getMessage(ResourceList.ADMIN_ERROR_GENERIC_ERROR,null));
											}
										
											}
										austinContext.getDBContext().commit();
										updated = true;
										}
										
										// Notify sets bits 0 and 1 together, so turning on
										// notification also turns on logging.
										if (null != request1.getParameter("notify"))
										{
		
										GenSecScuUser newUser = new GenSecScuUser();

										// Flags are read from each checked user's stored record,
										// not from the form. Ids that match no user are skipped
										// without an error.
										String selected_id[] = request1.getParameterValues("nfy_cb");
										austinContext.getDBContext().useTransaction();
										
										if (null != selected_id)
										{
								    									for (int j=0;j<selected_id.length;j++) 
								    										{
									   										GenSecScuUser existingUser=GenSecScuUserTable.getById(austinContext,Checks.checkUserId(selected_id[j]));
											 if(null != existingUser)
											{
										    // Worked values: a stored flag of 0 becomes 3, 1
										    // becomes 3, and 4 becomes 7. Bits above 1 are kept.
										    newUser.setLogFlag((existingUser.getLogFlag() | 3));
								    									
										    newUser.setUserId(Checks.checkUserId(selected_id[j]));
										    if (0 == GenSecScuUserTable.setActivityLogging(austinContext,newUser))
											throw new AustinException(austinContext.getMessage(ResourceList.ADMIN_ERROR_GENERIC_ERROR,null));
										    }
										}
										
										}
										austinContext.getDBContext().commit();
										updated = true;
										}
										
										// Deletes every stored activity record of each checked
										// user. The number of rows removed is not checked, and
										// this branch does not set updated.
										if (null != request1.getParameter("delete"))
										{
										String selected_id[] = request1.getParameterValues("del_cb");
										austinContext.getDBContext().useTransaction();
										if (null != selected_id)
										for (int j=0;j<selected_id.length;j++) 
										{
										// Runs once per checked del_cb id, inside the transaction
										// opened above and committed after the loop.
										GenSecLogUseractivityTable.delByUser(austinContext,Checks.checkUserId( selected_id[j]));
										}
										austinContext.getDBContext().commit();
										}
										
										
// Updates the notification address only for rows whose upd_nfy_cb box is checked. Each address
// comes from that row's notify_email_<id> text field.
if (null != request1.getParameter("update_emails")) {
  GenSecScuUser newUser = new GenSecScuUser();
  String selected_id[] = request1.getParameterValues("upd_nfy_cb");
  austinContext.getDBContext().useTransaction();
  if (null != selected_id) {
    for (int j=0;j<selected_id.length;j++) {
      // The field name is built from the normalized user id, matching the name written into each
      // row below. A missing field is skipped, but an empty value is still saved.
      String notifyEmail = request1.getParameter("notify_email_" + Checks.checkUserId(selected_id[j]));
      if (null != notifyEmail) {
        newUser.setUserId(Checks.checkUserId(selected_id[j]));
        newUser.setNotifyEmail(notifyEmail);
        // A zero row count aborts the e-mail update with a generic error before the commit.
        if (0 ==  GenSecScuUserTable.updNotifyEmail(austinContext,newUser)) {
          throw new AustinException(austinContext.getMessage(ResourceList.ADMIN_ERROR_GENERIC_ERROR,null));
        }
      }
    }
  }
  austinContext.getDBContext().commit();
}

										// The result banner appears above the activity-log
										// paragraph and the form.
										if(updated)
											out.println(UtilBean.showResult(austinContext,austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_CHANGES_HAVE_BEEN_SAVED).toString()));

									
									
									

			writeText(response, out, "\n\n", block2Bytes);

			out.print( austinContext.getGUIContext().getLook().startParagraph(subMenu, austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_ACTIVITY_LOG).toString(), -1) );

			writeText(response, out, "\n", block1Bytes);

			out.print( austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_ACTIVITY_LOG_DESCRIPTION).toString() );

			writeText(response, out, "\n", block1Bytes);

			out.print( austinContext.getGUIContext().getLook().endParagraph() );

			writeText(response, out, "\n\n<form method=post name=\"frmMain\" action=\"", block46Bytes);

			out.print( Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_ALG_MAIN) );

			writeText(response, out, "\" onsubmit=\"return true\">\n<input type=hidden name=update>\n<input type=hidden name=notify>\n<input type=hidden name=delete>\n<input type=hidden name=update_emails>\n", block47Bytes);

	// The user list can be sorted by last name or by company name.
	 
	 
	 					String orderby = StringUtils.checkString(request1.getParameter("order_by"),"lastname");
	 					String[][] registered = null;
						String[][] logged =null;
	 					int order =0;
							// Logged-in users are queried across all companies for an Austin
							// context, and for the current company otherwise. Only column 0, the
							// user id, is used.
							if(austinContext.isAustin())
						{
							logged = QueryExec.getLoggedinUsers(austinContext);
							
						}
						else{
							
						logged = QueryExec.getLoggedinUsersCompany(austinContext,austinContext.getCompanyId());
						}
	 					
						// Ids of logged-in users, used below to pick which rows get the active
						// image and which addresses the "Logged" choice collects.
						int loggedUsers[]  = new int[logged.length];
						if(null!=logged && logged.length>0){
							for(int i = 0 ; i < logged.length;i++){
							loggedUsers[i] = Checks.checkUserId(logged[i][0]);	
							}
						}
						
						
	 	// order_by defaults to "lastname". Any other value, such as "company" from the header
	 	// link, sorts by company. Each result row gives user id, company name, log flag, recipient
	 	// address and notify address in columns 0 to 4.
	 	if(orderby.equals("lastname")){
							
								if(austinContext.isAustin())
							{
								registered =QueryExec.getAllUserOrderbyLastname(austinContext);
							}
							else{
								
							
							
							registered = QueryExec.getCompanyUserOrderbyLastname(austinContext,austinContext.getCompanyId());
									
	 					}
	 	}
	 					else{
							if(austinContext.isAustin())
							{
								
							
							registered = QueryExec.getAllUserOrderbyCompany(austinContext);
									
	 				}
													else{

						registered = QueryExec.getCompanyUserOrderbyCompany(austinContext,austinContext.getCompanyId());
														
													}

							}
	 
									
						// header row, reused as the buffer for each user row
						String[] headerEx =  new String[8];
			
					
						// Gathers recipient addresses as ";" plus an address per match, so a
						// non-empty value always starts with a semicolon.
						String notifyEmail=new String("");
						// The first column has no title and holds each row's logged-in image.
						headerEx[order++] = "";
						headerEx[order++] = "<A HREF='"+ Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_ALG_MAIN) + "?order_by=lastname' TITLE='"+ austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_SORT_BY_LAST_NAME).toString() + "'>"+
									austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_USER).toString()+"</A>";
						headerEx[order++] = "<A HREF='"+Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_ALG_MAIN)+"?order_by=company' TITLE = '"+austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_SORT_BY_COMPANY_NAME).toString()+"'>"+
									austinContext.getMessage(ResourceList.PERFORMANCE_INFO_COMPANY).toString()+"</A>";
						headerEx[order++] =austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_PAGES_VISITED).toString();
						headerEx[order++] = "<input type=checkbox name='cbMaster' onclick=javascript:CheckAll(this.form)> "  +austinContext.getMessage(ResourceList.CONSOLE_INFO_LOG_LABEL).toString();
						headerEx[order++] = "<input type=checkbox name='notifyMaster' onclick=javascript:CheckNotifyAll(this.form)> "+austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_NOTIFY).toString();
						headerEx[order++] = "<input type=checkbox name='delMaster' onclick=javascript:CheckDelAll(this.form)> " + austinContext.getMessage(ResourceList.CATALOG_JAVASCRIPT_DELETE).toString();
						headerEx[order++] = "<input type=checkbox name='updateNotifyEmailMaster' onclick=javascript:CheckUpdateNotifyEmailAll(this.form)> " + austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_UPDATE_NOTIFICATION_EMAIL).toString();
	 					// The radio value "All" or "Logged", compared without case, chooses which
	 					// addresses are collected while the rows are built. Any other value, or
	 					// none, collects nothing.
	 					String emailUser = request1.getParameter("EmailUser");
					    // headerEx serves as the header here and is then refilled for each user
					    // row before addRow.
					    TableBean table = new TableBean(null, austinContext, subMenu, austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_USERS_MONITORED).toString(), 9, headerEx, null,"");
						
						// With no registered users, no rows are added and notifyEmail stays empty,
						// so no e-mail is sent.
						if(null!=registered && registered.length>0){
						for(int j=0 ; j < registered.length;j++){
						
						// order2 restarts at 0 for each user, so the row fills the same eight
						// slots as the header.
						int order2=0;
						 // A log flag that cannot be read as a number is treated as 0, which
						 // leaves both flag boxes unchecked.
						 int logFlag = StringUtils.checkInt(registered[j][2],0);
	 				
						int userID = Checks.checkUserId(registered[j][0]);
						String comName = registered[j][1];
				
						// Blank unless the user id appears in the logged-in list.
						headerEx[order2] = " ";
						for(int k=0;k<loggedUsers.length;k++)
						
						{
						// Linear scan of the logged-in ids for each row. A user listed twice there
						// has their address added twice under "Logged".
						if(userID ==loggedUsers[k] )
							{
							headerEx[order2] = austinContext.getImage(ResourceList.COMMON_IMAGE_ACTIVE_BUTTON).toString(-1,-1,"absmiddle");
								if(null!=emailUser && emailUser.equalsIgnoreCase("Logged"))
								notifyEmail+=";"+ registered[j][3];
							}
						
									
						}
						// "All" adds every listed user's address. For two rows with a@x and b@y
						// the result is ";a@x;b@y".
						if(null!=emailUser && emailUser.equalsIgnoreCase("All")){
							notifyEmail+= ";";
							notifyEmail+=  registered[j][3];
						}
					// Steps past the status slot already filled above.
					order2++;
						headerEx[order2++] = UtilBean.displayUser(austinContext,userID);
						headerEx[order2++] = comName;
						// Pages column with three links: the user's login sessions, the activity
						// log and the summary view of that log. The company name is HTML-escaped
						// in the query string.
						headerEx[order2++] ="<A HREF='"+ Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_LOGIN_HISTORY_VIEW) + 
						"?user_id="+userID+"&company_name="+StringUtils.escapeForHTML(comName)+"'>"+austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_SESSIONS).toString()+"</A>"+austinContext.getMessage(ResourceList.CATALOG_INFO_COMMA).toString()+"<A HREF='"+ Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_ALG_VIEWLOG)+
						"?user_id="+userID+"'>"+austinContext.getMessage(ResourceList.CONSOLE_INFO_LOG_LABEL).toString()+"</A>"+austinContext.getMessage(ResourceList.CATALOG_INFO_COMMA).toString()+"<A HREF='"+ Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_ALG_VIEWLOG)+
						"?summary=1&user_id="+userID+"'>"+austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_SUMMARY).toString()+"</A>";
			
						// cb is checked when bit 0 is set. nfy_cb is checked only when bits 0 and
						// 1 are both set. For example, flag 1 checks only cb, flag 2 checks
						// neither, and flag 3 checks both.
						headerEx[order2++] = "<input type=checkbox name=cb value="+userID+" "+(1 == (logFlag & 1) ? "CHECKED" : "")+">";
						headerEx[order2++] = "<input type=checkbox name=nfy_cb value="+userID+" "+(3 == (logFlag & 3) ? "CHECKED" : "")+">";
						headerEx[order2++] = "<input type=checkbox name=del_cb value="+userID+" >";
						// The notify field name carries the user id so the update_emails branch
						// can find the text for each checked row. The stored address is
						// HTML-escaped into the value.
						headerEx[order2++] ="<input type=checkbox name=upd_nfy_cb value=" + userID + " > "
                                            + "&nbsp;"
                                            + "<input class=\"form\" type=text name=notify_email_" + userID + " value='"
                                            + StringUtils.escapeForHTML(StringUtils.checkString(registered[j][4],"")) + "' size=40>";

                        
						table.addRow(headerEx);
													
						}
						}
						// The table is printed inside frmMain, so its checkboxes and text fields
						// are posted with the hidden action fields.
						out.println(table.displayTable());

			writeText(response, out, "\n\n<p>\n", block48Bytes);

			out.print( UtilBean.getSubmitButton(austinContext,austinContext.getMap(ResourceList.ADMINISTRATION_MAP_UPDATE_TEXT),"frmMain", true)

 );

			writeText(response, out, "\n<p>\n", block49Bytes);

						// E-mail is sent only after the row loop, because the recipients are
						// gathered while the rows are built. It also needs a message parameter.
						if(!notifyEmail.equals("")){
			
						String emailFrom = "";
						String subject = "";
						// The first value of message and of subject is used. The subject stays ""
						// when it is absent.
						if(null!=request1.getParameterValues("message"))
						{
						String message = request1.getParameterValues("message")[0];
						
						if(null!=request1.getParameterValues("subject"))
						subject=request1.getParameterValues("subject")[0];
						
						// The result of the send picks either the success banner or the error
						// banner.
						if(EmailNotification.sendNotification(austinContext,message,notifyEmail,subject))
						{
							out.println(UtilBean.showResult(austinContext, austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_EMAIL_SENT_SUCCESSFULLY).toString()));
						}
						else{
							out.println(UtilBean.showError(austinContext, austinContext.getMessage(ResourceList.GENERIC_ERROR_ERROR_SENDING_EMAIL).toString()));
						}
						}
						
						}
						
						
						

			writeText(response, out, "\n\n\n", block4Bytes);


		  // Two-column table of inputs whose names match the parameters read above: subject,
		  // message and the EmailUser radios.
		  TableBean notifyTable = new TableBean(request1,austinContext, subMenu, austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_NOTIFY_USERS).toString(), 2, null,new String[]{"",""},"");
			   			String[] data = new String[2];
							int[] align = new int[] {1,2};	
									String[] FormatEx =  new String[] {"nowrap",""};	
	
                                            // The subject row is added with the nowrap format
                                            // strings, and the other rows with the alignment
                                            // array.
                                            data[0] = austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_SUBJECT).toString();
                                            data[1] = "<input class=\"form\" type=text name=subject size=64 maxlength=256>";
                                            notifyTable.addRow(data,FormatEx);
                                            data = new String[2];
                                            data[0] = austinContext.getMessage(ResourceList.QUEUE_INFO_MESSAGE).toString();
                                            data[1] = "<textarea name=message cols=50 rows=10 wrap=soft></textarea>";
                                            notifyTable.addRow(data,align);
                                            data = new String[2];
                                            // The two radios share the name EmailUser. Their
                                            // values All and Logged are the choices compared in
                                            // the row loop.
                                            data[0] = "<input type=radio name=EmailUser value=All>";
                                            data[1] = austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_SEND_MESSAGE_TO_ALL_USERS).toString();
													notifyTable.addRow(data,align);
                                            data = new String[2];
											data[0] = "<input type=radio name=EmailUser value=Logged>";
                                            data[1] = austinContext.getMessage(ResourceList.ACTIVITYLOG_INFO_SEND_MESSAGE_TO_CURRENT_USERS).toString();
											notifyTable.addRow(data,align);
			out.println(notifyTable.displayTable());

			writeText(response, out, "\n\n</form>\n\n", block50Bytes);

			// The Send button is printed after the form closes, but do_submit reaches the form by
			// its name frmMain. It sets the action and asks for confirmation before submitting,
			// which posts the hidden action fields along with the e-mail inputs.
			out.print( UtilBean.getSubmitButtonJS(austinContext,austinContext.getMap(ResourceList.COMMON_MAP_SEND),"onclick='do_submit(); return false'", true  ) + 
				"");

			writeText(response, out, "\n\n", block2Bytes);

			out.print( TableBean.displayForm(austinContext, request1, subMenu) );

			writeText(response, out, "\n\n", block2Bytes);

			writeText(response, out, "\n", block1Bytes);

			writeText(response, out, "\n", block1Bytes);

			writeText(response, out, "\n", block1Bytes);

			writeText(response, out, "\n\n\n<!-- start footer -->\n\n", block51Bytes);
    }

			// Outside the validity if/else, so the body section is closed on the warning path too.
			austinContext.getPerfLog().end(new StringBuffer("Page::Body::").append(austinContext.getPageURL(subMenu)).toString());

			writeText(response, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", block52Bytes);

 // Timer failures are only printed, so they never change the page output beyond the missing server
 // time.
 try
 {
   // The server time is appended to sPerformance inside the script block that block52 opens and
   // block53 closes.
   _timer.stop();
   out.println("sPerformance += \"[Server (ms): " + _timer.getDiff() + "]\";");
   AustinPerformance.update(subMenu, _timer.getDiff());
 }
 catch(Throwable e)
 {
   e.printStackTrace();
 }

			writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n", block53Bytes);

 // The look supplies the bottom row for this page before the closing body and html tags.
 out.println(austinContext.getGUIContext().getLook().displayBottomRow(subMenu));

			writeText(response, out, "\n\n</body>\n</html>\n", block54Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n", block1Bytes);
			writeText(response, out, "\n\n", block2Bytes);
			writeText(response, out, "\n", block1Bytes);
  }
 catch(Throwable e) 
 {

  // Reached when anything in the body throws. By default the output is a script that sends the top
  // window to the static error page, passing the user's locale setting, or "" when there is none.
  String checks2 = StringUtils.checkString(austinContext.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
  String stuff = "<script language=\"JavaScript\">\ntop.document.location.href = \"" 
               + Tools.getURL(austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR)
	       + "?locale=" + checks2 + "\"\n" + "</script>\n"; 
	
  try 
  {
    // AustinException is treated as expected and not logged. Any other throwable is logged with
    // its stack trace under jsp.footer.
    if(!(e instanceof AustinException)) 
    {
      Logger.getLogger("jsp.footer").error("Not an AustinException", e); 
    }
    
     // Only when exception_visible is exactly "true" and the context is Austin does the stack
     // trace replace the redirect, shown as an error banner.
     if ("true".equals(Configuration.getValue("exception_visible","")) && 
        austinContext.isAustin()) 
     {
        // In-memory buffer that collects the stack trace text. It starts at 1000 characters and
        // grows as needed.
        CharArrayWriter  expWriter = new CharArrayWriter (1000);
	      PrintWriter  justtostupidwriter = new PrintWriter (expWriter); 
	      e.printStackTrace(justtostupidwriter);
	      stuff = UtilBean.showError(austinContext, expWriter.toString());
	      justtostupidwriter.close();
     } 
  }
  catch(Throwable x) 
  {
  } 
  finally
  {
    // Printed in finally, so the redirect or the trace is written even if building the trace
    // fails.
    out.println(stuff);
  }
 } 
 finally 
 {
  	// Runs after both success and failure. It cleans up the database context, closes the page
  	// section of the performance log and dumps the log in its own transaction. It may show a
  	// profile link, commits, and rolls back if any step fails.
  	try
  	{
	  // cleanUp is called before the performance dump opens its own transaction with
	  // useTransaction, and again in the inner finally.
	  austinContext.getDBContext().cleanUp();
	  austinContext.getPerfLog().end(new StringBuffer("Page::").append(austinContext.getPageURL(subMenu)).toString());
    austinContext.getDBContext().useTransaction();
    // The dump returns the profile id that the profile link below points to.
    int profile_id = austinContext.getPerfLog().dump();
    // Always true, so whether the link shows depends only on the PERF_POPUP session value being
    // present.
    boolean error_popup = true;

    try 
    {
      // Failures in building the link are logged and do not stop the commit that follows.
      Object obj = austinContext.getSessionContext().getFromSession("PERF_POPUP");

      if ((null != obj) && error_popup) 
      {
          String profileUrl = 
            Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profile_id;
          String strPopup = 
            UtilBean.getSubmitButtonJS(austinContext,
            		"<b><u> Page Profile </u></b>",
            		"onClick=\"openTrigoPopupWin('" + profileUrl  +"'); return false;\"",false,null);
          out.println(UtilBean.showResult(austinContext, "Profile info for " + profile_id + " ready at " + strPopup) );
      }
    }
    catch(Throwable x) 
    {
      Logger.getLogger("jsp.footer").error("Could not display popup", x);
    } 
    // Commits the transaction opened for the performance dump.
    austinContext.getDBContext().commit();
  }
  catch(Throwable e)
  {
      // Any failure in the dump or commit rolls back that transaction and is logged, so the
      // response still completes.
      austinContext.getDBContext().rollback();
      e.printStackTrace();
      Logger.getLogger("jsp.footer").error("Performance: rollback", e);
   }
  finally
  {
      // Runs whether the commit or the rollback path was taken.
      austinContext.getDBContext().cleanUp();
  }
	 // Pairs with registerJSP at the start of the body. It is skipped only on the login-redirect
	 // path, which returns before registering.
	 FuzaoThread.unregisterThread();
 } //try/catch/finally
 
  // The GUI context may have been asked to forward this request. If so, the page output is dropped
  // and the request is forwarded instead.
  if(null != austinContext && null!=austinContext.getGUIContext() && austinContext.getGUIContext().isJSPForwardSet())
  {
    String forwardUrl = "";
    StringBuffer queryString = new StringBuffer("");

    // Builds the query string with "?" before the first pair and "&" before each later one. Values
    // are appended as they are, without URL encoding. Pairs follow HashMap iteration order, so
    // {a=1, b=2} gives "?a=1&b=2" or "?b=2&a=1".
    HashMap jspForwardParams = austinContext.getGUIContext().getJSPForwardParams();
    if ((null!=jspForwardParams) && jspForwardParams.size()>0)
    {
      Set entries = jspForwardParams.entrySet();
      int iCounter = 0;
      String localName, localValue;
      Iterator entryIterator = entries.iterator();
      Map.Entry  thisEntry ;

      while( entryIterator.hasNext() )
      {
        thisEntry = (Map.Entry) entryIterator.next();
        localName = (String)thisEntry.getKey();
        localValue = (String)thisEntry.getValue();
        // iCounter only decides whether "?" or "&" goes before a pair.
        if (iCounter == 0)
        {
          queryString.append("?" + localName + "=" + localValue + "");
        }
        else
        {
          queryString.append("&" + localName + "=" + localValue + "");
        }
        iCounter++;
      }
    }

    // The query string is encoded as UTF-8 and those bytes are read back as ISO8859-1 characters,
    // so "é" reaches the forward as the two characters "Ã©".
    forwardUrl = austinContext.getGUIContext().getJSPForwardURL() + new String(queryString.toString().getBytes("UTF-8"),"ISO8859-1");
  
    // Clears the stored URL so the next request on this session context does not forward again.
    austinContext.getGUIContext().setJSPForwardURL(null);
    // The buffered page must be discarded before the forward. This works only while nothing has
    // been flushed.
    out.clear();
    pageContext.forward(forwardUrl);
    return;
  } 

			writeText(response, out, "\n", block1Bytes);

			writeText(response, out, "\n", block1Bytes);

			writeText(response, out, "\n", block1Bytes);

		} catch (Throwable t) {
			// SkipPageException ends the page quietly. Any other throwable is handed to the
			// container's page error handling.
			if (!(t instanceof SkipPageException)){
				// Pops nested body writers until out is the base writer again, so the error output
				// goes to the real response.
				while (out != null && out != _jspx_out) {
					out = pageContext.popBody();
				}
				// Called with null, this releases no tags.
				releaseTags(null);
				pageContext.handlePageException(t);
			}
		}
	}
}
