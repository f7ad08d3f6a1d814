/*
 * Renders an HTML page listing the usage events recorded for one company, assembled from fixed
 * markup chunks and values taken from the session's AustinContext. Each chunk is kept as a String
 * plus a copy pre-encoded as ISO-8859-1 bytes, and writeText picks between them per write.
 * _jspService first gets or creates the session context and forwards to the login page when the
 * security context is invalid. It then checks page access and writes the header, session-timeout
 * script and breadcrumb, and in the body turns request parameters into event types and a company
 * id, queries rows for each type and renders them through a TableBean. A finally block commits or
 * rolls back the database context and dumps the performance log, and a forward URL set on the GUI
 * context makes the page forward instead of finishing its output.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.event.CountUsage;
import com.ibm.ccd.common.event.DisplayCmpEvents;
import com.ibm.ccd.common.event.UsageXML;
import com.ibm.ccd.common.gendb.GenSecCmpCompany;
import com.ibm.ccd.common.gendb.GenSecCmpCompanyTable;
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
import com.ibm.ccd.common.util.Companies;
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
import java.util.StringTokenizer;
import java.util.Vector;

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
 * Displays the usage event details of a company.
 */
public final class __usg_dtls extends JspBase implements StaleIndicator {

  /**
   * Starts true and is cleared only by toBytes when ISO-8859-1 encoding is unavailable; once
   * false, every writeText call prints the String form, so the null byte arrays are never read.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Charset used both to pre-encode every block and as the reference in hasEncodingChanged; the
   * Content-Type header set in _jspService names the same charset, which keeps the byte path
   * usable by default.
   */
  private static final String originalEncoding = "ISO-8859-1";

  /**
   * Each blockN String is paired with a blockNBytes array holding the same text; writeText may
   * send either one, so editing a block's text changes both paths consistently only because the
   * bytes are rebuilt from the String in the static initializer.
   */
  private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n"+
  "- Licensed Materials - Property of Acme\n"+
  "- 5724-I68\n"+
  "-\n"+
  "- (C) Copyright Acme Corp. 2000, 2006\n"+
  "-\n"+
  "- US Government Users Restricted Rights - Use, duplication, or\n"+
  "- disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n"+
  "- {COPYRIGHT-END} -->\n"+
  "\n";

  /**
   * Assigned once in the static initializer from block0; null only when encoding failed, in which
   * case encodedBytesOk is false and writeText uses the String instead.
   */
  private static final byte[] block0Bytes;
  /**
   * A single newline; _jspService writes it many times to reproduce the whitespace between page
   * sections.
   */
  private static final String block1 = "\n";

  private static final byte[] block1Bytes;
  private static final String block2 = "\n\n";

  private static final byte[] block2Bytes;
  private static final String block3 = "\n\n\n";

  private static final byte[] block3Bytes;
  private static final String block4 = "\n"+
  "<html ";

  private static final byte[] block4Bytes;
  /**
   * Written right after the opening of the html tag only when the context locale is a bidi region,
   * giving the page right-to-left direction; used for both html tags the page emits.
   */
  private static final String block5 = " dir=\"RTL\" ";

  private static final byte[] block5Bytes;
  private static final String block6 = ">\n";

  private static final byte[] block6Bytes;
  private static final String block7 = "<!-- \n"+
  "-- Acme Confidential\n"+
  "-- OCO Source Materials\n"+
  "-- 5724-I68.\n"+
  "-- (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved.\n"+
  "-- US Government Users Restricted Rights - Use, duplication or disclosure \n"+
  "-- restricted by GSA ADP Schedule Contract with Acme Corp.\n"+
  "-->\n";

  private static final byte[] block7Bytes;
  private static final String block8 = "\n"+
  "\n"+
  "<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n"+
  "\n";

  private static final byte[] block8Bytes;
  private static final String block9 = "\n\n"+
  "<script>var initialTime = (new Date()).valueOf();</script>\n"+
  "\n";

  private static final byte[] block9Bytes;
  /**
   * Ends partway through a JavaScript string literal that builds a td tag, so fontFamliyStyle is
   * printed directly after it and block11 closes the tag; the three writes must stay in that
   * order.
   */
  private static final String block10 = "\n"+
  "<script language=\"JavaScript\">\n"+
  "var pagectx = new Object();\n"+
  "var oPopup = window.createPopup();\n"+
  "\n"+
  "function show(obj)\n"+
  "{   \n"+
  "    \n"+
  "    var display='<table><tr><td nowrap ";

  private static final byte[] block10Bytes;
  private static final String block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n"+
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

  private static final byte[] block11Bytes;
  private static final String block12 = "\n"+
  "\n"+
  "<html ";

  private static final byte[] block12Bytes;
  private static final String block13 = ">\n"+
  "<head>\n"+
  "<title>";

  private static final byte[] block13Bytes;
  private static final String block14 = "</title>\n"+
  "<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n"+
  "<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n"+
  "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";

  private static final byte[] block14Bytes;
  private static final String block15 = "\">\n"+
  "\n";

  private static final byte[] block15Bytes;
  private static final String block16 = "\n"+
  "<script src=\"/js/tools.js\"></script>\n"+
  "\n";

  private static final byte[] block16Bytes;
  private static final String block17 = "\n"+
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

  private static final byte[] block17Bytes;
  /**
   * Blocks 18 to 28 form the session-timeout script; each gap between them is filled in
   * _jspService with either a millisecond delay or the localized timeout warning, so the gaps must
   * keep their order and count.
   */
  private static final String block18 = "\n"+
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

