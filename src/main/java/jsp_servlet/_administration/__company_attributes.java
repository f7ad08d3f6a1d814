/*
 * Renders an administration page that shows a company's localization and currency-symbol tables
 * for editing, and on a post with doit=submit_changes saves both tables before showing them again.
 * _jspService writes fixed HTML and script fragments through writeText, which sends ISO-8859-1
 * bytes prepared at class load while the response charset still matches, and prints the string
 * otherwise. A session-scoped AustinContext named ctx carries login, locale, permission, database
 * and performance-log state through every step; an invalid login forwards to the login page before
 * any body is built. A finally block always closes the database work and unregisters the thread,
 * after which a forward URL recorded in the GUI context can replace the page. _isStale and
 * _staticIsStale let the container check whether the page or its included fragments need
 * reloading.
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
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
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
 * Every field is static and shared by all requests, so per-request state lives only in locals of
 * _jspService and in the session's ctx.
 */
public final class __company_attributes extends JspBase implements StaleIndicator {
	/**
	 * Cleared for good by getBytes if any fragment cannot be encoded, after which writeText always
	 * prints strings. It must stay declared above the block fields: static initializers run in
	 * textual order, so a later "=true" would undo a failure recorded by an earlier block.
	 */
	private static boolean encodedBytesOk=true;
  /**
   * Same charset as the Content-Type header set in _jspService, so the prepared bytes match what
   * the browser is told to decode.
   */
  private static final String originalEncoding = "ISO-8859-1";

  /**
   * Each blockN string is a fixed piece of page text, and blockNBytes is its encoding in
   * originalEncoding, computed once when the class loads. _jspService writes them in a fixed
   * order, with computed values printed between them.
   */
  private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n- {COPYRIGHT-END} -->\n\n";
private static final byte[] block0Bytes = getBytes(block0);

  private static final String block1 = "\n";
private static final byte[] block1Bytes = getBytes(block1);

  private static final String block2 = "\n\n";
private static final byte[] block2Bytes = getBytes(block2);

  private static final String block3 = "\n\n\n\n";
private static final byte[] block3Bytes = getBytes(block3);

  private static final String block4 = "\n\n\n";
private static final byte[] block4Bytes = getBytes(block4);

  private static final String block5 = "\n<html ";
private static final byte[] block5Bytes = getBytes(block5);

  /**
   * Written between block5 and block7 only for bidi-region locales, so the tag becomes either
   * "<html >" or "<html  dir="RTL" >".
   */
  private static final String block6 = " dir=\"RTL\" ";
private static final byte[] block6Bytes = getBytes(block6);

  private static final String block7 = ">\n";
private static final byte[] block7Bytes = getBytes(block7);

  private static final String block8 = "<!-- \n-- Acme Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Corp.\n-->\n";
private static final byte[] block8Bytes = getBytes(block8);

  private static final String block9 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
private static final byte[] block9Bytes = getBytes(block9);

  private static final String block10 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
private static final byte[] block10Bytes = getBytes(block10);

  /**
   * The fontStyle string is printed between this block and block12, so it lands inside the td tag
   * of the popup markup that show() builds.
   */
  private static final String block11 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
private static final byte[] block11Bytes = getBytes(block11);

  private static final String block12 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
private static final byte[] block12Bytes = getBytes(block12);

  private static final String block13 = "\n\n<html ";
private static final byte[] block13Bytes = getBytes(block13);

  private static final String block14 = ">\n<head>\n<title>";
private static final byte[] block14Bytes = getBytes(block14);

  private static final String block15 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
private static final byte[] block15Bytes = getBytes(block15);

  private static final String block16 = "\">\n\n";
private static final byte[] block16Bytes = getBytes(block16);

  private static final String block17 = "\n<script src=\"/js/tools.js\"></script>\n\n";
private static final byte[] block17Bytes = getBytes(block17);

  private static final String block18 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
private static final byte[] block18Bytes = getBytes(block18);

  /**
   * Blocks 19 to 29 form the session time-out script. Each gap between them is filled with the
   * warning threshold in milliseconds or with the localized time-out message, so the numbers
   * always land in a comparison or a setTimeout delay.
   */
  private static final String block19 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n	        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n	        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[] block19Bytes = getBytes(block19);

