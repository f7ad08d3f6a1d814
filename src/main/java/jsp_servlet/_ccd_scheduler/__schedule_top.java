/*
 * Renders the scheduler landing page as HTML. Fixed text is written from string blocks, and values
 * computed per request are printed into the gaps between them. A session-scoped context decides
 * the path: users who are not signed in are forwarded to the login page. Signed-in users get an
 * access check, optional locale and look overrides, an audit row, a header with session-timeout
 * script and breadcrumb, then up to three scheduler links, each gated by a view privilege. Finally
 * the performance log is written in its own transaction, the thread registration is undone, and
 * any forward requested during the request is followed.
 */
package jsp_servlet._ccd_scheduler;

import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import javelin.jsp.JspFunctionMapper;

/**
 * Scheduler top box
 */

public final class __schedule_top extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Starts true and is cleared by _getBytes when the encoding is unsupported, after which every
   * block is printed as a string. It must be declared before the byte arrays, because static
   * initializers run in textual order and a later "= true" would overwrite a false set during
   * their creation.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;

  /**
   * Encoding of every precomputed byte array; the Content-Type header set in _jspService names the
   * same charset, so bytes and header agree.
   */
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";


  /**
   * Written once, as the very first output of every response, before any context or login check.
   */
  private static final java.lang.String  _wl_block0 ="<!---- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Example Vendor Ltd. 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n-->\n\n";

  /**
   * Each text block has a twin byte array built once at class load. _writeText sends the bytes
   * when the response encoding allows it and the string otherwise.
   */
  private static final byte[] _wl_block0Bytes = _getBytes( _wl_block0 );



  /**
   * A single newline, written repeatedly as spacing between sections of the page.
   */
  private static final java.lang.String  _wl_block1 ="\n";

  private static final byte[] _wl_block1Bytes = _getBytes( _wl_block1 );



  private static final java.lang.String  _wl_block2 ="\n\n";

  private static final byte[] _wl_block2Bytes = _getBytes( _wl_block2 );



  private static final java.lang.String  _wl_block3 ="\n\n\n";

  private static final byte[] _wl_block3Bytes = _getBytes( _wl_block3 );



  /**
   * The opening html tag is left unclosed so the optional RTL direction block can be written
   * before the closing ">" block.
   */
  private static final java.lang.String  _wl_block4 ="\n<html ";

  private static final byte[] _wl_block4Bytes = _getBytes( _wl_block4 );



  private static final java.lang.String  _wl_block5 =" dir=\"RTL\" ";

  private static final byte[] _wl_block5Bytes = _getBytes( _wl_block5 );



  private static final java.lang.String  _wl_block6 =">\n";

  private static final byte[] _wl_block6Bytes = _getBytes( _wl_block6 );



  private static final java.lang.String  _wl_block7 ="<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n-->\n";

  private static final byte[] _wl_block7Bytes = _getBytes( _wl_block7 );



  private static final java.lang.String  _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";

  private static final byte[] _wl_block8Bytes = _getBytes( _wl_block8 );



  private static final java.lang.String  _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";

  private static final byte[] _wl_block9Bytes = _getBytes( _wl_block9 );



  /**
   * Ends inside a td tag's attribute list. The font-face attribute printed next lands there, and
   * the following block closes the tag.
   */
  private static final java.lang.String  _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";

  private static final byte[] _wl_block10Bytes = _getBytes( _wl_block10 );



  private static final java.lang.String  _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";

  private static final byte[] _wl_block11Bytes = _getBytes( _wl_block11 );



  private static final java.lang.String  _wl_block12 ="\n\n<html ";

  private static final byte[] _wl_block12Bytes = _getBytes( _wl_block12 );



  private static final java.lang.String  _wl_block13 =">\n<head>\n<title>";

  private static final byte[] _wl_block13Bytes = _getBytes( _wl_block13 );



  private static final java.lang.String  _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";

  private static final byte[] _wl_block14Bytes = _getBytes( _wl_block14 );



  private static final java.lang.String  _wl_block15 ="\">\n\n";

  private static final byte[] _wl_block15Bytes = _getBytes( _wl_block15 );



  private static final java.lang.String  _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";

  private static final byte[] _wl_block16Bytes = _getBytes( _wl_block16 );



  private static final java.lang.String  _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";

  private static final byte[] _wl_block17Bytes = _getBytes( _wl_block17 );



  /**
   * Blocks 18 to 28 form one script whose gaps are filled by the warning threshold in milliseconds
   * and the localized timeout message. This block ends inside an if condition, so the threshold
   * printed next completes the comparison.
   */
  private static final java.lang.String  _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

  private static final byte[] _wl_block18Bytes = _getBytes( _wl_block18 );



  /**
   * The gap after this block is filled with the localized timeout message, inside a double-quoted
   * script string.
   */
  private static final java.lang.String  _wl_block19 =")\n        {\n            if (window.confirm(\"";

  private static final byte[] _wl_block19Bytes = _getBytes( _wl_block19 );



  private static final java.lang.String  _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";

  private static final byte[] _wl_block20Bytes = _getBytes( _wl_block20 );



  private static final java.lang.String  _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";

  private static final byte[] _wl_block21Bytes = _getBytes( _wl_block21 );



  /**
   * Begins with "-timeSinceLastPost", so the threshold printed just before it becomes the
   * remaining delay. For example, a 1,500,000 ms threshold with 400,000 ms elapsed re-arms the
   * timer for 1,100,000 ms.
   */
  private static final java.lang.String  _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

  private static final byte[] _wl_block22Bytes = _getBytes( _wl_block22 );



  /**
   * Used outside the IE4 branch: a small centered popup window carries the confirm dialog and a
   * reset form, and it re-arms the opener's timer when the user confirms.
   */
  private static final java.lang.String  _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";

  private static final byte[] _wl_block23Bytes = _getBytes( _wl_block23 );



  private static final java.lang.String  _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";

  private static final byte[] _wl_block24Bytes = _getBytes( _wl_block24 );



  private static final java.lang.String  _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";

  private static final byte[] _wl_block25Bytes = _getBytes( _wl_block25 );



  /**
   * In the IE4 branch the reset form targets a hidden zero-size iframe, so submitting it does not
   * replace this page.
   */
  private static final java.lang.String  _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";

  private static final byte[] _wl_block26Bytes = _getBytes( _wl_block26 );



  private static final java.lang.String  _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";

  private static final byte[] _wl_block27Bytes = _getBytes( _wl_block27 );



  private static final java.lang.String  _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";

  private static final byte[] _wl_block28Bytes = _getBytes( _wl_block28 );



  private static final java.lang.String  _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";

  private static final byte[] _wl_block29Bytes = _getBytes( _wl_block29 );



  /**
   * Declares the bookmark variables empty. They are filled only when the page is addable or
   * bookmarkable.
   */
  private static final java.lang.String  _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";

  private static final byte[] _wl_block30Bytes = _getBytes( _wl_block30 );



  /**
   * The gaps after blocks 31, 32 and 33 receive the page id, the numeric page constant and the
   * escaped link HTML, all inside single-quoted script strings.
   */
  private static final java.lang.String  _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";

  private static final byte[] _wl_block31Bytes = _getBytes( _wl_block31 );



  private static final java.lang.String  _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";

  private static final byte[] _wl_block32Bytes = _getBytes( _wl_block32 );



  private static final java.lang.String  _wl_block33 ="', '";

  private static final byte[] _wl_block33Bytes = _getBytes( _wl_block33 );



  private static final java.lang.String  _wl_block34 ="');\n           }\n        }\n    }\n";

  private static final byte[] _wl_block34Bytes = _getBytes( _wl_block34 );



  /**
   * The breadcrumb HTML printed after this block is placed inside a double-quoted script string
   * and assigned to the parent document's path element, if that element exists.
   */
  private static final java.lang.String  _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";

  private static final byte[] _wl_block35Bytes = _getBytes( _wl_block35 );



  private static final java.lang.String  _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";

  private static final byte[] _wl_block36Bytes = _getBytes( _wl_block36 );



  /**
   * Defines the smart-renderer messages and two client flags; the gaps are filled with escaped
   * messages and the literals true or false.
   */
  private static final java.lang.String  _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";

  private static final byte[] _wl_block37Bytes = _getBytes( _wl_block37 );



  private static final java.lang.String  _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";

  private static final byte[] _wl_block38Bytes = _getBytes( _wl_block38 );



  private static final java.lang.String  _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";

  private static final byte[] _wl_block39Bytes = _getBytes( _wl_block39 );



  private static final java.lang.String  _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";

  private static final byte[] _wl_block40Bytes = _getBytes( _wl_block40 );



  private static final java.lang.String  _wl_block41 =";\n\n</script>\n";

  private static final byte[] _wl_block41Bytes = _getBytes( _wl_block41 );



  private static final java.lang.String  _wl_block42 ="\n\n\n<!-- start footer -->\n\n";

  private static final byte[] _wl_block42Bytes = _getBytes( _wl_block42 );



  /**
   * Opens a script that computes client render time. The server time is appended by a println
   * before block 44 closes the script.
   */
  private static final java.lang.String  _wl_block43 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";

  private static final byte[] _wl_block43Bytes = _getBytes( _wl_block43 );



  private static final java.lang.String  _wl_block44 ="\n// alert(sPerformance);\n</script>\n\n";

  private static final byte[] _wl_block44Bytes = _getBytes( _wl_block44 );



  private static final java.lang.String  _wl_block45 ="\n\n</body>\n</html>\n";

  private static final byte[] _wl_block45Bytes = _getBytes( _wl_block45 );


