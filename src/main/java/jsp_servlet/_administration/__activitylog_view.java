/*
 * Serves an administration page that lists the pages a user visited, either as dated rows or as a
 * per-page hit summary with bars, wrapped in the shared header, menu path, session-timeout script
 * and footer. _jspService handles the whole request: it reuses or creates the session's
 * AustinContext, forwards users who are not logged in to the login page, checks page access, may
 * record the visit, and then writes fixed text blocks with computed values between them. Each
 * fixed block is kept as a String and as pre-encoded bytes, and _writeText chooses between them
 * based on the response encoding. A failure becomes an error-page redirect script or a stack
 * trace. The finally block closes performance logging and commits or rolls back the database
 * context. A forward requested during processing can still replace the output, and _isStale
 * reports whether the page or the resources it includes have changed.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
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
import com.ibm.ccd.common.util.Checks;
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
 * Per-request state lives in the locals of _jspService and in the session's AustinContext. The
 * static fields are shared by every request.
 */
public final class __activitylog_view extends JspBase implements StaleIndicator
{
  /**
   * _getBytes sets this to false when the encoding is unsupported, and _writeText then prints
   * Strings instead of bytes. It must be declared above the block fields because static
   * initializers run in declaration order: a later initializer would set it back to true after a
   * failure had cleared it.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * Encoding of every _wl_block byte array. _hasEncodingChanged compares the response encoding
   * with this name and its aliases to decide whether those bytes can be written as they are.
   */
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

  /**
   * Each _wl_block String is paired with its ISO-8859-1 bytes, encoded once when the class loads.
   * Passing both to _writeText lets the fast byte path and the String fallback produce the same
   * text.
   */
  private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

  private static final String _wl_block1 ="\n";
    private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

  private static final String _wl_block2 ="\n\n";
    private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

  private static final String _wl_block3 ="\n\n\n\n";
    private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

  private static final String _wl_block4 ="\n\n\n";
    private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

  private static final String _wl_block5 ="\n<html ";
    private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

  private static final String _wl_block6 =" dir=\"RTL\" ";
    private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

  private static final String _wl_block7 =">\n";
    private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

  private static final String _wl_block8 ="<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n-->\n";
    private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

  private static final String _wl_block9 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

