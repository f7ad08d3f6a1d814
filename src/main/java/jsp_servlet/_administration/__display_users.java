/*
 * Renders the administration user-console page as HTML, moving from access checks through a shared
 * header and the console body to a footer and cleanup. Static text is kept as paired String and
 * ISO-8859-1 byte constants, which _writeText emits either as raw bytes or as printed text,
 * depending on the response encoding. _jspService takes or creates an AustinContext in the session
 * and forwards unauthenticated requests to the login page. For everyone else it checks view
 * permission, logs the visit, writes the header scripts and breadcrumb, and then writes either a
 * no-privilege warning or the UserConsole forms. Its finally block ends the performance log inside
 * a database transaction and releases the thread. A forward URL stored on the GUI context can then
 * replace the page output with a redirect.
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
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.console.user.UserConsole;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspFactory;

import weblogic.servlet.jsp.JspBase;
import weblogic.utils.http.HttpParsing;

/*
 * /administration/display_users.jsp
 * Administration - user console.
 */
public final class __display_users extends JspBase
  implements weblogic.servlet.jsp.StaleIndicator {
/**
 * The servlet context is cast to the stale checker before delegating, so this only works in a
 * container whose servlet context implements that interface.
 */
@Override
public boolean _isStale() {
  return _staticIsStale(
    (weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext()
  );
}

/**
 * The page counts as stale when the checker reports any of six resources as stale: the page itself
 * or one of its five included fragments. Each call passes the resource path, a fixed stamp and two
 * further strings exactly as written, and the checks stop at the first stale resource.
 */
public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
if (checker.isResourceStale(
  "/administration/display_users.jsp", 1196976795000l, "9.2.2.0", 
  "America/Los_Angeles"
))
    return true;
if (checker.isResourceStale(
  "//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", 
  "America/Los_Angeles"
))
    return true;
if (checker.isResourceStale(
  "//utils/header.jsp.include", 1196976837000l, "9.2.2.0", 
  "America/Los_Angeles"
))
    return true;
if (checker.isResourceStale(
  "//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", 
  "America/Los_Angeles"
))
    return true;
if (checker.isResourceStale(
  "//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", 
  "America/Los_Angeles"
))
    return true;
if (checker.isResourceStale(
  "//utils/login.jsp.include", 1196976837000l, "9.2.2.0", 
  "America/Los_Angeles"
))
    return true;
// Reached only when none of the six resources is stale.
return false;
}

/**
 * Static and shared by every request. It starts true and is cleared for good by _getBytes if
 * ISO-8859-1 encoding fails, after which every block goes through out.print instead of the byte
 * arrays.
 */
private static boolean _WL_ENCODED_BYTES_OK = true;
private static void _writeText(javax.servlet.ServletResponse response,
                               javax.servlet.jsp.JspWriter out, String text,
                               byte [] bytes )
  throws java.io.IOException
{
  // Raw bytes are written only while the byte arrays exist and the response charset is still
  // Latin-1 compatible. Otherwise the String is printed so the writer encodes it. The byte path
  // casts out to the container's ByteWriter, which assumes the page writer implements it.
  if (! _WL_ENCODED_BYTES_OK || _hasEncodingChanged(response))
      out.print(text);
  else
      ((weblogic.servlet.jsp.ByteWriter) out).write(bytes, text);
}

/**
 * Charset used to pre-encode every static block. It is also the fallback request encoding in the
 * login forward.
 */
private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

/**
 * Returns false only for the four names listed, and true for any other charset name. For a null
 * encoding every equals check fails, so null also returns true. Example: "Cp1252" gives false and
 * takes the byte path, while "UTF-8" gives true and makes _writeText print the text.
 */
private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response){
  java.lang.String enc = response.getCharacterEncoding();
  if (_WL_ORIGINAL_ENCODING.equals(enc) || "Cp1252".equals(enc)
    || "ISO8859_1".equals(enc) || "ASCII".equals(enc))
      return false;
  if ( _WL_ORIGINAL_ENCODING.equals(enc))
      return false;
  return true;
}

/**
 * Runs once per block during class initialisation. On failure it returns null and clears the flag,
 * so _writeText never reaches the null arrays.
 */
private static byte[] _getBytes(String s) {
  try {
    return s.getBytes(_WL_ORIGINAL_ENCODING);
  } catch (java.io.UnsupportedEncodingException ue) {
    _WL_ENCODED_BYTES_OK = false;
    return null;
  }
}

/**
 * Each _wl_blockN String has a matching _wl_blockNBytes array holding the same text encoded once.
 * _writeText always receives both, and several blocks, such as the single newline in _wl_block1,
 * are written many times.
 */
private static final String _wl_block0 ="\n\n"
  ;
  private static final byte[]  _wl_block0Bytes = 
_getBytes( _wl_block0 );

private static final String _wl_block1 ="\n"
  ;
  private static final byte[]  _wl_block1Bytes = 
_getBytes( _wl_block1 );

private static final String _wl_block2 ="\n\n"
  ;
  private static final byte[]  _wl_block2Bytes = 
_getBytes( _wl_block2 );

private static final String _wl_block3 ="\n\n\n"
  ;
  private static final byte[]  _wl_block3Bytes = 
_getBytes( _wl_block3 );

/**
 * Opens the html tag and leaves it unclosed. _wl_block5 may add a right-to-left dir attribute
 * before _wl_block6 closes it.
 */
private static final String _wl_block4 ="\n<html "
  ;
  private static final byte[]  _wl_block4Bytes = 
