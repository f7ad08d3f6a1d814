/*
 * Serves the company-level calendar event preference page on a WebLogic JSP runtime. A request
 * first gets or creates the session-wide AustinContext, goes to the login page when its security
 * context is invalid, and checks view access for this page. It then writes the shared header: bidi
 * direction, the session-timeout JavaScript and the menu breadcrumb. When the request carries
 * doit=submit_pref, the event names checked on the form are saved through EventsCalendar in a
 * transaction. The page then lists every group's events as checkboxes, with the saved ones
 * checked. Afterwards a finally block cleans up the database context, dumps the performance log
 * and unregisters the thread, and then any forward queued in the GUI context is followed.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.event.EventXML;
import com.ibm.ccd.common.event.EventsCalendar;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * The container calls _isStale on this page servlet to decide whether the page or any of its
 * included fragments must be reloaded.
 */
public final class __cal_company_preference extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {
	/**
	 * Declared before the byte fields so its true initialiser runs first in static initialisation;
	 * if it came after them, it would overwrite a false set by _getBytes, and _writeText would
	 * cast for the byte path even though some byte arrays were null.
	 */
	private static boolean _isEncodedBytesOk = true;
	private static final String _originalEncoding = "ISO-8859-1";

  private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Each text block is paired with its ISO-8859-1 bytes, computed once when the class loads, so
     * that _writeText can write raw bytes instead of encoding the string on every request.
     */
    private static final byte  _wl_block0Bytes[]  = _getBytes( _wl_block0 );

  private static final String  _wl_block1 ="\n";
    private static final byte  _wl_block1Bytes[]  = _getBytes( _wl_block1 );

  private static final String  _wl_block2 ="\n\n";
    private static final byte  _wl_block2Bytes[]  = _getBytes( _wl_block2 );

  private static final String  _wl_block3 ="\n\n\n\n";
    private static final byte  _wl_block3Bytes[]  = _getBytes( _wl_block3 );

  private static final String  _wl_block4 ="\n\n\n";
    private static final byte  _wl_block4Bytes[]  = _getBytes( _wl_block4 );

  private static final String  _wl_block5 ="\n<html ";
    private static final byte  _wl_block5Bytes[]  = _getBytes( _wl_block5 );

  /**
   * Inserted into the opening html tag only when the context locale is a bidi region; this happens
   * both for the first tag and for the one written after the header setup.
   */
  private static final String  _wl_block6 =" dir=\"RTL\" ";
    private static final byte  _wl_block6Bytes[]  = _getBytes( _wl_block6 );

  private static final String  _wl_block7 =">\n";
    private static final byte  _wl_block7Bytes[]  = _getBytes( _wl_block7 );

  private static final String  _wl_block8 ="<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft.\n-->\n";
    private static final byte  _wl_block8Bytes[]  = _getBytes( _wl_block8 );

  private static final String  _wl_block9 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte  _wl_block9Bytes[]  = _getBytes( _wl_block9 );

  private static final String  _wl_block10 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte  _wl_block10Bytes[]  = _getBytes( _wl_block10 );

  private static final String  _wl_block11 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte  _wl_block11Bytes[]  = _getBytes( _wl_block11 );

  private static final String  _wl_block12 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte  _wl_block12Bytes[]  = _getBytes( _wl_block12 );

  private static final String  _wl_block13 ="\n\n<html ";
    private static final byte  _wl_block13Bytes[]  = _getBytes( _wl_block13 );

  private static final String  _wl_block14 =">\n<head>\n<title>";
    private static final byte  _wl_block14Bytes[]  = _getBytes( _wl_block14 );

  private static final String  _wl_block15 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte  _wl_block15Bytes[]  = _getBytes( _wl_block15 );

  private static final String  _wl_block16 ="\">\n\n";
    private static final byte  _wl_block16Bytes[]  = _getBytes( _wl_block16 );

  private static final String  _wl_block17 ="\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte  _wl_block17Bytes[]  = _getBytes( _wl_block17 );

  private static final String  _wl_block18 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte  _wl_block18Bytes[]  = _getBytes( _wl_block18 );

  /**
   * This block and the ones up to block 29 form one script and are interleaved with the same
   * millisecond delay and the localized timeout message printed between them; the text only forms
   * valid JavaScript when the pieces are written in this exact order.
   */
  private static final String  _wl_block19 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte  _wl_block19Bytes[]  = _getBytes( _wl_block19 );

  private static final String  _wl_block20 =")\n        {\n            if (window.confirm(\"";
    private static final byte  _wl_block20Bytes[]  = _getBytes( _wl_block20 );

  private static final String  _wl_block21 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte  _wl_block21Bytes[]  = _getBytes( _wl_block21 );

  private static final String  _wl_block22 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte  _wl_block22Bytes[]  = _getBytes( _wl_block22 );

  private static final String  _wl_block23 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte  _wl_block23Bytes[]  = _getBytes( _wl_block23 );

  private static final String  _wl_block24 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte  _wl_block24Bytes[]  = _getBytes( _wl_block24 );

  private static final String  _wl_block25 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte  _wl_block25Bytes[]  = _getBytes( _wl_block25 );

  private static final String  _wl_block26 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte  _wl_block26Bytes[]  = _getBytes( _wl_block26 );

