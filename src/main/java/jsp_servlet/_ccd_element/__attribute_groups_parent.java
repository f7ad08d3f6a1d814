/*
 * Renders the attribute-groups parent page as HTML, writing fixed markup blocks in a set order and
 * filling the gaps between them with values from a session-scoped AustinContext. _jspService gets
 * or creates that context under the session lock. If the security context is not valid, it
 * forwards to the login page. Otherwise it checks page access, logs the visit, writes the header
 * (title, scripts, session-timeout JavaScript and breadcrumb), then writes links to the attribute
 * group console and edit pages the user may view. A finally block closes the perf log and DB
 * transaction and unregisters the thread, and any forward URL left on the GUI context is then
 * followed.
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
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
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

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

public final class __attribute_groups_parent
  extends weblogic.servlet.jsp.JspBase
  implements weblogic.servlet.jsp.StaleIndicator {

  /**
   * Cleared by _getBytes when ISO-8859-1 encoding fails while the class loads. Once it is false,
   * every writeText call prints the string instead, because the byte arrays may then be null.
   */
  private static boolean _encodedBytesOk = true;
  /**
   * Writes one static block. The pre-encoded bytes are used only while the response still uses an
   * ISO-8859-1-compatible encoding. For example, with "ISO-8859-1" the bytes go straight to the
   * ByteWriter; with "UTF-8" the text is printed so the writer re-encodes it. The cast assumes the
   * page writer is a ByteWriter whenever the byte path is taken.
   */
  private static void  writeText(ServletResponse response, JspWriter
    writer, String text, byte[] bytes) throws IOException {
    if (_encodedBytesOk && !_hasEncodingChanged(response)) {
      ((weblogic.servlet.jsp.ByteWriter) writer).write(bytes, text);
    }
    else {
      writer.print(text);
    }
  }
  /**
   * The encoding every _wlBlock byte array is built with. It matches the charset in the
   * Content-Type header set in _jspService, so the byte path applies by default.
   */
  private static final String _originalEncoding = "ISO-8859-1";
  /**
   * Returns false only for the four encoding names accepted here, which keep the pre-encoded bytes
   * usable. Any other name returns true, and so does a null encoding, since equals(null) is false.
   * A true result sends writeText to the print path.
   */
  private static boolean _hasEncodingChanged(ServletResponse response) {
    String encoding = response.getCharacterEncoding();
    if (_originalEncoding.equals(encoding)
    || "Cp1252".equals(encoding)
    || "ISO8859_1".equals(encoding)
    || "ASCII".equals(encoding)) {
      return false;
    }
    if (_originalEncoding.equals(encoding)) {
      return false;
    }
    return true;
  }
  /**
   * Runs once per block during static initialisation. On UnsupportedEncodingException it returns
   * null and turns off the byte path for the whole class, so no null array is ever handed to the
   * writer.
   */
  private static byte[] _getBytes(String s) {
    try { return s.getBytes(_originalEncoding); }
    catch (java.io.UnsupportedEncodingException e) {
      _encodedBytesOk = false;
      return null;
    }
  }
  /**
   * Leading HTML comment written at the very top of every response, before any check runs.
   */
  private static final String  _wl_block0 = "<!---- Acme Confidential\n"+
"-- OCO Source Materials\n"+
"-- 5724-I68.\n"+
"-- \u00a9 Copyright Acme Ltd. 2000, 2007 - All Rights Reserved.\n"+
"-- US Government Users Restricted Rights - Use, duplication or disclosure\n"+
" -- restricted by GSA ADP Schedule Contract with Acme Ltd.\n"+
"-->\n"+
"\n";
  private static final  byte[] _wl_block0Bytes =
    _getBytes(_wl_block0);


  private static final String  _wl_block1 =
    "\n";
  private static final  byte[] _wl_block1Bytes =
    _getBytes(_wl_block1);


  private static final String  _wl_block2 =
    "\n"+
"\n";
  private static final  byte[] _wl_block2Bytes =
    _getBytes(_wl_block2);


  private static final String  _wl_block3 =
    "\n"+
"\n"+
"\n";
  private static final  byte[] _wl_block3Bytes =
    _getBytes(_wl_block3);


  /**
   * Leaves the html start tag open so that _wl_block5 can insert a dir attribute before _wl_block6
   * closes it.
   */
  private static final String  _wl_block4 =
    "\n"+
"<html ";
  private static final  byte[] _wl_block4Bytes =
    _getBytes(_wl_block4);


  /**
   * Inserted only when the user's locale is a bidi region, making the document right-to-left.
   */
  private static final String  _wl_block5 =
    " dir=\"RTL\" ";
  private static final  byte[] _wl_block5Bytes =
    _getBytes(_wl_block5);


  private static final String  _wl_block6 =
    ">\n";
  private static final  byte[] _wl_block6Bytes =
    _getBytes(_wl_block6);


  private static final String  _wl_block7 =
    "<!-- \n"+
