/*
 * Serves the performance administration main page for a logged-in user. It checks the session's
 * login and page permissions, then writes a shared header with session-timeout scripts and a
 * breadcrumb. It then shows one titled paragraph for each performance tool the user may view,
 * followed by a footer that reports client and server timing. State shared across requests lives
 * in the session-scoped AustinContext stored under "ctx", which the first request creates and
 * later requests reuse. _jspService writes fixed markup blocks through writeText with dynamic
 * values between them; a failure in the body becomes an error script, a finally step closes the
 * perf log and ends the DB transaction, and a pending forward URL can replace all buffered output.
 */
package jsp_servlet._ccd_perf;

import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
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
 * Page class run through WebLogic's JspBase; StaleIndicator lets the container ask, through
 * _isStale, whether the page's source files have changed.
 */
@SuppressWarnings({"all"})
public final class __admin_perf_main 
    extends JspBase
    implements StaleIndicator
{
    // Starts true and is cleared by getBytes when the ISO-8859-1 charset is unsupported. It must
    // be declared above the block fields because static initializers run in textual order; a
    // declaration placed later would reset it to true after getBytes had cleared it.
    private static boolean encodedBytesOk = true;
    // Charset used to pre-encode every markup block; writeText sends those bytes only while the
    // response charset is one that hasEncodingChanged accepts.
    private static final java.lang.String originalEncoding = "ISO-8859-1";
    // Each _wl_blockN string is a fixed piece of page markup, and the matching _wl_blockNBytes
    // holds it pre-encoded. _jspService writes them in order with dynamic values in between, so a
    // block that ends mid-tag or mid-script, such as _wl_block4 or _wl_block18, must be followed
    // by exactly the value it expects.
    private static final java.lang.String _wl_block0 ="<!---- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- © Copyright Examplesoft Inc. 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n-->\n\n";
    private static final byte[] _wl_block0Bytes = getBytes(_wl_block0);
    private static final java.lang.String _wl_block1 ="\n";
    private static final byte[] _wl_block1Bytes = getBytes(_wl_block1);
    private static final java.lang.String _wl_block2 ="\n\n";
    private static final byte[] _wl_block2Bytes = getBytes(_wl_block2);
    private static final java.lang.String _wl_block3 ="\n\n\n";
    private static final byte[] _wl_block3Bytes = getBytes(_wl_block3);
    private static final java.lang.String _wl_block4 ="\n<html ";
    private static final byte[] _wl_block4Bytes = getBytes(_wl_block4);
    private static final java.lang.String _wl_block5 =" dir=\"RTL\" ";
    private static final byte[] _wl_block5Bytes = getBytes(_wl_block5);
    private static final java.lang.String _wl_block6 =">\n";
    private static final byte[] _wl_block6Bytes = getBytes(_wl_block6);
    private static final java.lang.String _wl_block7 ="<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n-->\n";
    private static final byte[] _wl_block7Bytes = getBytes(_wl_block7);
    private static final java.lang.String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] _wl_block8Bytes = getBytes(_wl_block8);
    private static final java.lang.String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] _wl_block9Bytes = getBytes(_wl_block9);
    // Blocks 10 and 11 enclose popupFontStyle inside a td tag built in a JavaScript string. The
    // script shows the selected option's text in a popup, first showing it hidden at zero size to
    // measure scrollWidth, then showing it at that width.
    private static final java.lang.String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] _wl_block10Bytes = getBytes(_wl_block10);
    private static final java.lang.String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] _wl_block11Bytes = getBytes(_wl_block11);
    private static final java.lang.String _wl_block12 ="\n\n<html ";
    private static final byte[] _wl_block12Bytes = getBytes(_wl_block12);
    private static final java.lang.String _wl_block13 =">\n<head>\n<title>";
    private static final byte[] _wl_block13Bytes = getBytes(_wl_block13);
    private static final java.lang.String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] _wl_block14Bytes = getBytes(_wl_block14);
    private static final java.lang.String _wl_block15 ="\">\n\n";
    private static final byte[] _wl_block15Bytes = getBytes(_wl_block15);
    private static final java.lang.String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] _wl_block16Bytes = getBytes(_wl_block16);
    private static final java.lang.String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] _wl_block17Bytes = getBytes(_wl_block17);
    // Blocks 18 through 28 make up the session-timeout script. Each break between them is filled
    // with the warning delay in milliseconds or the localized timeout message, in the same order
    // _jspService prints them.
    private static final java.lang.String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] _wl_block18Bytes = getBytes(_wl_block18);
    private static final java.lang.String _wl_block19 =")\n        {\n            if (window.confirm(\"";
    private static final byte[] _wl_block19Bytes = getBytes(_wl_block19);
    private static final java.lang.String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block20Bytes = getBytes(_wl_block20);
    private static final java.lang.String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block21Bytes = getBytes(_wl_block21);
    private static final java.lang.String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] _wl_block22Bytes = getBytes(_wl_block22);
    private static final java.lang.String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] _wl_block23Bytes = getBytes(_wl_block23);
    private static final java.lang.String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block24Bytes = getBytes(_wl_block24);
    private static final java.lang.String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block25Bytes = getBytes(_wl_block25);
    private static final java.lang.String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block26Bytes = getBytes(_wl_block26);
    private static final java.lang.String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block27Bytes = getBytes(_wl_block27);
    private static final java.lang.String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] _wl_block28Bytes = getBytes(_wl_block28);
    private static final java.lang.String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] _wl_block29Bytes = getBytes(_wl_block29);
    // Blocks 30 to 36 declare the bookmark variables, may add a link to the left frame's
    // LastVisitedModule, and set the parent document's path_of_active_page element to the
    // breadcrumb HTML.
    private static final java.lang.String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] _wl_block30Bytes = getBytes(_wl_block30);
    private static final java.lang.String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] _wl_block31Bytes = getBytes(_wl_block31);
    private static final java.lang.String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] _wl_block32Bytes = getBytes(_wl_block32);
    private static final java.lang.String _wl_block33 ="', '";
    private static final byte[] _wl_block33Bytes = getBytes(_wl_block33);
    private static final java.lang.String _wl_block34 ="');\n           }\n        }\n    }\n";
    private static final byte[] _wl_block34Bytes = getBytes(_wl_block34);
    private static final java.lang.String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] _wl_block35Bytes = getBytes(_wl_block35);
    private static final java.lang.String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] _wl_block36Bytes = getBytes(_wl_block36);
    // Blocks 37 to 41 define the SMARTRENDERER messages and the isBidiUser and ignoreLengthCheck
    // flags; each gap receives either a JavaScript-escaped message or a bare true/false literal.
    private static final java.lang.String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] _wl_block37Bytes = getBytes(_wl_block37);
    private static final java.lang.String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] _wl_block38Bytes = getBytes(_wl_block38);
    private static final java.lang.String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] _wl_block39Bytes = getBytes(_wl_block39);
    private static final java.lang.String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] _wl_block40Bytes = getBytes(_wl_block40);
    private static final java.lang.String _wl_block41 =";\n\n</script>\n";
    private static final byte[] _wl_block41Bytes = getBytes(_wl_block41);
    private static final java.lang.String _wl_block42 ="\n\n\n<!-- start footer -->\n\n";
    private static final byte[] _wl_block42Bytes = getBytes(_wl_block42);
    // Starts sPerformance with the client time elapsed since initialTime was set near the top of
    // the page; the server time is appended by a println written before _wl_block44.
    private static final java.lang.String _wl_block43 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] _wl_block43Bytes = getBytes(_wl_block43);
    private static final java.lang.String _wl_block44 ="\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] _wl_block44Bytes = getBytes(_wl_block44);
    private static final java.lang.String _wl_block45 ="\n\n</body>\n</html>\n";
    private static final byte[] _wl_block45Bytes = getBytes(_wl_block45);

    // Page id for this page, used for its title, URL, permission lookup, perf log labels, activity
    // logging and AustinPerformance.update.
    static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_MAIN;
    private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();


    // Walks from the given tag up through its parents, calling release on classic Tag handlers and
    // ignoring any exception they throw. SimpleTag handlers are only stepped over, and the walk
    // ends when the parent is null.
    private static void releaseTags(JspTag tag) {
        JspTag parent = null;
        while (tag != null) {
            if (tag instanceof Tag) {
               Tag t = (Tag) tag;
               parent = t.getParent();
                try {
                    t.release();
                } catch (Exception releaseException) {     
                }
                tag = parent;
            } else {
                SimpleTag simple = (SimpleTag) tag;
                parent = simple.getParent();
                tag = parent;
            }
        }
    }

    /* _isStale() is part of the weblogic.servlet.jsp.StaleIndicator interface */
    public boolean _isStale() {
        // Casts the servlet context to StaleChecker and delegates to _staticIsStale.
        return __admin_perf_main._staticIsStale(((StaleChecker)(this.getServletConfig().getServletContext())));
    }

    /* _staticIsStale() checks whether the page or any of its included files has changed. */
    public static boolean _staticIsStale(StaleChecker checker) {
        // Checks the page itself and then five included fragments, returning true at the first one
        // reported stale; false means none has changed.
        if (checker.isResourceStale("/ccd_perf/admin_perf_main.jsp", 1196979708000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        return false;
    }

    // Writes the pre-encoded bytes through ByteWriter when the encoding succeeded and the response
    // charset is still compatible; otherwise it prints the string and lets the writer encode it.
    private static void writeText(ServletResponse res, JspWriter out, String block, byte[] blockBytes) throws IOException{
	if (encodedBytesOk && !hasEncodingChanged(res)) {
	    ((ByteWriter) out).write(blockBytes, block);
	} else {
	    out.print(block);
	}    
    }

    // Returns false only for the four charset names listed, and true for any other name. A null
    // encoding also gives true, because equals on a null argument is false, so writeText falls
    // back to printing the string.
    private static boolean hasEncodingChanged(ServletResponse res) {
	String newEncoding = res.getCharacterEncoding();
	if ("ISO-8859-1".equals(newEncoding) || "Cp1252".equals(newEncoding)
	    || "ISO8859_1".equals(newEncoding) || "ASCII".equals(newEncoding)) {
	    return false;
	} else if ("ISO-8859-1".equals(newEncoding)) {
	    return false;
	}
	return true;
    }

    // Encodes a block in originalEncoding. On UnsupportedEncodingException it clears
    // encodedBytesOk and returns null; writeText checks the flag before using the array, so the
    // null is never written.
    private static byte[] getBytes(String s) {
	try {
	    return s.getBytes(originalEncoding);
	} catch (UnsupportedEncodingException ex) {
	    encodedBytesOk = false;
	}
	return null;
    }

    // Renders the whole page in one pass: login check, permission check, header, body sections,
    // timing footer, then transaction cleanup and an optional forward. Any Throwable not handled
    // inside falls to the outer catch.
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
    {
	    this.getServletConfig().getServletContext();
	    JspTag __jspTag = null;
	    Object page = this;
	    // Arguments are: no error page, needs a session, an 8192-character buffer, and auto-flush
	    // on. The buffer size matters later, because out.clear only discards output that has not
	    // yet been flushed.
	    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
	    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
	    JspWriter out = pageContext.getOut();
	    JspWriter _originalOut = out;
	    // getSession(true) creates a session if none exists, so the session is never null when it
	    // is locked below.
	    HttpSession session = request.getSession(true);
	    try {

	    writeText(response, out, _wl_block0, _wl_block0Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block2, _wl_block2Bytes);
	    HTTPUtils.setHttpServletResponseHeadersForHTML(response);
	    writeText(response, out, _wl_block2, _wl_block2Bytes);
	    writeText(response, out, _wl_block3, _wl_block3Bytes);

	      com.ibm.ccd.common.context.AustinContext ctx = null;

	      // Locking the session makes the read and the store one step, so two parallel first
	      // requests cannot each create and store their own context.
	      synchronized (session) {
		    ctx = (com.ibm.ccd.common.context.AustinContext)pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE);
		    if (ctx == null){ 
		    ctx = new com.ibm.ccd.common.context.AustinContext();
		    pageContext.setAttribute("ctx", ctx, pageContext.SESSION_SCOPE);
		    }
		}

	    writeText(response, out, _wl_block4, _wl_block4Bytes);
	     // For a bidi locale the html tag gets dir="RTL"; the same check runs again for the second
	     // html tag in the header.
	     if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
	    writeText(response, out, _wl_block5, _wl_block5Bytes);
	     } 
	    writeText(response, out, _wl_block6, _wl_block6Bytes);

		// All later parameter reads, the forward URL and BackLink go through this FuzaoRequest
		// wrapper, not the request the container passed in.
		request = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
		boolean showProfileFlag = true;

		// Initialize the context from the request when a trigo_login parameter is given
		String trigo_login = com.ibm.ccd.common.util.StringUtils.checkString(request.getParameter("trigo_login"), null);
	    // The context is initialized from the request only when trigo_login is present; the same
	    // value also decides below whether to remember this URL for after login.
	    if (null != trigo_login) {
		    ctx.initializeContextFromRequest(request);
        }
		
		// A context without a valid security login is sent to the login page. The requested URI
		// and query are kept as the forward URL only for the secure-invoker page or when
		// trigo_login was given; otherwise any stored URL is cleared.
		if (!ctx.getSecurityContext().isValid()) {
			if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login) {
				ctx.getGUIContext().setJSPForwardURL(request.getRequestURI() + "?" + request.getQueryString());
			} else {
				ctx.getGUIContext().setJSPForwardURL(null);
			}
		    String pageLogin = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
		    writeText(response, out, _wl_block1, _wl_block1Bytes);
		    // Discards the markup buffered so far so that the forward starts with an empty
		    // response; this needs the output not to have been flushed yet.
		    out.clear();
		    	String[][] forward_params = new String[0][];
		    	if (forward_params == null || forward_params.length == 0)
		    	{
		    		pageContext.forward(pageLogin);
		    	} else {
					String enc = request.getCharacterEncoding();
					if (enc == null)
					    enc = "ISO-8859-1"; // Default if not set
					pageContext.forward(HttpParsing.makeURI(pageLogin, forward_params, enc));
				}
		    // The return happens before registerJSP and the perf log begin, so the finally block
		    // that unregisters the thread and ends the perf log does not run on this path.
		    return;
		}

		try{	
		    // Registration is paired with FuzaoThread.unregisterThread in the finally block, which
		    // runs whether the body succeeds or throws.
		    com.ibm.ccd.common.util.FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
		    ctx.getPerfLog().reset();
		    // Opens the outermost perf section; the finally block ends it under the same "Page::"
		    // label just before dump, so both labels must stay identical.
		    ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

		 // The permission checked is the page id with "__view" appended, looked up as an
		 // object-action id.
		 int objActId = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
		 boolean securityCheck = ctx.getSecurityContext().hasAccess(objActId);
		 
		 // Access is granted regardless of the check when the action name is exactly
		 // PAGE_OBJ_TRIGO_ENTERPRISE__view or ends in PANE__view or SERVER__view.
		 if ("PAGE_OBJ_TRIGO_ENTERPRISE__view".equals(com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objActId))
			 || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objActId).endsWith("PANE__view")
			 || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objActId).endsWith("SERVER__view"))	 	
		     	securityCheck = true;		
			
		// Access is invalid only when the check failed and subMenu is none of the exempt pages
		// (no-privilege, sign-out, effective company, renderer, workflow step).
		boolean accessInvalid = ( (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE) && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT) &&
					(securityCheck == false) && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && (subMenu!= com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER) && (subMenu!= com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT) );

		// A page flagged as Austin-only is also refused for a context whose isAustin is false.
		boolean austinOnlyCheck = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());

		// Pages whose id starts with "HELP_" are never marked invalid; for example "HELP_X" gives
		// indexOf 0 and passes, while "X_HELP_Y" gives 2 and can be marked. The flag is read and
		// reset when the body is written.
		if ((accessInvalid || austinOnlyCheck) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0)) {
		       ctx.setValid(false);
	    }

		ctx.getGUIContext().setCurrentSubMenu(subMenu);

		int companyId = ctx.getCompanyId();

	  writeText(response, out, _wl_block2, _wl_block2Bytes);
	  writeText(response, out, _wl_block1, _wl_block1Bytes);
	  writeText(response, out, _wl_block1, _wl_block1Bytes);
	  writeText(response, out, _wl_block7, _wl_block7Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block8, _wl_block8Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	  String popupFontStyle = "";
			

	      // When the GB18030_enabled setting is "on", the popup cell gets a font-family style;
	      // with the default "off", popupFontStyle stays empty.
	      String fontType = Configuration.getValue("GB18030_enabled", "off");
	      if (fontType.equals("on")){
	        popupFontStyle = "style=\"font-family:宋体-18030\"";
	      }
	      

	    writeText(response, out, _wl_block9, _wl_block9Bytes);
	    writeText(response, out, _wl_block10, _wl_block10Bytes);
	    out.print( popupFontStyle );
	    writeText(response, out, _wl_block11, _wl_block11Bytes);

	// Server-side timing starts here and stops just before the footer, so it covers the header and
	// body but not the finally cleanup.
	AustinTimer timer = new AustinTimer();


	//Locale param passed
					String localeStr = request.getParameter("locale");
					// A locale parameter such as "fr_CA" gives language "fr", country "CA" and
					// variant "". StringTokenizer skips empty tokens, so "_US" yields only "US",
					// which becomes the language. Null, empty and the text "null" leave the locale
					// unchanged.
					if (null != localeStr && !localeStr.equals("") && !localeStr.equals("null")){
						String country = "", language = "", variant = "";
						StringTokenizer tokenizer = new StringTokenizer(localeStr, "_");
						if (tokenizer.hasMoreTokens()) {
							language = tokenizer.nextToken();
							if (tokenizer.hasMoreTokens()) {
								country = tokenizer.nextToken();
								if (tokenizer.hasMoreTokens())
									variant = tokenizer.nextToken();
							}
						}
						ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
					}

		// Only bit 0 of the log flag is tested: a flag of 3 logs the visit and a flag of 2 does
		// not.
		if(1 == (ctx.getSecurityContext().getLogFlag() & 1)) {
		    int userId = ctx.getSecurityContext().getUserId();
		    // Austin contexts log against the context's company id; all others log against the
		    // security context's company id.
		    int db_companyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
		    GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, db_companyId, subMenu, new java.util.Date()));

		}

		ctx.getLocalContext().setPage(subMenu);

		// Header timing is ended right after the hidden inputs, where body timing begins.
		ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu));

		    // A display_look parameter rebuilds the look before the stylesheet and look-based
		    // paragraphs are written.
		    if (null!= request.getParameter("display_look")) 
			ctx.getGUIContext().buildLook(request.getParameter("display_look"));

	    writeText(response, out, _wl_block12, _wl_block12Bytes);
	     if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
	    writeText(response, out, _wl_block5, _wl_block5Bytes);
	     } 
	    writeText(response, out, _wl_block13, _wl_block13Bytes);
	    out.print( com.ibm.ccd.common.menu.Tools.displayTitle(ctx,subMenu) );
	    writeText(response, out, _wl_block14, _wl_block14Bytes);
	    out.print( com.ibm.ccd.common.util.Const.CHARSET_VALUE );
	    writeText(response, out, _wl_block15, _wl_block15Bytes);
	    out.print(  UtilBean.getHeadFont()  );
	    writeText(response, out, _wl_block16, _wl_block16Bytes);
	    writeText(response, out, _wl_block17, _wl_block17Bytes);
	    writeText(response, out, _wl_block2, _wl_block2Bytes);
	out.print(	ctx.getGUIContext().getLook().getStyleSheet() );
	    writeText(response, out, _wl_block2, _wl_block2Bytes);
	out.print( UtilBean.getAppFont(ctx) );
	    writeText(response, out, _wl_block2, _wl_block2Bytes);

		// The session timeout warning is shown a sixth of the inactive interval before expiry
		int maxInactiveInt = com.ibm.ccd.common.util.StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 30*60); 
		// With the default of 30*60 = 1800 seconds, preWarningTime is 300, the scripts wait
		// (1800-300)*1000 = 1500000 ms, and the message shows 300/60 = 5 minutes. Integer division
		// truncates, so 100 seconds gives 16 and a message of 0 minutes.
		int preWarningTime = maxInactiveInt/6;

	    writeText(response, out, _wl_block18, _wl_block18Bytes);
	    out.print(  (maxInactiveInt-preWarningTime)*1000 );
	    writeText(response, out, _wl_block19, _wl_block19Bytes);
	    // The timeout message takes the warning period in whole minutes as its only argument.
	    out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(preWarningTime/60)+""}) );
	    writeText(response, out, _wl_block20, _wl_block20Bytes);
	    out.print(  (maxInactiveInt-preWarningTime)*1000 );
	    writeText(response, out, _wl_block21, _wl_block21Bytes);
	    out.print(  (maxInactiveInt-preWarningTime)*1000 );
	    writeText(response, out, _wl_block22, _wl_block22Bytes);
	    out.print(  (maxInactiveInt-preWarningTime)*1000 );
	    writeText(response, out, _wl_block23, _wl_block23Bytes);
	    out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(preWarningTime/60)+""}) );
	    writeText(response, out, _wl_block24, _wl_block24Bytes);
	    out.print(  (maxInactiveInt-preWarningTime)*1000 );
	    writeText(response, out, _wl_block25, _wl_block25Bytes);
	    out.print(  (maxInactiveInt-preWarningTime)*1000 );
	    writeText(response, out, _wl_block26, _wl_block26Bytes);
	    out.print(  (maxInactiveInt-preWarningTime)*1000 );
	    writeText(response, out, _wl_block27, _wl_block27Bytes);
	    out.print(  (maxInactiveInt-preWarningTime)*1000 );
	    writeText(response, out, _wl_block28, _wl_block28Bytes);
	    out.print(	UtilBean.getToolbarPos(ctx) );
	    writeText(response, out, _wl_block29, _wl_block29Bytes);

		// sbB collects the breadcrumb cells from the current page up to the root, and sbA wraps
		// them in a one-row table.
		StringBuffer sbA = new StringBuffer();
		StringBuffer sbB = new StringBuffer();
		com.ibm.ccd.common.menu.TopMenu2 menu = ctx.getMenu(subMenu);

		// The separator image between breadcrumb cells comes from the color scheme of the current
		// page's menu.
		com.ibm.ccd.common.menu.interfaces.IColorScheme cs = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

		sbA.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

		// The current page's cell is plain bold text with no link and takes the remaining width.
		sbB.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
		sbB.append("<b><font color='#111111'>");
		sbB.append(menu.getMainPageName(ctx));
		sbB.append("</font></b></td>");

		// Each parent's cell is put in front of the cells built so far. For a chain C under B
		// under A, this gives link(B), separator, C and then link(A), separator, link(B),
		// separator, C, so the root comes first.
		while(menu.getParentMenu() != null) {
			menu = menu.getParentMenu();
			// The root menu shows its own name; every other level shows its main page name.
			String menuName = (null == menu.getParentMenu())?menu.getName():menu.getMainPageName(ctx);

			StringBuffer tmp = sbB;
			sbB = new StringBuffer();
			sbB.append("<td valign='middle' nowrap style='font-size:7pt'>");
			sbB.append("<a target=rightframe href='");
			sbB.append(ctx.getPageURL(menu.getMainPageId()));
			sbB.append("'>");
			sbB.append("<b><font color='#111111'>");
			sbB.append(menuName);
			sbB.append("</font></b></a></td>");
			sbB.append("<td valign='middle'>"+cs.getSeparatorImgTag(ctx)+"</td>");
			sbB.append(tmp);
		}

		sbA.append(sbB);
		sbA.append("</tr></table>");
		String topMenu = sbA.toString();

	    writeText(response, out, _wl_block30, _wl_block30Bytes);

			// The bookmark script is written only for pages flagged addable or bookmarkable, with
			// the page id as submenu id and a popup-menu link to the page URL.
			if((ctx.getPageAddFlag(subMenu)) || (ctx.getPageBookmarkableFlag(subMenu))) {
				String url = ctx.getPageURL(subMenu);
				String strHTML = "<a class=popupMenu target=rightframe href=\"" + url + "\">"
					+ "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
					+ ctx.getPageTitle(subMenu)
					+ "</td></a>";
	    writeText(response, out, _wl_block31, _wl_block31Bytes);
	    out.print( ctx.getPageId(subMenu) );
	    writeText(response, out, _wl_block32, _wl_block32Bytes);
	    out.print(	subMenu );
	    writeText(response, out, _wl_block33, _wl_block33Bytes);
	    // The link HTML goes inside a quoted JavaScript string, so it is escaped for JavaScript
	    // first.
	    out.print(	com.ibm.ccd.common.util.StringUtils.escapeForJS(strHTML) );
	    writeText(response, out, _wl_block34, _wl_block34Bytes);

			}

	    writeText(response, out, _wl_block35, _wl_block35Bytes);
	    out.print( topMenu );
	    writeText(response, out, _wl_block36, _wl_block36Bytes);
		// Hidden fields carry the numeric page id and its string id.
		out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
		out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");
		ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));
		ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));
		// An invalid context gets a warning paragraph instead of the body. The flag is then set
		// back to true, because ctx lives in the session and would otherwise block the next page
		// too.
		if(!ctx.isValid()){
			out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
			out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
			out.println(ctx.getGUIContext().getLook().endParagraph());
			ctx.setValid(true);
		}else{

	    writeText(response, out, _wl_block37, _wl_block37Bytes);
	    out.print(	StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
	    writeText(response, out, _wl_block38, _wl_block38Bytes);
	    out.print(	StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
	    writeText(response, out, _wl_block39, _wl_block39Bytes);
	    // Writes a bare JavaScript boolean literal, not a quoted string.
	    out.print( com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())? "true":"false" );
	    writeText(response, out, _wl_block40, _wl_block40Bytes);
	    // The flag is true only when the default locale constant is exactly "ja_JP".
	    out.print( Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false" );
	    writeText(response, out, _wl_block41, _wl_block41Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);

	// Built from the wrapped request; its table is written after the tool sections.
	BackLink link = new BackLink(request);
	
	    writeText(response, out, _wl_block1, _wl_block1Bytes);

		// Each of the four tool sections (profile, performance info, database performance info,
		// spec cache) appears only if the user has that page's view permission, and shows its
		// title paragraph and description.
		if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_ADM_PERF_PROFILE__view)) {
		    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    out.print( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_ADM_PERF_PROFILE, ctx.getPageTitle(ResourceList.PAGE_OBJ_ADM_PERF_PROFILE), ResourceList.PAGE_OBJ_ADM_PERF_PROFILE, request) );
	    out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_ADM_PERF_PROFILE) );
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    out.print( ctx.getGUIContext().getLook().endParagraph() );
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
		}
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
		if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_ADM_PERF_INFO__view)) {
		    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    out.print( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_ADM_PERF_INFO, ctx.getPageTitle(ResourceList.PAGE_OBJ_ADM_PERF_INFO), ResourceList.PAGE_OBJ_ADM_PERF_INFO, request) );
	    out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_ADM_PERF_INFO) );
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    out.print( ctx.getGUIContext().getLook().endParagraph() );
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
		}
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
		if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_ADM_DB_PERF_INFO__view)) {
		    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    out.print( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_ADM_DB_PERF_INFO, ctx.getPageTitle(ResourceList.PAGE_OBJ_ADM_DB_PERF_INFO), ResourceList.PAGE_OBJ_ADM_DB_PERF_INFO, request) );
	    out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_ADM_DB_PERF_INFO) );
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    out.print( ctx.getGUIContext().getLook().endParagraph() );
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
		}
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
        if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_SPEC_CACHE__view)) {
			    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    out.print( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_SPEC_CACHE, ctx.getPageTitle(ResourceList.PAGE_OBJ_SPEC_CACHE), ResourceList.PAGE_OBJ_SPEC_CACHE, request) );
	    out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_SPEC_CACHE ) );
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    out.print( ctx.getGUIContext().getLook().endParagraph() );
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
		}
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    // The back table follows the sections, whatever permissions the user has.
	    out.print( link.displayBackTable(ctx) );
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block42, _wl_block42Bytes);
		}
	  // Body timing ends here for both branches, so every begin has a matching end.
	  ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu));
	    writeText(response, out, _wl_block43, _wl_block43Bytes);
		// Timing and statistics errors are only printed, so the footer still completes.
		try {
			timer.stop();
			// Appends the server time to the sPerformance script variable begun by _wl_block43.
			out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
			// Records this request's server time for subMenu.
			AustinPerformance.update(subMenu, timer.getDiff());
		} catch (Throwable t) {
			t.printStackTrace();
		}
	    writeText(response, out, _wl_block44, _wl_block44Bytes);
		// The bottom row comes from the current look and is written before the closing body and
		// html tags.
		out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
	    writeText(response, out, _wl_block45, _wl_block45Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block2, _wl_block2Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
			}catch(Throwable t){
				// Reads the user's locale setting, using "" when checkString finds none, so that
				// the error page opens in that locale.
				String loc = com.ibm.ccd.common.util.StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
				// By default the error output is a script that sends the top window to the static
				// error page.
				String _error="<script language=\"JavaScript\">\ntop.document.location.href = \""+Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+loc+"\"\n"+"</script>\n";
                                try{
					// AustinException instances are not logged here; any other Throwable is logged
					// with its stack trace.
					if (!(t instanceof AustinException)) {
						Logger.getLogger("jsp.footer").error("Not an AustinException", t);
					}
					String error_visible = Configuration.getValue("exception_visible", "");
					// The stack trace is shown only when exception_visible is exactly "true" and
					// the context is an Austin one.
					boolean err = "true".equals(error_visible) && ctx.isAustin();
						// Show the stack trace instead of redirecting to the error page
						if(err){
							// Captures the stack trace as text, which showError then turns into
							// the page's error markup.
							CharArrayWriter _output = new CharArrayWriter(1000);
							PrintWriter _pw = new PrintWriter(_output);
							t.printStackTrace(_pw);
							_error=UtilBean.showError(ctx, _output.toString());
							 _pw.close();
						}								
				       	}
				catch(Throwable ee){
				}
				finally{
					// Printed in finally, so either the redirect script or the trace page is
					// written even if logging or trace formatting throws.
					out.println(_error);
				}
	        }finally{
	     	// Runs after both success and failure: it closes the perf log, saves the profile, and
	     	// ends the database work.
	     	try {
				// The DB context is cleaned before the profile is written, so the dump runs in a
				// fresh transaction.
				ctx.getDBContext().cleanUp();
				ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
				ctx.getDBContext().useTransaction();
			 	// dump returns the id of the stored profile, which the popup link below uses.
			 	int perf_id = ctx.getPerfLog().dump();
				try {
					// The profile link appears only when the session holds PERF_POPUP; a failure
					// building it is logged and does not stop the commit.
					if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && showProfileFlag) {
						String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+perf_id;
						String swhml = "onClick=\"openTrigoPopupWin('"+url+"'); return false;\"";
						String mesg = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", swhml, false, null);
						mesg = "Profile info for "+perf_id+" ready at "+mesg;
						out.println(UtilBean.showResult(ctx, mesg));
					} 
		     	} catch (Throwable t) {
			       	Logger.getLogger("jsp.footer").error("Could not display popup", t);
	        	}
				// Commits the profile write; any Throwable in this block rolls back instead.
				ctx.getDBContext().commit();
			} catch (Throwable t) {
				ctx.getDBContext().rollback();
				t.printStackTrace();
						Logger.getLogger("jsp.footer").error("Performance: rollback", t);
			} finally {
							// Cleans the DB context again whether the commit or the rollback ran.
							ctx.getDBContext().cleanUp();
	        			}												        		
	        			// Unregisters the thread after the DB work, matching registerJSP at the
	        			// start of the body.
	        			FuzaoThread.unregisterThread();
		          }

	      // A forward URL left in the GUI context, set during this request or an earlier one,
	      // replaces everything written so far with a forward.
	      if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()){
		  StringBuffer jspForwardParamBuffer = new StringBuffer("");
		  HashMap hmParamValPair = ctx.getGUIContext().getJSPForwardParams();
		  // Parameters become a query string: {a=1, b=2} gives "?a=1&b=2". HashMap order decides
		  // which pair comes first.
		  if(null != hmParamValPair && hmParamValPair.size() > 0){
		      int loopCounter = 0;
		      Iterator iter = hmParamValPair.entrySet().iterator();
		      while (iter.hasNext()) {
			  Map.Entry pair = (Map.Entry) iter.next();
			  String key = (String) pair.getKey();
			  String val = (String) pair.getValue();
			  if (loopCounter == 0)
			      jspForwardParamBuffer.append("?" + key + "="+ val + "");
			  else
			      jspForwardParamBuffer.append("&" + key + "="+ val + "");
			  loopCounter++;
		      }//end while
		  }

		  // The query text is encoded as UTF-8 and its bytes are read back as ISO8859-1, one
		  // character per byte, so "é" becomes two characters.
		  String forward_url = ctx.getGUIContext().getJSPForwardURL()+new String(jspForwardParamBuffer.toString().getBytes("UTF-8"), "ISO8859-1");
		  // The URL is cleared before forwarding because ctx is session-scoped and would otherwise
		  // forward again on the next page.
		  ctx.getGUIContext().setJSPForwardURL(null);
		  // Like the login forward, this needs the buffered output not to have been flushed yet.
		  out.clear();
		  pageContext.forward(forward_url);
		  return;
	      }
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	    writeText(response, out, _wl_block1, _wl_block1Bytes);
	} catch(Throwable Throwable) { 
		// SkipPageException is ignored on purpose; any other Throwable goes to the container's
		// page exception handling.
		if(!(Throwable instanceof SkipPageException)) {
		     while(out != null && out != _originalOut) out = pageContext.popBody();
                     releaseTags(__jspTag);
		     // Hands the Throwable to the page context, which applies the container's error
		     // handling.
		     pageContext.handlePageException(Throwable);
		}
	}
     }
}
