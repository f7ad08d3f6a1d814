/*
 * Renders the access control group console page for one request. It writes fixed markup blocks and
 * dynamic values to the response writer in page order, using a session-scoped AustinContext for
 * the locale, security, menus, messages and database work. A request whose security context is
 * invalid is forwarded to the login page before anything else happens. Otherwise the page runs its
 * privilege checks, then writes the header, session-timeout script and breadcrumb path. The
 * console table comes from ACGConsole, followed by the buttons and hidden forms. A finally step
 * always ends the performance log, commits or rolls back the database context and unregisters the
 * thread. Any forward that was requested while rendering is carried out after that cleanup.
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
import com.ibm.ccd.common.web.webactions.gen.EditSystemWideAccessWA;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.console.interfaces.IConsole;
import com.ibm.ccd.console.security.ACGConsole;
import com.ibm.ccd.perf.common.AustinPerformance;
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
 * Servlet class for this page: all request work happens in _jspService, while the static markup
 * blocks, their encoded bytes and the encoding flag are shared by every request and instance.
 */
@SuppressWarnings({"unchecked","deprecation"})
public final class __access_control_group_console   extends JspBase implements StaleIndicator {

 // Cleared by _getBytes if the original encoding is not supported; from then on _writeText always
 // prints strings instead of writing pre-encoded bytes, so a null byte array is never written.
 private static boolean _WL_ENCODED_BYTES_OK = true;
 // Charset used to pre-encode every _wl_block string once, when the class loads.
 private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

 // Page identifier used as the key for this page's URL, title, page id, security action, menu,
 // activity log entry and timer statistics throughout _jspService.
 static int subMenu = ResourceList.PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE; static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/access_control_group_console.jsp#1 $"; static final String cvsTagName = "$Name:  $";

 // _staticIsStale reports the page stale as soon as the page itself or any included fragment is
 // newer than its recorded timestamp. _writeText sends the pre-encoded bytes only while the
 // response charset is one of the four Latin-1-compatible names; any other charset, including a
 // null one, makes _hasEncodingChanged return true, and the string is then printed so the writer
 // encodes it.
 public boolean _isStale() {return _staticIsStale((StaleChecker)getServletConfig().getServletContext());}public static boolean _staticIsStale(StaleChecker checker) {if (checker.isResourceStale("/administration/access_control_group_console.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles")) return true;if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;return false;}private static void _writeText(ServletResponse response, JspWriter writer, String s, byte[] staticBytes) throws IOException {if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {((ByteWriter)writer).write(staticBytes, s);} else {writer.print(s);}}private static boolean _hasEncodingChanged(ServletResponse response) {String characterEncoding = response.getCharacterEncoding();if ("ISO-8859-1".equals(characterEncoding) || "Cp1252".equals(characterEncoding) || "ISO8859_1".equals(characterEncoding) || "ASCII".equals(characterEncoding)) {return false;} else if ("ISO-8859-1".equals(characterEncoding)) {return false;} else {return true;}}
 // Returns the block encoded in the original encoding; on an unsupported encoding it returns null
 // and clears the shared flag, which switches every later write to the print path.
 private static byte[] _getBytes(String block) {try {return block.getBytes(_WL_ORIGINAL_ENCODING);} catch (UnsupportedEncodingException u) {_WL_ENCODED_BYTES_OK = false;}return null;}

