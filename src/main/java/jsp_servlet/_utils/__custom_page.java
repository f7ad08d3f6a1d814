/*
 * Renders a custom page: it sends a fixed HTML shell of pre-encoded markup blocks, mixes in values
 * from a session-scoped AustinContext, and in the middle runs a script chosen by the script_name
 * or script_id request parameter, giving that script the request, response, output writer and
 * parameters. A request without a valid security context is forwarded to the login page before any
 * page markup is rendered. Otherwise, access checks decide whether the body shows a privilege
 * warning or the script output. A timer and perf-log sections bracket the header and body, and a
 * finally block always closes the DB transaction and unregisters the thread. After rendering, a
 * forward URL stored in the GUI context replaces the page if one is set, and any uncaught error
 * goes to the container's page exception handling.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.DirectoriesEnum;
import com.ibm.ccd.common.enums.gen.ScriptContextEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.interpreter.engine.Script;
import com.ibm.ccd.common.interpreter.util.ScriptUtils;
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
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;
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
 * Implements StaleIndicator so the container can ask, through _isStale, whether the page source or
 * any of its included fragments has changed. All fields are static and shared by every request;
 * per-request state lives only in the locals of _jspService.
 */
public final class __custom_page extends JspBase implements StaleIndicator {


/**
 * Page constant used for every page-keyed lookup below: title, URL, page id, menu, view action,
 * log entry and performance bucket.
 */
static int subMenu = ResourceList.PAGE_OBJ_CUSTOM_PAGE;

//logger for errors while rendering the custom page.
static Logger logger = Logger.getLogger("jsp.custom_page");

private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

/**
 * Walks from the given tag up through its parents and releases every classic Tag on the way, so
 * tag handlers let go of their state after a failed page.
 */
private static void releaseTags(JspTag tag) {
    Object current = tag;
    while (current != null) {
        if (current instanceof Tag) {
            Tag releasing = (Tag) current;
            current = releasing.getParent();
            try {
                releasing.release();
            } catch (Exception rexc) {
                // release failures are ignored
            }
            // The parent is read before release is called because release may reset the handler's
            // fields. Release failures are swallowed so the walk still reaches the outermost tag.
            continue;
        }
        // SimpleTag has no release method, so it is only stepped over on the way up.
        current = ((SimpleTag) current).getParent();
    }
}

/**
 * Asks the container's stale checker through the servlet context. The cast requires the context to
 * implement StaleChecker.
 */
public boolean _isStale() {
    ServletContext context = getServletConfig().getServletContext();
    return (_staticIsStale((StaleChecker)context));
}

/**
 * Returns true as soon as the page or any one of its included fragments is reported stale against
 * its recorded timestamp. The scan stops at the first stale resource, and false means none of the
 * six resources changed.
 */
public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/utils/custom_page.jsp", 1196976836000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    return false;
}

/**
 * Cleared only by getBytes when the encoding is unsupported. Once it is false, every write falls
 * back to printing the text.
 */
private static boolean encodedBytesOk = true;
/**
 * The charset the block byte arrays are encoded in. writeText compares the response charset
 * against it by exact, case-sensitive string match.
 */
private static final String originalEncoding = "UTF-8";
/**
 * Writes the pre-encoded bytes only while the response charset matches them exactly. For example,
 * a response set to ISO-8859-1, or to lowercase utf-8, fails the match in hasEncodingChanged and
 * gets the text printed instead. The byte path casts out to ByteWriter, so it needs the
 * container's writer type.
 */
private static void writeText(ServletResponse response, JspWriter out,
String text, byte[] bytes)
throws IOException {
//Write the pre-encoded bytes while the response still uses the original
//encoding; otherwise fall back to printing the text.
if (!encodedBytesOk || hasEncodingChanged(response))
out.print(text);
else
((ByteWriter)out).write(bytes, text);
}
/**
 * Splits the name on both slash and backslash and rejects it if any segment, after trimming, is
 * exactly two dots. For example, reports/page passes, while reports/../x and reports\ .. \x fail.
 * An empty name has no segments and passes.
 */
private static boolean isInsideScriptsDir(String name) {
StringTokenizer parts = new StringTokenizer(name, "/\\");
while (parts.hasMoreTokens()) {
if ("..".equals(parts.nextToken().trim())) return false;
}
return true;
}
/**
 * Uses an exact string comparison, so a null charset, or a different spelling of the same charset,
 * counts as changed.
 */
private static boolean hasEncodingChanged(ServletResponse response) {
String charset = response.getCharacterEncoding();
if (originalEncoding.equals(charset)) return false;
return true;
}
/**
 * Runs once per block at class load. On an unsupported encoding it returns null and clears
 * encodedBytesOk, so writeText never hands that null array to the writer.
 */
private static byte[] getBytes(String text) {
try {
return text.getBytes(originalEncoding);
} catch (UnsupportedEncodingException ex) {
encodedBytesOk = false;
return null;
}
}

/**
 * Each blockN string is a fixed run of page markup or script text, cut wherever a dynamic value is
 * spliced in, and blockNBytes holds the same text pre-encoded. _jspService writes the blocks in
 * order, so a block that ends in the middle of an attribute or a string must be followed by
 * exactly the value it expects.
 */
