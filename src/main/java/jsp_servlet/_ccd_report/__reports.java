/*
 * Serves the reports landing page: _jspService loads or creates the AustinContext kept in the
 * session, forwards users who are not logged in to the login page, checks the view right for the
 * page id held in subMenu, then streams header, body and footer HTML. Fixed markup lives in paired
 * String and byte[] fields. _writeText sends the precomputed bytes while the response encoding is
 * still a single-byte Latin one, and prints the String otherwise. The body lists up to five report
 * pages, each shown only when the user holds its view right. A nested finally releases database
 * and performance resources. A forward URL set on the GUI context during rendering replaces the
 * page with a server-side forward.
 */
package jsp_servlet._ccd_report;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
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
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import weblogic.utils.http.HttpParsing;

/**
 * Reports page: lists the report related pages the current user has access to,
 * wrapped in the common header and footer.
 */
public final class __reports extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

/**
 * Page id that drives the whole request: title, breadcrumb, access check, activity log entry,
 * performance labels and the bookmark link. It is static and not final, so every request to this
 * class shares it.
 */
static int subMenu = ResourceList.PAGE_OBJ_REPORTS;

  /**
   * Cleared by _getBytes when text cannot be encoded in the page encoding; once false, _writeText
   * always prints the String form instead of the byte[] form, which would then be null. Its
   * initializer runs before the static block at the end of the class, because static initializers
   * run in textual order.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;

    /**
     * Encoding the byte[] blocks are built in and the one the Content-Type header declares;
     * _hasEncodingChanged compares the live response encoding against it.
     */
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

    /**
     * Opening HTML comment sent as the very first output of every response, before any server-side
     * work.
     */
    private static final String _wl_block0 ="<!---- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Examplesoft Ltd. 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n"+
" -- restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n-->\n\n";
    /**
     * Each byte[] field holds the String just above it, encoded in _WL_ORIGINAL_ENCODING by the
     * static block when the class loads, so no encoding happens per request.
     */
    private static final byte[]  _wl_block0Bytes;


    private static final String  _wl_block1 ="\n";
    private static final byte[]  _wl_block1Bytes;


    private static final String  _wl_block2 ="\n\n";
    private static final byte[]  _wl_block2Bytes;


    private static final String  _wl_block3 ="\n\n\n";
    private static final byte[]  _wl_block3Bytes;


    private static final String  _wl_block4 ="\n<html ";
    private static final byte[]  _wl_block4Bytes;


    /**
     * Written after the opening html tag only when LocaleUtils reports a bidi region for the
     * context locale, which makes the page right to left; both html tags the page emits use it.
     */
    private static final String  _wl_block5 =" dir=\"RTL\" ";
    private static final byte[]  _wl_block5Bytes;


    private static final String  _wl_block6 =">\n";
    private static final byte[]  _wl_block6Bytes;


    private static final String  _wl_block7 ="<!-- \n"+
"-- Examplesoft Confidential\n"+
"-- OCO Source Materials\n"+
"-- 5724-I68.\n"+
"-- (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved.\n"+
"-- US Government Users Restricted Rights - Use, duplication or disclosure \n"+
"-- restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n"+
"-->\n";
    private static final byte[]  _wl_block7Bytes;


    private static final String  _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[]  _wl_block8Bytes;


    /**
     * Records the browser time when parsing starts; the footer script subtracts it to report
     * client-side milliseconds.
     */
    private static final String  _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[]  _wl_block9Bytes;


    /**
     * Start of the client script whose show function builds a popup table for the selected option
     * of a select box; the td tag is left open so _jspService can splice in multibyteFontStyle
     * before _wl_block11 closes it.
     */
    private static final String  _wl_block10 ="\n"+
"<script language=\"JavaScript\">\n"+
"var pagectx = new Object();\n"+
"var oPopup = window.createPopup();\n"+
"\n"+
"function show(obj)\n"+
"{   \n"+
"    \n"+
"    var display='<table><tr><td nowrap ";
    private static final byte[]  _wl_block10Bytes;


    private static final String  _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n"+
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
    private static final byte[]  _wl_block11Bytes;


    private static final String  _wl_block12 ="\n\n<html ";
    private static final byte[]  _wl_block12Bytes;


    /**
     * The title text is not part of this block; _jspService prints Tools.displayTitle between this
     * block and _wl_block14, then prints the charset value after _wl_block14.
     */
    private static final String  _wl_block13 =">\n"+
"<head>\n"+
"<title>";
    private static final byte[]  _wl_block13Bytes;


    private static final String  _wl_block14 ="</title>\n"+
"<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n"+
"<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n"+
"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[]  _wl_block14Bytes;


    private static final String  _wl_block15 ="\">\n"+
"\n";
    private static final byte[]  _wl_block15Bytes;


    private static final String  _wl_block16 ="\n"+
"<script src=\"/js/tools.js\"></script>\n"+
"\n";
    private static final byte[]  _wl_block16Bytes;


    private static final String  _wl_block17 ="\n"+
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
    private static final byte[]  _wl_block17Bytes;


    /**
     * First fragment of the session timeout script. _jspService fills every gap between this block
     * and _wl_block28 with either the warning delay in milliseconds or the localized timeout
     * message, so the fragments form valid JavaScript only in that order.
     */
    private static final String  _wl_block18 ="\n"+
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
    private static final byte[]  _wl_block18Bytes;


    private static final String  _wl_block19 =")\n"+
"        {\n"+
"            if (window.confirm(\"";
    private static final byte[]  _wl_block19Bytes;


    private static final String  _wl_block20 ="\"))\n"+
"            {\n"+
"                var f = document.reset_session_form;\n"+
"                f.submit();\n"+
"                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  _wl_block20Bytes;


    private static final String  _wl_block21 =");\n"+
