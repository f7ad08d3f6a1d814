/*
 * Renders the data-source parent page as a WebLogic JSP servlet: _jspService streams fixed markup
 * blocks mixed with values computed from a session-scoped AustinContext. A request first passes a
 * login check that can forward to the login page. A view-permission check then chooses between a
 * privilege warning and a body of links to the data source console and data source creation pages.
 * Around that body the page emits session-timeout script, a breadcrumb path, bookmark script and
 * client/server timing, all wrapped in performance logging and a database commit or rollback. A
 * forward URL left in the GUI context is followed after rendering.
 */
package jsp_servlet._ccd_connectivity;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import weblogic.utils.http.HttpParsing;

/**
 * Page servlet: the container asks _isStale whether the page must be rebuilt and calls _jspService
 * once per request, with the static text blocks below shared by every request.
 */
public final class __data_src_parent extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{

  /**
   * Cleared by _getBytes when ISO-8859-1 encoding is unavailable. It is declared before every
   * byte-array field, so its initialiser runs first and a false set while those arrays are built
   * is not overwritten. Once it is false, _writeText prints strings instead of writing bytes.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * The encoding the byte blocks are built in and the first name the response encoding is compared
   * with. The same charset appears in the Content-Type header set in _jspService.
   */
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

	/**
	 * Releases tag handlers from the given tag up to the root by following getParent links.
	 * Classic Tag handlers get release() with any exception swallowed, so one failing handler does
	 * not stop the walk. SimpleTag handlers have no release method, so they are only stepped past.
	 * A null argument does nothing.
	 */
	private static void _releaseTags(javax.servlet.jsp.tagext.JspTag _tag_obj) {
		javax.servlet.jsp.tagext.JspTag _curr_tag_obj = _tag_obj;
		while (_curr_tag_obj != null) {
			if (_curr_tag_obj instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag _curr_tag = (javax.servlet.jsp.tagext.Tag) _curr_tag_obj;
				_curr_tag_obj = _curr_tag.getParent();
				try {
					_curr_tag.release();
				} catch (Exception ex) {
				}
			} else {
				javax.servlet.jsp.tagext.SimpleTag _curr_tag = (javax.servlet.jsp.tagext.SimpleTag) _curr_tag_obj;
				_curr_tag_obj = _curr_tag.getParent();
			}
		}
	}

  /**
   * Checks staleness through the servlet context, which this cast requires to implement
   * StaleChecker.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().
      getServletContext());
  }
  
  /**
   * Reports the page stale as soon as the page itself or any of its five include files differs
   * from its recorded timestamp. It checks them in order and stops at the first hit.
   */
  public static boolean _staticIsStale(
    weblogic.servlet.jsp.StaleChecker _srvltChkr) {
   if (_srvltChkr.isResourceStale("/ccd_connectivity/data_src_parent.jsp", 1196979708000l, "9.2.2.0", "America/Los_Angeles")) return true;
    if (_srvltChkr.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
    if (_srvltChkr.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
    if (_srvltChkr.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
    if (_srvltChkr.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
    if (_srvltChkr.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
    return false;
  }

  /**
   * Each _wl_blockN holds a fixed span of page markup or script, and each _wl_blockNBytes holds
   * its ISO-8859-1 bytes, built once at class load so _writeText can copy bytes without encoding
   * on every request. A byte array is null only when encoding failed, and then
   * _WL_ENCODED_BYTES_OK is false, so the array is never read.
   */
  private final static String _wl_block0 ="<!---- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Example Corp. 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n\n";
  private final static byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );


  private final static String _wl_block1 ="\n";
  private final static byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );


  private final static String _wl_block2 ="\n\n";
  private final static byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );


  private final static String _wl_block3 ="\n\n\n";
  private final static byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );


  private final static String _wl_block4 ="\n<html ";
  private final static byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );


