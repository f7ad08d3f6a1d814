/*
 * Renders an audit-log search page: a form with a user drop-down and from/to date inputs, plus,
 * when the request posts doit=srch_audit_log and both dates parse, a table of matching audit log
 * entries for the context's company. _jspService does all the work. It writes fixed HTML and
 * script blocks through _writeText, with computed values printed between them, and finds or
 * creates the session-scoped AustinContext stored under "ctx". If the security context is invalid
 * it forwards to the login page; otherwise it emits the header, body and footer inside a try whose
 * finally cleans up the database context, closes performance timing and commits or rolls back.
 * Afterwards it forwards again if the GUI context holds a forward URL.
 */
package jsp_servlet._alerts;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.audit.AuditLog;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.context.interfaces.IDateContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.event.EventXML;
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
import com.ibm.ccd.common.security.ctrls.SecurityCtrls;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.controls.DateInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.SelectIdCtrl;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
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

import javelin.jsp.JspFunctionMapper;

/**
 * One servlet instance serves every request, so all per-request state lives in locals of
 * _jspService; the static fields are fixed text, their encoded bytes, and the page-object id.
 */
public final class __aud_search extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

	 
	/**
	 * Static initializers run in textual order, so this is set to true before any _getBytes call
	 * below can clear it; declaring it after the byte arrays would overwrite a failure with true.
	 */
	private static boolean _WL_ENCODED_BYTES_OK=true;
	/**
	 * Must match the charset in the Content-Type header set at the start of _jspService, because
	 * the pre-encoded byte arrays are only written directly when the response encoding is in the
	 * same single-byte family.
	 */
	private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
 
	/**
	 * Each text block is paired with its bytes, encoded once at class load; a block's string and
	 * its byte array must be edited together or the two output paths in _writeText would disagree.
	 */
	private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
	private static final byte[]  _wl_block0Bytes =  _getBytes(_wl_block0);

	private static final String _wl_block1 = "\n";
	private static final byte[]  _wl_block1Bytes =  _getBytes(_wl_block1);

	private static final String _wl_block2 = "\n\n";
	private static final byte[]  _wl_block2Bytes =  _getBytes(_wl_block2);

	private static final String _wl_block3 ="\n\n\n";
	private static final byte[]  _wl_block3Bytes =  _getBytes(_wl_block3);

	/**
	 * The opening html tag is split so that the RTL direction attribute in the next block can be
	 * written in between, only for bidi locales, before the closing bracket.
	 */
	private static final String _wl_block4 = "\n<html ";
	private static final byte[]  _wl_block4Bytes =  _getBytes(_wl_block4);

	private static final String _wl_block5 =" dir=\"RTL\" ";
	private static final byte[]  _wl_block5Bytes =  _getBytes(_wl_block5);

	private static final String _wl_block6 = ">\n";
	private static final byte[]  _wl_block6Bytes =  _getBytes(_wl_block6);

	private static final String _wl_block7 ="<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";
	private static final byte[]  _wl_block7Bytes =  _getBytes(_wl_block7);

	private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>	\n\n";
	private static final byte[]  _wl_block8Bytes =  _getBytes(_wl_block8);

	private static final String _wl_block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private static final byte[]  _wl_block9Bytes =  _getBytes(_wl_block9);

	/**
	 * This block and the next are written with the optional style1 font attribute between them, so
	 * it lands inside the popup's td tag.
	 */
	private static final String _wl_block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private static final byte[]  _wl_block10Bytes =  _getBytes(_wl_block10);

	private static final String _wl_block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private static final byte[]  _wl_block11Bytes =  _getBytes(_wl_block11);

	private static final String _wl_block12 = "\n\n<html ";
	private static final byte[]  _wl_block12Bytes =  _getBytes(_wl_block12);

	private static final String _wl_block13 = ">\n<head>\n<title>";
	private static final byte[]  _wl_block13Bytes =  _getBytes(_wl_block13);

	private static final String _wl_block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte[]  _wl_block14Bytes =  _getBytes(_wl_block14);

	private static final String _wl_block15 = "\">\n\n";
	private static final byte[]  _wl_block15Bytes =  _getBytes(_wl_block15);

	private static final String _wl_block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
	private static final byte[]  _wl_block16Bytes =  _getBytes(_wl_block16);

	private static final String _wl_block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private static final byte[]  _wl_block17Bytes =  _getBytes(_wl_block17);

	/**
	 * The timeout scripts are split at each numeric slot; every slot receives the same millisecond
	 * delay, and the rescheduling branches subtract timeSinceLastPost from it so the next check
	 * lands when the full delay since the last post has elapsed.
	 */
	private static final String _wl_block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n	        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n	        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[]  _wl_block18Bytes =  _getBytes(_wl_block18);

	private static final String _wl_block19 = ")\n        {\n            if (window.confirm(\"";
	private static final byte[]  _wl_block19Bytes =  _getBytes(_wl_block19);

	private static final String _wl_block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[]  _wl_block20Bytes =  _getBytes(_wl_block20);

	private static final String _wl_block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[]  _wl_block21Bytes =  _getBytes(_wl_block21);

	private static final String _wl_block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[]  _wl_block22Bytes =  _getBytes(_wl_block22);

	private static final String _wl_block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte[]  _wl_block23Bytes =  _getBytes(_wl_block23);

	private static final String _wl_block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[]  _wl_block24Bytes =  _getBytes(_wl_block24);

	private static final String _wl_block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[]  _wl_block25Bytes =  _getBytes(_wl_block25);

	private static final String _wl_block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[]  _wl_block26Bytes =  _getBytes(_wl_block26);

	private static final String _wl_block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[]  _wl_block27Bytes =  _getBytes(_wl_block27);

	private static final String _wl_block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private static final byte[]  _wl_block28Bytes =  _getBytes(_wl_block28);

	private static final String _wl_block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton	{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private static final byte[]  _wl_block29Bytes =  _getBytes(_wl_block29);

	private static final String _wl_block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private static final byte[]  _wl_block30Bytes =  _getBytes(_wl_block30);

	/**
	 * Blocks 31 to 34 wrap three printed values: the page id string, the numeric subMenu, and the
	 * JS-escaped bookmark anchor, all inside single-quoted script literals.
	 */
	private static final String _wl_block31 = "\n   page_bookmark_mylinks_submenu_id = '";
	private static final byte[]  _wl_block31Bytes =  _getBytes(_wl_block31);

	private static final String _wl_block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte[]  _wl_block32Bytes =  _getBytes(_wl_block32);

	private static final String _wl_block33 = "', '";
	private static final byte[]  _wl_block33Bytes =  _getBytes(_wl_block33);

	private static final String _wl_block34 = "');\n           }\n        }\n    }\n";
	private static final byte[]  _wl_block34Bytes =  _getBytes(_wl_block34);

	/**
	 * The breadcrumb toolbar HTML is printed between this block and the next, inside a
	 * double-quoted script string assigned to the parent's path_of_active_page element.
	 */
	private static final String _wl_block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte[]  _wl_block35Bytes =  _getBytes(_wl_block35);

	private static final String _wl_block36 = "\";\n    }\n}\n\n</script>\n\n";
	private static final byte[]  _wl_block36Bytes =  _getBytes(_wl_block36);

	private static final String _wl_block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private static final byte[]  _wl_block37Bytes =  _getBytes(_wl_block37);

	private static final String _wl_block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
	private static final byte[]  _wl_block38Bytes =  _getBytes(_wl_block38);

	/**
	 * Closes the smartrenderer messages and opens isBidiUser; the next block takes
	 * ignoreLengthCheck, each assigned the literal true or false printed between the blocks.
	 */
	private static final String _wl_block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private static final byte[]  _wl_block39Bytes =  _getBytes(_wl_block39);

	private static final String _wl_block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private static final byte[]  _wl_block40Bytes =  _getBytes(_wl_block40);

	private static final String _wl_block41 = ";\n\n</script>\n";
	private static final byte[]  _wl_block41Bytes =  _getBytes(_wl_block41);

	/**
	 * Defines check_srch_form, which runs checkDate on both date fields, submits
	 * srch_audit_events_form only when both checks return empty strings, and otherwise shows the
	 * combined error text.
	 */
	private static final String _wl_block42 = "\n\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/modules/utils.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/light_ui_location.js\"></script>\n<script src=\"/js/uicomponents/editors.js\"></script>\n<script>Editor.writeFrames();</script>\n\n\n\n<script language=\"JavaScript\">\nfunction check_srch_form()\n{\n    var f = document.srch_audit_events_form;\n    var s = \"\"\n        + checkDate(f, \"srch_from_date\", \"\", \"date from\")\n        + checkDate(f, \"srch_to_date\", \"\", \"date to\");\n    if (s == \"\")\n    {\n        f.submit();\n        return true;\n    }\n    showFormError(s);\n    return false;\n}\n\n</script>\n\n";
	private static final byte[]  _wl_block42Bytes =  _getBytes(_wl_block42);

	private static final String _wl_block43 = "\n\n\n\n\n";
	private static final byte[]  _wl_block43Bytes =  _getBytes(_wl_block43);

	/**
	 * The form's action URL is printed between this block and the next; the hidden doit value
	 * srch_audit_log in the next block is exactly what the server compares before running a
	 * search.
	 */
	private static final String _wl_block44 = "\n<form method=post name=srch_audit_events_form action=\"";
	private static final byte[]  _wl_block44Bytes =  _getBytes(_wl_block44);

	private static final String _wl_block45 = "\">\n<input type=hidden name=doit value=srch_audit_log>\n<input type=hidden name=sBackLink value=\"aud\">\n";
	private static final byte[]  _wl_block45Bytes =  _getBytes(_wl_block45);

	private static final String _wl_block46 = "\n\n</form>\n<p>\n";
	private static final byte[]  _wl_block46Bytes =  _getBytes(_wl_block46);

	private static final String _wl_block47 ="\n\n</a>\n<p>\n\n";
	private static final byte[]  _wl_block47Bytes =  _getBytes(_wl_block47);

	private static final String _wl_block48 = "\n\n\n<!-- start footer -->\n\n";
	private static final byte[]  _wl_block48Bytes =  _getBytes(_wl_block48);

	private static final String _wl_block49 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private static final byte[]  _wl_block49Bytes =  _getBytes(_wl_block49);

	private static final String _wl_block50 = "\n// alert(sPerformance);\n</script>\n\n";
	private static final byte[]  _wl_block50Bytes =  _getBytes(_wl_block50);

	private static final String _wl_block51 = "\n\n</body>\n</html>\n";
	private static final byte[]  _wl_block51Bytes =  _getBytes(_wl_block51);

 
	/**
	 * Page-object id that keys every lookup on this page: title, URL, access check, activity log,
	 * menu, bookmark and performance statistics.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_AUD_SEARCH;
	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/alerts/aud_search.jsp#1 $";
	static final String cvsTagName = "$Name:  $";

 
 
  private static JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();







/**
 * Walks from the given tag up its parent chain. Classic Tags get release() with any exception
 * swallowed; SimpleTags are only stepped past. A null argument does nothing.
 */
private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
  Object t = tag;

  while(t != null)  {
    if (t instanceof javax.servlet.jsp.tagext.Tag)
      {
	javax.servlet.jsp.tagext.Tag t1 = (javax.servlet.jsp.tagext.Tag) t;
	// The parent is read before release() so the walk can continue even if release clears the
	// tag's parent link.
	t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
	try {
	  t1.release();
	} catch (Exception e) {
	}
      }
     else
      t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
     }

}

