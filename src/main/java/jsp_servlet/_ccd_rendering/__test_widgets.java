/*
 * Renders a test page that builds one stand-alone widget, chosen by the request's "type" and
 * "name" parameters, inside the shared page chrome: header scripts, a session-timeout warning
 * script, a breadcrumb path, bookmark hooks and a footer with timing data. The request method
 * finds or creates the per-session context, forwards to the login page when its security context
 * is invalid, and then works out page access. It then writes a long run of static text blocks
 * through _writeText, with dynamic values printed between them. Each static block is kept both as
 * a String and as ISO-8859-1 bytes computed when the class loads, and _writeText picks one of the
 * two based on the response's character encoding. A finally block cleans up the database context,
 * closes the performance log and may print a profile link. After that, any forward URL left
 * pending in the GUI context is followed.
 */
package jsp_servlet._ccd_rendering;

import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Servlet for one page: the container calls _isStale to decide whether the class must be reloaded,
 * and calls _jspService once for each request.
 */
public final class __test_widgets extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator  {


	/**
	 * Cleared by _getBytes when ISO-8859-1 cannot be encoded; every byte array is then null, and
	 * from that point _writeText always prints the String form instead.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;

	/**
	 * Charset the byte blocks are encoded in, and the one named in the Content-Type header that
	 * _jspService sets; _hasEncodingChanged compares the response's real encoding against it.
	 */
	private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

	/**
	 * Static blocks come in pairs, the text and its ISO-8859-1 bytes, so each request can write
	 * raw bytes without encoding the same text again.
	 */
	private static final java.lang.String	_wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
	/**
	 * Null if encoding failed, in which case the flag above is already false and this array is
	 * never read.
	 */
	private static final byte []  _wl_block0Bytes = _getBytes( _wl_block0 );

	private static final java.lang.String	_wl_block1 ="\n";
	private static final byte []  _wl_block1Bytes = _getBytes( _wl_block1 );

	private static final java.lang.String	_wl_block2 ="\n\n";
	private static final byte []  _wl_block2Bytes = _getBytes( _wl_block2 );

	private static final java.lang.String	_wl_block3 ="\n\n\n";
	private static final byte []  _wl_block3Bytes = _getBytes( _wl_block3 );



	private static final java.lang.String	_wl_block4 ="\n<html ";
	private static final byte []  _wl_block4Bytes = _getBytes( _wl_block4 );

	/**
	 * Written only when the locale context reports a bidirectional region, between the "<html "
	 * and ">" blocks, so the tag becomes <html dir="RTL" >.
	 */
	private static final java.lang.String	_wl_block5 =" dir=\"RTL\" ";
	private static final byte []  _wl_block5Bytes = _getBytes( _wl_block5 );

	private static final java.lang.String	_wl_block6 =">\n";
	private static final byte []  _wl_block6Bytes = _getBytes( _wl_block6 );

	private static final java.lang.String	_wl_block7 ="<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";
	private static final byte []  _wl_block7Bytes = _getBytes( _wl_block7 );

	private static final java.lang.String	_wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	private static final byte []  _wl_block8Bytes = _getBytes( _wl_block8 );

	private static final java.lang.String	_wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private static final byte []  _wl_block9Bytes = _getBytes( _wl_block9 );

	/**
	 * Ends in the middle of an opening td tag inside a single-quoted JavaScript string, so that
	 * the optional font style attribute can be printed between this block and the next.
	 */
	private static final java.lang.String	_wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private static final byte []  _wl_block10Bytes = _getBytes( _wl_block10 );

	/**
	 * Holds the rest of the popup script, which sizes an IE popup to the text of the selected
	 * option; an index of -1 leaves the cell empty.
	 */
	private static final java.lang.String	_wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private static final byte []  _wl_block11Bytes = _getBytes( _wl_block11 );

	private static final java.lang.String	_wl_block12 ="\n\n<html ";
	private static final byte []  _wl_block12Bytes = _getBytes( _wl_block12 );

	private static final java.lang.String	_wl_block13 =">\n<head>\n<title>";
	private static final byte []  _wl_block13Bytes = _getBytes( _wl_block13 );

	private static final java.lang.String	_wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte []  _wl_block14Bytes = _getBytes( _wl_block14 );

	private static final java.lang.String	_wl_block15 ="\">\n\n";
	private static final byte []  _wl_block15Bytes = _getBytes( _wl_block15 );

	private static final java.lang.String	_wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
	private static final byte []  _wl_block16Bytes = _getBytes( _wl_block16 );

	private static final java.lang.String	_wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private static final byte []  _wl_block17Bytes = _getBytes( _wl_block17 );

	/**
	 * Ends just after "timeSinceLastPost >= ", so the warning threshold in milliseconds printed by
	 * _jspService becomes the right-hand side of that comparison.
	 */
	private static final java.lang.String	_wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte []  _wl_block18Bytes = _getBytes( _wl_block18 );

	private static final java.lang.String	_wl_block19 =")\n        {\n            if (window.confirm(\"";
	private static final byte []  _wl_block19Bytes = _getBytes( _wl_block19 );

	private static final java.lang.String	_wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte []  _wl_block20Bytes = _getBytes( _wl_block20 );

	private static final java.lang.String	_wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte []  _wl_block21Bytes = _getBytes( _wl_block21 );

	/**
	 * Starts with "-timeSinceLastPost", so the number printed just before it becomes the first
	 * operand of a subtraction that gives the delay to the next check.
	 */
	private static final java.lang.String	_wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte []  _wl_block22Bytes = _getBytes( _wl_block22 );

	private static final java.lang.String	_wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte []  _wl_block23Bytes = _getBytes( _wl_block23 );

	private static final java.lang.String	_wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte []  _wl_block24Bytes = _getBytes( _wl_block24 );

	private static final java.lang.String	_wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte []  _wl_block25Bytes = _getBytes( _wl_block25 );

	private static final java.lang.String	_wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte []  _wl_block26Bytes = _getBytes( _wl_block26 );

	private static final java.lang.String	_wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte []  _wl_block27Bytes = _getBytes( _wl_block27 );

	private static final java.lang.String	_wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private static final byte []  _wl_block28Bytes = _getBytes( _wl_block28 );

	private static final java.lang.String	_wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private static final byte []  _wl_block29Bytes = _getBytes( _wl_block29 );

	private static final java.lang.String	_wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private static final byte []  _wl_block30Bytes = _getBytes( _wl_block30 );

	/**
	 * This block and the three after it are written only for addable or bookmarkable pages; the
	 * page id, the numeric page constant and the escaped link markup go between them.
	 */
	private static final java.lang.String	_wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
	private static final byte []  _wl_block31Bytes = _getBytes( _wl_block31 );

