/*
 * Renders the item data-entry page as HTML. Each request takes a context object from the session
 * (creating it if absent), sends users who are not logged in to the login page, checks page
 * access, and then writes fixed markup interleaved with values computed from that context. The
 * body comes from a stand-alone rendering widget for the entry screen. Static text is kept both as
 * strings and as ISO-8859-1 bytes, so _writeText can send the bytes as they are while the response
 * encoding still matches. A finally block closes the performance log, commits or rolls back the
 * database context and unregisters the thread. If the rendering set a forward URL, the request is
 * then forwarded with its parameters appended.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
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
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.rendering.interfaces.IStandAloneWidget;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javelin.jsp.JspFunctionMapper;

/**
 * Servlet for a single JSP page, whose staleness hooks tell the container when this page or any of
 * its included fragments must be reloaded.
 */
public final class __item_data_entry extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

	/**
	 * Page id used for every per-page lookup: security action name, menu, title, URL, performance
	 * keys and activity log rows. It is static, so all requests share the one value.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY;    
 
	Logger logger = Logger.getLogger( "jsp.renderer" );

	// begin of methods of StaleIndicator interface
	public boolean _isStale() {
		// Relies on the container's servlet context also implementing StaleChecker; the cast fails
		// otherwise.
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
	}

	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {

		// Each page source is checked against its recorded timestamp. The first stale one returns
		// true, and only when all five pass does the page count as current.
		if (sc.isResourceStale("/ccd_content/item_data_entry.jsp",  1196976796000L , "9.2.2.0" , "America/Los_Angeles"))
			return true;
		if (sc.isResourceStale("//utils/login_footer.jsp.include",  1196976837000L , "9.2.2.0" , "America/Los_Angeles"))
			return true;
		if (sc.isResourceStale("//utils/header.jsp.include",  1196976837000L , "9.2.2.0" , "America/Los_Angeles"))
			return true;
		if (sc.isResourceStale("//utils/footer.jsp.include",  1196976837000L , "9.2.2.0" , "America/Los_Angeles"))
			return true;
		if (sc.isResourceStale("//utils/menus.jsp.include",  1196976837000L , "9.2.2.0" , "America/Los_Angeles"))
			return true;
		if (sc.isResourceStale("//utils/login.jsp.include",  1196976837000L , "9.2.2.0" , "America/Los_Angeles"))
			return true;
		return false;

	}
	// end of methods of StaleIndicator interface

    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag  t) {
        // Walks outward from the innermost tag through its parents, releasing each classic tag so
        // none keeps per-request state.
        javax.servlet.jsp.tagext.JspTag cur = t;
        while(cur != null) {
            if( cur instanceof javax.servlet.jsp.tagext.Tag )  {
                javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) cur;
                // the parent is read before release() may reset it
                cur = tag.getParent();
                try {
                  tag.release();
                } catch( Exception ex ) { }
            } else {
                // Simple tags have no release(), so the walk only steps to the parent.
                cur = ((javax.servlet.jsp.tagext.SimpleTag) cur).getParent();
            }
        }
    }

	/**
	 * Fast path: hands the pre-encoded bytes to the byte-aware writer. Otherwise the string is
	 * printed and the writer encodes it with the current response encoding.
	 */
	private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String text, byte[] bytes) throws java.io.IOException {
		if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response))
			((weblogic.servlet.jsp.ByteWriter)out).write(bytes, text);
		else
         		out.print(text);
	}
	private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
		String encoding = response.getCharacterEncoding();
	    // The encoding counts as unchanged when it is the original name or one of three aliases
	    // treated as the same single-byte family. For example "UTF-8" returns true, so every block
	    // goes through out.print instead of the cached bytes.
	    return !( _WL_ORIGINAL_ENCODING.equals(encoding) || 
	    	"Cp1252".equals(encoding) || 
	    	"ISO8859_1".equals(encoding) || 
	    	"ASCII".equals(encoding) );
	}
	private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
	/**
	 * Cleared by _getBytes when ISO-8859-1 is unsupported. Because it is static, one failure sends
	 * every later write in every request down the print path.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
	private static byte[] _getBytes(String str) {
		// On failure the array is null, but _writeText never reaches the byte write because the
		// flag is now false.
		try {return str.getBytes(_WL_ORIGINAL_ENCODING);} catch (java.io.UnsupportedEncodingException e) {_WL_ENCODED_BYTES_OK = false; return null;}
	}
	/**
	 * Each _wl_blockN string is a fixed slice of page markup paired with its bytes. The slices
	 * break exactly where the service method prints a computed value between them.
	 */
	private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
	private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

	private static final String _wl_block1 ="\n";
	private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

	private static final String _wl_block2 ="\n\n";
	private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);

	private static final String _wl_block3 ="\n\n\n";
	private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);

	private static final String _wl_block4 ="\n<html ";
	private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);

	/**
	 * Inserted into the html tag only for locales that LocaleUtils reports as bidi regions.
	 */
	private static final String _wl_block5 =" dir=\"RTL\" ";
	private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);

	private static final String _wl_block6 =">\n";
	private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);

	private static final String _wl_block7 ="<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";
	private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

	private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);

	private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);

	/**
	 * Opens the popup table cell; the optional font-family attribute is printed directly after
	 * this block, before block 11 closes the tag.
	 */
	private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);

	/**
	 * The rest of the popup script: it shows the selected option text once off-screen to measure
	 * its width, hides it, then shows it at that width.
	 */
	private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);

	private static final String _wl_block12 ="\n\n<html ";
	private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);

	private static final String _wl_block13 =">\n<head>\n<title>";
	private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);

	private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);

	private static final String _wl_block15 ="\">\n\n";
	private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);

	private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
	private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);

	private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);

	/**
	 * Session keep-alive script. Blocks 18 through 28 are cut where the service method prints a
	 * millisecond delay or the localized timeout message, so the numbers are not fixed in the
	 * text.
	 */
	private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);

	private static final String _wl_block19 =")\n        {\n            if (window.confirm(\"";
	private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);

	private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);

	private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21);

	private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] _wl_block22Bytes = _getBytes(_wl_block22);

	/**
	 * Non-IE4 variant: it writes a tiny window whose script asks for confirmation and submits a
	 * reset form, then closes that window.
	 */
	private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte[] _wl_block23Bytes = _getBytes(_wl_block23);

	private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _wl_block24Bytes = _getBytes(_wl_block24);

	private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _wl_block25Bytes = _getBytes(_wl_block25);

	private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26);

	private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27);

	private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28);

	private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29);

	private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);

	private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
	private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);

	/**
	 * Opens the addLink call, whose arguments are the numeric page id, the separator from block 33
	 * and the JS-escaped link markup.
	 */
	private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);

	private static final String _wl_block33 ="', '";
	private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);

	private static final String _wl_block34 ="');\n           }\n        }\n    }\n";
	private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);

	private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);

	private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
	private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36);

	/**
	 * Defines a JS object holding two localized messages; the escaped text is printed between
	 * these quoted segments.
	 */
	private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private static final byte[] _wl_block37Bytes = _getBytes(_wl_block37);

	private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
	private static final byte[] _wl_block38Bytes = _getBytes(_wl_block38);

	private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private static final byte[] _wl_block39Bytes = _getBytes(_wl_block39);

	/**
	 * ignoreLengthCheck receives true or false from the service method, based on the configured
	 * default locale.
	 */
	private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private static final byte[] _wl_block40Bytes = _getBytes(_wl_block40);

	private static final String _wl_block41 =";\n\n</script>\n";
	private static final byte[] _wl_block41Bytes = _getBytes(_wl_block41);

	private static final String _wl_block42 ="\n<script language=\"JavaScript\" src=\"/js/includefiles/js/textarea_htc_include.jsp\"></script>\n<link rel=stylesheet href=\"/ccd_content/data_entry.css\" type=\"text/css\">\n<script>var start = (new Date()).getTime();</script>\n";
	private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42);

	private static final String _wl_block43 ="\n<script src=\"/js/includefiles/ccd_content/data_entry_exit_js_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_rendering/abstractbuttonwidget_js_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_content/categorypicker_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/menu_jsp_include.jsp\"></script>\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/modules/utils.js'></script>\n<script type=\"text/javascript\" src='/js/tabs.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/light_ui_location.js\"></script>\n<script src=\"/js/toggleAttributeOptionsWidget.js\"></script>\n<script src=\"/js/toggleEndDateWidget.js\"></script>\n\n";
	private static final byte[] _wl_block43Bytes = _getBytes(_wl_block43);

	/**
	 * Receives either JS null or a quoted, escaped group id from the request.
	 */
	private static final String _wl_block44 ="\n<script>\npage_bookmark_mylinks_groupid = ";
	private static final byte[] _wl_block44Bytes = _getBytes(_wl_block44);

	private static final String _wl_block45 =";\n</script>\n<script src=\"/js/uicomponents/editors.js\"></script>\n";
	private static final byte[] _wl_block45Bytes = _getBytes(_wl_block45);

	private static final String _wl_block46 ="\n\n\n<!-- start footer -->\n\n";
	private static final byte[] _wl_block46Bytes = _getBytes(_wl_block46);

	private static final String _wl_block47 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private static final byte[] _wl_block47Bytes = _getBytes(_wl_block47);

	private static final String _wl_block48 ="\n// alert(sPerformance);\n</script>\n\n";
	private static final byte[] _wl_block48Bytes = _getBytes(_wl_block48);

	private static final String _wl_block49 ="\n\n</body>\n</html>\n";
	private static final byte[] _wl_block49Bytes = _getBytes(_wl_block49);

	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

	/**
	 * Runs once per request. It creates the page context, ensures a session context object exists
	 * and checks login, then access, before writing header, breadcrumb, body widget and footer.
	 * Cleanup and any pending forward come at the end.
	 */
	public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
		throws java.io.IOException, javax.servlet.ServletException {
		javax.servlet.jsp.tagext.JspTag __jsp_tag = null;
		javax.servlet.ServletContext application = getServletConfig().getServletContext();
		javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
		javax.servlet.jsp.PageContext pageContext;
		javax.servlet.jsp.JspWriter out=null;
		__item_data_entry page = this;
 		// Arguments: no error page, session required, 8192-character buffer, auto-flush on. The
 		// buffer is what lets out.clear() discard output before a forward.
 		pageContext = __jspFactory.getPageContext(this, request, response,
		null, true, 8192, true);
		// Declares ISO-8859-1, the same as _WL_ORIGINAL_ENCODING, so the byte fast path stays
		// usable unless something later changes the encoding.
		response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
                javax.servlet.jsp.JspWriter _originalWriter = pageContext.getOut();
                out = _originalWriter;
		// Creates a session if missing, because the context object is stored in session scope.
		javax.servlet.http.HttpSession session = request.getSession(true);
try				 {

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
            
       // Three headers together stop browsers and proxies from caching the page; the zero Expires
       // date is already in the past.
       response.setHeader("Pragma" , "No-Cache");
       response.setDateHeader("Expires", (long) 0 );
       response.setHeader("Cache-Control" , "no-Cache");
               
     
   _writeText(response, out,_wl_block2,_wl_block2Bytes);

_writeText(response, out,_wl_block1,_wl_block1Bytes);
_writeText(response, out,_wl_block2,_wl_block2Bytes);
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

    // the context is kept in the session scope
    AustinContext ctx = null;
    // Locking the session means two concurrent requests cannot each create a context, which would
    // let one overwrite the other's stored object.
    synchronized (session) {
      ctx = (AustinContext)pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE);
      if (ctx == null) {
        ctx = new AustinContext();
        pageContext.setAttribute("ctx", ctx, pageContext.SESSION_SCOPE);
      }
    }

	_writeText(response, out,_wl_block4,_wl_block4Bytes);

   if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
   {

    	_writeText(response, out,_wl_block5,_wl_block5Bytes);


   }

 

	_writeText(response, out,_wl_block6,_wl_block6Bytes);


    // Request wrapper through which every parameter read on this page passes.
    com.ibm.ccd.common.appsvr.current.context.FuzaoRequest fuzao = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);


    // Never reassigned in the shown code, so only the session flag decides whether the profile
    // popup appears.
    boolean updateGroup = true;


    // A non-null value marks this request as a login submission, which re-initializes the context
    // from the request before the validity check.
    String paramCompanyId = StringUtils.checkString(fuzao.getParameter("trigo_login") , null);


  	//check whether user logged in. If not, show login page.

    if(null != paramCompanyId)
 	{          			

		// a login request initializes the context from the request
		ctx.initializeContextFromRequest(fuzao);

     }



    // An invalid security context means not logged in. The page records where to return, throws
    // away buffered output and forwards to the login page.
    if( !ctx.getSecurityContext().isValid() )
    {
        String sURL = null;

        // A return URL is kept only for the secure-invoker page or a login request; otherwise null
        // is stored and the login page gets no forward target.
        if(  (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || 
             (null != paramCompanyId) )
        {
                sURL = fuzao.getRequestURI() +  "?" + fuzao.getQueryString();
        }

        ctx.getGUIContext().setJSPForwardURL(sURL );

		

		_writeText(response, out,_wl_block1,_wl_block1Bytes);  

        // Clearing is required before forward(); anything already buffered would otherwise go out
        // ahead of the login page.
        out.clear();

        pageContext.forward(Tools.getURL(ctx , ResourceList.PAGE_OBJ_ENTER_LOGIN));

       	// Stops here so the cleanup and forward handling further down never run for the login
       	// redirect.
       	return;
    }

  try
  {
	// Registers the thread for this page. FuzaoThread.unregisterThread() in the finally block
	// undoes it, even on failure.
	FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

	// Reset discards earlier entries; the outer "Page::" timer begun here is ended in the finally
	// block before the log is dumped.
	ctx.getPerfLog().reset();
        ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

	// ================================================================================
 	//       check page access
 	// ================================================================================

	int pageActionPrivId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
	boolean canExecute = ctx.getSecurityContext().hasAccess(pageActionPrivId);

	// View actions for the enterprise page, and any whose names end in PANE__view or SERVER__view,
	// are granted without checking the user's access.
	if (ObjectActionInfo.getObjectActionName(pageActionPrivId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || 
		 ObjectActionInfo.getObjectActionName(pageActionPrivId).endsWith("PANE__view") || 
			ObjectActionInfo.getObjectActionName(pageActionPrivId).endsWith("SERVER__view")
	)
	{
	   canExecute = true;
	}


        // The page is invalid unless the user may view it or it is one of the listed pages open to
        // everyone.
        boolean invalid = !( subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE ||
                               subMenu == ResourceList.PAGE_OBJ_SIGN_OUT ||
                               canExecute ||
                               subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY ||
                               subMenu == ResourceList.PAGE_OBJ_RENDERER ||
                               subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP ||
							   subMenu == ResourceList.PAGE_OBJ_SIGN_OUT
                           );

	boolean isTrigoPage =  ctx.getPageAustinOnlyFlag(subMenu);

	// Pages only for the main company are also refused to other companies. Ids starting with
	// "HELP_" are exempt because indexOf returns 0 for them. For example, "HELP_INDEX" is never
	// invalidated. An invalid page still renders its header; only the body becomes a warning.
	if( ( invalid || (isTrigoPage && !ctx.isAustin() ) ) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
	{
		ctx.setValid(false);
	}

     
        ctx.getGUIContext().setCurrentSubMenu(subMenu);

	//remember the company id of current point of time. 

	int the_company_id = ctx.getCompanyId();

   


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

	  String fontFamily =  "" ;

                // With GB18030 enabled, a font-family style attribute goes into the popup cell;
                // otherwise an empty string is printed there.
                if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
                {
                      fontFamily = "style=\"font-family:\u5B8B\u4F53-18030\"" ;
                }


         _writeText(response, out,_wl_block9,_wl_block9Bytes);





		_writeText(response, out,_wl_block10,_wl_block10Bytes);
      out.print( String.valueOf(fontFamily));
                 _writeText(response, out,_wl_block11,_wl_block11Bytes);
		// Server-side timing starts here. The timer is stopped in the footer, and its difference
		// is both shown to the client and recorded.
		AustinTimer t = new AustinTimer();

    // a "locale" parameter of the form language_country_variant switches the locale
    String lc = fuzao.getParameter("locale");
    // The value is split on "_" into language, country and variant. For example, "fr_CA" gives
    // Locale("fr","CA",""), "en" gives Locale("en","",""), and tokens after the third are ignored.
    // Empty and the literal "null" leave the locale unchanged.
    if (null != lc && !lc.equals("") && !lc.equals("null")) {
      String lang = "";
      String country = "";
      String varient = "";
      StringTokenizer st = new StringTokenizer(lc, "_");
      if (st.hasMoreTokens()) {
        lang = st.nextToken();
        if (st.hasMoreTokens()) {
          country = st.nextToken();
          if (st.hasMoreTokens()) {
            varient = st.nextToken();
          }
        }
      }
      ctx.getLocaleContext().setLocale(new Locale(lang, country, varient));
    }
	
	/*------------------log-----------------------*/

 	int log_flag = ctx.getSecurityContext().getLogFlag();

	// Only the lowest bit of the flag enables activity logging. A flag of 3 logs (3 & 1 == 1); a
	// flag of 2 does not.
	if((1 & log_flag) == 1){
		
		int log_user_id = ctx.getSecurityContext().getUserId();
		// Users of the main company are logged against the company id captured earlier; everyone
		// else uses the id from their security context.
		int log_company_id = ctx.isAustin() ? the_company_id : ctx.getSecurityContext().getCompanyId() ;
		Date date = new Date();
		GenSecLogUseractivity log_use_act = new GenSecLogUseractivity(log_user_id, log_company_id, subMenu, date);
		GenSecLogUseractivityTable.insert(ctx, log_use_act);
	}

	/*------------------log-----------------------*/

    ctx.getLocalContext().setPage(subMenu);

    // Header timer; it ends once the breadcrumb and hidden inputs are written, when the body timer
    // begins.
    ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
  	


    // Must run before the stylesheet and bottom row are printed, because both read the look built
    // here.
    String look = fuzao.getParameter("display_look");
    if (null != look)
      ctx.getGUIContext().buildLook(look);
  


	_writeText(response, out,_wl_block12,_wl_block12Bytes);

   if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
   {

    	_writeText(response, out,_wl_block5,_wl_block5Bytes);


   }

 

	_writeText(response, out,_wl_block13,_wl_block13Bytes);
 // Title, charset and head font are printed between the fixed head blocks in this order.
 out.print( String.valueOf(Tools.displayTitle(ctx, subMenu)));
 				_writeText(response, out,_wl_block14,_wl_block14Bytes);
 out.print( String.valueOf(Const.CHARSET_VALUE));
				_writeText(response, out,_wl_block15,_wl_block15Bytes);
 out.print( String.valueOf(UtilBean.getHeadFont()));
 				_writeText(response, out,_wl_block16,_wl_block16Bytes);

 _writeText(response, out,_wl_block17,_wl_block17Bytes);

_writeText(response, out,_wl_block2,_wl_block2Bytes);
 out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
 _writeText(response, out,_wl_block2,_wl_block2Bytes);
 out.print( String.valueOf(UtilBean.getAppFont(ctx)));
 _writeText(response, out,_wl_block2,_wl_block2Bytes);
 

   // reset session

    int seconds = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),1800 );
    int prompt_seconds = seconds / 6;  // prompt a sixth of the interval before the session expires


            // The same delay and message go into both the IE4 and the popup variants of the reset
            // script. Each setTimeout either repeats the full delay or subtracts the time since
            // the last post.
            _writeText(response, out,_wl_block18,_wl_block18Bytes);
 out.print( String.valueOf((seconds - prompt_seconds) * 1000));
 				_writeText(response, out,_wl_block19,_wl_block19Bytes);
 out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT , new Object[] {prompt_seconds / 60  + ""})));
 				_writeText(response, out,_wl_block20,_wl_block20Bytes);
 out.print( String.valueOf((seconds - prompt_seconds) * 1000));
 				_writeText(response, out,_wl_block21,_wl_block21Bytes);
 out.print( String.valueOf((seconds - prompt_seconds) * 1000));
 				_writeText(response, out,_wl_block22,_wl_block22Bytes);
 out.print( String.valueOf((seconds - prompt_seconds) * 1000));
 				_writeText(response, out,_wl_block23,_wl_block23Bytes);
 out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT , new Object[] {prompt_seconds / 60  + ""})));
 				_writeText(response, out,_wl_block24,_wl_block24Bytes);
 out.print( String.valueOf((seconds - prompt_seconds) * 1000));
 				_writeText(response, out,_wl_block25,_wl_block25Bytes);
 out.print( String.valueOf((seconds - prompt_seconds) * 1000));
 				_writeText(response, out,_wl_block26,_wl_block26Bytes);
 out.print( String.valueOf((seconds - prompt_seconds) * 1000));
 				_writeText(response, out,_wl_block27,_wl_block27Bytes);
 out.print( String.valueOf((seconds - prompt_seconds) * 1000));
 				_writeText(response, out,_wl_block28,_wl_block28Bytes);
 out.print( String.valueOf(UtilBean.getToolbarPos(ctx)));
   _writeText(response, out,_wl_block29,_wl_block29Bytes);
     
 
   //to build menu bar
   StringBuffer sbMenu = new StringBuffer();
   StringBuffer sbTitle = new StringBuffer();
   TopMenu2 m = ctx.getMenu(subMenu);

   IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(m.getColorSchemeName());

   sbMenu.append("<table cellspacing=0 cellpadding=1 border=0> <tr> " );
   sbTitle.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");

   sbTitle.append("<b><font color='#111111'>");
   sbTitle.append(m.getMainPageName(ctx));
   sbTitle.append("</font></b></td>");

   // For root A, parent B and current page C: the first pass gives "B, sep, C"; the second gives
   // "A, sep, B, sep, C". The root shows its menu name; the others show their main page name.
   while( null != m.getParentMenu() )
   {
	m = m.getParentMenu();

	String sParent = null == m.getParentMenu() ? m.getName() : m.getMainPageName(ctx);

	// The old buffer is saved so it can be appended after the new parent cell, which puts each
	// parent in front.
	StringBuffer sbTmp = sbTitle;

	sbTitle = new StringBuffer();
	sbTitle.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");

	sbTitle.append(ctx.getPageURL(m.getMainPageId()));
	sbTitle.append("'>");

	sbTitle.append("<b><font color='#111111'>");
   	sbTitle.append(sParent);
	sbTitle.append("</font></b></a></td>");

        sbTitle.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
	
	sbTitle.append(sbTmp);

   }

   sbMenu.append(sbTitle);

   sbMenu.append("</tr></table>");

    


    //build favoirte menu.
		_writeText(response, out,_wl_block30,_wl_block30Bytes);
 // A favorites link is offered only for pages flagged as addable or bookmarkable. The link markup
 // is JS-escaped because it goes inside a single-quoted script string.
 if(ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
     {
    String url = ctx.getPageURL(subMenu);
	String sInfo = "<a class=popupMenu target=rightframe href=\"" +   url + "\">" +
		"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +  ctx.getPageTitle(subMenu) +
		"</td></a>";
	
		_writeText(response, out,_wl_block31,_wl_block31Bytes);
 out.print( String.valueOf(ctx.getPageId(subMenu)));
 				_writeText(response, out,_wl_block32,_wl_block32Bytes);
 out.print( String.valueOf(subMenu));
                _writeText(response, out,_wl_block33,_wl_block33Bytes);
 out.print( String.valueOf(StringUtils.escapeForJS(sInfo)));
                _writeText(response, out,_wl_block34,_wl_block34Bytes);

   }             
        // Puts the breadcrumb table into the parent frame's path_of_active_page element, if one is
        // present.
        _writeText(response, out,_wl_block35,_wl_block35Bytes);
 out.print( String.valueOf(sbMenu.toString()));
        _writeText(response, out,_wl_block36,_wl_block36Bytes);



        // Hidden fields giving the numeric page id and the page's string id.
        out.println("<input type=hidden name=pageId value='" + subMenu + "'>");

        out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

        ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

        ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

	// Denied access shows a warning paragraph instead of the widget. The flag is then reset so the
	// next request in this session is not refused by leftover state.
	if(!ctx.isValid())
 	{
            out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),-1));

 	    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");

            out.println(ctx.getGUIContext().getLook().endParagraph());

	    ctx.setValid(true);
        }
	else
	{
                    

			_writeText(response, out,_wl_block37,_wl_block37Bytes);
 // Messages are JS-escaped because they are placed inside double-quoted script strings.
 out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
 			 	_writeText(response, out,_wl_block38,_wl_block38Bytes);
 out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
 			  	_writeText(response, out,_wl_block39,_wl_block39Bytes);
 out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));
         			_writeText(response, out,_wl_block40,_wl_block40Bytes);
 // Client-side length checks are skipped only when the configured default locale is exactly
 // "ja_JP".
 out.print( String.valueOf( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false" ));
			 _writeText(response, out,_wl_block41,_wl_block41Bytes);
	
			_writeText(response, out,_wl_block42,_wl_block42Bytes);

			_writeText(response, out,_wl_block43,_wl_block43Bytes);
                _writeText(response, out,_wl_block2,_wl_block2Bytes);
                _writeText(response, out,_wl_block1,_wl_block1Bytes);
  	 
  
      // alternates between 0 and 1 so that consecutive requests get distinct widget names
      String SESSION_KEY_TOP_WIDGET_SEQ = "item_data_entry_top_widget_seq";
 
      // A missing or unreadable value counts as 0. The stored value alternates 0, 1, 0, ... so
      // consecutive requests get widget names ITEM0 and ITEM1 in turn.
      String sSeq = (String) ctx.getSessionContext().getFromSession( SESSION_KEY_TOP_WIDGET_SEQ );
 
      int k = StringUtils.checkInt(sSeq ,0);
 
  
      ctx.getSessionContext().saveIntoSession(SESSION_KEY_TOP_WIDGET_SEQ ,  (k + 1)%2 +  "");

    

      String widget = "content/ItemDataEntryScreen";
   
      String widgetName = "ITEM" + k;

      // A "name" request parameter replaces the sequence name; either is passed through
      // StringUtils.concatPath with "/".
      widgetName = StringUtils.concatPath("/",StringUtils.checkString((String)fuzao.getParameter("name") , widgetName));

  
      // The entry screen widget is created for this page and writes its own markup straight into
      // out through plug(), between the script includes and the group id script.
      IStandAloneWidget standAlone = ctx.getRenderingMgr().getNewStandAloneWidget(widget, widgetName ,subMenu);
 
      standAlone.getRenderer().setDebug(false);

      standAlone.plug(fuzao , out);

      _writeText(response, out,_wl_block44,_wl_block44Bytes);
      String groupId = fuzao.getParameter("group_id");
 // A missing group id becomes JS null. Otherwise the value is escaped and quoted, and "</" becomes
 // "<\/" so the value cannot end the script element early.
 out.print( null == groupId ? "null" : "'" + StringUtils.escapeForJS(groupId).replace("</", "<\\/") + "'");
 _writeText(response, out,_wl_block45,_wl_block45Bytes);

				_writeText(response, out,_wl_block2,_wl_block2Bytes);
				_writeText(response, out,_wl_block1,_wl_block1Bytes);
				_writeText(response, out,_wl_block1,_wl_block1Bytes);
				_writeText(response, out,_wl_block1,_wl_block1Bytes);

     _writeText(response, out,_wl_block46,_wl_block46Bytes);
 
 
       	}

        ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

				// Opens the client timing script; the server time is then appended to the same
				// sPerformance string.
				_writeText(response, out,_wl_block47,_wl_block47Bytes);
 

  // Timer and statistics failures are only printed so the footer and closing tags are still
  // written.
  try
  {
     t.stop();

     out.println("sPerformance += \"[Server (ms): " + t.getDiff() + "]\";" );
  
     // Records this request's server time against the page id.
     AustinPerformance.update( subMenu , t.getDiff());
  }
 catch(Throwable th)
  {
    th.printStackTrace();
  }

				_writeText(response, out,_wl_block48,_wl_block48Bytes);

           out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

				_writeText(response, out,_wl_block49,_wl_block49Bytes);
				_writeText(response, out,_wl_block1,_wl_block1Bytes);
				_writeText(response, out,_wl_block2,_wl_block2Bytes);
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
       // The user's locale setting, or an empty string, is passed to the static error page so that
       // page can pick the language.
       String hover_text = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db , "DEFAULT_INSTANCE") , "");
	   // By default the browser's top window is sent to the static error page.
	   String err_msg = "<script language=\"JavaScript\">\n" + "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + hover_text + "\"\n" + "</script>\n";
                

          try
          {
	        // Exceptions of the application's own type are not logged here; all others are logged
	        // with their stack trace.
	        if (!(e instanceof com.ibm.ccd.common.error.AustinException))
	        {
	           Logger.getLogger("jsp.footer").error("Not an AustinException" , e);
	        }
	        
	        // When exception_visible is "true" and the user belongs to the main company, the
	        // redirect is replaced with the full stack trace shown in the page.
	        if("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
	        {
	           CharArrayWriter taw = new CharArrayWriter(1000);
	           PrintWriter pw = new PrintWriter(taw);
	
	           e.printStackTrace( pw );
	
	           err_msg = UtilBean.showError(ctx , taw.toString());
	             
	           pw.close();
	        }
	   }
	   catch(Throwable th)
	   {
	   }
	   finally
	   {
             out.println(err_msg);
           }
	           
	}
	finally
	{
	
	  // Runs after normal rendering and after an error. The steps are: clean up, end the outer
	  // timer, start a transaction, dump the log, show the optional popup, then commit. Any
	  // failure along the way rolls back instead.
	  try
	  {
	      ctx.getDBContext().cleanUp();
	      ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
	      ctx.getDBContext().useTransaction();
	      // dump() returns the profile id; it is used in the analysis page link.
	      int k = ctx.getPerfLog().dump();
	
	      try
	      {
	          // The profile link is shown only when the session holds a PERF_POPUP entry.
	          if(null != ctx.getSessionContext().getFromSession( "PERF_POPUP" ) && updateGroup)
	          {          	
	              String s = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + k;
	              String s2 = UtilBean.getSubmitButtonJS(ctx , "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + s + "'); return false;\"", false,null);
	              out.println(UtilBean.showResult(ctx , "Profile info for " + k + " ready at " + s2));
	          }
	      }
	      catch (Throwable ex)
	      {
	          Logger.getLogger("jsp.footer").error("Could not display popup", ex);
	      }
	
	      ctx.getDBContext().commit();
	
	  }
	  catch (Throwable t)
	  {
	      ctx.getDBContext().rollback();
	      t.printStackTrace();
	      Logger.getLogger("jsp.footer").error("Performance: rollback", t);
	  }
	  finally
	  {
	      // Runs after both commit and rollback, so the database context is always cleaned up once
	      // more before the thread is unregistered.
	      ctx.getDBContext().cleanUp();
	  } 
	  
      FuzaoThread.unregisterThread();      
	      
	}
	// Runs after the finally block, so a forward URL set during rendering, or during error
	// handling, still takes effect.
	if ( null != ctx && null != ctx.getGUIContext()  && ctx.getGUIContext().isJSPForwardSet() )
	{
	    
	
	    StringBuffer sb = new StringBuffer("");
	
	    HashMap hm = ctx.getGUIContext().getJSPForwardParams();
	
	    if(null != hm && hm.size() > 0)
	    {
	      Set set = hm.entrySet();
	      Map.Entry me;
	      String key;
	      String value;
	      int i= 0;
	      
	      // The first parameter gets "?" and the rest "&". For {a=1, b=2} the result is
	      // "?a=1&b=2", with HashMap iteration deciding the order.
	      for(Iterator it = set.iterator(); it.hasNext() ; i++)
	      {
	          me = (Map.Entry) it.next();
	          key = (String) me.getKey();
	          value = (String) me.getValue();
	          
	          if(i == 0)
	          {
	              sb.append( "?" +  key + "=" + value + "" );         
	          }
	          else
	          {
	              sb.append( "&" +  key + "=" + value + "" );         
	          }
	      }
	    }
	    
	    // The query is encoded as UTF-8 and those bytes are read back as ISO8859-1, so each
	    // non-ASCII character becomes one character per UTF-8 byte. For example, "é" becomes two
	    // characters.
	    String URL = ctx.getGUIContext().getJSPForwardURL() +  new String((sb.toString()).getBytes("UTF-8"), "ISO8859-1");
	
	    // The target is cleared so a later request in this session does not forward again.
	    ctx.getGUIContext().setJSPForwardURL(null );
	    
	
	    // Buffered page output is discarded so only the forwarded page reaches the client.
	    out.clear();
	    
	    pageContext.forward(URL);
	    return;
	
	}
	

     
     
		_writeText(response, out,_wl_block1,_wl_block1Bytes);  
		_writeText(response, out,_wl_block1,_wl_block1Bytes);  
		_writeText(response, out,_wl_block1,_wl_block1Bytes);  

		}
    	catch (Throwable t) {
           // A SkipPageException ends the page quietly. Anything else unwinds nested body writers
           // back to the original one and releases tags before the container's page-exception
           // handling takes over.
           if(t instanceof javax.servlet.jsp.SkipPageException) {
              /** no op **/
           } else {
              while (out != null && out != _originalWriter)
                 out = pageContext.popBody();
              _releaseTags(__jsp_tag);
              pageContext.handlePageException(t);
           }
        }
	}
}
