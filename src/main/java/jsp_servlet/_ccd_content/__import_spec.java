/*
 * Serves the page that uploads a spec file and imports it into the database. A single request runs
 * through _jspService, which writes fixed HTML blocks with dynamic values between them. It first
 * makes sure the session holds a context object and forwards to the login page if the security
 * context is not valid. It then checks the page's view privilege and writes a header holding the
 * session-timeout warning script and the breadcrumb. When the multipart form carries doit=import,
 * it hands each uploaded file to a bridge from XMLDBBridgeFactory and commits or rolls back per
 * file. A finally block always closes DB work, dumps the performance log and unregisters the
 * thread, and afterwards a forward URL stored in the GUI context, if set, replaces the output.
 * _writeText, _hasEncodingChanged and _getBytes share the static _WL_ENCODED_BYTES_OK flag to
 * choose between pre-encoded ISO-8859-1 bytes and character output.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DirectoriesEnum;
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
import com.ibm.ccd.common.util.FileUtils;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.MultipartRequest;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.impexp.XMLDBBridgeFactory;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Enumeration;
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
 * Holds no per-request state in fields. Every request-specific value lives in locals of
 * _jspService, and the static fields are only fixed text, its encoded bytes, the page id and the
 * logger. Implementing StaleIndicator lets the container ask, through _isStale, whether the page
 * or any file it includes has changed.
 */
public final class __import_spec extends JspBase implements StaleIndicator {


  /**
   * Set to true by the static block, but the static block must stay textually before the
   * byte-array fields. Static initializers run in source order, so each _getBytes call that fails
   * can then clear the flag afterwards. With the order reversed, the static block would overwrite
   * a false set by _getBytes.
   */
  private static boolean _WL_ENCODED_BYTES_OK;
  /**
   * Encoding used both for the pre-encoded text blocks and for the Content-Type header set at the
   * start of each request. The two must agree, or the byte fast path in _writeText would send
   * bytes that do not match the declared charset.
   */
  private static final String _WL_ORIGINAL_ENCODING="ISO-8859-1";

  static {
    _WL_ENCODED_BYTES_OK = true;
  }