"-- Acme Confidential\n"+
"-- OCO Source Materials\n"+
"-- 5724-I68.\n"+
"-- (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved.\n"+
"-- US Government Users Restricted Rights - Use, duplication or disclosure \n"+
"-- restricted by GSA ADP Schedule Contract with Acme Ltd.\n"+
"-->\n";
  private static final  byte[] _wl_block7Bytes =
    _getBytes(_wl_block7);


  private static final String  _wl_block8 =
    "\n"+
"\n"+
"<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n"+
"\n";
  private static final  byte[] _wl_block8Bytes =
    _getBytes(_wl_block8);


  private static final String  _wl_block9 =
    "\n"+
"\n"+
"<script>var initialTime = (new Date()).valueOf();</script>\n"+
"\n";
  private static final  byte[] _wl_block9Bytes =
    _getBytes(_wl_block9);


  /**
   * The show() popup script. The td tag stays open here so contextString (a GB18030 font style, or
   * nothing) can be printed into it before _wl_block11 adds the inline style and the rest of the
   * function.
   */
  private static final String  _wl_block10 =
    "\n"+
"<script language=\"JavaScript\">\n"+
"var pagectx = new Object();\n"+
"var oPopup = window.createPopup();\n"+
"\n"+
"function show(obj)\n"+
"{   \n"+
"    \n"+
"    var display='<table><tr><td nowrap ";
  private static final  byte[] _wl_block10Bytes =
    _getBytes(_wl_block10);


  private static final String  _wl_block11 =
    " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n"+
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
  private static final  byte[] _wl_block11Bytes =
    _getBytes(_wl_block11);


  /**
   * Second html start tag, also left open for the optional RTL attribute. By the time it is
   * written, the locale from a locale request parameter has already been applied.
   */
  private static final String  _wl_block12 =
    "\n"+
"\n"+
"<html ";
  private static final  byte[] _wl_block12Bytes =
    _getBytes(_wl_block12);


  private static final String  _wl_block13 =
    ">\n"+
"<head>\n"+
"<title>";
  private static final  byte[] _wl_block13Bytes =
    _getBytes(_wl_block13);


  /**
   * Ends the title and leaves the meta charset value open. Const.CHARSET_VALUE is printed into
   * that gap before _wl_block15 closes it.
   */
  private static final String  _wl_block14 =
    "</title>\n"+
"<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n"+
"<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n"+
"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final  byte[] _wl_block14Bytes =
    _getBytes(_wl_block14);


  private static final String  _wl_block15 =
    "\">\n"+
"\n";
  private static final  byte[] _wl_block15Bytes =
    _getBytes(_wl_block15);


  private static final String  _wl_block16 =
    "\n"+
"<script src=\"/js/tools.js\"></script>\n"+
"\n";
  private static final  byte[] _wl_block16Bytes =
    _getBytes(_wl_block16);


  private static final String  _wl_block17 =
    "\n"+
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
  private static final  byte[] _wl_block17Bytes =
    _getBytes(_wl_block17);


  /**
   * Start of the session-timeout script. The fragments up to _wl_block28 are split wherever the
   * server prints the warning delay in milliseconds or the localized confirm message.
   */
  private static final String  _wl_block18 =
    "\n"+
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
  private static final  byte[] _wl_block18Bytes =
    _getBytes(_wl_block18);


  private static final String  _wl_block19 =
    ")\n"+
"        {\n"+
"            if (window.confirm(\"";
  private static final  byte[] _wl_block19Bytes =
    _getBytes(_wl_block19);


  private static final String  _wl_block20 =
    "\"))\n"+
"            {\n"+
"                var f = document.reset_session_form;\n"+
"                f.submit();\n"+
"                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final  byte[] _wl_block20Bytes =
    _getBytes(_wl_block20);


  private static final String  _wl_block21 =
    ");\n"+
"            }\n"+
"        }\n"+
"        else\n"+
"        {\n"+
"            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final  byte[] _wl_block21Bytes =
    _getBytes(_wl_block21);


  /**
   * Begins with a minus sign, so the printed delay becomes "delay-timeSinceLastPost". The timer is
   * then rescheduled only for the time still remaining before the warning.
   */
  private static final String  _wl_block22 =
    "-timeSinceLastPost);\n"+
"        }\n"+
"    }\n"+
"\n"+
"    function resetTrigoSessionPopup(a) {\n"+
"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"+
"        if (timeSinceLastPost >= ";
  private static final  byte[] _wl_block22Bytes =
    _getBytes(_wl_block22);


  private static final String  _wl_block23 =
    ")\n"+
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
  private static final  byte[] _wl_block23Bytes =
    _getBytes(_wl_block23);


  private static final String  _wl_block24 =
    "\"))');\n"+
"            reset_session_window.document.writeln('    {');\n"+
"            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n"+
"            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final  byte[] _wl_block24Bytes =
    _getBytes(_wl_block24);


  private static final String  _wl_block25 =
    ");');\n"+
"            reset_session_window.document.writeln('    }');\n"+
"            reset_session_window.document.writeln('<\\/script>');\n"+
"            reset_session_window.document.writeln('</body></html>');\n"+
"            reset_session_window.close();\n"+
"        }\n"+
"        else\n"+
"        {\n"+
"            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final  byte[] _wl_block25Bytes =
    _getBytes(_wl_block25);


  private static final String  _wl_block26 =
    "-timeSinceLastPost);\n"+
