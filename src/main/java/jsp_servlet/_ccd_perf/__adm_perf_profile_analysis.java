/*
 * Serves an administration page that shows the timing breakdown of one stored performance profile,
 * inside the application's usual page frame. `_jspService` drives everything in one pass. It finds
 * or creates the session's `AustinContext` and forwards to login when the security context is
 * invalid. Otherwise it checks page permissions, writes the header, timeout script and breadcrumb,
 * then runs three profile queries and renders them as tables. Its finally blocks dump the
 * request's own performance log, may print a link to that new profile, and commit. The static
 * markup blocks are paired with ISO-8859-1 bytes built once at class load, and `_writeText`
 * chooses between those bytes and plain text on each write.
 */
package jsp_servlet._ccd_perf;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.Int2DProcessor;
import com.ibm.ccd.common.db.String1DProcessor;
import com.ibm.ccd.common.db.String2DProcessor;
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

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * Page servlet whose `_isStale` reports whether the page source or any of its included fragments
 * has changed, and whose `_jspService` renders the whole response.
 */
public final class __adm_perf_profile_analysis extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Set at class load and cleared only by `_getBytes` when ISO-8859-1 encoding fails. Once
     * false, every `_writeText` call prints text instead of writing the pre-encoded bytes, so null
     * byte arrays are never handed to the writer.
     */
    private static boolean _WL_ENCODED_BYTES_OK;
    static {
        _WL_ENCODED_BYTES_OK = true;
    }

    /**
     * Charset used to pre-encode every static block. `_hasEncodingChanged` compares the response
     * charset against it.
     */
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";


    /**
     * Walks from the given tag up through its parents, calling `release` on classic `Tag`s and
     * just stepping past `SimpleTag`s. Exceptions from `release` are swallowed so that every
     * ancestor still gets released. A null argument ends the walk at once, and this page only ever
     * passes a null `_activeTag`.
     */
    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag){
        Object o = tag;
        while (o !=  null) {
            if (o instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)o;
                // The parent is read before `release` runs, so the walk does not depend on the
                // tag's state after it has been released.
                o = ((javax.servlet.jsp.tagext.Tag)o).getParent();
                try {
                    t.release();
                } catch (Exception ignore) {
                }
            } else {
                o = ((javax.servlet.jsp.tagext.SimpleTag)o).getParent();
            }
        }
    }

    /**
     * Casts the servlet context to `StaleChecker`, so the container must supply a context that
     * implements it, or the cast throws `ClassCastException`.
     */
    @Override
    public boolean _isStale() {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)
                    this.getServletConfig().getServletContext());
    }

    /**
     * Checks the page source first, then each included fragment, and returns true at the first
     * resource reported stale; false means none of the six changed.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        if (checker.isResourceStale("/ccd_perf/adm_perf_profile_analysis.jsp", 1196976797000L, "9.2.2.0", "America/Los_Angeles")) {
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

    /**
     * Fast path writes the bytes prebuilt for this block. It is taken only while
     * `_WL_ENCODED_BYTES_OK` holds and the response charset is one of those `_hasEncodingChanged`
     * accepts. Otherwise the text is printed and encoded by the writer.
     */
    private static void _writeText(ServletResponse response, JspWriter out, String text, byte[] bytes) throws IOException {
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
            ((weblogic.servlet.jsp.ByteWriter)out).write(bytes, text);
        } else {
            out.print(text);
        }
    }

    /**
     * Returns false for the four charset names treated as byte-compatible with the pre-encoded
     * blocks and true for anything else. A null encoding fails every `equals` test and so yields
     * true, which sends `_writeText` to the print path.
     */
    private static boolean _hasEncodingChanged(ServletResponse response) {
        String encoding = response.getCharacterEncoding();
        if (_WL_ORIGINAL_ENCODING.equals(encoding)
                    || "Cp1252".equals(encoding)
                    || "ISO8859_1".equals(encoding)
                    || "ASCII".equals(encoding))
        {
            return false;
        }
        else if (_WL_ORIGINAL_ENCODING.equals(encoding))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Encodes a static block once at class load. On failure it returns null and clears
     * `_WL_ENCODED_BYTES_OK`, which keeps `_writeText` from ever using that null array.
     */
    private static byte[] _getBytes(String chars) {
        try {
            return chars.getBytes(_WL_ORIGINAL_ENCODING);
        } catch (UnsupportedEncodingException uee) {
            _WL_ENCODED_BYTES_OK = false;
        }
        return null;
    }


    /**
     * Page id of this screen. It keys the permission lookup, menu, title, page URL, activity log
     * entry, perf log labels and the timing recorded in `AustinPerformance`.
     */
    static int subMenu = ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS;

    static final String cvsHeader =
        "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_perf/adm_perf_profile_analysis.jsp#1 $";

    static final String cvsTagName = "$Name:  $";
    
    /**
     * Static markup blocks, each paired with its pre-encoded bytes. `_jspService` writes them in a
     * fixed order with dynamic values printed between them, so the text of each block ends exactly
     * where the next printed value must go.
     */
    private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind Systems\n- 5724-I68\n-\n- (C) Copyright Northwind Systems 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

    private static final String _wl_block1 ="\n";
    private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

    private static final String _wl_block2 ="\n\n";
    private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

    private static final String _wl_block3 ="\n\n\n";
    private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

    private static final String _wl_block4 ="\n<html ";
    private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

    private static final String _wl_block5 =" dir=\"RTL\" ";
    private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

    private static final String _wl_block6 =">\n";
    private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

    private static final String _wl_block7 ="<!-- \n-- Northwind Systems Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Northwind Systems 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Northwind Systems.\n-->\n";
    private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

    private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

    private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

    /**
     * The select-popup script is split here so that the optional GB18030 font style attribute can
     * be printed inside the popup's table cell before the next block closes the tag.
     */
    private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );

    private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );

    private static final String _wl_block12 ="\n\n<html ";
    private static final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );

    private static final String _wl_block13 =">\n<head>\n<title>";
    private static final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );

    private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );

    private static final String _wl_block15 ="\">\n\n";
    private static final byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );

    private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );

    private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );

    /**
     * The session-timeout script is split at each number and message. The service method fills in
     * the warning threshold in milliseconds and the localized timeout message, which must match
     * the quoting these blocks open and close.
     */
    private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );

    private static final String _wl_block19 =")\n        {\n            if (window.confirm(\"";
    private static final byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );

    private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );

    private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );

    private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );

    private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );

    private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );

    private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );

    private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );

    private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );

    private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );

    private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );

    private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );

    private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );

    private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );

    private static final String _wl_block33 ="', '";
    private static final byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );

    private static final String _wl_block34 ="');\n           }\n        }\n    }\n";
    private static final byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );

    private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );

    private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
    private static final byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );

    private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[]  _wl_block37Bytes = _getBytes( _wl_block37 );

    private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[]  _wl_block38Bytes = _getBytes( _wl_block38 );

    private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[]  _wl_block39Bytes = _getBytes( _wl_block39 );

    private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[]  _wl_block40Bytes = _getBytes( _wl_block40 );

    private static final String _wl_block41 =";\n\n</script>\n";
    private static final byte[]  _wl_block41Bytes = _getBytes( _wl_block41 );

    /**
     * The form action is left open so the service method can print this page's own URL. The
     * profile and popup buttons then post back to the same page.
     */
    private static final String _wl_block42 ="\n<script>\nfunction submit_perf_profile_poup(pid, popup)\n{\n     var f = document.perf_profile_poup_form;\n     f.profile_id.value = pid;\n     f.enable_popup.value = popup;\n     f.submit();\n     return true;\n}\n</script>\n\n<form method=post name=perf_profile_poup_form action='";
    private static final byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );

    private static final String _wl_block43 ="'>\n    <input type=hidden name=profile_id>\n    <input type=hidden name=enable_popup>\n</form>\n\n";
    private static final byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );

    private static final String _wl_block44 ="\n\n\n<!-- start footer -->\n\n";
    private static final byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );

    private static final String _wl_block45 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );

    private static final String _wl_block46 ="\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[]  _wl_block46Bytes = _getBytes( _wl_block46 );

    private static final String _wl_block47 ="\n\n</body>\n</html>\n";
    private static final byte[]  _wl_block47Bytes = _getBytes( _wl_block47 );


    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Renders the page in one pass. First it runs the session-context setup and a login forward
     * when the security context is invalid. Next come the permission check, header, breadcrumb and
     * profile tables. Finally the perf-log dump, commit and thread unregistration always run,
     * followed by an optional forward. Every uncaught throwable reaches the outer catch, which
     * hands it to the page context unless it is a `SkipPageException`.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException {
        this.getServletConfig().getServletContext();
        JspWriter out = null;
        Object page = this;
        JspWriter _originalOut = null;
        javax.servlet.jsp.tagext.JspTag _activeTag = null;
        // Session creation is requested, with an 8192-character buffer and auto-flush. Both later
        // `out.clear` calls rely on the buffer not yet having been flushed, because
        // `JspWriter.clear` throws `IOException` once any output has been flushed.
        javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
                                      null, true, 8192 , true);
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        out = pageContext.getOut();
        _originalOut = out;
        // Creates the session if needed, since the context lookup below both stores into it and
        // synchronizes on it.
        HttpSession session = request.getSession(true);

        try {
            _writeText(response, out, _wl_block0, _wl_block0Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);

  HTTPUtils.setHttpServletResponseHeadersForHTML(response);

_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block3, _wl_block3Bytes);

    // Identify and restore initial state of context for this browser-user instance
    // ----------------------------------------------------------------------------
    AustinContext ctx = null;
	// Locking the session makes the lookup and creation one step, so two concurrent requests from
	// the same browser cannot each store a different `AustinContext` under "ctx".
	synchronized (session) {
	    if ((ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE)) == null) {
	        ctx = new AustinContext();
	        pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
	    }
	}
