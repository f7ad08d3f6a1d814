/*
 * Renders an HTML screen for editing the parameters of one page instance, with a form that posts
 * the edited values to the save-params page. _jspService writes fixed markup chunks through
 * writeText and fills in values from the session's AustinContext between them. The request path
 * runs in this order. It gets or creates the context. It forwards to login when the user is not
 * signed in. It checks view privilege and writes the header, session time-out script and
 * breadcrumbs. It then writes either the edit form built by EditParams or a warning, and finally
 * the footer with timings. Failures inside the page are turned into a redirect script. A finally
 * block always closes the performance log and commits or rolls back the database context, and a
 * forward URL left in the GUI context is followed last.
 */
package jsp_servlet._ccd_customization;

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
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.customization.common.EditParams;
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
 * Compiled JSP page that edits the parameters of a page instance.
 */
public final class __edit_params extends JspBase implements StaleIndicator {

  /**
   * Cleared by getBytes when originalEncoding cannot be encoded. It must be declared before the
   * block fields: static initializers run in textual order, so if it came after them it would be
   * reset to true after a failed getBytes.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Charset the blockNBytes arrays are encoded in. writeText uses those bytes only while the
   * response charset still counts as this one in hasEncodingChanged.
   */
  private static final String originalEncoding = "ISO-8859-1";
  
