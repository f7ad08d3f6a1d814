/*
 * Serves an administration page that points the user to the access-related pages they may open.
 * Each request reuses or creates an AustinContext kept in the HTTP session, forwards to the login
 * page when that context is not authenticated, and decides whether the user may see this page. It
 * then writes the page header, which includes session-timeout scripts and a breadcrumb, followed
 * by up to four linked sections and a timed footer. Fixed HTML is held as string constants that a
 * static initializer also encodes to ISO-8859-1 bytes, and _writeText picks bytes or text for each
 * write. A trailing block commits or rolls back the database work, dumps the performance log, and
 * may forward to a URL queued in the context.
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
import java.util.Iterator;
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
 * Serves one page, and through StaleIndicator reports when the page or its included files have
 * changed on disk.
 */
public final class __access_parent extends JspBase implements StaleIndicator {

  /**
   * Starts true and becomes false if any block fails to encode; once false, _writeText prints
   * every block as text. It is declared and initialised above the static block that calls
   * _getBytes, so it already holds true when that block runs.
   */
  private static boolean encodedBytesOk = true;
  /**
   * The charset used to pre-encode every block, and the one _hasEncodingChanged compares the live
   * response charset against.
   */
  private static final String originalEncoding = "ISO-8859-1";
  
  
  private static final String  block0 = "<!---- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Example Corp. 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n\n";
  /**
   * Each blockN string is paired with a blockNBytes array that holds the same text in ISO-8859-1.
   * The static initializer fills the arrays once, so requests on the fast path never re-encode the
   * text.
   */
  private static final byte[]  block0Bytes;
  private static final String  block1 = "\n";
  private static final byte[]  block1Bytes;
  private static final String  block2 = "\n\n";
  private static final byte[]  block2Bytes;
  private static final String  block3 = "\n\n\n";
  private static final byte[]  block3Bytes;
  private static final String  block4 = "\n<html ";
  private static final byte[]  block4Bytes;
  /**
   * Inserted between block4 and block6, and between block12 and block13, only when the locale is
   * in a bidi region, which yields <html dir="RTL">.
   */
  private static final String  block5 = " dir=\"RTL\" ";
  private static final byte[]  block5Bytes;
  private static final String  block6 = ">\n";
  private static final byte[]  block6Bytes;
  private static final String  block7 = "<!-- \n-- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";
  private static final byte[]  block7Bytes;
  private static final String  block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[]  block8Bytes;
  private static final String  block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[]  block9Bytes;
  /**
   * block10 and block11 wrap the popup script of a selection list, with the optional GB18030 font
   * style printed between them into the popup cell's markup.
   */
  private static final String  block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private static final byte[]  block10Bytes;
  private static final String  block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte[]  block11Bytes;
  private static final String  block12 = "\n\n<html ";
  private static final byte[]  block12Bytes;
  private static final String  block13 = ">\n<head>\n<title>";
  private static final byte[]  block13Bytes;
  private static final String  block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[]  block14Bytes;
  private static final String  block15 = "\">\n\n";
  private static final byte[]  block15Bytes;
  private static final String  block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
  private static final byte[]  block16Bytes;
  private static final String  block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private static final byte[]  block17Bytes;
  /**
   * block18 through block28 form the session-timeout script, with a millisecond delay or a
   * localized confirm message printed into each gap; the gaps are filled in _jspService.
   */
  private static final String  block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[]  block18Bytes;
  private static final String  block19 = ")\n        {\n            if (window.confirm(\"";
  private static final byte[]  block19Bytes;
  private static final String  block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  block20Bytes;
  private static final String  block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  block21Bytes;
  private static final String  block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[]  block22Bytes;
  private static final String  block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte[]  block23Bytes;
  private static final String  block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  block24Bytes;
  private static final String  block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  block25Bytes;
  private static final String  block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  block26Bytes;
  private static final String  block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  block27Bytes;
  private static final String  block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private static final byte[]  block28Bytes;
  private static final String  block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[]  block29Bytes;
  private static final String  block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte[]  block30Bytes;
  private static final String  block31 = "\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte[]  block31Bytes;
  /**
   * block31 to block34 are written only for pages that are addable or bookmarkable, and they place
   * the page id, subMenu and a JS-escaped link into a call to addLink in the left frame.
   */
  private static final String  block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[]  block32Bytes;
  private static final String  block33 = "', '";
  private static final byte[]  block33Bytes;
  private static final String  block34 = "');\n           }\n        }\n    }\n";
  private static final byte[]  block34Bytes;
  /**
   * block35 and block36 wrap the breadcrumb HTML that _jspService builds, and assign it to the
   * innerHTML of path_of_active_page in the parent document.
   */
  private static final String  block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[]  block35Bytes;
  private static final String  block36 = "\";\n    }\n}\n\n</script>\n\n";
  private static final byte[]  block36Bytes;
  /**
   * block37 to block41 define the smartrenderer message strings and the flags isBidiUser and
   * ignoreLengthCheck, and are emitted only on the valid-page branch.
   */
  private static final String  block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private static final byte[]  block37Bytes;
  private static final String  block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
  private static final byte[]  block38Bytes;
  private static final String  block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private static final byte[]  block39Bytes;
  private static final String  block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private static final byte[]  block40Bytes;
  private static final String  block41 = ";\n\n</script>\n";
  private static final byte[]  block41Bytes;
  private static final String  block42 = "\n\n\n<!-- start footer -->\n\n";
  private static final byte[]  block42Bytes;
  private static final String  block43 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[]  block43Bytes;
  private static final String  block44 = "\n// alert(sPerformance);\n</script>\n\n";
  private static final byte[]  block44Bytes;
  private static final String  block45 = "\n\n</body>\n</html>\n";
  private static final byte[]  block45Bytes;
  /**
   * Identifies this page in every context lookup (URL, id, title, menu, flags and logging). It is
   * static and non-final, so all requests share one value.
   */
  static int subMenu = ResourceList.PAGE_OBJ_ACCESS_PARENT;

