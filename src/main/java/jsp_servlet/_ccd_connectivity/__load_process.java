/*
 * Runs a document load for an import feed and renders the outcome inside the application's page
 * chrome: header scripts, a session-timeout warning, breadcrumbs and a footer. Each request gets
 * or creates a session-scoped AustinContext, can log in from a token, and forwards to the login
 * page when the security context is invalid. It then checks view access, writes the head markup,
 * and, if the context still counts as valid, looks up the feed and gates it with
 * canRunAggregation. Next it calls Aggregation.loadProcess, or Aggregation.delayLoadForApproval
 * when request_id is valid, and prints the result or a formatted error above a back-link button. A
 * finally block closes performance logging inside a transaction, cleans database resources and
 * unregisters the thread; after that, a forward URL left pending on the GUI context is followed.
 */
package jsp_servlet._ccd_connectivity;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.RequestStatusEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenAppReqRequest;
import com.ibm.ccd.common.gendb.GenAppReqRequestTable;
import com.ibm.ccd.common.gendb.GenCtgFeeFeed;
import com.ibm.ccd.common.gendb.GenCtgFeeFeedTable;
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
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.Aggregation;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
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

import weblogic.utils.http.HttpParsing;

/**
 * Extends the WebLogic JSP base and implements StaleIndicator, so the container can call _isStale
 * to learn whether the page resources it was built from have changed.
 */
public final class __load_process extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

  /**
   * Page id from ResourceList, used throughout for the page URL, title, access checks, activity
   * logging and performance labels. It is static and not final, so its value is shared by every
   * request this class serves.
   */
  static int subMenu = ResourceList.PAGE_OBJ_LOAD_PROCESS;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_connectivity/load_process.jsp#1 $";
  static final String cvsTagName = "$Name$";

  // weblogic specific classes and variables
  private static boolean _WL_ENCODED_BYTES_OK = true;

  /**
   * Charset every text block is pre-encoded with, matching the Content-Type header set at the
   * start of _jspService.
   */
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
  /**
   * Leading HTML comment block, written first in every response.
   */
  private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n"+
"- Licensed Materials - Property of Example Corp\n"+
"- 5724-I68\n"+
"-\n"+
"- (C) Copyright Example Corp. 2000, 2006\n"+
"-\n"+
"- US Government Users Restricted Rights - Use, duplication, or\n"+
"- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n"+
"- {COPYRIGHT-END} -->\n"+
"\n";
        /**
         * Pre-encoded form of the block above; null only when the encoding is unsupported, and in
         * that case it is never written.
         */
        private static final byte[]   _wl_block0Bytes = _getBytes( _wl_block0 );

  private static final String _wl_block1 ="\n";
        private static final byte[]   _wl_block1Bytes = _getBytes( _wl_block1 );

  private static final String _wl_block2 ="\n"+
"\n";
        private static final byte[]   _wl_block2Bytes = _getBytes( _wl_block2 );

  private static final String _wl_block3 ="\n"+
"\n"+
"\n";
        private static final byte[]   _wl_block3Bytes = _getBytes( _wl_block3 );

  private static final String _wl_block4 ="\n"+
"<html ";
        /**
         * Opens the html tag without closing it, so the optional RTL attribute can be written
         * before block 6 closes it.
         */
        private static final byte[]   _wl_block4Bytes = _getBytes( _wl_block4 );

  /**
   * Written only when the user's locale is in a bidi region, making the page render right to left.
   */
  private static final String _wl_block5 =" dir=\"RTL\" ";
        private static final byte[]   _wl_block5Bytes = _getBytes( _wl_block5 );

  private static final String _wl_block6 =">\n";
        private static final byte[]   _wl_block6Bytes = _getBytes( _wl_block6 );

  private static final String _wl_block7 ="<!-- \n"+
"-- Example Corp Confidential\n"+
"-- OCO Source Materials\n"+
"-- 5724-I68.\n"+
"-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n"+
"-- US Government Users Restricted Rights - Use, duplication or disclosure \n"+
"-- restricted by GSA ADP Schedule Contract with Example Corp.\n"+
"-->\n";
        private static final byte[]   _wl_block7Bytes = _getBytes( _wl_block7 );

  private static final String _wl_block8 ="\n"+
"\n"+
"<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n"+
"\n";
        private static final byte[]   _wl_block8Bytes = _getBytes( _wl_block8 );

  private static final String _wl_block9 ="\n"+
"\n"+
"<script>var initialTime = (new Date()).valueOf();</script>\n"+
"\n";
        private static final byte[]   _wl_block9Bytes = _getBytes( _wl_block9 );

  /**
   * Popup script that shows the selected option text of a list; it stops inside a td tag so
   * fontSelection can be printed there as an attribute.
   */
  private static final String _wl_block10 ="\n"+
"<script language=\"JavaScript\">\n"+
"var pagectx = new Object();\n"+
"var oPopup = window.createPopup();\n"+
"\n"+
"function show(obj)\n"+
"{   \n"+
"    \n"+
"    var display='<table><tr><td nowrap ";
        private static final byte[]   _wl_block10Bytes = _getBytes( _wl_block10 );

  /**
   * Finishes the popup markup and script; the first show call at size zero only measures
   * scrollWidth, and the second show uses that width.
   */
  private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n"+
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
        private static final byte[]   _wl_block11Bytes = _getBytes( _wl_block11 );

  private static final String _wl_block12 ="\n"+