  private static final String  _wl_block27 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte  _wl_block27Bytes[]  = _getBytes( _wl_block27 );

  private static final String  _wl_block28 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte  _wl_block28Bytes[]  = _getBytes( _wl_block28 );

  private static final String  _wl_block29 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte  _wl_block29Bytes[]  = _getBytes( _wl_block29 );

  private static final String  _wl_block30 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte  _wl_block30Bytes[]  = _getBytes( _wl_block30 );

  private static final String  _wl_block31 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte  _wl_block31Bytes[]  = _getBytes( _wl_block31 );

  private static final String  _wl_block32 ="\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte  _wl_block32Bytes[]  = _getBytes( _wl_block32 );

  private static final String  _wl_block33 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte  _wl_block33Bytes[]  = _getBytes( _wl_block33 );

  private static final String  _wl_block34 ="', '";
    private static final byte  _wl_block34Bytes[]  = _getBytes( _wl_block34 );

  private static final String  _wl_block35 ="');\n           }\n        }\n    }\n";
    private static final byte  _wl_block35Bytes[]  = _getBytes( _wl_block35 );

  private static final String  _wl_block36 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte  _wl_block36Bytes[]  = _getBytes( _wl_block36 );

  private static final String  _wl_block37 ="\";\n    }\n}\n\n</script>\n\n";
    private static final byte  _wl_block37Bytes[]  = _getBytes( _wl_block37 );

  private static final String  _wl_block38 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte  _wl_block38Bytes[]  = _getBytes( _wl_block38 );

  private static final String  _wl_block39 ="\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte  _wl_block39Bytes[]  = _getBytes( _wl_block39 );

  /**
   * Blocks 40, 41 and 42 wrap the literals true or false that are printed between them, which
   * makes isBidiUser and ignoreLengthCheck boolean variables in the page script.
   */
  private static final String  _wl_block40 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte  _wl_block40Bytes[]  = _getBytes( _wl_block40 );

  private static final String  _wl_block41 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte  _wl_block41Bytes[]  = _getBytes( _wl_block41 );

  private static final String  _wl_block42 =";\n\n</script>\n";
    private static final byte  _wl_block42Bytes[]  = _getBytes( _wl_block42 );

  /**
   * submitSelection posts calendar_cmp_pref_form; the commit button built near the end of the page
   * calls it from its onclick handler.
   */
  private static final String  _wl_block43 ="\n\n<script language='JavaScript'>\n    function submitSelection() {\n\n        var f = document.calendar_cmp_pref_form;\n        f.submit();\n\n    }\n\n</script>\n\n";
    private static final byte  _wl_block43Bytes[]  = _getBytes( _wl_block43 );

  private static final String  _wl_block44 ="\n\n<form method=post name=calendar_cmp_pref_form action=\"";
    private static final byte  _wl_block44Bytes[]  = _getBytes( _wl_block44 );

  private static final String  _wl_block45 ="\">\n";
    private static final byte  _wl_block45Bytes[]  = _getBytes( _wl_block45 );

  /**
   * This hidden field is what marks a post from this form; on the next request the service method
   * compares doit with submit_pref before it saves anything.
   */
  private static final String  _wl_block46 ="\n<input type=hidden name=doit value='submit_pref'>\n";
    private static final byte  _wl_block46Bytes[]  = _getBytes( _wl_block46 );

  private static final String  _wl_block47 ="\n<br>\n\n";
    private static final byte  _wl_block47Bytes[]  = _getBytes( _wl_block47 );

  private static final String  _wl_block48 ="\n\n\n<!-- start footer -->\n\n";
    private static final byte  _wl_block48Bytes[]  = _getBytes( _wl_block48 );

  private static final String  _wl_block49 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte  _wl_block49Bytes[]  = _getBytes( _wl_block49 );

  private static final String  _wl_block50 ="\n// alert(sPerformance);\n</script>\n\n";
    private static final byte  _wl_block50Bytes[]  = _getBytes( _wl_block50 );

  private static final String  _wl_block51 ="\n\n</body>\n</html>\n";
    private static final byte  _wl_block51Bytes[]  = _getBytes( _wl_block51 );