"        }\n"+
"    }\n"+
"\n"+
"    if (IE4)\n"+
"    {\n"+
"        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n"+
"        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n"+
"        document.writeln(\" action='/blank.jsp'></form>\");\n"+
"        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final  byte[] _wl_block26Bytes =
    _getBytes(_wl_block26);


  private static final String  _wl_block27 =
    ");\n"+
"    }\n"+
"    else\n"+
"    {\n"+
"        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final  byte[] _wl_block27Bytes =
    _getBytes(_wl_block27);


  private static final String  _wl_block28 =
    ");\n"+
"    }\n"+
"</script>\n"+
"\n"+
"<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n"+
"\n";
  private static final  byte[] _wl_block28Bytes =
    _getBytes(_wl_block28);


  private static final String  _wl_block29 =
    "\n"+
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
  private static final  byte[] _wl_block29Bytes =
    _getBytes(_wl_block29);


  /**
   * Opens the content div and the script that sets the bookmark variables. The following blocks,
   * up to _wl_block36, add the bookmark link and the breadcrumb.
   */
  private static final String  _wl_block30 =
    "\n"+
"\n"+
"<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n"+
"\n"+
"<script language='JavaScript'>\n"+
"\n"+
"var page_bookmark_mylinks_extra = '';\n"+
"var page_bookmark_mylinks_title = '';\n"+
"var page_bookmark_mylinks_submenu_id = '';\n"+
"var page_bookmark_mylinks_groupid = '';\n";
  private static final  byte[] _wl_block30Bytes =
    _getBytes(_wl_block30);


  private static final String  _wl_block31 =
    "\n"+
"   page_bookmark_mylinks_submenu_id = '";
  private static final  byte[] _wl_block31Bytes =
    _getBytes(_wl_block31);


  /**
   * Walks top.frames[0].frames[0].frames[0] and calls addLink only when each frame and
   * LastVisitedModule.instance exist. The page id and the escaped title are printed between the
   * quoted arguments.
   */
  private static final String  _wl_block32 =
    "';\n"+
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
  private static final  byte[] _wl_block32Bytes =
    _getBytes(_wl_block32);


  private static final String  _wl_block33 =
    "', '";
  private static final  byte[] _wl_block33Bytes =
    _getBytes(_wl_block33);


  private static final String  _wl_block34 =
    "');\n"+
"           }\n"+
"        }\n"+
"    }\n";
  private static final  byte[] _wl_block34Bytes =
    _getBytes(_wl_block34);


  private static final String  _wl_block35 =
    "\n"+
"\n"+
"if (window.parent)\n"+
"{\n"+
"    if (window.parent.document.getElementById(\"path_of_active_page\"))\n"+
"    {\n"+
"        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final  byte[] _wl_block35Bytes =
    _getBytes(_wl_block35);


  private static final String  _wl_block36 =
    "\";\n"+
"    }\n"+
"}\n"+
"\n"+
"</script>\n"+
"\n";
  private static final  byte[] _wl_block36Bytes =
    _getBytes(_wl_block36);


  /**
   * The smartrenderer object holds two localized messages, which are printed already escaped for a
   * double-quoted JavaScript string.
   */
  private static final String  _wl_block37 =
    "\n"+
"\n"+
"<script>\n"+
"function smartrenderer()\n"+
"{\n"+
"  this.SYNC_FAIL_JS = \"";
  private static final  byte[] _wl_block37Bytes =
    _getBytes(_wl_block37);


  private static final String  _wl_block38 =
    "\";\n"+
"  this.ITEM_MODIFIED_JS = \"";
  private static final  byte[] _wl_block38Bytes =
    _getBytes(_wl_block38);


  private static final String  _wl_block39 =
    "\";\n"+
"  return this;\n"+
"}\n"+
"\n"+
"var  SMARTRENDERER = smartrenderer();\n"+
"\n"+
"//to indicate if current user is in bidi region. \n"+
"var isBidiUser = ";
  private static final  byte[] _wl_block39Bytes =
    _getBytes(_wl_block39);


  private static final String  _wl_block40 =
    ";\n"+
"\n"+
"//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n"+
"//input more chars and then convert them to the final string.\n"+
"var ignoreLengthCheck = ";
  private static final  byte[] _wl_block40Bytes =
    _getBytes(_wl_block40);


  private static final String  _wl_block41 =
    ";\n"+
"\n"+
"</script>\n";
  private static final  byte[] _wl_block41Bytes =
    _getBytes(_wl_block41);


  private static final String  _wl_block42 =
    "\n"+
"\n"+
"\n"+
"<!-- start footer -->\n"+
"\n";
  private static final  byte[] _wl_block42Bytes =
    _getBytes(_wl_block42);


  /**
   * Client-side timing: the milliseconds since initialTime are recorded, and the server time is
   * appended by out.println before _wl_block44 closes the script.
   */
  private static final String  _wl_block43 =
    "\n"+
"\n"+
"<script>\n"+
"if (null != initialTime)\n"+
"{\n"+
"  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n"+
"}\n";
  private static final  byte[] _wl_block43Bytes =
    _getBytes(_wl_block43);


  private static final String  _wl_block44 =
    "\n"+