_getBytes( _wl_block4 );

/**
 * Written only when the user's locale is in a bidi region, both here and in the second html tag
 * opened by _wl_block12.
 */
private static final String _wl_block5 =" dir=\"RTL\" "
  ;
  private static final byte[]  _wl_block5Bytes = 
_getBytes( _wl_block5 );

private static final String _wl_block6 =">\n"
  ;
  private static final byte[]  _wl_block6Bytes = 
_getBytes( _wl_block6 );

private static final String _wl_block7 ="\n"
  ;
  private static final byte[]  _wl_block7Bytes = 
_getBytes( _wl_block7 );

private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n"
  ;
  private static final byte[]  _wl_block8Bytes = 
_getBytes( _wl_block8 );

private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n"
  ;
  private static final byte[]  _wl_block9Bytes = 
_getBytes( _wl_block9 );

/**
 * Together with _wl_block11 this forms a script that shows the selected option text of a select
 * element in a popup. keyFontString is printed between the two blocks, inside the popup cell's
 * attributes.
 */
private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap "
  ;
  private static final byte[]  _wl_block10Bytes = 
_getBytes( _wl_block10 );

/**
 * The popup is shown once at zero size to measure scrollWidth and then hidden, so the width used
 * for the visible popup fits the option text.
 */
private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n"
  ;
  private static final byte[]  _wl_block11Bytes = 
_getBytes( _wl_block11 );

private static final String _wl_block12 ="\n\n<html "
  ;
  private static final byte[]  _wl_block12Bytes = 
_getBytes( _wl_block12 );

private static final String _wl_block13 =">\n<head>\n<title>"
  ;
  private static final byte[]  _wl_block13Bytes = 
_getBytes( _wl_block13 );

private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset="
  ;
  private static final byte[]  _wl_block14Bytes = 
_getBytes( _wl_block14 );

private static final String _wl_block15 ="\">\n\n"
  ;
  private static final byte[]  _wl_block15Bytes = 
_getBytes( _wl_block15 );

private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n"
  ;
  private static final byte[]  _wl_block16Bytes = 
_getBytes( _wl_block16 );

private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n"
  ;
  private static final byte[]  _wl_block17Bytes = 
_getBytes( _wl_block17 );

/**
 * Blocks 18 to 28 form the session keep-alive script. The server splices the warning delay in
 * milliseconds and the localized timeout message between them, so the block order must match the
 * print calls in _jspService.
 */
private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "
  ;
  private static final byte[]  _wl_block18Bytes = 
_getBytes( _wl_block18 );

private static final String _wl_block19 =")\n        {\n            if (window.confirm(\""
  ;
  private static final byte[]  _wl_block19Bytes = 
_getBytes( _wl_block19 );

private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", "
  ;
  private static final byte[]  _wl_block20Bytes = 
_getBytes( _wl_block20 );

private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", "
  ;
  private static final byte[]  _wl_block21Bytes = 
_getBytes( _wl_block21 );

/**
 * The script text ends in "-timeSinceLastPost", so each printed delay becomes the delay minus the
 * time already elapsed since the last post.
 */
private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "
  ;
  private static final byte[]  _wl_block22Bytes = 
_getBytes( _wl_block22 );

/**
 * The popup variant writes a small confirmation form into a new window, which submits to
 * /blank.jsp when the user confirms.
 */
private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\""
  ;
  private static final byte[]  _wl_block23Bytes = 
_getBytes( _wl_block23 );

private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", "
  ;
  private static final byte[]  _wl_block24Bytes = 
_getBytes( _wl_block24 );

private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", "
  ;
  private static final byte[]  _wl_block25Bytes = 
_getBytes( _wl_block25 );

/**
 * The script picks the hidden-iframe form when IE4 is true and the popup variant otherwise. Each
 * branch schedules its first check with the printed delay.
 */
private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", "
  ;
  private static final byte[]  _wl_block26Bytes = 
_getBytes( _wl_block26 );

private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", "
  ;
  private static final byte[]  _wl_block27Bytes = 
_getBytes( _wl_block27 );

private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n"
  ;
  private static final byte[]  _wl_block28Bytes = 
_getBytes( _wl_block28 );

private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" "
+"MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n"
  ;
  private static final byte[]  _wl_block29Bytes = 
_getBytes( _wl_block29 );

private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n"
  ;
  private static final byte[]  _wl_block30Bytes = 
_getBytes( _wl_block30 );

private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '"
  ;
  private static final byte[]  _wl_block31Bytes = 
_getBytes( _wl_block31 );

/**
 * Blocks 31 to 34 build an addLink call on the left frame's last-visited module. The call receives
 * the page number and an escaped link label, and runs only when each frame along the way exists.
 */