_writeText(response, out, _wl_block4, _wl_block4Bytes);
// Adds the right-to-left direction attribute to the html tag only for a bidi locale. The same test
// is repeated for the second html tag and for the `isBidiUser` script value.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
_writeText(response, out, _wl_block5, _wl_block5Bytes);
} 
_writeText(response, out, _wl_block6, _wl_block6Bytes);


    // Initialize the context using wrapped Request
    // --------------------------------------------
    HttpServletRequest reqWrapper = new FuzaoRequest(request);

    // cleared by the page body so the profile popup is not offered for this page itself
    boolean __showPerfPopup = true;

    // a "trigo_login" parameter marks a login request
    String trigo_login = StringUtils.checkString(reqWrapper.getParameter("trigo_login"), null);
    // The context is rebuilt from request parameters only when a login request arrives. Other
    // requests reuse the session's existing context unchanged.
    if (trigo_login != null) {
        ctx.initializeContextFromRequest(reqWrapper);
    }

    // Check for valid security context and handle accordingly
	// --------------------------------------------------------------------------------
    if (!ctx.getSecurityContext().isValid()) {
        // Return URL after login: only kept for the secure invoker or a login request
        // --------------------------------------------------------------------------------
        String retURL=null;
        // For this page the return URL is kept only when `trigo_login` was sent, unless `subMenu`
        // equals the secure-invoker id. For example, a request to "/p.jsp" with query
        // "trigo_login=1" stores "/p.jsp?trigo_login=1".
        if ((subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER)&&(trigo_login == null)) {
            retURL = null;
        } else {
            retURL = reqWrapper.getRequestURI() + "?" + reqWrapper.getQueryString();
        }

        // Stores a null URL when none is kept, which clears any return URL left from an earlier
        // request.
        ctx.getGUIContext().setJSPForwardURL(retURL);

        // Redirect to Login Page
        // --------------------------------------------------------------------------------
_writeText(response, out, _wl_block1, _wl_block1Bytes);

            // Discards the markup buffered so far so that the forwarded login page is the only
            // output sent.
            out.clear();
            String forwardURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);

           // `params` is always empty, so the first branch is always the one taken; the charset
           // fallback only matters to the `makeURI` branch.
           String[][] params = new String[0][];
           String __charEnc = reqWrapper.getCharacterEncoding();

           if (__charEnc == null)
               __charEnc = "ISO-8859-1";
           if (params.length == 0) {
               pageContext.forward(forwardURL);
           } else {
               pageContext.forward(HttpParsing.makeURI(forwardURL, params, __charEnc));
           }

        // Returning here skips the forward block at the end of the method, because that block is
        // only reached after the main try and finally complete.
        return;
    }

    // Context is Valid, Do usual page processing.
    // --------------------------------------------------------------------------------
    try {

        // REGISTER THREAD WITH PAGE
        // --------------------------------------------------------------------------------
        FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

        // PRE-TASK FOR LOGGING
   	    // --------------------------------------------------------------------------------
	    ctx.getPerfLog().reset();
	    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

        // VALIDATION
		// --------------------------------------------------------------------------------
		int pageLevelPermission = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
		boolean isViewable = ctx.getSecurityContext().hasAccess(pageLevelPermission);
		// The enterprise page and pane/server pages are always viewable.
		if(ObjectActionInfo.getObjectActionName(pageLevelPermission).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
		|| ObjectActionInfo.getObjectActionName(pageLevelPermission).endsWith("PANE__view")
		|| ObjectActionInfo.getObjectActionName(pageLevelPermission).endsWith("SERVER__view")) {
			isViewable = true;
		}

	    // True only when the page is not viewable and `subMenu` is none of the exempted ids. For
	    // this page the result is simply the negation of `isViewable` unless `subMenu` matches one
	    // of those constants.
	    boolean accessDenied = ( subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !isViewable)
	        && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
	        && subMenu != ResourceList.PAGE_OBJ_RENDERER
			&& subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
			&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
	    // Set for pages flagged Austin-only when the current user is not an Austin user.
	    boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

	    // If internally there is a view-denied or austin-denied, and it is not a help page, invalidate.
		if((accessDenied || austinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
			ctx.setValid(false);
		}
	    ctx.getGUIContext().setCurrentSubMenu(subMenu);

        int companyId = ctx.getCompanyId();
_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block7, _wl_block7Bytes);


_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block8, _wl_block8Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
 // When GB18030 support is configured "on", the popup cell uses a font family for that charset.
 // Otherwise the empty string is printed and the attribute is omitted.
 String fontstyle = "";
 if(Configuration.getValue("GB18030_enabled", "off").equals("on")) {
     fontstyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
 } 
_writeText(response, out, _wl_block9, _wl_block9Bytes);
_writeText(response, out, _wl_block10, _wl_block10Bytes);
out.print( String.valueOf(fontstyle) );
_writeText(response, out, _wl_block11, _wl_block11Bytes);
 // Started here and stopped just before the footer script, so the server time reported covers the
 // header and body but not the finally-block work.
 AustinTimer tim = new AustinTimer();

	// Change the locale of the user's session based on the "locale" parameter.
	if ((null != reqWrapper.getParameter("locale")) && (!reqWrapper.getParameter("locale").equals("")) && (!reqWrapper.getParameter("locale").equals("null"))) {
		StringTokenizer stok = new StringTokenizer(reqWrapper.getParameter("locale"), "_");

		String country = "";
		String language = "";
		String variant = "";

		if (stok.hasMoreTokens()) {
			language = stok.nextToken();
			if (stok.hasMoreTokens()) {
				country = stok.nextToken();
				if (stok.hasMoreTokens()) {
					variant = stok.nextToken();
				}
			}
		}
		ctx.getLocaleContext().setLocale(new Locale(language,country,variant));
	}

    // User Activity Log Entry
    // --------------------------------------------------------------------------------
    if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
    {
         // For Austin users the entry records the context's company id from `getCompanyId`. For
         // other users it records the security context's own company id.
         GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(ctx.getSecurityContext().getUserId(),
                                                                          (ctx.isAustin())?companyId:ctx.getSecurityContext().getCompanyId(),
                                                                          subMenu, new Date()));
    }

    // STORE PAGE IN MAIN CONTEXT
    // ----------------------------
    ctx.getLocalContext().setPage(subMenu);

	// START HEADER PROCESS
	// --------------------

	ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

	// Rebuild the display look when one is requested.
    if (null != reqWrapper.getParameter("display_look")) {
        ctx.getGUIContext().buildLook(reqWrapper.getParameter("display_look"));
    }