"            }\n"+
"        }\n"+
"        else\n"+
"        {\n"+
"            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  _wl_block21Bytes;


    /**
     * The leading minus joins the printed delay into an expression such as
     * 1500000-timeSinceLastPost, so the next check is due when the warning threshold would be
     * reached; after 1000000 ms without a post it fires 500000 ms later.
     */
    private static final String  _wl_block22 ="-timeSinceLastPost);\n"+
"        }\n"+
"    }\n"+
"\n"+
"    function resetTrigoSessionPopup(a) {\n"+
"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"+
"        if (timeSinceLastPost >= ";
    private static final byte[]  _wl_block22Bytes;


    /**
     * Branch for browsers other than IE4: a small centred popup opens, and a reset form and a
     * confirm prompt are written into it; the localized message is spliced in after this block.
     */
    private static final String  _wl_block23 =")\n"+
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
    private static final byte[]  _wl_block23Bytes;


    private static final String  _wl_block24 ="\"))');\n"+
"            reset_session_window.document.writeln('    {');\n"+
"            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n"+
"            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  _wl_block24Bytes;


    private static final String  _wl_block25 =");');\n"+
"            reset_session_window.document.writeln('    }');\n"+
"            reset_session_window.document.writeln('<\\/script>');\n"+
"            reset_session_window.document.writeln('</body></html>');\n"+
"            reset_session_window.close();\n"+
"        }\n"+
"        else\n"+
"        {\n"+
"            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  _wl_block25Bytes;


    /**
     * On the IE4 path a hidden, zero-size iframe is the target of the reset form, so the session
     * is kept alive without a visible window.
     */
    private static final String  _wl_block26 ="-timeSinceLastPost);\n"+
"        }\n"+
"    }\n"+
"\n"+
"    if (IE4)\n"+
"    {\n"+
"        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n"+
"        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n"+
"        document.writeln(\" action='/blank.jsp'></form>\");\n"+
"        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  _wl_block26Bytes;


    private static final String  _wl_block27 =");\n"+
"    }\n"+
"    else\n"+
"    {\n"+
"        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  _wl_block27Bytes;


    private static final String  _wl_block28 =");\n"+
"    }\n"+
"</script>\n"+
"\n"+
"<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n"+
"\n";
    private static final byte[]  _wl_block28Bytes;


    private static final String  _wl_block29 ="\n"+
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
    private static final byte[]  _wl_block29Bytes;


    /**
     * Declares the bookmark variables with empty defaults; only the submenu id is assigned later,
     * and only when the page is addable or bookmarkable.
     */
    private static final String  _wl_block30 ="\n"+
"\n"+
"<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n"+
"\n"+
"<script language='JavaScript'>\n"+
"\n"+
"var page_bookmark_mylinks_extra = '';\n"+
"var page_bookmark_mylinks_title = '';\n"+
"var page_bookmark_mylinks_submenu_id = '';\n"+
"var page_bookmark_mylinks_groupid = '';\n";
    private static final byte[]  _wl_block30Bytes;


    private static final String  _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[]  _wl_block31Bytes;


    /**
     * Walks top.frames[0].frames[0].frames[0] and checks each level for null before calling
     * addLink on the left frame's LastVisitedModule, so the script does nothing when the page is
     * loaded outside that frame set.
     */
    private static final String  _wl_block32 ="';\n"+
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
    private static final byte[]  _wl_block32Bytes;


    private static final String  _wl_block33 ="', '";
    private static final byte[]  _wl_block33Bytes;


    private static final String  _wl_block34 ="');\n"+
"           }\n"+
"        }\n"+
"    }\n";
    private static final byte[]  _wl_block34Bytes;


    /**
     * Replaces the innerHTML of the parent document's path_of_active_page element with the
     * breadcrumb table built in _jspService; nothing happens when the parent has no such element.
     */
    private static final String  _wl_block35 ="\n"+
"\n"+
"if (window.parent)\n"+
"{\n"+
"    if (window.parent.document.getElementById(\"path_of_active_page\"))\n"+
"    {\n"+
"        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[]  _wl_block35Bytes;


    private static final String  _wl_block36 ="\";\n"+
"    }\n"+
"}\n"+
"\n"+
"</script>\n"+
"\n";
    private static final byte[]  _wl_block36Bytes;


    /**
     * The two messages spliced into smartrenderer go through StringUtils.escapeForJS because they
     * end up inside double-quoted JavaScript strings.
     */
    private static final String  _wl_block37 ="\n"+
"\n"+
"<script>\n"+
"function smartrenderer()\n"+
"{\n"+
"  this.SYNC_FAIL_JS = \"";
    private static final byte[]  _wl_block37Bytes;


    private static final String  _wl_block38 ="\";\n"+
"  this.ITEM_MODIFIED_JS = \"";
    private static final byte[]  _wl_block38Bytes;


    private static final String  _wl_block39 ="\";\n"+
"  return this;\n"+
"}\n"+
"\n"+
"var  SMARTRENDERER = smartrenderer();\n"+
"\n"+
"//to indicate if current user is in bidi region. \n"+
"var isBidiUser = ";
    private static final byte[]  _wl_block39Bytes;


    /**
     * Followed by true or false, depending on whether Const.DEFAULT_LOCALE equals ja_JP.
     */
    private static final String  _wl_block40 =";\n"+
"\n"+
"//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n"+
"//input more chars and then convert them to the final string.\n"+
"var ignoreLengthCheck = ";
    private static final byte[]  _wl_block40Bytes;


    private static final String  _wl_block41 =";\n"+
"\n"+
"</script>\n";
    private static final byte[]  _wl_block41Bytes;


    private static final String  _wl_block42 ="\n\n\n"+
"<!-- start footer -->\n"+
"\n";
    private static final byte[]  _wl_block42Bytes;


    /**
     * Starts sPerformance with the client milliseconds; _jspService then appends a server
     * milliseconds line before _wl_block44 closes the script.
     */
    private static final String  _wl_block43 ="\n"+