/**
 * Uses the servlet context as the stale checker and delegates to the static check.
 */
public boolean _isStale() {
	return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
}

/**
 * Checks the page and then its five included fragments in order, returning true at the first one
 * the checker reports stale, false when none is.
 */
public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
	if (checker.isResourceStale("/alerts/aud_search.jsp",1196976795000l,"9.2.2.0", "America/Los_Angeles" ))
			return true;
	if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000l,"9.2.2.0", "America/Los_Angeles" )) 
		return true;
	if (checker.isResourceStale("//utils/header.jsp.include",1196976837000l,"9.2.2.0", "America/Los_Angeles" )) 
		return true;
	if (checker.isResourceStale("//utils/footer.jsp.include",1196976837000l,"9.2.2.0", "America/Los_Angeles" )) 
		return true;
	if (checker.isResourceStale("//utils/menus.jsp.include",1196976837000l,"9.2.2.0", "America/Los_Angeles" )) 
		return true;
	if (checker.isResourceStale("//utils/login.jsp.include",1196976837000l,"9.2.2.0", "America/Los_Angeles" )) 
		return true;
	return false;
	}
 /**
  * Fast path writes the pre-encoded bytes when encoding succeeded at class load and the response
  * still uses a Latin-1-compatible charset; otherwise the string is printed and the writer encodes
  * it. For example, with a UTF-8 response the print path is taken.
  */
 private static void _writeText(ServletResponse response, JspWriter writer, String text, byte[] textBytes) 
    throws IOException{
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response))
      ((weblogic.servlet.jsp.ByteWriter)writer).write(textBytes,text);
    else
      writer.print(text);
  }
 
 /**
  * Returns false only for the names "ISO-8859-1", "Cp1252", "ISO8859_1" and "ASCII"; any other
  * name, including a null encoding, counts as changed and forces the print path.
  */
 private static boolean _hasEncodingChanged(ServletResponse response){
    String encoding = response.getCharacterEncoding();
    if (_WL_ORIGINAL_ENCODING.equals(encoding) || 
        "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) || 
        "ASCII".equals(encoding)) {
      return false;
    } else  if (_WL_ORIGINAL_ENCODING.equals(encoding)) {
        return false;
    } else {
        return true;
    }
  }
 
	/**
	 * Returns null and clears the fast-path flag if the charset is unsupported; _writeText then
	 * never touches the null arrays because it checks the flag first.
	 */
	private static byte[] _getBytes(String chars) {
		try{
	   		return chars.getBytes(_WL_ORIGINAL_ENCODING);
		}catch(java.io.UnsupportedEncodingException e){
			_WL_ENCODED_BYTES_OK = false;
		}
		return null;	
   	}

	/**
	 * Null stays null. Each of & < > " ' becomes an entity, so "a<b" becomes "a&lt;b"; all other
	 * characters are copied unchanged.
	 */
	private static String _escapeHtml(String s) {
		if (s == null) return null;
		// Capacity starts at the input length and grows as multi-character entities are appended.
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
/**
 * Output goes to a buffered page writer, which is what allows the two forwards below to clear
 * already written text; each forward is followed by a return so nothing more is written.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
{
    getServletConfig().getServletContext();
    JspTag tags = null;
    JspWriter out= null;
    JspWriter _originalOut = null;
	
	 
__aud_search page = this;

	// Requests a session, an 8192-character buffer and auto-flush; a forward only works while
	// nothing has yet been flushed from this buffer.
	PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
	// Declares the same charset the byte blocks were encoded in, so _hasEncodingChanged reports no
	// change unless something later resets the encoding.
	response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");	
	out=pageContext.getOut();
	_originalOut = out;

	HttpSession session = null;
	// The session must exist because the context is stored in session scope just below.
	session = request.getSession(true);
  try {
	_writeText(response, out,_wl_block0, _wl_block0Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block2, _wl_block2Bytes);
	_writeText(response, out,_wl_block3, _wl_block3Bytes);
		_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block2, _wl_block2Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block2, _wl_block2Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block2, _wl_block2Bytes);
	HTTPUtils.setHttpServletResponseHeadersForHTML(response);
		
		_writeText(response, out,_wl_block2, _wl_block2Bytes);
		_writeText(response, out,_wl_block3, _wl_block3Bytes);

//Definition of Context object;
AustinContext context=null;
Object contextObject=null;



// Locking the session makes find-or-create atomic per session, so concurrent requests from one
// user share a single AustinContext instead of each storing its own.
synchronized (session) {
  context = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
  if (context == null) {
	context = new AustinContext();
    pageContext.setAttribute("ctx", context, PageContext.SESSION_SCOPE);
   }
}
_writeText(response, out,_wl_block4, _wl_block4Bytes);
// For bidi locales the html tag receives the RTL direction attribute; the same test repeats for
// the second html tag in the header.
if ( LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale()) ) {
_writeText(response, out,_wl_block5, _wl_block5Bytes);
}
_writeText(response, out,_wl_block6, _wl_block6Bytes);

// All parameters below are read through this wrapper, not the raw request.
HttpServletRequest r = new FuzaoRequest(request);
boolean perfEnabled = true;
// A non-empty trigo_login parameter marks a login submission, so the context is initialized from
// the request before its validity is checked.
String u = StringUtils.checkString (r.getParameter("trigo_login"),null);

//Context/InvalidSession check...
if ((u != null)){context.initializeContextFromRequest(r);}
if (!context.getSecurityContext().isValid()) {


//save the URL where user came from
String fwdURL = (( subMenu==ResourceList.PAGE_OBJ_SECURE_INVOKER) || u!=null)?r.getRequestURI()+"?"+r.getQueryString():null;
// The return URL is kept only for the secure-invoker page or a login submission; in every other
// case null is stored, clearing any earlier value.
context.getGUIContext().setJSPForwardURL(fwdURL);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
// Discards everything buffered so far so the login page starts with an empty response.
out.clear();
String forwardPath = com.ibm.ccd.common.menu.Tools.getURL(context,ResourceList.PAGE_OBJ_ENTER_LOGIN);
{
// With an empty params array the plain forward branch is always taken and the encoding is not
// used.
String[][] params = new String[0][];
 
String characterEnc =r.getCharacterEncoding();
if (characterEnc ==null) characterEnc="ISO-8859-1";
if (params.length ==0)
				pageContext.forward(forwardPath);
else
                pageContext.forward (weblogic.utils.http.HttpParsing.makeURI (forwardPath, params, characterEnc));

// Returns before the JSP is registered and before the inner try, so none of the cleanup in the
// later finally applies to this path.
return;
} 
}
try {


//register JSP - Auditing
FuzaoThread.registerJSP(context.getPageURL(subMenu));

//Begin Performance Timing ...
context.getPerfLog().reset();
// The label must match the end call in the finally exactly; header and body have their own nested
// begin/end pairs with matching labels.
context.getPerfLog().begin("Page::"+context.getPageURL(subMenu));
//Authorization check...
  boolean valid = true;
  // The view permission is the page id with "__view" appended, resolved to a numeric object action
  // id.
  int pageObjectAction=ObjectActionInfo.getObjectActionId(context.getPageId(subMenu)+"__view");
  boolean canView = context.getSecurityContext().hasAccess(pageObjectAction);
    // View is granted regardless of the security context for the enterprise page and for any
    // action name ending in PANE__view or SERVER__view.
    if (ObjectActionInfo.getObjectActionName(pageObjectAction).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) 
canView = true;
 if (ObjectActionInfo.getObjectActionName(pageObjectAction).endsWith("PANE__view")) 
canView = true;
if (ObjectActionInfo.getObjectActionName(pageObjectAction).endsWith("SERVER__view")) 
canView = true;
  // Despite its name, valid ends up true when access is to be refused: the conditional yields
  // false if the page is exempt or canView holds, and true otherwise. For example, canView true
  // gives valid false and the context stays valid.
  valid = (subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE 
  || subMenu == ResourceList.PAGE_OBJ_SIGN_OUT 
  || canView
  ||   subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
  ||   subMenu == ResourceList.PAGE_OBJ_RENDERER
  ||   subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
  ||   subMenu == ResourceList.PAGE_OBJ_SIGN_OUT ) ? false : true;
  
  // Access is also refused for a page flagged Austin-only when the current context is not Austin.
  valid = valid || (context.getPageAustinOnlyFlag(subMenu) && !context.isAustin());
  
 
  
  // A refusal marks the context invalid unless the page id starts with HELP_ (indexOf returning
  // 0); the body section checks this flag.
  if (valid && (context.getPageId(subMenu).indexOf("HELP_") != 0)){
    context.setValid(false);

  }

context.getGUIContext().setCurrentSubMenu(subMenu);

// Captured before the header so the activity log can attribute the visit to the context's current
// company.
int currentCompanyId = context.getCompanyId();
	_writeText(response, out,_wl_block2, _wl_block2Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block7, _wl_block7Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block8, _wl_block8Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
 			// Stays empty unless configuration GB18030_enabled is exactly "on"; the value is
 			// printed into the popup's table cell.
 			String style1 = "";
			if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
				style1 = "style=\"font-family:宋体-18030\"";
	_writeText(response, out,_wl_block9, _wl_block9Bytes);
	_writeText(response, out,_wl_block10, _wl_block10Bytes);
	out.print( String.valueOf(style1));
	_writeText(response, out,_wl_block11, _wl_block11Bytes);

// Server time is measured from here until stop() in the footer, and the difference is reported to
// the browser and to the page statistics.
AustinTimer t = new AustinTimer();

// The literal string "null" is ignored as well as a missing or empty parameter, leaving the
// context locale unchanged.
String strLocale = r.getParameter("locale");
if ((null != strLocale) && !strLocale.equals("") && !strLocale.equals("null"))
{
	String country = "";
	String language = "";
	String variant = "";
	// Splits on underscores: "fr_CA" gives language fr and country CA; "en" gives language en
	// only. StringTokenizer skips empty tokens, so "_CA" makes CA the language.
	StringTokenizer st = new StringTokenizer(strLocale, "_");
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
	// Missing parts stay empty strings, which Locale accepts.
	Locale locale = new Locale(language, country, variant);
	context.getLocaleContext().setLocale(locale);
}
	 

// Bit 0 of the log flag enables user-activity logging; a flag of 3 logs, a flag of 2 does not.
if ( (1&context.getSecurityContext().getLogFlag()) == 1 )
{
  int id = context.getSecurityContext().getUserId();    
  // Austin users are logged against the context's current company, others against their own
  // company from the security context.
  int companyId = (context.isAustin() ? currentCompanyId : context.getSecurityContext().getCompanyId());    
  GenSecLogUseractivityTable.insert(context,new GenSecLogUseractivity(id, companyId, subMenu, new Date()));  
}

 
context.getLocalContext().setPage(subMenu); 

//Header Section...
context.getPerfLog().begin("Page::Header::"+context.getPageURL(subMenu));
//set look upon request of the user...if necessary
String newLook = r.getParameter("display_look");
// A requested look is rebuilt before the header prints the look's style sheet below.
if ( newLook!=null ) {
    
    context.getGUIContext().buildLook( r.getParameter("display_look"));
}
	_writeText(response, out,_wl_block12, _wl_block12Bytes);
if ( LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale()) ) {
_writeText(response, out,_wl_block5, _wl_block5Bytes);
}
	_writeText(response, out,_wl_block13, _wl_block13Bytes);
	out.print( String.valueOf( Tools.displayTitle(context,subMenu) ));
	_writeText(response, out,_wl_block14, _wl_block14Bytes);
	out.print( String.valueOf( Const.CHARSET_VALUE));
	_writeText(response, out,_wl_block15, _wl_block15Bytes);
	out.print( String.valueOf( UtilBean.getHeadFont() ));
	_writeText(response, out,_wl_block16, _wl_block16Bytes);
	_writeText(response, out,_wl_block17, _wl_block17Bytes);
	_writeText(response, out,_wl_block2, _wl_block2Bytes);
	out.print( String.valueOf( context.getGUIContext().getLook().getStyleSheet() ));
	_writeText(response, out,_wl_block2, _wl_block2Bytes);
	out.print( String.valueOf( UtilBean.getAppFont(context) ));
	_writeText(response, out,_wl_block2, _wl_block2Bytes);

// the session timeout warning comes up one sixth of the session lifetime before expiry
int iMaxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),1800);
// Integer division: with the default of 1800 seconds the warning is 300 seconds, so the script
// delay is (1800-300)*1000 = 1500000 ms and the message says 5 minutes. A value of 100 gives 16
// and a message of 0 minutes.
int iWarningInterval = iMaxInactiveInterval / 6;

	_writeText(response, out,_wl_block18, _wl_block18Bytes);
	// The same delay expression is printed into each of the eight numeric slots of the timeout
	// script.
	out.print( String.valueOf( (iMaxInactiveInterval - iWarningInterval) * 1000));
	_writeText(response, out,_wl_block19, _wl_block19Bytes);
	out.print( String.valueOf( context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{ iWarningInterval/60 + "" } )));
	_writeText(response, out,_wl_block20, _wl_block20Bytes);
	out.print( String.valueOf( (iMaxInactiveInterval - iWarningInterval) * 1000));
	_writeText(response, out,_wl_block21, _wl_block21Bytes);
	out.print( String.valueOf( (iMaxInactiveInterval - iWarningInterval) * 1000));
	_writeText(response, out,_wl_block22, _wl_block22Bytes);
	out.print( String.valueOf( (iMaxInactiveInterval - iWarningInterval) * 1000));
	_writeText(response, out,_wl_block23, _wl_block23Bytes);
	out.print( String.valueOf( context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{ iWarningInterval/60 + "" } )));
	_writeText(response, out,_wl_block24, _wl_block24Bytes);
	out.print( String.valueOf( (iMaxInactiveInterval - iWarningInterval) * 1000));
	_writeText(response, out,_wl_block25, _wl_block25Bytes);
	out.print( String.valueOf( (iMaxInactiveInterval - iWarningInterval) * 1000));
	_writeText(response, out,_wl_block26, _wl_block26Bytes);
	out.print( String.valueOf( (iMaxInactiveInterval - iWarningInterval) * 1000));
	_writeText(response, out,_wl_block27, _wl_block27Bytes);
	out.print( String.valueOf( (iMaxInactiveInterval - iWarningInterval) * 1000));
	_writeText(response, out,_wl_block28, _wl_block28Bytes);
	out.print( String.valueOf(  UtilBean.getToolbarPos(context)));
	_writeText(response, out,_wl_block29, _wl_block29Bytes);

	// The breadcrumb is built right to left: the current menu's page name, bold and unlinked, then
	// each ancestor is prepended as a link plus separator. For a chain A > B > C the row reads A,
	// sep, B, sep, C.
	StringBuffer strbuf = new StringBuffer();
	StringBuffer toolBarRow = new StringBuffer();
	TopMenu2 currentMenu = context.getMenu(subMenu);
	IColorScheme currentColorScheme = context.getGUIContext().getColorScheme(currentMenu.getColorSchemeName());

	strbuf.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
	toolBarRow.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
	toolBarRow.append("<b><font color='#111111'>");
	toolBarRow.append(currentMenu.getMainPageName(context));
	toolBarRow.append("</font></b></td>");

	// Each pass moves up one level; the loop ends after the top-most menu, whose plain name is
	// used instead of its main page name.
	TopMenu2 parentMenu = currentMenu.getParentMenu();

	//go up and up first
	while(parentMenu != null)
	{

	  currentMenu = parentMenu;
	  parentMenu = parentMenu.getParentMenu();

	  String menuName = (parentMenu == null) ? currentMenu.getName(): currentMenu.getMainPageName(context);
	  // The row built so far is kept so the new ancestor cell can be placed in front of it.
	  StringBuffer currentToolBarRow = toolBarRow;
	  toolBarRow = new StringBuffer();
	  toolBarRow.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='") ;
	  toolBarRow.append(context.getPageURL(currentMenu.getMainPageId())).append("'><b><font color='#111111'>").append(menuName).append("</font></b></a></td>");
	  toolBarRow.append("<td valign='middle'>"+ currentColorScheme.getSeparatorImgTag(context) + "</td>");
	  toolBarRow.append(currentToolBarRow);
	}//while(parentMenu!=null)

	strbuf.append (toolBarRow);
	strbuf.append("</tr></table>");
	String toolbar = strbuf.toString();
		
	_writeText(response, out,_wl_block30, _wl_block30Bytes);
	// The bookmark script is emitted only for pages flagged addable or bookmarkable; the anchor is
	// escaped for JavaScript because it is placed inside a quoted literal.
	if (context.getPageAddFlag(subMenu) || context.getPageBookmarkableFlag(subMenu) )
	{
	  String op = "<a class=popupMenu target=rightframe href=\""+context.getPageURL(subMenu)+"\">"
	  +"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" 
	  +context.getPageTitle(subMenu) + "</td></a>";
	  
	_writeText(response, out,_wl_block31, _wl_block31Bytes);
out.print( String.valueOf( context.getPageId(subMenu)));
	_writeText(response, out,_wl_block32, _wl_block32Bytes);
out.print( String.valueOf( subMenu));
	_writeText(response, out,_wl_block33, _wl_block33Bytes);
out.print( String.valueOf( StringUtils.escapeForJS(op)));
	_writeText(response, out,_wl_block34, _wl_block34Bytes);
	}
	_writeText(response, out,_wl_block35, _wl_block35Bytes);
	out.print( String.valueOf(toolbar));
	_writeText(response, out,_wl_block36, _wl_block36Bytes);
	
// pageId carries the numeric subMenu and pageStr the page id string.
out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
out.println("<input type=hidden name=pageStr value='"+context.getPageId(subMenu)+"'>");

context.getPerfLog().end("Page::Header::"+context.getPageURL(subMenu));
	
//...body section
context.getPerfLog().begin("Page::Body::"+context.getPageURL(subMenu));			
// A page refused during the access check shows a warning instead of its body, then the flag is
// reset so the next request starts valid.
if ( !context.isValid() ) {
	out.println( context.getGUIContext().getLook().startParagraph(subMenu, context.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
	out.println( context.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>" );
	out.println( context.getGUIContext().getLook().endParagraph() );
	context.setValid(true);	
	}
else {
//Start body
	
	
	_writeText(response, out,_wl_block37, _wl_block37Bytes);
	// The messages are escaped for JavaScript because they sit inside double-quoted literals in
	// the smartrenderer script.
	out.print( String.valueOf( StringUtils.escapeForJS(context.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
	_writeText(response, out,_wl_block38, _wl_block38Bytes);
	out.print( String.valueOf( StringUtils.escapeForJS(context.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
	_writeText(response, out,_wl_block39, _wl_block39Bytes);
	out.print( String.valueOf(  LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale() ) ? "true" : "false" ));
	_writeText(response, out,_wl_block40, _wl_block40Bytes);
	// ignoreLengthCheck is true only when the default locale constant is exactly "ja_JP".
	out.print( String.valueOf(  Const.DEFAULT_LOCALE.equals("ja_JP")? "true" : "false" ));
	_writeText(response, out,_wl_block41, _wl_block41Bytes);
	_writeText(response, out,_wl_block42, _wl_block42Bytes);
    
// Defaults to "-1"; only the hidden field value srch_audit_log from the search form triggers a
// search below.
String action = StringUtils.checkString(r.getParameter("doit"), "-1");

// A missing or non-numeric user id falls back to -1; the value preselects the user drop-down.
int app = StringUtils.checkInt(r.getParameter("srch_userid"), -1);
String appName = StringUtils.checkString(r.getParameter("srch_event_name"), "-1");
// evt_list defaults to "-1", which like "All" means no event-name filter.
String strAppList = StringUtils.checkString(r.getParameter("evt_list"), "-1");

// Empty date fields give null dates rather than errors; defaults are applied only when a search
// runs.
String strFromDate = StringUtils.checkString(r.getParameter("srch_from_date"), "");
String strToDate = StringUtils.checkString(r.getParameter("srch_to_date"), "");
Date dt = null;
Date dtTo = null;
boolean genError = false;
String msgError = "";



String strFileStatusList[] = new String[]{};
// validate date
try {
  // Both dates are parsed independently, so both errors can accumulate: a bad from and to give "-
  // 'date from' is not valid\n- 'date to' is not valid\n".
  dt = ((strFromDate.length()==0) ?
          null : DateInputCtrl.parseDate(context, 2, strFromDate)
    );
}
catch(AustinException e)
{
  genError = true;
  msgError += "- 'date from' is not valid\n";
}

try {
	dtTo = ((strToDate.length()==0) ?
		null : DateInputCtrl.parseDate(context, 2, strToDate)
		);
}
catch(AustinException e)
{
	genError = true;
	msgError += "- 'date to' is not valid\n";
}

	_writeText(response, out,_wl_block43, _wl_block43Bytes);
	_writeText(response, out,_wl_block44, _wl_block44Bytes);
	out.print( String.valueOf( Tools.getURL(context,subMenu)));
	_writeText(response, out,_wl_block45, _wl_block45Bytes);

// Two-column table for the search form; each row is a label and its control.
TableBean tb = new TableBean(r,context,subMenu,
context.getMessage(ResourceList.EVENTS_INFO_AUDIT_LOG_SEARCH).toString(), 2, null, null,"");

// The drop-down is named srch_userid so the posted value comes back into app; its selected id is
// also what the search uses.
SelectIdCtrl userDropDown = SecurityCtrls.newDropDownUsers(context, "srch_userid", app);
String[] buttonRow = new String[1];
String[] row = new String[2];
String[] styles = {"colspan=2"};

// The same row array is refilled after each addRow.
row[0] = context.getMessage(ResourceList.DISTRIBUTION_INFO_USER).toString();
row[1] = userDropDown.toString();
tb.addRow(row);

row[0] = context.getMessage(ResourceList.SCHEDULER_INFO_DATE_FROM).toString();
row[1] = new DateInputCtrl(context, "srch_from_date",dt, 2)+""; 
tb.addRow(row);

row[0] = context.getMessage(ResourceList.SCHEDULER_INFO_DATE_TO).toString();
row[1] = new DateInputCtrl(context, "srch_to_date", dtTo, 2)+""; 
tb.addRow(row);

// The onclick handler returns false so the button does not submit the form itself; check_srch_form
// submits only after the date checks pass.
buttonRow[0] = "<center>" + UtilBean.getSubmitButtonJS(
		context, context.getImage(ResourceList.COMMON_IMAGE_SEARCH_BUTTON),
		"onclick='check_srch_form() ; return false'", true, null) +"</center>";
		
tb.addRow( buttonRow,styles );
out.println( tb.displayTable() );

	_writeText(response, out,_wl_block46, _wl_block46Bytes);
    // Searches only on the form's own post; a plain visit shows just the form and whatever follows
    // it.
    if (action.equals("srch_audit_log"))
	{
      //validate date
      if (genError)
        out.println(UtilBean.showFormError(msgError));
      else
      {
		    // Date defaults are applied only here, so the form above still shows empty fields when
		    // nothing was entered.
		    IDateContext dtContext = context.getDateContext();
		    // A missing start defaults to 01-01-2000 and a missing end to the current date.
		    if (dt == null)
          dt = dtContext.parseCurrentDate("01-01-2000");
		    if (dtTo == null)
          dtTo = dtContext.addDateForDisplay(new Date());
		    // The search uses these converted values, not dt and dtTo.
		    Date dtFrom = dtContext.addDateForJava(dt); 
		    Date dtTiltDefault = dtContext.addDateForJava(dtTo);
	
		    // The from-after-to message is only shown; the search below still runs with the same
		    // range.
		    if (dtFrom.compareTo(dtTiltDefault)>0 )
          out.println(UtilBean.showResult(context, context.getMessage(ResourceList.GENERAL_INFO_FROM_GREATER_THAN_TO)));
	
        // Filters by the drop-down's selected user id.
        int id = userDropDown.getId();

		String[] eventNames = null;
        String aData[] = r.getParameterValues("auditCheckBox");

		String s1 = strAppList;
		// "All" in any case, or "-1", leaves eventNames null. Otherwise commas and single quotes
		// become spaces and the rest splits into names: "'LOGIN','LOGOUT'" gives LOGIN and LOGOUT.
		// A list of only separators yields an empty array, not null.
		if (!s1.equalsIgnoreCase("All") && !s1.equals("-1"))
		{
			s1 = s1.replace(',', ' ');
			s1 = s1.replace('\'', ' ');
			StringTokenizer st = new StringTokenizer(s1, " ");
			eventNames = new String[st.countTokens()];
			int i = 0;
			while (st.hasMoreTokens()) {
				eventNames[i] = st.nextToken();
				i++;
			}
		}

        // Queries by the context's company, the selected user, optional event names, and the
        // converted range.
        AuditLog[] auditLog = AuditLog.getAuditLogs(context, context.getCompanyId(), id, eventNames, dtFrom, dtTiltDefault);
        //display activities if exists...
        if ((auditLog == null) || (auditLog.length == 0))
        {
          out.println(UtilBean.showResult(context, context.getMessage(ResourceList.EVENTS_INFO_NO_EVENTS_FOUND).toString()));
        }
	else
        {
          String headers[] = new String[] {
                          context.getMessage(ResourceList.AUSTINBEANS_INFO_DATE).toString(),
                          context.getMessage(ResourceList.GENERAL_INFO_USER_NAME).toString(),
                          context.getMessage(ResourceList.EVENTS_INFO_EVENT_NAME).toString(),
                          context.getMessage(ResourceList.GENERAL_INFO_DESCRIPTION).toString()
                          };

          // Replaces the search-form table with a four-column results table.
          tb = new TableBean(r,context,subMenu,context.getMessage(ResourceList.SYNDICATION_INFO_SEARCH_RESULTS).toString(), headers.length, headers, null,"");

          // One values array and one styles array are refilled for every log entry.
          String[] values = new String[]{"", "", "", ""};
          styles = new String[]{"", "", "", ""};
          String user = "";

          for (int i= 0; i < auditLog.length; i++)
          {
		    // The stored timestamp is converted with dateFromDB, then formatted in the user's
		    // chosen date format.
		    Date date = context.getDateContext().dateFromDB(auditLog[i].getTimestamp());
	        values[0] = context.getDateContext().formatDateAsUserSpecified(date,true);
            user = UtilBean.displayUser(context, auditLog[i].getUserId(), null, null,r);
            values[1] = user;
            // The stored event name maps to an event id, that id to an event description key, and
            // the key to a resource id whose localized message fills the cell.
            values[2] = context.getMessage(ResourceList.getId(EventXML.eventDesc[EventXML.getEventId(auditLog[i].getEventName())])).toString();
            // The free-text description passes through _escapeHtml, so markup characters in it
            // show as text in the table.
            values[3] = _escapeHtml(auditLog[i].getDescription());
            tb.addRow(values, styles);
          }
          out.println(tb.displayTable());
        }

            }
	}
	
	_writeText(response, out,_wl_block47, _wl_block47Bytes);
    
// The form markup returned by displayForm is printed after the results.
out.print(TableBean.displayForm(context, r, subMenu,true));



		_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block48, _wl_block48Bytes);
}
// Reached only if the body did not throw; otherwise the catch below handles output.
context.getPerfLog().end("Page::Body::"+context.getPageURL(subMenu));
 
//... start of footer
	_writeText(response, out,_wl_block49, _wl_block49Bytes);
// Timing failures are caught and printed so they cannot abort the footer.
try{	
t.stop();
// Appends the server time to sPerformance inside the script block opened just above, after the
// client time.
out.println("sPerformance += \"[Server (ms): " + t.getDiff() + "]\";");

// Feeds the elapsed time into this page's performance statistics.
AustinPerformance.update(subMenu,t.getDiff());
}catch (Throwable t2) { t2.printStackTrace();
}
	_writeText(response, out,_wl_block50, _wl_block50Bytes);
out.println( context.getGUIContext().getLook().displayBottomRow(subMenu));
	_writeText(response, out,_wl_block51, _wl_block51Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block2, _wl_block2Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);

} catch (Throwable t3) {
	  // The default footer is a script sending the top window to the static error page with the
	  // user's locale; it is replaced only when stack traces are to be shown.
	  String footer = null;
	  // Uses an empty locale when the user has no locale setting.
	  String loc = StringUtils.checkString(context.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"), "");
	  footer = "<script language=\"JavaScript\">\n"+
	  "top.document.location.href = \""+Tools.getURL(context,ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+loc+"\"\n"+
	  "</script>\n";

	        try {
	            // AustinException instances are not logged here; any other Throwable is logged
	            // with its trace.
	            if (!(t3 instanceof AustinException)) {
	                Logger.getLogger("jsp.footer").error("Not an AustinException", t3);
					 }
	
	            // The stack trace replaces the redirect only when exception_visible is exactly
	            // "true" and the context is Austin.
	            boolean isDebugMode = "true".equals(Configuration.getValue("exception_visible", ""));
					boolean isAustin = context.isAustin();
					if( isDebugMode && isAustin){
					 CharArrayWriter caw = new CharArrayWriter(1000);
					 PrintWriter pw = new PrintWriter(caw);
	
					t3.printStackTrace(pw);
	
					 footer = UtilBean.showError(context, caw.toString());
					
					pw.close();
	            }
				
	
	        } catch (Throwable t5){
	        } finally {
					// Printing in finally means a footer, redirect or trace, is written even if
					// building the trace fails.
					out.println(footer);
			  }
	

}finally {
	// Cleanup order: release database resources, close page timing, open a transaction, dump the
	// performance log, show the optional profile link, then commit; any failure rolls back, and
	// resources are released again either way.
	try {
		//Clean-up Context...
		context.getDBContext().cleanUp();
		//...End Performance Timing
		context.getPerfLog().end("Page::"+context.getPageURL(subMenu));					
		context.getDBContext().useTransaction();
		// The dump returns the profile id used in the profile-analysis link below.
		int perfProfileId = context.getPerfLog().dump();

        try {
          // perfEnabled is set true at its declaration and never reassigned, so the PERF_POPUP
          // session attribute alone decides whether the link appears.
          Object userOptionPerf = context.getSessionContext().getFromSession("PERF_POPUP");
            if ((userOptionPerf!=null) && perfEnabled) {
			    String s = Tools.getURL(context,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" +  perfProfileId;
                String performance = UtilBean.getSubmitButtonJS(context, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + s + "'); return false;\"", false, null);
				String msgHelp = "Profile info for " + perfProfileId + " ready at " + performance;
				out.println(UtilBean.showResult(context,msgHelp));
            }
        }
		catch (Throwable t6) {
		  Logger.getLogger("jsp.footer").error("Could not display popup", t6);
		}
		// Commits the transaction opened for the performance dump.
		context.getDBContext().commit();
		}
		catch (Throwable t7) {
			// Any failure in the cleanup sequence, including the dump, rolls back that
			// transaction.
			context.getDBContext().rollback();
			t7.printStackTrace();
		  Logger.getLogger("jsp.footer").error("Performance: rollback", t7);
		}
	finally {
		// Runs after commit or rollback, so database resources are released on every path.
		context.getDBContext().cleanUp();
	}

	
	//unregister JSP - Auditing
	FuzaoThread.unregisterThread();
}
	
		//Forward to page location...
        if (null!=context && null!=context.getGUIContext() && context.getGUIContext().isJSPForwardSet()) {
        	// retrieve the parameter Map
            StringBuffer forwardedParams = new StringBuffer("");     
            // Builds a query string from the forward parameters: "?" before the first pair, "&"
            // before each later one. Entries come from a HashMap, so {a=1, b=2} may give
            // "?a=1&b=2" or "?b=2&a=1".
            HashMap params = context.getGUIContext().getJSPForwardParams();
            if (null!=params && params.size()>0) {
           		int counter =0;
           		Set paramsSet = params.entrySet();
            	for (Iterator i = paramsSet.iterator(); i.hasNext();) {
                	Map.Entry entry = (Map.Entry) i.next();
                	String paramNameEnc = (String) entry.getKey();
                	String paramValueEnc = (String) entry.getValue();        
                	// Names and values are appended as stored, with no further encoding here.
                	if (counter==0) 
         				forwardedParams.append("?"+paramNameEnc+"="+paramValueEnc+"");
         			else 
         				forwardedParams.append("&"+paramNameEnc+"="+paramValueEnc+"");
         			counter++; 
         		}
         	}    
             // The query is encoded as UTF-8 and each byte is decoded back as one ISO-8859-1
             // character, so "é" becomes the two characters "Ã©".
             String afterURL = context.getGUIContext().getJSPForwardURL() + new String(forwardedParams.toString().getBytes("UTF-8"), "ISO8859-1");
          
             // Clearing the stored URL keeps the next request from forwarding again.
             context.getGUIContext().setJSPForwardURL(null);
             out.clear();
		 pageContext.forward(afterURL);
		return; 
	 }

	_writeText(response, out,_wl_block1, _wl_block1Bytes);
_writeText(response, out,_wl_block1, _wl_block1Bytes);
	_writeText(response, out,_wl_block1, _wl_block1Bytes);

  } catch( Throwable t ) {
		// A SkipPageException ends the page quietly with no error handling.
		if (t instanceof SkipPageException) return;
		
		  // Pops any nested body writers until the page's original writer is current again.
		  if( out!=_originalOut ) {
			  while (out!=null && out!=_originalOut) out=pageContext.popBody();
		  }
		  // Releases tag handlers starting from the tags variable before the error is handed on.
		  _releaseTags(tags);
		  // The page context handles the Throwable, typically through the configured error page.
		  pageContext.handlePageException(t);
  }
  }
}