  /**
   * Walks from the given tag up through its ancestors, releasing each classic Tag and swallowing
   * any release failure; simple tags are only stepped over. Nothing in this class assigns
   * _activeTag, so the call at the end of _jspService gets null and the loop does not run.
   */
  private static void _releaseTags(JspTag t) {
    JspTag temp = null;
    while (t != null) {
      if (t instanceof Tag) {
        temp = ((Tag)t).getParent();
        try {
          ((Tag)t).release();
        } catch (Exception ignore) {
          // release failures are ignored
        }
      } else {
        temp = ((SimpleTag)t).getParent();
      }
      t = temp;
    }
  }

  private static JspFunctionMapper functionMapper;

  static {
    // Encodes every block once when the class loads. If ISO-8859-1 were unsupported, _getBytes
    // would return null for a block and clear encodedBytesOk, so the null arrays would never reach
    // ByteWriter.
    block0Bytes = _getBytes(block0);
    block1Bytes = _getBytes(block1);
    block2Bytes = _getBytes(block2);
    block3Bytes = _getBytes(block3);
    block4Bytes = _getBytes(block4);
    block5Bytes = _getBytes(block5);
    block6Bytes = _getBytes(block6);
    block7Bytes = _getBytes(block7);
    block8Bytes = _getBytes(block8);
    block9Bytes = _getBytes(block9);
    block10Bytes = _getBytes(block10);
    block11Bytes = _getBytes(block11);
    block12Bytes = _getBytes(block12);
    block13Bytes = _getBytes(block13);
    block14Bytes = _getBytes(block14);
    block15Bytes = _getBytes(block15);
    block16Bytes = _getBytes(block16);
    block17Bytes = _getBytes(block17);
    block18Bytes = _getBytes(block18);
    block19Bytes = _getBytes(block19);
    block20Bytes = _getBytes(block20);
    block21Bytes = _getBytes(block21);
    block22Bytes = _getBytes(block22);
    block23Bytes = _getBytes(block23);
    block24Bytes = _getBytes(block24);
    block25Bytes = _getBytes(block25);
    block26Bytes = _getBytes(block26);
    block27Bytes = _getBytes(block27);
    block28Bytes = _getBytes(block28);
    block29Bytes = _getBytes(block29);
    block30Bytes = _getBytes(block30);
    block31Bytes = _getBytes(block31);
    block32Bytes = _getBytes(block32);
    block33Bytes = _getBytes(block33);
    block34Bytes = _getBytes(block34);
    block35Bytes = _getBytes(block35);
    block36Bytes = _getBytes(block36);
    block37Bytes = _getBytes(block37);
    block38Bytes = _getBytes(block38);
    block39Bytes = _getBytes(block39);
    block40Bytes = _getBytes(block40);
    block41Bytes = _getBytes(block41);
    block42Bytes = _getBytes(block42);
    block43Bytes = _getBytes(block43);
    block44Bytes = _getBytes(block44);
    block45Bytes = _getBytes(block45);
    functionMapper = JspFunctionMapper.getInstance();
  }

