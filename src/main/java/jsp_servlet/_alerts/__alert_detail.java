/*
 * Renders an HTML page showing the details of one alert. The handler gets or creates a
 * session-scoped AustinContext named "ctx" and forwards to the login page when its security
 * context is invalid. It then checks page access, logs user activity, and writes a page header
 * with session-timeout scripts and a breadcrumb. It loads the alert and its description record and
 * lays them out in a two-cell-per-row table. Fixed markup is kept as paired strings and byte
 * arrays and written through _writeText, with dynamic values printed between them. The finally
 * blocks read the perf log and DB context back from ctx to close timers and commit or roll back,
 * and a forward URL stored on ctx can redirect the request at the end.
 */
package jsp_servlet._alerts;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.AlertLevelEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.event.Alerts;
import com.ibm.ccd.common.event.EventXML;
import com.ibm.ccd.common.gendb.GenEvtActActionables;
import com.ibm.ccd.common.gendb.GenEvtActActionablesTable;
import com.ibm.ccd.common.gendb.GenEvtAldAlertDescription;
import com.ibm.ccd.common.gendb.GenEvtAldAlertDescriptionTable;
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
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.servlet.jsp.StaleChecker;
import weblogic.utils.http.HttpParsing;

public final class __alert_detail extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator  {
  /**
   * Starts true and flips to false only when _getBytes cannot encode a block; from then on every
   * _writeText call prints the string, since the byte arrays built after the failure are null. The
   * flag is static, so one failure affects all later requests.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * Every static block is pre-encoded with this charset, and _hasEncodingChanged compares the
   * response charset against it to decide whether those bytes can still be sent as they are.
   */
  private static final java.lang.String _WL_ORIGINAL_ENCODING = "ISO-8859-1";


  /**
   * Page object id that keys this page's title, URL, access check, perf-log labels, activity-log
   * row and footer row; it is static, so every request of this page uses the same value.
   */
  static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ALERT_DETAIL;

  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/alerts/alert_detail.jsp#1 $";
  static final String cvsTagName = "$Name$";


  private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();

  /**
   * Walks from the given tag up through its ancestors, releasing each classic Tag; SimpleTag
   * instances are only stepped over. The walk stops when a parent is null, so a null argument does
   * nothing, and the handler's tag variable is never assigned.
   */
  private static void _releaseTags(javax.servlet.jsp.tagext.JspTag t) {
    JspTag cur = t;
    while (cur != null) {
      if (cur instanceof Tag) {
        Tag tag = (Tag) cur;
        // The parent is read before release() so the link upward is taken before the tag is reset.
        cur = tag.getParent();
        try {
          tag.release();
        } catch (Exception e) {
          //No recovery from exception during release
        }
      } else {
        // Any JspTag that is not a Tag is cast to SimpleTag; another JspTag type would throw
        // ClassCastException here.
        cur = ((SimpleTag) cur).getParent();
      }
    }
  }