  /**
   * Each blockN string is a fixed piece of page markup paired with blockNBytes, its pre-encoded
   * form. _jspService emits them strictly in sequence, so the HTML and script text is often split
   * mid-statement and finished by the value printed next.
   */
  private static final java.lang.String  block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of ExampleVendor\n- 5724-I68\n-\n- (C) Copyright ExampleVendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with ExampleVendor.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Built by getBytes during class initialization. It is null if the encoding failed, which is
   * safe only because writeText checks encodedBytesOk before touching any byte array.
   */
  private static final byte [] block0Bytes = getBytes(block0);
  private static final java.lang.String  block1 = "\n";
  private static final byte [] block1Bytes = getBytes(block1);
  private static final java.lang.String  block2 = "\n\n";
  private static final byte [] block2Bytes = getBytes(block2);
  private static final java.lang.String  block3 = "\n\n\n";
  private static final byte [] block3Bytes = getBytes(block3);
  private static final java.lang.String  block4 = "\n<html ";
  private static final byte [] block4Bytes = getBytes(block4);
  private static final java.lang.String  block5 = " dir=\"RTL\" ";
  private static final byte [] block5Bytes = getBytes(block5);
  private static final java.lang.String  block6 = ">\n";
  private static final byte [] block6Bytes = getBytes(block6);
  private static final java.lang.String  block7 = "<!-- \n-- ExampleVendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright ExampleVendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with ExampleVendor.\n-->\n";
  private static final byte [] block7Bytes = getBytes(block7);
  private static final java.lang.String  block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte [] block8Bytes = getBytes(block8);
  private static final java.lang.String  block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte [] block9Bytes = getBytes(block9);
  /**
   * block10 ends inside an open td tag, and _jspService prints fontStyle right after it. When the
   * GB18030 setting is off that value is empty, and block11 then closes the tag.
   */
  private static final java.lang.String  block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private static final byte [] block10Bytes = getBytes(block10);
  private static final java.lang.String  block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte [] block11Bytes = getBytes(block11);
  private static final java.lang.String  block12 = "\n\n<html ";
  private static final byte [] block12Bytes = getBytes(block12);
  private static final java.lang.String  block13 = ">\n<head>\n<title>";
  private static final byte [] block13Bytes = getBytes(block13);
  private static final java.lang.String  block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte [] block14Bytes = getBytes(block14);
  private static final java.lang.String  block15 = "\">\n\n";
  private static final byte [] block15Bytes = getBytes(block15);
  private static final java.lang.String  block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
  private static final byte [] block16Bytes = getBytes(block16);
  private static final java.lang.String  block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private static final byte [] block17Bytes = getBytes(block17);
  /**
   * block18 through block27 form one session time-out script. Each split point marks where
   * _jspService prints the warning delay in milliseconds or the localized time-out message, so the
   * order of those prints must match the block order exactly.
   */
  private static final java.lang.String  block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte [] block18Bytes = getBytes(block18);
  private static final java.lang.String  block19 = ")\n        {\n            if (window.confirm(\"";
  private static final byte [] block19Bytes = getBytes(block19);
  private static final java.lang.String  block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte [] block20Bytes = getBytes(block20);
  private static final java.lang.String  block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte [] block21Bytes = getBytes(block21);
  private static final java.lang.String  block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte [] block22Bytes = getBytes(block22);
  private static final java.lang.String  block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte [] block23Bytes = getBytes(block23);
  private static final java.lang.String  block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte [] block24Bytes = getBytes(block24);
  private static final java.lang.String  block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte [] block25Bytes = getBytes(block25);
  private static final java.lang.String  block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte [] block26Bytes = getBytes(block26);
  private static final java.lang.String  block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte [] block27Bytes = getBytes(block27);
  private static final java.lang.String  block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private static final byte [] block28Bytes = getBytes(block28);
  private static final java.lang.String  block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte [] block29Bytes = getBytes(block29);
  private static final java.lang.String  block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte [] block30Bytes = getBytes(block30);
  private static final java.lang.String  block31 = "\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte [] block31Bytes = getBytes(block31);
  /**
   * block31 to block34 wrap the page id, the numeric subMenu and a JS-escaped link into a call to
   * addLink on the left frame's LastVisitedModule. They are emitted only for addable or
   * bookmarkable pages.
   */
  private static final java.lang.String  block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte [] block32Bytes = getBytes(block32);
  private static final java.lang.String  block33 = "', '";
  private static final byte [] block33Bytes = getBytes(block33);
  private static final java.lang.String  block34 = "');\n           }\n        }\n    }\n";
  private static final byte [] block34Bytes = getBytes(block34);
  private static final java.lang.String  block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte [] block35Bytes = getBytes(block35);
  private static final java.lang.String  block36 = "\";\n    }\n}\n\n</script>\n\n";
  private static final byte [] block36Bytes = getBytes(block36);
  private static final java.lang.String  block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private static final byte [] block37Bytes = getBytes(block37);
  private static final java.lang.String  block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
  private static final byte [] block38Bytes = getBytes(block38);
  private static final java.lang.String  block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private static final byte [] block39Bytes = getBytes(block39);
  private static final java.lang.String  block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private static final byte [] block40Bytes = getBytes(block40);
  private static final java.lang.String  block41 = ";\n\n</script>\n";
  private static final byte [] block41Bytes = getBytes(block41);
  /**
   * block42 to block45 open the per_form form. The action URL, the escaped page_id and the numeric
   * instance_id are printed between them, and the form submits through setupForSubmit in the
   * browser.
   */
  private static final java.lang.String  block42 = "\n\n<form method=\"post\" name=\"per_form\" action=\"";
  private static final byte [] block42Bytes = getBytes(block42);
  private static final java.lang.String  block43 = "\" onSubmit='return setupForSubmit()'>\n    <input type=\"hidden\" name=\"__page_id__\" value=\"";
  private static final byte [] block43Bytes = getBytes(block43);
  private static final java.lang.String  block44 = "\">\n    <input type=\"hidden\" name=\"__instance_id__\" value=\"";
  private static final byte [] block44Bytes = getBytes(block44);
  private static final java.lang.String  block45 = "\">\n    <p>\n        <table border=0 valign=top cellspacing=0 cellpadding=2 width='100%'>\n        <tr><td align=center>\n\n        ";
  private static final byte [] block45Bytes = getBytes(block45);
  private static final java.lang.String  block46 = "\n\n                </td></tr>\n                <tr><td align=center>\n\n        ";
  private static final byte [] block46Bytes = getBytes(block46);
  private static final java.lang.String  block47 = "\n\n        </td></tr>\n        </table>\n    </p>\n</form>\n\n";
  private static final byte [] block47Bytes = getBytes(block47);
  private static final java.lang.String  block48 = "\n\n\n<!-- start footer -->\n\n";
  private static final byte [] block48Bytes = getBytes(block48);
  private static final java.lang.String  block49 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte [] block49Bytes = getBytes(block49);
  private static final java.lang.String  block50 = "\n// alert(sPerformance);\n</script>\n\n";
  private static final byte [] block50Bytes = getBytes(block50);
  private static final java.lang.String  block51 = "\n\n</body>\n</html>\n";
  private static final byte [] block51Bytes = getBytes(block51);
   
