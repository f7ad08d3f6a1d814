/*
 * Renders a page that, under the shared header, lists the script console and script sandbox pages
 * the user may view, each with its title and description. It first finds or creates the session's
 * AustinContext. A user without a valid security context is forwarded to the login page. Otherwise
 * the page writes its head, a session-timeout script, a breadcrumb trail and the two optional
 * paragraphs. Static markup sits in paired string and byte constants that _writeText emits, with
 * per-request values printed between them, while _isStale and _hasEncodingChanged serve the
 * container's reload and encoding choices. In the signed-in branch, errors become an error-page
 * script and a finally block closes the performance log, commits or rolls back the database work
 * and unregisters the thread, after which a forward URL left on the GUI context can send the
 * request elsewhere.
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
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Page servlet whose _jspService does all the rendering; implementing StaleIndicator lets the
 * container call _isStale to decide whether to reload it.
 */
public final class __scripts_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

    /**
     * Starts true and is cleared by _getBytes if ISO-8859-1 is unavailable. It must stay declared
     * before the block constants: static initializers run in order, so an initializer placed later
     * would reset it to true after _getBytes had cleared it.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * The encoding the byte blocks are made in; _hasEncodingChanged compares the response encoding
     * against it.
     */
    private final static java.lang.String  _WL_ORIGINAL_ENCODING   = "ISO-8859-1";

    /**
     * Static markup is split into numbered blocks that _jspService writes in sequence, with
     * per-request values printed between blocks, so a block often ends mid-tag or mid-script;
     * block 18, for example, ends just before a timeout number.
     */
    private final static java.lang.String _wl_block0 ="<!---- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- © Copyright Example Corp. 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n\n";

    /**
     * Each block is paired with its bytes, encoded once at class load so _writeText can skip
     * per-request encoding; the array is null if encoding failed.
     */
    private final static byte[] _wl_block0Bytes = _getBytes( _wl_block0 );

    private final static java.lang.String  _wl_block1              ="\n";
    private final static byte[]   _wl_block1Bytes = _getBytes( _wl_block1 );

    private final static java.lang.String  _wl_block2              ="\n\n";
    private final static byte[]   _wl_block2Bytes = _getBytes( _wl_block2 );

    private final static java.lang.String  _wl_block3              ="\n\n\n";
    private final static byte[]   _wl_block3Bytes = _getBytes( _wl_block3 );

    private final static java.lang.String  _wl_block4              ="\n<html ";
    private final static byte[]   _wl_block4Bytes = _getBytes( _wl_block4 );

    /**
     * Written only for bidi locales, into both opening html tags the page emits.
     */
    private final static java.lang.String  _wl_block5              =" dir=\"RTL\" ";
    private final static byte[]   _wl_block5Bytes = _getBytes( _wl_block5 );

    private final static java.lang.String  _wl_block6              =">\n";
    private final static byte[]   _wl_block6Bytes = _getBytes( _wl_block6 );

    private final static java.lang.String  _wl_block7              ="<!-- \n-- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";
    private final static byte[]   _wl_block7Bytes = _getBytes( _wl_block7 );

    private final static java.lang.String  _wl_block8              ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private final static byte[]   _wl_block8Bytes = _getBytes( _wl_block8 );

    private final static java.lang.String  _wl_block9              ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private final static byte[]   _wl_block9Bytes = _getBytes( _wl_block9 );

    private final static java.lang.String  _wl_block10              ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private final static byte[]   _wl_block10Bytes = _getBytes( _wl_block10 );

    private final static java.lang.String  _wl_block11              =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private final static byte[]   _wl_block11Bytes = _getBytes( _wl_block11 );

    private final static java.lang.String  _wl_block12              ="\n\n<html ";
    private final static byte[]   _wl_block12Bytes = _getBytes( _wl_block12 );

    private final static java.lang.String  _wl_block13              =">\n<head>\n<title>";
    private final static byte[]   _wl_block13Bytes = _getBytes( _wl_block13 );

    private final static java.lang.String  _wl_block14              ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private final static byte[]   _wl_block14Bytes = _getBytes( _wl_block14 );

    private final static java.lang.String  _wl_block15              ="\">\n\n";
    private final static byte[]   _wl_block15Bytes = _getBytes( _wl_block15 );

    private final static java.lang.String  _wl_block16              ="\n<script src=\"/js/tools.js\"></script>\n\n";
    private final static byte[]   _wl_block16Bytes = _getBytes( _wl_block16 );

    private final static java.lang.String  _wl_block17              ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private final static byte[]   _wl_block17Bytes = _getBytes( _wl_block17 );

    /**
     * Blocks 18 to 28 together make the client session-timeout script; every number printed
     * between them is the same millisecond delay, except the two prompt messages.
     */
    private final static java.lang.String  _wl_block18              ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private final static byte[]   _wl_block18Bytes = _getBytes( _wl_block18 );

    private final static java.lang.String  _wl_block19              =")\n        {\n            if (window.confirm(\"";
    private final static byte[]   _wl_block19Bytes = _getBytes( _wl_block19 );

    private final static java.lang.String  _wl_block20              ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private final static byte[]   _wl_block20Bytes = _getBytes( _wl_block20 );

    private final static java.lang.String  _wl_block21              =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private final static byte[]   _wl_block21Bytes = _getBytes( _wl_block21 );

    private final static java.lang.String  _wl_block22              ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private final static byte[]   _wl_block22Bytes = _getBytes( _wl_block22 );

    private final static java.lang.String  _wl_block23              =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private final static byte[]   _wl_block23Bytes = _getBytes( _wl_block23 );

    private final static java.lang.String  _wl_block24              ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private final static byte[]   _wl_block24Bytes = _getBytes( _wl_block24 );

    private final static java.lang.String  _wl_block25              =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private final static byte[]   _wl_block25Bytes = _getBytes( _wl_block25 );

    private final static java.lang.String  _wl_block26              ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private final static byte[]   _wl_block26Bytes = _getBytes( _wl_block26 );

    private final static java.lang.String  _wl_block27              =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private final static byte[]   _wl_block27Bytes = _getBytes( _wl_block27 );

    private final static java.lang.String  _wl_block28              =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private final static byte[]   _wl_block28Bytes = _getBytes( _wl_block28 );

    private final static java.lang.String  _wl_block29              ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private final static byte[]   _wl_block29Bytes = _getBytes( _wl_block29 );

    private final static java.lang.String  _wl_block30              ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private final static byte[]   _wl_block30Bytes = _getBytes( _wl_block30 );

    private final static java.lang.String  _wl_block31              ="\n   page_bookmark_mylinks_submenu_id = '";
    private final static byte[]   _wl_block31Bytes = _getBytes( _wl_block31 );

    private final static java.lang.String  _wl_block32              ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private final static byte[]   _wl_block32Bytes = _getBytes( _wl_block32 );

    private final static java.lang.String  _wl_block33              ="', '";
    private final static byte[]   _wl_block33Bytes = _getBytes( _wl_block33 );

    private final static java.lang.String  _wl_block34              ="');\n           }\n        }\n    }\n";
    private final static byte[]   _wl_block34Bytes = _getBytes( _wl_block34 );

    private final static java.lang.String  _wl_block35              ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private final static byte[]   _wl_block35Bytes = _getBytes( _wl_block35 );

    private final static java.lang.String  _wl_block36              ="\";\n    }\n}\n\n</script>\n\n";
    private final static byte[]   _wl_block36Bytes = _getBytes( _wl_block36 );

    private final static java.lang.String  _wl_block37              ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private final static byte[]   _wl_block37Bytes = _getBytes( _wl_block37 );

    private final static java.lang.String  _wl_block38              ="\";\n  this.ITEM_MODIFIED_JS = \"";
    private final static byte[]   _wl_block38Bytes = _getBytes( _wl_block38 );

    private final static java.lang.String  _wl_block39              ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private final static byte[]   _wl_block39Bytes = _getBytes( _wl_block39 );

    private final static java.lang.String  _wl_block40              =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private final static byte[]   _wl_block40Bytes = _getBytes( _wl_block40 );

    private final static java.lang.String  _wl_block41              =";\n\n</script>\n";
    private final static byte[]   _wl_block41Bytes = _getBytes( _wl_block41 );

    private final static java.lang.String  _wl_block42              ="\n\n\n<!-- start footer -->\n\n";
    private final static byte[]   _wl_block42Bytes = _getBytes( _wl_block42 );

    private final static java.lang.String  _wl_block43              ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private final static byte[]   _wl_block43Bytes = _getBytes( _wl_block43 );

    private final static java.lang.String  _wl_block44              ="\n// alert(sPerformance);\n</script>\n\n";
    private final static byte[]   _wl_block44Bytes = _getBytes( _wl_block44 );

    private final static java.lang.String  _wl_block45              ="\n\n</body>\n</html>\n";
    private final static byte[]   _wl_block45Bytes = _getBytes( _wl_block45 );

