/*
 * Renders an administration page listing the users assigned to a role, as a servlet the container
 * calls through _jspService. The request runs in a fixed order: get or create the session's
 * AustinContext, forward to the login page if the security context is invalid, check page access,
 * then write the head, session-timeout script, breadcrumb and the body that UserRoleConsole draws.
 * A finally block then closes the database work and performance log. Static text goes out through
 * _writeText, which sends either pre-encoded ISO-8859-1 bytes or the string itself, depending on
 * the response encoding. A JSP forward that was registered while the page ran is honoured once the
 * output is cleared.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.console.user.UserRoleConsole;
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

import weblogic.servlet.jsp.JspBase;
import weblogic.utils.http.HttpParsing;

public final class __display_users_for_role extends JspBase
  implements weblogic.servlet.jsp.StaleIndicator
{
  /**
   * Starts true and is cleared by _getBytes if ISO-8859-1 cannot be encoded. It is declared before
   * every byte array so that this true is assigned first; the later array initializers can then
   * switch it off without being overwritten.
   */
  private static boolean  _WL_ENCODED_BYTES_OK = true;
  /**
   * The single charset behind the pre-encoded byte arrays, also sent in the Content-Type header.
   * _hasEncodingChanged treats a response in this charset or one of its listed equivalents as
   * matching these bytes.
   */
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
  

  /**
   * Each _wl_blockN string is one fixed stretch of page markup, and _wl_blockNBytes holds the same
   * text encoded once at class load. _writeText takes the pair and writes whichever form suits the
   * current response encoding.
   */
  private static final String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

  private static final String  _wl_block1 ="\n";
  private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

  private static final String  _wl_block2 ="\n\n";
  private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

  private static final String  _wl_block3 ="\n\n\n";
  private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

  private static final String  _wl_block4 ="\n<html ";
  private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

  /**
   * Written between the html opening pieces only when the user's locale is a bidi region, so the
   * page lays out right to left.
   */
  private static final String  _wl_block5 =" dir=\"RTL\" ";
  private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

  private static final String  _wl_block6 =">\n";
  private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

  private static final String  _wl_block7 ="<!-- \n-- Acme Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Ltd.\n-->\n";
  private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

  private static final String  _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

  private static final String  _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

  /**
   * Opens a script whose show function puts the selected option's text in a popup. The GB18030
   * font style is printed between this block and the next one, inside the popup's table cell.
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
   * Blocks 18 through 28 build the session keep-alive script. The Java code prints a millisecond
   * threshold or a localized timeout message between the pieces, so their order must match the
   * print calls in _jspService.
   */
  private static final String  _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );

  private static final String  _wl_block19 =")\n        {\n            if (window.confirm(\"";
  private static final byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );

  private static final String  _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );

  private static final String  _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );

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

  private static final String  _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );

  /**
   * Blocks 31 to 34 are written only for bookmarkable or addable pages. They register the page id,
   * the numeric sub menu and a JS-escaped link with the left frame's LastVisitedModule.
   */
  private static final String  _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );

  private static final String  _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );

  private static final String  _wl_block33 ="', '";
  private static final byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );

  private static final String  _wl_block34 ="');\n           }\n        }\n    }\n";
  private static final byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );

  private static final String  _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );

  private static final String  _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
  private static final byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );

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
   * Hidden fields that the user console's forms read. The values written between these blocks pass
   * through _encodeAttr because they sit inside single-quoted attributes.
   */
  private static final String  _wl_block42 ="\n\n\n<input type=hidden name=doit value=''>\n<input type=hidden name=userIDField value=''>\n<input type=hidden name=userNameField value=''>\n<input type=hidden name=organization_tree_id value='";
  private static final byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );

  private static final String  _wl_block43 ="'>\n<input type=hidden name=organization_id value='";
  private static final byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );

  private static final String  _wl_block44 ="'>\n<input type=hidden name=role_id value='";
  private static final byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );

  private static final String  _wl_block45 ="'>\n<input type=hidden name=role_name value='";
  private static final byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );

  private static final String  _wl_block46 ="'>\n";
  private static final byte[]  _wl_block46Bytes = _getBytes( _wl_block46 );

  /**
   * A second form whose action URL is printed between this block and block 48. It carries the
   * organization tree and organization ids but no role fields.
   */
  private static final String  _wl_block47 ="\n\n<!-- Additonnal form to view/modify and add user -->\n<form method=\"post\" name=view_user_form action=\"";
  private static final byte[]  _wl_block47Bytes = _getBytes( _wl_block47 );

  private static final String  _wl_block48 ="\" onsubmit='return true'>\n<input type=hidden name=doit value=''>\n<input type=hidden name=userIDField value=''>\n<input type=hidden name=userNameField value=''>\n<input type=hidden name=organization_tree_id value='";
  private static final byte[]  _wl_block48Bytes = _getBytes( _wl_block48 );

  private static final String  _wl_block49 ="\n</form>\n\n\n";
  private static final byte[]  _wl_block49Bytes = _getBytes( _wl_block49 );

  private static final String  _wl_block50 ="\n\n\n<!-- start footer -->\n\n";
  private static final byte[]  _wl_block50Bytes = _getBytes( _wl_block50 );

  /**
   * Client-side timing, measured from the initialTime set in the head script. The server time is
   * appended to sPerformance after this block.
   */
  private static final String  _wl_block51 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[]  _wl_block51Bytes = _getBytes( _wl_block51 );

  private static final String  _wl_block52 ="\n// alert(sPerformance);\n</script>\n\n";
  private static final byte[]  _wl_block52Bytes = _getBytes( _wl_block52 );

  private static final String  _wl_block53 ="\n\n</body>\n</html>\n";
  private static final byte[]  _wl_block53Bytes = _getBytes( _wl_block53 );

   /**
    * The page's identifier in ResourceList. Every per-page lookup in _jspService uses it: URL, id,
    * title, menu, access flags, activity log and performance records.
    */
   static int subMenu = ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS_FOR_ROLE;

   /**
    * Walks from the given tag up its parent chain. Each classic Tag is released and any exception
    * from release is ignored so the walk continues; a SimpleTag is only stepped past to its
    * parent. A null start does nothing.
    */
   private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
   java.lang.Object o = tag;
   while (o != null) {
     if (o instanceof javax.servlet.jsp.tagext.Tag) {
       java.lang.Object  oTemp = o;
       o = ((javax.servlet.jsp.tagext.Tag) o).getParent();
       try { ((javax.servlet.jsp.tagext.Tag) oTemp).release(); } catch (Exception e) {}
       continue;
     } else {
       o = ((javax.servlet.jsp.tagext.SimpleTag) o).getParent();
       continue;
     }
     }
   }

  /**
   * Uses the servlet context as the container's stale checker, so the decision rests on
   * _staticIsStale.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
  }

  /**
   * Reports stale as soon as any one of six resources is newer than the timestamp recorded for it:
   * the page source and five included fragments (header, footer, menus, login and login footer).
   * Returns false only when none has changed.
   */
  public static boolean _staticIsStale(
    weblogic.servlet.jsp.StaleChecker checker) {

    if (checker.isResourceStale("/administration/display_users_for_role.jsp", 1196976795000l, "9.2.2.0", "America/Los_Angeles"))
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
   * The byte path is used only while the byte arrays could be built and the response still uses a
   * compatible charset. Otherwise the string is printed, and the writer encodes it in whatever
   * charset the response now has.
   */
  private static void _writeText(ServletResponse response, JspWriter out, String text, byte[] textBytes)
  throws IOException {
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response))
      ((weblogic.servlet.jsp.ByteWriter) out).write(textBytes, text);
    else
      out.print(text);
  }

  /**
   * Returns false for ISO-8859-1, Cp1252, ISO8859_1 or ASCII, so those responses take the byte
   * path. Every other value, null included, fails both checks, and the final line returns true.
   */
  private static boolean _hasEncodingChanged(ServletResponse response) {
    String respEncoding = response.getCharacterEncoding();
    if ((_WL_ORIGINAL_ENCODING.equals(respEncoding))||("Cp1252".equals(respEncoding))||("ISO8859_1".equals(respEncoding))||("ASCII".equals(respEncoding)))
      return false;
    return !_WL_ORIGINAL_ENCODING.equals(respEncoding);
  }

  /**
   * Encodes with the fixed charset. On failure it switches the byte path off for the whole class
   * and returns null, so _writeText never sends that null array.
   */
  private static byte [] _getBytes(String s) {
    try {
      return s.getBytes(_WL_ORIGINAL_ENCODING); 
    } catch (UnsupportedEncodingException e){
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

  /**
   * Escapes the five characters that can end or break a quoted HTML attribute, for single or
   * double quotes alike. For example, O'Brien & Co becomes O&#39;Brien &amp; Co. Callers pass
   * String.valueOf(...), so a null value is written as the text null.
   */
  private static String _encodeAttr(String s) {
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
  private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();

  /**
   * Handles one request. The outer try sends any Throwable except SkipPageException to the page
   * context's error handling, after unwinding body writers and releasing tags. The inner
   * try/catch/finally makes sure DB cleanup and thread unregistration run whether the body
   * succeeds or fails.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    javax.servlet.jsp.tagext.JspTag __jsp_tag_stack_1 = null;
    __display_users_for_role  thisPage = this;
        // The page context is created with a session and an 8192-character buffer that
        // auto-flushes. While output is still under that buffer, out.clear() can drop it before a
        // forward.
        javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        response.setHeader("Content-Type",  "text/html; charset=ISO-8859-1");

    JspWriter out = pageContext.getOut();
    JspWriter writer = out;
    // Creates the session if needed, because the AustinContext is kept in session scope.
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
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);

      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);

	// Lets the shared HTTP utility set the HTML response headers before the page body starts.
	com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block3, _wl_block3Bytes);

com.ibm.ccd.common.context.AustinContext austinContext = null;
// Locks the session so that two concurrent requests cannot each create and store a different
// AustinContext under "ctx".
synchronized (session) 
{
    austinContext = (com.ibm.ccd.common.context.AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
    if (austinContext == null) 
    {
        austinContext =  new com.ibm.ccd.common.context.AustinContext(); 
        pageContext.setAttribute("ctx",austinContext,PageContext.SESSION_SCOPE);
    }
}

      // Opens the first html tag; the dir attribute is added only for bidi locales.
      _writeText(response, out, _wl_block4, _wl_block4Bytes);
if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) {
      _writeText(response, out, _wl_block5, _wl_block5Bytes);
}
      _writeText(response, out, _wl_block6, _wl_block6Bytes);
 
// All parameter reads below go through this wrapper rather than the raw request.
HttpServletRequest wrappedRequest =  new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
int perfPopup = 1;
// A trigo_login parameter makes the context initialize itself from the request before the security
// check. A request can therefore log in and view the page in one step.
String trigoLogin = StringUtils.checkString(wrappedRequest.getParameter("trigo_login"), null);
if(trigoLogin != null)
    austinContext.initializeContextFromRequest(wrappedRequest);
// With no valid security context the page renders nothing further. It stores a URL to come back to
// (or null), throws away the buffered output and forwards to the login page.
if (!austinContext.getSecurityContext().isValid())
{
    // The return URL is the request URI plus its query string, kept only for the secure-invoker
    // page or a trigo_login request. A query string of null would be appended as the text null.
    String jspForwardURL = ResourceList.PAGE_OBJ_SECURE_INVOKER == subMenu || trigoLogin != null ?
                               wrappedRequest.getRequestURI() + "?" + wrappedRequest.getQueryString() : null;
                               
    austinContext.getGUIContext().setJSPForwardURL(jspForwardURL);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
// Clears what has already been buffered; a forward needs an uncommitted response.
out.clear();   
    String forwardPage = com.ibm.ccd.common.menu.Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN);
    String [][] params = new String [][]{};
    String charsetName = wrappedRequest.getCharacterEncoding();
    charsetName = (charsetName == null) ? "ISO-8859-1" : charsetName;
    if(params.length == 0)
        pageContext.forward(forwardPage);
    else pageContext.forward(HttpParsing.makeURI(forwardPage, params, charsetName));
    
    // Stops here, so none of the page below and none of the finally cleanup runs for a login
    // forward.
    return;
}
try
{
    // Registers the thread and starts the whole-page perf entry. Both are closed in the finally
    // block at the end: unregisterThread and the matching end("Page::...").
    com.ibm.ccd.common.util.FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));
    austinContext.getPerfLog().reset();
    austinContext.getPerfLog().begin("Page::" + austinContext.getPageURL(subMenu));
    // Access is checked against the action named by the page id plus "__view". For example, an id
    // of PAGE_X is checked as PAGE_X__view.
    int pageActionId = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(austinContext.getPageId(subMenu)+"__view");
    boolean isAuthorized =austinContext.getSecurityContext().hasAccess(pageActionId);

    // Actions for the enterprise page, or named like any pane or server view, are let through
    // whatever the user's grants.
    if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
            com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageActionId).endsWith("PANE__view") ||
            com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageActionId).endsWith("SERVER__view"))
        isAuthorized = true;

    // Access is refused only when isAuthorized is false and the page is not one of the listed
    // exempt ids (no-privilege, sign-out, effective company, renderer, workflow step). Every other
    // case grants access.
    if ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) 
           && (isAuthorized == false) && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && (subMenu != ResourceList.PAGE_OBJ_RENDERER)
           && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT))
    {
        isAuthorized = false;
    }
    else
        isAuthorized = true; // allow the page
    
    // An Austin-only page is refused to a non-Austin context even when the checks above allowed
    // it.
    if (((austinContext.getPageAustinOnlyFlag(subMenu)) && (!austinContext.isAustin())))
    {
        isAuthorized = false;
    }
    // Help pages, whose ids start with HELP_, are never invalidated. For other pages an invalid
    // context makes the body show a privilege warning in place of the user list.
    if ((!isAuthorized) && (austinContext.getPageId(subMenu).indexOf("HELP_") != 0))
        austinContext.setValid(false);

    austinContext.getGUIContext().setCurrentSubMenu(subMenu);

    int companyId = austinContext.getCompanyId();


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

// Remains an empty string unless the configuration value GB18030_enabled is "on". It is then a
// font-family style attribute printed into the popup cell.
String style = "";
if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
{
    style = "style=\"font-family:宋体-18030\"";
}

      _writeText(response, out, _wl_block9, _wl_block9Bytes);
      _writeText(response, out, _wl_block10, _wl_block10Bytes);
      out.print( String.valueOf( style) );
      _writeText(response, out, _wl_block11, _wl_block11Bytes);

// Started here and stopped near the end of the body; its difference is the server time shown to
// the client and recorded by AustinPerformance.
AustinTimer timer = new AustinTimer();

String localeFromRequest = wrappedRequest.getParameter("locale");

// A locale parameter of null, empty or the text "null" leaves the context's locale as it is.
if ( null != localeFromRequest && !localeFromRequest.equals("") && !localeFromRequest.equals("null"))
{
    String lang = "", country = "", variant = "";
    // Splits on underscores into up to three parts, and missing parts stay empty. For example,
    // "fr_CA" gives Locale("fr","CA",""), "de" gives Locale("de","",""), and any fourth token is
    // ignored.
    StringTokenizer st = new StringTokenizer(localeFromRequest, "_");
    if (st.hasMoreTokens()) 
    {
        lang = st.nextToken();
        if (st.hasMoreTokens())
        {
            country = st.nextToken();
            if (st.hasMoreTokens())
            {
                variant = st.nextToken();
            }
        }
    }
    Locale preferredLocale = new Locale(lang, country, variant);
    austinContext.getLocaleContext().setLocale(preferredLocale);
}

// Bit 1 of the log flag turns on activity logging. For example, a flag of 3 logs and 2 does not.
if ((1 & austinContext.getSecurityContext().getLogFlag()) == 1 )
{
    int userId = austinContext.getSecurityContext().getUserId();
    // For an Austin context the row uses the working company id read earlier; otherwise it uses
    // the company of the logged-in user.
    int cmpId = austinContext.isAustin() ? companyId : austinContext.getSecurityContext().getCompanyId();

    com.ibm.ccd.common.gendb.GenSecLogUseractivityTable.insert(austinContext, 
        new com.ibm.ccd.common.gendb.GenSecLogUseractivity(userId,cmpId,subMenu, new Date()));
}

austinContext.getLocalContext().setPage(subMenu);

// Header timing, closed before the body timing starts.
austinContext.getPerfLog().begin("Page::Header::" + austinContext.getPageURL(subMenu));

// set to look and feel of this mode
if (null != wrappedRequest.getParameter("display_look"))
    austinContext.getGUIContext().buildLook(wrappedRequest.getParameter("display_look"));


      // Second html tag of the page head; again dir is added only for bidi locales.
      _writeText(response, out, _wl_block12, _wl_block12Bytes);
if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) {
      _writeText(response, out, _wl_block5, _wl_block5Bytes);
}
      _writeText(response, out, _wl_block13, _wl_block13Bytes);
      out.print( String.valueOf( Tools.displayTitle(austinContext, subMenu)) );
      _writeText(response, out, _wl_block14, _wl_block14Bytes);
      out.print( String.valueOf( Const.CHARSET_VALUE) );
      _writeText(response, out, _wl_block15, _wl_block15Bytes);
      out.print( String.valueOf( UtilBean.getHeadFont()) );
      _writeText(response, out, _wl_block16, _wl_block16Bytes);
      _writeText(response, out, _wl_block17, _wl_block17Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      out.print( String.valueOf( austinContext.getGUIContext().getLook().getStyleSheet()) );
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      out.print( String.valueOf( UtilBean.getAppFont(austinContext)) );
      _writeText(response, out, _wl_block2, _wl_block2Bytes);

	// Session length in seconds, 1800 when the setting is missing or not an integer. The warning
	// fires one sixth of the way before the end. With 1800, interval is 300, each threshold
	// printed below is (1800-300)*1000 = 1500000 ms, and the message says 5 minutes (300/60).
	final int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800); //units of seconds
	final int interval = maxInactiveInterval / 6;
	
      _writeText(response, out, _wl_block18, _wl_block18Bytes);
      out.print( String.valueOf( (maxInactiveInterval - interval) * 1000) );
      _writeText(response, out, _wl_block19, _wl_block19Bytes);
      out.print( String.valueOf( austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(interval / 60)+""})) );
      _writeText(response, out, _wl_block20, _wl_block20Bytes);
      out.print( String.valueOf( (maxInactiveInterval - interval) * 1000) );
      _writeText(response, out, _wl_block21, _wl_block21Bytes);
      out.print( String.valueOf( (maxInactiveInterval - interval) * 1000) );
      _writeText(response, out, _wl_block22, _wl_block22Bytes);
      out.print( String.valueOf( (maxInactiveInterval - interval) * 1000) );
      _writeText(response, out, _wl_block23, _wl_block23Bytes);
      out.print( String.valueOf( austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(interval / 60)+""})) );
      _writeText(response, out, _wl_block24, _wl_block24Bytes);
      out.print( String.valueOf( (maxInactiveInterval - interval) * 1000) );
      _writeText(response, out, _wl_block25, _wl_block25Bytes);
      out.print( String.valueOf( (maxInactiveInterval - interval) * 1000) );
      _writeText(response, out, _wl_block26, _wl_block26Bytes);
      out.print( String.valueOf( (maxInactiveInterval - interval) * 1000) );
      _writeText(response, out, _wl_block27, _wl_block27Bytes);
      out.print( String.valueOf( (maxInactiveInterval - interval) * 1000) );
      _writeText(response, out, _wl_block28, _wl_block28Bytes);
      out.print( String.valueOf( UtilBean.getToolbarPos(austinContext)) );
      _writeText(response, out, _wl_block29, _wl_block29Bytes);

// Builds the breadcrumb. resultStr starts with the current page as a bold unlinked cell. Each
// parent menu is then prepended as a link cell and a separator cell, so the finished row reads
// from the root down to this page.
StringBuffer headingStr = new StringBuffer();
StringBuffer resultStr = new StringBuffer();

com.ibm.ccd.common.menu.TopMenu2 m = austinContext.getMenu(subMenu);
com.ibm.ccd.common.menu.interfaces.IColorScheme colorScheme = 
    austinContext.getGUIContext().getColorScheme(m.getColorSchemeName());

headingStr.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

resultStr.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
resultStr.append("<b><font color='#111111'>");
resultStr.append(m.getMainPageName(austinContext));
resultStr.append("</font></b></td>");

while (m.getParentMenu() != null)
{
    m = m.getParentMenu();
    String submenuName;
    // The root menu is labelled with its own name; intermediate menus use their main page's name.
    if (null == m.getParentMenu())
    {
        submenuName = m.getName();
    }
    else
    {
        submenuName = m.getMainPageName(austinContext) ;
    }
    // Keeps the cells built so far, so that they can be appended after the new parent cell and
    // separator; that prepends the parent.
    StringBuffer tempStr = resultStr;
    resultStr = new StringBuffer();
    resultStr.append("<td valign='middle' nowrap style='font-size:7pt'>" +
        "<a target=rightframe href='" + austinContext.getPageURL(m.getMainPageId()) + "'>" +
        "<b><font color='#111111'>" +
        submenuName + 
        "</font></b>" +
        "</a></td>");
    resultStr.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(austinContext) + "</td>");
    resultStr.append(tempStr);
}
headingStr.append(resultStr);
headingStr.append("</tr></table>");

      _writeText(response, out, _wl_block30, _wl_block30Bytes);

// Only pages flagged addable or bookmarkable register themselves in the left frame's recent-links
// module.
if (austinContext.getPageAddFlag(subMenu) || austinContext.getPageBookmarkableFlag(subMenu))
{
    String titleName = austinContext.getPageTitle(subMenu);
    String mylinks_string_redirects = "<a class=popupMenu target=rightframe href=\"" + austinContext.getPageURL(subMenu) + "\">";
    mylinks_string_redirects+="<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+titleName+"</td></a>";

      _writeText(response, out, _wl_block31, _wl_block31Bytes);
      out.print( String.valueOf( austinContext.getPageId(subMenu)) );
      _writeText(response, out, _wl_block32, _wl_block32Bytes);
      out.print( String.valueOf( subMenu) );
      _writeText(response, out, _wl_block33, _wl_block33Bytes);
      // Escaped for JS because the link markup is placed inside a single-quoted JavaScript string
      // argument.
      out.print( String.valueOf( StringUtils.escapeForJS(mylinks_string_redirects)) );
      _writeText(response, out, _wl_block34, _wl_block34Bytes);
}

      _writeText(response, out, _wl_block35, _wl_block35Bytes);
      // The breadcrumb table is written into a double-quoted JS string that replaces the parent
      // frame's path_of_active_page content.
      out.print( String.valueOf( headingStr.toString()) );
      _writeText(response, out, _wl_block36, _wl_block36Bytes);
// Hidden fields giving the numeric and string page ids to the scripts and forms on the page.
out.println("<input type=hidden name=pageId value='" + subMenu  +"'>");
out.println("<input type=hidden name=pageStr value='" + austinContext.getPageId(subMenu)  +"'>");

austinContext.getPerfLog().end("Page::Header::" + austinContext.getPageURL(subMenu));

austinContext.getPerfLog().begin("Page::Body::" + austinContext.getPageURL(subMenu));

// An invalid context, for example one refused access above, gets a warning paragraph in place of
// the body. Validity is then reset to true, so the flag does not carry into the next request on
// this session.
if (!austinContext.isValid())
{
    out.println(austinContext.getGUIContext().getLook().startParagraph(subMenu, austinContext.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
    out.println(austinContext.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
    out.println(austinContext.getGUIContext().getLook().endParagraph());
    austinContext.setValid(true);
}
else
{

      _writeText(response, out, _wl_block37, _wl_block37Bytes);
      // Both messages are JS-escaped because they become double-quoted string members of the
      // smartrenderer object.
      out.print( String.valueOf( StringUtils.escapeForJS(austinContext.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())) );
      _writeText(response, out, _wl_block38, _wl_block38Bytes);
      out.print( String.valueOf( StringUtils.escapeForJS(austinContext.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())) );
      _writeText(response, out, _wl_block39, _wl_block39Bytes);
      out.print( String.valueOf( LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale()) ? "true" : "false") );
      _writeText(response, out, _wl_block40, _wl_block40Bytes);
      // Client length checks are switched off only when the default locale is exactly ja_JP.
      out.print( String.valueOf( (Const.DEFAULT_LOCALE.equals("ja_JP")) ? "true" : "false") );
      _writeText(response, out, _wl_block41, _wl_block41Bytes);
      _writeText(response, out, _wl_block3, _wl_block3Bytes);

// The console writes its table straight to out. startTableForm must run before display and the
// hidden fields, and endTableForm after them, so the fields fall inside the console's form.
UserRoleConsole console = new UserRoleConsole(austinContext, wrappedRequest, out, subMenu);
console.startTableForm();
console.display();
// The back link points to this page with the console's parameters, so the list can be reached
// again from pages opened here. Its form markup is embedded in both forms below.
BackLink bl = new BackLink(wrappedRequest).addNewLink(Tools.getURL(austinContext, subMenu), austinContext.getMessage(ResourceList.GENERAL_INFO_USERS_FOR_ROLE).toString(), console.getBackLinkParameters());

      _writeText(response, out, _wl_block42, _wl_block42Bytes);
      // Ids and the role name are attribute-encoded because they fill single-quoted value
      // attributes.
      out.print( _encodeAttr( String.valueOf( console.getOrganizationTreeId())) );
      _writeText(response, out, _wl_block43, _wl_block43Bytes);
      out.print( _encodeAttr( String.valueOf( console.getOrganizationId())) );
      _writeText(response, out, _wl_block44, _wl_block44Bytes);
      out.print( _encodeAttr( String.valueOf( console.getRoleId())) );
      _writeText(response, out, _wl_block45, _wl_block45Bytes);
      out.print( _encodeAttr( String.valueOf( console.getRoleName())) );
      _writeText(response, out, _wl_block46, _wl_block46Bytes);
      out.print( String.valueOf( bl.getIntoForm()) );
      _writeText(response, out, _wl_block2, _wl_block2Bytes);

console.endTableForm();

      _writeText(response, out, _wl_block47, _wl_block47Bytes);
      // The extra form posts to the user-role mapping page and carries the same organization ids
      // as the main form.
      out.print( String.valueOf( Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_SEC_USER_ROLE_MAP)) );
      _writeText(response, out, _wl_block48, _wl_block48Bytes);
      out.print( _encodeAttr( String.valueOf( console.getOrganizationTreeId())) );
      _writeText(response, out, _wl_block43, _wl_block43Bytes);
      out.print( _encodeAttr( String.valueOf( console.getOrganizationId())) );
      _writeText(response, out, _wl_block46, _wl_block46Bytes);
      out.print( String.valueOf( bl.getIntoForm()) );
      _writeText(response, out, _wl_block49, _wl_block49Bytes);

// The buttons are rendered twice: once through the look's scroller and once by their own toString.
ButtonList buttons = console.getButtons();
out.println(austinContext.getGUIContext().getLook().getScroller(subMenu, buttons));
out.println(buttons);

      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      out.print( String.valueOf( console.getJS()) );
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
// Writes the console's reload form after its script.
console.displayReloadForm();

      _writeText(response, out, _wl_block3, _wl_block3Bytes);

      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block50, _wl_block50Bytes);
}

// Body timing is closed on both the valid and the warning path, since both reach this line.
austinContext.getPerfLog().end("Page::Body::" + austinContext.getPageURL(subMenu));


      _writeText(response, out, _wl_block51, _wl_block51Bytes);
// Timing failures are printed and swallowed so the closing markup below is still written.
try
{
    timer.stop();
    // Emits JS that appends the server time in milliseconds to the client sPerformance string
    // started in block 51.
    out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");


    // update performance flush
    com.ibm.ccd.perf.common.AustinPerformance.update(subMenu, timer.getDiff());


}catch(Throwable e)
{
    e.printStackTrace();
}

      _writeText(response, out, _wl_block52, _wl_block52Bytes);
out.println(austinContext.getGUIContext().getLook().displayBottomRow(subMenu));

      _writeText(response, out, _wl_block53, _wl_block53Bytes);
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
catch (Throwable t)
{
    String error = ("<script language=\"JavaScript\">\n"+
                    "top.document.location.href = \"" +
                     Tools.getURL(austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR) +
                     "?locale=" +
                     StringUtils.checkString(austinContext.getSecurityContext().
                                                    getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, 
                                                                        "DEFAULT_INSTANCE"),
                                             "") +
                     "\"\n" +
                     "</script>\n");
    try
    {
        // Only exceptions that are not AustinExceptions are logged here.
        if (!(t instanceof AustinException))
        {
            Logger.getLogger("jsp.footer").error("Not an AustinException", t);
        }
        // When the exception_visible setting is "true" and the context is Austin, the redirect
        // script is swapped for a page showing the stack trace.
        if ("true".equals(Configuration.getValue("exception_visible", "")) &&
            austinContext.isAustin())
        {
            CharArrayWriter ca = new CharArrayWriter(1000);
            PrintWriter pw = new PrintWriter(ca);
            t.printStackTrace(pw);
            String stack = ca.toString();
            error = UtilBean.showError(austinContext, stack);
            pw.close();
        }
    }
    catch(Throwable fatal)
    {
        //no logging here, nothing else to do
    }
    finally
    {
        // Runs even if building the stack view failed, so the client always gets either the
        // redirect script or the trace.
        out.println(error);
    }
}
finally
{
    // Closes the request's database and performance work. Runs after success, after a handled
    // failure and after an early return from inside the try, but not after the login forward,
    // which returns before this try.
    try
    {
        // Cleans up before the perf log is dumped. useTransaction then opens the transaction in
        // which the dump and any popup lookup are committed, or rolled back on failure.
        austinContext.getDBContext().cleanUp();
        austinContext.getPerfLog().end("Page::" + austinContext.getPageURL(subMenu));
        austinContext.getDBContext().useTransaction();
        // The dump's id is what the profile link opens when the session holds a PERF_POPUP entry.
        int perfId = austinContext.getPerfLog().dump();
        try
        {
            if ((austinContext.getSessionContext().getFromSession("PERF_POPUP") != null) && (perfPopup == 1))
            {
                String theURL = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + perfId;
                String theText = "<b><u> Page Profile </u></b>";
                String perfLink = UtilBean.getSubmitButtonJS(austinContext, theText, "onClick=\"openTrigoPopupWin('" + theURL + "'); return false;\"", false, null);
                out.println(UtilBean.showResult(austinContext, "Profile info for " + perfId + " ready at " + perfLink));
            }
        }
        catch (Throwable t)
        {
            // A failure to show the profile link is logged but does not stop the commit below.
            Logger.getLogger("jsp.footer").error("Could not display popup", t);
        }
        austinContext.getDBContext().commit();
    }
    catch (Throwable t)
    {
        austinContext.getDBContext().rollback();
        t.printStackTrace();
        Logger.getLogger("jsp.footer").error("Performance: rollback", t);
    }
    finally
    {
        // Cleans up again whether the commit or the rollback ran.
        austinContext.getDBContext().cleanUp();
    }
    com.ibm.ccd.common.util.FuzaoThread.unregisterThread();
}

// Code that ran during the page may have asked for a JSP forward. The forward then replaces all
// buffered output and the URL is cleared first, so the next request does not repeat it.
if ((null != austinContext) &&
    (null != austinContext.getGUIContext()) &&
    austinContext.getGUIContext().isJSPForwardSet())
{
    StringBuffer sbParam = new StringBuffer("");
    HashMap forwardParams = austinContext.getGUIContext().getJSPForwardParams();
    // Joins the forward parameters in map iteration order: the first one after "?" and the rest
    // after "&". Keys and values are appended as they are. For example, {a=1, b=2} gives ?a=1&b=2
    // in whatever order the map returns.
    if ((null != forwardParams) && (forwardParams.size() > 0)) {
        Iterator paramsIt = forwardParams.entrySet().iterator();
        Map.Entry mEntry = null;
        String paramKey = null;
        String paramValue = null;

        int paramCount = 0;
        while (paramsIt.hasNext()) {
            mEntry = (Map.Entry) paramsIt.next();
            paramKey   = (String) mEntry.getKey();
            paramValue = (String) mEntry.getValue();

            if (paramCount == 0) {
                 sbParam.append("?" + paramKey + "=" + paramValue + "");
            } else {
                 sbParam.append("&" + paramKey + "=" + paramValue + "");
            }
            paramCount ++ ;
        }
    }
    // The query string is encoded as UTF-8 and those bytes are read back as ISO-8859-1, so each
    // non-ASCII character becomes one character per UTF-8 byte. For example, é becomes two
    // characters.
    String forwardUrl = austinContext.getGUIContext().getJSPForwardURL() + new String (sbParam.toString ( ).getBytes ("UTF-8"), "ISO8859-1");
    austinContext.getGUIContext().setJSPForwardURL(null);
    out.clear();
    pageContext.forward(forwardUrl);

    return;
}


      // Trailing newlines are written only when no forward happened.
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
    } 
    catch (Throwable t) 
    { 
      // SkipPageException ends the page quietly. For anything else, nested body writers are popped
      // until out is the page's base writer again, before the page context's error handling writes
      // to it.
      if (!(t instanceof SkipPageException)) {
        while ((out != null) && (out != writer)) {
          out = pageContext.popBody();
        }
        _releaseTags(__jsp_tag_stack_1);
        pageContext.handlePageException(t);
      }
    } 
  }
}