  private static final String block20 = ")\n        {\n            if (window.confirm(\"";
private static final byte[] block20Bytes = getBytes(block20);

  private static final String block21 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] block21Bytes = getBytes(block21);

  private static final String block22 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] block22Bytes = getBytes(block22);

  private static final String block23 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[] block23Bytes = getBytes(block23);

  /**
   * The message printed after this block lands inside a JavaScript string that is itself written
   * out by document.writeln in a popup window.
   */
  private static final String block24 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
private static final byte[] block24Bytes = getBytes(block24);

  private static final String block25 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] block25Bytes = getBytes(block25);

  private static final String block26 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] block26Bytes = getBytes(block26);

  private static final String block27 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] block27Bytes = getBytes(block27);

  private static final String block28 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] block28Bytes = getBytes(block28);

  private static final String block29 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
private static final byte[] block29Bytes = getBytes(block29);

  private static final String block30 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
private static final byte[] block30Bytes = getBytes(block30);

  /**
   * Declares the bookmark variables as empty strings. Blocks 32 to 35 only run for pages that can
   * be added or bookmarked, and they set the submenu id and add a link to the last-visited list in
   * the left frame.
   */
  private static final String block31 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
private static final byte[] block31Bytes = getBytes(block31);

  private static final String block32 = "\n   page_bookmark_mylinks_submenu_id = '";
private static final byte[] block32Bytes = getBytes(block32);

  /**
   * subMenu and the JavaScript-escaped link HTML are printed after this block and block34 as the
   * two string arguments of addLink.
   */
  private static final String block33 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
private static final byte[] block33Bytes = getBytes(block33);

  private static final String block34 = "', '";
private static final byte[] block34Bytes = getBytes(block34);

  private static final String block35 = "');\n           }\n        }\n    }\n";
private static final byte[] block35Bytes = getBytes(block35);

  /**
   * The breadcrumb HTML built in _jspService is printed between this block and block37. It becomes
   * the innerHTML of the parent frame's path_of_active_page element, if that element exists.
   */
  private static final String block36 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
private static final byte[] block36Bytes = getBytes(block36);

  private static final String block37 = "\";\n    }\n}\n\n</script>\n\n";
private static final byte[] block37Bytes = getBytes(block37);

  /**
   * Blocks 38 to 42 define the renderer messages and two flags. Each message is JavaScript-escaped
   * before it is printed inside double quotes, and each flag is printed as the bare word true or
   * false.
   */
  private static final String block38 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
private static final byte[] block38Bytes = getBytes(block38);

  private static final String block39 = "\";\n  this.ITEM_MODIFIED_JS = \"";
private static final byte[] block39Bytes = getBytes(block39);

  private static final String block40 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
private static final byte[] block40Bytes = getBytes(block40);

  private static final String block41 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
private static final byte[] block41Bytes = getBytes(block41);

  private static final String block42 = ";\n\n</script>\n";
private static final byte[] block42Bytes = getBytes(block42);

  private static final String block43 = "\n\n<!--i18n_begin-->\n";
private static final byte[] block43Bytes = getBytes(block43);

  /**
   * submit_edit_company_attributes sets the hidden doit field to "submit_changes", which is the
   * value _jspService checks before it saves. The function name has to match "submit_" plus
   * formName, because the save button's onClick is built from that formName.
   */
  private static final String block44 = "\n\n<script src=\"/js/includefiles/js/perSelectListPlay_js_include.jsp\"></script>\n<!--i18n_end-->\n\n<script language='JavaScript' src=\"/js/perSelectListPlay.js\"></script>\n\n\n<script language=\"JavaScript\">\nfunction submit_edit_company_attributes()\n{\n    var f = document.edit_company_attributes;\n\n    f.doit.value = \"submit_changes\";\n    f.submit();\n\n}\n\n</script>\n";
private static final byte[] block44Bytes = getBytes(block44);

  /**
   * The form name is printed between this block and block46, and the action URL between block46
   * and block47. Because onsubmit returns false, only the script function can submit the form.
   */
  private static final String block45 = "\n<form method=post name='";
private static final byte[] block45Bytes = getBytes(block45);

  private static final String block46 = "' action='";
private static final byte[] block46Bytes = getBytes(block46);

  private static final String block47 = "' onsubmit='return false'>\n<input type=hidden name=doit >\n";