 // Each _wl_blockN string is a fixed piece of page markup, and the matching Bytes field holds its
 // encoded form; the pair is always passed together to _writeText.
 private final static String _wl_block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
 private final static byte[] _wl_block0Bytes = _getBytes(_wl_block0);
 private final static String _wl_block1 = "\n";
 private final static byte[] _wl_block1Bytes = _getBytes(_wl_block1);
 private final static String _wl_block2 = "\n\n";
 private final static byte[] _wl_block2Bytes = _getBytes(_wl_block2);
 private final static String _wl_block3 = "\n\n\n";
 private final static byte[] _wl_block3Bytes = _getBytes(_wl_block3);
 private final static String _wl_block4 = "\n<html ";
 private final static byte[] _wl_block4Bytes = _getBytes(_wl_block4);
 // Added to the html tag only when the context locale is in a bidi region, between block4 and
 // block6 at the top and between block12 and block13 in the header.
 private final static String _wl_block5 = " dir=\"RTL\" ";
 private final static byte[] _wl_block5Bytes = _getBytes(_wl_block5);
 private final static String _wl_block6 = ">\n";
 private final static byte[] _wl_block6Bytes = _getBytes(_wl_block6);
 private final static String _wl_block7 = "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
 private final static byte[] _wl_block7Bytes = _getBytes(_wl_block7);
 private final static String _wl_block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
 private final static byte[] _wl_block8Bytes = _getBytes(_wl_block8);
 private final static String _wl_block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
 private final static byte[] _wl_block9Bytes = _getBytes(_wl_block9);
 // Opens the show(obj) popup script; adjustStyle is printed between this block and block11, so it
 // becomes an attribute of the popup's td tag.
 private final static String _wl_block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
 private final static byte[] _wl_block10Bytes = _getBytes(_wl_block10);
 private final static String _wl_block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
 private final static byte[] _wl_block11Bytes = _getBytes(_wl_block11);
 private final static String _wl_block12 = "\n\n<html ";
 private final static byte[] _wl_block12Bytes = _getBytes(_wl_block12);
 private final static String _wl_block13 = ">\n<head>\n<title>";
 private final static byte[] _wl_block13Bytes = _getBytes(_wl_block13);
 private final static String _wl_block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
 private final static byte[] _wl_block14Bytes = _getBytes(_wl_block14);
 private final static String _wl_block15 = "\">\n\n";
 private final static byte[] _wl_block15Bytes = _getBytes(_wl_block15);
 private final static String _wl_block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
 private final static byte[] _wl_block16Bytes = _getBytes(_wl_block16);
 private final static String _wl_block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
 private final static byte[] _wl_block17Bytes = _getBytes(_wl_block17);
 // Starts the session-timeout script; every number printed between this block and block28 is a
 // delay in milliseconds, and the two messages are confirmation prompts.
 private final static String _wl_block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
 private final static byte[] _wl_block18Bytes = _getBytes(_wl_block18);
 private final static String _wl_block19 = ")\n        {\n            if (window.confirm(\"";
 private final static byte[] _wl_block19Bytes = _getBytes(_wl_block19);
 private final static String _wl_block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
 private final static byte[] _wl_block20Bytes = _getBytes(_wl_block20);
 private final static String _wl_block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
 private final static byte[] _wl_block21Bytes = _getBytes(_wl_block21);
 private final static String _wl_block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
 private final static byte[] _wl_block22Bytes = _getBytes(_wl_block22);
 private final static String _wl_block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
 private final static byte[] _wl_block23Bytes = _getBytes(_wl_block23);
 private final static String _wl_block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
 private final static byte[] _wl_block24Bytes = _getBytes(_wl_block24);
 private final static String _wl_block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
 private final static byte[] _wl_block25Bytes = _getBytes(_wl_block25);
 private final static String _wl_block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
 private final static byte[] _wl_block26Bytes = _getBytes(_wl_block26);
 private final static String _wl_block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
 private final static byte[] _wl_block27Bytes = _getBytes(_wl_block27);
 private final static String _wl_block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
 private final static byte[] _wl_block28Bytes = _getBytes(_wl_block28);
 private final static String _wl_block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
 private final static byte[] _wl_block29Bytes = _getBytes(_wl_block29);
 private final static String _wl_block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
 private final static byte[] _wl_block30Bytes = _getBytes(_wl_block30);
 private final static String _wl_block31 = "\n   page_bookmark_mylinks_submenu_id = '";
 private final static byte[] _wl_block31Bytes = _getBytes(_wl_block31);
 // Opens the addLink call; the numeric subMenu and the escaped shortcut link are printed as its
 // two quoted arguments, split by block33.
 private final static String _wl_block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
 private final static byte[] _wl_block32Bytes = _getBytes(_wl_block32);
 private final static String _wl_block33 = "', '";
 private final static byte[] _wl_block33Bytes = _getBytes(_wl_block33);
 private final static String _wl_block34 = "');\n           }\n        }\n    }\n";
 private final static byte[] _wl_block34Bytes = _getBytes(_wl_block34);
 // Opens the script that copies the breadcrumb HTML into the parent window's path_of_active_page
 // element; block36 closes the string literal.
 private final static String _wl_block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
 private final static byte[] _wl_block35Bytes = _getBytes(_wl_block35);
 private final static String _wl_block36 = "\";\n    }\n}\n\n</script>\n\n";
 private final static byte[] _wl_block36Bytes = _getBytes(_wl_block36);
 // Opens the SMARTRENDERER object and the isBidiUser and ignoreLengthCheck variables; their values
 // are printed between blocks 37 and 41.
 private final static String _wl_block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
 private final static byte[] _wl_block37Bytes = _getBytes(_wl_block37);
 private final static String _wl_block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
 private final static byte[] _wl_block38Bytes = _getBytes(_wl_block38);
 private final static String _wl_block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
 private final static byte[] _wl_block39Bytes = _getBytes(_wl_block39);
 private final static String _wl_block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
 private final static byte[] _wl_block40Bytes = _getBytes(_wl_block40);
 private final static String _wl_block41 = ";\n\n</script>\n";
 private final static byte[] _wl_block41Bytes = _getBytes(_wl_block41);
 // submitObgForm fills the doit and obg_id hidden fields of obg_form (written by blocks 44 and 45)
 // and posts it; the create button calls it with "new_obg" and "-1".
 private final static String _wl_block42 = "\n\n<script language=\"JavaScript\">\nfunction submitObgForm(doit, obg_id) {\n    var f = document.obg_form;\n    f.doit.value = doit;\n    f.obg_id.value = obg_id;\n    f.submit();\n    return true;\n}\n</script>\n\n";
 private final static byte[] _wl_block42Bytes = _getBytes(_wl_block42);
 private final static String _wl_block43 = "\n<p>\n\n";
 private final static byte[] _wl_block43Bytes = _getBytes(_wl_block43);
 private final static String _wl_block44 = "\n\n<form method=post name=obg_form action='";
 private final static byte[] _wl_block44Bytes = _getBytes(_wl_block44);
 private final static String _wl_block45 = "'>\n    <input type=hidden name=doit value=''>\n    <input type=hidden name=obg_id value=''>\n    ";
 private final static byte[] _wl_block45Bytes = _getBytes(_wl_block45);
 private final static String _wl_block46 = "\n</form>\n\n";
 private final static byte[] _wl_block46Bytes = _getBytes(_wl_block46);
 private final static String _wl_block47 = "\n\n\n<!-- start footer -->\n\n";
 private final static byte[] _wl_block47Bytes = _getBytes(_wl_block47);
 private final static String _wl_block48 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
 private final static byte[] _wl_block48Bytes = _getBytes(_wl_block48);
 private final static String _wl_block49 = "\n// alert(sPerformance);\n</script>\n\n";
 private final static byte[] _wl_block49Bytes = _getBytes(_wl_block49);
 private final static String _wl_block50 = "\n\n</body>\n</html>\n";
 private final static byte[] _wl_block50Bytes = _getBytes(_wl_block50);
 private static JspFunctionMapper _jspx_fnmap =JspFunctionMapper.getInstance();
 // Walks from the given tag up its parent chain, calling release on each classic Tag and ignoring
 // failures; SimpleTags are passed over but their parents are still followed. A null tag does
 // nothing.
 private static void _releaseTags(JspTag tag) {Object o = tag;while (o != null) {if (o instanceof Tag) {Tag releasable = (Tag)o;o = ((Tag)o).getParent();try {releasable.release();} catch (Exception e) {}} else {o = ((SimpleTag)o).getParent();}}}

// Handles one request. It checks the login and creates the context, renders the header and
// breadcrumb, renders the console body or an access warning, and writes the footer. Cleanup always
// runs in finally, and a pending forward runs last.
public void _jspService(HttpServletRequest request, HttpServletResponse response)
throws IOException, ServletException{
    getServletConfig().getServletContext();
    JspTag _activeTag = null;
    // The page context gets a session and an 8192-byte auto-flushing buffer; the later out.clear()
    // calls before a forward can only discard output still held in this buffer.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,null, true, 8192, true);
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    // Kept so that the outer error handler can pop any nested body writers back to this one before
    // it handles the exception.
    JspWriter _originalOut = out;
    // Creates a session if there is none, because the context below is stored in session scope.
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
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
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
// Sets the HTML response headers through HTTPUtils before any dynamic content is printed.
HTTPUtils.setHttpServletResponseHeadersForHTML(response);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block3, _wl_block3Bytes);

// The context is kept in session scope and created on first use.
Object thisContext = null;
AustinContext context = null;
// Locks the session while looking up or creating the context, so two concurrent requests in one
// session cannot each create their own context and overwrite each other's.
synchronized (session) {
  context = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE); 
  if (context == null) {
    context = new AustinContext();
    pageContext.setAttribute("ctx", context, PageContext.SESSION_SCOPE); 
  }
}
_writeText(response, out, _wl_block4, _wl_block4Bytes);
// The html tag gets the RTL direction attribute only for bidi-region locales.
if(LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale()) ){
_writeText(response, out, _wl_block5, _wl_block5Bytes);
}
_writeText(response, out, _wl_block6, _wl_block6Bytes);