/**
 * Page constant that drives every lookup here: URL, page id, title, flags, menu and audit row.
 */
static int subMenu = ResourceList.PAGE_OBJ_SCHEDULE_MAIN_PAGE;

private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

/**
 * Walks from the given tag up its parent chain. Classic tags are released, and any exception from
 * release is swallowed so every ancestor is still reached. Simple tags are only stepped over. A
 * null start does nothing.
 */
private static void _releaseTags(javax.servlet.jsp.tagext.JspTag t) {
  while(t != null) {
    if (t instanceof javax.servlet.jsp.tagext.Tag) {
      final javax.servlet.jsp.tagext.Tag t2 = (javax.servlet.jsp.tagext.Tag) t;
      t = ((javax.servlet.jsp.tagext.Tag)t).getParent();
      try { t2.release(); } catch (Exception e) {}
    }
    else {
      t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
    }
  }
}

  /**
   * Asks the servlet context, cast to the container's stale checker, whether this page or any
   * included fragment has changed.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }
  /**
   * Returns true at the first resource reported stale, checking the page itself before its
   * included fragments; false only when none are stale.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale( "/ccd_scheduler/schedule_top.jsp", 1196979708000L, "9.2.2.0", "America/Los_Angeles"  )) return true;
    if (checker.isResourceStale( "//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ))return true;
    if (checker.isResourceStale( "//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ))return true;
    if (checker.isResourceStale( "//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ))return true;
    if (checker.isResourceStale( "//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ))return true;
    if (checker.isResourceStale( "//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ))return true;
    return false;
  }

  /**
   * Uses the byte path only when every byte array was built and the response still uses a
   * compatible encoding. That path casts out to the container's ByteWriter.
   */
  private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, java.lang.String wl_text, byte[] wl_bytes)
    throws java.io.IOException {
 
    if ( _WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response) ) {
      ((weblogic.servlet.jsp.ByteWriter)out).write(wl_bytes, wl_text);
    }
    else {
      out.print(wl_text);
    }
  }


  /**
   * For example, a response in UTF-8 returns true, so text is printed as a string and encoded by
   * the writer, while "ASCII" or "Cp1252" returns false. A null encoding matches none of the
   * names, so it returns true.
   */
  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
    String enc = response.getCharacterEncoding();
    // The precomputed bytes stay usable only when the response uses the original encoding
    // or one of the encodings treated as compatible with it
    return ( !_WL_ORIGINAL_ENCODING.equals(enc) && !"Cp1252".equals(enc) && !"ISO8859_1".equals(enc) && !"ASCII".equals(enc)) ||
           (_WL_ORIGINAL_ENCODING.equals(enc) && false);
  }

  /**
   * Returns null on an unsupported encoding. Clearing the flag at the same time keeps _writeText
   * from ever passing a null array to the writer.
   */
  private static byte[] _getBytes(String s) {
    try {
      return s.getBytes(_WL_ORIGINAL_ENCODING);
    }
    catch(java.io.UnsupportedEncodingException e) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }

  }

  /**
   * Builds the whole response in one pass. Text written before a forward is discarded with
   * out.clear(), which works only while the buffer has not yet been flushed.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out=null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _originalOut = null;
    javax.servlet.jsp.tagext.JspTag __current = null;

    config = getServletConfig();
    application = config.getServletContext();
    // Requests a session-backed page context with an 8192-byte buffer and autoflush on. The
    // out.clear() calls before each forward depend on that buffer still holding everything written
    // so far.
    pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // The charset here must match _WL_ORIGINAL_ENCODING, or the precomputed bytes would be read
    // with the wrong encoding.
    response.setHeader("Content-Type", "text/html; charset="+ "ISO-8859-1");

    out = pageContext.getOut();
    _originalOut = out;

// A session is created if absent, because the context lives in session scope and the block below
// locks on the session.
session = request.getSession(true);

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

      _writeText(response, out, _wl_block2, _wl_block2Bytes);

HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      _writeText(response, out, _wl_block2, _wl_block2Bytes);

      _writeText(response, out, _wl_block3, _wl_block3Bytes);

com.ibm.ccd.common.context.AustinContext ctx;
// Locking on the session makes the get-or-create of "ctx" atomic for requests sharing this session
// object, so two concurrent first requests do not each store their own context.
synchronized(session) {
  ctx = (com.ibm.ccd.common.context.AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
  if (ctx == null) {
    ctx = new com.ibm.ccd.common.context.AustinContext() ;
    pageContext.setAttribute("ctx",ctx,PageContext.SESSION_SCOPE);
  }
}

      _writeText(response, out, _wl_block4, _wl_block4Bytes);

// The direction is decided from the locale before any "locale" request parameter is applied
// further down.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) // if it is a BIDI region
{

      _writeText(response, out, _wl_block5, _wl_block5Bytes);

}

      _writeText(response, out, _wl_block6, _wl_block6Bytes);

// All request parameters below are read through this wrapper rather than the raw request.
com.ibm.ccd.common.appsvr.current.context.FuzaoRequest fuzaorequest = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);

  boolean perfPopup = true;

// A non-null value means the request came in through the login URL, so the context is first
// initialized from the request parameters.
String submitId = com.ibm.ccd.common.util.StringUtils.checkString(fuzaorequest.getParameter("trigo_login"),null);
if (null != submitId) {
  // login url called directly
  ctx.initializeContextFromRequest(fuzaorequest);
}

if (!ctx.getSecurityContext().isValid()) // active page user couldn't be found
{
  // Deep-link redirection: save requested URI so that we come back to it after login
  String jspforward = (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER||null != submitId)?(fuzaorequest.getRequestURI()+"?"+fuzaorequest.getQueryString()):null;
  // show the enter login page
  ctx.getGUIContext().setJSPForwardURL(jspforward);

      _writeText(response, out, _wl_block1, _wl_block1Bytes);

  // Discards every block written so far so the login page starts with an empty buffer.
  out.clear();
  String pageURL = com.ibm.ccd.common.menu.Tools.getURL(ctx,ResourceList.PAGE_OBJ_ENTER_LOGIN);
  // With an empty params array the plain forward branch is the one taken.
  String[][] params = new String[0][] ;
  
  String enc = fuzaorequest.getCharacterEncoding();
  if( enc == null ){
    enc = "ISO-8859-1";
  }
  if (params.length == 0)
    pageContext.forward(pageURL);
  else
    pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(pageURL, params, enc));
}
else // authenticated user
{
  // The finally of this try writes the performance log and unregisters the thread even when
  // rendering fails.
  try
  { 
    // register the page JSP on the current thread
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
    // Resetting first means the page-level timing covers only this request; it is ended and dumped
    // in the finally block.
    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
    boolean pageAccess;
    // The view action is named by suffixing the page id, e.g. page id "X" looks up "X__view".
    int pageAction = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
    pageAccess = ctx.getSecurityContext().hasAccess(pageAction);
    // Pages whose view action is the enterprise page, or ends in PANE__view or SERVER__view, are
    // treated as viewable regardless of the user's rights.
    if (ObjectActionInfo.getObjectActionName(pageAction).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") 
    ||  ObjectActionInfo.getObjectActionName(pageAction).endsWith("PANE__view")
    ||  ObjectActionInfo.getObjectActionName(pageAction).endsWith("SERVER__view")) pageAccess = true;

    // The context is marked invalid when the user lacks view access to a page outside the exempt
    // list, or when the page is Austin-only and the user is not. An invalid context makes the body
    // show a warning instead of the scheduler links.
    if (((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) && // permit access to a NO_PRIVILEGE page, the legit way
        (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
        !pageAccess &&
        (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
        (subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
        (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
        (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT))
        ||
        (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin()))
    {
      // indexOf(...) != 0 means the id does not start with "HELP_", so help pages are never marked
      // invalid here.
      if (ctx.getPageId(subMenu).indexOf("HELP_")!=0) ctx.setValid(false);
    }

    ctx.getGUIContext().setCurrentSubMenu(subMenu);

    int companyId ;
    companyId = ctx.getCompanyId();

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

     // Stays empty unless GB18030_enabled is "on". It is printed inside the popup's td tag, so it
     // must remain a bare attribute string.
     String fontface = "";
     if (com.ibm.ccd.common.util.Configuration.getValue("GB18030_enabled", "off").equals("on"))
     {
       fontface = "style=\"font-family:\u5b8b\u4f53-18030\"";
     }

      _writeText(response, out, _wl_block9, _wl_block9Bytes);

      _writeText(response, out, _wl_block10, _wl_block10Bytes);
      out.print( fontface );
      _writeText(response, out, _wl_block11, _wl_block11Bytes);

  /* TIMER BEGIN */
  com.ibm.ccd.perf.common.AustinTimer austinTimer = new com.ibm.ccd.perf.common.AustinTimer();

  // Empty values and the literal "null" are ignored. The setting is stored on the session context,
  // so it persists for later pages.
  String locale = fuzaorequest.getParameter("locale");
  if (null != locale && !locale.equals("") && !locale.equals("null"))
  {
    String language = "";
    String country = "";
    String variant = "";
    // Splits on underscores: "en_US" gives ("en", "US", ""), "en" gives ("en", "", ""), and
    // "ja_JP_X" gives all three parts; any fourth token is ignored.
    StringTokenizer st = new StringTokenizer(locale,"_");
    if (st.hasMoreTokens())
    {
      language = st.nextToken();
      if (st.hasMoreTokens())
      {
        country = st.nextToken();
        if (st.hasMoreTokens()) variant = st.nextToken();
      }
    }
    java.util.Locale requestedLocale = new java.util.Locale(language, country, variant);
    ctx.getLocaleContext().setLocale(requestedLocale);
  }


  // are we requested to keep an audit trail of last pages user went to ?  use Log_Flag
  if ((1&ctx.getSecurityContext().getLogFlag())==1)
    {
      int userid = ctx.getSecurityContext().getUserId();
      // Austin users are logged under the company from the context, others under their
      // security-context company.
      int tempCompanyId = ctx.isAustin()? companyId :ctx.getSecurityContext().getCompanyId();
com.ibm.ccd.common.gendb.GenSecLogUseractivityTable.insert(ctx,new com.ibm.ccd.common.gendb.GenSecLogUseractivity(userid,tempCompanyId,subMenu,new java.util.Date())) ;
  }

  // set the page asked to keep the trigo refresh
  ctx.getLocalContext().setPage(subMenu);

