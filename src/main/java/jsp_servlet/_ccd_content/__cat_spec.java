/*
 * Renders the catalog-spec landing page as a servlet that writes a fixed HTML skeleton from static
 * text blocks and interleaves values computed per request. Control runs in order: find or create
 * the session's AustinContext, forward to the login page if its security context is invalid, and
 * otherwise emit the header, breadcrumb and session-timeout script. Next it writes one section per
 * spec-related page the user may view, then the footer. A shared try/finally then closes the
 * database context and performance log. Last, if any code set a JSP forward URL on the GUI
 * context, the buffered output is discarded and the request is forwarded there with the stored
 * parameters.
 */
package jsp_servlet._ccd_content;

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
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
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
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

/**
 * Staleness is answered by _isStale, and each request is served by _jspService; all static blocks
 * are shared read-only across requests, and subMenu is the single page identifier every step keys
 * on.
 */
public final class __cat_spec extends JspBase implements StaleIndicator {



    /**
     * Starts true and becomes false for good if any block cannot be encoded, after which every
     * block is printed as a String instead of written as bytes.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * The charset the byte arrays below are encoded in; _hasEncodingChanged compares the response
     * charset against names compatible with it.
     */
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

    /**
     * Writes a static block either as its pre-encoded bytes, which avoids re-encoding, or as text
     * through the JspWriter. The byte path is taken only when every block encoded successfully and
     * the response charset still matches, so a null array from a failed _getBytes is never
     * written.
     */
    private static void _writeText( ServletResponse response, JspWriter out, String s, byte[] b ) throws IOException {
	// The cast to ByteWriter holds only for the container's own writer, which is why this path is
	// gated on the encoding checks.
	if ( _WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response) ) 
	    ((ByteWriter)out).write( b, s );
	else 
	    out.print(s);
    }


    /**
     * Returns false only when the response's character encoding is one of the four listed names.
     * Any other value, including null because equals on a literal returns false for null, counts
     * as changed and forces the print path.
     */
    private static boolean _hasEncodingChanged( ServletResponse response) {
	// Despite the variable name, this holds the charset name reported by the response, not a full
	// content type.
	String contentType = response.getCharacterEncoding();
	if ( ("ISO-8859-1".equals(contentType)) || ("Cp1252".equals(contentType)) || ("ISO8859_1".equals(contentType)) || ("ASCII".equals(contentType)) ) 
	        return false;
	if ( ("ISO-8859-1".equals(contentType)) )
	    return false;
	return true;
    }

    /**
     * Encodes a static block once at class initialization. On an unsupported charset it clears
     * _WL_ENCODED_BYTES_OK for every block and returns null, so callers must go through _writeText
     * rather than use the array directly.
     */
    private static byte[] _getBytes(String s) {
	try {
	    return s.getBytes(_WL_ORIGINAL_ENCODING);
	} catch ( UnsupportedEncodingException e ) {
	    _WL_ENCODED_BYTES_OK=false;
	    return null;
	}
    }



    /**
     * Asks the servlet context, cast to the container's StaleChecker, whether this page or any
     * included fragment has changed; a context of another type would throw ClassCastException
     * here.
     */
    public boolean _isStale() {
	return _staticIsStale((StaleChecker)getServletConfig().getServletContext()); 
    }

    /**
     * Checks the page itself first, then each included fragment, and reports stale as soon as any
     * one is stale; adding a fragment to the page needs a matching line here or its edits go
     * unnoticed.
     */
    public static boolean _staticIsStale(StaleChecker sc) {

            if (sc.isResourceStale("/ccd_content/cat_spec.jsp", 1196979708000L, "9.2.2.0", "America/Los_Angeles")) return true;
            if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
            if (sc.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
            if (sc.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
            if (sc.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
            if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;

	return false;
    }



    /**
     * Comment header emitted as the very first output of every response, before any login or
     * access check.
     */
    private static final String _wl_block0 ="<!---- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Example Vendor 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n\n";
    private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

    /**
     * A single newline reused for the many blank lines between included fragments; it carries no
     * markup.
     */
    private static final String       _wl_block1 ="\n";
    private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );


    private static final String       _wl_block2 ="\n\n";
    private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );


    private static final String  _wl_block3 ="\n\n\n";
    private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );


    /**
     * Opens the first html tag without closing it, so the optional dir attribute in _wl_block5 can
     * be appended before _wl_block6 closes it.
     */
    private static final String  _wl_block4 ="\n<html ";
    private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );


    /**
     * Written only when the user's locale is in a bidi region, giving right-to-left layout; it is
     * used for both html tags the page emits.
     */
    private static final String  _wl_block5 =" dir=\"RTL\" ";
    private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );


    private static final String  _wl_block6 =">\n";
    private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );


    /**
     * Second comment header, emitted only on the authorized path, after the login check.
     */
    private static final String  _wl_block7 ="<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
    private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );


    private static final String  _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );


    /**
     * Records the client-side start time in initialTime; the footer script later subtracts it to
     * report client render time.
     */
    private static final String  _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );


    /**
     * Ends inside the opening td of the popup's markup so the optional GB18030 font style can be
     * printed as an attribute before _wl_block11 continues the tag.
     */
    private static final String  _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );


    /**
     * Finishes the select-popup script: it shows an off-screen popup to measure the option text's
     * width, hides it, then shows it at that width next to the mouse. It then resets initialTime.
     */
    private static final String  _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );


    private static final String  _wl_block12 ="\n\n<html ";
    private static final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );


    /**
     * Ends inside the title element; the page title from Tools.displayTitle is printed between
     * this and _wl_block14.
     */
    private static final String  _wl_block13 =">\n<head>\n<title>";
    private static final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );


    /**
     * Ends inside the meta tag's charset value so Const.CHARSET_VALUE can be printed into it.
     */
    private static final String  _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );


    private static final String  _wl_block15 ="\">\n\n";
    private static final byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );


    private static final String  _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );


    /**
     * Loads the menu scripts and skins and sets the menu show and close delays to 250 ms each.
     */
    private static final String  _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );


    /**
     * Starts the session keep-alive script by stamping the last post time on this window, its
     * parent and its opener. Each of the following blocks up to _wl_block28 ends where a server
     * value is spliced in: the warning delay in milliseconds or the localized timeout message.
     */
    private static final String       _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );


    /**
     * Ends inside the window.confirm string literal, so the timeout message printed next must not
     * close the JavaScript string.
     */
    private static final String       _wl_block19 =")\n        {\n            if (window.confirm(\"";
    private static final byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );


    /**
     * When the user confirms, submits the hidden reset form to keep the server session alive and
     * re-arms the timer with the full warning delay.
     */
    private static final String       _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );


    /**
     * When the delay has not yet passed, the timer is re-armed for the remaining time, which is
     * the warning delay minus timeSinceLastPost.
     */
    private static final String       _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );


    private static final String       _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );


    /**
     * Non-IE4 variant: opens a small centred popup window and writes a confirm dialog and a reset
     * form into it, because the hidden iframe used for IE4 is not available.
     */
    private static final String       _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );


    private static final String       _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );


    private static final String       _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );


    /**
     * For IE4, writes a zero-size iframe and a GET form targeting it, so the session reset request
     * does not navigate the page, then starts the first timer.
     */
    private static final String       _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );


    private static final String       _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );


    private static final String       _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );


    /**
     * Closes the head and opens a body with zero margins and no scrolling that calls
     * doInitialStuff on load.
     */
    private static final String  _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );


    /**
     * Declares the bookmark variables empty by default; they are only set when the page is addable
     * or bookmarkable.
     */
    private static final String  _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );


    private static final String  _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );


    /**
     * Walks top.frames[0].frames[0].frames[0] with null checks at each level and registers this
     * page as a visited link only if that frame exposes LastVisitedModule.instance.
     */
    private static final String  _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );


    private static final String  _wl_block33 ="', '";
    private static final byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );


    private static final String  _wl_block34 ="');\n           }\n        }\n    }\n";
    private static final byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );


    /**
     * Writes the breadcrumb HTML into the parent window's path_of_active_page element, if one
     * exists. The breadcrumb markup uses single-quoted attributes so it fits inside this
     * double-quoted JavaScript string.
     */
    private static final String  _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );


    private static final String  _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
    private static final byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );


    /**
     * Defines SMARTRENDERER with two localized messages; each is JS-escaped because it is printed
     * inside a double-quoted literal.
     */
    private static final String  _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[]  _wl_block37Bytes = _getBytes( _wl_block37 );


    private static final String  _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[]  _wl_block38Bytes = _getBytes( _wl_block38 );


    private static final String  _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[]  _wl_block39Bytes = _getBytes( _wl_block39 );


    /**
     * The ignoreLengthCheck value printed after this block is a bare JavaScript boolean literal.
     */
    private static final String  _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[]  _wl_block40Bytes = _getBytes( _wl_block40 );


    private static final String  _wl_block41 =";\n\n</script>\n";
    private static final byte[]  _wl_block41Bytes = _getBytes( _wl_block41 );


    private static final String  _wl_block42 ="\n\n\n<!-- start footer -->\n\n";
    private static final byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );


    /**
     * Computes client time since initialTime into sPerformance; the server then appends its own
     * timing line before _wl_block44 closes the script.
     */
    private static final String  _wl_block43 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );


    private static final String  _wl_block44 ="\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );


    private static final String  _wl_block45 ="\n\n</body>\n</html>\n";
    private static final byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );


    /**
     * Walks from the given tag up through its ancestors. It calls release on classic Tag handlers
     * and ignores their exceptions, and simply steps past SimpleTag handlers, which have no
     * release method; a null tag does nothing.
     */
    private static void _releaseTags(JspTag tag)  {
      JspTag parent = tag;
      while (parent!=null) {
	if (parent instanceof Tag) {
	  Tag current = (Tag)parent;
	  parent = current.getParent();
	  try { current.release();}catch (Exception ex){}
	}
	else
	  parent = ((SimpleTag)parent).getParent();
      }
    }

   /**
    * Identifies this page to every context lookup: page id, URL, title, menu, access object and
    * performance entries.
    */
   static int subMenu = ResourceList.PAGE_OBJ_CAT_SPEC;