"// alert(sPerformance);\n"+
"</script>\n"+
"\n";
  private static final  byte[] _wl_block44Bytes =
    _getBytes(_wl_block44);


  /**
   * Closes body and html. Anything printed after it, such as error or profile output, comes after
   * the closing tag.
   */
  private static final String  _wl_block45 =
    "\n"+
"\n"+
"</body>\n"+
"</html>\n";
  private static final  byte[] _wl_block45Bytes =
    _getBytes(_wl_block45);


  /*
   * Releases the given tag and each of its parent tags.
   *
   * @param t  the tag to release
   */
  private static void releaseTags(javax.servlet.jsp.tagext.JspTag t) {
    // Walks from the given tag up through its parents. The parent is read before release() so the
    // walk does not depend on the tag's state afterwards. SimpleTag instances are only stepped
    // past, and a failing release is ignored so the rest of the chain is still released.
    for (javax.servlet.jsp.tagext.JspTag tt = t; tt != null;) {
      if (tt instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) tt;
        tt = ((javax.servlet.jsp.tagext.Tag) tt).getParent();
        try { tag.release(); } catch (Exception ignored) {}
      } else {
        tt = ((javax.servlet.jsp.tagext.SimpleTag) tt).getParent();
      }
    }
  }


  /**
   * Page id shared by every request to this page. It is the key for the page URL, page id string,
   * menu, access check, perf timing and activity log.
   */
  static int subMenu = ResourceList.PAGE_OBJ_ATTRIBUTE_GROUPS_PARENT;
  private static JspFunctionMapper  _jspx_functionMapper =
    JspFunctionMapper.getInstance();


  /**
   * Reports whether this page or any of its included files has changed, passing the servlet
   * context to the static check as a StaleChecker.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig()
      .getServletContext());
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker _ctx) {
    // Each resource is compared with its recorded timestamp. The first stale one returns true, and
    // false is returned only when none has changed.
    if (_ctx.isResourceStale("/ccd_element/attribute_groups_parent.jsp", 1196979708000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (_ctx.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (_ctx.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (_ctx.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (_ctx.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (_ctx.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    return false;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    // No custom tags are pushed in this page, so this stays null and releaseTags in the outer
    // catch has nothing to walk.
    javax.servlet.jsp.tagext.JspTag __jsp_tag_stack = null;

    __attribute_groups_parent _jsp__FilePage = this;


    // create or retrieve a JspFactory
    JspFactory __factory = JspFactory.getDefaultFactory();

    // create or retrieve a pageContext for this page invocation
    PageContext pageContext = __factory.getPageContext(this, request, response,
          null,true, 8192,true);

    // Sets the charset to the same ISO-8859-1 that the block bytes were encoded with, so
    // _hasEncodingChanged normally returns false and the byte path is used.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

    // Allocate all the variables

    JspWriter out=pageContext.getOut();
    // Keeps the base writer. On failure the outer catch pops body writers until out equals this
    // one again.
    JspWriter _ss_out = out;
    // Creates a session if none exists, because the AustinContext below is stored in session
    // scope.
    HttpSession session=request.getSession(true);

    try {
      writeText(response,_ss_out, _wl_block0,_wl_block0Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block2,_wl_block2Bytes);
       HTTPUtils.setHttpServletResponseHeadersForHTML(response); 
      writeText(response,_ss_out, _wl_block2,_wl_block2Bytes);
      writeText(response,_ss_out, _wl_block3,_wl_block3Bytes);

	AustinContext ctx = null;

	// Locking on the session keeps two concurrent requests from the same session from each
	// creating an AustinContext, where one would overwrite the other's context in the session.
	synchronized(session)
	{
		ctx =
				(com.ibm.ccd.common.context.AustinContext)
				pageContext.getAttribute("ctx",
							 PageContext.SESSION_SCOPE);
		if (ctx == null)
		{
			ctx = new AustinContext();
			pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
		}
	}

	boolean doLoginPage = false;

      writeText(response,_ss_out, _wl_block4,_wl_block4Bytes);
      // Same bidi test as the later html tag, but made with the locale the context held before any
      // locale request parameter is applied.
      if (LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale())) {
      writeText(response,_ss_out, _wl_block5,_wl_block5Bytes);
      }
      writeText(response,_ss_out, _wl_block6,_wl_block6Bytes);

	 	// All later parameter and URI reads go through this wrapper rather than the raw request.
	 	HttpServletRequest req = new FuzaoRequest(request);

		// Never changed on this page. It only gates the performance-profile link in the final
		// finally block.
		boolean showPerf = true;

		// Now we have to check if we have a login on the request.
		String trigoLogin = StringUtils.checkString(req.getParameter("trigo_login"), null);
		// A trigo_login parameter re-initializes the context from the request before validity is
		// checked, so a login submitted to this page can make the session valid straight away.
		if(null != trigoLogin)
			ctx.initializeContextFromRequest(req);

		// Now do we have any information stored in our context.
		if (!ctx.getSecurityContext().isValid())
		{
			String fwd = null;
			// We need a login page so lets see if we have to remember where we are
			if((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (trigoLogin != null))
			{
				// The current URI and query are kept only for the secure invoker page or a login
				// request. Otherwise fwd stays null, and the next call clears any earlier forward
				// target.
				fwd = req.getRequestURI() + "?" + req.getQueryString();
			}

			ctx.getGUIContext().setJSPForwardURL(fwd);
			doLoginPage = true;
		}

		// If we have the okay to submit the request then forward the login page
		if (doLoginPage)
		{
      // out.clear() drops everything buffered so far, so the login page starts with an empty body.
      // This relies on the 8192-character buffer not having been flushed yet.
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);

			out.clear();

			String loginUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
			String[][] params = new String[0][];

			String charset = req.getCharacterEncoding();

			// The charset can sometimes be null. If it is, default to the
			// standard "ISO-8859-1".
			if (charset == null)
				charset = "ISO-8859-1";
			// params is built empty just above, so the login URL is forwarded to unchanged. The
			// makeURI branch would encode parameters with the request charset.
			if (params.length == 0) {
				pageContext.forward(loginUrl);
			} else {
				String forwardUrl = HttpParsing.makeURI(loginUrl, params, charset );
				pageContext.forward(forwardUrl);
			}
			// Returning here skips the try/finally below, which is fine because no thread
			// registration or perf timing has started yet.
			return;
		}

		try
		{
			// Paired with unregisterThread in the finally block, which runs whether or not the
			// page body fails.
			FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
			ctx.getPerfLog().reset();
			// The "Page::" perf entry opened here is ended in the finally block after the DB
			// context is cleaned up.
			ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

			// Now figure out if we can access this page.
			int oaId =
					ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
			boolean canAccess = ctx.getSecurityContext().hasAccess(oaId);
			// Enterprise, *PANE__view and *SERVER__view actions grant access whatever hasAccess
			// returned.
			if (ObjectActionInfo.getObjectActionName(oaId).equals(
								"PAGE_OBJ_TRIGO_ENTERPRISE__view")
								|| ObjectActionInfo.getObjectActionName(oaId).endsWith(
										"PANE__view")
								|| ObjectActionInfo.getObjectActionName(oaId).endsWith(
										"SERVER__view"))
						canAccess = true;
			// A missing privilege only counts on pages outside the exempt list: no-privilege,
			// sign-out, effective-company, renderer and workflow-step.
			boolean showNoPrivilege =
					((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
									&& (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
									&& !canAccess
									&& (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
									&& (subMenu != ResourceList.PAGE_OBJ_RENDERER)
									&& (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
									&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
			boolean showNotAustin =
					(ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());

						// Pages whose id starts with "HELP_" are never marked invalid. For others,
						// setValid(false) makes the body print a warning instead of its content.
						if ((showNoPrivilege || showNotAustin) && (ctx
								.getPageId(subMenu).indexOf("HELP_") != 0))
						{
							ctx.setValid(false);
						}

			ctx.getGUIContext().setCurrentSubMenu(subMenu);

			// Stays 0 unless activity logging below fills it from the security context.
			int userId = 0;

			int companyId = ctx.getCompanyId();
      writeText(response,_ss_out, _wl_block2,_wl_block2Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block7,_wl_block7Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block8,_wl_block8Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
 		
			String contextString = "";

			// When GB18030_enabled is "on", a GB18030 font-family style is printed inside the td
			// tag of the show() popup. Otherwise an empty string is printed.
			String GB18030_enabled = Configuration.getValue("GB18030_enabled", "off");
			boolean useGB18030 = GB18030_enabled.equals("on");
			if(useGB18030)
				contextString = "style=\"font-family:\u5b8b\u4f53-18030\"";
      writeText(response,_ss_out, _wl_block9,_wl_block9Bytes);
      writeText(response,_ss_out, _wl_block10,_wl_block10Bytes);
      _ss_out.print(String.valueOf(contextString));
      writeText(response,_ss_out, _wl_block11,_wl_block11Bytes);


		// The server-side timing starts here and is stopped just before the client timing script
		// closes, so it covers the header and body.
		AustinTimer timer = new AustinTimer();


		// apply a locale given on the request
		String locale = req.getParameter("locale");
		// Empty values and the literal "null" are ignored. The value is split on "_": "en_US"
		// gives Locale("en","US",""), and "fr" gives Locale("fr","",""). Extra parts after the
		// third are dropped.
		if( null != locale && !locale.equals("") && !locale.equals("null")){
			String lng = "";
			String cty = "";
			String var = "";

			StringTokenizer token = new StringTokenizer(locale, "_");

			if( token.hasMoreTokens() ){
				lng = token.nextToken();
				if( token.hasMoreTokens() ){
					cty = token.nextToken();
					if( token.hasMoreTokens() )
						var = token.nextToken();
				}
			}
			ctx.getLocaleContext().setLocale( new Locale(lng, cty, var) );
		}

		// Now put the page view in the logger if we are logging based on settings
		if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
		{
			userId = ctx.getSecurityContext().getUserId();
			int iCoId = companyId;
			if (!ctx.isAustin())
			{
				iCoId = ctx.getSecurityContext().getCompanyId();
			}
			GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(
							userId, iCoId, subMenu, new Date()));
		}

		ctx.getLocalContext().setPage(subMenu);

		// Header timing entry, closed once the hidden page-id fields have been written.
		ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));


		// A display_look parameter rebuilds the look before its stylesheet is printed further
		// down.
		if( null != req.getParameter("display_look")){
			ctx.getGUIContext().buildLook( req.getParameter("display_look") );
		}


      writeText(response,_ss_out, _wl_block12,_wl_block12Bytes);
      if (LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale())) {
      writeText(response,_ss_out, _wl_block5,_wl_block5Bytes);
      }
      writeText(response,_ss_out, _wl_block13,_wl_block13Bytes);
      _ss_out.print(String.valueOf(Tools.displayTitle(ctx,subMenu)));
      writeText(response,_ss_out, _wl_block14,_wl_block14Bytes);
      _ss_out.print(String.valueOf(com.ibm.ccd.common.util.Const.CHARSET_VALUE));
      writeText(response,_ss_out, _wl_block15,_wl_block15Bytes);
      _ss_out.print(String.valueOf(UtilBean.getHeadFont()));
      writeText(response,_ss_out, _wl_block16,_wl_block16Bytes);
      writeText(response,_ss_out, _wl_block17,_wl_block17Bytes);
      writeText(response,_ss_out, _wl_block2,_wl_block2Bytes);
      _ss_out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
      writeText(response,_ss_out, _wl_block2,_wl_block2Bytes);
      _ss_out.print(String.valueOf(UtilBean.getAppFont(ctx)));
      writeText(response,_ss_out, _wl_block2,_wl_block2Bytes);

		// The configured timeout is in seconds and falls back to 1800 when it is not set.
		int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),1800);//in seconds, default=30 min

		// The user is asked to keep the session this many seconds before it expires.
		int diff = maxInactiveInterval / 6;
      // The same delay, (max - max/6) * 1000, fills every timer slot in the script. With 1800 s,
      // diff is 300 and the delay is 1500000 ms, and the message shows 300/60 = 5 minutes. With
      // 1000 s, diff is 166, the integer division shows 2 minutes, and the delay is 834000 ms.
      writeText(response,_ss_out, _wl_block18,_wl_block18Bytes);
      _ss_out.print(String.valueOf((maxInactiveInterval - diff)*1000));
      writeText(response,_ss_out, _wl_block19,_wl_block19Bytes);
      _ss_out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(diff/60)+""})));
      writeText(response,_ss_out, _wl_block20,_wl_block20Bytes);
      _ss_out.print(String.valueOf((maxInactiveInterval - diff)*1000));
      writeText(response,_ss_out, _wl_block21,_wl_block21Bytes);
      _ss_out.print(String.valueOf((maxInactiveInterval - diff)*1000));
      writeText(response,_ss_out, _wl_block22,_wl_block22Bytes);
      _ss_out.print(String.valueOf((maxInactiveInterval - diff)*1000));
      writeText(response,_ss_out, _wl_block23,_wl_block23Bytes);
      _ss_out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(diff/60)+""})));
      writeText(response,_ss_out, _wl_block24,_wl_block24Bytes);
      _ss_out.print(String.valueOf((maxInactiveInterval - diff)*1000));
      writeText(response,_ss_out, _wl_block25,_wl_block25Bytes);
      _ss_out.print(String.valueOf((maxInactiveInterval - diff)*1000));
      writeText(response,_ss_out, _wl_block26,_wl_block26Bytes);
      _ss_out.print(String.valueOf((maxInactiveInterval - diff)*1000));
      writeText(response,_ss_out, _wl_block27,_wl_block27Bytes);
      _ss_out.print(String.valueOf((maxInactiveInterval - diff)*1000));
      writeText(response,_ss_out, _wl_block28,_wl_block28Bytes);
      _ss_out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));
      writeText(response,_ss_out, _wl_block29,_wl_block29Bytes);


		// The breadcrumb starts with the current menu's main page name in bold. Each parent then
		// wraps the cells built so far, so the root ends up leftmost.
		StringBuffer html = new StringBuffer();

		TopMenu2 menu = ctx.getMenu(subMenu);
		IColorScheme scheme =
						ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

		html.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
		StringBuffer item;
		item = new StringBuffer();
		item.append( "<td valign='middle' nowrap style='font-size:7pt' width='100%'>" );
		item.append( "<b><font color='#111111'>" );
		String text = menu.getMainPageName(ctx);
		item.append(text + "</font></b></td>" );

		// Each step puts a link to the parent's main page and a separator image in front of the
		// previous cells. The topmost menu shows getName(), and the others show their main page
		// name. For root R, parent P and current C, the result reads R, separator, P, separator,
		// C.
		while (menu.getParentMenu() != null)
		{
			menu = menu.getParentMenu();
			text = (menu.getParentMenu() == null ? menu.getName() : menu.getMainPageName(ctx));

			StringBuffer newItem = item;
			item = new StringBuffer();
			item.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
			item.append(ctx.getPageURL(menu.getMainPageId()) );
			item.append("'><b><font color='#111111'>" + text + "</font></b></a></td>" );

			item.append( "<td valign='middle'>" + scheme.getSeparatorImgTag(ctx) + "</td>" );
			item.append(newItem);
		}

		html.append( item );
		html.append( "</tr></table>" );
      writeText(response,_ss_out, _wl_block30,_wl_block30Bytes);

						String pageTitle = "";
						// The bookmark link is registered only for pages flagged as addable or
						// bookmarkable. Its markup is escaped for JavaScript because it goes into
						// addLink's single-quoted argument.
						if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
						{
							StringBuilder htmlBuilder = new StringBuilder();
							htmlBuilder.append("<a class=popupMenu target=rightframe href=\"").append(
											ctx.getPageURL(subMenu)).append(
											"\">").append(
											"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">")
							.append(ctx.getPageTitle(subMenu)).append(
											"</td></a>");
							pageTitle = htmlBuilder.toString();
      writeText(response,_ss_out, _wl_block31,_wl_block31Bytes);
      _ss_out.print(String.valueOf(ctx.getPageId(subMenu)));
      writeText(response,_ss_out, _wl_block32,_wl_block32Bytes);
      _ss_out.print(String.valueOf(subMenu));
      writeText(response,_ss_out, _wl_block33,_wl_block33Bytes);
      _ss_out.print(String.valueOf(StringUtils.escapeForJS(pageTitle)));
      writeText(response,_ss_out, _wl_block34,_wl_block34Bytes);

						}
      writeText(response,_ss_out, _wl_block35,_wl_block35Bytes);
      // The breadcrumb table is copied into the parent frame's path_of_active_page element when
      // that element exists.
      _ss_out.print(String.valueOf(html.toString()));
      writeText(response,_ss_out, _wl_block36,_wl_block36Bytes);

		// Print the page ids as hidden fields
 		out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
 		// pageId carries the numeric page id and pageStr carries its string id.
 		out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

			ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
			ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

			// Now lets check for trouble and print out the main part of the page

			// Finally check we have privilege for this page
			if (!ctx.isValid())
			{
				// Oops we don't have permission to see this page.
				String message = ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString();
				// Invalid branch: a warning paragraph with the no-privilege message replaces the
				// whole body.
				out.println(ctx.getGUIContext().getLook().startParagraph(
								subMenu, message, -1));
				out.println(ctx.getMessage(
								ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()
								+ "<br>");

				out.println(ctx.getGUIContext().getLook().endParagraph());
				// Resetting the flag keeps the denial from carrying over to the next page shown in
				// the same session context.
				ctx.setValid(true);
			} else {
      writeText(response,_ss_out, _wl_block37,_wl_block37Bytes);
      _ss_out.print(String.valueOf(StringUtils.escapeForJS(ctx
							.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL)
							.toString())));
      writeText(response,_ss_out, _wl_block38,_wl_block38Bytes);
      _ss_out.print(String.valueOf(StringUtils.escapeForJS(ctx
														.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED)
														.toString())));
      writeText(response,_ss_out, _wl_block39,_wl_block39Bytes);
      // Uses the locale as it stands after any locale request parameter has been applied.
      _ss_out.print(String.valueOf((LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale())) ? "true" : "false"));
      writeText(response,_ss_out, _wl_block40,_wl_block40Bytes);
      // true only when the default locale is exactly "ja_JP".
      _ss_out.print(String.valueOf(com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
      writeText(response,_ss_out, _wl_block41,_wl_block41Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);

                                 // Built from the request here and printed as the back table after
                                 // the two sections.
                                 BackLink backLink = new BackLink(req);

      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
  // Each section is shown only when the user has view access to its target page. It prints a
  // paragraph with the page title and description, closed by endParagraph.
  if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_ATTRIBUTE_GROUP_CONSOLE__view)) {
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      _ss_out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_ATTRIBUTE_GROUP_CONSOLE,ctx.getPageTitle(ResourceList.PAGE_OBJ_ATTRIBUTE_GROUP_CONSOLE),ResourceList.PAGE_OBJ_ATTRIBUTE_GROUP_CONSOLE, req)));
      _ss_out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_ATTRIBUTE_GROUP_CONSOLE)));
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      _ss_out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
  }
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
  if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_EDIT_ATTRIBUTE_GROUP__view)) {
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      _ss_out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_EDIT_ATTRIBUTE_GROUP,ctx.getPageTitle(ResourceList.PAGE_OBJ_EDIT_ATTRIBUTE_GROUP),ResourceList.PAGE_OBJ_EDIT_ATTRIBUTE_GROUP, req)));
      _ss_out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_EDIT_ATTRIBUTE_GROUP)));
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      _ss_out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
  }
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      _ss_out.print(String.valueOf(backLink.displayBackTable(ctx)));
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block42,_wl_block42Bytes);

			}
			// Ends the body timing on both the denied and the allowed branch.
			ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

      writeText(response,_ss_out, _wl_block43,_wl_block43Bytes);

			// Stops the timer, prints the server time into the open client script and records it
			// in AustinPerformance. Any failure here is only printed, so the page still closes its
			// script.
			try
			{
				timer.stop();
				out.println("sPerformance += \"[Server (ms): " + timer.getDiff()+"]\";");
				AustinPerformance.update( subMenu, timer.getDiff() );

			}catch(Throwable t){	t.printStackTrace();	}

      writeText(response,_ss_out, _wl_block44,_wl_block44Bytes);

			// The look's bottom row is printed between the timing script and the closing body and
			// html tags.
			out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

      writeText(response,_ss_out, _wl_block45,_wl_block45Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block2,_wl_block2Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);

		}
		catch (Throwable o )
		{
			// On any failure, including Errors, the default message is a script that sends the top
			// window to the static error page. It carries the user's locale setting as the locale
			// parameter.
			String ucid = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue( UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
			String userMessage =
							"<script language=\"JavaScript\">\n"
							+ "top.document.location.href = \""
							+ Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
							+ "?locale="+ ucid +"\"\n" + "</script>\n";

			try
			{
				// Anything that is not an AustinException is also logged to the jsp.footer logger.
				if(!(o instanceof AustinException))
					Logger.getLogger("jsp.footer").error("Not an AustinException", o );
	
				// austin only feature 
				if("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
				{
					java.io.CharArrayWriter cw = new CharArrayWriter(1000);
					PrintWriter pw = new PrintWriter(cw);
					o.printStackTrace(pw);
					userMessage = UtilBean.showError( ctx, cw.toString());
					pw.close();
				}
				
			} catch (Throwable t) {
	
			}
			finally
			{
				// The finally makes sure some message is always written, even if logging or
				// building the trace fails.
				out.println(userMessage);
			}
		}
		finally
		{
			try{
				// Cleans up the DB context and closes the page timing. It then dumps the perf log
				// inside a transaction to get a profile id, and commits. Any failure in this
				// sequence rolls back, and cleanUp runs again in the finally.
				ctx.getDBContext().cleanUp();
				ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));

				ctx.getDBContext().useTransaction();
				int profileId = ctx.getPerfLog().dump();
				
				// if a performance popup is requested, show the profile link
				try
				{
					// A PERF_POPUP session attribute adds a link that opens the profile analysis
					// page for the dumped profile id.
					if(ctx.getSessionContext().getFromSession("PERF_POPUP") != null && showPerf)
					{
						String url = Tools.getURL(ctx,
							ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
							+ "?profile_id=" + profileId;
	
						String html =
										UtilBean
										.getSubmitButtonJS(
														ctx,
														"<b><u> Page Profile </u></b>",
														"onClick=\"openTrigoPopupWin('"+url+"'); return false;\"",
														false, null);
	
						out.println(
										UtilBean.showResult(ctx,
										"Profile info for " + profileId + " ready at " +
		                        		html));
					}
				}
				catch(Throwable t)
				{
					Logger.getLogger("jsp.footer").error("Could not display popup" , t);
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
				ctx.getDBContext().cleanUp();
			}

			// Undoes registerJSP on every path that entered the main try, including failures.
			FuzaoThread.unregisterThread();
		}

		// Now if the there is a forwarding URL set we need to forward to the
		// URL.
		if ((null == ctx) || (null == ctx.getGUIContext())) {
			// context null. don't forward to forward target.
		} else if (ctx.getGUIContext().isJSPForwardSet()) {
			// A forward target left by this page's code is followed after the page finishes. The
			// parameters are joined into a query string: the first gets "?" and the rest get "&",
			// so {a=1, b=2} gives "?a=1&b=2", in HashMap iteration order.
			StringBuffer newquery = new StringBuffer("");

			HashMap<String,String> forwardParams = ctx.getGUIContext().getJSPForwardParams();
			if(null != forwardParams)
			{
				if(forwardParams.size() > 0)
				{
					// create the query string from forwardparams
					int num = 0;
					Set<Map.Entry<String, String>> paramset = forwardParams.entrySet();
					for(Map.Entry<String, String> i : paramset){
						String key = i.getKey();
						String value = i.getValue();

						if(num == 0)
							newquery.append("?"+key+"="+value+"");
						else
							newquery.append("&"+key+"="+value+"");
						num++;
					}
				}
			}
			// the query's UTF-8 bytes are passed on as ISO8859-1 characters
			String newUrl = ctx.getGUIContext().getJSPForwardURL()
					+ new String(newquery.toString().getBytes("UTF-8"),"ISO8859-1");

			// The target is cleared before forwarding so the target page does not forward again.
			// out.clear() drops this page's buffered output.
			ctx.getGUIContext().setJSPForwardURL( null );
			out.clear();
			pageContext.forward( newUrl );
			return;
		}
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
      writeText(response,_ss_out, _wl_block1,_wl_block1Bytes);
    } catch( Throwable t ) {
      // SkipPageException ends the page without error handling. Anything else pops nested body
      // writers back to the base writer and passes the error to handlePageException.
      if (!(t instanceof javax.servlet.jsp.SkipPageException))
      {
        while (out != null && out != _ss_out) out = pageContext.popBody();
        releaseTags(__jsp_tag_stack);
        pageContext.handlePageException(t);
      }
    }

  }
}
