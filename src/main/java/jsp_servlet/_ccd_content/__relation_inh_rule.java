/*
 * Renders and saves the choice of which attribute groups of a relation's spec are inherited, as an
 * HTML page built around an interactive two-list picker. Each request first makes sure the session
 * holds an AustinContext, forwards to the login page when its security context is invalid, and
 * works out whether the user may view the page. It then writes the shared header (title, styles,
 * session-timeout script, breadcrumb), and in the body saves the posted group ids when doit=save
 * before listing available and selected groups. The form's doSave script posts the selection back
 * to this same page. A footer adds timing figures, and the error and cleanup paths close the
 * performance log and database work. An optional forward runs last.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.AttributeGroupTypeEnum;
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
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.DelimitedStringTools;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.JSEventHandler;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.common.RelationContainer;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.AttrGroupDataGatherer;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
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
 * Servlet behind the page; implementing StaleIndicator lets the container ask, through _isStale,
 * whether the page or any of its included fragments has changed and the class must be rebuilt.
 */
public final class __relation_inh_rule extends JspBase
    implements StaleIndicator {

  /**
   * Cleared by toBytes when any block cannot be encoded, after which writeText always falls back
   * to out.print. It must stay declared above every blockNBytes field: static initializers run in
   * textual order, so a declaration placed after them would reset a false back to true.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Charset used to pre-encode every static block, and the same one sent in the Content-Type
   * header set in _jspService, so the pre-encoded bytes match what the browser is told to expect.
   */
  private static final String originalEncoding = "ISO-8859-1";

  /**
   * Casts the servlet context to StaleChecker, so it depends on the container's context
   * implementing that interface, and hands it to the static check.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker)
                              getServletConfig()
                              .getServletContext());
  }

  /**
   * Returns true as soon as the checker reports the page itself or any of the five included
   * fragments as stale against its recorded timestamp. It returns false only when all six
   * resources are current.
   */
  public static boolean _staticIsStale(StaleChecker 
                                               checker) {
    if (checker.isResourceStale("/ccd_content/relation_inh_rule.jsp",
				1196976796000L, "9.2.2.0",
				"America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include",
				1196976837000L, "9.2.2.0",
				"America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/header.jsp.include",
				1196976837000L, "9.2.2.0",
				"America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/footer.jsp.include",
				1196976837000L, "9.2.2.0",
				"America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/menus.jsp.include",
				1196976837000L, "9.2.2.0",
				"America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/login.jsp.include",
				1196976837000L, "9.2.2.0",
				"America/Los_Angeles"))
      return true;
    return false;
  }
  /**
   * Each blockN string is a fixed piece of output written verbatim, paired with a blockNBytes
   * array encoded once at class load so writeText can skip per-request encoding.
   */
  private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n";

  private static final byte[] block0Bytes = toBytes(block0);

  private static final String block1 = "\n";

  private static final byte[] block1Bytes = toBytes(block1);

  private static final String block2 = "\n\n";

  private static final byte[] block2Bytes = toBytes(block2);

  private static final String block3 = "\n\n\n";

  private static final byte[] block3Bytes = toBytes(block3);

  private static final String block4 = "\n<html ";

  private static final byte[] block4Bytes = toBytes(block4);

  /**
   * Written right after an opening html tag only when the page locale is a bidirectional region,
   * turning the document right-to-left.
   */
  private static final String block5 = " dir=\"RTL\" ";

  private static final byte[] block5Bytes = toBytes(block5);

  private static final String block6 = ">\n";

  private static final byte[] block6Bytes = toBytes(block6);

  /**
   * On an unsupported charset this returns null and clears encodedBytesOk, which keeps writeText
   * from ever handing the null array to the byte writer.
   */
  private static byte[] toBytes(String s) {
    try {
      return s.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException e) {
      encodedBytesOk = false;
      return null;
    }
  }

  /**
   * Treats ISO-8859-1, Cp1252, ISO8859_1 and ASCII as compatible with the pre-encoded bytes. For
   * example, a response charset of UTF-8 returns true and forces the print path, while ISO-8859-1
   * returns false.
   */
  private static boolean hasEncodingChanged(
                         ServletResponse response) {
    String enc = response.getCharacterEncoding(); 
    if (originalEncoding.equals(enc) ||
       "Cp1252".equals(enc) ||
       "ISO8859_1".equals(enc) ||
       "ASCII".equals(enc))
      return false;
    if (originalEncoding.equals(enc))
      return false;
    return true;
  }

  /**
   * The fast path casts out to the container's ByteWriter and writes the ready bytes together with
   * the string. Otherwise print lets the JspWriter encode the text in the response charset, so
   * output stays correct when the charset differs.
   */
  private static void writeText(ServletResponse response,
			   JspWriter out, 
			   String s, 
                           byte[] bytes) 
                           throws IOException {
    if (encodedBytesOk && !hasEncodingChanged(response))
      ((ByteWriter) out).write(bytes, s);
    else
      out.print(s);
  }

  private static final String block7 = "<!-- \n-- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";

  private static final byte[] block7Bytes = toBytes(block7);

  private static final String block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";

  private static final byte[] block8Bytes = toBytes(block8);

  private static final String block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";

  private static final byte[] block9Bytes = toBytes(block9);

  /**
   * block10 and block11 are split exactly where pointFont is printed, so the optional font style
   * lands inside the td tag of the client-side popup that shows a select box's chosen text.
   */
  private static final String block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";

  private static final byte[] block10Bytes = toBytes(block10);

  private static final String block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";

  private static final byte[] block11Bytes = toBytes(block11);

  private static final String block12 = "\n\n<html ";

  private static final byte[] block12Bytes = toBytes(block12);

  private static final String block13 = ">\n<head>\n<title>";

  private static final byte[] block13Bytes = toBytes(block13);

  private static final String block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";

  private static final byte[] block14Bytes = toBytes(block14);

  private static final String block15 = "\">\n\n";

  private static final byte[] block15Bytes = toBytes(block15);

  private static final String block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";

  private static final byte[] block16Bytes = toBytes(block16);

  private static final String block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";

  private static final byte[] block17Bytes = toBytes(block17);

  /**
   * Blocks 18 to 28 make up the session keep-alive script. Each gap between them is filled with
   * the warning threshold in milliseconds or the localized timeout message, both computed from
   * max_inactive_interval.
   */
  private static final String block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

  private static final byte[] block18Bytes = toBytes(block18);

  private static final String block19 = ")\n        {\n            if (window.confirm(\"";

  private static final byte[] block19Bytes = toBytes(block19);

  private static final String block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";

  private static final byte[] block20Bytes = toBytes(block20);

  private static final String block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";

  private static final byte[] block21Bytes = toBytes(block21);

  private static final String block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

  private static final byte[] block22Bytes = toBytes(block22);

  private static final String block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";

  private static final byte[] block23Bytes = toBytes(block23);

  private static final String block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";

  private static final byte[] block24Bytes = toBytes(block24);

  private static final String block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";

  private static final byte[] block25Bytes = toBytes(block25);

  private static final String block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";

  private static final byte[] block26Bytes = toBytes(block26);

  private static final String block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";

  private static final byte[] block27Bytes = toBytes(block27);

  private static final String block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";

  private static final byte[] block28Bytes = toBytes(block28);

  private static final String block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";

  private static final byte[] block29Bytes = toBytes(block29);

  private static final String block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";

  private static final byte[] block30Bytes = toBytes(block30);

  private static final String block31 = "\n   page_bookmark_mylinks_submenu_id = '";

  private static final byte[] block31Bytes = toBytes(block31);

  private static final String block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";

  private static final byte[] block32Bytes = toBytes(block32);

  private static final String block33 = "', '";

  private static final byte[] block33Bytes = toBytes(block33);

  private static final String block34 = "');\n           }\n        }\n    }\n";

  private static final byte[] block34Bytes = toBytes(block34);

  private static final String block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";

  private static final byte[] block35Bytes = toBytes(block35);

  private static final String block36 = "\";\n    }\n}\n\n</script>\n\n";

  private static final byte[] block36Bytes = toBytes(block36);

  private static final String block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";

  private static final byte[] block37Bytes = toBytes(block37);

  private static final String block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";

  private static final byte[] block38Bytes = toBytes(block38);

  private static final String block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";

  private static final byte[] block39Bytes = toBytes(block39);

  private static final String block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";

  private static final byte[] block40Bytes = toBytes(block40);

  private static final String block41 = ";\n\n</script>\n";

  private static final byte[] block41Bytes = toBytes(block41);

  /**
   * doSave joins the values of every option left in the selectedGroups list, each preceded by a
   * comma, into the hidden attr_groups field and submits. For example, options 5 and 9 give
   * ",5,9".
   */
  private static final String block42 = "\n<script language='JavaScript' src=\"/js/perSelectListPlay.js\"></script>\n\n    <script>\n\nfunction doSave()\n{\n    var save_form=document.per_form;\n    var selectedGroups = save_form.selectedGroups;\n\n    var groups=\"\";\n    for(i = 0; i < selectedGroups.length; i++)\n    {\n        groups= groups + \",\" + selectedGroups.options[i].value;\n    }\n    save_form.attr_groups.value=groups;\n    save_form.submit();\n}\n    </script>\n";

  private static final byte[] block42Bytes = toBytes(block42);

  private static final String block43 = "\n\n\n<!-- start footer -->\n\n";

  private static final byte[] block43Bytes = toBytes(block43);

  private static final String block44 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";

  private static final byte[] block44Bytes = toBytes(block44);

  private static final String block45 = "\n// alert(sPerformance);\n</script>\n\n";

  private static final byte[] block45Bytes = toBytes(block45);

  private static final String block46 = "\n\n</body>\n</html>\n";

  private static final byte[] block46Bytes = toBytes(block46);

  /**
   * Named logger used when saving the inheritance groups fails.
   */
  static Logger
    logger = Logger.getLogger("jsp.create_inheritance_rule");
  /**
   * Identifies this page everywhere it is looked up: page id, URL, title, security object,
   * activity log, menu and performance statistics. It is static, so every request shares the same
   * value.
   */
  static int subMenu  = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_LOC_INH_SETUP;

  static final String cvsHeader = "$Header: //depot/dev/prototypes/sample_client/main/src/java/com.ibm.ccd.content/jsp/create_inheritance_rule.jsp#1 $";
  static final String cvsTagName = "$Name:  $";

  /**
   * Walks from the given tag up its parent chain, calling release on classic Tag instances and
   * ignoring their failures, while only stepping past SimpleTag instances. This page passes
   * parentTag, which stays null, so the loop does not run.
   */
  private static void releaseTags(JspTag t) {
    Object tp = t;
    while (tp != null) {
      if (tp instanceof Tag) {
        Tag tag =
	  (Tag)tp;
        tp = ((Tag)tp).getParent();
        try {
          tag.release();
        } catch (Exception ex) {
        }
      } else {
        tp = ((SimpleTag)tp).getParent();
      }
    }
  }

  /**
   * Matches the value of the hidden doit field the form writes, so every submit of per_form comes
   * back as a save request.
   */
  static final String  sDOIT_SAVE = "save";
  private static JspFunctionMapper fnMapper = JspFunctionMapper.getInstance();


  public void _jspService(HttpServletRequest request, 
                          HttpServletResponse response)
    throws IOException, ServletException {

    // ServletContext of this page.
    javax.servlet.ServletContext application = getServletConfig().getServletContext();
    //declare local variables
    __relation_inh_rule page = this;
    JspTag parentTag = null;
    // Creates the page context with a session, an 8192-byte buffer and autoflush. The out.clear
    // calls before each forward only work while the buffer has not yet been flushed.
    PageContext pageContext = 
      JspFactory.getDefaultFactory().
        getPageContext(this, request, response, null, true, 
        8192, true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    // Kept so the final exception handler can pop any nested body writers back to this writer
    // before reporting the error.
    JspWriter _originalOut = out;
    HttpSession session = request.getSession(true);

    try {
 // Write the copyright message in HTML comments.  //
      writeText(response, out, block0, block0Bytes);



      // These runs of newline blocks only add whitespace to the response; they carry no markup.
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block2, block2Bytes); // \n\n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block2, block2Bytes); // \n\n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block2, block2Bytes); // \n\n
      writeText (response, out, block3, block3Bytes); // \n\n\n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block2, block2Bytes); // \n\n

    // Sets the HTML response headers while only whitespace has been buffered, so they still apply
    // to the response.
    HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      writeText (response, out, block2, block2Bytes); // \n\n
      writeText (response, out, block3, block3Bytes); // \n\n\n
      
      // Declare and initialize the page variables.  //
      AustinContext ctx = null;

      // Initialize the page context.  //
      synchronized (session) {
        // The lookup and creation run under the session lock, so two concurrent first requests
        // cannot each create a context and overwrite each other's session attribute.
        ctx = (AustinContext) pageContext.getAttribute ("ctx", PageContext.SESSION_SCOPE);
        
        if (null == ctx) {
  ctx = new AustinContext();
          pageContext.setAttribute ("ctx", ctx, PageContext.SESSION_SCOPE);
        }
      }
  

      writeText (response, out, block4, block4Bytes); // \n<html 

      // Handle any bi-directional language configuration options. 
      Locale pageLocale = ctx.getLocaleContext().getLocale();

      // Bidi check against the locale stored in the context; the same check repeats before the
      // second html tag after a locale parameter may have changed it.
      if (LocaleUtils.isBidiRegion(pageLocale)) {
        writeText (response, out, block5, block5Bytes); //  dir="RTL" 
      }
  


      writeText (response, out, block6, block6Bytes); // >\n


// All request parameters below are read through this wrapper rather than the raw request.
HttpServletRequest tRequest = new FuzaoRequest(request);
// Starts at 1 and is only read when deciding whether to print the performance profile link in the
// cleanup block.
int       okState = 1;

// Check if the user is actually trying to log in.
String sPageName = StringUtils.checkString  (tRequest.getParameter (   "trigo_login"     ), null);
// A non-null trigo_login parameter marks a login attempt, so the context is initialized from the
// request before its security is checked.
if (sPageName != null) {
  ctx.initializeContextFromRequest (tRequest);
}

if (!ctx.getSecurityContext().isValid ()) {
  // Remember the requested page only for the secure invoker or a login attempt.
  String secureInvoker = (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER || sPageName != null)
      ? tRequest.getRequestURI() + "?" + tRequest.getQueryString() : null;
  
  // Stores the requested URI plus "?" plus query string as the page to return to after login, or
  // null, which clears any earlier forward target.
  ctx.getGUIContext().setJSPForwardURL (secureInvoker);
  

      writeText (response, out, block1, block1Bytes); // \n


  // Discards everything buffered so far, including the html tag, because a forward needs an
  // uncommitted response and the login page writes its own document.
  out.clear ();
  
          
          String newURL = Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String[][] al = {};
                
                String encoding = tRequest.getCharacterEncoding();
                if (encoding == null) encoding = "ISO-8859-1";
                
                // al has no entries, so the login URL is forwarded to as it is, and the return
                // ends this request.
                if (al.length == 0) {
                        pageContext.forward (newURL);
                } else {
          String newUri = HttpParsing.makeURI(newURL, al, encoding);
                        pageContext.forward(newUri);
                }
          return;
}




// Inner try: its catch turns any failure in header or body into an error redirect script, and its
// finally always closes the performance log, the database work and the thread registration.
try {
  // Registers the current thread against this page's URL; it is paired with unregisterThread in
  // the finally block.
  FuzaoThread.registerJSP  (ctx.getPageURL(subMenu));
  ctx.getPerfLog().reset();
  ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

  // Test to see if the logged in user has privileged to access this element.  //
  int security_id = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
  // Access comes from the security object named by the page id plus "__view"; the name checks
  // below grant it regardless for enterprise, pane and server pages.
  boolean valid = ctx.getSecurityContext().hasAccess(security_id);
  
  // Give everyone access to these pages.
  if (ObjectActionInfo.getObjectActionName(security_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) valid = true;
  if (ObjectActionInfo.getObjectActionName(security_id).endsWith("PANE__view")) valid = true;
  if (ObjectActionInfo.getObjectActionName(security_id).endsWith("SERVER__view")) valid = true;
  
  // Normalizes valid: it ends true when the user has access or the page is one of the exempt pages
  // (no-privilege, sign-out, effective company, renderer, workflow step), and false otherwise.
  if (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE    // To avoid looping through this place
                && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT             // Allow them to sign out.
                && !valid
                && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY     
                && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER          
                && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
                && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT) {           // Allow them to sign out.
    valid = false;
  } else {
    valid = true;
  }

  // A page flagged for the internal context is denied to users whose context is not internal, even
  // when valid is true.
  boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
  
  // Help pages, whose id starts with "HELP_", are never marked invalid. For other pages
  // setValid(false) makes the body show a warning instead of the editor.
  if ((!valid || austinOnly) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0)) {
    ctx.setValid(false);
  }
  // Set the current submenu for this page.
  ctx.getGUIContext().setCurrentSubMenu(subMenu);

     // Used only when logging activity for a user in the internal context.
     int companyId = ctx.getCompanyId();
     
      writeText (response, out, block2, block2Bytes); // \n\n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      
      writeText (response, out, block7, block7Bytes); // <!-- \n-- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      
      writeText (response, out, block8, block8Bytes); // \n\n<script src="/js/includefiles/js/tools_js_include.jsp"></script>	\n\n
      
	  // check the charset and decide whether to set "GB18030" font here 
      
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
  String pointFont = ""; 
  
// When GB18030_enabled is "on", pointFont becomes a font-family style attribute; otherwise it
// stays empty and prints nothing into the popup cell.
if (Configuration.getValue("GB18030_enabled", "off").equals("on")) { 

  pointFont = "style=\"font-family:\u5b8b\u4f53-18030\""; 
}




      writeText (response, out, block9, block9Bytes); // \n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n
      writeText (response, out, block10, block10Bytes); // \n<script language="JavaScript">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap 
      out.print(String.valueOf(pointFont));
      writeText (response, out, block11, block11Bytes); //  style="BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; "/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n
      
      // Calculate the performance time.  //
      AustinTimer timer = new AustinTimer();

      // Apply a locale given on the request as language_country_variant.
      String localeParam = tRequest.getParameter("locale");
      // Splits a value such as fr_CA into language fr, country CA and an empty variant, and de
      // into ("de", "", ""). The tokenizer skips empty pieces, so _US yields language US. Null,
      // empty or the literal "null" leave the locale alone.
      if (null != localeParam && !localeParam.equals("") && !localeParam.equals("null")) {
        String country = "";
        String language = "";
        String variant = "";
        StringTokenizer st = new StringTokenizer(localeParam, "_");
        if (st.hasMoreTokens()) {
          language = st.nextToken();
          if (st.hasMoreTokens()) {
            country = st.nextToken();
            if (st.hasMoreTokens()) {
              variant = st.nextToken();
            }
          }
        }
        ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
      }

      // Log the user activity when activity logging is switched on.
      if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
        // Reached only when bit 0 of the log flag is set. For example, a flag of 3 gives 1 & 3 = 1
        // and logs the visit, while 2 gives 0 and skips it.
        int userId = ctx.getSecurityContext().getUserId();
        // In the internal context the visit is recorded against the page's company id, otherwise
        // against the user's own company.
        int logCompanyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
        GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, logCompanyId, subMenu, new Date()));
      }
      // Records this page as current in the local context and starts timing the header section.
      ctx.getLocalContext().setPage(subMenu);
      ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
      // A display_look parameter rebuilds the GUI look before its style sheet, scroller and bottom
      // row are used below.
      if (null != tRequest.getParameter("display_look")) {
        ctx.getGUIContext().buildLook(tRequest.getParameter("display_look"));
      }
      
      writeText (response, out, block12, block12Bytes); // \n\n<html 

      // Handle any bi-directional language configuration options. 
      pageLocale = ctx.getLocaleContext().getLocale();

      if (LocaleUtils.isBidiRegion(pageLocale)) {
        writeText (response, out, block5, block5Bytes); //  dir="RTL" 
      }
  

      writeText (response, out, block13, block13Bytes); // >\n<head>\n<title>
      // The page title is looked up from subMenu and printed without escaping.
      out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));
      writeText (response, out, block14, block14Bytes); // </title>\n<link rel="stylesheet" type="text/css" href="/help/HelpStyle.css">\n<link rel=stylesheet type="text/css" href="/css/tab_style.css">\n<meta http-equiv="Content-Type" content="text/html; charset=
      out.print(String.valueOf(Const.CHARSET_VALUE));
      writeText (response, out, block15, block15Bytes); // ">\n\n
      
      out.print(String.valueOf(UtilBean.getHeadFont()));
      writeText (response, out, block16, block16Bytes); // \n<script src="/js/tools.js"></script>\n\n
      writeText (response, out, block17, block17Bytes); // \n<script type="text/javascript" src="/menu4/js/poslib.js"></script>\n<script type="text/javascript" src="/menu4/js/scrollbutton.js"></script>\n<script type="text/javascript" src="/menu4/js/menu4.js"></script>\n<script type="text/javascript" src="/js/util/menu4_utils.js"></script>\n<link type="text/css" rel="StyleSheet" href="/menu4/skins/winclassic.css" />\n<link type="text/css" rel="StyleSheet" href="/menu4/skins/winxp.css" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = "/menu4/skins/winxp.css";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n

      writeText (response, out, block2, block2Bytes); // \n\n
      out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
      writeText (response, out, block2, block2Bytes); // \n\n
      out.print(String.valueOf(UtilBean.getAppFont(ctx)));
      writeText (response, out, block2, block2Bytes); // \n\n
      // 1800 is the fallback given to checkInt for a missing or non-numeric setting. With 1800,
      // offset is 300, the warning threshold written into the script is (1800-300)*1000 = 1500000
      // ms, and the message argument is 300/60 = "5".
      int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
    int offset = (int)(maxInactiveInterval/6);

      
	  writeText (response, out, block18, block18Bytes); // \n<script language="JavaScript">\n\n\n    setLastPostTime();\n    \n    if (parent){\n	        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n	        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= 
 	  out.print(String.valueOf( (maxInactiveInterval-offset)*1000 ));
	  writeText (response, out, block19, block19Bytes); // )\n        {\n            if (window.confirm("
       // The timeout message receives offset in whole minutes; integer division drops any
       // remainder, so an offset of 350 still shows "5".
       out.print(String.valueOf(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[] {offset/60+""})));
       writeText (response, out, block20, block20Bytes); // "))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout("resetTrigoSessionIE4()", 
       out.print(String.valueOf( (maxInactiveInterval-offset)*1000 ));
       writeText (response, out, block21, block21Bytes); // );\n            }\n        }\n        else\n        {\n            window.setTimeout("resetTrigoSessionIE4()", 
       out.print(String.valueOf( (maxInactiveInterval-offset)*1000 ));
       writeText (response, out, block22, block22Bytes); // -timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= 
	  out.print(String.valueOf( (maxInactiveInterval-offset)*1000 ));
	  writeText (response, out, block23, block23Bytes); // )\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin("/blank.html", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action="/blank.jsp"></form>');\n            reset_session_window.document.writeln('<script language="JavaScript">');\n            reset_session_window.document.writeln('    if (window.confirm("
       out.print(String.valueOf(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[] {offset/60+""})));
       writeText (response, out, block24, block24Bytes); // "))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout("resetTrigoSessionPopup()", 
       out.print(String.valueOf( (maxInactiveInterval-offset)*1000 ));
       writeText (response, out, block25, block25Bytes); // );');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout("resetTrigoSessionPopup()", 
       out.print(String.valueOf( (maxInactiveInterval-offset)*1000 ));
       writeText (response, out, block26, block26Bytes); // -timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln("<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>");\n        document.writeln("<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form ");\n        document.writeln(" action='/blank.jsp'></form>");\n        window.setTimeout("resetTrigoSessionIE4()", 
       out.print(String.valueOf( (maxInactiveInterval-offset)*1000 ));
       writeText (response, out, block27, block27Bytes); // );\n    }\n    else\n    {\n        window.setTimeout("resetTrigoSessionPopup()", 
       out.print(String.valueOf( (maxInactiveInterval-offset)*1000 ));
       writeText (response, out, block28, block28Bytes); // );\n    }\n</script>\n\n<script type="text/javascript" src="/js/coolbuttons.js"></script>\n\n
      out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));
      writeText (response, out, block29, block29Bytes); // \n\n<script type="text/javascript" src="/js/dockbar.js"></script>\n\n<style type="text/css">\n.coolButton	{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor="#ffffff" TOPMARGIN="0" LEFTMARGIN="0" RIGHTMARGIN="0" MARGINWIDTH="0" MARGINHEIGHT="0" scroll="no" onload='doInitialStuff();'>\n