private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('"
  ;
  private static final byte[]  _wl_block32Bytes = 
_getBytes( _wl_block32 );

private static final String _wl_block33 ="', '"
  ;
  private static final byte[]  _wl_block33Bytes = 
_getBytes( _wl_block33 );

private static final String _wl_block34 ="');\n           }\n        }\n    }\n"
  ;
  private static final byte[]  _wl_block34Bytes = 
_getBytes( _wl_block34 );

/**
 * Puts the breadcrumb HTML into the parent window's path_of_active_page element, but only when
 * that element exists.
 */
private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \""
  ;
  private static final byte[]  _wl_block35Bytes = 
_getBytes( _wl_block35 );

private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n"
  ;
  private static final byte[]  _wl_block36Bytes = 
_getBytes( _wl_block36 );

private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \""
  ;
  private static final byte[]  _wl_block37Bytes = 
_getBytes( _wl_block37 );

private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \""
  ;
  private static final byte[]  _wl_block38Bytes = 
_getBytes( _wl_block38 );

/**
 * isBidiUser receives a printed true or false literal.
 */
private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = "
  ;
  private static final byte[]  _wl_block39Bytes = 
_getBytes( _wl_block39 );

private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = "
  ;
  private static final byte[]  _wl_block40Bytes = 
_getBytes( _wl_block40 );

private static final String _wl_block41 =";\n\n</script>\n"
  ;
  private static final byte[]  _wl_block41Bytes = 
_getBytes( _wl_block41 );

/**
 * Hidden fields written after the console table. The organization tree id and organization id come
 * from UserConsole after display() has run.
 */
private static final String _wl_block42 ="\n\n\n<input type=hidden name=doit value=''>\n<input type=hidden name=userIDField value=''>\n<input type=hidden name=userNameField value=''>\n<input type=hidden name=organization_tree_id value='"
  ;
  private static final byte[]  _wl_block42Bytes = 
_getBytes( _wl_block42 );

private static final String _wl_block43 ="'>\n<input type=hidden name=organization_id value='"
  ;
  private static final byte[]  _wl_block43Bytes = 
_getBytes( _wl_block43 );

private static final String _wl_block44 ="'>\n\n"
  ;
  private static final byte[]  _wl_block44Bytes = 
_getBytes( _wl_block44 );

/**
 * Second form for viewing, modifying and adding users. Its action is the user-role map page URL,
 * and it carries the same hidden fields and back-link data as the console form.
 */
private static final String _wl_block45 ="\n\n<!-- Additonnal form to view/modify and add user -->\n<form method=\"post\" name=view_user_form action=\""
  ;
  private static final byte[]  _wl_block45Bytes = 
_getBytes( _wl_block45 );

private static final String _wl_block46 ="\" onsubmit='return true'>\n<input type=hidden name=doit value=''>\n<input type=hidden name=userIDField value=''>\n<input type=hidden name=userNameField value=''>\n<input type=hidden name=organization_tree_id value='"
  ;
  private static final byte[]  _wl_block46Bytes = 
_getBytes( _wl_block46 );

private static final String _wl_block47 ="'>\n"
  ;
  private static final byte[]  _wl_block47Bytes = 
_getBytes( _wl_block47 );

private static final String _wl_block48 ="\n</form>\n\n\n"
  ;
  private static final byte[]  _wl_block48Bytes = 
_getBytes( _wl_block48 );

/**
 * Hidden fields written inside the reload form, between startReloadForm and endReloadForm.
 */
private static final String _wl_block49 ="\n\n<input type=hidden name=organization_tree_id value='"
  ;
  private static final byte[]  _wl_block49Bytes = 
_getBytes( _wl_block49 );

private static final String _wl_block50 ="\n\n\n<!-- start footer -->\n\n"
  ;
  private static final byte[]  _wl_block50Bytes = 
_getBytes( _wl_block50 );

/**
 * The client-side timing is only added when initialTime was set by the header script. The footer
 * then appends the server time to sPerformance in the same script element.
 */
private static final String _wl_block51 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n"
  ;
  private static final byte[]  _wl_block51Bytes = 
_getBytes( _wl_block51 );

private static final String _wl_block52 ="\n// alert(sPerformance);\n</script>\n\n"
  ;
  private static final byte[]  _wl_block52Bytes = 
_getBytes( _wl_block52 );

private static final String _wl_block53 ="\n\n</body>\n</html>\n"
  ;
  private static final byte[]  _wl_block53Bytes = 
_getBytes( _wl_block53 );

/**
 * Page id used as the key for every per-page lookup: URL, page id string, flags, menu, title,
 * activity log and performance statistics. It is static and not final, so any change affects all
 * requests.
 */
static int subMenu = ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS;

	private static javelin.jsp.JspFunctionMapper _jspx_fnmap = 
		javelin.jsp.JspFunctionMapper.getInstance();
	

  /**
   * Walks from the given tag up through its parents. Each classic Tag is released, and any
   * exception from release is swallowed so the walk still reaches the outer tags. A SimpleTag only
   * gives up its parent. A null tag, as passed from _jspService, does nothing.
   */
  private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
    javax.servlet.jsp.tagext.JspTag t = tag;
    javax.servlet.jsp.tagext.JspTag parentTag = null;
    while (t != null) {
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag curTag = ((javax.servlet.jsp.tagext.Tag)t);
        parentTag = curTag.getParent();
        try {
          curTag.release();
        } catch (Exception e) {}
      } else {
        javax.servlet.jsp.tagext.SimpleTag curTag = ((javax.servlet.jsp.tagext.SimpleTag)t);
        parentTag = curTag.getParent();
      }
      t = parentTag;
    }
  }

  @Override
  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException        
{
    getServletConfig().getServletContext();
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.jsp.tagext.JspTag __jsptag = null;
    __display_users page = this;
    // Session use is on, the buffer is 8192 characters and autoflush is on. out.clear before a
    // forward only works while nothing has been flushed yet, and it throws an IOException once the
    // buffer has been flushed.
    pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
      null, true, 8192, true);
    // The declared charset matches the encoding of the static byte blocks, so _hasEncodingChanged
    // normally returns false and the byte path is used.
    response.setHeader("Content-Type",
                       "text/html; charset=ISO-8859-1");
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    // Kept so the outer catch can pop pushed body writers until out is back to this writer.
    javax.servlet.jsp.JspWriter _wl_original_out = out;
    // Creates a session when none exists. The context lookup below needs a session object to lock
    // on.
    javax.servlet.http.HttpSession session = request.getSession(true);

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
                          HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block3, _wl_block3Bytes);