/**
 * Page identifier used for every context lookup in this page: title, URL, menu, access checks,
 * activity log and performance statistics.
 */
static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SCRIPTS_PAGES;
    /**
     * Walks from a tag up through its parents, calling release on each classic Tag and swallowing
     * any exception so one failing tag does not stop the walk; SimpleTag instances are not
     * released, only passed through to their parent, and the loop ends when getParent returns
     * null.
     */
    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag t){
        Object o = t;
        while ( o != null){
            if (o instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag tt = (javax.servlet.jsp.tagext.Tag) o;
                o = ((javax.servlet.jsp.tagext.Tag)o).getParent();
                try {
                    tt.release();
                }
                catch(Exception e) {
                }
            }
            else {
                o = ((javax.servlet.jsp.tagext.SimpleTag)o).getParent();
            }
        }
    }
      private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();

/**
 * The container asks this whether to reload the page; it passes the servlet context, cast to
 * StaleChecker, to the static check.
 */
public boolean _isStale() {
  return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
}


  /**
   * Returns true as soon as checker.isResourceStale reports any of six resources, this page and
   * five included utility fragments, as stale; checks run in the listed order and stop at the
   * first hit, and false means none was reported.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale(
      "/administration/scripts_help.jsp",
      1196979708000L,
      "9.2.2.0",
      "America/Los_Angeles"
    )) return true;
    if (checker.isResourceStale(
      "//utils/login_footer.jsp.include",
      1196976837000L,
      "9.2.2.0",
      "America/Los_Angeles"
    )) return true;
    if (checker.isResourceStale(
      "//utils/header.jsp.include",
      1196976837000L,
      "9.2.2.0",
      "America/Los_Angeles"
    )) return true;
    if (checker.isResourceStale(
      "//utils/footer.jsp.include",
      1196976837000L,
      "9.2.2.0",
      "America/Los_Angeles"
    )) return true;
    if (checker.isResourceStale(
      "//utils/menus.jsp.include",
      1196976837000L,
      "9.2.2.0",
      "America/Los_Angeles"
    )) return true;
    if (checker.isResourceStale(
      "//utils/login.jsp.include",
      1196976837000L,
      "9.2.2.0",
      "America/Los_Angeles"
    )) return true;
    return false;
  }

/**
 * Returns false when the response encoding is one of four single-byte names treated as matching
 * the pre-encoded blocks, and true for anything else, including a null encoding, which sends
 * _writeText down the character path.
 */