_writeText(response, out, _wl_block12, _wl_block12Bytes);
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
_writeText(response, out, _wl_block5, _wl_block5Bytes);
} 
_writeText(response, out, _wl_block13, _wl_block13Bytes);
out.print( String.valueOf(Tools.displayTitle(ctx, subMenu)) );
_writeText(response, out, _wl_block14, _wl_block14Bytes);
out.print( String.valueOf(Const.CHARSET_VALUE) );
_writeText(response, out, _wl_block15, _wl_block15Bytes);
out.print( String.valueOf(UtilBean.getHeadFont()) );
_writeText(response, out, _wl_block16, _wl_block16Bytes);
_writeText(response, out, _wl_block17, _wl_block17Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet())  );
_writeText(response, out, _wl_block2, _wl_block2Bytes);
out.print( String.valueOf(UtilBean.getAppFont(ctx))  );
_writeText(response, out, _wl_block2, _wl_block2Bytes);

	// The interval is in seconds, with 1800 passed to `checkInt` as the fallback, and the warning
	// window is one sixth of it. For example, with 1800 the warning is 300 seconds. The script
	// threshold is then (1800 - 300) * 1000 = 1500000 ms, and the message receives 300 / 60 = "5".
	int maxInactiveInterval 	= StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
	int maxInactiveIntervalWarn	= maxInactiveInterval / 6;