  private static final String _wl_block10 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );

  /**
   * Blocks 11 and 12 surround the printed fontStyle, so the style lands inside the popup's td tag.
   * The script's show(obj) first shows the popup hidden at width 0 to read its scrollWidth, then
   * shows it again at that width beside the select element.
   */
  private static final String _wl_block11 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );

  private static final String _wl_block12 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );

  private static final String _wl_block13 ="\n\n<html ";
    private static final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );

  private static final String _wl_block14 =">\n<head>\n<title>";
    private static final byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );

  private static final String _wl_block15 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );

  private static final String _wl_block16 ="\">\n\n";
    private static final byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );

  private static final String _wl_block17 ="\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );

  private static final String _wl_block18 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );

  /**
   * Blocks 19 to 29 make up the session-timeout script. Each value printed between them is either
   * the warning delay in milliseconds or the localized timeout message, so the print calls must
   * keep this block order.
   */
  private static final String _wl_block19 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );

  private static final String _wl_block20 =")\n        {\n            if (window.confirm(\"";
    private static final byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );

  private static final String _wl_block21 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );

  private static final String _wl_block22 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );

  private static final String _wl_block23 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );

  private static final String _wl_block24 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );

  private static final String _wl_block25 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );

  private static final String _wl_block26 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );

  private static final String _wl_block27 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );

  private static final String _wl_block28 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );

  private static final String _wl_block29 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );

  private static final String _wl_block30 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );

  private static final String _wl_block31 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );

  private static final String _wl_block32 ="\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );

  /**
   * The three values printed between blocks 33, 34 and 35 become the arguments of addLink in this
   * order: the page id string, the numeric page constant, and the JS-escaped popup HTML.
   */
  private static final String _wl_block33 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );

  private static final String _wl_block34 ="', '";
    private static final byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );

  private static final String _wl_block35 ="');\n           }\n        }\n    }\n";
    private static final byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );

  private static final String _wl_block36 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );

  private static final String _wl_block37 ="\";\n    }\n}\n\n</script>\n\n";
    private static final byte[]  _wl_block37Bytes = _getBytes( _wl_block37 );

  private static final String _wl_block38 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[]  _wl_block38Bytes = _getBytes( _wl_block38 );

  private static final String _wl_block39 ="\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[]  _wl_block39Bytes = _getBytes( _wl_block39 );

  /**
   * The value printed after block 40 must be the literal true or false, because the script uses it
   * directly as a JavaScript boolean.
   */
  private static final String _wl_block40 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[]  _wl_block40Bytes = _getBytes( _wl_block40 );

  private static final String _wl_block41 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[]  _wl_block41Bytes = _getBytes( _wl_block41 );

  private static final String _wl_block42 =";\n\n</script>\n";
    private static final byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );

  private static final String _wl_block43 ="\n\n<p>\n";
    private static final byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );

  private static final String _wl_block44 ="\n</p>\n<p>\n</p>\n\n\n\n";
    private static final byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );

  private static final String _wl_block45 ="\n\n\n<!-- start footer -->\n\n";
    private static final byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );

  private static final String _wl_block46 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[]  _wl_block46Bytes = _getBytes( _wl_block46 );

  private static final String _wl_block47 ="\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[]  _wl_block47Bytes = _getBytes( _wl_block47 );

  private static final String _wl_block48 ="\n\n</body>\n</html>\n";
    private static final byte[]  _wl_block48Bytes = _getBytes( _wl_block48 );

	/**
	 * Page constant for this screen. Every URL, id, title, access, menu, logging and table lookup
	 * in _jspService is keyed by it.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_ADM_ALG_VIEWLOG;

  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/activitylog_view.jsp#1 $";
  static final String cvsTagName = "$Name$";

    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up through its parents. Classic Tag instances are released, and
     * SimpleTag instances are only stepped over. Exceptions from release() are swallowed so the
     * walk still reaches every ancestor, and a null start does nothing.
     */
    private static void _releaseTags(JspTag tag)
    {
        // walk up the tag tree releasing classic tags
        Object current = tag;
        while (current != null) {
            if (current instanceof Tag) {
                Tag classicTag = (Tag) current;
                current = classicTag.getParent();
                try {
                    classicTag.release();
                } catch (Exception e) {
                }
            } else {
                current = ((SimpleTag) current).getParent();
            }
        }
    }