private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response){
	String encoding = response.getCharacterEncoding();
	if (_WL_ORIGINAL_ENCODING.equals(encoding) ||
		"Cp1252".equals(encoding) ||
		"ISO8859_1".equals(encoding) ||
		"ASCII".equals(encoding))
		return false;
	if (_WL_ORIGINAL_ENCODING.equals(encoding))
		return false;
	return true;
}

/**
 * Writes one static block: when bytes were made and the encoding is unchanged, the pre-encoded
 * bytes go to the container's ByteWriter together with the text; otherwise the string is printed
 * and the writer encodes it. The byte path assumes the page writer is a ByteWriter.
 */
private static void _writeText(javax.servlet.ServletResponse response,javax.servlet.jsp.JspWriter writer,java.lang.String text,byte[] text_bytes)
  throws java.io.IOException{

	if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response))
		((weblogic.servlet.jsp.ByteWriter)writer).write(text_bytes, text);
	else
		writer.print(text);
}
/**
 * Encodes a block in ISO-8859-1 during static initialization; on UnsupportedEncodingException it
 * clears _WL_ENCODED_BYTES_OK, so every later _writeText call prints strings, and returns null in
 * place of the bytes.
 */
private static byte[] _getBytes(String s){
	try{
		return s.getBytes(_WL_ORIGINAL_ENCODING);
	}catch(java.io.UnsupportedEncodingException e){
		_WL_ENCODED_BYTES_OK = false;
		return null;
	}
}
  /**
   * Handles each request: the outer try routes any Throwable other than SkipPageException to the
   * page context's error handling, while the inner try, catch and finally cover only the signed-in
   * branch.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    getServletConfig().getServletContext();

    javax.servlet.jsp.tagext.JspTag _activeTag = null;
    __scripts_help page = this;
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // The page context gets a session, an 8192-character buffer and autoflush. The login and
    // forward-URL steps clear this buffer and forward, which works only while nothing has been
    // flushed, so the output written before them must stay under the buffer size.
    javax.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(this, request, response, //WLS
      null, true, 8192, true);
    // Content type is fixed to ISO-8859-1, the encoding the block bytes are made in.
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    javax.servlet.jsp.JspWriter writer = out;
    // Session creation is forced so the lock and the session-scoped lookup below always have a
    // session to use.
    HttpSession session = request.getSession(true);

    try {

// Output starts with a notice comment and blank lines; these stay in the buffer and are discarded
// if the login forward clears it.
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
_writeText(response,out,_wl_block1,_wl_block1Bytes);
_writeText(response,out,_wl_block2,_wl_block2Bytes);
        com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);
_writeText(response,out,_wl_block2,_wl_block2Bytes);
_writeText(response,out,_wl_block3,_wl_block3Bytes);
 // Gets the session's AustinContext or creates and stores one, reading and storing under the
 // session lock so concurrent requests locking the same session object end up sharing one context.
 // This ctx carries security, locale, GUI, performance and database state for the rest of the
 // request.
 AustinContext ctx=null; synchronized(session){ctx=(AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);if(ctx==null){ctx=new AustinContext();pageContext.setAttribute("ctx",ctx, PageContext.SESSION_SCOPE);  }}
_writeText(response,out,_wl_block4,_wl_block4Bytes);

    // Bidi locales get dir=RTL on the opening html tag; the same test is repeated for the second
    // html tag and emitted to the client as isBidiUser.
    if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
    {

_writeText(response,out,_wl_block5,_wl_block5Bytes);

    }

_writeText(response,out,_wl_block6,_wl_block6Bytes); 
 // All later parameter, URI and encoding reads go through req, the FuzaoRequest wrapper, not the
 // raw request.
 HttpServletRequest req = new FuzaoRequest(request);
    boolean isInitialEntry = true;

    // A trigo_login value that StringUtils.checkString leaves non-null makes the context
    // initialize itself from this request before validity is tested below.
    String trigoLogin = req.getParameter("trigo_login");
    trigoLogin = StringUtils.checkString(trigoLogin, null);
    if (null != trigoLogin)
        ctx.initializeContextFromRequest(req);

    // Without a valid security context nothing more of the page is rendered: the return location
    // is recorded and the request is forwarded to the login page.
    if (ctx.getSecurityContext().isValid() == false)
    {
        String originationPage = null;

        // A return URL, the request URI plus query string, is recorded only for the secure invoker
        // page or a login attempt; in every other case null is stored, clearing any earlier
        // forward URL.
        if((subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != trigoLogin))
        {
            originationPage = req.getRequestURI() + "?" + req.getQueryString();
        }

        ctx.getGUIContext().setJSPForwardURL(originationPage);
_writeText(response,out,_wl_block1,_wl_block1Bytes);
 
        // Clearing the buffer drops the notice and html tag already written, since the forward
        // must start from an empty, uncommitted response.
        out.clear();
        // Login page address is resolved from the context; the parameter table built below from
        // map only changes the URI when it has entries.
        String address = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
        HashMap map = new HashMap();
        Set set =  map.entrySet();
        String[][] params = new String[set.size()][];
        Iterator itr= set.iterator();
        int i = 0;
        while(itr.hasNext())
        {
            Map.Entry entry = (Map.Entry)itr.next();
            params[i] = new String[2];
            params[i][0] = (String)entry.getKey();
            params[i][1] = (String)entry.getValue();
            i++;
        }
        // The request encoding, or ISO-8859-1 when the request has none, is passed to makeURI
        // along with the parameters.
        String charset = req.getCharacterEncoding();
        if (charset == null) {
            charset = "ISO-8859-1";
        }
        if(params.length == 0)
        {
             pageContext.forward(address);
            // Returning here skips both the page body and the forward-URL check at the end of the
            // method.
            return;
        } else{
             pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(address, params, charset));
            return;
        }
    }
    else
    {
        // Everything from here to the catch renders the page; the finally block below runs whether
        // rendering succeeds or throws, and closes the database work and performance log.
        try {

            // Registers the page URL with FuzaoThread; unregisterThread at the end of the finally
            // block keeps the two calls paired.
            FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
            // The performance log is reset and a Page section opened; its end is in the finally
            // block, with Header and Body sections nested inside it.
            ctx.getPerfLog().reset();
            ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
            // Access is checked on the object action named by the page id plus "__view"; the
            // enterprise page's action and any action ending in PANE__view or SERVER__view are
            // granted regardless of the security context.
            int oaID = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
            boolean hasAccess = ctx.getSecurityContext().hasAccess(oaID);
            if(ObjectActionInfo.getObjectActionName(oaID).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
               ObjectActionInfo.getObjectActionName(oaID).endsWith("PANE__view") ||
               ObjectActionInfo.getObjectActionName(oaID).endsWith("SERVER__view"))
            {
                hasAccess = true;
            }
            // A page is invalid when the user lacks access and it is not one of the exempt pages:
            // no-privilege, sign-out, effective-company, renderer or item workflow step.
            boolean isInvalid = ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
                                  subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
                                  !hasAccess &&
                                  subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
                                  subMenu != ResourceList.PAGE_OBJ_RENDERER &&
                                  subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
                                  subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
            // Pages flagged Austin-only are invalid whenever ctx.isAustin is false, whatever the
            // access result.
            if (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin())
                isInvalid = true;
            // Only page ids that do not start with HELP_ get the context marked invalid, so a
            // HELP_ page renders its normal body even without access; the flag set here is read
            // back at the body step.
            if((isInvalid) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0)) {
                ctx.setValid(false);
            }
            ctx.getGUIContext().setCurrentSubMenu(subMenu);
            // companyId is read once here and used for the activity log when the context is
            // Austin.
            int companyId = ctx.getCompanyId();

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

	        // When configuration key GB18030_enabled is "on", the popup cell in the show() script
	        // gets an inline GB18030 font-family style; otherwise an empty string is printed and
	        // the cell has no style attribute.
	        String gb18030 = "";
            if (Configuration.getValue("GB18030_enabled", "off").equals("on")){
        	    gb18030 = "style=\"font-family:宋体-18030\"";
            }
_writeText(response,out,_wl_block9,_wl_block9Bytes);
_writeText(response,out,_wl_block10,_wl_block10Bytes);
out.print( String.valueOf(gb18030));
_writeText(response,out,_wl_block11,_wl_block11Bytes);
 // Timer whose difference is printed as server time and passed to AustinPerformance near the
 // footer.
 AustinTimer austinTimer = new AustinTimer();
            String newLocale = req.getParameter("locale");
            // A locale parameter, unless null, empty or the text "null", replaces the context
            // locale, which lives in the session and so also applies to later requests.
            if(null != newLocale && !newLocale.equals("") && !newLocale.equals("null"))
            {
                String lang = "";
                String country = "";
                String variant = "";
                // Splits on underscores into language, country and variant, leaving missing parts
                // empty: "fr_CA" gives fr, CA and "", "en" gives only a language, and for
                // "a_b_c_d" the fourth token is ignored.
                StringTokenizer stLocale = new StringTokenizer(newLocale, "_");
                if(stLocale.hasMoreTokens())
                {
                    lang = stLocale.nextToken();
                    if(stLocale.hasMoreTokens())
                    {
                        country = stLocale.nextToken();
                        if(stLocale.hasMoreTokens())
                        {
                            variant = stLocale.nextToken();
                        }
                    }
                }
                ctx.getLocaleContext().setLocale(new Locale(lang, country, variant));
            }

            // Bit 1 of the security context's log flag turns on user-activity logging; other bits
            // are not tested here, so a flag of 3 logs and a flag of 2 does not.
            if((ctx.getSecurityContext().getLogFlag() & 1)==1)
            {
                int userId = ctx.getSecurityContext().getUserId();
                // Austin contexts log against the context company read earlier, all others against
                // the user's company from the security context.
                int companyAtID = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
                GenSecLogUseractivityTable.insert(ctx,
                                                  new GenSecLogUseractivity(userId,
                                                                            companyAtID,
                                                                            subMenu,
                                                                            new java.util.Date()));
            }

            // The context remembers this page as the one being shown.
            ctx.getLocalContext().setPage(subMenu); // keep track of what page we are in.
            // Header performance section; it is ended right after the hidden page inputs are
            // written.
            ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
            //First check to see if user has changed look
            if(null != req.getParameter("display_look"))
            {
                ctx.getGUIContext().buildLook(req.getParameter("display_look").toString());
            }

_writeText(response,out,_wl_block12,_wl_block12Bytes);

    if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
    {

_writeText(response,out,_wl_block5,_wl_block5Bytes);

    }

_writeText(response,out,_wl_block13,_wl_block13Bytes);
 // The page title for subMenu fills the title element; the charset meta tag after it prints
 // Const.CHARSET_VALUE.
 out.print( String.valueOf(Tools.displayTitle(ctx, subMenu)));
_writeText(response,out,_wl_block14,_wl_block14Bytes);
 out.print( String.valueOf(Const.CHARSET_VALUE)); 
_writeText(response,out,_wl_block15,_wl_block15Bytes);
 out.print( String.valueOf(UtilBean.getHeadFont()));
_writeText(response,out,_wl_block16,_wl_block16Bytes);
_writeText(response,out,_wl_block17,_wl_block17Bytes);
_writeText(response,out,_wl_block2,_wl_block2Bytes);
 out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
_writeText(response,out,_wl_block2,_wl_block2Bytes);
 out.print( String.valueOf(UtilBean.getAppFont(ctx)));
_writeText(response,out,_wl_block2,_wl_block2Bytes);
 /**
            Get the max allowed inactive interval.
            Note that its in seconds. If not configured, default to 1800 secs (i.e. 30 mins)
            **/
            int maxIdleTime = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
            /**
            Alert the client 1/6 of the max idle time before the session times out.
            **/
            int offset = maxIdleTime/6;
