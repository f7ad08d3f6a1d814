/*
 * Renders the scheduler's job console page as HTML: fixed markup is written from paired string and
 * byte constants, and values such as the title, look, timeout script, breadcrumb and console body
 * are printed between them. Each request gets or creates a session-scoped AustinContext, forwards
 * to the login page when its security context is invalid, and otherwise checks page access, logs
 * user activity and times the header and body in the context's perf log. The body itself comes
 * from JobConsole, surrounded by hidden forms for viewing, updating and searching schedules. A
 * finally block cleans up the DB context, stores the perf profile and unregisters the thread,
 * after which a forward URL left in the GUI context, if any, replaces the output.
 */
package jsp_servlet._ccd_scheduler;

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
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForJobWA;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.console.job.JobConsole;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.scheduler.common.JobStatus;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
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

import weblogic.utils.http.HttpParsing;

/**
 * Keeps all request data in locals of _jspService; the static fields hold only constant page text,
 * the byte-encoding flag, the function mapper and the page id.
 */
public final class __job_console extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


 
  /**
   * Walks from the given tag up through its parents, calling release() on each classic Tag and
   * ignoring any error it throws so the walk still reaches the root; SimpleTag nodes are only
   * stepped over via getParent(). A null start ends at once. It is called on the error path before
   * the page exception is handled.
   */
  private static void releaseTags(JspTag t) {
    Object cur = t;
    while (cur != null) {
      if (cur instanceof Tag) {
        Tag tag = (Tag) cur;
        cur = tag.getParent();
        try {
          tag.release();
        } catch (Exception ex) {
          // ignore any errors in release()
        }
      } else {
        SimpleTag simple = (SimpleTag) cur;
        cur = simple.getParent();
      }
      // no need to call release() on SimpleTag's, since they're lightweight
    }
  }

  /**
   * Hands the servlet context, cast to StaleChecker, to the static check; the cast throws
   * ClassCastException if the context does not implement that interface.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }
  /**
   * Reports the page stale when the container finds any of its resources changed against the
   * recorded timestamp values: the page itself or one of the five included fragments. The first
   * stale resource returns true and the rest are not checked, so adding an include means adding a
   * check here.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    
    if (checker.isResourceStale("/ccd_scheduler/job_console.jsp", 1196976797000L, "9.2.2.0", "America/Los_Angeles"))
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
   * Chooses between the two forms of each text block: the String is printed through the writer
   * when pre-encoding failed or the response charset no longer matches the byte encoding,
   * otherwise the ISO-8859-1 bytes go straight to the ByteWriter. For example, a response switched
   * to UTF-8 makes hasEncodingChanged true, so print(s) is used and the writer encodes the text
   * itself. The byte path needs the writer to be a ByteWriter, or the cast fails.
   */
  private static void writeText(ServletResponse r, JspWriter v,
                                String s, byte[] b) throws java.io.IOException {

    if (!encodedBytesOk || hasEncodingChanged(r)) {
      v.print(s);
    } else {
      ((weblogic.servlet.jsp.ByteWriter)v).write(b, s);
    }
  }

  /**
   * Treats four charset names as unchanged from the byte encoding of the blocks and returns false
   * for them; any other name returns true. A null encoding also returns true, since equals() on a
   * literal returns false for null, so the text is then printed as a String.
   */
  private static boolean hasEncodingChanged(ServletResponse r) {
    
    String curcharset = r.getCharacterEncoding();

    if ("ISO-8859-1".equals(curcharset) ||
        "Cp1252".equals(curcharset) ||
        "ISO8859_1".equals(curcharset) || 
        "ASCII".equals(curcharset)) {
      return false;                    
    }

    if ("ISO-8859-1".equals(curcharset)) {
      return false;
    }

    return true;
  }

  /**
   * Encodes a block in ISO-8859-1 once, at class load. If the charset were unsupported, it clears
   * encodedBytesOk so every later writeText call prints the String, and returns null for that
   * block's bytes, which are then never read.
   */
  private static byte[] getBytes(String s) {
    try {
      return s.getBytes("ISO-8859-1"); 
    } catch (UnsupportedEncodingException e) {
      // one will never get here :)
      encodedBytesOk = false;
      return null;
    }
  }


       
  /**
   * Must stay declared before the block byte arrays: static initializers run in source order, so
   * if this line came later its true would overwrite a false set by getBytes while those arrays
   * were built.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "ISO-8859-1";
  
  /**
   * Each text block is kept twice, as a String and as its bytes, and writeText gets both; the two
   * must stay identical, or output would differ depending on which path the response charset
   * selects. The String literals passed in _jspService repeat these same texts and must be changed
   * together with them.
   */
  private static final String block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind Traders\n- 5724-I68\n-\n- (C) Copyright Northwind Traders 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Traders\n- {COPYRIGHT-END} -->\n\n";
private static final byte[] block0Bytes = getBytes( block0 );

private static final String block1 ="\n";
private static final byte[] block1Bytes = getBytes( block1 );

private static final String block2 ="\n\n";
private static final byte[] block2Bytes = getBytes( block2 );