/**
 * Writes the page in one pass. Login forwarding and a forward requested later both clear the
 * buffered output before forwarding. The inner finally runs even when the page fails, so the
 * database context is always committed or rolled back and the thread registration is always
 * undone.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException

  {
    getServletConfig().getServletContext();
    JspTag __jsp_tag_stack_holder = null;
    Object page = this;

    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // Arguments are: no error page, session required, an 8192-byte buffer and autoflush. Because
    // of the buffer, the out.clear() calls before each forward can still discard text that was
    // already written, provided it has not yet been flushed.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader( "Content-Type", "text/html; charset=ISO-8859-1");

    JspWriter out = pageContext.getOut();
    final JspWriter __jsp_writer1 = out;
    HttpSession session = request.getSession(true);
    try {
      _writeText(response, out,_wl_block0Bytes, _wl_block0);
_writeText(response, out,_wl_block1Bytes, _wl_block1);
_writeText(response, out,_wl_block1Bytes, _wl_block1);
_writeText(response, out,_wl_block1Bytes, _wl_block1);
_writeText(response, out,_wl_block1Bytes, _wl_block1);
_writeText(response, out,_wl_block1Bytes, _wl_block1);
_writeText(response, out,_wl_block1Bytes, _wl_block1);
_writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block2Bytes, _wl_block2);
      _writeText(response, out,_wl_block2Bytes, _wl_block2);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block3Bytes, _wl_block3);
_writeText(response, out,_wl_block1Bytes, _wl_block1);
_writeText(response, out,_wl_block1Bytes, _wl_block1);
_writeText(response, out,_wl_block1Bytes, _wl_block1);
_writeText(response, out,_wl_block1Bytes, _wl_block1);
_writeText(response, out,_wl_block1Bytes, _wl_block1);
_writeText(response, out,_wl_block1Bytes, _wl_block1);
_writeText(response, out,_wl_block1Bytes, _wl_block1);
_writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block2Bytes, _wl_block2);
	// These headers work only because the short text written so far is still in the uncommitted
	// 8192-byte buffer. If more text were written before this call, the buffer could flush and
	// commit the response first.
	HTTPUtils.setHttpServletResponseHeadersForHTML (response);
      _writeText(response, out,_wl_block2Bytes, _wl_block2);
      _writeText(response, out,_wl_block4Bytes, _wl_block4);

	// reuse the context kept in the session, or create and store one
	AustinContext ctx = null;
	// Locking on the session means two concurrent requests sharing this session object cannot each
	// create and store their own context, where one would overwrite the other.
	synchronized(session) {
	    ctx = (AustinContext) pageContext.getAttribute ("ctx", PageContext.SESSION_SCOPE);
	    if (ctx == null){
		ctx = new AustinContext();
		pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
	    }
	}

      _writeText(response, out,_wl_block5Bytes, _wl_block5);
// In a bidi locale, right-to-left direction is added to the opening html tag. The same check
// repeats for the page's second html tag further down.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { _writeText(response, out,_wl_block6Bytes, _wl_block6); }
      _writeText(response, out,_wl_block7Bytes, _wl_block7);

// All later parameter reads go through this wrapper instead of the raw request.
HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
boolean showPerfProfile = true;
String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
if (null != trigoLogin)
{
    // Runs only when trigo_login is present, so the security check just below sees the result of a
    // login submitted with this request.
    ctx.initializeContextFromRequest(fuzaoRequest);
}

// not logged in: remember where to come back to and forward to the login page
if (!ctx.getSecurityContext().isValid())
{
    // A return URL is kept only when the page is the secure invoker or the request carried
    // trigo_login. Otherwise null is stored, which clears any earlier forward URL. Example: a
    // request to /x.jsp?a=1 with trigo_login stores "/x.jsp?a=1".
    String returnUrl = (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == trigoLogin) ? null
            : fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
    ctx.getGUIContext().setJSPForwardURL(returnUrl);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
    // Discards the buffered output so the forward can take over the response. The return that
    // follows keeps this page from writing anything after the forward.
    out.clear();
    String loginUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
    String[][] forwardParams = new String[0][];
    String requestEncoding = fuzaoRequest.getCharacterEncoding();
    if (requestEncoding == null)
    {
        requestEncoding = "ISO-8859-1";
    }
    if (forwardParams.length == 0)
    {
        pageContext.forward(loginUrl);
        return;
    }
    pageContext.forward(HttpParsing.makeURI(loginUrl, forwardParams, requestEncoding));
    return;
}

try
{
    // Registers the page URL with the current thread. FuzaoThread.unregisterThread in the closing
    // finally undoes this whether or not the page succeeds.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

    // The action name is the page id with "__view" appended. Example: page id "PAGE_OBJ_X" is
    // looked up as "PAGE_OBJ_X__view". The enterprise page and any action ending in PANE__view or
    // SERVER__view are then treated as allowed without regard to the security context.
    int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
    boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionId);
    if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
            || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
            || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view"))
    {
        hasAccess = true;
    }
    // A missing privilege counts only for pages outside the listed exceptions: no-privilege,
    // sign-out, effective company, renderer and workflow step.
    boolean noPrivilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
            && !hasAccess && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
            && subMenu != ResourceList.PAGE_OBJ_RENDERER
            && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
            && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
    boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
    // Pages whose id starts with "HELP_" are never blocked. For other pages, clearing ctx validity
    // makes the body print a warning instead of the log table.
    if ((noPrivilege || austinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
    {
        ctx.setValid(false);
    }
    ctx.getGUIContext().setCurrentSubMenu(subMenu);
    // Captured before any later step changes the context. The visit log uses it as the company id
    // when ctx.isAustin() is true.
    int inputCompanyId = ctx.getCompanyId();

      _writeText(response, out,_wl_block2Bytes, _wl_block2);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block8Bytes, _wl_block8);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block9Bytes, _wl_block9);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
String fontStyle = "";

// use the GB18030 font when it is enabled in the configuration
String gb18030SupportVar = Configuration.getValue("GB18030_enabled", "off");
// Only the exact value "on" turns the font on. The default "off" leaves fontStyle empty, so
// nothing is added to the popup cell.
if (gb18030SupportVar.equals("on"))
{
    fontStyle="style=\"font-family:\u5b8b\u4f53-18030\"";
}

      _writeText(response, out,_wl_block10Bytes, _wl_block10);
      _writeText(response, out,_wl_block11Bytes, _wl_block11);
out.print( String.valueOf(fontStyle));
      _writeText(response, out,_wl_block12Bytes, _wl_block12);
// Measures server time from this point until the footer stops it. Its result is appended to the
// client performance script and passed to AustinPerformance.update.
AustinTimer timer = new AustinTimer();
/*
    Reset the locale from the request's locale parameter, if given.
*/
String locale = fuzaoRequest.getParameter("locale");
// The locale parameter is split on underscores into language, country and variant. Example:
// "en_US_WIN" gives ("en", "US", "WIN"), and "fr" gives ("fr", "", ""). StringTokenizer skips
// empty tokens, so "_US" makes "US" the language. Null, empty and the text "null" leave the locale
// unchanged.
if ((null != locale) && (!locale.equals("")) && (!locale.equals("null")))
{
    String language = "";
    String country = "";
    String variant = "";
    StringTokenizer st = new StringTokenizer(locale, "_");
    if (st.hasMoreTokens())
    {
        language = st.nextToken();
        if (st.hasMoreTokens())
        {
            country = st.nextToken();
            if (st.hasMoreTokens())
            {
                variant = st.nextToken();
            }
        }
    }
    ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
}

