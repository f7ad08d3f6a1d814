/*
 * Renders the page where a signed-in user picks a display look, and applies a look sent back in
 * the display_look request parameter. For each request, _jspService gets or creates the session's
 * context and sends users with no valid security context to the login page. It then checks page
 * access and writes the header (session-timeout script, breadcrumb, bookmark link), the body with
 * one look cell built by displayLookInTR, and the footer. Fixed HTML fragments are held both as
 * strings and as ISO-8859-1 bytes, and _writeText picks which form to write. displayLookInTR reads
 * the context through the instance field m_ctx, so initJsp must set that field first, under a lock
 * on the servlet. A finally block releases and commits database work, and the request may then be
 * forwarded to a URL stored on the context.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.LookEnum;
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
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import weblogic.utils.http.HttpParsing;

/**
 * Servlet for the look-selection page. The container calls _isStale to decide whether to reload it
 * and calls _jspService once per request; one instance serves concurrent requests, which is why
 * the field m_ctx needs the lock used in _jspService.
 */
public final class __change_look extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator { 
    /**
     * Cleared by _getBytes when ISO-8859-1 encoding fails. From then on _writeText always prints
     * the text form, because the byte arrays built after the failure are null.
     */
    private static boolean _encodedBytesOk = true;

	
	/**
	 * Notice comment written as the very first output of every request, before any login or access
	 * check.
	 */
	private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n";
	
	/**
	 * Each *Bytes array is its fragment pre-encoded once at class load, so _writeText can copy
	 * bytes straight to the output instead of encoding the same text again on every request.
	 */
	private static final byte []_wl_block0Bytes = _getBytes( _wl_block0 );

	

	private static final String _wl_block1 ="\n";
	
	private static final byte []_wl_block1Bytes = _getBytes( _wl_block1 );

	

	private static final String _wl_block2 ="\n\n";
	
	private static final byte []_wl_block2Bytes = _getBytes( _wl_block2 );

	

	private static final String _wl_block3 ="\n\n\n";
	
	private static final byte []_wl_block3Bytes = _getBytes( _wl_block3 );

	

	private static final String _wl_block4 ="\n<html ";
	
	private static final byte []_wl_block4Bytes = _getBytes( _wl_block4 );

	

	/**
	 * Written only when the current locale is in a bidi region, placed inside the opening html tag
	 * so the page reads right to left.
	 */
	private static final String _wl_block5 =" dir=\"RTL\" ";
	
	private static final byte []_wl_block5Bytes = _getBytes( _wl_block5 );

	

	private static final String _wl_block6 =">\n";
	
	private static final byte []_wl_block6Bytes = _getBytes( _wl_block6 );

	

	private static final String _wl_block7 = "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
	
	private static final byte []_wl_block7Bytes = _getBytes( _wl_block7 );

	

	private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	
	private static final byte []_wl_block8Bytes = _getBytes( _wl_block8 );

	

	private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	
	private static final byte []_wl_block9Bytes = _getBytes( _wl_block9 );

	

	/**
	 * Ends inside the popup cell's opening td tag; _jspService prints strStyleScale right after
	 * it, so that style lands among the cell's attributes before _wl_block11 continues them.
	 */
	private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	
	private static final byte []_wl_block10Bytes = _getBytes( _wl_block10 );

	

	private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	
	private static final byte []_wl_block11Bytes = _getBytes( _wl_block11 );

	

	private static final String _wl_block12 ="\n\n<html ";
	
	private static final byte []_wl_block12Bytes = _getBytes( _wl_block12 );

	

	private static final String _wl_block13 =">\n<head>\n<title>";
	
	private static final byte []_wl_block13Bytes = _getBytes( _wl_block13 );

	

	private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	
	private static final byte []_wl_block14Bytes = _getBytes( _wl_block14 );

	

	private static final String _wl_block15 ="\">\n\n";
	
	private static final byte []_wl_block15Bytes = _getBytes( _wl_block15 );

	

	private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
	
	private static final byte []_wl_block16Bytes = _getBytes( _wl_block16 );

	

	private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	
	private static final byte []_wl_block17Bytes = _getBytes( _wl_block17 );

	

	/**
	 * The session-timeout script is cut at each place a number or message is needed. _jspService
	 * prints the warning delay in milliseconds, or the localized timeout message, between
	 * consecutive blocks up to _wl_block28, and the order of those prints must match the block
	 * order.
	 */
	private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	
	private static final byte []_wl_block18Bytes = _getBytes( _wl_block18 );

	

	/**
	 * Opens a double-quoted confirm() argument; the localized timeout message printed next sits
	 * inside JavaScript double quotes.
	 */
	private static final String _wl_block19 =")\n        {\n            if (window.confirm(\"";
	
	private static final byte []_wl_block19Bytes = _getBytes( _wl_block19 );

	

	private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	
	private static final byte []_wl_block20Bytes = _getBytes( _wl_block20 );

	

	private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	
	private static final byte []_wl_block21Bytes = _getBytes( _wl_block21 );

	

	private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	
	private static final byte []_wl_block22Bytes = _getBytes( _wl_block22 );

	

	private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	
	private static final byte []_wl_block23Bytes = _getBytes( _wl_block23 );

	

	private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	
	private static final byte []_wl_block24Bytes = _getBytes( _wl_block24 );

	