	/**
	 * Page identifier used for the access check, the menu and breadcrumb lookups, the
	 * performance-log labels, the activity log and the form action URL.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_CAL_COMPANY_PREFERENCE;
	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/cal_company_preference.jsp#1 $";
	static final String cvsTagName = "$Name:  $";
	private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();
	/**
	 * Walks from the given tag up through its parents; classic Tag instances are released,
	 * SimpleTag instances are only stepped over, and any exception from release is dropped so that
	 * the walk reaches the top of the chain.
	 */
	private static void releaseTags(javax.servlet.jsp.tagext.JspTag tag){
		for (JspTag aTag = tag; aTag != null;) {
			if (aTag instanceof Tag) {
				Tag myTag = (Tag) aTag;
				aTag = myTag.getParent();
				try { myTag.release(); } catch (Exception e){}
			} else {
				aTag = ((SimpleTag) aTag).getParent();
			} 
		}
	}
	
	
	/**
	 * The servlet context is cast to StaleChecker, so this only works where the context implements
	 * that interface.
	 */
	public boolean _isStale() {
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker)
				getServletConfig().getServletContext());
	}

	/**
	 * Checks the page itself and then each included fragment in turn, and returns true at the
	 * first one reported stale; false means none of the listed resources changed.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker){
    if (checker.isResourceStale("/administration/cal_company_preference.jsp", Long.parseLong("1196976795000"), "9.2.2.0", "America/Los_Angeles"))
      return true;
		if (checker.isResourceStale("//utils/login_footer.jsp.include", Long.parseLong("1196976837000"), "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/header.jsp.include", Long.parseLong("1196976837000"), "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/footer.jsp.include", Long.parseLong("1196976837000"), "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/menus.jsp.include", Long.parseLong("1196976837000"), "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/login.jsp.include", Long.parseLong("1196976837000"), "9.2.2.0", "America/Los_Angeles"))
			return true;
		return false;
	}
	/**
	 * The byte path needs both that every block encoded at class load and that the response still
	 * uses a Latin-1-compatible encoding; otherwise the string is printed and the writer encodes
	 * it. The byte path also needs the writer to be a WebLogic ByteWriter.
	 */
	private final static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter writer, String text, byte[] bytes) throws java.io.IOException {
		if (_isEncodedBytesOk && !_hasEncodingChanged(response)) {
			((weblogic.servlet.jsp.ByteWriter) writer).write(bytes, text);
		} else {
			writer.print(text);
		}
	}

	/**
	 * Returns false only for the Latin-1 and ASCII names listed, so the pre-encoded bytes are
	 * still valid; any other encoding name, null included, returns true and forces the print path.
	 */
	private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response){
		String currentEncoding = response.getCharacterEncoding();
		if ("ISO-8859-1".equals(currentEncoding) || "Cp1252".equals(currentEncoding)
				|| "ISO8859_1".equals(currentEncoding) || "ASCII".equals(currentEncoding))
			return false;
		if ("ISO-8859-1".equals(currentEncoding))
			return false;
		return true;
	}

	/**
	 * If ISO-8859-1 is not supported, returns null and clears _isEncodedBytesOk so that _writeText
	 * never touches the null array.
	 */
	private static byte[] _getBytes(String text) {
		try {
			return text.getBytes("ISO-8859-1");
		} catch (java.io.UnsupportedEncodingException e) {
			_isEncodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Runs one request end to end. The login forward returns before the inner try, so
	 * registration, the database cleanup and thread unregistering only apply to requests that pass
	 * the security-context check. Failures inside the inner try are turned into an error script,
	 * and the queued GUI forward is checked only after the inner finally.
	 */
	public void _jspService(javax.servlet.http.HttpServletRequest _wl_request, javax.servlet.http.HttpServletResponse _wl_response)
		throws java.io.IOException, javax.servlet.ServletException
	{
		javax.servlet.ServletConfig config = getServletConfig();
		javax.servlet.ServletContext application = config.getServletContext();
		javax.servlet.jsp.tagext.JspTag _wl_lastActiveTag = null;
		javax.servlet.jsp.JspWriter out = null;
		javax.servlet.jsp.JspWriter _wl_originalOut = null;
		@SuppressWarnings("unused")
                Object page = this;
    // Uses a session, an 8192-character buffer and autoflush; the buffer is what allows
    // out.clear() and a forward later, provided the response has not yet been committed.
    javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, _wl_request, _wl_response, null, true, 8192, true);
		// Fixes the charset to ISO-8859-1, matching the bytes pre-encoded for every text block.
		_wl_response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		out = pageContext.getOut();
		_wl_originalOut = out;
		javax.servlet.http.HttpServletRequest request = _wl_request;
		// getSession(true) creates a session when none exists, so the synchronized block below
		// always has an object to lock.
		javax.servlet.http.HttpSession session = request.getSession(true);
		try {
			_writeText(_wl_response, out,_wl_block0, _wl_block0Bytes);
			
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block2, _wl_block2Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block2, _wl_block2Bytes);
_writeText(_wl_response, out,_wl_block2, _wl_block2Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block3, _wl_block3Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block2, _wl_block2Bytes);
HTTPUtils.setHttpServletResponseHeadersForHTML(_wl_response);
_writeText(_wl_response, out,_wl_block2, _wl_block2Bytes);
_writeText(_wl_response, out,_wl_block4, _wl_block4Bytes);

			com.ibm.ccd.common.context.AustinContext ctx = null;
			// Locking the session stops two parallel requests of the same session from each
			// creating and storing their own context, which would leave one of them working on a
			// context that gets replaced.
			synchronized (session) {
				ctx = (com.ibm.ccd.common.context.AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
				if (ctx == null) {
					ctx = new com.ibm.ccd.common.context.AustinContext();
					pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
				}
			}
			_writeText(_wl_response, out,_wl_block5, _wl_block5Bytes);
			if ( com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ){
					_writeText(_wl_response, out,_wl_block6, _wl_block6Bytes);
			}
			_writeText(_wl_response, out,_wl_block7, _wl_block7Bytes);
			com.ibm.ccd.common.appsvr.current.context.FuzaoRequest fRequest = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
			String login_flag;
			// login_flag is set only when the request names trigo_login; the context is then
			// initialised from this request, so a login post can become valid before the check
			// below.
			login_flag = com.ibm.ccd.common.util.StringUtils.checkString(fRequest.getParameter("trigo_login"), null);
			if (login_flag != null) {
				
				ctx.initializeContextFromRequest(fRequest);
			}
			// An invalid security context sends the request to the login page instead of rendering
			// anything.
			if (!ctx.getSecurityContext().isValid()) {
				
				String forward_url;
				// The return URL is kept only for the secure invoker page or a login attempt; for
				// an ordinary visit to this page without trigo_login it is null.
				if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || login_flag != null) {
					forward_url = fRequest.getRequestURI()+"?"+fRequest.getQueryString();				} else {
					forward_url = null;
				}
				ctx.getGUIContext().setJSPForwardURL(forward_url);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
// Clears the buffered header text so the forward is not refused for a committed or non-empty
// response.
out.clear();
				String pageURL = com.ibm.ccd.common.menu.Tools.getURL(ctx,ResourceList.PAGE_OBJ_ENTER_LOGIN);
				String[][] empty = {};
				String characterEncoding = fRequest.getCharacterEncoding();
				if (characterEncoding == null) {
					characterEncoding = "ISO-8859-1";
				}
				if (empty.length == 0) {
					pageContext.forward(pageURL);
							}
				else {
					pageContext.forward(HttpParsing.makeURI(pageURL, empty, characterEncoding));
				}
				// Returning here skips the inner try, so nothing was registered and nothing needs
				// unregistering.
				return;
			}
			try {
				// Registration is paired with unregisterThread in the inner finally, which runs
				// whether rendering succeeds or fails.
				com.ibm.ccd.common.util.FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
				ctx.getPerfLog().reset();
				ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));
				// The view permission is looked up by the page id plus __view and checked against
				// the user's security context.
				int mask = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
				boolean hasAccess = ctx.getSecurityContext().hasAccess(mask);
				// Action names for the enterprise page or ending in PANE__view or SERVER__view get
				// access regardless of the lookup.
				if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(mask).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
				    com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(mask).endsWith("PANE__view") ||
				    com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(mask).endsWith("SERVER__view")) {
				    // enterprise, pane and server views are always let through here
					hasAccess = true;
				}
				// Only a failed access check on a page outside the listed exempt pages forces the
				// invalid state.
				boolean forceInvalid = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && hasAccess == false && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != ResourceList.PAGE_OBJ_RENDERER && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
				// A page flagged Austin-only is forced invalid whenever the context is not Austin;
				// otherwise the value computed above stands.
				forceInvalid = ctx.getPageAustinOnlyFlag(subMenu) ? !ctx.isAustin() ? true : forceInvalid : forceInvalid;
				// Help pages, whose id starts with HELP_, are never marked invalid; an invalid
				// mark makes the body show a privilege warning instead of the form.
				if ( (forceInvalid) && !(ctx.getPageId(subMenu).indexOf("HELP_") == 0)) {
					ctx.setValid(false);
				}
				ctx.getGUIContext().setCurrentSubMenu(subMenu);
				int companyId = ctx.getCompanyId();
