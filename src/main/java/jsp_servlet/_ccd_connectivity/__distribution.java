/*
 * Renders an HTML page for viewing, creating, editing and deleting a distribution, and handles the
 * commit and delete posts that the page's own forms send back to it. Each request gets or creates
 * a session-scoped AustinContext. An invalid security context is forwarded to the login page;
 * otherwise page privileges are checked before anything else is written. The page then writes a
 * shared header with a session keep-alive script, breadcrumb path and bookmark hook, followed by
 * the distribution body built from select beans over a distribution bean, and a footer with
 * timings. Database cleanup, commit or rollback, and thread unregistration run in a finally block,
 * and any forward requested through the GUI context happens only after that.
 */
package jsp_servlet._ccd_connectivity;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.ScriptBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.LocModeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.AvailableBeanTypes;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.selectBeans.ISelectBean;
import com.ibm.ccd.common.selectBeans.SelectBeanManager;
import com.ibm.ccd.common.selectBeans.SelectDistributionDetails;
import com.ibm.ccd.common.selectBeans.SelectDistributionName;
import com.ibm.ccd.common.selectBeans.SelectDistributionType;
import com.ibm.ccd.common.selectBeans.SelectScript;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.PersistUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.Distribution;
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

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

public final class __distribution extends JspBase implements StaleIndicator
{
  /**
   * Cleared by toBytes when ISO-8859-1 encoding is unavailable. Once false, writeText prints every
   * fragment as a String, so the null arrays toBytes then returns are never written.
   */
  private static boolean _encodedBytesOk = true;

