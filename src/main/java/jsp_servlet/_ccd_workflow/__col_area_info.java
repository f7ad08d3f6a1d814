/*
 * Serves a page that lists, for one catalog item or category, its attribute paths grouped by
 * collaboration area. The listing is wrapped in a shared header, a menu breadcrumb, a
 * session-timeout script and a footer. _jspService writes fixed HTML blocks through writeText and
 * fills the gaps with values from an AustinContext kept in the HTTP session, which carries
 * security, locale, GUI, DB and performance-log state across requests. An unauthenticated session
 * is forwarded to the login page first; otherwise view access is checked, the header and body are
 * written, and a finally block closes the performance log and DB work. showAttributes builds the
 * listing, and a JSP forward queued on the GUI context is handled last.
 */
package jsp_servlet._ccd_workflow;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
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
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.util.interfaces.IAttributes;
import com.ibm.ccd.common.web.webactions.gen.ViewColAreaInfoWA;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.workflow.common.CollaborationArea;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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

import weblogic.utils.http.HttpParsing;

/**
 * The page servlet; _isStale and _staticIsStale let the container ask whether any source resource
 * of the page has changed, and _jspService renders one request.
 */
public final class __col_area_info extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


     /**
      * Walks from the given tag up through its parents, calling release on each classic Tag and
      * swallowing whatever it throws; SimpleTag instances are only stepped past. _jspService
      * passes activeTag, which stays null there, so the loop then ends at once.
      */
     private static void  __releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
          javax.servlet.jsp.tagext.JspTag atag = tag;
          while (atag != null) {
               if (atag instanceof javax.servlet.jsp.tagext.Tag) {
                    javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)atag;
                    // The parent is fetched before release is called, so the walk does not depend
                    // on the tag's state after release.
                    atag = ((javax.servlet.jsp.tagext.Tag)atag).getParent();
                    try { t.release(); } catch (Exception e ) { }
               } else {
                    atag = ((javax.servlet.jsp.tagext.SimpleTag)atag).getParent();
               }
          }
     }



  /**
   * Asks the servlet context, cast to a stale checker, through the static check below.
   */
  public boolean _isStale()
  {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
  }

  /**
   * Returns true at the first of six resources (the page itself and five included fragments) that
   * the checker reports stale against its recorded timestamp, so a change to any include marks the
   * whole page stale; false only when all six are current.
   */
  public static boolean _staticIsStale( weblogic.servlet.jsp.StaleChecker checker ){
    if (checker.isResourceStale("/ccd_workflow/col_area_info.jsp" ,new Long(1196976797000L) , "9.2.2.0" , "America/Los_Angeles"))
      return true;

    if (checker.isResourceStale("//utils/login_footer.jsp.include" ,new Long(1196976837000L) , "9.2.2.0" , "America/Los_Angeles"))
      return true;

    if (checker.isResourceStale("//utils/header.jsp.include" ,new Long(1196976837000L) , "9.2.2.0" , "America/Los_Angeles"))
      return true;

    if (checker.isResourceStale("//utils/footer.jsp.include" ,new Long(1196976837000L) , "9.2.2.0" , "America/Los_Angeles"))
      return true;

    if (checker.isResourceStale("//utils/menus.jsp.include" ,new Long(1196976837000L) , "9.2.2.0" , "America/Los_Angeles"))
      return true;

    if (checker.isResourceStale("//utils/login.jsp.include" ,new Long(1196976837000L) , "9.2.2.0" , "America/Los_Angeles"))
      return true;

    return false;
  }


	/**
	 * Writes one static block. When encoding succeeded at class load and the response still uses
	 * one of the encodings accepted by hasEncodingChanged, the pre-encoded ISO-8859-1 bytes go
	 * straight to the ByteWriter; otherwise the text is printed and the writer encodes it with the
	 * response charset.
	 */
	private static void writeText(ServletResponse out, JspWriter w, String text, byte[] bytes)
	  throws IOException
	{
	   // Writing the ISO-8859-1 bytes under a different charset would garble any non-ASCII text,
	   // which is why a changed encoding falls back to print.
	   if (!encodedBytesOk || hasEncodingChanged(out)) {
	      w.print(text);
	   } else
	      ((weblogic.servlet.jsp.ByteWriter) w).write(bytes, text);
	}

  private static final String originalEncoding = "ISO-8859-1";

  /**
   * Examples: "Cp1252" or "ASCII" gives false; "UTF-8" gives true; a null encoding matches none of
   * the four names and also gives true.
   */
  private static boolean hasEncodingChanged(ServletResponse out){
    String encoding = out.getCharacterEncoding();
    if (originalEncoding.equals(encoding) ||
	"Cp1252".equals(encoding) ||
        "ISO8859_1".equals(encoding) ||
        "ASCII".equals(encoding)
    )
      return false;

    // Reached only when none of the four names matched, and ISO-8859-1 was one of them, so this
    // returns true here.
    return !("ISO-8859-1".equals(encoding));
  }

	/**
	 * Static initializers run in textual order, so this is set to true before the byte fields
	 * below call getBytes; moved below them, its initializer would overwrite a false set by a
	 * failed encoding.
	 */
	private static boolean encodedBytesOk = true;

	/**
	 * Encodes the block as ISO-8859-1 for writeText.
	 */
	private static byte[] getBytes(String text) {
		try {
			return text.getBytes(originalEncoding);
		}
		catch (UnsupportedEncodingException e) {
			// On failure the flag is cleared and null returned, so writeText never touches the
			// null arrays and prints the text instead.
			encodedBytesOk = false;
		}
		return null; 
	}
	/**
	 * Each _wl_blockN string is a fixed piece of the page's HTML or script, and its Bytes twin
	 * holds the same text encoded once at class load. Many blocks stop mid-statement, inside a
	 * script string or a setTimeout argument, and are completed by the out.print that follows them
	 * in _jspService.
	 */
	private static final String _wl_block0 ="\n<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n- {COPYRIGHT-END} -->\n\n";
	private static final byte[]  _wl_block0Bytes = getBytes( _wl_block0 );

	private static final String _wl_block1 ="\n\n";
	private static final byte[]  _wl_block1Bytes = getBytes( _wl_block1 );

	private static final String _wl_block2 ="\n";
	private static final byte[]  _wl_block2Bytes = getBytes( _wl_block2 );

	private static final String _wl_block3 ="\n\n\n";
	private static final byte[]  _wl_block3Bytes = getBytes( _wl_block3 );

	private static final String _wl_block4 ="\n<html ";
	private static final byte[]  _wl_block4Bytes = getBytes( _wl_block4 );

	private static final String _wl_block5 =" dir=\"RTL\" ";
	private static final byte[]  _wl_block5Bytes = getBytes( _wl_block5 );

	private static final String _wl_block6 =">\n";
	private static final byte[]  _wl_block6Bytes = getBytes( _wl_block6 );

	private static final String _wl_block7 ="<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n-->\n";
	private static final byte[]  _wl_block7Bytes = getBytes( _wl_block7 );

	private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	private static final byte[]  _wl_block8Bytes = getBytes( _wl_block8 );

	private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private static final byte[]  _wl_block9Bytes = getBytes( _wl_block9 );

	/**
	 * Blocks 10 and 11 together form the show() popup script; the font style attribute printed
	 * between them lands inside its table cell tag.
	 */
	private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private static final byte[]  _wl_block10Bytes = getBytes( _wl_block10 );

	private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private static final byte[]  _wl_block11Bytes = getBytes( _wl_block11 );

	private static final String _wl_block12 ="\n\n<html ";
	private static final byte[]  _wl_block12Bytes = getBytes( _wl_block12 );

	private static final String _wl_block13 =">\n<head>\n<title>";
	private static final byte[]  _wl_block13Bytes = getBytes( _wl_block13 );

	private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte[]  _wl_block14Bytes = getBytes( _wl_block14 );

	private static final String _wl_block15 ="\">\n\n";
	private static final byte[]  _wl_block15Bytes = getBytes( _wl_block15 );

	private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
	private static final byte[]  _wl_block16Bytes = getBytes( _wl_block16 );

	private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private static final byte[]  _wl_block17Bytes = getBytes( _wl_block17 );

	/**
	 * Blocks 18 to 28 form the session-timeout script; each ends just where a number or message is
	 * needed (for example after "timeSinceLastPost >="), and _jspService prints that value before
	 * writing the next block.
	 */
	private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[]  _wl_block18Bytes = getBytes( _wl_block18 );

	private static final String _wl_block19 =")\n        {\n            if (window.confirm(\"";
	private static final byte[]  _wl_block19Bytes = getBytes( _wl_block19 );

	private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[]  _wl_block20Bytes = getBytes( _wl_block20 );

	private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[]  _wl_block21Bytes = getBytes( _wl_block21 );

	private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[]  _wl_block22Bytes = getBytes( _wl_block22 );

	private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte[]  _wl_block23Bytes = getBytes( _wl_block23 );

	private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[]  _wl_block24Bytes = getBytes( _wl_block24 );

	private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[]  _wl_block25Bytes = getBytes( _wl_block25 );

	private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[]  _wl_block26Bytes = getBytes( _wl_block26 );

	private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[]  _wl_block27Bytes = getBytes( _wl_block27 );

	private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private static final byte[]  _wl_block28Bytes = getBytes( _wl_block28 );

	private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private static final byte[]  _wl_block29Bytes = getBytes( _wl_block29 );

	private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private static final byte[]  _wl_block30Bytes = getBytes( _wl_block30 );

	private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
	private static final byte[]  _wl_block31Bytes = getBytes( _wl_block31 );

	private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte[]  _wl_block32Bytes = getBytes( _wl_block32 );

	private static final String _wl_block33 ="', '";
	private static final byte[]  _wl_block33Bytes = getBytes( _wl_block33 );

	private static final String _wl_block34 ="');\n           }\n        }\n    }\n";
	private static final byte[]  _wl_block34Bytes = getBytes( _wl_block34 );

	private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte[]  _wl_block35Bytes = getBytes( _wl_block35 );

	private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
	private static final byte[]  _wl_block36Bytes = getBytes( _wl_block36 );

	private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private static final byte[]  _wl_block37Bytes = getBytes( _wl_block37 );

	private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
	private static final byte[]  _wl_block38Bytes = getBytes( _wl_block38 );

	private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private static final byte[]  _wl_block39Bytes = getBytes( _wl_block39 );

	private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private static final byte[]  _wl_block40Bytes = getBytes( _wl_block40 );

	private static final String _wl_block41 =";\n\n</script>\n";
	private static final byte[]  _wl_block41Bytes = getBytes( _wl_block41 );

	private static final String _wl_block42 ="\n\n\n<!-- start footer -->\n\n";
	private static final byte[]  _wl_block42Bytes = getBytes( _wl_block42 );

	private static final String _wl_block43 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private static final byte[]  _wl_block43Bytes = getBytes( _wl_block43 );

	private static final String _wl_block44 ="\n// alert(sPerformance);\n</script>\n\n";
	private static final byte[]  _wl_block44Bytes = getBytes( _wl_block44 );

	private static final String _wl_block45 ="\n\n</body>\n</html>\n";
	private static final byte[]  _wl_block45Bytes = getBytes( _wl_block45 );

	/**
	 * Page id of this screen, passed to every context lookup for title, URL, string id, menu,
	 * access flags and performance entries, and compared with ResourceList ids in the login and
	 * access checks.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_COL_AREA_INFO;

	/**
	 * Order matters throughout: the session context must exist before the login check, the login
	 * forward happens before any body output is flushed, and the performance and DB closing in
	 * finally runs before any queued forward.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
          getServletConfig().getServletContext();
             JspTag activeTag = null;
		// A buffered writer of 8192 characters with autoflush; output stays in the buffer until it
		// fills, which is what lets out.clear and forward discard what was already written.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
				null, true, 8192, true);
		// decide which content type to use	
		response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
		JspWriter out = pageContext.getOut();
		JspWriter _originalOut = out;
		// getSession(true) creates a session when none exists, so the session-scoped context below
		// always has somewhere to live.
		HttpSession session = request.getSession(true);

		try {



			writeText(response, out, _wl_block0, _wl_block0Bytes);

			writeText(response, out, _wl_block1, _wl_block1Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block1, _wl_block1Bytes);

			writeText(response, out, _wl_block1, _wl_block1Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block1, _wl_block1Bytes);

HTTPUtils.setHttpServletResponseHeadersForHTML(response);

			writeText(response, out, _wl_block1, _wl_block1Bytes);

			writeText(response, out, _wl_block3, _wl_block3Bytes);

	AustinContext ctx = null; 
	
	// Locking the session stops two concurrent requests of one session from both seeing null and
	// storing separate contexts; whichever is stored first is reused by every later request of
	// that session.
	synchronized(session)
	{
		ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE) ;
		if (ctx == null)
		{	
			ctx = new AustinContext();
			pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE) ;
		}
	}

			writeText(response, out, _wl_block4, _wl_block4Bytes);

// For a locale in a bidirectional region the html tag gets dir="RTL"; the same test is repeated
// for the second html tag and for the isBidiUser script flag.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {

			writeText(response, out, _wl_block5, _wl_block5Bytes);

}

			writeText(response, out, _wl_block6, _wl_block6Bytes);

	// Every later read of request parameters, including through t_request and r_request, goes
	// through this wrapper.
	request = new FuzaoRequest( request );

	boolean bAfterLogin = false;
	// A non-null trigo_login parameter marks a login submission: the context is initialized from
	// the request before the validity check, and bAfterLogin makes the forward URL below be
	// stored.
	String sTrigoLogin = StringUtils.checkString(request.getParameter("trigo_login"), null);
	if( sTrigoLogin != null ) { bAfterLogin = true; ctx.initializeContextFromRequest(request); }

	if (!ctx.getSecurityContext().isValid())
        {
	
// sForwardURL stays null unless this page is the secure invoker or the request is a login
// submission; then it is the request URI plus "?" and the query string, for example "/p.jsp" with
// "a=1" gives "/p.jsp?a=1".
String sForwardURL = null;

//Once the page is loaded, will always be this
//page and won't allow access because of the logout.
//If submenu is the invoker, we set the forward URL.
if( ( subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || ( bAfterLogin) )
   sForwardURL = request.getRequestURI() + "?" + request.getQueryString();

	    ctx.getGUIContext().setJSPForwardURL(sForwardURL);

			writeText(response, out, _wl_block2, _wl_block2Bytes);
		// Drops the prologue already buffered so the login page's output starts clean; clear
		// throws IOException if the buffer was already flushed, so this relies on little having
		// been written yet.
		out.clear();
	String sUrlForLogin = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
HttpServletRequest r_request = ((request));
String[][] paramsArr = {};

	String sMyEncoding = r_request.getCharacterEncoding();
	if( sMyEncoding == null )
		sMyEncoding = "ISO-8859-1";

	// paramsArr is an empty literal, so the plain login URL is the one forwarded; the return then
	// skips the whole page.
	if (paramsArr.length == 0)
		pageContext.forward(sUrlForLogin);
	else
		pageContext.forward(HttpParsing.makeURI(sUrlForLogin, paramsArr, sMyEncoding));

	
        return;
        }

	try
	{
		// Registers the page URL with the thread and resets the performance log before opening the
		// outer "Page::" entry; the matching end and unregisterThread sit in the finally block, so
		// they also run when the body throws.
		FuzaoThread.registerJSP( ctx.getPageURL(subMenu) );
		ctx.getPerfLog().reset();
		ctx.getPerfLog().begin( "Page::" + ctx.getPageURL( subMenu ) );

		boolean isValid = false;

		// The view action is looked up by page id plus "__view"; a page id "X" gives "X__view",
		// and hasAccess tells whether the user holds it.
		int actionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
		boolean viewAccess = ctx.getSecurityContext().hasAccess(actionId);

		// Names equal to the enterprise view action, or ending in PANE__view or SERVER__view,
		// count as viewable whatever the user's rights.
		if( (ObjectActionInfo.getObjectActionName(actionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) ||
	            (ObjectActionInfo.getObjectActionName(actionId).endsWith("PANE__view")) ||
                    (ObjectActionInfo.getObjectActionName(actionId).endsWith("SERVER__view")) )
		{
             	viewAccess = true;
                }

		// The page is valid when the user may view it or subMenu is one of the listed page ids.
		isValid = ( (subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE)
                         || (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)		
			 || viewAccess
			 || (subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
			 || (subMenu == ResourceList.PAGE_OBJ_RENDERER)
			 || (subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
                         || (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)
                 );

		// True only when the page is flagged for Austin contexts and this context is not one.
		boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

		// Marks the context invalid when access fails or the page is Austin-only, except for page
		// ids starting with "HELP_" (indexOf returning 0 means a prefix match); the body check
		// further down reads this flag.
		if ((!isValid || austinOnly) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0) ) ctx.setValid(false);

		// Records this page as the current submenu on the GUI context.
		ctx.getGUIContext().setCurrentSubMenu(subMenu);

		// initialize company_id here
		int company_id = ctx.getCompanyId();

			writeText(response, out, _wl_block1, _wl_block1Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block7, _wl_block7Bytes);

HttpServletRequest t_request = request;


			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block8, _wl_block8Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

String fontFamilyStyle = "";
// With GB18030_enabled set to "on" a font-family style attribute is prepared; any other value, or
// none, leaves an empty string, so nothing is added to the popup cell.
if (Configuration.getValue("GB18030_enabled","off").equals("on")) {
	fontFamilyStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
}

			writeText(response, out, _wl_block9, _wl_block9Bytes);

			writeText(response, out, _wl_block10, _wl_block10Bytes);

                        out.print( String.valueOf(fontFamilyStyle));

			writeText(response, out, _wl_block11, _wl_block11Bytes);

        // Starts the server-side timer for this request; it is stopped in the footer and its
        // difference is written into the sPerformance script and recorded with AustinPerformance.
        AustinTimer timer = new AustinTimer();

	// An optional locale parameter, ignored when absent, empty or the literal "null", is split on
	// underscores into up to three parts: "en_US" gives language "en", country "US" and an empty
	// variant; "fr" gives "fr" with empty country and variant. StringTokenizer skips empty tokens,
	// so "_US" gives language "US".
	String sUserLocale = t_request.getParameter("locale");
	if (null != sUserLocale && !sUserLocale.equals("") && !sUserLocale.equals("null")) {
		String sSep = "_";

		String language = "", country = "",variant="";

		StringTokenizer st = new StringTokenizer(sUserLocale, sSep);
		if (st.hasMoreTokens()) {
			language = st.nextToken();
			if (st.hasMoreTokens()) {
				country = st.nextToken();
				if (st.hasMoreTokens()) {
					variant = st.nextToken();
				}
			}
		}

		Locale locale = new Locale(language, country, variant);
		// The locale is stored on the session context, so it also applies to later pages of the
		// session.
		ctx.getLocaleContext().setLocale(locale);
	}
	
	// Bit 1 of the log flag turns on activity logging: one row with user, company, page id and
	// current time is inserted per view. An Austin context logs company_id, any other the security
	// context's company.
	if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
	{
		GenSecLogUseractivity gsl = new GenSecLogUseractivity(ctx.getSecurityContext().getUserId(), ctx.isAustin() ? company_id : ctx.getSecurityContext().getCompanyId(), subMenu, new Date());
		GenSecLogUseractivityTable.insert(ctx, gsl);
	}

	// Records this page on the local context.
	ctx.getLocalContext().setPage(subMenu);

	// Opens the header section of the performance log; it is closed just before the body section
	// opens.
	ctx.getPerfLog().begin( "Page::Header::" + ctx.getPageURL( subMenu ) );

	// A display_look parameter rebuilds the look before the head is written, so the stylesheet
	// printed below and the look used for paragraphs, scroller and bottom row all come from it.
	if (null != t_request.getParameter("display_look")) 
		ctx.getGUIContext().buildLook(t_request.getParameter("display_look"));

			writeText(response, out, _wl_block12, _wl_block12Bytes);

if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {

			writeText(response, out, _wl_block5, _wl_block5Bytes);

}

			writeText(response, out, _wl_block13, _wl_block13Bytes);

                        out.print( String.valueOf(Tools.displayTitle(ctx, subMenu)));

			writeText(response, out, _wl_block14, _wl_block14Bytes);

                        out.print( String.valueOf(Const.CHARSET_VALUE));

			writeText(response, out, _wl_block15, _wl_block15Bytes);

                        out.print( String.valueOf(UtilBean.getHeadFont()));

			writeText(response, out, _wl_block16, _wl_block16Bytes);

			writeText(response, out, _wl_block17, _wl_block17Bytes);

			writeText(response, out, _wl_block1, _wl_block1Bytes);

                        out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));

			writeText(response, out, _wl_block1, _wl_block1Bytes);

                        out.print( String.valueOf(UtilBean.getAppFont(ctx)));

			writeText(response, out, _wl_block1, _wl_block1Bytes);

	// Session timeout in seconds from configuration, with 1800 passed as the fallback. pop_int is
	// a sixth of it: with 1800, pop_int is 300, the threshold printed below is (1800 - 300) * 1000
	// = 1500000 ms, and the prompt shows 300 / 60 = 5 minutes.
	int maxInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
	int pop_int = maxInterval / 6;

			writeText(response, out, _wl_block18, _wl_block18Bytes);

                        // The same millisecond value serves as the threshold in both the IE and
                        // the popup checks and as each setTimeout delay.
                        out.print( String.valueOf((maxInterval - pop_int) * 1000));

			writeText(response, out, _wl_block19, _wl_block19Bytes);

                        // The minutes shown come from integer division, so a pop_int of 299 is
                        // shown as "4".
                        out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (pop_int / 60) + "" }  )));

			writeText(response, out, _wl_block20, _wl_block20Bytes);

                        out.print( String.valueOf((maxInterval - pop_int) * 1000));

			writeText(response, out, _wl_block21, _wl_block21Bytes);

                        // Block 22 follows this value with "-timeSinceLastPost", so the
                        // rescheduled check fires when the time left before the threshold runs
                        // out; block 26 does the same for the popup path.
                        out.print( String.valueOf((maxInterval - pop_int) * 1000));

			writeText(response, out, _wl_block22, _wl_block22Bytes);

                        out.print( String.valueOf((maxInterval - pop_int) * 1000));

			writeText(response, out, _wl_block23, _wl_block23Bytes);

                        out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (pop_int / 60) + "" }  )));

			writeText(response, out, _wl_block24, _wl_block24Bytes);

                        out.print( String.valueOf((maxInterval - pop_int) * 1000));

			writeText(response, out, _wl_block25, _wl_block25Bytes);

                        out.print( String.valueOf((maxInterval - pop_int) * 1000));

			writeText(response, out, _wl_block26, _wl_block26Bytes);

                        out.print( String.valueOf((maxInterval - pop_int) * 1000));

			writeText(response, out, _wl_block27, _wl_block27Bytes);

                        out.print( String.valueOf((maxInterval - pop_int) * 1000));

			writeText(response, out, _wl_block28, _wl_block28Bytes);

                        // Prints the toolbar position from UtilBean between the button script and
                        // the dockbar script.
                        out.print( String.valueOf(UtilBean.getToolbarPos(ctx)));

			writeText(response, out, _wl_block29, _wl_block29Bytes);

	// build the toolbar html for dhtml navigationBar

	StringBuffer toolbarhtml = new StringBuffer();
	String prev_html = "";
	StringBuffer pathHtml = new StringBuffer(); 

	// The breadcrumb starts at this page's menu and uses the color scheme named by that menu for
	// its separator images.
	TopMenu2 menu = ctx.getMenu(subMenu);
	IColorScheme cs = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

	toolbarhtml.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

	// The current page's cell is bold text with no link and takes the remaining width.
	pathHtml.append("<td valign='");
	pathHtml.append("middle' nowrap style='font-size:7pt' width='100%'>");
	pathHtml.append("<b><font color='#111111'>");
	pathHtml.append( menu.getMainPageName(ctx) );
	pathHtml.append( "</font></b></td>" );


	// Walks up to the root menu, each step putting the parent's linked cell and a separator in
	// front of what was built so far. For a chain C, B, A with A as root: start [C], after B
	// [B][sep][C], after A [A][sep][B][sep][C].
	while( menu.getParentMenu() != null )
	{
		menu = menu.getParentMenu();

		{

		// The root menu shows its own name, every other ancestor its main page name.
		String theName = (menu.getParentMenu() == null)?menu.getName():menu.getMainPageName(ctx);

		// The cells built so far are kept in prev_html and appended after the new parent cell and
		// its separator.
		prev_html = pathHtml.toString();
		pathHtml = new StringBuffer();
		pathHtml.append("<td valign='");
		pathHtml.append("middle' nowrap style='font-size:7pt'>");
		pathHtml.append("<a target=rightframe href='");
		pathHtml.append( ctx.getPageURL( menu.getMainPageId() ) );
		pathHtml.append("'>");
		pathHtml.append("<b><font color='#111111'>");
		pathHtml.append( theName );
		pathHtml.append( "</font></b></a></td>" );

		pathHtml.append("<td valign='middle'>"+cs.getSeparatorImgTag(ctx)+"</td>");
		pathHtml.append( prev_html );
		}
	}


	toolbarhtml.append(pathHtml);
	toolbarhtml.append("</tr></table>");

			writeText(response, out, _wl_block30, _wl_block30Bytes);

	// Only addable or bookmarkable pages register a link with the left frame's LastVisitedModule,
	// and the script only calls addLink when each frame in top.frames[0].frames[0].frames[0] and
	// the module instance exist.
	if( (ctx.getPageAddFlag(subMenu)) || (ctx.getPageBookmarkableFlag( subMenu )) )
	{
		// A link wrapping a table cell that holds the page title, with hover colouring.
		String displayTitle = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL( subMenu ) + "\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + ctx.getPageTitle( subMenu ) + "</td></a>";				

			writeText(response, out, _wl_block31, _wl_block31Bytes);

		out.print( String.valueOf(ctx.getPageId( subMenu )));
		writeText(response, out, _wl_block32, _wl_block32Bytes);
		out.print( String.valueOf(subMenu));
		writeText(response, out, _wl_block33, _wl_block33Bytes);
		// The title HTML is escaped for JavaScript because it is printed inside a single-quoted
		// script string.
		out.print( String.valueOf(StringUtils.escapeForJS(displayTitle)));
		writeText(response, out, _wl_block34, _wl_block34Bytes);
	}

	String toolbarStr = toolbarhtml.toString();


			// The breadcrumb table is written into the parent window's path_of_active_page
			// element, when that element exists.
			writeText(response, out, _wl_block35, _wl_block35Bytes);

		out.print( String.valueOf(toolbarStr));
		writeText(response, out, _wl_block36, _wl_block36Bytes);

// Hidden inputs carrying the numeric page id and its string id.
out.println( "<input type=hidden name=pageId value='" + subMenu + "'>" ); 
out.println( "<input type=hidden name=pageStr value='" + ctx.getPageId( subMenu ) + "'>" ); 

	// Closes the header section and opens the body section, which ends after the body branch
	// below.
	ctx.getPerfLog().end( "Page::Header::" + ctx.getPageURL( subMenu ) );
	ctx.getPerfLog().begin( "Page::Body::" + ctx.getPageURL( subMenu ) );

	// Invalid access from the earlier check: a warning paragraph replaces the whole body.
	if (!ctx.isValid())
	{
		out.println( ctx.getGUIContext().getLook().startParagraph( subMenu, ctx.getMessage( ResourceList.ADMIN_INFO_WARNING ).toString(),   -1 ) );
		out.println( ctx.getMessage( ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS ).toString() + "<br>");
		out.println( ctx.getGUIContext().getLook().endParagraph() );
		// The flag is reset because the context lives in the session and would otherwise keep
		// blocking later pages of the same session.
		ctx.setValid(true);
	}
	else
	{

			// Script constants: two escaped messages, isBidiUser from the bidi check, and
			// ignoreLengthCheck, true only when the default locale is "ja_JP".
			writeText(response, out, _wl_block37, _wl_block37Bytes);

		out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage( ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL ).toString())));
		writeText(response, out, _wl_block38, _wl_block38Bytes);
		out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage( ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
		writeText(response, out, _wl_block39, _wl_block39Bytes);
		out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));
		writeText(response, out, _wl_block40, _wl_block40Bytes);
		out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
		writeText(response, out, _wl_block41, _wl_block41Bytes);

			writeText(response, out, _wl_block1, _wl_block1Bytes);

			writeText(response, out, _wl_block3, _wl_block3Bytes);

	// doit defaults to "-1" and is HTML-escaped because it comes from the request and goes into an
	// attribute value.
	String doit = StringUtils.checkString(t_request.getParameter("doit"), "-1");
	
	// The web action reads the container id, entry id and entry type from the request.
	ViewColAreaInfoWA wa = new ViewColAreaInfoWA(ctx, t_request);
	int containerId = wa.getContainerId();
	int entryId = wa.getEntryId();
	String type = wa.getType();

	BackLink bl = new BackLink(t_request);
	ButtonList bl_list = new ButtonList();	
	
	StringBuffer sb = new StringBuffer(5000);
	// These hidden fields go to the back link, so following it back carries the same doit, entry
	// and container.
	sb.append("<input type=hidden name=doit value=\"" + StringUtils.escapeForHTML(doit) + "\">\n");
	
	sb.append("<input type=hidden name=entry_id value=" + entryId + ">\n");
	sb.append("<input type=hidden name=container_id value=" + containerId + ">\n");
	bl = bl.addNewLink( Tools.getURL(ctx, subMenu), "Information on Checked Out Attributes", sb.toString()); 

	IEntry entry;
	// A type of "item", in any case, loads an item from the catalog; any other type loads a
	// category from the category tree with the same container id. Both calls pass the same fixed
	// version argument.
	if(type.equalsIgnoreCase("item"))
	{
		entry = ctx.getCatalogMgr().getCatalogByIdVersion(containerId, 999999999).getItemById(entryId);
	}
	else
	{
		entry = ctx.getCatalogMgr().getCategoryTreeByIdVersion(containerId, 999999999).getCategory(entryId);
	}

	IAttributes colAreaInfoNodes = entry.getColAreaInfoNodes();
	String display = "";
	// Attributes are shown when there is more than one name, or exactly one name that is
	// non-empty; no names, or a single empty one, leaves display empty so only the paragraph tag
	// is printed.
	if(colAreaInfoNodes.getAllNames().size() > 1 ||
		(colAreaInfoNodes.getAllNames().size() == 1 &&
		((String)colAreaInfoNodes.getAllNames().toArray()[0]).length() > 0))
	{
		display = this.showAttributes(ctx, entry, colAreaInfoNodes);
	}

	
	out.println(display);
	out.println("<p>");
	
	// The close button's onclick closes the window and returns false so the form is not submitted.
	bl_list.addButton( 
		UtilBean.getSubmitButtonJS( 
			ctx, 
			ctx.getMap(ResourceList.COMMON_MAP_CLOSE_WINDOW), 
			"Return to main window",
			"onclick='self.close(); return false'",
			true,
			null
		)
	);
	
			writeText(response, out, _wl_block1, _wl_block1Bytes);

                        // The page form, the back link form and script, the scroller and the
                        // button list are printed in this order.
                        out.print( String.valueOf(TableBean.displayForm(ctx, t_request, subMenu)));

			writeText(response, out, _wl_block2, _wl_block2Bytes);

                        out.print( String.valueOf(ViewColAreaInfoWA.getFormAndJS(ctx, bl)));

			writeText(response, out, _wl_block2, _wl_block2Bytes);

                        out.print( String.valueOf(ctx.getGUIContext().getLook().getScroller(subMenu, bl_list)));

			writeText(response, out, _wl_block2, _wl_block2Bytes);

                        out.print( String.valueOf(bl_list));

			writeText(response, out, _wl_block1, _wl_block1Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block42, _wl_block42Bytes);

	}

	// Closes the body section on both branches.
	ctx.getPerfLog().end( "Page::Body::" + ctx.getPageURL( subMenu ) );

			writeText(response, out, _wl_block43, _wl_block43Bytes);

// The timing output has its own guard; a failure is only printed to standard error and the footer
// goes on.
try
{
	timer.stop();
	// Appends the server time in milliseconds to the sPerformance script variable started by block
	// 43.
	out.println( "sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";" );

     AustinPerformance.update ( subMenu , timer.getDiff() );
}
catch(Throwable ex)
{
	ex.printStackTrace();
}

			writeText(response, out, _wl_block44, _wl_block44Bytes);

        out.println(ctx.getGUIContext().getLook().displayBottomRow( subMenu ) );

			writeText(response, out, _wl_block45, _wl_block45Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block1, _wl_block1Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

	}
	catch(Throwable ex)
	{
		// Any throwable from the page lands here. The redirect sends the top window to the static
		// error page, passing the user's locale setting, or an empty string when unset, as the
		// locale parameter.
		String message = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
		String sRedir = "<script language=\"JavaScript\">\n" +
			"top.document.location.href = \"" +  Tools.getURL( ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + message +"\"\n"+
			"</script>\n";

		// Whatever happens in this block, the finally prints sRedir; failures while logging or
		// formatting are swallowed.
		try{
		// Only throwables that are not an AustinException are logged here.
		if (!(ex instanceof AustinException)) Logger.getLogger("jsp.footer").error("Not an AustinException", ex);


		// When exception_visible is "true" and the context is an Austin one, the redirect is
		// replaced with an error display holding the full stack trace.
		if ("true".equals(Configuration.getValue("exception_visible", "")) 
			&& (ctx.isAustin()) )
		{
			CharArrayWriter caw = new CharArrayWriter(1000);
			PrintWriter pw = new PrintWriter( caw);
			ex.printStackTrace(pw);
			sRedir = UtilBean.showError(ctx, caw.toString());
			pw.close();
		}
		}
		catch(Throwable t){}

		finally{ out.println(sRedir); }
	}
	finally
	{

		// The page's DB context is cleaned up, then a transaction is opened to write the
		// performance profile; it is committed on success, rolled back on any throwable, and
		// cleaned up again in finally either way.
		try { 
			ctx.getDBContext().cleanUp();

			ctx.getPerfLog().end( "Page::" + ctx.getPageURL( subMenu ) );

			// build the DBLog object 
			ctx.getDBContext().useTransaction();
			// Writes the performance log and returns its profile id, which is used in the analysis
			// link below.
			int nProfileId = ctx.getPerfLog().dump();
			
			try
			{
				String sIsTechnoClass = "false";
				// sIsTechnoClass is always "false", so any PERF_POPUP entry in the session decides
				// whether the profile link is shown; failures here are only logged, so the commit
				// still runs.
				Object o = ctx.getSessionContext().getFromSession("PERF_POPUP");
				if (o!=null && sIsTechnoClass.equals("false") )
				{
					String sURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + nProfileId;
					String profileDisplayURL = 
						UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",  "onClick=\"openTrigoPopupWin('" + sURL + "'); return false;\"", false, null);
					out.println(UtilBean.showResult( ctx, "Profile info for " + nProfileId + " ready at " + profileDisplayURL  ));
				}
			}
			catch(Throwable t2){ Logger.getLogger("jsp.footer").error("Could not display popup", t2); }
	
			ctx.getDBContext().commit();
		} catch( Throwable t ) { 
			ctx.getDBContext().rollback(); 
			t.printStackTrace();
			Logger.getLogger("jsp.footer").error("Performance: rollback", t);
		} finally 
		{ 
			ctx.getDBContext().cleanUp(); 
		}

		// Pairs with registerJSP above; it runs even after a failed rollback because every
		// throwable is caught.
		FuzaoThread.unregisterThread();
	}


// A forward queued on the GUI context during the page runs only after all DB and performance work.
if( null != ctx && null != ctx.getGUIContext() ) {
	if (ctx.getGUIContext().isJSPForwardSet() )
	{
		StringBuffer sbParams = new StringBuffer("");
		HashMap mapParams = ctx.getGUIContext().getJSPForwardParams();
		if( null != mapParams && mapParams.size() > 0 ) {
			Set set = mapParams.entrySet();
			Iterator it = set.iterator();
			int nCounter = 0;
			while (it.hasNext()) {
				Map.Entry me = (Map.Entry)it.next();
				String sKey = (String)me.getKey();         
				String sValue = (String)me.getValue(); 
				
				// The first pair starts with "?", every later one with "&"; a map of a=1 and b=2
				// gives "?a=1&b=2", in whatever order the HashMap iterates.
				if( nCounter == 0 ) 
					sbParams.append( "?"+sKey + "=" + sValue + "" );
				else
					sbParams.append( "&"+sKey + "=" + sValue + "" );
				
				nCounter++;
			}
		}
			// The query string is encoded as UTF-8 and those bytes read back as ISO-8859-1, one
			// character per byte, so a non-ASCII character such as "é" becomes two characters.
			String sForwardURL = ctx.getGUIContext().getJSPForwardURL() +
			new String( sbParams.toString().getBytes("UTF-8"), "ISO8859-1" );
			
			// Clearing the stored URL stops the session-scoped context from forwarding again on
			// the next request; out.clear drops this page's buffered output, which requires that
			// it was not yet flushed.
			ctx.getGUIContext().setJSPForwardURL( null );
			out.clear();

			pageContext.forward(sForwardURL);

			return;
		}
	}


			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);

			writeText(response, out, _wl_block2, _wl_block2Bytes);
		} catch (Throwable t) {

			// SkipPageException ends the page quietly; any other throwable unwinds pushed body
			// writers back to the original writer, releases tags and is handed to the container's
			// page exception handling.
			if( t instanceof SkipPageException ){ }
			else {
				while (out != null && out != _originalOut) {
					out = pageContext.popBody();
				}
                         __releaseTags(activeTag);
				pageContext.handlePageException(t);
			}		
		}
	}

	/*
	 * Format the attributes for display.
	 */
	private String showAttributes(AustinContext ctx, IEntry entry, IAttributes attrs)
		throws AustinException
	{
		// Inverts the entry's mapping from node keys to collaboration area keys into one from area
		// to node paths, then writes a heading message, one line per area name and one indented
		// line per path. Example: {"12": ["5", "7"], "14": ["5"]} gives area 5 with the paths of
		// nodes 12 and 14, and area 7 with the path of node 12.
		StringBuffer html = new StringBuffer(ctx.getMessage(ResourceList.WIDGETS_INFO_CHECKED_OUT_ATTRIBUTES_INFO).toString() + "\n");

		// Flip so each collabArea has set of associated nodes
		Set aNames = attrs.getAllNames();
		// Maps each collaboration area key to the list of node paths that name it.
		Map collabAreaNodes = new HashMap();
		for(Iterator it = aNames.iterator(); it.hasNext();)
		{
			String key = (String)it.next();
			// Empty keys and the key "-3" are skipped.
			if(!"".equals(key) && !"-3".equals(key))
			{
				// A key that does not parse to a node id, or whose node is not found on the entry,
				// keeps the "no path" message as its path.
				int newNodeId = Checks.checkNodeId(key);
				String path = ctx.getMessage(ResourceList.WIDGETS_INFO_PATH_NONE).toString();
				if(newNodeId != Checks.NODE_ID_DEFAULT_VALUE)
				{
					INode node = entry.getNode(newNodeId);
					if(null != node)
					{
						path = node.getPath();
					}
				}

				// The values for a node key are the collaboration area keys it belongs to.
				ArrayList collabAreas = attrs.getValues(key);
				ArrayList currentAttrs = null;
				for(Iterator it2 = collabAreas.iterator(); it2.hasNext();)
				{
					String caKey = (String)it2.next();
					// An area seen before reuses its list, so paths from several node keys gather
					// under one area.
					if(collabAreaNodes.containsKey(caKey))
					{
						currentAttrs = (ArrayList)collabAreaNodes.get(caKey);
					}
					else
					{
						currentAttrs = new ArrayList();
					}

					currentAttrs.add(path);

					collabAreaNodes.put(caKey, currentAttrs);
				}
			}
		}

		// Format for output
		for(Iterator it = collabAreaNodes.entrySet().iterator(); it.hasNext();)
		{
			// Areas come out in HashMap order, which is not defined, so their order on the page
			// may vary.
			Map.Entry entry2 = (Map.Entry)it.next();

			// The area key is checked into a numeric id to look up the area's name.
			int collabAreaId = Checks.checkCollaborationAreaId((String)entry2.getKey());
			ArrayList attributes = (ArrayList)entry2.getValue();

			// The area name is HTML-escaped and placed into the localized collaboration area
			// message.
			html.append(ctx.getMessage(ResourceList.WIDGETS_INFO_COLLABORATION_AREA, new Object[] { StringUtils.escapeForHTML(CollaborationArea.getNameFromId(ctx, collabAreaId)) }).toString() + "<br/>");
			for(int i = 0; i < attributes.size(); i++)
			{
				String attribute = (String)attributes.get(i);

				// Each path is indented with five non-breaking spaces under its area.
				html.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + attribute + "<br/>");
			}
		}

		// Returns the heading alone when every key was skipped.
		return html.toString();
	}
}