// Bit 1 of the user's log flag turns on recording. When set, one row is inserted for this page
// visit with the current time. The company is inputCompanyId when ctx.isAustin() is true, and the
// security context's company otherwise.
if ((ctx.getSecurityContext().getLogFlag() & 1) == 1)
{
    int userId = ctx.getSecurityContext().getUserId();
    int companyId = ctx.isAustin() ? inputCompanyId : ctx.getSecurityContext().getCompanyId();
    GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(
            userId,
            companyId,
            subMenu,
            new Date())
    );
}

ctx.getLocalContext().setPage(subMenu);
ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

/*
    Overwrite the look if the request asks for one.
*/
if (fuzaoRequest.getParameter("display_look") != null)
{
    // A display_look parameter rebuilds the look before any header output. As a result, the
    // stylesheet, paragraphs and bottom row written later all use the requested look.
    ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
}

      _writeText(response, out,_wl_block13Bytes, _wl_block13);
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { _writeText(response, out,_wl_block6Bytes, _wl_block6); }
      _writeText(response, out,_wl_block14Bytes, _wl_block14);
out.print( String.valueOf(Tools.displayTitle(ctx, subMenu)));
      _writeText(response, out,_wl_block15Bytes, _wl_block15);
out.print( String.valueOf(Const.CHARSET_VALUE));
      _writeText(response, out,_wl_block16Bytes, _wl_block16);
out.print( String.valueOf(UtilBean.getHeadFont()));
      _writeText(response, out,_wl_block17Bytes, _wl_block17);
      _writeText(response, out,_wl_block18Bytes, _wl_block18);
      _writeText(response, out,_wl_block2Bytes, _wl_block2);
out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
      _writeText(response, out,_wl_block2Bytes, _wl_block2);
out.print( String.valueOf(UtilBean.getAppFont(ctx)));
      _writeText(response, out,_wl_block2Bytes, _wl_block2);
// Reads max_inactive_interval in seconds, with 1800 as the default. Example: for 1800, s is 300
// and the script waits (1800-300)*1000 = 1500000 ms before warning. The warning message shows s/60
// = 5 minutes.
int checkInt = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800)  ;
int s = checkInt/6; // warn when a sixth of the interval remains
      _writeText(response, out,_wl_block19Bytes, _wl_block19);
out.print( String.valueOf((checkInt-s)*1000));
      _writeText(response, out,_wl_block20Bytes, _wl_block20);
// s/60 uses integer division. An interval under 360 seconds gives an s below 60, so the message
// says 0 minutes.
out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{s/60 + ""}))); //convert seconds to mins
      _writeText(response, out,_wl_block21Bytes, _wl_block21);