// The breadcrumb starts with the current page's name as a plain cell. Each step of the loop
// prepends a linked cell and a separator for the next ancestor, so the row reads from the root
// down to the current page.
java.lang.StringBuffer breadcrumb = new java.lang.StringBuffer();
java.lang.StringBuffer outerTable = new java.lang.StringBuffer();
// First, retrieve the menu object associated with this page
TopMenu2 menu = ctx.getMenu(subMenu);

	// The color scheme is taken from the current page's menu before the loop reassigns menu, so
	// every separator uses that scheme.
	IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());
breadcrumb.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

      outerTable.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
	  outerTable.append("<b><font color='#111111'>");
outerTable.append(menu.getMainPageName(ctx));
outerTable.append("</font></b></td>");



// Prepend a link cell for each parent menu.
while (menu.getParentMenu() != null) {
  menu = menu.getParentMenu();
  String pageName;
// The top menu, which has no parent, shows its own name; intermediate menus show their main page
// name. For menus A > B > C the loop builds A link, separator, B link, separator, then C.
if (null == menu.getParentMenu()) {
  pageName = menu.getName();
} else {
  pageName = menu.getMainPageName(ctx);
}


  // Swapping in a new buffer and appending the old one after the new cells is what prepends each
  // ancestor.
  java.lang.StringBuffer tmpbuf = outerTable;
  outerTable = new java.lang.StringBuffer();
  outerTable.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
  outerTable.append(ctx.getPageURL(menu.getMainPageId()));
	  outerTable.append("'><b><font color='#111111'>");
outerTable.append(pageName);
outerTable.append("</font></b></a></td>");
outerTable.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx)+"</td>");
  outerTable.append(tmpbuf);


}
breadcrumb.append(outerTable);
breadcrumb.append("</tr></table>");


      writeText (response, out, block30, block30Bytes); // \n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n

