/*
 * Renders the administration page for per-page response-time statistics. It shows either the live
 * figures held in AustinPerformance.urlPerf or a stored result set chosen by index, and it can
 * flush the live figures to the database. _jspService does all the work: it gets the
 * session-scoped AustinContext, forwards to the login page when the security context is invalid,
 * checks page access, then writes header, session-timeout script, breadcrumb, forms and footer by
 * interleaving static blocks with computed values. Static blocks go out through _writeText, which
 * uses the ISO-8859-1 byte copies made by _getBytes while the response encoding allows it. A
 * finally block closes and dumps the per-page perf log inside a transaction before any pending
 * forward is honoured.
 */
package jsp_servlet._ccd_perf;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenPfmPfiPerfIndex;
import com.ibm.ccd.common.gendb.GenPfmPfiPerfIndexTable;
import com.ibm.ccd.common.gendb.GenPfmPfmPerformance;
import com.ibm.ccd.common.gendb.GenPfmPfmPerformanceTable;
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

import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/** Administration performance information JSP
*/
public final class __adm_perf extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


        /**
         * Identifies this page in every lookup made through ctx: its URL, title, id string,
         * view-action name, menu entry and the AustinPerformance slot updated with this request's
         * server time.
         */
        static int subMenu = ResourceList.PAGE_OBJ_ADM_PERF_INFO ;

    
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_perf/adm_perf.jsp#1 $";
  static final String cvsTagName = "$Name:  $";

  /**
   * Cleared by _getBytes when ISO-8859-1 is unsupported; once false, _writeText always prints the
   * String form and never touches the byte arrays, which are null in that case.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * Charset of every byte block below, and the charset _hasEncodingChanged compares the response
   * encoding against before raw bytes may be written.
   */
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
  private static JspFunctionMapper _jspx_fnmap  = JspFunctionMapper.getInstance();

  /**
   * Static markup comes in pairs, a String and its ISO-8859-1 bytes made at class initialisation;
   * _jspService passes both to _writeText so either form can be used.
   */
  private static final java.lang.String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme Systems\n- 5724-I68\n-\n- (C) Copyright Acme Systems 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

  private static final java.lang.String  _wl_block1 ="\n";
  private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

  private static final java.lang.String  _wl_block2 ="\n\n";
  private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

  private static final java.lang.String  _wl_block3 ="\n\n\n";
  private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

  private static final java.lang.String  _wl_block4 ="\n<html ";
  private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

  /**
   * Written between _wl_block4 and _wl_block6 only for bidi-region locales, so the opening html
   * tag gets a right-to-left direction; otherwise the tag has no attributes.
   */
  private static final java.lang.String  _wl_block5 =" dir=\"RTL\" ";
  private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

  private static final java.lang.String  _wl_block6 =">\n";
  private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

  private static final java.lang.String  _wl_block7 ="<!-- \n"+
                  "-- Acme Systems Confidential\n"+
                  "-- OCO Source Materials\n"+
                  "-- 5724-I68.\n"+
                  "-- (C) Copyright Acme Systems 2000, 2004 - All Rights Reserved.\n"+
                  "-- US Government Users Restricted Rights - Use, duplication or disclosure \n"+
                  "-- restricted by GSA ADP Schedule Contract with Acme Systems.\n"+
                  "-->\n";
  private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

  private static final java.lang.String  _wl_block8 ="\n\n"+
                  "<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n"+
                  "\n";
  private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

  private static final java.lang.String  _wl_block9 ="\n\n"+
                  "<script>var initialTime = (new Date()).valueOf();</script>\n"+
                  "\n";
  private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

  /**
   * Ends inside the opening td tag of the popup markup: _jspService prints fontClass right after
   * it and _wl_block11 continues the attribute list, so the two blocks must stay adjacent around
   * that print.
   */
  private static final java.lang.String  _wl_block10 ="\n"+
                  "<script language=\"JavaScript\">\n"+
                  "var pagectx = new Object();\n"+
                  "var oPopup = window.createPopup();\n"+
                  "\n"+
                  "function show(obj)\n"+
                  "{   \n"+
                  "    \n"+
                  "    var display='<table><tr><td nowrap ";
  private static final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );

  private static final java.lang.String  _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n"+
                  "\n"+
                  "    var selectedIndex = obj.selectedIndex;\n"+
                  "\n"+
                  "    // If nothing is selected the index will be -1\n"+
                  "    // which we don't want to attempt to retrieve the text for...\n"+
                  "    if (selectedIndex >= 0)\n"+
                  "    {\n"+
                  "        display+=obj.options[obj.selectedIndex].text;\n"+
                  "    }\n"+
                  "\n"+
                  "    display+='</td></tr></table>';\n"+
                  "    oPopup.document.body.innerHTML =display; \n"+
                  "    var popupBody = oPopup.document.body; \n"+
                  "    // The following popup object is used only to detect what height the\n"+
                  "    // displayed popup object should be using the scrollHeight property.\n"+
                  "    // This is important because the size of the popup object varies\n"+
                  "    // depending on the length of the definition text. This first\n"+
                  "    // popup object is not seen by the user.\n"+
                  "    oPopup.show(0, 0, 0, 25); \n"+
                  "    var realWidth= popupBody.scrollWidth;\n"+
                  "    // Hides the dimension detector popup object.\n"+
                  "    oPopup.hide(); \n"+
                  "    \n"+
                  "    var lefter2 = event.offsetY+0;\n"+
                  "    var topper2 = event.offsetX+0; \n"+
                  "    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n"+
                  "}\n"+
                  "</script>\n"+
                  "\n"+
                  "<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );

  private static final java.lang.String  _wl_block12 ="\n\n"+
                  "<html ";
  private static final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );

  private static final java.lang.String  _wl_block13 =">\n"+
                  "<head>\n"+
                  "<title>";
  private static final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );

  /**
   * Ends inside the content attribute of the meta tag; Const.CHARSET_VALUE is printed next and
   * _wl_block15 closes the quote and the tag.
   */
  private static final java.lang.String  _wl_block14 ="</title>\n"+
                  "<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n"+
                  "<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n"+
                  "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );

  private static final java.lang.String  _wl_block15 ="\">\n"+
                  "\n";
  private static final byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );

  private static final java.lang.String  _wl_block16 ="\n"+
                  "<script src=\"/js/tools.js\"></script>\n"+
                  "\n";
  private static final byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );

  private static final java.lang.String  _wl_block17 ="\n"+
                  "<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n"+
                  "<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n"+
                  "<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n"+
                  "<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n"+
                  "<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n"+
                  "<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n"+
                  "\n"+
                  "<script>\n"+
                  "function nyi() { alert('not yet implemented');}\n"+
                  "Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n"+
                  "//Menu.prototype.mouseHoverDisabled = true;\n"+
                  "Menu.prototype.showTimeout = 250;\n"+
                  "Menu.prototype.closeTimeout = 250;\n"+
                  "</script>\n"+
                  "\n"+
                  "\n";
  private static final byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );

  /**
   * Starts the session-timeout script. Blocks 18 to 28 are each followed by either a delay in
   * milliseconds or the localized timeout message, so the order of writes in _jspService must
   * match these splice points exactly.
   */
  private static final java.lang.String  _wl_block18 ="\n"+
                  "<script language=\"JavaScript\">\n"+
                  "\n"+
                  "\n"+
                  "    setLastPostTime();\n"+
                  "    \n"+
                  "    if (parent){\n"+
                  "\t        parent.top.lastPostTime = (new Date()).valueOf();\n"+
                  "        }//This will take care of any child and parent frame timer issues.\n"+
                  "    if (opener){\n"+
                  "\t        opener.top.lastPostTime = (new Date()).valueOf();\n"+
                  "        }// This will take care of the scenario where current window is opened as a popup \n"+
                  "    \n"+
                  "    function resetTrigoSessionIE4()\n"+
                  "    {\n"+
                  "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"+
                  "        if (timeSinceLastPost >= ";
  private static final byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );

  private static final java.lang.String  _wl_block19 =")\n"+
                  "        {\n"+
                  "            if (window.confirm(\"";
  private static final byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );

  private static final java.lang.String  _wl_block20 ="\"))\n"+
                  "            {\n"+
                  "                var f = document.reset_session_form;\n"+
                  "                f.submit();\n"+
                  "                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );

  private static final java.lang.String  _wl_block21 =");\n"+
                  "            }\n"+
                  "        }\n"+
                  "        else\n"+
                  "        {\n"+
                  "            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );

  /**
   * The number printed before this block is the full warning delay, so the script reschedules
   * itself for only the time still left, e.g. 1500000 minus 600000 elapsed gives 900000 ms.
   */
  private static final java.lang.String  _wl_block22 ="-timeSinceLastPost);\n"+
                  "        }\n"+
                  "    }\n"+
                  "\n"+
                  "    function resetTrigoSessionPopup(a) {\n"+
                  "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"+
                  "        if (timeSinceLastPost >= ";
  private static final byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );

  private static final java.lang.String  _wl_block23 =")\n"+
                  "        {\n"+
                  "            h = 100;\n"+
                  "            w = 100;\n"+
                  "            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n"+
                  "            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n"+
                  "            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n"+
                  "\n"+
                  "            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n"+
                  "            reset_session_window.document.writeln('<html><body>');\n"+
                  "            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n"+
                  "            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n"+
                  "            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );

  private static final java.lang.String  _wl_block24 ="\"))');\n"+
                  "            reset_session_window.document.writeln('    {');\n"+
                  "            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n"+
                  "            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );

  private static final java.lang.String  _wl_block25 =");');\n"+
                  "            reset_session_window.document.writeln('    }');\n"+
                  "            reset_session_window.document.writeln('<\\/script>');\n"+
                  "            reset_session_window.document.writeln('</body></html>');\n"+
                  "            reset_session_window.close();\n"+
                  "        }\n"+
                  "        else\n"+
                  "        {\n"+
                  "            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );

  private static final java.lang.String  _wl_block26 ="-timeSinceLastPost);\n"+
                  "        }\n"+
                  "    }\n"+
                  "\n"+
                  "    if (IE4)\n"+
                  "    {\n"+
                  "        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n"+
                  "        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n"+
                  "        document.writeln(\" action='/blank.jsp'></form>\");\n"+
                  "        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );

  private static final java.lang.String  _wl_block27 =");\n"+
                  "    }\n"+
                  "    else\n"+
                  "    {\n"+
                  "        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );

  private static final java.lang.String  _wl_block28 =");\n"+
                  "    }\n"+
                  "</script>\n"+
                  "\n"+
                  "<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n"+
                  "\n";
  private static final byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );

  private static final java.lang.String  _wl_block29 ="\n"+
                  "\n"+
                  "<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n"+
                  "\n"+
                  "<style type=\"text/css\">\n"+
                  ".coolButton\t{width: 20; height: 20; margin: 1px;}\n"+
                  "</style>\n"+
                  "\n"+
                  "</head>\n"+
                  "\n"+
                  "<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );

  private static final java.lang.String  _wl_block30 ="\n"+
                  "\n"+
                  "<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n"+
                  "\n"+
                  "<script language='JavaScript'>\n"+
                  "\n"+
                  "var page_bookmark_mylinks_extra = '';\n"+
                  "var page_bookmark_mylinks_title = '';\n"+
                  "var page_bookmark_mylinks_submenu_id = '';\n"+
                  "var page_bookmark_mylinks_groupid = '';\n";
  private static final byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );

  /**
   * Written only when the page can be added or bookmarked: it sets the page id string, then calls
   * addLink on the left frame with the numeric subMenu and the escaped menu-entry markup.
   */
  private static final java.lang.String  _wl_block31 ="\n"+
                  "   page_bookmark_mylinks_submenu_id = '";
  private static final byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );

  private static final java.lang.String  _wl_block32 ="';\n"+
                  "   var trigoframe = top.frames[0];\n"+
                  "    if (trigoframe != null)\n"+
                  "    {\n"+
                  "        var contentframe = trigoframe.frames[0];\n"+
                  "        if (contentframe != null)\n"+
                  "        {\n"+
                  "           var leftfrm = contentframe.frames[0];\n"+
                  "           if (leftfrm != null\n"+
                  "               && leftfrm.LastVisitedModule != null\n"+
                  "               && leftfrm.LastVisitedModule.instance != null)\n"+
                  "           {\n"+
                  "               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );

  private static final java.lang.String  _wl_block33 ="', '";
  private static final byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );

  private static final java.lang.String  _wl_block34 ="');\n"+
                  "           }\n"+
                  "        }\n"+
                  "    }\n";
  private static final byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );

  /**
   * The breadcrumb HTML built in _jspService is printed after this block into the parent
   * document's path_of_active_page element, inside a double-quoted JavaScript string.
   */
  private static final java.lang.String  _wl_block35 ="\n"+
                  "\n"+
                  "if (window.parent)\n"+
                  "{\n"+
                  "    if (window.parent.document.getElementById(\"path_of_active_page\"))\n"+
                  "    {\n"+
                  "        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );

  private static final java.lang.String  _wl_block36 ="\";\n"+
                  "    }\n"+
                  "}\n"+
                  "\n"+
                  "</script>\n"+
                  "\n";
  private static final byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );

  /**
   * The two messages spliced into these properties are passed through StringUtils.escapeForJS
   * first because they land inside double-quoted JavaScript strings.
   */
  private static final java.lang.String  _wl_block37 ="\n"+
                  "\n"+
                  "<script>\n"+
                  "function smartrenderer()\n"+
                  "{\n"+
                  "  this.SYNC_FAIL_JS = \"";
  private static final byte[]  _wl_block37Bytes = _getBytes( _wl_block37 );

  private static final java.lang.String  _wl_block38 ="\";\n"+
                  "  this.ITEM_MODIFIED_JS = \"";
  private static final byte[]  _wl_block38Bytes = _getBytes( _wl_block38 );

  private static final java.lang.String  _wl_block39 ="\";\n"+
                  "  return this;\n"+
                  "}\n"+
                  "\n"+
                  "var  SMARTRENDERER = smartrenderer();\n"+
                  "\n"+
                  "//to indicate if current user is in bidi region. \n"+
                  "var isBidiUser = ";
  private static final byte[]  _wl_block39Bytes = _getBytes( _wl_block39 );

  /**
   * Receives true or false depending on whether Const.DEFAULT_LOCALE is ja_JP.
   */
  private static final java.lang.String  _wl_block40 =";\n"+
                  "\n"+
                  "//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n"+
                  "//input more chars and then convert them to the final string.\n"+
                  "var ignoreLengthCheck = ";
  private static final byte[]  _wl_block40Bytes = _getBytes( _wl_block40 );

  private static final java.lang.String  _wl_block41 =";\n"+
                  "\n"+
                  "</script>\n";
  private static final byte[]  _wl_block41Bytes = _getBytes( _wl_block41 );

  private static final java.lang.String  _wl_block42 ="\n"+
                  "\n"+
                  "\n"+
                  "    ";
  private static final byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );

  /**
   * Both forms post back to this page's own URL; the hidden doit field selects the flush or search
   * branch on the next request.
   */
  private static final java.lang.String  _wl_block43 ="\n"+
                  "<form method=post name=\"flush\" action=\"";
  private static final byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );

  private static final java.lang.String  _wl_block44 ="\" onsubmit='return true'>\n"+
                  "<input type=hidden name=doit value=\"flush\">\n"+
                  "</form>\n"+
                  "\n"+
                  "<form method=post name=\"srch\" action=\"";
  private static final byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );

  /**
   * The search table, with the srch drop-down and its submit button, is printed between this block
   * and _wl_block46, so those fields submit with doit=search.
   */
  private static final java.lang.String  _wl_block45 ="\" onsubmit='return true'>\n"+
                  "<input type=hidden name=doit value=\"search\">\n"+
                  "\n";
  private static final byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );

  private static final java.lang.String  _wl_block46 ="\n"+
                  "</form>\n"+
                  "\n";
  private static final byte[]  _wl_block46Bytes = _getBytes( _wl_block46 );

  private static final java.lang.String  _wl_block47 ="\n"+
                  "\n"+
                  "\n"+
                  "<!-- start footer -->\n"+
                  "\n";
  private static final byte[]  _wl_block47Bytes = _getBytes( _wl_block47 );

  /**
   * Sets the client-side timing from initialTime; _jspService then prints a line appending the
   * server time to sPerformance before _wl_block49 closes the script.
   */
  private static final java.lang.String  _wl_block48 ="\n"+
                  "\n"+
                  "<script>\n"+
                  "if (null != initialTime)\n"+
                  "{\n"+
                  "  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n"+
                  "}\n";
  private static final byte[]  _wl_block48Bytes = _getBytes( _wl_block48 );

  private static final java.lang.String  _wl_block49 ="\n"+
                  "// alert(sPerformance);\n"+
                  "</script>\n"+
                  "\n";
  private static final byte[]  _wl_block49Bytes = _getBytes( _wl_block49 );

  private static final java.lang.String  _wl_block50 ="\n"+
                  "\n"+
                  "</body>\n"+
                  "</html>\n";
  private static final byte[]  _wl_block50Bytes = _getBytes( _wl_block50 );




  /**
   * Writes one static block. The byte form goes straight to the container's ByteWriter only while
   * the bytes exist and the response charset is compatible with ISO-8859-1; otherwise the String
   * is printed and the writer encodes it. The cast assumes out is a ByteWriter whenever the first
   * branch is taken.
   */
  private static void  _writeText(javax.servlet.ServletResponse response,javax.servlet.jsp.JspWriter out,java.lang.String text,byte[]  bytes )throws java.io.IOException{
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
      ((weblogic.servlet.jsp.ByteWriter) out).write(bytes,text);
    } else {
      out.print(text);
    }
  }
  /**
   * Returns false for ISO-8859-1 and the three aliases checked, and true for any other value,
   * including a null encoding, since equals on a constant never matches null.
   */
  private static boolean  _hasEncodingChanged(javax.servlet.ServletResponse response){
    String encoding = response.getCharacterEncoding();
    if ((_WL_ORIGINAL_ENCODING.equals(encoding))
     || ("Cp1252".equals(encoding))
     || ("ISO8859_1".equals(encoding))
     || ("ASCII".equals(encoding))) {
      return false;
    } else if (_WL_ORIGINAL_ENCODING.equals(encoding)) {
      return false;
    } else {
      return true;
    }
  }
  /**
   * Runs during static initialisation for each block; on an unsupported charset it clears
   * _WL_ENCODED_BYTES_OK and returns null so later writes fall back to the String form.
   */
  private static byte[]  _getBytes( String s ){
    try{
      return s.getBytes(_WL_ORIGINAL_ENCODING);
    }
    catch (java.io.UnsupportedEncodingException e){
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }
  /**
   * Walks from the given tag up its parent chain, calling release on each classic Tag and only
   * stepping past SimpleTags; a null argument ends the loop at once.
   */
  private static void _releaseTags(javax.servlet.jsp.tagext.JspTag t) {
    Object tag = t;
    while (tag != null) {
      if (tag instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tagToRelease = (javax.servlet.jsp.tagext.Tag)tag;
        // The parent is read before release so the walk can still continue upward afterwards.
        tag = ((javax.servlet.jsp.tagext.Tag)tag).getParent();
        try {
          // Exceptions from one release are swallowed so every ancestor is still visited.
          tagToRelease.release();
        } catch (Exception ex) {}
      }
      else {
        tag = ((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
      }
    }
  }

  /**
   * Delegates to the static check, using the servlet context as the StaleChecker; the cast
   * requires the container's context to implement that interface.
   */
  public boolean  _isStale(){
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }
  /**
   * Reports stale as soon as the page or any of its five include resources is stale; each call
   * passes the timestamp, release string and time zone recorded for that resource.
   */
  public static boolean  _staticIsStale(weblogic.servlet.jsp.StaleChecker sci){

    if (sci.isResourceStale("/ccd_perf/adm_perf.jsp",1196976797000l,"9.2.2.0","America/Los_Angeles")) return true;
    if (sci.isResourceStale("//utils/login_footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
    if (sci.isResourceStale("//utils/header.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
    if (sci.isResourceStale("//utils/footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
    if (sci.isResourceStale("//utils/menus.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
    if (sci.isResourceStale("//utils/login.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;

    return false;
  }


  /**
   * Produces the whole page for one request. The context must exist before the login check, the
   * login check must come before anything touches the perf log or database, and the inner finally
   * must run before a pending forward, because that forward clears the buffered output. Any
   * Throwable escaping everything reaches the outer catch.
   */
  public  void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.jsp.JspWriter out = null;

    JspWriter _originalOut = null;

    javax.servlet.jsp.tagext.JspTag __tag = null;
    getServletConfig().getServletContext();
    // The 8192-character buffer is what lets out.clear() later discard text already written, as
    // long as nothing has been flushed before a forward.
    pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
                      null, true, 8192, true);
    // Matches _WL_ORIGINAL_ENCODING, so _hasEncodingChanged returns false and _writeText can send
    // the pre-encoded bytes.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

    out = pageContext.getOut();
    // A session is created when none exists; it is also the lock used when creating the context
    // below.
    session  = request.getSession(true);
    try {
        // store reference to 'out' so we can reset it if we have an
        // exception, since it will have been reset by the current location
        // of jsp:getProperty and jsp:setProperty when used within tag bodies
        _originalOut= out;



    _writeText(response,out,_wl_block0, _wl_block0Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block2, _wl_block2Bytes);
    _writeText(response,out,_wl_block2, _wl_block2Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block2, _wl_block2Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block2, _wl_block2Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block1, _wl_block1Bytes);
    _writeText(response,out,_wl_block2, _wl_block2Bytes);

    HTTPUtils.setHttpServletResponseHeadersForHTML(response);

    _writeText(response,out,_wl_block2, _wl_block2Bytes);
    _writeText(response,out,_wl_block3, _wl_block3Bytes);

                        // create the session-scoped austin context if it does not exist yet;
                        // synchronized so concurrent requests of one session share a single context
                        AustinContext ctx = null;
                        synchronized (session) {
                            if ((ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE)) == null) {
                                ctx = new AustinContext();
                                pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
                            }
                        }

            // Main logic for HTML to load a page
            // Exception handling : all errors are caught by a try/catch loop and shown on the screen

            _writeText(response,out,_wl_block4, _wl_block4Bytes);
 // Same right-to-left choice as the page-level html tag further down, both based on the context
 // locale.
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { _writeText(response,out,_wl_block5, _wl_block5Bytes); } 
            _writeText(response,out,_wl_block6, _wl_block6Bytes);

            // wrap request object

            javax.servlet.http.HttpServletRequest trequest = new FuzaoRequest(request);

            // controls whether the page profile link may be shown
            boolean popupFlag = true;


            //If we have a trigo_login param value, we init session again
            String trigoLogin = StringUtils.checkString(trequest.getParameter("trigo_login"), null);
            // trigoLogin is null when the parameter is absent, so the context is rebuilt from the
            // request only on an explicit login request.
            if (null != trigoLogin)
            {
                ctx.initializeContextFromRequest(trequest);
            }

            //Validate the current session
            if (!ctx.getSecurityContext().isValid()) {

                // read out forward info so we can issue a forward to the enter page

                String forwardPageURL = ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != trigoLogin)) ? (trequest.getRequestURI() + "?" + trequest.getQueryString()) : (null);
                // The stored URL is the original request, so the user can return to it after
                // logging in; it stays null unless this is the secure-invoker page or trigo_login
                // was passed.
                ctx.getGUIContext().setJSPForwardURL(forwardPageURL);


            _writeText(response,out,_wl_block1, _wl_block1Bytes);
            // Discards the markup written so far so the forward starts with an empty buffer.
            out.clear(); 

            String returnURL = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ENTER_LOGIN);

            // The array is created empty, so the plain forward below is the branch that runs;
            // makeURI would append name/value pairs encoded with enc.
            String[][] forwardPageParams = new String[0][0];

            // forward using the request dispatcher
            String enc = trequest.getCharacterEncoding();  // should be iso8859_1 or blank - should pick up from the posted request
            // Falls back to ISO-8859-1 when the request declares no character encoding.
            if (enc == null) enc = "ISO-8859-1";

            // forward to returnURL
            if (forwardPageParams.length == 0) {
                pageContext.forward(returnURL);
            } else {
                pageContext.forward(HttpParsing.makeURI(returnURL, forwardPageParams, enc));
            }
            // Returning here, before the main try, means the perf log, database cleanup and thread
            // unregistration in the later finally do not run for requests with an invalid session.
            return;
    }


    // Main program

    try {
        //register JSP
        FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

        // set up a per page performance log
        ctx.getPerfLog().reset();
        // reset clears entries left from an earlier request, since ctx lives in the session; this
        // begin is paired with the end in the finally block that uses the same label.
        ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
        // The page's view action is looked up by name, the page id string plus __view, and
        // hasAccess decides whether this user holds it.
        int pageaction_id = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
        boolean pageactionuser = ctx.getSecurityContext().hasAccess(pageaction_id);

        // The enterprise view action and any action ending in PANE__view or SERVER__view count as
        // granted to every logged-in user.
        if (     ObjectActionInfo.getObjectActionName(pageaction_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
                ObjectActionInfo.getObjectActionName(pageaction_id).endsWith("PANE__view") ||
                ObjectActionInfo.getObjectActionName(pageaction_id).endsWith("SERVER__view")
           )
        {
                pageactionuser = true;
        }

        // True only when the user lacks the view action and subMenu is none of the listed pages,
        // which stay reachable without it.
        boolean pageaction_checker_not_user = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
                                                && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
                                                            && !pageactionuser
                                                            && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
                                                            && subMenu != ResourceList.PAGE_OBJ_RENDERER
                                                            && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
                                                            && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;


        // UserId/Company sanity check (using austinonly check)
        boolean pageaustin_checker_austin = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
        // Pages whose id starts with HELP_ are never marked invalid here; otherwise failing either
        // check makes ctx invalid so the body prints the no-privilege message instead of the page.
        if ((pageaction_checker_not_user || pageaustin_checker_austin) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
            ctx.setValid(false);
        }

        // set the current page
        ctx.getGUIContext().setCurrentSubMenu(subMenu);

        // Used only for the activity log below, where it is chosen for austin users.
        int companyId = ctx.getCompanyId();

        _writeText(response,out,_wl_block2, _wl_block2Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block7, _wl_block7Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block8, _wl_block8Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);

        String fontClass = "";

        // The setting must be exactly on; then the popup table cell gets an inline font-family
        // style, otherwise an empty string is printed and the cell keeps only nowrap.
        if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
            fontClass = "style=\"font-family:"+"\u5b8b\u4f53-18030"+"\"";
        }



        _writeText(response,out,_wl_block9, _wl_block9Bytes);
        _writeText(response,out,_wl_block10, _wl_block10Bytes);
        out.print( fontClass );
        _writeText(response,out,_wl_block11, _wl_block11Bytes);

                // After stop near the end of the body, getDiff on this timer is reported to the
                // browser as the server time and recorded in AustinPerformance under subMenu.
                AustinTimer timer = new AustinTimer();
                // setLocale - if the right parameter has been passed
                String locale = trequest.getParameter("locale");
                // Splits the value on underscores into language, country and variant, e.g. en_US
                // gives en, US and an empty variant, and fr gives only the language; an empty
                // value or the text null leaves the locale unchanged.
                if (null != locale && !locale.equals("") && !locale.equals("null")) {

                    String localeCountry = "";
                    String localeVariant = "";
                    String localeLanguage = "";
                    StringTokenizer localeTokens = new StringTokenizer(locale,"_");

                    if (localeTokens.hasMoreTokens()) {
                        localeLanguage = localeTokens.nextToken();

                        if (localeTokens.hasMoreTokens()) {
                            localeCountry = localeTokens.nextToken();

                            if (localeTokens.hasMoreTokens()) localeVariant = localeTokens.nextToken();
                        }
                    }

                    ctx.getLocaleContext().setLocale(new Locale(localeLanguage, localeCountry, localeVariant));
                }

               // Only bit 1 of the log flag matters: a flag of 3 logs the visit, 2 does not.
               if ((1 & ctx.getSecurityContext().getLogFlag())== 1) {
                   int securityId = ctx.getSecurityContext().getUserId();
                   // company based web logs
                   int correctCompanyId = (ctx.isAustin())?companyId:ctx.getSecurityContext().getCompanyId();
                   GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(securityId, correctCompanyId, subMenu, new java.util.Date() ));
               }
                // set lookup page and position
                ctx.getLocalContext().setPage(subMenu);

        // Opens the header section of the perf log; it is closed once the breadcrumb and hidden
        // page ids are written.
        ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

        // we support style sheet change using display_look param - if set, auto use new style
        if (null != trequest.getParameter("display_look"))ctx.getGUIContext().buildLook(trequest.getParameter("display_look"));

        _writeText(response,out,_wl_block12, _wl_block12Bytes);
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { _writeText(response,out,_wl_block5, _wl_block5Bytes); } 
        _writeText(response,out,_wl_block13, _wl_block13Bytes);
        // The page title comes from Tools.displayTitle for this subMenu.
        out.print( Tools.displayTitle(ctx,subMenu) );
        _writeText(response,out,_wl_block14, _wl_block14Bytes);
        out.print( Const.CHARSET_VALUE );
        _writeText(response,out,_wl_block15, _wl_block15Bytes);
        out.print( UtilBean.getHeadFont() );
        _writeText(response,out,_wl_block16, _wl_block16Bytes);
        _writeText(response,out,_wl_block17, _wl_block17Bytes);
        _writeText(response,out,_wl_block2, _wl_block2Bytes);
        out.print( ctx.getGUIContext().getLook().getStyleSheet() );
        _writeText(response,out,_wl_block2, _wl_block2Bytes);
        out.print( UtilBean.getAppFont(ctx) );
        _writeText(response,out,_wl_block2, _wl_block2Bytes);

          // The timeout defaults to 1800 seconds when the setting is missing or not a number;
          // timeLeft is a sixth of it, so 1800 gives 300 seconds of warning.
          int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),1800);
          int timeLeft = maxInactiveInterval/6;


        _writeText(response,out,_wl_block18, _wl_block18Bytes);
        // Warning delay in milliseconds, the timeout minus the warning window: (1800 - 300) * 1000
        // = 1500000 for the default setting.
        out.print( (maxInactiveInterval - timeLeft)*1000 );
        _writeText(response,out,_wl_block19, _wl_block19Bytes);
        // Minutes left, by integer division: 300 / 60 gives 5, while a 1000-second timeout gives
        // 166 / 60 = 2.
        out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (timeLeft/60)+"" }) );
        _writeText(response,out,_wl_block20, _wl_block20Bytes);
        out.print( (maxInactiveInterval - timeLeft)*1000 );
        _writeText(response,out,_wl_block21, _wl_block21Bytes);
        out.print( (maxInactiveInterval - timeLeft)*1000 );
        _writeText(response,out,_wl_block22, _wl_block22Bytes);
        out.print( (maxInactiveInterval - timeLeft)*1000 );
        _writeText(response,out,_wl_block23, _wl_block23Bytes);
        out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (timeLeft/60)+"" }) );
        _writeText(response,out,_wl_block24, _wl_block24Bytes);
        out.print( (maxInactiveInterval - timeLeft)*1000 );
        _writeText(response,out,_wl_block25, _wl_block25Bytes);
        out.print( (maxInactiveInterval - timeLeft)*1000 );
        _writeText(response,out,_wl_block26, _wl_block26Bytes);
        out.print( (maxInactiveInterval - timeLeft)*1000 );
        _writeText(response,out,_wl_block27, _wl_block27Bytes);
        out.print( (maxInactiveInterval - timeLeft)*1000 );
        _writeText(response,out,_wl_block28, _wl_block28Bytes);
        // The toolbar position is spliced in just before the head is closed and the body opens.
        out.print( UtilBean.getToolbarPos(ctx) );
        _writeText(response,out,_wl_block29, _wl_block29Bytes);

            StringBuffer htmlString = new StringBuffer();
            StringBuffer buf = new StringBuffer();
            // The breadcrumb starts with the current page as bold plain text and then walks up the
            // parent menus, putting a link and a separator in front of what is already built, so
            // root R over A over page P gives R, A, P in that order.
            TopMenu2 navPage = ctx.getMenu(subMenu);
            IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(navPage.getColorSchemeName());

            //First append the final page to buf
            htmlString.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

            buf.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
            buf.append("<b><font color='#111111'>");
            buf.append(navPage.getMainPageName(ctx));
            buf.append("</font></b></td>");
            StringBuffer tempBuf = null;

            //Generate labels by going through the tree, appending to tempBuf and then buf
                while (navPage.getParentMenu() != null){
                    navPage = navPage.getParentMenu();
                    //go one level up, put the name and the link
                        String label = (null == navPage.getParentMenu()) ? (navPage.getName()) : (navPage.getMainPageName(ctx));
                        // Prepending is done by keeping the old buffer in tempBuf and appending it
                        // after the new cell.
                        tempBuf = buf;
                        buf = new StringBuffer();
                        buf.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                        buf.append(ctx.getPageURL(navPage.getMainPageId()));
                        buf.append("'><b><font color='#111111'>");
                        buf.append(label);
                        buf.append("</font></b></a></td>");
                        buf.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
                        buf.append(tempBuf);
                }

                // The finished row is wrapped in a single borderless table that the script further
                // down injects into the parent document.
                htmlString.append(buf);
                htmlString.append("</tr></table>");



        _writeText(response,out,_wl_block30, _wl_block30Bytes);
 // Bookmark registration script is written only when the page is flagged as addable or
 // bookmarkable.
 if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu) ) {
                // The menu entry links to this page in the right frame and shows its title with a
                // hover colour.
                String pageMenuText = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">"+
                                      "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+ctx.getPageTitle(subMenu)+"</td>"+
                                      "</a>";

        _writeText(response,out,_wl_block31, _wl_block31Bytes);
        out.print( ctx.getPageId(subMenu) );
        _writeText(response,out,_wl_block32, _wl_block32Bytes);
        out.print( subMenu );
        _writeText(response,out,_wl_block33, _wl_block33Bytes);
        // The entry markup is escaped because it is placed inside a single-quoted JavaScript
        // argument of addLink.
        out.print( StringUtils.escapeForJS(pageMenuText) );
        _writeText(response,out,_wl_block34, _wl_block34Bytes);
 } // end if
        _writeText(response,out,_wl_block35, _wl_block35Bytes);
        // The breadcrumb is printed raw inside a double-quoted script string; the markup built
        // above uses only single quotes.
        out.print( htmlString.toString() );
        _writeText(response,out,_wl_block36, _wl_block36Bytes);

            // print the page Id
            out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
            // Exposes both the numeric page id and its string id as hidden inputs in the page.
            out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

        // Closes the header perf section opened before the look was applied, using the same label.
        ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

            //Body of page: should have a valid user id at this stage

            ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

            // ctx was made invalid above when the access checks failed; in that case only the
            // no-privilege message is shown.
            if (!ctx.isValid()) {
                // If no right id, display dummy error
                out.println( ctx.getGUIContext().getLook().startParagraph( subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1) );
                out.println( ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>" );
                out.println( ctx.getGUIContext().getLook().endParagraph() );
                // Resetting validity matters because ctx is shared across requests of the session,
                // so the next page starts from a valid state.
                ctx.setValid(true);

            } else {

                _writeText(response,out,_wl_block37, _wl_block37Bytes);
                out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
                _writeText(response,out,_wl_block38, _wl_block38Bytes);
                out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
                _writeText(response,out,_wl_block39, _wl_block39Bytes);
                // Tells the client script whether the user's locale is in a bidi region.
                out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false" );
                _writeText(response,out,_wl_block40, _wl_block40Bytes);
                // Client-side length checks are switched off when the default locale is ja_JP.
                out.print( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false" );
                _writeText(response,out,_wl_block41, _wl_block41Bytes);
                _writeText(response,out,_wl_block1, _wl_block1Bytes);

                // doit defaults to -1, which matches neither action, so a plain visit shows only
                // the search form.
                String doit = StringUtils.checkString(trequest.getParameter("doit"), "-1");
                // srch comes from the drop-down below, whose first entry is -1 for the live
                // figures; a missing or non-numeric value gives the table default.
                int searchId = StringUtils.checkInt(trequest.getParameter("srch"), GenPfmPfmPerformanceTable.INDEX_DEFAULT_VALUE);

                _writeText(response,out,_wl_block42, _wl_block42Bytes);

                    // Writes the in-memory figures to the database and prints a confirmation
                    // before the forms.
                    if (doit.equals("flush")) {
                        AustinPerformance.flushToDb();
                        out.println(ctx.getMessage(ResourceList.PERFORMANCE_INFO_DB_FLUSH).toString());
                    }

                    // The five headers are page, maximum, minimum, average and visits, matching
                    // the five cells filled per row.
                    if (doit.equals("search")) {
                        String[] headers = { ctx.getMessage(ResourceList.PERFORMANCE_INFO_NREF).toString(),
                                             ctx.getMessage(ResourceList.PERFORMANCE_INFO_MX).toString(),
                                             ctx.getMessage(ResourceList.PERFORMANCE_INFO_MN).toString(),
                                             ctx.getMessage(ResourceList.PERFORMANCE_INFO_AV).toString(),
                                             ctx.getMessage(ResourceList.PERFORMANCE_INFO_VISITS).toString() };

                        TableBean tbl = null;
                        String[] inArray = null;
                        String[] tableArray = null;

                        // current page
                        inArray = new String[headers.length];
                        // -1 selects the live in-memory figures; any other value is treated as an
                        // index of a stored result set.
                        if (searchId == -1) {
                            tbl = new TableBean(trequest,ctx,subMenu, ctx.getMessage(ResourceList.PERFORMANCE_INFO_CURRENT_RESULT).toString(), headers.length, headers, null, "");

                            // go through and print all url with stats
                            for (int i=0; i < AustinPerformance.urlPerf.length; i++) {
                                // Slots with no visits are skipped, which also keeps the average
                                // from dividing by zero; the slot number is passed to getPageName
                                // as the page.
                                if (AustinPerformance.urlPerf[i].count > 0) {

                                    inArray[0] = "  " + ctx.getPageName(i);
                                    inArray[1] = "  " + AustinPerformance.urlPerf[i].max;
                                    inArray[2] = "  " + AustinPerformance.urlPerf[i].min;
                                    // Average by integer division, e.g. total 950 over count 4
                                    // gives 237.
                                    inArray[3] = "  " + AustinPerformance.urlPerf[i].total / AustinPerformance.urlPerf[i].count;
                                    inArray[4] = "  " + AustinPerformance.urlPerf[i].count;

                                    tbl.addRow(inArray);
                                }
                            }

                            // Adds a last row with only the fifth cell filled, holding a submit
                            // button built with the flush name.
                            tableArray = new String[] { "", "", "", "", UtilBean.getSubmitButton( ctx, ctx.getMap(ResourceList.ADMINISTRATION_MAP_FLUSH_TO_DB), "flush", true) };
                            tbl.addRow(tableArray);

                        } else {
                            // we have requested a previously stored result set
                            tbl = new TableBean(trequest,ctx,subMenu, ctx.getMessage(ResourceList.PERFORMANCE_INFO_PAST_RESULT).toString(), headers.length, headers, null, "");

                            // go through and print all stats for this result
                            GenPfmPfmPerformance[] perfLogEntries = GenPfmPfmPerformanceTable.getById(ctx,searchId);
                            // diff holds the visit count and avg the total time; the average
                            // column is their integer quotient, e.g. 1200 / 3 = 400, and rows with
                            // a count of 0 are skipped so the division never sees zero.
                            int diff, avg;
                            for (int i=0; i<perfLogEntries.length; i++) {
                                diff = perfLogEntries[i].getCount();
                                avg = perfLogEntries[i].getTotal();

                                if (diff > 0) {
                                    // Stored rows keep their page reference in getNref, which is
                                    // turned into a page name the same way as the live slot
                                    // number.
                                    inArray[0] = "  " + ctx.getPageName(perfLogEntries[i].getNref());
                                    inArray[1] = "  " + perfLogEntries[i].getMax();
                                    inArray[2] = "  " + perfLogEntries[i].getMin();
                                    inArray[3] = "  " + (avg / diff);
                                    inArray[4] = "  " + perfLogEntries[i].getCount();

                                    tbl.addRow(inArray);
                                }
                            }
                        }

                        // put html info in table
                        out.println(tbl.displayTable());
                    }

                // Both form actions are this page's URL from Tools.getURL, so submissions come
                // back here.
                _writeText(response,out,_wl_block43, _wl_block43Bytes);
out.print( Tools.getURL(ctx,subMenu) );
                _writeText(response,out,_wl_block44, _wl_block44Bytes);
out.print( Tools.getURL(ctx,subMenu) );
                _writeText(response,out,_wl_block45, _wl_block45Bytes);
                _writeText(response,out,_wl_block2, _wl_block2Bytes);

                        // One-column search table with no headers; each row below is a label and a
                        // control.
                        TableBean tbl = new TableBean(trequest,ctx,subMenu, ctx.getMessage(ResourceList.PERFORMANCE_INFO_PERF_SEARCH).toString(), 1,null,null,"");

                        // Get the perf info
                        GenPfmPfiPerfIndex[] perfIndex = GenPfmPfiPerfIndexTable.getAll(ctx);

                        // One extra slot at position 0 holds the entry for the live figures.
                        String[] dropDownValue = new String[perfIndex.length + 1];
                        String[] dropDownText  = new String[perfIndex.length + 1];

                        // The value -1 is what makes searchId select the current in-memory figures
                        // on the next request.
                        dropDownValue[0] = "-1";
                        dropDownText[0]  = ctx.getMessage(ResourceList.PERFORMANCE_INFO_CURRENT).toString();

                        for (int i=0; i < perfIndex.length; i++) {
                            dropDownValue[i+1] = Integer.toString(perfIndex[i].getIndex());
                            // Stored sets are shown as index and info text, e.g. 12 -> info, with
                            // the bare index as the value.
                            dropDownText[i+1]  = Integer.toString(perfIndex[i].getIndex())+" -> "+perfIndex[i].getInfo();
                        }

                        String[] inArray = new String[2];
                        inArray[0] = ctx.getMessage(ResourceList.GENERAL_INFO_SEARCH).toString();
                                // The drop-down is named srch so its choice comes back as the srch
                                // parameter read above.
                                inArray[1] = UtilBean.dropDown( ctx, "srch", dropDownValue, dropDownText, "0", "", false);
                        tbl.addRow(inArray);

                        inArray[0] = "&nbsp;";
                        // Second row: an empty label and the search image button.
                        inArray[1] = UtilBean.getSubmitButton( ctx, ctx.getImage(ResourceList.COMMON_IMAGE_SEARCH_BUTTON), "srch", true, null);
                        tbl.addRow(inArray);

                        // insert form and send back string
                        out.println(tbl.displayTable());
                        _writeText(response,out,_wl_block46, _wl_block46Bytes);
// Prints the form markup TableBean produces for this page after the search form closes.
out.print( TableBean.displayForm(ctx,trequest,subMenu) );
                _writeText(response,out,_wl_block2, _wl_block2Bytes);
                _writeText(response,out,_wl_block1, _wl_block1Bytes);
                _writeText(response,out,_wl_block1, _wl_block1Bytes);
                _writeText(response,out,_wl_block1, _wl_block1Bytes);
                _writeText(response,out,_wl_block47, _wl_block47Bytes);
            }

            // Closes the body perf section whether or not the user had access.
            ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

            // client-side and server-side performance figures
            _writeText(response,out,_wl_block48, _wl_block48Bytes);

                // Errors while stopping or recording the timer are printed and swallowed so the
                // rest of the footer is still written.
                try {
                    timer.stop();
                    out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
                    // Adds this request's server time to the live statistics slot for this page,
                    // which this same page lists.
                    AustinPerformance.update(subMenu, timer.getDiff());
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            _writeText(response,out,_wl_block49, _wl_block49Bytes);

            // Display bottom row of table (if look says so)
            out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

        _writeText(response,out,_wl_block50, _wl_block50Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);
        _writeText(response,out,_wl_block2, _wl_block2Bytes);
        _writeText(response,out,_wl_block1, _wl_block1Bytes);

    }         // end text block
    catch (Throwable e)
    {
            // redirect the top window to the static error page in the user's locale
            String cmsFallbackErrorURL = "<script language=\"JavaScript\">\n" +
                                         "top.document.location.href = \"" + Tools.getURL(ctx,ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" +
                                            StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"") +
                                         "\"\n" +
                                         "</script>\n";
            // with exception visibility on, austin users get the stack trace instead
            try {

                // Non-AustinException failures are logged with their stack trace before the error
                // output is chosen.
                if (!(e instanceof AustinException)) {
                    Logger.getLogger("jsp.footer").error("Not an AustinException", e);
                }

                // only authorized austin users can see exception bubble through up to browser
                if ("true".equals(Configuration.getValue("exception_visible","")) && ctx.isAustin()) {
                    CharArrayWriter charArrayWriter = new CharArrayWriter(1000);
                    PrintWriter out1 = new PrintWriter(charArrayWriter);
                    e.printStackTrace(out1);
                    // The trace is captured into a character buffer and wrapped by
                    // UtilBean.showError, replacing the redirect script.
                    cmsFallbackErrorURL = UtilBean.showError(ctx,charArrayWriter.toString());
                    out1.close();
                }


            } catch (Throwable tt) {
            } finally {
                // Always prints whichever output was chosen, even if building the trace failed.
                out.println(cmsFallbackErrorURL);
            }
    }
    finally
    {


        // prepare for commit and save performance stats
        try {
            // Called before ending and dumping the perf log, and again in the inner finally
            // whatever happens.
            ctx.getDBContext().cleanUp();

            // Closes the page section opened at the start of the main program with the same label.
            ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

            // The dump runs inside a transaction, committed below or rolled back if any step
            // throws; dump returns the profile index shown in the link.
            ctx.getDBContext().useTransaction();
            int profileIndex = ctx.getPerfLog().dump();

            // show a link to the page profile when performance popups are enabled for this session
            try {

                // The link appears only when the session holds a PERF_POPUP entry; a failure here
                // is only logged, so the commit still happens.
                if (null != ctx.getSessionContext().getFromSession("PERF_POPUP") && popupFlag)
                {
                    // The profile page receives the dumped index as profile_id.
                    String profileLinkURL = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileIndex;
                    String link = UtilBean.getSubmitButtonJS( ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + profileLinkURL +"'); return false;\"", false, null);
                    out.println(UtilBean.showResult(ctx, "Profile info for " + profileIndex + " ready at " + link));
                }
            } catch (Throwable ee) {
                Logger.getLogger("jsp.footer").error("Could not display popup", ee);
            }

            // Commits the perf dump; any Throwable before this point leads to rollback instead.
            ctx.getDBContext().commit();
        } catch (Throwable rollbackE) {
            // Rolls back the dump and logs the failure, so a failed dump does not change what the
            // page already wrote.
            ctx.getDBContext().rollback();
            rollbackE.printStackTrace();
            Logger.getLogger("jsp.footer").error("Performance: rollback", rollbackE);
        } finally {
            // Runs on every path through the commit or rollback.
            ctx.getDBContext().cleanUp();

        }

        //unregister thread
        FuzaoThread.unregisterThread();


    }

    // dispatch to page if set

    if ((null != ctx) && (null != ctx.getGUIContext()) && ctx.getGUIContext().isJSPForwardSet())
    {
        // Builds the query string from the forward parameters in HashMap iteration order, which is
        // unspecified, e.g. ?a=1&b=2.
        StringBuffer sb = new StringBuffer("");

        HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
        if ((null != jspForwardParams) && (jspForwardParams.size() > 0))
        {
            int counter = 0;
            for (Iterator it=jspForwardParams.entrySet().iterator(); it.hasNext();){
              Map.Entry entry = (Map.Entry) it.next();
              String key = (String) entry.getKey();
              String value = (String) entry.getValue();
              if (counter == 0 ) {
                  sb.append("?"+key+"="+value+"");
              } else {
                  sb.append("&"+key+"="+value+"");
              }
              counter = counter + 1;
            }

        }

        // The UTF-8 bytes are read back one byte per character, so a character outside ASCII
        // becomes several characters, e.g. one accented letter becomes two.
        String urlParamsStr = new String(sb.toString().getBytes("UTF-8"), "ISO8859-1");
        String commandText = ctx.getGUIContext().getJSPForwardURL();
        // The forward URL is cleared before forwarding so the next request in this session does
        // not forward again.
        ctx.getGUIContext().setJSPForwardURL(null);

        // Clears the buffered page so only the forward target's output reaches the client.
        out.clear();
        pageContext.forward( commandText +  urlParamsStr);
        return;
    }

            _writeText(response,out,_wl_block1, _wl_block1Bytes);
            _writeText(response,out,_wl_block1, _wl_block1Bytes);
            _writeText(response,out,_wl_block1, _wl_block1Bytes);

    }catch( Throwable t ){
        // SkipPageException ends the page quietly; anything else goes to the page context's error
        // handling.
        if( !( t instanceof javax.servlet.jsp.SkipPageException )) {
            // Pops any nested bodies until out is again the writer saved at the start, so the
            // error page writes to the real page output.
            while ((out != _originalOut) && (out != null)) {
                out = pageContext.popBody();
            }
            _releaseTags(__tag);
            pageContext.handlePageException( t );
        }
    }
  }
}