out.print( String.valueOf((checkInt-s)*1000));
      _writeText(response, out,_wl_block22Bytes, _wl_block22);
out.print( String.valueOf((checkInt-s)*1000));
      _writeText(response, out,_wl_block23Bytes, _wl_block23);
out.print( String.valueOf((checkInt-s)*1000));
      _writeText(response, out,_wl_block24Bytes, _wl_block24);
out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{s/60 + ""}))); //convert seconds to mins
      _writeText(response, out,_wl_block25Bytes, _wl_block25);
out.print( String.valueOf((checkInt-s)*1000));
      _writeText(response, out,_wl_block26Bytes, _wl_block26);
out.print( String.valueOf((checkInt-s)*1000));
      _writeText(response, out,_wl_block27Bytes, _wl_block27);
out.print( String.valueOf((checkInt-s)*1000));
      _writeText(response, out,_wl_block28Bytes, _wl_block28);
out.print( String.valueOf((checkInt-s)*1000));
      _writeText(response, out,_wl_block29Bytes, _wl_block29);
out.print( String.valueOf(UtilBean.getToolbarPos(ctx)));
      _writeText(response, out,_wl_block30Bytes, _wl_block30);
StringBuffer path_of_active_page = new StringBuffer();
StringBuffer list_of_links = new StringBuffer();

// The color scheme is looked up by the page menu's scheme name. It supplies the separator image
// placed between the links of the path.
TopMenu2 menu = ctx.getMenu(subMenu);
IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

/*
    Create the displayed path.
*/
path_of_active_page.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
list_of_links.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
list_of_links.append("<b><font color='#111111'>");
list_of_links.append(menu.getMainPageName(ctx));
list_of_links.append("</font></b></td>");

// Builds the path from the current page upward by prepending each parent in front of what is
// already built. The current page stays a bold unlinked cell at the end. Example: for a chain Root
// > Admin > this page, the result is Root link, separator, Admin link, separator, this page. The
// topmost menu shows getName; the others show getMainPageName.
while (menu.getParentMenu() != null)
{
        menu = menu.getParentMenu();
	String mainPageName = (null == menu.getParentMenu())? menu.getName() : menu.getMainPageName(ctx);
	StringBuffer tmpsb = list_of_links;
	list_of_links = new StringBuffer();
	list_of_links.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='" + ctx.getPageURL(menu.getMainPageId()) + "'><b><font color='#111111'>" + mainPageName + "</font></b></a></td>");
	list_of_links.append("<td valign='middle'>"+colorScheme.getSeparatorImgTag(ctx)+"</td>");
	list_of_links.append(tmpsb);
}

path_of_active_page.append(list_of_links);
path_of_active_page.append("</tr></table>");

      _writeText(response, out,_wl_block31Bytes, _wl_block31);

// Pages that are addable or bookmarkable publish a popup link to the left frame's
// LastVisitedModule. The HTML is escaped for JavaScript because it is printed inside a
// single-quoted string.
if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
{
    String page_popup_fields = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) +
                               "\">" +
                               "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
                               ctx.getPageTitle(subMenu) + "</td></a>";
      _writeText(response, out,_wl_block32Bytes, _wl_block32);
out.print( String.valueOf(ctx.getPageId(subMenu)));
      _writeText(response, out,_wl_block33Bytes, _wl_block33);
out.print( String.valueOf(subMenu));
      _writeText(response, out,_wl_block34Bytes, _wl_block34);
out.print( String.valueOf(StringUtils.escapeForJS(page_popup_fields)));
      _writeText(response, out,_wl_block35Bytes, _wl_block35);
} 
      _writeText(response, out,_wl_block36Bytes, _wl_block36);
// The path HTML is printed into a double-quoted JavaScript string without escaping. It is written
// into the parent frame's path_of_active_page element.
out.print( String.valueOf(path_of_active_page.toString()));
      _writeText(response, out,_wl_block37Bytes, _wl_block37);
// Hidden inputs carry both the numeric page constant and the page id string.
out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

// The context lives in the session, so validity is set back to true after the warning. Otherwise
// the next page in the session would also show the warning.
if (!ctx.isValid())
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
      _writeText(response, out,_wl_block38Bytes, _wl_block38);