  /**
   * Written right after an opening html tag only when the user's locale is in a bidi region,
   * giving right-to-left layout.
   */
  private final static String _wl_block5 =" dir=\"RTL\" ";
  private final static byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );


  private final static String _wl_block6 =">\n";
  private final static byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );


  private final static String _wl_block7 ="<!-- \n-- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";
  private final static byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );


  private final static String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private final static byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );


  private final static String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private final static byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );


  /**
   * Opens the client script for show(obj), which displays a select's chosen option text in a popup
   * whose width is measured by a hidden first show. fontFamilyStyle is printed between this block
   * and the next.
   */
  private final static String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private final static byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );


  private final static String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private final static byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );


  private final static String _wl_block12 ="\n\n<html ";
  private final static byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );


  private final static String _wl_block13 =">\n<head>\n<title>";
  private final static byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );


  private final static String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private final static byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );


  private final static String _wl_block15 ="\">\n\n";
  private final static byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );


  private final static String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
  private final static byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );


  private final static String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private final static byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );


  /**
   * Blocks 18 to 28 form the session-timeout script. _jspService prints the warning delay in
   * milliseconds and the localized timeout message into the gaps between them. A delay printed
   * just before a "-timeSinceLastPost" block becomes the remaining time until the next check.
   */
  private final static String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private final static byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );


  private final static String _wl_block19 =")\n        {\n            if (window.confirm(\"";
  private final static byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );


  private final static String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private final static byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );


  private final static String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private final static byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );


  private final static String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private final static byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );


  private final static String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private final static byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );


  private final static String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private final static byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );


  private final static String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private final static byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );


  private final static String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private final static byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );


  private final static String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private final static byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );


  private final static String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private final static byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );


  private final static String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private final static byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );


  private final static String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private final static byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );


  private final static String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
  private final static byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );


  private final static String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private final static byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );


  private final static String _wl_block33 ="', '";
  private final static byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );


  private final static String _wl_block34 ="');\n           }\n        }\n    }\n";
  private final static byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );


  private final static String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private final static byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );


  private final static String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
  private final static byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );


  private final static String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private final static byte[]  _wl_block37Bytes = _getBytes( _wl_block37 );


  private final static String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
  private final static byte[]  _wl_block38Bytes = _getBytes( _wl_block38 );


  private final static String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private final static byte[]  _wl_block39Bytes = _getBytes( _wl_block39 );


  private final static String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private final static byte[]  _wl_block40Bytes = _getBytes( _wl_block40 );


  private final static String _wl_block41 =";\n\n</script>\n";
  private final static byte[]  _wl_block41Bytes = _getBytes( _wl_block41 );


  private final static String _wl_block42 ="\n\n\n<!-- start footer -->\n\n";
  private final static byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );


  private final static String _wl_block43 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private final static byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );


  private final static String _wl_block44 ="\n// alert(sPerformance);\n</script>\n\n";
  private final static byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );


  private final static String _wl_block45 ="\n\n</body>\n</html>\n";
  private final static byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );

  /**
   * Page id of this page. It selects the page's title, URL, security action, menu path, perf-log
   * labels and activity-log entry.
   */
  static int subMenu = ResourceList.PAGE_OBJ_DATA_SRC_PARENT;

  private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();

  /**
   * Sends one fixed block. It writes the precomputed bytes when encoding succeeded at load and the
   * response still uses an ISO-8859-1 compatible encoding. Otherwise it prints the string so the
   * writer encodes it. The byte path requires out to be a WebLogic ByteWriter.
   */
  private static void _writeText(javax.servlet.ServletResponse resp, javax.servlet.jsp.JspWriter out, String s, byte[] bytes) throws java.io.IOException {
		if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(resp) )
			((weblogic.servlet.jsp.ByteWriter)out).write(bytes, s);
		else
			out.print(s);
	}

 	/**
 	 * Returns false when the response encoding is ISO-8859-1, Cp1252, ISO8859_1 or ASCII, the
 	 * names for which the precomputed bytes are taken as valid. Any other name, including null,
 	 * counts as changed.
 	 */
 	private static boolean _hasEncodingChanged(javax.servlet.ServletResponse resp) {
		String newEncoding = resp.getCharacterEncoding();
		if( _WL_ORIGINAL_ENCODING.equals(newEncoding) ||
			"Cp1252".equals(newEncoding) ||
			"ISO8859_1".equals(newEncoding) ||
			"ASCII".equals(newEncoding) )
			return false;
		if( _WL_ORIGINAL_ENCODING.equals(newEncoding) )
			return false;
		return true;
	}

  /**
   * Encodes one block at class load. On UnsupportedEncodingException it clears
   * _WL_ENCODED_BYTES_OK and returns null, which switches every later write to the string path.
   */
  private static byte[] _getBytes(String s) {
	  try	
	  {
		  return s.getBytes(_WL_ORIGINAL_ENCODING);
	  } catch (java.io.UnsupportedEncodingException e) { 
		  // Fall back to printing the strings
		  _WL_ENCODED_BYTES_OK = false;	
		  return null;
 	  }
  }

  
  /**
   * Serves one request in phases. It looks up the session context and runs the login check. An
   * inner try then covers access checks, header, body and timing. Errors become a redirect script,
   * and the finally block closes the perf log and database work. An optional forward runs last.
   * The outer catch passes anything but SkipPageException to the page error handling.
   */
  public void _jspService(HttpServletRequest request,HttpServletResponse response)	throws java.io.IOException, ServletException
  {

    getServletConfig().getServletContext();
    JspWriter out=null;
    javax.servlet.jsp.tagext.JspTag parent=null;
  __data_src_parent page = this;
    JspFactory __jspFactory = JspFactory.getDefaultFactory();    
		// Page context with session support, an 8192-character buffer and autoflush. The clear
		// calls before each forward discard only output still held in this buffer; clear throws if
		// part of it has already been flushed.
		PageContext pageContext = __jspFactory.getPageContext(this, request, response, (String)null, true, 8192,true);
    // Sets the response charset to ISO-8859-1, the encoding the fixed blocks were turned into
    // bytes with. As a result, _writeText keeps using the byte path unless the encoding is changed
    // later.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    out = pageContext.getOut();
		javax.servlet.jsp.JspWriter __originalOut = out;

    // Passing true creates a session when none exists, so the page always has one to hold the
    // context.
    HttpSession session=request.getSession(true);

    
    
    try
    {
      _writeText(response, out,_wl_block0,_wl_block0Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block2,_wl_block2Bytes);

    HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      _writeText(response, out,_wl_block2,_wl_block2Bytes);
      _writeText(response, out,_wl_block3,_wl_block3Bytes);

  AustinContext context  = null;
  // Locking the session makes lookup and creation one step. Without it, two concurrent first
  // requests of a session could each create and store their own AustinContext.
  synchronized (session)
  {
    context  = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
  
    if (context == null)
    {
       context = new AustinContext();
       pageContext.setAttribute("ctx", context, PageContext.SESSION_SCOPE);
    }
  }
 
      _writeText(response, out,_wl_block4,_wl_block4Bytes);
// Uses the locale already stored in the session context; a locale parameter on this request is
// applied further down.
if (LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())) { 
      _writeText(response, out,_wl_block5,_wl_block5Bytes);
 } 
      _writeText(response, out,_wl_block6,_wl_block6Bytes);

// Every parameter below is read through this wrapper rather than the raw request.
HttpServletRequest auth_request = new FuzaoRequest(request);
boolean show_perf = true;

// handle trigo_login param differently
String trigo_login = StringUtils.checkString(auth_request.getParameter("trigo_login"), null);
// A trigo_login parameter makes the context initialise itself from the request before the validity
// check, so a login carried in the URL can make the session valid here.
if (null != trigo_login)
{
    context.initializeContextFromRequest(auth_request);
}

// If the user is not logged in, the page records where to come back to, drops buffered output and
// forwards to the login page, ending the request.
if (!context.getSecurityContext().isValid())
{
   // The original URI with its query string is kept only for secure-invoker pages or requests
   // carrying trigo_login; otherwise null is stored. For example, /x.jsp?trigo_login=a stores
   // "/x.jsp?trigo_login=a".
   String url = subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login ? auth_request.getRequestURI() + "?" + auth_request.getQueryString() : null;
   context.getGUIContext().setJSPForwardURL(url);

      _writeText(response, out,_wl_block1,_wl_block1Bytes);
 
               // Clearing before the forward keeps any text written so far from reaching the
               // client.
               out.clear();
               String URL = Tools.getURL(context, ResourceList.PAGE_OBJ_ENTER_LOGIN);

               String[][] params = new String[0][];

               // Falls back to ISO-8859-1 when the request declares no character encoding.
               String encoding = auth_request.getCharacterEncoding() == null ?
                                 "ISO-8859-1" : auth_request.getCharacterEncoding();

               if (params.length == 0)
               {
                  pageContext.forward(URL);
                  return;
               }
               else
               {
                  pageContext.forward(HttpParsing.makeURI(URL, params, encoding));
                  return;
               }

 
}


try
{
  // Registers this page's URL with FuzaoThread. The matching unregisterThread call sits at the end
  // of the finally block, so it runs however the body ends.
  FuzaoThread.registerJSP(context.getPageURL(subMenu));

  
  // Resetting first discards entries from earlier requests in the session-scoped perf log. The
  // "Page::" section opened below is closed in the finally block just before dump.
  context.getPerfLog().reset();
  
        
  context.getPerfLog().begin("Page::" + context.getPageURL(subMenu));

        

  /*
   *     the base security is the view action of the page
   */

    boolean access =
       context.getSecurityContext().hasAccess(ObjectActionInfo.getObjectActionId(
       context.getPageId(subMenu) + "__view"));

    // View actions named PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or SERVER__view,
    // are granted regardless of the security context.
    if (ObjectActionInfo.getObjectActionName(ObjectActionInfo.getObjectActionId(
       context.getPageId(subMenu) + "__view")
          ).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
          || ObjectActionInfo.getObjectActionName(ObjectActionInfo.getObjectActionId(
       context.getPageId(subMenu) + "__view")
          ).endsWith("PANE__view")
          || ObjectActionInfo.getObjectActionName(ObjectActionInfo.getObjectActionId(
       context.getPageId(subMenu) + "__view")
          ).endsWith("SERVER__view"))
    {
       access = true;
    }

    // Access ends up false only when the view action was denied and the page is none of the listed
    // exempt pages: no-privilege, sign-out, effective company, renderer and workflow step.
    if( (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)&&
             (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && (!access) &&
                (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && 
                   (subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
                     (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
                      (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT))
    {
       access = false;
    }
    else
    {
       access = true;
    }
   
    // A page flagged Austin-only is blocked for any context where isAustin() is false, even when
    // access was granted.
    boolean austinOnly = context.getPageAustinOnlyFlag(subMenu) &&
         !context.isAustin();
  
  if (!access || austinOnly)
  {
    // indexOf("HELP_") != 0 means the page id does not start with HELP_; pages whose id does start
    // with it keep their validity flag. An invalid context later replaces the page body with a
    // privilege warning.
    if (context.getPageId(subMenu).indexOf("HELP_") != 0)
    {
         // do not mess with context.isValid if its a help page...
       context.setValid(false);
    }
  }
         
  
  // Records this page as the current submenu in the GUI context before any header output depends
  // on it.
  context.getGUIContext().setCurrentSubMenu(subMenu);

   //company id
 int oldCompanyId = context.getCompanyId();
      _writeText(response, out,_wl_block2,_wl_block2Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block7,_wl_block7Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block8,_wl_block8Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);

String fontFamilyStyle="";
// When configuration value GB18030_enabled is "on" (default "off"), the popup table cell gets a
// font-family style. Otherwise an empty string is printed in its place.
if (Configuration.getValue("GB18030_enabled","off").equals("on")) {
	fontFamilyStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
}

      _writeText(response, out,_wl_block9,_wl_block9Bytes);
      _writeText(response, out,_wl_block10,_wl_block10Bytes);
      out.print( fontFamilyStyle );
      _writeText(response, out,_wl_block11,_wl_block11Bytes);

     /*
     ** handle multiple locales... parse the locale request parameter....
     */
    AustinTimer austin_timer  = new AustinTimer();
    
    // An optional locale parameter such as "fr_CA" is split on underscores into language "fr",
    // country "CA" and an empty variant, and replaces the locale in the session context. Empty,
    // missing or the literal "null" leave the locale unchanged. Tokens after the third are
    // ignored, and because StringTokenizer skips empty tokens, "_CA" yields language "CA".
    String client_locale = auth_request.getParameter("locale");
    
    if (null != client_locale && !client_locale.equals("") && !client_locale.equals("null"))
    {
       String language = "";
       String country = "";
       String variation = "";

       StringTokenizer st_localetoken = new StringTokenizer(client_locale, "_");

        if (st_localetoken.hasMoreTokens())
        {
           language = st_localetoken.nextToken();
        }

        if (st_localetoken.hasMoreTokens())
        {
           country = st_localetoken.nextToken();
        }

        if (st_localetoken.hasMoreTokens())
        {
           variation = st_localetoken.nextToken();
        }

        Locale sub_locale = new Locale(language, country, variation);
        context.getLocaleContext().setLocale(sub_locale);
    }
         
     // logging of user activity....
    if ( (context.getSecurityContext().getLogFlag() & 1) == 1 )
    {
       int userid      = context.getSecurityContext().getUserId();
       int companyid = oldCompanyId;
       // Contexts that are not Austin log the security context's company instead of the one
       // captured earlier.
       if (!context.isAustin())
       {
          companyid = context.getSecurityContext().getCompanyId();
       }
       GenSecLogUseractivityTable.insert(context, new GenSecLogUseractivity(userid, companyid, subMenu, new java.util.Date()));
    }

  context.getLocalContext().setPage(subMenu);
  
  // Opens the header section of the perf log; it is closed once the breadcrumb and hidden fields
  // are written.
  context.getPerfLog().begin("Page::Header::" + context.getPageURL(subMenu));

  
    // A display_look parameter rebuilds the GUI look before any look-dependent output, so the
    // stylesheet printed below already reflects it.
    if (null != auth_request.getParameter("display_look"))
   {
   String new_look = auth_request.getParameter("display_look");
   context.getGUIContext().buildLook(new_look);
   }

      _writeText(response, out,_wl_block12,_wl_block12Bytes);
if (LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())) { 
      _writeText(response, out,_wl_block5,_wl_block5Bytes);
 } 
      _writeText(response, out,_wl_block13,_wl_block13Bytes);
      out.print( Tools.displayTitle(context, subMenu) );
      _writeText(response, out,_wl_block14,_wl_block14Bytes);
      out.print( Const.CHARSET_VALUE );
      _writeText(response, out,_wl_block15,_wl_block15Bytes);
      out.print( UtilBean.getHeadFont() );
      _writeText(response, out,_wl_block16,_wl_block16Bytes);
      _writeText(response, out,_wl_block17,_wl_block17Bytes);
      _writeText(response, out,_wl_block2,_wl_block2Bytes);
      out.print( context.getGUIContext().getLook().getStyleSheet() );
      _writeText(response, out,_wl_block2,_wl_block2Bytes);
      out.print( UtilBean.getAppFont(context) );
      _writeText(response, out,_wl_block2,_wl_block2Bytes);

// Inactivity limit in seconds from configuration, with 1800 as the default passed to checkInt.
int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);

/*
**  this sets when the session time-out alert pops up...
**  it will be set at 1/6 of the inactive interval before the time-out....
*/

int alertTime = maxInactiveInterval/6;


      // Every delay printed below is (maxInactiveInterval - alertTime) * 1000 ms. With the default
      // of 1800 s, alertTime is 300, so the script warns after 1,500,000 ms and the message says
      // 300/60 = 5 minutes. Integer division applies: a 1000 s limit gives alertTime 166 and a
      // message of 2 minutes.
      _writeText(response, out,_wl_block18,_wl_block18Bytes);
      out.print( (maxInactiveInterval-alertTime)*1000  );
      _writeText(response, out,_wl_block19,_wl_block19Bytes);
      out.print( context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(alertTime/60)+""}) );
      _writeText(response, out,_wl_block20,_wl_block20Bytes);
      out.print( (maxInactiveInterval-alertTime)*1000  );
      _writeText(response, out,_wl_block21,_wl_block21Bytes);
      out.print( (maxInactiveInterval-alertTime)*1000  );
      _writeText(response, out,_wl_block22,_wl_block22Bytes);
      out.print( (maxInactiveInterval-alertTime)*1000  );
      _writeText(response, out,_wl_block23,_wl_block23Bytes);
      out.print( context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(alertTime/60)+""}) );
      _writeText(response, out,_wl_block24,_wl_block24Bytes);
      out.print( (maxInactiveInterval-alertTime)*1000  );
      _writeText(response, out,_wl_block25,_wl_block25Bytes);
      out.print( (maxInactiveInterval-alertTime)*1000  );
      _writeText(response, out,_wl_block26,_wl_block26Bytes);
      out.print( (maxInactiveInterval-alertTime)*1000  );
      _writeText(response, out,_wl_block27,_wl_block27Bytes);
      out.print( (maxInactiveInterval-alertTime)*1000  );
      _writeText(response, out,_wl_block28,_wl_block28Bytes);
      out.print( UtilBean.getToolbarPos(context));
      _writeText(response, out,_wl_block29,_wl_block29Bytes);

            // Builds the breadcrumb with the current page as the first cell, bold and unlinked.
            // Each pass of the loop below puts a linked cell for the next parent menu, plus a
            // separator, in front of the cells built so far, so the outermost menu ends up
            // leftmost. For a page under menu B under top menu A, the row reads A, separator, B,
            // separator, page.
            StringBuffer startPathBuffer = new StringBuffer();
            StringBuffer subPathBuffer2 = new StringBuffer();

            //Generate the path
            TopMenu2 pathmenu = context.getMenu(subMenu);
            IColorScheme scheme = context.getGUIContext().getColorScheme(pathmenu.getColorSchemeName());
            startPathBuffer.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                        
            //display the main page
                subPathBuffer2.append("<td valign='middle' nowrap style='font-size:" + 7) ;
                subPathBuffer2.append("pt' width='100%'>");
                subPathBuffer2.append("<b><font color='#"+ "111111" +"'>");
                subPathBuffer2.append(pathmenu.getMainPageName(context));
                subPathBuffer2.append("</font></b></td>");

                //now add the parents
                StringBuffer currentPathBuffer = null;
                String pathMenuName = null;

                while(pathmenu.getParentMenu() != null)
                {                   
                   pathmenu = pathmenu.getParentMenu();
                   // The top-level menu, which has no parent, is shown by its name; intermediate
                   // menus are shown by their main page name.
                   pathMenuName = (null==pathmenu.getParentMenu())?pathmenu.getName():pathmenu.getMainPageName(context);
                   // The cells built so far are held in currentPathBuffer and appended after the
                   // new parent cell, which is what places each parent in front.
                   currentPathBuffer = subPathBuffer2;
                   subPathBuffer2 = new StringBuffer();
                   subPathBuffer2.append("<td valign='middle' nowrap style='font-size:" + 7) ;
                   subPathBuffer2.append("pt'><a target=rightframe href='");
                   subPathBuffer2.append(context.getPageURL(pathmenu.getMainPageId()));
                   subPathBuffer2.append("'><b><font color='#"+"111111"+"'>");
                   subPathBuffer2.append(pathMenuName);
                   subPathBuffer2.append("</font></b></a></td>");
                   subPathBuffer2.append("<td valign='middle'>" + scheme.getSeparatorImgTag(context) + "</td>");

                   subPathBuffer2.append(currentPathBuffer);
                }
                startPathBuffer.append(subPathBuffer2);
                startPathBuffer.append("</tr></table>");
       
      // Opens contentDiv and a script declaring the bookmark variables that the block below may
      // fill.
      _writeText(response, out,_wl_block30,_wl_block30Bytes);

                // Runs only for pages flagged addable or bookmarkable. The script sets the submenu
                // id and, when the nested left frame exposes LastVisitedModule, adds a link built
                // from this page's id and an anchor to its URL and title, escaped for a JavaScript
                // string.
                if (context.getPageAddFlag(subMenu) || context.getPageBookmarkableFlag(subMenu))
                {
            String thisMenuLink = 
              "<a class=popupMenu target=rightframe href=\""+context.getPageURL(subMenu)+"\">"+
              "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+
              context.getPageTitle(subMenu)+"</td></a>";
      _writeText(response, out,_wl_block31,_wl_block31Bytes);
      out.print(context.getPageId(subMenu));
      _writeText(response, out,_wl_block32,_wl_block32Bytes);
      out.print(subMenu);
      _writeText(response, out,_wl_block33,_wl_block33Bytes);
      out.print(StringUtils.escapeForJS(thisMenuLink));
      _writeText(response, out,_wl_block34,_wl_block34Bytes);
 }
      // The finished breadcrumb HTML is written into the parent window's path_of_active_page
      // element, when that element exists.
      _writeText(response, out,_wl_block35,_wl_block35Bytes);
      out.print(startPathBuffer.toString());
      _writeText(response, out,_wl_block36,_wl_block36Bytes);

  // Hidden inputs carry the numeric page id and its string id.
  out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
  out.println("<input type=hidden name=pageStr value='"+context.getPageId(subMenu)+"'>");


  context.getPerfLog().end("Page::Header::" + context.getPageURL(subMenu));

  context.getPerfLog().begin("Page::Body::" + context.getPageURL(subMenu));

  // Shows the privilege warning in place of the body, then marks the context valid again so the
  // session-scoped flag set for this request does not block the next page.
  if (!context.isValid()) //handle submenu object security 
  {
     out.println( context.getGUIContext().getLook().startParagraph(subMenu, context.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1) );
     out.println( context.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
     out.println( context.getGUIContext().getLook().endParagraph() );
     context.setValid( true );
  }
  else
  {

      // Exposes the localized sync-failure and item-modified messages to client script through
      // SMARTRENDERER, escaped for JavaScript strings.
      _writeText(response, out,_wl_block37,_wl_block37Bytes);
      out.print( StringUtils.escapeForJS(context.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString() ) );
      _writeText(response, out,_wl_block38,_wl_block38Bytes);
      out.print( StringUtils.escapeForJS(context.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString() ) );
      _writeText(response, out,_wl_block39,_wl_block39Bytes);
      // Uses the locale after any locale parameter of this request was applied, unlike the html
      // dir check near the top.
      out.print( LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())?"true":"false" );
      _writeText(response, out,_wl_block40,_wl_block40Bytes);
      // True only when the default locale constant equals ja_JP.
      out.print( Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false");
      _writeText(response, out,_wl_block41,_wl_block41Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);

    // Built from the wrapped request; its back-navigation table is printed after the links.
    BackLink back = new BackLink( auth_request);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);

    // Each link paragraph appears only when the user has view access to that target page. A user
    // with neither right sees only the back table.
    if (context.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_DATA_SRC_CONSOLE__view) ) { 
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      out.print( context.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_DATA_SRC_CONSOLE, context.getPageTitle(ResourceList.PAGE_OBJ_DATA_SRC_CONSOLE), ResourceList.PAGE_OBJ_DATA_SRC_CONSOLE, auth_request) );
      out.print( context.getPageDescription(ResourceList.PAGE_OBJ_DATA_SRC_CONSOLE) );
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      out.print( context.getGUIContext().getLook().endParagraph() );
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
 } 
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
    if (context.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_DATA_SOURCE_CREATE__view) ) { 
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      out.print( context.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_DATA_SOURCE_CREATE, context.getPageTitle(ResourceList.PAGE_OBJ_DATA_SOURCE_CREATE), ResourceList.PAGE_OBJ_DATA_SOURCE_CREATE, auth_request) );
      out.print( context.getPageDescription(ResourceList.PAGE_OBJ_DATA_SOURCE_CREATE) );
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      out.print( context.getGUIContext().getLook().endParagraph() );
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
 } 
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      out.print( back.displayBackTable(context) );
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block42,_wl_block42Bytes);
  }

  context.getPerfLog().end("Page::Body::" + context.getPageURL(subMenu));

      // Client script computing client time from initialTime; the server-time line printed next is
      // appended inside this same script.
      _writeText(response, out,_wl_block43,_wl_block43Bytes);