// Wrap the request
HttpServletRequest wrappedRequest = new FuzaoRequest(request);

// Set to 1 and left unchanged in this method, so the profile link in the finally step depends only
// on the PERF_POPUP session value.
int showPerfPopup = 1;

//try to obtain from parameters
String UserId = StringUtils.checkString(wrappedRequest.getParameter("trigo_login"), null);
// A non-null trigo_login value means the request comes from the login form, so the context is
// initialised from the request parameters before its validity is checked.
if (UserId != null) {
  //if login coming from login page
  context.initializeContextFromRequest(wrappedRequest);
}


// An invalid security context sends the user to the login page; none of the page below runs.
if (!context.getSecurityContext().isValid()) {
  //if invalid at this point, then forward to login page with JSP forward url
  String forwardURL = null;
  // The current URL is remembered for return after login only for the secure-invoker page or a
  // login attempt; for example /page.jsp?a=1 becomes "/page.jsp?a=1". In every other case the
  // forward URL is set to null.
  if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || UserId != null) {
    forwardURL = wrappedRequest.getRequestURI()+"?"+wrappedRequest.getQueryString();
  }
  context.getGUIContext().setJSPForwardURL(forwardURL);

_writeText(response, out, _wl_block1, _wl_block1Bytes);
  // Discards markup already buffered, so that the forwarded login page starts with an empty
  // response body.
  out.clear();

  String loginPageURL = Tools.getURL(context, ResourceList.PAGE_OBJ_ENTER_LOGIN);
  String[][] parameters = new String[0][0] ;

  String characterEncoding =  wrappedRequest.getCharacterEncoding() ;
  // Falls back to ISO-8859-1 when the request declares no character encoding.
  if( characterEncoding == null ) characterEncoding = "ISO-8859-1";
  
  // With no parameters, the login URL is forwarded as it is; otherwise HttpParsing.makeURI would
  // append the parameters using characterEncoding.
  if( parameters.length == 0 ) {
    pageContext.forward(loginPageURL) ;
  } 
  else {
     pageContext.forward( HttpParsing.makeURI( loginPageURL, parameters, characterEncoding ) ) ;
  }

    
  // Returns before the inner try block starts, so the finally cleanup, perf dump and thread
  // unregistration do not run on the login-forward path.
  if (true) return;  
}