private static final byte[] block47Bytes = getBytes(block47);

  private static final String block48 = "\n\n</form>\n";
private static final byte[] block48Bytes = getBytes(block48);

  private static final String block49 = "\n\n\n<!-- start footer -->\n\n";
private static final byte[] block49Bytes = getBytes(block49);

  /**
   * The client elapsed time starts sPerformance. _jspService then prints a line appending the
   * server time before block51 closes the script.
   */
  private static final String block50 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
private static final byte[] block50Bytes = getBytes(block50);

  private static final String block51 = "\n// alert(sPerformance);\n</script>\n\n";
private static final byte[] block51Bytes = getBytes(block51);

  private static final String block52 = "\n\n</body>\n</html>\n";
private static final byte[] block52Bytes = getBytes(block52);

  private static final String block53 = "\n                                                            \n";
private static final byte[] block53Bytes = getBytes(block53);



	/**
	 * Page constant that drives the title, URL, permission check, menu lookup, activity log and
	 * timing entries for this page. It is static and not final, so every request reads the same
	 * value.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_ADM_COMPANY_ATTRIBUTES;  // page constant
	
	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/company_attributes.jsp#1 $";	// version
	static final String cvsTagName = "$Name$";			// tag name
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();


/**
 * Walks from tag up through its parents and calls release() on each classic Tag. SimpleTag parents
 * are only stepped over. Errors from release() are ignored so that every ancestor is still
 * visited. With a null tag the loop does not run.
 */