AustinContext austinCtx = null;

      // Lookup and creation share one lock on the session object, so concurrent requests holding
      // the same session object store a single AustinContext instead of each creating its own.
      synchronized (session) {
        austinCtx = (AustinContext) pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
        if ( austinCtx == null ) {
          austinCtx = new AustinContext();
          pageContext.setAttribute("ctx", austinCtx, javax.servlet.jsp.PageContext.SESSION_SCOPE);
        }
      }

      _writeText(response, out, _wl_block4, _wl_block4Bytes);
                                  // Adds the dir attribute to the first html tag for bidi locales.
                                  if (LocaleUtils.isBidiRegion(austinCtx.getLocaleContext().getLocale()))
                            {
      _writeText(response, out, _wl_block5, _wl_block5Bytes);
           }  
      _writeText(response, out, _wl_block6, _wl_block6Bytes);

// Every parameter read below goes through this wrapper instead of the raw request.
HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
         
      // Never changed in this page. The performance popup in the finally block therefore depends
      // only on the PERF_POPUP session value.
      boolean showPerfPopup = true;
    
      // A non-null result marks a login submission. The context is then initialised from the
      // request before its validity is checked, so the login and the page view happen in the same
      // request.
      String isLoginRequest = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
      if (null != isLoginRequest)
      {
          austinCtx.initializeContextFromRequest(fuzaoRequest);
      }  
    
    /////// Authentication Begins Here ///////

    if (!austinCtx.getSecurityContext().isValid())
    {
        // Stays null unless this page is the secure-invoker page or the request is a login
        // submission. In those cases the full URI plus query string is stored, for example
        // "/administration/display_users.jsp?trigo_login=x".
        String str_href = null;
        
        if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != isLoginRequest)
        {
            str_href = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
        }
        
        // Stored in the same GUI-context field that the forward block at the end of _jspService
        // reads.
        austinCtx.getGUIContext().setJSPForwardURL(str_href);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);

        // Clear the output buffer before forwarding to the login page
        out.clear();
    
        String loginURL = Tools.getURL(austinCtx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
        // The array is empty, so the makeURI branch is skipped and loginURL is used unchanged.
        String [][] extraParams = new String[][] {};
        String capturedEncodingType = fuzaoRequest.getCharacterEncoding();
        // Falls back to ISO-8859-1 when the request does not name an encoding.
        if (null == capturedEncodingType){
        	capturedEncodingType = _WL_ORIGINAL_ENCODING;
        }        
        if (extraParams.length != 0)
        {
            loginURL = HttpParsing.makeURI(loginURL, extraParams, capturedEncodingType);
        }
        // The forward and return happen before the try block below. For unauthenticated requests
        // no thread is registered, and none of the cleanup, performance dump or final forward
        // runs.
        pageContext.forward(loginURL);
        return;
    }
    
    /////// Authorization Begins Here ///////
    
    try 
    {
        // Paired with FuzaoThread.unregisterThread at the end of the finally block, which runs
        // even when the page throws.
        FuzaoThread.registerJSP(austinCtx.getPageURL(subMenu));    
  
       
        // Performance monitoring
        austinCtx.getPerfLog().reset();
        // This "Page::" entry is ended in the finally block, just before the performance log is
        // dumped.
        austinCtx.getPerfLog().begin ("Page::" + austinCtx.getPageURL(subMenu));

        // The permission name is the page id followed by "__view". Its numeric id is what
        // hasAccess checks.
        int objectActionId = ObjectActionInfo.getObjectActionId(austinCtx.getPageId(subMenu) + "__view");
        boolean UserHasAccess = austinCtx.getSecurityContext().hasAccess(objectActionId);

        // Access is granted regardless of hasAccess when the permission name is exactly the
        // enterprise page view, or ends in "PANE__view" or "SERVER__view".
        if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
            || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
            || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view") )
        {
            UserHasAccess = true;
        }


        // True only when the user lacks access and this page is not one of the exempt page ids
        // listed.
        boolean noPrivilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
            subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
            !UserHasAccess &&
            subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
            subMenu != ResourceList.PAGE_OBJ_RENDERER &&  
            subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&  
            subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;

        // Pages flagged as Austin-only are denied to any context where isAustin() is false.
        boolean austinOnlyDenied = austinCtx.getPageAustinOnlyFlag(subMenu) && !austinCtx.isAustin();

        // HELP pages are never blocked
        if ((noPrivilege || austinOnlyDenied) && austinCtx.getPageId(subMenu).indexOf("HELP_") != 0)
        {
            // Rendering does not stop here. The header is still written, and the body branch below
            // shows a warning instead of the console.
            austinCtx.setValid(false);
        }

      // Set page for context of this page
        austinCtx.getGUIContext().setCurrentSubMenu(subMenu);
        
        // Used as the company of the activity record when the context isAustin().
        int U_COMPANY_ID = austinCtx.getCompanyId();
        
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
   String keyFontString = "";
   
   // Only the exact value "on" enables the style. Otherwise keyFontString stays empty and nothing
   // is added to the popup cell.
   if (Configuration.getValue("GB18030_enabled","off").equals("on"))
       keyFontString = "style=\"font-family:\u5b8b\u4f53-18030\"";
   
      _writeText(response, out, _wl_block9, _wl_block9Bytes);
      _writeText(response, out, _wl_block10, _wl_block10Bytes);
      out.print( keyFontString );
      _writeText(response, out, _wl_block11, _wl_block11Bytes);
              
  // The server time reported in the footer is measured from this point, after the access checks,
  // until timer.stop.
  AustinTimer timer = new AustinTimer();  
                  String szLocaleFromRequest = fuzaoRequest.getParameter("locale");

      // Ignored when the value is missing, empty or the literal text "null".
      if ((null != szLocaleFromRequest) && (!szLocaleFromRequest.equals("")) && (!szLocaleFromRequest.equals("null")))
      {
        String language = "";
        String country = "";
        String variant = "";

        // Splits on underscores. "en_US" gives language "en", country "US" and variant "". "fr"
        // gives only a language. The tokenizer skips empty tokens, so "_US" gives language "US".
        java.util.StringTokenizer localeString = new java.util.StringTokenizer(szLocaleFromRequest, "_");

        if (localeString.hasMoreTokens())
        {
          language = localeString.nextToken();
          if (localeString.hasMoreTokens())
          {
            country = localeString.nextToken();
            if (localeString.hasMoreTokens())
            {
              variant = localeString.nextToken();
            }
          }
        }

        austinCtx.getLocaleContext().setLocale(new java.util.Locale(language, country, variant));
      }
         
      // log the page visit when the lowest bit of the user's log flag is set
      if ((1 & 
          austinCtx.getSecurityContext().getLogFlag()) ==
              1)
      {
        // Logged only when the lowest bit of the log flag is set. For example, a flag of 3 logs
        // the visit and a flag of 2 does not.
        int nuserid = austinCtx.getSecurityContext().getUserId();

        // isAustin() contexts record the context's company id, and all others record the security
        // context's company.
        int ncompanyid = (austinCtx.isAustin() 
                            ? U_COMPANY_ID 
                            : austinCtx.getSecurityContext().getCompanyId());

        GenSecLogUseractivity useractivity = new GenSecLogUseractivity(nuserid, 
          ncompanyid, subMenu, new java.util.Date());

        // A failure while inserting the record reaches the catch block below, which replaces the
        // page with the error-page redirect script.
        GenSecLogUseractivityTable.insert(austinCtx, useractivity);
      }

    /////// Set the active page!

        austinCtx.getLocalContext().setPage(subMenu);
        
        // Performance Measure
        austinCtx.getPerfLog().begin ("Page::Header::" + austinCtx.getPageURL(subMenu));

        // check for Look
      if ((null != fuzaoRequest.getParameter("display_look")))
      {
          // Rebuilt before the header reads getLook() for the style sheet.
          austinCtx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
      }

      _writeText(response, out, _wl_block12, _wl_block12Bytes);
        if (LocaleUtils.isBidiRegion (austinCtx.getLocaleContext().getLocale()))
                            {
      _writeText(response, out, _wl_block5, _wl_block5Bytes);
           }
      _writeText(response, out, _wl_block13, _wl_block13Bytes);
      out.print(            Tools.displayTitle(austinCtx, subMenu)         );
      _writeText(response, out, _wl_block14, _wl_block14Bytes);
      out.print(Const.CHARSET_VALUE );
      _writeText(response, out, _wl_block15, _wl_block15Bytes);
      out.print(UtilBean.getHeadFont());
      _writeText(response, out, _wl_block16, _wl_block16Bytes);
      _writeText(response, out, _wl_block17, _wl_block17Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      out.print(austinCtx.getGUIContext().getLook().getStyleSheet());
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      out.print(UtilBean.getAppFont(austinCtx));
      _writeText(response, out, _wl_block2, _wl_block2Bytes);


    // The timeout in seconds comes from configuration, with 1800 as the fallback passed to
    // checkInt. With 1800, the warning time is 300, each printed delay is (1800-300)*1000 =
    // 1500000 ms, and the message shows 300/60 = 5 minutes.
    int iSessionTimeOutSec = StringUtils.checkInt(Configuration.getValue ("max_inactive_interval"), 1800);
    // Integer division. With a 100 second timeout the warning time is 16, the delay is 84000 ms
    // and the message shows 0 minutes.
    int iWarningTimeSec = iSessionTimeOutSec/6; // a sixth of session time out

      _writeText(response, out, _wl_block18, _wl_block18Bytes);
      // The same delay is printed eight times, as the threshold and the setTimeout delay in both
      // the IE4 and the popup variants of the script.
      out.print((iSessionTimeOutSec-iWarningTimeSec)*1000);
      _writeText(response, out, _wl_block19, _wl_block19Bytes);
      // The message receives the warning time in whole minutes, as a string.
      out.print(austinCtx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                new Object[] {"" + iWarningTimeSec/60}));
      _writeText(response, out, _wl_block20, _wl_block20Bytes);
      out.print((iSessionTimeOutSec-iWarningTimeSec)*1000);
      _writeText(response, out, _wl_block21, _wl_block21Bytes);
      out.print((iSessionTimeOutSec-iWarningTimeSec)*1000);
      _writeText(response, out, _wl_block22, _wl_block22Bytes);
      out.print((iSessionTimeOutSec-iWarningTimeSec)*1000);
      _writeText(response, out, _wl_block23, _wl_block23Bytes);
      out.print(austinCtx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                new Object[] {"" + iWarningTimeSec/60}));
      _writeText(response, out, _wl_block24, _wl_block24Bytes);
      out.print((iSessionTimeOutSec-iWarningTimeSec)*1000);
      _writeText(response, out, _wl_block25, _wl_block25Bytes);
      out.print((iSessionTimeOutSec-iWarningTimeSec)*1000);
      _writeText(response, out, _wl_block26, _wl_block26Bytes);
      out.print((iSessionTimeOutSec-iWarningTimeSec)*1000);
      _writeText(response, out, _wl_block27, _wl_block27Bytes);
      out.print((iSessionTimeOutSec-iWarningTimeSec)*1000);
      _writeText(response, out, _wl_block28, _wl_block28Bytes);
              out.print(     UtilBean.getToolbarPos(austinCtx)   );
      _writeText(response, out, _wl_block29, _wl_block29Bytes);
  
                // Builds the breadcrumb from the current menu upward. Each parent's link cell and
                // separator are put in front of the cells built so far. For a chain A, B, C, with
                // C current, the result reads A, separator, B, separator, then the bold C cell.
                StringBuffer footerCurrentPath = new StringBuffer();
                StringBuffer path_of_active_page = new StringBuffer();
                TopMenu2 subMenuMenu = austinCtx.getMenu(subMenu);
                // The color scheme is taken from the current menu and only supplies the separator
                // image between cells.
                String colorSchemeName = subMenuMenu.getColorSchemeName();
                IColorScheme colorScheme = austinCtx.getGUIContext().getColorScheme(colorSchemeName);
        
                footerCurrentPath.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                path_of_active_page.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");        
        
                path_of_active_page.append("<b><font color='#111111'>");
                path_of_active_page.append(subMenuMenu.getMainPageName(austinCtx));
                path_of_active_page.append("</font></b></td>");
        
                // Climbs until a menu with no parent, so the last cell added is the top-level
                // menu.
                while (subMenuMenu.getParentMenu() != null)
                {
                subMenuMenu = subMenuMenu.getParentMenu();
                String currentMenuId = subMenuMenu.getName();
                String displayName = currentMenuId;
                // The top-level menu shows its name, while every other menu shows its main page
                // name.
                if (subMenuMenu.getParentMenu() != null)
                {
                    displayName = subMenuMenu.getMainPageName(austinCtx);
                }
                // Holds the cells built so far so they can be appended after the new parent cell.
                StringBuffer footerCurrentPath_append = path_of_active_page;
                path_of_active_page = new StringBuffer();
                path_of_active_page.append("<td valign='middle' nowrap style='font-size:7pt'>");
                path_of_active_page.append("<a target=rightframe href='");
                path_of_active_page.append(austinCtx.getPageURL(subMenuMenu.getMainPageId()));
                path_of_active_page.append("'>");
                path_of_active_page.append("<b><font color='#111111'>");
                path_of_active_page.append(displayName);
                path_of_active_page.append("</font></b></a></td>");
                
                path_of_active_page.append("<td valign='middle'>"+colorScheme.getSeparatorImgTag(austinCtx)+"</td>");
                path_of_active_page.append(footerCurrentPath_append);
                }
                footerCurrentPath.append(path_of_active_page);
                footerCurrentPath.append("</tr></table>");
      _writeText(response, out, _wl_block30, _wl_block30Bytes);
      // The bookmark script is written only for pages flagged as addable or bookmarkable.
      if (austinCtx.getPageAddFlag(subMenu) || austinCtx.getPageBookmarkableFlag(subMenu))
            {
                StringBuffer bookmarkLinkLabel = new StringBuffer();
                bookmarkLinkLabel.append("<a class=popupMenu target=rightframe href=\"");
                bookmarkLinkLabel.append(austinCtx.getPageURL(subMenu));
                bookmarkLinkLabel.append("\">");
                    bookmarkLinkLabel.append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">");
                    bookmarkLinkLabel.append(austinCtx.getPageTitle(subMenu));
                    bookmarkLinkLabel.append("</td>");
                    bookmarkLinkLabel.append("</a>");        
            
      _writeText(response, out, _wl_block31, _wl_block31Bytes);
      out.print(austinCtx.getPageId(subMenu));
      _writeText(response, out, _wl_block32, _wl_block32Bytes);
      out.print(subMenu);
      _writeText(response, out, _wl_block33, _wl_block33Bytes);
      // Escaped for JavaScript because the label sits inside a single-quoted string in the addLink
      // call.
      out.print(StringUtils.escapeForJS(bookmarkLinkLabel.toString()));
      _writeText(response, out, _wl_block34, _wl_block34Bytes);
            }
      _writeText(response, out, _wl_block35, _wl_block35Bytes);
      out.print(footerCurrentPath.toString());
      _writeText(response, out, _wl_block36, _wl_block36Bytes);

  // Written after the header script and before any form, so these fields belong to no form opened
  // by this page.
  out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
  out.println("<input type=hidden name=pageStr value='" + austinCtx.getPageId(subMenu) + "'>");

      austinCtx.getPerfLog().end    ("Page::Header::" + austinCtx.getPageURL(subMenu));

    /////// Body Begins Here ///////


      austinCtx.getPerfLog().begin ("Page::Body::" + austinCtx.getPageURL(subMenu));
  
      // In the invalid case only the warning paragraph is written, and valid is reset to true so
      // the flag does not carry over to the next request using this context.
      if      (!austinCtx.isValid()) 
      {
        out.println(austinCtx.getGUIContext().getLook().startParagraph(subMenu,
                     austinCtx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),
                     -1));

        out.println(austinCtx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS ).toString() + "<br>");
        out.println(austinCtx.getGUIContext().getLook().endParagraph());

        austinCtx.setValid(true);
      }
          else
          {
            /////// Body Begins Here, start the console ///////
      _writeText(response, out, _wl_block37, _wl_block37Bytes);
      // Both messages are escaped for JavaScript because they sit inside double-quoted string
      // literals.
      out.print(StringUtils.escapeForJS( austinCtx.getMessage( ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL ).toString() ));
      _writeText(response, out, _wl_block38, _wl_block38Bytes);
      out.print(StringUtils.escapeForJS( austinCtx.getMessage(ResourceList. RENDER_JAVASCRIPT_ITEM_MODIFIED  ).toString() ));
      _writeText(response, out, _wl_block39, _wl_block39Bytes);
      out.print(LocaleUtils.isBidiRegion (austinCtx.getLocaleContext().getLocale()) ? "true":"false");
      _writeText(response, out, _wl_block40, _wl_block40Bytes);
      // True only when the default locale is exactly "ja_JP".
      out.print(Const.DEFAULT_LOCALE.equals("ja_JP")? "true":"false");
      _writeText(response, out, _wl_block41, _wl_block41Bytes);
      _writeText(response, out, _wl_block3, _wl_block3Bytes);
// The console writes straight to out. Its calls must stay in this order: startTableForm, display,
// hidden fields and back link, then endTableForm, and later startReloadForm, fields,
// endReloadForm.
UserConsole userConsole = new UserConsole(austinCtx, fuzaoRequest, out, subMenu);
userConsole.startTableForm();
userConsole.display();
      _writeText(response, out, _wl_block42, _wl_block42Bytes);
      // Read after display(), as all the organization ids below are.
      out.print(userConsole.getOrganizationTreeId());
      _writeText(response, out, _wl_block43, _wl_block43Bytes);
      out.print(userConsole.getOrganizationId());
      _writeText(response, out, _wl_block44, _wl_block44Bytes);
  // Adds a link back to this page, labelled as the user console and carrying the console's
  // back-link parameters. Its form data is written into both the console form and view_user_form.
  BackLink back = new BackLink(fuzaoRequest).addNewLink(Tools.getURL(austinCtx,
                                                                       subMenu),
                                            austinCtx.getMessage(ResourceList.GENERAL_INFO_USER_CONSOLE ).toString(),
                                                                userConsole.getBackLinkParameters());
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      out.print(back.getIntoForm());
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
userConsole.endTableForm();
      _writeText(response, out, _wl_block45, _wl_block45Bytes);
      // view_user_form posts to the user-role map page rather than back to this page.
      out.print(Tools.getURL(austinCtx,
                                                                                                                              ResourceList.PAGE_OBJ_ADM_SEC_USER_ROLE_MAP));
      _writeText(response, out, _wl_block46, _wl_block46Bytes);
      out.print(userConsole.getOrganizationTreeId());
      _writeText(response, out, _wl_block43, _wl_block43Bytes);
      out.print(userConsole.getOrganizationId());
      _writeText(response, out, _wl_block47, _wl_block47Bytes);
      out.print(back.getIntoForm());
      _writeText(response, out, _wl_block48, _wl_block48Bytes);

// The scroller is built from the same button list that is printed on the next line.
ButtonList buttons = userConsole.getButtons();
out.println(austinCtx.getGUIContext().getLook().getScroller(subMenu,buttons));
out.println(buttons);

      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      // The console's own script is written after both forms it may refer to.
      out.print(userConsole.getJS());
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
userConsole.startReloadForm();
      _writeText(response, out, _wl_block49, _wl_block49Bytes);
      out.print(userConsole.getOrganizationTreeId());
      _writeText(response, out, _wl_block43, _wl_block43Bytes);
      out.print(userConsole.getOrganizationId());
      _writeText(response, out, _wl_block47, _wl_block47Bytes);
userConsole.endReloadForm();
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block50, _wl_block50Bytes);
          }  

      // Ends the body entry. It is skipped when the body throws, while the "Page::" entry is still
      // ended in the finally block.
      austinCtx.getPerfLog().end    ("Page::Body::" + austinCtx.getPageURL(subMenu));

      _writeText(response, out, _wl_block51, _wl_block51Bytes);
  // Kept in its own try so a timing failure only prints a stack trace and the footer is still
  // written.
  try 
  {
      timer.stop();
      // Emits a statement that appends the server time in milliseconds to sPerformance, inside the
      // script opened by _wl_block51.
      out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");      
      AustinPerformance.update(subMenu, timer.getDiff());        
  }
  catch (Throwable t)
  {
      t.printStackTrace();
  }
      _writeText(response, out, _wl_block52, _wl_block52Bytes);