_writeText(response, out, _wl_block18, _wl_block18Bytes);
// The same millisecond threshold is printed into every slot of the script. It serves both as the
// idle time that triggers the confirm and as the delays the script passes to `setTimeout`.
out.print( String.valueOf((maxInactiveInterval - maxInactiveIntervalWarn) * 1000) );
_writeText(response, out, _wl_block19, _wl_block19Bytes);
out.print( 				String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {maxInactiveIntervalWarn / 60 + ""}))  );
_writeText(response, out, _wl_block20, _wl_block20Bytes);
out.print( String.valueOf((maxInactiveInterval - maxInactiveIntervalWarn) * 1000) );
_writeText(response, out, _wl_block21, _wl_block21Bytes);
out.print( String.valueOf((maxInactiveInterval - maxInactiveIntervalWarn) * 1000) );
_writeText(response, out, _wl_block22, _wl_block22Bytes);
out.print( String.valueOf((maxInactiveInterval - maxInactiveIntervalWarn) * 1000) );
_writeText(response, out, _wl_block23, _wl_block23Bytes);
out.print( 				String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {maxInactiveIntervalWarn / 60 + ""}))  );
_writeText(response, out, _wl_block24, _wl_block24Bytes);
out.print( String.valueOf((maxInactiveInterval - maxInactiveIntervalWarn) * 1000) );
_writeText(response, out, _wl_block25, _wl_block25Bytes);
out.print( String.valueOf((maxInactiveInterval - maxInactiveIntervalWarn) * 1000) );
_writeText(response, out, _wl_block26, _wl_block26Bytes);
out.print( String.valueOf((maxInactiveInterval - maxInactiveIntervalWarn) * 1000) );
_writeText(response, out, _wl_block27, _wl_block27Bytes);
out.print( String.valueOf((maxInactiveInterval - maxInactiveIntervalWarn) * 1000) );
_writeText(response, out, _wl_block28, _wl_block28Bytes);
out.print( String.valueOf(UtilBean.getToolbarPos(ctx))  );
_writeText(response, out, _wl_block29, _wl_block29Bytes);

// `sSubMenus_Page` receives the finished breadcrumb table. `sSubMenus_Page_temp` holds the cells
// built so far, with the current page's cell last.
StringBuffer sSubMenus_Page = new StringBuffer();
StringBuffer sSubMenus_Page_temp = new StringBuffer();