String addLink = "";

// Only addable or bookmarkable pages announce themselves. The script passes the page id and a
// JS-escaped link to the left frame's last-visited module, which accepts it only when that frame
// and object exist.
if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) { 
  addLink = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" + 
      "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
      ctx.getPageTitle(subMenu) + "</td></a>";     

      writeText (response, out, block31, block31Bytes); // \n   page_bookmark_mylinks_submenu_id = '
      out.print(String.valueOf(ctx.getPageId(subMenu)));
      writeText (response, out, block32, block32Bytes); // ';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('
      out.print(String.valueOf( subMenu ));
      writeText (response, out, block33, block33Bytes); // ', '
       out.print(String.valueOf( StringUtils.escapeForJS(addLink) ));
       writeText (response, out, block34, block34Bytes); // ');\n           }\n        }\n    }\n
}


      writeText (response, out, block35, block35Bytes); // \n\nif (window.parent)\n{\n    if (window.parent.document.getElementById("path_of_active_page"))\n    {\n        window.parent.document.getElementById("path_of_active_page").innerHTML = "
        // The finished breadcrumb is printed into a double-quoted script string that replaces the
        // parent window's path_of_active_page element content.
        out.print( String.valueOf(breadcrumb.toString()) );
        writeText (response, out, block36, block36Bytes); // ";\n    }\n}\n\n</script>\n\n
          
      // Hidden page id and page string fields written after the header script.
      out.println ("<input type=hidden name=pageId value='" + subMenu + "'>");
      out.println ("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
      
      ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
      
      ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

    // Without access only a warning is shown instead of the page body.
    if (!ctx.isValid()) {
      out.println (ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_WARNING).toString(), -1));
      out.println( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>" );
      out.println( ctx.getGUIContext().getLook().endParagraph() );
      ctx.setValid(true);
    } else {

      writeText (response, out, block37, block37Bytes); // \n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = "
        // Both messages pass through escapeForJS because they are printed inside double-quoted
        // script strings.
        out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
        writeText (response, out, block38, block38Bytes); // ";\n  this.ITEM_MODIFIED_JS = "
        out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
        writeText (response, out, block39, block39Bytes); // ";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = 
        out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));
        
        writeText (response, out, block40, block40Bytes); // ;\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = 
        // ignoreLengthCheck is true only when the default locale is exactly ja_JP.
        out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")? "true" : "false"));
        writeText (response, out, block41, block41Bytes); // ;\n\n</script>\n
      
      writeText (response, out, block42, block42Bytes); // \n<script language='JavaScript' src="/js/perSelectListPlay.js"></script>\n\n    <script>\n\nfunction doSave()\n{\n    var save_form=document.per_form;\n    var selectedGroups = save_form.selectedGroups;\n\n    var groups="";\n    for(i = 0; i < selectedGroups.length; i++)\n    {\n        groups= groups + "," + selectedGroups.options[i].value;\n    }\n    save_form.attr_groups.value=groups;\n    save_form.submit();\n}\n    </script>\n