  /**
   * The ResourceList page key for this screen. Every lookup in _jspService keys off it, including
   * page URL and id, view privilege, title, menu, activity log and performance figures.
   */
  static int subMenu = ResourceList.PAGE_OBJ_EDIT_PARAMS;

  static final String cvsHeader   = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_customization/edit_params.jsp#1 $";
  static final String cvsTagName  = "$Name:  $";


  /**
   *  Function mapper for JSPX functions
   */
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
 

  /**
   * Walks from the given tag up through getParent to the root, calling release on each classic Tag
   * and ignoring anything it throws. SimpleTag instances are only stepped over. A null argument
   * returns at once.
   */
  private static void releaseTags(JspTag tag)
  {
    JspTag tmp = tag;
    while (tmp != null)
    {
      // The parent is read before release is called, because releasing a classic tag may clear its
      // parent reference.
      if (tmp instanceof Tag)
      {
        Tag t = (Tag)tmp;
        tmp = t.getParent();
        try
        {
          t.release();
        }
        catch (Exception e) {}
      }
      else
      {
        tmp = ((SimpleTag)tmp).getParent();
      }
    }
  }

  /**
   * Asks the servlet context, cast to the container's StaleChecker, whether this page or any of
   * its included fragments needs reloading.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
  }

  /**
   * Returns true as soon as the page itself or any one of the listed include fragments reports
   * stale, and false only when all of them are current. Adding an include to the page means adding
   * a matching check here.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/ccd_customization/edit_params.jsp", 1196976796000L,
                                "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L,
                                "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L,
                                "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L,
                                "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L,
                                "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L,
                                "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    return false;
  }

  /**
   * Writes one markup chunk. It takes the fast path of pre-encoded bytes only when encoding at
   * class load succeeded and the response charset still matches, and otherwise prints the string
   * so the writer encodes it in the current charset.
   */
  private static void writeText(ServletResponse response, JspWriter out, String text, byte[] data) throws IOException {
    if (encodedBytesOk && !hasEncodingChanged(response))
      ((ByteWriter)out).write(data, text);
    else
      out.print(text);
  }