TopMenu2 tm2 = ctx.getMenu(subMenu);
// The separator image drawn between breadcrumb cells comes from the color scheme of the current
// page's menu, not from each parent's scheme.
IColorScheme tmpC1 = ctx.getGUIContext().getColorScheme(tm2.getColorSchemeName());

sSubMenus_Page.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

// The current page's cell is plain bold text with no link and takes the remaining width.
sSubMenus_Page_temp.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
sSubMenus_Page_temp.append("<b><font color='#111111'>");
sSubMenus_Page_temp.append(tm2.getMainPageName(ctx)); 
sSubMenus_Page_temp.append("</font></b></td>");

// Prepend one breadcrumb cell per parent menu.
while (tm2.getParentMenu() != null) {
	tm2 = tm2.getParentMenu(); 
	String tlabel =null;
	if (null==tm2.getParentMenu()) tlabel=tm2.getName();
	else tlabel = tm2.getMainPageName(ctx);

	// Keeps the cells built so far so they can be appended after the new parent cell.
	StringBuffer t_sub = sSubMenus_Page_temp;
	sSubMenus_Page_temp = new StringBuffer();
	sSubMenus_Page_temp.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
	sSubMenus_Page_temp.append(ctx.getPageURL(tm2.getMainPageId())); 
	sSubMenus_Page_temp.append("'><b><font color='#111111'>");
	sSubMenus_Page_temp.append(tlabel); 
	sSubMenus_Page_temp.append("</font></b></a></td>");
	sSubMenus_Page_temp.append("<td valign='middle'>" + tmpC1.getSeparatorImgTag(ctx) + "</td>");
	sSubMenus_Page_temp.append(t_sub); 	
}

sSubMenus_Page.append(sSubMenus_Page_temp); 
sSubMenus_Page.append("</tr></table>");
_writeText(response, out, _wl_block30, _wl_block30Bytes);
	// Bookmark My Links.
	if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
		String sPath="<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" +
 						"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
                        ctx.getPageTitle(subMenu) +
	        		 	"</td></a>";
	        		 	
_writeText(response, out, _wl_block31, _wl_block31Bytes);
out.print( String.valueOf(ctx.getPageId(subMenu))  );
_writeText(response, out, _wl_block32, _wl_block32Bytes);
out.print( String.valueOf(subMenu) );
_writeText(response, out, _wl_block33, _wl_block33Bytes);
out.print( String.valueOf(StringUtils.escapeForJS(sPath)) );
_writeText(response, out, _wl_block34, _wl_block34Bytes);
	}
_writeText(response, out, _wl_block35, _wl_block35Bytes);
// Writes the breadcrumb markup into the parent window's "path_of_active_page" element when the
// parent window and that element exist.
out.print( String.valueOf(sSubMenus_Page.toString()) );
_writeText(response, out, _wl_block36, _wl_block36Bytes);

                // HEADER PRE: write page ID into form space
                // ------------------------------------------
                out.println( "<input type=hidden name=pageId value='" + subMenu + "'>" );
                out.println( "<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>" );

            // Closes the header span opened before the header markup, so header time excludes the
            // body.
            ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

            // START BODY PROCESS
            // --------------------
            ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