// The timeout script prompts before session expiry. The delay printed into each slot is
// (maxIdleTime - offset) seconds in milliseconds, and the prompt gets offset in whole minutes.
// With the default 1800 seconds, offset is 300, the delay 1500000 ms and the message receives "5";
// a configured 100 gives offset 16, delay 84000 and "0" minutes from integer division.
_writeText(response,out,_wl_block18,_wl_block18Bytes);
out.print( String.valueOf((maxIdleTime - offset) * 1000));
_writeText(response,out,_wl_block19,_wl_block19Bytes);
// Prompt text is the localized session-timeout message filled with the minute count; the same
// message is printed again for the popup variant of the script.
out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(offset/60)+""})));
_writeText(response,out,_wl_block20,_wl_block20Bytes);
out.print( String.valueOf((maxIdleTime - offset) * 1000));
_writeText(response,out,_wl_block21,_wl_block21Bytes);
out.print( String.valueOf((maxIdleTime - offset) * 1000));
_writeText(response,out,_wl_block22,_wl_block22Bytes);
out.print( String.valueOf((maxIdleTime - offset) * 1000));
_writeText(response,out,_wl_block23,_wl_block23Bytes);
out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(offset/60)+""})));
_writeText(response,out,_wl_block24,_wl_block24Bytes);
out.print( String.valueOf((maxIdleTime - offset) * 1000));
_writeText(response,out,_wl_block25,_wl_block25Bytes);
out.print( String.valueOf((maxIdleTime - offset) * 1000));
_writeText(response,out,_wl_block26,_wl_block26Bytes);
out.print( String.valueOf((maxIdleTime - offset) * 1000));
_writeText(response,out,_wl_block27,_wl_block27Bytes);
out.print( String.valueOf((maxIdleTime - offset) * 1000));
_writeText(response,out,_wl_block28,_wl_block28Bytes);
 // Toolbar position from UtilBean is printed between the coolbuttons and dockbar script tags.
 out.print( String.valueOf(UtilBean.getToolbarPos(ctx)));