try {
// Registers this page with the current thread; this is paired with FuzaoThread.unregisterThread in
// the finally step.
FuzaoThread.registerJSP(context.getPageURL(subMenu));
// The perf log is reset and the whole-page section opened here; the finally step ends that section
// and dumps the log.
context.getPerfLog().reset();
context.getPerfLog().begin("Page::"+context.getPageURL(subMenu));

// The view action is named after the page id plus "__view"; for a page id "X" the action looked up
// is "X__view".
int securityId = ObjectActionInfo.getObjectActionId(context.getPageId(subMenu)+"__view");
boolean hasPrivilege = context.getSecurityContext().hasAccess(securityId);

// Exceptional sub cases- special case ability to always access certain pages
if (ObjectActionInfo.getObjectActionName(securityId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
     || ObjectActionInfo.getObjectActionName(securityId).endsWith("PANE__view")
     || ObjectActionInfo.getObjectActionName(securityId).endsWith("SERVER__view"))
{
  // The enterprise page and any page whose view action ends in PANE__view or SERVER__view are
  // always allowed, whatever the user's access.
  hasPrivilege = true;
}

// Denied when there is no privilege, unless the page is the no-privilege, sign-out,
// effective-company, renderer or item-workflow-step page.
boolean isDenied =  false ;

   //invalid if it isn't the NO_PRIVILEGE page and no privilege
   //if is the SIGN_OUT page it is always allowed
  if ( subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&  subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !hasPrivilege && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&  subMenu != ResourceList.PAGE_OBJ_RENDERER && 
                  subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT )
    isDenied = true ;


// Pages flagged as Austin-only are denied to any context for which isAustin() is false.
boolean isDeniedAustin =  context.getPageAustinOnlyFlag(subMenu) && !context.isAustin() ; //test to see if only austin has access

if( isDenied || isDeniedAustin ) { //if either of these cases, no access
  
  // indexOf("HELP_") != 0 means the page id does not start with HELP_; help pages stay valid even
  // when denied.
  if(context.getPageId(subMenu).indexOf("HELP_")!=0){
    // An invalid context makes the body print the access warning instead of the console; the body
    // then sets the context valid again.
    context.setValid(false);
  }
}

// Records this page as the current submenu in the GUI context before the header is rendered.
context.getGUIContext().setCurrentSubMenu(subMenu);

// Used as the company id in the activity log entry when the context isAustin().
int companyID = context.getCompanyId();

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
/**
 When GB18030 is enabled, table items use the font 'SimSun-18030'.
*/
String adjustStyle = "";
// The GB18030 font style is applied only when the configuration value is exactly "on"; a missing
// value defaults to "off".
if(Configuration.getValue("GB18030_enabled", "off").equals("on"))
{
  adjustStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
}

_writeText(response, out, _wl_block9, _wl_block9Bytes);
_writeText(response, out, _wl_block10, _wl_block10Bytes);
// Printed inside the popup's td tag; when GB18030 is off it is empty and the tag keeps its default
// font.
out.print(String.valueOf(adjustStyle));
_writeText(response, out, _wl_block11, _wl_block11Bytes);
// Measures server time for the page; it is stopped in the footer, where its difference is printed
// to the client and recorded per subMenu.
AustinTimer timer = new AustinTimer();

    //Let's try speaking a different human language.           
    String locale = wrappedRequest.getParameter("locale");
    // The locale parameter is split on underscores into language, country and variant; "en_US"
    // gives Locale("en","US",""), and "fr" gives Locale("fr","",""). Empty values and the literal
    // "null" are ignored. The new locale is stored on the session-scoped context, so later
    // requests keep it.
    if(null != locale&&!locale.equals("")&&!locale.equals("null")){
      String language = "";
      String country = "";
      String variant = "";
      StringTokenizer st = new StringTokenizer(locale,"_");
      if(st.hasMoreTokens()){
        language = st.nextToken();
        if(st.hasMoreTokens()){
          country = st.nextToken();
          if(st.hasMoreTokens()){
            variant = st.nextToken();
          }
        }
      }
      context.getLocaleContext().setLocale(new Locale(language,country,variant));
    }
	// Only bit 0 of the log flag turns on activity logging: a flag of 3 gives 3 & 1 = 1 and a row
	// is inserted, while a flag of 2 gives 0 and no row is inserted.
	if ((1 & context.getSecurityContext().getLogFlag()) == 1) {   
      	int userId = context.getSecurityContext().getUserId();
      	// An Austin context logs under the page's company id, while any other context logs under
      	// the security context's company id.
      	int logCompanyId = context.isAustin() ? companyID : context.getSecurityContext().getCompanyId();
      	GenSecLogUseractivityTable.insert(context, new GenSecLogUseractivity(userId, logCompanyId, subMenu, new Date()));
    }
// Stores the current page on the local context.
context.getLocalContext().setPage(subMenu);


// Opens the header perf section; it is closed just before the body section begins.
context.getPerfLog().begin("Page::Header::"+context.getPageURL(subMenu));
// A display_look parameter rebuilds the look here, before the look's stylesheet is printed further
// down, so the new look already applies to this response.
if (null != wrappedRequest.getParameter("display_look")){
  context.getGUIContext().buildLook((String)wrappedRequest.getParameter("display_look"));
}    

// Second html and head section; the title, charset meta tag and fonts come from the context and
// UtilBean.
_writeText(response, out, _wl_block12, _wl_block12Bytes);
if(LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale()) ){
_writeText(response, out, _wl_block5, _wl_block5Bytes);
}
_writeText(response, out, _wl_block13, _wl_block13Bytes);
out.print(String.valueOf(Tools.displayTitle(context,subMenu)));
_writeText(response, out, _wl_block14, _wl_block14Bytes);
// Const.CHARSET_VALUE is printed into the Content-Type meta tag.
out.print(String.valueOf(Const.CHARSET_VALUE));
_writeText(response, out, _wl_block15, _wl_block15Bytes);
out.print(String.valueOf(UtilBean.getHeadFont()));
_writeText(response, out, _wl_block16, _wl_block16Bytes);
_writeText(response, out, _wl_block17, _wl_block17Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
// Prints the current look's stylesheet, which display_look may have just rebuilt.
out.print(String.valueOf(context.getGUIContext().getLook().getStyleSheet()));
_writeText(response, out, _wl_block2, _wl_block2Bytes);
out.print(String.valueOf(UtilBean.getAppFont(context)));
_writeText(response, out, _wl_block2, _wl_block2Bytes);


/**
 *
 * The max inactivity time (in seconds) before reaching the session time out
 * (in Configuration file).
 */
int c_maxInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);

/**
 *  The amount of time (in seconds) to warn the user BEFORE the session times out.
 */
int c_warningInterval = c_maxInterval / 6;


// The warning fires one sixth of the session lifetime before timeout. With the default 1800
// seconds the warning interval is 300 seconds, so every delay printed below is (1800 - 300) * 1000
// = 1500000 ms.
_writeText(response, out, _wl_block18, _wl_block18Bytes);
// Seconds are converted to milliseconds because the script compares the value with Date
// differences and passes it to setTimeout.
out.print(String.valueOf((c_maxInterval - c_warningInterval) * 1000));
_writeText(response, out, _wl_block19, _wl_block19Bytes);
// The warning is given in whole minutes by integer division: 300 seconds gives "5". With a maximum
// of 100 seconds the warning interval is 16 seconds and the message says "0".
out.print(String.valueOf(context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(c_warningInterval/60)+""})));
_writeText(response, out, _wl_block20, _wl_block20Bytes);
out.print(String.valueOf((c_maxInterval - c_warningInterval) * 1000));
_writeText(response, out, _wl_block21, _wl_block21Bytes);
out.print(String.valueOf((c_maxInterval - c_warningInterval) * 1000));
_writeText(response, out, _wl_block22, _wl_block22Bytes);
out.print(String.valueOf((c_maxInterval - c_warningInterval) * 1000));
_writeText(response, out, _wl_block23, _wl_block23Bytes);
out.print(String.valueOf(context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(c_warningInterval/60)+""})));
_writeText(response, out, _wl_block24, _wl_block24Bytes);
out.print(String.valueOf((c_maxInterval - c_warningInterval) * 1000));
_writeText(response, out, _wl_block25, _wl_block25Bytes);
out.print(String.valueOf((c_maxInterval - c_warningInterval) * 1000));
_writeText(response, out, _wl_block26, _wl_block26Bytes);
out.print(String.valueOf((c_maxInterval - c_warningInterval) * 1000));
_writeText(response, out, _wl_block27, _wl_block27Bytes);
out.print(String.valueOf((c_maxInterval - c_warningInterval) * 1000));
_writeText(response, out, _wl_block28, _wl_block28Bytes);
// Prints the toolbar position from UtilBean for this context.
out.print(String.valueOf(UtilBean.getToolbarPos(context)));
_writeText(response, out, _wl_block29, _wl_block29Bytes);