private final static String block0 =
"<!-- {COPYRIGHT-TOP} -\n" +
"- Licensed Materials - Property of Contoso Ltd.\n" +
"- 5724-I68\n" +
"-\n" +
"- (C) Copyright Contoso Ltd. 2000, 2006\n" +
"-\n" +
"- US Government Users Restricted Rights - Use, duplication, or\n" +
"- disclosure restricted by GSA ADP Schedule Contract with Contoso Ltd.\n" +
"- {COPYRIGHT-END} -->\n" +
"\n" +
"\n" +
"";
private final static byte[]  block0Bytes = getBytes( block0 );


private final static String block1 =
"\n" +
"";
private final static byte[]  block1Bytes = getBytes( block1 );


private final static String block2 =
"\n" +
"\n" +
"";
private final static byte[]  block2Bytes = getBytes( block2 );


private final static String block3 =
"\n" +
"\n" +
"\n" +
"";
private final static byte[]  block3Bytes = getBytes( block3 );


/**
 * block4, block5 and block6 form the opening html tag. block5 adds the right-to-left attribute and
 * is written only for bidi locales.
 */
private final static String block4 =
"\n" +
"<html ";
private final static byte[]  block4Bytes = getBytes( block4 );


private final static String block5 =
" dir=\"RTL\" ";
private final static byte[]  block5Bytes = getBytes( block5 );


private final static String block6 =
">\n" +
"";
private final static byte[]  block6Bytes = getBytes( block6 );


private final static String block7 =
"<!-- \n" +
"-- Contoso Ltd. Confidential\n" +
"-- OCO Source Materials\n" +
"-- 5724-I68.\n" +
"-- (C) Copyright Contoso Ltd. 2000, 2004 - All Rights Reserved.\n" +
"-- US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"-- restricted by GSA ADP Schedule Contract with Contoso Ltd.\n" +
"-->\n" +
"";
private final static byte[]  block7Bytes = getBytes( block7 );


private final static String block8 =
"\n" +
"\n" +
"<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n" +
"\n" +
"";
private final static byte[]  block8Bytes = getBytes( block8 );


private final static String block9 =
"\n" +
"\n" +
"<script>var initialTime = (new Date()).valueOf();</script>\n" +
"\n" +
"";
private final static byte[]  block9Bytes = getBytes( block9 );


/**
 * block10 and block11 enclose the optional font style attribute inside a JavaScript string that
 * builds the popup showing the selected option text.
 */
private final static String block10 =
"\n" +
"<script language=\"JavaScript\">\n" +
"var pagectx = new Object();\n" +
"var oPopup = window.createPopup();\n" +
"\n" +
"function show(obj)\n" +
"{   \n" +
"    \n" +
"    var display='<table><tr><td nowrap ";
private final static byte[]  block10Bytes = getBytes( block10 );


private final static String block11 =
" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n" +
"\n" +
"    var selectedIndex = obj.selectedIndex;\n" +
"\n" +
"    // If nothing is selected the index will be -1\n" +
"    // which we don't want to attempt to retrieve the text for...\n" +
"    if (selectedIndex >= 0)\n" +
"    {\n" +
"        display+=obj.options[obj.selectedIndex].text;\n" +
"    }\n" +
"\n" +
"    display+='</td></tr></table>';\n" +
"    oPopup.document.body.innerHTML =display; \n" +
"    var popupBody = oPopup.document.body; \n" +
"    // The following popup object is used only to detect what height the\n" +
"    // displayed popup object should be using the scrollHeight property.\n" +
"    // This is important because the size of the popup object varies\n" +
"    // depending on the length of the definition text. This first\n" +
"    // popup object is not seen by the user.\n" +
"    oPopup.show(0, 0, 0, 25); \n" +
"    var realWidth= popupBody.scrollWidth;\n" +
"    // Hides the dimension detector popup object.\n" +
"    oPopup.hide(); \n" +
"    \n" +
"    var lefter2 = event.offsetY+0;\n" +
"    var topper2 = event.offsetX+0; \n" +
"    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n" +
"}\n" +
"</script>\n" +
"\n" +
"<script>var initialTime = (new Date()).valueOf();</script>\n" +
"";
private final static byte[]  block11Bytes = getBytes( block11 );


private final static String block12 =
"\n" +
"\n" +
"<html ";
private final static byte[]  block12Bytes = getBytes( block12 );


private final static String block13 =
">\n" +
"<head>\n" +
"<title>";
private final static byte[]  block13Bytes = getBytes( block13 );


private final static String block14 =
"</title>\n" +
"<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n" +
"<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n" +
"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
private final static byte[]  block14Bytes = getBytes( block14 );


private final static String block15 =
"\">\n" +
"\n" +
"";
private final static byte[]  block15Bytes = getBytes( block15 );


private final static String block16 =
"\n" +
"<script src=\"/js/tools.js\"></script>\n" +
"\n" +
"";
private final static byte[]  block16Bytes = getBytes( block16 );


private final static String block17 =
"\n" +
"<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n" +
"<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n" +
"<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n" +
"<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n" +
"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n" +
"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n" +
"\n" +
"<script>\n" +
"function nyi() { alert('not yet implemented');}\n" +
"Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n" +
"//Menu.prototype.mouseHoverDisabled = true;\n" +
"Menu.prototype.showTimeout = 250;\n" +
"Menu.prototype.closeTimeout = 250;\n" +
"</script>\n" +
"\n" +
"\n" +
"";
private final static byte[]  block17Bytes = getBytes( block17 );