// When the permission check invalidated the context, only a privilege warning is shown. The
// context is then set valid again so the next request starts afresh.
if( !ctx.isValid() ) {
    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1) );
    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
    out.println(ctx.getGUIContext().getLook().endParagraph());

    ctx.setValid(true);
} else {
_writeText(response, out, _wl_block37, _wl_block37Bytes);
out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())) );
_writeText(response, out, _wl_block38, _wl_block38Bytes);
out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())) );
_writeText(response, out, _wl_block39, _wl_block39Bytes);
out.print( String.valueOf((LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())? "true":"false")) );
_writeText(response, out, _wl_block40, _wl_block40Bytes);
// Client-side length checks are skipped only when the configured default locale is exactly
// "ja_JP".
out.print( String.valueOf((Const.DEFAULT_LOCALE.equals("ja_JP")? "true":"false"))  );
_writeText(response, out, _wl_block41, _wl_block41Bytes);
_writeText(response, out, _wl_block42, _wl_block42Bytes);
out.print( String.valueOf(Tools.getURL(ctx, subMenu)) );
_writeText(response, out, _wl_block43, _wl_block43Bytes);

	// Profile errors are caught inside the body. The error is printed in the page and the stack
	// trace goes to standard error, while the footer and finally handling still run normally.
	try {
		ctx.getPerfLog().doNotDump();
		// Cleared before any query runs, so even a failing profile lookup keeps the finally block
		// from printing a profile link for this page.
		__showPerfPopup = false;

		// A missing or unreadable `profile_id` takes the -1 fallback passed to `checkInt`, and
		// that value is used in every query and in the toggle buttons.
		int prof_id = StringUtils.checkInt(reqWrapper.getParameter("profile_id"), -1);

		// "true" stores a marker object in the session and any other supplied value removes it. An
		// absent parameter leaves the current setting unchanged. The marker is what the finally
		// block checks before offering profile links on other pages.
		String enable_popup = reqWrapper.getParameter("enable_popup");
		if (null != enable_popup) {
			if ("true".equals(enable_popup)) ctx.getSessionContext().saveIntoSession("PERF_POPUP", new Object());
			else ctx.getSessionContext().flushSessionCacheByType("PERF_POPUP");
		}

		String submitJS = "";
		// With no marker, the button shows the enabled image and posts "true"; with a marker, it
		// shows the disabled image and posts "false". Both post the current profile id, so the
		// same profile is shown again after toggling.
		if (null == ctx.getSessionContext().getFromSession("PERF_POPUP")) {
			submitJS = UtilBean.getSubmitButtonJS(ctx,
				ctx.getImage(ResourceList.COMMON_IMAGE_ALR_ENABLED),
					"onClick='submit_perf_profile_poup(\"" + prof_id + "\", \"true\"); return false;'", true, null);
		} else {
			submitJS = UtilBean.getSubmitButtonJS(ctx,
				ctx.getImage(ResourceList.COMMON_IMAGE_ALR_DISABLED),
					"onClick='submit_perf_profile_poup(\"" + prof_id + "\", \"false\"); return false;'", true, null);
		}

		out.println("Enable / Disable the popup for each page" + submitJS);

		String prof_name = "N/A";
		// The profile name stays "N/A" when the lookup returns null or no row.
		String[] res = (String[])ctx.getDBContext().newQuery(
			"select ppi_profile_name  from ppi " +
				"where ppi_profile_id = " + prof_id
		).execute(String1DProcessor.inst());
		if (null != res && res.length > 0) {
			prof_name = res[0];
		}

		out.println(" Profile: <b> " + prof_name + " </b> <p>");

		int[][] times = null;

		// Sums of time and iterations per DB action type, plus the total page time
		StringBuffer sCountQuery = new StringBuffer();
		sCountQuery.append(
			"select * from  " +
				"(   select sum ( ppr_elapsed_time ), sum (ppr_count_iterations) from ppr " +
				"   where ppr_profile_id = " + prof_id + " " +
				"    and ppr_name like 'DB::CommitBatch%' " +
				" ) as A," +
				" ( " +
				"  select sum ( ppr_elapsed_time ), sum (ppr_count_iterations) from ppr " +
				"   where ppr_profile_id = " + prof_id + " " +
				"    and ppr_name like 'DB::Query::PreparedStatement%' " +
				" ) as B," +
				" ( " +
				"  select sum ( ppr_elapsed_time ), sum (ppr_count_iterations) from ppr " +
				"   where ppr_profile_id = " + prof_id + " " +
				"    and ppr_name like 'DB::Update::DynStatement%' " +
				" ) as C," +
				" ( " +
				"  select sum ( ppr_elapsed_time ), sum (ppr_count_iterations) from ppr " +
				"   where ppr_profile_id = " + prof_id + " " +
				"    and ppr_name like 'DB::Query::DynStatement%' " +
				" ) as D," +
				" ( " +
				"  select sum ( ppr_elapsed_time ), sum (ppr_count_iterations) from ppr " +
				"   where ppr_profile_id = " + prof_id + " " +
				"    and ppr_name like '%DB::Update::GEN' " +
				" ) as E," +
				" ( " +
				"  select ppr_elapsed_time from ppr " +
				"   where ppr_profile_id = " + prof_id + " " +
				"    and ppr_depth = 0 " +
				" ) as F"

		);

		times = (int[][])ctx.getDBContext().newQuery(sCountQuery.toString()).execute(Int2DProcessor.inst());

		if (null != times && times.length > 0) {
			// Every sum reading -1 is treated as zero before it is shown or added. The total time
			// in column 10 is used as read, without that substitution.
			int nCommitBatchTime = times[0][0];
			if (nCommitBatchTime == -1) nCommitBatchTime = 0;
			int nCommitBatchIter = times[0][1];
			if (nCommitBatchIter == -1) nCommitBatchIter = 0;
			int nQueryTime = times[0][2];
			if (nQueryTime == -1) nQueryTime = 0;
			int nQueryIter = times[0][3];
			if (nQueryIter == -1) nQueryIter = 0;
			int nDynUpdateTime = times[0][4];
			if (nDynUpdateTime == -1) nDynUpdateTime = 0;
			int nDynUpdateIter = times[0][5];
			if (nDynUpdateIter == -1) nDynUpdateIter = 0;
			int nDynQueryTime = times[0][6];
			if (nDynQueryTime == -1) nDynQueryTime = 0;
			int nDynQueryIter = times[0][7];
			if (nDynQueryIter == -1) nDynQueryIter = 0;
			int nUpdateTime = times[0][8];
			if (nUpdateTime == -1) nUpdateTime = 0;
			int nUpdateIter = times[0][9];
			if (nUpdateIter == -1) nUpdateIter = 0;
			int nTotalTime = times[0][10];

			// The summary table's columns are action, total time, then iterations; the `rows`
			// values below follow that order.
			String[] strDetailHeadings = {
				ctx.getMessage(ResourceList.SCHEDULER_INFO_ACTION).toString(),
				ctx.getMessage(ResourceList.SCHEDULER_INFO_TOTAL_TIME).toString(),
				ctx.getMessage(ResourceList.SCHEDULER_INFO_ITER).toString()
			};
			boolean[] arDetsorting = {false, false, false};
			TableBean bean = new TableBean(
				reqWrapper,
				ctx,
				subMenu,
				ctx.getMessage(ResourceList.PERFORMANCE_INFO_PROFILE_DETAIL).toString(),
				strDetailHeadings.length,
				strDetailHeadings,
				null
			);

			// One array is refilled and passed to `addRow` for each summary row.
			String[] rows = new String[strDetailHeadings.length];
			bean.setSortColumns(arDetsorting);
			rows[0] = "Total time";
			rows[1] = "" + nTotalTime;
			rows[2] = "";
			bean.addRow(rows);

			// Sums the five DB categories. For example, commit 10 ms over 2, prepared queries 40
			// over 8, dynamic updates 5 over 1, dynamic queries 15 over 3 and updates 30 over 6
			// give "100" ms and "20" iterations.
			rows[0] = "Total DB time";
			rows[1] = "" + (nCommitBatchTime + nQueryTime + nDynUpdateTime + nDynQueryTime +nUpdateTime);
			rows[2] = "" + (nCommitBatchIter + nQueryIter + nDynUpdateIter + nDynQueryIter + nUpdateIter);
			bean.addRow(rows);

			rows[0] = "Commit Batch";
			rows[1] = "" + nCommitBatchTime;
			rows[2] = "" + nCommitBatchIter;
			bean.addRow(rows);

			rows[0] = "Prepared Queries";
			rows[1] = "" + nQueryTime;
			rows[2] = "" + nQueryIter;
			bean.addRow(rows);

			// The "Prepared Updates" row shows the sums for names ending in "DB::Update::GEN",
			// read from columns 8 and 9.
			rows[0] = "Prepared Updates";
			rows[1] = "" + nUpdateTime;
			rows[2] = "" + nUpdateIter;
			bean.addRow(rows);

			rows[0] = "Dynamic Queries";
			rows[1] = "" + nDynQueryTime;
			rows[2] = "" + nDynQueryIter;
			bean.addRow(rows);

			rows[0] = "Dynamic Updates";
			rows[1] = "" + nDynUpdateTime;
			rows[2] = "" + nDynUpdateIter;
			bean.addRow(rows);

			out.println(bean.displayTable());
		}

		// Groups every "DB::" entry of the profile by name, giving one row per name with its
		// iteration sum and then its time sum. That order matches the headings of the second
		// table.
		String[][] dbtimes = null;
		dbtimes = (String[][])ctx.getDBContext().newQuery(
			"select ppr_name, sum (ppr_count_iterations), sum ( ppr_elapsed_time )  from ppr " +
				"where ppr_name like 'DB::%'   and ppr_profile_id = "+prof_id + " " +
				"group by ppr_name"
		).execute(String2DProcessor.inst());
		if (null != dbtimes && dbtimes.length > 0) {
			String[] strHeadings = {
				ctx.getMessage(ResourceList.SCHEDULER_INFO_ACTION).toString(),
				ctx.getMessage(ResourceList.SCHEDULER_INFO_ITER).toString(),
				ctx.getMessage(ResourceList.SCHEDULER_INFO_TOTAL_TIME).toString()
			};
			boolean[] arDetsorting = {false, false};
			TableBean bean = new TableBean(
				reqWrapper,
				ctx,
				subMenu,
				ctx.getMessage(ResourceList.PERFORMANCE_INFO_PROFILE_DETAIL).toString(),
				strHeadings.length,
				strHeadings,
				null
			);

			String[] arRows = new String[strHeadings.length];
			bean.setSortColumns(arDetsorting);
			// Each result row is copied into the reused array in column order and added to the
			// table.
			for (int r = 0; r < dbtimes.length; r++) {
				arRows[0] = dbtimes[r][0];
				arRows[1] = dbtimes[r][1];
				arRows[2] = dbtimes[r][2];

				bean.addRow(arRows);
			}

			out.println(bean.displayTable() + "<p>");
		}

	} catch (Exception ee) {
		ee.printStackTrace();
		out.println("ERROR GETTING DATA" + ee);
	}
	out.println("<p>");