// page_mainframe_path_string_buffer holds the enclosing table, and path_string_buffer collects the
// breadcrumb cells from the top menu down to the current page.
StringBuffer page_mainframe_path_string_buffer = new StringBuffer();

StringBuffer path_string_buffer = new StringBuffer();


// The colour scheme is read from the page's own menu before tm2 is reassigned in the loop, so
// every separator uses the current page's scheme.
TopMenu2 tm2 = context.getMenu(subMenu);
IColorScheme colorScheme = context.getGUIContext().getColorScheme(tm2.getColorSchemeName());

page_mainframe_path_string_buffer.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

// The current page's cell is plain bold text without a link, and it takes the remaining width.
path_string_buffer.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
path_string_buffer.append("<b><font color='#111111'>");
path_string_buffer.append(tm2.getMainPageName(context));
path_string_buffer.append("</font></b></td>");

// Walks up the parent menus and puts each one in front of the path built so far. For a page in
// menu C under B under root A, the result is A, separator, B, separator, C, where A shows its name
// and B its main page name.
while (tm2.getParentMenu() != null) {
	// The top-level menu shows its own name, the others their main page name
	String pathElemenet="";
	tm2=tm2.getParentMenu();
	// A menu with no parent is the top level and shows its own name; every other menu shows its
	// main page name.
	if ( null == tm2.getParentMenu() ){	
    		pathElemenet= tm2.getName();
	} else {
    		pathElemenet= tm2.getMainPageName(context);
	}

    // Each parent goes in front of the path built so far
    StringBuffer childPath = path_string_buffer;
    // A new buffer takes the parent's linked cell and separator first and then the earlier path,
    // which places the parent in front of it.
    path_string_buffer = new StringBuffer();
    path_string_buffer.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
    path_string_buffer.append(context.getPageURL(tm2.getMainPageId()));
    path_string_buffer.append("'><b><font color='#111111'>");
    path_string_buffer.append(pathElemenet);
    path_string_buffer.append("</font></b></a></td>");
    path_string_buffer.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(context) + "</td>");
    path_string_buffer.append(childPath);
}
// Wraps the finished cells in the single-row table that is later copied into the parent window.
page_mainframe_path_string_buffer.append(path_string_buffer);
page_mainframe_path_string_buffer.append("</tr></table>");