  /**
   * Lets the container ask whether this page needs reloading, by passing the servlet context, cast
   * to StaleChecker, to the static check.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }


  /**
   * Returns true at the first resource the checker reports stale, checking the page itself and
   * then five include fragments, each against its own recorded timestamp; false only when none is
   * stale.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/alerts/alert_detail.jsp", 1196976795000L,"9.2.2.0" ,"America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L,"9.2.2.0" ,"America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L,"9.2.2.0" ,"America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L,"9.2.2.0" ,"America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L,"9.2.2.0" ,"America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L,"9.2.2.0" ,"America/Los_Angeles")) return true;
    return false;
  }

  /**
   * The fast path sends the pre-encoded bytes through the ByteWriter cast of out, which is correct
   * only while the response charset still matches the one used to build them; otherwise the string
   * is printed and the writer encodes it.
   */
  private static void _writeText(ServletResponse response, JspWriter out,
      String text, byte[] bytes) throws java.io.IOException {
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
      ((weblogic.servlet.jsp.ByteWriter) out).write(bytes, text);
    } else {
      out.print(text);
    }
  }

  /**
   * Returns false only for the names tested here; any other value, including null (equals on a
   * constant is false for null), counts as changed. For example "UTF-8" returns true, so the text
   * is printed instead of the cached bytes.
   */
  private static boolean _hasEncodingChanged(ServletResponse response) {
    String newEncoding = response.getCharacterEncoding();
    if (_WL_ORIGINAL_ENCODING.equals(newEncoding) ||
        "Cp1252".equals(newEncoding) ||
        "ISO8859_1".equals(newEncoding) ||
        "ASCII".equals(newEncoding)) {
      return false;
    } else if ("ISO-8859-1".equals(newEncoding)) {
      return false;
    }
    return true;
  }

  /**
   * Replaces the five HTML-special characters with entities and returns null for null. For
   * example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. The handler uses it for the alert
   * description shown as the table title and for the event message text.
   */
  private static String _escapeHtml(String s) {
    if (s == null) {
      return null;
    }
    // Capacity equals the input length; the buffer grows on its own when entities make the output
    // longer.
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
   * Encodes one static block when the class loads. On an unsupported charset it clears the shared
   * flag and returns null, which makes _writeText print strings from then on.
   */
  private static byte[] _getBytes(String s) {
    try {
      return s.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (java.io.UnsupportedEncodingException ueue) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

  /**
   * Each _wl_blockN string below is a fixed piece of markup or script paired with its pre-encoded
   * bytes. The handler writes them in a set order with dynamic values in between, so several
   * blocks end inside an attribute, a string literal or an expression and only become valid with
   * the value printed right after them.
   */
  private final static java.lang.String  _wl_block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Inc. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n- {COPYRIGHT-END} -->\n\n";
  private final static byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );


  private final static java.lang.String  _wl_block1 ="\n";
  private final static byte[]   _wl_block1Bytes = _getBytes( _wl_block1 );


  private final static java.lang.String  _wl_block2 ="\n\n\n";
  private final static byte[]   _wl_block2Bytes = _getBytes( _wl_block2 );


  private final static java.lang.String  _wl_block3 ="\n\n";
  private final static byte[]   _wl_block3Bytes = _getBytes( _wl_block3 );


  private final static java.lang.String  _wl_block4 ="\n<html ";
  private final static byte[]   _wl_block4Bytes = _getBytes( _wl_block4 );


  /**
   * Written into the opening html tag only when the user's locale is a bidi region, which makes
   * the page lay out right to left.
   */
  private final static java.lang.String  _wl_block5 =" dir=\"RTL\" ";
  private final static byte[]   _wl_block5Bytes = _getBytes( _wl_block5 );


  private final static java.lang.String  _wl_block6 =">\n";
  private final static byte[]   _wl_block6Bytes = _getBytes( _wl_block6 );


  private final static java.lang.String  _wl_block7 ="<!-- \n-- Acme Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Inc. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Inc.\n-->\n";
  private final static byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );


  private final static java.lang.String  _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private final static byte[]   _wl_block8Bytes = _getBytes( _wl_block8 );


  private final static java.lang.String  _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private final static byte[]   _wl_block9Bytes = _getBytes( _wl_block9 );


  /**
   * Ends inside an opening td tag in a JavaScript string, so the handler prints fontFamilyStyle
   * next and it becomes an attribute of that cell.
   */
  private final static java.lang.String  _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private final static byte[]   _wl_block10Bytes = _getBytes( _wl_block10 );


  private final static java.lang.String  _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private final static byte[]   _wl_block11Bytes = _getBytes( _wl_block11 );


  private final static java.lang.String  _wl_block12 ="\n\n<html ";
  private final static byte[]   _wl_block12Bytes = _getBytes( _wl_block12 );


  private final static java.lang.String  _wl_block13 =">\n<head>\n<title>";
  private final static byte[]   _wl_block13Bytes = _getBytes( _wl_block13 );


  private final static java.lang.String  _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private final static byte[]   _wl_block14Bytes = _getBytes( _wl_block14 );


  private final static java.lang.String  _wl_block15 ="\">\n\n";
  private final static byte[]   _wl_block15Bytes = _getBytes( _wl_block15 );


  private final static java.lang.String  _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
  private final static byte[]   _wl_block16Bytes = _getBytes( _wl_block16 );


  private final static java.lang.String  _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private final static byte[]   _wl_block17Bytes = _getBytes( _wl_block17 );


  /**
   * Ends at ">= ", where the handler prints the warning threshold in milliseconds; the script
   * compares it with the time since the last post.
   */
  private final static java.lang.String  _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private final static byte[]   _wl_block18Bytes = _getBytes( _wl_block18 );


  private final static java.lang.String  _wl_block19 =")\n        {\n            if (window.confirm(\"";
  private final static byte[]   _wl_block19Bytes = _getBytes( _wl_block19 );


  private final static java.lang.String  _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private final static byte[]   _wl_block20Bytes = _getBytes( _wl_block20 );


  private final static java.lang.String  _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private final static byte[]   _wl_block21Bytes = _getBytes( _wl_block21 );


  /**
   * Starts with "-timeSinceLastPost", so the millisecond value printed just before it becomes an
   * expression for the delay left until the next check.
   */
  private final static java.lang.String  _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private final static byte[]   _wl_block22Bytes = _getBytes( _wl_block22 );


  private final static java.lang.String  _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private final static byte[]   _wl_block23Bytes = _getBytes( _wl_block23 );


  private final static java.lang.String  _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private final static byte[]   _wl_block24Bytes = _getBytes( _wl_block24 );


  private final static java.lang.String  _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private final static byte[]   _wl_block25Bytes = _getBytes( _wl_block25 );


  private final static java.lang.String  _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private final static byte[]   _wl_block26Bytes = _getBytes( _wl_block26 );


  private final static java.lang.String  _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private final static byte[]   _wl_block27Bytes = _getBytes( _wl_block27 );


  private final static java.lang.String  _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private final static byte[]   _wl_block28Bytes = _getBytes( _wl_block28 );


  private final static java.lang.String  _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private final static byte[]   _wl_block29Bytes = _getBytes( _wl_block29 );


  private final static java.lang.String  _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private final static byte[]   _wl_block30Bytes = _getBytes( _wl_block30 );


  private final static java.lang.String  _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
  private final static byte[]   _wl_block31Bytes = _getBytes( _wl_block31 );


  /**
   * The page id, the numeric subMenu and the escaped bookmark link are printed into the three
   * quoted arguments of addLink that this block and the next two open and close.
   */
  private final static java.lang.String  _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private final static byte[]   _wl_block32Bytes = _getBytes( _wl_block32 );


  private final static java.lang.String  _wl_block33 ="', '";
  private final static byte[]   _wl_block33Bytes = _getBytes( _wl_block33 );


  private final static java.lang.String  _wl_block34 ="');\n           }\n        }\n    }\n";
  private final static byte[]   _wl_block34Bytes = _getBytes( _wl_block34 );


  private final static java.lang.String  _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private final static byte[]   _wl_block35Bytes = _getBytes( _wl_block35 );


  private final static java.lang.String  _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
  private final static byte[]   _wl_block36Bytes = _getBytes( _wl_block36 );


  private final static java.lang.String  _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private final static byte[]   _wl_block37Bytes = _getBytes( _wl_block37 );


  private final static java.lang.String  _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
  private final static byte[]   _wl_block38Bytes = _getBytes( _wl_block38 );


  /**
   * Ends with an assignment waiting for the literal true or false, which the handler prints from
   * the bidi check.
   */
  private final static java.lang.String  _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private final static byte[]   _wl_block39Bytes = _getBytes( _wl_block39 );


  private final static java.lang.String  _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private final static byte[]   _wl_block40Bytes = _getBytes( _wl_block40 );


  private final static java.lang.String  _wl_block41 =";\n\n</script>\n";
  private final static byte[]   _wl_block41Bytes = _getBytes( _wl_block41 );


  /**
   * The form action is printed after this block, and the back-link hidden inputs are printed
   * inside the form before block 44 closes it.
   */
  private final static java.lang.String  _wl_block42 ="\n\n<form method=post name=sel_file_form action='";
  private final static byte[]   _wl_block42Bytes = _getBytes( _wl_block42 );


  private final static java.lang.String  _wl_block43 ="' onsubmit='return true'>\n<input type=hidden name=docstore_selected_path>\n";
  private final static byte[]   _wl_block43Bytes = _getBytes( _wl_block43 );


  private final static java.lang.String  _wl_block44 ="\n</form>\n\n";
  private final static byte[]   _wl_block44Bytes = _getBytes( _wl_block44 );


  private final static java.lang.String  _wl_block45 ="\n\n\n<!-- start footer -->\n\n";
  private final static byte[]   _wl_block45Bytes = _getBytes( _wl_block45 );


  /**
   * Opens a script that computes client-side elapsed time; the handler appends the server-time
   * line before block 47 closes the script.
   */
  private final static java.lang.String  _wl_block46 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private final static byte[]   _wl_block46Bytes = _getBytes( _wl_block46 );


  private final static java.lang.String  _wl_block47 ="\n// alert(sPerformance);\n</script>\n\n";
  private final static byte[]   _wl_block47Bytes = _getBytes( _wl_block47 );


  private final static java.lang.String  _wl_block48 ="\n\n</body>\n</html>\n";
  private final static byte[]   _wl_block48Bytes = _getBytes( _wl_block48 );




  /**
   * Writes the whole response in order: the header, the login check, then an inner try that
   * renders the page, with a catch that swaps errors for a redirect script and a finally that
   * always ends the perf log, ends the DB work and unregisters the thread. After that comes a
   * deferred forward check. The outer catch passes anything else to the container.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _originalOut;
    javax.servlet.jsp.tagext.JspTag __jsp_tag_stack_0_0 = null;

    getServletConfig().getServletContext();
    _jspxFactory = JspFactory.getDefaultFactory();
    // Requests a session, an 8192-byte buffer and auto-flush. The later out.clear() calls before
    // forwarding work only while nothing has yet been flushed, because JspWriter.clear throws
    // IOException once the buffer has been flushed.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
    			null, true, 8192, true);
    // Fixes the charset to ISO-8859-1, which keeps _hasEncodingChanged false so the cached bytes
    // can be used.
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
    _originalOut = out = pageContext.getOut();
    // Passing true makes sure a session exists, so the synchronized block below never locks on
    // null.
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
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);

/*
  alert_detail.jsp

  Displays details about an Alert.

*/

              _writeText(response, out, _wl_block3, _wl_block3Bytes);
              _writeText(response, out, _wl_block1, _wl_block1Bytes);
              _writeText(response, out, _wl_block3, _wl_block3Bytes);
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
              _writeText(response, out, _wl_block3, _wl_block3Bytes);
 
      com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      
              _writeText(response, out, _wl_block3, _wl_block3Bytes);
              _writeText(response, out, _wl_block2, _wl_block2Bytes);

      AustinContext ctx = null;
	  // Locking on the session makes the get-or-create step atomic for requests sharing that
	  // session object, so two concurrent first requests cannot each store their own
	  // AustinContext.
	  synchronized(session)
	  {
      ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
      if (null == ctx)
      {
          ctx = new AustinContext();
          pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
      }
	  }      
    
              _writeText(response, out, _wl_block4, _wl_block4Bytes);

    if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      
              _writeText(response, out, _wl_block5, _wl_block5Bytes);
    }
    
              _writeText(response, out, _wl_block6, _wl_block6Bytes);

    FuzaoRequest  aRequest = new FuzaoRequest(request);

    // Always true in this page, so the profile link in the finally block depends only on the
    // PERF_POPUP session entry.
    boolean isPopup = true;
    // Non-null only when the trigo_login parameter is present and passes checkString; the context
    // is then initialized from the request before the validity check below.
    String trigo_login = StringUtils.checkString(aRequest.getParameter("trigo_login"), null);
    if (null != trigo_login)
    {
        ctx.initializeContextFromRequest(aRequest);
    }

        // For an invalid security context, a return URL of request URI plus query string is stored
        // only for the secure-invoker page or when trigo_login was given. Otherwise null is
        // stored, which clears any earlier one.
        if (!ctx.getSecurityContext().isValid())
        {
            String jspForwardURL = null;
            if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login)
            {
                String requestURI = aRequest.getRequestURI();
                String queryString = aRequest.getQueryString();
                jspForwardURL = requestURI + "?" + queryString;
            }
            ctx.getGUIContext().setJSPForwardURL(jspForwardURL);
    
              _writeText(response, out, _wl_block1, _wl_block1Bytes);
 
             // Discards the header comments and opening html tag already buffered, so the login
             // page is the only thing in the response.
             out.clear();
              

          String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
          String[][] params = new String[0][];
          String encoding = aRequest.getCharacterEncoding();
          if (encoding == null) {
            encoding = "ISO-8859-1";
          }
          if (params.length == 0) {
            pageContext.forward(url);
          } else {
            pageContext.forward(HttpParsing.makeURI(url, params, encoding));
          }
      // This return comes before the inner try, so none of the perf, DB or thread cleanup in its
      // finally runs on the login path, and none of that work has started yet.
      return;
      
    }

  try
  {
    // Registered here and unregistered at the end of the finally block below, which runs on every
    // exit from this try.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

      // start timer
    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

      // has access to this page?
    int pageObjActId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
       
    boolean hasAccess = ctx.getSecurityContext().hasAccess(pageObjActId);
    
    // Action names equal to the enterprise view or ending in PANE__view or SERVER__view grant
    // access whatever the security context said.
    if(ObjectActionInfo.getObjectActionName(pageObjActId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || 
       ObjectActionInfo.getObjectActionName(pageObjActId).endsWith("PANE__view") ||                 
       ObjectActionInfo.getObjectActionName(pageObjActId).endsWith("SERVER__view"))
    {
        hasAccess = true;
    } 
    // True only when access is missing and subMenu equals none of the listed exempt page ids.
    boolean deniedAccess = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE 
    && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT 
    && !hasAccess
    && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY 
    && subMenu != ResourceList.PAGE_OBJ_RENDERER
    && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
    && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

    boolean deniedAustinOnlyAccess = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

      // Pages whose id starts with "HELP_" (indexOf is 0) are never marked invalid. Marking the
      // context invalid does not stop rendering: the body below then shows a no-privilege warning
      // instead of the alert.
      if ((deniedAccess || deniedAustinOnlyAccess) &&
          ctx.getPageId(subMenu).indexOf("HELP_") != 0)
    {
        ctx.setValid(false);
    }

    ctx.getGUIContext().setCurrentSubMenu(subMenu);
    // Read here for use in the activity-log row when the context is an Austin one.
    int companyId = ctx.getCompanyId();

        
              _writeText(response, out, _wl_block3, _wl_block3Bytes);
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

    // Empty unless the GB18030_enabled setting is exactly "on"; the value is printed as an
    // attribute of the popup cell in the script written next.
    String fontFamilyStyle = "";
    if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
    {
        fontFamilyStyle = "style=\"font-family:宋体-18030\"";
    }
    
              _writeText(response, out, _wl_block9, _wl_block9Bytes);
              _writeText(response, out, _wl_block10, _wl_block10Bytes);
      out.print(String.valueOf(fontFamilyStyle));
      _writeText(response, out, _wl_block11, _wl_block11Bytes);
 
    // Stopped in the footer, where getDiff supplies the server time written into the page and
    // passed to AustinPerformance.
    AustinTimer timer = new AustinTimer();

    // get parameters
    String lc = aRequest.getParameter("locale");
    // Skipped when the parameter is missing, empty or the text "null". Otherwise it is split on
    // underscores into language, country and variant: "fr_CA" gives fr, CA and an empty variant.
    // Tokens after the third are ignored, and because StringTokenizer skips empty tokens, "_US"
    // gives language US. The new locale stays on the session context for later pages.
    if (null != lc && !lc.equals("") && !lc.equals("null"))
    {
        String lang = "";
        String country = "";
        String variant = "";
        StringTokenizer st = new StringTokenizer(lc, "_");
        if(st.hasMoreTokens())
        {
            lang = st.nextToken();
            if(st.hasMoreTokens())
            {
                country = st.nextToken();
                if(st.hasMoreTokens())
                {
                    variant = st.nextToken();
                } 
            } 
        }

	    ctx.getLocaleContext().setLocale(new java.util.Locale(lang, country, variant));
    }

    // Only add to log if page access logging is on for this user
    if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
    {
        // User who last performed this action
        int logIntUsrId = ctx.getSecurityContext().getUserId();
        // An Austin context logs against the companyId read above; any other context logs against
        // the security context's own company.
        int logIntCmpId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
        GenSecLogUseractivity newLog = new GenSecLogUseractivity(logIntUsrId,
                                logIntCmpId, subMenu, new java.util.Date());
        GenSecLogUseractivityTable.insert(ctx, newLog);
    }

    ctx.getLocalContext().setPage(subMenu);

	    // Header span, closed once the breadcrumb and hidden page fields are written.
	    ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

        String displayLook = aRequest.getParameter("display_look");
        if (null != displayLook)
        {
            ctx.getGUIContext().buildLook(aRequest.getParameter("display_look"));
        }
        
              _writeText(response, out, _wl_block12, _wl_block12Bytes);

        if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
          
              _writeText(response, out, _wl_block5, _wl_block5Bytes);
        }
        
              _writeText(response, out, _wl_block13, _wl_block13Bytes);
      out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));
      _writeText(response, out, _wl_block14, _wl_block14Bytes);
      out.print(String.valueOf(Const.CHARSET_VALUE));
      _writeText(response, out, _wl_block15, _wl_block15Bytes);
              out.print(String.valueOf(UtilBean.getHeadFont()));
              _writeText(response, out, _wl_block16, _wl_block16Bytes);
              _writeText(response, out, _wl_block17, _wl_block17Bytes);
              _writeText(response, out, _wl_block3, _wl_block3Bytes);
      out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
      _writeText(response, out, _wl_block3, _wl_block3Bytes);
      out.print(String.valueOf(UtilBean.getAppFont(ctx)));
      _writeText(response, out, _wl_block3, _wl_block3Bytes);
    
        // Falls back to 1800 seconds. With 1800, secondsToRefresh is 300, the threshold printed
        // into the scripts is (1800-300)*1000 = 1500000 ms, and the warning message gets 300/60 =
        // "5" minutes. Integer division means 100 seconds gives 16 and a shown value of "0".
        int maxInactiveIntervalInSeconds = 
            StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),
                                 1800);

        // warn when a sixth of the session time is left
        int secondsToRefresh = maxInactiveIntervalInSeconds / 6;
    
              // The same millisecond threshold is printed eight times in these blocks, as the
              // compare limit and as setTimeout delays, so any change to the formula must stay the
              // same in every place.
              _writeText(response, out, _wl_block18, _wl_block18Bytes);
      out.print(String.valueOf((maxInactiveIntervalInSeconds - secondsToRefresh)*1000));
      _writeText(response, out, _wl_block19, _wl_block19Bytes);
      out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, 
                                             new Object[] {secondsToRefresh/60+""})));
      _writeText(response, out, _wl_block20, _wl_block20Bytes);
      out.print(String.valueOf((maxInactiveIntervalInSeconds - secondsToRefresh)*1000));
      _writeText(response, out, _wl_block21, _wl_block21Bytes);
      out.print(String.valueOf((maxInactiveIntervalInSeconds - secondsToRefresh)*1000));
      _writeText(response, out, _wl_block22, _wl_block22Bytes);
      out.print(String.valueOf((maxInactiveIntervalInSeconds - secondsToRefresh)*1000));
      _writeText(response, out, _wl_block23, _wl_block23Bytes);
      out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, 
                                              new Object[]{secondsToRefresh/60+""})));
      _writeText(response, out, _wl_block24, _wl_block24Bytes);
      out.print(String.valueOf((maxInactiveIntervalInSeconds - secondsToRefresh)*1000));
      _writeText(response, out, _wl_block25, _wl_block25Bytes);
      out.print(String.valueOf((maxInactiveIntervalInSeconds - secondsToRefresh)*1000));
      _writeText(response, out, _wl_block26, _wl_block26Bytes);
      out.print(String.valueOf((maxInactiveIntervalInSeconds - secondsToRefresh)*1000));
      _writeText(response, out, _wl_block27, _wl_block27Bytes);
      out.print(String.valueOf((maxInactiveIntervalInSeconds - secondsToRefresh)*1000));
      _writeText(response, out, _wl_block28, _wl_block28Bytes);
      out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));
      _writeText(response, out, _wl_block29, _wl_block29Bytes);

    // Builds the breadcrumb right to left. It starts with the current page's main name as a
    // full-width cell, then each step up the parent chain puts a link cell and a separator in
    // front of what has been built so far. For page P under menu B under root A, the result is A,
    // separator, B, separator, P.
    StringBuffer f_position = new StringBuffer();
    StringBuffer js = new StringBuffer();
    TopMenu2 menu;
    TopMenu2 parentMenu;
    	String parentMenuName;
		IColorScheme menuScheme;

	    menu = ctx.getMenu(subMenu);

	    menuScheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

	    f_position.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

	    js.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
	    js.append("<b><font color='#111111'>");
	    js.append(menu.getMainPageName(ctx));
	    js.append("</font></b></td>");
	    while(menu.getParentMenu() != null)
	    {
		    menu = menu.getParentMenu();
		    /*
		    ** If the parent menu is the main menu (No parent), use the menu name
		    ** instead of main page name.
		    */
		    if (null == menu.getParentMenu())
		    {
				parentMenuName = menu.getName();
		    }
		    else
		    {
				parentMenuName = menu.getMainPageName(ctx);
		    }

		    parentMenu = menu;

			StringBuffer newString = new StringBuffer();
			newString.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
			newString.append(ctx.getPageURL(parentMenu.getMainPageId()));
			newString.append("'><b><font color='#111111'>");
			newString.append(parentMenuName);
			newString.append("</font></b></a></td>");
			newString.append("<td valign='middle'>" + menuScheme.getSeparatorImgTag(ctx) + "</td>");
			// Putting the accumulated cells after the new ones is what keeps the order from root
			// to current page.
			newString.append(js);
		    js = newString;
    }
    f_position.append(js);

    f_position.append("</tr></table>");

    
              _writeText(response, out, _wl_block30, _wl_block30Bytes);

    String htmlLink;
    // Only pages flagged as addable or bookmarkable send a link to the left frame's recently
    // visited list; the link is passed through escapeForJS because it is printed inside a quoted
    // JavaScript argument.
    if((ctx.getPageAddFlag(subMenu)) || ctx.getPageBookmarkableFlag(subMenu))
    {
        htmlLink = "<a class=popupMenu target=rightframe href=\"" +
                    ctx.getPageURL(subMenu)                       +
                    "\">"                                         +
                    "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
                    ctx.getPageTitle(subMenu)                     +
                    "</td></a>";
    
              _writeText(response, out, _wl_block31, _wl_block31Bytes);
      out.print(String.valueOf(ctx.getPageId(subMenu)));
      _writeText(response, out, _wl_block32, _wl_block32Bytes);
      out.print(String.valueOf(subMenu));
      _writeText(response, out, _wl_block33, _wl_block33Bytes);
      out.print(String.valueOf(StringUtils.escapeForJS(htmlLink)));
      _writeText(response, out, _wl_block34, _wl_block34Bytes);

    }

    
              _writeText(response, out, _wl_block35, _wl_block35Bytes);
      out.print(String.valueOf(f_position.toString()));
      _writeText(response, out, _wl_block36, _wl_block36Bytes);

