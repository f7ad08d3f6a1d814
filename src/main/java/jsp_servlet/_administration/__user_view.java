/*
 * Renders the administration page for one user's profile, password, roles and parent
 * organizations, together with the browser scripts that check and submit the user form.
 * _jspService drives the whole response. It writes fixed HTML and script blocks through _writeText
 * and fetches or creates the session-wide AustinContext. Visitors who are not signed in are
 * forwarded to the login page, and view access is checked before getInitialParameters copies
 * request values and the stored user record into instance fields. getUserProfileTable and the
 * UserView tables then read those fields to print the body, so getInitialParameters must run
 * first, and the synchronized service method stops concurrent requests from overwriting each
 * other's fields. A finally block commits or rolls back the database context and dumps performance
 * data, after which any forward URL queued in the GUI context replaces the page.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.security.gui.UserParentOrganizationsTable;
import com.ibm.ccd.common.security.gui.UserRoleTable;
import com.ibm.ccd.common.security.gui.UserView;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.common.CategoryTree;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

/**
 * Implements StaleIndicator so the container can call _isStale to ask whether the page or its
 * fragments have changed. Per-request values such as the request, writer, context and user fields
 * are kept in instance fields instead of locals.
 */
public final class __user_view extends JspBase implements StaleIndicator {