_writeText(response,out,_wl_block29,_wl_block29Bytes);


            // Builds the breadcrumb table for the parent frame: entries holds the cells, and each
            // parent menu is put in front of what is already there, so the trail reads from the
            // top menu down to this page.
            StringBuffer html = new StringBuffer();
            StringBuffer entries = new StringBuffer();

            TopMenu2 menu = ctx.getMenu(subMenu);
            IColorScheme cs = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

            html.append("<table cellspacing=");
            html.append(0);
            html.append(" cellpadding=");
            html.append(1);
            html.append(" border=");
            html.append(0);
            html.append("> <tr> ");

            // The current page cell is built first and so ends up last in the trail, bold and
            // without a link.
            entries.append("<td valign='middle' nowrap style='font-size:" + 7 + "pt' width='100%'>");
            entries.append("<b><font color='#111111'>");
            entries.append(menu.getMainPageName(ctx));
            entries.append("</font></b></td>");

            // Example: for menus Top > Admin > this page, the loop first prepends an Admin link
            // and separator, then a Top link and separator, giving Top, separator, Admin,
            // separator, page.
            while(menu.getParentMenu() != null)
            {
                menu = menu.getParentMenu();

                // The topmost menu, which has no parent, shows its own name; every other ancestor
                // shows its main page name.
                String menuName = (menu.getParentMenu() == null) ? menu.getName() : menu.getMainPageName(ctx);
                StringBuffer oldEntries = entries;
                entries = new StringBuffer();
                entries.append("<td valign='middle' nowrap style='font-size:" + 7 + "pt'><a target=rightframe href='");
                entries.append(ctx.getPageURL(menu.getMainPageId()));
                entries.append("'><b><font color='#111111'>");
                entries.append(menuName);
                entries.append("</font></b></a></td>");
                entries.append("<td valign='middle'>" + cs.getSeparatorImgTag(ctx) + "</td>");

                // Appending the older cells after the new one is what reverses the walk order.
                entries.append(oldEntries);
            }

            html.append(entries);

            html.append("</tr></table>");