_writeText(response, out, _wl_block3, _wl_block3Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block44, _wl_block44Bytes);
}
            // Closes the body span; it is also reached when the privilege warning was shown
            // instead of the profile.
            ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

_writeText(response, out, _wl_block45, _wl_block45Bytes);

// Stops the timer, appends the server time to the client `sPerformance` script string and records
// it for this page id in `AustinPerformance`. Any throwable is printed and ignored so timing never
// breaks the page.
try {
    tim.stop();
    out.println("sPerformance += \"[Server (ms): " + tim.getDiff() + "]\";");
    AustinPerformance.update(subMenu, tim.getDiff());
} catch (Throwable ignore) {
    ignore.printStackTrace();
}

_writeText(response, out, _wl_block46, _wl_block46Bytes);

            // The look's bottom row for this page is written just before the closing body and html
            // block.
            out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

_writeText(response, out, _wl_block47, _wl_block47Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);

    // TRY BLOCK CATCHES AND HANDLES ALL THE ERRORS
    // --------------------------------------------------------------------------------
    } catch (Throwable exception) {

		// The default response to any failure is a script that sends the top window to the static
		// error page, passing the user's locale setting. An unset value is passed to `checkString`
		// with an empty-string fallback.
		String error_javacript =
        	"<script language=\"JavaScript\">\n" +
        	"top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") + "\"\n" +
	        "</script>\n";

	    try {

	    	// Only throwables that are not `AustinException` are logged here.
	    	if (!(exception instanceof AustinException)) {
		   	    Logger.getLogger("jsp.footer").error("Not an AustinException", exception);
			}

			//show exception details to the austin admin
		    //--------------------------------------------------------------------------------
			if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()){
			    CharArrayWriter __exceptionDetail = new CharArrayWriter(1000);
	            PrintWriter pos = new PrintWriter(__exceptionDetail);
	            exception.printStackTrace(pos);

	            error_javacript = UtilBean.showError(ctx, __exceptionDetail.toString());

	            pos.close();
			}

		} catch (Throwable e) { //defensive

	    } finally {
            // Printed in a finally block so that either the redirect or the detail view is written
            // even if building the details threw.
            out.println(error_javacript);
        }

    //CLOSE BLOCK
    } finally {

        try {
		    // Cleaning up before `useTransaction` leaves any work from the page body behind, so
		    // the dump runs in its own transaction.
		    ctx.getDBContext().cleanUp();
	 		//POST-TASK FOR LOGGING
	        // --------------------------------------------------------------------------------
    		ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

		    // get fresh, open connection
		    // --------------------------------------------------------------------------------
		    ctx.getDBContext().useTransaction();

	        // The value returned by `dump` is used as the new profile's id in the link below. For
	        // example, 42 produces the analysis page URL with "?profile_id=42".
	        int sevl = ctx.getPerfLog().dump();

            // let the user know that the profile is ready
	        // --------------------------------------------
            try {

                //check if popup is enabled
                if ((null != ctx.getSessionContext().getFromSession("PERF_POPUP")) && __showPerfPopup) {

                	String url_to_profile_analysis = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + sevl;

                	String hr = UtilBean.getSubmitButtonJS(ctx,
	                	"<b><u> Page Profile </u></b>",
	                		"onClick=\"openTrigoPopupWin('" + url_to_profile_analysis + "'); return false;\"", false, null);

					out.println(UtilBean.showResult(ctx, "Profile info for "+ sevl + " ready at " + hr));
				}
			} catch (Throwable e) {
			    Logger.getLogger("jsp.footer").error("Could not display popup", e);
			}

		    ctx.getDBContext().commit();

		} catch (Throwable e) {
            // Rolls back the dump and any other work in this transaction, then logs the error; the
            // page response itself is not changed.
            ctx.getDBContext().rollback();
            e.printStackTrace();
			Logger.getLogger("jsp.footer").error("Performance: rollback", e);

        } finally {

            ctx.getDBContext().cleanUp();
	   	}
        
		// UNREGISTER THREAD WITH PAGE
		// --------------------------------------------------------------------------------
	    FuzaoThread.unregisterThread();
	    }