  private static final byte[] block18Bytes;
  /**
   * The gap after this block receives the localized session-timeout message inside a JavaScript
   * double-quoted string passed to window.confirm.
   */
  private static final String block19 = ")\n"+
  "        {\n"+
  "            if (window.confirm(\"";

  private static final byte[] block19Bytes;
  private static final String block20 = "\"))\n"+
  "            {\n"+
  "                var f = document.reset_session_form;\n"+
  "                f.submit();\n"+
  "                window.setTimeout(\"resetTrigoSessionIE4()\", ";

  private static final byte[] block20Bytes;
  private static final String block21 = ");\n"+
  "            }\n"+
  "        }\n"+
  "        else\n"+
  "        {\n"+
  "            window.setTimeout(\"resetTrigoSessionIE4()\", ";

  private static final byte[] block21Bytes;
  private static final String block22 = "-timeSinceLastPost);\n"+
  "        }\n"+
  "    }\n"+
  "\n"+
  "    function resetTrigoSessionPopup(a) {\n"+
  "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"+
  "        if (timeSinceLastPost >= ";

  private static final byte[] block22Bytes;
  private static final String block23 = ")\n"+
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

  private static final byte[] block23Bytes;
  private static final String block24 = "\"))');\n"+
  "            reset_session_window.document.writeln('    {');\n"+
  "            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n"+
  "            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";

  private static final byte[] block24Bytes;
  private static final String block25 = ");');\n"+
  "            reset_session_window.document.writeln('    }');\n"+
  "            reset_session_window.document.writeln('<\\/script>');\n"+
  "            reset_session_window.document.writeln('</body></html>');\n"+
  "            reset_session_window.close();\n"+
  "        }\n"+
  "        else\n"+
  "        {\n"+
  "            window.setTimeout(\"resetTrigoSessionPopup()\", ";

  private static final byte[] block25Bytes;
  private static final String block26 = "-timeSinceLastPost);\n"+
  "        }\n"+
  "    }\n"+
  "\n"+
  "    if (IE4)\n"+
  "    {\n"+
  "        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n"+
  "        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n"+
  "        document.writeln(\" action='/blank.jsp'></form>\");\n"+
  "        window.setTimeout(\"resetTrigoSessionIE4()\", ";

  private static final byte[] block26Bytes;
  private static final String block27 = ");\n"+
  "    }\n"+
  "    else\n"+
  "    {\n"+
  "        window.setTimeout(\"resetTrigoSessionPopup()\", ";

  private static final byte[] block27Bytes;
  private static final String block28 = ");\n"+
  "    }\n"+
  "</script>\n"+
  "\n"+
  "<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n"+
  "\n";

  private static final byte[] block28Bytes;
  private static final String block29 = "\n"+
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

  private static final byte[] block29Bytes;
  private static final String block30 = "\n"+
  "\n"+
  "<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n"+
  "\n"+
  "<script language='JavaScript'>\n"+
  "\n"+
  "var page_bookmark_mylinks_extra = '';\n"+
  "var page_bookmark_mylinks_title = '';\n"+
  "var page_bookmark_mylinks_submenu_id = '';\n"+
  "var page_bookmark_mylinks_groupid = '';\n";

  private static final byte[] block30Bytes;
  /**
   * The gap after this block receives the page id string, followed by the numeric subMenu and the
   * JS-escaped link markup as the two quoted arguments of addLink.
   */
  private static final String block31 = "\n   page_bookmark_mylinks_submenu_id = '";

  private static final byte[] block31Bytes;
  private static final String block32 = "';\n"+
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

  private static final byte[] block32Bytes;
  private static final String block33 = "', '";

  private static final byte[] block33Bytes;
  private static final String block34 = "');\n"+
  "           }\n"+
  "        }\n"+
  "    }\n";

  private static final byte[] block34Bytes;
  /**
   * The gap after this block receives the breadcrumb table HTML, which replaces the contents of
   * the parent document's path_of_active_page element.
   */
  private static final String block35 = "\n"+
  "\n"+
  "if (window.parent)\n"+
  "{\n"+
  "    if (window.parent.document.getElementById(\"path_of_active_page\"))\n"+
  "    {\n"+
  "        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";

  private static final byte[] block35Bytes;
  private static final String block36 = "\";\n"+
  "    }\n"+
  "}\n"+
  "\n"+
  "</script>\n"+
  "\n";

  private static final byte[] block36Bytes;
  /**
   * The gaps in blocks 37 and 38 receive localized messages escaped for JavaScript, since they sit
   * inside double-quoted JS strings.
   */
  private static final String block37 = "\n"+
  "\n"+
  "<script>\n"+
  "function smartrenderer()\n"+
  "{\n"+
  "  this.SYNC_FAIL_JS = \"";

  private static final byte[] block37Bytes;
  private static final String block38 = "\";\n"+
  "  this.ITEM_MODIFIED_JS = \"";

  private static final byte[] block38Bytes;
  private static final String block39 = "\";\n"+
  "  return this;\n"+
  "}\n"+
  "\n"+
  "var  SMARTRENDERER = smartrenderer();\n"+
  "\n"+
  "//to indicate if current user is in bidi region. \n"+
  "var isBidiUser = ";

  private static final byte[] block39Bytes;
  /**
   * The gaps after blocks 39 and 40 receive the literal words true or false, making them
   * JavaScript boolean values rather than strings.
   */
  private static final String block40 = ";\n"+
  "\n"+
  "//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n"+
  "//input more chars and then convert them to the final string.\n"+
  "var ignoreLengthCheck = ";

  private static final byte[] block40Bytes;
  private static final String block41 = ";\n"+
  "\n"+
  "</script>\n";