_writeText(response, out, _wl_block30, _wl_block30Bytes);
// The shortcut script is emitted only for pages flagged as addable or bookmarkable; it registers
// this page with the left frame's last-visited module when those frames exist.
if( context.getPageAddFlag(subMenu) || context.getPageBookmarkableFlag(subMenu)) {
// Builds the shortcut anchor to this page's URL with the page title in a hover-highlighted cell;
// it is escaped for JavaScript below because it is printed inside a single-quoted literal.
String page_shortcut_linkhref = new StringBuilder()
  .append( "<a class=popupMenu target=rightframe "
)
  .append(   "href=\"" )
  .append(     context.getPageURL(subMenu) )
  .append(   "\">" )
  .append( "<td "
+"onMouseOver=this.style.backgroundColor=\"e4e4e4\" "
+"onMouseOut=this.style.backgroundColor=\"\">"
)
  .append(   context.getPageTitle( subMenu) )
  .append( "</td>"
)
  .append( "</a>" )
  .toString(); 
_writeText(response, out, _wl_block31, _wl_block31Bytes);
// The string page id becomes page_bookmark_mylinks_submenu_id, while the numeric subMenu is the
// first argument to addLink.
out.print(String.valueOf(context.getPageId(subMenu)));
_writeText(response, out, _wl_block32, _wl_block32Bytes);
out.print(String.valueOf(subMenu));
_writeText(response, out, _wl_block33, _wl_block33Bytes);
out.print(String.valueOf(StringUtils.escapeForJS(page_shortcut_linkhref)));
_writeText(response, out, _wl_block34, _wl_block34Bytes);
}
_writeText(response, out, _wl_block35, _wl_block35Bytes);
// The breadcrumb table HTML is inserted into the double-quoted string assigned to the parent's
// path_of_active_page.
out.print(String.valueOf(page_mainframe_path_string_buffer.toString()));
_writeText(response, out, _wl_block36, _wl_block36Bytes);
// Writes the numeric and string page identifiers as hidden inputs named pageId and pageStr.
out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
out.println("<input type=hidden name=pageStr value='"+context.getPageId(subMenu)+"'>");
// Closes the header perf section and opens the body section, which is closed after the console or
// warning is written.
context.getPerfLog().end("Page::Header::"+context.getPageURL(subMenu));
context.getPerfLog().begin("Page::Body::"+context.getPageURL(subMenu));