_writeText(_wl_response, out,_wl_block2, _wl_block2Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block8, _wl_block8Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block9, _wl_block9Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
				String ggFontStyle = "";
				
				// With GB18030_enabled set to on, a font-family style is inserted into the popup
				// cell of the show() script written next; otherwise an empty string is inserted.
				if (com.ibm.ccd.common.util.Configuration.getValue("GB18030_enabled", "off").equals("on")) {
					ggFontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
				}
_writeText(_wl_response, out,_wl_block10, _wl_block10Bytes);
_writeText(_wl_response, out,_wl_block11, _wl_block11Bytes);
out.print(String.valueOf(ggFontStyle));
_writeText(_wl_response, out,_wl_block12, _wl_block12Bytes);
				// Started here and stopped near the footer, so the reported server time covers the
				// header and body rendering.
				AustinTimer timer = new AustinTimer();
				String callLocale = fRequest.getParameter("locale");
				// A locale parameter such as fr_CA is split on underscores into language fr,
				// country CA and an empty variant; tokens after the third are ignored, and an
				// empty value or the text null leaves the locale unchanged.
				if (null != callLocale && !callLocale.equals("") && !callLocale.equals("null")) {
					StringTokenizer st = new StringTokenizer(callLocale, "_");
					String language = "";
					String country ="";
					String variant ="";
					
					if (st.hasMoreTokens()){
						language = st.nextToken();
					}
					
					if (st.hasMoreTokens()){
						country = st.nextToken();
					}
					
					if (st.hasMoreTokens()){
						variant = st.nextToken();
					}
					
					
					ctx.getLocaleContext().setLocale(new java.util.Locale(language, country, variant));
				}
				// the lowest bit of the log flag turns on user activity logging
				if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
					int userId = ctx.getSecurityContext().getUserId();
					// Austin contexts log under the page's company id, other contexts under the
					// user's own company id.
					int userCompanyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
					com.ibm.ccd.common.gendb.GenSecLogUseractivityTable.insert(ctx,new com.ibm.ccd.common.gendb.GenSecLogUseractivity(userId, userCompanyId, subMenu, new java.util.Date()));
				}
				
				ctx.getLocalContext().setPage(subMenu);
				ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu));
				
				
				
				
				
				// A display_look parameter rebuilds the look before the header asks it for the
				// style sheet and paragraph markup.
				if ( null != fRequest.getParameter("display_look") ) {
					ctx.getGUIContext().buildLook(fRequest.getParameter("display_look"));
				}