// Timing failures are only printed, so they never turn a rendered page into the error page.
try
{
  austin_timer.stop();
  out.println("sPerformance += \"[Server (ms): " + austin_timer.getDiff() + "]\";");
  AustinPerformance.update(subMenu, austin_timer.getDiff());
}
catch (Throwable e)
{
  e.printStackTrace();
}
      _writeText(response, out,_wl_block44,_wl_block44Bytes);

      // The look writes the bottom row for this page.
      out.println( context.getGUIContext().getLook().displayBottomRow(subMenu) );
          
      _writeText(response, out,_wl_block45,_wl_block45Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block2,_wl_block2Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
 }
catch (Throwable e)
{
  // Any Throwable from the page becomes a script that sends the top window to the static error
  // page, passing the user's locale setting as a parameter (an empty string when unset).
  String locale = StringUtils.checkString(context.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
  String errorString =  "<script language=\"JavaScript\">" + "\n" + 
            "top.document.location.href = \"" + Tools.getURL(context, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + locale + "\"" + "\n" +
            "</script>" + "\n" ;

  try
  {
     // Throwables other than AustinException are also logged under jsp.footer.
     if (!(e instanceof AustinException))
     {
        Logger.getLogger("jsp.footer").error("Not an AustinException", e);
     }

     // exceptions only show to austin.
     if ("true".equals(Configuration.getValue("exception_visible", "")) && context.isAustin())
     {
        // The stack trace replaces the redirect only when configuration value exception_visible is
        // "true" and the context is Austin.
        CharArrayWriter caw = new CharArrayWriter(1000);
        PrintWriter pw = new PrintWriter(caw);
        e.printStackTrace(pw);
        errorString = UtilBean.showError(context, caw.toString());
        pw.close();
     }
  }
  catch (Throwable we)
  {
      // do nothing.
  }
  finally
  {
     // Printed from finally, so the redirect or trace is written even if logging or building the
     // trace fails.
     out.println(errorString);
  }
}
finally
{
  try
  {
      // The database context is cleaned first and the page perf section ended. useTransaction is
      // called before dump, whose returned id names the stored profile, and commit follows. A
      // failure anywhere here leads to rollback, and cleanUp runs again in every case.
      context.getDBContext().cleanUp();
      context.getPerfLog().end("Page::" + context.getPageURL(subMenu));
      context.getDBContext().useTransaction();
      int ID = context.getPerfLog().dump();
      
      try
      {
         // With PERF_POPUP in the session, a button opening the profile-analysis page for id ID is
         // shown. A failure here is only logged, so it cannot stop the commit.
         if (context.getSessionContext().getFromSession("PERF_POPUP") != null && show_perf)
         {
            String url = Tools.getURL(context, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + ID;

            String tmp = "<b><u> Page Profile </u></b>";
            String tmpbut = UtilBean.getSubmitButtonJS(context, tmp, "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
            out.println( UtilBean.showResult(context, "Profile info for " + ID + " ready at " + tmpbut) );
         }
      }
      catch (Throwable logt)
      {
         Logger.getLogger("jsp.footer").error("Could not display popup", logt);
      }

      context.getDBContext().commit();
  }
  catch (Throwable t)
  {
     // Rolls back, then prints and logs the failure without rethrowing.
     context.getDBContext().rollback();
         t.printStackTrace();
     Logger.getLogger("jsp.footer").error("Performance: rollback", t);
  }
  finally
  {
          context.getDBContext().cleanUp();
       }

   // Runs after the inner try whether the page body succeeded or failed.
   FuzaoThread.unregisterThread();
}

// A forward URL set in the GUI context during rendering is followed now. Parameters are appended
// as a query string, the URL is reset, buffered output is cleared and the request is forwarded.
if ( null != context               &&
     null != context.getGUIContext() &&
      context.getGUIContext().isJSPForwardSet()
     )
{
   StringBuffer param_list = new StringBuffer("");
   HashMap params = context.getGUIContext().getJSPForwardParams();

   if ( null != params && params.size() > 0 )
   {
      Iterator iterator = params.entrySet().iterator();

      String  key       = null;
      String  value     = null;
      int j = 0;
      while( iterator.hasNext() )
      {
         Map.Entry entry = (Map.Entry) iterator.next();
         key        = (String) entry.getKey();
         value      = (String) entry.getValue();
         // The first entry gets "?" and later ones get "&", so {a=1, b=2} becomes "?a=1&b=2" in
         // the map's iteration order. Keys and values are appended as they are.
         if ( j == 0 ) 
         {
            param_list.append("?" + key + "=" + value + "");
         }
         else
         {
            param_list.append("&" + key + "=" + value + "");
         }
         j++;
      }
   }

   // The query string's UTF-8 bytes are read back as ISO-8859-1, one character per byte. For
   // example, "é" becomes two characters that go out as its two UTF-8 bytes.
   String forward_url_build = context.getGUIContext().getJSPForwardURL() + new String(param_list.toString().getBytes("UTF-8"), "ISO8859-1");
   // Cleared so the same forward is not repeated on a later request of the session.
   context.getGUIContext().setJSPForwardURL(null);

   out.clear();

   pageContext.forward( forward_url_build );
   return;
}
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
      _writeText(response, out,_wl_block1,_wl_block1Bytes);
    }
    catch(Throwable t)
    {
      // SkipPageException ends the page quietly. Anything else unwinds nested body writers back to
      // the page writer, releases tags and goes to the container's page error handling.
      if(!(t instanceof javax.servlet.jsp.SkipPageException)) {
        while(out != null && out != __originalOut) out = pageContext.popBody();
				_releaseTags(parent);
				pageContext.handlePageException(t);
      }
    }
  }
}