private static void releaseTags(JspTag tag) {
 Object parent = tag;
 while(parent != null) {
   if (parent instanceof Tag) {
     Tag current = (Tag) parent;
     parent = ((Tag) parent).getParent();
     try {
       current.release();
     } catch (Exception ignored) {
     }
   }
   else {
     parent = ((SimpleTag) parent).getParent();
   }
 }
}

  /**
   * Casts the servlet context to StaleChecker, so this works only in a container whose context
   * implements that interface.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Returns true as soon as the page itself or any included fragment reports that it is stale. It
   * returns false only when none of them does.
   */
  public static boolean _staticIsStale(StaleChecker sc) {
  if (sc.isResourceStale("/administration/company_attributes.jsp", 1196976795000l, "9.2.2.0", "America/Los_Angeles")) return true;
  if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
  if (sc.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
  if (sc.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
  if (sc.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
  if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
  return false;
  }

/**
 * Takes the byte path only when every block encoded at load time and the response charset is still
 * one of the accepted single-byte names. Otherwise it prints str and lets the JspWriter encode it.
 * The cast assumes the container's writer is a ByteWriter.
 */
private static void writeText(ServletResponse response, JspWriter writer, String str, byte[] data) throws IOException{
	if(encodedBytesOk && !hasEncodingChanged(response)) ((ByteWriter)writer).write(data, str);
	else writer.print(str);
}

/**
 * Returns false only for ISO-8859-1, Cp1252, ISO8859_1 or ASCII. Any other value, including null,
 * counts as changed. For example, "UTF-8" returns true, so writeText prints strings instead of
 * prepared bytes.
 */
private static boolean hasEncodingChanged(ServletResponse response)
{
  String charset = response.getCharacterEncoding();
  if(originalEncoding.equals(charset) ||
     "Cp1252".equals(charset) ||
     "ISO8859_1".equals(charset) ||
     "ASCII".equals(charset)) {
    return false;
  } else if(originalEncoding.equals(charset)) {
    return false;
  } else return true;  
}

/**
 * On an unsupported encoding it returns null and clears encodedBytesOk, so writeText never reaches
 * the null array.
 */
private static byte[] getBytes(String str)
{
	try {
		return str.getBytes(originalEncoding);
	}
	catch(UnsupportedEncodingException ex) {
		encodedBytesOk=false;
		return null;
	}
}  

  /**
   * Handles one request. It runs the login check, the permission check, the header, then either
   * the warning or the form (saving first on submit), and then the footer. Database cleanup and an
   * optional forward always follow. Any Throwable not handled inside ends in handlePageException,
   * and SkipPageException ends the page silently.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    this.getServletConfig().getServletContext();
    JspTag __jtag = null;
    final __company_attributes page = this;
    JspFactory __jspxFactory = JspFactory.getDefaultFactory();
    // The page gets a session, an 8192-character buffer and autoflush. The out.clear() calls
    // before each forward discard output only while that buffer has not yet been flushed.
    PageContext pageContext = __jspxFactory.getPageContext(this, request, response, null, true, 8192,
      true);
    // Fixes the charset at ISO-8859-1, which is the first name hasEncodingChanged accepts for the
    // byte path.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
JspWriter outIF = out;
    // getSession(true) creates a session if none exists, so the synchronized block below always
    // has an object to lock.
    HttpSession session = ((HttpServletRequest)pageContext.getRequest()).getSession(true);
    try
    {
        writeText(response,out,block0, block0Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block2, block2Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block2, block2Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block3, block3Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block2, block2Bytes);

        HTTPUtils.setHttpServletResponseHeadersForHTML(response);

        writeText(response,out,block2, block2Bytes);
        writeText(response,out,block4, block4Bytes);

    AustinContext ctx=null;

      // Locking the session keeps two concurrent requests in the same session from each creating a
      // context and one overwriting the other's.
      synchronized (session)
      {
        ctx=(AustinContext) pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);

        if (ctx==null)

        {

          ctx= new AustinContext();

          pageContext.setAttribute("ctx",ctx,PageContext.SESSION_SCOPE);
        }

      };

        writeText(response,out,block5, block5Bytes);
 // This check uses the locale stored in ctx before any locale parameter is applied. A locale
 // parameter therefore affects only the second html tag, written later.
 if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){
        writeText(response,out,block6, block6Bytes);
 }
        writeText(response,out,block7, block7Bytes);

 
  HttpServletRequest orequest = request;
  // From here on, parameters are read through the FuzaoRequest wrapper. orequest keeps the
  // container's request.
  request = new FuzaoRequest(orequest);
  String forward_uri = null;
  boolean bPerfPopup = true;
  String trigo_login = StringUtils.checkString(request.getParameter("trigo_login"),null);
  // A trigo_login parameter marks a login attempt, so the context is filled from the request
  // before validity is checked.
  if (trigo_login != null)
  {
    ctx.initializeContextFromRequest(request);
  }

  // Without a valid login, the page records where to return to and forwards to the login page. For
  // any page other than the secure invoker, and without trigo_login, forward_uri stays null, which
  // clears any earlier forward URL.
  if (!ctx.getSecurityContext().isValid())
  {
    if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || trigo_login != null)
    {
        forward_uri = request.getRequestURI() + "?" + request.getQueryString();
    }
    ctx.getGUIContext().setJSPForwardURL(forward_uri);

    writeText(response,out,block1, block1Bytes);
 
    // Discards the buffered comments and html tag, so the login page starts with an empty
    // response.
    out.clear();
    String URL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
    String[][] Parameters = new String[0][];
    String encoding = request.getCharacterEncoding();
    if (encoding == null)
    	encoding = "ISO-8859-1";
    // Parameters is always empty here, so the plain login URL is forwarded. The HttpParsing branch
    // would run only if parameters were added.
    if (Parameters.length == 0)
    	pageContext.forward(URL); //send result to new page
    else
    	pageContext.forward(HttpParsing.makeURI(URL, Parameters, encoding)); //send result to page if Parameters exists
    
 
		// Returns before registerJSP and the perf log begin, so the finally block below, which
		// undoes them, is not needed on this path.
		return;
 
  }
  // registerJSP here is paired with FuzaoThread.unregisterThread at the end of the finally block,
  // and the perf log begun here is ended there too.
  try {
    // Why try? Because we need that finally clause
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

    // The view permission is looked up under the page id plus "__view". For example, a page id X
    // is checked as the action "X__view".
    int object_action_id = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
    boolean hasAccess = ctx.getSecurityContext().hasAccess(object_action_id);
    // These actions are always granted: the enterprise page, and any action name ending in
    // PANE__view or SERVER__view, whatever hasAccess said.
    if (ObjectActionInfo.getObjectActionName(object_action_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) {
          hasAccess = true;
    } else if (ObjectActionInfo.getObjectActionName(object_action_id).endsWith("PANE__view")) {
          hasAccess = true;
    } else if (ObjectActionInfo.getObjectActionName(object_action_id).endsWith("SERVER__view")) {
          hasAccess = true;
    }
    // True only when access is missing and subMenu is none of the listed exempt pages.
    boolean hasPrivilegeError = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !hasAccess && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != ResourceList.PAGE_OBJ_RENDERER && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
    boolean hasAustinOnlyError = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

    // Pages whose id starts with HELP_ are never blocked. Marking ctx invalid makes the body show
    // a warning instead of the form.
    if ((hasPrivilegeError || hasAustinOnlyError) && ctx.getPageId(subMenu).indexOf("HELP_")!=0)
    {
      ctx.setValid(false);

    }
    ctx.getGUIContext().setCurrentSubMenu(subMenu);

    // Captured before the locale or log handling so that Austin users' activity is logged under
    // the context company.
    final int companyId = ctx.getCompanyId();

        writeText(response,out,block2, block2Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block8, block8Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block9, block9Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);


String fontStyle="";
// Only when GB18030_enabled is "on" does fontStyle hold a font-family style. Otherwise it stays
// empty and adds nothing to the popup cell.
if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
	fontStyle= "style=\"font-family:宋体-18030\"";
		

        writeText(response,out,block10, block10Bytes);
        writeText(response,out,block11, block11Bytes);
 out.print(String.valueOf(fontStyle));
        writeText(response,out,block12, block12Bytes);

    // Starts the server timer that is stopped in the footer and reported as "Server (ms)".
    AustinTimer timer = new AustinTimer();

  String language="";
  String country="";
  String variant="";

  String localeString=request.getParameter("locale");

  // Empty values and the literal text "null" are ignored. Otherwise the value is split on "_" into
  // language, country and variant, and any tokens after the third are dropped. For example,
  // "fr_CA" gives Locale("fr","CA",""), and "_" alone gives Locale("","","").
  if (null!=localeString && !localeString.equals("") && !localeString.equals("null")){

    StringTokenizer localeTokenizer = new StringTokenizer(localeString, "_"); 

    if (localeTokenizer.hasMoreTokens()){

        language = localeTokenizer.nextToken();

        if (localeTokenizer.hasMoreTokens()){

            country = localeTokenizer.nextToken();

            if (localeTokenizer.hasMoreTokens()){

            variant = localeTokenizer.nextToken();
            }
        }
    }       	
  	 Locale locale = new Locale(language,country,variant);
  	 // Stored in the session context, so later messages, the second html tag and the bidi flag use
  	 // it, and so do later requests.
  	 ctx.getLocaleContext().setLocale(locale);


  }

  int jsp_log_use_activity = 1;
  // Tests the lowest bit of the log flag. For example, a flag of 3 logs the visit and a flag of 2
  // does not.
  if ((jsp_log_use_activity & ctx.getSecurityContext().getLogFlag()) == 1 )
  {
      int userId = ctx.getSecurityContext().getUserId();
      // Austin users are logged under the context company captured above, and other users under
      // their own security-context company.
      int logCompanyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();

      GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId,logCompanyId,subMenu,new Date()));
  }
  ctx.getLocalContext().setPage(subMenu);

  ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

  if (null != request.getParameter("display_look"))
  {
      // Rebuilt before the stylesheet and colour scheme are read, so the new look applies to this
      // same page.
      ctx.getGUIContext().buildLook(request.getParameter("display_look"));
  }
 
        writeText(response,out,block13, block13Bytes);
 if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){
        writeText(response,out,block6, block6Bytes);
 }
        writeText(response,out,block14, block14Bytes);
 out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));
        writeText(response,out,block15, block15Bytes);
 out.print(String.valueOf(Const.CHARSET_VALUE));
        writeText(response,out,block16, block16Bytes);
 out.print(String.valueOf(UtilBean.getHeadFont()));
        writeText(response,out,block17, block17Bytes);
        writeText(response,out,block18, block18Bytes);
        writeText(response,out,block2, block2Bytes);
 out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
        writeText(response,out,block2, block2Bytes);
 out.print(String.valueOf(UtilBean.getAppFont(ctx)));
        writeText(response,out,block2, block2Bytes);

    											
	// Seconds, with 1800 as the default given to checkInt. The warning comes one sixth of the
	// interval before expiry. For example, 1800 gives warnInterval 300, a script threshold of
	// (1800-300)*1000 = 1500000 ms, and 300/60 = 5 minutes in the message. The division is
	// integer: 100 gives 16, then 0 minutes.
	int maxInactiveInterval =
		StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
	int warnInterval = maxInactiveInterval / 6;
	    						
        writeText(response,out,block19, block19Bytes);
 out.print(String.valueOf((maxInactiveInterval - warnInterval) * 1000));
        writeText(response,out,block20, block20Bytes);
 out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, 
		new Object[] { (warnInterval/60)+"" })));
        writeText(response,out,block21, block21Bytes);
 out.print(String.valueOf((maxInactiveInterval - warnInterval) * 1000));
        writeText(response,out,block22, block22Bytes);
 out.print(String.valueOf((maxInactiveInterval - warnInterval) * 1000));
        writeText(response,out,block23, block23Bytes);
 out.print(String.valueOf((maxInactiveInterval - warnInterval) * 1000));
        writeText(response,out,block24, block24Bytes);
 out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
		new Object[] { (warnInterval/60)+"" })));
        writeText(response,out,block25, block25Bytes);
 out.print(String.valueOf((maxInactiveInterval - warnInterval) * 1000));
        writeText(response,out,block26, block26Bytes);
 out.print(String.valueOf((maxInactiveInterval - warnInterval) * 1000));
        writeText(response,out,block27, block27Bytes);
 out.print(String.valueOf((maxInactiveInterval - warnInterval) * 1000));
        writeText(response,out,block28, block28Bytes);
 out.print(String.valueOf((maxInactiveInterval - warnInterval) * 1000));
        writeText(response,out,block29, block29Bytes);
 out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));
        writeText(response,out,block30, block30Bytes);

 // breadcrumb of the menu path, from the top menu down to the current page
 StringBuffer html = new StringBuffer();
StringBuffer tmp = new StringBuffer();
TopMenu2 tmpMenuIndex = ctx.getMenu(subMenu);
IColorScheme cs = ctx.getGUIContext().getColorScheme(tmpMenuIndex.getColorSchemeName());
html.append ("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
tmp.append ("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
tmp.append ("<b><font color='#111111'>");
tmp.append (tmpMenuIndex.getMainPageName(ctx));
tmp.append ("</font></b></td>");
while (tmpMenuIndex.getParentMenu()!= null)
{
   tmpMenuIndex = tmpMenuIndex.getParentMenu();
   // The top menu, which has no parent, shows its own name. Every other level shows its main page
   // name.
   String pageName = (null == tmpMenuIndex.getParentMenu()) ? tmpMenuIndex.getName() : tmpMenuIndex.getMainPageName(ctx);
   StringBuffer tmp2 = tmp;
   tmp = new StringBuffer();
   tmp.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
   tmp.append(ctx.getPageURL(tmpMenuIndex.getMainPageId()));
   tmp.append("'><b><font color='#111111'>");
   tmp.append(pageName);
   tmp.append("</font></b></a></td>");
   tmp.append("<td valign='middle'>" + cs.getSeparatorImgTag(ctx) + "</td>");
   tmp.append(tmp2);
}

html.append(tmp);
html.append("</tr></table>");
 
        writeText(response,out,block31, block31Bytes);

   // The bookmark script is emitted only for pages that can be added or bookmarked. html3 is
   // escaped for JavaScript because it is printed inside single quotes.
   if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
   {
	String html3 = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + ctx.getPageTitle(subMenu) + "</td></a>";

        writeText(response,out,block32, block32Bytes);
 out.print(String.valueOf(ctx.getPageId(subMenu)));
        writeText(response,out,block33, block33Bytes);
 out.print(String.valueOf(subMenu));
        writeText(response,out,block34, block34Bytes);
 out.print(String.valueOf(StringUtils.escapeForJS(html3)));
        writeText(response,out,block35, block35Bytes);
      }
  
        writeText(response,out,block36, block36Bytes);
 out.print(String.valueOf(html.toString()));
        writeText(response,out,block37, block37Bytes);

    // Hidden fields carrying the numeric page constant and its page id string.
    out.println ("<input type=hidden name=pageId value='" + subMenu + "'>");
	out.println ("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

  // Closes the header timing section and opens the body section, both keyed by the page URL.
  ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
  ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

  // When the permission check failed, a warning paragraph replaces the form. Validity is then set
  // back to true because ctx lives in the session and would otherwise block later pages.
  if (!ctx.isValid())
  {
     out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
     out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
     out.println(ctx.getGUIContext().getLook().endParagraph());

	  ctx.setValid(true);
  }
  else
  {
        writeText(response,out,block38, block38Bytes);
 out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
        writeText(response,out,block39, block39Bytes);
 out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
        writeText(response,out,block40, block40Bytes);
 out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ?"true":"false"));
        writeText(response,out,block41, block41Bytes);
 // The length-check flag is true only when the default locale is ja_JP, whatever the user's locale
 // is.
 out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ?"true":"false"));
        writeText(response,out,block42, block42Bytes);
        writeText(response,out,block43, block43Bytes);
        writeText(response,out,block44, block44Bytes);

	  // doit defaults to the empty string, so the "submit_changes" test below is false on a first
	  // visit.
	  String doit = StringUtils.checkString(request.getParameter("doit"), "");

	  String text = StringUtils.checkString(request.getParameter("qq"), "");
	  String formName = "edit_company_attributes";

	  Form oForm;

	  // The button list holds a back link first, then the default save button, whose onClick calls
	  // the form's submit function and returns false.
	  BackLink oBL = new BackLink(request);
	    ButtonList ocol = new ButtonList();
	    ocol.addButton(ctx, oBL);

	     /* set default button: save */  	
	     ocol.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),ctx.getMessage(ResourceList.GENERAL_INFO_SAVE_CHANGES),"onClick='submit_"+formName+"(); return false'",true, null));

        writeText(response,out,block45, block45Bytes);
 out.print(String.valueOf(formName));
        writeText(response,out,block46, block46Bytes);
 out.print(String.valueOf(Tools.getURL(ctx, subMenu)));
        writeText(response,out,block47, block47Bytes);
 
	// Saves currencies first. A result other than CURRENCY_SAVE_SUCCESS is shown inside the
	// could-not-delete message. The localization table is saved and the success message shown
	// whatever the currency result was.
	if ("submit_changes".equals(doit)) {

		String currency_result = 
			LocaleUtils.handleCurrencyTable(ctx, request);
		if (!"CURRENCY_SAVE_SUCCESS".equals(currency_result))
		{
			out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.GENERAL_INFO_CURRENCY_COULD_NOT_DELETED, new Object[] { currency_result })));
		}	
		LocaleUtils.handleLocalizationTable(ctx, request);
		out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.GENERAL_INFO_ATTRIBUTES_SAVED_SUCCESSFULLY)));
	   }
	// The Form is created after any save, so the tables displayed next read the values just
	// stored.
	oForm = new Form(ctx, formName);
   
	out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.GENERAL_INFO_COMPANY_SETUP), -1));
                        
	// Both tables register their fields with oForm, so getJSValidationCode must be printed after
	// both of them.
	out.println(LocaleUtils.displayLocalizationTable(ctx, request, oForm).displayTable());
                
	out.println(LocaleUtils.displayCurrencySymbolTable(ctx, request, oForm).displayTable());
                        
    				
    out.println("" + ctx.getGUIContext().getLook().endParagraph());

    out.println("<script language=\"JavaScript\">\n" );      
     out.println(oForm.getJSValidationCode());   
     out.println("</script>\n");     
    