// relCtgId is required on every request: a missing or non-numeric value makes parseInt throw,
// which the catch below turns into the error redirect script.
int relCtgId = Integer.parseInt(tRequest.getParameter("relCtgId"));
  RelationContainer relation = RelationContainer.getById(ctx, relCtgId);
	       
// Check to see that there is a request to save this information.
if (sDOIT_SAVE.equals(tRequest.getParameter("doit"))) {
  boolean success = false;
   // The save runs in its own transaction: success is set only after the groups are stored, and
   // the finally commits or rolls back on that flag.
   ctx.getDBContext().useTransaction();
  try {
    // attr_groups holds the comma-joined ids from doSave, such as ",5,9", and is turned into an
    // int array for the relation's rule.
    int [] attrsArray = DelimitedStringTools.delimStringToIntArrayList(tRequest.getParameter("attr_groups"), ",").toArrayInt();
    RelationContainer.setInheritanceAttrGroups(ctx, relation.getRuleId(), attrsArray);
    success = true;
  } catch (Exception ex) {
    logger.error("Could not save inheritance attribute groups for relation " + relCtgId, ex);
    // After logging, the exception is rethrown. The finally still rolls back, since success is
    // false, and the error then reaches the page's error handler.
    throw ex;
  }   
  finally {
    if (!success) {
      ctx.getDBContext().rollback();
    } else {
      // The relation is reloaded before the commit so the lists built below show the groups just
      // saved.
      relation = RelationContainer.getById(ctx, relCtgId); // force refill of inh attrs
      ctx.getDBContext().commit();
    }
  }
}