  /**
   * Static page fragments encoded once as ISO-8859-1 bytes. Each call site passes the matching
   * String beside its array, so writeText can choose either form without encoding again per
   * request.
   */
  private static final byte[] block0Bytes = toBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n");
  private static final byte[] block1Bytes = toBytes("\n");
  private static final byte[] block2Bytes = toBytes("\n\n");
  private static final byte[] block3Bytes = toBytes("\n\n\n");
  private static final byte[] block4Bytes = toBytes("\n<html ");
  private static final byte[] block5Bytes = toBytes(" dir=\"RTL\" ");
  private static final byte[] block6Bytes = toBytes(">\n");
  private static final byte[] block7Bytes = toBytes("<!-- \n-- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n");
  private static final byte[] block8Bytes = toBytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n");
  private static final byte[] block9Bytes = toBytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n");
  private static final byte[] block10Bytes = toBytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ");
  /**
   * Ends the client-side show() helper, which first opens a hidden popup to measure how wide the
   * option text is and then shows it at that width beside the select element.
   */
  private static final byte[] block11Bytes = toBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n");
  private static final byte[] block12Bytes = toBytes("\n\n<html ");
  private static final byte[] block13Bytes = toBytes(">\n<head>\n<title>");
  private static final byte[] block14Bytes = toBytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
  private static final byte[] block15Bytes = toBytes("\">\n\n");
  private static final byte[] block16Bytes = toBytes("\n<script src=\"/js/tools.js\"></script>\n\n");
  private static final byte[] block17Bytes = toBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");
  /**
   * Opens the session keep-alive script. The numeric gaps between this fragment and the following
   * ones are filled at request time with the warning threshold in milliseconds and the localized
   * timeout message.
   */
  private static final byte[] block18Bytes = toBytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
  private static final byte[] block19Bytes = toBytes(")\n        {\n            if (window.confirm(\"");
  private static final byte[] block20Bytes = toBytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ");
  private static final byte[] block21Bytes = toBytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ");
  private static final byte[] block22Bytes = toBytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
  private static final byte[] block23Bytes = toBytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"");
  private static final byte[] block24Bytes = toBytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ");
  private static final byte[] block25Bytes = toBytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ");
  private static final byte[] block26Bytes = toBytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ");
  private static final byte[] block27Bytes = toBytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ");
  private static final byte[] block28Bytes = toBytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n");
  private static final byte[] block29Bytes = toBytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n");
  private static final byte[] block30Bytes = toBytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n");
  private static final byte[] block31Bytes = toBytes("\n   page_bookmark_mylinks_submenu_id = '");
  private static final byte[] block32Bytes = toBytes("';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('");
  private static final byte[] block33Bytes = toBytes("', '");
  private static final byte[] block34Bytes = toBytes("');\n           }\n        }\n    }\n");
  private static final byte[] block35Bytes = toBytes("\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"");
  private static final byte[] block36Bytes = toBytes("\";\n    }\n}\n\n</script>\n\n");
  private static final byte[] block37Bytes = toBytes("\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"");
  private static final byte[] block38Bytes = toBytes("\";\n  this.ITEM_MODIFIED_JS = \"");
  private static final byte[] block39Bytes = toBytes("\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ");
  private static final byte[] block40Bytes = toBytes(";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ");
  private static final byte[] block41Bytes = toBytes(";\n\n</script>\n");
  private static final byte[] block42Bytes = toBytes("\n\n<form method=post name=commit_form action=\"");
  private static final byte[] block43Bytes = toBytes("\" onSubmit='return true'>\n<input type=hidden name=doit value=commit>\n");
  private static final byte[] block44Bytes = toBytes("\n</form>\n\n");
  private static final byte[] block45Bytes = toBytes("\n\n<form method=post name=delete_form action=\"");
  private static final byte[] block46Bytes = toBytes("\" onSubmit='return true'>\n<input type=hidden name=doit value=delete>\n");
  private static final byte[] block47Bytes = toBytes("\n<input type=hidden name=selected_distribution_id value='");
  private static final byte[] block48Bytes = toBytes("'>\n\n\n");
  private static final byte[] block49Bytes = toBytes("\n\n\n<!-- start footer -->\n\n");
  private static final byte[] block50Bytes = toBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n");
  private static final byte[] block51Bytes = toBytes("\n// alert(sPerformance);\n</script>\n\n");
  private static final byte[] block52Bytes = toBytes("\n\n</body>\n</html>\n");

  /**
   * Page identifier used for every per-page lookup below: URL, page id, menu, privileges,
   * performance log and activity log entries.
   */
  static int subMenu = ResourceList.PAGE_OBJ_DISTRIBUTION;
  /**
   * Request and persisted parameter name for the distribution-type filter. Its value is a list of
   * database names separated by "|".
   */
  static String DIST_TYPES_PARAM_NAME = "dist_types";

  /**
   * Walks from the given tag up through its parents. Classic Tags are released; SimpleTags are
   * only stepped over. Any exception is swallowed, and the loop ends when the parent is null. With
   * a null argument, the SimpleTag branch throws, the exception is swallowed, and the loop stops
   * after one pass.
   */
  private static void releaseTags(JspTag t)
  {
    do
    {
      try
      {
        if ((t instanceof Tag))
        {
          Tag tr = (Tag)t;

          // The parent is read before release() so the walk can continue after this tag's state
          // has been reset.
          t = tr.getParent();

          tr.release();
        }
        else
        {
          SimpleTag ts = (SimpleTag)t;

          t = ts.getParent();
        }
      }
      catch (Exception e) {
      }
      if (t == null)
        break;
    }
    while (true);
  }

  /**
   * The servlet context is cast to StaleChecker, so this works only in a container whose context
   * implements that interface.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }

  public static boolean _staticIsStale(StaleChecker checker) {
    // The page is stale if the page itself or any of the five included fragments has changed since
    // the recorded timestamps. The first stale resource found returns true immediately.
    if (checker.isResourceStale("/ccd_connectivity/distribution.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles")) return true; if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true; if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true; if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true; if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true; if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true; return false;
  }

  /**
   * Uses the fast byte path only when the bytes were encoded successfully and the response charset
   * is one of the Latin-1 or ASCII names. Otherwise it prints the String so the writer encodes it.
   * The cast assumes the writer is a ByteWriter.
   */
  private static void writeText(ServletResponse response, JspWriter writer, String string, byte[] bytes) throws IOException {
    if ((!_encodedBytesOk) || (hasEncodingChanged(response)))
      writer.print(string);
    else
      ((ByteWriter)writer).write(bytes, string);
  }

  private static boolean hasEncodingChanged(ServletResponse res)
  {
    // A null encoding matches none of the names below, so this method returns true and writeText
    // falls back to print.
    String e = res.getCharacterEncoding();
    // Only these four charset names count as unchanged, because the pre-encoded ISO-8859-1 bytes
    // are byte-identical output under them.
    if (("ISO-8859-1".equals(e)) || ("Cp1252".equals(e)) || ("ISO8859_1".equals(e)) || ("ASCII".equals(e))) {
      return false;
    }
    if ("ISO-8859-1".equals(e)) {
      return false;
    }
    return true;
  }

  private static byte[] toBytes(String s)
  {
    try {
      // On failure the flag is cleared and null is returned, so no caller ever writes a null
      // array.
      return s.getBytes("ISO-8859-1");
    } catch (UnsupportedEncodingException e) {
      _encodedBytesOk = false; }
    return null;
  }

  /**
   * Single request handler. Everything after the context lookup runs inside one try whose catch
   * hands any Throwable, except SkipPageException, to the page context's exception handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    HttpSession session = null;
    ServletContext application = getServletConfig().getServletContext();
    Object page = this;
    PageContext pageContext = null;
    JspTag __lastTag = null;
    // Buffer of 8192 chars with autoflush and session support. The buffer is what lets out.clear()
    // discard output before a forward, as long as nothing has been flushed yet.
    pageContext = JspFactory.getDefaultFactory().getPageContext(
      this, request, response, null, true, 8192, true);

    // Declares ISO-8859-1, which is one of the charsets hasEncodingChanged accepts, so static
    // fragments normally take the byte path.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out2 = pageContext.getOut();
    JspWriter out = out2;
    // Passing true creates a session when none exists, so the synchronized block below always has
    // a non-null monitor.
    session = request.getSession(true);

    try { writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n", block0Bytes);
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
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n\n", block2Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n\n", block2Bytes);
      writeText(response, out, "\n\n", block2Bytes);
      writeText(response, out, "\n\n", block2Bytes);
      writeText(response, out, "\n", block1Bytes);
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
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      writeText(response, out, "\n\n", block2Bytes);
      writeText(response, out, "\n\n\n", block3Bytes);
      FuzaoRequest frequest = null;
      AustinContext ctx = null;
      // Locking on the session makes concurrent requests from the same session share one
      // AustinContext instead of each creating its own.
      synchronized (session) {
        // Scope 3 is PageContext.SESSION_SCOPE, so the context and all its state carry over
        // between requests of the same session.
        ctx = (AustinContext)pageContext.getAttribute("ctx", 3);
        if (ctx == null) {
          ctx = new AustinContext();
          pageContext.setAttribute("ctx", ctx, 3);
        }
      }
      writeText(response, out, "\n<html ", block4Bytes);
      // Right-to-left direction is added only when the current locale is a bidi region. The same
      // test is repeated for the second html element written later.
      if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { writeText(response, out, " dir=\"RTL\" ", block5Bytes); }
      writeText(response, out, ">\n", block6Bytes);
      frequest = new FuzaoRequest(request);
      boolean display_perf_popup = true;
      // Null when the parameter is absent. Only a login post carrying trigo_login re-initializes
      // the context from the request.
      String trigologin = StringUtils.checkString(frequest.getParameter("trigo_login"), null);
      if (null != trigologin)
      {
        ctx.initializeContextFromRequest(frequest);
      }

      // An invalid security context never reaches the try block below, so the performance log,
      // database cleanup and thread registration are all skipped on this path.
      if (!ctx.getSecurityContext().isValid())
      {
        String jspForwardURL = null;

        // Keeps the requested URL with its query string only for login posts or the secure invoker
        // page, so that login can return there. Otherwise the stored forward URL is reset to null.
        if ( ( subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != trigologin) )
        {
          jspForwardURL = (frequest.getRequestURI() + "?" + frequest.getQueryString());
        }

        ctx.getGUIContext().setJSPForwardURL(jspForwardURL);

        writeText(response, out, "\n", block1Bytes);
        out.clear();
        {
          String forwardTarget = null;

          // Always empty here, so the branch below always calls forward(forwardTarget) directly
          // and the encoding is not used to build a URI.
          String[][] forwardParams = new String[0][];

          forwardTarget = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
          String encoding = frequest.getCharacterEncoding();
          if (encoding == null) encoding = "ISO-8859-1";
          if (forwardParams.length == 0)
            pageContext.forward(forwardTarget);
          else {
            pageContext.forward(HttpParsing.makeURI(forwardTarget, forwardParams, encoding));
          }
        }

        return;
      }

      try
      {
        // Registered before any page work. The outer finally always calls
        // FuzaoThread.unregisterThread, even if a later step throws.
        FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

        // Reset before the first begin so that dump() in the finally block covers only this
        // request. The "Page::" section opened here is closed in the finally block.
        ctx.getPerfLog().reset();

        ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

        // The view action is looked up by the page id plus "__view", and the security context
        // decides whether the user holds it.
        int actionid = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
        boolean privilege = ctx.getSecurityContext().hasAccess(actionid);

        // Enterprise, pane and server view actions are granted regardless of what hasAccess
        // returned.
        if ( (ObjectActionInfo.getObjectActionName(actionid).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) ||
          (ObjectActionInfo.getObjectActionName(actionid).endsWith("PANE__view")) ||
          (ObjectActionInfo.getObjectActionName(actionid).endsWith("SERVER__view")) )
        {
          privilege = true;
        }

        // Pages used for sign-out, the no-privilege notice, effective company, renderer and
        // workflow step are never restricted, even without privilege.
        boolean restricted = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
          (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
          (!privilege) &&
          (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
          (subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
          (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
          (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
        // Pages flagged as Austin-only are restricted for any context where isAustin() is false.
        boolean austin_only_restricted = (ctx.getPageAustinOnlyFlag(subMenu)) && (!ctx.isAustin());

        // indexOf == 0 means the page id starts with "HELP_"; such pages are never invalidated.
        // Invalidating here only switches the body to a warning further down and does not stop the
        // request.
        if ( ((restricted) || (austin_only_restricted)) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0) )
        {
          ctx.setValid(false);
        }

        // Recorded before the header is rendered, so that menu and look code sees the current
        // page.
        ctx.getGUIContext().setCurrentSubMenu(subMenu);

        int companyId = ctx.getCompanyId();

        writeText(response, out, "\n\n", block2Bytes);
        writeText(response, out, "\n", block1Bytes);
        writeText(response, out, "\n", block1Bytes);
        writeText(response, out, "<!-- \n-- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n", block7Bytes);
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
        String globalFontStyle = "";
        // When GB18030_enabled is "on", a font-family style is inserted into the popup cell
        // markup; otherwise an empty string is printed there.
        String enableFont = Configuration.getValue("GB18030_enabled", "off");
        if(enableFont.equals("on"))
        {
          globalFontStyle = "style=\"font-family:\u5B8B\u4F53-18030\"";
        }

        writeText(response, out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n", block9Bytes);
        writeText(response, out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ", block10Bytes);
        out.print(String.valueOf(globalFontStyle));
        writeText(response, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n", block11Bytes);

        // Started before locale handling and activity logging, so the server time printed in the
        // footer covers almost the whole request.
        AustinTimer aTimer = new AustinTimer();
        String sParam = frequest.getParameter("locale");
        // Empty values and the literal "null" are ignored and leave the context locale unchanged.
        if ((null != sParam) && (!sParam.equals("")) && (!sParam.equals("null")))
        {
          String sCountry = "";
          String sLanguage = "";
          String sVariant = "";
          // Splits on underscores in the order language, country, variant. For example, "en_US"
          // gives language "en", country "US" and an empty variant; a single token sets only the
          // language.
          StringTokenizer st = new StringTokenizer(sParam, "_");
          if (st.hasMoreTokens())
          {
            sLanguage = st.nextToken();
            if (st.hasMoreTokens())
            {
              sCountry = st.nextToken();
              if (st.hasMoreTokens())
              {
                sVariant = st.nextToken();
              }
            }
          }

          ctx.getLocaleContext().setLocale(new Locale(sLanguage, sCountry, sVariant));
        }
        // Bit 1 of the user's log flag turns on per-page activity logging. One row is inserted per
        // rendered page.
        if ( (1 & ctx.getSecurityContext().getLogFlag()) == 1 )
        {
          int userId = ctx.getSecurityContext().getUserId();

          // Austin contexts log against the working company read earlier; other users log against
          // the company in their security context.
          int activeCompany = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();

          GenSecLogUseractivityTable.insert(ctx,
            new GenSecLogUseractivity(userId, activeCompany, subMenu, new Date()));
        }

        ctx.getLocalContext().setPage(subMenu);

        // The header timing section opened here is closed once the path and hidden page fields are
        // written.
        ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

        // A display_look parameter rebuilds the GUI look before its stylesheet is printed below.
        if (null != frequest.getParameter("display_look")) {
          ctx.getGUIContext().buildLook(frequest.getParameter("display_look"));
        }

        writeText(response, out, "\n\n<html ", block12Bytes);
        if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { writeText(response, out, " dir=\"RTL\" ", block5Bytes); }
        writeText(response, out, ">\n<head>\n<title>", block13Bytes);
        out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));
        writeText(response, out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", block14Bytes);
        out.print(String.valueOf(Const.CHARSET_VALUE));
        writeText(response, out, "\">\n\n", block15Bytes);
        out.print(String.valueOf(UtilBean.getHeadFont()));
        writeText(response, out, "\n<script src=\"/js/tools.js\"></script>\n\n", block16Bytes);
        writeText(response, out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n", block17Bytes);
        writeText(response, out, "\n\n", block2Bytes);
        // Stylesheet markup comes from the look, which the display_look handling above may just
        // have changed.
        out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
        writeText(response, out, "\n\n", block2Bytes);
        out.print(String.valueOf(UtilBean.getAppFont(ctx)));
        writeText(response, out, "\n\n", block2Bytes);

        // Seconds, per the config value, falling back to 1800 when it is missing or not a number.
        int sessionTimeOut = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),1800);  //Default value is 1/2 hour.
        // Warning lead time is one sixth of the timeout. With the default 1800, freq is 300, so
        // the script warns at (1800-300)*1000 = 1500000 ms after the last post.
        int freq = sessionTimeOut/6;

        writeText(response, out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", block18Bytes);
        // Every numeric gap in this script receives the same (sessionTimeOut - freq)*1000
        // threshold. It serves both as the comparison value and as the base for the next
        // setTimeout delay.
        out.print(String.valueOf((sessionTimeOut - freq)*1000));
        writeText(response, out, ")\n        {\n            if (window.confirm(\"", block19Bytes);
        // The message argument is the lead time in whole minutes: 300/60 gives "5" with the
        // default timeout.
        out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object [] {freq/60 + ""})));
        writeText(response, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ", block20Bytes);
        out.print(String.valueOf((sessionTimeOut - freq)*1000));
        writeText(response, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ", block21Bytes);
        out.print(String.valueOf((sessionTimeOut - freq)*1000));
        writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", block22Bytes);
        out.print(String.valueOf((sessionTimeOut - freq)*1000));
        // The popup variant writes its own form and confirm script into a small window and re-arms
        // the timer through its opener, for browsers where the IE4 flag is false.
        writeText(response, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"", block23Bytes);
        out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object [] {freq/60 + ""})));
        writeText(response, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", block24Bytes);
        out.print(String.valueOf((sessionTimeOut - freq)*1000));
        writeText(response, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ", block25Bytes);
        out.print(String.valueOf((sessionTimeOut - freq)*1000));
        writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ", block26Bytes);
        out.print(String.valueOf((sessionTimeOut - freq)*1000));
        writeText(response, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ", block27Bytes);
        out.print(String.valueOf((sessionTimeOut - freq)*1000));
        writeText(response, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n", block28Bytes);
        out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));
        writeText(response, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n", block29Bytes);

        // Builds the breadcrumb HTML that is pushed into the parent frame's path_of_active_page
        // element further down.
        StringBuffer pathStr = new StringBuffer();
        StringBuffer pathStrAcc = new StringBuffer();
        TopMenu2 tmWalkObj = ctx.getMenu(subMenu);
        // The color scheme of the current page's menu supplies the separator image used at every
        // level of the path.
        IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(tmWalkObj.getColorSchemeName());
        pathStr.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

        // The current page is the last cell, in bold without a link, and takes the remaining table
        // width.
        pathStrAcc.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");

        pathStrAcc.append("<b><font color='#111111'>");
        pathStrAcc.append(tmWalkObj.getMainPageName(ctx));
        pathStrAcc.append("</font></b></td>");

        // Climbs to the root menu, putting each ancestor's linked cell and a separator in front of
        // what has been built so far. For root > mid > leaf the result is root, separator, mid,
        // separator, leaf.
        while (tmWalkObj.getParentMenu() != null) {
          tmWalkObj = tmWalkObj.getParentMenu();
          // The topmost menu shows its own name; intermediate menus show their main page name.
          String cell = tmWalkObj.getParentMenu()==null?tmWalkObj.getName():tmWalkObj.getMainPageName(ctx);
          // Keeps the accumulated cells so they can be appended after the new ancestor cell, which
          // puts ancestors on the left.
          StringBuffer pathStrAccNew = pathStrAcc;
          pathStrAcc = new StringBuffer();

          pathStrAcc.append("<td valign='middle' nowrap style='font-size:7pt'><a "+
          "target=rightframe href='"+
          ctx.getPageURL(tmWalkObj.getMainPageId())+"'>"+
          "<b><font color='#111111'>"+cell+"</font></b></a></td>");
          pathStrAcc.append("<td valign='middle'>"+
          colorScheme.getSeparatorImgTag(ctx)+"</td>");
          pathStrAcc.append(pathStrAccNew);
        }

        pathStr.append(pathStrAcc);
        pathStr.append("</tr></table>");

        writeText(response, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n", block30Bytes);

        // The bookmark hook is emitted only for pages that can be added or bookmarked. Otherwise
        // the bookmark variables stay empty strings.
        if((ctx.getPageAddFlag(subMenu))||(ctx.getPageBookmarkableFlag(subMenu)))
        {
          // Menu entry HTML for this page. It is escaped for JavaScript below because it is placed
          // inside a single-quoted string passed to addLink.
          String str_bookmark_menu = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" +
            "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
            ctx.getPageTitle(subMenu) + "</td></a>";

          writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '", block31Bytes);
          // The string page id goes into page_bookmark_mylinks_submenu_id, while addLink below
          // receives the numeric subMenu.
          out.print(String.valueOf(ctx.getPageId(subMenu)));
          writeText(response, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", block32Bytes);
          out.print(String.valueOf(subMenu));
          writeText(response, out, "', '", block33Bytes);
          out.print(String.valueOf(StringUtils.escapeForJS(str_bookmark_menu)));
          writeText(response, out, "');\n           }\n        }\n    }\n", block34Bytes);
        }

        writeText(response, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"", block35Bytes);
        // Inserted into a double-quoted JavaScript string. The breadcrumb markup above uses only
        // single quotes in its attributes.
        out.print(String.valueOf(pathStr.toString()));
        writeText(response, out, "\";\n    }\n}\n\n</script>\n\n", block36Bytes);

        out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
        out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

        ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

        ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

        // An invalid context, whether set by the privilege checks above or by earlier code, shows
        // a warning paragraph instead of the distribution body.
        if (!ctx.isValid()) {
          out.println( ctx.getGUIContext().getLook().startParagraph(subMenu,
                                    ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),
                                    -1));

          out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");

          out.println(ctx.getGUIContext().getLook().endParagraph());

          // Restored because the context lives in the session. Leaving it false would show the
          // warning on every later page too.
          ctx.setValid(true);
        }
        else {
          writeText(response, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", block37Bytes);
          // Localized messages are escaped for JavaScript because they end up inside double-quoted
          // script strings.
          out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL)
              .toString())));
          writeText(response, out, "\";\n  this.ITEM_MODIFIED_JS = \"", block38Bytes);
          out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED)
              .toString())));
          writeText(response, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ", block39Bytes);
          // Lets client scripts know whether the user's locale is a bidi region.
          out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext()
              .getLocale()) ? "true" : "false"));
          writeText(response, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", block40Bytes);
          // True only when the default locale is ja_JP, which turns off client-side length checks.
          out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
          writeText(response, out, ";\n\n</script>\n", block41Bytes);

          writeText(response, out, "\n\n\n", block3Bytes);

          ////////////////////////////////////////////////////////////////////// begin body of page

          Distribution distribution = SessionBeanBasket.getDistribution(ctx);
          // The company is set again on every request, so the distribution always belongs to the
          // company currently in the context.
          distribution.setCompanyId(ctx.getCompanyId());
          ScriptBean scriptBean = SessionBeanBasket.getScriptBean(ctx, 16);
          int dist_id = -1;
          String tmp = null;
          // Checks.checkDistId turns the posted id into an int, with -1 as the starting value when
          // nothing else is set.
          dist_id = Checks.checkDistId(frequest.getParameter("selected_distribution_id"));

          // Missing sequence and doit parameters both default to the string "-1", which matches
          // none of the values tested below.
          String sequence = StringUtils.checkString(frequest.getParameter("sequence"), "-1");

          String doit = StringUtils.checkString(frequest.getParameter("doit"), "-1");

          // The filter is read through PersistUtils and saved back straight away, so the value
          // used now is also what is stored, including an empty string.
          String dist_types_param_value = StringUtils.checkString(PersistUtils.getParameter(frequest, ctx, null, DIST_TYPES_PARAM_NAME),"");
          PersistUtils.saveParameter(ctx, null, DIST_TYPES_PARAM_NAME, dist_types_param_value);
          LocModeEnum[] locModeEnums = null;

          // A value such as "A|B" yields a two-element array, with each token mapped through
          // getEnumFromDbName in order. An empty value leaves locModeEnums null.
          if (!dist_types_param_value.equals(""))
          {
            StringTokenizer st = new StringTokenizer(dist_types_param_value, "|");
            locModeEnums = new LocModeEnum[st.countTokens()];
            int i = 0;
            while(st.hasMoreTokens())
            {
              locModeEnums[i] = LocModeEnum.getEnumFromDbName(st.nextToken());
              i++;
            }
          }

          // With no valid id, a request without a sequence clears the distribution and starts
          // fresh. A valid id with sequence 2 or 3 reloads it from the database. In every other
          // case the distribution from SessionBeanBasket is left as it is.
          if (!Checks.isDistIdValid(dist_id))
          {
            if (sequence.equals( "-1" ))
            {
              distribution.invalidate();
            }
          }
          else if ( (sequence.equals("2")) || (sequence.equals("3")) )
          {
            // Invalidated before set() so that no field of the previous distribution survives the
            // reload.
            distribution.invalidate();
            distribution.set(Distribution.getById(ctx, dist_id));
          }

          // Built from the request so that its hidden fields and back button carry the return
          // target through the commit and delete forms.
          BackLink backLink = new BackLink(frequest);
          int param_offset = -1;

          SelectDistributionName selDistributionName = new SelectDistributionName(ctx,
            distribution, AvailableBeanTypes.TYPE_DISTRIBUTION_NAME);
          SelectDistributionType selDistributionType;
          // Without a type filter the type selector uses its default constructor; with one, it is
          // given the parsed enums.
          if(locModeEnums == null)
          {
            selDistributionType = new SelectDistributionType(ctx,
              distribution);
          }
          else
          {
            selDistributionType = new SelectDistributionType(ctx, distribution, locModeEnums);
          }

          SelectDistributionDetails selDistributionDetails = new SelectDistributionDetails(ctx,
            distribution, subMenu, backLink);
          SelectScript selectScript = new SelectScript(ctx, scriptBean, 1);

          // Commit and delete run before the beans render, so the form below shows the state after
          // the change. Only AustinException is reported inline; any other Throwable goes to the
          // page-level catch.
          if (doit.equals("commit")) {
            try {
              // Copies the posted detail fields into the distribution before it is written.
              selDistributionDetails.doSelect(frequest);
              distribution.commitToDb(ctx);
              out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.DISTRIBUTION_INFO_COMMIT_SUCCESSFUL).toString()));
              tmp = null;
            } catch (AustinException e) {
              out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_FAILED_ADD_DISTRIBUTION).toString(), e));
            }
          } else if (doit.equals("delete")) {
            // After deleting by the posted id, the bean is invalidated so the page renders an
            // empty distribution.
            Distribution.deleteById(ctx, dist_id);
            distribution.invalidate();
          }

          // The order of this array defines the indexes used by hideBean: 2 is
          // selDistributionDetails and 3 is selectScript.
          ISelectBean[] beans = new ISelectBean[] {
            selDistributionName, selDistributionType, selDistributionDetails,
            selectScript };
          SelectBeanManager manager = new SelectBeanManager(ctx, frequest, subMenu, " " + ctx.getMessage(ResourceList.DISTRIBUTION_INFO_DISTRIBUTION).toString(), "", false, beans);
          if (param_offset > 0) {
            manager.setSequence(param_offset);
          }
          // The type is read after any commit or delete above, so it reflects the distribution as
          // it now stands.
          boolean isScript = LocModeEnum.getEnumFromDbName(distribution.getDistributionType()) == LocModeEnum.SCRIPT_ENUM;
          if (isScript)
          {
            String sel_script_name = StringUtils.checkString(frequest.getParameter("sel_script_name"), "");
            // A posted script name becomes the distribution path and is committed immediately,
            // with the same messages as a normal commit.
            if (!sel_script_name.equals(""))
            {
              try
              {
                distribution.setPath(sel_script_name);
                distribution.commitToDb(ctx);
                out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.DISTRIBUTION_INFO_COMMIT_SUCCESSFUL).toString()));
                tmp = null;
              } catch (AustinException e) {
                out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_FAILED_ADD_DISTRIBUTION).toString(), e));
              }
            }
          }
          // Script distributions hide the details bean; all other types hide the script selector,
          // so exactly one of the two is shown.
          if (isScript)
          {
            manager.hideBean(2);
          }
          else
          {
            manager.hideBean(3);
          }

          // Hidden form that posts doit=commit back to this same page together with the back-link
          // fields.
          writeText(response, out, "\n\n<form method=post name=commit_form action=\"", block42Bytes);
          out.print(String.valueOf(Tools.getURL(ctx, subMenu)));
          writeText(response, out, "\" onSubmit='return true'>\n<input type=hidden name=doit value=commit>\n", block43Bytes);
          out.print(String.valueOf(backLink.getIntoForm()));
          writeText(response, out, "\n</form>\n\n", block44Bytes);
          // Renders all visible select beans under the localized distribution heading.
          out.print(String.valueOf(manager.render(subMenu, ctx.getMessage(ResourceList.DISTRIBUTION_INFO_DISTRIBUTION).toString(), (""))));

          writeText(response, out, "\n\n", block2Bytes);

          writeText(response, out, "\n\n", block2Bytes);
          // Opens a table and the back-button cell. The matching delete-button cell and the
          // closing tags are printed further down under the same condition.
          if(Checks.isDistIdValid(distribution.getDistributionId())) //this is true if we've commited the distribution information to the database
          {
            out.println("<table height='1' border=0 cellspacing=0 cellpadding=0><tr><td valign='top'>"+ backLink.displayBackButton(ctx) + "</td><td>&nbsp</td>");
          }
          else
          {
            out.println(backLink.displayBackTable(ctx));

          } writeText(response, out, "\n\n<form method=post name=delete_form action=\"", block45Bytes);
          // Delete form posting doit=delete back to this page.
          out.print(String.valueOf(Tools.getURL(ctx, subMenu)));
          writeText(response, out, "\" onSubmit='return true'>\n<input type=hidden name=doit value=delete>\n", block46Bytes);
          out.print(String.valueOf(backLink.getIntoForm()));
          writeText(response, out, "\n<input type=hidden name=selected_distribution_id value='", block47Bytes);
          // The id of the distribution currently in the bean is what the delete branch above will
          // receive as selected_distribution_id.
          out.print(String.valueOf(distribution.getDistributionId()));
          writeText(response, out, "'>\n\n\n", block48Bytes);

          // Same test as the one above, so the delete button and the closing tags appear exactly
          // when the table was opened above.
          if(Checks.isDistIdValid(distribution.getDistributionId())) //this is true if we've commited the distribution information to the database
          {
            out.println("<td valign='top'>"+
                UtilBean.getSubmitButton(ctx,
                ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON_LONG),
                "delete_form", true,  ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_DELETE).toString()) +
              "</td></form></tr></table>");
          }

          ////////////////////////////////////////////////////////////////////// end body of page

          writeText(response, out, "\n\n\n", block3Bytes);
          writeText(response, out, "\n", block1Bytes);
          writeText(response, out, "\n", block1Bytes);
          writeText(response, out, "\n", block1Bytes);
          // Ends the body branch. The footer that follows is written whether or not the privilege
          // warning was shown.
          writeText(response, out, "\n\n\n<!-- start footer -->\n\n", block49Bytes);

        } //if (!ctx.isValid()

        // Closes the body timing section opened after the header.
        ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

        // Client time is measured from the initialTime set in the header script up to this point
        // in the page load.
        writeText(response, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", block50Bytes);
        try {
          // Any failure in the timer or in the performance update is printed and swallowed, so the
          // closing script tag is still written.
          aTimer.stop();
          out.println("sPerformance += \"[Server (ms): " + aTimer.getDiff() + "]\";");
          // The same server-time difference that goes into the page is recorded against this page
          // id.
          AustinPerformance.update(subMenu, aTimer.getDiff());
        }
        catch(Throwable e)
        {
          e.printStackTrace();
        }
        writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n", block51Bytes);

        // Bottom row markup from the look, written before the closing body and html tags.
        out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

        writeText(response, out, "\n\n</body>\n</html>\n", block52Bytes);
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
      catch (Throwable e) {
        // The user's locale setting is passed to the static error page, with an empty string when
        // no setting exists.
        String defaultAppLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");
        // Default error output is a script that moves the top window to the static error page.
        String errorStatement = "<script language=\"JavaScript\">\n" +
          "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + defaultAppLocale +"\"\n" +
          "</script>\n";
        try {
          // AustinException is not logged here; everything else is logged as unexpected before
          // error output is chosen.
          if (!(e instanceof AustinException)) {
            Logger.getLogger("jsp.footer").error("Not an AustinException",e);
          }

          // Only when exception_visible is "true" and the context is Austin is the full stack
          // trace shown in the page instead of the redirect.
          if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
          {
            CharArrayWriter caw = new CharArrayWriter(1000);
            PrintWriter pw = new PrintWriter(caw);
            e.printStackTrace(pw);
            errorStatement = UtilBean.showError(ctx, caw.toString());
            pw.close();
          }
        }
        catch (Throwable tt) {
        } finally {
          // Printed in a finally block, so some error output is written even if logging or
          // stack-trace formatting throws.
          out.println(errorStatement);
        }
      }
      finally
      {
        // Runs after the body, whether it succeeded or failed, but not after the early login
        // forward.
        try
        {
          //database access *must* be cleaned up here
          ctx.getDBContext().cleanUp();

          // Closes the "Page::" section opened at the start, before the log is dumped.
          ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
          // Puts the database context into transaction mode, so the performance dump below is
          // written and then committed or rolled back as one unit.
          ctx.getDBContext().useTransaction();
          // dump() returns the profile id that the optional popup link below points to.
          int profile_id = ctx.getPerfLog().dump();
          try {
            // The profile link is shown only when PERF_POPUP is set in the session. Failures are
            // logged and do not affect the commit.
            if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && display_perf_popup)
            {
              String url = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profile_id;
              String title = "<b><u> Page Profile </u></b>";
              String js = UtilBean.getSubmitButtonJS(ctx, title, "onClick=\"openTrigoPopupWin('" + url+"'); return false;\"", false, null);
              out.println(UtilBean.showResult(ctx, "Profile info for " + profile_id + " ready at " + js));
            }
          }
          catch(Throwable te)
          {
            Logger.getLogger("jsp.footer").error("Could not display popup",te);
          }

          // Commits the transaction. Any failure before this point rolls back, is logged, and the
          // context is cleaned up in the inner finally.
          ctx.getDBContext().commit();
        }
        catch (Throwable tt)
        {
          ctx.getDBContext().rollback();
          tt.printStackTrace();
          Logger.getLogger("jsp.footer").error("Performance: rollback", tt);
        }
        finally
        {
          ctx.getDBContext().cleanUp();
        }

        // Pairs with registerJSP at the start of the try block.
        FuzaoThread.unregisterThread();
      }

      // A forward requested through the GUI context during rendering is carried out only here,
      // after database cleanup and the commit.
      if ( (null != ctx) && (null != ctx.getGUIContext()) && (ctx.getGUIContext().isJSPForwardSet()) )
      {
        StringBuffer queryParams = new StringBuffer("");

        HashMap jspParams = ctx.getGUIContext().getJSPForwardParams();

        if ( (null != jspParams) && (jspParams.size() > 0) )
        {
          int i = 0;

          // The first parameter is prefixed with "?" and every later one with "&". For a=1 and b=2
          // the result is "?a=1&b=2", in the map's iteration order.
          for (Iterator itParams = jspParams.entrySet().iterator(); itParams.hasNext(); i++)
          {
            Map.Entry e = (Map.Entry) itParams.next();

            String key = (String)e.getKey();
            String value = (String)e.getValue();

            if (i == 0)
            {
              queryParams.append("?" + key + "=" + value + "");
            }
            else
            {
              queryParams.append("&" + key + "=" + value + "");
            }
          }
        }

        // The query string's UTF-8 bytes are reinterpreted as ISO-8859-1, so each UTF-8 byte
        // becomes one char in the URL passed to forward.
        String jspForwardURL = ctx.getGUIContext().getJSPForwardURL() + new String(queryParams.toString().getBytes("UTF-8"), "ISO8859-1");

        // Cleared straight away so the forward happens only once and the next request from this
        // session is not forwarded again.
        ctx.getGUIContext().setJSPForwardURL(null);

        // Drops the rendered page. clear() throws if part of the buffer was already flushed, and
        // the outer catch then handles that.
        out.clear();

        pageContext.forward(jspForwardURL);

        return;
      }

      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
      writeText(response, out, "\n", block1Bytes);
    } catch (Throwable t) { if (t instanceof SkipPageException)
        return;
      while ((out != null) && (out != out2)) out = pageContext.popBody();
      // Before this, any body writers pushed by tags were popped until out is the page writer
      // again. Tags are then released from the last one up; here __lastTag is always null, so the
      // walk ends after one swallowed exception.
      releaseTags(__lastTag);
      // Hands the failure to the container's JSP error handling, which may forward to an error
      // page or rethrow.
      pageContext.handlePageException(t);
    }
  }
}