/**
 * block18 to block28 form the session-timeout script. Each block ends where either the warning
 * delay in milliseconds or the localized timeout message is printed, so the print calls in
 * _jspService must keep this order.
 */
private final static String block18 =
"\n" +
"<script language=\"JavaScript\">\n" +
"\n" +
"\n" +
"    setLastPostTime();\n" +
"    \n" +
"    if (parent){\n" +
"\t        parent.top.lastPostTime = (new Date()).valueOf();\n" +
"        }//This will take care of any child and parent frame timer issues.\n" +
"    if (opener){\n" +
"\t        opener.top.lastPostTime = (new Date()).valueOf();\n" +
"        }// This will take care of the scenario where current window is opened as a popup \n" +
"    \n" +
"    function resetTrigoSessionIE4()\n" +
"    {\n" +
"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n" +
"        if (timeSinceLastPost >= ";
private final static byte[]  block18Bytes = getBytes( block18 );


private final static String block19 =
")\n" +
"        {\n" +
"            if (window.confirm(\"";
private final static byte[]  block19Bytes = getBytes( block19 );


private final static String block20 =
"\"))\n" +
"            {\n" +
"                var f = document.reset_session_form;\n" +
"                f.submit();\n" +
"                window.setTimeout(\"resetTrigoSessionIE4()\", ";
private final static byte[]  block20Bytes = getBytes( block20 );


private final static String block21 =
");\n" +
"            }\n" +
"        }\n" +
"        else\n" +
"        {\n" +
"            window.setTimeout(\"resetTrigoSessionIE4()\", ";
private final static byte[]  block21Bytes = getBytes( block21 );


private final static String block22 =
"-timeSinceLastPost);\n" +
"        }\n" +
"    }\n" +
"\n" +
"    function resetTrigoSessionPopup(a) {\n" +
"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n" +
"        if (timeSinceLastPost >= ";
private final static byte[]  block22Bytes = getBytes( block22 );


private final static String block23 =
")\n" +
"        {\n" +
"            h = 100;\n" +
"            w = 100;\n" +
"            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n" +
"            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n" +
"            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n" +
"\n" +
"            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n" +
"            reset_session_window.document.writeln('<html><body>');\n" +
"            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n" +
"            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n" +
"            reset_session_window.document.writeln('    if (window.confirm(\"";
private final static byte[]  block23Bytes = getBytes( block23 );


private final static String block24 =
"\"))');\n" +
"            reset_session_window.document.writeln('    {');\n" +
"            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n" +
"            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
private final static byte[]  block24Bytes = getBytes( block24 );


private final static String block25 =
");');\n" +
"            reset_session_window.document.writeln('    }');\n" +
"            reset_session_window.document.writeln('<\\/script>');\n" +
"            reset_session_window.document.writeln('</body></html>');\n" +
"            reset_session_window.close();\n" +
"        }\n" +
"        else\n" +
"        {\n" +
"            window.setTimeout(\"resetTrigoSessionPopup()\", ";
private final static byte[]  block25Bytes = getBytes( block25 );


private final static String block26 =
"-timeSinceLastPost);\n" +
"        }\n" +
"    }\n" +
"\n" +
"    if (IE4)\n" +
"    {\n" +
"        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n" +
"        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n" +
"        document.writeln(\" action='/blank.jsp'></form>\");\n" +
"        window.setTimeout(\"resetTrigoSessionIE4()\", ";
private final static byte[]  block26Bytes = getBytes( block26 );


private final static String block27 =
");\n" +
"    }\n" +
"    else\n" +
"    {\n" +
"        window.setTimeout(\"resetTrigoSessionPopup()\", ";
private final static byte[]  block27Bytes = getBytes( block27 );


private final static String block28 =
");\n" +
"    }\n" +
"</script>\n" +
"\n" +
"<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n" +
"\n" +
"";
private final static byte[]  block28Bytes = getBytes( block28 );


private final static String block29 =
"\n" +
"\n" +
"<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n" +
"\n" +
"<style type=\"text/css\">\n" +
".coolButton\t{width: 20; height: 20; margin: 1px;}\n" +
"</style>\n" +
"\n" +
"</head>\n" +
"\n" +
"<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n" +
"";
private final static byte[]  block29Bytes = getBytes( block29 );


private final static String block30 =
"\n" +
"\n" +
"<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n" +
"\n" +
"<script language='JavaScript'>\n" +
"\n" +
"var page_bookmark_mylinks_extra = '';\n" +
"var page_bookmark_mylinks_title = '';\n" +
"var page_bookmark_mylinks_submenu_id = '';\n" +
"var page_bookmark_mylinks_groupid = '';\n" +
"";
private final static byte[]  block30Bytes = getBytes( block30 );


/**
 * block31 to block34 register the page as a link in the left frame's last-visited module. They are
 * written only for addable or bookmarkable pages.
 */
private final static String block31 =
"\n" +
"   page_bookmark_mylinks_submenu_id = '";
private final static byte[]  block31Bytes = getBytes( block31 );