  /**
   * Returns false for ISO-8859-1, Cp1252, ISO8859_1, ASCII or originalEncoding. Any other charset,
   * including a null one, returns true and forces writeText to print text instead of bytes.
   */
  private static boolean hasEncodingChanged(ServletResponse response){
    String encoding = response.getCharacterEncoding();
    if("ISO-8859-1".equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) ||
       "ASCII".equals(encoding)) // special case for popular encodings
      return false;
    else if(originalEncoding.equals(encoding))
      return false;
    else
      return true;
  }

  /**
   * Encodes with originalEncoding. On failure it records that in encodedBytesOk and returns null
   * rather than throwing, so class initialization still completes.
   */
  private static byte[] getBytes(String text) {
    try  {
      return text.getBytes(originalEncoding);
    } catch(UnsupportedEncodingException usx) {
      encodedBytesOk = false;
      return null;
    }
  }

  // Escapes text for use inside an HTML attribute value
  private static String escapeHtml(String text) {
    // A null input gives null back, and printing that through a JspWriter writes the text "null".
    if (text == null) {
      return null;
    }
    // Escapes the five characters that could end an attribute value or open a tag, one character
    // at a time. For example, a"b<c becomes a&quot;b&lt;c, and every other character is copied
    // unchanged.
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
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
   * Entry point for every request. Steps that depend on the security context must stay after the
   * login forward, and the database commit and performance dump must stay in the inner finally so
   * they run even when rendering fails.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException 
  {

    getServletConfig().getServletContext();
    JspTag rootTag = null;

    __edit_params page = this;
    // Arguments are no error page URL, session required, an 8192-character buffer and auto-flush.
    // The later out.clear calls before a forward only work while output is still inside that
    // buffer.
    PageContext pageCtx = JspFactory.getDefaultFactory().getPageContext( this, request, response,
        /*errorPageURL*/null, true, 8192, true );
    // Declares the same charset the static blocks were pre-encoded in, which keeps writeText on
    // its byte path.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageCtx.getOut();
    // Remembers the page's base writer so the outer catch can pop any nested body writers back to
    // it.
    final JspWriter initOut = out;
    // Creates the session if needed, because the AustinContext is kept in session scope.
    HttpSession session = request.getSession(true);

    try {
      writeText(response, out, block0, block0Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block2, block2Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block3, block3Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block2, block2Bytes);
      // Response headers are set here, before any dynamic output, while the response is still
      // uncommitted.
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      writeText(response, out, block2, block2Bytes);
      writeText(response, out, block3, block3Bytes);

      AustinContext context;
      // Locking the session makes the check and create step atomic, so two concurrent first
      // requests in one session cannot each store their own AustinContext.
      synchronized (session) {
        context = (AustinContext) pageCtx.getAttribute("ctx", PageContext.SESSION_SCOPE);
        if (context == null) {
          context = new AustinContext();
          pageCtx.setAttribute("ctx", context, PageContext.SESSION_SCOPE);
        }
      }

      writeText(response, out, block4, block4Bytes);
      // In a bidi locale the html tag gets dir="RTL". The same test is repeated for the second
      // html tag and for the isBidiUser script flag.
      if (LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())) {
        writeText(response, out, block5, block5Bytes);
      }
      writeText(response, out, block6, block6Bytes);

      // All parameter reads below go through this wrapper rather than the raw request.
      HttpServletRequest currentRequest = new FuzaoRequest(request);
      boolean showProfilePopup = true;
      // The presence of trigo_login makes the context initialize itself from the request
      // parameters before the sign-in check below.
      String trigoLogin = StringUtils.checkString(currentRequest.getParameter("trigo_login"), null);
      if (null != trigoLogin) {
        context.initializeContextFromRequest(currentRequest);
      }

      // Not signed in: remember where to return and forward to the login page
      if (!context.getSecurityContext().isValid()) {
        // The current URI and query string are kept for return only when this request carried
        // trigo_login or the page is the secure invoker page. Otherwise the stored forward URL is
        // cleared with null.
        String forwardUri = (null != trigoLogin || subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER)
            ? currentRequest.getRequestURI() + "?" + currentRequest.getQueryString()
            : null;
        context.getGUIContext().setJSPForwardURL(forwardUri);
        writeText(response, out, block1, block1Bytes);
        // Discards everything buffered so far, since a forward needs an uncommitted response with
        // no page output in front of the login page.
        out.clear();
        String loginUrl = Tools.getURL(context, ResourceList.PAGE_OBJ_ENTER_LOGIN);
        String[][] forwardParams = new String[0][];
        String encoding = currentRequest.getCharacterEncoding();
        if (encoding == null) {
          encoding = "ISO-8859-1";
        }
        if (forwardParams.length == 0) {
          // The page ends here for users who are not signed in; nothing after this point runs.
          pageCtx.forward(loginUrl);
          return;
        }
        pageCtx.forward(HttpParsing.makeURI(loginUrl, forwardParams, encoding));
        return;
      }

      try {
        // Registers this page for the current thread, paired with FuzaoThread.unregisterThread in
        // the outer finally.
        FuzaoThread.registerJSP(context.getPageURL(subMenu));
        // The per-request performance log is reset, then the outermost Page:: section is opened.
        // It is closed in the finally, where the log is also dumped.
        context.getPerfLog().reset();
        context.getPerfLog().begin("Page::" + context.getPageURL(subMenu));

        // The view privilege is looked up by name as the page id plus "__view". For example, a
        // page id X maps to action "X__view".
        int objectActionId = ObjectActionInfo.getObjectActionId(context.getPageId(subMenu) + "__view");
        boolean hasViewPrivilege = context.getSecurityContext().hasAccess(objectActionId);
        // The enterprise page and any action ending in PANE__view or SERVER__view count as
        // viewable whatever hasAccess returned.
        if ((ObjectActionInfo.getObjectActionName(objectActionId)).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || 
            ((ObjectActionInfo.getObjectActionName(objectActionId)).endsWith("PANE__view")) || 
            ((ObjectActionInfo.getObjectActionName(objectActionId)).endsWith("SERVER__view"))) {
          hasViewPrivilege = true;
        }
        // Access is denied only when view privilege is missing and the page is none of the listed
        // exempt pages, such as the no-privilege, sign-out, renderer or workflow-step pages.
        boolean isDenied = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
           && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
           && !hasViewPrivilege
           && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
           && subMenu != ResourceList.PAGE_OBJ_RENDERER
           && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
           && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
        // A page flagged for Austin users only is also refused to a user for whom
        // context.isAustin() is false.
        boolean isAustinOnly = (context.getPageAustinOnlyFlag(subMenu) && !context.isAustin());
        // Pages whose id starts with "HELP_" are never marked invalid. Otherwise the context is
        // marked invalid, which later swaps the edit form for a warning.
        if ((isDenied || isAustinOnly) && context.getPageId(subMenu).indexOf("HELP_") != 0) { 
          context.setValid(false);
        }
        // Records this page as the current submenu before any header or menu output that reads it.
        context.getGUIContext().setCurrentSubMenu(subMenu);
        
        int companyId = context.getCompanyId();
        writeText(response, out, block2, block2Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block7, block7Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block8, block8Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);

        // GB18030 support needs an explicit font for the popup text
        String fontStyle = "";
        // The setting defaults to "off", and only the exact value "on" adds the font style.
        if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
          fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
        }
        writeText(response, out, block9, block9Bytes);
        writeText(response, out, block10, block10Bytes);
        out.print(fontStyle);
        writeText(response, out, block11, block11Bytes);

        AustinTimer timer = new AustinTimer();

        // A "locale" parameter of the form language_country_variant overrides the user's locale
        String localeParam = currentRequest.getParameter("locale");
        // The parameter is ignored when absent, empty or the literal "null". Otherwise it replaces
        // the user's locale for the rest of this request and the session.
        if (null != localeParam && !localeParam.equals("") && !localeParam.equals("null")) {
          String country = "";
          String language = "";
          String variant = "";
          // Splits on underscores into up to three parts. For example, fr_CA gives language fr and
          // country CA with an empty variant. StringTokenizer skips empty tokens, so _US gives
          // language US.
          StringTokenizer tokenizer = new StringTokenizer(localeParam, "_");
          if (tokenizer.hasMoreTokens()) {
            language = tokenizer.nextToken();
            if (tokenizer.hasMoreTokens()) {
              country = tokenizer.nextToken();
              if (tokenizer.hasMoreTokens()) {
                variant = tokenizer.nextToken();
              }
            }
          }
          context.getLocaleContext().setLocale(new Locale(language, country, variant));
        }

        // Log the page visit when user activity logging is enabled
        if ((1 & context.getSecurityContext().getLogFlag()) == 1) {
          int userId = context.getSecurityContext().getUserId();
          // For Austin users the activity is logged against the working company read earlier from
          // context.getCompanyId. For other users it uses the company stored in the security
          // context.
          int logCompanyId = context.isAustin() ? companyId : context.getSecurityContext().getCompanyId();
          // The activity record is written only when bit 1 of the user's log flag is set. For
          // example, flag 3 logs and flag 2 does not.
          GenSecLogUseractivityTable.insert(context,
              new GenSecLogUseractivity(userId, logCompanyId, subMenu, new Date()));
        }
        // The header section is timed from here until its end call just before the body.
        context.getLocalContext().setPage(subMenu);
        context.getPerfLog().begin("Page::Header::" + context.getPageURL(subMenu));
        // A display_look parameter rebuilds the GUI look before the stylesheet, fonts and
        // look-based markup are written.
        if (null != currentRequest.getParameter("display_look")) {
          context.getGUIContext().buildLook(currentRequest.getParameter("display_look"));
        }

        writeText(response, out, block12, block12Bytes);
        if (LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())) {
          writeText(response, out, block5, block5Bytes);
        }
        writeText(response, out, block13, block13Bytes);
        out.print(Tools.displayTitle(context, subMenu));
        writeText(response, out, block14, block14Bytes);
        out.print(Const.CHARSET_VALUE);
        writeText(response, out, block15, block15Bytes);
        out.print(UtilBean.getHeadFont());
        writeText(response, out, block16, block16Bytes);
        writeText(response, out, block17, block17Bytes);
        writeText(response, out, block2, block2Bytes);
        out.print(context.getGUIContext().getLook().getStyleSheet());
        writeText(response, out, block2, block2Bytes);
        out.print(UtilBean.getAppFont(context));
        writeText(response, out, block2, block2Bytes);

        // The session time-out warning is shown when a sixth of the interval is left
        int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
        // Sets when the time-out warning appears. With the default of 1800 seconds,
        // warningInterval is 300, the script timers get (1800 - 300) * 1000 = 1500000 ms, and the
        // message states 300 / 60 = 5 minutes.
        int warningInterval = maxInactiveInterval / 6;
        writeText(response, out, block18, block18Bytes);
        // The same delay is printed at every split of the time-out script. It is used as the
        // threshold, as the retry delay after a confirm, and as the base of the remaining-time
        // delay.
        out.print((maxInactiveInterval - warningInterval) * 1000);
        writeText(response, out, block19, block19Bytes);
        // Integer division makes the minute count round down. For example, a 1000-second interval
        // gives a 166-second warning, which the message reports as 2 minutes.
        out.print(context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{warningInterval / 60 + ""}));
        writeText(response, out, block20, block20Bytes);
        out.print((maxInactiveInterval - warningInterval) * 1000);
        writeText(response, out, block21, block21Bytes);
        out.print((maxInactiveInterval - warningInterval) * 1000);
        writeText(response, out, block22, block22Bytes);
        out.print((maxInactiveInterval - warningInterval) * 1000);
        writeText(response, out, block23, block23Bytes);
        out.print(context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{warningInterval / 60 + ""}));
        writeText(response, out, block24, block24Bytes);
        out.print((maxInactiveInterval - warningInterval) * 1000);
        writeText(response, out, block25, block25Bytes);
        out.print((maxInactiveInterval - warningInterval) * 1000);
        writeText(response, out, block26, block26Bytes);
        out.print((maxInactiveInterval - warningInterval) * 1000);
        writeText(response, out, block27, block27Bytes);
        out.print((maxInactiveInterval - warningInterval) * 1000);
        writeText(response, out, block28, block28Bytes);
        out.print(UtilBean.getToolbarPos( context ));
        writeText(response, out, block29, block29Bytes);

        // Breadcrumb path from the root menu down to the current page
        StringBuffer breadcrumbs = new StringBuffer();
        StringBuffer path = new StringBuffer();
        // Starts from this page's menu, whose colour scheme supplies the separator image used
        // between every breadcrumb cell.
        TopMenu2 menu = context.getMenu(subMenu);
        IColorScheme colorScheme = context.getGUIContext().getColorScheme(menu.getColorSchemeName());
        breadcrumbs.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
        path.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
        path.append("<b><font color='#111111'>");
        path.append(menu.getMainPageName(context));
        path.append("</font></b></td>");
        // Each parent's linked cell and separator are put in front of the text built so far. For
        // menus A > B > C viewed on C, the result reads A, separator, B, separator, C, and only C
        // is unlinked.
        while (menu.getParentMenu() != null) {
          menu = menu.getParentMenu();
          // The top menu, which has no parent, is labelled by getName. Intermediate menus use
          // their main page name.
          String menuName = null == menu.getParentMenu() ? menu.getName() : menu.getMainPageName(context);
          StringBuffer rest = path;
          path = new StringBuffer();
          path.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
          path.append(context.getPageURL(menu.getMainPageId()));
          path.append("'><b><font color='#111111'>");
          path.append(menuName);
          path.append("</font></b></a></td>");
          path.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(context) + "</td>");
          path.append(rest);
        }
        // The finished path is later injected into the parent document's path_of_active_page
        // element by block35.
        breadcrumbs.append(path);
        breadcrumbs.append("</tr></table>");

        writeText(response, out, block30, block30Bytes);

        // The My Links registration script is emitted only for pages flagged as addable or
        // bookmarkable.
        if (context.getPageAddFlag(subMenu) ||
            context.getPageBookmarkableFlag(subMenu))
        {
          String mylinksEntry = "<a class=popupMenu target=rightframe href=\"" +
              context.getPageURL(subMenu) + "\">" +
              "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
              context.getPageTitle(subMenu) + "</td></a>";

          writeText(response, out, block31, block31Bytes);
          out.print(context.getPageId(subMenu));
          writeText(response, out, block32, block32Bytes);
          out.print(subMenu);
          writeText(response, out, block33, block33Bytes);
          // The anchor text is JS-escaped because it is printed inside a single-quoted JavaScript
          // string in block33 and block34.
          out.print(StringUtils.escapeForJS(mylinksEntry));
          writeText(response, out, block34, block34Bytes);
        }

        writeText(response, out, block35, block35Bytes);
        out.print(breadcrumbs.toString());
        writeText(response, out, block36, block36Bytes);
        out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
        out.println("<input type=hidden name=pageStr value='" + context.getPageId(subMenu) + "'>");

        // Closes the header timing and opens the body timing, which ends after the body or warning
        // is written.
        context.getPerfLog().end("Page::Header::" + context.getPageURL(subMenu));
        context.getPerfLog().begin("Page::Body::" + context.getPageURL(subMenu));

        // An invalid context, set by the privilege check above, shows the no-privilege warning
        // instead of the form. Validity is then restored so it does not carry over to the next
        // request on the same session context.
        if (!context.isValid())
        {
          out.println(context.getGUIContext().getLook().startParagraph(subMenu, context.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
          out.println(context.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
          out.println(context.getGUIContext().getLook().endParagraph());
          context.setValid(true);
        }
        else
        {
          writeText(response, out, block37, block37Bytes);
          out.print(StringUtils.escapeForJS(context.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));
          writeText(response, out, block38, block38Bytes);
          out.print(StringUtils.escapeForJS(context.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
          writeText(response, out, block39, block39Bytes);
          out.print(LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale()) ? "true" : "false");
          writeText(response, out, block40, block40Bytes);
          out.print(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false");
          writeText(response, out, block41, block41Bytes);
          writeText(response, out, block3, block3Bytes);

          // Missing parameters fall back to page id "0" and instance id 0. The page id is only
          // echoed into the form's hidden field, while the instance id also selects what
          // EditParams renders.
          String pageId = StringUtils.checkString(currentRequest.getParameter("page_id"), "0");
          int instanceId = StringUtils.checkInt(currentRequest.getParameter("instance_id"), 0);

          writeText(response, out, block42, block42Bytes);
          out.print(Tools.getURL(context, ResourceList.PAGE_OBJ_SAVE_PARAMS));
          writeText(response, out, block43, block43Bytes);
          // The page id comes straight from the request and sits inside a quoted attribute, so it
          // is HTML-escaped. The instance id is already an int.
          out.print(escapeHtml(pageId));
          writeText(response, out, block44, block44Bytes);
          out.print(instanceId);
          writeText(response, out, block45, block45Bytes);

          try {
            // EditParams builds the parameter fields for the instance, scoped by page key, company
            // and user. If it throws, the submit button is skipped too and only the exception text
            // is shown.
            out.println(EditParams.getScreenHTML(context,
                instanceId,
                subMenu,
                context.getCompanyId(),
                context.getSecurityContext().getUserId()));
            writeText(response, out, block46, block46Bytes);
            out.println(UtilBean.getSubmitButton(context, context.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "per_form", true, null));
          } catch (Exception ex) {
            out.println(UtilBean.showResult(context, "" + ex));
          }
          // The closing table and form markup is written whether the parameter screen succeeded or
          // failed.
          writeText(response, out, block47, block47Bytes);
          writeText(response, out, block1, block1Bytes);
          writeText(response, out, block1, block1Bytes);
          writeText(response, out, block1, block1Bytes);
          writeText(response, out, block48, block48Bytes);
        }
        context.getPerfLog().end("Page::Body::" + context.getPageURL(subMenu));
        writeText(response, out, block49, block49Bytes);

        try {
          // The server time is appended to the client script's sPerformance string and recorded
          // against subMenu. Any failure here is only printed so that the footer still renders.
          timer.stop();
          out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
          AustinPerformance.update(subMenu, timer.getDiff());
        } catch (Throwable ex) {
          ex.printStackTrace();
        }

        writeText(response, out, block50, block50Bytes);
        out.println(context.getGUIContext().getLook().displayBottomRow(subMenu));
        writeText(response, out, block51, block51Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block1, block1Bytes);
        writeText(response, out, block2, block2Bytes);
        writeText(response, out, block1, block1Bytes);
      } catch (Throwable pageError) {
        // Builds a fallback script that sends the whole window to the static error page, carrying
        // the user's locale setting, with an empty string when none is found.
        String locale = StringUtils.checkString(context.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
        String errPage = "<script language=\"JavaScript\">\n" + "top.document.location.href = \"" + Tools.getURL(context, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + locale + "\"\n" + "</script>\n";
        try {
          // exceptions that do not extend AustinException may be internal system errors, so log them
          if (!(pageError instanceof AustinException)) {
            // AustinException failures are not logged here; every other throwable is logged under
            // jsp.footer.
            Logger.getLogger("jsp.footer").error("Not an AustinException", pageError);
          }

          // show the stack trace instead of the error page when the exception_visible flag is on
          if ("true".equals(Configuration.getValue("exception_visible", "")) &&
              context.isAustin()) { 
            // A stack trace replaces the redirect only when exception_visible is exactly "true"
            // and the user is an Austin user.
            CharArrayWriter writer = new CharArrayWriter(1000);
            PrintWriter pw = new PrintWriter(writer);
            pageError.printStackTrace(pw);
            errPage = UtilBean.showError(context, writer.toString());
            pw.close();
          } 
        } catch (Throwable t) {
        } finally {
          // Whatever errPage holds is printed even if building the stack trace failed, so the user
          // always gets either the redirect or the error text.
          out.println(errPage);
        }
      } finally {
        try {
          // The inner finally runs after both success and failure. It cleans up and closes the
          // outer performance section, then switches to a transaction so the performance dump and
          // the commit that follows are covered by it.
          context.getDBContext().cleanUp();
          context.getPerfLog().end("Page::" + context.getPageURL(subMenu));
          context.getDBContext().useTransaction();

          // The id of the stored profile is reused in the link to the profile analysis page.
          int profileId = context.getPerfLog().dump();

          try
          {
            // The profile popup appears only when PERF_POPUP is present in the session. A failure
            // here is logged and does not stop the commit.
            if (null != context.getSessionContext().getFromSession("PERF_POPUP") && showProfilePopup)
            {
              String urlProfileAnalysis = Tools.getURL(context, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
              String urlButton = UtilBean.getSubmitButtonJS(context, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + urlProfileAnalysis + "'); return false;\"", false, null);
              out.println(UtilBean.showResult(context, "Profile info for " + profileId + " ready at " + urlButton));
            }
          }
          catch (Throwable th1) {
            Logger.getLogger("jsp.footer").error("Could not display popup", th1);
          }

          // Any throwable in this block rolls back instead of committing. cleanUp then runs in
          // every case.
          context.getDBContext().commit();
        } catch (Throwable th) {
          context.getDBContext().rollback();
          th.printStackTrace();
          Logger.getLogger("jsp.footer").error("Performance: rollback", th);
        } finally {
          context.getDBContext().cleanUp();
        }
        // Pairs with registerJSP made before the page body.
        FuzaoThread.unregisterThread();
      }

      // if the guicontext has a url set, then forward
      if (null != context && null != context.getGUIContext() && context.getGUIContext().isJSPForwardSet()) {
        StringBuffer sb = new StringBuffer("");
        // Parameters are joined in the HashMap's iteration order. The first gets "?" and the rest
        // "&", so a=1 and b=2 become ?a=1&b=2, or the reverse order.
        HashMap params = context.getGUIContext().getJSPForwardParams();
        if (null != params && params.size() > 0) {
          int count = 0;
          for (Map.Entry e : (Set<Map.Entry>) params.entrySet()) {
            String name = (String) e.getKey();
            String value = (String) e.getValue();
            if (count == 0) {
              sb.append("?" + name + "=" + value + "");
            } else {
              sb.append("&" + name + "=" + value + "");
            }
            count++;
          }
        }
        // Each UTF-8 byte of the query string becomes one ISO-8859-1 character. For example, é
        // becomes two characters.
        String paramList = new String(sb.toString().getBytes("UTF-8"), "ISO8859-1");
        String urlTmp = context.getGUIContext().getJSPForwardURL() + paramList;
        // The forward URL is cleared before forwarding so a later request on the same session
        // context does not forward again.
        context.getGUIContext().setJSPForwardURL(null);
        out.clear();
        pageCtx.forward(urlTmp);
        return;
      }
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
      writeText(response, out, block1, block1Bytes);
    } catch (Throwable inlineThrowable) {
      // A SkipPageException ends the page quietly. Any other throwable unwinds the writers,
      // releases tags and goes to the page context's exception handling.
      if (!(inlineThrowable instanceof SkipPageException)) {
        // Pops nested body writers until out is the original page writer again, so the error
        // output goes to the real response.
        while ((out != null) && (out != initOut)) {
          out = pageCtx.popBody();
        }
        releaseTags(rootTag);
        pageCtx.handlePageException(inlineThrowable);
      }
    }
  }
}