_writeText(response,out,_wl_block30,_wl_block30Bytes);
 // Addable or bookmarkable pages register a link with the left frame's LastVisitedModule when the
 // nested frames and that object exist; extra is the link markup, escaped for a JavaScript string.
 if(ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
                {
                    String extra = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">"
                                   + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
                                   + ctx.getPageTitle(subMenu) + "</td></a>";
_writeText(response,out,_wl_block31,_wl_block31Bytes);
out.print( String.valueOf(ctx.getPageId(subMenu)));
_writeText(response,out,_wl_block32,_wl_block32Bytes);
out.print( String.valueOf(subMenu));
_writeText(response,out,_wl_block33,_wl_block33Bytes);
out.print( String.valueOf(StringUtils.escapeForJS(extra)));
_writeText(response,out,_wl_block34,_wl_block34Bytes);
 } 
// Writes the breadcrumb HTML into the parent window's path_of_active_page element when the parent
// has one.
_writeText(response,out,_wl_block35,_wl_block35Bytes);
 out.print( String.valueOf(html.toString()));
_writeText(response,out,_wl_block36,_wl_block36Bytes);
 // Hidden inputs carry both the numeric page id and its string id.
 out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
            out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
            ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));


            ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

            // A context marked invalid at the access step shows only a warning about access rights
            // in place of the content, then the flag is set back to true; because ctx lives in the
            // session, leaving it false would also block the next page.
            boolean isValid = ctx.isValid();
            if(isValid == false)
            {
                out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,
                                                                         ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),
                                                                         -1));
                out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
                out.println(ctx.getGUIContext().getLook().endParagraph());
                ctx.setValid(true);
            }
            else
            {

_writeText(response,out,_wl_block37,_wl_block37Bytes);
out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
_writeText(response,out,_wl_block38,_wl_block38Bytes);
out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
_writeText(response,out,_wl_block39,_wl_block39Bytes);
// Client flags: isBidiUser mirrors the bidi test above, and ignoreLengthCheck is true only when
// Const.DEFAULT_LOCALE equals ja_JP.
out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));
_writeText(response,out,_wl_block40,_wl_block40Bytes);
out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
_writeText(response,out,_wl_block41,_wl_block41Bytes);
_writeText(response,out,_wl_block1,_wl_block1Bytes);
_writeText(response,out,_wl_block1,_wl_block1Bytes);
_writeText(response,out,_wl_block1,_wl_block1Bytes);
_writeText(response,out,_wl_block1,_wl_block1Bytes);
_writeText(response,out,_wl_block1,_wl_block1Bytes);
_writeText(response,out,_wl_block1,_wl_block1Bytes);
 // BackLink built from the request supplies the back table printed after the paragraphs.
 com.ibm.ccd.common.selectBeans.BackLink back = new com.ibm.ccd.common.selectBeans.BackLink(req);  

    