  private static final byte[] block41Bytes;
  /**
   * Opens the usgdtls form; the back link's hidden inputs are printed right after it, so they are
   * submitted with this form.
   */
  private static final String block42 = "\n"+
  "\n"+
  "<form method=\"post\" name=usgdtls>\n";

  private static final byte[] block42Bytes;
  private static final String block43 = "\n"+
  "</form>\n"+
  "<p>\n"+
  "\n";

  private static final byte[] block43Bytes;
  private static final String block44 = "\n"+
  "\n"+
  "\n"+
  "<!-- start footer -->\n"+
  "\n";

  private static final byte[] block44Bytes;
  /**
   * Sets sPerformance on the client; the server timing line printed between this block and block46
   * appends to that same variable.
   */
  private static final String block45 = "\n"+
  "\n"+
  "<script>\n"+
  "if (null != initialTime)\n"+
  "{\n"+
  "  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n"+
  "}\n";

  private static final byte[] block45Bytes;
  private static final String block46 = "\n"+
  "// alert(sPerformance);\n"+
  "</script>\n"+
  "\n";

  private static final byte[] block46Bytes;
  private static final String block47 = "\n"+
  "\n"+
  "</body>\n"+
  "</html>\n";

  private static final byte[] block47Bytes;

  /**
   * Encodes a block with originalEncoding; on UnsupportedEncodingException it returns null and
   * clears encodedBytesOk, which switches every later write to the String path.
   */
  private static byte[] toBytes(String s){
    try{
      byte[] bytes = s.getBytes(originalEncoding);
      return bytes;
    }catch(UnsupportedEncodingException ex){
      encodedBytesOk = false;
      return null;
    }
  }
static {
  // Runs once at class load, before any request, so every blockNBytes is set before _jspService
  // reads it; a single failed encoding turns off the byte path for all blocks.
  block0Bytes = toBytes(block0);
  block1Bytes = toBytes(block1);
  block2Bytes = toBytes(block2);
  block3Bytes = toBytes(block3);
  block4Bytes = toBytes(block4);
  block5Bytes = toBytes(block5);
  block6Bytes = toBytes(block6);
  block7Bytes = toBytes(block7);
  block8Bytes = toBytes(block8);
  block9Bytes = toBytes(block9);
  block10Bytes = toBytes(block10);
  block11Bytes = toBytes(block11);
  block12Bytes = toBytes(block12);
  block13Bytes = toBytes(block13);
  block14Bytes = toBytes(block14);
  block15Bytes = toBytes(block15);
  block16Bytes = toBytes(block16);
  block17Bytes = toBytes(block17);
  block18Bytes = toBytes(block18);
  block19Bytes = toBytes(block19);
  block20Bytes = toBytes(block20);
  block21Bytes = toBytes(block21);
  block22Bytes = toBytes(block22);
  block23Bytes = toBytes(block23);
  block24Bytes = toBytes(block24);
  block25Bytes = toBytes(block25);
  block26Bytes = toBytes(block26);
  block27Bytes = toBytes(block27);
  block28Bytes = toBytes(block28);
  block29Bytes = toBytes(block29);
  block30Bytes = toBytes(block30);
  block31Bytes = toBytes(block31);
  block32Bytes = toBytes(block32);
  block33Bytes = toBytes(block33);
  block34Bytes = toBytes(block34);
  block35Bytes = toBytes(block35);
  block36Bytes = toBytes(block36);
  block37Bytes = toBytes(block37);
  block38Bytes = toBytes(block38);
  block39Bytes = toBytes(block39);
  block40Bytes = toBytes(block40);
  block41Bytes = toBytes(block41);
  block42Bytes = toBytes(block42);
  block43Bytes = toBytes(block43);
  block44Bytes = toBytes(block44);
  block45Bytes = toBytes(block45);
  block46Bytes = toBytes(block46);
  block47Bytes = toBytes(block47);
}
/**
 * Page identifier passed to every ctx lookup (URL, page id, title, menu, flags) and to the
 * activity log and performance record; access rules compare it against several ResourceList page
 * constants.
 */
static int subMenu = ResourceList.PAGE_OBJ_USG_DTLS;
static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/usg_dtls.jsp#1 $";
static final String cvsTagName = "$Name$";
private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();


 /**
  * Walks from the given tag up its parent chain, calling release on each classic Tag and ignoring
  * any exception it throws; SimpleTags are not released, but their parent is still followed, so
  * the walk ends only at a null parent.
  */
 private static void releaseTags(JspTag t) {
    while (t != null) {
        if (t instanceof Tag) {
            Tag tag = (Tag) t;
            // The parent is read before release is called, so the walk can continue even if
            // release clears the tag's state.
            t = ((Tag)t).getParent();
            try {
                tag.release();
            } catch (Exception ex){
            }
        } else {
            t = ((SimpleTag)t).getParent();
        }
    }
}

  /**
   * Casts the servlet context to StaleChecker and delegates to the static check, so the container
   * can ask whether the page must be rebuilt.
   */
  public boolean _isStale(){
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Returns true as soon as any one of the page or its included fragments is reported stale; each
   * check passes the resource path with a fixed timestamp, version string and time zone, and false
   * is returned only after all six pass.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/administration/usg_dtls.jsp",1196976795000L,"9.2.2.0","America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/header.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/menus.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
    return false;
  }

  /**
   * Sends a block as pre-encoded bytes through ByteWriter when encoding succeeded and the response
   * charset still matches ISO-8859-1; otherwise it prints the String so the writer encodes it in
   * the response's actual charset. For example, a response switched to UTF-8 makes
   * hasEncodingChanged true, and the text is printed.
   */
  private static void writeText(ServletResponse response,
                                JspWriter out,
                                String text,
                                byte[] b) throws IOException {
    if (encodedBytesOk && !hasEncodingChanged(response)) {
      // The byte path depends on the page writer being a ByteWriter; this cast is reached only on
      // the fast path.
      ByteWriter w = (ByteWriter) out;
      w.write(b, text);
    } else {
      out.print(text);
    }
  }

