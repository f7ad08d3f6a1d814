/*
 * Renders the spec map parent page for a servlet container. It takes the AustinContext from
 * session scope and forwards any request whose security context is not valid to the login page.
 * Otherwise it checks view privilege, then writes the header, a breadcrumb trail, a
 * session-timeout warning script and, for permitted users, links to the mapping console and spec
 * map pages, followed by a footer. Static HTML sits in paired string and ISO-8859-1 byte constants
 * that _writeText emits. The session's AustinContext carries state through every step: its valid
 * flag picks the body or a privilege warning, its perf log times page, header and body, and its DB
 * context is committed or rolled back in the inner finally before any pending forward runs.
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
 * Page servlet whose only request entry point is _jspService; the static members supply the HTML
 * fragments, byte encoding and staleness checks that method relies on.
 */
public final class __spec_map_parent
    extends JspBase
    implements StaleIndicator {
    // must be initialized before the block bytes below, which may clear it
    private static boolean _WL_ENCODED_BYTES_OK = true;

    /**
     * Single charset used twice: to pre-encode every _wl_block constant in _getBytes and to
     * compare against the response charset in _hasEncodingChanged. The header set in _jspService
     * names the same charset, so the pre-encoded bytes match what the browser is told to expect.
     */
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

    /**
     * Page identifier that keys every per-page lookup on the context: URL, page id, title, menu,
     * add, bookmark and Austin-only flags, activity log record and performance statistics. It is
     * also compared against the special pages that skip the privilege check.
     */
    static int             subMenu      = ResourceList.PAGE_OBJ_SPEC_MAP_PARENT;

    private static JspFunctionMapper _jspx_fnmap    = JspFunctionMapper
                                                        .getInstance();

    /**
     * Walks from the innermost open tag out through its parents. Classic Tag instances are
     * released and any exception from release is swallowed so the walk reaches the outermost tag.
     * SimpleTag instances are only stepped over, since they have no release method. A null
     * argument makes the loop do nothing, which is the case for every call in this class because
     * __jsp_tag_stack is never assigned.
     */
    private static void _releaseTags(JspTag t)
    {
        while (t != null)
        {
            Object obj = t;

            if (obj instanceof Tag)
            {
                Tag tag = (Tag) obj;

                // The parent is read before release() is called, because release may reset the
                // tag's state, including its parent link.
                t = tag.getParent();

                try
                {
                    tag.release();
                }
                catch (Exception e)
                {
                }
            }
            else
            {
                SimpleTag stag = (SimpleTag) obj;

                t = stag.getParent();
            }
        }
    }

    /**
     * Lets the container ask whether this page must be rebuilt. It passes the servlet context,
     * cast to StaleChecker, to the static check.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as the page itself or any of its five included fragments is reported
     * stale by the checker, and false only when all six are current. The checks run in a fixed
     * order and stop at the first stale resource.
     */
    public static boolean _staticIsStale(StaleChecker sc) {
        if (sc.isResourceStale("/ccd_content/spec_map_parent.jsp",
                               1196979708000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sc.isResourceStale("//utils/login_footer.jsp.include",
                               1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sc.isResourceStale("//utils/header.jsp.include",
                               1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sc.isResourceStale("//utils/footer.jsp.include",
                               1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sc.isResourceStale("//utils/menus.jsp.include",
                               1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sc.isResourceStale("//utils/login.jsp.include",
                               1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return false;
    }


    /**
     * Each _wl_blockN string is paired with a _wl_blockNBytes array built once at class
     * initialisation. _writeText receives both and picks one at write time. This first block is an
     * HTML comment, so it reaches the client but is not rendered.
     */
    private static final String _wl_block0 ="<!---- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Example Corp 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Example Corp\n-->\n\n";
    private static final byte[] _wl_block0Bytes = _getBytes( _wl_block0 );

    private static final String _wl_block1 ="\n";
    private static final byte[] _wl_block1Bytes = _getBytes( _wl_block1 );

    private static final String _wl_block2 ="\n\n";
    private static final byte[] _wl_block2Bytes = _getBytes( _wl_block2 );

    private static final String _wl_block3 ="\n\n\n";
    private static final byte[] _wl_block3Bytes = _getBytes( _wl_block3 );

    private static final String _wl_block4 ="\n<html ";
    private static final byte[] _wl_block4Bytes = _getBytes( _wl_block4 );

    /**
     * Inserted inside the opening html tag only when the user's locale is a bidi region, which
     * turns the page direction right to left.
     */
    private static final String _wl_block5 =" dir=\"RTL\" ";
    private static final byte[] _wl_block5Bytes = _getBytes( _wl_block5 );

    private static final String _wl_block6 =">\n";
    private static final byte[] _wl_block6Bytes = _getBytes( _wl_block6 );

    private static final String _wl_block7 ="<!-- \n-- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp\n-->\n";
    private static final byte[] _wl_block7Bytes = _getBytes( _wl_block7 );

    private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] _wl_block8Bytes = _getBytes( _wl_block8 );

    private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] _wl_block9Bytes = _getBytes( _wl_block9 );

    /**
     * Opens the client-side show(obj) function. The optional GB18030 font style is printed between
     * this block and the next, so it lands inside the td tag of the popup markup.
     */
    private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] _wl_block10Bytes = _getBytes( _wl_block10 );

    /**
     * Closes the popup script. The popup is shown once off screen to measure scrollWidth, hidden,
     * then shown again at the mouse offset with that width.
     */
    private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] _wl_block11Bytes = _getBytes( _wl_block11 );

    private static final String _wl_block12 ="\n\n<html ";
    private static final byte[] _wl_block12Bytes = _getBytes( _wl_block12 );

    private static final String _wl_block13 =">\n<head>\n<title>";
    private static final byte[] _wl_block13Bytes = _getBytes( _wl_block13 );

    private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] _wl_block14Bytes = _getBytes( _wl_block14 );

    private static final String _wl_block15 ="\">\n\n";
    private static final byte[] _wl_block15Bytes = _getBytes( _wl_block15 );

    private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] _wl_block16Bytes = _getBytes( _wl_block16 );

    private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] _wl_block17Bytes = _getBytes( _wl_block17 );

    /**
     * Start of the session-expiry warning script. The blocks from here through _wl_block28 are
     * joined by millisecond delays and a localized message printed in _jspService. Each split
     * point is where a computed value is inserted, so a block's text must not be moved across
     * those boundaries.
     */
    private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] _wl_block18Bytes = _getBytes( _wl_block18 );

    private static final String _wl_block19 =")\n        {\n            if (window.confirm(\"";
    private static final byte[] _wl_block19Bytes = _getBytes( _wl_block19 );

    private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block20Bytes = _getBytes( _wl_block20 );

    private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block21Bytes = _getBytes( _wl_block21 );

    private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] _wl_block22Bytes = _getBytes( _wl_block22 );

    /**
     * Popup variant for non-IE4 browsers: it opens a small window, writes a form and a confirm
     * into it, and submits the form to keep the session alive if the user agrees.
     */
    private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] _wl_block23Bytes = _getBytes( _wl_block23 );

    private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block24Bytes = _getBytes( _wl_block24 );

    private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block25Bytes = _getBytes( _wl_block25 );

    private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block26Bytes = _getBytes( _wl_block26 );

    private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block27Bytes = _getBytes( _wl_block27 );

    private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] _wl_block28Bytes = _getBytes( _wl_block28 );

    private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] _wl_block29Bytes = _getBytes( _wl_block29 );

    private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] _wl_block30Bytes = _getBytes( _wl_block30 );

    private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] _wl_block31Bytes = _getBytes( _wl_block31 );

    /**
     * Bookmark script: it finds the left frame two frames deep under top and, if LastVisitedModule
     * exists there, calls addLink with the numeric page id and the escaped bookmark link printed
     * between this block and the next ones.
     */
    private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] _wl_block32Bytes = _getBytes( _wl_block32 );

    private static final String _wl_block33 ="', '";
    private static final byte[] _wl_block33Bytes = _getBytes( _wl_block33 );

    private static final String _wl_block34 ="');\n           }\n        }\n    }\n";
    private static final byte[] _wl_block34Bytes = _getBytes( _wl_block34 );

    /**
     * Writes the breadcrumb HTML into the parent document's path_of_active_page element, if that
     * element exists. The HTML is printed between this block and _wl_block36 inside a
     * double-quoted JavaScript string.
     */
    private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] _wl_block35Bytes = _getBytes( _wl_block35 );

    private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] _wl_block36Bytes = _getBytes( _wl_block36 );

    /**
     * Defines the smartrenderer object holding two localized, JS-escaped messages, and the
     * isBidiUser and ignoreLengthCheck flags. The values are printed between this block and
     * _wl_block41.
     */
    private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] _wl_block37Bytes = _getBytes( _wl_block37 );

    private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] _wl_block38Bytes = _getBytes( _wl_block38 );

    private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] _wl_block39Bytes = _getBytes( _wl_block39 );

    private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] _wl_block40Bytes = _getBytes( _wl_block40 );

    private static final String _wl_block41 =";\n\n</script>\n";
    private static final byte[] _wl_block41Bytes = _getBytes( _wl_block41 );

    private static final String _wl_block42 ="\n\n\n<!-- start footer -->\n\n";
    private static final byte[] _wl_block42Bytes = _getBytes( _wl_block42 );

    private static final String _wl_block43 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] _wl_block43Bytes = _getBytes( _wl_block43 );

    private static final String _wl_block44 ="\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] _wl_block44Bytes = _getBytes( _wl_block44 );

    private static final String _wl_block45 ="\n\n</body>\n</html>\n";
    private static final byte[] _wl_block45Bytes = _getBytes( _wl_block45 );


    /**
     * Writes one static fragment. The pre-encoded bytes are used only when all fragments encoded
     * correctly and the response charset is one whose bytes match the pre-encoding; otherwise the
     * string is printed so the writer encodes it in the response charset. The cast to ByteWriter
     * assumes the container's JspWriter implements that interface.
     */
    private static final void _writeText(ServletResponse resp, JspWriter out, String text, byte[] wl_encoded)
	throws IOException {
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(resp))
	    ((ByteWriter) out).write(wl_encoded, text);
	else
	    out.print(text);
    }

    /**
     * Reports false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for any other value. For
     * example, a response set to UTF-8 returns true, so _writeText falls back to printing strings.
     */
    private static boolean _hasEncodingChanged(ServletResponse resp) {
	 String charset = resp.getCharacterEncoding();
	 if (_WL_ORIGINAL_ENCODING.equals(charset) || "Cp1252".equals(charset) || "ISO8859_1".equals(charset) || "ASCII".equals(charset))
		 return false;
	 else if (_WL_ORIGINAL_ENCODING.equals(charset))
	        return false;
		else 
	    	return true;
    }

    /**
     * Encodes a fragment in the original charset. If the charset is unsupported, it clears
     * _WL_ENCODED_BYTES_OK and returns null. Because that flag is set to true before the first
     * block is encoded, one failure keeps _writeText on the string path for every block, so a null
     * array is never written.
     */
    private static final byte[] _getBytes(String s) {
        try {
            return s.getBytes(_WL_ORIGINAL_ENCODING);
        }
        catch (UnsupportedEncodingException uee) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }
    @SuppressWarnings("unchecked")
    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
        throws IOException, ServletException {
        getServletConfig().getServletContext();
        JspTag __jsp_tag_stack = null;
        // Gets the page context with a session and an 8192-character buffer that flushes
        // automatically when full. The buffer size matters, because the forwards later in this
        // method clear the buffer and need the response not yet committed.
        PageContext     pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Declares ISO-8859-1, the same charset as the pre-encoded fragments. With this header,
        // _hasEncodingChanged normally reports false and the byte path is used.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter       out = pageContext.getOut();
        JspWriter       _jspx_out = out;
        // Creates the session if it does not exist yet, so the context lookup below always has a
        // session to read from and to store into.
        HttpSession    session = request.getSession(true);
        try {
_writeText(response, _jspx_out, _wl_block0, _wl_block0Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block2, _wl_block2Bytes);
HTTPUtils.setHttpServletResponseHeadersForHTML(response); 
_writeText(response, _jspx_out, _wl_block2, _wl_block2Bytes);
_writeText(response, _jspx_out, _wl_block3, _wl_block3Bytes);

    AustinContext _austinCtx = null;
    // Locking on the session makes the read and the creation of the context happen as one step, so
    // two concurrent requests in one session cannot each create and store their own AustinContext.
    synchronized (session)
    {
        _austinCtx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
        if (_austinCtx == null)
        {
            _austinCtx = new AustinContext();
            pageContext.setAttribute("ctx", _austinCtx, PageContext.SESSION_SCOPE);
        }
    }

_writeText(response, _jspx_out, _wl_block4, _wl_block4Bytes);
// Same bidi test as further down: for right-to-left locales, dir="RTL" is written into the html
// tag.
if (LocaleUtils.isBidiRegion(_austinCtx.getLocaleContext().getLocale()))
      { 
_writeText(response, _jspx_out, _wl_block5, _wl_block5Bytes);
       }
_writeText(response, _jspx_out, _wl_block6, _wl_block6Bytes);
// From here on, every request parameter, URI and encoding is read through this wrapper rather than
// the raw request, including the wrapper passed to BackLink and startParagraph.
HttpServletRequest _req  = new FuzaoRequest(request);

                        //Perf popup
                        boolean _bPerfPopup = true;
                        // A trigo_login parameter marks a login submission. The context is then
                        // initialised from the request before validity is checked, so a correct
                        // login passes straight through.
                        String  _sLogin = StringUtils.checkString(_req.getParameter("trigo_login"), null);
                        if (null != _sLogin)
                        {
                            _austinCtx.initializeContextFromRequest(_req);
                        }
                        // Check if we have a valid context...
                        if (!_austinCtx.getSecurityContext().isValid())
                        {
                            String _sURI = null;
                            // Forward to the originally requested URI only
                            // if this is a secure invoker request or user just logged on.
                            if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != _sLogin)
                            {
                                _sURI = _req.getRequestURI() + "?" + _req.getQueryString();
                            }
                            _austinCtx.getGUIContext().setJSPForwardURL(_sURI);

_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
 // Discards everything buffered so far. A forward needs an uncommitted response, and the header
 // fragments written above would otherwise remain in the buffer.
 out.clear();

                            String _sURL = Tools.getURL(_austinCtx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                            String _parms[][] = new String[0][0];

                            // Charset used to encode forward parameters. It falls back to
                            // ISO-8859-1 when the request declares none.
                            String _sEncoding = _req.getCharacterEncoding();
                            if (null == _sEncoding)
                            {
                               _sEncoding = "ISO-8859-1";
                            }

                            // With no parameters, the login URL is forwarded to as it is;
                            // otherwise HttpParsing.makeURI appends them, encoded in _sEncoding.
                            if (_parms.length == 0)
                            {
                                pageContext.forward(_sURL);
                            }
                            else
                            {
                                pageContext.forward(HttpParsing.makeURI(_sURL, _parms, _sEncoding));
                            }
                            // This return comes before the inner try, so its finally block (DB
                            // cleanup, perf dump, thread unregistration) does not run on the login
                            // path, and neither does registerJSP.
                            return; // Exit this page immediately
                        }

    try
    {
        // Paired with FuzaoThread.unregisterThread in the inner finally, which runs on every exit
        // from this try, whether normal or by exception.
        FuzaoThread.registerJSP(_austinCtx.getPageURL(subMenu));

        // Start Performance timer
        _austinCtx.getPerfLog().reset();
        // Starts the outermost perf bracket. It is ended in the inner finally, after the header
        // and body brackets have been closed.
        _austinCtx.getPerfLog().begin("Page::" + _austinCtx.getPageURL(subMenu));

        // Setup web action information
        int     _objectActionID   = ObjectActionInfo.getObjectActionId(_austinCtx.getPageId(subMenu) + "__view");
        boolean _myPrivilege      = _austinCtx.getSecurityContext().hasAccess(_objectActionID);
        if (ObjectActionInfo.getObjectActionName(_objectActionID).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
            || ObjectActionInfo.getObjectActionName(_objectActionID).endsWith("PANE__view")
            || ObjectActionInfo.getObjectActionName(_objectActionID).endsWith("SERVER__view")) 
        {
            _myPrivilege = true;
        }

        // Check for privileges
        boolean _bPageActionDenied = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
                                  && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
                                  && !_myPrivilege
                                  && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
                                  && subMenu != ResourceList.PAGE_OBJ_RENDERER
                                  && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
                                  && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
        // Austin-only pages are denied to contexts where isAustin() is false.
        boolean _bPageAustinOnly =  _austinCtx.getPageAustinOnlyFlag(subMenu) && !_austinCtx.isAustin();
        // Pages whose id starts with HELP_ (indexOf equal to 0) are never marked invalid. Any
        // other denial clears the context's valid flag, which later swaps the page body for a
        // warning.
        if ((_bPageActionDenied || _bPageAustinOnly) 
            && _austinCtx.getPageId(subMenu).indexOf("HELP_") != 0
           )
        {
            _austinCtx.setValid(false);
        }
        // Set current page for this request
        _austinCtx.getGUIContext().setCurrentSubMenu(subMenu);
        
        // Save company id in case it gets changed
        int _companyID = _austinCtx.getCompanyId();

_writeText(response, _jspx_out, _wl_block2, _wl_block2Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block7, _wl_block7Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block8, _wl_block8Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
     // GB18030 font style for the popup cell
     String _c18030Style ="";
     // Only the exact configuration value "on" enables the GB18030 font. A missing key defaults to
     // "off", so the style string stays empty.
     if (Configuration.getValue("GB18030_enabled", "off").equals("on") )
     {
       _c18030Style = "style=\"font-family:\u5b8b\u4f53-18030\"";
	 }
_writeText(response, _jspx_out, _wl_block9, _wl_block9Bytes);
_writeText(response, _jspx_out, _wl_block10, _wl_block10Bytes);
_jspx_out.print(_c18030Style);
_writeText(response, _jspx_out, _wl_block11, _wl_block11Bytes);

        // Measures server time for this page. It is stopped just before the footer, and its
        // difference goes both to the client's sPerformance text and to AustinPerformance.
        AustinTimer _austinTimer = new AustinTimer();

        // The timer is not stopped here; it is stopped later,
        // before the footer is displayed.

        String _sLocale = _req.getParameter("locale");

        // Sets the context locale from a locale parameter split on underscores into language,
        // country and variant. For example, "fr_CA" gives Locale("fr", "CA", "") and "de" gives
        // Locale("de", "", ""). Empty values and the literal "null" leave the locale unchanged.
        if (null != _sLocale && !_sLocale.equals("")
                && !_sLocale.equals("null")) 
        {                    
            String lang = "";
            String country = "";
            String variant = "";
            StringTokenizer _st = new StringTokenizer(_sLocale,"_");
            if (_st.hasMoreTokens()) 
            {
                lang = _st.nextToken();
                if (_st.hasMoreTokens()) 
                {
                    country = _st.nextToken();
                    if (_st.hasMoreTokens()) 
                    {
    	                variant = _st.nextToken();
                    }
                }
            }
            _austinCtx.getLocaleContext().setLocale(new Locale(lang,country,variant));
        } 

        // Add record to the user activity log when the lowest bit of the log flag is set
        if ((1 & _austinCtx.getSecurityContext().getLogFlag()) == 1)
        {
            int    _userID = _austinCtx.getSecurityContext().getUserId();
            // For Austin contexts, the company id saved before the page ran is logged; otherwise
            // the security context's own company id is used.
            int _companyId = _austinCtx.isAustin() ? _companyID : _austinCtx.getSecurityContext().getCompanyId();

            GenSecLogUseractivityTable.insert(_austinCtx, new GenSecLogUseractivity(_userID, _companyId, subMenu, new Date()));
        }

        // Records this page on the local context, alongside the current sub-menu set earlier on
        // the GUI context.
        _austinCtx.getLocalContext().setPage(subMenu);

        // Header perf bracket. It is closed right after the hidden page inputs are written, and
        // then the body bracket opens.
        _austinCtx.getPerfLog().begin("Page::Header::" + _austinCtx.getPageURL(subMenu));

         /* Display Look Switch */
         if (null != _req.getParameter("display_look"))
         {
             //Switch to chosen Gui Look
             _austinCtx.getGUIContext().buildLook(_req.getParameter("display_look"));
         }

_writeText(response, _jspx_out, _wl_block12, _wl_block12Bytes);
// Repeats the bidi test for the second html tag that opens the head section.
if (LocaleUtils.isBidiRegion(_austinCtx.getLocaleContext().getLocale()))
      { 
_writeText(response, _jspx_out, _wl_block5, _wl_block5Bytes);
       }
_writeText(response, _jspx_out, _wl_block13, _wl_block13Bytes);
_jspx_out.print(Tools.displayTitle(_austinCtx, subMenu));
_writeText(response, _jspx_out, _wl_block14, _wl_block14Bytes);
_jspx_out.print(Const.CHARSET_VALUE);
_writeText(response, _jspx_out, _wl_block15, _wl_block15Bytes);
_jspx_out.print( UtilBean.getHeadFont());
_writeText(response, _jspx_out, _wl_block16, _wl_block16Bytes);
_writeText(response, _jspx_out, _wl_block17, _wl_block17Bytes);
_writeText(response, _jspx_out, _wl_block2, _wl_block2Bytes);
_jspx_out.print(_austinCtx.getGUIContext().getLook().getStyleSheet());
_writeText(response, _jspx_out, _wl_block2, _wl_block2Bytes);
_jspx_out.print(UtilBean.getAppFont(_austinCtx));
_writeText(response, _jspx_out, _wl_block2, _wl_block2Bytes);
 /* Setup javascript functions & event handlers for pop up warning prior to session expiration */

int _checkInt = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
// Integer division: a setting that is not a multiple of 6 loses its remainder. With 1000, _seconds
// is 166, the delay is 834000 ms and the message states 2 minutes.
int _seconds = (_checkInt) / 6;

_writeText(response, _jspx_out, _wl_block18, _wl_block18Bytes);
_jspx_out.print((_checkInt - _seconds) * 1000);
_writeText(response, _jspx_out, _wl_block19, _wl_block19Bytes);
// The localized timeout message is printed into a double-quoted confirm() argument, and again at
// 538 inside the popup script.
_jspx_out.print(_austinCtx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                          new Object[] { "" + (_seconds / 60) }));
_writeText(response, _jspx_out, _wl_block20, _wl_block20Bytes);
_jspx_out.print((_checkInt - _seconds) * 1000);
_writeText(response, _jspx_out, _wl_block21, _wl_block21Bytes);
_jspx_out.print((_checkInt - _seconds) * 1000);
_writeText(response, _jspx_out, _wl_block22, _wl_block22Bytes);
_jspx_out.print((_checkInt - _seconds) * 1000);
_writeText(response, _jspx_out, _wl_block23, _wl_block23Bytes);
_jspx_out.print(_austinCtx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                          new Object[] { "" + (_seconds / 60) }));
_writeText(response, _jspx_out, _wl_block24, _wl_block24Bytes);
_jspx_out.print((_checkInt - _seconds) * 1000);
_writeText(response, _jspx_out, _wl_block25, _wl_block25Bytes);
_jspx_out.print((_checkInt - _seconds) * 1000);
_writeText(response, _jspx_out, _wl_block26, _wl_block26Bytes);
_jspx_out.print((_checkInt - _seconds) * 1000);
_writeText(response, _jspx_out, _wl_block27, _wl_block27Bytes);
_jspx_out.print((_checkInt - _seconds) * 1000);
_writeText(response, _jspx_out, _wl_block28, _wl_block28Bytes);
_jspx_out.print( UtilBean.getToolbarPos(_austinCtx));
_writeText(response, _jspx_out, _wl_block29, _wl_block29Bytes);
    //Framework Support for Path of Active Page - all pages
    StringBuffer _menuHTML = new StringBuffer(); //menu html
    StringBuffer _htmlbuf  = new StringBuffer(); //html buffer

    //get parent page links
    TopMenu2  _menu = _austinCtx.getMenu(subMenu);
    IColorScheme _colors = _austinCtx.getGUIContext().getColorScheme(_menu.getColorSchemeName());
    _menuHTML.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
    //start with the page itself
    _htmlbuf.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
    // The current page is the rightmost crumb, bold and without a link.
    String childls = _menu.getMainPageName(_austinCtx)  ;
    _htmlbuf.append("<b><font color='#111111'>" + childls + "</font></b></td>" );
    // Each step up the menu tree builds a new buffer with the parent's linked crumb and a
    // separator, then appends the previous crumbs after it. So for a page C under B under A, the
    // result reads A, B, C from left to right.
    while (_menu.getParentMenu() != null)
    {
        //include parent 
        _menu = _menu.getParentMenu();
        // The topmost menu shows its own name; intermediate menus show their main page name.
        String parentls = null == _menu.getParentMenu()
                          ? _menu.getName()
                          : _menu.getMainPageName(_austinCtx);
        childls = parentls;
        StringBuffer _prevCrumb = _htmlbuf;
        _htmlbuf = new StringBuffer();
        _htmlbuf.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='" + _austinCtx.getPageURL(_menu.getMainPageId()) + "'>");
        _htmlbuf.append("<b><font color='#111111'>" + childls + "</font></b></a></td>"  );
        _htmlbuf.append("<td valign='middle'>" + _colors.getSeparatorImgTag(_austinCtx) + "</td>");
        _htmlbuf.append(_prevCrumb);
    }
    _menuHTML.append(_htmlbuf);
    _menuHTML.append("</tr></table>");

_writeText(response, _jspx_out, _wl_block30, _wl_block30Bytes);
// Bookmark support is emitted only for pages flagged as addable or bookmarkable. The link HTML is
// escaped for JavaScript because it is printed inside a single-quoted addLink argument.
if (_austinCtx.getPageAddFlag(subMenu) || _austinCtx.getPageBookmarkableFlag(subMenu))
    	{

    		String _bookmarkLink = "";
			_bookmarkLink = "<a class=popupMenu target=rightframe "
				+ "href=\"" + _austinCtx.getPageURL(subMenu) + "\">"
				+ "<td "
				+ "onMouseOver=this.style.backgroundColor=\"e4e4e4\" "
				+ "onMouseOut=this.style.backgroundColor=\"\">"
				+ _austinCtx.getPageTitle(subMenu) + "</td></a>";
			

_writeText(response, _jspx_out, _wl_block31, _wl_block31Bytes);
_jspx_out.print( _austinCtx.getPageId(subMenu) );
_writeText(response, _jspx_out, _wl_block32, _wl_block32Bytes);
_jspx_out.print( subMenu );
_writeText(response, _jspx_out, _wl_block33, _wl_block33Bytes);
_jspx_out.print(StringUtils.escapeForJS(_bookmarkLink) );
_writeText(response, _jspx_out, _wl_block34, _wl_block34Bytes);
}
_writeText(response, _jspx_out, _wl_block35, _wl_block35Bytes);
_jspx_out.print(_menuHTML.toString() );
_writeText(response, _jspx_out, _wl_block36, _wl_block36Bytes);
// These two hidden inputs carry the numeric page id and the string page id. They are written with
// out rather than _writeText.
out.println("<input type=hidden name=pageId value='" + subMenu + "'>"); 
 out.println("<input type=hidden name=pageStr value='" + _austinCtx.getPageId(subMenu) + "'>"); 
 _austinCtx.getPerfLog().end("Page::Header::" + _austinCtx.getPageURL(subMenu)); 
 _austinCtx.getPerfLog().begin("Page::Body::" + _austinCtx.getPageURL(subMenu));
 /* Show a privilege warning instead of the page body when access is denied. */
 if (!_austinCtx.isValid())
 {
     out.println(
         _austinCtx.getGUIContext().getLook().startParagraph(subMenu, _austinCtx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
     out.println(_austinCtx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
     out.println(_austinCtx.getGUIContext().getLook().endParagraph());

     // Reset valid flag such that no subsequent actions fail.
     _austinCtx.setValid(true);
    } else {
_writeText(response, _jspx_out, _wl_block37, _wl_block37Bytes);
// Both messages are escaped for JavaScript because they are printed inside double-quoted string
// literals in smartrenderer.
_jspx_out.print(  StringUtils.escapeForJS(_austinCtx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
_writeText(response, _jspx_out, _wl_block38, _wl_block38Bytes);
_jspx_out.print(  StringUtils.escapeForJS(_austinCtx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString() ));
_writeText(response, _jspx_out, _wl_block39, _wl_block39Bytes);
_jspx_out.print(LocaleUtils.isBidiRegion(_austinCtx.getLocaleContext().getLocale()) ? "true" : "false");
_writeText(response, _jspx_out, _wl_block40, _wl_block40Bytes);
// ignoreLengthCheck is true only when the default locale constant is exactly ja_JP.
_jspx_out.print(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false");
_writeText(response, _jspx_out, _wl_block41, _wl_block41Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
 /* Back Link Support */

  BackLink _backLink                                                =
  new BackLink(_req);

_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
// Each of the two child-page paragraphs is written only when the user has that page's view
// privilege. With neither privilege, the body holds only the back link table.
if ( _austinCtx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_MAPPING_CONSOLE__view))
   {
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_jspx_out.print(_austinCtx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_MAPPING_CONSOLE,_austinCtx.getPageTitle(ResourceList.PAGE_OBJ_MAPPING_CONSOLE),ResourceList.PAGE_OBJ_MAPPING_CONSOLE,_req ) );
_jspx_out.print(_austinCtx.getPageDescription(ResourceList.PAGE_OBJ_MAPPING_CONSOLE) );
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_jspx_out.print(_austinCtx.getGUIContext().getLook().endParagraph() );
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
  } 
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
if ( _austinCtx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_SPEC_MAP__view))
   {
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_jspx_out.print(_austinCtx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_SPEC_MAP,_austinCtx.getPageTitle(ResourceList.PAGE_OBJ_SPEC_MAP),ResourceList.PAGE_OBJ_SPEC_MAP,_req ) );
_jspx_out.print(_austinCtx.getPageDescription(ResourceList.PAGE_OBJ_SPEC_MAP) );
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_jspx_out.print(_austinCtx.getGUIContext().getLook().endParagraph() );
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
  } 
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
// The BackLink built from the wrapped request renders its back table here, after both paragraphs.
_jspx_out.print(_backLink.displayBackTable(_austinCtx) );
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block42, _wl_block42Bytes);
 }
 // Closes the body bracket on both branches, the warning and the normal body.
 _austinCtx.getPerfLog().end("Page::Body::" + _austinCtx.getPageURL(subMenu));

_writeText(response, _jspx_out, _wl_block43, _wl_block43Bytes);
// Any failure stopping the timer or reporting its time is only printed. The footer script and the
// bottom row are still written.
try
{
    _austinTimer.stop();
    // Appended to the client-side sPerformance string started in _wl_block43, so the output must
    // stay a valid JavaScript statement.
    out.println("sPerformance += \"[Server (ms): " +  _austinTimer.getDiff() + "]\";");
    	AustinPerformance.update(subMenu,  _austinTimer.getDiff());
} 
catch (Throwable _t)
{
    _t.printStackTrace();
}
_writeText(response, _jspx_out, _wl_block44, _wl_block44Bytes);
// Closes the page layout with the look's bottom row before the closing body and html tags.
out.println(
_austinCtx.getGUIContext().getLook().displayBottomRow(subMenu));
_writeText(response, _jspx_out, _wl_block45, _wl_block45Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block2, _wl_block2Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);

                     }
                     catch (Throwable _ex)
                     {
                         String _sErrorMessage = "";
                         // Get user's preferred locale and create a suitable request URI for JavaScript
                         // to redirect the page to the static error page.
                         String _sLocale       = StringUtils.checkString(_austinCtx.getSecurityContext().getUserSettingValue(
                                                     UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                         String _sStaticError  = "<script language=\"JavaScript\">\n" +
                                                 "top.document.location.href = \"" +
                                                 Tools.getURL(_austinCtx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + _sLocale + "\"\n" +
                                                 "</script>\n";
 
                         try
                         {
                             // Only exceptions that are not AustinException are logged here.
                             if (!(_ex instanceof AustinException))
                             {
                                // Log this error
                                Logger.getLogger("jsp.footer").error("Not an AustinException", _ex);
                             }
 
                             // Display exception for admins
                             String _sException = Configuration.getValue("exception_visible", "");
                             // The stack trace is shown only when exception_visible is exactly
                             // "true" and the context is Austin. Every other case, including a
                             // missing setting, gets the redirect script.
                             if ("true".equals(_sException) && _austinCtx.isAustin()  )
                             {
                                 // The stack trace is printed into an in-memory writer and passed
                                 // to UtilBean.showError, which formats it for display.
                                 CharArrayWriter _osW  = new CharArrayWriter(1000);
                                 PrintWriter     _psW  = new PrintWriter(_osW);
                                 _ex.printStackTrace(_psW);
                                 String _sStackTrace = _osW.toString();
                                 _sErrorMessage  = UtilBean.showError(_austinCtx, _sStackTrace);
                                 _psW.close();
                             }
                             else
                             {
                                 // Let's send them to the static error page instead...
                                 _sErrorMessage = _sStaticError;
                             }
                         }
                         catch(Throwable _ues)
                         {
                                 // Fall back to the static error page
                                 _sErrorMessage = _sStaticError;
                         }
                         finally
                         {
                             out.println(_sErrorMessage);
                         }
                     }
                     finally
                     {
                         // Runs on every exit from the main try, whether normal or by exception.
                         // It closes the perf log, dumps it, optionally shows a profile link, and
                         // commits. Any failure rolls back, and DB cleanup and thread
                         // unregistration still happen.
                         try
                         {
                                 // Cleans up the DB context before switching to a transaction, so
                                 // the perf dump does not run inside whatever state the page left
                                 // open.
                                 _austinCtx.getDBContext().cleanUp();
                             _austinCtx.getPerfLog().end("Page::" + _austinCtx.getPageURL(subMenu));
                             _austinCtx.getDBContext().useTransaction();
                             // The dump returns a profile id. That id is the profile_id parameter
                             // of the analysis link built below.
                             int _nId = _austinCtx.getPerfLog().dump();
                             try 
                             {
                                 String _sProfileURL = null;
                                 // check if perf popup flag is set
                                 if (_austinCtx.getSessionContext().getFromSession("PERF_POPUP") != null
                                     && _bPerfPopup)
                                 {
                                     _sProfileURL = Tools.getURL(_austinCtx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                                     _sProfileURL += "?profile_id=" + _nId;
                                     
                                     // prepare info link
                            		 String _button = UtilBean.getSubmitButtonJS(_austinCtx,
                                                          "<b><u> Page Profile </u></b>",
                                         "onClick=\"openTrigoPopupWin('"+_sProfileURL+"'); return false;\"", false, null);
                        			  	
                        			  String _popupMsg = "Profile info for " + _nId + " ready at " + _button;
                        			  
                        			  _jspx_out.println( UtilBean.showResult(_austinCtx, _popupMsg) );
                                 }
                             } 
                             catch (Throwable _t)
                             {
                                 Logger.getLogger("jsp.footer").error("Could not display popup", _t);
                             }
                             // Commits after the dump and the popup. Any failure in this block,
                             // the commit included, is handled by the rollback below.
                             _austinCtx.getDBContext().commit();
                     }
                     catch (Throwable _t)
                     {
                             _austinCtx.getDBContext().rollback();
                             _t.printStackTrace();
                             Logger.getLogger("jsp.footer").error("Performance: rollback", _t);
                     }
                     finally
                     {
                             // Runs after both the commit and the rollback paths, ending DB use
                             // for this request.
                             _austinCtx.getDBContext().cleanUp();
                         }
                         // Placed after the DB try so the thread is unregistered even when commit,
                         // rollback or cleanup fails.
                         FuzaoThread.unregisterThread();
                     }

                // Perform a pending JSP forward, passing its parameters in the query string
                if (null != _austinCtx && null != _austinCtx.getGUIContext() && _austinCtx.getGUIContext().isJSPForwardSet())
                {
                    StringBuffer _sParams = new StringBuffer("");
                    HashMap _forwardParams = _austinCtx.getGUIContext().getJSPForwardParams();
                    // Builds a query string from the forward parameters: the first gets ?, the
                    // rest &. For example, {a=1, b=2} gives ?a=1&b=2. The order follows HashMap
                    // iteration, so it is not fixed, and values are appended without URL encoding.
                    if (null != _forwardParams && _forwardParams.size() > 0)
                    {
                        int _nParam = 0;
                        for (Map.Entry _entry : (Set<Map.Entry>) _forwardParams.entrySet())
                        {
                            String _sKey = (String) _entry.getKey();
                            String _sValue = (String) _entry.getValue();
                            if (_nParam == 0)
                            {
                                _sParams.append("?" + _sKey + "=" + _sValue + "");
                            }
                            else
                            {
                                _sParams.append("&" + _sKey + "=" + _sValue + "");
                            }
                            _nParam++;
                        }
                    }
                    // The query string is encoded to UTF-8 bytes and read back as ISO8859-1, one
                    // character per byte. A non-ASCII value such as é becomes two characters,
                    // which carry its UTF-8 bytes through the forward.
                    String _sNextURL = _austinCtx.getGUIContext().getJSPForwardURL()
                                       + new String(_sParams.toString().getBytes("UTF-8"), "ISO8859-1");
                    // The target is cleared before forwarding, so the next request in this session
                    // does not forward again.
                    _austinCtx.getGUIContext().setJSPForwardURL(null);
                    // Discards the page already buffered so the forwarded page's output replaces
                    // it.
                    out.clear();
                    pageContext.forward(_sNextURL);
                    return;
                }

_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
_writeText(response, _jspx_out, _wl_block1, _wl_block1Bytes);
   } catch (Throwable _ex) {
        // SkipPageException ends the page quietly. Any other throwable first unwinds nested body
        // writers until out is the page's own writer again, then releases open tags, then goes to
        // the container's error handling.
        if (! (_ex instanceof SkipPageException)){
            for (; out != null && out != _jspx_out; out = pageContext.popBody()) { }

            _releaseTags(__jsp_tag_stack);

            pageContext.handlePageException(_ex);
        }
    }
    }
}