	private static final java.lang.String	_wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte []  _wl_block32Bytes = _getBytes( _wl_block32 );

	private static final java.lang.String	_wl_block33 ="', '";
	private static final byte []  _wl_block33Bytes = _getBytes( _wl_block33 );

	private static final java.lang.String	_wl_block34 ="');\n           }\n        }\n    }\n";
	private static final byte []  _wl_block34Bytes = _getBytes( _wl_block34 );

	/**
	 * Ends inside a double-quoted JavaScript string, into which the breadcrumb table HTML is
	 * printed before block 36 closes it.
	 */
	private static final java.lang.String	_wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte []  _wl_block35Bytes = _getBytes( _wl_block35 );

	private static final java.lang.String	_wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
	private static final byte []  _wl_block36Bytes = _getBytes( _wl_block36 );

	/**
	 * Opens a script that defines two message strings on a smartrenderer object; the escaped
	 * messages are printed between this block and the next.
	 */
	private static final java.lang.String	_wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private static final byte []  _wl_block37Bytes = _getBytes( _wl_block37 );

	private static final java.lang.String	_wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
	private static final byte []  _wl_block38Bytes = _getBytes( _wl_block38 );

	private static final java.lang.String	_wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private static final byte []  _wl_block39Bytes = _getBytes( _wl_block39 );

	/**
	 * Followed by the literal true or false that sets ignoreLengthCheck for client-side scripts.
	 */
	private static final java.lang.String	_wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private static final byte []  _wl_block40Bytes = _getBytes( _wl_block40 );

	private static final java.lang.String	_wl_block41 =";\n\n</script>\n";
	private static final byte []  _wl_block41Bytes = _getBytes( _wl_block41 );

	private static final java.lang.String	_wl_block42 ="\n\n\n<!-- start footer -->\n\n";
	private static final byte []  _wl_block42Bytes = _getBytes( _wl_block42 );

	/**
	 * Opens a script that computes client time from initialTime; the server-time line and block 44
	 * complete it.
	 */
	private static final java.lang.String	_wl_block43 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private static final byte []  _wl_block43Bytes = _getBytes( _wl_block43 );

	private static final java.lang.String	_wl_block44 ="\n// alert(sPerformance);\n</script>\n\n";
	private static final byte []  _wl_block44Bytes = _getBytes( _wl_block44 );

	private static final java.lang.String	_wl_block45 ="\n\n</body>\n</html>\n";
	private static final byte []  _wl_block45Bytes = _getBytes( _wl_block45 );


/**
 * Page constant that keys every context lookup here (URL, page id, title, menu, permission name,
 * activity log); because it is static, every request shares it.
 */
static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_TEST_WIDGETS;

/**
 * Instance logger in the "jsp.renderer" category; the error paths in _jspService fetch a
 * "jsp.footer" logger of their own instead.
 */
com.ibm.ccd.common.logger.Logger logger = com.ibm.ccd.common.logger.Logger.getLogger("jsp.renderer");