_writeText(response,out,_wl_block1,_wl_block1Bytes);
// Each script page gets a paragraph with its title and description only when the user may view it;
// with neither right, only the back table follows.
if(ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_SCRIPTS_CONSOLE__view)){
_writeText(response,out,_wl_block1,_wl_block1Bytes);
out.print( String.valueOf(ctx.getGUIContext().getLook().startParagraph(com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SCRIPTS_CONSOLE,ctx.getPageTitle(com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SCRIPTS_CONSOLE),com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SCRIPTS_CONSOLE,req)));
out.print( String.valueOf(ctx.getPageDescription(com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SCRIPTS_CONSOLE)));
_writeText(response,out,_wl_block1,_wl_block1Bytes);
out.print( String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
_writeText(response,out,_wl_block1,_wl_block1Bytes);
}
_writeText(response,out,_wl_block1,_wl_block1Bytes);
 if(ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_ADM_SCRIPT_SANDBOX__view)){
_writeText(response,out,_wl_block1,_wl_block1Bytes);
out.print( String.valueOf(ctx.getGUIContext().getLook().startParagraph(com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_SCRIPT_SANDBOX,ctx.getPageTitle(com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_SCRIPT_SANDBOX),com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_SCRIPT_SANDBOX,req)));
out.print( String.valueOf(ctx.getPageDescription(com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_SCRIPT_SANDBOX)));
_writeText(response,out,_wl_block1,_wl_block1Bytes);
out.print( String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
_writeText(response,out,_wl_block1,_wl_block1Bytes);
}
_writeText(response,out,_wl_block1,_wl_block1Bytes);
out.print( String.valueOf(back.displayBackTable(ctx)));
_writeText(response,out,_wl_block1,_wl_block1Bytes);
_writeText(response,out,_wl_block1,_wl_block1Bytes);
_writeText(response,out,_wl_block1,_wl_block1Bytes);
_writeText(response,out,_wl_block1,_wl_block1Bytes);
_writeText(response,out,_wl_block42,_wl_block42Bytes);
}
            // The Body section ends on both the warning and the content path; the footer script
            // then starts sPerformance with the client time.
            ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
_writeText(response,out,_wl_block43,_wl_block43Bytes);
// Server time is appended to sPerformance and recorded with AustinPerformance for this page; any
// failure here is printed and swallowed so the footer still renders.
try {        austinTimer.stop();        out.println("sPerformance += \"[Server (ms): " + austinTimer.getDiff() + "]\";");        AustinPerformance.update(subMenu, austinTimer.getDiff());}catch(Throwable t){    t.printStackTrace();}
_writeText(response,out,_wl_block44,_wl_block44Bytes);
 // The look's bottom row for this page closes the visible layout before the final body and html
 // tags.
 out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu)); 