_writeText(_wl_response, out,_wl_block13, _wl_block13Bytes);
if ( com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ){
	_writeText(_wl_response, out,_wl_block6, _wl_block6Bytes);
}
_writeText(_wl_response, out,_wl_block14, _wl_block14Bytes);
out.print(String.valueOf(com.ibm.ccd.common.menu.Tools.displayTitle(ctx,subMenu)));
_writeText(_wl_response, out,_wl_block15, _wl_block15Bytes);
out.print(String.valueOf(Const.CHARSET_VALUE));
_writeText(_wl_response, out,_wl_block16, _wl_block16Bytes);
out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean.getHeadFont()));
_writeText(_wl_response, out,_wl_block17, _wl_block17Bytes);
_writeText(_wl_response, out,_wl_block18, _wl_block18Bytes);
_writeText(_wl_response, out,_wl_block2, _wl_block2Bytes);
out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
_writeText(_wl_response, out,_wl_block2, _wl_block2Bytes);
				
out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean.getAppFont(ctx)));
_writeText(_wl_response, out,_wl_block2, _wl_block2Bytes);
				// Timeout in seconds, with 1800 when the setting is not an integer. The warning
				// lead is a sixth: for 1800 it is 300 seconds, so the scripts wait (1800-300)*1000
				// = 1500000 ms, and the message shows 300/60 = 5 minutes.
				int timeout = com.ibm.ccd.common.util.StringUtils.checkInt(com.ibm.ccd.common.util.Configuration.getValue("max_inactive_interval"), 1800);
				int timeoutWarning = timeout/6; 
_writeText(_wl_response, out,_wl_block19, _wl_block19Bytes);
// The same millisecond value fills every timer slot in the script, both the threshold checks and
// the setTimeout delays.
out.print(String.valueOf((timeout - timeoutWarning)*1000));
_writeText(_wl_response, out,_wl_block20, _wl_block20Bytes);
out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[]{timeoutWarning/60+""})));
_writeText(_wl_response, out,_wl_block21, _wl_block21Bytes);
out.print(String.valueOf((timeout - timeoutWarning)*1000));
_writeText(_wl_response, out,_wl_block22, _wl_block22Bytes);
out.print(String.valueOf((timeout - timeoutWarning)*1000));
_writeText(_wl_response, out,_wl_block23, _wl_block23Bytes);
out.print(String.valueOf((timeout - timeoutWarning)*1000));
_writeText(_wl_response, out,_wl_block24, _wl_block24Bytes);
out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[]{timeoutWarning/60+""})));
_writeText(_wl_response, out,_wl_block25, _wl_block25Bytes);
out.print(String.valueOf((timeout - timeoutWarning)*1000));
_writeText(_wl_response, out,_wl_block26, _wl_block26Bytes);
out.print(String.valueOf((timeout - timeoutWarning)*1000));
_writeText(_wl_response, out,_wl_block27, _wl_block27Bytes);
out.print(String.valueOf((timeout - timeoutWarning)*1000));
_writeText(_wl_response, out,_wl_block28, _wl_block28Bytes);
out.print(String.valueOf((timeout - timeoutWarning)*1000));
_writeText(_wl_response, out,_wl_block29, _wl_block29Bytes);
out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean.getToolbarPos(ctx)));
_writeText(_wl_response, out,_wl_block30, _wl_block30Bytes);
				
				
				// Builds the breadcrumb table: the current page's name unlinked, with each
				// ancestor menu prepended as a link followed by a separator image.
				StringBuffer sb = new StringBuffer();
				StringBuffer body = new StringBuffer();
				TopMenu2 subMenuTree = ctx.getMenu(subMenu);
				IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(subMenuTree.getColorSchemeName());
				sb.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
				body.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
				body.append("<b><font color='#111111'>");
				body.append(subMenuTree.getMainPageName(ctx));
				body.append("</font></b></td>");
				// Climbing to the root means each ancestor ends up to the left of the previous
				// text; for root A over B over this page C the result reads A, separator, B,
				// separator, C. The root shows its menu name, other ancestors their main page
				// name.
				while (subMenuTree.getParentMenu() != null) {
					subMenuTree = subMenuTree.getParentMenu();
					String menuName = null == subMenuTree.getParentMenu() ? subMenuTree.getName(): subMenuTree.getMainPageName(ctx);
					// The old body is kept in temp and appended after the new ancestor cell, which
					// is how each step prepends.
					StringBuffer temp = body;
					body = new StringBuffer();
					body.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
					body.append(ctx.getPageURL(subMenuTree.getMainPageId()));
					body.append("'><b><font color='#111111'>");
					body.append(menuName);
					body.append("</font></b></a></td>");
					body.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
					body.append(temp);
				}
				sb.append(body);
				sb.append("</tr></table>");
