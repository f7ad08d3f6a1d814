/*
 * Renders the consoles administration page as HTML, writing fixed text blocks in order and filling
 * the gaps with values taken from a session-scoped AustinContext. A request whose security context
 * is not valid is forwarded to the login page before anything else happens. Otherwise the page
 * checks view permission, emits the header with session-timeout scripts and a breadcrumb, and
 * lists one link for each console the user may view, using getConsoleSubMenu. A finally block
 * closes the performance log and the database work and unregisters the thread, and a forward URL
 * left in the GUI context then replaces the output. writeText decides per write whether the
 * pre-encoded bytes of a block can be used, based on the static encodedBytesOk flag and the
 * response encoding.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.AustinPage;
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
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * The only mutable static fields are encodedBytesOk and subMenu, and they are shared by every
 * request. Per-request state lives in the locals of _jspService and in the context stored in the
 * session.
 */
public final class __consoles extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Static fields are initialized in text order, so this is set to true before any blockNBytes
   * field calls getBytes. If it were declared after the blocks, this assignment would overwrite a
   * false set by a failed encoding.
   */
  private static boolean encodedBytesOk = true;
  /**
   * The charset used to pre-encode every block. It matches the charset in the Content-Type header
   * set at the start of _jspService, so the raw bytes agree with what the client is told.
   */
  private static final String originalEncoding = "ISO-8859-1";

    /**
     * This page's id. It drives the permission check, the menu, title and breadcrumb, the
     * performance log labels and the activity log entry. It is static and not final, so a change
     * would affect every request.
     */
    static int subMenu = ResourceList.PAGE_OBJ_CONSOLES;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/consoles.jsp#1 $";
    static final String cvsTagName = "$Name:  $";
    
    /**
     * Uses the context's page title as the link text and delegates to the three-argument overload.
     */
    StringBuffer getConsoleSubMenu(AustinContext ctx,
    				   int pageId) throws AustinException
    {
	return getConsoleSubMenu(ctx, pageId, ctx.getPageTitle(pageId));
    }
    
    /**
     * Returns an empty buffer when the user lacks the view action for the page, so printing the
     * result emits nothing and the console is silently left out of the list. Otherwise it returns
     * one list item linking to the page URL with displayName as its text.
     */
    StringBuffer getConsoleSubMenu(AustinContext ctx,
    				   int pageId,
				   String displayName) throws AustinException
    {
	StringBuffer str = new StringBuffer(200);
	
	AustinPage page = ctx.getPage(pageId);
	
	// The action name is the page id followed by "__view". A page whose id is X therefore needs
	// the action "X__view".
	if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.getObjectActionId(page.getId() + "__view"))) {

		str.append("<li><a href='");
		str.append(page.getURL());
		str.append("'>");
		str.append(displayName);
		str.append("</a></li>");
	}
	
	return str;
    }

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();


  /**
   * Releases the given tag and all of its parent tags.
   */
  private static void releaseTags(javax.servlet.jsp.tagext.JspTag tag)
  {
    // The loop climbs from the given tag to the root. For a classic Tag the parent is read before
    // release() is called, so the walk does not depend on the tag's state after release. SimpleTag
    // instances are only stepped over and never released.
    while (tag != null)
    {
      if(tag instanceof Tag) {
        Tag t = (Tag) tag;
        tag = t.getParent();
        try {
          t.release();
        }
        catch(Exception e) { }; // Shouldn't happen, but we don't want to propagate
      } else {
        tag = ((SimpleTag) tag).getParent();
      }
    }
  }


  /**
   * _isStale lets the servlet container determine if the JSP class is
   * stale and should be regenerated from the JSP source.
   */
  public boolean _isStale()
  {
    // Requires the servlet context to implement StaleChecker, because the cast fails otherwise.
    return _staticIsStale(
       (weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * _staticIsStale is a static version of _isStale()
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker)
  {
	// The page and each of its included fragments is checked in turn, and the first stale one ends
	// the check with true.
	if (checker.isResourceStale("/administration/consoles.jsp", 1196976795000l, "9.2.2.0", "America/Los_Angeles")) { return true; }

	if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) { return true; }

	if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) { return true; }

	if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) { return true; }

	if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) { return true; }

	if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) { return true; }

    return false;
  }


  /**
   * Writes the pre-encoded bytes of the text while the response encoding
   * is still the original one, otherwise prints the text itself.
   */
  private static void writeText(javax.servlet.ServletResponse resp,
                                javax.servlet.jsp.JspWriter out,
                                String text, byte[] textBytes)
    throws java.io.IOException
  {
    // The byte path casts out to ByteWriter, so it depends on the writer supporting that type.
    // When the flag is false, or the response charset is no longer a compatible one, the text is
    // printed and the writer encodes it itself.
    if (encodedBytesOk && !hasEncodingChanged(resp))
      ((weblogic.servlet.jsp.ByteWriter) out).write(textBytes, text);
    else
      out.print(text);
  }


  /**
   * Returns false only for the exact, case-sensitive names tested here. Every other value counts
   * as changed, including a null from getCharacterEncoding, because equals(null) is false. For
   * example "UTF-8" returns true and forces writeText onto out.print.
   */
  private static boolean hasEncodingChanged(javax.servlet.ServletResponse resp) {
    String currentEncoding = resp.getCharacterEncoding();
    if (originalEncoding.equals(currentEncoding))
      return false;

    if ("Cp1252".equals(currentEncoding) ||
        "ISO8859_1".equals(currentEncoding) ||
        "ASCII".equals(currentEncoding))
    {
      return false;
    }
    if ("ISO-8859-1".equals(currentEncoding)) // but don't allow lower-case "iso-8859-1"
    {
      return false;
    }
    return true;
  }


  /**
   * On UnsupportedEncodingException this clears encodedBytesOk and returns null. The null arrays
   * never reach ByteWriter, because writeText tests the flag before using them.
   */
  private static byte[] getBytes(String s) {
    try {
      return s.getBytes(originalEncoding);
    }
    catch(java.io.UnsupportedEncodingException e) {
       encodedBytesOk = false;
       return null;
    }
  }


  /**
   * Each blockN string is paired with its pre-encoded bytes. Many blocks end in the middle of an
   * HTML tag or a JavaScript statement, and the out.print that follows them in _jspService
   * completes it, so the order of writes must be kept.
   */
  private final static String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
  private final static byte[]  block0Bytes = 
    getBytes( block0 );


  private final static String block1 = "\n";
  private final static byte[]  block1Bytes = 
    getBytes( block1 );


  private final static String block2 = "\n\n";
  private final static byte[]  block2Bytes = 
    getBytes( block2 );


  private final static String block3 = "\n\n\n";
  private final static byte[]  block3Bytes = 
    getBytes( block3 );


  private final static String block4 = "\n<html ";
  private final static byte[]  block4Bytes = 
    getBytes( block4 );


  /**
   * Written only for bidi locales, and always between the opening "<html " of block4 or block12
   * and the ">" of block6 or block13.
   */
  private final static String block5 = " dir=\"RTL\" ";
  private final static byte[]  block5Bytes = 
    getBytes( block5 );


  private final static String block6 = ">\n";
  private final static byte[]  block6Bytes = 
    getBytes( block6 );


  private final static String block7 = "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
  private final static byte[]  block7Bytes = 
    getBytes( block7 );


  private final static String block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private final static byte[]  block8Bytes = 
    getBytes( block8 );


  private final static String block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private final static byte[]  block9Bytes = 
    getBytes( block9 );


  /**
   * Ends inside the attribute list of a td element in the popup script. The font style string ff
   * is printed here before block11 continues the attributes.
   */
  private final static String block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private final static byte[]  block10Bytes = 
    getBytes( block10 );


  private final static String block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private final static byte[]  block11Bytes = 
    getBytes( block11 );


  private final static String block12 = "\n\n<html ";
  private final static byte[]  block12Bytes = 
    getBytes( block12 );


  private final static String block13 = ">\n<head>\n<title>";
  private final static byte[]  block13Bytes = 
    getBytes( block13 );


  /**
   * Ends with "charset=", which is completed by Const.CHARSET_VALUE and then closed by block15.
   */
  private final static String block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private final static byte[]  block14Bytes = 
    getBytes( block14 );


  private final static String block15 = "\">\n\n";
  private final static byte[]  block15Bytes = 
    getBytes( block15 );


  private final static String block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
  private final static byte[]  block16Bytes = 
    getBytes( block16 );


  private final static String block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private final static byte[]  block17Bytes = 
    getBytes( block17 );


  /**
   * Ends with "timeSinceLastPost >= ". The printed warning delay in milliseconds completes this
   * comparison in the client-side session timer.
   */
  private final static String block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private final static byte[]  block18Bytes = 
    getBytes( block18 );


  private final static String block19 = ")\n        {\n            if (window.confirm(\"";
  private final static byte[]  block19Bytes = 
    getBytes( block19 );


  private final static String block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private final static byte[]  block20Bytes = 
    getBytes( block20 );


  private final static String block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private final static byte[]  block21Bytes = 
    getBytes( block21 );


  /**
   * Starts with "-timeSinceLastPost", so the number printed before it becomes a reschedule delay
   * equal to the warning delay minus the time already elapsed.
   */
  private final static String block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private final static byte[]  block22Bytes = 
    getBytes( block22 );


  private final static String block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private final static byte[]  block23Bytes = 
    getBytes( block23 );


  private final static String block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private final static byte[]  block24Bytes = 
    getBytes( block24 );


  private final static String block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private final static byte[]  block25Bytes = 
    getBytes( block25 );


  private final static String block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private final static byte[]  block26Bytes = 
    getBytes( block26 );


  private final static String block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private final static byte[]  block27Bytes = 
    getBytes( block27 );


  private final static String block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private final static byte[]  block28Bytes = 
    getBytes( block28 );


  private final static String block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private final static byte[]  block29Bytes = 
    getBytes( block29 );


  private final static String block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private final static byte[]  block30Bytes = 
    getBytes( block30 );


  private final static String block31 = "\n   page_bookmark_mylinks_submenu_id = '";
  private final static byte[]  block31Bytes = 
    getBytes( block31 );


  /**
   * The page id is written into a JavaScript string literal in block31 and closed here. block32
   * then opens the addLink call, whose two arguments are printed with block33 between them.
   */
  private final static String block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private final static byte[]  block32Bytes = 
    getBytes( block32 );


  private final static String block33 = "', '";
  private final static byte[]  block33Bytes = 
    getBytes( block33 );


  private final static String block34 = "');\n           }\n        }\n    }\n";
  private final static byte[]  block34Bytes = 
    getBytes( block34 );


  private final static String block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private final static byte[]  block35Bytes = 
    getBytes( block35 );


  private final static String block36 = "\";\n    }\n}\n\n</script>\n\n";
  private final static byte[]  block36Bytes = 
    getBytes( block36 );


  private final static String block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private final static byte[]  block37Bytes = 
    getBytes( block37 );


  private final static String block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
  private final static byte[]  block38Bytes = 
    getBytes( block38 );


  /**
   * isBidiUser and, in block40, ignoreLengthCheck are each completed by a printed "true" or
   * "false" literal.
   */
  private final static String block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private final static byte[]  block39Bytes = 
    getBytes( block39 );


  private final static String block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private final static byte[]  block40Bytes = 
    getBytes( block40 );


  private final static String block41 = ";\n\n</script>\n";
  private final static byte[]  block41Bytes = 
    getBytes( block41 );


  /**
   * Opens the unordered list of consoles. block43 inserts paragraph breaks between groups, and
   * block44 closes the list.
   */
  private final static String block42 = "\n<p>\n<ul>\n";
  private final static byte[]  block42Bytes = 
    getBytes( block42 );


  private final static String block43 = "\n<p>\n";
  private final static byte[]  block43Bytes = 
    getBytes( block43 );


  private final static String block44 = "\n\n\n</ul>\n";
  private final static byte[]  block44Bytes = 
    getBytes( block44 );


  private final static String block45 = "\n\n\n<!-- start footer -->\n\n";
  private final static byte[]  block45Bytes = 
    getBytes( block45 );


  /**
   * Opens the script that measures client time. The server time line is printed after it, and
   * block47 closes the script.
   */
  private final static String block46 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private final static byte[]  block46Bytes = 
    getBytes( block46 );


  private final static String block47 = "\n// alert(sPerformance);\n</script>\n\n";
  private final static byte[]  block47Bytes = 
    getBytes( block47 );


  private final static String block48 = "\n\n</body>\n</html>\n";
  private final static byte[]  block48Bytes = 
    getBytes( block48 );


  /**
   * The order of steps is fixed: write the preamble, get or create the session context, forward to
   * login when it is not valid, register the thread and open the performance log, check
   * permission, write the header and then the body or a warning, and finally clean up. A forward
   * recorded in the GUI context runs only after that cleanup.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    // prologue
    javax.servlet.ServletContext application = getServletConfig().getServletContext();
    // Stays null throughout, so the releaseTags call in the outer catch starts from null.
    javax.servlet.jsp.tagext.JspTag __current = null;
    final __consoles page = this;
    javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    // The page context gets a session, an 8192-character buffer and autoflush. Output past that
    // size is flushed to the client, after which the out.clear() and forward() calls below can no
    // longer discard it.
    javax.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

    // Declares the same charset that the blocks were encoded in, which keeps writeText on its byte
    // path unless a later call changes the response encoding.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

    javax.servlet.jsp.JspWriter     out = pageContext.getOut();
    javax.servlet.jsp.JspWriter     _jspx_originalOut = out;

    javax.servlet.http.HttpSession session = request.getSession(true);

    try {

      writeText(response, out, block0, block0Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block2, block2Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block2, block2Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block2, block2Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block2, block2Bytes);

  HTTPUtils.setHttpServletResponseHeadersForHTML(response); 

      writeText(response, out, block2, block2Bytes);

      writeText(response, out, block3, block3Bytes);

        AustinContext ctx;
        // Locking the session means two concurrent requests of the same session that both find no
        // context cannot each create one and overwrite the other's attribute.
        synchronized (session) {
          ctx = (AustinContext)pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE);
          if (ctx == null){ 
            ctx = new AustinContext();
            pageContext.setAttribute("ctx", ctx, pageContext.SESSION_SCOPE);
          }
        }

      writeText(response, out, block4, block4Bytes);

      //if this is a bidi locale, set dir="RTL"
      if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {

      // Makes the first html element right-to-left for bidi locales.
      writeText(response, out, block5, block5Bytes);

      }

      writeText(response, out, block6, block6Bytes);

      //Test for forwarding Log-In
        HttpServletRequest wrapped_request = new FuzaoRequest(request);
        // Read in the finally block to decide whether to show the profile link. It is never
        // changed here, so only the session attribute decides.
        boolean popup = true;

        // A request carrying a trigo_login value initializes the session context from its own
        // parameters before validity is checked.
        String cl = StringUtils.checkString(wrapped_request.getParameter("trigo_login"),null);
        if(null != cl)
        	ctx.initializeContextFromRequest(wrapped_request);

        // For a context that is not valid, the requested URL and query string are stored as the
        // forward target only for the secure-invoker page or a login attempt. Otherwise null is
        // passed.
        if (!ctx.getSecurityContext().isValid())
        {
          String orig_url = null;
          if(subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != cl)
          {
           	orig_url = wrapped_request.getRequestURI();
          	String qs = wrapped_request.getQueryString();
          	orig_url += "?" + qs;  
          }
          ctx.getGUIContext().setJSPForwardURL(orig_url);  

      writeText(response, out, block1, block1Bytes);

      // Discards the preamble already buffered, so the forwarded login page is the whole response.
      out.clear();

          String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
          String [][]params = new String[0][];
          String encoding = wrapped_request.getCharacterEncoding();
          if (encoding == null) encoding = "ISO-8859-1";
          // The forward comes before the try block that registers the thread and opens the
          // performance log, so returning here skips that block's finally cleanup.
          if (params.length == 0) pageContext.forward(url);
  	      else pageContext.forward(HttpParsing.makeURI(url, params, encoding));

            return;
        }
        
        try
        {
          // Paired with FuzaoThread.unregisterThread at the end of the finally block that follows.
          FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
          ctx.getPerfLog().reset();
          // This entry is closed by the end call in the finally block. The header and body entries
          // opened later nest inside it.
          ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

        boolean isValid = true; 
        boolean isAustinOnly = false;
        
        // Uses the same "<page id>__view" naming as getConsoleSubMenu to find the action that
        // guards this page.
        int currPageId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
        boolean hasPerm4thisUser = ctx.getSecurityContext().hasAccess(currPageId);
        
        // users can always see the enterprise navbar page and the pane and server pages
        if (ObjectActionInfo.getObjectActionName(currPageId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
            || ObjectActionInfo.getObjectActionName(currPageId).endsWith("PANE__view") 
            || ObjectActionInfo.getObjectActionName(currPageId).endsWith("SERVER__view"))
        {       	
          // The enterprise navbar page, any action ending in PANE__view and any ending in
          // SERVER__view are allowed regardless of the user's permissions.
          hasPerm4thisUser = true;
        }
        
        // Besides the permission result, a fixed set of pages counts as valid for every user.
        isValid = subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE || subMenu == ResourceList.PAGE_OBJ_SIGN_OUT ||
          hasPerm4thisUser || subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY 
          || subMenu == ResourceList.PAGE_OBJ_RENDERER ||
          subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP || subMenu == ResourceList.PAGE_OBJ_SIGN_OUT;
        // A page flagged in the context as Austin-only is refused whenever ctx.isAustin() is
        // false, even if the permission check passed.
        isAustinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !(ctx.isAustin());
        // indexOf(...) != 0 tests for a prefix, so "HELP_X" is exempt but "X_HELP_Y" is still
        // marked invalid. An invalid context does not stop rendering: the header is still written,
        // and the body is swapped for a warning further down.
        if(!isValid || isAustinOnly)
          //HELP_* pages are available no matter what privilege the user has
          if(ctx.getPageId(subMenu).indexOf("HELP_") != 0)
            ctx.setValid(false); 
             
        ctx.getGUIContext().setCurrentSubMenu(subMenu);
        // Used as the company id in the activity log entry when ctx.isAustin() is true.
        int cid = ctx.getCompanyId();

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

		// ff stays empty unless the GB18030_enabled setting is exactly "on" (the default is
		// "off"). In that case it carries a font-family style attribute for the popup table cell.
		String ff = "";		
		
		if(Configuration.getValue("GB18030_enabled","off").equals("on"))
			ff="style=\"font-family:宋体-18030\"";

      writeText(response, out, block9, block9Bytes);

      writeText(response, out, block10, block10Bytes);

      out.print( ff );

      writeText(response, out, block11, block11Bytes);

      // Started before the locale switch and the header are produced, so the server time reported
      // in the footer covers both the header and the body.
      AustinTimer austinTimer = new AustinTimer();
		
        //the locale can be overridden by the "locale" request parameter
        
        String update_locale = wrapped_request.getParameter("locale");
        // A missing or empty "locale" parameter, or the text "null", leaves the locale unchanged.
        if (null != update_locale && !update_locale.equals("") && !update_locale.equals("null"))
        {
            String country = "";
            String language = "";
            String variant = "";

            // StringTokenizer drops empty tokens. "fr_CA" gives language fr and country CA, "de"
            // gives only a language, and "en__POSIX" gives country POSIX rather than a variant.
            StringTokenizer tokenizer = new StringTokenizer(update_locale,"_");

            if (tokenizer.hasMoreTokens())
            {
              language = tokenizer.nextToken();
              if (tokenizer.hasMoreTokens())
              {
                country = tokenizer.nextToken();
                if (tokenizer.hasMoreTokens())
                {
                  variant = tokenizer.nextToken();
                }
              }
            }
            ctx.getLocaleContext().setLocale(new java.util.Locale(language, country, variant));
        }
    
        // Only bit 0 of the log flag enables the activity record. A flag of 3 logs and a flag of 2
        // does not. The company id comes from cid when ctx.isAustin() is true, and from the
        // security context otherwise.
        if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
        GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(ctx.getSecurityContext().getUserId(), ctx.isAustin()? cid : ctx.getSecurityContext().getCompanyId(), subMenu, new Date()));
        ctx.getLocalContext().setPage(subMenu);


	    // Closed after the breadcrumb and hidden fields are written, where the body entry opens.
	    ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

        // A display_look parameter rebuilds the look before the stylesheet and paragraphs below
        // use it.
        if (null != wrapped_request.getParameter("display_look"))
            ctx.getGUIContext().buildLook(wrapped_request.getParameter("display_look"));

      // The html opening tag is written a second time here, again taking dir="RTL" for bidi
      // locales.
      writeText(response, out, block12, block12Bytes);

      //if this is a bidi locale, set dir="RTL"
      if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {

      writeText(response, out, block5, block5Bytes);

      }

      writeText(response, out, block13, block13Bytes);

      out.print(Tools.displayTitle(ctx, subMenu));

      writeText(response, out, block14, block14Bytes);

      out.print(Const.CHARSET_VALUE);

      writeText(response, out, block15, block15Bytes);

      out.print(UtilBean.getHeadFont());


        // The timeout is in seconds (default 1800, or the max_inactive_interval setting when
        // checkInt accepts it), and the warning comes one sixth before the end. With 1800,
        // warning_time is 300, the script fires after (1800 - 300) * 1000 = 1500000 ms, and the
        // message shows 300/60 = 5 minutes. A timeout below 6 gives a warning time of 0.
        int wait = 1800;
        wait = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), wait);
        int warning_time = wait / 6;

      writeText(response, out, block16, block16Bytes);

      writeText(response, out, block17, block17Bytes);

      writeText(response, out, block2, block2Bytes);

        out.print(ctx.getGUIContext().getLook().getStyleSheet());

      writeText(response, out, block2, block2Bytes);

      out.print(UtilBean.getAppFont(ctx));

      writeText(response, out, block2, block2Bytes);

      writeText(response, out, block18, block18Bytes);

      // Completes the comparison left open by block18, in milliseconds.
      out.print((wait - warning_time) * 1000);

      writeText(response, out, block19, block19Bytes);

      // Integer division rounds down. A warning time of 250 seconds is shown as 4 minutes.
      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{warning_time/60 + ""}) );

      writeText(response, out, block20, block20Bytes);

      // The delay before the timer runs again after the user confirms and the reset form is
      // submitted.
      out.print((wait - warning_time) * 1000);

      writeText(response, out, block21, block21Bytes);

      // The remaining delay when the check fires early. Combined with "-timeSinceLastPost" from
      // block22.
      out.print((wait - warning_time) * 1000);

      writeText(response, out, block22, block22Bytes);

      out.print((wait - warning_time) * 1000);

      writeText(response, out, block23, block23Bytes);

      out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{warning_time/60 + ""}) );

      writeText(response, out, block24, block24Bytes);

      out.print((wait - warning_time) * 1000);

      writeText(response, out, block25, block25Bytes);

      out.print((wait - warning_time) * 1000);

      // Initial scheduling for IE4 browsers, which use the hidden-frame form. The value after
      // block27 schedules the popup variant used by other browsers.
      writeText(response, out, block26, block26Bytes);

      out.print((wait - warning_time) * 1000);

      writeText(response, out, block27, block27Bytes);

      out.print((wait - warning_time) * 1000);

      writeText(response, out, block28, block28Bytes);

      // Inserted between the coolbuttons script and block29.
      out.print(UtilBean.getToolbarPos(ctx));

      writeText(response, out, block29, block29Bytes);


   // The breadcrumb is built from the current menu up through its parents. Each step puts a new
   // link cell and a separator in front of the cells built so far, so the root ends up leftmost.
   StringBuffer path = new StringBuffer();
   StringBuffer urlpath = new StringBuffer();
   // Menu C with parent B, whose parent is A, gives [A link][sep][B link][sep][C bold].
   TopMenu2 tm = ctx.getMenu(subMenu);

	IColorScheme scheme = ctx.getGUIContext().getColorScheme(tm.getColorSchemeName());

	path.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
	urlpath.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
	urlpath.append("<b><font color='#111111'>" + tm.getMainPageName(ctx)+"</font></b></td>");
    while (null != tm.getParentMenu()) {  
      tm = tm.getParentMenu();

      // The root menu is labelled with getName. Every other level, like the current one, is
      // labelled with its main page name.
      String temp1 = null == tm.getParentMenu()? tm.getName(): tm.getMainPageName(ctx);
      StringBuffer temp = urlpath;
      urlpath = new StringBuffer();
      urlpath.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='" + 
			ctx.getPageURL(tm.getMainPageId()) +"'><b><font color='#111111'>" + temp1 + "</font></b></a></td>");
	urlpath.append("<td valign='middle'>" + scheme.getSeparatorImgTag(ctx) + "</td>");
	urlpath.append(temp);
   } 
   path.append(urlpath);
   path.append("</tr></table>");

      writeText(response, out, block30, block30Bytes);

  // The bookmark script is emitted only for pages flagged as addable or bookmarkable. The link
  // HTML is escaped for JavaScript because it is passed as a quoted string argument to addLink.
  if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
  {
            String genressbookmarklink = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" + 
                "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + ctx.getPageTitle(subMenu) + "</td></a>";

      writeText(response, out, block31, block31Bytes);

      out.print(ctx.getPageId(subMenu));

      writeText(response, out, block32, block32Bytes);

      out.print(String.valueOf(subMenu));

      writeText(response, out, block33, block33Bytes);

      out.print(StringUtils.escapeForJS(genressbookmarklink));

      writeText(response, out, block34, block34Bytes);

      }

      writeText(response, out, block35, block35Bytes);

      // The breadcrumb table is placed into a double-quoted JavaScript string that sets the
      // parent's path_of_active_page element.
      out.print(path.toString());

      writeText(response, out, block36, block36Bytes);

      out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
        out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

        // Ends the header entry opened earlier and starts the body entry, which is ended after the
        // body or warning.
        ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
        ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

      // An invalid context, set by the permission check, gets a warning paragraph instead of the
      // console list. The flag is then reset to true, so the next page in the session starts
      // valid. The footer still follows.
      if(!ctx.isValid())
          {
          	
            out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
            out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
            out.println(ctx.getGUIContext().getLook().endParagraph());
            ctx.setValid(true);
          }
          else
          {

      writeText(response, out, block37, block37Bytes);

      out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));

      writeText(response, out, block38, block38Bytes);

      out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));

      writeText(response, out, block39, block39Bytes);

      out.print(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false");

      writeText(response, out, block40, block40Bytes);

      // ignoreLengthCheck is true only when Const.DEFAULT_LOCALE equals "ja_JP".
      out.print(Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false");

      writeText(response, out, block41, block41Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block2, block2Bytes);

      out.print(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.GENERAL_INFO_CONSOLES).toString(), -1));

      writeText(response, out, block1, block1Bytes);

      out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SELECT_CONSOLE).toString());

      writeText(response, out, block42, block42Bytes);

      // Each console is emitted only when the user holds its view action. block43 separates groups
      // with a paragraph break, so a group whose links are all hidden leaves an empty paragraph.
      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_COLLABORATION_CONSOLE));

      writeText(response, out, block1, block1Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_WORKFLOW_CONSOLE));

      writeText(response, out, block43, block43Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_CTG_CONSOLE));

      writeText(response, out, block1, block1Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_SELECTIONS_CONSOLE));

      writeText(response, out, block1, block1Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_DATA_SRC_CONSOLE));

      writeText(response, out, block1, block1Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_STAGING_AREA_CONSOLE));

      writeText(response, out, block1, block1Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_DISTRIBUTION_TABLE));

      writeText(response, out, block43, block43Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_CATEGORY_TREE_CONSOLE));

      writeText(response, out, block1, block1Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_CATEGORY_TREE_MAP_CONSOLE));

      writeText(response, out, block1, block1Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_SPECS_CONSOLE));

      writeText(response, out, block1, block1Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_MAPPING_CONSOLE));

      writeText(response, out, block1, block1Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_ATTRIBUTE_GROUP_CONSOLE));

      writeText(response, out, block43, block43Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_FEEDS_MAIN));

      writeText(response, out, block1, block1Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_SYNDICATION_MAIN));

      writeText(response, out, block43, block43Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_SCRIPTS_CONSOLE));

      writeText(response, out, block1, block1Bytes);

      // These overloads use a message from the context as the link text instead of the page title.
      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_SHOW_ALERT_SUBS, ctx.getMessage(ResourceList.ALERTS_INFO_ALERTS_CONSOLE).toString()));

      writeText(response, out, block1, block1Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_JOB_CONSOLE, ctx.getMessage(ResourceList.SCHEDULER_INFO_JOBS_SCHEDULE).toString()));

      writeText(response, out, block1, block1Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_REPORT_CONSOLE, ctx.getMessage(ResourceList.REPORT_INFO_REPORT_CONSOLE).toString()));

      writeText(response, out, block43, block43Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_ADM_SEC_USERS, ctx.getMessage(ResourceList.GENERAL_INFO_USER_CONSOLE).toString()));

      writeText(response, out, block1, block1Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_ADM_SEC_ROLES, ctx.getMessage(ResourceList.GENERAL_INFO_ROLE_CONSOLE).toString()));

      writeText(response, out, block1, block1Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE));

      writeText(response, out, block1, block1Bytes);

      out.print(getConsoleSubMenu(ctx, ResourceList.PAGE_OBJ_CTG_ACCESS_CONSOLE));

      writeText(response, out, block44, block44Bytes);

      out.print(ctx.getGUIContext().getLook().endParagraph());

      writeText(response, out, block2, block2Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block45, block45Bytes);

      }

      // Runs for both the warning and the list branch.
      ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

      writeText(response, out, block46, block46Bytes);

      // Any failure in stopping the timer or updating the statistics is printed and swallowed, so
      // it cannot send the page to the error handler below.
      try {
      austinTimer.stop();
      	// Printed as a JavaScript statement inside the script opened by block46, adding the server
      	// time to the client time.
      	out.println("sPerformance += \"[Server (ms): " + austinTimer.getDiff() + "]\";");
      	AustinPerformance.update(subMenu, austinTimer.getDiff());
      } catch (Throwable tt) {tt.printStackTrace();}

      writeText(response, out, block47, block47Bytes);

      out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

      writeText(response, out, block48, block48Bytes);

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

      } catch (Throwable e) {
        // The fallback output is a script that sends the top window to the static error page,
        // passing the user's locale setting as a parameter or an empty value.
        String loc = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
          String s = "<script language=\"JavaScript\">\n" +
            "top.document.location.href = \"" + 
            Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
            + "?locale="+ loc + "\"\n" + "</script>\n";
        // Failures while logging or formatting the trace are swallowed, so the finally always
        // prints s, the redirect script or the trace page.
        try
        {
          if (!(e instanceof AustinException))
          {
            Logger.getLogger("jsp.footer").error("Not an AustinException", e);
          }
          // The stack trace replaces the redirect only when exception_visible is exactly "true"
          // and ctx.isAustin() is true.
          String vis = Configuration.getValue("exception_visible", "");
          if(("true".equals(vis)) && ctx.isAustin())
          {
            // Only the initial capacity of the buffer, which grows for longer traces.
            int x = 1000;
            CharArrayWriter charArrayWriter = new CharArrayWriter(x); 
            PrintWriter printWriter = new PrintWriter(charArrayWriter); 
            e.printStackTrace(printWriter);
            s = UtilBean.showError(ctx, charArrayWriter.toString());
            printWriter.close(); 
          }
        } catch (Throwable tt)
        {
        }
        finally
        {
          out.println(s);
        }
      }
      finally
      {
      // Runs after both normal rendering and an error. It cleans up the database context, ends the
      // outer performance entry, dumps the log inside a transaction and commits. Any failure rolls
      // back instead, and cleanUp runs again either way.
      try
      {
          ctx.getDBContext().cleanUp();
          ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
          ctx.getDBContext().useTransaction();
          // The id returned by dump links to the profile analysis page in the notice below.
          int id = ctx.getPerfLog().dump();
          try
          {
            // The profile notice appears only when the session holds a PERF_POPUP attribute. A
            // failure here is logged and does not stop the commit that follows.
            Object o = ctx.getSessionContext().getFromSession("PERF_POPUP");
            if (null != o && popup) 
            {
              int perf_submenu = ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS;
              String url = Tools.getURL(ctx, perf_submenu) + "?profile_id=" + id;
              String pButton = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
              out.println(UtilBean.showResult(ctx, "Profile info for " + id + " ready at " + pButton));
            }
          }
          catch (Throwable tt)
          {
            Logger.getLogger("jsp.footer").error("Could not display popup", tt); 
          }
          ctx.getDBContext().commit();
        }
        catch(Throwable e)
        {
          ctx.getDBContext().rollback();
          e.printStackTrace();
          Logger.getLogger("jsp.footer").error("Performance: rollback", e); 
        }
        finally
        {
          ctx.getDBContext().cleanUp();
        }
        // Releases the registration made at the start of the try block. It runs whether the commit
        // succeeded or was rolled back.
        FuzaoThread.unregisterThread(); 
      
      }


      // A forward URL left in the GUI context, by page code or the context, takes over after
      // cleanup and discards the page already buffered.
      if (null != ctx && null != ctx.getGUIContext() &&
          ctx.getGUIContext().isJSPForwardSet()) {
          StringBuffer forward_params = new StringBuffer("");
          
          HashMap forward_params_list = ctx.getGUIContext().getJSPForwardParams();
          // Entries are joined as a query string, the first with "?" and the rest with "&". For a
          // map of a=1 and b=2 this gives "?a=1&b=2" or "?b=2&a=1", because HashMap order is not
          // defined. Keys and values are not URL-encoded.
          if(null != forward_params_list && forward_params_list.size() > 0) {
          	int paramCount = 0;
          	Iterator iter = forward_params_list.entrySet().iterator();
          	while (iter.hasNext()) {
          		Map.Entry entry = (Map.Entry) iter.next();
          		Object key = entry.getKey();
          		Object val = entry.getValue();
          		if( paramCount == 0)
          			forward_params.append("?"+key+"="+val+"");
          		else
          			forward_params.append("&"+key+"="+val+"");
          		paramCount++;
          	}
          }
          String url = ctx.getGUIContext().getJSPForwardURL();
          // The UTF-8 bytes of the query are reread as ISO8859-1, so each byte becomes one
          // character. For example, one non-ASCII character becomes two or more characters.
          url += new String(forward_params.toString().getBytes("UTF-8"), "ISO8859-1");
          // Cleared before forwarding so the same forward is not triggered again by the next
          // request in the session.
          ctx.getGUIContext().setJSPForwardURL(null);
          out.clear();
          pageContext.forward(url);
          return;
      }
      
      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      } catch (Throwable t) {
        // SkipPageException ends the page quietly. Any other Throwable unwinds nested body writers
        // back to the original writer and is then passed to the page context's exception handling.
        if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
          while (out != null && out != _jspx_originalOut) {
            out = pageContext.popBody();
          }
          releaseTags(((javax.servlet.jsp.tagext.JspTag)__current));
          pageContext.handlePageException(t);
        }
      }
  }
}