	/**
	 * Starts at the given handler and walks up through its parents, calling release() on classic
	 * Tag handlers; a SimpleTag has no release method, so only its parent link is followed. In
	 * this page the handler passed in stays null, so the loop ends at once.
	 */
	private static void _releaseTags( javax.servlet.jsp.tagext.JspTag tag ) {
		javax.servlet.jsp.tagext.JspTag current = tag;
		while ( current != null ) {
			if ( current instanceof javax.servlet.jsp.tagext.Tag ) {
				javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag) current;
				// The parent is read before release() so the walk can go on even if release resets
				// the handler's fields; an exception from release is swallowed so the remaining
				// ancestors are still released.
				current = t.getParent();
				try {
					t.release();
				} catch ( java.lang.Exception e ) {
					//t.release() shouldnt throw any exceptions, but...
				}
			} else {
				current = ((javax.servlet.jsp.tagext.SimpleTag) current).getParent();
			}
		}
	}

	/**
	 * The servlet context is cast to the container's StaleChecker, which compares the recorded
	 * timestamps below with the current resources.
	 */
	public boolean _isStale() {
		return _staticIsStale( (weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext() );
	}

	/**
	 * Returns true as soon as one of six resources is reported stale, checked in order: the page
	 * itself, then five included fragments. It returns false only when all six pass.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
		if ( sci.isResourceStale( "/ccd_rendering/test_widgets.jsp", 1196976797000L, "9.2.2.0" , "America/Los_Angeles") )
			return true;
		if ( sci.isResourceStale( "//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0" , "America/Los_Angeles") )
			return true;
		if ( sci.isResourceStale( "//utils/header.jsp.include", 1196976837000L, "9.2.2.0" , "America/Los_Angeles") )
			return true;
		if ( sci.isResourceStale( "//utils/footer.jsp.include", 1196976837000L, "9.2.2.0" , "America/Los_Angeles") )
			return true;
		if ( sci.isResourceStale( "//utils/menus.jsp.include", 1196976837000L, "9.2.2.0" , "America/Los_Angeles") )
			return true;
		if ( sci.isResourceStale( "//utils/login.jsp.include", 1196976837000L, "9.2.2.0" , "America/Los_Angeles") )
			return true;
		return false;
	}

	/**
	 * Fast path: the pre-encoded bytes are handed straight to the container's byte writer, which
	 * is valid only while the response charset matches those bytes. Otherwise the String is
	 * printed and the writer encodes it. For example, a response encoding of "UTF-8" makes
	 * _hasEncodingChanged return true, so print(ln) is used.
	 */
	private static void _writeText(ServletResponse response, JspWriter wlout, String 
		ln, byte[] lnBytes) throws IOException {
		if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
		((weblogic.servlet.jsp.ByteWriter)wlout).write(lnBytes, ln);
		} else {
			wlout.print(ln);
		}
	}

	/**
	 * Returns false for ISO-8859-1 and for the three names treated as byte-compatible with it
	 * (Cp1252, ISO8859_1, ASCII), and true for any other name. A null encoding fails every equals
	 * test, so it also returns true and the String path is taken.
	 */
	private static boolean _hasEncodingChanged(ServletResponse response) {
		String encoding = response.getCharacterEncoding();
		if (!_WL_ORIGINAL_ENCODING.equals(encoding)
			&& !"Cp1252".equals(encoding)
			&& !"ISO8859_1".equals(encoding)
			&& !"ASCII".equals(encoding)) {
			if (_WL_ORIGINAL_ENCODING.equals(encoding)) 
				return false;
			return true;
		}
		return false;
	}

	/**
	 * Runs once per block while the class is initialised; on UnsupportedEncodingException it
	 * clears the shared flag and returns null rather than failing class loading.
	 */
	private static byte[] _getBytes(String obj) {


		try { 

			return obj.getBytes(_WL_ORIGINAL_ENCODING);

		}
		catch(java.io.UnsupportedEncodingException e) {
			_WL_ENCODED_BYTES_OK=false;
			return null;
		}



	}



	/**
	 * Function mapper instance obtained once when the class loads.
	 */
	private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();

	/**
	 * The order of steps matters. The session context must exist before the login check, and the
	 * login check must run while output is still only buffered. The inner finally (database
	 * cleanup, performance log) must finish before a pending forward is followed at the end.
	 */
	public void _jspService(HttpServletRequest request,
		HttpServletResponse response)
		throws ServletException, IOException {
		getServletConfig().getServletContext();
		javax.servlet.jsp.tagext.JspTag tag = null;

		__test_widgets page = this;
		// Page context with a session, an 8192-byte buffer and autoflush on; the out.clear() calls
		// before each forward work only while that buffer has not yet been flushed to the client.
		PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
		// Names ISO-8859-1 so the response charset matches the byte blocks, and _writeText
		// normally takes the byte path.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		JspWriter wlout = pageContext.getOut();
		// out starts as the page writer; the final catch pops any nested body writers until out is
		// back to wlout.
		JspWriter out = wlout;
		// getSession(true) creates a session when none exists, so the synchronized block below
		// always has a non-null session to lock.
		HttpSession session = request.getSession(true);
								  try 
									{

		// Output from here on stays in the page buffer, so the login forward below can still
		// discard it.
		_writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n", _wl_block0Bytes);

		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response,out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n\n", _wl_block2Bytes);
		
	// To prevent the current page from being cached, we set response header

	response.setHeader("Pragma", "No-Cache");
	response.setDateHeader("Expires", 0);
	response.setHeader("Cache-Control", "no-Cache");

		_writeText(response, out, "\n\n", _wl_block2Bytes);
		_writeText(response,out, "\n\n", _wl_block2Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response,out, "\n", _wl_block1Bytes);
		_writeText(response,out, "\n", _wl_block1Bytes);
		_writeText(response,out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n\n", _wl_block2Bytes);



		// Applies the shared HTML response headers from HTTPUtils after the no-cache headers
		// above.
		HTTPUtils.setHttpServletResponseHeadersForHTML(response); 
								   

		_writeText(response,out, "\n\n", _wl_block2Bytes);


		




	// Session-scoped context that carries security, locale, GUI, database and performance state
	// through the rest of the request; it is filled in by the block below.
	com.ibm.ccd.common.context.AustinContext	ctx= null;
			
					
		_writeText(response, out, "\n\n\n", _wl_block3Bytes);


													 { 
														  // Locking the session makes the look-up-or-create
														  // step atomic among requests that share this session
														  // object, so two parallel first requests cannot each
														  // store a different context.
														  synchronized (session)
														  {
															  Object o = pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
															  ctx  = (com.ibm.ccd.common.context.AustinContext) o;
													
															  // First request of a session: a new context is
															  // created and stored under "ctx" in session scope;
															  // later requests get the same instance back.
															  if (ctx == null)
															  {
																  ctx = new com.ibm.ccd.common.context.AustinContext();
																  pageContext.setAttribute("ctx", ctx, javax.servlet.jsp.PageContext.SESSION_SCOPE);
															  }
														  }
													  }

								   

		_writeText(response,out, "\n<html ", _wl_block4Bytes);

											// First html tag, written before the login check; the
											// same bidi test is repeated for the second html tag
											// after the header work.
											if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
										{

			_writeText(response,out, " dir=\"RTL\" ", _wl_block5Bytes);

										}

		_writeText(response, out, ">\n", _wl_block6Bytes);


  	// All parameter, URI and encoding reads below go through this wrapper and not through the raw
  	// request.
  	HttpServletRequest	request2 = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);

	// Stays true; together with the PERF_POPUP session entry it controls whether the finally block
	// prints the profile link.
	boolean	usePopup = true;

							
								

	// Null means the trigo_login parameter is absent or was replaced by the null fallback passed
	// to checkString.
	String	trigo_login = com.ibm.ccd.common.util.StringUtils.checkString(request2.getParameter("trigo_login"),null);



	// If trigo_login exists in request parameters, it overrides the session context
	if (null != trigo_login)
	{
		// Runs before the validity check, so credentials carried in the request can make the
		// context valid on this same request.
		ctx.initializeContextFromRequest(request2);
	}

    // If the security context is not valid, forward to the login page.
	if (!ctx.getSecurityContext().isValid()) {

		// Return address for the login page; it stays null, which clears any earlier value, unless
		// this is the secure invoker page or a login was attempted.
		String jspFwdUrl = null;




		// If this page is secured and nobody is signed, we need to ask user sign in.

		if (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER || trigo_login != null) {
			// Rebuilds the address of this request, for example URI "/a.jsp" and query "x=1" give
			// "/a.jsp?x=1".
			jspFwdUrl = request2.getRequestURI() + "?" + request2.getQueryString();
									
		}




		// Stored in the session's GUI context so it outlives this request and can be used once the
		// login has been handled.
		ctx.getGUIContext().setJSPForwardURL(jspFwdUrl);

		_writeText(response, out, "\n", _wl_block1Bytes);
		// Discards everything buffered so far, including the notice block and the html tag, so the
		// forwarded login page starts from an empty response.
		out.clear();

		// URL of the login page, resolved through the context in the same way as every other page
		// URL here.
		String url = com.ibm.ccd.common.menu.Tools.getURL(
			ctx,
			com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
		

		// No need to parse the parameters every time, so they are hardcoded here.
		String [][] parameters = new String [][] 
		{
		};


		{
			// Encoding used only by makeURI when parameters have to be appended; ISO-8859-1 is the
			// fallback when the request names none.
			String characterEncoding = request2.getCharacterEncoding();
			if (characterEncoding == null) characterEncoding = "ISO-8859-1";
			// The parameters array is an empty literal, so the plain forward branch is always
			// taken; the makeURI branch would apply only if entries were added.
			if (parameters.length == 0)
			{
				pageContext.forward(url); 
			}
			else
			{
				pageContext.forward( weblogic.utils.http.HttpParsing.makeURI(url, parameters, characterEncoding));
			}
		}




		// Returns before the main try, so a request sent to login skips the thread registration,
		// the performance log, database cleanup and the pending-forward handling.
		return;        
	}

   

	// Its catch turns any failure into a script that sends the top window to the static error
	// page. Its finally always cleans up the database context, closes the page timing and
	// unregisters the thread.
	try {

	// Register the current JSP.
	com.ibm.ccd.common.util.FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
 
	// The log is reset for each request; the "Page::" label opened here must match the end call in
	// the finally block.
	ctx.getPerfLog().reset();
	ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
 
	// The action name is the page id plus "__view"; for example a page id "X" is looked up as
	// "X__view".
	int objactionid = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(
		ctx.getPageId(subMenu) + "__view");

	// Result of the permission check for viewing this page, which may be overridden just below.
	boolean	has = ctx.getSecurityContext().hasAccess(objactionid);
									

								 

	// View access is always granted for the enterprise page and for any page whose action name
	// ends in "PANE__view" or "SERVER__view", whatever hasAccess returned.
	if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objactionid).equals(
		"PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
	com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objactionid).endsWith("PANE__view") ||
	com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objactionid).endsWith("SERVER__view"))
	{
		has = true;
	}

	// True only when access was denied and this page is none of the exempt pages compared here.
	boolean	noPrivilege =	(		subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
								(		subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT) &&
								(!has) &&
								(		subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
								(		subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER) &&
								(		subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
								(		subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT);
								

	// True when the page is marked as requiring isAustin but the current context is not.
	boolean	notAustin = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
									 

	// indexOf("HELP_") != 0 means the page id does not start with HELP_, so help pages are never
	// marked invalid. Being invalid does not stop rendering: the body later shows a warning in
	// place of the widget.
	if ((noPrivilege || notAustin) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
	{
		ctx.setValid(false);
	}

	// Records this page as the current submenu in the GUI context before the header is built.
	ctx.getGUIContext().setCurrentSubMenu(subMenu);

	// Company id of the context, used for the activity log when isAustin is true.
	int cid = ctx.getCompanyId();

		_writeText(response, out, "\n\n", _wl_block2Bytes);

				
		_writeText(response,out, "\n", _wl_block1Bytes);
	_writeText(response,out, "\n", _wl_block1Bytes);
	// Second legal notice block, written after the access checks.
	_writeText(response, out, 
					  "<!-- \n" +
					  "-- IBM Confidential\n" +
					  "-- OCO Source Materials\n" +
					  "-- 5724-I68.\n" +
					  "-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n" +
					  "-- US Government Users Restricted Rights - Use, duplication or disclosure \n" +
					  "-- restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
					  "-->\n"

			, _wl_block7Bytes);


	// Blank lines between included fragments; they change only whitespace in the output.
	_writeText(response,out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response,out, "\n", _wl_block1Bytes);
	// Loads the shared client script include before the page's own scripts that depend on it.
	_writeText(response, out, "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n", _wl_block8Bytes);

	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);

// Enable the Simplified Chinese font when GB18030 is turned on
String strGBFont = "";
// Default "off" is both the initial value and the fallback passed to the configuration lookup.
String strGBEnabled = "off";
// Only the exact value "on" enables the font; other values, including "ON", leave strGBFont empty.
strGBEnabled = com.ibm.ccd.common.util.Configuration.getValue( "GB18030_enabled", "off");
if ( strGBEnabled.equals( "on" ) )
{
	// Builds an attribute fragment of the form style="font-family:…" with its closing quote added
	// on the next line; when empty, the popup cell gets no extra attribute.
	strGBFont = "style=\"font-family:" + "\u5b8b\u4f53-18030"; // SimSun-18030
	strGBFont += "\"";
}

													

	// Client start time for the footer's "[Client (ms): …]" figure.
	_writeText(response, out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n", _wl_block9Bytes);

	_writeText(response, out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ", _wl_block10Bytes);

		// Printed inside the single-quoted JavaScript string that holds the td tag; the fragment
		// itself uses only double quotes.
		out.print( String.valueOf(strGBFont));
		_writeText(response, out, 
					  " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n" +
					  "\n" +
					  "    var selectedIndex = obj.selectedIndex;\n" +
					  "\n" +
					  "    // If nothing is selected the index will be -1\n" +
					  "    // which we don't want to attempt to retrieve the text for...\n" +
					  "    if (selectedIndex >= 0)\n" +
					  "    {\n" +
					  "        display+=obj.options[obj.selectedIndex].text;\n" +
					  "    }\n" +
					  "\n" +
					  "    display+='</td></tr></table>';\n" +
					  "    oPopup.document.body.innerHTML =display; \n" +
					  "    var popupBody = oPopup.document.body; \n" +
					  "    // The following popup object is used only to detect what height the\n" +
					  "    // displayed popup object should be using the scrollHeight property.\n" +
					  "    // This is important because the size of the popup object varies\n" +
					  "    // depending on the length of the definition text. This first\n" +
					  "    // popup object is not seen by the user.\n" +
					  "    oPopup.show(0, 0, 0, 25); \n" +
					  "    var realWidth= popupBody.scrollWidth;\n" +
					  "    // Hides the dimension detector popup object.\n" +
					  "    oPopup.hide(); \n" +
					  "    \n" +
					  "    var lefter2 = event.offsetY+0;\n" +
					  "    var topper2 = event.offsetX+0; \n" +
					  "    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n" +
					  "}\n" +
					  "</script>\n" +
					  "\n" +
					  "<script>var initialTime = (new Date()).valueOf();</script>\n"

			, _wl_block11Bytes);


	// Server timer started here and stopped in the footer, so the reported server time covers the
	// header, body and footer rendering.
	com.ibm.ccd.perf.common.AustinTimer	timer = new com.ibm.ccd.perf.common.AustinTimer();

  // Optional locale override; null, "" and the literal text "null" all leave the current locale
  // unchanged.
  String	ls_locale = request2.getParameter("locale");

  if ((null != ls_locale) && (!ls_locale.equals("")) && (!ls_locale.equals("null")))
  {

  // user may choose another locale 

  String	strLanguage = "";

  String	strCountry = "";

  String	strVariant = "";


	// Splits on underscores into at most three parts. For example "fr_SG_ms" gives
	// Locale("fr","SG","ms") and "fr" gives Locale("fr","",""). StringTokenizer skips empty
	// tokens, so "_SG" gives the language "SG".
	java.util.StringTokenizer  st = new java.util.StringTokenizer(ls_locale, "_");

	if (st.hasMoreTokens())
	{
		strLanguage = st.nextToken(); // language (fr)
		if (st.hasMoreTokens())
		{
			strCountry = st.nextToken(); // country (SG)
			if (st.hasMoreTokens())
			{
				strVariant = st.nextToken(); // country variant (ms)
			}
		}
	}

       	// The new locale is stored in the session context, so it stays in effect on later requests
       	// too.
       	ctx.getLocaleContext().setLocale(new java.util.Locale(strLanguage, strCountry, strVariant));
  }

  // Insert the user into the activity log when bit 1 of the log flag is set

  int	iTempFlag = ctx.getSecurityContext().getLogFlag();


  // Tests the lowest bit only; for example a flag of 3 writes the activity row and a flag of 2
  // does not.
  if ((1 & iTempFlag) == 1)
  {

  // Obtain user id and company Id

  int	iUserLogUserId = ctx.getSecurityContext().getUserId();

  // If the user is Austin admin, don't resolve the company id to db

  int	iUserLogCompanyId = ctx.isAustin() ? cid : ctx.getSecurityContext().getCompanyId();

	// Inserts one activity row per page view, with user id, company id, page constant and the
	// current time.
	com.ibm.ccd.common.gendb.GenSecLogUseractivityTable.insert(
		ctx, 
		new com.ibm.ccd.common.gendb.GenSecLogUseractivity(
			iUserLogUserId, 
			iUserLogCompanyId, 
			subMenu, 
			new java.util.Date()));
 
  }

	// Records the current page in the local context.
	ctx.getLocalContext().setPage(subMenu);

	// Header timing starts here and ends just before the body timing begins.
	ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

  // Optional look name from the request; it is applied before the stylesheet is printed below, so
  // the new look takes effect on this same response.
  String	theme = request2.getParameter("display_look");

  if (null != theme)
  {
	 ctx.getGUIContext().buildLook(theme);
  }



		// Second html tag, this time followed by the head section.
		_writeText(response,out, "\n\n<html ", _wl_block12Bytes);

											if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
										{

			_writeText(response,out, " dir=\"RTL\" ", _wl_block5Bytes);

										}

		_writeText(response, out, ">\n<head>\n<title>", _wl_block13Bytes);
		// Title text comes from the page constant through Tools.displayTitle.
		out.print( String.valueOf( com.ibm.ccd.common.menu.Tools.displayTitle(ctx, subMenu)));
		_writeText(response, out, 
					  "</title>\n" +
					  "<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n" +
					  "<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n" +
					  "<meta http-equiv=\"Content-Type\" content=\"text/html; charset="

			, _wl_block14Bytes);

			// Charset in the meta tag comes from a constant and is set separately from the
			// Content-Type header set at the start.
			out.print( String.valueOf( com.ibm.ccd.common.util.Const.CHARSET_VALUE));
			_writeText(response, out, "\">\n\n", _wl_block15Bytes);



		// Head font markup from UtilBean, printed between the meta tag and the tools script.
		out.print( String.valueOf( com.ibm.ccd.common.jspTools.UtilBean.getHeadFont())); 

		_writeText(response, out, "\n<script src=\"/js/tools.js\"></script>\n\n", _wl_block16Bytes);


	_writeText(response, out, 
				  "\n" +
				  "<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n" +
				  "<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n" +
				  "<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n" +
				  "<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n" +
				  "<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n" +
				  "<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n" +
				  "\n" +
				  "<script>\n" +
				  "function nyi() { alert('not yet implemented');}\n" +
				  "Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n" +
				  "//Menu.prototype.mouseHoverDisabled = true;\n" +
				  "Menu.prototype.showTimeout = 250;\n" +
				  "Menu.prototype.closeTimeout = 250;\n" +
				  "</script>\n" +
				  "\n" +
				  "\n"

		, _wl_block17Bytes);



		_writeText(response,out, "\n\n", _wl_block2Bytes);

			   // Stylesheet of the current look, which reflects any display_look change made
			   // above.
			   out.print( String.valueOf( ctx.getGUIContext().getLook().getStyleSheet())); 

		_writeText(response, out, "\n\n", _wl_block2Bytes);


		// Application font markup for this context.
		out.print( String.valueOf( com.ibm.ccd.common.jspTools.UtilBean.getAppFont(ctx))); 

		_writeText(response, out, "\n\n", _wl_block2Bytes);


										// Session length in seconds from configuration, with 1800
										// passed to checkInt as the fallback.
										int inter = com.ibm.ccd.common.util.StringUtils.checkInt(
											com.ibm.ccd.common.util.Configuration.getValue("max_inactive_interval"), 1800);

										// Integer division: the warning comes a sixth of the
										// session length before it ends. For 1800 this gives 300,
										// so the threshold is (1800-300)*1000 = 1,500,000 ms and
										// the message says 300/60 = 5 minutes. For 100 it gives
										// 16, and 16/60 prints 0.
										int before = inter/6;


	_writeText(response, out, 
				  "\n" +
				  "<script language=\"JavaScript\">\n" +
				  "\n" +
				  "\n" +
				  "    setLastPostTime();\n" +
				  "    \n" +
				  "    if (parent){\n" +
				  "\t        parent.top.lastPostTime = (new Date()).valueOf();\n" +
				  "        }//This will take care of any child and parent frame timer issues.\n" +
				  "    if (opener){\n" +
				  "\t        opener.top.lastPostTime = (new Date()).valueOf();\n" +
				  "        }// This will take care of the scenario where current window is opened as a popup \n" +
				  "    \n" +
				  "    function resetTrigoSessionIE4()\n" +
				  "    {\n" +
				  "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n" +
				  "        if (timeSinceLastPost >= "

			, _wl_block18Bytes);

		// Threshold in milliseconds, computed in int arithmetic; an interval above about 2,576,980
		// seconds makes (inter - before)*1000 exceed the int range.
		out.print( String.valueOf( (inter - before)*1000));
		_writeText(response, out, ")\n        {\n            if (window.confirm(\"", _wl_block19Bytes);

			// The timeout message receives the remaining minutes as a string argument.
			out.print( String.valueOf( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, 
			new Object[]{before/60+""})));

			_writeText(response, out, 
						  "\"))\n" +
						  "            {\n" +
						  "                var f = document.reset_session_form;\n" +
						  "                f.submit();\n" +
						  "                window.setTimeout(\"resetTrigoSessionIE4()\", "

			, _wl_block20Bytes);

		// After the user confirms, the check is scheduled again for a full threshold later.
		out.print( String.valueOf( (inter - before)*1000));
		_writeText(response, out, 
					  ");\n" +
					  "            }\n" +
					  "        }\n" +
					  "        else\n" +
					  "        {\n" +
					  "            window.setTimeout(\"resetTrigoSessionIE4()\", "

			, _wl_block21Bytes);

		// Combined with the "-timeSinceLastPost" that follows, this delays the next check by the
		// time still left; for example a threshold of 1,500,000 with 600,000 ms elapsed
		// reschedules in 900,000 ms.
		out.print( String.valueOf( (inter - before)*1000));
		_writeText(response, out, 
					  "-timeSinceLastPost);\n" +
					  "        }\n" +
					  "    }\n" +
					  "\n" +
					  "    function resetTrigoSessionPopup(a) {\n" +
					  "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n" +
					  "        if (timeSinceLastPost >= "

			, _wl_block22Bytes);

		// The popup variant compares against the same threshold as the IE4 variant.
		out.print( String.valueOf( (inter - before)*1000));
		_writeText(response, out, 
					  ")\n" +
					  "        {\n" +
					  "            h = 100;\n" +
					  "            w = 100;\n" +
					  "            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n" +
					  "            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n" +
					  "            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n" +
					  "\n" +
					  "            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n" +
					  "            reset_session_window.document.writeln('<html><body>');\n" +
					  "            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n" +
					  "            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n" +
					  "            reset_session_window.document.writeln('    if (window.confirm(\""

			, _wl_block23Bytes);

		// Same message as in the IE4 branch, now written into the popup window's confirm call.
		out.print( String.valueOf( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, 
			new Object[]{before/60+""})));

			_writeText(response, out, 
						  "\"))');\n" +
						  "            reset_session_window.document.writeln('    {');\n" +
						  "            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n" +
						  "            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", "

			, _wl_block24Bytes);

		// After confirmation the popup asks its opener to reschedule the popup check for a full
		// threshold later.
		out.print( String.valueOf( (inter - before)*1000));
		_writeText(response, out, 
					  ");');\n" +
					  "            reset_session_window.document.writeln('    }');\n" +
					  "            reset_session_window.document.writeln('<\\/script>');\n" +
					  "            reset_session_window.document.writeln('</body></html>');\n" +
					  "            reset_session_window.close();\n" +
					  "        }\n" +
					  "        else\n" +
					  "        {\n" +
					  "            window.setTimeout(\"resetTrigoSessionPopup()\", "

			, _wl_block25Bytes);

		// Same "time still left" delay as the IE4 branch when the threshold has not been reached
		// yet.
		out.print( String.valueOf( (inter - before)*1000));
		_writeText(response, out, 
					  "-timeSinceLastPost);\n" +
					  "        }\n" +
					  "    }\n" +
					  "\n" +
					  "    if (IE4)\n" +
					  "    {\n" +
					  "        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n" +
					  "        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n" +
					  "        document.writeln(\" action='/blank.jsp'></form>\");\n" +
					  "        window.setTimeout(\"resetTrigoSessionIE4()\", "

			, _wl_block26Bytes);

		// IE4 clients get a hidden iframe and a form that targets it; the first check fires one
		// threshold after page load.
		out.print( String.valueOf( (inter - before)*1000));
		_writeText(response, out, 
					  ");\n" +
					  "    }\n" +
					  "    else\n" +
					  "    {\n" +
					  "        window.setTimeout(\"resetTrigoSessionPopup()\", "

			, _wl_block27Bytes);

		// Other clients start the popup-based check after the same delay.
		out.print( String.valueOf( (inter - before)*1000));
		_writeText(response, out, 
					  ");\n" +
					  "    }\n" +
					  "</script>\n" +
					  "\n" +
					  "<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n" +
					  "\n"

			, _wl_block28Bytes);

		// Toolbar position markup for this context, printed before the dock bar script.
		out.print( String.valueOf( com.ibm.ccd.common.jspTools.UtilBean.getToolbarPos(ctx))); 

		_writeText(response, out, 
					  "\n" +
					  "\n" +
					  "<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n" +
					  "\n" +
					  "<style type=\"text/css\">\n" +
					  ".coolButton\t{width: 20; height: 20; margin: 1px;}\n" +
					  "</style>\n" +
					  "\n" +
					  "</head>\n" +
					  "\n" +
					  "<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n"

			, _wl_block29Bytes);




	// Paint the path of active page

  java.lang.StringBuffer	buff = new java.lang.StringBuffer();

  // Holds the breadcrumb cells, built from the current menu outward; each step puts the parent's
  // cell in front of the cells built so far.
  java.lang.StringBuffer	buff_temp_path = new java.lang.StringBuffer();

  // Menu of this page; the variable is reassigned to each parent in turn by the loop below.
  com.ibm.ccd.common.menu.TopMenu2	menu = ctx.getMenu(subMenu);											

	// Color scheme of this page's own menu, read before the loop moves up; it supplies the
	// separator image between cells.
	com.ibm.ccd.common.menu.interfaces.IColorScheme	color_scheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());
											

  buff.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");																							

  // The current page's cell is plain bold text without a link and fills the remaining width.
  buff_temp_path.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
  buff_temp_path.append("<b><font color='#111111'>");
  buff_temp_path.append(menu.getMainPageName(ctx));
  buff_temp_path.append("</font></b></td>");

  // Example for menus A (top) > B > C (current): the cells start as "C". B is processed next and
  // gives "B | C", then A gives "A | B | C"; A shows its own name because it has no parent.
  while (null != menu.getParentMenu())
  {
	 menu = menu.getParentMenu();
	// Keeps the cells built so far so they can be appended after the new cell, which puts each
	// parent in front.
	java.lang.StringBuffer	buf_tmp_path = buff_temp_path;

	// The top menu shows its own name; every other menu shows its main page name.

	java.lang.String	menu_name = null == menu.getParentMenu() ? menu.getName() : menu.getMainPageName(ctx);											


	buff_temp_path = new java.lang.StringBuffer();
 
	buff_temp_path.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
	// Each ancestor cell links to that menu's main page in the rightframe target.
	buff_temp_path.append(ctx.getPageURL(menu.getMainPageId()));
	buff_temp_path.append("'><b><font color='#111111'>");
	buff_temp_path.append(menu_name);
	buff_temp_path.append("</font></b></a></td>");
	// A separator image follows each ancestor's cell, so it sits between that ancestor and the
	// cells to its right.
	buff_temp_path.append("<td valign='middle'>"+color_scheme.getSeparatorImgTag(ctx)+"</td>");
 
								 


	buff_temp_path.append(buf_tmp_path);											



  }  

  // Adds the finished row of cells to the opening table markup.
  buff.append(buff_temp_path);											



  buff.append("</tr></table>");											



	// The bookmark variables default to empty strings; only the submenu id is set again, and only
	// for addable or bookmarkable pages.
	_writeText(response, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n", _wl_block30Bytes);


							
								 
								

	// Only pages flagged as addable or bookmarkable register a link with the left frame's
	// last-visited module.
	if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
	{


	  // Link markup for the bookmark; it is escaped for JavaScript when printed, because it goes
	  // into a single-quoted argument.
	  java.lang.String	cur_page_path_to_bookmark = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" +

									 "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +

									 ctx.getPageTitle(subMenu) + "</td></a>";


	_writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '", _wl_block31Bytes);
		// Page id string printed into the single-quoted submenu id assignment.
		out.print( String.valueOf( ctx.getPageId(subMenu)));
		_writeText(response, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", _wl_block32Bytes);

		// First argument to addLink is the numeric page constant.
		out.print( String.valueOf( subMenu));
		_writeText(response, out, "', '", _wl_block33Bytes);


			out.print( String.valueOf( 
				com.ibm.ccd.common.util.StringUtils.escapeForJS(cur_page_path_to_bookmark)));

		_writeText(response, out, "');\n           }\n        }\n    }\n", _wl_block34Bytes);



	}

	// Writes the breadcrumb into the parent frame's path_of_active_page element only when the
	// window has a parent and that element exists.
	_writeText(response, out, 
				  "\n" +
				  "\n" +
				  "if (window.parent)\n" +
				  "{\n" +
				  "    if (window.parent.document.getElementById(\"path_of_active_page\"))\n" +
				  "    {\n" +
				  "        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \""

			, _wl_block35Bytes);

			

		// The whole breadcrumb table becomes the content of a double-quoted JavaScript string.
		out.print( String.valueOf(buff.toString()));
		_writeText(response, out, "\";\n    }\n}\n\n</script>\n\n", _wl_block36Bytes);


// Hidden fields carrying the page id and page name

out.println("<input type=hidden name=pageId value='" + subMenu + "'>");

// Hidden field carrying the string page id, next to the numeric one printed just before it.
out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

	// Closes the header timing opened after the activity log; the body timing starts right after.
	ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

	ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

	



				


	// An invalid context shows a warning and a no-privilege message in place of the widget.
	// Validity is then set back to true, so the session-scoped flag does not carry over to the
	// next request.
	if (!ctx.isValid())
	{
		out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, 
		ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_WARNING).toString(), -1));
		out.println(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>"); 
		out.println(ctx.getGUIContext().getLook().endParagraph()); 

		ctx.setValid(true);

	} 
	else
	{ 



		// The two messages are escaped for JavaScript because they are placed inside double-quoted
		// string literals.
		_writeText(response, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", _wl_block37Bytes);

			out.print( String.valueOf( 
				com.ibm.ccd.common.util.StringUtils.escapeForJS(
				ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL)
				.toString())));

		_writeText(response, out, "\";\n  this.ITEM_MODIFIED_JS = \"", _wl_block38Bytes);

			out.print( String.valueOf( 
				com.ibm.ccd.common.util.StringUtils.escapeForJS(
				ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED)
				.toString())));

		_writeText(response, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ", _wl_block39Bytes);

			// Prints the literal true or false from the same bidi test used for the html tag.
			out.print( String.valueOf( 
				com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())? "true":"false"));

		_writeText(response, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", _wl_block40Bytes);

			// True only when the default locale constant equals "ja_JP".
			out.print( String.valueOf( 
				com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP")? "true": "false"));

		_writeText(response, out, ";\n\n</script>\n", _wl_block41Bytes);





		_writeText(response, out, "\n\n", _wl_block2Bytes);


					
		_writeText(response,out, "\n", _wl_block1Bytes);

													

		// Widget type taken straight from the request; it may be null.
		String	type = request2.getParameter("type");

		// The name parameter defaults to an empty string and is joined under "/" by concatPath.
		String	name = com.ibm.ccd.common.util.StringUtils.concatPath(
				"/", 
				com.ibm.ccd.common.util.StringUtils.checkString(
				request2.getParameter("name"), ""));

        	// The rendering manager builds a new widget for the type, name and page; a null result
        	// is handled in the else branch.
        	com.ibm.ccd.rendering.interfaces.IStandAloneWidget	sa_widget = 

            ctx.getRenderingMgr().getNewStandAloneWidget(type, name, subMenu);

	// When type is null the message ends with "null", because String.valueOf turns null into that
	// text.
	if (sa_widget != null) {
            sa_widget.getRenderer().setDebug(false);
            // The widget reads the wrapped request and writes its HTML to the same page writer, so
            // its output lands inside contentDiv.
            sa_widget.plug(request2, out);
	} else {
            // The widget type comes from the request, so it is HTML-escaped before output
            out.write(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.RENDER_INFO_INVALID_WIDGET_TYPE).toString()
                + String.valueOf(type).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"));
	}



		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);


	// Closes the valid-context branch; the footer marker is written only when the widget was
	// rendered.
	_writeText(response, out, "\n\n\n<!-- start footer -->\n\n", _wl_block42Bytes);

	}

	// The body timing ends in both the invalid and the valid branch.
	ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));



	_writeText(response, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", _wl_block43Bytes);


// Kept in its own try so a timing or statistics failure is printed and does not send the page to
// the error handler.
try {
	timer.stop();
	// Prints a line like sPerformance += "[Server (ms): 42]"; inside the script opened by block
	// 43.
	out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
	// Records the server time for this page constant in the shared performance statistics.
	com.ibm.ccd.perf.common.AustinPerformance.update(subMenu, timer.getDiff());
} catch (java.lang.Throwable e) {
	e.printStackTrace();
}

	_writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n", _wl_block44Bytes);


								

	// Bottom row of the current look, printed before the body and html tags are closed.
	out.println(
		ctx.getGUIContext().getLook().displayBottomRow(subMenu));


	_writeText(response, out, "\n\n</body>\n</html>\n", _wl_block45Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
	_writeText(response, out, "\n\n", _wl_block2Bytes);
	_writeText(response, out, "\n", _wl_block1Bytes);
		
	}
	catch (java.lang.Throwable _e)
	{
		// Stays empty only if building the redirect script itself fails; otherwise it becomes that
		// script, or a stack trace view.
		String	errmsg = "";

			

		// The user's locale setting is passed on to the static error page.

		String	locale_setting
			=	com.ibm.ccd.common.util.StringUtils.checkString(
					ctx.getSecurityContext().getUserSettingValue(
						com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db,
						"DEFAULT_INSTANCE"),
					"");

		// Script that sends the top window to the static error page, for example "…?locale=fr_FR"
		// when that is the user's locale setting.
		errmsg	= "<script language=\"JavaScript\">\n"
			+ "top.document.location.href = \""
			+ com.ibm.ccd.common.menu.Tools.getURL(
					ctx, 
					com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR)
			+ "?locale="
			+ locale_setting
			+ "\"\n"
			+ "</script>\n";

		try {
			// Only exceptions that are not AustinException are logged here; an AustinException
			// goes to the user without a log entry.
			if (!(_e instanceof com.ibm.ccd.common.error.AustinException)) 

			{
				com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException",
											_e);
	
			}

			

			// The stack trace replaces the redirect script only when exception_visible is exactly
			// "true" and the context reports isAustin; anyone else is sent to the error page.
			String	bExceptionVisible
					=	com.ibm.ccd.common.util.Configuration.getValue("exception_visible","");

			if ("true".equals(bExceptionVisible) && ctx.isAustin())
			{
					// Starts with 1000 chars and grows as the trace is written.
					java.io.CharArrayWriter	cbuf = new java.io.CharArrayWriter(1000);

					java.io.PrintWriter	pw = new java.io.PrintWriter(cbuf);

				_e.printStackTrace(pw);

				errmsg	= com.ibm.ccd.common.jspTools.UtilBean.showError(
								ctx,
								cbuf.toString());

				pw.close();
	
			}

		} catch(java.lang.Throwable t) {
		} finally {
			// In a finally so that the message built so far is printed even if logging or trace
			// formatting threw; the empty catch above swallows that failure.
			out.println(errmsg);
		}

	} finally {
		// Runs on success and on failure alike: cleanUp, close the page timing, useTransaction,
		// dump the log, show the optional profile link, then commit. Any throwable rolls back and
		// is logged rather than rethrown, and cleanUp runs once more at the end.
		try {
	 
			ctx.getDBContext().cleanUp();
	 
			// Closes the "Page::" timing opened at the start of the try, even when the body threw.
			ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
	
			ctx.getDBContext().useTransaction();
			// Dumping the log returns the profile id used in the link below; the commit below
			// covers the dump's writes.
			int perf_id = ctx.getPerfLog().dump();

		try
		{
			// The link appears only when the session holds a PERF_POPUP entry and usePopup is
			// true.
			if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && usePopup)
			{
				// For example, a profile id of 17 gives the analysis page URL followed by
				// "?profile_id=17".
				String	url = com.ibm.ccd.common.menu.Tools.getURL(
								ctx,
								com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
								+ "?profile_id=" + perf_id;

					// Label of the button that opens the profile page.
					java.lang.String	buttonValue = "<b><u> Page Profile </u></b>";

					java.lang.StringBuffer	buff = new java.lang.StringBuffer();

				// Opens the profile page in a popup and returns false so the button's default
				// action does not run.
				buff.append("onClick=\"openTrigoPopupWin('")
					.append(url)
					.append("'); return false;\"");

			 
				// Prints a result banner containing the profile id and the button.
				out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(
					ctx, "Profile info for " + perf_id + " ready at " 
								+ com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(
									ctx, buttonValue, buff.toString(), false, null)));
  		   	}
			

		} catch (java.lang.Throwable t) {
	  	        // A failure here is only logged, so the commit below still runs.
	  	        com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup", t);
		}

		// Commits the transaction opened by useTransaction, including the performance log written
		// by dump.
		ctx.getDBContext().commit();


		} catch (java.lang.Throwable e) {
			// Undoes the work of the failed step, and the error is logged instead of being passed
			// to the page error handler.
			ctx.getDBContext().rollback();
			e.printStackTrace();
			// Log the error here instead of rethrowing it.
			com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback", 
			e);
		} finally {
	
			// Runs even after a rollback, so the database context is always cleaned up.
			ctx.getDBContext().cleanUp();
	
		}

		// Pairs with the registerJSP call at the start of the main try.
		com.ibm.ccd.common.util.FuzaoThread.unregisterThread();


	}

	// Set only when a forward is pending; the login forward earlier used its own variable and
	// returned before reaching this point.
	String	jspFwdUrl;
				   
	// A forward URL may have been set by the widget or another part of the request; it is followed
	// only after the cleanup above.
	if ((null != ctx) && (null != ctx.getGUIContext()) 
		&& (ctx.getGUIContext().isJSPForwardSet()))
	{
		StringBuffer	buf = new StringBuffer("");
				
		// Query parameters for the pending forward; a null or empty map gives a bare URL.
		java.util.HashMap	hParamToRequest = ctx.getGUIContext().getJSPForwardParams();
		String	key		= null;
		String	value	= null;
		int		 i		= 0;

	    java.util.Iterator 	ii;

		if ((null != hParamToRequest) && (hParamToRequest.size() > 0))
		{
			// i counts the entries so that the first one gets "?" and the rest get "&". For
			// example {a=1, b=2} becomes "?a=1&b=2", in the map's iteration order.
			for (ii = hParamToRequest.entrySet().iterator(); ii.hasNext(); i++)

			{
				java.util.Map.Entry 	entry = (java.util.Map.Entry) ii.next();
				key = (String) entry.getKey();
				value = (String) entry.getValue();

				if (i == 0)
					buf.append("?" + key + "=" + value + "");
				else
					buf.append("&" + key + "=" + value + "");
			}
		}


		// The query is encoded as UTF-8 bytes and read back as ISO8859-1, so each byte becomes one
		// char; for example "é", two bytes in UTF-8, becomes two chars.
		jspFwdUrl	= ctx.getGUIContext().getJSPForwardURL() 
				+ new String(buf.toString().getBytes("UTF-8"), "ISO8859-1");

		// Cleared before forwarding so the next request does not forward again.
		ctx.getGUIContext().setJSPForwardURL(null);
		// Discards the rendered page so the forward target writes into an empty buffer; the return
		// ends this request after it.
		out.clear();
		pageContext.forward(jspFwdUrl);

		return;

	}

	




		// Trailing whitespace after the page; it is written only when no forward took place.
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n\n\n", _wl_block3Bytes);
		}
		catch (Throwable e)
		{
			// A SkipPageException ends the page quietly without error handling.
			if ( (e instanceof javax.servlet.jsp.SkipPageException) )
				return;
			// Pops nested body writers until out is back to the page writer, so the error output
			// goes to the real response.
			while ( out != null && out != wlout ) {
				out = pageContext.popBody();
			}
			// Releases any tag handler chain before the error is handed on; with a null start this
			// does nothing.
			_releaseTags(tag);
			// Passes the throwable to the page context, which shows the configured error page or
			// rethrows it as a servlet exception.
			pageContext.handlePageException(e);
		}
	}

}