"\n"+
"<html ";
        private static final byte[]   _wl_block12Bytes = _getBytes( _wl_block12 );

  private static final String _wl_block13 =">\n"+
"<head>\n"+
"<title>";
        private static final byte[]   _wl_block13Bytes = _getBytes( _wl_block13 );

  private static final String _wl_block14 ="</title>\n"+
"<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n"+
"<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n"+
"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
        private static final byte[]   _wl_block14Bytes = _getBytes( _wl_block14 );

  private static final String _wl_block15 ="\">\n"+
"\n";
        private static final byte[]   _wl_block15Bytes = _getBytes( _wl_block15 );

  private static final String _wl_block16 ="\n"+
"<script src=\"/js/tools.js\"></script>\n"+
"\n";
        private static final byte[]   _wl_block16Bytes = _getBytes( _wl_block16 );

  private static final String _wl_block17 ="\n"+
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
        private static final byte[]   _wl_block17Bytes = _getBytes( _wl_block17 );

  /**
   * Session keep-alive script. It stops right after ">=" so the server can print the warning
   * threshold in milliseconds.
   */
  private static final String _wl_block18 ="\n"+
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
        private static final byte[]   _wl_block18Bytes = _getBytes( _wl_block18 );

  /**
   * Resumes after the threshold and opens the confirm text, which the server fills with the
   * localized timeout message.
   */
  private static final String _wl_block19 =")\n"+
"        {\n"+
"            if (window.confirm(\"";
        private static final byte[]   _wl_block19Bytes = _getBytes( _wl_block19 );

  private static final String _wl_block20 ="\"))\n"+
"            {\n"+
"                var f = document.reset_session_form;\n"+
"                f.submit();\n"+
"                window.setTimeout(\"resetTrigoSessionIE4()\", ";
        private static final byte[]   _wl_block20Bytes = _getBytes( _wl_block20 );

  private static final String _wl_block21 =");\n"+
"            }\n"+
"        }\n"+
"        else\n"+
"        {\n"+
"            window.setTimeout(\"resetTrigoSessionIE4()\", ";
        private static final byte[]   _wl_block21Bytes = _getBytes( _wl_block21 );

  /**
   * The value printed just before this block is the full threshold, so the script reschedules
   * itself after the threshold minus the time already elapsed.
   */
  private static final String _wl_block22 ="-timeSinceLastPost);\n"+
"        }\n"+
"    }\n"+
"\n"+
"    function resetTrigoSessionPopup(a) {\n"+
"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"+
"        if (timeSinceLastPost >= ";
        private static final byte[]   _wl_block22Bytes = _getBytes( _wl_block22 );

  /**
   * Non-IE variant: opens a small centered popup that asks the confirm question and submits the
   * reset form from there.
   */
  private static final String _wl_block23 =")\n"+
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
        private static final byte[]   _wl_block23Bytes = _getBytes( _wl_block23 );

  /**
   * Written by the popup's own document; on confirm it submits and schedules the parent's next
   * check after the printed delay.
   */
  private static final String _wl_block24 ="\"))');\n"+
"            reset_session_window.document.writeln('    {');\n"+
"            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n"+
"            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
        private static final byte[]   _wl_block24Bytes = _getBytes( _wl_block24 );

  private static final String _wl_block25 =");');\n"+
"            reset_session_window.document.writeln('    }');\n"+
"            reset_session_window.document.writeln('<\\/script>');\n"+
"            reset_session_window.document.writeln('</body></html>');\n"+
"            reset_session_window.close();\n"+
"        }\n"+
"        else\n"+
"        {\n"+
"            window.setTimeout(\"resetTrigoSessionPopup()\", ";
        private static final byte[]   _wl_block25Bytes = _getBytes( _wl_block25 );

  private static final String _wl_block26 ="-timeSinceLastPost);\n"+
"        }\n"+
"    }\n"+
"\n"+
"    if (IE4)\n"+
"    {\n"+
"        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n"+
"        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n"+
"        document.writeln(\" action='/blank.jsp'></form>\");\n"+
"        window.setTimeout(\"resetTrigoSessionIE4()\", ";
        private static final byte[]   _wl_block26Bytes = _getBytes( _wl_block26 );

  private static final String _wl_block27 =");\n"+
"    }\n"+
"    else\n"+
"    {\n"+
"        window.setTimeout(\"resetTrigoSessionPopup()\", ";
        private static final byte[]   _wl_block27Bytes = _getBytes( _wl_block27 );

  private static final String _wl_block28 =");\n"+
"    }\n"+
"</script>\n"+
"\n"+
"<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n"+
"\n";
        private static final byte[]   _wl_block28Bytes = _getBytes( _wl_block28 );

  private static final String _wl_block29 ="\n"+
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
        private static final byte[]   _wl_block29Bytes = _getBytes( _wl_block29 );

  /**
   * Declares the bookmark variables before the optional block that fills the submenu id and adds
   * the link to the left frame.
   */
  private static final String _wl_block30 ="\n"+