  /**
   * The servlet context is cast to StaleChecker, which is what the container hands this page.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Checks the page itself and five included fragments against the timestamps recorded for them,
   * and returns true at the first stale one, so a change to any fragment marks the page stale.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/administration/access_parent.jsp", 1196979708000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    return false;
  }

  /**
   * The fast path hands pre-encoded bytes to the writer, which must be a ByteWriter for the cast
   * to succeed. The fallback prints the string and lets the writer encode it in whatever charset
   * the response now uses.
   */
  private static void _writeText(ServletResponse response, JspWriter out, String text, byte[] bytes) throws IOException {
    if (encodedBytesOk && !_hasEncodingChanged(response)) {
      ((ByteWriter) out).write(bytes, text);
    } else {
      out.print(text);
    }
  }

  /**
   * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, so the ISO-8859-1 bytes can be
   * written directly. Any other value returns true and selects the print path, for example "UTF-8"
   * or a null encoding.
   */
  private static boolean _hasEncodingChanged(ServletResponse response) {
    String newEnc = response.getCharacterEncoding();
    if (!originalEncoding.equals(newEnc) &&
          !"Cp1252".equals(newEnc) &&
          !"ISO8859_1".equals(newEnc) &&
          !"ASCII".equals(newEnc)) {
      if (originalEncoding.equals(newEnc)) {
        return false;
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  /**
   * On an unsupported encoding this returns null and switches the whole class to text output
   * through encodedBytesOk.
   */
  private static byte[] _getBytes(String text) {
    try {
      return text.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException uee) {
      encodedBytesOk = false;
      return null;
    }
  }

  /**
   * Renders the page for one request in a fixed order: get the context, check login, check access,
   * write the header, write the body, write the footer, then clean up. A forward queued in the
   * context replaces all of this output at the end.
   */
  public void _jspService(HttpServletRequest request,
    HttpServletResponse response)
    throws ServletException, IOException {
    JspTag _activeTag = null;
    // The page context uses an 8192-char buffer with autoflush and a session. The later
    // out.clear() calls before each forward only work while that buffer has not yet been flushed;
    // once it has, clear() throws an IOException.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // Fixes the response charset to ISO-8859-1 so that it matches the pre-encoded blocks and
    // _writeText can stay on the byte path.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter _originalOut = out;
    // Creates a session when there is none, because the AustinContext read just below lives in it.
    HttpSession session = request.getSession(true);

    try {

    _writeText(response, out, block0, block0Bytes);
    _writeText(response, out, block1, block1Bytes);
    _writeText(response, out, block1, block1Bytes);
    _writeText(response, out, block1, block1Bytes);
    _writeText(response, out, block1, block1Bytes);
    _writeText(response, out, block1, block1Bytes);
    _writeText(response, out, block1, block1Bytes);
    _writeText(response, out, block1, block1Bytes);
    _writeText(response, out, block1, block1Bytes);
    _writeText(response, out, block1, block1Bytes);
    _writeText(response, out, block1, block1Bytes);
    _writeText(response, out, block2, block2Bytes);
      // Headers can still be set here because the text written so far is far smaller than the
      // 8192-char buffer, so the response is not yet committed.
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
    _writeText(response, out, block2, block2Bytes);
    _writeText(response, out, block3, block3Bytes);
      
        AustinContext ctx = null;
        
        int companyId = 1;
          
        // Locking on the session keeps two concurrent requests from the same session from each
        // creating and storing a separate context. All requests in a session therefore share one
        // AustinContext and its valid flag, GUI state and perf log.
        synchronized (session)
        {
            ctx = 
              (AustinContext)session.getAttribute("ctx");
            if (ctx == null)
            {
                ctx = new AustinContext();
                session.setAttribute("ctx", ctx);
            }
        }

         _writeText(response, out, block4, block4Bytes);
         // The same bidi test decides the dir attribute of both <html> tags and the isBidiUser
         // flag in the script.
         if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){ 
         _writeText(response, out, block5, block5Bytes);
         }
         _writeText(response, out, block6, block6Bytes);
                // All request parameters below are read through this wrapper and not through the
                // raw request.
                HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
                boolean showProfilePopup = true;
                String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
                // A trigo_login parameter marks a login submission, so the context is filled from
                // the request before its security state is checked.
                if (null != trigoLogin)
                  ctx.initializeContextFromRequest(fuzaoRequest);
                // An unauthenticated context is sent to the login page. The current URI and query
                // are queued as the post-login target only for the secure-invoker page or a login
                // submission, for example "/administration/access_parent.jsp?x=1"; otherwise null
                // is stored and any earlier target is cleared.
                if (!ctx.getSecurityContext().isValid())
                {
                    String loginFwd = null;
                    if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER)
                        || (null != trigoLogin))
                      loginFwd = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
                    ctx.getGUIContext().setJSPForwardURL(loginFwd);
                    _writeText(response, out, block1, block1Bytes);
                    // Discards everything written so far, so the forwarded login page starts with
                    // an empty buffer.
                    out.clear();
                    String forwardURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                    // blockInfo is an empty array literal, so its length is 0 and the plain
                    // forward always runs; charSet is read only by the other branch.
                    String blockInfo[][] = {};
                    String charSet= fuzaoRequest.getCharacterEncoding();
                    if(charSet == null) charSet = "ISO-8859-1";
                    if (blockInfo.length==0)
                      pageContext.forward(forwardURL);
                    else
                      pageContext.forward(HttpParsing.makeURI(forwardURL,blockInfo,charSet));
                    // This return comes before registerJSP and before the inner try, so none of
                    // the page cleanup in that try's finally has anything to undo.
                    return;
                }
                try {
                // Registers the thread and starts the whole-page timing. The matching
                // unregisterThread and the end of "Page::" timing run in the finally of the inner
                // try.
                FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
                ctx.getPerfLog().reset();
                ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));
                // Looks up the view permission by the page id plus "__view". The enterprise view
                // action, and any action whose name ends in PANE__view or SERVER__view, count as
                // accessible whatever hasAccess says.
                int object_action = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
                boolean sharedActionPages = ctx.getSecurityContext().hasAccess(object_action);
                if (ObjectActionInfo.getObjectActionName(object_action).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
                {
                    sharedActionPages = true;
                }
                else if(ObjectActionInfo.getObjectActionName(object_action).endsWith("PANE__view")
                     || ObjectActionInfo.getObjectActionName(object_action).endsWith("SERVER__view")) {
                    sharedActionPages = true;
                }
                // The page is marked invalid when it is not one of the exempt pages and the user
                // lacks view access, or when the page is flagged Austin-only and the context is
                // not Austin. The invalid flag then makes the body print a privilege warning
                // instead of the content.
                if (((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
                      && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
                      && (!sharedActionPages)
                      && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
                      && (subMenu != ResourceList.PAGE_OBJ_RENDERER)
                      && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
                      && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT))
                    || ( (   ctx.getPageAustinOnlyFlag(subMenu)
                          && !ctx.isAustin()))
                   )
                  if (ctx.getPageId(subMenu).indexOf("HELP_") != 0)//help pages skip this check
                    ctx.setValid(false);
                ctx.getGUIContext().setCurrentSubMenu(subMenu);
                    // Replaces the default of 1, and is used later as the logged company id for
                    // Austin users.
                    companyId = ctx.getCompanyId();

         _writeText(response, out, block2, block2Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block7, block7Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block8, block8Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
              // With GB18030_enabled set to "on", a font-family style is printed into the popup
              // cell; otherwise the empty string is printed and the cell keeps its default font.
              String gb18030EnabledString = Configuration.getValue("GB18030_enabled", "off");
              String showStringFontStyle = "";
              if (gb18030EnabledString.equals("on"))
              {
                showStringFontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
              }
         _writeText(response, out, block9, block9Bytes);
         _writeText(response, out, block10, block10Bytes);
         out.print( showStringFontStyle );
         _writeText(response, out, block11, block11Bytes);
              // Times the server-side work from here to the footer; the result goes into
              // sPerformance on the client and into AustinPerformance.
              AustinTimer timer = new AustinTimer();
        
                    String locale = fuzaoRequest.getParameter("locale");
                    // Ignores an absent locale parameter, an empty one, and the literal text
                    // "null".
                    if ((null != locale) && (!locale.equals("")) && (!locale.equals("null")))
                    {
                      String locale_country = "",
                             locale_lang    = "",
                             locale_variant = "";
                      // Splits on underscores into language, country and variant; for example
                      // "fr_CA" gives Locale("fr","CA",""). StringTokenizer skips empty tokens, so
                      // "_US" gives language "US" and an empty country.
                      StringTokenizer st = new StringTokenizer(locale, "_");
                      if (st.hasMoreTokens())
                      {
                        locale_lang = st.nextToken();
                        if (st.hasMoreTokens())
                        {
                          locale_country = st.nextToken();
                          if (st.hasMoreTokens())
                          {
                            locale_variant = st.nextToken();
                          }
                        }
                      }
                      Locale l = new Locale(locale_lang, locale_country, locale_variant);
                      ctx.getLocaleContext().setLocale(l);
                    }
                  
                  // Only bit 0 of the log flag turns on activity logging; for example a flag of 3
                  // logs (3&1 == 1) and a flag of 2 does not. Austin users are logged under the
                  // page's companyId, and all other users under their own company.
                  if ((ctx.getSecurityContext().getLogFlag() & 1) == 1)
                  {
                        int userId = ctx.getSecurityContext().getUserId();
                        int logCompanyId = -1;
                        if (ctx.isAustin())
                        {
                            logCompanyId = companyId;
                        }
                        else
                        {
                            logCompanyId = ctx.getSecurityContext().getCompanyId();
                        }
                        GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, logCompanyId, subMenu, new Date()));
                  }
                ctx.getLocalContext().setPage(subMenu);
                ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu));
              // A display_look parameter rebuilds the GUI look before the header reads its
              // stylesheet.
              if (null != fuzaoRequest.getParameter("display_look"))
                        ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));   

         // Starts the HTML header section: a second <html> tag with the optional RTL attribute,
         // the localized title, the charset meta, fonts, menu scripts, and the look's stylesheet.
         _writeText(response, out, block12, block12Bytes);
         if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){ 
         _writeText(response, out, block5, block5Bytes);
         }
         _writeText(response, out, block13, block13Bytes);
         out.print( Tools.displayTitle(ctx, subMenu) );
         _writeText(response, out, block14, block14Bytes);
         out.print( Const.CHARSET_VALUE );
         _writeText(response, out, block15, block15Bytes);
         out.print( UtilBean.getHeadFont() );
         _writeText(response, out, block16, block16Bytes);
         _writeText(response, out, block17, block17Bytes);
         _writeText(response, out, block2, block2Bytes);
         out.print( ctx.getGUIContext().getLook().getStyleSheet() );
         _writeText(response, out, block2, block2Bytes);
         out.print( UtilBean.getAppFont(ctx));
         _writeText(response, out, block2, block2Bytes);

         // The session limit is given in seconds and falls back to 1800 through checkInt. A
         // warning window of one sixth is reserved: with 1800 the window is 300 s, the scripts
         // wait (1800-300)*1000 = 1500000 ms, and the message shows 300/60 = 5 minutes.
         int menu_timeout_val = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
         int warning_interval_sec = menu_timeout_val/6;

         _writeText(response, out, block18, block18Bytes);
         // The same delay is printed into eight gaps of the timeout script, so all of its
         // setTimeout calls and comparisons share one value. Changing the formula means changing
         // it at every one of these prints.
         out.print( ((menu_timeout_val - warning_interval_sec)*1000) );
         _writeText(response, out, block19, block19Bytes);
         // The message argument is the warning window in whole minutes under integer division; for
         // example a limit of 100 s gives 16 s, which prints as 0.
         out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object [] {new Integer(warning_interval_sec/60)+""}) );
         _writeText(response, out, block20, block20Bytes);
         out.print( ((menu_timeout_val - warning_interval_sec)*1000) );
         _writeText(response, out, block21, block21Bytes);
         out.print( ((menu_timeout_val - warning_interval_sec)*1000) );
         _writeText(response, out, block22, block22Bytes);
         out.print( ((menu_timeout_val - warning_interval_sec)*1000) );
         _writeText(response, out, block23, block23Bytes);
         out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object [] {new Integer(warning_interval_sec/60)+""}) );
         _writeText(response, out, block24, block24Bytes);
         out.print( ((menu_timeout_val - warning_interval_sec)*1000) );
         _writeText(response, out, block25, block25Bytes);
         out.print( ((menu_timeout_val - warning_interval_sec)*1000) );
         _writeText(response, out, block26, block26Bytes);
         out.print( ((menu_timeout_val - warning_interval_sec)*1000) );
         _writeText(response, out, block27, block27Bytes);
         out.print( ((menu_timeout_val - warning_interval_sec)*1000) );
         _writeText(response, out, block28, block28Bytes);
         out.print( UtilBean.getToolbarPos(ctx) );
         _writeText(response, out, block29, block29Bytes);
      
          // build the breadcrumb bar shown in the parent's path_of_active_page element

         StringBuffer str = new StringBuffer();
         StringBuffer submenuStr = new StringBuffer();
                 
         // Builds the breadcrumb from the page's menu and its color scheme. The scheme supplies
         // the separator image placed between links.
         TopMenu2 menu = ctx.getMenu(subMenu);

         IColorScheme cscheme =
            ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

        str.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
        // The current page comes first as a bold cell with no link and width 100%; each ancestor
        // is later placed in front of it.
        submenuStr.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                        submenuStr.append("<b><font color='#111111'>");
                        submenuStr.append(menu.getMainPageName(ctx));
                        submenuStr.append("</font></b></td>");

        // Climbs to the root menu, putting a linked cell and a separator in front of the buffer at
        // each step. For example, with Root above Admin above this page, the result is Root >
        // Admin > this page. The top-most menu shows getName, while the others show their main
        // page name.
        while (menu.getParentMenu() != null)
        {
           menu = menu.getParentMenu();
           String submenuName = "";
           if (menu.getParentMenu() == null)
              submenuName = menu.getName();
           else
              submenuName = menu.getMainPageName(ctx);

           // The buffer swap is how each ancestor is prepended: a new buffer gets the ancestor's
           // cells first, and then the earlier contents are appended.
           StringBuffer submenutemp = submenuStr;
           submenuStr = new StringBuffer();
           
           submenuStr.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
           submenuStr.append(ctx.getPageURL(menu.getMainPageId()));
           submenuStr.append("'><b><font color='#111111'>");
           submenuStr.append(submenuName);
           submenuStr.append("</font></b></a></td>");
           submenuStr.append("<td valign='middle'>" + cscheme.getSeparatorImgTag(ctx) + "</td>");
           submenuStr.append(submenutemp);
        }
         str.append(submenuStr);

         str.append("</tr></table>");

         _writeText(response, out, block30, block30Bytes);
      
        if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
        {
            // The link is HTML and ends up inside a single-quoted JavaScript string, which is why
            // it passes through escapeForJS when printed.
            String pageLink = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + 
                              "\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + ctx.getPageTitle(subMenu) + "</td></a>";
            
         _writeText(response, out, block31, block31Bytes);
        out.print( ctx.getPageId(subMenu) );
         _writeText(response, out, block32, block32Bytes);
      out.print( subMenu ); 
         _writeText(response, out, block33, block33Bytes);
         out.print( StringUtils.escapeForJS(pageLink) ); 
         _writeText(response, out, block34, block34Bytes);
        } 
         _writeText(response, out, block35, block35Bytes);
      out.print( str.toString() );
         _writeText(response, out, block36, block36Bytes);
      
            // Writes the numeric page id and the page-id string as hidden inputs before the body.
            out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
            out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");
            // Ends the header timing and starts the body timing; both share the "Page::" URL
            // prefix with the whole-page entry.
            ctx.getPerfLog().end ("Page::Header::"+ctx.getPageURL(subMenu));
          
            ctx.getPerfLog().begin ("Page::Body::"+ctx.getPageURL(subMenu));
    
                // An invalid page prints only the privilege warning. The flag is then reset to
                // true because the context lives on in the session, and otherwise the next page in
                // that session would also show the warning.
                if (!ctx.isValid())
                {
                      out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
                      out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
                      out.println(ctx.getGUIContext().getLook().endParagraph());
                      ctx.setValid(true);
                      
                }
                else
                {
         _writeText(response, out, block37, block37Bytes);
         out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
         _writeText(response, out, block38, block38Bytes);
         out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
         _writeText(response, out, block39, block39Bytes);
         out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false" );
         _writeText(response, out, block40, block40Bytes);
         // Client-side length checks are skipped only when the default locale is exactly "ja_JP".
         out.print (Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false");
         _writeText(response, out, block41, block41Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
                        
           // Built from the request here and rendered after the four sections as the
           // back-navigation table.
           BackLink back = new BackLink(fuzaoRequest);  
                     
         _writeText(response, out, block1, block1Bytes);
            // Each of the four sections is shown only if the user holds its own view permission,
            // and shows that page's title and description. With none of them, only the back table
            // follows.
            if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CTG_ACCESS_CONSOLE__view))
            {
         _writeText(response, out, block1, block1Bytes);
         out.print( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CTG_ACCESS_CONSOLE, ctx.getPageTitle(ResourceList.PAGE_OBJ_CTG_ACCESS_CONSOLE), ResourceList.PAGE_OBJ_CTG_ACCESS_CONSOLE, fuzaoRequest) );
         out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_CTG_ACCESS_CONSOLE) );
         _writeText(response, out, block1, block1Bytes);
         out.print( ctx.getGUIContext().getLook().endParagraph() );
         _writeText(response, out, block1, block1Bytes);
            }
         _writeText(response, out, block1, block1Bytes);
            if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CTG_ACCESS_PRV__view))
            {
         _writeText(response, out, block1, block1Bytes);
         out.print( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CTG_ACCESS_PRV, ctx.getPageTitle(ResourceList.PAGE_OBJ_CTG_ACCESS_PRV), ResourceList.PAGE_OBJ_CTG_ACCESS_PRV, fuzaoRequest) );
         out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_CTG_ACCESS_PRV) );
         _writeText(response, out, block1, block1Bytes);
         out.print( ctx.getGUIContext().getLook().endParagraph() );
         _writeText(response, out, block1, block1Bytes);
            }
         _writeText(response, out, block1, block1Bytes);
            if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CTR_ACCESS_CONSOLE__view))
            {
         _writeText(response, out, block1, block1Bytes);
         out.print( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CTR_ACCESS_CONSOLE, ctx.getPageTitle(ResourceList.PAGE_OBJ_CTR_ACCESS_CONSOLE), ResourceList.PAGE_OBJ_CTR_ACCESS_CONSOLE, fuzaoRequest) );
         out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_CTR_ACCESS_CONSOLE) );
         _writeText(response, out, block1, block1Bytes);
         out.print( ctx.getGUIContext().getLook().endParagraph() );
         _writeText(response, out, block1, block1Bytes);
            }
         _writeText(response, out, block1, block1Bytes);
            if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CTR_ACCESS_PRV__view))
            {
         _writeText(response, out, block1, block1Bytes);
         out.print( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CTR_ACCESS_PRV, ctx.getPageTitle(ResourceList.PAGE_OBJ_CTR_ACCESS_PRV), ResourceList.PAGE_OBJ_CTR_ACCESS_PRV, fuzaoRequest) );
         out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_CTR_ACCESS_PRV) );
         _writeText(response, out, block1, block1Bytes);
         out.print( ctx.getGUIContext().getLook().endParagraph() );
         _writeText(response, out, block1, block1Bytes);
            }
         _writeText(response, out, block1, block1Bytes);
         out.print( back.displayBackTable(ctx) );
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block1, block1Bytes);
         _writeText(response, out, block42, block42Bytes);
         } // end of the else branch for valid pages
      
          // Ends the body timing whichever branch ran at 568.
          ctx.getPerfLog().end ("Page::Body::"+ctx.getPageURL(subMenu));
        
          _writeText(response, out, block43, block43Bytes);
                  
          // The server time is printed as a line inside the script opened by block43 and closed by
          // block44. A failure is caught, so the footer still closes the script and the page.
          try 
          {
            timer.stop();
            out.println( "sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
            AustinPerformance.update(subMenu, timer.getDiff());
          } catch (Throwable e){e.printStackTrace();}

          _writeText(response, out, block44, block44Bytes);
          out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
          _writeText(response, out, block45, block45Bytes);
          _writeText(response, out, block1, block1Bytes);
          _writeText(response, out, block1, block1Bytes);
          _writeText(response, out, block1, block1Bytes);
          _writeText(response, out, block1, block1Bytes);
          _writeText(response, out, block1, block1Bytes);
          _writeText(response, out, block1, block1Bytes);
          _writeText(response, out, block1, block1Bytes);
          _writeText(response, out, block1, block1Bytes);
          _writeText(response, out, block1, block1Bytes);
          _writeText(response, out, block1, block1Bytes);
          _writeText(response, out, block1, block1Bytes);
          _writeText(response, out, block2, block2Bytes);
          _writeText(response, out, block1, block1Bytes);

          } catch (Throwable e) {
            // Any Throwable from the page body ends up here, with ctx already set. By default the
            // output is a script that sends the top window to the static error page, passing the
            // user's stored locale setting as the locale parameter.
            String queryString = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
            String displayError = "<script language=\"JavaScript\">\n" +
                                      "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + queryString + "\"\n" +
                                  "</script>\n";

            try
            {
                // Only exceptions other than AustinException are logged here.
                if (!(e instanceof AustinException))
                {
                  Logger.getLogger("jsp.footer").error("Not an AustinException", e);
                }
                // setting up the configurable flag to show exception in UI
                if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin ())
                {
                    CharArrayWriter cw = new CharArrayWriter(1000);
                    PrintWriter pw = new PrintWriter(cw);
                    e.printStackTrace(pw);
                    displayError = UtilBean.showError(ctx, cw.toString());
                    pw.close();
                }
            }
            catch (Throwable t)
            {

            } // Ignore any exceptions
            finally
            {
                // Prints whichever error output was built, even if building the stack-trace view
                // failed.
                out.println(displayError);
            }

          } finally {
            // Runs after both success and error. It releases database resources, closes the
            // whole-page timing, and dumps the perf log between useTransaction and commit, so a
            // failure anywhere in that span triggers the rollback below.
            try
            {

                ctx.getDBContext().cleanUp();
                ctx.getPerfLog().end ("Page::"+ctx.getPageURL(subMenu));
                ctx.getDBContext().useTransaction();
                // dump returns the profile id that the optional popup link points to.
                int profileId = ctx.getPerfLog().dump();
                try
                {
                    // showProfilePopup is set to true and never changed, so only the PERF_POPUP
                    // session attribute decides whether the link is shown.
                    if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && (showProfilePopup == true))
                    {
                        String dumpURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) +
                            "?profile_id=" + profileId;
                        String open = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + dumpURL + "'); return false;\"", false, null);
                        out.println( UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + open));
                    }
                }
                catch (Throwable t)
                {
                    // A popup failure is only logged, so the commit that follows still runs.
                    Logger.getLogger("jsp.footer").error( "Could not display popup",t);
                }
                ctx.getDBContext().commit();
            }
            catch (Throwable t)
            {
              // Rolls back the transaction opened by useTransaction; the cleanUp in the finally
              // runs either way.
              ctx.getDBContext().rollback();
            t.printStackTrace();
                Logger.getLogger("jsp.footer").error( "Performance: rollback",t);
            }
            finally
            {
                // Clean up the connections
                ctx.getDBContext().cleanUp();
            }
           // Pairs with the registerJSP call at the start of the inner try.
           FuzaoThread.unregisterThread();
    }
    if (null != ctx)
    {
      // A forward URL queued in the context during this request replaces the rendered page with a
      // server-side forward.
      if((null != ctx.getGUIContext()) && ctx.getGUIContext().isJSPForwardSet()) 
      {
        // Builds the query from the forward parameters, with "?" before the first and "&" before
        // the rest; for example {a=1, b=2} gives "?a=1&b=2", in HashMap iteration order.
        StringBuffer additionalParams = new StringBuffer("");
        HashMap params =  ctx.getGUIContext().getJSPForwardParams();
        if((null != params) && (params.size()>0))
        {
          Set paramNamesSet = params.entrySet();
          Iterator iterator = paramNamesSet.iterator();
          int count = 0;
          while(iterator.hasNext()) {
              Map.Entry mapEntry = (Map.Entry)iterator.next();
              String paramName = (String)mapEntry.getKey();
              String paramValue =(String)mapEntry.getValue();
              if(count==0)
                  additionalParams.append("?"+paramName+"="+paramValue+""); 
              else
                  additionalParams.append("&"+paramName+"="+paramValue+""); 
              count++;
          }
        }
        // Turns the query into its UTF-8 bytes and reads them back as ISO8859-1 characters, so
        // each non-ASCII character becomes one character per UTF-8 byte; for example "é" becomes
        // two characters.
        String pageRedirectedTo = (ctx.getGUIContext().getJSPForwardURL() + new String(additionalParams.toString().getBytes("UTF-8"),"ISO8859-1"));// re-encode the parameters as ISO8859-1
        // Clears the queued URL before forwarding, so the session's next request is not forwarded
        // again.
        ctx.getGUIContext().setJSPForwardURL(null);
        // Discards the rendered page so that only the forward target's output reaches the client.
        out.clear();
        pageContext.forward(pageRedirectedTo);
        return;
      }
    }

    _writeText(response, out, block1, block1Bytes);
    _writeText(response, out, block1, block1Bytes);
    _writeText(response, out, block1, block1Bytes);
      } catch (Throwable t) {
        // SkipPageException ends the page quietly. Any other Throwable unwinds nested body writers
        // back to the original writer, releases tags, and is passed to the container's page error
        // handling.
        if (!(t instanceof SkipPageException)){
          while (out != null && out != _originalOut) out = pageContext.popBody();
          _releaseTags(_activeTag);
          pageContext.handlePageException(t);
        }
      }
  }
}