    /**
     * Starts true and is cleared by _getBytes if the ISO-8859-1 encoding is unavailable. It is
     * declared before every block field, so its initializer runs first during static
     * initialization and a failure recorded by a later _getBytes call is not reset to true.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * Charset used to pre-encode every static block. _hasEncodingChanged treats response charsets
   * compatible with it as unchanged, so the pre-encoded bytes can be used.
   */
  static private final String _WL_ORIGINAL_ENCODING="ISO-8859-1";
  /**
   * Opening HTML comment, written first on every response. Each _wl_blockN string is a fixed piece
   * of markup or script, and _jspService writes these pieces in order with computed values printed
   * between them.
   */
  static private final String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Each ...Bytes field is its block encoded once at class load by _getBytes, so _writeText can
   * copy bytes instead of encoding the text on every request. It is null if encoding failed, and
   * in that case _WL_ENCODED_BYTES_OK is false, so the null array is never written.
   */
  static private final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );


  static private final String  _wl_block1 ="\n";
  static private final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );


  static private final String  _wl_block2 ="\n\n";
  static private final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );


  static private final String  _wl_block3 ="\n\n\n";
  static private final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );


  /**
   * Opens the html element without closing it, so _wl_block5 can add the right-to-left attribute
   * for bidi locales before _wl_block6 closes the tag.
   */
  static private final String  _wl_block4 ="\n<html ";
  static private final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );


  /**
   * Written only when LocaleUtils.isBidiRegion is true for the context locale. It is used both for
   * the first html tag and for the second one opened by _wl_block12.
   */
  static private final String  _wl_block5 =" dir=\"RTL\" ";
  static private final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );


  static private final String  _wl_block6 =">\n";
  static private final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );


  static private final String  _wl_block7 ="<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";
  static private final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );


  static private final String  _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  static private final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );


  /**
   * Records the client start time. The footer script in _wl_block65 subtracts it to report the
   * client render time.
   */
  static private final String  _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  static private final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );


  /**
   * Starts the script that defines show(obj), which shows the selected option's text in a popup.
   * The block ends inside a td tag so that the optional GB18030 font style can be printed before
   * _wl_block11 finishes the tag.
   */
  static private final String  _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  static private final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );


  /**
   * The popup is first shown at zero size to measure scrollWidth, then hidden and shown again at
   * that width, so that long option text is not cut off. An index of -1 (nothing selected) leaves
   * the cell empty.
   */
  static private final String  _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  static private final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );


  static private final String  _wl_block12 ="\n\n<html ";
  static private final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );


  /**
   * Ends the html tag and opens the title. Tools.displayTitle for the page is printed next.
   */
  static private final String  _wl_block13 =">\n<head>\n<title>";
  static private final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );


  /**
   * Leaves the charset value of the meta tag open. Const.CHARSET_VALUE is printed after it, and
   * _wl_block15 closes the tag.
   */
  static private final String  _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  static private final byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );


  static private final String  _wl_block15 ="\">\n\n";
  static private final byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );


  static private final String  _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
  static private final byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );


  static private final String  _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  static private final byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );


  /**
   * Session time-out script. The number printed after this block, and after each following
   * time-out block, is the delay in milliseconds computed from max_inactive_interval in
   * _jspService. The localized warning text is printed after _wl_block19 and _wl_block23.
   */
  static private final String  _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  static private final byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );


  static private final String  _wl_block19 =")\n        {\n            if (window.confirm(\"";
  static private final byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );


  /**
   * If the user confirms the warning, a hidden form is submitted to keep the session alive, and
   * the check is scheduled again after the same full delay.
   */
  static private final String  _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  static private final byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );


  static private final String  _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  static private final byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );


  /**
   * When the check runs early, it is scheduled again for the remaining time (delay minus
   * timeSinceLastPost), so it fires once the warning point is reached.
   */
  static private final String  _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  static private final byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );


  /**
   * The non-IE4 variant writes the confirm dialog and the keep-alive form into a small centred
   * popup window, because it has no hidden iframe to post into.
   */
  static private final String  _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  static private final byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );


  static private final String  _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  static private final byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );


  static private final String  _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  static private final byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );


  /**
   * Chooses the strategy. IE4 gets a hidden iframe that is the target of the reset form, and other
   * browsers schedule the popup variant. Both are first scheduled with the same delay.
   */
  static private final String  _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  static private final byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );


  static private final String  _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  static private final byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );


  static private final String  _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  static private final byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );


  /**
   * Closes the head and opens the body. The page's own scrolling is turned off and doInitialStuff
   * runs on load.
   */
  static private final String  _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  static private final byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );


  /**
   * Declares the bookmark variables that the optional block after it fills in. The content div is
   * sized to the body width.
   */
  static private final String  _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  static private final byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );


  static private final String  _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
  static private final byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );


  /**
   * Adds this page as a link in the left frame's LastVisitedModule, but only when every frame in
   * the chain exists. The page id, the subMenu number and the escaped bookmark anchor are printed
   * between this block and _wl_block34.
   */
  static private final String  _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  static private final byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );


  static private final String  _wl_block33 ="', '";
  static private final byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );


  static private final String  _wl_block34 ="');\n           }\n        }\n    }\n";
  static private final byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );


  /**
   * Copies the breadcrumb table built from the menu chain into the parent window's
   * path_of_active_page element, when that element exists.
   */
  static private final String  _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  static private final byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );


  static private final String  _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
  static private final byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );


  /**
   * Defines SMARTRENDERER with two localized messages escaped for JavaScript. Two flags follow,
   * isBidiUser and ignoreLengthCheck, each printed as true or false.
   */
  static private final String  _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  static private final byte[]  _wl_block37Bytes = _getBytes( _wl_block37 );


  static private final String  _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
  static private final byte[]  _wl_block38Bytes = _getBytes( _wl_block38 );


  static private final String  _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  static private final byte[]  _wl_block39Bytes = _getBytes( _wl_block39 );


  static private final String  _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  static private final byte[]  _wl_block40Bytes = _getBytes( _wl_block40 );


  static private final String  _wl_block41 =";\n\n</script>\n";
  static private final byte[]  _wl_block41Bytes = _getBytes( _wl_block41 );


  /**
   * Browser-side checks. modify_usr_profile_form runs checkInvalidString on the user name, last
   * name, first name and email fields, each with a localized label printed between the blocks. It
   * submits with doit set to modify_usr_profile only when no error text was collected; otherwise
   * it shows the errors.
   */
  static private final String  _wl_block42 ="\n\n\n<script language=\"JavaScript\">\n\nfunction modify_usr_profile_form(userIDField)\n{\n  var f = document.usr_info_form;\n\n  var s = \"\"\n    + checkInvalidString(f.user_name, \"";
  static private final byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );


  static private final String  _wl_block43 ="\")\n    + checkInvalidString(f.last_name, \"";
  static private final byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );


  static private final String  _wl_block44 ="\")\n    + checkInvalidString(f.first_name, \"";
  static private final byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );


  static private final String  _wl_block45 ="\")\n    + checkInvalidString(f.email, \"";
  static private final byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );


  /**
   * save_usr_info_form repeats the same four checks. When doit2 is add_new_user, it also checks
   * both password fields and requires at least one checked role_stat box.
   */
  static private final String  _wl_block46 ="\");\n\n  if (s == \"\")\n  {\n    f.doit.value=\"modify_usr_profile\";\n    f.submit();\n    return true;\n  }\n  showFormError(s);\n  return false;\n}\n\n\nfunction save_usr_info_form(userIDField, userNameField)\n{\n  var f = document.usr_info_form;\n  var s = \"\"\n    + checkInvalidString(f.user_name, \"";
  static private final byte[]  _wl_block46Bytes = _getBytes( _wl_block46 );


  static private final String  _wl_block47 ="\");\n\n  if (f.doit2.value == \"add_new_user\")\n  {\n    s += \"\"\n    + checkInvalidString(f.new_password, \"";
  static private final byte[]  _wl_block47Bytes = _getBytes( _wl_block47 );


  static private final String  _wl_block48 ="\")\n    + checkInvalidString(f.confirm_password, \"";
  static private final byte[]  _wl_block48Bytes = _getBytes( _wl_block48 );


  /**
   * role_stat can be a single checkbox, which has checked, or a collection, which has length, so
   * both forms are tested before the code decides that no role is set. The localized "at least one
   * role" message is printed after this block.
   */
  static private final String  _wl_block49 ="\");\n    f.userIDField.value=\"\";\n    f.userNameField.value=f.user_name.value;\n    f.firstNameField.value=f.first_name.value;\n    f.lastNameField.value=f.last_name.value;\n    var cb = f.role_stat;\n    var bRoleSet = false;\n    var role_size = 0;\n    if (cb != null)\n    {\n        if (cb.checked)\n            bRoleSet = true;\n        role_size = cb.length;\n    }\n\n    if (!bRoleSet)\n    for (var ii = 0; ii < role_size; ii ++)\n    {\n        if (cb[ii].checked)\n        {\n            bRoleSet = true;\n        }\n    }\n        if (!bRoleSet)\n            s += \"\" + \"- \" + \"";
  static private final byte[]  _wl_block49Bytes = _getBytes( _wl_block49 );


  /**
   * When the checks pass, doit becomes usr_profile, add_new_user or save_usr_info depending on
   * doit2, and doit2 is cleared in the last two cases before submit. ok_delete_user_roles_form
   * copies every user value into the hidden inputs and submits with doit set to ok_delete_user.
   */
  static private final String  _wl_block50 ="\" + \"\" + \"\\n\";\n  }\n\n  if (f.doit2.value != \"add_new_user\")\n  {\n    f.userIDField.value=userIDField;\n    f.userNameField.value=userNameField;\n  }\n  if (s == \"\")\n  {\n    var chk_pwd = check_reset_password_form(false, f.doit2);\n    if (chk_pwd == false)\n        return false;\n    if (f.doit2.value == \"usr_profile\")\n      f.doit.value = \"usr_profile\";\n    else\n    {\n        if (f.doit2.value == \"add_new_user\")\n            f.doit.value = \"add_new_user\";\n        else\n            f.doit.value = \"save_usr_info\";\n        f.doit2.value = \"\";\n    }\n    f.submit();\n    return true;\n  }\n  showFormError(s);\n  return false;\n}\n\nfunction ok_delete_user_roles_form(userIDField, lastNameField, firstNameField, userNameField, userTitleField, userEmailField, userAddressField, userPhoneField, userFaxField, organizationId)\n{\n  var f = document.usr_info_form;\n  f.doit.value=\"ok_delete_user\";\n  f.userIDField.value=userIDField;\n  f.lastNameField.value=lastNameField;\n  f.firstNameField.value=firstNameField;\n  f.userNameField.value=userNameField;\n  f.userTitleField.value=userTitleField;\n  f.userEmailField.value=userEmailField;\n  f.userAddressField.value=userAddressField;\n  f.userPhoneField.value=userPhoneField;\n  f.userFaxField.value=userFaxField;\n  f.organization_id.value=organizationId;\n\n  f.submit();\n  return true;\n}\n\n</script>\n\n";
  static private final byte[]  _wl_block50Bytes = _getBytes( _wl_block50 );


  static private final String  _wl_block51 ="\n\n\n\n\n\n";
  static private final byte[]  _wl_block51Bytes = _getBytes( _wl_block51 );


  /**
   * Hidden form that carries this page's state to the user-role map page. The action URL, doit2,
   * user id, organization id, LDAP flag, tree id and back-link markup are printed into its fields
   * in that order.
   */
  static private final String  _wl_block52 ="\n\n<form method=\"post\" name=usr_info_form action=\"";
  static private final byte[]  _wl_block52Bytes = _getBytes( _wl_block52 );


  /**
   * doit starts empty and is set by the scripts above just before submit. doit2 receives the
   * server-side value, escaped for use inside an attribute.
   */
  static private final String  _wl_block53 ="#results\" onsubmit='return true'>\n<input type=hidden name=doit value=''>\n<input type=hidden name=doit2 value='";
  static private final byte[]  _wl_block53Bytes = _getBytes( _wl_block53 );


  static private final String  _wl_block54 ="'>\n<input type=hidden name=userIDField value=";
  static private final byte[]  _wl_block54Bytes = _getBytes( _wl_block54 );


  /**
   * The name, title, contact and address fields start empty and are filled only by
   * ok_delete_user_roles_form or save_usr_info_form.
   */
  static private final String  _wl_block55 =">\n<input type=hidden name=lastNameField value=''>\n<input type=hidden name=firstNameField value=''>\n<input type=hidden name=userNameField value=''>\n<input type=hidden name=userTitleField value=''>\n<input type=hidden name=userEmailField value=''>\n<input type=hidden name=userAddressField value=''>\n<input type=hidden name=userPhoneField value=''>\n<input type=hidden name=userFaxField value=''>\n<input type=hidden name=organization_id value='";
  static private final byte[]  _wl_block55Bytes = _getBytes( _wl_block55 );


  static private final String  _wl_block56 ="'>\n<input type=hidden name=ldapFlag value='";
  static private final byte[]  _wl_block56Bytes = _getBytes( _wl_block56 );


  static private final String  _wl_block57 ="'>\n<input type=hidden name=organization_tree_id value='";
  static private final byte[]  _wl_block57Bytes = _getBytes( _wl_block57 );


  static private final String  _wl_block58 ="'>\n";
  static private final byte[]  _wl_block58Bytes = _getBytes( _wl_block58 );


  /**
   * Written after the role table has been drawn, so hasARole carries the value reported by that
   * table, not the request value.
   */
  static private final String  _wl_block59 ="\n\n<input type=hidden name=hasARole value='";
  static private final byte[]  _wl_block59Bytes = _getBytes( _wl_block59 );


  static private final String  _wl_block60 ="'>\n</form>\n\n\n";
  static private final byte[]  _wl_block60Bytes = _getBytes( _wl_block60 );


  /**
   * Second form, aimed at the role security access page. The default object group id and the
   * user-profile back link are printed into it.
   */
  static private final String  _wl_block61 ="\n\n<form method=post name=view_role_form action='";
  static private final byte[]  _wl_block61Bytes = _getBytes( _wl_block61 );


  static private final String  _wl_block62 ="'>\n<input type=hidden name=roleIDField value=''>\n<input type=hidden name=roleNameField value=''>\n<input type=hidden name=doit value=''>\n<input type=hidden name=doit2 value=''>\n<input type=hidden name=obg_id value='";
  static private final byte[]  _wl_block62Bytes = _getBytes( _wl_block62 );


  static private final String  _wl_block63 ="\n</form>\n\n";
  static private final byte[]  _wl_block63Bytes = _getBytes( _wl_block63 );


  static private final String  _wl_block64 ="\n\n\n<!-- start footer -->\n\n";
  static private final byte[]  _wl_block64Bytes = _getBytes( _wl_block64 );


  /**
   * Footer script that stores the client render time since initialTime in sPerformance. The
   * server-time statement printed after it appends to the same variable.
   */
  static private final String  _wl_block65 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  static private final byte[]  _wl_block65Bytes = _getBytes( _wl_block65 );


  static private final String  _wl_block66 ="\n// alert(sPerformance);\n</script>\n\n";
  static private final byte[]  _wl_block66Bytes = _getBytes( _wl_block66 );


  static private final String  _wl_block67 ="\n\n</body>\n</html>\n";
  static private final byte[]  _wl_block67Bytes = _getBytes( _wl_block67 );


    /**
     * Page identifier used for every context lookup: URL, page id, title, menu, access and
     * logging. It is static, so all requests share it.
     */
    static int subMenu = ResourceList.PAGE_OBJ_ADM_USER_VIEW;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/user_view.jsp#1 $";
    static final String cvsTagName = "$Name:  $";
    /**
     * Used to log an AustinException caught while building the page body.
     */
    static Logger logger = Logger.getLogger("jsp.user_view");
    /**
     * The HttpServeletRequest
     */
    HttpServletRequest request = null;
    /**
     * The JSPWriter
     */
    JspWriter out = null;
    /**
     * The Austin context
     */
    AustinContext ctx = null;
    /**
     * Link and table string.
     */
    BackLink bl = null;
    /**
     * Name of the user.
     */
    String userNameField = null;
    /**
     * Id of the user
     */
    int userIDField = Checks.checkUserId(null);
    /**
          *New user created.
     */
    String newUserName = null;
    /**
          * Newly added user first name info.
     */
    String newFirstName = null;
    /**
         * Newly added user last name info.
     */
    String newLastName = null;
    /**
     * doit - operation to be done.
         * e.g - "ok_delete_user" , "usr_profile" etc.
     */
    String doit = null;
    /**
          * doit2 - operation to be done.
     */
    String doit2 = null;
    /**
     * For checking wheter a particular user has a role assigned.
     */
    String hasARole = null;
    /**
     * String representation of Back button.
     */
    StringBuffer backString = null;
    /**
     * Back button object.
     */
    BackLink back_links_user_profile = null;
    /**
     * Profile values copied from the loaded user record by getInitialParameters. They are not
     * assigned when the action is ok_delete_user or no record was found.
     */
    String last_name = "";
    String first_name = "";
    String user_name = "";
    String user_title = "";
    String user_email = "";
    String user_address = "";
    /**
 * Flag for determining if the users are actual LDAP Users or local users.
 */
    String ldapFlag = "";
    String user_phone = "";
    String user_fax = "";
    /**
      *To get the info of corresponding organization.
     */
    int organization_id = -1;
    /**
         *To get the info of corresponding organizatio tree.
     */
    int organization_tree_id = -1;
    /**
         *User view object
     */
    UserView userView = null;
    /**
     * Buttons at the bottom of the page.
     */
    ButtonList buttonList = null;
    /**
         * Version id of object.
     */
    int versionId = 999999999;
    /**
     * Function mapper obtained once per class from JspFunctionMapper.getInstance.
     */
    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up through its parents. It calls release() on each classic Tag and
     * ignores any exception, so one failing tag does not stop the others from being released.
     */
    private static void _releaseTags(JspTag tag) {
        JspTag current = tag;
        while (current != null) {
            if (current instanceof Tag) {
                Tag tagToRelease = (Tag) current;
                // The parent is read before release(), so the walk can continue from that parent
                // even if releasing resets the tag's state.
                current = ((Tag) current).getParent();
                try {
                    tagToRelease.release();
                } catch (Exception ignore) {
                }
            } else {
                // A JspTag that is not a Tag is handled as a SimpleTag, which has no release
                // method; it is only stepped over to reach its parent.
                current = ((SimpleTag) current).getParent();
            }
        }
    }

    /**
  * Initialize all the frequently used variables and the linkObject
  * The linkObject is extracted from passed parameter HttpServletRequest
  * @param ctx AustinContext.
  * @param request  HttpServletRequest.
  * @param out JSPWriter .

  */
    private void getInitialParameters(AustinContext ctx, HttpServletRequest request, JspWriter out)
        throws Exception {
        // Stores the context, request and writer in fields for getUserProfileTable and the rest of
        // _jspService. Every field read later depends on this call having run for the current
        // request.
        this.ctx = ctx;
        this.request = request;
        this.out = out;
        // The back-link chain is built from the current request, and back_links_user_profile below
        // adds this page to it.
        bl = new BackLink(this.request);

        buttonList = new ButtonList();

        // An absent userNameField parameter becomes "", so the later fallback in
        // getUserProfileTable can test for emptiness.
        userNameField = StringUtils.checkString(this.request.getParameter("userNameField"), "");
        userIDField = Checks.checkUserId(this.request.getParameter("userIDField"));
        // "-1" marks a missing doit, so the next two checks can tell that no action was sent.
        doit = StringUtils.checkString(this.request.getParameter("doit"), "-1");
        organization_id = Checks.checkCategoryId(this.request.getParameter("organization_id"));
        organization_tree_id = Checks.checkCategoryTreeId(this.request.getParameter("organization_tree_id"));
        // Falls back to 999999999 when no usable version_id is sent. The value is passed to the
        // parent-organizations table for existing users.
        versionId = StringUtils.checkInt(this.request.getParameter("version_id"), 999999999);

        // A doit request attribute, set by a page that forwarded here, is used when no doit
        // parameter was sent.
        if (doit.equals("-1")) {
            doit = StringUtils.checkString((String) this.request.getAttribute("doit"), "-1");
        }
        // With neither a parameter nor an attribute, the page shows the signed-in user's own
        // profile. doit becomes usr_profile and the id from the security context replaces any
        // userIDField parameter.
        if (doit.equals("-1")) {
            doit = "usr_profile";
            userIDField = this.ctx.getSecurityContext().getUserId();
        }
        // The user id and name are taken from request attributes only when the id still fails
        // Checks.isUserIdValid, for example after a forward that set attributes instead of
        // parameters.
        if (!Checks.isUserIdValid(userIDField)) {
            userNameField = StringUtils.checkString((String) this.request.getAttribute("userNameField"), "");
            userIDField = Checks.checkUserId((String) this.request.getAttribute("userIDField"));
        }
        // An absent doit2 becomes "-1". _jspService may then change it to add_new_user or
        // usr_profile.
        doit2 = StringUtils.checkString(this.request.getParameter("doit2"), "-1");
        // hasARole from the request is replaced later by the value reported by the role table.
        hasARole = StringUtils.checkString(this.request.getParameter("hasARole"), "");

        // Hidden inputs that let the back link return to this user and action. Text values go
        // through encodeAttribute, while the ids are ints printed as digits.
        backString = new StringBuffer("");
        backString.append("<input type=hidden name=userIDField value=" + userIDField + ">");
        backString.append("<input type=hidden name=userNameField value=\"" + encodeAttribute(String.valueOf(userNameField)) + "\">");
        backString.append("<input type=hidden name=doit value=\"" + encodeAttribute(String.valueOf(doit)) + "\">");
        backString.append("<input type=hidden name=organization_tree_id value=" + organization_tree_id + ">");
        backString.append("<input type=hidden name=organization_id value=" + organization_id + ">");

        // Adds this page to the back-link chain under the localized user-info label and keeps the
        // new link. Its form markup is printed into view_role_form near the end of the page.
        back_links_user_profile = bl.addNewLink(Tools.getURL(this.ctx, this.subMenu), " " + this.ctx.getMessage(ResourceList.GENERAL_INFO_USER_INFO).toString(), backString.toString());

        if (null == doit) {
            doit = (String) this.request.getAttribute("doit");
        }
        if (null == doit2) {
            doit2 = (String) this.request.getAttribute("doit");
        }

        // A failed lookup is written into the page as a message instead of being thrown, so the
        // rest of the page still renders with user left null.
        GenSecScuUser user = null;
        try {
            user = GenSecScuUserTable.getById(this.ctx, userIDField);
            if (user != null) {
                // ldapFlag is set from the record for every action, including ok_delete_user,
                // because the hidden form prints it in every case.
                ldapFlag = user.getLdapFlag();
            }
        } catch (Exception e) {
            this.out.println(UtilBean.showResult(this.ctx, this.ctx.getMessage(ResourceList.SECURITY_INFO_COULD_NOT_GET_USER_INFO, new Object[]{userIDField + ""}).toString()));
        }
        // The profile values are not copied for ok_delete_user, and they are skipped when no
        // record was loaded.
        if (!doit.equals("ok_delete_user") && null != user) { /* do not have to do this for delete */
            last_name = user.getLastName();
            first_name = user.getFirstName();
            user_name = user.getUsername();
            user_title = user.getUserTitle();
            user_email = user.getUserEmail();
            user_address = user.getUserAddress();
            user_phone = user.getUserPhone();
            user_fax = user.getUserFax();
        }

        // A new UserView for each request. Its profile, password, role and organization tables
        // supply the script and markup for the body.
        userView = new UserView();
    }

    /**
     * Encodes text for use inside an HTML attribute value.
     */
    private static String encodeAttribute(String s) {
        // Replaces &, <, >, " and ' with HTML entities and keeps every other character. For
        // example, O"Neil<b> becomes O&quot;Neil&lt;b&gt;. Callers wrap the value in
        // String.valueOf, so a null arrives as the text "null" instead of failing on s.length().
        // The extra 16 characters of capacity leave room for a few entities before the buffer
        // grows.
        StringBuffer sb = new StringBuffer(s.length() + 16);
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
     * get the user profile table
     * @throws Exception
     */
    private void getUserProfileTable() throws Exception {
        /**
             * since some of our focus is being set from the user list by setting the attribute before a redirect
         * we cannot assume request.getAttribute(userId) will always be null
         */
        if (!Checks.isUserIdValid(userIDField)) {
            // A forwarding page may have set the focus user as a request attribute before
            // redirecting here, so an id that is still invalid is read again from the attributes.
            userIDField = Checks.checkUserId((String) request.getAttribute("userIDField"));
        }
        if (null == userNameField || userNameField.equals("")) {
            // An empty name falls back to the userNameField attribute, and becomes null if that
            // attribute is absent.
            userNameField = (String) request.getAttribute("userNameField");
        }

        // The script is printed before the markup so that the table's HTML can call its functions.
        // The table receives the page's current action, the user id and the new-user name fields.
        out.println(userView.getUserProfileTable().getJS(ctx));
        out.println(userView.getUserProfileTable().getHTML(request, ctx, subMenu, doit, userIDField, newUserName, newFirstName, newLastName));
    }

    /**
      * The implementation of the JSP SERVICE
      */
    public synchronized void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // The servlet context lookup has no effect on later steps; its result is discarded.
        getServletConfig().getServletContext();
        JspTag __jsp_tag = null;
        // Page context with a session, an 8192-character buffer and auto-flush. The buffer lets
        // out.clear() drop output that has already been written before a forward.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Sets the charset to ISO-8859-1, the same encoding as the pre-encoded blocks, so
        // _writeText can usually take the byte path.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
        JspWriter writer = out;
        HttpSession session = request.getSession(true);
        try {
        // Leading static text. It sits in the buffer and is dropped by out.clear() if the visitor
        // is forwarded to the login page.
        _writeText(response,out,_wl_block0,_wl_block0Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block2,_wl_block2Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block2,_wl_block2Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block2,_wl_block2Bytes);
         
            // HTML response headers are set through HTTPUtils before any dynamic content is
            // written.
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);

            _writeText(response,out,_wl_block2,_wl_block2Bytes);
            _writeText(response,out,_wl_block3,_wl_block3Bytes);
            AustinContext ctx = null;

    
           // Locking the session makes the get-or-create step atomic. Two concurrent requests in
           // one session then share a single AustinContext instead of each storing its own.
           synchronized(session)
           {
                 ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
                 if( ctx == null )
                 {
                      ctx = new AustinContext();
                      pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
                 }
           }

            _writeText(response,out,_wl_block4,_wl_block4Bytes);
 // Bidi locales get dir="RTL" on the html element.
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
            _writeText(response,out,_wl_block5,_wl_block5Bytes);
 } 
            _writeText(response,out,_wl_block6,_wl_block6Bytes);
     
    // Later code reads the request through the FuzaoRequest wrapper. Only the local variable
    // changes; pageContext keeps the request it was created with.
    request = new FuzaoRequest(request);
  
            int nDebug = 0;
            // A non-zero nDebug allows the profile popup in the cleanup block.
            nDebug = 1;

              // A trigo_login parameter means the caller has no session yet, so the context is
              // initialized from the request. The same parameter later makes the login forward
              // keep this URL.
              String trigo_login = StringUtils.checkString(request.getParameter("trigo_login"),null);       
                if(null!=trigo_login)
                {
                    /* The page is being requested by an application that is not in session */
                    ctx.initializeContextFromRequest(request);
               }
              // A context without a valid security context is forwarded to the login page, and the
              // page body is not rendered.
              if(!ctx.getSecurityContext().isValid())
              {
                 
                       String forwardUrl = null;
                      // Only the secure invoker page, or a request that has trigo_login, records
                      // its own URI and query as the target to return to after login. Otherwise
                      // forwardUrl is null, which clears any earlier target.
                      if( subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login)
                              {
                                  forwardUrl = request.getRequestURI()+"?"+request.getQueryString();
                              }
                 
                      ctx.getGUIContext().setJSPForwardURL(forwardUrl);
                 _writeText(response,out,_wl_block1,_wl_block1Bytes);
         
                            // Drops the buffered output so the login page renders on its own.
                            out.clear();
                                String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                            java.lang.String[][] pageParameterAttributes = new java.lang.String [][] {
                                        
                              };
  


                            String characterEncoding = request.getCharacterEncoding();
                            
                            // Encoding used by HttpParsing.makeURI when parameters are added to
                            // the login URL; ISO-8859-1 applies when the request declares none.
                            if (characterEncoding == null)
                              characterEncoding = "ISO-8859-1";
			    /**
                                * First check if there are any parameters to forward
				*/
                      if (pageParameterAttributes.length == 0)
                                {
                                        // With no parameters to add, the login URL is forwarded to
                                        // unchanged. The return comes before the inner try, so its
                                        // cleanup finally does not run for this path.
                                        pageContext.forward(url);
                                        return;
                                }
                 pageContext.forward(HttpParsing.makeURI(url, pageParameterAttributes, characterEncoding));
              return;
              }
		 /**
                         * We are in the actual page request
                 */
             try 
             {
                          // Registers the current thread under this page's URL.
                          // FuzaoThread.unregisterThread in the inner finally undoes this.
                          FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

              
              // The performance log is reset for each request before the whole-page section opens.
              // That section is ended in the inner finally.
              ctx.getPerfLog().reset();

          
                ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
          
                int reqAccess = 0;
                // The view permission is looked up by the page id with "__view" appended.
                int reqObjAct = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
		boolean hasAccess = false;
                if(ctx.getSecurityContext().hasAccess(reqObjAct))
                {
                  hasAccess = true;
		}
               // These action names, the enterprise view and any name ending in PANE__view or
               // SERVER__view, count as accessible whatever the security context says.
               if( ObjectActionInfo.getObjectActionName(reqObjAct).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
                     ObjectActionInfo.getObjectActionName(reqObjAct).endsWith("PANE__view")                   ||
                     ObjectActionInfo.getObjectActionName(reqObjAct).endsWith("SERVER__view")
                              )
                 {
                     hasAccess = true;
                 }
                   
                // reqAccess becomes 1 only when access was denied and the page is not one of the
                // exempt pages listed here.
                if( subMenu !=  ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
                    subMenu !=  ResourceList.PAGE_OBJ_SIGN_OUT     &&
                    !hasAccess                                     &&
                    subMenu !=  ResourceList.PAGE_OBJ_ADM_EFF_COMPANY  &&
                    subMenu != ResourceList.PAGE_OBJ_RENDERER &&
       subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
        subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
                  ) {
                             reqAccess = 1;
               }
                   
                // A page is also invalid when it is flagged for the Austin context only and the
                // current context is not Austin. Pages whose id starts with HELP_ are never
                // invalidated here.
                if ((reqAccess == 1 || (ctx.getPageAustinOnlyFlag(subMenu) && !(ctx.isAustin())))
                          && !ctx.getPageId(subMenu).startsWith("HELP_")) {
                          // An invalid context makes the body print only the warning paragraph.
                          // The body then resets validity.
                          ctx.setValid(false);
               }
                
                     ctx.getGUIContext().setCurrentSubMenu(subMenu);
   
                int company_id = ctx.getCompanyId();

            _writeText(response,out,_wl_block2,_wl_block2Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block7,_wl_block7Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block8,_wl_block8Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            /* Font style used for the popup when GB18030 is enabled */
            String showStyle = "";
            // GB18030_enabled defaults to "off". Only "on" adds a font-family style to the popup
            // cell written by _wl_block10.
            String gb18030Enabled = Configuration.getValue("GB18030_enabled", "off");
            if(gb18030Enabled.equals("on")){
                showStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
            }

            _writeText(response,out,_wl_block9,_wl_block9Bytes);

            _writeText(response,out,_wl_block10,_wl_block10Bytes);
            out.print( String.valueOf(showStyle));
            _writeText(response,out,_wl_block11,_wl_block11Bytes);

    // Created here so the footer's server time covers the header and body up to
    // austinTimer.stop().
    AustinTimer austinTimer = new AustinTimer();
    
      // A locale parameter replaces the context locale. An empty value or the text "null" is
      // ignored.
      String localeString = request.getParameter("locale"); 
    
    if(null != localeString && !localeString.equals("") && !localeString.equals("null"))
  {
    String country = "";
String language = "";
String variant = "";
  // Splits on underscores. "fr_CA" gives language fr, country CA and an empty variant, and "en"
  // gives language en only. StringTokenizer skips empty tokens, so "_US" gives language US.
  StringTokenizer tokens = new StringTokenizer(localeString,"_");
    if(tokens.hasMoreTokens())
    {
        language = tokens.nextToken();
          if(tokens.hasMoreTokens())
          {
            country = tokens.nextToken();
              if(tokens.hasMoreTokens())
              {
                  variant = tokens.nextToken();
                        }
          }    
      }
    
  
    Locale possibleLocale = new Locale(language,country,variant);
  
    ctx.getLocaleContext().setLocale(possibleLocale);
    
  }

                    /* Log the page visit when user activity logging is on */
                    if( (1 & (ctx.getSecurityContext().getLogFlag())) == 1 ) {

                    int userId = ctx.getSecurityContext().getUserId();
                    int companyIdPage = company_id;

                    // A non-Austin context logs the visit under the security context's company
                    // instead of ctx.getCompanyId().
                    if (!ctx.isAustin()) { //not austin

                        companyIdPage = ctx.getSecurityContext().getCompanyId();

                    }

                    GenSecLogUseractivityTable.insert(ctx,
                            new GenSecLogUseractivity(userId, companyIdPage, subMenu, new Date()));

                    }
                    ctx.getLocalContext().setPage(subMenu);

                        /*************************************************************************************************************************************
                         * Begin Header Code
                         *************************************************************************************************************************************/

                    
                    ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
                    // A display_look parameter rebuilds the GUI look before the header calls
                    // getLook() for its style sheet.
                    if (null != request.getParameter("display_look")) {
                        ctx.getGUIContext().buildLook(request.getParameter("display_look"));
                    }

                            /*************************************************************************************************************************************
                             * End Header Code
                             *************************************************************************************************************************************/

            _writeText(response,out,_wl_block12,_wl_block12Bytes);
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
            _writeText(response,out,_wl_block5,_wl_block5Bytes);
 } 
            _writeText(response,out,_wl_block13,_wl_block13Bytes);
            out.print( String.valueOf( Tools.displayTitle(ctx, subMenu)));
            _writeText(response,out,_wl_block14,_wl_block14Bytes);
            out.print( String.valueOf( Const.CHARSET_VALUE));
            _writeText(response,out,_wl_block15,_wl_block15Bytes);
            out.print( String.valueOf( UtilBean.getHeadFont()));
            _writeText(response,out,_wl_block16,_wl_block16Bytes);
            _writeText(response,out,_wl_block17,_wl_block17Bytes);
            _writeText(response,out,_wl_block2,_wl_block2Bytes);
            out.print( String.valueOf( ctx.getGUIContext().getLook().getStyleSheet()));
            _writeText(response,out,_wl_block2,_wl_block2Bytes);
            out.print( String.valueOf( UtilBean.getAppFont(ctx)));
            _writeText(response,out,_wl_block2,_wl_block2Bytes);
          
            // max_inactive_interval is in seconds, with a default of 1800. The warning comes when
            // a sixth remains: 1800 gives warningTimeRemaining 300, a script delay of (1800 - 300)
            // * 1000 = 1500000 ms, and a message argument of 300 / 60 = 5.
            int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),
                    1800);
            /* Session time-out warning is shown when a sixth of the interval remains */
            int warningTimeRemaining = maxInactiveInterval / 6;

            _writeText(response,out,_wl_block18,_wl_block18Bytes);
            out.print( String.valueOf( (maxInactiveInterval - warningTimeRemaining) * 1000));
            _writeText(response,out,_wl_block19,_wl_block19Bytes);
            // The minutes are computed by integer division. An interval of 1000 gives 166 seconds
            // remaining, which shows as 2.
            out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{warningTimeRemaining / 60 + ""})));
            _writeText(response,out,_wl_block20,_wl_block20Bytes);
            out.print( String.valueOf( (maxInactiveInterval - warningTimeRemaining) * 1000));
            _writeText(response,out,_wl_block21,_wl_block21Bytes);
            out.print( String.valueOf( (maxInactiveInterval - warningTimeRemaining) * 1000));
            _writeText(response,out,_wl_block22,_wl_block22Bytes);
            out.print( String.valueOf( (maxInactiveInterval - warningTimeRemaining) * 1000));
            _writeText(response,out,_wl_block23,_wl_block23Bytes);
            out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{warningTimeRemaining / 60 + ""})));
            _writeText(response,out,_wl_block24,_wl_block24Bytes);
            out.print( String.valueOf( (maxInactiveInterval - warningTimeRemaining) * 1000));
            _writeText(response,out,_wl_block25,_wl_block25Bytes);
            out.print( String.valueOf( (maxInactiveInterval - warningTimeRemaining) * 1000));
            _writeText(response,out,_wl_block26,_wl_block26Bytes);
            out.print( String.valueOf( (maxInactiveInterval - warningTimeRemaining) * 1000));
            _writeText(response,out,_wl_block27,_wl_block27Bytes);
            out.print( String.valueOf( (maxInactiveInterval - warningTimeRemaining) * 1000));
            _writeText(response,out,_wl_block28,_wl_block28Bytes);
            out.print( String.valueOf( UtilBean.getToolbarPos(ctx)));
            _writeText(response,out,_wl_block29,_wl_block29Bytes);

                    // Builds the breadcrumb table by walking from the current page's menu up
                    // through its parent menus.
                    StringBuffer findApp =  new StringBuffer();
                    TopMenu2 currentMainMenu = ctx.getMenu(subMenu);
                    TopMenu2 app = currentMainMenu;

                    // The separator image between breadcrumb cells comes from the current menu's
                    // colour scheme.
                    IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(currentMainMenu.getColorSchemeName());

                    findApp.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                StringBuffer sbFindParent = new StringBuffer();
                sbFindParent.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                sbFindParent.append("<b><font color='#111111'>");
                // The current page's name is the rightmost cell and the only one without a link.
                sbFindParent.append(app.getMainPageName(ctx)+"");
                sbFindParent.append("</font></b></td>");
                // Each parent menu is put in front of the path built so far
                while (app.getParentMenu() != null) {
                    // Each step up wraps the path built so far. For menus A > B > page, the result
                    // is A, separator, B, separator, page.
                    app = app.getParentMenu();
                    StringBuffer childPath = sbFindParent;
                    sbFindParent =  new StringBuffer();
                    // The top-level menu shows its own name, while every other level shows the
                    // name of its main page. Each link opens that page in rightframe.
                    sbFindParent.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='"+
                                   ctx.getPageURL(app.getMainPageId())+"'>"+
                                   "<b><font color='#111111'>"+
                                   ((app.getParentMenu() == null)?app.getName():app.getMainPageName(ctx))+"</font></b></a></td>");
                    // Each separator goes between the new parent cell and the path already built
                    // (childPath), so the order reads from the top menu down to the current page.
                    sbFindParent.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) +"</td>");
                    sbFindParent.append(childPath);
                }
                findApp.append(sbFindParent);
                findApp.append("</tr></table>");

            _writeText(response,out,_wl_block30,_wl_block30Bytes);
            // The bookmark script is written only for pages flagged as addable or bookmarkable.
            if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
            String bookmarkLink = "<a class=popupMenu target=rightframe href=\"" +
                       ctx.getPageURL(subMenu) + "\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + ctx.getPageTitle(subMenu) +
                       "</td></a>";
            _writeText(response,out,_wl_block31,_wl_block31Bytes);
            out.print( String.valueOf( ctx.getPageId(subMenu)));
            _writeText(response,out,_wl_block32,_wl_block32Bytes);
            out.print( String.valueOf( subMenu));
            _writeText(response,out,_wl_block33,_wl_block33Bytes);
            // The anchor is inserted into a single-quoted JavaScript string, so it is escaped for
            // JavaScript.
            out.print( String.valueOf( StringUtils.escapeForJS(bookmarkLink)));
            _writeText(response,out,_wl_block34,_wl_block34Bytes);
            }
            _writeText(response,out,_wl_block35,_wl_block35Bytes);
            out.print( String.valueOf(findApp.toString()));
            _writeText(response,out,_wl_block36,_wl_block36Bytes);

            // Page number and page id as hidden inputs written directly into the body.
            out.println("<input type=hidden name=pageId value='" + subMenu + "'>");

            out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

             // Closes the header timing section and opens the body section. The body section ends
             // before the footer script.
             ctx.getPerfLog().end("Page::Header::" +  ctx.getPageURL(subMenu));
                    ctx.getPerfLog().begin("Page::Body::" +  ctx.getPageURL(subMenu));

                            /*************************************************************************************************************************************
                             * Begin Main Code
                             *************************************************************************************************************************************/

                    if (!ctx.isValid()) {
                        /**
                         * Not a valid page then it will display only Warning and message
                         */
                        out.println(
                                ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
                        // A page denied during the access check shows only this warning paragraph.
                        out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
                        out.println(ctx.getGUIContext().getLook().endParagraph());
                        // The context lives in the session, so validity is set back to true here;
                        // otherwise the next page would also be refused.
                        ctx.setValid(true);
                    } else {

            _writeText(response,out,_wl_block37,_wl_block37Bytes);
            out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
            _writeText(response,out,_wl_block38,_wl_block38Bytes);
            out.print( String.valueOf(StringUtils.escapeForJS( ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
            _writeText(response,out,_wl_block39,_wl_block39Bytes);
            // isBidiUser follows the same bidi test that added the dir="RTL" attribute.
            out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));
            _writeText(response,out,_wl_block40,_wl_block40Bytes);
            // ignoreLengthCheck is true only when the default locale is ja_JP.
            out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
            _writeText(response,out,_wl_block41,_wl_block41Bytes);
            _writeText(response,out,_wl_block2,_wl_block2Bytes);
            _writeText(response,out,_wl_block2,_wl_block2Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);

                        /***************************************************************************************************************************************
                         * begin content here
                         ***************************************************************************************************************************************/
                   
            _writeText(response,out,_wl_block42,_wl_block42Bytes);
            // Localized labels printed into the checking scripts. Each label must follow the block
            // that opens its checkInvalidString call, and the block pairs 43, 44 and 45 are reused
            // for the second function.
            out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_USERNAME_LOWERCASE).toString()));
            _writeText(response,out,_wl_block43,_wl_block43Bytes);
            out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_LAST_NAME_LOWERCASE).toString()));
            _writeText(response,out,_wl_block44,_wl_block44Bytes);
            out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_FIRST_NAME_LOWERCASE).toString()));
            _writeText(response,out,_wl_block45,_wl_block45Bytes);
            out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_EMAIL_LOWERCASE).toString()));
            _writeText(response,out,_wl_block46,_wl_block46Bytes);
            out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_USERNAME_LOWERCASE).toString()));
            _writeText(response,out,_wl_block43,_wl_block43Bytes);
            out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_LAST_NAME_LOWERCASE).toString()));
            _writeText(response,out,_wl_block44,_wl_block44Bytes);
            out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_FIRST_NAME_LOWERCASE).toString()));
            _writeText(response,out,_wl_block45,_wl_block45Bytes);
            out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_EMAIL_LOWERCASE).toString()));
            _writeText(response,out,_wl_block47,_wl_block47Bytes);
            out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_NEW_PASSWORD_LOWERCASE).toString()));
            _writeText(response,out,_wl_block48,_wl_block48Bytes);
            out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_CONFIRM_PASSWORD_LOWERCASE).toString()));
            _writeText(response,out,_wl_block49,_wl_block49Bytes);
            out.print( String.valueOf( ctx.getMessage(ResourceList.SECURITY_INFO_ATLEAST_ONE_ROLE).toString()));
            _writeText(response,out,_wl_block50,_wl_block50Bytes);
            _writeText(response,out,_wl_block51,_wl_block51Bytes);

                try {

                    // Runs inside this try, so an AustinException from it is reported by the catch
                    // below. Other exceptions reach the outer Throwable handler and the static
                    // error page.
                    getInitialParameters(ctx, request, out);

                    // A showMessage attribute from a forwarding page is printed above the body.
                    String message = (String) request.getAttribute("showMessage");

                    // admin_right starts as the right to modify users. When the viewer lacks that
                    // right, or the shown user has Admin__access, admin_right is true only for an
                    // administrator or for viewing one's own record. For example, a viewer with
                    // modify rights looking at another user who has Admin__access loses
                    // admin_right unless the viewer is an admin.
                    boolean admin_right = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_users);

                    boolean new_user = doit.equals("new_user") ? true : false;
                    boolean admin_access = ctx.getSecurityContext().hasAccessToObjectActionForUser(userIDField, ctx.getCompanyId(), ObjectActionInfo.Admin__access);

                    if (!admin_right || admin_access) {
                        if (ctx.getSecurityContext().isAdmin()) {
                            admin_right = true;
                                                                      } else {
                            admin_right = (userIDField == ctx.getSecurityContext().getUserId());
                    }
                    }

                    // After save_usr_info, the "user information updated" result replaces any
                    // showMessage text.
                    if (doit.equals("save_usr_info")) {
                        message = UtilBean.showResult(ctx, ctx.getMessage(ResourceList.SECURITY_INFO_USER_INFO_UPDATED).toString());
                    }
                    if (null != message) {
                        out.println(message);
                    }

                    // Prints the heading paragraph for the action. ok_delete_user gets none,
                    // delete_user gets the deletion notice, new_user gets the new-user text, and
                    // every other action gets the standard user-info text.
                    if (!doit.equals("ok_delete_user")) {
                        if (doit.equals("delete_user")) {
                            out.println(ctx.getGUIContext().getLook().displayParagraph(subMenu, ctx.getMessage(ResourceList.GENERAL_INFO_DELETE_USER).toString(), "" + ctx.getMessage(ResourceList.GENERAL_INFO_SCREEN_BELOW_SHOWS_INFO_USER_DELETED).toString()));
                                                    } else if (new_user) {

                            /**
                             * This is to validate the organization id
                                                         */
                            ArrayList orgId = new ArrayList(1);
                            // A new user's organization must resolve to at least one category
                            // display path. An empty result throws, and the catch below reports
                            // that the organization may have been deleted.
                            orgId.add(organization_id + "");
                                 if (CategoryTree.getDisplayPathsForCategories(ctx, orgId,
                                                999999999,
                                    ctx.getCategoryDisplayPathDelimiter(), "/", "/").size() == 0) {
                                throw new AustinException("Invalid Organization [" + organization_id + "]");
                            }
                            out.println(ctx.getGUIContext().getLook().displayParagraph(subMenu, ctx.getMessage(ResourceList.GENERAL_INFO_NEW_USER).toString(), ctx.getMessage(ResourceList.GENERAL_INFO_INFO_FOR_NEW_USER).toString()));
                            // Setting doit2 to add_new_user makes save_usr_info_form apply the
                            // password and role checks.
                            doit2 = "add_new_user";
                                                }
                                        else {
                            out.println(ctx.getGUIContext().getLook().displayParagraph(subMenu, ctx.getMessage(ResourceList.GENERAL_INFO_USER_INFO).toString(), ctx.getMessage(ResourceList.GENERAL_INFO_USER_INFO_GROUPED_MESSAGE).toString()));
                                           }

                    // For usr_profile, doit2 is set to usr_profile, which save_usr_info_form
                    // copies into doit.
                    if (doit.equals("usr_profile")) {
                        doit2 = "usr_profile";
                    }

            _writeText(response,out,_wl_block52,_wl_block52Bytes);
            out.print( String.valueOf( Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_SEC_USER_ROLE_MAP)));
            _writeText(response,out,_wl_block53,_wl_block53Bytes);
            // doit2 can come from a request parameter, so it is escaped for the attribute.
            out.print( encodeAttribute(String.valueOf( doit2)));
            _writeText(response,out,_wl_block54,_wl_block54Bytes);
            out.print( String.valueOf( userIDField));
            _writeText(response,out,_wl_block55,_wl_block55Bytes);
            out.print( String.valueOf( organization_id));
            _writeText(response,out,_wl_block56,_wl_block56Bytes);
            out.print( String.valueOf( ldapFlag));
            _writeText(response,out,_wl_block57,_wl_block57Bytes);
            out.print( String.valueOf( organization_tree_id));
            _writeText(response,out,_wl_block58,_wl_block58Bytes);
            out.print( String.valueOf( bl.getIntoForm()));
            _writeText(response,out,_wl_block2,_wl_block2Bytes);

                            // The profile table is drawn for every action.
                            getUserProfileTable(); //for ldap and  others
                            // The password table is not shown while a user is being deleted.
                            if (!doit.equals("ok_delete_user") && !doit.equals("delete_user")) {
                                //not view Password Table during deletion

                                out.println(userView.getPasswordTable().getJS(ctx));
                                out.println(userView.getPasswordTable().
                                            getHTML(request, ctx, this.subMenu, doit, doit2, userIDField));
                            }

                            /**
                             * Begin Role Table.
                                                     */
                            UserRoleTable myUserRoleTable = userView.getUserRoleTable();
                            out.println(myUserRoleTable.getJS(ctx));
                            // hasARole is taken from the role table, and that value is written
                            // into the hidden hasARole input after the tables.
                            hasARole = myUserRoleTable.getHasARole();
                            out.println(myUserRoleTable.getHTML(request, ctx, this.subMenu, doit, doit2, userIDField, userNameField));

                            /**
                             * Begin Parent Org Table
                             */

                            UserParentOrganizationsTable myUserParentOrganizationsTable = userView.getUserParentOrganizationsTable();

                            /**
                             * A new user gets the table for the organization from the form,
                             * otherwise the table of the user's parent organizations is shown.
                             */
                            if (new_user) {
                                // A new user has no stored organizations yet, so this table is
                                // built from the organization and tree ids sent with the form.
                                out.println(myUserParentOrganizationsTable.getHtmlforNewUser(request, ctx, this.subMenu,
                                            organization_id, organization_tree_id));
                            } else {
                                // An existing user's parent organizations are read by user id,
                                // with versionId passed through.
                                out.println(myUserParentOrganizationsTable.getHtml(request, ctx, this.subMenu,
                                            userIDField, versionId));                                	}
            _writeText(response,out,_wl_block59,_wl_block59Bytes);
            out.print( String.valueOf( hasARole));
            _writeText(response,out,_wl_block60,_wl_block60Bytes);
            // The back-link button is always added first.
            buttonList.addButton(ctx, bl);
                    if (admin_right && !doit.equals("delete_user")) {
                        // The save button is added only for new_user when the viewer has admin
                        // rights. The id and name are cleared first, so the onclick passes empty
                        // values and the script reads the name from the form.
                        if (doit.equals("new_user")) {
                            userIDField = Checks.checkUserId(null);
                            userNameField = "";
                            buttonList.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), ctx.getMessage(ResourceList.SECURITY_INFO_SAVE_CURRENT_USER_INFO).toString(), "onclick=' save_usr_info_form(\"" + userIDField + "\", \"" + userNameField + "\") ; return false'", true, null));
                        }
                    }
            _writeText(response,out,_wl_block2,_wl_block2Bytes);
             // The scroller is built from the page's button list.
             out.println(ctx.getGUIContext().getLook().
                                        getScroller(this.subMenu, buttonList));

                    }
                    }
                    catch (AustinException ae) {
                        // The error is logged and a message is shown, and rendering continues with
                        // the forms after the catch.
                        logger.error("error in trace " + ae);
                        out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.SECURITY_ERROR_ORGANIZATION_MAY_BE_DELETED).toString()));
                    }
                    
            _writeText(response,out,_wl_block2,_wl_block2Bytes);
             // The button list is printed again through its string form after the body.
             out.print( String.valueOf( buttonList));
            _writeText(response,out,_wl_block61,_wl_block61Bytes);
            out.print( String.valueOf( Tools.getURL(ctx, ResourceList.PAGE_OBJ_ROLE_SECURITY_ACCESS)));
            _writeText(response,out,_wl_block62,_wl_block62Bytes);
            // obg_id receives the security context's default object group id.
            out.print( String.valueOf( ctx.getSecurityContext().getDefaultObjectGroupId()));
            _writeText(response,out,_wl_block58,_wl_block58Bytes);
            // The back link created in getInitialParameters is embedded in view_role_form.
            out.print( String.valueOf( back_links_user_profile.getIntoForm()));
            _writeText(response,out,_wl_block63,_wl_block63Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block64,_wl_block64Bytes);

                } /* ends else of if !ctx_is_valid */
                // The body timing section ends before the footer script.
                ctx.getPerfLog().end("Page::Body::" +  ctx.getPageURL(subMenu));

        _writeText(response,out,_wl_block65,_wl_block65Bytes);

                try {
                    // Any Throwable from the timer or the statistics is printed and swallowed, so
                    // a timing failure does not send the user to the error page.
                    austinTimer.stop();

                    // Appended as a JavaScript statement inside the script opened by _wl_block65.
                    out.println("sPerformance += \"[Server (ms): " + austinTimer.getDiff() + "]\";");

                    AustinPerformance.update(subMenu, austinTimer.getDiff());

                } catch (Throwable t) {

                    t.printStackTrace();

                }

        _writeText(response,out,_wl_block66,_wl_block66Bytes);

              // The look's bottom row goes after the performance script and before the closing
              // body and html tags.
              out.println(ctx.getGUIContext().getLook().displayBottomRow(this.subMenu));

        _writeText(response,out,_wl_block67,_wl_block67Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block2,_wl_block2Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);

            } catch (Throwable dumbthing) {
                      /**
                       * Display meaningful error message.
                       */

                String staticErrorPage = "<script language=\"JavaScript\">\n" +
                                         "top.document.location.href = \"" +
                                         Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) +
                                         "?locale="+ StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"") + "\"\n"+
                                         "</script>\n";
                 // The default reply is a script that sends the top window to the static error
                 // page, with the user's locale setting as a parameter.
                 String showError = staticErrorPage;
                 try {
                      // Only failures that are not AustinException are logged with their stack
                      // trace.
                      if (!(dumbthing instanceof AustinException)) {
                              Logger.getLogger("jsp.footer").error("Not an AustinException", dumbthing);
                       }

                     // The stack trace replaces the redirect only when exception_visible is "true"
                     // and the context is Austin.
                     if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
                      CharArrayWriter caw = new CharArrayWriter(1000);
                       PrintWriter pw = new PrintWriter(caw);
                       dumbthing.printStackTrace(pw);
                       showError = UtilBean.showError(ctx,caw.toString());
                         pw.close();
                    }
             } catch (Throwable dumbthing1) {
                    /** 
                     * ignore errors - we are already working with corrupted stuff
                     */
             } finally {
                  /**
                      * finally display an error message.
                       */
                    out.println(showError);
              }

              /*********************************************************************************************************************************
                 * Clean up
                 **********************************************************************************************************************************/

             } finally {
                 try {
                        // Cleanup steps in order: clean the database context, close the page
                        // timing section, switch the context to transaction use, and dump the
                        // performance log. Commit comes last; rollback runs if any step throws.
                        ctx.getDBContext().cleanUp();
                                 ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                         ctx.getDBContext().useTransaction();
                      // The dump returns a profile id that the popup link uses.
                      int nProfile_id = ctx.getPerfLog().dump();
	                try {   
                              // The profile popup appears only when the session holds PERF_POPUP
                              // and nDebug is non-zero.
                              if(ctx.getSessionContext().getFromSession("PERF_POPUP") != null && nDebug != 0)
             	                 {

                                       String popupURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + nProfile_id;
                                       String popupUrlStr = UtilBean.getSubmitButtonJS(ctx,
                                                        "<b><u> Page Profile </u></b>",
                                                        "onClick=\"openTrigoPopupWin('" + popupURL + "'); return false;\"",
                                                        false, null);


                                      StringBuffer sb = new StringBuffer(512);

                                      sb.append("Profile info for ").append(nProfile_id);
                                      sb.append(" ready at ").append(popupUrlStr);
                                      out.println(UtilBean.showResult(ctx, sb.toString()));
                        
             	                }
	                } catch (Throwable t) {
                        	 // A popup failure is logged but does not prevent the commit after it.
                        	 Logger.getLogger("jsp.footer").error("Could not display popup",t);
	                }
                               // Commit runs after all other work, including the performance dump.
                               ctx.getDBContext().commit();    // this should be last action in page!
                } catch (Throwable t) {
                       // On failure the transaction is rolled back and the error is printed and
                       // logged.
                       ctx.getDBContext().rollback();
                      t.printStackTrace();
                      Logger.getLogger("jsp.footer").error("Performance: rollback", t);
                } finally {
                        // The database context is cleaned again whether commit or rollback ran.
                        ctx.getDBContext().cleanUp();
                } /* Ends Try catch logging Stuff*/
              
              // Pairs with FuzaoThread.registerJSP at the start of the page.
              FuzaoThread.unregisterThread(); 
             }
              
           
     // A forward URL queued in the GUI context during the page replaces the output, after cleanup
     // has run.
     if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
              {
                                       StringBuffer jspForwardUrl = new StringBuffer("");
                                       HashMap getJSPForwardParams = ctx.getGUIContext().getJSPForwardParams();
                                       // Parameters are added as a query string. A map of a=1 and
                                       // b=2 gives "?a=1&b=2", in the map's iteration order.
                                       if (null != getJSPForwardParams && getJSPForwardParams.size() > 0)
                                       {
                                        int i = 0;
                                        for(java.util.Iterator iter = getJSPForwardParams.entrySet().iterator(); iter.hasNext(); )
                                        {
                                                Map.Entry entry = (Map.Entry)iter.next();
                                                String sKey = (String)entry.getKey();
                                                String sValue = (String)entry.getValue();
                                                if (i == 0)
                                                        jspForwardUrl.append("?" + sKey + "=" + sValue + "");
                                                else
                                                        jspForwardUrl.append("&" + sKey + "=" + sValue + "");
                                                i ++;
                                        }
                                        }

                                       // The query's UTF-8 bytes are read back as ISO8859-1
                                       // characters, one character per byte, so a non-ASCII
                                       // character becomes several characters in the URL.
                                       String forwardPageTarget = ctx.getGUIContext().getJSPForwardURL() + new String(jspForwardUrl.toString().getBytes("UTF-8"),"ISO8859-1");
                                       //reset to null no chance of infinite forwards
                                       ctx.getGUIContext().setJSPForwardURL(null);
                                      // Drops the rendered page so the forward target writes on an
                                      // empty buffer.
                                      out.clear();
 			              pageContext.forward(forwardPageTarget);
             		               return;
              }
           
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
           
        _writeText(response,out,_wl_block2,_wl_block2Bytes);      

         } catch (Throwable __ee) {
           // A SkipPageException ends the page quietly. Every other Throwable is handed to the
           // page context.
           if (!(__ee instanceof SkipPageException))
           {
             // Pops any nested body writers until out is the original page writer again.
             while ( out != null && out != writer )
               out = pageContext.popBody();
             if( __jsp_tag != null )
             {
             _releaseTags(__jsp_tag );
             }
             // Hands the error to the page context, which handles it as the container defines.
             pageContext.handlePageException(__ee);
           }
          }
    }

    public boolean _isStale() {
        // The servlet context is used as the StaleChecker.
        return _staticIsStale((StaleChecker) this
                                            .getServletConfig()
                                              .getServletContext());
    }

    public static boolean _staticIsStale(StaleChecker checker) {
        // Checks the page itself and five included fragments. The first stale resource makes the
        // result true, and false is returned only when none is stale.
        if (checker.isResourceStale("/administration/user_view.jsp",1196976795000L,
"9.2.2.0","America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,
"9.2.2.0","America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/header.jsp.include",1196976837000L,
"9.2.2.0","America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/footer.jsp.include",1196976837000L,
"9.2.2.0","America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/menus.jsp.include",1196976837000L,
"9.2.2.0","America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login.jsp.include",1196976837000L,
"9.2.2.0","America/Los_Angeles"))
            return true;
        return false;
    }

 private static void _writeText( ServletResponse response, JspWriter jspWriter, String  s, byte[]  bytes )
   throws IOException
 {
   // Pre-encoded bytes are used only when every block encoded successfully and the response
   // charset still matches ISO-8859-1. Otherwise the string is printed and the writer encodes it.
   if( _WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response) )
   {
     // This path casts the writer to ByteWriter so the cached bytes can be written along with
     // their text.
     ByteWriter bWriter = (ByteWriter)jspWriter;
    bWriter.write(bytes, s);
   }
   else // If the encoding has changed, use unicode string
   {
     jspWriter.print(s);
   }
 }

 private static boolean _hasEncodingChanged(final ServletResponse response)
 {
   // Charset names treated as unchanged are ISO-8859-1, Cp1252, ISO8859_1 and ASCII. UTF-8, for
   // example, returns true and sends _writeText down the string path.
   String currentCharset = response.getCharacterEncoding();
   //allow ISO-8859-1  to be mapped to Cp1252(default of IE) and ASCII(what Ant uses)
   if("ISO-8859-1".equals(currentCharset) || "Cp1252".equals(currentCharset) || "ISO8859_1".equals(currentCharset) || "ASCII".equals(currentCharset)){
     return false;
   }else if("ISO-8859-1".equals(currentCharset)){
     return false;
   }else{
     return true;
   }
 }

 private static byte[] _getBytes(String s)
 {
   try
   {
     // Encodes a block with ISO-8859-1 during static initialization.
     return s.getBytes(_WL_ORIGINAL_ENCODING);
   }
   catch(UnsupportedEncodingException uee)
   {
     // Clears the shared flag so _writeText never uses any cached bytes, including this null
     // result.
     _WL_ENCODED_BYTES_OK = false;
     return null;
   }
 }

}