// The back link is built from the request, added as the first button, and its hidden fields go
// into the form so the return target survives the post.
BackLink backLink = new BackLink(tRequest);
ButtonList buttons = new ButtonList();
buttons.addButton(ctx, backLink);
String tp = ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SAVE_CHANGES);
// The commit button runs doSave and returns false, so the browser's own submit does not fire;
// doSave submits per_form itself.
buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage (ResourceList.COMMON_IMAGE_COMMIT_BUTTON), tp, "onClick='" + "doSave(); " + "return false'", true, null));

// Retrieve a list of attribute groups defined for the original spec.
int specId = relation.getSpec().getId();
AttrGroupDataGatherer dataGatherer = new AttrGroupDataGatherer(ctx);
// Only groups of the general type defined on the relation's spec are offered.
int[] allGroupIds = dataGatherer.getAttributeGroupIdsForSpec(specId, AttributeGroupTypeEnum.GENERAL_ENUM); 
int[] inhGroupIds = relation.getInhAttrGroupIds();
// Both lists come back as Sets, and the controls below are unsorted, so options appear in the
// sets' iteration order.
Set allGroups = new AttrGroupDataGatherer(ctx).bulkGetByIds(allGroupIds);
Set selectedGroups = new AttrGroupDataGatherer(ctx).bulkGetByIds(inhGroupIds);
String [] selTitles = new String[0];
String [] selValues = new String[0];
String [] titles = new String[0];
String [] values = new String[0];