  /**
   * Each text block is paired with its ISO-8859-1 bytes, computed once at class load. The string
   * is still kept because _writeText falls back to printing it when the byte path cannot be used,
   * and ByteWriter.write receives both forms.
   */
  private static final String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte[] _wl_block0Bytes = _getBytes( _wl_block0);
  private static final String  _wl_block1 ="\n";
  private static final byte[] _wl_block1Bytes = _getBytes( _wl_block1);
  private static final String  _wl_block2 ="\n\n\n";
  private static final byte[] _wl_block2Bytes = _getBytes( _wl_block2);
  private static final String  _wl_block3 ="\n\n";
  private static final byte[] _wl_block3Bytes = _getBytes( _wl_block3);
  private static final String  _wl_block4 ="\n<html ";
  private static final byte[] _wl_block4Bytes = _getBytes( _wl_block4);
  private static final String  _wl_block5 =" dir=\"RTL\" ";
  private static final byte[] _wl_block5Bytes = _getBytes( _wl_block5);
  private static final String  _wl_block6 =">\n";
  private static final byte[] _wl_block6Bytes = _getBytes( _wl_block6);
  private static final String  _wl_block7 ="<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n-->\n";
  private static final byte[] _wl_block7Bytes = _getBytes( _wl_block7);
  private static final String  _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[] _wl_block8Bytes = _getBytes( _wl_block8);
  private static final String  _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[] _wl_block9Bytes = _getBytes( _wl_block9);
  /**
   * The popup script's table cell is left open at the end of this block. The font style string
   * printed between this block and the next is inserted inside that td tag as an attribute.
   */
  private static final String  _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private static final byte[] _wl_block10Bytes = _getBytes( _wl_block10);
  private static final String  _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte[] _wl_block11Bytes = _getBytes( _wl_block11);
  private static final String  _wl_block12 ="\n\n<html ";
  private static final byte[] _wl_block12Bytes = _getBytes( _wl_block12);
  private static final String  _wl_block13 =">\n<head>\n<title>";
  private static final byte[] _wl_block13Bytes = _getBytes( _wl_block13);
  private static final String  _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[] _wl_block14Bytes = _getBytes( _wl_block14);
  private static final String  _wl_block15 ="\">\n\n";
  private static final byte[] _wl_block15Bytes = _getBytes( _wl_block15);
  private static final String  _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
  private static final byte[] _wl_block16Bytes = _getBytes( _wl_block16);
  private static final String  _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private static final byte[] _wl_block17Bytes = _getBytes( _wl_block17);
  /**
   * Blocks 18 through 28 form one session-timeout script. Each gap between them is filled with
   * either the warning delay in milliseconds or the localized warning text computed further down.
   * Blocks ending just before "-timeSinceLastPost" get the delay, so the client reschedules for
   * only the time that remains.
   */
  private static final String  _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[] _wl_block18Bytes = _getBytes( _wl_block18);
  private static final String  _wl_block19 =")\n        {\n            if (window.confirm(\"";
  private static final byte[] _wl_block19Bytes = _getBytes( _wl_block19);
  private static final String  _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] _wl_block20Bytes = _getBytes( _wl_block20);
  private static final String  _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] _wl_block21Bytes = _getBytes( _wl_block21);
  private static final String  _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[] _wl_block22Bytes = _getBytes( _wl_block22);
  private static final String  _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte[] _wl_block23Bytes = _getBytes( _wl_block23);
  private static final String  _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] _wl_block24Bytes = _getBytes( _wl_block24);
  private static final String  _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] _wl_block25Bytes = _getBytes( _wl_block25);
  private static final String  _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] _wl_block26Bytes = _getBytes( _wl_block26);
  private static final String  _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] _wl_block27Bytes = _getBytes( _wl_block27);
  private static final String  _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private static final byte[] _wl_block28Bytes = _getBytes( _wl_block28);
  private static final String  _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[] _wl_block29Bytes = _getBytes( _wl_block29);
  private static final String  _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte[] _wl_block30Bytes = _getBytes( _wl_block30);
  private static final String  _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte[] _wl_block31Bytes = _getBytes( _wl_block31);
  private static final String  _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[] _wl_block32Bytes = _getBytes( _wl_block32);
  private static final String  _wl_block33 ="', '";
  private static final byte[] _wl_block33Bytes = _getBytes( _wl_block33);
  private static final String  _wl_block34 ="');\n           }\n        }\n    }\n";
  private static final byte[] _wl_block34Bytes = _getBytes( _wl_block34);
  private static final String  _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[] _wl_block35Bytes = _getBytes( _wl_block35);
  private static final String  _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
  private static final byte[] _wl_block36Bytes = _getBytes( _wl_block36);
  private static final String  _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private static final byte[] _wl_block37Bytes = _getBytes( _wl_block37);
  private static final String  _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
  private static final byte[] _wl_block38Bytes = _getBytes( _wl_block38);
  private static final String  _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private static final byte[] _wl_block39Bytes = _getBytes( _wl_block39);
  private static final String  _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private static final byte[] _wl_block40Bytes = _getBytes( _wl_block40);
  private static final String  _wl_block41 =";\n\n</script>\n";
  private static final byte[] _wl_block41Bytes = _getBytes( _wl_block41);
  private static final String  _wl_block42 ="\n\n\n<!-- start footer -->\n\n";
  private static final byte[] _wl_block42Bytes = _getBytes( _wl_block42);
  private static final String  _wl_block43 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[] _wl_block43Bytes = _getBytes( _wl_block43);
  private static final String  _wl_block44 ="\n// alert(sPerformance);\n</script>\n\n";
  private static final byte[] _wl_block44Bytes = _getBytes( _wl_block44);
  private static final String  _wl_block45 ="\n\n</body>\n</html>\n";
  private static final byte[] _wl_block45Bytes = _getBytes( _wl_block45);

/**
 * Page id used throughout the request. It feeds the page URL, the page id string, the privilege
 * action name, the menu lookup, the activity log entry and the performance statistics.
 */
static int subMenu = ResourceList.PAGE_OBJ_IMPORT_SPEC;  	
  /**
   * Receives the stack traces of failed spec imports.
   */
  static Logger logger = Logger.getLogger("jsp.import_spec");
    final static String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/import_spec.jsp#1 $" ; 
    final static String cvsTagName = "$Name:  $"; 

/**
 * Walks from the innermost open tag up to the root through getParent. It calls release only on
 * classic Tag instances and skips SimpleTag instances, which are only stepped over. An exception
 * from one release is swallowed so the remaining ancestors are still released. A null argument
 * ends the loop at once.
 */
private static void _releaseTags(JspTag lastTag) {
        JspTag currentTag;
        currentTag = lastTag;

        while (currentTag != null) {
            if (currentTag instanceof Tag) {
                Tag t = (Tag) currentTag;
                // The parent is read before release is called, because release may reset the tag's
                // state, including its parent link.
                currentTag = ((Tag)currentTag).getParent();
                try { t.release(); } catch (Exception e) {}
            }
            else {
                currentTag = ((SimpleTag)currentTag).getParent();
            }
        }
    }

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();