"\n"+
"<script>\n"+
"if (null != initialTime)\n"+
"{\n"+
"  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n"+
"}\n";
    private static final byte[]  _wl_block43Bytes;


    private static final String  _wl_block44 ="\n"+
"// alert(sPerformance);\n"+
"</script>\n"+
"\n";
    private static final byte[]  _wl_block44Bytes;


    private static final String  _wl_block45 ="\n\n</body>\n</html>\n";
    private static final byte[]  _wl_block45Bytes;


    /**
     * Walks up from the given tag through getParent. Classic Tag instances get release called, and
     * any exception it throws is ignored; SimpleTag instances are only stepped past. The parent is
     * read before release is called, and the loop ends at the first null parent.
     */
    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
      while (tag != null) {
        if (tag instanceof javax.servlet.jsp.tagext.Tag) {
          javax.servlet.jsp.tagext.Tag aTag = (javax.servlet.jsp.tagext.Tag)tag;
          tag = aTag.getParent();
          try {
            aTag.release();
          } catch (Exception e) {}
        } else {
          javax.servlet.jsp.tagext.SimpleTag aTag = (javax.servlet.jsp.tagext.SimpleTag)tag;
          tag = aTag.getParent();
        }
      }
    }



  /**
   * Lets the container ask whether this class must be rebuilt, passing the servlet context, cast
   * to the checker interface, to _staticIsStale.
   */
  public boolean _isStale()
  {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Returns true as soon as the page or any of its five included fragments is reported stale
   * against its recorded timestamp; false means all six checks passed.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker)
  {
    if (checker.isResourceStale("/ccd_report/reports.jsp", 1196979708000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    return false;
  }

  /**
   * Bytes go out through the ByteWriter only while the encoding flag is set and the response
   * encoding is still one of the Latin single-byte names; otherwise the String is printed and the
   * writer encodes it. Callers must always pass a String and byte[] that belong together, since
   * either one may be the one sent.
   */
  private static final void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String s, byte[] bytes) throws java.io.IOException{
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response))
      ((weblogic.servlet.jsp.ByteWriter) out).write(bytes, s);
    else
      out.print(s);
  }

  /**
   * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, for which the cached bytes count as
   * valid, and true for any other name, including null. For example, UTF-8 makes every block go
   * through out.print.
   */
  private static final boolean _hasEncodingChanged(javax.servlet.ServletResponse response){
    String currentEncoding = response.getCharacterEncoding();

    if(_WL_ORIGINAL_ENCODING.equals(currentEncoding) ||
      "Cp1252".equals(currentEncoding) ||
      "ISO8859_1".equals(currentEncoding) ||
      "ASCII".equals(currentEncoding) )
      return false;

    if(_WL_ORIGINAL_ENCODING.equals(currentEncoding))
      return false;

    return true;
  }

  /**
   * Encodes one block in _WL_ORIGINAL_ENCODING. On UnsupportedEncodingException it returns null
   * and clears _WL_ENCODED_BYTES_OK, so _writeText never hands that null array on.
   */
  private static final byte[] _getBytes(String s){
    try{
      return s.getBytes(_WL_ORIGINAL_ENCODING);
    }catch(java.io.UnsupportedEncodingException e){
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }



  private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();

  /**
   * Every path ends in one of three ways: a forward with the buffer cleared, a normal page, or the
   * error script. The rendering work sits in an inner try whose finally cleans up the database
   * context and unregisters the thread. Any throwable that escapes reaches the outer catch, which
   * passes it to handlePageException.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {

    javax.servlet.ServletConfig config = getServletConfig(); 
    javax.servlet.ServletContext application = config.getServletContext(); 
    javax.servlet.jsp.tagext.JspTag __jsp_tag_starteval = null; 
    __reports page = this; 
    javax.servlet.jsp.PageContext pageContext = null; 

    javax.servlet.jsp.JspWriter out = null;
    javax.servlet.jsp.JspWriter _originalOut = null;
    javax.servlet.jsp.JspWriter _currentOut = null;



    // Asks for an 8192-character buffer with auto flush and a session. The buffering is what lets
    // out.clear() and forward later discard text already written, as long as the buffer has not
    // yet gone out.
    pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

    // Declares ISO-8859-1, matching _WL_ORIGINAL_ENCODING, so the cached byte blocks stay valid
    // unless later code changes the encoding.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    out = pageContext.getOut();
    _originalOut = out;
    _currentOut = _originalOut;
    javax.servlet.http.HttpSession session = request.getSession(true); 


    try {
      _writeText(response,out,_wl_block0,_wl_block0Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n\n",_wl_block2Bytes);
      // Called while only the short opening text sits in the buffer, so response headers can still
      // be changed.
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      _writeText(response,out,"\n\n",_wl_block2Bytes);
      _writeText(response,out,"\n\n\n",_wl_block3Bytes);

      AustinContext ctx = null;  // Context for this request for this user
      // Lookup and creation run under the session lock, so two concurrent first requests of one
      // session cannot each store their own AustinContext; the same context object then serves
      // every later request of that session.
      synchronized(session) {
        ctx = (AustinContext) pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE);
        if (ctx == null) {  // Context must be per session, not request
          ctx = new AustinContext();
          pageContext.setAttribute("ctx", ctx, pageContext.SESSION_SCOPE);
        }
      }

      _writeText(response,out,"\n<html ",_wl_block4Bytes);

      if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
      {
      _writeText(response,out,_wl_block5,_wl_block5Bytes); 
      }
      _writeText(response,out,_wl_block6,_wl_block6Bytes); 

      // Wraps the raw request; all parameter reads below go through fuzao_request.
      javax.servlet.http.HttpServletRequest fuzao_request = new FuzaoRequest(request); 
      boolean showProfilePopup = true;

      java.lang.String trigo_login = StringUtils.checkString(fuzao_request.getParameter("trigo_login"),null); 

      // a login request carries the trigo_login parameter
      if(null != trigo_login) {
        // Runs before the validity check, so that check sees the context as this login request
        // left it.
        ctx.initializeContextFromRequest(fuzao_request);
      }

      // not logged in: forward to the login page
      if(!ctx.getSecurityContext().isValid()){
          java.lang.String return_url = null; 

          // remember where to come back to after the login
          if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login) {
            // Built from the request URI and the query string joined by a question mark; in every
            // other case return_url stays null, and setJSPForwardURL receives null.
            return_url = fuzao_request.getRequestURI() + "?" + fuzao_request.getQueryString();
          }

          ctx.getGUIContext().setJSPForwardURL(return_url);

          _writeText(response,out,"\n",_wl_block1Bytes);

            // Drops the buffered opening text before forwarding to the login page URL that
            // Tools.getURL returns.
            out.clear(); 
            java.lang.String to = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN); 
            java.lang.String[][] params = new java.lang.String[0][];

                java.lang.String charEnc = fuzao_request.getCharacterEncoding();

                if (charEnc == null) {
                    charEnc = "ISO-8859-1";
                }

              // params is created empty just above, so this branch forwards to the plain login URL
              // and returns; makeURI and charEnc are reached only if entries are added to the
              // array.
              if (params.length == 0) {
                pageContext.forward(to);
                return;
              }

            pageContext.forward(HttpParsing.makeURI(to, params, charEnc));
            return;
      }

try {
        // Paired with FuzaoThread.unregisterThread in the finally of this try, so the registration
        // is undone on every exit from this point on.
        FuzaoThread.registerJSP(ctx.getPageURL(subMenu)); 

        // The performance log is reset and the outer Page:: section opened here; the finally
        // closes it, and the header and body sections nest inside it.
        ctx.getPerfLog().reset();
      ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

        // The view right is looked up by name, made of the page id plus __view; a page id X gives
        // the action X__view.
        int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");

        boolean access = ctx.getSecurityContext().hasAccess(objectActionId);

        // enterprise, pane and server pages are always accessible
        if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view"))
        {
          access = true;
        }

          boolean contextError;
        // error, sign out and a few other pages don't require the access check
        contextError = (((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && (access != true) && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && (subMenu != ResourceList.PAGE_OBJ_RENDERER) && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT))?true:false); 

        // A page flagged as Austin only sets the result to true when the context is not Austin;
        // otherwise the earlier value is kept. For example, an accessible Austin-only page viewed
        // from a non-Austin context still ends with contextError true.
        contextError = (((ctx.getPageAustinOnlyFlag(subMenu) != false) && (ctx.isAustin() != true))?true:contextError); 

        // help pages stay valid
        if(contextError && (ctx.getPageId(subMenu).indexOf("HELP_") != 0)) {
          // Validity is only cleared here; the body check further down shows the no-privilege
          // warning and sets it back to true, so the flag does not carry into the next request of
          // the session.
          ctx.setValid(false);
        }

        // Stores the page id as the current submenu on the GUI context before any header rendering
        // reads it.
        ctx.getGUIContext().setCurrentSubMenu(subMenu);

      // Read once and reused as the activity log company, unless the context is not Austin.
      int company = ctx.getCompanyId();

      _writeText(response,out,"\n\n",_wl_block2Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,_wl_block7,_wl_block7Bytes); 
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,_wl_block8,_wl_block8Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);

// The font style attribute is produced only when the configuration value GB18030_enabled is
// exactly on; any other value, including the default off, gives an empty string, and the popup
// cell keeps its default font.
final String multibyteFontStyle = com.ibm.ccd.common.util.Configuration.getValue("GB18030_enabled","off").equals("on")?"style=\"font-family:\u5b8b\u4f53-18030\"":""; 

      _writeText(response,out,_wl_block9,_wl_block9Bytes);
      _writeText(response,out,_wl_block10,_wl_block10Bytes);
      // Every printed value goes through String.valueOf, so a null result would print as the text
      // null.
      out.print( String.valueOf(multibyteFontStyle) );
      _writeText(response,out,_wl_block11,_wl_block11Bytes);

      // The AustinTimer is created here, after login and access handling, so the server
      // milliseconds printed in the footer measure only from this point.
      AustinTimer ct = new AustinTimer();

        // the locale can be changed through the "locale" URL parameter
        java.lang.String localeStr = fuzao_request.getParameter("locale"); 

        // Both the empty string and the text null are ignored, so a locale parameter with the text
        // null leaves the session locale unchanged.
        if (null != localeStr && !localeStr.equals("") && !localeStr.equals("null")) {
          java.lang.String localeLanguage = "", localeCountry = "", localeVariant = ""; 
          java.lang.String delim = "_"; 
          // StringTokenizer splits on underscores and skips empty tokens: en_US gives language en,
          // country US and an empty variant, while _US gives language US, because the leading
          // delimiter produces no token. Parts that are missing stay empty strings.
          java.util.StringTokenizer st = new java.util.StringTokenizer(localeStr , delim); 
          if (st.hasMoreTokens()) {
            localeLanguage = st.nextToken();
            if (st.hasMoreTokens()) {
              localeCountry = st.nextToken();
              if (st.hasMoreTokens()) {
                localeVariant = st.nextToken();
              }
            }
          }

          java.util.Locale parameterLocale = new java.util.Locale(localeLanguage, localeCountry, localeVariant); 

          // Stored on the session context, so the locale holds for later requests too; it is set
          // before the bidi checks and messages below that read it.
          ctx.getLocaleContext().setLocale (parameterLocale);
        }

        // record the user activity when logging is enabled
        if ((ctx.getSecurityContext().getLogFlag() & 0x1) == 1) {
          // Only bit 0 of the log flag decides: 3 & 0x1 is 1 and the visit is logged, 2 & 0x1 is 0
          // and it is skipped. The entry records the user, the company, this page id and the
          // current time.
          int userId = ctx.getSecurityContext().getUserId(); 
          int cid = company;

          if(!ctx.isAustin()) {
            // In a context that is not Austin, the company comes from the security context instead
            // of ctx.getCompanyId.
            cid = ctx.getSecurityContext().getCompanyId();
          }

          GenSecLogUseractivity userActivity = new GenSecLogUseractivity(userId, cid, subMenu, new java.util.Date()); 

          GenSecLogUseractivityTable.insert(ctx, userActivity);
        }
      // Records the page id in the local context before the header section begins.
      ctx.getLocalContext().setPage(subMenu);

      ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

      // A display_look parameter rebuilds the look before any styled markup is printed, so the
      // style sheet and paragraphs below use the new look.
      if (null != fuzao_request.getParameter("display_look"))
      {
          ctx.getGUIContext().buildLook(
            fuzao_request.getParameter("display_look"));
      }
      _writeText(response,out,_wl_block12,_wl_block12Bytes); 


    if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
    {
    _writeText(response,out,_wl_block5,_wl_block5Bytes); 
    }
    _writeText(response,out,_wl_block13,_wl_block13Bytes); 
      out.print( String.valueOf(Tools.displayTitle(ctx, subMenu)) );
      _writeText(response,out,_wl_block14,_wl_block14Bytes); 
      out.print( String.valueOf(Const.CHARSET_VALUE) );
      _writeText(response,out,_wl_block15,_wl_block15Bytes); 
      out.print( String.valueOf(UtilBean .getHeadFont ()) );
      _writeText(response,out,_wl_block16,_wl_block16Bytes);
      _writeText(response,out,_wl_block17,_wl_block17Bytes);

      _writeText(response,out,"\n\n",_wl_block2Bytes);
      out.print( String.valueOf(ctx.getGUIContext().getLook ().getStyleSheet ()) );
      _writeText(response,out,"\n\n",_wl_block2Bytes);
      out.print( String.valueOf(UtilBean.getAppFont(ctx)) );
      _writeText(response,out,"\n\n",_wl_block2Bytes);

// session timeout in seconds (default 1800); the warning comes a sixth of it before the end
final int maxInactiveIntervalValueInSec = StringUtils.checkInt(com.ibm.ccd.common.util.Configuration.getValue("max_inactive_interval"),1800); 
// Integer division: the default 1800 gives 300, so the warning threshold is (1800 - 300) * 1000 =
// 1500000 ms and the message says 300 / 60 = 5 minutes. A configured 300 gives 50 seconds, and the
// message then shows 0 minutes.
final int preMessageSpanInSec = maxInactiveIntervalValueInSec/6; 


      // The literal is the same text as _wl_block18 and is sent with its cached bytes.
      _writeText(response,out,"\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ",_wl_block18Bytes);
      // The same threshold is printed eight times, once per numeric gap in the script; each use is
      // either a setTimeout delay or the comparison against timeSinceLastPost.
      out.print( String.valueOf((maxInactiveIntervalValueInSec-preMessageSpanInSec)*1000) );
      _writeText(response,out,_wl_block19,_wl_block19Bytes);
      // Localized timeout warning whose only argument is the number of minutes; it lands inside a
      // double-quoted confirm call.
      out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {preMessageSpanInSec/60+""})) );
      _writeText(response,out,_wl_block20,_wl_block20Bytes);
      out.print( String.valueOf((maxInactiveIntervalValueInSec-preMessageSpanInSec)*1000) );
      _writeText(response,out,_wl_block21,_wl_block21Bytes);
      out.print( String.valueOf((maxInactiveIntervalValueInSec-preMessageSpanInSec)*1000) );
      _writeText(response,out,_wl_block22,_wl_block22Bytes);
      out.print( String.valueOf((maxInactiveIntervalValueInSec-preMessageSpanInSec)*1000) );
      _writeText(response,out,_wl_block23,_wl_block23Bytes);
      out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {preMessageSpanInSec/60+""})) );
      _writeText(response,out,_wl_block24,_wl_block24Bytes);
      out.print( String.valueOf((maxInactiveIntervalValueInSec-preMessageSpanInSec)*1000) );
      _writeText(response,out,_wl_block25,_wl_block25Bytes);
      out.print( String.valueOf((maxInactiveIntervalValueInSec-preMessageSpanInSec)*1000) );
      _writeText(response,out,_wl_block26,_wl_block26Bytes);
      out.print( String.valueOf((maxInactiveIntervalValueInSec-preMessageSpanInSec)*1000) );
      _writeText(response,out,_wl_block27,_wl_block27Bytes);
      out.print( String.valueOf((maxInactiveIntervalValueInSec-preMessageSpanInSec)*1000) );
      _writeText(response,out,_wl_block28,_wl_block28Bytes);
      // The toolbar position from UtilBean goes between the coolbuttons and dockbar scripts.
      out.print( String.valueOf(UtilBean.getToolbarPos(ctx)) );
      _writeText(response,out,_wl_block29,_wl_block29Bytes);

        // breadcrumb path of the page through its parent menus
        StringBuffer top_menu1 = new StringBuffer(); 
        StringBuffer temp = new StringBuffer(); 

        // Starts at this page's menu; its colour scheme supplies the separator image placed
        // between crumbs.
        TopMenu2 down = ctx.getMenu(subMenu); 

        IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(down.getColorSchemeName()); 

    top_menu1.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

    temp.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");

    temp.append("<b><font color='#111111'>"); 
    // The current page is the rightmost cell, bold and unlinked, with width 100% so it fills the
    // rest of the row.
    temp.append(down.getMainPageName(ctx)); 
    temp.append("</font></b></td>");

    // Each step up wraps the crumbs built so far: a linked cell for the parent and a separator go
    // into a new buffer, and the old buffer is appended after them. With menu A above B above page
    // P, the row ends as A, separator, B, separator, P.
    while (down.getParentMenu() != null)
    {
        down = down.getParentMenu();

        String submenuPageName = down.getName();
        // The top menu is labelled with getName and any intermediate menu with getMainPageName;
        // only in the second case is the value set at the declaration replaced.
        if (null == down.getParentMenu())
        {
            submenuPageName = down.getName();
        }
        else
        {
            submenuPageName = down.getMainPageName(ctx);
        }
        StringBuffer temp2 = temp; 

        temp = new StringBuffer();

        // The link targets rightframe and points at the URL of the parent menu's main page.
        temp.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='" + ctx.getPageURL(down.getMainPageId()) + "'><b><font color='#111111'>" + submenuPageName + "</font></b></a></td>"); 
        temp.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>"); 

        temp.append(temp2);
    }

    top_menu1.append (temp);

    top_menu1.append("</tr></table>");


      _writeText(response,out,_wl_block30,_wl_block30Bytes);

        // offer this page as a link in the left frame's last visited module
        if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
        {
            // The snippet contains double quotes and is placed inside a single-quoted JavaScript
            // argument, so it is passed through StringUtils.escapeForJS before printing.
            String surrounding_td = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" +  "<td " + "onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"  + ctx.getPageTitle(subMenu) + "</td></a>";
      _writeText(response,out,_wl_block31,_wl_block31Bytes);
      out.print( String.valueOf(ctx.getPageId(subMenu)) );
      _writeText(response,out,_wl_block32,_wl_block32Bytes);
      out.print( String.valueOf(subMenu) );
      _writeText(response,out,_wl_block33,_wl_block33Bytes);
      out.print( String.valueOf(StringUtils.escapeForJS(surrounding_td)) );
      _writeText(response,out,_wl_block34,_wl_block34Bytes);
        }
      _writeText(response,out,_wl_block35,_wl_block35Bytes);
      out.print( String.valueOf(top_menu1.toString()) );
      _writeText(response,out,_wl_block36,_wl_block36Bytes);

    // Hidden fields carry the numeric page id and its string id for the scripts and forms on the
    // page.
    out.println ("<input type=hidden name=pageId value='" + subMenu + "'>");
    out.println ("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

    // Closes the header section and opens the body section, matched to the earlier begin calls by
    // label.
    ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
    ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

      if(!ctx.isValid()){
        // no privilege for this page: show a warning instead of the body

        out.println (ctx.getGUIContext().getLook ().startParagraph (subMenu, ctx.getMessage (ResourceList.ADMIN_INFO_WARNING).toString(), -1)); 
        out.println (ctx.getMessage (ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");

        out.println (ctx.getGUIContext().getLook ().endParagraph ());

        // Restores validity so later requests of the same session are checked afresh.
        ctx.setValid(true);
      }

      else {
      _writeText(response,out,"\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"",_wl_block37Bytes);
    out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())); 
      _writeText(response,out,_wl_block38,_wl_block38Bytes);
    out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())); 
      _writeText(response,out,_wl_block39,_wl_block39Bytes);
      out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false") );
      _writeText(response,out,_wl_block40,_wl_block40Bytes);
      out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false") );
      _writeText(response,out,_wl_block41,_wl_block41Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);

// Built from the wrapped request before the body sections; it renders the back table after them.
BackLink commands = new BackLink(fuzao_request);


      _writeText(response,out,"\n",_wl_block1Bytes);
      // All five sections follow one pattern. Each is shown only when the user holds that page's
      // view right. It opens with startParagraph, given the page id, its title, the id again and
      // the request, holds the page description, and closes with endParagraph. With none of these
      // rights, only the back table remains.
      if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_REPORT_CONSOLE__view)==true)
      {
      _writeText(response,out,"\n",_wl_block1Bytes);
      out.print( String.valueOf(ctx.getGUIContext().getLook ().startParagraph
     (ResourceList.PAGE_OBJ_REPORT_CONSOLE, ctx.getPageTitle(ResourceList.PAGE_OBJ_REPORT_CONSOLE), ResourceList.PAGE_OBJ_REPORT_CONSOLE, fuzao_request)) );
      out.print( String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_REPORT_CONSOLE)) );
      _writeText(response,out,"\n",_wl_block1Bytes);
      out.print( String.valueOf(ctx.getGUIContext().getLook ().endParagraph ()) );
      _writeText(response,out,"\n",_wl_block1Bytes);

      }
      _writeText(response,out,"\n",_wl_block1Bytes);
      if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_REPORT_DEF__view)==true)
      {
      _writeText(response,out,"\n",_wl_block1Bytes);
      out.print( String.valueOf(ctx.getGUIContext().getLook ().startParagraph
     (ResourceList.PAGE_OBJ_REPORT_DEF, ctx.getPageTitle(ResourceList.PAGE_OBJ_REPORT_DEF), ResourceList.PAGE_OBJ_REPORT_DEF, fuzao_request)) );
      out.print( String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_REPORT_DEF)) );
      _writeText(response,out,"\n",_wl_block1Bytes);
      out.print( String.valueOf(ctx.getGUIContext().getLook ().endParagraph ()) );
      _writeText(response,out,"\n",_wl_block1Bytes);

      }
      _writeText(response,out,"\n",_wl_block1Bytes);
      if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_REPORT_VIEW__view)==true)
      {
      _writeText(response,out,"\n",_wl_block1Bytes);
      out.print( String.valueOf(ctx.getGUIContext().getLook ().startParagraph
     (ResourceList.PAGE_OBJ_REPORT_VIEW, ctx.getPageTitle(ResourceList.PAGE_OBJ_REPORT_VIEW), ResourceList.PAGE_OBJ_REPORT_VIEW, fuzao_request)) );
      out.print( String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_REPORT_VIEW)) );
      _writeText(response,out,"\n",_wl_block1Bytes);
      out.print( String.valueOf(ctx.getGUIContext().getLook ().endParagraph ()) );
      _writeText(response,out,"\n",_wl_block1Bytes);

      }
      _writeText(response,out,"\n",_wl_block1Bytes);
      if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_USER_DEFINED_LOGS_CONSOLE__view)==true)
      {
      _writeText(response,out,"\n",_wl_block1Bytes);
      out.print( String.valueOf(ctx.getGUIContext().getLook ().startParagraph
     (ResourceList.PAGE_OBJ_USER_DEFINED_LOGS_CONSOLE, ctx.getPageTitle(ResourceList.PAGE_OBJ_USER_DEFINED_LOGS_CONSOLE), ResourceList.PAGE_OBJ_USER_DEFINED_LOGS_CONSOLE, fuzao_request)) );
      out.print( String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_USER_DEFINED_LOGS_CONSOLE)) );
      _writeText(response,out,"\n",_wl_block1Bytes);
      out.print( String.valueOf(ctx.getGUIContext().getLook ().endParagraph ()) );
      _writeText(response,out,"\n",_wl_block1Bytes);

      }
      _writeText(response,out,"\n",_wl_block1Bytes);
      if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_SUPPLIER_HISTORY__view)==true)
      {
      _writeText(response,out,"\n",_wl_block1Bytes);
      out.print( String.valueOf(ctx.getGUIContext().getLook ().startParagraph
     (ResourceList.PAGE_OBJ_SUPPLIER_HISTORY, ctx.getPageTitle(ResourceList.PAGE_OBJ_SUPPLIER_HISTORY), ResourceList.PAGE_OBJ_SUPPLIER_HISTORY, fuzao_request)) );
      out.print( String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_SUPPLIER_HISTORY)) );
      _writeText(response,out,"\n",_wl_block1Bytes);
      out.print( String.valueOf(ctx.getGUIContext().getLook ().endParagraph ()) );
      _writeText(response,out,"\n",_wl_block1Bytes);

      }
      _writeText(response,out,"\n",_wl_block1Bytes);
      // The back link table goes after all sections and before the footer marker.
      out.print( String.valueOf(commands.displayBackTable (ctx)) );
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,_wl_block42,_wl_block42Bytes);
      }
      // Ends the body section on both branches, the warning and the list.
      ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

      _writeText(response,out,_wl_block43,_wl_block43Bytes);


      // Timing failures are printed and swallowed, so the footer and the closing tags are still
      // written.
      try
      {
        ct.stop();
        // Appends the server time to the sPerformance script variable and gives the same value to
        // AustinPerformance under this page id.
        out.println("sPerformance += \"[Server (ms): " + ct.getDiff() + "]\";");

        AustinPerformance.update(subMenu, ct.getDiff());

      }
      catch (Throwable t)
      {
        t.printStackTrace();
      }

      _writeText(response,out,_wl_block44,_wl_block44Bytes);
      // The bottom row from the look comes just before the closing body and html tags.
      out.println(ctx.getGUIContext().getLook ().displayBottomRow(subMenu));
      _writeText(response,out,_wl_block45,_wl_block45Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n\n",_wl_block2Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);

} catch(java.lang.Throwable catcherror) {


// The user's locale setting is read so it can be passed to the static error page as its locale
// parameter, through checkString with an empty-string default.
String outmsg = ctx.getSecurityContext().getUserSettingValue (com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"); 

// send the browser to the static error page by default
java.lang.String causeString = "<script language=\"JavaScript\">\n" + "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + StringUtils.checkString(outmsg, "") + "\"\n" + "</script>\n"; 


try {

// AustinException instances are not logged here; anything else goes to the jsp.footer logger with
// its stack trace.
if (!(catcherror instanceof AustinException)) {
  Logger.getLogger("jsp.footer").error("Not an AustinException", catcherror);
}

// show the stack trace instead when exceptions are configured visible
if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
  // The stack trace is written into an in-memory writer, and its text is passed to
  // UtilBean.showError, whose markup replaces the redirect script.
  java.io.CharArrayWriter ch = new java.io.CharArrayWriter(1000); 
  java.io.PrintWriter pw = new java.io.PrintWriter(ch); 
  catcherror.printStackTrace(pw);
  causeString = UtilBean.showError(ctx, ch.toString());
  pw.close();
}

} catch(java.lang.Throwable suppressthrowable) {
  // Any failure while building the error output is swallowed; the finally still prints whichever
  // causeString was set last, so the client always gets either the redirect script or the stack
  // trace markup.
  ;

} finally {
  out.println(causeString);
}

} finally {
    // keep the connection clean even when an exception occurred
    try {
      // cleanUp runs first. Then the outer Page:: section is closed and useTransaction opens a
      // transaction around dump; the commit below ends that transaction, and any failure rolls it
      // back.
      ctx.getDBContext().cleanUp();
      ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

      ctx.getDBContext().useTransaction();

      // The id returned by dump identifies the profile that the popup link opens.
      int id = ctx.getPerfLog().dump(); //perf, per page

      try {  // link to the page profile when performance popups are on
        // The link appears only when PERF_POPUP is present in the session; a failure while
        // building it is logged and does not stop the commit.
        if (ctx.getSessionContext ().getFromSession ("PERF_POPUP") != null && showProfilePopup) {

// URL of the profile analysis page with profile_id set to the dump id, for example ?profile_id=42;
// the button's onClick opens it in a popup.
java.lang.String pageURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + id; 
java.lang.String onClickVal = "onClick=\"openTrigoPopupWin('" + pageURL + "'); return false;\""; 

java.lang.String link = UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>", onClickVal, false, null); 

(out).println(UtilBean.showResult (ctx,"Profile info for " + id + " ready at " + link));

        }
      } catch (Throwable ignore){
        Logger.getLogger("jsp.footer").error("Could not display popup", ignore);
      }

      // Reached only when everything above in this block succeeded.
      ctx.getDBContext().commit();
    } catch (Throwable umm) {
        // Any throwable from the cleanup block is rolled back, printed and logged; the inner
        // finally runs cleanUp again in either case.
        ctx.getDBContext().rollback();

        umm.printStackTrace();

        Logger.getLogger("jsp.footer").error("Performance: rollback", umm);
    } finally {
      ctx.getDBContext().cleanUp();
    }

// Runs on every exit from the try that registered the JSP, including after the error branch.
FuzaoThread.unregisterThread();
}


      // A forward URL set on the GUI context during rendering takes precedence over the page just
      // produced. Parameters become a query string in map iteration order: the first is joined
      // with a question mark and the rest with ampersands. Entries a=1 and b=2 give ?a=1&b=2 in
      // whichever order the HashMap returns them. Names and values are appended as stored.
      if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()){

        StringBuffer queryParamStrBuffer = new StringBuffer(""); 

        HashMap paramsMap = ctx.getGUIContext().getJSPForwardParams();

        if (paramsMap != null && paramsMap.size() > 0) {

          Set set = paramsMap.entrySet();
          Iterator i = set.iterator();
          int count = 0;

        while (i.hasNext()) {
            Map.Entry me = (Map.Entry)i.next();
            String name = (String)me.getKey();
            String value = (String)me.getValue();
            if (count == 0) {
                 queryParamStrBuffer.append("?" + name + "=" + value+ "");
            } else {
                 queryParamStrBuffer.append("&" + name + "=" + value+ "");
            }
            count++;
        }
      }
      
        // The query string is converted to UTF-8 bytes, and those bytes are read back as
        // ISO8859-1, one char per byte. A value containing é, two bytes in UTF-8, therefore
        // becomes two chars in the URI; ASCII text is unchanged.
        String uri = ctx.getGUIContext().getJSPForwardURL() + new String(queryParamStrBuffer.toString().getBytes("UTF-8"), "ISO8859-1");

        // Cleared before forwarding, so the next request of the session does not forward again.
        ctx.getGUIContext().setJSPForwardURL(null);

        // Discards everything buffered for this page, so only the forward target's output reaches
        // the client.
        out.clear(); 
        pageContext.forward(uri);
        return;
      }

      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);
      _writeText(response,out,"\n",_wl_block1Bytes);

} catch(java.lang.Throwable __ee) {
      // SkipPageException is left alone. For anything else, nested body writers are popped until
      // the original writer is current again, tags are released, and the error goes to
      // handlePageException. __jsp_tag_starteval is never set in this method, so _releaseTags
      // returns at once.
      if (!(__ee instanceof javax.servlet.jsp.SkipPageException)) {
        while (_currentOut != null && _currentOut != _originalOut) {
          out = pageContext.popBody();
          _currentOut = out;
        }

        _releaseTags(__jsp_tag_starteval);
        pageContext.handlePageException(__ee);
      }

}
  }

    static  {
        // Builds every byte form once, when the class loads. Each block is encoded on its own, so
        // the order does not matter, but a single failure clears the encoding flag for every later
        // request.
        _wl_block3Bytes = _getBytes(_wl_block3);
        _wl_block4Bytes = _getBytes(_wl_block4);
        _wl_block5Bytes = _getBytes(_wl_block5);
        _wl_block6Bytes = _getBytes(_wl_block6);
        _wl_block7Bytes = _getBytes(_wl_block7);
        _wl_block0Bytes = _getBytes(_wl_block0);
        _wl_block17Bytes = _getBytes(_wl_block17);
        _wl_block1Bytes = _getBytes(_wl_block1);
        _wl_block2Bytes = _getBytes(_wl_block2);
        _wl_block14Bytes = _getBytes(_wl_block14);
        _wl_block13Bytes = _getBytes(_wl_block13);
        _wl_block12Bytes = _getBytes(_wl_block12);
        _wl_block19Bytes = _getBytes(_wl_block19);
        _wl_block18Bytes = _getBytes(_wl_block18);
        _wl_block15Bytes = _getBytes(_wl_block15);
        _wl_block10Bytes = _getBytes(_wl_block10);
        _wl_block9Bytes = _getBytes(_wl_block9);
        _wl_block21Bytes = _getBytes(_wl_block21);
        _wl_block20Bytes = _getBytes(_wl_block20);
        _wl_block11Bytes = _getBytes(_wl_block11);
        _wl_block23Bytes = _getBytes(_wl_block23);
        _wl_block22Bytes = _getBytes(_wl_block22);
        _wl_block25Bytes = _getBytes(_wl_block25);
        _wl_block24Bytes = _getBytes(_wl_block24);
        _wl_block27Bytes = _getBytes(_wl_block27);
        _wl_block26Bytes = _getBytes(_wl_block26);
        _wl_block29Bytes = _getBytes(_wl_block29);
        _wl_block28Bytes = _getBytes(_wl_block28);
        _wl_block33Bytes = _getBytes(_wl_block33);
        _wl_block32Bytes = _getBytes(_wl_block32);
        _wl_block31Bytes = _getBytes(_wl_block31);
        _wl_block30Bytes = _getBytes(_wl_block30);
        _wl_block36Bytes = _getBytes(_wl_block36);
        _wl_block35Bytes = _getBytes(_wl_block35);
        _wl_block34Bytes = _getBytes(_wl_block34);
        _wl_block16Bytes = _getBytes(_wl_block16);
        _wl_block8Bytes = _getBytes(_wl_block8);
        _wl_block39Bytes = _getBytes(_wl_block39);
        _wl_block38Bytes = _getBytes(_wl_block38);
        _wl_block37Bytes = _getBytes(_wl_block37);
        _wl_block41Bytes = _getBytes(_wl_block41);
        _wl_block40Bytes = _getBytes(_wl_block40);
        _wl_block45Bytes = _getBytes(_wl_block45);
        _wl_block44Bytes = _getBytes(_wl_block44);
        _wl_block43Bytes = _getBytes(_wl_block43);
        _wl_block42Bytes = _getBytes(_wl_block42);
    }
}