// Ids are kept as strings so the membership test below can compare them with "" + group.getId().
Set selGroupIds = new HashSet();
// A null or empty selected set leaves the zero-length arrays, giving an empty right-hand list.
if (selectedGroups != null && selectedGroups.size() > 0) {
  selTitles = new String[selectedGroups.size()];
  selValues = new String[selectedGroups.size()];
  int i = 0;
  IAttrGroup group = null;
  // i advances in the for update together with the iterator, so titles and values stay
  // index-aligned.
  for (Iterator it = selectedGroups.iterator(); it.hasNext(); i++) {
    group = (IAttrGroup)it.next();
    selGroupIds.add(""+group.getId());
    selValues[i] = "" + group.getId();
    selTitles[i] = group.getName();
  }
}   

// Add remaining groups in the list for this spec.
ArrayList availGroupNames = new ArrayList();
ArrayList availGroupIds   = new ArrayList();
AttrGroup group = null;
// Available groups are all the spec's groups minus the selected ones. With groups {1, 2, 3} and
// {2} selected, the left list gets 1 and 3.
for (Iterator it = allGroups.iterator(); it.hasNext(); ) {
  group = (AttrGroup)it.next();
  if (!selGroupIds.contains("" + group.getId())) {
    availGroupNames.add(group.getName());
    availGroupIds.add(""+group.getId());
  }
}   
String [] availTitles = (String[])availGroupNames.toArray(new String[0]);
String [] availValues = (String [])availGroupIds.toArray(new String[0]);