// The scroller and the button list are printed inside the form, before block48 closes it.
out.println(ctx.getGUIContext().getLook().getScroller(subMenu, ocol));
out.println(ocol.toString());
        writeText(response,out,block48, block48Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block49, block49Bytes);
  } 
  // Closes the body timing section on both the warning path and the form path.
  ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

        writeText(response,out,block50, block50Bytes);

  try {
	  // Errors while stopping or recording the timer are only printed, so the footer still
	  // renders.
	  timer.stop();
 out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
 AustinPerformance.update (subMenu, timer.getDiff()); } catch (Throwable t) {t.printStackTrace();} 
        writeText(response,out,block51, block51Bytes);
 // The bottom row comes from the current look, after the performance script and before the closing
 // body and html tags.
 out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
        writeText(response,out,block52, block52Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block2, block2Bytes);
        writeText(response,out,block1, block1Bytes);

  }
  catch(Throwable th) {
   
	// The user's locale setting, or the empty string, is URL-encoded in UTF-8 and passed to the
	// static error page.
	String userLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
   
    // By default the error output is a script that sends the top window to the static error page.
    String URL =""+
	   "<script language=\"JavaScript\">\n" +
	   "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale=" + URLEncoder.encode(userLocale, "UTF-8") + "\"\n" +
	   "</script>\n" +
	   "";

      try {
      // Non-AustinException errors are logged with their stack trace before the error page is
      // chosen.
      if (!(th instanceof AustinException)) 
          {
              Logger.getLogger("jsp.footer").error("Not an AustinException", th);
          }
          
    
      // Only when exception_visible is "true" and the user is an Austin user is the redirect
      // replaced by the stack trace shown on the page.
      if ("true".equals(Configuration.getValue("exception_visible", "")) &&
	  ctx.isAustin()) {

    CharArrayWriter cw = new CharArrayWriter(1000);
    PrintWriter w = new PrintWriter(cw);
	th.printStackTrace(w);
	URL = UtilBean.showError(ctx, cw.toString());
	    w.close();
      }
      } catch (Throwable th1) {
      }
      finally{
    	 out.println(URL);
      }  
  } 
  finally {

    try{
   
    // Cleans up the database context first, then ends the page timing and dumps the perf log. dump
    // returns the profile number used in the popup link.
    ctx.getDBContext().cleanUp();

    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
    ctx.getDBContext().useTransaction();
    int nNumber = ctx.getPerfLog().dump();
    try {
      // The profile link appears only when the session holds PERF_POPUP. A failure here is logged
      // and does not stop the commit.
      if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && bPerfPopup) {

    			String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + nNumber;
			String html2 = UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>"
				,"onClick=\"openTrigoPopupWin('" + url + "'); return false;\"",false, null);
			out.println(UtilBean.showResult(ctx, "Profile info for " + nNumber + " ready at " + html2));
      	}
    } catch (Throwable th) {
      Logger.getLogger("jsp.footer").error("Could not display popup",th);
    }
    // Commits only if every step above succeeded. Any Throwable instead rolls back, and cleanUp
    // runs on both paths.
    ctx.getDBContext().commit();

    }
    catch (Throwable e)
    {
        ctx.getDBContext().rollback();
	e.printStackTrace ();
	Logger.getLogger("jsp.footer").error("Performance: rollback",e);
    }
    finally
    {
      ctx.getDBContext().cleanUp();
    }

    // Unregisters after database cleanup, matching registerJSP. This is the last step on every
    // path that got past the login check.
    FuzaoThread.unregisterThread();
  }

    //return to application for forwarding purposes
    if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
	int i = 0;
	StringBuffer url  = new StringBuffer("");
	HashMap map = ctx.getGUIContext().getJSPForwardParams();
	if(null != map && map.size() > 0) 
	{  	
		// Builds the query string with "?" before the first pair and "&" before the rest, in
		// HashMap iteration order. For example, {a=1, b=2} can give "?a=1&b=2" or "?b=2&a=1".
		// Names and values are appended as they are.
		for(Iterator iter = map.entrySet().iterator(); iter.hasNext();){
         		Map.Entry entry = (Map.Entry)iter.next();
         		String paramName = (String) entry.getKey();
	 		String paramValue = (String) entry.getValue();
	 		if (i == 0)
             			url.append("?" + paramName + "=" + paramValue + "");
	        	else
             			url.append("&" + paramName + "=" + paramValue + "");
             		i++;	  	
        	}
 	 }
	 // Turns the query's UTF-8 bytes into one character each by decoding them as ISO8859-1. For
	 // example, "é" becomes two characters.
	 String url2 = ctx.getGUIContext().getJSPForwardURL() + new String(url.toString().getBytes("UTF-8"),"ISO8859-1");   
	 // Cleared before forwarding so the next request in this session does not forward again.
	 ctx.getGUIContext().setJSPForwardURL(null);
	 out.clear();
	 pageContext.forward(url2); //send result to url2
	 return;
    } 
    
        // Trailing text is written only when no forward replaced the page.
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block1, block1Bytes);
        writeText(response,out,block53, block53Bytes);

  }
  catch (Throwable throwable)
  {
    // SkipPageException ends the page without error handling. Any other Throwable pops nested body
    // writers back to the page writer, releases tags and goes to handlePageException.
    if (throwable instanceof SkipPageException)
      return;
    while (out != null && out != outIF) out = pageContext.popBody();
    releaseTags(__jtag);
    pageContext.handlePageException(throwable);
  }
  }
}