///////////////////////////////
/// BUILD THE PAGE HEADER

  ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

  // for the intranet, directly set the look for a demo
  if (null != fuzaorequest.getParameter("display_look")) {
    // Applied before the stylesheet is printed, so the chosen look affects this same page.
    ctx.getGUIContext().buildLook(fuzaorequest.getParameter("display_look"));
  }

      _writeText(response, out, _wl_block12, _wl_block12Bytes);

// Unlike the opening tag's check, this one sees any locale override from the request.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) // if it is a BIDI region
{

      _writeText(response, out, _wl_block5, _wl_block5Bytes);

}

      _writeText(response, out, _wl_block13, _wl_block13Bytes);
      // Title text and charset are printed into the head, between the blocks that open and close
      // those tags.
      out.print( Tools.displayTitle(ctx,subMenu));
      _writeText(response, out, _wl_block14, _wl_block14Bytes);
      out.print( Const.CHARSET_VALUE);
      _writeText(response, out, _wl_block15, _wl_block15Bytes);
      out.print( UtilBean.getHeadFont() );
      _writeText(response, out, _wl_block16, _wl_block16Bytes);

      _writeText(response, out, _wl_block17, _wl_block17Bytes);

      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      out.print( ctx.getGUIContext().getLook().getStyleSheet());
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      out.print( UtilBean.getAppFont(ctx) );
      _writeText(response, out, _wl_block2, _wl_block2Bytes);

  // Timeout is in seconds, defaulting to 1800 when the setting is missing or not an integer.
  int timeout = com.ibm.ccd.common.util.StringUtils.checkInt(com.ibm.ccd.common.util.Configuration.getValue("max_inactive_interval"), 1800);
  // With 1800 seconds, lastChance is 300, so the warning fires after (1800-300)*1000 = 1,500,000
  // ms and the message shows 300/60 = 5 minutes. Integer division can show 0: a timeout of 100
  // gives lastChance 16 and 16/60 = 0.
  int lastChance = timeout/6; // warn the user when a sixth of the session timeout remains

      _writeText(response, out, _wl_block18, _wl_block18Bytes);
      // The same threshold fills every numeric gap of the timeout script, both as the comparison
      // bound and as the re-arm delay.
      out.print( (timeout-lastChance) * 1000);
      _writeText(response, out, _wl_block19, _wl_block19Bytes);
      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { lastChance/60 + ""}));
      _writeText(response, out, _wl_block20, _wl_block20Bytes);
      out.print( (timeout-lastChance) * 1000);
      _writeText(response, out, _wl_block21, _wl_block21Bytes);
      out.print( (timeout-lastChance) * 1000);
      _writeText(response, out, _wl_block22, _wl_block22Bytes);
      out.print( (timeout-lastChance) * 1000);
      _writeText(response, out, _wl_block23, _wl_block23Bytes);
      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { lastChance/60 + ""}));
      _writeText(response, out, _wl_block24, _wl_block24Bytes);
      out.print( (timeout-lastChance) * 1000);
      _writeText(response, out, _wl_block25, _wl_block25Bytes);
      out.print( (timeout-lastChance) * 1000);
      _writeText(response, out, _wl_block26, _wl_block26Bytes);
      out.print( (timeout-lastChance) * 1000);
      _writeText(response, out, _wl_block27, _wl_block27Bytes);
      out.print( (timeout-lastChance) * 1000);
      _writeText(response, out, _wl_block28, _wl_block28Bytes);
      // Toolbar position is printed between the last timer block and the head-closing block.
      out.print( UtilBean.getToolbarPos(ctx) );
      _writeText(response, out, _wl_block29, _wl_block29Bytes);


  // breadcrumb of the active page: each parent menu is prepended to the cells built so far
  StringBuffer path_of_active_page_buffer_value = new StringBuffer();
  StringBuffer path_of_active_page_buffer_tmp   = new StringBuffer();
  TopMenu2 data = ctx.getMenu(subMenu);
  // The separator image comes from the color scheme of the starting page's menu, not of each
  // ancestor.
  IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(data.getColorSchemeName());
  path_of_active_page_buffer_value.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
  path_of_active_page_buffer_tmp.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
  path_of_active_page_buffer_tmp.append("<b><font color='#111111'>");
  path_of_active_page_buffer_tmp.append(data.getMainPageName(ctx));
  path_of_active_page_buffer_tmp.append("</font></b></td>");
  String myName;
  while(data.getParentMenu()!=null) {
     data = data.getParentMenu();
     // The topmost menu is labeled by its name, and intermediate menus by their main page name.
     if (null==data.getParentMenu()) myName = data.getName() ;
     else myName = data.getMainPageName(ctx) ;
     StringBuffer path_of_active_page_buffer_previous = path_of_active_page_buffer_tmp ;
     path_of_active_page_buffer_tmp   = new StringBuffer();
     path_of_active_page_buffer_tmp.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
     path_of_active_page_buffer_tmp.append(ctx.getPageURL(data.getMainPageId()));
     path_of_active_page_buffer_tmp.append("'><b><font color='#111111'>");
     path_of_active_page_buffer_tmp.append(myName);
     path_of_active_page_buffer_tmp.append("</font></b></a></td>");
     path_of_active_page_buffer_tmp.append(
        "<td valign='middle'>"+ colorScheme.getSeparatorImgTag(ctx)+
        "</td>");
     path_of_active_page_buffer_tmp.append(path_of_active_page_buffer_previous);
  }
  // Wraps the finished cells in the table opened before the loop.
  path_of_active_page_buffer_value.append(path_of_active_page_buffer_tmp);
  path_of_active_page_buffer_value.append("</tr></table>");

      _writeText(response, out, _wl_block30, _wl_block30Bytes);
 // The bookmark link is registered in the left frame only for pages flagged addable or
 // bookmarkable. The link HTML is escaped for a script string, and the page id is printed
 // unescaped.
 if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
{
    String extra="<a class=popupMenu target=rightframe href=\""+ctx.getPageURL(subMenu) +"\">"+
    		 "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+ctx.getPageTitle(subMenu)+
                 "</td></a>" ; 

      _writeText(response, out, _wl_block31, _wl_block31Bytes);
      out.print( ctx.getPageId(subMenu) );
      _writeText(response, out, _wl_block32, _wl_block32Bytes);
      out.print( subMenu );
      _writeText(response, out, _wl_block33, _wl_block33Bytes);
      out.print( com.ibm.ccd.common.util.StringUtils.escapeForJS(extra));
      _writeText(response, out, _wl_block34, _wl_block34Bytes);
 } 

      _writeText(response, out, _wl_block35, _wl_block35Bytes);
      out.print( path_of_active_page_buffer_value.toString());
      _writeText(response, out, _wl_block36, _wl_block36Bytes);