/**
 * Uses the servlet context as the StaleChecker, so the context object must implement that
 * interface or the cast throws ClassCastException.
 */
public boolean _isStale() {
  return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
}

/**
 * Returns true at the first resource reported stale, checking the page itself and then its five
 * includes. Each check passes the modification time recorded for that file in epoch milliseconds.
 * It returns false only when every check passes.
 */
public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/ccd_content/import_spec.jsp",1196976796000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/header.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/menus.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
            if (checker.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;

  return false;
}


	/**
	 * The fast path writes the pre-encoded bytes directly. It requires both that encoding at class
	 * load succeeded and that the response still uses an ISO-8859-1-compatible charset. Otherwise
	 * the string is printed and the writer encodes it with the response's actual charset. The cast
	 * assumes out is the container's ByteWriter.
	 */
	private static void _writeText(ServletResponse response, JspWriter out, String s,  byte[] bytes)
          throws IOException {
		if(_WL_ENCODED_BYTES_OK && 
		   !_hasEncodingChanged(response)) {
			((ByteWriter)out).write(bytes,s);
		} else {
			out.print(s);
		}
	}

	/**
	 * Treats four names as the same single-byte encoding as the pre-encoded blocks. For example,
	 * "Cp1252" returns false, so bytes are written, while "UTF-8" returns true, so text is printed
	 * as characters. A null encoding matches none of the equals calls and also returns true.
	 */
	private static boolean _hasEncodingChanged(ServletResponse response) {
		String respEnc = response.getCharacterEncoding();

		if (_WL_ORIGINAL_ENCODING.equals(respEnc)
			|| "Cp1252".equals(respEnc)
			|| "ISO8859_1".equals(respEnc)
			|| "ASCII".equals(respEnc)) {
			return false;
		} else if (_WL_ORIGINAL_ENCODING.equals(respEnc)) {
			return false;
		} else {
			return true;
		}
	}



	/**
	 * On failure it returns null and clears the shared flag. That null array is never used,
	 * because _writeText checks the flag before touching the bytes.
	 */
	private static byte[] _getBytes(String s) {
		try {
			return s.getBytes(_WL_ORIGINAL_ENCODING);	
		} catch (UnsupportedEncodingException uee) {
			_WL_ENCODED_BYTES_OK = false;
			return null;
		}	
	}



/**
 * Handles both the form display and the import POST. Output order matters: nothing may be flushed
 * before the login or GUI-context forwards, which clear the buffer and then call forward.
 */