	private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	
	private static final byte []_wl_block25Bytes = _getBytes( _wl_block25 );

	

	private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	
	private static final byte []_wl_block26Bytes = _getBytes( _wl_block26 );

	

	private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	
	private static final byte []_wl_block27Bytes = _getBytes( _wl_block27 );

	

	private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	
	private static final byte []_wl_block28Bytes = _getBytes( _wl_block28 );

	

	private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	
	private static final byte []_wl_block29Bytes = _getBytes( _wl_block29 );

	

	private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	
	private static final byte []_wl_block30Bytes = _getBytes( _wl_block30 );

	

	/**
	 * This block through _wl_block34 wrap the bookmark script: the page id string, the numeric
	 * subMenu and the JS-escaped link HTML are printed in that order between them.
	 */
	private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
	
	private static final byte []_wl_block31Bytes = _getBytes( _wl_block31 );

	

	private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	
	private static final byte []_wl_block32Bytes = _getBytes( _wl_block32 );

	

	private static final String _wl_block33 ="', '";
	
	private static final byte []_wl_block33Bytes = _getBytes( _wl_block33 );

	

	private static final String _wl_block34 ="');\n           }\n        }\n    }\n";
	
	private static final byte []_wl_block34Bytes = _getBytes( _wl_block34 );

	

	/**
	 * Ends inside a double-quoted JavaScript string that becomes the innerHTML of the parent
	 * frame's path_of_active_page element; the breadcrumb HTML is printed into that string.
	 */
	private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	
	private static final byte []_wl_block35Bytes = _getBytes( _wl_block35 );

	

	private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
	
	private static final byte []_wl_block36Bytes = _getBytes( _wl_block36 );

	

	/**
	 * This block through _wl_block41 define the client-side smartrenderer messages and the
	 * isBidiUser and ignoreLengthCheck flags; each printed value is either JS-escaped text or the
	 * literal true or false.
	 */
	private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	
	private static final byte []_wl_block37Bytes = _getBytes( _wl_block37 );

	

	private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
	
	private static final byte []_wl_block38Bytes = _getBytes( _wl_block38 );

	

	private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	
	private static final byte []_wl_block39Bytes = _getBytes( _wl_block39 );

	

	private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	
	private static final byte []_wl_block40Bytes = _getBytes( _wl_block40 );

	

	private static final String _wl_block41 =";\n\n</script>\n";
	
	private static final byte []_wl_block41Bytes = _getBytes( _wl_block41 );

	

	/**
	 * Defines submit_change_look_form, which copies a look value into the hidden display_look
	 * field and submits change_look_form; every link in the look cell calls it. The block ends
	 * inside an open table row where the cell is printed.
	 */
	private static final String _wl_block42 ="\n\n<script language=\"JavaScript\">\n\nfunction changeColor(obj, bg)\n{\n        obj.bgColor = bg;\n}\n\nfunction submit_change_look_form(look)\n{\n    var f = document.change_look_form;\n    f.display_look.value = look;\n    f.submit();\n}\n</script>\n\n<form>\n<table border=0>\n<tr>\n    ";
	
	private static final byte []_wl_block42Bytes = _getBytes( _wl_block42 );

	

	private static final String _wl_block43 ="\n    ";
	
	private static final byte []_wl_block43Bytes = _getBytes( _wl_block43 );

	

	private static final String _wl_block44 ="\n</tr>\n<!-- <tr> -->\n    ";
	
	private static final byte []_wl_block44Bytes = _getBytes( _wl_block44 );

	

	/**
	 * Ends inside the action attribute of change_look_form; the My Home page URL is printed next,
	 * so a chosen look is posted to that page.
	 */
	private static final String _wl_block45 ="\n<!-- </tr> -->\n</table>\n</form>\n\n<form method=post name=change_look_form action=\"";
	
	private static final byte []_wl_block45Bytes = _getBytes( _wl_block45 );

	

	private static final String _wl_block46 ="\" onsubmit='return true'>\n<input type=hidden name=display_look>\n</form>\n\n\n";
	
	private static final byte []_wl_block46Bytes = _getBytes( _wl_block46 );

	

	private static final String _wl_block47 ="\n\n\n<!-- start footer -->\n\n";
	
	private static final byte []_wl_block47Bytes = _getBytes( _wl_block47 );

	

	/**
	 * Starts the client timing line; _jspService then prints a statement that appends the server
	 * time before _wl_block49 closes the script.
	 */
	private static final String _wl_block48 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	
	private static final byte []_wl_block48Bytes = _getBytes( _wl_block48 );

	

	private static final String _wl_block49 ="\n// alert(sPerformance);\n</script>\n\n";
	
	private static final byte []_wl_block49Bytes = _getBytes( _wl_block49 );

	

	private static final String _wl_block50 ="\n\n</body>\n</html>\n";
	
	private static final byte []_wl_block50Bytes = _getBytes( _wl_block50 );

	/**
	 * Page id of this page. Every context lookup here keys on it: URL, title, page id string,
	 * access check, menu, activity log and performance records. It is static and not final, so one
	 * value is shared by all instances.
	 */
	static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_CHANGE_LOOK;
	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/utils/change_look.jsp#1 $";
	static final String cvsTagName = "$Name:  $";
	/**
	 * Shared by every request this servlet instance serves. initJsp writes it and displayLookInTR
	 * reads it, so the pair must run together under the lock taken in _jspService.
	 */
	AustinContext m_ctx = null;

  
	private static javelin.jsp.JspFunctionMapper jspxFnMap = javelin.jsp.JspFunctionMapper.getInstance ();

