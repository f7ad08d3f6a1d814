/*
 * Renders the category-hierarchy delete page and, once the user confirms, schedules a background
 * job that deletes the chosen hierarchy. `_jspService` writes the page as a fixed sequence of
 * pre-encoded text chunks through `writeText`, with computed values printed between them. The
 * session's `AustinContext` drives every step: the login redirect, the page access check, the
 * header and session-timeout script, the breadcrumb, and the body. In the body a
 * `SelectBeanManager` step value chooses the branch: step 2 shows warnings and a delete button,
 * and step 5 (posted by the page's own form) inserts the deletion job. A `finally` block always
 * cleans up the database context, dumps the performance log and commits, and only after that is a
 * pending JSP forward stored in the context carried out.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.CategoryTreeBean;
import com.ibm.ccd.common.austinBeans.UniqueBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ExecutableEnum;
import com.ibm.ccd.common.enums.gen.ScheduleTypeEnum;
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
import com.ibm.ccd.common.selectBeans.ISelectBean;
import com.ibm.ccd.common.selectBeans.SelectBeanManager;
import com.ibm.ccd.common.selectBeans.SelectCategoryTree;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.util.common.Attributes;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;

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
* The JSP page compiled to a class
*
*/
@SuppressWarnings("unchecked")
public final class __ctr_delete extends JspBase implements StaleIndicator {

  /**
   * Set to false by `getBytes` when the page encoding cannot be used. After that, every
   * `writeText` call prints the String form instead of the cached bytes. The field is static and
   * shared by all requests, and it never returns to true. It is declared before the text fields on
   * purpose: static initializers run in textual order, so a failure while building the byte arrays
   * is not overwritten by this initializer.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Charset used to pre-encode every `textNBytes` array. `hasEncodingChanged` treats a response in
   * this charset, or one of the listed equivalents, as safe for writing those bytes directly.
   */
  private static final String originalEncoding = "ISO-8859-1";

  //----------------------------------------------------------------------------
  // public interface
  //----------------------------------------------------------------------------

  public boolean _isStale() {
    // The servlet context is cast to `StaleChecker`, so the container must supply a context of
    // that type, otherwise a `ClassCastException` is thrown here.
    return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
  }