String[] attrGroupArray;

String leftTitle = ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_AVAILABLE_COLLECTIONS);
String rightTitle = ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SELECTED_COLLECTIONS);

// setup the select elements.
attrGroupArray = new String[2];
int numAttGroupArray = 0;

// build choices list
SelectInputCtrl availCtrl = new SelectInputCtrl(ctx, "availableGroups", availTitles, availValues);

availCtrl.setSorted (false);
availCtrl.setDisplayNoOptionsMessage(false);
availCtrl.setWidth("200");
availCtrl.setStyle(2);
availCtrl.setSize(5);
// Each list's event handler moves the chosen options to the other list, the same action as the Add
// and Remove buttons.
availCtrl.addJSEventHandler(1, new JSEventHandler("moveSelection(document.per_form.availableGroups,document.per_form.selectedGroups);return false;"));
attrGroupArray[numAttGroupArray++] = "<center><b>" + leftTitle + "</b></center>" + availCtrl.toString();

// build the "chosen" select element
SelectInputCtrl selCtrl = new SelectInputCtrl(ctx, "selectedGroups", selTitles, selValues);
selCtrl.setDisplayNoOptionsMessage(false);
selCtrl.setWidth("200");
selCtrl.setSorted (false);
selCtrl.setStyle(2);
selCtrl.setSize(5);
selCtrl.addJSEventHandler(1, new JSEventHandler("moveSelection(document.per_form.selectedGroups,document.per_form.availableGroups); return false;"));
attrGroupArray[numAttGroupArray++] = "<center><b>" + rightTitle + "</b></center>" + selCtrl.toString();               


String selectAttrHeader = ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.INHERITANCE_INFO_CHOOSE_ATTR_COLLECTION);
// Table with two columns, titled by the choose-attribute-collection message, holding the two lists
// and the button row.
TableBean mt = new TableBean (tRequest, ctx, subMenu, selectAttrHeader, 2, null, null, "");
mt.addRow(attrGroupArray);
String btnAdd = UtilBean.getSubmitButtonJS(ctx, ctx.getMap(com.ibm.ccd.common.locale.ResourceList.PER_MAP_ADD), "onclick='moveSelection(document.per_form.availableGroups, document.per_form.selectedGroups); return false'", true, null);
String btnRem = UtilBean.getSubmitButtonJS(ctx, ctx.getMap(com.ibm.ccd.common.locale.ResourceList.PER_MAP_REMOVE), "onclick='moveSelection(document.per_form.selectedGroups,document.per_form.availableGroups); return false'", true, null);

// The button row spans both columns, so Add and Remove sit centred under the two lists.
mt.addRow(new String[]{"<center><table><tr><td>" + btnAdd + "</td><td>" + btnRem + "</td></tr></table></center>"}, new int[]{2});


// The form has no action, so it posts back to this page. Its name, per_form, is what doSave and
// the move handlers refer to.
out.println("<form method='post' name='per_form' onSubmit='return true'>");
out.println("<input type='hidden' name='doit' value='save'>");
out.println("<input type='hidden' name='attr_groups'>");
// Carries relCtgId into the post, since the save and the reload both need it.
out.println("<input type='hidden' name='relCtgId' value="+relCtgId+">");
out.println(backLink.getIntoForm());
out.println(mt.displayTable());
out.println("</form>");