out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
      _writeText(response, out,_wl_block39Bytes, _wl_block39);
out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
      _writeText(response, out,_wl_block40Bytes, _wl_block40);
out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false"));
      _writeText(response, out,_wl_block41Bytes, _wl_block41);
// ignoreLengthCheck is true only when the default locale is exactly "ja_JP".
out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false"));
      _writeText(response, out,_wl_block42Bytes, _wl_block42);
      _writeText(response, out,_wl_block43Bytes, _wl_block43);
// summary is true only when the parameter parses to 1. A missing or non-numeric value falls back
// to 0, which gives the detailed list. The user whose log is shown comes from the user_id
// parameter.
boolean summary = (1 == StringUtils.checkInt(fuzaoRequest.getParameter("summary"), 0));
int user_id = Checks.checkUserId(fuzaoRequest.getParameter("user_id"));

if (!summary)
{
    // Detailed mode shows one row per logged visit, with the user-formatted date and the page name
    // and URL. Null or empty results print the no-history message instead of a table.
    GenSecLogUseractivity logActivity[] = GenSecLogUseractivityTable.getByUser(ctx, user_id);

    String headings[] = new String[2];
    headings[0] = ctx.getMessage(ResourceList.AUSTINBEANS_INFO_DATE).toString();
    headings[1] = ctx.getMessage(ResourceList.PERFORMANCE_INFO_PG).toString();
    String grouping[] = null;
    String caption = "";
    String titleInfo = ctx.getMessage(ResourceList.ACTIVITYLOG_INFO_PAGES_VISITED_BY, new Object[]{UtilBean.displayUser(ctx, user_id)}).toString();
    TableBean log_table = new TableBean(fuzaoRequest, ctx, subMenu, titleInfo, 2, headings, grouping, caption);

    if ((null != logActivity) && (logActivity.length > 0))
    {
        for (int i = 0; i < logActivity.length; i++)
        {
            int page_id = logActivity[i].getPageId();
            // A page id of -1 is shown as "?". Any other id is shown as its name followed by its
            // URL in parentheses.
            String pageName = (page_id == -1 ? "?" : (ctx.getPageName(page_id) + " (" + ctx.getPageURL(page_id) + ")"));
            // The headings array is refilled for each row and then passed to addRow.
            headings[0] = ctx.getDateContext().formatDateAsUserSpecified(logActivity[i].getDate(), true);
            headings[1] = pageName;
            log_table.addRow(headings);
        }
        out.println(log_table.displayTable());
    }
    else
    {
        out.println(ctx.getMessage(ResourceList.ACTIVITYLOG_INFO_NO_PAGES_IN_HISTORY).toString());
    }
}
else
{
    int max_hits = 1;
    // Summary mode shows one row per page, with the hit count and a bar. Each summary_data row
    // holds the page id as text at index 0 and the hit count as text at index 1.
    String summary_data[][] = QueryExec.getLogActivitySumm(ctx, user_id);

    String headings[] = new String[3];
    headings[0] = ctx.getMessage(ResourceList.PERFORMANCE_INFO_PG).toString();
    headings[1] = ctx.getMessage(ResourceList.PERFORMANCE_INFO_HITS).toString();
    headings[2] = "";
    String grouping[] = null;
    String caption = "";
    int page_id;
    String page_name;
    String titleInfo = ctx.getMessage(ResourceList.ACTIVITYLOG_INFO_SUMMARY_FOR, new Object[]{UtilBean.displayUser(ctx, user_id)}).toString();
    TableBean log_table = new TableBean(fuzaoRequest, ctx, subMenu, titleInfo, 3, headings, grouping, caption);

    if ((null != summary_data) && (summary_data.length > 0))
    {
        for (int i = 0; i < summary_data.length; i++)
        {
            // A page id that does not parse becomes -1 and is shown as "?". A hit count that does
            // not parse counts as 1.
            if ((page_id = StringUtils.checkInt(summary_data[i][0], -1)) == -1)
                page_name = "?";
            else
                page_name = ctx.getPageName(page_id) + " (" + ctx.getPageURL(page_id) + ")";
            int num_hits = StringUtils.checkInt(summary_data[i][1], 1);
            // the first row sets the scale of the bars
            if (i == 0)
                max_hits = num_hits;
            headings[0] = page_name;
            headings[1] = "" + num_hits;
            // Each bar's width is its hit count as a whole-number percentage of the first row's
            // count. Example: with 40 hits in the first row, a page with 10 hits gets width
            // 10*100/40 = 25.
            headings[2] = "<table><tr valign=center><td bgcolor=red><img src='/images/newlook/spacer.gif' height=12 width=" + ((num_hits * 100) / max_hits) + "></td><td></td></tr></table>";
            log_table.addRow(headings);
        }
        out.println(log_table.displayTable());
    }
    else
    {
        out.println(ctx.getMessage(ResourceList.ACTIVITYLOG_INFO_NO_PAGES_IN_HISTORY).toString());
    }
}
      _writeText(response, out,_wl_block44Bytes, _wl_block44);