// The bottom row is written just before the closing body and html tags in _wl_block53.
out.println(austinCtx.getGUIContext().getLook().displayBottomRow(subMenu));  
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
    catch ( Throwable t )
    {
      // The default output is a script that sends the top window to the static error page. It
      // passes the user's locale setting, using "DEFAULT_INSTANCE" when no setting is stored.
      String msg = "<script language=\"JavaScript\">\n" +
                   "top.document.location.href = \"" + 
                   Tools.getURL(austinCtx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?" + 
                   "locale=" + StringUtils.checkString(austinCtx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") + "\"\n" +
                   "</script>\n";

      try
      {
        // AustinException failures are not logged here. Any other throwable is logged with its
        // stack trace.
        if ( !(t instanceof AustinException) )
        {
          Logger.getLogger("jsp.footer").error("Not an AustinException", t);
        }
        // Only when exception_visible is exactly "true" and the context isAustin() is the redirect
        // replaced with the stack trace shown through showError.
        if ("true".equals(Configuration.getValue("exception_visible", "")) && (austinCtx.isAustin()))
        {
          // The stack trace is captured into an in-memory buffer with a starting capacity of 1000
          // characters.
          CharArrayWriter outr = new CharArrayWriter(1000);
          PrintWriter pw = new PrintWriter(outr);
          t.printStackTrace(pw);
          msg = UtilBean.showError(austinCtx, outr.toString());
          pw.close();
        }
      }  
      catch (Throwable tin)
      {
        // Ignore and still report the original exception
      }
      finally
      {
        // Printed from finally, so either the redirect script or the stack-trace view is written
        // even if building the visible error failed.
        out.println(msg);
      }
    }
    finally
    {
        // Make sure to free up the thread without fail, regardless of whether there is an exception or not
        try
        {
          // The page's database work is cleaned up first. A separate transaction is then opened
          // just for dumping the performance profile.
          austinCtx.getDBContext().cleanUp();
          // End performance monitoring
          austinCtx.getPerfLog().end ("Page::" + austinCtx.getPageURL(subMenu));

          austinCtx.getDBContext().useTransaction(); // the profile dump runs in a transaction
          // The returned id is used in the profile link of the popup below.
          int profileId = austinCtx.getPerfLog().dump();

          // Display popup for performance if applicable
          try 
          {
            // Shown only when the session holds a PERF_POPUP value. A failure here is logged and
            // does not prevent the commit.
            if (austinCtx.getSessionContext().getFromSession("PERF_POPUP")!=null && showPerfPopup)
            {
                String szPage 
                    = Tools.getURL(austinCtx, 
                               ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) 
                               + "?profile_id=" + profileId;
                    
                String button 
                    = UtilBean.getSubmitButtonJS(austinCtx, 
                               "<b><u> Page Profile </u></b>", 
                                  "onClick=\"openTrigoPopupWin('" + szPage + "'); return false;\"", 
                                  false, 
                                  null);
                    
                // Links to the profile analysis page for this profile_id and opens it in a popup
                // window.
                out.println(UtilBean.showResult(austinCtx, 
                                  "Profile info for " + profileId + " ready at " + button));
            }
          }
          catch (Throwable t)
          {
              Logger.getLogger("jsp.footer").error("Could not display popup", t);
          }
          
          // Commits the transaction opened for the profile dump. If anything in this block throws,
          // the catch rolls back instead, and cleanUp runs again in either case.
          austinCtx.getDBContext().commit();
        }
        catch ( Throwable t )
        {
          austinCtx.getDBContext().rollback();
          t.printStackTrace();
          Logger.getLogger("jsp.footer").error("Performance: rollback", t);
        }
        finally
        {
          austinCtx.getDBContext().cleanUp(); 
        }
      
        // Runs after the inner try, catch and finally, so the thread registered at the start is
        // released even after a rollback.
        FuzaoThread.unregisterThread();
      }


	  /* Check if need to forward to another page 
	   * with or without parameters 
	   */
	  if (null != austinCtx && null != austinCtx.getGUIContext() 
										&& austinCtx.getGUIContext().isJSPForwardSet())
	  {
	  	// Runs after the finally block, so a forward stored on the GUI context wins over
	  	// everything written above. Keys and values are appended as stored: the first pair gets
	  	// "?" and the rest "&". For a map of a=1 and b=2 this gives "?a=1&b=2", in HashMap
	  	// iteration order.
	  	StringBuffer temp = new StringBuffer("");
	  	HashMap params = austinCtx.getGUIContext().getJSPForwardParams();
	  	
	  	if (null != params && params.size() > 0)
	  	{
	  		int counter = 0;
		  	for(java.util.Map.Entry map : (Set<java.util.Map.Entry>) params.entrySet())
			{
			  String key = (String) map.getKey();
			  String value = (String) map.getValue();			  		  		  
			  if (counter==0)
			  {
			  	temp = temp.append("?"+key+"="+value+"");
			  }
			  else
			  {	  			 	 
			  	temp = temp.append("&"+key+"="+value+"");
			  }
			  counter++;
		  	}  	  		
		  }   
		  	// The query's UTF-8 bytes are read back as ISO-8859-1, so each byte becomes one
		  	// character. For example, "é", which is two UTF-8 bytes, becomes two characters in the
		  	// forward URL.
		  	String final_url = austinCtx.getGUIContext().getJSPForwardURL() + 
		  			new String(temp.toString().getBytes("UTF-8"),"ISO8859-1");
		  	/*  Reset the forward URL once it is used */
			austinCtx.getGUIContext().setJSPForwardURL(null);
		  	// Discards the page output before forwarding. If the buffer was already flushed this
		  	// throws, and the outer catch hands the exception to the page's error handling.
		  	out.clear();
		  	pageContext.forward(final_url);
		  	// Returning here skips the trailing newline blocks, which belong only to the
		  	// non-forwarded page.
		  	return;
	  }    	  
	  
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
    } catch( Throwable e ) {
      // SkipPageException ends the page silently. Any other throwable first restores the original
      // writer and releases tags, then goes to the container's page error handling.
      if( ! ( e instanceof javax.servlet.jsp.SkipPageException)) {
        while (  out != null  &&  out != _wl_original_out ) {
          out = pageContext.popBody();
        }
        _releaseTags( __jsptag );
        pageContext.handlePageException( e );
      }
    }
}
}
