/*
 * Serves an administration page that lists the files under the log directory beneath Const.TOP and
 * lets the user open one in a popup window. The popup is pointed at the tail-processing page with
 * the chosen file, a line count and an entire-file flag. _jspService writes the page top to
 * bottom: fixed HTML and script blocks go out through _writeText, with computed values printed
 * between them. The session-scoped AustinContext drives the login check, access rights, locale,
 * activity logging, performance timing and a database transaction that the finally block commits
 * or rolls back. A forward URL left on the context's GUI context is followed only after that
 * cleanup has run.
 */
package jsp_servlet._administration;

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
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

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
 * Page listing the files in the server log directory so one can be opened for tailing.
*/

public final class __tail_log extends JspBase implements StaleIndicator {


 /**
  * Declared ahead of the block fields so its initializer runs first during static initialisation;
  * a later _getBytes call can then clear it and the false value sticks. Once false, _writeText
  * prints the strings and never touches the byte arrays.
  */
 private static boolean _WL_ENCODED_BYTES_OK = true;



 /**
  * Charset every static block is pre-encoded with; _hasEncodingChanged accepts this name and its
  * Latin-1/ASCII aliases as "unchanged".
  */
 private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

 /**
  * Each static block is a String paired with a byte array encoded once at class load. _jspService
  * emits the blocks in page order and prints dynamic values between consecutive blocks.
  */
 private static final String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
 /**
  * Holds null if the Latin-1 charset is unavailable; in that case _WL_ENCODED_BYTES_OK is false,
  * so _writeText never reads this array.
  */
 private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );
 private static final String  _wl_block1 ="\n\n";
 private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );
 private static final String  _wl_block2 ="\n";
 private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );
 private static final String  _wl_block3 ="\n\n\n";
 private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );
 /**
  * Blocks 4, 5 and 6 build the opening html tag; block 5 (the RTL attribute) is written only when
  * the user's locale is a bidi region. Block 12 reuses block 5 the same way.
  */
 private static final String  _wl_block4 ="\n<html ";
 private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );
 private static final String  _wl_block5 =" dir=\"RTL\" ";
 private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );
 private static final String  _wl_block6 =">\n";
 private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );
 private static final String  _wl_block7 ="<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
 private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );
 private static final String  _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
 private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );
 private static final String  _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
 private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );
 /**
  * The popup script is split around the td tag so the optional GB18030 font style can be printed
  * between block 10 and block 11.
  */
 private static final String  _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
 private static final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );
 private static final String  _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
 private static final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );
 private static final String  _wl_block12 ="\n\n<html ";
 private static final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );
 private static final String  _wl_block13 =">\n<head>\n<title>";
 private static final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );
 private static final String  _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
 private static final byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );
 private static final String  _wl_block15 ="\">\n\n";
 private static final byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );
 private static final String  _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
 private static final byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );
 private static final String  _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
 private static final byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );
 /**
  * Blocks 18 to 28 form the session-timeout reminder script. Between them the server prints the
  * reminder delay in milliseconds and the localized warning text. With the default 1800-second
  * interval, remind_time is 300, so each delay prints as (1800-300)*1000 = 1500000.
  */
 private static final String  _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
 private static final byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );
 private static final String  _wl_block19 =")\n        {\n            if (window.confirm(\"";
 private static final byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );
 private static final String  _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
 private static final byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );
 private static final String  _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
 private static final byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );
 /**
  * Starts with "-timeSinceLastPost", so the delay printed just before it becomes "delay minus
  * elapsed time" in the browser. This reschedules the check for the remaining time only.
  */
 private static final String  _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
 private static final byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );
 private static final String  _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
 private static final byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );
 private static final String  _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
 private static final byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );
 private static final String  _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
 private static final byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );
 private static final String  _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
 private static final byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );
 private static final String  _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
 private static final byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );
 private static final String  _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
 private static final byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );
 private static final String  _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
 private static final byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );
 /**
  * Declares the bookmark variables. Blocks 31 to 34 fill them and register the link with the left
  * frame, but only for addable or bookmarkable pages.
  */
 private static final String  _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
 private static final byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );
 private static final String  _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
 private static final byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );
 private static final String  _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
 private static final byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );
 private static final String  _wl_block33 ="', '";
 private static final byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );
 private static final String  _wl_block34 ="');\n           }\n        }\n    }\n";
 private static final byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );
 /**
  * Blocks 35 and 36 wrap the breadcrumb HTML built in _jspService. The script writes it into the
  * parent window's path_of_active_page element when that element exists.
  */
 private static final String  _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
 private static final byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );
 private static final String  _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
 private static final byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );
 /**
  * Blocks 37 to 41 expose two escaped messages, the bidi flag and the ja_JP length-check flag as
  * JavaScript values. The server prints the values between the blocks.
  */
 private static final String  _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
 private static final byte[]  _wl_block37Bytes = _getBytes( _wl_block37 );
 private static final String  _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
 private static final byte[]  _wl_block38Bytes = _getBytes( _wl_block38 );
 private static final String  _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
 private static final byte[]  _wl_block39Bytes = _getBytes( _wl_block39 );
 private static final String  _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
 private static final byte[]  _wl_block40Bytes = _getBytes( _wl_block40 );
 private static final String  _wl_block41 =";\n\n</script>\n";
 private static final byte[]  _wl_block41Bytes = _getBytes( _wl_block41 );
 /**
  * openTailWin opens only one tail window at a time and reuses it while it is open. The URL
  * printed after this block is the tail-processing page; block 43 then appends the selected
  * radio's file path, num_lines and the entire_file checkbox state as query parameters.
  */
 private static final String  _wl_block42 ="\n\n<script language=\"JavaScript\">\nvar win_tail_log = null;\n\nfunction openTailWin() {\n    if (win_tail_log == null || win_tail_log.closed)\n    {\n        var f = document.tailLog;\n        win_tail_log = window.open(\"";
 private static final byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );
 private static final String  _wl_block43 ="?filename=\" + get_selected_radio(f.filename).value + \"&num_lines=\" + f.num_lines.value + \"&entire_file=\" + f.entire_file.checked, \"\", \"width=800,height=400,resizable=yes,scrollbars=yes\");\n        win_tail_log.focus();\n    }\n}\n\nfunction closeWin() {\n    if (win_tail_log != null && !win_tail_log.closed)\n        win_tail_log.close();\n}\n\n</script>\n<form method=\"post\"  name=\"tailLog\" action=\"";
 private static final byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );
 private static final String  _wl_block44 ="\" onsubmit='return true'>\n<b><font size=3>";
 private static final byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );
 private static final String  _wl_block45 ="</font></b>\n<br><br>\n<table width=\"100%\" border=0 cellspacing=0 cellpadding=0>\n\n";
 private static final byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );
 private static final String  _wl_block46 ="\n\n</table>\n\n\n<table border=0 cellspacing=0 cellpadding=0><tr>\n<td nowrap>";
 private static final byte[]  _wl_block46Bytes = _getBytes( _wl_block46 );
 private static final String  _wl_block47 ="</td>\n<td><input type=\"checkbox\" name=\"entire_file\"></td>\n<td nowrap>";
 private static final byte[]  _wl_block47Bytes = _getBytes( _wl_block47 );
 /**
  * Pre-fills the line count with 500. The browser sends whatever the field holds as num_lines
  * without any check here.
  */
 private static final String  _wl_block48 ="</td>\n<td><input name=\"num_lines\" size=\"10\" value=\"500\"></td>\n<td>";
 private static final byte[]  _wl_block48Bytes = _getBytes( _wl_block48 );
 private static final String  _wl_block49 ="\n</td>\n</tr>\n</form>\n</table>\n\n";
 private static final byte[]  _wl_block49Bytes = _getBytes( _wl_block49 );
 private static final String  _wl_block50 ="\n\n\n<!-- start footer -->\n\n";
 private static final byte[]  _wl_block50Bytes = _getBytes( _wl_block50 );
 /**
  * Blocks 51 and 52 compute client render time from initialTime. The server-side line printed
  * between them appends the server time to the same sPerformance string.
  */
 private static final String  _wl_block51 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
 private static final byte[]  _wl_block51Bytes = _getBytes( _wl_block51 );
 private static final String  _wl_block52 ="\n// alert(sPerformance);\n</script>\n\n";
 private static final byte[]  _wl_block52Bytes = _getBytes( _wl_block52 );
 private static final String  _wl_block53 ="\n\n</body>\n</html>\n";
 private static final byte[]  _wl_block53Bytes = _getBytes( _wl_block53 );

    /**
     * Identifier of this page. It selects the title, menu, access action, activity-log page id,
     * performance labels and URL used throughout _jspService.
     */
    static int subMenu = ResourceList.PAGE_OBJ_TAIL_LOG;


    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/tail_log.jsp#1 $";
    static final String cvsTagName = "$Name$";
    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();


 /**
  * Walks from the given tag up its parent chain, calling release on each classic Tag and ignoring
  * any failure. SimpleTags are only stepped through. _jspService always passes null here, so the
  * loop body does not run.
  */
 private static void __jsp_releaseTags (JspTag PageScopeTag) {
   JspTag currentTag = PageScopeTag;
   JspTag nextTag = null;

   while (null != currentTag) {
     if (currentTag instanceof Tag) {
       Tag __jspx_tag = (Tag)currentTag;
       nextTag = __jspx_tag.getParent();
       try { __jspx_tag.release(); } catch (Exception e1) {}
     }
     else
      nextTag = ((SimpleTag)currentTag).getParent();
     currentTag = nextTag ;
   }
 }


 /**
  * Casts the servlet context to StaleChecker; the container's context must implement that
  * interface or the cast throws ClassCastException.
  */
 public boolean _isStale() {
    return _staticIsStale(
     (StaleChecker) getServletConfig().getServletContext());
 }



 /**
  * Returns true as soon as the page itself or any of its five included fragments is reported stale
  * against its recorded timestamp. The remaining checks are skipped once one matches.
  */
 public static boolean _staticIsStale(StaleChecker servletContext) {


    if (servletContext.isResourceStale("/administration/tail_log.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles")) {return true;}

    if (servletContext.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {return true;}

    if (servletContext.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {return true;}

    if (servletContext.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {return true;}

    if (servletContext.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {return true;}

    if (servletContext.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {return true;}

    return false;
 }


    /**
     * Takes the byte fast path only when pre-encoding succeeded and the response still uses a
     * Latin-1 family charset. In that case the writer must be a ByteWriter, or the cast fails.
     * Otherwise the string is printed and the writer encodes it in the response's charset.
     */
    private static void _writeText(ServletResponse res, JspWriter writer,
                                   String s, byte b[])
        throws IOException
    {
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(res))
            ((ByteWriter) writer).write(b,s);
        else
            writer.print(s);
    }

    /**
     * Check whether the encoding the response uses at runtime differs from
     * the Latin-1 family the static blocks were encoded with.
     */
    private static boolean _hasEncodingChanged(ServletResponse res)
    {
        // Any charset other than the four listed names counts as changed. A null encoding also
        // counts as changed, because none of the equals checks match null.
        String runEnc = res.getCharacterEncoding();
        if (!"ISO-8859-1".equals(runEnc) && !"Cp1252".equals(runEnc)
                && !"ISO8859_1".equals(runEnc) && !"ASCII".equals(runEnc))
        {
            if ("ISO-8859-1".equals(runEnc))
                return false;
            return true;
        }
        return false;
    }

    /**
     * On UnsupportedEncodingException, clears the shared flag and returns null instead of
     * throwing. This keeps class initialisation alive and switches _writeText to the print path.
     */
    private static byte[] _getBytes(String s)
    {
        try { return s.getBytes(_WL_ORIGINAL_ENCODING); }
        catch (UnsupportedEncodingException e)
        {
             _WL_ENCODED_BYTES_OK = false;
             return null;
        }
    }




  /**
   * Renders the whole page. It writes the header, runs the login and access checks, adds the log
   * directory listing or a no-privilege warning, then writes the footer. It then commits the
   * performance data and finally honours any pending forward.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
 throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    JspTag PageScopeTag = null;

    // Creates a session-backed page context with an 8192-character autoflushing buffer. The
    // out.clear calls before each forward only work while the output written so far has not yet
    // been flushed.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

    JspWriter out = pageContext.getOut();
    JspWriter _originalOut = out;
    // Creates a session if none exists, so the lock below and the session-scoped context always
    // have a session.
    HttpSession session = request.getSession(true);

    try  {
      _writeText(response, out,_wl_block0, _wl_block0Bytes);
      _writeText(response, out,_wl_block1, _wl_block1Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block1, _wl_block1Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block3, _wl_block3Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block1, _wl_block1Bytes);
 HTTPUtils.setHttpServletResponseHeadersForHTML(response); 
      _writeText(response, out,_wl_block1, _wl_block1Bytes);
      _writeText(response, out,_wl_block3, _wl_block3Bytes);

    AustinContext ctx = null;
    // Locks the session so two concurrent requests from one user cannot each create and store
    // their own AustinContext.
    synchronized (session)
    {
        ctx = (AustinContext)pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
        if (ctx== null){
            ctx = new AustinContext();
            pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
        }
    }

      _writeText(response, out,_wl_block4, _wl_block4Bytes);

 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      _writeText(response, out,_wl_block5, _wl_block5Bytes);
}
      _writeText(response, out,_wl_block6, _wl_block6Bytes);


    // Wraps the request. Every parameter read after this point goes through the wrapper rather
    // than the raw request.
    HttpServletRequest req = new FuzaoRequest(request);
    boolean popup = true;


    // A trigo_login parameter that checkString does not turn into null makes the context
    // initialise itself from the request before the validity check below.
    String trigoLogin = StringUtils.checkString(req.getParameter("trigo_login"),null);
    if (null != trigoLogin)
    {
        ctx.initializeContextFromRequest(req);
    }

    // The user is not logged in. The method records a return URL, discards the buffered output and
    // forwards to the login page; the early return then skips the performance, database and
    // forward handling at the end of the method.
    if (!ctx.getSecurityContext().isValid()) {

        String returnURL = null;

        // The return URL is kept only for the secure-invoker page or a login attempt. Otherwise
        // null is stored, which replaces any forward URL left from an earlier request.
        if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin) {
            returnURL = req.getRequestURI() + "?" + req.getQueryString();
        }
        ctx.getGUIContext().setJSPForwardURL(returnURL);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
 out.clear(); 
        // parm_info is always empty, so the forward goes to the login page URL unchanged.
        String url =  Tools.getURL(ctx,ResourceList.PAGE_OBJ_ENTER_LOGIN);
        String[][] parm_info = new String[0][];
        String encoding = req.getCharacterEncoding();
        if (encoding == null) {
            encoding = "ISO-8859-1";
        }
         if(parm_info.length == 0) {
            pageContext.forward(url);
        }else {
            pageContext.forward(HttpParsing.makeURI(url, parm_info, encoding));
        }
        return;
    }
    try {
        // Registers this thread under the page URL; the outer finally unregisters it once the
        // database work is done.
        FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
        ctx.getPerfLog().reset();
        ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));


        // Builds the view action name from the page id plus "__view". The user's access to that
        // action decides whether the page body may be shown.
        int actionID = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
        boolean view =  ctx.getSecurityContext().hasAccess(actionID);


        // Actions named PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or SERVER__view,
        // are treated as viewable whatever the user's rights are.
        if (ObjectActionInfo.getObjectActionName(actionID).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(actionID).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(actionID).endsWith("SERVER__view"))
        { view = true;}


        // True only when the user lacks view access and the page is none of the listed exempt
        // pages.
        boolean no_access =
        (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
        && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
        && (!view)
        && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
        && (subMenu != ResourceList.PAGE_OBJ_RENDERER)
        && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
        && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);



        boolean austin_only_page = ((ctx.getPageAustinOnlyFlag(subMenu)) && (!ctx.isAustin()));
        // Pages whose id begins with HELP_ are never invalidated. For any other page, marking the
        // context invalid makes the body branch further down show the no-privilege warning instead
        // of the listing.
        if ((no_access || austin_only_page) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
            ctx.setValid(false);
        }



        ctx.getGUIContext().setCurrentSubMenu(subMenu);
        // Company id of the current context; the activity log uses it instead of the user's own
        // company when isAustin() is true.
        int ccid = ctx.getCompanyId();

      _writeText(response, out,_wl_block1, _wl_block1Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block7, _wl_block7Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block8, _wl_block8Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);

    String fontStyle = "";
    // When GB18030 support is switched on in configuration, the popup table cell gets a
    // font-family style. Otherwise fontStyle stays empty and prints nothing.
    if(Configuration.getValue("GB18030_enabled","off").equals("on"))
    {
        fontStyle = "style=\"font-family:" + "\u5B8B\u4F53-18030" + "\"";
    }

      _writeText(response, out,_wl_block9, _wl_block9Bytes);
      _writeText(response, out,_wl_block10, _wl_block10Bytes);
      out.print( fontStyle );
      _writeText(response, out,_wl_block11, _wl_block11Bytes);



    // Starts the server-side timer. It is stopped in the footer script, so the reported server
    // time covers everything rendered from here on.
    AustinTimer timer = new AustinTimer();

    String clientLocale = req.getParameter("locale");
    // Empty values and the literal string "null" are ignored. Otherwise the value is split on
    // underscores: "fr_CA" gives language fr and country CA, "en" gives only a language, and any
    // token after the third is dropped. StringTokenizer skips empty tokens, so "_US" becomes
    // language "US".
    if (null != clientLocale && !clientLocale.equals("") && !clientLocale.equals("null"))
    {

        String country = "";
        String variant = "";
        String language = "";
        StringTokenizer strTok = new StringTokenizer(clientLocale,"_");
        if (strTok.hasMoreTokens())
        {
            language = strTok.nextToken();
            if (strTok.hasMoreTokens())
            {
                country = strTok.nextToken();
                if (strTok.hasMoreTokens())
                    variant = strTok.nextToken();
            }
        }
        ctx.getLocaleContext().setLocale(new Locale(language,country,variant));

    }

    // bit 1 of the log flag: record user activity
    if ( (1 & ctx.getSecurityContext().getLogFlag()) == 1)
    {
        int user_id = ctx.getSecurityContext().getUserId();
        // When isAustin() is true, the row is attributed to the current context company (ccid);
        // otherwise it goes to the user's own company. Each page view writes one row with the
        // current time.
        int company_id = (ctx.isAustin()) ? ccid : ctx.getSecurityContext().getCompanyId();
        int page_id1 = subMenu;
        Date now = new Date();
        GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(user_id, company_id, page_id1, now));
    }

    ctx.getLocalContext().setPage(subMenu);
    ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

    // Rebuilds the display look before its style sheet is printed in the head below. The order
    // matters, because otherwise the old look's styles would be written.
    if (null != req.getParameter("display_look"))
        ctx.getGUIContext().buildLook(req.getParameter("display_look"));

      _writeText(response, out,_wl_block12, _wl_block12Bytes);

if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      _writeText(response, out,_wl_block5, _wl_block5Bytes);
}
      _writeText(response, out,_wl_block13, _wl_block13Bytes);
      out.print( Tools.displayTitle(ctx, subMenu) );
      _writeText(response, out,_wl_block14, _wl_block14Bytes);
      out.print( Const.CHARSET_VALUE );
      _writeText(response, out,_wl_block15, _wl_block15Bytes);
      out.print( UtilBean.getHeadFont() );
      _writeText(response, out,_wl_block16, _wl_block16Bytes);
      _writeText(response, out,_wl_block17, _wl_block17Bytes);
      _writeText(response, out,_wl_block1, _wl_block1Bytes);
      out.print( ctx.getGUIContext().getLook().getStyleSheet() );
      _writeText(response, out,_wl_block1, _wl_block1Bytes);
      out.print( UtilBean.getAppFont(ctx) );
      _writeText(response, out,_wl_block1, _wl_block1Bytes);


    // Session lifetime in seconds, falling back to 1800 when the setting is missing or not an
    // integer. The reminder fires one sixth earlier, using integer division: 1800 gives
    // remind_time 300, which the message shows as 300/60 = 5 minutes.
    int max_inactive_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval") , 30*60);
    int remind_time = max_inactive_interval/6;

      _writeText(response, out,_wl_block18, _wl_block18Bytes);
      out.print( (max_inactive_interval-remind_time)*1000 );
      _writeText(response, out,_wl_block19, _wl_block19Bytes);
      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{remind_time/60+""} ));
      _writeText(response, out,_wl_block20, _wl_block20Bytes);
      out.print( (max_inactive_interval-remind_time)*1000 );
      _writeText(response, out,_wl_block21, _wl_block21Bytes);
      out.print( (max_inactive_interval-remind_time)*1000 );
      _writeText(response, out,_wl_block22, _wl_block22Bytes);
      out.print( (max_inactive_interval-remind_time)*1000 );
      _writeText(response, out,_wl_block23, _wl_block23Bytes);
      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{remind_time/60+""} ));
      _writeText(response, out,_wl_block24, _wl_block24Bytes);
      out.print( (max_inactive_interval-remind_time)*1000 );
      _writeText(response, out,_wl_block25, _wl_block25Bytes);
      out.print( (max_inactive_interval-remind_time)*1000 );
      _writeText(response, out,_wl_block26, _wl_block26Bytes);
      out.print( (max_inactive_interval-remind_time)*1000 );
      _writeText(response, out,_wl_block27, _wl_block27Bytes);
      out.print( (max_inactive_interval-remind_time)*1000 );
      _writeText(response, out,_wl_block28, _wl_block28Bytes);
      out.print( UtilBean.getToolbarPos(ctx) );
      _writeText(response, out,_wl_block29, _wl_block29Bytes);





    StringBuffer path = new StringBuffer();
    StringBuffer inner = new StringBuffer();


    // Starts from this page's menu; its colour scheme supplies the separator image used between
    // breadcrumb entries.
    TopMenu2 tm = (ctx.getMenu(subMenu));
    IColorScheme cscheme = ctx.getGUIContext().getColorScheme(tm.getColorSchemeName());

    path.append(
        "<table cellspacing=0 cellpadding=1 border=0> <tr> ");


    inner.append(
        "<td valign='middle' nowrap style='font-size:7pt' width='100%'>");


    // The current page name is the last breadcrumb cell and the only one without a link.
    inner.append("<b><font color='#111111'>"
                     + tm.getMainPageName(ctx) + "</font></b></td>");

    // Climbs to the root menu and prepends a linked cell plus a separator for each ancestor. The
    // root shows its own name and the others show their main page name. Three levels therefore
    // give "Root > Parent > Current", with the root cell first.
    while (tm.getParentMenu() != null) {
        tm = tm.getParentMenu();
        String tmName;
        if (null == tm.getParentMenu()) {
            tmName = tm.getName();
        } else {
            tmName = tm.getMainPageName(ctx);
        }

        // Prepends by swapping in a fresh buffer, writing the ancestor's cells and then appending
        // the previous contents.
        StringBuffer temp = inner;
        inner = new StringBuffer();

        inner.append(
            "<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
        inner.append(ctx.getPageURL(tm.getMainPageId()));
        inner.append("'><b><font color='#111111'>");
        inner.append(tmName);
        inner.append("</font></b></a></td>");

        inner.append("<td valign='middle'>" + cscheme.getSeparatorImgTag(ctx) +
                     "</td>");

        inner.append(temp);
    }

    path.append(inner);
    path.append("</tr></table>");

      _writeText(response, out,_wl_block30, _wl_block30Bytes);

  // Only addable or bookmarkable pages register a link with the left frame's last-visited module.
  if(ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
  {
     // The link markup goes through escapeForJS before printing, because it is placed inside a
     // single-quoted JavaScript argument.
     String name = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">"+
    ""+
     "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+
     ctx.getPageTitle(subMenu)+"</td></a>";
      _writeText(response, out,_wl_block31, _wl_block31Bytes);
      out.print( ctx.getPageId(subMenu) );
      _writeText(response, out,_wl_block32, _wl_block32Bytes);
      out.print( subMenu );
      _writeText(response, out,_wl_block33, _wl_block33Bytes);
      out.print( StringUtils.escapeForJS(name) );
      _writeText(response, out,_wl_block34, _wl_block34Bytes);
  }
      _writeText(response, out,_wl_block35, _wl_block35Bytes);
      out.print( path.toString() );
      _writeText(response, out,_wl_block36, _wl_block36Bytes);


    // Emits the page's numeric id and string id as hidden inputs.
    out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
    out.println("<input type=hidden name=pageStr value='" +
                ctx.getPageId(subMenu) + "'>");

    ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

    ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));


    // Shows the privilege warning in place of the listing. It then resets the flag, because the
    // context lives in the session and would otherwise keep every later page invalid.
    if (!ctx.isValid()) {
        out.println(ctx.getGUIContext()
                    .getLook()
                    .startParagraph(subMenu,
                                    ctx.getMessage(ResourceList.ADMIN_INFO_WARNING)
                                    .toString(),
                                    -1));
        out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() +
                    "<br>");
        out.println(ctx.getGUIContext().getLook().endParagraph());
        ctx.setValid(true);
    } else {




      _writeText(response, out,_wl_block37, _wl_block37Bytes);
      out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
      _writeText(response, out,_wl_block38, _wl_block38Bytes);
      out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
      _writeText(response, out,_wl_block39, _wl_block39Bytes);
      out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false" );
      _writeText(response, out,_wl_block40, _wl_block40Bytes);
      out.print( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false" );
      _writeText(response, out,_wl_block41, _wl_block41Bytes);
      _writeText(response, out,_wl_block1, _wl_block1Bytes);

    File f = null;
    // The listing covers files directly in this directory plus files one level down in its
    // subdirectories.
    String log_dir = Const.TOP + "/logs/";
    String error_msg = "";
    // Placeholder value set to the epoch; each listed file overwrites it with that file's own
    // modification time.
    Date file_last_modified = new Date(0);


      _writeText(response, out,_wl_block42, _wl_block42Bytes);
      out.print( Tools.getURL(ctx, ResourceList.PAGE_OBJ_PROC_TAIL) );
      _writeText(response, out,_wl_block43, _wl_block43Bytes);
      out.print( Tools.getURL(ctx, ResourceList.PAGE_OBJ_PROC_TAIL) );
      _writeText(response, out,_wl_block44, _wl_block44Bytes);
      out.print( ctx.getMessage(ResourceList.ADMINISTRATION_INFO_LOG_DIRECTORY_LISTING).toString() );
      _writeText(response, out,_wl_block45, _wl_block45Bytes);

    try {
        ArrayList other_dirs = new ArrayList();

        // Orders files by their full path string, which within one directory is plain name order.
        Comparator sorter = new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                return o1.toString().compareTo(o2.toString());
            }
            public boolean equals(Object o)
            {
                return o.toString() == toString();
            }
        };

        // Maps a directory path string to the file names found in it. The contains check keeps
        // each name once per directory.
        HashMap allfiles = new HashMap();

        try {
            // First pass: files directly in the log directory are grouped under its path, and
            // subdirectory names are kept for the second pass. If listFiles returns null
            // (directory missing or unreadable), the sort throws, and the catch records the
            // message and leaves the map empty.
            f = new File(log_dir);
            File[] files = f.listFiles();
            Arrays.sort(files,sorter);
            for (int twD = 0; twD < files.length ; ++twD)
            {
                if (files[twD].isFile())
                {
                    String filename = files[twD].getName();
                    ArrayList files_ = (ArrayList)allfiles.get(f.toString());
                    if (null == files_)
                        files_ = new ArrayList();
                    if (!files_.contains(filename))
                        files_.add(filename);
                    allfiles.put(f.toString(),files_);
                 }
                else
                    other_dirs.add(files[twD].getName());
            }
        } catch (Exception e) {
            error_msg += ctx.getMessage(ResourceList.ADMINISTRATION_INFO_COULD_NOT_RETRIEVE_LOG_INFO).toString();
        }

        // Second pass: lists the files in each subdirectory. An exception stops the remaining
        // subdirectories and adds the db pool message, but entries gathered so far are still
        // rendered.
        try {
            for (int twD = 0 ; twD < other_dirs.size() ; ++twD)
            {
                f = new File(log_dir + other_dirs.get(twD));
                // Any subdirectory whose path ends in db_pool is left out of the listing.
                if ( !(f.toString().endsWith("db_pool")) ) {
                    File[] files;
                    files = f.listFiles();
                    Arrays.sort(files,sorter);
                    for (int i1 = 0; i1 < files.length ; ++i1)
                    {
                        if (files[i1].isFile())
                        {
                            String filename = files[i1].getName();
                            ArrayList files_ = (ArrayList)allfiles.get(f.toString());
                            if (null == files_)
                                files_ = new ArrayList();
                            if (!files_.contains(filename))
                                files_.add(filename);
                            allfiles.put(f.toString(),files_);
                        }
                    }
                }
            }
        } catch (Exception e2) {
            error_msg += ctx.getMessage(ResourceList.ADMINISTRATION_INFO_COULD_NOT_RETRIEVE_DB_POOL_INFO).toString();
        }
        // The TreeSet sorts directory keys. The log directory's path is a prefix of each
        // subdirectory path, so it sorts first, e.g. "/srv/logs" before "/srv/logs/app".
        Set keys = new TreeSet(allfiles.keySet());
        Iterator i = keys.iterator();
        while (i.hasNext()) {
            String dir = (String)i.next();
            if (null == dir)
                continue;
            ArrayList files_ = (ArrayList)allfiles.get(dir);
            if (null == files_)
                continue;
            File fieldsFile = new File(dir);
            // Paths are re-checked at render time. A directory that has vanished gets no heading,
            // and a file that has vanished gets no row.
            if (fieldsFile.isDirectory())
                out.println("<tr bgcolor='#d4d4d4'><td colspan='4'><b>" + dir + "</b></td></tr>");
            for (int i1 = 0 ; i1 < files_.size() ; i1++)
            {
                String filename = (String)files_.get(i1);
                File file = new File(dir ,filename);
                if (file.isFile())
                {
                file_last_modified = new Date(file.lastModified());
                // The modification time is formatted with the user's date preferences; the true
                // argument is passed through to formatDateAsUserSpecified.
                String lastMidTS = ctx.getDateContext().formatDateAsUserSpecified( file_last_modified, true);
                String filename_ = "<tr><td width='200'> " + file.getName() + "</td>";
                String lastModTime_ = filename_ + "<td width='180'> " + lastMidTS + "</td>";
                String fileSize_ = lastModTime_ + "<td width='100'>&nbsp;&nbsp;&nbsp; " + file.length() + " " + ctx.getMessage(ResourceList.GENERAL_INFO_BYTES).toString() +"</td><td>";
                // The radio's value is the directory, a separator and the file name. openTailWin
                // sends this value as the filename parameter of the tail page.
                String checkOpt_ = fileSize_ + " <input name='filename' checked type='radio' value=";
                checkOpt_ += "'" + dir + File.separator + filename + "'";
                checkOpt_ += "></td></tr>";
                out.println(checkOpt_);
                }
            }
        }
    } catch (Exception e) {
        out.println("Error rendering logs page; <br> " +
                    "Please view log files directly.");
        error_msg += ctx.getMessage(ResourceList.ADMINISTRATION_INFO_ERROR_RETRIEVING_LOG_DATA).toString();
    }

      _writeText(response, out,_wl_block46, _wl_block46Bytes);
      out.print( ctx.getMessage(ResourceList.ADMINISTRATION_INFO_ENTIRE_LOG_FILE).toString() );
      _writeText(response, out,_wl_block47, _wl_block47Bytes);
      out.print( ctx.getMessage(ResourceList.ADMINISTRATION_INFO_NUMBER_OF_LINES).toString() );
      _writeText(response, out,_wl_block48, _wl_block48Bytes);
      // The onClick handler opens the tail window and returns false, so the tailLog form itself is
      // never posted.
      out.print( UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.COMMON_MAP_SUBMIT), ctx.getMessage(ResourceList.ADMINISTRATION_INFO_VIEW_LOGS).toString(), "onClick='openTailWin(); return false'", true, null) );
      _writeText(response, out,_wl_block49, _wl_block49Bytes);

     // Messages collected from the listing passes are shown together below the form.
     if (!"".equals(error_msg))
        out.println("<br> <br> <i> " +  error_msg  + "</i>");

      _writeText(response, out,_wl_block1, _wl_block1Bytes);

      _writeText(response, out,_wl_block2, _wl_block2Bytes);

      _writeText(response, out,_wl_block2, _wl_block2Bytes);

      _writeText(response, out,_wl_block2, _wl_block2Bytes);

      _writeText(response, out,_wl_block50, _wl_block50Bytes);
}

    ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));




      _writeText(response, out,_wl_block51, _wl_block51Bytes);

    // Writes the server time into the footer script and records it against this page in the
    // performance statistics. Any failure only prints a stack trace, so the page still completes.
    try {
        timer.stop();
        out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
        AustinPerformance.update(subMenu, timer.getDiff());
    } catch (Throwable e3) {
        e3.printStackTrace();
    }
      _writeText(response, out,_wl_block52, _wl_block52Bytes);



    out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

      _writeText(response, out,_wl_block53, _wl_block53Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block1, _wl_block1Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      } catch( Throwable e) {
        final String redirect = "<script language=\"JavaScript\">" + "\n" +
        "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"")+"\"" + "\n" +
        "</script>" + "\n";
        String returnScript = redirect;

        try {
            // AustinException is expected from application code and is not logged here; every
            // other Throwable is logged to the jsp.footer logger.
            if (!(e instanceof AustinException)) {
                Logger logger = Logger.getLogger("jsp.footer");
                logger.error("Not an AustinException", e);
            }
            // Shows the stack trace only when exception_visible is "true" and isAustin() is true;
            // otherwise the redirect script is used.
            if ("true".equals(Configuration.getValue("exception_visible", ""))
                    && ctx.isAustin()) {
                CharArrayWriter charArrayWriter = new CharArrayWriter(1000);
                PrintWriter printWriter = new PrintWriter(charArrayWriter);
                e.printStackTrace(printWriter);
                returnScript = UtilBean.showError(ctx,charArrayWriter.toString());
                printWriter.close();
            }
        } catch( Throwable ignore ) {
        } finally {
            // Prints whichever script was chosen even if building the stack-trace display failed.
            out.println( returnScript );
        }
     } finally {
        // Cleans the database context and closes the page's performance entry. It then starts a
        // transaction, dumps the performance log (which returns a profile id) and commits. Any
        // failure rolls back, and the inner finally cleans up again in every case.
        try {
            ctx.getDBContext().cleanUp();
            ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
            ctx.getDBContext().useTransaction();
            int profileID = ctx.getPerfLog().dump();


            try {

                // With PERF_POPUP set in the session, the page shows a button that opens the
                // profile analysis for the id just dumped. popup is always true on this page.
                if ( null != ctx.getSessionContext().getFromSession("PERF_POPUP") && popup)
                {
                   String popupURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileID;
                   String profileButton = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" +  popupURL + "'); return false;\"", false, null);
                   out.println(UtilBean.showResult(ctx, "Profile info for " + profileID + " ready at " +  profileButton));

                }

            }
            catch( Throwable e) {
                Logger.getLogger("jsp.footer").error("Could not display popup", e);
            }
            ctx.getDBContext().commit();
        } catch( Throwable e ) {
            ctx.getDBContext().rollback();
            e.printStackTrace();
            Logger.getLogger("jsp.footer").error("Performance: rollback", e);
        } finally {
            ctx.getDBContext().cleanUp();
        }

        // Pairs with the registerJSP call made before the access checks; it runs after the
        // database work whether or not rendering failed.
        FuzaoThread.unregisterThread();

    }


                // Follows a forward URL still set on the GUI context after cleanup. The parameters
                // are appended as "?a=1&b=2". The string is then re-encoded to UTF-8 bytes and
                // read back as ISO8859-1, so "é" becomes the two characters of its UTF-8 encoding.
                // The stored URL is cleared so the session context does not repeat the forward,
                // and the buffered page is discarded first.
                if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet() ) {
                    StringBuffer paramBuf =new StringBuffer("");
                    HashMap paramMap = ctx.getGUIContext().getJSPForwardParams();
                    if (null != paramMap && paramMap.size() > 0) {
                        int counter = 0;
                        for (Iterator iter = paramMap.entrySet().iterator(); iter.hasNext(); ) {
                            Map.Entry entry = (Map.Entry)iter.next();
                            String name = (String)entry.getKey();
                            String value = (String)entry.getValue();
                            if (counter ==0) {
                                paramBuf.append("?" + name + "=" + value + "");
                            } else {
                                paramBuf.append("&" + name + "=" + value + "");
                            }
                            counter++;
                        }
                    }
                    String theURL = ctx.getGUIContext().getJSPForwardURL() + new String(paramBuf.toString().getBytes("UTF-8"), "ISO8859-1");
                    ctx.getGUIContext().setJSPForwardURL(null);
                    out.clear();
                    pageContext.forward(theURL);
                    return;
                }

      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
      _writeText(response, out,_wl_block2, _wl_block2Bytes);
    } catch( Throwable t ) {
      if (!(t instanceof SkipPageException)){
        while (out != null && out != _originalOut)
          out = pageContext.popBody();
        __jsp_releaseTags(PageScopeTag);
        pageContext.handlePageException( t );
      }
    }
  }
}