// Printed after the table in both modes, and only on the valid branch.
out.print( String.valueOf(TableBean.displayForm(ctx, fuzaoRequest, subMenu)));
      _writeText(response, out,_wl_block2Bytes, _wl_block2);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block45Bytes, _wl_block45);
}
ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
      _writeText(response, out,_wl_block46Bytes, _wl_block46);
try
{
    // Stops the timer begun before the header. Any failure while reporting the time is only
    // printed, so timing cannot abort the footer.
    timer.stop();
    out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
    AustinPerformance.update(subMenu, timer.getDiff());
}
catch (Throwable th)
{
    th.printStackTrace();
}
      _writeText(response, out,_wl_block47Bytes, _wl_block47);

/*
	Bottom rows of the page.
*/
out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

      _writeText(response, out,_wl_block48Bytes, _wl_block48);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block2Bytes, _wl_block2);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
}
catch (Throwable th)
{
    // The default response is a script that sends the top window to the static error page, passing
    // the user's locale setting. An empty string is used when that setting is absent.
    String localeSetting = StringUtils.checkString(ctx.getSecurityContext()
            .getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
    String errorScript = "<script language=\"JavaScript\">\ntop.document.location.href = \""
            + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale="
            + localeSetting + "\"\n" + "</script>\n";
    try
    {
        if (!(th instanceof AustinException))
        {
            // Only exceptions that are not AustinException are logged here.
            Logger.getLogger("jsp.footer").error("Not an AustinException", th);
        }
        // show the stack trace instead of redirecting, if configured
        if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
        {
            // When exception_visible is "true" and ctx.isAustin() is true, the redirect script is
            // replaced by an error display of the full stack trace.
            CharArrayWriter traceBuffer = new CharArrayWriter(1000);
            PrintWriter traceWriter = new PrintWriter(traceBuffer);
            th.printStackTrace(traceWriter);
            errorScript = UtilBean.showError(ctx, traceBuffer.toString());
            traceWriter.close();
        }
    }
    catch (Throwable ignored)
    {
    }
    finally
    {
        // Printed in a finally block, so a failure while logging or building the trace still sends
        // the redirect script.
        out.println(errorScript);
    }
}
finally
{
    try
    {
        // Cleans up the database context, ends the page's performance entry, then opens a
        // transaction. The profile dump and the optional popup therefore run inside it, and the
        // commit below covers them.
        ctx.getDBContext().cleanUp();
        ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
        ctx.getDBContext().useTransaction();
        // The profile id returned by dump goes into the URL of the analysis popup.
        int profileId = ctx.getPerfLog().dump();
        try
        {
            // The profile link is shown only when the session holds a PERF_POPUP value. A failure
            // here is logged and does not stop the commit.
            if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && showPerfProfile)
            {
                String profileUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
                        + "?profile_id=" + profileId;
                String submitButtonJS = UtilBean.getSubmitButtonJS(ctx,
                        "<b><u> Page Profile </u></b>",
                        "onClick=\"openTrigoPopupWin('" + profileUrl + "'); return false;\"", false, null);
                out.println(UtilBean.showResult(ctx,
                        "Profile info for " + profileId + " ready at " + submitButtonJS));
            }
        }
        catch (Throwable th)
        {
            Logger.getLogger("jsp.footer").error("Could not display popup", th);
        }
        ctx.getDBContext().commit();
    }
    catch (Throwable th)
    {
        // Any failure in cleanup, dump or commit rolls the transaction back. The nested finally
        // then cleans the context up a second time.
        ctx.getDBContext().rollback();
        th.printStackTrace();
        Logger.getLogger("jsp.footer").error("Performance: rollback", th);
    }
    finally
    {
        ctx.getDBContext().cleanUp();
    }
    // Undoes the earlier FuzaoThread.registerJSP, after the database work is finished.
    FuzaoThread.unregisterThread();
}