  /**
   * Returns false only for encoding names treated as matching the pre-encoded bytes; any other
   * name, including UTF-8 or a null encoding, returns true because none of the equals checks
   * match.
   */
  private static boolean hasEncodingChanged(ServletResponse response){
    String encoding = response.getCharacterEncoding();
    if (originalEncoding.equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) || "ASCII".equals(encoding)) {
      return false;
    } else if ("ISO-8859-1".equals(encoding)) {
      return false;
    }
    return true;
  }

  // Escapes a value for use inside a quoted HTML attribute
  private static String escapeAttr(String s) {
    // Null becomes an empty string, so a missing parameter renders as an empty attribute value.
    // For example, O'Neil & Co becomes O&#39;Neil &amp; Co; the apostrophe escape matters because
    // the back-link inputs wrap values in single quotes.
    if (s == null) return "";
    StringBuffer sb = new StringBuffer(s.length());
    for (int k = 0; k < s.length(); k++) {
      char c = s.charAt(k);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Handles each request: it sets up the page context and session context, gates on login and
   * access, writes header, body and footer, and then commits the database work and optionally
   * forwards. Any Throwable that escapes is passed to the page context's exception handling unless
   * it is a SkipPageException.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletContext application = getServletConfig().getServletContext();
    JspTag activeTag = null;
    final __usg_dtls page = this;
    final JspFactory jspFactory = JspFactory.getDefaultFactory();

    // Requests a page context with a session, an 8192-byte buffer and autoflush; the buffer is
    // what lets the later out.clear calls discard output before a forward.
    PageContext pageContext = jspFactory.getPageContext(this,request,response,null,true,8192,true);
    // Declares ISO-8859-1 so that hasEncodingChanged returns false and writeText can send the
    // pre-encoded bytes.
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");

    JspWriter out = pageContext.getOut();
    JspWriter writer = out;
    // Creates the session when missing, so the synchronized block below always has a session
    // object to lock.
    HttpSession session = request.getSession(true);
    try{
      writeText(response,out,block0,block0Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block2,block2Bytes);
      writeText(response,out,block2,block2Bytes);
      writeText(response,out,block2,block2Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block3,block3Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block2,block2Bytes);
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      writeText(response,out,block2,block2Bytes);
      writeText(response,out,block3,block3Bytes);

      AustinContext ctx = null;
 
      // Locking on the session makes the check-then-create atomic, so two concurrent requests of
      // one session cannot each create a context and overwrite the other's.
      synchronized (session){
        if ((ctx = (AustinContext)pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE)) == null) {
          ctx = new AustinContext();
          pageContext.setAttribute("ctx",ctx,PageContext.SESSION_SCOPE);
        }
      }

      writeText(response,out,block4,block4Bytes);

      		if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
      		{
      			
      		writeText(response,out,block5,block5Bytes);

      		}
      writeText(response,out,block6,block6Bytes);

      // All later parameter reads go through this wrapper rather than the raw request.
      HttpServletRequest req = new FuzaoRequest(request);

      boolean displaypopup = true;

        // A non-null trigo_login value marks a login submission; the context is then initialised
        // from the request before validity is checked.
        String loginTypeParam = StringUtils.checkString(req.getParameter("trigo_login"), null);
        
        if( loginTypeParam!= null )
        	{
        	   ctx.initializeContextFromRequest( req );
        	}

        // Without a valid security context the page stops here and forwards to the login page, so
        // nothing below runs for a user who is not logged in.
        if( !ctx.getSecurityContext().isValid() )
        {
          // Remember the requested URL so it can be reopened after login
          if  (  subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER 
        			|| loginTypeParam!= null
        		 )
          {
            // The full requested URL with its query string is stored so it can be reopened after
            // login; otherwise any earlier stored forward URL is cleared.
            ctx.getGUIContext().setJSPForwardURL( req.getRequestURI() + "?" +
                                                  req.getQueryString() );
          }
          else
          {
            ctx.getGUIContext().setJSPForwardURL( (String)null );
          }

		    // Forward to the login page
            writeText(response,out,block1,block1Bytes);
            // Discards the markup buffered so far, which the forward needs; it works because the
            // output written before this point fits in the 8192-byte buffer and has not been
            // flushed.
            out.clear();

            String actionUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);	
			String[][] paramsArray = new String[0][];
            String urlEncoding = req.getCharacterEncoding() ;	

            if (urlEncoding == null) 
                {  urlEncoding = "ISO-8859-1"; }
			    if (paramsArray.length == 0)
				    pageContext.forward(actionUrl);
			    else
                pageContext.forward(HttpParsing.makeURI(actionUrl, paramsArray, urlEncoding));     		
            // Returning right after the forward leaves the rest of the page unwritten; this path
            // runs before registerJSP, so it needs no unregister.
            return;
        }

      try
      {
          // Paired with FuzaoThread.unregisterThread in the finally block below, which runs on
          // every exit from this try.
          FuzaoThread.registerJSP( ctx.getPageURL(subMenu) );

          // Resets the performance log and opens the page-level section, which is closed in the
          // finally block before the log is dumped.
          ctx.getPerfLog().reset();
          ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
          		// Access is looked up as the object action named by the page id plus "__view".
          		int objActionId = ObjectActionInfo.getObjectActionId   (ctx.getPageId(subMenu)+"__view");
          boolean hasAccess =  ctx.getSecurityContext().hasAccess(objActionId);		
          // Names equal to the enterprise view action, or ending in PANE__view or SERVER__view,
          // are granted access whatever the security context says.
          if(ObjectActionInfo.getObjectActionName(objActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(objActionId).endsWith("PANE__view")||
          		  ObjectActionInfo.getObjectActionName(objActionId).endsWith("SERVER__view")){
          	hasAccess = true;
          }

          // Any one of these conditions makes the page accessible; a user without the view right
          // still reaches it if subMenu is one of the listed page constants.
          boolean accessible = ( ( subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE   ) ||
                          ( subMenu == ResourceList.PAGE_OBJ_SIGN_OUT       ) ||
                          ( hasAccess                                       ) ||
						  ( subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) ||
						  ( subMenu == ResourceList.PAGE_OBJ_RENDERER) ||
						  ( subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) ||
						  ( subMenu == ResourceList.PAGE_OBJ_SIGN_OUT       ) );

         //Pages hidden from users
         boolean visible = !ctx.getPageAustinOnlyFlag(subMenu) || ctx.isAustin();

      // Denied or hidden pages are not forwarded away; the context is marked invalid so the body
      // prints a no-privilege warning instead of the table, except for pages whose id starts with
      // HELP_.
      if ( !accessible || !visible )
      {
          // An invalid context makes the body show the no-privilege warning
        if( ctx.getPageId(subMenu).indexOf("HELP_")!=0 ){
          ctx.setValid(false);
        }
      }


      // Record that we are visiting this page...
            
      ctx.getGUIContext().setCurrentSubMenu(subMenu);
    
      // Used only in the activity log record, and only when ctx.isAustin() is true.
      int companyid = ctx.getCompanyId () ;

      writeText(response,out,block2,block2Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block7,block7Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block8,block8Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);

// Stays empty unless the GB18030_enabled setting is on; it is printed into the popup's td tag
// between block10 and block11.
String fontFamliyStyle="";

if(Configuration.getValue("GB18030_enabled", "off").equals("on"))
    fontFamliyStyle="style=\"font-family:\u5b8b\u4f53-18030\""; 

      writeText(response,out,block9,block9Bytes);
writeText(response,out,block10,block10Bytes);
		      out.print(fontFamliyStyle);
writeText(response,out,block11,block11Bytes);
      	// Started here and stopped in the footer, so the reported server time covers header, body
      	// and table rendering but not the login check.
      	AustinTimer loginTimer = new AustinTimer();
			
		// Parses a locale parameter of the form language_country_variant; empty input and the
		// literal text null are ignored. For example, en_US gives language en, country US and an
		// empty variant, fr gives only the language, and a_b_c_d drops d because only three tokens
		// are read.
		String lStr = req.getParameter("locale");	
		if (null != lStr && !lStr.equals("") && !lStr.equals("null"))
		{
			String language = "";
			String country = "";
			String variant = "";

			StringTokenizer st = new StringTokenizer(lStr,"_");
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
			} // done parsing locale string

			ctx.getLocaleContext().setLocale(new Locale(language,country,variant));	
		}

		// Bit 0 of the log flag turns on activity logging; a flag of 3 logs the visit, a flag of 2
		// does not.
		if( (1 & ctx.getSecurityContext().getLogFlag()) == 1 )
    		{
      		// The company recorded is the context's company id when isAustin is true, otherwise
      		// the security context's own company id.
      		GenSecLogUseractivity rec =
        	new GenSecLogUseractivity( ctx.getSecurityContext().getUserId(),
                   (ctx.isAustin()) ? companyid : ctx.getSecurityContext().getCompanyId()
                   , subMenu, new Date());
      		GenSecLogUseractivityTable.insert( ctx , rec );
    		}

    		ctx.getLocalContext()
    		.setPage(subMenu)
    		;

    		ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

          // Rebuilds the look from display_look before the header prints the look's stylesheet, so
          // the new look already applies to this response.
          if( req.getParameter("display_look") != null )
          {
            ctx.getGUIContext().buildLook(req.getParameter("display_look"));
          }

		  writeText(response,out,block12,block12Bytes);
    	  		if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
    	     		{

    	        	writeText(response,out,block5,block5Bytes);

    	      		}

    	  writeText(response,out,block13,block13Bytes);
      out.print(Tools.displayTitle(ctx, subMenu));
      writeText(response,out,block14,block14Bytes);
      out.print(Const.CHARSET_VALUE);
      writeText(response,out,block15,block15Bytes);
      out.print(UtilBean.getHeadFont());
      writeText(response,out,block16,block16Bytes);
        writeText(response,out,block17,block17Bytes);
            writeText(response,out,block2,block2Bytes);
      out.print(ctx.getGUIContext().getLook().getStyleSheet());
      writeText(response,out,block2,block2Bytes);
      out.print(UtilBean.getAppFont(ctx));
      writeText(response,out,block2,block2Bytes);

    // The timeout is in seconds, defaulting to 1800, and the warning comes one sixth of it before
    // expiry. With 1800 the warning period is 300, each timer delay is (1800 - 300) * 1000 =
    // 1500000 ms, and the message shows 300/60 = 5 minutes; integer division makes a 100-second
    // timeout give 16 and then 0 minutes.
    int maxSessionTimeout = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
    int warningPeriod = maxSessionTimeout/6;

  
      writeText(response,out,block18,block18Bytes);
      out.print((maxSessionTimeout-warningPeriod)*1000 );
      writeText(response,out,block19,block19Bytes);
      out.print(ctx.getMessage( ResourceList.GENERAL_INFO_SESSION_TIME_OUT , new Object[]{warningPeriod/60 + ""}));
      writeText(response,out,block20,block20Bytes);
      out.print((maxSessionTimeout-warningPeriod)*1000 );
      writeText(response,out,block21,block21Bytes);
      out.print((maxSessionTimeout-warningPeriod)*1000 );
      writeText(response,out,block22,block22Bytes);
      out.print((maxSessionTimeout-warningPeriod)*1000 );
      writeText(response,out,block23,block23Bytes);
      out.print(ctx.getMessage( ResourceList.GENERAL_INFO_SESSION_TIME_OUT , new Object[]{warningPeriod/60 + ""}));
      writeText(response,out,block24,block24Bytes);
      out.print((maxSessionTimeout-warningPeriod)*1000 );
      writeText(response,out,block25,block25Bytes);
      out.print((maxSessionTimeout-warningPeriod)*1000 );
      writeText(response,out,block26,block26Bytes);
      out.print((maxSessionTimeout-warningPeriod)*1000 );
      writeText(response,out,block27,block27Bytes);
      out.print((maxSessionTimeout-warningPeriod)*1000 );
      writeText(response,out,block28,block28Bytes);
      out.print(UtilBean.getToolbarPos(ctx));
      writeText(response,out,block29,block29Bytes);

	// Breadcrumb path from the top menu down to this page
	StringBuffer topButtonBar = new StringBuffer();
	// The breadcrumb is built from the current menu upward: the current page name is bold and
	// unlinked, and each parent found is put in front of it as a link followed by a separator. For
	// menus A above B above C it renders A, separator, B, separator, C.
	StringBuffer middleButtonBar = new StringBuffer();
	 TopMenu2 btnmenu = ctx.getMenu(subMenu);
	 IColorScheme scheme = ctx.getGUIContext().getColorScheme(btnmenu.getColorSchemeName());
	 topButtonBar.append( "<table cellspacing=0 cellpadding=1 border=0> <tr> " );
	 middleButtonBar.append( "<td valign='middle' nowrap style='font-size:7pt' width='100%'>" );
	 
	 	middleButtonBar.append( "<b><font color='#111111'>");
	 	middleButtonBar.append(btnmenu.getMainPageName( ctx ));
	 	middleButtonBar.append( "</font></b></td>" );
	 	
	 // Loops until a menu with no parent is reached, so the chain's depth sets the number of
	 // linked cells.
	 while ( btnmenu.getParentMenu() != null )
	 {
	 	btnmenu = btnmenu.getParentMenu();
	 	
	 	// The top-level menu shows its own name, while every other ancestor shows its main page
	 	// name.
	 	String mname = null == btnmenu.getParentMenu() ? btnmenu.getName() : btnmenu.getMainPageName( ctx );
	 	
	 	StringBuffer lastBar = middleButtonBar;
	 	middleButtonBar = new StringBuffer();
	 	middleButtonBar.append( "<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='" );
	 	middleButtonBar.append( ctx.getPageURL( btnmenu.getMainPageId() ) );
	 	middleButtonBar.append( "'><b><font color='#111111'>");
	 	middleButtonBar.append(mname);
	 	middleButtonBar.append( "</font></b></a></td>" );
	 	middleButtonBar.append( "<td valign='middle'>" + scheme.getSeparatorImgTag( ctx ) + "</td>" );
	 	
	 	// Adding the previous cells after the new one is what puts ancestors in front of their
	 	// children.
	 	middleButtonBar.append( lastBar );
	 }	
	 topButtonBar.append( middleButtonBar );
	 topButtonBar.append( "</tr></table>" );

writeText(response,out,block30,block30Bytes);

	// The bookmark script is emitted only for pages flagged as addable or bookmarkable; curlstr is
	// escaped for JavaScript because it goes inside a single-quoted JS string argument.
	if( ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu) )
	{
		String curlstr = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">";
		curlstr += "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">";
		curlstr += ctx.getPageTitle(subMenu);
		curlstr += "</td></a>";
		
	  writeText(response,out,block31,block31Bytes);
	  out.print(ctx.getPageId(subMenu));
	  writeText(response,out,block32,block32Bytes);
	  out.print(subMenu);
	  writeText(response,out,block33,block33Bytes);
	  out.print(StringUtils.escapeForJS(curlstr));
	  writeText(response,out,block34,block34Bytes);

	}
writeText(response,out,block35,block35Bytes);
out.print(topButtonBar.toString());
writeText(response,out,block36,block36Bytes);

	// Carries the numeric page id and the page id string as hidden inputs next to the header
	// markup.
	out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
    out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
			   ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

        ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

        // An invalid context, set by the access check above, replaces the whole body with a
        // warning; valid is then set back to true so the flag does not carry over into the next
        // request of the session.
        if (!ctx.isValid())
        {
          out.println( ctx.getGUIContext().getLook().startParagraph(  subMenu,
                                                                      ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString() , -1));
          out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>"); 
          out.println(ctx.getGUIContext().getLook().endParagraph());
          ctx.setValid(true);
        }
        else 
        {

      writeText(response,out,block37,block37Bytes);
      out.print( StringUtils.escapeForJS( ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
      writeText(response,out,block38,block38Bytes);
      out.print( StringUtils.escapeForJS( ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
      writeText(response,out,block39,block39Bytes);
      out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false" );
      writeText(response,out,block40,block40Bytes);
      // The client-side length check is skipped only when the configured default locale is ja_JP.
      out.print( 
		 Const.DEFAULT_LOCALE.equals( "ja_JP" ) ? "true" : "false" );
      writeText(response,out,block41,block41Bytes);
      writeText(response,out,block1,block1Bytes);

// Body setup: event lookup, usage name conversion and the per-row fields array all share the same
// four-column layout.
DisplayCmpEvents event = new DisplayCmpEvents(ctx);
// Must equal the number of heads and fields entries, and it is the column count handed to
// TableBean.
int num_field = 4;
String fields[] = new String[num_field];
String heads[] = new String[num_field];
CountUsage change = new CountUsage(ctx);
Vector type = new Vector();
String[] usgEvtMap = UsageXML.usgEvtMap;

//get form value
String cmp=StringUtils.checkString(req.getParameter("company"), "");
String usage_month = StringUtils.checkString(req.getParameter("usage_month"), "");
String usage_year = StringUtils.checkString(req.getParameter("usage_year"), "");
String unit = StringUtils.checkString(req.getParameter("unit"), "");
// The default -1 means no usage was chosen; the event type list then stays empty and the table
// renders with no rows.
String usage = StringUtils.checkString(req.getParameter("usage"), "-1");
// The converted name, not the raw parameter, is what getEvtVector uses to find event types.
String change_usage = change.reChangeName(usage);

// The company id starts from the cmpid parameter as resolved by Companies.check.
String cmpiduse = req.getParameter("cmpid");
int new_cmpid = Companies.check(cmpiduse);
// get company id from company code
GenSecCmpCompany cc = GenSecCmpCompanyTable.getByCode(ctx, cmp);
// A company found by the code in the company parameter overrides the id taken from cmpid.
if(cc!=null){
	new_cmpid=cc.getCompanyId();
}


		  //get the event types for the selected usage
		  if (!usage.equals("-1"))
		  {
			type = event.getEvtVector(change_usage);
		  }


		  //set fields value

		  heads[0] = "Event Name";
		  heads[1] = "User Name";
		  heads[2] = "Time Stamp";
		  heads[3] = "Description";

		  // Created with the four headings; rows are added to it in the loop below and rendered
		  // after the loop.
		  TableBean tabb = new TableBean(req,
							  ctx,
							  subMenu,
							  "Market Place Attributes",
							  num_field,
							  heads,null,"");

		 // The back link returns to the usage page with doit=get_cmp_usage and the same company,
		 // month, year, unit and usage values, so that page can rebuild the view the user came
		 // from; each value is escaped for its single-quoted attribute.
		 BackLink backlink = new BackLink(req).addNewLink(Tools.getURL(ctx,ResourceList.PAGE_OBJ_USAGE),
						  " Main",
						  "<input type=hidden name=doit value=get_cmp_usage>" +
						  "<input type=hidden name=company value=\'" + escapeAttr(cmp) +
						  "\'>" +
						  "<input type=hidden name=usage_month value=\'" +
						  escapeAttr(usage_month) + "\'>" +
						  "<input type=hidden name=usage_year value=\'" +
						  escapeAttr(usage_year) + "\'>" +
						  "<input type=hidden name=unit value=\'" + escapeAttr(unit) +
						  "\'>" +
						  "<input type=hidden name=usage value=\'" + escapeAttr(usage) +
						  "\'>");

      // Opens the form and puts the back link's hidden fields inside it.
      writeText(response,out,block42,block42Bytes);
      out.print( backlink.getIntoForm() );
      writeText(response,out,block2,block2Bytes);


	  // Runs one query per event type for the resolved company and adds one table row per returned
	  // record.
	  for (int i = 0; i < type.size(); i++)
	  {
		String[][] name = QueryExec.getFromUsgScu(ctx, new_cmpid, (String)type.elementAt(i));

		for (int j = 0; j < name.length; j++)
		{
		// Column 0 of each record holds the event name, which is converted for display; columns 4,
		// 1 and 2 fill the user name, time stamp and description.
		String value = change.change(name[j][0]);

		// Each cell is padded with non-breaking spaces, and the same fields array is refilled for
		// every record before addRow is called.
		fields[0] = "&nbsp; " + value + " &nbsp;";
		fields[1] = "&nbsp; " + name[j][4] + "&nbsp; ";
		fields[2] = "&nbsp; " + name[j][1] + "&nbsp; ";
		fields[3] = "&nbsp; " + name[j][2] + "&nbsp; ";

		tabb.addRow(fields);
		}
	  }

	  // Writes all the collected rows at once, after every query has finished.
	  out.println(tabb.displayTable());
	  out.println("<br>");
	writeText(response,out,block43,block43Bytes);
      out.print(backlink.displayBackTable(ctx));
      writeText(response,out,block1,block1Bytes);
      out.print( TableBean.displayForm(ctx, req,subMenu) );
      writeText(response,out,block2,block2Bytes);

        		writeText(response,out,block1,block1Bytes);
  writeText(response,out,block1,block1Bytes);
  writeText(response,out,block1,block1Bytes);
  writeText(response,out,block44,block44Bytes);


        } // End of main processing
        // Also reached after the no-privilege warning, so the body section of the performance log
        // is closed on both branches.
        ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
	    
   
      writeText(response,out,block45,block45Bytes);

      // The timing is wrapped so that a failure only prints a stack trace and the rest of the
      // footer is still written. For example, a 120 ms render appends [Server (ms): 120] to
      // sPerformance.
      try{
        loginTimer.stop();
        out.println("sPerformance += \"[Server (ms): "+ loginTimer.getDiff() + "]\";");
        AustinPerformance.update(subMenu, loginTimer.getDiff());
      }catch(Throwable th){
        th.printStackTrace();	    
      }
    
      writeText(response,out,block46,block46Bytes);
out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));    
      writeText(response,out,block47,block47Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block1,block1Bytes);
      writeText(response,out,block2,block2Bytes);
      writeText(response,out,block1,block1Bytes);
          
      } // end of try
      catch( Throwable th )
      {
			// The default error output is a script that sends the top window to the static error
			// page, passing the user's locale setting, or an empty value when none is stored.
			String lang = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
	    StringBuffer errorScript = new StringBuffer();
	    errorScript.append("<script language=\"JavaScript\">\n" +
            "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) +
	    			"?locale=" + lang +
            "\"\n" +
            "</script>\n");

	    try {
	      	// Only exceptions that are not AustinException are logged here.
	      	if( !(th instanceof AustinException) )
            {
                Logger log4j = Logger.getLogger("jsp.footer");
                log4j.error("Not an AustinException", th);
            }

	    	// When exception_visible is "true" and ctx.isAustin() is true, the redirect script is
	    	// replaced by the stack trace shown through UtilBean.showError.
	    	if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
	    	{
	                    CharArrayWriter cw = new CharArrayWriter(1000);
	                    PrintWriter pw = new PrintWriter(cw);
	                    th.printStackTrace(pw);
	                    String message = cw.toString();
	                    String display = UtilBean.showError(ctx, message);
	                    errorScript = new StringBuffer(display);
			    pw.close();
			}
	    } catch (Throwable t) {
	    }
			finally
	    {
	    	// The finally block prints errorScript even when building the error display threw, so
	    	// the client always gets either the redirect or the trace.
	    	out.println(errorScript.toString());
	    }
      } // end of catch
      finally {
        
        // Database and performance cleanup always runs: clean up, close the page section, switch
        // to a transaction, dump the log for a profile id, show the optional profile link, then
        // commit; any failure along the way rolls back, and cleanUp runs again last in every case.
        try {
          ctx.getDBContext().cleanUp();
          ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
          ctx.getDBContext().useTransaction();
          int profileId = ctx.getPerfLog().dump();
          try
          {
		         // The profile link is shown only when the PERF_POPUP session attribute is
		         // present; errors while showing it are logged and do not stop the commit.
		         Object popupAllowedObj = ctx.getSessionContext().getFromSession("PERF_POPUP");
			
		       if( popupAllowedObj!=null && displaypopup )
		         {
		         	
		           // append link to Profiling Info
		          StringBuilder buffer = new StringBuilder();
			   // Builds the profile analysis URL with the id returned by dump. For example, id 42
			   // gives the analysis page URL followed by ?profile_id=42.
			   buffer.append(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)).append("?profile_id=");
			   buffer.append(profileId);
				
			   String str = UtilBean.getSubmitButtonJS
				(
				ctx,"<b><u> Page Profile </u></b>",
				"onClick=\"openTrigoPopupWin('" + buffer.toString() + "'); return false;\"",
			false,
			null
				);

		         	out.println(UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + str));	         	
		         }  
              
          } catch( Throwable th )
          {
            Logger log4j = Logger.getLogger("jsp.footer");
            log4j.error("Could not display popup", th);
          }

          ctx.getDBContext().commit();
          
        }
       	catch (Throwable e)
        {
          ctx.getDBContext().rollback();
          e.printStackTrace();
          Logger log4j = Logger.getLogger("jsp.footer");
          log4j.error("Performance: rollback", e);
        }
        finally
        {
		      ctx.getDBContext().cleanUp();
		    }
        // Matches registerJSP and runs whether the body succeeded or threw.
        FuzaoThread.unregisterThread();
      }

      
      // A forward URL set on the GUI context while the page was running takes priority over the
      // rendered output; the page is discarded and the request is forwarded instead.
      if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
      {
           StringBuffer jspForwardURL = new StringBuffer("");
 		       
           // The stored parameters become the query string: the first gets ? and the rest &, so
           // {a=1, b=2} gives ?a=1&b=2, in the map's iteration order and with names and values
           // appended as they are.
           HashMap paramsMap = ctx.getGUIContext().getJSPForwardParams();
           if( paramsMap != null && paramsMap.size() > 0 )
           {

             int countParams = 0;
			
             Iterator iter = paramsMap.entrySet().iterator();
			
             while( iter.hasNext())
             {
                Map.Entry entry = (Map.Entry) iter.next();
                String paramName = (String) entry.getKey() ;
                String paramValue = (String) entry.getValue() ;
                
                if( countParams == 0 )
                {
                    jspForwardURL.append("?" + paramName +"=" +paramValue + "") ;
                }
				else
                {
                    jspForwardURL.append("&" + paramName +"=" +paramValue + "") ;
                }				
                countParams ++;
			
			 }
		   }
		
		    // Re-read the query string's UTF-8 bytes as ISO8859-1 characters
		    String strJspForwardURL = ctx.getGUIContext().getJSPForwardURL()+ 
			new String(jspForwardURL.toString().getBytes("UTF-8"),"ISO8859-1");
		   
		    // Clearing the stored URL keeps a later request in this session from forwarding again.
		    ctx.getGUIContext().setJSPForwardURL(null);
		    
			// Drops the buffered page output so the forward target starts from an empty response.
			out.clear();
            
		    pageContext.forward(strJspForwardURL);

		return;
     }

		    writeText(response,out,block1,block1Bytes);
    writeText(response,out,block1,block1Bytes);
    writeText(response,out,block1,block1Bytes);
    }
    catch(Throwable t){
      // SkipPageException ends the page without error handling; any other Throwable first unwinds
      // pushed body writers back to the base writer and releases tags, and is then handed to the
      // page context's exception handling.
      if (!(t instanceof SkipPageException)){
        while (out != null && out != writer){
          out = pageContext.popBody();
        }
        
    releaseTags(activeTag);
        pageContext.handlePageException(t);
      }
    }

  }
}