	/**
	 * Walks from the given tag up through its parents. Classic Tag objects are released and any
	 * exception from release is ignored, so each ancestor is still visited; SimpleTag objects are
	 * only stepped past. With null, as passed from _jspService where __current is never set, the
	 * loop does nothing.
	 */
	private static void releaseTags(javax.servlet.jsp.tagext.JspTag t) {
		for (javax.servlet.jsp.tagext.JspTag x = t; x != null; ) {
			if (x instanceof javax.servlet.jsp.tagext.Tag){
				javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) x;
				x = tag.getParent();
				try {
					tag.release();
				} catch(Exception ex) { }
			}
			else {
				javax.servlet.jsp.tagext.SimpleTag simpleTag = (javax.servlet.jsp.tagext.SimpleTag) x;
				x = simpleTag.getParent();
			}
		} // end for
	}


	/**
	 * Runs the static staleness check against this servlet's context, which the container supplies
	 * as a StaleChecker.
	 */
	public  boolean _isStale() {
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
	}


	/**
	 * Returns true at the first resource the checker reports as stale: the page itself first, then
	 * the five include resources in the order listed. False only when all six are current.
	 */
	public static boolean _staticIsStale( weblogic.servlet.jsp.StaleChecker checker) {
		if (checker.isResourceStale(
			 "/utils/change_look.jsp", 1196976836000L, "9.2.2.0", "America/Los_Angeles"
		) == true) {
			return true;
		}

		if (checker.isResourceStale(
			 "//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"
		) == true) {
			return true;
		}

		if (checker.isResourceStale(
			 "//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"
		) == true) {
			return true;
		}

		if (checker.isResourceStale(
			 "//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"
		) == true) {
			return true;
		}

		if (checker.isResourceStale(
			 "//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"
		) == true) {
			return true;
		}

		if (checker.isResourceStale(
			 "//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"
		) == true) {
			return true;
		}

		return false;
	}



	/**
	 * Uses the pre-encoded bytes only while class-load encoding succeeded and the response charset
	 * still matches those bytes. Otherwise it prints the text and lets the writer encode it.
	 * Example: if the response charset were UTF-8, _hasEncodingChanged returns true and the text
	 * path is taken.
	 */
	private static void _writeText(javax.servlet.ServletResponse resp,javax.servlet.jsp.JspWriter out, String text, byte[] bytes) throws java.io.IOException {
		if (_encodedBytesOk && 
			!_hasEncodingChanged(resp)) {
			((weblogic.servlet.jsp.ByteWriter)out).write(bytes,text);
		} else {
			out.print (text);
		}
	}

	/**
	 * Treats ISO-8859-1, Cp1252, ISO8859_1 and ASCII as matching the stored bytes and returns
	 * false for them. Any other name returns true, and so does null, because every equals call
	 * here gets null as its argument and yields false.
	 */
	private static boolean _hasEncodingChanged(
		javax.servlet.ServletResponse resp) {
		String current = resp.getCharacterEncoding();
		if ((_originalEncoding.equals(current)) || 
			("Cp1252".equals(current)) || 
			("ISO8859_1".equals(current)) || 
			("ASCII".equals(current))) {
                	return false;
            	} else if (_originalEncoding.equals(current)) {
                	return false;
            	} else {
			return true;
		}
 	}

	/**
	 * A compile-time constant, so its value is inlined. That is why _getBytes can use it during
	 * static initialization even though it is declared after the byte-array fields.
	 */
	private static final String _originalEncoding = "ISO-8859-1";

	/**
	 * Returns the fragment in ISO-8859-1. If that encoding is unsupported, it switches every later
	 * write to the text path and returns null for this fragment.
	 */
	private static byte[] _getBytes( String text) {
		try {
			return text.getBytes(_originalEncoding);
		} catch (java.io.UnsupportedEncodingException e) {
			_encodedBytesOk = false;
			return null;
		}
	}



	/**
	 * Stores the request's context in m_ctx for displayLookInTR. It must be called inside the same
	 * synchronized block as that method, or another request could replace m_ctx between the two
	 * calls.
	 */
	void initJsp(HttpServletRequest request,AustinContext ctx,JspWriter out)
	{
	
		 m_ctx = ctx;
		
	} // initJsp

	/**
	 * Builds the HTML for one look choice: a wide cell holding the look's heading paragraph, a 160
	 * by 120 preview image and the recommendation text, followed by a 20-pixel spacer cell. Each
	 * link calls submit_change_look_form with value. Only the name comparison is guarded; the
	 * later look lookups through m_ctx are not, so their exceptions reach the caller.
	 */
	String displayLookInTR(String value, String text, String isRecom, String recommView, String pathGif)
	{
		boolean bChecked = false;
		try
		{
			// bChecked is true when value equals the name of the context's current look. A null
			// value or any failure in the lookup leaves it false. Example: value equals the
			// current look's name, so every anchor gets the checked attribute.
			bChecked = value.equals(m_ctx.getGUIContext().getLook().getName());
		}
		catch (Exception e)
		{
		}
		
		StringBuffer sb=new StringBuffer();
		sb.append("<td width='50%'>\n");
		// The heading text is a link wrapped in the look's font color; startParagraph receives
		// subMenu both before and after the heading.
		sb.append(m_ctx.getGUIContext().getLook().startParagraph(subMenu, "<font color='"+m_ctx.getGUIContext().getLook().getFontColor()+"'><a href='#' onclick='submit_change_look_form(\""+value+"\"); return false' "+(bChecked?"checked":"")+">"+text+"</a></font>", subMenu));
		sb.append("<table border=0>\n");
		sb.append("<tr>\n");
		sb.append("<td>");
		sb.append("<a href='#' onclick='submit_change_look_form(\""+value+"\"); return false' ");
		sb.append(bChecked?"checked":"");
		// pathGif is written into src without quotes, so a path passed here must contain no spaces
		// or quote characters.
		sb.append(">\n<img src="+pathGif+" width='160' height='120' border='0'>\n");

		sb.append("</a></td>\n");
		sb.append("<td>\n");
		sb.append("<a href='#' onclick='submit_change_look_form(\""+value+"\"); return false' "+(bChecked?"checked":"")+">");
		sb.append(isRecom+"</a><b> : </b>"+recommView);
		sb.append("</td>\n");
		sb.append("</tr>\n");		
		sb.append("</table>\n");
		// Closes the paragraph opened by startParagraph above; the two calls must stay paired or
		// the look's layout is left open.
		sb.append(m_ctx.getGUIContext().getLook().endParagraph());
		sb.append("   <p></td>\n");
		sb.append("<td width='20'><img src='/images/newlook/spacer.gif' border='0' width='20' height='1' align='top'></td>\n");

		return sb.toString();
	}

	/**
	 * Writes the whole page for one request. The order is: context and login check, access checks,
	 * header, then the body or an access warning, then the footer. The inner finally handles
	 * database and performance cleanup; after it comes an optional forward. The outer catch hands
	 * any remaining failure to the page context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
		getServletConfig().getServletContext();

		javax.servlet.jsp.PageContext pageContext;
		javax.servlet.http.HttpSession session = null;


		javax.servlet.jsp.tagext.JspTag __current = null;
		JspWriter out = null;
		
		__change_look __page = this;
		// The page context owns the session and an 8192-byte buffer with autoflush. Buffering is
		// what lets out.clear() before each forward discard the HTML already written, as long as
		// no flush has happened yet.
		pageContext=javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

		// Declares the same charset as the stored fragment bytes, so _writeText normally takes the
		// byte path.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		out = pageContext.getOut();
		// Keeps the page's base writer so the outer catch can pop any nested body writers back to
		// it.
		javax.servlet.jsp.JspWriter toClose = out;

		// Creates the session if needed; the session object is then used as the lock for creating
		// the context.
		session = request.getSession(true);
		try { 
			_writeText(response, out, _wl_block0 ,_wl_block0Bytes);

			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
	
			_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
			
			_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
		
			_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);

			_writeText(response, out, _wl_block3 ,_wl_block3Bytes);

			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
				
			_writeText(response, out, _wl_block2 ,_wl_block2Bytes);

			HTTPUtils.setHttpServletResponseHeadersForHTML(response);

			_writeText(response, out, _wl_block2 ,_wl_block2Bytes);

	
			//**** Calling the header **************
            _writeText(response, out, _wl_block3 ,_wl_block3Bytes);

           	AustinContext ctx = null;
           	// Locking the session makes the get-or-create atomic. Two simultaneous requests in one
           	// session then share one context instead of each storing its own.
           	synchronized (session)
		   {
			   ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
			   if(ctx == null)
			   {
				   ctx = new AustinContext();
				   pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
			   }
		   }


		_writeText(response, out, _wl_block4 ,_wl_block4Bytes);

if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){
						
_writeText(response, out, _wl_block5 ,_wl_block5Bytes);
	}

 
			_writeText(response, out, _wl_block6 ,_wl_block6Bytes);

                	// From here on request parameters are read through this wrapper.
                	HttpServletRequest httpRequest = new FuzaoRequest(request);
                	// Only assigned here, so the profile popup at the end depends on the session
                	// flag alone.
                	boolean popupFlag = true;

					// When trigo_login is present, the context is first initialized from the
					// request, so the login data is applied before the validity check below.
					String strParam = StringUtils.checkString(httpRequest.getParameter("trigo_login"), null);
					if (null != strParam)
					{
						ctx.initializeContextFromRequest(httpRequest);
					}
                	if (!ctx.getSecurityContext().isValid())
                	{
                		// not logged in: go to the login page, remembering the requested URL only for the secure invoker or a login request
                		String strForwardUrl = (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER && null == strParam) ? null : httpRequest.getRequestURI() + "?" + httpRequest.getQueryString();
                		ctx.getGUIContext().setJSPForwardURL(strForwardUrl);

                		_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
                		// Discards the HTML buffered so far so the login page's output starts
                		// clean. The return below leaves before the inner try, so its database
                		// cleanup and thread unregistration do not run on this path, and
                		// registerJSP has not yet been called.
                		out.clear();

                		String strLoginUrl = Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
                		String[][] params = new String[0][];
                		String strEncoding = httpRequest.getCharacterEncoding();
                		if (strEncoding == null)
                		{
                			strEncoding = "ISO-8859-1";
                		}
                		if (params.length == 0)
                		{
                			pageContext.forward(strLoginUrl);
                			return;
                		}
                		pageContext.forward(HttpParsing.makeURI(strLoginUrl, params, strEncoding));
                		return;
                	}

                	try
                	{
                        // Registers the current thread for this page; FuzaoThread.unregisterThread
                        // in the inner finally is its counterpart.
                        FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
            
                        // Resets the performance log and opens the whole-page section; that
                        // section is ended inside the inner finally.
                        ctx.getPerfLog().reset();
                        ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

                        //checking for valid access
						boolean valid = ctx.getSecurityContext().hasAccess(ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view"));
						// The object-action name is looked up from the page id string plus
						// "__view". The enterprise page and names ending in PANE__view or
						// SERVER__view count as allowed whatever the access check returned.
						if ((ObjectActionInfo.getObjectActionName(ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view")).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) || (ObjectActionInfo.getObjectActionName(ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view")).endsWith("PANE__view")) || (ObjectActionInfo.getObjectActionName(ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view")).endsWith("SERVER__view")) ) {
							valid = true; // no privilege check for these pages
						}

						// valid becomes true when the page is one of the exempt pages listed or
						// the access check passed, and false otherwise. With subMenu still equal
						// to its initial value, this page is not in the list, so the result is the
						// earlier value.
						if ( subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE
							&& subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT  
							&& !valid 
							&& subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
							&& subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER
							&& subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
							&& subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT )
						{
							valid= false;
						}
						else
						{
							valid= true;
						} 

						// Pages flagged for isAustin users only are denied to everyone else, even
						// after the checks above.
						if (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin() )
						{
							valid= false;
						}
						
						// An access failure marks the context invalid unless the page id string
						// starts with "HELP_". The body reads this flag and sets it back to true,
						// so it does not carry over to later pages in the session.
						if((!valid)
							&& ( ctx.getPageId(subMenu).indexOf("HELP_")!=0 ))
						{
							ctx.setValid(false);
						}
						
                        ctx.getGUIContext().setCurrentSubMenu(subMenu);

						// Captured here for the activity log below, where it is used for isAustin
						// users.
						int companyId = ctx.getCompanyId();
            
			_writeText(response, out, _wl_block2 ,_wl_block2Bytes);

			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);


			_writeText(response, out, _wl_block7 ,_wl_block7Bytes);

			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);

			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);

			_writeText(response, out, _wl_block8 ,_wl_block8Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);


            // The font-family style is added only when GB18030_enabled is "on"; otherwise an empty
            // string is printed into the popup cell. The if has no braces and covers just the
            // assignment.
            String strStyleScale = "";
						if (Configuration.getValue("GB18030_enabled", "off").equals("on"))

            strStyleScale = "style=\"font-family:\u5b8b\u4f53-18030\"";

			_writeText(response, out, _wl_block9 ,_wl_block9Bytes);

			_writeText(response, out, _wl_block10 ,_wl_block10Bytes);
			out.print( String.valueOf( strStyleScale ) );
			_writeText(response, out, _wl_block11 ,_wl_block11Bytes);
			AustinTimer timer = new AustinTimer();
			
			// The locale parameter is split on underscores into language, country and variant.
			// Example: "fr_CA" gives ("fr", "CA", ""), and "en" gives ("en", "", ""). Tokens after
			// the third are ignored. StringTokenizer skips empty tokens, so "_US" makes "US" the
			// language. An empty value or the string "null" leaves the locale unchanged.
			String strLocaleString = httpRequest.getParameter("locale");
            if (null != strLocaleString && !strLocaleString.equals("") && !strLocaleString.equals("null"))

            {
                String strLanguage = "";
                String strCountry = "";
                String strVariant = "";
                
                StringTokenizer stringTokenizer = new StringTokenizer(strLocaleString, "_");
                if (stringTokenizer.hasMoreTokens()) 
                {
                    strLanguage = stringTokenizer.nextToken();
                    if (stringTokenizer.hasMoreTokens()) 
                    {
                        strCountry = stringTokenizer.nextToken();
                        if (stringTokenizer.hasMoreTokens()) 
                        {
                            strVariant = stringTokenizer.nextToken();
                        }
                    }
                }
                
            	ctx.getLocaleContext().setLocale(new Locale(strLanguage, strCountry, strVariant));
            }
             
            // record the user activity when logging is enabled
            if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
            {
            	// Reached only when bit 0 of the log flag is set. The entry records the user, the
            	// company (the page's company id for isAustin users, otherwise the security
            	// context's company) and this page.
            	int iUserID = ctx.getSecurityContext().getUserId();
                int iCompanyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();

                GenSecLogUseractivity genSecLogUseractivity = new GenSecLogUseractivity(iUserID, iCompanyId, subMenu, new java.util.Date());
                GenSecLogUseractivityTable.insert(ctx, genSecLogUseractivity);
            }
								
            ctx.getLocalContext().setPage(subMenu);

            
      		// Opens the header section of the performance log; it is ended just before the body
      		// starts.
      		ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu));

			// A requested look is built before any look-dependent output, such as the stylesheet
			// and the look cell, so this response already renders in the chosen look.
			String requestLook = httpRequest.getParameter("display_look");
			if (null != requestLook) {
				ctx.getGUIContext().buildLook(requestLook);
			}
			
            
			_writeText(response, out, _wl_block12 ,_wl_block12Bytes);

// Bidi regions get the right-to-left attribute here as well, using the locale after any locale
// parameter was applied.
if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){
						
_writeText(response, out, _wl_block5 ,_wl_block5Bytes);
	}

 
			_writeText(response, out, _wl_block13 ,_wl_block13Bytes);
			out.print( String.valueOf( Tools.displayTitle(ctx, subMenu)) );
			_writeText(response, out, _wl_block14 ,_wl_block14Bytes);
			out.print( String.valueOf( Const.CHARSET_VALUE) );
			_writeText(response, out, _wl_block15 ,_wl_block15Bytes);
			out.print( String.valueOf( UtilBean.getHeadFont()) );
			_writeText(response, out, _wl_block16 ,_wl_block16Bytes);
			_writeText(response, out, _wl_block17 ,_wl_block17Bytes);
			_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
			out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet() ));
			_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
			out.print( String.valueOf( UtilBean.getAppFont(ctx)) );
			_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
		// The timeout is in seconds, with 1800 as the fallback passed to checkInt; the warning
		// fires one sixth of it before expiry. Example: 1800 gives trigger 300, so the scripts
		// wait (1800 - 300) * 1000 = 1500000 ms, and the message shows 300 / 60 = 5 minutes.
		int timeout = StringUtils.checkInt( Configuration.getValue("max_inactive_interval"), 1800 );
        int trigger = timeout/6;
			_writeText(response, out, _wl_block18 ,_wl_block18Bytes);
			out.print( String.valueOf( (timeout - trigger) * 1000 ) );
			_writeText(response, out, _wl_block19 ,_wl_block19Bytes);
			out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{new Integer(trigger/60).toString()} ) ) );
			_writeText(response, out, _wl_block20 ,_wl_block20Bytes);
			out.print( String.valueOf((timeout - trigger) * 1000 ) );
			_writeText(response, out, _wl_block21 ,_wl_block21Bytes);
			out.print( String.valueOf((timeout - trigger) * 1000) );
			_writeText(response, out, _wl_block22 ,_wl_block22Bytes);
			out.print( String.valueOf((timeout - trigger) * 1000) );
			_writeText(response, out, _wl_block23 ,_wl_block23Bytes);
			out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{new Integer(trigger/60).toString()} ) ) );
			_writeText(response, out, _wl_block24 ,_wl_block24Bytes);
			out.print( String.valueOf((timeout - trigger) * 1000) );
			_writeText(response, out, _wl_block25 ,_wl_block25Bytes);
			out.print( String.valueOf((timeout - trigger) * 1000) );
			_writeText(response, out, _wl_block26 ,_wl_block26Bytes);
			out.print( String.valueOf((timeout - trigger) * 1000) );
			_writeText(response, out, _wl_block27 ,_wl_block27Bytes);
			out.print( String.valueOf((timeout - trigger) * 1000) );
			_writeText(response, out, _wl_block28 ,_wl_block28Bytes);
			out.print( String.valueOf( UtilBean.getToolbarPos(ctx)) );
			_writeText(response, out, _wl_block29 ,_wl_block29Bytes);
// bcString becomes the finished breadcrumb table. colSpanString holds the cells built so far,
// innermost page last.
StringBuffer bcString = new StringBuffer();
StringBuffer colSpanString = new StringBuffer();
	      
			TopMenu2 curTopMenu = ctx.getMenu(subMenu);
			IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(curTopMenu.getColorSchemeName());

				// breadcrumb path from the top menu down to the current page
				bcString.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
				
				
				// The innermost cell is the current page's name, bold and not linked, and
				// stretches across the rest of the row.
				colSpanString.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");

            	colSpanString.append("<b><font color='#111111'>");
                colSpanString.append(curTopMenu.getMainPageName(ctx));
    			colSpanString.append("</font></b></td>");
                
                // Each step moves to the parent menu and puts a link cell and a separator before
                // the cells built so far, so the root ends up first. Example: root R, menu M, page
                // P: the cells go from [P] to [M][sep][P] to [R][sep][M][sep][P]. The menu with no
                // parent is labeled by getName, the others by getMainPageName.
                while (curTopMenu.getParentMenu() != null)
				{
					curTopMenu = curTopMenu.getParentMenu();


					String tempStringName = null == curTopMenu.getParentMenu() ? curTopMenu.getName() :
						curTopMenu.getMainPageName(ctx);
					StringBuffer colSpanString2 = colSpanString;
					colSpanString = new StringBuffer();

                    colSpanString.append("<td valign='middle' nowrap style='font-size:7pt'>");
						
					colSpanString.append("<a target=rightframe href='");
					colSpanString.append(ctx.getPageURL(curTopMenu.getMainPageId()));
					colSpanString.append("'><b><font color='#111111'>");
					colSpanString.append(tempStringName);
					colSpanString.append("</font></b></a></td>");
					colSpanString.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");

					colSpanString.append(colSpanString2);
				}
			
			
			
				bcString.append(colSpanString);
				bcString.append("</tr></table>");

	
			_writeText(response, out, _wl_block30 ,_wl_block30Bytes);

			// Only pages flagged as addable or bookmarkable register a link with the left frame's
			// LastVisitedModule. The link HTML is JS-escaped because it is printed inside
			// single-quoted script arguments.
			if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) 
			{
		       String tempString = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+ctx.getPageTitle(subMenu)+"</td></a>" +"";
			
			_writeText(response, out, _wl_block31 ,_wl_block31Bytes);
			out.print( String.valueOf(ctx.getPageId(subMenu)) );
			_writeText(response, out, _wl_block32 ,_wl_block32Bytes);
			out.print( String.valueOf(subMenu) );
			_writeText(response, out, _wl_block33 ,_wl_block33Bytes);
			out.print( String.valueOf( StringUtils.escapeForJS(tempString) ) );
			_writeText(response, out, _wl_block34 ,_wl_block34Bytes);
}

			_writeText(response, out, _wl_block35 ,_wl_block35Bytes);
			out.print( String.valueOf( bcString.toString()) );
			_writeText(response, out, _wl_block36 ,_wl_block36Bytes);
			// Hidden fields carry the numeric page id and its string form.
			out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
			out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");
					
	
      ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));
	  ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));

					// An invalid context shows only the access warning in place of the body, then
					// resets the flag. The look form and footer comment are skipped, but timing
					// and the bottom row are still written.
					if (!ctx.isValid())
					{
						out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_WARNING).toString(), -1));
						out.println(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
						out.println(ctx.getGUIContext().getLook().endParagraph());
						ctx.setValid(true);
					}					
					else
					{

					_writeText(response, out, _wl_block37 ,_wl_block37Bytes);
					out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())) );
					_writeText(response, out, _wl_block38 ,_wl_block38Bytes);
					out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())) );
					_writeText(response, out, _wl_block39 ,_wl_block39Bytes);
					out.print( String.valueOf( (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false")) );
					_writeText(response, out, _wl_block40 ,_wl_block40Bytes);
					// ignoreLengthCheck is true only when the default locale is ja_JP.
					out.print( String.valueOf( ((Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false") )) );
					_writeText(response, out, _wl_block41 ,_wl_block41Bytes);

							_writeText(response, out, _wl_block3 ,_wl_block3Bytes);

							_writeText(response, out, _wl_block2 ,_wl_block2Bytes);

// m_ctx is one field shared by all requests, so it is set and read under one lock.
String strLookCell;
synchronized (this)
{
// initJsp and displayLookInTR must stay in this block together. Otherwise a concurrent request
// could replace m_ctx between them, and the cell would be built from another user's context and
// look.
initJsp(httpRequest, ctx, out);
			// Only one look is offered. Its db value is what the link submits as display_look, and
			// toString(ctx) supplies its label; the remaining arguments are the recommendation
			// heading, description and preview image.
			strLookCell = displayLookInTR(LookEnum.PROF_LOOK_ENUM.db, LookEnum.PROF_LOOK_ENUM.toString(ctx), 
			"<b>The Norland Business Display Style</b>",
			"with simpler color schemes, newly introduced rollover icons, and better Netscape 4x rendering. " +
			"Features independent scrolling layers and static navigational/functional button lists " +
			"for more convenient movement through the application.", 
			"/images/newlook/prof_look_snap.gif");
}

				
			_writeText(response, out, _wl_block42 ,_wl_block42Bytes);
				
			out.print( String.valueOf( strLookCell ) );
			_writeText(response, out, _wl_block43 ,_wl_block43Bytes);

			_writeText(response, out, _wl_block44 ,_wl_block44Bytes);

			_writeText(response, out, _wl_block45 ,_wl_block45Bytes);
			out.print( String.valueOf( Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_MY_HOME)) );
			_writeText(response, out, _wl_block46 ,_wl_block46Bytes);
			
							_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
							
							_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
							
							_writeText(response, out, _wl_block1 ,_wl_block1Bytes);

					_writeText(response, out, _wl_block47 ,_wl_block47Bytes);

					}

            
			// Closes the body section of the performance log; it is reached on both the warning
			// path and the normal path.
			ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu));
					
					
			_writeText(response, out, _wl_block48 ,_wl_block48Bytes);

			// A timing failure is only printed, so the footer script and bottom row are still
			// written.
			try
			{
				timer.stop();
				out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
            	AustinPerformance.update(subMenu, timer.getDiff());
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}

			_writeText(response, out, _wl_block49 ,_wl_block49Bytes);
			out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
					
			_writeText(response, out, _wl_block50 ,_wl_block50Bytes);
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
			
			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);

			_writeText(response, out, _wl_block2 ,_wl_block2Bytes);

			_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
	
				}
					catch (Throwable e) 
					 {
						// Builds a script that sends the top window to the static error page,
						// passing the user's locale setting URL-encoded in UTF-8 (empty when
						// unset). If reading that setting fails, the exception leaves this catch,
						// the finally below still runs, and the outer catch handles it.
						StringBuffer sb = new StringBuffer(10000);

					String currentLocaleStr = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"), "");
                    sb.append("<script language=\"JavaScript\">" + "\n");
                    sb.append("top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?" + "locale" + "=" + java.net.URLEncoder.encode(currentLocaleStr, "UTF-8") + "\"" + "\n");
                    sb.append("</script>" + "\n");

						try
						{
							if (!(e instanceof AustinException))
							{
								// Failures that are not AustinException are logged to jsp.footer;
								// in every case the user gets the error-page redirect.
								Logger.getLogger("jsp.footer").error("Not an AustinException", e);
							}

							// When exception_visible is "true" and the user is an isAustin user,
							// the redirect script is replaced by an error page showing the stack
							// trace. The inner finally prints whatever sb holds, even if building
							// it failed partway.
							if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
							{
								CharArrayWriter caw = new CharArrayWriter(1000);
								PrintWriter pw = new PrintWriter(caw);

								e.printStackTrace(pw);
								// the error page replaces the redirect script
								sb.setLength(0);
								sb.append(UtilBean.showError(ctx, caw.toString()));
								pw.close();

							}
						}
						catch (Throwable e_1)
						{
						}
						finally
						{
			    			out.println(sb);
						}
					}
					finally
					{
		 			    // clean up the db connection as soon as possible
				    	try
						{
				    		// Releases the page's database resources before closing the whole-page
				    		// performance section. A transaction is then opened for the
				    		// performance dump, whose returned profile id is used in the popup
				    		// link.
				    		ctx.getDBContext().cleanUp();
							ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
							
							ctx.getDBContext().useTransaction();
                            int nProfileId = ctx.getPerfLog().dump();

                            try
                            {
                                // The profile link is shown only when the session holds
                                // PERF_POPUP. A failure here is logged and does not stop the
                                // commit.
                                Object objFlag = ctx.getSessionContext().getFromSession("PERF_POPUP");
                                
                                if (objFlag != null && popupFlag)
                                {
                                    String strUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?" + "profile_id" + "=" + nProfileId;
                                    String strScript = "onClick=\"openTrigoPopupWin('" + strUrl + "'); return false;\"";
                                    String strLink = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", strScript, false, null);

                                    out.println(UtilBean.showResult(ctx, "Profile info for " + nProfileId + " ready at " + strLink));
                                }
                            }
                            catch (Throwable t4_display_popup_profile)
                            {
                                Logger.getLogger("jsp.footer").error("Could not display popup", t4_display_popup_profile);
                            }

                            // On any failure in this block the transaction is rolled back and
                            // logged. The finally cleans up the database again in every case.
                            ctx.getDBContext().commit();
				    	}
			    		catch (Throwable t1_db_commit)
						{
							ctx.getDBContext().rollback();
				    		t1_db_commit.printStackTrace();
							Logger.getLogger("jsp.footer").error("Performance: rollback", t1_db_commit);
			    		}
						finally
						{
							ctx.getDBContext().cleanUp();
						}
						// Runs after the commit or rollback. If the rollback itself throws, the
						// finally still cleans up, but this call is skipped and the exception goes
						// to the outer catch.
						FuzaoThread.unregisterThread();
					}

					// Forwarding happens only when a forward URL is set on the GUI context. Its
					// parameters are appended with "?" before the first entry and "&" before the
					// rest, in HashMap iteration order, without encoding. Example: {a=1, b=2}
					// could become "?a=1&b=2".
					if(null != ctx 
						&& null != ctx.getGUIContext()
						&& ctx.getGUIContext().isJSPForwardSet())
					{
						StringBuffer sbParams = new StringBuffer("");
                        HashMap hmForwardParams = ctx.getGUIContext().getJSPForwardParams();
                        if(null != hmForwardParams && hmForwardParams.size() > 0)
                        {
                            int i=0;
                            for (Iterator iterator = hmForwardParams.entrySet().iterator(); iterator.hasNext();)
                            {
                                Map.Entry mapEntry = (Map.Entry) iterator.next();
                                String key = (String)mapEntry.getKey();
                                String value = (String)mapEntry.getValue(); 
                            
                                if(i == 0 )
                                {
                                    sbParams.append("?"+key+"="+value+"");
                                }
                                else
                                {
                                    sbParams.append("&"+key+"="+value+"");
                                }
				
				i++;
			    }
                 }
                                
						// The parameter string is encoded as UTF-8 and the bytes are read back as
						// ISO8859-1. Each non-ASCII character therefore turns into one character
						// per UTF-8 byte, two for a two-byte character.
						String strForwardTo = ctx.getGUIContext().getJSPForwardURL()
						+ new String(sbParams.toString().getBytes("UTF-8"), "ISO8859-1");
										
						// Clears the stored URL so the forward is not repeated on a later request
						// that uses this context.
						ctx.getGUIContext().setJSPForwardURL(null);

						// Drops the page already buffered so only the forward target's output is
						// sent; this needs the buffer to be still unflushed.
						out.clear();			

	    				pageContext.forward(strForwardTo);
	    				return;
					}

					_writeText(response, out, _wl_block1 ,_wl_block1Bytes);

					_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
					
					_writeText(response, out, _wl_block1 ,_wl_block1Bytes);

	
			} catch( Throwable e )
			{
				// SkipPageException ends the page silently. Any other error first pops nested
				// writers back to the base writer and releases tags, then goes to the page
				// context's error handling.
				if( !(e instanceof javax.servlet.jsp.SkipPageException) ) {
					while( out != null && out != toClose ) {
						out = pageContext.popBody();
					}
					releaseTags( __current);
					
					pageContext.handlePageException( e );
				}
			}

	} //end _jspService

}