_writeText(_wl_response, out,_wl_block31, _wl_block31Bytes);
				// The bookmark link is registered with the left frame only for pages flagged
				// addable or bookmarkable; its HTML is escaped for a JavaScript string literal.
				if( ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu) ) {
					String bookmark_url = "<a class=popupMenu target=rightframe href=\""+ctx.getPageURL(subMenu)+"\">"+
						"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor="+"\"\""+">"+ctx.getPageTitle(subMenu)+
						"</td></a>";
_writeText(_wl_response, out,_wl_block32, _wl_block32Bytes);
out.print(String.valueOf(ctx.getPageId(subMenu)));
_writeText(_wl_response, out,_wl_block33, _wl_block33Bytes);
out.print(String.valueOf(subMenu));
_writeText(_wl_response, out,_wl_block34, _wl_block34Bytes);
out.print(String.valueOf(com.ibm.ccd.common.util.StringUtils.escapeForJS(bookmark_url)));
_writeText(_wl_response, out,_wl_block35, _wl_block35Bytes);
				}
_writeText(_wl_response, out,_wl_block36, _wl_block36Bytes);
out.print(String.valueOf(sb.toString()));
_writeText(_wl_response, out,_wl_block37, _wl_block37Bytes);
out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");
				// The labels passed to end must equal the ones passed to begin, so they are built
				// from the same page URL.
				ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));
				ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));
				