_writeText(response,out,_wl_block45,_wl_block45Bytes);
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
        } catch(Throwable e) {
            // Default error output is a script sending the top window to the static error page,
            // with the user's locale setting as parameter, passed through StringUtils.checkString
            // with "" as fallback.
            String errScript = "<script language=\"JavaScript\">\n" +
                               "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") +  "\"\n" +
                               "</script>\n";
            try {
                // Only throwables other than AustinException are logged to jsp.footer here.
                if (e instanceof AustinException == false)
                {
                    Logger.getLogger("jsp.footer").error("Not an AustinException", e);
                }
                // With exception_visible set to "true" and an Austin context, the stack trace is
                // shown through UtilBean.showError in place of the redirect script.
                String et = Configuration.getValue("exception_visible", "");
                if("true".equals(et) && ctx.isAustin())
                {
                    String errString = null;
                    CharArrayWriter cw = new CharArrayWriter(1000);
                    PrintWriter pw = new PrintWriter(cw);
                    e.printStackTrace(pw);
                    errString = cw.toString();
                    errScript = UtilBean.showError(ctx, errString);
                    pw.close();
                }
            } catch(Throwable t1) {
            // can't afford to do any recover now other than set the other script
            } finally {
                // The chosen script is printed in every case; if building the trace output fails,
                // the redirect script set above is the one printed.
                out.println(errScript);
            }
        } finally {
            // Teardown order: clean the database context, close the Page section, switch the
            // database context to transactional use, dump the performance log, optionally show the
            // profile link, then commit; any failure rolls back, and cleanUp runs again in the
            // inner finally.
            try {
                ctx.getDBContext().cleanUp();
                ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                ctx.getDBContext().useTransaction();
                int id = 0;
                // dump returns the profile id used in the Page Profile link below.
                id = ctx.getPerfLog().dump();
                try
                {
                    // Only sessions holding a PERF_POPUP attribute get the profile link; a failure
                    // there is logged and does not prevent the commit.
                    if((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && (isInitialEntry == true))
                    {
                        String inLink = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + id;
                        String link = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + inLink + "'); return false;\"", false, null);
                        out.println(UtilBean.showResult(ctx, "Profile info for " + id + " ready at " + link));
                    }
                } catch(Throwable t2) {
                    Logger.getLogger("jsp.footer").error("Could not display popup", t2);
                }

    
                ctx.getDBContext().commit();
            } catch(Throwable t) {
                ctx.getDBContext().rollback();
                t.printStackTrace();
                Logger.getLogger("jsp.footer").error("Performance: rollback", t);
            } finally {
                ctx.getDBContext().cleanUp();
            }
            // Unregisters the thread after the database work, on the error path as well.
            FuzaoThread.unregisterThread();
        }
    }
        // After the signed-in branch, a forward URL set on the GUI context during rendering
        // redirects the request; the null checks cover a context without a GUI context.
        if(null != ctx && null != ctx.getGUIContext())
        {
            if(ctx.getGUIContext().isJSPForwardSet() == true)
            {

                StringBuffer params = new StringBuffer("");
                String forwardUrl = "";
                HashMap forwardParams = ctx.getGUIContext().getJSPForwardParams();
                // Forward parameters become a query string with ? before the first pair and &
                // before each later one, in the map's iteration order; a null or empty map adds
                // nothing.
                if(null != forwardParams && forwardParams.size() > 0)
                {
                    int count = 0;
                    for (Iterator it = forwardParams.entrySet().iterator(); it.hasNext();)
                    {
                        Map.Entry entry = (Map.Entry) it.next();
                        String key = (String)entry.getKey();
                        String value = (String)entry.getValue();
                        if(count == 0)
                        {
                            params.append("?" + key + "=" + value + "");
                        }
                        else
                        {
                            params.append("&" + key + "=" + value + "");
                        }
                        count++;
                    }


                }

                // The query string is turned into UTF-8 bytes and each byte read back as one
                // ISO8859-1 character, so a value such as é becomes two characters holding its two
                // UTF-8 bytes; the base URL is not converted.
                forwardUrl = ctx.getGUIContext().getJSPForwardURL() + new String(params.toString().getBytes("UTF-8"), "ISO8859-1");

                // The stored URL is cleared before forwarding so the session-scoped context does
                // not forward again on the next request.
                ctx.getGUIContext().setJSPForwardURL(null);
                // Drops the rendered page from the buffer; as with the login forward, this needs
                // the response still uncommitted.
                out.clear();
                 pageContext.forward(forwardUrl);
                return;
            }
        }
_writeText(response,out,_wl_block1,_wl_block1Bytes);
_writeText(response,out,_wl_block1,_wl_block1Bytes);
_writeText(response,out,_wl_block1,_wl_block1Bytes);
    } catch (Throwable e) {
      // SkipPageException ends the page quietly; any other Throwable unwinds pushed body writers
      // back to the page writer, releases any active tag chain and goes to handlePageException.
      if (!(e instanceof SkipPageException)){
        // unwind any nested body writers back to the page writer
        while( out != null && out != writer ){
          out = pageContext.popBody();
        }
        if (_activeTag != null){
          _releaseTags(_activeTag);
          _activeTag = null;
        }
        pageContext.handlePageException(e);
      }
    }
  }
}