private static final String block3 ="\n\n\n";
private static final byte[] block3Bytes = getBytes( block3 );

private static final String block4 ="\n<html ";
private static final byte[] block4Bytes = getBytes( block4 );

/**
 * Written inside the opening html tag, both times that tag appears, only when the context locale
 * is in a bidi region, so the page lays out right to left.
 */
private static final String block5 =" dir=\"RTL\" ";
private static final byte[] block5Bytes = getBytes( block5 );

private static final String block6 =">\n";
private static final byte[] block6Bytes = getBytes( block6 );

private static final String block7 ="<!-- \n-- Northwind Traders Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Northwind Traders 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Northwind Traders\n-->\n";
private static final byte[] block7Bytes = getBytes( block7 );

private static final String block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
private static final byte[] block8Bytes = getBytes( block8 );

private static final String block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
private static final byte[] block9Bytes = getBytes( block9 );

/**
 * The popup script is split here because gb18030Style is printed between block10 and block11,
 * inside the attributes of the td that wraps the selected option's text.
 */
private static final String block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
private static final byte[] block10Bytes = getBytes( block10 );

private static final String block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
private static final byte[] block11Bytes = getBytes( block11 );

private static final String block12 ="\n\n<html ";
private static final byte[] block12Bytes = getBytes( block12 );

private static final String block13 =">\n<head>\n<title>";
private static final byte[] block13Bytes = getBytes( block13 );

private static final String block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
private static final byte[] block14Bytes = getBytes( block14 );

private static final String block15 ="\">\n\n";
private static final byte[] block15Bytes = getBytes( block15 );

private static final String block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
private static final byte[] block16Bytes = getBytes( block16 );

private static final String block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
private static final byte[] block17Bytes = getBytes( block17 );

/**
 * Blocks 18 through 28 form the session-keeping script; each split point is where a millisecond
 * threshold or the localized timeout message is printed, so the blocks only make valid JavaScript
 * in the order used in _jspService.
 */
private static final String block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[] block18Bytes = getBytes( block18 );

private static final String block19 =")\n        {\n            if (window.confirm(\"";
private static final byte[] block19Bytes = getBytes( block19 );

private static final String block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] block20Bytes = getBytes( block20 );

private static final String block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] block21Bytes = getBytes( block21 );

private static final String block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[] block22Bytes = getBytes( block22 );

private static final String block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
private static final byte[] block23Bytes = getBytes( block23 );

private static final String block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] block24Bytes = getBytes( block24 );

private static final String block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] block25Bytes = getBytes( block25 );

private static final String block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] block26Bytes = getBytes( block26 );

private static final String block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] block27Bytes = getBytes( block27 );

private static final String block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
private static final byte[] block28Bytes = getBytes( block28 );

private static final String block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
private static final byte[] block29Bytes = getBytes( block29 );

private static final String block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
private static final byte[] block30Bytes = getBytes( block30 );

/**
 * Blocks 31 to 34 surround the page id, the numeric subMenu and the escaped bookmark link that are
 * passed to addLink in the left frame's last-visited list.
 */
private static final String block31 ="\n   page_bookmark_mylinks_submenu_id = '";
private static final byte[] block31Bytes = getBytes( block31 );

private static final String block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
private static final byte[] block32Bytes = getBytes( block32 );

private static final String block33 ="', '";
private static final byte[] block33Bytes = getBytes( block33 );

private static final String block34 ="');\n           }\n        }\n    }\n";
private static final byte[] block34Bytes = getBytes( block34 );

private static final String block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
private static final byte[] block35Bytes = getBytes( block35 );

private static final String block36 ="\";\n    }\n}\n\n</script>\n\n";
private static final byte[] block36Bytes = getBytes( block36 );

/**
 * Blocks 37 to 41 wrap the escaped sync-fail and item-modified messages and the two boolean flags
 * written into the smartrenderer script.
 */
private static final String block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
private static final byte[] block37Bytes = getBytes( block37 );

private static final String block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
private static final byte[] block38Bytes = getBytes( block38 );

private static final String block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
private static final byte[] block39Bytes = getBytes( block39 );

private static final String block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
private static final byte[] block40Bytes = getBytes( block40 );

private static final String block41 =";\n\n</script>\n";
private static final byte[] block41Bytes = getBytes( block41 );

private static final String block42 ="\n\n<input type=hidden name=job_id value=''>\n<input type=hidden name=doit value=''>\n";
private static final byte[] block42Bytes = getBytes( block42 );

/**
 * Blocks 43 to 49 open and close the three auxiliary forms; each form's action URL and back-link
 * fields are printed between them.
 */
private static final String block43 ="\n\n<!-- Additonnal form to view schedule status -->\n<form method=post name=view_schedules_form action=\"";
private static final byte[] block43Bytes = getBytes( block43 );

private static final String block44 ="\">\n<input type=hidden name=job_id value=''>\n<input type=hidden name=doit value='view'>\n";
private static final byte[] block44Bytes = getBytes( block44 );