//Put the pageId and the pageStr into the contentDiv
    out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
    out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");

	    ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

	    ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

    // An invalid context gets a warning paragraph instead of the alert. Setting valid back to true
    // afterwards keeps the flag from carrying over to the next page that uses this session
    // context.
    if (!ctx.isValid())
    {
		out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,
				ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));

		out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()
						+ "<br>");

		out.println(ctx.getGUIContext().getLook().endParagraph());

		ctx.setValid(true);
    }
    else
    {
    
              _writeText(response, out, _wl_block37, _wl_block37Bytes);
      out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
      _writeText(response, out, _wl_block38, _wl_block38Bytes);
      out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) ));
      _writeText(response, out, _wl_block39, _wl_block39Bytes);
      out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));
      _writeText(response, out, _wl_block40, _wl_block40Bytes);
      // Client-side length checks are switched off only when the default locale is exactly
      // "ja_JP".
      out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
      _writeText(response, out, _wl_block41, _wl_block41Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);

       HashMap levelIcons = new HashMap();
       levelIcons.put(AlertLevelEnum.ERROR_ENUM.db, "alert_error_icon.gif");
       levelIcons.put(AlertLevelEnum.INFORMATION_ENUM.db, "alert_info_icon.gif");
       levelIcons.put(AlertLevelEnum.SYSTEM_ENUM.db, "alert_system_icon.gif");
       levelIcons.put(AlertLevelEnum.WARNING_ENUM.db, "alert_warning_icon.gif");

      // need to turn alert id into GenEvtActActionables object
      BackLink  backLink = new BackLink(aRequest);

      String alert_id = aRequest.getParameter("alert_id");
      // The id returned by Checks.checkActionableId is used both for the lookup and for the hidden
      // alert_id input.
      int id = Checks.checkActionableId(alert_id);
      
      BackLink detailLink = backLink.addNewLink(Tools.getURL(ctx, subMenu),
      ctx.getMessage(ResourceList.ALERTS_INFO_ALERT_DETAIL).toString(),
      "<input type=hidden name=alert_id value=" + id + ">");
      ctx.getSecurityContext().getEffCmpId();
      
      try
      {
       // The alert is looked up within the context's company, and its description by the alert's
       // description sub-id. An AustinException from here down to the table is caught below and
       // shown in place of the table. Any other exception, such as a NullPointerException if a
       // lookup returns null, reaches the outer catch and redirects to the error page.
       GenEvtActActionables alert = GenEvtActActionablesTable.getById(
                                      ctx, ctx.getCompanyId(), id);
       GenEvtAldAlertDescription aldAlertDescription = GenEvtAldAlertDescriptionTable.getById(ctx,alert.getDescSubId());     
       // A value of -1 means no known event matches the description's event name, so a "none
       // available" message is shown; otherwise the index picks the localized event description.
       int eventDescId = EventXML.getEventId(aldAlertDescription.getEventName());
       String description = 
        (eventDescId == -1) ? ctx.getMessage(ResourceList.ALERTS_INFO_NONE_AVAILABLE).toString() : ctx.getMessage(ResourceList.getId(EventXML.eventDesc[eventDescId])).toString();
       // The escaped alert description becomes the table title, and each row added below has two
       // cells.
       TableBean detailTable = new TableBean(aRequest, ctx, subMenu,
                                             _escapeHtml(aldAlertDescription.getAlertDescription()), 2, null, null, "");

       String groupName = alert.getEventGroupName();
       
       // EventXML.groups and groupsIndex are read as parallel arrays: the first match translates
       // the group name via groupsIndex[j], and with no match the raw name is kept.
       for (int j=0;  j < EventXML.groups.length; j++)
       {
          if (groupName.equals(EventXML.groups[j]))
          {
            groupName = ctx.getMessage(ResourceList.getId(EventXML.groupsIndex[j])).toString();
            break;
          }
       }

       detailTable.addRow(new String[] {
      "<b><font size=3>" + groupName + "</font></b>",
      ctx.getDateContext().formatDateAsUserSpecified(alert.getTimeStamp(),true) });

      detailTable.addRow(new String[] {
      ctx.getMessage(ResourceList.ALERTS_INFO_LEVEL).toString(), 
      ctx.getMessage(ResourceList.ALERTS_INFO_SYSTEM_DESCRIPTION).toString()});

      // The alert level is upper-cased and compared with the four level enum values, and the
      // matching icon is placed in the level cell.
      String levelImage = null;
      if (alert.getLevel().toUpperCase().equals(AlertLevelEnum.ERROR_ENUM.db))
      {
          levelImage = ctx.getImageString(ResourceList.ALERTS_IMAGE_ALERT_ERROR_NEW_ICON, "center", 0);
      }
      else if (alert.getLevel().toUpperCase().equals(AlertLevelEnum.INFORMATION_ENUM.db))
      {
          levelImage = ctx.getImageString(ResourceList.ALERTS_IMAGE_ALERT_INFO_NEW_ICON, "center", 0);
      }
      else if (alert.getLevel().toUpperCase().equals(AlertLevelEnum.SYSTEM_ENUM.db))
      {
          levelImage = ctx.getImageString(ResourceList.ALERTS_IMAGE_ALERT_SYSTEM_ICON, "center", 0);
      }
      else if (alert.getLevel().toUpperCase().equals(AlertLevelEnum.WARNING_ENUM.db))
      {
          levelImage = ctx.getImageString(ResourceList.ALERTS_IMAGE_ALERT_WARNING_ICON, "center", 0);
      }

      detailTable.addRow(new String[] { 
	     "<center>" + levelImage + "</center>",
         "<b><font>" + description + "</font></b>"});

      detailTable.addRow(new String[] {ctx.getMessage(ResourceList.ALERTS_INFO_ALERT_CONDITIONS).toString(), Alerts.displayCondition(ctx,aldAlertDescription.getCondition()).toString()});
      detailTable.addRow(new String[] {ctx.getMessage(ResourceList.ALERTS_INFO_EVENT_MESSAGE).toString(), _escapeHtml(alert.getText())});
      out.println(detailTable.displayTable());

    }
    catch(AustinException e)
    {
      // Only the table is replaced by the error message; the back link and forms below are still
      // written.
      out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.ALERT_ERROR_RETRIEVING_ALERT).toString(), e));
    }
  
              _writeText(response, out, _wl_block3, _wl_block3Bytes);
      out.print(String.valueOf(backLink.displayBackTable(ctx)));
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      out.print(String.valueOf(TableBean.displayForm(ctx, aRequest, subMenu)));
  
              _writeText(response, out, _wl_block42, _wl_block42Bytes);
      out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_VIEW_DOCUMENT)));
      _writeText(response, out, _wl_block43, _wl_block43Bytes);
      out.print(String.valueOf(detailLink.getIntoForm()));
      _writeText(response, out, _wl_block44, _wl_block44Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block45, _wl_block45Bytes);
  
    }
    	// Reached on both the warning path and the alert path, so the body span is always closed.
    	ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));


    
              _writeText(response, out, _wl_block46, _wl_block46Bytes);
 // Failures while timing are printed and ignored so that the footer script and bottom row are
 // still written.
 try {
      timer.stop();
      out.println("sPerformance += \"[Server (ms): " + timer.getDiff() +"]" +"\";");
      AustinPerformance.update(subMenu, timer.getDiff());
    } catch(Throwable t) {
    	t.printStackTrace();
    }
  
              _writeText(response, out, _wl_block47, _wl_block47Bytes);

      out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

  
              _writeText(response, out, _wl_block48, _wl_block48Bytes);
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
              _writeText(response, out, _wl_block3, _wl_block3Bytes);
              _writeText(response, out, _wl_block1, _wl_block1Bytes);
  }
  catch(Throwable t) {
  
    // The error redirect carries the user's locale setting, or an empty string when it is missing,
    // as the locale parameter of the static error page.
    String localeStr = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
    String alternateOutput = ("<script language=\"JavaScript\">\n"+
    "top.document.location.href = \""+Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+localeStr+"\"\n"+
    "</script>\n");
	    try {
	     // Only exceptions that are not AustinException are logged here.
	     if(!(t instanceof AustinException)) {
	       Logger.getLogger("jsp.footer").error("Not an AustinException", t); 
	     }
	     // A stack trace replaces the redirect only when exception_visible is exactly "true" and
	     // the context is an Austin one.
	     if ("true".equals(Configuration.getValue("exception_visible", ""))
	         && ctx.isAustin()) {
	       CharArrayWriter cw = new CharArrayWriter(1000);
	       PrintWriter     pw = new PrintWriter(cw);
	       t.printStackTrace(pw);
	       alternateOutput = UtilBean.showError(ctx, cw.toString());
	       pw.close();
	     }
	   } catch (Throwable z) {
	     
	   } finally {
	     // In the finally block, so either the redirect or the trace is written even when logging
	     // or formatting the trace fails.
	     out.println(alternateOutput);
	   }
	    
  } finally {
  
  
    try {
      // Cleans up the DB context before a transaction is opened for dumping the perf log; the dump
      // returns the profile id used by the link below.
      ctx.getDBContext().cleanUp();

      ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

      ctx.getDBContext().useTransaction();
      int profileId = ctx.getPerfLog().dump();
      try {
        
        
          // A non-null PERF_POPUP session entry adds a button that opens the profile analysis page
          // for this dump.
          Object perfPopup = ctx.getSessionContext().getFromSession("PERF_POPUP");
          if (null != perfPopup &&
              isPopup)
          {
              String linkURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
                                +"?profile_id="+profileId;
              String clickLink =
                              UtilBean.getSubmitButtonJS(ctx,
                                             "<b><u> Page Profile </u></b>",
                                             "onClick=\"openTrigoPopupWin('"+linkURL+"'); return false;\"",
                                             false,
                                             null);  
              
              out.println(UtilBean.showResult(ctx, "Profile info for "+profileId+" ready at " + clickLink));
          }
        
      } 
      catch (Throwable t) {
      	// A failure building the profile link is only logged, so the commit below still runs.
      	Logger.getLogger("jsp.footer").error("Could not display popup", t);
      }
      
      ctx.getDBContext().commit();
   } catch (Throwable t) {
   	// Any failure in the ending, dumping or commit steps rolls back and is logged, and the final
   	// finally cleans up the DB context whatever happened.
   	ctx.getDBContext().rollback();
    t.printStackTrace();
   	Logger.getLogger("jsp.footer").error("Performance: rollback", t);
   } finally {
   	ctx.getDBContext().cleanUp();
   }

  
    // Runs on every exit from the inner try, pairing with registerJSP near the start of that try.
    FuzaoThread.unregisterThread();
    
    
  }
    // A forward URL stored on the GUI context during rendering takes over the response here, after
    // all cleanup. The stored parameters are joined as ?k1=v1&k2=v2 in the HashMap's iteration
    // order, so {a=1} yields "?a=1".
    if (null != ctx && null != ctx.getGUIContext() &&
          ctx.getGUIContext().isJSPForwardSet())
      {
          StringBuffer jspForwardParams = new StringBuffer("");
          HashMap      params = ctx.getGUIContext().getJSPForwardParams();
          
          if (null != params && params.size() > 0)
          {
              Iterator     iter = params.entrySet().iterator();
              String        key, value;
              Map.Entry    entry;
              int          count = 0;
              while (iter.hasNext())
              {
                  entry = (Map.Entry)iter.next();
                  key = (String)entry.getKey();
                  value = (String)entry.getValue();
                  if (count == 0)
                  {
                     jspForwardParams.append("?"+key+"="+value+"");
                  }
                  else
                  {
                     jspForwardParams.append("&"+key+"="+value+"");
                  }
                  count++;
              }
          }
          // only the parameter part is re-read from its UTF-8 bytes as ISO8859-1
          String forwardJSPUrlString = ctx.getGUIContext().getJSPForwardURL()
                  + new String(jspForwardParams.toString().getBytes("UTF-8"), "ISO8859-1");
          // Clearing the stored URL first keeps it from triggering again on the next page that
          // uses the same session context.
          ctx.getGUIContext().setJSPForwardURL(null);
          // Drops the page markup buffered so far so the forward target starts from an empty
          // response.
          out.clear();
          pageContext.forward(forwardJSPUrlString);
        
        return;
      }
  
              _writeText(response, out, _wl_block1, _wl_block1Bytes);
  
              _writeText(response, out, _wl_block1, _wl_block1Bytes);
  
              _writeText(response, out, _wl_block1, _wl_block1Bytes);
    } catch (Throwable t) {
      // SkipPageException is ignored. For anything else, nested body writers are popped back to
      // the original writer, tags are released, and the container handles the exception.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
        while (out != null && out != _originalOut) out = pageContext.popBody();
        _releaseTags(__jsp_tag_stack_0_0);
        pageContext.handlePageException(t);
      }
    }
  }
}