// A forward URL set on the GUI context during the request replaces the whole response. Its stored
// parameters become a query string in the map's iteration order, starting with "?" and joining the
// rest with "&". For example {a=1, b=2} may give "?a=1&b=2".
if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {

	StringBuffer sbQueryString = new StringBuffer("");
	HashMap hmForwardParams = ctx.getGUIContext().getJSPForwardParams();

	if((null != hmForwardParams) && (hmForwardParams.size() > 0)) {

		int i=0;

		for (Map.Entry e : (Set<Map.Entry>) hmForwardParams.entrySet()) {
			String key = (String)e.getKey();
			String value = (String)e.getValue();

			if(i == 0) {
				sbQueryString.append("?" + key + "=" + value + "");
			} else {
				sbQueryString.append("&" + key + "=" + value + "");
			}
			i++;
		}
	}

	// The query string is encoded as UTF-8 and decoded as ISO8859-1, so each non-ASCII character
	// becomes one character per UTF-8 byte; "é" becomes two characters.
	String strForwardURL = ctx.getGUIContext().getJSPForwardURL() + new String(sbQueryString.toString().getBytes("UTF-8"), "ISO8859-1");

    // Cleared before forwarding so the stored URL cannot trigger another forward on a later
    // request.
    ctx.getGUIContext().setJSPForwardURL(null);

    // Release the entire body, so that nothing goes back to the user.
    // --------------------------------------------------------------------------------
    out.clear();
    pageContext.forward(strForwardURL);

    return;
}
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);

        } catch (Throwable t) {
            // A `SkipPageException` is ignored. Any other throwable first unwinds pushed body
            // writers back to the page's own writer. Tags are then released and the throwable goes
            // to `handlePageException`.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
                while (out != null && out != _originalOut) {
                    out = pageContext.popBody();
                }
    
                _releaseTags(_activeTag);
                pageContext.handlePageException(t);
            }
        }
    }
}