"\n"+
"<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n"+
"\n"+
"<script language='JavaScript'>\n"+
"\n"+
"var page_bookmark_mylinks_extra = '';\n"+
"var page_bookmark_mylinks_title = '';\n"+
"var page_bookmark_mylinks_submenu_id = '';\n"+
"var page_bookmark_mylinks_groupid = '';\n";
        private static final byte[]   _wl_block30Bytes = _getBytes( _wl_block30 );

  /**
   * Written only for addable or bookmarkable pages; blocks 31 to 34 surround the page id, the
   * submenu number and the escaped link HTML.
   */
  private static final String _wl_block31 ="\n"+
"   page_bookmark_mylinks_submenu_id = '";
        private static final byte[]   _wl_block31Bytes = _getBytes( _wl_block31 );

  private static final String _wl_block32 ="';\n"+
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
        private static final byte[]   _wl_block32Bytes = _getBytes( _wl_block32 );

  private static final String _wl_block33 ="', '";
        private static final byte[]   _wl_block33Bytes = _getBytes( _wl_block33 );

  private static final String _wl_block34 ="');\n"+
"           }\n"+
"        }\n"+
"    }\n";
        private static final byte[]   _wl_block34Bytes = _getBytes( _wl_block34 );

  /**
   * Puts the breadcrumb HTML into the parent frame's path_of_active_page element, when that
   * element exists.
   */
  private static final String _wl_block35 ="\n"+
"\n"+
"if (window.parent)\n"+
"{\n"+
"    if (window.parent.document.getElementById(\"path_of_active_page\"))\n"+
"    {\n"+
"        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
        private static final byte[]   _wl_block35Bytes = _getBytes( _wl_block35 );

  private static final String _wl_block36 ="\";\n"+
"    }\n"+
"}\n"+
"\n"+
"</script>\n"+
"\n";
        private static final byte[]   _wl_block36Bytes = _getBytes( _wl_block36 );

  /**
   * Holds the localized JavaScript messages; their values are escaped for JS before being printed
   * between these blocks.
   */
  private static final String _wl_block37 ="\n"+
"\n"+
"<script>\n"+
"function smartrenderer()\n"+
"{\n"+
"  this.SYNC_FAIL_JS = \"";
        private static final byte[]   _wl_block37Bytes = _getBytes( _wl_block37 );

  private static final String _wl_block38 ="\";\n"+
"  this.ITEM_MODIFIED_JS = \"";
        private static final byte[]   _wl_block38Bytes = _getBytes( _wl_block38 );

  private static final String _wl_block39 ="\";\n"+
"  return this;\n"+
"}\n"+
"\n"+
"var  SMARTRENDERER = smartrenderer();\n"+
"\n"+
"//to indicate if current user is in bidi region. \n"+
"var isBidiUser = ";
        private static final byte[]   _wl_block39Bytes = _getBytes( _wl_block39 );

  /**
   * Followed by a printed true or false that turns off the client-side length check.
   */
  private static final String _wl_block40 =";\n"+
"\n"+
"//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n"+
"//input more chars and then convert them to the final string.\n"+
"var ignoreLengthCheck = ";
        private static final byte[]   _wl_block40Bytes = _getBytes( _wl_block40 );

  private static final String _wl_block41 =";\n"+
"\n"+
"</script>\n";
        private static final byte[]   _wl_block41Bytes = _getBytes( _wl_block41 );

  /**
   * Sets the hidden sch_id field and submits status_sch_form for the given id.
   */
  private static final String _wl_block42 ="\n"+
"\n"+
"\n"+
"<script language=\"JavaScript\">\n"+
"function check_status_form(id) {\n"+
"    document.status_sch_form.sch_id.value = id;\n"+
"    document.status_sch_form.submit();\n"+
"    return true;\n"+
"}\n"+
"</script>\n"+
"\n";
        private static final byte[]   _wl_block42Bytes = _getBytes( _wl_block42 );

  private static final String _wl_block43 ="\n"+
"\n"+
"\n"+
"\n"+
"\n";
        private static final byte[]   _wl_block43Bytes = _getBytes( _wl_block43 );

  private static final String _wl_block44 ="\n"+
"\n"+
"\n"+
"<!-- start footer -->\n"+
"\n";
        private static final byte[]   _wl_block44Bytes = _getBytes( _wl_block44 );

  /**
   * Starts a script that records client time; the server appends its own time to sPerformance
   * before block 46 closes it.
   */
  private static final String _wl_block45 ="\n"+
"\n"+
"<script>\n"+
"if (null != initialTime)\n"+
"{\n"+
"  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n"+
"}\n";
        private static final byte[]   _wl_block45Bytes = _getBytes( _wl_block45 );

  private static final String _wl_block46 ="\n"+
"// alert(sPerformance);\n"+
"</script>\n"+
"\n";
        private static final byte[]   _wl_block46Bytes = _getBytes( _wl_block46 );

  /**
   * Closes body and html; blocks printed after this are whitespace only.
   */
  private static final String _wl_block47 ="\n"+