// forward to a page requested during processing, passing its parameters
if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
{
    // A forward URL set during processing wins over the page just written. Its parameters are
    // joined as "?k1=v1&k2=v2" in the map's iteration order, with no URL encoding.
    StringBuffer queryString = new StringBuffer("");
    HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
    if (null != jspForwardParams && jspForwardParams.size() > 0)
    {
        int paramCount = 0;
        for (Map.Entry entry : (Set<Map.Entry>) jspForwardParams.entrySet())
        {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if (paramCount == 0)
            {
                queryString.append("?" + key + "=" + value);
            }
            else
            {
                queryString.append("&" + key + "=" + value);
            }
            paramCount++;
        }
    }
    // The query string is encoded as UTF-8 and each byte is read back as one ISO-8859-1 character.
    // Example: "é" becomes two characters. The base URL is left unchanged.
    String forwardUrl = ctx.getGUIContext().getJSPForwardURL()
            + new String(queryString.toString().getBytes("UTF-8"), "ISO8859-1");
    // The forward URL is cleared before forwarding. Because the context is kept in the session,
    // the next request does not forward again.
    ctx.getGUIContext().setJSPForwardURL(null);
    out.clear();
    pageContext.forward(forwardUrl);
    return;
}
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
      _writeText(response, out,_wl_block1Bytes, _wl_block1);
    }
    catch (Throwable __ee) {
      // SkipPageException ends the page quietly. Any other error pops any pushed body writers back
      // to the original writer, releases tags and passes the error to the page context.
      if (!(__ee instanceof SkipPageException))
      {
        while ((out != null) && (out != __jsp_writer1)) {
          out = pageContext.popBody();
        }
        _releaseTags( __jsp_tag_stack_holder );
        pageContext.handlePageException( __ee );
      }
    }
  }

    /**
     * Checks staleness against this servlet's context, which must implement StaleChecker or the
     * cast fails.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as the page or any of its included resources is reported stale. It
     * returns false only when none of them is stale.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/administration/activitylog_view.jsp", 
            1196976795000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 
            1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/header.jsp.include", 
            1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/footer.jsp.include", 
            1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/menus.jsp.include", 
            1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/login.jsp.include", 
            1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        return false;
    }

    /**
     * Writes the pre-encoded bytes through the container's ByteWriter when they were encoded and
     * the response encoding still matches. Otherwise it prints the String so the writer encodes
     * it.
     */
    private static void _writeText(ServletResponse response, JspWriter out,
                                byte[] bytes, String s)
                throws IOException
    {
        if (_WL_ENCODED_BYTES_OK && (!_hasEncodingChanged(response)))
            ((ByteWriter)out).write(bytes, s);
        else
            out.print(s);
    }

    /**
     * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, so the stored bytes are used for
     * those. Any other name, including UTF-8 or a null encoding, returns true and forces printing.
     */
    private static boolean _hasEncodingChanged (ServletResponse response)
    {
        String currentResponseEncoding = response.getCharacterEncoding();
        if (_WL_ORIGINAL_ENCODING.equals(currentResponseEncoding) || "Cp1252".equals(currentResponseEncoding) ||
            "ISO8859_1".equals(currentResponseEncoding) || "ASCII".equals(currentResponseEncoding))
            return false;
        if("ISO-8859-1".equals(currentResponseEncoding))
            return false;
        return true;
    }
    /**
     * Encodes a block as ISO-8859-1. If that charset is unsupported, it clears
     * _WL_ENCODED_BYTES_OK and returns null, and that null is never written because _writeText
     * then takes the String path.
     */
    private static byte[] _getBytes(String s)
    {
        try {
            return s.getBytes(_WL_ORIGINAL_ENCODING);
        } catch (UnsupportedEncodingException e) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }
}