private static final String block45 ="\n</form>\n\n<!-- Additonnal form to view schedule status -->\n<form method=post name=update_schedule_form action=\"";
private static final byte[] block45Bytes = getBytes( block45 );

private static final String block46 ="\">\n<input type=hidden name=job_id value=''>\n<input type=hidden name=edit value='new'>\n";
private static final byte[] block46Bytes = getBytes( block46 );

private static final String block47 ="\n</form>\n\n<!-- Additonnal form to view schedule status -->\n<form method=post name=search_stat_form action=\"";
private static final byte[] block47Bytes = getBytes( block47 );

private static final String block48 ="\">\n";
private static final byte[] block48Bytes = getBytes( block48 );

private static final String block49 ="\n</form>\n\n\n\n";
private static final byte[] block49Bytes = getBytes( block49 );

private static final String block50 ="\n\n\n<!-- start footer -->\n\n";
private static final byte[] block50Bytes = getBytes( block50 );

private static final String block51 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
private static final byte[] block51Bytes = getBytes( block51 );

private static final String block52 ="\n// alert(sPerformance);\n</script>\n\n";
private static final byte[] block52Bytes = getBytes( block52 );

private static final String block53 ="\n\n</body>\n</html>\n";
private static final byte[] block53Bytes = getBytes( block53 );


	/**
	 * Page id behind everything page-specific: access check, title, menu, perf keys, activity log,
	 * bookmark and back link. It is never reassigned here, so the comparisons against other page
	 * constants below always give the same result for this page.
	 */
	static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_JOB_CONSOLE;
	private static JspFunctionMapper fnMap;

  static {
  fnMap = JspFunctionMapper.getInstance();
  }


  /**
   * Runs the page in a fixed order: context, login check, access and logging, header, breadcrumb,
   * body or warning, footer, then cleanup and an optional forward. Any Throwable not handled
   * inside reaches the outer catch, where SkipPageException is ignored and anything else goes to
   * the page context's error handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) 
    throws ServletException, IOException 
  {

    getServletConfig().getServletContext();
    Object page = this;
    JspTag __jsptag = null;
    // Page context with no error page, a session, an 8192-character buffer and autoflush on. The
    // buffer matters: out.clear() before each forward only works while nothing has been flushed,
    // since a clear after a flush throws IOException.
    PageContext pageContext = JspFactory.getDefaultFactory().
      getPageContext(this, request, response,
                     null, true, 8192, true);
    // Declares ISO-8859-1 so the response charset matches the byte encoding of the blocks and
    // writeText can normally use the pre-encoded bytes.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1"); 
    JspWriter out = pageContext.getOut();
    // Remembers the page's own writer so the outer catch can pop any nested body writers back to
    // it.
    JspWriter _oldOut = out;
  
    // Creates a session when none exists; the context is kept in session scope, so a session must
    // exist before it is looked up.
    HttpSession session = request.getSession(true);

    try {

      HttpServletRequest fuzaoreq;
      // Set to 1 and never changed, so the profile popup in the final block depends only on the
      // PERF_POPUP session entry.
      int perfCheck = 1;

      // Leading markup and blank lines go into the buffer first; on the login forward below they
      // are discarded by out.clear().
      writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind Traders\n- 5724-I68\n-\n- (C) Copyright Northwind Traders 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Traders\n- {COPYRIGHT-END} -->\n\n", block0Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n\n", block2Bytes);
      writeText(response, out, "\n\n", block2Bytes);
      writeText(response, out, "\n\n", block2Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n\n", block2Bytes);

// Set the HTTP response headers for an HTML page.
  HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      writeText(response, out, "\n\n", block2Bytes);
      writeText(response, out, "\n\n\n", block3Bytes);

    AustinContext ctx = null;
    // Check session in order to create context only if necessary
    synchronized (session) {
      // Lookup and creation happen under the session lock so two requests sharing the session
      // object can't both see null and each store a new context, leaving one request working on a
      // context the session no longer holds.
      ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
      if (ctx == null) {
        ctx = new AustinContext ();
        pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
      }
    }

      writeText(response, out, "\n<html ", block4Bytes);
      
    // Bidi locales get dir=RTL; the same test is repeated for the second html tag and for the
    // isBidiUser script flag.
    if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      
      writeText(response, out, " dir=\"RTL\" ", block5Bytes);
    
    }

      writeText(response, out, ">\n", block6Bytes);
  
    // All parameter reads from here on go through this wrapper, not the raw request.
    fuzaoreq = new FuzaoRequest (request);
  
    // A trigo_login parameter, after checkString with a null fallback, makes the context
    // reinitialize itself from the request before its security context is tested, so the request's
    // data can change the result of the validity check that follows.
    String trigologin = StringUtils.checkString(fuzaoreq.getParameter("trigo_login"), null);
    if (trigologin != null){
      ctx.initializeContextFromRequest (fuzaoreq);
    }
    
    // An invalid security context sends the user to the login page; nothing after this block runs
    // for that request.
    if (!ctx.getSecurityContext().isValid()) { 
      String url;

      // Before going to the Login page, store the URL of the page to go to
      // after the login is successful
      String forwardUrl = null;
      
      // Only the secure invoker page or a Trigo Login keeps the requested URL
      if (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER || trigologin != null){
        // The requested URI and query are kept only for the secure invoker page or a trigo_login
        // request; in every other case null is stored, which clears any forward URL left in the
        // GUI context from before.
        forwardUrl = fuzaoreq.getRequestURI() + "?" +  fuzaoreq.getQueryString();
      }
      
      ctx.getGUIContext().setJSPForwardURL(forwardUrl);
      writeText(response, out, "\n", block1Bytes);
  
      // Drops everything buffered so far, since a forward needs an uncommitted response and the
      // login page must not follow this page's markup.
      out.clear ();
  
      url = Tools.getURL (ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);

      java.lang.String[][] params = new java.lang.String[0][];
      String charsetEnc =  fuzaoreq.getCharacterEncoding();
      if (charsetEnc == null) charsetEnc = "ISO-8859-1";

      if ( params.length == 0 )
      {
        // Returns right after forwarding. This is before the inner try, so its finally with the DB
        // cleanup, perf dump and thread unregistering does not run; nothing had been registered
        // yet either.
        pageContext.forward( url );
        return;
      }
      
      pageContext.forward( HttpParsing.makeURI(url, params, charsetEnc) );
      
      return;
    }

    // registerJSP here is paired with unregisterThread at the end of this try's finally, which
    // runs on both normal and failing paths.
    try
    {
      // Register the page with the Fuzao Container
      FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

      // Performance: reinitialize timer to start page timing
      ctx.getPerfLog().reset();
      

      // Reset then begin opens the outer page timing; the finally block ends it with the same
      // "Page::" key, so the two strings must match.
      ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

    // Check if this page is accessible
    int object_action_id = ObjectActionInfo.getObjectActionId (ctx.getPageId (subMenu)+"__view");
    boolean haveAccess = ctx.getSecurityContext().hasAccess (object_action_id);
    // Views named PAGE_OBJ_TRIGO_ENTERPRISE__view or ending in PANE__view or SERVER__view are
    // always treated as accessible, whatever hasAccess returned.
    if (ObjectActionInfo.getObjectActionName(object_action_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(object_action_id).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(object_action_id).endsWith("SERVER__view") ){
    // if it's one of the pages above
      haveAccess = true;
    }

    // True when the user lacks access and the page is none of the listed pages, which stay
    // reachable without the permission.
    boolean sudo_first_time = (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE 
      && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT
      && !haveAccess
      && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
      && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER
      && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
      && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT);
    // Company based access rights (page visibility)
    boolean outsiders = ctx.getPageAustinOnlyFlag(subMenu) && !(ctx.isAustin());
    // Pages whose id starts with HELP_ (indexOf returns 0) are never blocked. Blocking only marks
    // the context invalid: rendering continues and the body shows the no-privilege warning in
    // place of the console. For example, a user without view access here gets haveAccess false,
    // sudo_first_time true, and the warning.
    if ((sudo_first_time || outsiders) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
       {
                    // sorry no privilege on this submenu
            ctx.setValid(false);
         }

    // here we store into the context this submenu id
    ctx.getGUIContext().setCurrentSubMenu(subMenu);

    // Read once here; the activity log files its entry under this company when ctx.isAustin() is
    // true.
    int companyId = ctx.getCompanyId();

    
        writeText(response, out, "\n\n", block2Bytes);
    
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "<!-- \n-- Northwind Traders Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Northwind Traders 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Northwind Traders\n-->\n", block7Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n", block8Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      
	  // Only the exact configuration value "on" turns the GB18030 font style on; a missing key
	  // falls back to "off" and leaves the style empty.
	  String gb18030Style="";
	  String GB18030_enabled = Configuration.getValue("GB18030_enabled","off");
	  if(GB18030_enabled.equals("on")){
	    gb18030Style = "style=\"font-family:\u5b8b\u4f53-18030\"";
	  }
    

      writeText(response, out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n", block9Bytes);
      writeText(response, out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ", block10Bytes);
      // Values are printed through the writer, while only constant text uses writeText; an empty
      // style prints nothing and leaves the td attributes as the block has them.
      out.print( gb18030Style );
      writeText(response, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n", block11Bytes);
      
	// Its stop() and getDiff() near the footer give the server time that is printed into
	// sPerformance and recorded by AustinPerformance for this page.
	AustinTimer timer = new AustinTimer();

    // Locale passed as a request parameter (language_country_variant)
  String loc = fuzaoreq.getParameter("locale");

  // A locale parameter that is missing, empty or the literal text null leaves the context locale
  // as it is.
  if (null != loc && !loc.equals("") && !loc.equals("null")) {

    String Country = "";
    String Language = "";
    String Variant = "";
    // Splits on underscores into language, country and variant, with missing parts left empty. For
    // "fr_CA" that is fr, CA and an empty variant. StringTokenizer skips empty tokens, so "_CA"
    // yields language CA and no country.
    StringTokenizer st = new StringTokenizer(loc, "_");

    if (st.hasMoreTokens()) {
      Language = st.nextToken();
    } else {
      Language = "";
    }
    if (st.hasMoreTokens()) {
      Country = st.nextToken();
    } else {
      Country = "";
    }
    if (st.hasMoreTokens()) {
      Variant = st.nextToken();
    } else {
      Variant = "";
    }
    // Set before the header is written, so the title, messages and bidi checks that follow use the
    // new locale.
    ctx.getLocaleContext().setLocale(new java.util.Locale(Language, Country, Variant));
  }

    // Bit 1 of the log flag turns activity logging on: a flag of 3 gives 3 & 1 = 1 and logs, a
    // flag of 2 gives 0 and does not.
    if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
      // Get the user info from the Security Context...
      int userId = ctx.getSecurityContext().getUserId();
      // When ctx.isAustin() is true the entry goes under the context's company read earlier;
      // otherwise under the company in the user's security context.
      int logCompanyId = (ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId());
      // Log...
      GenSecLogUseractivityTable.insert (ctx, 
        new GenSecLogUseractivity (userId, logCompanyId, subMenu, new java.util.Date()));
    }

  // Put into the local context, the Current Page ID (submenu)
  ctx.getLocalContext().setPage(subMenu);

      // Header timing; it is ended just before the body timing begins, with the same key.
      ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

  // Applied before the look's stylesheet is printed further down, so a display_look parameter
  // already affects this response.
  if (null != fuzaoreq.getParameter("display_look")) {
    ctx.getGUIContext().buildLook(fuzaoreq.getParameter("display_look"));
    }
  

      writeText(response, out, "\n\n<html ", block12Bytes);
      
    if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      
      writeText(response, out, " dir=\"RTL\" ", block5Bytes);
    
    }

      writeText(response, out, ">\n<head>\n<title>", block13Bytes);
      // Title, charset and head font come from the context and configuration; only the markup
      // around them is constant.
      out.print( Tools.displayTitle(ctx, subMenu) );
      writeText(response, out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", block14Bytes);
      out.print( Const.CHARSET_VALUE );
      writeText(response, out, "\">\n\n", block15Bytes);
      out.print( UtilBean.getHeadFont() );
      writeText(response, out, "\n<script src=\"/js/tools.js\"></script>\n\n", block16Bytes);
      //----------------------------------------------------
      // Menu4
      //----------------------------------------------------

      writeText(response, out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n", block17Bytes);
      //----------------------------------------------------
      // Look style sheet
      //----------------------------------------------------

      writeText(response, out, "\n\n", block2Bytes);
      // The look's stylesheet and the application font are chosen per context, so they sit between
      // constant blocks.
      out.print( ctx.getGUIContext().getLook().getStyleSheet() );
      writeText(response, out, "\n\n", block2Bytes);
      out.print( UtilBean.getAppFont( ctx ) );
      writeText(response, out, "\n\n", block2Bytes);
      
// Resets the session when it is about to time out.
int maxInactive = StringUtils.checkInt( Configuration.getValue("max_inactive_interval"), 1800 );	// 30 mins
// The reset warning fires after five sixths of the inactivity period. With the fallback of 1800
// seconds, sessTimeOut is 300 and the threshold printed below is (1800 - 300) * 1000 = 1500000 ms.
// Integer division applies throughout: a period of 100 gives 16, shown as 0 minutes.
int sessTimeOut = maxInactive / 6;	// 1/6 of session time out period	
      

      writeText(response, out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", block18Bytes);
      // Threshold in milliseconds, compared in the browser with the time since the last post.
      out.print( (maxInactive - sessTimeOut) * 1000 );
      writeText(response, out, ")\n        {\n            if (window.confirm(\"", block19Bytes);
      // The message gets the warning lead time in whole minutes, sessTimeOut / 60, which is 5 with
      // the fallback period.
      out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{((sessTimeOut/60)+"")}).toString()) );
      writeText(response, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ", block20Bytes);
      out.print( (maxInactive - sessTimeOut) * 1000 );
      writeText(response, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ", block21Bytes);
      out.print( (maxInactive - sessTimeOut) * 1000 );
      // When the threshold has not been reached, the script reschedules itself for the time left,
      // the threshold minus timeSinceLastPost.
      writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", block22Bytes);
      out.print( (maxInactive - sessTimeOut) * 1000 );
      writeText(response, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"", block23Bytes);
      out.print( StringUtils.escapeForJS(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{((sessTimeOut/60)+"")}).toString())) );
      writeText(response, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", block24Bytes);
      out.print( (maxInactive - sessTimeOut) * 1000 );
      writeText(response, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ", block25Bytes);
      out.print( (maxInactive - sessTimeOut) * 1000 );
      // IE4 browsers submit a hidden form into a hidden iframe, others get a small popup window
      // that asks and submits; both timers start with the full threshold.
      writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ", block26Bytes);
      out.print( (maxInactive - sessTimeOut) * 1000 );
      writeText(response, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ", block27Bytes);
      out.print( (maxInactive - sessTimeOut) * 1000 );
      writeText(response, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n", block28Bytes);
      out.print( UtilBean.getToolbarPos( ctx ) );
      writeText(response, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n", block29Bytes);
   
/* HERE comes the breadcrumb... result is in
 * StringBuffer url
 */ 