// The scroller and buttons are printed after the form closes; the commit button still works
// because doSave reaches the form by name.
out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttons));
out.println(buttons.display());

          
      writeText (response, out, block2, block2Bytes); // \n\n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n

      writeText (response, out, block43, block43Bytes); // \n\n\n<!-- start footer -->\n\n
    }
      
      // Ends body timing; this runs for both the warning and the editor branches.
      ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
      
      // /////////////////////////////////
      //
      // Setup performance variables.
      //
      // /////////////////////////////////
      
      writeText (response, out, block44, block44Bytes); // \n\n<script>\nif (null != initialTime)\n{\n  sPerformance = "[Client (ms): " + ((new Date()).valueOf() - initialTime) + "]\\n";\n}\n
      
      try {
        // Server time is measured from the timer created before the header. It is appended to the
        // client's sPerformance text and recorded per page. Failures are only printed, so the
        // footer still renders.
        timer.stop();
        out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
        
        AustinPerformance.update(subMenu, timer.getDiff());
      } catch (Throwable ex) {
        ex.printStackTrace();
      }

      
      writeText (response, out, block45, block45Bytes); // \n// alert(sPerformance);\n</script>\n\n

      // The bottom row and the closing body and html tags finish the document.
      out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

      writeText (response, out, block46, block46Bytes); // \n\n</body>\n</html>\n
	  
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n

      writeText (response, out, block2, block2Bytes); // \n\n

      writeText (response, out, block1, block1Bytes); // \n

} catch (Throwable th) {
    // The error page URL carries the user's locale setting, or an empty string, as its locale
    // parameter.
    String localestr = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
    String errorMessage = 
        "<script language=\"JavaScript\">\n"+
        "top.document.location.href = \""+Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" +localestr +"\"\n"+
        "</script>\n";
    try {
       // Anything other than an AustinException is logged as unexpected before the error output is
       // chosen.
       if (!(th instanceof AustinException)) {
         Logger.getLogger("jsp.footer").error("Not an AustinException", th);
       }
      String s = Configuration.getValue("exception_visible", "");
      // When exception_visible is "true" and the context is internal, the stack trace is captured
      // into a string and shown instead of the redirect script.
      if (("true".equals(s)) && (ctx.isAustin())) {
        CharArrayWriter caster = new CharArrayWriter(1000);
        PrintWriter caster2 = new PrintWriter(caster);
        th.printStackTrace(caster2);
        errorMessage = UtilBean.showError(ctx, caster.toString());
        caster2.close();
      }
    } catch (Throwable th2) {
    } finally {
      // Printed from a finally block, so the redirect script or the trace is written even if
      // building the trace fails.
      out.println(errorMessage);
    }
}finally {
   try {
     // Cleanup runs before the performance log is ended and dumped in a fresh transaction, so the
     // dump is committed separately from the page's own database work.
     ctx.getDBContext().cleanUp();
     ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
     ctx.getDBContext().useTransaction();
     int profileId = ctx.getPerfLog().dump();
     try {
       // When the PERF_POPUP session value is set, a link to the analysis page for the dumped
       // profile id is printed.
       if ((ctx.getSessionContext().getFromSession("PERF_POPUP")) != null && (okState != 0)) {
           String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
           String js = UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>","onClick=\"openTrigoPopupWin('" + url + "'); return false;\"",false, null);    
           url = UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + js);
           out.println(url);    
       }
     } catch (Throwable ex) { Logger.getLogger("jsp.footer").error("Could not display popup", ex); }
     ctx.getDBContext().commit();                
   } catch (Throwable ex) {
     // If dumping or committing fails, that work is rolled back and logged, and the finally still
     // cleans up the database context.
     ctx.getDBContext().rollback();
	 ex.printStackTrace();
     Logger.getLogger("jsp.footer").error("Performance: rollback", ex);
   } finally {
     ctx.getDBContext().cleanUp();
   }
  
  // Pairs with registerJSP at the start of the inner try.
  FuzaoThread.unregisterThread();
}

          
          // A forward URL set in the GUI context during this request wins over the rendered page.
          // Its parameters are appended, the URL is cleared so later requests do not repeat it,
          // and the buffer is discarded before forwarding.
          if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
            StringBuffer strBufMsg = new StringBuffer("");      

            HashMap jspParams = ctx.getGUIContext().getJSPForwardParams();
          
            if (null != jspParams && jspParams.size() > 0) {
              
              int nCount=0;
              Iterator it = jspParams.entrySet().iterator();
              while (it.hasNext()) {
                Map.Entry forwardParam = (Map.Entry) it.next();
                String      keyName   = (String) forwardParam.getKey();
                String      keyValue  = (String) forwardParam.getValue();
                // The first parameter starts the query string.
                if (nCount == 0) {
                  strBufMsg.append("?"+ keyName + "=" + keyValue + "");
                } else {
                  strBufMsg.append("&"+ keyName + "=" + keyValue + "");
                }
                nCount++;            
              }      
              
            }

            // The query text is turned into UTF-8 bytes and read back as ISO8859-1 characters:
            // ASCII is unchanged, while each non-ASCII character becomes one Latin-1 character per
            // UTF-8 byte.
            String jspForwardURL = ctx.getGUIContext().getJSPForwardURL ()+ new String(strBufMsg.toString().getBytes("UTF-8"),"ISO8859-1");
            ctx.getGUIContext().setJSPForwardURL(null);
            out.clear();
            pageContext.forward(jspForwardURL);
            return;
          }

      // Trailing whitespace written only when no forward happened.
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n
      writeText (response, out, block1, block1Bytes); // \n

    } catch (Throwable t) {
      // A SkipPageException just ends the page. Anything else first unwinds body writers to the
      // saved writer and releases tags, then goes to the container's error page handling.
      if (!(t instanceof SkipPageException)) {
        for (; (out != null) && (out != _originalOut); out = pageContext.popBody()) {
        }
        releaseTags(parentTag);
        pageContext.handlePageException(t);
      }
    }
  }

}