// Hidden inputs carry both the numeric page constant and its string id.
out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");

  ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

  ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));



///////////////////////

  if (!ctx.isValid())
  {
    // Shown instead of the body when the access check failed. Resetting valid afterwards keeps the
    // flag on the session context from blocking the next page.
    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),-1));
    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
    out.println(ctx.getGUIContext().getLook().endParagraph());
    ctx.setValid(true);
  }
  else
  {

      _writeText(response, out, _wl_block37, _wl_block37Bytes);
      out.print( com.ibm.ccd.common.util.StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));
      _writeText(response, out, _wl_block38, _wl_block38Bytes);
      out.print( com.ibm.ccd.common.util.StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
      _writeText(response, out, _wl_block39, _wl_block39Bytes);
      // Client flags are rendered as the literals true or false for the script's var assignments.
      out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false");
      _writeText(response, out, _wl_block40, _wl_block40Bytes);
      // True only when the configured default locale is exactly "ja_JP".
      out.print( (Const.DEFAULT_LOCALE.equals("ja_JP"))?"true":"false" );
      _writeText(response, out, _wl_block41, _wl_block41Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);

  // Built from the request here and rendered as the back table after the scheduler links.
  com.ibm.ccd.common.selectBeans.BackLink backLink = new com.ibm.ccd.common.selectBeans.BackLink(fuzaorequest);

      _writeText(response, out, _wl_block1, _wl_block1Bytes);

  // Each of the three scheduler links appears only when the user has view access to that page.
  // Each is a paragraph with the target page's title and its description.
  if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_JOB_CONSOLE__view))
  {

      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      out.print( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_JOB_CONSOLE,ctx.getPageTitle(ResourceList.PAGE_OBJ_JOB_CONSOLE),ResourceList.PAGE_OBJ_JOB_CONSOLE,fuzaorequest));
      out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_JOB_CONSOLE) );
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      out.print( ctx.getGUIContext().getLook().endParagraph() );
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
 
  }

      _writeText(response, out, _wl_block1, _wl_block1Bytes);

  if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_ENTRY_PROCESSOR_RUNS__view))
  {

      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      out.print( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_ENTRY_PROCESSOR_RUNS,ctx.getPageTitle(ResourceList.PAGE_OBJ_ENTRY_PROCESSOR_RUNS),ResourceList.PAGE_OBJ_ENTRY_PROCESSOR_RUNS,fuzaorequest));
      out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_ENTRY_PROCESSOR_RUNS) );
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      out.print( ctx.getGUIContext().getLook().endParagraph() );
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
 
  }

      _writeText(response, out, _wl_block1, _wl_block1Bytes);

  if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_SCH_SCHEDULE_STATUS__view))
  {

      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      out.print( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_SCH_SCHEDULE_STATUS,ctx.getPageTitle(ResourceList.PAGE_OBJ_SCH_SCHEDULE_STATUS),ResourceList.PAGE_OBJ_SCH_SCHEDULE_STATUS,fuzaorequest));
      out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_SCH_SCHEDULE_STATUS) );
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      out.print( ctx.getGUIContext().getLook().endParagraph() );
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
 
  }

      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      out.print( backLink.displayBackTable(ctx) );
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);

      _writeText(response, out, _wl_block42, _wl_block42Bytes);

  }

  // Ends body timing on both the warning path and the normal path.
  ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

      _writeText(response, out, _wl_block43, _wl_block43Bytes);

  /* TIMER END */
  try {
    // Failures while timing are only printed, so they cannot block the closing script block or the
    // bottom row.
    austinTimer.stop();
    // Appends the server time inside the script opened by block 43, which block 44 then closes.
    out.println("sPerformance += \"[Server (ms): " + austinTimer.getDiff() + "]\";");
    com.ibm.ccd.perf.common.AustinPerformance.update(subMenu, austinTimer.getDiff());
  } catch (Throwable t) {
    t.printStackTrace();
  }

      _writeText(response, out, _wl_block44, _wl_block44Bytes);
 	  // The look's bottom row is written after the timing script closes, before the closing body
 	  // and html tags.
 	  out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
      _writeText(response, out, _wl_block45, _wl_block45Bytes);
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
  catch (Throwable ex) {
    // The fallback output is a script that sends the top window to the static error page with the
    // user's locale setting, or an empty locale when that setting is null.
    String message =  ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE");
    message = com.ibm.ccd.common.util.StringUtils.checkString(message,"");
    message = "<script language=\"JavaScript\">\n" +
              "top.document.location.href = \"" +
              Tools.getURL(ctx,ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" +
                message + "\"\n" +
              "</script>\n";
    try
    { 
      // Exceptions other than AustinException are logged with their stack trace.
      if (!(ex instanceof com.ibm.ccd.common.error.AustinException)) com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException", ex);
      // Only when exception_visible is "true" and the user is an Austin user is the redirect
      // replaced by the rendered stack trace.
      if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible","")) && ctx.isAustin())
      {
        // show the real exception to super-system users
        java.io.CharArrayWriter caw = new java.io.CharArrayWriter(1000);
        // The stack trace is captured into memory, starting with room for 1000 characters, and the
        // buffer grows as needed.
        java.io.PrintWriter pw = new java.io.PrintWriter(caw);
        ex.printStackTrace(pw);
        message = UtilBean.showError(ctx, caw.toString());
        pw.close();
      }
    }
    catch(Throwable o){}
    finally
    { 
      // Runs even if logging or rendering the trace failed, so either the redirect script or the
      // trace is written.
      out.println(message);
    }  
  }
  finally
  {
    // footer
    try
    {
      // Cleans up the DB context before opening a transaction for the performance dump, so that
      // transaction starts from a cleared state.
      ctx.getDBContext().cleanUp();
      ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
      ctx.getDBContext().useTransaction();
      // dump() returns the profile id that the optional profile link points to.
      int profileId = ctx.getPerfLog().dump();        
      try
      {
        // The profile link is offered only when the session holds a PERF_POPUP entry.
        if (null != ctx.getSessionContext().getFromSession("PERF_POPUP") && perfPopup == true)
        {
          String perfURL = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;        
          String perfLink = UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>", 
            "onClick=\"openTrigoPopupWin('" + perfURL + "'); return false;\"", false, null);
          // A failure building the link is logged but does not prevent the commit that follows.
          out.println(UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + perfLink));
        }
      }
      catch (Throwable ex)
      {
        com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup", ex);
      }
      // Commits the performance dump; any failure in this footer rolls back and is logged instead.
      ctx.getDBContext().commit();
    }        
    catch (Throwable ex)
    {
      ctx.getDBContext().rollback();

ex.printStackTrace();
com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback", ex);
    }
    finally
    {
      // Cleans up the DB context again whether the footer committed or rolled back.
      ctx.getDBContext().cleanUp();
    } 
    // Undoes the registerJSP call made when the signed-in path began.
    FuzaoThread.unregisterThread();
  }
  // Follows a forward that code run during this request stored on the GUI context.
  if ((null != ctx) && (null != ctx.getGUIContext()) && (ctx.getGUIContext().isJSPForwardSet()))
  {
    java.lang.StringBuffer buffer = new java.lang.StringBuffer("") ;
    java.util.HashMap jspfwdparams = ctx.getGUIContext().getJSPForwardParams() ;
    if( null != jspfwdparams && jspfwdparams.size() > 0 )
    {
      int i=0;
      // Parameters are appended in the map's iteration order. For example, {a=1, b=2} can give
      // "?a=1&b=2"; values are appended as they are.
      for (Map.Entry e : (Set<Map.Entry>) jspfwdparams.entrySet())
      {
        String key=(String)e.getKey();
        String value=(String)e.getValue();
        if (i==0) buffer.append("?"+key+"="+value+"");
        else buffer.append("&"+key+"="+value+"");
        i++;
      }
    }
    // the query string bytes are encoded as UTF-8 and read back as ISO8859-1 for the forward
    java.lang.String temp =  ctx.getGUIContext().getJSPForwardURL() + new java.lang.String(buffer.toString().getBytes("UTF-8"),"ISO8859-1");
    // Clearing the URL makes the forward a one-time action, so a later page using the same session
    // context does not forward again.
    ctx.getGUIContext().setJSPForwardURL(null) ;
    // The rendered page is discarded so only the forward target's output is sent; the return
    // prevents any further writes.
    out.clear();
    pageContext.forward(temp);
    return;
  }
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
}
    } catch (Throwable t) {
      // SkipPageException ends the page quietly; any other throwable is handed to the container's
      // page exception handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // unwind any pushed body writers back to the page writer
        while (out != null && out != _originalOut) out = pageContext.popBody();
        // __current is never assigned in this method, so this call returns immediately.
        _releaseTags(__current);
        pageContext.handlePageException(t);
      }
    }
  }
}