//No access deny
if( !context.isValid()) {

    // Reached when the privilege checks called setValid(false): a warning paragraph replaces the
    // console, and the context is made valid again so the next request in the session starts
    // valid.
    out.println(context.getGUIContext().getLook().startParagraph(subMenu,context.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),-1));
    out.println(context.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
    out.println(context.getGUIContext().getLook().endParagraph());
    // revalidate the context
    context.setValid(true);
} else { 

// Valid path: the client-side message constants, bidi flag and length-check flag are written
// before the console.
_writeText(response, out, _wl_block37, _wl_block37Bytes);
out.print(String.valueOf(StringUtils.escapeForJS(context.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
_writeText(response, out, _wl_block38, _wl_block38Bytes);
out.print(String.valueOf(StringUtils.escapeForJS(context.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
_writeText(response, out, _wl_block39, _wl_block39Bytes);
// Emits the JavaScript literal true or false according to whether the context locale is in a bidi
// region.
out.print(String.valueOf(LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale()) ? "true" : "false"));
_writeText(response, out, _wl_block40, _wl_block40Bytes);
// ignoreLengthCheck is true only when the default locale is exactly "ja_JP".
out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
_writeText(response, out, _wl_block41, _wl_block41Bytes);



_writeText(response, out, _wl_block42, _wl_block42Bytes);

    IConsole accessControlGroupConsole;
    // The console writes straight to the page writer; the order start, display, end opens the
    // table form, fills it and closes it.
    accessControlGroupConsole = new ACGConsole(context, wrappedRequest, out, subMenu);
    accessControlGroupConsole.startTableForm();
    accessControlGroupConsole.display();
    accessControlGroupConsole.endTableForm();

// Setup common backlink link parameters
  BackLink defaultLink = new BackLink(wrappedRequest);
  // Collects the bottom buttons; they are printed after the scroller further down.
  ButtonList bottomButtonList = new ButtonList();
  // The link back to this page carries the console's own back-link parameters, so pages opened
  // from here can return to the same console state.
  BackLink backLink = defaultLink.addNewLink(Tools.getURL(context,subMenu),
                                             context.getMessage(ResourceList.ACG_INFO_ACCESS_CONTROL_GROUP_CONSOLE).toString(),
                                             accessControlGroupConsole.getBackLinkParameters());

  // The default back link built from the request is always the first button.
  bottomButtonList.addButton(context, defaultLink);

      // The create button appears only with the modify-roles access; its onclick posts obg_form
      // with doit "new_obg" and obg_id "-1".
      if (context.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access)) {

        bottomButtonList.addButton(UtilBean.getSubmitButtonJS(context,
                           context.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON_LONG),
                           context.getMessage(ResourceList.ACG_INFO_CREATE_NEW_ACCESS_CONTROL_GROUP).toString(),
                           "onclick='submitObgForm(\"new_obg\", \"-1\"); return false'" ,true, (String)context.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_NEW).toString()  ));
      }

    // The edit-system-wide-access button is always added; its onclick runs the script that this
    // action object supplies, and its form is written below together with backLink.
    EditSystemWideAccessWA editSystemWideAccessWA = new EditSystemWideAccessWA(context);
  bottomButtonList.addButton(UtilBean.getSubmitButtonJS(context,
                              (String)context.getMessage(ResourceList.ACG_INFO_EDIT_SYSTEM_WIDE_ACCESS).toString(),
                              "onclick='"+editSystemWideAccessWA.getJsSubmit()+"'" ,true,null
                              ));

_writeText(response, out, _wl_block43, _wl_block43Bytes);
// The look's scroller is printed for the button list, followed by the buttons themselves.
out.println(context.getGUIContext().getLook().getScroller(subMenu,bottomButtonList));
out.println(bottomButtonList.display()); 

_writeText(response, out, _wl_block2, _wl_block2Bytes);
// Writes the system-wide access form and its script with backLink, so the button's submit script
// has a form to post.
out.print(String.valueOf(EditSystemWideAccessWA.getFormAndJS(context, backLink)));
_writeText(response, out, _wl_block44, _wl_block44Bytes);
// obg_form posts to the edit access control group page.
out.print(String.valueOf(Tools.getURL(context,ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP)));
_writeText(response, out, _wl_block45, _wl_block45Bytes);
// Adds the back-link fields to obg_form, so the edit page can return here with the console state.
out.print(String.valueOf(backLink.getIntoForm()));
_writeText(response, out, _wl_block46, _wl_block46Bytes);
   /**
* The reload and redisplay forms...
 */
accessControlGroupConsole.displayReloadForm();

_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block47, _wl_block47Bytes);
}

// Closes the body perf section that was opened after the header.
context.getPerfLog().end("Page::Body::"+context.getPageURL(subMenu));

// Opens the footer script that measures client time; the server time is appended to the same
// sPerformance string before block49 closes the script.
_writeText(response, out, _wl_block48, _wl_block48Bytes);

    try {

       // Timer failures are caught and printed, so the footer and bottom row are still written.
       timer.stop();

       out.println("sPerformance += \"[Server (ms): "+timer.getDiff()+"]\";");
       // Records this page's server time under subMenu.
       AustinPerformance.update(subMenu,timer.getDiff());
       
    } catch (Throwable e) {
      e.printStackTrace();
    }

_writeText(response, out, _wl_block49, _wl_block49Bytes);

 // Writes the look's bottom row for this page before the closing body and html tags.
 out.println(context.getGUIContext().getLook().displayBottomRow(subMenu));

_writeText(response, out, _wl_block50, _wl_block50Bytes);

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

} catch (Throwable e) {
  // On any rendering failure, the output becomes a script that sends the top window to the static
  // error page with the user's locale setting, which is an empty string when none is stored.
  String locale = StringUtils.checkString(context.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");
  String error = "<script language=\"JavaScript\">\n";
  error += "top.document.location.href = \""+Tools.getURL(context,ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+locale+"\"\n";
  error += "</script>\n";
  
  try {
    
    // Only failures that are not AustinException are logged as errors here.
    if (!(e instanceof AustinException)) {
      Logger.getLogger("jsp.footer").error("Not an AustinException",e);
    }

    // When exception_visible is "true" and the context isAustin(), the redirect script is replaced
    // by the rendered stack trace.
    if ("true".equals(Configuration.getValue("exception_visible","")) && context.isAustin()) {
          CharArrayWriter caw = new CharArrayWriter(1000);
          PrintWriter pw = new PrintWriter(caw);
          e.printStackTrace(pw);
          error = UtilBean.showError(context,caw.toString());
          pw.close();
      }

  } catch (Throwable e1) {
  } finally {
    // Always writes either the redirect script or the stack trace, even when logging or formatting
    // inside this handler failed.
    out.println(error);
  }

} finally {
  /**
   * Finalize the page
   */
  try {
  
    
    // The database context is cleaned up, the page perf section is ended and a transaction is
    // started for the perf dump; dump returns the profile id that the popup link uses.
    context.getDBContext().cleanUp();
    context.getPerfLog().end("Page::"+context.getPageURL(subMenu));
    context.getDBContext().useTransaction();
    int id = context.getPerfLog().dump();

   try {
     // The profile link is shown only when PERF_POPUP is in the session and showPerfPopup is 1; a
     // failure here is logged and does not stop the commit.
     if (context.getSessionContext().getFromSession("PERF_POPUP")!=null && showPerfPopup == 1 ) {
        String retURL = Tools.getURL(context,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+id;
        String actionButton = UtilBean.getSubmitButtonJS(context, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+retURL+"'); return false;\"", false, null);
        out.println(UtilBean.showResult(context,"Profile info for "+id+" ready at "+actionButton));
     }          
   } catch (Throwable e) {
      Logger.getLogger("jsp.footer").error("Could not display popup",e);
   }

    // Commits the perf dump; any failure in this block rolls back instead, and the database
    // context is cleaned up in both cases.
    context.getDBContext().commit();

  } catch (Throwable e) {
    context.getDBContext().rollback();
    e.printStackTrace();
    Logger.getLogger("jsp.footer").error("Performance: rollback",e);
  } finally {
    context.getDBContext().cleanUp();
  }

 
    // Ends the thread registration made at the start of the inner try block, whether the page
    // succeeded or failed.
    FuzaoThread.unregisterThread();

}



// A forward requested during rendering runs only after cleanup. Its parameters are joined as
// "?k1=v1&k2=v2" in HashMap iteration order, so their order is not fixed.
if (null != context && null != context.getGUIContext() && context.getGUIContext().isJSPForwardSet() ) {
    StringBuffer strBuff = new StringBuffer("");
    HashMap forwardParam = context.getGUIContext().getJSPForwardParams();
    if (null != forwardParam && forwardParam.size() > 0 ) {
        Iterator forwardKeyItr = forwardParam.entrySet().iterator();
        int i = 0;
        while ( forwardKeyItr.hasNext() ) {
            Map.Entry pair = (Map.Entry) forwardKeyItr.next();
            String key = (String) pair.getKey();
            String value = (String) pair.getValue();
            if ( 0 == i )
                strBuff.append("?" + key + "=" + value + "");
            else
                strBuff.append("&" + key + "=" + value + "");
            i++;
        }
    }
    // The query is encoded as UTF-8 and its bytes are read back as ISO8859-1 characters; "é"
    // becomes the two characters "Ã©".
    String forwardURL = context.getGUIContext().getJSPForwardURL() + new String(strBuff.toString().getBytes("UTF-8"), "ISO8859-1");
    // Clears the stored forward URL so that later requests in the same session do not forward
    // again.
    context.getGUIContext().setJSPForwardURL( null );
    // Discards the rendered page so the forwarded resource starts with an empty response body.
    out.clear();
    pageContext.forward( forwardURL );
    return;
}

_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);

}catch( Throwable e){
// A SkipPageException ends the page without error handling; any other exception pops nested
// writers back to the original one, releases active tags (none are active here) and passes the
// error to the page context.
if (!(e instanceof SkipPageException)){
while (out != null && out != _originalOut) out = pageContext.popBody();
_releaseTags(_activeTag);
pageContext.handlePageException(e);
}
}
}
}