  /**
   * Checks the page resource first and then its five include fragments, each with the fixed
   * arguments recorded for it. It returns true on the first resource reported stale, so later
   * resources are not checked once one matches.
   */
  public static boolean _staticIsStale(StaleChecker sc) {
    if (sc.isResourceStale("/ccd_content/ctr_delete.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (sc.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (sc.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (sc.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    // Reached only when none of the six resources was reported stale.
    return false;
  }

  //----------------------------------------------------------------------------
  // utility methods (initializers, includes, etc.)
  //----------------------------------------------------------------------------

  // Written content of static content
  private static final String text0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Each `textN` string is paired with its bytes, encoded once at class load. If encoding fails,
   * the array is null and `encodedBytesOk` is false, so `writeText` never hands a null array to
   * the byte writer.
   */
  private static final byte[] text0Bytes = getBytes(text0);
  private static final String text1 = "\n";
  private static final byte[] text1Bytes = getBytes(text1);
  private static final String text2 = "\n\n\n";
  private static final byte[] text2Bytes = getBytes(text2);
  private static final String text3 = "\n\n";
  private static final byte[] text3Bytes = getBytes(text3);
  private static final String text4 = "\n<html ";
  private static final byte[] text4Bytes = getBytes(text4);
  private static final String text5 = " dir=\"RTL\" ";
  private static final byte[] text5Bytes = getBytes(text5);
  private static final String text6 = ">\n";
  private static final byte[] text6Bytes = getBytes(text6);
  private static final String text7 = "<!-- \n-- Acme Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Corp.\n-->\n";
  private static final byte[] text7Bytes = getBytes(text7);
  private static final String text8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[] text8Bytes = getBytes(text8);
  private static final String text9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[] text9Bytes = getBytes(text9);
  /**
   * Opens the popup script that shows the full text of a select option. The `font_prefs` attribute
   * is printed between this chunk and `text11`, inside the popup's table cell tag.
   */
  private static final String text10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private static final byte[] text10Bytes = getBytes(text10);
  private static final String text11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte[] text11Bytes = getBytes(text11);
  private static final String text12 = "\n\n<html ";
  private static final byte[] text12Bytes = getBytes(text12);
  private static final String text13 = ">\n<head>\n<title>";
  private static final byte[] text13Bytes = getBytes(text13);
  private static final String text14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[] text14Bytes = getBytes(text14);
  private static final String text15 = "\">\n\n";
  private static final byte[] text15Bytes = getBytes(text15);
  private static final String text16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
  private static final byte[] text16Bytes = getBytes(text16);
  private static final String text17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private static final byte[] text17Bytes = getBytes(text17);
  /**
   * First chunk of the session-timeout script. The warning delay in milliseconds and the localized
   * timeout message are printed into the gaps between `text18` and `text28`.
   */
  private static final String text18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[] text18Bytes = getBytes(text18);
  private static final String text19 = ")\n        {\n            if (window.confirm(\"";
  private static final byte[] text19Bytes = getBytes(text19);
  private static final String text20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] text20Bytes = getBytes(text20);
  private static final String text21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] text21Bytes = getBytes(text21);
  private static final String text22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[] text22Bytes = getBytes(text22);
  private static final String text23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte[] text23Bytes = getBytes(text23);
  private static final String text24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] text24Bytes = getBytes(text24);
  private static final String text25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] text25Bytes = getBytes(text25);
  private static final String text26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] text26Bytes = getBytes(text26);
  private static final String text27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] text27Bytes = getBytes(text27);
  private static final String text28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private static final byte[] text28Bytes = getBytes(text28);
  private static final String text29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[] text29Bytes = getBytes(text29);
  private static final String text30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte[] text30Bytes = getBytes(text30);
  private static final String text31 = "\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte[] text31Bytes = getBytes(text31);
  private static final String text32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[] text32Bytes = getBytes(text32);
  private static final String text33 = "', '";
  private static final byte[] text33Bytes = getBytes(text33);
  private static final String text34 = "');\n           }\n        }\n    }\n";
  private static final byte[] text34Bytes = getBytes(text34);
  private static final String text35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[] text35Bytes = getBytes(text35);
  private static final String text36 = "\";\n    }\n}\n\n</script>\n\n";
  private static final byte[] text36Bytes = getBytes(text36);
  private static final String text37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private static final byte[] text37Bytes = getBytes(text37);
  private static final String text38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
  private static final byte[] text38Bytes = getBytes(text38);
  private static final String text39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private static final byte[] text39Bytes = getBytes(text39);
  private static final String text40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private static final byte[] text40Bytes = getBytes(text40);
  private static final String text41 = ";\n\n</script>\n";
  private static final byte[] text41Bytes = getBytes(text41);
  /**
   * Delete confirmation script. The confirm text is printed between `text42` and `text43`, and the
   * cancel alert between `text43` and `text44`. Both sit inside single-quoted JavaScript literals.
   */
  private static final String text42 = "\n\n\n<script language=\"JavaScript\">\n\nfunction submit_schedule_information_form(id)\n{\n    var f = document.schedule_information_form;\n    f.sch_id.value = id;\n    f.submit();\n    return true;\n}\n\n\nfunction submit_delete_ctr_form()\n{\n    var f = document.delete_ctr_form;\n\n\tvar msg = '";
  private static final byte[] text42Bytes = getBytes(text42);
  private static final String text43 = "';\n    if (confirm(msg))\n    {\n        f.submit();\n    }\n    else\n    {\n\n\t\talert('";
  private static final byte[] text43Bytes = getBytes(text43);
  private static final String text44 = "');\n    }\n}\n\n</script>\n\n";
  private static final byte[] text44Bytes = getBytes(text44);
  private static final String text45 = "\n<form method='post' name='delete_ctr_form' action=\"";
  private static final byte[] text45Bytes = getBytes(text45);
  /**
   * The hidden `sequence` value 5 is what selects the scheduling branch when this form is posted
   * back to the page.
   */
  private static final String text46 = "\">\n<input type='hidden' name='sequence' value='5'>\n";
  private static final byte[] text46Bytes = getBytes(text46);
  private static final String text47 = "\n</form>\n\n\n<form method=post name=schedule_information_form action='";
  private static final byte[] text47Bytes = getBytes(text47);
  /**
   * The hidden `sch_id` field is filled by `submit_schedule_information_form` just before that
   * form is submitted.
   */
  private static final String text48 = " '>\n<input type=hidden name=sch_id>\n";
  private static final byte[] text48Bytes = getBytes(text48);
  private static final String text49 = "\n</form>\n\n";
  private static final byte[] text49Bytes = getBytes(text49);
  private static final String text50 = "\n\n\n<!-- start footer -->\n\n";
  private static final byte[] text50Bytes = getBytes(text50);
  private static final String text51 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[] text51Bytes = getBytes(text51);
  private static final String text52 = "\n// alert(sPerformance);\n</script>\n\n";
  private static final byte[] text52Bytes = getBytes(text52);
  private static final String text53 = "\n\n</body>\n</html>\n";
  private static final byte[] text53Bytes = getBytes(text53);

  /**
   * Page identifier used throughout the request: page URL and id, access checks, performance
   * labels, the user-activity log row and the breadcrumb start point. It is static and shared by
   * every request.
   */
  static int subMenu = ResourceList.PAGE_OBJ_CTR_DELETE;
  static Logger logger = Logger.getLogger("jsp.ctr_delete");
  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

  /**
   * Walks from the given tag up through its parents. Classic `Tag` instances are released and any
   * exception from `release()` is ignored; `SimpleTag` instances are only stepped over. A null
   * argument ends the loop immediately.
   */
  private static void releaseTags(JspTag tag) {
    JspTag tagToRelease = tag;

    while (tagToRelease != null) {
      if (tagToRelease instanceof Tag) {
        Tag t = (Tag)tagToRelease;
        // The parent is read before `release()` runs, so the walk upward does not depend on the
        // tag's state after it is released.
        tagToRelease = ((Tag)tagToRelease).getParent();
        try {t.release();}catch(Exception e) {}
      }
      else {
        tagToRelease = ((SimpleTag)tagToRelease).getParent();
      }
    }

  }

  /**
   * Fast path: the cached bytes are written through the container's `ByteWriter`, so `out` must be
   * of that type or the cast fails. Slow path: when the bytes are unusable or the response charset
   * differs from the one they were encoded in, the String is printed and the writer encodes it.
   */
  private static void writeText(ServletResponse response, 
    JspWriter out, String text, byte[] textBytes) 
    throws IOException {
    // If the OutputStream and the page encoding are different,
    // use the slow String output.
    if (!encodedBytesOk || hasEncodingChanged(response))
      out.print(text);
    else
      ((ByteWriter) out).write(textBytes, text);
  }

  /**
   * Returns false, meaning the cached bytes are usable, only for ISO-8859-1, Cp1252, ISO8859_1 or
   * ASCII. For example, "UTF-8" returns true. A null charset also returns true, because every
   * `equals` call fails, so that case falls back to String output.
   */
  private static boolean hasEncodingChanged(ServletResponse res) {
    String contentType = res.getCharacterEncoding();
    return !(originalEncoding.equals(contentType) ||
             "Cp1252".equals(contentType) ||
             "ISO8859_1".equals(contentType) ||
             "ASCII".equals(contentType)) &&
            !(originalEncoding.equals(contentType));
  }

  /**
   * Encodes with `originalEncoding`. If that charset is unsupported, it returns null and clears
   * `encodedBytesOk` for the rest of the class's life.
   */
  private static byte[] getBytes(String sb) {
    try {
      return sb.getBytes(originalEncoding);
    }
    catch (UnsupportedEncodingException ex) {
      encodedBytesOk = false;
      return null;
    }
  }

  /**
   * Builds the whole page for one request. After the login check the order is fixed: access check,
   * then header, then body, then the `finally` cleanup, then any pending forward. Early returns
   * happen only for the login redirect and for the pending forward.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    JspTag __current = null;
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    // Creates the page context with a session and an 8192-character buffer. `out.clear()` before a
    // forward discards only what is still in that buffer, and `JspWriter.clear()` throws
    // `IOException` once any output has already been flushed.
    PageContext pageContext = jspFactory.getPageContext(this, request, response
      , null, true, 8192, true);

    // Declares the same charset the text chunks were encoded in, so `writeText` can normally take
    // its byte path.
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");

    JspWriter out = pageContext.getOut();
    // Keeps the top-level writer so the outer catch can pop any nested body writers back to it
    // before handling the error.
    final JspWriter writer = out;

    // Creates the session if none exists, because the `AustinContext` is stored in session scope.
    final HttpSession session = request.getSession(true);

    try
    {

    // Static prologue: the leading comment block and blank lines from the page and its includes
    // are written before any logic runs.
    writeText(response, out, text0, text0Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text2, text2Bytes);
    writeText(response, out, text3, text3Bytes);
    writeText(response, out, text3, text3Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text3, text3Bytes);

    HTTPUtils.setHttpServletResponseHeadersForHTML(response);

    writeText(response, out, text3, text3Bytes);
    writeText(response, out, text2, text2Bytes);

      AustinContext ctx = null;
      // Lookup and creation happen under a lock on this session object, so two concurrent requests
      // in the same session do not each create and store a separate context.
      synchronized(session)
      {
        ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
        if(ctx == null)
        {
          ctx = new AustinContext();
          pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
        }
      }

    writeText(response, out, text4, text4Bytes);

      // Right-to-left locales get a `dir` attribute on the opening `html` tag. The same test is
      // repeated for the second `html` tag at `text12`.
      if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
      {
    writeText(response, out, text5, text5Bytes);
      }

    writeText(response, out, text6, text6Bytes);

      boolean showPerf = true;
      boolean isTrigoLogin = false;

      // Every request parameter below is read through this wrapper rather than the raw request.
      HttpServletRequest coreRequest = new FuzaoRequest(request);

      String originalReqURL = null;
      // Any `trigo_login` value that `checkString` does not turn into null marks an explicit
      // login. That causes the context to be re-initialized from the request before the validity
      // check.
      String str = StringUtils.checkString(coreRequest.getParameter("trigo_login"), null);
      if(null != str)
      {
          isTrigoLogin = true;
      }

      if(isTrigoLogin)
      {
          ctx.initializeContextFromRequest(coreRequest);
      }
      // Without a valid security context the page forwards to the login page. The requested URL is
      // kept for after login only for the secure invoker page or an explicit login; otherwise the
      // stored forward URL is set to null.
      if (!ctx.getSecurityContext().isValid())
      {
          // Only the secure invoker or an explicit login remembers the requested page
          if(subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || isTrigoLogin)
             originalReqURL = coreRequest.getRequestURI() + "?" + coreRequest.getQueryString();
          ctx.getGUIContext().setJSPForwardURL(originalReqURL);

    writeText(response, out, text1, text1Bytes);

          // Discards the HTML buffered so far, so the login page's output is not preceded by this
          // page's prologue.
          out.clear();
          String tURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
          String[][] userArgs = new String[0][];
          // The request charset falls back to ISO-8859-1 when the request declares none. It is
          // only used if extra arguments have to be encoded into the login URL.
          String encoding = coreRequest.getCharacterEncoding();
          if (encoding == null) {
              encoding = "ISO-8859-1";
          }
          // `userArgs` is created empty just above, so the forward goes to the plain login URL and
          // the return ends this request. The thread is not registered yet, so nothing needs
          // undoing.
          if (userArgs.length == 0 ) {
              pageContext.forward(tURL);
              return;
          }
          pageContext.forward(HttpParsing.makeURI(tURL, userArgs, encoding));
          return;
      }

          try
          {
            // Registration for the page is paired with `FuzaoThread.unregisterThread()` in the
            // `finally` block. The page-level performance segment begun here is ended there too.
            FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
            ctx.getPerfLog().reset();
            ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

            //check if he has access to the page
            int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
            // Access to a page is checked against the object action named after the page id plus
            // `__view`.
            boolean pAccess = ctx.getSecurityContext().hasAccess(objectActionId);
            // Pages whose action name is exactly the enterprise view, or ends in `PANE__view` or
            // `SERVER__view`, are allowed regardless of the access result. For example, an action
            // named `X_PANE__view` sets `pAccess` to true.
            if(ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || (ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")) || (ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")))
            {
                pAccess = true;
            }

            //check if he is allowed to see this page
            boolean blockForNoPriv = (
              subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
              subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
              !pAccess  &&

              subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
              subMenu != ResourceList.PAGE_OBJ_RENDERER &&
              subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
              subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

            // Either flag blocks the page: `blockForNoPriv` when access is missing and the page is
            // not on the exempt list, and `blockAustinOnly` for pages restricted to Austin users.
            // Unless the page id starts with `HELP_`, blocking only marks the context invalid,
            // which later replaces the body with a no-privilege notice.
            boolean blockAustinOnly = ((ctx.getPageAustinOnlyFlag(subMenu) == true) &&
                                       !ctx.isAustin());

            //if he is not allowed to see this page, dont let him
            if(blockForNoPriv || blockAustinOnly)
            {
              //do not block if it is help
              if(ctx.getPageId(subMenu).indexOf("HELP_") != 0)
                ctx.setValid(false);
            }

            //set the subMenu
            ctx.getGUIContext().setCurrentSubMenu(subMenu);
            // Used as the company id of the activity log row when the user is an Austin user.
            int companyId = ctx.getCompanyId();

    writeText(response, out, text3, text3Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text7, text7Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text8, text8Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);

   // When the `GB18030_enabled` setting is "on", a fixed `font-family` style attribute is injected
   // into the popup cell; otherwise an empty string is printed there.
   String font_prefs = "";
   if(Configuration.getValue("GB18030_enabled","off").equals("on"))
   { font_prefs = "style=\"font-family:\u5b8b\u4f53-18030\"";}

    writeText(response, out, text9, text9Bytes);
    writeText(response, out, text10, text10Bytes);

   out.print(font_prefs);

    writeText(response, out, text11, text11Bytes);

        // performance logging/tracking
        AustinTimer timer = new AustinTimer();

          //Take care of the locale
          String localeString = coreRequest.getParameter("locale");
          // The locale parameter is ignored when it is missing, empty or the literal text "null".
          // Otherwise it is split on underscores, with each later part read only if the earlier
          // one exists. For example, "fr_CA" gives language fr, country CA and an empty variant,
          // and any tokens after the third are dropped.
          if(null != localeString && !localeString.equals("") && !localeString.equals("null"))
          {
            //update the locale
            String lang = "";
            String country = "";
            String variant = "";
            // `StringTokenizer` skips empty tokens, so consecutive or leading underscores
            // collapse. For example, "_US" yields language "US" with an empty country.
            StringTokenizer tLocale = new StringTokenizer(localeString, "_");
            if(tLocale.hasMoreTokens()) { lang = tLocale.nextToken();
            if(tLocale.hasMoreTokens()) { country = tLocale.nextToken();
            if(tLocale.hasMoreTokens()) { variant = tLocale.nextToken();
            }}}

            ctx.getLocaleContext().setLocale(new Locale(lang, country, variant));
          }

          // Only bit 0 of the log flag enables user-activity logging. For example, a flag of 3
          // logs a row and a flag of 2 does not.
          if((1 & ctx.getSecurityContext().getLogFlag()) == 1)
          {
            int userId = ctx.getSecurityContext().getUserId();
            int cmpId = (ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId());
            GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, cmpId, subMenu, new Date()));
          }

          // Records this page as the current one in the local context, and then starts the header
          // performance segment, which is ended before the body begins.
          ctx.getLocalContext().setPage(subMenu);

          ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

          // A `display_look` parameter rebuilds the look before the header reads its style sheet
          // and before the body uses its paragraph and scroller helpers.
          if(null != coreRequest.getParameter("display_look"))
          {
            ctx.getGUIContext().buildLook(coreRequest.getParameter("display_look"));
          }

    writeText(response, out, text12, text12Bytes);

      if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
      {
    writeText(response, out, text5, text5Bytes);
      }

    writeText(response, out, text13, text13Bytes);

     // Title text for the page, printed between the `title` tags.
     String documentTitle = Tools.displayTitle(ctx, subMenu);
   out.print(documentTitle);

    writeText(response, out, text14, text14Bytes);

   out.print(Const.CHARSET_VALUE);

    writeText(response, out, text15, text15Bytes);

   out.print(UtilBean.getHeadFont());

    writeText(response, out, text16, text16Bytes);
    writeText(response, out, text17, text17Bytes);
    writeText(response, out, text3, text3Bytes);

   out.print(ctx.getGUIContext().getLook().getStyleSheet());

    writeText(response, out, text3, text3Bytes);

   out.print(UtilBean.getAppFont(ctx));

    writeText(response, out, text3, text3Bytes);

        // The inactivity limit defaults to 1800 seconds. The warning window is one sixth of it,
        // using integer division. For example, 1800 gives 300, so the script waits (1800 - 300) *
        // 1000 = 1,500,000 ms and the message shows 300/60 = 5 minutes. A limit of 100 gives a
        // window of 16 and a message of 0 minutes.
        int maxIntervalSeconds = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
        // The timeout warning appears when a sixth of the inactivity interval is left.
        int interestingUserInactivityWarning = maxIntervalSeconds / 6;

    writeText(response, out, text18, text18Bytes);

   // The same delay value fills every numeric gap in the timeout script: the threshold tests and
   // the `setTimeout` delays. The chunks that end with `-timeSinceLastPost` subtract the time
   // already elapsed.
   out.print((maxIntervalSeconds - interestingUserInactivityWarning) * 1000);

    writeText(response, out, text19, text19Bytes);

   // The message argument is the warning window in whole minutes, passed as a String.
   out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(interestingUserInactivityWarning/60) + ""}));

    writeText(response, out, text20, text20Bytes);

   out.print((maxIntervalSeconds - interestingUserInactivityWarning) * 1000);

    writeText(response, out, text21, text21Bytes);

   out.print((maxIntervalSeconds - interestingUserInactivityWarning) * 1000);

    writeText(response, out, text22, text22Bytes);

   out.print((maxIntervalSeconds - interestingUserInactivityWarning) * 1000);

    writeText(response, out, text23, text23Bytes);

   out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(interestingUserInactivityWarning/60) + ""}));

    writeText(response, out, text24, text24Bytes);

   out.print((maxIntervalSeconds - interestingUserInactivityWarning) * 1000);

    writeText(response, out, text25, text25Bytes);

   out.print((maxIntervalSeconds - interestingUserInactivityWarning) * 1000);

    writeText(response, out, text26, text26Bytes);

   out.print((maxIntervalSeconds - interestingUserInactivityWarning) * 1000);

    writeText(response, out, text27, text27Bytes);

   out.print((maxIntervalSeconds - interestingUserInactivityWarning) * 1000);

    writeText(response, out, text28, text28Bytes);

   // Toolbar position output, placed just before the dock bar script and the end of the head
   // section.
   out.print(UtilBean.getToolbarPos(ctx));

    writeText(response, out, text29, text29Bytes);

      //Build the breadcrumb of the top panel
      StringBuffer topPanel = new StringBuffer();
      // The breadcrumb starts as the current page's name without a link. Each parent found wraps
      // what was built so far: a linked cell for the parent and a separator go in front. For
      // example, page C under B under A ends as A, sep, B, sep, C.
      StringBuffer topPanelData = new StringBuffer();
      TopMenu2 subMenuObject = ctx.getMenu(subMenu);
      // Get the color set for this page
      IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(subMenuObject.getColorSchemeName());

      topPanel.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

      topPanelData.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
      topPanelData.append("<b><font color='#111111'>");
      topPanelData.append(subMenuObject.getMainPageName(ctx));
      topPanelData.append("</font></b></td>");

      // Put a link to each parent menu in front of the entries collected so far
      while(subMenuObject.getParentMenu() != null)
      {
        subMenuObject = subMenuObject.getParentMenu();

        String categoryName = null;
        // The top-most menu, which has no parent, is labelled by its name; intermediate menus use
        // their main page name.
        if(subMenuObject.getParentMenu() == null) {
          categoryName = subMenuObject.getName();
        }
        else {
          categoryName = subMenuObject.getMainPageName(ctx);
        }

        StringBuffer helpData = topPanelData;
        topPanelData = new StringBuffer();

        topPanelData.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
        topPanelData.append(ctx.getPageURL(subMenuObject.getMainPageId()));
        topPanelData.append("'>");

        topPanelData.append("<b><font color='#111111'>");

        topPanelData.append(categoryName);
        topPanelData.append("</font></b></a></td>");
        topPanelData.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");

        topPanelData.append( helpData );
      }

      topPanel.append( topPanelData );
      topPanel.append("</tr></table>");

    writeText(response, out, text30, text30Bytes);

   // Only addable or bookmarkable pages register a link with the left frame's last-visited module.
   // The link HTML is escaped for JavaScript because it is printed inside a single-quoted literal.
   if(ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
   {
    String menuDisplay = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + ctx.getPageTitle(subMenu) + "</td></a>";

    writeText(response, out, text31, text31Bytes);

   out.print(ctx.getPageId(subMenu));

    writeText(response, out, text32, text32Bytes);

   out.print(subMenu);

    writeText(response, out, text33, text33Bytes);

   out.print(StringUtils.escapeForJS(menuDisplay));

    writeText(response, out, text34, text34Bytes);
   }

    // The finished breadcrumb HTML is written into the parent frame's `path_of_active_page`
    // element.
    writeText(response, out, text35, text35Bytes);

   out.print(topPanel.toString());

    writeText(response, out, text36, text36Bytes);

    // Hidden fields that expose the numeric page id and its string id to the page's scripts and
    // forms.
    out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
    out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

          ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

          ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

          // A blocked page shows only the warning paragraph. `valid` is set back to true because
          // the context lives in the session and would otherwise block the next page this session
          // opens.
          if(!ctx.isValid()) {

            String invalidText = ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString();
            out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, invalidText , -1));
            out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
            out.println(ctx.getGUIContext().getLook().endParagraph());

            ctx.setValid(true);
          }
          else {
            // not-blocked-valid page. begin

    writeText(response, out, text37, text37Bytes);

   // Messages are JavaScript-escaped because they are placed inside double-quoted string literals
   // in the `smartrenderer` function.
   out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));

    writeText(response, out, text38, text38Bytes);

   out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));

    writeText(response, out, text39, text39Bytes);

   out.print(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())? "true" : "false" );

    writeText(response, out, text40, text40Bytes);

   // `ignoreLengthCheck` is true only when the default locale is exactly `ja_JP`.
   out.print(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false");

    writeText(response, out, text41, text41Bytes);
    writeText(response, out, text42, text42Bytes);

   // Message helper used for the confirm and cancel texts, which are placed inside single-quoted
   // JavaScript literals in `submit_delete_ctr_form`.
   out.print(ctx.getJavaScriptMessage(ResourceList.CATEGORY_INFO_DELETE_SELECTED_HIERARCHY));

    writeText(response, out, text43, text43Bytes);

   out.print(ctx.getJavaScriptMessage(ResourceList.CATEGORY_INFO_DELETE_OPERATION_CANCELLED));

    writeText(response, out, text44, text44Bytes);

            // The category tree bean comes from the session basket. Its current bean is wrapped in
            // a `UniqueBean` before any new selection replaces it.
            CategoryTreeBean catTree = SessionBeanBasket.getCatTree(ctx);
            ICategoryTree ctr = catTree.getBean();
            UniqueBean ctrUniqueBean = new UniqueBean(ctr);

            // The `ctr_id` request parameter is normalized by `checkCategoryTreeId`, and only an
            // id that `isCategoryTreeIdValid` accepts causes a tree to be loaded.
            int ctrId = Checks.checkCategoryTreeId(coreRequest.getParameter("ctr_id"));
            BackLink back = new BackLink(coreRequest);
            ButtonList controlBtns = new ButtonList();

            // Two back links exist. `back`, taken from the request, goes into the delete form.
            // `backTo` adds a link to this page and goes into the schedule form.
            BackLink backTo = back.addNewLink(Tools.getURL(ctx, subMenu), ctx.getMessage(ResourceList.CATEGORY_INFO_HIERARCHY_DELETE), "");

            // Beans for displaying the selection
            Object secDataSelect = ctx.getSecurityContext().getSelectBeanSecurityObject(ObjectActionInfo.Hierarchy__delete);
            SelectCategoryTree catalogTree = new SelectCategoryTree(ctx, catTree, secDataSelect);
            ISelectBean[] selectBeans = {catalogTree};
            boolean displayed = true;
            SelectBeanManager selectBeanMgr = null;
            // If building the manager or loading the tree throws an `AustinException`, `displayed`
            // is false. The selection area and both forms are then skipped, and the error is
            // logged and a message is shown instead. The scroller and buttons below still render.
            try
            {
                selectBeanMgr = new SelectBeanManager(ctx, coreRequest, subMenu, " " + ctx.getMessage(ResourceList.CATEGORY_INFO_HIERARCHY_DELETE), "", false, selectBeans);
                controlBtns.addButton(ctx, back);
                if (Checks.isCategoryTreeIdValid(ctrId)) {
                    ICategoryTree bean = ctx.getCatalogMgr().getCategoryTreeById(ctrId);
                    catTree.setBean(bean);
                    ctrUniqueBean.setBean(bean);
                    // When a valid id is given, the loaded tree is stored in both beans and the
                    // step is forced to 2, the confirmation step.
                    selectBeanMgr.setSequence(2);
                }
            }
            catch(AustinException _ce)
            {
                displayed = false;
                logger.error("Error when deleting category " + ctrId + ", exception " + _ce);
                out.println(ctx.getMessage(ResourceList.CATEGORY_INFO_HIERARCHY_NO_LONGER_EXISTS));
            }

            // Read after any `setBean` call above, so it is the tree just chosen rather than the
            // one held at the start of the request.
            ICategoryTree ctr1 = catTree.getBean();
            if (displayed == true) {

    writeText(response, out, text3, text3Bytes);

   out.print(selectBeanMgr.render(subMenu, ctx.getMessage(ResourceList.CATEGORY_INFO_CHOOSE_HIERARCHY_TO_DELETE), ""));

    writeText(response, out, text3, text3Bytes);

              // Step 2 checks delete permission on the tree's object group. A non-null result from
              // `checkIfCanDelete(1)` is shown as a warning. Otherwise a caution naming the tree
              // is shown and a delete button is added, which asks for confirmation and then posts
              // the form with sequence 5.
              if (selectBeanMgr.getSequence() == 2)
              {
                int objectGroupId = ctr1.getObjectGroupId();
                if (!ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__delete, objectGroupId)) {
                    out.println(UtilBean.showError(ctx, ctx.getJavaScriptMessage(ResourceList.CATEGORY_INFO_OPERATION_NOT_PERMITTED)));
                }
                else {
                    String warning = ctr1.checkIfCanDelete(1);
                    if (warning != null)
                    {
                        out.println(UtilBean.displayHTMLWarningWithIcon(warning, ctx));
                    }
                    else {
                        out.println(UtilBean.displayHTMLWarningWithIcon(ctx.getMessage(ResourceList.CATEGORY_INFO_CAUTION_NOTE_FOR_DELETE, new Object[] { ctr1.getName() }), ctx));
                        controlBtns.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON_LONG), "onClick='submit_delete_ctr_form(); return false'", true, ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_DELETE)));

                    }
                }
            }
            else if (selectBeanMgr.getSequence() == 5) {

                // On step 5, permission and `checkIfCanDelete(1)` are checked again at submission
                // time rather than relying on the earlier step. Only when both pass is the
                // deletion job created.
                String warning = null;
                if (!ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__delete, ctr1.getObjectGroupId())) {
                    out.println(UtilBean.showError(ctx, ctx.getJavaScriptMessage(ResourceList.CATEGORY_INFO_OPERATION_NOT_PERMITTED)));
                }
                else if ((warning = ctr1.checkIfCanDelete(1)) != null)
                {
                    out.println(UtilBean.displayHTMLWarningWithIcon(warning, ctx));
                }
                else {
                  try {
                    // The job runs the `CTR_DELETE` executable with the tree id as its `ctr_id`
                    // attribute, under the current user and effective company. The tree name is
                    // HTML-escaped because it is placed inside the job's bold description.
                    int uId = ctx.getSecurityContext().getUserId();
                    ExecutableEnum execution = ExecutableEnum.CTR_DELETE_ENUM;
                    Attributes attribs = new Attributes();
                    attribs.addToValues("ctr_id", ctr1.getId());

                    Job job = new Job(ctx, execution, ctx.getMessage(ResourceList.CATEGORY_INFO_DELETING) + " <b>" + StringUtils.escapeForHTML(ctr1.getName()), uId, ctx.getSecurityContext().getEffCmpId(), attribs, 'N');
                    // The schedule is created with id -1 and an immediate type. It is attached to
                    // the job before `insertToDb`, and its id is read only after the insert.
                    Schedule schedule1 = new Schedule(ctx, (-1), ctx.getMessage(ResourceList.CATEGORY_INFO_HIERARCHY_DELETE), ScheduleTypeEnum.IMMEDIATE_ENUM);
                    job.addSchedule(schedule1);

                    job.insertToDb();

                    String schId = schedule1.getScheduleId() + "";

                    // The result message embeds a button that sends the parent window to the
                    // schedule popup page for this schedule id.
                    String LinkToSchedule = UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_SCHEDULE_VIEW), "onClick=\"parent.location='" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_SCHEDULE_POPUP) + "?sch_id=" + schId + "'; return false;\"", true, null);
                    out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.CATEGORY_INFO_HIERARCHY_DELETE_HAS_BEEN_SCHEDULED,
                                                                          new Object[]{LinkToSchedule})));
                }
                catch (AustinException e) {
                  // Only `AustinException` is handled here; any other throwable reaches the outer
                  // catch and replaces the page with the error redirect.
                  out.println(UtilBean.showError(ctx, ctx.getJavaScriptMessage(ResourceList.CATEGORY_INFO_FAILED_TO_SCHEDULE_HIERARCHY_DELETE)));
                }

              }
            }

    // The delete form posts back to this page's own URL, carrying `sequence` 5 and the original
    // back link state.
    writeText(response, out, text45, text45Bytes);

   out.print(Tools.getURL(ctx, subMenu));

    writeText(response, out, text46, text46Bytes);

   out.print(back.getIntoForm());

    writeText(response, out, text47, text47Bytes);

   // The schedule form posts the chosen schedule id to the schedule popup page, together with the
   // back link to this delete page.
   out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SCHEDULE_POPUP));

    writeText(response, out, text48, text48Bytes);

   out.print(backTo.getIntoForm());

    writeText(response, out, text49, text49Bytes);

    }
            // Runs on every non-blocked request, including when the selection failed, so the
            // buttons collected so far (at least back when the manager was built) are always
            // shown.
            out.println(ctx.getGUIContext().getLook().getScroller(subMenu, controlBtns));

    writeText(response, out, text3, text3Bytes);

   out.print(controlBtns);

    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text50, text50Bytes);

          }
          // Closes the body performance segment, after both the blocked and the normal branches.
          ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

    writeText(response, out, text51, text51Bytes);

        // Get the time (ms) of page generation (if appropriate)
        try
        {
            // The timer has run since the header began. Its difference is added to the client-side
            // `sPerformance` string and recorded for this page. Any failure is only printed, so
            // the footer still renders.
            timer.stop();
            out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");

            // Make sure the performance time has been logged
            AustinPerformance.update(subMenu, timer.getDiff());
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }

    writeText(response, out, text52, text52Bytes);

    // Bottom row from the current look, written just before the closing `body` and `html` tags.
    out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

    writeText(response, out, text53, text53Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text3, text3Bytes);
    writeText(response, out, text1, text1Bytes);

          }
          catch(Throwable _t)
          {
            // Any throwable from the page body replaces the output with a script that sends the
            // top window to the static error page. The `locale` parameter of that page comes from
            // the user setting read here, defaulting to `DEFAULT_INSTANCE`.
            String signOutPage = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
            String throwInPageWhenExceptions = "<script language=\"JavaScript\">\n"+
                "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + signOutPage + "\"\n" +
                  "</script>\n";

            String displayThisInsteadOfPage = throwInPageWhenExceptions;

            try
            {
              // Non-`AustinException` throwables are logged with their stack trace. When
              // `exception_visible` is "true" and the user is an Austin user, the stack trace is
              // shown in place of the redirect script.
              if(!(_t instanceof AustinException))
              {
                Logger.getLogger("jsp.footer").error("Not an AustinException", _t);
              }
              if("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
              {
                CharArrayWriter cs = new CharArrayWriter(1000);
                PrintWriter tPrint = new PrintWriter(cs);
                _t.printStackTrace(tPrint);
                displayThisInsteadOfPage = UtilBean.showError(ctx, cs.toString());
                tPrint.close();
              }
            }
            catch(Throwable _e)
            {

            }
            finally
            {
              // Runs even if logging or formatting the stack trace failed, so the browser always
              // gets either the redirect script or the trace.
              out.println(displayThisInsteadOfPage);
            }
          }
          finally
          {

              try
              {
                // Cleanup order matters: the request's database work is cleaned up first, then a
                // transaction is opened for dumping the performance log. The dump returns a
                // profile id, and the transaction is committed, or rolled back on any failure,
                // before a final cleanup.
                ctx.getDBContext().cleanUp();

                ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                ctx.getDBContext().useTransaction();
                int profileId = ctx.getPerfLog().dump();
                try {
                    // Display the Page Profile information on the page
                    if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && showPerf) {

                        String profileURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                        profileURL = profileURL + "?profile_id=" + profileId;
                        StringBuffer nSB = new StringBuffer();
                        nSB.append("<b><u> Page Profile </u></b>");
                        String strStyle = "onClick=\"openTrigoPopupWin('" + profileURL +"'); return false;\"";
                        String linkProfile = UtilBean.getSubmitButtonJS(ctx, nSB.toString(), strStyle, false, null);
                        StringBuffer infoMsg = new StringBuffer("");
                        infoMsg.append("Profile info for " + profileId +" ready at ");
                        infoMsg.append(linkProfile);
                        out.println(UtilBean.showResult(ctx, infoMsg.toString()));
                    }
                }
                catch (Throwable _te) {
                    Logger.getLogger("jsp.footer").error("Could not display popup", _te);
                }

                ctx.getDBContext().commit();
              }
              catch(Throwable pe)
              {
                ctx.getDBContext().rollback();
                pe.printStackTrace();
                Logger.getLogger("jsp.footer").error("Performance: rollback", pe);
              }
              finally
              {
                ctx.getDBContext().cleanUp();
              }
            // Unregisters the thread registered before the access check. It runs whether the page
            // rendered or failed.
            FuzaoThread.unregisterThread();
          }

   // A forward requested during the page (for example by the login handling) is carried out here,
   // after the cleanup. Its parameters become "?k1=v1&k2=v2" in the map's iteration order, with
   // keys and values appended as they are.
   if(ctx != null && ctx.getGUIContext() != null && ctx.getGUIContext().isJSPForwardSet())
   {
    StringBuffer forwardQuery  = new StringBuffer("");
    HashMap forwardParams = ctx.getGUIContext().getJSPForwardParams();
    if(forwardParams != null && forwardParams.size() > 0){
    int cntr = 0;
    Set entrySet = forwardParams.entrySet();
    Iterator it = entrySet.iterator();
    while(it.hasNext()){
        Map.Entry entry = (Map.Entry) it.next();
        String keyName = (String) entry.getKey();
        String value = (String) entry.getValue();
        if(cntr == 0){
        forwardQuery.append("?"+ keyName +"=" + value +"");
        }
        else{
        forwardQuery.append("&"+ keyName +"=" + value +"");
        }
        cntr = cntr+1;
      }
    }

    // The query is encoded to UTF-8 bytes and read back as ISO8859-1, so each non-ASCII character
    // turns into one character per UTF-8 byte. For example, é becomes two characters.
    String url = ctx.getGUIContext().getJSPForwardURL() + new String(forwardQuery.toString().getBytes("UTF-8"),"ISO8859-1");
    // The stored forward URL is cleared before forwarding, so it is not repeated on the session's
    // next page. The buffer is cleared so this page's output is not sent.
    ctx.getGUIContext().setJSPForwardURL(null);
    out.clear();
    pageContext.forward(url);
    return;
    }

    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);
    writeText(response, out, text1, text1Bytes);

    }
    catch (Throwable t) {
      // `SkipPageException` ends the page quietly. Any other throwable first pops nested body
      // writers back to the top-level writer and releases open tags, then goes to the page
      // context's error handling.
      if (!(t instanceof SkipPageException)){
        while (out != null && out != writer) {
          out = pageContext.popBody();
        }
        releaseTags(__current);
        pageContext.handlePageException(t);
      }
    }
  }
}