private final static String block32 =
"';\n" +
"   var trigoframe = top.frames[0];\n" +
"    if (trigoframe != null)\n" +
"    {\n" +
"        var contentframe = trigoframe.frames[0];\n" +
"        if (contentframe != null)\n" +
"        {\n" +
"           var leftfrm = contentframe.frames[0];\n" +
"           if (leftfrm != null\n" +
"               && leftfrm.LastVisitedModule != null\n" +
"               && leftfrm.LastVisitedModule.instance != null)\n" +
"           {\n" +
"               leftfrm.LastVisitedModule.instance.addLink('";
private final static byte[]  block32Bytes = getBytes( block32 );


private final static String block33 =
"', '";
private final static byte[]  block33Bytes = getBytes( block33 );


private final static String block34 =
"');\n" +
"           }\n" +
"        }\n" +
"    }\n" +
"";
private final static byte[]  block34Bytes = getBytes( block34 );


private final static String block35 =
"\n" +
"\n" +
"if (window.parent)\n" +
"{\n" +
"    if (window.parent.document.getElementById(\"path_of_active_page\"))\n" +
"    {\n" +
"        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
private final static byte[]  block35Bytes = getBytes( block35 );


private final static String block36 =
"\";\n" +
"    }\n" +
"}\n" +
"\n" +
"</script>\n" +
"\n" +
"";
private final static byte[]  block36Bytes = getBytes( block36 );


/**
 * block37 to block41 define JavaScript strings and flags. Each value printed between them is
 * closed by the quote or semicolon at the start of the next block.
 */
private final static String block37 =
"\n" +
"\n" +
"<script>\n" +
"function smartrenderer()\n" +
"{\n" +
"  this.SYNC_FAIL_JS = \"";
private final static byte[]  block37Bytes = getBytes( block37 );


private final static String block38 =
"\";\n" +
"  this.ITEM_MODIFIED_JS = \"";
private final static byte[]  block38Bytes = getBytes( block38 );


private final static String block39 =
"\";\n" +
"  return this;\n" +
"}\n" +
"\n" +
"var  SMARTRENDERER = smartrenderer();\n" +
"\n" +
"//to indicate if current user is in bidi region. \n" +
"var isBidiUser = ";
private final static byte[]  block39Bytes = getBytes( block39 );


private final static String block40 =
";\n" +
"\n" +
"//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n" +
"//input more chars and then convert them to the final string.\n" +
"var ignoreLengthCheck = ";
private final static byte[]  block40Bytes = getBytes( block40 );


private final static String block41 =
";\n" +
"\n" +
"</script>\n" +
"";
private final static byte[]  block41Bytes = getBytes( block41 );


private final static String block42 =
"\n" +
"\n" +
"\n" +
"<!-- start footer -->\n" +
"\n" +
"";
private final static byte[]  block42Bytes = getBytes( block42 );


private final static String block43 =
"\n" +
"\n" +
"<script>\n" +
"if (null != initialTime)\n" +
"{\n" +
"  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n" +
"}\n" +
"";
private final static byte[]  block43Bytes = getBytes( block43 );


private final static String block44 =
"\n" +
"// alert(sPerformance);\n" +
"</script>\n" +
"\n" +
"";
private final static byte[]  block44Bytes = getBytes( block44 );


private final static String block45 =
"\n" +
"\n" +
"</body>\n" +
"</html>\n" +
"";
private final static byte[]  block45Bytes = getBytes( block45 );