StringBuffer url = new StringBuffer();
// descr begins as the current page's cell, without a link, and each loop pass wraps it: a new
// linked cell and a separator are placed before what was built so far.
StringBuffer descr = new StringBuffer ();
TopMenu2 menu = ctx.getMenu(subMenu);
IColorScheme cs =  ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());
url.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
descr.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
descr.append("<b><font color='#111111'>");
descr.append(menu.getMainPageName(ctx));
descr.append("</font></b></td>");

    // Walks up to the root menu; the root shows its name, other ancestors their main page name.
    // For a chain Root, Scheduler, Console the row reads Root, separator, Scheduler, separator,
    // Console, with only the first two linked.
    while (menu.getParentMenu() != null ) {
    menu = menu.getParentMenu();
    String display_value;
    if (null == menu.getParentMenu())
    display_value = menu.getName();
    else
    display_value = menu.getMainPageName(ctx);

    // child keeps the row built so far so it can be appended after the new ancestor cell and its
    // separator.
    StringBuffer child = descr;
    descr = new StringBuffer();
    descr.append("<td valign='middle' nowrap style='font-size:7pt'>");
       descr.append("<a target=rightframe href='");
    descr.append(ctx.getPageURL(menu.getMainPageId()));
    descr.append("'><b><font color='#111111'>");
    descr.append(display_value);
    descr.append("</font></b></a>");
    descr.append("</td>");
    descr.append("<td valign='middle'>" + cs.getSeparatorImgTag(ctx) + "</td>");
    descr.append(child);
    
    }
    // The finished row is closed into a one-row table that is later written into the parent's
    // path_of_active_page element.
    url.append(descr);
    url.append("</tr></table>");    
    
      writeText(response, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n", block30Bytes);
  String bookmarklink = null;
  // pages that can be added or bookmarked get a link in the last visited list
  boolean isBookmarkableFlag = ctx.getPageAddFlag(subMenu);
  // A page counts as bookmarkable if it has the add flag or, failing that, the bookmarkable flag.
  if (!isBookmarkableFlag) {
    isBookmarkableFlag = ctx.getPageBookmarkableFlag(subMenu);
  }
  if (isBookmarkableFlag) {          
      // The link is built as HTML and escaped for JavaScript further down, since it goes inside
      // the single-quoted addLink argument.
      bookmarklink = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + ctx.getPageTitle(subMenu) + "</td></a>";
      
      
      writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '", block31Bytes);
      out.print( ctx.getPageId(subMenu) );
      writeText(response, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", block32Bytes);
      out.print( subMenu );
      writeText(response, out, "', '", block33Bytes);
      out.print( StringUtils.escapeForJS(bookmarklink) );
      writeText(response, out, "');\n           }\n        }\n    }\n", block34Bytes);
      
  }
  
      writeText(response, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"", block35Bytes);
      // The breadcrumb markup is placed inside a double-quoted JavaScript string assigned to
      // innerHTML in the parent document.
      out.print( url.toString() );
      writeText(response, out, "\";\n    }\n}\n\n</script>\n\n", block36Bytes);

    // Hidden fields carry the numeric page id and its string id for scripts and forms on the page.
    out.println("<input type=hidden"
        + " name=pageId value='" + subMenu   +"'>");
      out.println("<input type=hidden"
        + " name=pageStr value='" + ctx.getPageId(subMenu) +"'>");


    // Closes header timing and opens body timing; the body end is recorded after either branch
    // below.
    ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
    ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

    // An invalid context, set by the access check above, shows only the warning paragraph; the
    // console, its forms and its scripts are skipped.
    if (!ctx.isValid()) {
      // paragraph is started
      out.println(ctx.getGUIContext().getLook().startParagraph (subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString () , -1));
      out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString ()+"<br>");
      // paragraph is finished
      out.println(ctx.getGUIContext().getLook().endParagraph());

      // Validity is restored after the warning so the flag set for this page does not carry over
      // to the next page using the same session context.
      ctx.setValid(true);
    }else{
    

      // Messages are escaped for JavaScript because they go into double-quoted string literals.
      writeText(response, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", block37Bytes);
      out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
      writeText(response, out, "\";\n  this.ITEM_MODIFIED_JS = \"", block38Bytes);
      out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
      writeText(response, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ", block39Bytes);
      out.print( com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false" );
      writeText(response, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", block40Bytes);
      // True only when the default locale constant is exactly ja_JP; the script flag then lets
      // client-side length checks be skipped.
      out.print(Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false");
      writeText(response, out, ";\n\n</script>\n", block41Bytes);

      // JobConsole writes straight to out, so its calls are interleaved with the page's own output
      // in a fixed order: startTableForm, then display, then the back link and the hidden job_id
      // and doit fields, then endTableForm, which keeps those fields between the start and end of
      // the console's table form.
      writeText(response, out, "\n\n", block2Bytes);
     // Call constructor
     JobConsole mp = new JobConsole (ctx, fuzaoreq, out, subMenu);

     // Start form to delete/copy/view/update
     mp.startTableForm ();

     // Display the page
     mp.display ();

     // Adds a link back to this page, titled with the jobs schedule message and carrying the
     // console's parameters; its form fields are copied into the console form and into each
     // auxiliary form.
     BackLink link = new BackLink (fuzaoreq).addNewLink (  
          Tools.getURL (ctx, subMenu),
          ctx.getMessage(ResourceList.SCHEDULER_INFO_JOBS_SCHEDULE).toString (),
          mp.getBackLinkParameters() );
    

      writeText(response, out, "\n\n<input type=hidden name=job_id value=''>\n<input type=hidden name=doit value=''>\n", block42Bytes);
      out.print( link.getIntoForm() );
      writeText(response, out, "\n\n", block2Bytes);
     // Close form
     mp.endTableForm ();
    // end page creation 
    

      writeText(response, out, "\n\n<!-- Additonnal form to view schedule status -->\n<form method=post name=view_schedules_form action=\"", block43Bytes);
      // Three extra forms post to the schedule main page with doit=view, to the update schedule
      // page with edit=new, and to the schedule status page; each carries the back link fields,
      // and the first two an empty job_id.
      out.print( Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SCH_SCHEDULE_MAIN) );
      writeText(response, out, "\">\n<input type=hidden name=job_id value=''>\n<input type=hidden name=doit value='view'>\n", block44Bytes);
      out.print( link.getIntoForm() );
      writeText(response, out, "\n</form>\n\n<!-- Additonnal form to view schedule status -->\n<form method=post name=update_schedule_form action=\"", block45Bytes);
      out.print( Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_UPDATE_SCHEDULE) );
      writeText(response, out, "\">\n<input type=hidden name=job_id value=''>\n<input type=hidden name=edit value='new'>\n", block46Bytes);
      out.print( link.getIntoForm() );
      writeText(response, out, "\n</form>\n\n<!-- Additonnal form to view schedule status -->\n<form method=post name=search_stat_form action=\"", block47Bytes);
      out.print( Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SCH_SCHEDULE_STATUS) );
      writeText(response, out, "\">\n", block48Bytes);
      out.print( link.getIntoForm() );
      // After these forms the console's buttons are rendered: the look builds a scroller from
      // them, then the list itself is printed.
      writeText(response, out, "\n</form>\n\n\n\n", block49Bytes);


    // get buttons to display
    ButtonList buttons = mp.getButtons ();

     // Build the scroller
     out.println(ctx.getGUIContext().getLook().getScroller (subMenu, buttons));

     // Display remaining buttons
     out.println(buttons);
    

      writeText(response, out, "\n\n\n", block3Bytes);
      // The job status form and the run progress form with its script both get the same back link;
      // the console's own script and reload form follow.
      out.print( JobStatus.getJobForm(ctx, link) );
      writeText(response, out, "\n", block1Bytes);
      out.print( SchRunProgressForJobWA.getFormAndJS(ctx, link) );
      writeText(response, out, "\n", block1Bytes);
      out.print( mp.getJS() );
      writeText(response, out, "\n\n", block2Bytes);
      mp.displayReloadForm();
      writeText(response, out, "\n\n\n", block3Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n\n\n<!-- start footer -->\n\n", block50Bytes);
  }// endif valid Session
    
    // Performance: update the local context with page infos
    ctx.getPerfLog().end("Page::Body::"  + ctx.getPageURL(subMenu));

    

      // Body timing has ended for both branches; this script computes the client time since
      // initialTime, which the next lines extend with the server time.
      writeText(response, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", block51Bytes);
    
    try {
      // Update Java page service value

      timer.stop ();
      // Appends the server time to sPerformance inside the still open script; any failure in
      // stopping, printing or recording the timing is only traced, so the footer is still written.
      out.println ("sPerformance += \"[Server (ms): "+timer.getDiff ()+"]\";");

      AustinPerformance.update (subMenu, timer.getDiff ());
    } catch (Throwable ee)	{	// if error in timing, just print a trace..
      ee.printStackTrace();
    }

    

      writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n", block52Bytes);
    // end of page creation
    
    out.println (ctx.getGUIContext().getLook().displayBottomRow (subMenu));

      writeText(response, out, "\n\n</body>\n</html>\n", block53Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n\n", block2Bytes);
      writeText(response, out, "\n", block1Bytes);
  }
  catch (Throwable exc)
  {
    
    // On any failure in the page, the user's locale setting, with an empty fallback, is read so
    // the static error page opens in it.
    java.lang.String userLocale = StringUtils.checkString(ctx.getSecurityContext
        ().getUserSettingValue
        (UserSettingEnum.LOCALE_ENUM.db,
         "DEFAULT_INSTANCE"),
        "");
    // Default error output: a script that moves the top window, not just this frame, to the static
    // error page.
    String errorDuringLogout = "<script language=\"JavaScript\">\n"
        + "top.document.location.href = \""
        + (Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR))
        + "?locale=" + userLocale + "\"\n"
        + "</script>\n";
    try
    {
      
      // Exceptions that are not AustinException are logged with their stack before any output is
      // chosen.
      if (!(exc instanceof AustinException))
      {
        Logger.getLogger ("jsp.footer").error("Not an AustinException", exc);
      }
      String exceptionVisibility = Configuration.getValue("exception_visible", "");
      // Only when exception_visible is exactly "true" and ctx.isAustin() is true is the redirect
      // replaced by the stack trace, shown through showError.
      if ("true".equals(exceptionVisibility) && ctx.isAustin())
       {
        java.io.CharArrayWriter writer = new CharArrayWriter (1000);
        java.io.PrintWriter printer = new PrintWriter (writer);
        exc.printStackTrace(printer);
        errorDuringLogout = UtilBean.showError(ctx, writer.toString() );
        printer.close();
      }
    } catch (Throwable t) 
    {
      // errors while building the error output are ignored
    }
    finally 
    {
      // Printed in finally, so whichever output was built, redirect or trace, reaches the page
      // even if building the trace failed.
      out.println (errorDuringLogout); 
    }
  } finally
  {
    // Runs on every path once the inner try was entered: cleans the DB context, ends the outer
    // page timing, then writes the perf profile inside a transaction.
    try {
      ctx.getDBContext().cleanUp();

      ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

      // A transaction is started before dump so the profile rows are committed below or rolled
      // back on failure.
      ctx.getDBContext().useTransaction(); // we want this to be inserted into the DB
      int profileid = ctx.getPerfLog().dump ();

      try {
        // A PERF_POPUP entry in the session adds a button opening the profile analysis page for
        // the id returned by dump; failures here are logged and do not stop the commit.
        if (ctx.getSessionContext().getFromSession ("PERF_POPUP") != null && perfCheck != 0) {
          // Display popup for the profile entry...
          String popupLink = Tools.getURL (ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileid;
          popupLink = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + popupLink + "'); return false;\"", false, null);
          out.println(UtilBean.showResult(ctx, "Profile info for " + profileid + " ready at " + popupLink));
        }
      }
      catch (Throwable nev)
      {
        Logger.getLogger("jsp.footer").error("Could not display popup", nev);
      }
      ctx.getDBContext().commit();
    }
    catch (Throwable e)
    {
      // Any failure in cleanup, timing or dump rolls the transaction back; the inner finally
      // cleans the DB context again in every case.
      ctx.getDBContext().rollback();
      e.printStackTrace();
      Logger.getLogger("jsp.footer").error("Performance: rollback", e);
    }
    finally
    {
      ctx.getDBContext().cleanUp();
    }
    
    // Unregister the page from the Fuzao container
    FuzaoThread.unregisterThread();
  } // end finally
	    
	// A forward URL set in the GUI context while the page ran replaces the response: its
	// parameters form a query string, the URL is cleared and the page forwards to it.
	if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()){
	  // now redirecting
	  StringBuffer paramBuffer = new StringBuffer("");
	  HashMap params = ctx.getGUIContext().getJSPForwardParams();
	  if (null != params && params.size() > 0){
        boolean first = false;
        int index = 0;
        // The first entry gets ? and the rest &. For {a=1, b=2} the result is ?a=1&b=2, though the
        // order follows the HashMap's iteration, not insertion.
        for (Map.Entry<String, String> e: (Set<Map.Entry<String, String>>)params.entrySet()) {
          String key = e.getKey();
          String value = e.getValue();
          first=(index==0);
          if (first){
      		paramBuffer.append("?" + key + "=" + value + "");
          }else{
      		paramBuffer.append("&" + key + "=" + value + "");
          }
	      index++;
        }
	  }
      String params_str = paramBuffer.toString();
      // The query string is encoded as UTF-8 and those bytes are read back as ISO8859-1, one char
      // per byte, so a character taking two UTF-8 bytes becomes two chars in the URL.
      String forwardUrl = ctx.getGUIContext().getJSPForwardURL() + new String(params_str.getBytes("UTF-8"),"ISO8859-1");
	  // Cleared before forwarding so the next request on this session context does not forward
	  // again.
	  ctx.getGUIContext().setJSPForwardURL(null);
	  // Discards the rendered page before forwarding; as with the login forward, this only works
	  // while the buffer has not been flushed.
	  out.clear ();
	  pageContext.forward(forwardUrl);

	  return;
	}    
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n\n\n", block3Bytes);
    } catch (Throwable __ee) {
      // SkipPageException ends the page without error handling; any other Throwable first unwinds
      // pushed body writers and tag handlers, then goes to handlePageException.
      if (__ee instanceof SkipPageException) {
        // forward, Dispatch, and otherwise might throw this, to
        // abort the page.
        // ignore it.
      } else {
        while (out != null && out != _oldOut) 
          out = pageContext.popBody();
        releaseTags(__jsptag);
        
        pageContext.handlePageException(__ee);
      }
    }
    
  }

}