"\n"+
"</body>\n"+
"</html>\n";
        private static final byte[]   _wl_block47Bytes = _getBytes( _wl_block47 );

  /**
   * Walks up the parent chain from the given tag and releases each classic Tag, ignoring any
   * errors. SimpleTags have no release method, so only their parent is followed. The parent is
   * read before release() is called, so the walk does not depend on state that release may clear.
   */
  private static void _releaseTags(JspTag tag) {
    Object handlerObject = tag;
    while (handlerObject != null) {
      if(handlerObject instanceof Tag)
      {
        Tag t = (Tag) handlerObject;
        handlerObject = (JspTag)t.getParent();
        try {
          t.release();
        } catch (Exception e) {
        // ignore any exception from this release() call
        }
      }
      else // it's a SimpleTag!
        handlerObject = (JspTag)((SimpleTag) handlerObject).getParent();
    }
  }
  
  /**
   * Passes the servlet context, cast to WebLogic's StaleChecker, to the static check.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }
  
  /**
   * Returns true as soon as one of six resources, the page and five included fragments, is
   * reported stale against the time recorded with it; otherwise it returns false.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale("/ccd_connectivity/load_process.jsp",1196976796000l,"9.2.2.0","America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/header.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/menus.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/login.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
      return true;
    return false;
  }
  
  /**
   * Fast path: if the blocks were encoded and the response still uses a Latin-1 compatible
   * charset, it writes the pre-encoded bytes through the ByteWriter cast. Otherwise it prints the
   * string and lets the writer encode it. For example, if the response charset were UTF-8, the
   * ISO-8859-1 bytes would not match it, so print() is used.
   */
  private static void  _writeText(ServletResponse response, JspWriter out, String text, byte[] textBytes) throws IOException {
    if( _WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response) ) {
      ((weblogic.servlet.jsp.ByteWriter)out).write(textBytes,text);
    } else {
      out.print(text);
    }
  }
  
  /**
   * Returns false for the four charset names treated as byte-compatible with the pre-encoded
   * blocks, and true for any other name. A null encoding also gives true, because equals(null) is
   * false.
   */
  private static boolean _hasEncodingChanged(ServletResponse response) {
    String currentEnc = response.getCharacterEncoding();
    if( _WL_ORIGINAL_ENCODING.equals(currentEnc)  ||
        "Cp1252".equals(currentEnc)               ||
        "ISO8859_1".equals(currentEnc)            ||
        "ASCII".equals(currentEnc) ) {
      return false;
    } else if( _WL_ORIGINAL_ENCODING.equals(currentEnc) ) {
      return false;
    } else {
      return true;
    }
  }
  
  /**
   * On UnsupportedEncodingException it clears the shared flag and returns null, so _writeText
   * falls back to print for every block, not only this one.
   */
  private static byte[] _getBytes( String s ) {
    try {
      return s.getBytes(_WL_ORIGINAL_ENCODING);
    } catch( java.io.UnsupportedEncodingException e ) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }
  
  
    private static javelin.jsp.JspFunctionMapper _jspx_fnmap =
            javelin.jsp.JspFunctionMapper.getInstance();
  /**
   * False for a null feed. Otherwise it looks up the feed's request under the effective company
   * id: with no request row the answer is true, and with a row it is true only when the status
   * maps to an enum whose num is non-zero. For example, a status that maps to num 0, or to no enum
   * at all, gives false, and the page then reports the GUI subversion error. Lookup failures
   * propagate as AustinException.
   */
  private boolean canRunAggregation(AustinContext ctx, GenCtgFeeFeed feed) throws AustinException {
    boolean canRunAggregation = false;
    if (feed != null) {
      int req_id = feed.getRequestId();
      GenAppReqRequest req = GenAppReqRequestTable.getById(ctx, ctx.getSecurityContext().getEffCmpId(), req_id);
      if (req != null) {
        RequestStatusEnum status = RequestStatusEnum.getEnumFromDbName(req.getStatus());
        if (status != null && status.num != 0) {
          canRunAggregation = true;
        }
      } else {
        canRunAggregation = true;
      }
    }
    return canRunAggregation;
  }
  
  /**
  * service main
  */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    getServletConfig().getServletContext();
    JspTag jspTag              = null;
    Object page                = this;
    // Session on, 8192-char buffer, autoflush on. Buffering is what lets out.clear() throw away
    // text already written before a forward, as long as none of it has been flushed yet.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
      
    //Initialize the JSP Every request
    response.setHeader( "Content-Type", "text/html; charset=ISO-8859-1");

    JspWriter out = pageContext.getOut();
    // Keeps the top-level writer so the final catch can pop any pushed body writers back down to
    // it.
    JspWriter _jspx_out = out;
      
    // Creates the session if needed, so the synchronized block below always has a non-null
    // monitor.
    HttpSession session = request.getSession(true);
    
    try {   

      _writeText(response, out, _wl_block0, _wl_block0Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block3, _wl_block3Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      
  HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block3, _wl_block3Bytes);
      
  AustinContext ctx = null;

  // Makes the get-or-create of the session-scoped context atomic for this session object, so two
  // concurrent requests cannot each store a different AustinContext.
  synchronized (session)
  {
    ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
    if (ctx == null)
    {
      ctx = new AustinContext();
      pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
    }
  }

      _writeText(response, out, _wl_block4, _wl_block4Bytes);
      // Adds dir=RTL to the first html tag for bidi locales.
      if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
      {
      _writeText(response, out, _wl_block5, _wl_block5Bytes);
      }
      _writeText(response, out, _wl_block6, _wl_block6Bytes);
      
  // Every later parameter read goes through this wrapper rather than the raw request.
  HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
  // non-zero allows the performance profile popup in the footer
  int showProfilePopup = 1;
  
  // logonToken is null unless checkString returns the parameter's value; a non-null token makes
  // the context initialize itself from the request.
  final String logonToken = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),null);
  if (null != logonToken)
  {
    ctx.initializeContextFromRequest(fuzaoRequest);
  }
  
  // Unauthenticated path: store a return URL, discard buffered output and forward to the login
  // page. The return URL is set only for the secure-invoker page or when a login token was sent,
  // so for this page it is set only with trigo_login; otherwise null is stored.
  if (!ctx.getSecurityContext().isValid())
  {
    String nextPageURL = null;
    if (ResourceList.PAGE_OBJ_SECURE_INVOKER == subMenu || null != logonToken)
    {
      nextPageURL = fuzaoRequest.getRequestURI() + '?' + fuzaoRequest.getQueryString();
    }
    
    ctx.getGUIContext().setJSPForwardURL(nextPageURL);
    
      _writeText(response, out, _wl_block1, _wl_block1Bytes);

    // Drops everything buffered so far so the login page starts with a clean response.
    out.clear();
    String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
    // The array is empty, so the branch below always takes the plain forward without building a
    // URI.
    String[][] params = new String[][]
    {
    };
    String charset = fuzaoRequest.getCharacterEncoding();
    if(charset == null) charset = "ISO-8859-1";
    
    if(params.length == 0)
      pageContext.forward(url);
    else
      pageContext.forward(HttpParsing.makeURI(url, params, charset));

    // Returns before the try whose finally ends performance logging and unregisters the thread;
    // neither has been started yet at this point.
    return;
  }
  
  try
  {
    // Paired with FuzaoThread.unregisterThread in the finally below.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
  
    // The log is reset, then the outer "Page::" mark is opened; the finally block closes it before
    // dumping the profile.
    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
  
  
    // Page access is checked through the object action named by the page id plus "__view".
    int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
  
    boolean ret = ctx.getSecurityContext().hasAccess(objectActionId);
  
    // These action names get access regardless of hasAccess: the enterprise page, and any name
    // ending in PANE__view or SERVER__view.
    if(ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view") || 
      ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) ret = true;
  
    // True only when access was denied and subMenu is none of the listed exempt pages.
    boolean denyNoPriv = 
        ( (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
          (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)     &&
          (!ret)&&
          (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
          (subMenu != ResourceList.PAGE_OBJ_RENDERER) && 
          (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
          (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)) ? true : false ;
  
    // add page_anywhere check
    boolean denyNotCIID = (ctx.getPageAustinOnlyFlag(subMenu)) && (!ctx.isAustin())? true : false;
  
    // A denied page keeps rendering its header and footer, but the invalid context makes the body
    // show a privilege warning in place of the load. Pages whose id starts with HELP_ stay valid.
    if(denyNoPriv || denyNotCIID)
    {
      if(!ctx.getPageId(subMenu).startsWith("HELP_"))
      {
        ctx.setValid(false);
      }
    }
  
    ctx.getGUIContext().setCurrentSubMenu(subMenu);
  
    // Used as the logging company for Austin contexts in the activity log below.
    int compId = ctx.getCompanyId();
  
  
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block7, _wl_block7Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block8, _wl_block8Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
  
      // Stays empty unless config GB18030_enabled is "on"; it is printed as an attribute inside
      // the popup's td tag.
      String fontSelection = "";
  
      // added for big character support for Chinese Only
      if(Configuration.getValue("GB18030_enabled", "off").equals("on"))
      {
        fontSelection = "style=\"font-family:宋体-18030\"";
      }
  
      _writeText(response, out, _wl_block9, _wl_block9Bytes);
      _writeText(response, out, _wl_block10, _wl_block10Bytes);
      out.print(fontSelection);
      _writeText(response, out, _wl_block11, _wl_block11Bytes);
      
  // Timer whose getDiff, taken after stop() in the footer, is reported to the browser as server
  // time and passed to AustinPerformance.
  AustinTimer timer = new AustinTimer();

  // check if we want to set locale
  String localeParam = fuzaoRequest.getParameter("locale");

  // Splits on "_" into language, country and variant. For example, "fr_CA" gives
  // Locale("fr","CA",""), "de" gives Locale("de","",""), and because StringTokenizer skips empty
  // tokens "_US" gives language "US". An empty value or the literal "null" leaves the locale as it
  // is.
  if (null != localeParam && !localeParam.equals("") && !localeParam.equals("null"))
  {
    String language = "";
    String country = "";
    String variant = "";

    StringTokenizer localeToker = new StringTokenizer(localeParam, "_");

    if (localeToker.hasMoreTokens())
    {
      language = localeToker.nextToken();

      if (localeToker.hasMoreTokens())
      {
        country = localeToker.nextToken();

        if (localeToker.hasMoreTokens())
        {
          variant = localeToker.nextToken();
        }
      }
    }

    // Stored on the session-scoped context, so it affects this request and later ones that use the
    // same context.
    ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
  }

  // Bit 0 of the log flag turns on activity logging. For example, a flag of 3 logs because 3 & 1 =
  // 1, and a flag of 2 does not.
  if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
  {
    int userId = ctx.getSecurityContext().getUserId();
    // An Austin context logs under the context's company id; any other context logs under the
    // security context's company.
    int loggingCompanyId = (ctx.isAustin()) ? compId :
          ctx.getSecurityContext().getCompanyId();

    GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, loggingCompanyId,
          subMenu, new Date())
    );
  }

  ctx.getLocalContext().setPage(subMenu);

  // Header mark, closed after the breadcrumbs and hidden fields are written.
  ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
  
  // A display_look parameter rebuilds the look before its stylesheet is printed a few lines below.
  if (null != fuzaoRequest.getParameter("display_look"))
    ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));

      _writeText(response, out, _wl_block12, _wl_block12Bytes);
      if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
      {
      _writeText(response, out, _wl_block5, _wl_block5Bytes);
      }
      _writeText(response, out, _wl_block13, _wl_block13Bytes);
      out.print( Tools.displayTitle(ctx, subMenu) );
      _writeText(response, out, _wl_block14, _wl_block14Bytes);
      out.print( Const.CHARSET_VALUE );
      _writeText(response, out, _wl_block15, _wl_block15Bytes);
      out.print( UtilBean.getHeadFont() );
      _writeText(response, out, _wl_block16, _wl_block16Bytes);
      _writeText(response, out, _wl_block17, _wl_block17Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      out.print( ctx.getGUIContext().getLook().getStyleSheet() );
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      out.print( UtilBean.getAppFont(ctx) );
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
  // Session length in seconds, 1800 by default; the warning fires one sixth of that length before
  // expiry. Example: 1800 gives an interval of 300, a threshold of (1800 - 300) * 1000 = 1500000
  // ms and a message of 300 / 60 = 5 minutes. Integer division truncates, so 500 gives 83 seconds
  // and "1" minute.
  int maxIntervalInSecs = StringUtils.checkInt(
    Configuration.getValue("max_inactive_interval"), (30 * 60));
  int popupBrowserInterval = maxIntervalInSecs / 6;
      _writeText(response, out, _wl_block18, _wl_block18Bytes);
      // The same millisecond threshold is printed at each point in the script that needs it, as
      // the comparison value and as the timer delays.
      out.print( (maxIntervalInSecs - popupBrowserInterval) * 1000 );
      _writeText(response, out, _wl_block19, _wl_block19Bytes);
      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{ popupBrowserInterval/60 + ""}) );
      _writeText(response, out, _wl_block20, _wl_block20Bytes);
      out.print( (maxIntervalInSecs - popupBrowserInterval) * 1000 );
      _writeText(response, out, _wl_block21, _wl_block21Bytes);
      out.print( (maxIntervalInSecs - popupBrowserInterval) * 1000 );
      _writeText(response, out, _wl_block22, _wl_block22Bytes);
      out.print( (maxIntervalInSecs - popupBrowserInterval) * 1000 );
      _writeText(response, out, _wl_block23, _wl_block23Bytes);
      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{ popupBrowserInterval/60 + ""}) );
      _writeText(response, out, _wl_block24, _wl_block24Bytes);
      out.print( (maxIntervalInSecs - popupBrowserInterval) * 1000 );
      _writeText(response, out, _wl_block25, _wl_block25Bytes);
      out.print( (maxIntervalInSecs - popupBrowserInterval) * 1000 );
      _writeText(response, out, _wl_block26, _wl_block26Bytes);
      out.print( (maxIntervalInSecs - popupBrowserInterval) * 1000 );
      _writeText(response, out, _wl_block27, _wl_block27Bytes);
      out.print( (maxIntervalInSecs - popupBrowserInterval) * 1000 );
      _writeText(response, out, _wl_block28, _wl_block28Bytes);
      out.print( UtilBean.getToolbarPos(ctx) );
      _writeText(response, out, _wl_block29, _wl_block29Bytes);
      
  // Generate the breadcrumbs

  StringBuffer breadcrumbs = new StringBuffer();

  StringBuffer crumb = new StringBuffer();
  TopMenu2 menu = ctx.getMenu(subMenu);
  IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

  breadcrumbs.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

  crumb.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
  crumb.append("<b><font color='#111111'>");
  crumb.append(menu.getMainPageName(ctx));
  crumb.append("</font></b></td>");

  while (menu.getParentMenu() != null)
  {
    menu = menu.getParentMenu();
    String crumbName = (menu.getParentMenu() == null) ? menu.getName() : menu.getMainPageName(ctx);
    // Keeps the cells built so far, so the new parent cell goes in front of them rather than
    // after.
    StringBuffer prevCrumb = crumb;
    crumb = new StringBuffer();
    crumb.append("<td valign='middle' nowrap style='font-size:7pt'>");
    crumb.append("<a target=rightframe href='");
    crumb.append(ctx.getPageURL(menu.getMainPageId()));
    crumb.append("'>");
    crumb.append("<b><font color='#111111'>");
    crumb.append(crumbName);
    crumb.append("</font></b></a>");
    crumb.append("</td>");
    crumb.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
    crumb.append(prevCrumb);
  }

  breadcrumbs.append(crumb);
  breadcrumbs.append("</tr></table>");

      _writeText(response, out, _wl_block30, _wl_block30Bytes);
      
  // Only addable or bookmarkable pages register a link; the link HTML is escaped for a JS string
  // literal because it is printed inside quotes.
  if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
  {
    String bookMarkLink = new StringBuilder()
          .append("<a class=popupMenu target=rightframe href=\"")
          .append(ctx.getPageURL(subMenu))
          .append("\">")
          .append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">")
          .append(ctx.getPageTitle(subMenu))
          .append("</td></a>")
          .toString();

      _writeText(response, out, _wl_block31, _wl_block31Bytes);
      out.print( ctx.getPageId(subMenu) );
      _writeText(response, out, _wl_block32, _wl_block32Bytes);
      out.print( subMenu );
      _writeText(response, out, _wl_block33, _wl_block33Bytes);
      out.print( StringUtils.escapeForJS(bookMarkLink) );
      _writeText(response, out, _wl_block34, _wl_block34Bytes);
  }

      _writeText(response, out, _wl_block35, _wl_block35Bytes);
      out.print( breadcrumbs.toString() );
      _writeText(response, out, _wl_block36, _wl_block36Bytes);
  // added submenuid for the application
  out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
  // added Page's Mnemonic String
  out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

  // Closes the header mark opened before display_look was read.
  ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

  ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

  // Invalid context: show the privilege warning in place of the load, then set valid again so the
  // flag does not carry into the next request on this session context.
  if (!ctx.isValid())
  {
    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
    out.println(ctx.getGUIContext().getLook().endParagraph());
    ctx.setValid(true);
  }
  else
  {

      _writeText(response, out, _wl_block37, _wl_block37Bytes);
      out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
      _writeText(response, out, _wl_block38, _wl_block38Bytes);
      out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
      _writeText(response, out, _wl_block39, _wl_block39Bytes);
      // isBidiUser is printed from the same bidi test used for the html dir attribute.
      out.print( (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))? "true":"false" );
      _writeText(response, out, _wl_block40, _wl_block40Bytes);
      // ignoreLengthCheck is true only when the default locale is ja_JP.
      out.print( (Const.DEFAULT_LOCALE.equals("ja_JP")) ? "true" : "false" );
      _writeText(response, out, _wl_block41, _wl_block41Bytes);
      _writeText(response, out, _wl_block42, _wl_block42Bytes);
  StringUtils.checkString(fuzaoRequest.getParameter("doit"), "-1");

  // add back button
  BackLink m_backLink = new BackLink(fuzaoRequest);
  ButtonList BL = new ButtonList();
  BL.addButton(ctx, m_backLink);

  m_backLink.addNewLink(Tools.getURL(ctx, ResourceList.PAGE_OBJ_FEEDS_MAIN),
      ctx.getMessage(ResourceList.DISTRIBUTION_INFO_IMPORT_CONSOLE).toString(), "");

  // Parameters are parsed through Checks; request_id is later tested with isRequestIdValid to
  // choose between an immediate load and a delayed one.
  int feed_id = Checks.checkFeedId(fuzaoRequest.getParameter("feed_id"));
  int job_id = Checks.checkJobId(fuzaoRequest.getParameter("job_id"));
  String params_doc_path = StringUtils.checkString(fuzaoRequest.getParameter("params_doc_path"), "");
  String doc_store_path = StringUtils.checkString(fuzaoRequest.getParameter("doc_store_path"), "");
  int request_id = Checks.checkRequestId(fuzaoRequest.getParameter("request_id"));

  String result = "";

  // Every failure here, including the two AustinExceptions thrown below, becomes error HTML in
  // result, so the page still renders the paragraph and the back button.
  try
  {
    GenCtgFeeFeed feed = GenCtgFeeFeedTable.getById(ctx, feed_id);

    if (feed == null)
    {
      throw new AustinException(ctx.getMessage(ResourceList.AGGREGATION_ERROR_NONEXISTANT_FEED, null));
    }
    if (!canRunAggregation(ctx, feed))
    {
      throw new AustinException(ctx.getMessage(ResourceList.WEB_ERROR_GUI_SUBVERSION, null));
    }

    // Without a valid request id the load runs now; with one, it is queued for approval under that
    // request.
    if (!Checks.isRequestIdValid(request_id))
    {
      result = Aggregation.loadProcess(ctx, job_id, doc_store_path, params_doc_path);
    }
    else
    {
      result = Aggregation.delayLoadForApproval(ctx, job_id, doc_store_path,
          params_doc_path, request_id);
    }
  }
  catch (Exception e)
  {
    result = UtilBean.showError(ctx, "", e);
  }

  // display the load result
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      // Paragraph title: the loading message plus the HTML-escaped file name taken from
      // doc_store_path.
      out.print( ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.CATALOG_INFO_LOADING).toString() + StringUtils.escapeForHTML(StringUtils.getNameFromPath(doc_store_path)), -1) );
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      // Printed as is, because both the loader and showError return HTML.
      out.print( result );
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      out.print( ctx.getGUIContext().getLook().endParagraph() );
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      // Writes the scroller for the button list, then the list itself.
      out.print( ctx.getGUIContext().getLook().getScroller(subMenu, BL) );
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      out.print( BL );
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block43, _wl_block43Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block44, _wl_block44Bytes);
  }

  // Closes the body mark opened after the header.
  ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

      _writeText(response, out, _wl_block45, _wl_block45Bytes);
  // Catches every Throwable so a timing or statistics failure only prints a stack trace and never
  // reaches the page's error redirect.
  try
  {
    timer.stop();

    // Appends to the script variable opened in block 45, so the browser sees both client and
    // server time.
    out.println("sPerformance += \"[Server (ms): "+timer.getDiff()+"]\";");

    // performance
    AustinPerformance.update(subMenu, timer.getDiff());
  }
  catch (Throwable e)
  {
    e.printStackTrace();
  }
  
      _writeText(response, out, _wl_block46, _wl_block46Bytes);
      // Footer row from the current look.
      out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
      _writeText(response, out, _wl_block47, _wl_block47Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);

}
catch(Throwable e)
{
  // display string
  String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
  // Default error output: a script that sends the top window to the static error page with the
  // user's locale setting. It is printed in the finally below even if the logging or formatting
  // steps fail.
  String logoff_href = "<script language=\"JavaScript\">\n" +
                       "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + locale + "\"\n" +
                       "</script>\n";
  try
  {
    // Only exceptions that are not AustinExceptions are logged here.
    if(!(e instanceof AustinException))
    {
      Logger.getLogger("jsp.footer").error("Not an AustinException", e);
    }

    // With config exception_visible "true" and an Austin context, the redirect is replaced by the
    // formatted stack trace.
    if("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
    {
      CharArrayWriter cw = new CharArrayWriter(1000);
      PrintWriter pw = new PrintWriter(cw);
      e.printStackTrace(pw);
      logoff_href = UtilBean.showError(ctx, cw.toString());
      pw.close();
    }
  }
  catch(Throwable t)
  {
    // ignore
  }
  finally
  {
    // always do an automatic logoff if we catched a throwable
    out.println(logoff_href);
  }
}
finally // catch performance
{
  // Cleanup runs whether the page succeeded or failed: free database resources, close the page
  // mark, and dump the profile inside a transaction. Any failure rolls back, and the resources are
  // cleaned up again at the end.
  try
  {
    // insurance to clean up all db resources
    ctx.getDBContext().cleanUp();

    ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));

    // The transaction is opened before dump(), so the profile write is committed or rolled back as
    // one unit.
    ctx.getDBContext().useTransaction();
    int profile_id = ctx.getPerfLog().dump();

    try
    {
      // The profile link is shown only when the session holds PERF_POPUP and showProfilePopup is
      // non-zero (1 here); a failure here is only logged, and the commit still follows.
      if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && showProfilePopup != 0)
      {
        String url = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profile_id;

        String bi_object = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+ url +"'); return false;\"", false, null);

        out.println(UtilBean.showResult(ctx, "Profile info for " + profile_id + " ready at " + bi_object));
      }
    }
    catch(Throwable t)
    {
      Logger.getLogger("jsp.footer").error("Could not display popup", t);
    }

    ctx.getDBContext().commit();
  }
  catch(Throwable t)
  {
    ctx.getDBContext().rollback();

    t.printStackTrace();
    Logger.getLogger("jsp.footer").error("Performance: rollback", t);
  }
  finally
  {
    // clean up all db resources again
    ctx.getDBContext().cleanUp();
  }

  // Runs after the cleanup finally blocks and pairs with the registerJSP call made before the page
  // body.
  FuzaoThread.unregisterThread();
}
// Follows a forward URL left on the GUI context during processing. The parameters are joined with
// "?" before the first and "&" before the rest; for example {a=1, b=2} gives "?a=1&b=2", in
// HashMap iteration order rather than insertion order.
if (!(null == ctx) && !(null == ctx.getGUIContext()) && ctx.getGUIContext().isJSPForwardSet()) {
  StringBuffer sb = new StringBuffer("");
  HashMap<String, String> map = ctx.getGUIContext().getJSPForwardParams();
  if (!(null == map) && map.size() > 0) {
    int pIndex = 0;
    for (Map.Entry<String, String> entry : map.entrySet()) {
      String key   = entry.getKey();
      String value = entry.getValue();
      if (pIndex == 0) {
        sb.append("?" + key + "=" + value + "");
      } else {
        sb.append("&" + key + "=" + value + "");
      }
      pIndex++;
    }
  }
  // Re-reads the UTF-8 bytes of the query as ISO8859-1, so each byte becomes one char; "é", which
  // is two bytes, becomes two characters.
  String nextPageURL = ctx.getGUIContext().getJSPForwardURL() + new String(sb.toString().getBytes("UTF-8"),"ISO8859-1");
  // Cleared before forwarding so the next request on this session context does not forward again.
  ctx.getGUIContext().setJSPForwardURL(null);

  // Discards buffered output so the target page writes to a clean response.
  out.clear();
  pageContext.forward(nextPageURL);

  return;
}

      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);

    }
    catch( Throwable t )
    {
      // SkipPageException ends the page silently. Any other throwable first pops pushed body
      // writers back to the top writer, then releases tags, then goes to the container's error
      // handling.
      if( !(t instanceof SkipPageException)) {
        // unwind any pushed body writers
        for (; out != null && out != _jspx_out; out = pageContext.popBody()) {}
        _releaseTags(jspTag);
        pageContext.handlePageException(t);
      }
    }
    
  }
}