/**
 * Uses an 8192-byte buffer with autoflush and creates the session if needed. The response is
 * declared UTF-8 both as a header and as the content type, which keeps writeText on its byte path.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException,IOException{
    getServletConfig().getServletContext();
    JspTag tag = null;
PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this ,request, response, null, true, 8192, true);
response.setHeader("Content-Type", "text/html;charset=UTF-8");
    
    JspWriter out = pageContext.getOut();
    JspWriter __originalOut = out;

    // getSession(true) always yields a session, which the synchronized block below locks.
    HttpSession session = request.getSession(true);
    try{

// Setting UTF-8 before the first block makes hasEncodingChanged false, so the pre-encoded bytes
// are used from the start.
response.setContentType("text/html;charset=UTF-8");
writeText(response, out, block0, block0Bytes );

writeText(response, out, block1, block1Bytes );

writeText(response, out, block1, block1Bytes );

writeText(response, out, block1, block1Bytes );

writeText(response, out, block1, block1Bytes );

writeText(response, out, block1, block1Bytes );

writeText(response, out, block2, block2Bytes );

writeText(response, out, block1, block1Bytes );

writeText(response, out, block2, block2Bytes );

writeText(response, out, block2, block2Bytes );

writeText(response, out, block2, block2Bytes );

writeText(response, out, block3, block3Bytes );

writeText(response, out, block1, block1Bytes );

writeText(response, out, block1, block1Bytes );

writeText(response, out, block1, block1Bytes );

writeText(response, out, block1, block1Bytes );

writeText(response, out, block1, block1Bytes );

writeText(response, out, block1, block1Bytes );

writeText(response, out, block1, block1Bytes );

writeText(response, out, block1, block1Bytes );

writeText(response, out, block2, block2Bytes );

HTTPUtils.setHttpServletResponseHeadersForHTML(response);

writeText(response, out, block2, block2Bytes );

writeText(response, out, block3, block3Bytes );

AustinContext ctx = null;
// Locking the session stops two concurrent requests of one session from each creating and storing
// their own AustinContext. The first request stores it and later ones reuse it.
synchronized (session)
{
    ctx = (AustinContext)pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
    if (ctx == null)
    {
        ctx = new AustinContext();
        pageContext.setAttribute("ctx", ctx,PageContext.SESSION_SCOPE);    
    }
}

writeText(response, out, block4, block4Bytes );

  if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
{

writeText(response, out, block5, block5Bytes );

}

writeText(response, out, block6, block6Bytes );

// From here on, every use of request, including the script context, receives this wrapper instead
// of the container's request.
request = new FuzaoRequest(request);

boolean perfPopupFlag = true;

// When trigo_login is present, the context is initialized from the request before the validity
// check below, so that check sees the result.
String trigoLogin = StringUtils.checkString(request.getParameter("trigo_login"),null);
if(null != trigoLogin)
    ctx.initializeContextFromRequest(request);

if(!ctx.getSecurityContext().isValid())
{
    // The return URL, made of the URI plus the query string, is kept only for the secure-invoker
    // page or a login request. Otherwise null replaces any earlier forward URL.
    String temp = (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin)?(request.getRequestURI()+"?"+request.getQueryString()):null;
    ctx.getGUIContext().setJSPForwardURL(temp);

writeText(response, out, block1, block1Bytes );

    // Discarding the buffered output works because nothing has been committed yet. A committed
    // response would make both clear and forward fail.
    out.clear();
    String retVal = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ENTER_LOGIN);
String params[][] = {};
String charset = request.getCharacterEncoding();
if(charset == null)
	charset = "ISO-8859-1";
// params is an empty array, so the first branch forwards to the login URL as is. Returning here
// happens before the try below, so no thread registration or perf-log section has been started
// that would need closing.
if(params.length == 0){
pageContext.forward(retVal);
return;
}else
{          
pageContext.forward(HttpParsing.makeURI(retVal, params, charset));
return;
}          
}
// END FORWARD

try {
    // Paired with FuzaoThread.unregisterThread in the finally block below, which runs however the
    // body ends. The perf log is reset here and its Page:: section is closed in that same finally.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));
    // Looks up the page's view action by appending __view to the page id. The name checks below
    // grant access anyway to the enterprise page and to any action ending in PANE__view or
    // SERVER__view.
    int pageId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
    boolean hasAccess = ctx.getSecurityContext().hasAccess(pageId);

    if(ObjectActionInfo.getObjectActionName(pageId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(pageId).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(pageId).endsWith("SERVER__view"))
        hasAccess = true;

    // A privilege error needs missing access on a page outside the listed exempt pages. austinOnly
    // marks pages reserved for isAustin users. Pages whose id starts with HELP_ are never
    // invalidated, and the invalid flag is read and reset when the body is rendered.
    boolean privilegeError = ( subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
                               !hasAccess && 
                               subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != ResourceList.PAGE_OBJ_RENDERER &&
                               subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT );
    boolean austinOnly = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());
    if((privilegeError || austinOnly) && !(ctx.getPageId(subMenu).indexOf("HELP_")==0))
    {
        ctx.setValid(false);
    }

    ctx.getGUIContext().setCurrentSubMenu(subMenu);
    int companyId = ctx.getCompanyId();

writeText(response, out, block2, block2Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block7, block7Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block8, block8Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );

// When GB18030_enabled is on, a font-family attribute is injected into the popup cell markup
// between block10 and block11. Otherwise the empty string leaves the cell unchanged.
String fontStyle = "";
if (Configuration.getValue("GB18030_enabled","off").equals("on"))
    fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";

writeText(response, out, block9, block9Bytes );

writeText(response, out, block10, block10Bytes );
out.print( fontStyle );
writeText(response, out, block11, block11Bytes );

// The timer is created before locale handling, logging and rendering, and stopped near the footer.
// Its difference becomes the server time appended to sPerformance.
AustinTimer t = new AustinTimer();

// An empty value or the literal string null is ignored. Tokens split on underscore fill language,
// country and variant in that order. For example, en_US gives en, US and an empty variant, and any
// tokens past the third are ignored.
String localeParam = request.getParameter("locale");
if (null != localeParam && !localeParam.equals("") && !localeParam.equals("null"))
{
    String country = "";
    String language = "";
    String variant = "";
    StringTokenizer localeTokens = new StringTokenizer(localeParam, "_");
    if (localeTokens.hasMoreTokens())
    {
        language = localeTokens.nextToken();
        if (localeTokens.hasMoreTokens())
        {
            country = localeTokens.nextToken();
            if (localeTokens.hasMoreTokens())
                variant = localeTokens.nextToken();
        }
    }
    ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
}

// record the page visit when user activity logging is enabled
if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
{
    // The lowest bit of the log flag turns page-visit logging on: a flag of 3 logs, because 3 & 1
    // is 1, while 2 does not. Austin users are logged under the company id read from ctx earlier;
    // others are logged under their security context's company.
    int userId = ctx.getSecurityContext().getUserId();
    int logCompanyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
    GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, logCompanyId, subMenu, new Date()));
}

ctx.getLocalContext().setPage(subMenu);
ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu));

// display_look rebuilds the GUI look before the stylesheet is printed from it further down.
if (null != request.getParameter("display_look"))
    ctx.getGUIContext().buildLook(request.getParameter("display_look"));

// A second html tag, with the same optional right-to-left attribute, opens the head section that
// carries the title and charset meta tag.
writeText(response, out, block12, block12Bytes );
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
{
writeText(response, out, block5, block5Bytes );
}
writeText(response, out, block13, block13Bytes );
out.print( Tools.displayTitle(ctx,subMenu)  );
writeText(response, out, block14, block14Bytes );
out.print( Const.CHARSET_VALUE);
writeText(response, out, block15, block15Bytes );

out.print( UtilBean.getHeadFont() );

writeText(response, out, block16, block16Bytes );

writeText(response, out, block17, block17Bytes );

writeText(response, out, block2, block2Bytes );
out.print( ctx.getGUIContext().getLook().getStyleSheet() );
writeText(response, out, block2, block2Bytes );
out.print( UtilBean.getAppFont(ctx) );
writeText(response, out, block2, block2Bytes );

// max_inactive_interval is read in seconds, with 1800 passed to checkInt as the fallback, and a
// sixth of it is the warning lead. With 1800, the lead is 300 seconds, every timer value printed
// below is (1800-300)*1000 = 1500000 ms, and the message gets 300/60 = 5 minutes. Integer division
// rounds down, so 100 gives a lead of 16 seconds and a message of 0 minutes.
int max_interval;
max_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),1800);
int interval_to_warn_user;
interval_to_warn_user = max_interval/6;// 5 mins for 30 mins session

writeText(response, out, block18, block18Bytes );
out.print( (max_interval-interval_to_warn_user)*1000 );
writeText(response, out, block19, block19Bytes );
out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[]{interval_to_warn_user/60+""}) );
writeText(response, out, block20, block20Bytes );
out.print( (max_interval-interval_to_warn_user)*1000 );
writeText(response, out, block21, block21Bytes );
out.print( (max_interval-interval_to_warn_user)*1000 );
writeText(response, out, block22, block22Bytes );
out.print( (max_interval-interval_to_warn_user)*1000 );
writeText(response, out, block23, block23Bytes );
out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[]{interval_to_warn_user/60+""}) );
writeText(response, out, block24, block24Bytes );
out.print( (max_interval-interval_to_warn_user)*1000 );
writeText(response, out, block25, block25Bytes );
out.print( (max_interval-interval_to_warn_user)*1000 );
writeText(response, out, block26, block26Bytes );
out.print( (max_interval-interval_to_warn_user)*1000 );
writeText(response, out, block27, block27Bytes );
out.print( (max_interval-interval_to_warn_user)*1000 );
writeText(response, out, block28, block28Bytes );
out.print( UtilBean.getToolbarPos(ctx) );
writeText(response, out, block29, block29Bytes );

// Builds the breadcrumb table. The current page's main page name is a plain bold cell, and each
// step up the parent chain puts a linked cell and a separator image in front of it. For a chain A
// > B > C starting at C, the result reads A, separator, B, separator, C.
StringBuffer popupName = new StringBuffer();
StringBuffer parentMenuName = new StringBuffer();
TopMenu2 menuTemp = ctx.getMenu(subMenu);
IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(menuTemp.getColorSchemeName());
popupName.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
parentMenuName.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
parentMenuName.append("<b><font color='#111111'>");
parentMenuName.append(menuTemp.getMainPageName(ctx));
parentMenuName.append("</font></b></td>");
while(menuTemp.getParentMenu()!=null)
{
    menuTemp = menuTemp.getParentMenu();
    // The topmost menu shows its own name; menus in between show their main page name.
    String name = null == menuTemp.getParentMenu() ? menuTemp.getName() : menuTemp.getMainPageName(ctx);
    // Swapping buffers prepends: the new cells go into a fresh buffer and the earlier text is
    // appended after them.
    StringBuffer tempBuffer = parentMenuName;
    parentMenuName = new StringBuffer();
	parentMenuName.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
    parentMenuName.append(ctx.getPageURL(menuTemp.getMainPageId()));
    parentMenuName.append("'><b><font color='#111111'>");
    parentMenuName.append(name);
	parentMenuName.append("</font></b></a></td>");
	parentMenuName.append("<td valign='middle'>"+colorScheme.getSeparatorImgTag(ctx)+"</td>");
    parentMenuName.append(tempBuffer);
}
popupName.append(parentMenuName);
popupName.append("</tr></table>");

writeText(response, out, block30, block30Bytes );
if ( (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) ){
// The tab title HTML is escaped for JavaScript because it is printed inside a single-quoted string
// between block33 and block34.
String tabTitleHTML = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + ctx.getPageTitle(subMenu) + "</td></a>";
writeText(response, out, block31, block31Bytes );
out.print( ctx.getPageId(subMenu));
writeText(response, out, block32, block32Bytes );
out.print( subMenu);
writeText(response, out, block33, block33Bytes );
out.print( StringUtils.escapeForJS(tabTitleHTML));
writeText(response, out, block34, block34Bytes );
}
writeText(response, out, block35, block35Bytes );
// The breadcrumb HTML lands inside a double-quoted JavaScript string that sets path_of_active_page
// in the parent window.
out.print( popupName.toString());
writeText(response, out, block36, block36Bytes );

out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");
ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));
ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));
// An invalid context from the access checks above shows a warning instead of running the script.
// The flag is reset because ctx lives in the session and would otherwise invalidate the next page
// as well.
if(!ctx.isValid()) 
{
	out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),-1));
	out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
    out.println(ctx.getGUIContext().getLook().endParagraph());
    ctx.setValid(true);
}
else
{
writeText(response, out, block37, block37Bytes );
out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));
writeText(response, out, block38, block38Bytes );
out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
writeText(response, out, block39, block39Bytes );
out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false");
writeText(response, out, block40, block40Bytes );
out.print( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false");
writeText(response, out, block41, block41Bytes );

writeText(response, out, block2, block2Bytes );
String scriptName = StringUtils.checkString(request.getParameter("script_name"),null);
            String scriptId = StringUtils.checkString(request.getParameter("script_id"),null);

			String filename;
			
			// script_name is used only when script_id is missing or empty. A name with a ..
			// segment yields a null filename and the missing-info message. Otherwise the id is
			// parsed and the file name is the first column of the first row the query returns.
			if ((scriptId==null || "".equals(scriptId)) && scriptName!=null)
			 filename = isInsideScriptsDir(scriptName) ? DirectoriesEnum.TRIGO_APP_SCRIPTS_DIR_ENUM.str+scriptName : null;
            else if (scriptId==null || "".equals(scriptId))
             filename = null;
            else {
             String[][] rows = (String[][])QueryExec.getScriptNameFromIdQ(ctx,new Integer(scriptId)).execute();
             filename = (rows != null && rows.length > 0) ? rows[0][0] : null;
            }
            if (filename!=null){
                try{
                    // Any failure while loading or running the script is logged and shown as a
                    // render error, and the page then continues with the footer.
                    Script script = Script.getScriptFromDocstore(ctx,null,filename,true);
                    if (script !=null) {
                        HashMap scriptContext = new HashMap();
                        scriptContext.put(ScriptContextEnum.HTTP_REQUEST_ENUM.db, request);
                        scriptContext.put(ScriptContextEnum.CTX_ENUM.db, ctx);
                        // The script writes into the page through an autoflushing PrintWriter over
                        // out, so its output lands between the header and the footer blocks.
                        scriptContext.put(ScriptContextEnum.OUT_ENUM.db, new PrintWriter(out,true));
                        // Errors and warnings share one writer built over an in-memory
                        // StringBuffer.
                        PrintWriter err_wrn_writer = ScriptUtils.getPrintWriter(new StringBuffer(),"Custom Page","Name of page");
                        scriptContext.put(ScriptContextEnum.ERR_ENUM.db,err_wrn_writer);
                        scriptContext.put(ScriptContextEnum.WRN_ENUM.db,err_wrn_writer);
                        scriptContext.put("remote_addr",request.getRemoteAddr());
                        scriptContext.put("remote_host",request.getRemoteAddr());
                        scriptContext.put("scheme",request.getScheme());
                        scriptContext.put("protocol",request.getProtocol());
                        scriptContext.put("is_secure",request.isSecure());
                        HashMap request_map = new HashMap();
                        Enumeration parameter_names =request.getParameterNames();
                        Object keyStr = null;
                        Object valueObj = null;

                        // Each parameter goes both into request_map and in as a top-level key. A
                        // single value becomes a string, and several values become a map built by
                        // buildHashMapFromArray. Keys put before this loop, such as remote_addr or
                        // scheme, can be replaced by a parameter of the same name.
                        while(parameter_names.hasMoreElements()){
                            keyStr = parameter_names.nextElement();
                            valueObj = request.getParameterValues((String)keyStr);
                            if(((String[])valueObj).length==1) valueObj = ((String[])valueObj)[0];
                            else
                                valueObj = ScriptUtils.buildHashMapFromArray((String[])valueObj);
                            request_map.put(keyStr,valueObj);
                            scriptContext.put(keyStr,valueObj);
                        }
                        scriptContext.put(ScriptContextEnum.HTTP_RESPONSE_ENUM.db,response);
                        scriptContext.put(ScriptContextEnum.REQUEST_ENUM.db, request_map);
                        // Putting the response and request again after the loop keeps them under
                        // their keys even if a parameter shares one of those names.
                        scriptContext.put(ScriptContextEnum.HTTP_REQUEST_ENUM.db, request);
                        script.run(ctx,"Custom Page Script",scriptContext);
                    }
                }catch (Exception e)
                {
                    logger.error("Error in rendering the custom page",e);
                    out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.CUSTOMIZATION_INFO_ERROR_RENDER_CUSTOM_PAGE)));
                }

            } else {
                 // No usable file name, either from a rejected script_name or from missing
                 // parameters, produces the missing-info message in place of script output.
                 out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.CUSTOMIZATION_INFO_MISSING_INFO_FOR_CUSTOM_PAGE)));
            }

writeText(response, out, block2, block2Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block42, block42Bytes );
}

ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu));

writeText(response, out, block43, block43Bytes );
// Timer errors are only printed, so a failure here never stops the footer from being written.
try
{
    t.stop();

        // Appends the server time to the sPerformance variable opened in block43, and records the
        // same difference under this page in AustinPerformance.
        out.println("sPerformance += \"[Server (ms): " + t.getDiff() + "]\";");
        AustinPerformance.update(subMenu,t.getDiff());
}
catch(Throwable e)
{
    e.printStackTrace();
}

writeText(response, out, block44, block44Bytes );

// The look's bottom row is printed between the performance script and the closing body and html
// tags of block45.
out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

writeText(response, out, block45, block45Bytes );

writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block1, block1Bytes );
writeText(response, out, block2, block2Bytes );
writeText(response, out, block1, block1Bytes );

}
catch (Throwable e)
{
    // send the browser to the static error page in the user's locale
    String userLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
    // The default error output is a script that sends the top window to the static error page,
    // passing the user's locale setting as the locale parameter.
    String errorScript = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + userLocale + "\"\n" + "</script>\n";
    try
    {
        // Exceptions that are not AustinException are logged to the footer logger before the
        // display is chosen.
        if (!(e instanceof AustinException))
            Logger.getLogger("jsp.footer").error("Not an AustinException", e);
        // Only when exception_visible is exactly true and the user passes isAustin is the redirect
        // replaced by the stack trace shown through showError.
        if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
        {
            CharArrayWriter traceBuffer = new CharArrayWriter(1000);
            PrintWriter traceWriter = new PrintWriter(traceBuffer);
            e.printStackTrace(traceWriter);
            errorScript = UtilBean.showError(ctx, traceBuffer.toString());
            traceWriter.close();
        }
    }
    catch (Throwable ignored) {}
    finally
    {
        // The finally block prints whichever script was chosen, even if logging or capturing the
        // trace failed.
        out.println(errorScript);
    }
}
finally
{
try
{
    // The DB context is cleaned before the perf log is closed and dumped inside the transaction
    // opened by useTransaction. The commit below ends that transaction, and any failure in these
    // steps rolls it back instead.
    ctx.getDBContext().cleanUp();
    
    ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
    ctx.getDBContext().useTransaction();
    int profile_id = ctx.getPerfLog().dump();
    try 
    { 
        // When the session holds PERF_POPUP, a link to the profile analysis page for the dumped
        // profile id is printed. A failure here is only logged and does not prevent the commit.
        if((null != ctx.getSessionContext().getFromSession("PERF_POPUP")) && (perfPopupFlag))
        {
            String page = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
            page += "?profile_id="+profile_id;
            out.println(UtilBean.showResult(ctx, "Profile info for "+profile_id+" ready at "+UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>","onClick=\"openTrigoPopupWin('"+page+"'); return false;\"",false,null)));
        }
    }catch (Throwable e){Logger logger = Logger.getLogger("jsp.footer");logger.error("Could not display popup",e);}
ctx.getDBContext().commit();
}
catch (Throwable e)
{
ctx.getDBContext().rollback();
                    e.printStackTrace();
                    Logger logger = Logger.getLogger("jsp.footer");
                    logger.error("Performance: rollback", e);
}
finally 
{
    // cleanUp runs again after whichever of commit or rollback happened.
    ctx.getDBContext().cleanUp();
}
// Unregisters the thread registered at the start of the try, on both the normal and the error path
// of the body.
FuzaoThread.unregisterThread();
}

    // FORWARD PAGE IF REQUIRED
    if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
    {
        // A forward URL set in the GUI context during rendering replaces the rendered page. Its
        // parameters become ?key=value&key=value in map iteration order, without URL encoding.
        StringBuffer queryString = new StringBuffer("");
        HashMap hashmap = ctx.getGUIContext().getJSPForwardParams();
        
        if(null != hashmap && hashmap.size() > 0)
        {
            int i=0;
            for (Iterator it = hashmap.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry)it.next();
                String key = (String)entry.getKey();
                String value = (String)entry.getValue();
                if(i == 0)
                    queryString.append("?"+key+"="+value+"");
                else
                    queryString.append("&"+key+"="+value+"");
                i++;
            }
        }
        // The query string's UTF-8 bytes are read back one byte per char as ISO8859-1, so a
        // character such as ü, which takes two bytes, becomes two chars in the URL.
        String retVal = ctx.getGUIContext().getJSPForwardURL()+(new String(queryString.toString().getBytes("UTF-8"), "ISO8859-1"));
        // Clearing the URL keeps the session-scoped context from forwarding again on the next
        // request.
        ctx.getGUIContext().setJSPForwardURL(null);
// Discards the rendered output before forwarding. clear requires that the buffer has not been
// flushed yet.
out.clear();
pageContext.forward(retVal);
return;
    }
    // END FORWAD
writeText(response, out, block1, block1Bytes );

writeText(response, out, block1, block1Bytes );

writeText(response, out, block1, block1Bytes );

    }catch(Throwable t){
         // SkipPageException ends the page quietly. Any other error first unwinds nested body
         // writers back to the original out, releases tags, and then goes to the container's page
         // exception handling.
         if(t instanceof SkipPageException)
              return;
         while (out != null && out != __originalOut)
             out = pageContext.popBody();

         releaseTags(tag);

         pageContext.handlePageException(t);
    }
}
}