private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();






    /**
     * Serves one request in a fixed order, because the access check, locale and look must be set
     * on the context before the header that uses them is written. It also must finish writing
     * before the buffered output is cleared for a forward.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)

	throws IOException, ServletException {
        javax.servlet.ServletConfig config = getServletConfig();
        javax.servlet.ServletContext application = config.getServletContext();
        JspTag __current = null;
        final __cat_spec page = this;
	// Uses an 8 KB auto-flushing buffer. The later out.clear() calls before a forward only work
	// while nothing has been flushed yet; once more than a buffer's worth is written, clear throws
	// instead of discarding.
	PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
	// Fixes the response charset to ISO-8859-1, which is what lets _writeText take the pre-encoded
	// byte path.
	response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
	JspWriter _originalOut = pageContext.getOut();
	JspWriter out = _originalOut;
	// Creates a session if none exists, since the AustinContext below is kept in session scope.
	HttpSession session = request.getSession(true);




	try {
	    _writeText( response, out, _wl_block0, _wl_block0Bytes);
	    _writeText( response, out, _wl_block1, _wl_block1Bytes);
	    _writeText( response, out, _wl_block1, _wl_block1Bytes);
	    _writeText( response, out, _wl_block1, _wl_block1Bytes);
	    _writeText( response, out, _wl_block1, _wl_block1Bytes);
	    _writeText( response, out, _wl_block1, _wl_block1Bytes);
	    _writeText( response, out, _wl_block1, _wl_block1Bytes);
	    _writeText( response, out, _wl_block1, _wl_block1Bytes);
	    _writeText( response, out, _wl_block1, _wl_block1Bytes);
	    _writeText( response, out, _wl_block1, _wl_block1Bytes);
	    // The login-fragment section begins here and lasts until the end of the outer try.
	    _writeText( response, out, _wl_block1, _wl_block1Bytes);           // start login.jsp.include

	
		_writeText( response, out, _wl_block2, _wl_block2Bytes);           
	                 	   // Sets the HTML response headers through HTTPUtils before any page
	                 	   // markup beyond the leading comment and blank lines.
	                 	   HTTPUtils.setHttpServletResponseHeadersForHTML(response);       	
		_writeText( response, out, _wl_block2, _wl_block2Bytes);           
		_writeText( response, out, _wl_block3, _wl_block3Bytes);           
	AustinContext ctx = null;
	Object t3svcs = null;

	

	// Locks the session so two concurrent first requests cannot each create a separate
	// AustinContext and overwrite each other's.
	synchronized( session ) {
	    ctx =  (AustinContext)pageContext.getAttribute("ctx",  PageContext.SESSION_SCOPE);
	    if( ctx == null ) {
		ctx = new AustinContext();
		pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
	    }
	}


	_writeText( response, out, _wl_block4, _wl_block4Bytes);           
	// The first html tag gets dir="RTL" only for bidi-region locales.
	if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
		_writeText( response, out, _wl_block5, _wl_block5Bytes);           
	}
	
		_writeText( response, out, _wl_block6, _wl_block6Bytes);           
	
	                 	   // All parameter reads below go through this wrapper rather than the raw
	                 	   // request.
	                 	   HttpServletRequest fuzaoRequest = (HttpServletRequest)(new FuzaoRequest(request));                       	

	// flag to decide whether performance logs are generated
	int flags = 1;
	// The login flag counts as present only when checkString returns a non-null value for the
	// trigo_login parameter.
	String trigo_login_flag = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), (String)null);

	// Initialize the security context only when the login flag is present
	if (null != trigo_login_flag)
	{
	   // The context is rebuilt from the request only on a login submission; ordinary page views
	   // reuse whatever the session context already holds.
	   ctx.initializeContextFromRequest((HttpServletRequest)fuzaoRequest);	   
	}

	// Without a valid security context, nothing else in the page body runs and the request is
	// forwarded to the login page.
	if (!ctx.getSecurityContext().isValid())
	{
	
		
  	String forwardpage = null;
        // The original URL is remembered for after login only for a login submission or the
        // secure-invoker page; otherwise forwardpage stays null, so any earlier stored forward URL
        // is cleared.
        if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login_flag) 
	{
	   forwardpage =  fuzaoRequest.getRequestURI()+"?"+fuzaoRequest.getQueryString();
	}	
	// Stores the post-login return URL on the GUI context so the login flow can send the user back
	// to this request.
	ctx.getGUIContext().setJSPForwardURL(forwardpage);

	
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
		
  	// Discards everything buffered so far, including the header comment, so the login page's
  	// output starts clean.
  	out.clear();	        	
	String redirectpage = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
	// With an empty overrides array the plain login URL is used.
	String overrides[][]=new String[0][];
        String charEnc = fuzaoRequest.getCharacterEncoding();
	if (charEnc==null) {
		// Falls back to ISO-8859-1 when the request declares no character encoding, since makeURI
		// needs a charset to encode override values.
		charEnc="ISO-8859-1";	
	}
	if (overrides.length==0)	
		pageContext.forward(redirectpage);
	else	
		pageContext.forward(HttpParsing.makeURI(redirectpage,overrides,charEnc));
		// Stops the page after the forward; nothing else may be written to this response.
		return;		
	}
	else
	{

	try
	{

	
		
	// Registers the page with the thread tracker and restarts the performance log for this
	// request; the finally block below ends this entry and unregisters the thread.
	FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
	ctx.getPerfLog().reset();
	ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));
	// Looks up the view action for this page by building the name from its page id plus "__view",
	// then checks whether the user's security context grants it.
	int objectid = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
	String allowall = ObjectActionInfo.getObjectActionName(objectid);
	boolean everyoneCanView = ctx.getSecurityContext().hasAccess(objectid);

	// Trigo Enterprise, all panes and all servers are always viewable
	if( allowall.equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || allowall.endsWith("PANE__view") || allowall.endsWith("SERVER__view"))
	  everyoneCanView = true;

	// Despite its name, this is true when access must be denied: the page is not one of the exempt
	// pages and the view action was not granted. For example, a user without the cat_spec view
	// right gets true here, because cat_spec is not in the exempt list.
	boolean hasAccess = (this.subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
			&&  this.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
			&& !everyoneCanView && this.subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
							&& this.subMenu != ResourceList.PAGE_OBJ_RENDERER
							&& this.subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
							&& this.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

	// True when the page is restricted to Austin users and the current user is not one.
	boolean isAustinPageOnly = ctx.getPageAustinOnlyFlag(this.subMenu) && !(ctx.isAustin());

	// Pages whose id starts with HELP_ are never blocked. For any other page, denial only marks
	// the context invalid; the header is still rendered and the body is replaced by a warning
	// further down.
	if((hasAccess || isAustinPageOnly)
	   &&  !ctx.getPageId(this.subMenu).startsWith("HELP_")  //allow pages to display that we don't care about hasAccess
	)
	{
		ctx.setValid(false);	
	}

	ctx.getGUIContext().setCurrentSubMenu(this.subMenu);

	// Kept for the activity log, which records this company id for Austin users instead of the
	// security context's company.
	int myCompanyId = ctx.getCompanyId();
	

	_writeText( response, out, _wl_block2, _wl_block2Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block7, _wl_block7Bytes);           

	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block8, _wl_block8Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
 /* GB18030 font support */
   String extracss = "";
   // The GB18030 setting defaults to off; when on, the select popup's cells use a GB18030-capable
   // font.
   if (Configuration.getValue("GB18030_enabled", "off").equals("on")){
   	extracss = "style=\"font-family:\u5b8b\u4f53-18030\"";
   }

	_writeText( response, out, _wl_block9, _wl_block9Bytes);           
	_writeText( response, out, _wl_block10, _wl_block10Bytes);           
	// Printed inside the popup's opening td tag between _wl_block10 and _wl_block11; when empty,
	// the tag gets no extra style.
	out.print( String.valueOf( extracss ));
	_writeText( response, out, _wl_block11, _wl_block11Bytes);           
	
   // Measures server time for this page; it is stopped after the body and its difference goes into
   // the page's performance script and AustinPerformance.
   AustinTimer austinTimer  = new AustinTimer();
   
   /*
   ** If a display language option was specified, set the locale.
   */
   //update locale value 
   
   String locale = fuzaoRequest.getParameter("locale");
   // Ignores a missing, empty or literal "null" locale parameter, so an absent value never resets
   // the user's locale.
   if ( null != locale && !locale.equals("") && !locale.equals("null") )
   {
	String country = "";
	String language = "";
	String variant = "";
	// Splits on underscores into language, country and variant. For example "fr_CA" gives fr, CA
	// and an empty variant, and "en" gives language only. Because StringTokenizer skips empty
	// tokens, "_US" yields language US.
	StringTokenizer st = new StringTokenizer(locale, "_");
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
	}

	// The new locale is set before the header so the title, the messages and the bidi check below
	// all use it.
	ctx.getLocaleContext().setLocale(new Locale(language, country, variant));

   }

   /*
   ** Log user activity if required for this page.
   */
   if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
   {
      int attribute1 = ctx.getSecurityContext().getUserId();
      int attribute2= ctx.isAustin()?myCompanyId:ctx.getSecurityContext().getCompanyId();

      // Records the user, company, page id and current time as one activity row, inside the same
      // database context that the finally block commits or rolls back.
      GenSecLogUseractivityTable.insert(ctx,  new GenSecLogUseractivity(attribute1, attribute2, subMenu, new Date()));
   }
   //Store the subMenu (page) with the context
   ctx.getLocalContext().setPage(subMenu);



	ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu));
	
	
	// A display_look parameter rebuilds the GUI look before the header uses its style sheet.
	if (null != fuzaoRequest.getParameter("display_look"))
	{
	   ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
	}

	
   // Second html tag, opening the head section, with the same bidi rule as the first.
   _writeText( response, out, _wl_block12, _wl_block12Bytes);           
   if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
	_writeText( response, out, _wl_block5, _wl_block5Bytes);
   }
   _writeText( response, out, _wl_block13, _wl_block13Bytes);           
	// The page title is printed as returned, without escaping.
	out.print( String.valueOf( Tools.displayTitle(ctx, this.subMenu) ));
	_writeText( response, out, _wl_block14, _wl_block14Bytes);
	out.print( String.valueOf( Const.CHARSET_VALUE));
	_writeText( response, out, _wl_block15, _wl_block15Bytes);           

	out.print( String.valueOf( UtilBean.getHeadFont()));
	_writeText( response, out, _wl_block16, _wl_block16Bytes);           
	_writeText( response, out, _wl_block17, _wl_block17Bytes);           
	_writeText( response, out, _wl_block2, _wl_block2Bytes);           

	out.print( String.valueOf( ctx.getGUIContext().getLook().getStyleSheet()));
	_writeText( response, out, _wl_block2, _wl_block2Bytes);           
	out.print( String.valueOf( UtilBean.getAppFont(ctx)));
	_writeText( response, out, _wl_block2, _wl_block2Bytes);           

      // The session length in seconds, read from max_inactive_interval; the value 1800 is used
      // when checkInt finds the setting unusable.
      int sessionTimeOut = StringUtils.checkInt(Configuration.getValue( "max_inactive_interval"), 1800 );
      // For example, with 1800 seconds this is 300, so the warning appears at (1800 - 300) * 1000
      // = 1,500,000 ms and the message reports 300 / 60 = 5 minutes. Integer division means any
      // timeout under 360 seconds reports 0 minutes.
      int msgDisplayTime= sessionTimeOut / 6; //in seconds, display warning messages 1/6 prior to actual time out.
 
	_writeText( response, out, _wl_block18, _wl_block18Bytes);           
	// The same warning delay in milliseconds is spliced into every timer and threshold in the
	// keep-alive script, so they all stay consistent with one configuration value.
	out.print( String.valueOf( (sessionTimeOut - msgDisplayTime) * 1000 ));
	_writeText( response, out, _wl_block19, _wl_block19Bytes);           
	// The minutes argument is passed as a String to fill the localized timeout message.
	out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(msgDisplayTime/60) + ""}) ));
	_writeText( response, out, _wl_block20, _wl_block20Bytes);           
	out.print( String.valueOf( (sessionTimeOut - msgDisplayTime) * 1000 ));
	_writeText( response, out, _wl_block21, _wl_block21Bytes);           
	out.print( String.valueOf( (sessionTimeOut - msgDisplayTime) * 1000 ));
	_writeText( response, out, _wl_block22, _wl_block22Bytes);           
	out.print( String.valueOf( (sessionTimeOut - msgDisplayTime) * 1000 ));
	_writeText( response, out, _wl_block23, _wl_block23Bytes);           
	out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(msgDisplayTime/60) + ""}) ));
	_writeText( response, out, _wl_block24, _wl_block24Bytes);           
	out.print( String.valueOf( (sessionTimeOut - msgDisplayTime) * 1000 ));
	_writeText( response, out, _wl_block25, _wl_block25Bytes);           
	out.print( String.valueOf( (sessionTimeOut - msgDisplayTime) * 1000 ));
	_writeText( response, out, _wl_block26, _wl_block26Bytes);           
	out.print( String.valueOf( (sessionTimeOut - msgDisplayTime) * 1000 ));
	_writeText( response, out, _wl_block27, _wl_block27Bytes);           
	out.print( String.valueOf( (sessionTimeOut - msgDisplayTime) * 1000 ));
	_writeText( response, out, _wl_block28, _wl_block28Bytes);           
	// Printed into the page just before the head closes.
	out.print( String.valueOf( UtilBean.getToolbarPos(ctx)));
	_writeText( response, out, _wl_block29, _wl_block29Bytes);           
	StringBuffer output = new StringBuffer();
	StringBuffer tempbuffer = new StringBuffer();
	// The breadcrumb starts from this page's menu, and the color scheme supplies the separator
	// image drawn between levels.
	TopMenu2 temp = ctx.getMenu(subMenu);
	IColorScheme scheme = ctx.getGUIContext().getColorScheme(temp.getColorSchemeName());
	
	output.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
	// The current page is the rightmost cell: bold, not a link, and stretched to full width.
	tempbuffer.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
		
	tempbuffer.append("<b>");
	tempbuffer.append("<font color='#111111'>");
	tempbuffer.append(temp.getMainPageName(ctx));		
	tempbuffer.append("</font>");
	tempbuffer.append("</b>");
	tempbuffer.append("</td>");

	// build the breadcrumb path, prepending each parent menu
	while(temp.getParentMenu()!=null)
	{

		// Each pass moves one level up and puts that level's linked cell and a separator in front
		// of what was built so far, so the result reads root first. For a chain A→B→C, C is built
		// first, then B is prepended, then A; only the root, which has no parent, shows its menu
		// name rather than its main page name.
		temp=temp.getParentMenu();
		String title=null;
		if(temp.getParentMenu()==null)
		{
			title=temp.getName();
		}
		else
		{
			title=temp.getMainPageName(ctx);
		}
		// Keeps the text built so far so it can be appended after the new parent cell.
		StringBuffer inter = tempbuffer;
		tempbuffer = new StringBuffer();
		tempbuffer.append("<td valign='middle' nowrap style='font-size:7pt'>");
		tempbuffer.append("<a target=rightframe href='");
		tempbuffer.append(ctx.getPageURL(temp.getMainPageId()));
		tempbuffer.append("'><b><font color='#111111'>");		
		
		tempbuffer.append(title);
		tempbuffer.append("</font></b></a></td>");
		tempbuffer.append("<td valign='middle'>"+scheme.getSeparatorImgTag(ctx)+"</td>");
		tempbuffer.append(inter);
	}

	output.append(tempbuffer);
	output.append("</tr></table>");
	
	_writeText( response, out, _wl_block30, _wl_block30Bytes);           
	// Addable or bookmarkable pages register themselves in the left frame's recently visited list
	// and set the bookmark submenu id.
	if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
	{
		//get page link
		String pageTitle = new StringBuilder()
		   	.append("<a class=popupMenu target=rightframe href=\"")
		   	.append(ctx.getPageURL(this.subMenu))
			.append("\">")
			.append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">")
		   	.append(ctx.getPageTitle(this.subMenu))
			.append("</td></a>")
		   	.toString();
	_writeText( response, out, _wl_block31, _wl_block31Bytes);           
	out.print( String.valueOf( ctx.getPageId(this.subMenu) ));
	_writeText( response, out, _wl_block32, _wl_block32Bytes);           
	out.print( String.valueOf( this.subMenu ));
	_writeText( response, out, _wl_block33, _wl_block33Bytes);           
	// The link markup is JS-escaped because it is printed inside a single-quoted JavaScript string
	// argument to addLink.
	out.print( String.valueOf( StringUtils.escapeForJS(pageTitle) ));
	_writeText( response, out, _wl_block34, _wl_block34Bytes);           
	}
	_writeText( response, out, _wl_block35, _wl_block35Bytes);           
	// Puts the breadcrumb HTML into the script that fills path_of_active_page in the parent
	// window.
	out.print( String.valueOf( output.toString()));
	_writeText( response, out, _wl_block36, _wl_block36Bytes);           
	
	// Exposes the numeric page id and the page id string to client scripts as hidden inputs.
	out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
	out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");

	
	// Closes the header timing and opens the body timing; both use the page URL so that begin and
	// end entries match.
	ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));
	ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));

        // When the access check marked the context invalid, the user sees only a warning in place
        // of the body. The flag is reset to true at once so the next page starts valid again.
        if( !ctx.isValid() ) 
	{
	   out.println ( ctx.getGUIContext().getLook().startParagraph( subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
		   
	   out.println ( ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS ).toString()+"<br>" );
	   out.println( ctx.getGUIContext().getLook().endParagraph());

	   ctx.setValid(true);
	}
	else
	{
	
		
    
	_writeText( response, out, _wl_block37, _wl_block37Bytes);           
	out.print( String.valueOf( StringUtils.escapeForJS(
								  ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) ));
	_writeText( response, out, _wl_block38, _wl_block38Bytes);           
	out.print( String.valueOf( StringUtils.escapeForJS(
								  ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) ));
	_writeText( response, out, _wl_block39, _wl_block39Bytes);           
	// Emitted as a bare JavaScript boolean literal so client code can branch on it directly.
	out.print( String.valueOf( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false" ));
	_writeText( response, out, _wl_block40, _wl_block40Bytes);           
	// The length check is skipped only when the installation's default locale is ja_JP, not when
	// the user's locale is.
	out.print( String.valueOf( (Const.DEFAULT_LOCALE.equals("ja_JP"))?"true":"false"));
	_writeText( response, out, _wl_block41, _wl_block41Bytes);           
	 

	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	// Built from the wrapped request; it renders the back-navigation table after the sections.
	BackLink link = new BackLink(fuzaoRequest); 
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	// Each section below is written only if the user holds the view action for that target page.
	// Each one uses the same start paragraph, description and end paragraph pattern, with the page
	// id as both the key and the link target.
	if( ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_SPECS_CONSOLE__view)){  
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	out.print( String.valueOf( ctx.getGUIContext().getLook().startParagraph( ResourceList.PAGE_OBJ_SPECS_CONSOLE, ctx.getPageTitle(ResourceList.PAGE_OBJ_SPECS_CONSOLE), ResourceList.PAGE_OBJ_SPECS_CONSOLE, fuzaoRequest)));           
	out.print( String.valueOf( ctx.getPageDescription(ResourceList.PAGE_OBJ_SPECS_CONSOLE)));                              
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	out.print( String.valueOf( ctx.getGUIContext().getLook().endParagraph()));                              
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	}
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	if( ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_SPEC_TREE__view)){
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	out.print( String.valueOf( ctx.getGUIContext().getLook().startParagraph( ResourceList.PAGE_OBJ_SPEC_TREE, ctx.getPageTitle(ResourceList.PAGE_OBJ_SPEC_TREE), ResourceList.PAGE_OBJ_SPEC_TREE, fuzaoRequest)));
	out.print( String.valueOf( ctx.getPageDescription(ResourceList.PAGE_OBJ_SPEC_TREE)));                              
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	out.print( String.valueOf( ctx.getGUIContext().getLook().endParagraph()));
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	}
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
 if( ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_IMPORT_SPEC__view)){
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	out.print( String.valueOf( ctx.getGUIContext().getLook().startParagraph( ResourceList.PAGE_OBJ_IMPORT_SPEC, ctx.getPageTitle(ResourceList.PAGE_OBJ_IMPORT_SPEC), ResourceList.PAGE_OBJ_IMPORT_SPEC, fuzaoRequest)));
	out.print( String.valueOf( ctx.getPageDescription(ResourceList.PAGE_OBJ_IMPORT_SPEC)));                              
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	out.print( String.valueOf( ctx.getGUIContext().getLook().endParagraph()));
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	}
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
 if( ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_IMPEXP_SPEC__view)){
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	out.print( String.valueOf( ctx.getGUIContext().getLook().startParagraph( ResourceList.PAGE_OBJ_IMPEXP_SPEC, ctx.getPageTitle(ResourceList.PAGE_OBJ_IMPEXP_SPEC), ResourceList.PAGE_OBJ_IMPEXP_SPEC, fuzaoRequest)));
	out.print( String.valueOf( ctx.getPageDescription(ResourceList.PAGE_OBJ_IMPEXP_SPEC)));                              
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	out.print( String.valueOf( ctx.getGUIContext().getLook().endParagraph()));
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	}
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	if( ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_SPEC_MAP_PARENT__view)){
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	out.print( String.valueOf( ctx.getGUIContext().getLook().startParagraph( ResourceList.PAGE_OBJ_SPEC_MAP_PARENT, ctx.getPageTitle(ResourceList.PAGE_OBJ_SPEC_MAP_PARENT), ResourceList.PAGE_OBJ_SPEC_MAP_PARENT, fuzaoRequest)));
	out.print( String.valueOf( ctx.getPageDescription(ResourceList.PAGE_OBJ_SPEC_MAP_PARENT)));                              
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	out.print( String.valueOf( ctx.getGUIContext().getLook().endParagraph()));
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	}
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	// The back table is always shown, whichever sections the user can see.
	out.print( String.valueOf( link.displayBackTable(ctx)));
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block42, _wl_block42Bytes);           
	}
	// Body timing ends after both branches, so it covers the warning path too.
	ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu));
	_writeText( response, out, _wl_block43, _wl_block43Bytes);           
	
 	          	// A failure while stopping or recording the timer is only printed, so the footer
 	          	// and the cleanup below still run.
 	          	try {
			austinTimer.stop();
			// Appends the server time to sPerformance inside the script opened by _wl_block43; it
			// must be written between that block and _wl_block44, or the line falls outside the
			// script.
			out.println( "sPerformance += \"[Server (ms): " + austinTimer.getDiff() +"]\";");
			AustinPerformance.update(this.subMenu,austinTimer.getDiff());
		} catch (Throwable e) {
			e.printStackTrace();
		}
	
	_writeText( response, out, _wl_block44, _wl_block44Bytes);           
	
 	                 	 	// The look's bottom row is written before the closing body and html
 	                 	 	// tags.
 	                 	 	out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
	
	_writeText( response, out, _wl_block45, _wl_block45Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block2, _wl_block2Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
  // end header.jsp.include footer.jsp.include
	
          
 		} catch( Throwable e ) {
	    // The user's locale setting is read here so the error page can be shown in that language;
	    // checkString supplies an empty string when no value comes back.
	    String defaultLocale =  StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");	    	    
	    // By default, the error is reported with a script that sends the top window to the static
	    // error page.
	    String sErr = "<script language=\"JavaScript\">\n"+"top.document.location.href = \""+Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
	   	 +"?locale="+defaultLocale+"\"\n</script>\n";
            try {
	   	// if exception is not an AE and visibility is set, show the error on the screen
		   	
		   	if( ! (e instanceof AustinException))
		              	Logger.getLogger("jsp.footer").error("Not an AustinException", e);

	    	          // A full stack trace replaces that redirect only when exception_visible is
	    	          // "true" and the user is an Austin user.
	    	          if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
	    	      {

			CharArrayWriter cw = new CharArrayWriter(1000);
		        PrintWriter pw = new PrintWriter(cw);
			
		        e.printStackTrace(pw);
		        sErr = UtilBean.showError(ctx,cw.toString() );
		        pw.close();

	    	      }
            } catch (Throwable theE) { } finally {
                // Always runs, so some error output is written even if logging or trace formatting
                // itself fails.
                out.println(sErr);
            }
        } finally {
            try {
         		// Cleanup is called both before and after the commit in this finally, so the
         		// database context is released whether the page succeeded or failed.
         		ctx.getDBContext().cleanUp();

		ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));		
		// Switches the database context to transactional mode before the performance log is
		// dumped, so the dump and the earlier activity insert are committed or rolled back
		// together.
		ctx.getDBContext().useTransaction();                        
		// The returned profile id is used only for the optional profile link below.
		int profileId = ctx.getPerfLog().dump();
                try {
                	// The profile link is shown only when PERF_POPUP is in the session; a failure
                	// here is logged and never stops the commit.
                	if(null != ctx.getSessionContext().getFromSession("PERF_POPUP") && (1 == flags)){
	                	
		                  String formhref =   Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+profileId;

				  
				  String profile_popup  =  UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", 	
				  "onClick=\"openTrigoPopupWin('"+formhref+"'); return false;\"", false, null);

				  
				  out.println(UtilBean.showResult(ctx,"Profile info for "+profileId+" ready at "+profile_popup));		     
	                	
	                		       
		            	}
                }catch (Throwable _alwaysDontCareOfThis_) {
			Logger.getLogger("jsp.footer").error("Could not display popup",_alwaysDontCareOfThis_);
					
		}
                // Commit failures and any earlier failure in this block roll back all of this
                // request's database work.
                ctx.getDBContext().commit();                
            } catch(Throwable e) {
                ctx.getDBContext().rollback();
		e.printStackTrace();
		Logger.getLogger("jsp.footer").error("Performance: rollback",e);
            } finally {
	    	ctx.getDBContext().cleanUp();
            }     
            /* to help keep track of what threads are still running */
            FuzaoThread.unregisterThread();     
        }
	
	

	// Runs after the page is fully rendered, for any forward URL that code on this page or in its
	// helpers set on the GUI context.
	if( null != ctx && null != ctx.getGUIContext()  &&  ctx.getGUIContext().isJSPForwardSet()){

		String forwardpage = "";
                StringBuffer requestParmString = new StringBuffer(""); 
		HashMap jspForwardParms = ctx.getGUIContext().getJSPForwardParams();
		// Builds the query string from the stored parameters. The first pair gets "?" and later
		// pairs get "&", so {a=1, b=2} can give "?a=1&b=2"; HashMap iteration decides the order.
		if (null != jspForwardParms && jspForwardParms.size()>0)
            	{
            	    int i = 0;
            	    Set s = jspForwardParms.entrySet();            	    
            	    Set entries = s;
            	    for (Iterator iterator = entries.iterator(); iterator.hasNext();) {

            	        Map.Entry entry = (Map.Entry) iterator.next();
            	        String attr = (String)entry.getKey();
			String value = (String)entry.getValue();

			if( i == 0 )
			{
			   requestParmString.append( "?" + attr + "=" + value + "" );
			}               
			else
			{
			   //append for subsequent parms onto the first one (using an &)
			   requestParmString.append( "&" + attr + "=" + value + "" );
			}	    
			++i;

            	    }
            	    
            	}
	     	// The query string's UTF-8 bytes are reread as ISO-8859-1, one char per byte, so
	     	// non-ASCII values travel as byte sequences. For example, é becomes two characters.
	     	forwardpage = ctx.getGUIContext().getJSPForwardURL() + new String(requestParmString.toString().getBytes("UTF-8"), "ISO8859-1");   	
	     	// Clears the stored URL so the next request from this session is not forwarded again.
	     	ctx.getGUIContext().setJSPForwardURL(null);
	     	
	  		// Discards the rendered page so the response carries only the forward target's output.
	  		out.clear();	 
                pageContext.forward(forwardpage);
                return;
	}
	
	
	}

	

	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	_writeText( response, out, _wl_block1, _wl_block1Bytes);           
	 // end login.jsp.include

	} catch( Throwable e ) {
	    // SkipPageException ends the page without error handling. For any other failure, nested
	    // body writers are popped back to the original writer and tags are released before the
	    // container's page-exception handling runs.
	    if( !(e instanceof SkipPageException)) {
		while( out != null && out != _originalOut) out = pageContext.popBody();
		_releaseTags(__current);
		pageContext.handlePageException( e);
	    }
	}

    }
}