// A context marked invalid above gets the privilege warning instead of the preference form, and
// the flag is reset so that later pages in the session are not affected.
if (!ctx.isValid()) {
	out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),-1));
	out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
	out.println(ctx.getGUIContext().getLook().endParagraph());
	// the warning has been shown, so clear the invalid flag set above
	ctx.setValid(true); 

} else  {

_writeText(_wl_response, out,_wl_block38, _wl_block38Bytes);
out.print(String.valueOf(com.ibm.ccd.common.util.StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
_writeText(_wl_response, out,_wl_block39, _wl_block39Bytes);
out.print(String.valueOf(com.ibm.ccd.common.util.StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
_writeText(_wl_response, out,_wl_block40, _wl_block40Bytes);
out.print(String.valueOf(com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false"));
_writeText(_wl_response, out,_wl_block41, _wl_block41Bytes);
// Length checks are turned off on the client only when the default locale is ja_JP.
out.print(String.valueOf(com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false"));
_writeText(_wl_response, out,_wl_block42, _wl_block42Bytes);
_writeText(_wl_response, out,_wl_block43, _wl_block43Bytes);
		// The submission is handled before the form is drawn, so the checkboxes below show the
		// state just saved.
		if ("submit_pref".equals(StringUtils.checkString(fRequest.getParameter("doit")))) {
			String[] pref = null;
			ArrayList pref_arraylist = new ArrayList();
			String[] arr = null;
			
            // Each group posts its checkboxes under the name of its abbreviation plus _events;
            // every group's values are merged into one list, and a post with no boxes checked
            // yields an empty array.
            for (int k=0; k<EventXML.groups.length; k++) {

               pref = fRequest.getParameterValues(EventXML.groupsAbbr[k]+"_events");
               if (null != pref) {
                  for(int z=0; z<pref.length; z++) {
                     pref_arraylist.add(pref[z]);
                  }
               }
            }

            arr = new String[pref_arraylist.size()];
            for(int z=0; z<pref_arraylist.size(); z++) {

               arr[z] = (String)pref_arraylist.get(z);
            }

			try {
				// The save runs in its own transaction: commit on success, rollback and an error
				// message on AustinException. Other throwables go to the outer handler, and the
				// database context is cleaned up in the finally.
				ctx.getDBContext().useTransaction();            
				EventsCalendar eventCalendar = new EventsCalendar(ctx, subMenu);
				eventCalendar.setCompanyPreference(arr);
				
				ctx.getDBContext().commit();
				String result = ctx.getMessage(ResourceList.EVENTS_INFO_EVENTS_SELECTION_SAVED).toString();
				out.println(UtilBean.showResult(ctx, result));
			} catch (AustinException ae) {
				ctx.getDBContext().rollback();
				String error = ctx.getMessage(ResourceList.EVENTS_ERROR_PROBLEM_SELECTING_EVENTS).toString();
				out.println(UtilBean.showError(ctx, error));
			}

		} 
_writeText(_wl_response, out,_wl_block44, _wl_block44Bytes);
out.print(String.valueOf(com.ibm.ccd.common.menu.Tools.getURL(ctx,subMenu)));
_writeText(_wl_response, out,_wl_block45, _wl_block45Bytes);
out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(subMenu,ctx.getMessage(ResourceList.EVENTS_INFO_SELECT_EVENT_TYPES).toString(), -1)));
_writeText(_wl_response, out,_wl_block2, _wl_block2Bytes);
	
	// Reads the stored preference again, after any save, and puts it in a set for the per-event
	// lookup below.
	EventsCalendar eventCalendar = new EventsCalendar(ctx, subMenu);
	ArrayList pref_arraylist = eventCalendar.getCompanyPreference();
	HashSet company_pref = new HashSet();
	for(int z=0; z<pref_arraylist.size(); z++) {
			company_pref.add(pref_arraylist.get(z));
	}
	
	// For each group every event is scanned, and only events of that group that are not in
	// non_fired_events are shown, so each listed event appears once, under its own group.
	for (int j=0; j<EventXML.groups.length; j++) {

		boolean firstEvent = true;
		int rowcount = 0;
		for (int i=0; i<EventXML.eventGroup.length; i++) {
			if (EventXML.eventGroup[i].equals(EventXML.groups[j]) && !EventsCalendar.non_fired_events.contains(EventXML.eventName[i]) ) {
				if (EventXML.groups[j]!=ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW).toString()) {

					// The first shown event of a group writes that group's select-all checkbox and
					// opens its table; a group with no shown events writes nothing, and its table
					// is closed only if it was opened.
					if (firstEvent ) {

						// The select-all box gets the same field name as the group's checkboxes.
						// Groups whose index matches none of the five names listed get a table but
						// no select-all box.
						if ( "EVENT_GROUP_INFO_IMPORT".equals(EventXML.groupsIndex[j]) ) {

							out.println(UtilBean.getAllCheckBox("&nbsp;&nbsp;<b>"+ctx.getMessage(ResourceList.EVENTS_INFO_SELECT_ALL_IMPORT_EVENTS).toString() +"</b>", EventXML.groupsAbbr[j] +"_events"));
						} else if ( "EVENT_GROUP_INFO_EXPORT".equals(EventXML.groupsIndex[j]) ) {

							out.println(UtilBean.getAllCheckBox("&nbsp;&nbsp;<b>"+ctx.getMessage(ResourceList.EVENTS_INFO_SELECT_ALL_EXPORT_EVENTS).toString() +"</b>", EventXML.groupsAbbr[j] +"_events"));
						} else if ( "EVENT_GROUP_INFO_PRODUCT_MANAGER".equals(EventXML.groupsIndex[j]) ) {

							out.println(UtilBean.getAllCheckBox("&nbsp;&nbsp;<b>"+ctx.getMessage(ResourceList.EVENTS_INFO_SELECT_ALL_PRODUCT_MANAGER_EVENTS).toString() +"</b>", EventXML.groupsAbbr[j] +"_events"));
						}  else if ( "EVENT_GROUP_INFO_WORKFLOW".equals(EventXML.groupsIndex[j]) ) {

							out.println(UtilBean.getAllCheckBox("&nbsp;&nbsp;<b>"+ctx.getMessage(ResourceList.EVENTS_INFO_SELECT_ALL_WORKFLOW_EVENTS).toString() +"</b>", EventXML.groupsAbbr[j] +"_events"));
						}  else if ( "EVENT_GROUP_INFO_UTIL".equals(EventXML.groupsIndex[j]) ) {

							out.println(UtilBean.getAllCheckBox("&nbsp;&nbsp;<b>"+ctx.getMessage(ResourceList.EVENTS_INFO_SELECT_ALL_UTIL_EVENTS).toString() +"</b>", EventXML.groupsAbbr[j] +"_events"));
						}

						
						
						out.println("<br>");
						out.println("<table cellpadding=0 cellspacing=0 border=0><tr><td colspan='4'><hr></td></tr>");
						firstEvent = false;
					}

					
					// Events are laid out two per row: an even rowcount opens a row and an odd one
					// closes it. With three events, the third opens a row that holds only that
					// event.
					if(rowcount%2 == 0) 
						out.println("<tr>");

					// The checkbox value is the event name, the same values that are collected on
					// submit, so the saved names drive which boxes come back checked.
					if ( company_pref.contains(EventXML.eventName[i]) ) {
						out.println(
						"<td bgcolor='#c4c4c4'><input type=checkbox name="+
						EventXML.groupsAbbr[j] +"_events value="+EventXML.eventName[i]+" checked>"+
						"</td><td bgcolor='#c4c4c4' width=240>&nbsp;"+
						(ctx.getMessage(ResourceList.getId(EventXML.eventDesc[i]))).toString() +
						"</td>"
						);				
					} else {
						out.println(
						"<td bgcolor='#c4c4c4'><input type=checkbox name="+
						EventXML.groupsAbbr[j] +"_events value="+EventXML.eventName[i]+">"+
						"</td><td bgcolor='#c4c4c4' width=240>&nbsp;"+
						(ctx.getMessage(ResourceList.getId(EventXML.eventDesc[i]))).toString() +
						"</td>"
						);	
						
					}
	
					if(rowcount%2 == 1) 
						out.println("</tr>");
					rowcount++;
				}
			}
		}
		if (firstEvent==false) {
			out.println("</table><br>");

		}
	}	
_writeText(_wl_response, out,_wl_block46, _wl_block46Bytes);
out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
_writeText(_wl_response, out,_wl_block47, _wl_block47Bytes);

// The single commit button calls submitSelection and returns false, so the form is posted only by
// that script.
ButtonList bl = new ButtonList();

bl.addButton(
com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx,
        ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
		"onclick='submitSelection();return false'",
		true,
		null
		)
);

out.println(ctx.getGUIContext().getLook().getScroller(subMenu, bl));
out.println(bl.toString());	

_writeText(_wl_response, out,_wl_block2, _wl_block2Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block48, _wl_block48Bytes);
			}

				// Closes the body timing for both the warning and the form branch.
				ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu));
				
				
_writeText(_wl_response, out,_wl_block49, _wl_block49Bytes);
// Errors while timing or updating statistics are only printed, so the footer and closing tags are
// still written.
try {
		timer.stop();
		out.println("sPerformance += \"[Server (ms): "+timer.getDiff() +"]\";");	
		AustinPerformance.update(subMenu, timer.getDiff());
	} catch(Throwable e1) {
		e1.printStackTrace();
	}
_writeText(_wl_response, out,_wl_block50, _wl_block50Bytes);
				
				
out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
_writeText(_wl_response, out,_wl_block51, _wl_block51Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block2, _wl_block2Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
			} catch (Throwable th) {
				
				// A failure anywhere in rendering is replaced by a script that sends the top
				// window to the static error page, with the user's stored locale as a parameter.
				String userLocale = com.ibm.ccd.common.util.StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"), "");
				String errorHTML = "<script language=\"JavaScript\">\n"+
					
					"top.document.location.href = \""+com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+
					userLocale+
					"\"\n"+
					"</script>\n";

				try {
					
					// Only throwables that are not AustinException are logged here.
					if (!(th instanceof AustinException)) {
						Logger.getLogger("jsp.footer").error("Not an AustinException", th);
					}
						
					
					// When exception_visible is true and the context is Austin, the stack trace is
					// shown as an error box instead of the redirect script.
					boolean showException = "true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible", ""));
					if (showException && ctx.isAustin()) {
						CharArrayWriter charWriter = new CharArrayWriter(1000);
						PrintWriter printWriter = new PrintWriter(charWriter);
						th.printStackTrace(printWriter);
						errorHTML = UtilBean.showError(ctx, charWriter.toString());
						printWriter.close();
					}
				} catch(Throwable th1) {
					
				} finally {
					// Writing in finally means the redirect or trace still goes out even if
					// logging or formatting the trace fails.
					out.println(errorHTML);
				}

			} finally {
				try {
					// Cleans up before the performance work so that the dump below runs in a fresh
					// transaction.
					ctx.getDBContext().cleanUp();
										
					ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
					
					ctx.getDBContext().useTransaction();
					// The dump returns an id that the profile link uses to open this request's
					// analysis.
					int threadLogID = ctx.getPerfLog().dump();
					try {
						
						boolean enableProfile = true;
						// The profile link is shown only when the session holds PERF_POPUP; a
						// failure here is logged and the dump is still committed.
						if (null != ctx.getSessionContext().getFromSession("PERF_POPUP")) {
							if (enableProfile) {
								String profileUrl = com.ibm.ccd.common.menu.Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id="+threadLogID;
								String openInfo = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+profileUrl+"'); return false;\"", false, null);
								out.println(UtilBean.showResult(ctx, "Profile info for "+threadLogID+" ready at "+openInfo));
							}
						}
					} catch (Throwable th) {
						Logger.getLogger("jsp.footer").error("Could not display popup", th);
					}
					
					ctx.getDBContext().commit();				
				} catch (Throwable th) {
					// Any failure in the dump or commit rolls back, and the final cleanUp runs
					// either way.
					ctx.getDBContext().rollback();
					th.printStackTrace();
					Logger.getLogger("jsp.footer").error("Performance: rollback", th);
				} finally {
					ctx.getDBContext().cleanUp();
				}
				
				
				// Runs for every request that passed the security-context check, including failed
				// ones, matching the registerJSP at the top of the inner try.
				com.ibm.ccd.common.util.FuzaoThread.unregisterThread();
			}

			// Some code during the request may queue a forward in the GUI context; it is followed
			// after cleanup, also after an error page was written, replacing the buffered output.
			if ((null != ctx) && (null != ctx.getGUIContext()) && ctx.getGUIContext().isJSPForwardSet() ) {
				StringBuffer queryString = new StringBuffer("");
				HashMap forwardParams = ctx.getGUIContext().getJSPForwardParams();
				
				// Parameters are joined as ?a=1&b=2 in the map's iteration order, with keys and
				// values inserted as they are.
				if (null != forwardParams && forwardParams.size()>0) {
					Iterator it = forwardParams.entrySet().iterator();
					int loopCount = 0;
					while (it.hasNext()) {
						Map.Entry entry = (Map.Entry)it.next();
						String key = (String)entry.getKey();
						String value = (String)entry.getValue();
						if (loopCount==0) {
							queryString.append("?"+key+"="+value+"");
						} else {
							queryString.append("&"+key+"="+value+"");
						}
						loopCount++;
					}
				}

				
				// The query string is encoded as UTF-8 and the bytes read back as ISO8859-1, so
				// each non-ASCII character becomes its UTF-8 bytes as Latin-1 characters; for
				// example, é becomes the two characters 0xC3 and 0xA9.
				String forwardURL = ctx.getGUIContext().getJSPForwardURL()+new String(queryString.toString().getBytes("UTF-8"), "ISO8859-1");
				// Clearing the URL stops later requests in the same session from forwarding again.
				ctx.getGUIContext().setJSPForwardURL(null);			
out.clear();
				pageContext.forward(forwardURL);
						return;
			}

_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
_writeText(_wl_response, out,_wl_block1, _wl_block1Bytes);
} catch (Throwable t) {
  // SkipPageException ends the page quietly. For any other throwable, nested body writers are
  // popped back to the original one, tags are released and the page context handles the exception.
  if (!(t instanceof SkipPageException)){
    while (out != null && out != _wl_originalOut) out = pageContext.popBody();
    releaseTags(_wl_lastActiveTag);
    pageContext.handlePageException( t );
  }
}
    }
}