public void _jspService(HttpServletRequest request,
             HttpServletResponse response)
          throws IOException, ServletException 
{
    	javax.servlet.ServletContext application = getServletConfig().getServletContext();

    JspTag activeQfTag = null;

__import_spec page = this;

          // Requests a page context with a session, an 8192-character buffer and autoflush. The
          // buffer size bounds how much output can be written before a later clear and forward
          // stops working.
          PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
                      null, true, 8192, true);

	// Sets the charset header before any body is written, so the browser decodes the byte blocks
	// as ISO-8859-1.
	response.setHeader("Content-Type", "text/html; charset=" + _WL_ORIGINAL_ENCODING);

        	JspWriter out = pageContext.getOut();
	JspWriter _originalOut = out;

    	// Passing true creates the session if none exists, so the synchronized block below always
    	// has a non-null monitor.
    	HttpSession session = request.getSession(true);

	try {

		// The long run of single-newline blocks reproduces the whitespace between page directives
		// and include boundaries. Removing them changes only the whitespace in the output.
		_writeText(response, out,  _wl_block0 , _wl_block0Bytes);
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
		_writeText(response, out,  _wl_block2 , _wl_block2Bytes);
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
		_writeText(response, out,  _wl_block3 , _wl_block3Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block3 , _wl_block3Bytes);
			

HTTPUtils.setHttpServletResponseHeadersForHTML(response);	

		_writeText(response, out,  _wl_block3 , _wl_block3Bytes);
			
		_writeText(response, out,  _wl_block2 , _wl_block2Bytes);
			

AustinContext ctx = null;			
			
// Locks on the session so two concurrent requests of one session cannot each create and store a
// separate context. The second request finds and uses the one the first request stored.
synchronized (session) {
    ctx = (AustinContext)pageContext.getAttribute("ctx",  PageContext.SESSION_SCOPE);
    if (null == ctx) {
	ctx = new AustinContext();
	pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
    }
}

		_writeText(response, out,  _wl_block4 , _wl_block4Bytes);
		// For bidirectional locales this adds dir="RTL" to the html tag. The same test is repeated
		// for the second html tag written with the page header.
		if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
		_writeText(response, out,  _wl_block5 , _wl_block5Bytes);
		}
		_writeText(response, out,  _wl_block6 , _wl_block6Bytes);

	// All request parameters below are read through this wrapper, except the upload form fields,
	// which come from the multipart parser.
	HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
  	boolean redirectNecessary=true;
    	
  	// A trigo_login value makes the context reinitialize from the request before the security
  	// check. That lets a request carrying login data produce a valid security context in the same
  	// call.
  	String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
  	if (null != trigoLogin)
  	{ 
    		ctx.initializeContextFromRequest(fuzaoRequest);
  	}
  	// check to see if they have a valid security context
  	if (!ctx.getSecurityContext().isValid()) {

		String reqVal = null;

  	// The return URL is built only for the secure-invoker page or when a login parameter was sent.
  	// In every other case reqVal stays null, and setting it clears any earlier forward URL.
  	if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER ||
				null != trigoLogin)
			{
    			reqVal = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
			}    			
			
  		ctx.getGUIContext().setJSPForwardURL(reqVal); 							

		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);

		// Discards the buffered HTML written so far, so the login page starts with an empty
		// response. This works only while the 8192-character buffer has not yet been flushed.
		out.clear();
		String theUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);

    	// The parameter array is empty, so the length test always takes the first branch and
    	// forwards to theUrl unchanged.
    	String   params[][]  =  new String[0][]  ; 
      String        reqEncoding   =  fuzaoRequest.getCharacterEncoding()  ; 
      if(null == reqEncoding) reqEncoding = "ISO-8859-1" ; 
   if ( 0 ==  params.length  ){ 
  	pageContext.forward(theUrl); 
   } else { 
       pageContext.forward(HttpParsing.makeURI(theUrl, params,reqEncoding)); 
   }
      		
		return;												
    	}
    	
    	// Security context valid
	try {
		// Registers the page URL with the current thread. The matching unregisterThread call sits
		// at the end of the finally block, so every request that gets this far is unregistered.
		FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
		// Starts the top-level "Page::" performance section, which is ended in the finally block
		// before the log is dumped.
		ctx.getPerfLog().reset();
		ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

		// The view privilege action name is the page id followed by "__view". For example, a page
		// id "X" is looked up as "X__view".
		int action = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
		boolean  hasPrivilege = ctx.getSecurityContext().hasAccess(action);	

		
		// These action names are granted regardless of the security context: the enterprise page,
		// and any name ending in "PANE__view" or "SERVER__view".
		if( ObjectActionInfo.getObjectActionName(action).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") 
		    ||  ObjectActionInfo.getObjectActionName(action).endsWith("PANE__view") 
		    ||  ObjectActionInfo.getObjectActionName(action).endsWith("SERVER__view") ) 
		      hasPrivilege = true ;	
		     
		// noPrivilege is true only when access is denied and the page is not one of the listed
		// exempt pages, such as sign-out, renderer or workflow step.
		boolean noPrivilege = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
		&& (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
		&& (hasPrivilege == false) 
		&& (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
		&& (subMenu != ResourceList.PAGE_OBJ_RENDERER)
		&& (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
		&& (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
		// A page flagged as austin-only is blocked whenever ctx.isAustin() is false.
		boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

		// Help pages stay accessible even without the page privilege
		if ((noPrivilege || austinOnly) && (ctx.getPageId(subMenu)).indexOf("HELP_") != 0) {
			// Marking the context invalid does not stop the header from rendering. The body
			// section checks isValid, prints a warning instead of the import form and then sets
			// valid back to true for the next request.
			ctx.setValid(false);		    	
		}

    		ctx.getGUIContext().setCurrentSubMenu(subMenu);
			
		// Used for the activity-log entry when the context is an Austin context.
		int companyId = ctx.getCompanyId();
		_writeText(response, out,  _wl_block3 , _wl_block3Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);


		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		
		_writeText(response, out,  _wl_block7 , _wl_block7Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block8 , _wl_block8Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			

      	// The style string stays empty unless the GB18030_enabled setting is exactly "on". Its
      	// default is "off".
      	String fontStyle = "";

      	if(Configuration.getValue("GB18030_enabled", "off").equals("on")) {
      		fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
      	}

		_writeText(response, out,  _wl_block9 , _wl_block9Bytes);
		_writeText(response, out,  _wl_block10 , _wl_block10Bytes);
		out.print( fontStyle );
		_writeText(response, out,  _wl_block11 , _wl_block11Bytes);

 // Times the server-side rendering. Its difference is appended to the client performance string in
 // the footer and passed to AustinPerformance.
 AustinTimer tmr = new AustinTimer();

    // Splits the locale parameter on underscores into language, country and variant. For example,
    // "fr_CA_X" gives ("fr","CA","X") and "de" gives ("de","",""). StringTokenizer skips empty
    // tokens, so "en__X" gives ("en","X",""). Null, empty and the literal "null" leave the locale
    // unchanged.
    String lid = fuzaoRequest.getParameter("locale");
    if (   lid != null
	&& !lid.equals("") 
	&& !lid.equals("null"))
    {
        String country = "";
	String language = "";
	String variant = "";
	StringTokenizer st = new StringTokenizer(lid, "_");
        if(st.hasMoreTokens()) {
	    language = st.nextToken();
	    if(st.hasMoreTokens()) {
		country = st.nextToken();
		if(st.hasMoreTokens()) {
		    variant = st.nextToken();
		}            
	    }
	}
	Locale locale = new Locale(language, country, variant);
	ctx.getLocaleContext().setLocale(locale);
    }

    // Bit 0 of the log flag turns on activity logging. For example, a flag of 3 gives 1 and logs
    // an entry, while a flag of 2 gives 0 and skips it.
    if((1&ctx.getSecurityContext().getLogFlag()) == 1) {
	int createdBy = ctx.getSecurityContext().getUserId();
	// The company id recorded is the context's own company id for an Austin context, and the
	// security context's company id otherwise.
	int companyId1 = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
	GenSecLogUseractivity pactvTmp = new GenSecLogUseractivity(createdBy, 
								   companyId1,
								   subMenu,
								   new Date());
	GenSecLogUseractivityTable.insert(ctx, pactvTmp);
    }
	
	ctx.getLocalContext().setPage(subMenu);
	// Opens the header performance section, which is closed after the hidden page-id inputs are
	// written.
	ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
	
	// Rebuilds the look before the stylesheet and every later look-based paragraph are written, so
	// the requested look applies to this same response.
	if (null != fuzaoRequest.getParameter("display_look")) {
		ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
	}
	//start printing header

		_writeText(response, out,  _wl_block12 , _wl_block12Bytes);
		if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
		_writeText(response, out,  _wl_block5 , _wl_block5Bytes);
		}
		_writeText(response, out,  _wl_block13 , _wl_block13Bytes);
		out.print(  Tools.displayTitle(ctx, subMenu)  );
		_writeText(response, out,  _wl_block14 , _wl_block14Bytes);
		out.print(  Const.CHARSET_VALUE  );
		_writeText(response, out,  _wl_block15 , _wl_block15Bytes);
		out.print(  UtilBean.getHeadFont()  );
		_writeText(response, out,  _wl_block16 , _wl_block16Bytes);
		_writeText(response, out,  _wl_block17 , _wl_block17Bytes);
		_writeText(response, out,  _wl_block3 , _wl_block3Bytes);
		out.print(  ctx.getGUIContext().getLook().getStyleSheet()  );
		_writeText(response, out,  _wl_block3 , _wl_block3Bytes);
		out.print(  UtilBean.getAppFont(ctx)  );
		_writeText(response, out,  _wl_block3 , _wl_block3Bytes);
	
	// the client warns a sixth of the session timeout before the session expires
	int timeout = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
	int time_before_secs_to_expire = timeout / 6;
	
		_writeText(response, out,  _wl_block18 , _wl_block18Bytes);
		out.print(  (timeout - time_before_secs_to_expire)*1000  );
		_writeText(response, out,  _wl_block19 , _wl_block19Bytes);
		// The warning shows the lead time in whole minutes through integer division. For example,
		// 300 seconds gives "5", and a timeout of 100 gives 16 seconds and so "0".
		out.print(  ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{ time_before_secs_to_expire/60+""})  );
		_writeText(response, out,  _wl_block20 , _wl_block20Bytes);
		out.print(  (timeout - time_before_secs_to_expire)*1000  );
		_writeText(response, out,  _wl_block21 , _wl_block21Bytes);
		out.print(  (timeout - time_before_secs_to_expire)*1000  );
		_writeText(response, out,  _wl_block22 , _wl_block22Bytes);
		out.print(  (timeout - time_before_secs_to_expire)*1000  );
		_writeText(response, out,  _wl_block23 , _wl_block23Bytes);
		out.print(  ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{ time_before_secs_to_expire/60+""})  );
		_writeText(response, out,  _wl_block24 , _wl_block24Bytes);
		out.print(  (timeout - time_before_secs_to_expire)*1000  );
		_writeText(response, out,  _wl_block25 , _wl_block25Bytes);
		out.print(  (timeout - time_before_secs_to_expire)*1000  );
		_writeText(response, out,  _wl_block26 , _wl_block26Bytes);
		out.print(  (timeout - time_before_secs_to_expire)*1000  );
		_writeText(response, out,  _wl_block27 , _wl_block27Bytes);
		out.print(  (timeout - time_before_secs_to_expire)*1000  );
		_writeText(response, out,  _wl_block28 , _wl_block28Bytes);
		out.print(  UtilBean.getToolbarPos(ctx)  );
		_writeText(response, out,  _wl_block29 , _wl_block29Bytes);

   // Builds the breadcrumb from the current menu up to its root, putting each ancestor in front of
   // what is already built. For root R, parent P and current page C, the loop turns [C] into
   // [P][sep][C] and then into [R][sep][P][sep][C]. Only C is shown without a link.
   StringBuffer bc = new StringBuffer();
   StringBuffer prefix = new StringBuffer();
   TopMenu2 menu = ctx.getMenu(subMenu);
   // The color scheme of the starting menu supplies the separator image for every level, even
   // though menu is reassigned to ancestors inside the loop.
   IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

   bc.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
   prefix.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
   prefix.append("<b><font color='#111111'>");
   prefix.append(menu.getMainPageName(ctx));
   prefix.append("</font></b></td>");
    
   while ( menu.getParentMenu() != null ) {
      menu = menu.getParentMenu();
      String curName;
      // The topmost menu is labeled with its own name, while each intermediate level uses its main
      // page name.
      if ( menu.getParentMenu() == null ) {
         curName = menu.getName();
      }
      else {
         curName = menu.getMainPageName(ctx);
      } 	
      StringBuffer lastPrefix = prefix;
      prefix = new StringBuffer();
      prefix.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
      prefix.append(ctx.getPageURL(menu.getMainPageId()));
      prefix.append("'><b><font color='#111111'>");
      prefix.append(curName);
      prefix.append("</font></b></a></td>");

      String sep = colorScheme.getSeparatorImgTag(ctx);
      prefix.append("<td valign='middle'>" + sep + "</td>");
      prefix.append(lastPrefix);
    }

    bc.append(prefix);
    bc.append("</tr></table>");

		_writeText(response, out,  _wl_block30 , _wl_block30Bytes);
	
		// The link script is written only when the page can be added or bookmarked. The link HTML
		// is escaped for JavaScript because it is placed inside a single-quoted string argument of
		// addLink.
		if(ctx.getPageAddFlag(subMenu)||ctx.getPageBookmarkableFlag(subMenu))
		{
			String linkValue="<a class=popupMenu target=rightframe href=\""+ ctx.getPageURL(subMenu)+"\">";
			linkValue+="<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+ ctx.getPageTitle(subMenu)+"</td></a>";
	
		_writeText(response, out,  _wl_block31 , _wl_block31Bytes);
		out.print(  ctx.getPageId(subMenu)  );
		_writeText(response, out,  _wl_block32 , _wl_block32Bytes);
		out.print(  subMenu  );
		_writeText(response, out,  _wl_block33 , _wl_block33Bytes);
		out.print(  StringUtils.escapeForJS(linkValue)  );
		_writeText(response, out,  _wl_block34 , _wl_block34Bytes);
		}
		
		_writeText(response, out,  _wl_block35 , _wl_block35Bytes);
		out.print(  bc.toString()  );
		_writeText(response, out,  _wl_block36 , _wl_block36Bytes);

    	// Writes hidden fields carrying both the numeric page id and the page id string.
    	out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
    	out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");
   
	ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

	//start printing the main body of the page
	ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu)); 	
	
	// An invalid context shows the no-privilege warning and skips the import form entirely.
	// Setting valid back to true keeps the flag from carrying over to the next page in the
	// session.
	if ( !ctx.isValid() ){
			out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
			out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>" );
			out.println(ctx.getGUIContext().getLook().endParagraph());
			ctx.setValid(true);
	} else {

		_writeText(response, out,  _wl_block37 , _wl_block37Bytes);
		out.print(  StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())  );
		_writeText(response, out,  _wl_block38 , _wl_block38Bytes);
		out.print(  StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())  );
		_writeText(response, out,  _wl_block39 , _wl_block39Bytes);
		out.print(  (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true":"false")  );
		_writeText(response, out,  _wl_block40 , _wl_block40Bytes);
		// Length checks are ignored only when the default locale string is exactly "ja_JP".
		out.print(  (Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false")  );
		_writeText(response, out,  _wl_block41 , _wl_block41Bytes);
		_writeText(response, out,  _wl_block3 , _wl_block3Bytes);

    // Uploaded files go to the temp directory under the effective company's supplier base. Every
    // form field below, including doit, is read from the multipart parser rather than from the
    // request wrapper. A missing doit falls back to "-1", so the page only shows the upload
    // paragraph.
    String upload_dir = FileUtils.getDirOffSupplierBase(ctx, ctx.getSecurityContext().getEffCmpId(), DirectoriesEnum.TMP_DIR_ENUM.str);
    MultipartRequest multi = new MultipartRequest(fuzaoRequest,ctx,upload_dir);
    String doit = StringUtils.checkString(multi.getParameter("doit"),"-1");

    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.FILE_INFO_UPLOAD_OF_A_SPEC_XML_XSD), -1));
    // Only doit=import triggers an import. Each uploaded file gets its own transaction, which is
    // committed on success or rolled back on any exception. A failure on one file therefore leaves
    // files committed earlier in the loop in place.
    if ("import".equals(doit)) {
	Enumeration files = multi.getFileNames();
	while (files.hasMoreElements()) {
	    String name = (String)files.nextElement();
	    String filename = multi.getFilesystemName(name);
	    String type = multi.getContentType(name);
	    File f = multi.getFile(name);
	    // A file field with no stored file gives a null File and is skipped without opening a
	    // transaction.
	    if (f != null) {
		ctx.getDBContext().useTransaction();

	        String filePath = f.getPath();

		try {
		// The bridge is chosen from the file path and the remaining form fields, which are passed
		// on exactly as received and may be null. toDB performs the import, and commit runs only
		// if toDB returns normally.
		XMLDBBridgeFactory.getBridge(ctx, filePath, multi.getParameter("filetype"), multi.getParameter("specname"),
					     multi.getParameter("spectype"), multi.getParameter("primary_key_path"),
					     multi.getParameter("maxancestors"), multi.getParameter("toplevelnamespace"),
					     multi.getParameter("toplevelname"), multi.getParameter("archived_filename")).toDB();
					    ctx.getDBContext().commit();
					    out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.FILE_INFO_SPEC_WAS_UPLOADED_FROM_FILE) + " " + filePath + "<br>"));
				    } catch (AustinException ae) {
					    logger.error("Exception occur : ", ae);
					    ctx.getDBContext().rollback();
					    out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.FILE_ERROR_ERROR_UPLOADING_THE_SPEC)));
				    } catch (Exception e) {
					    logger.error("Exception occur : ", e);
					    ctx.getDBContext().rollback();
					    out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.FILE_ERROR_ERROR_UPLOADING_THE_SPEC)));
				    } finally {
					    ctx.getDBContext().cleanUp();
				    }
			    }
		    }
	    }
    out.println(ctx.getGUIContext().getLook().endParagraph());


		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block42 , _wl_block42Bytes);
			
	}
	// Closes the body performance section on both the warning path and the import path.
	ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

		_writeText(response, out,  _wl_block43 , _wl_block43Bytes);
	// A failure while stopping the timer or recording statistics only prints a stack trace, so the
	// rest of the footer is still written.
	try {
	    tmr.stop();
	    out.println("sPerformance += \"[Server (ms): " + tmr.getDiff() + "]\";");

		// Records this request's server time under the page id.
		AustinPerformance.update(subMenu, tmr.getDiff());

	} catch (Throwable thr) {
	    thr.printStackTrace();
	}


		_writeText(response, out,  _wl_block44 , _wl_block44Bytes);

	// Written after the performance script and before the closing body and html tags.
	out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));	

		_writeText(response, out,  _wl_block45 , _wl_block45Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
			
		_writeText(response, out,  _wl_block3 , _wl_block3Bytes);
			
		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
	
} 
    
    catch(Throwable thr) {
	// Any throwable from the page body ends up here. The page builds a script that sends the top
	// window to the static error page, passing the user's locale setting.
	String localeId = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
	String errorAction = Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR);
	String redirect = "<script language=\"JavaScript\">\n" + 
            "top.document.location.href = \"" + errorAction + "?" + "locale=" + localeId + "\"\n"
            + "</script>\n";  	
	
	try {
	    if( !(thr instanceof AustinException)) {
		Logger.getLogger("jsp.footer").error("Not an AustinException", thr);			
	    }
	    // The stack trace replaces the redirect only when the exception_visible setting is exactly
	    // "true" and the context is an Austin context.
	    boolean exceptionVisible = "true".equals(Configuration.getValue("exception_visible",""));
	    if (exceptionVisible && ctx.isAustin()) {
		final CharArrayWriter charWriter = new CharArrayWriter(1000);
		final PrintWriter pw = new PrintWriter(charWriter);
		thr.printStackTrace(pw);
		redirect = UtilBean.showError(ctx, charWriter.toString());		    			
		pw.close();
	    }
	} 
	catch (Throwable thr2) {
	}					
	finally {	  				  					
	    out.println(redirect);	   
	}
    }
    finally {
	try {
	    // logic: commit the DB no matter what
	    
	    ctx.getDBContext().cleanUp();
	    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
	    ctx.getDBContext().useTransaction(); // start a transaction
	    
	    // dump the performance log
	    
	    int perfId = ctx.getPerfLog().dump();
	    try {
		// shows a profile link if PERF_POPUP is present in the session context
		if( ctx.getSessionContext().getFromSession("PERF_POPUP") != null && redirectNecessary) {		 
		    String theUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
		    theUrl += "?profile_id=" + perfId;
		    String dl = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + theUrl + "'); return false;\"", false, null);
		    out.println(UtilBean.showResult(ctx, "Profile info for " + perfId + " ready at " +  dl));
		}	   
	    } catch (Throwable thr) {
		Logger.getLogger("jsp.footer").error("Could not display popup", thr);	
	    }
	    
	    ctx.getDBContext().commit();
	} catch(Throwable thr) {
	    // If the dump or commit fails, the transaction is rolled back, while cleanUp still runs in
	    // the inner finally.
	    ctx.getDBContext().rollback();
	    thr.printStackTrace();
	    Logger.getLogger("jsp.footer").error("Performance: rollback", thr);			
	}
	finally {
	    ctx.getDBContext().cleanUp();
	}
	// Unregisters the thread only after all DB work for the request is finished.
	FuzaoThread.unregisterThread();
    }
    
	// After rendering, a forward URL stored in the GUI context replaces the page output with the
	// forward target.
	boolean isJSPForwardSet = false;
	String urlQueryString = "";

	if((null != ctx) && (null != ctx.getGUIContext()))
		isJSPForwardSet = ctx.getGUIContext().isJSPForwardSet();

	if(isJSPForwardSet) {

		StringBuffer jspForwardParams = new StringBuffer("");			
		HashMap jspForwardHashMap = ctx.getGUIContext().getJSPForwardParams();
		
		// Builds the query string from the stored parameter map. For example, {a=1, b=2} gives
		// "?a=1&b=2", but the order follows HashMap iteration, which is unspecified.
		if((null != jspForwardHashMap) && (jspForwardHashMap.size() > 0)) {
									
			Iterator it = jspForwardHashMap.entrySet().iterator();
			int i = 0;
			while(it.hasNext()) {
			Map.Entry entry = (Map.Entry)it.next();
			String key = (String)entry.getKey();
			String value = (String)entry.getValue();		
				if(i == 0)
				jspForwardParams.append("?" + key + "=" + value + "");
			else
				jspForwardParams.append("&" + key + "=" + value + "");
			i++;
			}
		}
	
	urlQueryString = jspForwardParams.toString();
	
	// Re-reads the UTF-8 bytes of the query string as ISO8859-1, so each UTF-8 byte becomes one
	// character. A non-ASCII character such as "é" therefore becomes two characters before it is
	// appended to the forward URL.
	String jspForwardURL = ctx.getGUIContext().getJSPForwardURL() + new String(urlQueryString.getBytes("UTF-8"), "ISO8859-1");
	
  	// if set reset it as null
  	ctx.getGUIContext().setJSPForwardURL(null);
	
	// clear throws an IOException if the buffer has already been flushed, so this forward works
	// only while the page output still fits in the buffer.
	out.clear();
  	pageContext.forward(jspForwardURL); // forward to the above url
		return;												
	}	

		_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
		
	_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
		
	_writeText(response, out,  _wl_block1 , _wl_block1Bytes);
		
}

  catch(Throwable __exception) {
    // SkipPageException ends the page quietly. Any other throwable first has the nested body
    // writers popped back to the original writer and open tags released, and is then passed to the
    // page context's error handling.
    if (!(__exception instanceof SkipPageException)) {
            // The off chance where the JspWriter is broken.
            while (out != null && out != _originalOut) out = pageContext.popBody();
            _releaseTags(activeQfTag);
            pageContext.handlePageException(__exception);
    }
  }
}
}
